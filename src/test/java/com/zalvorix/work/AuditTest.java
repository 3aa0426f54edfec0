/*
 * Checks the audit journeys against the seeded server. They cover verifying an asset, marking one
 * not present, correcting one with a remark, a custom Shelf value and a photo, recording an extra
 * scanned asset, and holding results offline until a sync. The setup adds two single-file custom
 * fields for Audit. open and mark walk from a pending list to an asset screen and back, returning
 * its result by hand. serverRow and serverCustom read the server's audit details for the row that
 * a column or custom field holds for an asset, while dialogText and box read the asset screen's
 * messages and inputs.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AuditNameActivity;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.activities.ExtraAssetKotlin;
import com.zalvorix.activities.SingleSelectAssets;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.services.SynckingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * J19: the assets of an audit verified present and not present, one corrected, and an extra asset
 * recorded; offline, the results are stored and sent by the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuditTest {

    @Before
    public void server() throws Exception {
        // Two photo fields of the audits' assets.
        Steps.startWith(seed -> {
            // The custom fields are added to the seed before the app starts. Their columnControlId
            // values, 4100 and 4101, are the keys the asset screen later uses for taken photos.
            JsonArray fields = seed.getAsJsonObject("tables").getAsJsonArray("customField");
            fields.add(JsonParser.parseString("{\"moduleMetaDataId\": 4100, \"keyName\": \"Photo\", \"fieldType\": \"SINGLEFILE\", \"isRequired\": 0, \"pickList\": \"\", "
                    + "\"moduleName\": \"Audit\", \"columnControlId\": 4100, \"keyValue\": \"\", \"isShownOnTransfer\": 0, \"isFilter\": 0, \"status\": 1}"));
            fields.add(JsonParser.parseString("{\"moduleMetaDataId\": 4101, \"keyName\": \"Label photo\", \"fieldType\": \"SINGLEFILE\", \"isRequired\": 0, \"pickList\": \"\", "
                    + "\"moduleName\": \"Audit\", \"columnControlId\": 4101, \"keyValue\": \"\", \"isShownOnTransfer\": 0, \"isFilter\": 0, \"status\": 1}"));
        });
    }

    /** Opens the asset's row of the list: the asset screen. */
    private static Activity open(CommanAuditListItem list, String code) {
        ListView rows = list.findViewById(R.id.list_view);
        int row = 0;
        while (!((AuditDetail) rows.getItemAtPosition(row)).getDisplayName().startsWith(code + "~~")) row++;
        // The click passes no view, only the row's position as both position and id.
        rows.performItemClick(null, row, row);
        Activity asset = AppHarness.next();
        // The row heading must be the column's display name, which also shows that the asset
        // screen has built its fields.
        assertNotNull(Steps.withText(asset.findViewById(R.id.viewLinarLayout), "Asset Code")); // the column's name, not its key
        return asset;
    }

    /** Opens the asset's row of the list, taps the action, and hands the asset screen's result back. */
    private static void mark(CommanAuditListItem list, String code, int action) throws InterruptedException {
        Activity asset = open(list, code);
        asset.findViewById(action).performClick();
        // The action finishes the asset screen once its work is done, so the wait ends only then.
        AppHarness.waitFor(asset::isFinishing, 20);
        // Robolectric does not return a result between activities, so it is delivered to the list
        // by hand, letting the list update its rows.
        shadowOf(list).receiveResult(asset.getIntent(), shadowOf(asset).getResultCode(), shadowOf(asset).getResultIntent());
    }

    /** The text of the dialog on screen. */
    private static String dialogText() {
        // Only the most recent dialog is read, so each check must follow the action that shows its
        // dialog.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** The text box of the asset screen's row whose heading is this text. */
    private static EditText box(Activity asset, String heading) {
        // The heading and its text box share a parent row, so the box is found through the
        // heading's parent.
        return ((View) Steps.withText(asset.findViewById(R.id.viewLinarLayout), heading).getParent()).findViewById(R.id.audit_edit_text);
    }

    /** The server's detail row of the audit's asset shown as "code~~name" for the column. */
    private static JsonObject serverRow(int auditId, String code, String column) throws Exception {
        // Each call fetches the whole detail list. A match needs both the asset prefix and the
        // column key, and null means there is no such row.
        for (JsonElement e : Steps.get("/api/auditDetail?auditId=" + auditId).getAsJsonArray("auditDetails"))
            if (e.getAsJsonObject().get("displayName").getAsString().startsWith(code + "~~") && e.getAsJsonObject().get("keyName").getAsString().equals(column))
                return e.getAsJsonObject();
        return null;
    }

    /** The value the server's details of the audit keep for the custom field of the asset shown as "code~~name", or null. */
    private static String serverCustom(int auditId, String code, String field) throws Exception {
        // Custom values are keyed by the detail id of the asset's assetCode row, which is what
        // links the custom list to the asset.
        String detail = serverRow(auditId, code, "assetCode").get("auditAssetDetailId").getAsString();
        for (JsonElement e : Steps.get("/api/auditDetail?auditId=" + auditId).getAsJsonArray("auditCustomList"))
            if (e.getAsJsonObject().get("auditAssetDetailId").getAsString().equals(detail) && e.getAsJsonObject().get("keyName").getAsString().equals(field))
                return e.getAsJsonObject().get("keyValue").getAsString();
        return null;
    }

    /** Corrects the serial number on the asset screen, with the remark and the audit's custom Shelf, and submits. */
    private static void correctSerial(Activity asset, String serial, String remark, String shelf) throws InterruptedException {
        // All three inputs are filled before the submit, which is the step that checks the remark
        // and then sends or stores the result.
        box(asset, "Serial No").setText(serial);
        Steps.withHint(asset.findViewById(R.id.viewLinarLayout), "Shelf").setText(shelf);
        box(asset, "Remarks").setText(remark);
        asset.findViewById(R.id.audit_submitt_single_select).performClick();
        // The screen finishes only when the submit passes validation, so waiting for it confirms
        // the edit was accepted.
        AppHarness.waitFor(asset::isFinishing, 20);
    }

    @Test
    public void twoAssetsVerifiedOneNotPresentAndAnExtraAssetRecorded() throws Exception {
        AppHarness.loggedIn();
        AuditNameActivity audit = Steps.openAudit("Stock audit");
        audit.findViewById(R.id.lay_categories).performClick();
        // The check reads Robolectric's queue of started activities, which stays empty when the
        // tap opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no list of one blank category
        audit.findViewById(R.id.lay_pending_assets).performClick();
        CommanAuditListItem pending = (CommanAuditListItem) AppHarness.next();
        // AST00001 is submitted as present and AST00002 is crossed as not present, both through
        // the same pending list.
        mark(pending, "AST00001", R.id.audit_submitt_single_select);
        mark(pending, "AST00002", R.id.audit_cross_single_select);

        // The scanner is given a code before the scan menu item is tapped, so the extra-asset
        // screen opens with that code filled in.
        MaterialBarcodeScanner.showToCamera("AST09999");
        shadowOf(pending).clickMenuItem(R.id.action_scan);
        ExtraAssetKotlin extra = (ExtraAssetKotlin) AppHarness.awaitNext(5);
        assertEquals("AST09999", Steps.withHint(extra.findViewById(R.id.scrollView), "Asset Code*").getText().toString()); // the scanned code
        extra.findViewById(R.id.fabButton).performClick();
        // The extra-asset form checks the remark first, then the code, then the name, and shows
        // each refusal in a dialog. The test clears the scanned code to reach the second check.
        assertEquals("Enter the remarks", dialogText());
        Steps.withHint(extra.findViewById(R.id.scrollView), "remark").setText("Found in the store");
        Steps.withHint(extra.findViewById(R.id.scrollView), "Asset Code*").setText("");
        extra.findViewById(R.id.fabButton).performClick();
        assertEquals("The asset code can not be empty", dialogText());
        Steps.withHint(extra.findViewById(R.id.scrollView), "Asset Code*").setText("AST09999");
        extra.findViewById(R.id.fabButton).performClick();
        assertEquals("The asset name can not be empty", dialogText());
        Steps.withHint(extra.findViewById(R.id.scrollView), "Asset Name*").setText("Ladder");
        extra.findViewById(R.id.fabButton).performClick();
        AppHarness.waitFor(extra::isFinishing, 20);
        // An empty local list under 4 shows that the extra asset was sent online rather than kept
        // for the sync.
        assertTrue(AssetDbAdapter.getInstance(extra).getAuditDetailList(4).isEmpty()); // sent: nothing left for the sync

        // For audit 2300, each path leaves its own status code on the server: one for the
        // submitted asset, one for the crossed asset and one for the extra asset.
        assertEquals("1", Steps.auditStatus(2300, "AST00001"));
        assertEquals("3", Steps.auditStatus(2300, "AST00002"));
        assertEquals("4", Steps.auditStatus(2300, "AST09999"));
        audit.findViewById(R.id.lay_closed_assets).performClick();
        CommanAuditListItem verified = (CommanAuditListItem) AppHarness.next();
        // The audit's closed list is expected to hold two rows after the three results.
        assertEquals(2, ((ListView) verified.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void anEditSendsTheCorrectedValueAndTheRemark() throws Exception {
        AppHarness.loggedIn();
        Steps.openAudit("Head Office audit").findViewById(R.id.lay_pending_assets).performClick();
        Activity asset = open((CommanAuditListItem) AppHarness.next(), "AST02501");
        // Edit mode makes the asset's fields writable, so the serial box can be changed.
        asset.findViewById(R.id.audit_edit_single_select).performClick();
        box(asset, "Serial No").setText("SN-2501-R");
        asset.findViewById(R.id.audit_submitt_single_select).performClick(); // the remark left empty
        // The missing remark stops the submit with a dialog. After settling, the server's status
        // for the asset is still "0", so nothing was sent.
        assertEquals("Enter the remarks", dialogText());
        Steps.settle();
        assertEquals("0", Steps.auditStatus(1, "AST02501"));
        // A photo taken for the first photo field only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions and a camera feature are granted so that the file chooser's dialog
        // offers the camera option.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ((View) Steps.withText(asset.findViewById(R.id.viewLinarLayout), "Photo").getParent()).findViewById(R.id.btn_choose_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        Steps.takePhoto(asset, Color.BLUE);
        // The taken photo is recorded under "4100", the Photo field's control id, and the wait
        // makes sure it is recorded before the submit. Label photo (4101) is left empty.
        AppHarness.waitFor(() -> ((SingleSelectAssets) asset).referenceCodeString.containsKey("4100"), 20);
        // The serial is set again to the same value. The shelf and the remark complete the edit,
        // and the submit sends it online.
        correctSerial(asset, "SN-2501-R", "Label worn off, relabel", "B-4");

        JsonObject serial = serverRow(1, "AST02501", "serialNo");
        // The corrected serial row carries status "2", the new value and the remark.
        assertEquals("2", serial.get("status").getAsString());
        assertEquals("SN-2501-R", serial.get("keyValue").getAsString());
        assertEquals("Label worn off, relabel", serial.get("remark").getAsString());
        assertEquals("B-4", serverCustom(1, "AST02501", "Shelf"));
        // The Photo custom value is an attachment reference. Fetching it from the file endpoint
        // returns a JSON array that holds one file.
        String photo = serverCustom(1, "AST02501", "Photo");
        assertEquals(1, JsonParser.parseString(new String(Steps.fetch(AppHarness.baseUrl() + "/api/FileAttachement/" + photo),
                StandardCharsets.UTF_8)).getAsJsonArray().size());
    }

    @Test
    public void resultsStoredOfflineAreSentByTheNextSync() throws Exception {
        AppHarness.loggedIn();
        Steps.openAudit("Warehouse spot check").findViewById(R.id.lay_pending_assets).performClick();
        CommanAuditListItem pending = (CommanAuditListItem) AppHarness.next();
        // The network is turned off after the list loads, so both results are taken while offline.
        Steps.network(false);
        Activity asset = open(pending, "AST02502");
        asset.findViewById(R.id.audit_edit_single_select).performClick();
        correctSerial(asset, "SN-2502-R", "Plate replaced", "C-2");
        // The not-present mark goes through the same list while the network is still off.
        mark(pending, "AST02950", R.id.audit_cross_single_select);
        // While offline, nothing reaches the server, so the asset's status stays "0".
        assertEquals("0", Steps.auditStatus(3200, "AST02502"));

        Steps.network(true);
        // Tapping Sync only starts the service. Robolectric does not run started services, so the
        // test builds the service from the recorded intent and starts it.
        Steps.tapRow(Steps.settings().findViewById(R.id.setting_list), "Sync");
        Robolectric.buildService(SynckingService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        AssetDbAdapter db = AssetDbAdapter.getInstance(pending);
        // The sync is done once the local lists under 2 and 3 and the unsynced custom fields are
        // all empty.
        AppHarness.waitFor(() -> db.getAuditDetailList(2).isEmpty() && db.getAuditDetailList(3).isEmpty()
                && db.getCustomFieldListBasedOnIsSync().isEmpty(), 30); // marked sent: the next sync sends nothing again
        // After the sync, the server holds the corrected serial, the remark, the Shelf value and
        // the crossed asset's status, just as the online path would have sent them.
        JsonObject serial = serverRow(3200, "AST02502", "serialNo");
        assertEquals("2", serial.get("status").getAsString());
        assertEquals("SN-2502-R", serial.get("keyValue").getAsString());
        assertEquals("Plate replaced", serial.get("remark").getAsString());
        assertEquals("C-2", serverCustom(3200, "AST02502", "Shelf"));
        assertEquals("3", Steps.auditStatus(3200, "AST02950"));
    }
}
