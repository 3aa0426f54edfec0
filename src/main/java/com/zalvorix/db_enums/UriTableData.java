package com.zalvorix.db_enums;

import android.net.Uri;

import com.zalvorix.database.AssetProvider;

/**
 * Tables served by the asset content provider, with their uri names and codes
 *
 **/
public enum UriTableData {

	//enum list
	TRANSLATION("Translation", 1),
	/**
	 * Codes must stay unique, because findByUriCode returns the first entry with a matching code,
	 * and AssetProvider registers these codes with its UriMatcher.
	 */
	ASSET("viewAsset", 2),
	ALLOT_USER("allotUser", 3), LOCATION("location", 4), DEPARTMENT("department", 5), CONDITION("condition",
			6), TRANSFER("transfer",
			7), SEARCH_TYPE("searchType",
			8), ERROR_MASSAGE("errorMassage",
			9), NOTIFICATION("notification",
			10), STATUS("status", 11), VENDOR("vendor", 12), CATEGORY("category", 13),
	CUSTOM_FIELD("customField", 14), ASSET_SECTION("assetSection", 15), ASSET_SECTION_FIELDS("assetSectionFields", 16),
	TRRANSACTION("failedTransaction", 17);


	// Construct the Uri name and code
	private UriTableData(String uriName, int uriCode) {
		this.uriName = uriName;
		this.uriCode = uriCode;
	}

	private String uriName;
	private int uriCode;

	// To set and get the value
	public String getUriName() {
		return uriName;
	}

	/**
	 * Changing a name affects every user of this constant, including uris built by getUri.
	 */
	public void setUriName(String uriName) {
		this.uriName = uriName;
	}

	public int getUriCode() {
		return uriCode;
	}

	/**
	 * A code changed after AssetProvider's static setup no longer matches what its UriMatcher
	 * returns.
	 */
	public void setUriCode(int uriCode) {
		this.uriCode = uriCode;
	}

	//To find the entry by its uri code
	public static UriTableData findByUriCode(int code) {
		UriTableData[] values = UriTableData.values();
		for (UriTableData tableData : values) {
			if (tableData.getUriCode() == code) {
				return tableData;
			}
		}
		return null;
	}

	//Get the content address
	public Uri getUri() {
		return Uri.parse("content://" + AssetProvider.PROVIDER_NAME + "/" + getUriName());
	}

	//Get the content address  based limit and offset
	public Uri getUri(int limit, int offset) {
		Uri uri = Uri.parse("content://" + AssetProvider.PROVIDER_NAME + "/" + getUriName());
		uri = uri.buildUpon().appendQueryParameter("limit", "" + limit).build();
		uri = uri.buildUpon().appendQueryParameter("offset", "" + offset).build();
		return uri;
	}
}
