package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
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
 * J04 sign-in variants that run here (the organisation's web login, the LDAP host) and J05 sign-up.
 * The seed's organisation offers its web login; "spicejet" (typed "SpiceJet") is a copy that signs in through LDAP.
 * Both keep the seed's expired subscription, so each login ends at that check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SsoLoginTest {
    private static final String EXPIRED = "Your Nimbus subscription has expired Please contact support@vendor.example for further assistance.";

    @Before
    public void server() throws Exception {
        Steps.startWith(seed -> {
            JsonObject tables = seed.getAsJsonObject("tables");
            JsonObject demo = tables.getAsJsonArray("organisation").get(0).getAsJsonObject();
            demo.addProperty("SAMLResult", 1);
            demo.addProperty("oneLoginButton", 1);
            JsonObject ldapOrg = demo.deepCopy();
            ldapOrg.addProperty("name", "spicejet");
            tables.getAsJsonArray("organisation").add(ldapOrg);
            JsonObject pilot = tables.getAsJsonArray("user").get(0).getAsJsonObject().deepCopy();
            pilot.addProperty("userId", "3");
            pilot.addProperty("organization", "spicejet");
            pilot.addProperty("userName", "pilot");
            pilot.addProperty("password", "pilot123");
            tables.getAsJsonArray("user").add(pilot);
        });
    }

    private static LoginActivity organisation(String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.type(login, R.id.et_organization, name);
        login.findViewById(R.id.btn_sigh_in).performClick();
        AppHarness.waitFor(() -> login.findViewById(R.id.tv_corningtest).isShown(), 20);
        return login;
    }

    @Test
    public void theOrganisationsWebLoginSignsInWithTheAuthIdItReturns() throws Exception {
        LoginActivity login = organisation(AppHarness.ORGANISATION);
        login.findViewById(R.id.tv_corningtest).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(PocWebView.class.getName(), request.intent.getComponent().getClassName());
        PocWebView page = Robolectric.buildActivity(PocWebView.class, request.intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(AppConstant.PAGE_URLS.CORNING_URL, shadowOf(web).getLastLoadedUrl());
        // The web login, once the user has signed in there, moves on to its return address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://client-a.tracker-service.example/AuthServices/Done?authId=demo");
        assertTrue(page.isFinishing());
        shadowOf(login).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        AppHarness.waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()), 20);
        assertFalse(Preferences.getData("token", "").isEmpty());
        assertEquals("demo", Preferences.getData("user_name", ""));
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
        assertEquals(3, Preferences.getData("loginFrom", 0));
    }

    @Test
    public void signUpOpensTheServicesSignUpPage() throws Exception {
        AppHarness.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.test_for_sign_up).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        SignUpWebView page = Robolectric.buildActivity(SignUpWebView.class, next).setup().get();
        assertEquals(AppConstant.PAGE_URLS.SIGN_UP_URL, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
