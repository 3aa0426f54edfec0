package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.addticket.CreateTicketActivity;
import com.zalvorix.database.AssetDbAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J20: a ticket raised from home's FAB on the dynamic form the server describes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaiseTicketTest {

    @Test
    public void filledFormRaisesTheTicket() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        home.findViewById(R.id.add_ticket).performClick();
        CreateTicketActivity form = (CreateTicketActivity) AppHarness.next();
        View page = form.findViewById(R.id.viewpager_date);
        AppHarness.waitFor(() -> Steps.withHint(page, "Description *") != null, 20);

        Steps.pick(form, Steps.withHint(page, "Ticket Type"), "Breakdown");
        // The asset picker lists assets with a box each: the user ticks one and submits.
        Steps.tick(form, Steps.withHint(page, "Asset"), "Laptop 14");
        Steps.pick(form, Steps.withHint(page, "Location"), "Head Office");
        Steps.pick(form, Steps.withHint(page, "Priority"), "High");
        Steps.pick(form, Steps.withHint(page, "User Group"), "Field Service");
        Steps.pick(form, Steps.withHint(page, "Assignee"), "tech");
        Steps.pick(form, Steps.withHint(page, "Status"), "Assigned");
        assertEquals("AST00001 ( Laptop 14 )", Steps.withHint(page, "Asset").getText().toString());

        shadowOf(form).clickMenuItem(R.id.action_submit);
        assertEquals(" Description " + form.getString(R.string.can_not_be_empty), ShadowToast.getTextOfLatestToast());

        Steps.withHint(page, "Description *").setText("Screen flickers");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        assertEquals(HomeActivity.class.getName(), AppHarness.awaitNext(20).getClass().getName());
        assertEquals(AssetDbAdapter.getInstance(form).getMessageByMassageCode("175").getMessageText(), ShadowToast.getTextOfLatestToast());
        JSONObject ticket = Steps.pendingTicket("Screen flickers");
        assertEquals(1, ticket.getInt("ticketTypeId"));
        assertEquals(1, ticket.getInt("assetId"));
        assertEquals(1, ticket.getInt("locationId"));
        assertEquals(1, ticket.getInt("priorityTypeId"));
        assertEquals(1, ticket.getInt("groupId"));
        assertEquals(2, ticket.getInt("assigneeId"));
        assertEquals("Assigned", ticket.getString("ticketStatusDetailName"));
    }
}
