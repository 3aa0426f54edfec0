/*
 * One row of a pending approval list, with its ids, dates, status, requester, last approver and
 * menu.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseApiModel

class ApprovalListModel : BaseApiModel() {
    var transactionApprovalDetailId : Int = 0
    var appMenuId : Int = 0
    var refernceId : Int = 0
    var statusId : Int = 0
    var approvalStatus : Int = 0
    var requestedUserId : Int = 0
    var transactionAWFID : Int = 0
    var createdDate: String = ""
    var requestedDate: String = ""
    /**
     * Nullable string rather than Boolean; unlike the other strings, which default to empty, it
     * starts as null.
     */
    var isApprovalRequired : String? = null
    var assetName: String = ""
    var requestedUser: String = ""
    var lastApprover: String = ""
    var status: String = ""
    var menu: String = ""
    var typeOfRequest: Int = 0
}
