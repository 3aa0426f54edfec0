/*
 * Serializable record of one tracked change on a ticket: which field and action, the old and new
 * values, when it happened and who made it, under a reference number.
 */
package com.zalvorix.models.pendingTicket

import com.zalvorix.models.BaseCategoryModel

import java.io.Serializable

class TicketHistoryData : BaseCategoryModel(),Serializable {
    /**
     * trackingId starts at 0, while every string below is lateinit.
     */
    var trackingId: Int = 0
    /**
     * Each lateinit string must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refernceNo: String
    lateinit var changeDate: String
    lateinit var fieldAction: String
    lateinit var fieldType: String
    lateinit var fieldName: String
    lateinit var oldValue: String
    lateinit var newValue: String
    lateinit var changeBy: String

    override fun getParentId(): Int {
        TODO("not implemented")
    }

    override fun getChildId(): Int {
        TODO("not implemented")
    }

    override fun getTitle(): String {
        TODO("not implemented")
    }

    override fun getChildList(): ArrayList<BaseCategoryModel> {
        TODO("not implemented")
    }

    override fun setList(subChildList: ArrayList<*>) {
        TODO("not implemented")
    }
}
