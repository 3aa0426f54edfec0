package com.zalvorix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalvorix.R;
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse;
import com.zalvorix.models.pendingTicket.MapUserListData;

import java.util.ArrayList;

/**
 * Shows the last known positions of a user group's assignees (CO_ORDINATE_DATA) as map markers
 * and as a list. A tap on a list row, or on an assignee's marker, picks that assignee; it goes
 * back as KEY_SERIALIZABLE_OBJECT.
 */
public class AssigneeLocationsGoogleMap extends AppBaseActivity implements OnMapReadyCallback {
    private final ArrayList<MapUserListData> assignees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignee_locations_map);
        initToolBar("Assignee");
        ArrayList<String> names = new ArrayList<>();
        for (MapUserListData assignee : assignees) {
            names.add(assignee.getUserName());
        }
        ListView listView = findViewById(R.id.lv_assignees);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> returnAssignee(assignees.get(position)));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        AssigneeLocationResponse response = (AssigneeLocationResponse) bundle.getSerializable("CO_ORDINATE_DATA");
        if (response != null && response.getMapUserList() != null) {
            assignees.addAll(response.getMapUserList());
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng first = null;
        for (MapUserListData assignee : assignees) {
            LatLng position = positionOf(assignee);
            if (position != null) {
                map.addMarker(new MarkerOptions().position(position).title(assignee.getUserName())).setTag(assignee);
                if (first == null) {
                    first = position;
                }
            }
        }
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(first));
            map.moveCamera(CameraUpdateFactory.zoomTo(12));
        }
        map.setOnMarkerClickListener(marker -> {
            returnAssignee((MapUserListData) marker.getTag());
            return true;
        });
    }

    /** Null when the assignee has no usable coordinate. */
    private static LatLng positionOf(MapUserListData assignee) {
        try {
            return new LatLng(Double.parseDouble(assignee.getLatitude()), Double.parseDouble(assignee.getLongitude()));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private void returnAssignee(MapUserListData assignee) {
        Intent data = new Intent();
        data.putExtra("KEY_SERIALIZABLE_OBJECT", assignee);
        setResult(RESULT_OK, data);
        finish();
    }
}
