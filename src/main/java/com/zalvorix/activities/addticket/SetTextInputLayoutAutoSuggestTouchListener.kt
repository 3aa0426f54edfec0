/*
 * On any touch, makes the suggestion field focusable in touch mode and opens its drop-down list.
 */
package com.zalvorix.activities.addticket

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

internal class SetTextInputLayoutAutoSuggestTouchListener(
        private val autoSuggestionInputField: AppCompatMultiAutoCompleteTextView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        autoSuggestionInputField.isFocusableInTouchMode = true
        autoSuggestionInputField.showDropDown()
        // Returning false lets the field still handle the touch itself.
        return false
    }
}
