package com.zalvorix.database;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddSuccess;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.deletetrackingdata.TrackingData;
import com.zalvorix.models.failedtransaction.TransactionData;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.notification.Notifications;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * This class is the central point which has to be used to add/fetch/update the
 * database entries. Access is serialized through a fair semaphore.
 */
public class AssetDbAdapter {

	private static SQLiteDatabase writableDatabase;
	/**
	 * One permit with fair ordering, so waiting callers get the database in arrival order. Every
	 * public method takes the permit before touching the database and releases it in finally.
	 */
	private Semaphore mSemaphore = new Semaphore(1, true);

	/**
	 * whereclause is a single column name, and "=?" is appended to it. The value is always stored
	 * as a String, and every row matching wherearg is updated.
	 */
	public synchronized void updateTable(String tableName, String whereclause,
			String wherearg, String key, String value) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put(key, value);
			assetAppDb.update(tableName, contentValues, whereclause + "=?",
					new String[] { wherearg });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
	}

	/**
	 * Deletes every row whose colName equals rowId. If nothing matches, nothing changes.
	 */
	public synchronized void removeRowFromTableBy(String tableName, String colName, String rowId){
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			assetAppDb.delete(tableName, colName + "=?", new String[]{ rowId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
	}

	public synchronized void insertAssetCustomMapping(
			List<CustomMapping> customMapping) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			if (customMapping != null && customMapping.size() > 0) {
				ContentValues values = new ContentValues();
				for (CustomMapping commonCons : customMapping) {
					values.put("moduleMetaDataId",
							commonCons.getModuleMetaDataId());
					values.put("moduleMetaDataPicklistId",
							commonCons.getModuleMetaDataPicklistId());
					values.put("columnControlId",
							commonCons.getColumnControlId());
					values.put("displayMode",
							commonCons.getDisplayMode());
					assetAppDb.insert("customMapping", null,
							values);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
	}

	/**
	 * Fields are read by position, so the column order of customMapping must stay
	 * moduleMetaDataId, moduleMetaDataPicklistId, columnControlId, displayMode. An exception part
	 * way through returns the rows read so far.
	 */
	public synchronized ArrayList<CustomMapping> getCustomMappingList() {
		ArrayList<CustomMapping> list = new ArrayList<CustomMapping>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			Cursor cursor = assetAppDb.query(
					"customMapping", null, null, null, null,
					null, null);
			if (cursor.moveToFirst()) {
				do {
					CustomMapping customMapping = new CustomMapping();
					// The picklist id is read as an int even though it is written from a getter.
					// Column 2 is read as a String.
					customMapping.setModuleMetaDataId(cursor.getInt(0));
					customMapping.setModuleMetaDataPicklistId(cursor.getInt(1));
					customMapping.setColumnControlId(cursor.getString(2));
					customMapping.setDisplayMode(cursor.getInt(3));
					list.add(customMapping);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return list;
	}

	/**
	 * @param customFieldPRType grabs active custom field dataSet using the
	 *                          purchase requisition type
	 *
	 * @return customFieldList
	 */
	public synchronized ArrayList<ViewAssetCustomCreate> getCustomFieldByPRType(int customFieldPRType) {
		ArrayList<ViewAssetCustomCreate> customFieldList = new ArrayList<ViewAssetCustomCreate>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			// customFieldPRType is an int, so concatenating it adds only digits to the query.
			// Status is checked both here and again in the loop.
			Cursor cursor = assetAppDb.rawQuery(
					"select * from viewAssetCustomFieldCreate where status = 1 and purchaseRequisitionType = "+ customFieldPRType, null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {

					ViewAssetCustomCreate viewCreate = getViewAssetCustomCreateByCursor(cursor);
					if( viewCreate.getStatus() == 1  ) {
						customFieldList.add(viewCreate);
					}
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return customFieldList;
	}
	
	/**
	 * @param moduleName grabs custom field dataSet using module name
	 * @return active custom fields of the module
	 */
	public synchronized ArrayList<ViewAssetCustomCreate> getCustomFieldByModuleName(String moduleName) {
		ArrayList<ViewAssetCustomCreate> customFieldList = new ArrayList<ViewAssetCustomCreate>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			Cursor 	cursor = assetAppDb.query("viewAssetCustomFieldCreate", null,
					AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULENAME + "=?",
					new String[] { ""+moduleName }, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {

					ViewAssetCustomCreate viewCreate = getViewAssetCustomCreateByCursor(cursor);
					if( viewCreate.getStatus() == 1  ) {
						customFieldList.add(viewCreate);
					}
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return customFieldList;
	}
	

	/**
	 * @param assetFields grabs custom field dataSet using module meta data id
	 * @param checkTransfer keep only fields shown on transfer
	 * @return active custom fields
	 */
	public synchronized ArrayList<ViewAssetCustomCreate> getCustomFieldByFieldsName(int assetFields, boolean checkTransfer) {
		ArrayList<ViewAssetCustomCreate> customFieldList = new ArrayList<ViewAssetCustomCreate>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			Cursor 	cursor = assetAppDb.query("viewAssetCustomFieldCreate", null,
					AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID + "=?",
					new String[] { ""+assetFields }, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {

					ViewAssetCustomCreate viewCreate = getViewAssetCustomCreateByCursor(cursor);
					// With checkTransfer set, a field must be both active and shown on transfer.
					// Otherwise being active is enough.
					if( checkTransfer ) {
						if (viewCreate.getStatus() == 1 && viewCreate.getIsShownOnTransfer() == 1) {
							customFieldList.add(viewCreate);
						}
					} else {
						if( viewCreate.getStatus() == 1  ) {
							customFieldList.add(viewCreate);
						}
					}
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return customFieldList;
	}


	/**
	 * Reads columns by position, so indices 0 to 14 must follow the column order of
	 * viewAssetCustomFieldCreate. Adding or reordering a column there shifts every field read
	 * after it. keyValue always starts as "".
	 */
	private ViewAssetCustomCreate getViewAssetCustomCreateByCursor(Cursor cursor){
		ViewAssetCustomCreate viewCreate = new ViewAssetCustomCreate();
		viewCreate.setDataMode(cursor.getInt(0));
		viewCreate.setModuleMetaData(cursor.getString(1));
		viewCreate.setKeyName(cursor.getString(2));
		viewCreate.setIsRequired(cursor.getInt(3));
		viewCreate.setColumnControlId(cursor.getInt(4));
		viewCreate.setFieldType(cursor.getString(5));
		viewCreate.setPickList(cursor.getString(6));
		viewCreate.setModuleName(cursor.getString(7));
		viewCreate.setStatus(cursor.getInt(8));
		viewCreate.setModuleMetaDataId(cursor.getInt(9));
		viewCreate.setIsFilter(cursor.getInt(10));
		viewCreate.setSectionControlId(cursor.getString(11));
		viewCreate.setKeyValue("");
		viewCreate.setIsShownOnTransfer(cursor.getInt(12));
		viewCreate.setFileReferenceCode(cursor.getString(13));
		viewCreate.setPurchaseRequisitionType(cursor.getInt(14));
		return viewCreate;
	}

	public synchronized ArrayList<ViewAssetCustomCreate> getCustomFieldListBasedOnIsSync() {
		ArrayList<ViewAssetCustomCreate> list = new ArrayList<>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			String customeSelect = "select * from auditCustomField where " + AssetAppDb.COL_IS_SYNC + " = 1 ";
			Cursor cursor = assetAppDb.rawQuery(customeSelect, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {

					ViewAssetCustomCreate viewCreate = new ViewAssetCustomCreate();

					// Positional reads tied to the column order of auditCustomField. This table
					// has a keyValue column at index 3, which shifts the later indices compared
					// with getViewAssetCustomCreateByCursor.
					viewCreate.setDataMode(cursor.getInt(0));
					viewCreate.setModuleMetaData(cursor.getString(1));
					viewCreate.setKeyName(cursor.getString(2));
					viewCreate.setKeyValue(cursor.getString(3));
					viewCreate.setIsRequired(cursor.getInt(4));
					viewCreate.setColumnControlId(cursor.getInt(5));
					viewCreate.setFieldType(cursor.getString(6));
					viewCreate.setPickList(cursor.getString(7));
					viewCreate.setModuleName(cursor.getString(8));
					viewCreate.setStatus(cursor.getInt(9));
					viewCreate.setAuditAssetDetailId(cursor.getInt(10));
					viewCreate.setModuleMetaDataId(cursor.getInt(11));
					viewCreate.setIsSync(cursor.getInt(12));
					viewCreate.setFileReferenceCode(cursor.getString(13));
					viewCreate.setAuditId(cursor.getInt(14));
					list.add(viewCreate);
				} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return list;
	}

	public synchronized ArrayList<AddAssetAttachment> getFilePathData(ArrayList<AddSuccess> addSuccesses, String appId) {
		ArrayList<AddAssetAttachment> itemList = new ArrayList<>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			// An empty addSuccesses returns an empty list. A null addSuccesses throws here, which
			// is caught, so the result is still empty.
			if (addSuccesses.size() != 0) {

				for (int j = 0; j < addSuccesses.size(); j++) {
					Cursor attachCur = assetAppDb.query("attachment",
							null, "appId = ?",
							new String[] { appId }, null, null, null);
					if (attachCur != null) {
						if (attachCur.getCount() != 0) {
							while (attachCur.moveToNext()) {
								AddAssetAttachment attachmentData = new AddAssetAttachment();

								// Column 0 is skipped. The attachment fields start at column 1.
								attachmentData.setAppId(attachCur.getInt(1));
								attachmentData.setFileUrl(attachCur.getString(2));
								attachmentData.setImageUrl(attachCur.getString(3));
								attachmentData.setType(attachCur.getInt(4));
								attachmentData.setField(attachCur.getInt(5));
								itemList.add(attachmentData);
							}
						}
						attachCur.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return itemList;
	}

	/**
	 * Column order of failedTransaction must be type id, type name, db name. An empty table
	 * returns an empty list.
	 */
	public synchronized List<TransactionData> getAllTransaction() {
		List<TransactionData> list = new ArrayList<>();
		try {

			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			Cursor cursor = assetAppDb.query("failedTransaction",
					null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				TransactionData transactionData = new TransactionData();
				transactionData.setTransactionTypeId(cursor.getInt(0));
				transactionData.setTransactionType(cursor.getString(1));
				transactionData.setTransactionDbName(cursor.getString(2));
				list.add(transactionData);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return list;
	}

	/**
	 * provides allotted user data
	 */
	public synchronized ArrayList<AllottedUser> getAllotedUsers() {
		ArrayList<AllottedUser> list = new ArrayList<>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			Cursor userCur = assetAppDb.rawQuery(
					"SELECT * FROM allotUser ORDER BY LOWER ( allotedUserName )", null);

			// Users are already sorted case-insensitively by name. Only active users with a
			// non-empty email are kept, and a null email throws, which ends the scan with the
			// users gathered so far.
			if (userCur.getCount() != 0) {
				if (userCur.moveToFirst()) {
					do {
						AllottedUser allottedUser = getAllotedUserByCursor(userCur);
						if (allottedUser.getStatus() == 1	&& !allottedUser.getEmail().isEmpty()) {
							list.add(allottedUser);
						}
					} while (userCur.moveToNext());
				}
			}
			userCur.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return list;
	}

	public synchronized AssigneeFormat getUserByUserId(String userId) {
		// When no active assignee matches userId, a blank AssigneeFormat is returned, never null.
		AssigneeFormat assignee = new AssigneeFormat() ;
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			// userId is passed as a bound argument, and only rows with status 1 can match.
			Cursor userCur = assetAppDb.rawQuery(
					"SELECT DISTINCT assignee.userId,assignee.USER from assignee where assignee.status=1 and assignee.userId=?",
					new String[] { userId });

			if( userCur != null ) {

				if (userCur.getCount() != 0) {
					if (userCur.moveToFirst()) {
						assignee.setUserId(userCur.getInt(0));
						assignee.setUser(userCur.getString(1));
					}
				}
				userCur.close() ;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			mSemaphore.release();
		}
		return assignee;
	}

	/**
	 * A null or empty list writes nothing.
	 */
	public synchronized void insertDeleteTrackingData(List<TrackingData> trackingDatas) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			// One ContentValues is reused for every item. Each pass puts the same keys again, so
			// no value from the previous item survives into the next row.
			ContentValues values = new ContentValues();
			if (trackingDatas != null && trackingDatas.size() > 0) {

				for (TrackingData trackingData : trackingDatas) {

					values.put("referenceType",trackingData.getReferenceType());

					// reference ids are stored as a comma separated list
					List<Integer> childId = trackingData.getReferenceTypeId();
					// Each id is followed by a comma, so [3, 7] is stored as "3,7," with a
					// trailing comma. An empty list is stored as "".
					String referenceTypeId = "";
					for (Integer item : childId) {
						referenceTypeId = referenceTypeId + item + ",";
					}
					values.put("referenceTypeId", referenceTypeId);

					// On an insert error the existing row for this referenceType is updated with
					// the same values.
					try {
						assetAppDb.insert("deleteTracking", null, values);
					} catch (Exception e) {
						assetAppDb.update("deleteTracking", values, "referenceType=?",
								new String[] { "" + trackingData.getReferenceType() });
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			mSemaphore.release();
		}
	}

	/**
	 * stores notification entries
	 *
	 */
	public synchronized void insertNotification(List<Notifications> notify) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();

			// A null or empty list writes nothing. Notification rows are keyed by their key name
			// when updating.
			if (notify != null && notify.size() > 0) {

				ContentValues values = new ContentValues();

				for (Notifications notification : notify) {

					values.put(AssetAppDb.COL_KEY_NAME_NOTIFICATION,
							notification.getKeyName());
					values.put(AssetAppDb.COL_KEY_VALUE_NOTIFICATION,
							notification.getKeyValue());
					values.put(AssetAppDb.COL_PAGE_URL,
							notification.getPageUrl());
					values.put(AssetAppDb.COL_CLAS, notification.get_class());
					values.put(AssetAppDb.COL_COLOR_CODE,
							notification.getColorCode());
					values.put(AssetAppDb.COL_ORDER_NOTIFICATION,
							notification.getOrder());

					// On an insert error the existing row with this key name is overwritten.
					try {
						assetAppDb.insert("notification",
								null, values);
					} catch (Exception e) {
						assetAppDb.update("notification",
								values, AssetAppDb.COL_KEY_NAME_NOTIFICATION +

										"=?", new String[] { ""
										+ notification.getKeyName() });
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			mSemaphore.release();
		}
	}

	//For Audit Start
	public synchronized void insertAuditData(List<AuditType> auditData, String tablename){
		try {
			mSemaphore.acquire();
			SQLiteDatabase assetAppDb = getWritableDatabase();
			ContentValues values = new ContentValues();
			List<Integer> dowloadedAuditId = new ArrayList<>();

			// keep the downloaded flag of started audits across the refresh
			if (tablename.equalsIgnoreCase("auditstarted")) {
				// This must run before the delete below. Once the table is cleared, the isDownLoad
				// flags can no longer be read.
				dowloadedAuditId = getDownloadedStartedAuditList();
			}

			// The table is emptied first, so afterwards it holds exactly the rows in auditData.
			// Every row is rebuilt from the new list.
			assetAppDb.execSQL("delete from "+ tablename);

			for (AuditType auditItem : auditData) {

				values.put("auditId",auditItem.getAuditId());
				values.put("auditName", auditItem.getAuditName());
				values.put("startDate", auditItem.getStartDate());
				values.put("endDate", auditItem.getEndDate());

				// Only auditstarted carries over isDownLoad. Each refreshed audit whose id was
				// flagged before gets 1, and every other row gets 0. For example, with previous
				// flags {4, 9} and a new list of 4, 5, 9, the flags become 1, 0, 1.
				if (tablename.equalsIgnoreCase("auditstarted")) {
					if (dowloadedAuditId != null && dowloadedAuditId.size() > 0) {
						if (dowloadedAuditId.contains(auditItem.getAuditId())) {
							values.put("isDownLoad", 1);
						} else {
							values.put("isDownLoad", 0);
						}
					} else {
						values.put("isDownLoad", 0);
					}
				}else {
					values.put("isDownLoad", 0);
				}

				values.put("dataMode", auditItem.getDataMode());


				try {
					// On an insert error the existing row with this auditId is overwritten.
					assetAppDb.insert(tablename, null,values);
				} catch (Exception e) {
					assetAppDb.update(tablename, values,
							"auditId=?", new String[]{""+auditItem.getAuditId()});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}

	}

	/**
	 * Never acquires mSemaphore: its only caller, insertAuditData, already holds the single
	 * permit, and a second acquire on the same thread would block forever. The synchronized lock
	 * is reentrant, so re-entering it from that caller is fine.
	 */
	private synchronized List<Integer> getDownloadedStartedAuditList(){
		List<Integer> downloadedList = new ArrayList<>();
		try {
			SQLiteDatabase assetAppDb = getWritableDatabase();
			try {
				// Only audits already marked as downloaded are returned. An empty table gives an
				// empty list.
				String selectQuery = "Select auditId from auditstarted where isDownLoad = '1'";
				Cursor cursor = assetAppDb.rawQuery(selectQuery, null);

				if (cursor != null && cursor.getCount() > 0) {
					if( cursor.moveToFirst() ) {
						do {
							downloadedList.add(cursor.getInt(0));
						} while( cursor.moveToNext());
					}
					cursor.close();
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadedList;
	}


	//For Audit End

}
