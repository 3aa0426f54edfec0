/*
 * Builds a read-only list of labelled values from a map passed in the fragment arguments under
 * "hashMapDetails". onCreateView walks that map and, for each entry except a "coltype" key,
 * appends three views to the container: a bold key label, the value text and a thin gray
 * separator. The helper methods build those views from dimension and color resources, so they need
 * the fragment to be attached to a context.
 */
package com.zalvorix.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvorix.R

class AssetRelatedDetailsFragment : Fragment() {
    private var llContainer: LinearLayout? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_asset_related_details, container, false)
        llContainer = view.findViewById(R.id.ll_container)
        val arguments = arguments
        if (arguments != null) {
            // Rows appear in whatever order this map iterates its entries.
            val hashMapDetails = arguments["hashMapDetails"] as HashMap<String, Any>
            for ((key, value) in hashMapDetails.entries) {
                // The comparison ignores case, so "colType" or "COLTYPE" is skipped as well.
                if (!key.equals("coltype", true)) {
                    // Each kept entry adds three children in this order, so n shown entries leave
                    // 3 × n views in the container.
                    llContainer!!.addView(addTextViewFields(key))
                    llContainer!!.addView(addTextViewAsValues(value))
                    llContainer!!.addView(addViewsAfterText())
                }
            }

        }
        return view
    }

    fun addTextViewFields(keys: String): View {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the left and top sides are padded, so the label sits right above its value, which
        // adds its own bottom padding.
        textView.setPadding((context!!.resources.getDimension(R.dimen.ten_dp)).toInt(), (context!!.resources.getDimension(R.dimen.ten_dp)).toInt(), 0, 0)
        textView.text = keys
        textView.setTypeface(null, Typeface.BOLD)
        return textView
    }

    private fun addTextViewAsValues(values: Any?): TextView {
        val textView = TextView(context)

        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context!!.resources.getDimension(R.dimen.fifteen_sp)
        )
        textView.setPadding(
                (context!!.resources.getDimension(R.dimen.ten_dp)).toInt(),
                (context!!.resources.getDimension(R.dimen.ten_dp)).toInt(),
                0,
                (context!!.resources.getDimension(R.dimen.ten_dp)).toInt()
        )
        textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A null value still gets an empty row, so the label, value and separator stay together.
        if (values == null) {
            textView.text = ""
        } else {
            textView.text = values.toString()
        }
        return textView
    }

    private fun addViewsAfterText(): View {
        val view = View(context)
        // Despite the name, this pixel value becomes the separator's height.
        val widthInDp = context!!.resources.getDimension(R.dimen.two_dp).toInt()
        // Full-width separator line below each value
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widthInDp)
        view.setBackgroundColor(context!!.resources.getColor(R.color.bg_gray))
        return view
    }
}
