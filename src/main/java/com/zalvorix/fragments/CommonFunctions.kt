package com.zalvorix.fragments

import simplifii.framework.utility.Preferences

/**
 * Small helpers shared by the ticket detail rows.
 */
object CommonFunctions {
    /** Returns the stored preference for key, or defaultValue when none is stored. */
    fun loadPreference(key: String, defaultValue: String): String? = Preferences.getData(key, defaultValue)
}
