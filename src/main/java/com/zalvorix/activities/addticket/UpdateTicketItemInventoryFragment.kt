/*
 * Builds a scrolling form for the inventory side of a ticket. The form has a read-only location
 * field, an Add button that appends item rows, and one prefilled row for each existing activity
 * item detail. Each row is inflated from a layout and stored in the host activity's
 * linearLayoutsMap under a random key, and its delete icon carries that key as its tag. Tapping
 * the location field or a row's item field opens CommonDropDownActivity, and onActivityResult
 * receives the choice and walks the row views by fixed child positions to write item names and
 * available stock. Shared state (inventoryLocationId, linearLayoutsMap, itemDataSelectedList)
 * lives on the host, reached by casting context to UpdateTicketActivity or
 * PendingTicketDetailActivity.
 */
package com.zalvorix.activities.addticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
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
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.Objects
import simplifii.framework.fragments.BaseFragment
import simplifii.framework.utility.DecimalDigitsInputFilter

class UpdateTicketItemInventoryFragment : BaseFragment() {

    /**
     * Holds the item rows. It is created only by createCustomViewLinearLayout during initViews, so
     * every later addView or removeView on it relies on that call having run first.
     */
    var linearLayoutCustom: LinearLayout? = null

    /**
     * Key of the row whose item field was tapped last. The item click listener sets it, and
     * request code 40 in onActivityResult reads it to choose which row gets the picked item.
     */
    var ranNo: Int = 0

    /**
     * Fields drawn as text inputs above the rows. initViews adds exactly one entry here, the
     * location field.
     */
    var listOfSectionFields: MutableList<SectionFields> = ArrayList()

    /**
     * Location edit text, kept so that request code 39 in onActivityResult can write the chosen
     * location name into it.
     */
    var appCompatEditText: AppCompatEditText? = null

    override fun getViewID(): Int {
        return R.layout.fragment_item_activity_main
    }

    /**
     * Order matters here. inventoryLocationId is copied from the ticket before the location field
     * is built, because addTextInputLayout reads it to show the location name. The rows container
     * must also exist before the loop at the end adds rows to it.
     */
    override fun initViews() {

        val activityDetailFragment = this.context as UpdateTicketActivity
        // If the ticket response is null, this falls back to an empty list, so no rows are
        // prefilled.
        val activityItemDetailList =
            activityDetailFragment.ticketDetailResponse?.activityItemDetail ?: ArrayList()
        // Requires ticketDetailResponse to be set, because the `!!` throws when it is null.
        activityDetailFragment.inventoryLocationId =
            (this.context as UpdateTicketActivity).ticketDetailResponse!!.inventryLocationId
        val translationDataByLableId =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("InventoryLocation")
        listOfSectionFields.add(sectionFieldsObject(translationDataByLableId))

        val parentLinearLayout = LinearLayout(getContext())
        parentLinearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        parentLinearLayout.orientation = LinearLayout.VERTICAL

        // Each field is built in its own try block, so one failing field does not keep the others
        // from being added.
        for (fieldMapValue in listOfSectionFields.indices) {
            try {
                parentLinearLayout.addView(addTextInputLayout(listOfSectionFields[fieldMapValue]))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val scrollView = findView(R.id.scrollView) as ScrollView
        scrollView.addView(parentLinearLayout)
        // Children are appended in this order: fields, then the rows container, then the Add
        // button. New rows go into the container, so the button stays below all of them.
        parentLinearLayout.addView(createCustomViewLinearLayout())
        addButtonForCustom(
            parentLinearLayout,
            TWENTY_DP, TWENTY_DP
        )


        // Each existing detail gets a fresh random key. If two keys were equal, the map assignment
        // would keep only the later row under that key.
        for (itemDetail in activityItemDetailList.indices) {
            val uniqueRanNo = AppUtil.getRandomNumber()
            val customView = addCustomView(activityItemDetailList[itemDetail], uniqueRanNo)
            linearLayoutCustom!!.addView(customView)
            (context as UpdateTicketActivity).linearLayoutsMap[uniqueRanNo] = customView
        }
    }

    private fun createCustomViewLinearLayout(): LinearLayout {
        linearLayoutCustom = LinearLayout(getContext())
        linearLayoutCustom!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        linearLayoutCustom!!.orientation = LinearLayout.VERTICAL
        return linearLayoutCustom as LinearLayout
    }

    /**
     * Inflates one field layout with the check area hidden, the delete icon invisible (it still
     * takes space) and the backspace icon removed. The edit text is not focusable, so a tap
     * reaches the click listener instead of opening the keyboard. Only a field whose control id is
     * LOCATION gets a hint, prefilled text and a picker. The textInputLayout tag holds the
     * SectionFields.
     */
    private fun addTextInputLayout(sectionFields: SectionFields): LinearLayout {
        val view = Objects.requireNonNull<FragmentActivity>(activity).layoutInflater.inflate(
            R.layout.item_text_input_layout_update_activity, null
        )
        val linearLayout = view as LinearLayout

        val linearLayoutMain = linearLayout.findViewById<View>(R.id.linear_main) as LinearLayout
        val linearLayoutCheck = linearLayout.findViewById<View>(R.id.linear_check)  as LinearLayout
        val textInputLayout = linearLayoutMain.findViewById<View>(R.id.layout_text_input_layout) as TextInputLayout
        val imageViewDelete = linearLayoutMain.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        val imageViewBackSpace = linearLayoutMain.findViewById<View>(R.id.backspace) as ImageView
        val editText = textInputLayout.editText as AppCompatEditText?
        linearLayoutCheck.visibility=View.GONE
        textInputLayout.tag = sectionFields
        editText?.let {
            it.isFocusable = false
            imageViewDelete.visibility = View.INVISIBLE
            imageViewBackSpace.visibility = View.GONE
            val phrase = sectionFields.sectionControlId
            // The prefill matches "LOCATION" exactly, but the click handler below compares
            // ignoring case. A control id of "location" would therefore open the picker without
            // being prefilled.
            when {
                "LOCATION" == phrase -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    it.setText(AssetDbAdapter.getInstance(getContext())
                        .getInventoryLocationName((context as UpdateTicketActivity).inventoryLocationId))
                    appCompatEditText = it;
                }
            }
            it.setOnClickListener {
                when {
                    sectionFields.sectionControlId?.equals("LOCATION",
                        ignoreCase = true) == true -> CommonDropDownActivity.startActivityForFilter(
                        this,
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

        }
        return linearLayout
    }


    /**
     * Builds the single location field: a translated label as its name and "LOCATION" as the
     * control id that addTextInputLayout looks for.
     */
    private fun sectionFieldsObject(fieldName: String): SectionFields {
        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = "LOCATION"
        return sectionFields
    }

    /**
     * The two Int parameters are used only as the left and top margins; initViews passes TWENTY_DP
     * for both. The marginStart set below takes the place of that left margin once layout
     * direction is resolved.
     */
    private fun addButtonForCustom(linearLayout: LinearLayout, updateActivityProductLayoutWidth: Int, updateActivityProductLayoutMinimumValue: Int) {
        val context =Objects.requireNonNull(getContext())
        val addView = AppCompatButton(context!!)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(updateActivityProductLayoutWidth, updateActivityProductLayoutMinimumValue, 0, 0)
        layoutParams.marginStart = getContext()!!.resources.getDimension(R.dimen.twenty_dp).toInt()
        addView.layoutParams = layoutParams
        val lableNamess = "Add"
        addView.text =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId(lableNamess)
        addView.setTextColor(getResourceColor(R.color.white))
        addView.setBackgroundColor(getResourceColor(R.color.color_primary_dark))

        addView.setOnClickListener {

            val activityDetailFragment = this.context as UpdateTicketActivity
            // A location id of 0 counts as no location chosen. In that case the message with code
            // 214 is shown and no row is added, since stock lookups for a row depend on the
            // current location.
            if(activityDetailFragment.inventoryLocationId==0 ){
                showToast(AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("214").messageText)
            }else {
                // A new row starts empty with a null detail. Here the host is cast to
                // PendingTicketDetailActivity to register the row.
                val uniqueRanNo = AppUtil.getRandomNumber()
                val customView = addCustomView(null, uniqueRanNo)
                linearLayoutCustom!!.addView(customView)
                (this.context as PendingTicketDetailActivity).linearLayoutsMap[uniqueRanNo] =
                    customView
                AppUtil.showSystemMessge("")
            }
        }

        linearLayout.addView(addView)
    }

    /**
     * Builds one item row. When a detail is passed, it fills the item name from the database, the
     * consumed amount, and the available stock for the detail's own locationId. It also tags the
     * item field with an ItemData that carries only the itemId, which is what getItemIdOnList
     * collects. The row's own tag is the detail, or null for a new row.
     */
    private fun addCustomView(activityItemDetail: ActivityItemDetail?, uniqueRanNo: Int): View {
        val view = LayoutInflater.from(activity as Context)
            .inflate(R.layout.row_add_item_detail_for_activity_detail, null, false)
        val editTextItem = view.findViewById<View>(R.id.editText) as TextInputLayout
        val editTextAvailable = view.findViewById<View>(R.id.custom_field_value) as TextInputLayout
        val editTextConsumption =
            view.findViewById<View>(R.id.custom_field_value_availble) as TextInputLayout
        val backSpace = view.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        // The row key travels on the delete icon. The item click handler and the delete handler
        // both read it back from there.
        backSpace.tag = uniqueRanNo
        editTextItem.hint = (context as PendingTicketDetailActivity).textItem
        editTextAvailable.hint =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Available")
        editTextConsumption.hint =
            (context as PendingTicketDetailActivity).textConsumption
        // A failing lookup here is caught, so the row is still returned, possibly with empty
        // fields. The decimal filter is set outside the let, so new rows get it too.
        try {

            activityItemDetail?.let {
                val itemId: ItemData =
                    AssetDbAdapter.getInstance(getContext()).getItemByItem(it.itemId)
                val itemName: String? = itemId.itemName
                val available: String? = it.consumed
                editTextItem.editText!!.setText(itemName)
                editTextConsumption.editText!!.setText(available)
            }
            editTextConsumption.editText!!.filters =
                arrayOf<InputFilter>(DecimalDigitsInputFilter(8, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (activityItemDetail != null) {
            var itemData = ItemData()
            itemData.itemId = activityItemDetail.itemId
            editTextItem.tag = itemData
            var ranNo = backSpace.tag as Int
        }
        val itemtext = editTextItem.editText as AppCompatEditText?
        val availableText = editTextAvailable.editText as AppCompatEditText?
        val consumptionText = editTextConsumption.editText as AppCompatEditText?
        if (activityItemDetail != null) {
            // Stock is read for the detail's own locationId, not for the fragment's current
            // inventoryLocationId.
            val itemValueData: ItemValueData = AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(
                activityItemDetail.itemId.toString(),
                activityItemDetail.locationId.toString()
            )
            availableText?.setText(itemValueData.availableStock)
        }

        // Stores this row's key in ranNo before the picker opens, so the result for request code
        // 40 updates the right row. getItemIdOnList then rebuilds the list that is passed to the
        // picker.
        itemtext?.setOnClickListener {
            ranNo = backSpace.tag as Int
            getItemIdOnList()
            CommonDropDownActivity.startActivityForFilter(this,
                (context as PendingTicketDetailActivity).itemDataSelectedList,
                null,
                "Items",
                false,
                40,
                "",
                1068
            )
        }

        consumptionText?.let {
            // The listener returns false, so normal touch handling still runs after focus is
            // enabled. This makes the field editable on the first touch, even after request code
            // 39 has turned its focus off.
            it.setOnTouchListener { v, event ->
                it.isFocusable = true
                // decimal number input
                it.setRawInputType(8194)
                it.isFocusableInTouchMode = true
                false
            }
        }

        backSpace.setColorFilter(getResourceColor(R.color.red_text))
        // Removes the row view from the container, drops its map entry, and removes every selected
        // ItemData stamped with this row's key. The print calls only write the remaining sizes to
        // standard output.
        backSpace.setOnClickListener {

            val rowNo = backSpace.tag as Int
            val entrySet = (context as PendingTicketDetailActivity).linearLayoutsMap.entries
            for ((key, value) in entrySet) {
                if (key == rowNo)
                    linearLayoutCustom!!.removeView(view)
            }
            (context as PendingTicketDetailActivity).linearLayoutsMap.remove(rowNo)
            var x = (context as PendingTicketDetailActivity).linearLayoutsMap.size
            print(x)

            (context as PendingTicketDetailActivity).itemDataSelectedList.removeAll { it.ranDomNo == rowNo }

            x = (context as PendingTicketDetailActivity).itemDataSelectedList.size
            print(x)

        }
        view.requestFocus()
        // A new row keeps a null tag until an item is picked. Until then, the ActivityItemDetail
        // cast under request code 39 fails and is caught, so that row's stock is not refreshed.
        view.tag = activityItemDetail
        return view
    }


    /**
     * The extras object is read only when the result is OK. If the cast fails, bcm stays null and
     * neither branch changes anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var bcm: BaseCategoryModel? = null

        if (resultCode == Activity.RESULT_OK) {
            var bd = data!!.extras

            if (bd != null) {

                try {

                    bcm = bd.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            when(requestCode){
                // inventory location picked
                39 -> {
                    val inventoryLocationData = bcm as InventoryLocationData?
                    if (inventoryLocationData != null) {
                        try {
                            // Stores the new location name and id, then refreshes the available
                            // stock in every row that already has an item.
                            appCompatEditText!!.setText(inventoryLocationData.locationName)
                            (context as PendingTicketDetailActivity).inventoryLocationId = inventoryLocationData.locationId
                            val entrySet = (context as PendingTicketDetailActivity).linearLayoutsMap.entries
                            for ((_, value1) in entrySet) {
                                if (value1 is LinearLayout) {

                                    // Path to a row's fields: the row, then its CardView at child
                                    // 0, then a LinearLayout at child 0, then an inner
                                    // LinearLayout whose children 0, 1 and 2 are the item,
                                    // available and consumption inputs. If the row layout changes,
                                    // these casts throw and are caught.
                                    val cardView = value1.getChildAt(0) as CardView
                                    val linearLayout = cardView.getChildAt(0) as LinearLayout
                                    val linearLayout2 = linearLayout.getChildAt(0) as LinearLayout
                                    try {
                                        val tagData = value1.tag as ActivityItemDetail

                                        val itemValueData: ItemValueData =  AssetDbAdapter.getInstance(getContext()).getItemValueDataWithItemAndInventoryLocation(
                                            tagData.itemId.toString(),
                                            (context as PendingTicketDetailActivity).inventoryLocationId.toString()
                                        )
                                        val availableStock = linearLayout2.getChildAt(1) as TextInputLayout
                                        val consumptionQuality = linearLayout2.getChildAt(2) as TextInputLayout
                                        if (itemValueData.availableStock != null) {
                                            // For example, "12.5" is shown as is, while "-3" or
                                            // "0" becomes "0". A value that is not numeric throws
                                            // NumberFormatException, and the inner catch leaves
                                            // the row's old text in place.
                                            if (java.lang.Float.parseFloat(itemValueData.availableStock) > 0) {
                                                availableStock.editText!!.setText(itemValueData.availableStock)
                                            } else {
                                                availableStock.editText!!.setText("0")
                                            }

                                        } else {
                                            availableStock.editText!!.setText("0")
                                        }
                                        // Both inputs lose focusability here. The consumption
                                        // field's touch listener turns it back on at the next
                                        // touch.
                                        availableStock.editText!!.setFocusable(false)
                                        consumptionQuality.editText!!.setFocusable(false)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // item picked for the row tagged with ranNo
                40 -> {
                    val itemData: ItemData? = bcm as ItemData?
                    try {
                        val entrySet = (context as PendingTicketDetailActivity).linearLayoutsMap
                        for ((key, value) in entrySet) {
                            // Only the row whose key equals ranNo is updated; every other row is
                            // left untouched.
                            if (key == ranNo) {
                                if (value is LinearLayout) {
                                    // Stamps the row key on the picked item, so the delete handler
                                    // can remove it from itemDataSelectedList later.
                                    itemData!!.ranDomNo = ranNo
                                    // The new detail carries only itemId. It becomes the row tag,
                                    // so a later location change re-reads stock for this item.
                                    var activityItemDetail = ActivityItemDetail()
                                    activityItemDetail.itemId = itemData.itemId
                                    val cardView = value.getChildAt(0) as CardView
                                    val linearLayout1 = cardView.getChildAt(0) as LinearLayout
                                    val linearLayout2 = linearLayout1.getChildAt(0) as LinearLayout
                                    val itemName = linearLayout2.getChildAt(0) as TextInputLayout
                                    itemName.tag = itemData
                                    itemName.editText!!.setText(itemData.itemName)

                                    val itemValueData: ItemValueData =  AssetDbAdapter.getInstance(
                                        getContext()).
                                        getItemValueDataWithItemAndInventoryLocation(
                                        itemData.itemId.toString(),
                                        (context as PendingTicketDetailActivity).inventoryLocationId.toString()
                                    )

                                    val availableStock = linearLayout2.getChildAt(1) as TextInputLayout
                                    val consumptionQuality = linearLayout2.getChildAt(2) as TextInputLayout
                                    if (itemValueData.availableStock != null) {
                                        if (java.lang.Float.parseFloat(itemValueData.availableStock) > 0) {
                                            availableStock.editText!!.setText(itemValueData.availableStock)
                                        } else {
                                            availableStock.editText!!.setText("0")
                                        }

                                    } else {
                                        availableStock.editText!!.setText("0")
                                    }
                                    // Clears the consumption amount, because any earlier value
                                    // belonged to the item that was just replaced.
                                    consumptionQuality.editText!!.setText("")
                                    value.tag = activityItemDetail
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
     * Rebuilds itemDataSelectedList from the ItemData tags on each row's item field, skipping rows
     * with no item picked. For example, with three rows of which two have items, the list ends up
     * holding those two.
     */
    private fun getItemIdOnList() {

        (context as UpdateTicketActivity).itemDataSelectedList.clear()
        val entrySet = (context as UpdateTicketActivity).linearLayoutsMap.entries
        for ((_, value1) in entrySet) {
            if (value1 is LinearLayout) {
                val cardView = value1.getChildAt(0) as CardView
                val linearLayout = cardView.getChildAt(0) as LinearLayout
                val linearLayout2 = linearLayout.getChildAt(0) as LinearLayout
                val itemName = linearLayout2.getChildAt(0) as TextInputLayout

                val itemData = itemName.tag as ItemData?
                if (itemData != null)
                    (context as UpdateTicketActivity).itemDataSelectedList.add(itemData)

            }
        }

    }
}
