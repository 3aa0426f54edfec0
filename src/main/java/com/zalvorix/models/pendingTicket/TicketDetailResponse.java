/*
 * Holds one ticket's detail payload as plain mutable fields: the ticket record, its history,
 * escalation history and custom fields, plus activity data, freight charges and an inventory
 * location id. Each getter returns the stored reference and each setter replaces it, with no
 * copying, checks or defaults. Every list and object therefore reads as null until its setter is
 * called. Because the class implements Serializable, an instance can go through Java serialization
 * as one unit.
 */
package com.zalvorix.models.pendingTicket;

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingActivity.ActivityDetails;
import com.zalvorix.models.pendingActivity.ActivityItemDetail;

import java.io.Serializable;
import java.util.List;

public class TicketDetailResponse implements Serializable
{
    /** App setting code of the default max length for a ticket detail text field. */
    public static final String APP_SETTING_DEFAULT_MAX_LENGTH = "DEFAULT_MAX_LENGTH";

    /**
     * Escalation history is kept apart from ticketHistory and is not merged with it here.
     */
    private List<TicketEscalationHistoryData> ticketEscalationHistory;

    public List<TicketEscalationHistoryData> getTicketEscalationHistory()
    {
        return ticketEscalationHistory;
    }

    public void setTicketEscalationHistory(List<TicketEscalationHistoryData> ticketEscalationHistory)
    {
        this.ticketEscalationHistory = ticketEscalationHistory;
    }

    public List<ActivityDetails> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityDetails> activityList) {
        this.activityList = activityList;
    }

    public List<FreightChargesDetail> getFreightChargesDetail() {
        return freightChargesDetail;
    }

    public void setFreightChargesDetail(List<FreightChargesDetail> freightChargesDetail) {
        this.freightChargesDetail = freightChargesDetail;
    }

    /**
     * This single activity is held separately from activityList, and this class does not keep the
     * two in step.
     */
    public ActivityDetails getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(ActivityDetails activityDetails) {
        this.activityDetails = activityDetails;
    }

    /**
     * These fields are declared after some of their accessors; declaration order has no effect on
     * how they behave.
     */
    private TicketDetailData ticketDetail;

    private List<TicketHistoryData> ticketHistory;
    private List<TicketCustomData> ticketCustom;
    /**
     * Activity custom details use the asset custom view type rather than TicketCustomData, so
     * entries cannot move between this list and ticketCustom without conversion.
     */
    private List<ViewAssetCustomCreate> activityCustomDetails;
    private List<ActivityDetails> activityList;
    private List<FreightChargesDetail> freightChargesDetail;
    private ActivityDetails activityDetails;
    private List<ActivityItemDetail> activityItemDetail;

    public int getInventryLocationId() {
        return inventryLocationId;
    }

    public void setInventryLocationId(int inventryLocationId) {
        this.inventryLocationId = inventryLocationId;
    }

    /**
     * This is a primitive int, so it reads 0 rather than null when it was never set.
     */
    private int inventryLocationId;


    public TicketDetailData getTicketDetail() {
        return ticketDetail;
    }

    public void setTicketDetail(TicketDetailData ticketDetail) {
        this.ticketDetail = ticketDetail;
    }

    public List<TicketHistoryData> getTicketHistory() {
        return ticketHistory;
    }

    public void setTicketHistory(List<TicketHistoryData> ticketHistory) {
        this.ticketHistory = ticketHistory;
    }

    public List<TicketCustomData> getTicketCustom() {
        return ticketCustom;
    }

    public void setTicketCustom(List<TicketCustomData> ticketCustom) {
        this.ticketCustom = ticketCustom;
    }

    public List<ViewAssetCustomCreate> getActivityCustomDetails() {
        return activityCustomDetails;
    }

    public void setActivityCustomDetails(List<ViewAssetCustomCreate> activityCustomDetails) {
        this.activityCustomDetails = activityCustomDetails;
    }

    public List<ActivityItemDetail> getActivityItemDetail() {
        return activityItemDetail;
    }

    public void setActivityItemDetail(List<ActivityItemDetail> activityItemDetail) {
        this.activityItemDetail = activityItemDetail;
    }
}
