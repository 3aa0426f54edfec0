/*
 * Fills an edit text with the tapped row of a list dialog, then closes the dialog.
 */
package com.zalvorix.activities.addticket

import android.content.DialogInterface
import android.widget.ArrayAdapter
import android.widget.EditText

internal class ListDialogClickListener(
    private val arrayAdapter: ArrayAdapter<*>,
    private val editText: EditText): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val str = arrayAdapter.getItem(i) as String
        // The "--Select--" placeholder row clears the field instead of writing itself in.
        if (str == "--Select--") {
            editText.setText("")
        } else {
            editText.setText(str)
        }
        di.dismiss()
    }
}
