/*
 * Pairs an integer message code with one VendorDetail in a server reply.
 */
package com.zalvorix.models.vendor

data class VendorDetailsResponse(
    val MessageCode: Int,
    val vendorDetail: VendorDetail
)
