package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.AssetSave;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.errormassge.ErrorLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {

	private static SQLiteDatabase writableDatabase;
	/**
	 * Fair single-permit semaphore: methods that acquire it run one at a time in arrival order, in
	 * addition to the per-instance lock that synchronized methods take. insetErrorLog is not
	 * synchronized and relies on this permit alone to be serialized with the others.
	 */
	private Semaphore mSemaphore = new Semaphore(1, true);

	/**
	 * Maps the current row of an asset cursor by column position, so the indexes must follow the
	 * table's column order; columns 62 to 66 are not read here, and the offline flag comes from
	 * column 67. The cursor must already be on a row. Any exception, such as a missing column,
	 * returns null rather than a half-filled object.
	 */
	public static AssetSave getAssetOfflineFromCursor(Cursor cursor) {
		AssetSave asset = null;
		try {
			asset = new AssetSave();
			asset.setAppId(cursor.getString(0));
			asset.setAssetId(cursor.getString(1));
			asset.setAssetCode(cursor.getString(2));
			asset.setAssetName(cursor.getString(3));
			asset.setAllotedUpTo(cursor.getString(4));
			asset.setCategoryId(cursor.getString(5));
			asset.setLocationId(cursor.getString(6));
			asset.setAssetLocation(cursor.getString(7));
			asset.setStatusId(cursor.getString(8));
			asset.setAppUserIdAllotedTo(cursor.getInt(9));
			asset.setBrand(cursor.getString(10));
			asset.setModel(cursor.getString(11));
			asset.setSerialNo(cursor.getString(12));
			asset.setConditionId(cursor.getString(13));
			asset.setMsgText(cursor.getString(14));
			asset.setAssDescription(cursor.getString(15));
			asset.setVendorId(cursor.getString(16));
			asset.setOwner(cursor.getString(17));
			asset.setInvoiceNo(cursor.getString(18));
			asset.setInvoiceDate(cursor.getString(19));
			asset.setpONumber(cursor.getString(20));
			asset.setPurchasePrice(cursor.getString(21));
			asset.setCapitalizationDate(cursor.getString(22));
			asset.setEndOfLife(cursor.getString(23));
			asset.setScrapValue(cursor.getString(24));
			asset.setDepreciationPct(cursor.getString(25));
			asset.setLinkedAssetId(cursor.getInt(26));
			asset.setFileAttachmentPath(cursor.getString(27));
			asset.setIsSold(cursor.getString(28));
			asset.setSoldDate(cursor.getString(29));
			asset.setSoldTo(cursor.getString(30));
			asset.setReason(cursor.getString(31));
			asset.setIsAction(cursor.getString(32));

			asset.setAssetImage(cursor.getString(33));
			asset.setDepartmentId(cursor.getString(34));
			asset.setModifiedDate(cursor.getString(35));
			asset.setCapitalizationPrice(cursor.getString(36));
			asset.setPartnerId(cursor.getInt(37));

			asset.setCategory(cursor.getString(38));
			asset.setDepartment(cursor.getString(39));
			asset.setLocation(cursor.getString(40));
			asset.setStatus(cursor.getString(41));
			asset.setCondition(cursor.getString(42));
			asset.setVendor(cursor.getString(43));
			asset.setRemarks(cursor.getString(44));
			asset.setRunningNo(cursor.getInt(45));
			asset.setFileAttachmentUrl(cursor.getString(46));
			asset.setColumnControlId(cursor.getString(47));

			asset.setIsStaffVisitor(cursor.getInt(48));
			asset.setFinalApprovalStatus(cursor.getInt(49));
			asset.setTransactionApprovalId(cursor.getInt(50));
			asset.setLongitude(cursor.getString(51));
			asset.setLatitude(cursor.getString(52));
			asset.setLocalName(cursor.getString(53));
			asset.setPurchaseDate(cursor.getString(54));
			asset.setIsUpdateTransfer(cursor.getInt(55));
			asset.setScanBy(cursor.getString(56));
			asset.setScanDate(cursor.getString(57));
			asset.setIsAssetDiscard(cursor.getInt(58));
			asset.setLocationCode(cursor.getString(59));
			asset.setQuantity(cursor.getInt(60));
			asset.setOtherBrand(cursor.getString(61));
			asset.setOfflineAsset(cursor.getString(67));
		} catch (Exception e) {
			e.printStackTrace();
			asset = null;
		}
		return asset;
	}

	/**
	 * Reads every row of the asset table into view models, with ids read as ints where AssetSave
	 * keeps strings. Columns 63 and 64 hold the error text and its date. An empty table or any
	 * failure gives an empty list.
	 */
	public synchronized ArrayList<Asset> getOfflineAsset() {
		ArrayList<Asset> assets = new ArrayList<>();
		try {
			Cursor cursor = getWritableDatabase().rawQuery("Select * from asset", null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {

					cursor.moveToFirst();

					do {
						Asset asset = new Asset();
						asset.setAssetId(cursor.getInt(1));
						asset.setAssetCode(cursor.getString(2));
						asset.setAssetName(cursor.getString(3));
						asset.setAllotedUpTo(cursor.getString(4));
						asset.setCategoryId(cursor.getInt(5));
						asset.setLocationId(cursor.getInt(6));
						asset.setAssetLocation(cursor.getString(7));
						asset.setStatusId(cursor.getInt(8));
						asset.setAppUserIdAllotedTo(cursor.getInt(9));
						asset.setBrand(cursor.getString(10));
						asset.setModel(cursor.getString(11));
						asset.setSerialNo(cursor.getString(12));
						asset.setConditionId(cursor.getInt(13));
						asset.setMsgText(cursor.getString(14));
						asset.setAssDescription(cursor.getString(15));
						asset.setVendorId(cursor.getInt(16));
						asset.setOwner(cursor.getString(17));
						asset.setInvoiceNo(cursor.getString(18));
						asset.setInvoiceDate(cursor.getString(19));
						asset.setpONumber(cursor.getString(20));
						asset.setPurchasePrice(cursor.getString(21));
						asset.setCapitalizationDate(cursor.getString(22));
						asset.setEndOfLife(cursor.getString(23));
						asset.setScrapValue(cursor.getString(24));
						asset.setDepreciationPct(cursor.getString(25));
						asset.setLinkedAssetId(cursor.getInt(26));
						asset.setFileAttachmentPath(cursor.getString(27));
						asset.setIsSold(cursor.getString(28));
						asset.setSoldDate(cursor.getString(29));
						asset.setSoldTo(cursor.getString(30));
						asset.setReason(cursor.getString(31));
						asset.setIsAction(cursor.getString(32));

						asset.setAssetImage(cursor.getString(33));
						asset.setDepartmentId(cursor.getInt(34));
						asset.setModifiedDate(cursor.getString(35));
						asset.setCapitalizationPrice(cursor.getString(36));
						asset.setPartnerId(cursor.getInt(37));

						asset.setCategory(cursor.getString(38));
						asset.setDepartment(cursor.getString(39));
						asset.setLocation(cursor.getString(40));
						asset.setStatus(cursor.getString(41));
						asset.setCondition(cursor.getString(42));
						asset.setVendor(cursor.getString(43));
						asset.setRemarks(cursor.getString(44));
						asset.setRunningNo(cursor.getInt(45));

						asset.setFileAttachmentUrl(cursor.getString(46));
						asset.setColumnControlId(cursor.getString(47));

						asset.setIsStaffVisitor(cursor.getInt(48));
						asset.setFinalApprovalStatus(cursor.getInt(49));
						asset.setTransactionApprovalId(cursor.getInt(50));
						asset.setLongitude(cursor.getString(51));
						asset.setLatitude(cursor.getString(52));
						asset.setLocalName(cursor.getString(53));
						asset.setPurchaseDate(cursor.getString(54));
						asset.setIsUpdateTransfer(cursor.getInt(55));
						asset.setScanBy(cursor.getString(56));
						asset.setScanDate(cursor.getString(57));
						asset.setIsAssetDiscard(cursor.getInt(58));
						asset.setLocationCode(cursor.getString(59));
						asset.setQuantity(cursor.getInt(60));
						asset.setLocationCode(cursor.getString(61));
						asset.setOtherBrand(cursor.getString(62));

						asset.setError(cursor.getString(63));
						asset.setErrorDate(cursor.getString(64));
						assets.add(asset);
					} while (cursor.moveToNext());
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assets;
	}

	/**
	 * Flattens each row into one AddAssetCustom per column, keyed by column name and tagged with
	 * appId. Example: 2 matching rows of 5 columns give 10 entries in row order with no row
	 * marker, so callers regroup by knowing the column count.
	 */
	public synchronized ArrayList<AddAssetCustom> getDataFromDatabase1(String tableName, String selection, String[]
			selectionArgs, int appId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<AddAssetCustom> customList = new ArrayList<AddAssetCustom>();

		try {
			db = getWritableDatabase();
			try {
				cursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
				if (cursor.moveToFirst()) {
					do {
						HashMap<String, String> details = new HashMap<String, String>();
						int columnCount = cursor.getColumnCount();
						for (int i = 0; i < columnCount; i++) {
							AddAssetCustom assetCustom = new AddAssetCustom();
							assetCustom.setAppId(appId);
							assetCustom.setKeyName(cursor.getColumnName(i));
							assetCustom.setKeyValue(cursor.getString(i));
							customList.add(assetCustom);
						}
					}
					while (cursor.moveToNext());
				}
				cursor.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customList;
	}

	/**
	 * Reads columns 1 to 5 of every attachment row; column 0 is not used. An empty table or any
	 * failure gives an empty list.
	 */
	public synchronized ArrayList<AddAssetAttachment> getFileFromDB() {
		ArrayList<AddAssetAttachment> attachmentList = new ArrayList<AddAssetAttachment>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();
			Cursor cursor = database.query("attachment", null, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					while (cursor.moveToNext()) {
						AddAssetAttachment assetAttachment = new AddAssetAttachment();
						assetAttachment.setAppId(cursor.getInt(1));
						assetAttachment.setFileUrl(cursor.getString(2));
						assetAttachment.setImageUrl(cursor.getString(3));
						assetAttachment.setType(cursor.getInt(4));
						assetAttachment.setField(cursor.getInt(5));
						attachmentList.add(assetAttachment);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return attachmentList;
	}


	public void insetErrorLog(int taskCode, String errorMsg) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase writableDatabase = getWritableDatabase();
			Cursor cursor;
			try {
				writableDatabase.beginTransaction();
				// Null or empty messages skip setTransactionSuccessful, so the transaction ends
				// without commit and nothing is written.
				if (errorMsg != null) {
					if (!errorMsg.isEmpty()) {
						ContentValues assetValues = new ContentValues();
						assetValues.put("taskCode", taskCode);
						assetValues.put("errorMsg", errorMsg);
						try {
							cursor = writableDatabase.rawQuery("select taskCode" +
									" from errorLog" +
									" where " +
									"taskCode" + "=" + taskCode, null);
							// No row for this taskCode yet means insert; otherwise the stored
							// message is replaced, so repeated errors for one taskCode overwrite
							// rather than pile up.
							if (cursor != null && cursor.getCount() == 0) {
								writableDatabase.insert("errorLog", null, assetValues);
							} else {
								// updates through the shared static database handle
								AssetDbAdapter.writableDatabase.update("errorLog", assetValues, "taskCode=?", new String[]{"" +
										taskCode});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached even when the lookup or write above threw, because that
						// exception is caught inside; the transaction then commits whatever was
						// applied.
						writableDatabase.setTransactionSuccessful();
					}
				}
			} finally {
				writableDatabase.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
	}

	/**
	 * Reads taskCode and errorMsg from columns 1 and 2 of every errorLog row; an empty table or
	 * any failure gives an empty list.
	 */
	public synchronized ArrayList<ErrorLog> getErrorLog() {
		ArrayList<ErrorLog> errorLogArrayList = new ArrayList<ErrorLog>();
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();
			Cursor cursor = database.query("errorLog", null, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					while (cursor.moveToNext()) {
						ErrorLog errorLog = new ErrorLog();
						errorLog.setTaskCode(cursor.getInt(1));
						errorLog.setErrorMsg(cursor.getString(2));
						errorLogArrayList.add(errorLog);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return errorLogArrayList;
	}

	/**
	 * Counts viewAsset rows whose orderBy column equals value. In update mode the asset with
	 * assetId is left out, so an edited asset is not counted as a duplicate of itself. Returns 0
	 * for an empty value, no match or any failure, so 0 also covers "could not check".
	 */
	public synchronized int getAssetSerialNoData(String value, String assetId, boolean isFromUpdate, String orderBy) {
		int isAlreadyScannedOrSerialNo = 0;
		try {
			try {
				mSemaphore.acquire();
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			// A null value throws here and is caught below, giving 0.
			if (!value.equals("") && !value.isEmpty()) {
				SQLiteDatabase sqLiteDatabase = getWritableDatabase();
				Cursor cursor;
				if (isFromUpdate) {
					cursor = sqLiteDatabase.rawQuery("SELECT * FROM " +
							"viewAsset WHERE " + orderBy + "= ?" + new StringBuilder
							().append(" and ").append
							("assetId != ?").toString(), new String[]{value, assetId});
				} else {
					cursor = sqLiteDatabase.rawQuery("SELECT * FROM " +
							"viewAsset WHERE " + orderBy + "= ?", new String[]{value});
				}
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						isAlreadyScannedOrSerialNo = cursor.getCount();
					}
					cursor.close();
				}
			}
		} catch (Exception e) {
		} finally {
			mSemaphore.release();
		}
		return isAlreadyScannedOrSerialNo;
	}

	/**
	 * Returns the number of rows in tableName removed for assetId, or 0 when the delete fails.
	 */
	public synchronized int deleteAssetRow(String tableName, int assetId) {
		try {
			mSemaphore.acquire();
			SQLiteDatabase database = getWritableDatabase();
			database.beginTransaction();
			return database.delete(tableName, "assetId = " + assetId, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return 0;
	}

	/**
	 * Sets the file reference and name on every audit row of assetId; a null assetId or no
	 * matching row leaves the table unchanged.
	 */
	public synchronized void updateAudit(String fileReferenceCode, String fileName, String assetId) {
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			if (assetId != null) {
				ContentValues assetContentValues = new ContentValues();
				assetContentValues.put("fileReferenceCode", fileReferenceCode);
				assetContentValues.put("fileName", fileName);
				database.update("auditDetailsByAuditId", assetContentValues, "assetId=?", new String[]{assetId});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getParentId(int parentId) {
		while (parentId != 0) {
		}
	}
}
