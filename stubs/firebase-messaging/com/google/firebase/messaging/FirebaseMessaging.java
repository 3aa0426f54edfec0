// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging), which no registry
// serves. The messaging service is not rebuilt: the registration token is a random id made once
// for this install and kept in the app's preferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike FCM, whose task completes later with a server-issued token, this task is already
     * complete and holds a UUID kept in preferences.
     */
    public synchronized Task<String> getToken() {
        if (token == null) {
            Application app = ActivityThread.currentApplication();
            SharedPreferences prefs = app == null ? null
                    : app.getSharedPreferences("firebase_messaging", Application.MODE_PRIVATE);
            token = prefs == null ? null : prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                if (prefs != null) prefs.edit().putString("token", token).apply();
            }
        }
        return Tasks.forResult(token);
    }
}
