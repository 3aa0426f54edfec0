/*
 * Drives the app under Robolectric through the Pending Activities list and checks both the screens
 * and what the server stores afterwards. The @Before method edits the seed tables before each
 * test. open returns an activity's update screen, complete submits it, and server and
 * waitForCompleted read the activity back from the server. A refused save leaves the screen open,
 * so the first two tests call complete a second time on the same screen after filling the missing
 * value. The multi-save test selects rows by long click and reads the server's attachments through
 * uploaded.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.activities.ActivityMultipleDetail;
import com.zalvorix.activities.PendingActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.UpdateActivityDetailFragment;
import com.zalvorix.models.pendingActivity.ActivityDataObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J23: pending activities completed from the home tile: one with a required custom field, one meter reading, several saved together; the camera opened from one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingActivityTest {

    @Before
    public void twoMoreRepairs() throws Exception {
        // Two more open repairs (4145, 4146) like 2200 but without its custom field, to be saved together;
        // 4145 has two file fields of its own (4200, 4201) instead.
        Steps.startWith(seed -> {
            JsonArray activities = seed.getAsJsonObject("tables").getAsJsonArray("activity");
            // The third seeded custom field is the template for the two file fields; files
            // collects the values that 4145 carries for them.
            JsonArray fields = seed.getAsJsonObject("tables").getAsJsonArray("customField"), files = new JsonArray();
            for (String[] file : new String[][]{{"4200", "Job photo"}, {"4201", "Signed sheet"}}) {
                // deepCopy leaves the seeded field unchanged and gives each pass its own object;
                // only the ids, key name and module name are overwritten.
                JsonObject field = fields.get(2).getAsJsonObject().deepCopy();
                field.addProperty("moduleMetaDataId", Integer.parseInt(file[0]));
                field.addProperty("columnControlId", Integer.parseInt(file[0]));
                field.addProperty("keyName", file[1]);
                field.addProperty("moduleName", "Activity");
                fields.add(field);
                // Each value starts empty, so no file is attached until the test picks one from
                // the gallery.
                files.add(JsonParser.parseString("{\"moduleMetaDataId\": " + file[0] + ", \"keyName\": \"" + file[1] + "\", \"keyValue\": \"\"}"));
            }
            // Inclusive bounds: exactly two activities, 4145 and 4146.
            for (int id = 4145; id <= 4146; id++) {
                JsonObject repair = activities.get(0).getAsJsonObject().deepCopy();
                repair.addProperty("activityHistoryId", id);
                repair.addProperty("activityNumber", "ACT-" + id);
                // The reference code activity-<id> is also the key that uploaded reads attachments
                // under.
                repair.addProperty("activityReferenceCode", "activity-" + id);
                // Only 4145 gets the file values; 4146 has no custom fields at all.
                repair.add("customFields", id == 4145 ? files : new JsonArray());
                activities.add(repair);
            }
        });
    }

    /** Home's Pending Activities tile, then the row of the activity: its update screen with its pages made. */
    private static ActivityDetails open(int activityHistoryId, int pages) throws Exception {
        AppHarness.loggedIn();
        Steps.tapTile(Steps.home(), "Pending Activities");
        // next hands back the screen the tile started; the cast fails if another screen opened.
        PendingActivity list = (PendingActivity) AppHarness.next();
        ListView rows = list.findViewById(R.id.list_view);
        // The list fills asynchronously, so the scan below only starts once at least one row
        // exists.
        AppHarness.waitFor(() -> rows.getAdapter().getCount() > 0, 20);
        // The scan has no upper bound, so the id must be among the loaded rows.
        int row = 0;
        while (((ActivityDataObject) rows.getItemAtPosition(row)).getActivityHistoryId() != activityHistoryId) row++;
        rows.performItemClick(null, row, 0);
        ActivityDetails details = (ActivityDetails) AppHarness.awaitNext(20);
        ViewPager pager = details.findViewById(R.id.pager);
        // The pager builds its pages after the screen opens; waiting for the expected count (3 for
        // 2200, 2 for 2201 here) lets callers reach pages by getChildAt index.
        AppHarness.waitFor(() -> pager.getChildCount() == pages, 20);
        return details;
    }

    /** Marks the activity done (once), submits and confirms. */
    private static void complete(ActivityDetails details) {
        // Ticks only when unticked, so a second call after a refused save does not untick the box.
        if (!details.appCompatCheckBox.isChecked()) details.appCompatCheckBox.performClick();
        shadowOf(details).clickMenuItem(R.id.action_submit);
        Steps.confirm();
        // One idle second lets the save's work run before the caller asserts on the screen or the
        // server.
        AppHarness.idleFor(Duration.ofSeconds(1));
    }

    private static JsonObject server(int activityHistoryId) throws Exception {
        // The activityDetail.isCompleteActivity of the returned JSON is read by the tests as "0"
        // while open and "1" once completed.
        return Steps.get("/api/activityDetail?activityHistoryId=" + activityHistoryId);
    }

    /** The names of the files the server keeps for the activities 4145 and 4146, sorted. */
    private static List<String> uploaded() {
        List<String> names = new ArrayList<>();
        try {
            for (int id = 4145; id <= 4146; id++)
                for (JsonElement file : JsonParser.parseString(new String(Steps.fetch(AppHarness.baseUrl() + "/api/FileAttachement/activity-" + id),
                        StandardCharsets.UTF_8)).getAsJsonArray())
                    names.add(file.getAsJsonObject().get("FileName").getAsString());
        } catch (Exception e) {
            // Wrapped unchecked because uploaded is called inside a waitFor lambda.
            throw new IllegalStateException(e);
        }
        // Sorting fixes the order, so the string comparison in the multi-save test does not depend
        // on upload order.
        Collections.sort(names);
        return names;
    }

    private static void waitForCompleted(int activityHistoryId) throws InterruptedException {
        AppHarness.waitFor(() -> {
            try {
                // The wait ends once the server's flag reads "1"; the checked exception is wrapped
                // for the same lambda reason as in uploaded.
                return server(activityHistoryId).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString().equals("1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
    }

    @Test
    public void anEmptyRequiredCustomFieldBlocksTheSaveAndTheFilledOneIsStored() throws Exception {
        // 2200 carries the required custom field, so its update screen has three pages.
        ActivityDetails details = open(2200, 3);
        ViewPager pager = details.findViewById(R.id.pager);
        // The page at index 2 holds the custom field, found by its hint.
        EditText fault = Steps.withHint(pager.getChildAt(2), "Fault found *");

        complete(details);
        // The error on the field must be the text stored under message code 195 in the app's
        // database; String.valueOf turns the CharSequence, or null, into a comparable string.
        assertEquals(AssetDbAdapter.getInstance(details).getMessageByMassageCode("195").getMessageText(), String.valueOf(fault.getError()));
        // The pager is left on the page of the empty field.
        assertEquals(2, pager.getCurrentItem());
        // Nothing reached the server: the activity is still open.
        assertEquals("0", server(2200).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());

        fault.setText("Worn cable");
        // The box is already ticked, so complete only submits and confirms.
        complete(details);
        waitForCompleted(2200);
        // The first entry of the custom list holds the saved value.
        assertEquals("Worn cable", server(2200).getAsJsonArray("custom").get(0).getAsJsonObject().get("keyValue").getAsString());
    }

    @Test
    public void aMeterReadingIsRequiredAndStored() throws Exception {
        // 2201 has a meter reading instead of a custom field, so two pages.
        ActivityDetails details = open(2201, 2);
        ViewPager pager = details.findViewById(R.id.pager);
        EditText reading = Steps.withHint(pager.getChildAt(1), "01/01/2026 09:00:00 AM");
        assertNotNull(reading);

        complete(details);
        // As with the custom field, the empty reading keeps the screen on its page and the
        // activity open.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("0", server(2201).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());

        reading.setText("1520");
        complete(details);
        waitForCompleted(2201);
        JsonObject stored = server(2201);
        // The reading is stored both on the activity and as the first record of its meter data.
        assertEquals("1520", stored.getAsJsonObject("activityDetail").get("reading").getAsString());
        assertEquals("1520", stored.getAsJsonArray("meterDetailData").get(0).getAsJsonObject()
                .getAsJsonArray("recordDetails").get(0).getAsJsonObject().get("utilityValue").getAsString());
    }

    @Test
    public void activitiesSavedTogetherStayOpenWhenMarkAsDoneIsTickedAndUnticked() throws Exception {
        AppHarness.loggedIn();
        Steps.tapTile(Steps.home(), "Pending Activities");
        PendingActivity list = (PendingActivity) AppHarness.next();
        ListView rows = list.findViewById(R.id.list_view);
        AppHarness.waitFor(() -> rows.getAdapter().getCount() > 0, 20);
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            int id = ((ActivityDataObject) rows.getItemAtPosition(row)).getActivityHistoryId();
            // A long click selects a row; only the two activities added in setup are selected,
            // with the position also passed as the id.
            if (id == 4145 || id == 4146) rows.getOnItemLongClickListener().onItemLongClick(rows, null, row, row);
        }
        // The list action opens one screen for all selected rows.
        list.findViewById(R.id.btn_list_action).performClick();
        ActivityMultipleDetail detail = (ActivityMultipleDetail) AppHarness.awaitNext(20);
        View page = detail.findViewById(R.id.pager);
        AppHarness.waitFor(() -> Steps.withText(page, "Mark as done") != null, 20);

        // A file is chosen from the gallery for each of 4145's two file fields.
        Steps.tap(Steps.withText(page, AssetDbAdapter.getInstance(detail).getTranslationDataByLableId("Additional")));
        // The names are the keyName values of the two file fields made in setup and serve as the
        // fields' hints.
        for (String field : new String[]{"Job photo", "Signed sheet"}) {
            // Spaces become hyphens, so the files are Job-photo.jpg and Signed-sheet.jpg, the
            // names checked at the end.
            File file = new File(detail.getCacheDir(), field.replace(' ', '-') + ".jpg");
            Files.write(file.toPath(), field.getBytes(StandardCharsets.UTF_8));
            Steps.withHint(page, field).performClick();
            page.findViewById(R.id.gallery_view).performClick();
            AppHarness.idleFor(Duration.ofMillis(300));
            Intent chooser = shadowOf(detail).getNextStartedActivity();
            // The test answers the gallery intent itself: RESULT_OK with the file's URI.
            shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }

        // The Mark as done box is found through the parent of its label.
        View done = ((View) Steps.withText(page, "Mark as done").getParent()).findViewById(R.id.check_box_pending_ticket_detail);
        done.performClick();
        // The second click unticks the box, so the activities are saved without being completed.
        done.performClick();
        shadowOf(detail).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(detail::isFinishing, 20);
        assertEquals("0", server(4145).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());
        assertEquals("0", server(4146).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());

        // Each chosen file reaches the server once, with the saved activities.
        AppHarness.waitFor(() -> uploaded().size() >= 2, 20);
        // Settling after two names appear gives any repeated upload time to show up as a third
        // name before the exact check.
        Steps.settle();
        assertEquals("[Job-photo.jpg, Signed-sheet.jpg]", uploaded().toString());
    }

    @Test
    public void theCameraOpensOnceThePermissionsItAskedForAreGiven() throws Exception {
        ActivityDetails details = open(2200, 3);
        View camera = null;
        // The camera button is looked up in the UpdateActivityDetailFragment's own view; if
        // several such fragments are attached, the last one wins.
        for (Fragment page : details.getSupportFragmentManager().getFragments())
            if (page instanceof UpdateActivityDetailFragment) camera = page.getView().findViewById(R.id.camera_view);
        // The first tap only leads to a permission request, which the test reads back below.
        camera.performClick();
        AppHarness.idleFor(Duration.ofSeconds(1));
        // The user allows what the app asks for, then taps the camera again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(details).getLastRequestedPermission().requestedPermissions);
        camera.performClick();
        AppHarness.idleFor(Duration.ofSeconds(1));
        Intent started;
        // Drains started intents until the image-capture one is found or none is left; null means
        // the camera never opened.
        do started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()));
        assertNotNull("camera not opened", started);
    }
}
