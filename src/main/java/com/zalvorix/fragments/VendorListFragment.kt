/*
 * Shows a searchable list of vendors (outlets) with four status tabs in a bottom bar, and keeps
 * that list in step with a server sync. On start and on swipe-to-refresh it requests vendor data
 * (task 1004), stores it, then requests role-vendor data (task 1090), and only after that second
 * reply rebuilds the list and badges from the local database. vendorHoldingList holds the full set
 * loaded from the database, and vendorList holds what the adapter shows, built from the holding
 * list by status tab and the current search text. Search typing, tab clicks and sync replies all
 * rebuild vendorList and install a new adapter over it, and defaultTabId decides which tab that
 * rebuild uses.
 */
package com.zalvorix.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvorix.R
import com.zalvorix.activities.VendorActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.RoleVendor.RoleVendorResponse
import com.zalvorix.models.vendor.Vendor
import com.zalvorix.models.vendor.VendorResponse
import com.zalvorix.services.SynckingService
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtillKotlin

import java.util.Calendar

import simplifii.framework.ListAdapters.CustomListAdapter
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.CollectionUtils
import simplifii.framework.utility.Preferences
import simplifii.framework.utility.Util

class VendorListFragment : AppBaseFragment(), CustomListAdapterInterface {

    lateinit var vendor_list_layout: RelativeLayout
    lateinit var list_vendor: ListView
    /**
     * First assigned in setVendorList, so no method may touch it before setVendorList has run at
     * least once.
     */
    lateinit var customListAdapter: CustomListAdapter<Vendor>
    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row most
     * recently bound.
     */
    lateinit var viewHolder: ViewHolder
    lateinit var swipeMenuRefresh: SwipeRefreshLayout
    /**
     * Case-insensitive substring matched against vendor names in getFiltedList; empty means no
     * name filtering.
     */
    private var searchedValue = ""
    var searchView: SearchView? = null
    var vendorList = ArrayList<Vendor>()
    /**
     * Full set of vendors across all statuses; tab filtering and search always read from here,
     * never from vendorList.
     */
    var vendorHoldingList = ArrayList<Vendor>()
    /**
     * Selected tab: 1, 2 and 3 are the pending, reason and deployed badges and match vendorStatus,
     * and 4 is the All badge that shows statuses 1 to 3 in that order.
     */
    var defaultTabId = 4

    override fun getViewID(): Int {
        return R.layout.vendor_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_deployement, menu)
        val searchItem = menu.findItem(R.id.action_search)

// Add a SearchView to the Toolbar
        val activity = context as VendorActivity
        // The action bar's themed context makes the SearchView match the toolbar's styling, and
        // the fragment's own context is the fallback when there is no action bar; the local name
        // shadows the fragment's context, hence this.context below.
        val actionBar = activity.supportActionBar
        val context = actionBar?.themedContext
// Initialize the SearchView
        searchView = SearchView(context ?: this.context)
        // Lets the search field collapse back into an icon in the toolbar when it is dismissed.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        searchItem.actionView = searchView
        searchView!!.isIconifiedByDefault = true // Set to true if you want the search icon to be iconified
        searchView!!.queryHint = "Search"
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Handle the search query submission here
                searchView?.setQuery("", false)
                searchView?.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Handle the search query change here
                if (newText != null) {
                    // A null text keeps the previous search value rather than clearing it.
                    searchedValue = newText
                }
                // Rebuilds for the tab in force: on All, setVendorList reloads from the database
                // and re-applies the search to statuses 1 to 3; on any other tab only that status
                // is filtered.
                if (defaultTabId == 4) {
                    setVendorList()
                } else {
                    filterOutlet(defaultTabId)
                }
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
        resourceID: Int,
        inflater: LayoutInflater?
    ): View {
        val view: View
        // Standard view-holder reuse: views are looked up once per inflated row and cached in the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = ViewHolder()
            view = inflater?.inflate(R.layout.row_vendor_dropdowns, parent, false)!!
            viewHolder.vendorName = view.findViewById(R.id.vendor_name)
            viewHolder.vendorCode = view.findViewById(R.id.vendor_code)
            viewHolder.main_relative = view.findViewById(R.id.main_relative)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        // Reads from the fragment's vendorList, which must be the same list the current adapter
        // was built with, or positions will not line up.
        viewHolder.vendorCode.text = vendorList[position].vendorCode
        viewHolder.vendorName.text = vendorList[position].vendorName
        // colorCode must be a string Color.parseColor accepts, such as "#4eaf52", otherwise it
        // throws while binding the row.
        viewHolder.main_relative.setBackgroundColor(Color.parseColor(vendorList[position].colorCode))
        return view
    }

    class ViewHolder {
        lateinit var vendorName: AppCompatTextView
        lateinit var vendorCode: AppCompatTextView
        lateinit var main_relative: RelativeLayout
    }

    override fun initViews() {
        super.initViews()
        initToolBar("Outlets")
        // The progress dialog stays up until a sync reply or a refresh hides it.
        showProgressDialog(false)
        if (Util.isConnectingToInternet(context)) {
            startSyncService()
        }
        setToolbarTitle(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("OUTLETS"))

        vendor_list_layout = findView(R.id.vendor_list_layout) as RelativeLayout
        list_vendor = findView(R.id.list_vendor) as ListView
        // Builds the list from data already in the local database, so cached vendors show before
        // or without any network reply; this must precede the next line because it creates
        // customListAdapter.
        setVendorList()
        customListAdapter.notifyDataSetChanged()
        list_vendor.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                try {
                    val bundle = Bundle()
                    // The row is taken from the currently filtered vendorList, so the position
                    // matches what the user tapped.
                    bundle.putSerializable("VENDOR_OBJECT", vendorList[position])
                    val fragment = VendorInformationFragment()
                    val fragmentManager = fragmentManager
                    val fragmentTransaction = fragmentManager!!.beginTransaction()
                    fragment.arguments = bundle
                    // Adds the detail fragment on top of this one rather than replacing it, and
                    // the back-stack entry lets Back return to the list with its state intact.
                    fragmentTransaction.add(R.id.vendor_frame_container, fragment, fragment.javaClass.name)
                        .addToBackStack(fragment.javaClass.name)
                    fragmentTransaction.commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        swipeMenuRefresh = findView(R.id.swiperefresh) as SwipeRefreshLayout
        swipeMenuRefresh.setOnRefreshListener {
            if (Util.isConnectingToInternet(context)) {
                // The spinner keeps running while online and is stopped by the task 1090 reply in
                // onPostExecute.
                startSyncService()
            } else {
                swipeMenuRefresh.isRefreshing = false
                Toast.makeText(activity, "Please Connect to Internet..!", Toast.LENGTH_SHORT).show()
            }
            hideProgressDialog()
        }
        setBottomBarNavigation()
    }

    fun startSyncService() {
        // Handler() with no Looper binds to the calling thread's looper, so messages the service
        // sends through the Messenger arrive on the main thread when called from the UI.
        val myhandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val currentProgress = msg.data.getInt("progress")
                // Only logs a timestamp once reported progress reaches 10; it does not touch the
                // list.
                if (currentProgress >= 10) {
                    if (activity is VendorActivity) {
                        var currentTime = Calendar.getInstance()
                        Log.d("currentTimeVendor", currentTime.time.toString())
                    }
                }
            }
        }
        //service calls
        getVendorData(1004)
        val intent = Intent(context, SynckingService::class.java)
        intent.putExtra("caller", "VendorActivity")
        intent.putExtra("messenger", Messenger(myhandler))
        // Service-call codes passed to SynckingService as string extras, alongside the caller name
        // and the Messenger for progress replies.
        val list = ArrayList<String>()
        list.add("2")
        list.add("32")
        intent.putExtra("serviceCall", list)
        activity.startService(intent)
    }

    fun getVendorData(taskCode: Int) {
        // The stored max response id and last-updated date for this task code make the request
        // incremental; onPostExecute saves the new values after each successful reply.
        val responseID = AssetDbAdapter.getInstance(context).getMaxResponseIDByTaskCode(taskCode)
        val lastUpdatedDate = AssetDbAdapter.getInstance(context).getLastUpdatedDateTaskCode(taskCode)
        val vendorRequest =
            ApiRequestGenerator.getData(
                taskCode,
                null,
                AppConstant.PAGE_URLS.VENDOR,
                responseID,
                lastUpdatedDate,
                "",
                "",
                VendorResponse::class.java,
                0
            )
        // The reply arrives in onPostExecute with the same task code.
        executeTask(taskCode, vendorRequest)
    }

    private fun addIconCount(
        counterText: String, count: String, toastMessage: String, gravity: Int, tabId: Int
    ): View {
        val inflator = requireActivity().layoutInflater
        val frameLayout =
            inflator.inflate(R.layout.badge_count_for_vendor, null) as RelativeLayout
        val counttext = frameLayout.findViewById<TextView>(R.id.counttext)
        counttext.text = counterText
        AppUtillKotlin.marqueeProperty(counttext)
        val countView = frameLayout.findViewById<TextView>(R.id.count)
        countView.text = count
        AppUtillKotlin.marqueeProperty(frameLayout.findViewById<TextView>(R.id.count))
        // defaultTabId is set before the query is cleared, so any query-change callback that fires
        // already rebuilds the list for the new tab.
        frameLayout.setOnClickListener {
            defaultTabId = tabId
            when (tabId) {
                1 -> {
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                    filterOutlet(tabId)
                }

                2 -> {
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                    filterOutlet(tabId)
                }

                3 -> {
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                    filterOutlet(tabId)
                }

                // The All tab rebuilds from the database rather than from vendorHoldingList, which
                // also refreshes the holding list.
                4 -> {
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                    setVendorList()
                }

            }
        }
        return frameLayout
    }

    fun filterOutlet(tabId: Int) {
        // Clearing the old list and notifying first empties the current adapter before the new
        // list and adapter replace it.
        vendorList.clear()
        customListAdapter.notifyDataSetChanged()
        vendorList = getFiltedList(tabId)
        customListAdapter =
            CustomListAdapter(activity, R.layout.row_vendor_dropdowns, vendorList, this)
        list_vendor.adapter = customListAdapter
        customListAdapter.notifyDataSetChanged()
        setToolbarTitle(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("OUTLETS"))
    }

    fun arrangeSequence(tabId: Int) {
        // Appends rather than replaces; setVendorList calls it for statuses 1, 2, 3 to get that
        // grouping order in the All tab.
        vendorList.addAll(getFiltedList(tabId))
    }

    /**
     * Keeps vendors whose status equals tabId and, when search text is set, whose name contains it
     * ignoring case: with search "ab", vendors Abc (1), Xab (2), Q (1) give [Abc] for tab 1 and
     * [Xab] for tab 2.
     */
    private fun getFiltedList(tabId: Int): ArrayList<Vendor> {
        val filterList = ArrayList<Vendor>()
        for (i in vendorHoldingList.indices) {
            if (vendorHoldingList[i].vendorStatus == tabId) {
                if (searchedValue.isNotEmpty()) {
                    if (vendorHoldingList[i].vendorName.contains(searchedValue, true)) {
                        filterList.add(vendorHoldingList[i])
                    }
                } else {
                    filterList.add(vendorHoldingList[i])
                }
            }
        }
        return filterList
    }

    override fun onPostExecute(result: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(result, taskCode, *params)
        try {
            if (result != null) {
                // Step one of the chain: stores badge counts and colors in preferences, replaces
                // the holding list, saves vendors and the new sync markers, then requests task
                // 1090. Any exception here is printed and ends the chain before 1090 is requested.
                if (taskCode == 1004) {
                    try {
                        var currentTimeROll = Calendar.getInstance()
                        Log.d("currentTimeResponse", currentTimeROll.time.toString())
                        val obj = result as VendorResponse
                        Preferences.saveData("pendingCount", obj.pendingCount.toString())
                        Preferences.saveData("deployedCount", obj.deployedCount.toString())
                        Preferences.saveData("reasonCount", obj.reasonCount.toString())
                        Preferences.saveData("reasonColor", obj.reasonColor)
                        Preferences.saveData("pendingColor", obj.pendingColor)
                        Preferences.saveData("deployColor", obj.deployedColor)
                        val vendorList = obj.vendorList
                        vendorHoldingList.clear()
                        // The holding list is refreshed here but the visible list is not rebuilt
                        // until the 1090 reply.
                        vendorHoldingList.addAll(vendorList)
                        if (CollectionUtils.isNotEmpty(vendorList))
                            AssetDbAdapter.getInstance(context).insertVendor(obj.vendorList)
                        if (CollectionUtils.isNotEmpty(obj.custom))
                            AssetDbAdapter.getInstance(context).insertVendorListCustom(obj.custom, true)
                        AssetDbAdapter.getInstance(context)
                            .insert(1004, obj.maxReturnResponseId, obj.maxReturnModifiedDate)
                        currentTimeROll = Calendar.getInstance()
                        Log.d("currentTimeROll", currentTimeROll.time.toString())
                        getRoleVendorData(1090)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Step two: the inner try means a bad or failed role-vendor reply still lets the
                // list, badges, spinner and progress dialog update below.
                if (taskCode == 1090) {
                    try {
                        try {
                            val obj = result as RoleVendorResponse
                            if (obj.vendorList != null && obj.vendorList.size > 0) {
                                AssetDbAdapter.getInstance(context).insertRoleVendor(obj.vendorList)
                            }
                            AssetDbAdapter.getInstance(context).insert(
                                1090,
                                obj.maxReturnResponseId,
                                obj.maxReturnModifiedDate
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Rebuilds from the database so the vendors and role bindings just stored
                        // are reflected; this resets the view to the All grouping.
                        setVendorList()
                        customListAdapter.notifyDataSetChanged()
                        setBottomBarNavigation()
                        swipeMenuRefresh.isRefreshing = false
                        setToolbarTitle(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("OUTLETS"))
                        hideProgressDialog()
                        val currentTimeROllRes = Calendar.getInstance()
                        Log.d("currentTimeROllRes", currentTimeROllRes.time.toString())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setVendorList() {
        vendorList.clear()
        // The database query applies the ROLE_VENDOR_BIND and DEPLOYEDDAY app settings; its result
        // seeds the holding list before being cleared and refilled by status.
        vendorList = AssetDbAdapter.getInstance(context).getAllVendor(
            4,
            AssetDbAdapter.getInstance(context).getAppSettingValueData("ROLE_VENDOR_BIND"),
            AssetDbAdapter.getInstance(context).getAppSettingValueData("DEPLOYEDDAY")
        )
        vendorHoldingList.clear()
        vendorHoldingList.addAll(vendorList)
        // Safe to clear because vendorHoldingList took its own copy of the elements on the line
        // above.
        vendorList.clear()
        // Vendors with a status other than 1, 2 or 3 are kept in the holding list but never shown
        // in the All tab.
        arrangeSequence(1)
        arrangeSequence(2)
        arrangeSequence(3)
        customListAdapter =
            CustomListAdapter(activity, R.layout.row_vendor_dropdowns, vendorList, this)
        list_vendor.adapter = customListAdapter
        // A stored isForceUpdate of 0 asks the activity to offer the update from the stored
        // apkUrl; the default of 1 means no prompt.
        if (Preferences.getData("isForceUpdate", 1) == 0) {
            (activity as VendorActivity).showUpdateAvailable(Preferences.getData("apkUrl", ""))
        }
    }

    private fun getRoleVendorData(taskCode: Int) {
        val responseID = AssetDbAdapter.getInstance(context).getMaxResponseIDByTaskCode(taskCode)
        val lastUpdatedDate = AssetDbAdapter.getInstance(context).getLastUpdatedDateTaskCode(taskCode)
        // Same incremental scheme as getVendorData, keyed by task code 1090.
        val engLanPacRequest = ApiRequestGenerator.getData(taskCode, null, AppConstant.PAGE_URLS.ROLE_VENDOR, responseID, lastUpdatedDate, "", "", RoleVendorResponse::class.java, 0)
        executeTask(taskCode, engLanPacRequest)
        // Hides the dialog as soon as the request is queued, not when the reply arrives.
        hideProgressDialog()
    }

    /**
     * Colors the four badge areas from the colors saved by the 1004 reply, with a fixed default,
     * and recreates their badge views.
     */
    private fun setBottomBarNavigation() {
        (findView(R.id.all_layout) as LinearLayout).setBackgroundColor(
            resources.getColor(
                R.color.color_primary
            )
        )
        (findView(R.id.pending_layout) as LinearLayout).setBackgroundColor(
            Color.parseColor(
                Preferences.getData("pendingColor", "#4eaf52")
            )
        )
        (findView(R.id.raise_layout) as LinearLayout).setBackgroundColor(
            Color.parseColor(
                Preferences.getData("reasonColor", "#4eaf52")
            )
        )
        (findView(R.id.deployed_layout) as LinearLayout).setBackgroundColor(
            Color.parseColor(
                Preferences.getData("deployColor", "#4eaf52")
            )
        )

        (findView(R.id.all) as LinearLayout).removeAllViews()
        (findView(R.id.pending) as LinearLayout).removeAllViews()
        (findView(R.id.reason) as LinearLayout).removeAllViews()
        (findView(R.id.deployed) as LinearLayout).removeAllViews()
        // The All badge shows the sum of the three stored counts, for example pending 5, reason 2
        // and deployed 3 give 10.
        val totalCount = Integer.parseInt(Preferences.getData("pendingCount", "0")) + Integer.parseInt(
            Preferences.getData(
                "reasonCount",
                "0"
            )
        ) + Integer.parseInt(
            Preferences.getData("deployedCount", "0")
        )
        // Tab ids passed to addIconCount: All 4, pending 1, reason 2, deployed 3, matching the
        // vendorStatus values used by getFiltedList. Existing badges were removed just above, so
        // repeated calls do not stack them.
        try {
            (findView(R.id.all) as LinearLayout).addView(
                addIconCount(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("All"),
                    totalCount.toString(),
                    "Pending",
                    3,
                    4
                )
            )
            (findView(R.id.pending) as LinearLayout).addView(
                addIconCount(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("pending"),
                    Preferences.getData("pendingCount", "0"),
                    "Pending",
                    Gravity.LEFT,
                    1
                )
            )
            (findView(R.id.reason) as LinearLayout).addView(
                addIconCount(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Reason"),
                    Preferences.getData("reasonCount", "0"),
                    "Reason",
                    Gravity.CENTER,
                    2
                )
            )
            (findView(R.id.deployed) as LinearLayout).addView(
                addIconCount(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("deployed"),
                    Preferences.getData("deployedCount", "0"),
                    "Deployed",
                    Gravity.RIGHT,
                    3
                )
            )
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the base class's activity reference once the fragment is destroyed.
        activity = null
    }
}
