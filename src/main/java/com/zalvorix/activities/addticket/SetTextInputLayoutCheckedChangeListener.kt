/*
 * A stateless no-op checked-change listener; being an object, one shared instance serves every
 * button.
 */
package com.zalvorix.activities.addticket

import android.widget.CompoundButton

internal object SetTextInputLayoutCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {}
}
