package com.zalvorix.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.Brand.BrandData;
import com.zalvorix.models.LoginUrl;
import com.zalvorix.models.Model.ModelData;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.ActivityTypeMappingListData;
import com.zalvorix.models.pendingTicket.PriorityTicketTypeMappingData;
import com.zalvorix.models.reason.ReasonData;
import com.zalvorix.models.validateSAML.ValidateSAML;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AssetDbAdapter {
    /**
     * Local variables of the same name inside the write methods hide this field.
     */
    private static SQLiteDatabase writableDatabase;
    /**
     * A fair semaphore with one permit: the methods that acquire it run one at a time, in arrival
     * order. Some methods are also synchronized, which adds a monitor lock on top of the permit.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);
    private ArrayList<Locaton> allLocationsForParents = new ArrayList<Locaton>();


    /**
     * Only moduleMetaDataId is filled in on each result. The list is empty when the status has no
     * rows.
     */
    public ArrayList<SectionFields> getStatusCustomDataByStatusId(int statusId){
        ArrayList<SectionFields> list = new ArrayList<SectionFields>();
        String query = "select statusCustomTable.moduleMetaDataId from statusCustomTable where statusCustomTable.statusId = " + statusId;
        Cursor cursor = getCursorBySqliteQuery(query);
        if (cursor != null && cursor.getCount() != 0) {
            if(cursor.moveToFirst()){
                do{
                    SectionFields sectionFields = new SectionFields();
                    sectionFields.setModuleMetaDataId(cursor.getInt(0));
                    list.add(sectionFields);
                }while (cursor.moveToNext());
            }
        }
        return list;
    }

    public ArrayList<SectionFields> getStatusCustomDataByOwnerSectionId(int ownerSectionId, Asset asset) {
        ArrayList<SectionFields> list = new ArrayList<SectionFields>();
        String query = "";
        // A null asset returns rows for every status in the section. Otherwise only rows matching
        // the asset's status id are returned.
        if (asset == null)
            query = "select * from statusCustomTable where statusCustomTable.ownerSectionId = " + ownerSectionId;
        else
            query = "select * from statusCustomTable where statusCustomTable.ownerSectionId = " + ownerSectionId + " and statusCustomTable.statusId = " + asset.getStatusId();
        Cursor cursor = getCursorBySqliteQuery(query);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    SectionFields sectionFields = getSectionFieldsForCustomByCursor(cursor, true);
                    list.add(sectionFields);
                } while (cursor.moveToNext());
            }
        }
        return list;
    }

    public void insertActivityTypeMappingData(List<ActivityTypeMappingListData> activityTypeMappingListDatas) {

        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // A null or empty list opens no transaction and writes nothing.
            if (activityTypeMappingListDatas != null && activityTypeMappingListDatas.size() > 0) {
                writableDatabase.beginTransaction();
                try {
                    Iterator<ActivityTypeMappingListData> iterator=activityTypeMappingListDatas.iterator();
                    while(iterator.hasNext()){
                        ActivityTypeMappingListData activityTypeMappingListData=iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("ticketTypeActivityMappingId", activityTypeMappingListData.getTicketTypeActivityMappingId());
                        values.put("activityType", activityTypeMappingListData.getActivityType());
                        values.put("activityTypeId", activityTypeMappingListData.getActivityTypeId());
                        values.put("ticketTypeId", activityTypeMappingListData.getTicketTypeId());
                        values.put("status", activityTypeMappingListData.getStatus());
                        try {
                            // A dataMode of 1 means insert. Every other value updates the existing
                            // row by its mapping id.
                            if (activityTypeMappingListData.getDataMode() == 1)
                                writableDatabase.insert("activityTypeMappingList", null, values);
                            else
                                writableDatabase.update("activityTypeMappingList", values, "ticketTypeActivityMappingId=?", new String[]{"" + activityTypeMappingListData.getTicketTypeActivityMappingId()});

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    // In finally so the transaction is always closed, even if
                    // setTransactionSuccessful was never reached; in that case all rows are rolled
                    // back.
                    writableDatabase.endTransaction();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public void insertPriorityTicketTypeMappingData(List<PriorityTicketTypeMappingData> priorityTicketTypeMappingDatas) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (priorityTicketTypeMappingDatas != null && priorityTicketTypeMappingDatas.size() > 0) {
                writableDatabase.beginTransaction();
                try {
                    Iterator<PriorityTicketTypeMappingData> iterator = priorityTicketTypeMappingDatas.iterator();
                    while (iterator.hasNext()) {
                        PriorityTicketTypeMappingData priorityTicketTypeMappingData = iterator.next();
                        ContentValues values = new ContentValues();
                        values.put("ticketPriorityTypeMappingId", priorityTicketTypeMappingData.getTicketPriorityTypeMappingId());
                        values.put("priorityType", priorityTicketTypeMappingData.getPriorityType());
                        values.put("priorityTypeId", priorityTicketTypeMappingData.getPriorityTypeId());
                        values.put("ticketTypeId", priorityTicketTypeMappingData.getTicketTypeId());
                        values.put("status", priorityTicketTypeMappingData.getStatus());

                        try {
                            if (priorityTicketTypeMappingData.getDataMode() == 1)
                                writableDatabase.insert("priorityTicketTypeMapping", null, values);
                            else
                                writableDatabase.update("priorityTicketTypeMapping", values, "ticketPriorityTypeMappingId=?", new String[]{"" + priorityTicketTypeMappingData.getTicketPriorityTypeMappingId()});

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public ArrayList<ActivityTypeMappingListData> getActivityTypeMappingList(int ticketTypeId) {
        ArrayList<ActivityTypeMappingListData> list = new ArrayList<>();
        // Only active mappings (status 1) are returned. The result is empty when the ticket type
        // has none.
        String sql = "select * from activityTypeMappingList where ticketTypeId = " + ticketTypeId + " and status = 1";
        try {
            Cursor cursor = getCursorBySqliteQuery(sql);
            if (cursor != null && cursor.getCount() > 0) {
                // Safe without checking the result, because the count was already checked to be
                // above zero.
                cursor.moveToFirst();
                do {
                    ActivityTypeMappingListData data = getActivityTypeMappingListDataModelFromCurosr(cursor);
                    list.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads by column position, so the activityTypeMappingList columns must stay in the order id,
     * activityTypeId, ticketTypeId, activityType, status.
     */
    private ActivityTypeMappingListData getActivityTypeMappingListDataModelFromCurosr(Cursor cursor) {
        ActivityTypeMappingListData activityTypeMappingListData = new ActivityTypeMappingListData();
        activityTypeMappingListData.setTicketTypeActivityMappingId(cursor.getInt(0));
        activityTypeMappingListData.setActivityTypeId(cursor.getInt(1));
        activityTypeMappingListData.setTicketTypeId(cursor.getInt(2));
        activityTypeMappingListData.setActivityType(cursor.getString(3));
        activityTypeMappingListData.setStatus(cursor.getInt(4));
        return activityTypeMappingListData;
    }


    /**
     * Positional read of select *: columns 6 and 7 are skipped, and status, longitude and latitude
     * sit at 8, 9 and 10.
     */
    private Locaton locationFromCursor(Cursor cursor) {
        Locaton location = new Locaton();
        location.setLocationId(cursor.getInt(0));
        location.setParentLocation(cursor.getString(1));
        location.setLocationName(cursor.getString(2));
        location.setDescription(cursor.getString(3));
        location.setParentLocationId(cursor.getInt(4));
        location.setChildCount(cursor.getInt(5));
        location.setStatus(cursor.getInt(8));
        location.setLongitude(cursor.getString(9));
        location.setLatitude(cursor.getString(10));
        return location;
    }

    /**
     * getLocationById runs before the permit is taken. A root location (parent id 0) returns only
     * its active subtree. Any other location also gets the single-child ancestor chain from
     * getParentsForSelectedLocation.
     */
    public ArrayList<Locaton> getAllParentsAmdChildLocations(int locationId) {
        Locaton selectedLocation = getLocationById(locationId);
        ArrayList<Locaton> allLocation = new ArrayList<Locaton>();
        if(selectedLocation!=null){
            try {
                mSemaphore.acquire();
                Cursor cursorAll;
                SQLiteDatabase database = getWritableDatabase();
                // Recursive query: the selected location and all of its descendants
                if (selectedLocation.getParentLocationId() == 0) {
                    // The CTE starts with the selected row, then repeatedly adds rows whose
                    // ParentLocationId matches a row already found. The result is the whole
                    // subtree. Status is not filtered inside the CTE, so children of an inactive
                    // location are still returned; only the inactive row itself is dropped below.
                    cursorAll = database.rawQuery("select * from (WITH Parent AS (SELECT P.LocationId, P.LocationName, P.ParentLocationId, p.parentLocation, P.status FROM location P WHERE P.LocationId =" + locationId + " UNION ALL SELECT P1.LocationId, P1.LocationName, P1.ParentLocationId, P1.parentLocation, P1.status FROM location P1 INNER JOIN Parent M ON M.LocationId = P1.ParentLocationId)SELECT *FROM Parent) t", null);
                    if (cursorAll != null && cursorAll.getCount() != 0) {
                        if (cursorAll.moveToFirst()) {
                            do {
                                Locaton loc = new Locaton();
                                loc.setLocationId(cursorAll.getInt(0));
                                loc.setLocationName(cursorAll.getString(1));
                                loc.setParentLocationId(cursorAll.getInt(2));
                                loc.setParentLocation(cursorAll.getString(3));
                                loc.setStatus(cursorAll.getInt(4));
                                if(loc.getStatus()==1)
                                allLocation.add(loc);
                            } while (cursorAll.moveToNext());
                        }
                        cursorAll.close();
                    }
                } else {
                    cursorAll = database.rawQuery("select * from (WITH Parent AS (SELECT P.LocationId, P.LocationName, P.ParentLocationId, p.parentLocation, P.status FROM location P WHERE P.LocationId =" + locationId + " UNION ALL SELECT P1.LocationId, P1.LocationName, P1.ParentLocationId, P1.parentLocation, P1.status FROM location P1 INNER JOIN Parent M ON M.LocationId = P1.ParentLocationId)SELECT *FROM Parent) t", null);
                    if (cursorAll != null && cursorAll.getCount() != 0) {
                        if (cursorAll.moveToFirst()) {
                            do {
                                Locaton loc = new Locaton();
                                loc.setLocationId(cursorAll.getInt(0));
                                loc.setLocationName(cursorAll.getString(1));
                                loc.setParentLocationId(cursorAll.getInt(2));
                                loc.setParentLocation(cursorAll.getString(3));
                                loc.setStatus(cursorAll.getInt(4));
                                if(loc.getStatus()==1)
                                allLocation.add(loc);
                            } while (cursorAll.moveToNext());
                        }
                        cursorAll.close();
                    }


                    // allLocationsForParents is shared instance state, so it is cleared before
                    // each walk and only touched while the permit is held. Otherwise ancestors
                    // from an earlier call would be appended too.
                    try {
                        allLocationsForParents.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getParentsForSelectedLocation(selectedLocation.getParentLocationId());

                    if (allLocationsForParents != null && allLocationsForParents.size() > 0) {
                        // Ancestors come after the subtree, nearest parent first.
                        allLocation.addAll(allLocationsForParents);
                    }
                }

            } catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSemaphore.release();
            }
        }
        return allLocation;
    }

    // Walks up the parent chain while each active parent has exactly one child
    private void getParentsForSelectedLocation(int parentLocationId) {
        Cursor cursor = getWritableDatabase()
                .rawQuery("select * from location where location.locationId=" + parentLocationId+ " and status=1", null);

        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                Locaton location = locationFromCursor(cursor);
                if (location.getChildCount() == 1) {
                    allLocationsForParents.add(location);
                    getParentsForSelectedLocation(location.getParentLocationId());
                }
            }
        }
    }


    public void insertBrand(List<BrandData> brandData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (brandData != null && brandData.size() > 0) {
                // One ContentValues is reused for every row. All three keys are overwritten on
                // each pass, so no value from the previous row carries over.
                ContentValues values = new ContentValues();
                for (BrandData data : brandData) {
                    values.put("brandId", data.getBrandId());
                    values.put("brandName", data.getBrandName());
                    values.put("status", data.getStatus());

                    // No transaction here: each insert or update commits by itself. An exception
                    // stops the loop, leaving earlier rows written.
                    if (data.getDataMode() == 1)
                        writableDatabase.insert("brand", null, values);
                    else
                        writableDatabase.update("brand", values, "brandId=?", new String[]{"" + data.getBrandId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertModel(List<ModelData> modelData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            if (modelData != null && modelData.size() > 0) {
                ContentValues values = new ContentValues();
                for (ModelData data : modelData) {
                    values.put("modelId", data.getModelId());
                    values.put("modelName", data.getModelName());
                    values.put("status", data.getStatus());

                    if (data.getDataMode() == 1)
                        writableDatabase.insert("model", null, values);
                    else
                        writableDatabase.update("model", values, "modelId=?", new String[]{"" + data.getModelId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized void insertReason(List<ReasonData> reasonData) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            // No null or empty check here; a null list reaches the outer catch before any write.
            for (ReasonData data : reasonData) {
                values.put("reasonId", data.getReasonId());
                values.put("reason", data.getReason());
                values.put("status", data.getStatus());

                if (data.getDataMode() == 1)
                    writableDatabase.insert("reason", null, values);
                else
                    writableDatabase.update("reason", values, "reasonId=?", new String[]{"" + data.getReasonId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public ArrayList<ReasonData> getAllReason() {
        ArrayList<ReasonData> listOfReasons = new ArrayList<ReasonData>();
        try {
            mSemaphore.acquire();
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.rawQuery("select * from reason where status=1", null);
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ReasonData rsData = new ReasonData();
                        // Column positions assume reasonId, reason, status in that order.
                        rsData.setReasonId(cursor.getInt(0));
                        rsData.setReason(cursor.getString(1));
                        rsData.setStatus(cursor.getInt(2));
                        listOfReasons.add(rsData);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return listOfReasons;
    }


    public synchronized ArrayList<BaseRecyclerModel> getAllAssetsBasedOnVendorId(String vendorId) {
        ArrayList<BaseRecyclerModel> locationAndAssetList = new ArrayList<BaseRecyclerModel>();
        try {
            mSemaphore.acquire();
            // vendorId is bound as an argument rather than concatenated, so it is passed as a
            // value.
            Cursor cursor = getWritableDatabase().rawQuery("SELECT * from viewAsset WHERE vendorId = ?", new String[]{vendorId});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            locationAndAssetList.add(getAssetFromCursor(cursor));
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
        return locationAndAssetList;
    }

    public void insertOrganisationUrls(ValidateSAML validateSAML) {
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The whole table is replaced. The delete and each insert commit on their own with no
            // transaction. The delete runs before the list is read, so if getLoginUrl fails, the
            // table is already empty.
            writableDatabase.execSQL("delete from organisationUrls");
            ContentValues values = new ContentValues();
            List<LoginUrl> loginUrls = validateSAML.getLoginUrl();
            for (LoginUrl loginUrl : loginUrls) {
                values.put("AuthenticationType", loginUrl.getAuthenticationType());
                values.put("Url", loginUrl.getUrl());
                writableDatabase.insert("organisationUrls", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }

    public synchronized String getOrganisationUrls(String authType) {
        try {
            mSemaphore.acquire();
            Cursor cursor = getWritableDatabase().rawQuery("select * from organisationUrls where AuthenticationType=?", new String[]{String.valueOf(authType)});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        LoginUrl loginUrl = new LoginUrl();
                        loginUrl.setAuthenticationType(cursor.getString(0));
                        String url = cursor.getString(1);
                        loginUrl.setUrl(url);
                        // Returning here still runs the finally block, so the permit is released.
                        // Only the Url column of the first matching row is returned.
                        return url;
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
        // An empty string means no row matched this authentication type or the lookup failed.
        return "";
    }
}
