/*
 * Writes the chosen list item into the target field and closes the dialog; picking the
 * "--Select--" entry clears the field instead.
 */
package com.zalvorix.activities.addticket

import android.content.DialogInterface
import android.widget.ArrayAdapter
import android.widget.EditText

internal class MakeListDialogClickListener(
    private val arrayAdapter: ArrayAdapter<*>,
    private val editText: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Items must be Strings; anything else throws ClassCastException.
        val strName = arrayAdapter.getItem(i) as String
        if (strName == "--Select--")
            editText.setText("")
        else
            editText.setText(strName)
        di.dismiss()
    }
}
