/*
 * Read-only triple of a priority id, a category id and a status. Each instance holds one pairing,
 * so a priority linked to many categories appears in many instances.
 */
package com.zalvorix.models.pendingTicket;

/**
 * Links a ticket priority to a category (categoryMapping).
 */
public class PriorityCategoryData {
    private int priorityTypeId;
    private int categoryId;
    private int status;

    public int getPriorityTypeId() {
        return priorityTypeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

}
