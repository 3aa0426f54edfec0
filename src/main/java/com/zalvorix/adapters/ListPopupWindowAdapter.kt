/*
 * Backs a checkbox list in which each row shows a title and a Picasso-loaded thumbnail, and keeps
 * the given editText filled with the comma-separated titles of every checked item. getView
 * inflates or reuses a row through ViewHolder, binds the model, then sets the checkbox tag to that
 * model before calling updateItemState. The checked-change listener writes the new state back into
 * itemList, which all rows share, and rebuilds the text from the whole list. A thumbnail that
 * loads can be tapped to open openDialogImage, which shows the image in a fullscreen dialog.
 */
package com.zalvorix.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.zalvorix.R
import com.zalvorix.models.CheckBoxDialogModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import uk.co.senab.photoview.PhotoViewAttacher

class ListPopupWindowAdapter (var context: Context, var itemList: List<CheckBoxDialogModel>, var editText: AppCompatEditText) : BaseAdapter() {
    var mLayoutInflater: LayoutInflater? =
        LayoutInflater.from(context)

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        var holder: ViewHolder
        if (convertView == null) {
            convertView = mLayoutInflater!!.inflate(R.layout.check_box_dialog_box_layout_with_image, null)
            // well set up the ViewHolder
            holder = ViewHolder(convertView)
            // store the holder with the view.
            convertView.tag = holder
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = convertView.tag as ViewHolder
        }
        val model = itemList[position]
        holder.textView.setText(model.getcheckBoxTitle())
        Picasso.with(mLayoutInflater!!.context).load(model.getUrlImage()).error(R
            .mipmap.image_not_found).placeholder(R.mipmap.loading_image).into(holder.imageView, object :
            Callback {
            // The tap-to-enlarge listener is attached only after the image has loaded; onError
            // does nothing.
            override fun onSuccess() {
                holder.imageView.setOnClickListener { v ->
                    openDialogImage(
                        context,
                        model.getUrlImage(),
                        model.getcheckBoxTitle()
                    )
                }
            }

            override fun onError() {}
        })

        // The listener is registered again on every bind, so a recycled row reads the model from
        // its current tag rather than from the item it was first built for.
        holder.checkbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                var itemList1 = StringBuilder()
                val itemHolder = holder.checkbox.tag as CheckBoxDialogModel
                for (i in itemList.indices) {
                    val item = itemList.get(i)
                    // Items are matched by title, ignoring case, and the loop stops at the first
                    // hit, so when titles repeat only the first such item changes.
                    if (itemHolder.getcheckBoxTitle().equals(item.getcheckBoxTitle(), ignoreCase = true)) {
                        itemList[i].setChecked(isChecked)
                        break
                    }
                }
                for (element in itemList) {
                    val item = element
                    if (item.isChecked()){
                        itemList1.append(item.getcheckBoxTitle() + ", ")
                    }
                }
                // Drops the trailing separator: checked "Pen" and "Ink" build "Pen, Ink, ", which
                // becomes "Pen, Ink". With nothing checked the builder stays empty and the field
                // is cleared.
                if (itemList1.length > 0)itemList1 = StringBuilder(itemList1.substring(0,itemList1.length -2));
                editText.setText(itemList1)
            }
        })
        // retrieve the item so we can setup the checkbox
        holder.checkbox.tag = model
        // This must follow the tag assignment, because changing isChecked here can fire the
        // listener above, and that listener casts the tag to the model.
        updateItemState(holder, model.isChecked())
        return convertView
    }

    private fun updateItemState(holder: ViewHolder, checked: Boolean) {
        // Unchecked rows are dimmed to 0.8 alpha, and checked rows are fully opaque.
        holder.root.alpha = if (checked) 1.0f else 0.8f
        holder.checkbox.isChecked = checked
    }

    /**
     * Any exception while building or showing the dialog, including a null context failing at !!,
     * is caught and only printed, so a failed preview leaves the list unchanged.
     */
    internal fun openDialogImage(context: Context?, url: String,title: String?) {
        try {
            val settingsDialog = Dialog(context!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            settingsDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            settingsDialog.setContentView(
                mLayoutInflater!!.inflate(R.layout.image_dialog_layout, null))


            val image = settingsDialog.findViewById<View>(R.id.dialog_image) as AppCompatImageView
            Picasso.with(context)
                .load(url)
                .error(R.mipmap.image_not_found)
                .placeholder(R.mipmap.loading_image)
                .into(image, object : Callback {
                    override fun onSuccess() {

                    }

                    override fun onError() {

                    }
                })
            settingsDialog.show()
            // Attaches PhotoView's zoom gesture handling to the image view once the dialog is
            // showing.
            val mAttacher = PhotoViewAttacher(image)
            mAttacher.update()

        } catch (io: Exception) {
            io.printStackTrace()
        }

    }

    inner class ViewHolder(row: View?) {
        val root: View
        val checkbox: CheckBox
        val textView: TextView
        val imageView: AppCompatImageView

        init {
            // A null row throws here at !!, so getView must always pass the inflated view.
            this.root = row!!
            this.checkbox = row!!.findViewById(R.id.checkbox) as CheckBox
            this.imageView = row!!.findViewById(R.id.image_check_box) as AppCompatImageView
            this.textView = row!!.findViewById(R.id.text) as TextView
        }

    }
}
