/*
 * Logs in and syncs the demo user, opens change password from the settings rows and submits it
 * with the old password left empty. The toast must carry the message text, no screen may follow
 * within two seconds of looper time, and a new login with the old password must still get a token,
 * so the password stayed as it was.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AppSettingsActivity;
import com.zalvorix.activities.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/**
 * J07 change password from the settings: a password check that fails shows the message text the
 * sync brought from the server's message table (code 113), not an empty toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePasswordCheckTest {

    /** Creates and resumes the screen the app last started, unattached like the other job tests. */
    private static <T extends Activity> T openNext(Class<T> type) {
        // Takes the intent that the row's tap queued; null if it started nothing.
        T screen = Steps.open(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Runs what the screen posted while it was created.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anEmptyOldPasswordShowsTheSeedsMessageAndChangesNothing() throws Exception {
        AppHarness.loggedIn();
        AppSettingsActivity settings = Steps.settings();
        Steps.tapRow(settings.findViewById(R.id.setting_list), "ResetPassword");
        ChangePasswordActivity screen = openNext(ChangePasswordActivity.class);

        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("Enter the old password", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time let any delayed move to another screen happen before the
        // check.
        AppHarness.idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A token back from a login with the unchanged password shows the server kept it.
        assertNotNull(AppHarness.logIn(AppHarness.ORGANISATION, AppHarness.USER, AppHarness.PASSWORD).getAccess_token());
    }
}
