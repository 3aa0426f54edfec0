/*
 * Checks RFID reads on a handheld whose model makes the app use its built-in reader. readTag opens
 * the reader screen from Settings, places a tag in the reader's field, reads it and confirms with
 * Done. Where the read goes depends on a stored preference. In the first test the read opens the
 * asset list. In the second, the preference sends it to the open audit's pending list, which is
 * built up front so it can receive the new intent. The server is seeded before each test with RFID
 * reading turned on.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.rfidScanner.ZebraRFIDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import rfid.reader.RfidReader;
import simplifii.framework.utility.Preferences;

/** J44: tags read with the handheld's RFID reader, to the asset list or to the open audit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RfidReaderTest {

    /**
     * This runs before every test, so both tests see the RFID_MOBILE setting and the running
     * number seeded for the first asset.
     */
    @Before
    public void server() throws Exception {
        Steps.startWith(seed -> {
            Steps.appSetting(seed, "RFID_MOBILE", "1");
            // AST00001's tag carries its running number after "~~".
            seed.getAsJsonObject("tables").getAsJsonArray("asset").get(0).getAsJsonObject().addProperty("runningNo", 3);
        });
    }

    /** Settings' "rfidConnection" row on a handheld with a built-in reader, a tag in its field, read. */
    private static ZebraRFIDActivity readTag(String tag) throws Exception {
        // The model is set before the screen is opened, and it stays set for the rest of the test.
        ShadowBuild.setModel("C72E");
        Steps.tapRow(Steps.settings().findViewById(R.id.setting_list), "rfidConnection");
        ZebraRFIDActivity reader = (ZebraRFIDActivity) AppHarness.next();
        reader.findViewById(R.id.btn_rfid_done).performClick();
        // Done with nothing read only shows this toast, and the reader screen is used again right
        // after.
        assertEquals("No tag read", ShadowToast.getTextOfLatestToast());
        // The tag is placed in the reader's field before read is pressed. The read then picks it
        // up, and Done passes it on.
        RfidReader.present(tag);
        reader.findViewById(R.id.btn_rfid_read).performClick();
        reader.findViewById(R.id.btn_rfid_done).performClick();
        return reader;
    }

    @Test
    public void readTagsListTheirAssets() throws Exception {
        AppHarness.loggedIn("tech", "tech123");
        readTag("AST00002");
        AssetViewActivity list = (AssetViewActivity) AppHarness.next();
        // The title ends in " (1)" once the single read asset has loaded. Only after that are
        // assetsList and its one entry checked.
        AppHarness.waitFor(() -> String.valueOf(list.getSupportActionBar().getTitle()).endsWith(" (1)"), 10); // loaded
        assertEquals(1, list.assetsList.size());
        assertEquals("AST00002", ((Asset) list.assetsList.get(0)).getAssetCode());

        // A tag with the asset's running number lists that asset too.
        readTag("AST00001~~3");
        AssetViewActivity both = (AssetViewActivity) AppHarness.next();
        // Any count is accepted here. The only requirement is that AST00001 is among the assets
        // listed for the tag carrying its running number.
        AppHarness.waitFor(() -> String.valueOf(both.getSupportActionBar().getTitle()).matches(".* \\(\\d+\\)"), 10); // loaded
        assertTrue("AST00001 not listed", both.assetsList.stream().anyMatch(a -> "AST00001".equals(((Asset) a).getAssetCode())));
    }

    @Test
    public void withTheAuditChosenReadTagsSelectAssetsOfTheOpenAudit() throws Exception {
        AppHarness.loggedIn();
        // In this test the stored value 2 sends reads to the open audit's pending list instead of
        // the asset list.
        Preferences.saveData(AppConstant.PREF_KEYS.RFID_SCAN_SCREEN, 2);
        Steps.openAudit("Stock audit").findViewById(R.id.lay_pending_assets).performClick();
        // The pending list is built from the intent the audit screen started. The test keeps its
        // controller so it can later deliver the reader's intent with newIntent.
        ActivityController<CommanAuditListItem> pending = Robolectric.buildActivity(CommanAuditListItem.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        readTag("AST00002");
        Intent tags = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommanAuditListItem.class.getName(), tags.getComponent().getClassName());
        // CLEAR_TOP means the pending list that is already open is reused rather than stacked
        // again.
        assertTrue((tags.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        pending.newIntent(tags); // the open list, brought to the front, gets the tags

        ListView rows = pending.get().findViewById(R.id.list_view);
        AuditDetail first = (AuditDetail) rows.getItemAtPosition(0);
        // The read asset becomes the first row. It is already selected, and its name carries the
        // "~~" suffix.
        assertTrue(first.getDisplayName().startsWith("AST00002~~") && first.isSelect());
        pending.get().findViewById(R.id.btn_list_action).performClick();
        // Submitting the selection sets the asset's status in audit 2300 to "1" on the server.
        AppHarness.waitFor(() -> "1".equals(Steps.auditStatus(2300, "AST00002")), 20);
    }
}
