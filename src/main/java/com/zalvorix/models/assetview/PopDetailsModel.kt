/*
 * Describes one section with its owner and sort order; IsCollapsable and Status are plain Int
 * values, not Booleans.
 */
package com.zalvorix.models.assetview

data class PopDetailsModel(
    val IsCollapsable: Int,
    val OwnerSectionId: Int,
    val OwnerSectionName: String,
    val SectionName: String,
    val SortOrder: Int,
    val Status: Int
)
