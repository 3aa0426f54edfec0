/*
 * Covers the other sign-in routes the login screen offers once an organisation is looked up: an
 * in-app web login that returns an auth id, an LDAP check, and a second credential check for a
 * separate organisation, plus the sign-up link. Each sign-in ends at the seeded
 * expired-subscription toast, which serves as the finish signal. The token, user name and
 * loginFrom preference saved on the way show which route ran.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.LoginActivity;
import com.zalvorix.activities.PocWebView;
import com.zalvorix.activities.SignUpWebView;
import com.zalvorix.constants.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import simplifii.framework.utility.Preferences;

/**
 * J04 sign-in variants that run here (the organisation's web login, the LDAP host, HomePro) and J05 sign-up.
 * The seed's "client-a" offers its web login, "spicejet" (typed "SpiceJet") signs in through LDAP and "homepro" through
 * HomePro. Each keeps the seed's expired subscription, so each login ends at that check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SsoLoginTest {
    /**
     * Toast shown when a login completes but the subscription check fails; every sign-in test
     * waits for it.
     */
    private static final String EXPIRED = "Your Nimbus subscription has expired Please contact support@vendor.example for further assistance.";

    @Before
    public void server() throws Exception {
        AppHarness.baseUrl();
    }

    /**
     * Looks up the organisation and waits for tv_corningtest, the button these routes use, which
     * only appears once the lookup has returned.
     */
    private static LoginActivity organisation(String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.type(login, R.id.et_organization, name);
        login.findViewById(R.id.btn_sigh_in).performClick();
        AppHarness.waitFor(() -> login.findViewById(R.id.tv_corningtest).isShown(), 20);
        return login;
    }

    @Test
    public void theOrganisationsWebLoginSignsInWithTheAuthIdItReturns() throws Exception {
        LoginActivity login = organisation("client-a");
        login.findViewById(R.id.tv_corningtest).performClick();
        // The web login is started for a result, so that result has to be handed back to login
        // below.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(PocWebView.class.getName(), request.intent.getComponent().getClassName());
        PocWebView page = Robolectric.buildActivity(PocWebView.class, request.intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(AppConstant.PAGE_URLS.CORNING_URL, shadowOf(web).getLastLoadedUrl());
        // The web login, once the user has signed in there, moves on to its return address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://client-a.tracker-service.example/AuthServices/Done?authId=clerk");
        // Reaching the return address makes the page finish with a result that carries the auth
        // id.
        assertTrue(page.isFinishing());
        // Robolectric doesn't route results between activities, so the page's result code and
        // intent are delivered to login by hand.
        shadowOf(login).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        AppHarness.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()), 20);
        assertFalse(Preferences.getData("token", "").isEmpty());
        // The auth id from the return address becomes the stored user name, and loginFrom 1 marks
        // the web route.
        assertEquals("clerk", Preferences.getData("user_name", ""));
        assertEquals(1, Preferences.getData("loginFrom", 0));
    }

    @Test
    public void theLdapHostVouchesForTheUserBeforeTheSignIn() throws Exception {
        LoginActivity login = organisation("SpiceJet");
        Steps.type(login, R.id.et_user_name, "pilot");
        Steps.type(login, R.id.et_password, "pilot123");
        login.findViewById(R.id.tv_corningtest).performClick();
        AppHarness.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals("pilot", Preferences.getData("user_name", ""));
        // loginFrom 3 marks the LDAP route.
        assertEquals(3, Preferences.getData("loginFrom", 0));
    }

    @Test
    public void theHomeProLoginSignsInWithTheReferenceItReturns() throws Exception {
        LoginActivity login = organisation("homepro");
        // The user name is typed with a prefix and a backslash; the stored name is only the part
        // after it, fitter.
        Steps.type(login, R.id.et_user_name, "homepro\\fitter");
        // A wrong password goes first, to show that this route reports bad credentials before the
        // correct one succeeds.
        Steps.type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.tv_corningtest).performClick();
        AppHarness.waitFor(() -> "Please provide valid credential".equals(ShadowToast.getTextOfLatestToast()), 20);
        Steps.type(login, R.id.et_password, "fitter123");
        login.findViewById(R.id.tv_corningtest).performClick();
        AppHarness.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals("fitter", Preferences.getData("user_name", ""));
    }

    @Test
    public void signUpOpensTheServicesSignUpPage() throws Exception {
        AppHarness.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.test_for_sign_up).performClick();
        // The sign-up intent is read from login's shadow and used to build the page.
        Intent next = shadowOf(login).getNextStartedActivity();
        SignUpWebView page = Robolectric.buildActivity(SignUpWebView.class, next).setup().get();
        assertEquals(AppConstant.PAGE_URLS.SIGN_UP_URL, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
