/*
 * Gathers an inventory-addition form, checks it, turns it into a JSON request and posts it, then
 * starts an attachment upload once the server reports success. The activity hosts one fragment in
 * a ViewPager. The selected ids, edit texts, part rows, input layouts and attachment paths live in
 * public fields, and this class reads them without filling them, except for selectedItemList,
 * which comes from the bundle. Submitting reads the part rows and the custom-field views by
 * walking fixed view hierarchies, builds one JSONObject and runs task 1118. onPostExecute handles
 * that same code to upload files under the returned guidId and close with RESULT_OK. Clearing
 * resets the fields and walks the same hierarchies.
 */
package com.zalvorix.activities.inventoryManagement

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.adapters.ViewPagerAdapter
import com.zalvorix.asyncTasks.UploadTask
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AddInventoryMainFragment
import com.zalvorix.listeners.UploadingStatusListener
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.inventoryManagement.AddInventoryPostData
import com.zalvorix.models.inventoryManagement.AddInventoryResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject
import simplifii.framework.exceptionhandler.RestException

class AddInventoryActivity : AppBaseActivity() {

    /**
     * An id of 0 means nothing is selected. Submit rejects 0 for modeId and locationId, but sends
     * vendorId and allottedUserId as they are, even when they are 0.
     */
    var vendorId: Int = 0
    var modeId: Int = 0
    var locationId: Int = 0
    var transferFormId: Int = 0
    var allottedUserId: Int = 0

    /**
     * Also serves as the anchor view for snackbar messages and as the root that getCustomDataSave
     * and clearCustomData walk.
     */
    lateinit var viewPager: ViewPager
    /**
     * Nothing in this class assigns these lateinit views, so they must be set before submit or
     * clear runs. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var remarksEditText : AppCompatEditText
    lateinit var additionDateEditText: AppCompatEditText

    lateinit var dbInstanc: AssetDbAdapter
    var selectedItemList = ArrayList<PartData>()

    /**
     * Each entry is a part row: a CardView whose inner LinearLayout holds the rate field at index
     * 1 and the quantity field at index 2. The row's tag holds its PartData.
     */
    var listItemsRelative = ArrayList<LinearLayout>()

    /**
     * Paths passed to the upload once the submit succeeds, and emptied by clearData.
     */
    var arlFileAttachmentPath: ArrayList<String> = ArrayList()
    /**
     * Extra input layouts that only clearTextInputLayouts touches. Their values are not part of
     * the request.
     */
    var listTextInputLayouts = ArrayList<TextInputLayout>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ticket)
        dbInstanc = AssetDbAdapter.getInstance(this)
        initToolBar(dbInstanc.getTranslationDataByLableId("Add Inventory"))
        var tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById<ViewPager>(R.id.pager)
        tabLayout!!.setupWithViewPager(viewPager)
        setupViewPager(viewPager!!)
    }

    /**
     * Registers a single page titled by the translated "Main" label. Tab titles come from the
     * adapter, so the TabLayout shows that label.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager!!)
        var mFragment: Fragment = AddInventoryMainFragment()
        adapter.addFrag(mFragment, dbInstanc.getTranslationDataByLableId("Main"))
        // getCustomDataSave and clearCustomData use this limit as their loop bound over the
        // pager's children. With 2, i runs over 0 and 1, and only child index 1 is inspected, so
        // changing this value changes which view they read.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        hideSoftKeyboard()
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)

        if(bundle != null) {
            // The bundle must carry an ArrayList<PartData> under "selectedAssets". The cast is to
            // a non-null type, so a missing key throws instead of leaving the list empty.
            selectedItemList = bundle!!.getSerializable("selectedAssets") as ArrayList<PartData>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear-> {
                clearData()
            }
            R.id.action_submit -> {

                // Used only as an intermediate holder. The JSON below is built from its fields,
                // and the object itself is never sent.
                var addInventoryPostResponse = AddInventoryPostData()

                addInventoryPostResponse.VendorId = vendorId
                addInventoryPostResponse.ModeId = modeId

                // Validation returns false before any request is built, so an invalid form sends
                // nothing and stays on screen.
                if(addInventoryPostResponse.ModeId == 0) {
                    showSnackBarMessage(viewPager, "Mode can not be empty")
                    return false
                }

                addInventoryPostResponse.LocationId = locationId

                if(addInventoryPostResponse.LocationId == 0) {
                    showSnackBarMessage(viewPager, "Location can not be empty")
                    return false
                }

                addInventoryPostResponse.AllotedTo = allottedUserId
                addInventoryPostResponse.Remarks = remarksEditText.getText().toString()

                // Getting list item
                var arlItems = getPartViewReOrderLevel()

                // The part list is built from whatever rows getPartViewReOrderLevel could read. If
                // a row's layout fails to cast, that method stops early and only the rows before
                // it are submitted.
                addInventoryPostResponse.PartsDetailFormViews.addAll(arlItems)

                // Getting extra field details
                addInventoryPostResponse.customFields.addAll(getCustomDataSave())

                // Requesting for add inventory

                var addInventorySubmitRequestProperties = JSONObject()

                val partJsonArray = JSONArray()
                val extraFiledsJsonArray = JSONArray()

                addInventorySubmitRequestProperties.put("VendorId", addInventoryPostResponse.VendorId)
                addInventorySubmitRequestProperties.put("MovementTypeStatusId", addInventoryPostResponse.ModeId)
                addInventorySubmitRequestProperties.put("LocationId", addInventoryPostResponse.LocationId)
                addInventorySubmitRequestProperties.put("Remarks", addInventoryPostResponse.Remarks)
                addInventorySubmitRequestProperties.put("AllotedTo", addInventoryPostResponse.AllotedTo)
                // The date text is sent exactly as typed, with no format check here, so an empty
                // field is sent as an empty string.
                addInventorySubmitRequestProperties.put("TransDate", additionDateEditText.text.toString())

                for (partDetailObj in addInventoryPostResponse.PartsDetailFormViews) {
                    val partObj = JSONObject()
                    partObj.put("PartId", partDetailObj.PartId)

                    var pQuantity = partDetailObj.Quantity
                    var quantity = 0.0

                    // An empty or unparsable quantity becomes 0.0. For example, "abc" gives 0.0
                    // and is rejected, while "2.5" gives 2.5 and passes.
                    if(pQuantity.isEmpty()) {
                        quantity = 0.0
                    } else {
                        quantity = pQuantity.toDoubleOrNull() ?: 0.0
                    }

                    // One bad row stops the whole submit. Rows before it were already added to
                    // partJsonArray, but that array is thrown away when the method returns false.
                    if(pQuantity.isEmpty() || quantity  == 0.0) {
                        showSnackBarMessage(viewPager, "Quantity can not be empty")
                        return false
                    } else {
                        // The original string is stored, not the parsed double, so "2.50" goes
                        // into the JSON as the string "2.50".
                        partObj.put("Quantity", partDetailObj.Quantity)
                    }

                    // The rate is not validated, so an empty price field is sent as an empty
                    // string.
                    partObj.put("ItemPrice", partDetailObj.Rate)

                    partJsonArray.put(partObj)
                }

                // Each custom field's keyValue was filled from its edit text by getCustomDataSave
                // just before this loop.
                for (customFieldObj in addInventoryPostResponse.customFields) {
                    val extraFieldObj = JSONObject()

                    extraFieldObj.put("ModuleMetaDataId", customFieldObj.moduleMetaDataId)
                    extraFieldObj.put("KeyName", customFieldObj.keyName)
                    extraFieldObj.put("KeyValue", customFieldObj.keyValue)
                    extraFieldObj.put("ModuleName", customFieldObj.moduleName)

                    extraFiledsJsonArray.put(extraFieldObj)
                }

                addInventorySubmitRequestProperties.put("PartsDetailFormViews", partJsonArray)
                addInventorySubmitRequestProperties.put("customFields", extraFiledsJsonArray)

                // After generating JSON, requesting for add inventory
                val gsonRequest = ApiRequestGenerator.commonPasswordData(
                    null,
                    addInventorySubmitRequestProperties.toString(),
                    AddInventoryResponse::class.java,
                    AppConstant.PAGE_URLS.ADD_INVENTORY
                )

                // Task code 1118 must match the branch in onPostExecute, or the response is
                // ignored.
                executeTask(1118, gsonRequest)
            }
        }

        // Reached after a request is queued and after a clear. Only failed validation returns
        // false directly.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets the ids, texts, part rows, custom fields, extra layouts and attachment paths.
     * selectedItemList is left as loaded from the bundle.
     */
    private fun clearData() {
        vendorId = 0
        modeId = 0
        locationId = 0
        transferFormId = 0
        allottedUserId = 0

        remarksEditText.setText("")
        additionDateEditText.setText("")

        clearPartData()
        clearCustomData()
        clearTextInputLayouts()

        arlFileAttachmentPath.clear()
    }

    private fun clearTextInputLayouts() {
        for (textInputLayout in listTextInputLayouts) {
            textInputLayout.editText!!.setText("")
        }
    }

    /**
     * Uses the same traversal as getCustomDataSave: pager child 1 must be a LinearLayout holding a
     * ScrollView, whose LinearLayout holds ViewGroups that each start with a TextInputLayout. Only
     * the visible text is cleared, so a keyValue already stored on the tag stays until the next
     * submit overwrites it.
     */
    private fun clearCustomData() {
        try {

            val viewCount = viewPager.offscreenPageLimit
            if (viewCount != 0) {
                for (i in 0 until viewCount) {
                    when (i) {
                        1 -> {
                            val childRelParent = viewPager.getChildAt(i)
                            if (childRelParent is LinearLayout) {
                                val layoutCount = childRelParent.childCount
                                for (j in 0 until layoutCount) {

                                    val view = childRelParent.getChildAt(j)

                                    if (view is ScrollView) {
                                        if (view.getChildAt(0) is LinearLayout) {

                                            val linearLayout = view.getChildAt(0) as LinearLayout
                                            val count = linearLayout.childCount
                                            for (childPos in 0 until count) {
                                                // A child that is not a ViewGroup, or whose first
                                                // child is not a TextInputLayout, throws
                                                // ClassCastException. That jumps to the catch and
                                                // skips every remaining field.
                                                val linParent = linearLayout.getChildAt(childPos) as ViewGroup
                                                val textInputLayoutEditTextCusotm = linParent.getChildAt(0) as TextInputLayout
                                                textInputLayoutEditTextCusotm.editText!!.setText("")
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener's callbacks are empty, so upload progress and completion are never reported
     * back to this activity.
     */
    fun uploadFile(context: Context, taskCode: Int, filePath: ArrayList<String>, guidId: String, ticketId: String) {
        UploadTask(
            context,
            filePath,
            1,
            taskCode,
            guidId,
            ticketId,
            object : UploadingStatusListener {
                override fun onProgressUpdate(progress: Int) {

                }

                override fun onUploadComplete(string: String) {}
            }, "")
            .execute()
    }

    /**
     * The base class gets the result first. A null result, or any task code other than 1118, does
     * nothing here.
     */
    override fun onPostExecute(result: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(result, taskCode, *params)
        if (result != null) {
            when (taskCode) {
                1118 -> {

                    val addInventoryPostResultResponse = result as AddInventoryResponse
                    if (addInventoryPostResultResponse.IsSuccessful) {

                        // The server's errorMessage is shown on success as well, so it serves as
                        // the status text in both branches.
                        showToast(addInventoryPostResultResponse.errorMessage)

                        // Uses the guidId from the response, so the upload can only start after a
                        // successful submit. Paths are not checked here, and an empty list is
                        // passed along as it is.
                        uploadFile(this, 1118, arlFileAttachmentPath, addInventoryPostResultResponse.guidId, "")

                        // Returns the launching intent with RESULT_OK so the caller can refresh.
                        // finish() runs right after the upload has been started.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        showToast(addInventoryPostResultResponse.errorMessage)
                    }
                }
            }
        }

    }

    override fun onBackgroundError(re: RestException?, e: Exception?, taskCode: Int, vararg params: Any?) {
        super.onBackgroundError(re, e, taskCode, *params)
        handleBackGroundError(re, e)
    }

    /**
     * Builds new PartData objects that hold only the PartId from each row's tag plus the current
     * rate and quantity text. The tagged objects themselves are not changed.
     */
    private fun getPartViewReOrderLevel(): ArrayList<PartData> {

        var listPartReorderDataView: ArrayList<PartData> = ArrayList()

        try {

            for (listItemsRelativeObj in listItemsRelative) {
                var partDataObj = PartData()

                // A row with a different nesting throws ClassCastException, which is caught below.
                // The partial list built so far is still returned rather than an empty one.
                val cardView  = listItemsRelativeObj.getChildAt(0) as CardView
                val linearLayoutParent = cardView.getChildAt(0) as LinearLayout
                val linearLayout = linearLayoutParent.getChildAt(0) as LinearLayout

                /*rate*/
                val textInputLayoutEditTextPrice = linearLayout.getChildAt(1) as TextInputLayout

                /*quantity*/
                val textInputLayoutEditTextQuantity = linearLayout.getChildAt(2) as TextInputLayout

                // The tag must be a PartData, because the row's PartId comes from it.
                val partDetailObj = listItemsRelativeObj.tag as PartData

                partDataObj.PartId = partDetailObj.PartId

                partDataObj.Rate = textInputLayoutEditTextPrice.editText!!.text.toString()
                partDataObj.Quantity = textInputLayoutEditTextQuantity.editText!!.text.toString()

                listPartReorderDataView.add(partDataObj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return listPartReorderDataView
    }


    /**
     * Walks the same row hierarchy as getPartViewReOrderLevel and blanks the rate and quantity.
     * The rows themselves stay in listItemsRelative.
     */
    private fun clearPartData() {

        try {

            for (listItemsRelativeObj in listItemsRelative) {

                val cardView  = listItemsRelativeObj.getChildAt(0) as CardView
                val linearLayoutParent = cardView.getChildAt(0) as LinearLayout
                val linearLayout = linearLayoutParent.getChildAt(0) as LinearLayout

                /*rate*/
                val textInputLayoutEditTextPrice = linearLayout.getChildAt(1) as TextInputLayout

                /*quantity*/
                val textInputLayoutEditTextQuantity = linearLayout.getChildAt(2) as TextInputLayout

                textInputLayoutEditTextPrice.editText!!.setText("")
                textInputLayoutEditTextQuantity.editText!!.setText("")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the field descriptors attached as tags to the custom-field inputs, each updated with
     * the current text. If the pager's child 1 is not the expected LinearLayout, the result is an
     * empty list and the submit sends no custom fields.
     */
    private fun getCustomDataSave(): ArrayList<ViewAssetCustomCreate> {

        var listViewAssetCustomFiledList = ArrayList<ViewAssetCustomCreate>()

        try {

            val viewCount = viewPager.offscreenPageLimit
            if (viewCount != 0) {
                for (i in 0 until viewCount) {
                    when (i) {
                        1 -> {
                            val childRelParent = viewPager.getChildAt(i)
                            if (childRelParent is LinearLayout) {
                                val layoutCount = childRelParent.childCount
                                for (j in 0 until layoutCount) {
                                    val view = childRelParent.getChildAt(j)
                                    if (view is ScrollView) {
                                        if (view.getChildAt(0) is LinearLayout) {

                                            val linearLayout = view.getChildAt(0) as LinearLayout
                                            val count = linearLayout.childCount
                                            for (childPos in 0 until count) {
                                                val linParent = linearLayout.getChildAt(childPos) as ViewGroup
                                                val textInputLayoutEditTextCusotm = linParent.getChildAt(0) as TextInputLayout

                                                // Changes the tagged object in place, so the
                                                // returned list holds the same instances the views
                                                // carry, and keyValue remains on them after the
                                                // submit.
                                                val viewAssetCustomCreate = textInputLayoutEditTextCusotm.tag as ViewAssetCustomCreate
                                                viewAssetCustomCreate.keyValue =
                                                    textInputLayoutEditTextCusotm.editText!!.text.toString()
                                                listViewAssetCustomFiledList.add(viewAssetCustomCreate)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fields read before an exception stay in the list, so an error partway through gives a
        // partial result.
        return listViewAssetCustomFiledList
    }

}
