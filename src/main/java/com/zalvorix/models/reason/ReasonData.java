/*
 * Mutable reason row that doubles as a flat BaseCategoryModel entry: getChildId gives reasonId and
 * getTitle gives the reason text, so pickers built on that model can list reasons.
 */
package com.zalvorix.models.reason;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A reason, kept in the reason table and offered in reason pickers.
 */
public class ReasonData extends BaseCategoryModel {
    private int reasonId;
    private String reason;
    private int status;
    private int dataMode;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Read-only here: dataMode has a getter but no setter.
     */
    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return reasonId;
    }

    @Override
    public String getTitle() {
        return reason;
    }

    /**
     * Flat entry: parent 0 and no child list, and setList ignores whatever it is given.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }
}
