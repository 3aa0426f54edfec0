package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.errormassge.ErrorMassage;
import com.zalvorix.models.pendingActivity.ServiceType;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.searchType.SearchTypedata;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Local SQLite access for lookup tables and assets. Every public method is synchronized, and most
 * also hold mSemaphore. Failures are printed and the method returns an empty list or a default
 * object instead of throwing.
 */
public class AssetDbAdapter {
	private static SQLiteDatabase writableDatabase;
	/**
	 * Fair single-permit semaphore: one holder at a time, granted in request order. Each method
	 * that acquires it releases it in finally.
	 */
	private Semaphore mSemaphore = new Semaphore(1, true);

	public synchronized ArrayList<UserGroupFormat> getUserGroup(int assignedTo) {
		String query = null;
		ArrayList<UserGroupFormat> pendingUserGroupFormat = new ArrayList<UserGroupFormat>();
		Cursor cursor = null;
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();

			// assignedTo is an int, so only digits reach the SQL text. Groups of type 2 are always
			// included with the requested type; assignedTo 5 matches types 2 or 5.
			query = "SELECT * FROM userGroup where status = 1 and (userGroupType = 2 or userGroupType = " + assignedTo + " )";
			try {
				cursor = database.rawQuery(query, null);
				// No matching rows gives an empty list with no "--Select--" entry.
				if (cursor != null && cursor.getCount() != 0) {
					if (cursor.moveToFirst()) {
						do {
							UserGroupFormat pendUserGroup = getUserGroupListByCursor(cursor);
							pendingUserGroupFormat.add(pendUserGroup);
						} while (cursor.moveToNext());
					}

					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return pendingUserGroupFormat;
	}

	public synchronized ArrayList<ServiceType> getActivityType(int assignedTo) {

		String query = null;
		ArrayList<ServiceType> pendingServiceType = new ArrayList<ServiceType>();
		Cursor cursor = null;
		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();
			// Only these two values select a query. Any other value leaves query null, and the
			// method returns an empty list without reading the database.
			if (assignedTo == 1074)
				query = "SELECT * FROM activityType where status = 1 ORDER BY LOWER (serviceTypeName )";
			else if (assignedTo == 1065)
				query = "select * from activityType where activityType.status=1 and activityType.amountToBe!=4 ORDER BY LOWER (serviceTypeName )";

			// The second query also drops activity types whose amountToBe is 4.
			if (query != null)
				try {
					cursor = database.rawQuery(query, null);
					if (cursor != null && cursor.getCount() != 0) {
						// The placeholder with id 0 is added only when rows exist, so callers get
						// either an empty list or the placeholder followed by the rows.
						ServiceType serviceType = new ServiceType();
						serviceType.setServiceTypeId(0);
						serviceType.setServiceTypeName("--Select--");
						pendingServiceType.add(serviceType);
						if (cursor.moveToFirst()) {
							do {
								ServiceType pendServiceType = getActivityTypeByCursor(cursor);
								pendingServiceType.add(pendServiceType);
							} while (cursor.moveToNext());
						}
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return pendingServiceType;
	}

	public synchronized ArrayList<AssigneeFormat> getAssignee() {

		String query = null;
		ArrayList<AssigneeFormat> pendingAssginee = new ArrayList<AssigneeFormat>();
		Cursor cursor = null;
		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();
			// DISTINCT on userId and USER collapses an assignee listed under several groups into a
			// single row.
			query = "SELECT DISTINCT assignee.userId,assignee.USER from assignee where assignee.status=1";
			cursor = database.rawQuery(query, null);

			if (cursor != null && cursor.getCount() != 0) {
				try {
					// The same rule as for activity types applies: the placeholder comes first and
					// only when the query returned rows.
					AssigneeFormat assigneeFormat = new AssigneeFormat();
					assigneeFormat.setUserId(0);
					assigneeFormat.setUser("--Select--");
					pendingAssginee.add(assigneeFormat);
					if (cursor.moveToFirst()) {
						do {

							AssigneeFormat assignee = new AssigneeFormat();
							assignee.setUserId(cursor.getInt(0));
							assignee.setUser(cursor.getString(1));
							pendingAssginee.add(assignee);
						} while (cursor.moveToNext());
					}
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return pendingAssginee;
	}

	public synchronized ArrayList<AssigneeFormat> getAssigneeFilterAccordingUserGroup(int groupId) {
		String query = null;
		ArrayList<AssigneeFormat> pendingAssginee = new ArrayList<AssigneeFormat>();
		Cursor cursor = null;
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();
			// A groupId of 0 means no group filter, so all active assignees are returned.
			if (groupId == 0)
				query = "SELECT * FROM assignee WHERE  status =1";
			else
				query = "SELECT * FROM assignee WHERE groupID =" + groupId + " AND status =1";

			try {
				cursor = database.rawQuery(query, null);
				if (cursor != null && cursor.getCount() != 0) {
					if (cursor.moveToFirst()) {
						do {
							AssigneeFormat assignee = new AssigneeFormat();
							// Columns are read by position from SELECT *, skipping column 0.
							// Reordering the assignee table's columns changes which field each
							// value lands in.
							assignee.setUserId(cursor.getInt(1));
							assignee.setGroupId(cursor.getInt(2));
							assignee.setUser(cursor.getString(3));
							assignee.setDataMode(cursor.getInt(4));
							assignee.setStatus(cursor.getInt(5));
							assignee.setDefaultAssignee(cursor.getInt(6));
							pendingAssginee.add(assignee);

						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return pendingAssginee;
	}

	/*-------------------------------------------- Allotted Users Cursor Method ---------------------------------------------------*/

	@SuppressWarnings("unused")
	private static AllottedUser getAllotedUserByCursor(Cursor cursor) {
		// Fields are mapped by column position, so this depends on the column order of the query
		// that produced the cursor.
		AllottedUser allotUser = new AllottedUser();
		allotUser.setAllotedUserId(cursor.getInt(0));
		allotUser.setAllotedUserName(cursor.getString(1));
		allotUser.setEmail(cursor.getString(2));
		allotUser.setStatus(cursor.getInt(3));
		allotUser.setUserTypeId(cursor.getInt(4));
		allotUser.setRoleId(cursor.getInt(5));
		return allotUser;
	}

	/*-------------------------------------------- Priority List Cursor Method ---------------------------------------------------*/

	@SuppressWarnings("unused")
	private static PriorityList getPriorityListByCursor(Cursor cursor) {
		PriorityList priorityList = new PriorityList();
		priorityList.setPriorityId(cursor.getInt(0));
		priorityList.setPriority(cursor.getString(1));
		priorityList.setDefaultDisplay(cursor.getInt(2));
		priorityList.setStatus(cursor.getInt(3));
		priorityList.setDataMode(cursor.getInt(4));
		return priorityList;
	}

	/*-------------------------------------------- Reported By User Cursor Method ---------------------------------------------------*/

	@SuppressWarnings("unused")
	private static ReportedUserData getReportedByUserListByCursor(Cursor cursor) {
		ReportedUserData reportedUserData = new ReportedUserData();
		reportedUserData.setUserId(cursor.getInt(0));
		reportedUserData.setUserName(cursor.getString(1));
		reportedUserData.setIsReportedBy(cursor.getInt(2));
		reportedUserData.setVendorId(cursor.getInt(3));
		reportedUserData.setUserMobileNo(cursor.getString(4));
		return reportedUserData;
	}

	/*-------------------------------------------- User Group Cursor Method ---------------------------------------------------*/

	private static UserGroupFormat getUserGroupListByCursor(Cursor cursor) {
		UserGroupFormat userGroupFormat = new UserGroupFormat();
		// The mapping is positional: group id, name, data mode, status, then group type.
		userGroupFormat.setGroupId(cursor.getInt(0));
		userGroupFormat.setGroupName(cursor.getString(1));
		userGroupFormat.setDataMode(cursor.getInt(2));
		userGroupFormat.setStatus(cursor.getInt(3));
		userGroupFormat.setUserGroupType(cursor.getInt(4));
		return userGroupFormat;
	}

	/*-------------------------------------------- Activity Type Cursor Method ---------------------------------------------------*/

	private static ServiceType getActivityTypeByCursor(Cursor cursor) {
		ServiceType serviceType = new ServiceType();
		serviceType.setServiceTypeId(cursor.getInt(0));
		serviceType.setServiceTypeName(cursor.getString(1));
		serviceType.setStatus(cursor.getInt(2));
		serviceType.setAmountToBe(cursor.getInt(3));
		serviceType.setDataMode(cursor.getInt(3));
		return serviceType;
	}

	/*-------------------------------------------- Search Cursor Method ---------------------------------------------------*/

	public synchronized ArrayList<SearchTypedata> getAllSearchType() {

		ArrayList<SearchTypedata> arrList = new ArrayList<SearchTypedata>();
		try {
			mSemaphore.acquire();

			SQLiteDatabase db = getWritableDatabase();
			// With no selection this reads the whole searchType table in its stored order.
			Cursor searchCursor = db.query("searchType", null, null,
					null, null, null, null);

			// moveToNext starting before the first row visits every row. An empty table gives an
			// empty list.
			while (searchCursor.moveToNext()) {
				SearchTypedata searchTypeData = new SearchTypedata();
				searchTypeData.setSearchId(searchCursor.getInt(0));
				searchTypeData.setSearchValues(searchCursor.getInt(1));
				searchTypeData.setSearchText(searchCursor.getString(2));
				searchTypeData.setSearchType(searchCursor.getString(3));
				searchTypeData.setSearchTypeValue(searchCursor.getString(4));
				arrList.add(searchTypeData);

			}
			searchCursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return arrList;
	}




	 public synchronized ErrorMassage getMessageByMassageCode(String massageCodeValue) {
		 // The result is null only if waiting for the semaphore is interrupted. Otherwise it is
		 // the stored message or the empty fallback below.
		 ErrorMassage errorMassage = null;
		 try {
			 mSemaphore.acquire();
			 SQLiteDatabase db = getWritableDatabase();
			 try {
				 Cursor cursor = db.query("errorMassage", null,
						 "messageId=?",
						 new String[] { "" + massageCodeValue }, null, null, null, null);
				 // Only the first matching row is used.
				 if (cursor != null && cursor.getCount() > 0) {
					 cursor.moveToFirst();
					 errorMassage = new ErrorMassage();
					 errorMassage.setMessageId(cursor.getInt(0));
					 errorMassage.setMessageText(cursor.getString(1).trim());
					 cursor.close();
				 }
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 // Fall back to an empty message when nothing was found or the query failed.
			 if (errorMassage == null) {
				 errorMassage = new ErrorMassage();
				 errorMassage.setMessageId(0);
				 errorMassage.setMessageText("");

			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 mSemaphore.release();
		 }
		return errorMassage;

	}

	/*-------------------------------------------- Asset Field Table Cursor Method ---------------------------------------------------*/

	public synchronized ArrayList<String> getCustomPickList(int fieldControlId) {
		ArrayList<String> tempPickList = new ArrayList<String>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();
			try {
				String query = "SELECT " + AssetAppDb.COL_ASSET_CUSTOMFIELD_PICKLIST
						+ " FROM viewAssetCustomFieldCreate WHERE " + AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID + " = ?";
				// fieldControlId is bound as its decimal text. Only the first matching row's pick
				// list is read.
				Cursor cursor = database.rawQuery(query, new String[]{"" + fieldControlId});
				if (cursor != null && cursor.moveToFirst()) {

					// here one thing is that we have set the PickList as a
					// Single String so that's why we need to break this as per
					// the CSV using split function.
					String[] split = cursor.getString(0).split("\\,");
					// split drops trailing empty entries, so "Red,Green," yields [--Select--, Red,
					// Green]. An empty stored string still adds one empty entry after the
					// placeholder.
					tempPickList.add("--Select--");
					tempPickList.addAll(Arrays.asList(split));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return tempPickList;
	}

	/**
	 * Generic row reader: each row becomes a map keyed by column name, and every value is read
	 * with getString, so values are Strings or null whatever the column type. It runs under the
	 * object lock only and does not acquire mSemaphore.
	 */
	public synchronized ArrayList<Map<String, Object>> getDataFromDatabase(String tableName,String whereClause,String[] argsWhereClause) {
		ArrayList<Map<String, Object>> loopData = new ArrayList<Map<String, Object>>();
		try {
			SQLiteDatabase database = getWritableDatabase();
			try {
				// whereClause placeholders are bound from argsWhereClause. A null whereClause
				// returns every row of tableName.
				Cursor cursor=database.query(tableName, null,whereClause, argsWhereClause, null, null, null);
				if (cursor.moveToFirst()) {
					do {
						 Map<String, Object> bind = new HashMap<String, Object>();
						for (int i = 0; i <cursor.getColumnCount(); i++) {
							bind.put(cursor.getColumnName(i), cursor.getString(i));
						}
						loopData.add(bind);
					} while (cursor.moveToNext());
				}
				cursor.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loopData;
	}
	/**
	 * Returns every custom field row saved for one appId. A null appId is matched as the text
	 * "null".
	 */
	public synchronized ArrayList<AddAssetCustom> getCustomSaveAssetList(String appId) {

		ArrayList<AddAssetCustom> customSaveAssetList = new ArrayList<AddAssetCustom>();
		AddAssetCustom addAssetCustom;
		try {
			Cursor cursor = getWritableDatabase().query("assetCustomField", null,
						"appId = ?" ,
					new String[] { String.valueOf(appId)}, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					addAssetCustom  = new AddAssetCustom();
					// Column 0 is skipped. The remaining columns are read by position.
					addAssetCustom.setAppId(cursor.getInt(1));
					addAssetCustom.setKeyName(cursor.getString(2));
					addAssetCustom.setKeyValue(cursor.getString(3));
					addAssetCustom.setIsMainCustom(cursor.getInt(4));
					addAssetCustom.setKeyType(cursor.getInt(5));
					customSaveAssetList.add(addAssetCustom);
				}while( cursor.moveToNext());
				cursor.close();


			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customSaveAssetList;
	}

	/**
	 * Writes the whole list in one transaction. A row whose insert or update throws is printed and
	 * skipped, and the other rows still commit.
	 */
	public synchronized void insertAsset(List<Asset> assetList) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase db = getWritableDatabase();
			// A null or empty list returns before any transaction starts. The finally block still
			// releases the semaphore.
			if (assetList == null || assetList.size() <= 0) {
				return;
			}
			db.beginTransaction();
			try {
				for (Asset asset : assetList) {
					ContentValues values = new ContentValues();
					values.put(AssetAppDb.COL_ASSET_ID, asset.getAssetId());
					values.put(AssetAppDb.COL_ASSET_CODE, asset.getAssetCode());
					values.put(AssetAppDb.COL_ASSET_NAME, asset.getAssetName());
					values.put(AssetAppDb.COL_ALLOTED_UPTO, asset.getAllotedUpTo());
					values.put(AssetAppDb.COL_CATEGORY_ID, asset.getCategoryId());
					values.put(AssetAppDb.COL_LOCATION_ID, asset.getLocationId());
					values.put(AssetAppDb.COL_ASSET_LOCATION, asset.getAssetLocation());
					values.put(AssetAppDb.COL_STATUS_ID, asset.getStatusId());
					values.put(AssetAppDb.COL_APP_USER_ID_ALLOTED_TO, asset.getAppUserIdAllotedTo());
					values.put(AssetAppDb.COL_BRAND, asset.getBrand());
					values.put(AssetAppDb.COL_MODEL, asset.getModel());
					values.put(AssetAppDb.COL_SERIAL_NO, asset.getSerialNo());
					values.put(AssetAppDb.COL_CONDITION_ID, asset.getConditionId());
					values.put(AssetAppDb.COL_PO_NUMBER, asset.getpONumber());
					values.put(AssetAppDb.COL_MASSAGE_TEXT, asset.getModel());
					values.put(AssetAppDb.COL_DESCRIPTION, asset.getAssDescription());
					values.put(AssetAppDb.COL_VENDOR_ID, asset.getVendorId());
					values.put(AssetAppDb.COL_OWNER, asset.getOwner());
					values.put(AssetAppDb.COL_INVOICE_NO, asset.getInvoiceNo());
					values.put(AssetAppDb.COL_INVOICE_DATE, asset.getInvoiceDate());

					values.put(AssetAppDb.COL_PURCHAGE_PRICE, asset.getPurchasePrice());
					values.put(AssetAppDb.COL_CAPITALIZATION_DATE, asset.getCapitalizationDate());
					values.put(AssetAppDb.COL_END_OF_LIFE, asset.getEndOfLife());
					values.put(AssetAppDb.COL_SCRAP_VALUE, asset.getScrapValue());
					values.put(AssetAppDb.COL_DEPRICIATION_PCT, asset.getDepreciationPct());
					values.put(AssetAppDb.COL_LINKED_ASSET_ID, asset.getLinkedAssetId());
					values.put(AssetAppDb.COL_FILE_ATTACHMENT_PATH, asset.getFileAttachmentPath());


					values.put(AssetAppDb.COL_IS_SOLD, asset.getIsSold());
					values.put(AssetAppDb.COL_SOLD_DATE, asset.getSoldDate());
					values.put(AssetAppDb.COL_SOLD_TO, asset.getSoldTo());
					values.put(AssetAppDb.COL_REASON, asset.getReason());
					values.put(AssetAppDb.COL_IS_ACTION, asset.getIsAction());
					values.put(AssetAppDb.COL_ASSET_IMAGE, asset.getAssetImage());

					values.put(AssetAppDb.COL_DEPARTMENT_ID, asset.getDepartmentId());
					values.put(AssetAppDb.COL_MODIFIED_DATE, asset.getModifiedDate());
					values.put(AssetAppDb.COL_CAPITALIZATION_PRICE, asset.getCapitalizationPrice());
					values.put(AssetAppDb.COL_PARTNER_ID, asset.getPartnerId());
					values.put(AssetAppDb.COL_CATEGORY, asset.getCategory());
					values.put(AssetAppDb.COL_DEPARTMENT, asset.getDepartment());
					values.put(AssetAppDb.COL_LOCATION, asset.getLocation());
					values.put(AssetAppDb.COL_STATUS, asset.getStatus());
					values.put(AssetAppDb.COL_CONDITION, asset.getCondition());
					values.put(AssetAppDb.COL_VENDOR, asset.getVendor());
					values.put(AssetAppDb.COL_REMARKS, asset.getRemarks());
					values.put(AssetAppDb.COL_RUNNING_NO, asset.getRunningNo());
					values.put(AssetAppDb.COL_ASSET_FILE_ATTACHMENT_URL, asset.getFileAttachmentUrl());
					values.put("transactionApprovalId", asset.getAppMenuId());
					values.put("finalApprovalStatus", asset.getFinalApprovalStatus());
					values.put(AssetAppDb.COL_CONTROL_ID,asset.getColumnControlId());
					values.put(AssetAppDb.IS_STAFF_OR_VISITOR,asset.getIsStaffVisitor());
					values.put("latitude",asset.getLatitude());
					values.put("longitude",asset.getLongitude());
					values.put("localName",asset.getLocalName());
					values.put("purchaseDate",asset.getPurchaseDate());
					values.put(AssetAppDb.COL_IS_ASSET_UPDATE,asset.getIsUpdateTransfer());
					values.put(AssetAppDb.COL_SCAN_BY,asset.getScanBy());
					values.put(AssetAppDb.COL_SCAN_DATE,asset.getScanDate());
					values.put(AssetAppDb.COL_IS_ASSET_DISCARD,asset.getIsAssetDiscard());
					values.put(AssetAppDb.COL_LOCATION_CODE,asset.getLocationCode());
					values.put("Quantity",asset.getQuantity());
					values.put("otherBrand",asset.getOtherBrand());
					values.put(AssetAppDb.COL_ASSET_IS_ITEM_CONSUME,asset.getItemConsume());


					 // Data mode 1 inserts a new row; any other mode updates the existing one.
					try {
						// Data mode 1 inserts a new row. Any other value updates the row with the
						// same asset id.
						if (asset.getDataMode() == 1) {
							db.insert("viewAsset", null, values);

						} else
						{
							// If no row has this asset id, the update changes nothing and no row
							// is inserted.
							db.update("viewAsset", values, AssetAppDb.COL_ASSET_ID + "=?",
                                    new String[]{"" + asset.getAssetId()});
						}
					} catch (Exception e) {
						values.clear();
						e.printStackTrace();
					}
				}
				// This is reached even when some rows failed, because the per-row catch absorbs
				// those exceptions.
				db.setTransactionSuccessful();
			} finally {
				// Commits only if the transaction was marked successful. An exception outside the
				// per-row try, such as a null element in the list, rolls back the whole batch.
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
	}
}
