/*
 * Read-only triple of a priority id, a location id and a status. Each instance holds one pairing,
 * so a priority linked to many locations appears in many instances.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a ticket priority to a location (locationMapping).
 */
public class PriorityLocationData {
    private int priorityTypeId;
    private int locationId;
    private int status;

    public int getPriorityTypeId() {
        return priorityTypeId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getStatus() {
        return status;
    }

}
