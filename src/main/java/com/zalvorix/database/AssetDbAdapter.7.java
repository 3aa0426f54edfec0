package com.zalvorix.database;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;
import com.zalvorix.models.locationwise.LocationWiseUser;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import com.zalvorix.utils.AppUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class AssetDbAdapter {
    private static SQLiteDatabase writableDatabase;
    /**
     * One fair permit guards the database work. Semaphore is not reentrant, so a method that
     * already holds the permit must call helpers with isSemaphoreAcquired false, or the second
     * acquire blocks forever.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    /**
     * Fields are read by position, so they depend on the table's column order. Adding or
     * reordering a column shifts every later index. Any read failure returns null, so callers must
     * check for null.
     */
    public static Asset getAssetFromCursor(Cursor cursor) {
        try {
            Asset asset = new Asset();
            asset.setAssetId(cursor.getInt(0));
            asset.setAssetCode(cursor.getString(1));
            asset.setAssetName(cursor.getString(2));
            asset.setAllotedUpTo(cursor.getString(3));
            asset.setCategoryId(cursor.getInt(4));
            asset.setLocationId(cursor.getInt(5));
            asset.setAssetLocation(cursor.getString(6));
            asset.setStatusId(cursor.getInt(7));
            asset.setAppUserIdAllotedTo(cursor.getInt(8));
            asset.setBrand(cursor.getString(9));
            asset.setModel(cursor.getString(10));
            asset.setSerialNo(cursor.getString(11));
            asset.setConditionId(cursor.getInt(12));
            asset.setMsgText(cursor.getString(13));
            asset.setAssDescription(cursor.getString(14));
            asset.setVendorId(cursor.getInt(15));
            asset.setOwner(cursor.getString(16));
            asset.setInvoiceNo(cursor.getString(17));
            asset.setInvoiceDate(cursor.getString(18));
            asset.setpONumber(cursor.getString(19));
            asset.setPurchasePrice(cursor.getString(20));
            asset.setCapitalizationDate(cursor.getString(21));
            asset.setEndOfLife(cursor.getString(22));
            asset.setScrapValue(cursor.getString(23));
            asset.setDepreciationPct(cursor.getString(24));
            asset.setLinkedAssetId(cursor.getInt(25));
            asset.setFileAttachmentPath(cursor.getString(26));
            asset.setIsSold(cursor.getString(27));
            asset.setSoldDate(cursor.getString(28));
            asset.setSoldTo(cursor.getString(29));
            asset.setReason(cursor.getString(30));
            asset.setIsAction(cursor.getString(31));
            asset.setAssetImage(cursor.getString(32));
            asset.setDepartmentId(cursor.getInt(33));
            asset.setModifiedDate(cursor.getString(34));
            asset.setCapitalizationPrice(cursor.getString(35));
            asset.setPartnerId(cursor.getInt(36));
            asset.setCategory(cursor.getString(37));
            asset.setDepartment(cursor.getString(38));
            asset.setLocation(cursor.getString(39));
            asset.setStatus(cursor.getString(40));
            asset.setCondition(cursor.getString(41));
            asset.setVendor(cursor.getString(42));
            asset.setRunningNo(cursor.getInt(43));
            asset.setRunningNo(cursor.getInt(44));
            asset.setFileAttachmentUrl(cursor.getString(45));
            asset.setColumnControlId(cursor.getString(46));
            asset.setIsStaffVisitor(cursor.getInt(47));
            asset.setFinalApprovalStatus(cursor.getInt(48));
            asset.setAppMenuId(cursor.getInt(49));
            asset.setLongitude(cursor.getString(50));
            asset.setLatitude(cursor.getString(51));
            asset.setLocalName(cursor.getString(52));
            asset.setPurchaseDate(cursor.getString(53));
            asset.setIsUpdateTransfer(cursor.getInt(54));

            asset.setIsAssetDiscard(cursor.getInt(57));
            asset.setLocationCode(cursor.getString(58));
            asset.setQuantity(cursor.getInt(59));
            asset.setItemConsume(cursor.getString(61));

            // A freshly loaded asset always starts unselected.
            asset.setSelect(false);

            return asset;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean insertScanAsset(ArrayList<? extends BaseRecyclerModel> arrayList, int approveStatus, int scanType, String seqno) {
        boolean isupdate = false;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            if (arrayList != null && arrayList.size() > 0) {

                // One ContentValues is reused for every row. Each put overwrites the same key, and
                // runningNo is set either for every row or for none because seqno does not change
                // in the loop.
                ContentValues values = new ContentValues();
                for (Object object : arrayList) {
                    Asset asset = (Asset) object;
                    values.put("assetId", asset.getAssetId());
                    values.put("offset", AppUtil.getOffsetForService());
                    values.put("scanDateTime", AppUtil.getUTCDateTime());
                    values.put("userId", Preferences.getData("userId", ""));
                    values.put("approveStatus", approveStatus);
                    values.put("locationId", asset.getLocationId());
                    values.put("scanType", scanType);
                    // A non-numeric seqno throws NumberFormatException, which the outer catch
                    // swallows. No row is inserted, and the method returns false, or the result of
                    // the previous batch's last row if one was inserted.
                    if (seqno != null)
                        values.put("runningNo", Integer.parseInt(seqno));
                    // Coordinates are stored only when the location prompt applies to "assetScan".
                    // Otherwise they are stored as empty strings, so the columns hold "" rather
                    // than null.
                    if (Util.showLocationDialog("assetScan")) {
                        values.put("latitude", Preferences.getData("latitude", ""));
                        values.put("longitude", Preferences.getData("longitude", ""));
                    } else {
                        values.put("latitude", "");
                        values.put("longitude", "");
                    }
                    // the result reflects the last inserted row
                    long rowId = db.insert("scanAsset", null, values);
                    if (rowId > 0) isupdate = true;
                    else isupdate = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isupdate;
    }

    public synchronized boolean insertScanHardCopyData(ArrayList<HardCopyRequestListData> arrayList) {
        boolean isupdate = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (arrayList != null && arrayList.size() > 0) {
                for (HardCopyRequestListData data : arrayList) {
                    // Only rows flagged as scanned are stored. If none are flagged, the result
                    // stays false. Otherwise it reflects only the last inserted row.
                    if (data.isScanHardCopyData()) {
                        ContentValues values = new ContentValues();
                        values.put("hardCopyRequestId", data.getHardCopyRequestId());
                        values.put("locationId", data.getLocationId());
                        values.put("menuId", 14437);
                        values.put("scanDateTime", AppUtil.getUTCDateTime());
                        if (Util.showLocationDialog("assetScan")) {
                            values.put("latitude", Preferences.getData("latitude", ""));
                            values.put("longitude", Preferences.getData("longitude", ""));
                        } else {
                            values.put("latitude", "");
                            values.put("longitude", "");
                        }
                        long rowId = db.insert("scanHardCopy", null, values);
                        if (rowId > 0) isupdate = true;
                        else isupdate = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isupdate;
    }

    /**
     * Pass true to take the permit here. Pass false only when the caller already holds it. A
     * failing delete is printed and swallowed.
     */
    public synchronized void clearTable(String TABLE, boolean isSemaphoreAcquired) {
        try {
            if (isSemaphoreAcquired)
                mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (db != null) {
                    db.execSQL("delete from " + TABLE);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isSemaphoreAcquired)
                mSemaphore.release();
        }
    }


    public synchronized void addDynmaicFieldsOnViewAssetCustomFieldVersion1Table(List<String> customName, String TABLE) {

        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();

                // False because this method holds the permit. If the table cannot be read, the
                // list comes back empty, every name counts as new and an ALTER is tried for each.
                ArrayList<String> columnNames = getColumnNames(TABLE, false);
                for (int i = 0; i < customName.size(); i++) {
                    if (!columnNameExits(columnNames, customName.get(i))) {
                        db.execSQL(
                                "ALter Table " + quoteIdentifier(TABLE) + " add " + quoteIdentifier(customName.get(i)) + " " + "varchar(1000)" + ";");

                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

    }


    /**
     * Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b". The
     * name then stays one identifier even with spaces or keywords.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * The match ignores case because SQLite column names do. A name differing only in case counts
     * as present, which avoids a duplicate-column error from ALTER TABLE.
     */
    private boolean columnNameExits(ArrayList<String> list, String colomName) {
        for (int i = 0; i < list.size(); i++) {
            if (colomName.toLowerCase().equalsIgnoreCase(list.get(i).toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<ScanAssetResponse> getAllScanAssetData() {
        List<ScanAssetResponse> list = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            try {
                // Columns are read by position, so their order follows the scanAsset table's
                // schema. An empty table gives an empty list, never null.
                Cursor cursor = db.query("scanAsset", null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        ScanAssetResponse scanAssetResponse = new ScanAssetResponse();
                        scanAssetResponse.setUserId(cursor.getInt(0));
                        scanAssetResponse.setOffset(cursor.getString(1));
                        scanAssetResponse.setScanDateTime(cursor.getString(2));
                        scanAssetResponse.setAssetId(cursor.getInt(3));
                        scanAssetResponse.setApproveStatus(cursor.getInt(4));
                        scanAssetResponse.setLocationId(cursor.getInt(5));
                        scanAssetResponse.setAssetScan(cursor.getInt(6));
                        scanAssetResponse.setLatitude(cursor.getString(7));
                        scanAssetResponse.setLongitude(cursor.getString(8));
                        // A failure reading column 9 is caught on its own, so the row is still
                        // added, without a running number.
                        try {
                            scanAssetResponse.setRunningNo(cursor.getString(9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        list.add(scanAssetResponse);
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

        return list;
    }


    public synchronized List<ScanAssetResponse> getAllScanHardCopyData() {
        List<ScanAssetResponse> list = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            try {
                Cursor cursor = db.query("scanHardCopy", null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        ScanAssetResponse scanAssetResponse = new ScanAssetResponse();
                        // The first column is hardCopyRequestId, and it is carried in the assetId
                        // field of the shared response type.
                        scanAssetResponse.setAssetId(cursor.getInt(0));
                        scanAssetResponse.setLocationId(cursor.getInt(1));
                        scanAssetResponse.setLatitude(cursor.getString(2));
                        scanAssetResponse.setLongitude(cursor.getString(3));
                        scanAssetResponse.setAssetScan(cursor.getInt(4));
                        scanAssetResponse.setScanDateTime(cursor.getString(5));

                        list.add(scanAssetResponse);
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

        return list;
    }

    public synchronized void deleteRowFromScanAssetByDateTime(String scanDateTime) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            // Matches on the exact timestamp string, so every row with that value is removed. A
            // timestamp with no match deletes nothing.
            db.delete("scanAsset", "scanDateTime=?", new String[]{scanDateTime + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    private synchronized ArrayList<String> getAllTables(boolean isSemaphoreAcquired) {
        ArrayList<String> tables = new ArrayList<String>();
        try {
            if (isSemaphoreAcquired)
                mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            try {

                // Lists every table in the file, including any internal SQLite or Android tables,
                // so clearAllTables empties those as well.
                Cursor cursor = db.rawQuery(
                        "SELECT name FROM sqlite_master WHERE type='table'  ",
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        tables.add(cursor.getString(cursor
                                .getColumnIndex("name")));
                    } while (cursor.moveToNext());
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isSemaphoreAcquired)
                mSemaphore.release();
        }
        return tables;
    }

    public synchronized void clearAllTables() {
        try {
            mSemaphore.acquire();
            // The permit is already held here, so both helpers get false. Passing true would block
            // on the single permit, while the nested synchronized calls re-enter the monitor
            // without trouble.
            List<String> allTables = getAllTables(false);
            for (String table : allTables) {
                clearTable(table, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * This takes no permit and relies only on the object monitor, which every permit-taking method
     * also holds.
     */
    public synchronized void insertAddAssetCustom(ArrayList<AddAssetCustom> list) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            if (list != null && list.size() > 0) {
                ContentValues values = new ContentValues();
                for (AddAssetCustom item : list) {
                    values.put("appId", item.getAppId());
                    values.put("keyName", item.getKeyName());
                    values.put("keyType", item.getKeyType());
                    values.put("keyValue", item.getKeyValue());
                    values.put("isMainCustom", item.getIsMainCustom());
                    values.put(AssetAppDb.COL_ADD_ASSET_STATUS, 1);
                    // Works as an upsert keyed on appId and keyName: it inserts when no row
                    // matches and updates the matching rows otherwise.
                    Cursor cursor = db.rawQuery("select appId from assetCustomField where appId=? AND keyName=?", new String[]{item.getAppId() + "", String.valueOf(item.getKeyName())});
                    if (cursor != null && cursor.getCount() == 0) {
                        db.insert("assetCustomField", null, values);
                    } else
                        db.update("assetCustomField", values, "appId=? AND keyName=? ", new String[]{item.getAppId() + "", item.getKeyName()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always inserts, so running it twice on the same list duplicates the attachment rows.
     */
    public synchronized void insertAddAttachment(ArrayList<AddAssetAttachment> arrList) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (arrList != null && arrList.size() > 0) {
                ContentValues values = new ContentValues();
                for (AddAssetAttachment item : arrList) {
                    values.put("appId", item.getAppId());
                    values.put(AssetAppDb.COL_ASSET_FILE_URL, item.getFileUrl());
                    values.put(AssetAppDb.COL_ASSET_IMAGE_URL, item.getImageUrl());
                    values.put(AssetAppDb.COL_ASSET_ADD_TYPE, item.getType());
                    values.put(AssetAppDb.COL_ASSET_FIELD, item.getField());
                    values.put(AssetAppDb.COL_ADD_ASSET_STATUS, 1);
                    db.insert("attachment", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateAddAssetCustom(ArrayList<AddAssetCustom> list) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            if (list != null && list.size() > 0) {
                ContentValues values = new ContentValues();
                for (AddAssetCustom item : list) {
                    values.put("appId", item.getAppId());
                    values.put("keyName", item.getKeyName());
                    values.put("keyType", item.getKeyType());
                    values.put("keyValue", item.getKeyValue());
                    values.put("isMainCustom", item.getIsMainCustom());
                    values.put(AssetAppDb.COL_ADD_ASSET_STATUS, 1);
                    // Matches on appId alone, so each item overwrites every row with that appId.
                    // After the loop, all of them hold the last item's values.
                    db.update("assetCustomField", values, "appId=?", new String[]{item.getAppId() + ""});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void insertLocationWiseUser(List<LocationWiseUser> list) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            try {
                // All rows go into one transaction. It is marked successful only for a non-empty
                // list, so endTransaction commits the batch, or rolls back an empty one.
                db.beginTransaction();
                if (list != null && list.size() > 0) {
                    ContentValues values = new ContentValues();
                    for (LocationWiseUser item : list) {
                        values.put("locationUserTypeId", item.getUserTypeId());
                        values.put("locationUserId", item.getUserId());
                        values.put("locationId", item.getLocationId());
                        try {
                            // db.insert reports a failed row by returning -1 rather than throwing,
                            // so a bad row is skipped and the batch continues.
                            db.insert("locationWiseUser", null, values);
                        } catch (Exception e) {
                            values.clear();
                        }
                        // Cleared so a key missing from the next item cannot carry over from this
                        // one.
                        values.clear();
                    }
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Return String ArrayList of ColumnNames of the particular table.
     *
     * @param table table to read the column names from
     * @param isSemaphoreAcquired whether the semaphore is acquired for this call
     */
    public synchronized ArrayList<String> getColumnNames(String table, boolean isSemaphoreAcquired) {
        // Starts empty so that a missing table or failed query returns an empty list instead of
        // null.
        String[] array = new String[]{};
        try {
            if (isSemaphoreAcquired)
                mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor dbCursor = db.query(table, null, null, null, null, null, null);
            // The cursor exposes column names even when the table has no rows.
            array = dbCursor.getColumnNames();
            dbCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isSemaphoreAcquired)
                mSemaphore.release();
        }
        return new ArrayList<>(Arrays.asList(array));
    }
}
