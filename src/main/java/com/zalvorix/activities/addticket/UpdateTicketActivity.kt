/*
 * Shows an existing ticket as a tabbed form, lets the user edit, reopen or close it, and posts the
 * changes back. Loading is a chain of callbacks: onCreate reads the extras, getTicketListView
 * fetches sections and fields, getTicketFieldPermission and filteredSectionFromPermission apply
 * per-field permissions, getUpdatedTicketListView fetches the ticket, and
 * bindTicketDataAndConfigUI builds the menu and pager. On submit, customData walks the pager's
 * views, then postTicketForSingleActivity or postTicketForMultipleActivity adds activity, item and
 * freight data and hands the JSON to postSaveJson. onPostExecute handles the save reply, uploads
 * attachments and closes the screen. Most public fields hold selections and views that the submit
 * methods read back.
 */
package com.zalvorix.activities.addticket

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zalvorix.R
import com.zalvorix.activities.AddTicketActivity
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.HomeActivity
import com.zalvorix.activities.addticket.createticket.FieldPermissionList
import com.zalvorix.activities.addticket.createticket.FieldPermissionResponse
import com.zalvorix.activities.addticket.createticket.Section
import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.activities.addticket.createticket.TicketFieldResponse
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.location.Locaton
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.zalvorix.models.pendingTicket.SaveTicketResponse
import com.zalvorix.models.pendingTicket.TicketDetailData
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.TranslationUtil
import com.goodiebag.pinview.Pinview
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap

import org.json.JSONException

import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Preferences

/**
 * Keeps the whole edit flow's state in public mutable fields. Ids chosen in the form default to 0,
 * and 0 is how getIdBySectionControlId, customData and the post methods read "nothing chosen".
 */
class UpdateTicketActivity : AppBaseActivity() {
    /**
     * Parsed from a string extra in onCreate. It is the id passed to getUpdateTicketView, and it
     * is put back into the bundle when the reopen action restarts this screen.
     */
    var ticketDetailId: Int = 0
    var reportedBy: Int = 0
    var priorityTypeId: Int = 0
    var venderId: Int = 0
    var isTicketSelected: Boolean = false
    /**
     * Sections and fields from getTicketView. filteredSectionFromPermission rewrites the field
     * flags in place before setupViewPager splits the fields into tabs by owner section.
     */
    var arraylistSelection = ArrayList<Section>()
    var arrayListSelectionField = ArrayList<SectionFields>()
    var ticketTypeId = 0
    var assigneeId: Int = 0
    var userGroupId: Int = 0
    var userGroupIdForActivity: Int = 0
    var activityTypeId: Int = 0
    var assetCategoryId: Int = 0
    /**
     * Parsed from the "ticketId" extra. Any nonzero value makes the ticket read-only:
     * getUpdatedTicketListView forces status 2 and no edit access, and refreshOptionMenu hides all
     * three actions. The reopen action passes "0", so the relaunched screen stays editable.
     */
    var ticketReferenceId: Int = 0
    /**
     * Status from the intent extras. It selects the field set that getTicketView and
     * getTicketFieldPermission return, and value 2 disables every field in
     * filteredSectionFromPermission unless the whole ticket is being reopened.
     */
    var ticketStatusId: Int = 0
    var ticketStatusDetailsId: Int = 0
    var locaton: Locaton = Locaton()
    var parentTicketId: Int = 0
    var primaryLocationId: Int = 0
    var inventoryLocationId: Int = 0
    var inventoryLocationIdForMultipleAcrivity: Int = 0
    var userType = ""
    var locationIdTicket: Int = 0
    var assetMain: Asset = Asset()
    var completedDateText: String? = null
    var scannedFromOutSide: Boolean = false
    var venderNameEditText: AppCompatEditText? = null
    var timePickerEditText: AppCompatEditText? = null
    var completedDateEditText: AppCompatEditText? = null
    var activityCC: AppCompatEditText? = null
    var startDate: AppCompatEditText? = null
    var activityTypeEditText: AppCompatEditText? = null
    var assigneeActivityDetailEditText: AppCompatEditText? = null
    var uploadFileActivityDetailEditText: AppCompatEditText? = null
    var inventoryLocationIdEditText: AppCompatEditText? = null
    var userGroupActivityDetailEditText: AppCompatEditText? = null
    var uploadEditText: AppCompatEditText? = null
    var amountEditText: AppCompatEditText? = null
    var amountRelativeLayout: RelativeLayout? = null
    var activityStatusEditText: AppCompatEditText? = null
    var closureDate: AppCompatEditText? = null
    var scrollViewForSingleActvitiy: ScrollView? = null
    var scrollViewforMultipleActivity: ScrollView? = null
    var activityStatusRelativeLayout: RelativeLayout? = null
    /**
     * Holds one entry per activity row in multiple-activity mode. activityList serialises these
     * entries, skipping activity number 1000, and onPostExecute matches them to the server's
     * activity responses by row index to upload files.
     */
    var multipleActivityDataList = ArrayList<MultipleActivityData>()
    /**
     * Custom-field inputs of the single activity. Each EditText's tag must be a
     * ViewAssetCustomCreate, because getCustomJSONArrayForActivity_2 casts it to build the
     * activity custom fields.
     */
    var additionalInformationForActivity = ArrayList<EditText>()
    /**
     * Rebuilt on every call to getJsonArrayForItemValueData_2, and sent as itemDetailList only
     * when that call returns true.
     */
    var jsonArrayForItemValueData: JsonArray? = null
    var customJSONArrayForActivity: JsonArray? = null
    /**
     * Item consumption rows of the single-activity form. The TreeMap keeps entries in ascending
     * key order, so items are serialised in that order. Each value is expected to be a
     * LinearLayout whose CardView nests the item and quantity inputs.
     */
    var linearLayoutsMap = TreeMap<Int, View>()
    /**
     * Uses the same row layout for the multiple-activity form. getItemsPardDetail reads the
     * activity type id from the first input's tag to tie each row to an activity.
     */
    var linearLayoutsMapForMultiple = TreeMap<Int, View>()
    /**
     * Incremented once per tab added in setupViewPager, so after setup it equals the number of
     * tabs. The single-activity submit path passes it to scrollViewPagerProgramatically when
     * activity validation fails.
     */
    var pTicketActivityDetailFragmentIndex: Int = 0
    var activityTypesForManageItems = ArrayList<ActivityDetails>()
    var itemDataSelectedList = ArrayList<ItemData>()
    var isCheckIn: Boolean = false
    var isCheckEnableOrNot: Boolean = false
    var isSingleActivity: Boolean = false
    var isClosed: Boolean = false
    var otp_ticket = ""
    /**
     * Ticket-level attachment paths. After a successful save they are uploaded under task code
     * 1055 with the guid the save returns.
     */
    var arlFileAttachmentPath = ArrayList<String>()
    /**
     * Attachment paths for the single activity. They are uploaded under task code 1076, and only
     * when the save reply carries a nonzero activity history id.
     */
    var arlFileAttachmentPathForActivity: ArrayList<String>? = null
    /**
     * Filled either from the serialised extra (reopen path) or from getUpdateTicketView. Most
     * methods dereference it with !!, so they must run only after one of those has set it.
     */
    var ticketDetailResponse: TicketDetailResponse? = null
    var ticketDetailDataForFregment: TicketDetailData? = null
    /**
     * Record-activity checkbox. When it is null or unchecked, both submit paths send
     * recordActivity as "false" and skip activity validation.
     */
    var checkBoxRecordActivityDetail: CheckBox? = null
    /**
     * Hold toggle. customData sends isticketHold true only when its text is "On"
     * (case-insensitive), and sends false when the toggle is null.
     */
    var mainToggleHoldLayout: ToggleButton? = null
    var amount: String? = null
    /**
     * Rebuilt by getAttributeFromSectionField on every call. For a column type 1 field it holds
     * the permissions scanned up to and including the match.
     */
    var firstCustomAttributeList = ArrayList<FieldPermissionList>()
    /**
     * Set by the edit action. customData then sends the isClosed field as true whatever the
     * checkbox shows.
     */
    var isWantReOpenTicket: Boolean = false
    /**
     * Inputs that the edit action enables in one pass.
     */
    var reOpenEditText = ArrayList<AppCompatEditText>()
    var listOfLinearView = ArrayList<LinearLayout>()
    /**
     * True for tickets not flagged as activity. Together with oldActivityDetailView, it makes
     * bindTicketDataAndConfigUI rebuild the activity list from the ticket type's activity mapping.
     */
    var changeTicketType: Boolean = false
    /**
     * Computed in bindTicketDataAndConfigUI: false for status 2, otherwise whether
     * isAccessEditableForm is nonzero. The single-activity submit records an activity only when
     * this is true.
     */
    var formEditable: Boolean = false
    /**
     * Freight charge inputs of the single activity. Each EditText's tag must be a
     * FreightChargesDetail.
     */
    var freightChargesEditTexts: TreeMap<Int, AppCompatEditText>? = null
    var rawValueScanFromOutSide: String? = null
    /**
     * Taken from the extras and set by the reopen action before the screen restarts. It skips the
     * refetch of the ticket, keeps fields enabled at status 2, and on a successful save stores the
     * SUCCESS_REOPEN_ALL_TICKET preference.
     */
    var isWantReOpenWholeTicket: Boolean = false
    /**
     * Whether the ticket has activity data to show. For activity tickets it is whether
     * activityList is non-null; otherwise it is whether the ticket type has any activity mapping.
     */
    var oldActivityDetailView: Boolean = false

    /**
     * Assigned in onCreateOptionsMenu. refreshOptionMenu and onOptionsItemSelected touch these
     * items, so both need the menu to exist first.
     */
    lateinit var itemSubmit: MenuItem
    lateinit var itemReopen: MenuItem
    lateinit var itemEdit: MenuItem
    private var tranlationUtil: TranslationUtil? = null
    var assignee_name: String? = null

    var textItem: String? = null
    var textConsumption: String? = null
    var textAvailble: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ticket)
        val intent: Intent = getIntent()
        val extras = intent.extras
        initToolBar("")
        userType = Preferences.getData("userType", "")
        if (extras != null) {
            // ticketDetailId and ticketId arrive as strings and are parsed here. A missing or
            // non-numeric extra throws before the try below is reached.
            ticketDetailId = extras.getString("ticketDetailId")!!.toInt()
            ticketReferenceId = extras.getString("ticketId")!!.toInt()
            ticketStatusId = extras.getInt("ticketStatusId")
            try {
                // isWantReOpenWholeTicket is read before the cast so it survives when the
                // serialised response is absent. In that case the cast to a non-null
                // TicketDetailResponse throws, the catch prints it, and the response stays null
                // until getUpdatedTicketListView fills it.
                isWantReOpenWholeTicket = extras.getBoolean("isWantReOpenWholeTicket")
                ticketDetailResponse = extras.getSerializable("TicketDetailResponse") as TicketDetailResponse
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Starts the loading chain. The progress dialog it shows is hidden at the end of
        // setupViewPager or on any error along the way.
        getTicketListView(ticketStatusId)
    }

    /**
     * Sets changeTicketType and oldActivityDetailView from the loaded ticket. For a non-activity
     * ticket it queries the activity type mapping of its ticket type, so ticketTypeId must be
     * non-null.
     */
    internal fun initializeViewCondition() {
        val activity = ticketDetailResponse!!.ticketDetail.isActivity
        if (activity) {
            changeTicketType = false
            oldActivityDetailView = ticketDetailResponse!!.activityList != null
        } else {
            changeTicketType = true
            val activityTypeMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(ticketDetailResponse!!.ticketDetail.ticketTypeId!!)
            oldActivityDetailView = activityTypeMappingList!!.size > 0
        }
    }

    /**
     * Runs the database-backed setup on a background thread through AsyncTask.execute, then
     * switches to the UI thread for the menu and pager, which must be touched there. A null
     * ticketDetail closes the screen instead.
     */
    private fun bindTicketDataAndConfigUI() {
        try {
            if (ticketDetailResponse!!.ticketDetail != null) {
                AsyncTask.execute {
                    try {
                        initializeViewCondition()
                        ticketDetailDataForFregment = ticketDetailResponse!!.ticketDetail
                        // Only non-activity tickets whose type has a mapping get a synthetic
                        // activity list built, so that the activity tab has rows to show.
                        if (changeTicketType && oldActivityDetailView) {
                            changeDataBasedOnMultipleActivityMapping(ticketDetailDataForFregment!!.ticketTypeId)
                        }

                        // Status 2 forces read-only. For example, status 6 with
                        // isAccessEditableForm 1 gives formEditable true, and with 0 gives false.
                        if (ticketDetailDataForFregment!!.ticketStatusId == 2) {
                            formEditable = false
                        } else {
                            formEditable = ticketDetailDataForFregment!!.isAccessEditableForm != 0
                        }

                        // refreshOptionMenu runs before setupViewPager, and both read the
                        // ticketDetailDataForFregment set above.
                        runOnUiThread {
                            refreshOptionMenu()
                            setupViewPager(arraylistSelection, arrayListSelectionField)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideProgressDialog()
                    }

                }
            } else {
                finish()
                hideProgressDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgressDialog()
        }
    }

    /**
     * Decides the three toolbar actions in layers. First, submit follows editability. Next, edit
     * and reopen are hidden and shown again only for a status 2 ticket without edit access, when
     * the app settings allow. Last, a nonzero ticketReferenceId hides everything. Example: status
     * 2, access 0, TICKET_REOPEN "1" and TICKET_REOPEN_ALL "0" shows only edit.
     */
    internal fun refreshOptionMenu() {
        if (ticketDetailDataForFregment!!.ticketStatusId != 2) {
            if (ticketDetailDataForFregment!!.isAccessEditableForm != 0) {
                itemSubmit.isVisible = true
            } else {
                itemSubmit.isVisible = false
            }
        } else {
            itemSubmit.isVisible = false
        }

        itemEdit.isVisible = false
        itemReopen.isVisible = false
        if (!isWantReOpenWholeTicket) {
            // The test is != 1 rather than != 0, so any access value other than 1 counts as no
            // edit access here.
            if (ticketDetailResponse!!.ticketDetail.isAccessEditableForm != 1) {
                if (ticketDetailResponse!!.ticketDetail.ticketStatusId == 2) {
                    itemSubmit.isVisible = false
                    if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TICKET_REOPEN") == "1") {
                        itemEdit.isVisible = true
                    }
                    if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TICKET_REOPEN_ALL") == "1") {
                        if (ticketDetailResponse!!.ticketDetail.isTicketReopen == 1) {
                            itemReopen.isVisible = true
                        }
                    }

                }
            }
        }

        if (ticketReferenceId != 0) {
            itemEdit.isVisible = false
            itemReopen.isVisible = false
            itemSubmit.isVisible = false
        }
    }

    /**
     * Fetches the ticket for the given id and hands it to bindTicketDataAndConfigUI. With a
     * nonzero ticketReferenceId, the ticket is patched to status 2 with no edit access before
     * binding, which makes the form and menu read-only.
     */
    private fun getUpdatedTicketListView(ticketDetailId: Int) {
        ApiClass.getUpdateTicketView(ticketDetailId, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                try {
                    ticketDetailResponse = anyResponse as TicketDetailResponse
                    if (ticketReferenceId != 0) {
                        ticketDetailResponse!!.ticketDetail.setTicketStatusId(2)
                        ticketDetailResponse!!.ticketDetail.setIsAccessEditableForm(0)
                    }
                    bindTicketDataAndConfigUI()

                } catch (e: Exception) {
                    e.printStackTrace()
                    hideProgressDialog()
                }
            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }

    /**
     * First loading step: fetches the sections and their fields for the given status. With
     * sections present it stores both lists and asks for field permissions. With both lists null
     * it hides the dialog and shows a toast.
     */
    private fun getTicketListView(ticketStatus: Int) {
        showProgressDialog(false)
        ApiClass.getTicketView(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val response = anyResponse as TicketFieldResponse
                if (response.section != null) {
                    arraylistSelection = response.section
                    // sectionFields is asserted non-null whenever section is present. The same
                    // list object is passed on, so the permission step edits the fields stored
                    // here.
                    arrayListSelectionField = response.sectionFields!!
                    getTicketFieldPermission(arrayListSelectionField, ticketStatus)

                } else if (response.sectionFields == null) {
                    hideProgressDialog()
                    Toast.makeText(this@UpdateTicketActivity, "No Ticket Found", Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        }, ticketStatus)
    }

    /**
     * Second loading step: fetches field permissions for the status, with 0 as the last argument,
     * and applies them. A null permission list or a failed cast only hides the dialog, and no
     * pager is built.
     */
    private fun getTicketFieldPermission(sectionFieldList: ArrayList<SectionFields>, ticketStatus: Int) {
        ApiClass.getTicketFieldPermission(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                try {
                    val response = anyResponse as FieldPermissionResponse
                    if (response.getFieldPermissionList() != null) {
                        filteredSectionFromPermission(sectionFieldList, response.getFieldPermissionList())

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
        }, ticketStatus, 0)
    }

    /**
     * Maps each field's permission attribute onto its enable, visible and required flags, then
     * decides where the ticket data comes from. On the loading path sectionFieldList and
     * arrayListSelectionField are the same list, so index i names the same field in both. An
     * unrecognised attribute leaves the field's flags unchanged.
     */
    private fun filteredSectionFromPermission(sectionFieldList: ArrayList<SectionFields>, fieldPermissionList: List<FieldPermissionList>) {
        for (i in 0 until sectionFieldList.size) {
            val attribute = getAttributeFromSectionField(sectionFieldList[i].getSectionControlId(),
                    sectionFieldList[i].getColumnType(), fieldPermissionList)
            when (attribute) {
                "required" -> {
                    arrayListSelectionField[i].setEnable(true)
                    arrayListSelectionField[i].setVisible(true)
                    arrayListSelectionField[i].setRequired(true)
                }

                "disabledcontrol" -> {
                    arrayListSelectionField[i].setEnable(false)
                    arrayListSelectionField[i].setVisible(true)
                    arrayListSelectionField[i].setRequired(false)
                }

                "viewonly" -> {
                    arrayListSelectionField[i].setEnable(true)
                    arrayListSelectionField[i].setVisible(true)
                    arrayListSelectionField[i].setRequired(false)
                }

                "displaynone" -> {
                    arrayListSelectionField[i].setEnable(false)
                    arrayListSelectionField[i].setVisible(false)
                    arrayListSelectionField[i].setRequired(false)
                }
                else -> {
                }
            }
        }

        // At status 2 every field is disabled, overriding the attributes above, unless the whole
        // ticket is being reopened.
        if (ticketStatusId == 2 && !isWantReOpenWholeTicket) {
            for (i in 0 until arrayListSelectionField.size) {
                arrayListSelectionField[i].setEnable(false)
            }
        }

        // The reopen path reuses the response passed in the intent, marking it editable with
        // status 6 instead of refetching. Every other path fetches the ticket fresh.
        if (isWantReOpenWholeTicket && ticketDetailResponse != null) {
            ticketDetailResponse!!.ticketDetail.setIsAccessEditableForm(1)
            ticketDetailResponse!!.ticketDetail.setTicketStatusId(6)
            bindTicketDataAndConfigUI()
        } else {
            getUpdatedTicketListView(ticketDetailId)
        }
    }

    /**
     * Returns the attribute of the first permission whose control id matches, ignoring case. With
     * no match the field defaults to "viewonly" (enabled, visible, not required). A null id
     * matches only a permission whose id is also null. For column type 1, every permission
     * scanned, including the match, is collected into firstCustomAttributeList.
     */
    private fun getAttributeFromSectionField(sectionControlId: String?, columnType: Int, fieldPermissionList: List<FieldPermissionList>): String {
        firstCustomAttributeList.clear()
        for (list in fieldPermissionList) {
            if (columnType == 1) {
                firstCustomAttributeList.add(list)
            }

            if (sectionControlId.equals(list.getSectionControlId(), ignoreCase = true)) {
                return list.getAttribute()
            }

        }

        return "viewonly"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_reOpen -> {
                try {
                    // Reopen restarts this screen with isWantReOpenWholeTicket true and the
                    // current response serialised, then finishes this instance. Passing ticketId
                    // "0" keeps the new screen editable.
                    showProgressDialog(false)
                    val bundle = Bundle()
                    bundle.putString("ticketDetailId", ticketDetailId.toString())
                    bundle.putString("ticketId", "0")
                    bundle.putBoolean("isWantReOpenWholeTicket", true)
                    bundle.putInt("ticketStatusId", ticketStatusId)
                    bundle.putSerializable("TicketDetailResponse", ticketDetailResponse as Serializable?)
                    startNextActivityForResult(bundle, UpdateTicketActivity::class.java, 42)
                    finish()

                } catch (e: Exception) {
                    hideProgressDialog()
                    e.printStackTrace()
                }

                return true
            }

            R.id.action_clear -> {
                finish()
                hideSoftKeyboard()
                return true
            }

            R.id.action_edit -> {
                // Edit only unlocks the inputs in reOpenEditText and shows submit. Setting
                // isWantReOpenTicket makes customData send isClosed as true.
                isWantReOpenTicket = true
                itemSubmit.isVisible = true
                itemEdit.isVisible = false
                itemReopen.isVisible = false
                for (i in reOpenEditText.indices) {
                    reOpenEditText[i].isEnabled = true
                }
                return true
            }

            R.id.action_submit -> {
                // ticketTypeId must not be null. A type with any activity mapping uses the
                // multiple-activity payload.
                if (isMultipleActivity(ticketTypeId)) {
                    postTicketForMultipleActivity()
                } else {
                    postTicketForSingleActivity()
                }


                return true

            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds one JSON object per activity row in multipleActivityDataList, validating as it goes.
     * On the first problem it returns a one-element error array from errorJsonArray instead, which
     * the caller tells apart with getMessageFromErrorJSONArray. An exception inside a row is
     * printed and that row is left out.
     */
    private val activityList: JsonArray
        get() {
            val activityListJsonArray = JsonArray()

            for (i in multipleActivityDataList.indices) {
                val multipleActivityData = multipleActivityDataList[i]
                // Rows numbered 1000 are skipped and produce no object.
                if (multipleActivityData.getActivityNumber() == 1000) {
                    continue
                }
                val jsonObject = JsonObject()
                try {
                    jsonObject.addProperty("rowIndex", multipleActivityData.getActivityNumber()!!)
                    jsonObject.addProperty("activityLocationId", "0")
                    jsonObject.addProperty("activityHistoryId", multipleActivityData.getActivityDetails().getActivityHistoryId())
                    jsonObject.addProperty("activityServiceTypeId", multipleActivityData.getActivityTypeId()!!)
                    jsonObject.addProperty("ActivityItemLocationId", inventoryLocationIdForMultipleAcrivity)
                    jsonObject.addProperty("activityVendorId", multipleActivityData.getVenderId()!!)
                    jsonObject.addProperty("activityAssignee", multipleActivityData.getAssigneeId()!!)
                    // When ACTIVITY_USER_GROUP_MANDATORY is "1", a row without a user group (0)
                    // fails with message 441. Otherwise the group id is sent as it is, 0 included.
                    if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") {
                        if (multipleActivityData.getUserGroupId() == 0) {
                            val msgFromErrorMessage = getMsgFromErrorMessage(441)
                            return errorJsonArray(msgFromErrorMessage)
                        } else {
                            jsonObject.addProperty("activityUserGroupId", multipleActivityData.getUserGroupId()!!)
                        }
                    } else {
                        jsonObject.addProperty("activityUserGroupId", multipleActivityData.getUserGroupId()!!)
                    }

                    // An empty start date marks the field with an error and fails the whole list
                    // with message 81.
                    if (multipleActivityData.getStartDateEditText().getText() != null &&
                            multipleActivityData.getStartDateEditText().getText().toString().equals(EMPTY_STRING, ignoreCase = true)) {
                        multipleActivityData.getStartDateEditText().setError(EMPTY_STRING)
                        val msgFromErrorMessage = getMsgFromErrorMessage(81)
                        return errorJsonArray(msgFromErrorMessage)
                    }
                    jsonObject.addProperty("startDate", multipleActivityData.getStartDateEditText().getText().toString())
                    // getCustomList runs once here to look for an error and again below to build
                    // the array actually added, so required custom fields are checked before
                    // anything is added.
                    val errorJSONArray_2 = getCustomList(multipleActivityData.getAdditionalInformationForActivity())
                    val message = getMessageFromErrorJSONArray(errorJSONArray_2)
                    if (!message.equals(EMPTY_STRING, ignoreCase = true)) {
                        return errorJSONArray_2
                    }
                    jsonObject.add("customFields", getCustomList(multipleActivityData.getAdditionalInformationForActivity()))
                    jsonObject.add("freightChargesDetail", getFreightChargesDetail(multipleActivityData.getFreightChargesEditTexts()))
                    // A null from getItemsPardDetail means some matched item row has no positive
                    // quantity. The same call is repeated below to get the array to add.
                    if (getItemsPardDetail(multipleActivityData.getActivityNumber(), multipleActivityData.getActivityDetails().getActivityHistoryId(),
                                    multipleActivityData.getActivityTypeId()) == null) {
                        return errorJsonArray("Consumed Can not be empty")
                    }
                    jsonObject.add("ticketItemPartDetail", getItemsPardDetail(multipleActivityData.getActivityNumber(),
                            multipleActivityData.getActivityDetails().getActivityHistoryId(), multipleActivityData.getActivityTypeId()))
                    activityListJsonArray.add(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return activityListJsonArray
        }

    /**
     * Reads errorMessage from the first element. For a normal activity array that key is absent,
     * so get returns null, asString throws, the catch prints it and EMPTY_STRING comes back. A
     * null or empty array also gives EMPTY_STRING. Callers treat any other result as a failure
     * message.
     */
    private fun getMessageFromErrorJSONArray(jsonArray: JsonArray?): String {
        try {
            if (jsonArray != null && jsonArray.size() > 0 && jsonArray.size() > 0) {
                return (jsonArray.get(0) as JsonObject).get("errorMessage").asString
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return EMPTY_STRING
    }

    /**
     * Posts the ticket with all its activities. Nothing is sent when customData fails or when the
     * response has no activityDetails. Activity data is added only when the status is not 2,
     * showActivityTab allows it and the record checkbox is ticked. Every other branch posts with
     * recordActivity "false".
     */
    private fun postTicketForMultipleActivity() {
        val jsonObject = JsonObject()


        // customData fills jsonObject in place. Its null return means a field failed and a toast
        // has already been shown.
        customData(jsonObject) ?: return

        if (ticketDetailResponse!!.activityDetails != null) {
            if (ticketDetailResponse!!.ticketDetail.ticketStatusId != 2) {
                try {
                    if (showActivityTab(ticketDetailResponse!!.ticketDetail.isActivity, ticketDetailResponse!!.ticketDetail.ticketStatusId)) {
                        if (checkBoxRecordActivityDetail != null && checkBoxRecordActivityDetail!!.isChecked) {
                            if (parentTicketId != 0) {
                                jsonObject.addProperty("parentTicketId", parentTicketId)
                            }

                            if (ticketStatusDetailsId != 0) {
                                jsonObject.addProperty("ticketStatusDetailId", ticketStatusDetailsId)
                            }
                            jsonObject.addProperty("ticketActivityTypeId", activityTypeId)
                            jsonObject.addProperty("ticketActivityAssigneeId", assigneeId)
                            jsonObject.addProperty("activityVendorId", venderId)
                            if (isMultipleActivity(ticketTypeId)) {
                                // Here recordActivity is a boolean, true only if at least one
                                // activity row exists.
                                jsonObject.addProperty("recordActivity", multipleActivityDataList.size > 0)
                            } else {
                                jsonObject.addProperty("recordActivity", "true")
                            }
                            jsonObject.addProperty("activityLocationId", inventoryLocationId)

                            // multiple activity
                            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TKTACTIVITYDETAIL") == "1") {
                                // activityList is a computed property, so reading it rebuilds and
                                // revalidates every row.
                                val activityListJsonArray = activityList
                                val message = getMessageFromErrorJSONArray(activityListJsonArray)
                                if (!message.equals(EMPTY_STRING, ignoreCase = true)) {
                                    showSnackBarMessage(toolbar, message)
                                    return
                                } else {
                                    jsonObject.add("activityList", activityListJsonArray)
                                }
                            }
                            // end multiple activity

                            postSaveJson(jsonObject)
                        } else {
                            jsonObject.addProperty("recordActivity", "false")
                            postSaveJson(jsonObject)
                        }
                    } else {
                        jsonObject.addProperty("recordActivity", "false")
                        postSaveJson(jsonObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {

                    jsonObject.addProperty("recordActivity", "false")
                    postSaveJson(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Walks every page of the pager and reads each field row through the SectionFields tag set on
     * it. It validates required fields and writes values into jsonObj. On the first failure it
     * shows a toast, for some types scrolls to the field, and returns null. On success it adds
     * ticketId, isticketHold, checkInStatus and customFields and returns the JSON text, which
     * callers use only for the null check.
     */
    private fun customData(jsonObj: JsonObject): String? {
        val viewPager = findViewById<ViewPager>(R.id.viewpager_date)
        val adapter = viewPager!!.adapter
        val count = adapter!!.count

        val customeJsonArray = JsonArray()

        // Relies on all pages being attached as children of the pager, which setupViewPager
        // arranges by setting offscreenPageLimit to the page count. The child index i is also the
        // page index used for scrolling.
        for (i in 0 until count) {
            val childAt = findViewById<ViewPager>(R.id.viewpager_date)
                    .getChildAt(i)
            if (childAt is RelativeLayout) {
                for (j in 0 until childAt.getChildCount()) {
                    val childAt1 = childAt.getChildAt(j)

                    if (childAt1 is ScrollView) {

                        if (childAt1.getChildAt(0) is LinearLayout) {
                            val childAt2 = childAt1.getChildAt(0)

                            val childAtTemp = childAt2 as ViewGroup

                            try {
                                for (k in 0 until childAtTemp.childCount) {
                                    // Each child of the scroll view's LinearLayout is a field row
                                    // whose tag must be SectionFields. A row without that tag
                                    // throws, and the catch below skips the rest of that page.
                                    val linearLayout = childAtTemp.getChildAt(k) as ViewGroup

                                    val sectionFields: SectionFields = linearLayout.getTag() as SectionFields
                                    val columnDataType: String = sectionFields.getDataType()


                                    // Text-like fields are any non-empty data type other than
                                    // FILE, CHECKBOX and SELECT2. FILE rows and rows with an empty
                                    // type add nothing.
                                    if (columnDataType.length > 0 && !columnDataType.equals("FILE", ignoreCase = true) && !columnDataType.equals("CHECKBOX", ignoreCase = true)
                                                    && !columnDataType.equals("SELECT2", ignoreCase = true)) {

                                        val textInputLayout = (linearLayout.getChildAt(0) as RelativeLayout).getChildAt(0) as TextInputLayout
                                        var value: String? = null
                                        if (textInputLayout.editText != null) {
                                            value = textInputLayout.editText!!.text.toString()
                                        }

                                        // Column type 1 rows become entries of customFields, with
                                        // the module metadata id looked up from the column control
                                        // id. An empty required value stops the submit and scrolls
                                        // to the row.
                                        if (sectionFields.getColumnType() == 1) {
                                            // custom attributes go into the "customFields" array
                                            if (sectionFields.isRequired() && value!!.isEmpty()) {
                                                showToast(" " + sectionFields.getSectionFieldName() + " " + getString(R.string.can_not_be_empty))
                                                scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date), i, textInputLayout)
                                                return null
                                            }
                                            val customeObject = JsonObject()
                                            customeObject.addProperty("ModuleMetaDataId", AssetDbAdapter.getInstance(this)
                                                    .getModuleMetaDataId(sectionFields.getColumnControlId().toString(), this))
                                            customeObject.addProperty("KeyName", sectionFields.getSectionControlId())
                                            customeObject.addProperty("KeyValue", value)
                                            customeJsonArray.add(customeObject)
                                        } else if (columnDataType.equals("TREEVIEW", ignoreCase = true) ||
                                                columnDataType.equals("DROPDOWNWITHMAP", ignoreCase = true) ||
                                                columnDataType.equals("DROPDOWN", ignoreCase = true) ||
                                                columnDataType.equals("MULTISELECTDROPDOWN", ignoreCase = true)
                                        ) {
                                            // Dropdown-like rows send the id held in this
                                            // activity's fields rather than the text shown. A
                                            // required row whose id is 0 stops the submit. A -123
                                            // from getIdBySectionControlId shows message 397 and
                                            // stops.
                                            val id: Int? = getIdBySectionControlId(sectionFields.getSectionControlId())
                                            if (sectionFields.isRequired() && id != null &&
                                                    (id == 0 && !sectionFields.getDataType().equals("CheckBox", ignoreCase = true))
                                            ) {

                                                showToast(" " + sectionFields.getSectionFieldName() + " " + getString(R.string.can_not_be_empty))
                                                return null
                                            }
                                            if (id != null && id == -123) {
                                                val message = AssetDbAdapter.getInstance(this).getMessageByMassageCode("397")
                                                showToast(message.messageText)
                                                return null
                                            }
                                            jsonObj.addProperty(sectionFields.getSectionControlId(), id)
                                        } else {
                                            // Plain text rows: a required row left empty stops the
                                            // submit. Otherwise the text is sent under the field's
                                            // control id, or null when the row has no EditText.
                                            if (sectionFields.isRequired()) {
                                                if (value!!.isEmpty()) {

                                                    showToast(" " + sectionFields.getSectionFieldName() + " " + getString(R.string.can_not_be_empty))

                                                    return null
                                                }
                                            }

                                            if (sectionFields.getSectionControlId().equals("reportedDate", ignoreCase = true)) {

                                                jsonObj.addProperty(sectionFields.getSectionControlId(), value!!)

                                            } else {
                                                jsonObj.addProperty(sectionFields.getSectionControlId(), value)
                                            }

                                        }
                                    } else if (columnDataType.equals("CHECKBOX", ignoreCase = true)) {

                                        // Checkbox rows keep the checkbox at child 1 of the row's
                                        // third child. For isClosed, the OTP Pinview sits first in
                                        // child 2 (check_box_rel) of that same child.
                                        val textInputLayout = linearLayout.getChildAt(2) as RelativeLayout
                                        // A required checkbox must be ticked; otherwise the submit
                                        // stops and the pager scrolls to it.
                                        val checkBoxRecordMain = textInputLayout.getChildAt(1) as AppCompatCheckBox
                                        val isCheckedStatus = checkBoxRecordMain.isChecked
                                        if (sectionFields.isRequired()) {
                                            if (!isCheckedStatus) {
                                                showToast(" " + sectionFields.getSectionFieldName() + " " + getString(R.string.can_not_be_empty))
                                                scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date), i, checkBoxRecordMain)
                                                return null
                                            }
                                        }

                                        if (sectionFields.getSectionControlId().equals("isClosed", ignoreCase = true)) {
                                            val textInputLayout_temp = (textInputLayout.getChildAt(2) as RelativeLayout).getChildAt(0) as Pinview

                                            // The OTP is sent only when the Pinview is visible.
                                            // closureDate is read from the closureDate field,
                                            // which must be set whenever an isClosed row exists.
                                            if (textInputLayout_temp.visibility == View.VISIBLE) {
                                                jsonObj.addProperty("otp", textInputLayout_temp.value)
                                            }
                                            jsonObj.addProperty("closureDate", closureDate!!.text.toString())

                                            if (isWantReOpenTicket) {
                                                jsonObj.addProperty(sectionFields.getSectionControlId(), true)
                                            } else {
                                                jsonObj.addProperty(sectionFields.getSectionControlId(), isCheckedStatus)
                                            }
                                        } else {
                                            jsonObj.addProperty(sectionFields.getSectionControlId(), isCheckedStatus)
                                        }
                                    } else if (columnDataType.equals("SELECT2", ignoreCase = true)) {
                                        // SELECT2 rows hold a multi-autocomplete field at child 1,
                                        // and its whole text is sent as one string. A layout
                                        // mismatch is printed and the row is skipped.
                                        try {
                                            val textInputLayout = linearLayout.getChildAt(1) as TextInputLayout
                                            val autoCompleteTextView: AppCompatMultiAutoCompleteTextView =
                                                    textInputLayout.editText as AppCompatMultiAutoCompleteTextView
                                            if (sectionFields.isRequired()) {
                                                if (autoCompleteTextView.text.toString().isEmpty()) {
                                                    showToast(" " + sectionFields.getSectionFieldName() + " " + getString(R.string.can_not_be_empty))
                                                    scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date), i, textInputLayout)
                                                    return null
                                                }
                                            }
                                            jsonObj.addProperty(sectionFields.getSectionControlId(), autoCompleteTextView.text.toString())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    AppUtil.showSystemMessge((i).toString() + "")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            AppUtil.showSystemMessge((i).toString() + "")
                        }

                    }
                }
            }
            AppUtil.showSystemMessge((i).toString() + "")

        }

        try {

            // ticketId is read from the loaded ticket, and fileAttachmentPath is removed from the
            // payload.
            jsonObj.addProperty("ticketId", ticketDetailDataForFregment?.getTicketId())
            jsonObj.remove("fileAttachmentPath")

        } catch (e: Exception) {
        }

        try {
            if (mainToggleHoldLayout != null) {
                val tempData = mainToggleHoldLayout!!.text
                if (tempData.toString().equals("On", ignoreCase = true)) {
                    jsonObj.addProperty("isticketHold", true)
                } else {
                    jsonObj.addProperty("isticketHold", false)
                }
            } else {
                jsonObj.addProperty("isticketHold", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        // checkInStatus is 1 whenever isCheckIn is true. Otherwise it is 2 if the loaded ticket
        // already had a nonzero check-in status, else 0. For example, a ticket with checkInStatus
        // 1 and isCheckIn false sends 2.
        if (ticketDetailDataForFregment!!.checkInStatus != 0) {
            if (isCheckIn) {
                jsonObj.addProperty("checkInStatus", 1)
            } else {
                jsonObj.addProperty("checkInStatus", 2)
            }
        } else {
            if (isCheckIn) {
                jsonObj.addProperty("checkInStatus", 1)
            } else {
                jsonObj.addProperty("checkInStatus", 0)
            }
        }

        // customFields is added last, so it replaces any property of the same name written
        // earlier.
        jsonObj.add("customFields", customeJsonArray)
        return jsonObj.toString()
    }

    /**
     * Posts the ticket with at most one activity. After customData it adds freight charges. Then,
     * for an editable ticket not at status 2 with the record checkbox ticked, it validates and
     * adds the activity: type, assignee, user group, start date, custom fields and items. Each
     * failure stops the submit with a message.
     */
    private fun postTicketForSingleActivity() {
        val jsonObject = JsonObject()

        customData(jsonObject) ?: return


        // Freight charges are sent whenever inputs exist, even when no activity is recorded.
        // Entries follow the TreeMap's ascending key order.
        if (freightChargesEditTexts != null && freightChargesEditTexts!!.size > 0) {
            try {
                val jsonArray = JsonArray()
                for ((_, editText) in freightChargesEditTexts!!) {
                    val freightChargesDetail = editText.tag as FreightChargesDetail
                    val jsonObjectFreightChaargesDetail = JsonObject()
                    jsonObjectFreightChaargesDetail.addProperty("activityHistoryId", freightChargesDetail.getActivityHistoryId())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesId", freightChargesDetail.getFreightChargesId())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesName", freightChargesDetail.getFreightChargesName())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesValueId", freightChargesDetail.getFreightChargesValueId())
                    jsonObjectFreightChaargesDetail.addProperty("value", if (editText.text != null) editText.text.toString() else "")
                    jsonArray.add(jsonObjectFreightChaargesDetail)
                }
                jsonObject.add("freightChargesDetail", jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (ticketDetailResponse!!.activityDetails != null) {
            if (ticketDetailResponse!!.ticketDetail.ticketStatusId != 2) {
                try {
                    if (formEditable) {
                        if (checkBoxRecordActivityDetail != null && checkBoxRecordActivityDetail!!.isChecked) {
                            // Activity type is checked before assignee. Each failure scrolls the
                            // pager and shows its message, 222 and then 75.
                            if (activityTypeId == 0) {
                                scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date),
                                        pTicketActivityDetailFragmentIndex, toolbar)
                                return showSnackBarMessage(findViewById<ViewPager>(R.id.viewpager_date), getMsgFromErrorMessage(222))
                            } else if (assigneeId == 0) {
                                scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date),
                                        pTicketActivityDetailFragmentIndex, toolbar)
                                return showSnackBarMessage(findViewById<ViewPager>(R.id.viewpager_date), getMsgFromErrorMessage(75))
                            }
                            jsonObject.addProperty("ticketActivityTypeId", activityTypeId)
                            jsonObject.addProperty("ticketActivityAssigneeId", assigneeId)
                            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") {
                                if (userGroupIdForActivity != 0) {
                                    jsonObject.addProperty("activityUserGroupId", userGroupIdForActivity)
                                } else {
                                    val message = AssetDbAdapter.getInstance(this).getMessageByMassageCode("441")
                                    return showToast(message!!.messageText)
                                }
                            } else {
                                jsonObject.addProperty("activityUserGroupId", userGroupIdForActivity)
                            }

                            if (parentTicketId != 0) {
                                jsonObject.addProperty("parentTicketId", parentTicketId)
                            }
                            if (ticketStatusDetailsId != 0) {
                                jsonObject.addProperty("ticketStatusDetailId", ticketStatusDetailsId)
                            }
                            var activityCCString: String? = ""
                            // activityCC and startDate are dereferenced with !!, so both must be
                            // set whenever the record checkbox is ticked.
                            if (activityCC!!.text != null) {
                                activityCCString = activityCC!!.text.toString()
                            }
                            jsonObject.addProperty("ActivityCC", activityCCString)
                            jsonObject.addProperty("activityVendorId", venderId)
                            // A null start date text skips startDate, while an empty one stops the
                            // submit with message 81.
                            if (startDate!!.text != null) {
                                if (startDate!!.text.toString().equals(EMPTY_STRING, ignoreCase = true)) {
                                    return showSnackBarMessage(findViewById<ViewPager>(R.id.viewpager_date), getMsgFromErrorMessage(81))
                                }
                                jsonObject.addProperty("startDate", startDate!!.text.toString())
                            }
                            jsonObject.addProperty("recordActivity", "true")
                            jsonObject.addProperty("activityLocationId", inventoryLocationId)

                            // Both validations run before either result is checked, so item and
                            // custom-field inputs can be marked together. A custom-field error
                            // wins and scrolls to the activity tab. An item error returns after
                            // the item method's own marking.
                            val finalJsonBoolean = getJsonArrayForItemValueData_2()
                            val errorCustomFieldBoolean = getCustomJSONArrayForActivity_2()
                            if (errorCustomFieldBoolean!!) {
                                scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date),
                                        pTicketActivityDetailFragmentIndex, toolbar)
                                return
                            }
                            jsonObject.add("activityCustomFields", customJSONArrayForActivity)
                            if (finalJsonBoolean) {
                                if (jsonArrayForItemValueData != null) {
                                    jsonObject.add("itemDetailList", jsonArrayForItemValueData)
                                }
                                postSaveJson(jsonObject)
                            } else {
                                return
                            }
                        } else {
                            jsonObject.addProperty("recordActivity", "false")
                            postSaveJson(jsonObject)
                        }
                    } else {
                        jsonObject.addProperty("recordActivity", "false")
                        postSaveJson(jsonObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    jsonObject.addProperty("recordActivity", "false")
                    postSaveJson(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Builds itemDetailList from linearLayoutsMap. Each row nests CardView, then LinearLayout,
     * then LinearLayout, whose child 0 holds the item (tag ItemData) and child 2 the quantity. An
     * empty input gets "Required Field" and the method returns false at once, leaving the array
     * partly filled.
     */
    private fun getJsonArrayForItemValueData_2(): Boolean {
        jsonArrayForItemValueData = JsonArray()

        val set = linearLayoutsMap.entries

        for (mapEntry in set) {
            val currentView = mapEntry.value
            if (currentView is LinearLayout) {

                val linearLayout = (((currentView.getChildAt(0))) as CardView).getChildAt(0)
                val textInputLayout_parent = (linearLayout as LinearLayout).getChildAt(0) as LinearLayout
                val textInputLayout_tempVendor: TextInputLayout = textInputLayout_parent.getChildAt(0) as TextInputLayout
                val textInputLayout_vendor: TextInputLayout = textInputLayout_parent.getChildAt(2) as TextInputLayout
                if (textInputLayout_tempVendor.editText != null && textInputLayout_tempVendor.editText!!.text.toString().isEmpty()) {
                    textInputLayout_tempVendor.editText!!.error = "Required Field"
                    return false
                }
                if (textInputLayout_vendor.editText != null && textInputLayout_vendor.editText!!.text.toString().isEmpty()) {
                    textInputLayout_vendor.editText!!.error = "Required Field"
                    return false
                }

                val itemElement = JsonObject()
                try {
                    val itemData = textInputLayout_tempVendor.tag as ItemData

                    val quantity = textInputLayout_vendor.editText!!.text.toString().toDouble()

                    // A zero quantity such as "0" or "0.0" resets the array, shows message 223 on
                    // the input and scrolls to the activity tab.
                    if (!textInputLayout_vendor.editText!!.text.toString().equals(EMPTY_STRING, ignoreCase = true) &&
                            quantity == 0.0) {
                        jsonArrayForItemValueData = JsonArray()
                        textInputLayout_vendor.editText!!.error = getMsgFromErrorMessage(223)
                        scrollViewPagerProgramatically(findViewById<ViewPager>(R.id.viewpager_date),
                                pTicketActivityDetailFragmentIndex, toolbar)
                        return false
                    }
                    // itemId is looked up by passing the item's own id as text to
                    // getItemIdByItemName. consumed is sent as a double, so "2" goes out as 2.0.
                    itemElement.addProperty("itemId", AssetDbAdapter.getInstance(this).getItemIdByItemName(itemData.getItemId().toString()))
                    itemElement.addProperty("consumed", quantity)

                    jsonArrayForItemValueData!!.add(itemElement)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return true
    }


    /**
     * Sends the payload under task code 1055, whose reply arrives in onPostExecute. The deep copy
     * means removing otp changes only the logged text, not what is sent.
     */
    private fun postSaveJson(jsonObject: JsonObject) {
        // the closing OTP is kept out of the log
        val logJsonObject = jsonObject.deepCopy()
        logJsonObject.remove("otp")
        Log.i(" final ", logJsonObject.toString() + "")
        executeTask(1055, ApiRequestGenerator.commonPasswordDataForSaveTicket(1055, null,
                jsonObject.toString(), SaveTicketResponse::class.java, AppConstant.PAGE_URLS.SAVE_TICKET))
    }

    /**
     * Maps a dropdown's control id to the id kept in this activity's fields. Ids match exactly,
     * case included. An unknown control id returns 0, which customData treats as nothing chosen
     * for a required field.
     */
    private fun getIdBySectionControlId(sectionControlId: String?): Int? {
        var id = 0
        when (sectionControlId) {
            "assetId" -> return assetMain.getAssetId()
            "locationId" -> return locationIdTicket
            "reportedBy" -> return reportedBy
            "priorityTypeId" -> return priorityTypeId
            "groupId" -> return userGroupId
            "assigneeId" -> return assigneeId
            "TicketStatusDetailId" -> return ticketStatusDetailsId
            "ticketTypeId" -> if (AssetDbAdapter.getInstance(this).getAppSettingValueData("SHOW_SUB_TICKETTYPE") == "1") {
                return if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ISMANDATORY_CHILD_TICKETTYPE") == "1") {
                    // -123 marks a ticket type whose child type still has to be chosen
                    val count = AssetDbAdapter.getInstance(this).getTicketTypeChild(ticketTypeId)
                    if (count > 0) -123 else ticketTypeId

                } else {
                    ticketTypeId
                }

            } else {
                return ticketTypeId
            }
        }
        return id
    }

    /**
     * Sends a prepared JSON string through ApiRequestGenerator.ticketData under the same task code
     * 1055, so its reply is handled by the same branch of onPostExecute.
     */
    private fun saveTicketData(jsonObject1: String) {

        executeTask(1055, ApiRequestGenerator.ticketData(null, jsonObject1,
                SaveTicketResponse::class.java, AppConstant.PAGE_URLS.SAVE_TICKET))
    }

    /**
     * Handles the save reply. Message 34 is the only success path: it uploads attachments, shows
     * message 34, sets RESULT_OK with the original intent and finishes. Message 284 shows the
     * server's own error text. Any other code shows the stored message for that code and keeps the
     * screen open. A reply that is not a SaveTicketResponse fails the cast and is only printed.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)
        if (taskCode == 1055) {
            try {
                val addTicketActivity = AddTicketActivity()
                val saveTicketResponse = response as SaveTicketResponse
                if (saveTicketResponse.getMessage() == 34) {

                    if (saveTicketResponse.getActivityResponse() != null &&
                            saveTicketResponse.getActivityResponse().size > 0) {

                        addTicketActivity.uploadFile(this@UpdateTicketActivity, 1055, arlFileAttachmentPath, saveTicketResponse.getGuidId(),
                                ticketDetailResponse!!.ticketDetail.ticketId.toString(), saveTicketResponse.getTicketNo())

                        try {
                            // With activity responses (a multiple-activity save), ticket files go
                            // first. Then each response's rowIndex is matched to an activity row's
                            // number, and that row's files are uploaded under 1076 with the
                            // returned history id. The break means only the first matching row per
                            // response is used.
                            for (i in 0 until saveTicketResponse.getActivityResponse().size) {
                                for (j in multipleActivityDataList.indices) {
                                    if (multipleActivityDataList[j].getActivityNumber() == saveTicketResponse.getActivityResponse().get(i).getRowIndex()
                                            && multipleActivityDataList[j].getArlFileAttachmentPathForActivity() != null && multipleActivityDataList[j].getArlFileAttachmentPathForActivity().size > 0) {
                                        addTicketActivity.uploadFile(this@UpdateTicketActivity,
                                                1076,
                                                multipleActivityDataList[j].getArlFileAttachmentPathForActivity(),
                                                saveTicketResponse.getActivityResponse().get(i).getActivityHistoryId().toString(), EMPTY_STRING,
                                                saveTicketResponse.getTicketNo())
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Single-activity save: ticket files are uploaded, then activity files
                        // only if the reply has a nonzero activity history id.
                        if (arlFileAttachmentPath != null) {
                            addTicketActivity.uploadFile(this@UpdateTicketActivity, 1055, arlFileAttachmentPath, saveTicketResponse.getGuidId(),
                                    ticketDetailResponse!!.ticketDetail.ticketId.toString(), saveTicketResponse.getTicketNo())
                        }
                        if (saveTicketResponse.getActivityHistoryId() != 0 && arlFileAttachmentPathForActivity != null && arlFileAttachmentPathForActivity!!.size > 0) {
                            addTicketActivity.uploadFile(this@UpdateTicketActivity, 1076,
                                    arlFileAttachmentPathForActivity, saveTicketResponse.getActivityHistoryId().toString(), EMPTY_STRING, saveTicketResponse.getTicketNo())
                        }
                    }
                    showToastFromErrorMessage(34)
                    setResult(Activity.RESULT_OK, getIntent())
                    if (isWantReOpenWholeTicket) {
                        // The preference is stored before finish so that it is in place when the
                        // screen closes.
                        Preferences.saveData("SUCCESS_REOPEN_ALL_TICKET", true)
                    }
                    finish()
                } else if (saveTicketResponse.getMessage() == 284) {
                    showToast(saveTicketResponse.getErrorMessage())
                } else if (saveTicketResponse.getMessage() == 287) {
                    showToastFromErrorMessage(287)
                } else {
                    showToastFromErrorMessage(saveTicketResponse.getMessage())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Goes back to HomeActivity with the back stack cleared.
     */
    fun call() {
        this.clearBackStackAndStartNextActivity(HomeActivity::class.java)
    }

    override fun onBackgroundError(re: RestException?, e: Exception?, taskCode: Int, vararg params: Any) {
        super.onBackgroundError(re, e, taskCode, *params)
        // The failed request's task code is passed to showToast to pick the text.
        showToast(taskCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.pending_ticket_detaill_menu, menu)
        // refreshOptionMenu needs these three items set, so the menu must be created before the
        // ticket finishes loading.
        itemSubmit = menu.findItem(R.id.action_submit)
        itemReopen = menu.findItem(R.id.action_reOpen)
        itemEdit = menu.findItem(R.id.action_edit)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds one tab per section with its fields, then optional tabs in a fixed order: ticket
     * history, escalation history, activity detail and, for multiple-activity types, activity item
     * details. Example: 3 sections, a non-empty history, no escalations and an allowed activity
     * tab on a single-activity type give 5 tabs. pTicketActivityDetailFragmentIndex then ends at
     * 5.
     */
    internal fun setupViewPager(data: List<Section>, sectionFieldList: ArrayList<SectionFields>) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        var i = 0
        while (i < data.size) {
            adapter.addFragment(UpdateTicketViewFragment.getInstance(data[i].sectionName.toString(), data[i].ownerSectionId,
                    getSectionFieldFromOwnerSectionId(data[i].ownerSectionId, sectionFieldList)), data[i].sectionName.toString())
            pTicketActivityDetailFragmentIndex++
            i++
        }
        try {
            if (ticketDetailResponse != null && ticketDetailResponse?.ticketHistory != null) {
                if (ticketDetailResponse!!.ticketHistory.size != 0) {
                    adapter.addFragment(UpdateTicketDetailHistoryFragment(), "Ticket History")
                    pTicketActivityDetailFragmentIndex++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (ticketDetailResponse != null && ticketDetailResponse?.ticketEscalationHistory != null) {
                if (ticketDetailResponse!!.ticketEscalationHistory.size != 0) {
                    adapter.addFragment(UpdateTicketDetailEscalationHistory(), AssetDbAdapter.getInstance(this).
                            getTranslationDataByLableId("TicketEscalation"))
                    pTicketActivityDetailFragmentIndex++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The activity tabs need TKTACTIVITYDETAIL "1" and showActivityTab. The item details
            // tab also needs the ticket type to have an activity mapping.
            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TKTACTIVITYDETAIL") == "1") {
                if (showActivityTab(ticketDetailResponse!!.ticketDetail.isActivity, ticketDetailResponse!!.ticketDetail.ticketStatusId)) {
                    adapter.addFragment(UpdateTicketActivityDetailCustom(), "activity Detail")
                    pTicketActivityDetailFragmentIndex++
                    if (isMultipleActivity(ticketDetailResponse?.ticketDetail?.ticketTypeId)) {
                        adapter.addFragment(UpdateTicketActivityItemDetail(), "Activity Item Details")
                        pTicketActivityDetailFragmentIndex++
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        hideProgressDialog()
        findViewById<ViewPager>(R.id.viewpager_date).adapter = adapter
        // Keeping every page alive keeps all their views attached to the pager, which customData
        // walks at submit time.
        findViewById<ViewPager>(R.id.viewpager_date).offscreenPageLimit = adapter.count
        findViewById<TabLayout>(R.id.tabs_date).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager_date))
    }

    /**
     * Holds fragments and titles in two parallel lists filled by addFragment, so position n in one
     * matches position n in the other. Fragments are created up front and returned unchanged. A
     * null manager throws at construction.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }


    /**
     * True when the ticket type has at least one activity type mapping. A null id throws.
     */
    fun isMultipleActivity(ticketTypeId: Int?): Boolean {
        val activityTypeMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(ticketTypeId!!)
        return activityTypeMappingList.size > 0
    }

    /**
     * Returns the fields whose owner section id equals the given one, in list order. A null id
     * gives an empty list.
     */
    private fun getSectionFieldFromOwnerSectionId(ownerSectionId: Int?, sectionFieldList: ArrayList<SectionFields>): ArrayList<SectionFields> {
        val newSectionFieldList = ArrayList<SectionFields>()
        for (i in sectionFieldList.indices) {
            val id = sectionFieldList[i].getOwnerSectionId()
            if (ownerSectionId != null && ownerSectionId.toInt() == id) {
                newSectionFieldList.add(sectionFieldList[i])
            }
        }
        return newSectionFieldList
    }


    /**
     * Shows the activity tab for an activity ticket, or for a non-activity ticket not at status 2
     * whose isAccessEditableForm is 1. Either way, permission 14446 must also be granted. Example:
     * isActivity false, status 6 and access 0 gives false; isActivity true, status 2 and the
     * permission granted gives true.
     */
    private fun showActivityTab(isActivity: Boolean, ticketStatus: Int): Boolean {

        if (isActivity || ticketStatus != 2) {

            if (!isActivity && ticketDetailResponse!!.ticketDetail.getIsAccessEditableForm() != 1) {
                return false
            }

            return if (AssetDbAdapter.getInstance(this).getPermissionById(14446)) {
                true
            } else false

        } else {
            return false
        }


    }

    /**
     * For a non-activity ticket, replaces activityList with one entry per mapped activity type,
     * copying the ticket's assignee and an empty start date. Freight charges are attached only
     * when the type's getAmountToBe is 1 or 2. Any failure is printed, and the list may be left
     * partly rebuilt.
     */
    fun changeDataBasedOnMultipleActivityMapping(ticketTypeId: Int) {
        try {
            if (!ticketDetailResponse!!.ticketDetail.isActivity) {
                val activityMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(ticketTypeId)

                ticketDetailResponse!!.activityList.clear()
                for (i in activityMappingList!!.indices) {
                    val activityDetails = ActivityDetails()
                    activityDetails.activityTypeId = activityMappingList[i]!!.activityTypeId!!
                    activityDetails.setActivityType(activityMappingList[i]!!.activityType)
                    activityDetails.setAssignee(ticketDetailResponse!!.ticketDetail.assignee)
                    activityDetails.setAssigneeId(ticketDetailResponse!!.ticketDetail.getAssigneeId())
                    activityDetails.setStartDate(EMPTY_STRING)
                    val serviceTypeById = AssetDbAdapter.getInstance(this).getServiceTypeById(activityMappingList[i]!!.activityTypeId!!)
                    if (serviceTypeById!!.getAmountToBe() == 1 || serviceTypeById.getAmountToBe() == 2) {
                        activityDetails.setFreightChargesDetail(ticketDetailResponse!!.freightChargesDetail)
                    }
                    activityDetails.setActivityCustomDetails(ticketDetailResponse!!.activityCustomDetails)
                    ticketDetailResponse!!.activityList.add(activityDetails)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Creates a TranslationUtil and loads its data. The four label fields are filled only when the
     * listener's onLoadTranslation runs.
     */
    private fun setTranslationData() {
        tranlationUtil = TranslationUtil(object : TranslationUtil.OnTranslationLoadListener {
            override fun onLoadTranslation() {
                assignee_name = tranlationUtil!!.getTranslationText("Assignee");
                textItem = tranlationUtil!!.getTranslationText("Item");
                textAvailble = tranlationUtil!!.getTranslationText("Available");
                textConsumption = tranlationUtil!!.getTranslationText("Consumption");
            }
        });
        tranlationUtil!!.loadData(this);
    }

    /**
     * Rebuilds customJSONArrayForActivity from the single activity's custom inputs. It returns
     * true as soon as a required input is empty, after marking that input "Mandatory", and the
     * array then holds only the inputs before it. The result is never null.
     */
    private fun getCustomJSONArrayForActivity_2(): Boolean? {
        this.customJSONArrayForActivity = JsonArray()
        var errorCustonFieldValidation = false
        if (additionalInformationForActivity.size > 0) {
            for (i in additionalInformationForActivity.indices) {
                val currentEditText = additionalInformationForActivity[i]
                val jsonObject = JsonObject()
                val assetCustomCreate = currentEditText.tag as ViewAssetCustomCreate
                val value = currentEditText.text.toString()
                try {
                    if (assetCustomCreate.getIsRequired() == 1 && value.isEmpty()) {
                        currentEditText.error = "Mandatory"
                        errorCustonFieldValidation = true
                        break
                    }
                    jsonObject.addProperty("activityHistoryId", assetCustomCreate.getActivityHistoryId())
                    jsonObject.addProperty("moduleMetaDataValueId", assetCustomCreate.getModuleMetaDataValueId())
                    jsonObject.addProperty("ModuleMetaDataId", assetCustomCreate.getModuleMetaDataId())
                    jsonObject.addProperty("KeyName", assetCustomCreate.getKeyName())
                    jsonObject.addProperty("KeyValue", value)
                    this.customJSONArrayForActivity!!.add(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return errorCustonFieldValidation
    }

    /**
     * Applies the same freight serialisation as postTicketForSingleActivity to one activity's
     * inputs. A null or empty map gives an empty array. A row whose tag is not a
     * FreightChargesDetail ends the loop, keeping the rows added so far.
     */
    private fun getFreightChargesDetail(freightChargesEditTexts: TreeMap<Int, AppCompatEditText>?): JsonArray {
        val freightChargesDetailJsonArray = JsonArray()
        if (freightChargesEditTexts != null && freightChargesEditTexts!!.size > 0) {
            try {
                for ((_, editText) in freightChargesEditTexts!!) {
                    val freightChargesDetail = editText.tag as FreightChargesDetail
                    val jsonObjectFreightChaargesDetail = JsonObject()
                    jsonObjectFreightChaargesDetail.addProperty("activityHistoryId", freightChargesDetail.getActivityHistoryId())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesId", freightChargesDetail.getFreightChargesId())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesName", freightChargesDetail.getFreightChargesName())
                    jsonObjectFreightChaargesDetail.addProperty("freightChargesValueId", freightChargesDetail.getFreightChargesValueId())
                    jsonObjectFreightChaargesDetail.addProperty("value", if (editText.text != null) editText.text.toString() else "")
                    freightChargesDetailJsonArray.add(jsonObjectFreightChaargesDetail)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return freightChargesDetailJsonArray
    }

    /**
     * Collects consumed parts for one activity from linearLayoutsMapForMultiple. Child 0's tag is
     * the row's activity type id, child 1 holds the ItemData and child 3 the quantity. With
     * activityHistoryId 0 only rows of the same activity type are taken; with a nonzero id every
     * row is taken. Returns null as soon as a taken row has no quantity or one at or below 0.
     */
    private fun getItemsPardDetail(activityNumber: Int, activityHistoryId: Int, activityTypeId: Int): JsonArray? {
        val jsonArray = JsonArray()
        val set = linearLayoutsMapForMultiple.entries

        for (mapEntry in set) {
            val currentView = mapEntry.value
            if (currentView is LinearLayout) {

                val linearLayout = (((currentView.getChildAt(0))) as CardView).getChildAt(0)
                val textInputLayout_parent = (linearLayout as LinearLayout).getChildAt(0) as LinearLayout
                val textInputLayout_tempActivity: TextInputLayout = textInputLayout_parent.getChildAt(0) as TextInputLayout
                val textInputLayout_tempVendor: TextInputLayout = textInputLayout_parent.getChildAt(1) as TextInputLayout
                val textInputLayout_quantity: TextInputLayout = textInputLayout_parent.getChildAt(3) as TextInputLayout
                val activityTypeId1: Int = textInputLayout_tempActivity.tag as Int
                if (activityHistoryId == 0) {

                    if (activityTypeId1 == activityTypeId) {
                        val itemElement = JsonObject()
                        try {
                            val itemData = textInputLayout_tempVendor.tag as ItemData
                            itemElement.addProperty("PartId", AssetDbAdapter.getInstance(this).getItemIdByItemName(itemData.getItemId().toString()))
                            itemElement.addProperty("ActivityHistoryId", activityHistoryId)
                            if (textInputLayout_quantity.editText == null || textInputLayout_quantity.editText!!
                                            .text.toString().isEmpty() || textInputLayout_quantity.editText!!.text.toString().toDouble() <= 0) {
                                return null
                            } else {
                                // Consumed is sent as the text typed, not as a parsed number.
                                itemElement.addProperty("Consumed", textInputLayout_quantity.editText!!.text.toString())
                            }
                            jsonArray.add(itemElement)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                } else {
                    val itemElement = JsonObject()
                    try {
                        val itemData = textInputLayout_tempVendor.tag as ItemData
                        itemElement.addProperty("PartId", AssetDbAdapter.getInstance(this).getItemIdByItemName(itemData.getItemId().toString()))
                        itemElement.addProperty("ActivityHistoryId", activityHistoryId)

                        if (textInputLayout_quantity.editText == null || textInputLayout_quantity.editText!!
                                        .text.toString().isEmpty() || textInputLayout_quantity.editText!!.text.toString().toDouble() <= 0) {
                            return null
                        } else {
                            itemElement.addProperty("Consumed", textInputLayout_quantity.editText!!.text.toString())
                        }
                        jsonArray.add(itemElement)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
        return jsonArray
    }

    /**
     * Serialises one activity's custom inputs. The first required input left empty is marked
     * "Mandatory", and an error array naming its key is returned instead.
     */
    private fun getCustomList(additionalInformationForActivity: List<EditText>?): JsonArray {
        val customeJsonArray = JsonArray()

        if (additionalInformationForActivity != null && additionalInformationForActivity!!.size > 0) {
            for (i in additionalInformationForActivity.indices) {
                val currentEditText = additionalInformationForActivity[i]
                val jsonObject = JsonObject()
                val assetCustomCreate = currentEditText.tag as ViewAssetCustomCreate
                val value = currentEditText.text.toString()
                try {
                    if (assetCustomCreate.getIsRequired() == 1) {
                        if (value.isEmpty()) {
                            currentEditText.error = "Mandatory"
                            return errorJsonArray(assetCustomCreate.getKeyName() + " " + resources.getString(R.string.can_not_be_empty))
                        }
                    }
                    jsonObject.addProperty("activityHistoryId", assetCustomCreate.getActivityHistoryId())
                    jsonObject.addProperty("moduleMetaDataValueId", assetCustomCreate.getModuleMetaDataValueId())
                    jsonObject.addProperty("ModuleMetaDataId", assetCustomCreate.getModuleMetaDataId())
                    jsonObject.addProperty("KeyName", assetCustomCreate.getKeyName())
                    jsonObject.addProperty("KeyValue", value)
                    customeJsonArray.add(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return customeJsonArray
    }

    /**
     * Builds the sentinel used by activityList and getCustomList: a one-element array whose object
     * holds only errorMessage, which getMessageFromErrorJSONArray picks out.
     */
    private fun errorJsonArray(errorMessage: String): JsonArray {
        val errorCustomeJsonArray = JsonArray()
        try {
            val errorJsonObject = JsonObject()
            errorJsonObject.addProperty("errorMessage", errorMessage)
            errorCustomeJsonArray.add(errorJsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return errorCustomeJsonArray
    }
}
