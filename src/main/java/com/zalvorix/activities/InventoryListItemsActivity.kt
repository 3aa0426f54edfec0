/*
 * Shows a paged, searchable, filterable list of inventory parts and lets the user select several
 * of them to open add, draw or move screens. Every page request goes through getData under task
 * code 1117. onPostExecute appends each reply to itemsListMain, which the list adapter reads
 * directly, and then re-arms paging through loadingMore. The scroll listener, the search box, the
 * filter screen result (73) and the return from the action screens (74) each either fetch the next
 * page from the current row count or clear the list and refetch from zero with the current
 * location, category, asset and search values. Long presses toggle isSelect on rows, and the
 * selected rows feed the action dialog.
 */
package com.zalvorix.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat

import com.zalvorix.R
import com.zalvorix.activities.inventoryManagement.AddInventoryActivity
import com.zalvorix.activities.inventoryManagement.DrawInventoryActivity
import com.zalvorix.activities.inventoryManagement.InventoryListItemViewActivity
import com.zalvorix.activities.inventoryManagement.MoveInventoryActivity
import com.zalvorix.adapters.BaseRecyclerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.holders.ItemPartViewHolder
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.inventoryManagement.ItemsListResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder
import com.google.android.gms.vision.barcode.Barcode

import java.util.ArrayList

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Util

/**
 * Acts as its own row builder for CustomListAdapter through getView, and as the click, long-click
 * and scroll handler for the single ListView.
 */
class InventoryListItemsActivity : AppBaseActivity(), BaseRecyclerAdapter.OnRecyclerClickListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CustomListAdapterInterface {

    private lateinit var tvListTag: TextView
    /**
     * Reads itemsListMain itself, not a copy, so that list must be changed before each
     * notifyDataSetChanged call.
     */
    private var adapter: CustomListAdapter<BaseCategoryModel>? = null
    private lateinit var itemsListView: ListView
    /**
     * True only after a page reply that had rows. getData sets it false, so while a request is in
     * flight or after an empty page, reaching the bottom fetches nothing.
     */
    private var loadingMore: Boolean = false
    /** The last page request getData sent. A 1117 reply to an earlier one is ignored. */
    private var lastPageRequest: Any? = null
    private lateinit var loadMoreView: View
    /**
     * Replaced in onCreate by the translated label and reused as the base of the count title.
     */
    private var toolBarTitle: String = "Items"
    /**
     * Rows loaded so far. Its size is the offset sent for the next page, for example 40 after two
     * replies of 20 rows.
     */
    private val itemsListMain = ArrayList<PartData>()
    /**
     * Id strings built by AppUtil.getIds from the filter selections, kept so later pages use the
     * same filter as the first.
     */
    private var locationString = ""
    private var categoryString = ""
    private var assetIdsString = ""
    /**
     * Last search text seen, used to notice when the query box is emptied after holding text.
     */
    private var oldString = ""
    /**
     * Prefix shown by the scanner, followed by five dots.
     */
    private var textScanning = "Scanning"
    /**
     * Current filter selections, sent to and read back from the filter screen under matching keys.
     */
    private var assetsSelectedList = ArrayList<BaseCategoryModel>()
    private var categorySelectedList = ArrayList<BaseCategoryModel>()
    private var locationSelectedList = ArrayList<BaseCategoryModel>()
    /**
     * Search text sent with each page. It is set on submit and cleared when the box is emptied.
     */
    private var searchFilter:String=""

    /**
     * Hides the selection tag and action layout until rows are selected. setRecycleView then wires
     * up the list and schedules the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_activity)
        toolBarTitle =AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Items")
        initToolBar(toolBarTitle)
        val assetNotFound = findViewById<TextView>(R.id.tv_asset_not_found)
        tvListTag = findViewById(R.id.tv_listTag)
        hideVisibility(R.id.tv_listTag)
        hideVisibility(R.id.rg_layout_add_edit_move_inventory)
        loadingMore = false
        setRecycleView()
    }

    /**
     * Reuses convertView and its tagged ItemPartViewHolder when one is given. Binds only positions
     * inside itemsListMain, so a position past the list gets an unbound row, and sets this
     * activity as click listener on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View {
        val v: View
        var holder: ItemPartViewHolder
        if (convertView == null) {
            v = inflater!!.inflate(resourceID, parent, false)
            holder = ItemPartViewHolder(v)
            v.tag = holder
        } else {
            v = convertView
            holder = v.tag as ItemPartViewHolder
        }
        if (position < itemsListMain.size) {
            holder.onBind(itemsListMain[position], position)
        }
        holder.setOnRecyclerClickListener(this)
        return v
    }

    /**
     * Opens the detail screen with the tapped row's PartId. A position past the list throws, the
     * exception is caught, and nothing opens.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            if (itemsListMain.size > 0) {
                val intent = Intent(this@InventoryListItemsActivity, InventoryListItemViewActivity::class.java)
                intent.putExtra("itemPartId", itemsListMain[position].PartId)
                startActivity(intent)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the holder clicks registered in getView but does nothing with them.
     */
    override fun onClick(`object`: Any?, actionType: Int, position: Int) {
    }

    /**
     * Returning true consumes the long press, so onItemClick does not also open the detail screen.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        getItemSelectedData(view,position)
        return true
    }

    /**
     * Toggles the row, then counts the selected rows. With three selected, the tag shows 3
     * followed by the translated label, and tapping it opens the action dialog titled with that
     * text. With zero selected, the tag and action layout are hidden.
     */
    private fun getItemSelectedData(view: View?, position: Int) {
        updateActivityListOnSelection(position)
        val list = getSelectedActivityDataObject()
        if (list.size > 0) {
            showVisibility(R.id.tv_listTag)
            tvListTag = findViewById(R.id.tv_listTag)
            val interProps = list.size.toString() + " " + AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("ItemsSelected")
            tvListTag.text = interProps
            tvListTag.setOnClickListener { makeListDialog(interProps) }
        } else {
            dismisSnackBar()
            hideVisibility(R.id.tv_listTag)
            hideVisibility(R.id.rg_layout_add_edit_move_inventory)
        }
        // Redraws the rows so their new selection state shows.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Flips isSelect on the row at position whether or not other rows are selected, and returns
     * true. It returns false only when the lookup throws.
     */
    private fun updateActivityListOnSelection(position: Int): Boolean {
        try {
            val activityData = itemsListMain[position]
            val activityDataList = getSelectedActivityDataObject()
            if (activityDataList.size <= 0) {
                activityData.isSelect = !activityData.isSelect
                return true
            } else {
                if (activityDataList.size > 0) {
                    activityData.isSelect = !activityData.isSelect
                    return true
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Scans the whole list on each call, so the result matches the current flags, in itemsListMain
     * order.
     */
    private fun getSelectedActivityDataObject(): ArrayList<PartData> {
        val partIdList = ArrayList<PartData>()
        for (data in itemsListMain) {
            if (data.isSelect) {
                partIdList.add(data)
            }
        }
        return partIdList
    }

    private fun setRecycleView() {
        itemsListView = findViewById(R.id.activity_list)
        // The cast hands over itemsListMain itself, so rows added in onPostExecute appear after
        // notifyDataSetChanged without giving the adapter a new list.
        adapter = CustomListAdapter<BaseCategoryModel>(this@InventoryListItemsActivity,
                R.layout.row_pending_activity_cart_view, itemsListMain as MutableList<BaseCategoryModel>, this@InventoryListItemsActivity)
        itemsListView.adapter = adapter
        itemsListView.onItemClickListener = this@InventoryListItemsActivity
        itemsListView.onItemLongClickListener = this@InventoryListItemsActivity
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        loadMoreView = mInflater.inflate(R.layout.custom_loader, null, false)
        // The footer is the loading row and counts in totalItemCount. For example, 20 rows plus
        // the footer make 21; with the first visible at 16 and 5 visible, 16 + 5 = 21 reaches the
        // bottom.
        itemsListView.addFooterView(loadMoreView)
        adapter!!.notifyDataSetChanged()
        itemsListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var mLastFirstVisibleItem = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (isNetworkAvailable) {
                    val currentLastItem = visibleItemCount + firstVisibleItem
                    if (currentLastItem == totalItemCount) {
                        // getData clears loadingMore at once, so the repeated onScroll calls at
                        // the bottom send only one request until a reply re-arms paging.
                        if (loadingMore) {
                            getMoreData()
                        }
                    }
                    // On an upward scroll with exactly two rows below the view, paging is re-armed
                    // and the footer added back once it has been removed. For example, 22 total,
                    // 15 first and 5 visible gives 22 - 20 = 2.
                    if (mLastFirstVisibleItem > firstVisibleItem) {
                        if (2 == totalItemCount - currentLastItem && !loadingMore && itemsListView.footerViewsCount == 0) {
                            loadingMore = true
                            itemsListView.addFooterView(loadMoreView)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                    mLastFirstVisibleItem = firstVisibleItem
                } else {
                    // While offline, every scroll callback stops paging, drops the footer and
                    // shows the message. Paging restarts only through the upward-scroll check or a
                    // reload.
                    loadingMore = false
                    itemsListView.removeFooterView(loadMoreView)
                    adapter!!.notifyDataSetChanged()
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Internet"))
                }
            }
        })
        // After a 100 ms delay, the first load asks from offset 0 with no filters and no search.
        val handlerPush =Handler()
        handlerPush.postDelayed({getData(itemsListMain.size,"","","")}, 100)

    }

    /**
     * Clears loadingMore before sending. The request object is kept in lastPageRequest so
     * onPostExecute can match its reply.
     */
    private fun getData(pageSize:Int,locationString:String,
                        categoryString:String,assetIdsString:String,searchFilter:String="") {
        loadingMore = false
        executeTask(1117, ApiRequestGenerator.getItemsListData(AppConstant.PAGE_URLS.ITEMS,pageSize,locationString,
                categoryString, assetIdsString,searchFilter, ItemsListResponse::class.java).also { lastPageRequest = it })
        hideProgressDialog()
    }

    /**
     * Continues with the current filters and search from the number of rows already shown.
     */
    private fun getMoreData() {
       getData(itemsListMain.size,locationString, categoryString, assetIdsString,searchFilter)
    }

    /**
     * Both handled items still pass through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.action_barcode_reader -> {
                checkPermissionForScanning()
            }
            R.id.action_filter -> {
               actionToBeClickFilter()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun checkPermissionForScanning() {
        checkRuntimePermissionForPictureAndCamera()
    }

    /**
     * Starts the scanner at once when camera permission is held; otherwise asks for it under
     * request code 3.
     */
    private fun checkRuntimePermissionForPictureAndCamera() {
        val permissionCheckExternalStorage = ActivityCompat.checkSelfPermission(this@InventoryListItemsActivity,
                Manifest.permission.CAMERA)
        if (permissionCheckExternalStorage == PackageManager.PERMISSION_GRANTED) {
            startScan()
        } else {
            ActivityCompat.requestPermissions(this@InventoryListItemsActivity,
                    arrayOf(Manifest.permission.CAMERA), 3)

        }
    }

    private fun startScan() {
        // Rebuilds the menu, which runs onCreateOptionsMenu again and sets a fresh search
        // listener.
        invalidateOptionsMenu()
        MaterialBarcodeScannerBuilder()
                .withActivity(this@InventoryListItemsActivity)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText(textScanning + ".....")
                .withResultListener(object : MaterialBarcodeScanner.OnResultListener {
                    override fun onResult(barcode: Barcode) {
                        val barcodeValue = barcode.displayValue
                        // Only values containing the marker open the detail screen, which receives
                        // the full scanned value rather than a PartId. Any other value shows the
                        // InvalidCode message.
                        if (barcodeValue.contains("!!PAR!!-")) {
                            val intent = Intent(this@InventoryListItemsActivity, InventoryListItemViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("PDF_SEARCH_STRING", barcodeValue)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else {
                            showSnackBarMessage(toolbar, "InvalidCode")
                        }
                    }
                })
                .build()
                .startScan()
    }

    /**
     * Sends the three current selection lists under the same keys that onActivityResult reads back
     * for request code 73.
     */
    private fun actionToBeClickFilter() {
        val bundle = Bundle()
        bundle.putSerializable("INVENTORY_ITEM_CATEGORY", categorySelectedList as java.io.Serializable)
        bundle.putSerializable("INVENTORY_ITEM_LOCATION", locationSelectedList as java.io.Serializable)
        bundle.putSerializable("INVENTORY_ITEM_ASSETS", assetsSelectedList as java.io.Serializable)
        startNextActivityForResult(bundle, InventoryItemFilterActivity::class.java, 73)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.inventory_item_menu, menu)
        val searchItem = if (menu != null) menu.findItem(R.id.action_search) else null
        val searchItemRecord = if (menu != null) menu.findItem(R.id.action_barcode_reader) else null

        // The search action's view must be a SearchView; its listener drives searchFilter and the
        // reloads.
        val searchView: SearchView = searchItem!!.actionView as SearchView


        // search listener
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Offline, the query is only stored in oldString. Online, the list is emptied and
            // refetched from offset 0 with this query and the current filters.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!isNetworkAvailable) {
                    oldString = query!!
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Internet"))
                    hideSoftKeyboard()
                } else {
                    itemsListMain.clear()
                    hideVisibility(R.id.tv_listTag)
                    adapter!!.notifyDataSetChanged()
                    loadingMore = false
                    oldString = query!!
                    searchFilter = query
                    hideSoftKeyboard()
                    getData(itemsListMain.size,locationString, categoryString, assetIdsString,searchFilter)

                }
                return true
            }

            // Acts only when the box becomes empty after holding text: searchFilter is cleared and
            // the list is refetched from 0 with the filters kept. Typing alone does not search
            // until submit, and returning false keeps the SearchView's default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (isNetworkAvailable) {

                    if (newText.equals("", true)) {
                        if (!oldString.equals("", true)) {
                            searchFilter = newText!!
                            itemsListMain.clear()
                            adapter!!.notifyDataSetChanged()
                            loadingMore = false
                            hideSoftKeyboard()
                            hideVisibility(R.id.tv_listTag)
                            getMoreData()
                        }
                        oldString = newText!!
                    }


                } else {
                    // Resetting oldString while offline means that emptying the box later will not
                    // trigger a reload.
                    oldString = ""
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Internet"))
                    hideSoftKeyboard()
                }
                return false
            }

        })

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Shows the REST error text as a toast after the superclass handling.
     */
    override fun onBackgroundError(re: RestException?, e: Exception?, taskCode: Int, vararg params: Any?) {
        super.onBackgroundError(re, e, taskCode, *params)
        showToast(re.toString())
    }

    /**
     * Only replies with task code 1117 are handled here.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (1117 == taskCode) {
            // A reply to a page request that a later search, filter or reload replaced would mix
            // its rows into the new list, so it is dropped.
            if (params[0] !== lastPageRequest) return
            if (response != null) {

                val responseObject = response as ItemsListResponse?


                if (responseObject!!.data==null ||responseObject!!.data.isEmpty()) {
                    loadingMore = false
                    itemsListView.removeFooterView(loadMoreView)
                    adapter!!.notifyDataSetChanged()
                } else {
                    itemsListMain.addAll(responseObject.data)
                    adapter!!.notifyDataSetChanged()
                    loadingMore = true
                }
                // The title gets the server's recordsFiltered count, for example Items ( 57 ), not
                // the number of rows loaded.
                setToolbarTitle(toolBarTitle+" ( "+responseObject.recordsFiltered+" )")
                // The empty layout appears only when no rows are loaded at all, so a later empty
                // page keeps the list visible.
                if (itemsListMain.size > 0) {
                    showVisibility(R.id.activity_list)
                    hideVisibility(R.id.lay_empty)
                } else {
                    hideVisibility(R.id.activity_list)
                    showVisibility(R.id.lay_empty)
                }
            }

        }


    }

    /**
     * Both request codes need a non-null result Intent and RESULT_OK; otherwise the list is left
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                73 -> {
                    // Offline, the new filter is ignored and the previous selections stay.
                    if (Util.isConnectingToInternet(this@InventoryListItemsActivity)) {
                        val bundle = data.extras
                        if (bundle != null) {
                            assetsSelectedList = bundle.getSerializable("INVENTORY_ITEM_ASSETS") as ArrayList<BaseCategoryModel>
                            categorySelectedList = bundle.getSerializable("INVENTORY_ITEM_CATEGORY") as ArrayList<BaseCategoryModel>
                            locationSelectedList = bundle.getSerializable("INVENTORY_ITEM_LOCATION") as ArrayList<BaseCategoryModel>
                            val handlerPush = Handler()
                            handlerPush.postDelayed({
                                try {
                                    itemsListMain.clear()
                                    // Removing and then adding the footer leaves exactly one
                                    // loading row, whether or not paging had removed it.
                                    itemsListView.removeFooterView(loadMoreView)
                                    itemsListView.addFooterView(loadMoreView)
                                    adapter!!.notifyDataSetChanged()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                // The search text is kept, so filter and search combine, and
                                // offset 0 starts again from the first page.
                                assetIdsString = AppUtil.getIds(assetsSelectedList)!!
                                categoryString = AppUtil.getIds(categorySelectedList)!!
                                locationString = AppUtil.getIds(locationSelectedList)!!
                                loadingMore = false
                                getData(0,locationString, categoryString, assetIdsString,searchFilter)
                            }, 100)

                        }
                    } else {
                        showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Internet"))
                    }
                }

                // Returns here from the add, draw and move screens. Filters are cleared and the
                // reload uses the current searchFilter, as later pages do.
                74 -> {
                    clearAllFilterFields()
                    itemsListMain.clear()
                    loadingMore = false
                    // The same remove-then-add step as for request 73 leaves a single footer
                    // before the reload.
                    itemsListView.removeFooterView(loadMoreView)
                    itemsListView.addFooterView(loadMoreView)
                    adapter!!.notifyDataSetChanged()
                    hideVisibility(R.id.tv_listTag)
                    hideVisibility(R.id.rg_layout_add_edit_move_inventory)
                    val handlerPush =Handler()
                    handlerPush.postDelayed({getData(0,"","","",searchFilter)}, 100)

                }

            }


        }
    }

    /**
     * Empties the filter ids and selection lists, so the next filter screen receives empty lists.
     * oldString is reset as well.
     */
    private fun clearAllFilterFields() {
        locationString = ""
        categoryString = ""
        assetIdsString = ""
        oldString = ""
        assetsSelectedList.clear()
        categorySelectedList.clear()
        locationSelectedList.clear()

    }

    /**
     * Builds the three action labels from translations, then compares the chosen label against the
     * same translations to pick the screen. If two translations were equal, the first match would
     * win.
     */
    private fun makeListDialog(textAsset: String) {
        val arrayAdapter = ArrayAdapter<String>(this@InventoryListItemsActivity,
                android.R.layout.simple_list_item_single_choice)
        arrayAdapter.add(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Add Inventory"))
        arrayAdapter.add(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Draw Inventory"))
        arrayAdapter.add(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Move Inventory"))
        val builderSingle = AlertDialog.Builder(this@InventoryListItemsActivity, R.style.MyDialogTheme)
        builderSingle.setTitle(textAsset)
        // A checked index of -1 starts with nothing chosen, and any choice dismisses the dialog.
        builderSingle.setSingleChoiceItems(arrayAdapter, -1)
        { di, i ->
            val st = arrayAdapter.getItem(i) as String?
            println(st)
            when {
                st!=null -> {
                    if (st.equals(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Add Inventory"))) {
                        actionOnSelectionRadioButton(1118, AddInventoryActivity::class.java)
                    } else if (st.equals(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Draw Inventory"))) {
                        actionOnSelectionRadioButton(1119, DrawInventoryActivity::class.java)
                    } else if (st.equals(AssetDbAdapter.getInstance(this@InventoryListItemsActivity!!)!!.getTranslationDataByLableId("Move Inventory"))) {
                        actionOnSelectionRadioButton(1120, MoveInventoryActivity::class.java)
                    }
                }

            }
            di.dismiss()

        }
        builderSingle.show()

    }

    /**
     * Passes the task code and the currently selected rows. Request code 74 makes the return
     * reload the list with the filters cleared.
     */
    private fun actionOnSelectionRadioButton(taskCodeForAddInventory: Int, addInventoryActivityClass: Class<out AppBaseActivity>) {
        val bundle = Bundle()
        bundle.putInt("TASK_CODE_FOR_INVENTORY", taskCodeForAddInventory)
        bundle.putSerializable("selectedAssets", getSelectedActivityDataObject() as java.io.Serializable)
        startNextActivityForResult(bundle, addInventoryActivityClass, 74)

    }

}
