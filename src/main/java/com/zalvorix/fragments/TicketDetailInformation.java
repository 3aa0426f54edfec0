/*
 * Extends TicketDetail with a section control id and a label, both exposed by getters only, and
 * three setters for the looked-up position. Until those setters run, latitude and longitude stay
 * 0.0 and address stays null.
 */
package com.zalvorix.fragments;

/**
 * One location-type field of a ticket's detail list (machine, asset, location or vendor). Its
 * fieldValue holds JSON with "label" and "value"; the coordinates and address are filled in once
 * the entered address has been looked up.
 */
public class TicketDetailInformation extends TicketDetail {
    private String sectionControlId;
    private String ticketDetailInfoLabel;
    private double latitude;
    private double longitude;
    private String address;

    public String getSectionControlId() {
        return sectionControlId;
    }

    public String getTicketDetailInfoLabel() {
        return ticketDetailInfoLabel;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
