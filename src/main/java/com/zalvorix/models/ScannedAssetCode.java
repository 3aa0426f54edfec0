/*
 * Serializable record of one scan: the raw scanned value, a running number string, and an integer
 * selection marker.
 */
package com.zalvorix.models;

import java.io.Serializable;

public class ScannedAssetCode implements Serializable{
    private String scannedRawValue;
    private String runningNumber;
    /**
     * Stored as an int, not a boolean; it defaults to 0 until setIsSelected runs.
     */
    private int isSelected;

    public String getScannedRawValue() {
        return scannedRawValue;
    }

    public void setScannedRawValue(String scannedRawValue) {
        this.scannedRawValue = scannedRawValue;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getRunningNumber() {
        return runningNumber;
    }

    public void setRunningNumber(String runningNumber) {
        this.runningNumber = runningNumber;
    }
}
