package com.zalvorix.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetailsData;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;
import com.zalvorix.models.pendingTicket.TicketTypeMappingData;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import simplifii.framework.ListAdapters.CustomListAdapter;

public class AssetDbAdapter {

    private static SQLiteDatabase writableDatabase;
    private Semaphore mSemaphore =
            new Semaphore(1, true);


    private void handleAdddAsset(final Activity context, int itemPostion,
                                 Asset data, int delay,
                                 int currentLeftPosition, ArrayList<BaseRecyclerModel> workOrderAdapter,
                                 Handler mHandler, final CustomListAdapter adapter) {
        if (itemPostion < currentLeftPosition) {
            workOrderAdapter.add(data);
        } else if (itemPostion == currentLeftPosition) {

            mHandler.postDelayed(() -> context.runOnUiThread(() -> {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }), delay);
        }
    }


    public synchronized int getCountFromAuditSetailTable(int status, int showInList, int id) {


        int count = 0;
        try {
            mSemaphore.acquire();

            String Query = "";
            SQLiteDatabase mDatabase = getWritableDatabase();


            if (status >= 1) {
                Query = " SELECT COUNT (DISTINCT assetId) FROM auditDetailsByAuditId WHERE status != 0 "
                        + " AND  action != 4 AND showInList = " + showInList + " AND  auditId = " + id;

            } else {
                Query = " SELECT COUNT (DISTINCT assetId) FROM auditDetailsByAuditId WHERE status = " + status + " AND  action != 4 AND showInList = "
                        + showInList + " AND  auditId = " + id;
            }

            Cursor cursor = mDatabase.rawQuery(Query, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            mSemaphore.release();
        }

        return count;
    }

    public synchronized AuditDetailsData getAuditDetailbyId(int auditId)
    {
        try
        {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query("auditDetailsById",null,"auditId=?",new String[]{String.valueOf(auditId)},null,null,null);
            while (cursor.moveToNext())
            {
                AuditDetailsData auditData = new AuditDetailsData();
                auditData.setAuditId(cursor.getInt(0));
                try {
                    String[] category = cursor.getString(1).split("\\,");
                    List<String> added_array = new ArrayList<String>();
                    for (String cat : category) {
                        added_array.add(cat);
                    }
                    auditData.setCategory(added_array);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] location = cursor.getString(2).split("\\,");
                    List<String> locationlist = new ArrayList<String>();
                    for (String cat : location) {
                        locationlist.add(cat);
                    }
                    auditData.setLocation(locationlist);
                    System.out.println(locationlist);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] department = cursor.getString(3).split("\\,");
                    List<String> departmentlist = new ArrayList<String>();
                    for (String cat : department) {
                        departmentlist.add(cat);
                    }
                    auditData.setDepartment(departmentlist);
                    System.out.println(departmentlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] list = cursor.getString(4).split("\\,");
                    List<String> fieldslist = new ArrayList<String>();
                    for (String cat : list) {
                        fieldslist.add(cat);
                    }
                    auditData.setAuditFields(fieldslist);
                    System.out.println(fieldslist);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String[] columnlist = cursor.getString(9).split("\\,");
                    List<String> finallist = new ArrayList<String>();
                    for (String list :
                            columnlist) {
                        finallist.add(list);
                    }
                    auditData.setAssetColumnName(finallist);
                    System.out.println(finallist);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                auditData.setVerified(cursor.getInt(5));
                auditData.setUnVerified(cursor.getInt(6));
                auditData.setTotal(cursor.getInt(7));
                auditData.setMessage(cursor.getInt(8));

                System.out.println(auditData);

                Log.v("Audit detail dae :",String.valueOf(auditData));
                return auditData;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            mSemaphore.release();
        }
        return null;
    }

    public synchronized Cursor getCursorBySqliteQuery(String sqliteQuery) {
        Cursor cursor = null;
        try {
            Log.d("jordan",sqliteQuery);
            mSemaphore.acquire();
            SQLiteDatabase mDatabase = getWritableDatabase();
             cursor = mDatabase.rawQuery(sqliteQuery, null);
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return cursor;
    }

    public synchronized boolean insertTicketTypeMappingData(List<TicketTypeMappingData> mappingDataList) {
        boolean isDbOperationSuccess = false;
        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            if (mappingDataList != null && mappingDataList.size() > 0) {
                db.beginTransaction();
                try {
                    for (TicketTypeMappingData ticketTypeMappingData : mappingDataList) {

                        ContentValues cv = new ContentValues();
                        cv.put("ticketMappingId", ticketTypeMappingData.getTicketMappingId());
                        cv.put("ticketTypeId", ticketTypeMappingData.getTicketTypeId());
                        cv.put("categoryId", ticketTypeMappingData.getCategoryId());
                        cv.put("status", ticketTypeMappingData.getStatus());
                        try {
                            // data mode 1 means a new row, anything else updates the existing one
                            if (ticketTypeMappingData.getDataMode() == 1) {
                                db.insert("ticketTypeMapping", null, cv);
                            } else {
                                db.update("ticketTypeMapping", cv, "ticketMappingId=?",
                                        new String[]{"" + ticketTypeMappingData.getTicketMappingId()});
                            }
                            isDbOperationSuccess = true;

                        } catch (Exception e) {
                            isDbOperationSuccess = false;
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

        return isDbOperationSuccess;

    }

    public List<SectionFields> getHiddenSectionFieldsData(int showInList) {
        List<SectionFields> fieldsList = new ArrayList<>();
        String query = "";
        Cursor cursor = null;
        try {
            mSemaphore.acquire();
            SQLiteDatabase mDatabase = getWritableDatabase();
            if (showInList == 0) {
                query = "select * from assetSectionFields where assetSectionFields.columnType=" + showInList
                        + " and assetSectionFields.isAddUpdate=0 and assetSectionFields.sectionControlId!='assetId' and assetSectionFields.sectionControlId!='qrcode' and assetSectionFields.fieldDataType!='Hidden'";
            } else {
                query = "select * from assetSectionFields where assetSectionFields.columnType=1";
            }

            cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    fieldsList.add(getSectionFieldsFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return fieldsList;
    }

    public synchronized void insertRawAssetCode(String rawCode) {

        try {
            String runningNo = "";
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            if (!rawCode.equalsIgnoreCase("")) {
                // the raw value may carry a running number after "~~"
                String localRawCodeData[] = rawCode.split("~~");
                rawCode = localRawCodeData[0];
                if (localRawCodeData.length > 1) {
                    runningNo = localRawCodeData[1];
                }
                boolean alreadyExistOrNot = assetCodeExitsInScannedDataTable(false, rawCode);
                if (!alreadyExistOrNot) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("scannedRawValue", rawCode);
                    contentValues.put("isSelected", 0);
                    if (runningNo.equalsIgnoreCase("")) {
                        contentValues.put(AssetAppDb.COL_RUNNING_NO, 0);
                    } else {
                        contentValues.put(AssetAppDb.COL_RUNNING_NO, runningNo);
                    }

                    mDatabase.insert("scannedData", null, contentValues);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

    }

    public synchronized void insertScanHardCopyIds(HardCopyRequestListData hardCopyRequestData) {

        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            boolean alreadyExistOrNot = isHardCopyIdExistInScannedTableOrNot(false, hardCopyRequestData.getHardCopyRequestId());
            if (!alreadyExistOrNot) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("hardCopyRequestId", hardCopyRequestData.getHardCopyRequestId());
                contentValues.put("hardCopyRequestNumber", hardCopyRequestData.getHardCopyRequestNumber());
                mDatabase.insert("hardCopyContinuousScannedData", null, contentValues);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

    }

    private synchronized Boolean assetCodeExitsInScannedDataTable(boolean isAcquire, String codeScanned) {
        try {

            if (isAcquire) {
                mSemaphore.acquire();
            }
            SQLiteDatabase mDatabase = getWritableDatabase();

            String query = "select * from scannedData where scannedRawValue  = ?";
            try {
                Cursor cursor = mDatabase.rawQuery(query, new String[]{codeScanned});
                boolean isExit = (cursor != null && cursor.getCount() > 0);
                if (cursor != null) {
                    cursor.close();
                }
                return isExit;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquire) {
                mSemaphore.release();
            }
        }
        return false;
    }

    public synchronized Boolean isHardCopyIdExistInScannedTableOrNot(boolean isAcquire, int hardCopyId) {
        try {

            if (isAcquire) {
                mSemaphore.acquire();
            }
            SQLiteDatabase mDatabase = getWritableDatabase();

            String query = "select * from hardCopyContinuousScannedData where hardCopyRequestId  =" +
                    hardCopyId;
            try {
                Cursor cursor = mDatabase.rawQuery(query, null);
                boolean isExit = (cursor != null && cursor.getCount() > 0);
                return isExit;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquire) {
                mSemaphore.release();
            }
        }
        return false;
    }

    public synchronized List<Asset> getScanAssetCodeList() {
        List<Asset> assetCodeList = new ArrayList<>();
        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            String query = "select * from scannedData";

            Cursor cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Asset asset = new Asset();
                    asset.setAssetCode(cursor.getString(1));
                    if (cursor.getInt(2) == 1) {
                        asset.setSelect(true);
                    } else {
                        asset.setSelect(false);
                    }
                    asset.setRunningNo(Integer.parseInt(cursor.getString(3)));
                    assetCodeList.add(asset);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return assetCodeList;
    }

    public synchronized ArrayList<Integer> getHardCopyScannedData() {
        ArrayList<Integer> scanHardCopyIds = new ArrayList<>();
        try {
            mSemaphore.acquire();

            SQLiteDatabase mDatabase = getWritableDatabase();
            String query = "select * from hardCopyContinuousScannedData";

            Cursor cursor = mDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    scanHardCopyIds.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return scanHardCopyIds;
    }

    public synchronized String getColumnValueFromViewAssetCustomFieldVersion1(String key, int assetId, boolean isAcquired) {
        String result = "";
        try {
            if (isAcquired) {
                mSemaphore.acquire();
            }

            SQLiteDatabase mDatabase = getWritableDatabase();
            Cursor cursor = null;
            try {
                // the column name stays the result when no row is found
                result = "Column5";
                String query = "select Column5 from viewAssetCustomFieldVersion1 where assetId = " + assetId;

                cursor = mDatabase.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquired) {
                mSemaphore.release();
            }
        }
        return result;
    }

    public synchronized String getColumnValueCustomForHardCopy(String key, String query, int hardCopyId, boolean isAcquired) {
        String result = "";
        try {
            if (isAcquired) {
                mSemaphore.acquire();
            }

            SQLiteDatabase mDatabase = getWritableDatabase();
            Cursor cursor = null;
            try {
                String queryNew = query;
                if (!queryNew.equalsIgnoreCase("")) {
                    queryNew = "select " + query + " from hardCopyCustoms where hardCopyRequestId = " + hardCopyId;
                    cursor = mDatabase.rawQuery(queryNew, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        result = cursor.getString(0);
                        if (result == null) {
                            result = "";
                        }
                    }
                    cursor.close();

                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isAcquired) {
                mSemaphore.release();
            }
        }
        return result;
    }

    public synchronized int getAuthorisedToLeave(int assetId) {
        int authorizedToLeave = 2;
        String result = "";
        try {
            mSemaphore.acquire();
            try {
                result = getColumnValueFromViewAssetCustomFieldVersion1("Authorised to leave", assetId, false);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        if (result != null && result.equalsIgnoreCase("yes")) {
            authorizedToLeave = 1;
        }
        return authorizedToLeave;
    }

    public synchronized boolean updateScannedAsset(Asset asset) {

        try {
            mSemaphore.acquire();

            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            if (asset.isSelect()) {
                cv.put("isSelected", 1);
            } else {
                cv.put("isSelected", 0);
            }

            try {

                db.update("scannedData", cv, "scannedRawValue=?",
                        new String[]{"" + asset.getAssetCode()});


            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }

        return false;
    }

}
