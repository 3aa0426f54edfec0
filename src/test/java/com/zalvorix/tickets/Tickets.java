package com.zalvorix.tickets;

import com.zalvorix.constants.AppConstant;
import com.zalvorix.utils.ApiRequestGenerator;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.asyncmanager.ServiceFactory;

/** For the ticket-area tests: server calls through the app's own requests. */
final class Tickets {
    private Tickets() {
    }

    /** The reply of one of the app's requests, sent as the app sends it. */
    static JSONObject send(HttpParamObject request) throws Exception {
        request.setClassType(null);
        return new JSONObject((String) ServiceFactory.getInstance(RuntimeEnvironment.getApplication(), 0).getData(request));
    }

    /** Raises a ticket on the server as the add-ticket screens post it. */
    static JSONObject raise(String json) throws Exception {
        return send(ApiRequestGenerator.ticketData(null, json, null, AppConstant.PAGE_URLS.SAVE_TICKET));
    }

    /** The first open ticket whose number or description holds the text, as the pending list gets it. */
    static JSONObject find(String text) throws Exception {
        return send(ApiRequestGenerator.getPendingData(null, AppConstant.PAGE_URLS.TICKET_DATA, 0, text, "", "", "", "", "",
                "", "", "", "", "", "", "", null)).getJSONArray("ticketDetailsList").getJSONObject(0);
    }
}
