package com.zalvorix.work;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.inventoryManagement.InventoryListItemViewActivity;
import com.zalvorix.models.inventoryManagement.ItemPartIdStockModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** J29: the stock of one scanned part, by location. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryTest {

    @Test
    public void scannedPartCodeShowsThatPartsStockByLocation() throws Exception {
        AppHarness.loggedIn();
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), AssetViewActivity.class)
                .putExtra(AssetViewActivity.DATA_STRING_TAG, "!!PAR!!-1");
        Robolectric.buildActivity(AssetViewActivity.class, scan).setup();
        InventoryListItemViewActivity stock = (InventoryListItemViewActivity) AppHarness.next();
        AppHarness.idleFor(Duration.ofSeconds(1));
        ListView rows = stock.findViewById(R.id.list_view_assets);
        AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 20);
        assertEquals("Power Supply", stock.getSupportActionBar() == null ? stock.getTitle().toString()
                : String.valueOf(stock.getSupportActionBar().getTitle()));
        assertEquals("Warehouse", ((ItemPartIdStockModel) rows.getAdapter().getItem(0)).getLocationName());
    }
}
