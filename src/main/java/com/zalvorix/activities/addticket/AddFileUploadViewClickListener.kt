/*
 * Toggles the attachment menu when the upload view is clicked, then scrolls the fragment's scroll
 * view to its bottom.
 */
package com.zalvorix.activities.addticket

import android.view.View

import com.zalvorix.utils.AppUtil

internal class AddFileUploadViewClickListener(
        private val ticketViewFragment: TicketViewFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        AppUtil.showAttachmentMenu(ticketViewFragment.mRevealView as View, ticketViewFragment.attachment, ticketViewFragment.hidden)
        // Flipped after the call so the next click passes the opposite state.
        ticketViewFragment.hidden = !ticketViewFragment.hidden
        val runnable1 = Runnable {
            ticketViewFragment.scrollView.fullScroll(View.FOCUS_DOWN)
            ticketViewFragment.scrollView.scheduleLayoutAnimation()
        }
        ticketViewFragment.scrollView.post(runnable1)
    }
}
