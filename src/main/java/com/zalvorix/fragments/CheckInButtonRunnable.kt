/*
 * Labels the check-in button from the translation table based on the host activity's ticket
 * check-in status; a ticket with status 1 also sets the activity's isCheckIn flag and hides the
 * check-out panel.
 */
package com.zalvorix.fragments

import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter

internal class CheckInButtonRunnable(
    private val fragment: PendingTicketDetailMainFragment,
    private val button: AppCompatButton
) : Runnable {
    override fun run() {
        try {
            // Expects the fragment's context to be a PendingTicketDetailActivity with ticket data
            // loaded; a failed cast or null data falls into the catch, so the label stays
            // unchanged.
            if ((fragment.context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.checkInStatus == 1) {
                button.text = AssetDbAdapter.getInstance(fragment.getContext())
                    .getTranslationDataByLableId("Checkout")
                (fragment.context as PendingTicketDetailActivity).isCheckIn = true
                fragment.relativeCheckOutMain!!.visibility = View.GONE
            } else {
                button.text = AssetDbAdapter.getInstance(fragment.getContext())
                    .getTranslationDataByLableId("Checkin")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
