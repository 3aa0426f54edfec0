/*
 * Response model for one asset scan record. It holds asset, location and user ids, a running
 * number, the scan time, coordinates, integer assetScan and approveStatus values, and an offset.
 * Each field has a plain getter and setter with no validation or conversion.
 */
package com.zalvorix.models.scanAsset;

import com.zalvorix.models.BaseApiModel;

public class ScanAssetResponse extends BaseApiModel {

    private String runningNo;
    /**
     * Integer ids read as 0 when never set, so here a 0 cannot be told apart from a missing value.
     */
    private int assetId;
    private int locationId;
    private int userId;
    /**
     * The scan time is kept as text, with no date parsing or time-zone handling, so its format is
     * whatever the caller supplies.
     */
    private String scanDateTime;
    /**
     * Coordinates are strings, so any numeric check or arithmetic needs explicit parsing first:
     * for example, Double.parseDouble("3.14") gives 3.14.
     */
    private String longitude;
    private String latitude;
    private int assetScan;

    public String getRunningNo() {
        return runningNo;
    }
    public void setRunningNo(String runningNo) {
        this.runningNo = runningNo;
    }
    public int getAssetScan() {
        return assetScan;
    }
    public void setAssetScan(int assetScan) {
        this.assetScan = assetScan;
    }

    private int approveStatus;
    /**
     * The offset is stored as a string, and nothing in this class applies it to scanDateTime.
     */
    private String offset;


    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getScanDateTime() {
        return scanDateTime;
    }

    public void setScanDateTime(String scanDateTime) {
        this.scanDateTime = scanDateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
