/*
 * Holds the result of saving a ticket: an error text, a guid, an activity history id, per-activity
 * results, a numeric message and the ticket number. It neither extends BaseApiModel nor implements
 * Serializable.
 */
package com.zalvorix.models.pendingTicket;

import java.util.List;

public class SaveTicketResponse {
    /**
     * A text field kept apart from Message, which is an int; the two are set independently.
     */
    private String errorMessage;
    private String guidId;
    private int activityHistoryId;
    private List<ActivityResponse> activityResponse;
    /**
     * An int despite its name, and capitalised, while its accessors are getMessage and setMessage;
     * it reads 0 when unset.
     */
    private int Message;
    /**
     * Null until setTicketNo is called.
     */
    private String ticketNo;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public String getGuidId() {
        return guidId;
    }

    public void setGuidId(String guidId) {
        this.guidId = guidId;
    }

    public int getMessage() {
        return Message;
    }

    public void setMessage(int message) {
        Message = message;
    }

    public List<ActivityResponse> getActivityResponse() {
        return activityResponse;
    }

    public void setActivityResponse(List<ActivityResponse> activityResponse) {
        this.activityResponse = activityResponse;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
