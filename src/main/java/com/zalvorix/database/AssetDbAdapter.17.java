package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestStatusModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;
import com.zalvorix.models.pendingTicket.TicketTypeReasonMappingData;
import com.zalvorix.utils.AppUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Data access for asset, hard copy request, ticket type and purchase request tables. Each public
 * method holds mSemaphore while it touches the database.
 */
public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase;

    /**
     * A fair semaphore with one permit lets only one method of this instance use the database at a
     * time, and waiting callers go in arrival order. It is not reentrant, so a method that already
     * holds it must not call another method that acquires it again. Calls on separate instances do
     * not wait for each other.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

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


}
