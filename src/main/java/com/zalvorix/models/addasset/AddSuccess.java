/*
 * Holds five values, AppId, ProcessStatus, error, assetId and isImageAsset, behind plain getters
 * and setters.
 */
package com.zalvorix.models.addasset;

public class AddSuccess {
    /**
     * AppId and ProcessStatus begin with capitals, so their setters assign without this. Those
     * setters depend on the lower-case parameter names; renaming a parameter to match its field
     * would make the setter assign the parameter to itself.
     */
    private int AppId;
    private int ProcessStatus;
    private String error;
    private String assetId;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int isImageAsset;

    public int getIsImageAsset() {
        return isImageAsset;
    }

    public void setIsImageAsset(int isImageAsset) {
        this.isImageAsset = isImageAsset;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(int processStatus) {
        ProcessStatus = processStatus;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
