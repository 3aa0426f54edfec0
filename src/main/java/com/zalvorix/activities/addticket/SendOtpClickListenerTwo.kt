/*
 * Same forwarding: any click on its view calls the fragment's sendOtpRequest.
 */
package com.zalvorix.activities.addticket

import android.view.View

internal class SendOtpClickListenerTwo(private val fragment: UpdateTicketViewFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sendOtpRequest()
    }
}
