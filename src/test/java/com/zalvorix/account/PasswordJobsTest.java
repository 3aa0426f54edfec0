/*
 * Drives the forgot-password and forced change-password screens through their fields and buttons,
 * then checks the toasts, dialogs and navigation that follow. Forgot password is reached the way a
 * user reaches it: the organisation lookup on the login screen must finish before the link becomes
 * visible. The change-password screen is built directly from the intent login would send, so those
 * tests don't depend on the login flow. The successful forced change is followed by a fresh login
 * with the new password, which shows the server stored it.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.ChangePasswordActivity;
import com.zalvorix.activities.ForgetPasswordActivity;
import com.zalvorix.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J06 forgot password and J07 change password, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordJobsTest {

    /** The user finds the organisation on the login screen, then taps "Forgot password". */
    private static ForgetPasswordActivity openForgotPassword() throws Exception {
        // Points the app at the test server before LoginActivity is built, because the
        // organisation lookup below is a network call.
        AppHarness.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.type(login, R.id.et_organization, AppHarness.ORGANISATION);
        login.findViewById(R.id.btn_sigh_in).performClick();
        // The forgot-password link only shows once the organisation lookup has returned, so
        // waiting on its visibility also waits for that request.
        AppHarness.waitFor(() -> login.findViewById(R.id.tv_forget_password).isShown(), 20);
        // Drops activities started during the lookup so that AppHarness.next() returns the one the
        // link opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.tv_forget_password).performClick();
        return (ForgetPasswordActivity) AppHarness.next();
    }

    @Test
    public void forgotPasswordIsSentForTheUserAndTheScreenCloses() throws Exception {
        ForgetPasswordActivity screen = openForgotPassword();
        Steps.type(screen, R.id.et_user_name, "tech@example.org");
        Steps.type(screen, R.id.et_organization, "demo");
        screen.findViewById(R.id.btn_reset_password).performClick();
        // Success is detected by the screen finishing; the expected toast keeps the leading and
        // trailing spaces the app shows.
        AppHarness.waitFor(screen::isFinishing, 20);
        assertEquals("  Your Email is successfully sent  ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordForAnUnknownUserStaysOpenWithAMessage() throws Exception {
        ForgetPasswordActivity screen = openForgotPassword();
        Steps.type(screen, R.id.et_user_name, "nobody");
        Steps.type(screen, R.id.et_organization, "demo");
        screen.findViewById(R.id.btn_reset_password).performClick();
        // Failure shows only as a toast, and the screen must stay open so the user can correct the
        // name.
        AppHarness.waitFor(() -> "Please provide valid credentials".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertFalse(screen.isFinishing());
    }

    /** The screen as login opens it when the server asks the user to change the password. */
    private static ChangePasswordActivity forcedChange() {
        // NEW_TASK with CLEAR_TASK and the isPasswordChange extra reproduce the launch from login;
        // the extra is what puts the screen in forced mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("isPasswordChange", true);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during creation so the screen is ready before
        // any field is typed.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        Steps.type(screen, R.id.edtxt_old_psswrd, old);
        Steps.type(screen, R.id.edtxt_new_psswrd, fresh);
        Steps.type(screen, R.id.edtxt_confirm_psswrd, confirm);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void forcedPasswordChangeIsStoredAndLeadsBackToLogin() throws Exception {
        // Logs in first so the app holds a token for the change-password request.
        AppHarness.logIn(AppHarness.ORGANISATION, "tech", "tech123");
        ChangePasswordActivity screen = forcedChange();
        submit(screen, "tech123", "Fresh@2026", "Fresh@2026");
        AppHarness.waitFor(screen::isFinishing, 20);
        assertEquals("Password reset successfully", ShadowToast.getTextOfLatestToast());
        // After a forced change the app sends the user back to LoginActivity, not on to home.
        assertTrue(AppHarness.next() instanceof LoginActivity);
        assertNotNull(AppHarness.logIn(AppHarness.ORGANISATION, "tech", "Fresh@2026").getAccess_token());
    }

    @Test
    public void forcedChangeRefusesWeakOrUnconfirmedPasswordsAndCannotBeLeft() {
        ChangePasswordActivity screen = forcedChange();
        // Ab1@ already has a digit, a special character, an upper and a lower case letter, so this
        // refusal comes from another part of the same check yet shows the same message.
        submit(screen, "tech123", "Ab1@", "Ab1@");
        assertEquals("Password should contain atleast one digit, one special character, one upper case and one lowercase",
                ShadowToast.getTextOfLatestToast());
        submit(screen, "tech123", "Fresh@2026", "Fresh@2027");
        assertEquals("The new password and confirmation password does not match", ShadowToast.getTextOfLatestToast());
        // Both refusals stay local: after two idle seconds no activity has been started.
        AppHarness.idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // In forced mode the back key doesn't finish the screen; it raises a reminder dialog
        // instead.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reminder.isShowing());
        assertEquals("Please reset your password", shadowOf(reminder).getMessage().toString());
    }
}
