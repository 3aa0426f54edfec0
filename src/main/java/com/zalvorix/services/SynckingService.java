/*
 * Each start hands its intent to a new worker thread, which waits on a class-wide lock so that
 * only one sync runs at a time. sync uploads offline assets and audits first, then runs fetch on
 * each selected job in list order and calls report after every job. fetch builds the request from
 * the markers stored for the job's code, stores the reply through the job's Store and saves the
 * new markers. The only shared state is the volatile stopped flag, set by onDestroy and checked
 * between jobs and pages. The job list is rebuilt for every sync.
 */
package com.zalvorix.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.google.gson.Gson;
import com.zalvorix.R;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.constants.AppConstant.PAGE_URLS;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.AppSettingResponse;
import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.Brand.BrandData;
import com.zalvorix.models.Model.ModelResponse;
import com.zalvorix.models.RoleStatus.RoleStatusResponse;
import com.zalvorix.models.RoleVendor.RoleVendorResponse;
import com.zalvorix.models.TaxGroupResponse;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.addasset.AddSuccess;
import com.zalvorix.models.allotedUser.AllotedUserResponse;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomFieldResponse;
import com.zalvorix.models.assetfields.AssetFieldResponse;
import com.zalvorix.models.assetview.AssetViewResponse;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.PostAuditEditData;
import com.zalvorix.models.category.CategoryResponse;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.deletetrackingdata.TrackingData;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.departmentwise.DepartmentWiseUserResponse;
import com.zalvorix.models.errormassge.ErrorMassageResponse;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestViewResponse;
import com.zalvorix.models.location.LocationResponse;
import com.zalvorix.models.locationwise.LocationWiseUserResponse;
import com.zalvorix.models.pendingActivity.ActivityType;
import com.zalvorix.models.pendingActivity.InventoryLocationResponse;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueResponse;
import com.zalvorix.models.pendingTicket.PriorityData;
import com.zalvorix.models.pendingTicket.PriorityMappingResponse;
import com.zalvorix.models.pendingTicket.ReportedUserResponse;
import com.zalvorix.models.pendingTicket.TicketTypeReasonMappingResponse;
import com.zalvorix.models.pendingTicket.TicketTypeResponse;
import com.zalvorix.models.pendingTicket.UserGroupMappingResponse;
import com.zalvorix.models.pendingTicket.UserGroupResponse;
import com.zalvorix.models.permission.Permission;
import com.zalvorix.models.reason.ReasonResponse;
import com.zalvorix.models.saveasset.SaveAssetResponse;
import com.zalvorix.models.searchType.SearchTypeResponse;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.status.StatusCustomListData;
import com.zalvorix.models.translation.TranslationResponse;
import com.zalvorix.models.unit.Unit;
import com.zalvorix.models.vendor.VendorResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * Downloads the master data into the local database, one call per entry of {@link #jobs()}, after
 * uploading the assets and audit results saved while offline. Each call sends the incremental markers stored for its
 * request id and stores the new ones. Progress goes to the "messenger" of the start intent:
 * "progress" in percent (100 = done, {@link AppConstant#ERROR_IN_SERVICE} = some call failed),
 * "progressSeekBar" out of {@link #TOTAL_SERVICE} and "failedServices", the names of the failed
 * calls, which a start intent may hand back to repeat only those. "serviceCall" instead names
 * calls by their index in {@link #jobs()}.
 */
public class SynckingService extends Service {

    /** The number of calls of a full sync, the size of {@link #jobs()}. */
    public static final int TOTAL_SERVICE = 42;
    /**
     * When an asset page holds at least this many rows, fetch asks for the next page: 45000 rows
     * lead to page 1, while 44999 end the loop. Each page is stored before the next one is
     * requested.
     */
    private static final int PAGE_SIZE = 45000;

    /**
     * onDestroy sets this on the main thread and the worker thread reads it, hence volatile; a new
     * service instance starts with it false.
     */
    private volatile boolean stopped;

    /** What a reply of one call is stored as. */
    private interface Store {
        /**
         * Called once per reply, which means once per page for the paged asset jobs. The reply is
         * cast to the job's type, the class it was parsed into.
         */
        void save(AssetDbAdapter db, BaseApiModel reply);
    }

    /** One master-data call: request id, name (as shown in the error log), URL and reply type. */
    private static final class Job {
        /**
         * The request id keys the stored markers, the ServiceFactory instance and this job's error
         * log entries.
         */
        final int code;
        /**
         * Matched against failedServices on a retry and added to the failed list. Names need not
         * be unique: both jobs named "Hard Copy Request" run when that name is retried.
         */
        final String name;
        final String url;
        /**
         * The class the reply is parsed into; it must match the cast inside store.
         */
        final Class<? extends BaseApiModel> type;
        final Store store;

        Job(int code, String name, String url, Class<? extends BaseApiModel> type, Store store) {
            this.code = code;
            this.name = name;
            this.url = url;
            this.type = type;
            this.store = store;
        }
    }

    // Replies of the calls whose row classes have no reply class; the list keys are the server's.
    static class DepartmentResponse extends BaseApiModel {
        List<Department> departmentList;
    }

    static class ConditionResponse extends BaseApiModel {
        List<Condition> conditionList;
    }

    static class StatusResponse extends BaseApiModel {
        List<Status> statusList;
        List<StatusCustomListData> statusCustomList;
    }

    static class TrackingResponse extends BaseApiModel {
        List<TrackingData> trackingData;
    }

    static class BrandResponse extends BaseApiModel {
        List<BrandData> brandList;
    }

    static class ItemResponse extends BaseApiModel {
        List<ItemData> itemList;
    }

    static class UnitResponse extends BaseApiModel {
        ArrayList<Unit> unitList;
    }

    /** The calls of a full sync in their order; "serviceCall" indexes into this list. */
    private static List<Job> jobs() {
        // TOTAL_SERVICE is a constant, not jobs.size(), so adding or removing a job needs it
        // changed too, or the progress bar and its end value stop matching. The indexes named by
        // serviceCall shift with any reordering.
        List<Job> jobs = new ArrayList<>();
        jobs.add(new Job(1009, "Error", PAGE_URLS.ERROR_MASSAGE, ErrorMassageResponse.class, (db, r) -> {
            if (has(((ErrorMassageResponse) r).getMessageList()))
                db.insertErrorMassage(((ErrorMassageResponse) r).getMessageList());
        }));
        jobs.add(new Job(1011, "Translation", PAGE_URLS.TRANSLATION, TranslationResponse.class, (db, r) -> {
            if (has(((TranslationResponse) r).getTranslationList()))
                db.insertTranslation(((TranslationResponse) r).getTranslationList());
        }));
        jobs.add(new Job(1063, "Permission", PAGE_URLS.PERMISSION, Permission.class, (db, r) -> {
            if (has(((Permission) r).permissionList))
                db.insertPermission(((Permission) r).permissionList);
        }));
        // Unlike the other stores, this one passes the list on without checking that it has rows.
        jobs.add(new Job(1082, "App Setting", PAGE_URLS.APP_SETTING, AppSettingResponse.class, (db, r) ->
                db.insertAppSettingData(((AppSettingResponse) r).getAppSettingList())));
        jobs.add(new Job(1001, "Department", PAGE_URLS.DEPARTMENT, DepartmentResponse.class, (db, r) -> {
            if (has(((DepartmentResponse) r).departmentList))
                db.insertDepartment(((DepartmentResponse) r).departmentList);
        }));
        jobs.add(new Job(1002, "Condition", PAGE_URLS.CONDITION, ConditionResponse.class, (db, r) -> {
            if (has(((ConditionResponse) r).conditionList))
                db.insertCondition(((ConditionResponse) r).conditionList);
        }));
        jobs.add(new Job(1003, "Status", PAGE_URLS.STATUS, StatusResponse.class, (db, r) -> {
            StatusResponse s = (StatusResponse) r;
            if (has(s.statusList))
                db.insertStatus(s.statusList);
            if (has(s.statusCustomList))
                db.insertStatusCustom(s.statusCustomList);
        }));
        jobs.add(new Job(1004, "Vendor", PAGE_URLS.VENDOR, VendorResponse.class, (db, r) -> {
            // The same prefs and tables as the vendor screen's own refresh.
            VendorResponse v = (VendorResponse) r;
            // The counts and colours are written on every reply, even one with no vendor rows.
            Preferences.saveData("pendingCount", String.valueOf(v.getPendingCount()));
            Preferences.saveData("deployedCount", String.valueOf(v.getDeployedCount()));
            Preferences.saveData("reasonCount", String.valueOf(v.getReasonCount()));
            Preferences.saveData("reasonColor", v.getReasonColor());
            Preferences.saveData("pendingColor", v.getPendingColor());
            Preferences.saveData("deployColor", v.getDeployedColor());
            if (has(v.getVendorList()))
                db.insertVendor(v.getVendorList());
            if (has(v.getCustom()))
                db.insertVendorListCustom(v.getCustom(), true);
        }));
        jobs.add(new Job(1005, "Alloted User", PAGE_URLS.ALLOTED_USER, AllotedUserResponse.class, (db, r) -> {
            AllotedUserResponse a = (AllotedUserResponse) r;
            if (has(a.getAllotedUserList()))
                db.insertAllotedUser(a.getAllotedUserList());
            if (has(a.getRoleLocationList()))
                db.insertRoleLocations(a.getRoleLocationList());
        }));
        jobs.add(new Job(1006, "Location", PAGE_URLS.LOCATIONN, LocationResponse.class, (db, r) -> {
            if (has(((LocationResponse) r).getLocationList()))
                db.insertLocation(((LocationResponse) r).getLocationList());
        }));
        jobs.add(new Job(1007, "Category", PAGE_URLS.CATEGORY, CategoryResponse.class, (db, r) -> {
            CategoryResponse c = (CategoryResponse) r;
            if (has(c.getCategoryList()))
                db.insertCategory(c.getCategoryList());
            if (has(c.getCategoryCustomList()))
                db.insertCategoryCustom(c.getCategoryCustomList());
            if (has(c.getCategoryCustomData()))
                db.insertCategoryCustomData(c.getCategoryCustomData());
        }));
        jobs.add(new Job(1022, "Search Type", PAGE_URLS.SEARCH_TYPE, SearchTypeResponse.class, (db, r) -> {
            if (has(((SearchTypeResponse) r).getSearchList()))
                db.insertSearchType(((SearchTypeResponse) r).getSearchList());
        }));
        jobs.add(new Job(1027, "CustomView", PAGE_URLS.CUSTOM_FIELDCREATE_URL, ViewAssetCustomFieldResponse.class, (db, r) -> {
            ViewAssetCustomFieldResponse c = (ViewAssetCustomFieldResponse) r;
            if (has(c.getCustomFields()))
                db.insertAssetCustomViewsCreate(c.getCustomFields());
            if (has(c.getCustomMapping()))
                db.insertAssetCustomMapping(c.getCustomMapping());
        }));
        jobs.add(new Job(1028, "Asset Field", PAGE_URLS.ASSET_FIELDS, AssetFieldResponse.class, (db, r) -> {
            AssetFieldResponse f = (AssetFieldResponse) r;
            if (has(f.getSection()))
                db.insertAssetSection(f.getSection());
            if (has(f.getSectionFields()))
                db.insertAssetSectionFields(f.getSectionFields());
        }));
        // Same URL and reply type as Asset Field but its own request id, so it keeps separate
        // markers and stores its sections through the overloads that take a second argument.
        jobs.add(new Job(1112, "Hard Copy Request", PAGE_URLS.ASSET_FIELDS, AssetFieldResponse.class, (db, r) -> {
            AssetFieldResponse f = (AssetFieldResponse) r;
            if (has(f.getSection()))
                db.insertAssetSection(f.getSection(), true);
            if (has(f.getSectionFields()))
                db.insertAssetSectionFields(f.getSectionFields(), true);
        }));
        jobs.add(new Job(1034, "Location Wise User", PAGE_URLS.LOCATION_WISE_USER, LocationWiseUserResponse.class, (db, r) -> {
            if (has(((LocationWiseUserResponse) r).getUserLocationList()))
                db.insertLocationWiseUser(((LocationWiseUserResponse) r).getUserLocationList());
        }));
        jobs.add(new Job(1037, "Department Wise User", PAGE_URLS.DEPARTMENT_WISE_USER, DepartmentWiseUserResponse.class, (db, r) -> {
            if (has(((DepartmentWiseUserResponse) r).getDepartmentUserList()))
                db.insertDepartmentWiseUser(((DepartmentWiseUserResponse) r).getDepartmentUserList());
        }));
        jobs.add(new Job(1038, "Delete Tracking Data", PAGE_URLS.DELETE_TRACKING_DATA, TrackingResponse.class, (db, r) -> {
            if (has(((TrackingResponse) r).trackingData)) {
                db.insertDeleteTrackingData(((TrackingResponse) r).trackingData);
                // The clearing runs only when tracking rows arrived, and only after they are
                // inserted; a reply without rows leaves the table as it was.
                db.deleteDataByResponseTypeFromDeleteTrackingData(null);
            }
        }));
        jobs.add(new Job(1047, "Priority Data", PAGE_URLS.PRIORITY, PriorityData.class, (db, r) -> {
            PriorityData p = (PriorityData) r;
            if (has(p.getPriority()))
                db.insertPriorityData(p.getPriority());
            if (has(p.getPriorityTicketTypeMapping()))
                db.insertPriorityTicketTypeMappingData(p.getPriorityTicketTypeMapping());
        }));
        jobs.add(new Job(1048, "Reported User", PAGE_URLS.REPORTED_USER, ReportedUserResponse.class, (db, r) -> {
            if (has(((ReportedUserResponse) r).getReportedUserList()))
                db.insertReportedUser(((ReportedUserResponse) r).getReportedUserList());
        }));
        jobs.add(new Job(1049, "User Group and Assignee", PAGE_URLS.USER_GROUP_AND_ASSIGNEE, UserGroupResponse.class, (db, r) -> {
            UserGroupResponse u = (UserGroupResponse) r;
            if (has(u.getUserGroup()))
                db.insertUserGroup(u.getUserGroup());
            if (has(u.getAssignee()))
                db.insertAssignee(u.getAssignee());
        }));
        jobs.add(new Job(1054, "Ticket Type", PAGE_URLS.TICKET_TYPE, TicketTypeResponse.class, (db, r) -> {
            TicketTypeResponse t = (TicketTypeResponse) r;
            if (has(t.getTicketType()))
                db.insertTicketTypeData(t.getTicketType());
            if (has(t.getTicketTypeMappingList()))
                db.insertTicketTypeMappingData(t.getTicketTypeMappingList());
            if (has(t.getActivityTypeMappingList()))
                db.insertActivityTypeMappingData(t.getActivityTypeMappingList());
        }));
        // Fills the same mapping table that Ticket Type fills, but from a separate URL and with
        // its own markers; 1100 does the same for the activity type mapping.
        jobs.add(new Job(1099, "Ticket Category Mapping Data", PAGE_URLS.TICKET_TYPE_CATEGORY_MAPPING, TicketTypeResponse.class, (db, r) -> {
            if (has(((TicketTypeResponse) r).getTicketTypeMappingList()))
                db.insertTicketTypeMappingData(((TicketTypeResponse) r).getTicketTypeMappingList());
        }));
        jobs.add(new Job(1100, "Ticket Activity Type Mapping", PAGE_URLS.TICKET_TYPE_ACTIVITY_TYPE_MAPPING, TicketTypeResponse.class, (db, r) -> {
            if (has(((TicketTypeResponse) r).getActivityTypeMappingList()))
                db.insertActivityTypeMappingData(((TicketTypeResponse) r).getActivityTypeMappingList());
        }));
        jobs.add(new Job(1125, "Ticket Type Reason Mapping", PAGE_URLS.TICKET_TYPE_REASON_MAPPING, TicketTypeReasonMappingResponse.class, (db, r) -> {
            if (has(((TicketTypeReasonMappingResponse) r).getTicketTypeReasonMappingList()))
                db.insertTicketTypeMappingReasonData(((TicketTypeReasonMappingResponse) r).getTicketTypeReasonMappingList());
        }));
        jobs.add(new Job(1060, "Priority Mapping", PAGE_URLS.PRIORITY_MAPPING, PriorityMappingResponse.class, (db, r) -> {
            PriorityMappingResponse p = (PriorityMappingResponse) r;
            if (has(p.getLocationMapping()))
                db.insertPriorityLocationMappingData(p.getLocationMapping());
            if (has(p.getCategoryMapping()))
                db.insertPriorityCategoryMappingData(p.getCategoryMapping());
        }));
        jobs.add(new Job(1061, "User Group", PAGE_URLS.USER_GROUP_MAPPING, UserGroupMappingResponse.class, (db, r) -> {
            UserGroupMappingResponse u = (UserGroupMappingResponse) r;
            // The four mapping lists are stored independently, and a missing one leaves its table
            // untouched.
            if (has(u.getLocationMapping()))
                db.insertuserLocationMappingData(u.getLocationMapping());
            if (has(u.getCategoryMapping()))
                db.insertuserGroupCategoryMappingData(u.getCategoryMapping());
            if (has(u.getTicketTypeMapping()))
                db.insertuserGroupTicketMappingData(u.getTicketTypeMapping());
            if (has(u.getRoleMapping()))
                db.insertuserGroupRoleMappingData(u.getRoleMapping());
        }));
        jobs.add(new Job(1065, "Activity Type", PAGE_URLS.ACTIVITY_TYPE, ActivityType.class, (db, r) -> {
            if (has(((ActivityType) r).getServiceType()))
                db.insertActivityTypeData(((ActivityType) r).getServiceType());
        }));
        jobs.add(new Job(1067, "Inventory Location", PAGE_URLS.INVENTRY_LOCATION, InventoryLocationResponse.class, (db, r) -> {
            if (has(((InventoryLocationResponse) r).getLocationList()))
                db.insertInventoryLocationData(((InventoryLocationResponse) r).getLocationList());
        }));
        jobs.add(new Job(1068, "Item Activity", PAGE_URLS.ACTIVITY_ITEM, ItemResponse.class, (db, r) -> {
            if (has(((ItemResponse) r).itemList))
                db.insertItemData(((ItemResponse) r).itemList);
        }));
        jobs.add(new Job(1069, "Item Value", PAGE_URLS.ACTIVITY_ITEM_VALUE, ItemValueResponse.class, (db, r) -> {
            if (has(((ItemValueResponse) r).getItemValueList()))
                db.insertItemValueData(((ItemValueResponse) r).getItemValueList());
        }));
        // No table holds tax groups: only the markers of the call are kept.
        jobs.add(new Job(1086, "Tax Group", PAGE_URLS.TAX_GROUP, TaxGroupResponse.class, (db, r) -> {
        }));
        jobs.add(new Job(1090, "Role Vendor", PAGE_URLS.ROLE_VENDOR, RoleVendorResponse.class, (db, r) -> {
            if (has(((RoleVendorResponse) r).getVendorList()))
                db.insertRoleVendor(((RoleVendorResponse) r).getVendorList());
        }));
        jobs.add(new Job(1091, "Role Status", PAGE_URLS.ROLE_STATUS, RoleStatusResponse.class, (db, r) -> {
            RoleStatusResponse s = (RoleStatusResponse) r;
            if (has(s.getStatusList()))
                db.insertRoleStatus(s.getStatusList());
            if (has(s.getStatusMappingList()))
                db.insertRoleStatusMapping(s.getStatusMappingList());
        }));
        jobs.add(new Job(1092, "Brand", PAGE_URLS.BRAND, BrandResponse.class, (db, r) -> {
            if (has(((BrandResponse) r).brandList))
                db.insertBrand(((BrandResponse) r).brandList);
        }));
        jobs.add(new Job(1093, "Model", PAGE_URLS.MODEL, ModelResponse.class, (db, r) -> {
            if (has(((ModelResponse) r).getModelList()))
                db.insertModel(((ModelResponse) r).getModelList());
        }));
        jobs.add(new Job(1094, "Reason Scan Vendor ITC", PAGE_URLS.REASON, ReasonResponse.class, (db, r) -> {
            if (has(((ReasonResponse) r).getReasonList()))
                db.insertReason(((ReasonResponse) r).getReasonList());
        }));
        jobs.add(new Job(1143, "Unit", PAGE_URLS.UNIT, UnitResponse.class, (db, r) -> {
            if (has(((UnitResponse) r).unitList))
                db.insertUnit(((UnitResponse) r).unitList);
        }));
        jobs.add(new Job(1111, "Hard Copy Request", PAGE_URLS.HARD_COPY_VIEW, HardCopyRequestViewResponse.class, (db, r) -> {
            HardCopyRequestViewResponse h = (HardCopyRequestViewResponse) r;
            if (has(h.getHardCopyRequestList()))
                db.insertHardCopyRequestData(h.getHardCopyRequestList());
            if (has(h.getCustomDetails())) {
                // The columns must exist before insertHardCopyCustoms runs, because each key of a
                // custom row becomes a column.
                addColumns(db, "hardCopyCustoms", "hardCopyRequestId", h.getCustomDetails());
                db.insertHardCopyCustoms(h.getCustomDetails());
            }
        }));
        // The asset calls are paged (see sync).
        jobs.add(new Job(997, "View Asset Data", PAGE_URLS.ASSET_VIEW_DATA, AssetViewResponse.class, (db, r) -> {
            if (has(((AssetViewResponse) r).getAsset()))
                db.insertAsset(((AssetViewResponse) r).getAsset());
        }));
        jobs.add(new Job(998, "View Asset Image", PAGE_URLS.ASSET_VIEW_IMAGE, AssetViewResponse.class, (db, r) -> {
            if (has(((AssetViewResponse) r).getAssetImage()))
                db.insertAssetImage(((AssetViewResponse) r).getAssetImage());
        }));
        jobs.add(new Job(999, "View Asset Custom", PAGE_URLS.ASSET_VIEW_CUSTOM, AssetViewResponse.class, (db, r) -> {
            if (has(((AssetViewResponse) r).getCustomDetails())) {
                // Same order as for the hard-copy customs: columns first, then rows, with assetId
                // as the id column.
                addColumns(db, "viewAssetCustomFieldVersion1", "assetId", ((AssetViewResponse) r).getCustomDetails());
                db.insertAssetCustomViewsVersion1(((AssetViewResponse) r).getCustomDetails(), false);
            }
        }));
        return jobs;
    }

    /**
     * Guards every insert so that a list with no rows never reaches the adapter.
     */
    private static boolean has(List<?> list) {
        return CollectionUtils.isNotEmpty(list);
    }

    /**
     * Custom values are kept one column per field, named by the keys of the rows: adds the
     * columns that the table lacks before the rows are stored.
     */
    private static void addColumns(AssetDbAdapter db, String table, String idColumn, List<Map<String, String>> rows) {
        // Seeded with the existing column names in lower case. Set.add is then true only for an
        // unseen name, so a key carried by many rows is added once. Names that differ only in case
        // count as one, as SQLite treats them.
        Set<String> columns = new HashSet<>();
        for (String column : db.getColumnNames(table, true))
            columns.add(column.toLowerCase(Locale.ROOT));
        // Example: with columns assetId and Color and row keys assetId, color and Size, only Size
        // is new, giving ADD COLUMN "Size" varchar. The id column and dataMode are never added,
        // and a double quote in a key is doubled so it stays inside the quoted name.
        for (Map<String, String> row : rows)
            for (String key : row.keySet())
                if (!key.equalsIgnoreCase(idColumn) && !key.equalsIgnoreCase("dataMode")
                        && columns.add(key.toLowerCase(Locale.ROOT)))
                    AssetAppDb.updateTableQuery(AssetDbAdapter.getWritableDatabase(), "ALTER TABLE " + table
                            + " ADD COLUMN \"" + key.replace("\"", "\"\"") + "\" varchar");
    }

    /** Starts a sync that reports to no screen (the periodic job). */
    public void startService(Context context, boolean background, String caller) {
        // The intent has no messenger, failedServices or serviceCall, so every job runs and report
        // sends nothing.
        Intent intent = new Intent(context, SynckingService.class);
        intent.putExtra("caller", caller);
        context.startService(intent);
    }

    /** Stops a running sync; it ends after the call in progress. */
    public void stopSelf(Context context) {
        // stopService leads to onDestroy, which sets stopped. Only the job and page loops check
        // it; the offline uploads always run to the end once begun.
        context.stopService(new Intent(context, SynckingService.class));
    }

    /** The reply of a save-asset call, whether parsed already or still JSON text. */
    public SaveAssetResponse saveAssetResponse(Object result) {
        // A String is parsed directly. Any other object is written to JSON with Gson and read back
        // as SaveAssetResponse, and a null result comes back as null.
        if (result instanceof SaveAssetResponse)
            return (SaveAssetResponse) result;
        Gson gson = new Gson();
        return gson.fromJson(result instanceof String ? (String) result : gson.toJson(result), SaveAssetResponse.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service callbacks run on the main thread and the calls below block on the network, so
        // all the work goes to a new thread.
        new Thread(() -> {
            // One sync at a time; a start that arrives meanwhile runs after it.
            synchronized (SynckingService.class) {
                // A null intent does nothing, and so does a start whose thread gets the lock after
                // the service was destroyed.
                if (!stopped && intent != null)
                    sync(intent);
            }
            // stopSelf(startId) stops the service only if no later start has arrived, so a thread
            // that finishes early does not stop a sync still waiting on the lock.
            stopSelf(startId);
        }, "SynckingService").start();
        // If the process is killed, the sync is not restarted; only the next start begins a new
        // one.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The worker sees this at its next check, between jobs or pages, and returns without a
        // final report.
        stopped = true;
        super.onDestroy();
    }

    private void sync(Intent intent) {
        // Each extra may be missing: without a messenger no progress is sent, and without either
        // list the sync is full.
        Messenger messenger = intent.getParcelableExtra("messenger");
        ArrayList<String> retry = intent.getStringArrayListExtra("failedServices");
        ArrayList<String> indexes = intent.getStringArrayListExtra("serviceCall");
        AssetDbAdapter db = AssetDbAdapter.getInstance(this);
        // Offline changes go up before any master data is fetched. Each upload catches its own
        // errors, so the fetches still run.
        uploadOfflineAssets(db);
        uploadOfflineAudits(db);

        List<Job> all = jobs();
        List<Job> jobs = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Job job = all.get(i);
            // serviceCall wins whenever it is present, even empty, and an empty one selects no
            // job; the sync then ends with progress 100. Otherwise a missing or empty
            // failedServices selects all jobs and a non-empty one selects by name. E.g.
            // serviceCall ["0","39"] runs Error and View Asset Data, and failedServices ["Brand"]
            // runs job 1092 only.
            if (indexes != null ? indexes.contains(String.valueOf(i))
                    : CollectionUtils.isEmpty(retry) || retry.contains(job.name))
                jobs.add(job);
        }
        ArrayList<String> failed = new ArrayList<>();
        // With three jobs, progress goes 33, 66, 99 (100 capped) and the bar 14, 28, 42. In a full
        // sync of 42 jobs the bar moves by one per job.
        for (int i = 0; i < jobs.size(); i++) {
            // A stop between jobs returns at once: no final report, no broadcast, and the login
            // and date preferences stay unchanged.
            if (stopped)
                return;
            Job job = jobs.get(i);
            // Each name is recorded once, even when two jobs share it.
            if (!fetch(db, job) && !failed.contains(job.name))
                failed.add(job.name);
            // Progress over the calls of this start, the bar scaled to TOTAL_SERVICE; 100 is
            // reported only at the end.
            report(messenger, Math.min(99, (i + 1) * 100 / jobs.size()), (i + 1) * TOTAL_SERVICE / jobs.size(), failed);
        }
        // Only a sync with no failed job marks the user logged in and records its time; after a
        // partial sync the previous time stays.
        if (failed.isEmpty()) {
            Preferences.saveData("isUserLoggedIn", true);
            Preferences.saveData("date_time", Util.getDateFormat().format(new Date()));
        }
        // The last report always carries the full bar, plus progress 100 or the error value and
        // the names to retry.
        report(messenger, failed.isEmpty() ? 100 : AppConstant.ERROR_IN_SERVICE, TOTAL_SERVICE, failed);
        // Both broadcasts go out after every finished sync, failed or not.
        sendBroadcast(new Intent(AppConstant.IS_SERVICES_RUNNING).putExtra(AppConstant.IS_UPDATED, true));
        sendBroadcast(new Intent("action_sync_complite"));
    }

    /**
     * Runs one call with the markers stored for its request id, stores the rows and the new
     * markers. The asset calls ask for pages until one comes back short. A failure is written
     * to the error log and gives false.
     */
    private boolean fetch(AssetDbAdapter db, Job job) {
        try {
            // Every page is requested with the same stored markers, because the new ones are saved
            // only after the loop. Pages count from 0.
            int page = 0;
            BaseApiModel reply;
            int rows;
            do {
                HttpParamObject request = ApiRequestGenerator.getData(job.code, null, job.url,
                        db.getMaxResponseIDByTaskCode(job.code), db.getLastUpdatedDateTaskCode(job.code),
                        "", "", job.type, page++);
                // The reply comes back on this worker thread and is used at once, and the cast
                // expects the job's type.
                reply = (BaseApiModel) ServiceFactory.getInstance(this, job.code).getData(request);
                job.store.save(db, reply);
                rows = 0;
                // Only the asset jobs reply with AssetViewResponse, so every other job leaves rows
                // at 0 and makes one request. The list counted depends on the code: assets for
                // 997, images for 998, otherwise custom details.
                if (reply instanceof AssetViewResponse) {
                    AssetViewResponse a = (AssetViewResponse) reply;
                    List<?> list = job.code == 997 ? a.getAsset() : job.code == 998 ? a.getAssetImage() : a.getCustomDetails();
                    rows = list == null ? 0 : list.size();
                }
            } while (rows >= PAGE_SIZE && !stopped);
            // The markers saved are those of the last page.
            db.insert(job.code, reply.getMaxReturnResponseId(), reply.getMaxReturnModifiedDate());
            return true;
        } catch (Exception e) {
            // A failure on any page skips the marker update, so the next sync asks again from the
            // old markers; rows stored from earlier pages stay.
            e.printStackTrace();
            db.insetErrorLog(job.code, e.getMessage() != null ? e.getMessage() : e.toString());
            return false;
        }
    }

    private void report(Messenger messenger, int progress, int progressSeekBar, ArrayList<String> failed) {
        // Without a messenger there is no receiver, and nothing is sent.
        if (messenger == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        bundle.putInt("progressSeekBar", progressSeekBar);
        // The sync keeps adding to its own list after this message is sent, so the bundle gets a
        // copy; an in-process receiver would otherwise see the list change.
        bundle.putStringArrayList("failedServices", new ArrayList<>(failed));
        Message message = Message.obtain();
        message.setData(bundle);
        // send throws when the receiver has gone away; the error is printed and the sync carries
        // on.
        try {
            messenger.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the rows left in the asset table (saved while offline) as the add-asset screen does:
     * new assets by POST, edited ones (offlineEditMode 1) by PUT. Rows the server took are
     * removed; rows it refused keep its error code and the date, shown by the offline list.
     */
    private void uploadOfflineAssets(AssetDbAdapter db) {
        // New and edited assets collect in separate arrays because they go up in separate calls.
        JSONArray added = new JSONArray();
        JSONArray edited = new JSONArray();
        try {
            // Every asset row is sent. Each non-empty column is copied under its own name, except
            // linkedAssetId, which becomes a linkedAsset array.
            for (Map<String, Object> row : db.getDataFromDatabase("asset", null, null)) {
                String appId = (String) row.get("appId");
                JSONObject entry = new JSONObject();
                for (Map.Entry<String, Object> column : row.entrySet()) {
                    Object value = column.getValue();
                    if (column.getKey().equals("linkedAssetId")) {
                        JSONArray linked = new JSONArray();
                        // The stored ids are split on the for_split_key string followed by a
                        // comma. Each id becomes an object that also carries this row's appId, and
                        // an empty value gives an empty array.
                        if (value != null && !value.equals(""))
                            for (String id : ((String) value).split(getString(R.string.for_split_key) + ","))
                                linked.put(new JSONObject().put("appId", appId).put("linkedAssetId", id));
                        entry.put("linkedAsset", linked);
                    } else if (value != null && !value.equals("")) {
                        entry.put(column.getKey(), value);
                    }
                }
                JSONArray custom = new JSONArray();
                // The asset's custom values, read by appId, go along as the custom array, which is
                // empty when there are none.
                for (AddAssetCustom c : db.getCustomSaveAssetList(appId))
                    custom.put(new JSONObject().put("keyName", c.getKeyName()).put("appId", c.getAppId())
                            .put("keyValue", c.getKeyValue()).put("isMainCustom", c.getIsMainCustom())
                            .put("keyType", c.getKeyType()));
                entry.put("custom", custom);
                // offlineEditMode only chooses between the two arrays; it and appUserIdAllotedto
                // are left out of the body.
                boolean edit = "1".equals(row.get("offlineEditMode"));
                entry.remove("offlineEditMode");
                entry.remove("appUserIdAllotedto");
                (edit ? edited : added).put(entry);
            }
        } catch (JSONException e) {
            // A JSON error on any row stops both uploads, so no asset is sent in that sync.
            e.printStackTrace();
            return;
        }
        upload(db, added, false);
        upload(db, edited, true);
    }

    private void upload(AssetDbAdapter db, JSONArray list, boolean edit) {
        // An empty array sends nothing.
        if (list.length() == 0)
            return;
        try {
            // One call carries all the rows of its kind, under userId and assetSaveList.
            String body = new JSONObject().put("userId", Preferences.getUserId()).put("assetSaveList", list).toString();
            HttpParamObject request = edit
                    ? ApiRequestGenerator.commonPasswordDataForSaveTicket(1032, null, body, SaveAssetResponse.class, PAGE_URLS.SAVE_ASSET)
                    : ApiRequestGenerator.commonPasswordData(null, body, SaveAssetResponse.class, PAGE_URLS.SAVE_ASSET);
            SaveAssetResponse response = saveAssetResponse(ServiceFactory.getInstance(this, 1032).getData(request));
            // Accepted assets are removed together with their custom fields and attachments, so
            // they are not sent again.
            for (AddSuccess success : response.getSuccessList()) {
                String appId = String.valueOf(success.getAppId());
                db.removeRowFromTableBy("asset", "appId", appId);
                db.removeRowFromTableBy("assetCustomField", "appId", appId);
                db.removeRowFromTableBy("attachment", "appId", appId);
            }
            // One timestamp marks every refused row of this reply.
            String now = Util.getDateFormat().format(new Date());
            for (AddSuccess error : response.getErrorList()) {
                db.updateTable("asset", "appId", String.valueOf(error.getAppId()), "error", error.getError());
                db.updateTable("asset", "appId", String.valueOf(error.getAppId()), "errorDate", now);
            }
        } catch (Exception e) {
            // A failed call changes no row, so the next sync sends every asset again.
            e.printStackTrace();
            db.insetErrorLog(1032, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /**
     * Sends the audit results saved while offline as the audit screens do, one asset a call:
     * verified (action 1) and not present (3) assets, edited (2) and extra (4) ones with their
     * fields, remark and custom values. Rows the server took (message 34) are marked sent (isSync 0).
     */
    private void uploadOfflineAudits(AssetDbAdapter db) {
        // Actions run in order from 1 to 4, and each asset goes in its own call.
        for (int action = 1; action <= 4; action++) {
            // The rows of one edited or extra asset share their audit and mainAudit.
            Map<String, List<AuditDetail>> assets = new LinkedHashMap<>();
            // Verified and not-present rows come from one query and stand alone, keyed by row id.
            // Edited and extra rows are grouped by audit id and mainAudit: audit 12 with mainAudit
            // 5 gives the key "12~5". LinkedHashMap keeps the query order.
            for (AuditDetail row : action == 1 || action == 3 ? db.getAuditDetailListBasedOnAction(action) : db.getAuditDetailList(action)) {
                String key = action == 1 || action == 3 ? String.valueOf(row.getId()) : row.getAuditID() + "~" + row.getMainAudit();
                if (!assets.containsKey(key))
                    assets.put(key, new ArrayList<>());
                assets.get(key).add(row);
            }
            for (List<AuditDetail> rows : assets.values()) {
                try {
                    String body;
                    List<ViewAssetCustomCreate> custom = new ArrayList<>();
                    if (action == 1 || action == 3) {
                        // Verified and not-present assets reuse the audit screen's done/cancel
                        // JSON for their rows.
                        body = CommanAuditListItem.getAuditJsonForDoneAndCancel(action, rows);
                    } else {
                        AuditDetail remark = new AuditDetail();
                        remark.setKeyName("remark");
                        remark.setKeyValue("");
                        // The last non-empty remark among the rows wins; with none, the remark
                        // field goes out empty.
                        for (AuditDetail row : rows)
                            if (row.getRemark() != null && !row.getRemark().isEmpty())
                                remark.setKeyValue(row.getRemark());
                        List<AuditDetail> fields = new ArrayList<>(rows);
                        fields.add(remark);
                        // The asset's custom values stored offline, as the audit screen's makeCustomJson sends them.
                        JSONArray customFields = new JSONArray();
                        // All unsent custom values are scanned. Those matching the first row's
                        // audit and auditAssetDetailId are sent and kept for marking.
                        for (ViewAssetCustomCreate c : db.getCustomFieldListBasedOnIsSync())
                            if (c.getAuditId() == rows.get(0).getAuditID() && c.getAuditAssetDetailId() == rows.get(0).getAuditAssetDetailId()) {
                                custom.add(c);
                                customFields.put(new JSONObject().put("ModuleMetaDataId", c.getModuleMetaDataId()).put("KeyName", c.getKeyName())
                                        .put("KeyValue", c.getKeyValue()).put("auditAssetDetailId", c.getAuditAssetDetailId()));
                            }
                        // Only the first row stands for the asset, while all rows plus the remark
                        // go as its fields; the last map is empty.
                        body = CommanAuditListItem.getAuditEditJson(AppUtil.getRandomNumber(), action, rows.subList(0, 1), fields,
                                2, rows.get(0).getAuditID(), customFields, new HashMap<>());
                    }
                    PostAuditEditData reply = (PostAuditEditData) ServiceFactory.getInstance(this, 1041)
                            .getData(ApiRequestGenerator.commonPasswordData(null, body, PostAuditEditData.class, PAGE_URLS.AUDIT));
                    // Any other reply leaves the rows and their custom values unsent, so the next
                    // sync tries them again.
                    if (reply.getMessage() == 34) {
                        db.updateAuditDetails(rows, -1, 0, action, 0);
                        db.updateCustomFieldsForAudit(custom);
                    }
                } catch (Exception e) {
                    // The try covers one asset: a failure is logged under 1041 and the remaining
                    // assets still go.
                    e.printStackTrace();
                    db.insetErrorLog(1041, e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }
        }
    }
}
