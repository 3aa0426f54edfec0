/*
 * Fits an asset into the BaseCategoryModel contract used by pickers as a flat entry. Its parent id
 * is always 0 and it has no child list, so it never nests. SORT_COMPARATOR lets a list of them be
 * ordered by name.
 */
package com.zalvorix.activities.purchaseRequest.model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * An asset offered for a purchase request line. The asset id is the child id and the name the title.
 */
public class AssetForPRRequestModel extends BaseCategoryModel {
    private int assetId;
    private String assetName;

    public String getAssetName() {
        return assetName;
    }

    @Override
    public int getChildId() {
        return assetId;
    }

    @Override
    public String getTitle() {
        return assetName;
    }

    @Override
    public int getParentId() {
        // Always 0: the asset sits at the top level.
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Returns null rather than an empty list, so a caller that iterates it must check for null
        // first.
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }

    /**
     * Orders by asset name, ignoring case; a null name sorts first.
     */
    public static Comparator<AssetForPRRequestModel> SORT_COMPARATOR = new Comparator<AssetForPRRequestModel>() {
        @Override
        public int compare(AssetForPRRequestModel o1, AssetForPRRequestModel o2) {
            // Null becomes the empty string, which sorts before any name: null against "Pump"
            // gives a negative result, and "pump" against "Pump" gives 0.
            String name1 = o1.getAssetName() == null ? "" : o1.getAssetName();
            String name2 = o2.getAssetName() == null ? "" : o2.getAssetName();
            return name1.compareToIgnoreCase(name2);
        }
    };
}
