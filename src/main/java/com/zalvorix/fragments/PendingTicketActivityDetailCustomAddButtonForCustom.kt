/*
 * Builds the "Add" button for a custom activity detail screen and attaches it to the given layout.
 * addButton sets the margins, translated text and colors, then switches to the main dispatcher to
 * install the click handler and add the button. When an inventory location is set, each click
 * creates a custom row under a numeric key and stores it in the shared linearLayoutsMap, where the
 * delete listener finds it later. Otherwise the click shows the message stored under code "214".
 */
package com.zalvorix.fragments

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.utils.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingTicketActivityDetailCustomAddButtonForCustom(private val custom: PendingTicketActivityDetailCustom, private val left: Int, private val top: Int,
                                                          private val bottom: Int, private val appCompatButton: AppCompatButton, private val linearLayout: LinearLayout?) {
    /**
     * This must be called from a coroutine, and the setup before withContext runs on the caller's
     * dispatcher.
     */
    suspend fun addButton() {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(left, top, 0, bottom)
        // marginStart is set after setMargins, so it takes precedence over the left value once the
        // layout direction is resolved.
        params.marginStart = custom.resources.getDimension(R.dimen.twenty_dp).toInt()
        appCompatButton.layoutParams = params
        appCompatButton.text = AssetDbAdapter.getInstance(custom.context).getTranslationDataByLableId("Add")
        appCompatButton.setTextColor(custom.getResourceColor(R.color.white))
        appCompatButton.setBackgroundColor(custom.getResourceColor(R.color.color_primary_dark))
        withContext(Dispatchers.Main) {
            appCompatButton.setOnClickListener {
                if (custom.pendingTicketDetailActivity!!.inventoryLocationId != 0) {
                    var randomNumber: Int = AppUtil.getRandomNumber()
                    // Keep the new key above every key already in the map
                    if (custom.pendingTicketDetailActivity!!.linearLayoutsMap.size > 0) {
                        val viewID = custom.pendingTicketDetailActivity!!.linearLayoutsMap.lastKey()

                        // Example: a random 5 with a last key of 12 becomes 13, while a random 20
                        // with a last key of 12 stays 20.
                        if (viewID > randomNumber) {
                            randomNumber = viewID
                            randomNumber += 1

                        }
                    }
                    val view = custom.addCustomView(null, randomNumber)
                    custom.linearLayoutCustom!!.addView(view)
                    // The delete click listener later removes entries from this map using the Int
                    // tag on the row's delete icon.
                    custom.pendingTicketDetailActivity!!.linearLayoutsMap[randomNumber] = view

                } else {
                    val messageDTO = AssetDbAdapter.getInstance(custom.context).getMessageByMassageCode("214")
                    custom.showToast(messageDTO.messageText)
                }
            }

            // Adding the view inside the Main context keeps changes to the view hierarchy on the
            // UI thread.
            linearLayout!!.addView(appCompatButton)

        }
    }

}
