/*
 * Groups approval lists with optional purchase order, requisition and location details on top of
 * the base API model; every field starts null.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import com.zalvorix.models.BaseApiModel

class SelectApprovalResponse : BaseApiModel() {
    var assetApprovalData: List<AssetApprovalData>? = null
    var approverDetailData: List<ApproverDetailData>? = null
    var approvalColumnData: List<ApprovalColumnData>? = null
    var approvalTrackingData: List<ApprovalTrackingData>? = null

    var poDetail: PODetail? = null
    var requisitionDetail: RequisitionDetail? = null
    var locationData: LocationApproval? = null
}
