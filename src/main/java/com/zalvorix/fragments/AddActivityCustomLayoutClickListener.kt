/*
 * Click handler that toggles the scroll view between gone and visible and then marks the text view
 * as focusable.
 */
package com.zalvorix.fragments

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

internal class AddActivityCustomLayoutClickListener(private val scrollView: ScrollView, private val customTextView: TextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        // isShown also checks ancestor visibility, so if a parent is hidden this branch sets the
        // scroll view to VISIBLE.
        if (scrollView.isShown)
            scrollView.visibility = View.GONE
        else
            scrollView.visibility = View.VISIBLE
        customTextView.isFocusable = true
    }
}
