/*
 * Each touch makes the CC field focusable in touch mode and opens its suggestion dropdown.
 */
package com.zalvorix.fragments

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

internal class CcInputTouchListener(private val ccInputField: AppCompatMultiAutoCompleteTextView) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        ccInputField.isFocusableInTouchMode = true
        ccInputField.showDropDown()
        // Returning false leaves the touch unconsumed, so the field still handles it.
        return false
    }
}
