/*
 * On each touch, makes the consumption field editable with decimal number input and clears its
 * shown error.
 */
package com.zalvorix.activities.addticket

import android.text.InputType
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class ConsumptionTouchListener(private val editTextConsumption: AppCompatEditText) : View.OnTouchListener {

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    editTextConsumption.isFocusable = true
    editTextConsumption.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    editTextConsumption.isFocusableInTouchMode = true
    editTextConsumption.error = null
    // Returning false leaves the event unconsumed, so the field still handles the touch itself.
    return false
  }

}
