/*
 * Checks the two-step login: setup looks up the organisation and waits for the saved version
 * preference as proof the lookup returned, and each test then types user and password. A correct
 * password saves the token and user name, but the expired subscription keeps the app on the login
 * screen with no activity started; a wrong one saves no token.
 */
package com.zalvorix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.zalvorix.AppHarness;
import com.zalvorix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import simplifii.framework.utility.Preferences;

/** J02 and J03: the organisation lookup, then user and password, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    /**
     * Built fresh for each test in setup.
     */
    private LoginActivity login;

    @Before
    public void lookUpTheOrganisation() throws Exception {
        AppHarness.baseUrl();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_organization, AppHarness.ORGANISATION);
        login.findViewById(R.id.btn_sigh_in).performClick();
        // The version preference is non-empty once the organisation lookup has returned, which is
        // when the user and password fields can be used.
        AppHarness.waitFor(() -> !Preferences.getData("version", "").isEmpty(), 20);
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    private void logIn(String password) throws InterruptedException {
        type(R.id.et_user_name, AppHarness.USER);
        type(R.id.et_password, password);
        login.findViewById(R.id.btn_sigh_in).performClick();
        // Any toast ends the wait; each test then checks which message it was.
        AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20);
    }

    @Test
    public void loginSavesTheTokenThenTheEndedSubscriptionKeepsTheUserOnLogin() throws Exception {
        // baseUrl() returns the address it configures, and the lookup must have stored that as
        // BaseUrl.
        assertEquals(AppHarness.baseUrl(), Preferences.getData("BaseUrl", ""));
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_user_name).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_password).getVisibility());

        logIn(AppHarness.PASSWORD);

        assertEquals("Your Nimbus subscription has expired Please contact support@vendor.example for further assistance.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(Preferences.getData("token", "").isEmpty());
        assertEquals("demo", Preferences.getData("user_name", ""));
        // The token is kept, yet the logged-in flag stays false and no next activity starts.
        assertFalse(Preferences.isUserLoggerIn());
        assertNull(AppHarness.next());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndSavesNoToken() throws Exception {
        logIn("wrong");

        assertEquals("Please provide valid credential", ShadowToast.getTextOfLatestToast());
        assertEquals("", Preferences.getData("token", ""));
        assertFalse(login.isFinishing());
    }
}
