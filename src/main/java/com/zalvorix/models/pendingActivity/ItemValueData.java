/*
 * Mutable record that links one part and one store location to their stock level; all three fields
 * have setters.
 */
package com.zalvorix.models.pendingActivity;

import java.io.Serializable;

/**
 * Stock of a part at a store location (itemValueList). availableStock is a number as text.
 */
public class ItemValueData implements Serializable {
    private int itemId;
    private int locationId;
    private String availableStock;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Returns the text as stored, so a caller comparing stock must parse it and handle a null or
     * non-numeric value.
     */
    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

}
