/*
 * An IntentService that posts one save-asset request per started intent. onHandleIntent passes the
 * configured URL to postSaveData, which builds the JSON body, wraps it through ApiRequestGenerator
 * and runs it through executeTask on the worker thread. Nothing is read from the incoming intent,
 * and the outcome is not reported back to the caller.
 */
package com.zalvorix.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.saveasset.SaveAssetResponse;
import com.zalvorix.utils.ApiRequestGenerator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.asyncmanager.Service;
import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

public class SaveAssetService extends IntentService {

    public SaveAssetService() {
        super("SaveAssetService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String saveAssetUrl = AppConstant.PAGE_URLS.SAVE_ASSET;
        postSaveData(saveAssetUrl);
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, SaveAssetService.class);
        context.startService(intent);
    }

    private void postSaveData(String saveAssetUrl) {
        JSONObject baseObj = new JSONObject();

        // The body is built from the two fixed strings a and b, and each array below copies them
        // in order.
        List<String> stringList = new ArrayList<>();
        stringList.add("a");
        stringList.add("b");

        JSONArray assetSaveList = new JSONArray();
        for (int i = 0; i < stringList.size(); i++) {
            assetSaveList.put(stringList.get(i));
        }

        JSONArray linkedAsset = new JSONArray();
        for (int i = 0; i < stringList.size(); i++) {
            linkedAsset.put(stringList.get(i));
        }
        JSONArray custom = new JSONArray();
        for (int i = 0; i < stringList.size(); i++) {
            custom.put(stringList.get(i));
        }

        try {
            // linkedAsset and custom are filled from assetSaveList, so all three keys carry
            // ["a","b"]. userId is read from Preferences.
            baseObj.put("userId", Preferences.getData("userId", ""));
            baseObj.put("assetSaveList", assetSaveList);
            baseObj.put("linkedAsset", assetSaveList);
            baseObj.put("custom", assetSaveList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParamObject httpParamObject = ApiRequestGenerator.commonPasswordData(null, baseObj.toString(), SaveAssetResponse.class, saveAssetUrl);
        executeTask(AppConstant.TASK_CODES.SAVE_ASSET, httpParamObject);
    }

    /**
     * Gets a Service for the task code from ServiceFactory and runs it synchronously. Any of the
     * four checked exceptions is printed and leaves responseObject null. The response is cast to
     * SaveAssetResponse, and the method returns null on every path.
     */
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
            case AppConstant.TASK_CODES.SAVE_ASSET:
                SaveAssetResponse saveAssetResponse = (SaveAssetResponse) responseObject;
                break;
        }
        return null;
    }
}
