/*
 * Immutable pair: the constructor sets keyName and keyValue, and only getters follow. Being
 * Serializable lets lists of them be put into a Bundle.
 */
package com.zalvorix.models.AddTicket;

import java.io.Serializable;

/**
 * One key/value line of an asset's details, shown on the ticket screens (assetDetailListView).
 */
public class TicketAssetDetailsKeyValueModel implements Serializable {
    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public TicketAssetDetailsKeyValueModel(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }
}
