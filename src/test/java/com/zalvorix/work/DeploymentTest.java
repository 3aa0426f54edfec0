/*
 * Tests the vendor deployment journey from the home tile. openVendor logs in, opens the vendor
 * list, waits until the named vendor is loaded and taps it. shown then finds the visible instance
 * of a view id, since several section rows of the vendor screen hold the same ids. One test finds
 * an asset by its code, updates its status for the vendor through the asset form and checks that
 * the vendor screen starts again. The other checks that a vendor's assets are listed and that a
 * chosen reason is saved on the server's vendor.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.VendorActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.vendor.Vendor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J35: vendor deployment, from the home tile: an asset found by its code deployed to a vendor; a vendor's reason. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeploymentTest {

    /** The vendor screen from the home tile, with the named vendor's row tapped. */
    private static VendorActivity openVendor(String name) throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        // Earlier starts are cleared so that the next started activity is the vendor screen opened
        // by the tile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapTile(home, "Deployment");
        VendorActivity vendors = (VendorActivity) AppHarness.next();
        ListView rows = vendors.findViewById(R.id.list_vendor);
        // The row is held in an array so the waiting lambda can set it. If the name appears more
        // than once, the last match wins.
        int[] row = {-1};
        AppHarness.waitFor(() -> {
            for (int i = 0; i < rows.getCount(); i++)
                if (name.equals(((Vendor) rows.getItemAtPosition(i)).getVendorName())) row[0] = i;
            return row[0] >= 0;
        }, 20);
        rows.performItemClick(null, row[0], row[0]);
        // A second of idle time lets the tapped vendor's sections load before the caller looks for
        // their views.
        AppHarness.idleFor(Duration.ofSeconds(1));
        return vendors;
    }

    /** The view with this id in the row on show (each section row of the vendor screen holds one of each). */
    private static <T extends View> T shown(View root, int id) {
        // Invisible subtrees are skipped whole, so the depth-first search returns the first match
        // that is on show, or null.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private static JsonObject serverVendor(int vendorId) throws Exception {
        // A zero id and an empty date fetch the whole vendor list, and null is returned when the
        // id is not in it.
        for (JsonElement v : Steps.get("/api/vendor?maxResponseId=0&lastUpdatedDate=").getAsJsonArray("vendorList"))
            if (v.getAsJsonObject().get("vendorId").getAsInt() == vendorId) return v.getAsJsonObject();
        return null;
    }

    @Test
    public void assetFoundByItsCodeIsUpdatedForTheVendorAndTheVendorScreenReturns() throws Exception {
        VendorActivity vendors = openVendor("Cornerstone Retail");
        EditText search = shown(vendors.getWindow().getDecorView(), R.id.edittext_search);
        search.setText("AST02501");
        // The done action on the search box runs the search, which opens the asset screen for the
        // matching code.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AssetsActivity asset = (AssetsActivity) AppHarness.next();
        assertEquals("AST02501", asset.asset.getAssetCode());
        // The update form's intent is peeked before next() takes it, so it can later serve as the
        // request intent when the form's result is handed back.
        Intent update = shadowOf(asset).peekNextStartedActivity();
        AddAssetsActivity form = (AddAssetsActivity) AppHarness.next();
        AppHarness.waitFor(() -> Steps.withHint(form.findViewById(R.id.pager), "Status *") != null, 10);
        Steps.pick(form, Steps.withHint(form.findViewById(R.id.pager), "Status *"), "Allotted");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // The update reaches the server asynchronously. The wait ends once the asset's status
        // there is Allotted, and the vendor id is then expected to be set too.
        Steps.waitForServer("assetCode", "AST02501", "status", "Allotted");
        assertEquals(2501, Steps.serverAsset("assetCode", "AST02501").get("vendorId").getAsInt());

        AppHarness.waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK, 10);
        // Started activities are cleared so that the check below sees only what the asset screen
        // starts when it receives the result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(asset).receiveResult(update, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // An OK result makes the asset screen show message 331 from the local database and start
        // the vendor screen again.
        assertEquals(AssetDbAdapter.getInstance(asset).getMessageByMassageCode("331").getMessageText(), ShadowToast.getTextOfLatestToast());
        assertEquals(VendorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVendorWithAssetsListsThemAndAReasonChosenForItIsSaved() throws Exception {
        VendorActivity vendors = openVendor("Acme Supplies");
        // The selected vendor's visible section lists its assets by code.
        assertNotNull(Steps.withText(shown(vendors.getWindow().getDecorView(), R.id.list_view_asset), "AST00001"));

        Steps.pick(vendors, shown(vendors.getWindow().getDecorView(), R.id.reason_edittext), "Not reachable");
        shadowOf(vendors).clickMenuItem(R.id.action_submit);
        // The reason is saved asynchronously, so the server's vendor is polled. A failed fetch is
        // rethrown unchecked because the lambda cannot throw checked exceptions.
        AppHarness.waitFor(() -> {
            try {
                return serverVendor(1).get("reasonId").getAsInt() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
        assertEquals("Not reachable", serverVendor(1).get("reason").getAsString());
    }
}
