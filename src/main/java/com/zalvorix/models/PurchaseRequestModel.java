/*
 * Read-only list row with six text fields and getters only, so every value, the request number and
 * date included, is text and stays null until the fields are written directly.
 */
package com.zalvorix.models;

/**
 * One row of the purchase request list. status is the status text, such as "Pending".
 */
public class PurchaseRequestModel {
    private String requisitionNo;
    private String requestedType;
    private String requestedOn;
    private String requestedBy;
    private String location;
    private String status;

    public String getRequisitionNo() {
        return requisitionNo;
    }

    public String getRequestedType() {
        return requestedType;
    }

    public String getRequestedOn() {
        return requestedOn;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Compare by text, for example with equals("Pending"); no numeric status id is held here.
     */
    public String getStatus() {
        return status;
    }

}
