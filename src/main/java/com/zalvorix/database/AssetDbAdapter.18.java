package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabMappingModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabModel;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.catalog.Catalog;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.unit.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Every public method is synchronized and also holds mSemaphore for its whole body. Errors are
 * printed, not rethrown, so callers get an empty list, 0, null or false instead of an exception.
 */
public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase; // database handle
    /**
     * A single fair permit: one holder at a time, waiters served in arrival order. Every method
     * releases it in finally, including on early return.
     */
    private Semaphore mSemaphore = new Semaphore(1, true); // locking object

    public synchronized void insertPurchaseRequestType(List<PurchaseRequestTypeModel> purchaserequesttype) {
        try {
            mSemaphore.acquire();
            ContentValues values = new ContentValues();
            SQLiteDatabase database = getWritableDatabase();
            // A null or empty list opens no transaction and writes nothing.
            if (purchaserequesttype != null && !purchaserequesttype.isEmpty()) {
                database.beginTransaction();
                try {
                    for (PurchaseRequestTypeModel purchaseRequestType : purchaserequesttype) {
                        values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                        values.put("requestType", purchaseRequestType.getRequestType());
                        values.put("requestMode", purchaseRequestType.getRequestMode());
                        values.put("status", purchaseRequestType.getStatus());
                        values.put("dataMode", purchaseRequestType.getDataMode());
                        values.put("allowItemStockZero", purchaseRequestType.getAllowItemStockZero());
                        try {
                            // dataMode 1 inserts; any other value updates the row with the same
                            // requestTypeId. For example, dataMode 2 with id 7 updates where
                            // requestTypeId = '7', and changes nothing if no such row exists.
                            if (purchaseRequestType.getDataMode() == 1)
                                database.insert("purchaseRequestType", null, values);
                            else
                                database.update("purchaseRequestType", values, "requestTypeId=?", new String[]{purchaseRequestType.getRequestTypeId() + ""});
                        } catch (Exception e) {
                            // a failing row is skipped
                        }
                        // values is reused for every row; clearing it keeps one model's columns
                        // out of the next row.
                        values.clear();
                    }
                    // Reached only if the loop completes; otherwise endTransaction rolls back
                    // every row of the batch.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Counts only rows with status 1 for the given request type; no rows or an error both give 0.
     */
    public synchronized int getAllPurchaseRequestTypeTabCount(int prid) {
        Cursor cursor = null;
        int ccount = 0;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from purchaseRequestTypeTab where requestTypeId = " + prid + " and status = 1", null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        ccount = cursor.getCount();
                        cursor.close();
                        // Returning here still runs finally, so the permit is released.
                        return ccount;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return 0;
    }

    /**
     * Reads every tab of the request type but keeps only those with status 1; no match or an error
     * gives an empty list.
     */
    public synchronized ArrayList<PurchaseRequestTypeTabModel> getAllPurchaseRequestTypeTab(int prid) {
        ArrayList<PurchaseRequestTypeTabModel> rPurchaseRequestTypeTabModel = new ArrayList<PurchaseRequestTypeTabModel>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from purchaseRequestTypeTab where requestTypeId = " + prid
                    , null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                PurchaseRequestTypeTabModel tabModel = new PurchaseRequestTypeTabModel();
                                // Columns are read by position: requestTypeId, requestId, status,
                                // requestName. A change in the table's column order changes what
                                // each setter gets.
                                tabModel.setRequestTypeId(cursor.getInt(0));
                                tabModel.setRequestId(cursor.getInt(1));
                                tabModel.setStatus(cursor.getInt(2));
                                tabModel.setRequestName(cursor.getString(3));
                                if (tabModel.getStatus() == 1) {
                                    rPurchaseRequestTypeTabModel.add(tabModel);
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rPurchaseRequestTypeTabModel;
    }


    public synchronized void insertPurchaseRequestTypeTab(ArrayList<PurchaseRequestTypeTabModel> purchaserequesttypetab, StringBuilder sb) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // sb holds the request type ids, already joined with commas, and is pasted into IN
                // (...). If this delete throws, the error is only printed and the inserts below
                // still run.
                database.execSQL("delete from purchaseRequestTypeTab where requestTypeId in (" + sb + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (PurchaseRequestTypeTabModel purchaseRequestType : purchaserequesttypetab) {
                    ContentValues values = new ContentValues();
                    values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                    values.put("requestId", purchaseRequestType.getRequestId());
                    values.put("status", purchaseRequestType.getStatus());
                    values.put("requestName", purchaseRequestType.getRequestName());

                    database.insert("purchaseRequestTypeTab", null, values);
                }
                // The delete and every insert commit together here; a throw in the loop skips
                // this, and endTransaction rolls all of them back.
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


    public synchronized void insertPurchaseRequestTypeTabMapping(ArrayList<PurchaseRequestTypeTabMappingModel> purchaserequesttypetabmapping, StringBuilder sb) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // Same delete-then-insert as the tab table, keyed by the ids in sb; a failed
                // delete is printed and the inserts go on.
                database.execSQL("delete from purchaseRequestTypeTabMapping where requestTypeId in (" + sb + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (PurchaseRequestTypeTabMappingModel purchaseRequestType : purchaserequesttypetabmapping) {
                    ContentValues values = new ContentValues();
                    values.put("requestTypeId", purchaseRequestType.getRequestTypeId());
                    values.put("requestId", purchaseRequestType.getRequestId());
                    values.put(AssetAppDb.COL_CATEGORY_ID, purchaseRequestType.getCategoryId());
                    values.put("status", purchaseRequestType.getStatus());
                    database.insert("purchaseRequestTypeTabMapping", null, values);
                    values.clear();
                }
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
     * Each catalog is inserted when its dataMode is 1 and updated by catalogId otherwise, all in
     * one transaction.
     */
    public synchronized void insertCatalog(ArrayList<Catalog> catalogs) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (Catalog catalog : catalogs) {
                    values.put("catalogId", catalog.getCatalogId());
                    values.put("type", catalog.getType());
                    values.put("brand", catalog.getBrand());
                    values.put("model", catalog.getModel());
                    values.put("price", catalog.getPrice());
                    values.put("description", catalog.getDescription());
                    values.put("imageUrl", catalog.getImageUrl());
                    values.put(AssetAppDb.COL_CATEGORY_ID, catalog.getCategoryId());
                    values.put(AssetAppDb.COL_ASSET_NAME, catalog.getAssetName());
                    values.put("itemId", catalog.getItemId());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, catalog.getDataMode());
                    values.put(AssetAppDb.COL_STATUS, catalog.getStatus());
                    try {
                        if (catalog.getDataMode() == 1)
                            database.insert("catalog", null, values);
                        else
                            database.update("catalog", values, "catalogId=?", new String[]{catalog.getCatalogId() + ""});
                    } catch (Exception e) {
                        // If the write throws, the row is tried again as an update by catalogId; a
                        // throw from this retry leaves the loop, so the commit is skipped and the
                        // whole batch rolls back.
                        database.update("catalog", values, "catalogId=?", new String[]{catalog.getCatalogId() + ""});
                    }
                    values.clear();
                }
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
     * Only active catalog rows (status 1) of the given type are returned; none gives an empty
     * list.
     */
    public synchronized ArrayList<Catalog> getAllCatalog(int type) {
        ArrayList<Catalog> rCatalog = new ArrayList<Catalog>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from catalog where status = 1 and type = " + type, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rCatalog.add(getCatalogByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rCatalog;
    }

    /**
     * Reads by position, 0 to 11, in the same order insertCatalog writes the columns; a change in
     * the table's column order breaks this mapping.
     */
    private Catalog getCatalogByCursor(Cursor cursor) {
        Catalog catalog = new Catalog();
        catalog.setCatalogId(cursor.getInt(0));
        catalog.setType(cursor.getInt(1));
        catalog.setBrand(cursor.getString(2));
        catalog.setModel(cursor.getString(3));
        catalog.setPrice(cursor.getDouble(4));
        catalog.setDescription(cursor.getString(5));
        catalog.setImageUrl(cursor.getString(6));
        catalog.setCategoryId(cursor.getInt(7));
        catalog.setAssetName(cursor.getString(8));
        catalog.setItemId(cursor.getInt(9));
        catalog.setDataMode(cursor.getInt(10));
        catalog.setStatus(cursor.getInt(11));
        return catalog;
    }

    /**
     * Returns active categories linked by an active requestId 3 mapping to requestTypeId, sorted
     * by categoryName.
     */
    public synchronized ArrayList<CategoryData> getCategoryByRequestTypeTabMapping(int requestTypeId) {
        Cursor cursor = null;
        ArrayList<CategoryData> rCategory = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // Only mappings with requestId 3 count here; the item query uses 1 and the asset query
            // uses 2, so the same mapping table serves all three lists.
            String query = "select * from category" +
                    " inner join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = category.categoryId where category.status = 1 and purchaseRequestTypeTabMapping.status = 1 and purchaseRequestTypeTabMapping.requestId = 3 and requestTypeId = "+requestTypeId+" order by categoryName";
            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rCategory.add(getCategoryByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rCategory;
    }

    public synchronized ArrayList<ItemData> getItemByRequestTypeTabMapping(int requestTypeId) {
        ArrayList<ItemData> rItem = new ArrayList<>();
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The left join keeps every active item; an item passes when its categoryId is 0 or an
            // active requestId 1 mapping links its category to requestTypeId. For example, with
            // requestTypeId 4, an item in category 0 always appears, and one in category 9 needs a
            // mapping (9, requestId 1, requestTypeId 4, status 1).
            String query = "select * from Item left join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = Item.categoryId and purchaseRequestTypeTabMapping.status = 1 and requestId =1 where Item.status = 1 and (Item.categoryId = 0 or purchaseRequestTypeTabMapping.requestTypeId = "+requestTypeId+" ) order by Item.itemName";
            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                rItem.add(getItemByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rItem;
    }

    /**
     * Reads columns by position 0 to 8 from select * on Item joined with the mapping table, so the
     * Item columns must come first and stay in this order.
     */
    private ItemData getItemByCursor(Cursor cursor) {
        ItemData item = new ItemData();
        item.setItemId(cursor.getInt(0));
        item.setItemName(cursor.getString(1));
        item.setStatus(cursor.getInt(2));
        item.setDataMode(cursor.getInt(3));
        item.setCategoryId(cursor.getInt(4));
        item.sethSNCode(cursor.getString(5));
        item.setPartCode(cursor.getString(6));
        item.setPrice(cursor.getDouble(7));
        item.setUnitId(cursor.getInt(8));
        return item;
    }

    /**
     * Returns true once any row's write returns without throwing; an empty list, or one where
     * every write throws, gives false.
     */
    public synchronized boolean insertUnit(ArrayList<Unit> unit) {
        boolean isMutable = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (Unit unitData : unit) {
                    values.put("unitId", unitData.getUnitId());
                    values.put("unitName", unitData.getUnitName());
                    values.put(AssetAppDb.COL_STATUS, unitData.getStatus());
                    values.put(AssetAppDb.COL_ASSET_CUSTOMFIELD_DATAMODE, unitData.getDataMode());
                    try {
                        if (unitData.getDataMode() == 1)
                            database.insert("unit", null, values);
                        else
                            database.update("unit", values, "unitId=?", new String[]{unitData.getUnitId() + ""});
                        isMutable = true;
                    } catch (Exception e) {
                        // Same retry as in insertCatalog: a throw here rolls back every unit in
                        // the batch.
                        database.update("unit", values, "unitId=?", new String[]{unitData.getUnitId() + ""});
                    }
                    values.clear();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return isMutable;
    }

    /**
     * Returns active units sorted by unitName; an empty table or an error gives an empty list.
     */
    public synchronized ArrayList<Unit> getAllUnit() {

        Cursor cursor = null;
        ArrayList<Unit> rUnit = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery("select * from unit where status = 1 order by unitName", null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                rUnit.add(getUnitByCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return rUnit;
    }

    /**
     * Only the first three columns are read; dataMode is left unset on the returned Unit.
     */
    private Unit getUnitByCursor(Cursor cursor) {
        Unit unit = new Unit();
        unit.setUnitId(cursor.getInt(0));
        unit.setUnitName(cursor.getString(1));
        unit.setStatus(cursor.getInt(2));
        return unit;
    }

    public synchronized ArrayList<Asset> getAssetByRequestTypeID(int requestTypeId) {
        Cursor cursor = null;
        ArrayList<Asset> assetList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            String query = "select distinct viewAsset.* from viewAsset " +
                    "left join purchaseRequestTypeTabMapping on purchaseRequestTypeTabMapping.categoryId = viewAsset.categoryId and purchaseRequestTypeTabMapping.requestId = 2 and " +
                    "purchaseRequestTypeTabMapping.status = 1 " +
                    "where viewAsset.finalApprovalStatus = 1 and viewAsset.isSold = 'False' or requestTypeId = "+requestTypeId+" order by viewAsset.assetName";

            cursor = writableDatabase.rawQuery(query, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                assetList.add(getAssetFromCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return assetList;
    }

    /**
     * Returns the first active unit with this id, or null when there is none or a read fails.
     */
    public synchronized Unit getUnitByUnitId(int unitId) {
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = this.getWritableDatabase();
            cursor = database.rawQuery("select * from unit where status = 1 and unitId = " + unitId,
                    null);
            if (cursor != null) {
                try {
                    // The early return still passes through finally and releases the permit.
                    if (cursor.getCount() == 0) return null;
                    cursor.moveToFirst();
                    Unit unitByCursor = getUnitByCursor(cursor);
                    cursor.close();
                    return unitByCursor;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return null;
    }
}
