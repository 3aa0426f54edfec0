/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived hands any
 * message with a non-empty data map to createNotification. That method reads the title, body and
 * routing fields from the map, builds a one-shot PendingIntent to SplashActivity through
 * getPendingIntent, and posts the notification. A message is dropped, after its stack trace is
 * printed, if it lacks notificationDataId, if the id fails to parse, or if any exception is raised
 * while building.
 */
package com.zalvorix.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zalvorix.R;
import com.zalvorix.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCMMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().size() > 0) {
                createNotification(remoteMessage);
                Log.d(TAG, "Refreshed token: ");
            }
        }
    }


    private void createNotification(RemoteMessage remoteMessage) {
        try {

            Map<String, String> data = remoteMessage.getData();
            // notificationDataId becomes the PendingIntent request code, so messages with
            // different ids get separate PendingIntents rather than sharing one.
            String notificationDataId = data.get("notificationDataId");
            if (notificationDataId == null) {
                return;
            }
            String actionId = data.get("actionId");
            // Integer.parseInt throws NumberFormatException on a non-numeric id; the outer catch
            // swallows it, so no notification is shown.
            int pushNotificationID = Integer.parseInt(notificationDataId);
            String clickAction = data.get("clickAction");

            String referenceNo = data.get("referenceNo");
            PendingIntent pendingIntent = getPendingIntent(pushNotificationID, clickAction, referenceNo, actionId);


            int SDK_INT = Build.VERSION.SDK_INT;
            NotificationManager notificationManager = (NotificationManager) getSystemService
                    (Context.NOTIFICATION_SERVICE);


            // Channels exist only from API 26. The id created here must match the one passed to
            // the builder below, or the notification is not shown on those versions.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "com.zalvorix";
                String channel = "Asset Infinity";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channel, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Channel is " + channel);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                    "com.zalvorix");

            builder.setSmallIcon(R.mipmap.asset_infinity_notification_icon)
                    .setContentTitle(data.get("title"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("body")))
                    .setContentText(data.get("body")) // message for notification
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent);
            builder.setColor(getResources().getColor(R.color.tranceparent));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPriority(4);
            } else {
                builder.setPriority(1);
            }
            Notification notification = builder.build();
            // Auto-cancel removes the notification when the user taps it. The default sound and
            // vibration are added on top of the flags the builder already set.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The fixed id 0 means each new message replaces the notification already shown
            // instead of stacking beside it.
            notificationManager.notify(0, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent getPendingIntent(int notificationId, String clickAction, String referenceNo, String actionId) {
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.putExtra("clickAction", clickAction);
        notificationIntent.putExtra("referenceNo", referenceNo);
        notificationIntent.putExtra("actionId", actionId);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);
        return contentIntent;
    }
}
