/*
 * Builds a dialog in code that stacks a DatePicker, a TimePicker and Cancel/OK buttons inside a
 * ScrollView. Callers construct it, may preset the pickers with setDate and set24HourFormat, then
 * call showDialog. OK reads both pickers into one Calendar, derives the names and 12-hour fields,
 * calls onSet and dismisses; Cancel calls onCancel and dismisses.
 */
package com.zalvorix.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with a date picker and a time picker. Set hands the picked moment to the listener in
 * its common forms; Cancel only closes the dialog. A ticket date can't lie in the future.
 */
public class CustomDateTimePicker {

    /**
     * onSet passes the dialog along with the chosen moment; monthNumber is Calendar's zero-based
     * month, so January is 0, and sec is always 0.
     */
    public interface ICustomDateTimeListener {
        void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
                   String monthFullName, String monthShortName, int monthNumber, int date,
                   String weekDayFullName, String weekDayShortName, int hour24, int hour12,
                   int min, int sec, String AM_PM);

        void onCancel();
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public CustomDateTimePicker(Context context, ICustomDateTimeListener listener) {
        this(context, listener, false);
    }

    /**
     * ticketDate may be null; Boolean.TRUE.equals treats null like false, so only an explicit true
     * caps the date picker at the current moment.
     */
    public CustomDateTimePicker(Context context, final ICustomDateTimeListener listener, Boolean ticketDate) {
        dialog = new Dialog(context);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        if (Boolean.TRUE.equals(ticketDate))
            datePicker.setMaxDate(System.currentTimeMillis());

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            listener.onCancel();
            dialog.dismiss();
        });
        Button set = new Button(context);
        set.setText(android.R.string.ok);
        set.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Seconds are fixed at 0 here and the next line clears the milliseconds left over from
            // getInstance, so two picks of the same minute give equal times.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
            // Calendar.HOUR is 0 at midnight and noon, which is shown as 12: 00:30 gives hour12 12
            // and AM, while 13:05 gives 1 and PM.
            int hour12 = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
            listener.onSet(dialog, calendar, date, calendar.get(Calendar.YEAR),
                    format("MMMM", date), format("MMM", date), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), format("EEEE", date), format("EEE", date),
                    hour24, hour12, calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                    hour24 < 12 ? "AM" : "PM");
            dialog.dismiss();
        });

        LinearLayout buttons = new LinearLayout(context);
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(set, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        content.addView(buttons);
        // The ScrollView keeps the buttons reachable when both pickers together are taller than
        // the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        dialog.setContentView(scrollView);
    }

    /**
     * Names follow the device's default locale, so the month and weekday names are localised.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public void set24HourFormat(boolean is24HourFormat) {
        timePicker.setIs24HourView(is24HourFormat);
    }

    /**
     * Only year, month, day, hour and minute are copied; any seconds in calendar are ignored.
     */
    public void setDate(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    public void showDialog() {
        dialog.show();
    }
}
