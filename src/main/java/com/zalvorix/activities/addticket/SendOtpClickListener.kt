/*
 * Forwards a click to the fragment's sendOtpRequest without using the clicked view.
 */
package com.zalvorix.activities.addticket

import android.view.View

internal class SendOtpClickListener(private val fragment: UpdateTicketViewFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sendOtpRequest()
    }
}
