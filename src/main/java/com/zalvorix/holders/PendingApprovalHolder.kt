/*
 * View holder for a pending-approval row. It looks up its text views once when constructed, then
 * fills them from an ApprovalListModel on each bind. The letter view shows the asset name's first
 * character, uppercased.
 */
package com.zalvorix.holders

import android.view.View
import android.widget.TextView

import com.zalvorix.R
import com.zalvorix.models.pendingApproval.ApprovalListModel

class PendingApprovalHolder(itemView: View) : BaseRecyclerHolder(itemView) {
    private var reference: TextView?
    private var form: TextView?
    private var createdBy: TextView?
    private var requestedOn: TextView?
    private var tv_letter_approval:TextView?

    init {
        reference = itemView.findViewById(R.id.reference)
        form = itemView.findViewById(R.id.form)
        createdBy = itemView.findViewById(R.id.createdBy)
        requestedOn = itemView.findViewById(R.id.requestedOn)
        tv_letter_approval=itemView.findViewById(R.id.tv_letter_approval)
    }

    override fun onBind(item: Any?, position: Int) {
        super.onBind(item, position)
        // A wrong item type, a missing view, or a null or empty asset name throws here. The
        // exception is caught and logged, so views already set keep their new text.
        try {
            val approvalData = item as ApprovalListModel
            reference!!.text = approvalData.assetName
            form!!.text = approvalData.menu
            createdBy!!.text = approvalData.requestedUser
            requestedOn!!.text = approvalData.createdDate
            // For example, an asset name of "pump" shows "P".
            tv_letter_approval!!.text=approvalData.assetName!![0].uppercaseChar().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
