/*
 * Inventory part row used in list responses and in add-inventory posts, exposed to category views
 * as a node with no children.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.BaseCategoryModel

class PartData : BaseCategoryModel() {

    var PartId:Int = 0
    var Item : String =""
    /**
     * Stock, rate and quantity are held as strings, so any arithmetic on them needs parsing first.
     */
    var AvailableStock:String =""
    var Unit:String =""
    var AssetName:String =""
    var Category:String =""
    var Rate:String =""
    var Quantity:String =""

    override fun getChildId(): Int = PartId

    override fun getTitle(): String = Item

    /**
     * Builds a new empty list on each call, so anything a caller adds to it is not kept.
     */
    override fun getChildList(): java.util.ArrayList<BaseCategoryModel> {
        return arrayListOf()
    }

    override fun getParentId(): Int {
        return 0
    }

    /**
     * Ignores its input, so the child list stays empty.
     */
    override fun setList(subChildList: java.util.ArrayList<*>) {

    }
}
