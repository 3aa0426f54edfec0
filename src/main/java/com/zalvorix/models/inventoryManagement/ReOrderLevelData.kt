/*
 * Serializable reorder threshold for one part at one location, with a flag for whether stock may
 * fall below it.
 */
package com.zalvorix.models.inventoryManagement

import java.io.Serializable

class ReOrderLevelData : Serializable{

    var AllowBelowReorder : Boolean = false
    var partId:String = ""
    var locationId: Int= 0
    var AvailableStock: Double = 0.0
    var ReorderLevel: Double =0.0

}
