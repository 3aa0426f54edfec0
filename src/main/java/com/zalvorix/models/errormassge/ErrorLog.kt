/*
 * Mutable pair of an integer task code and its error message, defaulting to zero and empty text.
 */
package com.zalvorix.models.errormassge

class ErrorLog(
    var taskCode: Int = 0,
    var errorMsg: String = ""
)
