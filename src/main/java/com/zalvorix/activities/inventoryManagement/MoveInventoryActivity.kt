/*
 * Collects a stock movement from a one-page form and posts it through the shared add-inventory
 * task, together with any tagged custom fields found on screen. Submit goes to
 * actionOnClickSubmit, which checks mode and then location. It then gathers part rows through
 * getPartViewReOrderLevel and custom fields through getCustomDataSave into an
 * AddInventoryPostData, and copies those values into a JSON body. The public ids and
 * remarksEditText are read only at submit, so they must be set before then. onPostExecute shows
 * the server message and finishes with RESULT_OK only when the reply reports success.
 */
package com.zalvorix.activities.inventoryManagement

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.adapters.ViewPagerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.MoveInventoryMainFragment
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.inventoryManagement.AddInventoryPostData
import com.zalvorix.models.inventoryManagement.AddInventoryResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject

class MoveInventoryActivity : AppBaseActivity() {

    var transferFormId = 0

    var vendorId = 0

    /**
     * Kept as a field because submit anchors its snackbars to it and getCustomDataSave walks its
     * children.
     */
    lateinit var viewPager: ViewPager

    /**
     * Sent as LocationId; 0 blocks submit, but it is checked only after modeId passes.
     */
    var locationId = 0

    /**
     * Sent as MovementTypeStatusId; 0 blocks submit with the mode message.
     */
    var modeId = 0

    lateinit var remarksEditText: AppCompatEditText

    /**
     * Sent as AllotedTo; 0 passes validation.
     */
    var allottedUserId: Int = 0

    /**
     * Rows read by getPartViewReOrderLevel. Each needs a PartData tag and a CardView >
     * LinearLayout > LinearLayout path, with rate at index 1 and quantity at index 2.
     */
    var listItemsRelative: ArrayList<LinearLayout> = ArrayList()

    var selectedItemList: ArrayList<PartData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ticket)

        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Move Inventory"))

        // Set the adapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById(R.id.pager)
        tabLayout.setupWithViewPager(viewPager)
        setupViewPager(viewPager)
    }


    private fun setupViewPager(viewPager: ViewPager) {

        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFrag(MoveInventoryMainFragment(), AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Main"))
        // getCustomDataSave loops up to this limit and reads only index 1. With a value below 2,
        // no custom fields are gathered.
        viewPager.offscreenPageLimit = 2

        viewPager.adapter = adapter
        hideSoftKeyboard()
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            // Expects "selectedAssets" to hold an ArrayList of PartData; the element type is not
            // checked by this cast.
            selectedItemList = bundle.getSerializable("selectedAssets") as ArrayList<PartData>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_asset_menu, menu)

        val item = menu?.findItem(R.id.action_submit)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * super is called for every item, including after a rejected submit, and the Boolean from
     * actionOnClickSubmit is not used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

             R.id.action_clear -> {
                clearData()
            }

            R.id.action_submit -> {
                actionOnClickSubmit()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false without sending when a check fails, and true once the task is queued. Only the
     * first missing value is reported: with mode 0 and location 0, only the mode message appears.
     */
    private fun actionOnClickSubmit(): Boolean {
        val addInventoryPostData = AddInventoryPostData()
        addInventoryPostData.VendorId = vendorId
        addInventoryPostData.ModeId = modeId
        if (modeId == 0) {
            showSnackBarMessage(viewPager, "Mode can not be empty")
            return false
        } else {
            if (locationId == 0) {
                showSnackBarMessage(viewPager, "Location can not be empty")
                return false
            } else {
                addInventoryPostData.LocationId = locationId
            }
        }

        addInventoryPostData.AllotedTo = allottedUserId
        addInventoryPostData.Remarks = remarksEditText.text.toString()
        // Rows come back in listItemsRelative order. If a row fails to parse, only the rows before
        // it are included.
        addInventoryPostData.PartsDetailFormViews.addAll(getPartViewReOrderLevel())
        addInventoryPostData.customFields.addAll(getCustomDataSave())

        // The body is copied by hand from the post-data object; the key names and their casing,
        // including the lowercase customFields, are exactly what gets sent.
        val submittedUsageJsonObject = JSONObject()
        val partDetailFormViewsArray = JSONArray()
        val customFieldsArray = JSONArray()

        submittedUsageJsonObject.put("MovementTypeStatusId", modeId)
        submittedUsageJsonObject.put("LocationId", locationId)
        submittedUsageJsonObject.put("Remarks", addInventoryPostData.Remarks)
        submittedUsageJsonObject.put("AllotedTo", allottedUserId)
        for (i in addInventoryPostData.PartsDetailFormViews) {
            val submittedExternalUsage = JSONObject()
            submittedExternalUsage.put("PartId", i.PartId)
            // Quantity and Rate are raw field text, so blank inputs go out as empty strings; Rate
            // is sent under the ItemPrice key.
            submittedExternalUsage.put("Quantity", i.Quantity)
            submittedExternalUsage.put("ItemPrice", i.Rate)
            partDetailFormViewsArray.put(submittedExternalUsage)
        }

        for (i in addInventoryPostData.customFields) {
            val submittedData = JSONObject()
            submittedData.put("ModuleMetaDataId", i.moduleMetaDataId)
            submittedData.put("KeyName", i.keyName)
            submittedData.put("KeyValue", i.keyValue)
            submittedData.put("ModuleName", i.moduleName)
            customFieldsArray.put(submittedData)
        }

        submittedUsageJsonObject.put("PartsDetailFormViews", partDetailFormViewsArray)
        submittedUsageJsonObject.put("customFields", customFieldsArray)

        executeTask(AppConstant.TASK_CODES.ADD_INVENTORY, ApiRequestGenerator.commonPasswordData(null, submittedUsageJsonObject.toString(), AddInventoryResponse::class.java, AppConstant.PAGE_URLS.ADD_INVENTORY))
        return true
    }

    /**
     * Builds fresh PartData objects holding only PartId, Rate and Quantity, so no other property
     * of a row's tagged data is carried over.
     */
    private fun getPartViewReOrderLevel(): ArrayList<PartData> {
        val listParts: ArrayList<PartData> = ArrayList()
        try {
            for (layout in listItemsRelative) {
                val partData = PartData()
                val view = layout
                val relativeLayout = view.getChildAt(0) as CardView
                val linearLayout = relativeLayout.getChildAt(0) as LinearLayout
                val linearLayoutInsideCenter: LinearLayout = linearLayout.getChildAt(0) as LinearLayout
                val rateTextInputLayout = linearLayoutInsideCenter.getChildAt(1) as TextInputLayout
                val quantityTextInputLayout = linearLayoutInsideCenter.getChildAt(2) as TextInputLayout

                val partData1 = layout.tag as PartData
                partData.PartId = partData1.PartId

                partData.Rate = rateTextInputLayout.editText!!.text.toString()
                partData.Quantity = quantityTextInputLayout.editText!!.text.toString()
                listParts.add(partData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return listParts
    }

    /**
     * Walks the ViewPager's child at index 1. If it is a LinearLayout, every ScrollView inside
     * whose first child is a LinearLayout has each of its rows read. Each row must be a ViewGroup
     * whose first child is a TextInputLayout tagged with a ViewAssetCustomCreate.
     */
    private fun getCustomDataSave(): ArrayList<ViewAssetCustomCreate> {
        val getCustomDataArray: ArrayList<ViewAssetCustomCreate> = ArrayList()
        try {
            if (viewPager.offscreenPageLimit != 0) {
                var layoutDataLinearLayout: LinearLayout
                var layoutDataScrollView: ScrollView

                val count = viewPager.offscreenPageLimit
                for (i in 0 until count) {
                    // With offscreenPageLimit 2 the loop runs i = 0 and 1, and only i = 1 is
                    // examined. Any other layout type at that index leaves the list empty.
                    if (i == 1) {
                        val childLayout = viewPager.getChildAt(i)
                        if (childLayout is LinearLayout) {
                            layoutDataLinearLayout = childLayout
                            val offsetScreenPageLimit = layoutDataLinearLayout.childCount
                            for (j in 0 until offsetScreenPageLimit) {
                                val layoutDataLinear = layoutDataLinearLayout.getChildAt(j)
                                if (layoutDataLinear is ScrollView) {
                                    layoutDataScrollView = layoutDataLinear
                                    if (layoutDataScrollView.getChildAt(0) is LinearLayout) {
                                        val scrollLinear = layoutDataScrollView.getChildAt(0) as LinearLayout
                                        val positionLayoutDataLinear = scrollLinear.childCount
                                        for (numberPosData in 0 until positionLayoutDataLinear) {

                                            val frameLayoutEditTextResult = scrollLinear.getChildAt(numberPosData)
                                            var viewAssetCustomCreate: ViewAssetCustomCreate
                                            frameLayoutEditTextResult as ViewGroup
                                            val getInputTagPosition = frameLayoutEditTextResult.getChildAt(0) as TextInputLayout
                                            // The tag object itself is added by reference; no text
                                            // is read from the TextInputLayout here.
                                            viewAssetCustomCreate = getInputTagPosition.tag as ViewAssetCustomCreate
                                            getCustomDataArray.add(viewAssetCustomCreate)

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // A failure partway keeps the fields already collected, and they are still returned.
            e.printStackTrace()
        }
        return getCustomDataArray

    }

    private fun clearData() {
    }

    override fun onPostExecute(result: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(result, taskCode, *params)
        // Null results and other task codes are left to the base class.
        if (result != null && taskCode == AppConstant.TASK_CODES.ADD_INVENTORY) {
            val moveResponse = result as AddInventoryResponse
            showToast(moveResponse.errorMessage)
            if (moveResponse.IsSuccessful) {
                // Returns the launching intent unchanged as the result data.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
