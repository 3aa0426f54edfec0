/*
 * Tests the swap, replace and pull-out flows that start from home tiles, checking the toast, the
 * return to home and the asset records the server keeps. fromTile opens a tile's search screen.
 * search types a code into both serial fields and returns whatever screen the app opens, cast to
 * the caller's type. toScreen taps a deployed asset's swap-or-replace bar to get a second search
 * screen for the incoming asset. form waits for the asset form, and submit checks that saving goes
 * home with the expected message. vendorOf then shows which asset the server ties to the vendor.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.ItcSwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J36: a deployed asset swapped, replaced or pulled out, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItcSwapTest {

    /** The screen of the home tile with this caption. */
    private static ItcSwapActivity fromTile(String caption) throws Exception {
        AppHarness.loggedIn();
        HomeActivity home = Steps.home();
        // Forgets the activities started so far, so only what the tile starts is left.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapTile(home, caption);
        return (ItcSwapActivity) AppHarness.next();
    }

    /** The code typed twice and searched; the screen the app opens. */
    private static <T> T search(ItcSwapActivity screen, String code) {
        // The code must be typed into both the serial field and its re-enter field before the
        // search is run.
        Steps.type(screen, R.id.serialNumbereditText, code);
        Steps.type(screen, R.id.reEnterSerialNumberEditText, code);
        screen.findViewById(R.id.searchButton).performClick();
        // The cast is unchecked, so a screen of the wrong type only fails where the caller assigns
        // it.
        return (T) AppHarness.next();
    }

    /** The asset form the app opened, once its fields are built. */
    private static AddAssetsActivity form(Object opened) throws InterruptedException {
        AddAssetsActivity form = (AddAssetsActivity) opened;
        // The form builds its fields after it opens, and the "Status *" field existing means they
        // are in place.
        AppHarness.waitFor(() -> Steps.withHint(form.findViewById(R.id.pager), "Status *") != null, 10);
        return form;
    }

    /** Submits the form; the app shows its message and goes home. */
    private static void submit(AddAssetsActivity form, String message) throws InterruptedException {
        // Clears earlier starts so the peek below only sees what the submit starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(form).clickMenuItem(R.id.action_submit);
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20);
        // The first activity started after submitting must be home.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** From the deployed asset's screen, its swap or replace bar. */
    private static ItcSwapActivity toScreen(AssetsActivity from) {
        // Gives the asset screen a second to load, so the bar's visibility reflects the loaded
        // asset.
        AppHarness.idleFor(java.time.Duration.ofSeconds(1));
        // Asserts the bar is shown, so a hidden bar fails here instead of the click passing
        // silently.
        assertEquals(View.VISIBLE, from.swapOrReplaceLinear.getVisibility());
        from.swapOrReplaceLinear.performClick();
        return (ItcSwapActivity) AppHarness.next();
    }

    /** The vendor the server holds the asset of this code at (0: none). */
    private static int vendorOf(String code) throws Exception {
        // Reads vendorId from the server's record, and throws if the asset or the field is absent.
        return Steps.serverAsset("assetCode", code).get("vendorId").getAsInt();
    }

    @Test
    public void swapPutsTheUndeployedAssetInTheDeployedOnesPlace() throws Exception {
        // First the deployed asset AST00002 is found from the Swapped tile.
        AssetsActivity from = search(fromTile("Swapped"), "AST00002");
        // The second search, from the deployed asset's bar, opens the undeployed asset AST02501.
        AssetsActivity to = search(toScreen(from), "AST02501");
        assertEquals("AST02501", to.asset.getAssetCode());
        // After the incoming asset's screen, the app opens the form, which is the next screen.
        submit(form(AppHarness.next()), "Asset Swapped Successfully");
        Steps.waitForServer("assetCode", "AST02501", "location", "Warehouse");
        // The swap moves vendor 2 to the incoming asset and clears it from the outgoing one.
        assertEquals(2, vendorOf("AST02501"));
        assertEquals(0, vendorOf("AST00002"));
    }

    @Test
    public void replaceByANewSerialCreatesThatAsset() throws Exception {
        AssetsActivity from = search(fromTile("Replaced"), "AST02950");
        // A serial the server does not hold yet makes the search open the form directly, with no
        // asset screen in between.
        AddAssetsActivity form = form(search(toScreen(from), "AST02599"));
        // A new asset needs its name and category filled before it can be saved.
        Steps.withHint(form.findViewById(R.id.pager), "Asset Name *").setText("Projector II");
        Steps.pick(form, Steps.withHint(form.findViewById(R.id.pager), "Category *"), "IT Equipment");
        submit(form, "Asset Replaced Successfully");
        // The replacement must now exist on the server.
        assertNotNull(Steps.serverAsset("assetCode", "AST02599"));
        assertEquals(2, vendorOf("AST02599"));
        assertEquals(0, vendorOf("AST02950"));
    }

    @Test
    public void pullOutStoresTheAssetsNewStatus() throws Exception {
        // Pull-out needs one search only: the asset screen opens first, then the form.
        AssetsActivity asset = search(fromTile("Pull Out"), "AST02502");
        assertEquals("AST02502", asset.asset.getAssetCode());
        AddAssetsActivity form = form(AppHarness.next());
        Steps.pick(form, Steps.withHint(form.findViewById(R.id.pager), "Status *"), "Allotted");
        submit(form, "Asset Pullout Successfully");
        Steps.waitForServer("assetCode", "AST02502", "status", "Allotted");
        // Pulling out also leaves the asset with no vendor.
        assertEquals(0, vendorOf("AST02502"));
    }
}
