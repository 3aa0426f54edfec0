/*
 * Stand-in for the simplifii framework's BaseFragment (the maker's own library, not served by any
 * registry), written from the app's callers: inflates getViewID(), then runs initDimens() and
 * initViews(); sets context/activity when attached; the request machinery and the helpers the
 * fragments call (progress and toolbar ones go through the host BaseActivity).
 */
package simplifii.framework.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvorix.asyncTasks.ApiTask;

import simplifii.framework.activity.BaseActivity;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ApiTask.ApiListener {

    /** Result code of a started activity, as subclasses compare it in onActivityResult. */
    protected static final int RESULT_OK = Activity.RESULT_OK;
    protected Context context;
    protected FragmentActivity activity;
    protected int TWO_DP, TEN_DP, TWENTY_DP, FIFTY_DP;
    private View rootView;

    public abstract int getViewID();

    /** Looks up and binds the views of getViewID(); findView works from here on. */
    public abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getViewID(), container, false);
        initDimens(getActivity());
        initViews();
        return rootView;
    }

    /** Pixel sizes of the dp steps used to build views in code. */
    public void initDimens(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        TWO_DP = (int) (2 * density);
        TEN_DP = (int) (10 * density);
        TWENTY_DP = (int) (20 * density);
        FIFTY_DP = (int) (50 * density);
    }

    public <T extends View> T findView(int id) {
        return (rootView != null ? rootView : getView()).findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    // ---- requests ----

    public void executeTask(int taskCode, HttpParamObject param) {
        new ApiTask(context, this, taskCode).execute(param);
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

    // ---- helpers ----

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(boolean cancelable) {
        if (host() != null) {
            host().showProgressDialog(cancelable);
        }
    }

    public void showProgressDialogWithMessage(boolean cancelable, String message) {
        if (host() != null) {
            host().showProgressDialogWithMessage(cancelable, message);
        }
    }

    public void hideProgressDialog() {
        if (host() != null) {
            host().hideProgressDialog();
        }
    }

    public void initToolBar(String title) {
        if (host() != null) {
            host().initToolBar(title);
        }
    }

    public void setToolbarTitle(String title) {
        if (host() != null) {
            host().setToolbarTitle(title);
        }
    }

    public int getResourceColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public void setText(int textViewId, String text) {
        ((TextView) findView(textViewId)).setText(text);
    }

    public void setOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            findView(id).setOnClickListener(this);
        }
    }

    public void showVisibility(int... viewIds) {
        for (int id : viewIds) {
            findView(id).setVisibility(View.VISIBLE);
        }
    }

    public void hideVisibility(int... viewIds) {
        for (int id : viewIds) {
            findView(id).setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        View view = focus != null ? focus : rootView;
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startNextActivity(Class<?> activityClass) {
        startNextActivity(null, activityClass);
    }

    public void startNextActivity(Bundle bundle, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void startNextActivityForResult(Bundle bundle, Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
