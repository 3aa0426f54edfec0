/*
 * Supplies shared session, navigation and form-building behavior for activities built on this
 * class. A 401 from a background request triggers a login with stored credentials in
 * onBackgroundError, and onPostExecute saves that reply's token fields to Preferences.
 * handleBackGroundError instead sends the user to the login screen, and onResume does the same
 * when the device is offline and the stored session is no longer accepted. Static fields, shared
 * by every instance, hold the last created activity and track, through onStop,
 * onWindowFocusChanged and onBackPressed, whether the app went to the background. Other helpers
 * build audit and custom-field rows bound to their model objects, send scan data as JSON through
 * executeTask with fixed request codes, show update, list and exit dialogs, and compute a
 * depreciated value summed over linked assets.
 */
package com.zalvorix.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AssetViewAddMainFragment;
import com.zalvorix.models.MessageResponse;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;
import com.zalvorix.models.login.LoginResponse;
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppConfig;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.intercom.android.sdk.Intercom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.activity.BaseActivity;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.DecimalDigitsInputFilter;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class AppBaseActivity extends BaseActivity {

    /**
     * Points at the most recently created activity, set in onCreate. isBluetoothEnabled and
     * getDepValue use it, so it outlives any one screen and follows whichever activity of this
     * base was created last.
     */
    public static Context context;
    private static DatePicker datePicker;
    /**
     * Built once by showUpdateAvailable and then kept; while it is non-null, later calls to
     * showUpdateAvailable show nothing new.
     */
    AlertDialog.Builder builder;
    private FirebaseCrashlytics mFirebaseCrashlytics;
    /**
     * True for two seconds after the first back press handled by showExitDialog; a second press
     * within that window opens the exit dialog.
     */
    private boolean canExit = false;
    protected static String EMPTY_STRING = "";
    /**
     * Uses the framework BaseActivity's class name, so every activity of this base logs under the
     * same tag.
     */
    protected static final String TAG = BaseActivity.class.getName();
    /**
     * Static flags shared by every activity of this base. onStop sets isAppWentToBg when no window
     * had focus, and onWindowFocusChanged and onBackPressed keep isWindowFocused and isBackPressed
     * so that leaving a screen with back is not counted as going to the background.
     */
    public static boolean isAppWentToBg = false;
    public static boolean isWindowFocused = false;
    public static boolean isMenuOpened =  false;
    public static boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the static field on each create, so it follows whichever screen was created
        // last.
        context = this;

        // When the config enables Crashlytics, the organization and user id are written to its log
        // so later crash reports carry them; they come from Preferences and are empty strings if
        // nothing is stored yet.
        if (AppConfig.Companion.getFirebaseCrashlytics()) {
            mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
            mFirebaseCrashlytics.log(Preferences.getData("organization", ""));
            mFirebaseCrashlytics.log(Preferences.getData("userId", ""));
        }
    }

    String token = "";

    @Override
    public void onBackgroundError(final RestException error, Exception e, int request_code, Object... params) {
        super.onBackgroundError(error, e, request_code, params);
        // Only a RestException can start the silent re-login; a failure reported only as an
        // Exception is left to the super class.
        if (error != null) {
            // On 401 the app logs in again with the stored organization, user name and password.
            // Request code 1023 routes the reply to onPostExecute below.
            if (error.getHttpStatusCode() == 401) {
                executeTask(1023, ApiRequestGenerator.postLoginData(null, Preferences.getData("organization", ""),
                        Preferences.getData("user_name", ""), Preferences.getData("password", ""),  AppConstant.PAGE_URLS.LOGIN, LoginResponse.class, "password", 1078));
            }
        }

    }

    @Override
    public void onPostExecute(Object response, int request_code, Object... params) {
        super.onPostExecute(response, request_code, params);
        // Only the re-login reply requested in onBackgroundError is handled here; other request
        // codes are left to super and to activities that override this.
        if(request_code == 1023){
            LoginResponse loginResponse = (LoginResponse) response;
            // A null reply leaves the previously stored token and user fields as they were, so the
            // next request still uses the old ones.
            if(loginResponse!=null){
                Preferences.saveData("token", loginResponse.getAccess_token());
                Preferences.saveData("TokenId", loginResponse.getTokenId());
                Preferences.saveData("token_type", loginResponse.getToken_type());
                Preferences.saveData("userId", loginResponse.getUserId());
                Preferences.saveData("expires_in", loginResponse.getExpires_in());
                Preferences.saveData("status",loginResponse.getStatus());
                Preferences.saveData("languageCode", loginResponse.getLanguageCode());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The check runs only for a logged-in user without a connection. Offline,
            // SplashActivity.passUserBasedOnExpireTime decides whether the stored session may
            // still be used; if it may not, the back stack is cleared and the login screen opened.
            // Any exception is printed and the screen stays.
            if(Preferences.isUserLoggerIn() && !Util.isConnectingToInternet(this) ){
                if (!SplashActivity.passUserBasedOnExpireTime()) {
                    clearBackStackAndStartNextActivity(LoginActivity.class);
                }
                System.out.println("Base activity on resume UserLoggerIn true");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart isAppWentToBg " + isAppWentToBg);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop ");
        // Marks the app as backgrounded only if no window has focus at the moment this activity
        // stops.
        applicationdidenterbackground();
    }

    public void showToastFromErrorMessage(int massageCode) {
        // Looks up the message text in the local database by the code turned into a string, then
        // shows that text as a toast.
        showToast(AssetDbAdapter.getInstance(context).getMessageByMassageCode(String.valueOf(massageCode)).getMessageText());
    }

    public String getMsgFromErrorMessage(int massageCode) {
        return AssetDbAdapter.getInstance(context).getMessageByMassageCode(String.valueOf(massageCode)).getMessageText();
    }

    public void applicationdidenterbackground() {
        if(!(isWindowFocused)) isAppWentToBg = true;
    }

    @Override
    public void onBackPressed() {
        // Set so that the focus loss following a back press is not mistaken for the app leaving
        // the foreground.
        if(this instanceof AppBaseActivity)  isBackPressed = true;
        Log.d(TAG, "onBackPressed "+isBackPressed+  this.getLocalClassName());
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;
        // After a back press the lost focus belongs to the closing screen, so the flag is cleared
        // and isWindowFocused forced to true. The onStop that follows then does not set
        // isAppWentToBg.
        if((isBackPressed && !hasFocus)){
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void handleBackGroundError(RestException error, Exception e) {
        try {
            if (error != null) {
                // A 401 ends the session here: the Intercom user is logged out and the login
                // screen opened with the back stack cleared. Unlike onBackgroundError, no re-login
                // is tried.
                if (error.getHttpStatusCode() == 401) {
                    // A failure of the Intercom logout is caught on its own, so the move to the
                    // login screen still happens.
                    try {
                        Intercom.client().logout();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    clearBackStackAndStartNextActivity(LoginActivity.class);
                } else {
                    showToast(error.getMessage());
                }

            } else if(e != null) {
                // Without a RestException the exception's own message is toasted; when both are
                // null, nothing is shown.
                showToast(e.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Matches services by fully qualified class name against those that ActivityManager
        // reports as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
//This function sets the primary color background and click listener on the given buttons; the tint is applied differently from API 21 on
    protected void setOnClickListenerForLogginButton(int... viewId) {
        // Every id must exist in the current layout, because the findViewById results are used
        // without a null check; the activity itself becomes the click listener.
        for (int g: viewId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(g).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_primary)));
                findViewById(g).setOnClickListener(this);
            }
            else {
                View view = findViewById(g);

                // Before Lollipop the button also gets a top margin of ten_dp; the cast needs a
                // parent whose layout params carry margins.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginParams.topMargin = (int) getResources().getDimension(R.dimen.ten_dp);
                findViewById(g).setBackgroundResource(R.color.color_primary);
                findViewById(g).setOnClickListener(this);
            }
        }
    }

    public void postHardCopyScanData(HardCopyRequestListData scan, boolean doneCheckboxValue) {
        // Builds a body of the form {"scanList": [one entry]} for the hard copy request and sends
        // it with request code 1113, expecting a MessageResponse.
        JSONObject jsonObject = new JSONObject();
        JSONArray scanArr = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();

        try {
            jsonObject1.put("hardCopyRequestId", scan.getHardCopyRequestId());
            jsonObject1.put("locationId", scan.getLocationId());
            jsonObject1.put("scanDateTime", AppUtil.getUTCDateTime());
            jsonObject1.put("menuId", 14437);

            // Coordinates from Preferences are sent only when Util.showLocationDialog("assetScan")
            // is true; otherwise both keys are still present with empty strings.
            if (Util.showLocationDialog("assetScan")) {
                jsonObject1.put("latitude", Preferences.getData("latitude", ""));
                jsonObject1.put("longitude", Preferences.getData("longitude", ""));
            } else {
                jsonObject1.put("latitude", "");
                jsonObject1.put("longitude", "");
            }
            // Status 2 when the done box is ticked, 1 otherwise.
            jsonObject1.put("status", doneCheckboxValue ? 2 : 1);

        } catch (JSONException e) {
            // A JSON failure is printed, and the entry is still added with whatever keys were put
            // before the failure.
            e.printStackTrace();
        }
        scanArr.put(jsonObject1);
        try {
            jsonObject.put("scanList", scanArr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        executeTask(1113, ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(),
                MessageResponse.class, AppConstant.PAGE_URLS.SCAN_DATA));

        // The progress dialog is hidden as soon as the task is handed to executeTask.
        hideProgressDialog();
    }

    public void postScanAssetData(Asset asset, int isApproveStatus, Handler handler, int scanType, String runningNo) {

        JSONObject jsonObject = new JSONObject();
        JSONArray scanArr = new JSONArray();
        // The ScanAssetResponse object only holds the values that fill the JSON entry below.
        final ScanAssetResponse scan = new ScanAssetResponse();
        scan.setAssetId(asset.getAssetId());
        scan.setScanDateTime(AppUtil.getCurrentDateTime());
        scan.setOffset(AppUtil.getOffset());
        // A missing userId gives -1; a stored value that is not an integer makes parseInt throw
        // before anything is sent.
        scan.setUserId(Integer.parseInt(Preferences.getData("userId", "-1")));
        scan.setApproveStatus(isApproveStatus);
        scan.setLocationId(asset.getLocationId());
        scan.setRunningNo(runningNo);

        JSONObject jsonObject1 = new JSONObject();
        try {
            // The JSON takes its offset from getOffsetForService and its time from getUTCDateTime,
            // not the offset and local time stored on scan above.
            jsonObject1.put("offset", AppUtil.getOffsetForService());
            jsonObject1.put("approveStatus", scan.getApproveStatus());
            jsonObject1.put("assetId", scan.getAssetId());
            jsonObject1.put("scanDateTime", AppUtil.getUTCDateTime());
            jsonObject1.put("locationId", scan.getLocationId());
            jsonObject1.put("userId", scan.getUserId());

            jsonObject1.put("scanType", scanType);
            // runningNo goes out as an integer. A value that does not parse is printed and the key
            // left out, and the rest of the entry is still sent.
            if(runningNo != null) {
                try {
                    jsonObject1.put("runningNo", Integer.parseInt(runningNo));
                } catch (NumberFormatException | JSONException e) {
                    e.printStackTrace();
                }
            }

            if (Util.showLocationDialog("assetScan")) {
                jsonObject1.put("latitude", Preferences.getData("latitude", ""));
                jsonObject1.put("longitude", Preferences.getData("longitude", ""));
            } else {
                jsonObject1.put("latitude", "");
                jsonObject1.put("longitude", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        scanArr.put(jsonObject1);
        try {
            jsonObject.put("scanData", scanArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is built on the calling thread, but executeTask with request code 1029 is
        // called on the thread of the given handler.
        final HttpParamObject httpParamObject = ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(),
                ScanAssetResponse.class, AppConstant.PAGE_URLS.SCAN_ASSET);

        handler.post(new Runnable() {
            @Override
            public void run() {

                executeTask(1029, httpParamObject);
            }
        });
    }

    @Override
    public void scrollViewPagerProgramatically(ViewPager mViewPager, int position, View view) {
        // Posting with no delay to the main looper moves setCurrentItem to a later turn of the
        // main message queue, after the work running now; the page change is smooth-scrolled.
        final Handler scrollHandler1 = new Handler(Looper.getMainLooper());
        scrollHandler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(position, true);
            }
        }, 0);
    }

    public void showUpdateAvailable(final String marketUrl) {
        // The dialog is built and shown only once per activity instance, since builder stays set
        // afterwards.
        if (builder == null) {
            // From API 21 the Material alert dialog theme is used.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(
                        this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            // The dialog cannot be cancelled with back or an outside tap, so only a button closes
            // it.
            builder.setTitle("Update Available")
                    .setMessage("Please update the new version.")
                    .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false);

            // A Skip button that just dismisses the dialog appears only when the stored skipButton
            // preference is true.
            if (Preferences.getData("skipButton", false)) {
                builder.setNeutralButton("Skip", (dialog, which) -> dialog.dismiss());
            }

            // With an empty marketUrl only Go to store is offered. It opens the Play Store app by
            // package name and falls back to the web listing when no app handles the market
            // scheme. With a URL, both Go to store and Download APK open that URL through goToURL.
            if (marketUrl.equals("")) {
                builder.setPositiveButton("Go to store",
                        (dialog, which) -> {
                            if (marketUrl.equals("")) {
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            } else
                                goToURL(marketUrl);
                            // One second after a store button is pressed, the same builder shows
                            // the dialog again, so it comes back when the user returns without
                            // updating.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    builder.show();
                                }
                            }, 1000);
                        });

            } else {
                builder.setPositiveButton("Go to store",
                        (dialog, which) -> {
                            if (marketUrl.equals("")) {
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            } else
                                goToURL(marketUrl);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    builder.show();
                                }
                            }, 1000);
                        })
                        .setNegativeButton("Download APK",
                                (dialog, which) -> {
                                    // Download APK behaves as Go to store does: with a non-empty
                                    // marketUrl it opens that URL too, and the dialog reappears
                                    // after a second.
                                    if (marketUrl.equals("")) {
                                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    } else
                                        goToURL(marketUrl);
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            builder.show();
                                        }
                                    }, 1000);
                                });
            }


            builder.show();
        }
    }

    /**
     * Returns the keyName of the first extra field whose columnControlId matches
     * case-insensitively. It returns an empty string when none matches or the lookup throws, for
     * example on a null list.
     */
    private String getAssetColumnName(String columnControlId, List<ExtraAsset.ObjectModel> objectModelList) {
        try {
            for (int i = 0; i < objectModelList.size(); i++) {
                if (columnControlId.equalsIgnoreCase(objectModelList.get(i).columnControlId)) {
                    return objectModelList.get(i).keyName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Inflates one audit row, fills it from auditEmployee, adds it to linearLayout and returns
     * linearLayout itself, not the new row.
     */
    public View getViewForAudit(AuditDetail auditEmployee, LinearLayout linearLayout, boolean readyForVerification, List<ExtraAsset.ObjectModel> extraFields) {
        LinearLayout rowLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.audit_single_select_row, null);
        TextView text_single_select_row_value, tvHeaderName;
        EditText et_text;


        tvHeaderName = (TextView) rowLayout.findViewById(R.id.audit_text_single_select_row_name);
        text_single_select_row_value = (TextView) rowLayout.findViewById(R.id.audit_text_single_select_row_value);
        et_text = (EditText) rowLayout.findViewById(R.id.audit_edit_text);
        // The header prefers the extra field name matched by columnControlId and falls back to the
        // audit key name when getAssetColumnName gives an empty string.
        String columnName = getAssetColumnName(auditEmployee.getColumnControlId(), extraFields);
        if (columnName.equalsIgnoreCase(""))
            tvHeaderName.setText(auditEmployee.getKeyName());
        else
            tvHeaderName.setText(columnName);
        text_single_select_row_value.setText(auditEmployee.getTempKeyValue());
        et_text.setText(auditEmployee.getKeyValue());
        // For FILE fields the editable text shows the file reference code instead of the key
        // value.
        if (auditEmployee.getDataType() != null && auditEmployee.getDataType().equalsIgnoreCase("FILE")) {
            et_text.setText(auditEmployee.getFileReferenceCode());
        }

        if (readyForVerification) {
            // While ready for verification, a field shown in the list (showInList 1) is read-only
            // with its second value hidden. The exception is remark, which goes to the editable
            // branch.
            if ((auditEmployee.getShowInList() == 1) && (!auditEmployee.getKeyName().equalsIgnoreCase("remark"))) {
                text_single_select_row_value.setVisibility(View.GONE);
                et_text.setFocusable(false);
            } else {
                et_text.setFocusable(true);
                // Here isEditable 0 is the case that enables typing; any other value disables the
                // field. The AUDIT_EXTRA_DETAILS app setting "0" hides the second value.
                if (auditEmployee.getIsEditable() == 0) {
                    if (AssetDbAdapter.getInstance(this).getAppSettingValueData("AUDIT_EXTRA_DETAILS").equals("0"))
                        text_single_select_row_value.setVisibility(View.GONE);
                    else
                        text_single_select_row_value.setVisibility(View.VISIBLE);
                    et_text.setEnabled(true);
                    et_text.setSelection(et_text.getText().length());
                    // What is typed goes straight into the row, so the edit sends it.
                    et_text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            auditEmployee.setKeyValue(s.toString());
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } else {
                    text_single_select_row_value.setVisibility(View.GONE);
                    et_text.setEnabled(false);
                }

                // A remark row gets the translated Remarks label in place of its header.
                if(auditEmployee.getKeyName().equalsIgnoreCase("remark")){
                    tvHeaderName.setText(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks"));
                }
            }
        } else {
            // Outside verification every row is read-only and the second value is hidden.
            text_single_select_row_value.setVisibility(View.GONE);
            et_text.setFocusable(false);
            if (auditEmployee.getIsEditable() == 0) {

                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("AUDIT_EXTRA_DETAILS").equals("0"))
                    text_single_select_row_value.setVisibility(View.GONE);
            }
        }

        linearLayout.addView(rowLayout);
        return linearLayout;
    }

    /**
     * Adds a custom-field row to linearLayout and returns its TextInputLayout. Only the
     * verification branch stores the model as that layout's tag and keeps the model's keyValue in
     * step with typing.
     */
    public TextInputLayout setCustomView(final ViewAssetCustomCreate viewAssetCustomCreates, LinearLayout linearLayout, boolean readyForVerification) {

        RelativeLayout rowLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);

        TextInputLayout text_input_layout = (TextInputLayout) rowLayout.findViewById(R.id.layout_text_input_layout);
        ImageView backspace = (ImageView) rowLayout.findViewById(R.id.backspace);
        AppCompatEditText et_text_input = (AppCompatEditText) rowLayout.findViewById(R.id.et_text_input_lay);
        backspace.setVisibility(View.GONE);

        if (readyForVerification) {

            // The field starts without focus. The number types below make it focusable on touch,
            // and a click runs the picker for the field type.
            et_text_input.setFocusable(false);


            text_input_layout.setTag(viewAssetCustomCreates);
            et_text_input.setText(viewAssetCustomCreates.getKeyValue());
            // Required fields (isRequired 1) get an asterisk after their hint.
            if (viewAssetCustomCreates.getIsRequired() == 1) {
                text_input_layout.setHint(viewAssetCustomCreates.getKeyName() + "*");
            } else text_input_layout.setHint(viewAssetCustomCreates.getKeyName());

            et_text_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    viewAssetCustomCreates.setKeyValue(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            switch (viewAssetCustomCreates.getFieldType().toUpperCase()) {
                case "NUMBER":
                    et_text_input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //Do not remove
                    // Returning false lets the touch go on to normal handling once the field is
                    // focusable, so the same tap can place the cursor.
                    et_text_input.setOnTouchListener((v, event) -> {
                        et_text_input.setFocusableInTouchMode(true);
                        return false;
                    });
                    break;
                case "DECIMAL":
                    et_text_input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //Do not remove
                    // Decimal input goes through DecimalDigitsInputFilter(15, 2).
                    et_text_input.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 2)});
                    et_text_input.setOnTouchListener((v, event) -> {
                        et_text_input.setFocusableInTouchMode(true);
                        return false;
                    });
                    break;
                case "PERCENTAGE":
                    et_text_input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //Do not remove
                    // Percentages are capped at six characters, enough for a value such as 100.00.
                    et_text_input.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(6) });
                    et_text_input.setOnTouchListener((v, event) -> {
                        et_text_input.setFocusableInTouchMode(true);
                        return false;
                    });
                    break;
            }

            et_text_input.setOnClickListener(v -> {
                viewAssetCustomCreates.getKeyName();
                try {
                    // A null pick list gives no entries. The list is split on commas, and the
                    // field type decides the dialog; TEXT just makes the field editable.
                    if (viewAssetCustomCreates != null) {
                        String[] str = viewAssetCustomCreates.getPickList() != null
                                ? viewAssetCustomCreates.getPickList().split("\\,") : new String[0];
                        ArrayList<String> myList = new ArrayList<>(Arrays.asList(str));
                        // Every branch compares the trimmed, upper-cased type. Types not listed
                        // leave the click without effect, and IMAGECHECKBOX also needs a non-empty
                        // pick list.
                        if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("TEXT")) {
                            et_text_input.setFocusable(true);
                            et_text_input.setFocusableInTouchMode(true);
                        } else {
                            // RADIOBUTTON and DROPDOWN share makeListDialog and differ only in
                            // radio or plain rows; MULTISELECTDROPDOWN and CHECKBOX share the same
                            // check box dialog.
                            if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("RADIOBUTTON"))
                                makeListDialog(myList, true, et_text_input, viewAssetCustomCreates.getKeyName());
                            else {
                                if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("DROPDOWN"))
                                    makeListDialog(myList, false, et_text_input, viewAssetCustomCreates.getKeyName());
                                else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("DATE"))
                                    AppUtil.getDateFromCalender(this, et_text_input);
                                else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("MULTISELECTDROPDOWN"))
                                    AssetViewAddMainFragment.makeCheckBoxDialog(this, myList, et_text_input, viewAssetCustomCreates.getKeyName());
                                else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("CHECKBOX")) {
                                    AssetViewAddMainFragment.makeCheckBoxDialog(this, myList, et_text_input, viewAssetCustomCreates.getKeyName());
                                }
                                else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equals("DATETIME")) {
                                    // DATETIME keeps the field unfocusable, so the picker is the
                                    // only way to set it.
                                    et_text_input.setFocusable(false);
                                    AppUtil.showDateTimePickerDialog(this, et_text_input);
                                } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equals("IMAGECHECKBOX") && myList.size() > 0) {
                                    // Shows a dialog for selecting images
                                    AppUtillKotlin.getCheckBoxWithImagePopupListMenu(this, v, myList, et_text_input);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from a picker is printed and the click is ignored.
                    e.printStackTrace();
                }
            });
        } else {

            // Outside verification the field is read-only and has no watcher. Its hint is the
            // plain key name, without the required asterisk.
            et_text_input.setFocusable(false);

            et_text_input.setText(viewAssetCustomCreates.getKeyValue());
            text_input_layout.setHint(viewAssetCustomCreates.getKeyName());
        }

        linearLayout.addView(rowLayout);
        return text_input_layout;
    }

    /**
     * Shows myList in a single-choice dialog titled with name. Each entry is cut at its first
     * colon and only the part before it is shown, and the current text of editText selects the
     * starting row.
     */
    public void makeListDialog(ArrayList<String> myList, boolean showRadioButton, final EditText editText, String name) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        builderSingle.setTitle(name);
        int position = 0, i = 0;
        final ArrayAdapter<String> arrayAdapter;
        if (showRadioButton) {
            arrayAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_single_choice);
        } else
            arrayAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_activated_1);
        for (String mylist : myList) {
            // Example: entries "Red:1" and "Blue:2" with text "Blue" show Red and Blue with row 1
            // selected. With no match, row 0 is selected; with duplicate labels, the last match
            // wins.
            String[] key_value_array = mylist.split("\\:");
            if (editText.getText().toString().trim().equals(key_value_array[0].trim()))
                position = i;
            arrayAdapter.add(key_value_array[0]);
            i++;
        }

        builderSingle.setSingleChoiceItems(arrayAdapter, position,
                (dialog, which) -> {
                    // Picking writes only the label into editText, never the part after the colon,
                    // and closes the dialog.
                    String strName = arrayAdapter.getItem(which);
                    editText.setText(strName);
                    dialog.dismiss();
                });
        builderSingle.show();
    }

    public void addFragment(int container_id, Fragment fragment, String tag) {
        // Each added fragment gets a back stack entry named by its toString, so back removes it
        // again.
        getSupportFragmentManager().beginTransaction().add(container_id, fragment, tag).addToBackStack(String.valueOf(fragment)).commit();
    }

    //    will open "exit" pop up only when one fragment is left on the back stack
    public boolean showExitPopup() {
        return getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    public boolean isBluetoothEnabled() {
        // No default adapter means no Bluetooth hardware: a toast says so through the static
        // context and the method returns false.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(AppBaseActivity.context, "This device doesn't support Bluetooth", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return mBluetoothAdapter.isEnabled();
        }
    }

    public void closeDrawerLayout() {
        // Needs a drawer_layout view in the current layout. Only the start-side drawer is closed,
        // and only when it is open.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void showExitDialog() {
        // Translated labels fall back to empty strings when a lookup throws; exitDialog gets them
        // as title, message, yes and no.
        if (canExit) {
            String exit = "", exitMsg = "", noBtn = "", yesBtn = "";
            try {
                exit = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Exit");
                exitMsg = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ExitMessage");
                noBtn = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("No");
                yesBtn = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Yes");
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitDialog(this, exit, exitMsg, yesBtn, noBtn);
        } else {
            // a second back press within two seconds opens the exit dialog
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resets the flag two seconds after the first press, so a later press starts
                    // over with the toast.
                    canExit = false;
                }
            }, 2000);
            canExit = true;
            showToast(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("PressAgain"));
        }
    }

    /**
     * Creates a new MediaPlayer for each call. MediaPlayer.create returns null when the sound
     * cannot be set up, and the exception that follows is caught along with all others.
     */
    public synchronized void playInvalidCodeTone(Activity context) {
        try {
            MediaPlayer mp;
            mp = MediaPlayer.create(context, R.raw.beep_02);
            mp.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no app can open the URI; it is not
     * caught here.
     */
    public void goToURL(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Requests approval status with request code 1102, sending referenceId as the referenceType
     * parameter; the ApprovalStatusResponse reply is matched by that code.
     */
    public void getApprovalStatusData(int referenceId) {
        HttpParamObject httpParamObject = ApiRequestGenerator.getData(1102, null, AppConstant.PAGE_URLS.APPROOVAL_STATUS, "0", "", "", "", ApprovalStatusResponse.class, 0);
        httpParamObject.addParameter("referenceType", String.valueOf(referenceId));
        executeTask(1102, httpParamObject);
    }

    /**
     * Builds a labelled row from row_text_input_layout that shows value, or "-" when value is
     * empty, enabled as isEnable says. The row is returned, not added to any parent.
     */
    public View getFixedView(String value, String hint, Boolean isEnable) {
        LinearLayout rowLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.row_text_input_layout, null);

        TextInputLayout text_input_layout = (TextInputLayout) rowLayout.findViewById(R.id.txtInputLayout);

        AppCompatEditText et_text_input = (AppCompatEditText) rowLayout.findViewById(R.id.etTextInputLayout);

        text_input_layout.setHint(hint);
        if (value.equalsIgnoreCase(""))
            et_text_input.setText(Editable.Factory.getInstance().newEditable("-"));
        else
            et_text_input.setText(Editable.Factory.getInstance().newEditable(value));

        et_text_input.setEnabled(isEnable);
        return rowLayout;
    }

    public void hideKeyboard() {

    }

    /**
     * Returns date1 minus date2 in whole days, both parsed with dateFormat in the English locale.
     * Integer division drops any part of a day toward zero, so 36 hours gives 1 and minus 36 hours
     * gives -1.
     */
    public long dayBetween(String date1, String date2, String dateFormat) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date convertedDate1 = null, convertedDate2 = null;

        try {
            convertedDate1 = dateFormat1.parse(date1);
            convertedDate2 = dateFormat1.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long diffMilliSec = convertedDate1.getTime() - convertedDate2.getTime();
        long difference = diffMilliSec / (24 * 60 * 60 * 1000);
        return difference;
    }

    /**
     * Same as dayBetween but with the order reversed: it returns date2 minus date1, so a start
     * date followed by a later date gives a positive count.
     */
    public long dayBetweenForCurrentDate(String date1, String date2, String dateFormat) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date convertedDate1 = null, convertedDate2 = null;

        try {
            convertedDate1 = dateFormat1.parse(date1);
            convertedDate2 = dateFormat1.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long diffMilliSec = convertedDate2.getTime() - convertedDate1.getTime();
        long difference = diffMilliSec / (24 * 60 * 60 * 1000);
        return difference;
    }

    /**
     * Returns the number of days in the month of date, using SQLite. The offsets d1*9+d2*3+d3
     * cover 0 to 35 over the 4*3*3 joined rows and are added to the first of the month; the rows
     * still in the same month are counted.
     */
    public int getNumberDaysFromDate(String date) {
        // escape quotes so the date cannot break out of the SQL string literal
        String safeDate = date == null ? null : date.replace("'", "''");
        // Example: for a 30-day month, offsets 0 to 29 remain and the first column is 30. date
        // must be in a form that SQLite's date functions read, and 0 is returned when the cursor
        // is null or empty.
        Cursor cursor = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery("SELECT count (*), DATE(JULIANDAY('" + safeDate + "', " +
                "'START OF MONTH')+d1*9+d2*3+d3) AS Days FROM (" +
                "    SELECT 0 AS d1 UNION SELECT 1 UNION SELECT 2 UNION SELECT 3)" +
                " JOIN (" +
                "    SELECT 0 AS d2 UNION SELECT 1 UNION SELECT 2)" +
                " JOIN (" +
                "    SELECT 0 AS d3 UNION SELECT 1 UNION SELECT 2)" +
                " WHERE STRFTIME('%m', Days)=STRFTIME('%m', '" + safeDate + "') ORDER BY Days");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } else
            return 0;
    }

    /**
     * Returns, as a string, the straight-line remaining value of asset plus that of every asset
     * linked to it as a child, each computed the same way.
     */
    public String getDepValue(Asset asset) {

        long diffInDays;
        Float accumulatedDep = 0.0f;
        Float depValue;
        // Without an end of life, or with neither a capitalization nor a purchase date, the
        // asset's own part is 0.
        if (depValueBelongOrNot(asset)) {

            // Capitalization date and price are preferred over purchase date and price; diffInDays
            // is the number of days from that start date to the end of life.
            if (!asset.getCapitalizationDate().isEmpty()) {
                diffInDays = dayBetween(asset.getEndOfLife(), asset.getCapitalizationDate(), Preferences.getData("DateFormat", ""));
            } else if (!asset.getPurchaseDate().isEmpty()) {
                diffInDays = dayBetween(asset.getEndOfLife(), asset.getPurchaseDate(), Preferences.getData("DateFormat", ""));
            } else {
                diffInDays = 0;
                accumulatedDep = Float.valueOf(String.valueOf(0.0));
            }
            float dailyDeprCost = 0f;
            // An empty scrap value is stored back on the asset as "0.00" before use.
            if (asset.getScrapValue().isEmpty()) {
                asset.setScrapValue("0.00");
            }
            if (!asset.getCapitalizationPrice().isEmpty()) {
                // The cost is spread per day over the start and end days inclusive, hence
                // diffInDays + 1. Example: price 1000, scrap 100 and 899 days to end of life give
                // (1000 - 100) / 900 = 1 per day.
                dailyDeprCost = (Float.parseFloat(asset.getCapitalizationPrice()) - Float.parseFloat(asset.getScrapValue())) / (diffInDays + 1);
            } else if (!asset.getPurchasePrice().isEmpty()) {
                dailyDeprCost = (Float.parseFloat(asset.getPurchasePrice()) - Float.parseFloat(asset.getScrapValue())) / (diffInDays + 1);
            } else {
                dailyDeprCost = 0f;
                accumulatedDep = Float.valueOf(String.valueOf(0.0));
            }

            String currentDate = AppUtil.getCurrentDate(AppUtil.getDateFormatSeperator());
            // modifiedCurrentDate is later parsed with the stored DateFormat pattern, so it has to
            // be today's date in that format.
            String modifiedCurrentDate = AppUtil.getDate(currentDate, Preferences.getData("DateFormat", ""));
            AppUtil appUtil = new AppUtil();

            Date eol = appUtil.getDateFromString(AppUtil.parseDateIntoFormat(asset.getEndOfLife(), Preferences.getData("DateFormat", "")));
            Date date = appUtil.getDateFromString(currentDate);
            Date sDate = !asset.getCapitalizationDate().isEmpty() ? appUtil.getDateFromString(AppUtil.parseDateIntoFormat(asset.getCapitalizationDate(), Preferences.getData("DateFormat", ""))) : appUtil.getDateFromString(AppUtil.parseDateIntoFormat(asset.getPurchaseDate(), Preferences.getData("DateFormat", "")));

            // A start date after today gives 0 for this asset.
            if (sDate.after(date)) {
                depValue = Float.valueOf(String.valueOf(0.0));
            } else {
                // The days counted run from the start date to today, or to the end of life once
                // that has passed, plus one. Continuing the example, 100 days after the start
                // gives 1 * 101 = 101 and a value of 1000 - 101 = 899; after the end of life it is
                // 1 * 900, leaving the scrap value of 100.
                accumulatedDep = (float) (dailyDeprCost * ((eol.before(date) ? (!asset.getCapitalizationDate().isEmpty() ? dayBetweenForCurrentDate(asset.getCapitalizationDate(), asset.getEndOfLife(), Preferences.getData("DateFormat", "")) : dayBetweenForCurrentDate(asset.getPurchaseDate(), asset.getEndOfLife(), Preferences.getData("DateFormat", ""))) : (!asset.getCapitalizationDate().isEmpty() ? dayBetweenForCurrentDate(asset.getCapitalizationDate(), modifiedCurrentDate, Preferences.getData("DateFormat", "")) : dayBetweenForCurrentDate(asset.getPurchaseDate(), modifiedCurrentDate, Preferences.getData("DateFormat", "")))) + 1));
                depValue = !asset.getCapitalizationPrice().isEmpty() ? Float.parseFloat(asset.getCapitalizationPrice()) - accumulatedDep : Float.parseFloat(asset.getPurchasePrice()) - accumulatedDep;
            }
        } else
            depValue = Float.valueOf(String.valueOf(0.0));
        // Each linked child's value comes from a recursive call, so its own children are included
        // in turn; the parent and child values are summed as floats.
        List<Asset> assets = AssetDbAdapter.getInstance(context).getAssetsParentLinkedAssetIdsByAssetID(asset.getAssetId());
        Float accuSum = new Float(0.0);
        for (Asset as : assets) {
            accuSum = accuSum + Float.parseFloat(getDepValue(as));
        }
        String depSum = Float.valueOf(depValue + accuSum).toString();
        return depSum;
    }

    /**
     * True when the end of life is set and at least one of the capitalization or purchase dates is
     * set.
     */
    private boolean depValueBelongOrNot(Asset asset) {
        return !asset.getEndOfLife().isEmpty() && ((!asset.getCapitalizationDate().isEmpty()) || (!asset.getPurchaseDate().isEmpty()));
    }

    public boolean isDeviceSupportCamera() {
        // FEATURE_CAMERA_ANY counts a camera facing either way, or an external one.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
}
