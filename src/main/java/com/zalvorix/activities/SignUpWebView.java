package com.zalvorix.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;

/**
 * The sign-up page of the service's web site, opened from the login screen.
 */
public class SignUpWebView extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initToolBar("Sign Up");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConstant.PAGE_URLS.SIGN_UP_URL);
    }
}
