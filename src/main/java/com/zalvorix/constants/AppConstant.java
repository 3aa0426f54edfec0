/*
 * Defines the app's shared constants: numeric codes for request results, view types, permissions,
 * menus and network tasks, plus string keys for bundles, stored preferences, HTTP parameters, app
 * settings, form controls and translations. Every field in the interface is implicitly public,
 * static and final, so callers read them as AppConstant.X without an instance. The one method,
 * baseURL, reads a saved base address from Preferences and falls back to a fixed host. PAGE_URLS
 * calls it once, when that nested interface is first initialized, and builds most endpoint
 * addresses by appending a path to the result.
 */
package com.zalvorix.constants;

import android.util.Log;

import simplifii.framework.utility.Preferences;

/**
 * The interface holds only constants and one static method, so nothing ever implements or
 * instantiates it to use them. Nested interfaces are implicitly static members, so their fields
 * can be reached as AppConstant.GROUP.NAME.
 */
public interface AppConstant {

    /**
     * baseURL passes this value as the default for its preference lookup, so when no base address
     * has been saved the method sees an empty string and switches to its fallback host.
     */
    String EMPTY_STRING = "";
    String ANDROID_DEVICE = "0";

    /**
     * Item kinds use the consecutive integers 10 through 23, and no two entries in this group
     * share a value, so a switch over them has no overlapping cases.
     */
    interface VIEW_TYPES {
        int CATEGORY_VIEW_TYPE = 10;
        int ASSET_VIEW_TYPE = 11;
        int ADD_ASSET_LINKED_ASSET_TYPE = 12;
        int PRIORITY_TYPE = 13;
        int USER_GROUP_TYPE = 14;
        int ASSIGNEE_TYPE = 15;
        int REPORTED_USER_TYPE = 16;
        int MESSAGE_BOX = 17;
        int PENDING_ACTIVITY = 18;
        int APPROVAL_PURCHASE_ORDER = 19;
        int APPROVAL_REQUISITION = 20;
        int TICKET_TYPE = 21;
        int TRAINING_TYPE = 22;
        int ACTIVITY = 23;
    }

    interface COLUMN_TYPE {
        int ONE = 1;
        int ZERO = 0;
    }

    /**
     * Two context flags for the filter section; they share the numbers 10 and 11 with entries in
     * other groups, so compare them only against this group.
     */
    interface FILTER_SECTION_FOR {
        int VIEW_ASSET = 10;
        int EDIT_ASSET = 11;
    }

    /**
     * The values are not in declaration order (25, 27, then 20). Code that switches on them must
     * use the constants rather than assume a sequence.
     */
    interface ACTION_TYPES {
        int ON_SELECT_ITEM = 25;
        int ON_ASSET_SELECT = 27;
        int CHECK_CLICK = 20;
    }

    /**
     * Request codes range from 10 to 92 and are listed in no numeric order, with gaps and
     * interleaved blocks. Check the whole group before choosing a value for a new entry, because a
     * result handler matches purely by number.
     */
    interface REQ_CODES {
        int FILTER = 11;
        int SELECT_LOCATION = 10;
        int SELECT_CATEGORIES = 12;
        int SELECT_DEPARTMENT = 13;
        int SELECT_CONDITION = 14;
        int SELECT_STATUS = 15;
        int SELECT_ALLOTED_TO = 16;
        int SELECT_VENDERNAME = 17;
        int SELECT_PARTNERNAME = 18;
        int SELECT_IMAGEFROMGALLERY = 19;

        int UPLOAD_FILE = 21;
        int TRANSFER_STATUS = 22;
        int ASSET_VIEW = 23;
        int SCAN_ASSET = 24;
        int AUDIT_VIEW = 25;
        int AUDIT_VIEW_VERIFIED = 26;
        /**
         * PRIORITY and USER_GROUP appear out of numeric order (29 before 28); only the number
         * matters to a handler, not the position.
         */
        int PRIORITY = 29;
        int USER_GROUP = 28;
        /**
         * The block from here jumps from the 20s to the 50s and 60s and then back to the 30s, so
         * the next free number cannot be read off the last line.
         */
        int SCAN_ASSET_FOR_ITC = 56;
        int ASSET_INFO_BY_VENDOR = 57;
        int FILTER_FOR_PENDING_APPROOVAL = 58;
        int APPROOVAL_STATUS = 60;
        int APPROOVAL_FORM = 61;
        int ADD_ASSET_APPROVAL = 62;
        int ASSET_INFORMATION_BY_ASSET_APPROVAL = 63;
        int APPROVAL_PURCHASE_ORDER = 64;
        int ADD_TICKET_APPROVAL = 65;
        int ADD_LOCATION_APPROVAL = 66;
        int APPROVAL_PROCESS_FLOW = 67;
        int REQUISITION_APPROVAL = 68;
        int ACTIVITY_TYPE = 38;
        int SELECT_INVENTORY_LOCATION = 39;
        int ITEM = 40;
        int ACTIVITY_DEATAIL = 41;
        int PENDING_ACTIVITY_DETAIL = 42;
        int UPDATE_ASSET = 43;
        int PARTNER_ID = 44;
        int SELECT_ASSET_GEO_CO_ORDINATE = 45;
        int SELECT_VIEW_ASSET_GEO_CO_ORDINATE = 46;
        int C_C = 47;
        int SELECT_ASSIGNEE_FROM_MAP = 48;
        int ASSIGNEE_COPY_TO_ALL = 49;
        int ASSIGNEE = 31;
        int FILTER_FOR_PENDING_TICKET = 32;
        int ADD_TICKET = 33;
        int REPORTED_BY = 30;
        int RFID = 50;
        int ASSET_DISCARD = 51;
        int SELECT_TAX_GROUP = 52;
        int CORNING = 37;
        int ADD_ASSET_LINKED_ASSET = 27;
        int TICKET_TYPE = 35;
        int LOCATION = 36;
        int SELECT_MODEL = 55;
        int SELECT_BRAND = 54;
        int SELECT_REASON = 53;
        int SELECT_RESPONSE = 84;
        int SELECT_UNIT = 87;
        int CATALOG_TYPE = 88;
        int CATALOG = 86;

        /**
         * The purchase-request block uses 77 to 85, not a contiguous run starting after the
         * previous entry.
         */
        int PURCHASE_REQUEST_TYPE_TAB = 85;

        int PURCHASE_REQUEST_TYPE = 79;
        int PURCHASE_REQUEST_BY = 80;
        int PURCHASE_REQUEST_LOCATION = 81;
        int PURCHASE_REQUEST_STATUS = 82;

        int VENDOR_DROPDOWN = 83;
        int PHONE_NUMBER = 77;
        int FILTER_FOR_PURCHASE_REQUEST = 78;

        int SELECT_MODE = 75;
        int INVENTORY_ITEM_FILTER = 73;
        int INVENTORY_ITEM_DETAIL = 74;
        int HARD_COPY_DETAILS = 72;
        int HARD_COPY_FILTER = 71;
        int SWAP_ASSET_FOR_ITC = 69;
        int REPLACE_ASSET_FOR_ITC = 70;
        int PARENT_TICKET = 91;
        int ACTIVITY = 90;
        int TRAINING = 90;
        int SCAN_DOCUMENT = 89;
        int RFID_ADD_ASSET = 89;
        int TICKET_STATUS = 92;
        int SUB_TICKET_TYPE = 59;

        int SELECT_TRANSFER_FROM = 76;
    }

    /**
     * The ids are not contiguous (1, 2, 6, 7), so treat them as values to compare, never as a
     * range or an array index.
     */
    interface TICKET_STATUS_ID {
        int OPEN = 1;
        int CLOSED = 2;
        int ASSIGN = 6;
        int HOLD = 7;
    }

    /**
     * ADD_ASSET, UPDATE_ASSET and ASSET_DISCARD carry the same numbers as APP_MENUS_IDS.ADD_ASSET,
     * UPDATE_ASSET and DISCARD_OR_CELL_ASSET, and ADD_PR equals APP_MENUS_IDS.REQUISITION. Editing
     * one side of such a pair without the other makes the two groups disagree about the same
     * number.
     */
    interface PERMISSION {
        int ASSET_TRANSFER = 13312;
        int PENDING_ACTIVITY = 14326;
        int PENDING_TICKET = 14330;
        int GENRATE_TICKET = 14362;
        int ADD_ASSET = 1129;
        int UPDATE_ASSET = 6289;
        int ASSET_DISCARD = 6288;
        int ITC_TRAINING = 14499;
        int HOLD_PERMISSION = 14383;
        int ADD_PR = 14389;
        int ADD_INVENTORY = 14541;
        int DRAW_INVENTORY = 14540;
        int MOVE_INVENTORY = 14545;
        int MANAGE_INVENTORY = 14586;
    }

    /**
     * Bundle and intent extras are looked up by exact, case-sensitive key, so the sending and
     * receiving code must both use these constants. Several values differ from their names;
     * IS_EDIT_ASSET, for example, stores under "IS_UPDATE_ASSET". A literal typed to match the
     * name would miss the entry.
     */
    interface BUNDLE_KEYS {
        String SECTION_CONTROL_ID = "SECTION_CONTROL_ID";
        /**
         * "selectedAssets" is a different key from HOME.SELECTED_ASSETS ("assets"), so data put
         * under one cannot be read back with the other.
         */
        String SELECTED_ASSETS = "selectedAssets";
        String STATUS_ID = "STATUS_ID";
        String SELECT_DEPARTMENT_ID = "select_department_id";
        String SELECT_LOCATION_ID = "select_location_id";
        String TICKET_TYPE_ID = "TICKET_TYPE_ID";
        String CATEGORY_ID = "CATEGORY_ID";
        String TICKET_TYPE_ID_FOR_BIND_ASSET = "TICKET_TYPE_ID_FOR_BIND_ASSET";
        String REFRENCE_ASSET_OBJECT = "REFRENCE_ASSET_OBJECT";
        String IS_EDIT_ASSET = "IS_UPDATE_ASSET";

        /**
         * The key texts keep the name's spelling, LANGITUDE included. Renaming the constant is
         * harmless, but changing the string breaks any sender and receiver not rebuilt together.
         */
        String LATITUDE_ASSET = "LATITUDE_ASSET";
        String LANGITUDE_ASSET = "LANGITUDE_ASSET";
        String NFC_TAG_STRING = "NFC_TAG_STRING";
        /**
         * The constant's name and its stored text differ completely; only the text
         * "selected_list_taskCode" is used at lookup time.
         */
        String BUNDLE_KEY_TASK_CODE_COMMAN_DROP_DOWN = "selected_list_taskCode";
        String LOCATION_ID = "LOCATION_ID";
        String ROLE_ID = "ROLE_ID";
        String TASK_CODE_FOR_INVENTORY = "TASK_CODE_FOR_INVENTORY";

        String INVENTORY_ITEM_ASSETS = "INVENTORY_ITEM_ASSETS";
        String INVENTORY_ITEM_CATEGORY = "INVENTORY_ITEM_CATEGORY";
        String INVENTORY_ITEM_LOCATION = "INVENTORY_ITEM_LOCATION";

        String HARD_COPY_FILTER_LIST = "HARD_COPY_FILTER_LIST";
        String HARD_COPY_DETAILS_OBJECT = "HARD_COPY_DETAILS_OBJECT";
        String ASSET_ID_LINKED_ASSET = "ASSET_ID_LINKED_ASSET";
        String REQUEST_TYPE_ID = "REQUEST_TYPE_ID";
        String RFID_TASK_CODE = "RFID_TASK_CODE";
        String RFID_SCANNED_LIST = "RFID_SCANNED_LIST";
        String ITC_REQUEST_STATUS = "ITC_REQUEST_STATUS";
        String APPROVAL_APP_MENU_ID = "APPROVAL_APP_MENU_ID";
        String SELECT_APPROOVAL_DATA = "SELECT_APPROOVAL_DATA";
        String SELECTED_TRANSACTION_APPROVAL_DETAIL_ID = "SELECTED_TRANSACTION_APPROVAL_DETAIL_ID";

        String PDF_SEARCH_STRING = "PDF_SEARCH_STRING";
    }

    /**
     * The field-name texts are case-sensitive lowercase camel case; "deviceId" here is the same
     * text as LOGOUT_PARAMETERS.DEVICEID and PREF_KEYS.DEVICE_ID.
     */
    interface GEO_LOCATION {
        String MODULE = "module";
        String DEVICE_ID = "deviceId";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
    }

    /**
     * These values are human-readable labels containing spaces, not camel-case keys, so they must
     * be matched with the spaces intact.
     */
    interface ASSET_VIEW {
        String ASSET_LOCATION = "Asset Location";
        String ASSET_NAME = "Asset Name";
        String ASSET_CODE = "Asset Code";
    }

    /**
     * The values use capitalized names, and VENDOR_ADDRESS_2 maps to "Area", not to an
     * "Address2"-style name, so a lookup must use the text exactly as written.
     */
    interface VENDOR {
        String CONTACT_NO = "ContactNumber";
        String CONTACT_PERSON = "ContactPerson";
        String CITY = "City";
        String VENDOR_ADDRESS = "Address1";
        String VENDOR_ADDRESS_2 = "Area";
        String VENDOR_DETAILS = "customerDetails";
        String STATUS_TYPE_ID = "statusTypeId";
    }

    /**
     * The values mix snake case with camel case ("rcsId") and upper case ("OUTLETS"); each must be
     * matched exactly as written.
     */
    interface VENDOR_SCREEN {
        String RETAILER_NAME = "retailer_name";
        String RETAILER_ADDRESS = "retailer_address";
        String RETAILER_MOBILE_NAME = "retailer_mobile_name";
        String RCSID = "rcsId";
        String SERVICE_CUSTOMER_CODE = "service_customer_code";
        String SERVICE_CUSTOMER_NAME = "service_customer_name";
        String OUTLETS = "OUTLETS";
    }

    /**
     * PENDING is 0, the default value of a Java int field. An int status that was never assigned
     * therefore compares equal to PENDING rather than being distinguishable as unset.
     */
    interface APPROVAL_STATUS {
        int PENDING = 0;
        int APPROVED = 1;
        int REJECTED = 2;
    }

    /**
     * NORMAL_LOGIN is 0, so an int that was never set reads as a normal login. Values run 0 to 4
     * without gaps.
     */
    interface LOGIN_FROM {
        int NORMAL_LOGIN = 0;
        int CORNING_LOGIN = 1;
        int ADFS_LOGIN = 2;
        int SPICE_JET_LOGIN = 3;
        int HOME_PRO_LOGIN = 4;
    }

    /**
     * The login types are plain text identifiers compared by exact, case-sensitive string match.
     */
    interface LOGIN_SAML_TYPE {
        String MICROSOFT_LOGIN = "MicrosoftLogin";
        String GOOGLE_LOGIN = "GoogleLogin";
        String ONE_LOGIN = "OneLogin";
    }

    /**
     * "Add Inventory", "Move Inventory" and "Draw Inventory" contain spaces and equal the texts of
     * the matching TRANSLATION_KEYS entries. HARD_COPY_REQUEST, ALLOT_ASSET and RETURN_ASSET are
     * written without spaces.
     */
    interface MODULE_NAMES {
        String HARD_COPY_REQUEST = "HardCopyRequest";
        String ADD_INVENTORY = "Add Inventory";
        String MOVE_INVENTORY = "Move Inventory";
        String DRAW_INVENTORY = "Draw Inventory";
        String TICKET = "Ticket";
        String AUDIT = "Audit";
        String ALLOT_ASSET = "AllotAsset";
        String RETURN_ASSET = "ReturnAsset";
        String REQUISITION = "Requisition";

    }

    interface SIGN_UP {
        String FULL_NAME = "fullName";
        String ORGANIZATION = "organization";
        String EMAIL = "email";
        String CONTACT_NUMBER = "contactNumber";
        String COUNTRY = "country";
        String NUMBER_OF_ASSET = "numberOfAsset";
        String REQUIREMENT = "requirement";
    }

    /**
     * USER_ID here is all lowercase ("userid"), unlike the "userId" used by LOGOUT_PARAMETERS and
     * CHANGE_PASSWORD_PARAMETERS. The two are different strings and are not interchangeable.
     */
    interface ASSET_VIEW_PARAMETERS {
        String MAX_RESPONSE_ID = "maxResponseId";
        String IMAGE_WIDTH = "imageWidth";
        String IMAGE_HEIGHT = "imageHeight";
        String LAST_UPDATED_DATE = "lastUpdatedDate";
        String USER_ID = "userid";

    }

    /**
     * CONTENT_TYPE_TITLE is the standard HTTP header name and CONTENT_TYPE its value, so together
     * they declare a JSON body. The other entries are field names.
     */
    interface CHANGE_PASSWORD_PARAMETERS {
        String OLD_PASSWORD = "oldPwd";
        String NEW_PASSWORD = "newPwd";
        String COMPANY = "company";
        String APPUSER_ID = "userId";
        String CONTENT_TYPE_TITLE = "Content-Type";
        String CONTENT_TYPE = "application/json";
    }

    interface LOGOUT_PARAMETERS {
        String USERID = "userId";
        String DEVICEID = "deviceId";
    }

    /**
     * These field names are capitalized ("Email", "Organization"), unlike the lowercase "email"
     * and "organization" elsewhere, so reusing another group's constant here would send a
     * different name.
     */
    interface RESET_PASSWORD_PARAMETERS {
        String EMAIL = "Email";
        String ORGNIZATION = "Organization";
    }

    interface DEPARTMENT {
        String COMPANY = "company";

    }

    /**
     * Fields built only from string literals are compile-time constants and are inlined where they
     * are used. Fields built on BASE_URL are computed when this nested interface is initialized,
     * which happens on the first read of any such non-constant field. Their value is then fixed
     * for the life of the process, even if the stored base address changes later.
     */
    interface PAGE_URLS {

        /**
         * The four addresses are fixed literals; they never depend on the stored base address.
         */
        String SPICE_JET_LOGIN = "https://ldap.client-b.example/LDAPauth/api/ldap_api/authenticateAPI";
        String CORNING_URL = "https://client-a.tracker-service.example/AuthServices/Login";
        String CORNING_TEST_URL = "https://client-a-test.tracker-service.example/AuthServices/Login";
        String SIGN_UP_URL = "https://www.tracker-service.example/signup/?utm_source=Mobile&utm_medium=Android&utm_campaign=Mobile";
        String BASE_URL1 = "https://api.tracker-service.example";
        /**
         * VALIDATE_SAML is built on BASE_URL1, a literal, so it is a compile-time constant that
         * always targets the fallback host, whatever base address is saved.
         */
        String VALIDATE_SAML = BASE_URL1 + "/api/validateSAML";
        /**
         * baseURL runs exactly once, when PAGE_URLS is initialized. For a stored base H, LOGIN
         * becomes H + "/Token". With nothing stored, the fallback host is used instead. Every
         * field below that appends to BASE_URL captures this single result.
         */
        String BASE_URL = baseURL();
        /**
         * SSO_URL names the same field with a qualified name. Fields are assigned in textual
         * order, so anything built on BASE_URL must stay below it. A qualified reference placed
         * above it still compiles but reads null, giving "null/basic/auth".
         */
        String SSO_URL = PAGE_URLS.BASE_URL + "/basic/auth";
        /**
         * HOME_PRO_TOKEN further down appends the same "/Token" path, so the two fields always
         * hold equal strings.
         */
        String LOGIN = BASE_URL + "/Token";
        String NOTIFICATION = BASE_URL + "/api/notification";
        String ASSET_VIEW = BASE_URL + "/api/assetViewV1";
        String ASSET_VIEW_DATA = BASE_URL + "/api/assetDataSync";
        String ASSET_VIEW_IMAGE = BASE_URL + "/api/assetImageSync";
        String ASSET_VIEW_CUSTOM = BASE_URL + "/api/assetCustomSync";
        String AUDIT_DETAIL = BASE_URL + "/api/auditDetail";
        String ERROR_MASSAGE = BASE_URL + "/api/message";
        String TRANSLATION = BASE_URL + "/api/translation";
        String GEO_LOCATION = BASE_URL + "/api/cordinate";
        String DEPARTMENT = BASE_URL + "/api/department";
        String CONDITION = BASE_URL + "/api/condition";
        String STATUS = BASE_URL + "/api/status";
        String VENDOR = BASE_URL + "/api/vendor";
        String ALLOTED_USER = BASE_URL + "/api/allotedUser";
        String LOCATIONN = BASE_URL + "/api/locationMaster";
        String CATEGORY = BASE_URL + "/api/category";
        String SEARCH_TYPE = BASE_URL + "/api/searchType";
        String CAHNGE_PASSWORD = BASE_URL + "/api/ChangeUserPassword";
        String FORGET_PASSWORD = BASE_URL + "/api/ForgotPassword";
        String LOGOUT = BASE_URL + "/api/userLogout";
        String VERSION = BASE_URL + "/api/version";
        String CUSTOM_FIELDCREATE_URL = BASE_URL + "/api/customField";
        String ASSET_FIELDS = BASE_URL + "/api/assetFields";
        String SCAN_ASSET = BASE_URL + "/api/scan";
        String SCAN_DATA = BASE_URL + "/api/ScanData";
        String SAVE_ASSET = BASE_URL + "/api/assetSave";
        String LOCATION_WISE_USER = BASE_URL + "/api/userLocation";
        String TRANSFER = BASE_URL + "/api/transfer";
        String FILE_UPLOAD = BASE_URL + "/api/fileSave";
        String TRANSACTION = BASE_URL + "/api/transaction";
        String DEPARTMENT_WISE_USER = BASE_URL + "/api/userDepartment";
        String DELETE_TRACKING_DATA = BASE_URL + "/api/TrackingDeletedData";
        String AUDIT = BASE_URL + "/api/audit";
        String PRIORITY = BASE_URL + "/api/Priority";
        String REPORTED_USER = BASE_URL + "/api/reporteduser";
        String USER_GROUP_AND_ASSIGNEE = BASE_URL + "/api/userGroup";
        /**
         * TICKET_DATA ("/api/Ticket") and SAVE_TICKET ("/api/ticket") differ only in letter case.
         * They are unequal strings, and URI paths are case-sensitive.
         */
        String TICKET_DATA = BASE_URL + "/api/Ticket";
        String TICKET_DETAIL = BASE_URL + "/api/ticketDetail";
        String TICKET_TYPE = BASE_URL + "/api/ticketType";
        String TICKET_TYPE_CATEGORY_MAPPING = BASE_URL + "/api/ticketTypeCategoryMapping";
        String TICKET_TYPE_ACTIVITY_TYPE_MAPPING = BASE_URL + "/api/ticketTypeActivityTypeMapping";
        String SAVE_TICKET = BASE_URL + "/api/ticket";
        String MSG_BOARD = BASE_URL + "/api/messageBoard";
        String OTP_REQUEST = BASE_URL + "/api/OTP";
        String USER_GROUP_MAPPING = BASE_URL + "/api/UserGroupMapping";
        String PRIORITY_MAPPING = BASE_URL + "/api/PriorityMapping";
        String SIGN_UP = BASE_URL + "/api/signup";
        String PERMISSION = BASE_URL + "/api/permission";
        String ACTIVITY = BASE_URL + "/api/activity";
        String APPROVAL = BASE_URL + "/api/PendingApproval";
        String ACTIVITY_TYPE = BASE_URL + "/api/activityType";
        /**
         * ACTIVITY_DETAIL and ACTIVITY_DETAILS differ by a trailing "s" and are distinct paths.
         */
        String ACTIVITY_DETAIL = BASE_URL + "/api/activityDetail";
        String ACTIVITY_DETAILS = BASE_URL + "/api/activityDetails";

        String INVENTRY_LOCATION = BASE_URL + "/api/inventoryLocation";
        String ACTIVITY_ITEM_VALUE = BASE_URL + "/api/itemValue";
        String ACTIVITY_ITEM = BASE_URL + "/api/item";
        String LOCATION_ASSIGNEE = BASE_URL + "/api/map";

        String FILE_DELETE = BASE_URL + "/api/file";
        String FILE_ATTACHMENT = BASE_URL + "/api/FileAttachement";

        String APP_SETTING = BASE_URL + "/api/appSetting";

        String SAVE_REASON = BASE_URL + "/api/SaveReason";
        String TAX_GROUP = BASE_URL + "/api/taxGroup";
        String ASSET_DISCARD = BASE_URL + "/api/AssetDiscard";
        String DELETE_ASSET = BASE_URL + "/api/AssetDelete";
        String ROLE_VENDOR = BASE_URL + "/api/RoleVendor";
        String ROLE_STATUS = BASE_URL + "/api/RoleStatus";
        String BRAND = BASE_URL + "/api/brand";
        String ACTIVITY_FILTER = BASE_URL + "/api/activityFilter";
        String MODEL = BASE_URL + "/api/model";
        String REASON = BASE_URL + "/api/reason";
        String USER_WISE_FORCE_UPDATE = BASE_URL + "/api/userforceupdate";
        String APPROOVAL_STATUS = BASE_URL + "/api/approvalstatus";
        String APPROVAL_FORM = BASE_URL + "/api/form";

        String APPROVAL_DETAIL = BASE_URL + "/api/AssetApprovalDetails";

        String APPROVAL_REJECT = BASE_URL + "/api/ApproveReject";
        String HARD_COPY_VIEW = BASE_URL + "/api/hardcopyrequestview";
        String ITEMS = BASE_URL + "/api/GetPartView";
        String ITEMS_PART = BASE_URL + "/api/GetPartsInventoryDetails";
        String MOVEMNT_TYPE_STATUS = BASE_URL + "/api/GetMovementStatus";

        String RE_ORDER_LEVEL = BASE_URL + "/api/GetPartReorderLevel";
        String ADD_INVENTORY = BASE_URL + "/api/AddInventory";
        String TICKET_TYPE_REASON_MAPPING = BASE_URL + "/api/ticketTypeReasonMapping";

        String DEVICE_STATUS = BASE_URL + "/api/deviceRecordingList";
        String TICKET_ASSET_DETAILS = BASE_URL + "/api/assetDetailList";

        String ACTIVITY_UPDATE_FILE = BASE_URL + "/api/activityUpdateFile";

        String PURCHASE_REQUEST_LIST = BASE_URL + "/api/purchaseRequestList";
        String PURCHASE_REQUEST_TYPE = BASE_URL + "/api/requestType";
        String PURCHASE_REQUEST_FILTER = BASE_URL + "/api/purchaseRequestFilter";

        String UNIT = BASE_URL + "/api/unit";
        String CATALOG = BASE_URL + "/api/catalogList";
        String SAVE_PR = BASE_URL + "/api/savePurchaseRequistion";
        String PURCHASE_REQUEST_LIST_DETAILS = BASE_URL + "/api/purchaseRequistionDetails";

        /**
         * HOME_PRO_URL uses the same path as VALIDATE_SAML but on BASE_URL instead of BASE_URL1.
         * The two are equal only when no base address is stored and baseURL falls back.
         */
        String HOME_PRO_URL = BASE_URL + "/api/validateSAML";
        String HOME_PRO_LOGIN = BASE_URL + "/api/ExternalUserLogin";
        String HOME_PRO_TOKEN = BASE_URL + "/Token";
        String CANNED_RESPONSE = BASE_URL + "/api/cannedResponses";

        String ASSET_FOR_PR_REQUEST = BASE_URL + "/api/requestTypeAsset";

        String TRAINING = BASE_URL + "/api/trainingModule";

        String SAVE_FILE = BASE_URL + "/api/SaveFile";


    }


    /**
     * Task codes run from 997 to 1155, plus LOGIN at 10, and are listed in no numeric order. Each
     * one tags an operation, so a handler switching on them matches by number alone. Search the
     * whole group before choosing a value for a new entry.
     */
    interface TASK_CODES {
        int LOGIN = 10;
        int SEARCH_TYPE = 1022;
        int CHANGE_PASSWORD = 1024;
        int LOGIN_AGAIN = 1023;
        int RESET_PASSWORD = 1025;
        int LOGOUT = 1026;
        int CUSTOMVIEW_FIELD_CREATE = 1027;
        int ASSET_FIELDS = 1028;
        int SCAN_ASSET = 1029;
        int VALIDATE_SAML = 1030;
        /**
         * VIEW_ASSET and the three related codes count downward from 1000 to 997, below the rest
         * of the group.
         */
        int VIEW_ASSET = 1000;
        int VIEW_ASSET_CUSTOM = 999;
        int VIEW_ASSET_IMAGE = 998;
        int VIEW_ASSET_DATA = 997;
        int DEPARTMENT = 1001;
        int CONDITION = 1002;
        int STATUS = 1003;
        int VENDOR = 1004;
        int LOCATION = 1006;
        int CATEGORY = 1007;
        int SAVE_ASSET = 1032;
        int TRANSFER = 1033;
        int LOCATION_WISE_USER = 1034;
        int AUDIT = 1039;
        int AUDIT_DETAIL = 1040;
        int AUDIT_POST = 1041;
        int AUDIT_POST_DONE = 1042;
        int AUDIT_POST_EDIT = 1043;
        int AUDIT_POST_Cancel = 1044;
        int AUDIT_POST_EXTRA_ASSET = 1083;
        int LINKED_ASSEST = 1045;
        int PENDING_TICKET = 1046;
        int TRANSACTION = 1036;
        int PERMISSION = 1063;
        int DEPARTMENT_WISE_USER = 1037;
        int DELETE_TRACKING_DATA = 1038;
        int SIGN_UP = 1062;
        int PRIORITY_DATA = 1047;
        int REPORTED_USER = 1048;
        int USER_GROUP_AND_ASSIGNEE = 1049;
        int USER_GROUP = 1050;
        int REPORTED_BY = 1051;
        int ASSIGNEE = 1052;
        int TICKET_DETAIL = 1053;
        int TICKET_TYPE = 1054;
        int SAVE_TICKET = 1055;
        int GEO_LOCATION = 1056;
        int MESSAGE_BOX_DATA = 1057;
        int READ_MESSAGE = 1058;
        int OTP_REQUEST = 1059;
        int NOTIFICATION = 1010;
        int PRIORITY_MAPPING = 1060;
        int USER_GROUP_MAPPING = 1061;
        int ADD_LOCATION_APPROVAL = 1108;
        int PENDING_ACTIVITY = 1064;
        int ACTIVITY_TYPE = 1065;
        int ACTIVITY_DETAIL = 1066;
        int INVENTORY_LOCATION = 1067;
        int ITEM_VALUE_ACTIVITY = 1069;
        int ITEM_ACTIVITY = 1068;
        int UPDATE_ACTIVITY = 1070;
        int ACTIVITY_DETAIL_MULTIPLE = 1071;
        int DELETE_ACTIVITY = 1072;
        int TRANSLATION = 1011;
        int ASSIGNEE_CO_ORDINATE = 1073;

        int ACTIVITY_TYPE_FOR_FILTER = 1074;
        int FILE_DELETE = 1075;
        int C_C = 1079;
        int VERSION = 1080;
        int LOGIN_CORNING = 1084;
        int LOGIN_SPICE_JET = 1116;
        int LOGIN_HOME = 1078;
        int SELECT_VIEW_ASSET_GEO_CO_ORDINATE = 1079;
        int SAVE_ACTIVITY_IN_TICKET = 1076;
        int SAVE_ASSET_SINGLE_FILE = 1081;
        int LOGIN_ADFS = 1083;
        int RFID_SCANNED = 1084;
        int ALLOTED_USER = 1005;
        int APP_SETTING_DATA = 1082;
        int SAVE_RESON = 1095;
        int TAX_GROUP = 1086;
        int BLUETOOTH_PERMISSION = 1085;
        int ASSET_DISCARD = 1088;
        int ASSET_DELETE = 1089;
        int ROLE_VENDOR = 1090;
        int ROLE_STATUS = 1091;
        int BRAND = 1092;
        int MODEL = 1093;
        int LOCATION_FOR_ACTIVITY_FILTER = 1097;
        int ASSIGNEE_DATA_FOR_ACTIVITY_FILTER = 1096;
        int PENDING_APPROVAL = 1101;
        int APPROVAL_STATUS = 1102;
        int APPROVAL_FORM = 1103;
        int ADD_TICKET_APPROVAL = 1105;
        int PO_APPROVAL = 1107;
        int TICKET_TYPE_CATEGORY_MAPPING_DATA = 1099;
        int TICKET_TYPE_ACTIVITY_TYPE_MAPPING = 1100;
        int ADD_ASSET_APPROVAL = 1104;
        int ADD_UPDATE_ASSET_APPROVAL_POST = 1106;
        int REASON_SCAN_VENDOR_ITC = 1094;
        int REASON_DISCARD = 1087;
        int USER_WISE_FORCE_UPDATE = 1098;
        int ERROR = 1009;
        int MOVEMENT_TYPE_STATUS = 1122;
        int MOVE_MENT_TYPE = 1123;
        int LOGIN_HOME_PRO = 1130;
        int RE_ORDER_LEVEL = 1124;
        int INVENTORY_ITEM_LOCATION = 1139;
        int ADD_INVENTORY = 1118;
        int MOVE_INVENTORY = 1120;
        int DRAW_INVENTORY = 1119;
        int USER_GROUP_FOR_ACTIVITY = 1114;
        int USER_GROUP_DATA_FOR_ACTIVITY_FILTER = 1115;
        int HARD_COPY_REQUEST = 1111;
        int HARD_COPY_SCAN = 1113;
        int MODE = 1121;
        int ITEMS_LIST = 1117;
        int ASSET_FIELDS_FOR_HARD_COPY_REQUEST = 1112;
        int PROCESS_FLOW = 1109;
        int REQUISITION_APPROVAL = 1110;
        int TICKET_TYPE_REASON_MAPPING = 1125;
        int ITEM_PART_STOCK = 1127;
        int DEVICE_STATUS = 1128;
        int TICKET_ASSET_DETAILS = 1129;
        int TOKEN_WITHOUT_PASSWORD = 1131;
        int PURCHASE_REQUEST = 1132;
        int PURCHASE_REQUEST_TYPE = 1133;
        int PURCHASE_REQUEST_BY = 1134;
        int PURCHASE_REQUEST_LOCATION = 1135;
        int PURCHASE_REQUEST_STATUS = 1136;
        int PURCHASE_REQUEST_LIST = 1137;
        int TRANSFER_STATUS = 1126;
        int VENDOR_DROPDOWN = 1138;
        int CANNED_RESPONSE = 1140;


        int UNIT = 1143;
        int CATALOG_TYPE = 1144;

        int PURCHASE_REQUEST_TYPE_TAB = 1141;
        int CATALOG = 1145;

        int SAVE_PR = 1146;

        int CATALOG_CATEGORY = 1147;

        int PR_ASSET = 1142;
        int PR_ITEM = 1148;
        int ASSET_PR_REQUEST = 1149;

        int RFID_ADD_ASSET = 1150;
        int TRAINING = 1151;
        int ACTIVITY = 1152;
        int I_DATA = 1155;

        int PARENT_TICKET = 1153;
        int TICKET_STATUS = 1154;
    }

    /**
     * Preference entries are found by the stored text. Changing a value leaves anything already
     * saved under the old text unreachable, so keep values stable even when they are misspelled.
     * ACTIVITY_STATUS and STATUS share the text "status" and address the same stored entry.
     */
    interface PREF_KEYS {

        String TRACKER_FILTER = "TrackerFilter";
        String USER_ID = "userId";
        String REPORED_FROM_DATA = "reportedFromDate";
        String REPORTED_END_DATE = "reportedEndDate";
        String PAGE_SIZE = "pageSize";
        String AUDIT_ID = "auditId";
        String VERSION = "version";
        String CLOSURE_FROM_DATE = "closureFromDate";
        String CLOSURE_END_DATE = "closureEndDate";
        String SEARCH_FILTER = "searchFilter";
        /**
         * The name uses mixed case (Off_SET), but the stored text is "offset", so only the value
         * matters to the store.
         */
        String Off_SET = "offset";
        String ACTIVITY_STATUS = "status";
        String STATUS = "status";
        String ACTIVITY_CREATED = "activityCreated";
        String ASSIGNEE = "assignee";
        String ACTIVITY_TYPE = "activityType";
        String PRIORITY = "priority";
        String CATEGORY = "category";
        String FCM_REGISTRATION_ID = "fcm_registration_id";
        String ASSET_SCAN = "assetScan";
        String FILE_URL = "FileUrl";
        String DATA_FORMAT = "DateFormat";
        String LANGUAGE_CODE = "languageCode";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String DEVICE_ID = "deviceId";
        String FILE_SIZE = "fileSize";
        String LOCATION = "location";
        String COLUMN_CHECK = "columnCheck";
        String ASSET_DEPARTMET_FILTER = "assetDepartmentFilter";
        String ORGANISATION_TYPE = "organisationType";
        String USER_TYPE = "userType";
        String ROLE_ID = "roleId";
        String EXCEPTION = "exception";
        String USER_NAME = "user_name";
        String USER_GROUP = "userGroup";
        String USER_FILTER__OR_NOT = "siteBased";
        String ORGANIZATION = "organization";
        String TOKEN_TYPE = "token_type";
        String TOKEN = "token";
        String REASON_COLOR = "reasonColor";
        String PENDING_COLOR = "pendingColor";
        String DEPLOY_COLOR = "deployColor";
        String REASON_COUNT = "reasonCount";
        String PENDING_COUNT = "pendingCount";
        String DEPLOY_COUNT = "deployedCount";
        /**
         * baseURL reads the stored base address under this key ("BaseUrl"). Whatever is saved here
         * when PAGE_URLS first initializes becomes the prefix of every BASE_URL endpoint.
         */
        String SAML_URL = "BaseUrl";
        String SAML_RESULT = "SAMLResult";
        String PASSWORD = "password";
        String AUTHORIZAION = "Authorization";
        String TOKEN_ID = "TokenId";
        String TOKEN_EXPIRE_TIME = "ExpiredTime";
        String TOKEN_ISSUE_TIME = "IssueTime";
        String TOKEN_SCHEDULAR = "ScheduleTime";
        String EXPIRES_IN = "expires_in";
        String EXPIRY_DATE = "expiryDate";
        String COMPANY_LOGO = "logo";
        String COMPANY_NAME = "company";
        String PRIMARY_LOCATION_ID = "LocationId";
        String TYPE = "type";
        String GEO_LOCATION_SHOW = "geoLocationShow";
        String GEO_LOCATION_REQUIRED = "geoLocationRequired";
        String SKIP_BUTTON = "skipButton";
        String SAML_ASSET_VIEW = "assetView";
        String INTERCOM_USER_ID_ORG = "intercom_register";
        String APK_URL = "apkUrl";
        String APP_VERSION = "AppVersion";
        String IS_EXTERNAL = "isExternal";
        String OTP_REQUIRED = "OTPRequired";
        String TRANSFER_SETTING = "transferSetting";
        String IS_FORCE_UPDATE_USER_WISE = "is_force_update_user_wise";
        String IS_FORCE_UPDATE = "isForceUpdate";
        String APK_URL_USERWISE = "apkUrlUserWise";
        String IDATA_SCAN_SCREEN = "IDataScanScreen";
        String EMAIL = "email";
        String LOGIN_FROM = "loginFrom";
        String ALLOW_STATUS = "allowAllStatus";
        String BADGE_COUNT = "badgeCount";
        String DEFAULT_ASSET_SCAN_FIELDS = "DefaultAssetScanFields";
        /**
         * The stored text keeps its own spelling ("latastScanString"); it must stay as is for
         * previously saved data to be found.
         */
        String LATEST_SCAN_STRING = "latastScanString";
        String LATEST_VERSION = "latestVersion";
        String TICKET_BIND_LOCATION = "ticketBindLocation";
        String TICKET_LOCATION_DISABLE = "ticketLocationDisable";
        String TICKET_ASSIGNEE_SAME = "ticketAssigneeSame";
        String IS_PULL_OUT = "isPullOut";
        String IS_CUSTOM_DATA = "isCustomData";
        String IS_CORDINATE = "IsCordinate";
        String CONTINUOUS_SCAN = "continuousScan";
        String ASSET = "asset";
        String TICKET_TYPE = "ticketType";
        String DEFAULT_SCREEN = "defaultScreen";
        String DEFAULT_SCAN_LOCATION_DEST = "defaultScanDest";
        String IS_SERVICE_FAILED = "isServiceFailed";
        String SAML_MESSAGE = "Message";
        String RFID_SCAN_SCREEN = "rfidScanScreen";
        String IS_FILTER_HIDE = "isFilterHide";
        String HIDE_DEPARTMENT = "hideDepartment";
        String HIDE_CONDITION = "hideCondition";
        String ALLOW_DYANAMIC_TICKET = "allowDynamicTicket";
        String TICKET_ASSET_REQ = "ticketAssetRequired";
        String O_AUTH_CORNING = "oAuthCorning";
        String PAYMENT_TERM = "paymentTerm";
    }

    /**
     * These request parameter names differ from similar preference keys. SEARCH_FILTER sends
     * "search" while PREF_KEYS.SEARCH_FILTER stores "searchFilter", so the two constants are not
     * interchangeable.
     */
    interface HTTP_PARAM {
        String PAGE_SIZE = "pageSize";
        String STATUS = "status";
        String SEARCH_FILTER = "search";
        String USER_NAME = "username";
        String PASSWORD = "password";
        String DEVICE_TYPE = "deviceType";
        String ID = "id";
        String TICKET_TYPE_ID = "ticketTypeId";
        String REQUEST_TYPE_ID = "requestTypeId";
        String TICKET_ID = "ticketId";
        String TICKET_DETAIL_ID = "ticketDetailId";
        String APP_MENU_ID = "appMenuId";
    }

    /**
     * Setting codes are compared as exact text, and several values differ from their names.
     * HIDE_STATUS, for example, is "HIDE_TRACKER_STATUS", and TKT_ASSIGNEE_DISABLE is
     * "TICKET_DISABLE_ASSIGNEE". Use the constants rather than retyping names.
     */
    interface APP_SETTING_CODE {
        /**
         * These two values use mixed case ("Show_Ticket_Closed_Date"), unlike the upper-case codes
         * that follow; match them exactly.
         */
        String SHOW_TICKET_CLOSED_DATE = "Show_Ticket_Closed_Date";
        String SHOW_TICKET_NUM_STATUS = "Show_Ticketno_status";

        String ASSET_CATEGORY_DROPDOWN = "ASSET_CATEGORY_DROPDOWN";
        String CONTINIOUS_SCAN_APP = "CONTINIOUS_SCAN_APP";
        String DEFAULT_LOCATION_SCAN_APP = "DEFAULT_LOCATION_SCAN_APP";
        String DEFAULT_SCREEN_APP = "DEFAULT_SCREEN_APP";
        String VENDOR_INFO = "VENDOR_INFO";
        String ALL_ASSETS_APP = "ALL_ASSETS_APP";
        String ASSET_SERIALNUMBER_UNIQUE = "ASSET_SERIALNUMBER_UNIQUE";
        String SYNC_APP = "SYNC_APP";
        String CHOOSE_BACK_DISCARD_DATE = "CHOOSE_BACK_DISCARD_DATE";
        String DEPLOYED_DAYS = "DEPLOYEDDAY";
        String FILE_Save_Setting = "File_Save_Setting";

        String SHOW_SUB_TICKETTYPE = "SHOW_SUB_TICKETTYPE";
        String ISMANDATORY_CHILD_TICKETTYPE = "ISMANDATORY_CHILD_TICKETTYPE";
        String TICKET_ASSETCODE_DISPLAY = "TICKET_ASSETCODE_DISPLAY";

        String PENDING_ACTIVITY_REMARK = "PENDING_ACTIVITY_REMARK";
        String ROLE_VENDOR_BIND = "ROLE_VENDOR_BIND";

        String CATEGORY_CODE_DISABLE = "CATEGORY_CODE_DISABLE";
        String REQUISITION_DEPARTMENT_REQUIRED = "REQUISITION_DEPARTMENT_REQUIRED";
        String REQUISITION_DESCRIPTION_REQUIRED = "REQUISITION_DESCRIPTION_REQUIRED";

        String ACTIVITY_USER_GROUP_MANDATORY = "ACTIVITY_USER_GROUP_MANDATORY";

        String PARTNER_ON_TRANSFER = "PARTNER_ON_TRANSFER";
        String AUDIT_NOT_PRESENT = "AUDIT_NOT_PRESENT";
        String AUDIT_PRESENT = "AUDIT_PRESENT";
        String AUDIT_INCORRECT_DATA = "AUDIT_INCORRECT_DATA";
        String AUDIT_EXTRA_DETAILS = "AUDIT_EXTRA_DETAILS";

        String TICKET_REOPEN = "TICKET_REOPEN";
        String TICKET_REOPEN_ALL = "TICKET_REOPEN_ALL";
        String REQUISITION_DEPARTMENT = "REQUISITION_DEPARTMENT";
        String TICKET_DEFAULT_LOCATION = "TICKET_DEFAULT_LOCATION";

        String ASSET_MODEL = "ASSET_MODEL";
        String ASSET_BRAND = "ASSET_BRAND";

        String DISABLE_TKT_TYPE = "DISABLE_TKT_TYPE";
        String HIDE_STATUS = "HIDE_TRACKER_STATUS";
        String HIDE_CATEGORY = "HIDE_TRACKER_CATEGORY";
        String HIDE_CONDITION = "HIDE_TRACKER_CONDITION";
        String HIDE_DEPARTMENT = "HIDE_TRACKER_DEPARTMENT";
        String HIDE_LOCATION = "HIDE_TRACKER_LOCATION";
        String HIDE_TRANSFERRD_TO = "HIDE_TRACKER_TRANSFERREDTO";

        String DISABLE_CATEGORY_ON_UPDATE_ASSET = "DISABLE_CATEGORY_ON_UPDATE_ASSET";
        String ASSET_TRANSFER_CC = "ASSETTRANSFER_TRANSFERCC";
        String BIND_USER_PRIMARY_LOCATION_WISE = "BINDUSERPRIMARYLOCATIONWISE";

        String SHOW_ACTIVITY_COMPLETION_DATE = "SHOW_ACTIVITY_COMPLETION_DATE";
        String SHOW_LOCATION_MAP = "SHOW_LOCATION_MAP";
        String TICKET_DESCRIPTION_REQUIRED = "TICKET_DESCRIPTION_REQUIRED";
        String TIMESTAMP_ONIMAGE = "TimeStamp_OnImage";
        String TKT_ACTIVITY_DETAIL = "TKTACTIVITYDETAIL";
        String REPORTEDBY_DISABLE_LOGINUSERS = "REPORTEDBY_DISABLE_LOGINUSERS";
        /**
         * TKT_REPORTED_BY_BIND and TKTREPORTEDBYBIND (declared further down) hold the same text,
         * so either name finds the same setting.
         */
        String TKT_REPORTED_BY_BIND = "TKTREPORTEDBYBIND";
        String DISPLAY_DEPRECIATION_VALUE = "DISPLAY_DEPRECIATION_VALUE";
        String DISPLAY_CCE_NAME_FIELD = "CCE_NAME_PHN";
        String DISPLAY_DEPRECIATION_VALUE_ON_DISCARD = "DISPLAY_DEPRECIATION_VALUE_ON_DISCARD";
        String NFC_FIELD = "NFC_tag_in_mobile";
        String TKTREPORTEDBYBIND = "TKTREPORTEDBYBIND";
        String TKT_REMARK_MANDATORY = "TKT_REMARK_MANDATORY";
        String TKT_REASON_ITEM_SHOW = "TKT_REASON_ITEM_SHOW";
        String HIDE_SHOW_DEPARTMENT_ON_PR = "HIDE_SHOW_DEPARTMENT_ON_PR";

        String MOBILE_ASSET_SCAN = "MOBILE_ASSET_SCAN";
        String MOBILE_DEFAULT_ASEET_SCAN = "MOBILE_DEFAULT_ASEET_SCAN";
        String MOBILE_LOCATION_LONGITUDE_LATITUDE = "MOBILE_LOCATION_LONGITUDE_LATITUDE";
        String RFID_MOBILE = "RFID_MOBILE";
        String TKT_ASSIGNEE_DISABLE = "TICKET_DISABLE_ASSIGNEE";
        String TICKET_REPORTEDBY_DISABLE = "TICKET_REPORTEDBY_DISABLE";
        String HARDCOPYLISTITEM_MOBILE = "HARDCOPYLISTITEM_MOBILE";
        /**
         * Mixed-case codes such as this one and TICKET_STATUS_NAME must be matched with their
         * exact capitalization.
         */
        String HIDE_SHOW_ASSETPOPUP_ON_MOBILE = "Hide_Show_AssetPopup_On_Mobile";
        String TICKET_STATUS_NAME = "IsShow_StatusName_Ticket";
        String USER_WISE_FORCE_UPDATE = "USER_WISE_FORCE_UPDATE";
    }

    /**
     * The text for each parameter is the full camel-case name; LOC_ID, DEP_ID and CON_ID are short
     * only in the Java identifier.
     */
    interface TRANFER_PARAMETERS {
        String ALLOTED_UPTO = "allotedUpto";
        String ALLOTED_TO = "allotedTo";
        String STATUS_ID = "statusId";
        String LOC_ID = "locationId";
        String DEP_ID = "departmentId";
        String CON_ID = "conditionId";
        String CUSTOM = "custom";
        String REMARK = "remarks";
    }

    /**
     * The keys are capitalized ("Remarks", "Status"), unlike the lowercase "remarks" in
     * TRANFER_PARAMETERS.REMARK, so they name different fields.
     */
    interface AUDIT_KEYS {
        String REMARKS = "Remarks";
        String STATUS = "Status";
    }

    /**
     * Keys for reading notification payload values; all are camel case, and "userId" is the same
     * text used by other groups.
     */
    interface NOTIFICATION_DATA {
        String NOTIFICATOIN_DATA_ID = "notificationDataId";
        String TITLE = "title";
        String BODY = "body";
        String ACTION_ID = "actionId";
        String REFERENCE_NO = "referenceNo";
        String USER_ID = "userId";
        String CLICK_ACTION = "clickAction";
    }

    interface PUSH_NOTIFICATION_ACTION {
        /**
         * The text "Ticket" equals MODULE_NAMES.TICKET, so a string comparison cannot tell the two
         * constants apart.
         */
        String TICKET = "Ticket";
    }

    /**
     * ASSET_RENEW shares 14332 with NOT_TRANSFERRD_MENU_ID, and several entries match PERMISSION
     * values. A change to one of these numbers has to be carried to its twin.
     */
    interface APP_MENUS_IDS {
        int ADD_ASSET = 1129;
        int UPDATE_ASSET = 6289;
        int ASSET_RENEW = 14332;
        int DISCARD_OR_CELL_ASSET = 6288;
        int ADD_TICKET = 8301;
        int CAN_SHOW_TICKET_CUSTOM_FIELDS_SOME_MAIN_FIELDS = 14446;
        int CAN_SHOW_GALLERY_OPTION = 14447;
        int IS_CLOSED_TICKET = 14476;
        int REQUISITION = 14389;
        int ADD_LOCATION = 1045;
        int PURCHASE_ORDER = 14365;
        int PROCESS_FLOW = 14406;
        int HARD_COPY_LIST = 14439;
    }

    /**
     * Scan kinds numbered 1 to 3, with no entry for 0.
     */
    interface SCAN_TYPE {
        int ASSET = 1;
        int AUDIT = 2;
        int TICKET = 3;
    }

    /**
     * Most entries share their text with SCAN_ASSET_PARAMETERS (locationId, runningNo, scanType,
     * scanData, assets). ADD_ASSET, SCAN_ASSET, ASSET_VIEW and ADD_TICKET are screen identifiers
     * instead.
     */
    interface HOME {
        String ADD_ASSET = "AddAsset";
        String SCAN_ASSET = "scanAsset";
        String ASSET_VIEW = "AssetList";
        String ADD_TICKET = "AddTicket";
        String SCAN_DATA = "scanData";
        String SCAN_TYPE = "scanType";
        String LOCATION_ID = "locationId";
        String RUNNING_NO = "runningNo";
        String SELECTED_ASSETS = "assets";

    }

    /**
     * OFFSET appears here but not in HARD_COPY_SCAN_PARAMETER, which instead adds SCAN_LIST; the
     * remaining texts are identical between the two groups.
     */
    interface SCAN_ASSET_PARAMETERS {
        String ASSET_ID = "assetId";
        String LOCATION_ID = "locationId";
        String RUNNING_NO = "runningNo";
        String SCAN_DATE_TIME = "scanDateTime";
        String SCAN_TYPE = "scanType";
        String SCAN_DATA = "scanData";
        String OFFSET = "offset";
        String SELECTED_ASSETS = "assets";
        String APPROVE_STATUS = "approveStatus";
    }

    interface HARD_COPY_SCAN_PARAMETER {
        String ASSET_ID = "assetId";
        String LOCATION_ID = "locationId";
        String RUNNING_NO = "runningNo";
        String SCAN_DATE_TIME = "scanDateTime";
        String SCAN_TYPE = "scanType";
        String SCAN_DATA = "scanData";
        String SELECTED_ASSETS = "assets";
        String APPROVE_STATUS = "approveStatus";
        String SCAN_LIST = "scanList";

    }

    /**
     * Only the required state is named, as 1; no constant exists for the other state.
     */
    interface IS_REQUIRED {
        int TRUE = 1;

    }

    /**
     * The three vendor states use 1 to 3, the same numbers as VENDOR_TABS.PENDING, REASON and
     * DEPLOYED, with no state at 0.
     */
    int VENDOR_STATUS_PENDING = 1;
    int VENDOR_STATUS_REASONED = 2;
    int VENDOR_STATUS_APPROOVED = 3;


    int CALLING_FROM_SYNC_SERVICE = 1;
    int CALLING_FROM_EDIT_SCREEN = 2;

    /**
     * PENDING_ACTIVITY_NOT_CREATED and PENDING_ACTIVITY_PENDING are both 0, so an int holding 0
     * matches either; only context separates them.
     */
    int PENDING_ACTIVITY_CREATED = 1;
    int PENDING_ACTIVITY_DELETED = 2;
    int PENDING_ACTIVITY_NOT_CREATED = 0;
    int PENDING_ACTIVITY_PENDING = 0;

    int ERROR_IN_SERVICE = 1000;

    /**
     * Read state is 1 and unread is 0, so a zero-initialized int selects the unread list.
     */
    int GET_READ_LIST = 1;
    int GET_UNREAD_LIST = 0;

    String IS_SERVICES_RUNNING = "is_service_running";
    String IS_UPDATED = "is_updated";

    int REFRESH_LIST = 1;
    int BARCODE_LIST = 2;

    /**
     * The service's fully qualified class name is held as plain text. The compiler does not check
     * it, so moving or renaming that class does not update this string.
     */
    String SYNC_SERVICE = "com.zalvorix.services.SynckingService";
    /**
     * Audit outcome codes 1 to 4 are distinct from each other but overlap numbers used in other
     * groups.
     */
    int _DONE = 1;
    int _EDIT = 2;
    int _CANCEL = 3;
    int _EXTRA_ASSET = 4;
    /**
     * Source-selection codes: gallery 1, camera 2 and document 3. The add-asset and custom
     * variants use 3, 101, 102 and 300, so compare only within the same flow.
     */
    int SELECT_FILE_FROM_DCOUMENT = 3;
    int SELECT_PICTURE_FROM_CAMERA = 2;
    int SELECT_PICTURE_FROM_GALLERY = 1;
    int SELECT_PICTURE_FROM_CAMERA_Add_ASSET = 3;
    int SELECT_PICTURE_FROM_GALLERY_Add_ASSET_CUSTOM = 102;
    int SELECT_PICTURE_FROM_CAMERA_Add_ASSET_CUSTOM = 101;
    int SELECT_PICTURE_FROM_GALLERY_SINGLE = 300;
    /**
     * A three-state flag with -1 as the not-confirmed state. A zero-initialized int reads as
     * _UNVERIFIED, not as unconfirmed.
     */
    int _NOT_CONFIRMED = -1;
    int _UNVERIFIED = 0;
    int _VERIFIED = 1;
    int SELECT_LIST_GREEN_COLOR = 1;
    int SELECT_LIST_RED_COLOR = 2;

    /**
     * Placeholder text shown as the first dropdown choice; code that compares a selected item
     * against it must use this exact text.
     */
    String SELECT_OPTION = "--Select--";
    String COME_FROM_SCAN_LIST = "comeFromScanList";
    String PUSH_NOTIFICATION = "pushNotification";
    String RESPONSE_TYPE = "responseType";
    String CHANNEL_ID = "com.zalvorix";
    String CHANNEL_NAME = "Tracker Service";
    /**
     * The dimensions are strings ("800", "1000"), so they can go straight into text parameters;
     * numeric use requires parsing.
     */
    String IMAGE_WIDTH = "800";
    String IMAGE_HEIGHT = "1000";

    int EMPLOYEE_USER = 4;

    int VISITOR = 2;


    /**
     * Same number as APP_MENUS_IDS.ASSET_RENEW (14332).
     */
    int NOT_TRANSFERRD_MENU_ID = 14332;
    /**
     * Section id 5 is the one compared against to pick out custom fields; it shares the number 5
     * with no other constant in this interface's top level.
     */
    int CUSTOM_FIELD_SECTION_ID = 5;

    // Uses the stored base URL, falling back to the default host when none is saved.
    static String baseURL() {
        // The lookup key is PREF_KEYS.SAML_URL. Passing EMPTY_STRING as the default means a
        // missing entry comes back empty rather than absent, and the check below treats empty the
        // same as null.
        String baseUrl = Preferences.getData(AppConstant.PREF_KEYS.SAML_URL, AppConstant.EMPTY_STRING);
        // The fallback literal is the same text as PAGE_URLS.BASE_URL1, but written separately, so
        // the two must be edited together.
        String trialUrl = "https://api.tracker-service.example";
        // Only null and the empty string trigger the fallback. A whitespace-only value is not
        // empty and is returned unchanged.
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = trialUrl;
            // Different log tags for the two branches show in the log whether the fallback or the
            // stored address was used.
            Log.d("Url else", baseUrl);
        }else {
            Log.d("Url if", baseUrl);
        }
        // The result is returned without trimming. PAGE_URLS paths start with "/", so a stored
        // value ending in "/" gives addresses with "//", such as H + "//Token".
        return baseUrl;
    }

    interface HOME_PRO_PREF_KEYS {
        String REFERENCE_ID = "ReferenceId";
    }

    /**
     * Several types appear in two casings: CHECK_BOX and CheckBox, TEXT and Text, TREEVIEW and
     * TreeView, DATE and Date, DROP_DOWN and DropDown, RADIO and RadioButton. Matching with equals
     * is case-sensitive, so code must test each spelling it accepts. RADIO's upper-case text is
     * "RADIOBUTTON", not "RADIO".
     */
    interface SECTION_FIELD_DATA_TYPE {
        String CHECK_BOX = "CHECKBOX";
        String CheckBox = "CheckBox";
        String TEXT = "TEXT";
        String Text = "Text";
        String TREEVIEW = "TREEVIEW";
        String TreeView = "TreeView";
        String DATE = "DATE";
        String Date = "Date";
        /**
         * DROP_DOWN_WITH_MAP, DROP_DOWN and MULTI_SELECT_DROP_DOWN are distinct texts. A
         * startsWith or contains test on "DROPDOWN" would match all three, while equals keeps them
         * apart.
         */
        String DROP_DOWN_WITH_MAP = "DROPDOWNWITHMAP";
        String DROP_DOWN = "DROPDOWN";
        String DropDown = "Dropdown";
        String AUTO_COMPLETE = "AUTOCOMPLETE";
        String MULTI_SELECT_DROP_DOWN = "MULTISELECTDROPDOWN";
        String SINGLE_FILE = "SINGLEFILE";
        String FILE = "FILE";
        String IMAGE = "IMAGE";
        String HIDDEN = "HIDDEN";
        String RADIO = "RADIOBUTTON";
        String TOGGLE_BUTTON = "TOGGLE_BUTTON";
        String IMAGE_CHECKBOX = "IMAGECHECKBOX";
        String GEO_LOCATION = "GEOLOCATION";
        String LOCATION = "LOCATION";
        String DECIMAL = "DECIMAL";
        String NUMBER = "NUMBER";
        String PERCENTAGE = "PERCENTAGE";
        String VENDOR = "VENDOR";
        String DATE_TIME = "DATETIME";
        String TEXTAREA = "TEXTAREA";
        String SELECT2 = "SELECT2";
        String RadioButton = "RadioButton";
        String BUTTON = "BUTTON";
    }

    /**
     * Control ids are compared as exact text, and some values differ from their names. REMARK is
     * "SELECT_REMARK", PARTNERNAME is "PARTNERID", ALLOTED_TO is "OWNER", and CLOSED_DATE is
     * "ClosureDateTime". Some values are labels with spaces, such as "HSN Code" and "Requested
     * By".
     */
    interface SECTION_CONTROL_ID {
        String REMARK = "SELECT_REMARK";
        String C_C = "C_C";
        /**
         * LOCATION, DEPARTMENT, CONDITION, STATUS and CATEGORY have texts equal to their names.
         * FILE also equals SECTION_FIELD_DATA_TYPE.FILE, so the same string can mean a control id
         * or a data type depending on where it is read.
         */
        String LOCATION = "LOCATION";
        String DEPARTMENT = "DEPARTMENT";
        String CONDITION = "CONDITION";
        String STATUS = "STATUS";
        String STATUS_NAME = "STATUS_NAME";
        String PARTNERNAME = "PARTNERID";
        String TYPE = "Type";
        String MODE = "Mode";
        String ASSET = "Asset";
        String CHECK_IN = "CHECKIN";
        String HOLD = "HOLD";
        String ASSIGNEE = "ASSIGNEE";
        String COMPLETED_DATE = "COMPLETED_DATE";
        String PRIORITY = "PRIORITY";
        String DUE_DATE = "DUEDATE";
        String NEXT_DUE_DATE = "NEXTDUEDATE";
        String COMPLETION_DATE = "COMPLETIONDATE";
        String BRAND = "BRAND";
        String MODEL = "MODEL";
        String CATEGORY = "CATEGORY";
        String FILE_ATTACHMENT_PATH = "FILEATTACHMENTPATH";
        String FILE_ATTACHMENT = "FILEATTACHMENT";
        String FILE = "FILE";
        String UPLOAD_FILE = "UPLOADFILE";
        String MARK_AS_DONE = "MARKASDONE";
        String IS_NOTIFY_REPORTED_BY = "isNotifyReportedBy";
        String OTP = "otp";
        String HSN_CODE = "HSN Code";
        String ITEM = "Item";
        String REQUESTED_BY = "Requested By";
        String REQUEST_ON = "Requested On";
        String REQUIRED_DATE = "Required Date";
        String REQUEST_TYPE = "Request Type";
        String REASON = "Reason";
        String QUANTITY = "Quantity";
        String RESPONSE = "Response";
        String ASSET_CODE = "assetCode";
        String CLOSED_DATE = "ClosureDateTime";
        String REPORTED_DATE = "REPORTED_DATE";
        String REPORTED_TIME = "REPORTEDTIME";
        String TICKET_NO = "TICKET_NO";
        String DESCRIPTION = "DESCRIPTION";
        String PARENT_TICKET = "PARENT_TICKET";
        String ALLOTED_TO = "OWNER";
        String TRANSFER_FORM = "TransferFrom";
        String ADDED_BY = "AddedBy";
        String ADDITION_DATE = "AdditionDate";
        String AVERAGE_PRICE = "Average Price";
        String AVAILABLE_STOCK = "Available Stock";
        String ACTIVITY_STATUS = "ACTIVITY_STATUS";
        String ACTIVITY_TYPE = "ACTIVITYTYPE";
        String FREE_TEXT = "Free Text for Asset";
        String CATALOG = "Catalog";
        String ITEM_CODE = "Item Code";
        String SCRAP_VALUE = "scrapValue";
        String AMOUNT = "AMOUNT";
        String TOTAL = "Total";
        String START_DATE = "START_DATE";
        String REPORTED_BY = "REPORTED_BY";
        String VENDOR = "VENDOR";
        String SUB_TICKET_TYPE = "SubTicketTypeSection";
        String CLOSED_PRV_ACTIVITY = "closedPreviousActivity";
        String TICKET_TYPE = "TICKET_TYPE";
        String TOTAL_AMOUNT = "Total Amount";
        String MOVE_MENT_TYPE = "MOVE_MENT_TYPE";
        String UNIT = "Unit";
        String USER_GROUP = "USER_GROUP";
        String PHONE_NUMBER = "PHONE_NUMBER";
        String PARENT = "PARENT";
    }

    /**
     * Ids come in id and name pairs: CATEGORY "categoryId" against CATEGORY_NAME "category", and
     * CONDITION "conditionId" against CONDITION_NAME "condition". Pick the one matching whether a
     * number or a label is wanted. PARENT maps to "partnerId".
     */
    interface SECTION_FIELD_IDs {
        String ASSET_ID = "assetId";
        String CATEGORY = "categoryId";
        String CATEGORY_NAME = "category";
        String ASSET_NAME = "assetName";
        String VENDOR = "vendorId";
        String LOCATION_NAME = "location";
        String STATUS_NAME = "status";

        String SERIAL_NO = "serialNo";
        String LOCAL_NAME = "localName";
        String DESCRIPTION = "assDescription";
        String ASSET_IMAGE = "assetImage";
        String CONDITION = "conditionId";
        String VENDOR_NAME = "vendor";
        String CONDITION_NAME = "condition";
        String BRAND = "brand";
        String CAPITALIZATION_DATE = "capitalizationDate";
        String CAPITALIZATION_PRICE = "capitalizationPrice";
        String MODEL = "model";
        String OWNER = "owner";
        String ASSIGNEE = "assignee";

        String INVOICE_NO = "invoiceNo";
        String PONUMBER = "pONumber";
        String SCRAP_VALUE = "scrapValue";
        String DEPRICAION_PCT = "depreciationPct";
        String ENDOFLIFE = "endOfLife";
        String FILE_ATTACHMENT_PATH = "fileAttachmentPath";
        String PURCHASE_DATE = "purchaseDate";
        String ALLOTED_UPTO = "allotedUpTo";
        String PURCHASE_PRICE = "purchasePrice";
        String INVOICE_DATE = "invoiceDate";
        /**
         * DEPARTMENT_NAME is capitalized ("Department") while DEPARTMENT is "departmentId"; the
         * two name different fields.
         */
        String DEPARTMENT_NAME = "Department";


        String LOCATION = "locationId";
        String STATUS = "statusId";
        String PARENT = "partnerId";
        String ASSET_CODE = "assetCode";
        String DEPARTMENT = "departmentId";
    }

    /**
     * Translation lookups match these keys exactly, and some values differ from their names. HOME
     * is "HomeId", and isChecked is "isClosed". Several keys contain spaces, such as "Inventory
     * Item List", "Sync Error" and "Device Status".
     */
    interface TRANSLATION_KEYS {
        String ALL = "All";
        String ALL_ASSET_SELECT = "AllAssets";
        String ALL_TICKET_SELECT = "AllTickets";
        String APPROVER_DATE = "Date";

        String APPROVER = "Approver";
        String APPROVAL_STATUS = "ApprovalStatus";
        String PRESS_AGAIN = "PressAgain";
        String SEARCH = "Search";
        String CUSTOM_FIELDS = "CustomFields";
        String ASSIGNEE_NOT_FOUND = "AssigneeNotFound";
        String ALL_FIELDS = "AllFields";

        String ASSET_LIST_ITEM = "AssetListItem";
        String INVENTORY_ITEM_LIST = "Inventory Item List";
        String HARD_COPY_LIST_ITEM = "HardCopyListItem";

        String CANNOT_SELECT = "CannotSelect";
        String HARD_COPY_LIST = "Request List";
        String ADDITIONAL = "Additional";
        String MAIN = "Main";
        /**
         * TICKET_ITEM_SELETED ("All Tickets") and ALL_TICKET_SELECT ("AllTickets") differ only by
         * a space and are separate keys.
         */
        String TICKET_ITEM_SELETED = "All Tickets";
        String NOT_PRESENT = "NotPresent";
        String RFID_CONNECT = "rfidConnection";
        String MESSAGE_LOCATION_PERMISSION = "MessageLocationPermission";

        String TO = "to";
        String VENDOR = "vendor";
        String MODE = "Mode";
        String CATALOG = "Catalog";
        String UPLOAD_FILE = "UploadFile";
        String CHOOSE_FILES = "ChooseFile";
        String Add_TICKET_APPROVAL = "TicketApproval";

        String SELECTED = "Selected";
        String HISTORY = "TicketHistory";
        String CHECK_CONDITION = "CheckCondition";
        String REQUESTED_DATE = "RequestedDate";
        String REQUESTED_USER = "RequestedUser";
        String SELECT_DEPARTMENT = "SelectDepartment";
        String SELECT_CONDITION = "SelectCondition";
        String SELECT_STATUS = "SelectStatus";
        String CONDITION_STATUS = "CheckStatus";
        String SELECT_LOCATION = "SelectLocation";
        String SCANNER_SCREEN = "ScannerScreen";
        String CONDITION_LOCATION = "CheckLocation";
        String OFFLINE_ASSET = "Offline Asset";
        String ITEM_DETAIL = "ItemDetail";
        String FAILED_TRANSACTION = "failedTransaction";
        String HOLD = "Hold";
        String ASSET_APPROVAL = "AssetApproval";
        String SETTING = "Setting";
        String FILTER = "Filters";
        String HOME_SCREEN = "HomeScreen";
        String NO_AUDIT_FOUND = "Noauditfound";
        String NFC = "NFC";
        String DRAWN_TO = "DrawnTo";
        String DRAW_INVENTORY = "Draw Inventory";
        String MOVED_BY = "MovedBy";
        String MOVE_INVENTORY = "Move Inventory";
        String DETAILS_CHANGE_PASSWORD_TEXT = "AfterChanging";
        String CONFIRM_PASSWORD = "ConfirmPassword";
        String NEW_PASSWORD = "NewPassword";
        String OLD_PASSWORD = "OldPassword";

        String CHANGE_WRITE_SETTING_PERMISSION = "Change Write Settings Permission";
        String EXIT_MESSAGE = "ExitMessage";
        String EXIT = "Exit";
        String SELECT_REMARK = "Remarks";
        String INVALID_CODE = "InvalidCode";
        String SCANNING = "Scanning";
        String NO_ACTIVITY_FOUND = "NoActivityFound";
        String ADD_ASSETS = "AddAsset";
        String LOGOUT_TEXT = "LogoutText";
        String NO_INTERNET_TEXT = "Internet";
        String TEXT_REDIRECT_TO_SETTING = "redirectToSetting";
        String TEXT_SELECT_A_FILE = "SelectAFile";
        String LOGOUT = "Logout";
        String HOME = "HomeId";
        String SYNC_MESSAGE = "SynckingMessage";
        String REASON = "reason";

        String UPLOAD_NO_FILE_CHOOSEN = "NoFile";
        String FILES_SELECTED = "FilesSelected";
        String REPORTED_TIME = "ReportedTime";

        String NO_ASSET_FOUND = "NoAssetFound";
        String ACTIVITY_DETAIL = "ActivityDetail";
        String ASSIGNEE = "ASSIGNEE";
        String ASSET = "Asset";
        String RESPONSE = "Response";
        String SELECT_ALLOTED = "SelectAlloted";

        String ASSIGNED = "Assigned";
        String UPCOMING_AUDIT = "Upcoming";
        String TRANSFER = "Transfer";
        String MOVE_MENT_TYPE = "MovementType";
        String MOVE_TO_LOCATION = "MoveToLocation";
        String IS_NOTIFY_REPORTED_BY = "notifiyReportedBy";
        String ALLOTED_TO_CHECK = "CheckTransfer";
        String SYNC = "Sync";
        String ERROR_LOG = "Sync Error";

        String STARTED_AUDIT = "Started";
        String PASSED_AUDIT = "Passed";
        String UNREAD = "Unread";
        String READ = "Read";
        String ATTACHED_FILE = "AttachedFile";
        String CLEAR = "Clear";
        String OPEN = "Open";
        /**
         * The three short values here are keys looked up as written; keep their exact case and
         * length.
         */
        String PENDING = "Tod";
        String DELAYED = "Ove";
        String FUTURE = "Pla";
        String CLOSED = "Closed";
        String YES = "Yes";
        String NO = "No";
        String BUTTON_SUBMIT = "YesMarkAsDone";
        String BUTTON_SUBMITT = "Submit";
        String BUTTON_CANCEL = "Cancel";
        String ADD_INVENTORY = "Add Inventory";
        String ASSETS = "Assets";
        String CATEGORY = "Category";
        String STATUS = "Status";
        String LOCATION = "Locations";
        String PRESENT = "Present";
        String MSG_CAMERA_PERMISSIION = "messageCameraPermission";
        String DEFAULT_LOCATION_SCAN = "DefaultLocationScanBehaiviour";
        String DEFAULT_ASSET_SCAN = "DefaultAssetScan";
        String ASSET_CONTINUOUS_SCAN = "AssetContinuousScan";
        String DEFAULT_SCREEN = "DefaultScreen";
        String ITEMS = "Items";

        String MSG_BOX = "MsgBox";
        String PLEASE_WAIT = "PleaseWait";
        String TICKET_TYPE = "TicketType";
        String TRANSFER_CC = "TransferCC";
        String TRANSFER_FROM = "TransferFrom";
        String SWAP = "Swap";
        String TRAINING = "Training";

        String CATEGORIES = "Categories";
        String TICKET_ESCALATION_HISTORY = "TicketEscalation";

        String NO_ASSET_FILTER = "NoAssetFilterFound";

        String RESET_PASSWORD = "ResetPassword";

        String ACTIVITY_CREATED = "activityCreated";
        String ACTIVITY_SELECTED = "activitySelected";
        String ACTIVITY_STATUS = "ActivityStatus";
        String ACTIVITY_TITLE = "activityTitle";
        String ACTIVITY_TYPE = "ActivityType";
        String ADDED_BY = "AddedBy";
        String ADDITIONAL_DATE = "AdditionDate";
        /**
         * ADD_TICKET_MAIN and MAIN both hold "Main", so they resolve to the same translation.
         */
        String ADD_TICKET_MAIN = "Main";
        String AUDIT = "Audit";
        String CONDITION = "Condition";
        String DEVICE_STATUS = "Device Status";
        String DISCARD_DATE = "DiscardDate";
        String EDIT = "Edit";
        String FORM = "Form";
        String ITEMS_SELECTED = "ItemsSelected";
        String I_DATA = "I Data";
        String MANAGE_INVENTORY = "Manage Inventory";
        String OK = "Ok";
        String PARTNER = "Partner";
        String SELECT_ALLOTED_TO = "AllotedTo";
        String SELECT_ALLOTED_UPTO = "AllotedUpTo";
        String SELECT_CATEGORY = "SelectCategory";
        String SELECT_PARTNER = "Parnter";
        String UPDATE_AVAILABLE = "Update Available";
        String WITH_ASSET = "withAsset";
        String WITH_OUT_ASSET = "withoutAsset";
        String isChecked = "isClosed";
    }

    /**
     * The request field names are camel case, and "organization" is the same lowercase text used
     * by PREF_KEYS.ORGANIZATION.
     */
    interface VERSION_NAME {
        String CURRENT_DEVICE_VERSION_NAME = "currentDeviceVersionName";
        String VERSION_CODE = "versionCode";
        String DEVICE = "device";
        String ORGANIZATION = "organization";

    }

    /**
     * The filter parameter names are camel case. The "status", "search" and "pageSize" texts equal
     * the HTTP_PARAM entries of the same meaning.
     */
    interface APPROVAL_PARAMETERS {
        String MENU_ID = "menuId";
        String STATUS = "status";
        String SEARCH = "search";
        String FROM_DATE = "fromDate";
        String TO_DATE = "toDate";
        String PAGE_SIZE = "pageSize";

    }

    /**
     * Screen kinds numbered 1 to 3. AUDIT_SCREEN shares 2 with SCAN_TYPE.AUDIT, but the two groups
     * are separate.
     */
    interface RFID_SCREEN {
        int ASSET_SCREEN = 1;
        int AUDIT_SCREEN = 2;
        int ADD_ASSET = 3;
    }

    /**
     * DEVICE_ID and SCOPE both hold "scope", so they name one parameter. Writing both into the
     * same map leaves only the later value. Casing is mixed ("Client_id", "grant_Type").
     */
    interface LOGIN_PARAMETERS {
        String CLIENT_ID = "Client_id";
        String DEVICE_ID = "scope";
        String GRANT_TYPE = "grant_Type";
        String ORGANISATION_NAME = "Organisation";
        String PASSWORD = "Password";
        String SCOPE = "scope";
        String USER_NAME = "username";
    }

    /**
     * Each tab has a number from 1 to 4 and a label text. The texts mix case ("pending", "Reason",
     * "deployed", "All"), so comparisons must match each exactly.
     */
    interface VENDOR_TABS {
        int PENDING = 1;
        int REASON = 2;
        int DEPLOYED = 3;
        int ALL = 4;
        String PENDING_TEXT = "pending";
        String REASON_TEXT = "Reason";
        String DEPLOY_TEXT = "deployed";
        String ALL_TEXT = "All";
    }

    /**
     * Intent actions match an IntentFilter only by exact string, so a receiver registered for
     * these must use the texts unchanged.
     */
    interface BROADCAST_RECEIVER {
        String C72_RFID = "android.intent.action.scanner.RFID";
        String RES_ACTION = "android.intent.action.SCANRESULT";
    }

    /**
     * The numbers overlap: FUTURE and ALL are both 2, and WITHOUT_ASSET and WITH_ASSET reuse 0 and
     * 1. A value is only meaningful together with the field it was read from.
     */
    interface ACTIVITY_CREATED {
        int DELAYED = 0;
        int PENDING = 1;
        int FUTURE = 2;
        int ALL = 2;
        int WITHOUT_ASSET = 0;
        int WITH_ASSET = 1;
    }

    /**
     * Request-status codes run from 2001 to 2006. They fall outside TASK_CODES (10 and 997–1155),
     * so a handler sharing one switch with those codes sees no overlap.
     */
    interface ITC_REQUEST_STATUS_TASK_CODE {
        int DEPLOYMENT = 2001;
        int PULLOUT = 2002;
        int SWAP_TO_REQUEST = 2003;
        int SWAP_FROM_REQUEST = 2004;
        int REPLACE_FROM_REQUEST = 2005;
        int REPLACE_TO_REQUEST = 2006;
    }

}
