// Stand-in for Google Maps' SupportMapFragment (play-services-maps), which no registry serves. It
// shows a plain area in place of the map and calls back ready with one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE3, 0xEA, 0xDA));
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back on the next main-loop turn, even before the fragment has a view.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
