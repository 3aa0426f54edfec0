/*
 * Starts home after login so it publishes its dynamic launcher shortcuts, then launches each
 * shortcut's intent and checks the screen it opens. Camera and location permissions and an enabled
 * GPS provider are granted first so the scan screen can start. The scan case feeds a code to the
 * scanner and expects the matching asset screen.
 */
package com.zalvorix.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.location.LocationManager;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.zalvorix.AppHarness;
import com.zalvorix.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** J46 the launcher shortcuts that home publishes: each opens its screen; Scan finds the presented asset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortcutsTest {

    @Test
    public void eachShortcutOpensItsScreen() throws Exception {
        AppHarness.loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Steps.home();
        Map<String, ShortcutInfo> shortcuts = new HashMap<>();
        // Shortcuts are keyed by short label so each can be found by its caption; exactly three
        // are expected.
        for (ShortcutInfo s : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) shortcuts.put(String.valueOf(s.getShortLabel()), s);
        assertEquals(3, shortcuts.size());

        assertEquals(PendingTicket.class, AppHarness.start(shortcuts.get("Pending Ticket").getIntent()).getClass());
        // The seed user's AssetView "1" shows the list empty until a search, so the screen is what is checked.
        assertEquals(AssetViewActivity.class, AppHarness.start(shortcuts.get("Asset View").getIntent()).getClass());

        AssetViewActivity scan = (AssetViewActivity) AppHarness.start(shortcuts.get("Scan").getIntent());
        // The search view is set up after start, so the scan waits for it before a code is
        // presented.
        AppHarness.waitFor(() -> scan.searchView != null, 10);
        // showToCamera hands the code to the scanner as if the camera had read it; the next
        // started activity should show that asset.
        MaterialBarcodeScanner.showToCamera("AST00002");
        Activity found = AppHarness.awaitNext(10);
        assertEquals(AssetsActivity.class, found.getClass());
        assertEquals("AST00002", ((AssetsActivity) found).asset.getAssetCode());
    }
}
