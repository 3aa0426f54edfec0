/*
 * Adapts a movement-type entry to the category model so it can be shown as a flat node with no
 * children.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.BaseCategoryModel

class MovementTypeListData : BaseCategoryModel() {
        var movementTypeStatusId: Int = 0
        var movementTypeId: Int = 0
        var movementType: String = ""
        var movementName: String = ""

        /**
         * The node's id comes from movementTypeId, and its label comes from movementName rather
         * than movementType.
         */
        override fun getChildId(): Int = movementTypeId

        override fun getTitle(): String = movementName
        /**
         * Returns null here, whereas PartData returns an empty list, so callers of getChildList
         * must handle both.
         */
        override fun getChildList(): java.util.ArrayList<BaseCategoryModel>? = null

        override fun getParentId(): Int = 0

        /**
         * Discards any list passed in, so entries never gain children.
         */
        override fun setList(subChildList: java.util.ArrayList<*>) {

        }
    }
