/*
 * Collects a user name and an organization and sends them as a password-reset request, then reacts
 * to the server's message code. onCreate shows the layout full-screen and wires two click targets.
 * The reset button passes through a connectivity check into forgetPasswordData, which validates
 * the input, builds a JSON body and starts a task under RESET_PASSWORD. onPostExecute routes that
 * task's CommonPasswordModel result by its message code to a toast, and on one code clears the
 * form and closes the screen.
 */
package com.zalvorix.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.changepassword.CommonPasswordModel;
import com.zalvorix.utils.ApiRequestGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Util;

public class ForgetPasswordActivity extends AppBaseActivity {

    private String userName;
    private String organization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        hideSoftKeyboard();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back-to-login text view and the reset button both route to onClick below.
        setOnClickListener(R.id.btn_reset_password, R.id.tv_login_forget);
        removeErrorWithoutMessage(R.id.et_user_name, R.id.et_organization);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // The login link only closes this screen, returning to whatever activity opened it.
            case R.id.tv_login_forget: {
                finish();
                break;
            }
            case R.id.btn_reset_password: {
                // Offline, only a toast is shown and no request is built or sent.
                if (Util.isConnectingToInternet(this)) {
                    forgetPasswordData(AppConstant.PAGE_URLS.FORGET_PASSWORD);
                } else showToast("No Internet Connection");
                break;
            }
        }
    }

    private void forgetPasswordData(final String url) {
        // Both inputs are trimmed, so whitespace-only input such as "   " becomes "" and fails the
        // emptiness check below.
        userName = getEditText(R.id.et_user_name).trim();
        organization = getEditText(R.id.et_organization).trim();
        // The user name is checked first, and each failed check returns at once. With both fields
        // empty, only the user-name field gets an error.
        if (TextUtils.isEmpty(userName)) {
            setError(R.id.et_user_name, "Enter Your UserName");
            return;
        }
        if (TextUtils.isEmpty(organization)) {
            setError(R.id.et_organization, "\u00cbnter Your Organisation");
            return;
        }

        // A JSONException from put is printed and not rethrown, so the request is still sent with
        // whatever keys were added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("Organization", organization);
            // The user name is sent under the key "Email".
            obj.put("Email", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The task code passed here is what onPostExecute switches on to recognise this response.
        executeTask(AppConstant.TASK_CODES.RESET_PASSWORD, ApiRequestGenerator.commonPasswordData(null, obj.toString(), CommonPasswordModel.class, url));
    }

    @Override
    public void onPostExecute(Object result, int taskCode, Object... params) {
        super.onPostExecute(result, taskCode, params);
        // A null result skips all handling, so the screen stays open with no message.
        if (result != null) {
            switch (taskCode) {
                case AppConstant.TASK_CODES.RESET_PASSWORD: {
                    String messageCode = ((CommonPasswordModel) result).getMessageCode();
                    // Codes other than the four listed produce no toast and leave the screen open.
                    // Code "34" clears both fields before closing; "39" and "44" share one
                    // message.
                    switch (messageCode) {
                        case "34": {
                            setEditText(R.id.et_user_name, "");
                            setEditText(R.id.et_organization, "");
                            showToast("  Your Email is successfully sent  ");
                            finish();
                            break;

                        }
                        case "39":
                        case "44":
                            showToast("Please provide valid credentials");
                            break;
                        case "125":
                            showToast("Your user is registered as an external user in assets infinity");
                            break;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackgroundError(RestException restException, Exception e, int taskCode, Object... params) {
        // After the base class's own handling, both exceptions are only printed to standard
        // output; this screen adds no user-visible reaction.
        super.onBackgroundError(restException, e, taskCode, params);
        System.out.println(restException);
        System.out.println(e);
    }
}
