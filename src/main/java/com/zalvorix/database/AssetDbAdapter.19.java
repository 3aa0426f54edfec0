package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.models.AssetSave;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.Custom;
import com.zalvorix.models.LinkedAsset;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.category.CategoryCustomData;
import com.zalvorix.models.unit.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;
import simplifii.framework.utility.Preferences;

/**
 * Every instance method is synchronized, and most also take the single semaphore, so calls on one
 * instance run one at a time. The static lookup takes neither.
 */
public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase;
    /**
     * One permit, fair, so waiting callers get it in arrival order. Each method that acquires it
     * releases it in its finally block.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);



    /**
     * Returns null when no row has this request type id or when any step throws. The id is an int,
     * so it goes straight into the query text.
     */
    public synchronized PurchaseRequestTypeModel getPurchaseRequestById(int id){


        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from purchaseRequestType where requestTypeId = " + id;

            Cursor c = db.rawQuery(query, null);

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return null;
                    }

                    PurchaseRequestTypeModel purchaseRequestTypeModel = getPurchaseRequestTypeByCursor(c);
                    c.close();
                    return purchaseRequestTypeModel;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return null;
    }

    /**
     * Returns the id of the first unit whose name matches, or 0 when none matches or the lookup
     * throws. Callers cannot tell "not found" from an error.
     */
    public synchronized int getUnitByName(String unitName){
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from unit where unitName = ?";

            Cursor c = db.rawQuery(query, new String[]{unitName});

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return 0;
                    }

                    Unit unit = getUnitByCursor(c);
                    c.close();
                    return unit.getUnitId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }


        return 0;
    }


    /**
     * Returns the first matching row's value from column 0, or 0 when nothing matches or the
     * lookup throws.
     */
    public synchronized int getDepartmentByName(String departmentName){

        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from department where departmentName = ?";

            Cursor c = db.rawQuery(query, new String[]{departmentName});

            if (c != null) {
                try {
                    if (c.getCount() == 0 || !c.moveToFirst()) {
                        return 0;
                    }

                    int id = c.getInt(0);
                    c.close();
                    return id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }


        return 0;
    }


    /**
     * Static and runs without the lock or semaphore. Fields are read by position from select *, so
     * these indexes must follow the column order of viewAsset. If no row matches, the first read
     * throws and the method returns null.
     */
    public static Asset getAssetfromAssetCode(String assetCode){

        try {
            SQLiteDatabase db = getWritableDatabase();
            String SelectQuery = "select * from viewAsset where assetCode = ?";
            Asset asset = null;
            Cursor c = db.rawQuery(SelectQuery, new String[]{assetCode});
            if (c != null) {
                c.moveToFirst();
                asset = new Asset();
                asset.setAssetId(c.getInt(0));
                asset.setAssetCode(c.getString(1));
                asset.setAssetName(c.getString(2));
                asset.setAllotedUpTo(c.getString(3));
                asset.setCategoryId(c.getInt(4));
                asset.setLocationId(c.getInt(5));
                asset.setAssetLocation(c.getString(6));
                asset.setStatusId(c.getInt(7));
                asset.setAppUserIdAllotedTo(c.getInt(8));
                asset.setBrand(c.getString(9));
                asset.setModel(c.getString(10));
                asset.setSerialNo(c.getString(11));
                asset.setConditionId(c.getInt(12));
                asset.setMsgText(c.getString(13));
                asset.setAssDescription(c.getString(14));
                asset.setVendorId(c.getInt(15));
                asset.setOwner(c.getString(16));
                asset.setInvoiceNo(c.getString(17));
                asset.setInvoiceDate(c.getString(18));
                asset.setpONumber(c.getString(19));
                asset.setPurchasePrice(c.getString(20));
                asset.setCapitalizationDate(c.getString(21));
                asset.setEndOfLife(c.getString(22));
                asset.setScrapValue(c.getString(23));
                asset.setDepreciationPct(c.getString(24));
                asset.setLinkedAssetId(c.getInt(25));
                asset.setFileAttachmentPath(c.getString(26));
                asset.setIsSold(c.getString(27));
                asset.setSoldDate(c.getString(28));
                asset.setSoldTo(c.getString(29));
                asset.setReason(c.getString(30));
                asset.setIsAction(c.getString(31));
                asset.setAssetImage(c.getString(32));
                asset.setDepartmentId(c.getInt(33));
                asset.setModifiedDate(c.getString(34));
                asset.setCapitalizationPrice(c.getString(35));
                asset.setPartnerId(c.getInt(36));
                asset.setCategory(c.getString(37));
                asset.setDepartment(c.getString(38));
                asset.setLocation(c.getString(39));
                asset.setStatus(c.getString(40));
                asset.setCondition(c.getString(41));
                asset.setVendor(c.getString(42));
                asset.setRunningNo(c.getInt(43));
                // Columns 43 and 44 both go to the running number, so the value from 44 is the one
                // kept.
                asset.setRunningNo(c.getInt(44));
                asset.setFileAttachmentUrl(c.getString(45));
                asset.setColumnControlId(c.getString(46));
                asset.setIsStaffVisitor(c.getInt(47));
                asset.setFinalApprovalStatus(c.getInt(48));
                asset.setAppMenuId(c.getInt(49));
                asset.setLongitude(c.getString(50));
                asset.setLatitude(c.getString(51));
                asset.setLocalName(c.getString(52));
                asset.setPurchaseDate(c.getString(53));
                asset.setIsUpdateTransfer(c.getInt(54));
                // Columns 55 and 56 are not read.
                asset.setIsAssetDiscard(c.getInt(57));
                asset.setLocationCode(c.getString(58));
                asset.setQuantity(c.getInt(59));
                asset.setSelect(false);

            }
            return asset;

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Gives an empty list when the category has no rows, and null when the query throws.
     */
    public synchronized ArrayList<CategoryCustomData> getCategoryCustomDataByCategoryId(int categoryId) {

        try {
            ArrayList<CategoryCustomData> lastEntriesList = new ArrayList<>();
            mSemaphore.acquire();
            Cursor c = getWritableDatabase().query("categoryCustomDataTable", null, "categoryId=?", new String[]{categoryId + ""}, null, null, null);
            while (c.moveToNext()) {

                lastEntriesList.add(new CategoryCustomData(c.getInt(0), c.getInt(1),
                        c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5)));
            }
            c.close();
            return lastEntriesList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return null;
    }


    /**
     * Lists active Activity custom fields, leaving out File and MultipleFile types. The list is
     * empty when the query finds nothing.
     */
    public synchronized ArrayList<BaseCategoryModel> getCustomFieldByActivity() {
        ArrayList<BaseCategoryModel> viewAssetCustomFieldCreates = new ArrayList<>();


        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();

            final String query = "select * from viewAssetCustomFieldCreate where moduleMetaData = 'Activity' AND fieldType != 'MultipleFile' AND fieldType != 'File'";
            Cursor c = db.rawQuery(query, null);

            if (c != null && c.getCount() > 0) {
                // The "--Select--" placeholder goes first, and only when at least one row came
                // back. Its position does not depend on the status filter below.
                ViewAssetCustomCreate viewAssetCustomCreate0 = new ViewAssetCustomCreate();
                viewAssetCustomCreate0.setKeyName("--Select--");
                viewAssetCustomFieldCreates.add(viewAssetCustomCreate0);

                c.moveToFirst();

                do {
                    ViewAssetCustomCreate viewAssetCustomCreate = getViewAssetCustomCreateByCursor(c);
                    // Only rows with status 1 are kept.
                    if (viewAssetCustomCreate.getStatus() == 1) {
                        viewAssetCustomFieldCreates.add(viewAssetCustomCreate);
                    }
                } while (c.moveToNext());
                c.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return viewAssetCustomFieldCreates;
    }


    /**
     * Returns true only when exactly one viewAsset row matched the asset id. In every other case,
     * including a null asset or a thrown exception, it returns false.
     */
    public synchronized boolean updateAssetOffline(AssetSave asset) {
        boolean result = false;
        try {

            SQLiteDatabase db = getWritableDatabase();
            if (asset != null) {

                db.beginTransaction();
                try {
                    ContentValues values = new ContentValues();

                    values.put(AssetAppDb.COL_ASSET_ID, asset.getAssetId());
                    values.put(AssetAppDb.COL_ASSET_CODE, asset.getAssetCode());
                    values.put(AssetAppDb.COL_ASSET_NAME, asset.getAssetName());
                    values.put(AssetAppDb.COL_ALLOTED_UPTO, asset.getAllotedUpTo());
                    values.put(AssetAppDb.COL_CATEGORY_ID, asset.getCategoryId());
                    values.put(AssetAppDb.COL_LOCATION_ID, asset.getLocationId());
                    values.put(AssetAppDb.COL_ASSET_LOCATION, asset.getAssetLocation());
                    values.put(AssetAppDb.COL_STATUS_ID, asset.getStatusId());
                    values.put(AssetAppDb.COL_APP_USER_ID_ALLOTED_TO, asset.getAppUserIdAllotedTo());
                    values.put(AssetAppDb.COL_BRAND, asset.getBrand());
                    values.put(AssetAppDb.COL_MODEL, asset.getModel());
                    values.put(AssetAppDb.COL_SERIAL_NO, asset.getSerialNo());
                    values.put(AssetAppDb.COL_CONDITION_ID, asset.getConditionId());
                    values.put(AssetAppDb.COL_PO_NUMBER, asset.getpONumber());
                    values.put(AssetAppDb.COL_MASSAGE_TEXT, asset.getModel());
                    values.put(AssetAppDb.COL_DESCRIPTION, asset.getAssDescription());
                    values.put(AssetAppDb.COL_VENDOR_ID, asset.getVendorId());
                    values.put(AssetAppDb.COL_OWNER, asset.getOwner());
                    values.put(AssetAppDb.COL_INVOICE_NO, asset.getInvoiceNo());
                    values.put(AssetAppDb.COL_INVOICE_DATE, asset.getInvoiceDate());
                    values.put(AssetAppDb.COL_PURCHAGE_PRICE, asset.getPurchasePrice());
                    values.put(AssetAppDb.COL_CAPITALIZATION_DATE, asset.getCapitalizationDate());
                    values.put(AssetAppDb.COL_END_OF_LIFE, asset.getEndOfLife());
                    values.put(AssetAppDb.COL_SCRAP_VALUE, asset.getScrapValue());
                    values.put(AssetAppDb.COL_DEPRICIATION_PCT, asset.getDepreciationPct());

                        // Linked ids are joined with a trailing comma, so ids 12 and 15 give
                        // "12,15,". An empty list stores "". A null list throws, and the method
                        // returns false.
                        StringBuilder builder = new StringBuilder();

                        List<LinkedAsset> linkedAssetList = asset.getLinkedAsset();
                        for(LinkedAsset linkedAsset : linkedAssetList) {
                            builder.append(linkedAsset.getLinkedAssetId().concat(","));
                        }
                        String linkedAssetString = builder.toString();
                        values.put(AssetAppDb.COL_LINKED_ASSET_ID, linkedAssetString);


                    values.put(AssetAppDb.COL_FILE_ATTACHMENT_PATH, asset.getFileAttachmentPath());
                    values.put(AssetAppDb.COL_IS_SOLD, asset.getIsSold());
                    values.put(AssetAppDb.COL_SOLD_DATE, asset.getSoldDate());
                    values.put(AssetAppDb.COL_SOLD_TO, asset.getSoldTo());
                    values.put(AssetAppDb.COL_REASON, asset.getReason());
                    values.put(AssetAppDb.COL_IS_ACTION, asset.getIsAction());
                    values.put(AssetAppDb.COL_ASSET_IMAGE, asset.getAssetImage());
                    values.put(AssetAppDb.COL_DEPARTMENT_ID, asset.getDepartmentId());
                    values.put(AssetAppDb.COL_MODIFIED_DATE, asset.getModifiedDate());
                    values.put(AssetAppDb.COL_CAPITALIZATION_PRICE, asset.getCapitalizationPrice());
                    values.put(AssetAppDb.COL_PARTNER_ID, asset.getPartnerId());
                    values.put(AssetAppDb.COL_CATEGORY, asset.getCategory());
                    values.put(AssetAppDb.COL_DEPARTMENT, asset.getDepartment());
                    values.put(AssetAppDb.COL_LOCATION, asset.getLocation());
                    values.put(AssetAppDb.COL_STATUS, asset.getStatus());
                    values.put(AssetAppDb.COL_CONDITION, asset.getCondition());
                    values.put(AssetAppDb.COL_VENDOR, asset.getVendor());

                    values.put(AssetAppDb.COL_REMARKS, asset.getRemarks());
                    values.put(AssetAppDb.COL_RUNNING_NO, asset.getRunningNo());
                    values.put(AssetAppDb.COL_ASSET_FILE_ATTACHMENT_URL, asset.getFileAttachmentUrl());
                    values.put("transactionApprovalId", asset.getAppMenuId());
                    values.put("finalApprovalStatus", asset.getFinalApprovalStatus());
                    values.put(AssetAppDb.COL_CONTROL_ID, asset.getColumnControlId());
                    values.put(AssetAppDb.IS_STAFF_OR_VISITOR, asset.getIsStaffVisitor());
                    values.put("latitude", asset.getLatitude());
                    values.put("longitude", asset.getLongitude());
                    values.put("localName", asset.getLocalName());
                    values.put("purchaseDate", asset.getPurchaseDate());
                    values.put(AssetAppDb.COL_IS_ASSET_UPDATE, asset.getIsUpdateTransfer());
                    values.put(AssetAppDb.COL_SCAN_BY, asset.getScanBy());
                    values.put(AssetAppDb.COL_SCAN_DATE, asset.getScanDate());
                    values.put(AssetAppDb.COL_IS_ASSET_DISCARD, asset.getIsAssetDiscard());
                    values.put(AssetAppDb.COL_LOCATION_CODE, asset.getLocationCode());
                    values.put("Quantity", asset.getQuantity());
                    values.put("otherBrand", asset.getOtherBrand());

                    // Edit mode is 0 for an empty asset id and 1 otherwise. A null id throws
                    // before this point can be passed.
                    String asset_upd_id = asset.getAssetId();
                    if (asset_upd_id.isEmpty() || asset.getAssetId().equals("")){
                        values.put(AssetAppDb.COL_EDIT_MODE, 0);
                    } else {

                        values.put(AssetAppDb.COL_EDIT_MODE, 1);
                    }

                    // Local time of this call, down to milliseconds. It is stored as the created
                    // date on every update.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
                    String createDate = dateFormatter.format(new Date().getTime());

                    values.put("createdDate", createDate);
                    values.put("createdBy", Preferences.getUserId());

                    // Matches on the asset id alone. The custom-field and image updates below
                    // start their work inside this transaction.
                    int rows = db.update("viewAsset", values, AssetAppDb.COL_ASSET_ID + "=?", new String[]{asset.getAssetId() + ""});
                    updateAssetOffLineCustomViewsVersion1(asset.getCustom(), asset.getAssetId());
                    updateAssetImage(asset.getAssetImage(),asset.getAssetId());
                    // The custom-field and image writes run inside this open transaction. If the
                    // row count is not 1, the transaction ends without being marked successful, so
                    // their changes roll back along with the main update.
                    if (rows == 1) {
                        db.setTransactionSuccessful();
                        return true;
                    }
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each entry writes one column, named by its key name, in the asset's row. Key names must
     * therefore be existing column names of viewAssetCustomFieldVersion1. A null or empty list
     * writes nothing.
     */
    public synchronized void updateAssetOffLineCustomViewsVersion1(List<Custom> customList, String assetId) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            if (customList != null && customList.size() > 0) {
                db.beginTransaction();
                try {
                    for (Custom customView : customList) {

                        ContentValues values = new ContentValues();
                        values.put(customView.getKeyName(), customView.getKeyValue());
                        db.update("viewAssetCustomFieldVersion1", values, AssetAppDb.COL_ASSET_ID + "=?", new String[]{assetId});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the existing image row for the asset and never inserts one. A null uri leaves the
     * row untouched.
     */
    public synchronized void updateAssetImage(String uri,String assetId){
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (uri != null)

             {

                 ContentValues values = new ContentValues();
                 values.put(AssetAppDb.COL_ASSET_IMAGE_ID, assetId);
                 values.put(AssetAppDb.COL_ASSET_IMAGE_URL,uri );
                 db.update("viewAssetImage", values, AssetAppDb.COL_ASSET_IMAGE_ID + "=?",new String[]{assetId});
              }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the given SQL as is and hands back the open cursor, or null if the query throws. The
     * caller must close the cursor. The semaphore covers only running the query, not reading the
     * rows.
     */
    public synchronized Cursor getAssetCursorBySqliteQuery(final String query) {

        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(query, null);

        } catch (SQLiteCantOpenDatabaseException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();
        }

        return cursor;
    }

}
