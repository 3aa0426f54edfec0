/*
 * Plain holder for one field. fieldValue, value and readOnly are the only fields with setters;
 * every other field is exposed through a getter alone.
 */
package com.zalvorix.fragments;

/**
 * One typed field of a ticket's detail list. fieldValue holds what was entered; maxLength, when
 * set, is the field's own length limit as text; value is the kind code that picks the length
 * rule; an instructionFileId of -11 marks a field filled by scanning, checked against the JSON
 * in scanDetails.
 */
public class TicketDetail {
    private String fieldName;
    private String fieldValue;
    private String ticketDetailInfoType;
    /**
     * Text, not a number: a reader parses it, for example "150" to 150, before comparing lengths.
     */
    private String maxLength;
    /**
     * An int, so an unset kind code reads 0.
     */
    private int value;
    private int instructionFileId;
    private boolean readOnly;
    /**
     * Raw JSON text; the class stores it unparsed and the reader decodes it.
     */
    private String scanDetails;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getTicketDetailInfoType() {
        return ticketDetailInfoType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getInstructionFileId() {
        return instructionFileId;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getScanDetails() {
        return scanDetails;
    }
}
