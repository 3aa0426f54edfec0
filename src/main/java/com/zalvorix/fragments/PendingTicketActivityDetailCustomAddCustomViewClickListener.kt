/*
 * Handles a delete tap on a custom row. It reads the row's key from the delete icon's Int tag,
 * then slides the row down while fading it out, and removes it from the layout only when the
 * animation ends. The key is dropped from linearLayoutsMap, and matching items are dropped from
 * itemDataSelectedList, right away without waiting for the animation.
 */
package com.zalvorix.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class PendingTicketActivityDetailCustomAddCustomViewClickListener(private val custom: PendingTicketActivityDetailCustom, private val ivDelete: ImageView?, private val targetView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        val i = ivDelete!!.tag as Int
        for ((key) in custom.pendingTicketDetailActivity!!.linearLayoutsMap) {
            if (key == i) {
                // The 1000-pixel downward move combined with alpha 0 gives the slide-out effect,
                // and removeView runs only in onAnimationEnd.
                targetView.animate().translationY(1000f).alpha(0.0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                targetView.visibility = View.GONE
                                custom.linearLayoutCustom!!.removeView(targetView)
                            }
                        })
                break
            }
        }
        // This removal runs even when no key matched, in which case no animation is started.
        custom.pendingTicketDetailActivity!!.linearLayoutsMap.remove(i)
        val size = custom.pendingTicketDetailActivity!!.linearLayoutsMap.size
        print(size)
        try {
            custom.pendingTicketDetailActivity!!.itemDataSelectedList.removeAll { mData -> mData.ranDomNo == i }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
