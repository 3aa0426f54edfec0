package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.holders.BaseRecyclerHolder
import com.zalvorix.holders.PurchaseOrderViewHolder
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetails

/**
 * Approval list of ItemDetails. Each holder fills its own views through onBind, given the item and
 * its position.
 */
class PurchaseOrderRecyclerAdapter(
    val  list: List<ItemDetails>
    , val mContext: Context
) : RecyclerView.Adapter<BaseRecyclerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {

        /**
         *
         @Parameters
         parent - the ViewGroup the new view is inflated into
         return - PurchaseOrderViewHolder instance and layout
         @Detail - This method is used to load the layout for an item.
         */

        return PurchaseOrderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_approval_layout,parent,false)
        )
    }

    override fun getItemCount(): Int {
        return list.size

    }

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        /**
         *
         @Parameters
         holder - BaseRecyclerHolder instance
         position - refers position value of item in list
         return - void
         @Detail - This method passes the item at the given position to the holder.
         */
        holder.onBind(list[position],position)    }

    /**
     * The view type comes from the item itself. onCreateViewHolder ignores it and always builds
     * the same holder, so the type only keeps differently typed rows in separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }

}
