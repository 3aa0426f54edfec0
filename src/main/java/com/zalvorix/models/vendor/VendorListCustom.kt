/*
 * Pairs a vendor id with one key name and a key value that may be null, typed as a
 * BaseCategoryModel so it can be passed wherever that base type is taken.
 */
package com.zalvorix.models.vendor

import com.zalvorix.models.BaseCategoryModel

class VendorListCustom(var vendorId: Int, var keyName: String, var keyValue: String?) :
    BaseCategoryModel() {
    override fun getParentId(): Int {
        TODO("not implemented")
    }

    override fun getChildId(): Int {
        TODO("not implemented")
    }

    override fun getTitle(): String {
        TODO("not implemented")
    }

    override fun getChildList(): ArrayList<BaseCategoryModel> {
        TODO("not implemented")
    }

    override fun setList(subChildList: ArrayList<*>) {
        TODO("not implemented")
    }
}
