/*
 * Collects tag ids in an on-screen list and passes them on. onCreate connects the reader chosen by
 * deviceCheck and registers a listener. Each reported tag moves to the UI thread, and addTag keeps
 * it once while updating the set, adapter and status together. Read toggles inventory. Done stops
 * it, hands a copy of the set on and finishes. onDestroy disconnects the reader.
 */
package com.zalvorix.rfidScanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.constants.AppConstant;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import rfid.reader.RfidReader;
import simplifii.framework.utility.Preferences;

/**
 * Reads RFID tags with the handheld reader: the built-in module when started with DeviceCheck 1
 * (C72E/C61), else the paired Bluetooth reader. Each tag is listed once; Done opens the asset
 * list with the tags as RFID_SCANNED_LIST and RFID_TASK_CODE 1084, which selects those assets, or, by
 * the rfidScanScreen preference, the open audit list with RFID_TASK_CODE 1155.
 */
public class ZebraRFIDActivity extends AppBaseActivity {
    private int deviceCheck;
    private RfidReader reader;
    /**
     * Insertion-ordered set: a tag's first read fixes its place and later reads are dropped.
     * tagAdapter shows the same ids in the same order, and only addTag writes to both.
     */
    private final Set<String> tags = new LinkedHashSet<>();
    private ArrayAdapter<String> tagAdapter;
    private TextView statusView;
    private Button readButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_reader);
        initToolBar("RFID");
        statusView = findViewById(R.id.tv_rfid_status);
        readButton = findViewById(R.id.btn_rfid_read);
        tagAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_rfid_tags)).setAdapter(tagAdapter);
        setOnClickListener(R.id.btn_rfid_read, R.id.btn_rfid_done);
        // loadBundle must already have set deviceCheck here; while it is 0 the Bluetooth reader is
        // connected.
        reader = RfidReader.connect(deviceCheck == 1);
        // The list and the text views are touched only through runOnUiThread, whichever thread the
        // listener runs on.
        reader.setTagListener(tagId -> runOnUiThread(() -> addTag(tagId)));
        showStatus();
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        deviceCheck = bundle.getInt("DeviceCheck", 0);
    }

    private void addTag(String tagId) {
        // Set.add returns false for a repeat. Reading the same tag twice therefore adds one row
        // and the count stays 1. A null id is skipped.
        if (tagId != null && tags.add(tagId)) {
            tagAdapter.add(tagId);
            showStatus();
        }
    }

    private void showStatus() {
        String device = reader.isBuiltIn() ? "Built-in reader" : "Bluetooth reader";
        statusView.setText(device + ": " + tags.size() + " tag(s)");
        readButton.setText(reader.isReading() ? "Stop" : "Start");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rfid_read:
                if (reader.isReading()) {
                    reader.stopInventory();
                } else {
                    reader.startInventory();
                }
                showStatus();
                break;
            case R.id.btn_rfid_done:
                // Done with nothing read keeps the screen open and leaves the reader state
                // unchanged.
                if (tags.isEmpty()) {
                    showToast("No tag read");
                    return;
                }
                reader.stopInventory();
                // The reader's destination, saved at login: 1 the asset list, 2 the open audit list.
                boolean toAudit = Preferences.getData(AppConstant.PREF_KEYS.RFID_SCAN_SCREEN, 1) == 2;
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppConstant.BUNDLE_KEYS.RFID_SCANNED_LIST, new ArrayList<>(tags));
                bundle.putInt(AppConstant.BUNDLE_KEYS.RFID_TASK_CODE, toAudit ? AppConstant.TASK_CODES.I_DATA : AppConstant.TASK_CODES.RFID_SCANNED);
                Intent intent = new Intent(this, toAudit ? CommanAuditListItem.class : AssetViewActivity.class);
                // With these flags an audit list already in the back stack comes forward and the
                // screens above it close. It then receives this intent itself, and no second copy
                // is created.
                if (toAudit) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                // Back from the next screen does not return here, and onDestroy then disconnects
                // the reader.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reader.disconnect();
    }
}
