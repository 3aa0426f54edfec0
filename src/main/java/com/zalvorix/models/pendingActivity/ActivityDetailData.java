/*
 * Gathers the full detail of one activity as plain fields: numeric ids with their display names,
 * dates and amounts kept as text, two lists of attached files and a few flags. Each id is stored
 * apart from its name, so setting one never updates the other and callers must keep each pair in
 * step. Its BaseCategoryModel overrides report child and parent id 0, a null title and child list,
 * and setList drops its argument. It is Serializable; the int, boolean and String fields serialize
 * directly, while the UploadFiles lists also need their elements to be serializable.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.pendingTicket.UploadFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
  This is  blue print of ActivityDetailData Object
*/

public class ActivityDetailData extends BaseCategoryModel implements Serializable {

    /**
     * Key of the activity record; unlike ActivityDataObject, whose getChildId returns this field,
     * getChildId here returns 0.
     */
    private int activityHistoryId;
    private int serviceId;
    private int serviceTypeId;
    private int scheduleTypeId;
    /**
     * Ids such as vendor, assignee, userGroupId and locationId default to 0 when never set, so a
     * stored 0 cannot be told apart from a missing id.
     */
    private int vendor;
    private int userGroupId;
    private String userGroupName;

    private int assignee;
    private int locationId;
    private int activityLocationId;
    /**
     * Flags kept as ints rather than booleans, so any int is accepted and both start at 0; callers
     * decide which values count as set.
     */
    private int isClosePreviousActivity;
    private int isNextDueDateEditable;
    /**
     * Readable through getActivityCC, but this class has no setter for it, so through these
     * accessors it stays null unless filled some other way.
     */
    private String activityCC;
    private String description;
    private String fileUrl;
    /**
     * amount and consumption are declared together as Strings, so numeric values arrive as text
     * and are neither parsed nor checked here.
     */
    private String amount, consumption;
    private String startingValue;
    /**
     * Int day count stored beside the text dates; nothing here ties it to dueDate or nextDueDate.
     */
    private int customDays;
    private String remarks;
    private String lastLimit;
    /**
     * All date fields, including nextResetDate below, are plain Strings with no parsing or format
     * check, so comparing or ordering them is left to callers.
     */
    private String dueDate;
    private String nextDueDate;
    private String startDate;
    private String endDate;
    private String assetCode;
    private String assetName;
    private String locationName;
    private String reading;
    /**
     * Two separate UploadFiles lists; both are null until set, and each setter stores the caller's
     * list object itself, so later changes to that list show up here.
     */
    private List<UploadFiles> actvityAttachedFile;
    private List<UploadFiles> serviceAttachedFile;

    /**
     * Int held independently of the String amount; neither is derived from the other.
     */
    private int amountToBe;

    /**
     * This flag uses isUploadFile and setUploadFile, while isOTPRequired below uses
     * getIsOTPRequired and setIsOTPRequired, so code looking up a boolean by name must use each
     * flag's own accessor.
     */
    private boolean isUploadFile;

    private String serviceTypeName;
    private String scheduleTypeName;

    private String assigneeName;
    private String nextResetDate;

    private String vendorName;

    /**
     * Three free-text values stored side by side with no link to each other or to locationId.
     */
    private String level1;
    private String level2;
    private String level3;
    /**
     * The same reading type held as id and as name, each set separately.
     */
    private int readingTypeId;
    private String readingType;
    private boolean isOTPRequired;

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

    public boolean isUploadFile() {
        return isUploadFile;
    }

    public void setUploadFile(boolean uploadFile) {
        isUploadFile = uploadFile;
    }

    public int getAmountToBe() {
        return amountToBe;
    }

    public void setAmountToBe(int amountToBe) {
        this.amountToBe = amountToBe;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getActivityHistoryId() {
        return activityHistoryId;
    }

    public void setActivityHistoryId(int activityHistoryId) {
        this.activityHistoryId = activityHistoryId;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getScheduleTypeId() {
        return scheduleTypeId;
    }

    public void setScheduleTypeId(int scheduleTypeId) {
        this.scheduleTypeId = scheduleTypeId;
    }

    public int getAssignee() {
        return assignee;
    }

    public void setAssignee(int assignee) {
        this.assignee = assignee;
    }


    public int getActivityLocationId() {
        return activityLocationId;
    }

    public void setActivityLocationId(int activityLocationId) {
        this.activityLocationId = activityLocationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<UploadFiles> getActvityAttachedFile() {
        return actvityAttachedFile;
    }

    public void setActvityAttachedFile(List<UploadFiles> actvityAttachedFile) {
        this.actvityAttachedFile = actvityAttachedFile;
    }

    public List<UploadFiles> getServiceAttachedFile() {
        return serviceAttachedFile;
    }

    public void setServiceAttachedFile(List<UploadFiles> serviceAttachedFile) {
        this.serviceAttachedFile = serviceAttachedFile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartingValue() {
        return startingValue;
    }

    public void setStartingValue(String startingValue) {
        this.startingValue = startingValue;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getLastLimit() {
        return lastLimit;
    }

    public void setLastLimit(String lastLimit) {
        this.lastLimit = lastLimit;
    }

    public int getVendor() {
        return vendor; }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public void setNextDueDate(String nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCustomDays() {
        return customDays;
    }

    public void setCustomDays(int customDays) {
        this.customDays = customDays;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getActivityCC() {
        return activityCC;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public int getReadingTypeId() {
        return readingTypeId;
    }

    public void setReadingTypeId(int readingTypeId) {
        this.readingTypeId = readingTypeId;
    }

    public String getReadingType() {
        return readingType;
    }

    public void setReadingType(String readingType) {
        this.readingType = readingType;
    }

    public String getNextResetDate() {
        return nextResetDate;
    }

    public void setNextResetDate(String nextResetDate) {
        this.nextResetDate = nextResetDate;
    }

    public int getIsClosePreviousActivity() {
        return isClosePreviousActivity;
    }

    public void setIsClosePreviousActivity(int isClosePreviousActivity) {
        this.isClosePreviousActivity = isClosePreviousActivity;
    }

    public int getIsNextDueDateEditable() {
        return isNextDueDateEditable;
    }

    public void setIsNextDueDateEditable(int isNextDueDateEditable) {
        this.isNextDueDateEditable = isNextDueDateEditable;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getScheduleTypeName() {
        return scheduleTypeName;
    }

    public void setScheduleTypeName(String scheduleTypeName) {
        this.scheduleTypeName = scheduleTypeName;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getLevel3() {
        return level3;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
    }

    public boolean getIsOTPRequired() {
        return isOTPRequired;
    }

    public void setIsOTPRequired(boolean OTPRequired) {
        isOTPRequired = OTPRequired;
    }

    @Override
    public int getChildId() {
        // Always 0, so every instance reports the same child id whatever activityHistoryId holds.
        return 0;
    }

    @Override
    public String getTitle() {
        // Title is always null; any caller showing it must handle null.
        return null;
    }

    @Override
    public ArrayList getChildList() {
        // Null, not an empty list; check before iterating.
        return null;
    }

    /**
     * Drops the list it is given; nothing is stored.
     */
    @Override
    public void setList(ArrayList list) {

    }

    @Override
    public int getParentId() {
        // Always 0, like getChildId.
        return 0;
    }
}
