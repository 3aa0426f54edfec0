/*
 * Describes one recorded activity: ids with their names, text dates and amount, status and flags,
 * plus lists of uploaded files, item details, ticket item details, freight charges and custom
 * values. Each id and name pair is stored separately, so a setter updates only its own field. It
 * stands alone rather than extending BaseCategoryModel, and is Serializable, so the nested list
 * element types must be serializable for an instance to serialize. The item detail list is
 * reachable through two accessor pairs that share one field.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingTicket.ActivityTicketMultipleData;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;
import com.zalvorix.models.pendingTicket.UploadFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
  This is  blue print of ActivityDetails Object
*/

public class ActivityDetails implements Serializable {

    private int activityHistoryId;
    private int activityTypeId;
    /**
     * assigneeId is the int id while assignee below is a String name; ActivityDetailData uses
     * assignee for an int id instead, so the same name has different types across the two classes.
     */
    private int assigneeId;
    private int userGroupId;
    private int vendorId;
    private int inventoryLocationId;
    /**
     * isCompleteActivity and isActivity are int flags starting at 0 that accept any int; callers
     * choose the values that count as set.
     */
    private int isCompleteActivity;
    private int isActivity;
    /**
     * These two fields start with capitals, so their setters assign them without this; the
     * accessors are still getActivityItemLocationId and getActivityItemLocation.
     */
    private int ActivityItemLocationId;
    private String ActivityItemLocation;

    private String activityType;
    private String assignee;
    private String userGroupName;
    private String vendorName;
    private String inventoryLocationName;
    /**
     * Stored exactly as given; nothing here builds it from activityType or other fields.
     */
    private String titleForItemActivityShow;
    /**
     * Dates are plain Strings with no parsing or format check.
     */
    private String activityDate;
    private String startDate;
    private String activityReferenceCode;

    /**
     * A single fileUrl is kept beside the uploadFiles list; the two are independent, so setting
     * one leaves the other unchanged.
     */
    private String fileUrl;

    /**
     * Read through isEditable and written through setEditable; false until set.
     */
    private boolean isEditable;

    /**
     * Declared as ArrayList, so setUploadFiles accepts only an ArrayList, not any List.
     */
    private ArrayList<UploadFiles> uploadFiles;

    private String amount;

    /**
     * Status kept as free text, separate from the isCompleteActivity flag; setting one does not
     * change the other.
     */
    private String activityStatus;

    /**
     * One field behind two accessor pairs: getActivityItemDetail/setActivityItemDetail and
     * getItemDetails/setItemDetails read and write the same list, so a value set through either
     * pair is seen through both.
     */
    private List<ActivityItemDetail> itemDetails;

    /**
     * Ticket item rows are a separate ActivityTicketMultipleData list, independent of itemDetails.
     */
    private List<ActivityTicketMultipleData> ticketActivityItemDetail;

    private List<FreightChargesDetail> freightChargesDetail;

    private List<ViewAssetCustomCreate> activityCustomDetails;

    public String getActivityReferenceCode() {
        return activityReferenceCode;
    }

    public void setActivityReferenceCode(String activityReferenceCode) {
        this.activityReferenceCode = activityReferenceCode;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public ArrayList<UploadFiles> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(ArrayList<UploadFiles> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getIsCompleteActivity() {
        return isCompleteActivity;
    }

    public void setIsCompleteActivity(int isCompleteActivity) {
        this.isCompleteActivity = isCompleteActivity;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public int getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(int assigneeId) {
        this.assigneeId = assigneeId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getInventoryLocationId() {
        return inventoryLocationId;
    }

    public void setInventoryLocationId(int inventoryLocationId) {
        this.inventoryLocationId = inventoryLocationId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getInventoryLocationName() {
        return inventoryLocationName;
    }

    public void setInventoryLocationName(String inventoryLocationName) {
        this.inventoryLocationName = inventoryLocationName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Returns the same field as getItemDetails.
     */
    public List<ActivityItemDetail> getActivityItemDetail() {
        return itemDetails;
    }

    /**
     * Writes the same field as setItemDetails, so the last call wins: setItemDetails(a) then
     * setActivityItemDetail(b) leaves both getters returning b.
     */
    public void setActivityItemDetail(List<ActivityItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public List<FreightChargesDetail> getFreightChargesDetail() {
        return freightChargesDetail;
    }

    public void setFreightChargesDetail(List<FreightChargesDetail> freightChargesDetail) {
        this.freightChargesDetail = freightChargesDetail;
    }

    public List<ViewAssetCustomCreate> getActivityCustomDetails() {
        return activityCustomDetails;
    }

    public void setActivityCustomDetails(List<ViewAssetCustomCreate> activityCustomDetails) {
        this.activityCustomDetails = activityCustomDetails;
    }

    public List<ActivityItemDetail> getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(List<ActivityItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    public String getTitleForItemActivityShow() {
        return titleForItemActivityShow;
    }

    public void setTitleForItemActivityShow(String titleForItemActivityShow) {
        this.titleForItemActivityShow = titleForItemActivityShow;
    }

    public List<ActivityTicketMultipleData> getTicketActivityItemDetail() {
        return ticketActivityItemDetail;
    }

    public void setTicketActivityItemDetail(List<ActivityTicketMultipleData> ticketActivityItemDetail) {
        this.ticketActivityItemDetail = ticketActivityItemDetail;
    }

    public int getActivityItemLocationId() {
        return ActivityItemLocationId;
    }

    public void setActivityItemLocationId(int activityItemLocationId) {
        ActivityItemLocationId = activityItemLocationId;
    }

    public String getActivityItemLocation() {
        return ActivityItemLocation;
    }

    public void setActivityItemLocation(String activityItemLocation) {
        ActivityItemLocation = activityItemLocation;
    }
}
