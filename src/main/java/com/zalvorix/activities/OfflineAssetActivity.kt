/*
 * Lists the assets held in the local store that AssetDbAdapter reads, or shows a "no data" label
 * when it returns none. The list is read once in onCreate and is not refreshed when the activity
 * resumes.
 */
package com.zalvorix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.adapters.OfflineAssetAdapter
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetview.Asset

import java.util.ArrayList

class OfflineAssetActivity : AppBaseActivity() {
    /**
     * Both views are looked up in onCreate and stay null before that.
     */
    var rvOfflineAsset: RecyclerView? = null
    var tvNoDataAvailable: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_asset)
        initToolBar("Offline Asset")
        rvOfflineAsset = findViewById(R.id.rv_OfflineAsset)
        tvNoDataAvailable = findViewById(R.id.tv_no_data)
        val adapter = AssetDbAdapter.getInstance(this)
        val assetArrayList: ArrayList<Asset> = adapter.getOfflineAsset()
        // A non-empty list fills the RecyclerView; an empty one hides the list and shows the label
        // instead.
        if (assetArrayList.size > 0) {
            settingOfflineAsset(assetArrayList)
        } else {
            tvNoDataAvailable?.visibility = View.VISIBLE
            rvOfflineAsset?.visibility = View.GONE
        }
    }

    private fun settingOfflineAsset(assetArrayList: ArrayList<Asset>) {
        // Vertical, non-reversed layout, so the first asset appears at the top.
        rvOfflineAsset?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvOfflineAsset?.hasFixedSize()
        rvOfflineAsset?.adapter = OfflineAssetAdapter(this, assetArrayList)
    }
}
