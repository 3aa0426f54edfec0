/*
 * Holds one requisition line item in mutable fields that default to zero or empty strings, and
 * reports a fixed view type to its recycler base.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import com.zalvorix.models.BaseRecyclerModel

class ItemDetailsRequisition : BaseRecyclerModel() {
    var requestId = 0
    var requisitionDetailId = 0
    var requisitionItemId = 0
    var typeId = 0
    var quantity = ""
    var price = ""
    var total = ""
    var remarks = ""
    var requestType = ""
    var requisitionItem = ""
    var imagePath = ""

    var consumeQuantity = ""
    var balanceQuantity = ""
    var type = ""
    var department = ""

    /**
     * Every instance returns the same constant, 20.
     */
    override fun getViewType(): Int {
        return 20
    }
}
