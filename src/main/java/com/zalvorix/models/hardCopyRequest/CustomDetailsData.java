/*
 * Holds one custom detail of a hard copy request: the request id, a data mode, two module metadata
 * ids, and a key name with its value. It can travel through an Android Parcel, but only keyName
 * and keyValue are written and read. A copy rebuilt through CREATOR therefore has
 * hardCopyRequestId, dataMode, moduleMetaDataId and moduleMetaDataValueId all at 0.
 */
package com.zalvorix.models.hardCopyRequest;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomDetailsData implements Parcelable {
    private int hardCopyRequestId;
    private int dataMode;
    private int moduleMetaDataId;
    private int moduleMetaDataValueId;

    private String keyName;
    private String keyValue;

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getModuleMetaDataId() {
        return moduleMetaDataId;
    }

    public void setModuleMetaDataId(int moduleMetaDataId) {
        this.moduleMetaDataId = moduleMetaDataId;
    }

    public int getModuleMetaDataValueId() {
        return moduleMetaDataValueId;
    }

    public void setModuleMetaDataValueId(int moduleMetaDataValueId) {
        this.moduleMetaDataValueId = moduleMetaDataValueId;
    }

    public CustomDetailsData() {
    }

    /**
     * Reads keyName first and then keyValue, the same order writeToParcel writes them. Changing
     * the order on one side without the other would swap the two strings in every rebuilt copy.
     */
    public CustomDetailsData(Parcel parcel) {
        keyName = parcel.readString();
        keyValue = parcel.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel. createFromParcel
     * delegates to the Parcel constructor. newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Parcelable.Creator<CustomDetailsData> CREATOR = new Parcelable.Creator<CustomDetailsData>() {
        @Override
        public CustomDetailsData createFromParcel(Parcel parcel) {

            return new CustomDetailsData(parcel);
        }

        @Override
        public CustomDetailsData[] newArray(int size) {
            return new CustomDetailsData[size];
        }
    };

    public int getHardCopyRequestId() {
        return hardCopyRequestId;
    }

    public void setHardCopyRequestId(int hardCopyRequestId) {
        this.hardCopyRequestId = hardCopyRequestId;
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
     * Returns 0 because nothing written into the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the two strings, in the order the Parcel constructor reads them back. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(keyName);
        parcel.writeString(keyValue);
    }
}
