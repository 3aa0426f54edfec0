/*
 * Shows a pending multi-activity record as swipeable tabs and submits the user's update to the
 * server as one JSON request. onCreate loads translated labels, and the translation callback
 * builds the tabs, adding an item tab only when no activity in the list has amount-view mode 2.
 * The public fields are the shared state: onOptionsItemSelected reads them, checks the
 * settings-driven rules, and sends the payload under task code 1070. When onPostExecute gets
 * success code 34, it uploads any queued attachment and custom-field files against the returned
 * history id and closes the screen with RESULT_OK.
 */
package com.zalvorix.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.adapters.ViewPagerAdapter;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.UpdateActivityMultipleDetailFragment;
import com.zalvorix.fragments.UpdateActivityMultipleItemDetailFragment;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingActivity.ActivityMultipleDetailModelKotlin;
import com.zalvorix.models.pendingActivity.ActivityMultipleList;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;
import com.zalvorix.models.pendingTicket.MultipleActivityData;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

public class ActivityMultipleDetail extends AppBaseActivity {

    /**
     * Tab titles, set only in the translation callback and read by setupViewPager right after.
     */
    private String titleActivityDetail, titleItemDetail;
    public String textAssetCode;
    public String textAssetName;
    public String textAssetLocation;
    public String textAssetActivityType;

    public String textAssignee;
    public String textDescription;
    public String textAmount;
    public String textVendor;
    public String textDueData;
    public String textNextDueDate;
    public String textMarkAsDone;
    public String textCompletionDate;
    public String textRemark;
    public String textUploadFile;


    public String textInventoryLocation;
    public String textItem;
    public String textAvailable;
    public String textConsumption;
    public String textStartingValue;
    public String textReading;
    public String textWarmingLevel;

    public String textActivityNo;

    /**
     * vendorId and InventoryLocationId are sent as they are, so a value never set goes out as 0.
     */
    public int vendorId;
    public int assigneeId;
    public int moduleMetaDataId;

    /**
     * Drives the completed flag in the payload, the completion-date branch, and whether
     * checkUploadFileRequired can return true at all.
     */
    public boolean isCompleted;

    private ViewPager viewPager;

    /**
     * Nothing in this class reads this list; the parts payload is built from linearLayoutsMap
     * instead.
     */
    public ArrayList<ItemData> itemDataSelectedList = new ArrayList<>();

    public AppCompatEditText remarkEditText, uploadEditText, activityCC, completionDateEditText;

    public ActivityMultipleList activityDetailResponse;
    private TranslationUtil tranlationUtil;
    public int InventoryLocationId;
    /**
     * Paths uploaded after a successful save; the list must be non-empty when the list needs an
     * upload and the activity is not a utility one.
     */
    public ArrayList<String> arlFileAttachmentPath = new ArrayList<>();
    /**
     * A TreeMap, so freight rows are serialized in ascending key order. Each edit text must carry
     * a FreightChargesDetail tag, or the cast in the submit handler fails.
     */
    public TreeMap<Integer, AppCompatEditText> freightChargesEditTexts;
    /**
     * Nothing in this class reads this map.
     */
    public HashMap<AppCompatEditText, LinearLayout> viewHashMap = new HashMap<>();

    /**
     * Each entry must carry a ViewAssetCustomCreate tag; the submit loop casts it without a check.
     */
    public List<EditText> customViews;
    /**
     * Set by setupViewPager. When true, there is no item tab and the remark and upload-file checks
     * are skipped on submit.
     */
    public boolean isUtilityActivity = false;
    public ArrayList<Integer> arrayModuleMetaDataId = new ArrayList<>();
    /**
     * File paths sent by uploadCustomFiles together with arrayModuleMetaDataId after a successful
     * save.
     */
    public HashMap<Integer, String> customFilePath = new HashMap<>();
    /**
     * Values that are LinearLayouts are walked as part-consumption rows by
     * getJsonArrayForItemValueData; other values are ignored.
     */
    public HashMap<Integer, View> linearLayoutsMap = new HashMap<>();
    /**
     * Each entry becomes one activityDetail object and must have a non-zero assignee.
     */
    public ArrayList<MultipleActivityData> listWhereToBeAddAssigneeUserGroup = new ArrayList<>();

    @Override
    protected void onResume() {
        // Also runs on the first resume after onCreate, so the dialog shown there can close before
        // translations arrive.
        super.onResume();
        hideProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        customViews = new ArrayList<>();
        // The tabs are not built here; they are built later, in the translation callback.
        showProgressDialog(false);
        setTranslationData();
        freightChargesEditTexts = new TreeMap<>();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        tabLayout.setupWithViewPager(viewPager);

    }

    private void setTranslationData() {
        // Everything in this lambda runs only once loadData reports that translations are ready.
        // The labels are filled before setupViewPager, so the fragments it creates can read them.
        tranlationUtil = new TranslationUtil(() -> {
            initToolBar(tranlationUtil.getTranslationText("UpdateActivity"));
            titleActivityDetail = tranlationUtil.getTranslationText("ActivityDetail");
            titleItemDetail = tranlationUtil.getTranslationText("ItemDetail");
            textAssetCode = tranlationUtil.getTranslationText("AssetCode");
            textAssetName = tranlationUtil.getTranslationText("AssetName");
            textAssetLocation = tranlationUtil.getTranslationText("AssetLocation");
            textAssetActivityType = tranlationUtil.getTranslationText("ActivityType");
            textAssignee = tranlationUtil.getTranslationText("Assignee");
            textDescription = tranlationUtil.getTranslationText("Description");
            textAmount = tranlationUtil.getTranslationText("Amount");
            textVendor = tranlationUtil.getTranslationText("VendorName");
            textDueData = tranlationUtil.getTranslationText("DueDate");
            textNextDueDate = tranlationUtil.getTranslationText("NextDueDate");
            textMarkAsDone = tranlationUtil.getTranslationText("MarkAsDone");
            textCompletionDate = tranlationUtil.getTranslationText("CompletionDate");
            textRemark = tranlationUtil.getTranslationText("Remarks");
            textUploadFile = tranlationUtil.getTranslationText("UploadFile");

            textInventoryLocation = tranlationUtil.getTranslationText("InventoryLocation");
            textItem = tranlationUtil.getTranslationText("Item");
            textAvailable = tranlationUtil.getTranslationText("Available");
            textConsumption = tranlationUtil.getTranslationText("Consumption");
            textStartingValue = tranlationUtil.getTranslationText("StartingValue");
            textReading = tranlationUtil.getTranslationText("Reading");
            textWarmingLevel = tranlationUtil.getTranslationText("WarmingLevel");

            textActivityNo = tranlationUtil.getTranslationText("ActivityNo");

            hideSoftKeyboard();
            setupViewPager(viewPager);
        });
        tranlationUtil.loadData(this);

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The detail tab is always first, which is why a failed custom-field check switches to
        // item 0.
        adapter.addFrag(new UpdateActivityMultipleDetailFragment(), titleActivityDetail);

        // activityDetailResponse comes from loadBundle; the bundle must carry it, or this
        // dereference fails.
        isUtilityActivity = getActivityTypeForAmountView(activityDetailResponse.getActivityList());

        if (isUtilityActivity) {
            // The offscreen limit matches the tab count, so every fragment stays alive and its
            // views are still in place when submit reads them.
            viewPager.setOffscreenPageLimit(1);
        } else {
            adapter.addFrag(new UpdateActivityMultipleItemDetailFragment(), titleItemDetail);
            viewPager.setOffscreenPageLimit(2);
        }

        viewPager.setAdapter(adapter);
        hideSoftKeyboard();

    }

    /**
     * Returns true as soon as one activity has amount-view mode 2. For modes [1, 2, 1] it stops at
     * the second and returns true. An empty list returns false.
     */
    private boolean getActivityTypeForAmountView(List<ActivityMultipleDetailModelKotlin> activityList) {

        for (ActivityMultipleDetailModelKotlin activityMultipleDetailModel : activityList) {
            if (activityMultipleDetailModel.isAmountView() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts an UploadTask for the given paths under task code 1070. Both listener callbacks are
     * empty, so progress and the upload response are not acted on here.
     */
    public void uploadFile(Context context, ArrayList<String> paths, String url, String activityHistoryId) {
        new UploadTask(context, paths, 1, 1070, url, activityHistoryId, new UploadingStatusListener() {
            @Override
            public void onProgressUpdate(int percent) {

            }

            @Override
            public void onUploadComplete(String response) {

            }
        }, "").execute();
    }

    @Override
    public void onPostExecute(Object result, int task, Object... params) {
        super.onPostExecute(result, task, params);

        // Any task with a null result is ignored, so no toast appears.
        if (result == null)
            return;

        if (task == 1070) {
            MessageResponse messageResponse = (MessageResponse) result;
            // 34 is the success code for a save. The history id in the response links uploaded
            // files to the saved record, so the uploads must be started before the screen
            // finishes.
            if (messageResponse.getMessage() == 34) {
                if(arlFileAttachmentPath != null && arlFileAttachmentPath.size()> 0){
                    uploadFile(this, arlFileAttachmentPath, "", messageResponse.getActivityHistoryId());
                }
                if(customFilePath != null && customFilePath.size()> 0){
                    uploadCustomFiles(customFilePath,messageResponse.getActivityHistoryId());
                }


                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("213").getMessageText());
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                // A non-empty error text from the server takes priority. Otherwise the numeric
                // message code is turned into a string and looked up in the local message table.
                if (messageResponse.getError() != null && !messageResponse.getError().isEmpty()) {
                    showToast(messageResponse.getError());
                } else {
                    String caption = AssetDbAdapter.getInstance(this).
                            getMessageByMassageCode(String.valueOf(messageResponse.getMessage())).getMessageText();
                    showToast(caption);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.pending_multiple_activity_detaill_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Returns false whenever isCompleted is false. Otherwise it returns true if any activity in
     * the list is flagged for upload. An empty list gives false.
     */
    public boolean checkUploadFileRequired(ActivityMultipleList activityDetailResponse) {

        List<ActivityMultipleDetailModelKotlin> modelKotlinList = activityDetailResponse.getActivityList();
        for (ActivityMultipleDetailModelKotlin activityMultipleDetailModel : modelKotlinList) {
            if (isCompleted && activityMultipleDetailModel.isUploadFile()) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each check below shows a snackbar or a field error and returns false, so nothing is
        // sent. Any exception while building the JSON also returns false without sending.
        if (item.getItemId() == R.id.action_submit) {

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("completed", isCompleted);


                if (isCompleted) {
                    // With the completion-date setting on, the typed date and the list's latest
                    // due date are both parsed with the saved DateFormat. If the due date is 10
                    // Mar and the completion date is 8 Mar, the due millis are larger and the save
                    // is blocked with message 447. Equal dates pass.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_ACTIVITY_COMPLETION_DATE").equals("1")) {

                        String maxDueDate = activityDetailResponse.getMaxDueDate();
                        long aDueDateMillis = AppUtil.getMilliSecofDate(Preferences.getData("DateFormat", ""), maxDueDate);
                        long completeDateMillis = AppUtil.getMilliSecofDate(Preferences.getData("DateFormat", ""), completionDateEditText.getText().toString().trim());
                        if (aDueDateMillis > completeDateMillis) {
                            showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("447").getMessageText());
                            return false;
                        }
                        jsonObject.put("completionDate", completionDateEditText.getText().toString().trim());

                    } else {
                        // With the setting off, the current time, formatted with the user's date
                        // format, is used as the completion date.
                        String date = AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(), Preferences.getData("DateFormat", ""));
                        jsonObject.put("completionDate", date);
                    }


                }


                jsonObject.put("vendorId", vendorId);

                // This inner catch only logs, so if reading the remark throws, submission goes on
                // without a remarks key.
                try {
                    if (!isUtilityActivity && AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getAppSettingValueData("PENDING_ACTIVITY_REMARK").equals("1")) {
                        if (remarkEditText.getText().toString().isEmpty()) {
                            showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("145").getMessageText());
                            return false;
                        }

                    }
                    jsonObject.put("remarks", remarkEditText.getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }




                // The upload check only applies to non-utility activities, and
                // checkUploadFileRequired already returns false unless isCompleted.
                if(!isUtilityActivity){
                    if (checkUploadFileRequired(activityDetailResponse)) {

                        if (arlFileAttachmentPath.size() == 0) {
                            showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("368").getMessageText());
                            return false;
                        }
                    }
                }


                jsonObject.put("inventoryLocationId", InventoryLocationId);
                jsonObject.put("userId", Preferences.getData("userId", ""));


                // If walking the row views fails with a cast error, the request is still sent,
                // just without partsDetailFormViews.
                try {
                    jsonObject.put("partsDetailFormViews", getJsonArrayForItemValueData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray activityDetailArray = new JSONArray();

                // A false result means a snackbar has already been shown; the partly filled array
                // is thrown away.
                Boolean isValid = getJsonArrayActivityDetail(activityDetailArray);
                if(!isValid)
                    return false;

                jsonObject.put("activityDetail", activityDetailArray);


                // Each value comes from the edit text's current text, and every id comes from its
                // FreightChargesDetail tag.
                if (freightChargesEditTexts != null && freightChargesEditTexts.size() > 0) {

                    try {
                        JSONArray array = new JSONArray();

                        for (Map.Entry<Integer, AppCompatEditText> map : freightChargesEditTexts.entrySet()) {
                            AppCompatEditText editText = map.getValue();
                            FreightChargesDetail freightChargesDetail = (FreightChargesDetail) editText.getTag();
                            JSONObject object = new JSONObject();
                            object.put("activityHistoryId", freightChargesDetail.getActivityHistoryId());
                            object.put("freightChargesId", freightChargesDetail.getFreightChargesId());
                            object.put("freightChargesValueId", freightChargesDetail.getFreightChargesValueId());
                            object.put("freightChargesName", freightChargesDetail.getFreightChargesName());
                            object.put("value", editText.getText().toString());

                            array.put(object);

                        }

                        jsonObject.put("freightChargesDetail", array);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // custom fields
                JSONArray customFieldsArray = new JSONArray();
                int p;
                for (p = 0; p < customViews.size(); p++) {

                    EditText editText = customViews.get(p);
                    ViewAssetCustomCreate customView = (ViewAssetCustomCreate) editText.getTag();

                    JSONObject object1 = new JSONObject();
                    // The required check reads the key value stored on the tag, while the value
                    // sent is the field's current text. An empty required field gets message 195
                    // and focus, and the pager moves to the detail tab.
                    if (customView.getIsRequired() == 1) {
                        if (customView.getKeyValue().equalsIgnoreCase("")) {
                            editText.setError(AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("195").getMessageText());
                            editText.setEnabled(true);
                            editText.requestFocus();
                            viewPager.setCurrentItem(0);
                            return false;
                        }

                    }

                    object1.put("moduleMetaDataId", customView.getModuleMetaDataId());
                    object1.put("keyName", customView.getKeyName());
                    object1.put("keyValue", editText.getText().toString());
                    object1.put("moduleMetaDataValueId", customView.getModuleMetaDataValueId());
                    object1.put("activityHistoryId", customView.getActivityHistoryId());
                    object1.put("fileReferenceCode", customView.getFileReferenceCode());
                    customFieldsArray.put(object1);
                }

                jsonObject.put("customFields", customFieldsArray);


            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

            // Reached only after every check passes. The MessageResponse result comes back through
            // onPostExecute under the same task code.
            executeTask(1070,
                    ApiRequestGenerator.commonPasswordDataForSaveTicket(1070, null, jsonObject.toString(), MessageResponse.class, AppConstant.PAGE_URLS.ACTIVITY));
        }

        // Every menu item, including submit after its request is sent, goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each row must have the shape LinearLayout, then CardView, then LinearLayout, then
     * LinearLayout. Its children 0, 1 and 3 are TextInputLayouts holding, in order, the history id
     * tag, the ItemData tag and the consumed amount; child 2 is skipped.
     */
    private JSONArray getJsonArrayForItemValueData() {
        JSONArray array = new JSONArray();
        // HashMap iteration order is not defined, so the order of parts in the array does not
        // follow the map keys.
        for (Map.Entry<Integer, View> map : linearLayoutsMap.entrySet()) {
            View linearLayout = map.getValue();
            if (linearLayout instanceof LinearLayout) {
                CardView cardView = (CardView) ((LinearLayout) linearLayout).getChildAt(0);
                LinearLayout innerLinearLayout = (LinearLayout) cardView.getChildAt(0);
                innerLinearLayout = (LinearLayout) innerLinearLayout.getChildAt(0);

                TextInputLayout textInputLayout = (TextInputLayout) innerLinearLayout.getChildAt(0);
                TextInputLayout textInputLayout1 = (TextInputLayout) innerLinearLayout.getChildAt(1);
                TextInputLayout textInputLayout2 = (TextInputLayout) innerLinearLayout.getChildAt(3);

                // The tag is unboxed as an int, so a missing tag throws here, outside the per-row
                // try, and ends the whole walk.
                int activityHistoryId = (int) textInputLayout.getTag();

                JSONObject object = new JSONObject();

                try {
                    ItemData itemData = (ItemData) textInputLayout1.getTag();
                    // The item id is found by passing the ItemData id, as a string, to the
                    // name-based lookup.
                    object.put("itemId", AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getItemIdByItemName(String.valueOf(itemData.getItemId())));
                    object.put("activityHistoryId", activityHistoryId);
                    object.put("consumed", textInputLayout2.getEditText().getText().toString());
                    array.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return array;
    }


    /**
     * Returns true and leaves the array empty when the list is empty. It stops with false at the
     * first entry that fails a check, leaving earlier entries in the array.
     */
    private Boolean getJsonArrayActivityDetail(JSONArray activityDetailArray) throws Exception{
        for(MultipleActivityData activityData :  listWhereToBeAddAssigneeUserGroup){
            JSONObject object = new JSONObject();
            // activityHistoryId is filled from the entry's activity type id.
            object.put("activityHistoryId", activityData.getActivityTypeId());
            if(activityData.getAssigneeId() != 0){
                object.put("assignee", activityData.getAssigneeId());
            }else{
                showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("75").getMessageText());
                // Assignee required
                return  false;
            }

            // The setting is read again for every entry. When it is "1", a userGroupId of 0 blocks
            // the save with message 441; otherwise the id is sent as it is, 0 included.
            boolean isUserGroupIdRequired =  AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY").equals("1");
            if(isUserGroupIdRequired){
                if(activityData.getUserGroupId() != 0){
                    object.put("userGroupId", activityData.getUserGroupId());
                }else{
                    // User Group Id  required
                    showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(ActivityMultipleDetail.this).getMessageByMassageCode("441").getMessageText());
                    return  false;
                }

            }else{
                object.put("userGroupId", activityData.getUserGroupId());
            }
            // Amount is always sent as the string "0" for every entry.
            object.put("amount","0");
            activityDetailArray.put(object);


        }
        return true;
    }



    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // Fills the list that setupViewPager, checkUploadFileRequired and the completion-date
        // check read.
        activityDetailResponse = (ActivityMultipleList) bundle.getSerializable("ACTIVITY_MULTIPLE_DETAIL_RESPONSE");
    }

    @Override
    public void onBackgroundError(RestException exception, Exception e, int task, Object... params) {
        super.onBackgroundError(exception, e, task, params);
        // Background failures are passed on to the shared error handler after the superclass runs.
        handleBackGroundError(exception, e);
    }

    public void uploadCustomFiles(HashMap<Integer, String> customMaterialFileData, String activityhistoryId) {
        // Does nothing for a null or empty map. Otherwise it starts one UploadTask with all paths
        // and their metadata ids, and any exception from starting it is only logged.
        if (customMaterialFileData != null && customMaterialFileData.size() > 0) {
            try {
                new UploadTask(context, customMaterialFileData, arrayModuleMetaDataId, 1070, activityhistoryId, 1, new UploadingStatusListener() {
                    @Override
                    public void onProgressUpdate(int percent) {

                    }

                    @Override
                    public void onUploadComplete(String response) {

                    }
                }).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
