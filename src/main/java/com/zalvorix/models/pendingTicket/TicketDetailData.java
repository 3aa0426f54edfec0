/*
 * Holds the full header of one ticket, mostly as pairs of id and display name for the type, asset,
 * location, reporting user, group, assignee and priority. Everything is read-only except the
 * status id and the editable-form flag, the two values that can be changed in memory after
 * loading. The class is Serializable, so any field added must be of a serializable type, or
 * writing an instance fails.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The header of one ticket (ticketDetail of TicketDetailResponse). The is* ints are 0/1 flags;
 * isActivity and isNotifyReportedBy are booleans.
 */
public class TicketDetailData implements Serializable {
    /**
     * ticketNo and ticketReferenceCode are separate text identifiers kept beside the numeric
     * ticketId.
     */
    private int ticketId;
    private String ticketNo;
    private String ticketReferenceCode;
    private int ticketTypeId;
    private String ticketType;
    /**
     * Returned by reference, so a caller that edits the list changes the one held here.
     */
    private List<TicketTypeData> ticketTypeList;
    private int ticketStatusId;
    /**
     * ticketStatusDetailId and its name add detail to ticketStatusId. Only ticketStatusId has a
     * setter, so changing the status leaves the detail pair as it was loaded.
     */
    private int ticketStatusDetailId;
    private String ticketStatusDetailName;
    private int assetId;
    private String asset;
    private int locationId;
    private String location;
    private int userId;
    private String user;
    private String reportedDate;
    /**
     * Each id and name pair is stored on its own and has no setter, so the group and the assignee
     * stay as loaded.
     */
    private int groupId;
    private String group;
    private int assigneeId;
    private String assignee;
    private int priorityTypeId;
    private String priorityType;
    private String description;
    private String remarks;
    private String reasonName;
    /**
     * closureDate and reportedDate are strings, and this class never parses them.
     */
    private String closureDate;
    private String fileUrl;
    /**
     * Attachments, returned by reference; the list is null if it was never filled.
     */
    private ArrayList<UploadFiles> uploadFiles;
    private int checkInStatus;
    private int isAccessEditableForm;
    /**
     * The two boolean flags use getters named isActivity and isNotifyReportedBy, while the int
     * flags use getIs getters.
     */
    private boolean isActivity;
    private int isHold;
    private int isTicketReopen;
    private int isAssigneeDisable;
    private boolean isNotifyReportedBy;
    /**
     * cannedResponseId and cannedResponse give the id of a canned response together with its text.
     */
    private int cannedResponseId;
    private String cannedResponse;
    private String ccePhone;
    private String ticketCC;
    /**
     * parentTicketId and parentTicketNo identify a parent ticket by id and by number, returned as
     * received.
     */
    private int parentTicketId;
    private String parentTicketNo;

    public int getTicketId() {
        return ticketId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketReferenceCode() {
        return ticketReferenceCode;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public List<TicketTypeData> getTicketTypeList() {
        return ticketTypeList;
    }

    public int getTicketStatusId() {
        return ticketStatusId;
    }

    /**
     * Changes only the in-memory status id.
     */
    public void setTicketStatusId(int ticketStatusId) {
        this.ticketStatusId = ticketStatusId;
    }

    public int getTicketStatusDetailId() {
        return ticketStatusDetailId;
    }

    public String getTicketStatusDetailName() {
        return ticketStatusDetailName;
    }

    public int getAssetId() {
        return assetId;
    }

    public String getAsset() {
        return asset;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocation() {
        return location;
    }

    public int getUserId() {
        return userId;
    }

    public String getUser() {
        return user;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroup() {
        return group;
    }

    public int getAssigneeId() {
        return assigneeId;
    }

    public String getAssignee() {
        return assignee;
    }

    public int getPriorityTypeId() {
        return priorityTypeId;
    }

    public String getPriorityType() {
        return priorityType;
    }

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getClosureDate() {
        return closureDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public ArrayList<UploadFiles> getUploadFiles() {
        return uploadFiles;
    }

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public int getIsAccessEditableForm() {
        return isAccessEditableForm;
    }

    /**
     * Lets a screen change the editable-form flag after loading; it is an int, so pass 0 or 1.
     */
    public void setIsAccessEditableForm(int isAccessEditableForm) {
        this.isAccessEditableForm = isAccessEditableForm;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public int getIsHold() {
        return isHold;
    }

    public int getIsTicketReopen() {
        return isTicketReopen;
    }

    public int getIsAssigneeDisable() {
        return isAssigneeDisable;
    }

    public boolean isNotifyReportedBy() {
        return isNotifyReportedBy;
    }

    public int getCannedResponseId() {
        return cannedResponseId;
    }

    public String getCannedResponse() {
        return cannedResponse;
    }

    public String getCcePhone() {
        return ccePhone;
    }

    public String getTicketCC() {
        return ticketCC;
    }

    public int getParentTicketId() {
        return parentTicketId;
    }

    public String getParentTicketNo() {
        return parentTicketNo;
    }

}
