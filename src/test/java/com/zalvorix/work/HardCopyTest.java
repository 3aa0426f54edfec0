package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

/** J37: hard copy requests: a request's label scanned and confirmed done, the list, its filter, a request's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HardCopyTest {

    private static int openHardCopies() throws Exception {
        for (JsonElement t : Steps.get("/api/notification").getAsJsonArray("notificationList"))
            if (t.getAsJsonObject().get("keyName").getAsString().equals("HardCopyRequest"))
                return t.getAsJsonObject().get("keyValue").getAsInt();
        return -1;
    }

    @Test
    public void scannedLabelConfirmedDoneIsStoredAndTheRequestOpensWithItsFields() throws Exception {
        AppHarness.loggedIn();
        int open = openHardCopies();
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), AssetViewActivity.class)
                .putExtra(AssetViewActivity.DATA_STRING_TAG, "!!HCR!!-1");
        Robolectric.buildActivity(AssetViewActivity.class, scan).setup();
        HardCopyListActivity list = (HardCopyListActivity) AppHarness.next();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor(() -> {
            try {
                return openHardCopies() == open - 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);

        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapTile(home, "Hard Copy Request");
        HardCopyListActivity list = (HardCopyListActivity) AppHarness.next();
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());

        shadowOf(list).clickMenuItem(R.id.action_filter);
        HardCopyFilterActivity filter = (HardCopyFilterActivity) AppHarness.next();
        Steps.withHint(filter.findViewById(R.id.filterDynamicViewAdded), "File Type").setText("Invoice");
        shadowOf(filter).clickMenuItem(R.id.action_submit);
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("HCR-2501", ((HardCopyRequestListData) rows.getAdapter().getItem(0)).getHardCopyRequestNumber());
    }
}
