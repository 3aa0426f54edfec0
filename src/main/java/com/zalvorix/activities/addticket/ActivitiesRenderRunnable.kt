/*
 * Adds one generated view per activity in the ticket detail response to the multiple-activity
 * container, in list order.
 */
package com.zalvorix.activities.addticket

import com.zalvorix.models.pendingActivity.ActivityDetails

class ActivitiesRenderRunnable(private val task: ViewsForMultipleActivitySyncTask) : Runnable {

  override fun run() {
    var activityDetails: ActivityDetails

    for (i in 0 until task.custom.updateTicketActivity!!.ticketDetailResponse?.activityList!!.size) {
      activityDetails = task.custom.updateTicketActivity!!.ticketDetailResponse!!.activityList.get(i)
      // Passing i + 1 gives the view builder a one-based position, so the first activity is 1.
      task.custom.dynamic_view_rel!!.addView(
        task.custom.dynamicViewForMultipleActivity(activityDetails, i + 1))

    }
  }
}
