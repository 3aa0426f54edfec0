/*
 * Carries an activity type and adapts it to BaseCategoryModel so that a picker can list it, with
 * serviceTypeId as the child id and serviceTypeName as the title. Every field has a setter, so
 * rows can be filled from the local table. The types form one flat level.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * An activity (service) type (serviceType of ActivityType). amountToBe 4 means a reading is
 * required.
 */
public class ServiceType extends BaseCategoryModel {
    private int serviceTypeId;
    private String serviceTypeName;
    /**
     * Compared as a plain int, and no other value has a meaning in this class.
     */
    private int amountToBe;
    private int status;
    private int dataMode;

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public int getAmountToBe() {
        return amountToBe;
    }

    public void setAmountToBe(int amountToBe) {
        this.amountToBe = amountToBe;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    @Override
    public int getChildId() {
        return serviceTypeId;
    }

    @Override
    public String getTitle() {
        return serviceTypeName;
    }

    /**
     * Always 0, so no service type is nested under another.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list, so getChildList stays null.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
