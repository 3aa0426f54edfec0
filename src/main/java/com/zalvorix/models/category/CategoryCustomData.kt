/*
 * Immutable record of one custom column's name, value, description, data type and sort position
 * for a category.
 */
package com.zalvorix.models.category

data class CategoryCustomData(
    val categoryId: Int,
    val sortOrder: Int,
    val columnName: String,
    val columnValue: String,
    val columnNameDesc: String,
    val dataType: String
)
