/*
 * Shows the stored audit details of one asset as rows in viewLinarLayout. loadBundle supplies the
 * audit type, audit detail and verification status, which onCreate reads. onCreate loads the
 * detail rows for the audit and asset ids and sorts them by column control id. It then appends a
 * translated status row and renders every row, followed by the audit's custom fields. getView
 * binds rows of the same editauditDetailList by position and writes typed text back while
 * isEditable is set. The options menu can open the full asset screen with the same audit context.
 */
package com.zalvorix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.utils.AppUtil;

import java.util.Collections;
import java.util.List;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;

public class SingleSelectAssetsForVerification extends AppBaseActivity implements CustomListAdapterInterface, BaseRecyclerAdapter.OnRecyclerClickListener {


    /**
     * auditStatus comes from the bundle key IS_VERIFIED_OR_NOT; a value of 1 hides the footer
     * actions in onCreate.
     */
    int auditId, assetId, auditStatus;
    ListView listView;
    CustomListAdapter customListAdapter;
    private AuditType auditType;
    private List<AuditDetail> editauditDetailList;
    private AuditDetail auditDetail;
    int getAuditAssetDetailId;
    View finalView;
    LinearLayout viewLinarLayout;
    Asset asset;
    /**
     * Gates both whether getView enables a row's EditText and whether its watcher writes text back
     * into the list; onCreate starts it as false.
     */
    boolean isEditable;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audit_asset_view_menu, menu);
        MenuItem itemAssetViw = menu.findItem(R.id.action_audit_asset_view);
        String isEnable = AssetDbAdapter.getInstance(this).getAppSettingValueData("AUDIT_EXTRA_DETAILS");
        // Only the exact setting value "0" hides the asset-view item; any other value leaves it
        // visible.
        if (isEnable.equals("0")) {
            itemAssetViw.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_single_select);


        try {
            // Splits the display name on the split-key resource followed by "~~" and uses the
            // second piece as the title. If the separator is missing, index 1 throws, and the
            // three ids below stay 0 because they share this try block.
            initToolBar(auditDetail.getDisplayName().split(getResources().getString(R.string.for_split_key) + "~~")[1]);
            auditId = auditType.getAuditId();
            assetId = auditDetail.getAssetId();
            getAuditAssetDetailId = auditDetail.getAuditAssetDetailId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.list_view_assets);
        viewLinarLayout = (LinearLayout) findViewById(R.id.viewLinarLayout);
        isEditable = false;
        setOnClickListener(R.id.audit_submitt_single_select, R.id.audit_cross_single_select, R.id.audit_edit_single_select);
        try {

            editauditDetailList = AssetDbAdapter.getInstance(this).getAuditDetailDataByAuditIdAndAssetId(auditId, assetId, true);
            // Parses control ids as integers, so "3" sorts before "10", which a string comparison
            // would not do. A non-numeric id throws here and skips the rest of the block, custom
            // fields included.
            Collections.sort(editauditDetailList, (lhs, rhs) -> Integer.valueOf(lhs.getColumnControlId()) - Integer.valueOf(rhs.getColumnControlId()));
            if (editauditDetailList != null && editauditDetailList.size() > 0) {
                // The first row's status stands for the whole asset: 1 gives the "Present" label,
                // 2 gives "Edit", and any other value gives "NotPresent".
                int status = editauditDetailList.get(0).getStatus();
                String assetStatus = (status == 1 ? AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Present") : (status == 2 ? AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Edit") : AssetDbAdapter.getInstance(this).getTranslationDataByLableId("NotPresent")));
                AuditDetail auditdetailNew = new AuditDetail();
                auditdetailNew.setKeyName(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status"));
                auditdetailNew.setKeyValue(assetStatus);
                // An isEditable value of 1 means getView keeps this row's EditText disabled even
                // in edit mode.
                auditdetailNew.setIsEditable(1);
                // Added after sorting, so the status row always renders last.
                editauditDetailList.add(auditdetailNew);
                String ids = AssetDbAdapter.getInstance(this).getColumnNameValueFromAuditDetailTable(auditType.getAuditId());
                // The column-name string stored for this audit is parsed by AppUtil into models
                // that getViewForAudit receives as invisibleIds.
                List<ExtraAsset.ObjectModel> invisibleIds = AppUtil.getSeperatorColumnName(ids);
                for (int i = 0; i < editauditDetailList.size(); i++) {
                    getViewForAudit(editauditDetailList.get(i), viewLinarLayout, isEditable, invisibleIds);
                }
            }


            // Custom fields are keyed by the audit id and the audit asset detail id, and are drawn
            // after the standard rows with false as the last argument.
            List<ViewAssetCustomCreate> customFieldsForAudit = AssetDbAdapter.getInstance(this).getCustomFieldsForAudit(auditId, getAuditAssetDetailId);
            for (int i = 0; i < customFieldsForAudit.size(); i++) {
                setCustomView(customFieldsForAudit.get(i), viewLinarLayout, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a verified audit, the footer and its submit, cross and edit buttons are hidden,
        // leaving a view-only screen.
        if (auditStatus == 1) {
            hideVisibility(R.id.footer_asset_view, R.id.audit_submitt_single_select, R.id.audit_cross_single_select, R.id.audit_edit_single_select);
        }
    }


    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        auditType = (AuditType) bundle.getSerializable("AUDIT_OBJECT");
        auditStatus = bundle.getInt("IS_VERIFIED_OR_NOT");
        auditDetail = (AuditDetail) bundle.getSerializable("AUDIT_DETAILS_OBJECT");

    }


    /**
     * Caches a row's views on its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView textViewName, textViewValueOld;
        EditText editTextValue;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.audit_single_select_row, parent, false);
            holder = new ViewHolder();
            holder.textViewName = (TextView) convertView.findViewById(R.id.audit_text_single_select_row_name);
            holder.textViewValueOld = (TextView) convertView.findViewById(R.id.audit_text_single_select_row_value);
            holder.editTextValue = (EditText) convertView.findViewById(R.id.audit_edit_text);
            // Created only when a row is first inflated. Because binding calls setText, the
            // watcher writes back only while isEditable is true; otherwise binding a value would
            // rewrite list data.
            holder.editTextValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (isEditable) {
                        String valueOn = holder.editTextValue.getText().toString();
                        editauditDetailList.get(position).setKeyValue(valueOn);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textViewName.setText(editauditDetailList.get(position).getKeyName());
        holder.textViewValueOld.setText(editauditDetailList.get(position).getTempKeyValue());
        holder.editTextValue.setText(editauditDetailList.get(position).getKeyValue());
        holder.editTextValue.setTag(position);
        // In edit mode, a row with showInList 1 stays locked unless its key name is "remark"
        // (case-insensitive). Otherwise isEditable 0 unlocks the row, shows the old value and puts
        // the cursor at the end, while 1 locks it.
        if (isEditable) {
            if (editauditDetailList.get(position).getShowInList() == 1 && !editauditDetailList.get(position).getKeyName().equalsIgnoreCase("remark")) {
                holder.textViewValueOld.setVisibility(View.GONE);
                holder.editTextValue.setEnabled(false);
            } else {
                if (editauditDetailList.get(position).getIsEditable() == 0) {
                    holder.textViewValueOld.setVisibility(View.VISIBLE);
                    holder.editTextValue.setEnabled(true);
                    holder.editTextValue.setSelection(holder.editTextValue.getText().length());
                } else {
                    holder.textViewValueOld.setVisibility(View.GONE);
                    holder.editTextValue.setEnabled(false);
                }
            }
        } else {
            holder.textViewValueOld.setVisibility(View.GONE);
            holder.editTextValue.setEnabled(false);
        }
        // Holds only the most recently bound row.
        finalView = convertView;
        return convertView;
    }


    /**
     * Recycler clicks are accepted but trigger no action.
     */
    @Override
    public void onClick(Object object, int position, int flag) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_audit_asset_view) {
            try {
                asset = new Asset();
                // Reloads the asset by assetId; a null result means no navigation happens.
                asset = AssetDbAdapter.getInstance(this).getAssetFromDatabase(assetId);
                if (asset != null) {
                    Intent intent = new Intent(this, AssetsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AssetObject", asset);
                    bundle.putInt("REQUEST_CODE", 26);
                    // The audit type, detail and status travel with the asset, so the next screen
                    // receives the same context this one was opened with.
                    bundle.putSerializable("AUDIT_TYPE", auditType);
                    bundle.putSerializable("AUDIT_DETAIL", auditDetail);
                    bundle.putInt("IS_VERIFIED_OR_NOT", auditStatus);
                    // CLEAR_TOP removes any activities above an existing AssetsActivity instance
                    // in the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the superclass result for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }
}
