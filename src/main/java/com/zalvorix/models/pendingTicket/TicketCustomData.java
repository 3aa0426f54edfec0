/*
 * Custom field whose name and required flag are fixed once loaded. keyValue is the only field with
 * a setter, so a form can write the entered answer into the record.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;

/**
 * A custom field of a ticket and its value (ticketCustom). required is 1 for a mandatory field.
 */
public class TicketCustomData implements Serializable {
    private String keyName;
    private String keyValue;
    private int required;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public int getRequired() {
        return required;
    }

}
