/*
 * Approval form menu entry adapted to the category model, with menuId as its id and menuName as
 * its title.
 */
package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseCategoryModel

import java.util.ArrayList

class ApprovalFormData : BaseCategoryModel() {
    var menuId: Int = 0
    var menuName: String = ""
    override fun getChildId(): Int = menuId
    override fun getTitle(): String = menuName
    override fun getChildList(): ArrayList<BaseCategoryModel>? = null
    /**
     * Reports 0 as the parent id and null as the child list, so every entry is a flat leaf.
     */
    override fun getParentId(): Int = 0

    /**
     * Ignores the list it is given, so getChildList keeps returning null.
     */
    override fun setList(subChildList: java.util.ArrayList<*>) {
    }
}
