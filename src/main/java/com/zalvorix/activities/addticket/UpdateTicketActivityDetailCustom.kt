/*
 * Builds the activity tab of a ticket being updated and hands its widgets to the host
 * UpdateTicketActivity, which then holds the record-activity box and both scroll views in its own
 * fields. initViews must run after the fragment is attached to that activity, because it casts
 * context to it. It then shows one of the two scroll views, depending on whether the host's ticket
 * response has any activities. When there are activities it starts
 * ViewsForMultipleActivitySyncTask with this fragment. dynamicViewForMultipleActivity turns one
 * ActivityDetails into a card of translated labels and values.
 */
package com.zalvorix.activities.addticket

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AppBaseFragment
import com.zalvorix.models.pendingActivity.ActivityDetails

/**
 * Activity tab of UpdateTicketActivity: lists the ticket's recorded activities, one card each.
 * The cards are read-only here, and the record-activity box stays off, so saving the ticket from
 * this screen records no new activity.
 */
class UpdateTicketActivityDetailCustom : AppBaseFragment() {
    var updateTicketActivity: UpdateTicketActivity? = null
    var handler: Handler? = null
    var dynamic_view_rel: LinearLayout? = null
    var linearLayoutCustom: LinearLayout? = null

    override fun getViewID(): Int = R.layout.fragment_pending_ticket_activity_detail

    override fun initViews() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val host = context as UpdateTicketActivity
        updateTicketActivity = host
        val recordActivity = findView<CheckBox>(R.id.checkBoxRecordActivityDetail)
        recordActivity.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("RecordActivity")
        // Both states are set in code, so they override whatever the layout declares for the box.
        recordActivity.isChecked = false
        recordActivity.isEnabled = false
        // From here on, the host reaches this box and both scroll views through its own fields.
        host.checkBoxRecordActivityDetail = recordActivity
        host.scrollViewforMultipleActivity = findView<ScrollView>(R.id.scrollViewforMultipleActivity)
        host.scrollViewForSingleActvitiy = findView<ScrollView>(R.id.scrollViewForSingleActvitiy)
        dynamic_view_rel = findView(R.id.dynamic_view_rel_for_multiple_activity)
        // A vertical container made in code and placed inside linearLayoutCustomView; it starts
        // empty.
        linearLayoutCustom = LinearLayout(context)
        linearLayoutCustom!!.orientation = LinearLayout.VERTICAL
        findView<LinearLayout>(R.id.linearLayoutCustomView).addView(linearLayoutCustom)
        // A null response, a null list and an empty list all count as no activities. For example,
        // a list of 2 makes hasActivities true and isSingleActivity false, and shows only the
        // multiple-activity scroll view.
        val hasActivities = host.ticketDetailResponse?.activityList?.isNotEmpty() == true
        host.isSingleActivity = !hasActivities
        host.scrollViewforMultipleActivity!!.visibility = if (hasActivities) View.VISIBLE else View.GONE
        host.scrollViewForSingleActvitiy!!.visibility = if (hasActivities) View.GONE else View.VISIBLE
        // The task starts only when there is at least one activity, so an empty ticket never calls
        // showProgressDialog here.
        if (hasActivities) {
            showProgressDialog(false)
            ViewsForMultipleActivitySyncTask(this).execute()
        }
    }

    /** The card of one recorded activity, numbered countNumber. */
    fun dynamicViewForMultipleActivity(activityDetails: ActivityDetails, countNumber: Int): View {
        // Inflated with a null parent, so the card has no layout params until the caller adds it
        // to a container.
        val card = LayoutInflater.from(activity).inflate(R.layout.activity_card_view, null, false)
        // countNumber is shown as given, e.g. 3 shows "3"; the caller decides where counting
        // starts.
        card.findViewById<TextView>(R.id.countActivity).text = countNumber.toString()
        // The delete control is hidden, so a listed activity can't be removed from this tab.
        card.findViewById<View>(R.id.delete_activity).visibility = View.GONE
        val rows = card.findViewById<LinearLayout>(R.id.linearLayoutDynaView)
        // The hosting activity must be an AppBaseActivity, since getFixedView is called on it.
        val host = activity as AppBaseActivity
        val db = AssetDbAdapter.getInstance(context)
        // linkedMapOf keeps insertion order, so the rows appear exactly in this order,
        // ActivityType first and Amount last; each key is also the label id looked up for
        // translation.
        val values = linkedMapOf(
            "ActivityType" to activityDetails.activityType,
            "Assignee" to activityDetails.assignee,
            "UserGroup" to activityDetails.userGroupName,
            "VendorName" to activityDetails.vendorName,
            "StartDate" to activityDetails.startDate,
            "CompletedDate" to activityDetails.activityDate,
            "ActivityStatus" to activityDetails.activityStatus,
            "Amount" to activityDetails.amount
        )
        for ((label, value) in values) {
            // A null value becomes an empty string, so a missing field still gets its row, with a
            // blank value.
            rows.addView(host.getFixedView(value.orEmpty(), db.getTranslationDataByLableId(label), false))
        }
        return card
    }
}
