/*
 * Robolectric tests for tickets when the seed data turns the dynamic ticket form off. classicForm
 * edits the seed before logging in. It sets the classic form with an asset required, an OTP for
 * the second ticket type, the assignee map setting, and a second assignee, demo, with last
 * positions for users 1 and 2. The tests raise a ticket from a selected asset, pick an assignee by
 * tapping a map marker, and take TKT-2100 through an update, an OTP close and a reopen. Results
 * are checked in the server's pending ticket records and in toast texts taken from the local
 * message table. The helpers open and built find a ticket's row in the pending list and wait until
 * its detail tabs are built.
 */
package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AddTicketActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.AssigneeLocationsGoogleMap;
import com.zalvorix.activities.PendingTicket;
import com.zalvorix.activities.PendingTicketDetailActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.pendingTicket.PendingTicketDetailData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Tickets of an organisation without the dynamic form: J20 raised on the classic form, J21 viewed,
 * updated, closed and reopened on the ticket's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicTicketTest {

    @Before
    public void classicForm() throws Exception {
        // The organisation raises tickets on the classic form, each for an asset.
        Steps.startWith(seed -> {
            // Edits the first organisation row. ticketAssetRequired is set as the string "1",
            // unlike the boolean and the int flags beside it.
            JsonObject organisation = seed.getAsJsonObject("tables").getAsJsonArray("organisation").get(0).getAsJsonObject();
            organisation.addProperty("allowDynamicTicket", false);
            organisation.getAsJsonObject("login").addProperty("ticketAssetRequired", "1");
            // Service requests (the seed's ticket TKT-2100) are closed with an OTP sent to the reporter.
            seed.getAsJsonObject("tables").getAsJsonArray("ticketType").get(1).getAsJsonObject().addProperty("isOTPRequired", 1);
            // The form's assignee map is shown; the group's assignees "tech" and "demo" have last positions.
            Steps.appSetting(seed, "SHOW_LOCATION_MAP", "1");
            // Adds demo, user 1, to group 1 as an assignee who is not the default.
            seed.getAsJsonObject("tables").getAsJsonArray("assignee").add(JsonParser.parseString(
                    "{\"groupId\": 1, \"userId\": 1, \"user\": \"demo\", \"status\": 1, \"defaultAssignee\": 0}"));
            // User 2 sits at 51.5072, -0.1276 and user 1 at 51.4545, -2.5879. The marker test taps
            // the second point to choose demo.
            seed.getAsJsonObject("tables").add("coordinate", JsonParser.parseString("[{\"userId\": 2, \"latitude\": \"51.5072\", \"longitude\": \"-0.1276\"},"
                    + " {\"userId\": 1, \"latitude\": \"51.4545\", \"longitude\": \"-2.5879\"}]"));
        });
        // Logs in only once the seed edits are in place.
        AppHarness.loggedIn();
    }

    @Test
    public void ticketRaisedForTheSelectedAsset() throws Exception {
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        // Selects the Laptop row, so the ticket raised next is for that asset.
        Steps.select(list, 0);
        list.findViewById(R.id.floatbutton_addasset).performClick();
        Steps.chooseInDialog(list.textRaisedTicket);
        AddTicketActivity form = (AddTicketActivity) AppHarness.next();
        View page = form.findViewById(R.id.pager);
        // Fields are found by their hint. A required field's hint is its label followed by " *",
        // while optional fields such as the description use the bare label.
        AppHarness.waitFor(() -> Steps.withHint(page, form.user_group_name + " *") != null, 10);

        // The asset's category has one ticket type, which the form takes.
        assertEquals("Breakdown", Steps.withHint(page, form.name_ticket_type + " *").getText().toString());
        Steps.pick(form, Steps.withHint(page, form.user_group_name + " *"), "Field Service");
        Steps.pick(form, Steps.withHint(page, form.reported_by_name + " *"), "demo");
        Steps.pick(form, Steps.withHint(page, form.priority_name + " *"), "High");
        Steps.withHint(page, form.description_name).setText("Fan is loud");
        // Submits the form. The test then waits until the form closes.
        shadowOf(form).clickMenuItem(R.id.action_submit);

        AppHarness.waitFor(form::isFinishing, 20);
        // The toast must match the text of message code 175 in the local database.
        assertEquals(AssetDbAdapter.getInstance(form).getMessageByMassageCode("175").getMessageText(), ShadowToast.getTextOfLatestToast());
        // The server record is found by its description.
        JSONObject ticket = Steps.pendingTicket("Fan is loud");
        // Every id is 1: the Laptop asset, Breakdown, the location, Field Service and High. The
        // reporter is stored by name, demo.
        assertEquals(1, ticket.getInt("assetId"));
        assertEquals(1, ticket.getInt("ticketTypeId"));
        assertEquals(1, ticket.getInt("locationId"));
        assertEquals(1, ticket.getInt("groupId"));
        assertEquals("demo", ticket.getString("reportedBy"));
        assertEquals(1, ticket.getInt("priorityTypeId"));
    }

    @Test
    public void assigneeIsChosenOnTheMapByTappingItsMarker() throws Exception {
        Steps.home().findViewById(R.id.add_ticket).performClick();
        AddTicketActivity form = (AddTicketActivity) AppHarness.next();
        View page = form.findViewById(R.id.pager);
        AppHarness.waitFor(() -> Steps.withHint(page, form.user_group_name + " *") != null, 10);
        Steps.pick(form, Steps.withHint(page, form.user_group_name + " *"), "Field Service");
        // Choosing the group fills in tech as the assignee, with no pick made.
        assertEquals("tech", Steps.withHint(page, form.assignee_name).getText().toString());

        // The map icon beside the assignee field; the map shows the group's assignees.
        ((View) Steps.withHint(page, form.assignee_name).getParent().getParent().getParent()).findViewById(R.id.map_assignee).performClick();
        AssigneeLocationsGoogleMap map = (AssigneeLocationsGoogleMap) AppHarness.awaitNext(20);
        // A one-element array carries the map out of the callback, because a Java lambda can only
        // capture effectively final locals.
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> shown[0] = ready);
        // Idles 100 ms, so the map's ready callback has run and shown[0] is set before it is used.
        AppHarness.idleFor(Duration.ofMillis(100));
        // A tap on the map far from both markers chooses no one.
        shown[0].tap(new LatLng(40.4168, -3.7038));
        // The tap in the empty part of the map must leave the map screen open.
        assertFalse("a tap away from the markers closed the map", map.isFinishing());
        // Taps demo's marker, at user 1's coordinates.
        shown[0].tapMarker(new LatLng(51.4545, -2.5879));
        // Hands the map's result back to the form, as the system would on return.
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("demo", Steps.withHint(page, form.assignee_name).getText().toString());
        // Choosing demo by its marker sets the form's assigneeId to 1, the seeded userId.
        assertEquals(1, form.assigneeId);
    }

    /** Opens the ticket's screen from its row in the pending list and waits for its tabs. */
    private static PendingTicketDetailActivity open(String ticketNo) throws InterruptedException {
        // Builds a new pending list each time, so the rows reflect the ticket's latest state on
        // the server.
        PendingTicket list = Robolectric.buildActivity(PendingTicket.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        AppHarness.waitFor(() -> rows.getAdapter().getCount() > 0, 20);
        int row = 0;
        while (!ticketNo.equals(((PendingTicketDetailData) rows.getItemAtPosition(row)).getTicketNo())) row++;
        rows.performItemClick(null, row, 0);
        return built(AppHarness.next());
    }

    /** The ticket's screen once its tabs and fields are built. */
    private static PendingTicketDetailActivity built(Activity screen) throws InterruptedException {
        TabLayout tabs = screen.findViewById(R.id.tabLayout_audit);
        // Waits for at least one tab and for the Priority field on the pager. Both appear only
        // after the screen loads the ticket.
        AppHarness.waitFor(() -> tabs.getTabCount() > 0 && Steps.withHint(screen.findViewById(R.id.view_pager_audit), "Priority *") != null, 20);
        return (PendingTicketDetailActivity) screen;
    }

    @Test
    public void ticketUpdatedClosedWithItsOtpAndReopened() throws Exception {
        // Labels and message texts are read through the local database, so the checks follow its
        // translations.
        AssetDbAdapter db = AssetDbAdapter.getInstance(RuntimeEnvironment.getApplication());
        PendingTicketDetailActivity detail = open("TKT-2100");
        // Main, its custom field, history, escalation and activity.
        assertEquals(5, ((TabLayout) detail.findViewById(R.id.tabLayout_audit)).getTabCount());
        View page = detail.findViewById(R.id.view_pager_audit);
        Steps.pick(detail, Steps.withHint(page, db.getTranslationDataByLableId("Priority") + " *"), "High");
        Steps.withHint(page, db.getTranslationDataByLableId("Remarks")).setText("Lamp ordered");
        shadowOf(detail).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(detail::isFinishing, 20);
        JSONObject ticket = Steps.pendingTicket("Projector lamp");
        assertEquals(1, ticket.getInt("priorityTypeId"));
        assertEquals("Lamp ordered", ticket.getString("remarks"));
        // After the update, the first custom field's KeyValue is B12.
        assertEquals("B12", ticket.getJSONArray("customFields").getJSONObject(0).getString("KeyValue"));

        // Ticking "close" sends the reporter an OTP (the stand-in prints the message it sends).
        PendingTicketDetailActivity closing = open("TKT-2100");
        // The row holding the isClosed label also holds the close checkbox and the pin entry, so
        // its parent is taken.
        View closeRow = (View) Steps.withText(closing.findViewById(R.id.view_pager_audit), db.getTranslationDataByLableId("isClosed")).getParent();
        String otp = Steps.otpOnTap(closeRow.findViewById(R.id.check_box_pending_ticket_detail), "2/2100");
        Pinview pin = closeRow.findViewById(R.id.pinview);
        // Enters a pin that differs from the OTP. For example, an OTP of 1111 gives 2222, and any
        // other OTP gives 1111.
        pin.setText(otp.equals("1111") ? "2222" : "1111");
        shadowOf(closing).clickMenuItem(R.id.action_submit);
        // A wrong pin shows message 284's text and keeps the screen open.
        AppHarness.waitFor(() -> db.getMessageByMassageCode("284").getMessageText().equals(ShadowToast.getTextOfLatestToast()), 20);
        // Status 1 means the ticket is still open after the wrong pin.
        assertEquals(1, Steps.pendingTicket("Projector lamp").getInt("ticketStatusId"));
        // Entering the sent OTP and submitting again closes the ticket, which shows as status 2.
        pin.setText(otp);
        shadowOf(closing).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(closing::isFinishing, 20);
        assertEquals(2, Steps.pendingTicket("Projector lamp").getInt("ticketStatusId"));

        // The closed ticket is shown read-only and reopened from its menu.
        PendingTicketDetailActivity closed = open("TKT-2100");
        shadowOf(closed).clickMenuItem(R.id.action_reOpen);
        // Reopening starts a new detail screen, which is waited on until its tabs are built before
        // it is submitted.
        PendingTicketDetailActivity reopening = built(AppHarness.next());
        shadowOf(reopening).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(reopening::isFinishing, 20);
        // After the reopen is submitted, the status returns to 1.
        assertEquals(1, Steps.pendingTicket("Projector lamp").getInt("ticketStatusId"));
    }
}
