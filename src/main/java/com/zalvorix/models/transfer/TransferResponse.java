/*
 * Response model that holds an integer message code, an error message string and a guid string,
 * each with a plain getter and setter.
 */
package com.zalvorix.models.transfer;

public class TransferResponse {




    /**
     * The field name is capitalised, so setMessage assigns it without this. getMessage returns an
     * int, not text.
     */
    private int Message;

    private String errorMessage;

    public String getGuidId() {
        return guidId;
    }

    public void setGuidId(String guidId) {
        this.guidId = guidId;
    }

    private String guidId;

    public int getMessage() {
        return Message;
    }

    public void setMessage(int message) {
        Message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
