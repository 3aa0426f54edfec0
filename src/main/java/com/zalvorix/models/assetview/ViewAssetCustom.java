/*
 * Holds one custom key/value entry for an asset, with an asset id, a data mode and two module
 * metadata ids. It is Parcelable, but only keyName and keyValue travel through a Parcel:
 * writeToParcel writes those two strings and the Parcel constructor reads them back in the same
 * order.
 */
package com.zalvorix.models.assetview;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewAssetCustom implements Parcelable {
    private int assetId;
    private String keyName;
    private String keyValue;

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    private int dataMode;

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    private int moduleMetaDataId;

    public int getModuleMetaDataValueId() {
        return moduleMetaDataValueId;
    }

    public void setModuleMetaDataValueId(int moduleMetaDataValueId) {
        this.moduleMetaDataValueId = moduleMetaDataValueId;
    }

    private int moduleMetaDataValueId;

    /**
     * Leaves all fields at their defaults for filling through setters.
     */
    public ViewAssetCustom() {
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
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
        this.keyValue = keyValue;
    }

    /**
     * Reads keyName then keyValue, matching writeToParcel; assetId, dataMode and both metadata ids
     * are not in the Parcel, so a rebuilt instance has them at 0.
     */
    public ViewAssetCustom(Parcel in) {
        keyName = in.readString();
        keyValue = in.readString();
    }

    public static final Creator<ViewAssetCustom> CREATOR = new Creator<ViewAssetCustom>() {
        @Override
        public ViewAssetCustom createFromParcel(Parcel in) {
            return new ViewAssetCustom(in);
        }

        @Override
        public ViewAssetCustom[] newArray(int size) {
            return new ViewAssetCustom[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeString(keyValue);
    }
}
