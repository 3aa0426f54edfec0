/*
 * Stand-in for the simplifii framework's Util (the maker's own library, not served by any
 * registry), written from the app's callers.
 */
package simplifii.framework.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Util {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the login switched the location requirement named by prefKey on ("1"). */
    public static boolean showLocationDialog(String prefKey) {
        return Preferences.getData(prefKey, "0").equals("1");
    }

    /** The user's date pattern (preference "DateFormat") followed by a 12-hour time. */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(Preferences.getData("DateFormat", "dd/MM/yyyy") + " hh:mm:ss a", Locale.ENGLISH);
    }

    /** Now as UTC wall-clock time, in the same local-zone millis that getDateFormat() parses into. */
    public static long getCurrentMillsInUtc() {
        long now = System.currentTimeMillis();
        return now - TimeZone.getDefault().getOffset(now);
    }

    public static void hideSoftKeyboardNew(Context context, View view) {
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
