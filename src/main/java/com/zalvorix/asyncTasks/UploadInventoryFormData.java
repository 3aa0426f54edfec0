/*
 * Sends an inventory entry as one multipart request to the ADD_INVENTORY address on a background
 * thread. doInBackground sets the auth headers and opens the connection. It then writes the user
 * id, VendorId, LocationId, AllotedTo and Remarks, one indexed group of fields per part line and
 * per custom field, and one files part per path. It returns the server's response string, or null
 * if any step throws. onPostExecute only calls through to the superclass.
 */
package com.zalvorix.asyncTasks;

import android.os.AsyncTask;

import com.zalvorix.constants.AppConstant;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.inventoryManagement.AddInventoryPostData;
import com.zalvorix.models.inventoryManagement.PartData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import simplifii.framework.asyncmanager.MultipartUtility;
import simplifii.framework.utility.Preferences;

public class UploadInventoryFormData extends AsyncTask<String, Integer, String> {

    private int taskCode;
    private ArrayList<String> filePath;
    private UploadingStatusListener uploadingStatusListener;
    private AddInventoryPostData addInventoryPostData;

    public UploadInventoryFormData(AddInventoryPostData addInventoryPostData, int taskCode, UploadingStatusListener updateUpdateListner, ArrayList<String> filePath) {
        this.addInventoryPostData = addInventoryPostData;
        this.taskCode = taskCode;
        this.filePath = filePath;
        this.uploadingStatusListener = updateUpdateListner;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            MultipartUtility multipart = new MultipartUtility(AppConstant.PAGE_URLS.ADD_INVENTORY, "UTF-8");
            // Authorization joins the stored token_type and token with a space, so stored values
            // "X" and "Y" give "X Y". When both are missing, the header is a lone space.
            multipart.addHeaderField("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
            multipart.addHeaderField("TokenId", Preferences.getData("TokenId", ""));
            // Headers are added before createConnection, and all form and file parts are added
            // after it.
            multipart.createConnection();
            multipart.addFormField("userId", Preferences.getUserId());
            // Appending "" turns the numeric ids into text, so a vendor id of 12 is sent as "12".
            multipart.addFormField("VendorId", addInventoryPostData.getVendorId() + "");
            multipart.addFormField("LocationId", addInventoryPostData.getLocationId() + "");
            multipart.addFormField("AllotedTo", addInventoryPostData.getAllotedTo() + "");
            multipart.addFormField("Remarks", addInventoryPostData.getRemarks());
            // Each part entry is cast to PartData, so the list must hold only PartData. Two parts
            // give PartId, Quantity and Rate for indexes 0 and 1, six fields in all.
            for (int i = 0; i < addInventoryPostData.getPartsDetailFormViews().size(); i++) {
                multipart.addFormField("PartsDetailFormViews[" + i + "]PartId", ((PartData) addInventoryPostData.getPartsDetailFormViews().get(i)).getPartId() + "");
                multipart.addFormField("PartsDetailFormViews[" + i + "]Quantity", ((PartData) addInventoryPostData.getPartsDetailFormViews().get(i)).getQuantity() + "");
                multipart.addFormField("PartsDetailFormViews[" + i + "]Rate", ((PartData) addInventoryPostData.getPartsDetailFormViews().get(i)).getRate() + "");
            }
            // Each custom field is cast to ViewAssetCustomCreate. A null name or value becomes the
            // text "null" through the + "" concatenation.
            for (int i = 0; i < addInventoryPostData.getCustomFields().size(); i++) {
                multipart.addFormField("customFields[" + i + "]ModuleMetaDataId", ((ViewAssetCustomCreate) addInventoryPostData.getCustomFields().get(i)).getModuleMetaDataId() + "");
                multipart.addFormField("customFields[" + i + "]KeyName", ((ViewAssetCustomCreate) addInventoryPostData.getCustomFields().get(i)).getKeyName() + "");
                multipart.addFormField("customFields[" + i + "]KeyValue", ((ViewAssetCustomCreate) addInventoryPostData.getCustomFields().get(i)).getKeyValue() + "");
            }
            // filePath must be non-null. Each path becomes its own part named files, and an empty
            // list adds none.
            for (String path : this.filePath) {
                multipart.addFilePart("files", new File(path));
            }
            // finish() sends the request, and its return value is the task result.
            return multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String aString) {
        super.onPostExecute(aString);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        for (Integer value : values) {
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
