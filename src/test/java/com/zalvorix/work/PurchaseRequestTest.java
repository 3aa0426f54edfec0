/*
 * Seeds three purchase requests with their approvals, opens the purchase request list from the
 * home navigation and checks which requests its rows show as a search and the filter screen narrow
 * it. Each filter round opens the filter screen from the list's menu, submits, and passes the
 * filter screen's result back to the list with receiveResult. The rounds build on each other: a
 * chosen location is kept when the filter screen is reopened, a status is then added on top of it,
 * and clearing resets both.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.PurchaseRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** J26 the purchase request list: the stored requests, narrowed by the search and by the filter screen, which keeps its choices until they are cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseRequestTest {

    @Test
    public void listIsNarrowedBySearchAndByFilter() throws Exception {
        Steps.startWith(seed -> {
            // add replaces any requisition table in the seed with these three rows; 2401 and 2901
            // share a location, 2402 has another.
            seed.getAsJsonObject("tables").add("requisition", JsonParser.parseString("["
                    + "{\"requisitionId\": 2401, \"requisitionNo\": \"PR-2401\", \"userId\": 1, \"requestTypeId\": 1, \"locationId\": 1,"
                    + " \"requestedBy\": 1, \"description\": \"Laptops for the new team\", \"requestedOn\": \"02/01/2026\"},"
                    + "{\"requisitionId\": 2402, \"requisitionNo\": \"PR-2402\", \"userId\": 1, \"requestTypeId\": 1, \"locationId\": 2,"
                    + " \"requestedBy\": 2, \"description\": \"Spare keyboards\", \"requestedOn\": \"03/01/2026\"},"
                    + "{\"requisitionId\": 2901, \"requisitionNo\": \"PR-2901\", \"userId\": 1, \"requestTypeId\": 1, \"locationId\": 1,"
                    + " \"requestedBy\": 1, \"description\": \"Docking stations\", \"requestedOn\": \"04/01/2026\"}]"));
            // Each approval points at a request through refernceId; 2401 is pending, 2402 and 2901
            // approved.
            for (JsonElement approval : JsonParser.parseString("["
                    + "{\"transactionApprovalDetailId\": 2401, \"appMenuId\": \"14389\", \"refernceId\": \"2401\", \"finalApprovalStatus\": \"0\", \"status\": \"Pending\"},"
                    + "{\"transactionApprovalDetailId\": 2402, \"appMenuId\": \"14389\", \"refernceId\": \"2402\", \"finalApprovalStatus\": \"1\", \"status\": \"Approved\"},"
                    + "{\"transactionApprovalDetailId\": 2901, \"appMenuId\": \"14389\", \"refernceId\": \"2901\", \"finalApprovalStatus\": \"1\", \"status\": \"Approved\"}]")
                    .getAsJsonArray())
                seed.getAsJsonObject("tables").getAsJsonArray("approval").add(approval);
        });
        AppHarness.loggedIn();
        // Delays the server's list replies by 500 ms so the first page is still outstanding when
        // the search is submitted.
        System.setProperty("standin.delay./api/purchaseRequestList", "500");
        Steps.tapRow(Steps.home().findViewById(R.id.navigation_listview), "PurchaseRequisition");
        Activity requests = AppHarness.awaitNext(10);
        // The navigation row must have opened the purchase request screen.
        assertTrue(requests instanceof PurchaseRequestActivity);
        View rows = requests.findViewById(R.id.list_view);
        // A search while the first page is still on its way shows the search's rows alone.
        AppHarness.idleFor(Duration.ofMillis(100));
        // The search view sits in the screen's own toolbar menu.
        SearchView search = (SearchView) ((Toolbar) requests.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("keyboards", true);
        Steps.settle();
        // Cleared once the search has settled, so later list loads are not delayed.
        System.clearProperty("standin.delay./api/purchaseRequestList");
        // Only PR-2402 mentions keyboards; PR-2401 showing would mean the slow first page's rows
        // replaced the search's.
        assertTrue(Steps.shows(rows, "PR-2402") && !Steps.shows(rows, "PR-2401"));
        // Emptying the query without submitting brings the full list back.
        search.setQuery("", false);
        AppHarness.waitFor(() -> Steps.shows(rows, "PR-2401") && Steps.shows(rows, "PR-2402"), 20);
        // Rows also show text from outside the requisition records, such as the Approved status
        // seeded for PR-2402.
        assertTrue(Steps.shows(rows, "Warehouse") && Steps.shows(rows, "Approved") && Steps.shows(rows, "tech"));

        shadowOf(requests).clickMenuItem(R.id.action_filter);
        Activity filters = AppHarness.next();
        Steps.pick(filters, filters.findViewById(R.id.lay_location), "Head Office");
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        shadowOf(requests).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // PR-2402 is at the other location and drops out.
        AppHarness.waitFor(() -> Steps.shows(rows, "PR-2401") && !Steps.shows(rows, "PR-2402"), 20);
        assertTrue(Steps.shows(rows, "Head Office") && Steps.shows(rows, "Pending"));

        shadowOf(requests).clickMenuItem(R.id.action_filter);
        filters = AppHarness.next();
        // Reopening the filter screen shows the location chosen before.
        assertTrue(Steps.shows(filters.findViewById(R.id.tv_selected_location), "Head Office"));
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        shadowOf(requests).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        Steps.settle();
        // Submitting unchanged keeps the location: PR-2901 shares it with PR-2401 and is shown,
        // while PR-2402 stays out.
        assertTrue(Steps.shows(rows, "PR-2901") && !Steps.shows(rows, "PR-2402"));

        shadowOf(requests).clickMenuItem(R.id.action_filter);
        filters = AppHarness.next();
        // Adds a status on top of the kept location.
        Steps.pick(filters, filters.findViewById(R.id.lay_status), "Approved");
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        shadowOf(requests).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // Approved at that location leaves PR-2901 and drops the pending PR-2401.
        AppHarness.waitFor(() -> Steps.shows(rows, "PR-2901") && !Steps.shows(rows, "PR-2401"), 20);

        shadowOf(requests).clickMenuItem(R.id.action_filter);
        filters = AppHarness.next();
        // Clearing before submitting removes both choices.
        shadowOf(filters).clickMenuItem(R.id.action_clear);
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        shadowOf(requests).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // All three requests are back.
        AppHarness.waitFor(() -> Steps.shows(rows, "PR-2401") && Steps.shows(rows, "PR-2402") && Steps.shows(rows, "PR-2901"), 20);
    }
}
