/*
 * Mutable key and value for one custom field of a locally saved asset, tied to it by appId.
 * keyType is an int carried beside the value, and isMainCustom is an int flag rather than a
 * boolean.
 */
package com.zalvorix.models.addasset;

/**
 * A custom field value of an asset saved on the device (assetCustomField), sent in the custom list
 * of the save-asset JSON.
 */
public class AddAssetCustom {
    private int appId;
    private String keyName;
    private String keyValue;
    private int keyType;
    private int isMainCustom;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        // Stored as text whatever keyType says, so numbers and dates arrive as strings and must be
        // parsed by whoever reads them.
        this.keyValue = keyValue;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getIsMainCustom() {
        return isMainCustom;
    }

    public void setIsMainCustom(int isMainCustom) {
        this.isMainCustom = isMainCustom;
    }

}
