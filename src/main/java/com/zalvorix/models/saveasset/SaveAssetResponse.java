/*
 * Response model for an asset save that gathers success and error entries alongside asset, image,
 * transfer and custom-field lists. Only the success and error lists start non-null, and every
 * other list is null until something assigns it. Each getter returns the stored list itself, so a
 * caller that adds to it changes this response.
 */
package com.zalvorix.models.saveasset;

import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.addasset.AddSuccess;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.assetview.AssetImage;
import com.zalvorix.models.assetview.Transfer;
import com.zalvorix.models.assetview.ViewAssetCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaveAssetResponse extends BaseApiModel {

    /**
     * Each map is one row of custom details with string keys and values. There is no setter, and
     * nothing in this class assigns this field.
     */
    private List<Map<String, String>> customDetails;

    public List<Map<String, String>> getCustomDetails() {
        return customDetails;
    }

    /**
     * This list and errorList start empty rather than null, so callers can iterate them without a
     * null check. Neither list has a setter.
     */
    private ArrayList<AddSuccess> successList = new ArrayList<>();


    private ArrayList<AddSuccess> errorList = new ArrayList<>();

    public ArrayList<AddSuccess> getSuccessList() {
        return successList;
    }

    public ArrayList<AddSuccess> getErrorList() {
        return errorList;
    }

    private List<Asset> asset;

    /**
     * This field has a getter but no setter, the same as customDetails.
     */
    private List<ViewAssetCustom> customview;
    public List<Asset> getAsset() {
        return asset;
    }

    public void setAsset(List<Asset> asset) {
        this.asset = asset;
    }

    public List<ViewAssetCustom> getCustomview() {
        return customview;
    }


    private List<AssetImage> assetImage;

    private List<Transfer> transfer;

    public List<AssetImage> getAssetImage() {
        return assetImage;
    }

    public void setAssetImage(List<AssetImage> assetImage) {
        this.assetImage = assetImage;
    }

    public List<Transfer> getTransfer() {
        return transfer;
    }

    public void setTransfer(List<Transfer> transfer) {
        this.transfer = transfer;
    }
}
