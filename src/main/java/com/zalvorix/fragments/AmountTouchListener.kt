/*
 * A subclass supplies onRightDrawableClicked; onTouch decides the hit from the field's own
 * measurements.
 */
package com.zalvorix.fragments

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Touch listener for an amount field: a touch released on the field's right-hand drawable calls
 * onRightDrawableClicked and is consumed; any other touch is left to the field.
 */
abstract class AmountTouchListener(private val editText: EditText) : View.OnTouchListener {

    abstract fun onRightDrawableClicked(view: EditText?)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right drawable; without one, every touch goes to the
        // field.
        val right = editText.compoundDrawables[2] ?: return false
        // The hit area starts at width minus right padding minus drawable width: 400, 16 and 48
        // give x from 336 on. Only ACTION_UP counts, so the press itself still reaches the field.
        if (event.action == MotionEvent.ACTION_UP &&
            event.x >= editText.width - editText.paddingRight - right.bounds.width()
        ) {
            onRightDrawableClicked(editText)
            return true
        }
        return false
    }
}
