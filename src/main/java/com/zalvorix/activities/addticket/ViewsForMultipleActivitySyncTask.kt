/*
 * Rebuilds the multiple-activity views: first clears the stored activity data and container, then
 * posts the view building to the UI thread, and on completion hides the progress dialog.
 */
package com.zalvorix.activities.addticket

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

import java.util.Objects

class ViewsForMultipleActivitySyncTask(val custom: UpdateTicketActivityDetailCustom) : AsyncTask<Void, Void, Void>() {

  override fun onPreExecute() {
    super.onPreExecute()
    // The handler binds to the calling thread's looper; the assertion throws if that thread has
    // none.
    custom.handler = Handler(Looper.myLooper()!!)
    custom.updateTicketActivity!!.multipleActivityDataList.clear()
    custom.dynamic_view_rel!!.removeAllViews()

  }

  override fun onPostExecute(aVoid: Void?) {
    super.onPostExecute(aVoid)
    custom.hideProgressDialog()
  }


  override fun doInBackground(vararg p0: Void): Void? {
    try {
      // Views must be built on the UI thread
      Objects.requireNonNull(custom.activity)!!.runOnUiThread(ActivitiesRenderRunnable(this))
    } catch (exception: Exception) {
      exception.printStackTrace()
    }

    return null
  }
}
