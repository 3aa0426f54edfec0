/*
 * Carries a vendor's address, area, city and contact details as plain strings.
 */
package com.zalvorix.models.vendor

data class VendorDetail(
    val address: String,
    val area: String,
    val city: String,
    val contactNumber: String,
    val contactPerson: String
)
