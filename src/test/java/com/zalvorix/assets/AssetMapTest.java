/*
 * Checks the map screen in both directions. From the add form, a tapped point must come back as
 * the form's latitude and longitude text. From an asset's details, the map must open with its
 * camera on the asset's stored coordinates and no submit button. mapOf() fetches the screen's
 * GoogleMap through getMapAsync and idles briefly for the callback. GeocoderWithoutBackend applies
 * to the first test only.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalvorix.AppHarness;
import com.zalvorix.R;
import com.zalvorix.Steps;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.LocationsGoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;

/** J42 picking an asset's coordinates on the map, and viewing them there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetMapTest {

    /** The host's geocoder with no backend service: no address list for any point. */
    @Implements(Geocoder.class)
    public static class GeocoderWithoutBackend {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The screen gets a null list for every point, so the tap must set the coordinates
            // without any address.
            return null;
        }
    }

    @Test
    @Config(shadows = GeocoderWithoutBackend.class)
    public void pointTappedOnTheMapIsReturnedToTheAddForm() throws Exception {
        AppHarness.loggedIn();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AddAssetsActivity form = Steps.addAssetForm();
        form.findViewById(R.id.map_assignee_for_add_asset).performClick();

        LocationsGoogleMap map = (LocationsGoogleMap) AppHarness.next();
        mapOf(map).tap(new LatLng(51.4545, -2.5879));
        map.findViewById(R.id.submitt_coOrdinate).performClick();
        // The map's result is passed to the form by hand, together with the intent that started
        // the map.
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        // The tapped point comes back as text with the same digits, 51.4545 and -2.5879.
        assertEquals("51.4545", ((EditText) form.findViewById(R.id.textview_lat)).getText().toString());
        assertEquals("-2.5879", ((EditText) form.findViewById(R.id.textview_long)).getText().toString());
    }

    @Test
    public void detailsMapOpensAtTheAssetsCoordinates() throws Exception {
        AppHarness.loggedIn();
        AssetViewActivity list = Steps.assetList();
        Steps.search(list, "Laptop", 1);
        list.onItemClick(null, null, 0, 0);
        Activity details = AppHarness.next();
        AppHarness.waitFor(() -> details.findViewById(R.id.map_assignee_for_add_asset) != null, 10);
        assertTrue(details.findViewById(R.id.map_assignee_for_add_asset).isShown());
        details.findViewById(R.id.map_assignee_for_add_asset).performClick();

        LocationsGoogleMap map = (LocationsGoogleMap) AppHarness.next();
        LatLng target = mapOf(map).getCameraPosition().target;
        // A delta of 0 requires the camera target to equal the stored coordinates exactly.
        assertEquals(51.5072, target.latitude, 0);
        assertEquals(-0.1276, target.longitude, 0);
        // The details map is view only, so its coordinate submit button is gone.
        assertEquals(View.GONE, map.findViewById(R.id.submitt_coOrdinate).getVisibility());
    }

    /** The map of the map screen, once it is ready. */
    private static GoogleMap mapOf(LocationsGoogleMap screen) {
        // A one-element array holds the map because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        // The 100 ms idle gives the async callback time to run. If it has not run by then, mapOf
        // returns null.
        AppHarness.idleFor(Duration.ofMillis(100));
        return map[0];
    }
}
