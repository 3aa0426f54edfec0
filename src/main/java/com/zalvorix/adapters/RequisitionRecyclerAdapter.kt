/*
 * Feeds a list of requisition items to a RecyclerView by handing each item and its position to the
 * holder's onBind. Each row's view type is taken from the item's own viewType field. Whatever the
 * view type, every holder is a RequisitionViewHolder built from the same layout and given the
 * shared callback.
 */
package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.holders.BaseRecyclerHolder
import com.zalvorix.holders.RequisitionViewHolder
import com.zalvorix.interfaces.RequisitionAdapterCallBack
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetailsRequisition

class RequisitionRecyclerAdapter(
    val list: List<ItemDetailsRequisition>
    , val mContext: Context
    , val requistionAdapterCallBack: RequisitionAdapterCallBack
) : RecyclerView.Adapter<BaseRecyclerHolder>() {




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {


        return RequisitionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_requisition_layout,parent,false),requistionAdapterCallBack
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        // The binding logic lives in the holder; the adapter only passes the item and its position
        // through.
        holder.onBind(list[position],position)    }

    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }}
