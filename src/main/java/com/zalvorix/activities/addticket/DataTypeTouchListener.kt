/*
 * When a touch arrives and the field's data type is TEXT, DECIMAL, NUMBER, TEXTAREA or SELECT2
 * (compared without case), the field's edit text is made focusable, including in touch mode.
 */
package com.zalvorix.activities.addticket

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.activities.addticket.createticket.SectionFields

internal class DataTypeTouchListener(
    private val sectionFields: SectionFields,
    private val editText: AppCompatEditText
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Any other data type leaves both focus flags exactly as they were.
        if (sectionFields.dataType.equals("TEXT", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        } else if (sectionFields.dataType.equals("DECIMAL", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        } else if (sectionFields.dataType.equals("NUMBER", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        } else if (sectionFields.dataType.equals("TEXTAREA", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        } else if (sectionFields.dataType.equals("SELECT2", ignoreCase = true)) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
        // Returning false leaves the touch unconsumed, so the edit text's own touch handling still
        // runs after the flags are set.
        return false
    }

}
