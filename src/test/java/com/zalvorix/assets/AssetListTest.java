/*
 * Robolectric tests that drive the asset list as a logged-in user. They cover searching and
 * filtering the list, opening an asset from a scanned tag, and opening one asset's details and its
 * history screen. Screens started by a tap are picked up with AppHarness.next or awaitNext. Rows
 * and menus that fill in later are polled with AppHarness.waitFor under a limit of 10, and each
 * result is checked against the asset codes AST00002 and the Laptop row.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetRelatedFieldActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.FiltersActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.models.assetview.Asset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.ThreadPoolExecutor;

/** J11 asset list search and filter, J12 scanning a tag, J13 one asset's details and related info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetListTest {

    /**
     * Runs before each test, so every test starts from a logged-in session.
     */
    @Before
    public void logIn() throws Exception {
        AppHarness.loggedIn();
    }

    @Test
    public void searchListsTheMatchingAsset() throws Exception {
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Projector", 1); // an asset without custom values
        // The single match for Projector must be the asset with code AST00002.
        assertEquals("AST00002", ((Asset) list.assetsList.get(0)).getAssetCode());

        // A search clears the list at once; the rows it finds reach the list with its redraw,
        // not while the database is read.
        ThreadPoolExecutor reads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Takes the completed-task count of the shared AsyncTask pool, so the loop below can tell
        // when a background read has finished after the new query.
        long readsBefore = reads.getCompletedTaskCount();
        list.searchView.setQuery("Laptop", true);
        // Polls at most 100 times, 100 ms apart (about 10 s), until the pool completes at least
        // one more task; only then is the list checked.
        for (int i = 0; i < 100 && reads.getCompletedTaskCount() == readsBefore; i++) Thread.sleep(100);
        // Even after the read has finished, the list is still empty, because its rows have not yet
        // been handed over by a redraw.
        assertEquals(0, list.assetsList.size());
        // The single Laptop row then appears.
        AppHarness.waitFor(() -> list.assetsList.size() == 1, 10);
    }

    @Test
    public void filterOnNotAllottedKeepsOnlyUnallottedAssets() throws Exception {
        AssetViewActivity list = Steps.assetList();
        // The filter screen opened once and left with back, then opened again.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        // The first launch of the filter screen is built by hand, so that backing out of it can be
        // fed back to the list.
        Intent left = shadowOf(list).getNextStartedActivity();
        FiltersActivity cancelled = Robolectric.buildActivity(FiltersActivity.class, left).setup().get();
        cancelled.onBackPressed();
        // Delivers the cancelled screen's result code and intent to the list, as the system would.
        // The list must still open the filter screen a second time after this.
        shadowOf(list).receiveResult(left, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent start = shadowOf(list).getNextStartedActivity();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, start).setup().get();
        ((RadioButton) Steps.withText(filters.getWindow().getDecorView(), "Not allotted")).setChecked(true);
        // Submitting sets the filter screen's result, and the next line hands it to the list,
        // which then reloads.
        shadowOf(filters).clickMenuItem(R.id.action_submit);
        shadowOf(list).receiveResult(start, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        AppHarness.waitFor(() -> list.assetsList.size() == 1, 10);
        // Only AST00002 is left, the same asset that the Projector search found.
        assertEquals("AST00002", ((Asset) list.assetsList.get(0)).getAssetCode());
    }

    @Test
    public void scannedTagOpensItsAssetAndIsLoggedOnTheServer() throws Exception {
        // Grants camera and location up front, so the scan goes ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Sets AST00002 as the text the barcode scanner reads from the camera.
        MaterialBarcodeScanner.showToCamera("AST00002");
        HomeActivity home = Steps.home();
        // Clears launches left over from reaching home, so AppHarness.next returns the activity
        // that the tile starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapTile(home, "Scan Asset");
        // The tile's launch is one the list checks the session for, as the launcher shortcut's.
        assertTrue(((AssetViewActivity) AppHarness.next()).shortcutCall);

        // The details screen is started only after the scan is read, so the test waits until a
        // further activity is queued.
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10);
        Activity details = AppHarness.next();
        assertEquals(AssetsActivity.class, details.getClass());
        assertEquals("AST00002", ((AssetsActivity) details).asset.getAssetCode());
        // The server must receive a record with assetCode AST00002 and scanBy 1.
        Steps.waitForServer("assetCode", "AST00002", "scanBy", "1");
    }

    @Test
    public void tappedRowShowsTheAssetsDetailsAndHistory() throws Exception {
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        // Opens the first row by position alone, with null views and id 0.
        list.onItemClick(null, null, 0, 0);
        Activity details = AppHarness.next();
        // The serial number is polled for rather than checked at once, because the details are not
        // on screen as soon as the activity starts.
        AppHarness.waitFor(() -> Steps.withText(details.getWindow().getDecorView(), "SN-1001") != null, 10);
        assertNotNull(Steps.withText(details.getWindow().getDecorView(), "Laptop 14"));

        // The related-info menu (app setting Hide_Show_AssetPopup_On_Mobile), its "History" item.
        Menu menu = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
        // The related-info item joins the toolbar menu only later, so it is waited for before its
        // title is read.
        AppHarness.waitFor(() -> menu.findItem(R.id.action_pop) != null, 10);
        assertEquals("History", menu.findItem(R.id.action_pop).getTitle().toString());
        details.onOptionsItemSelected(menu.findItem(R.id.action_pop));
        Activity history = AppHarness.awaitNext(10);
        assertEquals(AssetRelatedFieldActivity.class, history.getClass());
        // The history rows are measured with an unspecified spec and laid out at 1080 by 4000 by
        // hand, so that their child views exist and have positions before the timestamp text is
        // searched for.
        View rows = ((ViewGroup) history.findViewById(R.id.fl_container)).getChildAt(0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertNotNull(Steps.withText(rows, "15/03/2026 10:30:00 AM"));
    }
}
