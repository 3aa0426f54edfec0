/*
 * Checks two session paths against the test server: a request that meets HTTP 401 leads to a
 * silent re-login with the stored credentials, and logout ends the server session and clears local
 * state. The first test invalidates the token behind the app's back by calling logout directly,
 * then lets the change-password request run into the 401. The second drives logout from the home
 * drawer and then inspects the token, the logged-in flag and the local location table.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.ChangePasswordActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.LoginActivity;
import com.zalvorix.database.AssetDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import simplifii.framework.utility.Preferences;

/** J09 silent re-login on HTTP 401 and J48 log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionJobsTest {

    @Test
    public void aRejectedTokenIsRenewedWithTheStoredCredentials() throws Exception {
        AppHarness.loggedIn();
        String old = Preferences.getData("token", "");
        // Ends the token's session on the server directly, so the token the app still stores is
        // now rejected.
        Steps.call("POST", "/api/userLogout", old); // the server ends the session
        // The password screen opened from Settings; its request meets the 401.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A wrong old password gives the retried request a known server message, which lets the
        // second submit tell a real answer apart from the 401.
        Steps.type(screen, R.id.edtxt_old_psswrd, "wrong-old");
        Steps.type(screen, R.id.edtxt_new_psswrd, "Fresh@2026");
        Steps.type(screen, R.id.edtxt_confirm_psswrd, "Fresh@2026");
        screen.findViewById(R.id.btn_submit).performClick();
        // A changed token in preferences is the sign that the re-login happened.
        AppHarness.waitFor(() -> !Preferences.getData("token", "").equals(old), 20);

        String renewed = Preferences.getData("token", "");
        assertNotEquals("", renewed);
        // The renewed token is checked against the API to show it is a live session, not just a
        // different string.
        assertEquals(200, Steps.call("GET", "/api/notification", renewed));
        // The next try reaches the server with the new token and gets its real answer.
        screen.findViewById(R.id.btn_submit).performClick();
        AppHarness.waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void logoutEndsTheSessionWipesLocalDataAndOpensLogin() throws Exception {
        AppHarness.loggedIn();
        String token = Preferences.getData("token", "");
        HomeActivity home = Steps.home();
        // Location rows must exist before logout, or the later count of zero would prove nothing.
        assertTrue(locations() > 0);
        Steps.tapRow(home.findViewById(R.id.navigation_listview), "Logout");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The logout call to the server runs asynchronously; the old token getting 401 marks it
        // done. Checked exceptions from Steps.call are rethrown unchecked because the lambda can't
        // throw them.
        AppHarness.waitFor(() -> {
            try {
                return Steps.call("GET", "/api/notification", token) == 401;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
        AppHarness.idleFor(Duration.ofSeconds(1));
        assertTrue(AppHarness.next() instanceof LoginActivity);
        assertTrue(home.isFinishing());
        assertFalse(Preferences.isUserLoggerIn());
        assertEquals("", Preferences.getData("token", ""));
        assertEquals(0, locations());
    }

    private static int locations() {
        // count(*) always returns exactly one row, even for an empty table, so moveToFirst lands
        // on it.
        try (android.database.Cursor c = AssetDbAdapter.getWritableDatabase().rawQuery("select count(*) from location", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
