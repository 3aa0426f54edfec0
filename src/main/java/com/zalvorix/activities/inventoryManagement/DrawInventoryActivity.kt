package com.zalvorix.activities.inventoryManagement

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.adapters.ViewPagerAdapter
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.DrawInventoryFragment
import com.zalvorix.models.inventoryManagement.PartData
import com.google.android.material.tabs.TabLayout

/**
 * Hosts a one-tab pager holding DrawInventoryFragment. The parts chosen on the previous screen
 * arrive through loadBundle as selectedItemList.
 */
class DrawInventoryActivity : AppBaseActivity() {

    var drawnToId = 0

    var transferFromId = 0

    var movementTypeId = 0

    var listItemsRelative: ArrayList<LinearLayout> = ArrayList()

    var selectedItemList: ArrayList<PartData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ticket)

        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Draw Inventory"))

        // Set the adapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.pager)
        // Binding tabs before the adapter is set works because setupWithViewPager follows adapter
        // changes, so the tab titles appear once setupViewPager assigns it.
        tabLayout.setupWithViewPager(viewPager)
        setupViewPager(viewPager)
    }


    private fun setupViewPager(viewPager: ViewPager) {

        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFrag(DrawInventoryFragment(), AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Main"))
        // Only one page is added, so a limit of 2 keeps every page alive with no pages left to
        // spare.
        viewPager.offscreenPageLimit = 2

        viewPager.adapter = adapter
        hideSoftKeyboard()
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            // Replaced only when a bundle is given; otherwise the empty list stays.
            selectedItemList = bundle.getSerializable("selectedAssets") as ArrayList<PartData>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_asset_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }

        return super.onOptionsItemSelected(item)
    }
}
