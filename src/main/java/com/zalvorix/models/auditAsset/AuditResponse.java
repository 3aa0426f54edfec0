/*
 * Groups audit entries from one response into three lists (started, upcoming and passed), plus a
 * returned modified date kept as a String, a returned response id and an int message code. It only
 * stores values, and unlike the other audit models it does not implement Serializable.
 */
package com.zalvorix.models.auditAsset;

import java.util.List;

public class AuditResponse  {
    private String maxReturnModifiedDate;
    private int maxReturnResponseId;
    /**
     * Each list stays null until its setter is called, and each getter returns the stored list
     * itself, so a caller that changes it changes this object's state.
     */
    private List<AuditType> started;
    private List<AuditType> upcoming;
    private List<AuditType> passed;
    /**
     * The field name is capitalised while its accessors are getMessage and setMessage, so
     * bean-style tools see the property as "message".
     */
    private int Message;


    public String getMaxReturnModifiedDate() {
        return maxReturnModifiedDate;
    }

    public void setMaxReturnModifiedDate(String maxReturnModifiedDate) {
        this.maxReturnModifiedDate = maxReturnModifiedDate;
    }

    public int getMaxReturnResponseId() {
        return maxReturnResponseId;
    }

    public void setMaxReturnResponseId(int maxReturnResponseId) {
        this.maxReturnResponseId = maxReturnResponseId;
    }

    public List<AuditType> getStarted() {
        return started;
    }

    public void setStarted(List<AuditType> started) {
        this.started = started;
    }

    public List<AuditType> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<AuditType> upcoming) {
        this.upcoming = upcoming;
    }

    public List<AuditType> getPassed() {
        return passed;
    }

    public void setPassed(List<AuditType> passed) {
        this.passed = passed;
    }

    public int getMessage() {
        return Message;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no
     * "this".
     */
    public void setMessage(int message) {
        Message = message;
    }
}
