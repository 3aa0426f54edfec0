/*
 * Discards a searched asset through the list's selection and floating button. It then checks that
 * the discard screen finishes with RESULT_OK and that the server no longer holds the asset.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetDiscardActivity;
import com.zalvorix.activities.AssetViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J18 discarding the selected assets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetDiscardTest {

    @Test
    public void discardedAssetLeavesTheServer() throws Exception {
        AppHarness.loggedIn();
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        Steps.select(list, 0);
        list.findViewById(R.id.floatbutton_addasset).performClick();
        // The floating button opens a choice dialog. The discard entry is matched by the list's
        // own textDiscardAsset, so the test follows whatever label the list shows.
        Steps.chooseInDialog(list.textDiscardAsset);
        Activity discard = AppHarness.next();
        assertEquals(AssetDiscardActivity.class, discard.getClass());

        // One second of idle lets the discard screen finish starting before its fields are used.
        AppHarness.idleFor(java.time.Duration.ofSeconds(1));
        discard.findViewById(R.id.et_discard_reason).performClick();
        Steps.chooseInDialog("Not reachable");
        ((EditText) discard.findViewById(R.id.et_discard_remarks)).setText("Broken screen");
        discard.findViewById(R.id.btn_discard_submit).performClick();

        AppHarness.waitFor(discard::isFinishing, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(discard).getResultCode());
        // A null lookup means the server no longer holds AST00001.
        assertNull(Steps.serverAsset("assetCode", "AST00001"));
    }
}
