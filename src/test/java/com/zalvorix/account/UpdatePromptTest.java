/*
 * Seeds the server with a newer version and checks that the update dialog appears during the
 * organisation lookup, can't be cancelled, sends the user to the store and stays up afterwards. It
 * then logs in and launches the app again to show that home raises a new instance of the same
 * prompt.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** J47: the server publishes a newer version as a forced update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePromptTest {

    /**
     * Returns the latest alert dialog only while it is showing, so waitFor can poll until a prompt
     * is actually up.
     */
    private static AlertDialog prompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aForcedUpdateIsPromptedAtLoginAndOnEveryLaterStartOfHome() throws Exception {
        Steps.startWith(seed -> {
            seed.getAsJsonObject("version").addProperty("isForceUpdate", 0);
            // latestVersion is set above the installed build, which is what brings up the prompt.
            seed.getAsJsonObject("version").addProperty("latestVersion", 191);
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.type(login, R.id.et_organization, AppHarness.ORGANISATION);
        login.findViewById(R.id.btn_sigh_in).performClick();
        AppHarness.waitFor(() -> prompt() != null, 20);
        AlertDialog first = prompt();
        assertEquals("Update Available", shadowOf(first).getTitle().toString());
        assertFalse(shadowOf(first).isCancelable());

        // Cleared so that the store intent is the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.zalvorix", store.getDataString());
        AppHarness.idleFor(Duration.ofSeconds(1));
        // The dialog is still showing after the store opens, so the user can't go on past it.
        assertTrue(prompt() != null);

        // Past the login (the state it leaves), the app is started again from the launcher.
        AppHarness.loggedIn();
        // Kept so the prompt after relaunch can be shown to be a new dialog, not the old one still
        // open.
        AlertDialog before = prompt();
        AppHarness.launch();
        // The idle time lets the launcher activity finish its start-up work and route to home.
        AppHarness.idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Steps.open(HomeActivity.class, home);
        assertTrue(prompt() != null);
        assertNotSame(before, prompt());
        assertEquals("Update Available", shadowOf(prompt()).getTitle().toString());
    }
}
