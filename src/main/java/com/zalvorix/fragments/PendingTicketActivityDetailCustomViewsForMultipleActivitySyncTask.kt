/*
 * Rebuilds the multiple-activity views of a ticket detail screen. onPreExecute runs on the UI
 * thread; it stores a handler, clears the activity data list and empties the container.
 * doInBackground only posts the view building back to the UI thread, which adds one view per
 * activity. onPostExecute hides the progress dialog.
 */
package com.zalvorix.fragments

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

class PendingTicketActivityDetailCustomViewsForMultipleActivitySyncTask(private val custom: PendingTicketActivityDetailCustom) : AsyncTask<Void?, Void?, Void?>() {

    override fun onPreExecute() {
        super.onPreExecute()
        custom.handler = Handler(Looper.myLooper()!!)
        custom.pendingTicketDetailActivity!!.multipleActivityDataList!!.clear()
        custom.dynamic_view_rel!!.removeAllViews()
    }

    override fun doInBackground(vararg voids: Void?): Void? {
        try {
            custom.activity!!.runOnUiThread {
                for (i in custom.pendingTicketDetailActivity!!.ticketDetailResponse!!.getActivityList().indices) {
                    val details = custom.pendingTicketDetailActivity!!.ticketDetailResponse!!.getActivityList()[i]
                    // Adding 1 to i makes the numbering one-based, so the first activity is
                    // numbered 1.
                    custom.dynamic_view_rel!!.addView(custom.dynamicViewForMultipleActivity(details, i + 1))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        custom.hideProgressDialog()
    }

}
