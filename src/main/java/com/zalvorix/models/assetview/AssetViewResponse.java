/*
 * Groups four lists in one response object, Asset records, custom details as String-to-String
 * maps, ViewAssetCustom entries and AssetImage entries, alongside whatever BaseApiModel carries.
 * Each getter returns the stored list itself, so a caller's changes to it show in this object.
 */
package com.zalvorix.models.assetview;

import com.zalvorix.models.BaseApiModel;

import java.util.List;
import java.util.Map;

public class AssetViewResponse extends BaseApiModel {
    private List<Asset> asset;

    public List<Map<String, String>> getCustomDetails() {
        return customDetails;
    }

    public void setCustomDetails(List<Map<String, String>> customDetails) {
        this.customDetails = customDetails;
    }

    /**
     * Each map carries arbitrary String keys and values; nothing here ties them to the entries in
     * customview.
     */
    private List<Map<String, String>> customDetails;

    public List<ViewAssetCustom> getCustomview() {
        return customview;
    }

    public void setCustomview(List<ViewAssetCustom> customview) {
        this.customview = customview;
    }

    private List<ViewAssetCustom> customview;

    public List<AssetImage> getAssetImage() {
        return assetImage;
    }

    public void setAssetImage(List<AssetImage> assetImage) {
        this.assetImage = assetImage;
    }

    private List<AssetImage> assetImage;

    public List<Asset> getAsset() {
        return asset;
    }

    public void setAsset(List<Asset> asset) {
        this.asset = asset;
    }
}
