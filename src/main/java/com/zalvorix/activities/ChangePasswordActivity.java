/*
 * Lets the user change their password: three fields are validated locally, then the stored userId
 * with the old and new passwords is posted as JSON to the change-password URL. When the intent
 * flag isPasswordChange is true, fixed English texts are shown and back is blocked with an alert.
 * Otherwise labels come from translations and messages come from database message codes. The
 * submit listener is attached inside the translation callback, so the button does nothing until
 * translations load. A response with message code "34" clears the login flags and opens the login
 * screen with the back stack cleared.
 */
package com.zalvorix.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.changepassword.CommonPasswordModel;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.TranslationUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class ChangePasswordActivity extends AppBaseActivity {

    private TranslationUtil tranlationUtil;
    /**
     * Defaults to "Success" and is replaced with the text of message code 34 on every submit,
     * before validation, so onPostExecute can show it.
     */
    private String messageSuscess="Success";
    /**
     * True selects the fixed English texts and makes back show an alert instead of closing. A
     * missing extra leaves it false.
     */
    boolean isPasswordChange=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Intent intent=getIntent();
        if (intent!=null)
            isPasswordChange=intent.getBooleanExtra("isPasswordChange", false);
        setTranslationData();
        removeErrorWithoutMessage(R.id.edtxt_old_psswrd, R.id.edtxt_new_psswrd, R.id.edtxt_confirm_psswrd);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
        }
    }
    private void changePasswordData(String url){

        // Because of trimming, a field holding only spaces counts as empty, and surrounding spaces
        // are never sent.
        String oldPassword = getEditText(R.id.edtxt_old_psswrd).trim();
        String newPassword = getEditText(R.id.edtxt_new_psswrd).trim();
        String confirmPassword = getEditText(R.id.edtxt_confirm_psswrd).trim();
        messageSuscess=AssetDbAdapter.getInstance(this).getMessageByMassageCode("34").getMessageText();
        // Checks run in this order: old, new, confirm, strength, match. The first failure shows
        // one toast and returns without sending anything.
        if (TextUtils.isEmpty(oldPassword)){
            if (isPasswordChange)
                showToast("Please enter old password");
            else
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("113").getMessageText());
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            if (isPasswordChange)
                showToast("Please enter new password");
            else
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("114").getMessageText());
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)){
            if (isPasswordChange)
                showToast("Please confirm your password");
            else
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("115").getMessageText());
            return;
        }



        // The length check makes 8 the real minimum, although the regex allows 4. Example:
        // "Abcdef1!" passes, "abcdef1!" fails for lack of an uppercase letter, and "Ab1!" fails
        // for length.
        if (newPassword.length()<8 || !isValidPassword(newPassword)){
            if (isPasswordChange)
                showToast("Password should contain atleast one digit, one special character, one upper case and one lowercase");
            else
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("116").getMessageText());
            return;
        }



        // Compared after trimming, so values that differ only in surrounding spaces match.
        if (!newPassword.equals(confirmPassword)){
            if (isPasswordChange)
                showToast("The new password and confirmation password does not match");
            else
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("36").getMessageText());
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Preferences.getData("userId", ""));
            jsonObject.put("oldPwd", oldPassword);
            jsonObject.put("newPwd", newPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled in onPostExecute only when its request code is 1024.
        executeTask(AppConstant.TASK_CODES.CHANGE_PASSWORD, ApiRequestGenerator.commonPasswordData(null,jsonObject.toString(), CommonPasswordModel.class, url));

    }

    public static boolean isValidPassword(String password) {
        // The lookaheads require at least one digit, one uppercase letter, one lowercase letter,
        // one of @#$%^&+=!, and no whitespace anywhere, with 4 or more characters in total.
        String REGEX = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(password);
        return m.matches();
    }


    @Override
    public void onPostExecute(Object response, int requestCode, Object... params) {
        super.onPostExecute(response, requestCode, params);
        // A null response is ignored without any message.
        if (response!=null){
            if(requestCode == 1024){
                CommonPasswordModel commonModel =  (CommonPasswordModel) response;
                switch (commonModel.getMessageCode()){
                    case "34":
                        if (isPasswordChange)
                            showToast("Password reset successfully");
                        else
                            showToast(messageSuscess);
                        // Both stored login flags are set to false before this screen closes and
                        // login opens with a cleared back stack.
                        Preferences.saveData("isUserLoggedIn", false);
                        Preferences.saveData("loginkeysecound", false);
                        finish();
                        clearBackStackAndStartNextActivity(LoginActivity.class);
                        break;
                    case "35":
                        // Code 35 rejects the old password. In translated mode its text comes from
                        // the database, like any other code.
                        if (isPasswordChange)
                            showToast("Invalid old password");
                        else
                            showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(commonModel.getMessageCode()).getMessageText());
                        break;

                    // Codes 116 and 125 always show fixed English text, whatever the mode.
                    case "116":
                        showToast("Password should contain at least one digit, one special character,one uppercase and one lower case");
                    break;
                    case "125":
                        showToast("Your user is registered as an external user in assets infinity");
                    break;
                    default:
                        // Any other code shows the database text for that code.
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(commonModel.getMessageCode()).getMessageText());

                }

            }

        }

    }
    @Override
    public void onBackgroundError(RestException restException, Exception e, int flag, Object... parmas) {
        super.onBackgroundError(restException, e, flag, parmas);
    }

    private void setTranslationData(){

        tranlationUtil= new TranslationUtil(()->{

              // The whole setup sits in one try, so a failure part way through leaves the later
              // labels, hints and submit listener unset.
              try {
                  if (isPasswordChange)
                    initToolBar("Reset Password");
                  else
                      initToolBar(tranlationUtil.getTranslationText("ResetPassword"));
                  Button btnSubmit = findViewById(R.id.btn_submit);
                  btnSubmit.setText(tranlationUtil.getTranslationText("Submit"));
                  btnSubmit.setOnClickListener(v -> {
                      // Connectivity is checked on each tap. Without it, no request is made and
                      // only the Internet text is shown.
                      if (Util.isConnectingToInternet(ChangePasswordActivity.this)) {
                          changePasswordData(AppConstant.PAGE_URLS.CAHNGE_PASSWORD);
                      } else
                          showToast(tranlationUtil.getTranslationText("Internet"));

                  });
                  TextView txtTitle = (TextView) findViewById(R.id.txt_tile);
                  if (isPasswordChange){
                      txtTitle.setText("You will need to sign-in again after changing your password");
                      setHintOnInputTextLayout("Old Password", R.id.layout_old_psswrd);
                      setHintOnInputTextLayout("New Password", R.id.layout_new_psswrd);
                      setHintOnInputTextLayout("Confirm Password", R.id.layout_confirm_psswrd);
                  }
                  else{
                      txtTitle.setText(tranlationUtil.getTranslationText("AfterChanging"));
                      setHintOnInputTextLayout(tranlationUtil.getTranslationText("OldPassword"), R.id.layout_old_psswrd);
                      setHintOnInputTextLayout(tranlationUtil.getTranslationText("NewPassword"), R.id.layout_new_psswrd);
                      setHintOnInputTextLayout(tranlationUtil.getTranslationText("ConfirmPassword"), R.id.layout_confirm_psswrd);
                  }


              }catch (Exception e){
                  e.printStackTrace();
              }

        });
        tranlationUtil.loadData(this);
    }

    @Override
    public void onBackPressed() {
        // In forced mode, back never leaves the screen; it only shows the alert.
        if (isPasswordChange){
            showAlert();
        }
        else {
            finish();
        }
    }

    public void showAlert(){
        AlertDialog alertDialog = new AlertDialog.Builder(ChangePasswordActivity.this).create();
        alertDialog.setTitle("Alert !!");
        alertDialog.setMessage("Please reset your password");
        // OK only cancels the dialog, leaving the user on this screen.
        alertDialog.setButton("OK", (dialog, which) -> alertDialog.cancel());
        alertDialog.show();
    }
}
