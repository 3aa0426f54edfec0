/*
 * Gson model pairing an app id with a linked asset id, both strings.
 */
package com.zalvorix.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is for LinkedAsset
 */

public class LinkedAsset {

    @SerializedName("appId")
    @Expose
    private String appId;

    @SerializedName("linkedAssetId")
    @Expose
    private String linkedAssetId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLinkedAssetId() {
        return linkedAssetId;
    }

    public void setLinkedAssetId(String linkedAssetId) {
        this.linkedAssetId = linkedAssetId;
    }
}
