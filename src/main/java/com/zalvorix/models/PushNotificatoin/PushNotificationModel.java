/*
 * Carries six String values: TITLE, BODY, CLICK_ACTION, ACTION_ID, REFERENCE_NO and
 * NOTIFICATOIN_DATA_ID. Each has a plain getter and setter with no checks, so any of them may be
 * null. Because every field is a String, the whole object can be written with Java serialization.
 */
package com.zalvorix.models.PushNotificatoin;

import java.io.Serializable;

public class PushNotificationModel implements Serializable {
    private String TITLE;
    private String BODY;
    private String CLICK_ACTION;
    private String ACTION_ID;
    private String REFERENCE_NO;
    /**
     * Accessor names repeat the field spellings exactly, getNOTIFICATOIN_DATA_ID included. A
     * rename must change the field, getter and setter together.
     */
    private String NOTIFICATOIN_DATA_ID;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getBODY() {
        return BODY;
    }

    public void setBODY(String BODY) {
        this.BODY = BODY;
    }

    public String getCLICK_ACTION() {
        return CLICK_ACTION;
    }

    public void setCLICK_ACTION(String CLICK_ACTION) {
        this.CLICK_ACTION = CLICK_ACTION;
    }

    public String getACTION_ID() {
        return ACTION_ID;
    }

    public void setACTION_ID(String ACTION_ID) {
        this.ACTION_ID = ACTION_ID;
    }

    public String getREFERENCE_NO() {
        return REFERENCE_NO;
    }

    public void setREFERENCE_NO(String REFERENCE_NO) {
        this.REFERENCE_NO = REFERENCE_NO;
    }

    public String getNOTIFICATOIN_DATA_ID() {
        return NOTIFICATOIN_DATA_ID;
    }

    public void setNOTIFICATOIN_DATA_ID(String NOTIFICATOIN_DATA_ID) {
        this.NOTIFICATOIN_DATA_ID = NOTIFICATOIN_DATA_ID;
    }
}
