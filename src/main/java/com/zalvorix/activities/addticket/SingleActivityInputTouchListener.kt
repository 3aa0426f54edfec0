/*
 * On touch, switches the field to signed decimal number input and enables touch focus, without
 * consuming the event.
 */
package com.zalvorix.activities.addticket

import android.text.InputType
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class SingleActivityInputTouchListener(private val editText: AppCompatEditText) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // The signed flag allows a leading minus sign.
    editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
    editText.isFocusableInTouchMode = true
    return false
  }


}
