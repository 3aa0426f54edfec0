/*
 * Shows a ticket's escalation history as a list, taking the entries from the ticketDetailResponse
 * of the hosting UpdateTicketActivity. initViews builds a CustomListAdapter over that list and
 * passes this fragment as the row callback, so the adapter asks getView for each row. getView
 * inflates a row or reuses a recycled one, keeps its text views in a ViewHolderForTicketHistory
 * stored in the row's tag, then writes the fixed titles and that entry's values. When the history
 * is null or empty, an empty-state panel with a message is shown instead of rows.
 */
package com.zalvorix.activities.addticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.models.pendingTicket.TicketEscalationHistoryData

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.fragments.BaseFragment

class UpdateTicketDetailEscalationHistory : BaseFragment(), CustomListAdapterInterface {
    /**
     * Set only in initViews when the history is non-empty; getView reads it, and getView is only
     * reached through the adapter built after this is set.
     */
    private lateinit var ticketHistoryData: List<TicketEscalationHistoryData>

    /**
     * Stays null when the history is null or empty, because no adapter is created then.
     */
    private var customListAdapterInterface: CustomListAdapter<*>? = null

    /**
     * The layout must contain list_audit_started, lay_empty_no_data_audit and
     * tv_asset_not_found_audit, because initViews looks up these ids.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_audit_started
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View {
        var convertView = convertView
        var holder: ViewHolderForTicketHistory

        // A null convertView means a new row, so it is inflated with attachToRoot false and gets a
        // new holder in its tag. A recycled row already carries its holder, so each row view runs
        // findViewById only once.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_ticket_escalation_history, parent, false)
            holder = ViewHolderForTicketHistory(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolderForTicketHistory
        }

        // Titles are written on every bind along with the values. position indexes
        // ticketHistoryData directly, so it must be below the list's size.
        holder.titleTicketNumber.text = "TICKET NO"
        holder.valueTicketNumber.text = ticketHistoryData[position].ticketNo

        holder.titleEscalationDateTime.text = "ESCALATION DATE & TIME"
        holder.valueEscalationDateTime.text = ticketHistoryData[position].createdDate

        holder.titleClosureDate.text = "CLOSURE DATE"
        holder.valueClosureDate.text = ticketHistoryData[position].closureDate

        holder.titleLevel.text = "ESCALATION LEVEL"
        holder.valueLevel.text = ticketHistoryData[position].escalationLevel

        holder.titleEscalatedTo.text = "ESCALATED TO"
        holder.valueEscalatedTo.text = ticketHistoryData[position].escalatedTo

        holder.titleTAT.text = "T A T"
        holder.valueTAT.text = ticketHistoryData[position].tat

        return convertView
    }

    override fun initViews() {
        val listView = findView(R.id.list_audit_started) as ListView
        listView.setBackgroundColor(resources.getColor(R.color.light_gray))
        listView.divider = null

        // The host cast and the !! on ticketDetailResponse can throw. Any exception is only
        // printed, which leaves neither rows nor the empty panel on screen.
        try {
            if ((context as UpdateTicketActivity).ticketDetailResponse!!.ticketEscalationHistory != null) {
                if ((context as UpdateTicketActivity).ticketDetailResponse!!.ticketEscalationHistory.size != 0) {

                    ticketHistoryData = ((context as UpdateTicketActivity).ticketDetailResponse!!.ticketEscalationHistory)

                    // Passing this as the interface makes the adapter build its rows through
                    // getView above.
                    customListAdapterInterface = CustomListAdapter(
                            context,
                            R.layout.row_ticket_escalation_history,
                            ticketHistoryData,
                            this)

                    listView.adapter = customListAdapterInterface
                    customListAdapterInterface?.notifyDataSetChanged()
                    listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> }
                }
            }
            // Checked apart from the block above: a null or zero-size history skips the adapter
            // and shows the empty panel instead. For example, an empty list fails size != 0 above
            // and passes size == 0 here.
            if ((context as UpdateTicketActivity).ticketDetailResponse!!.ticketEscalationHistory == null ||
                    (context as UpdateTicketActivity).ticketDetailResponse!!.ticketEscalationHistory.size == 0) {
                showVisibility(R.id.lay_empty_no_data_audit)
                val txtNoDataFound = findView(R.id.tv_asset_not_found_audit) as TextView
                txtNoDataFound.text = " No History Found ! "
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter named context is the inflated row view. Every lookup is cast to
     * AppCompatTextView, so the row layout must provide all twelve ids with that type, or
     * construction throws.
     */
    private class ViewHolderForTicketHistory(context: View) {
        internal var titleTicketNumber: TextView
        internal var valueTicketNumber: TextView

        internal var titleEscalationDateTime: TextView
        internal var valueEscalationDateTime: TextView

        internal var titleLevel: TextView
        internal var valueLevel: TextView

        internal var titleEscalatedTo: TextView
        internal var valueEscalatedTo: TextView

        internal var titleClosureDate: TextView
        internal var valueClosureDate: TextView

        internal var titleTAT: TextView
        internal var valueTAT: TextView


        init {
            titleTicketNumber = context.findViewById<View>(R.id.titleTicketNumber) as AppCompatTextView
            valueTicketNumber = context.findViewById<View>(R.id.valueTicketNumber) as AppCompatTextView

            titleEscalationDateTime = context.findViewById<View>(R.id.titleEscalationDateTime) as AppCompatTextView
            valueEscalationDateTime = context.findViewById<View>(R.id.valueEscalationDateTime) as AppCompatTextView

            titleLevel = context.findViewById<View>(R.id.titleLevel) as AppCompatTextView
            valueLevel = context.findViewById<View>(R.id.valueLevel) as AppCompatTextView

            titleEscalatedTo = context.findViewById<View>(R.id.titleEscalatedTo) as AppCompatTextView
            valueEscalatedTo = context.findViewById<View>(R.id.valueEscalatedTo) as AppCompatTextView

            titleClosureDate = context.findViewById<View>(R.id.titleClosureDate) as AppCompatTextView
            valueClosureDate = context.findViewById<View>(R.id.valueClosureDate) as AppCompatTextView

            titleTAT = context.findViewById<View>(R.id.titleTAT) as AppCompatTextView
            valueTAT = context.findViewById<View>(R.id.valueTAT) as AppCompatTextView
        }
    }
}
