/*
 * Holds one serializable freight-charge row for an activity history entry: ids, a charge name and
 * two separate string values, each with a plain getter and setter.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

public class FreightChargesDetail implements Serializable {
    private int activityHistoryId;
    private int freightChargesId;
    private String freightChargesName;
    /**
     * value and freightChargesValue are independent Strings; neither is derived from or kept in
     * step with the other.
     */
    private String value;
    /**
     * Id of the selected charge value, separate from freightChargesId, which identifies the charge
     * itself.
     */
    private int freightChargesValueId;
    private String freightChargesValue;

    public int getFreightChargesValueId() {
        return freightChargesValueId;
    }

    public void setFreightChargesValueId(int freightChargesValueId) {
        this.freightChargesValueId = freightChargesValueId;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public int getFreightChargesId() {
        return freightChargesId;
    }

    public void setFreightChargesId(int freightChargesId) {
        this.freightChargesId = freightChargesId;
    }


    /**
     * Returns the stored name as set; it may be null.
     */
    public String getFreightChargesName() {
        return freightChargesName;
    }

    public void setFreightChargesName(String freightChargesName) {
        this.freightChargesName = freightChargesName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFreightChargesValue() {
        return freightChargesValue;
    }

    public void setFreightChargesValue(String freightChargesValue) {
        this.freightChargesValue = freightChargesValue;
    }
}
