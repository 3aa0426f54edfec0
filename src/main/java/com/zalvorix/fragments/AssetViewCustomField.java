/*
 * Keeps the asset given to getInstance and inflates the asset custom-field view layout; initViews
 * only looks up the LinearLayout container and adds nothing to it.
 */
package com.zalvorix.fragments;

import android.widget.LinearLayout;

import com.zalvorix.R;
import com.zalvorix.models.assetview.Asset;

import simplifii.framework.fragments.BaseFragment;

public class AssetViewCustomField extends BaseFragment {
    private Asset asset;

    public static AssetViewCustomField getInstance(Asset asset) {
        AssetViewCustomField assetViewCustomField = new AssetViewCustomField();
        assetViewCustomField.asset = asset;
        return assetViewCustomField;
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_view_asset_custom_field;
    }

    @Override
    public void initViews() {
        LinearLayout layout = (LinearLayout) findView(R.id.container_asset_view_custom);
    }
}
