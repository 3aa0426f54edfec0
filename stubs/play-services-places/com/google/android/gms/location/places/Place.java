// Stand-in for the legacy Places API's Place (play-services-places), which no registry serves.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds just two of the library Place's getters.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence getName();
}
