/*
 * Drives the pending-ticket list and the ticket update screen under Robolectric against a seeded
 * server, and checks each result by reading the ticket back through Steps. The @Before step edits
 * the seed so the tests can use an OTP on close and a field that is required on hold. The list
 * tests raise tickets, start the list and wait on its adapter before reading rows. They search
 * through the options-menu SearchView and filter by handing the filter screen's result back to the
 * list. The update-screen tests open a ticket with its status as an intent extra, wait for the
 * drawn "Status" field, act, submit from the menu and wait for the screen to finish.
 */
package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.goodiebag.pinview.Pinview;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.PendingTicket;
import com.zalvorix.activities.addticket.UpdateTicketActivity;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import simplifii.framework.utility.Preferences;

/**
 * J22: the pending-ticket list drawn with its rows' dates, searched and filtered by priority, and a
 * ticket opened from it on the dynamic form's update screen (J21), where its status is changed and
 * it is closed with its OTP and reopened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingTicketTest {

    /**
     * Runs before each test, so every test here sees the OTP rule, the extra checkbox field and
     * its permission row in the seed.
     */
    @Before
    public void serviceRequestsCloseWithAnOtp() throws Exception {
        // Service requests (the seed's ticket TKT-2100) are closed with an OTP sent to the reporter.
        Steps.startWith(seed -> {
            // Index 1 is the second ticketType entry; setting isOTPRequired to 1 on it is what
            // makes ticking Closed in statusSavedThenClosedWithItsOtpAndReopened ask for a pin.
            seed.getAsJsonObject("tables").getAsJsonArray("ticketType").get(1).getAsJsonObject().addProperty("isOTPRequired", 1);
            // A ticket on hold (status 7) is saved only with its "Notify Reporter" box ticked.
            seed.getAsJsonObject("tables").getAsJsonArray("ticketSectionField").add(JsonParser.parseString("{\"columnControlId\": 4130, "
                    + "\"ownerSectionId\": 1, \"sectionFieldName\": \"Notify Reporter\", \"sectionControlId\": \"notifyReportedBy\", "
                    + "\"sortOrder\": \"12\", \"columnType\": 0, \"attribute\": \"\", \"isRequired\": false, \"isVisible\": true, "
                    + "\"isEnable\": true, \"dataType\": \"CHECKBOX\", \"filterId\": 0, \"executeMode\": 0, \"selecttionmode\": 0}"));
            // The permission row ties the new field's sectionControlId to the "required" attribute
            // at status "7", which heldTicketSavedWithItsRequiredBoxTicked satisfies by ticking
            // the box before saving.
            seed.getAsJsonObject("tables").getAsJsonArray("fieldPermission").add(JsonParser.parseString(
                    "{\"sectionControlId\": \"notifyReportedBy\", \"attribute\": \"required\", \"status\": \"7\"}"));
        });
    }

    /** TKT-2100 on the update screen, opened as a list row opens it, once its form is drawn. */
    private static UpdateTicketActivity update(int ticketStatusId) throws InterruptedException {
        // ticketDetailId and ticketId go in as strings and ticketStatusId as an int, the same
        // forms the list test checks on the intent a row starts.
        UpdateTicketActivity screen = (UpdateTicketActivity) AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), UpdateTicketActivity.class)
                .putExtra("ticketDetailId", "2100").putExtra("ticketId", "0").putExtra("ticketStatusId", ticketStatusId));
        // The field hinted "Status" exists only once the form is built, so callers always get a
        // drawn form; the wait gives up at the harness limit passed as 20.
        AppHarness.waitFor(() -> Steps.withHint(screen.getWindow().getDecorView(), "Status") != null, 20);
        return screen;
    }

    /** Raises a ticket as the add-ticket screen posts it and returns it as the list gets it. */
    private static JSONObject raise(String description, int priority) throws Exception {
        // The description is pasted into the JSON unescaped, so callers must pass text without
        // quotes or backslashes.
        Steps.raiseTicket("{\"ticketTypeId\":1,\"locationId\":1,\"priorityTypeId\":" + priority + ",\"groupId\":1,\"assigneeId\":2,"
                + "\"reportedBy\":1,\"description\":\"" + description + "\",\"customFields\":[]}");
        // Reads the ticket back from the server's pending list by its description, giving the
        // ticketDetailId and createdDate the list test matches rows against.
        return Steps.pendingTicket(description);
    }

    /** The descriptions of the rows the list shows once it holds this many. */
    private static String rows(ListView rows, int count) throws InterruptedException {
        // Waits for the exact count, so a list still holding extra rows keeps waiting; each
        // description is followed by ';', so rows A and B give "A;B;".
        AppHarness.waitFor(() -> rows.getAdapter().getCount() == count, 20);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < count; i++) shown.append(((PendingTicketDetailData) rows.getItemAtPosition(i)).getDescription()).append(';');
        return shown.toString();
    }

    @Test
    public void aSearchWhileTheFirstPageIsSlowShowsOnlyItsRows() throws Exception {
        AppHarness.loggedIn();
        raise("Badge reader is offline", 2);
        // The property, named for the list's request path, is set only while the list loads and
        // the search runs, and cleared after settling so it does not carry into later tests in the
        // same JVM.
        System.setProperty("standin.delay./api/Ticket", "500");
        PendingTicket list = Robolectric.buildActivity(PendingTicket.class).setup().get();
        // Idles 100 ms, under the 500 set on the property, so the search is typed while the first
        // page is still pending, as the test name describes.
        AppHarness.idleFor(Duration.ofMillis(100));
        ((SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("badge", true);
        Steps.settle();
        System.clearProperty("standin.delay./api/Ticket");
        ListView rows = list.findViewById(R.id.list_view);
        // Checked straight after settling rather than only through rows(), which would wait:
        // first-page rows landing after the search's would fail here.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Badge reader is offline;", rows(rows, 1));
    }

    @Test
    public void listDrawsSearchesAndFiltersTheOpenTicketsAndOpensOneForEditing() throws Exception {
        AppHarness.loggedIn();
        raise("Printer jams", 1);
        JSONObject ticket = raise("Scanner is dead", 2);
        PendingTicket list = Robolectric.buildActivity(PendingTicket.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        // At least two, since rows besides the two raised tickets may also be listed.
        AppHarness.waitFor(() -> rows.getAdapter().getCount() >= 2, 20);
        // A ListView creates child views only on layout; measuring and laying it out at 1080 by
        // 4000 px lets getChildAt return rows, and with no scroll a child index equals its adapter
        // position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // Finds the adapter position of the Scanner ticket; the loop has no bound, so it relies on
        // that ticket being among the loaded rows.
        int row = 0;
        while (((PendingTicketDetailData) rows.getItemAtPosition(row)).getTicketDetailId() != ticket.getInt("ticketDetailId")) row++;

        // Every row after the first heads itself with its ticket's date, written as the app writes
        // the server's date (the login's DateFormat and the time): "14 Dec 2026 11:23:09 PM".
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.space_tv_for_date).getVisibility());
        TextView date = rows.getChildAt(row).findViewById(R.id.space_tv_for_date);
        // The pattern is the login's DateFormat preference plus the time; Locale.US keeps month
        // and AM/PM names fixed whatever the machine's default locale.
        SimpleDateFormat server = new SimpleDateFormat(Preferences.getData("DateFormat", "") + " hh:mm:ss a", Locale.US);
        assertEquals(new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.US).format(server.parse(ticket.getString("createdDate"))),
                date.getText().toString());
        assertTrue(date.isShown());
        assertEquals("Scanner is dead", ((TextView) rows.getChildAt(row).findViewById(R.id.tv_description)).getText().toString());

        // Search narrows the list; clearing the box brings every row back.
        int all = rows.getAdapter().getCount();
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("scanner", true);
        assertEquals("Scanner is dead;", rows(rows, 1));
        // Setting an empty query without submitting clears the search; rows() then waits until the
        // count is back to all, the count taken before searching.
        search.setQuery("", false);
        rows(rows, all);

        // The filter screen narrows it by priority.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        // The filter screen the menu item started; its priority group is ticked to "High" and
        // submitted from its own menu.
        Activity filters = AppHarness.next();
        Steps.tick(filters, filters.findViewById(R.id.lay_priority), "High");
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        // Robolectric does not deliver a finished screen's result by itself, so the filter's
        // result code and intent are handed to the list here.
        shadowOf(list).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // Of the two raised tickets only Printer jams, raised with priority 1, stays, so the wait
        // is for exactly one row.
        assertEquals("Printer jams;", rows(rows, 1));

        // The organisation has the dynamic form: a row opens the ticket on its update screen.
        rows.performItemClick(null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateTicketActivity.class.getName(), opened.getComponent().getClassName());
        // The extra must be the row's ticketDetailId as a string, the same form update() passes.
        assertEquals(String.valueOf(((PendingTicketDetailData) rows.getItemAtPosition(0)).getTicketDetailId()), opened.getStringExtra("ticketDetailId"));
        // The newly raised ticket is expected at status 1, the value update(1) uses for an open
        // ticket.
        assertEquals(1, opened.getIntExtra("ticketStatusId", 0));
        // The started intent is only recorded, so the update screen is built from it here; the
        // wait confirms it loaded that ticket's description.
        UpdateTicketActivity screen = Robolectric.buildActivity(UpdateTicketActivity.class, opened).setup().get();
        AppHarness.waitFor(() -> Steps.shows(screen.getWindow().getDecorView(), "Printer jams"), 20);
    }

    @Test
    public void heldTicketSavedWithItsRequiredBoxTicked() throws Exception {
        AppHarness.loggedIn();
        // Raising with ticketStatusDetailId 3 yields ticketStatusId 7, the status at which the
        // seed's permission makes the checkbox required.
        Steps.raiseTicket("{\"ticketTypeId\":1,\"locationId\":1,\"priorityTypeId\":2,\"groupId\":1,\"assigneeId\":2,\"reportedBy\":1,"
                + "\"ticketStatusDetailId\":3,\"description\":\"Door sensor loose\",\"customFields\":[]}");
        JSONObject held = Steps.pendingTicket("Door sensor loose");
        assertEquals(7, held.getInt("ticketStatusId"));
        UpdateTicketActivity screen = (UpdateTicketActivity) AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), UpdateTicketActivity.class)
                .putExtra("ticketDetailId", String.valueOf(held.getInt("ticketDetailId"))).putExtra("ticketId", "0").putExtra("ticketStatusId", 7));
        AppHarness.waitFor(() -> Steps.withText(screen.getWindow().getDecorView(), "Notify Reporter") != null, 20);

        // The label's parent is the row that also holds that field's checkbox, which is found by
        // id within it.
        View notifyRow = (View) Steps.withText(screen.getWindow().getDecorView(), "Notify Reporter").getParent();
        notifyRow.findViewById(R.id.check_box_pending_ticket_detail).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_submit);
        // Waiting for the screen to finish stands for a completed save; the server's copy must
        // then carry notifyReportedBy true.
        AppHarness.waitFor(screen::isFinishing, 20);
        assertTrue(Steps.pendingTicket("Door sensor loose").getBoolean("notifyReportedBy"));
    }

    @Test
    public void statusSavedThenClosedWithItsOtpAndReopened() throws Exception {
        AppHarness.loggedIn();
        // Opens TKT-2100 at status 1 and picks "Assigned"; the server's ticketStatusDetailName
        // confirms the save.
        UpdateTicketActivity screen = update(1);
        Steps.pick(screen, Steps.withHint(screen.getWindow().getDecorView(), "Status"), "Assigned");
        shadowOf(screen).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(screen::isFinishing, 20);
        assertEquals("Assigned", Steps.pendingTicket("TKT-2100").getString("ticketStatusDetailName"));

        // Ticking Closed on a service request sends the reporter an OTP: a wrong pin is refused, the sent one closes it.
        UpdateTicketActivity closing = update(6);
        View closeRow = (View) Steps.withText(closing.getWindow().getDecorView(), "Closed").getParent();
        // Taps the Closed row's checkbox and returns the OTP the harness saw sent for "2/2100";
        // the pin view sits in the same row.
        String otp = Steps.otpOnTap(closeRow.findViewById(R.id.check_box_pending_ticket_detail), "2/2100");
        Pinview pin = closeRow.findViewById(R.id.pinview);
        // Picks a pin that cannot match: if the sent OTP is "1111" it types "2222", otherwise
        // "1111".
        pin.setText(otp.equals("1111") ? "2222" : "1111");
        shadowOf(closing).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 20);
        // The refused pin leaves the ticket at status 6, not closed.
        assertEquals(6, Steps.pendingTicket("TKT-2100").getInt("ticketStatusId"));
        pin.setText(otp);
        shadowOf(closing).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(closing::isFinishing, 20);
        // The sent pin closes it, which the server holds as status 2.
        assertEquals(2, Steps.pendingTicket("TKT-2100").getInt("ticketStatusId"));

        // The closed ticket is reopened from the screen's menu.
        UpdateTicketActivity closed = update(2);
        assertTrue(shadowOf(closed).getOptionsMenu().findItem(R.id.action_reOpen).isVisible());
        shadowOf(closed).clickMenuItem(R.id.action_reOpen);
        // Reopening starts a fresh update screen, which is submitted unchanged once its form is
        // drawn; the ticket is then back at status 1.
        UpdateTicketActivity reopening = (UpdateTicketActivity) AppHarness.next();
        AppHarness.waitFor(() -> Steps.withHint(reopening.getWindow().getDecorView(), "Status") != null, 20);
        shadowOf(reopening).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(reopening::isFinishing, 20);
        assertEquals(1, Steps.pendingTicket("TKT-2100").getInt("ticketStatusId"));
    }
}
