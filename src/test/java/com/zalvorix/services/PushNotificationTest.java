/*
 * Feeds a ticket's push message to FCMMessagingService as a started service and checks the
 * notification it posts. It then follows the tap on that notification through the launcher and
 * home screens to the ticket's detail screen. The ticket number is read there once its data has
 * loaded.
 */
package com.zalvorix.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalvorix.AppHarness;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.activities.PendingTicketDetailActivity;
import com.zalvorix.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J31: a ticket's push message becomes a notification that opens the ticket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest {

    @Test
    public void ticketNotificationOpensTheTicket() throws Exception {
        AppHarness.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The push for the seed's ticket TKT-2100, delivered as Firebase delivers a data message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, FCMMessagingService.class)
                .putExtra("notificationDataId", "7").putExtra("clickAction", "Ticket").putExtra("referenceNo", "2100")
                .putExtra("actionId", "1").putExtra("title", "Ticket TKT-2100").putExtra("body", "Projector lamp is dim");
        // startCommand hands the intent to the created service, as a delivery would.
        Robolectric.buildService(FCMMessagingService.class, message).create().startCommand(0, 1);

        // The notification is expected under id 0 in the shadowed NotificationManager.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Ticket TKT-2100", shadowOf(notification).getContentTitle().toString());
        assertEquals("Projector lamp is dim", shadowOf(notification).getContentText().toString());

        // The user taps it: the launcher, then home, then the ticket.
        notification.contentIntent.send();
        // Each step is a separate activity start: next() takes the one already started, and
        // awaitNext(10) waits for the next one to appear.
        assertEquals(SplashActivity.class, AppHarness.next().getClass());
        assertEquals(HomeActivity.class, AppHarness.awaitNext(10).getClass());
        Activity detail = AppHarness.awaitNext(10);
        assertEquals(PendingTicketDetailActivity.class, detail.getClass());
        PendingTicketDetailActivity ticket = (PendingTicketDetailActivity) detail;
        // The detail data is loaded after the screen starts, so the test waits until it is set
        // before reading it.
        AppHarness.waitFor(() -> ticket.getTicketDetailDataForFregment() != null, 20);
        // The referenceNo "2100" in the message is expected to resolve to the seed's ticket
        // TKT-2100.
        assertEquals("TKT-2100", ticket.getTicketDetailDataForFregment().getTicketNo());
    }
}
