/*
 * Edits a list of custom-field rows, each pairing a field name with a typed value, and lets the
 * user delete rows. The caller's ArrayList is changed in place: deletions remove entries and
 * typing writes into the entry's value, so the caller sees every edit. Tapping a row's name opens
 * CommonDropDownForFilter listing viewAssetCustomCreates. Both the delete handler and the text
 * watcher look up the holder's current position instead of the bound one.
 */
package com.zalvorix.adapters

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.FiltersActivityForPendingActivity
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.CustomField

class CustomFieldAdapter(
    val context: FiltersActivityForPendingActivity,
    val arrayList: ArrayList<CustomField>,
    val viewAssetCustomCreates: ArrayList<BaseCategoryModel>
) :
    RecyclerView
    .Adapter<CustomFieldAdapter.MyDashViewHolder>() {
    // Only printed in debug logs; setValue replaces it and nothing else reads it.
    var abc:String?= null

    fun setValue(data:String){
        abc = data
        Log.d("Delete","Adapter "+abc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDashViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_custom_field_layout, parent, false)
        return MyDashViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: MyDashViewHolder, position: Int) {
        holder.bindItems(position)
    }

    // The views are looked up once in init. valueWatcher keeps the listener this holder attached
    // last, so the next bind can detach it.
    inner class MyDashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var custom: EditText? = null
        private var value: EditText? = null
        private var linearLayout: LinearLayout? = null
        private var delete: ImageView? = null
        private var valueWatcher: TextWatcher? = null

        init {
            custom = itemView.findViewById(R.id.edt_section)
            value = itemView.findViewById(R.id.edt_value)
            linearLayout = itemView.findViewById(R.id.ll_valueContainer)
             delete = itemView.findViewById(R.id.iv_delete)
        }

        fun bindItems(position: Int) {
            delete?.setOnClickListener {
                // Use the holder's current position; the bound one is stale after earlier removals
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    arrayList.removeAt(currentPosition)
                    // notifyItemRemoved shifts the rows below without rebinding them, so their
                    // captured position values stay old.
                    notifyItemRemoved(currentPosition)
                }
            }

            Log.d("Delete","Adapter1 "+abc+" "+arrayList[position].field)

            custom!!.setText(arrayList[position].field)

            custom!!.setOnClickListener {
                // The title, flag and two numbers are passed through unchanged. Nothing here
                // writes the chosen field into arrayList.
                CommonDropDownForFilter.startActivityForFilter(
                    context as Activity,
                    viewAssetCustomCreates,
                    null,
                    "Custom Fields",
                    true,
                    90,
                    "Custom Fields",
                    1152
                )


            }

            // The previous watcher is detached before setText so that setText cannot fire it.
            // Without this, a recycled EditText would gain one more watcher on every bind.
            valueWatcher?.let { value?.removeTextChangedListener(it) }
            value?.setText(arrayList[position].value)

            // It is attached only after setText, so filling the box from the model does not write
            // back into it. From then on, each edit stores the full text in the entry.
            valueWatcher = object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Writes to the holder's current position, as the delete handler does.
                override fun afterTextChanged(p0: Editable?) {
                    val currentPosition = adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        arrayList[currentPosition].value = p0!!.toString()
                    }
                }

            }
            value?.addTextChangedListener(valueWatcher)


        }




    }


}
