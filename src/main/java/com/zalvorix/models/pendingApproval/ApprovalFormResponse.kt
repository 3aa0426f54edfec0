/*
 * API response with a nullable list of approval forms and a record count held as text.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseApiModel

class ApprovalFormResponse : BaseApiModel(){
    var formList: List<ApprovalFormData>? = null
    var totalRecord: String? = null
}
