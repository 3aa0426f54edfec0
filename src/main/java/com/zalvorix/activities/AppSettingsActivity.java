/*
 * Builds a settings screen as a list of entries. Which entries appear depends on app-setting
 * flags, permissions, stored preferences and the device model, and each row tap opens a dialog,
 * another activity or a sync. A translation loader fills the entry list and the dialog strings,
 * then installs the list adapter. A cursor loader separately fills the shared asset-field list and
 * its parallel selection flags, which the field-picker dialog reuses. Dialogs save the user's
 * choices to Preferences or the database. Sync progress arrives through a Messenger handler and a
 * broadcast receiver, and both mark the last entry as finished.
 */
package com.zalvorix.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zalvorix.R;
import com.zalvorix.adapters.AssetListDialogAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.db_enums.UriTableData;
import com.zalvorix.models.DrawerMenuObjects;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.rfidScanner.ZebraRFIDActivity;
import com.zalvorix.services.SynckingService;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import simplifii.framework.ListAdapters.CustomCursorAdapter;
import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * The activity is its own row renderer (getView from CustomListAdapterInterface) and its own
 * row-click listener, so onItemClick depends on the tags that getView sets.
 */
public class AppSettingsActivity extends AppBaseActivity implements AppConstant, View.OnClickListener, CustomCursorAdapter.CustomCursorAdapterInterface, CustomListAdapterInterface, AdapterView.OnItemClickListener {

    private ListView settinglistView;
    private ListView listViewSec;
    private RadioGroup radioGroup;
    private AppCompatRadioButton radioButton;
    /**
     * Shared by the three radio dialogs. Each submit handler overwrites it with the checked button
     * id, so it only holds the last submitted dialog's choice.
     */
    private int selectedId;
    private String textAssetDialog;
    private String textDefaultDialog;
    private String textRadioButtonHome;
    private String textRadioButtonScanner;
    private String textRadioButtonAssetList;
    private String textAllAsset;
    private String textButtonCancel;
    private String textButtonSubMit;
    private String textCannotSelect;
    private String textNoInternet;
    /**
     * Runs parallel to sectionFieldAddList: index k says whether field k is checked. It stays null
     * until the cursor loader first delivers rows or getFormList builds it.
     */
    private List<Boolean> booleanList;
    /**
     * Shared between the asset-field picker (filled by the cursor loader) and the ticket-field
     * picker (filled by getFormList). Whichever ran last decides what showDialogAssetItem lists.
     */
    private List<SectionFields> sectionFieldAddList = new ArrayList<>();
    /**
     * Belongs to the most recently opened field-picker dialog. onLoadFinished hides it when rows
     * arrive.
     */
    private ProgressBar pbAssetDialog;
    TranslationUtil translationUtil;
    /**
     * Kept as a field so onLoadFinished can refresh an open picker after the cursor delivers new
     * rows.
     */
    private AssetListDialogAdapter assetListDialogAdapter;
    private String messageSync;
    private String textPleaseWait;
    private String textContinuousScan;

    /**
     * Order matters: the Sync entry, when enabled, is added last, and both the receiver and the
     * post-load step change the last element.
     */
    private List<DrawerMenuObjects> menuObjectsArrayList = new ArrayList<>();
    private AssetDbAdapter dbInstance;

    // Marks the last menu entry (Sync) as finished once the sync service reports an update
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Only a broadcast whose extras carry is_updated as true is acted on. Other broadcasts
            // on the same action are ignored.
            if (extras != null && extras.getBoolean("is_updated")) {
                try {
                    String dateTime = Preferences.getData("date_time", "");
                    // Targets the last entry, which is Sync only when SYNC_APP is "1". Clearing
                    // the update flag swaps the row's spinner back to its icon in getView, and the
                    // stored date_time becomes the row's date text.
                    menuObjectsArrayList.get(menuObjectsArrayList.size() - 1).setUpdate(false);
                    menuObjectsArrayList.get(menuObjectsArrayList.size() - 1).setDate(dateTime);
                    // An exception is swallowed here, so an empty menu list (where size() - 1 is
                    // -1) only logs a stack trace.
                    customListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
       }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        // The database adapter must exist before setTranslationData, because that method's
        // callback queries app settings and permissions through dbInstance.
        dbInstance = AssetDbAdapter.getInstance(this);
        settinglistView = findViewById(R.id.setting_list);
        // Must run before loadTabFieldsFromDB, which calls translationUtil and would otherwise hit
        // a null field.
        setTranslationData();
        loadTabFieldsFromDB();
        // Rows are dispatched by the tag that getView stores, not by position, because the entry
        // set varies with settings.
        settinglistView.setOnItemClickListener(this);
    }

    /**
     * Reuses the shared radio-dialog layout and relabels its buttons with database translations.
     * Only two choices are shown, because the third button is hidden.
     */
    private void showDialogDefaultAssetScan() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_dialogbox, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group_alibaba);
        final int i = radioGroup.getChildCount();
        final AppCompatTextView appCompatTextView = (AppCompatTextView) dialogView.findViewById(R.id.text_view_defaul_screen_dialog);
        final AppCompatRadioButton radioButtonHomeAssetScan = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_home_screen);
        final AppCompatRadioButton radioButtonScannerAssetScan = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_scanner_screen);
        final AppCompatRadioButton radioButtonAssetListAssetScan = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_asset_list);

        appCompatTextView.setText(dbInstance.getTranslationDataByLableId("DefaultAssetScan"));
        radioButtonHomeAssetScan.setText(dbInstance.getTranslationDataByLableId("AssetCode"));
        radioButtonScannerAssetScan.setText(dbInstance.getTranslationDataByLableId("AllFields"));
        radioButtonAssetListAssetScan.setText(dbInstance.getTranslationDataByLableId("PendingActivities"));
        // Once hidden, this button can no longer be checked by the user, although the preselection
        // loop below may still check it if its text matches the stored value.
        radioButtonAssetListAssetScan.setVisibility(View.GONE);
        final AlertDialog dialog = builder.create();

        // Preselects the button whose visible text equals the stored DefaultAssetScanFields value.
        // The stored value is the translated label itself, so preselection only matches while that
        // label text stays the same.
        for (int k = 0; k < i; k++) {
            View view = radioGroup.getChildAt(k);
            if (view instanceof AppCompatRadioButton) {
                try {
                    if (Preferences.getData("DefaultAssetScanFields", "").contentEquals(((AppCompatRadioButton) view).getText())) {
                        ((AppCompatRadioButton) view).setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final AppCompatButton dialogSubMitButton = (AppCompatButton) dialogView.findViewById(R.id.dialog_button_submitt_default);
        dialogSubMitButton.setText(textButtonSubMit);
        dialogSubMitButton.setOnClickListener(view -> {
            // With nothing checked, getCheckedRadioButtonId returns -1, findViewById finds no
            // view, and the null check below leaves the dialog open.
            selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (AppCompatRadioButton) dialogView.findViewById(selectedId);
            if (radioButton == null) {
                return;
            }
            showToast(String.valueOf(radioButton.getText()));
            // Saves the button's label text rather than an id, which is what the preselection loop
            // compares against next time.
            Preferences.saveData("DefaultAssetScanFields", (String) radioButton.getText());
            dialog.dismiss();
        });

        dialog.show();

    }


    /**
     * Lists the fields of module 38 with a checkbox state taken from each field's isSelectedFields
     * value (1 means checked). The user may check at most four, and submit writes the choice back
     * through the database adapter.
     */
    private void showDialogHardCopyItem() {
        ArrayList<SectionFields> assetFieldslist = AssetDbAdapter.getInstance(context).getSectionFieldsFromModuleId(38, null);
        List<Boolean> booleanListHarCopy;
        booleanListHarCopy = new ArrayList<>();

        // Builds a flag list aligned index by index with assetFieldslist, so the adapter and the
        // submit step can pair flag k with field k.
        for (SectionFields sectionFields : assetFieldslist) {
            if (sectionFields.getIsSelectedFields() == 1) {
                booleanListHarCopy.add(true);
            } else {
                booleanListHarCopy.add(false);
            }
        }

        final AssetListDialogAdapter[] assetListDialogAdapterHardCopy = new AssetListDialogAdapter[1];
        Dialog alertBox = new Dialog(this);
        alertBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertBox.setContentView(R.layout.activity_dialog_asset_list);

        ListView listViewHardCopy = (ListView) alertBox.findViewById(R.id.alert_box_list_asset_selected);
        assetListDialogAdapterHardCopy[0] = new AssetListDialogAdapter(this, assetFieldslist, booleanListHarCopy);
        listViewHardCopy.setAdapter(assetListDialogAdapterHardCopy[0]);

        final AppCompatTextView appCompatTextViewHardCopy = (AppCompatTextView) alertBox.findViewById(R.id.asset_list_dialog_textView);
        final AppCompatButton dialogSubMit = (AppCompatButton) alertBox.findViewById(R.id.dialog_button_submitt);
        final AppCompatButton dialogCancel = (AppCompatButton) alertBox.findViewById(R.id.dialog_button_clear);
        appCompatTextViewHardCopy.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("HardCopyListItem"));
        dialogSubMit.setText(textButtonSubMit);
        dialogCancel.setText(textButtonCancel);

        dialogCancel.setOnClickListener(view -> {
            alertBox.dismiss();
        });

        // A database failure during submit is logged and the dialog still closes, so the user gets
        // no error message.
        dialogSubMit.setOnClickListener(view -> {
            try{
                actionOnSubmitForHardCopyItem(booleanListHarCopy, assetFieldslist);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            alertBox.dismiss();

        });

        listViewHardCopy.setOnItemClickListener((adapterView, view, i, l) -> {

            // The field object's own flag is flipped on every tap before the limit check below.
            // Only booleanListHarCopy enforces the four-item limit.
            if (assetFieldslist.get(i).getIsSelectedFields() == 1){
                assetFieldslist.get(i).setIsSelectedFields(0);
            }else {
                assetFieldslist.get(i).setIsSelectedFields(1);
            }
            // At most four fields may be selected; deselecting is always allowed
            int countFrequencyHardCopy = Collections.frequency(booleanListHarCopy, true);
            Boolean b = booleanListHarCopy.get(i);
            if (countFrequencyHardCopy<4){
                // remove(int) removes by index here, not by Boolean value, so remove followed by
                // add at i replaces the flag in place and keeps the list aligned with the fields.
                booleanListHarCopy.remove(i);
                booleanListHarCopy.add(i,!b);
            }else if(b){
                booleanListHarCopy.remove(i);
                booleanListHarCopy.add(i,!b);
            }else {
                showToast(textCannotSelect);
            }

            assetListDialogAdapterHardCopy[0].notifyDataSetChanged();

        });
        alertBox.show();


    }

    /**
     * Both lists go to the database in their current state. Index k of the flags still matches
     * index k of the fields, because neither list is reordered.
     */
    private void actionOnSubmitForHardCopyItem(List<Boolean> booleanListHarCopy, List<SectionFields> assetFieldslist) {
        dbInstance.updateHardCopySectionFieldsForTheBasisOfUserChoice(booleanListHarCopy, assetFieldslist);
    }


    /**
     * Same shared radio layout as the asset-scan dialog, but each of the three choices is hidden
     * when the user lacks its permission id. The choice is stored under defaultScanDest.
     */
    private void showDialogDefaultLocationScan() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_dialogbox, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group_alibaba);
        final int i = radioGroup.getChildCount();

        final AppCompatTextView appCompatTextView = (AppCompatTextView) dialogView.findViewById(R.id.text_view_defaul_screen_dialog);
        appCompatTextView.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("DefaultLocationScanBehaiviour"));

        final AppCompatRadioButton radioButtonHome = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_home_screen);
        radioButtonHome.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RaisedTickets"));

        final AppCompatRadioButton radioButtonScanner = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_scanner_screen);
        radioButtonScanner.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Ptickets"));

        final AppCompatRadioButton radioButtonAssetList = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_asset_list);
        radioButtonAssetList.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("PendingActivities"));

        // The same three permission ids gate the menu entry in setTranslationData, so the entry
        // only appears when at least one button here stays visible.
        if (!AssetDbAdapter.getInstance(this).getPermissionById(14362)) {
            radioButtonHome.setVisibility(View.GONE);
        }
        if (!AssetDbAdapter.getInstance(this).getPermissionById(14330)) {
            radioButtonScanner.setVisibility(View.GONE);
        }
        if (!AssetDbAdapter.getInstance(this).getPermissionById(14326)) {
            radioButtonAssetList.setVisibility(View.GONE);
        }

        final AlertDialog dialog = builder.create();

        // Preselects by comparing the stored defaultScanDest text with each button's translated
        // label. Hidden buttons are compared as well.
        for (int k = 0; k < i; k++) {
            View view = radioGroup.getChildAt(k);
            if (view instanceof AppCompatRadioButton) {
                try {
                    if (Preferences.getData("defaultScanDest", "").contentEquals(((AppCompatRadioButton) view).getText())) {
                        ((AppCompatRadioButton) view).setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final AppCompatButton dialogSubMitButton = (AppCompatButton) dialogView.findViewById(R.id.dialog_button_submitt_default);
        dialogSubMitButton.setText(textButtonSubMit);

        // This button is looked up but gets no text or listener here, so the dialog is closed by a
        // successful submit or by dismissing it outside.
        final AppCompatButton dialogCancelButton = (AppCompatButton) dialogView.findViewById(R.id.dialog_button_cancel_default);

        dialogSubMitButton.setOnClickListener(view -> {
            selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (AppCompatRadioButton) dialogView.findViewById(selectedId);
            // No checked button means no save and no dismiss, so the user must pick an option
            // before submit does anything.
            if (radioButton == null) {
                return;
            }
            showToast(String.valueOf(radioButton.getText()));
            Preferences.saveData("defaultScanDest", (String) radioButton.getText());
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the entry count. The list itself is rebuilt by the translation callback, not
        // here.
        if (menuObjectsArrayList.size() > 0) {
            Log.d(TAG, "Array sie : " + menuObjectsArrayList.size());
        }

        // Listens on the is_service_running action so a sync that finishes while this screen is
        // shown updates the Sync row's spinner and date.
        registerReceiver(receiver, new IntentFilter("is_service_running"));


    }

    /**
     * Created on the UI thread inside the translation callback. The receiver and the sync handler
     * call notifyDataSetChanged on it, so they need it to exist first.
     */
    CustomListAdapter customListAdapter;
    /**
     * Returns true without starting anything if a service with the SynckingService class name is
     * already running. Otherwise it starts the service with a Messenger, shows a blocking progress
     * dialog and returns false.
     */
    private boolean startSyncing(TextView dateTextView, int position) {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running service the system reports and matches on the fully qualified class
        // name string, so renaming or moving the service class would defeat this check.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zalvorix.services.SynckingService".equals(service.service.getClassName())) {
                showToast(messageSync);
                return true; // is running
            }
        }

        // Created on the calling thread, which is the UI thread when reached from onItemClick, so
        // handleMessage runs there. The service reports progress through the Messenger that wraps
        // this handler.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                // Any progress value of 100 or more closes the dialog and copies the stored
                // date_time into the tapped row. Lower values are ignored.
                if (data.getInt("progress") >= 100) {
                    hideProgressDialog();

                    runOnUiThread(() -> {
                        String dateTime = Preferences.getData("date_time", "");
                        // Uses the position captured at tap time. If the menu list were rebuilt in
                        // between, this could update a different entry.
                        menuObjectsArrayList.get(position).setDate(dateTime);
                        customListAdapter.notifyDataSetChanged();
                    });

                }
            }
        };
        Intent intent = new Intent(this, SynckingService.class);
        // The caller name, the messenger and check = "1" are read by SynckingService. The
        // messenger is what lets progress messages reach mHandler above.
        intent.putExtra("caller", getLocalClassName());
        Messenger messenger = new Messenger(mHandler);
        intent.putExtra("messenger", messenger);
        intent.putExtra("check", "1");
        startService(intent);
        showProgressDialogWithMessage(false, textPleaseWait);
        return false;
    }

    /**
     * Opens the shared field picker over sectionFieldAddList. The checks are rebuilt from the
     * given saved ids, and choice picks the preference key: 0 for asset-list columns, 1 for
     * ticket-list columns.
     */
    private void showDialogAssetItem(Set<String> selectedSectionFields, int choice) {
        try {
            // If booleanList is still null the exception is caught and logged, so callers are
            // expected to have filled the lists first through the loader or getFormList.
            if (booleanList.size() > 0) {
                booleanList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int j = 0; j < sectionFieldAddList.size(); j++) {
            // A field is checked when its section control id is among the saved ids. Example:
            // saved {"A","C"} over fields A, B, C gives flags true, false, true.
            booleanList.add(selectedSectionFields.contains(sectionFieldAddList.get(j).getSectionControlId()));

        }

        final Dialog alertBox = new Dialog(this);
        alertBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertBox.setContentView(R.layout.activity_dialog_asset_list);
        ListView listView = (ListView) alertBox.findViewById(R.id.alert_box_list_asset_selected);
        pbAssetDialog = alertBox.findViewById(R.id.progress_bar);
        assetListDialogAdapter = new AssetListDialogAdapter(this, sectionFieldAddList, booleanList);
        listView.setAdapter(assetListDialogAdapter);
        final AppCompatTextView appCompatTextView = (AppCompatTextView) alertBox.findViewById(R.id.asset_list_dialog_textView);
        final AppCompatButton dialogSubMit = (AppCompatButton) alertBox.findViewById(R.id.dialog_button_submitt);
        final AppCompatButton dialogCancel = (AppCompatButton) alertBox.findViewById(R.id.dialog_button_clear);
        appCompatTextView.setText(textAllAsset);
        dialogSubMit.setText(textButtonSubMit);
        dialogCancel.setText(textButtonCancel);

        dialogCancel.setOnClickListener(view -> alertBox.dismiss());

        dialogSubMit.setOnClickListener(view -> {
            // Capacity 4 matches the selection limit enforced by the row click listener below.
            ArrayList<String> selectedSectionIdList = new ArrayList<>(4);
            try {


                for (int k = 0; k < booleanList.size(); k++) {
                    if (booleanList.get(k)) {
                        selectedSectionIdList.add(sectionFieldAddList.get(k).getSectionControlId());
                    }
                }
                // The ids are sorted case-insensitively, but they are then stored as a HashSet,
                // which keeps no order, so readers must not rely on the sort.
                Collections.sort(selectedSectionIdList, (first, second) -> first.compareToIgnoreCase(second));
                if (choice == 0) {
                    // An empty selection removes the key instead of saving an empty set, so
                    // readers fall back to whatever Preferences returns for a missing key.
                    if (selectedSectionIdList.size() == 0)
                        Preferences.removeData(Preferences.USER_CHOICE_SELECTION_FIELD);
                    else
                        Preferences.saveData(Preferences.USER_CHOICE_SELECTION_FIELD, new HashSet<>(selectedSectionIdList));
                } else if (choice == 1) {
                    if (selectedSectionIdList.size() == 0)
                        Preferences.removeData(Preferences.USER_CHOICE_SELECTION_FIELD_FOR_TICKET);
                    else
                        Preferences.saveData(Preferences.USER_CHOICE_SELECTION_FIELD_FOR_TICKET, new HashSet<>(selectedSectionIdList));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            alertBox.dismiss();

        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            // Same four-item limit as the hard-copy dialog: below four any row toggles, at four
            // only checked rows can be unchecked, and otherwise the CannotSelect toast appears.
            int countFrequency = Collections.frequency(booleanList, true);
            Boolean b = booleanList.get(i);
            if (countFrequency < 4) {
                booleanList.remove(i);
                booleanList.add(i, !b);
            } else if (b) {
                booleanList.remove(i);
                booleanList.add(i, !b);
            } else {
                showToast(textCannotSelect);
            }

            assetListDialogAdapter.notifyDataSetChanged();

        });


        alertBox.show();
        // An empty field list means the cursor has not delivered rows yet. The progress bar stays
        // visible until onLoadFinished hides it.
        if (CollectionUtils.isEmpty(sectionFieldAddList)) {
            pbAssetDialog.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lets the user pick a start screen from three translated labels and stores the label text
     * under default_screen.
     */
    public void showDialogDefaultScreen() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_dialogbox, null);
        builder.setView(dialogView);
        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group_alibaba);
        final int i = radioGroup.getChildCount();
        final AppCompatTextView appCompatTextView = (AppCompatTextView) dialogView.findViewById(R.id.text_view_defaul_screen_dialog);
        final AppCompatRadioButton radioButtonHome = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_home_screen);
        final AppCompatRadioButton radioButtonScanner = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_scanner_screen);
        final AppCompatRadioButton radioButtonAssetList = (AppCompatRadioButton) dialogView.findViewById(R.id.radio_button_asset_list);
        appCompatTextView.setText(textDefaultDialog);
        radioButtonHome.setText(textRadioButtonHome);
        radioButtonScanner.setText(textRadioButtonScanner);
        radioButtonAssetList.setText(textRadioButtonAssetList);
        final AlertDialog dialog = builder.create();

        for (int k = 0; k < i; k++) {
            View view = radioGroup.getChildAt(k);
            if (view instanceof AppCompatRadioButton) {

                // Read once per radio child, and compared by text, so the stored value must be the
                // exact translated label to be preselected.
                String defaultScreenName = Preferences.getDefaultScreen();
                if (defaultScreenName.contentEquals(((AppCompatRadioButton) view).getText())) {
                    ((AppCompatRadioButton) view).setChecked(true);
                }

            }
        }

        final AppCompatButton dialogSubMitButton = (AppCompatButton) dialogView.findViewById(R.id.dialog_button_submitt_default);
        dialogSubMitButton.setText(textButtonSubMit);
        dialogSubMitButton.setOnClickListener(view -> {
            selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (AppCompatRadioButton) dialogView.findViewById(selectedId);
            if (radioButton == null) {
                return;
            }

            showToast(String.valueOf(radioButton.getText()));
            Preferences.saveData("default_screen", (String) radioButton.getText());
            dialog.dismiss();
            // Alongside the label, a fixed "5" is written under the separate defaultScreen key on
            // every successful submit.
            Preferences.saveData("defaultScreen", "5");


        });


        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog left open by startSyncing, so it does not outlive the
        // activity.
        hideProgressDialog();
        unregisterReceiver(receiver);
    }

    /**
     * Builds the menu inside the TranslationUtil callback started by loadData, so entries and
     * cached dialog strings only exist once the translations have loaded.
     */
    private void setTranslationData() {
        translationUtil = new TranslationUtil(() -> {
            // Clearing first means a repeated callback rebuilds the list rather than appending
            // duplicate entries.
            menuObjectsArrayList.clear();
            initToolBar(translationUtil.getTranslationText("Setting"));

            // Reset Password only appears for isExternal "0". onItemClick still handles "1" in
            // case the entry is reached another way.
            if (Preferences.getData("isExternal", "").equalsIgnoreCase("0")) {
                menuObjectsArrayList.add(new DrawerMenuObjects("ResetPassword", R.drawable.ic_change_password, null));
            }
            if (dbInstance.getAppSettingValueData("DEFAULT_SCREEN_APP").equals("1")) {
                menuObjectsArrayList.add(new DrawerMenuObjects("DefaultScreen", R.drawable.ic_default_screen, null));
            }
            // The location-scan entry needs at least one of the three permissions that
            // showDialogDefaultLocationScan uses to show its buttons, and also the
            // DEFAULT_LOCATION_SCAN_APP flag.
            if ((dbInstance.getPermissionById(14362)) ||
                    (dbInstance.getPermissionById(14326)) ||
                    (dbInstance.getPermissionById(14330))) {
                if (dbInstance.getAppSettingValueData("DEFAULT_LOCATION_SCAN_APP").equals("1")) {
                    menuObjectsArrayList.add(new DrawerMenuObjects("DefaultLocationScanBehaiviour", R.drawable.ic_default_location_scan, null));
                }
            }
            if (dbInstance.getAppSettingValueData("MOBILE_DEFAULT_ASEET_SCAN").equals("1")){
                menuObjectsArrayList.add(new DrawerMenuObjects("DefaultAssetScan", R.drawable.ic_default_asset_scan, null));
            }
            // Both the asset-list and the All Tickets entries are controlled by the same
            // ALL_ASSETS_APP flag, so they appear or hide together.
            if (dbInstance.getAppSettingValueData("ALL_ASSETS_APP").equals("1")){
               menuObjectsArrayList.add(new DrawerMenuObjects("AssetListItem", R.drawable.ic_asset_list, null));
            }
            if (dbInstance.getAppSettingValueData("ALL_ASSETS_APP").equals("1") ){
                menuObjectsArrayList.add(new DrawerMenuObjects("All Tickets", R.drawable.ic_asset_list, null));
            }

            if (dbInstance.getAppSettingValueData("HARDCOPYLISTITEM_MOBILE").equals("1")){
                menuObjectsArrayList.add(new DrawerMenuObjects("HardCopyListItem", R.drawable.ic_asset_list,null));
            }

            if (dbInstance.getAppSettingValueData("CONTINIOUS_SCAN_APP").equals("1")){
                // An icon of 0 is what getView uses to recognise this entry and show the switch
                // instead of an arrow icon.
                menuObjectsArrayList.add(new DrawerMenuObjects("AssetContinuousScan",0,null));
            }

            menuObjectsArrayList.add(new DrawerMenuObjects("Sync Error", R.drawable.ic_error_log, null));
            // getDeviceName upper-cases the model, so this matches any model name containing IDATA
            // in any letter case.
            if (getDeviceName().contains("IDATA")){
                menuObjectsArrayList.add(new DrawerMenuObjects("I Data", R.drawable.ic_rfid2, null));
            }
            if (Build.VERSION.SDK_INT>19 && dbInstance.getAppSettingValueData("RFID_MOBILE").equals("1") ){
                menuObjectsArrayList.add(new DrawerMenuObjects("rfidConnection", R.drawable.ic_rfid2, null));
            }

            // The update entry needs isForceUpdate stored as 0. When USER_WISE_FORCE_UPDATE is "1"
            // it also needs is_force_update_user_wise to be "1", otherwise the first condition is
            // enough.
            if (Preferences.getData("isForceUpdate", 1) == 0) {
                DrawerMenuObjects dtoObj = new DrawerMenuObjects("Update Available", R.drawable.ic_update_available, null);
                if (dbInstance.getAppSettingValueData("USER_WISE_FORCE_UPDATE").equals("1")) {
                    if (Preferences.getData("is_force_update_user_wise", "0").equals("1")) {
                        menuObjectsArrayList.add(dtoObj);
                    }
                }else{
                    menuObjectsArrayList.add(dtoObj);
                }
            }
            menuObjectsArrayList.add(new DrawerMenuObjects("failedTransaction", R.drawable.ic_error_log, null));

            // Sync is added last and carries the stored date_time, which getView shows under the
            // label.
            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("SYNC_APP").equals("1")){
                menuObjectsArrayList.add(new DrawerMenuObjects("Sync", R.drawable.ic_action_sync_vector,
                        Preferences.getData("date_time", "")));
            }

            // These cached strings are read later by the dialogs and by startSyncing. A dialog
            // opened before this callback runs would show null text.
            textAssetDialog = translationUtil.getTranslationText("AssetListItem");
            textDefaultDialog = translationUtil.getTranslationText("DefaultScreen");
            textRadioButtonHome = translationUtil.getTranslationText("HomeScreen");
            textRadioButtonScanner = translationUtil.getTranslationText("ScannerScreen");
            textRadioButtonAssetList = translationUtil.getTranslationText("AssetListItem");
            textButtonCancel = translationUtil.getTranslationText("Cancel");
            textButtonSubMit = translationUtil.getTranslationText("Submit");
            messageSync = translationUtil.getTranslationText("SynckingMessage");
            textPleaseWait = translationUtil.getTranslationText("PleaseWait");
            textCannotSelect = translationUtil.getTranslationText("CannotSelect");
            textNoInternet = translationUtil.getTranslationText("Internet");
            textContinuousScan = translationUtil.getTranslationText("AssetContinuousScan");

            // The list adapter and the list view must be touched on the UI thread, so the adapter
            // setup is posted there with runOnUiThread.
            runOnUiThread(() -> {
                customListAdapter = new CustomListAdapter<>(context, R.layout.activity_setting_list_item, menuObjectsArrayList, this);
                settinglistView.setAdapter(customListAdapter);
                if (menuObjectsArrayList.size() > 0) {
                    // If a sync service is already running, the last entry is marked as updating
                    // so its row shows a spinner, but only when SYNC_APP is "1". Otherwise the
                    // last entry's flag is cleared.
                    if (AppUtil.isMyServiceRunning(this)) {
                        if (dbInstance.getAppSettingValueData("SYNC_APP").equals("1")) {
                            menuObjectsArrayList.get(menuObjectsArrayList.size() - 1).setUpdate(true);
                        }
                    } else {
                        menuObjectsArrayList.get(menuObjectsArrayList.size() - 1).setUpdate(false);
                    }
                    customListAdapter.notifyDataSetChanged();
                }
            });
        }).loadData(this);
    }


    /**
     * Binds one menu row: translated label, icon, date, spinner versus icon, the continuous-scan
     * switch, and a failure marker. The drawer name is stored as the row tag, which onItemClick
     * switches on.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent, int viewType, final LayoutInflater inflater) {
        // Recycled rows keep their old visibility and listeners, so each branch below sets both
        // the visible and the hidden case explicitly.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_setting_list_item, parent, false);
        }
        AppCompatTextView textView = (AppCompatTextView) convertView.findViewById(R.id.text_date_setting_list);
        final AppCompatTextView appCompatTextView = (AppCompatTextView) convertView.findViewById(R.id.text_row_item_setting_list);
        AppCompatImageView moveToNext = convertView.findViewById(R.id.imageview_icon_setting_list);
        AppCompatImageView notCompletedView = convertView.findViewById(R.id.imageview_service_not_completed);
        ProgressBar progressBar = convertView.findViewById(R.id.progressbarSyncing);
        appCompatTextView.setText(dbInstance.getTranslationDataByLableId(menuObjectsArrayList.get(position).getDrawerName()));
        moveToNext.setImageResource(menuObjectsArrayList.get(position).getDrawerIcon());
        textView.setText(menuObjectsArrayList.get(position).getDate());
        // The returned text is discarded. The label shown comes from the database lookup above.
        translationUtil.getTranslationText(menuObjectsArrayList.get(position).getDrawerName());

        Switch mySwitch = convertView.findViewById(R.id.switch_scan_main);
        RelativeLayout mainRel = convertView.findViewById(R.id.main_rel);

        // The continuous-scan entry has no icon and shows a switch instead
        if (menuObjectsArrayList.get(position).getDrawerIcon() == 0) {
            mySwitch.setVisibility(View.VISIBLE);
            moveToNext.setImageResource(R.drawable.scan_icon);
            // Tapping anywhere on this row flips the switch and saves the new state under
            // continuousScan.
            mainRel.setOnClickListener(v -> {
                if (mySwitch.isChecked()) {
                    mySwitch.setChecked(false);
                    Preferences.saveData("continuousScan",false);
                } else {
                    mySwitch.setChecked(true);
                    Preferences.saveData("continuousScan",true);
                }
            });


            // The stored state is applied before this binding attaches its checked-change
            // listener, so restoring the stored state is not written back through this binding's
            // listener.
            if (Preferences.getData("continuousScan",false)){
                mySwitch.setChecked(true);
            }else {
                mySwitch.setChecked(false);
            }
            mySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    Preferences.saveData("continuousScan",true);
                } else {
                    Preferences.saveData("continuousScan",false);
                }
            });
        } else {
            mySwitch.setVisibility(View.GONE);
            // Non-switch rows drop the row-level click listener left over from a recycled
            // continuous-scan row, so the list's item click handles them.
            mainRel.setOnClickListener(null);
            mainRel.setClickable(false);
        }

        // An entry marked as updating shows the progress bar in place of its icon. The Sync entry
        // is marked while the service runs.
        if (menuObjectsArrayList.get(position).isUpdate()) {
            moveToNext.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            moveToNext.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // A null or empty date hides the date line. Only rows with a date, in practice Sync, can
        // show the isServiceFailed marker.
        if (menuObjectsArrayList.get(position).getDate() == null || menuObjectsArrayList.get(position).getDate().equalsIgnoreCase("")) {
            textView.setVisibility(View.GONE);
        } else {
            if (Preferences.getData("isServiceFailed", false)) {
                notCompletedView.setVisibility(View.VISIBLE);
                notCompletedView.setImageResource(R.drawable.service_not_comp_icon);
            } else {
                notCompletedView.setVisibility(View.INVISIBLE);
            }
            textView.setVisibility(View.VISIBLE);
        }
        // onItemClick reads this tag to choose the action, so the drawer names here must match its
        // case labels exactly.
        convertView.setTag(menuObjectsArrayList.get(position).getDrawerName());

        return convertView;
    }

    /**
     * Starts or reattaches cursor loader 2 over the asset section fields and returns the shared
     * list at once. The list is refilled in onLoadFinished, so on the first call it may still be
     * empty.
     */
    protected List<SectionFields> loadTabFieldsFromDB() {
        textAllAsset = translationUtil.getTranslationText("AllAssets");
        // initLoader reuses an existing loader with the same id instead of querying again. Repeat
        // calls mostly get the loader's current result redelivered rather than a new query.
        LoaderManager.getInstance(this).initLoader(2, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                return new CursorLoader(getApplicationContext(), UriTableData.ASSET_SECTION_FIELDS.getUri(),
                        null,
                        null,
                        null,
                        "ownerSectionId ASC");

            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                // Both shared lists are cleared before refilling, so an open picker briefly has
                // empty lists until the loop below finishes.
                if (data != null) {
                    if (sectionFieldAddList != null) {
                        sectionFieldAddList.clear();
                    }
                    if (booleanList != null) {
                        booleanList.clear();
                    }
                    try {


                        if (data != null && data.getCount() > 0) {
                            data.moveToFirst();
                            do {
                                SectionFields sectionFields = AssetDbAdapter.getSectionFieldsFromCursor(data);
                                // Keeps only visible, active fields with column type 0, and drops
                                // the hidden, qrCode, FILE, IMAGE and GEOLOCATION types. Example:
                                // an active, viewable TEXT field with column type 0 is kept.
                                if (!sectionFields.getFieldDataType().toUpperCase().equals("HIDDEN")
                                        && sectionFields.getColumnType() == 0 && sectionFields.getIsView() == 1 && sectionFields.getFieldStatus() == 1
                                        && !sectionFields.getFieldDataType().equalsIgnoreCase("qrCode")
                                        && !sectionFields.getFieldDataType().equalsIgnoreCase("FILE")
                                        && !sectionFields.getFieldDataType().equalsIgnoreCase("IMAGE")
                                        && !sectionFields.getFieldDataType().equalsIgnoreCase("GEOLOCATION"))
                                    sectionFieldAddList.add(sectionFields);

                            } while (data.moveToNext());

                            // The cursor is ordered by ownerSectionId, but the list is re-sorted
                            // by field name ignoring case, which is the order the picker shows.
                            Collections.sort(sectionFieldAddList,
                                    (sectionFields1, sectionFields2) -> sectionFields1.getSectionFieldName().compareToIgnoreCase(sectionFields2.getSectionFieldName()));

                            // Flags are built from the asset-list preference, not the ticket one,
                            // since these are asset fields.
                            Set<String> userChoiceSelectionFields = Preferences.getUserChoiceSelectionFields();
                            if (booleanList == null) {
                                booleanList = new ArrayList<>(sectionFieldAddList.size());
                            }
                            for (int j = 0; j < sectionFieldAddList.size(); j++) {
                                booleanList.add(userChoiceSelectionFields.contains(sectionFieldAddList.get(j).getSectionControlId()));
                            }

                            if (assetListDialogAdapter != null) {
                                assetListDialogAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
                // Runs whether or not rows arrived, so a picker waiting on an empty list stops
                // showing its spinner.
                if (pbAssetDialog != null) {
                    pbAssetDialog.setVisibility(View.GONE);
                }
            }


            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }

        });
        return sectionFieldAddList;


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here, passing the result to the location enable/disable
        // handler.
        switch (requestCode) {
            case 1:
                new AppUtil().locationEnableDisableResponse(this, resultCode);
                break;

        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


        // The tag set by getView is the entry's drawer name, so this switch is independent of row
        // position.
        String tag = String.valueOf(view.getTag());

        switch (tag) {

            case "ResetPassword":
                String isExternal = Preferences.getData("isExternal", "");
                // isExternal "0" opens the password screen. "1" shows database message 125. Any
                // other value does nothing.
                if (isExternal.equals("0")) {
                    startNextActivity(ChangePasswordActivity.class);
                } else if (isExternal.equals("1")) {
                    showToast(dbInstance.getMessageByMassageCode("125").getMessageText());

                }
                break;
            case "DefaultScreen":
                showDialogDefaultScreen();
                break;

            case "DefaultLocationScanBehaiviour":
                showDialogDefaultLocationScan();
                break;

            case "DefaultAssetScan":
                showDialogDefaultAssetScan();
                break;

            case "AssetListItem":
                // Because the loader fills the list asynchronously, the picker only opens once
                // rows have been delivered. An earlier tap does nothing.
                List<SectionFields> sectionFieldsList = loadTabFieldsFromDB();
                if (sectionFieldsList.size() > 0) {
                    showDialogAssetItem(Preferences.getUserChoiceSelectionFields(), 0);
                }
                break;

            case "All Tickets":
                // getFormList replaces the shared field list with fixed ticket columns, so a later
                // asset-list tap depends on the loader refilling it.
                List<SectionFields> sectionFieldsList1 = getFormList();
                if (sectionFieldsList1.size() > 0) {
                    showDialogAssetItem(Preferences.getUserChoiceSelectionFieldsTicket(), 1);

                }
                break;
            case "HardCopyListItem":
                showDialogHardCopyItem();
                break;

            case "AssetContinuousScan":
                // Tapping the row itself does not toggle continuous scan here. The switch and row
                // listener set in getView handle that.
                showToast("Selected");
                break;

            case "Sync Error":
                startNextActivity(ErrorLogActivity.class);
                break;


            case "rfidConnection":
                // For the C72E and C61 models the RFID screen opens with DeviceCheck 1 without
                // checking Bluetooth. Other models need Bluetooth on, or the system enable request
                // is shown.
                if (getDeviceName().equalsIgnoreCase("C72E") || getDeviceName().equalsIgnoreCase("C61")){
                    Intent intent = new Intent(this, ZebraRFIDActivity.class);
                    intent.putExtra("DeviceCheck",1);
                    startActivity(intent);
                }else {
                    if (isBluetoothEnabled()) {
                        Intent intent = new Intent(this, ZebraRFIDActivity.class);
                        intent.putExtra("DeviceCheck",0);
                        startActivity(intent);
                    } else {
                        Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetoothIntent,1085);
                    }
                }

                break;

            case "I Data":
                startNextActivity(IDataActivity.class);
                break;

            case "Sync":
                // Sync needs a network connection. When the IsCordinate location flag is set, it
                // also needs a location the gps helper reports as available.
                if (Util.isConnectingToInternet(this)) {
                    if (Util.showLocationDialog("IsCordinate")) {

                        // The location request runs before the gps check, and the check is made
                        // right away, so a fix that is not yet available shows the diagnostic
                        // toast instead of syncing.
                        callLocation(this, "IsCordinate");
                        if (gps.canGetLocation()) {
                            TextView textView = (TextView) view.findViewById(R.id.text_date_setting_list);
                            startSyncing(textView, position);
                        } else {
                            showToast("gps.canGetLocation() : " + gps.canGetLocation());
                        }
                    } else {
                        TextView textView = (TextView) view.findViewById(R.id.text_date_setting_list);
                        startSyncing(textView, position);
                    }
                } else {
                       showToast(textNoInternet);
                }
                break;
            case "failedTransaction":
                startNextActivity(FaildTransactionActivity.class);
                break;

            case "Update Available":
                // The download link comes from the stored apkUrlUserWise preference, which
                // defaults to an empty string.
                showUpdateAvailable(Preferences.getData("apkUrlUserWise", ""));
                break;
        }
    }


    /**
     * Upper-cased so the model checks above can use contains and equals in one letter case.
     */
    public String getDeviceName() {
        return android.os.Build.MODEL.toUpperCase();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    /**
     * Fills the shared picker lists with seven fixed ticket columns. Six labels are translated and
     * Ticket No is literal, each paired with a constant control id, sorted by label ignoring case.
     */
    private List<SectionFields> getFormList() {

        AssetDbAdapter assetDbAdapter = AssetDbAdapter.getInstance(this);
        textAllAsset = translationUtil.getTranslationText("AllTickets");

        // The same shared lists the loader fills are cleared and reused, so the picker dialog
        // needs no ticket-specific code.
        if (sectionFieldAddList != null) {
            sectionFieldAddList.clear();
        }
        if (booleanList != null) {
            booleanList.clear();
        }

        sectionFieldAddList.add(AppUtil.sectionFieldsObject("Ticket No", "TICKET_NO"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("TicketType"), "TICKET_TYPE"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("Locations"), "LOCATION"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("Assignee"), "ASSIGNEE"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("ReportedBy"), "REPORTED_BY"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("ReportedDate"), "REPORTED_DATE"));
        sectionFieldAddList.add(AppUtil.sectionFieldsObject(assetDbAdapter.getTranslationDataByLableId("Priority"), "PRIORITY"));


        Collections.sort(sectionFieldAddList,
                (sectionFields1, sectionFields2) -> sectionFields1.getSectionFieldName().compareToIgnoreCase(sectionFields2.getSectionFieldName()));

        // Initial flags come from getUserChoiceSelectionFields. showDialogAssetItem then rebuilds
        // them from the ticket set it is given, so the dialog shows the ticket choices.
        Set<String> userChoiceSelectionFields = Preferences.getUserChoiceSelectionFields();
        // A new list replaces booleanList, so any adapter built over the old list keeps the old
        // reference until a new dialog is opened.
        booleanList = new ArrayList<>(sectionFieldAddList.size());
        for (int j = 0; j < sectionFieldAddList.size(); j++) {
            booleanList.add(userChoiceSelectionFields.contains(sectionFieldAddList.get(j).getSectionControlId()));
        }


        return sectionFieldAddList;
    }


}
