/*
 * The fragment holds one method that writes a scan's latitude and longitude into viewAsset through
 * AssetDbAdapter, with one update call per column.
 */
package com.zalvorix.fragments

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zalvorix.database.AssetAppDb
import com.zalvorix.database.AssetDbAdapter

/**
 * Asset side of a machine scan on the ticket detail rows: records where the scanned asset was
 * seen.
 */
class AssetDetailFragment : Fragment() {

    /**
     * Stores the scan position on the asset row in viewAsset, matched by assetId when given and
     * by the scanned asset code otherwise. Nothing is written for a manual entry (isScan false).
     */
    fun callUpdateAsset(
        assetId: String?,
        scannedText: String,
        value: Int,
        latitude: Double,
        activity: Activity,
        longitude: Double,
        isScan: Boolean,
        instructionFileId: Int
    ) {
        if (!isScan) {
            return
        }
        val db = AssetDbAdapter.getInstance(activity)
        // A null assetId switches both the column and the key: assetId null with scannedText " A12
        // " matches COL_ASSET_CODE against "A12".
        val column = if (assetId != null) AssetAppDb.COL_ASSET_ID else AssetAppDb.COL_ASSET_CODE
        val key = assetId ?: scannedText.trim()
        db.updateTable(AssetAppDb.TABLES.TABLE_VIEW_ASSET, column, key, AssetAppDb.COL_LATITUDE, latitude.toString())
        // Coordinates are stored as the text of the Double, so 12.5 is written as "12.5".
        db.updateTable(AssetAppDb.TABLES.TABLE_VIEW_ASSET, column, key, AssetAppDb.COL_LONGITUDE, longitude.toString())
    }
}
