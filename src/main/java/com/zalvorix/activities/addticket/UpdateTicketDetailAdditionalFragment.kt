/*
 * Builds a vertical list of rows, one per custom field of the ticket held by the hosting
 * UpdateTicketActivity, and places it inside the layout's scroll view. initViews reads the
 * activity's ticketDetailResponse and hands its ticketCustom list to setCustomViews, which
 * inflates one row per entry. Each row writes typed text straight back into its TicketCustomData's
 * keyValue, so the shared list objects carry the edits. Tapping a field looks up its definition by
 * keyName in the local asset database. Depending on the field type, the tap either unlocks typing
 * or opens a list, date, date-time or checkbox picker, and this only happens while the ticket
 * status is not 2 and isAccessEditableForm is 1.
 */
package com.zalvorix.activities.addticket

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AssetViewAddMainFragment
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.TicketCustomData
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.AppUtillKotlin
import com.google.android.material.textfield.TextInputLayout

import java.util.Arrays
import java.util.Locale

import simplifii.framework.fragments.BaseFragment

class UpdateTicketDetailAdditionalFragment : BaseFragment() {
    /**
     * Holds the same TicketCustomData objects as the activity's list, because addAll copies
     * references, so edits made through a row are visible to the activity.
     */
    private val selectedCustomViews = ArrayList<TicketCustomData>()
    /**
     * Overwritten on every tap of any row, so it only reflects the field tapped most recently.
     */
    var viewAssetCustomCreates: ViewAssetCustomCreate? = null

    override fun initViews() {
        val container = LinearLayout(context)
        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        container.orientation = LinearLayout.VERTICAL
        // Any failure here, such as a host that is not UpdateTicketActivity or a null response, is
        // printed, and the container is still added, just empty.
        try {
            val ticketDetailResponse = (context as UpdateTicketActivity).ticketDetailResponse
            setCustomViews(ticketDetailResponse!!.ticketCustom, container)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A ScrollView takes a single direct child, so the one vertical container holding every
        // row is what gets added.
        val mainScrollView = findView(R.id.scrollView) as ScrollView
        mainScrollView.addView(container)
    }

    private fun setCustomViews(
        allotCustomfieldList: List<TicketCustomData>,
        linearLayout: LinearLayout,
    ) {
        // Clearing both the views and the list first keeps a repeated call from duplicating rows.
        linearLayout.removeAllViews()
        selectedCustomViews.clear()
        selectedCustomViews.addAll(allotCustomfieldList)
        for (ticketCustomData in selectedCustomViews) setTextInputLayout(
            ticketCustomData,
            linearLayout
        )
    }

    private fun setTextInputLayout(
        ticketCustomData: TicketCustomData,
        linearLayout: LinearLayout,
    ) {

        val layoutInflater =
            activity!!.layoutInflater.inflate(R.layout.item_text_input_layout_for_addasset, null)
        val relativeLayout = layoutInflater as RelativeLayout
        val textInputLayout =
            relativeLayout.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        val ivAssetDelete = relativeLayout.findViewById<ImageView>(R.id.iv_add_asset_delete)
        val ivAssetbackspace = relativeLayout.findViewById<ImageView>(R.id.backspace)
        val textInputLayoutEditText =
            relativeLayout.findViewById<AppCompatEditText>(R.id.et_text_input_lay)
        // The backspace icon is hidden, so only the delete icon is shown on each row.
        ivAssetbackspace.visibility = View.GONE
        ivAssetDelete.setOnClickListener { linearLayout.removeView(relativeLayout) }
        // A required flag of 1 marks the hint with an asterisk, for example "Serial" becomes
        // "Serial *".
        if (ticketCustomData.required == 1) {
            textInputLayout.hint = ticketCustomData.keyName + " *"
        } else {
            textInputLayout.hint = ticketCustomData.keyName
        }

        // The tag links the row's layout to its field through keyName as sectionControlId.
        val form = SectionFields()
        form.sectionControlId = ticketCustomData.keyName
        textInputLayout.tag = form
        // Starting non-focusable makes a tap fire the click listener instead of opening the
        // keyboard, and only TEXT and DECIMAL fields unlock typing later.
        textInputLayoutEditText.isFocusable = false
        textInputLayoutEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every change, including a picker result written with setText, is copied into
            // keyValue.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ticketCustomData.keyValue = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Because the watcher is attached first, this initial setText also passes through it and
        // rewrites keyValue with the text shown.
        textInputLayoutEditText.setText(ticketCustomData.keyValue)
        textInputLayoutEditText.setOnClickListener { v ->
            val keyName = ticketCustomData.keyName
            val ticketDetailDataForFregment = (context as UpdateTicketActivity).ticketDetailDataForFregment

            // A null ticketDetailDataForFregment makes the second test false, so the tap does
            // nothing; a status of 2 also blocks editing.
            if (ticketDetailDataForFregment?.ticketStatusId != 2 && ticketDetailDataForFregment?.isAccessEditableForm == 1) {
                try {
                    viewAssetCustomCreates =
                        AssetDbAdapter.getInstance(context).getAssetCustomViewCreateByKeyName(keyName, "Ticket")
                    // A null pickList counts as an empty one; the field type decides what a tap
                    // does.
                    if (viewAssetCustomCreates != null) {
                        // Options are comma-separated, for example "Low,High" gives ["Low",
                        // "High"], while a null or empty pickList gives a single empty entry.
                        val a = viewAssetCustomCreates!!.pickList ?: ""
                        val pickList = ArrayList(
                            Arrays.asList(
                                *a.split(",").toTypedArray()
                            )
                        )

                        // The type is trimmed and uppercased, so " dateTime" still matches the
                        // exact comparisons for DATETIME and IMAGECHECKBOX below.
                        val fieldType = viewAssetCustomCreates!!.fieldType.trim { it <= ' ' }
                            .uppercase(Locale.getDefault())
                        // A type that matches none of the branches leaves the field locked and
                        // unchanged.
                        when {
                            fieldType.equals("TEXT", ignoreCase = true) -> {
                                textInputLayoutEditText.isFocusable = true
                                textInputLayoutEditText.isFocusableInTouchMode = true
                                return@setOnClickListener
                            }
                            fieldType.equals("DECIMAL", ignoreCase = true) -> {
                                textInputLayoutEditText.isFocusable = true
                                textInputLayoutEditText.isFocusableInTouchMode = true
                                return@setOnClickListener
                            }
                            // RADIOBUTTON and DROPDOWN share one dialog and differ only in the row
                            // layout chosen by the boolean.
                            fieldType.equals("RADIOBUTTON", ignoreCase = true) -> {
                                makeListDialog(pickList, true, textInputLayoutEditText, ticketCustomData.keyName)
                                return@setOnClickListener
                            }
                            fieldType.equals("DROPDOWN", ignoreCase = true) -> {
                                makeListDialog(pickList, false, textInputLayoutEditText, ticketCustomData.keyName)
                                return@setOnClickListener
                            }
                            fieldType.equals("DATE", ignoreCase = true) -> {
                                AppUtil.getDateFromCalender(context, textInputLayoutEditText)
                                return@setOnClickListener
                            }
                            fieldType.equals("MULTISELECTDROPDOWN", ignoreCase = true) -> {
                                AssetViewAddMainFragment.makeCheckBoxDialog(context, pickList, textInputLayoutEditText, ticketCustomData.keyName)
                                return@setOnClickListener
                            }
                            fieldType.equals("CHECKBOX", ignoreCase = true) -> {
                                AssetViewAddMainFragment.makeCheckBoxDialog(context, pickList, textInputLayoutEditText, ticketCustomData.keyName)
                                return@setOnClickListener
                            }
                            // The field stays non-focusable, so the picker, not the keyboard,
                            // supplies the value.
                            fieldType == "DATETIME" -> {
                                textInputLayoutEditText.isFocusable = false
                                AppUtil.showDateTimePickerDialog(context, textInputLayoutEditText)
                                return@setOnClickListener
                            }
                            fieldType == "IMAGECHECKBOX" -> {
                                if (pickList.size > 0) {
                                        AppUtillKotlin.getCheckBoxWithImagePopupListMenu(context,v, pickList, textInputLayoutEditText)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures from the database lookup or the pickers are only printed, and the
                    // tap then has no effect.
                    e.printStackTrace()
                }
            }

        }
        // A view keeps one click listener, so this replaces the one set on the same icon earlier.
        // Deleting also nulls keyValue, so the removed field carries no value.
        relativeLayout.findViewById<View>(R.id.iv_add_asset_delete)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ticketCustomData.keyValue = null
                    linearLayout.removeView(relativeLayout)
                }
            })
        linearLayout.addView(relativeLayout)
    }

    /**
     * Each option is split on ":" and only the part before the colon is shown and compared. With
     * ["Open:1", "Closed:2"] and current text "Closed", the labels are Open and Closed and
     * position becomes 1. With no match, the first item is preselected, and if several labels
     * match, the last one wins.
     */
    private fun makeListDialog(
        arrayList: ArrayList<String>,
        isRadioList: Boolean,
        textInputLayoutEditText: EditText,
        textInputLayoutFor: String
    ) {
        val dialog = AlertDialog.Builder(context!!, R.style.MyDialogTheme)
        dialog.setTitle(textInputLayoutFor)
        var position = 0
        val label =
            (if (isRadioList) ArrayAdapter<Any>(
                context!!,
                android.R.layout.simple_list_item_single_choice
            ) else ArrayAdapter<Any>(
                context!!,
                android.R.layout.simple_list_item_activated_1
            )) as ArrayAdapter<String>
        var i = 0
        for (string in arrayList) {
            val key = string.split(":").toTypedArray()
            if (textInputLayoutEditText.text.toString().trim { it <= ' ' } == key[0].trim { it <= ' ' }) {
                position = i
            }
            label.add(key[0])
            i++
        }
        dialog.setSingleChoiceItems(label, position
        ) { dialog1, which ->
            val selectedData = label.getItem(which) as String
            // Writing the label into the field also updates keyValue through the row's text
            // watcher.
            textInputLayoutEditText.setText(selectedData)
            dialog1.dismiss()
        }
        dialog.show()
    }

    /**
     * Supplies the layout containing the scrollView that initViews fills.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_additional
    }
}
