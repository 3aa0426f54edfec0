/*
 * Opens the settings screen from the home drawer and exercises its rows: the default-screen
 * dialog, the two scan-preference dialogs, and a sync that fails so that its errors appear in the
 * error log. Each dialog test first submits with nothing picked to show the dialog stays open,
 * then picks the radio button and checks the preference it saves. The sync test runs
 * SynckingService by hand, since Robolectric only records service starts, and counts completion
 * broadcasts to know when it has ended.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AppSettingsActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.ErrorLogActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.services.SynckingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import simplifii.framework.utility.Preferences;

/** J32 app settings and J33 sync errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /** Home, then its drawer's "Setting" row. */
    private static AppSettingsActivity openSettings() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        // Drops activities started while home came up, so the next started activity is the
        // settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapRow(home.findViewById(R.id.navigation_listview), "Setting");
        AppHarness.idleFor(Duration.ofSeconds(1));
        AppSettingsActivity settings = Steps.open(AppSettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Runs tasks the settings screen posted during creation before any row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Counts every completion broadcast recorded so far; callers compare counts before and after,
     * because broadcasts from earlier runs stay in the list.
     */
    private static int syncsEnded() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("action_sync_complite".equals(i.getAction())) n++;
        return n;
    }

    @Test
    public void theChosenDefaultScreenOpensWhenHomeStarts() throws Exception {
        AppSettingsActivity settings = openSettings();
        Steps.tapRow(settings.findViewById(R.id.setting_list), "DefaultScreen");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick(); // nothing chosen yet
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.radio_button_scanner_screen).performClick();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick();
        assertEquals("Scanner Screen", Preferences.getDefaultScreen());

        // Starting home again reads the saved default and at once starts AssetViewActivity with
        // SCAN set, which becomes the next started activity.
        Steps.home();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SCAN", false));
    }

    @Test
    public void theScanChoicesWaitForAnOptionBeforeTheySave() throws Exception {
        AppSettingsActivity settings = openSettings();
        Steps.tapRow(settings.findViewById(R.id.setting_list), "DefaultAssetScan");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick(); // nothing chosen yet
        assertTrue(dialog.isShowing());
        // The same radio_button_scanner_screen id appears in each dialog and stands for a
        // different value in each: All Fields here, Pending Tickets for the location scan below.
        dialog.findViewById(R.id.radio_button_scanner_screen).performClick();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick();
        assertEquals("All Fields", Preferences.getData("DefaultAssetScanFields", ""));

        Steps.tapRow(settings.findViewById(R.id.setting_list), "DefaultLocationScanBehaiviour");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.radio_button_scanner_screen).performClick();
        dialog.findViewById(R.id.dialog_button_submitt_default).performClick();
        assertEquals("Pending Tickets", Preferences.getData("defaultScanDest", ""));
    }

    @Test
    public void aSyncThatFailsListsItsErrorsUnderSyncError() throws Exception {
        AppSettingsActivity settings = openSettings();
        // With the session ended on the server, the sync's requests fail, which is what fills the
        // error log.
        Steps.call("POST", "/api/userLogout", Preferences.getData("token", "")); // the session ends
        Steps.tapRow(settings.findViewById(R.id.setting_list), "Sync");
        // Tapping Sync only records the service start, so its intent is captured here and the
        // service is built and run by hand with start id 1.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SynckingService.class.getName(), sync.getComponent().getClassName());
        // Taken before the run so that only this sync's completion ends the wait, which gets a
        // longer limit of 60.
        int ended = syncsEnded();
        Robolectric.buildService(SynckingService.class, sync).create().startCommand(0, 1);
        AppHarness.waitFor(() -> syncsEnded() > ended, 60);

        Steps.tapRow(settings.findViewById(R.id.setting_list), "Sync Error");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity errors = Steps.open(ErrorLogActivity.class, next);
        RecyclerView list = errors.findViewById(R.id.rv_errorLog);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // An empty log would show tv_no_data; GONE confirms that the list, not the placeholder, is
        // shown.
        assertEquals(View.GONE, errors.findViewById(R.id.tv_no_data).getVisibility());
    }
}
