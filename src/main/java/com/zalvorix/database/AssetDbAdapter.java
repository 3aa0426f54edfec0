package com.zalvorix.database;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.assetfields.Section;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.ViewAssetCustom;
import com.zalvorix.models.category.Category;
import com.zalvorix.models.departmentwise.DepartmentWiseUser;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.notification.Notifications;
import com.zalvorix.models.translation.TranslationData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Singleton access layer over the app's SQLite database. A fair semaphore with one permit, held on
 * top of the method locks, serialises the bulk writers and readers that take it; insertData does
 * not take it.
 */
public class AssetDbAdapter {


    private Semaphore mSemaphore = new Semaphore(1, true);
    private static SQLiteDatabase writableDatabase;
    private static Context context;
    /**
     * These inner joins drop any viewAsset row whose location, category or status has no matching
     * row.
     */
    public static String assetCondition = " inner join location on  location.locationId=viewAsset.locationId inner join category on  category.categoryId=viewAsset.categoryId inner join status on status.statusId=viewAsset.statusId";
    private static AssetDbAdapter sInstance;
    ArrayList<Locaton> locatonArrayList = new ArrayList<>();
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    private ArrayList<Locaton> allLocationsForParents = new ArrayList<>();

    public static void initDatabase(Context mContext) {
        context = mContext;
    }

    private AssetDbAdapter(Context context) {
        AssetDbAdapter.context = context;
        getWritableDatabase();
    }

    /**
     * The context is used only when the instance is first created. Contexts passed on later calls
     * are ignored.
     */
    public static synchronized AssetDbAdapter getInstance(Context mContext) {
        if (sInstance == null) {
            sInstance = new AssetDbAdapter(mContext);
        }

        return sInstance;
    }

    /**
     * Opens the database once and caches it in a static field for every later caller. The context
     * must already be set by initDatabase or getInstance. If opening fails, the error is logged,
     * null is returned, and the next call tries again.
     */
    public static SQLiteDatabase getWritableDatabase() {

        try {
            if (writableDatabase == null) {
                writableDatabase = AssetAppDb.getInstance(context).getWritableDatabase();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return writableDatabase;
    }


    /**
     * Returns a fragment to append to an existing WHERE clause. It is " and viewAsset.vendorId=0 "
     * when ROLE_VENDOR_BIND is "1", and an empty string otherwise.
     */
    public static String getAssetsBindCondition(Context context) {

        String isVendorbind = getInstance(context).getAppSettingValueData("ROLE_VENDOR_BIND");
        String conditionString = "";
        if (isVendorbind.equals("1")) {

            conditionString = " and viewAsset.vendorId=" + 0 + " ";

        }

        return conditionString;
    }


    public synchronized void insertDepartmentWiseUser(List<DepartmentWiseUser> departmentWiseUserList) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            try {
                // The transaction is opened even for an empty list. With nothing marked
                // successful, ending it simply commits nothing.
                db.beginTransaction();
                if (departmentWiseUserList != null && departmentWiseUserList.size() > 0) {

                    // One ContentValues is reused for every row. Both keys are overwritten on each
                    // pass, so no clear is needed.
                    ContentValues initialValues = new ContentValues();
                    for (DepartmentWiseUser departmentWiseUser : departmentWiseUserList) {
                        initialValues.put("departmentUserId", departmentWiseUser.getUserId());
                        initialValues.put("departmentId", departmentWiseUser.getDepartmentId());
                        // A failing row is logged and skipped, so the remaining rows still commit
                        // with the transaction.
                        try {
                            db.insert("departmentWiseUser", null, initialValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    // Returns the insert row id, or the appId of the asset after a successful update
    public synchronized long insertData(String tableName, HashMap<String, Object> values, String primarykey, boolean isUpdate) {
        Cursor mcursor1 = null;
        long MID = 0;
        String value = null;
        SQLiteDatabase db;
        ContentValues initialValues;
        try {
            db = getWritableDatabase();
            if (values == null || values.size() <= 0) {
                return 0;
            }
            initialValues = new ContentValues();

            ArrayList<String> fieldNames = getColumnNames(tableName, false);

            Iterator iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String key = (String) pair.getKey();
                Object val = pair.getValue();

                if (fieldNames.contains(key)) {
                    if (val instanceof String) {
                        initialValues.put(key, (String) val);
                        if (key.equals(primarykey))
                            value = String.valueOf(val);
                    }
                    if (val instanceof Integer) {
                        initialValues.put(key, (Integer) val);
                        if (key.equals(primarykey))
                            value = String.valueOf(val);
                    }

                    if (val instanceof Float) {
                        initialValues.put(key, (Float) val);
                    }

                    if (val instanceof Long) {
                        initialValues.put(key, (Long) val);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the values returns 0.
            return MID;
        }
        try {
            String cursorString = "";
            String[] selectionArgs = null;

            // The lookup depends on the mode. An update checks that the assetId exists. An insert
            // checks for the assetCode, unless the code is empty, in which case no lookup runs at
            // all.
            if (isUpdate) {

                cursorString = "select asset.assetId" +
                        " from asset " +
                        "where asset.assetId=?";
                selectionArgs = new String[]{values.get("assetId") + ""};

            } else if (!values.get("assetCode").equals("")) {
                cursorString = "select asset.assetCode" +
                        " from asset " +
                        "where asset.assetCode=?";
                selectionArgs = new String[]{String.valueOf(values.get("assetCode"))};

            }
            if (!cursorString.equals(""))
                mcursor1 = db.rawQuery(cursorString, selectionArgs);

            // An insert happens here only when a lookup ran and matched nothing. With no lookup,
            // control falls to the else branch below.
            if (mcursor1 != null && mcursor1.getCount() == 0) {
                MID = db.insert(tableName, null, initialValues);
            } else {
                if (isUpdate) {


                    // update returns the number of rows changed. On exactly one, the result is
                    // replaced by that asset's appId: for example, one row updated with appId 57
                    // returns 57. Zero or several rows return the count as is.
                    MID = db.update(tableName, initialValues, AssetAppDb.COL_ASSET_ID + "=?", new String[]{values.get("assetId") + ""});
                    if (MID == 1) {

                        String selectQuery = "select asset.appId" +
                                " from asset " +
                                "where asset.assetId=?";

                        Cursor appIdCursor = db.rawQuery(selectQuery, new String[]{values.get("assetId") + ""});
                        if (appIdCursor != null && appIdCursor.getCount() > 0) {
                            appIdCursor.moveToFirst();
                            MID = appIdCursor.getInt(0);

                        }
                        appIdCursor.close();
                    }


                } else {
                    // This is reached by a non-update whose assetCode already exists or is empty.
                    // The insert is still attempted, and it returns the new row id or -1.
                    MID = db.insert(tableName, null, initialValues);
                }

            }
            if (mcursor1 != null) {
                mcursor1.close();
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                // On a constraint clash, update the row matched by the primary key instead
                if (ex instanceof SQLiteConstraintException) {
                    if (value != null) {
                        db.update(tableName, initialValues, primarykey + "=?", new String[]{value});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MID;


    }

    public synchronized List<String> getData(String tableName) {
        List<String> userNames = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(tableName, null, null, null, null, null, null);

            int columnCount = cursor.getColumnCount();
            // Starts at index 1, so the first column is never returned.
            for (int i = 1; i < columnCount; i++) {
                String name = cursor.getString(i);

                userNames.add(name);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userNames;
    }

    public synchronized List<Notifications> getAllNotifications() {
        List<Notifications> userNames = new ArrayList<>();
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();

            // Rows with order 0 are excluded, and the rest come back in ascending order. Columns
            // are read by position 0 to 4, so the table's column order must match these setters.
            // No rows gives an empty list.
            String selectTranslation = "select * from notification WHERE " + AssetAppDb.COL_ORDER_NOTIFICATION + " != 0"
                    + " order by " + AssetAppDb.COL_ORDER_NOTIFICATION + " ASC";

            Cursor cursor = db.rawQuery(selectTranslation, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Notifications notifications = new Notifications();
                    notifications.setKeyName(cursor.getString(0));
                    notifications.setKeyValue(cursor.getString(1));
                    notifications.setPageUrl(cursor.getString(2));
                    notifications.set_class(cursor.getString(3));
                    notifications.setColorCode(cursor.getString(4));
                    userNames.add(notifications);
                } while (cursor.moveToNext());


                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userNames;
    }

    public synchronized void insertTranslation(List<TranslationData> translationDataList) {

        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();

            if (translationDataList != null && translationDataList.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues initialValues = new ContentValues();
                    for (TranslationData translationData : translationDataList) {
                        initialValues.put(AssetAppDb.COL_APP_TRANSLATION_ID, translationData.getAppTranslationId());
                        initialValues.put(AssetAppDb.COL_lABLED_ID, translationData.getLableId());
                        initialValues.put(AssetAppDb.COL_lABLED_VALUE, translationData.getLabelValue());
                        try {
                            // dataMode 1 means a new row. Any other mode updates the row with the
                            // same appTranslationId.
                            if (translationData.getDataMode() == 1) {
                                db.insert("Translation", null, initialValues);
                            } else {
                                db.update("Translation", initialValues, AssetAppDb.COL_APP_TRANSLATION_ID + "=?", new String[]{(translationData.getAppTranslationId() + "")});
                            }
                        } catch (Exception e) {
                            // Clearing on failure is harmless here, because all three keys are put
                            // again at the top of the next pass.
                            initialValues.clear();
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

    public synchronized void insertAssetSection(List<Section> sectionList, boolean isHardCopy) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (sectionList != null && sectionList.size() > 0) {
                // The whole target table is wiped before the transaction begins. The delete
                // therefore stays in effect even if the inserts that follow are rolled back. An
                // empty or null list leaves the table untouched.
                if (isHardCopy) {
                    db.execSQL("delete from hardCopySection");
                } else
                    db.execSQL("delete from assetSection");

                try {
                    db.beginTransaction();
                    ContentValues initialValues = new ContentValues();
                    for (Section section : sectionList) {
                        initialValues.put("ownerSectionId", section.getOwnerSectionId());
                        initialValues.put("sectionName", section.getSectionName());
                        initialValues.put("sectionSortOrder", section.getSortOrder());
                        initialValues.put("sectionViewCount", section.getViewCount());
                        initialValues.put("sectionEditCount", section.getEditCount());
                        try {
                            if (isHardCopy)
                                db.insert("hardCopySection", null, initialValues);
                            else
                                db.insert("assetSection", null, initialValues);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // Clearing here keeps one section's values from leaking into the next row.
                        initialValues.clear();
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

    /**
     * Appends to assetSection without deleting existing rows first, unlike the flagged overload.
     */
    public synchronized void insertAssetSection(List<Section> sectionList) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (sectionList != null && sectionList.size() > 0) {
                try {
                    db.beginTransaction();
                    ContentValues initialValues = new ContentValues();
                    for (Section section : sectionList) {
                        initialValues.put("ownerSectionId", section.getOwnerSectionId());
                        initialValues.put("sectionName", section.getSectionName());
                        initialValues.put("sectionSortOrder", section.getSortOrder());
                        initialValues.put("sectionViewCount", section.getViewCount());
                        initialValues.put("sectionEditCount", section.getEditCount());
                        try {

                            db.insert("assetSection", null, initialValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        initialValues.clear();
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

    /**
     * Writes to the hard-copy or the regular fields table. Only the hard-copy table gets
     * isSelectedFields.
     */
    public synchronized void insertAssetSectionFields(List<SectionFields> sectionFieldsList, boolean isHardcopy) {
        String TABLENAME;

        if (isHardcopy)
            TABLENAME = "hardCopySectionFields";
        else
            TABLENAME = "assetSectionFields";

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (sectionFieldsList != null && sectionFieldsList.size() > 0) {

                ContentValues values = new ContentValues();

                try {
                    db.beginTransaction();
                    for (SectionFields sectionFields : sectionFieldsList) {
                        values.put("ownerSectionId", sectionFields.getOwnerSectionId());
                        values.put("columnControlId", sectionFields.getColumnControlId());
                        values.put("columnType", sectionFields.getColumnType());
                        values.put("sectionFieldName", sectionFields.getSectionFieldName());
                        values.put("sectionControlId", sectionFields.getSectionControlId());
                        values.put("dataType", sectionFields.getDataType());
                        values.put("required", sectionFields.getRequired());
                        values.put("alignment", sectionFields.getAlignment());
                        values.put("controlInLine", sectionFields.getControlInLine());
                        values.put("sortOrder", sectionFields.getSortOrder());
                        values.put("toolTip", sectionFields.getToolTip());
                        values.put("menuId", sectionFields.getMenuId());
                        values.put("modelName", sectionFields.getModelName());
                        values.put("isView", sectionFields.getIsView());
                        values.put("isAddUpdate", sectionFields.getIsAddUpdate());
                        values.put("fieldDataType", sectionFields.getFieldDataType());
                        values.put("statusType", sectionFields.getStatusType());
                        values.put(" moduleMetaDataId", sectionFields.getModuleMetaDataId());
                        values.put("fieldStatus", sectionFields.getFieldStatus());
                        values.put("maxLength", sectionFields.getMaxLength());
                        values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, sectionFields.getWithCategory());
                        values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHSTATUS, sectionFields.getWithStatus());
                        values.put("moduleId", sectionFields.getModuleId());
                        if (isHardcopy)
                            values.put("isSelectedFields", sectionFields.getIsSelectedFields());
                        try {
                            // Fields with columnControlId 0 are skipped entirely. Otherwise
                            // dataMode 1 inserts, and any other mode updates the row with the same
                            // columnControlId.
                            if (sectionFields.getColumnControlId() != 0) {
                                if (sectionFields.getDataMode() == 1) {
                                    db.insert(TABLENAME, null, values);
                                } else {
                                    db.update(TABLENAME, values, "columnControlId = ?", new String[]{String.valueOf(sectionFields.getColumnControlId())});
                                }
                            }
                        } catch (Exception e) {
                            values.clear();
                        }

                        values.clear();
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

    /**
     * Always inserts into assetSectionFields. There is no columnControlId filter, no dataMode
     * handling and no isSelectedFields column.
     */
    public synchronized void insertAssetSectionFields(List<SectionFields> sectionFieldsList) {

        try {

            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (sectionFieldsList != null && sectionFieldsList.size() > 0) {
                ContentValues values = new ContentValues();
                try {
                    db.beginTransaction();
                    for (SectionFields sectionFields : sectionFieldsList) {
                        values.put("ownerSectionId", sectionFields.getOwnerSectionId());
                        values.put("columnControlId", sectionFields.getColumnControlId());
                        values.put("columnType", sectionFields.getColumnType());
                        values.put("sectionFieldName", sectionFields.getSectionFieldName());
                        values.put("sectionControlId", sectionFields.getSectionControlId());
                        values.put("dataType", sectionFields.getDataType());
                        values.put("required", sectionFields.getRequired());
                        values.put("alignment", sectionFields.getAlignment());
                        values.put("controlInLine", sectionFields.getControlInLine());
                        values.put("sortOrder", sectionFields.getSortOrder());
                        values.put("toolTip", sectionFields.getToolTip());
                        values.put("menuId", sectionFields.getMenuId());
                        values.put("modelName", sectionFields.getModelName());
                        values.put("isView", sectionFields.getIsView());
                        values.put("isAddUpdate", sectionFields.getIsAddUpdate());
                        values.put("fieldDataType", sectionFields.getFieldDataType());
                        values.put("statusType", sectionFields.getStatusType());
                        values.put(" moduleMetaDataId", sectionFields.getModuleMetaDataId());
                        values.put("fieldStatus", sectionFields.getFieldStatus());
                        values.put("maxLength", sectionFields.getMaxLength());
                        values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, sectionFields.getWithCategory());
                        values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHSTATUS, sectionFields.getWithStatus());
                        values.put("moduleId", sectionFields.getModuleId());

                        try {
                            db.insert("assetSectionFields", null, values);
                        } catch (Exception e) {
                            values.clear();
                        }
                        values.clear();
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

    /**
     * When isAddUpdate is true, every row is inserted. Otherwise dataMode 1 inserts, and any other
     * mode updates the row that matches both moduleMetaDataId and assetId.
     */
    public synchronized void insertAssetCustomViews(List<ViewAssetCustom> viewAssetCustomList, boolean isAddUpdate) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            if (viewAssetCustomList != null && viewAssetCustomList.size() > 0) {
                ContentValues values = new ContentValues();
                try {
                    db.beginTransaction();
                    // There is no per-row catch in this loop. An exception skips
                    // setTransactionSuccessful, so the whole batch is rolled back.
                    for (ViewAssetCustom viewAssets : viewAssetCustomList) {
                        values.put("keyName", viewAssets.getKeyName());
                        values.put("keyValue", viewAssets.getKeyValue());
                        values.put("assetId", viewAssets.getAssetId());
                        values.put("moduleMetaDataId", viewAssets.getModuleMetaDataId());
                        values.put("moduleMetaDataValueId", viewAssets.getModuleMetaDataValueId());
                        if (!isAddUpdate) {
                            if (viewAssets.getDataMode() == 1) {
                                db.insert("viewAssetCustomField", null, values);
                            } else {
                                db.update("viewAssetCustomField", values, "moduleMetaDataId=? and assetId=?", new String[]{viewAssets.getModuleMetaDataId() + "", viewAssets.getAssetId() + ""});
                            }
                        } else {
                            db.insert("viewAssetCustomField", null, values);
                        }

                        // Clearing here stops the previous row's values from carrying into the
                        // next one.
                        values.clear();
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


}
