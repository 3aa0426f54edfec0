/*
 * Builds a form for moving one or more assets to a new status, location, condition, department,
 * partner and user, posts it as one JSON request, and uploads any chosen attachments once the
 * server accepts it. The selected assets arrive through loadBundle. Most picker fields launch a
 * dropdown activity, and onActivityResult copies the returned id into a selected id field and its
 * title into the text field. Choosing a status decides which allotment fields show and which
 * custom field rows setCustomViews builds, and those rows write into their ViewAssetCustomCreate
 * models as the user types. postTransferData validates the texts, reads the ids and models, and
 * sends the request under task code 1033, whose result onPostExecute handles. App settings and
 * Preferences values of "1" switch on optional parts such as depreciation info, partner, transfer
 * CC and geo location.
 */
package com.zalvorix.activities;

import static android.Manifest.permission.CAMERA;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.customtokenizer.SpaceTokenizer;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AssetViewAddMainFragment;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.status.Status;
import com.zalvorix.models.transfer.TransferResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.zalvorix.utils.TranslationUtil;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;

public class TransferActivity extends AppBaseActivity {

    /**
     * Localized labels and messages, filled in the TranslationUtil callback in setTranslationData
     * and used as dropdown titles, hints and validation toasts; until that callback runs they are
     * null.
     */
    private String selectCondition, selectDepartment, selectRemark, selectAllottedUpTo, allottedTo, checkStatus, checkLocation,
            selectPartner, selectStatus, noFileChosen, checkUser, uploadFile, selectAFile, chooseFile, selectLocation;

    private EditText etAllottedUpTo;
    /**
     * Statuses whose status value is 1 and whose type is 1 or 2, gathered by filteredStatus and
     * handed to the status dropdown.
     */
    private ArrayList<BaseCategoryModel> filteredStatusList = new ArrayList<>();
    /**
     * Passed to the allotted-to picker; tapping the department or location field empties it first.
     */
    private ArrayList<BaseCategoryModel> filteredUserList = new ArrayList<>();
    private AssetDbAdapter dbInstance;
    /**
     * Ids chosen through the dropdowns, where 0 means nothing was chosen and is sent as 0.
     * statusTypeId holds the type of the chosen status and drives the allotment fields, the custom
     * fields and the allotted-to check.
     */
    private int selectedConditionId, selectedStatusId, selectedDepartmentId, selectedAllottedToId, statusTypeId, selectedLocationId;
    private ScrollView scrollView;

    private LinearLayout linearLayoutAllottedTo, linearLayoutAllottedUpto, uploadFileLayout;

    TranslationUtil tranlationUtil;
    private LinearLayout layoutContainer;
    /**
     * Models behind the custom field rows; postTransferData reads their keyValue, not the row
     * views.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews = new ArrayList<>();
    /**
     * Read from app settings in onCreate; besides hiding or showing the fields, they decide
     * whether transferCC and vendorId are put into the request.
     */
    private boolean isShowTicketCC = false;
    private boolean isShowPartner = false;
    private int selectedVendorId = 0;
    private AppCompatEditText appCompatEditTextLat, appCompatEditTextLong;

    private ImageView camera_view, gallery_view, document_view;
    private CardView mRevealView;
    private RelativeLayout attachment, attachment_rel_layout;
    /**
     * Tracks whether the attachment reveal menu is hidden. Every call to
     * AppUtil.showAttachmentMenu in this class is followed by flipping it, so the flag and the
     * menu stay in step only if any new toggle flips it too.
     */
    boolean hidden = true;

    /**
     * Wires the inflated attachment view: the reveal card starts GONE to match hidden being true,
     * and the camera, document and gallery icons send their taps to this activity's onClick.
     * Returns the same view so onCreate can add it to the upload layout.
     */
    private RelativeLayout initializeFileAttachmentView(RelativeLayout view) {

        attachment = view.findViewById(R.id.attachment);
        mRevealView = view.findViewById(R.id.reveal_items_card_view);
        mRevealView.setVisibility(View.GONE);
        camera_view = view.findViewById(R.id.camera_view);
        document_view = view.findViewById(R.id.document_view);
        gallery_view = view.findViewById(R.id.gallery_view);
        camera_view.setOnClickListener(this);
        document_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);
        attachment_rel_layout = (RelativeLayout) view.findViewById(R.id.attachment_rel_layout);

        // Toggle the attachment menu
        attachment_rel_layout.setOnClickListener(view1 -> {
                // Passes the current state first and flips it after, so the next tap on the header
                // reverses this one.
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden;
        });

        return view;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // Keeps the keyboard down on entry; most fields here are opened by pickers rather than
        // typed into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dbInstance = AssetDbAdapter.getInstance(this);
        setTranslationData();
        scrollView = (ScrollView) findViewById(R.id.transfer_activity);
        LinearLayout linearLayout = scrollView.findViewById(R.id.mainLinearToBeAddAssetInformation);
        uploadFileLayout = (LinearLayout) findViewById(R.id.upload_file_dialog);
        // Depreciation cards are built from assetArrayList, which loadBundle fills from the
        // "selectedAssets" extra, with one card per asset.
        if (dbInstance.getAppSettingValueData("DISPLAY_DEPRECIATION_VALUE").equals("1")) {
            for (Asset asset : assetArrayList) {
                linearLayout.addView(addAssetInformationView(asset));
            }
        }
        etAllottedUpTo = (EditText) findViewById(R.id.et_alloted_upto);
        layoutContainer = (findViewById(R.id.lay_custom_field_add_asset));
        linearLayoutAllottedTo = (LinearLayout) findViewById(R.id.layout_alloted_to);
        linearLayoutAllottedUpto = (LinearLayout) findViewById(R.id.layout_Alloted_upto);

        // Inflated without a parent and then added to uploadFileLayout, which is shown when the
        // choose-file button is tapped.
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.attachment_view, null);
        uploadFileLayout.addView(initializeFileAttachmentView(view));

        if (dbInstance.getAppSettingValueData("HIDE_TRACKER_DEPARTMENT").equals("1")) {
            hideVisibility(R.id.et_department);
        }

        isShowPartner = AssetDbAdapter.getInstance(this)
                .getAppSettingValueData("PARTNER_ON_TRANSFER").equals("1");
        if (!isShowPartner) {
            hideVisibility(R.id.et_partner_name);
        }

        // filteredStatus appends to filteredStatusList without clearing it, and the status
        // dropdown receives that list.
        filteredStatus();
        setTranslationData();

        TextInputLayout transferCcIp = (TextInputLayout) findViewById(R.id.layout_transfer_cc);
        AppCompatMultiAutoCompleteTextView transferCc = transferCcIp.findViewById(R.id.et_asset_transfer_cc);
        // The allotted users' emails become suggestions for the CC field; a threshold of 1 shows
        // them after one character, and the tokenizer lets the field complete more than one token.
        ArrayList<AllottedUser> allottedUsers = AssetDbAdapter.getInstance(this).getAllotedUsers();
        ArrayList<String> allotedUserEmails = new ArrayList<>();
        for (AllottedUser allottedUser : allottedUsers) {
            allotedUserEmails.add(allottedUser.getEmail());
        }
        ArrayAdapter<String> allotedUserAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, allotedUserEmails);
        transferCc.setThreshold(1);
        transferCc.setAdapter(allotedUserAdapter);
        transferCc.setTokenizer(new SpaceTokenizer());
        transferCc.setSingleLine(false);
        // The field starts unfocusable; a touch makes it focusable and opens the suggestion list,
        // and returning false lets normal touch handling go on.
        transferCc.setFocusable(false);
        transferCc.setOnTouchListener((v, event) -> {
            transferCc.setFocusableInTouchMode(true);
            transferCc.showDropDown();
            return false;
        });
        // The CC field is hidden unless this setting is "1", and the same flag decides whether
        // transferCC goes into the request.
        isShowTicketCC = AssetDbAdapter.getInstance(this).getAppSettingValueData("ASSETTRANSFER_TRANSFERCC").equals("1");
        if (!isShowTicketCC) {
            transferCcIp.setVisibility(View.GONE);
        }
        addGeoLocationView();
        // Routes taps on these fields and the choose-file button to onClick.
        setOnClickListener(R.id.et_condition, R.id.et_transfer_status, R.id.et_department, R.id.et_partner_name, R.id.et_asset_location, R.id.et_alloted_to,
                R.id.et_alloted_upto, R.id.et_remark, R.id.btn_choose_file);
    }

    /**
     * Builds one info card for an asset, with translated headings for name, code and depreciated
     * value; the value text comes from getDepValue.
     */
    private View addAssetInformationView(Asset asset) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.transfer_asset_info_layout, null);
        AppCompatTextView assetNameHeading = linearLayout.findViewById(R.id.assetNameHeading);
        assetNameHeading.setText(dbInstance.getTranslationDataByLableId("AssetName"));
        AppCompatTextView assetNameValue = linearLayout.findViewById(R.id.assetNameValue);
        assetNameValue.setText(asset.getAssetName());
        AppCompatTextView assetCodeHeading = linearLayout.findViewById(R.id.assetCodeHeading);
        assetCodeHeading.setText(dbInstance.getTranslationDataByLableId("AssetCode"));
        AppCompatTextView assetCodeValue = linearLayout.findViewById(R.id.assetCodeValue);
        assetCodeValue.setText(asset.getAssetCode());
        AppCompatTextView assetDesHeading = linearLayout.findViewById(R.id.assetDesHeading);
        assetDesHeading.setText(dbInstance.getTranslationDataByLableId("DepreciatedValue"));
        AppCompatTextView assetDesValue = linearLayout.findViewById(R.id.assetDesValue);
        assetDesValue.setText(getDepValue(asset));
        return linearLayout;
    }

    /**
     * Replaces all custom rows: the container and the model list are emptied, then refilled from
     * customFields. The models are copied into selectedCustomViews, so the caller may clear its
     * own list afterwards. An empty list hides the custom field header.
     */
    private void setCustomViews(ArrayList<ViewAssetCustomCreate> customFields) {

        layoutContainer.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(customFields);

        if (selectedCustomViews.size() > 0) {
            showVisibility(R.id.tv_custom_field_header);
        } else {
            hideVisibility(R.id.tv_custom_field_header);
        }

        for (final ViewAssetCustomCreate viewAssetCustomCreate : selectedCustomViews) {
            setTextInputLayout(viewAssetCustomCreate);
        }
    }

    /**
     * Adds one row for a custom field, with the field's key name as the hint and a delete icon.
     */
    private void setTextInputLayout(final ViewAssetCustomCreate viewAssetCustomCreate) {

        final View view = LayoutInflater.from(this).inflate(R.layout.row_text_input_layout, layoutContainer, false);
        final TextInputLayout textInputLayout = view.findViewById(R.id.txtInputLayout);
        textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        final EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Fires on each edit, so keyValue follows the text, both typed TEXT values and
                    // texts that the pickers write through setText.
                    viewAssetCustomCreate.setKeyValue(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        final String fieldType = viewAssetCustomCreate.getFieldType();
        // Only TEXT fields accept typing; every other type is made unfocusable so a tap reaches
        // the click listener and opens its picker. The type is trimmed and upper-cased first, so "
        // date " counts as DATE.
        if (!"TEXT".equals(fieldType.trim().toUpperCase()) && editText != null) {
            editText.setFocusable(false);
        }

        if (editText != null) {
            editText.setOnClickListener(view1 -> {

                String pickList = viewAssetCustomCreate.getPickList();
                // DATE and DATETIME pickers open without a pick list; the other pickers open only
                // when the field has one, and otherwise the tap does nothing.
                if (pickList != null || "DATE".equals(fieldType.trim().toUpperCase())
                        || "DATETIME".equals(fieldType.trim().toUpperCase())) {
                    // Pick list entries are separated by the for_split_key string followed by a
                    // comma; a null pick list gives an empty item list.
                    String[] strings = pickList == null ? new String[0]
                            : pickList.split(getResources().getString(R.string.for_split_key) + ",");
                    ArrayList<String> items = new ArrayList<>(Arrays.asList(strings));

                    // TEXT does nothing, and a type not listed here does nothing either.
                    switch (fieldType.trim().toUpperCase()) {
                        case "TEXT":
                            break;
                        case "RADIOBUTTON":
                            // RADIOBUTTON and DROPDOWN share makeListDialog; the flag only chooses
                            // single-choice or activated row layout.
                            makeListDialog(items, true, editText, viewAssetCustomCreate.getKeyName());
                            break;
                        case "DROPDOWN":
                            makeListDialog(items, false, editText, viewAssetCustomCreate.getKeyName());
                            break;
                        case "DATE":
                            // DATE writes yyyy-MM-dd and disables days before today.
                            getDateFromCalenderWithDisabledPreviousDate(this, editText,
                                    "yyyy-MM-dd", viewAssetCustomCreate);
                            break;
                        case "MULTISELECTDROPDOWN":
                            AssetViewAddMainFragment.makeCheckBoxDialog(this, items, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                            editText.setFocusable(false);
                            break;
                        case "CHECKBOX":
                            editText.setFocusable(false);
                            AssetViewAddMainFragment.makeCheckBoxDialog(this, items, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                            break;
                        case "DATETIME":
                            editText.setFocusable(false);
                            // DATETIME uses the shared date-time dialog, which writes into the
                            // field and through the watcher into keyValue.
                            AppUtil.showDateTimePickerDialog(this, editText);
                            break;
                        case "IMAGECHECKBOX":
                            // IMAGECHECKBOX opens only when the pick list produced at least one
                            // item.
                            if (items.size() > 0)
                                AppUtillKotlin.getCheckBoxWithImagePopupListMenu(this, view1, items, (AppCompatEditText) editText);
                            break;
                    }

                }

            });
        }

        // Deleting sets keyValue to null and removes the view, but the model stays in
        // selectedCustomViews; postTransferData still adds its entry, and JSONObject.put with a
        // null value leaves keyValue out of it.
        view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> {
            viewAssetCustomCreate.setKeyValue(null);
            layoutContainer.removeView(view);
        });

        layoutContainer.addView(view);
    }


    /**
     * Validates required fields in the order status, location, allotted user; the first missing
     * one shows its translated toast and stops. Allotted-to is required only when statusTypeId is
     * 1, the type for which that field is shown.
     */
    private void postTransferData() {
        String status = getEditText(R.id.et_transfer_status).trim();
        if (TextUtils.isEmpty(status)) {
            showToast(checkStatus);
            return;
        }
        String location = getEditText(R.id.et_asset_location);
        if (TextUtils.isEmpty(location)) {
            showToast(checkLocation);
            return;
        }
        String allottedTo = getEditText(R.id.et_alloted_to);
        if (TextUtils.isEmpty(allottedTo) && statusTypeId == 1) {
            showToast(checkUser);
            return;
        }

        // Geo location is checked only when the preferences geoLocationShow and
        // geoLocationRequired are both "1". Both fields empty, or both parsing to 0, block the
        // submit. If parsing throws, for example with one field empty and the other filled, the
        // exception is printed and the submit goes on.
        try {
            if (Preferences.getData("geoLocationShow", "").equals("1") && Preferences.getData("geoLocationRequired", "").equals("1")) {
                if (appCompatEditTextLat.getText().toString().equals("") && appCompatEditTextLong.getText().toString().equals("")) {
                    showToast("Geo Location " + getString(R.string.can_not_be_empty));
                    return;
                } else if (Double.parseDouble(appCompatEditTextLat.getText().toString()) == 0 &&
                        Double.parseDouble(appCompatEditTextLong.getText().toString()) == 0) {
                    showToast("Geo Location " + getString(R.string.can_not_be_empty));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        JSONObject jsonObject = new JSONObject();

        JSONArray assetArray = new JSONArray();
        JSONArray customTransfer = new JSONArray();
        // Each asset becomes {"transferId":0,"assetId":id}; a null asset list sends an empty
        // assets array.
        if (assetArrayList != null) {
            for (Asset asset : assetArrayList) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("transferId", 0);
                    obj.put("assetId", asset.getAssetId());
                    assetArray.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every model in selectedCustomViews is sent, whether or not a value was entered.
        for (ViewAssetCustomCreate viewAssetCustomCreate : selectedCustomViews) {
            int metaId = viewAssetCustomCreate.getModuleMetaDataId();
            String keyName = viewAssetCustomCreate.getKeyName();
            String keyValue = viewAssetCustomCreate.getKeyValue();
            JSONObject customFields = new JSONObject();
            try {
                customFields.put("moduleMetaDataId", metaId);
                customFields.put("keyName", keyName);
                customFields.put("keyValue", keyValue);
                customTransfer.put(customFields);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Ids are sent as stored, so 0 goes out for any dropdown left unpicked. userId is parsed
        // from the stored preference; if a put or that parse throws, the later keys are skipped,
        // the exception is printed, and the request is still sent.
        try {
            jsonObject.put("assets", assetArray);
            jsonObject.put("conditionId", selectedConditionId);
            if (isShowTicketCC)
                jsonObject.put("transferCC", getEditText(R.id.et_asset_transfer_cc).trim());
            if (isShowPartner)
                jsonObject.put("vendorId", selectedVendorId);
            jsonObject.put("locationId", selectedLocationId);
            jsonObject.put("statusId", selectedStatusId);
            jsonObject.put("departmentId", selectedDepartmentId);
            jsonObject.put("allotedTo", selectedAllottedToId);
            jsonObject.put("userId", Integer.parseInt(Preferences.getData("userId", "")));
            jsonObject.put("allotedUpto", getEditText(R.id.et_alloted_upto).trim());
            jsonObject.put("remarks", getEditText(R.id.et_remark).trim());
            jsonObject.put("custom", customTransfer);
            try {
                // Coordinates are sent as the raw field texts, which may be empty, whenever geo
                // location is shown.
                if (Preferences.getData("geoLocationShow", "").equals("1")) {
                    jsonObject.put("latitude", appCompatEditTextLat.getText().toString());
                    jsonObject.put("longitude", appCompatEditTextLong.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Task code 1033 is matched in onPostExecute; attachments are not part of this request and
        // are uploaded only after a successful response.
        executeTask(1033, ApiRequestGenerator.commonPasswordData(
                null, jsonObject.toString(), TransferResponse.class,
                AppConstant.PAGE_URLS.TRANSFER));
    }

    /**
     * Assets to transfer, read from the bundle; used for the info cards, the request's assets
     * array and the attachment upload.
     */
    private ArrayList<Asset> assetArrayList;

    @Override
    protected void loadBundle(Bundle arguments) {
        if (arguments != null) {
            // Unchecked cast of the serialized list; when the key is missing getSerializable
            // returns null and the field stays null.
            assetArrayList = (ArrayList<Asset>) arguments.getSerializable("selectedAssets");
        }
    }

    /**
     * Keeps statuses whose status value is 1 and whose type is 1 or 2. Example: statuses (status
     * 1, type 1), (status 0, type 1) and (status 1, type 3) keep only the first. The loop also
     * writes each status's type into statusTypeId, which holds the last one read until a status is
     * picked in onActivityResult.
     */
    private void filteredStatus() {
        ArrayList<Status> statusArrayList = AssetDbAdapter.getInstance(this).getAllStatus();
        for (Status status : statusArrayList) {
            statusTypeId = status.getStatusTypeId();
            if (status.getStatus() == 1) {
                if (statusTypeId == 1 || statusTypeId == 2) {
                    filteredStatusList.add(status);
                }

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Resets the text fields, selected ids, custom rows, attachments and file label; the
        // required checks in postTransferData read the cleared texts.
        switch (item.getItemId()) {
            // Submit only validates and sends; the activity finishes later, in onPostExecute, on
            // success.
            case R.id.action_submit:
                postTransferData();
                break;
            // The latitude, longitude and transfer CC texts are left as they are here, and so is
            // statusTypeId.
            case R.id.action_clear:
                setText("", R.id.et_transfer_status);
                setText("", R.id.et_condition);
                setText("", R.id.et_department);
                setText("", R.id.et_partner_name);
                setText("", R.id.et_asset_location);
                setText("", R.id.et_alloted_to);
                setText("", R.id.et_alloted_upto);
                setText("", R.id.et_remark);
                selectedCustomViews.clear();
                selectedVendorId = 0;
                selectedConditionId = 0;
                selectedStatusId = 0;
                selectedDepartmentId = 0;
                selectedAllottedToId = 0;
                selectedLocationId = 0;
                arlFileAttachmentPath.clear();
                hideVisibility(R.id.tv_custom_field_header);
                layoutContainer.removeAllViews();
                linearLayoutAllottedTo.setVisibility(View.GONE);
                linearLayoutAllottedUpto.setVisibility(View.GONE);
                setText(tranlationUtil.getTranslationText("NoFile"), R.id.tv_selected_file);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each dropdown field opens a picker activity with its translated title; the numbers 14, 15,
     * 13, 18, 10 and 16 passed here reappear as the cases of the result switch in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.et_condition:
                CommonDropDownForAssetTransfer.startActivityForAssetTransfer(this, null, null, selectCondition,
                        false, 14, "", 1002);
                break;
            case R.id.et_transfer_status:
                CommonDropDownForAssetTransfer.startActivityForAssetTransfer(this, filteredStatusList, null,
                        selectStatus, false, 15, "", 1126);
                break;
            // filteredUserList is emptied before a new department or location is picked, since the
            // allotted-user choice depends on both.
            case R.id.et_department:
                filteredUserList.clear();
                CommonDropDownForAssetTransfer.startActivityForAssetTransfer(this, null, null,
                        selectDepartment, false, 13, "", 1001);
                break;
            case R.id.et_partner_name:
                // The vendor id is reset to 0 before the partner picker opens, while the partner
                // text is left as it was.
                selectedVendorId = 0;
                CommonDropDownForAssetTransfer.startActivityForAssetTransfer(this, null, null,
                        selectPartner, false, 18, "", 1004);
                break;
            case R.id.et_asset_location:
                filteredUserList.clear();
                CommonDropDownForAssetTransfer.startActivityForAssetTransfer(this, null, null,
                        selectLocation, false, 10, "", 1006);
                break;
            case R.id.et_alloted_to:
                // When siteBased is "0" the user picker is filtered by the chosen department and
                // location ids, which is why picking either of them clears the allotted user;
                // otherwise the general filter picker is used.
                if (Preferences.getData("siteBased", "").equals("0")) {
                    CommonDropDownForAssetTransfer.startActivityForAllotedUserFilter(this, filteredUserList, null,
                            allottedTo, false, 16, "", 1005, selectedDepartmentId, selectedLocationId);
                } else {
                    CommonDropDownForFilter.startActivityForFilter(this, filteredUserList, null,
                            allottedTo, false, 16, "", 1005);
                }
                break;
            case R.id.et_alloted_upto:
                // Writes the allotted-up-to date as yyyy-MM-dd, with earlier days disabled.
                AppUtil.getDateFromCalenderWithDisabledPreviousDate(this, etAllottedUpTo, "yyyy-MM-dd");
                break;
            case R.id.et_remark:
                break;
            case R.id.btn_choose_file:

                // Shows the upload area, toggles the reveal menu and flips hidden, then posts the
                // scroll so it runs after layout, when getBottom reflects the shown area. When
                // hidden is now false it scrolls by that amount, otherwise to it.
                uploadFileLayout.setVisibility(View.VISIBLE);
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden;

                Runnable runnable = () -> {
                    if (hidden == false) {
                        scrollView.scrollBy(0, uploadFileLayout.getBottom());
                    } else {
                        scrollView.scrollTo(0, uploadFileLayout.getBottom());
                    }


                };
                scrollView.post(runnable);

                break;

            // Each attachment icon first closes the menu through the same toggle, then starts its
            // picker 300 ms later on the main thread. The camera goes through the permission check
            // with request code 3.
            case R.id.camera_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        try {
                            checkRuntimePermissionForPictureAndCamera(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 300);

                } catch (Exception e) {
                    // Exceptions from the delayed permission check are printed inside the
                    // runnable, so this toast covers only failures while toggling and posting.
                    showToast("No gallery found");
                }

                break;

            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;

                    // The gallery chooser allows several images and returns under request code 1.
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);


                } catch (Exception e) {
                    showToast(e.getMessage());
                }

                break;

            case R.id.document_view:

                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    new Handler().postDelayed(() -> {
                        Intent chooseFile;
                        Intent intent;
                        chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        chooseFile.setType("application/*");
                        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                        chooseFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent = Intent.createChooser(chooseFile, "Select PDF");
                        // The document picker uses request code 4, handled by its own branch in
                        // onActivityResult, which copies the chosen document.
                        startActivityForResult(intent, 4);
                    }, 300);

                } catch (Exception e) {
                    showToast("No Document found");
                }

                break;

        }

    }

    /**
     * Launches the camera with the given request code only when the CAMERA permission is already
     * granted; otherwise it requests the permission with code 3 and opens nothing.
     */
    public void checkRuntimePermissionForPictureAndCamera(int requestCode) {
        int hasStoragePermission = ActivityCompat.checkSelfPermission(this, CAMERA);
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {

            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA}, 3);
        }
    }

    /**
     * Handles the attachment request codes first, then, for any request code, reads a picked item
     * from the extras. Results other than RESULT_OK, and null data, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideSoftKeyboard();
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data != null) {
            // Counts the returned URIs, taken from the clip data when several were chosen or from
            // the single data URI otherwise, and only shows the count; the URIs are not kept.
            if (requestCode == 21) {
                ClipData clipData = data.getClipData();
                ArrayList<Uri> uriArrayList = new ArrayList<Uri>();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        ClipData.Item item = clipData.getItemAt(i);
                        item.getText();
                        uriArrayList.add(item.getUri());
                    }
                } else {
                    uriArrayList.add(data.getData());
                }
                setText(uriArrayList.size() + " Files selected", R.id.tv_selected_file);
            } else if (requestCode == 3) {
                try {
                    // Camera result: the thumbnail bitmap in the "data" extra is saved through
                    // AppUtil.getImageUri and its file path becomes the only attachment. If
                    // AppUtil.largeFileSized rejects its length, the list stays empty and the
                    // label is blanked.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri uri = AppUtil.getImageUri(context, bitmap);
                    File fil = new File(AppUtil.getRealPathFromURI(context, uri));
                    arlFileAttachmentPath.clear();
                    if (AppUtil.largeFileSized(fil.length())) {
                        Toast.makeText(context, "File size exceeds from " + Preferences.getData("fileSize", 0)
                                + " MB", Toast.LENGTH_LONG).show();
                        setText("", R.id.tv_selected_file);
                    } else {
                        arlFileAttachmentPath.add(fil.getAbsolutePath());
                        int fileCount = arlFileAttachmentPath.size();
                        setText(fileCount + " " + getString(R.string.file), R.id.tv_selected_file);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 1) {
                // Gallery result: the list is emptied and AppUtil.getFileName fills it from the
                // result, after which the label shows the count.
                try {
                    arlFileAttachmentPath.clear();
                    AppUtil.getFileName(context, data, arlFileAttachmentPath);
                    int fileCount = arlFileAttachmentPath.size();
                    setText(fileCount + " " + getString(R.string.file), R.id.tv_selected_file);


                } catch (Exception | Error e) {
                    showToast("Something went wrong");
                }
            } else if (requestCode == 4) {
                // The chosen document is copied through makeFileCopyInCacheDir and the returned
                // path becomes the only attachment.
                try {
                    if (arlFileAttachmentPath != null) {
                        arlFileAttachmentPath.clear();
                    }
                    AssetRelatedFieldActivity assetRelatedFieldActivity = new AssetRelatedFieldActivity();
                    String reemovalSelectedFile = assetRelatedFieldActivity.makeFileCopyInCacheDir(data.getData());
                    arlFileAttachmentPath.add(reemovalSelectedFile);
                    if (arlFileAttachmentPath.size() > 0) {
                        int fileCount = arlFileAttachmentPath.size();
                        setText(fileCount + " " + getString(R.string.file), R.id.tv_selected_file);
                    } else {
                        setText("", R.id.tv_selected_file);
                    }


                } catch (Exception e) {
                    showToast("Something went wrong");
                }

            }
            // Reached for every request code, including the attachment codes; it acts only when
            // the extras hold a BaseCategoryModel under KEY_SERIALIZABLE_OBJECT or, failing that,
            // when the code is 45.
            final Bundle extras = data.getExtras();
            if (extras != null) {
                final BaseCategoryModel baseCategoryModel = (BaseCategoryModel) extras.getSerializable("KEY_SERIALIZABLE_OBJECT");
                if (baseCategoryModel != null) {
                    switch (requestCode) {
                        // Location: besides the id and title, under siteBased "0" the allotted
                        // user is cleared because its list depended on the location. When geo
                        // location is shown, the location's stored coordinates fill the fields; a
                        // failure there is printed and the fields keep their text.
                        case 10:
                            selectedLocationId = baseCategoryModel.getChildId();
                            setText(baseCategoryModel.getTitle(), R.id.et_asset_location);
                            if (Preferences.getData("siteBased", "").equals("0")) {
                                setText("", R.id.et_alloted_to);
                                selectedAllottedToId = 0;
                            }
                            if (Preferences.getData("geoLocationShow", "").equals("1")) {
                                Locaton location = AssetDbAdapter.getInstance(this).getLocationById(selectedLocationId);
                                try {
                                    appCompatEditTextLong.setText(location.getLongitude());
                                    appCompatEditTextLat.setText(location.getLatitude());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // Condition stores only its id and title; it is optional in validation and
                        // sent as conditionId.
                        case 14:
                            setText(baseCategoryModel.getTitle(), R.id.et_condition);
                            selectedConditionId = baseCategoryModel.getChildId();
                            break;
                        case 15:
                            // The result is cast to Status. The transferSetting preference picks
                            // the layout: with "1", type 1 shows only allotted-to and type 2 hides
                            // both; with "0", type 1 shows both and type 2 hides both. Other types
                            // leave visibility as it was.
                            final Status status = (Status) baseCategoryModel;
                            statusTypeId = status.getStatusTypeId();
                            selectedStatusId = baseCategoryModel.getChildId();
                            setText(baseCategoryModel.getTitle(), R.id.et_transfer_status);
                            String transferSetting = Preferences.getData("transferSetting", "");
                            if (Integer.parseInt(transferSetting) == 1) {
                                if (statusTypeId == 1) {
                                    linearLayoutAllottedUpto.setVisibility(View.GONE);
                                    linearLayoutAllottedTo.setVisibility(View.VISIBLE);
                                } else if (statusTypeId == 2) {
                                    linearLayoutAllottedUpto.setVisibility(View.GONE);
                                    linearLayoutAllottedTo.setVisibility(View.GONE);
                                }
                            } else if (Integer.parseInt(transferSetting) == 0) {

                                if (statusTypeId == 1) {
                                    linearLayoutAllottedUpto.setVisibility(View.VISIBLE);
                                    linearLayoutAllottedTo.setVisibility(View.VISIBLE);
                                }

                                if (statusTypeId == 2) {
                                    linearLayoutAllottedUpto.setVisibility(View.GONE);
                                    linearLayoutAllottedTo.setVisibility(View.GONE);
                                }

                            }

                            // Type 1 loads the AllotAsset module's custom fields and type 2 the
                            // ReturnAsset ones; the fields of each section linked to the chosen
                            // status are appended after them.
                            ArrayList<ViewAssetCustomCreate> customFields = new ArrayList<>();
                            if (statusTypeId == 1)
                                customFields.addAll(AssetDbAdapter.getInstance(this).getCustomFieldByModuleName("AllotAsset"));
                            if (statusTypeId == 2)
                                customFields.addAll(AssetDbAdapter.getInstance(this).getCustomFieldByModuleName("ReturnAsset"));

                            ArrayList<SectionFields> sectionFieldsArrayList = AssetDbAdapter.getInstance(this).getStatusCustomDataByStatusId(status.getStatusId());
                            if (sectionFieldsArrayList != null && sectionFieldsArrayList.size() > 0) {
                                for (SectionFields sectionFields : sectionFieldsArrayList) {
                                    customFields.addAll(dbInstance.getCustomFieldByFieldsName(sectionFields.getModuleMetaDataId(), true));
                                }
                            } else {
                                Log.d(TAG, "No status custom fields");
                            }

                            // When the new status yields no custom fields, the rows built for an
                            // earlier status are removed.
                            setCustomViews(customFields);
                            // Clearing only empties this local list, because setCustomViews has
                            // already copied the models.
                            customFields.clear();
                            break;
                        case 18:
                            // Partner stores the vendor id, which is sent only when the partner
                            // field is enabled.
                            selectedVendorId = baseCategoryModel.getChildId();
                            setText(baseCategoryModel.getTitle(), R.id.et_partner_name);
                            break;
                        case 13:
                            // Department: under siteBased "0" the allotted user is reset, as with
                            // location, since the filtered user list uses the department id.
                            selectedDepartmentId = baseCategoryModel.getChildId();
                            setText(baseCategoryModel.getTitle(), R.id.et_department);
                            if (Preferences.getData("siteBased", "").equals("0")) {
                                setText("", R.id.et_alloted_to);
                                selectedAllottedToId = 0;
                            }
                            break;
                        case 16:
                            // Allotted user: its id is sent as allotedTo, while the required check
                            // reads the text set here.
                            selectedAllottedToId = baseCategoryModel.getChildId();
                            setText(baseCategoryModel.getTitle(), R.id.et_alloted_to);
                            break;
                        default:
                            break;
                    }
                } else if (requestCode == 45) {
                    // Map result from LocationsGoogleMap: both doubles fill the fields, and
                    // getDouble gives 0.0 for a missing key.
                    try {
                        appCompatEditTextLong.setText(String.valueOf(extras.getDouble("LANGITUDE_ASSET")));
                        appCompatEditTextLat.setText(String.valueOf(extras.getDouble("LATITUDE_ASSET")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Lets the user pick several files and checks their total length with AppUtil.largeFileSized.
     * If too large, the list stays empty and the label is blanked. Otherwise the list is replaced
     * by the chosen paths, and the label shows the single path or, for three files, 3 followed by
     * the FilesSelected text.
     */
    private void showMultipleFileChooser() {
        final DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.MULTI_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        final FilePickerDialog filePickerDialog = new FilePickerDialog(this, properties);
        filePickerDialog.setTitle(selectAFile);
        filePickerDialog.setDialogSelectionListener(files -> {
            if (arlFileAttachmentPath != null) {
                arlFileAttachmentPath.clear();
                long fileSize = 0;
                for (String path : files) {
                    File file = new File(path);
                    fileSize += file.length();
                }

                if (AppUtil.largeFileSized(fileSize)) {
                    showToast("File size exceeds from " + Preferences.getData("fileSize", 0)
                            + " MB");
                    setText("", R.id.tv_selected_file);
                } else {
                    arlFileAttachmentPath = new ArrayList<>(Arrays.asList(files));
                    if (arlFileAttachmentPath.size() == 1) {
                        setText(arlFileAttachmentPath.get(0), R.id.tv_selected_file);
                    } else {
                        setText((arlFileAttachmentPath.size()) + " " + tranlationUtil.getTranslationText(
                                "FilesSelected"), R.id.tv_selected_file);
                    }

                }

            }

        });
        filePickerDialog.show();
    }

    /**
     * Paths of the attachments to upload after a successful transfer. Each attachment pick clears
     * it first, so only the latest pick is kept.
     */
    ArrayList<String> arlFileAttachmentPath = new ArrayList<>();

    /**
     * Runs UploadTask for the given paths and assets; the listener ignores progress and
     * completion, so nothing here waits for the upload to end.
     */
    private void uploadFile(final ArrayList<String> arrayList, ArrayList<Asset> assetArrayList) {
        UploadTask uploadTask = new UploadTask(this, assetArrayList,
                arrayList, 1, new UploadingStatusListener() {
            @Override
            public void onProgressUpdate(int percentageComplete) {

            }

            @Override
            public void onUploadComplete(String response) {

            }
        });
        uploadTask.execute(new String[0]);
    }

    /**
     * Handles only the transfer task 1033 with a non-null result. Message code 34 leads to the
     * success path, 283 shows the error text from the response, and any other code is looked up in
     * the stored message table.
     */
    @Override
    public void onPostExecute(Object result, int requestCode, Object... params) {
        super.onPostExecute(result, requestCode, params);
        if (result != null && requestCode == 1033) {

            TransferResponse transferResponse = (TransferResponse) result;
            int code = transferResponse.getMessage();

            if (code == 34) {
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(code))
                        .getMessageText());
                // The upload starts before finish(); the result intent tells the caller
                // transferStatus is true, with RESULT_OK.
                uploadFile(arlFileAttachmentPath, assetArrayList);

                Intent intent = new Intent();
                intent.putExtra("transferStatus", true);
                setResult(RESULT_OK, intent);
                finish();
            } else if (code == 283) {
                showToast(transferResponse.getErrorMessage());
            } else {
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(code))
                        .getMessageText());
            }

        }
    }

    /**
     * Everything that uses translated text sits in the callback given to TranslationUtil, which is
     * then asked to load its data. The callback sets the toolbar title, the label and message
     * fields and the hints, marking status, location and allotted-to with " *" as required.
     */
    private void setTranslationData() {
        tranlationUtil = new TranslationUtil(() -> {
            initToolBar(tranlationUtil.getTranslationText("Transfer"));
            selectCondition = tranlationUtil.getTranslationText("SelectCondition");
            selectDepartment = tranlationUtil.getTranslationText("SelectDepartment");
            selectRemark = tranlationUtil.getTranslationText("Remarks");
            selectAllottedUpTo = tranlationUtil.getTranslationText("AllotedUpTo");
            allottedTo = tranlationUtil.getTranslationText("AllotedTo");
            selectLocation = tranlationUtil.getTranslationText("SelectLocation");
            selectPartner = tranlationUtil.getTranslationText("Parnter");
            noFileChosen = tranlationUtil.getTranslationText("NoFile");
            uploadFile = tranlationUtil.getTranslationText("UploadFile");
            chooseFile = tranlationUtil.getTranslationText("ChooseFile");
            selectStatus = tranlationUtil.getTranslationText("SelectStatus");
            selectAFile = tranlationUtil.getTranslationText("SelectAFile");
            checkUser = tranlationUtil.getTranslationText("CheckTransfer");
            checkStatus = tranlationUtil.getTranslationText("CheckStatus");
            checkLocation = tranlationUtil.getTranslationText("CheckLocation");

            setHintOnTextInputLayout(selectCondition, R.id.layout_condition);
            setHintOnTextInputLayout(selectStatus + " *", R.id.layout_transfer_status);
            setHintOnTextInputLayout(selectDepartment, R.id.layout_department);
            setHintOnTextInputLayout(selectLocation + " *", R.id.layout_asset_location);
            setHintOnTextInputLayout(allottedTo + " *", R.id.layout_alloted_to);
            setHintOnTextInputLayout(selectAllottedUpTo, R.id.layout_Alloted_upto);
            setHintOnTextInputLayout(selectRemark, R.id.layout_remark);

            setHintOnInputTextLayout(tranlationUtil.getTranslationText("TransferCC"), R.id.layout_transfer_cc);
            setHintOnInputTextLayout(selectPartner, R.id.layout_partnerName);

            setText(uploadFile, R.id.tv_upload_file_add_asset);
            setText(noFileChosen, R.id.tv_selected_file);
            setText(chooseFile, R.id.btn_choose_file);
            setText(tranlationUtil.getTranslationText("CustomFields"), R.id.tv_header_custom_fields);


        });
        tranlationUtil.loadData(this);
    }


    /**
     * Shows the items in a single-choice dialog, each shown as its part before the for_split_key
     * string followed by a colon. The row equal to the field's current trimmed text is
     * preselected, otherwise the first; if several match, the last one wins. Example: with field
     * text "Good" and shown items "New", "Good", index 1 is preselected. Tapping a row writes its
     * text into the field and closes the dialog.
     */
    @Override
    public void makeListDialog(ArrayList<String> items, boolean singleChoiceItems, final EditText editText, String title) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builderSingle.setTitle(title);
        final ArrayAdapter<String> arrayAdapter;
        if (singleChoiceItems) {
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        } else {
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1);
        }
        int j = 0;
        int preSelectedIndex = 0;
        for (String keyValue : items) {
            String value = keyValue.split(getResources().getString(R.string.for_split_key) + ":")[0];
            String prevTitle = editText.getText().toString().trim();
            if (prevTitle.equals(value.trim())) {
                preSelectedIndex = j;
            }
            arrayAdapter.add(keyValue.split(getResources().getString(R.string.for_split_key) + ":")[0]);
            j++;
        }
        builderSingle.setSingleChoiceItems(arrayAdapter, preSelectedIndex, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            editText.setText(strName);
            dialog.dismiss();
        });

        builderSingle.show();
    }

    /**
     * Opens a date picker whose earliest day is today, since the minimum is the current time less
     * one second. The picked date is formatted with dateFormate, written into the field and copied
     * into the model's keyValue. The picker is created with year, month and day 0 rather than
     * today's date.
     */
    public static void getDateFromCalenderWithDisabledPreviousDate(Context context, final EditText editText, String dateFormate, ViewAssetCustomCreate viewAssetCustomCreate) {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(context, R.style.MyDatePicker, (datePicker, i, i1, i2) -> {
            mCalender.set(Calendar.YEAR, i);
            mCalender.set(Calendar.MONTH, i1);
            mCalender.set(Calendar.DAY_OF_MONTH, i2);
            SimpleDateFormat mDateFormat = new SimpleDateFormat(dateFormate);
            editText.setText(mDateFormat.format(mCalender.getTime()));
            viewAssetCustomCreate.setKeyValue(editText.getText().toString());
        }, 0, 0, 0);
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates a NoImeEditText and discards it, then hides the keyboard on each resume.
        new NoImeEditText(this);
        hideSoftKeyboard();
    }

    /**
     * An EditText that reports it is not a text editor, so the input method does not treat it as
     * one.
     */
    public class NoImeEditText extends AppCompatEditText {

        public NoImeEditText(Context context) {
            super(context);
        }

        @Override
        public boolean onCheckIsTextEditor() {
            return false;
        }
    }

    /**
     * Hands failed background tasks, the transfer among them, to the shared error handling in
     * handleBackGroundError.
     */
    @Override
    public void onBackgroundError(RestException exception, Exception ex, int taskCode, Object... params) {
        super.onBackgroundError(exception, ex, taskCode, params);
        handleBackGroundError(exception, ex);
    }

    /**
     * Binds the latitude and longitude fields and starts both empty. The heading gets " *" when
     * geoLocationRequired is "1", matching the check in postTransferData. Tapping a field makes it
     * focusable in touch mode, and the clear icon empties both fields.
     */
    private void addGeoLocationView() {
        RelativeLayout relativelayoutGeoLocation = findViewById(R.id.geo_location_layout_for_asset);
        AppCompatTextView textViewGeoLocationHeading = relativelayoutGeoLocation.findViewById(R.id.textview_geo_location_heading);


        LinearLayout linearLayoutLat = relativelayoutGeoLocation.findViewById(R.id.linear_lat);
        appCompatEditTextLat = linearLayoutLat.findViewById(R.id.textview_lat);


        LinearLayout linearLayoutLong = relativelayoutGeoLocation.findViewById(R.id.linear_long);
        appCompatEditTextLong = linearLayoutLong.findViewById(R.id.textview_long);

        AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
        String geoLocationLabel = dbAdapter.getTranslationDataByLableId("geoLocation");
        String geoLocationRequire = Preferences.getData("geoLocationRequired", "");
        if (geoLocationRequire.equals("1"))
            textViewGeoLocationHeading.setText(geoLocationLabel + " *");
        else
            textViewGeoLocationHeading.setText(geoLocationLabel);

        appCompatEditTextLat.setOnClickListener(view -> {
            appCompatEditTextLat.setFocusableInTouchMode(true);
        });

        appCompatEditTextLong.setOnClickListener(view -> {
            appCompatEditTextLong.setFocusableInTouchMode(true);
        });

        ImageView imageViewMapAssignee = relativelayoutGeoLocation.findViewById(R.id.map_assignee_for_add_asset);
        ImageView imageViewClearCoordinatesGeo = relativelayoutGeoLocation.findViewById(R.id.clear_co_ordinates);

        appCompatEditTextLat.setText("");
        appCompatEditTextLong.setText("");

        imageViewClearCoordinatesGeo.setOnClickListener(view -> {

            try {

                appCompatEditTextLat.setText("");
                appCompatEditTextLong.setText("");

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Opens the map with the current coordinates, or 0.0 for both when either field fails to
        // parse; the chosen point comes back under request code 45.
        imageViewMapAssignee.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            try {
                bundle.putDouble("LATITUDE_ASSET", Double.parseDouble(appCompatEditTextLat.getText().toString()));
                bundle.putDouble("LANGITUDE_ASSET", Double.parseDouble(appCompatEditTextLong.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
                bundle.putDouble("LATITUDE_ASSET", 0.0);
                bundle.putDouble("LANGITUDE_ASSET", 0.0);
            }

            startNextActivityForResult(bundle, LocationsGoogleMap.class, 45);
        });


        // The whole section is hidden only when geoLocationShow is "0"; any other value, an empty
        // preference included, leaves it visible.
        String geoLocation = Preferences.getData("geoLocationShow", "");

        if (geoLocation.equals("0")) {

            relativelayoutGeoLocation.setVisibility(View.GONE);

        }

    }
}
