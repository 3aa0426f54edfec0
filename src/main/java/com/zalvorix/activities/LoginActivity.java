/*
 * Runs a two-step sign-in screen. In the first step only the organisation is sent for validation,
 * and the reply decides which login options the second step shows; there the credentials or an
 * external token are posted. Every network call goes through executeTask with an integer task
 * code, and onPostExecute switches on that same code. Codes 1130 and 1116 each start a follow-up
 * request that ends in code 10, while code 1030 reconfigures the screen and starts a version check
 * under code 1080. Code 10 saves the session, registers the user with Intercom, checks the
 * subscription window and opens the next screen. Two more paths feed tokens from a
 * result-returning web view and from MSAL plus a Graph profile call, and loginFrom records which
 * path sent the pending request.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.ADFSModel;
import com.zalvorix.models.VersionKotlin;
import com.zalvorix.models.login.HomeProResponse;
import com.zalvorix.models.login.LoginResponse;
import com.zalvorix.models.login.SpiceJetLoginResponse;
import com.zalvorix.models.validateSAML.ValidateSAML;
import com.zalvorix.services.SynckingService;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppConfig;
import com.zalvorix.utils.AppUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.AuthenticationResult;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.MsalException;
import com.microsoft.identity.client.MsalServiceException;
import com.microsoft.identity.client.MsalUiRequiredException;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.User;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import simplifii.framework.activity.BaseActivity.VISIBILITY;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * Depends on the base hierarchy for executeTask, the onPostExecute and onBackgroundError
 * callbacks, the progress dialog and view helpers such as getEditText, setError and
 * changeVisibility.
 */
public class LoginActivity extends AppBaseActivity {
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * ButterKnife fills these three fields during the bind call in onCreate, so they are null
     * until that call has run.
     */
    @BindView(R.id.et_user_name)
    AppCompatEditText userName;
    @BindView(R.id.et_password)
    AppCompatEditText password;
    @BindView(R.id.et_organization)
    AppCompatEditText organization;
    /**
     * The identifier handed to PublicClientApplication in onCreate; every silent and interactive
     * MSAL token request is made under it.
     */
    final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Scope list shared by the silent and the interactive token requests; the token must cover
     * reading the signed-in user's profile, which callGraphAPI fetches.
     */
    final String[] SCOPES = {"https://graph.microsoft.com/User.Read"};
    /**
     * Profile endpoint that callGraphAPI queries with the bearer token; its JSON reply is parsed
     * into ADFSModel to read the mail value.
     */
    final String MSGRAPH_URL = "https://graph.microsoft.com/v1.0/me";
    /**
     * Created once in onCreate; onActivityResult, onCallGraphClicked and onSignOutClicked all
     * dereference it without a null check.
     */
    public PublicClientApplication sampleApp;
    /**
     * Set by either authentication callback just before callGraphAPI runs, which reads its access
     * token both for the early return and inside getHeaders.
     */
    public AuthenticationResult authResult;
    /**
     * Bound to the looper of the thread running onCreate, which is the main thread, so runnables
     * posted from onActivityResult run on the UI thread.
     */
    Handler handler;
    /**
     * Marks which path sent the pending code-10 request: 0 for a typed password, 1 for the
     * web-view token, 2 for the Graph mail and 3 for the follow-up to task 1116. It is saved under
     * "loginFrom" when code 10 succeeds.
     */
    private int loginFrom = 0;

    /**
     * Puts the app into a logged-out state every time this screen is created, then wires up the
     * inputs. When MSAL holds exactly one cached account, it also tries a silent sign-in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checkRuntimePermission();
        handler = new Handler(Looper.myLooper());
        showAndHidePassword(R.id.et_password);
        setOnClickListener(R.id.tv_forget_password);
        // One listener serves all four buttons; onClick tells them apart by view id.
        setOnClickListenerForLogginButton(R.id.btn_sigh_in, R.id.tv_corningtest, R.id.test_for_sign_up,
                R.id.bt_microsoft);

        // Debug builds prefill all three fields from string resources, so a tester can submit
        // straight away.
        if (AppConfig.Companion.getDebugApp()) {
            userName.setText(getResources().getString(R.string.email_name));
            password.setText(getResources().getString(R.string.password_name));
            organization.setText(getResources().getString(R.string.org_name));
        }

        try {
            // A failure to stop the sync service is only logged, so the screen still opens.
            new SynckingService().stopSelf(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Preferences.saveData("loginkeysecound", false);

        try {
            // Local tables and all stored preferences are wiped together. The logged-in flag is
            // written after the wipe, so it is the last value set.
            AssetDbAdapter.getInstance(this).clearAllTables();
            Preferences.deleteAllData();
            Preferences.saveData("isUserLoggedIn", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtil appUtil = new AppUtil();
        // Shortcuts tied to the previous session are removed along with the stored data.
        appUtil.removeShorcuts(this);

        AppCompatEditText orgEditText = findViewById(R.id.et_organization);
        // Enter or Done on the organisation field submits just like the sign-in button. Returning
        // false leaves the event unconsumed, so the keyboard's normal handling still runs.
        orgEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Perform action on key press
                submitData(false, false);
            }
            return false;
        });

        AppCompatEditText passwordEditText = findViewById(R.id.et_password);
        // The password field gets the same handling, so the last field of either step can submit
        // from the keyboard.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Perform action on key press
                submitData(false, false);
            }
            return false;
        });

        //Azure
        sampleApp = null;
        sampleApp = new PublicClientApplication(this.getApplicationContext(), CLIENT_ID);
        try {
            List<User> users = null;
            // A silent sign-in is tried only when exactly one account is cached; with zero or
            // several accounts, sign-in waits for the Microsoft button.
            users = sampleApp.getUsers();
            //Select single user mode. Based on your app requirements, you can select multiple users here.
            if (users != null && users.size() == 1) {
                // On success the silent callback stores the result, shows the progress dialog and
                // calls callGraphAPI, which ends in postADFSLoginData.
                sampleApp.acquireTokenSilentAsync(SCOPES, users.get(0), getAuthSilentCallback());
            }
        } catch (MsalClientException e) {
            Log.d(TAG, "MSAL Exception Generated while getting users: " + e.toString());
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "User at this position does not exist: " + e.toString());
        }
    }

    /**
     * The visibility of the credential rows tells which step is showing: in step two the login is
     * posted, in step one the organisation is validated. isOrganisationEmpty returns true when the
     * field has text, so a blank field only shows an error and sends nothing.
     */
    private void submitData(boolean isHomeProLogin, boolean isHomeProRefreshToken) {
        if (isLoginFieldVisible()) {
            postLoginData(isHomeProLogin, isHomeProRefreshToken);
        } else if (isOrganisationEmpty()) {
            getValidateSAML();
        }
    }

    /**
     * Clears old errors on both inputs first, then dispatches by id only when a connection exists;
     * offline, every button shows the snackbar instead.
     */
    @Override
    public void onClick(View v) {
        ((EditText) findViewById(R.id.et_user_name)).setError(null);
        ((EditText) findViewById(R.id.et_password)).setError(null);

        if (Util.isConnectingToInternet(this)) {
            switch (v.getId()) {
                case R.id.btn_sigh_in:
                    submitData(false, false);
                    break;
                case R.id.tv_forget_password:
                    startNextActivity(ForgetPasswordActivity.class);
                    break;
                case R.id.test_for_sign_up:
                    hideSoftKeyboard();
                    startNextActivity(SignUpWebView.class);
                    break;
                case R.id.tv_corningtest:
                    hideSoftKeyboard();
                    // For the two organisations compared here, the button runs the in-app login
                    // with both flags set. Any other organisation opens PocWebView, and its result
                    // returns through onActivityResult under request code 37.
                    if (organization.getText().toString().equalsIgnoreCase("spicejet") || organization.getText().toString().equalsIgnoreCase("homepro")) {
                        submitData(true, true);
                    } else {
                        Intent intent = new Intent(this, PocWebView.class);
                        startActivityForResult(intent, 37);
                    }
                    break;
                case R.id.bt_microsoft:
                    hideSoftKeyboard();
                    // Starts the interactive MSAL flow; the rest continues in
                    // getAuthInteractiveCallback.
                    onCallGraphClicked();
                    break;
            }
        } else {
            showSnackBarMessage(v, "No internet connection!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog a pending request left open, so it does not outlive the screen.
        hideProgressDialog();
    }

    /**
     * Reads the three fields trimmed and stops with a field error at the first blank user name or
     * password. Otherwise the flags and the organisation decide which request is sent.
     */
    private void postLoginData(boolean isHomeProLogin, boolean isHomeProRefreshToken) {
        String userName = getEditText(R.id.et_user_name).trim();
        String password = getEditText(R.id.et_password).trim();
        String organization = getEditText(R.id.et_organization).trim();
        if (TextUtils.isEmpty(userName)) {
            setError(R.id.et_user_name, "please enter your username");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            setError(R.id.et_password, "please enter your password");
            return;
        }

        hideSoftKeyboard();

        // With the first flag set, only the two organisations in the switch send anything; any
        // other value falls through with no request and no message.
        if (isHomeProLogin) {
            switch (organization.toLowerCase()) {
                case "homepro": //HomePro
                    // regionMatches with ignoreCase compares the first eight characters of the
                    // user name with the whole eight-character prefix, backslash included. A name
                    // without that prefix gets the "Invalid User" toast and no request.
                    if (userName.regionMatches(true, 0, "homepro\\", 0, 8)) {
                        HttpParamObject obj = ApiRequestGenerator.postHomeProLoginData(userName, password,
                                AppConstant.PAGE_URLS.HOME_PRO_LOGIN, HomeProResponse.class);
                        System.out.println(obj);
                        // The reply arrives as task 1130, which exchanges the returned reference
                        // id for a token.
                        executeTask(1130, obj);
                        System.out.println();
                    } else {
                        showToast("Invalid User");
                    }
                    break;
                case "spicejet":
                    // The reply arrives as task 1116; only a true status there continues into
                    // postSpiceJetLoginData.
                    executeTask(1116, ApiRequestGenerator.postSpiceJetLoginData(userName, password,
                            "http://ldap-auth.example/LDAPauth/api/ldap_api/authenticateAPI", SpiceJetLoginResponse.class));
                    break;

            }
        } else {
            // With the first flag clear, the refresh flag set and the organisation matching, the
            // stored "ReferenceId" replaces the typed name and an empty password is sent.
            if (organization.equalsIgnoreCase("homepro") && isHomeProRefreshToken) {//HomePro
                userName = Preferences.getData("ReferenceId", "");
                password = "";
            }
            System.out.println(userName);
            // A plain password grant. Setting loginFrom to 0 before sending marks the code-10
            // reply as a typed-password login.
            HttpParamObject obj = ApiRequestGenerator.postLoginData(null, organization, userName, password,
                    AppConstant.PAGE_URLS.LOGIN, LoginResponse.class, "password", 10);
            loginFrom = 0;
            executeTask(10, obj);
        }
    }

    /**
     * Returns true when the trimmed organisation has text. A blank value sets a field error and
     * returns false, so callers treat true as ready to validate.
     */
    private boolean isOrganisationEmpty() {
        String organisation = getEditText(R.id.et_organization).trim();
        if (TextUtils.isEmpty(organisation)) {
            setError(R.id.et_organization, "Enter your organisation!");
            return false;
        }
        return true;

    }

    /**
     * For any task code, a null result shows the server-error toast and nothing else runs;
     * otherwise the case matching the code handles the reply.
     */
    @Override
    public void onPostExecute(Object result, int taskCode, Object... params) {
        super.onPostExecute(result, taskCode, params);
        if (result == null) {
            showToast(R.string.server_error);
        } else {
            switch (taskCode) {
                case 1130:
                    try {
                        // A wrong result type or a missing data block throws here and is only
                        // logged, so no follow-up request is sent.
                        HomeProResponse homeProResponse = (HomeProResponse) result;
                        String userName = homeProResponse.getdata().getReferenceId();
                        String password = "";
                        String organization = getEditText(R.id.et_organization).trim();
                        // The reference id from this reply becomes the user name, sent with an
                        // empty password and the fixed token-level string. Its reply comes back as
                        // code 10, and loginFrom keeps whatever value it already had, 0 unless
                        // another path changed it.
                        postLoginDataWithoutPassword(userName, password, AppConstant.PAGE_URLS.HOME_PRO_TOKEN, "password",
                                organization, "1 2 4", LoginResponse.class, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1116:
                    try {
                        SpiceJetLoginResponse spiceJetLoginResponse = (SpiceJetLoginResponse) result;
                        // On either status the server's message is shown; only a true status sends
                        // the returned user name on to postSpiceJetLoginData.
                        if (spiceJetLoginResponse.getStatus()) {
                            showToast(spiceJetLoginResponse.getMessage());
                            postSpiceJetLoginData(spiceJetLoginResponse.getUsername());
                        } else {
                            showToast(spiceJetLoginResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    // A non-empty error description means the credentials were rejected, and
                    // handling ends here. Only a status equal to "true", ignoring case, continues;
                    // any other status does nothing at all.
                    LoginResponse loginResponse = (LoginResponse) result;
                    if (!TextUtils.isEmpty(loginResponse.getError_description())) {
                        showToast("Please provide valid credential");
                        return;
                    }
                    String response = loginResponse.getStatus();
                    if (!TextUtils.isEmpty(response) && response.equalsIgnoreCase("true")) {

                        AppUtil appUtil = new AppUtil();
                        // The password and organisation are stored as they appear in the fields,
                        // the organisation lower-cased, together with the path recorded in
                        // loginFrom.
                        Preferences.saveData("password", getEditText(R.id.et_password).trim());
                        Preferences.saveData("organization", getEditText(R.id.et_organization).toLowerCase().trim());
                        Preferences.saveData("loginFrom", this.loginFrom);
                        appUtil.saveLoginPreferences(loginResponse);

                        String userId = Preferences.getData("userId", "");
                        String userDisplayName = Preferences.getData("user_name", "");
                        String orgName = Preferences.getData("organization", "").toLowerCase();
                        // The Intercom id joins the stored user id and the lower-cased
                        // organisation with an underscore: user id 42 in organisation acme gives
                        // "42_acme".
                        String registerId = userId + "_" + orgName;
                        Registration registration = new Registration();

                        Registration.create();
                        String userEmail=Preferences.getData("email","");

                        Company company = new Company.Builder()
                                .withName(orgName)
                                .withCompanyId(orgName)
                                .build();
                        UserAttributes userAttributes = new UserAttributes.Builder()
                                .withName(userDisplayName) // Pass in a user's name
                                .withCompany(company) // Pass in a company
                                .build();
                        registration.withEmail(userEmail);
                        registration.withUserId(registerId);
                        registration.withUserAttributes(userAttributes);
                        Preferences.saveData("intercom_register", registerId);
                        try {
                            // Registration is skipped when no email is stored or when the email
                            // contains either excluded domain. SDK exceptions are only logged, so
                            // login goes on.
                            if(!userEmail.isEmpty()) {
                                if(!userEmail.contains("vendor-staff.example") && !userEmail.contains("vendor.example")) {
                                    Intercom.client().registerIdentifiedUser(registration);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden before the subscription checks, since they end in a
                        // toast or in navigation.
                        hideProgressDialog();
                        String dateFormate = Preferences.getData("DateFormat", "");
                        // Organisation type "2" is read from the response. With no stored expiry,
                        // the user goes straight on; otherwise today is compared with the date
                        // part of the stored expiry.
                        if (loginResponse.getOrganisationType().equalsIgnoreCase("2")) {
                            if (Preferences.getData("expiryDate", "").isEmpty()) {
                                checkExpiredDate(loginResponse);
                            } else {

                                if (!Preferences.getData("paymentTerm", "").isEmpty() || !Preferences.getData("expiryDate", "").isEmpty()) {
                                    // Today is formatted with the stored DateFormat pattern, so
                                    // both sides go through getMilliSecofDate with the same
                                    // pattern. Because the test is strictly greater, the expiry
                                    // day itself still lets the user in.
                                    SimpleDateFormat formatter = new SimpleDateFormat(dateFormate, Locale.getDefault());
                                    String date = formatter.format(new Date());
                                    // Only the text before the first space of the stored expiry is
                                    // compared, so a date-and-time value keeps just its date part.
                                    String[] arrExpire = Preferences.getData("expiryDate", "").split(" ");
                                    if (AppUtil.getMilliSecofDate(dateFormate, date) > AppUtil.getMilliSecofDate(dateFormate, arrExpire[0])) {
                                        Log.d("cuurentDate", "Yes");
                                        showToast("Your Nimbus subscription has expired Please contact " +
                                                "support@vendor.example" + " for further assistance.");
                                    } else {
                                        checkExpiredDate(loginResponse);
                                    }
                                }
                            }
                        } else if (Preferences.getData("organisationType", "").equalsIgnoreCase("1")) {
                            SimpleDateFormat sdf = new SimpleDateFormat(dateFormate, Locale.getDefault());
                            try {
                                if (Preferences.getData("paymentTerm", "").isEmpty() ||
                                        Preferences.getData("paymentTerm", "").equals("0")) {
                                    checkExpiredDate(loginResponse);
                                } else {
                                    if (Preferences.getData("expiryDate", "").isEmpty()) {
                                        checkExpiredDate(loginResponse);
                                    } else {
                                        String date = sdf.format(new Date());
                                        Calendar c = Calendar.getInstance();
                                        String[] arrExpire = Preferences.getData("expiryDate", "").split(" ");
                                        // A non-numeric payment term or an expiry that does not
                                        // parse throws here. The catch only logs, so neither a
                                        // toast nor navigation follows.
                                        int numberOfDays = Integer.parseInt(Preferences.getData("paymentTerm", ""));
                                        c.setTime(sdf.parse(arrExpire[0]));
                                        c.add(Calendar.DATE, numberOfDays);
                                        String output = sdf.format(c.getTime());
                                        Log.d("Date", output);
                                        if (AppUtil.getMilliSecofDate(dateFormate, date) > AppUtil.getMilliSecofDate(dateFormate, output)) {
                                            showToast("Your Nimbus subscription has expired Please contact " +
                                                    "support@vendor.example" + " for further assistance.");
                                        } else {
                                            checkExpiredDate(loginResponse);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other organisation type skips the subscription check.
                            checkExpiredDate(loginResponse);
                        }
                    }

                    break;

                case 1080:
                    try {
                        // Stores the version fields. The update prompt appears only when the force
                        // flag is 0; any other value just stores the data. Failures are only
                        // logged.
                        VersionKotlin versionModel = (VersionKotlin) result;
                        Preferences.saveData("version", versionModel.getVersionName());
                        Preferences.saveData("isForceUpdate", versionModel.isForceUpdate());
                        Preferences.saveData("apkUrl", versionModel.getApkUrl());
                        Preferences.saveData("latestVersion", String.valueOf(versionModel.getLatestVersion()));
                        if (versionModel.isForceUpdate() == 0) {
                            showUpdateAvailable(versionModel.getApkUrl());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1030:
                    // Every field of the validation reply is stored before the screen changes,
                    // because changeToLogInCredentials reads "SAMLResult" back from preferences.
                    ValidateSAML validateSAML = (ValidateSAML) result;
                    Preferences.saveData("SAMLResult", validateSAML.getSAMLResult());
                    Preferences.saveData("Message", validateSAML.getMessage());
                    Preferences.saveData("BaseUrl", validateSAML.getApiUrl());
                    Preferences.saveData("allowDynamicTicket", validateSAML.isAllowDynamicTicket());
                    hideProgressDialog();
                    // The screen update is wrapped in runOnUiThread, so view changes happen on the
                    // main thread whichever thread delivered the reply.
                    runOnUiThread(() -> {
                        // Message 34 moves the screen to step two and message 38 only shows a
                        // toast; any other value leaves the screen as it is.
                        if (validateSAML.getMessage() == 34) {
                            // The organisation is saved as typed, not lower-cased, and this saved
                            // value is what the button label below shows.
                            Preferences.saveData("organization", getEditText(R.id.et_organization).trim());

                              try {
                            Map<Integer, VISIBILITY> map = new HashMap<>();


                                  // The Microsoft button wins when both flags are 1, and with
                                  // neither flag the divider is hidden. This map is applied before
                                  // changeToLogInCredentials, whose show branch leaves these ids
                                  // alone, so these choices stay.
                                  if (validateSAML.getMicrosoftLoginButton() == 1) {
                                      map.put(R.id.bt_microsoft , VISIBILITY.VISIBLE);
                                      map.put(R.id.or, VISIBILITY.VISIBLE);
                                  }
                                  else if (validateSAML.getOneLoginButton() == 1) {
                                    map.put(R.id.tv_corningtest , VISIBILITY.VISIBLE);
                                    map.put(R.id.or, VISIBILITY.VISIBLE);
                                  }
                                  else {
                                      map.put(R.id.or, VISIBILITY.GONE);
                                  }
                                  // Organisation URLs are written to the local database only when
                                  // the reply carries at least one.
                                  if (validateSAML.getLoginUrl() != null && validateSAML.getLoginUrl().size() > 0) {

                                      AssetDbAdapter.getInstance(context).insertOrganisationUrls(validateSAML);
                                  }
                                  ((AppCompatButton) findViewById(R.id.tv_corningtest)).setText("Login with " + Preferences.getData("organization", "") + " credentials");
                                  if(getEditText(R.id.et_organization).trim().equalsIgnoreCase("spicejet") || getEditText(R.id.et_organization).trim().equalsIgnoreCase("homepro")){
                                      setHintOnEditText("Email Address Or External Id", R.id.et_user_name);
                                  }
                                  changeVisibility(map);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }

                              // The LDAP flag from the reply decides the sign-in label and the
                              // user-name hint in step two.
                              changeToLogInCredentials(true,validateSAML.getLdapLoginButton());
                              // The version check starts only after a valid organisation; its
                              // reply is handled as code 1080.
                              checkVersionName();
                              // The FCM token is fetched asynchronously and stored only on
                              // success; a failure is logged and login goes on without it.
                              FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                                  if (!task.isSuccessful()) {
                                      Log.w("Token", "Fetching FCM registration token failed", task.getException());
                                      return;
                                  }
                                  String token = task.getResult();
                                  Log.d("Token", token);
                                  Preferences.saveData("fcm_registration_id", token);
                              });
                          } else if (validateSAML.getMessage() == 38)
                              showToast("Invalid organisation");
                    });
                    break;
            }
        }
    }

    /**
     * Sends the installed version name and code; the reply is handled under task code 1080.
     */
    private void checkVersionName() {
        String versionName = AppUtil.getCurrentVersionName(this);
        executeTask(1080, ApiRequestGenerator.getVersionName(versionName, "0",
                AppConstant.PAGE_URLS.VERSION, VersionKotlin.class, AppUtil.getCurrentVersionCode(this)));

    }

    /**
     * The base class handles the error first. When both arguments are non-null, both toasts
     * appear.
     */
    @Override
    public void onBackgroundError(RestException restException, Exception e, int taskCode, Object... params) {
        super.onBackgroundError(restException, e, taskCode, params);
        if (e != null) {
            showToast("could not connect");
        }
        if (restException != null) {
            showToast("Please provide valid credential");
        }
    }

    /**
     * If any of the three checked permissions is missing, all four are requested together,
     * including read storage, which the check does not test.
     */
    private void checkRuntimePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * In step two, back returns to the organisation step instead of closing the screen; in step
     * one it behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.linear_forgot_password).getVisibility() == View.VISIBLE ||
                findViewById(R.id.linear_corning_credintial).getVisibility() == View.VISIBLE) {
            changeToLogInCredentials(false, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches between the two steps by building one visibility map per call. True shows the
     * credential rows and hides the organisation and sign-up views. False reverses that and also
     * hides the Microsoft button and divider, so a new validation has to show them again.
     */
    protected void changeToLogInCredentials(boolean showLoginCredentials, int ldapLoginButton) {
        AppCompatButton btSignIn = findViewById(R.id.btn_sigh_in);

        Integer tvForgotPassword = R.id.linear_forgot_password;
        Integer linearUserName = R.id.linear_user_name;
        Integer linearPassword = R.id.linear_password;
        Integer linearCorningCredintial = R.id.linear_corning_credintial;
        Integer linearorganisation = R.id.linear_organisation;
        Integer tv_test_for_sign_up = R.id.test_for_sign_up;

        if (showLoginCredentials) {
            hideProgressDialog();
            Map<Integer, VISIBILITY> map = new HashMap<>();
            map.put(tvForgotPassword, VISIBILITY.VISIBLE);
            map.put(linearUserName, VISIBILITY.VISIBLE);
            map.put(linearPassword, VISIBILITY.VISIBLE);
            // The web-credential row shows only when the stored SAMLResult is 1; the default of
            // -1, when no validation has run, hides it.
            if (Preferences.getData("SAMLResult", -1) == 1) {
                map.put(linearCorningCredintial, VISIBILITY.VISIBLE);
            } else {
                map.put(linearCorningCredintial, VISIBILITY.GONE);
            }
            // INVISIBLE keeps the layout space of the organisation row, whereas GONE would let the
            // rows below move up.
            map.put(linearorganisation, VISIBILITY.INVISIBLE);
            map.put(tv_test_for_sign_up, VISIBILITY.INVISIBLE);
            try {
                // An LDAP flag of 1 takes precedence over the organisation-name check for the
                // button label.
                if(ldapLoginButton == 1){
                    btSignIn.setText("Sign in with LDAP");
                    setHintOnEditText("LDAP Id", R.id.et_user_name);
                }else if(organization.getText().toString().equalsIgnoreCase("spicejet") || organization.getText().toString().equalsIgnoreCase("homepro")){
                    btSignIn.setText("Sign in with nimbus");
                }else {
                    btSignIn.setText(R.string.sign_in);
                }
            }catch (Exception e) { e.printStackTrace(); }
            changeVisibility(map);
        } else {
            Map<Integer, VISIBILITY> map = new HashMap<>();
            map.put(tvForgotPassword, VISIBILITY.INVISIBLE);
            map.put(linearUserName, VISIBILITY.INVISIBLE);
            map.put(linearPassword, VISIBILITY.INVISIBLE);
            map.put(linearCorningCredintial, VISIBILITY.INVISIBLE);
            map.put(linearorganisation, VISIBILITY.VISIBLE);
            map.put(tv_test_for_sign_up, VISIBILITY.VISIBLE);
            map.put(R.id.bt_microsoft , VISIBILITY.INVISIBLE);
            map.put(R.id.or, VISIBILITY.INVISIBLE);
            changeVisibility(map);
            // In step one the main button reads "next", because submitData then only validates the
            // organisation.
            btSignIn.setText(R.string.next);
        }


    }

    /**
     * Treats the forgot-password and web-credential rows as the marker for step two, since only
     * the show branch of changeToLogInCredentials makes either of them visible.
     */
    protected boolean isLoginFieldVisible() {
        return findViewById(R.id.linear_forgot_password).getVisibility() == View.VISIBLE ||
                findViewById(R.id.linear_corning_credintial).getVisibility() == View.VISIBLE;
    }

    /**
     * Sends the trimmed organisation for validation; the reply is handled as code 1030.
     */
    public void getValidateSAML() {
        HttpParamObject httpParamObject = ApiRequestGenerator.validateSAMLData(null,
                getEditText(R.id.et_organization).trim(), ValidateSAML.class);
        executeTask(1030, httpParamObject);
    }

    /**
     * Gson maps the Graph JSON onto ADFSModel; fields missing from the JSON keep their default
     * values.
     */
    public static ADFSModel parseADFSJson(String response) {
        Gson gson = new Gson();
        ADFSModel adfsModel = gson.fromJson(response, ADFSModel.class);
        return adfsModel;
    }

    /**
     * Removes every cached MSAL account, so the one-account check in onCreate does not find them
     * later. The one-account branch and the loop do the same thing for a single entry, and errors
     * are only logged.
     */
    private void onSignOutClicked() {
        try {
            List<User> users = sampleApp.getUsers();

            //Here we select single user mode. Based on your app requirements, you can select multiple users here.
            if (users != null) {
                if (users.size() == 1) {
                    sampleApp.remove(users.get(0));
                } else {
                    for (int i = 0; i < users.size(); i++) {
                        sampleApp.remove(users.get(i));
                    }
                }

            }
        } catch (MsalClientException e) {
            Log.d(TAG, "MSAL Exception Generated while getting users: " + e.toString());
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "User at this position does not exist: " + e.toString());
        } catch (Exception e) {
            Log.d(TAG, "User at this position does not exist: " + e.toString());
        }
    }

    /**
     * For request code 37 with an OK result, the "authId" extra is read, and a non-empty token is
     * posted to the handler so the login request starts after this callback returns. Every result,
     * code 37 included, is also passed to MSAL so its interactive flow can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37 && resultCode == RESULT_OK) {
            String oAuthToken = data.getStringExtra("authId");
            if (!oAuthToken.equalsIgnoreCase("")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        postCorningLoginData(oAuthToken);
                    }
                });
            }
        }
        try {
            sampleApp.handleInteractiveRequestRedirect(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the interactive sign-in from this activity. The outcome reaches
     * getAuthInteractiveCallback after MSAL handles the redirect passed on in onActivityResult.
     */
    private void onCallGraphClicked() {
        sampleApp.acquireToken(this, SCOPES, getAuthInteractiveCallback());
    }

    /**
     * Expects authResult to be set already. Without an access token, it closes the dialog the
     * callback opened and stops.
     */
    private void callGraphAPI() {
        Log.d(TAG, "Starting volley request to graph");

        /* Make sure we have a token to send to graph */
        if (authResult.getAccessToken() == null) {
            hideProgressDialog();
            return;
        }

        // A new request queue is created on each call, so each Graph request gets its own queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("key", "value");
        } catch (Exception e) {
            Log.d(TAG, "Failed to put parameters: " + e.toString());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, MSGRAPH_URL,
                parameters, response -> {
            Log.d(TAG, "Response: " + response.toString());
            ADFSModel adfsObj = parseADFSJson(response.toString());
            postADFSLoginData(adfsObj.getMail());
            onSignOutClicked();
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error: " + error.toString());
                // A failed Graph call only logs and closes the dialog; the user stays on the
                // current step.
                hideProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + authResult.getAccessToken());
                return headers;
            }
        };
        Log.d(TAG, "Adding HTTP GET to Queue, Request: " + request.toString());
        // Sets a 3000 ms initial timeout, keeping Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Serves only the silent request made in onCreate. Success stores the result, shows the dialog
     * and calls the Graph endpoint; errors and cancellation are only logged, and the screen stays
     * as it was.
     */
    private AuthenticationCallback getAuthSilentCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                /* Successfully got a token, call graph now */
                Log.d(TAG, "Successfully authenticated");
                authResult = authenticationResult;
                showProgressDialog(false);
                callGraphAPI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: " + exception.toString());
                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS */
                } else if (exception instanceof MsalUiRequiredException) {
                    /* Tokens expired or no session */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.");
            }
        };
    }

    /* Callback method for acquireToken calls */
    private AuthenticationCallback getAuthInteractiveCallback() {
        // Works like the silent callback but without the MsalUiRequiredException branch. No dialog
        // is shown before success, so failures need no clean-up and are only logged.
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(AuthenticationResult authenticationResult) {
                /* Successfully got a token, call graph now */
                Log.d(TAG, "Successfully authenticated");
                authResult = authenticationResult;
                showProgressDialog(false);

                callGraphAPI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: " + exception.toString());
                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.");
            }
        };
    }

    /**
     * Sends the user name confirmed by the task 1116 reply to the SSO endpoint in place of a token
     * and marks loginFrom as 3. The reply is handled under code 10, whatever code is passed to the
     * generator.
     */
    private void postSpiceJetLoginData(String userNameValue) {

        String organization = getEditText(R.id.et_organization).trim();
        hideSoftKeyboard();


        HttpParamObject obj = ApiRequestGenerator.postCorningLoginData(null,
                organization, userNameValue, AppConstant.PAGE_URLS.SSO_URL, LoginResponse.class,
                "password", 1116);
        loginFrom = 3;
        executeTask(10, obj);
    }

    /**
     * Builds the token request and runs it under the caller's task code; case 1130 passes 10, so
     * the reply is handled as a normal login.
     */
    private void postLoginDataWithoutPassword(String userName, String password, String url, String grantType,
                                              String organization, String tokenLevel, Class responseClass, int taskCode) {
        executeTask(taskCode, ApiRequestGenerator.getTokenWithoutPassword(userName, password,
                url, grantType, organization, tokenLevel, responseClass));
    }

    /**
     * Stores the web-view token under "oAuthCorning" before sending it to the SSO endpoint, and
     * marks loginFrom as 1 so code 10 saves that path.
     */
    private void postCorningLoginData(String oAuthToken) {
        String organization = getEditText(R.id.et_organization).trim();
        Preferences.saveData("oAuthCorning", oAuthToken);
        hideSoftKeyboard();

        HttpParamObject obj = ApiRequestGenerator.postCorningLoginData(null, organization,
                oAuthToken, AppConstant.PAGE_URLS.SSO_URL, LoginResponse.class, "password", 1084);
        loginFrom = 1;
        executeTask(10, obj);
    }

    /**
     * Sends the Graph mail as the token argument to the normal login URL and marks loginFrom as 2.
     */
    private void postADFSLoginData(String oAuthToken) {
        String organization = getEditText(R.id.et_organization).trim();
        hideSoftKeyboard();

        HttpParamObject obj = ApiRequestGenerator.postADFSLoginData(null, organization,
                oAuthToken, AppConstant.PAGE_URLS.LOGIN, LoginResponse.class, "password", 1083
        );
        loginFrom = 2;
        executeTask(10, obj);
    }

    /**
     * Chooses the next screen from the response's change-password flag: "0" sets "loginkeysecound"
     * to true and opens ProgressActivity with this class's local name as the caller; any other
     * value opens ChangePasswordActivity.
     */
    private void checkExpiredDate(LoginResponse loginResponse) {
        if (loginResponse.getIsChangePasswordNeed().equalsIgnoreCase("0")) {
            Preferences.saveData("loginkeysecound", true);
            Intent intent = new Intent(this, ProgressActivity.class);
            intent.putExtra("caller", getLocalClassName());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
            // return to this screen; finish also closes this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isPasswordChange", true);
            startActivity(intent);
            finish();
        }

    }

}
