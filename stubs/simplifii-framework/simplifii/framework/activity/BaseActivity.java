/*
 * Stand-in for the simplifii framework's BaseActivity (the maker's own library, not served by any
 * registry), written from the app's callers: the base of the app's screens, with the request
 * machinery (executeTask runs the app's asyncTasks.ApiTask and reports to onPreExecute,
 * onPostExecute and onBackgroundError on the main thread) and the view, toast, dialog, toolbar and
 * navigation helpers the screens call.
 */
package simplifii.framework.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvorix.R;
import com.zalvorix.asyncTasks.ApiTask;

import java.util.Map;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.GPSTracker;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ApiTask.ApiListener {

    public enum VISIBILITY {VISIBLE, INVISIBLE, GONE}

    /** For toasts from instances that were created directly rather than started as screens. */
    private static Context appContext;

    protected Toolbar toolbar;
    protected GPSTracker gps;
    private ProgressDialog progressDialog;
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadBundle(extras);
        }
    }

    /** Reads the extras the screen was started with; called from onCreate when there are any. */
    protected void loadBundle(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onHomePressed() {
        onBackPressed();
    }

    // ---- requests ----

    /** Sends the request off the main thread; the reply comes back to the callbacks below. */
    public void executeTask(int taskCode, HttpParamObject param) {
        new ApiTask(this, this, taskCode).execute(param);
    }

    @Override
    public void onPreExecute(int taskCode) {
    }

    @Override
    public void onPostExecute(Object response, int taskCode, Object... params) {
    }

    /** re is set for an HTTP error status, e for any other failure. */
    @Override
    public void onBackgroundError(RestException re, Exception e, int taskCode, Object... params) {
        hideProgressDialog();
    }

    public boolean isNetworkAvailable() {
        return Util.isConnectingToInternet(this);
    }

    // ---- messages and dialogs ----

    public void showToast(String message) {
        Toast.makeText(getBaseContext() != null ? this : appContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int number) {
        showToast(String.valueOf(number));
    }

    public void showSnackBarMessage(View anchor, String message) {
        showSnackBarMessage(anchor, message, Snackbar.LENGTH_LONG);
    }

    public void showSnackBarMessage(View anchor, String message, int duration) {
        if (anchor == null) {
            showToast(message);
            return;
        }
        snackbar = Snackbar.make(anchor, message, duration);
        snackbar.show();
    }

    public void dismisSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialogWithMessage(cancelable, "Please wait...");
    }

    public void showProgressDialogWithMessage(boolean cancelable, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Asks to leave; the yes button closes the app's screens. */
    public void exitDialog(Activity activity, String title, String message, String yesText, String noText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesText, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(noText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** For a camera permission the system no longer asks for: the button opens the app's settings. */
    public void showDialogBoxForCameraPermission(String message, String buttonText) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    // ---- toolbar ----

    /** Makes the layout's R.id.toolbar the action bar, with the title and an up button. */
    public void initToolBar(String title) {
        Toolbar found = findViewById(R.id.toolbar);
        if (found != null) {
            toolbar = found;
            setSupportActionBar(found);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(getHomeIcon());
        }
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public int getHomeIcon() {
        return androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    }

    /** Drawer toggle on the action bar; the content view slides along with the opening drawer. */
    protected void setDrawerToggel(DrawerLayout drawerLayout, View contentView) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                contentView.setTranslationX(drawerView.getWidth() * slideOffset);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    public void scrollViewPagerProgramatically(ViewPager viewPager, int position, View view) {
        viewPager.setCurrentItem(position, true);
    }

    // ---- views ----

    public void setOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClickListenerOnLinearLayout(LinearLayout layout) {
        layout.setOnClickListener(this);
    }

    public void showVisibility(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    public void hideVisibility(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    public void changeVisibility(Map<Integer, VISIBILITY> visibilities) {
        for (Map.Entry<Integer, VISIBILITY> entry : visibilities.entrySet()) {
            int visibility = entry.getValue() == VISIBILITY.VISIBLE ? View.VISIBLE
                    : entry.getValue() == VISIBILITY.INVISIBLE ? View.INVISIBLE : View.GONE;
            findViewById(entry.getKey()).setVisibility(visibility);
        }
    }

    public void setText(String text, int textViewId) {
        ((TextView) findViewById(textViewId)).setText(text);
    }

    public void setText(String text, int textViewId, View parent) {
        ((TextView) parent.findViewById(textViewId)).setText(text);
    }

    public void setTextOnTextView(int textViewId, String text) {
        setText(text, textViewId);
    }

    public String getEditText(int editTextId) {
        return ((EditText) findViewById(editTextId)).getText().toString();
    }

    public void setEditText(int editTextId, String text) {
        ((EditText) findViewById(editTextId)).setText(text);
    }

    public void setHintOnEditText(String hint, int editTextId) {
        ((EditText) findViewById(editTextId)).setHint(hint);
    }

    public void setHintOnInputTextLayout(String hint, int textInputLayoutId) {
        ((TextInputLayout) findViewById(textInputLayoutId)).setHint(hint);
    }

    public void setHintOnTextInputLayout(String hint, int textInputLayoutId) {
        setHintOnInputTextLayout(hint, textInputLayoutId);
    }

    public void setError(int editTextId, String message) {
        EditText editText = findViewById(editTextId);
        editText.setError(message);
        editText.requestFocus();
    }

    /** Clears each field's error as soon as its text is edited. */
    public void removeErrorWithoutMessage(int... editTextIds) {
        for (int id : editTextIds) {
            EditText editText = findViewById(id);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editText.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /** A tap on the field's end drawable shows or hides the password. */
    public void showAndHidePassword(int editTextId) {
        EditText editText = findViewById(editTextId);
        editText.setOnTouchListener((v, event) -> {
            Drawable end = editText.getCompoundDrawables()[2];
            if (event.getAction() != MotionEvent.ACTION_UP || end == null
                    || event.getX() < editText.getWidth() - editText.getPaddingRight() - end.getBounds().width()) {
                return false;
            }
            boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
            editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.length());
            return true;
        });
    }

    public int getResourceColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- navigation ----

    public void startNextActivity(Class<?> activityClass) {
        startNextActivity(null, activityClass);
    }

    public void startNextActivity(Bundle bundle, Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startNextActivityForResult(Bundle bundle, Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Starts the screen as the only one in a new task and closes this one. */
    public void clearBackStackAndStartNextActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void startActivityWithClearStack(Class<?> activityClass) {
        clearBackStackAndStartNextActivity(activityClass);
    }

    // ---- location ----

    /**
     * Reads the current location into gps and the "latitude"/"longitude" preferences. Returns
     * false, after asking to switch location on, only when the setting named by prefKey requires a
     * location and none can be had.
     */
    public boolean callLocation(Context context, String prefKey) {
        gps = new GPSTracker(context);
        if (gps.canGetLocation()) {
            Preferences.saveData("latitude", String.valueOf(gps.getLatitude()));
            Preferences.saveData("longitude", String.valueOf(gps.getLongitude()));
            return true;
        }
        if (!Util.showLocationDialog(prefKey)) {
            return true;
        }
        if (context instanceof Activity) {
            enableLocation((Activity) context, 1);
        }
        return false;
    }

    /** Asks to switch location on; the settings screen reports back with requestCode. */
    public void enableLocation(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("Location is off. Please switch it on to continue.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
