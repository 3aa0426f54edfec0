/*
 * An immutable key record in which only keyValue has a default, so callers may omit it when
 * constructing one.
 */
package com.zalvorix.models

data class Custom (     val appId: Int,
                        val isMainCustom: Int,
                        val keyName: String,
                        val keyType: Int,
                        val keyValue: String = "")
