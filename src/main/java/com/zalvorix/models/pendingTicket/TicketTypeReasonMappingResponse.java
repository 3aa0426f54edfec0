/*
 * Wraps the list of ticket type to reason mappings in a BaseApiModel response. The getter returns
 * the stored ArrayList itself, which is null until set.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class TicketTypeReasonMappingResponse extends BaseApiModel {


    private ArrayList<TicketTypeReasonMappingData> ticketTypeReasonMappingList;

    public ArrayList<TicketTypeReasonMappingData> getTicketTypeReasonMappingList() {
        return ticketTypeReasonMappingList;
    }

    public void setTicketTypeReasonMappingList(ArrayList<TicketTypeReasonMappingData> ticketTypeReasonMappingList) {
        this.ticketTypeReasonMappingList = ticketTypeReasonMappingList;
    }
}
