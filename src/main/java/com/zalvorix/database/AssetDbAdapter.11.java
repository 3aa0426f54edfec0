package com.zalvorix.database;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ItemValueData;
import com.zalvorix.models.pendingTicket.PriorityCategoryData;
import com.zalvorix.models.pendingTicket.PriorityLocationData;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.UserGroupMappingCategoryData;
import com.zalvorix.models.pendingTicket.UserGroupMappingLocationData;
import com.zalvorix.models.pendingTicket.UserGroupMappingRoleData;
import com.zalvorix.models.pendingTicket.UserGroupMappingTicketTypeData;
import com.zalvorix.models.permission.PermissionMenu;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Every public method is synchronized and also holds mSemaphore for the whole database call. The
 * permit is released in each method's finally block, so an exception inside a query does not leave
 * the permit held.
 */
public class AssetDbAdapter {
    /**
     * Shared join clause, written to follow "from viewAsset". Because the joins are inner joins,
     * an asset whose locationId, categoryId or statusId has no matching row is left out of any
     * query that uses it.
     */
    public static String assetCondition = " inner join location on  location.locationId=viewAsset.locationId inner join category on  category.categoryId=viewAsset.categoryId inner join status on status.statusId=viewAsset.statusId";
    private static SQLiteDatabase writableDatabase;

    /**
     * One permit with fair ordering, so waiting callers get the database in the order they asked
     * for it.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    /**
     * Returns a new ItemData even when no row matches, so callers always get an object back. If
     * several rows match, the last row's values are kept.
     */
    public synchronized ItemData getItemByItem(int itemId) {
        ItemData itemDataList = new ItemData();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM item WHERE itemId = " + itemId;
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Columns are read by position from SELECT *, so this relies on the
                            // item table's column order being itemId, itemName, status, dataMode.
                            itemDataList.setItemId(cursor.getInt(0));
                            itemDataList.setItemName(cursor.getString(1));
                            itemDataList.setStatus(cursor.getInt(2));
                            itemDataList.setDataMode(cursor.getInt(3));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clears any fields set before the failure, so a failed read looks like a missing
                // item: id 0 and an empty name.
                itemDataList.setItemId(0);
                itemDataList.setItemName("");
                itemDataList.setStatus(0);
                itemDataList.setDataMode(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return itemDataList;
    }

    /**
     * Only active locations (status=1), sorted without regard to case. An empty list means there
     * were no rows or the query failed.
     */
    public synchronized ArrayList<InventoryLocationData> getAllInventoryLocation() {
        ArrayList<InventoryLocationData> inventoryLocationDataArrayList = new ArrayList<InventoryLocationData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM inventoryLocation WHERE status=1 ORDER BY LOWER (inventoryLocationName )";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            InventoryLocationData items = new InventoryLocationData();
                            items.setLocationId(cursor.getInt(0));
                            items.setLocationName(cursor.getString(1));
                            inventoryLocationDataArrayList.add(items);
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return inventoryLocationDataArrayList;
    }

    /**
     * Unlike getAllInventoryLocation, there is no LOWER here, so SQLite's default binary collation
     * applies and uppercase names sort first. For example, "Zeta" comes before "alpha".
     */
    public synchronized ArrayList<InventoryLocationData> getAllInventoryLocationByASCOrder() {
        ArrayList<InventoryLocationData> inventoryLocationDataArrayList = new ArrayList<InventoryLocationData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "select * from inventoryLocation where status = 1 order by inventoryLocationName asc";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            InventoryLocationData items = new InventoryLocationData();
                            items.setLocationId(cursor.getInt(0));
                            items.setLocationName(cursor.getString(1));
                            inventoryLocationDataArrayList.add(items);
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return inventoryLocationDataArrayList;
    }

    /**
     * Returns "" when the id is not found. If the name appears more than once, the last row read
     * wins.
     */
    public synchronized String getInventoryLocationName(int inventoryLocationId) {
        String inventoryLocationName = "";
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT inventoryLocationName FROM inventoryLocation WHERE inventoryLocationId = '"
                    + inventoryLocationId + "'";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            inventoryLocationName = cursor.getString(0);

                        }
                        while (cursor.moveToNext());

                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return inventoryLocationName;
    }


    /**
     * Both ids are bound as string parameters. With no match, the returned ItemValueData keeps its
     * default field values. Available stock is read as text.
     */
    public synchronized ItemValueData getItemValueDataWithItemAndInventoryLocation(String itemId, String inventoryLocationId) {
        ItemValueData itemValueDataList = new ItemValueData();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "SELECT * FROM itemValue WHERE itemId=? AND inventoryLocationId=?";
            try {
                Cursor cursor = db.rawQuery(selectQuery, new String[]{itemId, inventoryLocationId});
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            itemValueDataList.setItemId(cursor.getInt(0));
                            itemValueDataList.setLocationId(cursor.getInt(1));
                            itemValueDataList.setAvailableStock(cursor.getString(2));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return itemValueDataList;
    }


    /**
     * Returns the integer in column 9 of the first row whose key name matches. It returns 0 when
     * nothing matches, when the permit cannot be acquired, or when the query throws. Because of
     * the "" + concatenation, a null keyname is matched as the literal text "null".
     */
    public synchronized int getModuleMetaDataIdByKeyName(String keyname, Context context) {
        try {
            try {
                mSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            try {
                SQLiteDatabase db;
                db = getWritableDatabase();

                Cursor cursor = db
                        .query("viewAssetCustomFieldCreate",
                                null,
                                AssetAppDb.COL_ASSET_CUSTOMFIELD_KEYNAME + "=?",
                                new String[]{"" + keyname},
                                null, null, null);
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(9);
                    cursor.close();
                    return id;
                }
                return 0;
            } catch (Exception e) {
                return 0;
            }
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Replaces the whole userGroupCategory table, but only when the list is non-empty. A null or
     * empty list leaves the existing rows untouched. The result variable is never set to true, so
     * this method returns false on every path.
     */
    public synchronized boolean insertuserGroupCategoryMappingData(List<UserGroupMappingCategoryData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                // The delete runs inside the transaction. If the loop throws before
                // setTransactionSuccessful, endTransaction rolls back the delete together with any
                // inserts.
                db.beginTransaction();
                db.execSQL("delete from userGroupCategory");
                try {
                    for (UserGroupMappingCategoryData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("categoryId", venderHireTypeData.getCategoryId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            // SQLiteDatabase.insert reports a failed row by returning -1 rather
                            // than throwing. A bad row is skipped, and the remaining rows still
                            // commit with the transaction.
                            db.insert("userGroupCategory", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }


    /**
     * Same replace-all rule as the category mapping, applied to userGroupLocation.
     */
    public synchronized boolean insertuserLocationMappingData(List<UserGroupMappingLocationData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupLocation");
                try {
                    for (UserGroupMappingLocationData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("locationId", venderHireTypeData.getLocationId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupLocation", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    /**
     * Replace-all for userGroupTicketType. It follows the same empty-list and transaction rules as
     * the category mapping.
     */
    public synchronized boolean insertuserGroupTicketMappingData(List<UserGroupMappingTicketTypeData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupTicketType");
                try {
                    for (UserGroupMappingTicketTypeData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("ticketTypeId", venderHireTypeData.getTicketTypeId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupTicketType", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    /**
     * Role mappings are stored in the userGroupRoleTicketType table. The same replace-all and
     * transaction rules apply.
     */
    public synchronized boolean insertuserGroupRoleMappingData(List<UserGroupMappingRoleData> venderDataList) {
        boolean result = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from userGroupRoleTicketType");
                try {
                    for (UserGroupMappingRoleData venderHireTypeData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("userGroupId", venderHireTypeData.getUserGroupId());
                        contentValues.put("roleId", venderHireTypeData.getRoleId());
                        contentValues.put("status", venderHireTypeData.getStatus());
                        try {
                            db.insert("userGroupRoleTicketType", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return result;
    }

    /**
     * Replaces priorityCategory in one transaction. A null or empty list keeps the current rows.
     */
    public synchronized void insertPriorityCategoryMappingData(List<PriorityCategoryData> venderDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from priorityCategory");
                try {
                    for (PriorityCategoryData categoryData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("priorityTypeId", categoryData.getPriorityTypeId());
                        contentValues.put("categoryId", categoryData.getCategoryId());
                        contentValues.put("status", categoryData.getStatus());
                        try {
                            db.insert("priorityCategory", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Replaces priorityLocation in one transaction. A null or empty list keeps the current rows.
     */
    public synchronized void insertPriorityLocationMappingData(List<PriorityLocationData> venderDataList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (venderDataList != null && venderDataList.size() > 0) {
                db.beginTransaction();
                db.execSQL("delete from priorityLocation");
                try {
                    for (PriorityLocationData categoryData : venderDataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("priorityTypeId", categoryData.getPriorityTypeId());
                        contentValues.put("locationId", categoryData.getLocationId());
                        contentValues.put("status", categoryData.getStatus());
                        try {
                            db.insert("priorityLocation", null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    /**
     * Builds the list of assets that can be picked as a link target. The SQL first removes linked
     * assets and assets that have other assets linked to them. Java then keeps only rows that have
     * final approval, are not sold, and are not assetId itself.
     */
    public synchronized ArrayList<Asset> getLinkedAssetForAddAsset(int assetId) {

        ArrayList<Asset> assetArrayList = new ArrayList<Asset>();
        try {
            mSemaphore.acquire();
            try {
                // Assets that are not linked to another asset and have no assets linked to them
                String selectQuery = "select * from viewAsset " + assetCondition +
                        " left join viewAsset v1 on viewAsset.assetid = v1.linkedAssetId where viewAsset.linkedAssetId=0"
                        + " and v1.assetId is null";

                SQLiteDatabase db = getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            Asset asset = getAssetFromCursor(cursor);
                            // A sold flag compares as "False" ignoring case, so "false" and
                            // "FALSE" also pass.
                            if ((asset != null) && (asset.getFinalApprovalStatus() == 1)
                                    && asset.getIsSold().equalsIgnoreCase("False")) {
                                // Excludes the asset currently being edited, so it cannot be
                                // offered as a link to itself.
                                if (asset.getAssetId() != assetId) {
                                    assetArrayList.add(asset);
                                }
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return assetArrayList;
    }

    /**
     * Replaces the permission table only when the list is non-empty. There is no transaction here,
     * so the delete and each insert commit on their own. A failure partway through leaves only the
     * rows written before it.
     */
    public synchronized void insertPermission(final List<PermissionMenu> permissionMenuList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            if (permissionMenuList != null && permissionMenuList.size() > 0) {
                db.execSQL("delete from permission");
                // A single ContentValues is reused for every row. Every key is put again on each
                // pass, so each insert carries only the current menu's values.
                ContentValues cv = new ContentValues();
                for (PermissionMenu menu : permissionMenuList) {
                    cv.put("appMenuId", menu.appMenuId);
                    cv.put("parentMenuId", menu.parentMenuId);
                    cv.put("parentMenuName", menu.parentMenuName);
                    cv.put("menuName", menu.menuName);
                    cv.put("description", menu.description);
                    cv.put("showInOrder", menu.showInOrder);
                    cv.put("showTarget", menu.showTarget);
                    cv.put("visibleAtLeftPane", menu.visibleAtLeftPane);
                    cv.put("showInBar", menu.showInOrder);
                    cv.put("isToolBar", menu.isToolBar);
                    db.insert("permission", null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Returns true when at least one permission row exists for appMenuId. A missing row, or a
     * query that fails, yields false.
     */
    public synchronized boolean getPermissionById(final int appMenuId) {
        boolean status = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String selectQuery = "select * from permission where appMenuId = '" + appMenuId + "'";
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null) {
                    if (cursor.getCount() != 0) {
                        status = true;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return status;
    }

    /**
     * Returns the last matching row. If no row matches or the query fails, it returns a freshly
     * constructed ReportedUserData.
     */
    public synchronized ReportedUserData getReportedByUserByUserId(final String userId) {
        ReportedUserData userDataList = new ReportedUserData();
        try {
            mSemaphore.acquire();
            String selectQuery = "select * from reportedUser WHERE userId= ?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{userId});
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        userDataList = getReportedByUserListByCursor(cursor);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return userDataList;
    }

}
