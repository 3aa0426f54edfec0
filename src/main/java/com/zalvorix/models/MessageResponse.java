/*
 * Response model adding an integer badge count and a string activity history id to the error and
 * message fields from BaseApiModel.
 */
package com.zalvorix.models;

public class MessageResponse extends BaseApiModel {
    private int badgeCount;


    private String activityHistoryId;

    public String getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(String activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
