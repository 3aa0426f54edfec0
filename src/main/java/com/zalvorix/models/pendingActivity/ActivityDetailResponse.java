/*
 * Wraps one ActivityDetailData plus lists of item details, custom values, freight charges,
 * warnings and meter details, and an inventory location id, on top of BaseApiModel. Fields are
 * filled through setters or the constructor that takes only the meter list; nothing is derived, so
 * any list never set stays null.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.pendingTicket.FreightChargesDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
  This is  blue print of ActivityDetailResponse Object
*/

public class ActivityDetailResponse extends BaseApiModel implements Serializable {

    private List<ActivityItemDetail> activityItemDetail;
    private ActivityDetailData activityDetail;
    private List<ViewAssetCustomCreate> custom;
    private List<FreightChargesDetail> freightChargesDetail;
    /**
     * Stored as ArrayList: getWarningData hands it out as a List, while setWarningData still
     * requires an ArrayList.
     */
    private ArrayList<WarningData> warningData;
    private ArrayList<MeterDetailData> meterDetailData;

    private int inventryLocationId;

    public int getInventryLocationId() {
        return inventryLocationId;
    }

    public List<FreightChargesDetail> getFreightChargesDetail() {
        return freightChargesDetail;
    }

    public void setFreightChargesDetail(List<FreightChargesDetail> freightChargesDetail) {
        this.freightChargesDetail = freightChargesDetail;
    }

    /**
     * Leaves every field at its default; it must be declared because the one-argument constructor
     * would otherwise remove the implicit no-argument one.
     */
    public ActivityDetailResponse() {

    }

    /**
     * Sets only meterDetailData; the other lists and activityDetail stay null and
     * inventryLocationId stays 0.
     */
    public ActivityDetailResponse(ArrayList<MeterDetailData> meterDetailData) {
        this.meterDetailData = meterDetailData;
    }

    public ArrayList<MeterDetailData> getMeterDetailData() {
        return meterDetailData;
    }

    public void setMeterDetailData(ArrayList<MeterDetailData> meterDetailData) {
        this.meterDetailData = meterDetailData;
    }

    public List<WarningData> getWarningData() {
        return warningData;
    }

    public void setWarningData(ArrayList<WarningData> warningData) {
        this.warningData = warningData;
    }

    public void setInventryLocationId(int inventryLocationId) {
        this.inventryLocationId = inventryLocationId;
    }

    public List<ActivityItemDetail> getActivityItemDetail() {
        return activityItemDetail;
    }

    public void setActivityItemDetail(List<ActivityItemDetail> activityItemDetail) {
        this.activityItemDetail = activityItemDetail;
    }

    public ActivityDetailData getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(ActivityDetailData activityDetail) {
        this.activityDetail = activityDetail;
    }

    public List<ViewAssetCustomCreate> getCustom() {
        return custom;
    }

    public void setCustom(List<ViewAssetCustomCreate> custom) {
        this.custom = custom;
    }
}
