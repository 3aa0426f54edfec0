package com.zalvorix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.reason.ReasonData;
import com.zalvorix.models.reason.ReasonResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import simplifii.framework.utility.Preferences;

/**
 * Discards or sells the assets selected in the asset list ("selectedAssets"). The reason is
 * picked from the server's discard reasons (1087); the date is today unless CHOOSE_BACK_DISCARD_DATE allows an earlier
 * one. Success (message 34) ends the screen with RESULT_OK, which reloads the asset list.
 */
public class AssetDiscardActivity extends AppBaseActivity {
    private ArrayList<Asset> selectedAssets = new ArrayList<>();
    private final ArrayList<ReasonData> reasons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_discard);
        AssetDbAdapter db = AssetDbAdapter.getInstance(this);
        initToolBar(db.getTranslationDataByLableId("DiscardAssets"));
        executeTask(AppConstant.TASK_CODES.REASON_DISCARD, ApiRequestGenerator.getData(AppConstant.TASK_CODES.REASON_DISCARD,
                null, AppConstant.PAGE_URLS.REASON, "", "", "", "", ReasonResponse.class, 0));

        boolean showDepreciation = "1".equals(db.getAppSettingValueData(AppConstant.APP_SETTING_CODE.DISPLAY_DEPRECIATION_VALUE_ON_DISCARD));
        StringBuilder assetsText = new StringBuilder();
        for (Asset asset : selectedAssets) {
            assetsText.append(asset.getAssetCode()).append(" ( ").append(asset.getAssetName()).append(" )");
            if (showDepreciation) {
                assetsText.append(" : ").append(getDepValue(asset));
            }
            assetsText.append('\n');
        }
        setText(assetsText.toString().trim(), R.id.tv_discard_assets);

        Calendar today = Calendar.getInstance();
        String separator = AppUtil.getDateFormatSeperator();
        EditText dateEditText = findViewById(R.id.et_discard_date);
        dateEditText.setText(AppUtil.getDate(today.get(Calendar.YEAR) + separator + (today.get(Calendar.MONTH) + 1)
                + separator + today.get(Calendar.DAY_OF_MONTH), Preferences.getData("DateFormat", "")));
        // The picker cannot go past today.
        dateEditText.setTag("START_DATE");

        ((RadioButton) findViewById(R.id.rb_sell)).setOnCheckedChangeListener((button, isChecked) ->
                findViewById(R.id.ll_sell_fields).setVisibility(isChecked ? View.VISIBLE : View.GONE));
        setOnClickListener(R.id.et_discard_reason, R.id.et_discard_date, R.id.btn_discard_submit);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        ArrayList<Asset> assets = (ArrayList<Asset>) bundle.getSerializable("selectedAssets");
        if (assets != null) {
            selectedAssets = assets;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_discard_reason:
                ArrayList<String> names = new ArrayList<>();
                for (ReasonData reason : reasons) {
                    names.add(reason.getReason());
                }
                makeListDialog(names, true, (EditText) v, "Reason");
                break;
            case R.id.et_discard_date:
                if ("1".equals(AssetDbAdapter.getInstance(this).getAppSettingValueData(AppConstant.APP_SETTING_CODE.CHOOSE_BACK_DISCARD_DATE))) {
                    AppUtil.getDateFromCalender(this, (EditText) v);
                }
                break;
            case R.id.btn_discard_submit:
                postDiscard();
                break;
        }
    }

    private void postDiscard() {
        ReasonData reason = null;
        String reasonText = getEditText(R.id.et_discard_reason);
        for (ReasonData data : reasons) {
            if (data.getReason() != null && data.getReason().equals(reasonText)) {
                reason = data;
            }
        }
        if (reason == null) {
            setError(R.id.et_discard_reason, "Please select a reason");
            return;
        }
        boolean isSold = ((RadioButton) findViewById(R.id.rb_sell)).isChecked();
        if (isSold && getEditText(R.id.et_sold_to).trim().isEmpty()) {
            setError(R.id.et_sold_to, "Please enter the buyer");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray assets = new JSONArray();
            for (Asset asset : selectedAssets) {
                assets.put(new JSONObject().put("assetId", asset.getAssetId()));
            }
            jsonObject.put("assets", assets);
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("isSold", isSold);
            jsonObject.put("reasonId", reason.getReasonId());
            jsonObject.put("discardDate", getEditText(R.id.et_discard_date));
            if (isSold) {
                jsonObject.put("soldTo", getEditText(R.id.et_sold_to).trim());
                jsonObject.put("salePrice", getEditText(R.id.et_sale_price).trim());
            }
            jsonObject.put("remarks", getEditText(R.id.et_discard_remarks).trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog(false);
        executeTask(AppConstant.TASK_CODES.ASSET_DISCARD, ApiRequestGenerator.commonPasswordData(null,
                jsonObject.toString(), MessageResponse.class, AppConstant.PAGE_URLS.ASSET_DISCARD));
    }

    @Override
    public void onPostExecute(Object response, int taskCode, Object... params) {
        super.onPostExecute(response, taskCode, params);
        hideProgressDialog();
        if (response == null) {
            return;
        }
        if (taskCode == AppConstant.TASK_CODES.REASON_DISCARD) {
            List<ReasonData> reasonList = ((ReasonResponse) response).getReasonList();
            if (reasonList != null) {
                for (ReasonData reason : reasonList) {
                    // Only active reasons are offered, as in the synced reason list.
                    if (reason.getStatus() == 1) {
                        reasons.add(reason);
                    }
                }
            }
            return;
        }
        if (taskCode != AppConstant.TASK_CODES.ASSET_DISCARD) {
            return;
        }
        MessageResponse messageResponse = (MessageResponse) response;
        String code = String.valueOf(messageResponse.getMessage());
        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(code).getMessageText());
        if (messageResponse.getMessage() == 34) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
