/*
 * Holds one serializable part-usage row for an activity history entry: ids, a part name, and
 * consumed and available amounts.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

public class ActivityTicketMultipleData implements Serializable {
    /**
     * Fields start with a capital letter while the accessors use camelCase, so each setter assigns
     * without this because the parameter name differs by case.
     */
    private int ActivityHistoryId;
    private int PartId;
    private String PartName;
    /**
     * Consumed and Available are floats that default to 0.0f, and nothing here checks them against
     * each other.
     */
    private float Consumed;
    private float Available;

    public int getActivityHistoryId() {
        return ActivityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        ActivityHistoryId = activityHistoryId;
    }

    public int getPartId() {
        return PartId;
    }

    public void setPartId(int partId) {
        PartId = partId;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public float getConsumed() {
        return Consumed;
    }

    public void setConsumed(float consumed) {
        Consumed = consumed;
    }

    public float getAvailable() {
        return Available;
    }

    public void setAvailable(float available) {
        Available = available;
    }
}
