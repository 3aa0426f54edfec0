/*
 * Pairs a message code with a list of PopDetailsModel sections, the same layout
 * AssetRelatedFieldDetails uses for its items.
 */
package com.zalvorix.models.assetview

data class AssetRelatedModel(
    val MessageCode: Int,
    val popUpDetails: List<PopDetailsModel>
)
