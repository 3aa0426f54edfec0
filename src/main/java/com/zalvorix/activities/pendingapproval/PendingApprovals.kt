/*
 * Shows a paged list of pending approvals in a ListView, loads more pages as the user scrolls, and
 * opens a detail screen for a tapped row. Every page request goes through getData, which records
 * the request in lastPageRequest and clears loadingMore. onPostExecute with task 1101 appends the
 * reply to approvalList, the same list the adapter renders, and sets loadingMore again only if
 * rows came back. The scroll listener asks for the next page only while loadingMore is true, so
 * scrolling opens one page request at a time. Search, the filter screen and results from detail
 * screens all empty the list and fetch again from offset zero, while a tapped row sends a detail
 * request whose task code follows its appMenuId and whose reply starts the matching screen for
 * result.
 */
package com.zalvorix.activities.pendingapproval

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.SearchView

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.FiltersActivityForPendingApproval
import com.zalvorix.adapters.BaseRecyclerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.holders.PendingApprovalHolder
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApprovalListModel
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.PendingApprovalResponse
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil

import java.io.Serializable

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Util

/**
 * Acts as its own row builder for CustomListAdapter (getView), as the list's click and long-click
 * listener, and as the row click listener handed to each PendingApprovalHolder.
 */
class PendingApprovals : AppBaseActivity(), CustomListAdapterInterface, AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener, BaseRecyclerAdapter.OnRecyclerClickListener {
    /**
     * Forms picked on the filter screen; sent back to it on the next filter tap and turned into
     * menuId by AppUtil.getIds when that screen returns.
     */
    private var formList: List<BaseCategoryModel> = ArrayList()
    /**
     * Backing list shared with the adapter: rows are added or cleared here and shown after
     * notifyDataSetChanged. Its size is the offset sent with the next page request.
     */
    private val approvalList = ArrayList<BaseCategoryModel>()
    private lateinit var adapter: CustomListAdapter<BaseCategoryModel>
    /**
     * Replaced in onCreate by the translated label; the toolbar shows it followed by the server's
     * total record count.
     */
    private var toolBarTitle = "Pending Approvals"
    /**
     * Loader footer row, shown under the list while more pages may come and removed when a page
     * comes back empty or the network is down.
     */
    private var loadMoreView: View? = null
    private lateinit var approvalListView: ListView
    private var textViewAssetNotFound: TextView? = null
    /**
     * True only after a non-empty page reply or when the footer is shown again on an upward
     * scroll; while true, reaching the list end requests the next page.
     */
    private var loadingMore = false
    /** The last page request getData sent. A 1101 reply to an earlier one is ignored. */
    private var lastPageRequest: Any? = null
    /**
     * menuId, fromDate, toDate and searchFilter form the current filter sent with every page
     * request; menuId stays empty until the filter screen returns.
     */
    internal var menuId: String = ""
    internal var fromDate: String? = ""
    internal var toDate: String? = ""
    internal var searchFilter: String = ""
    /**
     * Last submitted search text; lets onQueryTextChange tell a cleared search apart from a box
     * that was never searched.
     */
    private var oldString: String = ""
    /**
     * Status picked on the filter screen; its referenceValue, turned into a string, is sent as the
     * status of each page request.
     */
    private var approvalStatusObject = ApprovalStatusData()
    /**
     * Ids of the row last tapped, read by the detail reply handlers to fill the extras of the
     * screen they start.
     */
    private var selectedApprovalId: Int = 0
    private var selectAppMenuId: Int = 0

    /**
     * Sets the translated title, builds the list with its footer and scroll paging, and hides the
     * list tag and asset list views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_approval)
        toolBarTitle = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("PendingApproval")
        initToolBar(toolBarTitle)
        setRecycleView()
        textViewAssetNotFound = findViewById(R.id.tv_asset_not_found)
        hideVisibility(R.id.tvListTag)
        hideVisibility(R.id.assetList)
    }


    /**
     * Binds approvalListView to a CustomListAdapter over approvalList, with this activity building
     * rows through getView, then schedules the first page request.
     */
    private fun setRecycleView() {
        approvalListView = findViewById<View>(R.id.approvalListView) as ListView
        adapter = CustomListAdapter<BaseCategoryModel>(
            this,
            R.layout.row_pending_approval_cart_view,
            approvalList,
            this
        )
        approvalListView.adapter = adapter
        approvalListView.onItemClickListener = this
        approvalListView.onItemLongClickListener = this
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent so the same view can be added and removed as a footer many
        // times; it is attached before any data so it shows while the first page loads.
        loadMoreView = inflater.inflate(R.layout.custom_loader, null, false)
        approvalListView.addFooterView(loadMoreView)
        adapter.notifyDataSetChanged()
        approvalListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            // First visible index seen by the previous onScroll call, used to detect an upward
            // scroll.
            private var mLastFirstVisibleItem = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                if (isNetworkAvailable) {
                    // Reached the end of the list: load the next page
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // loadingMore gates the request: getData clears it at once, so the many
                        // onScroll calls at the end of the list send one request until the reply
                        // sets it back. Example: with 20 rows loaded, the request carries offset
                        // 20.
                        if (loadingMore) {
                            getData(
                                1101,
                                approvalList.size,
                                menuId,
                                "" + approvalStatusObject.referenceValue,
                                fromDate,
                                toDate,
                                searchFilter
                            )
                        }
                    }
                    // Scrolling back up near the end: show the loader again
                    if (mLastFirstVisibleItem > firstVisibleItem) {
                        val currentLastVisibleItem = firstVisibleItem + visibleItemCount
                        // totalItemCount counts the footer too. Example: total 30, first visible
                        // 20 and 8 visible give a last position of 28; 30 − 28 = 2, so the footer
                        // is put back if paging had stopped and none is attached. Setting
                        // loadingMore here makes the next arrival at the end request another page.
                        if (2 == totalItemCount - currentLastVisibleItem) {
                            if (!loadingMore && approvalListView.footerViewsCount == 0) {
                                loadingMore = true
                                approvalListView.addFooterView(loadMoreView)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Stored after the comparison so the next call compares against this one.
                    mLastFirstVisibleItem = firstVisibleItem
                } else {
                    // Offline: paging stops and the loader goes; the message is shown from inside
                    // onScroll, so it can repeat as the list moves.
                    loadingMore = false
                    approvalListView.removeFooterView(loadMoreView)
                    adapter.notifyDataSetChanged()
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@PendingApprovals).getTranslationDataByLableId("Internet"))
                }
            }
        })
        // First page, 100 ms after setup, from offset 0 with the starting filter: empty menuId,
        // dates and search.
        Handler().postDelayed({
            getData(
                1101,
                approvalList.size,
                menuId,
                "" + approvalStatusObject.referenceValue,
                fromDate,
                toDate,
                searchFilter
            )
        }, 100)
    }

    /**
     * Errors for every task, page or detail, go to the shared handler. loadingMore is untouched
     * here, so after a failed page request scrolling asks for nothing more until a search, filter
     * or result reload calls getData.
     */
    override fun onBackgroundError(re: RestException?, e: java.lang.Exception?, taskCode: Int, vararg params: Any?) {
        super.onBackgroundError(re, e, taskCode, *params)
        handleBackGroundError(re, e)
    }

    /**
     * Routes replies by task code: 1101 is a page of rows; 1104, 1105 and 1107 to 1110 are detail
     * replies that open a screen for result. A null response is ignored for every code.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            when (taskCode) {
                1101 -> try {
                    // A reply to a page request that a later search, filter or reload replaced
                    // would mix its rows into the new list, so it is dropped.
                    if (params[0] !== lastPageRequest) return
                    // A cast failure or any other exception in this branch is caught and printed.
                    val pendingApprovalList = response as PendingApprovalResponse
                    // An empty page marks the end: paging stops and the footer goes. A non-empty
                    // page is appended after the rows already shown, and loadingMore lets
                    // scrolling ask for the next one.
                    if (pendingApprovalList.approvalList.size > 0) {
                        approvalList.addAll(pendingApprovalList.approvalList)
                        adapter.notifyDataSetChanged()
                        loadingMore = true
                    }else{
                        loadingMore = false
                        approvalListView.removeFooterView(loadMoreView)
                        adapter.notifyDataSetChanged()
                    }
                    // The count is the server's totalRecord, not the rows loaded: with the label
                    // Pending Approvals and totalRecord 57 the toolbar reads Pending Approvals (
                    // 57 ) even if only 20 rows are in the list.
                    var countTest = "" + pendingApprovalList.totalRecord
                    setToolbarTitle("$toolBarTitle ( $countTest )")
                    // The empty layout shows only when no rows are loaded at all, so an empty
                    // later page keeps the list visible.
                    if (approvalList.size > 0) {
                        showVisibility(R.id.activity_list)
                        hideVisibility(R.id.lay_empty)
                    }else{
                        hideVisibility(R.id.activity_list)
                        showVisibility(R.id.lay_empty)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1104 -> try {
                    // Detail reply for rows with appMenuId 1129, 14332, 6288 or 6289: the response
                    // and the tapped row's ids go to ApprovalAddAssetActivity under request code
                    // 62, which onActivityResult watches for a reload.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("APPROVAL_APP_MENU_ID", selectAppMenuId)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    startNextActivityForResult(extra, ApprovalAddAssetActivity::class.java, 62)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1105 -> try {
                    // Reply for appMenuId 8301, started with request code 65.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    extra.putInt("APPROVAL_APP_MENU_ID", selectAppMenuId)
                    startNextActivityForResult(extra, ApprovalAddTicket::class.java, 65)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1107 -> try {
                    // Reply for appMenuId 14365, started with request code 64.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    extra.putInt("APPROVAL_APP_MENU_ID", selectAppMenuId)
                    startNextActivityForResult(extra, ApprovalPurchaseOrder::class.java, 64)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1108 -> try {
                    // Reply for appMenuId 1045, started with request code 66; unlike most branches
                    // it puts no APPROVAL_APP_MENU_ID in the extras.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    startNextActivityForResult(extra, ApprovalAddLocation::class.java, 66)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1109 -> try {
                    // Reply for appMenuId 14406: the same screen as task 1104 but request code 67.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    extra.putInt("APPROVAL_APP_MENU_ID", selectAppMenuId)
                    startNextActivityForResult(extra, ApprovalAddAssetActivity::class.java, 67)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                1110 -> try {
                    // Reply for appMenuId 14389, started with request code 68; like 1108 it puts
                    // no APPROVAL_APP_MENU_ID in the extras.
                    val selectedData = response as SelectApprovalResponse
                    val extra = Bundle()
                    extra.putSerializable("SELECT_APPROOVAL_DATA", selectedData)
                    extra.putInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID", selectedApprovalId)
                    startNextActivityForResult(extra, ApprovalRequisition::class.java, 68)
                    AppUtil.showSystemMessge("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Two paths: a result carrying an Intent with extras is handled only for the filter screen,
     * code 58; a RESULT_OK result with no Intent from a detail screen, codes 62 and 64 to 68,
     * reloads the list. A detail screen that returns an Intent therefore causes no reload here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val extra = data.extras
            if (extra != null) {
                if (RESULT_OK == resultCode) {
                    when (requestCode) {
                        58 -> {
                            // Online only: the chosen forms, status and dates replace the current
                            // filter, while searchFilter is kept.
                            if (Util.isConnectingToInternet(this)) {
                                formList =
                                    extra.getSerializable("approovalForms") as List<BaseCategoryModel>
                                approvalStatusObject =
                                    extra.getSerializable("approovalStatus") as ApprovalStatusData
                                fromDate = extra.getString("pendingApproovalFormData")
                                toDate = extra.getString("pendingApproovalToData")
                                // After 100 ms the list is emptied, the footer put back if it was
                                // removed, menuId rebuilt from the chosen forms and the first page
                                // fetched from offset 0. The try covers only the list reset, so
                                // the request still goes out if that step throws.
                                Handler().postDelayed({
                                    try {
                                        approvalList.clear()
                                        if (approvalListView.footerViewsCount == 0) approvalListView.addFooterView(loadMoreView)
                                        adapter.notifyDataSetChanged()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    menuId = AppUtil.getIds(formList)
                                    loadingMore = false
                                    getData(
                                        1101,
                                        approvalList.size,
                                        menuId,
                                        "" + approvalStatusObject.referenceValue,
                                        fromDate,
                                        toDate,
                                        searchFilter
                                    )

                                }, 100)
                            } else {
                                showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Internet"))
                            }
                        }
                    }
                }
            }
        } else if ((requestCode == 62 || requestCode == 64 || requestCode == 65 || requestCode == 68 || requestCode == 66 || requestCode == 67) && resultCode == RESULT_OK) {
            // Reload after an approval screen finishes, keeping the current filter and search.
            Handler().postDelayed({
                try {
                    approvalList.clear()
                    if (approvalListView.footerViewsCount == 0) approvalListView.addFooterView(loadMoreView)
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadingMore = false
                getData(
                    1101,
                    approvalList.size, menuId,
                    "" + approvalStatusObject.referenceValue,
                    fromDate,
                    toDate,
                    searchFilter
                )
            }, 100)
        }
    }

    /**
     * Sends one page request and records it. pageSize carries the offset of rows already shown: 0
     * after a reset, approvalList.size when paging. Clearing loadingMore first stops the scroll
     * listener from sending the same page again before the reply sets it back.
     */
    private fun getData(
        taskCode: Int,
        pageSize: Int,
        menuId: String?,
        status: String?,
        fromDate: String?,
        toDate: String?,
        searchFilter: String?
    ) {
        loadingMore = false
        val data = ApiRequestGenerator.getPendingApprovalData(
            null,
            AppConstant.PAGE_URLS.APPROVAL,
            pageSize,
            menuId,
            status,
            fromDate,
            toDate,
            searchFilter,
            PendingApprovalResponse::class.java
        )
        // Set before executeTask so onPostExecute can drop any reply whose request object is not
        // this one.
        lastPageRequest = data
        executeTask(taskCode, data)
        hideProgressDialog()
    }

    /**
     * Takes the PendingApprovalHolder from the tag of a recycled view, or inflates and tags a new
     * row. Positions at or past approvalList.size are left unbound. The row click listener is set
     * on each call, so a recycled holder points at this activity too.
     */
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        resourceID: Int,
        inflater: LayoutInflater
    ): View {
        var view = convertView
        var viewHolder: PendingApprovalHolder
        if (convertView == null) {
            view = inflater.inflate(resourceID, parent, false)
            viewHolder = PendingApprovalHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as PendingApprovalHolder
        }
        if (position < approvalList.size) {
            val base = approvalList[position]
            viewHolder.onBind(base, position)
        }
        viewHolder.setOnRecyclerClickListener(this@PendingApprovals)
        return view!!
    }

    /**
     * Maps the tapped row's appMenuId to a detail task code; each branch sends the same kind of
     * detail request for the row's transaction id. Any other appMenuId only records
     * selectedApprovalId. An exception, such as a row that is not an ApprovalListModel or a
     * position outside the list, is caught and printed.
     */
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        try {
            val selectedData = approvalList[position] as ApprovalListModel
            // Kept in a field because the reply handler, not this method, puts it into the next
            // screen's extras.
            selectedApprovalId = selectedData.transactionApprovalDetailId
            AppUtil.showSystemMessge("")
            when (selectedData.appMenuId) {
                1129 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1104, pOHttpParams)
                    selectAppMenuId = 1129
                }
                14332 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1104, pOHttpParams)
                    selectAppMenuId = 14332
                }
                14365 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL,
                        SelectApprovalResponse::class.java
                    )
                    executeTask(1107, pOHttpParams)
                    selectAppMenuId = 14365
                }
                1045 -> {
                    val locationHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL,
                        SelectApprovalResponse::class.java
                    )
                    executeTask(1108, locationHttpParams)
                    selectAppMenuId = 1045
                }
                8301 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL,
                        SelectApprovalResponse::class.java
                    )
                    executeTask(1105, pOHttpParams)
                    selectAppMenuId = 8301
                }
                14406 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1109, pOHttpParams)
                    selectAppMenuId = 14406
                }
                14389 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1110, pOHttpParams)
                    selectAppMenuId = 14389
                }
                // 6288 and 6289 share task 1104 with 1129 and 14332, so all four open
                // ApprovalAddAssetActivity with request code 62.
                6288 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1104, pOHttpParams)
                    selectAppMenuId = 6288
                }
                6289 -> {
                    val pOHttpParams = ApiRequestGenerator.getPendingApprovalHttpParams(
                        "" + selectedData.transactionApprovalDetailId,
                        "" + selectedData.appMenuId,
                        AppConstant.PAGE_URLS.APPROVAL_DETAIL, SelectApprovalResponse::class.java
                    )
                    executeTask(1104, pOHttpParams)
                    selectAppMenuId = 6289
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Row clicks reported by PendingApprovalHolder are ignored, and long clicks return false, so
     * they are not consumed.
     */
    override fun onClick(`object`: Any, actionType: Int, position: Int) {}
    override fun onItemLongClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ): Boolean {
        return false
    }

    /**
     * The filter action sends the current filter to FiltersActivityForPendingApproval, whose
     * result comes back to onActivityResult with code 58 under the same keys. Offline, only a
     * message shows. super is called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> if (isNetworkAvailable) {
                val extra = Bundle()
                extra.putSerializable("approovalForms", formList as Serializable)
                extra.putSerializable("approovalStatus", approvalStatusObject as Serializable)
                extra.putString("pendingApproovalFormData", fromDate)
                extra.putString("pendingApproovalToData", toDate)
                startNextActivityForResult(extra, FiltersActivityForPendingApproval::class.java, 58)
            } else {
                showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Internet"))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        // The scan item is hidden and the search box is wired to reload the list.
        inflater.inflate(R.menu.pending_ticket_menu, menu)
        val scanMenu = menu.findItem(R.id.action_scan)
        scanMenu.isVisible = false
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.queryHint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Search")
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing alone does nothing; only clearing the box after a submitted search reloads.
            // Example: submit pump, so oldString is pump, then clear: searchFilter becomes empty,
            // the list resets and the first page loads; a second empty change finds oldString
            // empty and does nothing. Offline, oldString is reset, so a later clear will not
            // reload.
            override fun onQueryTextChange(newText: String): Boolean {
                if (isNetworkAvailable) {
                    // Search cleared: reload the unfiltered list
                    if (newText.equals("", ignoreCase = true)) {
                        if (!oldString.equals("", ignoreCase = true)) {
                            searchFilter = newText
                            approvalList.clear()
                            adapter.notifyDataSetChanged()
                            loadingMore = false
                            hideSoftKeyboard()
                            hideVisibility(R.id.tvListTag)
                            hideVisibility(R.id.assetList)
                            getData(
                                1101,
                                approvalList.size,
                                menuId,
                                "" + approvalStatusObject.referenceValue,
                                fromDate,
                                toDate,
                                searchFilter
                            )
                        }
                        oldString = newText
                    }
                } else {
                    oldString = ""
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@PendingApprovals).getTranslationDataByLableId("Internet"))
                    hideSoftKeyboard()
                }

                return false
            }

            // Submitting resets the list and fetches from offset 0 with the query as searchFilter.
            // Offline, oldString takes the query but searchFilter does not, so clearing the box
            // once back online still triggers a reload.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (isNetworkAvailable) {
                    approvalList.clear()
                    hideVisibility(R.id.tvListTag)
                    hideVisibility(R.id.assetList)
                    adapter.notifyDataSetChanged()
                    searchFilter = query
                    oldString = query
                    loadingMore = false
                    hideSoftKeyboard()
                    getData(
                        1101,
                        approvalList.size,
                        menuId,
                        "" + approvalStatusObject.referenceValue,
                        fromDate,
                        toDate,
                        searchFilter
                    )
                } else {
                    oldString = query
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(this@PendingApprovals).getTranslationDataByLableId("Internet"))
                    hideSoftKeyboard()
                }
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}
