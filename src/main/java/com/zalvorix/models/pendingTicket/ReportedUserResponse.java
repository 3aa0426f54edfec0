/*
 * Carries a list of ReportedUserData on top of BaseApiModel; the setter keeps the caller's list
 * reference.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ReportedUserResponse extends BaseApiModel {

    private List<ReportedUserData> reportedUserList;

    public List<ReportedUserData> getReportedUserList() {
        return reportedUserList;
    }

    public void setReportedUserList(List<ReportedUserData> reportedUserList) {
        this.reportedUserList = reportedUserList;
    }
}
