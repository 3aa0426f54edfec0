/*
 * Static and instance helpers for the app's screens: date and time formatting, pickers that write
 * into edit texts, file picking and attachment viewing, notifications, launcher shortcuts, job
 * scheduling, and checks over audit and section data. Most date helpers read the "DateFormat"
 * preference that saveLoginPreferences stores. getDateFormatSeperator derives the separator from
 * it, and the other helpers split, reorder or reformat date strings by its token order. With no
 * stored format the separator falls back to "/" and every token index stays 0. The static fields
 * hour, mins and dialogChooseDriverPicker hold the latest values across calls, and the instance
 * field shortCutList builds up as shortcuts are created.
 */
package com.zalvorix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zalvorix.R;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.ExtraAsset;
import com.zalvorix.activities.PendingTicket;
import com.zalvorix.activities.SplashActivity;
import com.zalvorix.adapters.DialogMultipleChoiceImageAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.NFCWriteFragment;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.CheckBoxDialogModel;
import com.zalvorix.models.assetfields.Section;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.login.LoginResponse;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.pendingActivity.ActivityDetails;
import com.zalvorix.models.pendingTicket.TicketDetailData;
import com.zalvorix.models.pendingTicket.UploadFiles;
import com.zalvorix.services.MyJobService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import simplifii.framework.activity.BaseActivity;
import simplifii.framework.utility.GPSTracker;
import simplifii.framework.utility.Preferences;

/**
 * Extends BaseActivity so the instance helpers can call inherited activity methods on this object,
 * such as getSystemService, startActivity and enableLocation; the static helpers work on the
 * Context or views passed to them.
 */
public class AppUtil extends BaseActivity {

    /**
     * Shortcut list handed to ShortcutManager by createShorcut. It is an instance field that is
     * not cleared there, so entries from earlier calls on the same instance stay in it.
     */
    List<ShortcutInfo> shortCutList = new ArrayList<>();

    /**
     * Shows a light no-action-bar dialog with the message in its tv_title view. Because
     * touch-outside and back cancelling are both switched off, the OK button is the only way to
     * close it.
     */
    public static void showErrorDialog(Context ctx, String message) {
        final Dialog errorDialog = new Dialog(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        errorDialog.setContentView(R.layout.dialog_error);
        TextView tvMessage = (TextView) errorDialog.findViewById(R.id.tv_title);
        tvMessage.setText(message);
        errorDialog.findViewById(R.id.btn_ok).setOnClickListener(view -> errorDialog.dismiss());
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    /**
     * Removes in place every field whose columnControlId appears in the comma-separated id list.
     * For example, "3,8" applied to fields with ids 3, 5 and 8 leaves only 5. A token that is not
     * an integer makes Integer.parseInt throw NumberFormatException.
     */
    public static void removeHiddenColumnControlIds(String columnIds, ArrayList<SectionFields> sectionFields) {
        List<String> hiddenColumns = Arrays.asList(columnIds.split(","));
        for (int i = 0; i < sectionFields.size(); i++) {
            for (String columnControlId : hiddenColumns) {
                if (Integer.parseInt(columnControlId) == sectionFields.get(i).getColumnControlId()) {
                    // After a removal the next element shifts into slot i, so i is stepped back to
                    // check that slot again. One matching id is enough, so the inner loop breaks.
                    sectionFields.remove(i);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * Reads versionName from this app's own PackageInfo, which is requested with flags 0.
     */
    public static String getCurrentVersionName(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = info.versionName;

        return version;
    }

    /**
     * Same package lookup as getCurrentVersionName, but returns versionCode and falls back to 0
     * when no PackageInfo was obtained.
     */
    public static int getCurrentVersionCode(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int code = info != null ? info.versionCode : 0;

        return code;
    }

    /**
     * Writes the message to standard output. isExtendCurrentDate uses it to print the date it was
     * given.
     */
    public static void showSystemMessge(String message) {
        System.out.println(message);
    }


    /**
     * Resolves a Uri to a filesystem path. A "content" Uri is queried for the "_data" column of
     * its first row, and a "file" Uri gives its path directly. Any other scheme, an empty cursor
     * or any exception during the query returns null.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Binds the strings to the spinner through a plain ArrayAdapter that uses the platform's
     * simple dropdown item layout.
     */
    public static void setSpinnerAdapter(FragmentActivity activity, Spinner spinner,
                                         List<String> strings) {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, strings);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses CommaTokenizer, so suggestions are offered again after each comma and several values
     * can be entered in one field.
     */
    public static void setMultiAutoComleteTextView(List<String> string,
                                                   MultiAutoCompleteTextView multiAutoCompleteTextView,
                                                   Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, string);
        multiAutoCompleteTextView.setAdapter(adapter);
        multiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it, and stores it under the "scope" preference on
     * every call before returning it.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("", "  deviceId  " + deviceId);
        Preferences.saveData("scope", deviceId);
        return deviceId;
    }


    /**
     * True when the date, written in the stored DateFormat, is today or later, and also when the
     * string is empty. The date is rebuilt as yyyy-MM-dd and compared with today parsed the same
     * way, so both values sit at midnight and today itself is not treated as past.
     */
    public static boolean isExtendCurrentDate(String date) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        showSystemMessge(date);
        if (!date.isEmpty()) {
            // The separator is escaped with a backslash because split takes a regex and "." would
            // otherwise match any character. "\\/" and "\\-" are harmless escapes.
            String[] dateArray = date.split("\\" + AppUtil.getDateFormatSeperator());
            int a = 0, b = 0, c = 0;
            String formatDate[] = Preferences.getData("DateFormat", "").split("\\" + AppUtil.getDateFormatSeperator());
            // Finds where day, month and year sit in the stored format. For "dd/MM/yyyy" the
            // indices become c=0, b=1 and a=2. A token missing from the format leaves its index at
            // 0.
            for (int i = 0; i < formatDate.length; i++) {
                switch (formatDate[i]) {
                    case "dd":
                        c = i;
                        break;
                    case "MM":
                        b = i;
                        break;
                    case "yyyy":
                        a = i;
                        break;

                }
            }
            // Reorders the parts into year-month-day so getDateFromStringForCorning can parse them
            // with its fixed yyyy-MM-dd pattern.
            String selectedDate = dateArray[a] + "-" + dateArray[b] + "-" + dateArray[c];
            Date s1 = getDateFromStringForCorning(currentDate);
            Date s2 = getDateFromStringForCorning(selectedDate);

            // s1 is today and s2 is the chosen date. Only a chosen date strictly before today
            // gives false.
            if (s1.after(s2)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * The inverse of isExtendCurrentDate for non-empty input: true only when the date in the
     * stored DateFormat is strictly before today. An empty string still returns true.
     */
    public static boolean checkStartDateAndEndDateForHCR(String date) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!date.isEmpty()) {
            String[] dateArray = date.split("\\" + AppUtil.getDateFormatSeperator());
            int a = 0, b = 0, c = 0;
            String formatDate[] = Preferences.getData("DateFormat", "").split("\\" + AppUtil.getDateFormatSeperator());
            for (int i = 0; i < formatDate.length; i++) {
                switch (formatDate[i]) {
                    case "dd":
                        c = i;
                        break;
                    case "MM":
                        b = i;
                        break;
                    case "yyyy":
                        a = i;
                        break;

                }
            }
            String selectedDate = dateArray[a] + "-" + dateArray[b] + "-" + dateArray[c];
            Date s1 = getDateFromStringForCorning(currentDate);
            Date s2 = getDateFromStringForCorning(selectedDate);

            // True when today is after the chosen date, so a chosen date equal to today returns
            // false.
            if (s1.after(s2)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Produces a random seven-digit name that keeps the text after the first "." of the extension
     * argument. ".jpg" splits into "" and "jpg", giving a name like "4821937.jpg". An extension
     * with no dot throws ArrayIndexOutOfBoundsException when afterSplit[1] is read.
     */
    public static String changeFileName(File file, String extension) {
        Random generator = new Random();
        final String[] afterSplit = extension.split("\\.");
        int n = 9000000;
        // nextInt(9000000) yields 0 to 8999999. Adding 1000000 shifts this to 1000000 to 9999999,
        // so the number always has seven digits.
        n = generator.nextInt(n);
        n += 1000000;
        String fileName = n + "." + afterSplit[1];
        return fileName;
    }

    /**
     * Builds a themed multi-choice AlertDialog for "label:value" options. The edit text's current
     * comma-separated content marks rows as checked, and Save writes the selected labels back into
     * the same edit text.
     */
    private void makeListDialog_check(final Context context, final ArrayList<String> options, boolean isSingleSelection, final AppCompatEditText editText, String title, ArrayList<CustomMapping> customMappings, SectionFields sectionFields) {
        AlertDialog.Builder builder =  new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setTitle(title);
        final ArrayAdapter<String> arrayAdapter;
        if (isSingleSelection) {
            arrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_multiple_choice);
        } else {
            arrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_activated_1);
        }
        final ArrayList<String> value = new ArrayList<String>(options.size());
        List<String> keyList = new ArrayList<String>();
        // Every option must contain ':'. The text before it goes into arrayAdapter and the text
        // after it into value. An option without ':' throws ArrayIndexOutOfBoundsException.
        for (String string : options) {
            String[] key = string.split("\\:");
            arrayAdapter.add(key[0]);
            value.add(key[1]);
        }
        CharSequence[] charSequences = keyList.toArray(new CharSequence[keyList.size()]);
        boolean[] isselectSelectionArray = new boolean[charSequences.length];


        ArrayList<String> selectedItems = new ArrayList<>();
        String selectedValue = editText.getText().toString();
        boolean[] isCheckedArray = new boolean[charSequences.length];
        // Previous selections are read from the edit text, split on commas, trimmed and matched
        // against the labels ignoring case.
        if (!selectedValue.equalsIgnoreCase("")) {
            String[] selectedArray = selectedValue.split("\\,");

            for (int a = 0; a < keyList.size(); a++) {
                for (int b = 0; b < selectedArray.length; b++) {
                    if (selectedArray[b].trim().equalsIgnoreCase(keyList.get(a).trim())) {
                        isCheckedArray[a] = true;
                        break;
                    }
                }
            }
        }

        builder.setMultiChoiceItems(charSequences,
                isCheckedArray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // A newly checked row looks up its label in arrayAdapter by its position
                        // and appends it to selectedItems.
                        if (isChecked) {
                            String strName = arrayAdapter.getItem(
                                    which);
                            selectedItems.add(strName);
                        } else if (selectedItems.contains(which)) {
                            selectedItems.remove(Integer.valueOf(which));
                        }
                    }


                });


        // Joins the selected labels with ", " and cuts the final two characters. When nothing is
        // selected the field is set to the empty string.
        builder.setPositiveButton("Save", (dialog, which) -> {

            String selected = "";
            for (String string : selectedItems) {
                selected += string + ", ";
            }

            editText.setText(selected.isEmpty() ? selected : selected.substring(0, selected.length() - 2));
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });

        builder.show();
    }

    /**
     * Opens a date picker positioned on today and writes the chosen date into the edit text in the
     * stored DateFormat. Fields tagged "REPORTED_DATE" or "START_DATE" cannot go past the current
     * moment. Other tags, or no tag, leave the range open.
     */
    public static void getDateFromCalender(final Context context, final EditText editText) {
        Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePicker, (datePicker, i, i1, i2) -> {
            try {
                // The picker's month is 0-based, so one is added. The string is built year, month,
                // day with the stored separator, for example "yyyy/3/5", and getDate reformats it.
                // SimpleDateFormat parsing accepts single-digit month and day for the "MM" and
                // "dd" fields here.
                editText.setText(AppUtil.getDate(String.valueOf(i + AppUtil.getDateFormatSeperator() + (i1 + 1) + AppUtil.getDateFormatSeperator() + i2), Preferences.getData("DateFormat", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, mYear, mMonth, day);

        if (editText != null && editText.getTag() != null && editText.getTag().toString().equals("REPORTED_DATE")) {
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        if (editText != null && editText.getTag() != null && editText.getTag().toString().equals("START_DATE")) {
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        datePickerDialog.show();


    }

    /**
     * Like getDateFromCalender, but the tag argument decides the limit. "START_DATE", compared
     * ignoring case, sets the minimum to now so past days cannot be picked.
     */
    public static void getFutureToCurrentDateFromCalender(final Context context, final EditText editText, String tag) {
        Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePicker, (datePicker, i, i1, i2) -> {
            try {
                editText.setText(AppUtil.getDate(String.valueOf(i + AppUtil.getDateFormatSeperator() + (i1 + 1) + AppUtil.getDateFormatSeperator() + i2), Preferences.getData("DateFormat", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, mYear, mMonth, day);
        if (tag.equalsIgnoreCase("START_DATE")) {
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        datePickerDialog.show();

    }

    /**
     * Schedules MyJobService after a number of minutes, on API 21 and above only. For example,
     * time=5 gives 300 seconds: a 300000 ms minimum latency and an 18000000 ms deadline on API
     * 24+, or a 300000 ms period below that.
     */
    public static void scheduleJob(Context context, int time) {
        long minimumLatency = time * 60;
        ComponentName serviceName = new ComponentName(context, MyJobService.class);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 24 and above the job runs once, between the latency and the deadline. Below
            // that it repeats periodically with the same interval.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
                    builder.setMinimumLatency(minimumLatency * 1000);
                    builder.setOverrideDeadline(minimumLatency * 60 * 1000);
                    JobScheduler jobScheduler1 = (JobScheduler) context.getSystemService(
                            Context.JOB_SCHEDULER_SERVICE);
                    // cancelAll clears every job of this app before scheduling, so repeated calls
                    // leave a single job with id 0 instead of piling up.
                    jobScheduler1.cancelAll();
                    jobScheduler1.schedule(builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JobInfo.Builder builder1 = new JobInfo.Builder(0, serviceName).setPeriodic(minimumLatency * 1000);
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(
                            Context.JOB_SCHEDULER_SERVICE);
                    jobScheduler.cancelAll();
                    jobScheduler.schedule(builder1.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns the string array resource default_screens.
     */
    public static String[] getDefaultScreens(Context context) {
        return context.getResources().getStringArray(R.array.default_screens);
    }


    public static TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss.SSS". Month is 0-based in Calendar, so one is
     * added. Every part is zero-padded to two digits and milliseconds to three. getImageUri uses
     * this string as the title of the image it inserts.
     */
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.YEAR)) + "-"
                + String.format("%02d", c.get(Calendar.MONTH) + 1) + "-"
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH)) + " "
                + String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":"
                + String.format("%02d", c.get(Calendar.MINUTE)) + ":"
                + String.format("%02d", c.get(Calendar.SECOND)) + "."
                + String.format("%03d", c.get(Calendar.MILLISECOND));
    }

    /**
     * Only the date part, year-month-day, joined by '-'.
     */
    public static String getCurrentDateTimeForTicket() {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.YEAR)) + "-"
                + String.format("%02d", c.get(Calendar.MONTH) + 1) + "-"
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Year-month-day joined by the caller's separator, with month and day padded to two digits.
     */
    public static String getCurrentDate(String seperator) {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.YEAR)) + seperator
                + String.format("%02d", c.get(Calendar.MONTH) + 1)
                + seperator + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Day of month from the default calendar, starting at 1.
     */
    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar month, which is 0-based: January gives 0 and December gives 11.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Year/month/day joined by '/'.
     */
    public static String getCurrentDateTimeForDeprication() {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.YEAR)) + "/"
                + String.format("%02d", c.get(Calendar.MONTH) + 1) + "/"
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Month/day/year joined by '/', that is MM/dd/yyyy order.
     */
    public static String getCurrentDateForCorning() {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.MONTH) + 1) + "/"
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH)) + "/"
                + String.format("%02d", c.get(Calendar.YEAR));
    }

    /**
     * Returns only the date, year first, joined by the stored separator. It does not follow the
     * stored token order and has no time or AM/PM part.
     */
    public static String getCurrentDatatTimeInAMpMFormat() {
        Calendar c = Calendar.getInstance(getCurrentTimeZone());
        return String.format("%02d", c.get(Calendar.YEAR)) + getDateFormatSeperator()
                + String.format("%02d", c.get(Calendar.MONTH) + 1) + getDateFormatSeperator() +
                String.format("%02d", c.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Chooses the separator from the stored DateFormat. An empty format or any format containing
     * '/' gives "/". Otherwise "-" is chosen if present, then ".". For example, "dd-MM-yyyy" gives
     * "-" and "dd.MM.yyyy" gives ".". A format with none of these also falls back to "/".
     */
    public static String getDateFormatSeperator() {
        String data = Preferences.getData("DateFormat", "");
        String seperator = "/";
        if (!data.equals("") && !data.contains("/")) {

            if (data.contains("-")) {
                seperator = "-";
            } else if (data.contains(".")) {
                seperator = ".";
            }
        }
        return seperator;
    }

    /**
     * Formats now with pattern "z", which gives the default zone's general time zone text in the
     * default locale.
     */
    public static String getOffset() {
        Date date = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("z", Locale.getDefault());

        return dateFormat.format(date);
    }


    /**
     * Opens a date picker that disables days before today and writes the picked date formatted
     * with the caller's pattern. The Calendar c is reused: the picked year, month and day
     * overwrite its fields while the current time of day stays.
     */
    public static void getDateFromCalenderWithDisabledPreviousDate(final Context context, final EditText editText, final String pickerFormat) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePicker, (datePicker, i, i1, i2) -> {
            c.set(Calendar.YEAR, i);
            c.set(Calendar.MONTH, i1);
            c.set(Calendar.DAY_OF_MONTH, i2);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pickerFormat);
            String selectedDate = dateFormat.format(c.getTime());
            editText.setText(selectedDate);

        }, 0, 0, 0);
        // The minimum is set one second before now, which keeps today selectable and blocks
        // earlier days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();

    }

    /**
     * Scans running services for the fixed syncing service class name and returns true on the
     * first match. It also returns false when no ActivityManager is available.
     */
    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (manager == null)
            return false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zalvorix.services.SynckingService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Keeps the sections visible for view mode (10) or edit mode (11) and returns them sorted; any
     * other identifier gives an empty list. In view mode, a section with owner id 5 and no view
     * count is kept only when the asset has custom data according to isExistAssetCustom. In edit
     * mode, such a section is kept regardless.
     */
    public static ArrayList<Section> filterSection(Activity activity, ArrayList<Section> sections, int fromIdentifier, int assetId) {
        ArrayList<Section> sectionArrayList = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            if (fromIdentifier == 10) {   //for filtering view section
                if (sections.get(i).getViewCount() > 0) {
                    sectionArrayList.add(sections.get(i));
                } else if (sections.get(i).getOwnerSectionId() == 5 && sections.get(i).getViewCount() == 0) {
                    if (AssetDbAdapter.getInstance(activity).isExistAssetCustom(assetId)) {
                        sectionArrayList.add(sections.get(i));
                    }
                }
            } else if (fromIdentifier == 11) { //for filtering edit section
                if (sections.get(i).getEditCount() > 0) {
                    sectionArrayList.add(sections.get(i));
                } else if (sections.get(i).getOwnerSectionId() == 5 && sections.get(i).getEditCount() == 0) {
                    sectionArrayList.add(sections.get(i));
                }
            }
        }
        // Sorts with Section.SORT_COMPARATOR so the filtered order does not depend on the input
        // order.
        Collections.sort(sectionArrayList, Section.SORT_COMPARATOR);
        return sectionArrayList;
    }

    /**
     * Parses "yyyy/MM/dd" and returns null when parsing fails.
     */
    public Date getDateFromString(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date results = null;
        try {
            results = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Parses "yyyy-MM-dd" at local midnight. It returns null when parsing fails, and the date
     * comparisons above then dereference that null.
     */
    public static Date getDateFromStringForCorning(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date results = null;
        try {
            results = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Joins the child ids with ", ", so ids 3 and 7 give "3, 7". A null or empty list gives an
     * empty string.
     */
    public static String getIds(List<BaseCategoryModel> categoryModelList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (categoryModelList != null && categoryModelList.size() > 0) {
            for (BaseCategoryModel categoryModel : categoryModelList) {
                stringBuilder.append(categoryModel.getChildId());
                stringBuilder.append(", ");
            }
        }
        StringBuilder tempstringBuilder;
        if (!stringBuilder.toString().equalsIgnoreCase("")) {
            // Removes the trailing ", " that the loop appends after the last id.
            tempstringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 2));

        } else {
            tempstringBuilder = stringBuilder;
        }

        return tempstringBuilder.toString();
    }

    /**
     * Summarises titles for display: one model gives its title, two give "A , B", and five give "A
     * , B & 3 more". A null or empty list gives "".
     */
    public static String getShowMoreFromList(List<BaseCategoryModel> models) {
        String items;
        if (models != null && models.size() > 0) {
            // Counts the items beyond the first two that are shown by name. The value is only used
            // in the final branch.
            int totalSize = models.size() - 2;
            String total = totalSize + "";
            if (models.size() == 1) {

                items = models.get(0).getTitle();

            } else if (models.size() == 2) {

                items = models.get(0).getTitle() + " , " + models.get(1).getTitle();

            } else {
                items = models.get(0).getTitle() + " , " + models.get(1).getTitle() + " & " + total + " more";
            }

        } else {
            items = "";
        }
        return items;
    }

    /**
     * A result code of 0, which equals Activity.RESULT_CANCELED, calls the inherited
     * enableLocation with 1. Any other code does nothing.
     */
    public void locationEnableDisableResponse(Activity activity, int resultCode) {

        if (resultCode == 0) {
            enableLocation(activity, 1);
        }
    }

    /**
     * Truncates a text view to a number of lines and adds a clickable label that toggles between
     * the collapsed and full text. The work waits for the next global layout, because line counts
     * and line ends are only known after layout. Failures inside, such as a missing layout, are
     * caught and printed.
     */
    public static void makeTextViewResizable(final AppCompatTextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // The untruncated text is kept in the tag on the first call only, so later toggles restore
        // the full text and not an already truncated one.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {
                    ViewTreeObserver obs = tv.getViewTreeObserver();
                    // The listener removes itself first, so each call to this method reacts to one
                    // layout pass only.
                    obs.removeGlobalOnLayoutListener(this);
                    int lineEndIndex = 0;
                    int lineCount = tv.getLayout().getLineCount();

                    // maxLine 0 is handled first: the text is cut to the end of the first line,
                    // less the label's length plus one, and then " " and the label are added.
                    if (maxLine == 0) {
                        lineEndIndex = tv.getLayout().getLineEnd(0);
                        // For example, a first line ending at 40 with the 12-character "...show
                        // more" keeps 29 characters before " ...show more" is appended.
                        String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                        expandText, viewMore), AppCompatTextView.BufferType.SPANNABLE);
                    } else if (tv.getLineCount() <= 3) {
                        // With three lines or fewer and maxLine not 0, the whole text is kept and
                        // no label is added. addClickablePartTextViewResizable then finds no label
                        // and adds no link.
                        lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        String text = "" + tv.getText().subSequence(0, lineEndIndex);
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex,
                                        expandText, viewMore), AppCompatTextView.BufferType.SPANNABLE);
                    } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                        // A longer text with positive maxLine is cut at the end of line maxLine.
                        // For example, maxLine 3, a third line ending at 120 and the 12-character
                        // label keep 109 characters, and the label follows.
                        lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                        expandText, viewMore), AppCompatTextView.BufferType.SPANNABLE);
                    } else if (maxLine == -1 && tv.getLineCount() == 4) {
                        // The expanded "show less" state (maxLine -1) with exactly four lines
                        // trims the end to make room for the label on the last line.
                        lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine,
                                        expandText, viewMore), AppCompatTextView.BufferType.SPANNABLE);
                    } else {
                        // Any remaining case keeps the full text and appends " " and the label
                        // after it, for example the expanded state with more than four lines.
                        lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex,
                                        expandText, viewMore), AppCompatTextView.BufferType.SPANNABLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Copies the spanned text and makes the first occurrence of the label clickable. When the
     * label is absent, the copy is returned with no span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final AppCompatTextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            // Clicking restores the full text from the tag and calls makeTextViewResizable again.
            // From "more" it goes to -1 with "...show less"; from "less" it goes to 3 with
            // "...show more". The two states alternate through viewMore.
            ssb.setSpan(new ModifySpannableTextView(false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), AppCompatTextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "...show less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), AppCompatTextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, "...show more", true);
                    }
                }

            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }

    /**
     * Builds a notification with a custom layout showing the "title" and "body" inputs. Tapping it
     * sends a PendingIntent to SplashActivity. A missing or non-numeric "notificationDataId"
     * throws inside the try, so the notification is not shown and the stack trace is printed.
     */
    public void createNotification(Activity activity, Map<String, String> inputs) {
        try {
            final String packageName = activity.getPackageName();
            RemoteViews remoteViews = new RemoteViews(packageName, R.layout.custom_push_notification);
            remoteViews.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
            remoteViews.setTextViewText(R.id.title, inputs.get("title"));
            remoteViews.setTextViewText(R.id.body, inputs.get("body"));

            // The same parsed notificationDataId serves as the PendingIntent request code and as
            // the notification id, so a later notification with the same id replaces the earlier
            // one.
            PendingIntent contentIntent = getPendingIntent(activity, Integer.parseInt(inputs.get("notificationDataId")), inputs.get("clickAction"), inputs.get("referenceNo"), inputs.get("actionId"));

            Notification notification = new NotificationCompat.Builder(activity)
                    .setSmallIcon(R.mipmap.asset_infinity_notification_icon).setContent(remoteViews)
                    .setContentIntent(contentIntent).build();
            // Auto-cancel removes the notification when tapped. The sound and vibrate defaults are
            // OR-ed in without clearing other default bits.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(Integer.parseInt(inputs.get("notificationDataId")), notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries clickAction, referenceNo and actionId as extras to SplashActivity. FLAG_ONE_SHOT
     * lets the PendingIntent be sent only once, and the request code id keeps intents for
     * different notifications apart.
     */
    public PendingIntent getPendingIntent(Activity activity, int id, String clickAction, String referanceNo, String actionId) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("clickAction", clickAction);
        intent.putExtra("referenceNo", referanceNo);
        intent.putExtra("actionId", actionId);
        return PendingIntent.getActivity(activity, id, intent, PendingIntent.FLAG_ONE_SHOT);

    }


    /**
     * Stores each login response field under its own preference key. Other helpers depend on some
     * of these: "DateFormat" drives every date split and reformat in this class, and "fileSize" is
     * the megabyte limit used by largeFileSized.
     */
    public void saveLoginPreferences(LoginResponse loginResponse) {
        Preferences.saveData("email", loginResponse.getEmail());
        Preferences.saveData("TrackerFilter", loginResponse.getTrackerFilter());
        Preferences.saveData("token", loginResponse.getAccess_token());
        Preferences.saveData("TokenId", String.valueOf(loginResponse.getTokenId()));
        Preferences.saveData("token_type", loginResponse.getToken_type());
        Preferences.saveData("userId", loginResponse.getUserId());
        Preferences.saveData("expires_in", loginResponse.getExpires_in());
        Preferences.saveData("status", loginResponse.getStatus());
        Preferences.saveData("languageCode", loginResponse.getLanguageCode());
        Preferences.saveData("assetView", loginResponse.getAssetView());
        Preferences.saveData("transferSetting", loginResponse.getTransferSetting());
        Preferences.saveData("user_name", loginResponse.getUserName());
        Preferences.saveData("logo", loginResponse.getLogo());
        Preferences.saveData("FileUrl", loginResponse.getFileUrl());
        Preferences.saveData("IssueTime", loginResponse.getIssueTime());
        Preferences.saveData("ExpiredTime", loginResponse.getExpiredTime());
        Preferences.saveData("isExternal", loginResponse.getIsExternal());
        Preferences.saveData("OTPRequired", loginResponse.getOTPRequired());
        Preferences.saveData("IsCordinate", loginResponse.getIsCordinate());
        Preferences.saveData("badgeCount", loginResponse.getBadgeCount());
        Preferences.saveData("LocationId", loginResponse.getLocationId());
        Preferences.saveData("DateFormat", loginResponse.getDateFormat());
        Preferences.saveData("userType", loginResponse.getUserType());
        Preferences.saveData("hideDepartment", loginResponse.getHideDepartment());
        Preferences.saveData("hideCondition", loginResponse.getHideCondition());
        Preferences.saveData("ScheduleTime", loginResponse.getScheduleTime());
        Preferences.saveData("siteBased", loginResponse.getSiteBased());
        Preferences.saveData("ticketAssigneeSame", loginResponse.getTicketAssigneeSame());
        Preferences.saveData("ticketLocationDisable", loginResponse.getTicketLocationDisable());
        Preferences.saveData("ticketAssetRequired", loginResponse.getTicketAssetRequired());
        Preferences.saveData("assetScan", loginResponse.getAssetScan());
        Preferences.saveData("ticketBindLocation", loginResponse.getTicketBindLocation());
        Preferences.saveData("assetDepartmentFilter", loginResponse.getAssetDepartmentFilter());
        Preferences.saveData("geoLocationRequired", loginResponse.getGeoLocationRequired());
        Preferences.saveData("geoLocationShow", loginResponse.getGeoLocationShow());
        Preferences.saveData("isFilterHide", loginResponse.getIsFilterHide());
        // The RFID scan screen preference is set to 1 on every login regardless of the response.
        Preferences.saveData("rfidScanScreen", 1);
        Preferences.saveData("defaultScreen", loginResponse.getDefaultScreen());
        Preferences.saveData("roleId", loginResponse.getRoleId());
        Preferences.saveData("apkUrlUserWise", loginResponse.getApkUrl());
        Preferences.saveData("isPullOut", loginResponse.getIsPullout());
        Preferences.saveData("organisationType", loginResponse.getOrganisationType());
        Preferences.saveData("paymentTerm", loginResponse.getPaymentTerm());
        Preferences.saveData("fileSize", loginResponse.getFileSize());
        Preferences.saveData("expiryDate", loginResponse.getExpiryDate());

    }

    /**
     * Returns a new SimpleDateFormat for the pattern in the default locale.
     */
    public SimpleDateFormat getDateFormat(String format) {
        return new SimpleDateFormat(format);
    }


    /**
     * Reformats a year-first date that uses the stored separator into pickerFormat. For example,
     * with separator '/', "yyyy/3/5" is parsed with "yyyy/MM/dd" and formatted as pickerFormat. A
     * parse failure returns "".
     */
    public static String getDate(String OurDate, String pickerFormat) {
        String seperator = AppUtil.getDateFormatSeperator();
        String OurDateFormat = "yyyy" + seperator + "MM" + seperator + "dd";
        String OutputDate = "";

        SimpleDateFormat df = null;
        SimpleDateFormat dfs = null;

        try {
            df = new SimpleDateFormat(OurDateFormat);
            dfs = new SimpleDateFormat(pickerFormat);
            Date d = df.parse(OurDate);
            OutputDate = dfs.format(d);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return OutputDate;

    }

    /**
     * The reverse of getDate: parses a date in pickerFormat and formats it year-first with the
     * stored separator. A parse failure returns "".
     */
    public static String parseDateIntoFormat(String OurDate, String pickerFormat) {
        String seperator = AppUtil.getDateFormatSeperator();
        String OurDateFormat = "yyyy" + seperator + "MM" + seperator + "dd";
        String OutputDate = "";

        SimpleDateFormat df = null;
        SimpleDateFormat dfs = null;

        try {
            df = new SimpleDateFormat(pickerFormat);
            dfs = new SimpleDateFormat(OurDateFormat);

            Date d = df.parse(OurDate);
            OutputDate = dfs.format(d);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return OutputDate;

    }

    /**
     * Converts a date string between two caller-given patterns and returns "" when parsing fails.
     */
    public static String getCorrectFormatDate(String OurDate, String OurDateFormat, String pickerFormat) {
        String OutputDate = "";

        SimpleDateFormat df = null;
        SimpleDateFormat dfs = null;

        try {
            df = new SimpleDateFormat(OurDateFormat);
            dfs = new SimpleDateFormat(pickerFormat);

            Date d = df.parse(OurDate);
            OutputDate = dfs.format(d);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return OutputDate;

    }

    /**
     * Current time as "hh:mm a", which is 12-hour with an AM/PM marker, in the default time zone.
     */
    public static String getTime() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        SimpleDateFormat mdformat = new SimpleDateFormat("hh:mm a");
        mdformat.setTimeZone(mCalendar.getTimeZone());
        return mdformat.format(mCalendar.getTime());
    }

    public static String getOffsetForService() {
        TimeZone tz = TimeZone.getDefault();
        // Minutes east of UTC as text. For example, a +05:30 zone gives "330". The offset is
        // evaluated at the current moment.
        int offsetInMillis = tz.getOffset(System.currentTimeMillis());
        return (String.valueOf(offsetInMillis / 1000 / 60));

    }

    /**
     * Detects web links, email addresses and phone numbers, then swaps each resulting URLSpan for
     * a LinkSpan over the same range, so taps go to LinkSpan.onClick.
     */
    public static void linkifyToAutoDetectLink(Context context, Spannable text) {
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

        // The spans are fetched into an array before the loop, so adding and removing spans while
        // iterating does not affect which spans are visited.
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.setSpan(new LinkSpan(span.getURL(), context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(span);
        }
    }

    /**
     * Shows a 24-hour time picker starting at the current time and writes the result as 12-hour
     * text with AM/PM.
     */
    public static void getTimePickerDualog(Context context, AppCompatEditText cetFromTime) {
        // generate TimePickerDialog
        Calendar mCurrentTime = Calendar.getInstance();

        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);

        int minute = mCurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String time = null;
                // Conversion examples: 0:05 becomes "12:05 AM", 12:00 becomes "12:00 PM", 15:45
                // becomes "03:45 PM", and 9:30 stays "09:30 AM".
                if (selectedHour == 0) {
                    selectedHour += 12;
                    time = "AM";
                } else if (selectedHour == 12) {
                    time = "PM";
                } else if (selectedHour > 12) {
                    selectedHour -= 12;
                    time = "PM";
                } else {
                    time = "AM";
                }
                // Hour and minute are each padded with a leading zero below 10. The four branches
                // cover the combinations of padded and unpadded values.
                if (selectedHour < 10) {
                    if (selectedMinute < 10) {
                        cetFromTime.setText("0" + selectedHour + ":" + "0" + selectedMinute + " " + time);
                    } else {
                        cetFromTime.setText("0" + selectedHour + ":" + selectedMinute + " " + time);
                    }
                } else if (selectedMinute < 10) {
                    cetFromTime.setText(selectedHour + ":" + "0" + selectedMinute + " " + time);
                } else {
                    cetFromTime.setText(selectedHour + ":" + selectedMinute + " " + time);
                }


            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.show();
    }

    /**
     * Opens CustomDateTimePicker on the current date and time. On set, it writes the date in the
     * stored DateFormat followed by the 12-hour time and the AM/PM text. Cancel leaves the field
     * unchanged.
     */
    public static void showDateTimePickerDialog(Context context, final TextView editText) {
        final CustomDateTimePicker custom = new CustomDateTimePicker(context,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {
                        String s1 = "";
                        try {
                            // Builds "d/MMM/yyyy" text from the picker's parts, such as day 7 with
                            // month "Mar", so getCorrectFormatDate can convert it. The month short
                            // name has to be parseable as "MMM" in the default locale; otherwise
                            // the date part comes back empty.
                            s1 = getCorrectFormatDate(date + "/" + monthShortName + "/" + year, "d/MMM/yyyy", Preferences.getData("DateFormat", ""))
                                    + " " + correctTimeTobeSet(hour12) + ":" + correctTimeTobeSet(min) + " " +
                                    AM_PM;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        editText.setText(s1);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        /**
         * Pass Directly current data time to show when it pop up
         */
        custom.set24HourFormat(true);
        custom.setDate(Calendar.getInstance());
        custom.showDialog();

    }

    /**
     * Shared by all callers: the second showDateTimePickerDialog overload overwrites these with
     * the last chosen 12-hour hour and minute.
     */
    public static int hour, mins;

    /**
     * Same as the two-argument overload, but it passes ticketDate to the picker and also records
     * the chosen hour and minute in the static fields hour and mins.
     */
    public static void showDateTimePickerDialog(Context context, final TextView editText, Boolean ticketDate) {
        final CustomDateTimePicker custom = new CustomDateTimePicker(context,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {
                        String s12 = "";
                        hour = hour12;
                        mins = min;
                        try {
                            s12 = getCorrectFormatDate(date + "/" + monthShortName + "/" + year, "d/MMM/yyyy", Preferences.getData("DateFormat", ""))
                                    + " " + correctTimeTobeSet(hour12) + ":" + correctTimeTobeSet(min) + " " +
                                    AM_PM;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        editText.setText(s12);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, ticketDate);
        /**
         * Pass Directly current data time to show when it pop up
         */
        custom.set24HourFormat(true);
        custom.setDate(Calendar.getInstance());
        custom.showDialog();

    }


    /**
     * Pads values below 10 with a leading zero, so 5 gives "05" and 12 gives "12".
     */
    private static String correctTimeTobeSet(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * Formats epoch milliseconds as MM/dd/yyyy in the default time zone.
     */
    public static String getDateFromTimeStamp(long timeStamp) {

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp);
        return df.format(cal.getTime());
    }

    /**
     * Rebuilds a date written in the stored DateFormat into month/day/year order, using the same
     * index search as isExtendCurrentDate.
     */
    public String getStandardDateFormatByStringDate(String date) {
        String dateInStdFormat;
        String[] dateSplit = date.split("\\" + AppUtil.getDateFormatSeperator());
        int a = 0, b = 0, c = 0;
        String formatDate[] = Preferences.getData("DateFormat", "").split("\\" + AppUtil.getDateFormatSeperator());
        for (int i = 0; i < formatDate.length; i++) {
            switch (formatDate[i]) {
                case "dd":
                    c = i;
                    break;
                case "MM":
                    b = i;
                    break;
                case "yyyy":
                    a = i;
                    break;
            }
        }
        dateInStdFormat = dateSplit[b] + "/" + dateSplit[c] + "/" + dateSplit[a]; //Ex: MM/ dd/ yyyy
        return dateInStdFormat;
    }

    /**
     * Shows the NFC write dialog fragment, reusing one already registered under
     * NFCWriteFragment.TAG or creating a new one. Exceptions from the transaction are caught and
     * printed.
     */
    public static void showWriteFragment(final NFCWriteFragment nfcWriteFragment, FragmentManager manager) {
        try {

            NFCWriteFragment writeFragment = (NFCWriteFragment) manager.
                    findFragmentByTag(NFCWriteFragment.TAG);
            if (writeFragment == null) {
                writeFragment = NFCWriteFragment.newInstance();
            }
            writeFragment.show(manager, NFCWriteFragment.TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels through TypedValue and the display metrics and rounds the result. For
     * example, 16 dp at density 2.0 gives 32 px.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
        return px;
    }

    /**
     * Shows an image multi-choice dialog built from the options, pre-checks titles already in the
     * edit text, and on Submit writes the checked titles back joined with ", ". The button labels
     * come from the translation table.
     */
    public static void getCheckBoxWithImageDialog(Context context, ArrayList<String> options, boolean isSingleSelection, AppCompatEditText editText, String title, ArrayList<CustomMapping> customMappings, SectionFields sectionFields) {
        DialogMultipleChoiceImageAdapter arrayAdapter;

        List<CheckBoxDialogModel> checkBoxDialogModelList = new ArrayList<>();

        String selected = editText.getText().toString();

        String value1[] = selected.split("\\,");

        try {
            for (String o : options) {
                CheckBoxDialogModel checkBoxDialogModel;
                // Each option is expected as "title:x~~y:z". For example, "Pump:a~~b:c" gives the
                // title "Pump" and the extra text "b:c". A malformed option throws, and the catch
                // leaves only the options built before it.
                String[] key = o.split("\\:");
                String[] key1 = key[1].split("\\~~");
                String t = key1[1] + ":" + key[2];
                boolean isChecked = false;
                checkBoxDialogModel = new CheckBoxDialogModel(key[0], isChecked, t);
                checkBoxDialogModelList.add(checkBoxDialogModel);
            }
            // Existing text is split on commas. Blank parts are skipped, and each remaining part
            // checks the first model whose trimmed title matches it ignoring case.
            if (value1.length > 0) {
                for (int a = 0; a < value1.length; a++) {
                    if (value1[a].trim().equalsIgnoreCase("")) continue;
                    for (int j = 0; j < checkBoxDialogModelList.size(); j++) {
                        if (checkBoxDialogModelList.get(j).getcheckBoxTitle().trim().equalsIgnoreCase(value1[a].trim())) {
                            checkBoxDialogModelList.get(j).setChecked(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }


        arrayAdapter = new DialogMultipleChoiceImageAdapter(context, checkBoxDialogModelList);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(arrayAdapter, null)
                .setPositiveButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Submit"), (dialog, which) -> {

                    StringBuilder stringBuilder = new StringBuilder();
                    // Only items the adapter reports as checked are joined. The trailing ", " is
                    // removed when at least one item was appended.
                    for (CheckBoxDialogModel checkBoxDialogModel : arrayAdapter.getCheckedItem()) {
                        stringBuilder.append(checkBoxDialogModel.getcheckBoxTitle());
                        stringBuilder.append(", ");
                    }
                    StringBuilder tempstringBuilder;
                    if (stringBuilder.length() > 0) {
                        tempstringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 2));

                    } else {
                        tempstringBuilder = stringBuilder;
                    }

                    editText.setText(tempstringBuilder.toString());

                })
                .setNegativeButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Cancel"), (dialog, which) -> dialog.dismiss()).show();

    }

    /**
     * Turns a date in the stored DateFormat into "day Mon year". For example, the month part "03"
     * becomes "Mar". A non-numeric month part throws NumberFormatException.
     */
    public static String getDateInAlphbet(String str) {
        String[] dateSplit = str.split("\\" + AppUtil.getDateFormatSeperator());
        int a = 0, b = 0, c = 0;
        String formatDate[] = Preferences.getData("DateFormat", "").split("\\" + AppUtil.getDateFormatSeperator());
        for (int i = 0; i < formatDate.length; i++) {
            if (formatDate[i].equals("MM")) {
                b = i;
            }
            if (formatDate[i].equals("dd")) {
                c = i;
            }
            if (formatDate[i].equals("yyyy")) {
                a = i;
            }
        }

        return dateSplit[c] + " " + getMonthName(Integer.parseInt(dateSplit[b])) + " " + dateSplit[a];
    }

    /**
     * Returns the text before the first space, which is the date in a "date time AM/PM" string.
     */
    public static String getDateFromDateTime(String totalDateTime) {
        return totalDateTime.split(" ")[0];
    }

    /**
     * Expects at least three space-separated parts and returns the second and third, for example
     * "hh:mm" and "PM". Fewer parts throw ArrayIndexOutOfBoundsException.
     */
    public static String getTimeFromDateTime(String dateTime) {
        String[] arr = dateTime.split(" ");
        return arr[1] + " " + arr[2];
    }

    /**
     * Shows a title, a message and an OK button. API 21 and above use the platform Material alert
     * theme; older versions use the default theme.
     */
    public static void showAlertDialogBox(Context context, String title, String msg) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("Ok", (dialog, whichButton) -> dialog.dismiss()).show();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("Ok", (dialog, whichButton) -> dialog.dismiss()).show();
        }
    }

    /**
     * Maps 1 to 12 to English short month names; any other value gives "".
     */
    public static String getMonthName(int i) {
        switch (i) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";

        }
        return "";
    }


    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" in UTC, independent of the device zone.
     */
    public static String getUTCDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    /**
     * nextInt(99999) gives 0 to 99998, so the result is 1 to 99999.
     */
    public static int getRandomNumber() {
        Random random = new Random();
        return random.nextInt(99999) + 1;
    }

    /**
     * Queues a DownloadManager request for downloadUrl plus fileReferenceCode and shows a
     * notification while the download runs and when it completes. Any exception while building or
     * enqueuing the request is silently dropped.
     */
    public static void downloadFile(Context context, String downloadUrl, String fileReferenceCode, String fileName) {
        String url = downloadUrl + fileReferenceCode;
        if (!url.equals("")) {
            try {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                request.setDescription("Download " + fileReferenceCode + " from " + url);
                request.setTitle("DownloadManager");


                request.setDestinationUri(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + fileName));
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                manager.enqueue(request);

            } catch (Exception e) {
            }

        }
    }


    /**
     * Builds a dynamic shortcut whose intent opens with ACTION_VIEW and carries "ShortcutCall"
     * true and "SCAN" set to isScan, so the target activity can tell a shortcut launch and the
     * scan mode apart. The disabled message is shown when the shortcut is disabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getShortcut(Context context, String idName, Intent intent, String label, int icon, boolean isScan) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("ShortcutCall", true);
        intent.putExtra("SCAN", isScan);
        // NEW_TASK together with CLEAR_TASK makes the shortcut start a fresh task instead of
        // stacking onto an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return new ShortcutInfo.Builder(context, idName)
                .setIntent(intent)
                .setShortLabel(label)
                .setLongLabel(label)
                .setShortLabel(label)
                .setDisabledMessage("Login to open this")
                .setIcon(Icon.createWithResource(context, icon)).build();
    }

    /**
     * On API 25 and above, publishes a scan shortcut and an asset view shortcut, both opening
     * AssetViewActivity with distinct ids. A pending ticket shortcut is added only when that
     * permission is present.
     */
    public void createShorcut(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            Intent intent1 = new Intent(context, AssetViewActivity.class);
            ShortcutInfo shortcutInfo1id = getShortcut(context, AssetViewActivity.class.getName() + "Scan", intent1, context.getString(R.string.scan), R.drawable.ic_action_scanner, true);

            Intent intent2 = new Intent(context, AssetViewActivity.class);
            ShortcutInfo shortcutInfo2id = getShortcut(context, AssetViewActivity.class.getName(), intent2, context.getString(R.string.asset_view), R.drawable.ic_action_circle_blue, false);

            shortCutList.add(shortcutInfo1id);
            shortCutList.add(shortcutInfo2id);

            // 14330: pending ticket menu permission
            if (AssetDbAdapter.getInstance(context).getPermissionById(14330)) {
                Intent intent3 = new Intent(context, PendingTicket.class);
                ShortcutInfo shortcutInfo3id = getShortcut(context, PendingTicket.class.getName(), intent3, context.getString(R.string.pending_ticket), R.drawable.ic_action_circle_red, false);
                shortCutList.add(shortcutInfo3id);
            }
            // setDynamicShortcuts replaces the app's whole dynamic shortcut set with the
            // accumulated list.
            shortcutManager.setDynamicShortcuts(shortCutList);
        }

    }

    /**
     * Removes every dynamic shortcut on API 25 and above, for example once the user's data is
     * cleared.
     */
    public void removeShorcuts(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            shortcutManager.removeAllDynamicShortcuts();
        }

    }


    /**
     * Clears all preferences and all database tables, then writes the two login flags back as
     * false so later reads find explicit values. The writable database handle is taken before the
     * clearing and closed at the end.
     */
    public static void wipeUserData(Context context) {
        SQLiteDatabase sqLiteDatabase = AssetDbAdapter.getWritableDatabase();
        Preferences.deleteAllData();
        AssetDbAdapter.getInstance(context).clearAllTables();
        Preferences.saveData("isUserLoggedIn", false);
        Preferences.saveData("loginkeysecound", false);
        sqLiteDatabase.close();

    }


    /**
     * Fills the caller's list with paths from a picker result. A single Uri gives one path;
     * otherwise each ClipData item is resolved through ImageFilePath. A null list leaves
     * everything untouched.
     */
    public static void getFileName(Context context, Intent data, ArrayList<String> fileNames) {
        if (fileNames != null) {
            fileNames.clear();
            if (data.getData() != null) {

                fileNames.add(ImageFilePath.getPath(context, data.getData()));
            } else {
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    long lenght = 0;
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        String fileName = ImageFilePath.getPath(context, clipData.getItemAt(i).getUri());
                        File file = new File(fileName);
                        lenght = lenght + file.length();

                    }

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        String filePath = ImageFilePath.getPath(context, clipData.getItemAt(i).getUri());
                        // For two specific "organization" preference values, each path is prefixed
                        // with "2:". Other organizations get the bare path.
                        if (Preferences.getData("organization", "").equalsIgnoreCase("tmnd-staging")
                                || Preferences.getData("organization", "").equalsIgnoreCase("tmnd")
                        ) {
                            fileNames.add("2" + ":" + filePath);
                        } else {
                            fileNames.add(filePath);

                        }
                    }
                }
            }

        }

    }

    /**
     * Same as getFileName, but it never adds a prefix to the paths.
     */
    public static void getFileNameCustom(Context context, Intent data, ArrayList<String> fileNames) {
        if (fileNames != null) {
            fileNames.clear();
            if (data.getData() != null) {
                fileNames.add(ImageFilePath.getPath(context, data.getData()));
            } else {
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    long lenght = 0;
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        String fileName = ImageFilePath.getPath(context, clipData.getItemAt(i).getUri());
                        File file = new File(fileName);
                        lenght = lenght + file.length();

                    }

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        String filePath = ImageFilePath.getPath(context, clipData.getItemAt(i).getUri());
                        fileNames.add(filePath);
                    }
                }
            }

        }

    }


    /**
     * Compares a byte count with the "fileSize" preference read as megabytes. For example, a limit
     * of 5 means more than 5242880 bytes is too large. A stored 0 marks any non-empty selection as
     * too large.
     */
    public static boolean largeFileSized(long lenght) {
        return lenght > (Preferences.getData("fileSize", 0) * 1024 * 1024);
    }

    /**
     * Inserts the bitmap into MediaStore images, titled with getCurrentDateTime, and returns its
     * content Uri. Any exception returns null.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String imgUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, getCurrentDateTime(), null);
            return Uri.parse(imgUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row. It returns null when there is no
     * cursor, no row or no such column, and closes the cursor whenever it was opened.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String s = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            cursor.close();
            return s;
        }
        return null;
    }

    /**
     * Shows or hides the attachment panel with a circular reveal. The radius grows from 0 to the
     * larger view side when showing and shrinks back to 0 before hiding. Both views are made
     * visible before the show animation starts.
     */
    public static void showAttachmentMenu(View mRevealView, RelativeLayout attachment, boolean doShow) {

        // get the center for the clipping circle

        int cx = (mRevealView.getLeft() + mRevealView.getRight());

        int cy = mRevealView.getBottom();

        // get the final radius for the clipping circle
        int dx = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
        {
            // Below API 21 the reveal comes from the io.codetail backport and runs for 1000 ms.
            // Hiding plays the reversed animator and leaves both views INVISIBLE.
            if (Build.VERSION.SDK_INT < 21) {
                SupportAnimator animator =
                        ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, dx);


                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // set the animation duration to 1 second
                animator.setDuration(1000);
                SupportAnimator animator_reverse = animator.reverse();
                if (doShow) {
                    attachment.setVisibility(View.VISIBLE);
                    mRevealView.setVisibility(View.VISIBLE);
                    animator.start();
                } else {
                    animator_reverse.addListener(new SupportAnimator.AnimatorListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                            attachment.setVisibility(View.INVISIBLE);
                            mRevealView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel() {
                        }

                        @Override
                        public void onAnimationRepeat() {
                        }
                    });
                    animator_reverse.start();
                }


            } else {
                if (doShow) {
                    // create the animator for this view (the start radius is zero)
                    Animator anim =
                            android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, dx);

                    mRevealView.setVisibility(View.VISIBLE);
                    attachment.setVisibility(View.VISIBLE);
                    anim.start();
                } else {
                    // On API 21 and above the platform reveal shrinks from dx to 0 with the
                    // default duration, and its end listener sets both views to GONE.
                    Animator anim =
                            android.view.ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, dx, 0);
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRevealView.setVisibility(View.GONE);
                            attachment.setVisibility(View.GONE);
                        }
                    });
                    anim.start();
                }


            }

        }


    }

    /**
     * Creates a SectionFields object that carries only a field name and a control id string.
     */
    public static SectionFields sectionFieldsObject(String columnName, String columnIds) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(columnName);
        sectionFields.setSectionControlId(columnIds);
        return sectionFields;
    }

    /**
     * Inflates the base layout for dynamic views without a parent, so the root's layout parameters
     * from XML are not applied until it is added to a parent.
     */
    public static View getViewBaseForDynamicView(Context context) {
         return LayoutInflater.from(context).inflate(R.layout.base_view_for_dynamic_view, null, false);
    }

    /**
     * Opens a file picker rooted at mnt that allows any extension. The chosen paths are stored in
     * fileNames, and the edit text shows "1 file" or "N files".
     */
    public static void showMultipleFileChooser(EditText editText, Context context, ArrayList<String> fileNames) {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = 1;
        properties.selection_type = 0;
        properties.root = new File("mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        FilePickerDialog dialog = new FilePickerDialog(context, properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(files -> {
            if (fileNames != null) {
                fileNames.clear();
                long length = 0;
                if (files.length > 0) {
                    for (String fileName : files) {
                        File file = new File(fileName);
                        length = length + file.length();
                    }

                }
                // If the combined size of the chosen files exceeds the limit, a toast names the
                // limit in MB and the field is cleared. fileNames stays empty because it was
                // cleared before the check.
                if (AppUtil.largeFileSized(length)) {
                    Toast.makeText(context, "File size exceeds from " + Preferences.getData("fileSize", 0) + " MB", Toast.LENGTH_LONG).show();
                    editText.setText("");
                } else {
                    fileNames.addAll(Arrays.asList(files));
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : fileNames) {
                        stringBuilder.append(s).append("\n");
                        stringBuilder.toString().replace("\n", "");
                    }
                    if (files.length == 1)
                        editText.setText(files.length + " " + context.getString(R.string.file));
                    else
                        editText.setText(files.length + " " + context.getString(R.string.files));
                }


            }
        });

        dialog.show();
    }

    /**
     * Uses the default locale, so some locales print a comma, for example "3,14" and not "3.14".
     */
    public static String lastTwoDigitOfDouble(Double value) {
        return String.format("%.2f", value);
        // but this causes a rounding of the value
    }

    /**
     * Checks whether the stored organization name contains a fixed substring.
     */
    public static boolean isUserBelongToCorning() {
        return Preferences.getData("organization", "").contains("corning");
    }

    public static boolean remarkContainValue(List<AuditDetail> auditDetailList) {
        for (int i = 0; i < auditDetailList.size(); i++) {
            if (auditDetailList.get(i).getKeyName().equalsIgnoreCase("remark")) {
                // A null or blank remark value gives false.
                return auditDetailList.get(i).getKeyValue() != null && !auditDetailList.get(i).getKeyValue().trim().isEmpty();
            }
            // Entries before the first "remark" key are flagged with an error. If no entry has
            // that key, all are flagged and false is returned; else the remark's value decides.
            auditDetailList.get(i).setShowError(true);

        }
        return false;
    }

    public static boolean checkFieldsHavingValue(List<AuditDetail> auditDetailList) {
        // False when a row the user can type into (isEditable 0) is left empty.
        for (int i = 0; i < auditDetailList.size(); i++) {
            AuditDetail auditDetail = auditDetailList.get(i);
            if (auditDetail.getIsEditable() == 0 && TextUtils.isEmpty(auditDetail.getKeyValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a code string for the first editable, non-remark row whose assetName or assetCode
     * value is empty, and "-1" when there is none. Other column names never cause a failure here.
     */
    public static String checkFieldsValidation(List<AuditDetail> auditDetailList) {
        for (int i = 0; i < auditDetailList.size(); i++) {
            AuditDetail auditDetail = auditDetailList.get(i);
            if (auditDetail.getIsEditable() == 0 && !auditDetail.getKeyName().equalsIgnoreCase("remark")) {
                switch (auditDetail.getColumnName()) {
                    case "assetName":
                        if (auditDetail.getKeyValue().equalsIgnoreCase("")) {
                            return "17";
                        }
                        break;
                    case "assetCode":
                        if (auditDetail.getKeyValue().equalsIgnoreCase("")) {
                            return "152";
                        }
                        break;
                }
                // remarks for all to be optional
            }
        }
        return "-1";
    }


    /**
     * Creates a vertical LinearLayout that fills its parent in both directions.
     */
    public static LinearLayout getLinearLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutparams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * Splits the comma-separated list into models, reading each entry's "~~" parts in position
     * order. Missing parts stay at their default value, and parts after the third are ignored. An
     * exception returns the models built so far.
     */
    public static List<ExtraAsset.ObjectModel> getSeperatorColumnName(String s) {
        List<ExtraAsset.ObjectModel> modelList = new ArrayList<>();
        try {
            String[] arraycommaSepereted = s.split("\\,");
            for (int i = 0; i < arraycommaSepereted.length; i++) {
                ExtraAsset.ObjectModel objectModel = new ExtraAsset.ObjectModel();
                String[] array = arraycommaSepereted[i].split("\\~~");
                // columnName~~keyName~~columnControlId
                for (int a = 0; a < array.length; a++) {
                    System.out.println(array[a]);
                    if (a == 0) {
                        objectModel.columnName = array[a];
                    } else if (a == 1) {
                        objectModel.keyName = array[a];
                    } else if (a == 2) {
                        objectModel.columnControlId = array[a];
                    }
                }
                modelList.add(objectModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelList;
    }

    /**
     * A ticket with status id 2 is never editable. Otherwise it is editable unless it uses
     * activities and this activity's isCompleteActivity is not 0. Any exception, such as a null
     * argument, gives false.
     */
    public static boolean isActivityEditable(TicketDetailData ticketDetailData, ActivityDetails activityDetails) {
        boolean isActivityAccessible = false;
        try {
            if (ticketDetailData.getTicketStatusId() != 2) {
                if (ticketDetailData.isActivity()) {
                    if (activityDetails.getIsCompleteActivity() == 0)
                        isActivityAccessible = true;
                } else {
                    isActivityAccessible = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return isActivityAccessible;
    }

    /**
     * Starts an ACTION_VIEW intent for the URL through this instance's inherited startActivity.
     */
    public void GoToURL(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Null or empty input gives false; otherwise the whole sequence must match Patterns.PHONE.
     */
    public static boolean isValidPhone(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        return Patterns.PHONE.matcher(phone).matches();

    }

    /**
     * Divides pixels by xdpi/160 and rounds. For example, xdpi 320 turns 64 px into 32 dp. It uses
     * the horizontal physical dpi, not the density bucket.
     */
    public static int pxToDp(int px, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    /**
     * Draws multi-line caption text in black on a white band at the bottom of a mutable copy of
     * the bitmap and returns that copy. The band and the text start are sized from the bounds of
     * the whole caption times the line count.
     */
    public static Bitmap ProcessingBitmap(Context context, Bitmap bm, String resource) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Canvas can only draw onto a mutable bitmap, so the input is copied as a mutable
        // ARGB_8888 bitmap and the original is left unchanged.
        bm = bm.copy(config, true);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(70);
        paint.setShadowLayer(1f, 0f, 1f, 0);
        Rect rect = new Rect();
        String[] lines = resource.split("\n");
        int countLines = 0;
        for (String line : lines) {
            countLines++;
        }

        paint.getTextBounds(resource, 0, resource.length(), rect);

        int x = 10;
        // For example, with 3 lines and a bounds height of 50, the white band starts 200 px above
        // the bottom and the first baseline sits 150 px above it.
        int y = bm.getHeight() - (rect.height() * (countLines));
        Paint backgroundColor = new Paint();
        backgroundColor.setColor(Color.WHITE);
        canvas.drawRect(0, bm.getHeight() - (rect.height() * (countLines + 1)), bm.getWidth(), bm.getHeight(), backgroundColor);
        lines = resource.split("\n");
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            // Each following line moves down by the font's full line height, that is descent minus
            // ascent.
            y += paint.descent() - paint.ascent();
        }
        return bm;

    }

    /**
     * Converts a time string between two patterns in the default locale and returns null when
     * parsing fails.
     */
    public static String onChangeTimeFormat(String beforeFormat, String afterFormat, String currentTime) {
        String afterTimeFormat = null;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(beforeFormat, Locale.getDefault());
            final Date dateObj = sdf.parse(currentTime);
            afterTimeFormat = new SimpleDateFormat(afterFormat, Locale.getDefault()).format(dateObj);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return afterTimeFormat;
    }


    /**
     * Splits "^"-separated entries and keeps the part after the first "=" of each. For example,
     * "a=one.jpg^b=two.pdf" gives one.jpg and two.pdf. Entries without "=" are skipped. An empty
     * string or the text "null" gives an empty list.
     */
    public static ArrayList<String> parseFileName(String fileString) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!fileString.isEmpty() && !fileString.equals("null")) {
            String[] splitSizeWise = fileString.split("\\^");
            for (String partOfFile : splitSizeWise) {
                String[] fileParts = partOfFile.split("\\=");
                if (fileParts.length > 1) {
                    arrayList.add(fileParts[1]);
                }

            }
        }
        return arrayList;
    }


    /**
     * this method return the milliseconds of date passed in this function.
     *
     * @param dateFormat format in which string we recieve.
     * @param date       recieved string date.
     * @return return date milliseond.
     */
    public static long getMilliSecofDate(String dateFormat, String date) {
        long timeInMilliseconds = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date mDate = sdf.parse(date);
            timeInMilliseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, the same value as the epoch itself.
        return timeInMilliseconds;
    }

    /**
     * Converts a date string between two patterns and returns null when parsing or formatting
     * fails.
     */
    public static String onChangeDateFormat(String currentDateFormat, String paresDateFormat, String dateString) {
        String afterDateFormat = null;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(currentDateFormat);
            afterDateFormat = new SimpleDateFormat(paresDateFormat).format(sdf.parse(dateString));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return afterDateFormat;
    }

    /**
     * The most recently opened attachment dialog, kept so dismissDialog can close it from
     * elsewhere.
     */
    public static Dialog dialogChooseDriverPicker;

    /**
     * Opens a full-screen dialog for an uploaded file located at downloadUrl plus its reference
     * code. Images load with Glide and other files load in a WebView document viewer. A close
     * button dismisses the dialog, and back cannot cancel it.
     */
    public static void openDialogViewImage(Context mActivity, String downloadUrl, UploadFiles uploadFiles) {
        String[] filesArray = uploadFiles.getFileReferenceCode().split("\\.");
        boolean ifImage = false;
        // The flag is true when the extension is not jpeg, jpg or png. Those files go to the
        // WebView document viewer, and images are loaded with Glide. The extension is the text
        // after the last '.'; a code without a dot opens as a document.
        String extension = filesArray[filesArray.length - 1];
        if (!extension.equalsIgnoreCase("jpeg") && !extension.equalsIgnoreCase("jpg") && !extension.equalsIgnoreCase("png")) {
            ifImage = true;
        }

        final String imagUrl = downloadUrl + uploadFiles.getFileReferenceCode();

        dialogChooseDriverPicker = new Dialog(mActivity,
                R.style.AppTheme);
        dialogChooseDriverPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChooseDriverPicker.setContentView(R.layout.dialog_image_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialogChooseDriverPicker.getWindow().setBackgroundDrawable(
                    mActivity.getDrawable(R.color.transparent));
        }
        dialogChooseDriverPicker.setCancelable(false);
        Log.d("ImageUrl", imagUrl);
        if (!ifImage) {
            // Glide centers the image inside the view, shows placeholder and error images, and
            // caches both source and transformed data on disk.
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.mipmap.loading_image)
                    .error(R.mipmap.image_not_found)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            ImageView imageView = dialogChooseDriverPicker.findViewById(R.id.dialog_image);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                    .load(imagUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            WebView mWebview = dialogChooseDriverPicker.findViewById(R.id.dialog_webview);
            mWebview.setVisibility(View.VISIBLE);
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            // The file URL is appended to a public document viewer URL with JavaScript enabled, so
            // the viewer page can render the document.
            String url = "https://docs.google.com/gview?embedded=true&url=" + imagUrl;
            mWebview.loadUrl(url);
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // A finished page with an empty title is reloaded, so loading is retried until
                    // the page reports a title.
                    if (view.getTitle().equals("")) {
                        view.reload();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }
            });

        }
        ImageView dash_iv_close = dialogChooseDriverPicker
                .findViewById(R.id.iv_close);
        dash_iv_close.setOnClickListener(v17 -> dialogChooseDriverPicker.dismiss());

        // The download button is shown only on API 29 and below; it queues the file through
        // downloadFile under its original file name.
        if (Build.VERSION.SDK_INT <= 29) {
            ImageView dash_iv_download = dialogChooseDriverPicker
                    .findViewById(R.id.iv_download);
            dash_iv_download.setVisibility(View.VISIBLE);
            dash_iv_download.setOnClickListener(v17 -> {
                downloadFile(mActivity, downloadUrl, uploadFiles.getFileReferenceCode(), uploadFiles.getFileName());

            });
        }

        dialogChooseDriverPicker.show();
    }

    /**
     * Creates an empty "IMG_<millis>...jpg" temp file in the cache directory, or returns null on
     * IOException.
     */
    public static File createTempImageFile(Context context) {
        File image = null;
        try {
            image = File.createTempFile("IMG_"
                    + System.currentTimeMillis(), ".jpg", context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();

        }
        return image;
    }

    /**
     * The authority must match the FileProvider declared by the app; otherwise getUriForFile
     * throws.
     */
    public static Uri generateUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.zalvorix.fileprovider", file);
    }

    /**
     * Does nothing if no attachment dialog has been opened yet.
     */
    public static void dismissDialog(){
        if(dialogChooseDriverPicker!=null){
            dialogChooseDriverPicker.dismiss();
        }
    }

    /**
     * Decodes the image and, when a location is available, builds a caption with the first
     * geocoded address line, the latitude and longitude, and the current date-time. It then stamps
     * the caption on the image and returns a new cache file.
     */
    public static File getLocationAndTimeForImage(Context context,String imageFile) throws IOException {
        Bitmap mBitmap = BitmapFactory.decodeFile(imageFile);
        GPSTracker gpsTracker = new GPSTracker(context);
        StringBuilder text = new StringBuilder("");
        try {
            if (gpsTracker.canGetLocation()) {
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // An empty geocoder result throws here. The catch keeps whatever caption text was
                // appended before the failure.
                Address address = addresses.get(0);
                Log.e("MainActivity", "Address -> " + address.getAddressLine(0));
                text.append("Address:- ").append(address.getAddressLine(0)).append("\n");
                text.append("Lat Long:- ").append(latitude).append(", ").append(longitude).append("\n");
                text.append(SimpleDateFormat.getDateTimeInstance().format(new Date()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveImgToCache(ProcessingBitmap(context, mBitmap, text.toString()),context);
    }

    /**
     * Writes the bitmap to a new cache temp file and returns it. If creating or writing the file
     * fails, the exception is swallowed and the file, possibly null, is returned.
     */
    public static File saveImgToCache(Bitmap bitmap,Context context){
        FileOutputStream outputStream = null;
        File file = null;
        try {

            file = File.createTempFile("IMG_"
                    + System.currentTimeMillis(), ".jpg", context.getCacheDir());
            file.mkdirs();
            outputStream = new FileOutputStream(file);
            // The data is written as PNG, where the quality argument 100 has no effect, even
            // though the file name ends in .jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

        } catch (IOException e) {
        }
        return file;
    }

    /**
     * Asks the user to enable GPS. Settings opens the system location source settings, and Cancel
     * closes the dialog.
     */
    public static void showSettingsAlert(Context context) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        // Setting Dialog Title
        alertDialog.setTitle("GPS Permission");
        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Kindly turn on GPS to find nearby teams");
        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        });
        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Replaces each detected link in linkifyToAutoDetectLink. It keeps the URL and context it was
     * created with.
     */
    private static class LinkSpan extends URLSpan {

        String url;
        Context contextActivity;

        private LinkSpan(String url, Context contextActivity) {
            super(url);
            this.contextActivity = contextActivity;
            this.url = url;
        }

        /**
         * super.onClick is not called, so tapping shows a toast through a new BaseActivity
         * instance instead of opening the URL.
         */
        @Override
        public void onClick(View view) {
            new BaseActivity().showToast("you clicked ");

        }
    }
}
