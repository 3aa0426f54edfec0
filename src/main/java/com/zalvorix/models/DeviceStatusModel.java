/*
 * Read-only holder for one reading: there are no setters or constructor, so all four text fields
 * stay null unless something writes the fields directly.
 */
package com.zalvorix.models;

import java.io.Serializable;

/**
 * One device parameter reading of the device status report (deviceParameterList).
 * value holds a number as text.
 */
public class DeviceStatusModel implements Serializable {
    private String assetCode;
    private String locationName;
    private String dateAndTime;
    private String value;

    public String getAssetCode() {
        return assetCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    /**
     * This is text, not a number: parse it before any arithmetic, and expect null when it is
     * absent.
     */
    public String getValue() {
        return value;
    }

}
