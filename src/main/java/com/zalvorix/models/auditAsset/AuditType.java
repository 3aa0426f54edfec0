/*
 * Mutable record of one audit in a listing: its id, name, start and end dates as text, a local
 * download flag and dataMode. It is Serializable, so it can be passed whole wherever Java
 * serialization is used.
 */
package com.zalvorix.models.auditAsset;

import java.io.Serializable;

/**
 * An audit of the started, upcoming or passed list. isDownload is kept on the device only: 1 once
 * the audit's details are stored locally.
 */
public class AuditType implements Serializable {
    private int auditId;
    private String auditName;
    /**
     * Dates are text; comparing them as strings orders them correctly only if the format runs from
     * year down to day.
     */
    private String startDate;
    private String endDate;
    /**
     * A primitive, so a new AuditType reads 0 until setIsDownload(1) is called.
     */
    private int isDownload;
    private int dataMode;

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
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

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

}
