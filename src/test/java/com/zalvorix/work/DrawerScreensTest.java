/*
 * Opens two screens from the home drawer under Robolectric. The device status report is checked
 * row by row through its adapter, against a seed with an extra reading that lacks a value. The
 * purchase-request list is checked only by its activity type.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.DeviceStatusReport;
import com.zalvorix.activities.PurchaseRequestActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J43: the device status report, and J26's start: the purchase-request list, each from its drawer row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerScreensTest {

    /** A second reading of the seed's device that has not reported a value yet. */
    @Before
    public void readingWithoutAValue() throws Exception {
        // deepCopy keeps the first reading unchanged; the copy, with value set to "", is appended,
        // so the report lists two readings.
        Steps.startWith(seed -> {
            JsonObject reading = seed.getAsJsonObject("tables").getAsJsonArray("deviceRecording").get(0).getAsJsonObject().deepCopy();
            reading.addProperty("value", "");
            seed.getAsJsonObject("tables").getAsJsonArray("deviceRecording").add(reading);
        });
    }

    @Test
    public void deviceStatusRowShowsTheServerReadings() throws Exception {
        AppHarness.loggedIn();
        DeviceStatusReport report = (DeviceStatusReport) Steps.fromDrawer("Device Status");
        ListView readings = report.findViewById(R.id.list_view_assets);
        // The adapter may still be null right after the screen opens, hence the null check before
        // counting.
        AppHarness.waitFor(() -> readings.getAdapter() != null && readings.getAdapter().getCount() == 2, 20);
        // getView with a null convertView builds the row directly, without laying out the list.
        View row = readings.getAdapter().getView(0, null, readings);
        assertEquals(" :  AST00002 (Warehouse)", ((TextView) row.findViewById(R.id.tv_asset_code_value)).getText().toString());
        assertEquals(" :  21", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        // The reading without a value is listed too, without a number.
        View empty = readings.getAdapter().getView(1, null, readings);
        // Not even the " :  " prefix the first row shows is written for the empty value.
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void purchaseRequisitionRowOpensThePurchaseRequestList() throws Exception {
        AppHarness.loggedIn();
        Activity opened = Steps.fromDrawer("PurchaseRequisition");
        assertTrue(opened instanceof PurchaseRequestActivity);
    }
}
