/*
 * Serializable list of ticket items, usable wherever an ArrayList of them is expected.
 */
package com.zalvorix.models.pendingTicket

import java.io.Serializable

class TicketListReponseData : ArrayList<TicketListReponseDataItem>(), Serializable
