/*
 * Exercises the Pending Approval list from the home tile, checking its rows and the count that the
 * action bar title ends with, as in "( 5 )". decide opens a request, sets its status and submits.
 * The detail and filter screens are separate activities, so the test passes each result to the
 * list itself with receiveResult. The second test delays the server's list replies to race a
 * search against the first page.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.pendingapproval.PendingApprovals;
import com.zalvorix.models.pendingApproval.ApprovalListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** J24: pending approvals from the home tile: one approved, one rejected, then the list filtered by status. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingApprovalTest {

    private static String title(PendingApprovals list) {
        return String.valueOf(list.getSupportActionBar().getTitle());
    }

    /** The position of the list's row for the request named so, or -1. */
    private static int row(ListView rows, String name) {
        // Only rows holding an ApprovalListModel are compared, by asset name; the first match
        // wins.
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (rows.getItemAtPosition(i) instanceof ApprovalListModel && name.equals(((ApprovalListModel) rows.getItemAtPosition(i)).getAssetName()))
                return i;
        return -1;
    }

    /** Opens the request's row, picks the approval status, submits; the list gets the screen's result. */
    private static void decide(PendingApprovals list, String name, String status) throws Exception {
        ListView rows = list.findViewById(R.id.approvalListView);
        AppHarness.waitFor(() -> row(rows, name) != -1, 20);
        int at = row(rows, name);
        // The click passes a row view made by the adapter and uses the position as the id as well.
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        Activity detail = AppHarness.awaitNext(20);
        Steps.pick(detail, detail.findViewById(R.id.editTextApprovalStatus), status);
        shadowOf(detail).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(detail::isFinishing, 20);
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void decidedRequestsLeaveThePendingListAndTheStatusFilterFindsThem() throws Exception {
        AppHarness.loggedIn();
        Steps.tapTile(Steps.home(), "Pending Approval");
        PendingApprovals list = (PendingApprovals) AppHarness.next();
        ListView rows = list.findViewById(R.id.approvalListView);
        // Five requests are pending at the start.
        AppHarness.waitFor(() -> title(list).endsWith("( 5 )"), 20);

        decide(list, "Annex", "Approve");
        // The approved request leaves the list and the count drops to 4.
        AppHarness.waitFor(() -> row(rows, "Annex") == -1 && title(list).endsWith("( 4 )"), 20);
        decide(list, "TKT-2200 Projector lamp", "Reject");
        AppHarness.waitFor(() -> row(rows, "TKT-2200 Projector lamp") == -1 && title(list).endsWith("( 3 )"), 20);
        // The server's list for status 2 has the rejected request first.
        assertEquals("TKT-2200 Projector lamp", Steps.get("/api/PendingApproval?status=2&pageSize=0")
                .getAsJsonArray("approvalList").get(0).getAsJsonObject().get("assetName").getAsString());

        shadowOf(list).clickMenuItem(R.id.action_filter);
        Activity filter = AppHarness.next();
        Steps.pick(filter, filter.findViewById(R.id.lay_status), "Approved");
        shadowOf(filter).clickMenuItem(R.id.action_submit);
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // With the Approved status filter only Annex remains, at row 0.
        AppHarness.waitFor(() -> row(rows, "Annex") == 0 && title(list).endsWith("( 1 )"), 20);

        // A search keeps the status filter.
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // true submits the query at once.
        search.setQuery("Annex", true);
        Steps.settle();
        assertEquals(0, row(rows, "Annex"));
        assertTrue(title(list).endsWith("( 1 )"));
    }

    @Test
    public void aSearchWhileTheFirstPageIsSlowShowsOnlyItsRows() throws Exception {
        AppHarness.loggedIn();
        // The server waits 500 ms before each reply to this path, so the first page is still on
        // its way when the search below is submitted.
        System.setProperty("standin.delay./api/PendingApproval", "500");
        Steps.tapTile(Steps.home(), "Pending Approval");
        PendingApprovals list = (PendingApprovals) AppHarness.next();
        // 200 ms is less than the delay, so the first request is still outstanding.
        AppHarness.idleFor(Duration.ofMillis(200));
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Annex", true);
        Steps.settle();
        // Cleared so later requests and tests get replies without delay.
        System.clearProperty("standin.delay./api/PendingApproval");

        ListView rows = list.findViewById(R.id.approvalListView);
        assertEquals(0, row(rows, "Annex"));
        // Rows of the slow first page must not be added after the search's rows.
        assertEquals(-1, row(rows, "TKT-2200 Projector lamp"));
    }
}
