/*
 * Builds and drives the navigation drawer. initViews fills the header with the version,
 * organization, user name, email and logo, then setTranslationData fills a ListView whose rows
 * this fragment draws through getView. A row click is routed by the row's tag: it closes the
 * drawer and, after a short delay, opens a native activity, a Flutter activity given a delimited
 * string built from preferences, or the training list fetched from the server. Logout is reachable
 * from a row and from the btn_logout view; it asks for confirmation, wipes preferences and
 * database tables and returns to LoginActivity. Server replies come back through onPostExecute,
 * keyed by task code.
 */
package com.zalvorix.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.AppSettingsActivity;
import com.zalvorix.activities.DeviceStatusReport;
import com.zalvorix.activities.LoginActivity;
import com.zalvorix.activities.MainActivityFlutter;
import com.zalvorix.activities.NFCIntegrationActivity;
import com.zalvorix.activities.OfflineAssetActivity;
import com.zalvorix.activities.PurchaseRequestActivity;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.DrawerMenuObjects;
import com.zalvorix.models.changepassword.CommonPasswordModel;
import com.zalvorix.training.TrainingActivity;
import com.zalvorix.training.TrainingResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.squareup.picasso.Picasso;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.fragments.BaseFragment;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * This file Contain code for Navigation Drawer
 **/

public class DrawerFragment extends BaseFragment implements CustomListAdapterInterface {

    /**
     * Drawer menu list; it must be found in initViews before setTranslationData runs, because that
     * method sets the adapter on it.
     */
    private ListView listView;
    private LinearLayout buttonLayout;
    /**
     * Database helper used by getView and logoutPopup for translated labels; initViews assigns it
     * before the list adapter exists, so every row bind finds it set.
     */
    private AssetDbAdapter dbAdapter;
    /**
     * Host activity, assigned only when the host is an AppBaseActivity; the click handlers and the
     * logout dialog use it to close the drawer, build the dialog and finish on logout.
     */
    private AppBaseActivity baseActivity;

    /**
     * Menu entries that setTranslationData fills and getView reads by position; list order is the
     * on-screen order.
     */
    List<DrawerMenuObjects> arrayList = new ArrayList<>();

    /**
     * Takes no arguments because the fragment reads all its data from preferences and the database
     * once its views are built.
     */
    public static DrawerFragment getInstance() {
        DrawerFragment fragment = new DrawerFragment();

        return fragment;
    }

    /**
     * Builds the drawer menu items allowed for the current user
     */
    public void setTranslationData() {
        // Clearing first lets the method run again without duplicating entries.
        arrayList.clear();
        DrawerMenuObjects drawerMenuObjects ;
        // Setting, Device Status, Offline Asset and Logout are added unconditionally, so the list
        // always holds at least these four, with Setting first and Logout last; the rest depend on
        // a permission check or an app setting.
        drawerMenuObjects = new DrawerMenuObjects("Setting", R.drawable.ic_setting_action, null);
        arrayList.add(drawerMenuObjects);
        DrawerMenuObjects drawerMenuObjects1 ;
        drawerMenuObjects1 = new DrawerMenuObjects("Training", R.drawable.ic_people_black_24dp, null);
        // The Training entry is always created but is added only when the permission lookup for
        // this id returns true.
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(14499))
            arrayList.add(drawerMenuObjects1);
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(AppConstant.PERMISSION.ADD_PR))
            arrayList.add(new DrawerMenuObjects("PurchaseRequisition", R.drawable.ic_asset_list, null));
        arrayList.add(new DrawerMenuObjects("Device Status", R.drawable.ic_info, null));
        // new Inventory Operations
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(14541)) {
            drawerMenuObjects = new DrawerMenuObjects("Add Inventory", R.drawable.ic_addinventory, null);
            arrayList.add(drawerMenuObjects);
        }
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(14545)) {
            drawerMenuObjects = new DrawerMenuObjects("Move Inventory", R.drawable.ic_moveinventory, null);
            arrayList.add(drawerMenuObjects);
        }
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(14540)) {
            drawerMenuObjects = new DrawerMenuObjects("Draw Inventory", R.drawable.ic_drawinventory, null);
            arrayList.add(drawerMenuObjects);
        }
        if (AssetDbAdapter.getInstance(getContext()).getPermissionById(14586)) {
            drawerMenuObjects = new DrawerMenuObjects("Manage Inventory", R.drawable.ic_manageinventory, null);
            arrayList.add(drawerMenuObjects);
        }
        DrawerMenuObjects nfcObjects = new DrawerMenuObjects("NFC", R.drawable.ic_nfc_icon, null);
        // NFC appears only when the app setting NFC_tag_in_mobile is exactly the string "1"; any
        // other value hides it.
        if (AssetDbAdapter.getInstance(getContext()).getAppSettingValueData("NFC_tag_in_mobile").equals("1")) {
            arrayList.add(nfcObjects);
        }

        DrawerMenuObjects offlineAssets = new DrawerMenuObjects("Offline Asset", R.drawable.ic_manageinventory, null);
        arrayList.add(offlineAssets);

        DrawerMenuObjects drawerMenuObjectsLogout;
        drawerMenuObjectsLogout = new DrawerMenuObjects("Logout", R.mipmap.ic_logout, null);
        arrayList.add(drawerMenuObjectsLogout);
            // A new adapter is set on every call and calls back into this fragment's getView for
            // each row, so the list must be complete before this point.
            CustomListAdapter adapter = new CustomListAdapter(getActivity(), R.layout.custom_row_home_screen_navigation, arrayList, this);
            listView.setAdapter(adapter);

    }
    private LinearLayout getLogoutButtonView() {
        LinearLayout logoutLayout=(LinearLayout)activity.getLayoutInflater().inflate(R.layout.custom_row_home_screen_navigation, null);
        LinearLayout linearLayout=(LinearLayout)logoutLayout.findViewById(R.id.linearLayout);
        TextView fabTextView = (TextView) logoutLayout.findViewById(R.id.text_row_item);
        ImageView iconImageView = (ImageView) logoutLayout.findViewById(R.id.imageview_icon);
        iconImageView.setImageResource(R.mipmap.ic_logout);

        fabTextView.setText(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Logout"));
        linearLayout.setOnClickListener(v -> logoutPopup());
        return logoutLayout;
    }



    @Override
    public void initViews() {
        // baseActivity is only assigned for an AppBaseActivity host, and every later use of it in
        // this fragment assumes that kind of host.
        if (getActivity() instanceof AppBaseActivity)
            baseActivity = (AppBaseActivity) getActivity();
        dbAdapter = AssetDbAdapter.getInstance(baseActivity);
        listView = (ListView) findView(R.id.navigation_listview);
        buttonLayout = (LinearLayout) findView(R.id.btn_logout);
        TextView version = (TextView) findView(R.id.version);

        // If the package lookup throws NameNotFoundException, the version view keeps its layout
        // text. Otherwise versionName 2.3 and organization org1 give "Version 2.3 | org1".
        String versioName = "";
        try {
            versioName = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0).versionName;
            version.setText("Version " + versioName + " | " + Preferences.getData("organization", ""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Only btn_logout has a case in onClick, so clicks on backgroundRel reach just the base
        // class handler.
        setOnClickListener(R.id.backgroundRel, R.id.btn_logout);

        // This must follow the findView calls above, because it sets the adapter on listView and
        // getView relies on dbAdapter.
        setTranslationData();
        setText(R.id.txt_email, Preferences.getData("user_name", ""));
        setText(R.id.txt_user_name, Preferences.getData("email", ""));

        ImageView logo = (ImageView) findView(R.id.company_logo_image);
        // The URL is the stored file base joined to the stored logo name with a slash, so base X
        // and logo a.png give X/a.png.
        String imageUrl = Preferences.getData("FileUrl", "") + "/" + Preferences.getData("logo", "");
        // Picasso loads the image asynchronously, scales it to the two dimension resources,
        // center-crops it to fill them and shows ic_login_bg until it arrives.
        Picasso.with(getContext())
                .load(imageUrl)
                .resize((int) getResources().getDimension(R.dimen.three_hundered_dp),
                        (int) getResources().getDimension(R.dimen.two_twenty_dp))
                .centerCrop()
                .placeholder(R.drawable.ic_login_bg)
                .into(logo);

        // Dispatches on the row tag, which getView sets to the untranslated drawer name, so these
        // English keys match whatever language the row text is shown in; a tag with no case does
        // nothing.
        listView.setOnItemClickListener((parent, row, position, id) -> {
            switch (String.valueOf(row.getTag())) {
                case "Setting":
                    // Each branch calls closeDrawerLayout first and then starts the next screen
                    // from a Handler post, so the launch runs 250 ms after the close call.
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> startNextActivity(AppSettingsActivity.class), 250);
                    break;
                case "Training":
                    baseActivity.closeDrawerLayout();
                    // Training waits 500 ms and then only sends the request; the screen opens
                    // later, when onPostExecute receives the TRAINING reply.
                    new Handler().postDelayed(() -> getTrainingData(), 500);
                    break;
                case "NFC":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        // There are three outcomes: no NFC hardware gives a toast, NFC present but
                        // switched off opens the system NFC settings screen, and NFC on opens
                        // NFCIntegrationActivity.
                        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
                        if (mNfcAdapter == null) {
                            showToast("NFC is not available for device");
                        } else if (!mNfcAdapter.isEnabled()) {
                            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                        } else {
                            startNextActivity(NFCIntegrationActivity.class);
                        }
                    }, 250);
                    break;
                case "Device Status":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        startNextActivity(DeviceStatusReport.class);
                    }, 250);
                    break;
                case "PurchaseRequisition":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        startNextActivity(PurchaseRequestActivity.class);
                    }, 250);
                    break;
                case "Add Inventory":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        // The Flutter screen receives one string: email, password and organization
                        // from preferences, then a fixed tail of fields, all joined by the same
                        // separator. The four inventory branches differ only in that tail.
                        Bundle bundle = new Bundle();
                        String org = Preferences.getData("organization", "");
                        bundle.putString("data", Preferences.getData("email", "") +
                                "-!@#%-" + Preferences.getData("password", "") +
                                "-!@#%-" + org +
                                "-!@#%-Add Inventory-!@#%-83-!@#%-0-!@#%-0-!@#%-14583");
                        startNextActivity(bundle, MainActivityFlutter.class);
                    }, 250);
                    break;
                case "Move Inventory":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        String org = Preferences.getData("organization", "");
                        bundle.putString("data", Preferences.getData("email", "") +
                                "-!@#%-" + Preferences.getData("password", "") +
                                "-!@#%-" + org +
                                "-!@#%-Move Inventory-!@#%-89-!@#%-0-!@#%-0-!@#%-14584");
                        startNextActivity(bundle, MainActivityFlutter.class);
                    }, 250);
                    break;
                case "Draw Inventory":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        String org = Preferences.getData("organization", "");
                        bundle.putString("data", Preferences.getData("email", "") +
                                "-!@#%-" + Preferences.getData("password", "") +
                                "-!@#%-" + org +
                                "-!@#%-Draw Inventory-!@#%-85-!@#%-0-!@#%-0-!@#%-14585");
                        startNextActivity(bundle, MainActivityFlutter.class);
                    }, 250);
                    break;
                case "Manage Inventory":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        String org = Preferences.getData("organization", "");
                        bundle.putString("data", Preferences.getData("email", "") +
                                "-!@#%-" + Preferences.getData("password", "") +
                                "-!@#%-" + org +
                                "-!@#%-Manage Inventory-!@#%-79-!@#%-0-!@#%-0-!@#%-14586");
                        startNextActivity(bundle, MainActivityFlutter.class);
                    }, 250);
                    break;
                case "Offline Asset":
                    baseActivity.closeDrawerLayout();
                    new Handler().postDelayed(() -> {
                        startNextActivity(OfflineAssetActivity.class);
                    }, 250);
                    break;
                case "Logout":
                    baseActivity.closeDrawerLayout();
                    // Logout opens the confirmation dialog at once, with no delay; logoutPopup
                    // also closes the drawer itself.
                    logoutPopup();
                    break;
            }
        });
    }

    /**
     * Sends the training request with an Authorization header made of token_type, a space and
     * token, so Bearer and abc123 give "Bearer abc123". The reply is parsed into TrainingResponse
     * and comes back to onPostExecute under the TRAINING task code.
     */
    private void getTrainingData() {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.addHeader("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        httpParamObject.setUrl(AppConstant.PAGE_URLS.TRAINING);
        httpParamObject.setClassType(TrainingResponse.class);
        executeTask(AppConstant.TASK_CODES.TRAINING, httpParamObject);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_logout:
                // The dialog is built before the close call here, and logoutPopup has already
                // closed the drawer once.
                logoutPopup();
                baseActivity.closeDrawerLayout();
                break;
        }
    }

    private void logoutPopup() {
        baseActivity.closeDrawerLayout();
        // The dialog cannot be cancelled, so the user must press Ok or Cancel. The title, message
        // and Cancel label come translated from the database, while the Ok label is fixed.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity, R.style.MyDialogTheme);
        alertDialogBuilder.setTitle(dbAdapter.getTranslationDataByLableId("Logout"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(dbAdapter.getTranslationDataByLableId("LogoutText"));
        // On Ok the steps run in this order: Intercom logout, server logout when online, local
        // wipe, and after 500 ms the switch to LoginActivity.
        alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> {
            try {
                // Failures from the Intercom client are printed and ignored, so they cannot stop
                // the local logout.
                Intercom.client().logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When offline the server is not told, but the local data below is still wiped.
            if (Util.isConnectingToInternet(getActivity())) {
                // logoutData reads userId and the device id from preferences while it builds its
                // request, so it has to run before deleteAllData erases them.
                logoutData();
            }
            try {
                Preferences.deleteAllData();
                dbAdapter.clearAllTables();
                // The two login flags are written back as false after the wipe, so they exist with
                // that value although every other preference is gone.
                Preferences.saveData("isUserLoggedIn", false);
                Preferences.saveData("loginkeysecound", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // LoginActivity is started before the current activity finishes, and the dialog is
            // dismissed last, all 500 ms after the click.
            new Handler().postDelayed(() -> {
                try {
                    startNextActivity(LoginActivity.class);
                    baseActivity.finish();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 500);
        });
        alertDialogBuilder.setNegativeButton(dbAdapter.getTranslationDataByLableId("Cancel"), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    /**
     * Sends userId and the stored FCM registration id as JSON to the logout URL. If a put throws
     * JSONException, the request still goes out with whatever keys were added.
     */
    private void logoutData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("deviceId", Preferences.getData("fcm_registration_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeTask(AppConstant.TASK_CODES.LOGOUT, ApiRequestGenerator.logOutUser(null, jsonObject.toString(), CommonPasswordModel.class, AppConstant.PAGE_URLS.LOGOUT));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int layoutID, LayoutInflater inflater) {
        // Standard row recycling: a row is inflated only when the list has none to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_row_home_screen_navigation, parent, false);
        }
        TextView fabTextView = (TextView) convertView.findViewById(R.id.text_row_item);
        ImageView iconImageView = (ImageView) convertView.findViewById(R.id.imageview_icon);

        // The stored drawer name serves as the translation label id for the shown text, while the
        // tag below keeps the raw name for the click switch.
        fabTextView.setText(dbAdapter.getTranslationDataByLableId(arrayList.get(position).getDrawerName()));
        iconImageView.setImageResource(arrayList.get(position).getDrawerIcon());
        convertView.setTag(arrayList.get(position).getDrawerName());

        return convertView;
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void onPostExecute(Object result, int serviceCode, Object... params) {
        super.onPostExecute(result, serviceCode, params);
        // Null results are ignored for both task codes.
        if (result != null) {
            switch (serviceCode) {
                case AppConstant.TASK_CODES.LOGOUT:
                    try {
                        CommonPasswordModel res = (CommonPasswordModel) result;
                        // LOGOUT compares the code as a string, while TRAINING below compares it
                        // as an int. A LOGOUT reply of "34" triggers a second Intercom logout, and
                        // any error here, including a failed cast, is printed and swallowed.
                        if (res.getMessageCode().equals("34")) {
                            try {
                                Intercom.client().logout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case AppConstant.TASK_CODES.TRAINING:

                    TrainingResponse trainingListResponse = (TrainingResponse) result;
                    // A code of 34 with a non-empty list opens TrainingActivity; any other code or
                    // an empty list gives the same toast.
                    if (trainingListResponse.getMessageCode() == 34) {
                        if (!trainingListResponse.getTrainingList().isEmpty()) {
                            Bundle mBundle = new Bundle();
                            // The list is copied into an ArrayList so it can go into the bundle as
                            // a Serializable.
                            mBundle.putSerializable("list", new ArrayList<>(trainingListResponse.getTrainingList()));
                            mBundle.putString("title", "Training");
                            mBundle.putSerializable("is_multi_select", false);
                            Intent intent = new Intent(getActivity(), TrainingActivity.class);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        } else {
                            showToast("No data found");
                        }

                    } else {
                        showToast("No data found");
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackgroundError(RestException restException, Exception exception, int serviceCode, Object... params) {
        // Errors are left entirely to the base class; no task code gets special handling here.
        super.onBackgroundError(restException, exception, serviceCode, params);

    }
}
