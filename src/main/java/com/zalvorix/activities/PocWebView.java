package com.zalvorix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;

/**
 * The organisation's web login (SSO, its OneLogin page). When the login page moves on to an address that carries an
 * authId query parameter, that value goes back to the login screen as the "authId" extra, which
 * signs in with it.
 */
public class PocWebView extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initToolBar("Login");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return returnAuthId(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                returnAuthId(url);
            }
        });
        // The organisation's OneLogin address, stored from its validateSAML reply.
        String loginUrl = AssetDbAdapter.getInstance(this).getOrganisationUrls(AppConstant.LOGIN_SAML_TYPE.ONE_LOGIN);
        webView.loadUrl(loginUrl.isEmpty() ? AppConstant.PAGE_URLS.CORNING_URL : loginUrl);
    }

    /** Ends the screen with the authId of the given address; false when it has none. */
    private boolean returnAuthId(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String authId = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("authId");
        if (authId == null || authId.isEmpty() || isFinishing()) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("authId", authId));
        finish();
        return true;
    }
}
