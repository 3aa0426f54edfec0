/*
 * Approval status option shown as a category with no parent and no children.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseCategoryModel

import java.io.Serializable
import java.util.ArrayList

class ApprovalStatusData : BaseCategoryModel(), Serializable {
    var status  : Int = 0
    var transactionType : String = ""
    var transactionTypeId : Int = 0
    var referenceValue : Int = 0



    /**
     * transactionTypeId serves as the id and transactionType as the title, while status and
     * referenceValue stay outside the category contract.
     */
    override fun getChildId(): Int = transactionTypeId
    override fun getTitle(): String = transactionType
    override fun getChildList(): ArrayList<BaseCategoryModel>? = null
    override fun getParentId(): Int = 0


    /**
     * Does nothing, so getChildList keeps returning null.
     */
    override fun setList(subChildList: java.util.ArrayList<*>) {
    }



}
