/*
 * Follows the unread-message badge on home into the message box, marks everything read, and checks
 * the tabs, the title count, the server and the badge after returning home. Home is built with its
 * own controller so it can be paused and resumed at the end, which makes it refresh the badge.
 */
package com.zalvorix.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.MessageBoxActivityExtended;
import com.zalvorix.database.AssetDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import simplifii.framework.utility.Preferences;

/** J30 the message box: "Mark Read" moves the unread messages to the read tab; the counts drop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageBoxTest {

    @Test
    public void markReadMovesTheUnreadMessagesToTheReadTab() throws Exception {
        AppHarness.loggedIn();
        // Home shown as AppHarness.start shows screens, its controller kept to bring it back later.
        ShadowChoreographer.setPaused(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The badge is looked up only once home has built it.
        AppHarness.waitFor(() -> home.get().findViewById(R.id.count) != null, 10);
        View badge = home.get().findViewById(R.id.count);
        assertTrue(Steps.shows(badge, "2")); // the user's unread messages
        Steps.tap(badge);
        MessageBoxActivityExtended box = (MessageBoxActivityExtended) AppHarness.next();
        // The box holds two fragments: index 0 is the unread tab and index 1 the read tab.
        AppHarness.waitFor(() -> box.getSupportFragmentManager().getFragments().size() == 2, 10);
        List<Fragment> tabs = box.getSupportFragmentManager().getFragments();
        View unread = tabs.get(0).getView(), read = tabs.get(1).getView();
        // Welcome and Training start unread and Audit starts read.
        AppHarness.waitFor(() -> Steps.shows(unread, "Welcome") && Steps.shows(unread, "Training") && Steps.shows(read, "Audit"), 20);
        Steps.settle();
        // The title's count must match the badge's 2.
        assertTrue(String.valueOf(box.getSupportActionBar().getTitle()).endsWith("( 2 )"));

        // The submit item is the box's Mark Read action.
        shadowOf(box).clickMenuItem(R.id.action_submit);
        // Message 190 is the text the unread tab shows once it is empty, so waiting for it proves
        // the tab emptied.
        String none = AssetDbAdapter.getInstance(box).getMessageByMassageCode("190").getMessageText();
        AppHarness.waitFor(() -> Steps.shows(unread, none) && Steps.shows(read, "Welcome") && Steps.shows(read, "Audit"), 20);
        Steps.settle();
        assertFalse(Steps.shows(unread, "Welcome"));
        // The read tab must now hold all three messages, each once.
        assertEquals(3, ((RecyclerView) read.findViewById(R.id.list_unread)).getAdapter().getItemCount());
        assertTrue(String.valueOf(box.getSupportActionBar().getTitle()).endsWith("( 0 )"));
        // The server must have no unread messages left for the logged-in user.
        assertEquals(0, Steps.get("/api/messageBoard?status=0&userId=" + Preferences.getData("userId", ""))
                .getAsJsonArray("messageList").size());

        box.finish(); // back to home
        // Pausing and resuming home makes it read the count again, and the badge must then be
        // hidden.
        home.pause().resume();
        AppHarness.idleFor(Duration.ofMillis(100));
        assertFalse(badge.isShown());
    }
}
