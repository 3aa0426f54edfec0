/*
 * Bundles the live Android views and chosen ids for one activity entry on a screen that may show
 * several. It is a plain holder: the edit texts, layouts, selected ids, attachment paths and
 * freight-charge fields are set and read from elsewhere. It does not implement Serializable, and
 * it keeps references to views, so it is tied to the lifetime of those views.
 */
package com.zalvorix.models.pendingTicket;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.models.pendingActivity.ActivityDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MultipleActivityData {

    /**
     * Public and also reachable through its accessors; with no initializer it stays null until
     * set, unlike freightChargesEditTexts.
     */
    public ArrayList<String> arlFileAttachmentPathForActivity;
    /**
     * These edit texts are references to views, not copies of their text, so reading them later
     * gives whatever the user has typed by then.
     */
    private AppCompatEditText assigneeActivityDetailEditText;
    private AppCompatEditText venderNameEditText;
    private AppCompatEditText startDateEditText;
    private AppCompatEditText ccEditText;
    private AppCompatEditText uploadFileActivityDetailEditText;
    /**
     * The field and accessor names end in EditTex; renaming one without the others breaks callers.
     */
    private AppCompatEditText activityTypeEditTex;
    private AppCompatEditText userGroupActivityDetailEditText;
    /**
     * The selected ids default to 0 until set, and nothing here keeps them in step with the text
     * in the matching edit texts.
     */
    private int assigneeId;
    private int userGroupId;
    private int venderId;
    private int activityTypeId;
    /**
     * Null until setAdditionalInformationForActivity is called; no empty list is created here.
     */
    private List<EditText> additionalInformationForActivity;
    private LinearLayout freightChargesLayout;
    private ActivityDetails activityDetails;
    /**
     * Stored as given, defaults to 0, and nothing here checks it against other entries.
     */
    private int activityNumber;
    private RelativeLayout relativeLayout;
    /**
     * A TreeMap, so iteration runs in ascending order of the Integer key. It starts empty, but the
     * setter can replace it with any map, including null.
     */
    private TreeMap<Integer, AppCompatEditText> freightChargesEditTexts = new TreeMap<>();

    /**
     * Returns the live map, so entries a caller adds or removes change this object's state.
     */
    public TreeMap<Integer, AppCompatEditText> getFreightChargesEditTexts() {
        return freightChargesEditTexts;
    }

    public void setFreightChargesEditTexts(TreeMap<Integer, AppCompatEditText> freightChargesEditTexts) {
        this.freightChargesEditTexts = freightChargesEditTexts;
    }

    public AppCompatEditText getActivityTypeEditTex() {
        return activityTypeEditTex;
    }

    public void setActivityTypeEditTex(AppCompatEditText activityTypeEditTex) {
        this.activityTypeEditTex = activityTypeEditTex;
    }

    public AppCompatEditText getAssigneeActivityDetailEditText() {
        return assigneeActivityDetailEditText;
    }

    public void setAssigneeActivityDetailEditText(AppCompatEditText assigneeActivityDetailEditText) {
        this.assigneeActivityDetailEditText = assigneeActivityDetailEditText;
    }

    public AppCompatEditText getVenderNameEditText() {
        return venderNameEditText;
    }

    public void setVenderNameEditText(AppCompatEditText venderNameEditText) {
        this.venderNameEditText = venderNameEditText;
    }

    public AppCompatEditText getStartDateEditText() {
        return startDateEditText;
    }

    public void setStartDateEditText(AppCompatEditText startDateEditText) {
        this.startDateEditText = startDateEditText;
    }

    public AppCompatEditText getCcEditText() {
        return ccEditText;
    }

    public void setCcEditText(AppCompatEditText ccEditText) {
        this.ccEditText = ccEditText;
    }

    public AppCompatEditText getUserGroupActivityDetailEditText() {
        return userGroupActivityDetailEditText;
    }

    public void setUserGroupActivityDetailEditText(AppCompatEditText userGroupActivityDetailEditText) {
        this.userGroupActivityDetailEditText = userGroupActivityDetailEditText;
    }

    public int getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(int assigneeId) {
        this.assigneeId = assigneeId;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public AppCompatEditText getUploadFileActivityDetailEditText() {
        return uploadFileActivityDetailEditText;
    }

    public void setUploadFileActivityDetailEditText(AppCompatEditText uploadFileActivityDetailEditText) {
        this.uploadFileActivityDetailEditText = uploadFileActivityDetailEditText;
    }

    public LinearLayout getFreightChargesLayout() {
        return freightChargesLayout;
    }

    public void setFreightChargesLayout(LinearLayout freightChargesLayout) {
        this.freightChargesLayout = freightChargesLayout;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public List<EditText> getAdditionalInformationForActivity() {
        return additionalInformationForActivity;
    }

    public void setAdditionalInformationForActivity(List<EditText> additionalInformationForActivity) {
        this.additionalInformationForActivity = additionalInformationForActivity;
    }

    /**
     * The ActivityDetails reference is shared with whoever set it; nothing is copied.
     */
    public ActivityDetails getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(ActivityDetails activityDetails) {
        this.activityDetails = activityDetails;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(int activityNumber) {
        this.activityNumber = activityNumber;
    }

    /**
     * Returns the same list that the public field holds.
     */
    public ArrayList<String> getArlFileAttachmentPathForActivity() {
        return arlFileAttachmentPathForActivity;
    }

    public void setArlFileAttachmentPathForActivity(ArrayList<String> arlFileAttachmentPathForActivity) {
        this.arlFileAttachmentPathForActivity = arlFileAttachmentPathForActivity;
    }

    /**
     * Null until setRelativeLayout is called.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public void setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }
}
