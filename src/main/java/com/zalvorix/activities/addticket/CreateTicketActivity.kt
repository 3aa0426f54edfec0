/*
 * Builds a ticket-creation form from server-defined sections and fields, then posts the entered
 * values as JSON. onCreate picks a default location and starts a chain. getTicketListView fetches
 * sections and fields, getTicketFieldPermission fetches per-field attributes,
 * filteredSectionFromPermission turns them into flags, and setupViewPager builds one
 * TicketViewFragment page per section inside ViewPagerAdapter. On submit, customData walks every
 * page's view tree, checks required fields and reads dropdown selections from the activity's id
 * fields. saveTicketData then sends the JSON under task code 1055, and onPostExecute handles the
 * reply, starts any attachment upload and opens HomeActivity. The progress dialog is shown at the
 * start of the chain and hidden on each exit path.
 */
package com.zalvorix.activities.addticket

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.HomeActivity
import com.zalvorix.activities.addticket.createticket.FieldPermissionList
import com.zalvorix.activities.addticket.createticket.FieldPermissionResponse
import com.zalvorix.activities.addticket.createticket.Section
import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.activities.addticket.createticket.TicketFieldResponse
import com.zalvorix.asyncTasks.UploadTask
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.listeners.UploadingStatusListener
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.location.Locaton
import com.zalvorix.models.pendingTicket.SaveTicketResponse
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Preferences
import java.util.Locale

class CreateTicketActivity : AppBaseActivity() {
    /**
     * Sections from the ticket view response, set in getTicketListView; setupViewPager makes one
     * pager page per entry, titled by sectionName.
     */
    var arrayListSelection = ArrayList<Section>()
    /**
     * All fields of all sections; filteredSectionFromPermission updates their isEnable, isVisible
     * and isRequired flags in place before the pages are built from them.
     */
    var arrayListSelectionField = ArrayList<SectionFields>()
    /**
     * Default location chosen in onCreate; it stays a fresh Locaton when the lookup returns null
     * or throws.
     */
    var locaton: Locaton = Locaton()
    var userType = ""
    /**
     * When true, onCreateOptionsMenu hides the clear action.
     */
    var isTicketSelected: Boolean = false
    /**
     * First entry of the "selectedAssets" bundle extra, set in loadBundle; its assetId is the
     * value getIdBySectionControlId returns for the "assetId" field.
     */
    var assetMain = Asset()
    /**
     * Attachment paths; when non-empty after a successful save, onPostExecute passes them to
     * uploadFile with the returned guid and ticket number.
     */
    var arlFileAttachmentPath = ArrayList<String>()
    var listOfLinearView = ArrayList<LinearLayout>()
    var hashMap = HashMap<String, String>()
    /**
     * Filled by getAttributeFromSectionField while it scans permissions for custom (columnType 1)
     * fields.
     */
    var firstCustomAttributeList = ArrayList<FieldPermissionList>()
    /**
     * Not assigned anywhere in this class.
     */
    var uploadEditText: AppCompatEditText? = null

    /**
     * Selected ids that getIdBySectionControlId returns by section control id; each starts at 0,
     * which customData treats as nothing selected for a required dropdown.
     */
    var reportedBy: Int = 0
    var primaryLocationId: Int = 0
    var locationIdTicket: Int = 0
    var parentTicketId: Int = 0
    var userGroupId: Int = 0
    var assigneeId: Int = 0
    var ticketStatusDetailId: Int = 0
    var ticketTypeId: Int = 0
    var priorityTypeId: Int = 0
    var assetCategoryId: Int = 0
    /**
     * Assets passed in the "selectedAssets" bundle extra; onCreate checks it for the single-asset
     * location rule.
     */
    private var assetChips = ArrayList<BaseCategoryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ticket)
        initToolBar(AssetDbAdapter.getInstance(this)!!.getTranslationDataByLableId("AddTicket"))
        userType = (Preferences.getData("userType", ""))!!
        // The preference holds a string; a value that is not an integer makes toInt throw here,
        // outside the try below.
        primaryLocationId = Preferences.getData("LocationId", "0").toInt()

        try {

            // With exactly one asset and ticketBindLocation "1", the asset's location is used;
            // with ticketBindLocation "0", the user's primary location is used. For example, two
            // assets with the flag "1" match neither branch, so locaton keeps its initial value.
            if (assetChips.size == 1 && Preferences.getData("ticketBindLocation",
                    "0") == "1"
            ) {
                // The chip is cast to Asset; if the cast or the lookup throws, the catch below
                // only prints the trace and locaton is left as it was.
                var assetId: Int = (assetChips[0] as Asset).locationId
                var location = AssetDbAdapter.getInstance(this)!!.getLocationById(assetId)
                if (location != null) {
                    locaton = location
                }
            } else if (Preferences.getData("ticketBindLocation", "0") == "0") {
                var location = AssetDbAdapter.getInstance(this)!!.getLocationById(primaryLocationId)
                if (location != null) {
                    locaton = location
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts the load chain; the same status value is passed on to the permission request.
        getTicketListView(9)
    }

    /**
     * First step of the chain: shows the progress dialog and requests the section layout for the
     * given ticket status. Success hands the fields on to getTicketFieldPermission, and an error
     * only hides the dialog, so no pages are built.
     */
    public fun getTicketListView(ticketStatus: Int) {
        showProgressDialog(false)
        ApiClass.getTicketView(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {

                // The "No Ticket Found" toast appears only when both the section list and the
                // field list are null.
                val response = anyResponse as TicketFieldResponse
                if (response.section != null) {
                    arrayListSelection = response.section!!
                    arrayListSelectionField = response.sectionFields!!
                    // The dialog stays up here; the permission step or the page setup hides it.
                    getTicketFieldPermission(arrayListSelectionField, ticketStatus)
                } else if (response.sectionFields == null) {
                    hideProgressDialog()
                    Toast.makeText(this@CreateTicketActivity,
                        "No Ticket Found",
                        Toast.LENGTH_LONG).show()
                }

            }


            override fun onError(anyError: Any) {

                hideProgressDialog()
            }
        }, ticketStatus)
    }


    /**
     * Second step: fetches the per-field attributes for the status. A null permission list, a
     * failed cast or an error hides the dialog and leaves the pager without an adapter.
     */
    public fun getTicketFieldPermission(
        sectionFieldList: ArrayList<SectionFields>,
        ticketStatus: Int,
    ) {
        ApiClass.getTicketFieldPermission(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                try {
                    val res = anyResponse as FieldPermissionResponse
                    if (res.fieldPermissionList != null) {
                        filteredSectionFromPermission(sectionFieldList, res.fieldPermissionList!!)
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
        }, ticketStatus)
    }

    /**
     * Turns each field's permission attribute into three flags, then builds the pages and tabs.
     * "required" sets enabled, visible and required; "disabledcontrol" sets only visible;
     * "viewonly" sets enabled and visible; "displaynone" clears all three. Any other attribute
     * string leaves the flags as the server sent them.
     */
    private fun filteredSectionFromPermission(
        sectionFieldList: ArrayList<SectionFields>,
        fieldPermissionList: List<FieldPermissionList>,
    ) {
        for (i in 0 until sectionFieldList.size) {
            val sectionControlId = sectionFieldList[i].sectionControlId
            val attribute = getAttributeFromSectionField(sectionControlId,
                sectionFieldList[i].columnType,
                fieldPermissionList)
            when (attribute) {
                "required" -> {
                    // The index comes from sectionFieldList but the writes go to
                    // arrayListSelectionField; in the chain from getTicketListView both names
                    // refer to the same list.
                    arrayListSelectionField[i].isEnable = true
                    arrayListSelectionField[i].isVisible = true
                    arrayListSelectionField[i].isRequired = true
                }
                "disabledcontrol" -> {
                    arrayListSelectionField[i].isEnable = false
                    arrayListSelectionField[i].isVisible = true
                    arrayListSelectionField[i].isRequired = false
                }
                "viewonly" -> {
                    arrayListSelectionField[i].isEnable = true
                    arrayListSelectionField[i].isVisible = true
                    arrayListSelectionField[i].isRequired = false

                }
                "displaynone" -> {
                    arrayListSelectionField[i].isEnable = false
                    arrayListSelectionField[i].isVisible = false
                    arrayListSelectionField[i].isRequired = false
                }
            }
        }
        hideProgressDialog()
        // Pages are built only after the flags are set, so each fragment receives its fields with
        // their final flags.
        setupViewPager(arrayListSelection, arrayListSelectionField)
        val tabLayout = findViewById<TabLayout>(R.id.tabs_date)
        // The tabs take their labels from ViewPagerAdapter.getPageTitle, which is the section
        // name.
        tabLayout.setupWithViewPager(findViewById(R.id.viewpager_date))

    }

    /**
     * Searches the permission list, ignoring case on the control id, and returns the attribute of
     * the first match. With no match, including an empty list, it returns "viewonly", so an
     * unlisted field stays visible, editable and optional. For example, id "AssigneeId" matches an
     * entry "assigneeId" whose attribute is "required" and returns "required".
     */
    public fun getAttributeFromSectionField(
        sectionControlId: String?,
        columnType: Int,
        fieldPermissionList: List<FieldPermissionList>,
    ): String {
        for (list in fieldPermissionList) {
            // For a custom field, every entry scanned up to and including the match is appended,
            // so each call for a custom field adds those entries again.
            if (columnType == 1) {
                firstCustomAttributeList.add(list)
            }
            if (sectionControlId.equals(list.sectionControlId, true)) {
                return list.attribute
            }
        }
        return "viewonly"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_clear -> {
                // Clear finishes this instance and opens a fresh CreateTicketActivity, which
                // discards every entered value and reloads the form from the server.
                finish()
                startNextActivity(CreateTicketActivity::class.java)
                hideSoftKeyboard()
            }
            R.id.action_submit -> {

                // A null result means validation failed and a toast has already been shown, so
                // nothing is sent.
                var json = customData()
                if (json != null) {
                    saveTicketData(json)

                }

            }
            else -> {

                return super.onOptionsItemSelected(item)
            }
        }
        // Returns true because clear and submit are both handled here.
        return true


    }

    // Walks the field rows of every pager page and collects their values into the ticket JSON;
    // returns null when a required field is missing.
    private fun customData(): String? {

        val pager = findViewById<ViewPager>(R.id.viewpager_date)
        val adapter: PagerAdapter? = pager.adapter
        // The adapter is the one setupViewPager installs; it is a ViewPagerAdapter, as the cast
        // below expects.
        val count = adapter!!.count

        val jsonArray = JsonArray()
        val jsonObject = JsonObject()

        for (i in 0 until count) {
            // Each page is read from its fragment's view: a RelativeLayout, then a ScrollView, then
            // a LinearLayout whose children are the field rows.
            val view = (adapter as ViewPagerAdapter).getItem(i).view

            // Pages whose fragment has no view yet are skipped; setupViewPager sets
            // offscreenPageLimit to the page count so that every page keeps its view.
            if (view is RelativeLayout) {
                for (k in 0 until view.childCount) {
                    val actualScrollViewFather = view.getChildAt(k)
                    if (actualScrollViewFather is ScrollView) {
                        val scrollView: ViewGroup = actualScrollViewFather as ViewGroup
                        if (scrollView.getChildAt(0) is LinearLayout) {
                            try {
                                val linearLayout: ViewGroup =
                                    scrollView.getChildAt(0) as LinearLayout
                                for (j in 0 until linearLayout.childCount) {
                                    val linearViewLayout: ViewGroup =
                                        linearLayout.getChildAt(j) as ViewGroup

                                    // Each row's tag must be its SectionFields. A row without one
                                    // throws, and the catch below then stops reading the rest of
                                    // that page while later pages are still read.
                                    val sectionFields =
                                        linearViewLayout.tag as SectionFields
                                    val type = sectionFields.dataType
                                    if (type.isNotEmpty()) {
                                        // FILE, CHECKBOX and SELECT2 rows are not read in this
                                        // block; CHECKBOX and SELECT2 are read after it, and FILE
                                        // rows add nothing to the JSON.
                                        if (type.equals("FILE", true)
                                            || type.equals("CHECKBOX", true)
                                            || type.equals("SELECT2", true)
                                        ) {

                                        } else {
                                            // Text-style rows keep their input at row child 0, a
                                            // RelativeLayout whose child 0 is the TextInputLayout.
                                            var editText = (linearViewLayout.getChildAt(
                                                0) as RelativeLayout).getChildAt(0) as TextInputLayout
                                            val text = if (editText.editText != null) {
                                                (editText.editText!!).text.toString()
                                            } else {
                                                null
                                            }
                                            // Custom attributes go into the "customFields" array
                                            if (sectionFields.columnType == 1) {
                                                // An empty required custom field shows a toast
                                                // naming the field, moves the pager to page i next
                                                // to the input, and aborts the whole submit.
                                                if (sectionFields.isRequired) {
                                                    if (text!!.isEmpty()) {
                                                        showToast(" " + sectionFields.sectionFieldName + " " + getString(
                                                            R.string.can_not_be_empty))
                                                        scrollViewPagerProgramatically(
                                                            findViewById(R.id.viewpager_date),
                                                            i,
                                                            editText)
                                                        return null
                                                    }
                                                }
                                                val jsonObj = JsonObject()
                                                // Each custom entry holds a ModuleMetaDataId looked
                                                // up from the field's columnControlId, the control
                                                // id as KeyName and the raw text as KeyValue.
                                                jsonObj.addProperty("ModuleMetaDataId",
                                                    AssetDbAdapter.getInstance(this)!!
                                                        .getModuleMetaDataId(sectionFields.columnControlId.toString(),
                                                            this))
                                                jsonObj.addProperty("KeyName",
                                                    sectionFields.sectionControlId)
                                                jsonObj.addProperty("KeyValue", text)
                                                jsonArray.add(jsonObj)
                                            } else {
                                                // Standard fields split by type: dropdown-like types
                                                // send a numeric id from getIdBySectionControlId,
                                                // and every other type sends its text under the
                                                // control id.
                                                when (sectionFields.dataType.uppercase(Locale.getDefault())) {
                                                    "DROPDOWNWITHMAP",
                                                    "TREEVIEW",
                                                    "DROPDOWN",
                                                    "MULTISELECTDROPDOWN",
                                                    -> {
                                                        var id = getIdBySectionControlId(
                                                            sectionFields.sectionControlId)
                                                        // A required dropdown whose id is still 0 counts as
                                                        // empty. For example, a required "assigneeId" field
                                                        // with assigneeId 0 gives a toast and null, while
                                                        // assigneeId 12 is stored as 12.
                                                        if (sectionFields.isRequired && id != null && id == 0 && (!sectionFields.dataType.equals(
                                                                "CheckBox",
                                                                true))) {
                                                            showToast(" " + sectionFields.sectionFieldName + " " + getString(
                                                                R.string.can_not_be_empty))
                                                            return null
                                                        } else if (id != null && id == -123) {
                                                            val message =
                                                                AssetDbAdapter.getInstance(
                                                                    this)!!
                                                                    .getMessageByMassageCode("397")
                                                            showToast(message.messageText)
                                                            return null
                                                        } else {
                                                            jsonObject.addProperty(
                                                                sectionFields.sectionControlId,
                                                                id)
                                                        }
                                                    }
                                                    else -> {

                                                        // Unlike custom fields, an empty required standard
                                                        // text field shows the toast without moving the
                                                        // pager.
                                                        if (sectionFields.isRequired) {
                                                            if (text!!.isEmpty()) {
                                                                showToast(" " + sectionFields.sectionFieldName + " " + getString(
                                                                    R.string.can_not_be_empty))
                                                                return null
                                                            }
                                                        }
                                                        if (sectionFields.sectionControlId.equals(
                                                                "reportedDate", true)
                                                        ) {
                                                            jsonObject.addProperty(
                                                                sectionFields.sectionControlId,
                                                                text!!)
                                                        } else {
                                                            // Gson stores a null text as JSON null under the
                                                            // control id.
                                                            jsonObject.addProperty(
                                                                sectionFields.sectionControlId,
                                                                text)
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // SELECT2 and CHECKBOX values are read here, after the type
                                    // block above has skipped them.
                                    if (type.equals("SELECT2", true)) {

                                        try {
                                            // SELECT2 rows hold their input in the
                                            // TextInputLayout at child 1; a failure here is logged by the
                                            // inner catch and skips only this row.
                                            var autoCompleteTextView =
                                                linearViewLayout.getChildAt(1) as TextInputLayout
                                            var editText =
                                                autoCompleteTextView.editText as AppCompatMultiAutoCompleteTextView


                                            // An empty required SELECT2 field shows a toast, moves
                                            // the pager to its page and aborts; otherwise the
                                            // whole text is stored as one string.
                                            if (sectionFields.isRequired && editText.text.toString()
                                                    .isEmpty()
                                            ) {
                                                showToast(" " + sectionFields.sectionFieldName + " " + getString(
                                                    R.string.can_not_be_empty))
                                                scrollViewPagerProgramatically(
                                                    findViewById(R.id.viewpager_date),
                                                    i,
                                                    autoCompleteTextView)
                                                return null

                                            }
                                            jsonObject.addProperty(sectionFields.sectionControlId,
                                                editText.text.toString())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    } else if (type.equals("CHECKBOX", true)) {

                                        // Checkbox rows keep the box at row child 2, a
                                        // RelativeLayout whose child 1 is the checkbox.
                                        var view = linearViewLayout.getChildAt(2) as RelativeLayout
                                        var linearView =
                                            view.getChildAt(1) as AppCompatCheckBox
                                        var selected = linearView.isChecked()
                                        // For a checkbox, "required" means it must be checked; an
                                        // unchecked required box aborts the submit. Otherwise the
                                        // value is stored as a JSON boolean.
                                        if (sectionFields.isRequired && !selected) {
                                            showToast(" " + sectionFields.sectionFieldName + " " + getString(
                                                R.string.can_not_be_empty))
                                            scrollViewPagerProgramatically(
                                                findViewById(R.id.viewpager_date),
                                                i,
                                                linearView)
                                            return null

                                        }
                                        jsonObject.addProperty(sectionFields.sectionControlId,
                                            selected)
                                    }
                                    AppUtil.showSystemMessge("" + i)
                                }
                            } catch (e: Exception) {
                                // Returns null from the validation branches inside the try still
                                // ends the whole method; only thrown exceptions are caught here.
                                e.printStackTrace()
                            }
                            AppUtil.showSystemMessge("" + i)

                        }
                    }
                }
            }
            AppUtil.showSystemMessge("" + i)

        }



        try {
            // These keys are dropped after collection, so they are never sent even when a page has
            // fields with these control ids; a missing key is not an error.
            jsonObject.remove("fileAttachmentPath")
            jsonObject.remove("isClosed")
        } catch (e: Exception) {

        }

        // "customFields" is always present, and it is an empty array when no custom field was
        // read.
        jsonObject.add("customFields", jsonArray)
        Log.i("json", jsonObject.toString())
        return jsonObject.toString()
    }

    // Returns the selected id for a dropdown field; -123 means a required child ticket type is missing.
    private fun getIdBySectionControlId(sectionControlId: String?): Int? {
        // A null or unknown control id returns 0, which customData treats as nothing selected. The
        // matching is exact and case-sensitive, unlike the permission lookup.
        if (sectionControlId != null) {
            when (sectionControlId) {
                "assetId" -> {
                    return assetMain.assetId
                }

                "TicketStatusDetailId" -> {
                    return ticketStatusDetailId
                }

                "assigneeId" -> {
                    return assigneeId

                }

                "groupId" -> {
                    return userGroupId
                }

                "reportedBy" -> {
                    return reportedBy
                }

                "priorityTypeId" -> {
                    return priorityTypeId
                }

                "ParentTicketId" -> {
                    return parentTicketId
                }


                "ticketTypeId" -> {

                    // When SHOW_SUB_TICKETTYPE and ISMANDATORY_CHILD_TICKETTYPE are both "1" and
                    // the chosen type has child types, the result is -123, so submission is
                    // refused until a child type is chosen. For example, with both settings "1"
                    // and getTicketTypeChild(5) returning 3, ticketTypeId 5 yields -123; with
                    // either setting not "1", it yields 5.
                    return if (AssetDbAdapter.getInstance(this)!!
                            .getAppSettingValueData("SHOW_SUB_TICKETTYPE") == "1") {
                        if (AssetDbAdapter.getInstance(this)!!
                                .getAppSettingValueData("ISMANDATORY_CHILD_TICKETTYPE") == "1"
                        ) {
                            if (AssetDbAdapter.getInstance(this)!!
                                    .getTicketTypeChild(ticketTypeId) > 0
                            ) {
                                -123
                            } else {
                                ticketTypeId
                            }
                        } else {
                            ticketTypeId
                        }
                    } else {
                        ticketTypeId
                    }
                }


                "locationId" -> {
                    return locationIdTicket
                }

            }
        }
        return 0
    }

    private fun saveTicketData(jsonObject1: String) {
        // The request goes through executeTask under task code 1055; the parsed SaveTicketResponse
        // returns in onPostExecute under the same code.
        executeTask(1055,
            ApiRequestGenerator.ticketData(null,
                jsonObject1,
                SaveTicketResponse::class.java,
                AppConstant.PAGE_URLS.SAVE_TICKET))
    }


    override fun onPostExecute(result: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(result, taskCode, *params)
        when (taskCode) {
            1055 -> {
                if (result != null) {
                    val response = result as SaveTicketResponse
                    // Response code 34 takes the success path: it shows message 175, starts the
                    // attachment upload and opens HomeActivity. Any other value is looked up as a
                    // message code and shown in a snackbar, and the form stays open.
                    if (response.message == 34) {
                        val message =
                            AssetDbAdapter.getInstance(this)!!.getMessageByMassageCode("175")
                        showToast(message.messageText)
                        if (arlFileAttachmentPath.size > 0) {
                            // The upload runs only when there are attachments; the ticket id is
                            // passed as an empty string, and the guid and ticket number come from
                            // the save response.
                            uploadFile(this,
                                1055,
                                arlFileAttachmentPath,
                                response.guidId,
                                "",
                                response.ticketNo)
                        }

                        hideProgressDialog()
                        // HomeActivity opens right after the upload task starts; the upload is not
                        // waited for.
                        startNextActivity(HomeActivity::class.java)
                    } else {
                        showSnackBarMessage(findViewById(R.id.viewpager_date),
                            AssetDbAdapter.getInstance(this)!!
                                .getMessageByMassageCode(response.message.toString()).messageText)
                        hideProgressDialog()
                    }
                }
            }
        }
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        // The "selectedAssets" extra is read unconditionally, so a null bundle or a missing extra
        // throws here; a non-empty list must have an Asset as its first element.
        assetChips = bundle!!.getSerializable("selectedAssets") as ArrayList<BaseCategoryModel>
        assetChips?.let {
            if (it.isNotEmpty()) {
                assetMain = it[0] as Asset
            }
        }
    }

    fun uploadFile(
        context: Context?,
        taskCode: Int,
        filePath: ArrayList<String>,
        guidId: String?,
        ticketId: String?,
        ticketNumber: String?,
    ) {

        // Both listener callbacks are empty, so upload progress and completion produce no UI in
        // this activity.
        UploadTask(context, filePath, 1,
            taskCode,
            guidId,
            ticketId,
            object : UploadingStatusListener {
                override fun onUploadComplete(string: String) {
                }

                override fun onProgressUpdate(progress: Int) {

                }

            },
            ticketNumber
        ).execute()
    }

    override fun onBackgroundError(
        re: RestException?,
        e: Exception?,
        taskCode: Int,
        vararg params: Any,
    ) {
        super.onBackgroundError(re, e, taskCode, *params)
        showToast(taskCode)
    }

    fun call() {

        // Clears the back stack and opens HomeActivity.
        clearBackStackAndStartNextActivity(HomeActivity::class.java)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        val clearItem = menu.findItem(R.id.action_clear)

        // The clear action stays visible unless isTicketSelected is true; submit is always shown.
        if (isTicketSelected) {
            clearItem.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds one TicketViewFragment per section, passing the section name and only the fields
     * whose ownerSectionId matches; pages keep the section order.
     */
    private fun setupViewPager(
        data: List<Section>,
        sectionFieldList: java.util.ArrayList<SectionFields>,
    ) {
        val adapter: ViewPagerAdapter =
            ViewPagerAdapter(
                supportFragmentManager)
        for (i in data.indices) {
            adapter.addFragment(

                TicketViewFragment.getInstance(data[i].sectionName.toString(),
                    getSectionFieldFromOwnerSectionId(data[i].ownerSectionId, sectionFieldList)),
                data[i].sectionName.toString())
        }
        val viewPager: ViewPager = findViewById(R.id.viewpager_date)
        // Keeping every page alive lets customData read the views of pages the user never opened.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        hideProgressDialog()

    }

    /**
     * Keeps the fields whose ownerSectionId equals the given id, in their original order; a null
     * id returns an empty list.
     */
    private fun getSectionFieldFromOwnerSectionId(
        ownerSectionId: Int?,
        sectionFieldList: ArrayList<SectionFields>,
    ): ArrayList<SectionFields> {
        var sectionFields: ArrayList<SectionFields> = ArrayList()
        for (i in 0 until sectionFieldList.size) {
            val ownerId = sectionFieldList[i].ownerSectionId
            if (ownerSectionId != null && ownerSectionId == ownerId) {
                sectionFields.add(sectionFieldList[i])
            }
        }

        return sectionFields
    }

    /**
     * Keeps fragments and their titles in parallel lists indexed by page position.
     */
    class ViewPagerAdapter(manager: FragmentManager?) :
        FragmentStatePagerAdapter(manager!!) {
        private val mFragmentList: MutableList<Fragment> = java.util.ArrayList()
        private val mFragmentTitleList: MutableList<String> = java.util.ArrayList()
        /**
         * Returns the stored instance rather than creating a new one, so customData reads the same
         * fragments the pager displays.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            if (fragment.isAdded) {
                mFragmentList.remove(fragment)
            }
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }


    }


}
