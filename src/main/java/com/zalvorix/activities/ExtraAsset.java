/*
 * Shows an input form for an extra asset found during an audit and sends or stores what the user
 * enters. Column definitions for the audit id arrive as one delimited string.
 * getSeperatorColumnName splits it into ObjectModel entries, getListData turns these into
 * AuditDetail entries followed by a remark entry, and addTextInputLayout inflates one text field
 * per entry, tagged with its entry. On a FAB tap, resetEditAuditDetailList copies the typed text
 * back into the entries. If a network connection is found, they are posted as task 1083; otherwise
 * they are written to the audit table at once.
 */
package com.zalvorix.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.auditAsset.PostAuditEditData;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.utility.Util;

public class ExtraAsset extends AppBaseActivity implements CustomListAdapterInterface {

    /**
     * A null asset means a new asset is being entered; getListData and addTextInputLayout both
     * branch on this.
     */
    Asset asset;
    CustomListAdapter customListAdapter;
    String assetCode;
    /**
     * Set to true here and not changed in this class; it gates the text watcher and the enabled
     * states in getView.
     */
    boolean isEditable = true;
    List<AuditDetail> jsonList;
    private ScrollView scrollView;
    /**
     * Rebuilt on each online submission and holds only the first entry of editauditDetailList.
     */
    private List<AuditDetail> auditList;
    /**
     * The entries that are validated and submitted. They are rebuilt from editTextList before each
     * submission, so they always match the fields on screen.
     */
    private List<AuditDetail> editauditDetailList;
    private AuditType auditType;
    /**
     * One field per entry, in the same order as editauditDetailList, filled by addTextInputLayout.
     */
    private List<AppCompatEditText> editTextList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_asset);

        try {
            initToolBar("Extra Asset");
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        LinearLayout parentLayout = AppUtil.getLinearLayout(this);

        // The column string for this audit id becomes ObjectModel entries, then AuditDetail
        // entries. This needs auditType from the "AUDIT_OBJECT" extra.
        editauditDetailList = getListData(getSeperatorColumnName(AssetDbAdapter.getInstance(ExtraAsset.this).getColumnNameValueFromAuditDetailTable(auditType.getAuditId())));

        // One row per entry, including the remark entry that getListData appends last.
        for (int i = 0; i < editauditDetailList.size(); i++) {
            LinearLayout addTextInputLayout = addTextInputLayout(editauditDetailList.get(i));
            parentLayout.addView(addTextInputLayout);
        }
        parentLayout.setFocusable(true);
        scrollView.addView(parentLayout);

        FloatingActionButton fabButton = findViewById(R.id.fab_btn_mark_myasset);

        fabButton.setOnClickListener(v -> {
            try {
                // Must run before validation so the checks see the text now in the fields, not the
                // values the form started with.
                resetEditAuditDetailList();
                if (Util.isConnectingToInternet(this)) {
                    // The remark check runs first and failing it shows message "145"; after that,
                    // failing the field check shows message "194". The offline branch uses the
                    // same order and codes.
                    if (AppUtil.remarkContainValue(editauditDetailList)) {
                        if (AppUtil.checkFieldsHavingValue(editauditDetailList)) {
                            // Status 4 matches the status that getListData gives every column
                            // entry.
                            getDataFromAudit(4);
                        } else {
                            showAlertDialog(this, AssetDbAdapter.getInstance(this).getMessageByMassageCode("194").getMessageText());

                        }
                    } else {
                        showAlertDialog(this, AssetDbAdapter.getInstance(this).getMessageByMassageCode("145").getMessageText());

                    }
                } else {
                    // offline: store the entry locally for later upload
                    if (AppUtil.remarkContainValue(editauditDetailList)) {
                        if (AppUtil.checkFieldsHavingValue(editauditDetailList)) {
                            // The last argument is 1 for an entry saved without a connection, and
                            // 0 for one saved after the server accepts it in onPostExecute.
                            AssetDbAdapter.getInstance(this).insertAssetDetailInAuditTable((editauditDetailList), asset, auditType.getAuditId(), 1);
                            finish();
                        }else {
                            showAlertDialog(this, AssetDbAdapter.getInstance(this).getMessageByMassageCode("194").getMessageText());

                        }
                    } else {
                        showAlertDialog(this, AssetDbAdapter.getInstance(this).getMessageByMassageCode("145").getMessageText());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Builds the audit JSON with CommanAuditListItem.getAuditEditJson from a random number, the
     * status, the one-entry auditList, the full list, the constant 2, the audit id, and an empty
     * array and map. It then runs it as task 1083 against the AUDIT page URL. The reply arrives in
     * onPostExecute; a JSONException reaches the click handler's catch.
     */
    public void getDataFromAudit(int status) throws JSONException {
        auditList = new ArrayList<>();
        CommanAuditListItem cali = new CommanAuditListItem();
        // Index 0 always exists, because every field list holds at least the remark field.
        auditList.add(editauditDetailList.get(0));

        String data = cali.getAuditEditJson(AppUtil.getRandomNumber(), status, auditList, editauditDetailList, 2, auditType.getAuditId(), new JSONArray(), new HashMap<>());
        AppUtil.showSystemMessge(data);
        executeTask(1083, ApiRequestGenerator.commonPasswordData(null, data, PostAuditEditData.class, AppConstant.PAGE_URLS.AUDIT));


    }

    @Override
    public void onPostExecute(Object result, int taskCode, Object... param) {
        super.onPostExecute(result, taskCode, param);
        switch (taskCode) {
            case 1083:
                try {
                    int message = ((PostAuditEditData) result).getMessage();
                    if (message == 34) {
                        // Its own try keeps a failure in the local store from skipping finish
                        // below.
                        try {
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode("34").getMessageText();
                            AssetDbAdapter.getInstance(this).insertAssetDetailInAuditTable((editauditDetailList), asset, auditType.getAuditId(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        // The numeric code is looked up as a string key, so code 12 reads message
                        // "12".
                        String messageString = AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(message)).getMessageText();
                        showSnackBarMessage(toolbar, messageString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Maps each parsed column to an AuditDetail with status 4. For an existing asset, the stored
     * field value goes to tempKeyValue, and a stored "NA" becomes an empty string. keyValue keeps
     * the stored value only for assetCode and assetName, which get isEditable 1; every other
     * column starts blank with isEditable 0.
     */
    private List<AuditDetail> getListData(List<ObjectModel> arList) {
        List<AuditDetail> jsonList = new ArrayList<>();
        for (int i = 0; i < arList.size(); i++) {
            AuditDetail auditDetail = new AuditDetail();
            auditDetail.setColumnControlId(arList.get(i).columnControlId);
            auditDetail.setKeyName(arList.get(i).keyName);
            auditDetail.setStatus(4);

            if (asset != null) {
                auditDetail.setAssetId(asset.getAssetId());
                String keyValue = AssetDbAdapter.getInstance(this).getAssetFieldValueData(asset.getAssetId(), arList.get(i).columnName);
                if (arList.get(i).columnName.equalsIgnoreCase("assetCode") || arList.get(i).columnName.equalsIgnoreCase("assetName")) {
                    auditDetail.setIsEditable(1);
                    auditDetail.setKeyValue(keyValue);
                } else {
                    auditDetail.setIsEditable(0);
                    auditDetail.setKeyValue("");
                }
                // Example: a stored value "NA" gives tempKeyValue "", so addTextInputLayout shows
                // an empty field for an existing asset.
                if (keyValue.equalsIgnoreCase("NA")) {
                    auditDetail.setTempKeyValue("");
                } else {
                    auditDetail.setTempKeyValue(keyValue);
                }
            } else {
                //add new asset default values
                if (arList.get(i).columnName.equalsIgnoreCase("assetCode")) {
                    auditDetail.setIsEditable(1);
                    auditDetail.setKeyValue(assetCode);
                } else {
                    auditDetail.setKeyValue("");
                }
                auditDetail.setIsEditable(0);
                auditDetail.setTempKeyValue("");
                auditDetail.setIsEditable(0);
            }
            auditDetail.setColumnName(arList.get(i).columnName);
            jsonList.add(auditDetail);
        }

        //add Remarks details
        AuditDetail e = new AuditDetail();
        // The remark entry copies asset id, showInList and status from the first column entry, so
        // at least one column must have been parsed.
        e.setAssetId(jsonList.get(0).getAssetId());
        e.setShowInList(jsonList.get(0).getShowInList());
        e.setKeyName("remark");
        e.setKeyValue("");
        e.setStatus(jsonList.get(0).getStatus());
        e.setIsEditable(0);
        e.setColumnName("Remarks");
        jsonList.add(e);

        return jsonList;
    }

    // entries are comma separated, each as columnName~~keyName~~columnControlId
    private List<ObjectModel> getSeperatorColumnName(String comaseperatedString) {
        List<ObjectModel> objectModels = new ArrayList<>();
        String[] mainArr;
        try {
            mainArr = comaseperatedString.split("\\,");

            for (int i = 0; i < mainArr.length; i++) {
                ObjectModel model = new ObjectModel();
                String[] strArr = mainArr[i].split("\\~~");
                for (int j = 0; j < strArr.length; j++) {
                    System.out.println(strArr[j]);
                    if (j == 0)
                        model.columnName = strArr[j];
                    else if (j == 1)
                        model.keyName = strArr[j];
                    else if (j == 2)
                        model.columnControlId = strArr[j];
                }
                objectModels.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectModels;
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // An absent "Asset" extra leaves asset null, which puts the screen in new-asset mode.
        asset = (Asset) bundle.getSerializable("Asset");
        assetCode = bundle.getString("assetCode");
        auditType = (AuditType) bundle.getSerializable("AUDIT_OBJECT");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, int viewType, LayoutInflater inflater) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.audit_single_select_row, parent, false);
            holder = new ViewHolder();
            holder.textViewName = convertView.findViewById(R.id.audit_text_single_select_row_name);
            holder.textViewValueOld = convertView.findViewById(R.id.audit_text_single_select_row_value);
            holder.editTextValue = convertView.findViewById(R.id.audit_edit_text);
            holder.editTextValue.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (isEditable) {
                        String s1 = holder.editTextValue.getText().toString();
                        editauditDetailList.get(position).setKeyValue(s1);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
            });
            // The holder is stored on the view so a recycled row skips the lookups and the watcher
            // setup.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textViewName.setText(editauditDetailList.get(position).getKeyName());
        holder.textViewValueOld.setText(editauditDetailList.get(position).getTempKeyValue());
        holder.editTextValue.setText(editauditDetailList.get(position).getKeyValue());
        holder.editTextValue.setTag(position);

        if (isEditable) {
            if (editauditDetailList.get(position).getShowInList() == 1 && !editauditDetailList.get(position).getKeyName().equalsIgnoreCase("remark")) {
                holder.textViewValueOld.setVisibility(View.GONE);
                holder.editTextValue.setEnabled(false);
            } else {
                if (editauditDetailList.get(position).getIsEditable() == 0) {
                    holder.textViewValueOld.setVisibility(View.VISIBLE);
                    holder.editTextValue.setEnabled(true);
                    // Puts the cursor after the existing text.
                    holder.editTextValue.setSelection(holder.editTextValue.getText().length());
                } else {
                    holder.textViewValueOld.setVisibility(View.GONE);
                    holder.editTextValue.setEnabled(false);
                }
                if (editauditDetailList.get(position).getKeyName().equalsIgnoreCase("remark")) {
                    holder.textViewName.setText(AssetDbAdapter.getInstance(ExtraAsset.this).getTranslationDataByLableId("Remarks") + "*");
                }
            }
        } else {
            holder.textViewValueOld.setVisibility(View.GONE);
            holder.editTextValue.setEnabled(false);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView textViewName;
        TextView textViewValueOld;
        EditText editTextValue;
    }

    /**
     * The row is inflated without a parent. The AuditDetail goes into the field's tag so
     * resetEditAuditDetailList can write the typed text back into that same entry.
     */
    private LinearLayout addTextInputLayout(AuditDetail auditDetail) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.add_extra_asset_row, null);
        LinearLayout main_linear = (LinearLayout) view.findViewById(R.id.linear_main);
        TextInputLayout layout = (TextInputLayout) main_linear.findViewById(R.id.layout_text_input_layout);
        AppCompatEditText et = (AppCompatEditText) layout.getEditText();

        // Example: an existing asset whose stored code is "A1" has tempKeyValue "A1", so the code
        // field is locked. A stored "NA" maps to "" and leaves the field enabled.
        if (auditDetail.getColumnName().equalsIgnoreCase("assetCode") || auditDetail.getColumnName().equalsIgnoreCase("assetName")) {
            if (auditDetail.getTempKeyValue().equalsIgnoreCase("")) {
                et.setEnabled(true);
            } else {
                et.setEnabled(false);
            }
        }
        et.setTextColor(getResourceColor(R.color.dark_gray_text));
        // The "*" on the hint marks the remark as required, matching the remark check on submit.
        if (auditDetail.getKeyName().equalsIgnoreCase("remark")) {
            layout.setHint(auditDetail.getKeyName() + "*");
        } else {
            layout.setHint(auditDetail.getKeyName());
        }
        // The field starts from tempKeyValue, the stored value, or from keyValue for a new asset.
        et.setText(asset == null ? auditDetail.getKeyValue() : auditDetail.getTempKeyValue());
        et.setTag(auditDetail);
        editTextList.add(et);
        return view;
    }

    private void resetEditAuditDetailList() {
        // The same AuditDetail objects are re-added in field order, with keyValue overwritten by
        // the current text.
        editauditDetailList.clear();
        for (int i = 0; i < editTextList.size(); i++) {
            AuditDetail auditDetail = (AuditDetail) editTextList.get(i).getTag();
            auditDetail.setKeyValue(editTextList.get(i).getText().toString());
            editauditDetailList.add(auditDetail);
        }
    }

    /**
     * One parsed entry from the column string: column name, display key name and control id.
     */
    public static class ObjectModel {
        public String columnControlId;
        public String columnName;
        public String keyName;
    }
}
