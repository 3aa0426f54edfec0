/*
 * Serializable record of one tracked field change, holding the field name with its old and new
 * values, keyed by tracking and reference ids.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class ApprovalTrackingData : Serializable{
    var trackingId : Int = 0
    var referenceId : Int = 0
    var fieldName : String = ""
    var oldValue : String = ""
    var newValue : String = ""
}
