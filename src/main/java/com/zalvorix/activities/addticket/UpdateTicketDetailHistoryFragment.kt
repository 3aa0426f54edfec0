/*
 * Shows a ticket's change history as a list, taking its records from the ticketDetailResponse of
 * the hosting UpdateTicketActivity. initViews builds a CustomListAdapter over those records and
 * passes this fragment as its row callback, so the adapter calls getView for each row. getView
 * reads the same ticketHistoryData field, so that field must be assigned before the adapter is
 * set. A null or empty history shows an empty-state layout with a message instead of rows. Each
 * row shows fixed headings beside its values, and the old and new values are rendered as HTML.
 */
package com.zalvorix.activities.addticket

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.models.pendingTicket.TicketHistoryData

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.fragments.BaseFragment

class UpdateTicketDetailHistoryFragment : BaseFragment(), CustomListAdapterInterface {

    internal var customListAdapterInterface: CustomListAdapter<*>? = null
    /**
     * Assigned only when the history is non-empty; the adapter that calls getView is created in
     * that same branch, so rows are never built before this is set.
     */
    lateinit var ticketHistoryData:List<TicketHistoryData>



    override fun getViewID(): Int {
        return R.layout.fragment_audit_started
    }

    /**
     * method override to perform init fields of layout
     */
    override fun initViews() {
        val list = findView(R.id.list_audit_started) as ListView
        list.setBackgroundColor(resources.getColor(R.color.light_gray))
        list.setDivider(null)
        try {
            // Casts the context to UpdateTicketActivity and dereferences ticketDetailResponse with
            // !!. Any exception this throws is caught below and only printed, so the list is left
            // without an adapter.
            if((context as UpdateTicketActivity).ticketDetailResponse!!.ticketHistory!=null&&(context as UpdateTicketActivity).ticketDetailResponse!!.ticketHistory.size!=0) {
                ticketHistoryData = (context as UpdateTicketActivity).ticketDetailResponse!!.ticketHistory
                // Passing this fragment as the CustomListAdapterInterface makes the adapter
                // delegate row creation to getView below.
                customListAdapterInterface = CustomListAdapter<TicketHistoryData>(context, R.layout.row_ticket_history, ticketHistoryData, this@UpdateTicketDetailHistoryFragment)
                list.setAdapter(customListAdapterInterface)
                customListAdapterInterface?.notifyDataSetChanged()
                list.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, _, _ ->
                })
            }

            // This is the exact negation of the first condition, so exactly one of the two blocks
            // runs: with zero records, only the empty-state view appears.
            if((context as UpdateTicketActivity).ticketDetailResponse!!.ticketHistory==null||(context as UpdateTicketActivity).ticketDetailResponse!!.ticketHistory.size==0){
                showVisibility(R.id.lay_empty_no_data_audit)
                val errorMessage = findView(R.id.tv_asset_not_found_audit) as TextView


                errorMessage.text = " No History Found ! "

            }





        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getView(position: Int, view: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View? {
        var convertView: View?

        var viewHolderForTicketHistory: ViewHolderForTicketHistory

        // Recycling: a new row is inflated once and its holder is stored in the view's tag; a
        // reused row gets its holder back from the tag, which avoids repeated findViewById
        // lookups.
        if (view == null) {
            convertView=layoutInflater.inflate(R.layout.row_ticket_history, parent, false)
            viewHolderForTicketHistory = ViewHolderForTicketHistory(convertView)
            convertView.setTag(viewHolderForTicketHistory)
        }else{
            convertView = view

            viewHolderForTicketHistory =  convertView.getTag() as UpdateTicketDetailHistoryFragment.ViewHolderForTicketHistory


        }

        // The headings are set again on every bind, including for recycled rows, so each row
        // always shows them.
        viewHolderForTicketHistory.changeByText.setText("CHANGE BY")
        viewHolderForTicketHistory.fieldNameText.setText("FIELD NAME")
        viewHolderForTicketHistory.oldValueText.setText("OLD VALUE")
        viewHolderForTicketHistory.newValueField.setText("NEW VALUE")
        viewHolderForTicketHistory.textDate.setText("CHANGE DATE")



        viewHolderForTicketHistory.changeByValueText.setText(ticketHistoryData.get(position).changeBy)
        viewHolderForTicketHistory.fieldNameValueText.setText(ticketHistoryData.get(position).fieldName)
           // With a null base URL, the value is loaded as an HTML document, so any markup in the
           // old value is shown formatted rather than as raw text.
           viewHolderForTicketHistory.oldValue.loadDataWithBaseURL(null, ticketHistoryData.get(position).oldValue, "text/html", "utf-8", null);


        viewHolderForTicketHistory.newValueText.loadDataWithBaseURL(null, ticketHistoryData.get(position).newValue, "text/html", "utf-8", null);


        viewHolderForTicketHistory.textDateValue.setText(ticketHistoryData.get(position).changeDate)


        return convertView
    }

    /**
     * Caches a row's subviews. Each text lookup is cast to AppCompatTextView, so
     * row_ticket_history must declare those ids with that type, or the cast throws when the row is
     * inflated.
     */
    private class ViewHolderForTicketHistory(itemView: View) {


        val textDate: TextView = itemView.findViewById(R.id.titleDate) as AppCompatTextView
        val textDateValue: TextView = itemView.findViewById(R.id.dateValue) as AppCompatTextView


        val changeByText: TextView = itemView.findViewById(R.id.titleChangeBy) as AppCompatTextView
        val changeByValueText: TextView = itemView.findViewById(R.id.valueChangeBy) as AppCompatTextView
        val fieldNameText: TextView = itemView.findViewById(R.id.titleFieldName) as AppCompatTextView
        val fieldNameValueText: TextView = itemView.findViewById(R.id.titleFieldValue) as AppCompatTextView
        val oldValueText: TextView = itemView.findViewById(R.id.titleOldValue) as AppCompatTextView
        val oldValue: WebView = itemView.findViewById(R.id.oldValue) as WebView
        val newValueField: TextView = itemView.findViewById(R.id.titleNewValue) as AppCompatTextView
        val newValueText: WebView = itemView.findViewById(R.id.newValue) as WebView


        /**
         * Builds and shows an alert whose only content is the given message text.
         */
        private fun showDialogMessage( value: String,  context: Context) {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setMessage(value)
            dialog.show()
        }

    }

}
