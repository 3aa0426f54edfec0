package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.zalvorix.models.AppSettingData;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.category.CategoryCustomData;
import com.zalvorix.models.category.CategoryCustomListData;
import com.zalvorix.models.status.StatusCustomListData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {
    private static SQLiteDatabase writableDatabase;
    /**
     * The single fair permit serialises every database method on this instance. Each method
     * acquires it before touching the database and releases it in finally, including on early
     * return.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    public void insertAppSettingData(List<AppSettingData> appSettingDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (appSettingDataList != null && appSettingDataList.size() > 0) {
                ContentValues values = null;
                // The delete runs outside the transaction, so it is applied even if the inserts
                // below fail. A null or empty list leaves the existing settings untouched.
                db.execSQL("delete from appSetting");

                db.beginTransaction();
                try {
                    for (AppSettingData appSettingData : appSettingDataList) {
                        values = new ContentValues();
                        values.put("appSettingId", appSettingData.getAppSettingId());
                        values.put("appSettingCode", appSettingData.getAppSettingCode());
                        values.put("appSettingValue", appSettingData.getAppSettingValue());
                        values.put("description", appSettingData.getDescription());
                        // A failed row is logged and skipped, so the remaining settings are still
                        // inserted and committed.
                        try {
                            db.insert("appSetting", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized String getAppSettingValueData(String code) {
        // "" is returned both when the code has no row and when the query fails. Only the first
        // matching row is used.
        String result = "";
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "select appSetting.appSettingValue from appSetting where appSetting.appSettingCode=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{code});
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    public synchronized int getCategoryIdFromAssetId(int assetId) {
        int categoryId = 0;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select viewAsset.categoryId"
                            + " from viewAsset"
                            + " inner join userGroupCategory"
                            + " on viewAsset.categoryId=userGroupCategory.categoryId"
                            + " and userGroupCategory.status=1"
                            + " where viewAsset.assetId = " + assetId
                    , null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            categoryId = cursor.getInt(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return categoryId;
    }

    public synchronized String getColumnNameValueFromAuditDetailTable(int auditId) {

        String columnName = "";

        try {

            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            Cursor cusr = db.rawQuery("SELECT assetColumnName"
                    + " FROM auditDetailsById"
                    + " WHERE ( auditId = " + auditId + ")", null);

            if (cusr != null) {
                if (cusr.getCount() > 0) {
                    if (cusr.moveToFirst()) {
                        // Every row is visited but each overwrites the last, so the last row's
                        // column name is returned. "" is returned when there are none.
                        do {
                            columnName = cusr.getString(0);

                        } while (cusr.moveToNext());

                        cusr.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return columnName;
    }

    public synchronized boolean insertAssetDetailInAuditTable(final List<AuditDetail> assetDetailsList, Asset asset, int auditId, int isNew) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            // The column order here fixes the bind indexes 1 to 17 used below. Adding or moving a
            // column means renumbering every bind call in both loops.
            final String AUDIT_DETAIL_INSERT_QUERY = "INSERT INTO auditDetailsByAuditId"
                    + " ( auditId , assetId , showInList , keyName , keyValue ,  status , isSelected , auditAssetDetailId , "
                    + AssetAppDb.COL_CONTROL_ID + " , "
                    + "isSync , action , mainAudit , remark , displayName, isEditable, barcodeSearch, searchKey"
                    + ") VALUES (?, ? , ? , ? , ? , ? , ? ,? , ?, ?, ?, ?, ? ,?, ?, ?, ?)";
            db.beginTransaction();
            try {
                // Returning here leaves the transaction open without setTransactionSuccessful. The
                // finally blocks then end it, which rolls back nothing because nothing was
                // written, and release the permit.
                if (assetDetailsList == null || assetDetailsList.size() <= 0) {
                    return false;
                } else {
                    SQLiteStatement stmt = db.compileStatement(AUDIT_DETAIL_INSERT_QUERY);
                    // The first entry identifies the asset; the remaining ones are its detail rows
                    AuditDetail idAssetDetail = assetDetailsList.get(0);

                    // The first entry is taken as the asset identifier and removed from the
                    // caller's own list, so after this call the list holds only the detail rows.
                    // Every later get(0) refers to what was originally the second entry.
                    assetDetailsList.remove(idAssetDetail);
                    String selectQueryIndex = "select * from auditDetailsByAuditId";
                    Cursor cursorIndex = db.rawQuery(selectQueryIndex, null);
                    String manualAuditKey = "";
                    int maxIndex = 0;
                    if (cursorIndex != null) {
                        if (cursorIndex.getCount() > 0) {
                            // maxIndex is the row count plus one across the whole table, not just
                            // this audit. With 10 existing rows it is 11. With an empty table it
                            // stays 0, not 1. It is stored as the mainAudit value for every row
                            // written in this call.
                            maxIndex = cursorIndex.getCount() + 1;
                            cursorIndex.close();
                        }
                    }

                    // Only the first "remark" entry writes the main row, which is keyed by the
                    // identifier entry's name and value and carries the remark text in column 13.
                    // If no entry is named "remark", no main row is written at all.
                    for (AuditDetail auditDetail : assetDetailsList) {
                        if (auditDetail.getKeyName().equalsIgnoreCase("remark")) {
                            manualAuditKey = auditDetail.getKeyValue();
                            stmt.bindLong(1, auditId);
                            stmt.bindLong(2, idAssetDetail.getAssetId());
                            stmt.bindLong(3, 1);
                            stmt.bindString(4, idAssetDetail.getKeyName());
                            stmt.bindString(5, idAssetDetail.getKeyValue());
                            stmt.bindLong(6, 4);
                            stmt.bindString(7, "false");
                            stmt.bindLong(8, idAssetDetail.getAuditAssetDetailId());
                            stmt.bindString(9, idAssetDetail.getColumnControlId());
                            // The main row takes isSync from isNew, while every detail row below
                            // always gets 1.
                            stmt.bindLong(10, isNew);
                            stmt.bindString(11, String.valueOf(4));
                            stmt.bindString(12, String.valueOf(maxIndex));
                            stmt.bindString(13, manualAuditKey);
                            if (asset != null) {
                                stmt.bindString(14, asset.getAssetCode() + "~~" + asset.getAssetName());
                                stmt.bindLong(15, 1);
                                stmt.bindString(16, asset.getAssetCode());
                                stmt.bindString(17, asset.getAssetName());
                            } else {
                                // With no Asset, the display name is the identifier value joined
                                // by "~~" to the first remaining entry's value, for example
                                // "A100~~Chair". barcodeSearch then receives the identifier value.
                                stmt.bindString(14, idAssetDetail.getKeyValue() + "~~" + assetDetailsList.get(0).getKeyValue());
                                stmt.bindLong(15, 1);
                                stmt.bindString(16, idAssetDetail.getKeyValue());
                                stmt.bindString(17, assetDetailsList.get(0).getKeyValue());
                            }
                            stmt.execute();
                            break;
                        }
                    }
                    // The remark entry has already produced the main row, so it is skipped here.
                    // Every other entry becomes its own row with an empty remark.
                    for (AuditDetail auditDetail : assetDetailsList) {
                        if (auditDetail.getKeyName().equalsIgnoreCase("remark")) {
                            continue;
                        }
                        stmt.bindLong(1, auditId);
                        stmt.bindLong(2, auditDetail.getAssetId());
                        stmt.bindLong(3, 1);
                        stmt.bindString(4, auditDetail.getKeyName());
                        stmt.bindString(5, auditDetail.getKeyValue());
                        stmt.bindLong(6, 4);
                        stmt.bindString(7, "false");
                        stmt.bindLong(8, auditDetail.getAuditAssetDetailId());
                        stmt.bindString(9, auditDetail.getColumnControlId());
                        stmt.bindLong(10, 1);
                        stmt.bindString(11, String.valueOf(4));
                        stmt.bindString(12, String.valueOf(maxIndex));
                        stmt.bindString(13, "");
                        if (asset != null) {
                            stmt.bindString(14, asset.getAssetCode() + "~~" + asset.getAssetName());
                            stmt.bindLong(15, 1);
                            stmt.bindString(16, asset.getAssetCode());
                            stmt.bindString(17, asset.getAssetName());
                        } else {
                            stmt.bindString(14, idAssetDetail.getKeyValue() + "~~" + assetDetailsList.get(0).getKeyValue());
                            stmt.bindLong(15, 1);
                            stmt.bindString(16, idAssetDetail.getKeyValue());
                            stmt.bindString(17, assetDetailsList.get(0).getKeyValue());
                        }
                        stmt.execute();
                    }

                    db.setTransactionSuccessful();
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    public synchronized int isAssetPresentInAuditTable(Asset asset, int auditId) {
        int isPresent = 100;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM auditDetailsByAuditId"
                            + " WHERE ( assetId = " + asset.getAssetId()
                            + " and auditId = " + auditId
                            + " )",
                    null);
            if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                return isPresent;
            }
            AuditDetail _auditDetail = getAuditDetailObject(cursor);
            if (_auditDetail.getAction().equalsIgnoreCase("")) {
                return 1;
            }
            // 100 means "no row or lookup failed" and 1 means "row present with an empty action".
            // Any other result is the stored action number. A non-numeric action throws, is
            // caught, and yields 100. Only the first matching row is read.
            isPresent = Integer.valueOf(_auditDetail.getAction()).intValue();
            return isPresent;
        } catch (Exception e) {
            e.printStackTrace();
            return isPresent;
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized int isAssetPresentInAuditTableBasedOnAssetCode(String assetCode, int auditId) {
        int isPresent = 100;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM auditDetailsByAuditId"
                            + " WHERE ( barcodeSearch = ?"
                            + " and auditId = " + auditId
                            + " )",
                    new String[]{assetCode.trim()});
            if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                return isPresent;
            }
            AuditDetail _auditDetail = getAuditDetailObject(cursor);
            if (_auditDetail.getAction().equalsIgnoreCase("")) {
                return 1;
            }
            isPresent = Integer.valueOf(_auditDetail.getAction()).intValue();
            return isPresent;
        } catch (Exception e) {
            e.printStackTrace();
            return isPresent;
        } finally {
            mSemaphore.release();
        }
    }

    public boolean isExistAssetCustom(int assetId) {
        // Starts as true, so a failed query reports the custom row as present. Only rows with
        // moduleMetaDataId=0 are counted.
        boolean retVal = true;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from viewAssetCustomField"
                            + " where viewAssetCustomField.assetId=" + assetId
                            + " and viewAssetCustomField.moduleMetaDataId=0"
                    , null);

            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    retVal = false;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return retVal;
    }

    public void insertCategoryCustom(final List<CategoryCustomListData> categoryCustomListData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (categoryCustomListData != null && categoryCustomListData.size() > 0) {

                // The delete runs only for a non-empty list, so an empty or null list keeps the
                // previous rows. Deletes and inserts are not wrapped in a transaction.
                db.execSQL("delete from categoryCustomTable");

                // One ContentValues is reused for every row. This works because each pass puts the
                // same full set of keys, so nothing from the previous row is left behind.
                ContentValues values = new ContentValues();
                for (CategoryCustomListData categoryCustomData : categoryCustomListData) {
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID, categoryCustomData.getModuleMetaDataId());
                    values.put("categoryId", categoryCustomData.getCategoryId());
                    values.put("keyName", categoryCustomData.getKeyName());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, categoryCustomData.getIsRequired());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_DATA_TYPE, categoryCustomData.getFieldDataType());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_PICKLIST, categoryCustomData.getPickList());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULENAME, categoryCustomData.getModuleName());
                    values.put(AssetAppDb.COL_ASSET_SECTION_SORT_ORDER, categoryCustomData.getSortOrder());
                    values.put(AssetAppDb.COL_ASSET_OWNER_SECTION_ID, categoryCustomData.getOwnerSectionId());
                    values.put(AssetAppDb.COL_ASSET_COLUMN_NAME, categoryCustomData.getColumnName());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, categoryCustomData.getWithCategory());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHSTATUS, categoryCustomData.getWithStatus());
                    db.insert("categoryCustomTable", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public void insertCategoryCustomData(final List<CategoryCustomData> categoryCustomDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (categoryCustomDataList != null && categoryCustomDataList.size() > 0) {
                db.execSQL("delete from categoryCustomDataTable");
                // Same reuse as above. Every key is rewritten on each pass.
                ContentValues values = new ContentValues();
                for (CategoryCustomData categoryCustomData : categoryCustomDataList) {
                    values.put("categoryId", categoryCustomData.getCategoryId());
                    values.put("sortOrder", categoryCustomData.getSortOrder());
                    values.put("columnName", categoryCustomData.getColumnName());
                    values.put("columnValue", categoryCustomData.getColumnValue());
                    values.put("columnNameDesc", categoryCustomData.getColumnNameDesc());
                    values.put("dataType", categoryCustomData.getDataType());
                    db.insert("categoryCustomDataTable", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public void insertStatusCustom(final List<StatusCustomListData> statusCustomListData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (statusCustomListData != null && statusCustomListData.size() > 0) {

                db.execSQL("delete from statusCustomTable");

                // Same reuse as above. Every key is rewritten on each pass.
                ContentValues values = new ContentValues();
                for (StatusCustomListData statusCustomData : statusCustomListData) {
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID, statusCustomData.getModuleMetaDataId());
                    values.put("statusId", statusCustomData.getStatusId());
                    values.put("keyName", statusCustomData.getKeyName());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, statusCustomData.getIsRequired());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_DATA_TYPE, statusCustomData.getFieldDataType());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_PICKLIST, statusCustomData.getPickList());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULENAME, statusCustomData.getModuleName());
                    values.put(AssetAppDb.COL_ASSET_SECTION_SORT_ORDER, statusCustomData.getSortOrder());
                    values.put(AssetAppDb.COL_ASSET_OWNER_SECTION_ID, statusCustomData.getOwnerSectionId());
                    values.put(AssetAppDb.COL_ASSET_COLUMN_NAME, statusCustomData.getColumnName());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, statusCustomData.getWithCategory());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHSTATUS, statusCustomData.getWithStatus());
                    db.insert("statusCustomTable", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public ArrayList<SectionFields> getCategoryCustomDataByOwnerSectionId(int sectionDataId, Asset asset) {

        ArrayList<SectionFields> customDataList = new ArrayList<>();
        String selectQuery = null;
        // Without an asset, fields for every category in the section are returned. With one, they
        // are limited to the asset's category.
        if (asset == null) {
            selectQuery = "select * from categoryCustomTable"
                    + " where categoryCustomTable.ownerSectionId=" + sectionDataId;
        } else {
            selectQuery = "select * from categoryCustomTable"
                    + " where categoryCustomTable.ownerSectionId=" + sectionDataId
                    + " and " + " " + "categoryCustomTable.categoryId=" + asset.getCategoryId();
        }
        Cursor cursor = getCursorBySqliteQuery(selectQuery);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    customDataList.add(getSectionFieldsForCustomByCursor(cursor, false));
                    while (cursor.moveToNext()) {
                        customDataList.add(getSectionFieldsForCustomByCursor(cursor, false));
                    }
                }
            }
        }
        return customDataList;
    }

    /**
     * Columns are read by position 0 to 11, so the table's column order must match the insert
     * order used in insertCategoryCustom and insertStatusCustom. Column 1 is read as statusId or
     * categoryId depending on isStatus.
     */
    private synchronized SectionFields getSectionFieldsForCustomByCursor(Cursor crs, boolean isStatus) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setModuleMetaDataId(crs.getInt(0));

        if (isStatus) {
            sectionFields.setStatusId(crs.getInt(1));
        } else {
            sectionFields.setCategoryId(crs.getInt(1));
        }

        sectionFields.setSectionFieldName(crs.getString(2));
        sectionFields.setRequired(crs.getInt(3));
        String dataType = crs.getString(4);
        sectionFields.setFieldDataType(dataType);
        sectionFields.setDataType(dataType);
        sectionFields.setCustomPickList(crs.getString(5));
        sectionFields.setModelName(crs.getString(6));
        sectionFields.setSortOrder(crs.getInt(7));
        sectionFields.setOwnerSectionId(crs.getInt(8));
        sectionFields.setSectionControlId(crs.getString(9));
        sectionFields.setWithCategory(crs.getInt(10));
        sectionFields.setWithStatus(crs.getInt(11));

        // These display properties are not stored and are always fixed here, including a maximum
        // length of 60.
        sectionFields.setIsView(1);
        sectionFields.setFieldStatus(1);
        sectionFields.setColumnType(1);
        sectionFields.setMaxLength(60);
        return sectionFields;
    }

}
