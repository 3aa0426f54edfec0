package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseCategoryModel

import java.io.Serializable
import java.util.ArrayList

/**
 * A leaf category entry keyed by transactionTypeId and titled by transactionType. status and
 * referenceValue are not exposed through the category interface.
 */
class ApprovalStatusData : BaseCategoryModel(), Serializable {
    var status  : Int = 0
    var transactionType : String = ""
    var transactionTypeId : Int = 0
    var referenceValue : Int = 0



    override val childId: Int
        get() = transactionTypeId
    override val title: String
        get() = transactionType
    override val childList: ArrayList<BaseCategoryModel>?
        get() = null
    override val parentId: Int
        get() = 0


    /**
     * Ignores the given list, so childList stays null.
     */
    override fun setList(subChildList: java.util.ArrayList<*>) {
    }



}
