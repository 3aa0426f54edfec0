/*
 * Holds a purchase order's header, totals, flags and child lists as one mutable Serializable
 * object; the lists start null, and the scalar fields start false or empty.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.UploadFiles

import java.io.Serializable

class PODetail : Serializable {
    var allowBackDate = false
    var allowFutureDate = false
    var custom: List<Custom>? = null
    var discountAtLineItem = false
    var freightdetail: List<FreightChargesDetail>? = null
    var itemDetails: List<ItemDetails>? = null
    var taxAtLineItem = false
    var termCondition: List<TermCondition>? = null
    var uploadFiles: List<UploadFiles>? = null

    /**
     * Amounts such as totals, tax and discount are kept as strings, so any arithmetic needs
     * parsing first.
     */
    var prNo = ""
    var prNoName = ""
    var vendor = ""
    var poNo = ""
    var poDate = ""
    var deliveryDate = ""
    var paymentTerm = ""
    var locationName = ""
    var taxType = ""
    var totalTax = ""
    var total = ""
    var grandTotal = ""
    var poHeader = ""
    var subcurrencyType = ""
    var poSignature = ""
    var discount = ""
    var freightCharges = ""
    var billingLocation = ""
    var createdBy = ""

    /**
     * These req-prefixed fields are separate from the order's own location and date fields, and
     * each defaults to empty on its own.
     */
    var reqRequestBy = ""
    var reqProjectName = ""
    var reqLocationName = ""
    var reqDate = ""
    var deliveryLocation = ""
    var fileUrl = ""

    var isSendMailVendorView = ""
    var currencyInWord = ""
}
