package com.zalvorix.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.vendor.Vendor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Semaphore;
import simplifii.framework.utility.Preferences;

/**
 * Read-only lookups over the local asset tables. Every public method holds the one permit of
 * mSemaphore for its whole query and gives it back in finally, so an early return on an empty
 * cursor still releases it.
 */
public class AssetDbAdapter {

    /**
     * One permit with fair ordering. The semaphore is not reentrant: code that already holds the
     * permit must not acquire it again, or the thread blocks forever. That is why getCount takes
     * an acquireState flag.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);
    private static SQLiteDatabase writableDatabase;

    /**
     * Returns the text in column 2 of the first Translation row whose label id matches key. When
     * no row matches or the query throws, the key itself comes back, so callers always get a
     * string to show.
     */
    public synchronized String getTranslationDataByLableId(String key) {
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("Translation", null, AssetAppDb.COL_lABLED_ID + "=?",
                        new String[]{"" + key}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {

                    // Column 2 is read by position, so this depends on the Translation table's
                    // column order.
                    String data = c.getString(2);

                    c.close();
                    return data;
                }
            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return key;
    }

    /**
     * Returns column 4 of the first viewAsset row for assetId, or 0 when there is no row or the
     * query fails.
     */
    public synchronized int getCategoryIdByByAssetId(int assetId) {
        int categoryId = 0;
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_ID + "=?",
                        new String[]{"" + assetId}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {
                    categoryId = c.getInt(4);
                    c.close();
                    return categoryId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryId;
    }

    /**
     * Returns column 0 of the first viewAsset row with this asset code, or 0 when none matches. If
     * codes repeat, only the first match is used.
     */
    public synchronized int getAssetIdByByAssetCode(String assetCode) {
        int assetId = 0;
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_CODE + "=?",
                        new String[]{assetCode + ""}, null, null, null);
                // get first record in table
                if (c.moveToFirst()) {
                    assetId = c.getInt(0);
                    c.close();
                    return assetId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return assetId;
    }

    /**
     * Runs the caller-built SQL unchanged and collects column 0 of every row as an int. No rows or
     * any failure give an empty list, never null.
     */
    public synchronized ArrayList<Integer> getAssetIdsFromSelectedFilterData(String query) {
        ArrayList<Integer> AssetList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            try {
                Cursor c = getWritableDatabase().rawQuery(query, null);
                if (null != c && c.getCount() != 0) {
                    // The count check above guarantees a first row, so the do-while reads it
                    // before advancing.
                    c.moveToFirst();
                    do {
                        AssetList.add(c.getInt(0));
                    } while (c.moveToNext());

                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return AssetList;
    }

    /**
     * Builds the status picker list. A "--Select--" entry with id 0 sits at position 0, but only
     * when the table has rows. Rows follow in table order, and only those whose status column is 1
     * are kept, so a table of inactive rows yields just the placeholder.
     */
    public synchronized ArrayList<Status> getAllStatus() {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().query("status", null, null, null,
                    null, null, null);
            if (null == c || c.getCount() == 0)
                return list;

            Status status = new Status();
            status.setStatusId(0);
            status.setStatusName("--Select--");
            list.add(status);

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(1));
                // Column 2 is the active flag checked below; column 3 is the status type.
                obj.setStatus(c.getInt(2));
                obj.setStatusTypeId(c.getInt(3));
                if (obj.getStatus() == 1)
                    list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Lists the statuses reachable from statusId. If roleStatusMapping has any active next status
     * for it, the result is those next statuses plus statusId itself. Otherwise every active
     * status is offered. Example: mappings 3→5 and 3→7, all active, give the placeholder, then 3,
     * 5 and 7 in whatever order SQLite returns the union.
     */
    public synchronized ArrayList<Status> getStatusFromMapping(int statusId) {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();
            String countQuery = "select status.statusId from status inner join roleStatusMapping on status.statusId=roleStatusMapping.nextStatusId " +
                    "where status.status=1 and roleStatusMapping.statusId=" + statusId;
            // Passes false because this method already holds the permit; acquiring it again would
            // deadlock.
            int count = getCount(countQuery, false);
            String query;
            if (count > 0) {

                query = "select status.statusId,status.statusName,status.status,status.statusTypeId,status.defaultSelected from status inner join " +
                        "roleStatusMapping on " +
                        "status.statusId=roleStatusMapping.nextStatusId where status.status=1 and roleStatusMapping.statusId= "
                        + statusId + " union " +
                        "select status.statusId,status.statusName,status.status,status.statusTypeId,status.defaultSelected from status where status.statusId= "
                        + statusId + " and status.status=1";
            } else {
                // select * is read by position below. The status table must therefore begin with
                // statusId, statusName, status and statusTypeId in that order, to match the
                // explicit column list of the other branch.
                query = "select * from status where status.status=1";
            }
            Cursor c = getWritableDatabase().rawQuery(query, null);
            if (null == c || c.getCount() == 0)
                return list;

            // Unlike getAllStatus, this placeholder carries status 1 and type 1.
            Status status = new Status();
            status.setStatusId(0);
            status.setStatusName("--Select--");
            status.setStatus(1);
            status.setStatusTypeId(1);
            list.add(status);

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(1));
                obj.setStatus(c.getInt(2));
                obj.setStatusTypeId(c.getInt(3));
                if (obj.getStatus() == 1)
                    list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Returns the number of rows the query yields, not the value of a COUNT(*) column; a query
     * wrapped in COUNT(*) makes this return 1. Pass acquireState true only when the caller does
     * not already hold the permit. Any failure returns 0.
     */
    public synchronized int getCount(String countQuery, boolean acquireState) {
        int count = 0;
        try {
            if (acquireState)
                mSemaphore.acquire();
            Cursor cursor = getWritableDatabase().rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (acquireState)
                mSemaphore.release();
        }
        return count;
    }

    /**
     * Returns every roleStatus row for roleId, with no placeholder and no active filter. Column 1
     * is skipped: the name is column 2 and the type is column 3.
     */
    public synchronized ArrayList<Status> getAllRoleStatus(int roleId) {
        ArrayList<Status> list = new ArrayList<Status>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().rawQuery("select * from roleStatus where  roleId=" + roleId, null);
            if (null == c || c.getCount() == 0)
                return list;

            c.moveToFirst();
            do {
                Status obj = new Status();
                obj.setStatusId(c.getInt(0));
                obj.setStatusName(c.getString(2));
                obj.setStatusTypeId(c.getInt(3));
                list.add(obj);

            } while (c.moveToNext());
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Same shape as getAllStatus. A "--Select--" entry with id 0 comes first, then only conditions
     * whose status column is 1. An empty table gives an empty list.
     */
    public synchronized ArrayList<Condition> getAllCondition() {
        ArrayList<Condition> list = new ArrayList<Condition>();
        try {
            mSemaphore.acquire();

            Cursor c = getWritableDatabase().query("condition", null, null, null,
                    null, null, null);
            if (null == c || c.getCount() == 0)
                return list;

            Condition Condition = new Condition();
            Condition.setConditionId(0);
            Condition.setConditionName("--Select--");
            list.add(Condition);

            if (c.moveToFirst()) {
                do {
                    Condition obj = new Condition();
                    obj.setConditionId(c.getInt(0));
                    obj.setConditionName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    if (obj.getStatus() == 1)
                        list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Builds the vendor picker for a module. The list starts with a "--Select--" entry with id 0
     * whenever the query returns rows.
     */
    public synchronized ArrayList<Vendor> getAllVendor(int moduleId, String assetId) {
        ArrayList<Vendor> list = new ArrayList<Vendor>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String sql = "";
            // moduleId picks the vendor query; other ids leave it empty
            switch (moduleId) {

                case 1:
                    sql = "select * from vendor where status=1  ORDER BY LOWER ( vendorName )";
                    break;

                case 2:
                    // An assetId of "0" lists all active non-customer vendors by name. Any other
                    // value lists active non-customer vendors with no row in viewAsset. These are
                    // further limited to role-linked vendors or those at locationId 0, unless the
                    // stored userType is 2 or 5. The userType preference is spliced into the SQL
                    // as text.
                    sql = assetId.equals("0") ? "select * from vendor where status=1  and  vendor.isCustumer=0  ORDER BY LOWER ( vendorName )" :
                            " select * from vendor  LEFT JOIN roleVendor ON roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 " +
                                    "left join viewAsset on viewAsset.vendorId=vendor.vendorId " +
                                    "WHERE vendor.status = 1  AND vendor.isCustumer = 0 And viewAsset.AssetId is null" +
                                    " AND  (roleVendor.roleVendorId is not null  Or vendor.locationId = 0  OR " +
                                    Preferences.getData("userType", "") + " IN ( 2, 5 )  )   ";

                    break;
                case 3:
                    sql = "select * from vendor where status=1 and  vendor.isCustumer=1 ORDER BY LOWER ( vendorName )";
                    break;
                case 4:
                    // UNION drops duplicate rows, so a vendor matching several branches appears
                    // once. The branches cover vendorStatus 1 with no date limit, and vendorStatus
                    // 2 and 3 limited to today. In SQLite, date('now') is the UTC date as
                    // yyyy-MM-dd, so stored dates must use that format to match.
                    sql = " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=1\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.status=1 and vendor.locationId=0 and vendor.vendorStatus=1 \n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=1\n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.locationId=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +

                            " union\n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 left join " +
                            "viewAsset on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and status.defaultSelected != 4 and  vendor.vendorStatus=3 and " +
                            " vendor.assetDate=date('now')\n" +

                            " union\n" +
                            " select vendor.*  from vendor left join viewAsset  on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where  vendor.status=1 and status.defaultSelected != 4 and vendor.locationId=0 and vendor.vendorStatus=3 and " +
                            "viewAsset.vendorId !=0 and vendor.assetDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=3 and status.defaultSelected != 4 and " +
                            "(vendor.assetDate=date('now') or vendor.assetCreatedDate=date('now'))";
                    break;

            }

            Cursor c = db.rawQuery(sql, null);
            if (null == c || c.getCount() == 0)
                return list;

            Vendor Vendor = new Vendor();
            Vendor.setVendorId(0);
            Vendor.setVendorName("--Select--");
            list.add(Vendor);

            if (c.moveToFirst()) {
                do {
                    Vendor obj = new Vendor();
                    // Columns 0 to 16 are read by position, so vendor must keep this column order
                    // and have at least 17 columns. In the joined query of case 2, select * puts
                    // vendor's columns first.
                    obj.setVendorId(c.getInt(0));
                    obj.setVendorName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    obj.setIsCustumer(c.getInt(3));
                    obj.setLocationId(c.getInt(4));
                    obj.setLocationCode(c.getString(5));
                    obj.setLocationName(c.getString(6));
                    obj.setContactNo(c.getString(7));
                    obj.setVenderAddress(c.getString(8));
                    obj.setVendorCode(c.getString(9));
                    obj.setColorCode(c.getString(10));
                    obj.setReasonId(c.getInt(11));
                    obj.setReason(c.getString(12));
                    obj.setComment(c.getString(13));
                    obj.setVendorStatus(c.getInt(14));
                    obj.setVendorDate(c.getString(15));
                    obj.setAssetDate(c.getString(16));
                    // Runs while this method still holds the permit.
                    obj.setCustom(getVendorListCustom(obj.getVendorId(), false));
                    list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    /**
     * Same as the two-argument overload, with two differences. No "--Select--" entry is added. For
     * module 4, two of the vendorStatus 3 branches cover a span of days instead of today only.
     */
    public synchronized ArrayList<Vendor> getAllVendor(int moduleId, String assetId, String range) {
        ArrayList<Vendor> list = new ArrayList<Vendor>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = getWritableDatabase();
            String sql = "";
            // moduleId picks the vendor query; other ids leave it empty
            switch (moduleId) {
                case 1:
                    sql = "select * from vendor where status=1  ORDER BY LOWER ( vendorName )";
                    break;

                case 2:
                    sql = assetId.equals("0") ? "select * from vendor where status=1  and  vendor.isCustumer=0  ORDER BY LOWER ( vendorName )" :
                            " select * from vendor  LEFT JOIN roleVendor ON roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 " +
                                    "left join viewAsset on viewAsset.vendorId=vendor.vendorId " +
                                    "WHERE vendor.status = 1  AND vendor.isCustumer = 0 And viewAsset.AssetId is null" +
                                    " AND  (roleVendor.roleVendorId is not null  Or vendor.locationId = 0  OR " +
                                    Preferences.getData("userType", "") + " IN ( 2, 5 )  )   ";
                    break;
                case 3:
                    sql = "select * from vendor where status=1 and  vendor.isCustumer=1 ORDER BY LOWER ( vendorName )";
                    break;
                case 4:

                    // range is a day count. For example, "30" gives the local date 30 days back,
                    // formatted yyyy-MM-dd so it compares correctly as text against assetDate. A
                    // non-numeric range throws here, and the method returns an empty list.
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.DATE, -Integer.parseInt(range));
                    Date dateBeforeMonth = currentDate.getTime();
                    // The cutoff uses the device's local date while the upper bound date('now') is
                    // UTC, so near midnight the two can be a day apart.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String assetTransDate = df.format(dateBeforeMonth);
                    sql = " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=1\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.status=1 and vendor.locationId=0 and vendor.vendorStatus=1 \n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=1\n" +

                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 where vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union\n" +
                            " select vendor.*  from vendor  where  vendor.locationId=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=0 and vendor.vendorStatus=2 and vendor.reasonId !=0 and vendor.vendorDate=date('now')\n" +

                            " union\n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId and roleVendor.status=1 left join " +
                            "viewAsset on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and status.defaultSelected != 4 and  vendor.vendorStatus=3 and " +
                            "(vendor.assetDate>= '" + assetTransDate + "' and vendor.assetDate<= date('now'))\n" +

                            " union\n" +
                            " select vendor.*  from vendor left join viewAsset  on viewAsset.vendorId=vendor.vendorId left join status on viewAsset.statusId= status.statusId " +
                            "where  vendor.status=1 and status.defaultSelected != 4 and vendor.locationId=0 and vendor.vendorStatus=3 and " +
                            "viewAsset.vendorId !=0 and vendor.assetDate=date('now')\n" +
                            " union \n" +
                            " select vendor.* from vendor   Inner join roleVendor on roleVendor.vendorId = vendor.vendorId left join viewAsset on viewAsset.vendorId=roleVendor.vendorId " +
                            "left join status on viewAsset.statusId= status.statusId " +
                            "where viewAsset.vendorId is not null and roleVendor.status=1 and vendor.vendorStatus=3 and status.defaultSelected != 4 and " +
                            "(vendor.assetDate>= '" + assetTransDate + "' and vendor.assetDate<= date('now'))";
                    break;
            }

            Cursor c = db.rawQuery(sql, null);
            if (null == c || c.getCount() == 0)
                return list;

            if (c.moveToFirst()) {
                do {
                    Vendor obj = new Vendor();
                    obj.setVendorId(c.getInt(0));
                    obj.setVendorName(c.getString(1));
                    obj.setStatus(c.getInt(2));
                    obj.setIsCustumer(c.getInt(3));
                    obj.setLocationId(c.getInt(4));
                    obj.setLocationCode(c.getString(5));
                    obj.setLocationName(c.getString(6));
                    obj.setContactNo(c.getString(7));
                    obj.setVenderAddress(c.getString(8));
                    obj.setVendorCode(c.getString(9));
                    obj.setColorCode(c.getString(10));
                    obj.setReasonId(c.getInt(11));
                    obj.setReason(c.getString(12));
                    obj.setComment(c.getString(13));
                    obj.setVendorStatus(c.getInt(14));
                    obj.setVendorDate(c.getString(15));
                    obj.setAssetDate(c.getString(16));
                    obj.setCustom(getVendorListCustom(obj.getVendorId(), false));
                    list.add(obj);

                } while (c.moveToNext());
            }

            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

}
