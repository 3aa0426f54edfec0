package com.zalvorix.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.zalvorix.utils.AppUtil;

/**
 * Upgrade side of the app's SQLite schema. onUpgrade moves an existing database from oldVersion to
 * newVersion using ALTER TABLE ADD COLUMN statements chosen by a switch on oldVersion. The column
 * names come from the constants below or are spelled inline.
 */
public class AssetAppDb extends SQLiteOpenHelper {

    /**
     * Only the asset table's latitude column is built from this constant. scanAsset, viewAsset and
     * location spell "latitude" inline, so changing this value would rename the column on asset
     * alone.
     */
    public static String COL_LATITUDE = "latitude";
    /**
     * Same rule as COL_LATITUDE: only asset's longitude column uses this constant, and scanAsset,
     * viewAsset and location spell "longitude" inline.
     */
    public static String COL_LONGITUDE = "longitude";

    /**
     * These constants are concatenated into ALTER TABLE text without quoting, so each value must
     * stay a bare SQL identifier. This one is also added to viewAsset as INTEGER; asset gets it as
     * "integer", which SQLite reads as the same type.
     */
    public static String COL_IS_ASSET_UPDATE = "isUpdateTransfer"; // in asset table
    public static String COL_SCAN_BY = "scanBy"; // in view asset table
    public static String COL_SCAN_DATE = "scanDate"; // in view asset table
    public static String COL_IS_ASSET_DISCARD = "isAssetDiscard"; // in view asset table
    public static String COL_ASSET_IS_ITEM_CONSUME = "isItemConsume"; // in view asset table
    public static String COL_ASSET_ID = "assetId"; // in asset table
    /**
     * onUpgrade adds this column to asset, assetCustomField and attachment, each as INTEGER.
     */
    public static String COL_ADD_ASSET_STATUS = "addAssetStatus"; // in asset table
    /**
     * onUpgrade adds this column to attachment as varchar.
     */
    public static String COL_ASSET_IMAGE_URL = "assetImageUrl"; // in attachment table
    /**
     * Only viewAsset uses this constant. vendor's locationCode column is spelled inline, so
     * renaming here leaves vendor's column name unchanged.
     */
    public static String COL_LOCATION_CODE = "locationCode"; // in viewAsset table
    public static String COL_REMARKS = "remarks"; // in asset table
    public static String COL_ASSET_COLUMN_NAME = "columnName"; // in categoryCustomTable table
    /**
     * Besides assetSectionFields, onUpgrade also adds this column to categoryCustomTable and
     * statusCustomTable.
     */
    public static String COL_ASSET_SECTION_FIELDS_WITHCATEGORY = "withCategory"; // in assetSectionField table
    /**
     * Besides assetSectionFields, onUpgrade also adds this column to hardCopySectionFields,
     * categoryCustomTable and statusCustomTable.
     */
    public static String COL_ASSET_SECTION_FIELDS_WITHSTATUS = "withStatus"; // in assetSectionField table
    public static String COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID = "sectionControlId"; // in viewAssetCustomFieldCreate table
    public static String COL_IS_SHOWN_ON_TRANSFER = "isShownOnTransfer"; // in viewAssetCustomFieldCreate table
    /**
     * Added to asset only by cases 3, 4 and 6 of onUpgrade.
     */
    public static String COL_CATEGORY = "category"; // in Asset table
    /**
     * Added to category, together with COL_SCRAP_VALUE and COL_DEPRICIATION_PCT, only by cases 4,
     * 5 and 6 of onUpgrade.
     */
    public static String COL_END_OF_LIFE = "endOfLife"; // in Category table
    public static String COL_SCRAP_VALUE = "scrapValue"; // in Category table
    public static String COL_DEPRICIATION_PCT = "depreciationPct"; // in Category table
    public static String COL_ASSET_LOCATION = "assetLocation"; // in viewAsset table
    /**
     * Added to viewAssetImage only by cases 3, 4 and 5 of onUpgrade.
     */
    public static String COL_ASSET_IMAGE_BASE_64 = "assetImageBase64"; // in viewAssetImage table
    /**
     * Added to category by cases 3 through 8 of onUpgrade.
     */
    public static String COL_ALLOTED_UPTO = "allotedUpTo"; // in Category table
    /**
     * Added to viewAssetCustomFieldCreate as INTEGER by every case from 15 to 27. oldVersion 14
     * reaches it through the fall-through into case 15.
     */
    public static String COL_ASSET_CUSTOMFIELD_PR = "purchaseRequisitionType" ; // in viewAssetCustomFieldCreate table
    /**
     * Added only in case 27 when newVersion is 28.
     */
    public static String COL_FILE_REFERENCE_CODE = "fileReferenceCode"; // in viewAssetCustomFieldCreate table
    /**
     * Added to item as INTEGER by the same cases as COL_ASSET_CUSTOMFIELD_PR, next to hSNCode,
     * partCode, price and unitId.
     */
    public static String COL_CATEGORY_ID = "categoryId"; // in Item table

    /**
     * SQLiteOpenHelper calls this inside one transaction and stores newVersion only if the method
     * returns normally. If any statement throws out of here, the whole upgrade rolls back and the
     * next open retries from the same oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs before the switch on every path. That includes oldVersion values with no case
        // label, and the version 1 and 2 path that later calls dropAllTables and onCreate.
        creatingTable(db);

        // There is no default label. An oldVersion outside 1 to 27, such as 0 or 28, matches
        // nothing, so only creatingTable and addForeignKeyInViewAssetTable run. Cases do not chain
        // into each other, except 14 into 15 and 25 into 26. So a column introduced for a new
        // target must be appended inside every case block that is meant to reach that target.
        switch (oldVersion) {
            // Versions 1 and 2 share one path with no per-column migration.
            case 1:
            case 2:
                // dropAllTables comes before onCreate, so onCreate builds the schema afresh rather
                // than on top of the old tables. Nothing from the old file is carried over by the
                // ALTER lists below.
                dropAllTables(db);
                onCreate(db);
                // For example, oldVersion 2 gives "Database older version : 2". Only cases 1 to 6
                // send this message; cases 7 and later upgrade without it.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            case 3:
                // These two auditDetailsByAuditId columns sit outside the newVersion check. A 3 to
                // 4 upgrade therefore adds just these two and breaks.
                updateTableQuery(db, "ALTER TABLE auditDetailsByAuditId ADD COLUMN barcodeSearch varchar;");
                updateTableQuery(db, "ALTER TABLE auditDetailsByAuditId ADD COLUMN searchKey varchar;");
                // Every statement in this block is a plain ADD COLUMN. SQLite rejects such a
                // statement with a duplicate column name error when the column already exists.
                // Whether the remaining statements still run after one rejection depends on how
                // updateTableQuery handles that error.
                if (newVersion == 5 || newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 12 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // Order inside a block only decides where each column lands at the end of its
                    // table, because ADD COLUMN always appends. No statement reads a column added
                    // by another one in the same block.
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
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");

                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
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
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_LOCATION_CODE +" varchar;");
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
                }
                // Runs whether or not the gated block ran, so every upgrade from 3 logs the old
                // version.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            case 4:
                // Case 4 has no statements before its check. With a target outside this list, the
                // case adds nothing and only logs.
                if (newVersion == 5 || newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // Same columns as the case 3 block, minus the two auditDetailsByAuditId
                    // columns, plus the three category columns at 157 to 159.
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

                    // These three category columns appear in cases 4, 5 and 6. Case 3's list does
                    // not contain them.
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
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
                }
                // Logged with or without the gated block, as in case 3.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            case 5:
                // These two columns run for any target from 5, ahead of the newVersion check.
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");
                updateTableQuery(db, "ALTER TABLE viewAssetImage ADD COLUMN "+ COL_ASSET_IMAGE_BASE_64 +" varchar;");
                // The gated list starts at the ticketType columns. Unlike case 4, it has none of
                // the asset category, isUpdateTransfer or finalApprovalStatus columns.
                if (newVersion == 6 || newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");

                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_ALLOTED_UPTO +" varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN "+ COL_ASSET_LOCATION +" varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

                    updateTableQuery(db, "ALTER TABLE auditDetailsById ADD COLUMN assetColumnName varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN purchaseDate varchar;");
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
                }
                // Logged with or without the gated block.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            case 6:
                // Case 6 runs these twelve ALTERs for every target, before the newVersion check:
                // five on asset and viewAsset, four on ticketType and assetSectionFields, and
                // three on category.
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_CATEGORY +" varchar;");
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_IS_ASSET_UPDATE +" integer;");
                updateTableQuery(db, "ALTER TABLE asset ADD COLUMN finalApprovalStatus integer;");
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN finalApprovalStatus integer;");
                updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN transactionApprovalId integer;");

                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN parentTicketTypeId integer;");
                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN level integer;");
                updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN childCount integer;");
                updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN maxLength integer;");

                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_END_OF_LIFE +" varchar;");
                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_SCRAP_VALUE +" varchar;");
                updateTableQuery(db, "ALTER TABLE category ADD COLUMN "+ COL_DEPRICIATION_PCT +" varchar;");
                // The rest of the case 6 columns run only for targets in this list. This gated
                // part is the same set of statements that case 7 runs.
                if (newVersion == 7 || newVersion == 8 || newVersion == 9 ||
                        newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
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
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Last case that sends the old-version message.
                AppUtil.showSystemMessge("Database older version : " + oldVersion);
                break;
            // Case 7 has no unconditional statements and no log line. With a target outside the
            // list, the upgrade leaves the tables as they were, apart from creatingTable and
            // addForeignKeyInViewAssetTable.
            case 7:
                if (newVersion == 8 || newVersion == 9 || newVersion == 10 || newVersion == 11 || newVersion == 13
                        || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    // Starts with category allotedUpTo and the scanAsset columns, the same first
                    // items as the gated part of case 6.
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
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Ends the switch. Case 8's list is not run for a version 7 database.
                break;
            case 8:
                // Same columns as case 7's list, with viewAsset localName moved first and the
                // location pair split.
                if (newVersion == 9 || newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14
                        || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20
                        || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN localName varchar;");
                    updateTableQuery(db, "ALTER TABLE category ADD COLUMN " + COL_ALLOTED_UPTO + " varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN scanType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN latitude varchar;");
                    updateTableQuery(db, "ALTER TABLE scanAsset ADD COLUMN longitude varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN longitude varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN longitude varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_LOCATION + " varchar;");
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN latitude varchar;");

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
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                // Ends the switch; case 8 never continues into case 9.
                break;
            case 9:
                // Case 9's list begins at auditDetailsById assetColumnName. It drops the category,
                // scanAsset, location and early viewAsset columns that cases 7 and 8 start with.
                if (newVersion == 10 || newVersion == 11 || newVersion == 13 || newVersion == 14 || newVersion == 15
                        || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19 || newVersion == 20 || newVersion == 21
                        || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25) {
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
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                }
                break;
            // From here on, each case's list starts further down the same sequence of ALTERs than
            // the case before it.
            case 10:
                // Case 10 starts at the reportedUser columns.
                if (newVersion == 11 || newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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
                    updateTableQuery(db, "ALTER TABLE assignee ADD COLUMN defaultAssignee INTEGER;");
                    // location isInventory and the two ticketType columns at 686 and 687 first
                    // appear in case 10. None of the lists in cases 3 to 9 adds them.
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                break;
            case 11:
                // Case 11 starts at assetSectionFields withCategory. reportedUser userMobileNo
                // still comes later in this list, at 733.
                if (newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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
                    // tempLocation isInventory first appears in case 11, next to the location
                    // column of the same name.
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                break;
            case 12:
                // Same list as case 11, plus attachment assetImageUrl at 771.
                if (newVersion == 13 || newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 21 || newVersion == 20 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ASSET_ID +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");
                    updateTableQuery(db, "ALTER TABLE status ADD COLUMN defaultSelected INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetCustomField ADD COLUMN "+ COL_ADD_ASSET_STATUS +" INTEGER;");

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
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                break;
            case 13:
                // Case 13 starts at viewAsset scanBy. Its list keeps attachment assetImageUrl.
                if (newVersion == 14 || newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_BY + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_SCAN_DATE + " varchar;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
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
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                break;
            case 14:
                // Case 14 starts at viewAsset isAssetDiscard and has no break. For 14 to 15, this
                // block runs, the case 15 check then fails, and the break at 1007 ends the switch.
                if (newVersion == 15 || newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_IS_ASSET_DISCARD + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN " + COL_ASSET_IS_ITEM_CONSUME + " varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN AccumulatedDepreciation varchar;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN parent varchar;");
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
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");
                }
                // falls through
            case 15:
                // Reached for oldVersion 15 and by fall-through from 14. For 14 to 16 both blocks
                // run, so columns such as asset parent and vendor contactNo are attempted twice in
                // one upgrade. The second attempt is against a column that already exists.
                if (newVersion == 16 || newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24 || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    // viewAssetCustomFieldCreate purchaseRequisitionType and the five item columns
                    // below first appear here. Every later case up to 27 repeats them at the end
                    // of its list.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    // price is the only column in these lists declared REAL.
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 16:
                // Case 16 starts at vendor contactNo. The vendor location columns and the earlier
                // asset columns of case 15 are not in it.
                if (newVersion == 17 || newVersion == 18 || newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");
                    updateTableQuery(db, "ALTER TABLE viewAsset ADD COLUMN Quantity INTEGER;");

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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 17:
                // Case 17 also starts at vendor contactNo.
                if (newVersion == 18 || newVersion == 19
                    || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                    || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN contactNo varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorAddress varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN colorCode varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reasonId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN reason varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN comment varchar;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN vendorStatus INTEGER;");
                    updateTableQuery(db, "ALTER TABLE asset ADD COLUMN " + COL_REMARKS + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE assetSectionFields ADD COLUMN moduleId INTEGER;");
                    updateTableQuery(db, "ALTER TABLE categoryCustomTable ADD COLUMN " + COL_ASSET_COLUMN_NAME + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE userGroup ADD COLUMN userGroupType INTEGER;");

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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 18:
                // Case 18 starts at vendor assetDate.
                if (newVersion == 19
                        || newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE vendor ADD COLUMN assetCreatedDate VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN isFilter " + "VARCHAR;");
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_SECTION_FIELDS_SECTION_CONTROL_ID + " VARCHAR;");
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 19:
                // Case 19 starts at userGroup userGroupType.
                if (newVersion == 20 || newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 20:
                // Case 20 starts at viewAsset Quantity.
                if (newVersion == 21 || newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 21:
                // Case 21 starts at viewAsset otherBrand.
                if (newVersion == 22 || newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 22:
                // Case 22 starts at assetSectionFields withStatus. Case 23 below runs the same
                // list.
                if (newVersion == 23 || newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 23:
                if (newVersion == 24
                        || newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 24:
                // Case 24 starts at reportedUser userMobileNo.
                if (newVersion == 25 || newVersion == 26 || newVersion == 27) {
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

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 25:
                // Case 25 starts at location isInventory and, like case 14, has no break after its
                // block.
                if (newVersion == 26 || newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE location ADD COLUMN isInventory INTEGER;");
                    updateTableQuery(db, "ALTER TABLE tempLocation ADD COLUMN isInventory INTEGER;");

                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                // falls through
            case 26:
                // Reached for oldVersion 26 and by fall-through from 25. For 25 to 27, the
                // ticketType, purchaseRequisitionType and item columns are attempted in both
                // blocks. For 25 to 26, this check fails and the break at 1374 ends the switch.
                if (newVersion == 27) {
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN otpRequire INTEGER;");
                    updateTableQuery(db, "ALTER TABLE ticketType ADD COLUMN ticketReopenTime varchar;");

                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");
                }
                break;
            case 27:
                // Case 27 adds columns only when the target is 28.
                if (newVersion == 28) {
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_ASSET_CUSTOMFIELD_PR + " INTEGER;");

                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN " + COL_CATEGORY_ID + " INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN hSNCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN partCode INTEGER;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN price REAL;");
                    updateTableQuery(db, "ALTER TABLE item ADD COLUMN unitId INTEGER;");

                    // fileReferenceCode is added only here, so only a database at version 27
                    // receives it through onUpgrade.
                    updateTableQuery(db, "ALTER TABLE viewAssetCustomFieldCreate ADD COLUMN " + COL_FILE_REFERENCE_CODE + " varchar;");

                }
                break;
        }
        // Runs once after whichever case ran, on every upgrade, including those that matched no
        // case or skipped their gated block. When it runs, every column the chosen case added is
        // already in place.
        addForeignKeyInViewAssetTable(db);
    }

}
