/*
 * Stand-in for the simplifii framework's GPSTracker (the maker's own library, not served by any
 * registry), written from the app's callers: reads the newest last-known location of the enabled
 * providers from LocationManager when it is created.
 */
package simplifii.framework.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GPSTracker {

    private boolean canGetLocation;
    private Location location;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager == null || !manager.isProviderEnabled(provider)) {
                continue;
            }
            canGetLocation = true;
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            } catch (SecurityException noPermission) {
                // no location permission: the location stays unknown
            }
        }
    }

    /** True when a location provider is switched on. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
