/*
 * Serializable holder for an activity's detail: its custom view entries, freight charge rows,
 * asset, user group, location and assignee, plus upload and amount-view flags.
 */
package com.zalvorix.models.pendingActivity

import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.pendingTicket.FreightChargesDetail

import java.io.Serializable

class ActivityMultipleDetailModelKotlin : Serializable {
    var activityCustomList: List<ViewAssetCustomCreate>? = null

    var freightChargesDetail: List<FreightChargesDetail>? = null
    var isUploadFile = false
    var activityHistoryId = 0
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var activityNumber: String
    var assetId: String? = null
    var assetCode: String? = null
    var userGroupId = 0
    var userGroupName = ""
    var locationId = 0
    var assignee = 0
        get() {
            return field
        }
    var assigneeName: String? = null

    var isAmountView = 0
}
