package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.Locale;

import simplifii.framework.utility.Preferences;

/** J22: the pending-ticket list drawn with its rows' dates, and a ticket opened from it for editing (J21). */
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
    public void listDrawsTheOpenTicketsWithTheirDatesAndOpensOneForEditing() throws Exception {
        AppHarness.loggedIn();
        raise("Printer jams");
        JSONObject ticket = raise("Scanner is dead");
        PendingTicket list = Robolectric.buildActivity(PendingTicket.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        AppHarness.waitFor(() -> rows.getAdapter().getCount() >= 2, 20);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        int row = 0;
        while (((PendingTicketDetailData) rows.getItemAtPosition(row)).getTicketDetailId() != ticket.getInt("ticketDetailId")) row++;

        // Every row after the first heads itself with its ticket's date, written as the app writes
        // the server's date (the login's DateFormat and the time): "14 Dec 2026 11:23:09 PM".
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.space_tv_for_date).getVisibility());
        TextView date = rows.getChildAt(row).findViewById(R.id.space_tv_for_date);
        SimpleDateFormat server = new SimpleDateFormat(Preferences.getData("DateFormat", "") + " hh:mm:ss a", Locale.US);
        assertEquals(new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.US).format(server.parse(ticket.getString("createdDate"))),
                date.getText().toString());
        assertTrue(date.isShown());
        assertEquals("Scanner is dead", ((TextView) rows.getChildAt(row).findViewById(R.id.tv_description)).getText().toString());

        rows.performItemClick(null, row, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PendingTicketDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ticket.getString("ticketDetailId"), opened.getStringExtra("ticketDetailId"));
        assertEquals("0", opened.getStringExtra("ticketId"));
    }
}
