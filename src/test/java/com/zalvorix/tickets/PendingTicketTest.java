package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.PendingTicket;
import com.zalvorix.activities.PendingTicketDetailActivity;
import com.zalvorix.models.pendingTicket.PendingTicketDetailData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J22: the pending-ticket list, and a ticket opened from it for editing (J21). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingTicketTest {

    /** Raises a ticket as the add-ticket screen posts it and returns it as the list gets it. */
    private static JSONObject raise(String description) throws Exception {
        Steps.raiseTicket("{\"ticketTypeId\":1,\"locationId\":1,\"priorityTypeId\":1,\"groupId\":1,\"assigneeId\":2,"
                + "\"reportedBy\":1,\"description\":\"" + description + "\",\"customFields\":[]}");
        return Steps.pendingTicket(description);
    }

    @Test
    public void listShowsTheOpenTicketAndOpensItForEditing() throws Exception {
        AppHarness.loggedIn();
        JSONObject ticket = raise("Printer jams");
        PendingTicket list = Robolectric.buildActivity(PendingTicket.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        AppHarness.waitFor(() -> rows.getAdapter().getCount() > 0, 20);
        int row = 0;
        while (((PendingTicketDetailData) rows.getItemAtPosition(row)).getTicketDetailId() != ticket.getInt("ticketDetailId")) row++;

        rows.performItemClick(null, row, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PendingTicketDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ticket.getString("ticketDetailId"), opened.getStringExtra("ticketDetailId"));
        assertEquals("0", opened.getStringExtra("ticketId"));
    }
}
