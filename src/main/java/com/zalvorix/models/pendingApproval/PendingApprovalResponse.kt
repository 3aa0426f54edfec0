/*
 * API response whose constructor needs a numeric total, the approval list and an optional message.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseApiModel

import java.util.ArrayList

class PendingApprovalResponse(var totalRecord: Int, var approvalList : ArrayList<ApprovalListModel>, var message : String?) : BaseApiModel()
