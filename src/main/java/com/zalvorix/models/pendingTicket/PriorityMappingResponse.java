/*
 * Carries two mapping lists on top of BaseApiModel, one of PriorityLocationData and one of
 * PriorityCategoryData, each with a plain getter and setter.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class PriorityMappingResponse extends BaseApiModel {

    private List<PriorityLocationData> locationMapping;
    /**
     * Independent of locationMapping; either list may be null while the other is set.
     */
    private List<PriorityCategoryData> categoryMapping;

    public List<PriorityLocationData> getLocationMapping() {
        return locationMapping;
    }

    public void setLocationMapping(List<PriorityLocationData> locationMapping) {
        this.locationMapping = locationMapping;
    }

    public List<PriorityCategoryData> getCategoryMapping() {
        return categoryMapping;
    }

    public void setCategoryMapping(List<PriorityCategoryData> categoryMapping) {
        this.categoryMapping = categoryMapping;
    }
}
