/*
 * Shows one pending activity in tabbed pages, collects the user's edits and sends them to the
 * server as an update or a delete. loadBundle reads the ActivityDetailResponse and seeds the
 * assignee, user group and vendor ids. onCreate starts loading translations, and the translation
 * callback fills the label strings and then builds the pager. Which pages the pager gets depends
 * on whether custom fields exist and whether amountToBe is 4. Submitting runs
 * onOptionsItemSelected, an optional confirmation, postData and validateJson, which reads the
 * public view fields and maps to build one JSON body; onPostExecute then handles the server reply.
 */
package com.zalvorix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.adapters.ViewPagerAdapter;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.UpdateActivityAdditionalFragment;
import com.zalvorix.fragments.UpdateActivityDetailFragment;
import com.zalvorix.fragments.UpdateActivityItemDetailFragment;
import com.zalvorix.fragments.UpdateActivityUtilityFragment;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingActivity.ActivityDetailResponse;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingActivity.MeterDetailData;
import com.zalvorix.models.pendingActivity.RecordDetail;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

/**
 * Holds the form state for the whole screen in public fields. Views and maps not assigned in this
 * class are read only at submit time, so they must be filled before the user presses submit.
 */
public class ActivityDetails extends AppBaseActivity {
    /**
     * Sent unchanged as "otp" in the update body; this class never assigns it.
     */
    public String otp;
    /**
     * Translated labels, filled in the translation callback; textCancel, textSave and textSave2
     * label the dialog buttons.
     */
    public String textCancel, textSave, textSave2, textCompletionDate, textClosedPreviousActivity;
    public String titleActivityDetail, titleItemDetail, titleAdditionalInformation, textAssetCode, textAssetName, textAssetLocation, textAssetActivityType, textAssignee, textDescription, textNextDueDate, textConsumption;
    public String textRemark, textCC, textInventoryLocation, textDueData, textMarkAsDone, textUserGroup, textVendor, textAmount;
    public String textUploadFile, textItem, textAvailable, readingText, textLevel, textTypeReading, textNextResetDate, textStartingValue, textReading, textUtilField, textActivityUtilityAccumulated;
    public String textWarmingLevel, file_attachment, file;
    /**
     * Set from the launching bundle in loadBundle. Nearly every method dereferences it without a
     * null check, so the screen relies on the bundle carrying it.
     */
    public ActivityDetailResponse activityDetailResponse;
    private TranslationUtil translationUtils;
    private ViewPager viewPager;
    /**
     * Sent as "inventoryLocationId"; it stays 0 unless something else sets it.
     */
    public int InventoryLocationId;
    /**
     * Read in validateJson: the reading, remark, due, completion and next due date fields feed
     * checks or body keys, and this class never creates them.
     */
    public AppCompatEditText dueDateEditText, completionDateEditText, nextDueDateEditText, remarkEditText, amountEditText, readingEditText, uploadEditText;
    /**
     * A TreeMap, so freight charges are serialized in ascending key order; each edit text's tag
     * must hold a FreightChargesDetail.
     */
    public TreeMap<Integer, AppCompatEditText> freightChargesEditTexts;
    public AppCompatMultiAutoCompleteTextView activityCC;
    /**
     * When checked at submit time, a confirmation dialog runs before postData.
     */
    public AppCompatCheckBox appCompatCheckBox;
    /**
     * Sent as "completed"; when true it also turns on the attachment requirement and the
     * completion date logic in validateJson.
     */
    public boolean isCompleted;
    public int moduleMetaDataId;
    /**
     * Read by index next to referenceCodeString in getCustomJsonArray and handed to the custom
     * file UploadTask.
     */
    public ArrayList<Integer> arrayModuleMetaDataId = new ArrayList<>();
    /**
     * Only the first inner list is serialized, as the meter readings of a utility activity.
     */
    public ArrayList<ArrayList<MeterDetailData>> result = new ArrayList<>();
    public ArrayList<ItemData> itemDataSelectedList = new ArrayList<>();
    /**
     * Rebuilt on every submit by getJsonArrayForItemValueData, or replaced by an empty array for
     * utility activities.
     */
    JSONArray jsonArrayForItemValueData;
    /**
     * The update body, created fresh at the start of validateJson and serialized by postData.
     */
    JSONObject jsonObject;
    /**
     * One row view per consumed item. Only LinearLayout values are read, with the item field at
     * child 0 and the consumed field at child 2 of the inner layout.
     */
    public HashMap<Integer, View> linearLayoutsMap = new HashMap<>();
    /**
     * Set only when custom fields exist. If it is still null, JSONObject.put with a null value
     * leaves "customFields" out of the body.
     */
    JSONArray jsonArrayForAdditional;
    /**
     * Local paths of attachments, uploaded after a successful update and required on completion
     * when the activity's upload flag is set.
     */
    public ArrayList<String> arlFileAttachmentPath = new ArrayList<>();
    MenuItem deleteMenu;
    /**
     * Start from the bundle values in loadBundle; assigneeId 0 blocks submit.
     */
    public int assigneeId, userGroupId, vendorId;
    public HashMap<Integer, String> customFilePath = new HashMap<>();
    public ArrayList<String> arrayCustomFilePath = new ArrayList<>();
    public HashMap<Integer, View> customFileView = new HashMap<>();
    public ArrayList<String> referenceCodeResponse = new ArrayList<>();
    public HashMap<Integer, String> referenceCodeString = new HashMap<>();
    public String updateReferenceCode = "";

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        // Stays visible until onResume hides it.
        showProgressDialog(false);
        // The translation callback builds the pager from the viewPager field, which is assigned a
        // few lines below.
        setTranslationData();
        // Starts each screen with no freight charge fields.
        freightChargesEditTexts = new TreeMap<>();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);
        arlFileAttachmentPath = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The callback runs once TranslationUtil.loadData has loaded the texts. It sets the toolbar
     * title and every label before setupViewPager, so the tab titles exist when the adapter is
     * built.
     */
    private void setTranslationData() {
        translationUtils = new TranslationUtil(() -> {
            initToolBar(translationUtils.getTranslationText("UpdateActivity"));
            titleActivityDetail = translationUtils.getTranslationText("ActivityDetail");
            titleItemDetail = translationUtils.getTranslationText("ItemDetail");
            titleAdditionalInformation = translationUtils.getTranslationText("Additional");
            textAssetCode = translationUtils.getTranslationText("AssetCode");
            textAssetName = translationUtils.getTranslationText("AssetName");
            textAssetLocation = translationUtils.getTranslationText("AssetLocation");
            textAssetActivityType = translationUtils.getTranslationText("ActivityType");
            textAssignee = translationUtils.getTranslationText("Assignee");
            textUserGroup = translationUtils.getTranslationText("UserGroup");
            textDescription = translationUtils.getTranslationText("Description");
            textAmount = translationUtils.getTranslationText("Amount");
            textVendor = translationUtils.getTranslationText("VendorName");
            textDueData = translationUtils.getTranslationText("DueDate");
            textNextDueDate = translationUtils.getTranslationText("NextDueDate");
            textMarkAsDone = translationUtils.getTranslationText("MarkAsDone");
            textRemark = translationUtils.getTranslationText("Remarks");
            textCC = translationUtils.getTranslationText("TicketCC");
            textUploadFile = translationUtils.getTranslationText("UploadFile");
            textInventoryLocation = translationUtils.getTranslationText("InventoryLocation");
            textItem = translationUtils.getTranslationText("Item");
            textAvailable = translationUtils.getTranslationText("Available");
            textConsumption = translationUtils.getTranslationText("Consumption");
            textStartingValue = translationUtils.getTranslationText("StartingValue");
            textReading = translationUtils.getTranslationText("Reading");
            textWarmingLevel = translationUtils.getTranslationText("WarmingLevel");
            textLevel = translationUtils.getTranslationText("Level");
            file_attachment = translationUtils.getTranslationText("FileAttachment");
            file = translationUtils.getTranslationText("file");
            textUtilField = translationUtils.getTranslationText("UtilityFields");
            textSave = translationUtils.getTranslationText("Submit");
            textSave2 = translationUtils.getTranslationText("YesMarkAsDone");
            textCompletionDate = translationUtils.getTranslationText("CompletionDate");
            textCancel = translationUtils.getTranslationText("Cancel");
            textClosedPreviousActivity = translationUtils.getTranslationText("ClosedPreviousActivity");
            textTypeReading = translationUtils.getTranslationText("ReadingType");
            textNextResetDate = translationUtils.getTranslationText("NextResetDate");
            textActivityUtilityAccumulated = translationUtils.getTranslationText("ActivityUtilityAccumulated");
            setupViewPager(viewPager);
        });
        translationUtils.loadData(this);
    }

    /**
     * Picks the pages from the response. Custom fields present with amountToBe 4 gives Detail,
     * Utility and Additional. Custom fields present otherwise gives Detail, Item detail and
     * Additional. With no custom fields it gives Detail plus either Utility or Item detail. The
     * offscreen limit equals the page count minus one, so with three pages and a limit of 2 all
     * three stay attached. validateJson and getCustomJsonArray read views straight from these
     * pages, including the third pager child.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new UpdateActivityDetailFragment(), titleActivityDetail);
        if (activityDetailResponse.getCustom() != null && activityDetailResponse.getCustom().size() > 0) {
            if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4) {
                adapter.addFrag(new UpdateActivityUtilityFragment(), textUtilField);
                adapter.addFrag(new UpdateActivityAdditionalFragment(), titleAdditionalInformation);
                viewPager.setOffscreenPageLimit(3);
            } else {
                adapter.addFrag(new UpdateActivityItemDetailFragment(), titleItemDetail);
                adapter.addFrag(new UpdateActivityAdditionalFragment(), titleAdditionalInformation);
                viewPager.setOffscreenPageLimit(3);
            }
        } else if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4) {
            adapter.addFrag(new UpdateActivityUtilityFragment(), textUtilField);
            viewPager.setOffscreenPageLimit(2);
        } else {
            adapter.addFrag(new UpdateActivityItemDetailFragment(), titleItemDetail);
            viewPager.setOffscreenPageLimit(2);
        }
        viewPager.setAdapter(adapter);
        // Closes any keyboard left open once the pages are set.
        hideSoftKeyboard();
    }

    @Override
    public void onPostExecute(Object result, int apiCode, Object... params) {
        // The base handler runs first even for a null result; only the handling below is skipped.
        super.onPostExecute(result, apiCode, params);
        if (result == null)
            return;
        switch (apiCode) {
            // Code 34 is the branch treated as success. The attachments are uploaded against the
            // activityHistoryId the server returns, then message 213 is shown, the pending list is
            // opened and this screen closes. The upload is started before finish, so it runs after
            // the activity is gone.
            case AppConstant.TASK_CODES.UPDATE_ACTIVITY:
                MessageResponse res = (MessageResponse) result;
                if (res.getMessage() == 34) {
                    if (arlFileAttachmentPath != null && arlFileAttachmentPath.size() > 0)
                        uploadFile(this, arlFileAttachmentPath, "", res.getActivityHistoryId());
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 213).getMessageText());
                    Intent intent = new Intent(this, PendingActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A non-empty server error text wins; otherwise the message code is looked up
                    // in the local message table.
                    if (res.getError() != null && !res.getError().isEmpty()) {
                        showToast(res.getError());
                    } else showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + res.getMessage()).getMessageText());
                }
                break;
            case AppConstant.TASK_CODES.DELETE_ACTIVITY:
                MessageResponse messageResponse = (MessageResponse) result;
                // On success the caller gets RESULT_OK with the original intent; on failure the
                // screen stays open and shows a snackbar.
                if (messageResponse.getMessage() == 34) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(messageResponse.getMessage())).getMessageText());
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(messageResponse.getMessage())).getMessageText());
                }
                break;
        }
    }

    /**
     * Only called for utility activities, where deleting is not offered.
     */
    private void showAndHideOptionMenu(MenuItem deleteMenu) {
        deleteMenu.setVisible(false);
    }

    public void uploadCustomFiles(HashMap<Integer, String> miscellaneousInvoiceFilePath) {
        // Does nothing for a null or empty map. Any exception while starting the task is printed
        // and dropped, so the caller gets no failure signal.
        try {
            if (miscellaneousInvoiceFilePath != null && miscellaneousInvoiceFilePath.size() > 0) {
                // One UploadTask is given the whole map and arrayModuleMetaDataId, and uploads each
                // file once. The listener ignores progress and completion.
                new UploadTask(context, miscellaneousInvoiceFilePath, arrayModuleMetaDataId, 1070, "", 1, new UploadingStatusListener() {
                    @Override
                    public void onProgressUpdate(int progress) {

                    }

                    @Override
                    public void onUploadComplete(String responseString) {
                    }
                }).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pending_activity_detaill_menu, menu);
        // Kept so that amountToBe 4 can hide delete right after inflation.
        deleteMenu = menu.findItem(R.id.action_delete);
        if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4) {
            showAndHideOptionMenu(deleteMenu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                try {
                    // An assignee is required: with id 0, message 75 is shown and submit stops.
                    if (assigneeId == 0) {
                        showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 75).getMessageText());
                        return false;
                    } else {
                        // If anything in this block throws, for example when the checkbox view was
                        // never set, the catch below calls postData directly without a
                        // confirmation.
                        if (appCompatCheckBox.isChecked()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(AssetDbAdapter
                                    .getInstance(this)
                                    .getTranslationDataByLableId("AreYouSure"))
                                    .setCancelable(true)
                                    .setNegativeButton(textCancel, (dialog, id) -> dialog.cancel()).setPositiveButton(textSave2, (dialog, id) -> {
                                postData();
                                dialog.cancel();

                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else postData();
                    }

                } catch (Exception e) {
                    postData();
                }
                break;
            case R.id.action_delete:
                // Delete always asks first, using message 205. The positive button sends the
                // delete request, then shows the progress dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 205).getMessageText())
                        .setCancelable(true)
                        .setNegativeButton(textCancel, (dialog, id) -> dialog.cancel()).setPositiveButton(textSave, (dialog, id) -> {
                    postDeleteActivityData();
                    dialog.cancel();
                    showProgressDialog(false);
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void postData() {
        // Nothing is sent when validation fails. Validation shows its own message and returns
        // false, and the body is the jsonObject that validateJson just built.
        if (validateJson())
            executeTask(AppConstant.TASK_CODES.UPDATE_ACTIVITY, ApiRequestGenerator.commonPasswordDataForSaveTicket(
                    1070,
                    null,
                    jsonObject.toString(),
                    MessageResponse.class,
                    AppConstant.PAGE_URLS.ACTIVITY));
    }

    /**
     * The delete body carries only activityHistoryId and the stored userId. A local jsonObject
     * hides the update body field, so a pending update body is left untouched. If a put fails, the
     * request is still sent with whatever keys were added.
     */
    private void postDeleteActivityData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityHistoryId", activityDetailResponse.getActivityDetail().getActivityHistoryId());
            jsonObject.put("userId", Preferences.getData("userId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeTask(AppConstant.TASK_CODES.DELETE_ACTIVITY, ApiRequestGenerator.commonPasswordDataForSaveTicket(
                1072,
                null,
                String.valueOf(jsonObject),
                MessageResponse.class,
                AppConstant.PAGE_URLS.ACTIVITY));
    }

    /**
     * Produces entries of the form {"meterId",
     * "recordDetails":[{"urtid","utilityValue","additionalValue"}]}. If result is empty, get(0)
     * throws an unchecked exception that is not caught here; validateJson's surrounding catch then
     * leaves activityMeterFeedingDetail out. A JSONException stops the loop and returns the meters
     * added so far.
     */
    private JSONArray getJsonArrayForUtility() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (MeterDetailData meterDetail : result.get(0)) {
                JSONObject object = new JSONObject();
                object.put("meterId", meterDetail.getMeterId());
                ArrayList<RecordDetail> recordDetails = meterDetail.getRecordDetails();
                JSONArray recordArray = new JSONArray();
                for (RecordDetail record : recordDetails) {
                    JSONObject recordObject = new JSONObject();
                    recordObject.put("urtid", record.geturtid());
                    recordObject.put("utilityValue", record.getUtilityValue());
                    recordObject.put("additionalValue", record.getAdditionalValue());
                    recordArray.put(recordObject);
                }
                object.put("recordDetails", recordArray);
                jsonArray.put(object);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns a one-element array, or null once the mandatory user group check has failed and
     * message 441 has been shown. Utility activities, with amountToBe 4, carry no userGroupId.
     */
    private JSONArray getJsonArrayActvityDetail() {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("activityHistoryId", activityDetailResponse.getActivityDetail().getActivityHistoryId());
            object.put("assignee", assigneeId);
            if (activityDetailResponse.getActivityDetail().getAmountToBe() != 4)
            {
                // With the ACTIVITY_USER_GROUP_MANDATORY setting at "1", userGroupId 0 is
                // rejected; with any other value, 0 is sent unchanged.
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY").equals("1"))
                {
                    if (userGroupId == 0)
                    {
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 441).getMessageText());
                        return null;
                    }
                    else
                    {
                        object.put("userGroupId", userGroupId);
                    }
                }else
                {
                    object.put("userGroupId", userGroupId);
                }
            }


            // Every branch puts an empty string for amount.
            if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4)
                object.put("amount", "");
            else if (activityDetailResponse.getActivityDetail().getAmountToBe() == 3) {
                object.put("amount", "");
            } else object.put("amount", "");
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Each LinearLayout row adds {itemId, activityHistoryId, consumed}. The first row with an
     * empty consumed field gets a "Required" error and the method returns false, which stops the
     * submit. linearLayoutsMap is a HashMap, so rows are visited, and items appear in the array,
     * in no fixed order.
     */
    private boolean getJsonArrayForItemValueData() {
        jsonArrayForItemValueData = new JSONArray();
        for (Map.Entry<Integer, View> entry : linearLayoutsMap.entrySet()) {
            View value = entry.getValue();
            if (value instanceof LinearLayout) {
                CardView cardviewLayout = (CardView) ((LinearLayout) value).getChildAt(0);
                LinearLayout linearLayout = (LinearLayout) cardviewLayout.getChildAt(0);
                LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(0);
                TextInputLayout itemNatexteditText = (TextInputLayout) linearLayout2.getChildAt(0);
                TextInputLayout natexteditText = (TextInputLayout) linearLayout2.getChildAt(2);
                if (natexteditText.getEditText().getText().toString().isEmpty()) {
                    natexteditText.getEditText().setError("Required");
                    return false;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    ItemData itemData = (ItemData) itemNatexteditText.getTag();
                    // The item id from the row's ItemData tag is turned into a string and passed
                    // to the adapter lookup, whose result is what gets sent.
                    jsonObject.put("itemId", AssetDbAdapter.getInstance(this).getItemIdByItemName(String.valueOf(itemData.getItemId())));
                    jsonObject.put("activityHistoryId", activityDetailResponse.getActivityDetail().getActivityHistoryId());
                    jsonObject.put("consumed", natexteditText.getEditText().getText().toString());
                    jsonArrayForItemValueData.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return true;
    }

    // Reads the custom fields from the additional-information page; returns null when a required field is empty.
    private JSONArray getCustomJsonArray() {
        // It walks pager child 2, then a RelativeLayout, a ScrollView, a LinearLayout, each row's
        // first child group, and finally TextInputLayouts tagged with ViewAssetCustomCreate. Any
        // other layout shape is skipped or ends in the catch, which returns the fields collected
        // so far.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = null;
            // Used as a page number when a required field is empty. With three pages the limit is
            // 2, so this jumps to the third page, the additional information page.
            int pageIndex = viewPager.getOffscreenPageLimit();
            if (activityDetailResponse.getCustom() != null && activityDetailResponse.getCustom().size() > 0) {
                View view = viewPager.getChildAt(2);
                if (view instanceof RelativeLayout) {
                    ViewGroup relContainer = (ViewGroup) view;
                    int childCount = relContainer.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                        View childAt = relContainer.getChildAt(childIndex);
                        if (childAt instanceof ScrollView) {
                            ViewGroup scrollView = (ScrollView) childAt;
                            View scrollChildAt = scrollView.getChildAt(0);
                            if (scrollChildAt instanceof LinearLayout) {
                                ViewGroup linearContainer = (LinearLayout) scrollChildAt;
                                int linearChildCount = linearContainer.getChildCount();
                                for (int linearChildIndex = 0; linearChildIndex < linearChildCount; ++linearChildIndex) {
                                    View linearChildAt = linearContainer.getChildAt(linearChildIndex);
                                    ViewGroup liner = (ViewGroup) ((ViewGroup) linearChildAt).getChildAt(0);
                                    int linerCount = liner.getChildCount();
                                    for (int innnerIndex = 0; innnerIndex < linerCount; ++innnerIndex) {
                                        View innnerView = liner.getChildAt(innnerIndex);
                                        if (innnerView instanceof TextInputLayout) {
                                            TextInputLayout textInputLayout = (TextInputLayout) innnerView;
                                            ViewAssetCustomCreate viewAssetCustomCreate = (ViewAssetCustomCreate) textInputLayout.getTag();
                                            jsonObject = new JSONObject();
                                            String keyValue = textInputLayout.getEditText().getText().toString();
                                            // A required field that is empty shows message 195 on
                                            // that field and returns null, which stops
                                            // validateJson.
                                            if (viewAssetCustomCreate.getIsRequired() == 1 && keyValue.equalsIgnoreCase("")) {
                                                viewPager.setCurrentItem(pageIndex, true);
                                                textInputLayout.getEditText().setError(AssetDbAdapter.getInstance(this).getMessageByMassageCode("195").getMessageText());
                                                return null;
                                            }
                                            jsonObject.put("moduleMetaDataId", viewAssetCustomCreate.getModuleMetaDataId());
                                            jsonObject.put("keyValue", keyValue);
                                            jsonObject.put("keyName", viewAssetCustomCreate.getKeyName());
                                            jsonObject.put("moduleMetaDataValueId", viewAssetCustomCreate.getModuleMetaDataValueId());
                                            jsonObject.put("activityHistoryId", viewAssetCustomCreate.getActivityHistoryId());
                                            // A stored reference code replaces the typed value.
                                            // For example, with arrayModuleMetaDataId [9] and
                                            // referenceCodeString {9: "ABC"}, field 9 sends
                                            // keyValue "ABC" whatever was typed. Only the first
                                            // referenceCodeString.size() ids of the list are
                                            // checked.
                                            if (referenceCodeString.size() > 0) {
                                                for (int index = 0; index < referenceCodeString.size(); index++) {
                                                    if (viewAssetCustomCreate.getModuleMetaDataId() == arrayModuleMetaDataId.get(index)) {
                                                        jsonObject.put("moduleMetaDataId", arrayModuleMetaDataId.get(index));
                                                        jsonObject.put("keyValue", referenceCodeString.get(arrayModuleMetaDataId.get(index)));
                                                        jsonObject.put("keyName", viewAssetCustomCreate.getKeyName());
                                                        jsonObject.put("moduleMetaDataValueId", viewAssetCustomCreate.getModuleMetaDataValueId());
                                                        jsonObject.put("activityHistoryId", viewAssetCustomCreate.getActivityHistoryId());
                                                        break;
                                                    }
                                                }
                                            }
                                            jsonArray.put(jsonObject);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // Stays null if the bundle has no such entry; the ids below are then left at 0.
        activityDetailResponse = (ActivityDetailResponse) bundle.getSerializable("ACTIVITY_DETAIL_RESPONSE");
        if (activityDetailResponse != null) {
            assigneeId = activityDetailResponse.getActivityDetail().getAssignee();
            userGroupId = activityDetailResponse.getActivityDetail().getUserGroupId();
            // Utility activities never carry a user group, so the bundled value is cleared.
            if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4)
                userGroupId = 0;
            vendorId = activityDetailResponse.getActivityDetail().getVendor();
        }
    }

    /**
     * Starts one UploadTask for all attachment paths of the given activity history. The progress
     * and completion callbacks do nothing, so an upload failure is not reported on this screen.
     */
    public void uploadFile(Context context, ArrayList<String> miscellaneousInvoiceFilePath, String s, String activityHistoryId) {
        UploadTask uploadTask = new UploadTask(context, miscellaneousInvoiceFilePath, 1, 1070, s, activityHistoryId, new UploadingStatusListener() {
            @Override
            public void onUploadComplete(String responseString) {
            }

            @Override
            public void onProgressUpdate(int progress) {

            }
        }, "");
        uploadTask.execute();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only for request codes 2 and 3, and only when the first requested permission was
        // granted, the camera opens; its result comes back under request code 2.
        if ((requestCode == 3 || requestCode == 2) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackgroundError(RestException e, Exception ex, int apiCode, Object... params) {
        // Errors from any API call, update or delete, go to the shared base handler.
        super.onBackgroundError(e, ex, apiCode, params);
        handleBackGroundError(e, ex);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and any open AppUtil dialog before the normal back handling finishes
        // the activity.
        hideSoftKeyboard();
        AppUtil.dismissDialog();
        super.onBackPressed();
    }

    /**
     * The checks run in a fixed order, and the first failure shows its message and returns false:
     * required custom fields, reading for utility activities (202), remark when required (145),
     * attachments on completion (368), consumed items, user group (441), then the completion date
     * (447). Most steps sit in their own try, so a step that throws is skipped and the rest still
     * run, and the outer catch still returns true.
     */
    public Boolean validateJson() {
        jsonObject = new JSONObject();
        if (activityDetailResponse.getCustom() != null && activityDetailResponse.getCustom().size() > 0) {
            jsonArrayForAdditional = getCustomJsonArray();
            if (jsonArrayForAdditional == null)
                return false;
        }
        try {
            // If readingEditText was never set, readingText keeps its earlier value; the check
            // below may then throw, and its catch lets validation go on.
            readingText = readingEditText.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (readingText.isEmpty() && (activityDetailResponse.getActivityDetail().getAmountToBe() == 4)) {
                showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 202).getMessageText());
                // Moves to page 1, the utility page, and focuses the empty reading field.
                scrollViewPagerProgramatically(viewPager, 1, readingEditText);
                readingEditText.setFocusable(true);
                readingEditText.setCursorVisible(true);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("completed", isCompleted);
            jsonObject.put("vendorId", vendorId);
            jsonObject.put("otp", otp);
            // A remark is required only when the PENDING_ACTIVITY_REMARK setting is "1".
            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("PENDING_ACTIVITY_REMARK").equals("1") &&
                    (remarkEditText.getText().toString().trim().isEmpty())) {
                showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 145).getMessageText());
                return false;
            }
            jsonObject.put("remarks", remarkEditText.getText().toString());
            try {
                jsonObject.put("ActivityCC", activityCC.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Attachments are required only for a completed activity whose detail has the upload
            // flag set.
            if (isCompleted && checkUploadFileRequired(activityDetailResponse) && arlFileAttachmentPath.size() == 0) {
                showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 368).getMessageText());
                return false;
            }
            jsonObject.put("inventoryLocationId", InventoryLocationId);
            jsonObject.put("reading", readingText);
            jsonObject.put("userId", Preferences.getData("userId", ""));
            try {
                if (activityDetailResponse.getActivityDetail().getAmountToBe() == 4)
                    jsonObject.put("activityMeterFeedingDetail", getJsonArrayForUtility());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Non-utility activities need every consumed quantity filled in; utility
                // activities send an empty parts list.
                if (activityDetailResponse.getActivityDetail().getAmountToBe() != 4) {
                    if (getJsonArrayForItemValueData()) {
                        jsonObject.put("partsDetailFormViews", jsonArrayForItemValueData);
                    } else return false;
                } else {
                    jsonArrayForItemValueData = new JSONArray();
                    jsonObject.put("partsDetailFormViews", jsonArrayForItemValueData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Null here means the user group check failed and has already shown its message.
                if (getJsonArrayActvityDetail() == null)
                    return false;
                jsonObject.put("activityDetail", getJsonArrayActvityDetail());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // When the flag is 1, the response's own next due date is sent, converted to
                // MM/dd/yyyy; otherwise the edit text's text goes out as typed.
                if (activityDetailResponse.getActivityDetail().getIsNextDueDateEditable() == 1) {
                    jsonObject.put("nextDueDate", getDateForPostJson(activityDetailResponse.getActivityDetail().getNextDueDate()));
                } else jsonObject.put("nextDueDate", nextDueDateEditText.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For a completed activity with SHOW_ACTIVITY_COMPLETION_DATE set to "1", a due
                // date later than the completion date, both parsed with the user's date format, is
                // rejected with message 447, while equal dates pass. With the setting off, the
                // current date in the user's format is sent instead.
                if (isCompleted) {
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_ACTIVITY_COMPLETION_DATE").equals("1")) {
                        if (AppUtil.getMilliSecofDate(Preferences.getData("DateFormat", ""), dueDateEditText.getText().toString().trim()) >
                                AppUtil.getMilliSecofDate(Preferences.getData("DateFormat", ""), completionDateEditText.getText().toString().trim())) {
                            showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getMessageByMassageCode("" + 447).getMessageText());
                            return false;
                        } else {
                            jsonObject.put("completionDate", completionDateEditText.getText().toString().trim());
                        }
                    } else
                        jsonObject.put("completionDate", AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(), Preferences.getData("DateFormat", "")));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("customFields", jsonArrayForAdditional);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Each freight field sends its tagged ids with the typed value, in the TreeMap's
            // ascending key order.
            if (freightChargesEditTexts != null && freightChargesEditTexts.size() > 0) {
                try {
                    JSONArray freightChargesJsonArray = new JSONArray();
                    for (Map.Entry<Integer, AppCompatEditText> entry : freightChargesEditTexts.entrySet()) {
                        AppCompatEditText value = entry.getValue();
                        FreightChargesDetail feightChargesDetail = (FreightChargesDetail) value.getTag();
                        JSONObject object = new JSONObject();
                        object.put("activityHistoryId", feightChargesDetail.getActivityHistoryId());
                        object.put("freightChargesId", feightChargesDetail.getFreightChargesId());
                        object.put("freightChargesValueId", feightChargesDetail.getFreightChargesValueId());
                        object.put("value", value.getText().toString());
                        freightChargesJsonArray.put(object);
                    }
                    jsonObject.put("freightChargesDetail", freightChargesJsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // Converts a date in the user's configured format to MM/dd/yyyy.
    public String getDateForPostJson(String nextDueDate) {
        // Returns an empty string if splitting or indexing throws, for example when the date has
        // fewer parts than the format.
        String postDate = "";
        try {
            // Date and format are split on the same pattern, so part i of the date matches token i
            // of the format.
            String[] splitLocalDate = nextDueDate.split(getResources().getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator());
            String[] splitLocalFormat = Preferences.getData("DateFormat", "")
                    .split(getResources().getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator());
            int monthIndex = 0, dateIndex = 0, yearIndex = 0;

            // For format parts [dd, MM, yyyy], dateIndex is 0, monthIndex 1 and yearIndex 2. A
            // token that matches none of the three cases leaves its index at 0.
            for (int i = 0; i < splitLocalFormat.length; i++) {
                switch (splitLocalFormat[i]) {
                    case "MM":
                        monthIndex = i;
                        break;
                    case "dd":
                        dateIndex = i;
                        break;
                    case "yyyy":
                        yearIndex = i;
                        break;
                }

            }
            // With the indexes above, date parts [a, b, c] become "b/a/c".
            postDate = splitLocalDate[monthIndex] + "/" + splitLocalDate[dateIndex] + "/" + splitLocalDate[yearIndex];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postDate;
    }

    /**
     * Reads the upload flag from the activity detail; validateJson uses it only when the activity
     * is completed.
     */
    public boolean checkUploadFileRequired(ActivityDetailResponse model) {
        return model.getActivityDetail().isUploadFile();
    }

}
