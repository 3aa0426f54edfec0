/*
 * Serializable summary of an asset's approval request, giving requester, location, status text and
 * status name, the approving user and menu. Fields default to zero or empty strings.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class AssetApprovalData : Serializable {
    var transactionApprovalDetailId: Int = 0
    var requestUserId: Int = 0
    var referenceId: Int = 0
    var requestDate: String = ""
    var assetName: String = ""
    var locationName: String = ""
    var typeOfRequest: Int = 0
    var requestUser: String = ""
    var lastApprover: String = ""
    var status: String = ""
    /**
     * finalApprovalStatus is a number kept apart from the status and statusName strings, and no
     * field here is derived from another.
     */
    var finalApprovalStatus: Int = 0
    var approvalUserId: Int = 0
    var menuId: Int = 0
    var statusName: String = ""
}
