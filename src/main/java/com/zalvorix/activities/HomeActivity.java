/*
 * Runs the home screen. onCreate builds a two-column grid of tiles from notifications cached in
 * the local AssetDbAdapter database plus permission-gated action tiles. It can then jump straight
 * to the asset view, based on stored preferences or an NFC tag in the launching intent. Server
 * replies arrive in onPostExecute keyed by task code. The notification reply is written to the
 * database on a background thread, and the grid is then rebuilt on the UI thread, so the screen
 * first shows cached rows and later fresh ones. Tiles and a floating action menu route to asset,
 * ticket, audit and request screens, most of them only when a network is available.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.activities.addticket.CreateTicketActivity;
import com.zalvorix.activities.pendingapproval.PendingApprovals;
import com.zalvorix.activities.purchaseRequest.activity.AddPRActivity;
import com.zalvorix.adapters.HomeAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.DrawerFragment;
import com.zalvorix.models.PushNotificatoin.PushNotificationModel;
import com.zalvorix.models.assetview.AssetViewResponse;
import com.zalvorix.models.auditAsset.AuditResponse;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.models.changepassword.CommonPasswordModel;
import com.zalvorix.models.login.LoginResponse;
import com.zalvorix.models.notification.NotificationResponse;
import com.zalvorix.models.notification.Notifications;
import com.zalvorix.models.pendingActivity.ActivityDetailResponse;
import com.zalvorix.receivers.SyncCompletionReceiver;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.zalvorix.utils.TranslationUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import io.intercom.android.sdk.Intercom;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class HomeActivity extends AppBaseActivity implements CustomListAdapterInterface {

    /**
     * Read from the "defaultScreen" preference with "1" as default; when it equals "4", onCreate
     * skips the automatic jump to the asset view entirely.
     */
    private String defaultScreenInToken;
    /**
     * Translated labels that onCreate compares with Preferences.getDefaultScreen(); if the lookup
     * throws they stay null, equals against them is false, and no automatic jump happens.
     */
    private String textRadioButtonAssetList;
    private String textRadioButtonScanner;
    HomeAdapter homeAdapter;
    /**
     * Backing list for the grid; callActivity resolves a tile position against this same list, so
     * it must be rebuilt together with the adapter.
     */
    private List<Notifications> notificationsList = new ArrayList<>();
    private AssetDbAdapter dbInstance;
    private CustomListAdapter<Notifications> customListAdapter;
    private RecyclerView listView;
    private DrawerLayout drawerLayout;
    /**
     * pushNotificationAction reads only the first entry; loadBundle replaces this list with the
     * "pushNotification" extra, which can be null, hence the null check there.
     */
    private ArrayList<PushNotificationModel> pnList = new ArrayList<>();
    /**
     * Set from the "IS_ZEBRA_SCANNED" extra in loadBundle; when true, onCreate does not schedule
     * the background job.
     */
    private boolean isZebraScanned = false;
    private static final String TAG = HomeActivity.class.getSimpleName();
    private SyncCompletionReceiver syncCompletionReceiver;
    private FloatingActionButton fabButton;
    private FloatingActionsMenu floatingActionMenu;
    private RelativeLayout fabMenuBckground;
    TranslationUtil translationUtil;
    private String textInvalidCode;
    private String textNoInternet;
    /**
     * Filled in setListAdapterFromDatabase from the database and used there to decide which action
     * tiles are appended to the grid.
     */
    boolean addAssetPermission, addTicketPermission, addPRPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The singleton database handle is taken first because setListAdapterFromDatabase, called
        // a few lines below, reads notifications and permissions through it.
        dbInstance = AssetDbAdapter.getInstance(this);
        TextView tvErrorMsg = findViewById(R.id.tv_errorMsg);
        listView = findViewById(R.id.list_translation);
        pushNotificationAction();
        // Starts the notification request; the grid built on the next line from cached rows is
        // rebuilt when the reply reaches onPostExecute.
        getNotificationData();
        setListAdapterFromDatabase();
        // The error label is shown only when the "isServiceFailed" preference was stored as true;
        // otherwise it keeps its layout visibility.
        if (Preferences.getData("isServiceFailed", false)) {
            tvErrorMsg.setVisibility(View.VISIBLE);
        }
        String homeHeading = dbInstance.getTranslationDataByLableId("HomeId");
        initToolBar(homeHeading);
        textNoInternet = dbInstance.getTranslationDataByLableId("Internet");
        drawerLayout = findViewById(R.id.drawer_layout);
        setDrawerToggel(drawerLayout, findViewById(R.id.home_layout));
        fabMenuBckground = findViewById(R.id.fab_menu_background);
        floatingActionMenu = findViewById(R.id.multiple_actions);
        fabButton = findViewById(R.id.fab_1);
        // The callback fills textInvalidCode through the field once the translation helper is
        // ready.
        translationUtil = new TranslationUtil(() -> {
            textInvalidCode = translationUtil.getTranslationText("InvalidCode");

        });
        addDrawerFragment();
        // The lookups are guarded so a database failure only leaves both labels null, which simply
        // disables the default-screen jump below.
        try {
            textRadioButtonAssetList = dbInstance.getTranslationDataByLableId("AssetListItem");
            textRadioButtonScanner = dbInstance.getTranslationDataByLableId("ScannerScreen");
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        // Expanding tints the background; collapsing goes through closeFabMenu so the menu is also
        // hidden and the single button comes back.
        floatingActionMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                fabMenuBckground.setBackgroundColor(getResourceColor(R.color.tranceparent_white));
            }

            @Override
            public void onMenuCollapsed() {

                closeFabMenu();
            }
        });
        defaultScreenInToken = Preferences.getData("defaultScreen", "1");
        String defaultScreen = Preferences.getDefaultScreen();
        // Example: token "1" and a stored default screen equal to the scanner label opens
        // AssetViewActivity in scan mode; equal to the list label opens it normally; any other
        // value stays on home.
        if (!defaultScreenInToken.equals("4")) {
            if (defaultScreen.equals(textRadioButtonScanner)) {
                // A zero-delay post queues the launch on the main looper, so it runs after
                // onCreate has returned rather than in the middle of it.
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(HomeActivity.this, AssetViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("SCAN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }, 0);
            } else if (defaultScreen.equals(textRadioButtonAssetList)) {
                startNextActivity(AssetViewActivity.class);
            }
        }
        // Organizations whose stored name contains this substring get no floating action button at
        // all.
        if (Preferences.getData("organization", "").contains("corning")) {
            fabButton.setVisibility(View.GONE);
        }
        Preferences.saveLastActivityTime();
        AppUtil appUtil = new AppUtil();
        // Reached on every creation, so the shortcut helper runs each time the home screen is
        // built.
        appUtil.createShorcut(this);
        boolean isNFCScanned = false;
        Intent intentNfc = getIntent();
        // All three NFC discovery actions are handled the same way; Ndef.get can return null for a
        // tag without NDEF data, which readFromNFC tolerates.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intentNfc.getAction())) {
            Tag tag = intentNfc.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            readFromNFC(Ndef.get(tag));
            isNFCScanned = true;
        } else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intentNfc.getAction())) {
            Tag tag = intentNfc.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            readFromNFC(Ndef.get(tag));
            isNFCScanned = true;
        } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intentNfc.getAction())) {
            Tag tag = intentNfc.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            readFromNFC(Ndef.get(tag));
            isNFCScanned = true;
        }
        // The background job is scheduled only when the launch was not an NFC scan, carried no
        // "caller" extra and was not a Zebra scan.
        if (!isNFCScanned) {//NFC not scanned
            String callerActivity="yyuij";
            try{
                Intent intentCaller = getIntent();
                // getStringExtra returns null when the extra is absent, which is the case that
                // leads to scheduling below.
                callerActivity=intentCaller.getStringExtra("caller");
            }
            catch(Exception e){
                Log.e(TAG,e.toString());
            }

            // Any exception from scheduling, such as a non-numeric "ScheduleTime" preference, is
            // logged here instead of aborting onCreate.
            try {
                if (callerActivity == null && !isZebraScanned) {
                    scheduleJobForBackGroundService();
                }
            }
            catch(Exception e){
                Log.e(TAG,e.toString());
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.multiple_actions:
                closeFabMenu();
                break;
            case R.id.fab_1:
                openFabMenu();
                break;
            case R.id.add_asset:
                startNextActivity(AddAssetsActivity.class);
                Preferences.saveLastActivityTime();
                closeFabMenu();

                break;
            case R.id.add_ticket:
                // When offline, only a toast is shown and the menu is left open, because
                // closeFabMenu is called only on the success path.
                if (Util.isConnectingToInternet(HomeActivity.this)) {
                    // The "allowDynamicTicket" preference chooses between the two ticket creation
                    // screens; onAddTicket applies the same rule for the grid tile.
                    if (Preferences.getData("allowDynamicTicket", false)) {
                        startNextActivity(CreateTicketActivity.class);
                    }
                    else {
                        startNextActivity(AddTicketActivity.class);
                    }
                    closeFabMenu();

                } else {
                    showToast(textNoInternet);
                }

                break;
            case R.id.add_pr:
                if(Util.isConnectingToInternet(HomeActivity.this)){
                    startNextActivity(AddPRActivity.class);
                    closeFabMenu();

                }
                else{
                    showToast(textNoInternet);
                }
                break;
        }
    }

    /**
     * Logs the user out when the account has lapsed. Type "2" compares the current time with
     * expiryDate directly. Type "1" first adds paymentTerm days of grace to expiryDate. Other
     * types and empty preferences cause no check.
     */
    private void sessionExpire() {

        if (Preferences.getData("organisationType", "").equalsIgnoreCase("2")) {
            if (!Preferences.getData("expiryDate", "").isEmpty()) {
            if (!Preferences.getData("paymentTerm", "").isEmpty() || !Preferences.getData("expiryDate", "").isEmpty()) {

                // The current time is formatted and parsed back with the same pattern, so both
                // sides of the comparison go through AppUtil.getMilliSecofDate identically, at
                // one-second precision.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy " + "hh:mm:ss a", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                long currentDate = AppUtil.getMilliSecofDate("MM/dd/yyyy hh:mm:ss a", currentDateandTime);
                long expiryDate = AppUtil.getMilliSecofDate("MM/dd/yyyy hh:mm:ss a",
                        Preferences.getData("expiryDate", ""));
                if (currentDate > expiryDate) {
                    // The two login flags are written after deleteAllData; in the other order they
                    // would be wiped with everything else.
                    startNextActivity(LoginActivity.class);
                    finish();
                    Preferences.deleteAllData();
                    dbInstance.clearAllTables();
                    Preferences.saveData("isUserLoggedIn", false);
                    Preferences.saveData("loginkeysecound", false);
                    showToast("Trail version is expired 0");
                }

            }

        }
        } else if (Preferences.getData("organisationType", "").equalsIgnoreCase("1")) {

            // The whole type "1" check sits in the try below, so a non-numeric paymentTerm or an
            // unparsable expiryDate is only printed and never logs the user out.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy " + "hh:mm:ss a", Locale.getDefault());
            try {

                if (!Preferences.getData("paymentTerm", "").isEmpty()) {
                    if (!Preferences.getData("expiryDate", "").isEmpty()) {
                        String currentDateandTime = sdf.format(new Date());
                        Calendar calendar = Calendar.getInstance();

                        String expiryDate = Preferences.getData("expiryDate", "");
                        int paymentTerm = 0;
                        if (!Preferences.getData("paymentTerm", "").isEmpty()) {
                            paymentTerm = Integer.parseInt(Preferences.getData("paymentTerm", ""));
                        }

                        calendar.setTime(sdf.parse(expiryDate));
                        // Calendar.add carries across month and year ends; example: a paymentTerm
                        // of 15 puts the cutoff 15 days after expiryDate, and logout happens only
                        // once now is past that.
                        calendar.add(Calendar.DATE, paymentTerm);
                        String newDate = sdf.format(calendar.getTime());
                        long currentDate = AppUtil.getMilliSecofDate("MM/dd/yyyy hh:mm:ss a", currentDateandTime);
                        long paymentTiemDateandTime = AppUtil.getMilliSecofDate("MM/dd/yyyy hh:mm:ss a", newDate);
                        if (currentDate > paymentTiemDateandTime) {
                            // The toast is shown before navigation, then the same wipe order as
                            // the type "2" branch follows.
                            showToast("Your Northwind subscription has expired Please contact support@northwind.example for further assistance.");
                            startNextActivity(LoginActivity.class);
                            finish();
                            Preferences.deleteAllData();
                            dbInstance.clearAllTables();
                            Preferences.saveData("isUserLoggedIn", false);
                            Preferences.saveData("loginkeysecound", false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the home screen, so badge, permission and update prompts are
        // refreshed each time.
        this.hideSoftKeyboard();
        // fetch hotlist count and update the notification panel
        updateHotCount(Integer.parseInt(Preferences.getData("badgeCount", "0")));

        // The location permission flow starts only when the "IsCordinate" dialog flag is on.
        if (Util.showLocationDialog("IsCordinate")) {
            checkRuntimePermission(this);
        }
        // An isForceUpdate preference of 0 triggers the update prompt. When the
        // USER_WISE_FORCE_UPDATE app setting is "1", it appears only for users whose user-wise
        // flag is "1", using the user-wise URL; otherwise the general apkUrl is offered.
        if (Preferences.getData("isForceUpdate", 1) == 0) {

            if (dbInstance.getAppSettingValueData("USER_WISE_FORCE_UPDATE").equals("1")) {
                String isForceUpdateUserWise = Preferences.getData("is_force_update_user_wise", "0");
                String latestVersion = Preferences.getData("latestVersion", "0");
                if (isForceUpdateUserWise.equals("1")) {
                    showUpdateAvailable(Preferences.getData("apkUrlUserWise", ""));

                }

            } else {
                showUpdateAvailable(Preferences.getData("apkUrl", ""));
            }
        }
        // The scanned-data tables are emptied whenever home resumes, so scans left over from
        // another screen are gone when the next one starts.
        AssetDbAdapter.getInstance(this).clearTable("scannedData", true);
        AssetDbAdapter.getInstance(this).clearTable("hardCopyContinuousScannedData", true);
        AppUtil.showSystemMessge("##### homeactivity onResume");
        dbInstance.clearTable("scannedData", true);
    }

    private void scheduleJobForBackGroundService() {
        // Only organizations whose lower-cased name contains this substring get the job. The
        // interval comes from "ScheduleTime", default "1440", and a non-numeric value throws.
        if (Preferences.getData("organization", "").toLowerCase().contains("tmnd")) {
            AppUtil.scheduleJob(getApplicationContext(),
                    Integer.parseInt(Preferences.getData("ScheduleTime", "1440")));
        }

    }

    private void pushNotificationAction() {
        // Only a "Ticket" click action (case-insensitive) is handled. The list is cleared whether
        // or not the network was available, so the same push is not acted on again.
        if (pnList != null && pnList.size() > 0) {
            String action = pnList.get(0).getCLICK_ACTION();
            if (action.equalsIgnoreCase("Ticket")) {
                Bundle bundle = new Bundle();
                if (isNetworkAvailable()) {
                    // REFERENCE_NO is parsed to an int and turned back into text, so a non-numeric
                    // reference throws NumberFormatException here.
                    bundle.putString("ticketDetailId", String.valueOf((Integer.parseInt(pnList.get(0).getREFERENCE_NO()))));
                    bundle.putString("ticketId", "0");
                    startNextActivity(bundle, PendingTicketDetailActivity.class);
                } else {
                    showSnackBarMessage(listView, textNoInternet);
                }
                pnList.clear();
            }
        }
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);

        try {
            // Bundle.getBoolean returns false when the key is missing.
            isZebraScanned = bundle.getBoolean("IS_ZEBRA_SCANNED");
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // getSerializable returns null when the key is missing, which is why
        // pushNotificationAction checks pnList for null.
        pnList = (ArrayList<PushNotificationModel>) bundle.getSerializable("pushNotification");

    }

    public void addDrawerFragment() {
        DrawerFragment fragment = DrawerFragment.getInstance();
        // The drawer fragment is added into its container once per call; onCreate makes the only
        // call shown.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_drawer_container, fragment).commit();
    }

    public void getNotificationData() {
        // The reply is handled in onPostExecute under TASK_CODES.NOTIFICATION, which stores it and
        // rebuilds the grid.
        executeTask(AppConstant.TASK_CODES.NOTIFICATION, ApiRequestGenerator.notificationData(null, AppConstant.PAGE_URLS.NOTIFICATION, NotificationResponse.class));
        hideProgressDialog();
    }

    /**
     * Tile order is cached notifications first, then AddAsset and AddTicket when permitted, then
     * scanAsset and AssetList, which are always present. Example: three cached rows and both
     * permissions give seven tiles. scanAsset is at position 5 and AssetList at 6, and
     * callActivity resolves those positions by key name.
     */
    private void setListAdapterFromDatabase() {
        List<Notifications> tempList = dbInstance.getAllNotifications();
        // The list is cleared and refilled in place so repeated calls, from onCreate and from the
        // notification reply, never duplicate tiles.
        notificationsList.clear();
        notificationsList.addAll(tempList);

        addTicketPermission = dbInstance.getPermissionById(14362);//for ticket raise
        addAssetPermission = dbInstance.getPermissionById(1129);//for add asset

        if (addAssetPermission) {
            Notifications notifications = new Notifications();
            notifications.setKeyName("AddAsset");
            notifications.setColorCode("#FFFFFF");
            notifications.setLable("Add new asset's");
            notificationsList.add(notifications);
        }
        if(addTicketPermission) {
            Notifications notifications = new Notifications();
            notifications.setKeyName("AddTicket");
            notifications.setColorCode("#FFFFFF");
            notifications.setLable("Raise and track your query");
            notificationsList.add(notifications);
        }
        if(addPRPermission) {
            Notifications notifications = new Notifications();
            notifications.setKeyName("AddPR");
            notifications.setColorCode("#FFFFFF");
            notificationsList.add(notifications);
        }

        Notifications notifications = new Notifications();
        notifications.setKeyName("scanAsset");
        notifications.setColorCode("#FFFFFF");
        notifications.setLable("Scan asset tag");
        notificationsList.add(notifications);

        Notifications notifications1 = new Notifications();
        notifications1.setKeyName("AssetList");
        notifications1.setColorCode("#FFFFFF");
        notifications1.setLable("Asset list with all asset's");
        notificationsList.add(notifications1);

        try {
            // A new adapter is created on every rebuild rather than notifying the old one, so the
            // grid always reflects the list just assembled.
            homeAdapter = new HomeAdapter(this, notificationsList);
            listView.setHasFixedSize(true);
            // Two columns laid out vertically.
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            listView.setLayoutManager(gridLayoutManager);
            listView.setAdapter(homeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Object o, int requestId, Object... params) {
        super.onPostExecute(o, requestId, params);
        // Null replies are ignored for every task code.
        if (o != null) {
            switch (requestId) {
                case AppConstant.TASK_CODES.VIEW_ASSET:
                    try {
                        AssetViewResponse assents = ((AssetViewResponse) o);
                        // Asset rows, images and custom details are stored only when the asset
                        // list is non-empty. The sync marker below is stored either way, so the
                        // next request starts from the latest returned id and date.
                        if (CollectionUtils.isNotEmpty(assents.getAsset())) {
                        AssetDbAdapter.getInstance(HomeActivity.this).insertAsset(assents.getAsset());
                        AssetDbAdapter.getInstance(HomeActivity.this).insertAssetImage(assents.getAssetImage());
                            AssetDbAdapter.getInstance(HomeActivity.this).insertAssetCustomViewsVersion1(assents.getCustomDetails(), false);
                        }
                        AssetDbAdapter.getInstance(HomeActivity.this).insert(AppConstant.TASK_CODES.VIEW_ASSET, assents.getMaxReturnResponseId(),
                                assents.getMaxReturnModifiedDate());

                        // Home is then restarted with a cleared back stack, so it rebuilds from
                        // the updated database.
                        clearBackStackAndStartNextActivity(HomeActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AppConstant.TASK_CODES.NOTIFICATION:
                    // The database work runs off the UI thread. The table is cleared before
                    // insert, so the stored notifications are replaced, not appended to, and the
                    // grid is rebuilt back on the UI thread.
                    AsyncTask.execute(() -> {
                        try {
                            List<Notifications> tempList = ((NotificationResponse) o).getNotificationList();
                            AssetDbAdapter.getInstance(HomeActivity.this).clearTable("notification", true);
                            AssetDbAdapter.getInstance(HomeActivity.this).insertNotification(tempList);
                            runOnUiThread(()-> setListAdapterFromDatabase());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    break;


                case AppConstant.TASK_CODES.AUDIT:
                    try {
                        AuditResponse auditResponse = (AuditResponse) o;
                        List<AuditType> auditStartedlist = auditResponse.getStarted();
                        // Each non-empty audit list is stored under its own category key before
                        // AuditActivity opens; a null list throws and is caught, so the audit
                        // screen is then not opened.
                        if (auditStartedlist.size() != 0) {
                            AssetDbAdapter.getInstance(this).insertAuditData(auditStartedlist, "auditstarted");
                        }
                        List<AuditType> auditUpcominglist = auditResponse.getUpcoming();
                        if (auditUpcominglist.size() != 0) {
                            AssetDbAdapter.getInstance(this).insertAuditData(auditUpcominglist, "auditUpcoming");
                        }
                        List<AuditType> auditCompletedlist = auditResponse.getPassed();
                        if (auditCompletedlist.size() != 0) {
                            AssetDbAdapter.getInstance(this).insertAuditData(auditCompletedlist, "auditPassed");
                        }
                        startNextActivity(AuditActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AppConstant.TASK_CODES.ACTIVITY_DETAIL:
                    try {
                        ActivityDetailResponse activityResponse = (ActivityDetailResponse) o;
                        Intent intent = new Intent(this, ActivityDetails.class);
                        Bundle bundle = new Bundle();
                        // The whole reply is passed to ActivityDetails as a serializable extra.
                        bundle.putSerializable("ACTIVITY_DETAIL_RESPONSE",
                                activityResponse);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AppConstant.TASK_CODES.LOGIN_HOME:
                    LoginResponse loginResponse = (LoginResponse) o;
                    String status = loginResponse.getStatus();
                    // A non-empty error description logs out of Intercom and returns to login. A
                    // status of "true" saves the login preferences; both checks run independently
                    // on the same reply.
                    if(!TextUtils.isEmpty(loginResponse.getError_description())){
                        finish();
                        Intercom.client().logout();
                        clearBackStackAndStartNextActivity(LoginActivity.class);

                    }
                    if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("true")) {
                        new AppUtil().saveLoginPreferences(loginResponse);
                    }
                    break;
                // This case is keyed by the logout button's view id, not a task code. Message code
                // "34" only logs out of Intercom, and any other code shows the matching message
                // text from the database.
                case R.id.btn_logout:
                    CommonPasswordModel errorCode = (CommonPasswordModel) o;
                    String code = errorCode.getMessageCode();
                    if(code.equals("34")) {
                        try {
                            Intercom.client().logout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(code).getMessageText());
                    }
                    break;

                case AppConstant.TASK_CODES.LOGOUT:
                    startNextActivity(LoginActivity.class);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        MenuItem viewAsset = menu.findItem(R.id.action_view_asset);
        if (Preferences.getData("organization", "").contains("tmnd")) {
            viewAsset.setVisible(false);
            item.setVisible(false);
        } else if (Preferences.getData("organization", "").contains("corning")) {
            item.setVisible(false);
        } else {
            // The notification item's action view carries the badge; tapping it opens the message
            // box only when a network is available.
            menu_hotlist = item.getActionView();
            ui_hot = menu_hotlist
                    .findViewById(R.id.count);
            updateHotCount(Integer.parseInt(Preferences.getData("badgeCount", "0")));
            menu_hotlist
                    .setOnClickListener(v -> {
                        if (isNetworkAvailable()) {
                            startNextActivity(MessageBoxActivityExtended.class);
                        } else {
                            showToast(textNoInternet);
                        }
                    });
        }
        return true;
    }

    private View menu_hotlist;
    /**
     * Null until onCreateOptionsMenu wires it, so the updateHotCount call in onResume is a no-op
     * before the menu exists.
     */
    private TextView ui_hot = null;

    /**
     * Zero hides the badge and stops the blink; any other number is shown and starts the blink.
     * The work is posted with runOnUiThread, so callers on any thread can use it.
     */
    public void updateHotCount(int new_hot_number) {
        if (ui_hot == null) return;

        runOnUiThread(() -> {
            try{
                AppUtillKotlin appUtillKotlin1 = new AppUtillKotlin();
                if (new_hot_number == 0) {
                    ui_hot.setVisibility(View.INVISIBLE);
                    appUtillKotlin1.removeAnimation(menu_hotlist);
                } else {
                    ui_hot.setVisibility(View.VISIBLE);
                    ui_hot.setText(Integer.toString(new_hot_number));
                    appUtillKotlin1.animateBlink(menu_hotlist,this);
                }
            }
            catch(Exception e){
                Log.e(TAG,e.toString());
            }

        });
    }

    /**
     * One request code shared by the permission request and the settings screen opened from the
     * denial dialog.
     */
    private final static int LOCATION_REQUEST = 2;

    public void checkRuntimePermission(Activity context) {
        // Both fine and coarse location must already be granted to fetch the location with the
        // "IsCordinate" key; otherwise both are requested together.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callLocation(context, "IsCordinate");
        } else {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST:
                // Only the first result decides the outcome; an empty result array, as when the
                // request is interrupted, does nothing.
                if (grantResults.length > 0) {
                 if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            if (Util.showLocationDialog("IsCordinate")) {
                                callLocation(this, "assetScan");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                     } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // shouldShowRequestPermissionRationale is false once the user has chosen
                        // not to be asked again, so the dialog offering settings or logout is
                        // shown. Otherwise the permission is requested again.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showDialogBoxForLocationPermission(this);
                        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])||Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[1])) {
                            checkRuntimePermission(this);
                        }
                    }
                }
        }
    }

    @Override
    protected void onHomePressed() {
        // The toolbar home button opens the navigation drawer from the left instead of going back.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_view_asset) {
            startNextActivity(AssetViewActivity.class);
            Preferences.saveLastActivityTime();


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded action menu; only a second press, with the menu closed,
        // asks to exit.
        if (floatingActionMenu.isExpanded()) {
            floatingActionMenu.collapse();
        } else {
            showExitDialog();
        }
    }

    /**
     * Shared by the grid tiles; each records the activity time like the matching menu and button
     * paths do.
     */
    public void onAssetView() {
        startNextActivity(AssetViewActivity.class);
        Preferences.saveLastActivityTime();
    }

    public void onAddAsset() {
        startNextActivity(AddAssetsActivity.class);
        Preferences.saveLastActivityTime();
    }

    /**
     * Same ticket screen rule as the floating menu branch, but without touching the action menu.
     */
    public void onAddTicket() {
        if (Util.isConnectingToInternet(this)) {
            if (Preferences.getData("allowDynamicTicket", false)) {
                startNextActivity(CreateTicketActivity.class);
            }
            else {
                startNextActivity(AddTicketActivity.class);
            }
        }
        else {
            showToast(textNoInternet);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_new_home, parent, false);
            holder = new ViewHolder();
            holder.tvTranName = convertView.findViewById(R.id.tv_trans_name);
            holder.tvTransNum = convertView.findViewById(R.id.tv_number_translation);
            holder.relative_layout_notification_list_row = convertView.findViewById(R.id.relative_layout_notification_list_row);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvTranName;
        TextView tvTransNum;
        ConstraintLayout relative_layout_notification_list_row;
    }

    /**
     * Dispatches on the tile's key name, case-insensitively. Keys with no branch do nothing, and
     * pos must be a valid index into notificationsList. Most server tiles need a network and only
     * toast when offline; HardCopyRequest and the local asset tiles open without that check.
     */
    public void callActivity(int pos) {
        if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("PendingAudit")) {
            // The audit screen opens only after the audit reply has been stored in onPostExecute.
            getAuditData();
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("PTickets")) {
            if (isNetworkAvailable()) {
                startNextActivity(PendingTicket.class);
            } else {
                showToast(textNoInternet);
            }

        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("PendingActivities")) {
            if (isNetworkAvailable()) {
                startNextActivity(PendingActivity.class);
            } else {
                showToast(textNoInternet);
            }
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("PendingApproval")) {
            if (isNetworkAvailable()) {
                startNextActivity(PendingApprovals.class);
            } else {
                showToast(textNoInternet);
            }
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("deployment")) {
            if (isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                // The ITC_REQUEST_STATUS number tells the target screen which request list to
                // show. replaced, swapped and pullout all open ItcSwapActivity with different
                // values.
                bundle.putInt("ITC_REQUEST_STATUS",
                        2001);
                startNextActivity(bundle, VendorActivity.class);
            } else {
                showToast(textNoInternet);
            }

        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("replaced")) {
            if (isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ITC_REQUEST_STATUS",
                        2005);
                startNextActivity(bundle, ItcSwapActivity.class);
            } else {
                showToast(textNoInternet);
            }
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("swapped")) {
            if (isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ITC_REQUEST_STATUS",
                        2004);
                startNextActivity(bundle, ItcSwapActivity.class);
            } else {
                showToast(textNoInternet);
            }
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("pullout")) {
            if (isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ITC_REQUEST_STATUS",
                        2002);
                startNextActivity(bundle, ItcSwapActivity.class);
            } else {
                showToast(textNoInternet);
            }
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("HardCopyRequest")) {
            startNextActivity(new Bundle(), HardCopyListActivity.class);

        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("AddAsset")) {
            onAddAsset();
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("AssetList")) {
            onAssetView();
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("AddTicket")) {
            onAddTicket();
        } else if (notificationsList.get(pos).getKeyName().equalsIgnoreCase("scanAsset")) {
            Intent intent = new Intent(this, AssetViewActivity.class);
            Bundle bundle = new Bundle();
            // "ShortcutCall" is set only from this tile, not from the default-screen launch in
            // onCreate.
            bundle.putBoolean("SCAN",true);
            bundle.putBoolean("ShortcutCall", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void getAuditData() {
        // The reply is handled in onPostExecute under TASK_CODES.AUDIT.
        executeTask(AppConstant.TASK_CODES.AUDIT, ApiRequestGenerator.getData(AppConstant.TASK_CODES.AUDIT, null, AppConstant.PAGE_URLS.AUDIT, "0", "", "", "", AuditResponse.class, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void closeFabMenu() {
        // The background returns to transparent at once. After 150 ms the menu is hidden and the
        // single button shown again, which leaves time for the collapse to run before the menu
        // disappears.
        floatingActionMenu.collapse();
        fabMenuBckground.setBackgroundColor(getResourceColor(R.color.tranceparent));
        new Handler().postDelayed(() -> {
            floatingActionMenu.setVisibility(View.GONE);
            fabButton.setVisibility(View.VISIBLE);
        }, 150);
    }


    public void openFabMenu() {
        // The menu must be made visible before expanding, because closeFabMenu leaves it GONE.
        floatingActionMenu.setVisibility(View.VISIBLE);
        floatingActionMenu.expand();
        fabMenuBckground.setBackgroundColor(getResourceColor(R.color.tranceparent_white));

    }

    public void showDialogBoxForLocationPermission(Activity activity) {
        // The dialog cannot be dismissed by tapping outside it, so the user must either log out or
        // go to the app settings.
        final AlertDialog.Builder builder = new AlertDialog.Builder((activity));
        String message = dbInstance.getTranslationDataByLableId("MessageLocationPermission");
        builder.setMessage(message).setCancelable(false).setNegativeButton(dbInstance.getTranslationDataByLableId("MessageLogoutFromApp"), (dialog, id) -> {
            // The logout request is sent only when online, but the local wipe below always runs.
            // As elsewhere, the login flags are saved after deleteAllData so they survive it.
            if (Util.isConnectingToInternet(HomeActivity.this)) {
                logoutData();
            }
            startNextActivity(LoginActivity.class);
            finish();
            Preferences.deleteAllData();
            dbInstance.clearAllTables();
            Preferences.saveData("isUserLoggedIn", false);
            Preferences.saveData("loginkeysecound", false);
            dialog.dismiss();
        }).setPositiveButton(AssetDbAdapter.getInstance(
                activity).getTranslationDataByLableId("redirectToSetting"), (dialog, which) -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // Opens this app's system settings page, where location can be granted by hand.
            startActivityForResult(intent, LOCATION_REQUEST);
            dialog.cancel();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void logoutData() {
        // The body carries the user id and the stored push registration id. A JSONException is
        // only logged, and the request is still sent with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("deviceId", Preferences.getData("fcm_registration_id", ""));
        } catch (JSONException e) {
            Log.e(TAG,e.toString());
        }
        // The reply is handled under TASK_CODES.LOGOUT, which opens the login screen.
        executeTask(AppConstant.TASK_CODES.LOGOUT, ApiRequestGenerator.logOutUser(null, jsonObject.toString(), CommonPasswordModel.class, AppConstant.PAGE_URLS.LOGOUT));
    }

    @Override
    public void onBackgroundError(RestException e, Exception exception, int requestId, Object... params) {
        super.onBackgroundError(e, exception, requestId, params);
        // Background errors are passed to the shared handler after the base class has seen them.
        handleBackGroundError(e, exception);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress dialog is hidden when the screen stops, so it does not stay up after
        // leaving home.
        hideProgressDialog();
    }

    private void readFromNFC(Ndef ndef) {
        // Ndef.get returns null for tags that are not NDEF formatted
        if (ndef == null) {
            return;
        }
        try {
            // connect must precede getNdefMessage; a tag with no NDEF message returns without
            // opening the asset view.
            ndef.connect();
            NdefMessage ndefMessage = ndef.getNdefMessage();
            if (ndefMessage == null) {
                return;
            }
            // Only the first record is read, and its raw payload bytes are decoded with the
            // platform default charset.
            String message = new String(ndefMessage.getRecords()[0].getPayload());
            ndef.close();
            // An empty payload is ignored; otherwise the text goes to the asset view as
            // NFC_TAG_STRING.
            if (!message.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("NFC_TAG_STRING", message);
                startNextActivity(bundle, AssetViewActivity.class);
            }
        } catch (IOException | FormatException e) {
            // Tag I/O failures and malformed messages are logged, and the user stays on the home
            // screen.
            Log.e(TAG,e.toString());
        }
    }
}
