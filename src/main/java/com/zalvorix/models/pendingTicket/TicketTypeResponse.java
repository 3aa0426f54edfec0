/*
 * Bundles three lists in one BaseApiModel response: ticket type to category mappings, ticket type
 * nodes and activity type mappings. Each accessor returns or replaces the stored list reference
 * without copying it, so all three read as null until their setters run.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class TicketTypeResponse extends BaseApiModel {


    private List<TicketTypeMappingData> ticketTypeMappingList;
    /**
     * Each ticket type node here may carry its own child list of further nodes.
     */
    private List<TicketTypeData> ticketType;
    private List<ActivityTypeMappingListData> activityTypeMappingList;

    public List<TicketTypeMappingData> getTicketTypeMappingList() {
        return ticketTypeMappingList;
    }

    public void setTicketTypeMappingList(List<TicketTypeMappingData> ticketTypeMappingList) {
        this.ticketTypeMappingList = ticketTypeMappingList;
    }

    public List<TicketTypeData> getTicketType() {
        return ticketType;
    }

    public void setTicketType(List<TicketTypeData> ticketType) {
        this.ticketType = ticketType;
    }

    public List<ActivityTypeMappingListData> getActivityTypeMappingList() {
        return activityTypeMappingList;
    }

    public void setActivityTypeMappingList(List<ActivityTypeMappingListData> activityTypeMappingList) {
        this.activityTypeMappingList = activityTypeMappingList;
    }

}
