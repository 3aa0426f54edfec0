/*
 * Copies every text change of an input into the model's keyValue, so the model always holds the
 * current text.
 */
package com.zalvorix.fragments

import android.text.Editable
import android.text.TextWatcher

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate

class SetTextInputLayoutAdditionalWatcher(private val viewAssetCustomCreate: ViewAssetCustomCreate) : TextWatcher {

    /**
     * Stores the whole current text on each change, not just the edited span.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        viewAssetCustomCreate.keyValue=s.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {

    }
}
