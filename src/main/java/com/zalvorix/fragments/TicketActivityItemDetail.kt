/*
 * Builds an editable list of item-consumption rows for a pending ticket, one row per recorded
 * activity item, below a single inventory-location field. The host PendingTicketDetailActivity
 * holds the shared state: the chosen location id, the activity types, the selected-item list and
 * linearLayoutsMapForMultiple, which maps each row's random key to its view. Rows come from
 * initViews for existing data or from the Add button for blank entries, and the delete icon
 * removes them. Picking a location (request 39) or an item (request 40) in CommonDropDownActivity
 * comes back through onActivityResult, which finds rows by walking a fixed CardView > LinearLayout
 * > LinearLayout child path and fills stock values from AssetDbAdapter.
 */
package com.zalvorix.fragments

import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView

import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.InventoryLocationData
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.models.pendingActivity.ItemValueData
import com.zalvorix.models.pendingTicket.ActivityTicketMultipleData
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketActivityItemDetail : AppBaseFragment() {
    /**
     * Fixed fields shown above the rows; initViews adds only the LOCATION field, so this list
     * holds one entry after setup.
     */
    var sectionFieldses: MutableList<SectionFields> = ArrayList()
    /**
     * Edit text of the LOCATION field, kept by addTextInputLayout so that onActivityResult can
     * write the picked location name into it with a non-null assertion.
     */
    var appCompatEditText: AppCompatEditText? = null
    /**
     * Container for all item rows, created by createCustomViewLinearLayout; it must exist before
     * any row is added or removed, since those calls assert it is non-null.
     */
    var linearLayoutCustom: LinearLayout? = null
    /**
     * Map key of the row whose item picker was opened last; onActivityResult for request 40 uses
     * it to find which row receives the picked item.
     */
    var ranNo = 0
    var ticketDetailResponse: TicketDetailResponse? = null
    /**
     * Location name shown in the LOCATION field; initViews overwrites it once per activity, so the
     * last activity in the list sets the shown name.
     */
    var inventoryLocationName: String? = ""

    override fun getViewID(): Int = R.layout.fragment_add_ticket_main

    /**
     * Collects data off the main thread, then builds views on the main thread in a fixed order:
     * location field, scroll view attach, row container, Add button, then one row per existing
     * item.
     */
    override fun initViews() {
        val activityItemDetails: MutableList<ActivityTicketMultipleData> = ArrayList()
        ticketDetailResponse = (context as PendingTicketDetailActivity).ticketDetailResponse
        // If reading the activity list throws, the exception is printed and the screen is still
        // built with whatever items were gathered before the failure.
        CoroutineScope(Dispatchers.IO).launch {
                try {
                    ticketDetailResponse?.let {
                        // Items from every activity are merged into one list; the location name
                        // and id are replaced on each pass, so with activities located at 5 and
                        // then 8 the host ends with id 8.
                        for (activityDetails in it.activityList) {
                            activityItemDetails.addAll(activityDetails.ticketActivityItemDetail)
                            inventoryLocationName = activityDetails.activityItemLocation
                            (context as PendingTicketDetailActivity?)!!.inventoryLocationIdForMultipleAcrivity =
                                activityDetails.activityItemLocationId
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every time this coroutine runs it appends another LOCATION entry, so a second
                // initViews on the same instance would show two location fields.
                sectionFieldses.add(sectionFieldsObject("Inventory Location", "LOCATION"))
                val linearLayout = LinearLayout(getContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    orientation = LinearLayout.VERTICAL
                }
                // View attachment runs on the main thread because the scroll view and row
                // container belong to the UI hierarchy.
                withContext(Dispatchers.Main) {
                    for (i in sectionFieldses.indices) linearLayout.addView(
                        addTextInputLayout(
                            sectionFieldses[i]
                        )
                    )
                    val scrollView = findView(R.id.scrollView) as ScrollView
                    scrollView.addView(linearLayout)
                    // The row container is added before the Add button, so new rows appear above
                    // the button.
                    linearLayout.addView(createCustomViewLinearLayout())
                    addButtonForCustom(linearLayout, TWENTY_DP, TWENTY_DP, 0, 0)
                    for (i in activityItemDetails.indices) {
                        val params = activityItemDetails[i]
                        // Each row gets a random key; the delete icon is tagged with it and the
                        // host map stores the row under it, which is how later callbacks locate
                        // the row.
                        val ranDomNo = AppUtil.getRandomNumber()
                        val view = addCustomView(params, ranDomNo)
                        linearLayoutCustom!!.addView(view)
                        (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple[ranDomNo] =
                            view
                    }
                }
            }
    }

    /**
     * Replaces linearLayoutCustom with a new empty vertical container and returns it; the caller
     * must add it to the layout.
     */
    fun createCustomViewLinearLayout(): LinearLayout {
        linearLayoutCustom = LinearLayout(getContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
        }
        return linearLayoutCustom!!
    }

    /**
     * Inflates one read-only field row; the check box, delete icon and backspace are hidden, and
     * tapping the field opens a picker instead of the keyboard.
     */
    fun addTextInputLayout(sectionFields: SectionFields): LinearLayout {
        val view = activity.layoutInflater.inflate(
            R.layout.item_text_input_layout_update_activity,
            null,
            false
        )
        val llMain = view as LinearLayout
        val findViewByLinerLayout = llMain.findViewById<LinearLayout>(R.id.linear_main)
        val llCheck = view.findViewById<LinearLayout>(R.id.linear_check)
        val textInputLayout = findViewByLinerLayout.findViewById<TextInputLayout>(
            R.id.layout_text_input_layout
        )
        val ivCloseAsset = findViewByLinerLayout
            .findViewById<ImageView>(R.id.iv_add_asset_delete)
        val ivBackSpace = findViewByLinerLayout.findViewById<ImageView>(R.id.backspace)
        val editText = textInputLayout.editText as AppCompatEditText?
        llCheck.visibility = View.GONE
        // The SectionFields object is kept as the tag so the field's definition stays reachable
        // from the view.
        textInputLayout.tag = sectionFields
        // Turning off focus keeps the keyboard from opening, so a tap reaches the click listener
        // below.
        editText?.isFocusable = false
        ivCloseAsset.visibility = View.INVISIBLE
        ivBackSpace.visibility = View.GONE
        // Only the LOCATION field gets a hint, prefilled text and a reference in
        // appCompatEditText; any other field stays blank and unreferenced.
        if ("LOCATION" == sectionFields.sectionControlId) {
            textInputLayout.hint = sectionFields.sectionFieldName
            if (inventoryLocationName != null && null != editText) {
                editText.setText(inventoryLocationName)
            }
            appCompatEditText = editText
        }
        // The check ignores case here, unlike the exact match above, so a control id such as
        // "location" opens the picker but receives no hint or prefilled text.
        editText?.setOnClickListener {
            if (sectionFields.sectionControlId.equals(
                    "LOCATION",
                    ignoreCase = true
                )
            ) {
                // Opens the location picker with request code 39, which onActivityResult handles
                // by updating the field and refreshing stock in every row.
                CommonDropDownActivity.startActivityForFilter(
                    this@TicketActivityItemDetail,
                    null,
                    null,
                    "Location",
                    false,
                    39,
                    "",
                    1067
                )
            }
        }
        return llMain
    }

    /**
     * Creates a SectionFields that holds only a display name and a control id, the two values
     * addTextInputLayout reads.
     */
    fun sectionFieldsObject(fieldName: String, sectionFieldControlId: String): SectionFields {
        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    /**
     * Appends an Add button to the given layout; each press adds a blank item row, but only once a
     * location has been chosen and the host allows editing.
     */
    fun addButtonForCustom(
        linearLayout: LinearLayout,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int
    ) {
        val button = AppCompatButton(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        // The start margin is set after setMargins, so on a left-to-right layout the start edge
        // uses the twenty_dp dimension and the marginLeft argument has no effect there.
        params.marginStart = resources.getDimension(R.dimen.twenty_dp).toInt()
        button.layoutParams = params
        // The label text comes from the local translation table via AssetDbAdapter, keyed by
        // "Add".
        button.text = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Add")
        button.setTextColor(getResourceColor(R.color.white))
        button.setBackgroundColor(getResourceColor(R.color.color_primary_dark))
        button.setOnClickListener {
            // A location id equal to 0 counts as no location chosen, and then only a toast with
            // message code 214 is shown; no row is added.
            if (!(context as PendingTicketDetailActivity?)!!.inventoryLocationIdForMultipleAcrivity
                    .equals(0)
            ) {
                // When isCheckEnableOrNot is false the press does nothing, and no message is
                // shown.
                if ((context as PendingTicketDetailActivity?)!!.isCheckEnableOrNot) {
                    val ranDomNo = AppUtil.getRandomNumber()
                    val view = addCustomView(null, ranDomNo)
                    linearLayoutCustom!!.addView(view)
                    (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple[ranDomNo] =
                        view
                    val scrollView = findView<ScrollView>(R.id.scrollView)
                    // Scrolling to the scroll view's bottom coordinate brings the newly added row
                    // into view.
                    scrollView.scrollTo(0, scrollView.bottom)
                }
            } else {
                showToast(
                    AssetDbAdapter.getInstance(getContext())
                        .getMessageByMassageCode("214").messageText
                )
            }
        }
        linearLayout.addView(button)
    }

    /**
     * Inflates one item row and wires its controls; with data the row is filled from that record,
     * and with null it starts blank with an activity type tag of 0.
     */
    fun addCustomView(activityItemDetail: ActivityTicketMultipleData?, ranDomno: Int): View {
        val inflater = LayoutInflater.from(getActivity())
        val view = inflater.inflate(
            R.layout.row_add_item_detail_for_activity_multiple,
            null,
            false
        )
        val textInputLayoutactivityTypeId = view.findViewById<TextInputLayout>(
            R.id.custom_activity_no
        )
        val textInputLayoutItem = view.findViewById<TextInputLayout>(R.id.custom_item)
        val textInputlayoutavailable =
            view.findViewById<TextInputLayout>(R.id.custom_field_value_availble)
        val textInputLayoutExpectedUsed =
            view.findViewById<TextInputLayout>(R.id.custom_field_value_consume)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_add_asset_delete)
        // The delete icon carries the row's key; both the delete and item-click listeners read the
        // key back from this tag.
        ivDelete.tag = ranDomno
        try {
            textInputLayoutactivityTypeId.hint = "Activity Type"
        } catch (e: Exception) {
            textInputLayoutactivityTypeId.hint = ""
        }
        textInputLayoutItem.hint = (context as PendingTicketDetailActivity?)!!.textItem
        textInputLayoutExpectedUsed.hint =
            (context as PendingTicketDetailActivity?)!!.textConsumption
        textInputlayoutavailable.hint =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Available")
        if (activityItemDetail != null) {
            // The item name is looked up locally from the part id, while available and consumed
            // come straight from the record.
            val itemData = AssetDbAdapter.getInstance(getContext())
                .getItemByItem(activityItemDetail.partId)
            val itemName = itemData.itemName
            val expectedUase = activityItemDetail.consumed.toString()
            // The activity type is filled from whichever activity has the same history id, and it
            // is then disabled, so existing rows cannot change their type.
            for (activityDetails in ticketDetailResponse!!.activityList) {
                if (activityDetails.activityHistoryId.equals(activityItemDetail.activityHistoryId)) {
                    textInputLayoutactivityTypeId.editText?.apply {
                        setText(activityDetails.activityType)
                        isEnabled = false
                    }
                }
            }
            if (null != textInputLayoutItem.editText && null != textInputlayoutavailable.editText && null != textInputLayoutExpectedUsed.editText) {
                textInputLayoutItem.editText!!.setText(itemName)
                textInputlayoutavailable.editText!!.setText(activityItemDetail.available.toString())
                textInputLayoutExpectedUsed.editText!!.setText(expectedUase)
            }
            // For an existing row the tag holds the activity history id; for a new row it holds 0
            // until a type is picked, when it becomes the type id.
            textInputLayoutactivityTypeId.tag = activityItemDetail.activityHistoryId
        } else textInputLayoutactivityTypeId.tag = 0
        if (activityItemDetail != null) {
            val itemData = ItemData()
            itemData.itemId = activityItemDetail.partId
            textInputLayoutItem.tag = itemData
        }
        val editTextactivityType =
            textInputLayoutactivityTypeId.editText as AppCompatEditText?
        editTextactivityType?.setOnClickListener { v: View? ->
            val data =
                (this@TicketActivityItemDetail.context as PendingTicketDetailActivity?)!!.activityTypesForManageItems
            val popup = PopupMenu(activity, v!!)
            for (i in data.indices) popup.menu.add(
                1,
                data[i].activityTypeId,
                i,
                data[i].activityType
            )
            popup.show()
            popup.setOnMenuItemClickListener { item: MenuItem ->
                val activityTypeId = item.itemId
                // Picking the type already shown does nothing; picking a different one stores its
                // id and clears the item, consumed and available fields, because those belonged to
                // the old type.
                if (!item.title.toString()
                        .equals(editTextactivityType.text.toString(), ignoreCase = true)
                ) {
                    textInputLayoutactivityTypeId.tag = activityTypeId
                    editTextactivityType.setText(item.title)
                    if (textInputLayoutItem.editText != null && textInputLayoutExpectedUsed.editText != null && textInputlayoutavailable.editText != null) {
                        textInputLayoutItem.editText!!.setText("")
                        textInputLayoutExpectedUsed.editText!!.setText("")
                        textInputlayoutavailable.editText!!.setText("")
                    }
                }
                true
            }
        }
        val editTextItem = textInputLayoutItem.editText as AppCompatEditText?
        val editTextExpectedUsed = textInputLayoutExpectedUsed.editText as AppCompatEditText?
        editTextExpectedUsed?.isFocusable = false
        // The consumed field starts unfocusable; the first touch turns on decimal number input and
        // focus, and returning false lets the normal touch handling open the keyboard.
        editTextExpectedUsed?.setOnTouchListener { v: View?, event: MotionEvent? ->
            editTextExpectedUsed.isFocusable = true
            editTextExpectedUsed.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            editTextExpectedUsed.isFocusableInTouchMode = true
            false
        }
        // Records this row's key in ranNo and opens the item picker with request code 40 and the
        // host's current selection list; the item layout's tag is then replaced by that key.
        editTextItem?.setOnClickListener { v: View? ->
            ranNo = ivDelete.tag as Int
            CommonDropDownActivity.startActivityForFilter(
                this@TicketActivityItemDetail,
                (context as PendingTicketDetailActivity?)!!.itemDataSelectedList,
                null,
                "Items",
                false,
                40,
                "",
                1068
            )
            textInputLayoutItem.tag = ranNo
            AppUtil.showSystemMessge("")
        }
        ivDelete.setColorFilter(getResourceColor(R.color.red_text))
        // Removes this row from the container only if its key is still in the host map, then drops
        // the key so later callbacks no longer see the row.
        ivDelete.setOnClickListener { v: View? ->
            val ranNo = ivDelete.tag as Int
            for ((rNumber) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple.entries) {
                if (rNumber != ranNo) continue
                linearLayoutCustom!!.removeView(view)
            }
            (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple.remove(ranNo)
        }
        view.requestFocus()
        // Existing rows are tagged with an ActivityItemDetail holding the part id; new rows get a
        // null tag, which the stock refresh for request 39 cannot cast.
        view.tag = activityItemDetail?.let { ActivityItemDetail().apply { itemId = it.partId } }
        return view
    }

    /**
     * Handles the two picker results; the picked object is read from the extras as a Serializable,
     * and a missing or unreadable one leaves it null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var baseCategoryModel: BaseCategoryModel? = null
        if (data != null) {
            if (data.extras != null) {
                try {
                    baseCategoryModel = data.extras!!
                        .getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Request 39: a location was picked, so the field and host location id are updated and
            // each row's stock is looked up again for that location.
            if (requestCode == 39) {
                val inventoryLocationData = baseCategoryModel as InventoryLocationData?
                if (inventoryLocationData != null) {
                    appCompatEditText!!.setText(inventoryLocationData.locationName)
                    (context as PendingTicketDetailActivity?)!!.inventoryLocationIdForMultipleAcrivity =
                        inventoryLocationData.locationId
                    try {
                        for ((rNumber, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple.entries) {
                            val `object` = value
                            // Only LinearLayout rows are used, and any row whose structure or tag
                            // does not match is skipped by the inner catch without stopping the
                            // loop.
                            if (`object` is LinearLayout) {
                                // Row layout: CardView > LinearLayout > LinearLayout holding the input fields
                                val items = `object`.getChildAt(0) as CardView
                                val laycardview = items.getChildAt(0) as LinearLayout
                                val linearLayoutView = laycardview.getChildAt(0) as LinearLayout
                                try {
                                    val activityItemDetail: ActivityItemDetail =
                                        value.tag as ActivityItemDetail
                                    val itemValueData: ItemValueData =
                                        AssetDbAdapter.getInstance(getContext())
                                            .getItemValueDataWithItemAndInventoryLocation(
                                                activityItemDetail.itemId.toString(),
                                                (context as PendingTicketDetailActivity?)!!.inventoryLocationIdForMultipleAcrivity.toString()
                                            )
                                    val textInputlayoutavailable =
                                        linearLayoutView.getChildAt(2) as TextInputLayout
                                    // The stock string is shown only when it parses above zero; a
                                    // null value or one such as "-3" or "0.0" shows "0", while
                                    // "12.5" shows as is.
                                    if (itemValueData.availableStock != null) if (itemValueData.availableStock!!
                                            .toFloat() > 0
                                    ) textInputlayoutavailable.editText!!
                                        .setText(itemValueData.availableStock) else textInputlayoutavailable.editText!!
                                        .setText("0") else textInputlayoutavailable.editText!!
                                        .setText("0")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (requestCode == 40) {
                val itemData = baseCategoryModel as ItemData?
                try {
                    for ((ranDomNo, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple.entries) {
                        val `object` = value
                        if (ranDomNo == ranNo) {
                            if (`object` is LinearLayout) {
                                // A null item hits this assertion; the outer catch prints the
                                // error and no row is changed.
                                itemData!!.ranDomNo = ranNo
                                val activityItemDetail = ActivityItemDetail()
                                activityItemDetail.itemId = itemData.itemId
                                val carview = `object`.getChildAt(0) as CardView
                                val laycardview = carview.getChildAt(0) as LinearLayout
                                val linearLayoutView = laycardview.getChildAt(0) as LinearLayout
                                val textInputLayoutItem =
                                    linearLayoutView.getChildAt(0) as TextInputLayout
                                val textInputlayoutavailable =
                                    linearLayoutView.getChildAt(1) as TextInputLayout
                                // Before filling the row, every row is checked for the same
                                // first-field text and item name; on a match only "Already
                                // Selected" is shown.
                                if (!doesItemContain(
                                        textInputLayoutItem.editText!!.text.toString(),
                                        itemData.itemName
                                    )
                                ) {
                                    // In this row the child at index 1 gets the item name and the
                                    // ItemData tag, and the child at index 2 gets the stock value.
                                    textInputlayoutavailable.editText!!.setText(itemData.itemName)
                                    textInputlayoutavailable.tag = itemData
                                    val itemValueData: ItemValueData =
                                        AssetDbAdapter.getInstance(getContext())
                                            .getItemValueDataWithItemAndInventoryLocation(
                                                itemData.itemId.toString(),
                                                (getActivity() as PendingTicketDetailActivity?)!!.inventoryLocationIdForMultipleAcrivity.toString()
                                            )
                                    val textInputExpectedUsed =
                                        linearLayoutView.getChildAt(2) as TextInputLayout
                                    if (itemValueData.availableStock != null) {
                                        if (itemValueData.availableStock!!.toFloat() > 0) {
                                            textInputExpectedUsed.editText!!
                                                .setText(itemValueData.availableStock)
                                        } else textInputExpectedUsed.editText!!.setText("0")
                                    } else textInputExpectedUsed.editText!!.setText("0")
                                    // The row's tag becomes the new ActivityItemDetail, so a later
                                    // location change looks up stock for the newly picked item.
                                    `object`.setTag(activityItemDetail)
                                } else showToast("Already Selected")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns true when any row, including the one being edited, has a first-field text equal to
     * activityNo and a second-field text equal to a non-empty itemName, ignoring case.
     */
    private fun doesItemContain(activityNo: String, itemName: String): Boolean {
        try {
            for ((_, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMapForMultiple.entries) {
                val `object` = value
                if (`object` is LinearLayout) {
                    val carview = `object`.getChildAt(0) as CardView
                    val laycardview = carview.getChildAt(0) as LinearLayout
                    val linearLayoutView = laycardview.getChildAt(0) as LinearLayout
                    val textInputLayoutActivity =
                        linearLayoutView.getChildAt(0) as TextInputLayout
                    // For example, rows "Cleaning"/"Filter" and "Repair"/"Belt": a check with
                    // "cleaning" and "FILTER" returns true, while "Repair" and "Filter" returns
                    // false.
                    if (textInputLayoutActivity.editText!!.text.toString().equals(
                            activityNo, true
                        )
                    ) {
                        val textInputLayoutitem = linearLayoutView.getChildAt(1) as TextInputLayout
                        if (itemName.count() != 0 && textInputLayoutitem.editText!!.text.toString()
                                .equals(
                                    itemName, true
                                )
                        ) return true
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while walking the rows is printed and the method returns false, so the
            // item is accepted.
            e.printStackTrace()
        }
        return false
    }
}
