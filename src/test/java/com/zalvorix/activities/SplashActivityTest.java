/*
 * Checks where the launch screen sends a user, based on the stored session. A logged-in user
 * reaches HomeActivity. A user who is offline and whose saved expiry time is in the past lands on
 * LoginActivity, and the logged-in flag is cleared.
 */
package com.zalvorix.activities;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zalvorix.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/** J01: the launcher routes by the session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Test
    public void loggedInUserGoesHome() throws Exception {
        AppHarness.loggedIn();
        AppHarness.launch();
        Activity next = AppHarness.awaitNext(10);
        // String.valueOf(next) is the failure message, so the report names the wrong screen that
        // started, or prints "null" when none did.
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
    }

    @Test
    public void offlineUserWhoseTokenExpiredIsSentToLogin() throws Exception {
        AppHarness.loggedIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline, which is the case under test.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A day later: the token's expiry time, as the login stored it, has passed.
        Preferences.saveData("ExpiredTime", Util.getDateFormat().format(new Date(System.currentTimeMillis() - 2 * 86_400_000L)));
        AppHarness.launch();
        Activity next = AppHarness.awaitNext(10);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        // The launch must also clear the stored session, not only show the login screen.
        assertFalse(Preferences.isUserLoggerIn());
    }
}
