// Stand-in for the legacy Places API's PlaceAutocompleteFragment (play-services-places), which no
// registry serves. The Places service is not rebuilt: the search field hands the typed text to the
// platform Geocoder and reports the first address found, or an error when there is none.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PlaceAutocompleteFragment extends Fragment {
    private PlaceSelectionListener listener;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare text field searched from the keyboard; the library fragment instead opens its own
        // autocomplete screen when tapped.
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search");
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((v, actionId, event) -> {
            String query = v.getText().toString().trim();
            if (query.isEmpty()) return false;
            Geocoder geocoder = new Geocoder(v.getContext());
            new Thread(() -> {
                List<Address> found = null;
                try {
                    found = geocoder.getFromLocationName(query, 1);
                } catch (Exception ignored) {
                    // No geocoder service or no network: reported as an error below.
                }
                Address address = found == null || found.isEmpty() ? null : found.get(0);
                v.post(() -> deliver(query, address));
            }).start();
            return true;
        });
        return search;
    }

    private void deliver(String query, Address address) {
        if (listener == null) return;
        if (address == null || !address.hasLatitude() || !address.hasLongitude()) {
            listener.onError(new Status(CommonStatusCodes.ERROR));
            return;
        }
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        String name = address.getFeatureName() != null ? address.getFeatureName() : query;
        // The Place handed over carries only a location and a name, which is the typed text when
        // the address has no feature name.
        listener.onPlaceSelected(new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getName() {
                return name;
            }
        });
    }
}
