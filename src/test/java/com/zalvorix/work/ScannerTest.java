/*
 * Checks the IData handheld scanner. A scan is delivered by hand to the broadcast receivers the
 * current screen registered, and the activity this starts is returned. On the IData screen, a
 * scanned code opens that asset's screen. After the audit screen option is chosen and the IData
 * screen is closed, a scan on the open audit's pending list starts that list again. The list is
 * singleTop, so the intent goes to the existing instance, and the scanned asset ends up selected
 * and submitted.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetsActivity;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.activities.IDataActivity;
import com.zalvorix.models.auditAsset.AuditDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

/** J44: the handheld scanner's results, to the asset and to the open audit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {

    /**
     * The scanner's broadcast, delivered as Android delivers it to the receivers the screen
     * registered: with the screen as their context.
     */
    private static Intent scan(Activity screen, String code) {
        Intent scan = new Intent("android.intent.action.SCANRESULT").putExtra("value", code);
        // Receivers are matched on the screen's own base context and on the action. Receivers left
        // by other screens are therefore never fired.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getContext() == screen.getBaseContext() && w.getIntentFilter().hasAction(scan.getAction()))
                w.getBroadcastReceiver().onReceive(screen, scan);
        // This is the activity the receiver started, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aScannedCodeOpensItsAssetAndInAnOpenAuditSelectsIt() throws Exception {
        AppHarness.loggedIn();
        ShadowBuild.setModel("IDATA 95W");
        Steps.tapRow(Steps.settings().findViewById(R.id.setting_list), "I Data");
        ActivityController<IDataActivity> idata = Robolectric.buildActivity(IDataActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The started intent is launched through the harness, so it opens as a real screen that
        // awaitNext can return.
        AppHarness.start(scan(idata.get(), "AST00001"));
        AssetsActivity asset = (AssetsActivity) AppHarness.awaitNext(10);
        assertEquals("AST00001", asset.asset.getAssetCode());

        // The audit screen option is chosen before the IData screen goes through pause, stop and
        // destroy, as closing it would.
        idata.get().findViewById(R.id.rd_audit_screen).performClick();
        idata.pause().stop().destroy();
        Steps.openAudit("Stock audit").findViewById(R.id.lay_pending_assets).performClick();
        ActivityController<CommanAuditListItem> pending = Robolectric.buildActivity(CommanAuditListItem.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent toList = scan(pending.get(), "AST00002");
        ActivityInfo list = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(toList.getComponent(), 0);
        // The test checks singleTop because that launch mode is what makes newIntent the right way
        // to deliver the intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, list.launchMode);
        pending.newIntent(toList); // singleTop: the open list gets it

        AuditDetail first = (AuditDetail) ((ListView) pending.get().findViewById(R.id.list_view)).getItemAtPosition(0);
        // The scanned asset becomes the first row. It is already selected, and its name carries
        // the "~~" suffix.
        assertTrue(first.getDisplayName().startsWith("AST00002~~") && first.isSelect());
        pending.get().findViewById(R.id.btn_list_action).performClick();
        // Submitting the selection sets the asset's status in audit 2300 to "1" on the server.
        AppHarness.waitFor(() -> "1".equals(Steps.auditStatus(2300, "AST00002")), 20);
    }
}
