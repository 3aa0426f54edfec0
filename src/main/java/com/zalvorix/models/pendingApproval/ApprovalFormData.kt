package com.zalvorix.models.pendingApproval

import com.zalvorix.models.BaseCategoryModel

import java.util.ArrayList

/**
 * Acts as a leaf category entry: it exposes menuId and menuName through the category interface,
 * with no children and parent 0.
 */
class ApprovalFormData : BaseCategoryModel() {
    var menuId: Int = 0
    var menuName: String = ""
    override val childId: Int
        get() = menuId
    override val title: String
        get() = menuName
    override val childList: ArrayList<BaseCategoryModel>?
        get() = null
    override val parentId: Int
        get() = 0

    /**
     * Ignores whatever list it is given, so the entry never gains children.
     */
    override fun setList(subChildList: java.util.ArrayList<*>) {
    }
}
