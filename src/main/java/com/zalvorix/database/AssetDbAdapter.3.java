package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.zalvorix.models.RoleStatus.StatusMappingData;
import com.zalvorix.models.RoleStatus.StatusRoleData;
import com.zalvorix.models.RoleVendor.VendorRoleData;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.allotedUser.RoleLocation;
import com.zalvorix.models.assetview.AssetImage;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.errormassge.ErrorMassage;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.vendor.Vendor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {

    /**
     * A single fair permit allows only one database operation at a time. It is not reentrant: a
     * method holding it must release it before calling another method that acquires it.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);
    private static SQLiteDatabase writableDatabase;
    /**
     * Filled only by getLocationByIdForHierarchy, which appends and never clears it. Entries from
     * earlier calls on the same adapter stay ahead of new ones, and callers get this same list
     * object back.
     */
    ArrayList<Locaton> locatonArrayList = new ArrayList<>();


    public synchronized void insertRoleVendor(List<VendorRoleData> list) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (list != null && list.size() > 0) {
                // One ContentValues is reused for all rows. Every key is put on every iteration,
                // so no value leaks from the previous row.
                ContentValues cv = new ContentValues();
                for (VendorRoleData assetView : list) {
                    cv.put("vendorId", assetView.getVendorId());
                    cv.put("roleVendorId", assetView.getRoleVendorId());
                    cv.put("status", assetView.getStatus());

                    // data mode 1 means a new row, anything else updates the existing one
                    if (assetView.getDataMode() == 1) {
                        database.insert("roleVendor", null, cv);
                    } else {
                        String strFilter = "roleVendorId=?";
                        // The update matches on roleVendorId. If no row has that id, nothing is
                        // written and no error is raised.
                        database.update("roleVendor", cv, strFilter, new String[]{assetView.getRoleVendorId() + ""});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
    }

    // insert allotedUser data

    public synchronized void insertAllotedUser(List<AllottedUser> allottedUserList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            if (allottedUserList != null && allottedUserList.size() > 0) {
                // One compiled statement is reused for every row. clearBindings after each execute
                // keeps one row's values from carrying into the next.
                SQLiteStatement stmt = database.compileStatement("INSERT INTO allotUser ( allotedUserId , allotedUserName , email , status , allotUserTypeId ,  roleId) VALUES (?, ? , ? , ? , ? , ?)");
                try {
                    for (AllottedUser user : allottedUserList) {
                        stmt.bindLong(1, user.getAllotedUserId());
                        // bindString throws on a null argument. A null name or email therefore
                        // ends the loop, and the whole batch rolls back.
                        stmt.bindString(2, user.getAllotedUserName());
                        stmt.bindString(3, user.getEmail());
                        stmt.bindLong(4, user.getStatus());
                        stmt.bindLong(5, user.getUserTypeId());
                        stmt.bindLong(6, user.getRoleId());
                        stmt.execute();
                        stmt.clearBindings();

                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The transaction ends without being marked successful, so every row inserted
                    // in this batch rolls back.
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();

        }
    }

    // insert role location data
    public synchronized void insertRoleLocations(List<RoleLocation> roleList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            if (roleList != null && roleList.size() > 0) {
                SQLiteStatement stmt = database.compileStatement("INSERT INTO roleLocation ( locationId , roleId) VALUES (?, ?)");
                try {
                    for (RoleLocation roleLocation : roleList) {
                        stmt.bindLong(1, roleLocation.getLocationId());
                        stmt.bindLong(2, roleLocation.getRoleId());
                        stmt.execute();
                        stmt.clearBindings();

                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The transaction ends without being marked successful, so every roleLocation
                    // row from this call rolls back.
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mSemaphore.release();

        }
    }


    // insert Location of asset data
    public synchronized void insertLocation(List<Locaton> locationList) {
        try {
            mSemaphore.acquire();
            if (locationList != null && locationList.size() > 0) {
                SQLiteDatabase database = getWritableDatabase();
                ContentValues values = new ContentValues();
                // This runs before beginTransaction, so tempLocation is emptied even if a later
                // step fails and rolls back.
                database.execSQL("delete from tempLocation");
                database.beginTransaction();
                try {
                    for (Locaton locaton : locationList) {
                        values.put("locationId", locaton.getLocationId());
                        values.put("locationName", locaton.getLocationName());
                        values.put("description", locaton.getDescription());
                        values.put("parentLocation", locaton.getParentLocation());
                        values.put("parentLocationId", locaton.getParentLocationId());
                        values.put("status", locaton.getStatus());
                        values.put("dataMode", locaton.getDataMode());
                        values.put("level", locaton.getLevel());
                        values.put("childCount", locaton.getChildCount());
                        values.put("latitude", locaton.getLatitude());
                        values.put("longitude", locaton.getLongitude());
                        values.put("isInventory", locaton.getIsInventory());


                        try {

                            if (locaton.getDataMode() == 1) {
                                database.insert("tempLocation", null, values);
                            } else {
                                String strFilter = "locationId=?";
                                // The update matches on locationId within tempLocation only.
                                database.update("tempLocation", values, strFilter, new String[]{locaton.getLocationId() + ""});
                            }
                        } catch (Exception e) {
                            String strFilter = "locationId=?";
                            database.update("tempLocation", values, strFilter, new String[]{locaton.getLocationId() + ""});
                            // On the normal path the reused values are not cleared. That is
                            // harmless because every iteration puts all twelve keys again.
                            values.clear();
                        }
                    }
                    // The delete and the copy into location still run before endTransaction in the
                    // finally block. They therefore commit together with the tempLocation writes,
                    // and location is never left empty between them.
                    database.setTransactionSuccessful();
                    // replace the live location table with the freshly filled temp table
                    AssetAppDb.updateTableQuery(database, "delete from  location");
                    // SELECT * copies columns by position, so location and tempLocation must have
                    // the same columns in the same order.
                    AssetAppDb.updateTableQuery(database, "INSERT INTO location SELECT * FROM tempLocation");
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

    public synchronized void insertAssetImage(List<AssetImage> list) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (list != null && list.size() > 0) {
                // One ContentValues is reused for all rows. All three keys are put on every
                // iteration, so no stale value carries over.
                ContentValues cv = new ContentValues();
                for (AssetImage assetView : list) {
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_ID, assetView.getAssetId());
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_URL, assetView.getImage());
                    cv.put(AssetAppDb.COL_ASSET_IMAGE_BASE_64, assetView.getAssetImageUrl());
                    if (assetView.getDataMode() == 1) {
                        database.insert("viewAssetImage", null, cv);
                    } else {
                        // Data modes other than 1 act as an upsert: insert when no image row
                        // exists for the asset id, otherwise update it.
                        Cursor c = database.rawQuery("select viewAssetImage.assetId from  viewAssetImage where viewAssetImage.assetId="
                                + assetView.getAssetId(), null);
                        if (c != null && c.getCount() == 0) {
                            database.insert("viewAssetImage", null, cv);
                        } else {
                            String strFilter = AssetAppDb.COL_ASSET_IMAGE_ID + "=?";
                            database.update("viewAssetImage", cv, strFilter, new String[]{assetView.getAssetId() + ""});
                        }
                        if (c != null) {
                            c.close();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    //get Alot user information by id
    public synchronized AllottedUser getAllotedUserById(String alotUserId) {
        AllottedUser v = new AllottedUser();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cur = null;
            cur = database.query("allotUser", null,
                    "allotedUserId=?", new String[]{alotUserId}, null, null, null);

            // When no row matches, the caller gets an empty AllottedUser, not null.
            if (cur == null || cur.getCount() == 0)
                return v;

            if (cur.moveToNext()) {

                // These column positions follow the insert order in insertAllotedUser: id, name,
                // email, status, user type, role.
                v.setAllotedUserId(cur.getInt(0));
                v.setAllotedUserName(cur.getString(1));
                v.setEmail(cur.getString(2));
                v.setStatus(cur.getInt(3));
                v.setUserTypeId(cur.getInt(4));
                v.setRoleId(cur.getInt(5));

                // Ends any transaction still open on this database connection. Because it is not
                // marked successful here, that transaction's changes roll back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }

            }

            cur.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            mSemaphore.release();

        }
        return v;
    }

    // insert role status mapping data
    public synchronized void insertRoleStatusMapping(List<StatusMappingData> roleStatusMappingList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // The table is fully replaced on each call and not inside a transaction. A null or
            // empty list leaves it empty, and a failure partway leaves only the rows inserted so
            // far.
            database.execSQL("delete from roleStatusMapping");
            if (roleStatusMappingList != null && roleStatusMappingList.size() > 0) {
                ContentValues cv = new ContentValues();
                for (StatusMappingData mp : roleStatusMappingList) {

                    cv.put("statusMppingId", mp.getStatusMppingId());
                    cv.put("statusId", mp.getStatusId());
                    cv.put("statusName", mp.getStatusName());
                    cv.put("statusTypeId", mp.getStatusTypeId());
                    cv.put("nextStatusId", mp.getNextStatusId());

                    database.insert("roleStatusMapping", null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    // insert role status data
    public synchronized void insertRoleStatus(List<StatusRoleData> roleStatusList) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // The table is fully replaced on each call without a transaction. A null or empty list
            // leaves roleStatus empty.
            database.execSQL("delete from roleStatus");
            if (roleStatusList != null && roleStatusList.size() > 0) {
                ContentValues cv = new ContentValues();

                for (StatusRoleData rs : roleStatusList) {

                    cv.put("statusId", rs.getStatusId());
                    cv.put("statusName", rs.getStatusName());
                    cv.put("roleId", rs.getRoleId());
                    cv.put("statusTypeId", rs.getStatusTypeId());


                    database.insert("roleStatus", null, cv);

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    // insert error message data
    public synchronized void insertErrorMassage(List<ErrorMassage> errorMassages) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if (errorMassages != null && errorMassages.size() > 0) {
                ContentValues cv = new ContentValues();
                for (ErrorMassage errorMassage : errorMassages) {
                    cv.put("messageId", errorMassage.getMessageId());
                    cv.put("messageText", errorMassage.getMessageText());
                    if (errorMassage.getDataMode() == 1) {
                        database.insert("errorMassage", null, cv);
                    } else {
                        String strFilter = "messageId=?";
                        // The update matches on messageId. If no row has that id, nothing is
                        // written.
                        database.update("errorMassage", cv, strFilter, new String[]{errorMassage.getMessageId() + ""});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    //get vendor information by vendorId
    public synchronized Vendor getVendorInformationByVendorId(int vendorId) {
        Vendor vendor = new Vendor();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("vendor", null, "vendorId=?", new String[]{String.valueOf(vendorId)}, null, null, null);

            // A return inside the try still runs the finally block, so the permit is released on
            // every exit path.
            if (cursor == null || cursor.getCount() == 0)
                return null;
            if (cursor.moveToNext()) {
                vendor.setVendorId(cursor.getInt(0));
                vendor.setVendorName(cursor.getString(1));
                vendor.setStatus(cursor.getInt(2));
                vendor.setIsCustumer(cursor.getInt(3));
                vendor.setLocationId(cursor.getInt(4));
                vendor.setLocationCode(cursor.getString(5));
                vendor.setLocationName(cursor.getString(6));
                vendor.setContactNo(cursor.getString(7));
                vendor.setVenderAddress(cursor.getString(8));
                vendor.setVendorCode(cursor.getString(9));
                vendor.setColorCode(cursor.getString(10));
                vendor.setReasonId(cursor.getInt(11));
                vendor.setReason(cursor.getString(12));
                vendor.setComment(cursor.getString(13));
                vendor.setVendorStatus(cursor.getInt(14));
                vendor.setVendorDate(cursor.getString(15));
                vendor.setAssetDate(cursor.getString(16));
                vendor.setAssetCreatedDate(cursor.getString(17));
                vendor.setContactPerson(cursor.getString(18));
                vendor.setVendorAddress2(cursor.getString(19));
                vendor.setCity(cursor.getString(20));

                // The custom data is loaded while this thread still holds the semaphore and the
                // monitor.
                vendor.setCustom(getVendorListCustom(vendor.getVendorId(), false));
            }
            cursor.close();
            // A row with a null vendor name is treated the same as no row, and the method returns
            // null.
            if (vendor.getVendorName() == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, callers get null rather than a partly filled Vendor.
            return null;
        } finally {
            mSemaphore.release();

        }
        return vendor;
    }

    public synchronized ArrayList<Vendor> getVendorInformationByIsCustomer() {
        ArrayList<Vendor> vendorList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.rawQuery("Select * from vendor where isCustumer = 1", null);

            if (cursor == null || cursor.getCount() == 0)
                return vendorList;
            // The count check above guarantees at least one row, so the do-while reads the first
            // row safely.
            cursor.moveToFirst();
            do {
                Vendor vendor = new Vendor();
                vendor.setVendorId(cursor.getInt(0));
                vendor.setVendorName(cursor.getString(1));
                vendor.setIsCustumer(cursor.getInt(2));
                vendorList.add(vendor);
            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
        return vendorList;
    }

    // retrive status data by status id

    public synchronized Status getStatusDataByStatusId(String statusId) {
        Status status = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("status", null, "statusId=?",
                    new String[]{statusId}, null, null, null);
            if (cursor.moveToNext()) {
                status = new Status();
                status.setStatusId(cursor.getInt(0));
                status.setStatusName(cursor.getString(1));
                status.setStatus(cursor.getInt(2));
                status.setStatusTypeId(cursor.getInt(3));
                status.setDefaultSelected(cursor.getInt(4));
                cursor.close();
                // only active statuses are returned
                if (status.getStatus() != 1)
                    status = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the method returns null, even if a Status had already been built.
            status = null;
        } finally {
            mSemaphore.release();

        }
        return status;
    }

    // retrive department data by department id

    public synchronized Department getAllDepartmentById(String departmentId) {
        Department department = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("department", null, "departmentId=?",
                    new String[]{departmentId}, null, null, null);
            if (cursor.moveToNext()) {
                department = new Department();
                department.setDepartmentId(cursor.getInt(0));
                department.setDepartmentName(cursor.getString(1));
                department.setStatus(cursor.getInt(2));
                cursor.close();
                // Only departments with status 1 are returned. An inactive, missing or failing
                // lookup gives null.
                if (department.getStatus() != 1)
                    department = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            department = null;
        } finally {
            mSemaphore.release();

        }
        return department;
    }

    public synchronized Locaton getLocationById(int locationId) {
        Locaton locaton = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("location", null, "locationId=?",
                    new String[]{locationId + ""}, null, null, null);
            if (cursor.moveToNext()) {
                locaton = new Locaton();
                // Column positions read: 0 id, 1 parentLocation, 2 name, 3 description, 4
                // parentLocationId, 5 childCount, 8 status, 9 longitude, 10 latitude.
                locaton.setParentLocationId(cursor.getInt(4));
                locaton.setLocationId(cursor.getInt(0));
                locaton.setParentLocation(cursor.getString(1));
                locaton.setLocationName(cursor.getString(2));
                locaton.setDescription(cursor.getString(3));
                locaton.setChildCount(cursor.getInt(5));
                locaton.setStatus(cursor.getInt(8));
                locaton.setLongitude(cursor.getString(9));
                locaton.setLatitude(cursor.getString(10));
                cursor.close();
                // Only active locations, with status 1, are returned. Callers get null for an
                // inactive location, a missing id, or an error.
                if (locaton.getStatus() != 1)
                    locaton = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            locaton = null;
        } finally {
            mSemaphore.release();

        }
        return locaton;
    }

    public synchronized ArrayList<Locaton> getLocationByIdForHierarchy(int locationId) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query("location", null, "locationId=?",
                    new String[]{locationId + ""}, null, null, null);
            if (cursor.moveToNext()) {
                Locaton locaton = new Locaton();
                locaton.setLocationId(cursor.getInt(0));
                locaton.setParentLocation(cursor.getString(1));
                locaton.setLocationName(cursor.getString(2));
                locaton.setDescription(cursor.getString(3));
                locaton.setParentLocationId(cursor.getInt(4));
                locaton.setChildCount(cursor.getInt(5));
                locaton.setStatus(cursor.getInt(8));
                locaton.setLongitude(cursor.getString(9));
                locaton.setLatitude(cursor.getString(10));

                cursor.close();
                // Only active locations, with status 1, are added and followed upward. An inactive
                // location ends the chain without being added.
                if (locaton.getStatus() == 1) {
                    locatonArrayList.add(locaton);
                    if (locaton.getParentLocationId() != 0) {
                        // the semaphore is not reentrant, so free it for the recursive lookup of the parent
                        mSemaphore.release();
                        // Recursion walks up the parent chain, so the list runs from the given
                        // location toward the root. For example, 7 with parent 3, and 3 with
                        // parent 0, gives [7, 3]. The walk stops at a parent id of 0, at an
                        // inactive parent, or at a parent id with no row. The monitor is
                        // reentrant, so the nested synchronized call does not block this thread.
                        getLocationByIdForHierarchy(locaton.getParentLocationId());
                        // The nested call released its own permit in its finally block, so this
                        // takes the permit back. The finally block below can then release it once
                        // without leaving an extra permit.
                        mSemaphore.acquire();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();

        }
        return locatonArrayList;
    }

}
