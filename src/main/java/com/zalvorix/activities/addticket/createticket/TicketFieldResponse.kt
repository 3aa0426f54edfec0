/*
 * Bundles sections, their fields and a numeric message, each nullable.
 */
package com.zalvorix.activities.addticket.createticket

data class TicketFieldResponse constructor(
    val section: ArrayList<Section>?,
    val sectionFields: ArrayList<SectionFields>?,
    val message: Int?
)
