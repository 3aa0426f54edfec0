/*
 * An immutable response that pairs a list of AssetSave entries with a user id and extends
 * BaseApiModel.
 */
package com.zalvorix.models

data class AssetOfflineViewResponse (
    val assetSaveList: List<AssetSave>,
    val userId: String
        ):BaseApiModel()
