package com.zalvorix.database;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.zalvorix.utils.AppUtil;

import java.util.ArrayList;

/**
 * Holds the table and column names shared by the schema below. Tables are created with "if not
 * exists", so changing a name here affects only newly created databases. Existing installs keep
 * the old column name.
 */
public class AssetAppDb  extends SQLiteOpenHelper {


    public static String COL_ASSET_NAME="assetName";
    public static String COL_STATUS="status";
    public static String COL_ASSET_SECTION_SORT_ORDER = "sectionSortOrder";
    public static String COL_ASSET_OWNER_SECTION_ID = "ownerSectionId";
    public static String COL_ASSET_COLUMN_NAME = "columnName";
    public static String COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID = "columnControlId";
    public static String COL_ASSET_SECTION_FIELDS_WITHCATEGORY = "withCategory";
    public static String COL_ASSET_SECTION_FIELDS_WITHSTATUS = "withStatus";
    public static String COL_CATEGORY_ID = "categoryId";
    public static String COL_ASSET_CUSTOMFIELD_DATAMODE="dataMode";
    public static String COL_ASSET_CUSTOMFIELD_MODULEMETADATA = "moduleMetaData";
    public static String COL_ASSET_CUSTOMFIELD_KEYNAME = "keyName";
    public static String COL_ASSET_CUSTOMFIELD_KEYVALUE = "keyValue";
    public static String COL_ASSET_CUSTOMFIELD_ISREQUIRED = "isRequired";
    public static String COL_ASSET_CUSTOMFIELD_FIELDTYPE = "fieldType";
    public static String COL_ASSET_CUSTOMFIELD_MODULENAME = "moduleName";
    public static String COL_ASSET_CUSTOMFIELD_MODULE_META_DATA_ID = "moduleMetaDataId";
    public static String COL_ASSET_CUSTOMFIELD_PICKLIST = "pickList";
    public static String COL_RUNNING_NO = "runningNo";
    public static String COL_ASSET_SECTION_FIELDS_DATA_TYPE= "dataType";
    /**
     * Begins with an underscore, and that is the exact column name written into auditCustomField.
     */
    public static String COL_IS_SYNC= "_isSync";



    /**
     * Column names for the hard copy request tables. Interface fields are implicitly public static
     * final.
     */
    public interface HARD_COPY_REQUEST{
        String HARD_COPY_REQUEST_ID = "hardCopyRequestId";
        String HARDCOPY_REQUEST_NUMBER = "hardCopyRequestNumber";
        String LOCATION_NAME = "locationName";
        String LOCATION_ID = "locationId";
        String APP_USER_ID = "appUserId";
        String APP_USER_NAME = "appUserName";
        String TRANSACTION_APPROVAL_ID = "transactionApprovalId";
        String FINAL_APPROVAL_STATUS = "finalApprovalStatus";
        String CREATED_BY = "createdBy";
        String START_DATE = "startDate";
        String END_DATE = "endDate";
        /**
         * Same string as COL_ASSET_SECTION_FIELDS_COLUMN_CONTROL_ID, but hardCopyLists declares it
         * VARCHAR while the section field tables use INTEGER.
         */
        String COLUMN_CONTROL_ID = "columnControlId";
        String ROW_COLOR = "rowColor";
    }

    /**
     * Rebuilds viewAsset from TableQuery.viewAssetTable and keeps its rows. The rename frees the
     * name viewAsset so the create statement builds a fresh table under it. Each step goes through
     * updateTableQuery, so every step runs even if the one before it failed.
     */
    private void addForeignKeyInViewAssetTable(SQLiteDatabase db) {
        updateTableQuery(db, "ALTER TABLE viewAsset RENAME TO viewAsset_old");
        updateTableQuery(db,TableQuery.viewAssetTable);
        // Copy the data      from the old table into the updated table
        updateTableQuery(db,"INSERT INTO viewAsset SELECT * FROM viewAsset_old");
        // Remove the old table
        updateTableQuery(db,"drop table if exists viewAsset_old");
    }


    /**
     * Runs one statement and never throws. Any exception is reported through
     * AppUtil.showSystemMessge with the failing query appended, and the caller carries on with its
     * next statement.
     */
    public static void updateTableQuery(SQLiteDatabase db, String query) {
        try {
            db.execSQL(query);
        } catch (Exception ex) {
            AppUtil.showSystemMessge("Db upgrate exception"+query);
        }
    }

    /**
     * Drops every table listed in sqlite_master. The full list is read and its cursor closed
     * before the first drop, so the loop never iterates a cursor over a schema it is changing.
     */
    private void dropAllTables(SQLiteDatabase db){
        for(String table : getAllTables(db)){
            // Caught per table so one failure doesn't stop the rest. SQLite refuses to drop
            // internal tables such as sqlite_sequence, which exists once any AUTOINCREMENT table
            // has been created.
            try{
                db.execSQL(" DROP TABLE IF EXISTS "+table  );
            } catch(SQLException e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Returns the names of all tables, including SQLite and Android internal ones. Returns an
     * empty list when the schema has none.
     */
    private ArrayList<String> getAllTables(SQLiteDatabase sqLiteDatabase) {
        ArrayList<String> tableList = new ArrayList<>();
        Cursor tables;
        tables = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'  ", null);
        if (tables.moveToFirst()) {
            while(!tables.isAfterLast()) {
                tableList.add(tables.getString(tables.getColumnIndex("name")));
                tables.moveToNext();
            }
        }
        tables.close();
        return tableList;
    }

    /**
     * The default SQLiteOpenHelper.onDowngrade throws, so opening this database with a lower
     * version than the stored one fails.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);

    }

    /**
     * Creates the whole schema. "if not exists" lets this run on an existing database without
     * failing on tables already present, but it never adds or changes columns on them. A failure
     * in a direct db.execSQL call propagates and skips every later table. Only the statements
     * routed through updateTableQuery are allowed to fail quietly.
     */
    private void creatingTable(SQLiteDatabase db) {
        // INTEGER primary key makes itemId the rowid, so inserting a null itemId gets a new id
        // assigned.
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

        // AUTOINCREMENT keeps ids from being reused after rows are deleted. It also creates
        // sqlite_sequence.
        String scannedDataTable = "create table if not exists scannedData (" +
                "id INTEGER primary key AUTOINCREMENT, " +
                "scannedRawValue VARCHAR , " +
                "isSelected INTEGER , " +
                 COL_RUNNING_NO +" VARCHAR " +
                ")";

        // Mirrors statusCustomTable column for column except categoryId, where the other has
        // statusId. Keep the two in step.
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

        // Same layout as categoryCustomTable, keyed by statusId instead of categoryId.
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

        // Columns are declared lowercase integer/varchar here. SQLite type names are
        // case-insensitive, so the affinity matches the uppercase tables.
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

        String purchaseRequestTypeTabMappingTable = "create table if not exists purchaseRequestTypeTabMapping (" +
                "requestTypeId INTEGER, " +
                "requestId INTEGER, " +
                COL_CATEGORY_ID + " INTEGER, " +
                "status INTEGER " +
                ")";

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

        String unitTable = "create table if not exists unit (" +
                "unitId INTEGER, " +
                "unitName VARCHAR, " +
                COL_STATUS + " INTEGER, " +
                COL_ASSET_CUSTOMFIELD_DATAMODE + " INTEGER " +
                ")";


        //Tables-----------------------------
        db.execSQL("create table if not exists priorityTicketTypeMapping (ticketPriorityTypeMappingId INTEGER primary key, priorityTypeId INTEGER , ticketTypeId INTEGER , priorityType VARCHAR , status INTEGER )");

        db.execSQL("create table if not exists activityTypeMappingList (ticketTypeActivityMappingId INTEGER primary key, activityTypeId INTEGER , ticketTypeId INTEGER , activityType VARCHAR ," +
                "status INTEGER )");

        db.execSQL(auditCustomFieldTable);

        db.execSQL("create table if not exists activityType (serviceTypeId INTEGER primary key, serviceTypeName VARCHAR, status INTEGER, amountToBe INTEGER, dataMode INTEGER )");
        // SQLite has no boolean storage class. showInBar and isToolBar get numeric affinity, so
        // true and false are stored as 1 and 0.
        db.execSQL("create table if not exists permission (appMenuId INTEGER primary key, parentMenuId INTEGER , parentMenuName VARCHAR , menuName VARCHAR , description VARCHAR , showInOrder INTEGER , showTarget INTEGER , visibleAtLeftPane INTEGER , showInBar boolean , isToolBar boolean )");

        db.execSQL("create table if not exists priority (priorityId INTEGER primary key , priorityType varchar, defaultDisplay INTEGER, status INTEGER, dataMode INTEGER)");
        db.execSQL("create table if not exists reportedUser (userId INTEGER primary key , userNmae varchar, isReportedBy INTEGER , vendorId INTEGER ,userMobileNo varchar)");
        db.execSQL("create table if not exists userGroup (groupID INTEGER primary key , groupName varchar , dataMode INTEGER , status INTEGER , userGroupType INTEGER )");
        db.execSQL("create table if not exists assignee (pKey INTEGER primary key, userId INTEGER, groupID INTEGER , USER varchar , dataMode INTEGER , status INTEGER ,defaultAssignee INTEGER)");
        db.execSQL("create table if not exists ticketType (ticketTypeId INTEGER primary key, ticketType varchar , status INTEGER , dataMode INTEGER , parentTicketTypeId INTEGER , level INTEGER , childCount INTEGER , otpRequire INTEGER , ticketReopenTime varchar)");

        db.execSQL("create table if not exists priorityLocation (priorityTypeId INTEGER  , locationId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists priorityCategory (priorityTypeId INTEGER  , categoryId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupLocation (userGroupId INTEGER , locationId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupCategory (userGroupId INTEGER , categoryId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists userGroupRoleTicketType (userGroupId INTEGER  , roleId INTEGER , status INTEGER )");

        db.execSQL("create table if not exists userGroupTicketType (userGroupId INTEGER , ticketTypeId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists inventoryLocation (inventoryLocationId INTEGER primary key, inventoryLocationName VARCHAR, status INTEGER, dataMode INTEGER )");

        db.execSQL(itemTable);
        db.execSQL("create table if not exists itemValue (itemId INTEGER , inventoryLocationId VARCHAR, availableStock INTEGER )");

        db.execSQL("create table if not exists ticketTypeMapping (ticketMappingId INTEGER primary key, ticketTypeId INTEGER , categoryId INTEGER , status INTEGER )");
        db.execSQL(scannedDataTable);
        db.execSQL("create table if not exists appSetting (appSettingId INTEGER primary key , appSettingCode VARCHAR , appSettingValue INTEGER , description VARCHAR )");
        db.execSQL(categoryCustomTable);
        db.execSQL(statusCustomTable);

        db.execSQL("create table if not exists categoryCustomDataTable (" +
                "categoryId integer , " +
                "sortOrder varchar, " +
                "columnName varchar, " +
                "columnValue varchar, " +
                "columnNameDesc varchar, " +
                "dataType varchar " +")");
        db.execSQL("create table if not exists roleVendor (roleVendorId INTEGER primary key, vendorId INTEGER , status INTEGER )");
        db.execSQL("create table if not exists roleStatus (statusId INTEGER, roleId INTEGER , statusName VARCHAR , statusTypeId INTEGER )");
        db.execSQL("create table if not exists roleStatusMapping (statusMppingId INTEGER , statusId INTEGER, statusName VARCHAR , statusTypeId INTEGER , nextStatusId INTEGER )");
        db.execSQL("create table if not exists model (modelId INTEGER primary key , modelName VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists brand (brandId INTEGER primary key , brandName VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists reason (reasonId INTEGER primary key , reason VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists vendorListCustom (vendorId INTEGER primary key , keyName VARCHAR , keyValue INTEGER )");
        db.execSQL("create table if not exists viewAssetCustomFieldVersion1 (assetId INTEGER PRIMARY KEY AUTOINCREMENT )");
        db.execSQL("create table if not exists vendorListCustomVersion1 (vendorId INTEGER PRIMARY KEY AUTOINCREMENT , retailerSifyId varchar(1000) )");
        // Only the key column is declared. With AUTOINCREMENT, requestIds handed out here are
        // never reused.
        db.execSQL("create table if not exists hardCopyCustoms (" +
                   HARD_COPY_REQUEST.HARD_COPY_REQUEST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT )");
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


        // No primary key, so the same AuthenticationType can be inserted more than once.
        db.execSQL("create table if not exists organisationUrls (AuthenticationType VARCHAR , Url VARCHAR )");


        // These statements go through updateTableQuery, so a failure here is reported but does not
        // stop the remaining tables from being created.
        updateTableQuery(db,TableQuery.viewAssetTable);
        updateTableQuery(db,TableQuery.TEMP_CATEGORY);
        updateTableQuery(db,"create table  if not exists tempLocation (locationId INTEGER PRIMARY KEY, parentLocation varchar(1000), " +
                "locationName varchar(1000), description varchar(1000), " +
                "parentLocationId INTEGER, childCount INTEGER, " +
                "dataMode INTEGER, level INTEGER, status INTEGER, " +
                "longitude varchar(1000), latitude varchar(1000), isInventory INTEGER )");


        // Same quiet-failure handling as above. The tables created after this line still run as
        // direct db.execSQL calls.
        updateTableQuery(db,TableQuery.HARD_COPY_SCAN_TABLE);
        db.execSQL("create table if not exists ticketTypeReasonMapping (ticketMappingId INTEGER primary key , ticketTypeId INTEGER , reasonId INTEGER , reason VARCHAR , status INTEGER )");
        db.execSQL("create table if not exists hardCopyContinuousScannedData ("+HARD_COPY_REQUEST.HARD_COPY_REQUEST_ID+ " INTEGER primary key , "+HARD_COPY_REQUEST.HARDCOPY_REQUEST_NUMBER+" VARCHAR )");
        db.execSQL("create table if not exists roleLocation (locationId INTEGER , roleId INTEGER )");

        db.execSQL("create table if not exists purchaseRequestType (requestTypeId INTEGER, requestType VARCHAR, requestMode INTEGER, status INTEGER, dataMode INTEGER, allowItemStockZero INTEGER )");
        db.execSQL("create table if not exists purchaseRequestTypeTab (requestTypeId INTEGER, requestId INTEGER, status INTEGER, requestName VARCHAR )");
        db.execSQL(purchaseRequestTypeTabMappingTable);
        db.execSQL(catalogTable);
        db.execSQL(unitTable);
    }
}
