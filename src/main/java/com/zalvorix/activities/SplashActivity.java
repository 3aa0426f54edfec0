/*
 * Launch screen logic. It initializes Intercom and resets the force-update flags when the
 * installed version code equals the stored latest version. About two seconds later it routes the
 * user: logged-in users go to HomeActivity if they are online or their stored expiry time has not
 * passed, other logged-in users are logged out, and everyone else goes to LoginActivity.
 * loadBundle collects push-notification extras into pnList, which startHomeActivity forwards to
 * HomeActivity. Network results arrive in onPostExecute, and any background error triggers a
 * server logout.
 */
package com.zalvorix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.PushNotificatoin.PushNotificationModel;
import com.zalvorix.models.VersionKotlin;
import com.zalvorix.models.changepassword.CommonPasswordModel;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;

import io.intercom.android.sdk.Intercom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class SplashActivity extends AppBaseActivity {

    VersionKotlin version;
    PushNotificationModel pnModel;
    /**
     * Holds at most the one model added in loadBundle, and is forwarded as a serializable extra.
     */
    ArrayList<PushNotificationModel> pnList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Initialize Intercom.
        try {
            Intercom.initialize(getApplication(), "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_splash);

        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int versionCode = AppUtil.getCurrentVersionCode(this);
            // Defaults to the installed version code, so with nothing stored the versions match
            // and the flags reset. For example, a stored "12" against an installed 11 leaves the
            // flags untouched.
            int latestVersion = Integer.parseInt(Preferences.getData("latestVersion", String.valueOf(versionCode)));
            if (versionCode == latestVersion) {
                Preferences.saveData("is_force_update_user_wise", "0");
                Preferences.saveData("isForceUpdate", 1);
            }
            AppUtil.showSystemMessge("val of is_force_update_user_wise " + Preferences.getData("is_force_update_user_wise", "0"));
            // proceedTask adds its own 1000 ms delay, so routing happens about two seconds after
            // creation.
            new Handler().postDelayed(this::proceedTask, 1000);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Object result, int requestId, Object... args) {
        super.onPostExecute(result, requestId, args);
        switch (requestId) {
            case AppConstant.TASK_CODES.LOGOUT:
                logoutUser(false);
                break;
            case AppConstant.TASK_CODES.VERSION:
                if (result != null) {
                    try {

                        version = (VersionKotlin) result;

                        Preferences.saveData("version", version.getVersionName());
                        Preferences.saveData("isForceUpdate", version.isForceUpdate());
                        Preferences.saveData("apkUrl", version.getApkUrl());
                        // A nonzero force-update value schedules the routing pass again.
                        if(version.isForceUpdate()!=0){
                            proceedTask();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackgroundError(RestException e, Exception ex, int requestId, Object... args) {
        super.onBackgroundError(e, ex, requestId, args);
        // Runs for every failed request, whatever its requestId. It posts a server logout whose
        // LOGOUT result then calls logoutUser(false) to wipe local data.
        logoutUser(true);
    }

    private void startHomeActivity() {
        if(pnList!=null && pnList.size()>0){
           // A notification with no click action is dropped, so HomeActivity receives an empty
           // list.
           if(pnList.get(0).getCLICK_ACTION()==null){
               pnList.clear();
           }
        }
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pushNotification", pnList);
            intent.putExtras(bundle);
            // CLEAR_TASK makes Home the only activity in its task, so pressing back cannot return
            // to the splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

    }

    private void logoutData(String url) {
        JSONObject json = new JSONObject();

        try {
            // Missing preferences are sent as empty strings.
            json.put("userId", Preferences.getData("userId", ""));
            json.put("deviceId", Preferences.getData("fcm_registration_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        executeTask(AppConstant.TASK_CODES.LOGOUT, ApiRequestGenerator.logOutUser(null,
                json.toString(), CommonPasswordModel.class, url));
    }

    public void logoutUser(boolean saveData) {
        // When true, only the server logout request is sent. When false, all preferences and
        // database tables are wiped first, and only then are the logged-out flags saved, so the
        // wipe cannot erase them.
        if (saveData) {
            logoutData(AppConstant.PAGE_URLS.LOGOUT);
        } else{
            Preferences.deleteAllData();
            AssetDbAdapter.getInstance(this).clearAllTables();
            Preferences.saveData("isUserLoggedIn", false);
            Preferences.saveData("loginkeysecound", false);
        }

        //Logout from Intercom
        try {
            // The Intercom logout runs in both branches, and any failure is caught.
            Intercom.client().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
        startNextActivity(LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    /**
     * To Pass user based on the Expire Time
     */
    public static boolean passUserBasedOnExpireTime() {
        boolean passUser = false;
        // A missing value is an empty string, which fails to parse; the exception is caught and
        // the user is not passed.
        String dateString = Preferences.getData("ExpiredTime", "");
        SimpleDateFormat dateFormat = Util.getDateFormat();
        Date expiredDate = null;
        try {
            expiredDate = dateFormat.parse(dateString);
            long expDate = expiredDate.getTime();
            long currentDate = Util.getCurrentMillsInUtc();

            // The check is strict, so a stored time equal to the current UTC millis does not pass
            // the user.
            if (currentDate < expDate) {
                passUser = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return passUser;
    }

    public static boolean passUserBasedOnExpireDate() {
        boolean passUser = false;
        String dateString = Preferences.getData("expiryDate", "");
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        long expDate = Util.getCurrentMillsInUtc();
        String currentDate = format.format(new Date());
        SimpleDateFormat dateFormat = Util.getDateFormat();
        return passUser;
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        pnModel = new PushNotificationModel();
        // Each of these is null when its extra is absent, since Bundle.getString returns null for
        // a missing key.
        pnModel.setCLICK_ACTION(bundle.getString("clickAction"));
        pnModel.setREFERENCE_NO(bundle.getString("referenceNo"));
        pnModel.setACTION_ID(bundle.getString("actionId"));
        pnList.add(pnModel);
        // The notification is kept only for a logged-in user whose expiry time is still ahead.
        if(Preferences.isUserLoggerIn()){
            if(!passUserBasedOnExpireTime()){
                pnList.clear();
            }
        }else{
            pnList.clear();
        }


    }

    private void proceedTask() {
        // An offline logged-in user still reaches Home while the expiry time lies ahead; otherwise
        // all local session data is wiped.
        new Handler().postDelayed(() -> {
            if (Preferences.isUserLoggerIn()) {
                if (Util.isConnectingToInternet(SplashActivity.this)) {
                    startHomeActivity();
                    finish();
                } else if (passUserBasedOnExpireTime()) {
                    startHomeActivity();
                    finish();
                } else {
                    logoutUser(false);
                }
            } else {
                // Users who are not logged in go straight to login, and their notification extras
                // were already cleared in loadBundle.
                startNextActivity(LoginActivity.class);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
