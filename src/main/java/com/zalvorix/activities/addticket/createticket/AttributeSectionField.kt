/*
 * Shared lowercase string constants naming attributes of section fields.
 */
package com.zalvorix.activities.addticket.createticket

object AttributeSectionField {

    const val REQUIRED = "required"
    const val DISABLED_CONTROL = "disabledcontrol"
    const val DISPLAY_NONE = "displaynone"
    const val VIEW_ONLY = "viewonly"
}
