/*
 * Holds one file record: only AppId and Message must be given, while the four strings default to
 * empty and stay mutable.
 */
package com.zalvorix.models

data class SaveFileModelItem(
    val AppId: Int,
    var FileName: String = "",
    var FilePath: String = "",
    var Key: String = "",
    val Message: Int,
    var ReferenceCode: String = ""
)
