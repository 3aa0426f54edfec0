package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.models.pendingActivity.ServiceType;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.TicketTypeData;
import com.zalvorix.utils.AppUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {
    /**
     * Every public method takes this single fair permit before touching the database and returns
     * it in a finally block, so database work from these methods runs one call at a time in
     * arrival order.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);
    private static SQLiteDatabase writableDatabase;

    /**
     * Never returns null: an id with no row gives an empty TicketTypeData, and when several rows
     * match, the last one read wins.
     */
    public synchronized TicketTypeData getDefaultDisplayTicketType(int ticketTypeId) {
        Cursor cursor;
        TicketTypeData ticketTypeData = new TicketTypeData();
        try {
            mSemaphore.acquire();
            try {
                String query = "select * from ticketType WHERE ticketTypeId=" + ticketTypeId;
                cursor = getWritableDatabase().rawQuery(query, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            ticketTypeData.setTicketTypeId(cursor.getInt(0));
                            ticketTypeData.setTicketType(cursor.getString(1));
                            ticketTypeData.setStatus(cursor.getInt(2));
                            ticketTypeData.setDataMode(cursor.getInt(3));
                            ticketTypeData.setParentTicketTypeId(cursor.getInt(4));
                            ticketTypeData.setParentTicketTypeId2(cursor.getInt(4));
                            ticketTypeData.setLevel(cursor.getInt(5));
                            // Fields are read by position from select *, so a change in the
                            // ticketType column order shifts these values; position 6 is not read.
                            ticketTypeData.setOtpRequire(cursor.getInt(7));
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
        return ticketTypeData;
    }

    public synchronized PriorityList getDefaultDisplayPriority() {
        Cursor cursor;
        PriorityList priorityList = new PriorityList();
        try {
            mSemaphore.acquire();
            try {
                String query = "select * from priority WHERE defaultDisplay=1 AND status=1";
                cursor = getWritableDatabase().rawQuery(query, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // When several priorities are flagged default and active, the last row
                            // read wins; none gives an empty PriorityList.
                            priorityList = getPriorityListByCursor(cursor);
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
        return priorityList;
    }

    public synchronized void insertInventoryLocationData(List<InventoryLocationData> inventoryLocationDataList) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (inventoryLocationDataList != null && inventoryLocationDataList.size() > 0) {
                    // All rows go in one transaction so the batch commits together; a null or
                    // empty list opens no transaction.
                    db.beginTransaction();
                    try {
                        for (InventoryLocationData inventoryLocationData : inventoryLocationDataList) {
                            ContentValues cv = new ContentValues();
                            cv.put("inventoryLocationId", inventoryLocationData.getLocationId());
                            cv.put("inventoryLocationName", inventoryLocationData.getLocationName());
                            cv.put("status", inventoryLocationData.getStatus());
                            cv.put("dataMode", inventoryLocationData.getDataMode());
                            try {
                                // A data mode of 1 means a new row; every other value updates the
                                // existing row with the same location id.
                                if (inventoryLocationData.getDataMode() == 1) {
                                    db.insert("inventoryLocation", null, cv);
                                } else {
                                    db.update("inventoryLocation", cv, "inventoryLocationId=?", new String[]{"" + inventoryLocationData.getLocationId()});
                                }
                            } catch (Exception e) {
                                // Any exception from the insert or update is retried once as an
                                // update keyed on the same location id, outside the inner try.
                                db.update("inventoryLocation", cv, "inventoryLocationId=?", new String[]{"" + inventoryLocationData.getLocationId()});
                            } finally {
                                cv.clear();
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized boolean insertItemData(List<ItemData> itemDataList) {
        boolean isItemDataInserted = false;
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                if (itemDataList != null && itemDataList.size() > 0) {
                    db.beginTransaction();
                    try {
                        for (ItemData itemData : itemDataList) {
                            ContentValues cv = new ContentValues();
                            cv.put("itemId", itemData.getItemId());
                            cv.put("itemName", itemData.getItemName());
                            cv.put("status", itemData.getStatus());
                            cv.put("dataMode", itemData.getDataMode());
                            cv.put(AssetAppDb.COL_CATEGORY_ID, itemData.getCategoryId());
                            cv.put("hSNCode", itemData.gethSNCode());
                            cv.put("partCode", itemData.getPartCode());
                            cv.put("price", itemData.getPrice());
                            cv.put("unitId", itemData.getUnitId());
                            try {
                                if (itemData.getDataMode() == 1) {
                                    db.insert("item", null, cv);
                                } else {
                                    db.update("item", cv, "itemId=?", new String[]{"" + itemData.getItemId()});
                                }
                                // The flag is overwritten on every row, so the returned value
                                // reflects only the last row in the list; a null or empty list
                                // returns false.
                                isItemDataInserted = true;
                            } catch (Exception e) {
                                db.update("item", cv, "itemId=?", new String[]{"" + itemData.getItemId()});
                                // a failed write clears the flag until the next successful one
                                isItemDataInserted = false;
                            } finally {
                                cv.clear();
                            }
                        }
                        // Per-row exceptions are caught inside the loop, so the batch still
                        // commits when some rows failed; only an exception escaping the loop skips
                        // this call and rolls back every row.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isItemDataInserted;
    }

    public synchronized boolean insertItemValueData(List<ItemValueData> itemValueDataList) {
        boolean isItemValueDataInserted = false;
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                // A null or empty list leaves the stored stock rows untouched and the method
                // returns false.
                if (itemValueDataList != null && itemValueDataList.size() > 0) {
                    // The table is replaced wholesale, not merged: all existing rows are removed
                    // before the new list is written, and this delete runs on its own, outside the
                    // transaction that follows.
                    db.execSQL("delete from itemValue");
                    db.beginTransaction();
                    try {
                        for (ItemValueData itemValueData : itemValueDataList) {
                            ContentValues cv = new ContentValues();
                            cv.put("itemId", itemValueData.getItemId());
                            cv.put("inventoryLocationId", itemValueData.getLocationId());
                            cv.put("availableStock", itemValueData.getAvailableStock());
                            try {
                                db.insert("itemValue", null, cv);
                                // Becomes true once any insert returns without throwing and is
                                // never reset, so later failed rows still leave the result true.
                                isItemValueDataInserted = true;
                            } catch (Exception ex) {
                            } finally {
                                cv.clear();
                            }
                        }
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.endTransaction();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isItemValueDataInserted;
    }

    public synchronized int getItemIdByItemName(String itemName) {
        Cursor cur;
        // 0 is returned when no row matches or the read fails.
        int itemId = 0;
        try {
            mSemaphore.acquire();
            try {
                String query = "select item.itemId  " +
                        "from item " +
                        "where item.itemId=?";

                cur = getWritableDatabase().rawQuery(query, new String[]{"" + itemName});
                try {
                    if (cur != null && cur.getCount() != 0) {
                        if (cur.moveToFirst()) {
                            itemId = cur.getInt(0);
                        } else {
                            cur.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return itemId;

    }

    public synchronized void clearPreviousCustomData(int scheduledDaignosticId) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    // Removes every custom field row whose asset id column equals the given value;
                    // the value is an int, so it goes straight into the where clause.
                    String whereClause = AssetAppDb.COL_ASSET_ID + "=" + String.valueOf(scheduledDaignosticId);
                    db.delete("viewAssetCustomField", whereClause, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Never returns null: no matching row gives an empty ServiceType, and with several rows the
     * last one wins.
     */
    public synchronized ServiceType getServiceTypeById(int id) {
        Cursor cursor;
        ServiceType activityType = new ServiceType();
        try {
            mSemaphore.acquire();
            try {
                String query = "select * from activityType WHERE serviceTypeId = " + id;
                cursor = getWritableDatabase().rawQuery(query, null);
                try {
                    if (cursor != null && cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                activityType = getServiceTypeModel(cursor);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return activityType;
    }

    /**
     * Maps the first five columns of activityType by position, so the table's column order must
     * stay fixed.
     */
    private static ServiceType getServiceTypeModel(Cursor cursor) {
        ServiceType serviceType = new ServiceType();
        serviceType.setStatus(cursor.getInt(0));
        serviceType.setServiceTypeName(cursor.getString(1));
        serviceType.setStatus(cursor.getInt(2));
        serviceType.setAmountToBe(cursor.getInt(3));
        serviceType.setDataMode(cursor.getInt(4));
        return serviceType;
    }

    /**
     * A field with a nonzero category id never reads the database and returns its required value
     * as text. Otherwise checkData reads the column as an integer and renders it, e.g. 1 becomes
     * "1", or else returns the raw string; no row or an error yields "".
     */
    public synchronized String getDataByControlIdInCustom(SectionFields model,String columnName,boolean checkData) {
        String data = "";
        String columnId = "";
        if(model.getCategoryId()==0){
            columnId = String.valueOf(model.getColumnControlId());
            try {
                mSemaphore.acquire();
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    String[] selectionArgs = new String[]{"" + columnId};
                    // columnName is joined into the SQL text and must be an existing column of
                    // viewAssetCustomFieldCreate; only the control id is bound as a parameter.
                    String query = "SELECT "+columnName+" FROM viewAssetCustomFieldCreate WHERE "+AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID+" = ?";
                    Cursor cursor = db.rawQuery(query, selectionArgs);
                    if (cursor != null) {
                        if(cursor.moveToFirst()) {
                            if(checkData) {
                                data = String.valueOf(cursor.getInt(0));
                            }else{
                                data = cursor.getString(0);
                            }
                        }
                    }
                } catch (Exception e) {

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSemaphore.release();
            }
        }else{
            data = String.valueOf(model.getRequired());
        }
        return data;
    }

    /**
     * Returns the column value of the first viewAsset row for the asset, "NA" when no row matches,
     * "" when the query fails, and "NA" when the permit wait is interrupted. columnName is joined
     * into the SQL text and must be a real column.
     */
    public synchronized  String getAssetFieldValueData(final int assetId, final String columnName) {
        String data = "";
        try {
            mSemaphore.acquire();
            try {

                SQLiteDatabase db = getWritableDatabase();
                String[] selectionArgs = new String[]{"" + assetId};
                String query = "SELECT "+columnName+" FROM viewAsset WHERE "
                        +AssetAppDb.COL_ASSET_ID+"= ?";

                Cursor cursor = db.rawQuery(query, selectionArgs);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        data = cursor.getString(0);
                    } else {
                        data = "NA";
                    }

                } catch (Exception ex) {
                    data ="";
                }
            } catch (Exception e) {
                data = "";
            }
        } catch (Exception e) {
            data = "NA";
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return data;
    }

    /**
     * The distinct flag is set, and only the first row is read; no row or a failed query gives "".
     */
    public synchronized String getDataForCustomView(int assetId, String columnName) {
        Cursor cursorCount;
        String Data="";
        try {
            mSemaphore.acquire();
            try {
                final SQLiteDatabase database = getWritableDatabase();
                try {
                    cursorCount = database.query(true, "viewAssetCustomFieldVersion1", new String[]{columnName},
                            "assetId=" + assetId, null, null, null, null, null);
                    if (cursorCount != null) {
                        if (cursorCount.moveToFirst()) {
                            Data = cursorCount.getString(0);
                            AppUtil.showSystemMessge(Data);
                        } else {
                            cursorCount.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Data = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return Data;
    }
    /**
     * With isSyncNotRemoved false, rows whose status is '0' are left out; with true, every row for
     * the audit and asset pair is returned. No rows or an error give an empty list, never null.
     */
    public synchronized List<AuditDetail> getAuditDetailDataByAuditIdAndAssetId(int auditid, int assetid, boolean isSyncNotRemoved) {
        List<AuditDetail> auditDetails = new ArrayList<>();
        Cursor cur;

        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();

                String query = null;

                if (!isSyncNotRemoved) {
                    query = "SELECT * FROM auditDetailsByAuditId"
                            + " WHERE " + "( auditId = " + auditid + " AND "
                            + "assetId = " + assetid + " AND status != '0') ";
                } else {
                    query = "SELECT * FROM auditDetailsByAuditId"
                            + " WHERE " + "( auditId = " + auditid + " AND "
                            + "assetId = " + assetid + ") ";
                }

                cur = db.rawQuery(query, null);
                if (cur.moveToFirst()) {
                    do {

                        AuditDetail auditTaskAssetDetail = getAuditDetailObject(cur);
                        auditDetails.add(auditTaskAssetDetail);

                    } while (cur.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return auditDetails;
    }

    /**
     * The left join keeps every active Audit field definition even when nothing is stored for this
     * audit and asset detail; a missing value comes back as "".
     */
    public synchronized List<ViewAssetCustomCreate> getCustomFieldsForAudit(int auditId,int auditAssetDetailId) {
        List<ViewAssetCustomCreate> customFieldCreates = new ArrayList<>();
        Cursor cur;
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase db = getWritableDatabase();
                String query = "select a." + AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYNAME + " , b." +
                        AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYVALUE +
                        " from viewAssetCustomFieldCreate a left join " +
                        "auditCustomField b on a.moduleMetaDataId = b.ModuleMetaDataId" +
                        " and b.auditId = " + auditId + " and b." +
                        "auditAssetDetailId = " + auditAssetDetailId +
                        " where a.moduleName = 'Audit' and a.status = 1";

                cur = db.rawQuery(query, null);
                if (cur != null && cur.moveToFirst()) {
                    do {
                        ViewAssetCustomCreate customFields = new ViewAssetCustomCreate();
                        customFields.setKeyName(cur.getString(0));
                        String keyValue = cur.getString(1);
                        if (keyValue != null) {
                            customFields.setKeyValue(keyValue);
                        } else {
                            customFields.setKeyValue("");
                        }
                        customFieldCreates.add(customFields);
                    } while (cur.moveToNext());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return customFieldCreates;
    }

    public synchronized void updateCustomFieldsForAudit(List<ViewAssetCustomCreate> customFieldCreates) {

        try {

            mSemaphore.acquire();
            try {

                SQLiteDatabase db = getWritableDatabase();
                // Only the first auditAssetDetailId seen for each auditId is kept; later entries
                // with the same auditId and a different detail id get no update.
                HashMap<Integer,Integer> hm = new HashMap<Integer,Integer>();
                for(int i = 0;i<customFieldCreates.size();i++)
                {

                    if(!(hm.containsKey(customFieldCreates.get(i).getAuditId())))
                    {
                        hm.put(customFieldCreates.get(i).getAuditId(),customFieldCreates.get(i).getAuditAssetDetailId());
                    }
                }

                for(Map.Entry<Integer,Integer> entry : hm.entrySet())
                {
                    ContentValues cv = new ContentValues();
                    // Sets the sync column to 0 on every stored audit field row matching each kept
                    // (auditAssetDetailId, auditId) pair; the field values in the list are not
                    // written.
                    cv.put(AssetAppDb.COL_IS_SYNC, 0);

                    db.update("auditCustomField", cv, "auditAssetDetailId = ? and "
                            +"auditId = ?", new String[]{"" + entry.getValue(),""+entry.getKey()});
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Columns are read by position, so the query must select every column of auditDetailsByAuditId
     * in table order; positions 0, 16 and 17 are not used.
     */
    private AuditDetail getAuditDetailObject(Cursor cur) {
        AuditDetail auditTaskAssetDetail = new AuditDetail();
        auditTaskAssetDetail.setAssetId(cur.getInt(1));
        auditTaskAssetDetail.setShowInList(cur.getInt(2));
        auditTaskAssetDetail.setKeyName(cur.getString(3));
        auditTaskAssetDetail.setKeyValue(cur.getString(4));
        auditTaskAssetDetail.setStatus(cur.getInt(5));
        auditTaskAssetDetail.setSelect(Boolean.getBoolean(cur.getString(6)));
        auditTaskAssetDetail.setAuditAssetDetailId(cur.getInt(7));
        auditTaskAssetDetail.setColumnControlId(cur.getString(8));
        auditTaskAssetDetail.setIsSync(cur.getInt(9));
        auditTaskAssetDetail.setAction(cur.getString(10));
        auditTaskAssetDetail.setMainAudit(cur.getString(11));
        auditTaskAssetDetail.setRemark(cur.getString(12));
        auditTaskAssetDetail.setId(cur.getInt(13));
        auditTaskAssetDetail.setDisplayName(cur.getString(14));
        auditTaskAssetDetail.setIsEditable(cur.getInt(15));
        auditTaskAssetDetail.setDataType(cur.getString(18));
        auditTaskAssetDetail.setFileReferenceCode(cur.getString(19));
        auditTaskAssetDetail.setFileName(cur.getString(20));
        return auditTaskAssetDetail;
    }

    /**
     * Returns the image column of the first viewAssetImage row for the asset, "" when there is no
     * row or the read fails.
     */
    public synchronized String getBase64ImageDataByUrl(final int assetId) {
        String imageRemart = "";
        String columnName = AssetAppDb.COL_ASSET_IMAGE_URL;
        try {
            mSemaphore.acquire();
            try {

                SQLiteDatabase db = getWritableDatabase();
                String[] selectionArgs = new String[]{"" + assetId};
                String query = "SELECT "+columnName+" FROM viewAssetImage WHERE "
                        +AssetAppDb.COL_ASSET_ID+"= ?";

                Cursor cursor = db.rawQuery(query, selectionArgs);
                try {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            imageRemart = cursor.getString(0);
                        } else {
                            cursor.close();
                        }
                    }

                } catch (Exception ex) {
                    // Returning here still runs the outer finally, so the permit is released.
                    return "";
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
        return imageRemart;
    }
}
