/*
 * Groups six lists of BaseCategoryModel entries (assets, location, userGroup, assignee,
 * reportedBy, priority) with two plain strings, reportedDate and description. Each list setter
 * stores the caller's reference, and each getter returns that same reference without copying.
 * Changes a caller makes to a list after setting it are therefore seen by every later get. Any
 * list that was never set reads as null.
 */
package com.zalvorix.models.AddTicket;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class AddTicketMainModel {

    private ArrayList<BaseCategoryModel> assets;
    private ArrayList<BaseCategoryModel> location;
    private ArrayList<BaseCategoryModel> userGroup;
    private ArrayList<BaseCategoryModel> assignee;
    private ArrayList<BaseCategoryModel> reportedBy;
    private ArrayList<BaseCategoryModel> priority;
    /**
     * reportedDate and description are public, unlike the list fields, so they can be assigned
     * directly as well as through their setters. Nothing here parses or checks the date text.
     */
    public String reportedDate;
    public String description;

    public ArrayList<BaseCategoryModel> getAssets() {
        return assets;
    }

    public void setAssets(ArrayList<BaseCategoryModel> assets) {
        this.assets = assets;
    }

    public ArrayList<BaseCategoryModel> getLocation() {
        return location;
    }

    public void setLocation(ArrayList<BaseCategoryModel> location) {
        this.location = location;
    }

    public ArrayList<BaseCategoryModel> getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(ArrayList<BaseCategoryModel> userGroup) {
        this.userGroup = userGroup;
    }

    public ArrayList<BaseCategoryModel> getAssignee() {
        return assignee;
    }

    public void setAssignee(ArrayList<BaseCategoryModel> assignee) {
        this.assignee = assignee;
    }

    public ArrayList<BaseCategoryModel> getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(ArrayList<BaseCategoryModel> reportedBy) {
        this.reportedBy = reportedBy;
    }

    public ArrayList<BaseCategoryModel> getPriority() {
        return priority;
    }

    public void setPriority(ArrayList<BaseCategoryModel> priority) {
        this.priority = priority;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
