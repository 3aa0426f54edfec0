/*
 * Serializable record tying an approval detail and a column control to that column's name and text
 * value.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class ApprovalColumnData : Serializable {
    var transactionApprovalDetailId : Int = 0
    var columnControlId : Int = 0
    var columnName : String = ""
    var columnControlValueText : String = ""
}
