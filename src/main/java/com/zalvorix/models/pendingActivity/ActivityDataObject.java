/*
 * Holds one activity row as text and int fields set through plain accessors, and fits
 * BaseCategoryModel by mapping its overrides onto those fields: the child id is activityHistoryId
 * and the title is activityNumber. It has no children of its own, so the child list is null,
 * setList ignores what it gets and the parent id is always 0, while the view type is the constant
 * 18 for every instance.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class ActivityDataObject extends BaseCategoryModel {

    private String assetName;
    private String location;
    private String scheduleType;
    private String colorCode;
    private String serviceType;
    private String assigneeName;
    private String dueDate;
    private int serviceTypeId;
    private int amountToBe;
    /**
     * Selection flag, false until setSelected is called; read through isSelected.
     */
    private boolean isSelected;
    private int activityHistoryId;
    private String activityNumber;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getAmountToBe() {
        return amountToBe;
    }

    public void setAmountToBe(int amountToBe) {
        this.amountToBe = amountToBe;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    public int getChildId() {
        // Reads the same field as getActivityHistoryId, so a row with activityHistoryId 42 reports
        // child id 42, and 0 when unset.
        return activityHistoryId;
    }

    @Override
    public String getTitle() {
        // Null until setActivityNumber is called, so a title consumer must handle null.
        return activityNumber;
    }

    @Override
    public ArrayList getChildList() {
        // Null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public int getViewType() {
        // Constant 18 whatever the fields hold.
        return 18;
    }

    /**
     * Discards the list passed in, so getChildList still returns null afterwards.
     */
    @Override
    public void setList(ArrayList list) {

    }

    @Override
    public int getParentId() {
        return 0;
    }
}
