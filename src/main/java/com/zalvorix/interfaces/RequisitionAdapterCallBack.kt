/*
 * A single callback with no arguments and no result, which implementers provide to receive a
 * change notification.
 */
package com.zalvorix.interfaces

interface RequisitionAdapterCallBack {
    fun dataChange()
}
