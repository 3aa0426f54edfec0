/*
 * Fills the layout's container with one fixed row per custom data entry, built by the host's
 * getFixedView from the entry's value and column description. Entries come from AssetDbAdapter by
 * the category id of the host's asset and are sorted by sort order before any row is added.
 */
package com.zalvorix.fragments;

import android.widget.LinearLayout;

import com.zalvorix.R;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.category.CategoryCustomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Asset-detail tab for a section without its own fields: lists the custom data stored for the
 * category of the asset that AssetsActivity shows, read-only and in sort order.
 */
public class CategoryCustomDataFragment extends AppBaseFragment {

    @Override
    public int getViewID() {
        return R.layout.fragment_view_asset_custom_field;
    }

    @Override
    public void initViews() {
        LinearLayout container = findView(R.id.container_asset_view_custom);
        // The host must be an AssetsActivity; any other host makes this cast throw
        // ClassCastException.
        AssetsActivity host = (AssetsActivity) getActivity();
        Asset asset = host.asset;
        if (asset == null) {
            return;
        }
        ArrayList<CategoryCustomData> customData = AssetDbAdapter.getInstance(context).getCategoryCustomDataByCategoryId(asset.getCategoryId());
        if (customData == null) {
            return;
        }
        // Collections.sort is stable, so entries with equal sort order keep the order the database
        // returned.
        Collections.sort(customData, Comparator.comparingInt(CategoryCustomData::getSortOrder));
        for (CategoryCustomData data : customData) {
            String value = data.getColumnValue() == null ? "" : data.getColumnValue();
            container.addView(host.getFixedView(value, data.getColumnNameDesc(), false));
        }
    }
}
