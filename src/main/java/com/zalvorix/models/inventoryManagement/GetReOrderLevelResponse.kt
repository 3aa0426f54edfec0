/*
 * API response carrying reorder-level entries for parts, starting as an empty list.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.BaseApiModel

class GetReOrderLevelResponse : BaseApiModel() {

    var partData: ArrayList<ReOrderLevelData> = ArrayList()
}
