/*
 * Copies the loaded ticket detail into the activity's fields, then builds the tab pager; only the
 * view work goes through runOnUiThread, so run() may execute off the main thread.
 */
package com.zalvorix.activities.addticket

import androidx.viewpager.widget.ViewPager

import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.google.android.material.tabs.TabLayout

internal class BindTicketDataAndConfigUIRunnable(
    private val updateTicketActivity: UpdateTicketActivity
) : Runnable {
    override fun run() {
        updateTicketActivity.ticketDetailDataForFregment = updateTicketActivity.ticketDetailResponse!!.ticketDetail
        updateTicketActivity.userGroupId = updateTicketActivity.ticketDetailDataForFregment!!.groupId
        updateTicketActivity.priorityTypeId = updateTicketActivity.ticketDetailDataForFregment!!.priorityTypeId
        // An assetId of 0 skips the database lookup and gives category 0; any other id is looked
        // up through AssetDbAdapter.
        updateTicketActivity.assetCategoryId = if (updateTicketActivity.ticketDetailDataForFregment?.assetId == 0) 0 else AssetDbAdapter.getInstance(
            updateTicketActivity
        ).getCategoryIdByByAssetId(updateTicketActivity.ticketDetailDataForFregment!!.assetId)

        // Only ever sets formEditable to true; a non-editable response leaves any earlier value
        // unchanged.
        if (updateTicketActivity.ticketDetailResponse!!.activityDetails.isEditable) {
            updateTicketActivity.formEditable = true
        }
        updateTicketActivity.initializeViewCondition()

        updateTicketActivity.runOnUiThread {
            updateTicketActivity.setupViewPager(updateTicketActivity.arraylistSelection, updateTicketActivity.arrayListSelectionField)
            // Runs after setupViewPager so the tabs read the pager's adapter once it exists.
            updateTicketActivity.findViewById<TabLayout>(R.id.tabs_date)
                .setupWithViewPager(updateTicketActivity.findViewById<ViewPager>(R.id.viewpager_date))
            updateTicketActivity.setToolbarTitle(updateTicketActivity.ticketDetailDataForFregment?.ticketNo)
            updateTicketActivity.refreshOptionMenu()
        }
    }
}
