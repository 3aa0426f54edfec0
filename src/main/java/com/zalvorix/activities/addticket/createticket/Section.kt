/*
 * Nullable owner id, name and sort order for one section.
 */
package com.zalvorix.activities.addticket.createticket

data class Section constructor(
    val ownerSectionId: Int?,
    val sectionName: String?,
    val sortOrder: Int?
)
