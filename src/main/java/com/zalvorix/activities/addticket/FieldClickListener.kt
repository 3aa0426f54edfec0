/*
 * Routes a click on a ticket form field to the picker that matches the field's control type, and
 * the choice fills the given edit text. The type string is normalised first. Each branch then does
 * one of these: toggles the attachment menu, opens a list or checkbox dialog built from the
 * fragment's pick list for the field's column control id, hands off to the fragment's dropdown and
 * tree handling, or opens a date or date-time picker. The FILE and DATETIME branches cast the
 * fragment's context to UpdateTicketActivity and store the edit text there, so those branches need
 * the fragment hosted by that activity.
 */
package com.zalvorix.activities.addticket

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AssetViewAddMainFragment
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.AppUtillKotlin

internal class FieldClickListener(
    private val fragment: UpdateTicketViewFragment,
    private val fieldType: String,
    private val sectionFields: SectionFields,
    private val editText: AppCompatEditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Trims leading and trailing characters up to space and uppercases, so " dropdown "
        // matches "DROPDOWN"; a type matching no branch makes the click do nothing.
        when (fieldType.trim { it <= ' ' }.toUpperCase()) {
            "FILE" -> {
                (fragment.context as UpdateTicketActivity).uploadEditText = editText
                // The edit text is recorded as the upload target before the menu is shown. The
                // menu is toggled the same way as in AttachmentClickListener.
                AppUtil.showAttachmentMenu(
                    fragment.mRevealView as View,
                    fragment.attachment,
                    fragment.hidden
                )
                fragment.hidden = !fragment.hidden
                val runnable = Runnable {
                    fragment.scrollView.fullScroll(View.FOCUS_DOWN)
                    fragment.scrollView.scheduleLayoutAnimation()
                }
                fragment.scrollView.post(runnable)
            }
            "MULTISELECTDROPDOWN" -> AssetViewAddMainFragment.makeCheckBoxDialog(
                fragment.activity,
                fragment.getPickListFromCustomTable(sectionFields.columnControlId),
                editText,
                sectionFields.sectionFieldName
            )
            "CHECKBOX" -> AssetViewAddMainFragment.makeCheckBoxDialog(
                fragment.activity,
                fragment.getPickListFromCustomTable(sectionFields.columnControlId),
                editText,
                sectionFields.sectionFieldName
            )
            "RADIOBUTTON" -> if (sectionFields.columnType == 1) {
                // Only columnType 1 opens a dialog, and any other value ignores the click; the
                // true argument is what sets this apart from the dropdown branches.
                val listFromCustomTable =
                    fragment.getPickListFromCustomTable(sectionFields.columnControlId)
                fragment.makeListDialog(
                    listFromCustomTable,
                    true,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "DROPDOWN" -> if (sectionFields.columnType == 0) {
                // columnType 0 goes to the fragment's own handler, and any other value lists the
                // custom table pick list instead.
                fragment.handleDropDownAndTreeView(sectionFields)
            } else {
                val listFromCustomTable =
                    fragment.getPickListFromCustomTable(sectionFields.columnControlId)
                fragment.makeListDialog(
                    listFromCustomTable,
                    false,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "DROPDOWNWITHMAP" -> if (sectionFields.columnType == 0) {
                fragment.handleDropDownAndTreeView(sectionFields)
            } else {
                val listFromCustomTable =
                    fragment.getPickListFromCustomTable(sectionFields.columnControlId)
                fragment.makeListDialog(
                    listFromCustomTable,
                    false,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "TREEVIEW" -> if (sectionFields.columnType == 0) {
                fragment.handleDropDownAndTreeView(sectionFields)
            } else {
                val listFromCustomTable =
                    fragment.getPickListFromCustomTable(sectionFields.columnControlId)
                fragment.makeListDialog(
                    listFromCustomTable,
                    false,
                    editText,
                    sectionFields.sectionFieldName
                )
            }
            "IMAGECHECKBOX" -> {
                val lists =
                    fragment.getPickListFromCustomTable(sectionFields.columnControlId)
                // A null or empty pick list shows no popup.
                if (lists != null && lists.size > 0) {
                    AppUtillKotlin.getCheckBoxWithImagePopupListMenu(
                        fragment.context!!, view, lists, editText
                    )
                }
            }
            "DATE" -> AppUtil.getDateFromCalender(fragment.activity, editText)
            "DATETIME" -> if (AssetDbAdapter.getInstance(fragment.context).getAppSettingValueData(
                    "Show_Ticket_Closed_Date"
                ) == "1"
            ) {
                (fragment.context as UpdateTicketActivity).closureDate = editText
                // Runs only when the app setting Show_Ticket_Closed_Date is "1". The edit text is
                // stored as the activity's closureDate before the picker is opened on it.
                AppUtil.showDateTimePickerDialog(
                    fragment.activity, (fragment.context as UpdateTicketActivity).closureDate,
                    true
                )
            }
        }
    }
}
