package com.zalvorix.fragments

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences
import simplifii.framework.utility.Util

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    /**
     * Builds one item row for the activity detail form. A null activityItemDetail gives a blank
     * row with no item, availability or consumption filled in and no ItemData tag on the item
     * field.
     */
    fun addCustomView(activityItemDetail: ActivityItemDetail?, tag: Int): View {
        val inflater = LayoutInflater.from(activity)
        val layout =
            inflater.inflate(R.layout.row_add_item_detail_for_activity_detail, null, false)

        val txtFieldAdd = layout.findViewById<View>(R.id.editText) as TextInputLayout
        val txtFieldAval = layout.findViewById<View>(R.id.custom_field_value) as TextInputLayout
        val txtFieldAval_consumption =
            layout.findViewById<View>(R.id.custom_field_value_availble) as TextInputLayout

        val deleteView = layout.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        // The tag holds this row's index. The item picker reads it back through setRanNo so the
        // chosen item lands on this row.
        deleteView.tag = tag

        txtFieldAdd.hint = pendingTicketDetailActivity!!.textItem
        txtFieldAval.hint = pendingTicketDetailActivity!!.textAvailble
        txtFieldAval_consumption.hint = pendingTicketDetailActivity!!.textConsumption

        txtFieldAval_consumption.editText!!.filters =
            arrayOf<InputFilter>(DecimalDigitsInputFilter(9, 2))
        if (activityItemDetail != null) {
            val itemByIte =
                AssetDbAdapter.getInstance(context).getItemByItem(activityItemDetail.itemId)
            val s = itemByIte.itemName
            txtFieldAdd.editText!!.setText(s)
            txtFieldAval_consumption.editText!!.setText(activityItemDetail.consumed)
        }

        if (activityItemDetail != null) {
            val data = ItemData()
            data.itemId = activityItemDetail.itemId
            txtFieldAdd.tag = data
        }

        val etItemName = txtFieldAdd.editText as AppCompatEditText?
        val etAvailability = txtFieldAval.editText as AppCompatEditText?
        if (activityItemDetail != null) {
            val itemValueDataWithItemAndInventoryLocation =
                AssetDbAdapter.getInstance(context)
                    .getItemValueDataWithItemAndInventoryLocation(
                        activityItemDetail.itemId.toString(),
                        activityItemDetail.locationId.toString()
                    )
            etAvailability!!.setText(itemValueDataWithItemAndInventoryLocation.availableStock)
        }

        val etConsumption =
            txtFieldAval_consumption.editText as AppCompatEditText?
        deleteView.setColorFilter(getResourceColor(R.color.red_text))
        // The picker, the consumption check and delete are wired only when the form is editable
        // and the ticket's edit-access flag is 1. Otherwise the delete icon is hidden and no
        // listeners are attached.
        if (pendingTicketDetailActivity!!.formEditable) {
            if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.getIsAccessEditableForm() == 1) {
                etItemName!!.setOnClickListener(View.OnClickListener {
                    setRanNo(deleteView.tag as Int)
                    getItemIdOnList()
                    CommonDropDownActivity.startActivityForFilter(
                        this@PendingTicketActivityDetailCustom,
                        pendingTicketDetailActivity!!.itemDataSelectedList,
                        null,
                        "Items",
                        false,
                        40,
                        "",
                        1068
                    )
                    AppUtil.showSystemMessge("")
                })
                // Makes the consumption field editable again once it is touched
                etConsumption!!.setOnTouchListener { _, _ ->
                    etConsumption.isFocusable = true
                    etConsumption.isFocusableInTouchMode = true
                    false
                }
                etConsumption.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    // Consumption may equal available stock but not exceed it. With 10.5
                    // available, 10.5 stays and 11 is cleared. If either field holds empty or
                    // non-numeric text, parsing throws, the exception is caught, and the entry is
                    // left as is.
                    override fun afterTextChanged(editable: Editable) {
                        try {
                            val availableStock = etAvailability!!.text.toString().toDouble()
                            if (etConsumption.text.toString().toDouble() <= availableStock)
                            {
                                etConsumption.isFocusable = true
                                etConsumption.isFocusableInTouchMode = true
                            } else {

                                val currentFocus = pendingTicketDetailActivity!!.currentFocus
                                Util.hideSoftKeyboardNew(context, currentFocus)
                                Toast.makeText(
                                    context,
                                    "Consumption value should be less or equal than available value",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Dropping focusability blocks further typing until the field is
                                // touched again.
                                etConsumption.isFocusable = false
                                etConsumption.requestFocus()
                                etConsumption.isFocusableInTouchMode = false
                                etConsumption.isCursorVisible = true
                                // Clearing fires this watcher again. The empty text then fails to
                                // parse and lands in the catch, so no second toast is shown.
                                etConsumption.setText("")
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                deleteView.setOnClickListener({
                    if (activity != null) {
                        pendingTicketDetailActivity!!.showDeleteConfirmPopup(deleteView, layout)
                    }
                })
            } else {
                deleteView.visibility = View.GONE
            }
        } else {
            deleteView.visibility = View.GONE
        }
        layout.requestFocus()
        // The row's tag is the source detail, or null for a new row.
        layout.tag = activityItemDetail
        return layout
    }

    private fun multiPart(file: File) {
        // Runs on the IO dispatcher. Any exception from building or uploading the part only
        // dismisses the progress dialog.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Tickets with multiple activities upload under the reference code at
                // getActivityNumber() + 1. All other tickets use the single activityCode.
                if (pendingTicketDetailActivity!!.isMultipleActivity(pendingTicketDetailActivity!!.ticketTypeId)) {
                    uploadMainFile(
                        multipart(file),
                        pendingTicketDetailActivity!!.referenceCodeString.get(getActivityNumber() + 1),
                        Preferences.getData("userId", "")
                    )
                } else {
                    uploadMainFile(
                        multipart(file),
                        pendingTicketDetailActivity!!.activityCode,
                        Preferences.getData("userId", "")
                    )
                }
            } catch (e: Exception) {
                hideProgressDialog()
            }
        }
    }

}
