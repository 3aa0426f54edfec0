/*
 * Checks the training tree, opened from the navigation list. Tapping the Safety folder shows its
 * files. A PDF is handed to DownloadManager with a toast, while a web page opens in WebViewOpen.
 * The page's URL is loaded into the web view and fetched from the server to confirm its content.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.training.WebViewOpen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J45 training: a folder of the tree opens; its PDF is queued for download, its web page opens in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingTest {

    @Test
    public void folderFilesDownloadOrOpenInTheWebView() throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        Steps.tapRow(home.findViewById(R.id.navigation_listview), "Training");
        Activity training = AppHarness.awaitNext(10);
        View tree = training.findViewById(R.id.recycler_view);
        // Both top-level entries must appear before the test taps, because the tree loads
        // asynchronously.
        AppHarness.waitFor(() -> Steps.shows(tree, "Safety") && Steps.shows(tree, "Getting started"), 10);

        // Tapping the folder shows its files in the same tree, so the PDF row must appear before
        // it can be tapped.
        Steps.tap(Steps.withText(tree, "Safety"));
        AppHarness.waitFor(() -> Steps.shows(tree, "Safety rules.pdf"), 10);
        Steps.tap(Steps.withText(tree, "Safety rules.pdf"));
        DownloadManager downloads = (DownloadManager) training.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued. A second tap or a duplicate request would fail this
        // check.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download URL is the server's base URL joined to the file's path.
        assertEquals(AppHarness.baseUrl() + "/files/training/safety-rules.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("File Safety rules.pdf is downloaded", ShadowToast.getTextOfLatestToast());

        // The page row sits in the same opened folder. Tapping it starts WebViewOpen instead of a
        // download.
        Steps.tap(Steps.withText(tree, "Site induction"));
        Activity page = AppHarness.next();
        assertEquals(WebViewOpen.class, page.getClass());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(AppHarness.baseUrl() + "/files/training/site-induction.html", shadowOf(web).getLastLoadedUrl());
        // The URL is fetched from the server to confirm it serves the page itself.
        assertTrue(Steps.page(shadowOf(web).getLastLoadedUrl()).contains("<h1>Site induction</h1>"));
    }
}
