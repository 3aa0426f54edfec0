/*
 * Holds one image entry for an asset: an asset id, a data mode and two separate String fields,
 * image and assetImageUrl, which are set independently and never derived from each other;
 * AssetViewResponse keeps a list of these.
 */
package com.zalvorix.models.assetview;

public class AssetImage {

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    private int dataMode;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    private int assetId;

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public void setAssetImageUrl(String assetImageUrl) {
        this.assetImageUrl = assetImageUrl;
    }

    private String assetImageUrl;
}
