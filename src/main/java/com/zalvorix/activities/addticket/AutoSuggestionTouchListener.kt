/*
 * Opens the suggestion dropdown of a multi-value autocomplete field on every touch, after making
 * it focusable.
 */
package com.zalvorix.activities.addticket

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

class AutoSuggestionTouchListener(
    private val autoSuggestionInputField: AppCompatMultiAutoCompleteTextView
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        autoSuggestionInputField.isFocusableInTouchMode = true
        autoSuggestionInputField.isFocusable = true
        autoSuggestionInputField.showDropDown()
        // False leaves the touch unconsumed, so the field still processes it.
        return false
    }
}
