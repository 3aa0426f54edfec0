package com.zalvorix.database;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the app database. The nested interfaces group the table and
 * column name constants used by the database.
 */
public class AssetAppDb extends SQLiteOpenHelper {

    /**
     * Every string in these interfaces is a compile-time constant, so classes that use one keep
     * their own copy and must be rebuilt after a value changes. Changing a value also leaves a
     * table or column in a database already on the device under its old name.
     */
    public interface ASSET_SECTION {
        /**
         * Same string as ASSET_SECTION_FIELDS.COL_OWNER_SECTION_ID, so both constants give the
         * same column name.
         */
        String COL_ASSET_OWNER_SECTION_ID = "ownerSectionId";
        String COL_ASSET_SECTION_EDIT_COUNT = "sectionEditCount";
        String COL_ASSET_SECTION_NAME = "sectionName";
        String COL_ASSET_SECTION_SORT_ORDER = "sectionSortOrder";
        String COL_ASSET_SECTION_VIEW_COUNT = "sectionViewCount";
    }

    /**
     * COL_OWNER_SECTION_ID and COL_MODULE_META_DATA_ID also appear, under other constant names, in
     * ASSET_SECTION and CUSTOM_ASSET_VIEW. Compare the values before assuming the columns match.
     */
    public interface ASSET_SECTION_FIELDS {

        String COL_ALIGNMENT = "alignment";
        String COL_COLUMN_CONTROL_ID = "columnControlId";
        String COL_COLUMN_TYPE = "columnType";
        String COL_CONTROL_IN_LINE = "controlInLine";
        String COL_DATA_TYPE = "dataType";
        String COL_FIELD_DATA_TYPE = "fieldDataType";
        String COL_FIELD_STATUS = "fieldStatus";
        String COL_IS_ADD_UPDATE = "isAddUpdate";
        String COL_IS_VIEW = "isView";
        String COL_MAX_LENGTH = "maxLength";
        String COL_MENU_ID = "menuId";
        String COL_MODEL_NAME = "modelName";
        String COL_MODULE_ID = "moduleId";
        String COL_MODULE_META_DATA_ID = " moduleMetaDataId";
        String COL_OWNER_SECTION_ID = "ownerSectionId";
        String COL_REQUIRED = "required";
        String COL_SECTION_CONTROL_ID = "sectionControlId";
        String COL_SECTION_FIELD_NAME = "sectionFieldName";
        String COL_SORT_ORDER = "sortOrder";
        String COL_STATUS_TYPE = "statusType";
        String COL_TOOL_TIP = "toolTip";
        String IS_SELECTED_FIELDS = "isSelectedFields";
    }

    public interface CUSTOM_ASSET_VIEW {

        /**
         * The column is "assetId", not a name with "customField" in it.
         */
        String COL_CUSTOM_FIELD_ASSET_ID = "assetId";
        String COL_KEY_NAME = "keyName";
        String COL_KEY_VALUE = "keyValue";
        String COL_MODULE_META_DATA_ID = "moduleMetaDataId";
        String COL_MODULE_META_DATA_VALUE_ID = "moduleMetaDataValueId";
        String DATA_MODE = "dataMode";
    }

    public interface CUSTOM_MAPPING {

        String COLUMN_CONTROL_ID = "columnControlId";
        String DISPLAY_MODE = "displayMode";
        String MODULE_META_DATA_ID = "moduleMetaDataId";
        /**
         * The lowercase "l" in "Picklist" does not matter to SQLite, but code that compares key
         * strings exactly will see the difference.
         */
        String MODULE_META_DATA_PICK_LIST_ID = "moduleMetaDataPicklistId";
    }

    public interface INVENTORY_LOCATION {

        String DATA_MODE = "dataMode";
        String INVENTORY_LOCATION_ID = "inventoryLocationId";
        String INVENTORY_LOCATION_NAME = "inventoryLocationName";
        String STATUS = "status";
    }

    public interface ITEM {

        String DATA_MODE = "dataMode";
        String HSN_CODE = "hSNCode";
        String ITEM_ID = "itemId";
        String ITEM_NAME = "itemName";
        String PART_CODE = "partCode";
        String PRICE = "price";
        String STATUS = "status";
        String UNIT_ID = "unitId";
    }

    public interface ITEM_VALUE {

        /**
         * The stored column is spelled "availableStock", even though the constant name is spelled
         * differently.
         */
        String AVAILBLE_STOCK = "availableStock";
        String INVENTORY_LOCATION_ID = "inventoryLocationId";
        String ITEM_ID = "itemId";
    }

    /**
     * Table names. SQLite matches identifiers regardless of letter case, so a new name must differ
     * from every entry here by more than case: "Translation" and "translation" would name the same
     * table. A value that equals a column name, such as "status", does not clash, because table
     * and column names are looked up separately.
     */
    public interface TABLES {


        String TABLE_TRANSLATION = "Translation";

        String TABLE_VENDOR_LIST_CUSTOM_VERSION1 = "vendorListCustomVersion1";
        String TABLE_APP_SETTING = "appSetting";
        String TABLE_ASSET = "asset";
        String TABLE_ASSET_SECTION_FIELDS = "assetSectionFields";
        String TABLE_ASSET_SECTION = "assetSection";
        String TABLE_TICKET_PRIORITY_CATEGORY = "priorityCategory";
        String TABLE_TICKET_PRIORITY_LOCATION = "priorityLocation";
        String TABLE_TICKET_TYPE = "ticketType";
        String TABLE_ASSET_CUSTOM_FIELD = "assetCustomField";

        String CATEGORY_CUSTOM_TABLE = "categoryCustomTable";
        String TABLE_VENDOR = "vendor";
        String BRAND = "brand";
        String CATALOG = "catalog";
        String TABLE_DEPARTMENT = "department";
        String TABLE_AUDIT_DETAILS = "auditDetailsByAuditId";
        String TABLE_AUDIT_DETAILS_BY_ID = "auditDetailsById";

        String TABLE_SCANNED_DATA = "scannedData";
        String TABLE_SCAN_ASSET = "scanAsset";
        String TABLE_SCAN_HARDCOPY = "scanHardCopy";
        String TABLE_ERROR_LOG = "errorLog";
        String TABLE_TRANSFER = "transfer";
        String TABLE_TICKET_TYPE_MAPPING = "ticketTypeMapping";
        String TABLE_ALLOT_USER = "allotUser";
        String CUSTOM_MAPPING = "customMapping";

        String TABLE_AUDIT_STARTED = "auditstarted";
        String TABLE_AUDIT_UPCOMING = "auditUpcoming";
        String TABLE_AUDIT_PASSED = "auditPassed";
        String VENDOR_LIST_CUSTOM = "vendorListCustom";

        String TABLE_DEPARTMENT_WISE_USER = "departmentWiseUser";
        String TABLE_LOCATION_WISE_USER = "locationWiseUser";

        String TABLE_TRANSACTION = "failedTransaction";

        String TABLE_ERROR_MASSAGE = "errorMassage";
        String REASON = "reason";
        String TABLE_TEMP_CATEGORY = "tempCategory";
        String TABEL_CATEGORY_CUSTOM_DATA_TABLE = "categoryCustomDataTable";
        String TABLE_TEMP_LOCATION = "tempLocation";
        String TABLE_AUDIT_CUSTOM_FIELD = "auditCustomField";

        String TABLE_ACTIVITY_TYPE = "activityType";
        String TABLE_PRIORITY = "priority";
        String TABLE_USER_GROUP = "userGroup";

        String TABLE_CATEGRY = "category";
        String TABLE_LOCATION = "location";
        String TABLE_ASSIGNEE = "assignee";
        String TABLE_ASSET_ATTACMENT = "attachment";

        String TABLE_TICKET_USER_GROUP_TICKET_TYPE = "userGroupTicketType";

        String TABLE_TICKET_USER_GROUP_CATEGORY = "userGroupCategory";
        String TABLE_TICKET_USER_GROUP_LOCATION = "userGroupLocation";
        String TABLE_NOTIFICATION = "notification";

        String TABLE_PERMISSION = "permission";
        String TABLE_COMMON_PARAMETER = "commonParameter";

        String TABLE_CONDITION = "condition";
        String TABLE_REPORTED_USER = "reportedUser";
        String STATUS_CUSTOM_TABLE = "statusCustomTable";
        String MODEL = "model";

        String UNIT = "unit";
        String TABLE_SEARCH_TYPE = "searchType";
        String TABLE_VIEW_ASSET = "viewAsset";
        String TABLE_VIEW_ASSET_CUSTOM_FIELD = "viewAssetCustomField";
        String TABLE_VIEW_ASSET_CUSTOM_FIELD_VERSION1 = "viewAssetCustomFieldVersion1";
        String TABLE_VIEW_ASSET_IMAGE = "viewAssetImage";
        String HARD_COPY_CUSTOMS = "hardCopyCustoms";
        String HARD_COPY_LISTS = "hardCopyLists";
        String HARD_COPY_SCANNED_DATA = "hardCopyContinuousScannedData";

        String HARD_COPY_SECTION_FIELDS = "hardCopySectionFields";
        String HARD_COPY_SECTION = "hardCopySection";
        String ORGANISATION_URLS = "organisationUrls";

        String TABLE_DELETE_TRACKING = "deleteTracking";
        String TICKET_TYPE_REASON_MAPPING = "ticketTypeReasonMapping";

        String TABLE_VIEW_ASSET_CUSTOM_FIELD_CREATE = "viewAssetCustomFieldCreate";
        String TABLE_STATUS = "status";

        String PRIORITY_TICKET_TYPE_MAPPING = "priorityTicketTypeMapping";
        String USER_GROUP_ROLE_TICKET_TYPE = "userGroupRoleTicketType";
        String ACTIVITY_TYPE_MAPPING_LIST = "activityTypeMappingList";
        String ROLE_STATUS_MAPPING = "roleStatusMapping";

        String ROLE_STATUS = "roleStatus";
        String PURCHASE_REQUEST_STATUS = "purchaseRequestStatus";
        String PURCHASE_REQUEST_TYPE = "purchaseRequestType";

        String TABLE_INVENTORY_LOCATION = "inventoryLocation";
        /**
         * This field shares its simple name with the nested interface ITEM. Elsewhere in
         * AssetAppDb a bare ITEM means the interface, so the table name must be written
         * TABLES.ITEM. CUSTOM_MAPPING, ROLE_LOCATION, VENDOR_LIST_CUSTOM,
         * PRIORITY_TICKET_TYPE_MAPPING and ACTIVITY_TYPE_MAPPING_LIST pair up the same way.
         */
        String ITEM = "item";
        String ITEM_VALUE = "itemValue";
        String ROLE_LOCATION = "roleLocation";
        String ROLE_VENDOR = "roleVendor";

        String PURCHASE_REQUEST_TYPE_TAB = "purchaseRequestTypeTab";
        String PURCHASE_REQUEST_TYPE_TAB_MAPPING = "purchaseRequestTypeTabMapping";

    }

    public interface PRIORITY_TICKET_TYPE_MAPPING {

        String PRIORITY_TYPE = "priorityType";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_PRIORITY_TYPE_MAPPING_ID = "ticketPriorityTypeMappingId";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    public interface ROLE_LOCATION {

        String LOCATION_ID = "locationId";
        String ROLE_ID = "roleId";
    }

    public interface VENDOR_LIST_CUSTOM {

        String KEY_NAME = "keyName";
        String KEY_VALUE = "keyValue";
        /**
         * "retailerSifyId" is used as it stands. No other interface shown here uses this column.
         */
        String RETAILER_SIFY_ID = "retailerSifyId";
        String VENDOR_ID = "vendorId";
    }

    public interface TICKET_TYPE {
        /**
         * "dataMode" is also a column name in CUSTOM_ASSET_VIEW, INVENTORY_LOCATION and ITEM. A
         * change to one of these does not carry over to the others.
         */
        String DATA_MODE = "dataMode";
        String LEVEL = "level";
        String OTP_REQUIRE = "otpRequire";
        String STATUS = "status";
        String TICKET_TYPE = "ticketType";
        String TICKET_TYPE_ID = "ticketTypeId";
        String PARENT_TICKET_TYPE_ID = "parentTicketTypeId";
        /**
         * The stored column is "categoryId". SQL written by hand must use this value, not a name
         * built from the constant.
         */
        String TICKET_CATEGORY_ID = "categoryId";
        /**
         * The stored column is "ticketMappingId", not "ticketTypeMappingId".
         */
        String TICKET_TYPE_MAPPING_ID = "ticketMappingId";
        String CHILD_COUNT = "childCount";
        String TICKET_REOPEN_TIME = "ticketReopenTime";
    }

    public interface ACTIVITY_TYPE_MAPPING_LIST {

        String ACTIVITY_TYPE = "activityType";
        String ACTIVITY_TYPE_ID = "activityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ACTIVIT_YMAPPING_ID = "ticketTypeActivityMappingId";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    public interface ERROR {
        /**
         * Both columns use "message" in their values, not the spelling in the constant names.
         */
        String COL_MASSAGE_ID = "messageId";
        String COL_MASSAGE_TEXT = "messageText";
    }

    public interface ADD_ASSET_CUSTOM {
        String ALLOTED_REMARK = "AllotedRemarks";
        String CREATED_BY = "createdBy";
        String CREATED_DATE = "createdDate";
        String ERROR = "error";
        String ERROR_DATE = "errorDate";
        String KEY_NAME = "keyName";
        String KEY_TYPE = "keyType";
        String KEY_VALUE = "keyValue";
        String IS_MAIN_CUSTOM = "isMainCustom";
        String MODULE_META_DATA = "moduleMetaData";
        String APP_ID = "appId";
    }

    public interface SEARCH_TYPE {
        String COL_SEARCH_ID = "searchId";
        String COL_SEARCH_TEXT = "searchText";
        String COL_SEARCH_TYPE = "searchType";
        /**
         * The value is plural ("searchValues") while the constant name is singular.
         */
        String COL_SEARCH_VALUE = "searchValues";
        String COL_SEARCH_TYPE_VALUE = "searchTypeValue";
    }

    public interface DEPARTMENT {
        String COL_DEPARTMENT_ID = "departmentId";
        String COL_DEPARTMENT_NAME = "departmentName";
        /**
         * The column is plain "status", the same name used by CONDITION and several other
         * interfaces.
         */
        String COL_DDEPATMENT_STATUS = "status";
    }

    public interface CONDITION {
        String COL_CONDITION_ID = "conditionId";
        String COL_CONDITION_NAME = "conditionName";
        String COL_CONDITION_STATUS = "status";
    }

    public interface APP_SETTING {
        String APP_SETTING_CODE = "appSettingCode";
        String APP_SETTING_ID = "appSettingId";
        String APP_SETTING_VALUE = "appSettingValue";
        String DESCRIPTION = "description";

    }

    public interface ORGANISATION_URLS {
        /**
         * Both values start with a capital letter, unlike most names in this file.
         */
        String AUTHENTICATION_TYPE = "AuthenticationType";
        String URLS = "Url";
    }
}
