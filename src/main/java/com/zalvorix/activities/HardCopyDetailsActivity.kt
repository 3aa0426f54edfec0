/*
 * Shows the details of one hard copy request as a list of title/value rows. The request arrives as
 * a serialized object through loadBundle, and onCreate uses its column control ids to load section
 * fields from the database. It then drops hidden fields and inflates one row per remaining field
 * into the section container. Built-in fields are filled from the request object, and custom
 * fields are looked up in the database by request id.
 */
package com.zalvorix.activities

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData
import com.zalvorix.utils.AppUtil
import java.util.Locale

class HardCopyDetailsActivity : AppBaseActivity() {
    private lateinit var hardCopyRequestListData: HardCopyRequestListData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_hard_copy_details)

        // Every field read below comes from the object that loadBundle assigned, so that
        // assignment has to happen before this point.
        if (hardCopyRequestListData != null) {
            initToolBar(hardCopyRequestListData.hardCopyRequestNumber)
            val sectionFields = AssetDbAdapter.getInstance(this).getSectionFieldsFromModuleId(38, getIds())
            var hardCopySection = sectionFields

            // Hidden fields are removed before the loop, so no row is inflated for them.
            AppUtil.removeHiddenColumnControlIds(hardCopyRequestListData.columnControlId, hardCopySection)

            // Rows are appended in the order the database returned the section fields.
            for (Asset in hardCopySection) {

                val sectionHardCopyView = addSectionHardCopyDetails(Asset, hardCopyRequestListData)

                val sectionContainer = findViewById<LinearLayout>(R.id.mainLinearToBeAddedSection)
                sectionContainer.addView(sectionHardCopyView)
            }
        }
        else {
            finish()
        }
    }

    // Builds a " id , id" style list from the comma separated column control ids.
    private fun getIds(): String {
        var id: Int
        val column_controlIds = hardCopyRequestListData.columnControlId
        val columnControlIdArray = column_controlIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var str = ""
        if (hardCopyRequestListData.columnControlId.isNotEmpty()) {

            if (columnControlIdArray != null && columnControlIdArray.size > 0) {
                for (s in columnControlIdArray) {
                    id = Integer.parseInt(s)
                    str = "$str $id ,"
                }
                // Cuts only the last comma. The space before it stays.
                str = str.substring(0, str.length - 1)

            }

        }
        return str
    }

    private fun hideNonRequiredSectionsFromColumnControlIds(columnControlIsWHileADD: String, sectionFieldData: java.util.ArrayList<SectionFields>) {

        val s = "\\,".toRegex().split(columnControlIsWHileADD).dropLastWhile { it.isEmpty() }.toTypedArray()
        try {
            for (sectionFields in sectionFieldData) {
                for (value in s) {
                    val columnFeildId = Integer.parseInt(value)
                    if (sectionFields.columnControlId == columnFeildId) {
                        try {
                            sectionFieldData.remove(sectionFields)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }


    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            // The cast fails if the extra under this key is missing or has another type.
            hardCopyRequestListData = bundle.getSerializable("HARD_COPY_DETAILS_OBJECT") as HardCopyRequestListData
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }



    private fun getCustomFieldsFromDb(hardCopyRequestedId: Int, sectionFields: SectionFields): String {
        return AssetDbAdapter.getInstance(this)
                .getColumnValueCustomForHardCopy(sectionFields.sectionFieldName, sectionFields.sectionControlId, hardCopyRequestedId, true)
    }

    /**
     * A columnType of 0 marks a built-in field, which is matched by its control id in uppercase.
     * For example, "startDate" becomes "STARTDATE" and returns startDate. An unknown control id
     * yields an empty string. Any other columnType is read as a custom value stored for this
     * request id.
     */
    private fun addValueOnTextView(sectionFields: SectionFields, hardCopyRequestListData: HardCopyRequestListData): String {
        if (sectionFields.columnType == 0) {
            return when (sectionFields.sectionControlId.toUpperCase(Locale.getDefault())) {
                "HARDCOPYREQUESTNUMBER" -> hardCopyRequestListData.hardCopyRequestNumber
                "ENDDATE" -> hardCopyRequestListData.endDate
                "STARTDATE" -> hardCopyRequestListData.startDate
                "ALLOTEDTO" -> hardCopyRequestListData.appUserName
                "LOCATION" -> hardCopyRequestListData.locationName
                else -> ""
            }
        }
        else {
            return getCustomFieldsFromDb(hardCopyRequestListData.hardCopyRequestId, sectionFields)
        }
    }


    private fun addSectionHardCopyDetails(sectionFields: SectionFields, hardCopyRequestListData: HardCopyRequestListData): View {
        // The row layout's root must be a LinearLayout, or the cast on the next line fails.
        val view = layoutInflater.inflate(R.layout.row_hard_copy_detail, null)
        val linearLayout = view as LinearLayout
        val textTitle = linearLayout.findViewById<AppCompatTextView>(R.id.titleSection)
        val valueOfEditText = linearLayout.findViewById<AppCompatTextView>(R.id.valueSection)
        val title = sectionFields.sectionFieldName
        textTitle.text = title
        val value = addValueOnTextView(sectionFields, hardCopyRequestListData)
        valueOfEditText.setText(value)
        // Adds the separator as the last child, under the value.
        linearLayout.addView(addViewSeprator())
        return linearLayout
    }



    private fun addViewSeprator(): View {
        val view = android.widget.LinearLayout(this)
        val params = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 2)
        params.setMargins(20, 5, 20, 0)
        view.layoutParams = params
        view.setBackgroundColor(Color.LTGRAY)
        return view
    }
}
