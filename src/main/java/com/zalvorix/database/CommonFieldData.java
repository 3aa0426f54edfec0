/*
 * Mutable holder for an int task code and two String ids, the max response id and the last updated
 * id; each field has a plain getter and setter and stays 0 or null until set.
 */
package com.zalvorix.database;

public class CommonFieldData {
    public int getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    private int taskCode;

    public String getMaxResponseId() {
        return maxResponseId;
    }

    public void setMaxResponseId(String maxResponseId) {
        this.maxResponseId = maxResponseId;
    }

    private String maxResponseId;

    public String getLastUpdatedId() {
        return lastUpdatedId;
    }

    public void setLastUpdatedId(String lastUpdatedId) {
        this.lastUpdatedId = lastUpdatedId;
    }

    private String lastUpdatedId;
}
