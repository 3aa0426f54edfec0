/*
 * Serializable pair of term text and status, the status defaulting to -1.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class TermCondition : Serializable{
    var poTermText: String = ""
    var poTermStatus: Int = -1
}
