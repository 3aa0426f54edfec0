/*
 * Builds one tab of the ticket update screen at run time from a list of SectionFields passed in
 * the fragment arguments. It inflates one row per field and fills it from the ticket detail held
 * by the host UpdateTicketActivity. That activity is the shared state: rows write the chosen
 * asset, group, assignee, priority, location and ticket type ids into its fields, and it also
 * holds the check-in, hold and closed flags that the click handlers read. Tapping a picker field
 * starts a list activity with a request code, and onActivityResult maps each code back to the
 * matching EditText and activity field, often resetting dependent fields. Choosing a ticket type
 * can rebuild a chain of sub ticket type sections and fetch field permissions that show, hide or
 * lock custom rows, while attachment rows list existing uploads and collect new camera, gallery or
 * document files.
 */
package com.zalvorix.activities.addticket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownForAssetTransfer
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.addticket.createticket.FieldPermissionList
import com.zalvorix.activities.addticket.createticket.FieldPermissionResponse
import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.constants.AppConstant
import com.zalvorix.customtokenizer.SpaceTokenizer
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AppBaseFragment
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.allotedUser.AllottedUser
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse
import com.zalvorix.models.pendingTicket.ReportedUserData
import com.zalvorix.models.pendingTicket.TicketDetailData
import com.zalvorix.models.pendingTicket.TicketListReponseData
import com.zalvorix.models.pendingTicket.TicketStatus
import com.zalvorix.models.pendingTicket.TicketStatusResponseData
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.models.pendingTicket.UserGroupFormat
import com.zalvorix.models.vendor.VendorDetailsResponse
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.sql.DriverManager
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import simplifii.framework.asyncmanager.HttpParamObject
import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences

/**
 * Every method casts context to UpdateTicketActivity, so this fragment works only inside that
 * activity and only while attached to it. The activity's ticketDetailDataForFregment must be set
 * before onActivityCreated runs, because row building dereferences it with !!.
 */
class UpdateTicketViewFragment : AppBaseFragment() {

    /**
     * Replaced in onActivityCreated by the "SelectionFieldList" argument; the empty list here is
     * only the value before that point.
     */
    var transactionList: ArrayList<SectionFields> = ArrayList()


    /**
     * Checkbox row of the ISCLOSED field, set only when that row is built for an editable ticket
     * whose status is not 2. The hold toggle and the check-in button hide or show it. Rows are
     * built in list order and the HOLD and CHECKIN rows are appended after all listed fields, so
     * when ISCLOSED is in the list this field is already set when those two rows read it.
     */
    var relativeCheckOutMain: RelativeLayout? = null
    /**
     * This and the following EditText fields are captured when the row with the matching
     * sectionControlId is built. onActivityResult writes picked titles into them with !!, so the
     * matching row must exist in this fragment's field list before its picker result arrives.
     */
    private var etAsset: EditText? = null
    private var etTicketType: EditText? = null
    private var edtParentTicket: EditText? = null
    private var edtTicketStatus: EditText? = null
    private var priorityEditText: EditText? = null
    private var reportedByEditText: EditText? = null
    private var userGroupEditText: EditText? = null
    private var assigneeEditText: EditText? = null
    private var locationEditText: EditText? = null
    /**
     * Attachment views below are found in the attachment_view layout by
     * initializeFileAttachmentView; they stay null when no field has data type FILE.
     */
    var attachmentRelLayout: RelativeLayout? = null
    var linearLayoutToggleButton: RelativeLayout? = null
    var cameraView: ImageView? = null
    var documentView: ImageView? = null
    var galleryView: ImageView? = null
    var attachment: RelativeLayout? = null
    var mRevealView: CardView? = null
    var layout: RelativeLayout? = null
    /**
     * Assigned in onActivityCreated before the section layout is added; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var scrollView: ScrollView
    /**
     * Reported user chosen from the selected asset's partner or the current user, kept so its
     * userName and userId can be copied into the reported-by field and the activity.
     */
    private var reportedVendor: ReportedUserData? = null
    private var isPartnerSelected = false
    /**
     * Read once when the fragment object is made and compared with "4" as a string;
     * handleDropDownAndTreeView reads the preference again as an Int instead of using this field.
     */
    private val userType = Preferences.getData("userType", "")
    /**
     * Set to true in onActivityCreated when the app setting SHOW_SUB_TICKETTYPE equals "1"; it
     * switches ticket type picking between the flat list and the chain of sub ticket type
     * sections.
     */
    private var showSubTicketOrNot = false
    /**
     * Current state passed to AppUtil.showAttachmentMenu; every caller flips it right after the
     * call, so it must change exactly once per menu toggle or the menu state and this flag drift
     * apart.
     */
    var hidden = true

    /**
     * setValueTagId of the sub ticket type section tapped last, stored before its picker opens and
     * used when the result arrives to find which descendant sections to drop.
     */
    private var clickPreviousTicketId = 0
    /**
     * Vertical container for the sub ticket type sections, made by createCustomViewLinearLayout
     * and added under the TICKETTYPEID row.
     */
    private var linear_subTicketTypeSection: LinearLayout? = null

    /**
     * TextInputLayout of the CLOSUREDATETIME row, shown only when the closed date setting is on
     * and the ticket status is 2.
     */
    var textInputLayoutClosedDate: TextInputLayout? = null
    var checkInButtonMain: AppCompatButton? = null
    /**
     * Ticket type chosen last in this fragment; its ticketTypeId is compared with fresh lists to
     * decide whether the choice is still valid after an asset or type change.
     */
    private var selectedTicketData = TicketTypeData()
    /**
     * Maps each sub ticket type to the section view built for it. A key's ticketTypeId is the type
     * whose children that section offers, and the section's EditText tag carries the child chosen
     * in it as setValueTagId.
     */
    var holdsSelectTicketTypeAndItsViews: MutableMap<TicketTypeData, View> =
        HashMap()


    /**
     * Builds a new vertical container with equal start and end margins of eighteen_dp and stores
     * it in linear_subTicketTypeSection, replacing any earlier one, then returns it for the caller
     * to add.
     */
    private fun createCustomViewLinearLayout(): LinearLayout {
        linear_subTicketTypeSection = LinearLayout(getContext())
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // getDimension returns pixels as a Float, so the margin is truncated to whole pixels by
        // toInt.
        params.setMargins(resources.getDimension(R.dimen.eighteen_dp).toInt(), 0, resources.getDimension(R.dimen.eighteen_dp).toInt(), 0)
        linear_subTicketTypeSection!!.layoutParams = params
        linear_subTicketTypeSection!!.orientation = LinearLayout.VERTICAL
        return linear_subTicketTypeSection!!
    }

    /**
     * Runs in a fixed order: read the arguments, build one vertical layout, add a row for every
     * field, add the attachment block, append the HOLD and CHECKIN rows for owner section 0, put
     * the layout into the scroll view, and finally request field permissions for owner section 5.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments come from getInstance; a fragment made another way has no arguments and the !!
        // throws.
        transactionList = arguments!!.getSerializable("SelectionFieldList") as ArrayList<SectionFields>
        val titalSectionId = arguments!!.getInt("OWNER_SECTION_ID")
        val llsection = LinearLayout(getContext())
        llsection.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        llsection.orientation = LinearLayout.VERTICAL
        if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE") == "1") {
            showSubTicketOrNot = true
        }

        // One FILE field anywhere in the list is enough to add the attachment block, and every
        // field still gets its own row through setCustomViews as well.
        var showFile = false
        for (i in transactionList.indices) {
            if (transactionList[i].dataType.equals("FILE", ignoreCase = true)) {
                showFile = true
            }
            setCustomViews(transactionList[i], llsection)
        }


        // The layout == null test keeps the attachment view from being inflated a second time
        // while this fragment object keeps its earlier view reference.
        if ((showFile) && layout == null) {
            layout = requireActivity().layoutInflater.inflate(R.layout.attachment_view, null) as RelativeLayout
            // Existing uploads are listed before the attachment picker is added, so they appear
            // above it; an empty or null upload list adds no rows at all, not even the header.
            val ticketDetailData = (context as UpdateTicketActivity).ticketDetailDataForFregment
            if (ticketDetailData != null) {
                val list = ticketDetailData.uploadFiles
                if (list!=null && list.size > 0) {
                    showFileAttachmentList(llsection, list)
                }
            }
            llsection.addView(layout)
            initializeFileAttachmentView(layout!!)
        }

        // Only owner section 0 gets the synthetic rows. HOLD needs an editable ticket with status
        // not 2 and both permissions 14383 and 14446; CHECKIN needs an editable ticket and
        // permission 14446. HOLD is built first so that mainToggleHoldLayout is already set when
        // the check-in click handler checks it.
        if (titalSectionId == 0) {
            if ((context as UpdateTicketActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as UpdateTicketActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                if (AssetDbAdapter.getInstance(context).getPermissionById(14383) &&
                    AssetDbAdapter.getInstance(context).getPermissionById(14446)
                ) {
                    val sectionFieldForHold = getSectionFieldObjectForHold()
                    setCustomViews(sectionFieldForHold, llsection)
                }
            }
            if ((context as UpdateTicketActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                if (AssetDbAdapter.getInstance(context).getPermissionById(14446))
                {
                    val sectionFieldForCheckIn = getSectionFieldObjectForCheckIn()
                    setCustomViews(sectionFieldForCheckIn, llsection)
                }
            }
        }
        // findView comes from the base class and looks inside the fragment_add_ticket_additional
        // layout returned by getViewID.
        scrollView = findView(R.id.scrollView) as ScrollView
        scrollView.addView(llsection)

        // Owner section 5 asks the server for field permissions of the current ticket type and
        // status; the response shows, hides or locks the custom rows collected in the activity's
        // listOfLinearView.
        if (titalSectionId == 5) {
            getTicketFieldPermission(
                (context as UpdateTicketActivity).ticketDetailDataForFregment!!.ticketTypeId,
                (context as UpdateTicketActivity).ticketStatusId
            )
        }

    }

    /**
     * Makes a SectionFields that exists only on this screen. Its data type TOGGLE_BUTTON matches
     * no data type branch in setTextInputLayout, so only the HOLD control id branch shapes the
     * row; the label is the translation of "HoldReason".
     */
    private fun getSectionFieldObjectForHold(): SectionFields {
       val sectionHold=SectionFields()
         sectionHold.sectionControlId="HOLD"
         sectionHold.sectionFieldName=AssetDbAdapter.getInstance(context).getTranslationDataByLableId("HoldReason")
         sectionHold.dataType="TOGGLE_BUTTON"
        return sectionHold
    }
    /**
     * Same pattern for check-in: control id CHECKIN and data type BUTTON, which again matches no
     * data type branch, with the label taken from the translation of "CheckIn".
     */
    private fun getSectionFieldObjectForCheckIn(): SectionFields {
        val sectionCheckIn=SectionFields()
        sectionCheckIn.sectionControlId="CHECKIN"
        sectionCheckIn.sectionFieldName=AssetDbAdapter.getInstance(context).getTranslationDataByLableId("CheckIn")
        sectionCheckIn.dataType="BUTTON"
        return sectionCheckIn
    }


    /**
     * Adds a header row with the translated "AttachedFile" label and a hidden delete icon, then
     * one row per uploaded file with its name, a view action and a delete action. All rows go
     * straight into llSection, in list order.
     */
    private fun showFileAttachmentList(
        llSection: LinearLayout,

        uploadList: ArrayList<UploadFiles>
    ) {
        // Read once and captured by every row's click listener, so each opened file is resolved
        // against the same base URL.
        val fileAttachmentUrl = (context as UpdateTicketActivity).ticketDetailDataForFregment?.fileUrl

        val  row = requireActivity().layoutInflater.inflate(R.layout.file_view_row, null)
        val tvFileAttachment = row.findViewById<TextView>(R.id.tvFileAttachment)
      
        tvFileAttachment.text = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AttachedFile")
        tvFileAttachment.textSize = resources.getDimension(R.dimen.six_sp)
        val deleteFileImage = row.findViewById<AppCompatImageView>(R.id.deleteFileImage)
        deleteFileImage.visibility = View.GONE

        llSection.addView(row)
        for (i in uploadList.indices) {
            val row = requireActivity().layoutInflater.inflate(R.layout.file_view_row, null)
            val deleteFileImage = row.findViewById<AppCompatImageView>(R.id.deleteFileImage)
            val tvFileAttachment = row.findViewById<TextView>(R.id.tvFileAttachment)
            deleteFileImage.tag = uploadList[i]
            // The row stores its list index in the tag so the click handler can look up the
            // matching UploadFiles when the row is tapped.
            tvFileAttachment.tag = i
            tvFileAttachment.textSize = resources.getDimension(R.dimen.five_dp)
            tvFileAttachment.text = uploadList[i].fileName
            tvFileAttachment.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppUtil.openDialogViewImage(context, fileAttachmentUrl, uploadList[tvFileAttachment.tag as Int])
                }
            })
            // Deletion is refused when the ticket detail is missing, when the ticket status is 2,
            // or when isAccessEditableForm is not 1. Otherwise the row is removed from the screen
            // at once and the delete request is sent afterwards, so the row is gone even if the
            // server call fails.
            deleteFileImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if ((context as UpdateTicketActivity).ticketDetailDataForFregment != null && (context as UpdateTicketActivity).ticketDetailDataForFregment!!.ticketStatusId == 2) {
                        return
                    } else {
                        if ((context as UpdateTicketActivity).ticketDetailDataForFregment == null || ((context as UpdateTicketActivity).ticketDetailDataForFregment!!.isAccessEditableForm != 1)) {
                            return
                        }
                    }
                    val uploadFiles = deleteFileImage.tag as UploadFiles
                    llSection.removeView(row)
                    fileDelete(uploadFiles.id)
                }
            })
            llSection.addView(row)
        }
    }

    /**
     * Sends {"fileAttachmentId": id} as the request body under task code FILE_DELETE.
     * onPostExecute here adds its own handling only for OTP_REQUEST, so the delete response goes
     * only through the base class.
     */
    private fun fileDelete(fileAttachmentId: Int) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("fileAttachmentId", fileAttachmentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        executeTask(AppConstant.TASK_CODES.FILE_DELETE, ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(), MessageResponse::class.java, AppConstant.PAGE_URLS.FILE_DELETE) )
    }

    /**
     * Finds the attachment menu views inside the inflated layout, starts with the reveal card
     * hidden, and routes the camera, document and gallery icons to this fragment's onClick.
     */
    private fun initializeFileAttachmentView(layout: RelativeLayout) {
        attachment = layout.findViewById(R.id.attachment) as RelativeLayout
        mRevealView = layout.findViewById(R.id.reveal_items_card_view) as CardView
        mRevealView!!.visibility = View.GONE
        cameraView = layout.findViewById(R.id.camera_view) as ImageView
        documentView = layout.findViewById(R.id.document_view) as ImageView
        galleryView = layout.findViewById(R.id.gallery_view) as ImageView
        cameraView!!.setOnClickListener(this)
        documentView!!.setOnClickListener(this)
        galleryView!!.setOnClickListener(this)
        attachmentRelLayout =
            layout.findViewById(R.id.attachment_rel_layout) as RelativeLayout
        // toggles the attachment menu (camera, document, gallery)
        attachmentRelLayout!!.setOnClickListener {
            AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
            hidden = !hidden
        }
    }


    /**
     * Requires the activity's ticket detail to be non-null; every row, including the synthetic
     * HOLD and CHECKIN rows, is filled from it.
     */
    private fun setCustomViews(sectionField: SectionFields, layoutContainer: LinearLayout) {
        val ticketDetailData: TicketDetailData =
            (context as UpdateTicketActivity).ticketDetailDataForFregment!!
        setTextInputLayout(sectionField, layoutContainer, ticketDetailData)
    }

    /**
     * Inflates one row_dynamic_ticket_view that holds every possible control: text input, cc
     * input, checkbox, toggle, check-in button and map icon. The data type and then the
     * sectionControlId decide which controls are visible and which values are filled. The row's
     * tag is the SectionFields so permission handling can find it later, and the finished row is
     * added to layoutContainer last.
     */
    private fun setTextInputLayout(
        sectionFields: SectionFields, layoutContainer: LinearLayout,
        ticketDetailsData: TicketDetailData
    ) {
        val mTextInputView: View =
            LayoutInflater.from(getContext()).inflate(R.layout.row_dynamic_ticket_view, layoutContainer, false)
        val mTextInputLayout: LinearLayout = mTextInputView as LinearLayout
        val textInputLayout: TextInputLayout = mTextInputLayout.findViewById(R.id.layout_text_input_layout)
        val ccTextInputLayout: TextInputLayout =
            mTextInputLayout.findViewById(R.id.cc_layout_text_input_layout)
        val textInputTextView: AppCompatMultiAutoCompleteTextView =
            ccTextInputLayout.findViewById(R.id.email_c_c)
        val textInputEditText = textInputLayout.editText as AppCompatEditText?


        val mapAssignee: AppCompatImageView = mTextInputLayout.findViewById(R.id.map_assignee)
        val checkBoxlayout = mTextInputLayout.findViewById<RelativeLayout>(R.id.checkbox_layout)
        val checkBox: AppCompatCheckBox = mTextInputLayout.findViewById(R.id.check_box_pending_ticket_detail)
        val linearLayoutToggle: RelativeLayout = mTextInputLayout.findViewById(R.id.linearLayoutToggle)
        val checkInButton: AppCompatButton = mTextInputLayout.findViewById(R.id.checkInButton)
        val tvDefaultState: TextView = mTextInputLayout.findViewById(R.id.textToggle)
        val toggleButton: ToggleButton = mTextInputLayout.findViewById(R.id.toggleButton)

        checkBoxlayout.visibility = View.GONE
        mTextInputLayout.tag = sectionFields
        // A required field gets a star in its hint; for example a required field named "Priority"
        // shows "Priority *".
        if (sectionFields.isRequired) {
            textInputLayout.hint = sectionFields.sectionFieldName + " *"
        } else {
            textInputLayout.hint = sectionFields.sectionFieldName
        }
        textInputLayout.editText?.isEnabled = sectionFields.isEnable
        textInputLayout.tag = sectionFields
        // The first text comes from getSelectedData, which returns a value only for custom
        // columns; the control id branches below overwrite it for the standard fields.
        if (textInputEditText != null) {
            textInputEditText.isFocusable = false
            textInputEditText.setText(getSelectedData(sectionFields))
        }
        mapAssignee.visibility = View.GONE
        val dataType: String = sectionFields.dataType!!
        // Every row's text box is made non-focusable, so values change through the click handlers
        // and picker results rather than by typing into the field.
        textInputEditText!!.isFocusable = false
        // The data type is upper-cased with the default locale and trimmed before matching, so "
        // decimal" and "DECIMAL" pick the same branch; any type not listed keeps the plain text
        // input.
        when (dataType.uppercase(Locale.getDefault()).trim()) {
            "DECIMAL" -> {
                textInputEditText.inputType =
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                val filters = arrayOfNulls<InputFilter>(1)
                filters[0] = DecimalDigitsInputFilter(10, 2)
                textInputEditText.filters = filters
            }

            "NUMBER" -> {
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                val filters = arrayOfNulls<InputFilter>(1)
                filters[0] = DecimalDigitsInputFilter(10, 2)
                textInputEditText.filters = filters
            }
            "CHECKBOX" -> {
                // A CHECKBOX field swaps the text input for the checkbox row, using the field name
                // as the label and the field's isEnable for the checkbox.
                textInputLayout.visibility = View.GONE
                checkBoxlayout.visibility = View.VISIBLE
                val checkTextBox = checkBoxlayout.findViewById<TextView>(R.id.check_text)
                checkTextBox.text = sectionFields.sectionFieldName
                checkBox.isEnabled = sectionFields.isEnable
            }

            "SELECT2" -> {
                textInputLayout.visibility = View.GONE
            }

            "DROPDOWNWITHMAP" -> {
                // Only the icon is shown here; a click action is attached only by the REPORTEDBY
                // and ASSIGNEEID branches below.
                mapAssignee.visibility = View.VISIBLE
            }

            "TEXT" -> {}
        }
        // lets a multi-line description scroll inside the outer scroll view
        textInputEditText.setOnTouchListener { v, event ->
            if (sectionFields.sectionControlId.equals("DESCRIPTION", true)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the touch to the EditText itself, so its click listener still
            // fires after the scroll handling.
            false
        }
       // FILE rows are kept in the activity's reOpenEditText list together with the REMARKS row.
       if (sectionFields.dataType.equals("FILE", true)) {
           (context as UpdateTicketActivity).reOpenEditText.add(textInputEditText)
       }
        // Only the picker-style data types react to a tap; for any other type the click does
        // nothing.
        textInputEditText.setOnClickListener {
            when (dataType.uppercase(Locale.getDefault()).trim()) {
                "DROPDOWN", "TREEVIEW", "DROPDOWNWITHMAP", "MULTISELECTDROPDOWN" ->
                    handleDropDownAndTreeView(sectionFields)
            }
        }
        // The control id branch fills standard fields from the ticket detail and copies their ids
        // into the activity, so the activity starts with the ticket's current values even if the
        // user changes nothing.
        when (sectionFields.sectionControlId!!.uppercase(Locale.getDefault())) {
            "REPORTEDBY" -> {
                (context as UpdateTicketActivity).reportedBy = ticketDetailsData.userId!!
                textInputEditText.setText(ticketDetailsData.user)
                textInputEditText.isEnabled = false
                // The reported-by box stays disabled here; onActivityResult may enable it again
                // after an asset or ticket type change.
                reportedByEditText = textInputEditText

                // With TKTREPORTEDBYBIND set to "2" the map icon becomes an info icon that opens
                // the reporter's vendor details.
                if (AssetDbAdapter.getInstance(
                        getContext()
                    ).getAppSettingValueData("TKTREPORTEDBYBIND") == "2"
                ) {
                    mapAssignee.visibility = View.VISIBLE
                    mapAssignee.setImageResource(R.drawable.ic_info)
                }
                // Looks up the reporter in the local table by user id and, when a row exists,
                // fetches vendor details by its vendorId. A lookup failure is printed and nothing
                // is shown.
                mapAssignee.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val userId: String = ticketDetailsData.userId.toString()
                        var reportedData: ReportedUserData? = null
                        try {
                            reportedData = AssetDbAdapter.getInstance(getContext())
                                .getReportedByUserByUserId(userId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (reportedData != null) {
                            try {
                                getVendorDetails(reportedData.vendorId)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }

            "TICKETCC" -> {
                textInputLayout.visibility = View.GONE
                ccTextInputLayout.visibility = View.VISIBLE
                ccTextInputLayout.hint = sectionFields.sectionFieldName
                val assetDbAdapterInsatance = AssetDbAdapter.getInstance(getContext())
                val allAllocatedUserList: ArrayList<AllottedUser> =
                    assetDbAdapterInsatance.allotedUsers
                val emailAddress = ArrayList<String?>()
                for (alloted in allAllocatedUserList) {
                    emailAddress.add(alloted.email)
                }
                val adapter = ArrayAdapter<String>(
                    context!!,
                    android.R.layout.simple_list_item_1,
                    emailAddress
                )
                // A threshold of 1 shows suggestions after the first typed character, and
                // SpaceTokenizer lets several addresses share the field, each completed on its
                // own.
                textInputTextView.threshold = 1
                textInputTextView.setAdapter(adapter)
                textInputTextView.setTokenizer(SpaceTokenizer())
                textInputTextView.setSingleLine(false)
                textInputTextView.isEnabled = sectionFields.isEnable
                val ccEmailData = ticketDetailsData.ticketCC
                textInputTextView.setText(ccEmailData.toString())
                // lets the multi-line cc field scroll inside the outer scroll view
                textInputTextView.setOnTouchListener { _, event ->
                    textInputTextView.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        textInputTextView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
            }

            "PRIORITYTYPEID" -> {
                (context as UpdateTicketActivity).priorityTypeId =
                    ticketDetailsData.priorityTypeId!!
                textInputEditText.setText(ticketDetailsData.priorityType)
                priorityEditText = textInputEditText
            }

            "REPORTEDDATE" -> textInputEditText.setText(ticketDetailsData.reportedDate)
            "CLOSUREDATETIME" -> {
                textInputLayout.hint = sectionFields.sectionFieldName
                textInputEditText.isFocusable = false
                (context as UpdateTicketActivity).closureDate =
                    textInputEditText
                textInputLayoutClosedDate = textInputLayout

                if (AssetDbAdapter.getInstance(context)
                        .getAppSettingValueData("Show_Ticket_Closed_Date") == "1"
                ) {
                    if ((context as UpdateTicketActivity).ticketDetailDataForFregment!!.ticketStatusId == 2) {
                        val closuredate =
                            (context as UpdateTicketActivity).ticketDetailDataForFregment!!.closureDate
                        textInputEditText.setText(closuredate)
                        textInputLayoutClosedDate!!.visibility = View.VISIBLE
                    } else {
                        try {
                            textInputEditText.setText(
                                AppUtil.getDate(
                                    AppUtil.getCurrentDatatTimeInAMpMFormat(),
                                    Preferences.getData("DateFormat", "")
                                ) + "  " + AppUtil.getTime()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        textInputLayoutClosedDate!!.visibility = View.GONE
                    }
                } else {
                    textInputLayoutClosedDate!!.visibility = View.GONE
                }

            }
            "TICKETSTATUSDETAILID" -> {
                textInputEditText.setText(ticketDetailsData.ticketStatusDetailName)
                edtTicketStatus = textInputEditText
            }

            "HOLD" -> {
                textInputLayout.visibility = View.GONE
                linearLayoutToggle.visibility = View.VISIBLE
                linearLayoutToggleButton = linearLayoutToggle
                tvDefaultState.text = "Hold"
                (context as UpdateTicketActivity).mainToggleHoldLayout = toggleButton

                // While not checked in, switching the toggle so its text reads On hides the
                // checkout row, and switching it back shows the row only with permission 14476.
                // While checked in, any tap forces the toggle back to off.
                toggleButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!(context as UpdateTicketActivity).isCheckIn) {
                            if (toggleButton.text.toString()
                                    .equals("On", ignoreCase = true)
                            ) {
                                relativeCheckOutMain?.visibility = View.GONE // Check out hide
                            } else {
                                if (AssetDbAdapter.getInstance(getContext())
                                        .getPermissionById(14476)
                                ) {
                                    relativeCheckOutMain?.visibility =
                                        View.VISIBLE
                                }
                            }
                        } else {
                            toggleButton.textOff = "Off"
                            toggleButton.isChecked = false
                        }
                    }
                })
                // The starting state follows the ticket's isHold: 1 starts the toggle on and hides
                // the checkout row, any other value starts it off.
                if (ticketDetailsData.isHold == 1) {
                    try {
                        toggleButton.textOn = "On"
                        toggleButton.isChecked = true
                        relativeCheckOutMain?.visibility = View.GONE // check out

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    toggleButton.textOff = "Off"
                    toggleButton.isChecked = false
                }
            }

            "ASSETID" -> {
                (context as UpdateTicketActivity).assetMain.assetId = ticketDetailsData.assetId!!
                textInputEditText.setText(ticketDetailsData.asset)
                etAsset = textInputEditText
            }

            "NOTIFYREPORTEDBY" -> checkBox.isChecked =
                ticketDetailsData.isNotifyReportedBy
            "DESCRIPTION" -> {
                textInputEditText.setText(ticketDetailsData.description)
                textInputEditText.setSingleLine(false)
            }

            "GROUPID" -> {
                (context as UpdateTicketActivity).userGroupId = ticketDetailsData.groupId!!
                textInputEditText.setText(ticketDetailsData.group)
                userGroupEditText = textInputEditText
            }

            "ISCLOSED" -> if (ticketDetailsData.ticketStatusId != 2 && ticketDetailsData.isAccessEditableForm == 1) {
                // Only an editable ticket with status not 2 exposes this row as the checkout row;
                // ticking it sets the activity's isClosed and, for a ticket type that needs an
                // OTP, shows the pin entry and requests the OTP. Otherwise ticking it changes
                // nothing in the activity.
                relativeCheckOutMain = checkBoxlayout
                checkBox.setOnCheckedChangeListener(TicketClosedCheckedChangeListener(this, checkBoxlayout))
            }

            "TICKETTYPEID" -> {
                (context as UpdateTicketActivity).ticketTypeId =
                    ticketDetailsData.ticketTypeId!!
                textInputEditText.setText(ticketDetailsData.ticketType)
                etTicketType = textInputEditText
                if (showSubTicketOrNot && ticketDetailsData.ticketTypeList != null && ticketDetailsData.ticketTypeList!!.size > 0) {

                    // The container is added to this row, so the sub ticket type sections appear
                    // under the main ticket type field.
                    mTextInputLayout.addView(createCustomViewLinearLayout())
                    var parentSubTicketTypeId = 0
                    // If several entries have parent 0, the last one wins, both for the shown text
                    // and for the starting id of the chain.
                    for (data in ticketDetailsData.ticketTypeList ?: emptyList()) {
                        if (data.parentTicketTypeId == 0) {
                            textInputEditText.setText(data.ticketType)
                            parentSubTicketTypeId = data.ticketTypeId!!
                            textInputEditText.isEnabled = sectionFields.isEnable
                        }
                    }
                    // rebuild the chain of sub ticket type sections, each one the child of the previous
                    for (sectionList in ticketDetailsData.ticketTypeList ?: emptyList())
                    {
                        if (sectionList.parentTicketTypeId!=0) {
                            // Each pass finds the entry whose parent is the current id and moves
                            // one step down. For example, with root A (id 5), B (id 8, parent 5)
                            // and C (id 12, parent 8), the first pass adds B and the second adds
                            // C. The chain must be unbroken, or the !! throws.
                            val subTicketData = getSubTicketDataOrderWise(parentSubTicketTypeId)!!
                            parentSubTicketTypeId = subTicketData.ticketTypeId!!
                            val mView = addTicketTypeSection(subTicketData, true)
                            linear_subTicketTypeSection!!.addView(mView)
                            holdsSelectTicketTypeAndItsViews[subTicketData] = mView!!
                        }
                    }
                } else {
                    textInputEditText.setText(ticketDetailsData.ticketType)
                    (context as UpdateTicketActivity).ticketTypeId =
                        ticketDetailsData.ticketTypeId!!
                }
            }

            "CHECKIN" -> {// checkin section
                textInputLayout.visibility = View.GONE
                checkInButton.visibility = View.VISIBLE
                checkInButton.text = sectionFields.sectionFieldName
                checkInButtonMain = checkInButton

                try {
                    if (ticketDetailsData.checkInStatus == 1) {
                        checkInButton.text = AssetDbAdapter.getInstance(getContext())
                            .getTranslationDataByLableId("Checkout")
                        (context as UpdateTicketActivity).isCheckIn = true
                        relativeCheckOutMain?.visibility = View.GONE // hide check out
                    } else {
                        // check in
                        checkInButton.text = AssetDbAdapter.getInstance(getContext())
                            .getTranslationDataByLableId("Checkin")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Without a hold toggle the click always acts. With one, it acts only when the
                // ticket is not marked closed and the toggle text reads Off, so a held ticket
                // cannot be checked in.
                checkInButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            if ((context as UpdateTicketActivity).mainToggleHoldLayout == null) {
                                actionOnClickOnCheckInButton(checkInButton)
                            } else {
                                if (!(context as UpdateTicketActivity).isClosed) {
                                    if ((context as UpdateTicketActivity).mainToggleHoldLayout?.text.toString()
                                            .equals("Off", ignoreCase = true)
                                    ) {
                                        actionOnClickOnCheckInButton(checkInButton)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            "ASSIGNEEID" -> {
                mapAssignee.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        getAssigneeCoordinate((context as UpdateTicketActivity).userGroupId)
                    }
                })
                if (AssetDbAdapter.getInstance(context)
                        .getAppSettingValueData("SHOW_LOCATION_MAP") == "1"
                ) {
                    mapAssignee.visibility = View.VISIBLE
                }
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TICKET_DISABLE_ASSIGNEE") == "1"
                ) {
                    textInputEditText.isEnabled = false
                    mapAssignee.isClickable = false
                }
                (context as UpdateTicketActivity).assigneeId =
                    ticketDetailsData.assigneeId!!
                textInputEditText.setText(ticketDetailsData.assignee)
                assigneeEditText = textInputEditText
            }

            "REMARKS" -> {
                textInputEditText.setText(ticketDetailsData.remarks)
                (context as UpdateTicketActivity).reOpenEditText.add(textInputEditText)
            }
            "PARENTTICKETID" -> {
                textInputEditText.setText(ticketDetailsData.parentTicketNo)
                edtParentTicket = textInputEditText
            }

            "LOCATIONID" -> {
                (context as UpdateTicketActivity).locationIdTicket =
                    ticketDetailsData.locationId!!
                textInputEditText.setText(ticketDetailsData.location)
                locationEditText = textInputEditText
            }
        }
        // custom fields are kept so their permissions can be changed later
        if (sectionFields.columnType == 1) {
            (context as UpdateTicketActivity).listOfLinearView.add(mTextInputLayout)
        }
        // Hidden fields still get a row and are still added, so a later permission response can
        // make them visible.
        if (!sectionFields.isVisible) {
            mTextInputLayout.visibility = View.GONE
        }
        layoutContainer.addView(mTextInputView)
    }

    /**
     * Each tap flips the activity's isCheckIn and then disables and greys the button, so the
     * button works once for this screen. The checkout row is hidden after checking in and shown
     * after checking out; relativeCheckOutMain must already be set, because it is dereferenced
     * with !!.
     */
    private fun actionOnClickOnCheckInButton(btn: AppCompatButton) {
        (context as UpdateTicketActivity).isCheckIn = !(context as UpdateTicketActivity).isCheckIn
        btn.isClickable = false
        btn.setBackgroundColor(resources.getColor(R.color.gray))
        if ((context as UpdateTicketActivity).isCheckIn) {
            relativeCheckOutMain!!.visibility = View.GONE // hide check out
        } else {
            relativeCheckOutMain!!.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the first entry in the ticket's type list whose parent is parentSubId, or null when
     * none is found; it is used to walk the saved chain one level at a time.
     */
    private fun getSubTicketDataOrderWise(parentSubId: Int): TicketTypeData? {
        val ticketTypeList = (context as UpdateTicketActivity).ticketDetailDataForFregment!!.ticketTypeList
        for (ticketData in ticketTypeList ?: emptyList())
        {
            if (ticketData.parentTicketTypeId==parentSubId)
            {
                return ticketData
            }
        }
        return null
    }

    /**
     * For custom columns (columnType 1) it returns the keyValue of the first ticketCustom entry
     * whose keyName equals the field name, compared case-sensitively. Every other case returns an
     * empty string, including a custom field with no matching entry.
     */
    private fun getSelectedData(sectionField: SectionFields): String {
        if (sectionField.columnType == 1) {
            val customAttributeList =
                (context as UpdateTicketActivity).ticketDetailResponse!!.ticketCustom
            for (data in customAttributeList ?: emptyList()) {
                if (data.keyName.equals(sectionField.sectionFieldName)) {
                    return data.keyValue!!
                }
            }
        } else {
            when (sectionField.dataType!!.uppercase(Locale.getDefault())) {
                "MULTISELECTDROPDOWN", "DROPDOWN", "TREEVIEW", "DROPDOWNWITHMAP" -> return ""
                else -> return ""
            }
        }
        return ""
    }



    /**
     * Opens the picker for a tapped field based on its control id; each branch uses its own
     * request code so onActivityResult can route the chosen item. Ticket status and parent ticket
     * first load their lists from the server and open the picker from the response. Control ids
     * not listed do nothing.
     */
    fun handleDropDownAndTreeView(sectionFields: SectionFields) {
        when (sectionFields.sectionControlId!!.uppercase(Locale.getDefault())) {
            "TICKETSTATUSDETAILID"->
            {
                showProgressDialog(false)
                getTicketStatus(sectionFields)
            }
            "GROUPID" -> startActivityForFilterUserGroup(
                this, sectionFields.sectionFieldName, false, 28, 1050,
                (context as UpdateTicketActivity).assetMain.categoryId,
                (context as UpdateTicketActivity).locationIdTicket,
                (context as UpdateTicketActivity).ticketTypeId,
                Preferences.getData("roleId", "").toInt()
            )

            "TICKETTYPEID" -> {

                try {
                    actionOnClickEditText(35, 0, 0, sectionFields.sectionFieldName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "REPORTEDBY" -> startActivityForFilter(
                this, ArrayList<Any>(), null,
                sectionFields.sectionFieldName!!, false,
                30, sectionFields.sectionFieldName!!,
                1051
            )
            "PRIORITYTYPEID" -> startActivityForFilterAndPriority(
                this, sectionFields.sectionFieldName, false, 29,
                1047, 0,
                (context as UpdateTicketActivity).locationIdTicket,
                (context as UpdateTicketActivity).ticketTypeId
            )
            "ASSIGNEEID" -> {
                // The assignee picker opens only after a group is set, and its list is the local
                // assignees filtered by that group id.
                if ((context as UpdateTicketActivity).userGroupId != 0) {
                    val assigneeFormatList: ArrayList<AssigneeFormat> =
                        AssetDbAdapter.getInstance(context)
                            .getAssigneeFilterAccordingUserGroup((context as UpdateTicketActivity).userGroupId)
                    startActivityForFilter(
                        this, assigneeFormatList,
                        null,
                        sectionFields.sectionFieldName!!,
                        false,
                        31,
                        sectionFields.sectionFieldName!!,
                        1052
                    )
                }

            }

            "ASSETID" -> {
                // Both "0" and "1" open the same asset picker; any other stored value opens
                // nothing.
                val ticketaddfieldrequired =
                    Preferences.getData("ticketAssetRequired", "0")
                if (ticketaddfieldrequired == "0") {
                    startActivityForFilter(
                        this, null, null,
                        sectionFields.sectionFieldName!!, false,
                        27, sectionFields.sectionFieldName!!,
                        1045
                    )
                } else if (ticketaddfieldrequired == "1") {
                    startActivityForFilter(
                        this, null, null,
                        sectionFields.sectionFieldName!!, false,
                        27, sectionFields.sectionFieldName!!,
                        1045
                    )
                }
            }
            "LOCATIONID" -> {
                // Location picking is open to every user type except 4; a type 4 user can pick
                // only when their stored LocationId is 0.
                val userType = Preferences.getData("userType", "0").toInt()
                val userlocationId =
                    Preferences.getData("LocationId", "0").toInt()
                if (userType != 4) {
                        startActivityForFilter(this, null, null,
                            sectionFields.sectionFieldName!!, false,
                            10, sectionFields.sectionFieldName!!,
                            1006)
                    } else {
                        if (userlocationId == 0) {
                            startActivityForFilter(this, null, null,
                                sectionFields.sectionFieldName!!, false,
                                10, sectionFields.sectionFieldName!!,
                                1006
                            )
                        }
                    }
                }
            "PARENTTICKETID" ->
            {
                showProgressDialog(false)
                getTicketList(sectionFields)

            }
            }
        }

    /**
     * Starts CommonDropDownForAssetTransfer from the fragment, so the result comes back to this
     * fragment's onActivityResult under requestCode; the category, location and ticket type ids
     * travel as extras.
     */
    private fun startActivityForFilterAndPriority(
        fragment: Fragment?, title: String?, isMultiSelect: Boolean,
        requestCode: Int, taskCode: Int, categoryId: Int, locationId: Int, ticketTypeId: Int
    ) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putInt("selected_list_taskCode", taskCode)
        bundle.putInt("CATEGORY_ID", categoryId)
        bundle.putInt("LOCATION_ID", locationId)
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId)
        val intent = Intent(fragment!!.activity, CommonDropDownForAssetTransfer::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Same launch as the priority picker with an extra ROLE_ID; the group picker sends this
     * screen's asset category, location and ticket type ids.
     */
    private fun startActivityForFilterUserGroup(
        fragment: Fragment?, title: String?, isMultiSelect: Boolean,
        requestCode: Int, taskCode: Int, categoryId: Int, locationId: Int, ticketTypeId: Int,
        roleId: Int
    ) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putInt("selected_list_taskCode", taskCode)
        bundle.putInt("CATEGORY_ID", categoryId)
        bundle.putInt("LOCATION_ID", locationId)
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId)
        bundle.putInt("ROLE_ID", roleId)
        val intent = Intent(fragment!!.activity, CommonDropDownForAssetTransfer::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Requests assignee locations under task code 1073 with the activity's current group id as a
     * parameter; onPostExecute here adds its own handling only for OTP_REQUEST.
     */
    private fun getAssigneeCoordinate(userGroupId: Int) {
        executeTask(
            1073,
            ApiRequestGenerator.getData(
                1073, null, AppConstant.PAGE_URLS.LOCATION_ASSIGNEE, "", "",
                "",
                (context as UpdateTicketActivity).userGroupId
                    .toString(), AssigneeLocationResponse::class.java, 0
            )
        )
    }

    /**
     * Clears the assignee first, because a new group invalidates the old one. A non-zero childId
     * sets the group text and id, then picks the group's default assignee; if several assignees
     * have defaultAssignee 1, the last one in the list wins. A childId of 0 clears the group as
     * well.
     */
    private fun setUserGroupAndAssigneeValue(userGroupFormatall: UserGroupFormat) {
        (context as UpdateTicketActivity).assigneeId = 0
        assigneeEditText!!.setText("")
        if (userGroupFormatall.childId!=0)
        {
            userGroupEditText!!.setText(userGroupFormatall.title)
            (context as UpdateTicketActivity).userGroupId = userGroupFormatall.childId!!
            val assigneeAccUserGroupIdList: ArrayList<AssigneeFormat>? =
                AssetDbAdapter.getInstance(context).getAssigneeFilterAccordingUserGroup((context as UpdateTicketActivity).userGroupId)
            if (assigneeAccUserGroupIdList != null && !assigneeAccUserGroupIdList.isEmpty())
            {
                for (assigneeList in assigneeAccUserGroupIdList)
                {
                    if (assigneeList.defaultAssignee == 1)
                    {
                        (context as UpdateTicketActivity).assigneeId = assigneeList.childId!!
                        assigneeEditText!!.setText(assigneeList.title)
                    }
                }
            }
        } else {
            userGroupEditText!!.setText("")
            (context as UpdateTicketActivity).userGroupId = 0
        }
    }

    /**
     * Sends the list, titles and task code to CommonDropDownForFilter. Request codes 27, 28, 29
     * and 31 pass the selected items as "chipList"; all other codes pass them as "selected_list",
     * with the other key set to null.
     */
    override fun startActivityForFilter(
        fragment: Fragment, list: ArrayList<*>?, selectedList: ArrayList<*>?,
        title: String, isMultiSelect: Boolean, requestCode: Int, title2: String, taskCode: Int
    ) {
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        if (27 == requestCode || 29 == requestCode || 28 == requestCode ||
            31 == requestCode
        ) {
            bundle.putSerializable("chipList", selectedList)
            bundle.putSerializable("selected_list", null)
        } else {
            bundle.putSerializable("chipList", null)
            bundle.putSerializable("selected_list", selectedList)
        }
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putString("Title2", title2)
        bundle.putInt("selected_list_taskCode", taskCode)
        // The default here is "1", so TICKET_TYPE_ID_FOR_BIND_ASSET is added only when the
        // preference is actually stored as "0".
        if (taskCode == 1045 && Preferences.getData("ticketAssetRequired", "1").equals("0", true))
        {
            bundle.putInt("TICKET_TYPE_ID_FOR_BIND_ASSET", 0)
        }
        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun getPickListFromCustomTable(columnControlId: Int): ArrayList<String> {
        return AssetDbAdapter.getInstance(getContext()).getCustomPickList(columnControlId)
    }


    /**
     * Shows a single-choice dialog built from items shaped like "key:value" and writes the chosen
     * key into editText. A null list shows nothing, and editText must be non-null whenever the
     * list is not null.
     */
    fun makeListDialog(
        arrayList: ArrayList<String>?,
        isRadioList: Boolean,
        editText: EditText?,
        title: String?
    ) {
        if (arrayList != null) {
            val builder = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            builder.setTitle(title)
            val adapter: ArrayAdapter<String?> = if (isRadioList) {
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice)
            } else {
                ArrayAdapter(getContext()!!, android.R.layout.simple_list_item_activated_1)
            }
            ArrayList<String?>(arrayList.size)
            var i = 0
            var pos = 0
            // Only the part of each item before its first colon is shown and compared. For
            // example, with "Low:1" and "High:3" and the box reading "High", the dialog opens with
            // index 1 checked; with no match it opens at index 0, and with repeats the last match
            // wins.
            for (item in arrayList) {
                val pickList = item
                // Only the part of each item before its first colon is shown.
                val keyValue = pickList.split(":").toTypedArray()
                if (editText!!.text.toString().trim { it <= ' ' } == keyValue[0].trim { it <= ' ' }) {
                    i = pos
                }
                adapter.add(keyValue[0])
                pos += 1
            }
            builder.setSingleChoiceItems(adapter, i) { dialog, which ->
                editText!!.setText(adapter.getItem(which))
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * Only OK results that carry data are handled. Picker codes read a BaseCategoryModel from
     * "KEY_SERIALIZABLE_OBJECT"; code 1 handles gallery picks and code 2 handles a camera photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    35, 10, 59, 27, 29, 30, 28, 31, 48, 91, 92 ->
                        {
                            val roleId = Preferences.getData("roleId", "").toInt()
                            val extras = data.extras
                            if (extras != null) {
                                val sdata = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel

                                // An asset pick fills the asset, may fill the reporter, sets the
                                // asset category and possibly the location, recomputes the group
                                // and default assignee, clears the priority, and may reset the
                                // ticket type.
                                if (requestCode == 27) {
                                    val assetMain = sdata as Asset
                                    etAsset!!.setText(sdata.title)
                                    val reportedDatabySelectedAssetData =
                                        getReportedDataBySelectedAssetData(assetMain)
                                    // Exactly one reporter linked to the asset is taken directly.
                                    // Otherwise a type 4 user with TKTREPORTEDBYBIND "0" or "1"
                                    // gets the first linked reporter and a locked field, and
                                    // everyone else gets an empty, editable reported-by field with
                                    // id 0.
                                    if (reportedDatabySelectedAssetData != null && reportedDatabySelectedAssetData.size == 1) {
                                        reportedVendor = reportedDatabySelectedAssetData[0]
                                        reportedByEditText!!.setText(reportedVendor!!.userName)
                                        (context as UpdateTicketActivity).reportedBy =
                                            reportedVendor!!.userId!!
                                    } else {
                                        val ticketReportedType =
                                            AssetDbAdapter.getInstance(context)
                                                .getAppSettingValueData("TKTREPORTEDBYBIND")
                                        if (userType == "4" && ticketReportedType == "0") {
                                            if (reportedDatabySelectedAssetData != null && !reportedDatabySelectedAssetData.isEmpty()) {
                                                reportedVendor = reportedDatabySelectedAssetData[0]
                                                reportedByEditText!!.setText(reportedVendor!!.userName)
                                                (context as UpdateTicketActivity).reportedBy =
                                                    reportedVendor!!.userId!!
                                                reportedByEditText!!.isEnabled = false
                                            }
                                        } else if (userType == "4" && ticketReportedType == "1") {
                                            if (reportedDatabySelectedAssetData != null && !reportedDatabySelectedAssetData.isEmpty()) {
                                                reportedVendor = reportedDatabySelectedAssetData[0]
                                                reportedByEditText!!.setText(reportedVendor!!.userName)
                                                (context as UpdateTicketActivity).reportedBy =
                                                    reportedVendor!!.userId!!
                                                reportedByEditText!!.isEnabled = false
                                            }
                                        } else {
                                            reportedByEditText!!.setText("")
                                            (context as UpdateTicketActivity).reportedBy = 0
                                            reportedByEditText!!.isEnabled = true
                                        }
                                    }
                                    // The asset text is replaced with code and name, for example
                                    // "A-12 ( Pump )", overwriting the title set earlier.
                                    etAsset!!.setText(assetMain.assetCode + " ( " + assetMain.assetName + " )")
                                    val assetCategoryId = AssetDbAdapter.getInstance(context)
                                        .getCategoryIdFromAssetId(assetMain.assetId)
                                    (context as UpdateTicketActivity).assetCategoryId = assetCategoryId

                                    // With TICKET_DEFAULT_LOCATION set to "1", the asset's
                                    // location becomes the ticket location before the group is
                                    // recomputed, so the group lookup uses it.
                                    if (AssetDbAdapter.getInstance(context)
                                            .getAppSettingValueData("TICKET_DEFAULT_LOCATION").equals("1", ignoreCase = true)
                                    ) {
                                        locationEditText!!.setText(assetMain.location)
                                        (context as UpdateTicketActivity).locationIdTicket = assetMain.locationId
                                    }
                                    val userGroupFormatall: UserGroupFormat = getUserGroupFilterData(
                                        (context as UpdateTicketActivity).assetCategoryId, (context as UpdateTicketActivity).locationIdTicket,
                                        (context as UpdateTicketActivity).ticketTypeId, roleId)
                                    setUserGroupAndAssigneeValue(userGroupFormatall)
                                    priorityEditText!!.setText("")
                                    (context as UpdateTicketActivity).priorityTypeId =
                                        0 // reset all id

                                    //if on ticket type ->ticket type name display from asset properties
                                    if (Preferences.getData("ticketAssetRequired", "0") ==
                                        "1")
                                    {
                                        // Without sub ticket types, the ticket types for the
                                        // asset's category decide the outcome: one result is
                                        // selected automatically, and otherwise the current choice
                                        // is cleared unless it appears in the list. With sub
                                        // ticket types on, the ticket type is always cleared.
                                        if (!showSubTicketOrNot)
                                        {
                                            val dataList: ArrayList<TicketTypeData>?  =
                                                AssetDbAdapter.getInstance(context)
                                                    .getTicketTypeDataByCategoryIdForSubTicketType(
                                                        assetMain.categoryId,
                                                        (context as UpdateTicketActivity).ticketTypeId,
                                                        showSubTicketOrNot
                                                    )
                                            if (dataList != null) {
                                                if (dataList.size == 1) {
                                                    etTicketType!!.setText(dataList[0].ticketType)
                                                   selectedTicketData=dataList[0]
                                                    (context as UpdateTicketActivity).ticketTypeId = dataList[0].ticketTypeId
                                                } else {
                                                    val isRemoveTicketTypeOrNot =
                                                        isRemoveTicketTypeOrNot(dataList, selectedTicketData)
                                                    if (isRemoveTicketTypeOrNot || dataList.size == 0) {
                                                        selectedTicketData = TicketTypeData()
                                                        etTicketType!!.setText("")
                                                        (context as UpdateTicketActivity).ticketTypeId = 0
                                                    }
                                                }

                                            }
                                        }
                                    else
                                        {
                                            selectedTicketData = TicketTypeData()
                                            etTicketType!!.setText("")
                                            (context as UpdateTicketActivity).ticketTypeId = 0
                                        }
                                    }
                                } else if (requestCode == 29) {
                                    priorityEditText!!.setText(sdata.title)
                                    (context as UpdateTicketActivity).priorityTypeId = sdata.childId!!
                                } else if (requestCode == 30) {
                                    reportedByEditText!!.setText(sdata.title)
                                    (context as UpdateTicketActivity).reportedBy = sdata.childId!!
                                } else if (requestCode == 31) {
                                    assigneeEditText!!.setText(sdata.title)
                                    (context as UpdateTicketActivity).assigneeId = sdata.childId!!
                                } else if (requestCode == 28) {
                                    val userGroupFormatall = sdata as UserGroupFormat
                                    setUserGroupAndAssigneeValue(userGroupFormatall)
                                } else if (requestCode == 35) {
                                    etTicketType!!.setText(sdata.title)
                                    val ticketTypeData =
                                        sdata as TicketTypeData
                                    selectedTicketData = ticketTypeData
                                    var ticketTypeViewIsChange = false
                                    if ((context as UpdateTicketActivity).ticketTypeId !=
                                        ticketTypeData.childId
                                    ) {
                                        ticketTypeViewIsChange = true
                                    }

                                    // if ticket Asset Required==0
                                    if (Preferences.getData("ticketAssetRequired", "0") == "0")
                                    {
                                        (context!! as UpdateTicketActivity).assetMain = Asset()
                                        if (AssetDbAdapter.getInstance(context)
                                                .getAppSettingValueData("TKTREPORTEDBYBIND") != "0"
                                        )
                                        {
                                            reportedByEditText!!.setText("")
                                            (context as UpdateTicketActivity).reportedBy = 0
                                            reportedByEditText!!.isEnabled = true
                                        }
                                        (context as UpdateTicketActivity).assetMain = Asset()
                                        if (Preferences.getData("ticketBindLocation", "0") == "1")
                                        {
                                            locationEditText!!.setText("")
                                            (context as UpdateTicketActivity).locationIdTicket = 0
                                        }
                                    }

                                    (context as UpdateTicketActivity).ticketTypeId = sdata.childId!!
                                    // The group and default assignee are recomputed from the asset
                                    // category, the current location and the new type id, and the
                                    // priority is cleared because it depends on them.
                                    val categoryId =
                                        (context as UpdateTicketActivity).assetCategoryId
                                    val userGroupFilterData: UserGroupFormat =
                                        getUserGroupFilterData(
                                            categoryId, (context as UpdateTicketActivity).locationIdTicket,
                                            sdata.childId!!, roleId
                                        )
                                    setUserGroupAndAssigneeValue(userGroupFilterData)
                                    priorityEditText!!.setText("")
                                    (context as UpdateTicketActivity).priorityTypeId = 0 // reset all id
                                    if (showSubTicketOrNot == true)
                                    {
                                        if (removeAllViewsIfNotExist(
                                                selectedTicketData
                                            )
                                        ) {
                                            // remove old views
                                            linear_subTicketTypeSection!!.removeAllViews()
                                            holdsSelectTicketTypeAndItsViews.clear()
                                        }

                                        //if on ticket type ->ticket type name display from asset properties
                                        var dataList: ArrayList<TicketTypeData>? =
                                            ArrayList()

                                        if (Preferences.getData("ticketAssetRequired", "0") == "1"
                                        ) {

                                            dataList =
                                                AssetDbAdapter.getInstance(context)
                                                    .getTicketTypeDataByCategoryIdForSubTicketType(
                                                        (context as UpdateTicketActivity).assetMain.categoryId,
                                                        selectedTicketData.ticketTypeId,
                                                        showSubTicketOrNot
                                                    )
                                        } else {
                                            dataList =
                                                AssetDbAdapter.getInstance(context)
                                                    .getTicketTypeDataByCategoryIdForSubTicketType(
                                                        0,
                                                        selectedTicketData.ticketTypeId,
                                                        showSubTicketOrNot
                                                    )
                                        }
                                        // A section for the new type is added only when it has no
                                        // section yet and the lookup returns at least one child
                                        // type.
                                        if (addTicketSectionOrNot(
                                                selectedTicketData

                                            ) && (dataList!!.size > 0))
                                        {
                                            val mView = addTicketTypeSection(
                                               selectedTicketData, false)
                                            linear_subTicketTypeSection!!.addView(mView)
                                            holdsSelectTicketTypeAndItsViews[selectedTicketData] = mView!!
                                        }
                                    }
                                    if (ticketTypeViewIsChange) {
                                        getTicketFieldPermission(
                                            ticketTypeData.ticketTypeId!!,
                                            (context as UpdateTicketActivity).ticketStatusId
                                        )
                                    }
                                } else if (requestCode == 10) {
                                    locationEditText!!.setText(sdata.title)
                                    (context as UpdateTicketActivity).locationIdTicket =
                                        sdata.childId!!
                                } else if (requestCode == 91) {
                                    edtParentTicket!!.setText(sdata.title)
                                    (context as UpdateTicketActivity).parentTicketId = sdata.childId!!
                                } else if (requestCode == 92) {
                                    // The "--Select--" placeholder added by getTicketStatus is
                                    // ignored, leaving the current status unchanged.
                                    if (!sdata.title.equals("--Select--", true))
                                    {
                                        val ticketStatus =sdata as TicketStatus
                                        edtTicketStatus!!.setText(ticketStatus.title)
                                        (context as UpdateTicketActivity).ticketStatusDetailsId = ticketStatus.ticketStatusId!!

                                    }
                                }
                                else if (requestCode == 59) {
                                    sdata as TicketTypeData

                                    var ticketTypeViewIsChange = false
                                    if ((context as UpdateTicketActivity).ticketTypeId != sdata.childId)
                                    {
                                        ticketTypeViewIsChange = true
                                    }
                                    (context as UpdateTicketActivity).ticketTypeId = sdata.ticketTypeId!!
                                if (holdsSelectTicketTypeAndItsViews.isNotEmpty())
                                {
                                    // update the section whose parent is the newly selected ticket type
                                    for (map in holdsSelectTicketTypeAndItsViews.entries)
                                    {
                                        val viewSectionLayout: LinearLayout = map.value as LinearLayout
                                        val textInputLayout: TextInputLayout = viewSectionLayout.getChildAt(0) as TextInputLayout
                                        val editText = textInputLayout.editText!! as AppCompatEditText
                                        val ticketTypeDataTag = editText.tag as TicketTypeData
                                        // A section matches when its tag's ticketTypeId equals the
                                        // picked type's parentTicketTypeId2; its text becomes the
                                        // new name and setValueTagId records the new child id.
                                        val checkOldSectionContain = (sdata.parentTicketTypeId2 == ticketTypeDataTag.ticketTypeId)
                                        if (checkOldSectionContain)
                                        {
                                            editText.setText(sdata.ticketType)
                                            ticketTypeDataTag.setValueTagId = sdata.ticketTypeId //new id
                                            editText.tag = ticketTypeDataTag
                                        }
                                    }
                                }

                                // With a single section there is nothing below it to drop, so the
                                // removal walk runs only when the map holds more than one entry.
                                if (holdsSelectTicketTypeAndItsViews.size > 1)
                                {
                                    // method remove old section view
                                    removePreviousTicketTypeSection(sdata, clickPreviousTicketId,
                                        holdsSelectTicketTypeAndItsViews)
                                }

                                    //if on ticket type ->ticket type name display from asset properties
                                    var dataList: ArrayList<TicketTypeData>? = ArrayList()

                                    if (Preferences.getData("ticketAssetRequired", "0") == "1") {

                                        dataList =
                                            AssetDbAdapter.getInstance(context)
                                                .getTicketTypeDataByCategoryIdForSubTicketType(
                                                    (context as UpdateTicketActivity).assetMain.categoryId,
                                                    sdata.ticketTypeId!!,
                                                    showSubTicketOrNot
                                                )
                                    } else {
                                        dataList =
                                            AssetDbAdapter.getInstance(context)
                                                .getTicketTypeDataByCategoryIdForSubTicketType(
                                                    0,
                                                    sdata.ticketTypeId!!,
                                                    showSubTicketOrNot
                                                )
                                    }
                                // A pick whose type already has a section, or whose lookup returns
                                // no child types, adds nothing.
                                if (addTicketSectionOrNot(
                                        sdata
                                    ) && (dataList!!.size > 0)

                                ) {
                                    val newViewSection = addTicketTypeSection(
                                        sdata,
                                        false
                                    )
                                    linear_subTicketTypeSection!!.addView(newViewSection)
                                    holdsSelectTicketTypeAndItsViews[sdata] = newViewSection!!
                                }

                                    val assetCategoryId =
                                        (context as UpdateTicketActivity).assetCategoryId
                                    val userGroupFormatall: UserGroupFormat = getUserGroupFilterData(
                                        assetCategoryId,
                                        (context as UpdateTicketActivity).locationIdTicket,
                                        sdata.childId!!,
                                        roleId
                                    )
                                    setUserGroupAndAssigneeValue(userGroupFormatall)
                                    if (ticketTypeViewIsChange) {
                                        getTicketFieldPermission(
                                            sdata.ticketTypeId!!,
                                            (context as UpdateTicketActivity).ticketStatusId
                                        )
                                    }
                                }
                            }
                        }
                    // Gallery pick: the activity's path list is cleared and refilled by
                    // AppUtil.getFileName. The upload box then shows the count and the file label,
                    // for example "2 " plus the label for two images, or turns empty when nothing
                    // was read.
                    1 -> {
                        try {
                            (context as UpdateTicketActivity).arlFileAttachmentPath.clear()
                            AppUtil.getFileName(getContext(), data, (context as UpdateTicketActivity).arlFileAttachmentPath)
                            if ((context as UpdateTicketActivity).arlFileAttachmentPath.size > 0) {
                                (context as UpdateTicketActivity).uploadEditText!!.setText(
                                    (context as UpdateTicketActivity).arlFileAttachmentPath.size.toString() + ' ' + getString(R.string.file)
                                )
                            } else {
                                (context as UpdateTicketActivity).uploadEditText!!.setText("")
                            }
                        } catch (e: Exception) {
                            showToast("Something went wrong")
                            e.printStackTrace()
                        }
                    }
                    // Camera result: the thumbnail Bitmap in the "data" extra is saved through
                    // AppUtil.getImageUri and turned into a File. A file too large for
                    // AppUtil.largeFileSized leaves the path list empty with a toast; otherwise
                    // its single path is stored and shown as "1" plus the file label.
                    2 -> {
                        try {
                            val bitmap = data.extras!!.get("data") as Bitmap
                            val imageUri = AppUtil.getImageUri(getContext(), bitmap)
                            val file = File(AppUtil.getRealPathFromURI(getContext(), imageUri))
                            (context as UpdateTicketActivity).arlFileAttachmentPath.clear()
                            if (AppUtil.largeFileSized(file.length())) {
                                showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB")
                                (context as UpdateTicketActivity).uploadEditText!!.setText("")
                            } else {
                                (context as UpdateTicketActivity).arlFileAttachmentPath.add(file.absolutePath)
                                (context as UpdateTicketActivity).uploadEditText!!.setText(
                                    (context as UpdateTicketActivity).arlFileAttachmentPath.size.toString() + " " + getString(R.string.file)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-empty permission list is applied to the custom rows, and an empty one restores the
     * activity's firstCustomAttributeList. A null list or a failure only hides the progress
     * dialog.
     */
    private fun getTicketFieldPermission(ticketTypeId: Int, ticketStatus: Int) {
        ApiClass.getTicketFieldPermission(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                try {
                    val fieldPermissionResponse: FieldPermissionResponse =
                        anyResponse as FieldPermissionResponse
                    if (fieldPermissionResponse.fieldPermissionList != null) {
                        if (fieldPermissionResponse.fieldPermissionList!!.size > 0) {
                            showHideCustomBasisOfTicketType(fieldPermissionResponse.fieldPermissionList!!)
                        } else {
                            setPreviousCustom()
                        }
                    } else {
                        hideProgressDialog()
                    }
                } catch (e: Exception) {
                    hideProgressDialog()
                }
            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        }, ticketStatus, ticketTypeId)
    }

    private fun setPreviousCustom() {
        showHideCustomBasisOfTicketType((context as UpdateTicketActivity).firstCustomAttributeList)
    }

    /**
     * Matches each permission to every custom row whose SectionFields control id is equal,
     * ignoring case, and applies its attribute: "required" enables, shows and stars the row;
     * "viewonly" enables and shows it without a star; "disabledcontrol" shows it disabled;
     * "displaynone" hides it. An attribute with any other value changes nothing.
     */
    private fun showHideCustomBasisOfTicketType(fieldPermissionListNew: List<FieldPermissionList>) {
        try {

        for (fieldPermissionList in fieldPermissionListNew) {
            for (linearlayoutCustom in (context as UpdateTicketActivity).listOfLinearView) {
                val sectionFields = linearlayoutCustom.tag as SectionFields
                // Relies on the row layout having a RelativeLayout first whose first child is the
                // TextInputLayout; any other shape throws, and the outer catch then ends the whole
                // pass without a message.
                val textInputLayout =
                    (linearlayoutCustom.getChildAt(0) as RelativeLayout).getChildAt(0) as TextInputLayout
                if (fieldPermissionList.sectionControlId.equals(
                        sectionFields.sectionControlId,
                        true
                    )
                ) {
                    when (fieldPermissionList.attribute) {
                        "required" -> {
                            sectionFields.isEnable = true
                            sectionFields.isVisible = true
                            sectionFields.isRequired = true
                            textInputLayout.editText?.isEnabled = true
                            textInputLayout.hint = sectionFields.sectionFieldName + " *"
                            // The updated SectionFields is written back to the row tag so later
                            // passes and form reading see the new flags.
                            linearlayoutCustom.tag = sectionFields
                            linearlayoutCustom.visibility = View.VISIBLE
                        }

                        "viewonly" -> {
                            sectionFields.isEnable = true
                            sectionFields.isVisible = true
                            sectionFields.isRequired = false
                            linearlayoutCustom.visibility = View.VISIBLE
                            textInputLayout.editText?.isEnabled = true
                            textInputLayout.hint = sectionFields.sectionFieldName
                            linearlayoutCustom.tag = sectionFields
                            linearlayoutCustom.visibility = View.VISIBLE
                        }

                        "disabledcontrol" -> {
                            sectionFields.isEnable = false
                            sectionFields.isVisible = true
                            sectionFields.isRequired = false
                            textInputLayout.editText?.isEnabled = false
                            textInputLayout.hint = sectionFields.sectionFieldName
                            linearlayoutCustom.tag = sectionFields
                            linearlayoutCustom.visibility = View.VISIBLE
                        }

                        "displaynone" -> {
                            sectionFields.isEnable = false
                            sectionFields.isVisible = false
                            sectionFields.isRequired = false
                            textInputLayout.editText?.isEnabled = false
                            textInputLayout.hint =
                                sectionFields.sectionFieldName
                            linearlayoutCustom.tag = sectionFields
                            linearlayoutCustom.visibility = View.GONE
                        }
                    }
                }
                // With activity ticket status 2 the row's input is disabled again after the
                // attribute is applied. The test runs for every row on every permission pass, so
                // with an empty permission list nothing is disabled.
                if((context as UpdateTicketActivity).ticketStatusId==2)
                {
                    textInputLayout.editText?.isEnabled = false
                }

            }
        }
        } catch (e: Exception) {

        }
    }

    /**
     * With TKTREPORTEDBYBIND "1" or "2" and a non-zero partnerId, returns the reportedUser rows
     * whose vendorId is the asset's partner. A type 4 activity user with setting "0" gets the row
     * of the logged-in userId. Every other case returns an empty list.
     */
    private fun getReportedDataBySelectedAssetData(asset: Asset): ArrayList<ReportedUserData> {
        val reportedDataBy =
            AssetDbAdapter.getInstance(context).getAppSettingValueData("TKTREPORTEDBYBIND")
        if ((reportedDataBy.equals(
                "2",
                true
            ) && asset.partnerId != 0) || (reportedDataBy.equals(
                "1",
                true
            ) && asset.partnerId != 0)
        ) {
            // The query is built by string concatenation with the partner id; getReportedByUser
            // receives finished SQL text.
            val query =
                "select * from reportedUser where reportedUser.vendorId=" + asset.partnerId
            return AssetDbAdapter.getInstance(context).getReportedByUser(query)
        } else if ((context as UpdateTicketActivity).userType == "4" && reportedDataBy == "0") {
            val query =
                "select * from reportedUser WHERE userId= " + Preferences.getData(
                    "userId",
                    ""
                )
            return AssetDbAdapter.getInstance(context).getReportedByUser(query)
        }
        return ArrayList<ReportedUserData>()
    }

    //region add views for sub ticket type
    private fun addTicketTypeSection(
        ticketSectionData: TicketTypeData,
        setEditTextValueOrNot: Boolean
    ): View? {

        val mView: View =
            LayoutInflater.from(activity).inflate(R.layout.ticket_type_section, null, false)
        val inPutLayoutSubTicketType = mView.findViewById(R.id.inputLayout_subTicketTypeSection) as TextInputLayout
        val textInputEditText = inPutLayoutSubTicketType.editText as AppCompatEditText?
        if ((context as UpdateTicketActivity).ticketStatusId == 2) {
                if (!(context as UpdateTicketActivity).isWantReOpenWholeTicket) {
                    if (textInputEditText != null) {
                        textInputEditText.setEnabled(false)
                    }
                }
        }
            if (textInputEditText != null) {
                if (setEditTextValueOrNot) {
                    inPutLayoutSubTicketType.tag = ticketSectionData
                    val prefData2 =
                        AssetDbAdapter.getInstance(context)
                            .getDefaultDisplayTicketType(ticketSectionData.parentTicketTypeId!!)
                    prefData2.setValueTagId = ticketSectionData.ticketTypeId
                    textInputEditText.tag = prefData2

                    textInputEditText.setText(ticketSectionData.ticketType)
                    // The hint joins the parent's default type name and the translation of
                    // "TicketType" with a space between them.
                    inPutLayoutSubTicketType.hint = (prefData2.ticketType + " " + AssetDbAdapter.getInstance(context)
                        .getTranslationDataByLableId("TicketType"))
                } else {
                    inPutLayoutSubTicketType.hint = (ticketSectionData.ticketType + " " + AssetDbAdapter.getInstance(context)
                        .getTranslationDataByLableId("TicketType"))
                    inPutLayoutSubTicketType.tag = ticketSectionData
                    textInputEditText.tag = ticketSectionData
                }
                // The tap records the current child in clickPreviousTicketId before opening the
                // list of children of the tag's ticketTypeId, so the result handler knows which
                // old branch to remove.
                textInputEditText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            val prefData =
                                textInputEditText.tag as TicketTypeData
                            clickPreviousTicketId = prefData.setValueTagId
                            actionOnClickEditText(
                                59,
                                (context as UpdateTicketActivity).assetCategoryId,
                                prefData.ticketTypeId,
                                AssetDbAdapter.getInstance(context)
                                    .getTranslationDataByLableId("TicketType")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        return mView
    }

    /**
     * Does nothing when the ticket detail's isActivity is true. With sub ticket types on, it lists
     * the children of ticketTypeId, filtered by categoryId only when an asset is required.
     * Otherwise it lists the category's types, falling back to all types when that list is empty
     * or no asset is required, then opens the picker with task code 1054.
     */
    private fun actionOnClickEditText(
        requestCode: Int,
        categoryId: Int,
        ticketTypeId: Int,
        sectionName: String?
    ) {
        val ticketTypeData = (context as UpdateTicketActivity).ticketDetailResponse!!.ticketDetail
        val isActivity = ticketTypeData.isActivity
        if (!isActivity) {
            var dataList: ArrayList<TicketTypeData>?  = ArrayList()

            if (showSubTicketOrNot) {
                    if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                        dataList = AssetDbAdapter.getInstance(getContext())
                            .getTicketTypeDataByCategoryIdForSubTicketType(
                                categoryId,
                                ticketTypeId,
                                showSubTicketOrNot
                            )
                    } else {
                        dataList = AssetDbAdapter.getInstance(getContext())
                            .getTicketTypeDataByCategoryIdForSubTicketType(
                                0,
                                ticketTypeId,
                                showSubTicketOrNot
                            )
                    }
            } else {
                    if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                        dataList = AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryId(categoryId)
                        if (dataList.size==0)
                        {
                            dataList = AssetDbAdapter.getInstance(getContext()).allTicketType
                        }
                    } else {
                        dataList = AssetDbAdapter.getInstance(getContext()).allTicketType
                    }

            }
            startActivityForFilter(
                this,
                dataList,
                null,
                sectionName!!,
                false,
                requestCode,
                sectionName,
                1054
            )
        }
    }

    /**
     * Returns true unless the earlier choice's ticketTypeId appears in the list; an empty list
     * gives true, and the list must not be null because of the !!.
     */
    private fun isRemoveTicketTypeOrNot(
        arrayList: ArrayList<TicketTypeData>?,
        previousSelectedItem: TicketTypeData
    ): Boolean {
        var isRemove = true
        for (item in arrayList!!) {
            if (previousSelectedItem.ticketTypeId == item.ticketTypeId) {
                isRemove = false
            }
        }
        return isRemove
    }

    /**
     * Removes the section whose tag ticketTypeId equals previousSectionId, then repeats with that
     * section's setValueTagId, dropping the whole branch below it. For example, with sections
     * tagged 8 (child 12) and 12 (child 0) and previousSectionId 8, both are removed. Nothing is
     * removed when the new choice has the same id as previousSectionId.
     */
    private fun removePreviousTicketTypeSection(
        currentData: TicketTypeData,
        previousSectionId: Int,
        allMapData: Map<TicketTypeData, View>
    ) {
        try {
            for (map in allMapData.entries) {
                val key = map.key
                val value = map.value
                if (currentData.ticketTypeId != previousSectionId) {
                    val viewSectionLayout = value as LinearLayout
                    val textInputLayout = viewSectionLayout.getChildAt(0) as TextInputLayout
                    val textInputEditText = textInputLayout.editText!!
                    val prefData = textInputEditText.tag as TicketTypeData
                    if (previousSectionId == prefData.ticketTypeId) {
                        linear_subTicketTypeSection!!.removeView(value)
                        holdsSelectTicketTypeAndItsViews.remove(key)
                        removePreviousTicketTypeSection(
                            currentData,
                            prefData.setValueTagId,
                            allMapData
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each call, recursive ones included, passes the map size as text to
        // AppUtil.showSystemMessge.
        AppUtil.showSystemMessge(allMapData.size.toString())
    }
    //endregion
    //region get Vendor details
    private fun getVendorDetails(vendorId: Int) {
        showProgressDialog(false)
        ApiClass.getVendorDetails(vendorId, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val vendorResponse = anyResponse as VendorDetailsResponse
                if (vendorResponse.vendorDetail != null) {
                    showVendorDetailPopup(vendorResponse.vendorDetail)
                } else {
                    showToast("This is not a Vendor")
                }
                hideProgressDialog()
            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }
    //endregion

    private fun addTicketSectionOrNot(currentData: TicketTypeData): Boolean {
        for (map in holdsSelectTicketTypeAndItsViews.entries) {
            val key = map.key
            val id = currentData.ticketTypeId
            if (id == key.ticketTypeId) {
                return false
            }
        }
        return true
    }

    /**
     * Same test as addTicketSectionOrNot; when the main ticket type changes, a true result clears
     * all sections before the new chain starts.
     */
    private fun removeAllViewsIfNotExist(currentSelectedData: TicketTypeData): Boolean {
        for (entry in holdsSelectTicketTypeAndItsViews.entries) {
            val key = entry.key
            if (key.ticketTypeId == currentSelectedData.ticketTypeId) {
                return false
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    companion object {
        /**
         * Packs the tab name, owner section id and field list into the arguments read by
         * onActivityCreated. ownerSectionId must not be null, because the !! throws.
         */
        fun getInstance(
            sectionName: String?,
            ownerSectionId: Int?,
            arrayListSelectionField: ArrayList<SectionFields>?
        ): Fragment {
            val bundle = Bundle()
            bundle.putString("tab_name", sectionName)
            bundle.putInt("OWNER_SECTION_ID", ownerSectionId!!)
            bundle.putSerializable("SelectionFieldList", arrayListSelectionField)
            // DriverManager.println writes only to a log writer set on DriverManager, so these two
            // lines print nothing unless one exists; the Log.e calls below write to logcat.
            DriverManager.println("tabName :: $arrayListSelectionField")
            DriverManager.println("SelectionFieldList .size :: " + arrayListSelectionField?.size)
            Log.e("tabName", "" + arrayListSelectionField?.size)
            Log.e("SelectionFieldList", "" + arrayListSelectionField?.size)
            val fragment: Fragment = UpdateTicketViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_additional
    }

    /**
     * Builds the request from makeJsonFromOTP and runs it under OTP_REQUEST. If building the JSON
     * throws, param stays null and executeTask is still called with it.
     */
    fun sendOtpRequest() {
        var param: HttpParamObject? = null
        try {
            param = ApiRequestGenerator.commonPasswordData(
                null,
                makeJsonFromOTP(), MessageResponse::class.java, AppConstant.PAGE_URLS.OTP_REQUEST
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        executeTask(AppConstant.TASK_CODES.OTP_REQUEST, param)
    }

    @Throws(JSONException::class)
    private fun makeJsonFromOTP(): String {
        val pJson = JSONObject()
        pJson.put("reportedBy", (context as UpdateTicketActivity).ticketDetailDataForFregment?.userId)
        pJson.put("referenceId", 2)
        pJson.put("referenceNo", (context as UpdateTicketActivity).ticketDetailDataForFregment?.ticketId)
        pJson.put("deviceId", Preferences.getData("fcm_registration_id", ""))
        return pJson.toString()
    }

    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)
        // For an OTP response, message 34 shows the local text stored under code "193"; any other
        // message number shows the text stored under that same number. A null response shows
        // nothing.
        if (taskCode == AppConstant.TASK_CODES.OTP_REQUEST) {
            if (response != null) {
                val messageResponse = response as MessageResponse
                if (messageResponse.message == 34) {
                    showToast(
                        AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("193").messageText
                    )
                } else {
                    showToast(
                        AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode(messageResponse.message.toString())
                            .messageText
                    )
                }
            }
        }
    }

    /**
     * Each attachment icon first toggles the menu and flips hidden, then runs its action 300 ms
     * later on the main thread: the camera checks permission, the document icon opens the file
     * picker, and the gallery opens an image chooser under request code 1.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.camera_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed(Runnable {
                    try {
                        checkRuntimePermissionForPictureAndCamera()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 300)
            } catch (e: Exception) {
                showToast("No gallery found")
            }
            R.id.document_view -> {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed(Runnable {
                    showMultipleFileChooser((context as UpdateTicketActivity).uploadEditText)
                }, 300)
            }
            R.id.gallery_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed(Runnable {
                    val intent = Intent()
                    intent.type = "image/*"
                    // EXTRA_ALLOW_MULTIPLE is set only from API level 18 up.
                    if (Build.VERSION.SDK_INT >= 18) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1)
                }, 300)
            } catch (e: Exception) {
                showToast("No gallery found")
            }
        }
    }

    //region file attachment
    private fun showMultipleFileChooser(editText: AppCompatEditText?) {
        val properties = DialogProperties()
        properties.selection_mode = 1
        properties.selection_type = 0
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        val dialog = FilePickerDialog(context, properties)
        dialog.setDialogSelectionListener(DialogSelectionListener { files ->
            (context as UpdateTicketActivity).arlFileAttachmentPath.clear()
            // The total covers all chosen files, so three files that each fit on their own can
            // still be refused together.
            var fileSize: Long = 0
            if (files.isNotEmpty()) {
                for (file in files) {
                    val file1 = File(file)
                    fileSize += file1.length()
                }
            }
            if (AppUtil.largeFileSized(fileSize)) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", "0 MB"))
                editText!!.setText("")
            } else {
                try {
                    (context as UpdateTicketActivity).arlFileAttachmentPath =
                        ArrayList(listOf(*files))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (files.size == 1) {
                    editText!!.setText(
                        """${files.size} ${
                            AssetDbAdapter.getInstance(context
                            ).getTranslationDataByLableId("Link")
                        }"""
                    )
                } else {
                    editText!!.setText(
                        """${files.size} ${
                            AssetDbAdapter.getInstance(context
                            ).getTranslationDataByLableId("Links")
                        }"""
                    )
                }
            }
        })
        dialog.show()
    }

    //endregion
    fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, 2)
        } else {
            ActivityCompat.requestPermissions(
                (context as UpdateTicketActivity) as Activity,
                arrayOf<String?>(Manifest.permission.CAMERA), 3
            )
        }
    }

    /**
     * The response must be a TicketListReponseData that can be cast to ArrayList; it becomes the
     * parent ticket picker list under request code 91 and task code 1153.
     */
    private fun getTicketList(sectionFields: SectionFields) {
        ApiClass.getTicketList( object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val list=anyResponse as TicketListReponseData
                startActivityForFilter(
                    this@UpdateTicketViewFragment, list as ArrayList<*>,
                    null,
                    sectionFields.sectionFieldName!!,
                    false,
                    91,
                    sectionFields.sectionFieldName!!,
                    1153
                )
                hideProgressDialog()
            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }

    /**
     * Builds the status picker list from the server response: a "--Select--" placeholder first,
     * then only statuses with status 1 whose parent status id is 1 or 6, in response order. It
     * opens under request code 92 and hides the progress dialog that handleDropDownAndTreeView
     * showed.
     */
    private fun getTicketStatus(sectionFields: SectionFields) {
        ApiClass.getTicketStatus(
            object : OnResponseListener {
                override fun onResponse(anyResponse: Any) {
                    val response =
                        anyResponse as TicketStatusResponseData

                    val ticketStatusList: ArrayList<Any?> = ArrayList()
                    ticketStatusList.add(TicketStatus(0, "--Select--", 0, 1))
                    for (i in 0 until response.ticketStatus.size) {
                        if (response.ticketStatus[i].status == 1 &&
                                (response.ticketStatus[i].parentTicketStatusId==1
                                        || response.ticketStatus[i].parentTicketStatusId==6)
                        ) {
                            ticketStatusList.add(response.ticketStatus[i])
                        }
                    }
                    startActivityForFilter(
                        this@UpdateTicketViewFragment, ticketStatusList,
                        null,
                        sectionFields.sectionFieldName!!,
                        false,
                        92,
                        sectionFields.sectionFieldName!!,
                        1154
                    )
                    hideProgressDialog()
                }

                override fun onError(anyError: Any) {
                    hideProgressDialog()
                }
            })
    }
}
