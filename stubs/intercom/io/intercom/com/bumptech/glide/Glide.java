// Stand-in for the copy of Glide that the Intercom SDK ships under io.intercom.com.bumptech.glide
// (the SDK is not served): hands on to the real Glide.
package io.intercom.com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // Returns the app's own Glide request manager, not a shaded one.
        return com.bumptech.glide.Glide.with(context);
    }
}
