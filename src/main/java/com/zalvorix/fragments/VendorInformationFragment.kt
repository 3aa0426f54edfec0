/*
 * Shows one vendor's details, the assets linked to that vendor, and a way to record a reason for
 * the vendor, all inside a scroll view built at run time. initViews reads the vendor from the
 * fragment arguments into the hosting VendorActivity, counts the vendor's assets in the local
 * database, then inflates one row per vendor section plus a final search-and-reason block. The
 * reason chosen in a drop-down activity comes back through onActivityResult and is kept on
 * VendorActivity as reasonId and reasonName. That state decides whether scanning or searching may
 * run, and it fills the JSON sent by the submit menu action. A scanned or typed asset code is
 * looked up in the local asset view and, when its status allows, opens AssetsActivity.
 */
package com.zalvorix.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.activities.AssetsActivity
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.VendorActivity
import com.zalvorix.adapters.BaseRecyclerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetAppDb
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.holders.AssetViewHolder
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.BaseRecyclerModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.vendor.Vendor
import com.zalvorix.utils.ApiRequestGenerator
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder
import com.google.android.gms.vision.barcode.Barcode
import org.json.JSONObject
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.Preferences
import java.util.Locale

/**
 * The fragment's context must be a VendorActivity, because nearly every method casts it to read or
 * write the shared vendor and reason state kept there.
 */
class VendorInformationFragment : AppBaseFragment(), BaseRecyclerAdapter.OnRecyclerClickListener, CustomListAdapterInterface {

    /**
     * Number of the vendor's assets, counted in initViews. It must be set before the search block
     * is built, because it drives the "Assets (n)" title and whether the asset list is shown.
     */
    private var assetCount = 0
    /**
     * The lateinit views in these fields are assigned only while addTextInputLayout builds the
     * SearchLayout section, so any access before that section exists throws.
     */
    private lateinit var linearReason: RelativeLayout
    private lateinit var relativeSearchBar: RelativeLayout
    /**
     * Filled from the database only when assetCount is at least one. Otherwise it stays the empty
     * list created in initViews, and getView then binds nothing.
     */
    private lateinit var assetList: ArrayList<BaseRecyclerModel>
    private lateinit var editTextSearch: AppCompatEditText
    private lateinit var editTextReason: AppCompatEditText

    private lateinit var imageViewRemoveReason: AppCompatImageView

    override fun getViewID(): Int {
        return R.layout.fragment_vendor_info
    }

    override fun initViews() {
        super.initViews()
        initToolBar("")
        setHasOptionsMenu(true)
        // Clears reason and vendor state that an earlier screen may have left on the activity,
        // before the new vendor is loaded.
        try {
            (context as VendorActivity).reasonId = 0
            (context as VendorActivity).reasonName = ""
            (context as VendorActivity).vendor = Vendor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val linearParent = LinearLayout(getContext())
        val param = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        linearParent.layoutParams = param
        linearParent.orientation = LinearLayout.VERTICAL

        (context as VendorActivity).vendor = requireArguments().get("VENDOR_OBJECT") as Vendor
        // The vendor was just replaced with the VENDOR_OBJECT argument, so the title and every
        // later read use the vendor that was passed in.
        setToolbarTitle((context as VendorActivity).vendor.vendorName)
        // Builds a query over viewAsset filtered by this vendor's id. For example, vendorId 12
        // gives SELECT * FROM viewAsset WHERE (<vendor id column> =  '12').
        val rawQuery = StringBuilder()
        rawQuery.append("SELECT * FROM ")
        rawQuery.append("viewAsset")
        rawQuery.append(" WHERE (")
        rawQuery.append(AssetAppDb.COL_VENDOR_ID)
        rawQuery.append(" =  '")
        rawQuery.append((context as VendorActivity).vendor.vendorId)
        rawQuery.append("')")

        val rawQueryTemp = rawQuery.toString()
        assetList = ArrayList()
        try {
            // Only the row count is used here; the asset rows themselves are loaded later through
            // getAllAssetsBasedOnVendorId. If the query throws, assetCount stays 0 and the asset
            // list is hidden.
            val cursor = AssetDbAdapter.getInstance(activity).getCursorBySqliteQuery(rawQueryTemp)
            if (cursor != null) {
                assetCount = cursor.count
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var vendorSectionList = getVendorSections((context as VendorActivity).vendor)
        // Extra pseudo-section that hosts the asset list, search bar and reason views
        vendorSectionList.add(SectionFields("SearchLayout", "SearchLayout"))
        // Each section becomes one inflated row. The last one, SearchLayout, also assigns the
        // lateinit views, so this loop must run before the status checks below use them.
        for (values in vendorSectionList) {
            linearParent.addView(
                addTextInputLayout(values)
            )

        }

        // Status 3 hides the reason and search areas entirely. Status 2 shows the stored reason
        // read-only and, when a comment exists, shows it in the disabled "other" field. Any other
        // status leaves both areas editable.
        if ((context as VendorActivity).vendor.vendorStatus == 3)
        {
            linearReason.visibility = View.GONE
            relativeSearchBar.visibility = View.GONE
        }else if ((context as VendorActivity).vendor.vendorStatus == 2)
        {
            editTextReason.setText((context as VendorActivity).vendor.reason)
            linearReason.setBackgroundColor(getResourceColor(R.color.light_gray))
            editTextReason.isEnabled = false
            relativeSearchBar.visibility = View.GONE
            imageViewRemoveReason.visibility = View.GONE

            try {
                // comment!! throws when comment is null; the catch then simply leaves the comment
                // field hidden.
                if ((context as VendorActivity).vendor.comment!! != "")
                {
                    (context as VendorActivity).editTextReasonForOthers.visibility = View.VISIBLE
                    (context as VendorActivity).editTextReasonForOthers.setText((context as VendorActivity).vendor.comment)
                    (context as VendorActivity).editTextReasonForOthers.isEnabled = false
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        // The whole generated layout goes into the layout's scroll view, which must not have a
        // child yet, since a ScrollView accepts only one.
        val parenetScroll = findView(R.id.scrollView) as ScrollView
        parenetScroll.addView(linearParent)
    }


    /**
     * Inflates a title/value row for one section. For the SearchLayout section it instead reveals
     * the asset, barcode search and reason controls, wires their listeners and stores them in the
     * fields.
     */
    private fun addTextInputLayout(values: SectionFields): View {
        val inflate = requireActivity().layoutInflater.inflate(R.layout.itc_list_popup_layout, null) as RelativeLayout
        val title = inflate.findViewById<TextView>(R.id.title)
        val titleDesc = inflate.findViewById<TextView>(R.id.title_desc)
        title.text = values.sectionFieldName
        titleDesc.text = values.sectionFieldValue
        if (values.sectionFieldName == "SearchLayout") {
            val relative = inflate.findViewById<RelativeLayout>(R.id.relative_textInputLayout)
             relative.visibility = View.VISIBLE
            title.visibility = View.GONE
            titleDesc.visibility = View.GONE


            val title_asset = inflate.findViewById<AppCompatTextView>(R.id.title_asset)
            title_asset.text = "Assets ($assetCount)"
            val tvSearchBarcode = inflate.findViewById<AppCompatTextView>(R.id.title_search_barcode)
            tvSearchBarcode.text = "Search Barcode"



            val reasonTitle = inflate.findViewById<TextView>(R.id.title_reason)
            reasonTitle.text = "Reason"
            val imageScan = inflate.findViewById<AppCompatImageView>(R.id.image_scan)
            relativeSearchBar = inflate.findViewById<RelativeLayout>(R.id.search_ralative)
            linearReason = inflate.findViewById<RelativeLayout>(R.id.linear_reason)

            imageViewRemoveReason = inflate.findViewById<AppCompatImageView>(R.id.image_remove_reason)
            // Clearing the reason sets reasonId back to 0 and re-enables the search field, so
            // scanning and typed search can run again.
            imageViewRemoveReason.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    editTextReason.setText("")
                    (context as VendorActivity).reasonId = 0
                    (context as VendorActivity).editTextReasonForOthers.visibility = View.GONE
                    editTextSearch.isEnabled=true
                }

            })
            imageScan.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Scanning runs only while no reason is selected; once a reason has been
                    // picked, a toast is shown instead.
                    if ((context as VendorActivity).reasonId==0)
                    {
                        startScan(activity)
                    }else
                    {
                        showToast(" ")
                    }

                }

            })

            editTextReason = inflate.findViewById<AppCompatEditText>(R.id.reason_edittext)
            val reasonOthers = inflate.findViewById<AppCompatEditText>(R.id.reason_other)
            (context as VendorActivity).editTextReasonForOthers = reasonOthers
            (context as VendorActivity).editTextReasonForOthers.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(250))
           (context as VendorActivity).editTextReasonForOthers.visibility = View.GONE


            editTextReason.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Opens the reason picker. The choice comes back through onActivityResult with
                    // request code 53, which must match the code checked there.
                    CommonDropDownActivity.startActivityForFilter(
                        this@VendorInformationFragment,
                        null,
                        null,
                        AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("reason"),
                        false,
                        53,
                        "",
                        1094
                    )

                }

            })


            val serchBar = inflate.findViewById<SearchView>(R.id.search)
              editTextSearch = inflate.findViewById<AppCompatEditText>(R.id.edittext_search)

            editTextSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Runs the lookup when a hardware Enter key is pressed or the keyboard's Done
                    // action fires. Returning false lets the default editor handling continue.
                    if ((event != null && event!!.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {

                        if ((context as VendorActivity).reasonId==0)
                        {
                            proceedAfterScanAssetOrSearchAsset(editTextSearch.text.toString().trim())
                        }else
                        {
                            showToast(" ")
                        }
                        return false
                    }
                    return false
                }

            })

            // When the vendor already has assets, the scan icon, search bar and barcode title are
            // hidden and the assets are listed instead. Scanning is therefore offered only for a
            // vendor with no assets.
            if (assetCount >= 1) {
                imageScan.visibility = View.GONE
                serchBar.visibility = View.GONE
                tvSearchBarcode.visibility = View.GONE
                title_asset.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showToast("Assets ($assetCount)")
                    }

                })
                val dbAdapter = AssetDbAdapter.getInstance(context)


                // Replaces the empty list from initViews with the vendor's assets; both
                // addAssetView and getView read this list.
                assetList = dbAdapter.getAllAssetsBasedOnVendorId((context as VendorActivity).vendor.vendorId.toString())

                val listViewAsset = inflate.findViewById<LinearLayout>(R.id.list_view_asset)

                addAssetView(listViewAsset)

            }

        }

        return inflate
    }


    /**
     * Adds one card per asset in assetList, in list order, showing code, name and brand. Each
     * element is cast to Asset, so the list must hold only Asset items.
     */
    private fun addAssetView(linearLayout: LinearLayout) {
        for (i in assetList.indices) {

            val inflate = LayoutInflater.from(context).inflate(R.layout.card_view_layout, null)

            val cardView = inflate as CardView
            val inflator = LayoutInflater.from(context).inflate(R.layout.row_asset_view, null)
            val view = inflator as RelativeLayout

            val text1 = view.findViewById<TextView>(R.id.tv_asset_view_one)
            text1.text = (assetList[i] as Asset).assetCode
            val text2 = view.findViewById<TextView>(R.id.tv_asset_view_two)
            text2.text = (assetList[i] as Asset).assetName
            val text3 = view.findViewById<TextView>(R.id.tv_asset_view_three)
            text3.text = ""
            val text4 = view.findViewById<TextView>(R.id.tv_asset_view_four)
            text4.text = (assetList[i] as Asset).brand
            val tv_letter = view.findViewById<TextView>(R.id.tv_letter)

            // Shows the first letter of the uppercased asset name, so assetName must not be empty.
            // For example, "pump" gives "P".
            tv_letter.text = (assetList[i] as Asset).assetName.uppercase(Locale.getDefault())[0].toString()


            cardView.addView(view)

            val index = i
            cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Tapping a card opens AssetsActivity for that card's asset with request code
                    // 57 and passes the current vendor along with it.
                    val bundle = Bundle()
                    bundle.putInt("REQUEST_CODE", 57)
                    bundle.putSerializable("AssetObject", (assetList[index] as Asset))
                    bundle.putSerializable("SCAN_VENDOR", (context as VendorActivity).vendor)
                    bundle.putInt("POSITION_OF_SELECT_ASSET", 0)
                    startNextActivityForResult(bundle, AssetsActivity::class.java,
                        57)


                }

            })


            linearLayout.addView(cardView)
        }

    }

    /**
     * Adapter callback that reuses a convert view through the AssetViewHolder stored in its tag.
     * It binds only positions inside assetList and leaves any extra rows unbound.
     */
    override fun getView(
        position: Int, convertView: View?, parent: ViewGroup, resourceID: Int,
        inflater: LayoutInflater
    ): View {
        var convertView = convertView
        val holder: AssetViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(resourceID, parent, false)
            holder = AssetViewHolder(convertView, false)
            convertView.tag = holder
        } else holder = convertView.tag as com.zalvorix.holders.AssetViewHolder
        if (position < assetList.size)
            holder.onBind(assetList[position], position)
        holder.setOnRecyclerClickListener(this)

        return convertView
    }

    override fun onClick(`object`: Any?, actionType: Int, position: Int) {

    }

    /**
     * Handles the reason picker's result: the returned model's title and childId become the
     * selected reason, and the search field is disabled while a reason is set.
     */
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            try {
                // The cast throws when the extra is missing; the catch swallows the error and
                // nothing changes.
                val prevObject =
                    data.extras?.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                if (requestCode == 53) {
                    editTextReason.setText(prevObject.title)
                    (context as VendorActivity).reasonId = prevObject.childId
                    editTextSearch.isEnabled = false
                    (context as VendorActivity).reasonName = prevObject.title

                    // Only the exact title "Other" shows the free-text reason field.
                    // onOptionsItemSelected and getPostData check the same text.
                    if (prevObject.title == "Other") {
                        (context as VendorActivity).editTextReasonForOthers.visibility = View.VISIBLE
                    } else {
                        (context as VendorActivity).editTextReasonForOthers.visibility = View.GONE
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the back-camera barcode scanner with autofocus and a beep. The scanned display value
     * goes through the same lookup as a typed search.
     */
    private fun startScan(activity: Activity) {
        val materialBarcodeScanner =
            MaterialBarcodeScannerBuilder()
                .withActivity(activity)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning.....")
                .withResultListener(object : MaterialBarcodeScanner.OnResultListener {
                    override fun onResult(barcode: Barcode?) {
                        val string = barcode?.displayValue
                        proceedAfterScanAssetOrSearchAsset(string!!)

                    }

                }).build()

        materialBarcodeScanner.startScan()
    }


    /**
     * Looks up one asset by its code and opens it if the asset's status allows. Every miss shows
     * the text of message code "226" from the local message table.
     */
    private fun proceedAfterScanAssetOrSearchAsset(rawValue: String) {
        try {
            val rawQuery = StringBuilder()
            rawQuery.append("SELECT * FROM ")
            rawQuery.append("viewAsset")
            // The assetCondition fragment goes before WHERE and the bind condition after it,
            // narrowing the match. Because of COLLATE NOCASE, a scan of "ab1" matches a stored
            // "AB1".
            rawQuery.append(AssetDbAdapter.assetCondition)
            rawQuery.append(" WHERE (")
            rawQuery.append(AssetAppDb.COL_ASSET_CODE)
            rawQuery.append(" =  '")
            // Quotes are doubled so the scanned or typed code stays inside the SQL literal
            rawQuery.append(rawValue.replace("'", "''"))
            rawQuery.append("' COLLATE NOCASE ")
            rawQuery.append(")")
            rawQuery.append(
                AssetDbAdapter.getAssetsBindCondition(
                    activity
                )
            )

            val rawQueryTemp = rawQuery.toString()

            val cursor =
                AssetDbAdapter.getInstance(activity).getCursorBySqliteQuery(rawQueryTemp)
            // Only the first matching row is used, even if several assets share the same code.
            if (cursor!!.count != 0) {
                cursor.moveToFirst()
                val asset = AssetDbAdapter.getAssetFromCursor(cursor)

                if (asset != null) {

                    val defaultStatusObjectAssets = AssetDbAdapter.getInstance(context).getStatusDataByStatusId(asset.getStatusId().toString())


                    // Only a status whose defaultSelected equals 6 opens AssetsActivity, with
                    // request code 56. Any other status, a null asset or an empty result all show
                    // the same message.
                    if (defaultStatusObjectAssets!!.defaultSelected == 6) {
                        val bundle = Bundle()
                        bundle.putSerializable("AssetObject", asset)
                        bundle.putSerializable("SCAN_VENDOR", (context as VendorActivity).vendor)
                        bundle.putInt("REQUEST_CODE", 56)
                        startNextActivityForResult(bundle, AssetsActivity::class.java, 56)
                    }else
                    {

                        val messagetext = context?.let { AssetDbAdapter.getInstance(it).getMessageByMassageCode("226") }
                        (this).showToast(messagetext!!.messageText)
                    }
                }else
                {
                    val messagetext = context?.let { AssetDbAdapter.getInstance(it).getMessageByMassageCode("226") }
                    (this).showToast(messagetext!!.messageText)
                }
            }else
            {
                val messagetext = context?.let { AssetDbAdapter.getInstance(it).getMessageByMassageCode("226") }
                (this).showToast(messagetext!!.messageText)
            }
        } catch (e: Exception) {
            // Any failure, including a missing status or message row, is only logged, and the
            // screen stays as it was.
            e.printStackTrace()
        }
    }


    /**
     * The inherited search item is hidden. The add-asset menu is inflated only for vendorStatus 1,
     * and its clear item is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        val item = menu.findItem(R.id.action_search)
        item.isVisible = false

        if((context as VendorActivity).vendor.vendorStatus == 1){
            inflater.inflate(R.menu.add_asset_menu, menu)
            val itemClr = menu.findItem(R.id.action_clear)
            itemClr.isVisible = false
        }


        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Submit checks that a reason is chosen and, for "Other", that text was entered; if either
     * check fails it returns false without sending. Otherwise it sends the JSON from getPostData
     * as task 1095 to the save-reason URL.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_submit) {
            val param = getPostData().toString()

            var reason_others = (context as VendorActivity).editTextReasonForOthers.text.toString()

            if ((context as VendorActivity).reasonId==0)
            {
                showToast("Please Select reason")
                return false
            }else if((context as VendorActivity).reasonName =="Other" && reason_others =="")
            {
                showToast("Please Enter reason")
                return false
            }


            executeTask(
                1095, ApiRequestGenerator.commonPasswordData(
                    null, param, MessageResponse::class.java, AppConstant.PAGE_URLS.SAVE_REASON
                )
            )
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the request body from the shared activity state. The comment is added only for the
     * "Other" reason, and userId comes from Preferences, defaulting to an empty string.
     */
    private fun getPostData(): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("reasonId", (context as VendorActivity).reasonId)
        jsonObject.put("vendorId", (context as VendorActivity).vendor.vendorId)
        jsonObject.put("vendorCode", (context as VendorActivity).vendor.vendorCode)
        jsonObject.put("userId",  Preferences.getData("userId", ""))
        if ((context as VendorActivity).reasonName =="Other")
        {
            jsonObject.put("comment", (context as VendorActivity).editTextReasonForOthers.text)
        }

        return jsonObject
    }
}
