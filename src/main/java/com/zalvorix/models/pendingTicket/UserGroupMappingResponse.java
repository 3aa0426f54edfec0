/*
 * Carries a user group's mappings as four separate lists in a BaseApiModel response: locations,
 * categories, ticket types and roles. Nothing here links entries across the lists or checks that
 * they describe the same group. Each getter returns the stored reference and each setter replaces
 * it, so a list that was never set reads as null.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class UserGroupMappingResponse extends BaseApiModel {


    /**
     * The location list can be set on its own, apart from the other mappings.
     */
    private List<UserGroupMappingLocationData> locationMapping;
    private List<UserGroupMappingCategoryData> categoryMapping;
    private List<UserGroupMappingTicketTypeData> ticketTypeMapping;
    private List<UserGroupMappingRoleData> roleMapping;

    public List<UserGroupMappingLocationData> getLocationMapping() {
        return locationMapping;
    }

    public void setLocationMapping(List<UserGroupMappingLocationData> locationMapping) {
        this.locationMapping = locationMapping;
    }

    public List<UserGroupMappingCategoryData> getCategoryMapping() {
        return categoryMapping;
    }

    public void setCategoryMapping(List<UserGroupMappingCategoryData> categoryMapping) {
        this.categoryMapping = categoryMapping;
    }

    public List<UserGroupMappingTicketTypeData> getTicketTypeMapping() {
        return ticketTypeMapping;
    }

    public void setTicketTypeMapping(List<UserGroupMappingTicketTypeData> ticketTypeMapping) {
        this.ticketTypeMapping = ticketTypeMapping;
    }

    public List<UserGroupMappingRoleData> getRoleMapping() {
        return roleMapping;
    }

    public void setRoleMapping(List<UserGroupMappingRoleData> roleMapping) {
        this.roleMapping = roleMapping;
    }
}
