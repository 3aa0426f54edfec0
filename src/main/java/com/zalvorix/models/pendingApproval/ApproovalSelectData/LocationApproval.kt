/*
 * Holds one location's attributes as mutable Serializable data that defaults to zero or empty
 * strings.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class LocationApproval : Serializable {
    /**
     * Stays null until assigned, unlike the string fields, so callers must check it before use.
     */
    var custom: List<Custom>? = null

    var locationId = 0
    var locationName = ""
    var locationCode = ""
    var description = ""
    var parentLocation = ""
    var primaryLocation = ""
    var isInventoryLocation = ""
    var isCasecadeOption = ""
    var value = ""
    var locationHead = ""
    var longitude = ""
    var latitude = ""
}
