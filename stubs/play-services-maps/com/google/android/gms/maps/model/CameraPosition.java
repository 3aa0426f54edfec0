// Stand-in for Google Maps' CameraPosition (play-services-maps), which no registry serves: where
// the map's camera points and its zoom level.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        // A null target is accepted here, where Google Maps rejects it.
        this.target = target;
        this.zoom = zoom;
    }
}
