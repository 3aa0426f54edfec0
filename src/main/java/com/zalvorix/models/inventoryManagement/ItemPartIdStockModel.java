/*
 * Read-only stock record for one part at one location. It carries the quantity on hand, the
 * reorder level it is measured against and the batch it comes from, all as Serializable plain
 * values and strings.
 */
package com.zalvorix.models.inventoryManagement;

import java.io.Serializable;

/**
 * Stock of one part at one location (partData).
 */
public class ItemPartIdStockModel implements Serializable {
    private String itemName;
    private String locationName;
    /**
     * Held as a double, so fractional quantities are kept and sums can show binary rounding.
     */
    private double availableStock;
    private double reorderLevel;
    /**
     * The batch number and the batch date are plain strings, and this class never parses them.
     */
    private String batchNo;
    private String batchDate;

    public String getItemName() {
        return itemName;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getAvailableStock() {
        return availableStock;
    }

    public double getReorderLevel() {
        return reorderLevel;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getBatchDate() {
        return batchDate;
    }

}
