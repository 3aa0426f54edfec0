/*
 * Mutable record of one attachment tied to a locally saved asset through appId. The image and file
 * locations are separate text fields, and type and field are plain ints whose meaning comes from
 * the code that fills them.
 */
package com.zalvorix.models.addasset;

/**
 * A file or image attached to an asset saved on the device (attachment table), uploaded after the
 * asset is saved.
 */
public class AddAssetAttachment {
    /**
     * The local asset's id, linking this row to its asset on the device.
     */
    private int appId;
    private int field;
    private int type;
    private String imageUrl;
    private String fileUrl;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

}
