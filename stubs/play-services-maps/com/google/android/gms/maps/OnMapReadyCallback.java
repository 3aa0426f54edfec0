// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), which no registry serves.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
