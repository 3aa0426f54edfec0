/*
 * Read-only record of one part consumed by an activity, keyed by activityHistoryId and
 * activityNumber. itemId is the only field with a setter. consumed is text, so it must be parsed
 * before any arithmetic.
 */
package com.zalvorix.models.pendingActivity;

import java.io.Serializable;

/**
 * A part used by an activity and the quantity consumed (activityItemDetail).
 */
public class ActivityItemDetail implements Serializable {
    private int activityHistoryId;
    private String activityNumber;
    private int itemId;
    private int locationId;
    private String consumed;

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getConsumed() {
        return consumed;
    }

}
