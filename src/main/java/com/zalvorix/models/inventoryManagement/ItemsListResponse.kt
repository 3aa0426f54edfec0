/*
 * List response of parts with total and filtered record counts alongside the returned rows.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.BaseApiModel

class ItemsListResponse : BaseApiModel() {
    var recordsFiltered: Int = 0
    var recordsTotal: Int = 0
    var data: List<PartData> = ArrayList()
}
