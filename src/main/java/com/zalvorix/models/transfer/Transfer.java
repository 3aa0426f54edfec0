/*
 * Empty class with no members, separate from com.zalvorix.models.assetview.Transfer.
 */
package com.zalvorix.models.transfer;

public class Transfer {
}
