package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.category.Category;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.searchType.SearchTypedata;
import com.zalvorix.models.vendor.VendorListCustom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Reads and refreshes the local lookup tables. Each public accessor serialises access through both
 * the object monitor and mSemaphore, catches and logs any exception, and returns whatever was
 * built so far.
 */
public class AssetDbAdapter {

    /**
     * One permit with fair ordering, so waiting threads get the database in arrival order. Every
     * method that acquires it releases it in finally, so each acquire must be matched by exactly
     * one release.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    ArrayList<Category> categoryArrayList = new ArrayList<>();

    private static SQLiteDatabase writableDatabase;

    /**
     * The permit is only taken when isSupport is true, and the release in finally uses the same
     * flag, so acquires and releases stay balanced either way.
     */
    private synchronized List<VendorListCustom> getVendorListCustom(int vendorId,boolean isSupport) {


        ArrayList<VendorListCustom> vendorListCustomArrayList = new ArrayList<VendorListCustom>();
        VendorListCustom vendorListCustom;

        Cursor cursor = null;

        try {

            if(isSupport) {
                mSemaphore.acquire();
            }

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("vendorListCustomVersion1", null, "vendorId=?", new String[]{""+vendorId}, null, null, null, null);


            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();
                do {

                    // Column 0 is used as the id and column 1 as the value; the middle argument is
                    // a fixed label, not read from the row.
                    vendorListCustom = new VendorListCustom( cursor.getInt(0),"Retailer Acme ID",cursor.getString(1));

                    vendorListCustomArrayList.add(vendorListCustom);
                } while (cursor.moveToNext());

                cursor.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(isSupport) {
                mSemaphore.release();
            }
        }

        return vendorListCustomArrayList;
    }

    /**
     * Columns 0 to 2 are read as id, name and status, by position.
     */
    public synchronized ArrayList<Department> getAllDepartment(){
        ArrayList<Department> departmentList = new ArrayList<Department>();
        Department department;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("department", null, null, null, null, null, null);
            if(cursor != null && cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    department = new Department();
                    department.setDepartmentId(cursor.getInt(0));
                    department.setDepartmentName(cursor.getString(1));
                    department.setStatus(cursor.getInt(2));
                    // only active departments are returned
                    if(department.getStatus()==1){
                        departmentList.add(department);
                    }
                }while(cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return departmentList;
    }

    /**
     * Rebuilds the category table from the given list. A null or empty list changes nothing, and
     * category keeps its old rows.
     */
    public synchronized void insertCategory(List<CategoryData> categories){
        CategoryData temp = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if(categories != null && categories.size()>0){

                // tempCategory is emptied first, so an update below only matches a row inserted
                // earlier in this same list.
                database.execSQL("delete from tempCategory");

                // One ContentValues is reused for every item; each pass overwrites all eight keys,
                // so no value from the previous item carries over.
                ContentValues contentValues = new ContentValues();
                for(int i=0; i<categories.size(); i++){
                    temp = categories.get(i);
                    contentValues.put("categoryId", temp.getCategoryId());
                    contentValues.put("categoryName", temp.getCategoryName());
                    contentValues.put("parentCategoryId", temp.getParentCategoryId());
                    contentValues.put("status", temp.getStatus());
                    contentValues.put(AssetAppDb.COL_END_OF_LIFE, temp.getEndOfLife());
                    contentValues.put(AssetAppDb.COL_SCRAP_VALUE, temp.getScrapValue());
                    contentValues.put(AssetAppDb.COL_DEPRICIATION_PCT, temp.getDepreciationPct());
                    contentValues.put(AssetAppDb.COL_ALLOTED_UPTO, temp.getAllottedUpto());

                    if(temp.getDataMode()==1){
                        database.insert("tempCategory", null, contentValues);
                    }else{
                        database.update("tempCategory", contentValues, "categoryId=?", new String[]{""+temp.getCategoryId()});
                    }

                }

                // category is replaced wholesale from tempCategory after the loop, so it ends up
                // holding exactly what this call staged.
                AssetAppDb.updateTableQuery(writableDatabase,"delete from  category");
                // SELECT * copies by column position, so category and tempCategory must have the
                // same columns in the same order.
                AssetAppDb.updateTableQuery(writableDatabase,"INSERT INTO category SELECT * FROM tempCategory");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    /**
     * Walks up the parent chain: the requested category first, then its parent, and so on until a
     * row with parentCategoryId 0. For example, category 7 with parent 3, whose parent is 0, adds
     * [7, 3].
     */
    public synchronized ArrayList<Category> getCategoryById(int categoryId){
        Category category = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database  = getWritableDatabase();
            category = new Category();
            cursor = database.query("category", null, "categoryId=?", new String[]{""+categoryId}, null, null, null);
            if(cursor.moveToNext()){
                category.setCategoryId(cursor.getInt(0));
                category.setCategoryName(cursor.getString(1));
                category.setParentCategoryId(cursor.getInt(2));
                category.setStatus(cursor.getInt(3));
                cursor.close();
                // Appends to the instance field, not a local list, so every recursive level adds
                // to the same list. Entries also stay there across separate calls, since nothing
                // shown clears it.
                categoryArrayList.add(category);
                if(category.getParentCategoryId()!=0){
                    // the recursive call takes the permit itself, so hand it over and take it back afterwards
                    mSemaphore.release();
                    getCategoryById(category.getParentCategoryId());
                    mSemaphore.acquire();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryArrayList;
    }

    public synchronized ArrayList<CategoryData> getAllCategories(){
        ArrayList<CategoryData>categoryDataList = new ArrayList<>();
        CategoryData temp = null;
        Cursor cursor = null;

        boolean isfirstLevelHide = false;
        String sql = "";

        // When this setting is "1", top-level categories (parent 0) are left out, and the rest are
        // flattened to a single level below.
        if(getAppSettingValueData("ASSET_CATEGORY_DROPDOWN").equals("1")){
            sql = "select *  from category where category.parentCategoryId!=0 and category.status=1 ";
            isfirstLevelHide = true;

        }else{
            sql = "select *  from category where category.status=1 ";
            isfirstLevelHide = false;
        }

        try {

            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();

            cursor = database.rawQuery(sql, null);
            if(cursor!=null && cursor.getCount()>0){
                cursor.moveToFirst();
                do{
                    temp = getCategoryByCursor(cursor);
                    if(isfirstLevelHide){
                        // Forcing the parent to 0 makes every returned category look top-level to
                        // callers.
                        temp.setParentCategoryId(0);
                    }
                    categoryDataList.add(temp);

                }while(cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return categoryDataList;
    }

    /**
     * Reads by position, so indices 0 to 7 must follow the category table's column order. The
     * cursor is not moved; the caller controls the row.
     */
    private CategoryData getCategoryByCursor(Cursor cursor){
        CategoryData category = new CategoryData();
        category.setCategoryId(cursor.getInt(0));
        category.setCategoryName(cursor.getString(1));
        category.setParentCategoryId(cursor.getInt(2));
        category.setStatus(cursor.getInt(3));
        category.setEndOfLife(cursor.getString(4));
        category.setScrapValue(cursor.getString(5));
        category.setDepreciationPct(cursor.getString(6));
        category.setAllottedUpto(cursor.getString(7));
        return category;
    }

    /**
     * Returns null when no category has this id or when the query throws.
     */
    public synchronized CategoryData getCategoryDataById(int categoryId){
        CategoryData temp = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("category", null, "categoryId=?", new String[]{""+categoryId}, null, null, null);
            if(cursor.moveToNext()){
                temp = getCategoryByCursor(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return temp;
    }

    public synchronized ArrayList<Locaton> getAllLocation(){

        ArrayList<Locaton> locatonList = new ArrayList<Locaton>();
        Locaton temp = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            // Rows are ordered by locationName without regard to case before inactive ones are
            // dropped, so the returned list stays in that order.
            cursor = database.query("location", null, null, null, null, null, "locationName COLLATE NOCASE");
            if(cursor != null){
				try{
					if(cursor.getCount()>0){
						if(cursor.moveToFirst()){
							do{
								temp = getLocationFromCursor(cursor);
								if(temp.getStatus()==1){
									locatonList.add(temp);
								}
							}while(cursor.moveToNext());
						}
						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return locatonList;
    }

    /**
     * Reads twelve columns by position, indices 0 to 11, which must match the location table's
     * column order.
     */
    private synchronized Locaton getLocationFromCursor(Cursor cursor){
        Locaton locaton = new Locaton();
        locaton.setLocationId(cursor.getInt(0));
        locaton.setParentLocation(cursor.getString(1));
        locaton.setLocationName(cursor.getString(2));
        locaton.setDescription(cursor.getString(3));
        locaton.setParentLocationId(cursor.getInt(4));
        locaton.setChildCount(cursor.getInt(5));
        locaton.setDataMode(cursor.getInt(6));
        locaton.setLevel(cursor.getInt(7));
        locaton.setStatus(cursor.getInt(8));
        locaton.setLongitude(cursor.getString(9));
        locaton.setLatitude(cursor.getString(10));
        locaton.setIsInventory(cursor.getInt(11));
        return locaton;
    }

    /**
     * Returns null when no condition has this id.
     */
    public synchronized Condition getConditionById(int conditionId){
        Condition condition = null;
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database  = getWritableDatabase();
            cursor = database.query("condition", null, "conditionId=?", new String[]{""+conditionId}, null, null, null);
            if(cursor.moveToNext()){
                condition = new Condition();
                condition.setConditionId(cursor.getInt(0));
                condition.setConditionName(cursor.getString(1));
                condition.setStatus(cursor.getInt(2));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return condition;
    }

    /**
     * Upserts by searchId and never deletes, so rows absent from the list are left in place.
     */
    public synchronized void insertSearchType(List<SearchTypedata> searchTypedataList){
        SearchTypedata searchTypedata = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            if(searchTypedataList != null && searchTypedataList.size()>0){
                ContentValues contentValues = new ContentValues();
                for(int i=0; i<searchTypedataList.size(); i++){
                    searchTypedata = searchTypedataList.get(i);
                    contentValues.put("searchId", searchTypedata.getSearchId());
                    contentValues.put("searchValues", searchTypedata.getSearchValues());
                    contentValues.put("searchText", searchTypedata.getSearchText());
                    contentValues.put("searchType", searchTypedata.getSearchType());
                    contentValues.put("searchTypeValue", searchTypedata.getSearchTypeValue());
                    try {
                        // The update by searchId is reached only when insert throws.
                        database.insert("searchType", null, contentValues);
                    } catch (Exception e) {
                        database.update("searchType", contentValues, "searchId=?", new String[]{""+searchTypedata.getSearchId()});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized ArrayList<PriorityList> getPriority(){
        ArrayList<PriorityList> priorityListArrayList = new ArrayList<PriorityList>();

        PriorityList priorityList;

        Cursor cursor = null;

        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery("select * from priority where status=1", null);

            if (cursor != null) {
				try{
					if(cursor.getCount()!=0) {
						// The placeholder with id 0 leads the list only when at least one active
						// priority exists.
						priorityList = new PriorityList();
						priorityList.setPriorityId(0);
						priorityList.setPriority("--Select--");
						priorityListArrayList.add(priorityList);

						if (cursor.moveToFirst()) {
							do {
								priorityListArrayList.add(getPriorityListByCursor(cursor));

							} while (cursor.moveToNext());
						}

						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return priorityListArrayList;
    }

    public synchronized ArrayList<ReportedUserData> getReportedByUser(String sql){
        ArrayList<ReportedUserData> reportedUserDataArrayList = new ArrayList<ReportedUserData>();
        Cursor cursor = null;

        try {
            mSemaphore.acquire();

            SQLiteDatabase database = getWritableDatabase();
            // The caller's SQL runs verbatim with no bound arguments, and each row is mapped by
            // getReportedByUserListByCursor.
            cursor = database.rawQuery(sql, null);

            if (cursor != null ) {
				try{
					if(cursor.getCount()!=0) {

						if (cursor.moveToFirst()) {
							do {
                        		reportedUserDataArrayList.add(getReportedByUserListByCursor(cursor));
							} while (cursor.moveToNext());
						}

						cursor.close();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return reportedUserDataArrayList;
    }

    /**
     * Deliberately takes neither the semaphore nor the monitor's permit logic.
     * getUserGroupByRoleId calls it while already holding the single permit, and Semaphore is not
     * reentrant, so acquiring here would block that thread forever.
     */
    public boolean Exists(int roleId) {
        SQLiteDatabase database = getWritableDatabase();
        String selectString ="SELECT * FROM  userGroupRoleTicketType WHERE userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= ?";
        Cursor cursor = database.rawQuery(selectString, new String[]{String.valueOf(roleId)});

        boolean hasObject = false;
        if(cursor.getCount()>0){
            hasObject = true;
        }

        cursor.close();
        return hasObject;
    }

    public synchronized ArrayList<UserGroupFormat> getUserGroupByRoleId(int roleId){

        ArrayList<UserGroupFormat> userGroupFormatArrayList = new ArrayList<UserGroupFormat>();
        UserGroupFormat userGroupFormat;
        Cursor cursor = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            String sql = "";
            // Runs under the permit taken above; Exists must stay permit-free for this call to
            // return.
            boolean isUserGroupRoleTicketType = Exists(roleId);
            if (isUserGroupRoleTicketType) {
                // roleId is an int, so concatenating it only ever inserts digits. When roleId is
                // 0, the OR admits every active group whether mapped or not. GROUP BY collapses
                // the duplicate rows the join produces.
                sql = " SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupRoleTicketType ON userGroupRoleTicketType.userGroupId = userGroup.groupID AND userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= "+roleId+" WHERE userGroup.status =1 AND ( "+roleId+" = 0 OR ( userGroupRoleTicketType.roleId is not null )) group by userGroup.groupID, userGroup.groupName";
            } else {
                // Fallback used when the role has no active mapping: active groups of
                // userGroupType 2 or 0.
                sql = "SELECT * FROM userGroup where status = 1 and (userGroupType = 2 or userGroupType = 0)";
            }

            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                try{
                    if(cursor.getCount()!=0) {
                        // The "--Select--" entry with id 0 is added only when at least one row
                        // exists; no rows gives an empty list with no placeholder.
                        userGroupFormat = new UserGroupFormat();
                        userGroupFormat.setGroupId(0);
                        userGroupFormat.setGroupName("--Select--");
                        userGroupFormatArrayList.add(userGroupFormat);

                        if (cursor.moveToFirst()) {
                            do {
                                userGroupFormat = new UserGroupFormat();

                                // Columns are looked up by name because the fallback query uses
                                // SELECT *, so positions differ between the two queries.
                                userGroupFormat.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                                userGroupFormat.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));

                                userGroupFormatArrayList.add(userGroupFormat);

                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userGroupFormatArrayList;
    }

    public synchronized ArrayList<UserGroupFormat> getUserGroupByRoleIdOnActivity(int locationId, int categoryId){

        ArrayList<UserGroupFormat> userGroupFormatArrayList = new ArrayList<UserGroupFormat>();
        UserGroupFormat userGroupFormat;
        Cursor cursor = null;

        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();


            String sql = "";
            // A locationId or categoryId of 0 means "none given". That side then requires the
            // group to have no active mapping at all. For example, locationId 5 with categoryId 0
            // returns type 1 or 2 groups mapped to location 5 that have no active category
            // mapping.
            if(locationId == 0 && categoryId == 0){
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup " +
                        "LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID" +
                        " AND userGroupLocation.status = 1 LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID" +
                        " AND userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or " +
                        "userGroup.userGroupType = 2) AND userGroupLocation.locationId is null AND userGroupCategory.categoryId is null";

            }else if(locationId == 0 && categoryId != 0){
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup " +
                        "LEFT JOIN userGroupLocation ON userGroupLocation.userGroupId = userGroup.groupID " +
                        "AND userGroupLocation.status = 1 LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID " +
                        "AND userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2) " +
                        "AND userGroupLocation.locationId is null AND userGroupCategory.categoryId = "+categoryId;

            }else if(locationId != 0 && categoryId == 0) {
                sql ="SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupLocation " +
                        "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status = 1 " +
                        "LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID AND " +
                        "userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2)" +
                        " AND userGroupLocation.locationId = "+locationId+" AND userGroupCategory.categoryId is null";

            }else{
                sql = "SELECT userGroup.groupID, userGroup.groupName FROM userGroup LEFT JOIN userGroupLocation " +
                        "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status = 1 " +
                        "LEFT JOIN userGroupCategory ON userGroupCategory.userGroupId = userGroup.groupID AND " +
                        "userGroupCategory.status = 1 WHERE userGroup.status = 1 AND (userGroup.userGroupType = 1 or userGroup.userGroupType = 2) " +
                        "AND userGroupLocation.locationId = "+locationId+" AND userGroupCategory.categoryId = "+categoryId;

            }
            // A group with several active location or category rows appears once per joined row;
            // grouping keeps one entry per group.
            sql = sql +" group by userGroup.groupID, userGroup.groupName";
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                try{
                    if(cursor.getCount()!=0) {
                        userGroupFormat = new UserGroupFormat();
                        userGroupFormat.setGroupId(0);
                        userGroupFormat.setGroupName("--Select--");
                        userGroupFormatArrayList.add(userGroupFormat);

                        if (cursor.moveToFirst()) {
                            do {
                                userGroupFormat = new UserGroupFormat();

                                userGroupFormat.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                                userGroupFormat.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));

                                userGroupFormatArrayList.add(userGroupFormat);

                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return userGroupFormatArrayList;
    }

}
