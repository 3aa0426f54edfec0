/*
 * Registers SyncCompletionReceiver for the sync-complete action and checks that one broadcast of
 * that action runs its callback exactly once.
 */
package com.zalvorix.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncCompletionReceiverTest {

    /** The asset list registers the receiver this way and refreshes when the sync broadcasts its end. */
    @Test
    public void syncCompleteBroadcastReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array is used because the lambda may only capture effectively final
        // locals, yet it must still increment the count.
        int[] completed = {0};
        IntentFilter filter = new IntentFilter();
        // The filter matches on the action string, so the test passes only while
        // ACTION_SYNC_COMPLETE carries this exact spelling.
        filter.addAction("action_sync_complite");
        context.registerReceiver(new SyncCompletionReceiver(() -> completed[0]++), filter);

        context.sendBroadcast(new Intent(SyncCompletionReceiver.ACTION_SYNC_COMPLETE));
        // Broadcasts are delivered through the main looper, so it is idled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, completed[0]);
    }
}
