/*
 * Builds a fragment screen for updating a ticket, where the user picks one inventory location and
 * a list of item rows. Each row holds an activity type, an item, the available stock and a
 * consumed quantity. initViews reads the ticket's activities and adds a location field, a row
 * container and an Add button, then inflates one row for each existing item. Every row is stored
 * in the host UpdateTicketActivity's linearLayoutsMapForMultiple under a random number, which is
 * also kept as the tag of the row's delete icon. Picker screens started with request codes 39
 * (location) and 40 (item) return through onActivityResult, which reaches each row's fields by
 * fixed child positions.
 */
package com.zalvorix.activities.addticket

import android.annotation.SuppressLint
import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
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
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AppBaseFragment
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.InventoryLocationData
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.models.pendingTicket.ActivityTicketMultipleData
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout

class UpdateTicketActivityItemDetail : AppBaseFragment() {
    /**
     * Set in initViews only when the hosting activity is an UpdateTicketActivity; while it is
     * null, the safe calls below skip their work.
     */
    private var updateTicketActivity: UpdateTicketActivity? = null
    /**
     * Parent of all item rows, created by createCustomViewLinearLayout; rows are added to and
     * removed from it, so it must exist before any row is attached.
     */
    var linearLayoutCustom: LinearLayout? = null
    /**
     * Edit text of the location field, captured in addTextInputLayout; onActivityResult writes the
     * picked location name into it with !!.
     */
    var appCompatEditText: AppCompatEditText? = null
    /**
     * Field definitions for the top section; initViews appends the LOCATION entry each time it
     * runs.
     */
    var sectionFieldses: MutableList<SectionFields> = ArrayList()
    /**
     * Map key of the row whose item picker is open; set when that row's item field is clicked and
     * read for request code 40.
     */
    var ranNo: Int = 0
    /**
     * Must be set before initViews to prefill rows; when it is null, no existing rows are built.
     */
    var ticketDetailResponse: TicketDetailResponse? = null
    /**
     * Shown in the location field. With several activities it ends up holding the last activity's
     * location.
     */
    var inventoryLocationName: String? = ""

    /**
     * The layout must contain R.id.scrollView, which initViews fills with the generated views.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }

    /**
     * Order matters: the host activity and ticket data are read first, then the location field,
     * the row container and the button are built, and last the existing rows, which need
     * linearLayoutCustom.
     */
    override fun initViews() {
        val ticketActivityMultipleItemList = ArrayList<ActivityTicketMultipleData>()
        if (activity is UpdateTicketActivity) {
            updateTicketActivity = activity as UpdateTicketActivity
        }

        if (ticketDetailResponse != null) {
            try {
                val activityList = ticketDetailResponse!!.activityList

                // Item details of every activity are merged into one list, while the location name
                // and id are overwritten on each pass. With activities A then B, the screen shows
                // B's location.
                for (activityDetail in activityList) {
                    val ticketActivityItemDetail = activityDetail.ticketActivityItemDetail
                    ticketActivityMultipleItemList.addAll(ticketActivityItemDetail)
                    inventoryLocationName = activityDetail.activityItemLocation
                    updateTicketActivity?.inventoryLocationIdForMultipleAcrivity = activityDetail.activityItemLocationId
                }

            } catch (e: Exception) {
                // A failure while reading keeps whatever items were merged before it and still
                // builds the screen.
                e.printStackTrace()
            }

        }

        // Only one field is defined, so the loop below adds exactly one location input.
        sectionFieldses.add(sectionFieldsObject("Inventory Location", "LOCATION"))

        val linearLayout = LinearLayout(context)
        val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = linearParams

        val sectionFieldsesSize = sectionFieldses.size
        for (i in 0 until sectionFieldsesSize) {
            val sectionFields = sectionFieldses[i]
            val linearLayoutParent = addTextInputLayout(sectionFields)
            linearLayout.addView(linearLayoutParent)
        }

        // The generated column is the scroll view's only added child, so everything below scrolls
        // together.
        val scrollView = findView(R.id.scrollView) as ScrollView
        scrollView.addView(linearLayout)

        // Placed after the location field and before the Add button, so new rows appear between
        // them.
        linearLayout.addView(createCustomViewLinearLayout())

        addButtonForCustom(linearLayout, TWENTY_DP, TWENTY_DP, 0, 0)

        val ticketActivityMultipleItemSize = ticketActivityMultipleItemList.size
        // Each existing item gets its own random key, and the row is registered under it only when
        // the host's map exists. Rows are later found and removed by this key.
        for (j in 0 until ticketActivityMultipleItemSize) {
            val randomNumber = AppUtil.getRandomNumber()
            val customView = addCustomView(ticketActivityMultipleItemList[j], randomNumber)
            linearLayoutCustom!!.addView(customView)
            if (updateTicketActivity != null && updateTicketActivity!!.linearLayoutsMapForMultiple != null)
                updateTicketActivity!!.linearLayoutsMapForMultiple!!.put(randomNumber, customView)
        }
    }

    /**
     * Replaces any earlier container reference, so rows added later always go into the newest
     * container.
     */
    private fun createCustomViewLinearLayout(): LinearLayout {
        linearLayoutCustom = LinearLayout(context)
        linearLayoutCustom!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayoutCustom!!.orientation = LinearLayout.VERTICAL
        return linearLayoutCustom!!
    }

    /**
     * Inflates one input row, hides its check area and icons, and tags it with its field
     * definition. Focus is turned off so that a tap opens a picker instead of the keyboard.
     */
    private fun addTextInputLayout(sectionFields: SectionFields): LinearLayout {

        val linearLayoutParent = layoutInflater.inflate(R.layout.item_text_input_layout_update_activity, null, false) as LinearLayout
        val linearLayoutTextInput = linearLayoutParent.findViewById<View>(R.id.linear_main) as LinearLayout
        val linearLayoutCheck = linearLayoutParent.findViewById<View>(R.id.linear_check) as LinearLayout
        val textInputLayout = linearLayoutTextInput.findViewById<View>(R.id.layout_text_input_layout) as TextInputLayout
        val imageViewDelete = linearLayoutTextInput.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        val imageViewBackPress = linearLayoutTextInput.findViewById<View>(R.id.backspace) as ImageView
        val autoCompleteTextView = textInputLayout.editText as AppCompatEditText?
        linearLayoutCheck.visibility = View.GONE
        textInputLayout.tag = sectionFields
        autoCompleteTextView?.isFocusable = false
        imageViewDelete.visibility = View.INVISIBLE
        imageViewBackPress.visibility = View.GONE

        // The exact match here decides whether the hint and text are set and the edit text is
        // captured, while the click check below ignores case.
        if ("LOCATION" == sectionFields.sectionControlId) {

            textInputLayout.hint = sectionFields.sectionFieldName

            val value = inventoryLocationName

            if (value != null && autoCompleteTextView != null) {
                autoCompleteTextView.setText(value)
            }
            appCompatEditText = autoCompleteTextView
        }
        autoCompleteTextView?.setOnClickListener {
            if (sectionFields.sectionControlId.equals("LOCATION", ignoreCase = true)) {

                // Request code 39 routes the picked location back to onActivityResult.
                CommonDropDownActivity.startActivityForFilter(this@UpdateTicketActivityItemDetail,
                        null, null, "Location", false, 39,
                        "", 1067)
            }
        }
        return linearLayoutParent
    }

    /**
     * Builds a field definition holding only a display name and a control id.
     */
    private fun sectionFieldsObject(fieldName: String, sectionFieldControlId: String): SectionFields {

        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    /**
     * Both pickers return a serialized object under KEY_SERIALIZABLE_OBJECT. If it is missing or
     * of the wrong type, the catch leaves baseCategoryModel null. The branches run whenever data
     * is present, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var baseCategoryModel: BaseCategoryModel? = null
        if (data != null) {
            val extras = data.extras
            if (extras != null) {
                try {
                    baseCategoryModel = data.extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            when (requestCode) {

                // A picked location updates the field text and the host's location id, then
                // refreshes the available stock of the rows for that location.
                39//InvLocation
                -> {
                    val inventoryLocationData = baseCategoryModel as InventoryLocationData?
                    if (inventoryLocationData != null) {
                        appCompatEditText!!.setText(inventoryLocationData.locationName)
                        if (updateTicketActivity != null) {
                            updateTicketActivity!!.inventoryLocationIdForMultipleAcrivity = inventoryLocationData.locationId
                        }

                        try {
                            if (updateTicketActivity != null) {
                                // Each row is reached as CardView, then LinearLayout, then
                                // LinearLayout; in the innermost one, index 0 is the activity
                                // field, 1 the item field and 2 the available field.
                                for ((_, value) in updateTicketActivity!!.linearLayoutsMapForMultiple!!) {
                                    if (value is LinearLayout) {
                                        val linearLayout = value.getChildAt(0) as CardView
                                        val linearLayout1 = linearLayout.getChildAt(0) as LinearLayout
                                        val linearLayout2 = linearLayout1.getChildAt(0) as LinearLayout
                                        try {
                                            val viewTag = value.tag
                                            // Only rows whose tag is an ActivityItemDetail, which
                                            // is set after an item is picked, pass this cast.
                                            // Other rows throw and are skipped by the inner catch.
                                            val itemDetail = viewTag as ActivityItemDetail
                                            val itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(
                                                    itemDetail.itemId.toString(), (context as UpdateTicketActivity).inventoryLocationIdForMultipleAcrivity.toString())
                                            val textInputLayout = linearLayout2.getChildAt(2) as TextInputLayout

                                            // Stock above zero is shown as stored, and zero, a
                                            // negative value or null shows "0". For example,
                                            // "12.5" shows 12.5 and "-3" shows 0; text that is not
                                            // a number throws in toFloat, and the field is left
                                            // unchanged.
                                            if (itemValueData.availableStock != null) {
                                                val availableStock = itemValueData.availableStock
                                                if (availableStock!!.toFloat() > 0) {
                                                    textInputLayout.editText!!.setText(itemValueData.availableStock)
                                                } else {
                                                    textInputLayout.editText!!.setText("0")
                                                }
                                            } else {
                                                textInputLayout.editText!!.setText("0")
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                // A picked item is applied only to the row whose map key equals ranNo.
                40//Item Data
                -> {
                    val itemData = baseCategoryModel as ItemData?

                    try {
                        for ((key, value) in (context as UpdateTicketActivity).linearLayoutsMapForMultiple!!) {
                            if (key == ranNo) {
                                if (value is LinearLayout) {
                                    if (itemData != null) {
                                        itemData.ranDomNo = ranNo
                                        val itemActivityDetail = ActivityItemDetail()
                                        itemActivityDetail.itemId = itemData.itemId
                                        val linearLayout = value.getChildAt(0) as CardView
                                        val linearLayout1 = linearLayout.getChildAt(0) as LinearLayout
                                        val linearLayout2 = linearLayout1.getChildAt(0) as LinearLayout
                                        val textInputLayoutActivity = linearLayout2.getChildAt(0) as TextInputLayout
                                        val textInputLayoutItem = linearLayout2.getChildAt(1) as TextInputLayout
                                        val s = textInputLayoutActivity.editText!!.text.toString()
                                        // If another row with the same activity text already shows
                                        // this item name, the pick is refused with a toast, and
                                        // the row's item, stock and tag stay unchanged.
                                        if (!doesItemContain(s, itemData.itemName)) {
                                            textInputLayoutItem.editText!!.setText(itemData.itemName)
                                            textInputLayoutItem.tag = itemData

                                            // Stock is looked up for the picked item at the host's
                                            // current location id, so the location should be
                                            // chosen first.
                                            val itemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(
                                                    itemData.itemId.toString(), (activity as UpdateTicketActivity).inventoryLocationIdForMultipleAcrivity.toString())

                                            val textInputLayout = linearLayout2.getChildAt(2) as TextInputLayout

                                            if (itemValueData.availableStock != null) {
                                                val availableStock = itemValueData.availableStock
                                                if (availableStock!!.toFloat() > 0) {
                                                    textInputLayout.editText!!.setText(itemValueData.availableStock)
                                                } else {
                                                    textInputLayout.editText!!.setText("0")
                                                }
                                            } else {
                                                textInputLayout.editText!!.setText("0")
                                            }
                                            // The row tag becomes an ActivityItemDetail carrying
                                            // only the item id, which the location branch later
                                            // reads for refreshing.
                                            value.tag = itemActivityDetail
                                        } else {
                                            showToast("Already Selected")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Adds the "Add" button with the given margins, with its start margin then set from the
     * twenty_dp dimension. Its label comes from the translation table.
     */
    private fun addButtonForCustom(glue: LinearLayout, left: Int, top: Int, right: Int, bottom: Int) {

        val appCompatButton = AppCompatButton(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(left, top, right, bottom)
        params.marginStart = resources.getDimension(R.dimen.twenty_dp).toInt()
        appCompatButton.layoutParams = params
        appCompatButton.text = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Add")
        appCompatButton.setTextColor(getResourceColor(R.color.white))
        appCompatButton.setBackgroundColor(getResourceColor(R.color.color_primary_dark))
        appCompatButton.setOnClickListener {
            // A location id of 0 means none was picked, so the message with code "214" is shown
            // instead. When a location exists but isCheckEnableOrNot is false, the tap does
            // nothing.
            if ((context as UpdateTicketActivity).inventoryLocationIdForMultipleAcrivity != 0) {
                if ((context as UpdateTicketActivity).isCheckEnableOrNot) {
                    // A new empty row is both attached to the container and registered in the map,
                    // because the picker, delete and stock code find rows only through the map.
                    val randomNumber = AppUtil.getRandomNumber()
                    val customView = addCustomView(null, randomNumber)
                    linearLayoutCustom!!.addView(customView)
                    (context as UpdateTicketActivity).linearLayoutsMapForMultiple!!.put(randomNumber, customView)
                    val scrollView = this@UpdateTicketActivityItemDetail.findView<ScrollView>(R.id.scrollView)
                    val scrollView1 = this@UpdateTicketActivityItemDetail.findView<ScrollView>(R.id.scrollView)
                    // Scrolls toward the bottom so that the newly added row comes into view.
                    scrollView.scrollTo(0, scrollView1.bottom)
                }
            } else {
                val message = AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("214")
                showToast(message.messageText)
            }
        }
        glue.addView(appCompatButton)
    }


    /**
     * Inflates one item row, prefilled from activityItemDetail when it is given, and wires its
     * activity menu, item picker, consumption input and delete icon to the key randomNo.
     */
    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    private fun addCustomView(activityItemDetail: ActivityTicketMultipleData?, randomNo: Int): View {

        val layoutInflater = LayoutInflater.from(activity)
        val customView = layoutInflater.inflate(R.layout.row_add_item_detail_for_activity_multiple,
                null, false)
        val textInputLayoutActivityNo = customView.findViewById<View>(R.id.custom_activity_no) as TextInputLayout
        val textInputLayoutItem = customView.findViewById<View>(R.id.custom_item) as TextInputLayout
        val textInputLayoutFieldValueAvailable = customView.findViewById<View>(R.id.custom_field_value_availble) as TextInputLayout
        val textInputLayoutFieldValueConsume = customView.findViewById<View>(R.id.custom_field_value_consume) as TextInputLayout

        val deleteImageView = customView.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        // The delete icon's tag is the only place the row keeps its map key; the item picker and
        // delete handlers read it from here.
        deleteImageView.tag = randomNo
        try {
            textInputLayoutActivityNo.hint = "Activity Type"
        } catch (e: Exception) {
            textInputLayoutActivityNo.hint = ""
        }

        // Hints come from the host activity and the translation table, so they stay null when the
        // host is missing.
        textInputLayoutItem.hint = updateTicketActivity?.textItem
        textInputLayoutFieldValueConsume.hint = updateTicketActivity?.textConsumption ?: null
        textInputLayoutFieldValueAvailable.hint = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Available")

        // Existing rows take the item name from the local database by partId and the activity type
        // from the ticket activity with the same history id. That activity field is then disabled.
        if (activityItemDetail != null) {
            val itemDAta = AssetDbAdapter.getInstance(getContext()).getItemByItem(activityItemDetail.partId)
            val itemName = itemDAta.itemName
            val consumed = activityItemDetail.consumed.toString()
            // Needs ticketDetailResponse, which is always set when existing rows are built.
            for (activityDetail in ticketDetailResponse!!.activityList) {
                if (activityDetail.activityHistoryId == activityItemDetail.activityHistoryId) {
                    val activityNoEditText = textInputLayoutActivityNo.editText
                    if (activityNoEditText != null) {
                        activityNoEditText.setText(activityDetail.activityType)
                        activityNoEditText.isEnabled = false
                    }
                }
            }

            val textInputLayoutItemEditText = textInputLayoutItem.editText
            val textInputLayoutFieldValueAvailableEditText = textInputLayoutFieldValueAvailable.editText
            val textInputLayoutFieldValueConsumeEditText = textInputLayoutFieldValueConsume.editText

            if (textInputLayoutItemEditText != null && textInputLayoutFieldValueAvailableEditText != null && textInputLayoutFieldValueConsumeEditText != null) {
                textInputLayoutItemEditText.setText(itemName)
                textInputLayoutFieldValueAvailableEditText.setText(activityItemDetail.available.toString())
                textInputLayoutFieldValueConsumeEditText.setText(consumed)
            }

            // The activity field's tag is the history id for existing rows and 0 for new rows;
            // choosing a type later replaces it with the type id.
            textInputLayoutActivityNo.tag = activityItemDetail.activityHistoryId
        } else textInputLayoutActivityNo.tag = 0

        // Existing rows tag the item field with an ItemData that holds only the part id.
        if (activityItemDetail != null) {
            val itemData = ItemData()
            itemData.itemId = activityItemDetail.partId
            textInputLayoutItem.tag = itemData
        }

        val autoCompleteTextViewActivityNo = textInputLayoutActivityNo.editText as AppCompatEditText?
        autoCompleteTextViewActivityNo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val activityTypesForManageItems = updateTicketActivity!!.activityTypesForManageItems

                val popUpMenu = PopupMenu(context, view)

                for (j in activityTypesForManageItems.indices) {

                    popUpMenu.menu.add(1, activityTypesForManageItems[j].activityTypeId, j, activityTypesForManageItems[j].activityType)
                }

                popUpMenu.show()
                popUpMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        val id = item.itemId
                        // Choosing a type whose title differs, ignoring case, stores its id and
                        // clears the row's item, consumption and available values. Choosing the
                        // same title changes nothing.
                        if (!item.title.toString().equals(autoCompleteTextViewActivityNo.text.toString(), ignoreCase = true)) {

                            textInputLayoutActivityNo.tag = id
                            autoCompleteTextViewActivityNo.setText(item.title)

                            if (textInputLayoutItem.editText != null && textInputLayoutFieldValueConsume.editText != null && textInputLayoutFieldValueAvailable.editText != null) {
                                textInputLayoutItem.editText!!.setText("")
                                textInputLayoutFieldValueConsume.editText!!.setText("")
                                textInputLayoutFieldValueAvailable.editText!!.setText("")
                            }
                        }
                        return true
                    }
                })
            }
        })

        val autoCompleteTextViewItem = textInputLayoutItem.editText as AppCompatEditText?
        val autoCompleteTextViewFieldValueConsume = textInputLayoutFieldValueConsume.editText as AppCompatEditText?

        autoCompleteTextViewFieldValueConsume?.isFocusable = false
        autoCompleteTextViewFieldValueConsume?.setOnTouchListener { _, _ ->
            autoCompleteTextViewFieldValueConsume.isFocusable = true
            autoCompleteTextViewFieldValueConsume.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            autoCompleteTextViewFieldValueConsume.isFocusableInTouchMode = true
            false
        }

        if (autoCompleteTextViewItem != null) {
            autoCompleteTextViewItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The row's key is saved before the picker opens so that onActivityResult can
                    // tell which row the chosen item belongs to.
                    ranNo = deleteImageView.tag as Int

                    CommonDropDownActivity.startActivityForFilter(this@UpdateTicketActivityItemDetail, updateTicketActivity?.itemDataSelectedList, null,
                            "Items", false, 40, "", 1068)
                    // This number tag is replaced by an ItemData in onActivityResult once a new
                    // item is accepted.
                    textInputLayoutItem.tag = ranNo
                    AppUtil.showSystemMessge("")

                }
            })

        }

        deleteImageView.setColorFilter(getResourceColor(R.color.red_text))

        deleteImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Removes the row view when its key is in the map, then drops the key, so the row
                // no longer takes part in stock refreshes or duplicate checks.
                val removeNumber = deleteImageView.tag as Int
                for ((key, _) in updateTicketActivity!!.linearLayoutsMapForMultiple!!) {
                    if (key == removeNumber) {
                        linearLayoutCustom!!.removeView(customView)
                    }
                }
                updateTicketActivity!!.linearLayoutsMapForMultiple!!.remove(removeNumber)
            }
        })

        customView.requestFocus()
        // The row is tagged with its source data, which is null for new rows until an item is
        // picked.
        customView.tag = activityItemDetail

        return customView
    }

    /**
     * Returns true when any registered row's activity text equals activityNo and its item text
     * equals itemName, both ignoring case. For example, the row ("Repair", "Filter") matches
     * ("repair", "FILTER"). An empty itemName never matches.
     */
    private fun doesItemContain(activityNo: String, itemName: String): Boolean {
        var found = false
        try {
            for ((_, value) in (activity as UpdateTicketActivity).linearLayoutsMapForMultiple!!) {
                if (value is LinearLayout) {
                    val linearLayout = value.getChildAt(0) as CardView
                    val linearLayout1 = linearLayout.getChildAt(0) as LinearLayout
                    val linearLayout2 = linearLayout1.getChildAt(0) as LinearLayout
                    val textInputLayoutActivity = linearLayout2.getChildAt(0) as TextInputLayout
                    val textInputLayout = linearLayout2.getChildAt(1) as TextInputLayout
                    val result1 = textInputLayoutActivity.editText!!.text.toString().equals(activityNo, ignoreCase = true)
                    if (result1)
                        if (!itemName.isEmpty()) {
                            val result2 = textInputLayout.editText!!.text.toString().equals(itemName, ignoreCase = true)
                            if (result2) {
                                found = true
                                break
                            }
                        }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return found
    }
}
