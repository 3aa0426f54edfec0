// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps), which no registry serves.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        // No initialization check here, unlike the Maps SDK, which throws first.
        return new BitmapDescriptor(hue);
    }
}
