/*
 * Serializable pair of string key and value, linked to a module metadata id.
 */
package com.zalvorix.models.pendingApproval.ApproovalSelectData

import java.io.Serializable

class Custom : Serializable {
    var keyName : String = ""
    var keyValue : String = ""
    var moduleMetaDataId : Int = 0
}
