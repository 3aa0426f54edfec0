/*
 * Serializable response holding a numeric Message, a record total and the status list.
 */
package com.zalvorix.models.pendingTicket

import java.io.Serializable

data class TicketStatusResponseData(
    val Message: Int,
    val RecordTotal: Int,
    val ticketStatus: ArrayList<TicketStatus>
) : Serializable
