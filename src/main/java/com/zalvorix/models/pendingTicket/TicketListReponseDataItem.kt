/*
 * Ticket entry seen through BaseCategoryModel as a top-level item: parent id is always 0, the
 * ticket id is its child id, and the ticket number is its title.
 */
package com.zalvorix.models.pendingTicket

import com.zalvorix.models.BaseCategoryModel

import java.io.Serializable

data class TicketListReponseDataItem(
    val ticketId: Int,
    val ticketNo: String,
    val parentTicketStatusId: Int
) : BaseCategoryModel(), Serializable {
    override fun getParentId(): Int {
        return 0
    }

    override fun getChildId(): Int {
        return ticketId
    }

    override fun getTitle(): String {
        return ticketNo
    }

    /**
     * Returns null, so the item has no children, and setList below ignores its input.
     */
    override fun getChildList(): Nothing? {
        return null
    }

    override fun setList(subChildList: ArrayList<*>) {
    }
}
