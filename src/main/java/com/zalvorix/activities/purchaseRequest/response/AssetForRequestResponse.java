/*
 * API response, built on BaseApiModel, that carries a list of AssetForPRRequestModel entries; the
 * list is stored and returned as the same reference and stays null until set.
 */
package com.zalvorix.activities.purchaseRequest.response;

import com.zalvorix.activities.purchaseRequest.model.AssetForPRRequestModel;
import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class AssetForRequestResponse extends BaseApiModel {

    private ArrayList<AssetForPRRequestModel> assetList;

    public ArrayList<AssetForPRRequestModel> getAssetList() {
        return assetList;
    }

    public void setAssetList(ArrayList<AssetForPRRequestModel> assetList) {
        this.assetList = assetList;
    }
}
