/*
 * Shows a ticket's change history as a list, taking the entries from the hosting
 * PendingTicketDetailActivity's ticketDetailResponse. initViews stores the entries and binds them
 * through CustomListAdapter, passing this fragment as the adapter's interface so that the adapter
 * calls getView back for each row. getView recycles rows through a view holder and fills fixed
 * labels, text values, and HTML old and new values. A null or empty history shows the empty-state
 * layout instead, so ticketHistoryData is set before any row is bound.
 */
package com.zalvorix.fragments

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.pendingTicket.TicketHistoryData

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.fragments.BaseFragment

class PendingTicketDetailHistoryFragment  : BaseFragment(),CustomListAdapterInterface {

/**
 * Assigned only when the history is non-empty, which is also the only case where the adapter that
 * reads it through getView is attached.
 */
lateinit var ticketHistoryData: List<TicketHistoryData>
internal var customListAdapterInterface: CustomListAdapter<*>? = null

    override fun initViews() {
        val listAuditStarted=findView(R.id.list_audit_started) as ListView
        listAuditStarted.setBackgroundColor(ContextCompat.getColor(context,R.color.light_gray))
        listAuditStarted.setDivider(null)

        try{
           // Assumes the host is PendingTicketDetailActivity with a non-null ticketDetailResponse.
           // A failed cast or !! throws into the catch below.
           if((this.context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketHistory != null && (this.context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketHistory.size != 0){

               ticketHistoryData = (this.context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketHistory
               // Passing this makes the adapter delegate row building to getView, with
               // row_ticket_history as the row layout.
               customListAdapterInterface = CustomListAdapter(context, R.layout.row_ticket_history, ticketHistoryData, this)
               listAuditStarted.adapter = customListAdapterInterface
               customListAdapterInterface?.notifyDataSetChanged()

               listAuditStarted.setOnItemClickListener { parent, view, position, id -> }
           }

           // Empty state when the ticket has no history entries
           if((this.context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketHistory == null || (this.context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketHistory.size == 0) {
               showVisibility(R.id.lay_empty_no_data_audit)
               (findView(R.id.tv_asset_not_found_audit) as TextView).text = " No History Found ! "
           }
       } catch (e : Exception){
           // After an exception neither the list nor the empty-state view is shown; the error is
           // only printed.
           e.printStackTrace()
       }

    }

    /**
     * Layout that holds the list and the empty-state views looked up in initViews.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_audit_started

    }

    /**
     * Ignores resourceID and inflater and inflates row_ticket_history with the fragment's own
     * layoutInflater. The holder is kept in the row's tag, so recycled rows skip the view lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater): View {

        var holder: ViewHolderForTicketHistory? = null
        val view: View
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.row_ticket_history, parent, false)
            holder = ViewHolderForTicketHistory(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolderForTicketHistory
        }


        // These labels are the same for every row, but they are rewritten on each bind.
        holder.changeByText.text = "CHANGE BY"
        holder.fieldNameText.text = "FIELD NAME"
        holder.oldValueText.text = "OLD VALUE"
        holder.newValueField.text = "NEW VALUE"
        holder.textDate.text = "CHANGE DATE"


        holder.changeByValueText.text = ticketHistoryData.get(position).changeBy
        holder.fieldNameValueText.text = ticketHistoryData.get(position).fieldName
        // The old and new values are rendered as HTML in UTF-8 with no base URL, so markup in the
        // history shows formatted, not as plain text.
        holder.oldValue.loadDataWithBaseURL(null, ticketHistoryData.get(position).oldValue, "text/html", "utf-8", null)
        holder.newValueText.loadDataWithBaseURL(null, ticketHistoryData.get(position).newValue, "text/html", "utf-8", null)
        holder.textDateValue.text =  ticketHistoryData.get(position).changeDate

        return view
    }



    /**
     * Resolves all ten child views once per inflated row. Each id must exist in row_ticket_history
     * with the cast type, or construction throws.
     */
    private class ViewHolderForTicketHistory(view: View?) {
        /**
         * Casting the result to a non-null type throws if view is null, as does the !! of the
         * lookups below.
         */
        val textDate: TextView = view?.findViewById<View>(R.id.titleDate) as AppCompatTextView
        val textDateValue: TextView = view!!.findViewById<View>(R.id.dateValue) as AppCompatTextView
        val changeByText: TextView = view!!.findViewById<View>(R.id.titleChangeBy) as AppCompatTextView
        val changeByValueText: TextView = view!!.findViewById<View>(R.id.valueChangeBy) as AppCompatTextView
        val fieldNameText: TextView = view!!.findViewById<View>(R.id.titleFieldName) as AppCompatTextView
        val fieldNameValueText: TextView = view!!.findViewById<View>(R.id.titleFieldValue) as AppCompatTextView
        val oldValueText: TextView = view!!.findViewById<View>(R.id.titleOldValue) as AppCompatTextView
        val oldValue: WebView = view!!.findViewById<View>(R.id.oldValue) as WebView
        val newValueField: TextView = view!!.findViewById<View>(R.id.titleNewValue) as AppCompatTextView
        val newValueText: WebView = view!!.findViewById<View>(R.id.newValue) as WebView

        /**
         * Builds a message-only alert with no buttons and shows it at once.
         */
        private fun showDialogMessage(value: String, context: Context) {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setMessage(value)
            dialog.show()
        }

    }
}
