/*
 * Shows the stored detail rows of one audited asset and lets the user submit or reject it, or edit
 * its values, custom fields and attached files before submitting. loadBundle supplies the audit
 * and detail objects that onCreate uses to build read-only rows, and the edit button calls
 * enableEditing to rebuild them as editable text and file fields, adding the custom fields of the
 * "Audit" module. When online, the submit and cross buttons post JSON through getDataFromAudit and
 * onPostExecute writes the outcome to the local database. When offline they write to the database
 * directly; both paths end in finishActivity. Picking a file runs the camera or gallery, then
 * onActivityResult, multiPart and uploadMainFile, whose reference codes land in fields later read
 * by makeCustomJson and getDataFromAudit. checkFieldType and customImageSectionControl, set when a
 * choose button is tapped, tell the result code which field a file belongs to.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.SaveFileModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.auditAsset.PostAuditEditData;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class SingleSelectAssets extends AppBaseActivity implements CustomListAdapterInterface {

    private CustomListAdapter customListAdapter;
    private AuditType auditType;
    private AuditDetail auditDetail;
    /**
     * When true, finishActivity returns auditDetail to the caller in the result intent.
     */
    private boolean comeFromScanList;
    Asset asset;

    /**
     * One-element list holding the bundle's auditDetail, since the database and JSON helpers take
     * lists.
     */
    private List<AuditDetail> auditDetailList;
    /**
     * Rows loaded from the database for this audit and asset. enableEditing appends a "remark" row
     * to it, and the text watcher in getView writes typed values into it.
     */
    private List<AuditDetail> editauditDetailList;
    ListView listView;
    /**
     * Read from the bundle key "IS_VERIFIED_OR_NOT". It also filters the rows loaded in onCreate,
     * and the value 1 hides the whole footer.
     */
    int auditStatus;
    View finalView;
    int auditId, assetId;
    /**
     * Last array built by makeCustomJson, sent with the edit JSON in getDataFromAudit.
     */
    private JSONArray customField;
    /**
     * Views built for the standard rows, in row order, each also added to viewLinarLayout.
     */
    private List<View> auditDetailEditTextList;
    /**
     * Custom field views in creation order. Text fields arrive as TextInputLayout and single-file
     * fields as LinearLayout, each tagged with its ViewAssetCustomCreate.
     */
    private List<View> auditDetailCustomListList;
    boolean isEditable = false;
    LinearLayout viewLinarLayout;
    /**
     * Paths from the latest camera or gallery result. It is cleared on every result, and index 0
     * is uploaded first while uploadMainFile sends the rest.
     */
    public ArrayList<String> arlFileAttachmentPath;
    /**
     * Camera output file, created before the capture intent starts and read back for request code
     * 2.
     */
    private File tempImageFile;
    /**
     * Next index in arlFileAttachmentPath to upload. The choose buttons reset it to 1 because
     * index 0 always goes in the first upload.
     */
    int fileIndex;
    /**
     * Reference code returned by the last successful main-field upload. Later uploads send it
     * back, and onPostExecute stores it with filName through updateAudit.
     */
    public String mainReferenceCode = "";
    String filName;
    public String customReferenceCode = "";
    /**
     * Column control id of the file field whose choose button was tapped last. It is the key into
     * the view maps and reference-code maps when a result or upload response arrives.
     */
    public String customImageSectionControl = "";
    int getAuditAssetDetailId;
    List<AuditDetail> jsonList;
    /**
     * 1 for a plain submit, 2 for an edited submit, 3 for the cross button. onPostExecute reads it
     * to choose the database update.
     */
    int actionPerformed;
    /**
     * 1 means the picked file belongs to a custom field, 2 to a standard file row, and 0 means no
     * choose button has been tapped yet.
     */
    int checkFieldType = 0;
    /**
     * Column control id as a string, mapped to the read-only EditText that shows the file count
     * for a custom file field.
     */
    HashMap<String, View> customFileLayout = new HashMap<>();
    /**
     * Same as customFileLayout, but for the standard FILE rows built by addFileUploadView.
     */
    HashMap<String, View> mainFileLayout = new HashMap<>();
    private Uri uriForFile;
    private String realPath;
    /**
     * Custom field column control id mapped to the reference code of its uploaded file.
     * makeCustomJson and getCustomFieldObject read it.
     */
    public HashMap<String, String> referenceCodeString = new HashMap<>();
    /**
     * Standard file row column control id mapped to its upload reference code, passed into the
     * edit JSON.
     */
    public HashMap<String, String> referenceCodeStringMain = new HashMap<>();


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audit_asset_view_menu, menu);
        // The extra-details item is hidden when the AUDIT_EXTRA_DETAILS setting is "0".
        MenuItem susu = menu.findItem(R.id.action_audit_asset_view);
        MenuItem inventoryItem = menu.findItem(R.id.action_audit_asset_show);
        AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
        String assetView = dbAdapter.getAppSettingValueData("AUDIT_EXTRA_DETAILS");
        if (assetView.equals("0")) {
            susu.setVisible(false);
        }
        // The inventory item shows only when the asset's itemConsume is "true", ignoring case.
        // With no asset or a null flag, the item keeps its inflated visibility.
        if (asset != null && asset.getItemConsume() != null) {
            if (asset.getItemConsume().equalsIgnoreCase("true")) {
                inventoryItem.setVisible(true);
            } else {
                inventoryItem.setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_single_select);
        arlFileAttachmentPath = new ArrayList<>();
        // Uses auditType and auditDetail set in loadBundle. If either is null, the exception is
        // printed and the title, ids and asset stay unset.
        try {
            // The title is the text after the first "~~" in the display name, so "Tag~~Laptop"
            // gives "Laptop". A name without "~~" gives an empty title.
            String[] nameParts = auditDetail.getDisplayName().split("\\~~");
            String title = nameParts.length > 1 ? nameParts[1] : "";
            initToolBar(title);
            auditId = auditType.getAuditId();
            assetId = auditDetail.getAssetId();
            getAuditAssetDetailId = auditDetail.getAuditAssetDetailId();
            // Loaded here so onCreateOptionsMenu can read the asset's itemConsume flag.
            asset = AssetDbAdapter.getInstance(this).getAssetFromDatabase(assetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.list_view_assets);
        viewLinarLayout = (LinearLayout) findViewById(R.id.viewLinarLayout);
        // Rows are built read-only first; enableEditing rebuilds them for editing.
        isEditable = false;
        setOnClickListener(R.id.audit_submitt_single_select, R.id.audit_cross_single_select, R.id.audit_edit_single_select);
        try {
            // Rows are selected by audit id, asset id and auditStatus, so a verified and an
            // unverified audit can show different rows.
            editauditDetailList = AssetDbAdapter.getInstance(this).getAuditDetailDataByAuditIdAndAssetId(auditId, assetId, auditStatus);
            auditDetailEditTextList = new ArrayList<>();
            auditDetailCustomListList = new ArrayList<>();
            // Separator column names for this audit, passed to every getViewForAudit call so rows
            // can be grouped.
            List<ExtraAsset.ObjectModel> sepratorList = AppUtil.getSeperatorColumnName(AssetDbAdapter.getInstance(this).getColumnNameValueFromAuditDetailTable(auditType.getAuditId()));
            for (int i = 0; i < editauditDetailList.size(); i++) {
                auditDetailEditTextList.add(getViewForAudit(editauditDetailList.get(i), viewLinarLayout, isEditable, sepratorList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A verified audit (status 1) hides the footer and all three buttons. Otherwise each
        // button is hidden only when its own setting is "0".
        if (auditStatus == 1) {
            hideVisibility(R.id.footer_asset_view, R.id.audit_submitt_single_select, R.id.audit_cross_single_select, R.id.audit_edit_single_select);
        } else {
            AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
            String assetPresent = dbAdapter.getAppSettingValueData("AUDIT_PRESENT");

            if (assetPresent.equals("0")) {
                hideVisibility(R.id.audit_submitt_single_select);
            }
            String assetIncorrect = dbAdapter.getAppSettingValueData("AUDIT_INCORRECT_DATA");

            if (assetIncorrect.equals("0")) {
                hideVisibility(R.id.audit_edit_single_select);
            }
            String assetNotPresent = dbAdapter.getAppSettingValueData("AUDIT_NOT_PRESENT");
            if (assetNotPresent.equals("0")) {
                hideVisibility(R.id.audit_cross_single_select);
            }

        }

    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // The bundle keys used here must match those set by the launching screen; a missing key
        // leaves the field null or false.
        auditType = (AuditType) bundle.getSerializable("AUDIT_OBJECT");
        auditStatus = bundle.getInt("IS_VERIFIED_OR_NOT");
        auditDetail = (AuditDetail) bundle.getSerializable("AUDIT_DETAILS_OBJECT");
        auditDetailList = new ArrayList<>();
        // The list wraps the same object as auditDetail, so updates made through either one are
        // seen by both.
        auditDetailList.add(auditDetail);

        comeFromScanList = bundle.getBoolean("comeFromScanList", false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.audit_edit_single_select:
                // Editing is enabled once, because enableEditing hides the edit button.
                enableEditing();
                break;
            case R.id.audit_submitt_single_select:
                try {
                    // Submit has four paths: online or offline, each split by whether editing was
                    // enabled.
                    if (Util.isConnectingToInternet(this)) {


                        // An edited submit validates the custom fields first, then requires a
                        // remark, and only then posts with action 2.
                        if (isEditable) {
                            boolean remarkFieldHasValue = AppUtil.remarkContainValue(editauditDetailList);
                            JSONArray customList = makeCustomJson(getAuditAssetDetailId);
                            customField = customList;
                            try {
                                // makeCustomJson signals a blank required field by returning a
                                // one-string array. An empty array makes get(0) throw, which is
                                // caught, so submitting goes on when there are no custom fields.
                                if (customList.get(0).toString()
                                        .contains(getResources().getString(R.string.can_not_be_empty))) {
                                    showToast(customField.get(0).toString());
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!remarkFieldHasValue) {
                                AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
                                // Shows the stored message for code 145 when the remark row is
                                // empty.
                                showAlertDialog(this, dbAdapter.getMessageByMassageCode("145").getMessageText());
                            } else {
                                actionPerformed = 2;
                                getDataFromAudit(2);
                            }

                        } else {
                            // A submit without editing posts only the status (action 1).
                            actionPerformed = 1;
                            getDataFromAudit(1);
                        }
                    } else {

                        // Offline editing needs a remark and filled fields (else message 194). The
                        // edited rows and any custom fields are then stored locally with a final
                        // argument of 1, where the online path passes 0 after a successful post.
                        if (isEditable) {
                            boolean remarkFieldHasValue = AppUtil.remarkContainValue(editauditDetailList);
                            if (remarkFieldHasValue) {
                                boolean fieldHasValue = AppUtil.checkFieldsHavingValue(editauditDetailList);
                                if (fieldHasValue) {
                                    actionPerformed = 2;
                                    boolean typeInt = AssetDbAdapter.getInstance(this).
                                            updateAuditDetailsOnEditButtonClicked(auditDetailList, editauditDetailList, auditId, 1, actionPerformed, 1);
                                    List<ViewAssetCustomCreate> customFieldObject = getCustomFieldObject(auditId);
                                    if (customFieldObject.size() > 0) {
                                        AssetDbAdapter.getInstance(this).insertAuditCustomViewsCreate(customFieldObject, auditId, 1);
                                    }

                                    System.out.println(typeInt);
                                    finishActivity();

                                } else {
                                    AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(SingleSelectAssets.this);
                                    showAlertDialog(this, dbAdapter.getMessageByMassageCode("194").getMessageText());
                                }
                            } else {
                                AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
                                showAlertDialog(this, dbAdapter.getMessageByMassageCode("145").getMessageText());
                            }
                        } else {
                            actionPerformed = 1;
                            boolean typeInt = AssetDbAdapter.getInstance(this).
                                    updateAuditDetails(auditDetailList, auditId, 1, 1, 1);
                            System.out.println(typeInt);
                            finishActivity();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.audit_cross_single_select:
                try {
                    if (Util.isConnectingToInternet(this)) {
                        // The cross button uses action 3 both online and offline and never checks
                        // edited values.
                        actionPerformed = 3;
                        getDataFromAudit(3);
                    } else {
                        actionPerformed = 3;
                        boolean typeInt = AssetDbAdapter.getInstance(this).
                                updateAuditDetails(auditDetailList, auditId, 1, 3, 1);
                        System.out.println(typeInt);
                        finishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Builds one JSON object per custom field view, in list order. Text fields give
     * ModuleMetaDataId, KeyName, KeyValue and auditAssetDetailId. A required text field left blank
     * stops the loop and returns a new array whose only entry is "<KeyName> " plus the
     * can_not_be_empty string; for example, a blank required "Serial" returns just that message.
     * Single-file layouts are filled only when some custom upload has succeeded; otherwise their
     * object stays empty but is still appended.
     */
    private JSONArray makeCustomJson(int auditAssetDetailId) {
        JSONArray auditCustomFieldArr = new JSONArray();
        for (int i = 0; i < auditDetailCustomListList.size(); i++) {

            try {
                JSONObject customImageObject = new JSONObject();
                // TextInputLayout is a LinearLayout subclass, so it must be tested first or text
                // fields would fall into the file branch.
                if (auditDetailCustomListList.get(i) instanceof TextInputLayout) {
                    TextInputLayout ll = (TextInputLayout) auditDetailCustomListList.get(i);
                    ViewAssetCustomCreate viewAssetCustomCreate = (ViewAssetCustomCreate) ll.getTag();
                    ll.toString();
                    EditText tv = ll.getEditText();

                    String enteredValue = tv.getText().toString();

                    if (viewAssetCustomCreate.getIsRequired() == 0) {
                        customImageObject.put("ModuleMetaDataId", viewAssetCustomCreate.getModuleMetaDataId());
                        customImageObject.put("KeyName", viewAssetCustomCreate.getKeyName());
                        customImageObject.put("KeyValue", enteredValue);
                        customImageObject.put("auditAssetDetailId", auditAssetDetailId);

                    } else {
                        if (enteredValue != null && !enteredValue.equals("")) {
                            customImageObject.put("ModuleMetaDataId", viewAssetCustomCreate.getModuleMetaDataId());
                            customImageObject.put("KeyName", viewAssetCustomCreate.getKeyName());
                            customImageObject.put("KeyValue", enteredValue);
                            customImageObject.put("auditAssetDetailId", auditAssetDetailId);
                        } else {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(viewAssetCustomCreate.getKeyName() + " " + getResources().getString(R.string.can_not_be_empty));
                            return jsonArray;
                        }
                    }
                    // Keeps the typed value on the tag object, where getCustomFieldObject later
                    // picks it up.
                    viewAssetCustomCreate.setKeyValue(enteredValue);
                } else if (auditDetailCustomListList.get(i) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) auditDetailCustomListList.get(i);

                    if (referenceCodeString != null && referenceCodeString.size() > 0) {

                        ViewAssetCustomCreate viewAssetCustomCreate = (ViewAssetCustomCreate) ll.getTag();

                        if (viewAssetCustomCreate.getFieldType().trim().equalsIgnoreCase("SINGLEFILE")) {

                            customImageObject.put("ModuleMetaDataId", viewAssetCustomCreate.getModuleMetaDataId());
                            customImageObject.put("KeyName", viewAssetCustomCreate.getKeyName());
                            // The key value is the reference code stored for this field's column
                            // id, or null if this field has no upload.
                            customImageObject.put("KeyValue", referenceCodeString.get(String.valueOf(viewAssetCustomCreate.getColumnControlId())));
                            customImageObject.put("auditAssetDetailId", auditAssetDetailId);


                        }
                    }
                }

                auditCustomFieldArr.put(customImageObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return auditCustomFieldArr;

    }

    /**
     * This method is used to refresh the updated data into List
     */
    private void refreshEditAuditListWithLatestData() {
        // Rebuilds editauditDetailList from the AuditDetail tags of the row views, in view order.
        editauditDetailList.clear();
        for (int i = 0; i < auditDetailEditTextList.size(); i++) {
            AuditDetail auditDetail = (AuditDetail) auditDetailEditTextList.get(i).getTag();
            auditDetail.setKeyValue(auditDetailEditTextList.get(i).toString());
            editauditDetailList.add(auditDetail);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.audit_single_select_row, parent, false);
            holder = new ViewHolder();
            holder.textViewName = (TextView) convertView.findViewById(R.id.audit_text_single_select_row_name);
            holder.textViewValueOld = (TextView) convertView.findViewById(R.id.audit_text_single_select_row_value);
            holder.editTextValue = (EditText) convertView.findViewById(R.id.audit_edit_text);
            final ViewHolder rowHolder = holder;
            // The watcher keeps the position from the bind that created the row. It copies text
            // into editauditDetailList only while editing, so setText calls made while read-only
            // change nothing.
            holder.editTextValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (isEditable) {
                        String valueName = rowHolder.editTextValue.getText().toString();
                        editauditDetailList.get(position).setKeyValue(valueName);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textViewName.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId(editauditDetailList.get(position).getKeyName()));
        holder.textViewValueOld.setText(editauditDetailList.get(position).getTempKeyValue());
        holder.editTextValue.setText(editauditDetailList.get(position).getKeyValue());
        holder.editTextValue.setTag(position);

        // While editing, list-shown rows other than remark stay disabled. Among the rest, rows
        // whose getIsEditable() is 0 get an enabled field with the cursor at the end, and the old
        // value shows unless AUDIT_EXTRA_DETAILS is "0".
        if (isEditable) {
            if (editauditDetailList.get(position).getShowInList() == 1 && !editauditDetailList.get(position).getKeyName().equalsIgnoreCase("remark")) {
                holder.textViewValueOld.setVisibility(View.GONE);
                holder.editTextValue.setEnabled(false);

            } else {
                if (editauditDetailList.get(position).getIsEditable() == 0) {
                    AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
                    String assetView = dbAdapter.getAppSettingValueData("AUDIT_EXTRA_DETAILS");
                    if (assetView.equals("0")) {
                        holder.textViewValueOld.setVisibility(View.GONE);
                    } else {
                        holder.textViewValueOld.setVisibility(View.VISIBLE);
                    }
                    holder.editTextValue.setEnabled(true);
                    holder.editTextValue.setSelection(holder.editTextValue.getText().length());


                } else {
                    holder.textViewValueOld.setVisibility(View.GONE);
                    holder.editTextValue.setEnabled(false);
                }
                // The remark row's label is replaced by the translated "Remarks" plus "*".
                if (editauditDetailList.get(position).getKeyName().equalsIgnoreCase("remark")) {
                    holder.textViewName.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks") + "*");

                }
            }

        } else {
            // In read-only mode every field is disabled. Rows whose getIsEditable() is 0 are
            // blanked when AUDIT_EXTRA_DETAILS is "0".
            holder.textViewValueOld.setVisibility(View.GONE);
            holder.editTextValue.setEnabled(false);
            if (editauditDetailList.get(position).getIsEditable() == 0) {
                AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
                String assetView = dbAdapter.getAppSettingValueData("AUDIT_EXTRA_DETAILS");
                if (assetView.equals("0")) {
                    holder.editTextValue.setText("");
                }
            }
        }
        finalView = convertView;
        return convertView;

    }

    /**
     * Status 1 or 3 sends the done/cancel JSON built from the single detail. Any other status
     * sends the edit JSON, which includes customField and referenceCodeStringMain, so
     * makeCustomJson and any uploads must run first. The reply comes back to onPostExecute under
     * api id 1041.
     */
    public void getDataFromAudit(int isAuditStatus) {
        String json = "";
        CommanAuditListItem commanAuditListItem = new CommanAuditListItem();
        if (isAuditStatus == 1 || isAuditStatus == 3) {
            jsonList = commanAuditListItem.getAuditDetailListFromDb(auditDetailList);

            json = CommanAuditListItem.getAuditJsonForDoneAndCancel(isAuditStatus, auditDetailList);
        } else {
            json = CommanAuditListItem.getAuditEditJson(AppUtil.getRandomNumber(),
                    isAuditStatus, auditDetailList, editauditDetailList, 2, auditType.getAuditId(), customField, referenceCodeStringMain);


        }
        executeTask(1041, ApiRequestGenerator.commonPasswordData(null,
                json, PostAuditEditData.class, AppConstant.PAGE_URLS.AUDIT));
    }

    @Override
    public void onPostExecute(Object response, int apiId, Object... headers) {
        super.onPostExecute(response, apiId, headers);
        switch (apiId) {
            case 1041:
                try {
                    // The code treats message 34 as success. Any other code is shown as its stored
                    // message text, and the activity stays open.
                    int message = ((PostAuditEditData) response).getMessage();
                    if (message == 34) {
                        hideVisibility(R.id.footer_asset_view);
                        AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(this);
                        showToast(dbAdapter.getMessageByMassageCode("34").getMessageText());
                        // Actions 1 and 3 update only the status row, while action 2 also saves
                        // the edited rows. The final argument is 0 here and 1 on the offline
                        // paths.
                        if (actionPerformed == 1 || actionPerformed == 3) {
                            boolean typeInt = AssetDbAdapter.getInstance(this).
                                    updateAuditDetails(auditDetailList, auditId, 1, actionPerformed, 0);
                            System.out.println(typeInt);
                            finishActivity();

                        } else {
                            boolean typeInt = AssetDbAdapter.getInstance(this).
                                    updateAuditDetailsOnEditButtonClicked(auditDetailList, editauditDetailList, auditId, 1, actionPerformed, 0);
                            System.out.println(typeInt);
                            finishActivity();
                        }
                        // finish() does not stop this method, so the file reference code and file
                        // name are still saved after finishActivity.
                        AssetDbAdapter.getInstance(this).updateAudit(mainReferenceCode, filName, String.valueOf(getAuditAssetDetailId));
                    } else {
                        showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(message)).getMessageText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Always returns RESULT_OK with result 1; the detail object is added only for callers from the
     * scan list.
     */
    private void finishActivity() {
        Intent i = new Intent();
        i.putExtra("result", 1);
        if (comeFromScanList) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AUDIT_DETAILS_OBJECT", auditDetail);
            i.putExtras(bundle);

        }
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_audit_asset_show:
                try {
                    Handler handler = new Handler();
                    // The inventory screen opens after a 250 ms delay. Its "data" string joins the
                    // stored credentials, organisation, fixed labels and numbers, and assetId with
                    // a fixed separator.
                    handler.postDelayed(() -> {

                        Bundle bundle1 = new Bundle();
                        String ogg = Preferences.getData("organization", "");
                        String email = Preferences.getData("email", "");

                        String password = Preferences.getData("password", "");
                        String localData = email + "-!@#%-" + password + "-!@#%-" + ogg + "-!@#%-" + "Inventory Item List" + "-!@#%-" + "130" + "-!@#%-" + "AssetId" + "-!@#%-" + assetId + "-!@#%-" + "14801";
                        bundle1.putString("data", localData);
                        startNextActivity(bundle1, MainActivityFlutter.class);
                    }, 250);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_audit_asset_view:
                try {
                    // The asset is reloaded from the database each time, and the asset screen
                    // opens only when it is found.
                    asset = new Asset();
                    asset = AssetDbAdapter.getInstance(this).getAssetFromDatabase(assetId);
                    if (asset != null) {
                        Intent intent = new Intent(this, AssetsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AssetObject", asset);
                        bundle.putInt("REQUEST_CODE", 25);
                        bundle.putSerializable("AUDIT_TYPE", auditType);
                        bundle.putSerializable("AUDIT_DETAIL", auditDetail);
                        bundle.putInt("IS_VERIFIED_OR_NOT", auditStatus);
                        // CLEAR_TOP removes activities above an existing AssetsActivity in the
                        // task before it is shown.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent.putExtras(bundle);
                        startActivity(intent);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    private class ViewHolder {
        TextView textViewName;
        TextView textViewValueOld;
        EditText editTextValue;
    }

    @Override
    public void onBackgroundError(RestException restException, Exception exception, int apiId, Object... headers) {
        super.onBackgroundError(restException, exception, apiId, headers);
        // Errors from any api id, including 1041, go to the shared handler.
        handleBackGroundError(restException, exception);
    }

    /**
     * Offline counterpart of makeCustomJson. It marks each custom field object with status 1, the
     * audit id and this row's detail id. Text fields are always included; file fields are included
     * only when some custom upload exists, with their key value taken from referenceCodeString.
     */
    private List<ViewAssetCustomCreate> getCustomFieldObject(int auditId) {
        List<ViewAssetCustomCreate> customCreates = new ArrayList<>();
        for (int i = 0; i < auditDetailCustomListList.size(); i++) {
            if (auditDetailCustomListList.get(i) instanceof TextInputLayout) {
                TextInputLayout ll = (TextInputLayout) auditDetailCustomListList.get(i);
                ViewAssetCustomCreate viewAssetCustomCreate = (ViewAssetCustomCreate) ll.getTag();
                viewAssetCustomCreate.setStatus(1);
                viewAssetCustomCreate.setAuditId(auditId);
                viewAssetCustomCreate.setAuditAssetDetailId(getAuditAssetDetailId);
                customCreates.add(viewAssetCustomCreate);
            } else if (auditDetailCustomListList.get(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) auditDetailCustomListList.get(i);

                if (referenceCodeString != null && referenceCodeString.size() > 0) {
                    ViewAssetCustomCreate viewAssetCustomCreate = (ViewAssetCustomCreate) ll.getTag();
                    viewAssetCustomCreate.setStatus(1);
                    viewAssetCustomCreate.setAuditId(auditId);
                    viewAssetCustomCreate.setAuditAssetDetailId(getAuditAssetDetailId);
                    viewAssetCustomCreate.setKeyValue(referenceCodeString.get(String.valueOf(viewAssetCustomCreate.getColumnControlId())));
                    customCreates.add(viewAssetCustomCreate);

                }
            }
        }
        return customCreates;
    }

    /**
     * Precondition: editauditDetailList must not be empty, because the new remark row copies asset
     * id, showInList and status from its first entry.
     */
    private void enableEditing() {
        for (int i = 0; i < editauditDetailList.size(); i++) {
            // The current value is saved as tempKeyValue, which getView shows as the old value
            // beside the editable field.
            editauditDetailList.get(i).setTempKeyValue(editauditDetailList.get(i).getKeyValue());
            // Rows not shown in the list and editable (getIsEditable() 0) are blanked so the user
            // enters a fresh value.
            if (editauditDetailList.get(i).getShowInList() != 1) {
                if (editauditDetailList.get(i).getIsEditable() == 0) {
                    editauditDetailList.get(i).setKeyValue("");
                }
            }
        }
        AuditDetail auditDetail = new AuditDetail();
        auditDetail.setAssetId(editauditDetailList.get(0).getAssetId());
        auditDetail.setShowInList(editauditDetailList.get(0).getShowInList());
        auditDetail.setKeyName("remark");
        auditDetail.setKeyValue("");
        auditDetail.setStatus(editauditDetailList.get(0).getStatus());
        auditDetail.setIsEditable(0);
        auditDetail.setDataType("text");
        auditDetail.setFileReferenceCode("");
        auditDetail.setFileName("");
        editauditDetailList.add(auditDetail);
        auditDetailEditTextList.clear();
        isEditable = true;
        // Removes the read-only views before rebuilding. auditDetailEditTextList was already
        // cleared, so it ends up matching the new views.
        if (viewLinarLayout.getChildCount() > 0) {
            viewLinarLayout.removeAllViews();
        }

        List<ExtraAsset.ObjectModel> sepratorList = AppUtil.getSeperatorColumnName(AssetDbAdapter.getInstance(this).getColumnNameValueFromAuditDetailTable(auditType.getAuditId()));

        for (int i = 0; i < editauditDetailList.size(); i++) {

            // Only TEXT and FILE rows get views; rows of any other data type are skipped.
            switch (editauditDetailList.get(i).getDataType().trim().toUpperCase()) {
                case "TEXT":
                    auditDetailEditTextList.add(getViewForAudit(editauditDetailList.get(i), viewLinarLayout, isEditable, sepratorList));
                    break;
                case "FILE":
                    auditDetailEditTextList.add(addFileUploadView(viewLinarLayout, editauditDetailList.get(i)));
                    break;
            }
        }

        // Custom fields come from the "Audit" module. Only TEXT and SINGLEFILE types are built,
        // and they are appended to auditDetailCustomListList, which is never cleared.
        ArrayList<ViewAssetCustomCreate> createArrayList = AssetDbAdapter.getInstance(this).getCustomFieldByModuleName("Audit");

        for (int i = 0; i < createArrayList.size(); i++) {

            switch (createArrayList.get(i).getFieldType().trim().toUpperCase()) {
                case "TEXT":
                    auditDetailCustomListList.add(setCustomView(createArrayList.get(i), viewLinarLayout, true));

                    break;
                case "SINGLEFILE":

                    auditDetailCustomListList.add(addFileUploadViewForCustom(viewLinarLayout, createArrayList.get(i)));
                    break;
            }
        }
        // Hiding the edit button stops enableEditing from running twice, which would add a second
        // remark row and duplicate the custom fields.
        findViewById(R.id.audit_edit_single_select).setVisibility(View.INVISIBLE);
        // Both action buttons are shown again even if a setting hid them in onCreate.
        showVisibility(R.id.audit_cross_single_select);
        showVisibility(R.id.audit_submitt_single_select);
    }

    /**
     * Builds an attachment row for a custom field and registers its EditText under the column id
     * string. The layout is tagged with the field object, which makeCustomJson and
     * getCustomFieldObject cast.
     */
    LinearLayout addFileUploadViewForCustom(LinearLayout viewLinarLayout, ViewAssetCustomCreate keyValueCheck) {

        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView tv_fv_heading = linearLayout.findViewById(R.id.textview_file_attach_heading);
        AppCompatButton choose = linearLayout.findViewById(R.id.btn_choose_file);
        TextInputLayout textInputLayout = linearLayout.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText editText = linearLayout.findViewById(R.id.et_text_input_lay);
        customFileLayout.put(String.valueOf((keyValueCheck.getColumnControlId())), editText);

        if (keyValueCheck.getIsRequired() == 1) {
            tv_fv_heading.setText(keyValueCheck.getKeyName() + " *");
        } else {
            tv_fv_heading.setText(keyValueCheck.getKeyName());
        }
        editText.setTextSize(getResources().getDimension(R.dimen.six_sp));
        editText.setHint(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("NoFile"));
        // The field is not focusable, so only file results change its text.
        editText.setFocusable(false);
        choose.setTag(keyValueCheck);
        linearLayout.setTag(keyValueCheck);
        choose.setOnClickListener(view -> {
            // The tags are set again on click. The layout's tag is the object that makeCustomJson
            // and getCustomFieldObject cast.
            fileIndex = 1;
            linearLayout.setTag(keyValueCheck);
            tv_fv_heading.setTag(keyValueCheck);
            // Remembers which custom field is waiting for a file; checkFieldType 1 routes the
            // result and upload to the custom maps.
            customImageSectionControl = String.valueOf(((ViewAssetCustomCreate) choose.getTag()).getColumnControlId());
            checkFieldType = 1;
            imageChooserDialog(this, 1);
        });
        ImageView ivDelete = linearLayout.findViewById(R.id.iv_add_asset_delete);
        ivDelete.setVisibility(View.GONE);
        viewLinarLayout.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Builds an attachment row for a standard FILE row. Only the choose button is tagged, and
     * checkFieldType 2 routes the result to mainFileLayout and the main reference code.
     */
    LinearLayout addFileUploadView(LinearLayout viewLinarLayout, AuditDetail keyValueCheck) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_file_attachment_layout, null);
        AppCompatTextView tv_fv_heading = linearLayout.findViewById(R.id.textview_file_attach_heading);
        AppCompatButton choose = linearLayout.findViewById(R.id.btn_choose_file);
        AppCompatEditText editText = linearLayout.findViewById(R.id.et_text_input_lay);
        mainFileLayout.put(keyValueCheck.getColumnControlId(), editText);

        tv_fv_heading.setText(keyValueCheck.getKeyName());
        editText.setTextSize(getResources().getDimension(R.dimen.six_sp));
        editText.setHint(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("NoFile"));
        editText.setFocusable(false);
        choose.setTag(keyValueCheck);
        choose.setOnClickListener(view -> {
            fileIndex = 1;
            customImageSectionControl = ((AuditDetail) choose.getTag()).getColumnControlId();
            checkFieldType = 2;
            imageChooserDialog(this, 1);
        });
        ImageView ivDelete = linearLayout.findViewById(R.id.iv_add_asset_delete);
        ivDelete.setVisibility(View.GONE);
        viewLinarLayout.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Camera and gallery lead to different request codes. Gallery uses the given code, 1 from both
     * choose buttons, and camera always uses 2, the two codes onActivityResult handles.
     */
    private void imageChooserDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        View chooseImage = inflater.inflate(R.layout.layout_image_picker, null);
        builder.setView(chooseImage);
        final AlertDialog alertDialog = builder.create();
        // The bundled icon font supplies the glyphs drawn by the camera and gallery labels.
        Typeface faceGallery = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        TextView tv_camera = chooseImage.findViewById(R.id.tv_camera);
        TextView tv_gallery = chooseImage.findViewById(R.id.tv_gallery);
        tv_camera.setTypeface(faceGallery);
        tv_gallery.setTypeface(faceGallery);

        LinearLayout ll_camera = chooseImage.findViewById(R.id.ll_camera);
        LinearLayout ll_gallery = chooseImage.findViewById(R.id.ll_gallery);
        ImageView ivAlertDialogDismiss = (ImageView) chooseImage.findViewById(R.id.iv_alertdialogdissmis);
        ll_gallery.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // More than one image can be picked, and onActivityResult collects all their paths.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
            alertDialog.dismiss();


        });
        ll_camera.setOnClickListener(v -> openCamera(alertDialog));
        ivAlertDialogDismiss.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * The picker dialog is dismissed after the camera attempt whether or not the capture started.
     */
    private void openCamera(AlertDialog listener) {
        if (isDeviceSupportCamera()) {
            try {
                checkRuntimePermissionForPictureAndCamera(2);


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Your device does not have permission to use camera", Toast.LENGTH_SHORT).show();
            }
            if (listener != null) {
                listener.dismiss();
            }
        } else {
            Toast.makeText(this, "Your device does not support camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Capture starts only when camera, read and write storage permissions are all granted.
     * Otherwise the three are requested with code 3 and no capture starts, so the user must tap
     * camera again.
     */
    public void checkRuntimePermissionForPictureAndCamera(int requestCode) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 23 the output goes to a content URI from AppUtil.generateUri with write
            // permission granted; older versions pass a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                tempImageFile = AppUtil.createTempImageFile(context);
                uriForFile = AppUtil.generateUri(context, tempImageFile);
                realPath = tempImageFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                tempImageFile = AppUtil.createTempImageFile(context);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
            }
            startActivityForResult(intent, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result (request 2). The path list is reset to the single captured file, and a
        // file over the size limit only clears the field text.
        if (requestCode == 2 && resultCode == RESULT_OK) {


            try {
                if (arlFileAttachmentPath != null) {
                    arlFileAttachmentPath.clear();
                }
                if (AppUtil.largeFileSized(tempImageFile.length())) {
                    showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");


                    if (checkFieldType == 1) {
                        ((AppCompatEditText) customFileLayout.get(customImageSectionControl)).setText(EMPTY_STRING);
                    } else if (checkFieldType == 2) {
                        ((AppCompatEditText) mainFileLayout.get(customImageSectionControl)).setText(EMPTY_STRING);

                    }
                } else {
                    arlFileAttachmentPath.add(tempImageFile.getAbsolutePath());
                    if (checkFieldType == 1) {
                        ((AppCompatEditText) customFileLayout.get(customImageSectionControl)).setText(arlFileAttachmentPath.size() + " " + getString(R.string.file));
                    } else if (checkFieldType == 2) {
                        ((AppCompatEditText) mainFileLayout.get(customImageSectionControl)).setText(arlFileAttachmentPath.size() + " " + getString(R.string.file));
                    }
                    // The uploaded file is the one returned by AppUtil.getLocationAndTimeForImage
                    // for the captured path.
                    multiPart(AppUtil.getLocationAndTimeForImage(context, tempImageFile.getAbsolutePath()), checkFieldType);

                }
            } catch (Exception e) {
                showToast("Test " + e.getMessage());
                e.printStackTrace();
            }

        } else if (requestCode == 1) {
            try {
                if (arlFileAttachmentPath != null) {
                    arlFileAttachmentPath.clear();
                }
                AppUtil.getFileName(this, data, arlFileAttachmentPath);

                if (arlFileAttachmentPath.size() > 0) {
                    if (checkFieldType == 1) {
                        ((AppCompatEditText) customFileLayout.get(customImageSectionControl)).setText(arlFileAttachmentPath.size() + " " + getString(R.string.file));
                    } else if (checkFieldType == 2) {
                        ((AppCompatEditText) mainFileLayout.get(customImageSectionControl)).setText(arlFileAttachmentPath.size() + " " + getString(R.string.file));

                    }
                    multiPart(new File(arlFileAttachmentPath.get(0)), checkFieldType);
                } else {
                    // Nothing picked clears the field text.
                    if (checkFieldType == 1) {
                        ((AppCompatEditText) customFileLayout.get(customImageSectionControl)).setText(EMPTY_STRING);
                    } else if (checkFieldType == 2) {
                        ((AppCompatEditText) mainFileLayout.get(customImageSectionControl)).setText(EMPTY_STRING);

                    }
                }

            } catch (Exception e) {
                showToast("Something went wrong");
                e.printStackTrace();
            }

        }

    }

    /**
     * Null reference codes are turned into empty strings before the upload. If the first attempt
     * throws, the same upload is attempted once more.
     */
    private void multiPart(File file, int checkFieldType) {
        try {
            if (mainReferenceCode == null) {
                mainReferenceCode = "";
            }
            if (customReferenceCode == null) {
                customReferenceCode = "";
            }
            uploadMainFile(multipart(file), mainReferenceCode, customReferenceCode, Preferences.getData("userId", ""), checkFieldType);
        } catch (Exception e) {
            if (mainReferenceCode == null) {
                mainReferenceCode = "";
            }
            if (customReferenceCode == null) {
                customReferenceCode = "";
            }
            uploadMainFile(multipart(file), mainReferenceCode, customReferenceCode, Preferences.getData("userId", ""), checkFieldType);
        }
    }

    private MultipartBody.Part multipart(File file) {
        return MultipartBody.Part.createFormData("files", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
    }

    /**
     * Shows a progress dialog and sends the file with a reference code and user id as plain-text
     * parts; the dialog is hidden on error or response.
     */
    void uploadMainFile(MultipartBody.Part part, String referenceCode, String customReferenceCode, String userId, int checkfieldType) {
        showProgressDialog(false);
        // Custom fields upload with the custom reference code, main fields keep the main one
        if (checkfieldType == 1) {
            referenceCode = customReferenceCode;
        } else if (checkfieldType != 2) {
            // Any type other than 1 or 2 sends an empty reference code.
            referenceCode = "";
        }

        ApiClass.INSTANCE.onUpdateMainFile(part,
                RequestBody.create(referenceCode, MediaType.parse("text/plain")),
                RequestBody.create(userId, MediaType.parse("text/plain")), new OnResponseListener() {
                    @Override
                    public void onError(Object object) {
                        Toast.makeText(AppBaseActivity.context, object.toString(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();

                    }

                    @Override
                    public void onResponse(Object object) {
                        SaveFileModel responseModel = (SaveFileModel) object;
                        // On success (message 34), a custom upload records its reference code
                        // under the field id, and a main upload also keeps the file name and
                        // mainReferenceCode.
                        if (responseModel.get(0).getMessage() == 34) {


                            if (checkfieldType == 1) {
                                referenceCodeString.put(customImageSectionControl, responseModel.get(0).getReferenceCode());
                            } else if (checkfieldType == 2) {
                                filName = responseModel.get(0).getFileName();
                                mainReferenceCode = responseModel.get(0).getReferenceCode();
                                referenceCodeStringMain.put(customImageSectionControl, responseModel.get(0).getReferenceCode());
                            }
                            // Remaining picked files are sent with this response's reference code,
                            // so they join the same reference. fileIndex advances before any
                            // nested reply arrives, so those replies find nothing left. With 3
                            // files: indices 1 and 2 are sent here, fileIndex becomes 3, and later
                            // replies skip the loop.
                            if (arlFileAttachmentPath.size() > 1) {
                                while (fileIndex < arlFileAttachmentPath.size()) {
                                    File file = new File(arlFileAttachmentPath.get(fileIndex));
                                    uploadMainFile(multipart(file), responseModel.get(0).getReferenceCode().trim(),
                                            responseModel.get(0).getReferenceCode().trim(), Preferences.getData("userId", ""), checkfieldType);
                                    fileIndex++;
                                }
                            }

                        } else {
                            // Failure codes are shown as the stored message text for that code.
                            AssetDbAdapter dbAdapter = AssetDbAdapter.getInstance(AppBaseActivity.context);
                            showToast(dbAdapter.getMessageByMassageCode(String.valueOf(
                                    responseModel.get(0).getMessage())).getMessageText());

                        }
                        hideProgressDialog();


                    }
                });
    }

}
