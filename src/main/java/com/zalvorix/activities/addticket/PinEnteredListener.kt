/*
 * Copies the entered pin into otp_ticket on the host UpdateTicketActivity, whether or not the user
 * typed it.
 */
package com.zalvorix.activities.addticket

import com.goodiebag.pinview.Pinview

internal class PinEnteredListener(private val fragment: UpdateTicketViewFragment): Pinview.PinViewEventListener {
    override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
        (fragment.context as UpdateTicketActivity).otp_ticket = pinview.value
    }
}
