/*
 * Wraps one assetDetailListView list behind a getter and setter. Java serialization of this
 * Serializable object also writes the list's elements, so it succeeds only if
 * TicketAssetDetailsKeyValueModel is serializable.
 */
package com.zalvorix.models.AddTicket;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketAssetDetailsResponse implements Serializable {
    private ArrayList<TicketAssetDetailsKeyValueModel> assetDetailListView;

    public ArrayList<TicketAssetDetailsKeyValueModel> getAssetDetailListView() {
        return assetDetailListView;
    }

    public void setAssetDetailListView(ArrayList<TicketAssetDetailsKeyValueModel> assetDetailListView) {
        this.assetDetailListView = assetDetailListView;
    }
}
