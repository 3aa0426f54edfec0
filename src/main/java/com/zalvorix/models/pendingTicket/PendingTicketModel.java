/*
 * Carries a list of PendingTicketDetailData together with a ticket count, on top of BaseApiModel.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class PendingTicketModel extends BaseApiModel {

    private List<PendingTicketDetailData> ticketDetailsList;

    /**
     * Stored separately from ticketDetailsList, so it can differ from the list's size, for example
     * when the list holds only part of the records.
     */
    private int ticketCount;

    public List<PendingTicketDetailData> getTicketDetailsList() {
        return ticketDetailsList;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTicketDetailsList(List<PendingTicketDetailData> ticketDetailsList) {
        this.ticketDetailsList = ticketDetailsList;
    }
}
