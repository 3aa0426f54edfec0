package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.HardCopyDetailsActivity;
import com.zalvorix.activities.HardCopyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J37: hard copy requests: a request's label scanned and confirmed done, the list, a request's details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HardCopyTest {

    private static String openHardCopies() throws Exception {
        for (JsonElement t : Steps.get("/api/notification").getAsJsonArray("notificationList"))
            if (t.getAsJsonObject().get("keyName").getAsString().equals("HardCopyRequest"))
                return t.getAsJsonObject().get("keyValue").getAsString();
        return null;
    }

    @Test
    public void scannedLabelConfirmedDoneIsStoredAndTheRequestOpens() throws Exception {
        AppHarness.loggedIn();
        assertEquals("1", openHardCopies());
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), AssetViewActivity.class)
                .putExtra(AssetViewActivity.DATA_STRING_TAG, "!!HCR!!-1");
        Robolectric.buildActivity(AssetViewActivity.class, scan).setup();
        HardCopyListActivity list = (HardCopyListActivity) AppHarness.next();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor(() -> {
            try {
                return "0".equals(openHardCopies());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);

        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        HardCopyDetailsActivity details = (HardCopyDetailsActivity) AppHarness.next();
        assertEquals("HCR-0001", String.valueOf(details.getSupportActionBar().getTitle()));
    }
}
