/*
 * Handles a click on a form field's input according to the field's control id. File-upload fields
 * open the fragment's file chooser, and the vendor field opens a dropdown of stored vendors. The
 * completion-date field opens a date picker limited to dates between the activity's latest due
 * date and now. Any other id does nothing. A picked date comes back through
 * AddTextInputLayoutDatePickerListener, which writes to the public editText property.
 */
package com.zalvorix.fragments

import android.app.DatePickerDialog
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.activities.ActivityMultipleDetail
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.utils.AppUtil

import java.util.Calendar

import simplifii.framework.utility.Preferences

internal class AddTextInputLayoutClickListener(private val fragment: UpdateActivityMultipleDetailFragment, private val sectionFields: SectionFields, val editText: AppCompatEditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (sectionFields.sectionControlId) {
            "UPLOADFILE" -> fragment.showMultipleFileChooser(editText)
            "vendor" -> {
                // The vendor query passes the stored ROLE_VENDOR_BIND app setting along with the
                // fixed argument 2.
                val vendorDetailList = AssetDbAdapter.getInstance(fragment.context).getAllVendor(2, AssetDbAdapter.getInstance(fragment.context).getAppSettingValueData("ROLE_VENDOR_BIND"))
                // If the list is null or empty, no dropdown opens and the click has no visible
                // effect.
                if (vendorDetailList != null && vendorDetailList.size > 0) {
                    CommonDropDownActivity.startActivity(fragment, vendorDetailList, null, AssetDbAdapter.getInstance(fragment.context).getTranslationDataByLableId("vendor"), false, 17, "")
                }
            }
            "COMPLETIONDATE" -> {
                val c = Calendar.getInstance()
                val mYear = c.get(Calendar.YEAR)
                val mMonth = c.get(Calendar.MONTH)
                val mDay = c.get(Calendar.DAY_OF_MONTH)
                // The dialog opens on today's date; Calendar's zero-based month is the form
                // DatePickerDialog expects.
                val datePickerDialog = DatePickerDialog(fragment.context,
                        AddTextInputLayoutDatePickerListener( this), mYear, mMonth, mDay)
                datePickerDialog.setTitle("")
                val datePicker = datePickerDialog.datePicker
                // Dates later than the current moment can't be selected.
                datePicker.maxDate = System.currentTimeMillis()
                // The due date is parsed with the stored DateFormat preference. The cast below
                // throws if the host activity is not ActivityMultipleDetail.
                val dateFormat = Preferences.getData("DateFormat", "")
                // Completion date can't be earlier than the activity's latest due date
                datePicker.minDate = AppUtil.getMilliSecofDate(dateFormat, (fragment.activity as ActivityMultipleDetail).activityDetailResponse.maxDueDate)
                datePickerDialog.show()
            }
        }
    }
}
