/*
 * Holds one serializable reading entry: an integer id, a reading time and two string values.
 */
package com.zalvorix.models.pendingActivity;

import java.io.Serializable;

public class RecordDetail implements Serializable {
    private int urtid;
    /**
     * The three-argument constructor does not set this, so it stays null until
     * setRecordingReadingTime is called.
     */
    private String recordingReadingTime;
    private String utilityValue;
    private String additionalValue;

    public String getAdditionalValue() {
        return additionalValue;
    }

    public void setAdditionalValue(String additionalValue) {
        this.additionalValue = additionalValue;
    }

    //ctr
    public RecordDetail(int urtid, String utilityValue, String additionalValue) {
        // Stores the id and both values as given, with no checks; null strings are kept as null.
        this.urtid = urtid;
        this.utilityValue = utilityValue;
        this.additionalValue = additionalValue;
    }

    /**
     * Leaves urtid at 0 and every string field null until the setters fill them.
     */
    public RecordDetail() {
    }

    public int geturtid() {
        return urtid;
    }

    public void seturtid(int urtid) {
        this.urtid = urtid;
    }

    public String getRecordingReadingTime() {
        return recordingReadingTime;
    }

    public void setRecordingReadingTime(String recordingReadingTime) {
        this.recordingReadingTime = recordingReadingTime;
    }

    public String getUtilityValue() {
        return utilityValue;
    }

    public void setUtilityValue(String utilityValue) {
        this.utilityValue = utilityValue;
    }
}
