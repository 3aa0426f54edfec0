package com.zalvorix.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.text.TextUtils;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.FilterModel;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import simplifii.framework.ListAdapters.CustomListAdapter;

/**
 * Reads and writes asset, audit and sync-parameter tables. Every public method is synchronized and
 * also holds mSemaphore while it works. Failures are printed and turned into an empty or default
 * result rather than thrown.
 */
public class AssetDbAdapter {


    private static SQLiteDatabase writableDatabase;
    /**
     * A single permit with fair ordering, so only one thread at a time uses the database through
     * this adapter. Acquire it at most once per call, because it is not reentrant.
     */
    private Semaphore mSemaphore = new Semaphore(1, true);

    public synchronized ArrayList<Asset> getAssetsParentLinkedAssetIdsByAssetID(int i) {
        ArrayList<Asset> list = new ArrayList<>();
        try {
            mSemaphore.acquire();
            try {
                String valueOf = String.valueOf(i);
                String[] strArr = {valueOf};
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                // Returns the assets whose linked asset id equals i.
                Cursor rawQuery = writableDatabase2.rawQuery("SELECT * from viewAsset WHERE " + AssetAppDb.COL_LINKED_ASSET_ID + "= ?", strArr);
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    do {
                        Asset assetFromCursor = getAssetFromCursor(rawQuery);
                        // Keeps only assets with final approval status 1 whose isSold text equals
                        // "False", ignoring case. An exception while reading ends the loop, and
                        // the assets collected before it are still returned.
                        if (assetFromCursor != null && assetFromCursor.getFinalApprovalStatus() == 1 && assetFromCursor.getIsSold().equalsIgnoreCase("False")) {
                            list.add(assetFromCursor);
                        }
                    } while (rawQuery.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }

    public synchronized Map<String, String> getDataAddCustomView(int i) {
        Map<String, String> map = new HashMap<>();
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                // Only fields with moduleMetaDataId 0 are read. If a keyName repeats, the last row
                // read overwrites the earlier value in the map.
                String str = "SELECT keyName, keyValue FROM viewAssetCustomField WHERE assetId=" + i + " AND moduleMetaDataId=0";
                Cursor rawQuery = writableDatabase.rawQuery(str, null);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            map.put(rawQuery.getString(0), rawQuery.getString(1));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return map;
    }


    public synchronized void deleteDataByResponseTypeFromDeleteTrackingData(String str) {

        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();

                // A null argument means the ids come from the deleteTracking table. Only the row
                // whose first column is 1 is used, and if several rows share that key the last one
                // read wins.
                if (str == null) {
                    Map<Integer, String> hashMap = new HashMap<>();
                    String[] split;
                    Cursor rawQuery = writableDatabase.rawQuery("select * from deleteTracking", null);
                    if (rawQuery.moveToFirst()) {
                        do {
                            hashMap.put(rawQuery.getInt(0), rawQuery.getString(1));
                        } while (rawQuery.moveToNext());

                    }
                    if (hashMap.containsKey(1)) {
                        split = hashMap.get(1).split("\\,");
                        for (String str2 : split) {
                            writableDatabase.delete("viewAsset", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str2});
                            writableDatabase.delete("viewAssetCustomField", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str2});
                            writableDatabase.delete("viewAssetImage", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str2});
                            writableDatabase.delete("transfer", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str2});
                        }
                        // The tracking table is cleared only after the key-1 ids are deleted.
                        // Without a key-1 row it is left untouched.
                        writableDatabase.execSQL("delete from deleteTracking");
                    }

                } else {
                    // With explicit ids, each asset is deleted from all four tables, for example
                    // "12,15" removes assets 12 and 15. deleteTracking is not read or cleared on
                    // this path.
                    String[] split2;
                    split2 = str.split("\\,");
                    for (String str3 : split2) {
                        writableDatabase.delete("viewAsset", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str3});
                        writableDatabase.delete("viewAssetCustomField", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str3});
                        writableDatabase.delete("viewAssetImage", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str3});
                        writableDatabase.delete("transfer", AssetAppDb.COL_ASSET_ID + " =?", new String[]{str3});
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public synchronized boolean insert(int i, int i2, String str) {
        boolean z = false;
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            mSemaphore.acquire();
            ContentValues contentValues = new ContentValues();
            contentValues.put(AssetAppDb.COL_API_TASK_CODE, i);
            // Only positive ids and non-empty dates are put. On update, missing keys leave stored
            // values as they are: insert(5, 0, "") on an existing row rewrites only the task code.
            if (i2 > 0) {
                contentValues.put(AssetAppDb.COL_MAX_RETURN_RESPONSE_ID, i2);
            }
            if (!TextUtils.isEmpty(str)) {
                contentValues.put(AssetAppDb.COL_MAX_RETURN_MODIFIED_DATE, str);
            }
            // isExist passes false so getById does not acquire the semaphore again. It has one
            // permit and is not reentrant, so a second acquire from this thread would block
            // forever.
            z = isExist(i, false) ? writableDatabase.update("commonParameter", contentValues, AssetAppDb.COL_API_TASK_CODE + "=?", new String[]{i + ""}) > 0 : writableDatabase.insert("commonParameter", null, contentValues) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return z;
    }

    private boolean isExist(int i, boolean z) {
        CommonFieldData byId = getById(z, i);

        return byId != null;
    }


    // z: take the semaphore here; false when the caller already holds it
    public synchronized CommonFieldData getById(boolean z, int i) {
        CommonFieldData commonFieldData = null;
        try {
            if (z) {
                mSemaphore.acquire();
            }
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String str = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + i + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(str, null);
                    if (rawQuery.moveToNext()) {
                        CommonFieldData data = new CommonFieldData();
                        data.setTaskCode(rawQuery.getInt(0));
                        data.setLastUpdatedId(rawQuery.getString(1));
                        data.setMaxResponseId(rawQuery.getString(2));
                        rawQuery.close();
                        commonFieldData = data;
                    } else {
                        rawQuery.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (z){
                mSemaphore.release();
            }
        }
        return commonFieldData;
    }


    public synchronized String getMaxResponseIDByTaskCode(int i) {
        String str = "0";
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String str2 = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + i + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(str2, null);

                    // Returns "0" when no row exists for the task code.
                    if (rawQuery.moveToFirst()) {
                        str = String.valueOf(rawQuery.getInt(2));
                    }
                    rawQuery.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return str;
    }


    public synchronized String getLastUpdatedDateTaskCode(int i) {
        String str = "";
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String str2 = "select * from commonParameter where " + AssetAppDb.COL_API_TASK_CODE + "  = '" + i + "'";
                try {
                    Cursor rawQuery = writableDatabase.rawQuery(str2, null);
                    // Returns "" when the row is missing or its column 1 is empty.
                    if (rawQuery.moveToNext() && !TextUtils.isEmpty(rawQuery.getString(1))) {
                        str = rawQuery.getString(1);
                    }
                    rawQuery.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return str;
    }


    public synchronized boolean insertAuditDetailsData(List<AuditDetail> list, int i) {

        boolean z = true;
        try {
            mSemaphore.acquire();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            String str = "INSERT INTO auditDetailsByAuditId (auditId,assetId,showInList,keyName,keyValue,status,isSelected,auditAssetDetailId," + AssetAppDb.COL_CONTROL_ID + ",isSync,action,mainAudit,remark,displayName,isEditable,barcodeSearch,searchKey,dataType,fileReferenceCode,fileName) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // A null or empty list inserts nothing and returns false.
            if (list != null && list.size() > 0) {
                // All rows go in one transaction, so a failure on any row rolls back every row
                // inserted so far in this call.
                writableDatabase.beginTransaction();
                SQLiteStatement compileStatement = writableDatabase.compileStatement(str);
                try {
                    for (AuditDetail detail : list) {
                        // The compiled statement is reused for every detail, and each of the 20
                        // parameters is rebound on every pass, so no value carries over from the
                        // previous row.
                        compileStatement.bindLong(1, i);
                        compileStatement.bindLong(2, detail.getAssetId());
                        compileStatement.bindLong(3, detail.getShowInList());
                        // bindString rejects null with IllegalArgumentException. A null string
                        // field on any detail therefore ends in the catch below, rolls back the
                        // batch and returns false.
                        compileStatement.bindString(4, detail.getKeyName());
                        compileStatement.bindString(5, detail.getKeyValue());
                        compileStatement.bindLong(6, detail.getStatus());
                        // New rows start unselected and unsynced, with empty action, mainAudit and
                        // remark.
                        compileStatement.bindString(7, "false");
                        compileStatement.bindLong(8, detail.getAuditAssetDetailId());
                        compileStatement.bindString(9, detail.getColumnControlId());
                        compileStatement.bindLong(10, 0);
                        compileStatement.bindString(11, "");
                        compileStatement.bindString(12, "");
                        compileStatement.bindString(13, "");
                        compileStatement.bindString(14, detail.getDisplayName());
                        compileStatement.bindLong(15, detail.getIsEditable());
                        compileStatement.bindString(16, detail.getBarcodeSearch());
                        compileStatement.bindString(17, detail.getSearchKey());
                        compileStatement.bindString(18, detail.getDataType());
                        compileStatement.bindString(19, detail.getFileReferenceCode());
                        compileStatement.bindString(20, detail.getFileName());
                        compileStatement.execute();
                    }
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    z = false;
                } finally {
                    writableDatabase.endTransaction();
                }
            } else {
                z = false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            z = false;
        } finally {
            mSemaphore.release();
        }
        return z;
    }


    public synchronized boolean insertauditDataByIdAndColumWise(int i, List<String> list, List<String> list2, List<String> list3, List<String> list4, int i2, int i3, int i4, int i5, List<String> list5) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                try {
                    writableDatabase.beginTransaction();
                    StringBuilder sb = new StringBuilder();
                    sb.append("INSERT INTO auditDetailsById ( auditId , categoryName , departmentName , locationName , auditFields ");
                    sb.append(" ,  verified , unVerified , total , message , assetColumnName) VALUES ");
                    sb.append("(?,?,?,?,?,?,?,?,?,?)");
                    SQLiteStatement compileStatement = writableDatabase.compileStatement(sb.toString());
                    compileStatement.bindLong(1, i);
                    // Each list is joined with a trailing comma, so ["A","B"] is stored as "A,B,".
                    // A null or empty list is stored as "".
                    String str = "";
                    if (list != null && list.size() > 0) {
                        for (String str2 : list) {
                            str = str + str2 + ",";
                        }
                    }
                    compileStatement.bindString(2, str);
                    String str3 = "";
                    if (list2 != null && list2.size() > 0) {
                        for (String str4 : list2) {
                            str3 = str3 + str4 + ",";
                        }
                    }
                    compileStatement.bindString(3, str3);
                    String str5 = "";
                    if (list3 != null && list3.size() > 0) {
                        for (String str6 : list3) {
                            str5 = str5 + str6 + ",";
                        }
                    }
                    compileStatement.bindString(4, str5);
                    String str7 = "";
                    if (list4 != null && list4.size() > 0) {
                        for (String str8 : list4) {
                            str7 = str7 + str8 + ",";
                        }
                    }
                    compileStatement.bindString(5, str7);
                    compileStatement.bindLong(6, i2);
                    compileStatement.bindLong(7, i3);
                    compileStatement.bindLong(8, i4);
                    compileStatement.bindLong(9, i5);
                    String str9 = "";
                    if (list5 != null && list5.size() > 0) {
                        for (String str10 : list5) {
                            str9 = str9 + str10 + ",";
                        }
                    }
                    compileStatement.bindString(10, str9);
                    compileStatement.execute();
                    compileStatement.clearBindings();

                    writableDatabase.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        // Returns false on every path, so the result says nothing about whether the row was
        // written.
        return false;
    }


    public synchronized void insertIsAuditClickable(String str, int i) {
        try {
            mSemaphore.acquire();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("isDownLoad", i);
                try {
                    // Updates only an existing auditstarted row. If no row has this auditId,
                    // nothing is inserted.
                    long update = writableDatabase.update("auditstarted", contentValues, "auditId = ?", new String[]{str + ""});
                    System.out.println("query " + update);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
    }


    public synchronized Asset getAssetFromDatabase(int assetId) {
        try {
            mSemaphore.acquire();
            Cursor query = getWritableDatabase().query("viewAsset", null, AssetAppDb.COL_ASSET_ID + "=?", new String[]{String.valueOf(assetId)}, null, null, null);
            try {
                if (query.moveToNext()) {
                    // Returns the first matching row. The finally block still releases the
                    // semaphore on this early return.
                    return getAssetFromCursor(query);

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return null;
    }


    public synchronized int getAssetByAssetCode(String assetCode) {
        try {
            mSemaphore.acquire();
            Cursor rawQuery = getWritableDatabase().rawQuery("select categoryId from viewAsset where assetCode = ?", new String[]{String.valueOf(assetCode)});
            if (rawQuery != null) {
                try {
                    // A category id comes back only when exactly one asset has this code. No match
                    // or duplicate codes both give 0.
                    if (rawQuery.getCount() == 1 && rawQuery.moveToFirst()) {
                        Asset asset = new Asset();
                        asset.setCategoryId(rawQuery.getInt(0));
                        rawQuery.close();
                        return asset.getCategoryId();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return 0;
    }


    public synchronized List<AuditDetail> getAuditDetailDataByAuditIdAndAssetId(int auditId, int assetId, int status) {
        List<AuditDetail> arrayList = new ArrayList<>();

        try {
            mSemaphore.acquire();

            // status is compared as quoted text, and rows are returned in cursor order.
            Cursor rawQuery = getWritableDatabase().rawQuery("SELECT * FROM auditDetailsByAuditId WHERE ( auditId = " + auditId + " AND assetId = " + assetId + " AND status = '" + status + "') ", null);

            if (rawQuery.moveToFirst()) {
                do {
                    AuditDetail auditDetail = getAuditDetailObject(rawQuery);
                    arrayList.add(auditDetail);
                } while (rawQuery.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return arrayList;
    }


    public synchronized CopyOnWriteArrayList<BaseRecyclerModel> getAssetFilterList(Activity context, String query, FilterModel filterModel, int type, ArrayList<BaseRecyclerModel> classList, Handler handler, CustomListAdapter adapter) {

        CopyOnWriteArrayList<BaseRecyclerModel> list = new CopyOnWriteArrayList<>();
        try {
            mSemaphore.acquire();

            Cursor cursor = getWritableDatabase().rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Asset asset = getAssetFromCursor(cursor);

                    // Uses the same approval and sold filter as
                    // getAssetsParentLinkedAssetIdsByAssetID. Each passing asset is added to the
                    // returned list whether or not handleAdddAsset runs for it.
                    if (asset != null && asset.getFinalApprovalStatus() == 1 && asset.getIsSold().equalsIgnoreCase("False")) {
                        list.add(asset);

                        if (filterModel == null) {
                            // The position passed is the cursor row, which counts rows the filter
                            // skipped.
                            handleAdddAsset(context, cursor.getPosition(), asset, 0, type, classList, handler, adapter);
                        } else {
                            // With a filter model, rows are handed to handleAdddAsset only while
                            // its selection map is empty.
                            if (filterModel.getSelectMap().isEmpty()) {
                                handleAdddAsset(context, cursor.getPosition(), asset, 0, type, classList, handler, adapter);
                            }
                        }
                    }

                } while (cursor.moveToNext());

            }
        } catch (Exception | Error e2) {
            e2.printStackTrace();
        } finally {
            mSemaphore.release();
        }
        return list;
    }


}
