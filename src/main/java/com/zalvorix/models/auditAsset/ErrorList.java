/*
 * Pairs an asset name with an error text; both are Strings that stay null until set.
 */
package com.zalvorix.models.auditAsset;

import java.io.Serializable;

public class ErrorList implements Serializable {
    private String assetName;
    private String error;

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
