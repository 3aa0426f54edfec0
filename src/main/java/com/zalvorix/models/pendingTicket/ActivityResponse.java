/*
 * Read-only pair with getters only; each instance answers for exactly one row that was sent.
 */
package com.zalvorix.models.pendingTicket;

/**
 * The activity history id the server gave to the activity sent with the given rowIndex.
 */
public class ActivityResponse {
    private int rowIndex;
    private int activityHistoryId;

    public int getRowIndex() {
        return rowIndex;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

}
