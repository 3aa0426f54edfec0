/*
 * Holds a requisition's ids, header text and line items as mutable Serializable data, with each
 * line typed as ItemDetailsRequisition.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import com.zalvorix.models.pendingTicket.UploadFiles

import java.io.Serializable

class RequisitionDetail : Serializable {
    var departmentId = 0
    var itemDetails: List<ItemDetailsRequisition>? = null
    var locationId = 0
    var requestTypeId = 0
    var requisitionCustom: List<Custom>? = null
    var requisitionId = 0

    var requisitionNumber = ""
    var requestType = ""
    var requestedOn = ""
    var requiredDate = ""
    var locationName = ""
    var department = ""
    var requestedBy = ""
    var requestedByName = ""
    var description = ""
    var totalAmount = ""
    var fileUrl = ""
    /**
     * Unlike the other lists, this one starts as an empty ArrayList rather than null, so reading
     * it before assignment yields no entries.
     */
    var uploadFiles: List<UploadFiles>? = ArrayList()
}
