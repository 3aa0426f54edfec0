/*
 * API response wrapping the list of movement types, which is empty until filled.
 */
package com.zalvorix.models.inventoryManagement

import com.zalvorix.models.BaseApiModel

class MovementTypeStatusResponse : BaseApiModel() {
        var movementTypeList: ArrayList<MovementTypeListData> = ArrayList()
}
