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
import android.util.Log;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.AppUtil;
import com.google.gson.Gson;
import android.database.sqlite.SQLiteStatement;
import com.zalvorix.models.RoleStatus.StatusMappingData;
import com.zalvorix.models.RoleStatus.StatusRoleData;
import com.zalvorix.models.RoleVendor.VendorRoleData;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.allotedUser.RoleLocation;
import com.zalvorix.models.assetview.AssetImage;
import com.zalvorix.models.errormassge.ErrorMassage;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import simplifii.framework.utility.Preferences;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.searchType.SearchTypedata;
import com.zalvorix.models.vendor.VendorListCustom;
import android.database.SQLException;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.pendingActivity.ServiceType;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import java.util.Arrays;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;
import com.zalvorix.models.locationwise.LocationWiseUser;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import simplifii.framework.utility.Util;
import com.zalvorix.models.addasset.AddSuccess;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.deletetrackingdata.TrackingData;
import com.zalvorix.models.failedtransaction.TransactionData;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.auditAsset.AuditDetail;
import java.util.Collections;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingTicket.TicketTypeData;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.models.pendingTicket.PriorityCategoryData;
import com.zalvorix.models.pendingTicket.PriorityLocationData;
import com.zalvorix.models.pendingTicket.UserGroupMappingCategoryData;
import com.zalvorix.models.pendingTicket.UserGroupMappingLocationData;
import com.zalvorix.models.pendingTicket.UserGroupMappingRoleData;
import com.zalvorix.models.pendingTicket.UserGroupMappingTicketTypeData;
import com.zalvorix.models.permission.PermissionMenu;
import android.app.Activity;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.TextUtils;
import com.zalvorix.models.FilterModel;
import java.util.concurrent.CopyOnWriteArrayList;
import simplifii.framework.ListAdapters.CustomListAdapter;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import com.zalvorix.models.auditAsset.AuditDetailsData;
import com.zalvorix.models.pendingTicket.TicketTypeMappingData;
import com.zalvorix.models.AppSettingData;
import com.zalvorix.models.category.CategoryCustomData;
import com.zalvorix.models.category.CategoryCustomListData;
import com.zalvorix.models.status.StatusCustomListData;
import com.zalvorix.models.Brand.BrandData;
import com.zalvorix.models.LoginUrl;
import com.zalvorix.models.Model.ModelData;
import com.zalvorix.models.pendingTicket.ActivityTypeMappingListData;
import com.zalvorix.models.pendingTicket.PriorityTicketTypeMappingData;
import com.zalvorix.models.reason.ReasonData;
import com.zalvorix.models.validateSAML.ValidateSAML;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestStatusModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.models.pendingTicket.TicketTypeReasonMappingData;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabMappingModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabModel;
import com.zalvorix.models.catalog.Catalog;
import com.zalvorix.models.unit.Unit;
import com.zalvorix.models.AssetSave;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.Custom;
import com.zalvorix.models.LinkedAsset;
import com.zalvorix.models.errormassge.ErrorLog;

/**
 * Singleton access layer over the app's SQLite database. A fair semaphore with one permit, held on
 * top of the method locks, serialises the bulk writers and readers that take it; insertData does
 * not take it.
 *
 * Writes server-fetched master and custom-field data into the local SQLite tables. A row's
 * dataMode of 1 means insert and any other value means update by the row's id.
 *
 * Read-only lookups over the local asset tables. Every public method holds the one permit of
 * mSemaphore for its whole query and gives it back in finally, so an early return on an empty
 * cursor still releases it.
 *
 * Reads and refreshes the local lookup tables. Each public accessor serialises access through both
 * the object monitor and mSemaphore, catches and logs any exception, and returns whatever was
 * built so far.
 *
 * Local SQLite access for lookup tables and assets. Every public method is synchronized, and most
 * also hold mSemaphore. Failures are printed and the method returns an empty list or a default
 * object instead of throwing.
 *
 * This class is the central point which has to be used to add/fetch/update the
 * database entries. Access is serialized through a fair semaphore.
 *
 * Local SQLite access for lookup tables such as assignee, priority, activity type, ticket type and
 * item. Every public method takes the single permit of mSemaphore, so only one of these operations
 * on an instance touches the database at a time.
 *
 * Every public method is synchronized and also holds mSemaphore for the whole database call. The
 * permit is released in each method's finally block, so an exception inside a query does not leave
 * the permit held.
 *
 * Reads and writes asset, audit and sync-parameter tables. Every public method is synchronized and
 * also holds mSemaphore while it works. Failures are printed and turned into an empty or default
 * result rather than thrown.
 *
 * Data access for asset, hard copy request, ticket type and purchase request tables. Each public
 * method holds mSemaphore while it touches the database.
 *
 * Every public method is synchronized and also holds mSemaphore for its whole body. Errors are
 * printed, not rethrown, so callers get an empty list, 0, null or false instead of an exception.
 *
 * Every instance method is synchronized, and most also take the single semaphore, so calls on one
 * instance run one at a time. The static lookup takes neither.
 */
public class AssetDbAdapter {


    /**
     * One permit with fair ordering, so writers that block on it are served in arrival order.
     * Every public writer takes it before touching the database and releases it in finally.
     *
     * A single fair permit allows only one database operation at a time. It is not reentrant: a
     * method holding it must release it before calling another method that acquires it.
     *
     * One permit with fair ordering. The semaphore is not reentrant: code that already holds the
     * permit must not acquire it again, or the thread blocks forever. That is why getCount takes
     * an acquireState flag.
     *
     * One permit with fair ordering, so waiting threads get the database in arrival order. Every
     * method that acquires it releases it in finally, so each acquire must be matched by exactly
     * one release.
     *
	 * Fair single-permit semaphore: one holder at a time, granted in request order. Each method
	 * that acquires it releases it in finally.
     *
     * One fair permit guards the database work. Semaphore is not reentrant, so a method that
     * already holds the permit must call helpers with isSemaphoreAcquired false, or the second
     * acquire blocks forever.
     *
	 * One permit with fair ordering, so waiting callers get the database in arrival order. Every
	 * public method takes the permit before touching the database and releases it in finally.
     *
     * One permit, and fair, so waiting callers get the database in the order they asked for it.
     *
     * One permit with fair ordering, so waiting callers get the database in the order they asked
     * for it.
     *
     * Every public method takes this single fair permit before touching the database and returns
     * it in a finally block, so database work from these methods runs one call at a time in
     * arrival order.
     *
     * A single permit with fair ordering, so only one thread at a time uses the database through
     * this adapter. Acquire it at most once per call, because it is not reentrant.
     *
     * The single fair permit serialises every database method on this instance. Each method
     * acquires it before touching the database and releases it in finally, including on early
     * return.
     *
     * A fair semaphore with one permit: the methods that acquire it run one at a time, in arrival
     * order. Some methods are also synchronized, which adds a monitor lock on top of the permit.
     *
     * A fair semaphore with one permit lets only one method of this instance use the database at a
     * time, and waiting callers go in arrival order. It is not reentrant, so a method that already
     * holds it must not call another method that acquires it again. Calls on separate instances do
     * not wait for each other.
     *
     * A single fair permit: one holder at a time, waiters served in arrival order. Every method
     * releases it in finally, including on early return.
     *
     * One permit, fair, so waiting callers get it in arrival order. Each method that acquires it
     * releases it in its finally block.
     *
	 * Fair single-permit semaphore: methods that acquire it run one at a time in arrival order, in
	 * addition to the per-instance lock that synchronized methods take. insetErrorLog is not
	 * synchronized and relies on this permit alone to be serialized with the others.
     */
    private Semaphore mSemaphore = new Semaphore(1, true); // locking object
    /**
     * Local variables of the same name inside the write methods hide this field.
     */
    private static SQLiteDatabase writableDatabase; // database handle
    private static Context context;
    /**
     * These inner joins drop any viewAsset row whose location, category or status has no matching
     * row.
     *
     * Shared join clause, written to follow "from viewAsset". Because the joins are inner joins,
     * an asset whose locationId, categoryId or statusId has no matching row is left out of any
     * query that uses it.
     */
    public static String assetCondition = " inner join location on  location.locationId=viewAsset.locationId inner join category on  category.categoryId=viewAsset.categoryId inner join status on status.statusId=viewAsset.statusId";
    private static AssetDbAdapter sInstance;
    /**
     * Filled only by getLocationByIdForHierarchy, which appends and never clears it. Entries from
     * earlier calls on the same adapter stay ahead of new ones, and callers get this same list
     * object back.
     */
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



    public synchronized void insertAssetCustomViewsVersion1(List<Map<String,String>> lstAssetCustomViewVersion1s, boolean isBaseCustom){
        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            if(lstAssetCustomViewVersion1s!=null && lstAssetCustomViewVersion1s.size()>0) {
                try {

                    dbWrite.beginTransaction();


                    for (Map<String, String> mapCustomAssetData : lstAssetCustomViewVersion1s) {

                        Map<String, String> data = new HashMap<>();

                        String assetID = "";
                        String dataMode = "";

                        for (Map.Entry<String, String> entry : mapCustomAssetData.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();

                            // Keys are matched ignoring case. assetId and dataMode are pulled out
                            // and every other key becomes a column. If dataMode is absent it stays
                            // "", which takes the update path. If assetId is absent the update
                            // matches assetId="".
                            if (key.equalsIgnoreCase("assetId"))
                                assetID = value;
                            else if (key.equalsIgnoreCase("dataMode"))
                                dataMode = value;
                            else
                                data.put(key, value);
                        }
                        try {
                            // Base custom rows are always inserted into viewAssetCustomField
                            // whatever their dataMode. Only non-base rows use the insert/update
                            // split.
                            if (!isBaseCustom) {

                                // dataMode "1" marks a new row, anything else an update
                                if (dataMode.equalsIgnoreCase("1")) {
                                    dbWrite.insert("viewAssetCustomFieldVersion1", null, getContentProviderForAssetCustom(assetID, data, "assetId"));
                                } else {
                                    dbWrite.update("viewAssetCustomFieldVersion1", getContentProviderForAssetCustom(assetID, data, "assetId"), "assetId=?", new String[]{"" + assetID});
                                }

                            } else {

                                dbWrite.insert("viewAssetCustomField", null, getContentProviderForAssetCustom(assetID, data, "assetId"));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.showSystemMessge("Size : " + data.size());
                    }

                    dbWrite.setTransactionSuccessful();

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // If the loop finished, setTransactionSuccessful was called and endTransaction
                    // commits. If anything escaped the loop, the whole batch rolls back.
                    dbWrite.endTransaction();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertHardCopyCustoms(List<Map<String,String>> lstHardCopyCustomViewVersion1s){
        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            if(lstHardCopyCustomViewVersion1s!=null && lstHardCopyCustomViewVersion1s.size()>0){

                try {
                    dbWrite.beginTransaction();
                    for(Map<String,String> mapCustomAssetData: lstHardCopyCustomViewVersion1s){

                        Map<String,String> data = new HashMap<>();

                        String hardCopyRequestId = "";
                        String dataMode = "";

                        for(Map.Entry<String, String> entry : mapCustomAssetData.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();

                            System.out.println("Key : " + key + " .... Value : " + value);

                            // Same split as the asset variant, keyed on hardCopyRequestId. There
                            // is no base/version split, and rows always go to hardCopyCustoms.
                            if(key.equalsIgnoreCase("hardCopyRequestId"))
                                hardCopyRequestId = value;
                            else if(key.equalsIgnoreCase("dataMode"))
                                dataMode = value;
                            else
                                data.put(key,value);
                        }
                        try {
                            if (dataMode.equalsIgnoreCase("1")) {
                                dbWrite.insert("hardCopyCustoms", null, getContentProviderForAssetCustom(hardCopyRequestId, data, "hardCopyRequestId"));
                            } else {
                                dbWrite.update("hardCopyCustoms", getContentProviderForAssetCustom(hardCopyRequestId, data, "hardCopyRequestId"), "hardCopyRequestId=?", new String[]{"" + hardCopyRequestId});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.showSystemMessge("Size : " + data.size());

                    }
                dbWrite.setTransactionSuccessful();

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Commits only when the loop reached setTransactionSuccessful; otherwise every
                    // row of this batch is rolled back.
                    dbWrite.endTransaction();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    /**
     * The id column goes in first and the remaining map entries follow. Callers have already
     * removed the id key from data, so the loop cannot overwrite it.
     */
    private ContentValues getContentProviderForAssetCustom(String assetID, Map<String, String> data, String columnName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(columnName, assetID);

        for (Map.Entry<String, String> entry : data.entrySet()) {
            contentValues.put(entry.getKey(), entry.getValue());
        }
        return contentValues;
    }

    private ContentValues getContentProviderForVendorCustom(String assetID, Map<String, String> data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("vendorId", assetID);

        for (Map.Entry<String, String> entry : data.entrySet()) {
            contentValues.put("retailerSifyId", entry.getValue());
        }
        return contentValues;
    }

    public synchronized void insertAssetCustomViewsCreate(List<ViewAssetCustomCreate> lstAssetCustomViewsCreates){

        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            // There is no transaction here, so each insert or update commits on its own. A failing
            // row is logged and skipped while earlier rows stay written.
            if(lstAssetCustomViewsCreates!=null && lstAssetCustomViewsCreates.size()>0) {
                for (ViewAssetCustomCreate viewAssetCustomCreate : lstAssetCustomViewsCreates) {

                    Log.d("ForLoopCustomData",new Gson().toJson(viewAssetCustomCreate));


                    ContentValues contentValues = new ContentValues();


                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, viewAssetCustomCreate.getDataMode());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULEMETADATA, viewAssetCustomCreate.getModuleMetaData());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYNAME, viewAssetCustomCreate.getKeyName());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, viewAssetCustomCreate.getIsRequired());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_FIELDTYPE, viewAssetCustomCreate.getFieldType());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_PICKLIST, viewAssetCustomCreate.getPickList());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULENAME, viewAssetCustomCreate.getModuleName());
                    contentValues.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID, viewAssetCustomCreate.getColumnControlId());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID, viewAssetCustomCreate.getModuleMetaDataId());
                    contentValues.put(AssetAppDb.COL_STATUS, viewAssetCustomCreate.getStatus());
                    contentValues.put("isFilter", viewAssetCustomCreate.getIsFilter());
                    contentValues.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID, viewAssetCustomCreate.getSectionControlId());
                    contentValues.put(AssetAppDb.COL_IS_SHOWN_ON_TRANSFER, viewAssetCustomCreate.getIsShownOnTransfer());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_PR,viewAssetCustomCreate.getPurchaseRequisitionType());
                    contentValues.put(AssetAppDb.COL_FILE_REFERENCE_CODE,viewAssetCustomCreate.getFileReferenceCode());

                    try {
                        if (viewAssetCustomCreate.getDataMode() == 1) {
                            Log.d("BeforeInsertCustomData",contentValues.toString());
                            dbWrite.insert("viewAssetCustomFieldCreate",null,contentValues);
                            Log.d("AfterInsertCustomData1",contentValues.toString());
                        }
                        else {
                            // Updates are keyed by column control id, which this row also writes,
                            // so the id in the row and in the where clause are the same value.
                            dbWrite.update("viewAssetCustomFieldCreate", contentValues, AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID + "=?", new String[]{"" + viewAssetCustomCreate.getColumnControlId()});
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    /**
     * Every row is inserted regardless of its dataMode, and all rows in the batch get the same
     * auditId and isSync.
     */
    public synchronized void insertAuditCustomViewsCreate(List<ViewAssetCustomCreate> lstAssetCustomViewsCreates,int auditId,int isSync){

        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            if(lstAssetCustomViewsCreates!=null && lstAssetCustomViewsCreates.size()>0) {
                for (ViewAssetCustomCreate viewAssetCustomCreate : lstAssetCustomViewsCreates) {
                    ContentValues contentValues = new ContentValues();

                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, viewAssetCustomCreate.getDataMode());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULEMETADATA, viewAssetCustomCreate.getModuleMetaData());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYNAME, viewAssetCustomCreate.getKeyName());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYVALUE, viewAssetCustomCreate.getKeyValue());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_ISREQUIRED, viewAssetCustomCreate.getIsRequired());
                    contentValues.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID, viewAssetCustomCreate.getColumnControlId());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_FIELDTYPE, viewAssetCustomCreate.getFieldType());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_PICKLIST, viewAssetCustomCreate.getPickList());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULENAME, viewAssetCustomCreate.getModuleName());
                    contentValues.put(AssetAppDb.COL_STATUS, viewAssetCustomCreate.getStatus());
                    contentValues.put("auditAssetDetailId", viewAssetCustomCreate.getAuditAssetDetailId());
                    contentValues.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID, viewAssetCustomCreate.getModuleMetaDataId());
                    contentValues.put(AssetAppDb.COL_IS_SYNC, isSync);
                    contentValues.put("auditId", auditId);


                    try {
                          dbWrite.insert("auditCustomField",null,contentValues);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    /**
     * Reads by position: the cursor must select owner section id, name, sort order, view count and
     * edit count in exactly this order.
     */
    public static Section getSectionFromCursor(Cursor cursor){
        Section section=new Section();
        section.setOwnerSectionId(cursor.getInt(0));
        section.setSectionName(cursor.getString(1));
        section.setSortOrder(cursor.getInt(2));
        section.setViewCount(cursor.getInt(3));
        section.setEditCount(cursor.getInt(4));
        return section;
    }

    /**
     * Reads columns 0 to 21 by position, so the query feeding this cursor must select these 22
     * fields in this order.
     */
    public static SectionFields getSectionFieldsFromCursor(Cursor cursor){
        SectionFields sectionFields=new SectionFields();
        sectionFields.setOwnerSectionId(cursor.getInt(0));
        sectionFields.setColumnControlId(cursor.getInt(1));
        sectionFields.setColumnType(cursor.getInt(2));
        sectionFields.setSectionFieldName(cursor.getString(3));
        sectionFields.setSectionControlId(cursor.getString(4));
        sectionFields.setDataType(cursor.getString(5));
        sectionFields.setRequired(cursor.getInt(6));
        sectionFields.setStatusType(cursor.getInt(7));
        sectionFields.setAlignment(cursor.getString(8));
        sectionFields.setControlInLine(cursor.getInt(9));
        sectionFields.setSortOrder(cursor.getInt(10));
        sectionFields.setToolTip(cursor.getString(11));
        sectionFields.setMenuId(cursor.getInt(12));
        sectionFields.setModelName(cursor.getString(13));
        sectionFields.setIsView(cursor.getInt(14));
        sectionFields.setIsAddUpdate(cursor.getInt(15));
        sectionFields.setFieldDataType(cursor.getString(16));
        sectionFields.setModuleMetaDataId(cursor.getInt(17));
        sectionFields.setFieldStatus(cursor.getInt(18));
        sectionFields.setMaxLength(cursor.getInt(19));
        sectionFields.setWithCategory(cursor.getInt(20));
        sectionFields.setWithStatus(cursor.getInt(21));

        return sectionFields;
    }

    public synchronized void insertDepartment(List<Department> lstDepartments){
        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            if(lstDepartments!=null && lstDepartments.size()>0){

                // One ContentValues is reused for every department. It is not cleared, but each
                // row sets the same three keys, so no value leaks from the previous row.
                ContentValues contentValues=new ContentValues();

                for(Department department: lstDepartments){

                    contentValues.put("departmentId",department.getDepartmentId());
                    contentValues.put("departmentName",department.getDepartmentName());
                    contentValues.put("status",department.getStatus());

                    try{
                        if(department.getDataMode()==1){
                            dbWrite.insert("department",null,contentValues);
                        }else{
                            dbWrite.update("department",contentValues,"departmentId=?",new String[]{""+department.getDepartmentId()});
                        }

                    }catch (Exception e){

                        dbWrite.update("department",contentValues,"departmentId=?",new String[]{""+department.getDepartmentId()});

                    }

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }


    public synchronized void insertCondition(List<Condition> listCondition){
        try{
            mSemaphore.acquire();
            SQLiteDatabase _DB=getWritableDatabase();
            if(listCondition!=null && listCondition.size()>0){

                ContentValues contentValues=new ContentValues();
                try {
                    // An exception escaping the loop skips setTransactionSuccessful, so the
                    // finally block rolls back the whole batch before the outer catch logs it.
                    _DB.beginTransaction();

                    for(Condition condition:listCondition){
                        contentValues.put("conditionId",condition.getConditionId());
                        contentValues.put("conditionName",condition.getConditionName());
                        contentValues.put("status",condition.getStatus());

                        try{
                            if(condition.getDataMode()==1){
                                _DB.insert("condition",null,contentValues);
                            }else{
                                _DB.update("condition",contentValues,"conditionId=?",new String[]{""+condition.getConditionId()});
                            }
                        }catch (Exception e){
                            contentValues.clear();
                        }

                        // Cleared after each row so the reused ContentValues starts empty for the
                        // next condition.
                        contentValues.clear();
                    }

                    _DB.setTransactionSuccessful();
                }finally {
                    _DB.endTransaction();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertStatus(List<Status> listStatus){
        try{
            mSemaphore.acquire();
            SQLiteDatabase _DB=getWritableDatabase();
            if(listStatus!=null && listStatus.size()>0){
                ContentValues contentValues=new ContentValues();
                // The write is not wrapped per row and there is no transaction. The first failing
                // write ends the loop and leaves earlier statuses written.
                for(Status status:listStatus){

                    contentValues.put("statusId",status.getStatusId());
                    contentValues.put("statusName",status.getStatusName());
                    contentValues.put("status",status.getStatus());
                    contentValues.put("statusTypeId",status.getStatusTypeId());
                    contentValues.put("defaultSelected",status.getDefaultSelected());
                    if(status.getDataMode()==1){
                        _DB.insert("status",null,contentValues);
                    }else{
                        _DB.update("status",contentValues,"statusId=?",new String[]{""+status.getStatusId()});
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    public synchronized boolean insertVendorListCustom(List<Map<String,String>> lstVendorListCustom, boolean isVendorList){
        try {

            // the semaphore is only taken when called as a vendor list
            if(isVendorList)
                mSemaphore.acquire();

            SQLiteDatabase dbWrite=getWritableDatabase();


            // The list is not null-checked. A null list throws here and ends in the outer catch,
            // which returns without writing anything.
            for(Map<String,String> mapCustomVendorData: lstVendorListCustom){

                Map<String,String> data = new HashMap<>();

                String vendorId = "";
                String dataMode = "";

                for(Map.Entry<String, String> entry : mapCustomVendorData.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if(key.equalsIgnoreCase("vendorId"))
                        vendorId = value;
                    else if(key.equalsIgnoreCase("dataMode"))
                        dataMode = value;
                    else
                        data.put(key,value);
                }
                try {
                    if (dataMode.equalsIgnoreCase("1")) {
                        dbWrite.insert("vendorListCustomVersion1", null, getContentProviderForVendorCustom(vendorId, data));
                    } else {
                        dbWrite.update("vendorListCustomVersion1", getContentProviderForVendorCustom(vendorId, data), "assetId=?", new String[]{"" + vendorId});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(isVendorList)
                mSemaphore.release();
        }

        return false;
    }

    public synchronized void insertVendor(List<Vendor> listVendor){
        try {
            mSemaphore.acquire();
            SQLiteDatabase dbWrite=getWritableDatabase();

            if(listVendor!=null && listVendor.size()>0){

                ContentValues contentValues=new ContentValues();

                for(Vendor vendor:listVendor){
                    contentValues.put("vendorId",vendor.getVendorId());
                    contentValues.put("vendorName",vendor.getVendorName());
                    contentValues.put("isCustumer",vendor.getIsCustumer());
                    contentValues.put("status",vendor.getStatus());
                    contentValues.put("locationId",vendor.getLocationId());
                    contentValues.put("locationCode",vendor.getLocationCode());
                    contentValues.put("locationName",vendor.getLocationName());
                    contentValues.put("contactNo",vendor.getContactNo());
                    contentValues.put("vendorAddress",vendor.getVenderAddress());
                    contentValues.put("vendorCode",vendor.getVendorCode());
                    contentValues.put("colorCode",vendor.getColorCode());
                    contentValues.put("reasonId",vendor.getReasonId());
                    contentValues.put("reason",vendor.getReason());
                    contentValues.put("comment",vendor.getComment());
                    contentValues.put("vendorStatus",vendor.getVendorStatus());
                    contentValues.put("vendorDate",vendor.getVendorDate());
                    contentValues.put("assetDate",vendor.getAssetDate());
                    contentValues.put("assetCreatedDate",vendor.getAssetCreatedDate());
                    contentValues.put("contactPerson",vendor.getContactPerson());
                    contentValues.put("vendorAddress2",vendor.getVendorAddress2());
                    contentValues.put("city",vendor.getCity());


                    // Only updates are guarded per row. An exception from an insert ends the loop
                    // through the outer catch, and vendors after it are skipped.
                    if(vendor.getDataMode()==1){
                        dbWrite.insert("vendor",null,contentValues);
                    }else{
                        try {
                            dbWrite.update("vendor", contentValues, "vendorId=?", new String[]{"" + vendor.getVendorId()});
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }
    }

    public synchronized int getModuleMetaDataId(String columnControlId, Context context) {
        try {
            try {
                // An interrupted acquire returns 0 straight away, but the outer finally still runs
                // release.
                mSemaphore.acquire();
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }

            int moduleMetaDataId=0;

            SQLiteDatabase sqLiteDatabase=getWritableDatabase();
            Cursor cursor=sqLiteDatabase.query("viewAssetCustomFieldCreate",null,AssetAppDb.COL_CONTROL_ID+"=?",new String[]{""+columnControlId},null,null,null);
            if(cursor.moveToFirst()){
                // Index 9 is positional in a query that selects every column, so it depends on the
                // column order of viewAssetCustomFieldCreate. Adding or reordering columns in that
                // table changes which value this returns.
                moduleMetaDataId=cursor.getInt(9);
                cursor.close();

                return  moduleMetaDataId;

            }
            cursor.close();

        }catch (Exception e){
            // a failed lookup falls back to 0
        }finally {
            mSemaphore.release();
        }
        // Zero means "not found". A missing row, an interrupted acquire and any query failure all
        // give 0, so callers cannot tell them apart.
        return 0;
    }


    public synchronized void insertRoleVendor(List<VendorRoleData> list) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (list != null && list.size() > 0) {
                // One ContentValues is reused for all rows. Every key is put on every iteration,
                // so no value leaks from the previous row.
                ContentValues cv = new ContentValues();
                for (VendorRoleData assetView : list) {
                    cv.put("vendorId", assetView.getVendorId());
                    cv.put("roleVendorId", assetView.getRoleVendorId());
                    cv.put("status", assetView.getStatus());

                    // data mode 1 means a new row, anything else updates the existing one
                    if (assetView.getDataMode() == 1) {
                        database.insert("roleVendor", null, cv);
                    } else {
                        String strFilter = "roleVendorId=?";
                        // The update matches on roleVendorId. If no row has that id, nothing is
                        // written and no error is raised.
                        database.update("roleVendor", cv, strFilter, new String[]{assetView.getRoleVendorId() + ""});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
    }

    // insert allotedUser data

    public synchronized void insertAllotedUser(List<AllottedUser> allottedUserList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            if (allottedUserList != null && allottedUserList.size() > 0) {
                // One compiled statement is reused for every row. clearBindings after each execute
                // keeps one row's values from carrying into the next.
                SQLiteStatement stmt = database.compileStatement("INSERT INTO allotUser ( allotedUserId , allotedUserName , email , status , allotUserTypeId ,  roleId) VALUES (?, ? , ? , ? , ? , ?)");
                try {
                    for (AllottedUser user : allottedUserList) {
                        stmt.bindLong(1, user.getAllotedUserId());
                        // bindString throws on a null argument. A null name or email therefore
                        // ends the loop, and the whole batch rolls back.
                        stmt.bindString(2, user.getAllotedUserName());
                        stmt.bindString(3, user.getEmail());
                        stmt.bindLong(4, user.getStatus());
                        stmt.bindLong(5, user.getUserTypeId());
                        stmt.bindLong(6, user.getRoleId());
                        stmt.execute();
                        stmt.clearBindings();

                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The transaction ends without being marked successful, so every row inserted
                    // in this batch rolls back.
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();

        }
    }

    // insert role location data
    public synchronized void insertRoleLocations(List<RoleLocation> roleList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            if (roleList != null && roleList.size() > 0) {
                SQLiteStatement stmt = database.compileStatement("INSERT INTO roleLocation ( locationId , roleId) VALUES (?, ?)");
                try {
                    for (RoleLocation roleLocation : roleList) {
                        stmt.bindLong(1, roleLocation.getLocationId());
                        stmt.bindLong(2, roleLocation.getRoleId());
                        stmt.execute();
                        stmt.clearBindings();

                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The transaction ends without being marked successful, so every roleLocation
                    // row from this call rolls back.
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();

        }
    }


    // insert Location of asset data
    public synchronized void insertLocation(List<Locaton> locationList) {
        try {
            mSemaphore.acquire();
            if (locationList != null && locationList.size() > 0) {
                SQLiteDatabase database = getWritableDatabase();
                ContentValues values = new ContentValues();
                // This runs before beginTransaction, so tempLocation is emptied even if a later
                // step fails and rolls back.
                database.execSQL("delete from tempLocation");
                database.beginTransaction();
                try {
                    for (Locaton locaton : locationList) {
                        values.put("locationId", locaton.getLocationId());
                        values.put("locationName", locaton.getLocationName());
                        values.put("description", locaton.getDescription());
                        values.put("parentLocation", locaton.getParentLocation());
                        values.put("parentLocationId", locaton.getParentLocationId());
                        values.put("status", locaton.getStatus());
                        values.put("dataMode", locaton.getDataMode());
                        values.put("level", locaton.getLevel());
                        values.put("childCount", locaton.getChildCount());
                        values.put("latitude", locaton.getLatitude());
                        values.put("longitude", locaton.getLongitude());
                        values.put("isInventory", locaton.getIsInventory());


                        try {

                            if (locaton.getDataMode() == 1) {
                                database.insert("tempLocation", null, values);
                            } else {
                                String strFilter = "locationId=?";
                                // The update matches on locationId within tempLocation only.
                                database.update("tempLocation", values, strFilter, new String[]{locaton.getLocationId() + ""});
                            }
                        } catch (Exception e) {
                            String strFilter = "locationId=?";
                            database.update("tempLocation", values, strFilter, new String[]{locaton.getLocationId() + ""});
                            // On the normal path the reused values are not cleared. That is
                            // harmless because every iteration puts all twelve keys again.
                            values.clear();
                        }
                    }
                    // The delete and the copy into location still run before endTransaction in the
                    // finally block. They therefore commit together with the tempLocation writes,
                    // and location is never left empty between them.
                    database.setTransactionSuccessful();
                    // replace the live location table with the freshly filled temp table
                    AssetAppDb.updateTableQuery(database, "delete from  location");
                    // SELECT * copies columns by position, so location and tempLocation must have
                    // the same columns in the same order.
                    AssetAppDb.updateTableQuery(database, "INSERT INTO location SELECT * FROM tempLocation");
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
    }

    public synchronized void insertAssetImage(List<AssetImage> list) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (list != null && list.size() > 0) {
                // One ContentValues is reused for all rows. All three keys are put on every
                // iteration, so no stale value carries over.
                ContentValues cv = new ContentValues();
                for (AssetImage assetView : list) {
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_ID, assetView.getAssetId());
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_URL, assetView.getImage());
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_BASE_64, assetView.getAssetImageUrl());
                    if (assetView.getDataMode() == 1) {
                        database.insert("viewAssetImage", null, cv);
                    } else {
                        // Data modes other than 1 act as an upsert: insert when no image row
                        // exists for the asset id, otherwise update it.
                        Cursor c = database.rawQuery("select viewAssetImage.assetId from  viewAssetImage where viewAssetImage.assetId="
                                + assetView.getAssetId(), null);
                        if (c != null && c.getCount() == 0) {
                            database.insert("viewAssetImage", null, cv);
                        } else {
                            String strFilter = AssetAppDb.COL_ASSET_IMAGE_ID + "=?";
                            database.update("viewAssetImage", cv, strFilter, new String[]{assetView.getAssetId() + ""});
                        }
                        if (c != null) {
                            c.close();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    //get Alot user information by id
    public synchronized AllottedUser getAllotedUserById(String alotUserId) {
        AllottedUser v = new AllottedUser();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cur = null;
            cur = database.query("allotUser", null,
                    "allotedUserId=?", new String[]{alotUserId}, null, null, null);

            // When no row matches, the caller gets an empty AllottedUser, not null.
            if (cur == null || cur.getCount() == 0)
                return v;

            if (cur.moveToNext()) {

                // These column positions follow the insert order in insertAllotedUser: id, name,
                // email, status, user type, role.
                v.setAllotedUserId(cur.getInt(0));
                v.setAllotedUserName(cur.getString(1));
                v.setEmail(cur.getString(2));
                v.setStatus(cur.getInt(3));
                v.setUserTypeId(cur.getInt(4));
                v.setRoleId(cur.getInt(5));

                // Ends any transaction still open on this database connection. Because it is not
                // marked successful here, that transaction's changes roll back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }

            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            mSemaphore.release();

        }
        return v;
    }

    // insert role status mapping data
    public synchronized void insertRoleStatusMapping(List<StatusMappingData> roleStatusMappingList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // The table is fully replaced on each call and not inside a transaction. A null or
            // empty list leaves it empty, and a failure partway leaves only the rows inserted so
            // far.
            database.execSQL("delete from roleStatusMapping");
            if (roleStatusMappingList != null && roleStatusMappingList.size() > 0) {
                ContentValues cv = new ContentValues();
                for (StatusMappingData mp : roleStatusMappingList) {

                    cv.put("statusMppingId", mp.getStatusMppingId());
                    cv.put("statusId", mp.getStatusId());
                    cv.put("statusName", mp.getStatusName());
                    cv.put("statusTypeId", mp.getStatusTypeId());
                    cv.put("nextStatusId", mp.getNextStatusId());

                    database.insert("roleStatusMapping", null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    // insert role status data
    public synchronized void insertRoleStatus(List<StatusRoleData> roleStatusList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // The table is fully replaced on each call without a transaction. A null or empty list
            // leaves roleStatus empty.
            database.execSQL("delete from roleStatus");
            if (roleStatusList != null && roleStatusList.size() > 0) {
                ContentValues cv = new ContentValues();

                for (StatusRoleData rs : roleStatusList) {

                    cv.put("statusId", rs.getStatusId());
                    cv.put("statusName", rs.getStatusName());
                    cv.put("roleId", rs.getRoleId());
                    cv.put("statusTypeId", rs.getStatusTypeId());


                    database.insert("roleStatus", null, cv);

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    // insert error message data
    public synchronized void insertErrorMassage(List<ErrorMassage> errorMassages) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (errorMassages != null && errorMassages.size() > 0) {
                ContentValues cv = new ContentValues();
                for (ErrorMassage errorMassage : errorMassages) {
                    cv.put("messageId", errorMassage.getMessageId());
                    cv.put("messageText", errorMassage.getMessageText());
                    if (errorMassage.getDataMode() == 1) {
                        database.insert("errorMassage", null, cv);
                    } else {
                        String strFilter = "messageId=?";
                        // The update matches on messageId. If no row has that id, nothing is
                        // written.
                        database.update("errorMassage", cv, strFilter, new String[]{errorMassage.getMessageId() + ""});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    //get vendor information by vendorId
    public synchronized Vendor getVendorInformationByVendorId(int vendorId) {
        Vendor vendor = new Vendor();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("vendor", null, "vendorId=?", new String[]{String.valueOf(vendorId)}, null, null, null);

            // A return inside the try still runs the finally block, so the permit is released on
            // every exit path.
            if (cursor == null || cursor.getCount() == 0)
                return null;
            if (cursor.moveToNext()) {
                vendor.setVendorId(cursor.getInt(0));
                vendor.setVendorName(cursor.getString(1));
                vendor.setStatus(cursor.getInt(2));
                vendor.setIsCustumer(cursor.getInt(3));
                vendor.setLocationId(cursor.getInt(4));
                vendor.setLocationCode(cursor.getString(5));
                vendor.setLocationName(cursor.getString(6));
                vendor.setContactNo(cursor.getString(7));
                vendor.setVenderAddress(cursor.getString(8));
                vendor.setVendorCode(cursor.getString(9));
                vendor.setColorCode(cursor.getString(10));
                vendor.setReasonId(cursor.getInt(11));
                vendor.setReason(cursor.getString(12));
                vendor.setComment(cursor.getString(13));
                vendor.setVendorStatus(cursor.getInt(14));
                vendor.setVendorDate(cursor.getString(15));
                vendor.setAssetDate(cursor.getString(16));
                vendor.setAssetCreatedDate(cursor.getString(17));
                vendor.setContactPerson(cursor.getString(18));
                vendor.setVendorAddress2(cursor.getString(19));
                vendor.setCity(cursor.getString(20));

                // The custom data is loaded while this thread still holds the semaphore and the
                // monitor.
                vendor.setCustom(getVendorListCustom(vendor.getVendorId(), false));
            }
            cursor.close();
            // A row with a null vendor name is treated the same as no row, and the method returns
            // null.
            if (vendor.getVendorName() == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, callers get null rather than a partly filled Vendor.
            return null;
        } finally {
            mSemaphore.release();

        }
        return vendor;
    }

    public synchronized ArrayList<Vendor> getVendorInformationByIsCustomer() {
        ArrayList<Vendor> vendorList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.rawQuery("Select * from vendor where isCustumer = 1", null);

            if (cursor == null || cursor.getCount() == 0)
                return vendorList;
            // The count check above guarantees at least one row, so the do-while reads the first
            // row safely.
            cursor.moveToFirst();
            do {
                Vendor vendor = new Vendor();
                vendor.setVendorId(cursor.getInt(0));
                vendor.setVendorName(cursor.getString(1));
                vendor.setIsCustumer(cursor.getInt(2));
                vendorList.add(vendor);
            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
        return vendorList;
    }

    // retrive status data by status id

    public synchronized Status getStatusDataByStatusId(String statusId) {
        Status status = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("status", null, "statusId=?",
                    new String[]{statusId}, null, null, null);
            if (cursor.moveToNext()) {
                status = new Status();
                status.setStatusId(cursor.getInt(0));
                status.setStatusName(cursor.getString(1));
                status.setStatus(cursor.getInt(2));
                status.setStatusTypeId(cursor.getInt(3));
                status.setDefaultSelected(cursor.getInt(4));
                cursor.close();
                // only active statuses are returned
                if (status.getStatus() != 1)
                    status = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the method returns null, even if a Status had already been built.
            status = null;
        } finally {
            mSemaphore.release();

        }
        return status;
    }

    // retrive department data by department id

    public synchronized Department getAllDepartmentById(String departmentId) {
        Department department = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("department", null, "departmentId=?",
                    new String[]{departmentId}, null, null, null);
            if (cursor.moveToNext()) {
                department = new Department();
                department.setDepartmentId(cursor.getInt(0));
                department.setDepartmentName(cursor.getString(1));
                department.setStatus(cursor.getInt(2));
                cursor.close();
                // Only departments with status 1 are returned. An inactive, missing or failing
                // lookup gives null.
                if (department.getStatus() != 1)
                    department = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            department = null;
        } finally {
            mSemaphore.release();

        }
        return department;
    }

    public synchronized Locaton getLocationById(int locationId) {
        Locaton locaton = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("location", null, "locationId=?",
                    new String[]{locationId + ""}, null, null, null);
            if (cursor.moveToNext()) {
                locaton = new Locaton();
                // Column positions read: 0 id, 1 parentLocation, 2 name, 3 description, 4
                // parentLocationId, 5 childCount, 8 status, 9 longitude, 10 latitude.
                locaton.setParentLocationId(cursor.getInt(4));
                locaton.setLocationId(cursor.getInt(0));
                locaton.setParentLocation(cursor.getString(1));
                locaton.setLocationName(cursor.getString(2));
                locaton.setDescription(cursor.getString(3));
                locaton.setChildCount(cursor.getInt(5));
                locaton.setStatus(cursor.getInt(8));
                locaton.setLongitude(cursor.getString(9));
                locaton.setLatitude(cursor.getString(10));
                cursor.close();
                // Only active locations, with status 1, are returned. Callers get null for an
                // inactive location, a missing id, or an error.
                if (locaton.getStatus() != 1)
                    locaton = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            locaton = null;
        } finally {
            mSemaphore.release();

        }
        return locaton;
    }

    public synchronized ArrayList<Locaton> getLocationByIdForHierarchy(int locationId) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("location", null, "locationId=?",
                    new String[]{locationId + ""}, null, null, null);
            if (cursor.moveToNext()) {
                Locaton locaton = new Locaton();
                locaton.setLocationId(cursor.getInt(0));
                locaton.setParentLocation(cursor.getString(1));
                locaton.setLocationName(cursor.getString(2));
                locaton.setDescription(cursor.getString(3));
                locaton.setParentLocationId(cursor.getInt(4));
                locaton.setChildCount(cursor.getInt(5));
                locaton.setStatus(cursor.getInt(8));
                locaton.setLongitude(cursor.getString(9));
                locaton.setLatitude(cursor.getString(10));

                cursor.close();
                // Only active locations, with status 1, are added and followed upward. An inactive
                // location ends the chain without being added.
                if (locaton.getStatus() == 1) {
                    locatonArrayList.add(locaton);
                    if (locaton.getParentLocationId() != 0) {
                        // the semaphore is not reentrant, so free it for the recursive lookup of the parent
                        mSemaphore.release();
                        // Recursion walks up the parent chain, so the list runs from the given
                        // location toward the root. For example, 7 with parent 3, and 3 with
                        // parent 0, gives [7, 3]. The walk stops at a parent id of 0, at an
                        // inactive parent, or at a parent id with no row. The monitor is
                        // reentrant, so the nested synchronized call does not block this thread.
                        getLocationByIdForHierarchy(locaton.getParentLocationId());
                        // The nested call released its own permit in its finally block, so this
                        // takes the permit back. The finally block below can then release it once
                        // without leaving an extra permit.
                        mSemaphore.acquire();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
        return locatonArrayList;
    }

    /**
     * Returns the text in column 2 of the first Translation row whose label id matches key. When
     * no row matches or the query throws, the key itself comes back, so callers always get a
     * string to show.
     */
    public synchronized String getTranslationDataByLableId(String key) {
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("Translation", null, AssetAppDb.COL_lABLED_ID + "=?",
                        new String[]{"" + key}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {

                    // Column 2 is read by position, so this depends on the Translation table's
                    // column order.
                    String data = c.getString(2);

                    c.close();
                    return data;
                }
            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return key;
    }

    /**
     * Returns column 4 of the first viewAsset row for assetId, or 0 when there is no row or the
     * query fails.
     */
    public synchronized int getCategoryIdByByAssetId(int assetId) {
        int categoryId = 0;
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_ID + "=?",
                        new String[]{"" + assetId}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {
                    categoryId = c.getInt(4);
                    c.close();
                    return categoryId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryId;
    }

    /**
     * Returns column 0 of the first viewAsset row with this asset code, or 0 when none matches. If
     * codes repeat, only the first match is used.
     */
    public synchronized int getAssetIdByByAssetCode(String assetCode) {
        int assetId = 0;
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_CODE + "=?",
                        new String[]{assetCode + ""}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {
                    assetId = c.getInt(0);
                    c.close();
                    return assetId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return assetId;
    }

    /**
     * Runs the caller-built SQL unchanged and collects column 0 of every row as an int. No rows or
     * any failure give an empty list, never null.
     */
    public synchronized ArrayList<Integer> getAssetIdsFromSelectedFilterData(String query) {
        ArrayList<Integer> AssetList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().rawQuery(query, null);
                if (null != c && c.getCount() != 0) {
                    // The count check above guarantees a first row, so the do-while reads it
                    // before advancing.
                    c.moveToFirst();
                    do {
                        AssetList.add(c.getInt(0));
                    } while (c.moveToNext());

                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return AssetList;
    }

    /**
     * Builds the status picker list. A "--Select--" entry with id 0 sits at position 0, but only
     * when the table has rows. Rows follow in table order, and only those whose status column is 1
     * are kept, so a table of inactive rows yields just the placeholder.
     */
    public synchronized ArrayList<Status> getAllStatus() {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().query("status", null, null, null,
                    null, null, null);
            if (null == c || c.getCount() == 0)
                return list;

            Status status = new Status();
            status.setStatusId(0);
            status.setStatusName("--Select--");
            list.add(status);

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(1));
                // Column 2 is the active flag checked below; column 3 is the status type.
                obj.setStatus(c.getInt(2));
                obj.setStatusTypeId(c.getInt(3));
                if (obj.getStatus() == 1)
                    list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Lists the statuses reachable from statusId. If roleStatusMapping has any active next status
     * for it, the result is those next statuses plus statusId itself. Otherwise every active
     * status is offered. Example: mappings 3→5 and 3→7, all active, give the placeholder, then 3,
     * 5 and 7 in whatever order SQLite returns the union.
     */
    public synchronized ArrayList<Status> getStatusFromMapping(int statusId) {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();
            String countQuery = "select status.statusId from status inner join roleStatusMapping on status.statusId=roleStatusMapping.nextStatusId " +
                    "where status.status=1 and roleStatusMapping.statusId=" + statusId;
            // Passes false because this method already holds the permit; acquiring it again would
            // deadlock.
            int count = getCount(countQuery, false);
            String query;
            if (count > 0) {

                query = "select status.statusId,status.statusName,status.status,status.statusTypeId,status.defaultSelected from status inner join " +
                        "roleStatusMapping on " +
                        "status.statusId=roleStatusMapping.nextStatusId where status.status=1 and roleStatusMapping.statusId= "
                        + statusId + " union " +
                        "select status.statusId,status.statusName,status.status,status.statusTypeId,status.defaultSelected from status where status.statusId= "
                        + statusId + " and status.status=1";
            } else {
                // select * is read by position below. The status table must therefore begin with
                // statusId, statusName, status and statusTypeId in that order, to match the
                // explicit column list of the other branch.
                query = "select * from status where status.status=1";
            }
            Cursor c = getWritableDatabase().rawQuery(query, null);
            if (null == c || c.getCount() == 0)
                return list;

            // Unlike getAllStatus, this placeholder carries status 1 and type 1.
            Status status = new Status();
            status.setStatusId(0);
            status.setStatusName("--Select--");
            status.setStatus(1);
            status.setStatusTypeId(1);
            list.add(status);

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(1));
                obj.setStatus(c.getInt(2));
                obj.setStatusTypeId(c.getInt(3));
                if (obj.getStatus() == 1)
                    list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Returns the number of rows the query yields, not the value of a COUNT(*) column; a query
     * wrapped in COUNT(*) makes this return 1. Pass acquireState true only when the caller does
     * not already hold the permit. Any failure returns 0.
     */
    public synchronized int getCount(String countQuery, boolean acquireState) {
        int count = 0;
        try {
            if (acquireState)
                mSemaphore.acquire();
            Cursor cursor = getWritableDatabase().rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (acquireState)
                mSemaphore.release();
        }
        return count;
    }

    /**
     * Returns every roleStatus row for roleId, with no placeholder and no active filter. Column 1
     * is skipped: the name is column 2 and the type is column 3.
     */
    public synchronized ArrayList<Status> getAllRoleStatus(int roleId) {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().rawQuery("select * from roleStatus where  roleId=" + roleId, null);
            if (null == c || c.getCount() == 0)
                return list;

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(2));
                obj.setStatusTypeId(c.getInt(3));
                list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Same shape as getAllStatus. A "--Select--" entry with id 0 comes first, then only conditions
     * whose status column is 1. An empty table gives an empty list.
     */
    public synchronized ArrayList<Condition> getAllCondition() {
        ArrayList<Condition> list = new ArrayList<Condition>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().query("condition", null, null, null,
                    null, null, null);
            if (null == c || c.getCount() == 0)
                return list;

            Condition Condition = new Condition();
            Condition.setConditionId(0);
            Condition.setConditionName("--Select--");
            list.add(Condition);

            if (c.moveToFirst()) {
                do {
                    Condition obj = new Condition();
                    obj.setConditionId(c.getInt(0));
                    obj.setConditionName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    if (obj.getStatus() == 1)
                        list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Builds the vendor picker for a module. The list starts with a "--Select--" entry with id 0
     * whenever the query returns rows.
     */
    public synchronized ArrayList<Vendor> getAllVendor(int moduleId, String assetId) {
        ArrayList<Vendor> list = new ArrayList<Vendor>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String sql = "";
            // moduleId picks the vendor query; other ids leave it empty
            switch (moduleId) {

                case 1:
                    sql = "select * from vendor where status=1  ORDER BY LOWER ( vendorName )";
                    break;

                case 2:
                    // An assetId of "0" lists all active non-customer vendors by name. Any other
                    // value lists active non-customer vendors with no row in viewAsset. These are
                    // further limited to role-linked vendors or those at locationId 0, unless the
                    // stored userType is 2 or 5. The userType preference is spliced into the SQL
                    // as text.
                    sql = assetId.equals("0") ? "select * from vendor where status=1  and  vendor.isCustumer=0  ORDER BY LOWER ( vendorName )" :
                            " select * from vendor  LEFT JOIN roleVendor ON roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 " +
                                    "left join viewAsset on viewAsset.vendorId=vendor.vendorId " +
                                    "WHERE vendor.status = 1  AND vendor.isCustumer = 0 And viewAsset.AssetId is null" +
                                    " AND  (roleVendor.roleVendorId is not null  Or vendor.locationId = 0  OR " +
                                    Preferences.getData("userType", "") + " IN ( 2, 5 )  )   ";

                    break;
                case 3:
                    sql = "select * from vendor where status=1 and  vendor.isCustumer=1 ORDER BY LOWER ( vendorName )";
                    break;
                case 4:
                    // UNION drops duplicate rows, so a vendor matching several branches appears
                    // once. The branches cover vendorStatus 1 with no date limit, and vendorStatus
                    // 2 and 3 limited to today. In SQLite, date('now') is the UTC date as
                    // yyyy-MM-dd, so stored dates must use that format to match.
                    sql = " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=1\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.status=1 and vendor.locationId=0 and vendor.vendorStatus=1 \n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=1\n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.locationId=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +

                            " union\n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 left join " +
                            "viewAsset on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and status.defaultSelected != 4 and  vendor.vendorStatus=3 and " +
                            " vendor.assetDate=date('now')\n" +

                            " union\n" +
                            " select vendor.*  from vendor left join viewAsset  on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where  vendor.status=1 and status.defaultSelected != 4 and vendor.locationId=0 and vendor.vendorStatus=3 and " +
                            "viewAsset.vendorId !=0 and vendor.assetDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=3 and status.defaultSelected != 4 and " +
                            "(vendor.assetDate=date('now') or vendor.assetCreatedDate=date('now'))";
                    break;

            }

            Cursor c = db.rawQuery(sql, null);
            if (null == c || c.getCount() == 0)
                return list;

            Vendor Vendor = new Vendor();
            Vendor.setVendorId(0);
            Vendor.setVendorName("--Select--");
            list.add(Vendor);

            if (c.moveToFirst()) {
                do {
                    Vendor obj = new Vendor();
                    // Columns 0 to 16 are read by position, so vendor must keep this column order
                    // and have at least 17 columns. In the joined query of case 2, select * puts
                    // vendor's columns first.
                    obj.setVendorId(c.getInt(0));
                    obj.setVendorName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    obj.setIsCustumer(c.getInt(3));
                    obj.setLocationId(c.getInt(4));
                    obj.setLocationCode(c.getString(5));
                    obj.setLocationName(c.getString(6));
                    obj.setContactNo(c.getString(7));
                    obj.setVenderAddress(c.getString(8));
                    obj.setVendorCode(c.getString(9));
                    obj.setColorCode(c.getString(10));
                    obj.setReasonId(c.getInt(11));
                    obj.setReason(c.getString(12));
                    obj.setComment(c.getString(13));
                    obj.setVendorStatus(c.getInt(14));
                    obj.setVendorDate(c.getString(15));
                    obj.setAssetDate(c.getString(16));
                    // Runs while this method still holds the permit.
                    obj.setCustom(getVendorListCustom(obj.getVendorId(), false));
                    list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Same as the two-argument overload, with two differences. No "--Select--" entry is added. For
     * module 4, two of the vendorStatus 3 branches cover a span of days instead of today only.
     */
    public synchronized ArrayList<Vendor> getAllVendor(int moduleId, String assetId, String range) {
        ArrayList<Vendor> list = new ArrayList<Vendor>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String sql = "";
            // moduleId picks the vendor query; other ids leave it empty
            switch (moduleId) {
                case 1:
                    sql = "select * from vendor where status=1  ORDER BY LOWER ( vendorName )";
                    break;

                case 2:
                    sql = assetId.equals("0") ? "select * from vendor where status=1  and  vendor.isCustumer=0  ORDER BY LOWER ( vendorName )" :
                            " select * from vendor  LEFT JOIN roleVendor ON roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 " +
                                    "left join viewAsset on viewAsset.vendorId=vendor.vendorId " +
                                    "WHERE vendor.status = 1  AND vendor.isCustumer = 0 And viewAsset.AssetId is null" +
                                    " AND  (roleVendor.roleVendorId is not null  Or vendor.locationId = 0  OR " +
                                    Preferences.getData("userType", "") + " IN ( 2, 5 )  )   ";
                    break;
                case 3:
                    sql = "select * from vendor where status=1 and  vendor.isCustumer=1 ORDER BY LOWER ( vendorName )";
                    break;
                case 4:

                    // range is a day count. For example, "30" gives the local date 30 days back,
                    // formatted yyyy-MM-dd so it compares correctly as text against assetDate. A
                    // non-numeric range throws here, and the method returns an empty list.
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.DATE, -Integer.parseInt(range));
                    Date dateBeforeMonth = currentDate.getTime();
                    // The cutoff uses the device's local date while the upper bound date('now') is
                    // UTC, so near midnight the two can be a day apart.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String assetTransDate = df.format(dateBeforeMonth);
                    sql = " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=1\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.status=1 and vendor.locationId=0 and vendor.vendorStatus=1 \n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=1\n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.locationId=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +

                            " union\n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 left join " +
                            "viewAsset on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and status.defaultSelected != 4 and  vendor.vendorStatus=3 and " +
                            "(vendor.assetDate>= '" + assetTransDate + "' and vendor.assetDate<= date('now'))\n" +

                            " union\n" +
                            " select vendor.*  from vendor left join viewAsset  on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where  vendor.status=1 and status.defaultSelected != 4 and vendor.locationId=0 and vendor.vendorStatus=3 and " +
                            "viewAsset.vendorId !=0 and vendor.assetDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=1 and vendor.vendorStatus=3 and status.defaultSelected != 4 and " +
                            "(vendor.assetDate>= '" + assetTransDate + "' and vendor.assetDate<= date('now'))";
                    break;
            }

            Cursor c = db.rawQuery(sql, null);
            if (null == c || c.getCount() == 0)
                return list;

            if (c.moveToFirst()) {
                do {
                    Vendor obj = new Vendor();
                    obj.setVendorId(c.getInt(0));
                    obj.setVendorName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    obj.setIsCustumer(c.getInt(3));
                    obj.setLocationId(c.getInt(4));
                    obj.setLocationCode(c.getString(5));
                    obj.setLocationName(c.getString(6));
                    obj.setContactNo(c.getString(7));
                    obj.setVenderAddress(c.getString(8));
                    obj.setVendorCode(c.getString(9));
                    obj.setColorCode(c.getString(10));
                    obj.setReasonId(c.getInt(11));
                    obj.setReason(c.getString(12));
                    obj.setComment(c.getString(13));
                    obj.setVendorStatus(c.getInt(14));
                    obj.setVendorDate(c.getString(15));
                    obj.setAssetDate(c.getString(16));
                    obj.setCustom(getVendorListCustom(obj.getVendorId(), false));
                    list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * The permit is only taken when isSupport is true, and the release in finally uses the same
     * flag, so acquires and releases stay balanced either way.
     */
    private synchronized List<VendorListCustom> getVendorListCustom(int vendorId,boolean isSupport) {


        ArrayList<VendorListCustom> vendorListCustomArrayList = new ArrayList<VendorListCustom>();
        VendorListCustom vendorListCustom;

        Cursor cursor = null;

        try {

            if(isSupport) {
                mSemaphore.acquire();
            }

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("vendorListCustomVersion1", null, "vendorId=?", new String[]{""+vendorId}, null, null, null, null);


            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();
                do {

                    // Column 0 is used as the id and column 1 as the value; the middle argument is
                    // a fixed label, not read from the row.
                    vendorListCustom = new VendorListCustom( cursor.getInt(0),"Retailer Acme ID",cursor.getString(1));

                    vendorListCustomArrayList.add(vendorListCustom);
                } while (cursor.moveToNext());

                cursor.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(isSupport) {
                mSemaphore.release();
            }
        }

        return vendorListCustomArrayList;
    }

    /**
     * Columns 0 to 2 are read as id, name and status, by position.
     */
    public synchronized ArrayList<Department> getAllDepartment(){
        ArrayList<Department> departmentList = new ArrayList<Department>();
        Department department;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("department", null, null, null, null, null, null);
            if(cursor != null && cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    department = new Department();
                    department.setDepartmentId(cursor.getInt(0));
                    department.setDepartmentName(cursor.getString(1));
                    department.setStatus(cursor.getInt(2));
                    // only active departments are returned
                    if(department.getStatus()==1){
                        departmentList.add(department);
                    }
                }while(cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return departmentList;
    }

    /**
     * Rebuilds the category table from the given list. A null or empty list changes nothing, and
     * category keeps its old rows.
     */
    public synchronized void insertCategory(List<CategoryData> categories){
        CategoryData temp = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if(categories != null && categories.size()>0){

                // tempCategory is emptied first, so an update below only matches a row inserted
                // earlier in this same list.
                database.execSQL("delete from tempCategory");

                // One ContentValues is reused for every item; each pass overwrites all eight keys,
                // so no value from the previous item carries over.
                ContentValues contentValues = new ContentValues();
                for(int i=0; i<categories.size(); i++){
                    temp = categories.get(i);
                    contentValues.put("categoryId", temp.getCategoryId());
                    contentValues.put("categoryName", temp.getCategoryName());
                    contentValues.put("parentCategoryId", temp.getParentCategoryId());
                    contentValues.put("status", temp.getStatus());
                    contentValues.put(AssetAppDb.COL_END_OF_LIFE, temp.getEndOfLife());
                    contentValues.put(AssetAppDb.COL_SCRAP_VALUE, temp.getScrapValue());
                    contentValues.put(AssetAppDb.COL_DEPRICIATION_PCT, temp.getDepreciationPct());
                    contentValues.put(AssetAppDb.COL_ALLOTED_UPTO, temp.getAllottedUpto());

                    if(temp.getDataMode()==1){
                        database.insert("tempCategory", null, contentValues);
                    }else{
                        database.update("tempCategory", contentValues, "categoryId=?", new String[]{""+temp.getCategoryId()});
                    }

                }

                // category is replaced wholesale from tempCategory after the loop, so it ends up
                // holding exactly what this call staged.
                AssetAppDb.updateTableQuery(writableDatabase,"delete from  category");
                // SELECT * copies by column position, so category and tempCategory must have the
                // same columns in the same order.
                AssetAppDb.updateTableQuery(writableDatabase,"INSERT INTO category SELECT * FROM tempCategory");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Walks up the parent chain: the requested category first, then its parent, and so on until a
     * row with parentCategoryId 0. For example, category 7 with parent 3, whose parent is 0, adds
     * [7, 3].
     */
    public synchronized ArrayList<Category> getCategoryById(int categoryId){
        Category category = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database  = getWritableDatabase();
            category = new Category();
            cursor = database.query("category", null, "categoryId=?", new String[]{""+categoryId}, null, null, null);
            if(cursor.moveToNext()){
                category.setCategoryId(cursor.getInt(0));
                category.setCategoryName(cursor.getString(1));
                category.setParentCategoryId(cursor.getInt(2));
                category.setStatus(cursor.getInt(3));
                cursor.close();
                // Appends to the instance field, not a local list, so every recursive level adds
                // to the same list. Entries also stay there across separate calls, since nothing
                // shown clears it.
                categoryArrayList.add(category);
                if(category.getParentCategoryId()!=0){
                    // the recursive call takes the permit itself, so hand it over and take it back afterwards
                    mSemaphore.release();
                    getCategoryById(category.getParentCategoryId());
                    mSemaphore.acquire();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryArrayList;
    }

    public synchronized ArrayList<CategoryData> getAllCategories(){
        ArrayList<CategoryData>categoryDataList = new ArrayList<>();
        CategoryData temp = null;
        Cursor cursor = null;

        boolean isfirstLevelHide = false;
        String sql = "";

        // When this setting is "1", top-level categories (parent 0) are left out, and the rest are
        // flattened to a single level below.
        if(getAppSettingValueData("ASSET_CATEGORY_DROPDOWN").equals("1")){
            sql = "select *  from category where category.parentCategoryId!=0 and category.status=1 ";
            isfirstLevelHide = true;

        }else{
            sql = "select *  from category where category.status=1 ";
            isfirstLevelHide = false;
        }

        try {

            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();

            cursor = database.rawQuery(sql, null);
            if(cursor!=null && cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    temp = getCategoryByCursor(cursor);
                    if(isfirstLevelHide){
                        // Forcing the parent to 0 makes every returned category look top-level to
                        // callers.
                        temp.setParentCategoryId(0);
                    }
                    categoryDataList.add(temp);

                }while(cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryDataList;
    }

    /**
     * Reads by position, so indices 0 to 7 must follow the category table's column order. The
     * cursor is not moved; the caller controls the row.
     */
    private CategoryData getCategoryByCursor(Cursor cursor){
        CategoryData category = new CategoryData();
        category.setCategoryId(cursor.getInt(0));
        category.setCategoryName(cursor.getString(1));
        category.setParentCategoryId(cursor.getInt(2));
        category.setStatus(cursor.getInt(3));
        category.setEndOfLife(cursor.getString(4));
        category.setScrapValue(cursor.getString(5));
        category.setDepreciationPct(cursor.getString(6));
        category.setAllottedUpto(cursor.getString(7));
        return category;
    }

    /**
     * Returns null when no category has this id or when the query throws.
     */
    public synchronized CategoryData getCategoryDataById(int categoryId){
        CategoryData temp = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("category", null, "categoryId=?", new String[]{""+categoryId}, null, null, null);
            if(cursor.moveToNext()){
                temp = getCategoryByCursor(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return temp;
    }

    public synchronized ArrayList<Locaton> getAllLocation(){

        ArrayList<Locaton> locatonList = new ArrayList<Locaton>();
        Locaton temp = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // Rows are ordered by locationName without regard to case before inactive ones are
            // dropped, so the returned list stays in that order.
            cursor = database.query("location", null, null, null, null, null, "locationName COLLATE NOCASE");
            if(cursor != null){
				try{
					if(cursor.getCount()>0){
						if(cursor.moveToFirst()){
							do{
								temp = getLocationFromCursor(cursor);
								if(temp.getStatus()==1){
									locatonList.add(temp);
								}
							}while(cursor.moveToNext());
						}
						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return locatonList;
    }

    /**
     * Reads twelve columns by position, indices 0 to 11, which must match the location table's
     * column order.
     */
    private synchronized Locaton getLocationFromCursor(Cursor cursor){
        Locaton locaton = new Locaton();
        locaton.setLocationId(cursor.getInt(0));
        locaton.setParentLocation(cursor.getString(1));
        locaton.setLocationName(cursor.getString(2));
        locaton.setDescription(cursor.getString(3));
        locaton.setParentLocationId(cursor.getInt(4));
        locaton.setChildCount(cursor.getInt(5));
        locaton.setDataMode(cursor.getInt(6));
        locaton.setLevel(cursor.getInt(7));
        locaton.setStatus(cursor.getInt(8));
        locaton.setLongitude(cursor.getString(9));
        locaton.setLatitude(cursor.getString(10));
        locaton.setIsInventory(cursor.getInt(11));
        return locaton;
    }

    /**
     * Returns null when no condition has this id.
     */
    public synchronized Condition getConditionById(int conditionId){
        Condition condition = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database  = getWritableDatabase();
            cursor = database.query("condition", null, "conditionId=?", new String[]{""+conditionId}, null, null, null);
            if(cursor.moveToNext()){
                condition = new Condition();
                condition.setConditionId(cursor.getInt(0));
                condition.setConditionName(cursor.getString(1));
                condition.setStatus(cursor.getInt(2));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return condition;
    }

    /**
     * Upserts by searchId and never deletes, so rows absent from the list are left in place.
     */
    public synchronized void insertSearchType(List<SearchTypedata> searchTypedataList){
        SearchTypedata searchTypedata = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if(searchTypedataList != null && searchTypedataList.size()>0){
                ContentValues contentValues = new ContentValues();
                for(int i=0; i<searchTypedataList.size(); i++){
                    searchTypedata = searchTypedataList.get(i);
                    contentValues.put("searchId", searchTypedata.getSearchId());
                    contentValues.put("searchValues", searchTypedata.getSearchValues());
                    contentValues.put("searchText", searchTypedata.getSearchText());
                    contentValues.put("searchType", searchTypedata.getSearchType());
                    contentValues.put("searchTypeValue", searchTypedata.getSearchTypeValue());
                    try {
                        // The update by searchId is reached only when insert throws.
                        database.insert("searchType", null, contentValues);
                    } catch (Exception e) {
                        database.update("searchType", contentValues, "searchId=?", new String[]{""+searchTypedata.getSearchId()});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized ArrayList<PriorityList> getPriority(){
        ArrayList<PriorityList> priorityListArrayList = new ArrayList<PriorityList>();

        PriorityList priorityList;

        Cursor cursor = null;

        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery("select * from priority where status=1", null);

            if (cursor != null) {
				try{
					if(cursor.getCount()!=0) {
						// The placeholder with id 0 leads the list only when at least one active
						// priority exists.
						priorityList = new PriorityList();
						priorityList.setPriorityId(0);
						priorityList.setPriority("--Select--");
						priorityListArrayList.add(priorityList);

						if (cursor.moveToFirst()) {
							do {
								priorityListArrayList.add(getPriorityListByCursor(cursor));

							} while (cursor.moveToNext());
						}

						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return priorityListArrayList;
    }

    public synchronized ArrayList<ReportedUserData> getReportedByUser(String sql){
        ArrayList<ReportedUserData> reportedUserDataArrayList = new ArrayList<ReportedUserData>();
        Cursor cursor = null;

        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            // The caller's SQL runs verbatim with no bound arguments, and each row is mapped by
            // getReportedByUserListByCursor.
            cursor = database.rawQuery(sql, null);

            if (cursor != null ) {
				try{
					if(cursor.getCount()!=0) {

						if (cursor.moveToFirst()) {
							do {
                        		reportedUserDataArrayList.add(getReportedByUserListByCursor(cursor));
							} while (cursor.moveToNext());
						}

						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return reportedUserDataArrayList;
    }

    /**
     * Deliberately takes neither the semaphore nor the monitor's permit logic.
     * getUserGroupByRoleId calls it while already holding the single permit, and Semaphore is not
     * reentrant, so acquiring here would block that thread forever.
     */
    public boolean Exists(int roleId) {
        SQLiteDatabase database = getWritableDatabase();
        String selectString ="SELECT * FROM  userGroupRoleTicketType WHERE userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= ?";
        Cursor cursor = database.rawQuery(selectString, new String[]{String.valueOf(roleId)});

        boolean hasObject = false;
        if(cursor.getCount()>0){
            hasObject = true;
        }

        cursor.close();
        return hasObject;
    }

    public synchronized ArrayList<UserGroupFormat> getUserGroupByRoleId(int roleId){

        ArrayList<UserGroupFormat> userGroupFormatArrayList = new ArrayList<UserGroupFormat>();
        UserGroupFormat userGroupFormat;
        Cursor cursor = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            String sql = "";
            // Runs under the permit taken above; Exists must stay permit-free for this call to
            // return.
            boolean isUserGroupRoleTicketType = Exists(roleId);
            if (isUserGroupRoleTicketType) {
                // roleId is an int, so concatenating it only ever inserts digits. When roleId is
                // 0, the OR admits every active group whether mapped or not. GROUP BY collapses
                // the duplicate rows the join produces.
                sql = " SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupRoleTicketType ON userGroupRoleTicketType.userGroupId = userGroup.groupID AND userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= "+roleId+" WHERE userGroup.status =1 AND ( "+roleId+" = 0 OR ( userGroupRoleTicketType.roleId is not null )) group by userGroup.groupID, userGroup.groupName";
            } else {
                // Fallback used when the role has no active mapping: active groups of
                // userGroupType 2 or 0.
                sql = "SELECT * FROM userGroup where status = 1 and (userGroupType = 2 or userGroupType = 0)";
            }

            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                try{
                    if(cursor.getCount()!=0) {
                        // The "--Select--" entry with id 0 is added only when at least one row
                        // exists; no rows gives an empty list with no placeholder.
                        userGroupFormat = new UserGroupFormat();
                        userGroupFormat.setGroupId(0);
                        userGroupFormat.setGroupName("--Select--");
                        userGroupFormatArrayList.add(userGroupFormat);

                        if (cursor.moveToFirst()) {
                            do {
                                userGroupFormat = new UserGroupFormat();

                                // Columns are looked up by name because the fallback query uses
                                // SELECT *, so positions differ between the two queries.
                                userGroupFormat.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                                userGroupFormat.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));

                                userGroupFormatArrayList.add(userGroupFormat);

                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userGroupFormatArrayList;
    }

    public synchronized ArrayList<UserGroupFormat> getUserGroupByRoleIdOnActivity(int locationId, int categoryId){

        ArrayList<UserGroupFormat> userGroupFormatArrayList = new ArrayList<UserGroupFormat>();
        UserGroupFormat userGroupFormat;
        Cursor cursor = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();


            String sql = "";
            // A locationId or categoryId of 0 means "none given". That side then requires the
            // group to have no active mapping at all. For example, locationId 5 with categoryId 0
            // returns type 1 or 2 groups mapped to location 5 that have no active category
            // mapping.
            if(locationId == 0 && categoryId == 0){
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup " +
                        "LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID" +
                        " AND userGroupLocation.status = 1 LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID" +
                        " AND userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or " +
                        "userGroup.userGroupType = 2) AND userGroupLocation.locationId is null AND userGroupCategory.categoryId is null";

            }else if(locationId == 0 && categoryId != 0){
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup " +
                        "LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID " +
                        "AND userGroupLocation.status = 1 LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID " +
                        "AND userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2) " +
                        "AND userGroupLocation.locationId is null AND userGroupCategory.categoryId = "+categoryId;

            }else if(locationId != 0 && categoryId == 0) {
                sql ="SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupLocation " +
                        "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status = 1 " +
                        "LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID AND " +
                        "userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2)" +
                        " AND userGroupLocation.locationId = "+locationId+" AND userGroupCategory.categoryId is null";

            }else{
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupLocation " +
                        "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status = 1 " +
                        "LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID AND " +
                        "userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2) " +
                        "AND userGroupLocation.locationId = "+locationId+" AND userGroupCategory.categoryId = "+categoryId;

            }
            // A group with several active location or category rows appears once per joined row;
            // grouping keeps one entry per group.
            sql = sql +" group by userGroup.groupID, userGroup.groupName";
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                try{
                    if(cursor.getCount()!=0) {
                        userGroupFormat = new UserGroupFormat();
                        userGroupFormat.setGroupId(0);
                        userGroupFormat.setGroupName("--Select--");
                        userGroupFormatArrayList.add(userGroupFormat);

                        if (cursor.moveToFirst()) {
                            do {
                                userGroupFormat = new UserGroupFormat();

                                userGroupFormat.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                                userGroupFormat.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));

                                userGroupFormatArrayList.add(userGroupFormat);

                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userGroupFormatArrayList;
    }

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
					// with getViewAssetCustomCreateByCursor, and no fileReferenceCode column.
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
					viewCreate.setAuditId(cursor.getInt(13));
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

	/**
	 * Return audits of the given table in reverse order
	 * 
	 * @param tableName
	 * @return List of audit
	 */

	public synchronized List<AuditType> getAllAuditColumnWise(String tableName) {
		Cursor cursor = null;
		List<AuditType> list = new ArrayList<AuditType>();
		try {
			mSemaphore.acquire();
			try {
				cursor = getWritableDatabase().query(tableName, null, null,
						null, null, null, null);
				while (cursor.moveToNext()) {
					list.add(AssetDbAdapter.getAuditFromCursor(cursor));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			Collections.reverse(list);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}

		return list;
	}

	private static AuditType getAuditFromCursor(Cursor cursor) {
		AuditType auditType = new AuditType();
		auditType.setAuditId(cursor.getInt(0));
		auditType.setAuditName(cursor.getString(1));
		auditType.setStartDate(cursor.getString(2));
		auditType.setEndDate(cursor.getString(3));
		auditType.setIsDownload(cursor.getInt(4));
		auditType.setDataMode(cursor.getInt(5));

		return auditType;
	}

	public synchronized List<AuditDetail> getAuditDetailListBasedOnAction(
			int action) {
		List<AuditDetail> auditDetailList = new ArrayList<AuditDetail>();

		try {
			mSemaphore.acquire();
			Cursor cursor;
			String query = "";
			if (action == 2 || action == 4) {
				query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
						+ " AND action = '"
						+ action
						+ "') ";
			} else {
				query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
						+ " AND action = '" + action + "') " + "group by assetId";
			}

			cursor = getWritableDatabase().rawQuery(query, null);

			if (cursor.moveToFirst()) {
				do {
					AuditDetail detail = new AuditDetail();

					detail.setAuditID(cursor.getInt(0));
					detail.setAssetId(cursor.getInt(1));
					detail.setShowInList(cursor.getInt(2));
					detail.setKeyName(cursor.getString(3));
					detail.setKeyValue(cursor.getString(4));
					detail.setStatus(cursor.getInt(5));
					detail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
					detail.setAuditAssetDetailId(cursor.getInt(7));
					detail.setColumnControlId(cursor.getString(8));
					detail.setIsSync(cursor.getInt(9));
					detail.setAction(cursor.getString(10));
					detail.setMainAudit(cursor.getString(11));
					detail.setRemark(cursor.getString(12));
					detail.setId(cursor.getInt(13));
					auditDetailList.add(detail);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return auditDetailList;
	}

	public synchronized List<AuditDetail> getAuditDetailList(int action) {
		List<AuditDetail> auditDetailList = new ArrayList<AuditDetail>();

		try {
			mSemaphore.acquire();
			Cursor cursor;
			String query = "";

			query = "SELECT * FROM auditDetailsByAuditId WHERE ( isSync = 1"
					+ " AND action = '" + action + "') ";

			cursor = getWritableDatabase().rawQuery(query, null);

			if (cursor.moveToFirst()) {
				do {
					AuditDetail detail = new AuditDetail();

					detail.setAuditID(cursor.getInt(0));
					detail.setAssetId(cursor.getInt(1));
					detail.setShowInList(cursor.getInt(2));
					detail.setKeyName(cursor.getString(3));
					detail.setKeyValue(cursor.getString(4));
					detail.setStatus(cursor.getInt(5));
					detail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
					detail.setAuditAssetDetailId(cursor.getInt(7));
					detail.setColumnControlId(cursor.getString(8));
					detail.setIsSync(cursor.getInt(9));
					detail.setAction(cursor.getString(10));
					detail.setMainAudit(cursor.getString(11));
					detail.setRemark(cursor.getString(12));
					detail.setId(cursor.getInt(13));
					auditDetailList.add(detail);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}

		return auditDetailList;
	}

	public synchronized boolean updateAuditDetails(
			List<AuditDetail> auditDetailList, int selectAuditAssetId,
			int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			ContentValues initialValues;
			String whereClause;

			SQLiteDatabase database = getWritableDatabase();

			if (auditDetailList != null && auditDetailList.size() > 0) {
				try {
					database.beginTransaction();

					for (AuditDetail auditDetail : auditDetailList) {
						initialValues = new ContentValues();

						if (selectAuditAssetId == -1)
							initialValues.put("auditId",
									auditDetail.getAuditID());
						else
							initialValues.put("auditId",
									selectAuditAssetId);

						initialValues.put("assetId",
								auditDetail.getAssetId());
						initialValues.put("showInList",
								auditDetail.getShowInList());
						initialValues.put("keyName",
								auditDetail.getKeyName());
						initialValues.put("keyValue",
								auditDetail.getKeyValue());
						initialValues.put("status", status);
						initialValues.put("isSelected", "false");
						initialValues.put(
								"auditAssetDetailId",
								auditDetail.getAuditAssetDetailId());
						initialValues.put(AssetAppDb.COL_CONTROL_ID,
								auditDetail.getColumnControlId());

						initialValues.put("isSync", isSync);
						initialValues.put("action", status);
						initialValues.put("mainAudit",
								auditDetail.getId());

						initialValues.put("remark", "");
						initialValues.put("dataType",auditDetail.getDataType());
						initialValues.put("fileReferenceCode",auditDetail.getFileReferenceCode());
						initialValues.put("fileName",auditDetail.getFileName());

						whereClause = AssetAppDb._ID + "=?";

						try {
							database.update("auditDetailsByAuditId",
									initialValues, whereClause, new String[] { ""
											+ auditDetail.getId() });
							result = true;

						} catch (Exception e) {
							e.printStackTrace();
							// a failed update clears the success flag until a later update succeeds
							result = false;
						}
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return result;
	}

	public synchronized boolean updateAuditDetailsOnEditButtonClicked(
			List<AuditDetail> selectedAssetsDetailList,
			List<AuditDetail> modifiedDetailList, int selectAuditAssetId,
			int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();

			if (selectedAssetsDetailList != null
					&& selectedAssetsDetailList.size() > 0) {
				AuditDetail assetDetail = selectedAssetsDetailList.get(0);

				if (modifiedDetailList != null
						&& modifiedDetailList.size() > 0) {
					try {
						database.beginTransaction();

						for (AuditDetail auditDetail : modifiedDetailList) {
							try {

								if (auditDetail.getKeyName().equalsIgnoreCase(
										"Remark")) {
									ContentValues object = null;
									String remark = auditDetail.getKeyValue();
									if (selectAuditAssetId == -1) {
										assetDetail.setShowInList(0);
										 object = getContentValue(
												auditDetail.getAuditID(),
												assetDetail, status,
												assetDetail.getId(), auditId,
												remark, isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									} else {
										 object = getContentValue(
												selectAuditAssetId,
												assetDetail, status,
												assetDetail.getId(), auditId,
												remark, isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									}

									database.update(
											"auditDetailsByAuditId",
											object,
											AssetAppDb._ID + "=?",
											new String[] { ""
													+ assetDetail.getId() });

								} else {
									ContentValues object = null;
									if (selectAuditAssetId == -1) {
										assetDetail.setShowInList(0);
										 object = getContentValue(
												auditDetail.getAuditID(),
												assetDetail, status,
												assetDetail.getId(), auditId,
												"", isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									} else {
										 object = getContentValue(
												selectAuditAssetId,
												auditDetail, status,
												assetDetail.getId(), auditId,
												"", isSync,auditDetail.getDataType(),auditDetail.getFileReferenceCode(),auditDetail.getFileName());
									}

									database.update(
											"auditDetailsByAuditId",
											object,
											AssetAppDb._ID + "=?",
											new String[] { ""
													+ auditDetail.getId() });
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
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

	public synchronized boolean updateAuditDetailsOnExtraAsset(
			List<AuditDetail> selectedAssetsDetailList,
			int selectAuditAssetId, int auditId, int status, int isSync) {
		boolean result = false;

		try {
			mSemaphore.acquire();

			SQLiteDatabase database = getWritableDatabase();

			if (selectedAssetsDetailList != null
					&& selectedAssetsDetailList.size() > 0) {

				try {
					AuditDetail ad = selectedAssetsDetailList.get(0);
					ContentValues object = null;
					database.beginTransaction();

					for (AuditDetail auditDetail : selectedAssetsDetailList) {
						try {

							if (auditDetail.getKeyName().equalsIgnoreCase(
									"Remark")) {
								String remark = auditDetail.getKeyValue();

								if (selectAuditAssetId == -1) {
									object = getContentValue(auditDetail.getAuditID(),
											ad, status, ad.getId(),
											auditId, remark, isSync,"","","");
								} else {

									object = getContentValue(selectAuditAssetId,
											ad, status, ad.getId(),
											auditId, remark, isSync,"","","");
								}

								database.update("auditDetailsByAuditId",
										object, AssetAppDb._ID + "=?",
										new String[] { "" + ad.getId() });

							} else {
								if (selectAuditAssetId == -1) {
									object = getContentValue(auditDetail.getAuditID(),
											ad, status, ad.getId(), auditId,
											"", isSync,"","","");
								} else {
									object = getContentValue(selectAuditAssetId,
											auditDetail, status, ad.getId(),
											auditId, "", isSync,"","","");
								}
								database.update("auditDetailsByAuditId",
										object, AssetAppDb._ID + "=?",
										new String[] { ""
												+ auditDetail.getId() });
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return result;
	}

	private static ContentValues getContentValue(int selectAuditAssetId,
			AuditDetail assetDetail, int status, int mainAudit, int auditId,
			String remark, int isSync,String dataType,String fileReferenceCode,
                                                 String fileName) {
		ContentValues initialValues = new ContentValues();

		initialValues.put("auditId",
				selectAuditAssetId);
		initialValues.put("assetId",
				assetDetail.getAssetId());
		initialValues.put("showInList",
				assetDetail.getShowInList());
		initialValues.put("keyName",
				assetDetail.getKeyName());
		initialValues.put("keyValue",
				assetDetail.getKeyValue());
		initialValues.put("status", status);
		initialValues.put("isSelected", "false");
		initialValues.put("auditAssetDetailId",
				assetDetail.getAuditAssetDetailId());
		initialValues.put(AssetAppDb.COL_CONTROL_ID,
				assetDetail.getColumnControlId());
		initialValues.put("isSync", isSync);
		initialValues.put("action", status);
		initialValues.put("mainAudit", mainAudit);
		initialValues.put("remark", remark);
		initialValues.put("dataType", dataType);
		initialValues.put("fileReferenceCode", fileReferenceCode);
		initialValues.put("fileName", fileName);
		return initialValues;
	}

	public synchronized List<AuditDetail> getAuditDetaliDataByStatusAndAuditId(
			int auditId, int status, String search) {
		List<AuditDetail> auditDetailsList = new ArrayList<AuditDetail>();
		try {
			mSemaphore.acquire();
			Cursor cursor = null;
			SQLiteDatabase database = getWritableDatabase();

			if (status >= 1)
				cursor = database.rawQuery(" SELECT * FROM "
						+ "auditDetailsByAuditId" + " WHERE "
						+ "status" + " != 0" + " AND  "
						+ "action" + " != 4" + " AND "
						+ "showInList" + " = 1" + " AND  "
						+ "auditId" + " = " + auditId, null);
			else
				cursor = database.rawQuery(" SELECT  * FROM "
						+ "auditDetailsByAuditId" + " WHERE "
						+ "status" + " = " + status + " AND  "
						+ "action" + " != 4" + " AND "
						+ "showInList" + " = 1" + " AND  "
						+ "auditId" + " = " + auditId + " "
						+ search, null);

			if (cursor.moveToFirst()) {
				do {
					auditDetailsList.add(AssetDbAdapter.getAuditObjectFromCursor(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSemaphore.release();
		}
		return auditDetailsList;
	}

	public static AuditDetail getAuditObjectFromCursor(Cursor cursor) {
		AuditDetail auditDetail = new AuditDetail();

		auditDetail.setAuditID(cursor.getInt(0));
		auditDetail.setAssetId(cursor.getInt(1));
		auditDetail.setShowInList(cursor.getInt(2));
		auditDetail.setKeyName(cursor.getString(3));
		auditDetail.setKeyValue(cursor.getString(4));
		auditDetail.setStatus(cursor.getInt(5));
		auditDetail.setSelect(Boolean.parseBoolean(cursor.getString(6)));
		auditDetail.setAuditAssetDetailId(cursor.getInt(7));
		auditDetail.setColumnControlId(cursor.getString(8));
		auditDetail.setIsSync(cursor.getInt(9));
		auditDetail.setAction(cursor.getString(10));
		auditDetail.setMainAudit(cursor.getString(11));
		auditDetail.setRemark(cursor.getString(12));
		auditDetail.setId(cursor.getInt(13));

		auditDetail.setDisplayName(cursor.getString(14));
		auditDetail.setIsEditable(cursor.getInt(15));
		auditDetail.setBarcodeSearch(cursor.getString(16));
		auditDetail.setSearchKey(cursor.getString(17));

        auditDetail.setDataType(cursor.getString(18));
        auditDetail.setFileReferenceCode(cursor.getString(19));
        auditDetail.setFileName(cursor.getString(20));
		return auditDetail;
	}

	public synchronized ArrayList<Asset> getLinkedAsset(String query) {
		ArrayList<Asset> assetList = new ArrayList<Asset>();
		try {
			mSemaphore.acquire();
			try {
				Cursor cursor = getWritableDatabase().rawQuery(query, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						Asset dbAsset = AssetDbAdapter.getAssetFromCursor(cursor);
						if (dbAsset != null)
							assetList.add(dbAsset);
					} while (cursor.moveToNext());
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
		return assetList;
	}

    public synchronized boolean insertReportedUser(
            List<ReportedUserData> addressList) {
        boolean result = false;

        try {
            mSemaphore.acquire();

            ContentValues initialValues;
            SQLiteDatabase database = getWritableDatabase();
            if (addressList != null && addressList.size() > 0) {
                database.beginTransaction();
                database.execSQL("delete from reportedUser");

                try {
                    for (ReportedUserData addressObject : addressList) {
                        initialValues = new ContentValues();
                        initialValues.put("userId",
                                addressObject.getUserId());
                        initialValues.put("userNmae",
                                addressObject.getUserName());
                        initialValues.put("isReportedBy",
                                addressObject.getIsReportedBy());
                        initialValues.put("vendorId",
                                addressObject.getVendorId());
                        initialValues.put("userMobileNo",
                                addressObject.getUserMobileNo());
                        try {
                            database.insert("reportedUser", null,
                                    initialValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return result;
    }

    public synchronized boolean insertUserGroup(List<UserGroupFormat> userGroup) {
        boolean result = false;

        try {
            mSemaphore.acquire();

            ContentValues initialValues;
            SQLiteDatabase database = getWritableDatabase();
            if (userGroup != null && userGroup.size() > 0) {
                database.beginTransaction();

                try {
                    for (UserGroupFormat addressObject : userGroup) {
                        initialValues = new ContentValues();
                        initialValues.put("groupID",
                                addressObject.getGroupId());
                        initialValues.put("groupName",
                                addressObject.getGroupName());
                        initialValues.put("dataMode",
                                addressObject.getDataMode());
                        initialValues.put("status",
                                addressObject.getStatus());
                        initialValues.put("userGroupType",
                                addressObject.getUserGroupType());
                        try {
                            if (addressObject.getDataMode() == 1) {
                                database.insert(
                                        "userGroup",
                                        null, initialValues);
                            } else {
                                database.update(
                                        "userGroup",
                                        initialValues, "groupID"
                                                + "=?",
                                        new String[] { ""
                                                + addressObject.getGroupId() });
                            }
                        } catch (Exception e) {
                            database.update(
                                    "userGroup",
                                    initialValues, "groupID"
                                            + "=?",
                                    new String[] { ""
                                            + addressObject.getGroupId() });

                            e.printStackTrace();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return result;
    }

    /*method for create or insert assignee data into table */

    public synchronized boolean insertAssignee(List<AssigneeFormat> assigneeFormats) {
        // Rows with dataMode 1 are inserted. Any other dataMode updates the existing row matched
        // on both groupID and userId. A null or empty list writes nothing.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();

            if (assigneeFormats != null && assigneeFormats.size() > 0) {

                // All rows share one transaction. endTransaction commits only if
                // setTransactionSuccessful was reached, so an exception escaping the loop rolls
                // back every row of the batch.
                db.beginTransaction();
                try {

                    for (AssigneeFormat assignee : assigneeFormats) {

                        ContentValues insAssignee = new ContentValues();
                        insAssignee.put("groupID", assignee.getGroupId());
                        insAssignee.put("userId", assignee.getUserId());
                        insAssignee.put("USER", assignee.getUser());
                        insAssignee.put("dataMode", assignee.getDataMode());
                        insAssignee.put("status", assignee.getStatus());
                        insAssignee.put("defaultAssignee", assignee.getDefaultAssignee());

                        // The per-row catch keeps one failing row from aborting the whole batch.
                        try {
                            if (assignee.getDataMode() == 1)
                                db.insert("assignee", null, insAssignee);
                            else {
                                // Selection arguments must be strings, hence the + "" on the int
                                // ids.
                                db.update("assignee", insAssignee, "groupID=? and userId=?", new String[]{assignee.getGroupId() + "", assignee.getUserId() + ""});
                            }

                        } catch (Exception e) {
                            // This fallback matches on userId alone, so it updates that user's
                            // rows in every group.
                            db.update("assignee", insAssignee, "userId=?", new String[]{assignee.getUserId() + ""});
                            e.printStackTrace();
                        }
                    }

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }

    /*method for create or insert priority data into table */
    public synchronized boolean insertPriorityData( List<PriorityList> priorityLists) {
        // Same insert-or-update rule as assignees, keyed by priorityId. The flag reflects only the
        // last row written: true if its write returned normally, false if it hit the fallback. A
        // null or empty list also returns false.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (priorityLists != null && priorityLists.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues priorityValues;
                    for (PriorityList data : priorityLists) {
                        priorityValues = new ContentValues();
                        priorityValues.put("priorityId", data.getPriorityId());
                        priorityValues.put("priorityType", data.getPriority());
                        priorityValues.put("defaultDisplay", data.getDefaultDisplay());
                        priorityValues.put("status", data.getStatus());
                        priorityValues.put("dataMode", data.getDataMode());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("priority", null, priorityValues);
                            } else {
                                db.update("priority", priorityValues, "priorityId=?", new String[]{data.getPriorityId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("priority", priorityValues, "priorityId=?", new String[]{data.getPriorityId() + ""});
                            insertFlag = false;
                        }
                        priorityValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }

    /*method for create or insert activityType data into table */
    public synchronized boolean insertActivityTypeData(List<ServiceType> serviceTypes) {
        // Same insert-or-update rule, keyed by serviceTypeId, with the same last-row meaning for
        // the returned flag.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (serviceTypes != null && serviceTypes.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues priorityValues;
                    for (ServiceType data : serviceTypes) {
                        priorityValues = new ContentValues();
                        priorityValues.put("serviceTypeId", data.getServiceTypeId());
                        priorityValues.put("amountToBe", data.getAmountToBe());
                        priorityValues.put("dataMode", data.getDataMode());
                        priorityValues.put("serviceTypeName", data.getServiceTypeName());
                        priorityValues.put("status", data.getStatus());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("activityType", null, priorityValues);
                            } else {
                                db.update("activityType", priorityValues, "serviceTypeId=?", new String[]{data.getServiceTypeId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("activityType", priorityValues, "serviceTypeId=?", new String[]{data.getServiceTypeId() + ""});
                            insertFlag = false;
                        }
                        priorityValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }


    /*method for fetch all asset custom creating data  from table */
    public synchronized ViewAssetCustomCreate getAssetCustomViewCreateByKeyName(String keyName, String moduleName) {
        Cursor cursor;
        // The caller always gets an object, never null. It stays unpopulated when nothing matches
        // or the query throws.
        ViewAssetCustomCreate assetCustomCreate = new ViewAssetCustomCreate();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            // String.valueOf turns a null key or module name into the text "null", which is then
            // matched literally.
            cursor = db.rawQuery("SELECT * from viewAssetCustomFieldCreate " + "where viewAssetCustomFieldCreate.keyName=? " + "and viewAssetCustomFieldCreate.moduleName=?", new String[]{String.valueOf(keyName), String.valueOf(moduleName)});

            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        // SELECT * is read by position, so columns 0 to 9 must stay in this order
                        // in the table. Only the first matching row is used.
                        assetCustomCreate.setDataMode(cursor.getInt(0));
                        assetCustomCreate.setModuleMetaData(cursor.getString(1));
                        assetCustomCreate.setKeyName(cursor.getString(2));
                        assetCustomCreate.setIsRequired(cursor.getInt(3));
                        assetCustomCreate.setColumnControlId(cursor.getInt(4));
                        assetCustomCreate.setFieldType(cursor.getString(5));
                        assetCustomCreate.setPickList(cursor.getString(6));
                        assetCustomCreate.setModuleName(cursor.getString(7));
                        assetCustomCreate.setStatus(cursor.getInt(8));
                        assetCustomCreate.setModuleMetaDataId(cursor.getInt(9));
                    }
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return assetCustomCreate;
    }

    /*method for create or insert ticket type data into table */
    public synchronized boolean insertTicketTypeData( List<TicketTypeData> ticketTypeDataList) {
        // Same insert-or-update rule, keyed by ticketTypeId, with the same last-row meaning for
        // the returned flag.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (ticketTypeDataList != null && ticketTypeDataList.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues ticketValues;
                    for (TicketTypeData data : ticketTypeDataList) {
                        ticketValues = new ContentValues();
                        ticketValues.put("ticketTypeId", data.getTicketTypeId());
                        ticketValues.put("ticketType", data.getTicketType());
                        ticketValues.put("status", data.getStatus());
                        ticketValues.put("dataMode", data.getDataMode());
                        ticketValues.put("parentTicketTypeId", data.getParentTicketTypeId());
                        ticketValues.put("level", data.getLevel());
                        ticketValues.put("childCount", data.getChildCount());
                        ticketValues.put("otpRequire", data.getOtpRequire());
                        ticketValues.put("ticketReopenTime", data.getTicketReopenTime());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("ticketType", null, ticketValues);
                            } else {
                                db.update("ticketType", ticketValues, "ticketTypeId=?", new String[]{data.getTicketTypeId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("ticketType", ticketValues, "ticketTypeId=?", new String[]{data.getTicketTypeId() + ""});
                            insertFlag = false;
                        }
                        ticketValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }


    /*method for fetch all ticket type data for sub category from table */
    public synchronized ArrayList<TicketTypeData> getTicketTypeDataByCategoryIdForSubTicketType(int categoryId, int parentId, boolean isAddCategory) {
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // The cross join counts the category's active mappings. If that count is 0, every
            // active ticket type is eligible; otherwise only types mapped to the category are. A
            // row is kept when its parent equals parentId. When parentId is 0, a row is also kept
            // if its parent is null, or if mappings exist but its parent is not mapped in the
            // category. For example, with parentId 0, a mapped type whose parent is unmapped shows
            // up at the top level. categoryId and parentId are ints, so concatenating them only
            // ever inserts digits and a sign.
            dynSQL = "select ticketType.ticketTypeId,ticketType.ticketType,ticketType.parentTicketTypeId,mappingcount " + " from ticketType" + " cross join (" + "select count(*) mappingcount" + " from ticketTypeMapping" + " Where ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1" + ") mapping" + " left join ticketTypeMapping on ticketTypeMapping.ticketTypeId=ticketType.ticketTypeId And ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1" + " LEFT JOIN ticketTypeMapping Parent ON Parent.ticketTypeId = ticketType.parentTicketTypeId And Parent.categoryId=" + categoryId + " and Parent.status=1" + " Where ticketType.status=1" + " AND ( mappingcount = 0 OR ticketTypeMapping.ticketTypeId IS NOT NULL )" + " And (ticketType.parentTicketTypeId=" + parentId + " OR (" + 0 + "=" + parentId + " And " + " ((Parent.ticketTypeId IS NULL and mappingcount>0) Or TicketType.parentTicketTypeId is null))" + " )";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                // The real parent is always kept in parentTicketTypeId2, even when
                                // the displayed parent is overwritten below.
                                int parentId2 = (cursor.getInt(2));
                                // When adding a category, every row is shown at the top level, so
                                // the displayed parent is forced to 0.
                                if (isAddCategory)
                                    ticketTypeData.setParentTicketTypeId(0);
                                else
                                    ticketTypeData.setParentTicketTypeId(parentId2);
                                ticketTypeData.setParentTicketTypeId2(parentId2);
                                ticketTypeDataList.add(ticketTypeData);
                            } while (cursor.moveToNext());

                            // parents that are not in the result are treated as top level
                            if (!isAddCategory && ticketTypeDataList.size() > 0) {
                                // Example: the result holds ids 5 (parent 2) and 7 (parent 5). Id
                                // 2 is absent, so 5 gets parent 0, while 7 keeps parent 5. The
                                // lookup compares only ticketTypeId, which this loop never
                                // changes, so reading the snapshot gives the same answer as
                                // reading the live list.
                                ArrayList<TicketTypeData> mList = new ArrayList<>();
                                mList.addAll(ticketTypeDataList);
                                for (int i = 0; i < ticketTypeDataList.size(); i++) {
                                    if (ticketTypeDataList.get(i).getParentTicketTypeId() != 0 && !isExistOrNot(mList, ticketTypeDataList.get(i).getParentTicketTypeId())) {
                                        ticketTypeDataList.get(i).setParentTicketTypeId(0);
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketTypeDataList;
    }

    /*method for fetch ticket type data mapped to a category from table */
    public ArrayList<TicketTypeData> getTicketTypeDataByCategoryId(int categoryId) {
        // Unlike the sub-category query, this one has no fallback. A category with no active
        // mappings yields an empty list.
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // SELECT * over the join puts ticketType's columns first, which is why positions 0 to
            // 4 below belong to ticketType.
            dynSQL = "SELECT * FROM ticketType  INNER JOIN ticketTypeMapping  ON ticketType.ticketTypeId=ticketTypeMapping.ticketTypeId WHERE ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                ticketTypeData.setStatus(cursor.getInt(2));
                                ticketTypeData.setDataMode(cursor.getInt(3));
                                int parentId2 = (cursor.getInt(4));
                                ticketTypeData.setParentTicketTypeId(parentId2);
                                ticketTypeData.setParentTicketTypeId2(parentId2);
                                // Inactive ticket types are dropped here rather than in SQL; only
                                // the mapping's status is filtered in the query.
                                if (ticketTypeData.getStatus() == 1) {
                                    ticketTypeDataList.add(ticketTypeData);
                                }
                            } while (cursor.moveToNext());

                            // parents that are not in the result are treated as top level
                            if (ticketTypeDataList.size() > 0) {
                                ArrayList<TicketTypeData> mList = new ArrayList<>();
                                mList.addAll(ticketTypeDataList);
                                for (int i = 0; i < ticketTypeDataList.size(); i++) {
                                    if (ticketTypeDataList.get(i).getParentTicketTypeId() != 0 && !isExistOrNot(mList, ticketTypeDataList.get(i).getParentTicketTypeId())) {
                                        ticketTypeDataList.get(i).setParentTicketTypeId(0);
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketTypeDataList;
    }


    /**
     * Linear scan by ticketTypeId. Each call is O(n), so the re-parenting loops above are O(n²) in
     * the number of rows.
     */
    private boolean isExistOrNot(ArrayList<TicketTypeData> mList, int id) {
        boolean isExistOrNot = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getTicketTypeId() == id) {
                isExistOrNot = true;
                break;
            }
        }
        return isExistOrNot;
    }

    /*method for fetch all active ticket type data from table */
    public synchronized ArrayList<TicketTypeData> getAllTicketType() {
        // Returns active ticket types in case-insensitive name order. Columns are read by position
        // 0 to 7, and ticketReopenTime is not read.
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // Filtering on status after sorting keeps the alphabetical order of the rows that
            // survive.
            dynSQL = "SELECT * FROM ticketType ORDER BY LOWER ( ticketType )";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                ticketTypeData.setStatus(cursor.getInt(2));
                                ticketTypeData.setDataMode(cursor.getInt(3));
                                ticketTypeData.setParentTicketTypeId(cursor.getInt(4));
                                ticketTypeData.setLevel(cursor.getInt(5));
                                ticketTypeData.setChildCount(cursor.getInt(6));
                                ticketTypeData.setOtpRequire(cursor.getInt(7));
                                if (ticketTypeData.getStatus() == 1) {
                                    ticketTypeDataList.add(ticketTypeData);
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketTypeDataList;
    }

    /*method for fetch all item data from table */
    public synchronized ArrayList<ItemData> getAllItem(String excludeIds) {
        Cursor cursor = null;
        ArrayList<ItemData> itemDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            List<String> excludeIdList = new ArrayList<>();
            // Example: " 3, 5,,8 " yields 3, 5 and 8, because blanks and empty pieces are skipped.
            // A null excludeIds throws here; the outer catch then returns an empty list.
            for (String id : excludeIds.split(",")) {
                String trimmedId = id.trim();
                if (!trimmedId.isEmpty()) {
                    excludeIdList.add(trimmedId);
                }
            }
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < excludeIdList.size(); i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }
            // With no ids the clause becomes NOT IN (), which SQLite accepts and which excludes
            // nothing, so all active items are returned. One placeholder per id keeps the number
            // of "?" equal to the number of bound arguments.
            String dynSQL = "SELECT * FROM item WHERE status = 1 AND itemId NOT IN (" + placeholders + ")";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            // The ids are bound as text values, never spliced into the SQL.
            cursor = db.rawQuery(dynSQL, excludeIdList.toArray(new String[0]));
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                ItemData itemData = new ItemData();
                                itemData.setItemId(cursor.getInt(0));
                                itemData.setItemName(cursor.getString(1));
                                itemData.setStatus(cursor.getInt(2));
                                itemData.setDataMode(cursor.getInt(3));
                                if (itemData.getStatus() == 1) {
                                    itemDataList.add(itemData);
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return itemDataList;
    }

    /**
     * Returns a new ItemData even when no row matches, so callers always get an object back. If
     * several rows match, the last row's values are kept.
     */
    public synchronized ItemData getItemByItem(int itemId) {
        ItemData itemDataList = new ItemData();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM item WHERE itemId = " + itemId;
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Columns are read by position from SELECT *, so this relies on the
                            // item table's column order being itemId, itemName, status, dataMode.
                            itemDataList.setItemId(cursor.getInt(0));
                            itemDataList.setItemName(cursor.getString(1));
                            itemDataList.setStatus(cursor.getInt(2));
                            itemDataList.setDataMode(cursor.getInt(3));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clears any fields set before the failure, so a failed read looks like a missing
                // item: id 0 and an empty name.
                itemDataList.setItemId(0);
                itemDataList.setItemName("");
                itemDataList.setStatus(0);
                itemDataList.setDataMode(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return itemDataList;
    }

    /**
     * Only active locations (status=1), sorted without regard to case. An empty list means there
     * were no rows or the query failed.
     */
    public synchronized ArrayList<InventoryLocationData> getAllInventoryLocation() {
        ArrayList<InventoryLocationData> inventoryLocationDataArrayList = new ArrayList<InventoryLocationData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM inventoryLocation WHERE status=1 ORDER BY LOWER (inventoryLocationName )";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            InventoryLocationData items = new InventoryLocationData();
                            items.setLocationId(cursor.getInt(0));
                            items.setLocationName(cursor.getString(1));
                            inventoryLocationDataArrayList.add(items);
                        }
                        while (cursor.moveToNext());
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
        return inventoryLocationDataArrayList;
    }

    /**
     * Unlike getAllInventoryLocation, there is no LOWER here, so SQLite's default binary collation
     * applies and uppercase names sort first. For example, "Zeta" comes before "alpha".
     */
    public synchronized ArrayList<InventoryLocationData> getAllInventoryLocationByASCOrder() {
        ArrayList<InventoryLocationData> inventoryLocationDataArrayList = new ArrayList<InventoryLocationData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "select * from inventoryLocation where status = 1 order by inventoryLocationName asc";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            InventoryLocationData items = new InventoryLocationData();
                            items.setLocationId(cursor.getInt(0));
                            items.setLocationName(cursor.getString(1));
                            inventoryLocationDataArrayList.add(items);
                        }
                        while (cursor.moveToNext());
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
        return inventoryLocationDataArrayList;
    }

    /**
     * Returns "" when the id is not found. If the name appears more than once, the last row read
     * wins.
     */
    public synchronized String getInventoryLocationName(int inventoryLocationId) {
        String inventoryLocationName = "";
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT inventoryLocationName FROM inventoryLocation WHERE inventoryLocationId = '"
                    + inventoryLocationId + "'";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            inventoryLocationName = cursor.getString(0);

                        }
                        while (cursor.moveToNext());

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
        return inventoryLocationName;
    }


    /**
     * Both ids are bound as string parameters. With no match, the returned ItemValueData keeps its
     * default field values. Available stock is read as text.
     */
    public synchronized ItemValueData getItemValueDataWithItemAndInventoryLocation(String itemId, String inventoryLocationId) {
        ItemValueData itemValueDataList = new ItemValueData();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM itemValue WHERE itemId=? AND inventoryLocationId=?";
            try {
                Cursor cursor = db.rawQuery(selectQuery, new String[]{itemId, inventoryLocationId});
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            itemValueDataList.setItemId(cursor.getInt(0));
                            itemValueDataList.setLocationId(cursor.getInt(1));
                            itemValueDataList.setAvailableStock(cursor.getString(2));
                        }
                        while (cursor.moveToNext());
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
        return itemValueDataList;
    }


    /**
     * Returns the integer in column 9 of the first row whose key name matches. It returns 0 when
     * nothing matches, when the permit cannot be acquired, or when the query throws. Because of
     * the "" + concatenation, a null keyname is matched as the literal text "null".
     */
    public synchronized int getModuleMetaDataIdByKeyName(String keyname, Context context) {
        try {
            try {
                mSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            try {
                SQLiteDatabase db;
                db = getWritableDatabase();

                Cursor cursor = db
                        .query("viewAssetCustomFieldCreate",
                                null,
                                AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYNAME + "=?",
                                new String[]{"" + keyname},
                                null, null, null);
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(9);
                    cursor.close();
                    return id;
                }
                return 0;
            } catch (Exception e) {
                return 0;
            }
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Replaces the whole userGroupCategory table, but only when the list is non-empty. A null or
     * empty list leaves the existing rows untouched. The result variable is never set to true, so
     * this method returns false on every path.
     */
    public synchronized boolean insertuserGroupCategoryMappingData(List<UserGroupMappingCategoryData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                // The delete runs inside the transaction. If the loop throws before
                // setTransactionSuccessful, endTransaction rolls back the delete together with any
                // inserts.
                db.beginTransaction();
                db.execSQL("delete from userGroupCategory");
                try {
                    for (UserGroupMappingCategoryData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("categoryId", venderHireTypeData.getCategoryId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            // SQLiteDatabase.insert reports a failed row by returning -1 rather
                            // than throwing. A bad row is skipped, and the remaining rows still
                            // commit with the transaction.
                            db.insert("userGroupCategory", null, contentValues);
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
        return result;
    }


    /**
     * Same replace-all rule as the category mapping, applied to userGroupLocation.
     */
    public synchronized boolean insertuserLocationMappingData(List<UserGroupMappingLocationData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupLocation");
                try {
                    for (UserGroupMappingLocationData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("locationId", venderHireTypeData.getLocationId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupLocation", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    /**
     * Replace-all for userGroupTicketType. It follows the same empty-list and transaction rules as
     * the category mapping.
     */
    public synchronized boolean insertuserGroupTicketMappingData(List<UserGroupMappingTicketTypeData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupTicketType");
                try {
                    for (UserGroupMappingTicketTypeData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("ticketTypeId", venderHireTypeData.getTicketTypeId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupTicketType", null, contentValues);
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
        return result;
    }

    /**
     * Role mappings are stored in the userGroupRoleTicketType table. The same replace-all and
     * transaction rules apply.
     */
    public synchronized boolean insertuserGroupRoleMappingData(List<UserGroupMappingRoleData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupRoleTicketType");
                try {
                    for (UserGroupMappingRoleData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("roleId", venderHireTypeData.getRoleId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupRoleTicketType", null, contentValues);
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
        return result;
    }

    /**
     * Replaces priorityCategory in one transaction. A null or empty list keeps the current rows.
     */
    public synchronized void insertPriorityCategoryMappingData(List<PriorityCategoryData> venderDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from priorityCategory");
                try {
                    for (PriorityCategoryData categoryData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("priorityTypeId", categoryData.getPriorityTypeId());
                        contentValues.put("categoryId", categoryData.getCategoryId());
                        contentValues.put("status", categoryData.getStatus());
                        try {
                            db.insert("priorityCategory", null, contentValues);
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

    /**
     * Replaces priorityLocation in one transaction. A null or empty list keeps the current rows.
     */
    public synchronized void insertPriorityLocationMappingData(List<PriorityLocationData> venderDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from priorityLocation");
                try {
                    for (PriorityLocationData categoryData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("priorityTypeId", categoryData.getPriorityTypeId());
                        contentValues.put("locationId", categoryData.getLocationId());
                        contentValues.put("status", categoryData.getStatus());
                        try {
                            db.insert("priorityLocation", null, contentValues);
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


    /**
     * Builds the list of assets that can be picked as a link target. The SQL first removes linked
     * assets and assets that have other assets linked to them. Java then keeps only rows that have
     * final approval, are not sold, and are not assetId itself.
     */
    public synchronized ArrayList<Asset> getLinkedAssetForAddAsset(int assetId) {

        ArrayList<Asset> assetArrayList = new ArrayList<Asset>();
        try {
            mSemaphore.acquire();
            try {
                // Assets that are not linked to another asset and have no assets linked to them
                String selectQuery = "select * from viewAsset " + assetCondition +
                        " left join viewAsset v1 on viewAsset.assetid = v1.linkedAssetId where viewAsset.linkedAssetId=0"
                        + " and v1.assetId is null";

                SQLiteDatabase db = getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            Asset asset = getAssetFromCursor(cursor);
                            // A sold flag compares as "False" ignoring case, so "false" and
                            // "FALSE" also pass.
                            if ((asset != null) && (asset.getFinalApprovalStatus() == 1)
                                    && asset.getIsSold().equalsIgnoreCase("False")) {
                                // Excludes the asset currently being edited, so it cannot be
                                // offered as a link to itself.
                                if (asset.getAssetId() != assetId) {
                                    assetArrayList.add(asset);
                                }
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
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
        return assetArrayList;
    }

    /**
     * Replaces the permission table only when the list is non-empty. There is no transaction here,
     * so the delete and each insert commit on their own. A failure partway through leaves only the
     * rows written before it.
     */
    public synchronized void insertPermission(final List<PermissionMenu> permissionMenuList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (permissionMenuList != null && permissionMenuList.size() > 0) {
                db.execSQL("delete from permission");
                // A single ContentValues is reused for every row. Every key is put again on each
                // pass, so each insert carries only the current menu's values.
                ContentValues cv = new ContentValues();
                for (PermissionMenu menu : permissionMenuList) {
                    cv.put("appMenuId", menu.appMenuId);
                    cv.put("parentMenuId", menu.parentMenuId);
                    cv.put("parentMenuName", menu.parentMenuName);
                    cv.put("menuName", menu.menuName);
                    cv.put("description", menu.description);
                    cv.put("showInOrder", menu.showInOrder);
                    cv.put("showTarget", menu.showTarget);
                    cv.put("visibleAtLeftPane", menu.visibleAtLeftPane);
                    cv.put("showInBar", menu.showInOrder);
                    cv.put("isToolBar", menu.isToolBar);
                    db.insert("permission", null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Returns true when at least one permission row exists for appMenuId. A missing row, or a
     * query that fails, yields false.
     */
    public synchronized boolean getPermissionById(final int appMenuId) {
        boolean status = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "select * from permission where appMenuId = '" + appMenuId + "'";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.getCount() != 0) {
                        status = true;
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
        return status;
    }

    /**
     * Returns the last matching row. If no row matches or the query fails, it returns a freshly
     * constructed ReportedUserData.
     */
    public synchronized ReportedUserData getReportedByUserByUserId(final String userId) {
        ReportedUserData userDataList = new ReportedUserData();
        try {
            mSemaphore.acquire();
            String selectQuery = "select * from reportedUser WHERE userId= ?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{userId});
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        userDataList = getReportedByUserListByCursor(cursor);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return userDataList;
    }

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

    public synchronized ArrayList<Asset> getAssetsParentLinkedAssetIdsByAssetID(int assetId) {
        ArrayList<Asset> list = new ArrayList<>();
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                // Returns the assets whose linked asset id equals assetId.
                Cursor rawQuery = writableDatabase.rawQuery("SELECT * from viewAsset WHERE " + AssetAppDb.COL_LINKED_ASSET_ID + "= ?", new String[]{String.valueOf(assetId)});
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    do {
                        Asset assetFromCursor = getAssetFromCursor(rawQuery);
                        // Keeps only assets with final approval status 1 whose isSold text equals
                        // "False", ignoring case. An exception while reading ends the loop, and
                        // the assets collected before it are still returned.
                        if (assetFromCursor != null && assetFromCursor.getFinalApprovalStatus() == 1 && assetFromCursor.getIsSold().equalsIgnoreCase("False")) {
                            list.add(assetFromCursor);
                        }
                    } while (rawQuery.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    public synchronized Map<String, String> getDataAddCustomView(int assetId) {
        Map<String, String> map = new HashMap<>();
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                // Only fields with moduleMetaDataId 0 are read. If a keyName repeats, the last row
                // read overwrites the earlier value in the map.
                String sql = "SELECT keyName, keyValue FROM viewAssetCustomField WHERE assetId=" + assetId + " AND moduleMetaDataId=0";
                Cursor rawQuery = writableDatabase.rawQuery(sql, null);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            map.put(rawQuery.getString(0), rawQuery.getString(1));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return map;
    }


    public synchronized void deleteDataByResponseTypeFromDeleteTrackingData(String assetIds) {

        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();

                // A null argument means the ids come from the deleteTracking table. Only the row
                // whose first column is 1 is used, and if several rows share that key the last one
                // read wins.
                if (assetIds == null) {
                    Map<Integer, String> hashMap = new HashMap<>();
                    String[] split;
                    Cursor rawQuery = writableDatabase.rawQuery("select * from deleteTracking", null);
                    if (rawQuery.moveToFirst()) {
                        do {
                            hashMap.put(rawQuery.getInt(0), rawQuery.getString(1));
                        } while (rawQuery.moveToNext());

                    }
                    if (hashMap.containsKey(1)) {
                        split = hashMap.get(1).split("\\,");
                        for (String assetId : split) {
                            writableDatabase.delete("viewAsset", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                            writableDatabase.delete("viewAssetCustomField", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                            writableDatabase.delete("viewAssetImage", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                            writableDatabase.delete("transfer", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                        }
                        // The tracking table is cleared only after the key-1 ids are deleted.
                        // Without a key-1 row it is left untouched.
                        writableDatabase.execSQL("delete from deleteTracking");
                    }

                } else {
                    // With explicit ids, each asset is deleted from all four tables, for example
                    // "12,15" removes assets 12 and 15. deleteTracking is not read or cleared on
                    // this path.
                    String[] split2;
                    split2 = assetIds.split("\\,");
                    for (String assetId : split2) {
                        writableDatabase.delete("viewAsset", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                        writableDatabase.delete("viewAssetCustomField", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                        writableDatabase.delete("viewAssetImage", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                        writableDatabase.delete("transfer", AssetAppDb.COL_ASSET_ID + " =?", new String[]{assetId});
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public synchronized boolean insert(int taskCode, int maxResponseId, String modifiedDate) {
        boolean saved = false;
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            mSemaphore.acquire();
            ContentValues contentValues = new ContentValues();
            contentValues.put(AssetAppDb.COL_API_TASK_CODE, taskCode);
            // Only positive ids and non-empty dates are put. On update, missing keys leave stored
            // values as they are: insert(5, 0, "") on an existing row rewrites only the task code.
            if (maxResponseId > 0) {
                contentValues.put(AssetAppDb.COL_MAX_RETURN_RESPONSE_ID, maxResponseId);
            }
            if (!TextUtils.isEmpty(modifiedDate)) {
                contentValues.put(AssetAppDb.COL_MAX_RETURN_MODIFIED_DATE, modifiedDate);
            }
            // isExist passes false so getById does not acquire the semaphore again. It has one
            // permit and is not reentrant, so a second acquire from this thread would block
            // forever.
            saved = isExist(taskCode, false) ? writableDatabase.update("commonParameter", contentValues, AssetAppDb.COL_API_TASK_CODE + "=?", new String[]{taskCode + ""}) > 0 : writableDatabase.insert("commonParameter", null, contentValues) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return saved;
    }

    private boolean isExist(int taskCode, boolean acquireSemaphore) {
        return getById(acquireSemaphore, taskCode) != null;
    }


    // acquireSemaphore: take the semaphore here; false when the caller already holds it
    public synchronized CommonFieldData getById(boolean acquireSemaphore, int taskCode) {
        CommonFieldData commonFieldData = null;
        try {
            if (acquireSemaphore) {
                mSemaphore.acquire();
            }
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String sql = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + taskCode + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(sql, null);
                    if (rawQuery.moveToNext()) {
                        CommonFieldData data = new CommonFieldData();
                        data.setTaskCode(rawQuery.getInt(0));
                        data.setLastUpdatedId(rawQuery.getString(1));
                        data.setMaxResponseId(rawQuery.getString(2));
                        rawQuery.close();
                        commonFieldData = data;
                    } else {
                        rawQuery.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (acquireSemaphore){
                mSemaphore.release();
            }
        }
        return commonFieldData;
    }


    public synchronized String getMaxResponseIDByTaskCode(int taskCode) {
        String maxResponseId = "0";
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String sql = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + taskCode + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(sql, null);

                    // Returns "0" when no row exists for the task code.
                    if (rawQuery.moveToFirst()) {
                        maxResponseId = String.valueOf(rawQuery.getInt(2));
                    }
                    rawQuery.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return maxResponseId;
    }


    public synchronized String getLastUpdatedDateTaskCode(int taskCode) {
        String lastUpdatedDate = "";
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String sql = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + taskCode + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(sql, null);
                    // Returns "" when the row is missing or its column 1 is empty.
                    if (rawQuery.moveToNext() && !TextUtils.isEmpty(rawQuery.getString(1))) {
                        lastUpdatedDate = rawQuery.getString(1);
                    }
                    rawQuery.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return lastUpdatedDate;
    }


    public synchronized boolean insertAuditDetailsData(List<AuditDetail> auditDetails, int auditId) {

        boolean inserted = true;
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            String sql = "INSERT INTO auditDetailsByAuditId (auditId,assetId,showInList,keyName,keyValue,status,isSelected,auditAssetDetailId," + AssetAppDb.COL_CONTROL_ID + ",isSync,action,mainAudit,remark,displayName,isEditable,barcodeSearch,searchKey,dataType,fileReferenceCode,fileName) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // A null or empty list inserts nothing and returns false.
            if (auditDetails != null && auditDetails.size() > 0) {
                // All rows go in one transaction, so a failure on any row rolls back every row
                // inserted so far in this call.
                writableDatabase.beginTransaction();
                SQLiteStatement compileStatement = writableDatabase.compileStatement(sql);
                try {
                    for (AuditDetail detail : auditDetails) {
                        // The compiled statement is reused for every detail, and each of the 20
                        // parameters is rebound on every pass, so no value carries over from the
                        // previous row.
                        compileStatement.bindLong(1, auditId);
                        compileStatement.bindLong(2, detail.getAssetId());
                        compileStatement.bindLong(3, detail.getShowInList());
                        // bindString rejects null with IllegalArgumentException. A null string
                        // field on any detail therefore ends in the catch below, rolls back the
                        // batch and returns false.
                        compileStatement.bindString(4, detail.getKeyName());
                        compileStatement.bindString(5, detail.getKeyValue());
                        compileStatement.bindLong(6, detail.getStatus());
                        // New rows start unselected and unsynced, with empty action, mainAudit and
                        // remark.
                        compileStatement.bindString(7, "false");
                        compileStatement.bindLong(8, detail.getAuditAssetDetailId());
                        compileStatement.bindString(9, detail.getColumnControlId());
                        compileStatement.bindLong(10, 0);
                        compileStatement.bindString(11, "");
                        compileStatement.bindString(12, "");
                        compileStatement.bindString(13, "");
                        compileStatement.bindString(14, detail.getDisplayName());
                        compileStatement.bindLong(15, detail.getIsEditable());
                        compileStatement.bindString(16, detail.getBarcodeSearch());
                        compileStatement.bindString(17, detail.getSearchKey());
                        compileStatement.bindString(18, detail.getDataType());
                        compileStatement.bindString(19, detail.getFileReferenceCode());
                        compileStatement.bindString(20, detail.getFileName());
                        compileStatement.execute();
                    }
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    inserted = false;
                } finally {
                    writableDatabase.endTransaction();
                }
            } else {
                inserted = false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            inserted = false;
        } finally {
            mSemaphore.release();
        }
        return inserted;
    }


    public synchronized boolean insertauditDataByIdAndColumWise(int auditId, List<String> categoryNames, List<String> departmentNames, List<String> locationNames, List<String> auditFields, int verified, int unVerified, int total, int message, List<String> assetColumnNames) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                try {
                    writableDatabase.beginTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("INSERT INTO auditDetailsById ( auditId , categoryName , departmentName , locationName , auditFields ");
                    sb.append(" ,  verified , unVerified , total , message , assetColumnName) VALUES ");
                    sb.append("(?,?,?,?,?,?,?,?,?,?)");
                    SQLiteStatement compileStatement = writableDatabase.compileStatement(sb.toString());
                    compileStatement.bindLong(1, auditId);
                    // Each list is joined with a trailing comma, so ["A","B"] is stored as "A,B,".
                    // A null or empty list is stored as "".
                    String categoryText = "";
                    if (categoryNames != null && categoryNames.size() > 0) {
                        for (String name : categoryNames) {
                            categoryText = categoryText + name + ",";
                        }
                    }
                    compileStatement.bindString(2, categoryText);
                    String departmentText = "";
                    if (departmentNames != null && departmentNames.size() > 0) {
                        for (String name : departmentNames) {
                            departmentText = departmentText + name + ",";
                        }
                    }
                    compileStatement.bindString(3, departmentText);
                    String locationText = "";
                    if (locationNames != null && locationNames.size() > 0) {
                        for (String name : locationNames) {
                            locationText = locationText + name + ",";
                        }
                    }
                    compileStatement.bindString(4, locationText);
                    String auditFieldsText = "";
                    if (auditFields != null && auditFields.size() > 0) {
                        for (String field : auditFields) {
                            auditFieldsText = auditFieldsText + field + ",";
                        }
                    }
                    compileStatement.bindString(5, auditFieldsText);
                    compileStatement.bindLong(6, verified);
                    compileStatement.bindLong(7, unVerified);
                    compileStatement.bindLong(8, total);
                    compileStatement.bindLong(9, message);
                    String assetColumnText = "";
                    if (assetColumnNames != null && assetColumnNames.size() > 0) {
                        for (String name : assetColumnNames) {
                            assetColumnText = assetColumnText + name + ",";
                        }
                    }
                    compileStatement.bindString(10, assetColumnText);
                    compileStatement.execute();
                    compileStatement.clearBindings();

                    writableDatabase.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        // Returns false on every path, so the result says nothing about whether the row was
        // written.
        return false;
    }


    public synchronized void insertIsAuditClickable(String auditId, int isDownLoad) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("isDownLoad", isDownLoad);
                try {
                    // Updates only an existing auditstarted row. If no row has this auditId,
                    // nothing is inserted.
                    long update = writableDatabase.update("auditstarted", contentValues, "auditId = ?", new String[]{auditId + ""});
                    System.out.println("query " + update);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public synchronized Asset getAssetFromDatabase(int assetId) {
        try {
            mSemaphore.acquire();
            Cursor query = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_ID + "=?", new String[]{String.valueOf(assetId)}, null, null, null);
            try {
                if (query.moveToNext()) {
                    // Returns the first matching row. The finally block still releases the
                    // semaphore on this early return.
                    return getAssetFromCursor(query);

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return null;
    }


    public synchronized int getAssetByAssetCode(String assetCode) {
        try {
            mSemaphore.acquire();
            Cursor rawQuery = getWritableDatabase().rawQuery("select categoryId from viewAsset where assetCode = ?", new String[]{String.valueOf(assetCode)});
            if (rawQuery != null) {
                try {
                    // A category id comes back only when exactly one asset has this code. No match
                    // or duplicate codes both give 0.
                    if (rawQuery.getCount() == 1 && rawQuery.moveToFirst()) {
                        Asset asset = new Asset();
                        asset.setCategoryId(rawQuery.getInt(0));
                        rawQuery.close();
                        return asset.getCategoryId();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return 0;
    }


    public synchronized List<AuditDetail> getAuditDetailDataByAuditIdAndAssetId(int auditId, int assetId, int status) {
        List<AuditDetail> arrayList = new ArrayList<>();

        try {
            mSemaphore.acquire();

            // status is compared as quoted text, and rows are returned in cursor order.
            Cursor rawQuery = getWritableDatabase().rawQuery("SELECT * FROM auditDetailsByAuditId WHERE ( auditId = " + auditId + " AND assetId = " + assetId + " AND status = '" + status + "') ", null);

            if (rawQuery.moveToFirst()) {
                do {
                    AuditDetail auditDetail = getAuditDetailObject(rawQuery);
                    arrayList.add(auditDetail);
                } while (rawQuery.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return arrayList;
    }


    public synchronized CopyOnWriteArrayList<BaseRecyclerModel> getAssetFilterList(Activity context, String query, FilterModel filterModel, int type, ArrayList<BaseRecyclerModel> classList, Handler handler, CustomListAdapter adapter) {

        CopyOnWriteArrayList<BaseRecyclerModel> list = new CopyOnWriteArrayList<>();
        try {
            mSemaphore.acquire();

            Cursor cursor = getWritableDatabase().rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Asset asset = getAssetFromCursor(cursor);

                    // Uses the same approval and sold filter as
                    // getAssetsParentLinkedAssetIdsByAssetID. Each passing asset is added to the
                    // returned list whether or not handleAdddAsset runs for it.
                    if (asset != null && asset.getFinalApprovalStatus() == 1 && asset.getIsSold().equalsIgnoreCase("False")) {
                        list.add(asset);

                        if (filterModel == null) {
                            // The position passed is the cursor row, which counts rows the filter
                            // skipped.
                            handleAdddAsset(context, cursor.getPosition(), asset, 0, type, classList, handler, adapter);
                        } else {
                            // With a filter model, rows are handed to handleAdddAsset only while
                            // its selection map is empty.
                            if (filterModel.getSelectMap().isEmpty()) {
                                handleAdddAsset(context, cursor.getPosition(), asset, 0, type, classList, handler, adapter);
                            }
                        }
                    }

                } while (cursor.moveToNext());

            }
        } catch (Exception | Error e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }


    private void handleAdddAsset(final Activity context, int itemPostion,
                                 Asset data, int delay,
                                 int currentLeftPosition, ArrayList<BaseRecyclerModel> workOrderAdapter,
                                 Handler mHandler, final CustomListAdapter adapter) {
        if (itemPostion < currentLeftPosition) {
            workOrderAdapter.add(data);
        } else if (itemPostion == currentLeftPosition) {

            mHandler.postDelayed(() -> context.runOnUiThread(() -> {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }), delay);
        }
    }


    public synchronized int getCountFromAuditSetailTable(int status, int showInList, int id) {


        int count = 0;
        try {
            mSemaphore.acquire();

            String Query = "";
            SQLiteDatabase mDatabase = getWritableDatabase();


            if (status >= 1) {
                Query = " SELECT COUNT (DISTINCT assetId) FROM auditDetailsByAuditId WHERE status != 0 "
                        + " AND  action != 4 AND showInList = " + showInList + " AND  auditId = " + id;

            } else {
                Query = " SELECT COUNT (DISTINCT assetId) FROM auditDetailsByAuditId WHERE status = " + status + " AND  action != 4 AND showInList = "
                        + showInList + " AND  auditId = " + id;
            }

            Cursor cursor = mDatabase.rawQuery(Query, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }

        return count;
    }

    public synchronized AuditDetailsData getAuditDetailbyId(int auditId)
    {
        try
        {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query("auditDetailsById",null,"auditId=?",new String[]{String.valueOf(auditId)},null,null,null);
            while (cursor.moveToNext())
            {
                AuditDetailsData auditData = new AuditDetailsData();
                auditData.setAuditId(cursor.getInt(0));
                try {
                    String[] category = cursor.getString(1).split("\\,");
                    List<String> added_array = new ArrayList<String>();
                    for (String cat : category) {
                        added_array.add(cat);
                    }
                    auditData.setCategory(added_array);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] location = cursor.getString(2).split("\\,");
                    List<String> locationlist = new ArrayList<String>();
                    for (String cat : location) {
                        locationlist.add(cat);
                    }
                    auditData.setLocation(locationlist);
                    System.out.println(locationlist);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] department = cursor.getString(3).split("\\,");
                    List<String> departmentlist = new ArrayList<String>();
                    for (String cat : department) {
                        departmentlist.add(cat);
                    }
                    auditData.setDepartment(departmentlist);
                    System.out.println(departmentlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] list = cursor.getString(4).split("\\,");
                    List<String> fieldslist = new ArrayList<String>();
                    for (String cat : list) {
                        fieldslist.add(cat);
                    }
                    auditData.setAuditFields(fieldslist);
                    System.out.println(fieldslist);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] columnlist = cursor.getString(9).split("\\,");
                    List<String> finallist = new ArrayList<String>();
                    for (String list :
                            columnlist) {
                        finallist.add(list);
                    }
                    auditData.setAssetColumnName(finallist);
                    System.out.println(finallist);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                auditData.setVerified(cursor.getInt(5));
                auditData.setUnVerified(cursor.getInt(6));
                auditData.setTotal(cursor.getInt(7));
                auditData.setMessage(cursor.getInt(8));

                System.out.println(auditData);

                Log.v("Audit detail dae :",String.valueOf(auditData));
                return auditData;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            mSemaphore.release();
        }
        return null;
    }

    public synchronized Cursor getCursorBySqliteQuery(String sqliteQuery) {
        Cursor cursor = null;
        try {
            Log.d("jordan",sqliteQuery);
            mSemaphore.acquire();
            SQLiteDatabase mDatabase = getWritableDatabase();
             cursor = mDatabase.rawQuery(sqliteQuery, null);
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return cursor;
    }

    public synchronized boolean insertTicketTypeMappingData(List<TicketTypeMappingData> mappingDataList) {
        boolean isDbOperationSuccess = false;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            if (mappingDataList != null && mappingDataList.size() > 0) {
                db.beginTransaction();
                try {
                    for (TicketTypeMappingData ticketTypeMappingData : mappingDataList) {

                        ContentValues cv = new ContentValues();
                        cv.put("ticketMappingId", ticketTypeMappingData.getTicketMappingId());
                        cv.put("ticketTypeId", ticketTypeMappingData.getTicketTypeId());
                        cv.put("categoryId", ticketTypeMappingData.getCategoryId());
                        cv.put("status", ticketTypeMappingData.getStatus());
                        try {
                            // data mode 1 means a new row, anything else updates the existing one
                            if (ticketTypeMappingData.getDataMode() == 1) {
                                db.insert("ticketTypeMapping", null, cv);
                            } else {
                                db.update("ticketTypeMapping", cv, "ticketMappingId=?",
                                        new String[]{"" + ticketTypeMappingData.getTicketMappingId()});
                            }
                            isDbOperationSuccess = true;

                        } catch (Exception e) {
                            isDbOperationSuccess = false;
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

        return isDbOperationSuccess;

    }

    public List<SectionFields> getHiddenSectionFieldsData(int showInList) {
        List<SectionFields> fieldsList = new ArrayList<>();
        String query = "";
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase mDatabase = getWritableDatabase();
            if (showInList == 0) {
                query = "select * from assetSectionFields where assetSectionFields.columnType=" + showInList
                        + " and assetSectionFields.isAddUpdate=0 and assetSectionFields.sectionControlId!='assetId' and assetSectionFields.sectionControlId!='qrcode' and assetSectionFields.fieldDataType!='Hidden'";
            } else {
                query = "select * from assetSectionFields where assetSectionFields.columnType=1";
            }

            cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    fieldsList.add(getSectionFieldsFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return fieldsList;
    }

    public synchronized void insertRawAssetCode(String rawCode) {

        try {
            String runningNo = "";
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            if (!rawCode.equalsIgnoreCase("")) {
                // the raw value may carry a running number after "~~"
                String localRawCodeData[] = rawCode.split("~~");
                rawCode = localRawCodeData[0];
                if (localRawCodeData.length > 1) {
                    runningNo = localRawCodeData[1];
                }
                boolean alreadyExistOrNot = assetCodeExitsInScannedDataTable(false, rawCode);
                if (!alreadyExistOrNot) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("scannedRawValue", rawCode);
                    contentValues.put("isSelected", 0);
                    if (runningNo.equalsIgnoreCase("")) {
                        contentValues.put(AssetAppDb.COL_RUNNING_NO, 0);
                    } else {
                        contentValues.put(AssetAppDb.COL_RUNNING_NO, runningNo);
                    }

                    mDatabase.insert("scannedData", null, contentValues);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

    }

    public synchronized void insertScanHardCopyIds(HardCopyRequestListData hardCopyRequestData) {

        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            boolean alreadyExistOrNot = isHardCopyIdExistInScannedTableOrNot(false, hardCopyRequestData.getHardCopyRequestId());
            if (!alreadyExistOrNot) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("hardCopyRequestId", hardCopyRequestData.getHardCopyRequestId());
                contentValues.put("hardCopyRequestNumber", hardCopyRequestData.getHardCopyRequestNumber());
                mDatabase.insert("hardCopyContinuousScannedData", null, contentValues);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

    }

    private synchronized Boolean assetCodeExitsInScannedDataTable(boolean isAcquire, String codeScanned) {
        try {

            if (isAcquire) {
                mSemaphore.acquire();
            }
            SQLiteDatabase mDatabase = getWritableDatabase();

            String query = "select * from scannedData where scannedRawValue  = ?";
            try {
                Cursor cursor = mDatabase.rawQuery(query, new String[]{codeScanned});
                boolean isExit = (cursor != null && cursor.getCount() > 0);
                if (cursor != null) {
                    cursor.close();
                }
                return isExit;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquire) {
                mSemaphore.release();
            }
        }
        return false;
    }

    public synchronized Boolean isHardCopyIdExistInScannedTableOrNot(boolean isAcquire, int hardCopyId) {
        try {

            if (isAcquire) {
                mSemaphore.acquire();
            }
            SQLiteDatabase mDatabase = getWritableDatabase();

            String query = "select * from hardCopyContinuousScannedData where hardCopyRequestId  =" +
                    hardCopyId;
            try {
                Cursor cursor = mDatabase.rawQuery(query, null);
                boolean isExit = (cursor != null && cursor.getCount() > 0);
                return isExit;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquire) {
                mSemaphore.release();
            }
        }
        return false;
    }

    public synchronized List<Asset> getScanAssetCodeList() {
        List<Asset> assetCodeList = new ArrayList<>();
        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            String query = "select * from scannedData";

            Cursor cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Asset asset = new Asset();
                    asset.setAssetCode(cursor.getString(1));
                    if (cursor.getInt(2) == 1) {
                        asset.setSelect(true);
                    } else {
                        asset.setSelect(false);
                    }
                    asset.setRunningNo(Integer.parseInt(cursor.getString(3)));
                    assetCodeList.add(asset);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return assetCodeList;
    }

    public synchronized ArrayList<Integer> getHardCopyScannedData() {
        ArrayList<Integer> scanHardCopyIds = new ArrayList<>();
        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            String query = "select * from hardCopyContinuousScannedData";

            Cursor cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    scanHardCopyIds.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return scanHardCopyIds;
    }

    public synchronized String getColumnValueFromViewAssetCustomFieldVersion1(String key, int assetId, boolean isAcquired) {
        String result = "";
        try {
            if (isAcquired) {
                mSemaphore.acquire();
            }

            SQLiteDatabase mDatabase = getWritableDatabase();
            Cursor cursor = null;
            try {
                // the column name stays the result when no row is found
                result = "Column5";
                String query = "select Column5 from viewAssetCustomFieldVersion1 where assetId = " + assetId;

                cursor = mDatabase.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquired) {
                mSemaphore.release();
            }
        }
        return result;
    }

    public synchronized String getColumnValueCustomForHardCopy(String key, String query, int hardCopyId, boolean isAcquired) {
        String result = "";
        try {
            if (isAcquired) {
                mSemaphore.acquire();
            }

            SQLiteDatabase mDatabase = getWritableDatabase();
            Cursor cursor = null;
            try {
                String queryNew = query;
                if (!queryNew.equalsIgnoreCase("")) {
                    queryNew = "select " + query + " from hardCopyCustoms where hardCopyRequestId = " + hardCopyId;
                    cursor = mDatabase.rawQuery(queryNew, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        result = cursor.getString(0);
                        if (result == null) {
                            result = "";
                        }
                    }
                    cursor.close();

                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquired) {
                mSemaphore.release();
            }
        }
        return result;
    }

    public synchronized int getAuthorisedToLeave(int assetId) {
        int authorizedToLeave = 2;
        String result = "";
        try {
            mSemaphore.acquire();
            try {
                result = getColumnValueFromViewAssetCustomFieldVersion1("Authorised to leave", assetId, false);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        if (result != null && result.equalsIgnoreCase("yes")) {
            authorizedToLeave = 1;
        }
        return authorizedToLeave;
    }

    public synchronized boolean updateScannedAsset(Asset asset) {

        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            if (asset.isSelect()) {
                cv.put("isSelected", 1);
            } else {
                cv.put("isSelected", 0);
            }

            try {

                db.update("scannedData", cv, "scannedRawValue=?",
                        new String[]{"" + asset.getAssetCode()});


            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return false;
    }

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
                            // The main row and every detail row below take isSync from isNew.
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
                        stmt.bindLong(10, isNew);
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


    /**
     * Only moduleMetaDataId is filled in on each result. The list is empty when the status has no
     * rows.
     */
    public ArrayList<SectionFields> getStatusCustomDataByStatusId(int statusId){
        ArrayList<SectionFields> list = new ArrayList<SectionFields>();
        String query = "select statusCustomTable.moduleMetaDataId from statusCustomTable where statusCustomTable.statusId = " + statusId;
        Cursor cursor = getCursorBySqliteQuery(query);
        if (cursor != null && cursor.getCount() != 0) {
            if(cursor.moveToFirst()){
                do{
                    SectionFields sectionFields = new SectionFields();
                    sectionFields.setModuleMetaDataId(cursor.getInt(0));
                    list.add(sectionFields);
                }while (cursor.moveToNext());
            }
        }
        return list;
    }

    public ArrayList<SectionFields> getStatusCustomDataByOwnerSectionId(int ownerSectionId, Asset asset) {
        ArrayList<SectionFields> list = new ArrayList<SectionFields>();
        String query = "";
        // A null asset returns rows for every status in the section. Otherwise only rows matching
        // the asset's status id are returned.
        if (asset == null)
            query = "select * from statusCustomTable where statusCustomTable.ownerSectionId = " + ownerSectionId;
        else
            query = "select * from statusCustomTable where statusCustomTable.ownerSectionId = " + ownerSectionId + " and statusCustomTable.statusId = " + asset.getStatusId();
        Cursor cursor = getCursorBySqliteQuery(query);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    SectionFields sectionFields = getSectionFieldsForCustomByCursor(cursor, true);
                    list.add(sectionFields);
                } while (cursor.moveToNext());
            }
        }
        return list;
    }

    public void insertActivityTypeMappingData(List<ActivityTypeMappingListData> activityTypeMappingListDatas) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // A null or empty list opens no transaction and writes nothing.
            if (activityTypeMappingListDatas != null && activityTypeMappingListDatas.size() > 0) {
                writableDatabase.beginTransaction();
                try {
                    Iterator<ActivityTypeMappingListData> iterator=activityTypeMappingListDatas.iterator();
                    while(iterator.hasNext()){
                        ActivityTypeMappingListData activityTypeMappingListData=iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("ticketTypeActivityMappingId", activityTypeMappingListData.getTicketTypeActivityMappingId());
                        values.put("activityType", activityTypeMappingListData.getActivityType());
                        values.put("activityTypeId", activityTypeMappingListData.getActivityTypeId());
                        values.put("ticketTypeId", activityTypeMappingListData.getTicketTypeId());
                        values.put("status", activityTypeMappingListData.getStatus());
                        try {
                            // A dataMode of 1 means insert. Every other value updates the existing
                            // row by its mapping id.
                            if (activityTypeMappingListData.getDataMode() == 1)
                                writableDatabase.insert("activityTypeMappingList", null, values);
                            else
                                writableDatabase.update("activityTypeMappingList", values, "ticketTypeActivityMappingId=?", new String[]{"" + activityTypeMappingListData.getTicketTypeActivityMappingId()});

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    // In finally so the transaction is always closed, even if
                    // setTransactionSuccessful was never reached; in that case all rows are rolled
                    // back.
                    writableDatabase.endTransaction();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public void insertPriorityTicketTypeMappingData(List<PriorityTicketTypeMappingData> priorityTicketTypeMappingDatas) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (priorityTicketTypeMappingDatas != null && priorityTicketTypeMappingDatas.size() > 0) {
                writableDatabase.beginTransaction();
                try {
                    Iterator<PriorityTicketTypeMappingData> iterator = priorityTicketTypeMappingDatas.iterator();
                    while (iterator.hasNext()) {
                        PriorityTicketTypeMappingData priorityTicketTypeMappingData = iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("ticketPriorityTypeMappingId", priorityTicketTypeMappingData.getTicketPriorityTypeMappingId());
                        values.put("priorityType", priorityTicketTypeMappingData.getPriorityType());
                        values.put("priorityTypeId", priorityTicketTypeMappingData.getPriorityTypeId());
                        values.put("ticketTypeId", priorityTicketTypeMappingData.getTicketTypeId());
                        values.put("status", priorityTicketTypeMappingData.getStatus());

                        try {
                            if (priorityTicketTypeMappingData.getDataMode() == 1)
                                writableDatabase.insert("priorityTicketTypeMapping", null, values);
                            else
                                writableDatabase.update("priorityTicketTypeMapping", values, "ticketPriorityTypeMappingId=?", new String[]{"" + priorityTicketTypeMappingData.getTicketPriorityTypeMappingId()});

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public ArrayList<ActivityTypeMappingListData> getActivityTypeMappingList(int ticketTypeId) {
        ArrayList<ActivityTypeMappingListData> list = new ArrayList<>();
        // Only active mappings (status 1) are returned. The result is empty when the ticket type
        // has none.
        String sql = "select * from activityTypeMappingList where ticketTypeId = " + ticketTypeId + " and status = 1";
        try {
            Cursor cursor = getCursorBySqliteQuery(sql);
            if (cursor != null && cursor.getCount() > 0) {
                // Safe without checking the result, because the count was already checked to be
                // above zero.
                cursor.moveToFirst();
                do {
                    ActivityTypeMappingListData data = getActivityTypeMappingListDataModelFromCurosr(cursor);
                    list.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads by column position, so the activityTypeMappingList columns must stay in the order id,
     * activityTypeId, ticketTypeId, activityType, status.
     */
    private ActivityTypeMappingListData getActivityTypeMappingListDataModelFromCurosr(Cursor cursor) {
        ActivityTypeMappingListData activityTypeMappingListData = new ActivityTypeMappingListData();
        activityTypeMappingListData.setTicketTypeActivityMappingId(cursor.getInt(0));
        activityTypeMappingListData.setActivityTypeId(cursor.getInt(1));
        activityTypeMappingListData.setTicketTypeId(cursor.getInt(2));
        activityTypeMappingListData.setActivityType(cursor.getString(3));
        activityTypeMappingListData.setStatus(cursor.getInt(4));
        return activityTypeMappingListData;
    }


    /**
     * Positional read of select *: columns 6 and 7 are skipped, and status, longitude and latitude
     * sit at 8, 9 and 10.
     */
    private Locaton locationFromCursor(Cursor cursor) {
        Locaton location = new Locaton();
        location.setLocationId(cursor.getInt(0));
        location.setParentLocation(cursor.getString(1));
        location.setLocationName(cursor.getString(2));
        location.setDescription(cursor.getString(3));
        location.setParentLocationId(cursor.getInt(4));
        location.setChildCount(cursor.getInt(5));
        location.setStatus(cursor.getInt(8));
        location.setLongitude(cursor.getString(9));
        location.setLatitude(cursor.getString(10));
        return location;
    }

    /**
     * getLocationById runs before the permit is taken. A root location (parent id 0) returns only
     * its active subtree. Any other location also gets the single-child ancestor chain from
     * getParentsForSelectedLocation.
     */
    public ArrayList<Locaton> getAllParentsAmdChildLocations(int locationId) {
        Locaton selectedLocation = getLocationById(locationId);
        ArrayList<Locaton> allLocation = new ArrayList<Locaton>();
        if(selectedLocation!=null){
            try {
                mSemaphore.acquire();
                Cursor cursorAll;
                SQLiteDatabase database = getWritableDatabase();
                // Recursive query: the selected location and all of its descendants
                if (selectedLocation.getParentLocationId() == 0) {
                    // The CTE starts with the selected row, then repeatedly adds rows whose
                    // ParentLocationId matches a row already found. The result is the whole
                    // subtree. Status is not filtered inside the CTE, so children of an inactive
                    // location are still returned; only the inactive row itself is dropped below.
                    cursorAll = database.rawQuery("select * from (WITH Parent AS (SELECT P.LocationId, P.LocationName, P.ParentLocationId, p.parentLocation, P.status FROM location P WHERE P.LocationId =" + locationId + " UNION ALL SELECT P1.LocationId, P1.LocationName, P1.ParentLocationId, P1.parentLocation, P1.status FROM location P1 INNER JOIN Parent M ON M.LocationId = P1.ParentLocationId)SELECT *FROM Parent) t", null);
                    if (cursorAll != null && cursorAll.getCount() != 0) {
                        if (cursorAll.moveToFirst()) {
                            do {
                                Locaton loc = new Locaton();
                                loc.setLocationId(cursorAll.getInt(0));
                                loc.setLocationName(cursorAll.getString(1));
                                loc.setParentLocationId(cursorAll.getInt(2));
                                loc.setParentLocation(cursorAll.getString(3));
                                loc.setStatus(cursorAll.getInt(4));
                                if(loc.getStatus()==1)
                                allLocation.add(loc);
                            } while (cursorAll.moveToNext());
                        }
                        cursorAll.close();
                    }
                } else {
                    cursorAll = database.rawQuery("select * from (WITH Parent AS (SELECT P.LocationId, P.LocationName, P.ParentLocationId, p.parentLocation, P.status FROM location P WHERE P.LocationId =" + locationId + " UNION ALL SELECT P1.LocationId, P1.LocationName, P1.ParentLocationId, P1.parentLocation, P1.status FROM location P1 INNER JOIN Parent M ON M.LocationId = P1.ParentLocationId)SELECT *FROM Parent) t", null);
                    if (cursorAll != null && cursorAll.getCount() != 0) {
                        if (cursorAll.moveToFirst()) {
                            do {
                                Locaton loc = new Locaton();
                                loc.setLocationId(cursorAll.getInt(0));
                                loc.setLocationName(cursorAll.getString(1));
                                loc.setParentLocationId(cursorAll.getInt(2));
                                loc.setParentLocation(cursorAll.getString(3));
                                loc.setStatus(cursorAll.getInt(4));
                                if(loc.getStatus()==1)
                                allLocation.add(loc);
                            } while (cursorAll.moveToNext());
                        }
                        cursorAll.close();
                    }


                    // allLocationsForParents is shared instance state, so it is cleared before
                    // each walk and only touched while the permit is held. Otherwise ancestors
                    // from an earlier call would be appended too.
                    try {
                        allLocationsForParents.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getParentsForSelectedLocation(selectedLocation.getParentLocationId());

                    if (allLocationsForParents != null && allLocationsForParents.size() > 0) {
                        // Ancestors come after the subtree, nearest parent first.
                        allLocation.addAll(allLocationsForParents);
                    }
                }

            } catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSemaphore.release();
            }
        }
        return allLocation;
    }

    // Walks up the parent chain while each active parent has exactly one child
    private void getParentsForSelectedLocation(int parentLocationId) {
        Cursor cursor = getWritableDatabase()
                .rawQuery("select * from location where location.locationId=" + parentLocationId+ " and status=1", null);

        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                Locaton location = locationFromCursor(cursor);
                if (location.getChildCount() == 1) {
                    allLocationsForParents.add(location);
                    getParentsForSelectedLocation(location.getParentLocationId());
                }
            }
        }
    }


    public void insertBrand(List<BrandData> brandData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (brandData != null && brandData.size() > 0) {
                // One ContentValues is reused for every row. All three keys are overwritten on
                // each pass, so no value from the previous row carries over.
                ContentValues values = new ContentValues();
                for (BrandData data : brandData) {
                    values.put("brandId", data.getBrandId());
                    values.put("brandName", data.getBrandName());
                    values.put("status", data.getStatus());

                    // No transaction here: each insert or update commits by itself. An exception
                    // stops the loop, leaving earlier rows written.
                    if (data.getDataMode() == 1)
                        writableDatabase.insert("brand", null, values);
                    else
                        writableDatabase.update("brand", values, "brandId=?", new String[]{"" + data.getBrandId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertModel(List<ModelData> modelData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (modelData != null && modelData.size() > 0) {
                ContentValues values = new ContentValues();
                for (ModelData data : modelData) {
                    values.put("modelId", data.getModelId());
                    values.put("modelName", data.getModelName());
                    values.put("status", data.getStatus());

                    if (data.getDataMode() == 1)
                        writableDatabase.insert("model", null, values);
                    else
                        writableDatabase.update("model", values, "modelId=?", new String[]{"" + data.getModelId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertReason(List<ReasonData> reasonData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            // No null or empty check here; a null list reaches the outer catch before any write.
            for (ReasonData data : reasonData) {
                values.put("reasonId", data.getReasonId());
                values.put("reason", data.getReason());
                values.put("status", data.getStatus());

                if (data.getDataMode() == 1)
                    writableDatabase.insert("reason", null, values);
                else
                    writableDatabase.update("reason", values, "reasonId=?", new String[]{"" + data.getReasonId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public ArrayList<ReasonData> getAllReason() {
        ArrayList<ReasonData> listOfReasons = new ArrayList<ReasonData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.rawQuery("select * from reason where status=1", null);
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ReasonData rsData = new ReasonData();
                        // Column positions assume reasonId, reason, status in that order.
                        rsData.setReasonId(cursor.getInt(0));
                        rsData.setReason(cursor.getString(1));
                        rsData.setStatus(cursor.getInt(2));
                        listOfReasons.add(rsData);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return listOfReasons;
    }


    public synchronized ArrayList<BaseRecyclerModel> getAllAssetsBasedOnVendorId(String vendorId) {
        ArrayList<BaseRecyclerModel> locationAndAssetList = new ArrayList<BaseRecyclerModel>();
        try {
            mSemaphore.acquire();
            // vendorId is bound as an argument rather than concatenated, so it is passed as a
            // value.
            Cursor cursor = getWritableDatabase().rawQuery("SELECT * from viewAsset WHERE vendorId = ?", new String[]{vendorId});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            locationAndAssetList.add(getAssetFromCursor(cursor));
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
        return locationAndAssetList;
    }

    public void insertOrganisationUrls(ValidateSAML validateSAML) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The whole table is replaced. The delete and each insert commit on their own with no
            // transaction. The delete runs before the list is read, so if getLoginUrl fails, the
            // table is already empty.
            writableDatabase.execSQL("delete from organisationUrls");
            ContentValues values = new ContentValues();
            List<LoginUrl> loginUrls = validateSAML.getLoginUrl();
            for (LoginUrl loginUrl : loginUrls) {
                values.put("AuthenticationType", loginUrl.getAuthenticationType());
                values.put("Url", loginUrl.getUrl());
                writableDatabase.insert("organisationUrls", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized String getOrganisationUrls(String authType) {
        try {
            mSemaphore.acquire();
            Cursor cursor = getWritableDatabase().rawQuery("select * from organisationUrls where AuthenticationType=?", new String[]{String.valueOf(authType)});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        LoginUrl loginUrl = new LoginUrl();
                        loginUrl.setAuthenticationType(cursor.getString(0));
                        String url = cursor.getString(1);
                        loginUrl.setUrl(url);
                        // Returning here still runs the finally block, so the permit is released.
                        // Only the Url column of the first matching row is returned.
                        return url;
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
        // An empty string means no row matched this authentication type or the lookup failed.
        return "";
    }

    /**
     * Returns the first assetSectionFields row whose column control id matches. Returns null when
     * nothing matches or the query throws.
     */
    public SectionFields getSectionFieldFromColumnControlId(int columnControlId) {
        Cursor cursor = null;
        SectionFields sectionFields = null;

        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            String QueryString = "select * from assetSectionFields where " + AssetAppDb.COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID + "=" + columnControlId;


            cursor = db.rawQuery(QueryString, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    sectionFields = getSectionFieldsFromCursor(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return sectionFields;
    }

    /**
     * Inserts or updates each hard copy request row by its data mode. A null or empty list leaves
     * the table unchanged.
     */
    public void insertHardCopyRequestData(List<HardCopyRequestListData> hardCopyRequestIdistData) {

        try {

            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();

            if (hardCopyRequestIdistData != null && hardCopyRequestIdistData.size() > 0) {

                // One ContentValues is reused for every item. Each pass puts all twelve keys
                // again, so nothing from the previous item carries over.
                ContentValues values = new ContentValues();
                for (HardCopyRequestListData hardCopyRequestListData : hardCopyRequestIdistData) {
                    values.put("hardCopyRequestId", hardCopyRequestListData.getHardCopyRequestId());
                    values.put("hardCopyRequestNumber", hardCopyRequestListData.getHardCopyRequestNumber());
                    values.put("locationId", hardCopyRequestListData.getLocationId());
                    values.put("locationName", hardCopyRequestListData.getLocationName());
                    values.put("appUserId", hardCopyRequestListData.getAppUserId());
                    values.put("appUserName", hardCopyRequestListData.getAppUserName());
                    values.put("transactionApprovalId", hardCopyRequestListData.getTransactionApprovalId());
                    values.put("finalApprovalStatus", hardCopyRequestListData.getFinalApprovalStatus());
                    values.put("createdBy", hardCopyRequestListData.getCreatedBy());
                    values.put("startDate", hardCopyRequestListData.getStartDate());
                    values.put("endDate", hardCopyRequestListData.getEndDate());
                    values.put("columnControlId", hardCopyRequestListData.getColumnControlId());

                    // data mode 1 means a new record, anything else updates the existing one
                    if (hardCopyRequestListData.getDataMode() == 1) {
                        database.insert("hardCopyLists", null, values);
                    } else {
                        // An update whose hardCopyRequestId is not in the table changes no rows
                        // and adds none.
                        database.update("hardCopyLists", values,
                                "hardCopyRequestId=?", new String[]{hardCopyRequestListData.getHardCopyRequestId() + ""});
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
     * The condition argument is a complete SQL statement, not just a WHERE clause. Its columns
     * must come in the order getHardCopyDataFromCursor reads them. Pass needLock as false only
     * when the caller already holds mSemaphore; acquiring it again would block forever. When
     * isNeedToValidate is true, rows are filtered through checkIsHardCopyDataValidOrNot.
     */
    public ArrayList<HardCopyRequestListData> getHardCopyListByCondition(boolean needLock, String condition, boolean isNeedToValidate) {
        ArrayList<HardCopyRequestListData> hardCopyListData = new ArrayList<>();
        Cursor cursor = null;
        boolean isHardCopyRequestDataValid = false;
        try {
            if (needLock) {
                mSemaphore.acquire();
            }

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery(condition, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {

                            HardCopyRequestListData hardCopyListCursorData = getHardCopyDataFromCursor(cursor);
                            if (isNeedToValidate) {
                                isHardCopyRequestDataValid = checkIsHardCopyDataValidOrNot(hardCopyListCursorData.getStartDate(), hardCopyListCursorData.getEndDate());

                                if (isHardCopyRequestDataValid) {
                                    hardCopyListData.add(hardCopyListCursorData);
                                }

                            } else {
                                hardCopyListData.add(hardCopyListCursorData);
                            }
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
            if (needLock) {
                mSemaphore.release();
            }
        }

        return hardCopyListData;
    }

    /**
     * Only the end date decides the result. A row is kept when
     * AppUtil.checkStartDateAndEndDateForHCR returns false for its end date.
     */
    private boolean checkIsHardCopyDataValidOrNot(String startDate, String endDate) {

        boolean isStartDateValid = AppUtil.checkStartDateAndEndDateForHCR(startDate);
        return !AppUtil.checkStartDateAndEndDateForHCR(endDate);


    }

    /**
     * Reads by position, so columns 0 to 11 must be in table order: id, number, location name,
     * location id, app user id, app user name, approval id, final status, created by, start, end,
     * column control id. Location name comes before location id here. That differs from the key
     * order used when inserting.
     */
    public static HardCopyRequestListData getHardCopyDataFromCursor(Cursor cursor) {
        HardCopyRequestListData hardCopyListData = new HardCopyRequestListData();
        hardCopyListData.setHardCopyRequestId(cursor.getInt(0));
        hardCopyListData.setHardCopyRequestNumber(cursor.getString(1));
        hardCopyListData.setLocationName(cursor.getString(2));
        hardCopyListData.setLocationId(cursor.getInt(3));
        hardCopyListData.setAppUserId(cursor.getInt(4));
        hardCopyListData.setAppUserName(cursor.getString(5));
        hardCopyListData.setTransactionApprovalId(cursor.getInt(6));
        hardCopyListData.setFinalApprovalStatus(cursor.getInt(7));
        hardCopyListData.setCreatedBy(cursor.getInt(8));
        hardCopyListData.setStartDate(cursor.getString(9));
        hardCopyListData.setEndDate(cursor.getString(10));
        hardCopyListData.setColumnControlId(cursor.getString(11));


        return hardCopyListData;
    }


    /**
     * Returns visible hard copy section fields for one module, sorted by sortOrder. The
     * hardCopyRequestId and qrcode controls are always left out. columnCondition is placed inside
     * NOT IN ( ) as written, so it must be a comma-separated list of column control ids, for
     * example "3,7,12". When it is null or empty, no column ids are excluded.
     */
    public ArrayList<SectionFields> getSectionFieldsFromModuleId( int moduleId,String columnCondition) {

        ArrayList<SectionFields> hardCopyReqSectionFields = new ArrayList<SectionFields>();

        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String QueryString;
            if(columnCondition != null && !columnCondition.isEmpty()){
               QueryString = "select * from hardCopySectionFields where hardCopySectionFields.isView=1 and hardCopySectionFields.columnControlId NOT IN ("+ columnCondition +
                       ") and hardCopySectionFields.sectionControlId!='hardCopyRequestId' and hardCopySectionFields.sectionControlId!='qrcode' and hardCopySectionFields.moduleId = " + moduleId + " ORDER BY ( " +
                       "sortOrder" + " )";
            }
            else{
                QueryString = "select * from hardCopySectionFields where hardCopySectionFields.isView=1 and hardCopySectionFields.sectionControlId!='hardCopyRequestId' and hardCopySectionFields.sectionControlId!='qrcode' and hardCopySectionFields.moduleId=" + moduleId + " ORDER BY ( " +
                        "sortOrder" + " )";
            }

            cursor = db.rawQuery(QueryString, null);

            // The getCount check keeps the do-while from reading a row of an empty result.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    // Columns 0 to 22 are read by position and must match the table's column
                    // order.
                    SectionFields sectionFields = new SectionFields();
                    sectionFields.setOwnerSectionId(cursor.getInt(0));
                    sectionFields.setColumnControlId(cursor.getInt(1));
                    sectionFields.setColumnType(cursor.getInt(2));
                    sectionFields.setSectionFieldName(cursor.getString(3));
                    sectionFields.setSectionControlId(cursor.getString(4));
                    sectionFields.setDataType(cursor.getString(5));
                    sectionFields.setRequired(cursor.getInt(6));
                    sectionFields.setStatusType(cursor.getInt(7));
                    sectionFields.setAlignment(cursor.getString(8));
                    sectionFields.setControlInLine(cursor.getInt(9));
                    sectionFields.setSortOrder(cursor.getInt(10));
                    sectionFields.setToolTip(cursor.getString(11));
                    sectionFields.setMenuId(cursor.getInt(12));
                    sectionFields.setModelName(cursor.getString(13));
                    sectionFields.setIsView(cursor.getInt(14));
                    sectionFields.setIsAddUpdate(cursor.getInt(15));
                    sectionFields.setFieldDataType(cursor.getString(16));
                    sectionFields.setModuleMetaDataId(cursor.getInt(17));
                    sectionFields.setFieldStatus(cursor.getInt(18));
                    sectionFields.setMaxLength(cursor.getInt(19));
                    sectionFields.setWithCategory(cursor.getInt(20));
                    sectionFields.setModuleId(cursor.getInt(21));
                    sectionFields.setIsSelectedFields(cursor.getInt(22));


                    hardCopyReqSectionFields.add(sectionFields);
                } while (cursor.moveToNext());

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return hardCopyReqSectionFields;
    }

    /**
     * Returns the section control ids of visible, non-hidden assetSectionFields with columnType 0
     * and a text, description or number data type.
     */
    public ArrayList<String> getSectionFieldsForAssetScanAllFields() {

        ArrayList<String> sectionFields = new ArrayList<>();

        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String QueryString;

            QueryString = "select assetSectionFields.sectionControlId from assetSectionFields where assetSectionFields.isView=1 and assetSectionFields.fieldDataType!='Hidden' and " +
                    "assetSectionFields.columnType=0 and " +
                    "  (assetSectionFields.fieldDataType='text' or " +
                    " assetSectionFields.fieldDataType='description' or " +
                    " assetSectionFields.fieldDataType='number')\n";

            cursor = db.rawQuery(QueryString, null);

            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    sectionFields.add(cursor.getString(0));
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return sectionFields;
    }

    /**
     * Writes each field back to hardCopySectionFields, matched by columnControlId, all in one
     * transaction.
     */
    public void updateHardCopySectionFieldsForTheBasisOfUserChoice(List<Boolean> clickableList, List<SectionFields> sectionFieldsList) {
        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();

            try {
                database.beginTransaction();

                for (SectionFields currSectionFields : sectionFieldsList) {

                    values.put("ownerSectionId", currSectionFields.getOwnerSectionId());
                    values.put("columnControlId", currSectionFields.getColumnControlId());
                    values.put("columnType", currSectionFields.getColumnType());
                    values.put("sectionFieldName", currSectionFields.getSectionFieldName());
                    values.put("sectionControlId", currSectionFields.getSectionControlId());
                    values.put("dataType", currSectionFields.getDataType());
                    values.put("required", currSectionFields.getRequired());
                    values.put("alignment", currSectionFields.getAlignment());
                    values.put("controlInLine", currSectionFields.getControlInLine());
                    values.put("sortOrder", currSectionFields.getSortOrder());
                    values.put("toolTip", currSectionFields.getToolTip());
                    values.put("menuId", currSectionFields.getMenuId());
                    values.put("modelName", currSectionFields.getModelName());
                    values.put("isView", currSectionFields.getIsView());
                    values.put("isAddUpdate", currSectionFields.getIsAddUpdate());
                    values.put("fieldDataType", currSectionFields.getFieldDataType());
                    values.put("statusType", currSectionFields.getStatusType());
                    values.put(" moduleMetaDataId", currSectionFields.getModuleMetaDataId());
                    values.put("fieldStatus", currSectionFields.getFieldStatus());
                    values.put("maxLength", currSectionFields.getMaxLength());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, currSectionFields.getWithCategory());
                    values.put(AssetAppDb.COL_ASSET_SECTION_FIELDS_WITHCATEGORY, currSectionFields.getWithStatus());
                    values.put("moduleId", currSectionFields.getModuleId());
                    values.put("isSelectedFields", currSectionFields.getIsSelectedFields());

                    try {
                        // A field with column control id 0 is skipped, because no row is matched
                        // by it.
                        if (currSectionFields.getColumnControlId() != 0) {
                            database.update("hardCopySectionFields", values,
                                    "columnControlId = ?",
                                    new String[]{String.valueOf(currSectionFields.getColumnControlId())});
                        }
                    } catch (Exception e) {
                        // An update that throws is dropped for that field only. The loop goes on,
                        // and the transaction can still commit the other updates.
                        values.clear();
                    }
                    // Clearing here keeps the next field's values free of keys left from this one.
                    values.clear();
                }
                // Reached only if the loop finishes. Otherwise endTransaction rolls back every
                // update made so far.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }



    /**
     * True when at least one Quantity field is visible, not hidden and has fieldStatus 1. The
     * early returns still pass through finally, so the semaphore is always released.
     */
    public boolean getAssetParentQuantityOrNot() {
        Cursor cursor = null;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            String QueryString = "select * from assetSectionFields where assetSectionFields.sectionControlId='Quantity' and " +
                    "assetSectionFields.fieldDataType!='Hidden' and " +
                    "assetSectionFields.isView=1  " +
                    " and assetSectionFields.fieldStatus=1";

            cursor = db.rawQuery(QueryString, null);

            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() == 0) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();
        }
        return false;
    }


    /**
     * Inserts rows whose data mode is 1 and updates all others. The reused ContentValues gets all
     * five keys on every pass. A null list throws inside the try, and the exception is only
     * printed.
     */
    public void insertTicketTypeMappingReasonData(ArrayList<TicketTypeReasonMappingData> ticketTypeReasonMappingList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();

            ContentValues values = new ContentValues();
            for (TicketTypeReasonMappingData ticketTypeReasonMappingData : ticketTypeReasonMappingList) {
                values.put("ticketMappingId", ticketTypeReasonMappingData.getTicketMappingId());
                values.put("ticketTypeId", ticketTypeReasonMappingData.getTicketTypeId());
                values.put("reasonId", ticketTypeReasonMappingData.getReasonId());
                values.put("reason", ticketTypeReasonMappingData.getReasonName());
                values.put("status", ticketTypeReasonMappingData.getStatus());

                if (ticketTypeReasonMappingData.getDataMode() == 1) {
                    database.insert("ticketTypeReasonMapping", null, values);
                } else {
                    database.update("ticketTypeReasonMapping", values,
                            "reasonId=?", new String[]{ticketTypeReasonMappingData.getTicketMappingId() + ""});
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Returns the active (status 1) reasons mapped to one ticket type. The list is empty when
     * there are none or on error.
     */
    public List<TicketTypeReasonMappingData> getTicketTypeReasonMappingData(int ticketTypeId){
        List<TicketTypeReasonMappingData> ticketTypeReasonMappingData = new ArrayList<>();

        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            String QueryString = "SELECT * from ticketTypeReasonMapping" +
                    " WHERE ticketTypeId = " + ticketTypeId + " and status=1";

            cursor = db.rawQuery(QueryString, null);


            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                        do {
                            ticketTypeReasonMappingData.add(getTicketTypeReasonFromCusrsor(cursor));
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
        return ticketTypeReasonMappingData;
    }

    /**
     * Columns 0 to 4 are read by position: mapping id, ticket type id, reason id, reason name,
     * status.
     */
    private static TicketTypeReasonMappingData getTicketTypeReasonFromCusrsor(Cursor cursor){
        TicketTypeReasonMappingData currTicketTypeReasonMappingData = new TicketTypeReasonMappingData();
        currTicketTypeReasonMappingData.setTicketMappingId(cursor.getInt(0));
        currTicketTypeReasonMappingData.setTicketTypeId(cursor.getInt(1));
        currTicketTypeReasonMappingData.setReasonId(cursor.getInt(2));
        currTicketTypeReasonMappingData.setReasonName(cursor.getString(3));
        currTicketTypeReasonMappingData.setStatus(cursor.getInt(4));

        return currTicketTypeReasonMappingData;
    }

    /**
     * Replaces the whole purchaseRequestStatus table with the given list. Both synchronized and
     * the semaphore guard it. A null or empty list leaves the existing rows in place.
     */
    public synchronized void insertPurchaseRequestStatus(List<PurchaseRequestStatusModel> purchaseRequestStatusModels) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (purchaseRequestStatusModels != null && !purchaseRequestStatusModels.isEmpty()) {
                // The delete runs before beginTransaction, so a later rollback of the inserts does
                // not bring the deleted rows back.
                sqLiteDatabase.execSQL("delete from purchaseRequestStatus");
                sqLiteDatabase.beginTransaction();
                try {
                    for (PurchaseRequestStatusModel purchaseRequestStatusModel : purchaseRequestStatusModels) {
                        ContentValues content = new ContentValues();
                        content.put("id", purchaseRequestStatusModel.getId());
                        content.put("statusName", purchaseRequestStatusModel.getStatusName());
                        // An insert that throws skips only that status, and the others are still
                        // committed.
                        try {
                            sqLiteDatabase.insert("purchaseRequestStatus", null, content);
                        } catch (Exception e) {
                            content.clear();
                        }
                    }
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Columns 0 and 1 are read by position as id and statusName.
     */
    public synchronized ArrayList<PurchaseRequestStatusModel> getAllPurchaseRequestStatus() {
        ArrayList<PurchaseRequestStatusModel> purchaseRequestStatusModels = new ArrayList<>();
        Cursor statusCursor = null;
        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            statusCursor = database.query("purchaseRequestStatus", null, null, null, null, null, null);

            if (statusCursor != null && statusCursor.getCount() != 0) {
                if (statusCursor.moveToFirst()) {
                    do {
                        PurchaseRequestStatusModel purchaseRequestStatusModel = new PurchaseRequestStatusModel();
                        purchaseRequestStatusModel.setId(statusCursor.getInt(0));
                        purchaseRequestStatusModel.setStatusName(statusCursor.getString(1));
                        purchaseRequestStatusModels.add(purchaseRequestStatusModel);
                    } while (statusCursor.moveToNext());
                }
                statusCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return purchaseRequestStatusModels;
    }


    /**
     * Returns only request types with status 1 and requestMode 1, sorted by requestType name.
     */
    public synchronized ArrayList<PurchaseRequestTypeModel> getAllPurchaseRequestType() {
        ArrayList<PurchaseRequestTypeModel> purchaseRequestTypeModels = new ArrayList<>();
        Cursor typeCursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            String condition = "select * from purchaseRequestType" +
                    " where status = 1 and requestMode = 1 order by requestType";
            typeCursor = database.rawQuery(condition, null);

            if (typeCursor != null && typeCursor.getCount() != 0) {
                if (typeCursor.moveToFirst()) {
                    do {
                        purchaseRequestTypeModels.add(getPurchaseRequestTypeByCursor(typeCursor));
                    } while (typeCursor.moveToNext());
                }
                typeCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return purchaseRequestTypeModels;
    }

    /**
     * Columns 0 to 5 are read by position and must follow the purchaseRequestType column order.
     */
    private PurchaseRequestTypeModel getPurchaseRequestTypeByCursor(Cursor typeCursor) {
        PurchaseRequestTypeModel purchaseRequestTypeModel = new PurchaseRequestTypeModel();
        purchaseRequestTypeModel.setRequestTypeId(typeCursor.getInt(0));
        purchaseRequestTypeModel.setRequestType(typeCursor.getString(1));
        purchaseRequestTypeModel.setRequestMode(typeCursor.getInt(2));
        purchaseRequestTypeModel.setStatus(typeCursor.getInt(3));
        purchaseRequestTypeModel.setDataMode(typeCursor.getInt(4));
        purchaseRequestTypeModel.setAllowItemStockZero(typeCursor.getInt(5));
        return purchaseRequestTypeModel;
    }

    /**
     * True only when otpRequire is exactly 1. A missing ticket type, any other value, or an error
     * gives false.
     */
    public synchronized boolean isOTPRequiredForTicketType(int ticketTypeId) {
        Cursor cursor = null;
        boolean isTicketTypeOTPRequired = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            String condition = "select otpRequire from ticketType where ticketTypeId = " + ticketTypeId;
            cursor = database.rawQuery(condition, null);
            if (cursor == null) {
                return false;
            }
            try {
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    int otpReuquired = cursor.getInt(0);
                    cursor.close();
                    isTicketTypeOTPRequired = otpReuquired == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return isTicketTypeOTPRequired;
        } finally {
            mSemaphore.release();
        }

        return isTicketTypeOTPRequired;
    }

    /**
     * Returns the child count stored for the ticket type, or 0 when the type is missing or the
     * query fails. The early returns still release the semaphore through finally.
     */
    public synchronized int getTicketTypeChild(int ticketTypeId) {
        Cursor cursor = null;
        int ticketChild = 0;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();

            String condition = "select ticketType.childCount from ticketType" +
                    " where ticketTypeId = " + ticketTypeId;

            cursor = database.rawQuery(condition, null);

            if (cursor == null) {
                return 0;
            }

            try {
                if (cursor.getCount() == 0) {
                    return 0;
                }
                if (cursor.moveToFirst()) {
                    ticketChild = cursor.getInt(0);
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketChild;
    }

    public synchronized void insertPurchaseRequestType(List<PurchaseRequestTypeModel> purchaserequesttype) {
        try {
            mSemaphore.acquire();
            ContentValues values = new ContentValues();
            SQLiteDatabase database = getWritableDatabase();
            // A null or empty list opens no transaction and writes nothing.
            if (purchaserequesttype != null && !purchaserequesttype.isEmpty()) {
                database.beginTransaction();
                try {
                    for (PurchaseRequestTypeModel purchaseRequestType : purchaserequesttype) {
                        values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                        values.put("requestType", purchaseRequestType.getRequestType());
                        values.put("requestMode", purchaseRequestType.getRequestMode());
                        values.put("status", purchaseRequestType.getStatus());
                        values.put("dataMode", purchaseRequestType.getDataMode());
                        values.put("allowItemStockZero", purchaseRequestType.getAllowItemStockZero());
                        try {
                            // A stored requestTypeId is updated, any other inserted, as both the
                            // request type sync (1133) and the filter lists (1136) send the types.
                            if (database.update("purchaseRequestType", values, "requestTypeId=?", new String[]{purchaseRequestType.getRequestTypeId() + ""}) == 0)
                                database.insert("purchaseRequestType", null, values);
                        } catch (Exception e) {
                            // a failing row is skipped
                        }
                        // values is reused for every row; clearing it keeps one model's columns
                        // out of the next row.
                        values.clear();
                    }
                    // Reached only if the loop completes; otherwise endTransaction rolls back
                    // every row of the batch.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Counts only rows with status 1 for the given request type; no rows or an error both give 0.
     */
    public synchronized int getAllPurchaseRequestTypeTabCount(int prid) {
        Cursor cursor = null;
        int ccount = 0;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from purchaseRequestTypeTab where requestTypeId = " + prid + " and status = 1", null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        ccount = cursor.getCount();
                        cursor.close();
                        // Returning here still runs finally, so the permit is released.
                        return ccount;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return 0;
    }

    /**
     * Reads every tab of the request type but keeps only those with status 1; no match or an error
     * gives an empty list.
     */
    public synchronized ArrayList<PurchaseRequestTypeTabModel> getAllPurchaseRequestTypeTab(int prid) {
        ArrayList<PurchaseRequestTypeTabModel> rPurchaseRequestTypeTabModel = new ArrayList<PurchaseRequestTypeTabModel>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from purchaseRequestTypeTab where requestTypeId = " + prid
                    , null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                PurchaseRequestTypeTabModel tabModel = new PurchaseRequestTypeTabModel();
                                // Columns are read by position: requestTypeId, requestId, status,
                                // requestName. A change in the table's column order changes what
                                // each setter gets.
                                tabModel.setRequestTypeId(cursor.getInt(0));
                                tabModel.setRequestId(cursor.getInt(1));
                                tabModel.setStatus(cursor.getInt(2));
                                tabModel.setRequestName(cursor.getString(3));
                                if (tabModel.getStatus() == 1) {
                                    rPurchaseRequestTypeTabModel.add(tabModel);
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rPurchaseRequestTypeTabModel;
    }


    public synchronized void insertPurchaseRequestTypeTab(ArrayList<PurchaseRequestTypeTabModel> purchaserequesttypetab, StringBuilder sb) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // sb holds the request type ids, already joined with commas, and is pasted into IN
                // (...). If this delete throws, the error is only printed and the inserts below
                // still run.
                database.execSQL("delete from purchaseRequestTypeTab where requestTypeId in (" + sb + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (PurchaseRequestTypeTabModel purchaseRequestType : purchaserequesttypetab) {
                    ContentValues values = new ContentValues();
                    values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                    values.put("requestId", purchaseRequestType.getRequestId());
                    values.put("status", purchaseRequestType.getStatus());
                    values.put("requestName", purchaseRequestType.getRequestName());

                    database.insert("purchaseRequestTypeTab", null, values);
                }
                // The delete and every insert commit together here; a throw in the loop skips
                // this, and endTransaction rolls all of them back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public synchronized void insertPurchaseRequestTypeTabMapping(ArrayList<PurchaseRequestTypeTabMappingModel> purchaserequesttypetabmapping, StringBuilder sb) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // Same delete-then-insert as the tab table, keyed by the ids in sb; a failed
                // delete is printed and the inserts go on.
                database.execSQL("delete from purchaseRequestTypeTabMapping where requestTypeId in (" + sb + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (PurchaseRequestTypeTabMappingModel purchaseRequestType : purchaserequesttypetabmapping) {
                    ContentValues values = new ContentValues();
                    values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                    values.put("requestId", purchaseRequestType.getRequestId());
                    values.put(AssetAppDb.COL_CATEGORY_ID, purchaseRequestType.getCategoryId());
                    values.put("status", purchaseRequestType.getStatus());
                    database.insert("purchaseRequestTypeTabMapping", null, values);
                    values.clear();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Each catalog is inserted when its dataMode is 1 and updated by catalogId otherwise, all in
     * one transaction.
     */
    public synchronized void insertCatalog(ArrayList<Catalog> catalogs) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (Catalog catalog : catalogs) {
                    values.put("catalogId", catalog.getCatalogId());
                    values.put("type", catalog.getType());
                    values.put("brand", catalog.getBrand());
                    values.put("model", catalog.getModel());
                    values.put("price", catalog.getPrice());
                    values.put("description", catalog.getDescription());
                    values.put("imageUrl", catalog.getImageUrl());
                    values.put(AssetAppDb.COL_CATEGORY_ID, catalog.getCategoryId());
                    values.put(AssetAppDb.COL_ASSET_NAME, catalog.getAssetName());
                    values.put("itemId", catalog.getItemId());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, catalog.getDataMode());
                    values.put(AssetAppDb.COL_STATUS, catalog.getStatus());
                    try {
                        if (catalog.getDataMode() == 1)
                            database.insert("catalog", null, values);
                        else
                            database.update("catalog", values, "catalogId=?", new String[]{catalog.getCatalogId() + ""});
                    } catch (Exception e) {
                        // If the write throws, the row is tried again as an update by catalogId; a
                        // throw from this retry leaves the loop, so the commit is skipped and the
                        // whole batch rolls back.
                        database.update("catalog", values, "catalogId=?", new String[]{catalog.getCatalogId() + ""});
                    }
                    values.clear();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Only active catalog rows (status 1) of the given type are returned; none gives an empty
     * list.
     */
    public synchronized ArrayList<Catalog> getAllCatalog(int type) {
        ArrayList<Catalog> rCatalog = new ArrayList<Catalog>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from catalog where status = 1 and type = " + type, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rCatalog.add(getCatalogByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rCatalog;
    }

    /**
     * Reads by position, 0 to 11, in the same order insertCatalog writes the columns; a change in
     * the table's column order breaks this mapping.
     */
    private Catalog getCatalogByCursor(Cursor cursor) {
        Catalog catalog = new Catalog();
        catalog.setCatalogId(cursor.getInt(0));
        catalog.setType(cursor.getInt(1));
        catalog.setBrand(cursor.getString(2));
        catalog.setModel(cursor.getString(3));
        catalog.setPrice(cursor.getDouble(4));
        catalog.setDescription(cursor.getString(5));
        catalog.setImageUrl(cursor.getString(6));
        catalog.setCategoryId(cursor.getInt(7));
        catalog.setAssetName(cursor.getString(8));
        catalog.setItemId(cursor.getInt(9));
        catalog.setDataMode(cursor.getInt(10));
        catalog.setStatus(cursor.getInt(11));
        return catalog;
    }

    /**
     * Returns active categories linked by an active requestId 3 mapping to requestTypeId, sorted
     * by categoryName.
     */
    public synchronized ArrayList<CategoryData> getCategoryByRequestTypeTabMapping(int requestTypeId) {
        Cursor cursor = null;
        ArrayList<CategoryData> rCategory = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // Only mappings with requestId 3 count here; the item query uses 1 and the asset query
            // uses 2, so the same mapping table serves all three lists.
            String query = "select * from category" +
                    " inner join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = category.categoryId where category.status = 1 and purchaseRequestTypeTabMapping.status = 1 and purchaseRequestTypeTabMapping.requestId = 3 and requestTypeId = "+requestTypeId+" order by categoryName";
            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rCategory.add(getCategoryByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rCategory;
    }

    public synchronized ArrayList<ItemData> getItemByRequestTypeTabMapping(int requestTypeId) {
        ArrayList<ItemData> rItem = new ArrayList<>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The left join keeps every active item; an item passes when its categoryId is 0 or an
            // active requestId 1 mapping links its category to requestTypeId. For example, with
            // requestTypeId 4, an item in category 0 always appears, and one in category 9 needs a
            // mapping (9, requestId 1, requestTypeId 4, status 1).
            String query = "select * from Item left join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = Item.categoryId and purchaseRequestTypeTabMapping.status = 1 and requestId =1 where Item.status = 1 and (Item.categoryId = 0 or purchaseRequestTypeTabMapping.requestTypeId = "+requestTypeId+" ) order by Item.itemName";
            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rItem.add(getItemByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rItem;
    }

    /**
     * Reads columns by position 0 to 8 from select * on Item joined with the mapping table, so the
     * Item columns must come first and stay in this order.
     */
    private ItemData getItemByCursor(Cursor cursor) {
        ItemData item = new ItemData();
        item.setItemId(cursor.getInt(0));
        item.setItemName(cursor.getString(1));
        item.setStatus(cursor.getInt(2));
        item.setDataMode(cursor.getInt(3));
        item.setCategoryId(cursor.getInt(4));
        item.sethSNCode(cursor.getString(5));
        item.setPartCode(cursor.getString(6));
        item.setPrice(cursor.getDouble(7));
        item.setUnitId(cursor.getInt(8));
        return item;
    }

    /**
     * Returns true once any row's write returns without throwing; an empty list, or one where
     * every write throws, gives false.
     */
    public synchronized boolean insertUnit(ArrayList<Unit> unit) {
        boolean isMutable = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (Unit unitData : unit) {
                    values.put("unitId", unitData.getUnitId());
                    values.put("unitName", unitData.getUnitName());
                    values.put(AssetAppDb.COL_STATUS, unitData.getStatus());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, unitData.getDataMode());
                    try {
                        if (unitData.getDataMode() == 1)
                            database.insert("unit", null, values);
                        else
                            database.update("unit", values, "unitId=?", new String[]{unitData.getUnitId() + ""});
                        isMutable = true;
                    } catch (Exception e) {
                        // Same retry as in insertCatalog: a throw here rolls back every unit in
                        // the batch.
                        database.update("unit", values, "unitId=?", new String[]{unitData.getUnitId() + ""});
                    }
                    values.clear();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isMutable;
    }

    /**
     * Returns active units sorted by unitName; an empty table or an error gives an empty list.
     */
    public synchronized ArrayList<Unit> getAllUnit() {

        Cursor cursor = null;
        ArrayList<Unit> rUnit = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery("select * from unit where status = 1 order by unitName", null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                rUnit.add(getUnitByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rUnit;
    }

    /**
     * Only the first three columns are read; dataMode is left unset on the returned Unit.
     */
    private Unit getUnitByCursor(Cursor cursor) {
        Unit unit = new Unit();
        unit.setUnitId(cursor.getInt(0));
        unit.setUnitName(cursor.getString(1));
        unit.setStatus(cursor.getInt(2));
        return unit;
    }

    public synchronized ArrayList<Asset> getAssetByRequestTypeID(int requestTypeId) {
        Cursor cursor = null;
        ArrayList<Asset> assetList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            String query = "select distinct viewAsset.* from viewAsset " +
                    "left join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = viewAsset.categoryId and purchaseRequestTypeTabMapping.requestId = 2 and " +
                    "purchaseRequestTypeTabMapping.status = 1 " +
                    "where viewAsset.finalApprovalStatus = 1 and viewAsset.isSold = 'False' or requestTypeId = "+requestTypeId+" order by viewAsset.assetName";

            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                assetList.add(getAssetFromCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return assetList;
    }

    /**
     * Returns the first active unit with this id, or null when there is none or a read fails.
     */
    public synchronized Unit getUnitByUnitId(int unitId) {
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from unit where status = 1 and unitId = " + unitId,
                    null);
            if (cursor != null) {
                try {
                    // The early return still passes through finally and releases the permit.
                    if (cursor.getCount() == 0) return null;
                    cursor.moveToFirst();
                    Unit unitByCursor = getUnitByCursor(cursor);
                    cursor.close();
                    return unitByCursor;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return null;
    }



    /**
     * Returns null when no row has this request type id or when any step throws. The id is an int,
     * so it goes straight into the query text.
     */
    public synchronized PurchaseRequestTypeModel getPurchaseRequestById(int id){


        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from purchaseRequestType where requestTypeId = " + id;

            Cursor c = db.rawQuery(query, null);

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return null;
                    }

                    PurchaseRequestTypeModel purchaseRequestTypeModel = getPurchaseRequestTypeByCursor(c);
                    c.close();
                    return purchaseRequestTypeModel;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return null;
    }

    /**
     * Returns the id of the first unit whose name matches, or 0 when none matches or the lookup
     * throws. Callers cannot tell "not found" from an error.
     */
    public synchronized int getUnitByName(String unitName){
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from unit where unitName = ?";

            Cursor c = db.rawQuery(query, new String[]{unitName});

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return 0;
                    }

                    Unit unit = getUnitByCursor(c);
                    c.close();
                    return unit.getUnitId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }


        return 0;
    }


    /**
     * Returns the first matching row's value from column 0, or 0 when nothing matches or the
     * lookup throws.
     */
    public synchronized int getDepartmentByName(String departmentName){

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from department where departmentName = ?";

            Cursor c = db.rawQuery(query, new String[]{departmentName});

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return 0;
                    }

                    int id = c.getInt(0);
                    c.close();
                    return id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }


        return 0;
    }


    /**
     * Static and runs without the lock or semaphore. Fields are read by position from select *, so
     * these indexes must follow the column order of viewAsset. If no row matches, the first read
     * throws and the method returns null.
     */
    public static Asset getAssetfromAssetCode(String assetCode){

        try {
            SQLiteDatabase db = getWritableDatabase();
            String SelectQuery = "select * from viewAsset where assetCode = ?";
            Asset asset = null;
            Cursor c = db.rawQuery(SelectQuery, new String[]{assetCode});
            if (c != null) {
                c.moveToFirst();
                asset = new Asset();
                asset.setAssetId(c.getInt(0));
                asset.setAssetCode(c.getString(1));
                asset.setAssetName(c.getString(2));
                asset.setAllotedUpTo(c.getString(3));
                asset.setCategoryId(c.getInt(4));
                asset.setLocationId(c.getInt(5));
                asset.setAssetLocation(c.getString(6));
                asset.setStatusId(c.getInt(7));
                asset.setAppUserIdAllotedTo(c.getInt(8));
                asset.setBrand(c.getString(9));
                asset.setModel(c.getString(10));
                asset.setSerialNo(c.getString(11));
                asset.setConditionId(c.getInt(12));
                asset.setMsgText(c.getString(13));
                asset.setAssDescription(c.getString(14));
                asset.setVendorId(c.getInt(15));
                asset.setOwner(c.getString(16));
                asset.setInvoiceNo(c.getString(17));
                asset.setInvoiceDate(c.getString(18));
                asset.setpONumber(c.getString(19));
                asset.setPurchasePrice(c.getString(20));
                asset.setCapitalizationDate(c.getString(21));
                asset.setEndOfLife(c.getString(22));
                asset.setScrapValue(c.getString(23));
                asset.setDepreciationPct(c.getString(24));
                asset.setLinkedAssetId(c.getInt(25));
                asset.setFileAttachmentPath(c.getString(26));
                asset.setIsSold(c.getString(27));
                asset.setSoldDate(c.getString(28));
                asset.setSoldTo(c.getString(29));
                asset.setReason(c.getString(30));
                asset.setIsAction(c.getString(31));
                asset.setAssetImage(c.getString(32));
                asset.setDepartmentId(c.getInt(33));
                asset.setModifiedDate(c.getString(34));
                asset.setCapitalizationPrice(c.getString(35));
                asset.setPartnerId(c.getInt(36));
                asset.setCategory(c.getString(37));
                asset.setDepartment(c.getString(38));
                asset.setLocation(c.getString(39));
                asset.setStatus(c.getString(40));
                asset.setCondition(c.getString(41));
                asset.setVendor(c.getString(42));
                asset.setRunningNo(c.getInt(43));
                // Columns 43 and 44 both go to the running number, so the value from 44 is the one
                // kept.
                asset.setRunningNo(c.getInt(44));
                asset.setFileAttachmentUrl(c.getString(45));
                asset.setColumnControlId(c.getString(46));
                asset.setIsStaffVisitor(c.getInt(47));
                asset.setFinalApprovalStatus(c.getInt(48));
                asset.setAppMenuId(c.getInt(49));
                asset.setLongitude(c.getString(50));
                asset.setLatitude(c.getString(51));
                asset.setLocalName(c.getString(52));
                asset.setPurchaseDate(c.getString(53));
                asset.setIsUpdateTransfer(c.getInt(54));
                // Columns 55 and 56 are not read.
                asset.setIsAssetDiscard(c.getInt(57));
                asset.setLocationCode(c.getString(58));
                asset.setQuantity(c.getInt(59));
                asset.setSelect(false);

            }
            return asset;

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Gives an empty list when the category has no rows, and null when the query throws.
     */
    public synchronized ArrayList<CategoryCustomData> getCategoryCustomDataByCategoryId(int categoryId) {

        try {
            ArrayList<CategoryCustomData> lastEntriesList = new ArrayList<>();
            mSemaphore.acquire();
            Cursor c = getWritableDatabase().query("categoryCustomDataTable", null, "categoryId=?", new String[]{categoryId + ""}, null, null, null);
            while (c.moveToNext()) {

                lastEntriesList.add(new CategoryCustomData(c.getInt(0), c.getInt(1),
                        c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5)));
            }
            c.close();
            return lastEntriesList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return null;
    }


    /**
     * Lists active Activity custom fields, leaving out File and MultipleFile types. The list is
     * empty when the query finds nothing.
     */
    public synchronized ArrayList<BaseCategoryModel> getCustomFieldByActivity() {
        ArrayList<BaseCategoryModel> viewAssetCustomFieldCreates = new ArrayList<>();


        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from viewAssetCustomFieldCreate where moduleMetaData = 'Activity' AND fieldType != 'MultipleFile' AND fieldType != 'File'";
            Cursor c = db.rawQuery(query, null);

            if (c != null && c.getCount() > 0) {
                // The "--Select--" placeholder goes first, and only when at least one row came
                // back. Its position does not depend on the status filter below.
                ViewAssetCustomCreate viewAssetCustomCreate0 = new ViewAssetCustomCreate();
                viewAssetCustomCreate0.setKeyName("--Select--");
                viewAssetCustomFieldCreates.add(viewAssetCustomCreate0);

                c.moveToFirst();

                do {
                    ViewAssetCustomCreate viewAssetCustomCreate = getViewAssetCustomCreateByCursor(c);
                    // Only rows with status 1 are kept.
                    if (viewAssetCustomCreate.getStatus() == 1) {
                        viewAssetCustomFieldCreates.add(viewAssetCustomCreate);
                    }
                } while (c.moveToNext());
                c.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return viewAssetCustomFieldCreates;
    }


    /**
     * Returns true only when exactly one viewAsset row matched the asset id. In every other case,
     * including a null asset or a thrown exception, it returns false.
     */
    public synchronized boolean updateAssetOffline(AssetSave asset) {
        boolean result = false;
        try {

            SQLiteDatabase db = getWritableDatabase();
            if (asset != null) {

                db.beginTransaction();
                try {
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

                        // Linked ids are joined with a trailing comma, so ids 12 and 15 give
                        // "12,15,". An empty list stores "". A null list throws, and the method
                        // returns false.
                        StringBuilder builder = new StringBuilder();

                        List<LinkedAsset> linkedAssetList = asset.getLinkedAsset();
                        for(LinkedAsset linkedAsset : linkedAssetList) {
                            builder.append(linkedAsset.getLinkedAssetId().concat(","));
                        }
                        String linkedAssetString = builder.toString();
                        values.put(AssetAppDb.COL_LINKED_ASSET_ID, linkedAssetString);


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
                    values.put(AssetAppDb.COL_CONTROL_ID, asset.getColumnControlId());
                    values.put(AssetAppDb.IS_STAFF_OR_VISITOR, asset.getIsStaffVisitor());
                    values.put("latitude", asset.getLatitude());
                    values.put("longitude", asset.getLongitude());
                    values.put("localName", asset.getLocalName());
                    values.put("purchaseDate", asset.getPurchaseDate());
                    values.put(AssetAppDb.COL_IS_ASSET_UPDATE, asset.getIsUpdateTransfer());
                    values.put(AssetAppDb.COL_SCAN_BY, asset.getScanBy());
                    values.put(AssetAppDb.COL_SCAN_DATE, asset.getScanDate());
                    values.put(AssetAppDb.COL_IS_ASSET_DISCARD, asset.getIsAssetDiscard());
                    values.put(AssetAppDb.COL_LOCATION_CODE, asset.getLocationCode());
                    values.put("Quantity", asset.getQuantity());
                    values.put("otherBrand", asset.getOtherBrand());

                    // Edit mode is 0 for an empty asset id and 1 otherwise. A null id throws
                    // before this point can be passed.
                    String asset_upd_id = asset.getAssetId();
                    if (asset_upd_id.isEmpty() || asset.getAssetId().equals("")){
                        values.put(AssetAppDb.COL_EDIT_MODE, 0);
                    } else {

                        values.put(AssetAppDb.COL_EDIT_MODE, 1);
                    }

                    // Local time of this call, down to milliseconds, on the 24-hour clock. It is stored as the created
                    // date on every update.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    String createDate = dateFormatter.format(new Date().getTime());

                    values.put("createdDate", createDate);
                    values.put("createdBy", Preferences.getUserId());

                    // Matches on the asset id alone. The custom-field and image updates below
                    // start their work inside this transaction.
                    int rows = db.update("viewAsset", values, AssetAppDb.COL_ASSET_ID + "=?", new String[]{asset.getAssetId() + ""});
                    updateAssetOffLineCustomViewsVersion1(asset.getCustom(), asset.getAssetId());
                    updateAssetImage(asset.getAssetImage(),asset.getAssetId());
                    // The custom-field and image writes run inside this open transaction. If the
                    // row count is not 1, the transaction ends without being marked successful, so
                    // their changes roll back along with the main update.
                    if (rows == 1) {
                        db.setTransactionSuccessful();
                        return true;
                    }
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each entry writes one column, named by its key name, in the asset's row. Key names must
     * therefore be existing column names of viewAssetCustomFieldVersion1. A null or empty list
     * writes nothing.
     */
    public synchronized void updateAssetOffLineCustomViewsVersion1(List<Custom> customList, String assetId) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            if (customList != null && customList.size() > 0) {
                db.beginTransaction();
                try {
                    for (Custom customView : customList) {

                        ContentValues values = new ContentValues();
                        values.put(customView.getKeyName(), customView.getKeyValue());
                        db.update("viewAssetCustomFieldVersion1", values, AssetAppDb.COL_ASSET_ID + "=?", new String[]{assetId});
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
    }

    /**
     * Updates the existing image row for the asset and never inserts one. A null uri leaves the
     * row untouched.
     */
    public synchronized void updateAssetImage(String uri,String assetId){
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (uri != null)

             {

                 ContentValues values = new ContentValues();
                 values.put(AssetAppDb.COL_ASSET_IMAGE_ID, assetId);
                 values.put(AssetAppDb.COL_ASSET_IMAGE_URL,uri );
                 db.update("viewAssetImage", values, AssetAppDb.COL_ASSET_IMAGE_ID + "=?",new String[]{assetId});
              }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the given SQL as is and hands back the open cursor, or null if the query throws. The
     * caller must close the cursor. The semaphore covers only running the query, not reading the
     * rows.
     */
    public synchronized Cursor getAssetCursorBySqliteQuery(final String query) {

        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(query, null);

        } catch (SQLiteCantOpenDatabaseException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();
        }

        return cursor;
    }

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


	//For Audit End


    /**
     * Codes of every asset in viewAsset, for the asset suggestions of the ticket detail rows.
     */
    public synchronized ArrayList<String> getAllAssetsData() {
        return getTextColumn("select " + AssetAppDb.COL_ASSET_CODE + " from " + AssetAppDb.TABLES.TABLE_VIEW_ASSET);
    }

    /**
     * Names of the active vendors (status 1), sorted by name.
     */
    public synchronized ArrayList<String> getVendorListData() {
        return getTextColumn("select vendorName from vendor where status = ? ORDER BY LOWER(vendorName)", "1");
    }

    /**
     * Names of the active locations (status 1), sorted by name.
     */
    public synchronized ArrayList<String> getAllActiveLocationList() {
        return getTextColumn("select locationName from location where status = ? ORDER BY LOWER(locationName)", "1");
    }

    /**
     * Names of the active inventory locations (status 1), sorted by name.
     */
    public synchronized ArrayList<String> getInventoryListData() {
        return getTextColumn("select inventoryLocationName from inventoryLocation where status = ? ORDER BY LOWER(inventoryLocationName)", "1");
    }

    /**
     * Names of the active asset statuses (status 1).
     */
    public synchronized ArrayList<String> getAssetStatusList() {
        return getTextColumn("select statusName from status where status = ?", "1");
    }

    /**
     * Runs query with args under the permit and returns its first column as text, skipping nulls.
     * A failure is printed and returns what was read so far.
     */
    private ArrayList<String> getTextColumn(String query, String... args) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            cursor = getWritableDatabase().rawQuery(query, args);
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    list.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mSemaphore.release();
        }
        return list;
    }
}
