/*
 * Serializable, mutable record of one approval request: who asked for it, for which asset, its
 * status, the last approver and remarks. Every field starts at zero or an empty string, so a
 * no-argument instance is valid before its setters run.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class ApproverDetailData : Serializable {
    var transactionApprovalDetailId: Int = 0
    var requestUserId: Int = 0
    var referenceId: Int = 0
    var approvalStatus: Int = 0
    /**
     * Dates are plain strings, and nothing here parses them or checks their format.
     */
    var requestDate: String = ""
    var createdDate: String = ""
    var assetName: String = ""
    var requestUser: String = ""
    var lastApprover: String = ""
    var status: String = ""
    var approvedBy: String = ""
    var approvedDate: String = ""
    var remarks: String = ""
    var typeOfRequest: Int = 0
    var currentApprovalLevel: Int = 0
}
