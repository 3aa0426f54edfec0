/*
 * Describes one allotment entry; AllotedTo, Condition, Files, Project and Remarks are typed Any,
 * so their runtime types are not fixed here.
 */
package com.zalvorix.models.assetview

data class PopUpItemsDetails(
    val AllotedTo: Any,
    val Condition: Any,
    val DateOfAllotment: String,
    val DoneBy: String,
    val Files: Any,
    val Location: String,
    val Project: Any,
    val Remarks: Any,
    val Status: String,
    val StatusType: String
)
