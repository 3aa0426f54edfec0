/*
 * Suggestion adapter for an AutoCompleteTextView over Asset items. The full list is kept in
 * assets, but getCount, getItem and getView read filteredAssets, which only AssetFilter fills.
 * Until a filter has run, the adapter reports zero rows.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.models.assetview.Asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for AutoCompleteTextView
 */
public class AutoCompleteTextViewAdapter extends ArrayAdapter<Asset>
{
    //<editor-fold desc="Variables">
    List<Asset> filteredAssets = new ArrayList<>();
    /**
     * Also passed to the base class, but the overridden count and item methods read filteredAssets
     * instead of the base class's copy.
     */
    final List<Asset> assets;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public AutoCompleteTextViewAdapter(Context context, List<Asset> assets)
    {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, assets);
        this.assets = assets;
    }
    //</editor-fold>

    //<editor-fold desc="Override Methods">
    @Override
    public int getCount()
    {
        return filteredAssets.size();
    }

    @Override
    public Asset getItem(int position)
    {
        return filteredAssets.get(position);
    }
    //</editor-fold>

    //<editor-fold desc="Filter Methods">
    @Override
    public Filter getFilter()
    {
        // Each call creates a new AssetFilter over the full list, and its publishResults writes
        // back into this adapter.
        return new AssetFilter(this,assets);
    }
    //</editor-fold>

    //<editor-fold desc="View Methods">
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Asset asset = filteredAssets.get(position);
        // Inflates a fresh row on every call instead of reusing convertView. The Asset is set as
        // the view's tag so a click handler can read it back.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_audit_view, parent, false);
        TextView assetName = (TextView) convertView.findViewById(R.id.tv_asset_view_one);
        assetName.setText(asset.getAssetName());

        TextView assetCode= (TextView) convertView.findViewById(R.id.tv_asset_view_two);
        assetCode.setText(asset.getAssetCode());

        convertView.setTag(asset);
        return convertView;
    }
    //</editor-fold>
}
