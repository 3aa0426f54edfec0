/*
 * Holds a serializable list of CannedResponseModel entries; the setter keeps the caller's
 * ArrayList rather than copying it.
 */
package com.zalvorix.models.pendingTicket;

import java.io.Serializable;
import java.util.ArrayList;

public class CannedResponse implements Serializable {
    private ArrayList<CannedResponseModel> cannedResponseList;

    public ArrayList<CannedResponseModel> getCannedResponseList() {
        return cannedResponseList;
    }

    public void setCannedResponseList(ArrayList<CannedResponseModel> cannedResponseList) {
        this.cannedResponseList = cannedResponseList;
    }
}
