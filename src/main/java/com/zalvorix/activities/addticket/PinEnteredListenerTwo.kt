/*
 * Stores the entered pin value as otp_ticket on the host UpdateTicketActivity and ignores the
 * fromUser flag.
 */
package com.zalvorix.activities.addticket

import com.goodiebag.pinview.Pinview

internal class PinEnteredListenerTwo(private val fragment: UpdateTicketViewFragment): Pinview.PinViewEventListener {
    override fun onDataEntered(pinview: Pinview, fromUser: Boolean) {
        (fragment.context as UpdateTicketActivity).otp_ticket = pinview.value
    }
}
