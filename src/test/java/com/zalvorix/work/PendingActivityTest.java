package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.activities.PendingActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.pendingActivity.ActivityDataObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** J23: pending activities completed from the home tile: one with a required custom field, one meter reading. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingActivityTest {

    /** Home's Pending Activities tile, then the row of the activity: its update screen with its pages made. */
    private static ActivityDetails open(int activityHistoryId, int pages) throws Exception {
        AppHarness.loggedIn();
        Steps.tapTile(Steps.home(), "Pending Activities");
        PendingActivity list = (PendingActivity) AppHarness.next();
        ListView rows = list.findViewById(R.id.list_view);
        AppHarness.waitFor(() -> rows.getAdapter().getCount() > 0, 20);
        int row = 0;
        while (((ActivityDataObject) rows.getItemAtPosition(row)).getActivityHistoryId() != activityHistoryId) row++;
        rows.performItemClick(null, row, 0);
        ActivityDetails details = (ActivityDetails) AppHarness.awaitNext(20);
        ViewPager pager = details.findViewById(R.id.pager);
        AppHarness.waitFor(() -> pager.getChildCount() == pages, 20);
        return details;
    }

    /** Marks the activity done (once), submits and confirms. */
    private static void complete(ActivityDetails details) {
        if (!details.appCompatCheckBox.isChecked()) details.appCompatCheckBox.performClick();
        shadowOf(details).clickMenuItem(R.id.action_submit);
        Steps.confirm();
        AppHarness.idleFor(Duration.ofSeconds(1));
    }

    private static JsonObject server(int activityHistoryId) throws Exception {
        return Steps.get("/api/activityDetail?activityHistoryId=" + activityHistoryId);
    }

    private static void waitForCompleted(int activityHistoryId) throws InterruptedException {
        AppHarness.waitFor(() -> {
            try {
                return server(activityHistoryId).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString().equals("1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
    }

    @Test
    public void anEmptyRequiredCustomFieldBlocksTheSaveAndTheFilledOneIsStored() throws Exception {
        ActivityDetails details = open(2200, 3);
        ViewPager pager = details.findViewById(R.id.pager);
        EditText fault = Steps.withHint(pager.getChildAt(2), "Fault found *");

        complete(details);
        assertEquals(AssetDbAdapter.getInstance(details).getMessageByMassageCode("195").getMessageText(), String.valueOf(fault.getError()));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("0", server(2200).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());

        fault.setText("Worn cable");
        complete(details);
        waitForCompleted(2200);
        assertEquals("Worn cable", server(2200).getAsJsonArray("custom").get(0).getAsJsonObject().get("keyValue").getAsString());
    }

    @Test
    public void aMeterReadingIsRequiredAndStored() throws Exception {
        ActivityDetails details = open(2201, 2);
        ViewPager pager = details.findViewById(R.id.pager);
        EditText reading = Steps.withHint(pager.getChildAt(1), "01/01/2026 09:00:00 AM");
        assertNotNull(reading);

        complete(details);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("0", server(2201).getAsJsonObject("activityDetail").get("isCompleteActivity").getAsString());

        reading.setText("1520");
        complete(details);
        waitForCompleted(2201);
        JsonObject stored = server(2201);
        assertEquals("1520", stored.getAsJsonObject("activityDetail").get("reading").getAsString());
        assertEquals("1520", stored.getAsJsonArray("meterDetailData").get(0).getAsJsonObject()
                .getAsJsonArray("recordDetails").get(0).getAsJsonObject().get("utilityValue").getAsString());
    }
}
