// Stand-in for the Intercom SDK's Intercom client (io.intercom.android:intercom-sdk), which no
// registry serves. The messaging service is not rebuilt: the client records the calls made to it
// (the app it was set up for and the user registered) and logs them.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = "Intercom";
    private static Intercom client;
    private final String appId;
    private Registration registration;

    private Intercom(String appId) {
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(appId);
        Log.i(TAG, "initialize " + appId);
    }

    public static synchronized Intercom client() {
        if (client == null) client = new Intercom(null);
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        // Only stores and logs the user, where Intercom registers them with its service.
        Log.i(TAG, "registerIdentifiedUser " + registration.userId);
    }

    public void logout() {
        registration = null;
        Log.i(TAG, "logout");
    }
}
