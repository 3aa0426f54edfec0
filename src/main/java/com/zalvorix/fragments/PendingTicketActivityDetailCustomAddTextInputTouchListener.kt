/*
 * Each touch switches the field to signed decimal number input and enables focus on touch. It
 * returns false, so the field still handles the touch itself.
 */
package com.zalvorix.fragments

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class PendingTicketActivityDetailCustomAddTextInputTouchListener(private val editText: AppCompatEditText) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.isFocusableInTouchMode = true
        return false
    }

}
