/*
 * Request body for adding inventory: allottee, location, mode, vendor, transaction date and
 * remarks, plus part lines and custom field values.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate

class AddInventoryPostData {
    var AllotedTo: Int = 0
    var LocationId: Int = 0
    var ModeId: Int = 0
    var VendorId: Int = 0
    var TransDate: String = ""
    var Remarks: String = ""
    /**
     * Starts as an empty list, so a post with no parts carries an empty list.
     */
    var PartsDetailFormViews: ArrayList<PartData> = ArrayList()
    var customFields: ArrayList<ViewAssetCustomCreate> = ArrayList()
}
