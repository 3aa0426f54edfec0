package com.zalvorix.fragments

import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.customtokenizer.SpaceTokenizer
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.allotedUser.AllottedUser
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.ReportedUserData
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.utils.AppUtil
import com.goodiebag.pinview.Pinview
import com.google.android.material.textfield.TextInputLayout
import simplifii.framework.utility.Preferences

/**
 * Builds the detail form rows of a pending ticket. It must be hosted by
 * PendingTicketDetailActivity with ticketDetailDataForFregment set, because nearly every step
 * casts context to that activity and dereferences that data with !!.
 */
class PendingTicketDetailMainFragment : AppBaseFragment() {

    var textInputLayoutClosedDate: TextInputLayout? = null
    private var user_group_name: String? = null
    private var location_name: String? = null
    private var assignee_name: String? = null
    private var priority_name: String? = null
    /**
     * Maps each sub ticket type shown in the TICKET_TYPE row to the view added for it.
     */
    private var holdsSelectTicketTypeAndItsViews: MutableMap<TicketTypeData, View> = HashMap()

    private var priorityEditText: AppCompatEditText? = null
    private var reportedByEditText: AppCompatEditText? = null
    private var reportedDateEditText: AppCompatEditText? = null
    private var descriptionEditText: AppCompatEditText? = null
    private var responseEditText: AppCompatEditText? = null
    private var isCheckboxVisible = false
    private var isResponseClick = false
    private var showSubTicketOrNot = false
    private var textInputLayoutResponse: TextInputLayout? = null

    private var linear_subTicketTypeSection: LinearLayout? = null
    private var relativeCheckOutMain: RelativeLayout? = null
    private var mainToggleHoldLayout: ToggleButton? = null
    private var linearLayoutToggleButton: LinearLayout? = null
    private var edtTicketStatus: AppCompatEditText? = null
    private var edtParentTicket: AppCompatEditText? = null

    /**
     * Inflates the row for one section field and sets up its widgets and listeners
     * according to the field's section control id.
     */
    fun addTextInputLayout(sectionFields: SectionFields): RelativeLayout {
        // Inflated with a null parent, so the row is detached until the caller adds it.
        val relMainRel = activity.layoutInflater
                .inflate(R.layout.item_text_input_layout, null) as RelativeLayout
        val textInputLayout = relMainRel
                .findViewById<View>(R.id.layout_text_input_layout) as TextInputLayout
        val backspace = relMainRel.findViewById<View>(R.id.backspace) as ImageView?
        val delete = relMainRel.findViewById<View>(R.id.iv_add_asset_delete) as ImageView?
        val editTextLayout = relMainRel
                .findViewById<View>(R.id.et_text_input_lay) as AppCompatEditText?
        val checkBoxRel = relMainRel
                .findViewById<View>(R.id.check_box_rel) as RelativeLayout?
        val checkText = checkBoxRel!!.findViewById<View>(R.id.check_text) as TextView?
        val checkBox = checkBoxRel.findViewById<View>(R.id.check_box_pending_ticket_detail) as AppCompatCheckBox?
        val otp = checkBoxRel.findViewById<View>(R.id.pinview) as Pinview?
        val textResend = checkBoxRel.findViewById<View>(R.id.text_resend_otp) as AppCompatTextView?

        val layoutEditString = relMainRel.findViewById<View>(R.id.linearLayout_list) as LinearLayout?
        val layoutEditText = relMainRel.findViewById<View>(R.id.linearLayout_editText) as LinearLayout?
        val linearLayoutToogle = relMainRel.findViewById<View>(R.id.linearLayoutToogle) as LinearLayout?
        val switchRelCheckIn = relMainRel.findViewById<View>(R.id.switch_rel_check_in) as RelativeLayout?
        val switchScan = switchRelCheckIn!!.findViewById<View>(R.id.switch_scan) as AppCompatButton?
        val textViewHold = relMainRel.findViewById<View>(R.id.textViewHold) as TextView?
        val toggleButton = relMainRel.findViewById<View>(R.id.toogleButton) as ToggleButton?
        editTextLayout!!.clearFocus()
        // Keeping the field non-focusable makes a tap fire the click listener, which opens a
        // picker, instead of raising the keyboard.
        editTextLayout.isFocusable = false

        editTextLayout.isFocusableInTouchMode = false
        val _map_layout = relMainRel.findViewById<View>(R.id._linear_lay_map) as LinearLayout?
        val map_text_input_layout = _map_layout!!.findViewById<View>(R.id.layout_text_input_layout_map) as TextInputLayout?
        val text_input_layout_map = map_text_input_layout!!.editText as AppCompatEditText?

        val ccTextInput = relMainRel.findViewById<View>(R.id.cc_layout_text_input_layout) as TextInputLayout?
        val ccMultiAutoComplete = ccTextInput!!.findViewById<View>(R.id.cc_email) as AppCompatMultiAutoCompleteTextView?

        val imgMap = _map_layout.findViewById<View>(R.id.map_assignee) as ImageView?
        _map_layout.visibility = View.GONE

        if (text_input_layout_map != null) {
            text_input_layout_map.clearFocus()
            text_input_layout_map.isFocusableInTouchMode = false
            text_input_layout_map.isFocusable = false

        }
        delete!!.visibility = View.INVISIBLE
        // Backspace, which clears the field, is offered only when ticketStatusId is not 2 and the
        // form is editable. Most branches below hide it again, so they take precedence over this.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
            if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                backspace!!.visibility = View.VISIBLE
                backspace.setOnClickListener {
                    clearData(sectionFields)
                }
            }
        }


        // The section field is kept as the tag so the caller can map a built row back to its
        // field.
        textInputLayout.tag = sectionFields

        // A row with a null sectionControlId keeps the default widgets and gets no field-specific
        // setup.
        if (sectionFields.sectionControlId != null) {
            when (sectionFields.sectionControlId) {
                "isChecked" -> {

                    imgMap!!.visibility = View.GONE
                    editTextLayout.isFocusable = false

                    // Without permission 14476 the check-out checkbox row is never shown.
                    if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                        // isCheckboxVisible is set only by the HOLD branch when the ticket is on
                        // hold. Despite its name, true here means the checkbox is hidden.
                        if (isCheckboxVisible) {
                            checkBoxRel.visibility = View.GONE

                        } else {
                            checkBoxRel.visibility = View.VISIBLE
                        }
                    } else {
                        checkBoxRel.visibility = View.GONE
                    }
                    if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                        // The HOLD toggle listener shows and hides this checkbox row through
                        // relativeCheckOutMain. It is assigned only when permission 14476 is
                        // granted.
                        this@PendingTicketDetailMainFragment.relativeCheckOutMain = checkBoxRel
                    }
                    delete.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.visibility = View.GONE

                    checkText!!.text = sectionFields.sectionFieldName



                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                            // The OTP input and its resend link follow the checkbox. This happens
                            // only when ticketStatusId is not 2 and the form is editable.
                            checkBox!!.setOnCheckedChangeListener { _, isChecked ->
                                otp!!.visibility = if (isChecked) View.VISIBLE else View.GONE
                                textResend!!.visibility = if (isChecked) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                "CHECKIN" -> try {
                    editTextLayout.visibility = View.GONE
                    _map_layout.visibility = View.GONE
                    linearLayoutToogle!!.visibility = View.GONE



                    textViewHold!!.text = sectionFields.sectionFieldName
                    switchRelCheckIn.visibility = View.VISIBLE
                    val finalSwitchScan = switchScan!!
                    val handler = Handler()
                    // The check-in action runs once by itself 1.5 s after the row is built.
                    // mainToggleHoldLayout and the hold text are read when it fires, so a HOLD row
                    // built within that delay still counts. Exceptions inside the delayed block
                    // are dropped without a trace.
                    handler.postDelayed({
                        try {
                            if (mainToggleHoldLayout == null) {
                                actionOnClickOnCheckInButton(finalSwitchScan)
                            } else {
                                if (!(context as PendingTicketDetailActivity).isClosed) {
                                    if (mainToggleHoldLayout!!.getText().toString()
                                            .equals("Off", true)
                                    ) {
                                        actionOnClickOnCheckInButton(finalSwitchScan)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    }, 1500)

                    switchScan.setOnClickListener {
                        try {
                            if (mainToggleHoldLayout == null) {
                                actionOnClickOnCheckInButton(switchScan)
                            } else {
                                if (!(context as PendingTicketDetailActivity).isClosed) {
                                    if (mainToggleHoldLayout!!.getText().toString()
                                            .equals("Off", true)
                                    ) {
                                        actionOnClickOnCheckInButton(switchScan)
                                    }
                                }
                            }

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                "FILEATTACHMENT" -> {
                    layoutEditText!!.visibility = View.GONE
                    layoutEditString!!.visibility = View.VISIBLE
                    showFileAttachmentList(layoutEditString)
                }
                "HOLD" -> {
                    editTextLayout.visibility = View.GONE
                    _map_layout.visibility = View.GONE
                    linearLayoutToogle!!.visibility = View.VISIBLE
                    textViewHold!!.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Hold")
                    mainToggleHoldLayout = toggleButton
                    (context as PendingTicketDetailActivity).holdToggleButton = toggleButton
                    linearLayoutToggleButton = linearLayoutToogle
                    // The ToggleButton flips its checked state before this listener runs, so the
                    // text read below is the new state. While the activity reports isCheckIn, the
                    // toggle is forced back to "Off", so hold cannot be switched on during a
                    // check-in.
                    toggleButton!!.setOnClickListener {
                        if ((context as PendingTicketDetailActivity).isCheckIn) {
                            toggleButton.textOff = "Off"
                            toggleButton.isChecked = false
                        } else {
                            if (mainToggleHoldLayout!!.getText().toString()
                                    .equals("On", true)
                            ) {
                                relativeCheckOutMain!!.visibility = View.GONE
                            } else {
                                // The returned row is discarded and never added to a parent. What
                                // remains is the side effect of the CHECKIN branch: the delayed
                                // check-in action and its guard.
                                addTextInputLayout(sectionFieldsObject(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("CheckIn"), "CHECKIN"))
                                if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                                    relativeCheckOutMain!!.visibility = View.VISIBLE
                                }
                            }
                        }

                    }
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isHold == 1) {
                        try {
                            toggleButton.textOn = "On"
                            toggleButton.isChecked = true
                            // Setting this flag hides the check-out checkbox in any "isChecked"
                            // row built after this one. A row built earlier keeps its visibility,
                            // so the order in which rows are created matters.
                            isCheckboxVisible = true

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        toggleButton.textOff = "Off"
                        toggleButton.isChecked = false
                    }
                }
                "UPLOADFILE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.setText("")
                    editTextLayout.isSingleLine = false
                    editTextLayout.isFocusable = false
                    editTextLayout.setTextColor(getResourceColor(R.color.gray))
                    (context as PendingTicketDetailActivity).uploadEditText = editTextLayout
                }

                "Response" -> {
                    backspace!!.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    textInputLayout.hint = sectionFields.sectionFieldName
                    // The Response row starts hidden. The reference is kept so it can be shown
                    // later.
                    textInputLayoutResponse = textInputLayout
                    textInputLayout.visibility = View.GONE
                    editTextLayout.isSingleLine = true
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponse != null) {
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponse)
                    } else {
                        editTextLayout.setText("")
                    }
                    (context as PendingTicketDetailActivity).cannedResponseId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponseId
                    responseEditText = editTextLayout
                }

                "TICKET_TYPE" -> {
                    backspace!!.visibility = View.GONE
                    (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    editTextLayout.isFocusable = false
                    // When "DISABLE_TKT_TYPE" is "0", the ticket type is drawn in the dark gray
                    // text color.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("DISABLE_TKT_TYPE") == "0") {
                        editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                        editTextLayout.setClickable(false)
                    }
                    (context as PendingTicketDetailActivity).ticketType_et = editTextLayout
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)

                    linear_subTicketTypeSection = relMainRel.findViewById<View>(R.id.sub_ticket_typeView) as LinearLayout
                    linear_subTicketTypeSection!!.setVisibility(View.VISIBLE)
                    var getTicketTypeIdData: Int = 0
                    if (showSubTicketOrNot) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList != null && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList.size > 0) {
                            for (item in (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList) {
                                // If several items have parentTicketTypeId 0, the last one wins,
                                // and both its id and its name are kept.
                                if (item.parentTicketTypeId == 0) {

                                    getTicketTypeIdData = item.ticketTypeId
                                    editTextLayout.setText(item.ticketType)
                                }

                            }


                            // This walks down the sub ticket type chain. Each item with a nonzero
                            // parentTicketTypeId triggers one lookup from the current id, and each
                            // hit becomes the next id. For example, a list with one root and two
                            // child items tries up to two levels below the root, each added as its
                            // own row.
                            for (item in (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList) {
                                if (item.parentTicketTypeId != 0) {
                                    val subTicketTypeList = getSubTicketDataOrderWise(getTicketTypeIdData)
                                    if (subTicketTypeList != null) {
                                        getTicketTypeIdData = subTicketTypeList.ticketTypeId
                                        var inflateView = addTicketTypeSection(subTicketTypeList, true)
                                        linear_subTicketTypeSection!!.addView(inflateView)
                                        // The map is keyed by TicketTypeData, so lookups depend on
                                        // that class's equals and hashCode.
                                        holdsSelectTicketTypeAndItsViews.put(subTicketTypeList, inflateView)
                                    }
                                }
                            }
                        } else {
                            editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)
                            (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                        }


                    } else {


                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)
                        (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                    }
                    // This runs while the row is built, with isResponseClick unchanged, unlike the
                    // Response row's click listener, which sets it first.
                    getResponseData()
                }

                "LOCATION" -> {
                    editTextLayout.isFocusable = false
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    backspace!!.visibility = View.GONE
                    (context as PendingTicketDetailActivity).locationId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.locationId
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.location)
                    (context as PendingTicketDetailActivity).locationEditText = editTextLayout
                }

                "C_C" -> {

                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    ccTextInput.visibility = View.VISIBLE
                    ccMultiAutoComplete!!.isFocusable = false
                    ccTextInput.hint = sectionFields.sectionFieldName
                    ccMultiAutoComplete.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketCC)

                    val dbHelper: AssetDbAdapter = AssetDbAdapter.getInstance(context)
                    val usersList: ArrayList<AllottedUser> = dbHelper.getAllotedUsers()
                    val dataList: MutableList<String> = ArrayList<String>()
                    for (item in usersList) {
                        // Suggestions are the emails of all allotted users stored locally, in the
                        // order the database returns them.
                        dataList.add(item.getEmail())
                    }
                    val adapter = ArrayAdapter(
                        context,
                        android.R.layout.simple_list_item_1,
                        dataList
                    )
                    ccMultiAutoComplete.threshold = 1
                    ccMultiAutoComplete.setAdapter(adapter)
                    // SpaceTokenizer splits entries on spaces, so each address typed after a space
                    // gets its own suggestions. threshold 1 starts suggesting after one character.
                    ccMultiAutoComplete.setTokenizer(SpaceTokenizer());
                    ccMultiAutoComplete.isSingleLine = false

                    // While the field has focus, this asks the parent not to intercept touches, so
                    // a scrolling container does not take the multi-line field's own scrolling.
                    // Returning false leaves the normal touch handling intact.
                    ccMultiAutoComplete.setOnTouchListener { v, _ ->
                        if (ccMultiAutoComplete.hasFocus()) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                    (context as PendingTicketDetailActivity).c_C_EditText = ccMultiAutoComplete

                }
                "REPORTED_BY" -> {
                    imgMap!!.visibility = View.GONE
                    _map_layout.visibility = View.VISIBLE
                    layoutEditText!!.visibility = View.GONE
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                    map_text_input_layout.hint = stringBuilder.toString()
                    textInputLayout.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    if (text_input_layout_map != null) {
                        text_input_layout_map.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.user)
                    }
                    // The info icon is shown only when "TKTREPORTEDBYBIND" is "2". The listener is
                    // attached either way, but a GONE icon cannot be tapped.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TKTREPORTEDBYBIND") == "2") {
                        imgMap.visibility = View.VISIBLE
                        imgMap.setImageResource(R.drawable.ic_info)
                    }
                    imgMap.setOnClickListener(View.OnClickListener {
                        val userId: Int = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.userId
                        var reportedByUserByUserId: ReportedUserData? = null
                        try {
                            reportedByUserByUserId =
                                AssetDbAdapter.getInstance(context).getReportedByUserByUserId(userId.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // If the lookup fails or finds no reported user, no vendor details are
                        // requested.
                        if (reportedByUserByUserId != null) {
                            try {
                                getVendorDetails(reportedByUserByUserId.vendorId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    reportedByEditText = text_input_layout_map
                }
                "PRIORITY" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    editTextLayout.isFocusable = false
                    backspace!!.visibility = View.GONE
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.priorityType)

                    (context as PendingTicketDetailActivity).priorityId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.priorityTypeId

                    priorityEditText = editTextLayout
                }
                "isNotifyReportedBy" -> {
                    imgMap!!.visibility = View.GONE
                    checkBoxRel.visibility = View.VISIBLE

                    delete.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.visibility = View.GONE

                    checkText!!.text = sectionFields.sectionFieldName

                    checkBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                        (context as PendingTicketDetailActivity).isNotifyReportedByEnabled = isChecked
                    }

                    checkBox.setChecked((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isNotifyReportedBy)
                }
                "USER_GROUP" -> {
                    backspace!!.visibility = View.GONE
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                    textInputLayout.hint = stringBuilder.toString()
                    editTextLayout.isFocusable = false
                    (context as PendingTicketDetailActivity).userGroudId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.groupId
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.group)
                    (context as PendingTicketDetailActivity).userGroupEditText = editTextLayout
                }
                "ASSIGNEE" -> {


                    _map_layout.visibility = View.VISIBLE
                    layoutEditText!!.visibility = View.GONE
                    map_text_input_layout.hint = sectionFields.sectionFieldName
                    textInputLayout.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    if (text_input_layout_map != null) {
                        text_input_layout_map.isFocusable = false
                        text_input_layout_map.setSingleLine(false)
                        // With isAssigneeDisable == 1 the field is disabled outright, and the map
                        // icon listener also ignores taps.
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAssigneeDisable == 1) {
                            text_input_layout_map.setEnabled(false)
                        }
                    }
                    // All three checks are evaluated at click time, and userGroudId is read then
                    // too. A user group chosen after this row was built is therefore used.
                    imgMap!!.setOnClickListener { if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAssigneeDisable == 0) getAssignneeCordinate((context as PendingTicketDetailActivity).userGroudId) }
                    (context as PendingTicketDetailActivity).assigneeEditText = text_input_layout_map
                    (context as PendingTicketDetailActivity).assigneeiD = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assigneeId
                    // An assigneeiD of 0 means the ticket has no assignee. The default assignee of
                    // the ticket's group is filled in instead, and if the group has none, both id
                    // and text stay unchanged.
                    if ((context as PendingTicketDetailActivity).assigneeiD == 0) {
                        val assignee = getDefaultAssigneeFromGroupId((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.groupId)
                        if (assignee != null) {
                            (context as PendingTicketDetailActivity).assigneeiD = assignee.getUserId()
                            (context as PendingTicketDetailActivity).assigneeEditText!!.setText(assignee.user)
                        }


                    } else (context as PendingTicketDetailActivity).assigneeEditText!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assignee)


                }
                "STATUS_NAME" ->
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status") == "1") {
                        textInputLayout.hint = sectionFields.sectionFieldName

                        editTextLayout.isFocusable = false
                        backspace!!.visibility = View.GONE
                        edtTicketStatus = editTextLayout
                        edtTicketStatus!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusDetailName)
                        (context as PendingTicketDetailActivity).ticketStatusDetailsId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusDetailId
                    } else {
                        // When "Show_Ticketno_status" is not "1", the whole row is hidden but
                        // still returned, so the caller can add it without checking.
                        relMainRel.visibility = View.GONE
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }

                "REPORTED_DATE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    backspace!!.visibility = View.GONE
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reportedDate)
                    editTextLayout.isFocusable = false
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    reportedDateEditText = editTextLayout
                }
                "DESCRIPTION" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.clearFocus()
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    backspace!!.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    editTextLayout.isSingleLine = false
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.description)
                    descriptionEditText = editTextLayout
                }


                "ClosureDateTime" -> {
                    backspace!!.visibility = View.GONE
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.isFocusable = false

                    (context as PendingTicketDetailActivity).closureDate = editTextLayout
                    textInputLayoutClosedDate = textInputLayout
                    // If ticketStatusId is not 2, the field is prefilled with the current date (in
                    // the "DateFormat" preference format), two spaces and the time, but it stays
                    // hidden. With status 2 the stored closure date is shown instead.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        try {
                            editTextLayout.setText(
                                AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(), Preferences.getData("DateFormat", ""))
                                        + "  " + AppUtil.getTime()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        textInputLayoutClosedDate!!.visibility = View.GONE
                    } else {
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.closureDate)
                        textInputLayoutClosedDate!!.visibility = View.VISIBLE
                    }
                }

                "PHONE_NUMBER" ->
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("CCE_NAME_PHN") == "1") {
                        textInputLayout.visibility = View.VISIBLE
                        backspace!!.visibility = View.GONE
                        editTextLayout.isFocusable = false
                        editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))

                        val stringBuilder = StringBuilder()
                        stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                        textInputLayout.hint = stringBuilder.toString()
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ccePhone)
                        editTextLayout.setSingleLine()
                        editTextLayout.imeOptions = EditorInfo.IME_ACTION_DONE
                        editTextLayout.inputType = InputType.TYPE_CLASS_PHONE
                        // Assigning filters replaces any earlier filters on this field. The number
                        // is capped at 10 characters.
                        editTextLayout.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

                        (context as PendingTicketDetailActivity).phoneNumberEditText = editTextLayout
                    } else {
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }
                "PARENT_TICKET" -> {
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status") == "1") {
                        textInputLayout.hint = sectionFields.sectionFieldName
                        editTextLayout.isFocusable = false
                        backspace!!.visibility = View.GONE
                        edtParentTicket = editTextLayout
                        edtParentTicket!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.parentTicketNo)
                        (context as PendingTicketDetailActivity).parentTicketId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.parentTicketId
                    } else {
                        // Same rule as STATUS_NAME: the row is hidden unless
                        // "Show_Ticketno_status" is "1".
                        relMainRel.visibility = View.GONE
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }

                }
                "SELECT_REMARK" -> {
                    backspace!!.visibility = View.GONE
                    // The asterisk marks the remark as required only when "TKT_REMARK_MANDATORY"
                    // is "1".
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TKT_REMARK_MANDATORY") == "1") {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                        textInputLayout.hint = stringBuilder.toString()
                    } else textInputLayout.hint = sectionFields.sectionFieldName

                    editTextLayout.isSingleLine = false
                    (context as PendingTicketDetailActivity).remark_et = editTextLayout
                }
                "Reason" -> {
                    backspace!!.visibility = View.GONE
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reasonName)
                    editTextLayout.isFocusable = false
                    textInputLayout.visibility = View.GONE
                    (context as PendingTicketDetailActivity).reasonTextInPutLayout = textInputLayout
                    (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = ArrayList<Any>()
                    // With ticketStatusId 2 and a stored reason name, the reason is shown
                    // read-only. Otherwise the row stays hidden.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reasonName != null) {
                        textInputLayout.visibility = View.VISIBLE

                        textInputLayout.isClickable = false
                    } else {
                        if ((context as PendingTicketDetailActivity).isWantReOpenWholeTicket) {
                            try {
                                (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.editText!!.setText("")
                                (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = null
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }


        // This listener returns false so the touch still reaches the view's normal handling and
        // its click listener. Focus is switched on here, at the first touch, for remark, CC and
        // phone fields only. Every row is made non-focusable again at the end of this method.
        editTextLayout.setOnTouchListener { v, event ->
            if (sectionFields.sectionControlId.equals("SELECT_REMARK", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
                    && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                    (context as PendingTicketDetailActivity).remark_et!!.setFocusable(true)
                    (context as PendingTicketDetailActivity).remark_et!!.setFocusableInTouchMode(true)
                } else {
                    if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                        (context as PendingTicketDetailActivity).remark_et!!.setFocusable(true)
                        (context as PendingTicketDetailActivity).remark_et!!.setFocusableInTouchMode(true)
                    }
                }
            } else if (sectionFields.sectionControlId.equals("C_C", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                        try {
                            (context as PendingTicketDetailActivity).c_C_EditText!!.setFocusable(true)
                            (context as PendingTicketDetailActivity).c_C_EditText!!.setFocusableInTouchMode(true)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            } else if (sectionFields.sectionControlId.equals("PHONE_NUMBER", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                        try {
                            (context as PendingTicketDetailActivity).phoneNumberEditText!!.setFocusable(true)
                            (context as PendingTicketDetailActivity).phoneNumberEditText!!.setFocusableInTouchMode(true)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            false
        }
        if (text_input_layout_map != null) {
            // Only the ASSIGNEE field reacts, and only when ticketStatusId is not 2 and the form
            // is editable. It also needs a nonzero userGroupId on the activity, while the assignee
            // list is built from userGroudId.
            text_input_layout_map.setOnClickListener(View.OnClickListener { if ("ASSIGNEE" == sectionFields.sectionControlId) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                if ((context as PendingTicketDetailActivity).userGroupId != 0) {
                    startActivityForFilter(
                        this,
                        AssetDbAdapter.getInstance(context).getAssigneeFilterAccordingUserGroup((context as PendingTicketDetailActivity).userGroudId),
                        null, assignee_name!!, false, 31, assignee_name!!,
                        1052
                    )
                }
            } })
        }
        // The shared click listener is attached only when ticketStatusId is not 2 and the form is
        // editable. UPLOADFILE is excluded because its own listener below also covers the reopen
        // case.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
            && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1
            && !sectionFields.sectionControlId.equals("UPLOADFILE", ignoreCase = true)) {
            editTextLayout.setOnClickListener(View.OnClickListener {
                when (sectionFields.sectionControlId) {
                    "USER_GROUP" -> {
                        startActivityForFilterUserGroup(
                            this@PendingTicketDetailMainFragment, user_group_name, false,
                            28, 1050,
                            (context as PendingTicketDetailActivity).categoryId,
                            (context as PendingTicketDetailActivity).locationId,
                            (context as PendingTicketDetailActivity).ticketTypeId, Preferences.getData("roleId", "").toInt()
                        )
                    }

                    "LOCATION" -> {


                        startActivityForFilter(
                            this, null, null,
                            location_name!!, false, 10, location_name!!,
                            1006
                        )
                    }


                    "PRIORITY" -> startActivityForFilterAndPriority(
                        this, priority_name, false,
                        29,
                        1047,
                        (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                        (context as PendingTicketDetailActivity).locationId,
                        (context as PendingTicketDetailActivity).ticketTypeId
                    )

                    "ClosureDateTime" -> AppUtil.showDateTimePickerDialog(
                        activity, (context as PendingTicketDetailActivity).closureDate as TextView,
                        true
                    )

                    "UPLOADFILE" -> {
                        AppUtil.showAttachmentMenu(
                            mRevealView,
                            attachment,
                            hidden
                        )
                        // hidden is flipped after each call, so the next tap passes the opposite
                        // state and the menu alternates between shown and hidden.
                        hidden = !hidden
                    }

                    "TICKET_TYPE" -> {
                        try {
                            actionOnClickEditText(
                                35,
                                (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                0
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "STATUS_NAME" -> {
                        // The progress dialog is shown before the status list is fetched.
                        showProgressDialog(false)
                        getTicketStatus(sectionFields)
                    }
                    "Reason" -> {
                        // The tag holds the reasons already selected and is passed back to the
                        // picker as the preselection. When the tag is null the cast throws, the
                        // exception is caught, and no preselection is passed.
                        var selectedReasonMappingList: List<*>? = null
                        try {
                            selectedReasonMappingList = (context as PendingTicketDetailActivity)
                                .reasonTextInPutLayout!!.tag as List<*>
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val reason = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("reason")
                        val reasonMappingDataList = AssetDbAdapter.getInstance(context)
                            .getTicketTypeReasonMappingData((context as PendingTicketDetailActivity).ticketTypeId)
                        // The reason mappings are looked up by the ticketTypeId current at click
                        // time, so changing the ticket type changes the offered reasons. If there
                        // are none, only a toast is shown.
                        if (reasonMappingDataList.size > 0) startActivityForFilter(
                            this, reasonMappingDataList as java.util.ArrayList<*>,
                            selectedReasonMappingList as java.util.ArrayList<*>?,
                            reason, true, 53,
                            reason, 1094
                        ) else showToast("No Reason Mapped with selected Ticket Type")
                    }

                    "PARENT_TICKET" -> {
                        // The progress dialog is shown before the ticket list is fetched.
                        showProgressDialog(false)
                        getTicketList(sectionFields)
                    }
                }
            })
        } else if (sectionFields.sectionControlId.equals("UPLOADFILE", ignoreCase = true)) {
            // Reopening allows attaching files regardless of status or edit access.
            editTextLayout.setOnClickListener {
                if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                    AppUtil.showAttachmentMenu(
                        mRevealView,
                        attachment,
                        hidden
                    )
                    hidden = !hidden

                } else {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                            AppUtil.showAttachmentMenu(
                                mRevealView,
                                attachment,
                                hidden
                            )
                            hidden = !hidden
                        }
                    }
                }
            }
        }
        // A view holds only one OnClickListener, so this replaces any listener attached above. The
        // response picker stays reachable both in the editable state and when the ticket is being
        // reopened.
        if (sectionFields.sectionControlId.equals("Response", ignoreCase = true)) {
            editTextLayout.setOnClickListener {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
                    && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                    isResponseClick = true
                    getResponseData()
                } else {
                    if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                        isResponseClick = true
                        getResponseData()
                    }
                }
            }
        }
        // Final reset: whatever a branch set, every row leaves this method non-focusable. Only the
        // touch listener above can make a field editable.
        editTextLayout.isFocusable = false
        editTextLayout.isFocusableInTouchMode = false
        return relMainRel
    }

}
