/*
 * Takes the date chosen in the completion-date dialog and joins it into a year-month-day string
 * with the app's separator. It then reformats that string with the stored DateFormat and writes
 * the result into the owning click listener's editText.
 */
package com.zalvorix.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.zalvorix.utils.AppUtil

import simplifii.framework.utility.Preferences

internal class AddTextInputLayoutDatePickerListener(addTextInputLayoutClickListener: AddTextInputLayoutClickListener) : DatePickerDialog.OnDateSetListener {
    private val addTextInputLayoutClickListener: AddTextInputLayoutClickListener

    init {
        this.addTextInputLayoutClickListener = addTextInputLayoutClickListener
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // If building or formatting fails, the error is only logged and the field keeps its old
        // text.
        try {
            // The month is zero-based, so 1 is added. For example, 2024, 0, 5 becomes 2024, 1 and
            // 5 joined by the separator, with no zero padding.
            val editdate = "" + year + AppUtil.getDateFormatSeperator() + (month + 1) + AppUtil.getDateFormatSeperator() + dayOfMonth
            val date = AppUtil.getDate(editdate, Preferences.getData("DateFormat", ""))
            addTextInputLayoutClickListener.editText.setText(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
