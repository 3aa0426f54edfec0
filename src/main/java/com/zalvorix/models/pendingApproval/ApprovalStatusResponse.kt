/*
 * Serializable API response with a nullable list of approval statuses and a total count held as
 * text.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseApiModel

import java.io.Serializable

class ApprovalStatusResponse:BaseApiModel(), Serializable {
    var statusList: List<ApprovalStatusData>? = null
    var totalRecord: String? = null
}
