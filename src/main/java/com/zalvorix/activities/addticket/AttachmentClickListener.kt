/*
 * Toggles the ticket attachment menu on each click, then scrolls the form down to its bottom.
 */
package com.zalvorix.activities.addticket

import android.view.View
import com.zalvorix.utils.AppUtil

internal class AttachmentClickListener(private val fragment: UpdateTicketViewFragment): View.OnClickListener {
    override fun onClick(v: View) {
        AppUtil.showAttachmentMenu(fragment.mRevealView as View, fragment.attachment, fragment.hidden)
        // The flag is flipped after the call, so the next click passes the opposite state to the
        // menu.
        fragment.hidden = !fragment.hidden
        val runnable = Runnable {
            fragment.scrollView.fullScroll(View.FOCUS_DOWN)
            fragment.scrollView.scheduleLayoutAnimation()
        }
        fragment.scrollView.post(runnable)
    }
}
