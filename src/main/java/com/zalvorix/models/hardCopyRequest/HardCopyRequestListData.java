/*
 * Describes one hard copy request row: its request id and number, location and user ids with their
 * names, the creator, an approval id and final status, and a row colour. It also carries
 * startDate, endDate, columnControlId and a scan flag, so the same type can be filled as a query
 * and as a result row. All fields are plain values with no checks, so ints read 0 and strings read
 * null until set.
 */
package com.zalvorix.models.hardCopyRequest;

import com.zalvorix.models.BaseApiModel;

public class HardCopyRequestListData extends BaseApiModel {
    /**
     * Dates are kept as text. Nothing here parses them, checks their format, or checks that the
     * start comes before the end.
     */
    private String startDate;
    private String endDate;
    private String columnControlId;
    /**
     * The boolean field name starts with is, so its accessors are isScanHardCopyData and
     * setScanHardCopyData rather than a getter and setter spelling the full field name.
     */
    private boolean isScanHardCopyData;

    private int hardCopyRequestId;
    private int locationId;
    private int dataMode;
    private int appUserId;
    private int createdBy;
    /**
     * The approval id and the final approval status are separate ints, and nothing in this class
     * ties one to the other.
     */
    private int transactionApprovalId;
    private int finalApprovalStatus;
    /**
     * The request number is held as a String, unlike the int hardCopyRequestId beside it.
     */
    private String hardCopyRequestNumber;
    /**
     * Explicitly set to 0, which equals the int default. Callers change it with setRowColor.
     */
    private int rowColor = 0;
    private String locationName;
    private String appUserName;

    public boolean isScanHardCopyData() {
        return isScanHardCopyData;
    }

    public void setScanHardCopyData(boolean scanHardCopyData) {
        isScanHardCopyData = scanHardCopyData;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(String columnControlId) {
        this.columnControlId = columnControlId;
    }

    public int getHardCopyRequestId() {
        return hardCopyRequestId;
    }

    public void setHardCopyRequestId(int hardCopyRequestId) {
        this.hardCopyRequestId = hardCopyRequestId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public int getFinalApprovalStatus() {
        return finalApprovalStatus;
    }

    public void setFinalApprovalStatus(int finalApprovalStatus) {
        this.finalApprovalStatus = finalApprovalStatus;
    }

    public int getTransactionApprovalId() {
        return transactionApprovalId;
    }

    public void setTransactionApprovalId(int transactionApprovalId) {
        this.transactionApprovalId = transactionApprovalId;
    }

    public String getHardCopyRequestNumber() {
        return hardCopyRequestNumber;
    }

    public void setHardCopyRequestNumber(String hardCopyRequestNumber) {
        this.hardCopyRequestNumber = hardCopyRequestNumber;
    }

    public int getRowColor() {
        return rowColor;
    }

    public void setRowColor(int rowColor) {
        this.rowColor = rowColor;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }
}
