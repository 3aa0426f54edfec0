/*
 * Filter behind AutoCompleteTextViewAdapter. performFiltering collects the assets whose names
 * contain the typed text, ignoring case. publishResults copies that subset into the adapter's
 * filteredAssets and refreshes the views. One filteredList instance is cleared and refilled on
 * every run.
 */
package com.zalvorix.adapters;

import android.widget.Filter;

import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.assetview.Asset;

import java.util.ArrayList;
import java.util.List;

class AssetFilter extends Filter
{
    //<editor-fold desc="Variables">
    AutoCompleteTextViewAdapter adapter;
    /**
     * Same list instance the adapter holds as assets; it is only read here.
     */
    List<Asset> originalList;
    /**
     * Returned as results.values; publishResults copies its contents, so the adapter never keeps
     * this instance.
     */
    List<Asset> filteredList;
    //</editor-fold>

    //<editor-fold desc="Constructor">

    public AssetFilter(AutoCompleteTextViewAdapter adapter, List<Asset> originalList)
    {
        super();
        this.adapter = adapter;
        this.originalList = originalList;
        this.filteredList = new ArrayList<>();
    }
    //</editor-fold>

    //<editor-fold desc="Filter Methods">

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        filteredList.clear();
        final FilterResults results = new FilterResults();
        // Null or empty input yields every asset.
        if (constraint == null || constraint.length() == 0)
        {
            filteredList.addAll(originalList);
        }
        else
        {
            // Trimming comes after the emptiness check. '  Pum ' becomes 'pum' and matches 'Water
            // Pump'. Input of only spaces becomes '', which every name contains, so all assets
            // show.
            final String filterPattern = constraint.toString().toLowerCase().trim();
            Asset filterableString;
            for (BaseRecyclerModel asset : originalList)
            {
                filterableString = (Asset) asset;
                if (filterableString.getAssetName().toLowerCase().contains(filterPattern))
                    filteredList.add(filterableString);
            }
        }
        results.values = filteredList;
        results.count = filteredList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        // Runs on the UI thread after background filtering; clearing and refilling keeps the
        // adapter's own list instance in place.
        adapter.filteredAssets.clear();
        adapter.filteredAssets.addAll((List<Asset>) results.values);
        adapter.notifyDataSetChanged();
    }
    //</editor-fold>
}
