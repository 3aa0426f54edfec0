/*
 * Robolectric test that logs in, opens the settings screen from the drawer, follows its
 * failed-transaction row into the failed list and then opens the first entry's detail screen. The
 * seeded server data must give exactly two failed rows, captioned asset and assetImage, in that
 * order.
 */
package com.zalvorix.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AppSettingsActivity;
import com.zalvorix.activities.FaildTransactionActivity;
import com.zalvorix.activities.FailedAssetViewTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J34: the failed transactions, from the settings row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FailedTransactionTest {

    /**
     * Reads a row's caption by asking the adapter to inflate that row fresh, with no convertView,
     * so it works although the ListView is never laid out and has no child views.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.text_row_item_setting_list)).getText().toString();
    }

    @Test
    public void settingsRowListsTheServerFailuresAndOpensTheFirst() throws Exception {
        AppHarness.loggedIn();
        AppSettingsActivity settings = (AppSettingsActivity) Steps.fromDrawer("Setting");
        Steps.tapRow(settings.findViewById(R.id.setting_list), "failedTransaction");
        FaildTransactionActivity failed = Steps.open(FaildTransactionActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView rows = failed.listView;
        // The list fills asynchronously from the server, so the test polls until the adapter
        // exists and holds both rows.
        AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 20);
        assertEquals("asset", title(rows, 0));
        assertEquals("assetImage", title(rows, 1));

        rows.performItemClick(null, 0, 0);
        // The detail screen's intent is read from the failed activity's shadow, since that
        // activity started it.
        Intent opened = shadowOf(failed).getNextStartedActivity();
        assertEquals(FailedAssetViewTransaction.class.getName(), opened.getComponent().getClassName());
        Steps.open(FailedAssetViewTransaction.class, opened);
    }
}
