/*
 * Pairs a message code with a list of PopUpItemsDetails; it has the same shape as
 * AssetRelatedModel but holds a different element type.
 */
package com.zalvorix.models.assetview

data class AssetRelatedFieldDetails(
    val MessageCode: Int,
    val popUpDetails: List<PopUpItemsDetails>
)
