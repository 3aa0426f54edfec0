package com.zalvorix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.Section;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.utils.AppUtil;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Writes server-fetched master and custom-field data into the local SQLite tables. A row's
 * dataMode of 1 means insert and any other value means update by the row's id.
 */
public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase;
    /**
     * One permit with fair ordering, so writers that block on it are served in arrival order.
     * Every public writer takes it before touching the database and releases it in finally.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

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

}
