/*
 * Tests hard copy requests. A scanned label opens the request list and a confirm dialog, and
 * approving it lowers the server's open count by one. A listed request then opens its details. The
 * filter test narrows the two-row list by a custom text field, then clears the filter and narrows
 * again by a picked option and a picked date and time. openHardCopies reads the open count from
 * the notification list, and find locates the pickers inside the date dialog.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonElement;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.HardCopyDetailsActivity;
import com.zalvorix.activities.HardCopyFilterActivity;
import com.zalvorix.activities.HardCopyListActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** J37: hard copy requests: a request's label scanned and confirmed done, the list, its filter, a request's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HardCopyTest {

    private static int openHardCopies() throws Exception {
        // The count is the keyValue of the HardCopyRequest entry in the notification list, and -1
        // means there is no such entry.
        for (JsonElement t : Steps.get("/api/notification").getAsJsonArray("notificationList"))
            if (t.getAsJsonObject().get("keyName").getAsString().equals("HardCopyRequest"))
                return t.getAsJsonObject().get("keyValue").getAsInt();
        return -1;
    }

    @Test
    public void scannedLabelConfirmedDoneIsStoredAndTheRequestOpensWithItsFields() throws Exception {
        AppHarness.loggedIn();
        int open = openHardCopies();
        // The scan result screen is started directly with the label's text as its data, just as a
        // scan would hand it over. It routes to the request list and asks for confirmation.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), AssetViewActivity.class)
                .putExtra(AssetViewActivity.DATA_STRING_TAG, "!!HCR!!-1");
        Robolectric.buildActivity(AssetViewActivity.class, scan).setup();
        HardCopyListActivity list = (HardCopyListActivity) AppHarness.next();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation is sent asynchronously. The wait ends when the open count is exactly
        // one below the value read before the scan.
        AppHarness.waitFor(() -> {
            try {
                return openHardCopies() == open - 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);

        ListView rows = list.findViewById(R.id.list_view);
        // Both requests stay in the list after the confirmation.
        assertEquals(2, rows.getAdapter().getCount());
        // The first row passes its view, position and id, so the list's click handler opens its
        // details.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        HardCopyDetailsActivity details = (HardCopyDetailsActivity) AppHarness.next();
        assertEquals("HCR-0001", String.valueOf(details.getSupportActionBar().getTitle()));
        // The request's section fields (module 38, synced by job 1112): its own and a custom one.
        View fields = details.findViewById(R.id.mainLinearToBeAddedSection);
        assertNotNull(Steps.withText(fields, "Head Office"));
        assertNotNull(Steps.withText(fields, "Contract"));
    }

    @Test
    public void filterOnACustomFieldNarrowsTheList() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        // Earlier starts are cleared so that next() returns the list opened by the tile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapTile(home, "Hard Copy Request");
        HardCopyListActivity list = (HardCopyListActivity) AppHarness.next();
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());

        shadowOf(list).clickMenuItem(R.id.action_filter);
        HardCopyFilterActivity filter = (HardCopyFilterActivity) AppHarness.next();
        // The filter screen builds its fields at run time, so File Type is found by its hint and
        // given the value Invoice.
        Steps.withHint(filter.findViewById(R.id.filterDynamicViewAdded), "File Type").setText("Invoice");
        shadowOf(filter).clickMenuItem(R.id.action_submit);
        // The filter's result is passed back by hand, and the list then keeps only HCR-2501.
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("HCR-2501", ((HardCopyRequestListData) rows.getAdapter().getItem(0)).getHardCopyRequestNumber());

        // Filtered again, on a value picked from a list that holds an empty option and on a picked date and time.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        HardCopyFilterActivity again = (HardCopyFilterActivity) AppHarness.next();
        View fields = again.findViewById(R.id.filterDynamicViewAdded);
        // Clearing first drops the earlier File Type value, so only the new criteria filter the
        // list.
        shadowOf(again).clickMenuItem(R.id.action_clear);
        Steps.tap(Steps.withText(fields, "Cabinet"));
        // Tapping Cabinet opens a choice dialog, and Right is picked from it.
        Steps.chooseInDialog("Right");
        Steps.tap(Steps.withText(fields, "Received"));
        android.app.Dialog dateTime = ShadowDialog.getLatestDialog();
        assertTrue(dateTime.isShowing());
        // The pickers are found by type anywhere in the dialog's window.
        View picker = dateTime.getWindow().getDecorView();
        find(picker, DatePicker.class).updateDate(2026, Calendar.JANUARY, 2);
        find(picker, TimePicker.class).setHour(10);
        find(picker, TimePicker.class).setMinute(0);
        // OK commits both the date and the time to the Received field.
        Steps.tap(Steps.withText(picker, "OK"));
        shadowOf(again).clickMenuItem(R.id.action_submit);
        shadowOf(list).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The new criteria keep only HCR-0001.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("HCR-0001", ((HardCopyRequestListData) rows.getAdapter().getItem(0)).getHardCopyRequestNumber());
    }

    /** The first view of this type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first from root, with root itself included, and returns null when no
        // view of the type is found.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
