package com.zalvorix.models.status;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * Status entry that fits the category model by mapping getChildId to statusId and getTitle to
 * statusName. It reports no children and no parent: getChildList returns null, setList ignores its
 * argument and getParentId returns 0. The other fields are plain values with getters and setters.
 */
public class Status extends BaseCategoryModel {
    private int statusId;
    private String statusName;
    private int status;
    private int defaultSelected;


    public int getDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(int defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    private int dataMode;

    private int statusTypeId;



    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusTypeId() {
        return statusTypeId;
    }

    public void setStatusTypeId(int statusTypeId) {
        this.statusTypeId = statusTypeId;
    }

    @Override
    public int getChildId() {
        return statusId;
    }

    @Override
    public String getTitle() {
        return statusName;
    }

    /**
     * This returns null rather than an empty list, so callers that iterate the children must check
     * for null first.
     */
    @Override
    public ArrayList getChildList() {
        return null;
    }

    /**
     * This method does nothing: a list passed in is discarded, and getChildList still returns null
     * afterwards.
     */
    @Override
    public void setList(ArrayList list) {

    }

    /**
     * This always returns 0, whatever statusTypeId holds; that field is not used as a parent here.
     */
    @Override
    public int getParentId() {
        return 0;
    }

}
