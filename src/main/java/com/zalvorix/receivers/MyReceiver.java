/*
 * Turns a scanner broadcast into navigation by reading the scanned text from the intent, then
 * choosing a screen from marker substrings and, for RFID results, a saved screen preference.
 * Location scans go to a ticket or activity screen picked by a stored default destination,
 * translated labels and permission checks. Hard-copy and part markers open list screens with the
 * raw value as a search string, and everything else opens the asset view. Both asset-view launches
 * first save the scanned text in Preferences under UNITECHBARCODE.
 */
package com.zalvorix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvorix.activities.AddTicketActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.CommanAuditListItem;
import com.zalvorix.activities.HardCopyListActivity;
import com.zalvorix.activities.PendingActivity;
import com.zalvorix.activities.PendingTicket;
import com.zalvorix.activities.inventoryManagement.InventoryListItemViewActivity;
import com.zalvorix.database.AssetDbAdapter;

import java.util.ArrayList;

import simplifii.framework.utility.Preferences;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts empty so that a failed extraction still leaves a non-null string for the contains
        // checks below.
        String decodedData = "";
        String action = intent.getAction();
        boolean isRFID = false;
        try {
            // Broadcasts with the SCANRESULT action carry text in the "value" extra and are
            // treated as RFID; every other action is read as raw bytes from the "barcode" extra.
            if (action.equalsIgnoreCase("android.intent.action.SCANRESULT")) {
                decodedData = intent.getStringExtra("value");
                if (decodedData == null) {
                    decodedData = "";
                }
                isRFID = true;
            } else {
                byte[] byte_array = intent.getByteArrayExtra("barcode");
                // Bytes are decoded with the platform default charset. A missing extra makes new
                // String throw, and the catch then leaves the value empty and toasts the exception
                // message.
                decodedData = new String(byte_array);
            }
        } catch (Exception ex) {
            decodedData = "";
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        Intent intent1 = new Intent();
        // Markers are checked in this order, so a value containing both !!LOC!!- and !!HCR!!- goes
        // to the location branch; the whole raw string, marker included, is forwarded.
        if (decodedData.contains("!!LOC!!-")) {
            // An empty saved destination skips the label and permission checks and opens
            // AddTicketActivity directly.
            String setScanDestination = Preferences.getData("defaultScanDest", "");
            if (!setScanDestination.equalsIgnoreCase("")) {
                // Each branch first matches the saved destination, ignoring case, against the
                // translated text for a label id, and only then asks for that branch's permission
                // id. If no branch matches, intent1 stays an empty intent with no component.
                if (AssetDbAdapter.getInstance(context).getTranslationDataByLableId("RaisedTickets").equalsIgnoreCase(setScanDestination) && AssetDbAdapter.getInstance(context).getPermissionById(14362)) {
                    intent1 = new Intent(context, AddTicketActivity.class);
                } else if (AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Ptickets").equalsIgnoreCase(setScanDestination) && AssetDbAdapter.getInstance(context).getPermissionById(14330)) {
                    intent1 = new Intent(context, PendingTicket.class);
                } else if (AssetDbAdapter.getInstance(context).getTranslationDataByLableId("PendingActivities").equalsIgnoreCase(setScanDestination) && AssetDbAdapter.getInstance(context).getPermissionById(14326)) {
                    intent1 = new Intent(context, PendingActivity.class);
                }
            } else {
                intent1 = new Intent(context, AddTicketActivity.class);
            }

            Bundle bundle = new Bundle();
            bundle.putString("SCANNED_RAW_VALUE", decodedData);
            intent1.putExtras(bundle);
            // The component is null only when a destination was saved but no label and permission
            // pair matched; the scan is then dropped without launching anything.
            if (intent1.getComponent() != null) {
                context.startActivity(intent1);
            }
        } else if (decodedData.contains("!!HCR!!-")) {
            Intent intent2 = new Intent(context, HardCopyListActivity.class);
            Bundle bundle = new Bundle();
            // Hard-copy and part scans both use the PDF_SEARCH_STRING key but open different
            // activities.
            bundle.putString("PDF_SEARCH_STRING", decodedData);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        } else if (decodedData.contains("!!PAR!!-")) {

            Intent intent2 = new Intent(context, InventoryListItemViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PDF_SEARCH_STRING", decodedData);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        } else if (isRFID) {
            // 1: open the scanned asset, 2: add it to the audit list
            int RFIDScanScreen = Preferences.getData("IDataScanScreen", 1);
            // The preference defaults to 1 when unset; any value other than 1 or 2 ends the branch
            // with neither a toast nor a launch.
            if (RFIDScanScreen == 1) {
                // This holds only when the context passed to onReceive is that audit activity,
                // which then gets a toast instead of being left for the asset view.
                if (context instanceof CommanAuditListItem) {
                    Toast.makeText(context, "Please Change the Setting", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent2 = new Intent(context, AssetViewActivity.class);
                    Preferences.saveData("UNITECHBARCODE", decodedData);
                    Bundle bundle = new Bundle();
                    bundle.putString("PDASearchString", decodedData);
                    intent2.putExtras(bundle);
                    context.startActivity(intent2);
                }
            } else if (RFIDScanScreen == 2) {
                if (context instanceof CommanAuditListItem) {
                    // Relaunches the audit screen with a one-element list holding this scan and
                    // task code 1155, so the RFID value reaches the activity through its extras.
                    Intent intent3 = new Intent(context, CommanAuditListItem.class);
                    Bundle bundle = new Bundle();
                    ArrayList<String> rfidList = new ArrayList<String>();
                    rfidList.add(decodedData);
                    bundle.putSerializable("RFID_SCANNED_LIST", rfidList);
                    bundle.putInt("RFID_TASK_CODE", 1155);
                    intent3.putExtras(bundle);
                    context.startActivity(intent3);
                } else {
                    // Outside the audit screen, mode 2 shows the message stored under code "288"
                    // instead of navigating.
                    Toast.makeText(context, AssetDbAdapter.getInstance(context).getMessageByMassageCode("288").getMessageText(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Values with no marker, including the empty value left by a failed read, open the
            // asset view with that value as the search string.
            Intent intent2 = new Intent(context, AssetViewActivity.class);
            Preferences.saveData("UNITECHBARCODE", decodedData);
            Bundle bundle = new Bundle();
            bundle.putString("PDASearchString", decodedData);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        }

    }
}
