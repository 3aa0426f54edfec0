/*
 * Drives the asset list to transfer one asset through the transfer screen, then checks what the
 * local server stores for it. The steps run in a fixed order: search and select a row, open the
 * action dialog from the floating button, choose transfer, fill the transfer form and submit. The
 * result intent and the server's asset record are then read back.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J17 transferring the selected assets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {

    @Test
    public void selectedAssetIsMovedToTheChosenLocation() throws Exception {
        AppHarness.loggedIn();
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        Steps.select(list, 0);
        list.findViewById(R.id.floatbutton_addasset).performClick();
        // Choosing the transfer entry starts TransferActivity, which AppHarness.next() then
        // returns.
        Steps.chooseInDialog(list.textTransferAsset);
        TransferActivity transfer = (TransferActivity) AppHarness.next();
        Steps.pick(transfer, transfer.findViewById(R.id.et_condition), "Damaged");
        // The clear action is expected to drop the "Damaged" pick, because the server's condition
        // below is still "Good".
        shadowOf(transfer).clickMenuItem(R.id.action_clear);

        Steps.pick(transfer, transfer.findViewById(R.id.et_transfer_status), "In Store");
        Steps.pick(transfer, transfer.findViewById(R.id.et_asset_location), "Head Office");
        shadowOf(transfer).clickMenuItem(R.id.action_submit);

        AppHarness.waitFor(transfer::isFinishing, 20);
        assertEquals(true, shadowOf(transfer).getResultIntent().getBooleanExtra("transferStatus", false));
        Steps.waitForServer("assetCode", "AST00001", "location", "Head Office");
        // The "In Store" pick is expected to reach the server as statusId "2".
        assertEquals("2", Steps.serverAsset("assetCode", "AST00001").get("statusId").getAsString());
        assertEquals("Good", Steps.serverAsset("assetCode", "AST00001").get("condition").getAsString());
    }
}
