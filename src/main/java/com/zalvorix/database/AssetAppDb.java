package com.zalvorix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvorix.utils.AppConfig;

/**
 * The app's single SQLiteOpenHelper for the "ZalvoRixDb" file; onCreate builds the whole
 * schema in one pass.
 */
public class AssetAppDb extends SQLiteOpenHelper {

    /**
     * These are plain mutable statics read while the CREATE strings below are built. Whatever
     * value they hold when onCreate runs becomes the column name in the schema.
     */
    public static String COL_ASSET_ADD_TYPE                            = "type";
    public static String COL_ASSET_COLUMN_NAME                         = "columnName";
    public static String COL_ASSET_FILE_URL                            = "fileUrl";
    public static String COL_ASSET_FIELD                               = "field";
    public static String COL_ADD_ASSET_STATUS                          = "addAssetStatus";
    public static String COL_ALLOTED_UPTO                              = "allotedUpTo";
    public static String COL_APP_USER_ID_ALLOTED_TO                    = "appUserIdAllotedto";
    public static String COL_APP_TRANSLATION_ID                        = "appTranslationId";
    public static String COL_lABLED_ID                                 = "lableId";
    public static String COL_lABLED_VALUE                              = "lableValue";
    public static String COL_CATEGORY_ID                               = "categoryId";
    public static String COL_DEPARTMENT_ID                             = "departmentId";
    public static String COL_DEPARTMENT                                = "department";
    public static String COL_CATEGORY                                  = "category";
    public static String COL_BRAND                                     = "brand";
    public static String COL_LOCATION                                  = "location";
    public static String COL_LOCATION_ID                               = "locationId";
    public static String COL_ASSET_LOCATION                            = "assetLocation";
    public static String COL_API_TASK_CODE                             = "apiTaskCode";
    public static String COL_MAX_RETURN_MODIFIED_DATE                  = "maxReturnModifiedDate";
    public static String COL_MAX_RETURN_RESPONSE_ID                    = "maxReturnResponseId";
    public static String COL_MASSAGE_CODE                              = "messageCode";
    public static String COL_STATUS_ID                                 = "statusId";
    public static String COL_STATUS                                    = "status";
    public static String COL_MASSAGE_TEXT                              = "messageText";
    public static String COL_MODEL                                     = "model";
    public static String COL_SERIAL_NO                                 = "serialNo";
    public static String COL_MODIFIED_DATE                             = "modifiedDate";
    public static String COL_CONDITION_ID                              = "conditionId";
    public static String COL_CONDITION                                 = "condition";
    public static String COL_DESCRIPTION                               = "assDescription";
    public static String COL_VENDOR_ID                                 = "vendorId";
    public static String COL_VENDOR                                    = "vendor";
    public static String COL_OWNER                                     = "owner";
    public static String COL_INVOICE_NO                                = "invoiceNo";
    public static String COL_INVOICE_DATE                              = "invoiceDate";
    public static String COL_PO_NUMBER                                 = "pONumber";
    public static String COL_CAPITALIZATION_PRICE                      = "capitalizationPrice";
    public static String COL_CAPITALIZATION_DATE                       = "capitalizationDate";
    public static String COL_PURCHAGE_PRICE                            = "purchasePrice";
    public static String COL_SCRAP_VALUE                               = "scrapValue";
    public static String COL_END_OF_LIFE                               = "endOfLife";
    public static String COL_DEPRICIATION_PCT                          = "depreciationPct";
    public static String COL_KEY_NAME_NOTIFICATION                     = "keyName";
    public static String COL_KEY_VALUE_NOTIFICATION                    = "keyValue";
    public static String COL_PAGE_URL                                  = "pageUrl";
    public static String COL_CLAS                                      = "_class";
    public static String COL_COLOR_CODE                                = "colorCode";
    /**
     * "order" is an SQL keyword and would need quoting as a column name; "ordr" does not.
     */
    public static String COL_ORDER_NOTIFICATION                        = "ordr";
    public static String COL_ASSET_ID                                  = "assetId";
    public static String COL_ASSET_CODE                                = "assetCode";
    public static String COL_REMARKS                                   = "remarks";
    public static String COL_RUNNING_NO                                = "runningNo";
    public static String COL_PARTNER_ID                                = "partnerId";
    public static String COL_ASSET_FILE_ATTACHMENT_URL                 = "fileAttachmentUrl";
    public static String COL_ASSET_NAME                                = "assetName";
    public static String COL_ASSET_IMAGE_URL                           = "assetImageUrl";
    public static String COL_IS_ACTION                                 = "isAction";
    public static String COL_IS_SOLD                                   = "isSold";
    public static String COL_SOLD_DATE                                 = "soldDate";
    public static String COL_SOLD_TO                                   = "soldTo";
    public static String COL_REASON                                    = "reason";
    public static String _ID                                           = "id";
    public static String COL_IS_SYNC                                   = "_isSync";
    public static String COL_LINKED_ASSET_ID                           = "linkedAssetId";
    public static String COL_FILE_ATTACHMENT_PATH                      = "fileAttachmentPath";
    public static String COL_IS_SHOWN_ON_TRANSFER                      = "isShownOnTransfer";
    public static String COL_FILE_REFERENCE_CODE                       = "fileReferenceCode";
    public static String COL_IS_ASSET_DISCARD                          = "isAssetDiscard";
    public static String IS_STAFF_OR_VISITOR                           = "isStaffOrVisitor";

    private static String DATABASE_NAME = "ZalvoRixDb";

    /**
     * Same string as COL_ASSET_ID, so both constants name one column. Putting both into one CREATE
     * statement would fail with "duplicate column name". The same goes for COL_LATITUDE and
     * COL_ASSET_LATITUDE, COL_LONGITUDE and COL_ASSET_LONGITUDE, COL_CONTROL_ID and
     * COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID, and COL_KEY_NAME_NOTIFICATION and
     * COL_ASSET_CUSTOMFIELD_KEYNAME.
     */
    public static String COL_ASSET_IMAGE_ID = "assetId";
    public static String COL_ASSET_IMAGE = "assetImage";
    public static final String COL_ASSET_CREATED_DATE = "assetCreatedDate";
    public static String COL_ASSET_IMAGE_BASE_64       = "assetImageBase64";

    private static AssetAppDb sInstance;

    public static final String COL_ASSET_LATITUDE  = "latitude";
    public static final String COL_ASSET_LONGITUDE = "longitude";
    public static final String COL_LOCAL_NAME = "localName";
    public static final String COL_OTHER_BRANDS = "otherBrand";
    public static final String COL_QUANTITY = "Quantity";
    public static final String COL_PURCHASE_DATE = "purchaseDate";

    public static final String COL_FINAL_APPROVEL_STATUS    = "finalApprovalStatus";
    public static final String COL_TRANSACTION_APPROVEL_ID    = "transactionApprovalId";
    public static final String SCANNED_RAW_VALUE    = "scannedRawValue";

    public static final String IS_SELECTED    = "isSelected";

    public static final String COL_IS_FILTER = "isFilter";

    private static final String ID = "id";
    private static final String COL_ID_ALLOTED_TO = "allotedUserId";

    public static String COL_LATITUDE = "latitude";
    public static String COL_LONGITUDE = "longitude";

    public static String COL_CONTROL_ID = "columnControlId";

    public static String COL_ASSET_CUSTOMFIELD_MODULENAME = "moduleName";
    public static String COL_ASSET_CUSTOMFIELD_KEYNAME  = "keyName";
    public static String COL_ASSET_CUSTOMFIELD_FIELDTYPE  = "fieldType";
    public static String COL_ASSET_CUSTOMFIELD_DATAMODE  = "dataMode";
    public static String COL_ASSET_CUSTOMFIELD_KEYVALUE  = "keyValue";
    public static String COL_ASSET_CUSTOMFIELD_PICKLIST  = "pickList";
    public static String COL_ASSET_CUSTOMFIELD_PR  = "purchaseRequisitionType";
    public static String COL_ASSET_CUSTOMFIELD_MODULEMETADATA  = "moduleMetaData";
    public static String COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID  = "moduleMetaDataId";
    public static String COL_ASSET_CUSTOMFIELD_ISREQUIRED  = "isRequired";
    public static String COL_ASSET_OWNER_SECTION_ID = "ownerSectionId";
    public static String COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID  = "columnControlId";
    public static String COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID  = "sectionControlId";
    public static String COL_ASSET_SECTION_FIELDS_DATA_TYPE  = "dataType";
    public static String COL_ASSET_SECTION_FIELDS_MENU_ID  = "menuId";
    public static String COL_ASSET_SECTION_SORT_ORDER = "sectionSortOrder";
    public static String COL_ASSET_SECTION_FIELDS_WITHCATEGORY = "withCategory";
    public static String COL_ASSET_SECTION_FIELDS_WITHSTATUS = "withStatus";
    public static String COL_IS_ASSET_UPDATE  = "isUpdateTransfer";
    public static String COL_SCAN_BY            = "scanBy";
    public static String COL_SCAN_DATE          = "scanDate";
    public static String COL_LOCATION_CODE      = "locationCode";
    public static String COL_ASSET_IS_ITEM_CONSUME      = "isItemConsume";
    public static String COL_EDIT_MODE      = "offlineEditMode";

    /**
     * Static, so it holds the Context given to the constructor. With a single instance, that is
     * the first caller's Context.
     */
    static Context context;


    /**
     * Private so every caller goes through getInstance. The version comes from AppConfig;
     * SQLiteOpenHelper compares it with the version stored in the file when the database is
     * opened.
     */
    private AssetAppDb(Context context) {
        super(context, DATABASE_NAME, null, AppConfig.Companion.getDBVersion());
        this.context = context;
    }
    /**
     * Synchronized so two threads making the first call still create one helper. Only the first
     * caller's Context is used; later arguments are ignored while sInstance holds the helper.
     */
    public static synchronized AssetAppDb getInstance(Context con) {
        if (sInstance == null) {
            sInstance = new AssetAppDb(con);
        }
        return sInstance;
    }

    /**
     * Runs only when the database file does not exist yet. Every statement uses "if not exists",
     * so a table that already exists under the same name keeps its old columns and the statement
     * is skipped without an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        creatingTable(db);

        // No primary key, so rows with the same lableId are not merged; each insert adds a new
        // row.
        String createTranslationTable = "create table if not exists Translation ("+COL_APP_TRANSLATION_ID +" INTEGER, " +
                COL_lABLED_ID+" varchar(1000), " +
                COL_lABLED_VALUE+" varchar(1000) "+")";

        db.execSQL(createTranslationTable);
        db.execSQL(TableQuery.viewAssetTable);
        // "$" is a placeholder for "," in the statements below
        String createTable = "create table if not exists auditDetailsById (auditId INTEGER $ categoryName varchar $ locationName varchar $ departmentName " +
                "varchar $ auditFields varchar $ verified INTEGER $ unVerified INTEGER $ total INTEGER $ message INTEGER $ assetColumnName varchar )";
        // Every "$" in the string becomes a comma, so no column name, type or literal in these
        // statements may contain "$". Commas written directly pass through unchanged, which is why
        // some statements mix both separators.
        createTable = createTable.replace("$",",");
        db.execSQL(createTable);

        // id is the only key. SQLite has no boolean type: "boolean" gives isSelected NUMERIC
        // affinity, so it holds numbers such as 0 and 1.
        String createTable2 = "create table if not exists auditDetailsByAuditId" +
                " (auditId INTEGER, assetId INTEGER, showInList INTEGER, keyName varchar, keyValue varchar, status INTEGER , " +
                "isSelected boolean , auditAssetDetailId INTEGER , columnControlId varchar, isSync INTEGER ,action varchar, " +
                "mainAudit varchar, remark " +
                "varchar, id INTEGER primary key , displayName varchar, isEditable integer , barcodeSearch varchar, searchKey INTEGER ,dataType varchar ,fileReferenceCode varchar ,fileName varchar ) ";
        // This statement contains no "$", so the replace leaves it as it is.
        createTable2 = createTable2.replace("$",",");
        db.execSQL(createTable2);

        // No key, so inserting the same assetId and keyName twice gives two rows.
        String createTable3 = "create table if not exists viewAssetCustomField (keyName varchar(1000), keyValue varchar(1000), assetId " +"integer, moduleMetaDataId integer, moduleMetaDataValueId integer )";
        // No "$" here either, so this replace changes nothing.
        createTable3 = createTable3.replace("$",",");
        db.execSQL(createTable3);

        // INTEGER(5000) still gives plain INTEGER affinity; assetId here has no key, so one asset
        // can have many image rows. The Base64 column has no size, and none would be enforced
        // anyway.
        String createImageTable = "create table if not exists viewAssetImage ("+COL_ASSET_IMAGE_ID +" INTEGER(5000), " +
                COL_ASSET_IMAGE_URL+" varchar(5000), " +
                COL_ASSET_IMAGE_BASE_64+" varchar "+")";

        db.execSQL(createImageTable);


        String createTable4 = "create table if not exists errorMassage (messageId INTEGER, messageText varchar )";
        db.execSQL(createTable4);

        String createTable5 = "create table if not exists notification (" +
                COL_KEY_NAME_NOTIFICATION +" varchar(1000), " +
                COL_KEY_VALUE_NOTIFICATION +" varchar(1000), " +
                COL_PAGE_URL +" varchar(1000), " +
                COL_CLAS +" varchar(1000), " +
                COL_COLOR_CODE +" varchar(1000), " +
                COL_ORDER_NOTIFICATION +" integer"+")";
        db.execSQL(createTable5);

        // departmentId is an INTEGER PRIMARY KEY and so aliases the rowid. A second insert with
        // the same id fails unless it uses a conflict strategy. The same holds for condition,
        // status, vendor, allotUser, location and category.
        String createTable6 = "create table if not exists department (departmentId INTEGER primary key, departmentName varchar(1000)$ status INTEGER )";
        createTable6 = createTable6.replace("$",",");
        db.execSQL(createTable6);

        String createTable7 = "create table if not exists condition (conditionId INTEGER primary key, conditionName varchar(1000)$ status INTEGER )";
        createTable7 = createTable7.replace("$",",");
        db.execSQL(createTable7);

        String createTable8 = "create table if not exists status (statusId INTEGER primary key, statusName varchar(1000)$ status INTEGER, statusTypeId INTEGER," +
                " defaultSelected INTEGER )";
        createTable8 = createTable8.replace("$",",");
        db.execSQL(createTable8);

        String createTable9 = "create table if not exists vendor (vendorId INTEGER primary key, " +
                "vendorName varchar(1000)$ status integer$ isCustumer integer$ locationId " +
                "integer$ locationCode varchar$ locationName varchar$ contactNo varchar$ vendorAddress varchar" +
                "$ vendorCode varchar$ colorCode varchar$ reasonId integer$ reason varchar$ comment varchar$ vendorStatus integer" +
                "$ vendorDate varchar$ assetDate varchar$ assetCreatedDate varchar$ contactPerson varchar$ vendorAddress2 varchar$ city varchar)";
        createTable9 = createTable9.replace("$",",");
        db.execSQL(createTable9);

        String createTable10 = "create table if not exists allotUser (" +
                COL_ID_ALLOTED_TO +" INTEGER primary key$ allotedUserName varchar(1000)" +
                "$ email varchar(1000)$ status INTEGER" +
                "$ allotUserTypeId INTEGER$ roleId INTEGER " +
                ")";
        createTable10 = createTable10.replace("$",",");
        db.execSQL(createTable10);

        // SQLite does not enforce the (1000) sizes on varchar or INTEGER. They only set TEXT or
        // INTEGER affinity, so longer strings are stored in full.
        String createTable11 = "create table  if not exists location (locationId INTEGER PRIMARY KEY$ " +
                "parentLocation varchar(1000)$ locationName varchar(1000)$ description varchar(1000)" +
                "$ parentLocationId INTEGER$ childCount INTEGER$ dataMode INTEGER$ level INTEGER$ " +
                "status INTEGER$ longitude varchar(1000)$ latitude varchar(1000)$ isInventory INTEGER" +
                " )";
        createTable11 = createTable11.replace("$",",");
        db.execSQL(createTable11);

        String createTable12 = "create table if not exists category (categoryId INTEGER PRIMARY KEY$ " +
                "categoryName varchar(1000)$ parentCategoryId INTEGER$ status INTEGER$ " +
                COL_END_OF_LIFE+" varchar(1000)$ " +
                COL_SCRAP_VALUE+" varchar(1000)$ " +
                COL_DEPRICIATION_PCT+" varchar(1000)$ " +
                COL_ALLOTED_UPTO+" varchar(1000) " +
                ")";
        createTable12 = createTable12.replace("$",",");
        db.execSQL(createTable12);

        String createTable13 = "create table if not exists transfer (transferId integer$ assetId integer" +
                "$ assetCode varchar(1000)$ assetName varchar(1000)$ departmentId integer$ locationId" +
                " integer$ statusId integer$ doneBy varchar(1000)$ allotedId integer$ movementDate" +
                " varchar(1000)$ movementType integer " +
                ")";
        createTable13 = createTable13.replace("$",",");
        db.execSQL(createTable13);
        // apiTaskCode is the INTEGER PRIMARY KEY, so this table holds at most one row per task
        // code.
        String createTable14 = "create table if not exists commonParameter (" +
                COL_API_TASK_CODE+" INTEGER PRIMARY KEY," +
                COL_MAX_RETURN_MODIFIED_DATE+" varchar(1000), " +
                COL_MAX_RETURN_RESPONSE_ID+" integer, " +
                COL_MASSAGE_CODE+" integer"+
                ")";
        db.execSQL(createTable14);


        String msearchType = "create table if not exists searchType (searchId INTEGER PRIMARY KEY," +
                "searchValues INTEGER, searchText varchar(1000), searchType varchar(1000), searchTypeValue varchar(1000))";
        db.execSQL(msearchType);

        // The type is written in lowercase as "integer PRIMARY KEY", but SQLite matches the type
        // name case-insensitively, so columnControlId still aliases the rowid and is unique.
        String customFieldCreate = "create table if not exists viewAssetCustomFieldCreate (" +
                COL_ASSET_CUSTOMFIELD_DATAMODE+" integer , " +
                COL_ASSET_CUSTOMFIELD_MODULEMETADATA+" varchar(1000), " +
                COL_ASSET_CUSTOMFIELD_KEYNAME+" varchar(1000), " +
                COL_ASSET_CUSTOMFIELD_ISREQUIRED+" integer, " +
                COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID+" integer PRIMARY KEY, " +
                COL_ASSET_CUSTOMFIELD_FIELDTYPE+" varchar(1000), " +
                COL_ASSET_CUSTOMFIELD_PICKLIST+" varchar(1000), " +
                COL_ASSET_CUSTOMFIELD_MODULENAME+" varchar(1000), " +
                COL_STATUS+" integer, " +
                COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID+" INTEGER , "+
                COL_IS_FILTER+" integer, "+
                COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID+" varchar, "+
                COL_IS_SHOWN_ON_TRANSFER+" integer, "+
                COL_FILE_REFERENCE_CODE+" varchar, "+
                COL_ASSET_CUSTOMFIELD_PR+" integer "+
                ")";
        customFieldCreate = customFieldCreate.replace("$",",");
        db.execSQL(customFieldCreate);

        // One row per ownerSectionId, which is the rowid alias.
        String mediumTableAssetSection = "create table if not exists assetSection ( " +
                "ownerSectionId INTEGER PRIMARY KEY, " +
                "sectionName VARCHAR(1000) $ "+
                "sectionSortOrder INTEGER $ "+
                "sectionViewCount INTEGER $ "+
                "sectionEditCount INTEGER "+
                ")";

        mediumTableAssetSection = mediumTableAssetSection.replace("$",",");
        db.execSQL(mediumTableAssetSection);


        // Rows are keyed by columnControlId. ownerSectionId is not unique here, so one section in
        // assetSection can own many field rows.
        String mediumTableAssetSectionFields = "create table if not exists assetSectionFields ( " +
                "ownerSectionId INTEGER $ "+
                "columnControlId INTEGER PRIMARY KEY, " +
                "columnType INTEGER $ "+
                "sectionFieldName VARCHAR(1000) $ "+
                "sectionControlId VARCHAR(1000) $ "+
                "dataType VARCHAR(1000) $ "+
                " required INTEGER $ "+
                "statusType INTEGER $ "+
                "alignment VARCHAR(1000) $ "+
                "controlInLine INTEGER $ "+
                "sortOrder INTEGER $ "+
                "toolTip VARCHAR(1000) $ "+
                "menuId INTEGER $ "+
                "modelName VARCHAR(1000) $ "+
                "isView INTEGER $ "+
                "isAddUpdate INTEGER $ "+
                "fieldDataType VARCHAR(1000) $ "+
                " moduleMetaDataId INTEGER$"+
                " fieldStatus INTEGER$"+
                " maxLength INTEGER" +
                "$ "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER" +
                "$"+ COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER" +
                ",moduleId INTEGER "+
                ")";
        mediumTableAssetSectionFields = mediumTableAssetSectionFields.replace("$",",");
        db.execSQL(mediumTableAssetSectionFields);

        // No key, so every scan is stored as its own row, even a repeat of the same assetId.
        String mTableScanAsset = "create table if not exists scanAsset (userId INTEGER $" +
                " offset varchar(1000) $ scanDateTime varchar(1000)$ " +
                "assetId INTEGER $ approveStatus INTEGER$ " +
                "locationId INTEGER $ scanType INTEGER $ latitude varchar $" +
                " longitude varchar $ "+
                "runningNo varchar "+
                ") ";
        mTableScanAsset = mTableScanAsset.replace("$",",");
        db.execSQL(mTableScanAsset);

        // appId uses AUTOINCREMENT, so its values only grow and are never reused after a delete;
        // SQLite keeps the high mark in sqlite_sequence. assetId is a plain column with no
        // uniqueness, so one assetId can appear in several rows.
        String createTable99 = "create table if not exists asset (appId INTEGER PRIMARY KEY AUTOINCREMENT $ "+
                COL_ASSET_ID+" INTEGER$ " +
                COL_ASSET_CODE+" varchar(1000)$ " +
                COL_ASSET_NAME+" varchar(1000)$ " +
                COL_ALLOTED_UPTO+" varchar(1000)$ " +
                COL_CATEGORY_ID+" INTEGER(1000)$ " +
                COL_LOCATION_ID+" INTEGER(1000)$ " +
                COL_ASSET_LOCATION+" varchar(1000)$ " +
                COL_STATUS_ID+" INTEGER(1000)$ "+
                COL_APP_USER_ID_ALLOTED_TO+" INTEGER(1000)$ " +
                COL_BRAND+" varchar(1000)$ " +
                COL_MODEL+" varchar(1000)$ " +
                COL_SERIAL_NO+" varchar(1000)$ " +
                COL_CONDITION_ID+" INTEGER(1000)$ " +
                "allotedUserId INTEGER(1000)$ " +
                COL_MASSAGE_TEXT+" varchar(1000)$ " +
                COL_DESCRIPTION+" varchar(1000)$ " +
                COL_VENDOR_ID+" INTEGER$ " +
                COL_OWNER+" varchar(1000)$ " +
                COL_INVOICE_NO+" varchar(1000)$ " +
                COL_INVOICE_DATE+" varchar(1000)$ " +
                COL_PO_NUMBER+" varchar(1000)$ " +
                COL_PURCHAGE_PRICE+" varchar(1000)$ " +
                COL_CAPITALIZATION_DATE+" varchar(1000)$ " +
                COL_END_OF_LIFE+" varchar(1000)$ " +
                COL_SCRAP_VALUE+" varchar(1000)$ " +
                COL_DEPRICIATION_PCT+" varchar(1000)$ " +
                COL_LINKED_ASSET_ID+" integer$ " +
                COL_FILE_ATTACHMENT_PATH+" varchar(1000)$ " +
                COL_IS_SOLD+" varchar(1000)$ " +
                COL_SOLD_DATE+" varchar(1000)$ " +
                COL_SOLD_TO+" varchar(1000)$ " +
                COL_REASON+" varchar(1000)$ " +
                COL_IS_ACTION+" varchar(1000)$ " +
                COL_ASSET_IMAGE+" varchar(1000)$ " +
                COL_DEPARTMENT_ID+" INTEGER(1000)$ " +
                COL_MODIFIED_DATE+" varchar(1000)$ " +
                COL_CAPITALIZATION_PRICE+" varchar(1000)$ " +
                COL_PARTNER_ID+" integer$ " +
                COL_CATEGORY+" varchar(1000)$ " +
                COL_DEPARTMENT+" varchar(1000)$ " +
                COL_LOCATION+" varchar(1000)$ " +
                COL_STATUS+" varchar(1000)$ " +
                COL_CONDITION+" varchar(1000)$ " +
                COL_VENDOR+" VARCHAR(1000)$ " +
                COL_REMARKS+" VARCHAR(1000)$ " +
                COL_RUNNING_NO+" INTEGER$ " +
                COL_ASSET_FILE_ATTACHMENT_URL+" varchar(1000) $ " +
                COL_CONTROL_ID+" varchar$ " +
                IS_STAFF_OR_VISITOR+" INTEGER$ " +

                COL_FINAL_APPROVEL_STATUS+" INTEGER$ " +
                COL_TRANSACTION_APPROVEL_ID+" INTEGER$ " +

                COL_LONGITUDE +"  varchar(1000)$ " +
                COL_LATITUDE +"  varchar(1000)$ " +
                COL_LOCAL_NAME +"  varchar(1000)$ " +
                COL_PURCHASE_DATE +"  varchar(1000)$" +
                COL_IS_ASSET_UPDATE +" INTEGER$" +
                COL_SCAN_BY +" varchar(1000)$" +
                COL_SCAN_DATE +" varchar(1000)$" +
                COL_IS_ASSET_DISCARD +" INTEGER$" +
                COL_LOCATION_CODE +" varchar $" +
                "Quantity INTEGER $" +
                "otherBrand varchar(1000)$" +
                "error varchar(1000)$ " +
                "errorDate varchar(1000)$ " +
                "createdBy varchar(1000)$ " +
                "createdDate varchar(1000)$ " +
                COL_EDIT_MODE +" INTEGER " +

                ")";
        // With this many columns, any two constants above sharing a value would make this
        // statement fail with "duplicate column name". The literal "allotedUserId" differs from
        // COL_APP_USER_ID_ALLOTED_TO ("appUserIdAllotedto"), so both columns exist side by side.
        createTable99 = createTable99.replace("$",",");
        db.execSQL(createTable99);

        // appId ties these rows to asset.appId by value only. There is no FOREIGN KEY, so deleting
        // an asset row leaves its custom-field rows in place.
        String createAssetCustomField = "create table if not exists assetCustomField ("+_ID +" INTEGER PRIMARY KEY AUTOINCREMENT $ "+
                "appId INTEGER$ " +
                "keyName varchar(1000)$ " +
                "keyValue varchar(1000)$ " +
                "isMainCustom INTEGER$" +
                "keyType INTEGER$" +
                COL_ADD_ASSET_STATUS+" INTEGER " +
                " )";
        createAssetCustomField = createAssetCustomField.replace("$",",");

        // Attachments link to asset.appId the same way, with no constraint and no cascade on
        // delete.
        String createAttachmentTable = "create table if not exists attachment ("+_ID +" INTEGER PRIMARY KEY AUTOINCREMENT $ "+
                "appId INTEGER$ " +
                COL_ASSET_FILE_URL+" varchar(1000)$ " +
                COL_ASSET_IMAGE_URL+" varchar(1000)$ " +
                COL_ASSET_ADD_TYPE+" INTEGER$ " +
                COL_ASSET_FIELD+" INTEGER$ " +
                COL_ADD_ASSET_STATUS+" INTEGER" +
                ") ";
        createAttachmentTable = createAttachmentTable.replace("$",",");
        // Both strings are built before either runs. Neither table refers to the other, so the
        // order of these two calls does not matter.
        db.execSQL(createAssetCustomField);
        db.execSQL(createAttachmentTable);

        // One row per transactionTypeId.
        String mediumTableAssetFailedTransaction =   "create table if not exists failedTransaction (transactionTypeId INTEGER primary key" +
                " $transactionType VARCHAR(5000)" + "$ transactionDbName varchar(1000)" + ")";
        mediumTableAssetFailedTransaction = mediumTableAssetFailedTransaction.replace("$",",");
        db.execSQL(mediumTableAssetFailedTransaction);

        String mDepartmentWiseUser =   "create table if not exists departmentWiseUser (departmentUserId INTEGER $departmentId INTEGER)";
        mDepartmentWiseUser = mDepartmentWiseUser.replace("$",",");
        db.execSQL(mDepartmentWiseUser);

        String mLocationWiseUser =   "create table if not exists locationWiseUser (locationUserTypeId INTEGER $locationUserId INTEGER$ locationId integer)";
        mLocationWiseUser = mLocationWiseUser.replace("$",",");
        db.execSQL(mLocationWiseUser);


        String mCustomMapping =   "create table if not exists customMapping (" +
                "moduleMetaDataId INTEGER$" +
                " moduleMetaDataPicklistId INTEGER$" +
                " columnControlId varchar$" +
                " displayMode INTEGER" +
                ")";
        mCustomMapping = mCustomMapping.replace("$",",");
        db.execSQL(mCustomMapping);

        // auditPassed, auditstarted and auditUpcoming have identical columns. isDownLoad and
        // dataMode have TEXT affinity, so numbers written to them are stored as text.
        String auditPassed =   "create table if not exists auditPassed (" +
                "auditId INTEGER$" +
                " auditName varchar$" +
                " startDate varchar$" +
                " endDate varchar$" +
                " isDownLoad varchar$" +
                " dataMode varchar" +
                ")";
        auditPassed = auditPassed.replace("$",",");
        db.execSQL(auditPassed);

        String auditstarted =   "create table if not exists auditstarted (" +
                "auditId INTEGER$" +
                " auditName varchar$" +
                " startDate varchar$" +
                " endDate varchar$" +
                " isDownLoad varchar$" +
                " dataMode varchar" +
                ")";
        auditstarted = auditstarted.replace("$",",");
        db.execSQL(auditstarted);
        String auditUpcoming =   "create table if not exists auditUpcoming (" +
                "auditId INTEGER$" +
                " auditName varchar$" +
                " startDate varchar$" +
                " endDate varchar$" +
                " isDownLoad varchar$" +
                " dataMode varchar" +
                ")";
        auditUpcoming = auditUpcoming.replace("$",",");
        db.execSQL(auditUpcoming);
        // No key, so repeated referenceType and referenceTypeId pairs are kept as separate rows.
        String deleteTracking =   "create table if not exists deleteTracking (" +
                "referenceType INTEGER$" +
                " referenceTypeId INTEGER$" +
                " Message INTEGER$" +
                " maxResponseId integer" +
                ")";
        deleteTracking = deleteTracking.replace("$",",");
        db.execSQL(deleteTracking);

        // AUTOINCREMENT, so log ids only grow and are not reused after rows are deleted.
        String errorLog = "create table if not exists errorLog (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT$ " +
                "taskCode INTEGER$ " +
                "errorMsg varchar" +
                ")";
        errorLog = errorLog.replace("$",",");
        db.execSQL(errorLog);


    }
}
