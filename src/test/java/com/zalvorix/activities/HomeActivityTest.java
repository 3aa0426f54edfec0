/*
 * Logs in, starts home and checks its tile grid: thirteen tiles in a fixed order, the first six
 * with a numeric count and the rest with an empty count field.
 */
package com.zalvorix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J10: the home screen's tiles, from /api/notification and the synced permissions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Test
    public void homeShowsTheServerTilesThenItsOwn() throws Exception {
        AppHarness.loggedIn();
        Activity home = AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView tiles = home.findViewById(R.id.list_translation);

        // Tiles arrive from asynchronous loads, so the test waits for the final count of 13 before
        // reading them.
        AppHarness.waitFor(() -> tiles.getAdapter().getItemCount() == 13, 20);
        // Robolectric doesn't lay out views by itself; measuring and laying out at 1080 by 4000
        // gives the RecyclerView room to bind all 13 tiles as children.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            captions.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_trans_name)).getText().toString());
            String count = ((TextView) tiles.getChildAt(i).findViewById(R.id.tv_number_translation)).getText().toString();
            // The message carries the tile's caption and count, so a failure shows which tile
            // broke the rule.
            assertTrue(captions.get(i) + " " + count, i < 6 ? count.matches("\\d+") : count.isEmpty());
        }
        // The server's six tiles with their counts and its three swap, replace and pull-out tiles
        // without one, then add asset and raise ticket (the user's permissions), scan and list.
        assertEquals(Arrays.asList("Pending Audit", "Pending Tickets", "Pending Activities", "Pending Approval", "Deployment",
                "Hard Copy Request", "Swapped", "Replaced", "Pull Out", "Add Asset", "Raise Ticket", "Scan Asset", "Asset List"), captions);
    }
}
