/*
 * Carries two lists on top of BaseApiModel: the priority entries and the mappings between priority
 * types and ticket types.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class PriorityData extends BaseApiModel {

    private List<PriorityList> priority;
    /**
     * Independent of priority; nothing here checks that each mapping's priorityTypeId matches an
     * entry in that list.
     */
    private List<PriorityTicketTypeMappingData> priorityTicketTypeMapping;

    public List<PriorityList> getPriority() {
        return priority;
    }

    public void setPriority(List<PriorityList> priority) {
        this.priority = priority;
    }

    public List<PriorityTicketTypeMappingData> getPriorityTicketTypeMapping() {
        return priorityTicketTypeMapping;
    }

    public void setPriorityTicketTypeMapping(List<PriorityTicketTypeMappingData> priorityTicketTypeMapping) {
        this.priorityTicketTypeMapping = priorityTicketTypeMapping;
    }
}
