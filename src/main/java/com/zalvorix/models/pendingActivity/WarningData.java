/*
 * Holds one serializable warning entry made of five strings (name, meter type, budget, user and
 * basis), each with a plain getter and setter.
 */
package com.zalvorix.models.pendingActivity;

import java.io.Serializable;

public class WarningData implements Serializable {
    /**
     * All five fields are Strings, budget included, so nothing here parses or checks a number;
     * each stays null until its setter is called.
     */
    private String warningName, meterType, budget, warningUser, basedOn;

    public String getWarningName() {
        return warningName;
    }

    public void setWarningName(String warningName) {
        this.warningName = warningName;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getWarningUser() {
        return warningUser;
    }

    public void setWarningUser(String warningUser) {
        this.warningUser = warningUser;
    }

    public String getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(String basedOn) {
        this.basedOn = basedOn;
    }
}
