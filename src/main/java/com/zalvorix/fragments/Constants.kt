/*
 * Kotlin object of shared values. const entries compile to static final constants, and @JvmField
 * exposes each array as a plain static field, so Java code reads Constants.STATUS_LIST with no
 * getter.
 */
package com.zalvorix.fragments

/**
 * Preference keys, fixed suggestion lists and field length caps used by the ticket detail rows
 * of PendingTicketActivityDetailCustom.
 */
object Constants {
    /** Preference that holds the organisation entered at login (stored lower-case). */
    const val KEY_ORGANIZATION_ID = "organization"
    /** Organisation whose STATICMASTERDATA unit field offers its own four units. */
    const val C_JPMC = "jpmc"

    /** Suggestions for the CYCLECOUNT_CORP field. */
    @JvmField
    val STATUS_LIST = arrayOf("Verified", "Unverified")
    /** Suggestions for the VERIFYASSET_CORP and VERIFYASSET_PIX fields. */
    @JvmField
    val VERIFY_ASSET_PIX = arrayOf("Yes", "No")
    /** Suggestions for the NEWCURRENTLOCATION_CORP field: none ship with the app, so it takes free text. */
    @JvmField
    val BUILDINGS_LIST = arrayOf<String>()

    /** Upper limits for the length of a typed value, by kind of field. */
    const val TEXT_BOX_LENGTH = 1000
    /**
     * TEXT_BOX_LENGTH is the widest cap; names and descriptions share 150, while serial numbers
     * and barcodes share 50.
     */
    const val NAME_LENGTH = 150
    const val SNO_LENGTH = 50
    const val BARCODE_LENGTH = 50
    const val DESCRIPTION_LENGTH = 150
}
