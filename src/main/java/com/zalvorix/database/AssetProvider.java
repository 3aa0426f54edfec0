package com.zalvorix.database;

import static com.zalvorix.db_enums.UriTableData.ALLOT_USER;
import static com.zalvorix.db_enums.UriTableData.ASSET;
import static com.zalvorix.db_enums.UriTableData.ASSET_SECTION;
import static com.zalvorix.db_enums.UriTableData.ASSET_SECTION_FIELDS;
import static com.zalvorix.db_enums.UriTableData.CONDITION;
import static com.zalvorix.db_enums.UriTableData.DEPARTMENT;
import static com.zalvorix.db_enums.UriTableData.LOCATION;
import static com.zalvorix.db_enums.UriTableData.TRANSFER;
import static com.zalvorix.db_enums.UriTableData.TRANSLATION;
import static com.zalvorix.db_enums.UriTableData.TRRANSACTION;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvorix.db_enums.UriTableData;

/**
 * Assets providers to provide the return value and store in tables
 *
 **/
public class AssetProvider extends ContentProvider {

	/**
	 * This authority is used both by the matcher below and by UriTableData.getUri, so both must
	 * agree.
	 */
	public static final String PROVIDER_NAME = "assetProvider";
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH); // parsing content uris
	// Uri code of the Table
	static {
		// Each path is the table name itself. The matched code is turned back into the enum by
		// findByUriCode. Entries not registered here, such as SEARCH_TYPE or VENDOR, resolve to
		// NO_MATCH (-1), which no enum code equals.
		uriMatcher.addURI(PROVIDER_NAME, TRANSLATION.getUriName(), TRANSLATION.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, ASSET.getUriName(), ASSET.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, ALLOT_USER.getUriName(), ALLOT_USER.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, LOCATION.getUriName(), LOCATION.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, DEPARTMENT.getUriName(), DEPARTMENT.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, CONDITION.getUriName(), CONDITION.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, TRANSFER.getUriName(), TRANSFER.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, ASSET_SECTION.getUriName(), ASSET_SECTION.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, ASSET_SECTION_FIELDS.getUriName(), ASSET_SECTION_FIELDS.getUriCode());
		uriMatcher.addURI(PROVIDER_NAME, TRRANSACTION.getUriName(), TRRANSACTION.getUriCode());
	}

	public AssetProvider() {

	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		return false;
	}

	@Nullable
	@Override
	public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
						@Nullable String[] selectionArgs, @Nullable String sortOrder) {

		// Return the records of the table matched by the uri
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// An unmatched uri gives -1, so tableData is null.
		UriTableData tableData = UriTableData.findByUriCode(uriMatcher.match(uri)); // parse content uri

		if (tableData == null) {
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// The uri name doubles as the SQL table name.
		queryBuilder.setTables(tableData.getUriName());
		String offset = uri.getQueryParameter("offset");
		String limit = uri.getQueryParameter("limit");

		// Paging applies only when both parameters are present. They become SQLite's
		// "offset,limit" form, e.g. offset 20 and limit 10 give "20,10".
		String pagining = null;
		if (limit != null && offset != null) {
			pagining = offset + "," + limit;
		}

		// If the query throws, the exception is printed and null is returned, so callers must
		// handle a null cursor.
		Cursor cursor = null;
		try {
			cursor = queryBuilder.query(AssetDbAdapter.getWritableDatabase(), projection, selection, selectionArgs, null,
					null, sortOrder, pagining);

			cursor.setNotificationUri(getContext().getContentResolver(), uri);// It will notify when cursor changes ..to
			// refresh the screen
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	// Get the content type of the record

	@Nullable
	@Override
	public String getType(@NonNull Uri uri) {
		UriTableData tableData = UriTableData.findByUriCode(uriMatcher.match(uri)); // convert Uri content into table data
		// Unmatched uris return null here; matched ones always map to a directory type.
		if (tableData != null) {
			switch (tableData) {
				case TRANSLATION:
					return "vnd.android.cursor.dir/translation";
				case ASSET:
					return "vnd.android.cursor.dir/viewAsset";
				case ALLOT_USER:
					return "vnd.android.cursor.dir/allotUser";
				case LOCATION:
					return "vnd.android.cursor.dir/location";
				case DEPARTMENT:
					return "vnd.android.cursor.dir/department";
				case CONDITION:
					return "vnd.android.cursor.dir/condition";
				case TRANSFER:
					return "vnd.android.cursor.dir/transfer";
				case ASSET_SECTION:
					return "vnd.android.cursor.dir/assetField";
				case ASSET_SECTION_FIELDS:
					return "vnd.android.cursor.dir/assetSectionFields";
				case TRRANSACTION:
					return "vnd.android.cursor.dir/failedTransaction";
				default:
					throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
		} else {
			return null;
		}
	}

	// To add the values in to Table
	@Nullable
	@Override
	public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
		UriTableData tableData = UriTableData.findByUriCode(uriMatcher.match(uri)); // convert Uri content into table data

		if (tableData != null) {
			try {
				long rowId = AssetDbAdapter.getWritableDatabase().insert( // Writable database to insert
						tableData.getUriName(), "", values);
				// Only a positive row id counts as success. Both -1 from a failed insert and any
				// exception fall through to the SQLException below.
				if (rowId > 0) {
					Uri insertedUri = ContentUris.withAppendedId(tableData.getUri(), rowId);
					getContext().getContentResolver().notifyChange(insertedUri, null);// It will notify when cursor
					// changes ..to refresh the screen
					return insertedUri;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This is also thrown when the uri matches no table.
		throw new SQLException("Failed to add a record into " + uri);
	}

	// Delete the values
	@Override
	public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
		int count = 0;
		try {
			UriTableData tableData = UriTableData.findByUriCode(uriMatcher.match(uri)); // convert Uri content into table data

			if (tableData != null) {
				// An unmatched uri deletes nothing and returns 0, but listeners on the uri are
				// still notified.
				count = AssetDbAdapter.getWritableDatabase().delete(tableData.getUriName(), selection, // delete records
						selectionArgs);
			}
			// It will notify when cursor changes ..to refresh the screen
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * To update the value of the record
	 */
	@Override
	public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
					  @Nullable String[] selectionArgs) {
		// Stays 0 for an unmatched uri or when the update throws.
		int count = 0;
		try {
			UriTableData tableData = UriTableData.findByUriCode(uriMatcher.match(uri)); // convert Uri content into table data

			if (tableData != null) {
				count = AssetDbAdapter.getWritableDatabase().update(tableData.getUriName(), values, selection, // update
						// records
						selectionArgs);
			}
			// It will notify when cursor changes ..to refresh the screen
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

}
