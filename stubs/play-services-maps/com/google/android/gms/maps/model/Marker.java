// Stand-in for Google Maps' Marker (play-services-maps), which no registry serves: a marker made
// from a copy of the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private String title;

    /**
     * No remove or setPosition here; clear is the only removal.
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
