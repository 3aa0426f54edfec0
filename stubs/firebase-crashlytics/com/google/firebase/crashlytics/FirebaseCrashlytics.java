// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry serves. The crash
// reporting service is not rebuilt: log lines go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // Crashlytics keeps this line for its next crash report; here it only reaches logcat.
        Log.i("FirebaseCrashlytics", String.valueOf(message));
    }
}
