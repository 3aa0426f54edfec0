/*
 * Supplies rows to a list popup, each showing a SectionFields entry's sectionFieldName as the
 * title and its sectionFieldValue as the description. Row views are reused through a ViewHolder
 * kept in each row's tag.
 */
package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.ListPopupWindow

import com.zalvorix.R
import com.zalvorix.models.assetfields.SectionFields

class ListPopupForITCAdapter(
    var context: Context,
    var itemList: List<SectionFields>?,
    var editText: AppCompatEditText?,
    var window: ListPopupWindow
) :
    BaseAdapter() {
    var mLayoutInflater: LayoutInflater? = LayoutInflater.from(context)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // A new row is inflated only when no recycled view is given. A recycled view already
        // carries its holder in its tag, so the view lookups in ViewHolder run once per row.
        if (convertView == null) {
            convertView = mLayoutInflater!!.inflate(R.layout.itc_list_popup_layout, null)
            holder = ViewHolder(convertView)
            convertView.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }
        // itemList must be non-null whenever rows are counted or drawn, because getCount, getItem
        // and getView all use !!.
        val sectionFields = itemList!![position]
        holder.title.text = sectionFields.sectionFieldName
        holder.title_desc.text = sectionFields.sectionFieldValue

        return convertView
    }

    override fun getItem(position: Int): Any {
        return itemList!![position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so the ids do not tell rows apart.
        return 0
    }

    override fun getCount(): Int {
        return itemList!!.size
    }

    inner class ViewHolder(row: View?) {
        val title: TextView
        val title_desc: TextView

        init {
            title = row!!.findViewById<View>(R.id.title) as TextView
            title_desc = row.findViewById<View>(R.id.title_desc) as TextView
        }
    }
}
