/*
 * A mutable field and value string pair; both parts have defaults, so it can be built with no
 * arguments.
 */
package com.zalvorix.models

data class CustomField(var field: String = "", var value: String = "",) {
}
