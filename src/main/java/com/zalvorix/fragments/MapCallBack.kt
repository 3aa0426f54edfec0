/*
 * One method; an implementer gets both coordinates as doubles and must cope with a null address.
 */
package com.zalvorix.fragments

/**
 * Receives the result of looking up an address: its coordinates, and the address found, which is
 * null when the lookup found nothing.
 */
interface MapCallBack {
    fun onLocationsReceived(latitude: Double, longitude: Double, address: String?)
}
