/*
 * Lets the user pick a map coordinate and returns it to the caller. latitudeMain and langitudeMain
 * hold the chosen point; they are seeded from the extras in loadBundle and overwritten by place
 * search, map clicks and marker drags. fetchLocation asks for location permission, stores the
 * device's last location, and triggers map drawing. addMarker centres a marker on a searched
 * place, on the stored point, or on the device location when the stored point is 0,0. The submit
 * button returns the point under LATITUDE_ASSET and LANGITUDE_ASSET unless taskCode is 46.
 * Taskcode 1079 hides search and submit and ignores clicks and drags.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationsGoogleMap extends AppBaseActivity implements OnMapReadyCallback {
    /**
     * Set only in onMapReady; addMarker and the listeners draw on it, so they have effect only
     * after the map is ready.
     */
    GoogleMap mMap;
    Marker markerMain;
    /**
     * Passed to draggable() on every marker created; false when taskCode is 1079, so markers
     * cannot be moved.
     */
    private boolean isMarkerDragOrNot=true;
    /**
     * Ties the permission request in fetchLocation to its answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Both coordinates at exactly 0.0 are treated by addMarker as "no point chosen", which
     * switches it to the device location.
     */
    double latitudeMain = 0.0;
    double langitudeMain = 0.0;
    /**
     * A single MarkerOptions is reused for every marker, so position, title and icon set on it
     * carry over to the next marker added from it.
     */
    MarkerOptions markerOptions = new MarkerOptions();
    Geocoder gcd;
    Location currentLocation;
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Read from the "selected_list_taskCode" extra in loadBundle; 0 when the extra is absent.
     */
    int taskCode;
    PlaceAutocompleteFragment placeAutoComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map_for_asset);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        fetchLocation();


        // The submit button is looked up inside the container with id lin.
        Button button = ((LinearLayout) findViewById(R.id.lin)).findViewById(R.id.submitt_coOrdinate);

        button.setOnClickListener(view -> {
            // With taskCode 46 the screen closes without calling setResult, so the caller gets the
            // default cancelled result and no coordinates.
            if (taskCode != 46) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("LATITUDE_ASSET", latitudeMain);
                bundle.putDouble("LANGITUDE_ASSET", langitudeMain);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else finish();

        });

        // The search box is a framework fragment found through getFragmentManager, while the map
        // below is a support fragment found through getSupportFragmentManager.
        placeAutoComplete = (PlaceAutocompleteFragment) getFragmentManager()
                .findFragmentById(R.id.place_autocomplete);


        placeAutoComplete.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // A chosen place replaces the stored coordinates with the place's position.
                // onError is empty, so failed searches change nothing.
                addMarker(place);
            }

            @Override
            public void onError(Status status) {
            }
        });


        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, once the map is available; nothing can be drawn before then.
        supportMapFragment.getMapAsync(this);


        // This check sees the caller's value only if loadBundle has run by this point. In that
        // mode the search box and submit button are hidden and new markers are not draggable.
        if (taskCode == 1079) {
            placeAutoComplete.getView().setVisibility(View.GONE);
            isMarkerDragOrNot = false;
            button.setVisibility(View.GONE);
        }

    }


    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // Clears any earlier markers, since onMapReady can run a second time through
        // fetchLocation.
        mMap.clear();

        addMarker(null);

        // The drag listener is posted with zero delay, so it is registered on the next pass of the
        // main thread's message loop after onMapReady returns.
        new Handler().postDelayed((Runnable) () -> mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker marker) {

                if (taskCode != 1079) {
                }

            }

            @Override
            public void onMarkerDrag(Marker marker) {
                if (taskCode != 1079) {
                }

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // On drag end the stored point becomes the marker's new position. Re-centring and
                // reverse geocoding are posted to the next loop pass, and the address is set on
                // the dragged marker itself.
                if (taskCode != 1079) {
                    LatLng getLatLng = marker.getPosition();
                    final double latitude = getLatLng.latitude;
                    final double langitude = getLatLng.longitude;
                    langitudeMain = langitude;
                    latitudeMain = latitude;
                    new Handler().postDelayed(() -> {
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

                        gcd = new Geocoder(LocationsGoogleMap.this, Locale.getDefault());
                        List<Address> addresses = new ArrayList<>();
                        try {
                            // Asks for at most one address. On any exception the list stays empty
                            // and the marker keeps its old title.
                            addresses = gcd.getFromLocation(latitude, langitude, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (addresses != null && addresses.size() > 0) {
                            marker.setTitle(addresses.get(0).getAddressLine(0));
                        }
                    }, 0);
                }

            }
        }), 0);

        // A click in any mode except 1079 wipes the map and drops one new marker at the clicked
        // point.
        mMap.setOnMapClickListener(latLng -> {

            if (taskCode != 1079) {
                markerOptions.position(latLng);
                mMap.clear();
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).draggable(isMarkerDragOrNot);
                mMap.addMarker(markerOptions);

                gcd = new Geocoder(LocationsGoogleMap.this, Locale.getDefault());
                List<Address> addresses = new ArrayList<>();
                try {
                    addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The title is set on the shared options after the marker was added, so it appears
                // only on markers added later from these options.
                if (addresses != null && addresses.size() > 0) {
                    markerOptions.title(addresses.get(0).getAddressLine(0));
                }
                // The stored point follows the click even when reverse geocoding returned nothing.
                langitudeMain = latLng.longitude;
                latitudeMain = latLng.latitude;
            }
        });


    }

    public void addMarker(Place place) {
        if (place != null) {
            markerOptions.position(place.getLatLng());
            // Concatenating with "" always yields a String title, so a null name becomes the text
            // "null".
            markerOptions.title("" + place.getName());
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).draggable(isMarkerDragOrNot);
            mMap.addMarker(markerOptions);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
            // The camera is first moved to the point, then animated to zoom level 13.
            mMap.animateCamera(CameraUpdateFactory.zoomTo(13));
            langitudeMain = place.getLatLng().longitude;
            latitudeMain = place.getLatLng().latitude;
        } else {
            try {
                // If both stored coordinates are 0.0 and currentLocation is still null, the
                // exception is caught at the outer catch below, and no marker is drawn. Example: a
                // bundle without coordinates gives 0.0 and 0.0, so the device's last location is
                // used.
                if (langitudeMain == 0 && latitudeMain == 0) {
                    latitudeMain = currentLocation.getLatitude();
                    langitudeMain = currentLocation.getLongitude();
                }
                LatLng latLng = new LatLng(latitudeMain, langitudeMain);
                markerOptions.position(latLng);

                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).draggable(isMarkerDragOrNot);
                mMap.addMarker(markerOptions);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(13));

                gcd = new Geocoder(LocationsGoogleMap.this, Locale.getDefault());
                List<Address> addresses = new ArrayList<>();
                try {
                    addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The address title is applied to the shared options after 1000 ms, so it reaches
                // later markers rather than the one just added.
                if (addresses.size() > 0) {
                    List<Address> finalAddresses = addresses;
                    new Handler().postDelayed((Runnable) () -> {
                        if (finalAddresses != null && finalAddresses.size() > 0) {
                            markerOptions.title(finalAddresses.get(0).getAddressLine(0));
                        }


                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void loadBundle(Bundle b) {
        // Bundle.getDouble returns 0.0 for an absent key, which leads addMarker to fall back to
        // the device location.
        latitudeMain = b.getDouble("LATITUDE_ASSET");
        langitudeMain = b.getDouble("LANGITUDE_ASSET");
        this.taskCode = b.getInt("selected_list_taskCode");

        super.loadBundle(b);
    }


    private void fetchLocation() {

        // Permission is requested only when neither fine nor coarse location is granted. The
        // method then returns, and onRequestPermissionsResult calls it again.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE

            );

            return;
        }

        // The last known location can be null, in which case nothing is stored or drawn.
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(location -> {
            if (location != null) {
                currentLocation = location;


                SupportMapFragment supportMapFragment = (SupportMapFragment)
                        getSupportFragmentManager().findFragmentById(R.id.map);
                // Requesting the map again makes onMapReady run once more, clearing and redrawing
                // at the stored or device point. The direct addMarker call only draws if the map
                // is already set.
                supportMapFragment.getMapAsync(LocationsGoogleMap.this);
                addMarker(null);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches ACCESS_FINE_LOCATION in the
        // requested array. A grant of coarse location alone does not retry fetchLocation.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocation();
        }

    }
}
