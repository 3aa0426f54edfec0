/*
 * Stand-in for the simplifii framework's Preferences (the maker's own library, not served by any
 * registry), written from the app's callers: static access to the app's SharedPreferences, set up
 * once by AppController. A value saved with one type can be read with another (e.g. "fileSize" is
 * saved as text and read as int): it is converted instead of throwing ClassCastException.
 */
package simplifii.framework.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class Preferences {

    public static final String USER_CHOICE_SELECTION_FIELD = "userChoiceSelectionField";
    public static final String USER_CHOICE_SELECTION_FIELD_FOR_TICKET = "userChoiceSelectionFieldForTicket";

    private static SharedPreferences preferences;

    public static void initSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("simplifii_preferences", Context.MODE_PRIVATE);
    }

    public static String getData(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException savedAsOtherType) {
            return String.valueOf(preferences.getAll().get(key));
        }
    }

    public static int getData(String key, int defaultValue) {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException savedAsOtherType) {
            try {
                return Integer.parseInt(String.valueOf(preferences.getAll().get(key)).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static boolean getData(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException savedAsOtherType) {
            return Boolean.parseBoolean(String.valueOf(preferences.getAll().get(key)).trim());
        }
    }

    public static void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void saveData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveData(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
    }

    public static void removeData(String key) {
        preferences.edit().remove(key).apply();
    }

    public static void deleteAllData() {
        preferences.edit().clear().apply();
    }

    public static void saveLastActivityTime() {
        preferences.edit().putLong("lastActivityTime", System.currentTimeMillis()).apply();
    }

    public static boolean isUserLoggerIn() {
        return getData("isUserLoggedIn", false);
    }

    public static String getUserId() {
        return getData("userId", "");
    }

    /** The label of the screen chosen in the settings' default-screen dialog. */
    public static String getDefaultScreen() {
        return getData("default_screen", "");
    }

    public static Set<String> getUserChoiceSelectionFields() {
        return new HashSet<>(preferences.getStringSet(USER_CHOICE_SELECTION_FIELD, new HashSet<>()));
    }

    public static Set<String> getUserChoiceSelectionFieldsTicket() {
        return new HashSet<>(preferences.getStringSet(USER_CHOICE_SELECTION_FIELD_FOR_TICKET, new HashSet<>()));
    }
}
