package com.zalvorix.database;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the column names and create statements for the local asset database. Queries and the
 * schema share these names, so a value changed in one place changes both.
 */
public class AssetAppDb extends SQLiteOpenHelper {
    /**
     * These fields are not final, so the TableQuery strings are built from them once, when that
     * interface is first initialized. Reassigning a field at run time after that leaves the create
     * statements unchanged, while any query reading the field sees the new name.
     */
    public static String COL_ASSET_ID = "assetId";
    public static String COL_ASSET_CODE = "assetCode";
    public static String COL_ASSET_NAME = "assetName";
    public static String COL_ALLOTED_UPTO = "allotedUpTo";
    public static String COL_CATEGORY_ID = "categoryId";
    public static String COL_LOCATION_ID = "locationId";
    public static String COL_ASSET_LOCATION = "assetLocation";
    public static String COL_STATUS_ID = "statusId";
    public static String COL_APP_USER_ID_ALLOTED_TO = "appUserIdAllotedto";
    public static String COL_BRAND = "brand";
    public static String COL_MODEL = "model";
    public static String COL_SERIAL_NO = "serialNo";
    public static String COL_CONDITION_ID = "conditionId";
    public static String COL_MASSAGE_TEXT = "messageText";
    public static String COL_DESCRIPTION = "assDescription";
    public static String COL_VENDOR_ID = "vendorId";
    public static String COL_OWNER = "owner";
    public static String COL_INVOICE_NO = "invoiceNo";
    public static String COL_INVOICE_DATE = "invoiceDate";
    public static String COL_PO_NUMBER = "pONumber";
    public static String COL_PURCHAGE_PRICE = "purchasePrice";
    public static String COL_CAPITALIZATION_DATE = "capitalizationDate";
    public static String COL_END_OF_LIFE = "endOfLife";
    public static String COL_SCRAP_VALUE = "scrapValue";
    public static String COL_DEPRICIATION_PCT = "depreciationPct";
    public static String COL_LINKED_ASSET_ID = "linkedAssetId";
    public static String COL_FILE_ATTACHMENT_PATH = "fileAttachmentPath";
    public static String COL_IS_SOLD = "isSold";
    public static String COL_SOLD_DATE = "soldDate";
    public static String COL_SOLD_TO = "soldTo";
    public static String COL_REASON = "reason";
    public static String COL_IS_ACTION = "isAction";
    public static String COL_ASSET_IMAGE = "assetImage";
    public static String COL_DEPARTMENT_ID = "departmentId";
    public static String COL_MODIFIED_DATE = "modifiedDate";
    public static String COL_CAPITALIZATION_PRICE = "capitalizationPrice";
    public static String COL_CATEGORY = "category";
    public static String COL_DEPARTMENT = "department";
    public static String COL_LOCATION = "location";
    public static String COL_STATUS = "status";
    public static String COL_CONDITION = "condition";
    public static String COL_VENDOR = "vendor";
    public static String COL_REMARKS = "remarks";
    public static String COL_PARTNER_ID = "partnerId";
    public static String COL_RUNNING_NO = "runningNo";
    public static String COL_ASSET_FILE_ATTACHMENT_URL = "fileAttachmentUrl";
    public static String COL_SCAN_BY = "scanBy";
    public static String COL_SCAN_DATE = "scanDate";
    /**
     * viewAsset writes latitude and longitude as literals instead of through these fields.
     * Changing the value here does not rename those columns. Adding these fields to that statement
     * as well would fail with a duplicate column name.
     */
    public static String COL_LATITUDE = "latitude";
    public static String COL_LONGITUDE = "longitude";
    /**
     * The stored column is isUpdateTransfer; the field name does not match its value.
     */
    public static String COL_IS_ASSET_UPDATE = "isUpdateTransfer";
    public static String COL_IS_ASSET_DISCARD = "isAssetDiscard";
    public static String COL_LOCATION_CODE="locationCode";
    /**
     * The value is "menuId"; scanHardCopy uses it for its menu column.
     */
    public static String COL_ASSET_SECTION_FIELDS_MENU_ID = "menuId";
    /**
     * The value is "columnControlId", declared in viewAsset without a size.
     */
    public static String COL_CONTROL_ID = "columnControlId";
    public static String IS_STAFF_OR_VISITOR = "isStaffOrVisitor";
    public static String COL_ASSET_IS_ITEM_CONSUME = "isItemConsume";

    /**
     * Every statement uses "if not exists", so running one against a database that already has the
     * table does nothing. A column added to a string here never reaches a table created before.
     */
    interface TableQuery {
        String viewAssetTable = "create table if not exists viewAsset ("
                + AssetAppDb.COL_ASSET_ID + " INTEGER primary key , "
                + AssetAppDb.COL_ASSET_CODE + " varchar(1000), "
                + AssetAppDb.COL_ASSET_NAME + " varchar(1000), "
                + AssetAppDb.COL_ALLOTED_UPTO + " varchar(1000), "
                + AssetAppDb.COL_CATEGORY_ID + " INTEGER(1000), "
                + AssetAppDb.COL_LOCATION_ID + " INTEGER(1000), "
                + AssetAppDb.COL_ASSET_LOCATION + " varchar(1000), "
                + AssetAppDb.COL_STATUS_ID + " INTEGER(1000), "
                + AssetAppDb.COL_APP_USER_ID_ALLOTED_TO + " INTEGER(1000), "
                + AssetAppDb.COL_BRAND + " varchar(1000), "
                + AssetAppDb.COL_MODEL + " varchar(1000), "
                + AssetAppDb.COL_SERIAL_NO + " varchar(1000), "
                + AssetAppDb.COL_CONDITION_ID + " INTEGER(1000), "
                + AssetAppDb.COL_MASSAGE_TEXT + " varchar(1000), "
                + AssetAppDb.COL_DESCRIPTION + " varchar(1000), "
                + AssetAppDb.COL_VENDOR_ID + " INTEGER, "
                + AssetAppDb.COL_OWNER + " varchar(1000), "
                + AssetAppDb.COL_INVOICE_NO + " varchar(1000), "
                + AssetAppDb.COL_INVOICE_DATE + " varchar(1000), "
                + AssetAppDb.COL_PO_NUMBER + " varchar(1000), "
                + AssetAppDb.COL_PURCHAGE_PRICE + " varchar(1000), "
                + AssetAppDb.COL_CAPITALIZATION_DATE + " varchar(1000), "
                + AssetAppDb.COL_END_OF_LIFE + " varchar(1000), "
                + AssetAppDb.COL_SCRAP_VALUE + " varchar(1000), "
                + AssetAppDb.COL_DEPRICIATION_PCT + " varchar(1000), "
                + AssetAppDb.COL_LINKED_ASSET_ID + " integer, "
                + AssetAppDb.COL_FILE_ATTACHMENT_PATH + " varchar(1000), "
                + AssetAppDb.COL_IS_SOLD + " varchar(1000), "
                + AssetAppDb.COL_SOLD_DATE + " varchar(1000), "
                + AssetAppDb.COL_SOLD_TO + " varchar(1000), "
                + AssetAppDb.COL_REASON + " varchar(1000), "
                + AssetAppDb.COL_IS_ACTION + " varchar(1000), "
                + AssetAppDb.COL_ASSET_IMAGE + " varchar(1000), "
                + AssetAppDb.COL_DEPARTMENT_ID + " INTEGER(1000), "
                + AssetAppDb.COL_MODIFIED_DATE + " varchar(1000), "
                + AssetAppDb.COL_CAPITALIZATION_PRICE + " varchar(1000), "
                + AssetAppDb.COL_PARTNER_ID + " integer, "
                + AssetAppDb.COL_CATEGORY + " varchar(1000), "
                + AssetAppDb.COL_DEPARTMENT + " varchar(1000), "
                + AssetAppDb.COL_LOCATION + " varchar(1000), "
                + AssetAppDb.COL_STATUS + " varchar(1000), "
                + AssetAppDb.COL_CONDITION + " varchar(1000), "
                + AssetAppDb.COL_VENDOR + " VARCHAR(1000), "
                + AssetAppDb.COL_REMARKS + " VARCHAR(1000), "
                + AssetAppDb.COL_RUNNING_NO + " INTEGER, "
                + AssetAppDb.COL_ASSET_FILE_ATTACHMENT_URL + " varchar(1000) , "
                + AssetAppDb.COL_CONTROL_ID + " varchar, "
                + AssetAppDb.IS_STAFF_OR_VISITOR + " INTEGER, "
                +"finalApprovalStatus INTEGER, "
                +"transactionApprovalId INTEGER, "
                +"longitude  varchar(1000), latitude  varchar(1000), localName  varchar(1000), purchaseDate  varchar(1000),"
                + AssetAppDb.COL_IS_ASSET_UPDATE+ " INTEGER,"
                + AssetAppDb.COL_SCAN_BY + " varchar(1000),"
                + AssetAppDb.COL_SCAN_DATE + " varchar(1000),"
                + AssetAppDb.COL_IS_ASSET_DISCARD + " INTEGER,"
                + AssetAppDb.COL_LOCATION_CODE + " varchar ,"
                +"Quantity INTEGER ,"
                +"otherBrand varchar(1000) ,"
                + AssetAppDb.COL_ASSET_IS_ITEM_CONSUME + " varchar(1000),"
                +"FOREIGN KEY( " + AssetAppDb.COL_LOCATION_ID + ") REFERENCES location( "
                + AssetAppDb.COL_LOCATION_ID + ")  ,"
                + "FOREIGN KEY(  " + AssetAppDb.COL_CATEGORY_ID + ") REFERENCES  category( "
                + AssetAppDb.COL_CATEGORY_ID + "))";

        /**
         * Key and name columns come from CATEGORY and the life-cycle columns from the top-level
         * fields. CATEGORY.COL_CATEGORY_ID has the same value, "categoryId", as the top-level
         * field, so rows match viewAsset by that name.
         */
        String TEMP_CATEGORY = "create table if not exists tempCategory ("
                + AssetAppDb.CATEGORY.COL_CATEGORY_ID + " INTEGER PRIMARY KEY, "
                + AssetAppDb.CATEGORY.COL_CATEGORY_NAME + " varchar(1000), "
                + AssetAppDb.CATEGORY.COL_PARENT_CATEGORY_ID + " INTEGER, "
                + AssetAppDb.CATEGORY.COL_STATUS + " INTEGER, "
                + AssetAppDb.COL_END_OF_LIFE + " varchar(1000), "
                + AssetAppDb.COL_SCRAP_VALUE + " varchar(1000), "
                + AssetAppDb.COL_DEPRICIATION_PCT + " varchar(1000), "
                + AssetAppDb.COL_ALLOTED_UPTO + " varchar(1000) )";


        /**
         * Coordinates are named through SCAN_ASSET. They resolve to the same "longitude" and
         * "latitude" as the top-level fields.
         */
        String TEMP_LOCATION = "create table  if not exists tempLocation ("
                + AssetAppDb.LOCATION.COL_LOCATION_ID + " INTEGER PRIMARY KEY, "
                + AssetAppDb.LOCATION.COL_PARENT_LOCATION + " varchar(1000), "
                + AssetAppDb.LOCATION.COL_LOCATION_NAME + " varchar(1000), "
                + AssetAppDb.LOCATION.COL_DESCRIPTION + " varchar(1000), "
                + AssetAppDb.LOCATION.COL_PARENT_LOCATION_ID + " INTEGER, "
                + AssetAppDb.LOCATION.COL_CHILD_COUNT + " INTEGER, "
                + AssetAppDb.LOCATION.COL_DATA_MODE + " INTEGER, "
                + AssetAppDb.LOCATION.COL_LEVEL + " INTEGER, "
                + AssetAppDb.LOCATION.COL_STATUS + " INTEGER, "
                + AssetAppDb.SCAN_ASSET.COL_LONGITUDE + " varchar(1000), "
                + AssetAppDb.SCAN_ASSET.COL_LATITUDE + " varchar(1000), "
                + AssetAppDb.LOCATION.COL_IS_INVENTORY + " INTEGER )";

        /**
         * AUTOINCREMENT records the highest id in sqlite_sequence, so an id is never handed out
         * again after its row is deleted. Without it, deleting the row with the largest id would
         * let that id be reused.
         */
        String TABLE_HARD_COPY_REQUEST_CUSTOMS = "create table if not exists hardCopyCustoms (hardCopyRequestId INTEGER PRIMARY KEY AUTOINCREMENT )";

        /**
         * This table has no primary key. The same request and location pair can be stored any
         * number of times, and rows differ only by their implicit rowid.
         */
        String HARD_COPY_SCAN_TABLE = "create table if not exists scanHardCopy (hardCopyRequestId INTEGER , locationId INTEGER, "
                + AssetAppDb.COL_LATITUDE + "  varchar(1000), " + AssetAppDb.COL_LONGITUDE + " varchar(1000), "
                + AssetAppDb.COL_ASSET_SECTION_FIELDS_MENU_ID + " INTEGER, scanDateTime varchar(1000) )";

        /**
         * vendorId is AUTOINCREMENT here, so a row inserted without it takes the next id, and ids
         * of deleted rows are not reused.
         */
        String TABLE_VENDOR_LIST_CUSTOM_VERSION1 = "create table if not exists vendorListCustomVersion1 (vendorId INTEGER PRIMARY KEY AUTOINCREMENT , retailerSifyId varchar(1000) )";

        /**
         * assetId is the only column and is AUTOINCREMENT, so each inserted row without an id gets
         * a new one.
         */
        String TABLE_VIEW_ASSET_CUSTOM_FIELDS_VERSION1 = "create table if not exists viewAssetCustomFieldVersion1 (assetId INTEGER PRIMARY KEY AUTOINCREMENT )";
    }

    /**
     * Fields of these interfaces are implicitly public static final compile-time constants, so
     * their values are copied into the classes that use them. Changing one means recompiling those
     * classes. Values such as "status", "locationId" and "dataMode" repeat across interfaces, so
     * the interface only groups names by table.
     */
    public interface ALLOT_USER {
        String COL_ALLOTED_USER_ID="allotedUserId";
        String COL_ALLOTED_USER_NAME="allotedUserName";
        String COL_EMAIL="email";
        String COL_STATUS="status";
        String COL_ROLE_ID="roleId";
        String COL_USER_TYPE_ID="allotUserTypeId";
    }

    public interface REASON {

        String REASON_ID = "reasonId";
        String REASON_NAME = "reason";
        String TICKET_TYPE_ID = "ticketTypeId";
        String TICKET_MAPPING_ID = "ticketMappingId";
        String COL_STATUS = "status";

    }

    public interface LOCATION {
        String COL_LOCATION_ID = "locationId";
        String COL_PARENT_LOCATION = "parentLocation";
        String COL_LOCATION_NAME = "locationName";
        String COL_DESCRIPTION = "description";
        String COL_PARENT_LOCATION_ID = "parentLocationId";
        String COL_CHILD_COUNT = "childCount";
        String COL_DATA_MODE = "dataMode";
        String COL_LEVEL = "level";
        String COL_STATUS = "status";
        String COL_IS_INVENTORY = "isInventory";
    }

    public interface VENDOR {
        String COL_VENDOR_ID = "vendorId";
        String COL_VENDOR_NAME = "vendorName";
        String COL_VENDOR_STATUS = "status";
        String COL_IS_CUSTOMER = "isCustumer";
        /**
         * The value is "locationId", the same as LOCATION.COL_LOCATION_ID.
         */
        String COL_VENDOR_LOCATION_ID = "locationId";
        String COL_ROLE_VENDOR_ID = "roleVendorId";
        String CITY="city";
        String LOCATION_CODE="locationCode";
        String LOCATION_NAME="locationName";
        String CONTACT_NO="contactNo";
        String CONTACT_PERSON="contactPerson";
        String COLOR_CODE="colorCode";
        String VENDOR_DATE="vendorDate";
        String VENDOR_STATUS="vendorStatus";
        String REASON="reason";
        String COMMENT="comment";
        String ASSET_DATE="assetDate";
        String REASON_ID="reasonId";
        String VENDOR_CODE="vendorCode";
        String VENDOR_ADDRESS="vendorAddress";
        String VENDOR_ADDRESS_2="vendorAddress2";
    }

    public interface BRAND {
        String COL_BRAND_ID = "brandId";
        String COL_BRAND_NAME = "brandName";
        String COL_STATUS = "status";
    }

    public interface MODEL {
        String COL_MODEL_ID = "modelId";
        String COL_MODEL_NAME = "modelName";
        String COL_STATUS = "status";
    }

    public interface PRIORITY {
        String PRIORITY_TYPE = "priorityType";
        String PRIORITY_ID = "priorityId";
        String STATUS = "status";
        String DATA_MODE = "dataMode";
        String DEFAULT_DISPLAY = "defaultDisplay";
    }

    public interface PRIORITY_MAPPING_USER_GROUP_MAPPING {
        String CATEGORY_ID = "categoryId";
        String LOCATION_ID = "locationId";
        String USER_GROUP_ID = "userGroupId";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    public interface PRIORITY_MAPPING_USER_GROUP_ROLE_MAPPING {
        String USER_GROUP_ID = "userGroupId";
        String ROLE_ID = "roleId";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    public interface PURCHASE_REQUEST {
        /**
         * The status key is the plain column "id".
         */
        String STATUS_ID = "id";
        String STATUS = "status";
        String STATUS_NAME = "statusName";
        String REQUEST_ID = "requestId";
        String REQUEST_NAME = "requestName";
        String DATA_MODE = "dataMode";
        String REQUEST_TYPE = "requestType";
        String REQUEST_TYPE_ID = "requestTypeId";
        String REQUEST_MODE = "requestMode";
        String REQUEST_ALLOW_ITEM="allowItemStockZero";
    }

    public interface CATALOG {
        String ID = "catalogId";
        String TYPE = "type";
        String IMAGE_URL = "imageUrl";
        String DESCRIPTION = "description";
        String PRICE = "price";
        String BRAND = "brand";
        String MODEL = "model";
    }

    public interface UNIT {
        String ID = "unitId";
        String NAME = "unitName";
    }

    public interface PERMISSION {
        String APP_MENU_ID = "appMenuId";
        String MENU_NAME = "menuName";
        String SHOW_IN_BAR = "showInBar";
        String DESCRIPTION = "description";
        String SHOW_TARGET = "showTarget";
        String VISIBLE_AT_LEFT_PANE = "visibleAtLeftPane";
        String SHOW_IN_ORDER = "showInOrder";
        String IS_TOOL_BAR = "isToolBar";
        String PARENT_MENU_ID = "parentMenuId";
        String PARENT_MENU_NAME = "parentMenuName";
    }

    public interface ACTIVITY_TYPE {

        String SERVICE_TYPE_ID = "serviceTypeId";
        String SERVICE_TYPE_NAME = "serviceTypeName";
        String STATUS = "status";
        String AMOUNT_TO_BE = "amountToBe";
        String DATE_MODE = "dataMode";
    }

    public interface REPORTEDUSERDATA {
        String USERID = "userId";
        String USERNAME = "userNmae";
        String MOBILE_NUMBER = "userMobileNo";
        String VENDOR_ID = "vendorId";
        String IS_REPORTED_BY = "isReportedBy";
    }

    public interface USERGROUP {
        String GROUPID = "groupID";
        String GROUP_NAME = "groupName";
        String USER_GROUP_TYPE = "userGroupType";
        String STATUS = "status";
        String DATA_MODE = "dataMode";
    }

    public interface ASSIGNEE {
        String PKEY = "pKey";
        String USER = "USER";
        String USERID = "userId";
        String GROUPID = "groupID";
        String DEFAULT_ASSIGNEE = "defaultAssignee";
        String DATA_MODE = "dataMode";
    }

    public interface AUDIT {
        String TOTAL = "total";
        /**
         * SQLite column names are case-insensitive, so "Status" here and "status" in
         * COL_AUDIT_STATUS name the same column in any one table. They cannot be two separate
         * columns.
         */
        String STATUS = "Status";
        String COL_AUDIT_NAME = "auditName";
        String COL_AUDIT_ID = "auditId";
        String ACTION = "action";
        String COL_DATA_MODE = "dataMode";
        String COL_START_DATE = "startDate";
        String COL_END_DATE = "endDate";
        String COL_AUDIT_STATUS = "status";
        String COL_AUDIT_DETAILS = "auditDetails";
        String UNVERIFIED = "unVerified";
        String VERIFIED = "verified";
        String COL_IS_DOWNLOAD = "isDownLoad";
        String COL_AUDIT_KEY_NAME = "keyName";
        String COL_AUDIT_KEY_VALUE = "keyValue";
        /**
         * The value is "assetId", the same as the top-level COL_ASSET_ID.
         */
        String COL_AUDIT_KEY_ASSET_ID = "assetId";
        String COL_AUDIT_SHOW_IN_LIST = "showInList";
        String COL_AUDIT_IS_SELECTED = "isSelected";
        String COL_AUDIT_IS_AUDIT_ASSET_DETAIL_ID = "auditAssetDetailId";
        String MESSAGE = "message";
        String MAINAUDIT = "mainAudit";
        String ISSYNC = "isSync";
        String SEARCH_KEY = "searchKey";
        String BARCODE_SEARCH = "barcodeSearch";
        String DATA_TYPE = "dataType";
        String ASSET_COLUMN_NAME = "assetColumnName";
        String FILE_REFERENCECODE = "fileReferenceCode";
        String FILE_NAME = "fileName";
        String IS_EDITABLE = "isEditable";
        String REMARK = "remark";
        String AUDIT_FIELDS = "auditFields";
        String DISPLAY_NAME = "displayName";
    }

    public interface TRANSFER {
        String COL_TRANSFER_ID = "transferId";
        String COL_ASSET_ID = "assetId";
        String COL_ASSET_CODE = "assetCode";
        String COL_MOVEMENT_TYPE = "movementType";
        String COL_MOVEMENT_DATE = "movementDate";
        String COL_DONE_BY = "doneBy";
        String COL_ALLOTED_ID = "allotedId";
        String COL_ASSET_NAME = "assetName";
        String COL_STATUS_ID = "statusId";
        String COL_DEPARTMENT_ID = "departmentId";
        String COL_LOCATION_ID = "locationId";
    }

    public interface CATEGORYCUSTOMDATA {
        String COL_CATEGORY_ID = "categoryId";
        String COL_COLUMN_NAME = "columnName";
        String COL_COLUMN_NAME_DESC = "columnNameDesc";
        String COL_DATA_TYPE = "dataType";
        String COL_COLUMN_VALUE = "columnValue";
        String COL_SORT_ORDER = "sortOrder";
    }

    public interface CATEGORY {
        String COL_CATEGORY_ID = "categoryId";
        String COL_CATEGORY_NAME = "categoryName";
        String COL_PARENT_CATEGORY_ID = "parentCategoryId";
        String COL_STATUS = "status";
    }

    public interface STATUS {
        String COL_STATUS_ID = "statusId";
        String COL_STATUS_STATUS_TYPE_ID = "statusTypeId";
        String COL_STATUS_STATUS = "status";
        String COL_STATUS_NAME = "statusName";
        String COL_STATUS_NEXT_STATUS_ID = "nextStatusId";
        String STATUS_MPPING_ID = "statusMppingId";
        String COL_STATUS_DEFAULT_DISPLAY = "defaultSelected";
        /**
         * The value is "roleVendorId", the same as VENDOR.COL_ROLE_VENDOR_ID.
         */
        String COL_ROLE_STATUS_ID = "roleVendorId";
        String COL_ROLE_ID = "roleId";
    }

    public interface COL_DELETE_TRACKING_DATA {
        String COL_TRACKING_DATA = "trackingData";
        String COL_MESSAGE = "Message";
        String COL_MAX_RESPONSE_ID = "maxResponseId";
        String COL_REFRENCE_TYPE_ID = "referenceTypeId";
        String COL_REFRENSE_TYPE = "referenceType";
    }

    public interface COL_ERROR_LOG {
        String COL_ERROR_MSG = "errorMsg";
        String COL_TASK_CODE = "taskCode";
        String COL_ID = "id";
    }

    public interface DEPARTMENT_WISE_USER {
        String USER_ID = "departmentUserId";
        String DEPARTMENT_ID = "departmentId";
    }

    public interface LOCATION_WISE_USER {
        String COL_UNIQUE_ID = "uniqueId";
        String COL_LOCATION_ID = "locationId";
        String COL_USER_TYPE_ID = "locationUserTypeId";
        String COL_USER_ID = "locationUserId";
    }

    public interface TRANSACTION_COL {
        String COL__TRANSACTION_DB_NAME="transactionDbName";
        String COL_TRANSACTION_TYPE_ID = "transactionTypeId";
        String COL_TRANSACTION_TYPE = "transactionType";

    }
    public interface SCAN_ASSET {
        String COL_USER_ID = "userId";
        String COL_ASSET_ID = "assetId";
        String COL_LONGITUDE = "longitude";
        String COL_SCAN_DATE_TIME = "scanDateTime";
        String COL_LATITUDE = "latitude";
        String COL_LOCATION_ID = "locationId";
        String COL_OFFSET = "offset";
        String COL_APPROVE_STATUS = "approveStatus";
        String RUNNING_NO = "runningNo";
        String COL_SCAN_TYPE = "scanType";

    }

}
