/*
 * Opens the URL passed in the bundle inside a WebView with JavaScript enabled. loadBundle must
 * have filled url before onCreate calls loadUrl, and the toolbar stays blank until onPageFinished
 * sets it to the page's title.
 */
package com.zalvorix.training;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;

/**
 * Shows a training page in the app. The URL comes under the "title" key; the toolbar shows the
 * page's own title once it has loaded.
 */
public class WebViewOpen extends AppBaseActivity {
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initToolBar("");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                setToolbarTitle(view.getTitle());
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // The URL travels under the "title" key; a missing key leaves url empty rather than null.
        url = bundle.getString("title", "");
    }
}
