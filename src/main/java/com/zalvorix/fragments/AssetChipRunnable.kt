/*
 * Shows the asset-details icon and makes a tap on it open the fragment's asset popup with its
 * detail list, but only when that list has at least one entry and the display code is "1";
 * otherwise the icon is left as it was.
 */
package com.zalvorix.fragments

import android.view.View
import android.widget.ImageView

internal class AssetChipRunnable(
    private val fragment: PendingTicketDetailMainFragment,
    private val ticketAssetCodeDisplay: String?,
    private val ivAssetDetails: ImageView
) : Runnable {
    override fun run() {
        if (fragment.ticketAssetDetailsList != null) {
            if (fragment.ticketAssetDetailsList!!.size > 0 &&
                ticketAssetCodeDisplay == "1") {
                ivAssetDetails.visibility = View.VISIBLE
                ivAssetDetails.setOnClickListener {
                    fragment.showTicketAssetDetailPopup(fragment.ticketAssetDetailsList)
                }
            }
        }
    }
}
