/*
 * Shows a list of records in four text columns and opens a details fragment when a row is tapped.
 * onCreateViewHolder inflates row_asset_view, and onBindViewHolder passes the position to the
 * holder. The holder's bindItems fills the columns from the record at that position and installs
 * the tap handler. Each record is read as a map from field name to value, and the field name
 * decides which column gets the value. The adapter-level hashMap is shared by all holders and is
 * overwritten on every bind.
 */
package com.zalvorix.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.activities.AssetRelatedFieldActivity
import com.zalvorix.fragments.AssetRelatedDetailsFragment

/**
 * conte must be an AssetRelatedFieldActivity, because the tap handler casts it to that type to
 * reach its fragment manager; any other context fails the cast on the first tap.
 */
class AssetRelatedFieldPopupAdapter(
    val conte: Context, val popUpDetails: ArrayList<String>
) : RecyclerView.Adapter<AssetRelatedFieldPopupAdapter.MyDashViewHolder>(){

    private var hashMap: HashMap<String, Any>? = null




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDashViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_asset_view, parent, false)
        return MyDashViewHolder(v)
    }

    override fun getItemCount(): Int {
        return popUpDetails.size
    }

    override fun onBindViewHolder(holder: MyDashViewHolder, position: Int) {
        holder.bindItems(position)
    }

    /**
     * All five views are nullable but dereferenced with !!, so row_asset_view must contain every
     * one of these ids.
     */
    inner class MyDashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView1: TextView? = itemView.findViewById(R.id.tv_asset_view_one)
        var textView2: TextView? = itemView.findViewById(R.id.tv_asset_view_two)
        var textView3: TextView? = itemView.findViewById(R.id.tv_asset_view_three)
        var textView4: TextView? = itemView.findViewById(R.id.tv_asset_view_four)
        var rlContainer: RelativeLayout? = itemView.findViewById(R.id.lay_row)

        fun bindItems(position: Int) {
            // The listener captures position at bind time and reads popUpDetails at that index
            // when the row is tapped.
            rlContainer!!.setOnClickListener{
                val hashmapDetailsDynamic = popUpDetails[position]

                val bundle=Bundle()
                // The fragment must read the record back under this same "hashMapDetails" argument
                // key.
                bundle.putSerializable("hashMapDetails",hashmapDetailsDynamic)

                val myFragment= AssetRelatedDetailsFragment()
                val fragmentActivity=conte as AssetRelatedFieldActivity
                val fragmentManager=fragmentActivity.supportFragmentManager
                val fragmentTransaction=fragmentManager.beginTransaction()

                myFragment.arguments=bundle
                val fl_container=R.id.fl_container

                // add puts the fragment on top of whatever fl_container already shows, and
                // addToBackStack lets Back pop it to reveal the list again.
                fragmentTransaction.add(fl_container,myFragment)
                fragmentTransaction.addToBackStack("")
                fragmentTransaction.commit()




            }

            hashMap= this@AssetRelatedFieldPopupAdapter.popUpDetails[position] as HashMap<String, Any>
            if (hashMap!!.values!=null) {
                // Keys not listed below are ignored. Several keys share a column: OldValue,
                // TicketNo, Location and ActivityType all set the first one. If a record holds two
                // of them, the column keeps whichever one HashMap yields last, and that order is
                // not defined.
                for (i in hashMap!!.entries) {
                    val key = i.key
                    when (key) {

                        "OldValue" -> {
                            // A null value shows as an empty string, not the text "null".
                            textView1!!.text= i.value?.toString() ?:""
                        }

                        "TicketNo" -> {
                            textView1!!.text= i.value?.toString() ?:""
                        }

                        "Location" -> {
                            textView1!!.text= i.value?.toString() ?:""
                        }
                        "ActivityType" -> {
                            textView1!!.text= i.value?.toString() ?:""
                        }
                        "ActivityNumber" -> {
                            textView2!!.text= i.value?.toString() ?:""
                        }
                        "DoneBy" -> {
                            textView2!!.text= i.value?.toString() ?:""

                        }
                        "Occurrence" -> {
                            textView2!!.text= i.value?.toString() ?:""
                        }
                        "NewValue" -> {
                            textView2!!.text= i.value?.toString() ?:""
                        }
                        "Status" -> {
                            textView2!!.text= i.value?.toString() ?:""
                        }
                        "Assignee" -> {
                            // No column is cleared before the loop, so a record with none of the
                            // keys for a column keeps whatever text the recycled row showed
                            // before.
                            textView3!!.text= i.value?.toString() ?:""
                        }
                        "ChangeBy" -> {
                            textView3!!.text= i.value?.toString() ?:""
                        }
                        "AllotedTo" -> {
                            textView3!!.text= i.value?.toString() ?:""

                        }
                        "DateOfAllotment" -> {
                            textView4!!.text= i.value?.toString() ?:""
                        }
                        "DueDate" -> {
                            textView4!!.text= i.value?.toString() ?:""
                        }
                        "StartDate" -> {
                            textView4!!.text= i.value?.toString() ?:""
                        }
                        "ChangeDate" -> {
                            textView4!!.text= i.value?.toString() ?:""
                        }
                        "TicketGroup" -> {
                            textView4!!.text= i.value?.toString() ?:""
                        }
                    }
                }
            }

        }



    }



}
