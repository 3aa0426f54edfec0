/*
 * Recycler list model for one line item of a request, holding its name, rate, tax, discount,
 * quantity, unit and totals.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import com.zalvorix.models.BaseRecyclerModel

class ItemDetails : BaseRecyclerModel() {
    var item : String = ""
    var itemName : String = ""
    var remarks : String = ""
    var discountAtLineItem : Boolean = false
    var taxAtLineItem : Boolean = false
    /**
     * Money amounts and quantities are strings, so any arithmetic on them needs parsing first.
     */
    var rate : String = ""
    var taxType : String = ""
    var totalTax : String = ""
    var total : String = ""
    var totalAmount : String = ""
    var discount : String = ""
    var maxQuantity : String = ""
    var unit : String = ""
    var quantity : String = ""
    var consumable : Int = 0
    /**
     * Always returns the constant 19 as the view type, whatever the field values.
     */
    override fun getViewType(): Int = 19
}
