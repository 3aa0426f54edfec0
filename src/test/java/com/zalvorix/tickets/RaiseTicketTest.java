/*
 * Drives the raise-ticket journey against the seeded server. The setup moves the closure fields
 * and the remarks onto two extra form pages and makes remarks required. The test then opens the
 * form from the home button, fills each lookup and submits three times. The first two submits are
 * each refused by a toast naming the one empty required field, first the description and then the
 * remarks. The third returns to home, and the stored pending ticket is read back to check the ids
 * and text each pick produced.
 */
package com.zalvorix.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.addticket.CreateTicketActivity;
import com.zalvorix.database.AssetDbAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J20: a ticket raised from home's FAB on the dynamic form the server describes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaiseTicketTest {

    @Before
    public void formOnThreePages() throws Exception {
        // The form's closing fields and its remarks, which are required, are on pages of their own:
        // "Closure" and "Notes".
        Steps.startWith(seed -> {
            // The seed is edited before the app starts: two sections are appended with sortOrder 2
            // and 3, so the form shows three pages.
            JsonObject tables = seed.getAsJsonObject("tables");
            tables.getAsJsonArray("ticketSection").add(JsonParser.parseString("{\"ownerSectionId\": 4131, \"sectionName\": \"Closure\", \"sortOrder\": 2}"));
            tables.getAsJsonArray("ticketSection").add(JsonParser.parseString("{\"ownerSectionId\": 4132, \"sectionName\": \"Notes\", \"sortOrder\": 3}"));
            for (JsonElement row : tables.getAsJsonArray("ticketSectionField")) {
                JsonObject field = row.getAsJsonObject();
                String id = field.get("sectionControlId").getAsString();
                // Fields are matched by control id and moved by ownerSectionId: isClosed and
                // closureDateTime go to Closure (4131) and remarks go to Notes (4132).
                if (id.equals("isClosed") || id.equals("closureDateTime")) field.addProperty("ownerSectionId", 4131);
                if (id.equals("remarks")) field.addProperty("ownerSectionId", 4132);
            }
            // This required permission row for remarks gives its hint the "Remarks *" form and
            // blocks the submit while the field is empty.
            tables.getAsJsonArray("fieldPermission").add(JsonParser.parseString("{\"sectionControlId\": \"remarks\", \"attribute\": \"required\"}"));
        });
    }

    @Test
    public void filledFormRaisesTheTicket() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        home.findViewById(R.id.add_ticket).performClick();
        CreateTicketActivity form = (CreateTicketActivity) AppHarness.next();
        View page = form.findViewById(R.id.viewpager_date);
        // The form's fields are built after it opens, so the test waits for the required
        // description field before it touches the page.
        AppHarness.waitFor(() -> Steps.withHint(page, "Description *") != null, 20);

        Steps.pick(form, Steps.withHint(page, "Ticket Type"), "Breakdown");
        // The asset picker lists assets with a box each: the user ticks one and submits.
        Steps.tick(form, Steps.withHint(page, "Asset"), "Laptop 14");
        Steps.pick(form, Steps.withHint(page, "Location"), "Head Office");
        Steps.pick(form, Steps.withHint(page, "Priority"), "High");
        Steps.pick(form, Steps.withHint(page, "User Group"), "Field Service");
        Steps.pick(form, Steps.withHint(page, "Assignee"), "tech");
        Steps.pick(form, Steps.withHint(page, "Status"), "Assigned");
        // The asset box shows the picked asset as its code followed by its name in brackets.
        assertEquals("AST00001 ( Laptop 14 )", Steps.withHint(page, "Asset").getText().toString());

        shadowOf(form).clickMenuItem(R.id.action_submit);
        // With every lookup set but the description empty, the submit is refused by a toast made
        // of a space, the field name and the can-not-be-empty string.
        assertEquals(" Description " + form.getString(R.string.can_not_be_empty), ShadowToast.getTextOfLatestToast());

        Steps.withHint(page, "Description *").setText("Screen flickers");
        // The remarks, required too, are on the form's third page.
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // Validation also reaches fields on other pages, but the remarks on the Notes page are
        // checked only once the description passes.
        assertEquals(" Remarks " + form.getString(R.string.can_not_be_empty), ShadowToast.getTextOfLatestToast());
        Steps.withHint(page, "Remarks *").setText("Call before visiting");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        assertEquals(HomeActivity.class.getName(), AppHarness.awaitNext(20).getClass().getName());
        // On success, home opens and the toast shows the local database's message for code "175".
        assertEquals(AssetDbAdapter.getInstance(form).getMessageByMassageCode("175").getMessageText(), ShadowToast.getTextOfLatestToast());
        JSONObject ticket = Steps.pendingTicket("Screen flickers");
        // Each pick is saved as the id of its row. Every id here is 1 except the assignee, which
        // the test expects to be 2.
        assertEquals(1, ticket.getInt("ticketTypeId"));
        assertEquals(1, ticket.getInt("assetId"));
        assertEquals(1, ticket.getInt("locationId"));
        assertEquals(1, ticket.getInt("priorityTypeId"));
        assertEquals(1, ticket.getInt("groupId"));
        assertEquals(2, ticket.getInt("assigneeId"));
        assertEquals("Assigned", ticket.getString("ticketStatusDetailName"));
        assertEquals("Call before visiting", ticket.getString("remarks"));
    }
}
