/*
 * On any touch, makes the consumption field focusable, changes its input type and clears any error
 * shown on it. It returns false, so the field still handles the touch as usual.
 */
package com.zalvorix.fragments

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class PendingTicketActivityDetailCustomAddCustomViewTouchListener(private val editTextConsumption: AppCompatEditText?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        editTextConsumption!!.isFocusable = true
        editTextConsumption.inputType = 8194
        editTextConsumption.isFocusableInTouchMode = true
        editTextConsumption.error = null
        return false
    }

}
