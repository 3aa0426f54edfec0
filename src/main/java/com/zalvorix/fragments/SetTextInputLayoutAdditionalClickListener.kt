/*
 * Removes an added input row: a click clears the model's key value and detaches the row's layout
 * from its container.
 */
package com.zalvorix.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate

internal class SetTextInputLayoutAdditionalClickListener (private val viewAssetCustomCreate: ViewAssetCustomCreate, private val layoutContainer: LinearLayout, private val relativeLayout: RelativeLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The value is cleared so the removed row leaves nothing behind in the model.
        viewAssetCustomCreate.keyValue=null
        layoutContainer.removeView(relativeLayout)
    }
}
