/*
 * Mutable record of a user who can report a ticket, adapted to BaseCategoryModel so that a picker
 * can list it with userId as the child id and userName as the title. Every field has a setter, so
 * rows can be filled from the local table. Users form one flat level.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A user who may report a ticket (reportedUserList).
 */
public class ReportedUserData extends BaseCategoryModel {
    private int userId;
    private String userName;
    private String userMobileNo;
    /**
     * vendorId and isReportedBy are stored ints; neither one affects the picker view.
     */
    private int vendorId;
    private int isReportedBy;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getIsReportedBy() {
        return isReportedBy;
    }

    public void setIsReportedBy(int isReportedBy) {
        this.isReportedBy = isReportedBy;
    }

    @Override
    public int getChildId() {
        return userId;
    }

    @Override
    public String getTitle() {
        return userName;
    }

    /**
     * Always 0, so no user is nested under another.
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
