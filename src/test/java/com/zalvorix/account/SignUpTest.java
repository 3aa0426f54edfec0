/*
 * Taps the login screen's Sign up text and checks that SignUpWebView opens with the configured
 * sign-up address, then fetches that address from the test server so the page itself is confirmed,
 * not just the URL.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.LoginActivity;
import com.zalvorix.activities.SignUpWebView;
import com.zalvorix.constants.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J05 sign up: the login screen's "Sign up" opens the service's sign-up page in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest {

    @Test
    public void signUpOpensTheSignUpPage() throws Exception {
        AppHarness.baseUrl();
        Activity login = AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The control is found by its visible text rather than by id, so a changed label breaks
        // this lookup.
        Steps.tap(Steps.withText(login.getWindow().getDecorView(), "Sign up"));
        Activity signUp = AppHarness.next();
        assertEquals(SignUpWebView.class, signUp.getClass());

        // The WebView's shadow records the last URL passed to loadUrl; Robolectric renders no web
        // content.
        String url = shadowOf((WebView) signUp.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppConstant.PAGE_URLS.SIGN_UP_URL, url);
        assertTrue(Steps.page(url).contains("<title>Sign up</title>"));
    }
}
