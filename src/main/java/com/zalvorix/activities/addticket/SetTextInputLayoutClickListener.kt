/*
 * Opens the input picker that matches a form field's declared type when that field is clicked. The
 * type string is trimmed and upper-cased before matching, so " dropdown" selects the DROPDOWN
 * branch, and a type with no branch does nothing. List-based pickers all get their options from
 * getPickListFromCustomTable using the field's columnControlId, while date, date-time and file
 * fields use AppUtil helpers instead.
 */
package com.zalvorix.activities.addticket

import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.fragments.AssetViewAddMainFragment
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.AppUtillKotlin

internal class SetTextInputLayoutClickListener(
        private val ticketViewFragment: TicketViewFragment,
        private val fieldType: String,
        private val sectionFields: SectionFields,
        private val editText: AppCompatEditText
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Trimming with it <= ' ' also strips control characters, not only spaces.
        when (fieldType.trim { it <= ' ' }.toUpperCase()) {
            // Column type 0 uses the fragment's own picker, other types a list dialog
            "TREEVIEW", "DROPDOWNWITHMAP", "DROPDOWN" -> if ( sectionFields.getColumnType() == 0) {
                    ticketViewFragment.handleDropDownAndTreeView(sectionFields)
                } else {
                    val arrayList = ticketViewFragment.getPickListFromCustomTable(sectionFields.columnControlId)
                    ticketViewFragment.makeListDialog(
                        arrayList,
                        false,
                        editText,
                        sectionFields.sectionFieldName
                    )
                }
            "RADIOBUTTON" -> if ( sectionFields.getColumnType() == 1) {
                    val arrayList = ticketViewFragment.getPickListFromCustomTable(sectionFields.columnControlId)
                    ticketViewFragment.makeListDialog(
                        arrayList,
                        true,
                        editText,
                        sectionFields.sectionFieldName
                    )
                }
            "CHECKBOX" -> {
                // Same dialog as the MULTISELECTDROPDOWN branch below.
                val arrayList = ticketViewFragment.getPickListFromCustomTable(sectionFields.columnControlId)
                AssetViewAddMainFragment.makeCheckBoxDialog(
                    ticketViewFragment.activity,
                    arrayList,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "DATETIME" -> AppUtil.showDateTimePickerDialog(ticketViewFragment.activity, editText)
            "DATE" -> AppUtil.getDateFromCalender(ticketViewFragment.activity, editText)
            "FILE" -> {
                // Hands this field to the activity as uploadEditText before the menu is shown.
                TicketViewFragment.getCreateTicketActivity(ticketViewFragment)
                    .uploadEditText = editText
                AppUtil.showAttachmentMenu(
                    ticketViewFragment.mRevealView as View,
                    ticketViewFragment.attachment,
                    ticketViewFragment.hidden
                )
                // Flips the shared hidden flag, the same toggle the other attachment click
                // listeners perform.
                ticketViewFragment.hidden = !ticketViewFragment.hidden
                // Posted so the scroll to the bottom runs after this click handler returns.
                Runnable {
                    ticketViewFragment.scrollView.fullScroll(View.FOCUS_DOWN)
                    ticketViewFragment.scrollView.scheduleLayoutAnimation()
                }.also { ticketViewFragment.scrollView.post(it) }
            }
            "MULTISELECTDROPDOWN" -> {
                // Identical to the CHECKBOX branch: both open a check-box dialog over the same
                // pick list.
                val arrayList = ticketViewFragment.getPickListFromCustomTable(sectionFields.columnControlId)
                AssetViewAddMainFragment.makeCheckBoxDialog(
                    ticketViewFragment.activity,
                    arrayList,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "IMAGECHECKBOX" -> {
                val arrayList =
                    ticketViewFragment.getPickListFromCustomTable(sectionFields.columnControlId)
                // A null or empty pick list shows no popup at all.
                if(arrayList != null && arrayList.size > 0 ){
                    AppUtillKotlin
                        .getCheckBoxWithImagePopupListMenu(
                            ticketViewFragment.context!!, v, arrayList, editText)
                }
            }
        }
    }
}
