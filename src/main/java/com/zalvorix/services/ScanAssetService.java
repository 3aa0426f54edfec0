/*
 * Uploads locally stored scan records. onHandleIntent reads every row of the scan table through
 * AssetDbAdapter and posts each one to the scan-asset endpoint, one blocking request at a time.
 * The server's message code steers the loop: 34 deletes the row just sent, and 38 ends the pass
 * and triggers at most one re-read. The fields scanDateTime and rereadRequested carry state from
 * the loop into executeTask, so a row's values must be set before its request runs.
 */
package com.zalvorix.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import com.zalvorix.utils.ApiRequestGenerator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.asyncmanager.Service;
import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.exceptionhandler.RestException;

public class ScanAssetService extends IntentService {
    /**
     * Timestamp of the row being posted. executeTask reads it to choose which rows to delete, so
     * it is assigned before each post.
     */
    private String scanDateTime;

    /**
     * Set when the server asks for the table to be read again; the current pass stops and, once
     * per run, a new one starts.
     */
    private boolean rereadRequested;

    public ScanAssetService() {
        super("ScanAssetService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getScanAssetDataFromDb();

    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, ScanAssetService.class);
        context.startService(intent);
    }

    private void getScanAssetDataFromDb() {
        AssetDbAdapter instance = AssetDbAdapter.getInstance(this);
        // Trace: pass one posts rows until a reply of 38, so readAgain becomes true && !false =
        // true. Pass two resets the flag, and another 38 gives true && !true = false, which ends
        // the loop. A null or empty table posts nothing and ends after one pass.
        boolean readAgain = false;
        do {
            rereadRequested = false;
            List<ScanAssetResponse> allScanAssetData = instance.getAllScanAssetData();
            if (allScanAssetData != null && allScanAssetData.size() > 0) {
                for (ScanAssetResponse response : allScanAssetData) {
                    int assetId = response.getAssetId();
                    String mOffset = response.getOffset();
                    scanDateTime = response.getScanDateTime();
                    int userId = response.getUserId();
                    postScanAssetFromDatabase(userId, mOffset, scanDateTime, assetId);
                    if (rereadRequested) {
                        break;
                    }
                }
            }
            // A second 38 in the same run leaves the rows stored for a later run.
            readAgain = rereadRequested && !readAgain;
        } while (readAgain);
    }

    private void postScanAssetFromDatabase(int userId, String offset, String scanDateTime, int assetId) {
        JSONObject baseObj = new JSONObject();
        try {
            baseObj.put("userId", userId);
            baseObj.put("offset", offset);
            baseObj.put("scanDateTime", scanDateTime);
            baseObj.put("assetId", assetId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParamObject httpParamObject = ApiRequestGenerator.commonPasswordData(null, baseObj.toString(), ScanAssetResponse.class, AppConstant.PAGE_URLS.SCAN_ASSET);
        // Task code 1029 must match the case in executeTask, which is the only place the reply is
        // examined.
        executeTask(1029, httpParamObject);
    }

    private Object executeTask(int serviceCode, HttpParamObject httpParamObject) {
        Service service = ServiceFactory.getInstance(this, serviceCode);
        Object responseObject = null;
        try {
            responseObject = service.getData(httpParamObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (RestException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        switch (serviceCode) {
            case 1029:
                ScanAssetResponse scanAssetResponse = (ScanAssetResponse) responseObject;
                // A null response, such as after a caught exception, leaves the row stored and
                // lets the pass continue.
                if (scanAssetResponse != null) {
                    int message = scanAssetResponse.getMessage();
                    if (message == 34) {
                        AssetDbAdapter instance = AssetDbAdapter.getInstance(this);
                        // Deletes by timestamp, so every stored row with this scanDateTime is
                        // removed, not only the one just posted. The rows already loaded into the
                        // list are still iterated.
                        instance.deleteRowFromScanAssetByDateTime(scanDateTime);
                    }
                    // Message 38 stops the current pass; the table is then re-read once and every
                    // remaining row posted again.
                    if (message == 38) {
                        rereadRequested = true;
                    }

                }
                break;
        }

        return null;
    }
}
