package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.ServiceType;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.TicketTypeData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Local SQLite access for lookup tables such as assignee, priority, activity type, ticket type and
 * item. Every public method takes the single permit of mSemaphore, so only one of these operations
 * on an instance touches the database at a time.
 */
public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase = null;
    /**
     * One permit, and fair, so waiting callers get the database in the order they asked for it.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    /*method for create or insert assignee data into table */

    public synchronized boolean insertAssignee(List<AssigneeFormat> assigneeFormats) {
        // Rows with dataMode 1 are inserted. Any other dataMode updates the existing row matched
        // on both groupID and userId. A null or empty list writes nothing.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();

            if (assigneeFormats != null && assigneeFormats.size() > 0) {

                // All rows share one transaction. endTransaction commits only if
                // setTransactionSuccessful was reached, so an exception escaping the loop rolls
                // back every row of the batch.
                db.beginTransaction();
                try {

                    for (AssigneeFormat assignee : assigneeFormats) {

                        ContentValues insAssignee = new ContentValues();
                        insAssignee.put("groupID", assignee.getGroupId());
                        insAssignee.put("userId", assignee.getUserId());
                        insAssignee.put("USER", assignee.getUser());
                        insAssignee.put("dataMode", assignee.getDataMode());
                        insAssignee.put("status", assignee.getStatus());
                        insAssignee.put("defaultAssignee", assignee.getDefaultAssignee());

                        // The per-row catch keeps one failing row from aborting the whole batch.
                        try {
                            if (assignee.getDataMode() == 1)
                                db.insert("assignee", null, insAssignee);
                            else {
                                // Selection arguments must be strings, hence the + "" on the int
                                // ids.
                                db.update("assignee", insAssignee, "groupID=? and userId=?", new String[]{assignee.getGroupId() + "", assignee.getUserId() + ""});
                            }

                        } catch (Exception e) {
                            // This fallback matches on userId alone, so it updates that user's
                            // rows in every group.
                            db.update("assignee", insAssignee, "userId=?", new String[]{assignee.getUserId() + ""});
                            e.printStackTrace();
                        }
                    }

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }

    /*method for create or insert priority data into table */
    public synchronized boolean insertPriorityData( List<PriorityList> priorityLists) {
        // Same insert-or-update rule as assignees, keyed by priorityId. The flag reflects only the
        // last row written: true if its write returned normally, false if it hit the fallback. A
        // null or empty list also returns false.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (priorityLists != null && priorityLists.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues priorityValues;
                    for (PriorityList data : priorityLists) {
                        priorityValues = new ContentValues();
                        priorityValues.put("priorityId", data.getPriorityId());
                        priorityValues.put("priorityType", data.getPriority());
                        priorityValues.put("defaultDisplay", data.getDefaultDisplay());
                        priorityValues.put("status", data.getStatus());
                        priorityValues.put("dataMode", data.getDataMode());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("priority", null, priorityValues);
                            } else {
                                db.update("priority", priorityValues, "priorityId=?", new String[]{data.getPriorityId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("priority", priorityValues, "priorityId=?", new String[]{data.getPriorityId() + ""});
                            insertFlag = false;
                        }
                        priorityValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }

    /*method for create or insert activityType data into table */
    public synchronized boolean insertActivityTypeData(List<ServiceType> serviceTypes) {
        // Same insert-or-update rule, keyed by serviceTypeId, with the same last-row meaning for
        // the returned flag.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (serviceTypes != null && serviceTypes.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues priorityValues;
                    for (ServiceType data : serviceTypes) {
                        priorityValues = new ContentValues();
                        priorityValues.put("serviceTypeId", data.getServiceTypeId());
                        priorityValues.put("amountToBe", data.getAmountToBe());
                        priorityValues.put("dataMode", data.getDataMode());
                        priorityValues.put("serviceTypeName", data.getServiceTypeName());
                        priorityValues.put("status", data.getStatus());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("activityType", null, priorityValues);
                            } else {
                                db.update("activityType", priorityValues, "serviceTypeId=?", new String[]{data.getServiceTypeId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("activityType", priorityValues, "serviceTypeId=?", new String[]{data.getServiceTypeId() + ""});
                            insertFlag = false;
                        }
                        priorityValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }


    /*method for fetch all asset custom creating data  from table */
    public synchronized ViewAssetCustomCreate getAssetCustomViewCreateByKeyName(String keyName, String moduleName) {
        Cursor cursor;
        // The caller always gets an object, never null. It stays unpopulated when nothing matches
        // or the query throws.
        ViewAssetCustomCreate assetCustomCreate = new ViewAssetCustomCreate();
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            // String.valueOf turns a null key or module name into the text "null", which is then
            // matched literally.
            cursor = db.rawQuery("SELECT * from viewAssetCustomFieldCreate " + "where viewAssetCustomFieldCreate.keyName=? " + "and viewAssetCustomFieldCreate.moduleName=?", new String[]{String.valueOf(keyName), String.valueOf(moduleName)});

            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        // SELECT * is read by position, so columns 0 to 9 must stay in this order
                        // in the table. Only the first matching row is used.
                        assetCustomCreate.setDataMode(cursor.getInt(0));
                        assetCustomCreate.setModuleMetaData(cursor.getString(1));
                        assetCustomCreate.setKeyName(cursor.getString(2));
                        assetCustomCreate.setIsRequired(cursor.getInt(3));
                        assetCustomCreate.setColumnControlId(cursor.getInt(4));
                        assetCustomCreate.setFieldType(cursor.getString(5));
                        assetCustomCreate.setPickList(cursor.getString(6));
                        assetCustomCreate.setModuleName(cursor.getString(7));
                        assetCustomCreate.setStatus(cursor.getInt(8));
                        assetCustomCreate.setModuleMetaDataId(cursor.getInt(9));
                    }
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return assetCustomCreate;
    }

    /*method for create or insert ticket type data into table */
    public synchronized boolean insertTicketTypeData( List<TicketTypeData> ticketTypeDataList) {
        // Same insert-or-update rule, keyed by ticketTypeId, with the same last-row meaning for
        // the returned flag.
        boolean insertFlag = false;
        try {
            mSemaphore.acquire();
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            if (ticketTypeDataList != null && ticketTypeDataList.size() > 0) {
                db.beginTransaction();
                try {
                    ContentValues ticketValues;
                    for (TicketTypeData data : ticketTypeDataList) {
                        ticketValues = new ContentValues();
                        ticketValues.put("ticketTypeId", data.getTicketTypeId());
                        ticketValues.put("ticketType", data.getTicketType());
                        ticketValues.put("status", data.getStatus());
                        ticketValues.put("dataMode", data.getDataMode());
                        ticketValues.put("parentTicketTypeId", data.getParentTicketTypeId());
                        ticketValues.put("level", data.getLevel());
                        ticketValues.put("childCount", data.getChildCount());
                        ticketValues.put("otpRequire", data.getOtpRequire());
                        ticketValues.put("ticketReopenTime", data.getTicketReopenTime());
                        try {
                            if (data.getDataMode() == 1) {
                                db.insert("ticketType", null, ticketValues);
                            } else {
                                db.update("ticketType", ticketValues, "ticketTypeId=?", new String[]{data.getTicketTypeId() + ""});
                            }
                            insertFlag = true;
                        } catch (Exception e) {
                            db.update("ticketType", ticketValues, "ticketTypeId=?", new String[]{data.getTicketTypeId() + ""});
                            insertFlag = false;
                        }
                        ticketValues.clear();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return insertFlag;
        } catch (Exception e) {
            e.printStackTrace();
            return insertFlag;
        } finally {
            mSemaphore.release();
        }
    }


    /*method for fetch all ticket type data for sub category from table */
    public synchronized ArrayList<TicketTypeData> getTicketTypeDataByCategoryIdForSubTicketType(int categoryId, int parentId, boolean isAddCategory) {
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // The cross join counts the category's active mappings. If that count is 0, every
            // active ticket type is eligible; otherwise only types mapped to the category are. A
            // row is kept when its parent equals parentId. When parentId is 0, a row is also kept
            // if its parent is null, or if mappings exist but its parent is not mapped in the
            // category. For example, with parentId 0, a mapped type whose parent is unmapped shows
            // up at the top level. categoryId and parentId are ints, so concatenating them only
            // ever inserts digits and a sign.
            dynSQL = "select ticketType.ticketTypeId,ticketType.ticketType,ticketType.parentTicketTypeId,mappingcount " + " from ticketType" + " cross join (" + "select count(*) mappingcount" + " from ticketTypeMapping" + " Where ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1" + ") mapping" + " left join ticketTypeMapping on ticketTypeMapping.ticketTypeId=ticketType.ticketTypeId And ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1" + " LEFT JOIN ticketTypeMapping Parent ON Parent.ticketTypeId = ticketType.parentTicketTypeId And Parent.categoryId=" + categoryId + " and Parent.status=1" + " Where ticketType.status=1" + " AND ( mappingcount = 0 OR ticketTypeMapping.ticketTypeId IS NOT NULL )" + " And (ticketType.parentTicketTypeId=" + parentId + " OR (" + 0 + "=" + parentId + " And " + " ((Parent.ticketTypeId IS NULL and mappingcount>0) Or TicketType.parentTicketTypeId is null))" + " )";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                // The real parent is always kept in parentTicketTypeId2, even when
                                // the displayed parent is overwritten below.
                                int parentId2 = (cursor.getInt(2));
                                // When adding a category, every row is shown at the top level, so
                                // the displayed parent is forced to 0.
                                if (isAddCategory)
                                    ticketTypeData.setParentTicketTypeId(0);
                                else
                                    ticketTypeData.setParentTicketTypeId(parentId2);
                                ticketTypeData.setParentTicketTypeId2(parentId2);
                                ticketTypeDataList.add(ticketTypeData);
                            } while (cursor.moveToNext());

                            // parents that are not in the result are treated as top level
                            if (!isAddCategory && ticketTypeDataList.size() > 0) {
                                // Example: the result holds ids 5 (parent 2) and 7 (parent 5). Id
                                // 2 is absent, so 5 gets parent 0, while 7 keeps parent 5. The
                                // lookup compares only ticketTypeId, which this loop never
                                // changes, so reading the snapshot gives the same answer as
                                // reading the live list.
                                ArrayList<TicketTypeData> mList = new ArrayList<>();
                                mList.addAll(ticketTypeDataList);
                                for (int i = 0; i < ticketTypeDataList.size(); i++) {
                                    if (ticketTypeDataList.get(i).getParentTicketTypeId() != 0 && !isExistOrNot(mList, ticketTypeDataList.get(i).getParentTicketTypeId())) {
                                        ticketTypeDataList.get(i).setParentTicketTypeId(0);
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketTypeDataList;
    }

    /*method for fetch ticket type data mapped to a category from table */
    public ArrayList<TicketTypeData> getTicketTypeDataByCategoryId(int categoryId) {
        // Unlike the sub-category query, this one has no fallback. A category with no active
        // mappings yields an empty list.
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // SELECT * over the join puts ticketType's columns first, which is why positions 0 to
            // 4 below belong to ticketType.
            dynSQL = "SELECT * FROM ticketType  INNER JOIN ticketTypeMapping  ON ticketType.ticketTypeId=ticketTypeMapping.ticketTypeId WHERE ticketTypeMapping.categoryId=" + categoryId + " and ticketTypeMapping.status=1";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                ticketTypeData.setStatus(cursor.getInt(2));
                                ticketTypeData.setDataMode(cursor.getInt(3));
                                int parentId2 = (cursor.getInt(4));
                                ticketTypeData.setParentTicketTypeId(parentId2);
                                ticketTypeData.setParentTicketTypeId2(parentId2);
                                // Inactive ticket types are dropped here rather than in SQL; only
                                // the mapping's status is filtered in the query.
                                if (ticketTypeData.getStatus() == 1) {
                                    ticketTypeDataList.add(ticketTypeData);
                                }
                            } while (cursor.moveToNext());

                            // parents that are not in the result are treated as top level
                            if (ticketTypeDataList.size() > 0) {
                                ArrayList<TicketTypeData> mList = new ArrayList<>();
                                mList.addAll(ticketTypeDataList);
                                for (int i = 0; i < ticketTypeDataList.size(); i++) {
                                    if (ticketTypeDataList.get(i).getParentTicketTypeId() != 0 && !isExistOrNot(mList, ticketTypeDataList.get(i).getParentTicketTypeId())) {
                                        ticketTypeDataList.get(i).setParentTicketTypeId(0);
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return ticketTypeDataList;
    }


    /**
     * Linear scan by ticketTypeId. Each call is O(n), so the re-parenting loops above are O(n²) in
     * the number of rows.
     */
    private boolean isExistOrNot(ArrayList<TicketTypeData> mList, int id) {
        boolean isExistOrNot = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getTicketTypeId() == id) {
                isExistOrNot = true;
                break;
            }
        }
        return isExistOrNot;
    }

    /*method for fetch all active ticket type data from table */
    public synchronized ArrayList<TicketTypeData> getAllTicketType() {
        // Returns active ticket types in case-insensitive name order. Columns are read by position
        // 0 to 7, and ticketReopenTime is not read.
        Cursor cursor = null;
        ArrayList<TicketTypeData> ticketTypeDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            String dynSQL;
            // Filtering on status after sorting keeps the alphabetical order of the rows that
            // survive.
            dynSQL = "SELECT * FROM ticketType ORDER BY LOWER ( ticketType )";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            cursor = db.rawQuery(dynSQL, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                TicketTypeData ticketTypeData = new TicketTypeData();
                                ticketTypeData.setTicketTypeId(cursor.getInt(0));
                                ticketTypeData.setTicketType(cursor.getString(1));
                                ticketTypeData.setStatus(cursor.getInt(2));
                                ticketTypeData.setDataMode(cursor.getInt(3));
                                ticketTypeData.setParentTicketTypeId(cursor.getInt(4));
                                ticketTypeData.setLevel(cursor.getInt(5));
                                ticketTypeData.setChildCount(cursor.getInt(6));
                                ticketTypeData.setOtpRequire(cursor.getInt(7));
                                if (ticketTypeData.getStatus() == 1) {
                                    ticketTypeDataList.add(ticketTypeData);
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

        return ticketTypeDataList;
    }

    /*method for fetch all item data from table */
    public synchronized ArrayList<ItemData> getAllItem(String excludeIds) {
        Cursor cursor = null;
        ArrayList<ItemData> itemDataList = new ArrayList<>();
        try {
            mSemaphore.acquire();
            List<String> excludeIdList = new ArrayList<>();
            // Example: " 3, 5,,8 " yields 3, 5 and 8, because blanks and empty pieces are skipped.
            // A null excludeIds throws here; the outer catch then returns an empty list.
            for (String id : excludeIds.split(",")) {
                String trimmedId = id.trim();
                if (!trimmedId.isEmpty()) {
                    excludeIdList.add(trimmedId);
                }
            }
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < excludeIdList.size(); i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }
            // With no ids the clause becomes NOT IN (), which SQLite accepts and which excludes
            // nothing, so all active items are returned. One placeholder per id keeps the number
            // of "?" equal to the number of bound arguments.
            String dynSQL = "SELECT * FROM item WHERE status = 1 AND itemId NOT IN (" + placeholders + ")";
            SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
            // The ids are bound as text values, never spliced into the SQL.
            cursor = db.rawQuery(dynSQL, excludeIdList.toArray(new String[0]));
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                ItemData itemData = new ItemData();
                                itemData.setItemId(cursor.getInt(0));
                                itemData.setItemName(cursor.getString(1));
                                itemData.setStatus(cursor.getInt(2));
                                itemData.setDataMode(cursor.getInt(3));
                                if (itemData.getStatus() == 1) {
                                    itemDataList.add(itemData);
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

        return itemDataList;
    }

}
