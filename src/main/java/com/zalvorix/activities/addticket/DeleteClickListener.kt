/*
 * Deletes an activity row: the delete icon's tag is the row's key, the row slides out if that key
 * exists, then its map entry and matching selected items are dropped.
 */
package com.zalvorix.activities.addticket

import android.view.View
import android.widget.ImageView

class DeleteClickListener(val custom: UpdateTicketActivityDetailCustom,
                          private val ivDelete: ImageView, val rowView: View) : View.OnClickListener {
  override fun onClick(v: View) {

    // The tag must hold an Int, or this cast throws.
    val DeleteActivity_ranDomnoSelected = ivDelete.tag as Int
    var value = 0

    for ((key, _) in custom.updateTicketActivity!!.linearLayoutsMap) {
      if (key == DeleteActivity_ranDomnoSelected) {
        rowView.animate()
          .translationY(1000f)
          .alpha(0.0f)
          .setListener(DeleteAnimatorListener(this))
        break
      }
    }
    // This runs whether or not a key matched; removing an absent key leaves the map unchanged.
    custom.updateTicketActivity!!.linearLayoutsMap.remove(DeleteActivity_ranDomnoSelected)
    value = custom.updateTicketActivity!!.linearLayoutsMap.size
    print(value)
    try {
      // Drops every selected item whose random number equals the deleted row's key.
      custom.updateTicketActivity!!.itemDataSelectedList.removeAll { additemData ->
        additemData.ranDomNo == DeleteActivity_ranDomnoSelected
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
    value = custom.updateTicketActivity!!.itemDataSelectedList.size
    print(value)
  }
}
