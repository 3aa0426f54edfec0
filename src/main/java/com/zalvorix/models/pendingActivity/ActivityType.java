/*
 * Holds a list of ServiceType entries alongside whatever BaseApiModel supplies, with a plain
 * getter and setter.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ActivityType extends BaseApiModel {

    private List<ServiceType> serviceType;

    public List<ServiceType> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<ServiceType> serviceType) {
        this.serviceType = serviceType;
    }
}
