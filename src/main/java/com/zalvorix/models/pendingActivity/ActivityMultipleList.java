/*
 * Holds item details, a list of ActivityMultipleDetailModelKotlin rows, a total kept as text, an
 * int apportionView and a maxDueDate string on top of BaseApiModel; every value is set and read
 * through plain accessors with nothing computed.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ActivityMultipleList extends BaseApiModel {

    private List<ActivityItemDetail> activityItemDetail;

    private List<ActivityMultipleDetailModelKotlin> activityList;

    /**
     * total is a String, so any sum arrives as text and is never recomputed from activityList.
     */
    private String total;
    private int apportionView;

    public int getApportionView() {
        return apportionView;
    }

    public void setApportionView(int apportionView) {
        this.apportionView = apportionView;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Declared after accessors but still an ordinary instance field, null until setMaxDueDate is
     * called.
     */
    private String maxDueDate;

    public List<ActivityItemDetail> getActivityItemDetail() {
        return activityItemDetail;
    }

    public void setActivityItemDetail(List<ActivityItemDetail> activityItemDetail) {
        this.activityItemDetail = activityItemDetail;
    }

    public List<ActivityMultipleDetailModelKotlin> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityMultipleDetailModelKotlin> activityList) {
        this.activityList = activityList;
    }

    public String getMaxDueDate() {
        return maxDueDate;
    }

    public void setMaxDueDate(String maxDueDate) {
        this.maxDueDate = maxDueDate;
    }
}
