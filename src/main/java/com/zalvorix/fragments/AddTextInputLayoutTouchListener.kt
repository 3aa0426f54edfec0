/*
 * Touch listener that makes the edit text focusable again for SELECT_REMARK and C_C fields,
 * matched case-insensitively, before the touch reaches the view.
 */
package com.zalvorix.fragments

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.models.assetfields.SectionFields

internal class AddTextInputLayoutTouchListener(private val sectionFields: SectionFields, private val editText: AppCompatEditText) : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (sectionFields.sectionControlId.equals("SELECT_REMARK", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
        if (sectionFields.sectionControlId.equals("C_C", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
        // Returning false leaves the event unconsumed, so normal touch and click handling still
        // runs.
        return false
    }
}
