/*
 * Creates and migrates the app's local SQLite database through one SQLiteOpenHelper subclass that
 * callers reach through getInstance. A new database goes through onCreate, which runs
 * creatingTable and then creates the remaining tables. An older database goes through onUpgrade,
 * which runs creatingTable so later tables exist, applies a block of ALTER TABLE ADD COLUMN
 * statements chosen by oldVersion and newVersion, and then rebuilds viewAsset while copying its
 * rows. Migration statements go through updateTableQuery, which catches each failure, so a column
 * that is already there is reported and the next statement still runs. The public constants and
 * nested interfaces hold the names those statements are built from.
 */
package com.zalvorix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zalvorix.utils.AppConfig;
import com.zalvorix.utils.AppUtil;
import android.database.Cursor;
import android.database.SQLException;
import java.util.ArrayList;

/**
 * The app's single SQLiteOpenHelper for the "ZalvoRixDb" file; onCreate builds the whole
 * schema in one pass.
 *
 * Upgrade side of the app's SQLite schema. onUpgrade moves an existing database from oldVersion to
 * newVersion using ALTER TABLE ADD COLUMN statements chosen by a switch on oldVersion. The column
 * names come from the constants below or are spelled inline.
 *
 * Holds the table and column names shared by the schema below. Tables are created with "if not
 * exists", so changing a name here affects only newly created databases. Existing installs keep
 * the old column name.
 *
 * Holds the column names and create statements for the local asset database. Queries and the
 * schema share these names, so a value changed in one place changes both.
 *
 * SQLite helper for the app database. The nested interfaces group the table and
 * column name constants used by the database.
 */
public class AssetAppDb extends SQLiteOpenHelper {

    /**
     * Declared INTEGER in the attachment table. Like most COL_ fields here it is public static but
     * not final, so any code can reassign it. A statement built after such a change uses the new
     * text, while TableQuery strings that were already initialized keep the old text.
     */
    public static String COL_ASSET_ADD_TYPE                            = "type";
    /**
     * Declared VARCHAR in categoryCustomTable and statusCustomTable by creatingTable, and added to
     * categoryCustomTable by the ALTER statements in onUpgrade. categoryCustomDataTable spells
     * "columnName" inline, so changing this field does not rename that table's column.
     */
    public static String COL_ASSET_COLUMN_NAME                         = "columnName"; // in categoryCustomTable table
    /**
     * Declared varchar(1000) in attachment. SQLite ignores the length in varchar(1000) and gives
     * the column TEXT affinity, so a longer value is still stored whole.
     */
    public static String COL_ASSET_FILE_URL                            = "fileUrl";
    /**
     * Declared INTEGER in attachment, next to COL_ASSET_ADD_TYPE.
     */
    public static String COL_ASSET_FIELD                               = "field";
    /**
     * Declared in the create statements for assetCustomField and attachment. onCreate's asset
     * statement does not declare it; asset receives this column from the ALTER statements in cases
     * 3 to 15 of onUpgrade.
     */
    public static String COL_ADD_ASSET_STATUS                          = "addAssetStatus"; // in asset table
    /**
     * Declared varchar(1000) in category, asset, viewAsset and tempCategory. Cases 3 to 8 of
     * onUpgrade add it to an existing category table.
     */
    public static String COL_ALLOTED_UPTO                              = "allotedUpTo"; // in Category table
    /**
     * INTEGER(1000) in asset and viewAsset. SQLite takes the affinity from the word INTEGER and
     * ignores the number in brackets, so this behaves as a plain INTEGER column.
     */
    public static String COL_APP_USER_ID_ALLOTED_TO                    = "appUserIdAllotedto";
    /**
     * INTEGER column of Translation. That table has no primary key, so inserting the same
     * translation id twice leaves two rows rather than replacing the first.
     */
    public static String COL_APP_TRANSLATION_ID                        = "appTranslationId";
    /**
     * Stored as varchar(1000) in Translation, together with the value column below.
     */
    public static String COL_lABLED_ID                                 = "lableId";
    public static String COL_lABLED_VALUE                              = "lableValue";
    /**
     * Declared in item, asset, viewAsset, purchaseRequestTypeTabMapping and catalog. In viewAsset
     * it is also the child side of a FOREIGN KEY to category. The item ALTERs in cases 15 to 27
     * add it to item tables that were created before it existed.
     */
    public static String COL_CATEGORY_ID                               = "categoryId"; // in Item table
    /**
     * INTEGER(1000) in asset and viewAsset. The department table and the DEPARTMENT interface use
     * the same name as a separate literal, so changing this field does not change that table.
     */
    public static String COL_DEPARTMENT_ID                             = "departmentId";
    public static String COL_DEPARTMENT                                = "department";
    /**
     * Text column in asset and viewAsset. Cases 3, 4 and 6 of onUpgrade add it to asset.
     */
    public static String COL_CATEGORY                                  = "category"; // in Asset table
    public static String COL_BRAND                                     = "brand";
    /**
     * Text column in asset and viewAsset. The numeric id sits in COL_LOCATION_ID.
     */
    public static String COL_LOCATION                                  = "location";
    /**
     * In viewAsset this column is the child side of a FOREIGN KEY to location.locationId. SQLite
     * checks that only when foreign key enforcement is turned on for the connection.
     */
    public static String COL_LOCATION_ID                               = "locationId";
    /**
     * varchar(1000) in asset and viewAsset. Cases 3 to 8 of onUpgrade add it to viewAsset.
     */
    public static String COL_ASSET_LOCATION                            = "assetLocation"; // in viewAsset table
    /**
     * Primary key of commonParameter, so that table holds at most one row per task code. A plain
     * insert with a repeated code fails unless it uses a conflict strategy such as replace.
     */
    public static String COL_API_TASK_CODE                             = "apiTaskCode";
    /**
     * Held as varchar(1000) in commonParameter, so stored dates compare as text, not as time
     * values.
     */
    public static String COL_MAX_RETURN_MODIFIED_DATE                  = "maxReturnModifiedDate";
    /**
     * integer column of commonParameter.
     */
    public static String COL_MAX_RETURN_RESPONSE_ID                    = "maxReturnResponseId";
    /**
     * Stored as messageCode, an integer column of commonParameter.
     */
    public static String COL_MASSAGE_CODE                              = "messageCode";
    /**
     * INTEGER(1000) in asset and viewAsset. The status table uses the same literal as its primary
     * key.
     */
    public static String COL_STATUS_ID                                 = "statusId";
    /**
     * The type differs by table: varchar(1000) in asset and viewAsset, but integer in
     * viewAssetCustomFieldCreate, auditCustomField, catalog and unit. SQLite's affinity for
     * "status" therefore depends on which table a query reads.
     */
    public static String COL_STATUS                                    = "status";
    /**
     * Column in asset and viewAsset. errorMassage spells messageText inline, so changing this
     * field does not reach that table.
     */
    public static String COL_MASSAGE_TEXT                              = "messageText";
    public static String COL_MODEL                                     = "model";
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_SERIAL_NO                                 = "serialNo";
    /**
     * varchar(1000) in asset and viewAsset, so modified dates sort as strings.
     */
    public static String COL_MODIFIED_DATE                             = "modifiedDate";
    /**
     * INTEGER(1000) in asset and viewAsset. The condition table uses the same name as its primary
     * key.
     */
    public static String COL_CONDITION_ID                              = "conditionId";
    /**
     * Text column of asset and viewAsset. The numeric id is COL_CONDITION_ID.
     */
    public static String COL_CONDITION                                 = "condition";
    /**
     * The stored column is assDescription in asset and viewAsset; the field name does not match
     * it.
     */
    public static String COL_DESCRIPTION                               = "assDescription";
    /**
     * INTEGER in asset and viewAsset. vendor, reportedUser, roleVendor and vendorListCustom spell
     * vendorId inline.
     */
    public static String COL_VENDOR_ID                                 = "vendorId";
    public static String COL_VENDOR                                    = "vendor";
    public static String COL_OWNER                                     = "owner";
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_INVOICE_NO                                = "invoiceNo";
    public static String COL_INVOICE_DATE                              = "invoiceDate";
    public static String COL_PO_NUMBER                                 = "pONumber";
    /**
     * The money and date columns of asset and viewAsset are all varchar(1000): purchasePrice,
     * capitalizationPrice, scrapValue and the invoice, capitalization and purchase dates. Sorting
     * or comparing them in SQL is therefore done as text; for example "900" sorts after "1000".
     */
    public static String COL_CAPITALIZATION_PRICE                      = "capitalizationPrice";
    public static String COL_CAPITALIZATION_DATE                       = "capitalizationDate";
    public static String COL_PURCHAGE_PRICE                            = "purchasePrice";
    /**
     * Declared in category by onCreate and in asset, viewAsset and tempCategory. Cases 4, 5 and 6
     * of onUpgrade add it to category.
     */
    public static String COL_SCRAP_VALUE                               = "scrapValue"; // in Category table
    /**
     * Same tables and same upgrade cases as COL_SCRAP_VALUE.
     */
    public static String COL_END_OF_LIFE                               = "endOfLife"; // in Category table
    /**
     * Same tables and same upgrade cases as COL_SCRAP_VALUE; the percentage is held as
     * varchar(1000).
     */
    public static String COL_DEPRICIATION_PCT                          = "depreciationPct"; // in Category table
    /**
     * Column of notification. It holds the same string as COL_ASSET_CUSTOMFIELD_KEYNAME and
     * CUSTOM_ASSET_VIEW.COL_KEY_NAME, so any of them names this column.
     */
    public static String COL_KEY_NAME_NOTIFICATION                     = "keyName";
    public static String COL_KEY_VALUE_NOTIFICATION                    = "keyValue";
    /**
     * varchar(1000) column of notification.
     */
    public static String COL_PAGE_URL                                  = "pageUrl";
    /**
     * Stored as "_class" in notification.
     */
    public static String COL_CLAS                                      = "_class";
    /**
     * varchar(1000) in notification. vendor spells a colorCode column inline.
     */
    public static String COL_COLOR_CODE                                = "colorCode";
    /**
     * Stored as ordr, the only integer column of notification.
     */
    public static String COL_ORDER_NOTIFICATION                        = "ordr";
    /**
     * Primary key of viewAsset, so viewAsset keeps one row per asset id. In asset this name is a
     * plain INTEGER and appId is the key. COL_ASSET_IMAGE_ID holds the same string.
     */
    public static String COL_ASSET_ID                                  = "assetId"; // in asset table
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_ASSET_CODE                                = "assetCode";
    /**
     * VARCHAR(1000) in the asset and viewAsset create statements.
     */
    public static String COL_REMARKS                                   = "remarks"; // in asset table
    /**
     * INTEGER in asset and viewAsset, VARCHAR in scannedData, and varchar in scanAsset. The same
     * name has different affinity in each table.
     */
    public static String COL_RUNNING_NO                                = "runningNo";
    /**
     * integer column in asset and viewAsset.
     */
    public static String COL_PARTNER_ID                                = "partnerId";
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_ASSET_FILE_ATTACHMENT_URL                 = "fileAttachmentUrl";
    public static String COL_ASSET_NAME                                = "assetName";
    /**
     * varchar(5000) in viewAssetImage and varchar(1000) in attachment. The ALTERs in cases 3 to 15
     * add it to attachment.
     */
    public static String COL_ASSET_IMAGE_URL                           = "assetImageUrl"; // in attachment table
    /**
     * Flag held as varchar(1000) in asset and viewAsset, like the sold fields below.
     */
    public static String COL_IS_ACTION                                 = "isAction";
    public static String COL_IS_SOLD                                   = "isSold";
    public static String COL_SOLD_DATE                                 = "soldDate";
    public static String COL_SOLD_TO                                   = "soldTo";
    public static String COL_REASON                                    = "reason";
    /**
     * AUTOINCREMENT primary key of assetCustomField and attachment. AUTOINCREMENT keeps SQLite
     * from reusing the ids of deleted rows and records the highest id in sqlite_sequence.
     */
    public static String _ID                                           = "id";
    /**
     * Stored as "_isSync" and declared only in auditCustomField. auditDetailsByAuditId has an
     * inline isSync column, named in AUDIT.ISSYNC.
     */
    public static String COL_IS_SYNC                                   = "_isSync";
    /**
     * integer in asset and viewAsset.
     */
    public static String COL_LINKED_ASSET_ID                           = "linkedAssetId";
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_FILE_ATTACHMENT_PATH                      = "fileAttachmentPath";
    /**
     * integer in viewAssetCustomFieldCreate. The ALTERs in cases 3 to 24 add it to older copies of
     * that table.
     */
    public static String COL_IS_SHOWN_ON_TRANSFER                      = "isShownOnTransfer"; // in viewAssetCustomFieldCreate table
    /**
     * Added in cases 15 to 27 when newVersion is 28.
     */
    public static String COL_FILE_REFERENCE_CODE                       = "fileReferenceCode"; // in viewAssetCustomFieldCreate table
    /**
     * INTEGER in asset and viewAsset. Cases 3 to 14 of onUpgrade add it to viewAsset.
     */
    public static String COL_IS_ASSET_DISCARD                          = "isAssetDiscard"; // in view asset table
    /**
     * INTEGER in asset and viewAsset.
     */
    public static String IS_STAFF_OR_VISITOR                           = "isStaffOrVisitor";

    /**
     * The file name handed to SQLiteOpenHelper. The helper opens or creates a database file of
     * this name, so a new value starts from an empty file through onCreate instead of migrating
     * the existing one.
     */
    private static String DATABASE_NAME = "ZalvoRixDb";

    /**
     * Same string as COL_ASSET_ID. In viewAssetImage it is the first column, typed INTEGER(5000),
     * with no primary key, so several image rows can share one asset id.
     */
    public static String COL_ASSET_IMAGE_ID = "assetId";
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_ASSET_IMAGE = "assetImage";
    /**
     * A final field with a literal value is a compile-time constant. javac copies its value into
     * every class that reads it, so changing it means recompiling those classes. vendor spells an
     * assetCreatedDate column inline.
     */
    public static final String COL_ASSET_CREATED_DATE = "assetCreatedDate";
    /**
     * Plain varchar in viewAssetImage. Cases 3, 4 and 5 of onUpgrade add it.
     */
    public static String COL_ASSET_IMAGE_BASE_64       = "assetImageBase64"; // in viewAssetImage table

    /**
     * The one helper that getInstance hands out. It is null until the first call and is assigned
     * nowhere else in this class.
     */
    private static AssetAppDb sInstance;

    /**
     * Same text as COL_LATITUDE, but final, so it cannot be reassigned and is copied into the
     * classes that read it.
     */
    public static final String COL_ASSET_LATITUDE  = "latitude";
    /**
     * Same text as COL_LONGITUDE, with the same final-constant behaviour.
     */
    public static final String COL_ASSET_LONGITUDE = "longitude";
    /**
     * localName is declared in asset through this constant and spelled inline in viewAsset. The
     * ALTERs add it to both tables.
     */
    public static final String COL_LOCAL_NAME = "localName";
    /**
     * asset and viewAsset spell "otherBrand" inline, so this constant and those statements must
     * change together.
     */
    public static final String COL_OTHER_BRANDS = "otherBrand";
    /**
     * Capital Q, as in the inline "Quantity" of asset and viewAsset. SQLite column names are
     * case-insensitive, so SQL that says quantity reaches the same column.
     */
    public static final String COL_QUANTITY = "Quantity";
    /**
     * Declared through this constant in asset, and spelled inline in viewAsset.
     */
    public static final String COL_PURCHASE_DATE = "purchaseDate";

    /**
     * Used in asset's create statement. viewAsset, the ALTERs and
     * HARD_COPY_REQUEST.FINAL_APPROVAL_STATUS spell the same text separately.
     */
    public static final String COL_FINAL_APPROVEL_STATUS    = "finalApprovalStatus";
    /**
     * Used in asset's create statement. viewAsset and HARD_COPY_REQUEST.TRANSACTION_APPROVAL_ID
     * hold the same text separately.
     */
    public static final String COL_TRANSACTION_APPROVEL_ID    = "transactionApprovalId";
    /**
     * Matches the VARCHAR column that creatingTable spells inline in scannedData.
     */
    public static final String SCANNED_RAW_VALUE    = "scannedRawValue";

    /**
     * Matches the INTEGER column of scannedData and the boolean column of auditDetailsByAuditId.
     * SQLite gives a "boolean" type NUMERIC affinity, so the stored values are numbers.
     */
    public static final String IS_SELECTED    = "isSelected";

    /**
     * Declared integer in viewAssetCustomFieldCreate. The ALTERs name isFilter inline, not through
     * this field.
     */
    public static final String COL_IS_FILTER = "isFilter";

    private static final String ID = "id";
    /**
     * The primary key of allotUser is built from this field. asset spells allotedUserId inline,
     * and ALLOT_USER.COL_ALLOTED_USER_ID repeats the text.
     */
    private static final String COL_ID_ALLOTED_TO = "allotedUserId";

    /**
     * Only the asset table's latitude column is built from this constant. scanAsset, viewAsset and
     * location spell "latitude" inline, so changing this value would rename the column on asset
     * alone.
     *
     * viewAsset writes latitude and longitude as literals instead of through these fields.
     * Changing the value here does not rename those columns. Adding these fields to that statement
     * as well would fail with a duplicate column name.
     */
    public static String COL_LATITUDE = "latitude";
    /**
     * Built into asset's create statement, the asset ALTERs in cases 3 to 15 and scanHardCopy's
     * create statement in TableQuery. viewAsset, location, tempLocation and scanAsset spell
     * "longitude" inline, so a new value here would not rename their columns.
     */
    public static String COL_LONGITUDE = "longitude";

    /**
     * varchar in asset and viewAsset. It holds the same text as
     * COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID, which is an integer primary key in
     * viewAssetCustomFieldCreate.
     */
    public static String COL_CONTROL_ID = "columnControlId";

    /**
     * Declared in viewAssetCustomFieldCreate, categoryCustomTable, statusCustomTable and
     * auditCustomField.
     */
    public static String COL_ASSET_CUSTOMFIELD_MODULENAME = "moduleName";
    /**
     * Same text as COL_KEY_NAME_NOTIFICATION. viewAssetCustomField, auditDetailsByAuditId and
     * assetCustomField spell keyName inline.
     */
    public static String COL_ASSET_CUSTOMFIELD_KEYNAME  = "keyName";
    /**
     * varchar in viewAssetCustomFieldCreate and auditCustomField.
     */
    public static String COL_ASSET_CUSTOMFIELD_FIELDTYPE  = "fieldType";
    /**
     * integer in viewAssetCustomFieldCreate and auditCustomField, and INTEGER in catalog and unit.
     */
    public static String COL_ASSET_CUSTOMFIELD_DATAMODE  = "dataMode";
    /**
     * Declared through this field only in auditCustomField. Other tables spell keyValue inline.
     */
    public static String COL_ASSET_CUSTOMFIELD_KEYVALUE  = "keyValue";
    /**
     * Declared in viewAssetCustomFieldCreate, categoryCustomTable, statusCustomTable and
     * auditCustomField.
     */
    public static String COL_ASSET_CUSTOMFIELD_PICKLIST  = "pickList";
    /**
     * integer in viewAssetCustomFieldCreate. The ALTERs for cases 15 to 27 add it, and case 14
     * reaches them by falling through.
     */
    public static String COL_ASSET_CUSTOMFIELD_PR  = "purchaseRequisitionType"; // in viewAssetCustomFieldCreate table
    /**
     * varchar in viewAssetCustomFieldCreate and auditCustomField.
     */
    public static String COL_ASSET_CUSTOMFIELD_MODULEMETADATA  = "moduleMetaData";
    /**
     * INTEGER in the custom-field tables. viewAssetCustomField, assetSectionFields and
     * customMapping spell it inline.
     */
    public static String COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID  = "moduleMetaDataId";
    /**
     * integer in viewAssetCustomFieldCreate, categoryCustomTable, statusCustomTable and
     * auditCustomField.
     */
    public static String COL_ASSET_CUSTOMFIELD_ISREQUIRED  = "isRequired";
    /**
     * Plain INTEGER in categoryCustomTable and statusCustomTable. assetSection and hardCopySection
     * make ownerSectionId a primary key, spelled inline.
     */
    public static String COL_ASSET_OWNER_SECTION_ID = "ownerSectionId";
    /**
     * "integer PRIMARY KEY" in viewAssetCustomFieldCreate makes this column an alias for the
     * rowid. Values must be integers and each appears once, so a second insert with the same id
     * fails unless it replaces. In auditCustomField it is an ordinary integer.
     */
    public static String COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID  = "columnControlId";
    /**
     * varchar in viewAssetCustomFieldCreate. The ALTERs in cases 3 to 18 add it as VARCHAR.
     */
    public static String COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID  = "sectionControlId"; // in viewAssetCustomFieldCreate table
    /**
     * VARCHAR in categoryCustomTable and statusCustomTable. The section-field tables spell
     * dataType inline.
     */
    public static String COL_ASSET_SECTION_FIELDS_DATA_TYPE  = "dataType";
    /**
     * Column of scanHardCopy, built through TableQuery.HARD_COPY_SCAN_TABLE.
     */
    public static String COL_ASSET_SECTION_FIELDS_MENU_ID  = "menuId";
    /**
     * INTEGER in categoryCustomTable and statusCustomTable. assetSection and hardCopySection spell
     * it inline.
     */
    public static String COL_ASSET_SECTION_SORT_ORDER = "sectionSortOrder";
    /**
     * Added by ALTERs to assetSectionFields, categoryCustomTable and statusCustomTable. The create
     * statements for those tables and hardCopySectionFields also declare it through this field.
     */
    public static String COL_ASSET_SECTION_FIELDS_WITHCATEGORY = "withCategory"; // in assetSectionField table
    /**
     * Used the same way as COL_ASSET_SECTION_FIELDS_WITHCATEGORY. The ALTERs also add it to
     * hardCopySectionFields.
     */
    public static String COL_ASSET_SECTION_FIELDS_WITHSTATUS = "withStatus"; // in assetSectionField table
    /**
     * These constants are concatenated into ALTER TABLE text without quoting, so each value must
     * stay a bare SQL identifier. This one is also added to viewAsset as INTEGER; asset gets it as
     * "integer", which SQLite reads as the same type.
     *
     * The stored column is isUpdateTransfer; the field name does not match its value.
     */
    public static String COL_IS_ASSET_UPDATE  = "isUpdateTransfer"; // in asset table
    /**
     * varchar(1000) in asset and viewAsset.
     */
    public static String COL_SCAN_BY            = "scanBy"; // in view asset table
    /**
     * varchar(1000) in asset and viewAsset, so scan dates sort as text.
     */
    public static String COL_SCAN_DATE          = "scanDate"; // in view asset table
    /**
     * varchar in asset and viewAsset. Cases 3 to 15 add it to viewAsset.
     */
    public static String COL_LOCATION_CODE      = "locationCode"; // in viewAsset table
    /**
     * varchar(1000) in viewAsset. Cases 3 to 14 add it, typed varchar.
     */
    public static String COL_ASSET_IS_ITEM_CONSUME      = "isItemConsume"; // in view asset table
    /**
     * INTEGER column declared only in onCreate's asset statement.
     */
    public static String COL_EDIT_MODE      = "offlineEditMode";

    /**
     * The one Context shared by the whole class, set by the constructor.
     */
    static Context context;


    /**
     * Private, so getInstance is the only way to build the helper. SQLiteOpenHelper does not open
     * the file here; that waits for the first getReadableDatabase or getWritableDatabase call.
     */
    private AssetAppDb(Context context) {
        // SQLiteOpenHelper compares this version, read from AppConfig, with the one stored in the
        // file when the database is first opened. It then calls onCreate, onUpgrade or
        // onDowngrade, so a schema change needs a higher number and a branch in onUpgrade for it.
        super(context, DATABASE_NAME, null, AppConfig.Companion.getDBVersion());
        // "this.context" names the static field, so this replaces the class-wide Context. Since
        // getInstance builds only one helper, the field keeps the first context passed.
        this.context = context;
    }
    /**
     * synchronized on the class, so two threads making the first call together still build only
     * one helper. Later calls return that helper and ignore their argument.
     */
    public static synchronized AssetAppDb getInstance(Context con) {
        if (sInstance == null) {
            sInstance = new AssetAppDb(con);
        }
        // The same object every time, so all callers share its open database connection.
        return sInstance;
    }

    /**
     * SQLiteOpenHelper calls this once, inside a transaction, when the database file is new. An
     * exception from any direct execSQL here leaves onCreate and rolls the creation back.
     * Statements sent through updateTableQuery only report their failure.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs first, so the tables shared with onUpgrade come from one method. Every statement
        // there uses "if not exists", which makes a later create of the same table here harmless.
        creatingTable(db);

        // Translation has no primary key. Commas are written directly here, so no "$" replacement
        // follows.
        String createTranslationTable = "create table if not exists Translation ("+COL_APP_TRANSLATION_ID +" INTEGER, " +
                COL_lABLED_ID+" varchar(1000), " +
                COL_lABLED_VALUE+" varchar(1000) "+")";

        // Direct execSQL, so a syntax error stops the whole creation.
        db.execSQL(createTranslationTable);
        // creatingTable already tried this statement through updateTableQuery, which swallows
        // errors. Here it is a no-op when viewAsset exists, and it throws when that earlier
        // attempt failed, which stops onCreate.
        db.execSQL(TableQuery.viewAssetTable);
        // "$" is a placeholder for "," in the statements below
        String createTable = "create table if not exists auditDetailsById (auditId INTEGER $ categoryName varchar $ locationName varchar $ departmentName " +
                "varchar $ auditFields varchar $ verified INTEGER $ unVerified INTEGER $ total INTEGER $ message INTEGER $ assetColumnName varchar )";
        // Every "$" becomes ",", so any name or literal built into these statements must not
        // contain "$". For example "auditId INTEGER $ categoryName varchar" becomes "auditId
        // INTEGER , categoryName varchar".
        createTable = createTable.replace("$",",");
        db.execSQL(createTable);

        // id is an INTEGER primary key, so rows are keyed by id and not by audit or asset.
        // isSelected gets NUMERIC affinity from its "boolean" type.
        String createTable2 = "create table if not exists auditDetailsByAuditId" +
                " (auditId INTEGER, assetId INTEGER, showInList INTEGER, keyName varchar, keyValue varchar, status INTEGER , " +
                "isSelected boolean , auditAssetDetailId INTEGER , columnControlId varchar, isSync INTEGER ,action varchar, " +
                "mainAudit varchar, remark " +
                "varchar, id INTEGER primary key , displayName varchar, isEditable integer , barcodeSearch varchar, searchKey INTEGER ,dataType varchar ,fileReferenceCode varchar ,fileName varchar ) ";
        // The statement has no "$", so this replace returns the same text.
        createTable2 = createTable2.replace("$",",");
        db.execSQL(createTable2);

        // No key, so several rows can hold the same assetId and keyName pair.
        String createTable3 = "create table if not exists viewAssetCustomField (keyName varchar(1000), keyValue varchar(1000), assetId " +"integer, moduleMetaDataId integer, moduleMetaDataValueId integer )";
        // No "$" in this statement either, so the text stays the same.
        createTable3 = createTable3.replace("$",",");
        db.execSQL(createTable3);

        // Uses the image constants, so renaming COL_ASSET_IMAGE_URL or COL_ASSET_IMAGE_BASE_64
        // changes the columns of a new viewAssetImage table.
        String createImageTable = "create table if not exists viewAssetImage ("+COL_ASSET_IMAGE_ID +" INTEGER(5000), " +
                COL_ASSET_IMAGE_URL+" varchar(5000), " +
                COL_ASSET_IMAGE_BASE_64+" varchar "+")";

        db.execSQL(createImageTable);


        // Column names written inline, matching the ERROR interface.
        String createTable4 = "create table if not exists errorMassage (messageId INTEGER, messageText varchar )";
        db.execSQL(createTable4);

        // Every column comes from a COL_ field and the commas are literal, so no replacement is
        // needed.
        String createTable5 = "create table if not exists notification (" +
                COL_KEY_NAME_NOTIFICATION +" varchar(1000), " +
                COL_KEY_VALUE_NOTIFICATION +" varchar(1000), " +
                COL_PAGE_URL +" varchar(1000), " +
                COL_CLAS +" varchar(1000), " +
                COL_COLOR_CODE +" varchar(1000), " +
                COL_ORDER_NOTIFICATION +" integer"+")";
        db.execSQL(createTable5);

        // Mixes literal commas with "$". After the replace both are commas, and the primary key on
        // departmentId keeps one row per department.
        String createTable6 = "create table if not exists department (departmentId INTEGER primary key, departmentName varchar(1000)$ status INTEGER )";
        createTable6 = createTable6.replace("$",",");
        db.execSQL(createTable6);

        // conditionId is the primary key; the CONDITION interface holds the same names.
        String createTable7 = "create table if not exists condition (conditionId INTEGER primary key, conditionName varchar(1000)$ status INTEGER )";
        createTable7 = createTable7.replace("$",",");
        db.execSQL(createTable7);

        // Carries defaultSelected and statusTypeId. Cases 3 to 15 of onUpgrade add defaultSelected
        // to older status tables.
        String createTable8 = "create table if not exists status (statusId INTEGER primary key, statusName varchar(1000)$ status INTEGER, statusTypeId INTEGER," +
                " defaultSelected INTEGER )";
        createTable8 = createTable8.replace("$",",");
        db.execSQL(createTable8);

        // 21 columns, with vendorId as primary key. Most columns after status are also added by
        // ALTERs in onUpgrade, so the full list here is what a new database starts with.
        String createTable9 = "create table if not exists vendor (vendorId INTEGER primary key, " +
                "vendorName varchar(1000)$ status integer$ isCustumer integer$ locationId " +
                "integer$ locationCode varchar$ locationName varchar$ contactNo varchar$ vendorAddress varchar" +
                "$ vendorCode varchar$ colorCode varchar$ reasonId integer$ reason varchar$ comment varchar$ vendorStatus integer" +
                "$ vendorDate varchar$ assetDate varchar$ assetCreatedDate varchar$ contactPerson varchar$ vendorAddress2 varchar$ city varchar)";
        createTable9 = createTable9.replace("$",",");
        db.execSQL(createTable9);

        // The key column comes from COL_ID_ALLOTED_TO. The other names are inline and match the
        // ALLOT_USER interface.
        String createTable10 = "create table if not exists allotUser (" +
                COL_ID_ALLOTED_TO +" INTEGER primary key$ allotedUserName varchar(1000)" +
                "$ email varchar(1000)$ status INTEGER" +
                "$ allotUserTypeId INTEGER$ roleId INTEGER " +
                ")";
        createTable10 = createTable10.replace("$",",");
        db.execSQL(createTable10);

        // The tempLocation statement in creatingTable declares the same twelve columns. The ALTERs
        // in most cases from 10 to 25 add isInventory to older location tables.
        String createTable11 = "create table  if not exists location (locationId INTEGER PRIMARY KEY$ " +
                "parentLocation varchar(1000)$ locationName varchar(1000)$ description varchar(1000)" +
                "$ parentLocationId INTEGER$ childCount INTEGER$ dataMode INTEGER$ level INTEGER$ " +
                "status INTEGER$ longitude varchar(1000)$ latitude varchar(1000)$ isInventory INTEGER" +
                " )";
        createTable11 = createTable11.replace("$",",");
        db.execSQL(createTable11);

        // The four upkeep columns come from constants. TableQuery.TEMP_CATEGORY declares the same
        // eight columns for tempCategory.
        String createTable12 = "create table if not exists category (categoryId INTEGER PRIMARY KEY$ " +
                "categoryName varchar(1000)$ parentCategoryId INTEGER$ status INTEGER$ " +
                COL_END_OF_LIFE+" varchar(1000)$ " +
                COL_SCRAP_VALUE+" varchar(1000)$ " +
                COL_DEPRICIATION_PCT+" varchar(1000)$ " +
                COL_ALLOTED_UPTO+" varchar(1000) " +
                ")";
        createTable12 = createTable12.replace("$",",");
        db.execSQL(createTable12);

        // No primary key, so one asset can have any number of transfer rows.
        String createTable13 = "create table if not exists transfer (transferId integer$ assetId integer" +
                "$ assetCode varchar(1000)$ assetName varchar(1000)$ departmentId integer$ locationId" +
                " integer$ statusId integer$ doneBy varchar(1000)$ allotedId integer$ movementDate" +
                " varchar(1000)$ movementType integer " +
                ")";
        createTable13 = createTable13.replace("$",",");
        db.execSQL(createTable13);
        // Literal commas; apiTaskCode is the primary key.
        String createTable14 = "create table if not exists commonParameter (" +
                COL_API_TASK_CODE+" INTEGER PRIMARY KEY," +
                COL_MAX_RETURN_MODIFIED_DATE+" varchar(1000), " +
                COL_MAX_RETURN_RESPONSE_ID+" integer, " +
                COL_MASSAGE_CODE+" integer"+
                ")";
        // Direct execSQL; an error here stops onCreate.
        db.execSQL(createTable14);


        // searchId is the primary key. The SEARCH_TYPE interface holds these names.
        String msearchType = "create table if not exists searchType (searchId INTEGER PRIMARY KEY," +
                "searchValues INTEGER, searchText varchar(1000), searchType varchar(1000), searchTypeValue varchar(1000))";
        db.execSQL(msearchType);

        // A new database gets every column that the ALTERs in onUpgrade would add to this table,
        // including fileReferenceCode and purchaseRequisitionType, with columnControlId as the
        // rowid key.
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
        // The statement uses only commas, so the replace changes nothing.
        customFieldCreate = customFieldCreate.replace("$",",");
        db.execSQL(customFieldCreate);

        // The first column ends with a literal comma and the rest with "$", so the replace below
        // is needed to make it valid.
        String mediumTableAssetSection = "create table if not exists assetSection ( " +
                "ownerSectionId INTEGER PRIMARY KEY, " +
                "sectionName VARCHAR(1000) $ "+
                "sectionSortOrder INTEGER $ "+
                "sectionViewCount INTEGER $ "+
                "sectionEditCount INTEGER "+
                ")";

        // Turns the remaining "$" separators into commas.
        mediumTableAssetSection = mediumTableAssetSection.replace("$",",");
        db.execSQL(mediumTableAssetSection);


        // columnControlId is the primary key. hardCopySectionFields in creatingTable declares the
        // same columns plus isSelectedFields, and ASSET_SECTION_FIELDS names both tables' columns.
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
        // Converts the "$" separators; the literal comma before moduleId is already valid.
        mediumTableAssetSectionFields = mediumTableAssetSectionFields.replace("$",",");
        db.execSQL(mediumTableAssetSectionFields);

        // scanAsset has no primary key. Cases 3 to 15 of onUpgrade add runningNo, and several
        // earlier cases add scanType and the coordinates.
        String mTableScanAsset = "create table if not exists scanAsset (userId INTEGER $" +
                " offset varchar(1000) $ scanDateTime varchar(1000)$ " +
                "assetId INTEGER $ approveStatus INTEGER$ " +
                "locationId INTEGER $ scanType INTEGER $ latitude varchar $" +
                " longitude varchar $ "+
                "runningNo varchar "+
                ") ";
        // Turns the "$" separators into commas before execution.
        mTableScanAsset = mTableScanAsset.replace("$",",");
        db.execSQL(mTableScanAsset);

        // appId is an AUTOINCREMENT key, so each stored asset row gets a new id that is never
        // reused. The INTEGER(1000) and varchar(1000) sizes do not limit values in SQLite.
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
        // Every "$" becomes a comma, including those directly after a type with no space, so
        // "varchar(1000)$" becomes "varchar(1000),".
        createTable99 = createTable99.replace("$",",");
        // Direct execSQL; an error here stops onCreate.
        db.execSQL(createTable99);

        // Keyed by an AUTOINCREMENT id, with appId as a plain INTEGER. That is the same column
        // name as asset's generated key.
        String createAssetCustomField = "create table if not exists assetCustomField ("+_ID +" INTEGER PRIMARY KEY AUTOINCREMENT $ "+
                "appId INTEGER$ " +
                "keyName varchar(1000)$ " +
                "keyValue varchar(1000)$ " +
                "isMainCustom INTEGER$" +
                "keyType INTEGER$" +
                COL_ADD_ASSET_STATUS+" INTEGER " +
                " )";
        // The replace runs here; the statement itself runs after the attachment statement is
        // built.
        createAssetCustomField = createAssetCustomField.replace("$",",");

        // Same id and appId layout as assetCustomField, plus the file and image columns and the
        // add status.
        String createAttachmentTable = "create table if not exists attachment ("+_ID +" INTEGER PRIMARY KEY AUTOINCREMENT $ "+
                "appId INTEGER$ " +
                COL_ASSET_FILE_URL+" varchar(1000)$ " +
                COL_ASSET_IMAGE_URL+" varchar(1000)$ " +
                COL_ASSET_ADD_TYPE+" INTEGER$ " +
                COL_ASSET_FIELD+" INTEGER$ " +
                COL_ADD_ASSET_STATUS+" INTEGER" +
                ") ";
        createAttachmentTable = createAttachmentTable.replace("$",",");
        // The two tables do not refer to each other, so their order of creation does not matter.
        db.execSQL(createAssetCustomField);
        db.execSQL(createAttachmentTable);

        // transactionTypeId is the primary key, so there is one row per transaction type.
        String mediumTableAssetFailedTransaction =   "create table if not exists failedTransaction (transactionTypeId INTEGER primary key" +
                " $transactionType VARCHAR(5000)" + "$ transactionDbName varchar(1000)" + ")";
        mediumTableAssetFailedTransaction = mediumTableAssetFailedTransaction.replace("$",",");
        db.execSQL(mediumTableAssetFailedTransaction);

        // Two integer columns and no key, so a user and department pair can repeat.
        String mDepartmentWiseUser =   "create table if not exists departmentWiseUser (departmentUserId INTEGER $departmentId INTEGER)";
        mDepartmentWiseUser = mDepartmentWiseUser.replace("$",",");
        db.execSQL(mDepartmentWiseUser);

        // No key, like departmentWiseUser.
        String mLocationWiseUser =   "create table if not exists locationWiseUser (locationUserTypeId INTEGER $locationUserId INTEGER$ locationId integer)";
        mLocationWiseUser = mLocationWiseUser.replace("$",",");
        db.execSQL(mLocationWiseUser);


        // No key; columnControlId is varchar here, while some other tables use integer for it.
        String mCustomMapping =   "create table if not exists customMapping (" +
                "moduleMetaDataId INTEGER$" +
                " moduleMetaDataPicklistId INTEGER$" +
                " columnControlId varchar$" +
                " displayMode INTEGER" +
                ")";
        mCustomMapping = mCustomMapping.replace("$",",");
        db.execSQL(mCustomMapping);

        // auditPassed, auditstarted and auditUpcoming share these six columns, with dates and
        // flags stored as varchar.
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

        // Same columns as auditPassed.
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
        // Same columns as auditPassed.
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
        // Names match COL_DELETE_TRACKING_DATA. Message is capitalised; SQL lookups ignore that
        // case.
        String deleteTracking =   "create table if not exists deleteTracking (" +
                "referenceType INTEGER$" +
                " referenceTypeId INTEGER$" +
                " Message INTEGER$" +
                " maxResponseId integer" +
                ")";
        deleteTracking = deleteTracking.replace("$",",");
        db.execSQL(deleteTracking);

        // id is an AUTOINCREMENT key, so log rows keep the order in which they were inserted.
        String errorLog = "create table if not exists errorLog (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT$ " +
                "taskCode INTEGER$ " +
                "errorMsg varchar" +
                ")";
        errorLog = errorLog.replace("$",",");
        db.execSQL(errorLog);


    }

    /**
     * SQLiteOpenHelper calls this inside a transaction when the stored version is below the
     * configured one. Only one case body runs, plus the fall-through from 14 into 15 and from 25
     * into 26. Each case therefore repeats every column that a database at that version lacks,
     * instead of relying on later cases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs before the switch, so tables added in later versions exist before any ALTER targets
        // them. Those tables are built with all their current columns, so the ALTERs that target
        // them then hit duplicate names and are skipped.
        creatingTable(db);

        // An oldVersion that matches no case, such as 0 or anything above 27, runs no ALTER. For
        // such a database only creatingTable and the viewAsset rebuild below take effect.
        switch (oldVersion) {
            // Versions 1 and 2 are not migrated column by column; the database is emptied and
            // built again.
            case 1:
            case 2:
                // Drops every table named in sqlite_master, including those creatingTable made a
                // moment ago, so all stored rows are lost.
                dropAllTables(db);
                // Called directly, inside the same upgrade transaction, to rebuild the full schema
                // on the now empty database.
                onCreate(db);
                // The message carries the old version number, for example "Database older version
                // : 2".
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            // These two ALTERs run for any newVersion, so even an upgrade from 3 to 4 adds the
            // audit search columns.
            case 3:
                updateTableQuery(db, "ALTER TABLE auditDetailsByAuditId ADD COLUMN barcodeSearch varchar;");
                updateTableQuery(db, "ALTER TABLE auditDetailsByAuditId ADD COLUMN searchKey varchar;");
                // Runs for newVersion 5 to 25. For example 3 to 12 runs the block, while 3 to 4
                // and 3 to 26 get only the two ALTERs above and the message.
                if (newVersion == 5 || newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 12 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // Each ALTER adds one column. If the column is already there, SQLite raises a
                    // duplicate column error, and updateTableQuery catches it and moves on.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_CATEGORY +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_IS_ASSET_UPDATE +" integer;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN finalApprovalStatus integer;");
                    // The viewAsset rebuild at the end of onUpgrade leaves viewAsset with exactly
                    // the columns of TableQuery.viewAssetTable. A column added here that is absent
                    // from that statement would be dropped with viewAsset_old.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN finalApprovalStatus integer;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");
                    // viewAssetImage comes from onCreate only, so on a database without that table
                    // this fails with "no such table" and is skipped the same way.
                    updateTableQuery(db, "ALTER TABLE viewAssetImage ADD COLUMN "+ COL_ASSET_IMAGE_BASE_64 +" varchar;");
                    // creatingTable declares these three ticketType columns. They take effect only
                    // on a ticketType table that existed before this upgrade without them.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                    // assetSectionFields is created in onCreate, so on an older database this adds
                    // the column only when it is absent.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");
                    // scanType, latitude and longitude go onto scanAsset together. Each is skipped
                    // on its own if already present.
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");

                    // Adds the allotted-upto column to category, typed varchar.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    // Only longitude is added to viewAsset here; latitude comes with the final
                    // rebuild, because TableQuery.viewAssetTable declares both.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    // location gets both coordinates as varchar, matching the onCreate statement.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    // Adds assetColumnName, which onCreate already declares for new databases.
                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    // reportedUser is declared with these three columns in creatingTable. They
                    // matter only for a reportedUser table that existed before this call.
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    // Uses the shared constant, so a rename of withCategory would also change what
                    // is added here.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_IS_ASSET_UPDATE+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_SCAN_BY+" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_SCAN_DATE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_IS_ASSET_DISCARD +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_IS_ITEM_CONSUME +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    // Added as varchar to asset together with parent below.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset's create statement uses the same constant, so on a database whose
                    // asset came from a recent onCreate this ALTER hits a duplicate name and is
                    // skipped.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LATITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LONGITUDE +" varchar;");
                    // asset already declares assetId in onCreate, so this changes only an asset
                    // table without it.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    // Adds defaultSelected to status, as the onCreate statement does.
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    // assetCustomField and attachment get the add status column here, matching
                    // their create statements.
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    // The vendor ALTERs in this block add, one by one, the columns that onCreate's
                    // vendor statement lists after status.
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // Adds remarks to asset, typed INTEGER here.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    // categoryCustomTable is created in creatingTable with columnName, so this
                    // takes effect only on a copy created before that column existed.
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    // isFilter is added as VARCHAR here, while the create statement declares it
                    // integer.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    // userGroup is declared with userGroupType in creatingTable, so this changes
                    // only an older userGroup table.
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    // asset and viewAsset both gain otherBrand, matching the names spelled inline
                    // in their create statements.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    // hardCopySectionFields also comes from creatingTable with withStatus, so this
                    // is skipped when that table was just built.
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    // Adds the transfer-visibility flag to viewAssetCustomFieldCreate.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee is declared with defaultAssignee in creatingTable, so this changes
                    // only an assignee table that lacked it.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Passes the old version to AppUtil.showSystemMessge once the case is done.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                // Stops here, so the viewAsset rebuild is the only thing left after case 3.
                break;
            // From 4 nothing is unconditional. The block runs for newVersion 5 to 11 and 13 to 25,
            // so 4 to 12 or 4 to 26 only passes on the message.
            case 4:
                if (newVersion == 5 || newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // Same asset additions as in case 3, starting with the category name column.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_CATEGORY +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_IS_ASSET_UPDATE +" integer;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN finalApprovalStatus integer;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN finalApprovalStatus integer;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");
                    updateTableQuery(db, "ALTER TABLE viewAssetImage ADD COLUMN "+ COL_ASSET_IMAGE_BASE_64 +" varchar;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");

                    // Adds the three category upkeep columns, also added in cases 5 and 6.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                    // scanAsset scan columns; each is skipped if present.
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    // viewAsset additions; the final rebuild decides viewAsset's column list in
                    // the end.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    // reportedUser additions, skipped when creatingTable has just built that
                    // table.
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_IS_ASSET_UPDATE+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_SCAN_BY+" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_SCAN_DATE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_IS_ASSET_DISCARD +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_IS_ITEM_CONSUME +" varchar;");
                    // asset additions of AccumulatedDepreciation and parent, typed varchar.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LATITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LONGITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    // status defaultSelected, as in case 3.
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    // Adds locationCode to viewAsset.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    // categoryCustomTable additions; they fail harmlessly when the table already
                    // has the column.
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    // hardCopySectionFields withStatus, as in case 3.
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee, as in case 3.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Passes the old version to AppUtil.showSystemMessge.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            // Case 5 always adds two columns, then runs its block for newVersion 6 to 11 and 13 to
            // 25.
            case 5:
                // Runs for any newVersion, so 5 to 6 and 5 to 26 both gain transactionApprovalId
                // on viewAsset.
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");
                // Runs for any newVersion and adds the base64 image column to viewAssetImage.
                updateTableQuery(db, "ALTER TABLE viewAssetImage ADD COLUMN "+ COL_ASSET_IMAGE_BASE_64 +" varchar;");
                // Example: from 5 to 13 the block runs; from 5 to 12 only the two ALTERs above
                // run.
                if (newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // ticketType additions, skipped when creatingTable has just created
                    // ticketType.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");

                    // category upkeep columns, the same three as in case 4.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    // viewAsset localName; the final rebuild declares it as well.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    // asset purchaseDate and localName, typed varchar.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_IS_ASSET_UPDATE+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+COL_SCAN_BY+" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_SCAN_DATE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_IS_ASSET_DISCARD +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_IS_ITEM_CONSUME +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates through COL_LATITUDE and COL_LONGITUDE.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LATITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LONGITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    // vendor location columns, matching names inline in onCreate's vendor
                    // statement.
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks, typed INTEGER as in the earlier cases.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    // viewAsset Quantity, typed INTEGER like the create statement.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee, as in the earlier cases.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Passes the old version to AppUtil.showSystemMessge.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            // Case 6 runs twelve ALTERs for any newVersion before checking the target.
            case 6:
                // asset category through COL_CATEGORY; case 6 adds it whatever newVersion is.
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_CATEGORY +" varchar;");
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_IS_ASSET_UPDATE +" integer;");
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN finalApprovalStatus integer;");
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN finalApprovalStatus integer;");
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");

                // The ticketType additions run for every upgrade from 6, even to 7.
                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");

                // Category upkeep columns, added unconditionally in this case.
                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                // Runs for newVersion 7 to 11 and 13 to 25. For example, 6 to 12 gets only the
                // twelve unconditional ALTERs.
                if (newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // category allotedUpTo, the first of the conditional additions for case 6.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN " + COL_ALLOTED_UPTO + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_LOCATION + " varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    // asset purchaseDate and localName.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    // attachment addAssetStatus; unlike cases 3 to 5, this block does not add
                    // assetImageUrl to attachment.
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Passes the old version to AppUtil.showSystemMessge; cases from 7 on do not.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            // Runs only for newVersion 8 to 11 and 13 to 25, and passes on no message.
            case 7:
                if (newVersion == 8 || newVersion == 9 || newVersion == 10 || newVersion == 11 || newVersion == 13
                        || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // First of case 7's additions: category allotedUpTo, then the scanAsset
                    // columns.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN " + COL_ALLOTED_UPTO + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_LOCATION + " varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    // asset purchaseDate.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Leaves the switch; the rebuild still follows.
                break;
            // Runs for newVersion 9 to 11 and 13 to 25.
            case 8:
                if (newVersion == 9 || newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // viewAsset localName first, then the category and scanAsset columns.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN " + COL_ALLOTED_UPTO + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");

                    // Only longitude for viewAsset and location in this pair; latitude follows for
                    // location.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_LOCATION + " varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    // asset purchaseDate and localName.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates through the shared constants.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 10, 11 and 13 to 25. The block starts from assetColumnName on
            // auditDetailsById.
            case 9:
                if (newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14 || newVersion == 15
                        || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20 || newVersion == 21
                        || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // auditDetailsById is created in onCreate with assetColumnName, so this only
                    // changes an older table.
                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN purchaseDate varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Leaves the switch.
                break;
            // The first list that reaches 26 and 27: newVersion 11 and 13 to 27. Example: 10 to 27
            // runs the block, 10 to 12 runs nothing.
            case 10:
                if (newVersion == 11 || newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    // reportedUser columns first, then the section-field and viewAsset additions.
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN isReportedBy INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN vendorId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    // asset AccumulatedDepreciation and parent.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    // assignee defaultAssignee.
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // Adds isInventory to location; cases 10 to 25 carry it.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");

                    // ticketType otpRequire and ticketReopenTime. creatingTable declares both, so
                    // they matter only for an older ticketType table.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // Leaves the switch.
                break;
            // The list starts at 13, so 11 to 12 runs nothing and 11 to 13 through 27 runs the
            // block.
            case 11:
                if (newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    // withCategory on assetSectionFields first, then the viewAsset additions.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    // asset AccumulatedDepreciation and parent.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ASSET_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN " + COL_ADD_ASSET_STATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_LOCATION_CODE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    // reportedUser userMobileNo, which this case adds apart from the other
                    // reportedUser columns.
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // location isInventory, then the same column on tempLocation.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    // creatingTable builds tempLocation with isInventory, so this only changes a
                    // tempLocation table that existed earlier without it.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    // ticketType columns, skipped when already declared.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // Leaves the switch.
                break;
            // Same targets as case 11, newVersion 13 to 27. The order of the or-terms, with 21
            // before 20, does not change the result.
            case 12:
                if (newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 21 || newVersion == 20 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    // The case 12 block mirrors case 11 from withCategory onward.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_UPDATE + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");

                    // asset assetId and addAssetStatus.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");

                    // attachment gets assetImageUrl before addAssetStatus here; the order of these
                    // independent ALTERs does not matter.
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    // tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 14 to 27, starting from the viewAsset scan columns.
            case 13:
                if (newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    // viewAsset scanBy and scanDate; the rebuild declares both as well.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");

                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    // tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 15 to 28. No break ends this case, so it continues into case 15.
            // Example: 14 to 15 runs this block, then case 15's check fails because its list
            // starts at 16.
            case 14:
                if (newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // viewAsset isAssetDiscard and isItemConsume first.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    // asset coordinates.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LATITUDE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_LONGITUDE + " varchar;");

                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    // tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    // Last statement of case 14 before it falls into case 15.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // falls through
            case 15:
                // Runs for newVersion 16 to 28. It is reached both from case 15 and, by falling
                // through, from case 14. Example: 14 to 28 runs both blocks, and the second run of
                // a shared column is skipped as a duplicate.
                if (newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // asset AccumulatedDepreciation and parent.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LATITUDE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_LONGITUDE +" varchar;");

                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE attachment ADD COLUMN "+ COL_ASSET_IMAGE_URL +" varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN locationName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN runningNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_REMARKS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_COLUMN_NAME +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID +" VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN "+COL_IS_SHOWN_ON_TRANSFER+" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHCATEGORY +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN "+ COL_ASSET_SECTION_FIELDS_WITHSTATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    // tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // The first case that adds purchaseRequisitionType to
                    // viewAssetCustomFieldCreate. The blocks for cases 16 to 27 add it too.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // The five item ALTERs give an older item table the columns that creatingTable
                    // declares for a new one.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    // Adds hSNCode to item, typed INTEGER here.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // fileReferenceCode is added only when the target is 28. From 15 to 27 the
                    // block runs without it.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Ends cases 14 and 15.
                break;
            // Runs for newVersion 17 to 28, starting with the vendor contact columns.
            case 16:
                if (newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // vendor contact and address columns, skipped when present.
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");

                    // Adds Quantity to asset, typed varchar here.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN Quantity varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType on viewAssetCustomFieldCreate.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns, as in case 15.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 18 to 28.
            case 17:
                if (newVersion == 18 || newVersion == 19
                    || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                    || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // vendor contact and address columns.
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    // asset remarks.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");

                    // asset Quantity as varchar, as in case 16.
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN Quantity varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 19 to 28, starting from the vendor date columns.
            case 18:
                if (newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // vendor assetDate and assetCreatedDate.
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    // viewAsset Quantity as INTEGER; the rebuild declares it the same way.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 20 to 28, starting from userGroupType.
            case 19:
                if (newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // userGroup is built in creatingTable with userGroupType, so this is skipped
                    // when that table was just created.
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 21 to 28, starting from viewAsset Quantity.
            case 20:
                if (newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // viewAsset Quantity and otherBrand, then asset otherBrand.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 22 to 28, starting from viewAsset otherBrand.
            case 21:
                if (newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // viewAsset otherBrand; the rebuild declares it too.
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN otherBrand varchar;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // Adds isInventory to tempLocation only; this case does not ALTER location.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 23 to 28, starting from withStatus on assetSectionFields.
            case 22:
                if (newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // assetSectionFields withStatus.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // location and tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 24 to 28, with the same statements as case 22.
            case 23:
                if (newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // assetSectionFields withStatus.
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // location and tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 25 to 28, starting from reportedUser userMobileNo.
            case 24:
                if (newVersion == 25 || newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // reportedUser userMobileNo and hardCopySectionFields withStatus.
                    updateTableQuery(db, "ALTER TABLE reportedUser ADD COLUMN userMobileNo varchar;");
                    updateTableQuery(db, "ALTER TABLE hardCopySectionFields ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_IS_SHOWN_ON_TRANSFER + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE statusCustomTable ADD COLUMN " + COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactPerson varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress2 varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN city varchar;");
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // location and tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Leaves the switch.
                break;
            // Runs for newVersion 26 to 28 and then falls into case 26. Example: 25 to 26 runs
            // this block; case 26's check then fails because it needs 27 or 28.
            case 25:
                if (newVersion == 26 || newVersion == 27 || newVersion == 28) {
                    // location and tempLocation isInventory.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    // ticketType columns.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns. This block does not add fileReferenceCode itself; case 26
                    // below does so for target 28.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                // falls through
            case 26:
                // Reached from case 26 and, by falling through, from case 25. It runs for
                // newVersion 27 or 28.
                if (newVersion == 27 || newVersion == 28) {
                    // ticketType columns.
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // purchaseRequisitionType.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    // item columns.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                    // Added only when the target is 28. From 25 to 28 this is where the column
                    // comes from.
                    if (newVersion == 28) {
                        updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");
                    }
                }
                // Ends cases 25 and 26.
                break;
            // The last migrated version; only the move to 28 has statements.
            case 27:
                // Any target other than 28, such as 29, runs nothing in this case.
                if (newVersion == 28) {
                    // purchaseRequisitionType, then the item columns.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");

                    // fileReferenceCode is added here and in cases 15 to 26, so only a database at
                    // version 14 to 27 receives it through onUpgrade.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");

                }
                // Leaves the switch.
                break;
        }
        // Runs after every path through the switch, including an oldVersion with no case and the
        // drop-and-create of cases 1 and 2. viewAsset therefore always ends with the columns and
        // FOREIGN KEY clauses of TableQuery.viewAssetTable.
        addForeignKeyInViewAssetTable(db);
    }



    /**
     * Column names for the hard copy tables built in creatingTable: hardCopyLists, hardCopyCustoms
     * and hardCopyContinuousScannedData. Interface fields are implicitly public static final, and
     * these are constants copied into the code that reads them.
     */
    public interface HARD_COPY_REQUEST{
        /**
         * Primary key of hardCopyLists and hardCopyContinuousScannedData, and AUTOINCREMENT key of
         * hardCopyCustoms. scanHardCopy spells it inline as a plain INTEGER.
         */
        String HARD_COPY_REQUEST_ID = "hardCopyRequestId";
        /**
         * VARCHAR in hardCopyLists and hardCopyContinuousScannedData.
         */
        String HARDCOPY_REQUEST_NUMBER = "hardCopyRequestNumber";
        String LOCATION_NAME = "locationName";
        String LOCATION_ID = "locationId";
        /**
         * Declared VARCHAR in hardCopyLists, although the name reads like an id.
         */
        String APP_USER_ID = "appUserId";
        String APP_USER_NAME = "appUserName";
        String TRANSACTION_APPROVAL_ID = "transactionApprovalId";
        String FINAL_APPROVAL_STATUS = "finalApprovalStatus";
        /**
         * INTEGER in hardCopyLists; asset has a createdBy column typed varchar.
         */
        String CREATED_BY = "createdBy";
        /**
         * Start and end dates are VARCHAR in hardCopyLists and compare as text.
         */
        String START_DATE = "startDate";
        String END_DATE = "endDate";
        /**
         * The last column of hardCopyLists, typed VARCHAR.
         */
        String COLUMN_CONTROL_ID = "columnControlId";
        String ROW_COLOR = "rowColor";
    }

    /**
     * Rebuilds viewAsset from TableQuery.viewAssetTable and keeps its rows. The rename frees the
     * name viewAsset so the create statement builds a fresh table under it. Each SQL statement goes
     * through updateTableQuery, so every step runs even if the one before it failed.
     */
    private void addForeignKeyInViewAssetTable(SQLiteDatabase db) {
        // SQLite's ALTER TABLE cannot add FOREIGN KEY clauses to an existing table, so the table
        // is renamed and built again. The final drop removes viewAsset_old, so the name is free at
        // the next upgrade.
        updateTableQuery(db, "ALTER TABLE viewAsset RENAME TO viewAsset_old");
        // The rename has just freed the name viewAsset, so "if not exists" finds no table and
        // builds one with the current columns and foreign keys.
        updateTableQuery(db,TableQuery.viewAssetTable);
        // Copy the data      from the old table into the updated table
        ArrayList<String> newColumns = getTableColumns(db, "viewAsset");
        // Filled with the names present in both tables, each wrapped in double quotes.
        ArrayList<String> sharedColumns = new ArrayList<>();
        // Walks the old table's columns in their stored order. The same list later serves both the
        // INSERT column list and the SELECT, so positions line up.
        for (String oldColumn : getTableColumns(db, "viewAsset_old")) {
            for (String newColumn : newColumns) {
                // SQLite column names ignore case, so "quantity" in the old table and "Quantity"
                // in the new one are the same column and match here.
                if (newColumn.equalsIgnoreCase(oldColumn)) {
                    // Uses the new table's spelling. Double quotes mark it as an identifier, so a
                    // name that is also an SQL keyword still parses.
                    sharedColumns.add("\"" + newColumn + "\"");
                    // Stops at the first match, so each old column adds at most one entry.
                    break;
                }
            }
        }
        // The list is empty only when one of the tables reported no columns, for example when the
        // rename failed and viewAsset_old does not exist. The copy is then skipped.
        if (!sharedColumns.isEmpty()) {
            // Joins with commas and no spaces, for example "assetId","assetCode".
            String columns = TextUtils.join(",", sharedColumns);
            // Copies every row, assetId included. Columns only in the new table start as NULL, and
            // columns only in the old one are dropped with it. assetId is the primary key in both,
            // so the copied rows do not conflict.
            updateTableQuery(db,"INSERT INTO viewAsset (" + columns + ") SELECT " + columns + " FROM viewAsset_old");
        }
        // Remove the old table
        updateTableQuery(db,"drop table if exists viewAsset_old");
    }


    /**
     * Reads the column names of a table in declared order. The result is empty for a table that
     * does not exist.
     */
    private ArrayList<String> getTableColumns(SQLiteDatabase db, String table) {
        ArrayList<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        // Closed before returning, so the list stays valid after the cursor is gone.
        cursor.close();
        return columns;
    }

    /**
     * Runs one statement and catches any Exception, so a duplicate column, a missing table or a
     * syntax error does not escape. onUpgrade, the viewAsset rebuild and creatingTable all depend
     * on this.
     */
    public static void updateTableQuery(SQLiteDatabase db, String query) {
        try {
            // Sends the text unchanged; execSQL runs a single statement and returns nothing.
            db.execSQL(query);
        } catch (Exception ex) {
            // The message is "Db upgrate exception" followed directly by the statement text, with
            // no space in between. The exception itself is not passed on.
            AppUtil.showSystemMessge("Db upgrate exception"+query);
        }
    }

    /**
     * Empties the database for the drop-and-create path of cases 1 and 2.
     */
    private void dropAllTables(SQLiteDatabase db){
        // getAllTables reads the whole name list and closes its cursor before the first DROP, so
        // dropping does not disturb the iteration.
        for(String table : getAllTables(db)){
            try{
                // The name is pasted unquoted after DROP TABLE IF EXISTS.
                db.execSQL(" DROP TABLE IF EXISTS "+table  );
            } catch(SQLException e){
                // Internal tables such as sqlite_sequence, which exists once any AUTOINCREMENT
                // table does, cannot be dropped. That SQLException is caught and printed, and the
                // loop goes on to the next table.
                e.printStackTrace();
            }
        }
    }



    /**
     * Lists every table name recorded in sqlite_master.
     */
    private ArrayList<String> getAllTables(SQLiteDatabase sqLiteDatabase) {
        ArrayList<String> tableList = new ArrayList<>();
        Cursor tables;
        // Filters on type 'table', so indexes, views and triggers are left out, but SQLite's own
        // tables are included.
        tables = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'  ", null);
        // moveToFirst returns false for an empty result, and the list then stays empty.
        if (tables.moveToFirst()) {
            // Reads one name per row until the cursor passes the last one.
            while(!tables.isAfterLast()) {
                tableList.add(tables.getString(tables.getColumnIndex("name")));
                tables.moveToNext();
            }
        }
        // Closed before returning, so callers receive a plain list.
        tables.close();
        return tableList;
    }

    /**
     * Runs when the configured version is lower than the one stored in the file.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base SQLiteOpenHelper implementation throws an SQLiteException, so opening the
        // database fails instead of continuing with a newer schema.
        super.onDowngrade(db, oldVersion, newVersion);

    }

    /**
     * Creates the tables shared by onCreate and onUpgrade, each with "if not exists", so running
     * it on a populated database creates only what is absent. A table added here reaches both new
     * and upgraded databases; a table declared only in onCreate reaches upgraded ones only through
     * the drop in cases 1 and 2.
     */
    private void creatingTable(SQLiteDatabase db) {
        // itemId is the primary key. A new item table gets the five columns that the item ALTERs
        // in cases 15 to 27 add to older ones.
        String itemTable = "create table if not exists item (itemId INTEGER primary key, " +
                "itemName VARCHAR, " +
                "status INTEGER, " +
                "dataMode INTEGER, " +
                COL_CATEGORY_ID+" INTEGER, " +
                "hSNCode VARCHAR, " +
                "partCode VARCHAR, " +
                "price REAL, " +
                "unitId INTEGER " +
                ")";

        // AUTOINCREMENT id, so scanned rows keep their insertion order by id. runningNo is VARCHAR
        // here.
        String scannedDataTable = "create table if not exists scannedData (" +
                "id INTEGER primary key AUTOINCREMENT, " +
                "scannedRawValue VARCHAR , " +
                "isSelected INTEGER , " +
                 COL_RUNNING_NO +" VARCHAR " +
                ")";

        // Keyed by nothing, with one row per category and field pair as written by the caller.
        // statusCustomTable has the same columns with statusId instead of categoryId.
        String categoryCustomTable = "create table if not exists categoryCustomTable (" +
                COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID +" INTEGER , " +
                "categoryId INTEGER , " +
                "keyName VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_ISREQUIRED +" INTEGER ," +
                COL_ASSET_SECTION_FIELDS_DATA_TYPE +" VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_PICKLIST +" VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_MODULENAME+" VARCHAR , " +
                COL_ASSET_SECTION_SORT_ORDER+" INTEGER , " +
                COL_ASSET_OWNER_SECTION_ID+" INTEGER ," +COL_ASSET_COLUMN_NAME+" VARCHAR ," +
                COL_ASSET_SECTION_FIELDS_WITHCATEGORY+" INTEGER ," +
                COL_ASSET_SECTION_FIELDS_WITHSTATUS+" INTEGER" +
                ")";

        // Same layout as categoryCustomTable, keyed by statusId.
        String statusCustomTable = "create table if not exists statusCustomTable (" +
                COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID +" INTEGER , " +
                "statusId INTEGER , " +
                "keyName VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_ISREQUIRED +" INTEGER ," +
                COL_ASSET_SECTION_FIELDS_DATA_TYPE +" VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_PICKLIST +" VARCHAR , " +
                COL_ASSET_CUSTOMFIELD_MODULENAME+" VARCHAR , " +
                COL_ASSET_SECTION_SORT_ORDER+" INTEGER , " +
                COL_ASSET_OWNER_SECTION_ID+" INTEGER ," +COL_ASSET_COLUMN_NAME+" VARCHAR ," +
                COL_ASSET_SECTION_FIELDS_WITHCATEGORY+" INTEGER ," +
                COL_ASSET_SECTION_FIELDS_WITHSTATUS+" INTEGER" +
                ")";

        // Holds audit custom values. Its sync column is "_isSync", taken from COL_IS_SYNC.
        String auditCustomFieldTable = "create table if not exists auditCustomField (" +
                COL_ASSET_CUSTOMFIELD_DATAMODE +" integer , " +
                COL_ASSET_CUSTOMFIELD_MODULEMETADATA +" varchar, " +
                COL_ASSET_CUSTOMFIELD_KEYNAME +" varchar, " +
                COL_ASSET_CUSTOMFIELD_KEYVALUE+" varchar, " +
                COL_ASSET_CUSTOMFIELD_ISREQUIRED+" integer, " +
                COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID +" integer, " +
                COL_ASSET_CUSTOMFIELD_FIELDTYPE+" varchar, " +
                COL_ASSET_CUSTOMFIELD_PICKLIST +" varchar, " +
                COL_ASSET_CUSTOMFIELD_MODULENAME +" varchar, " +
                COL_STATUS +" integer, " +
                "auditAssetDetailId integer ," +
                COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID +" INTEGER ," +
                COL_IS_SYNC +" integer, " +
                "auditId integer " +
                ")";


        //hardcopy section
        db.execSQL("create table if not exists hardCopySection ( " +
                "ownerSectionId INTEGER PRIMARY KEY, " +
                "sectionName VARCHAR(1000) , " +
                "sectionSortOrder INTEGER , " +
                "sectionViewCount INTEGER , " +
                "sectionEditCount INTEGER " +
                ")");


        //hardcopy sectionFields
        db.execSQL("create table if not exists hardCopySectionFields ( " +
                "ownerSectionId INTEGER , " +
                "columnControlId INTEGER PRIMARY KEY, " +
                "columnType INTEGER , " +
                "sectionFieldName VARCHAR(1000) , " +
                "sectionControlId VARCHAR(1000) , " +
                "dataType VARCHAR(1000) ,  " +
                "required INTEGER , " +
                "statusType INTEGER , " +
                "alignment VARCHAR(1000) , " +
                "controlInLine INTEGER , " +
                "sortOrder INTEGER , " +
                "toolTip VARCHAR(1000) , " +
                "menuId INTEGER , " +
                "modelName VARCHAR(1000) , " +
                "isView INTEGER , " +
                "isAddUpdate INTEGER , " +
                "fieldDataType VARCHAR(1000) ,  " +
                "moduleMetaDataId INTEGER, "+
                "fieldStatus INTEGER, "+
                "maxLength INTEGER, "+
                COL_ASSET_SECTION_FIELDS_WITHCATEGORY + " INTEGER,"+
                COL_ASSET_SECTION_FIELDS_WITHSTATUS + " INTEGER,"+
                "moduleId INTEGER,"+
                "isSelectedFields INTEGER "+
                ")");

        // No key, so a request type and tab pair can repeat.
        String purchaseRequestTypeTabMappingTable = "create table if not exists purchaseRequestTypeTabMapping (" +
                "requestTypeId INTEGER, " +
                "requestId INTEGER, " +
                COL_CATEGORY_ID + " INTEGER, " +
                "status INTEGER " +
                ")";

        // No key. Price is REAL, unlike the varchar prices of asset.
        String catalogTable = "create table if not exists catalog (" +
                "catalogId INTEGER, " +
                "type INTEGER, " +
                "brand VARCHAR, " +
                "model VARCHAR, " +
                "price REAL, " +
                "description VARCHAR, " +
                "imageUrl VARCHAR, " +
                COL_CATEGORY_ID + " INTEGER, " +
                COL_ASSET_NAME + " VARCHAR, " +
                "itemId INTEGER, " +
                COL_ASSET_CUSTOMFIELD_DATAMODE + " INTEGER, " +
                COL_STATUS + " INTEGER " +
                ")";

        // No key; the UNIT interface names the first two columns.
        String unitTable = "create table if not exists unit (" +
                "unitId INTEGER, " +
                "unitName VARCHAR, " +
                COL_STATUS + " INTEGER, " +
                COL_ASSET_CUSTOMFIELD_DATAMODE + " INTEGER " +
                ")";


        //Tables-----------------------------
        db.execSQL("create table if not exists priorityTicketTypeMapping (ticketPriorityTypeMappingId INTEGER primary key, priorityTypeId INTEGER , ticketTypeId INTEGER , priorityType VARCHAR , status INTEGER )");

        // Executed straight away; the composite strings built above run after these literal
        // statements.
        db.execSQL("create table if not exists activityTypeMappingList (ticketTypeActivityMappingId INTEGER primary key, activityTypeId INTEGER , ticketTypeId INTEGER , activityType VARCHAR ," +
                "status INTEGER )");

        // The strings above are built first and executed here in an order of their own. These
        // tables do not reference each other, so the order has no effect.
        db.execSQL(auditCustomFieldTable);

        // serviceTypeId is the primary key; ACTIVITY_TYPE names these columns.
        db.execSQL("create table if not exists activityType (serviceTypeId INTEGER primary key, serviceTypeName VARCHAR, status INTEGER, amountToBe INTEGER, dataMode INTEGER )");
        // showInBar and isToolBar are typed boolean, which gives them NUMERIC affinity in SQLite.
        db.execSQL("create table if not exists permission (appMenuId INTEGER primary key, parentMenuId INTEGER , parentMenuName VARCHAR , menuName VARCHAR , description VARCHAR , showInOrder INTEGER , showTarget INTEGER , visibleAtLeftPane INTEGER , showInBar boolean , isToolBar boolean )");

        // priorityId is the primary key; PRIORITY names the columns.
        db.execSQL("create table if not exists priority (priorityId INTEGER primary key , priorityType varchar, defaultDisplay INTEGER, status INTEGER, dataMode INTEGER)");
        // The user name column is spelled userNmae, matching REPORTEDUSERDATA.USERNAME.
        db.execSQL("create table if not exists reportedUser (userId INTEGER primary key , userNmae varchar, isReportedBy INTEGER , vendorId INTEGER ,userMobileNo varchar)");
        // groupID is the primary key; USERGROUP names the columns.
        db.execSQL("create table if not exists userGroup (groupID INTEGER primary key , groupName varchar , dataMode INTEGER , status INTEGER , userGroupType INTEGER )");
        // pKey is the primary key. One column is named USER in capitals, matching ASSIGNEE.USER.
        db.execSQL("create table if not exists assignee (pKey INTEGER primary key, userId INTEGER, groupID INTEGER , USER varchar , dataMode INTEGER , status INTEGER ,defaultAssignee INTEGER)");
        // Declares every ticketType column that the ALTERs add, so on a new table those ALTERs are
        // skipped as duplicates.
        db.execSQL("create table if not exists ticketType (ticketTypeId INTEGER primary key, ticketType varchar , status INTEGER , dataMode INTEGER , parentTicketTypeId INTEGER , level INTEGER , childCount INTEGER , otpRequire INTEGER , ticketReopenTime varchar)");

        // The mapping tables from here to userGroupTicketType have no keys, so repeated pairs are
        // kept.
        db.execSQL("create table if not exists priorityLocation (priorityTypeId INTEGER  , locationId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists priorityCategory (priorityTypeId INTEGER  , categoryId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupLocation (userGroupId INTEGER , locationId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupCategory (userGroupId INTEGER , categoryId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupRoleTicketType (userGroupId INTEGER  , roleId INTEGER , status INTEGER )");

        db.execSQL("create table if not exists userGroupTicketType (userGroupId INTEGER , ticketTypeId INTEGER , status INTEGER )");
        // inventoryLocationId is the primary key; INVENTORY_LOCATION names the columns.
        db.execSQL("create table if not exists inventoryLocation (inventoryLocationId INTEGER primary key, inventoryLocationName VARCHAR, status INTEGER, dataMode INTEGER )");

        // item is created here, so the item ALTERs in onUpgrade always find the table.
        db.execSQL(itemTable);
        // No key; inventoryLocationId is VARCHAR here.
        db.execSQL("create table if not exists itemValue (itemId INTEGER , inventoryLocationId VARCHAR, availableStock INTEGER )");

        // ticketMappingId is the primary key.
        db.execSQL("create table if not exists ticketTypeMapping (ticketMappingId INTEGER primary key, ticketTypeId INTEGER , categoryId INTEGER , status INTEGER )");
        db.execSQL(scannedDataTable);
        // appSettingId is the primary key; appSettingValue is INTEGER.
        db.execSQL("create table if not exists appSetting (appSettingId INTEGER primary key , appSettingCode VARCHAR , appSettingValue INTEGER , description VARCHAR )");
        // Executed after being built above; categoryCustomTable and statusCustomTable follow one
        // another.
        db.execSQL(categoryCustomTable);
        db.execSQL(statusCustomTable);

        // Holds per-category column values, all as varchar, with no key.
        db.execSQL("create table if not exists categoryCustomDataTable (" +
                "categoryId integer , " +
                "sortOrder varchar, " +
                "columnName varchar, " +
                "columnValue varchar, " +
                "columnNameDesc varchar, " +
                "dataType varchar " +")");
        // roleVendorId is the primary key.
        db.execSQL("create table if not exists roleVendor (roleVendorId INTEGER primary key, vendorId INTEGER , status INTEGER )");
        // No key, so one status can repeat for different roles.
        db.execSQL("create table if not exists roleStatus (statusId INTEGER, roleId INTEGER , statusName VARCHAR , statusTypeId INTEGER )");
        // statusMppingId is spelled that way, matching STATUS.STATUS_MPPING_ID.
        db.execSQL("create table if not exists roleStatusMapping (statusMppingId INTEGER , statusId INTEGER, statusName VARCHAR , statusTypeId INTEGER , nextStatusId INTEGER )");
        // model, brand and reason each use their id as primary key.
        db.execSQL("create table if not exists model (modelId INTEGER primary key , modelName VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists brand (brandId INTEGER primary key , brandName VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists reason (reasonId INTEGER primary key , reason VARCHAR , status INTEGER )");
        // vendorId is the primary key, so vendorListCustom holds one key and value pair per
        // vendor.
        db.execSQL("create table if not exists vendorListCustom (vendorId INTEGER primary key , keyName VARCHAR , keyValue INTEGER )");
        // Only an AUTOINCREMENT assetId is declared.
        db.execSQL("create table if not exists viewAssetCustomFieldVersion1 (assetId INTEGER PRIMARY KEY AUTOINCREMENT )");
        // AUTOINCREMENT vendorId and one varchar column;
        // TableQuery.TABLE_VENDOR_LIST_CUSTOM_VERSION1 holds the same statement.
        db.execSQL("create table if not exists vendorListCustomVersion1 (vendorId INTEGER PRIMARY KEY AUTOINCREMENT , retailerSifyId varchar(1000) )");
        // Same text as TableQuery.TABLE_HARD_COPY_REQUEST_CUSTOMS, built from HARD_COPY_REQUEST.
        db.execSQL("create table if not exists hardCopyCustoms (" +
                   HARD_COPY_REQUEST.HARD_COPY_REQUEST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT )");
        // hardCopyRequestId is the primary key, so there is one row per request.
        db.execSQL("create table if not exists hardCopyLists (" +
                HARD_COPY_REQUEST.HARD_COPY_REQUEST_ID + " INTEGER primary key , " +
                HARD_COPY_REQUEST.HARDCOPY_REQUEST_NUMBER + " VARCHAR , " +
                HARD_COPY_REQUEST.LOCATION_NAME + " VARCHAR , " +
                HARD_COPY_REQUEST.LOCATION_ID + " INTEGER , " +
                HARD_COPY_REQUEST.APP_USER_ID + " VARCHAR , " +
                HARD_COPY_REQUEST.APP_USER_NAME + " VARCHAR , " +
                HARD_COPY_REQUEST.TRANSACTION_APPROVAL_ID + " INTEGER , " +
                HARD_COPY_REQUEST.FINAL_APPROVAL_STATUS + " INTEGER , " +
                HARD_COPY_REQUEST.CREATED_BY + " INTEGER , " +
                HARD_COPY_REQUEST.START_DATE + " VARCHAR , " +
                HARD_COPY_REQUEST.END_DATE + " VARCHAR , " +
                HARD_COPY_REQUEST.COLUMN_CONTROL_ID + " VARCHAR )");


        // Two VARCHAR columns and no key.
        db.execSQL("create table if not exists organisationUrls (AuthenticationType VARCHAR , Url VARCHAR )");


        // Goes through updateTableQuery, so a failure here is only reported. onCreate later runs
        // the same statement with execSQL, which would throw.
        updateTableQuery(db,TableQuery.viewAssetTable);
        // Builds tempCategory from TableQuery.TEMP_CATEGORY, the same columns as category.
        updateTableQuery(db,TableQuery.TEMP_CATEGORY);
        // Written inline with the same columns as TableQuery.TEMP_LOCATION. The ALTERs in cases 11
        // to 25 add isInventory to older copies.
        updateTableQuery(db,"create table  if not exists tempLocation (locationId INTEGER PRIMARY KEY, parentLocation varchar(1000), " +
                "locationName varchar(1000), description varchar(1000), " +
                "parentLocationId INTEGER, childCount INTEGER, " +
                "dataMode INTEGER, level INTEGER, status INTEGER, " +
                "longitude varchar(1000), latitude varchar(1000), isInventory INTEGER )");


        // Builds scanHardCopy from TableQuery. A failure is reported, not thrown.
        updateTableQuery(db,TableQuery.HARD_COPY_SCAN_TABLE);
        // ticketMappingId is the primary key.
        db.execSQL("create table if not exists ticketTypeReasonMapping (ticketMappingId INTEGER primary key , ticketTypeId INTEGER , reasonId INTEGER , reason VARCHAR , status INTEGER )");
        // One row per hard copy request id.
        db.execSQL("create table if not exists hardCopyContinuousScannedData ("+HARD_COPY_REQUEST.HARD_COPY_REQUEST_ID+ " INTEGER primary key , "+HARD_COPY_REQUEST.HARDCOPY_REQUEST_NUMBER+" VARCHAR )");
        // No key, so location and role pairs can repeat.
        db.execSQL("create table if not exists roleLocation (locationId INTEGER , roleId INTEGER )");

        // The purchase request tables have no keys; PURCHASE_REQUEST names their columns.
        db.execSQL("create table if not exists purchaseRequestStatus (id INTEGER, statusName VARCHAR )");
        // allowItemStockZero is INTEGER and matches PURCHASE_REQUEST.REQUEST_ALLOW_ITEM.
        db.execSQL("create table if not exists purchaseRequestType (requestTypeId INTEGER, requestType VARCHAR, requestMode INTEGER, status INTEGER, dataMode INTEGER, allowItemStockZero INTEGER )");
        db.execSQL("create table if not exists purchaseRequestTypeTab (requestTypeId INTEGER, requestId INTEGER, status INTEGER, requestName VARCHAR )");
        // The last three strings built above run here, in this order.
        db.execSQL(purchaseRequestTypeTabMappingTable);
        db.execSQL(catalogTable);
        db.execSQL(unitTable);
    }

    /**
     * Interface fields are implicitly static final. Those that concatenate non-final COL_ fields
     * are not compile-time constants, so they are computed once, when TableQuery is first used,
     * from the COL_ values at that moment.
     */
    interface TableQuery {
        /**
         * Used by creatingTable, by onCreate and by the viewAsset rebuild. assetId is the primary
         * key, and locationId and categoryId refer to location and category. SQLite enforces those
         * references only when foreign key enforcement is on for the connection.
         */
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
         * Mixes CATEGORY constants with the upkeep COL_ fields and matches the category table's
         * eight columns.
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
         * Takes the coordinates from SCAN_ASSET, which holds "longitude" and "latitude". The
         * result matches the inline tempLocation statement in creatingTable.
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
         * Same text as the hardCopyCustoms statement in creatingTable.
         */
        String TABLE_HARD_COPY_REQUEST_CUSTOMS = "create table if not exists hardCopyCustoms (hardCopyRequestId INTEGER PRIMARY KEY AUTOINCREMENT )";

        /**
         * No key; the coordinates come from COL_LATITUDE and COL_LONGITUDE, so changing those
         * fields renames these columns.
         */
        String HARD_COPY_SCAN_TABLE = "create table if not exists scanHardCopy (hardCopyRequestId INTEGER , locationId INTEGER, "
                + AssetAppDb.COL_LATITUDE + "  varchar(1000), " + AssetAppDb.COL_LONGITUDE + " varchar(1000), "
                + AssetAppDb.COL_ASSET_SECTION_FIELDS_MENU_ID + " INTEGER, scanDateTime varchar(1000) )";

        /**
         * Same text as the vendorListCustomVersion1 statement in creatingTable.
         */
        String TABLE_VENDOR_LIST_CUSTOM_VERSION1 = "create table if not exists vendorListCustomVersion1 (vendorId INTEGER PRIMARY KEY AUTOINCREMENT , retailerSifyId varchar(1000) )";

        /**
         * Same text as the viewAssetCustomFieldVersion1 statement in creatingTable.
         */
        String TABLE_VIEW_ASSET_CUSTOM_FIELDS_VERSION1 = "create table if not exists viewAssetCustomFieldVersion1 (assetId INTEGER PRIMARY KEY AUTOINCREMENT )";
    }

    /**
     * Matches the allotUser columns from onCreate. COL_ALLOTED_USER_ID is the same text as the
     * private COL_ID_ALLOTED_TO.
     */
    public interface ALLOT_USER {
        String COL_ALLOTED_USER_ID="allotedUserId";
        String COL_ALLOTED_USER_NAME="allotedUserName";
        String COL_EMAIL="email";
        String COL_STATUS="status";
        String COL_ROLE_ID="roleId";
        String COL_USER_TYPE_ID="allotUserTypeId";
    }

    /**
     * reasonId, reason and status match the reason table. ticketTypeId and ticketMappingId match
     * ticketTypeReasonMapping.
     */
    public interface REASON {

        String REASON_ID = "reasonId";
        String REASON_NAME = "reason";
        String TICKET_TYPE_ID = "ticketTypeId";
        String TICKET_MAPPING_ID = "ticketMappingId";
        String COL_STATUS = "status";

    }

    /**
     * Names for location and tempLocation. The coordinates are not here; TEMP_LOCATION takes them
     * from SCAN_ASSET.
     */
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

    /**
     * Names for the vendor table. COL_VENDOR_STATUS is "status", while VENDOR_STATUS is the
     * separate vendorStatus column.
     */
    public interface VENDOR {
        String COL_VENDOR_ID = "vendorId";
        String COL_VENDOR_NAME = "vendorName";
        String COL_VENDOR_STATUS = "status";
        /**
         * isCustumer, spelled as in the vendor statement.
         */
        String COL_IS_CUSTOMER = "isCustumer";
        String COL_VENDOR_LOCATION_ID = "locationId";
        /**
         * roleVendorId is a column of roleVendor, not vendor.
         */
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

    /**
     * Matches the brand table in creatingTable.
     */
    public interface BRAND {
        String COL_BRAND_ID = "brandId";
        String COL_BRAND_NAME = "brandName";
        String COL_STATUS = "status";
    }

    /**
     * Matches the model table in creatingTable.
     */
    public interface MODEL {
        String COL_MODEL_ID = "modelId";
        String COL_MODEL_NAME = "modelName";
        String COL_STATUS = "status";
    }

    /**
     * Matches the priority table; priorityId is its key.
     */
    public interface PRIORITY {
        String PRIORITY_TYPE = "priorityType";
        String PRIORITY_ID = "priorityId";
        String STATUS = "status";
        String DATA_MODE = "dataMode";
        String DEFAULT_DISPLAY = "defaultDisplay";
    }

    /**
     * Shared by priorityLocation, priorityCategory, userGroupLocation, userGroupCategory and
     * userGroupTicketType, which draw on these names.
     */
    public interface PRIORITY_MAPPING_USER_GROUP_MAPPING {
        String CATEGORY_ID = "categoryId";
        String LOCATION_ID = "locationId";
        String USER_GROUP_ID = "userGroupId";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    /**
     * Names for userGroupRoleTicketType: userGroupId, roleId and status. TICKET_TYPE_ID belongs to
     * other mapping tables.
     */
    public interface PRIORITY_MAPPING_USER_GROUP_ROLE_MAPPING {
        String USER_GROUP_ID = "userGroupId";
        String ROLE_ID = "roleId";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    /**
     * Spans purchaseRequestStatus, purchaseRequestType and purchaseRequestTypeTab. STATUS_ID is
     * "id", the first column of purchaseRequestStatus.
     */
    public interface PURCHASE_REQUEST {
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

    /**
     * Names for catalog. ID is "catalogId", while its category, asset name and status columns come
     * from the COL_ fields.
     */
    public interface CATALOG {
        String ID = "catalogId";
        String TYPE = "type";
        String IMAGE_URL = "imageUrl";
        String DESCRIPTION = "description";
        String PRICE = "price";
        String BRAND = "brand";
        String MODEL = "model";
    }

    /**
     * Names for unit; ID is "unitId", also used by item.
     */
    public interface UNIT {
        String ID = "unitId";
        String NAME = "unitName";
    }

    /**
     * Names for permission; SHOW_IN_BAR and IS_TOOL_BAR are the boolean columns.
     */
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

    /**
     * Names for activityType. DATE_MODE holds "dataMode".
     */
    public interface ACTIVITY_TYPE {

        String SERVICE_TYPE_ID = "serviceTypeId";
        String SERVICE_TYPE_NAME = "serviceTypeName";
        String STATUS = "status";
        String AMOUNT_TO_BE = "amountToBe";
        String DATE_MODE = "dataMode";
    }

    /**
     * Names for reportedUser; USERNAME keeps the table's userNmae spelling.
     */
    public interface REPORTEDUSERDATA {
        String USERID = "userId";
        String USERNAME = "userNmae";
        String MOBILE_NUMBER = "userMobileNo";
        String VENDOR_ID = "vendorId";
        String IS_REPORTED_BY = "isReportedBy";
    }

    /**
     * Names for userGroup; GROUPID is "groupID", which assignee also uses.
     */
    public interface USERGROUP {
        String GROUPID = "groupID";
        String GROUP_NAME = "groupName";
        String USER_GROUP_TYPE = "userGroupType";
        String STATUS = "status";
        String DATA_MODE = "dataMode";
    }

    /**
     * Names for assignee; PKEY is its primary key column.
     */
    public interface ASSIGNEE {
        String PKEY = "pKey";
        String USER = "USER";
        String USERID = "userId";
        String GROUPID = "groupID";
        String DEFAULT_ASSIGNEE = "defaultAssignee";
        String DATA_MODE = "dataMode";
    }

    /**
     * Names for the audit tables: auditDetailsById, auditDetailsByAuditId and the three audit list
     * tables. STATUS is "Status" and COL_AUDIT_STATUS is "status"; in SQL both reach the same
     * column, because names ignore case.
     */
    public interface AUDIT {
        String TOTAL = "total";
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

    /**
     * Names for the transfer table; the asset and location names repeat the COL_ fields' text.
     */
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

    /**
     * Names for categoryCustomDataTable, matching its inline column list.
     */
    public interface CATEGORYCUSTOMDATA {
        String COL_CATEGORY_ID = "categoryId";
        String COL_COLUMN_NAME = "columnName";
        String COL_COLUMN_NAME_DESC = "columnNameDesc";
        String COL_DATA_TYPE = "dataType";
        String COL_COLUMN_VALUE = "columnValue";
        String COL_SORT_ORDER = "sortOrder";
    }

    /**
     * Plain constants used in TEMP_CATEGORY together with the upkeep COL_ fields.
     */
    public interface CATEGORY {
        String COL_CATEGORY_ID = "categoryId";
        String COL_CATEGORY_NAME = "categoryName";
        String COL_PARENT_CATEGORY_ID = "parentCategoryId";
        String COL_STATUS = "status";
    }

    /**
     * Spans status, roleStatus and roleStatusMapping. COL_STATUS_DEFAULT_DISPLAY is
     * "defaultSelected".
     */
    public interface STATUS {
        String COL_STATUS_ID = "statusId";
        String COL_STATUS_STATUS_TYPE_ID = "statusTypeId";
        String COL_STATUS_STATUS = "status";
        String COL_STATUS_NAME = "statusName";
        String COL_STATUS_NEXT_STATUS_ID = "nextStatusId";
        String STATUS_MPPING_ID = "statusMppingId";
        String COL_STATUS_DEFAULT_DISPLAY = "defaultSelected";
        /**
         * Holds "roleVendorId", the key name of roleVendor.
         */
        String COL_ROLE_STATUS_ID = "roleVendorId";
        String COL_ROLE_ID = "roleId";
    }

    /**
     * Names for deleteTracking. COL_MESSAGE is "Message", capitalised as in the table.
     */
    public interface COL_DELETE_TRACKING_DATA {
        String COL_TRACKING_DATA = "trackingData";
        String COL_MESSAGE = "Message";
        String COL_MAX_RESPONSE_ID = "maxResponseId";
        String COL_REFRENCE_TYPE_ID = "referenceTypeId";
        String COL_REFRENSE_TYPE = "referenceType";
    }

    /**
     * Names for errorLog, whose id is AUTOINCREMENT.
     */
    public interface COL_ERROR_LOG {
        String COL_ERROR_MSG = "errorMsg";
        String COL_TASK_CODE = "taskCode";
        String COL_ID = "id";
    }

    /**
     * Names for departmentWiseUser.
     */
    public interface DEPARTMENT_WISE_USER {
        String USER_ID = "departmentUserId";
        String DEPARTMENT_ID = "departmentId";
    }

    /**
     * Names for locationWiseUser; COL_USER_TYPE_ID and COL_USER_ID match its first two columns.
     */
    public interface LOCATION_WISE_USER {
        String COL_UNIQUE_ID = "uniqueId";
        String COL_LOCATION_ID = "locationId";
        String COL_USER_TYPE_ID = "locationUserTypeId";
        String COL_USER_ID = "locationUserId";
    }

    /**
     * Names for failedTransaction; COL_TRANSACTION_TYPE_ID is its primary key.
     */
    public interface TRANSACTION_COL {
        String COL__TRANSACTION_DB_NAME="transactionDbName";
        String COL_TRANSACTION_TYPE_ID = "transactionTypeId";
        String COL_TRANSACTION_TYPE = "transactionType";

    }
    /**
     * Names for scanAsset. COL_LONGITUDE and COL_LATITUDE are also used by TEMP_LOCATION.
     */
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

    /**
     * Names for assetSection and hardCopySection, which share their columns.
     */
    public interface ASSET_SECTION {
        String COL_ASSET_OWNER_SECTION_ID = "ownerSectionId";
        String COL_ASSET_SECTION_EDIT_COUNT = "sectionEditCount";
        String COL_ASSET_SECTION_NAME = "sectionName";
        String COL_ASSET_SECTION_SORT_ORDER = "sectionSortOrder";
        String COL_ASSET_SECTION_VIEW_COUNT = "sectionViewCount";
    }

    /**
     * Names for assetSectionFields and hardCopySectionFields. IS_SELECTED_FIELDS exists only in
     * hardCopySectionFields.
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

    /**
     * Names for viewAssetCustomField, where rows are tied to an asset by assetId.
     */
    public interface CUSTOM_ASSET_VIEW {

        String COL_CUSTOM_FIELD_ASSET_ID = "assetId";
        String COL_KEY_NAME = "keyName";
        String COL_KEY_VALUE = "keyValue";
        String COL_MODULE_META_DATA_ID = "moduleMetaDataId";
        String COL_MODULE_META_DATA_VALUE_ID = "moduleMetaDataValueId";
        String DATA_MODE = "dataMode";
    }

    /**
     * Names for customMapping; COLUMN_CONTROL_ID is varchar there.
     */
    public interface CUSTOM_MAPPING {

        String COLUMN_CONTROL_ID = "columnControlId";
        String DISPLAY_MODE = "displayMode";
        String MODULE_META_DATA_ID = "moduleMetaDataId";
        String MODULE_META_DATA_PICK_LIST_ID = "moduleMetaDataPicklistId";
    }

    /**
     * Names for inventoryLocation.
     */
    public interface INVENTORY_LOCATION {

        String DATA_MODE = "dataMode";
        String INVENTORY_LOCATION_ID = "inventoryLocationId";
        String INVENTORY_LOCATION_NAME = "inventoryLocationName";
        String STATUS = "status";
    }

    /**
     * Names for item, whose categoryId comes from COL_CATEGORY_ID.
     */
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

    /**
     * Names for itemValue, whose rows pair an item with an inventory location and a stock count.
     */
    public interface ITEM_VALUE {

        String AVAILBLE_STOCK = "availableStock";
        String INVENTORY_LOCATION_ID = "inventoryLocationId";
        String ITEM_ID = "itemId";
    }

    /**
     * Table names as they appear in the create statements. TABLE_TRANSACTION is
     * "failedTransaction" and TABLE_ERROR_MASSAGE is "errorMassage".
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
        /**
         * auditDetailsByAuditId, whose rows are keyed by id.
         */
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

        /**
         * The table behind TABLE_TRANSACTION is failedTransaction.
         */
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
        /**
         * viewAsset, the table that onUpgrade rebuilds after every upgrade.
         */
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
        String ITEM = "item";
        String ITEM_VALUE = "itemValue";
        String ROLE_LOCATION = "roleLocation";
        String ROLE_VENDOR = "roleVendor";

        String PURCHASE_REQUEST_TYPE_TAB = "purchaseRequestTypeTab";
        String PURCHASE_REQUEST_TYPE_TAB_MAPPING = "purchaseRequestTypeTabMapping";

    }

    /**
     * Names for priorityTicketTypeMapping; TICKET_PRIORITY_TYPE_MAPPING_ID is its key.
     */
    public interface PRIORITY_TICKET_TYPE_MAPPING {

        String PRIORITY_TYPE = "priorityType";
        String PRIORITY_TYPE_ID = "priorityTypeId";
        String STATUS = "status";
        String TICKET_PRIORITY_TYPE_MAPPING_ID = "ticketPriorityTypeMappingId";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    /**
     * Names for roleLocation.
     */
    public interface ROLE_LOCATION {

        String LOCATION_ID = "locationId";
        String ROLE_ID = "roleId";
    }

    /**
     * Names for vendorListCustom and vendorListCustomVersion1; VENDOR_ID is the key in both.
     */
    public interface VENDOR_LIST_CUSTOM {

        String KEY_NAME = "keyName";
        String KEY_VALUE = "keyValue";
        String RETAILER_SIFY_ID = "retailerSifyId";
        String VENDOR_ID = "vendorId";
    }

    /**
     * Names for ticketType and ticketTypeMapping. TICKET_CATEGORY_ID is "categoryId" in
     * ticketTypeMapping.
     */
    public interface TICKET_TYPE {
        String DATA_MODE = "dataMode";
        String LEVEL = "level";
        String OTP_REQUIRE = "otpRequire";
        String STATUS = "status";
        String TICKET_TYPE = "ticketType";
        String TICKET_TYPE_ID = "ticketTypeId";
        String PARENT_TICKET_TYPE_ID = "parentTicketTypeId";
        String TICKET_CATEGORY_ID = "categoryId";
        String TICKET_TYPE_MAPPING_ID = "ticketMappingId";
        String CHILD_COUNT = "childCount";
        String TICKET_REOPEN_TIME = "ticketReopenTime";
    }

    /**
     * Names for activityTypeMappingList.
     */
    public interface ACTIVITY_TYPE_MAPPING_LIST {

        String ACTIVITY_TYPE = "activityType";
        String ACTIVITY_TYPE_ID = "activityTypeId";
        String STATUS = "status";
        String TICKET_TYPE_ACTIVIT_YMAPPING_ID = "ticketTypeActivityMappingId";
        String TICKET_TYPE_ID = "ticketTypeId";
    }

    /**
     * Names for errorMassage.
     */
    public interface ERROR {
        String COL_MASSAGE_ID = "messageId";
        String COL_MASSAGE_TEXT = "messageText";
    }

    /**
     * Spans assetCustomField (appId, keyName, keyValue, isMainCustom, keyType) and the error and
     * creation columns of asset.
     */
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

    /**
     * Names for searchType; COL_SEARCH_VALUE is "searchValues".
     */
    public interface SEARCH_TYPE {
        String COL_SEARCH_ID = "searchId";
        String COL_SEARCH_TEXT = "searchText";
        String COL_SEARCH_TYPE = "searchType";
        String COL_SEARCH_VALUE = "searchValues";
        String COL_SEARCH_TYPE_VALUE = "searchTypeValue";
    }

    /**
     * Names for department.
     */
    public interface DEPARTMENT {
        String COL_DEPARTMENT_ID = "departmentId";
        String COL_DEPARTMENT_NAME = "departmentName";
        String COL_DDEPATMENT_STATUS = "status";
    }

    /**
     * Names for condition.
     */
    public interface CONDITION {
        String COL_CONDITION_ID = "conditionId";
        String COL_CONDITION_NAME = "conditionName";
        String COL_CONDITION_STATUS = "status";
    }

    /**
     * Names for appSetting.
     */
    public interface APP_SETTING {
        String APP_SETTING_CODE = "appSettingCode";
        String APP_SETTING_ID = "appSettingId";
        String APP_SETTING_VALUE = "appSettingValue";
        String DESCRIPTION = "description";

    }

    /**
     * Names for organisationUrls, capitalised as in its create statement.
     */
    public interface ORGANISATION_URLS {
        String AUTHENTICATION_TYPE = "AuthenticationType";
        String URLS = "Url";
    }
}
