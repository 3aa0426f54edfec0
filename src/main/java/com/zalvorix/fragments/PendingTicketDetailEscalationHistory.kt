/*
 * Shows a ticket's escalation history as a list inside the ticket detail screen. initViews reads
 * the history from the hosting PendingTicketDetailActivity's ticketDetailResponse, keeps it in
 * ticketHistoryData, and gives it to a CustomListAdapter with this fragment as its interface. The
 * fragment's getView then builds each row from ticketHistoryData by position, caching row views in
 * ViewHolderForTicketHistory. ticketHistoryData must be assigned in initViews before any row is
 * bound.
 */
package com.zalvorix.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.pendingTicket.TicketEscalationHistoryData

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.fragments.BaseFragment

class PendingTicketDetailEscalationHistory : BaseFragment(),
    CustomListAdapterInterface {

    /**
     * Adapter for the list; stays null when the history is null or empty.
     */
    private var customListAdapterInterface : CustomListAdapter<*>? = null
    /**
     * Read by getView; touching it before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketHistoryData : List<TicketEscalationHistoryData>

    override fun getViewID(): Int {
        return R.layout.fragment_audit_started
    }

    override fun initViews() {
        val listAuditStarted = findView(R.id.list_audit_started) as ListView

        listAuditStarted.setBackgroundColor(resources.getColor(R.color.light_gray))
        // With a null divider, rows are drawn with no separator lines between them.
        listAuditStarted.divider = null

        // The context cast and the !! on ticketDetailResponse throw if the host is another
        // activity or has no response yet. The catch only logs, so the list is left with no
        // adapter and shows nothing.
        try {
            // An adapter is built only for a non-null, non-empty history; a list of 3 entries
            // gives 3 rows.
            if ((context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketEscalationHistory != null
                && (context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketEscalationHistory.size != 0) {
                // Keeps the activity's own list reference, so getView indexes the same list the
                // adapter was built from.
                this.ticketHistoryData = (context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketEscalationHistory

                customListAdapterInterface = CustomListAdapter(
                    context,
                    R.layout.row_ticket_escalation_history,
                    this@PendingTicketDetailEscalationHistory.ticketHistoryData,
                    this)

                listAuditStarted.adapter = customListAdapterInterface
                customListAdapterInterface?.notifyDataSetChanged()

                listAuditStarted.setOnItemClickListener { _, _, _, _ ->
                }

                if ((context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketEscalationHistory == null
                    || (context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketEscalationHistory.size == 0) {
                    showVisibility(R.id.lay_empty_no_data_audit)
                    (findView(R.id.tv_asset_not_found_audit) as TextView).text = " No History Found ! "
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Binds one row: position indexes ticketHistoryData, so position 2 shows the third escalation
     * entry.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View? {
        var view = convertView

        val viewHolderForTicketHistory: ViewHolderForTicketHistory
        // A new row is inflated with attachToRoot false because ListView adds the row itself. Its
        // holder is stored in the tag so a recycled row skips the findViewById lookups.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.row_ticket_escalation_history, parent, false)
            viewHolderForTicketHistory = ViewHolderForTicketHistory(view)

            view.tag = viewHolderForTicketHistory
        } else {
            viewHolderForTicketHistory = view.tag as ViewHolderForTicketHistory
        }

        // Every field is set on each bind, labels included, so a recycled row never keeps text
        // from the entry it showed before.
        viewHolderForTicketHistory.titleTicketNumber.text = "TICKET NO"
        viewHolderForTicketHistory.valueTicketNumber.text = ticketHistoryData[position].ticketNo
        viewHolderForTicketHistory.titleEscalationDateTime.text  = "ESCALATION DATE & TIME"
        viewHolderForTicketHistory.valueEscalationDateTime.text  = ticketHistoryData[position].createdDate
        viewHolderForTicketHistory.titleClosureDate.text = "CLOSURE DATE"
        viewHolderForTicketHistory.valueClosureDate.text = ticketHistoryData[position].closureDate

        viewHolderForTicketHistory.titleLevel.text = "ESCALATION LEVEL"
        viewHolderForTicketHistory.valueLevel.text = ticketHistoryData[position].escalationLevel
        viewHolderForTicketHistory.titleEscalatedTo.text = "ESCALATED TO"
        viewHolderForTicketHistory.valueEscalatedTo.text = ticketHistoryData[position].escalatedTo
        viewHolderForTicketHistory.titleTAT.text = "T A T"
        viewHolderForTicketHistory.valueTAT.text = ticketHistoryData[position].tat

        return view
    }

    /**
     * Caches the row's twelve text views. Each lookup is cast to AppCompatTextView, so a row
     * layout missing one of these ids, or using another view type for it, throws when the holder
     * is built.
     */
    private class ViewHolderForTicketHistory internal constructor(view: View) {

        val titleTicketNumber: TextView = view.findViewById<View>(R.id.titleTicketNumber) as AppCompatTextView
        val valueTicketNumber: TextView = view.findViewById<View>(R.id.valueTicketNumber) as AppCompatTextView

        val titleEscalationDateTime: TextView = view.findViewById<View>(R.id.titleEscalationDateTime) as AppCompatTextView
        val valueEscalationDateTime: TextView = view.findViewById<View>(R.id.valueEscalationDateTime) as AppCompatTextView

        val titleLevel: TextView = view.findViewById<View>(R.id.titleLevel) as AppCompatTextView
        val valueLevel: TextView = view.findViewById<View>(R.id.valueLevel) as AppCompatTextView

        val titleEscalatedTo: TextView = view.findViewById<View>(R.id.titleEscalatedTo) as AppCompatTextView
        val valueEscalatedTo: TextView = view.findViewById<View>(R.id.valueEscalatedTo) as AppCompatTextView

        val titleClosureDate: TextView = view.findViewById<View>(R.id.titleClosureDate) as AppCompatTextView
        val valueClosureDate: TextView = view.findViewById<View>(R.id.valueClosureDate) as AppCompatTextView

        val titleTAT: TextView = view.findViewById<View>(R.id.titleTAT) as AppCompatTextView
        val valueTAT: TextView = view.findViewById<View>(R.id.valueTAT) as AppCompatTextView

    }

}
