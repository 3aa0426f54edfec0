/*
 * Ticket status seen through BaseCategoryModel as a childless top-level entry, titled by its
 * status name.
 */
package com.zalvorix.models.pendingTicket

import com.zalvorix.models.BaseCategoryModel

import java.io.Serializable

data class TicketStatus(
    val parentTicketStatusId: Int,
    val statusName: String,
    val ticketStatusId: Int,
    val status: Int
) : BaseCategoryModel(), Serializable {
    override fun getParentId(): Int {
        return 0
    }

    /**
     * The child id comes from parentTicketStatusId, not ticketStatusId, so statuses that share
     * that value share one child id.
     */
    override fun getChildId(): Int {
        return parentTicketStatusId
    }

    override fun getTitle(): String {
        return statusName
    }

    override fun getChildList(): Nothing? {
        return null
    }

    /**
     * Ignores the list, so the status stays childless.
     */
    override fun setList(subChildList: ArrayList<*>) {

    }
}
