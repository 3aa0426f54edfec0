/*
 * Runs POCActivity on its own, with a GPS fix and the HostGeocoder shadow set for the whole class.
 * A first photo is taken while the geocoder throws, and nothing may be shown. A second photo is
 * taken across a recreation of the screen. Its shown bitmap must have a white bottom-left pixel
 * and match an IMG_ file written to the cache directory.
 */
package com.zalvorix.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.zalvorix.POCActivity;
import com.zalvorix.R;
import com.zalvorix.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** J49 a photo stamped with where and when it was taken (POCActivity, its own start). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GeoStampedPhotoTest.HostGeocoder.class)
public class GeoStampedPhotoTest {

    /** The host's geocoder: an address for every point, while its service is reachable. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * This static switch is read by every getFromLocation call. Tests flip it, so it must be
         * set back to true before any step that needs an address.
         */
        static boolean reachable = true;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (!reachable) throw new IOException("Service not Available");
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "1 Main Street, London");
            // One address is returned for every point, whatever the coordinates or maxResults.
            return List.of(address);
        }
    }

    @Test
    public void photoIsStampedAndWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5072);
        here.setLongitude(-0.1276);
        here.setTime(System.currentTimeMillis());
        // The fix carries the current time, so it is recent when the screen reads it.
        shadowOf(locations).simulateLocation(here);
        ActivityController<POCActivity> screen = Robolectric.buildActivity(POCActivity.class, new Intent(app, POCActivity.class)).setup();
        Activity poc = screen.get();

        HostGeocoder.reachable = false;
        poc.findViewById(R.id.btn_Camera).performClick();
        Steps.takePhoto(poc, Color.BLUE);
        // With the address lookup failing, no image may be set on the photo view.
        assertNull(((ImageView) poc.findViewById(R.id.iv_profile)).getDrawable());
        HostGeocoder.reachable = true;

        // The system recreates the screen while the camera is in front.
        poc.findViewById(R.id.btn_Camera).performClick();
        // The screen is rebuilt after the camera opens but before the photo returns, so the
        // pending capture must survive recreation. poc is rebound to the new instance.
        poc = screen.recreate().get();
        Steps.takePhoto(poc, Color.BLUE);

        Bitmap shown = ((BitmapDrawable) ((ImageView) poc.findViewById(R.id.iv_profile)).getDrawable()).getBitmap();
        // The photo was requested in blue, so a white bottom-left pixel shows the picture was
        // drawn over there.
        assertEquals(Color.WHITE, shown.getPixel(0, shown.getHeight() - 1));
        boolean written = false;
        // The |= keeps any earlier match, and one matching file is enough. A file not named IMG_
        // is skipped before it is decoded.
        for (File f : app.getCacheDir().listFiles()) written |= f.getName().startsWith("IMG_") && BitmapFactory.decodeFile(f.getPath()).sameAs(shown);
        assertTrue(written);
    }
}
