/*
 * Lists rows given as maps from column name to value, one map per asset, in the caller's order.
 * getView fills five text fields from fixed keys through text. text turns any missing or null
 * value into an empty string, so a row never shows "null".
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvorix.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the assets saved on the device and not yet sent: "U" marks an update of a known asset,
 * "A" a new one, then its name, code, serial number and location.
 */
public class FailedTransactionAssetsAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, Object>> assets;

    public FailedTransactionAssetsAdapter(Context context, List<Map<String, Object>> assets) {
        this.context = context;
        this.assets = assets;
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Object getItem(int position) {
        return assets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_asset_view_offline, parent, false);
        Map<String, Object> asset = assets.get(position);
        // Compared as text, so an id held as Integer 0, Long 0 or String "0" gives "A". An absent
        // or null id becomes "" and also gives "A", while e.g. 57 gives "U".
        String assetId = text(asset, "assetId");
        ((TextView) row.findViewById(R.id.tv_letter)).setText(assetId.isEmpty() || assetId.equals("0") ? "A" : "U");
        ((TextView) row.findViewById(R.id.tv_asset_view_one)).setText(text(asset, "assetName"));
        ((TextView) row.findViewById(R.id.tv_asset_view_two)).setText(text(asset, "assetCode"));
        ((TextView) row.findViewById(R.id.tv_asset_view_three)).setText(text(asset, "serialNo"));
        ((TextView) row.findViewById(R.id.tv_asset_view_four)).setText(text(asset, "assetLocation"));
        return row;
    }

    /**
     * Uses toString on whatever the map holds, e.g. a Double 12.0 shows as "12.0".
     */
    private static String text(Map<String, Object> asset, String column) {
        Object value = asset.get(column);
        return value == null ? "" : value.toString();
    }
}
