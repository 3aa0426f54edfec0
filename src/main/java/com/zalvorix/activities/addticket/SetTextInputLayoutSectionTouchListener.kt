/*
 * Makes a form field focusable when it is touched, but only for free-entry data types: TEXT,
 * DECIMAL, NUMBER, TEXTAREA and SELECT2, compared without regard to case.
 */
package com.zalvorix.activities.addticket

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.activities.addticket.createticket.SectionFields

internal class SetTextInputLayoutSectionTouchListener(
        private val sectionFields: SectionFields,
        private val editText: AppCompatEditText

) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Every matching branch does the same thing; any other data type keeps whatever focus
        // settings the field already has, and nothing here turns focus off again.
        when {
            sectionFields.dataType.equals("TEXT", ignoreCase = true) -> {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
            sectionFields.dataType.equals("DECIMAL", ignoreCase = true) -> {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
            sectionFields.dataType.equals("NUMBER", ignoreCase = true) -> {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
            sectionFields.dataType.equals("TEXTAREA", ignoreCase = true) -> {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
            sectionFields.dataType.equals("SELECT2", ignoreCase = true) -> {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
        }
        // Not consuming the touch lets the EditText's own touch handling run afterwards.
        return false
    }
}
