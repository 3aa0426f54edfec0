/*
 * Records one movement of an asset: ids for the transfer, asset, department, location, status and
 * allotment, the asset code and name, who did it, a movement date as text, a movement type and a
 * data mode. It extends BaseRecyclerModel and implements Parcelable, so an instance is written
 * with writeToParcel and rebuilt through CREATOR, which calls the Parcel constructor. The read
 * order there must match the write order field for field.
 */
package com.zalvorix.models.assetview;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvorix.models.BaseRecyclerModel;

public class Transfer extends BaseRecyclerModel implements Parcelable {
    private int transferId;
    private int assetId;
    private String assetCode;
    private String assetName;
    private int departmentId;
    private int locationId;
    private int statusId;
    private String doneBy;
    private int allotedId;
    /**
     * Kept as a String, so the class neither parses nor checks its format.
     */
    private String movementDate;
    private int movementType;
    private int dataMode;

    public Transfer() {
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getDoneBy() {
        return doneBy;
    }

    public void setDoneBy(String doneBy) {
        this.doneBy = doneBy;
    }

    public String getMovementDate() {
        return movementDate;
    }

    public void setMovementDate(String movementDate) {
        this.movementDate = movementDate;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getAllotedId() {
        return allotedId;
    }

    public void setAllotedId(int allotedId) {
        this.allotedId = allotedId;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }


    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them, ints with readInt
     * and strings with readString; swapping the assetCode and assetName reads would put each value
     * in the other field, and adding a field to one side only would shift every later value.
     */
    protected Transfer(Parcel in) {
        transferId = in.readInt();
        assetId = in.readInt();
        assetCode = in.readString();
        assetName = in.readString();
        departmentId = in.readInt();
        locationId = in.readInt();
        statusId = in.readInt();
        doneBy = in.readString();
        allotedId = in.readInt();
        movementDate = in.readString();
        movementType = in.readInt();
        dataMode = in.readInt();
    }

    /**
     * Lets the Android framework rebuild Transfer objects from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
        @Override
        public Transfer createFromParcel(Parcel in) {
            return new Transfer(in);
        }

        @Override
        public Transfer[] newArray(int size) {
            return new Transfer[size];
        }
    };

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads, ignoring flags; any field
     * added to the class must be written here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transferId);
        dest.writeInt(assetId);
        dest.writeString(assetCode);
        dest.writeString(assetName);
        dest.writeInt(departmentId);
        dest.writeInt(locationId);
        dest.writeInt(statusId);
        dest.writeString(doneBy);
        dest.writeInt(allotedId);
        dest.writeString(movementDate);
        dest.writeInt(movementType);
        dest.writeInt(dataMode);
    }
}
