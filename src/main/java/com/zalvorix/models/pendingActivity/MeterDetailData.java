/*
 * Holds one meter and the list of record details that an activity fills in for it.
 */
package com.zalvorix.models.pendingActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A meter whose readings an activity records (meterDetailData).
 */
public class MeterDetailData implements Serializable {
    private int meterId;
    private String meterType;
    private boolean isAdditionalFields;
    private ArrayList<RecordDetail> recordDetails;

    public int getMeterId() {
        return meterId;
    }

    public String getMeterType() {
        return meterType;
    }

    public boolean isAdditionalFields() {
        return isAdditionalFields;
    }

    public ArrayList<RecordDetail> getRecordDetails() {
        return recordDetails;
    }

    /**
     * Sets only meterId and recordDetails, so meterType stays null and isAdditionalFields stays
     * false. The list is kept by reference. Because this is the only constructor, the class has no
     * implicit no-argument constructor.
     */
    public MeterDetailData(int meterId, ArrayList<RecordDetail> recordDetails) {
        this.meterId = meterId;
        this.recordDetails = recordDetails;
    }
}
