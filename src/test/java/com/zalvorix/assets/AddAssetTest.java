/*
 * Drives the add and edit asset form through the real screens and checks both the server and the
 * local database. Every test starts logged in. form() waits for the first fragment's view, field()
 * finds an input by the SectionFields tag on its row, and add() chains them to fill the three
 * required fields and submit. Assets added offline stay in AssetDbAdapter's offline list until
 * MyJobService and SynckingService upload them.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.OfflineAssetActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.services.MyJobService;
import com.zalvorix.services.SynckingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J14 adding an asset, J15 editing one, J16 the assets saved offline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAssetTest {

    @Before
    public void logIn() throws Exception {
        AppHarness.loggedIn();
    }

    /** The add or edit form the app started, once its fields are built. */
    private static AddAssetsActivity form() throws Exception {
        AddAssetsActivity form = (AddAssetsActivity) AppHarness.next();
        // The fields are built into the first fragment after the form starts, so field() needs
        // this wait. The checks run left to right, so get(0) is never reached on an empty list.
        AppHarness.waitFor(() -> form.arl_frags != null && !form.arl_frags.isEmpty() && form.arl_frags.get(0).getView() != null, 10);
        return form;
    }

    /** The text box of the form's field with this name. */
    private static EditText field(AddAssetsActivity form, String name) {
        // Rows are the children of the first child of the fragment's root view. Each field row
        // carries its SectionFields as its tag, and rows with other tags are skipped.
        ViewGroup rows = (ViewGroup) ((ViewGroup) form.arl_frags.get(0).getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).getTag() instanceof SectionFields && name.equals(((SectionFields) rows.getChildAt(i).getTag()).getSectionFieldName()))
                return rows.getChildAt(i).findViewById(R.id.et_text_input_lay);
        // Reached when no row's field name equals name exactly.
        throw new AssertionError("no field " + name);
    }

    /** Adds an asset from home's FAB: its name, a category and a status (the location is the user's). */
    private static void add(String name) throws Exception {
        Steps.home().findViewById(R.id.add_asset).performClick();
        AddAssetsActivity form = form();
        field(form, "Asset Name").setText(name);
        Steps.pick(form, field(form, "Category"), "IT Equipment");
        Steps.pick(form, field(form, "Status"), "In Store");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // Waiting for isFinishing ties each add to the form's own close, so a second add starts
        // only after this submit has been handled.
        AppHarness.waitFor(form::isFinishing, 20);
    }

    /** The drawer's "Offline Asset" screen. */
    private static OfflineAssetActivity offlineAssets() {
        HomeActivity home = Steps.home();
        // Clearing the queued starts makes AppHarness.next() return the screen the drawer opens,
        // not one started earlier in the test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Steps.tapRow(home.findViewById(R.id.navigation_listview), "Offline Asset");
        AppHarness.idleFor(Duration.ofSeconds(1));
        return (OfflineAssetActivity) AppHarness.next();
    }

    @Test
    public void assetsAddedOnlineReachTheServer() throws Exception {
        Steps.home().findViewById(R.id.add_asset).performClick();
        AddAssetsActivity form = form();
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // An empty form is rejected first on Asset Name, and the toast joins the field name with
        // the can_not_be_empty text.
        assertEquals("Asset Name " + form.getString(R.string.can_not_be_empty), ShadowToast.getTextOfLatestToast());
        field(form, "Asset Name").setText("Desk Phone");
        Steps.pick(form, field(form, "Category"), "IT Equipment");
        Steps.pick(form, field(form, "Status"), "In Store");
        // SN-2001 is a serial number the server already holds, so this submit is refused with a
        // toast and the latest dialog is left closed.
        field(form, "Serial No").setText("SN-2001");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        assertEquals("An asset with this serial number already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same name without a serial number is accepted, so only the serial number clashed.
        add("Desk Phone");
        add("Label Printer");
        assertNotNull(Steps.serverAsset("assetName", "Desk Phone"));
        assertEquals("IT Equipment", Steps.serverAsset("assetName", "Label Printer").get("category").getAsString());
    }

    @Test
    public void assetsAddedOfflineAreUploadedByTheSync() throws Exception {
        Steps.network(false);
        add("Desk Phone");
        add("Label Printer");
        AssetDbAdapter db = AssetDbAdapter.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(2, db.getOfflineAsset().size());

        Steps.network(true);
        // onStartJob gets null job parameters and is expected to start SynckingService. That
        // service's intent is taken from the application's started-service queue and run with
        // flags 0 and start id 1.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
        Robolectric.buildService(SynckingService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The offline list empties only after both queued assets are uploaded, and the two server
        // lookups then confirm each one.
        AppHarness.waitFor(() -> db.getOfflineAsset().isEmpty(), 20);
        assertNotNull(Steps.serverAsset("assetName", "Desk Phone"));
        assertNotNull(Steps.serverAsset("assetName", "Label Printer"));
    }

    @Test
    public void editedSerialNumberIsSavedAndTheAppGoesHome() throws Exception {
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        list.onItemClick(null, null, 0, 0);
        Activity details = AppHarness.next();
        shadowOf(details).clickMenuItem(R.id.action_edit);
        AddAssetsActivity form = form();
        field(form, "Serial No").setText("SN-1001-B");
        shadowOf(form).clickMenuItem(R.id.action_submit);

        // Peeking leaves the started HomeActivity in the queue for the next line to read.
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20);
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("SN-1001-B", Steps.serverAsset("assetCode", "AST00001").get("serialNo").getAsString());
        // The new serial number must reach the local asset table as well as the server.
        assertEquals("SN-1001-B", AssetDbAdapter.getInstance(form).getAssetFieldValueData(1, "serialNo"));
    }

    @Test
    public void offlineAssetsListsWhatWaitsForTheSync() throws Exception {
        OfflineAssetActivity none = offlineAssets();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());

        Steps.network(false);
        add("Desk Phone");
        RecyclerView rows = offlineAssets().findViewById(R.id.rv_OfflineAsset);
        // measure(0, 0) passes an unspecified spec of size 0. Laying out into a 1080 by 4000 box
        // makes the RecyclerView bind its rows as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals(1, rows.getChildCount());
        assertNotNull(Steps.withText(rows.getChildAt(0), "Desk Phone"));
        // The same row must also show the text "A" beside the asset's name.
        assertNotNull(Steps.withText(rows.getChildAt(0), "A"));
    }
}
