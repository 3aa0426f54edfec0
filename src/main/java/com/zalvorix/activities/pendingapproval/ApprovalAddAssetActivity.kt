/*
 * Shows one pending asset approval request and lets the approver choose an approval status, fill
 * in any extra columns the request asks for, and post the decision. loadBundle supplies
 * approvalResponse, appMenuId and the transaction detail id, and onCreate reads approvalResponse
 * without a guard, so loadBundle must have run first. onCreate builds one input row per approval
 * column, one card per earlier approver and, for one menu id, collapsible process-flow sections.
 * Each input opens a picker screen, and onActivityResult stores the picked id in a matching field
 * and writes its title into the tagged edit text. On submit, postApprovalData collects those ids
 * and texts, and the reply under task code 1106 decides whether the screen closes.
 */
package com.zalvorix.activities.pendingapproval

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.AssetsActivity
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.assetview.AssetViewResponse
import com.zalvorix.models.condition.Condition
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApprovalColumnData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApproverDetailData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.models.vendor.Vendor
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.add_asset_approoval_layout.*

import org.json.JSONArray
import org.json.JSONObject

import simplifii.framework.utility.CollectionUtils
import simplifii.framework.utility.Preferences

class ApprovalAddAssetActivity : AppBaseActivity() {

    /**
     * Ids picked in the picker screens, one per built-in lookup field, set in onActivityResult and
     * read back by getIdsForSelectedData. A value of 0 means nothing was picked, and a required
     * dropdown or treeview field still at 0 blocks submission.
     */
    private var categoryId = 0
    private var brandId = 0
    private var modelId = 0
    private var vendorId = 0
    private var locationId = 0
    private var departmentId = 0
    private var statusId = 0
    private var allotedUserId = 0
    private var conditionId = 0
    private var partnerId = 0
    /**
     * Read from the bundle in loadBundle and compared with fixed values in onCreate to decide
     * whether the discard-reason block or the process-flow sections are shown.
     */
    private var appMenuId: Int = 0
    /**
     * Read from the bundle and sent as TransactionApprovalDetailID in the submit payload. It stays
     * 0 if the bundle lacked the key.
     */
    private var trasactionApprovalDetailId: Int = 0
    /**
     * Loaded from an asset font in onCreate and applied to the plus and minus icons of the
     * process-flow cards, so it must be set before getProcessFlowViews runs.
     */
    private lateinit var typeface: Typeface
    /**
     * Holds one edit text per approval column that has a known field definition, in build order,
     * each tagged with its SectionFields. setTextOnSelectedEditText searches it to show picked
     * titles, and getJsonAdditionalField reads it to build the submit list.
     */
    private val listAdditionalInformation = ArrayList<AppCompatEditText>()
    /**
     * Content containers of the process-flow cards, each tagged with its section control id, so a
     * click on a card's icon can find the container to hide or show.
     */
    private var listLinearForHideSectionFromPendingApproval = ArrayList<LinearLayout>()
    private lateinit var approvalResponse: SelectApprovalResponse
    /**
     * Selected approval status. postApprovalData refuses to submit while its referenceValue is 0.
     * It is replaced by the object returned from the status picker under request code 60.
     */
    private var approvalStatus = ApprovalStatusData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_asset_approoval_layout)
        // Created once per onCreate from the app's assets. It must exist before any process-flow
        // card is built.
        typeface = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("AssetApproval"))
        try {
            // Builds one input row per approval column and shows the section only when there are
            // columns. A null column list throws here, and the catch leaves the section as the
            // layout defined it.
            if (approvalResponse.approvalColumnData!!.isNotEmpty()) {
                linearAdditionalInfo.visibility = View.VISIBLE
                for (i in 0 until approvalResponse.approvalColumnData!!.size) {
                    addtionalMainLinear.addView(addAdditionalInformationViews(approvalResponse.approvalColumnData!![i]))
                }
            } else {
                linearAdditionalInfo.visibility = View.GONE
            }
            // A final approval status of 1 or 2 hides the extra-column section again, even though
            // its rows were already built and registered in listAdditionalInformation.
            if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1) {
                linearAdditionalInfo.visibility = View.GONE
            } else if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2)
                linearAdditionalInfo.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Labels come from the translation table by label id, and values come from the first
            // entry of assetApprovalData. An empty or null list throws into the catch, so every
            // assignment after the failing one is skipped.
            titleReqDate.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedDate")
            valueReqDate.text = approvalResponse.assetApprovalData!![0].requestDate
            titleReqUser.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedUser")
            valueReqUser.text = approvalResponse.assetApprovalData!![0].requestUser
            titleReasonDiscard.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("reason")
            valueReasonDiscard.text = approvalResponse.assetApprovalData!![0].statusName
            titleDiscardDate.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("DiscardDate")
            valueDiscardDate.text = approvalResponse.assetApprovalData!![0].requestDate
            // The discard-reason block appears only for this one menu id and stays in its layout
            // state for every other id.
            if (appMenuId == 6288) {
                discardReasonLayout.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Adds one history card per approver entry. This loop sits outside any try, so a null
        // approverDetailData throws out of onCreate.
        for (i in 0 until approvalResponse.approverDetailData!!.size) {
            cardLinearInfoApprovedHistory.addView(addApprovelHistoryCardViews(approvalResponse.approverDetailData!![i]))
        }
        // The status field opens a picker on click instead of taking typed text, so onClick routes
        // its id to getApprovalStatusData.
        textInputApprovalStatus.hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus")
        textInputRemarks.hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")
        editTextApprovalStatus.setOnClickListener(this)
        // Remarks start unfocusable so the field does not take focus when the screen opens. The
        // first touch makes it focusable, and returning false lets normal touch handling go on, so
        // that same tap can place the cursor.
        textInputRemarks.isFocusable = false
        textInputRemarks.setOnTouchListener { p0, p1 ->
            textInputRemarks.isFocusableInTouchMode = true
            textInputRemarks.isFocusable = true
            return@setOnTouchListener false
        }
        try {
            // Uses the same status rule as the extra-column section: a final status of 1 or 2
            // hides the remarks input.
            if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1) {
                remarksLayout.visibility = View.GONE
            } else if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2)
                remarksLayout.visibility = View.GONE
            // Only this menu id gets the process-flow block, which holds the four fixed sections
            // in the order getSectionFildsList returns them.
            if (appMenuId == 14406) {
                processFlowDetail.visibility = View.VISIBLE
                val sectionFields = getSectionFildsList()
                sectionFields.forEach { sec ->
                    processFlowDetail.addView(getProcessFlowViews(sec))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while deciding remarks visibility or building the process flow closes
            // the screen, unlike the earlier blocks, which only print the error.
            finish()
        }

    }

    /**
     * Returns the four process-flow sections in display order. Their control ids are the keys
     * matched by the when in getProcessFlowViews and used as container tags.
     */
    private fun getSectionFildsList(): ArrayList<SectionFields> {
        val list = ArrayList<SectionFields>()
        list.add(sectionFieldsObject("Information", "INFORMATION"))
        list.add(sectionFieldsObject("Transfer", "TRANSFER"))
        list.add(sectionFieldsObject("Discard / Sell", "DISCARDORSELL"))
        list.add(sectionFieldsObject("Activity", "ACTIVITY"))
        return list
    }

    /**
     * Builds a SectionFields that carries only a display name and a control id. Every other
     * property keeps the default of SectionFields.
     */
    private fun sectionFieldsObject(
        fieldName: String,
        sectionFieldControlId: String
    ): SectionFields {
        val section = SectionFields()
        section.sectionFieldName = fieldName
        section.sectionControlId = sectionFieldControlId
        return section
    }

    /**
     * Inflates one collapsible card, titles it, registers its content container for the toggle and
     * starts it expanded with the minus icon. Only the INFORMATION section gets content, and the
     * others stay empty.
     */
    private fun getProcessFlowViews(sectionFields: SectionFields): LinearLayout {
        val rowLayout =
            layoutInflater.inflate(
                R.layout.process_flow_details_layout,
                null
            ) as LinearLayout
        val titleViewTextOfCards = rowLayout.findViewById<AppCompatTextView>(R.id.titleOfCards)
        val textViewIcon = rowLayout.findViewById<AppCompatTextView>(R.id.textViewIcon)
        val linearWhereViewAdded = rowLayout.findViewById<LinearLayout>(R.id.linearWhereViewAdded)
        // The tag equals the section control id, and the icon gets the same tag below, which is
        // how the click handler pairs an icon with its container.
        linearWhereViewAdded.tag = sectionFields.sectionControlId
        listLinearForHideSectionFromPendingApproval.add(linearWhereViewAdded)
        val relativeLayoutIcon =
            rowLayout.findViewById<RelativeLayout>(R.id.relativeLayoutIcon)
        titleViewTextOfCards.text = sectionFields.sectionFieldName
        textViewIcon.text = getString(R.string.icon_minus)
        // The icon text is a glyph string resource, so it only renders as an icon with the font
        // loaded in onCreate.
        textViewIcon.typeface = typeface
        textViewIcon.textSize = 20f
        relativeLayoutIcon.tag = sectionFields.sectionControlId
        when (sectionFields.sectionControlId) {
            "INFORMATION" -> {
                val onOffLayout = layoutInflater.inflate(
                    R.layout.itc_list_popup_layout,
                    null
                ) as RelativeLayout
                val rel = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes pixels, so this is a 20 px top gap, not a density-scaled one.
                rel.setMargins(0, 20, 0, 0)
                onOffLayout.layoutParams = rel
                val title = onOffLayout.findViewById<AppCompatTextView>(R.id.title)
                title.text = "Send approval based on location"
                val decs = onOffLayout.findViewById<AppCompatTextView>(R.id.title_desc)
                decs.text = "Bangalore"
                linearWhereViewAdded.addView(onOffLayout)
            }
            "TRANSFER" -> {
            }
            "DISCARDORSELL" -> {
            }
            "ACTIVITY" -> {
            }
        }
        // On click, every registered container whose tag equals this icon's tag is toggled. With
        // the minus icon showing, the container is hidden and the icon becomes plus, and the
        // reverse happens on the next tap. For example, tapping the TRANSFER icon once hides only
        // the TRANSFER container, because each control id is used once.
        relativeLayoutIcon.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                val tagName = relativeLayoutIcon.tag as String
                for (i in 0 until listLinearForHideSectionFromPendingApproval.size) {
                    if (tagName == listLinearForHideSectionFromPendingApproval[i].tag as String) {
                        if (textViewIcon.text.toString() == getString(R.string.icon_minus)) {
                            textViewIcon.text = getString(R.string.icon_plus)
                            listLinearForHideSectionFromPendingApproval[i].visibility =
                                View.GONE
                        } else {
                            textViewIcon.text = getString(R.string.icon_minus)
                            listLinearForHideSectionFromPendingApproval[i].visibility =
                                View.VISIBLE
                        }
                    }
                }
                // Shows the section control id itself as a toast after each toggle.
                showToast(tagName)
            }
        })
        return rowLayout
    }

    /**
     * Builds the input row for one approval column, using the field definition stored locally
     * under the column's control id. The field's data type decides whether the edit text takes
     * typed input or opens a picker. When no definition exists, the bare row is returned
     * untracked, so that column is never submitted.
     */
    private fun addAdditionalInformationViews(
        approvalColumnData: ApprovalColumnData
    ): View {

        val rowLayout =
            layoutInflater.inflate(R.layout.row_approval_additional_info, null) as LinearLayout
        val sectionFields = AssetDbAdapter.getInstance(this)
            .getSectionFieldFromColumnControlId(approvalColumnData.columnControlId)
        // This early return happens before registration, so the row is shown without a hint and
        // getJsonAdditionalField never sees it.
        if (sectionFields == null) return rowLayout
        val mLayout = rowLayout.findViewById<TextInputLayout>(R.id.txtInputLayout)
        // A required field shows its column name followed by " *", and an optional field shows the
        // name alone.
        if (sectionFields.required == 1) {
            mLayout.hint = approvalColumnData.columnName + " *"
        } else
            mLayout.hint = approvalColumnData.columnName
        val editTextQrCode = rowLayout.findViewById<AppCompatEditText>(R.id.etTextInputLayout)
        // The tag carries the field definition so setTextOnSelectedEditText and
        // getJsonAdditionalField can recover the control id, type and required flag from the edit
        // text alone.
        editTextQrCode.tag = sectionFields
        // Starts unfocusable so picker-type fields open their chooser on click instead of a
        // keyboard. The typed-input branches below turn focus on at the first touch.
        editTextQrCode.isFocusable = false

        // The type is upper-cased before matching, so "date" and "DATE" take the same branch. A
        // type with no branch leaves an unfocusable field with no listener.
        when (sectionFields.fieldDataType.uppercase(Locale.getDefault())) {
            "TREEVIEW" -> editTextQrCode.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // A treeview field opens the filter picker by control id. Its request codes 12
                    // and 10 come back in onActivityResult as category and location. Any other
                    // control id does nothing on click.
                    when (sectionFields.sectionControlId.uppercase(Locale.getDefault())) {
                        "CATEGORY" -> CommonDropDownForFilter.startActivityForFilter(
                            this@ApprovalAddAssetActivity,
                            null,
                            null,
                            AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                .getTranslationDataByLableId("Category"),
                            false,
                            12,
                            "",
                            1007
                        )
                        "LOCATION" -> CommonDropDownForFilter.startActivityForFilter(
                            this@ApprovalAddAssetActivity,
                            null,
                            null,
                            AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                .getTranslationDataByLableId("Locations"),
                            false,
                            10,
                            "",
                            1006
                        )
                    }
                }
            })
            "TEXT" -> {
                editTextQrCode.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                        editTextQrCode.isFocusableInTouchMode = true
                        editTextQrCode.isFocusable = true
                        return false
                    }
                })
            }
            "NUMBER" -> {
                // Shows a numeric keyboard that allows a decimal point. Focus is enabled on the
                // first touch as in the TEXT branch.
                editTextQrCode.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                editTextQrCode.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                        editTextQrCode.isFocusableInTouchMode = true
                        editTextQrCode.isFocusable = true
                        return false
                    }
                })
            }
            "DATE" -> editTextQrCode.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Hands this edit text to the shared date-picker helper.
                    AppUtil.getDateFromCalender(this@ApprovalAddAssetActivity, editTextQrCode)
                }
            })
            "DROPDOWN" -> editTextQrCode.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // columnType 0 marks a built-in lookup chosen by control id, and columnType 1
                    // marks a custom pick list. Any other value does nothing on click.
                    if (sectionFields.columnType == 0) {
                        when (sectionFields.sectionControlId.uppercase(Locale.getDefault())) {
                            "VENDOR" -> {
                                // Loads vendors with a first argument of 2 and the
                                // ROLE_VENDOR_BIND app setting. The picker opens only when that
                                // list is not empty, and its result returns under request code 17.
                                val data: ArrayList<Vendor> =
                                    AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                        .getAllVendor(
                                            2,
                                            AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                                .getAppSettingValueData(
                                                    "ROLE_VENDOR_BIND"
                                                )
                                        )


                                if (data.size > 0) {
                                    CommonDropDownActivity.startActivity(
                                        this@ApprovalAddAssetActivity,
                                        data,
                                        null,
                                        AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                            .getTranslationDataByLableId("vendor"),
                                        false,
                                        17,
                                        ""
                                    )
                                }
                            }
                            "PARTNERID" -> {
                                // Uses the same vendor query with 1 as the first argument. The
                                // result returns under request code 44 and is stored as partnerId.
                                val data: ArrayList<Vendor>? =
                                    AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                        .getAllVendor(
                                            1,
                                            AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                                .getAppSettingValueData(
                                                    "ROLE_VENDOR_BIND"
                                                )
                                        )
                                if (data != null && data.size > 0) {
                                    CommonDropDownActivity.startActivity(
                                        this@ApprovalAddAssetActivity,
                                        data,
                                        null,
                                        AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                            .getTranslationDataByLableId("Parnter"),
                                        false,
                                        44,
                                        ""
                                    )
                                }
                            }
                            "OWNER" -> CommonDropDownForFilter.startActivityForFilter(
                                this@ApprovalAddAssetActivity,
                                null,
                                null,
                                AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                    .getTranslationDataByLableId("SelectAlloted"),
                                false,
                                16,
                                "",
                                1005
                            )
                            "DEPARTMENT" -> CommonDropDownForFilter.startActivityForFilter(
                                this@ApprovalAddAssetActivity,
                                null,
                                null,
                                AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                    .getTranslationDataByLableId("Department"),
                                false,
                                13,
                                "",
                                1001
                            )
                            "STATUS" -> CommonDropDownForFilter.startActivityForFilter(
                                this@ApprovalAddAssetActivity,
                                null,
                                null,
                                "Select status",
                                false,
                                15,
                                "",
                                1003
                            )
                            "BRAND" -> CommonDropDownForFilter.startActivityForFilter(
                                this@ApprovalAddAssetActivity,
                                null,
                                null,
                                sectionFields.sectionFieldName,
                                false,
                                54,
                                "",
                                1092
                            )
                            "MODEL" -> CommonDropDownForFilter.startActivityForFilter(
                                this@ApprovalAddAssetActivity,
                                null,
                                null,
                                sectionFields.sectionFieldName,
                                false,
                                55,
                                "",
                                1093
                            )
                            "CONDITION" -> {
                                // Opens the condition picker only when the local condition list is
                                // non-empty. Its result returns under request code 14.
                                val list: ArrayList<Condition>? = AssetDbAdapter.getInstance(
                                    this@ApprovalAddAssetActivity
                                ).allCondition
                                if (list != null && list.size > 0) {
                                    CommonDropDownActivity.startActivity(
                                        this@ApprovalAddAssetActivity,
                                        list,
                                        null,
                                        AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                            .getTranslationDataByLableId("Condition"),
                                        false,
                                        14,
                                        ""
                                    )
                                }
                            }
                        }
                    } else if (sectionFields.columnType == 1) {
                        // When categoryId is 0, the pick list is read from the database by column
                        // control id, otherwise it is split from the stored comma string. For
                        // example, "Red,Blue," splits to Red, Blue and an empty entry, and
                        // dropLastWhile removes the trailing empty entry. An empty string yields
                        // no entries, so no dialog opens.
                        val data: ArrayList<String>? = if (sectionFields.categoryId == 0) {
                            AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                .getCustomPickList(sectionFields.columnControlId)
                        } else {
                            ArrayList(
                                sectionFields.customPickList.split(Regex("\\,"))
                                    .dropLastWhile { it.isEmpty() }
                            )
                        }
                        if (data != null && data.size > 0) {
                            // Shows the options in a list dialog bound to this edit text and
                            // titled with the field name. The picked text is what
                            // getJsonAdditionalField later sends.
                            makeListDialog(
                                data,
                                false,
                                editTextQrCode,
                                sectionFields.sectionFieldName
                            )
                        }
                    }
                }
            })
            "DECIMAL" -> {
                editTextQrCode.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                editTextQrCode.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                        editTextQrCode.isFocusableInTouchMode = true
                        editTextQrCode.isFocusable = true
                        return false
                    }
                })
            }
            "PERCENTAGE" -> {
                editTextQrCode.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                // Six characters allows a value such as "100.00" but not "1000.00". This branch
                // sets only focusableInTouchMode on touch.
                val maxLength = 6
                editTextQrCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                editTextQrCode.setOnTouchListener { p0, p1 ->
                    editTextQrCode.isFocusableInTouchMode = true
                    return@setOnTouchListener false
                }


            }
            "DATETIME" -> editTextQrCode.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Hands this edit text to the shared date-and-time picker helper.
                    AppUtil.showDateTimePickerDialog(this@ApprovalAddAssetActivity, editTextQrCode)
                }
            })
            "RADIOBUTTON" -> editTextQrCode.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Takes its options from the same two sources as the custom pick-list
                        // dropdown. A list with no entries skips the dialog.
                        val data: ArrayList<String> =
                            if (sectionFields.categoryId == 0) {
                                AssetDbAdapter.getInstance(this@ApprovalAddAssetActivity)
                                    .getCustomPickList(sectionFields.columnControlId)
                            } else {
                                ArrayList(
                                    sectionFields.customPickList.split(Regex("\\,"))
                                        .dropLastWhile { it.isEmpty() }
                                )
                            }
                        if (data.size > 0) {
                            makeListDialog(
                                data,
                                false,
                                editTextQrCode,
                                sectionFields.sectionFieldName
                            )
                        }
                    }
                })
        }
        // Registration happens only for rows that found a field definition, so indices in
        // listAdditionalInformation need not match indices in approvalColumnData.
        listAdditionalInformation.add(editTextQrCode)
        return rowLayout
    }

    /**
     * Builds one read-only card for a previous approver, with translated labels beside the
     * approver name, date, status and remarks from the detail entry.
     */
    private fun addApprovelHistoryCardViews(detailApprover: ApproverDetailData): View {
        val rowLayout =
            LayoutInflater.from(context).inflate(
                R.layout.approval_add_asset_history_row,
                null
            ) as LinearLayout

        val titleApprover = rowLayout.findViewById<AppCompatTextView>(R.id.titleApprover)
        titleApprover.text = AssetDbAdapter.getInstance(this)
            .getTranslationDataByLableId("Approver")
        val valueApprover = rowLayout.findViewById<AppCompatTextView>(R.id.approverValue)
        valueApprover.text = detailApprover.approvedBy
        val titleApproverDate = rowLayout.findViewById<AppCompatTextView>(R.id.approveDateTitle)
        titleApproverDate.text = AssetDbAdapter.getInstance(this)
            .getTranslationDataByLableId("Date")
        val valueApproverDate = rowLayout.findViewById<AppCompatTextView>(R.id.apprverDateValue)
        valueApproverDate.text = detailApprover.approvedDate
        val approverStatusTitle = rowLayout.findViewById<AppCompatTextView>(R.id.approverStatusTitle)
        approverStatusTitle.text = AssetDbAdapter.getInstance(this)
            .getTranslationDataByLableId("Status")
        val approverStatusValue = rowLayout.findViewById<AppCompatTextView>(R.id.approverStatusValue)
        approverStatusValue.text = detailApprover.status
        val titleRemarks = rowLayout.findViewById<AppCompatTextView>(R.id.titleRemarks)
        titleRemarks.text = AssetDbAdapter.getInstance(this)
            .getTranslationDataByLableId("Remarks")
        val valueRemarks = rowLayout.findViewById<AppCompatTextView>(R.id.remarksTitle)
        valueRemarks.text = detailApprover.remarks
        return rowLayout
    }

    /**
     * Hides the submit action when the final approval status is 1 or 2, and any other value keeps
     * it. An empty assetApprovalData throws here, since this method has no catch.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.pending_approval_menu, menu)
        if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1) {
            menu.findItem(R.id.action_submit).isVisible = false
        } else if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2) {
            menu.findItem(R.id.action_submit).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Reads the serialized approval payload and two ints. A missing int key yields 0, so appMenuId
     * then matches neither special menu id and the detail id is sent as 0.
     */
    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            approvalResponse = (bundle.getSerializable("SELECT_APPROOVAL_DATA")) as SelectApprovalResponse
            appMenuId = (bundle.getInt("APPROVAL_APP_MENU_ID"))
            trasactionApprovalDetailId =
                (bundle.getInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID"))
            AppUtil.showSystemMessge("")
        }
    }

    /**
     * Only the approval-status field is handled here, and the other views fall through to the base
     * class. onPostExecute later opens a status picker when an ApprovalStatusResponse arrives
     * under task code 1102.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.editTextApprovalStatus -> getApprovalStatusData(4)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // When validation fails, false is returned without calling super. A successful submit
            // falls through to the base handler.
            R.id.action_submit -> {
                if (!postApprovalData()) {
                    return false
                }
            }
            R.id.action_approval_asset_view -> {
                openAssetInformationPage()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Builds the approval payload and posts it under task code 1106. It returns false without
     * posting when no status was picked or a required extra field is empty. The server reply is
     * handled in onPostExecute.
     */
    private fun postApprovalData(): Boolean {
        val approvalObj = JSONObject()
        try {
            // An exception thrown inside this try is only printed, and the request below is still
            // sent with whatever keys were added before the failure.
            approvalObj.put("TransactionApprovalDetailID", trasactionApprovalDetailId)
            if (approvalStatus.referenceValue != 0) {
                approvalObj.put("Status", approvalStatus.referenceValue)
            } else {
                showToast("Please select Approval Status")
                return false
            }
            approvalObj.put(
                "Remarks",
                editTextRemarks.text.toString()
            )
            // The user id comes from stored preferences and falls back to an empty string.
            approvalObj.put("appUserId", Preferences.getData("userId", ""))
            approvalObj.put("ApprovedFrom", 3)
            val mArrAddOnValue = JSONArray()
            // Validation and collection happen in one pass, so an empty required field stops the
            // submit before any request is made.
            if (!getJsonAdditionalField(mArrAddOnValue)) return false
            approvalObj.put("ApprovalCustomFieldList", mArrAddOnValue)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val params = approvalObj.toString()
        executeTask(
            1106,
            ApiRequestGenerator.commonPasswordData(
                null,
                params,
                MessageResponse::class.java,
                AppConstant.PAGE_URLS.APPROVAL_REJECT
            )
        )
        return true
    }

    /**
     * Appends one JSON object per tracked edit text and returns false at the first required field
     * left empty. The toast then names that field. Nothing is appended when the approval response
     * has no columns, even if rows were tracked.
     */
    private fun getJsonAdditionalField(mArrAddOnValue: JSONArray): Boolean {

        if (approvalResponse.approvalColumnData!!.isNotEmpty()) {

            for (i in 0 until listAdditionalInformation.size) {
                val assetDetail = JSONObject()
                val et = listAdditionalInformation[i]
                val sec = et.tag as SectionFields
                assetDetail.put("ColumnControlId", sec.columnControlId)
                // The type here is compared exactly, without the upper-casing used when the rows
                // were built. Only built-in lookups of DROPDOWN or TREEVIEW send a numeric id.
                if (sec.columnType == 0 &&
                    (sec.fieldDataType == "DROPDOWN" ||
                            sec.fieldDataType == "TREEVIEW")
                ) {
                    // For example, a required BRAND field with no pick made gives brandId 0, so
                    // the toast reads "<field name> Can not be Empty" and the submit stops.
                    val id = getIdsForSelectedData(sec)
                    if (sec.required == 1) {
                        if (id == 0) {
                            showToast(sec.sectionFieldName + " Can not be Empty")
                            return false
                        }
                    }
                    assetDetail.put("ColumnControlValue", id)
                    assetDetail.put("ColumnControlValueText", et.text.toString())
                } else {
                    val value = et.text.toString()
                    if (sec.required == 1) {
                        if (value.isEmpty()) {
                            showToast(sec.sectionFieldName + " Can not be Empty")
                            return false
                        }
                    }
                    assetDetail.put("ColumnControlValueText", value)
                    // In org.json, put with a null value removes the key, so text-type entries end
                    // up with no ColumnControlValue at all.
                    assetDetail.put("ColumnControlValue", null)
                }
                mArrAddOnValue.put(assetDetail)
            }
        }
        return true
    }

    /**
     * Maps a field's control id, upper-cased, to the id stored from its picker result. An unknown
     * control id gives 0, which counts as empty for a required field.
     */
    private fun getIdsForSelectedData(sectionFields: SectionFields): Int {
        var id = 0
        when (sectionFields.sectionControlId.uppercase(Locale.getDefault())) {
            "OWNER" -> id = allotedUserId
            "BRAND" -> id = brandId
            "MODEL" -> id = modelId
            "LOCATION" -> id = locationId
            "VENDOR" -> id = vendorId
            "STATUS" -> id = statusId
            "CONDITION" -> id = conditionId
            "CATEGORY" -> id = categoryId
            "DEPARTMENT" -> id = departmentId
            "PARTNERID" -> id = partnerId
        }
        return id
    }

    /**
     * Opens the locally stored asset named by the first approval entry's referenceId. When no
     * local asset matches, nothing happens. onActivityResult has no branch for request code 63.
     */
    private fun openAssetInformationPage() {
        try {
            val assetObject = AssetDbAdapter.getInstance(this)
                .getAssetFromDatabase(approvalResponse.assetApprovalData!![0].referenceId)
            if (assetObject != null) {
                val intent = Intent(this, AssetsActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("AssetObject", assetObject)
                bundle.putInt("REQUEST_CODE", 63)
                intent.putExtras(bundle)
                startActivityForResult(intent, 63)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * A null response is ignored for every task code.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response == null) return
        when (taskCode) {
            1106 -> {
                response as MessageResponse
                // Message 34 shows the text stored under code 259, and message 254 shows its own
                // text. Both set RESULT_OK and close the screen, while any other code only shows
                // its own text and the screen stays open.
                if (response.message == 34) {
                    showToast(
                        AssetDbAdapter.getInstance(this).getMessageByMassageCode("259").messageText
                    )
                    setResult(RESULT_OK)
                    finish()
                } else if (response.message == 254) {
                    showToast(
                        AssetDbAdapter.getInstance(this)
                            .getMessageByMassageCode(response.message.toString()).messageText
                    )
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showToast(
                        AssetDbAdapter.getInstance(this)
                            .getMessageByMassageCode(response.message.toString()).messageText
                    )
                }
            }
            1102 -> {
                response as ApprovalStatusResponse
                // A null status list throws, and an empty one opens no picker. The picked status
                // returns under request code 60.
                if (response.statusList!!.isNotEmpty()) {
                    CommonDropDownForFilter.startActivityForFilter(
                        this,
                        response.statusList as ArrayList<ApprovalStatusData>,
                        null,
                        AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus"),
                        false,
                        60,
                        "",
                        1102
                    )
                }
            }
            1000 -> {
                try {
                    // Stores a returned asset with its images and custom details, then always
                    // records the response's max id and modified date under key 1000 before
                    // closing with RESULT_OK. A failure at any step is printed and the screen
                    // stays open.
                    response as AssetViewResponse
                    if (CollectionUtils.isNotEmpty(response.asset)) {
                        AssetDbAdapter.getInstance(this).insertAsset(response.asset)
                        AssetDbAdapter.getInstance(this).insertAssetImage(response.assetImage)
                        AssetDbAdapter.getInstance(this)
                            .insertAssetCustomViewsVersion1(response.customDetails, false)
                    }
                    AssetDbAdapter.getInstance(this)
                        .insert(
                            1000,
                            response.maxReturnResponseId,
                            response.maxReturnModifiedDate
                        )
                    setResult(RESULT_OK)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only RESULT_OK results with data are used. The request code picks the field key and the id
     * field to fill, and a failed cast or a missing extra is caught and printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                data?.let {
                    val bundle = data.extras
                    // Every picker is expected to return a BaseCategoryModel under this key.
                    // childId becomes the stored id, and the title becomes the visible text.
                    val obj = (bundle!!.getSerializable("KEY_SERIALIZABLE_OBJECT")
                            as BaseCategoryModel)
                    when (requestCode) {
                        16 -> {
                            setTextOnSelectedEditText(obj, "OWNER")
                            allotedUserId = obj.childId
                        }
                        13 -> {
                            setTextOnSelectedEditText(obj, "DEPARTMENT")
                            departmentId = obj.childId
                        }
                        15 -> {
                            setTextOnSelectedEditText(obj, "STATUS")
                            statusId = obj.childId
                        }
                        17 -> {
                            setTextOnSelectedEditText(obj, "VENDOR")
                            vendorId = obj.childId
                        }
                        10 -> {
                            setTextOnSelectedEditText(obj, "LOCATION")
                            locationId = obj.childId

                        }
                        12 -> {
                            setTextOnSelectedEditText(obj, "CATEGORY")
                            categoryId = obj.childId

                        }
                        54 -> {
                            setTextOnSelectedEditText(obj, "BRAND")
                            brandId = obj.childId
                        }
                        55 -> {
                            setTextOnSelectedEditText(obj, "MODEL")
                            modelId = obj.childId
                        }
                        14 -> {
                            setTextOnSelectedEditText(obj, "CONDITION")
                            conditionId = obj.childId

                        }
                        // The status picker writes into the fixed status field, not a tagged extra
                        // row. The object is kept whole because postApprovalData reads its
                        // referenceValue.
                        60 -> {
                            editTextApprovalStatus.setText(obj.getTitle())
                            approvalStatus = obj as ApprovalStatusData
                        }
                        44 -> {
                            setTextOnSelectedEditText(obj, "PARTNERID")
                            partnerId = obj.childId

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Writes the picked title into every tracked edit text whose upper-cased control id equals the
     * given key. Callers therefore pass keys in upper case, and no edit text changes when no row
     * carries that control id.
     */
    private fun setTextOnSelectedEditText(obj: BaseCategoryModel, pageNameForIdentification: String) {
        for (i in 0 until listAdditionalInformation.size) {
            val et = listAdditionalInformation[i]
            val section = et.tag as SectionFields
            if (section.sectionControlId.uppercase(Locale.getDefault()) == pageNameForIdentification) et.setText(obj.getTitle())
        }
    }
}
