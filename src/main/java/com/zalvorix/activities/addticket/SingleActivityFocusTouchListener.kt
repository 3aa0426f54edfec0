/*
 * On touch, makes the field focusable in both modes and returns false so the field still processes
 * the event.
 */
package com.zalvorix.activities.addticket

import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class SingleActivityFocusTouchListener(private val editText: AppCompatEditText) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    editText.isFocusableInTouchMode = true
    editText.isFocusable = true


    return false
  }

}
