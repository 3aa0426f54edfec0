/*
 * Shows one pending ticket as a set of tabs and sends the user's edits back to the server as a
 * single save request. onCreate reads the ticket ids from the intent. It then either reuses a
 * TicketDetailResponse that was passed in, when reopening a whole ticket, or fetches one through
 * PendingTicketViewModel. bindTicketDataAndConfigUI copies the ticket's ids into fields, builds
 * the tabs and sets the toolbar. Views and ids held in this class's public fields are read by
 * postTicketForSingleActivity or postTicketForMultipleActivity when Submit is tapped; each
 * validates them, builds a JSONObject and posts it with task code 1055. Which path runs, and which
 * tabs and menu items appear, depends on the ticket status, app settings, permission 14446 and the
 * activity type mapping stored in AssetDbAdapter.
 */
package com.zalvorix.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.Toast
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.zalvorix.R
import com.zalvorix.adapters.ViewPagerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.PendingTicketActivityDetailCustom
import com.zalvorix.fragments.PendingTicketDetailAdditionalFragment
import com.zalvorix.fragments.PendingTicketDetailEscalationHistory
import com.zalvorix.fragments.PendingTicketDetailHistoryFragment
import com.zalvorix.fragments.PendingTicketDetailMainFragment
import com.zalvorix.fragments.TicketActivityItemDetail
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.models.pendingTicket.ActivityTypeMappingListData
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.zalvorix.models.pendingTicket.ReportedUserResponse
import com.zalvorix.models.pendingTicket.SaveTicketResponse
import com.zalvorix.models.pendingTicket.TicketDetailData
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.TranslationUtil
import com.zalvorix.viewmodel.PendingTicketViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

import io.intercom.android.sdk.Intercom

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import simplifii.framework.activity.BaseActivity
import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Preferences

/**
 * Most fields are public and mutable; the submit methods read edit texts, ids and row maps from
 * them at the moment Submit is tapped, so whatever they hold then is what gets sent.
 */
class PendingTicketDetailActivity : BaseActivity() {
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var adapter: ViewPagerAdapter? = null
    /**
     * Created in setTranslationData; its load listener fills assignee_name, textItem, textAvailble
     * and textConsumption, which stay null until that callback runs.
     */
    private var tranlationUtil: TranslationUtil? = null
    /**
     * The ticketDetail of ticketDetailResponse, set in bindTicketDataAndConfigUI. Both submit
     * methods take ticketId, reportedDate, userId, description and checkInStatus from it, and the
     * options menu reads its status and editable flag.
     */
    var ticketDetailDataForFregment: TicketDetailData? = null
    /**
     * Comes either from the intent extra (reopen path) or from the network. The reopen path and a
     * non-zero ticketReferenceId both change its ticketDetail in place before binding.
     */
    var ticketDetailResponse: TicketDetailResponse? = null
    /**
     * Set by initializeViewCondition: false for activity tickets, true otherwise.
     */
    var changeTicketType: Boolean = false
    var ticketDetailId: Int = 0
    /**
     * Sent as parentTicketId only when it is non-zero.
     */
    var parentTicketId: Int = 0
    /**
     * Read from the "ticketId" extra. When non-zero, the loaded ticket is forced to status 2 with
     * editing off, and onCreateOptionsMenu hides every action.
     */
    var ticketReferenceId: Int = 0
    var isClosed: Boolean = false
    /**
     * When true and a response was passed in, onCreate skips the network call and binds that
     * response directly.
     */
    var isWantReOpenWholeTicket: Boolean = false
    var isNotifyReportedByEnabled: Boolean = false
    var isCheckEnableOrNot: Boolean = false
    /**
     * Filled from the ticket's groupId. It is separate from userGroudId, which is the value the
     * submit methods check for zero and send as groupId.
     */
    var userGroupId: Int = 0
    /**
     * Taken from the ticket's priorityTypeId. Submit stops with message 172 while it is 0.
     */
    var priorityId: Int = 0
    /**
     * Read by the submit methods and by hideShowFragment. Submit stops with message 169 while it
     * is 0, and isMultipleActivity(ticketTypeId) decides which submit path runs.
     */
    var ticketTypeId: Int = 0
    var assetId: Int = 0
    var locationId: Int = 0
    var assigneeId: Int = 0
    var categoryId: Int = 0
    /**
     * Sent as ticketStatusDetailId only when non-zero.
     */
    var ticketStatusDetailsId: Int = 0
    var cannedResponseId: Int = 0

    /**
     * Rebuilt by each submit method from the ticket's reportedDate. When a closed ticket is
     * checked against its closure date, this value is parsed with the DateFormat preference.
     */
    var reportedDate: String? = null
    /**
     * Sent as "otp" as it stands; org.json drops a key whose value is null.
     */
    var otp_ticket: String? = null

    /**
     * Sent as activityLocationId in both paths.
     */
    var inventoryLocationId: Int = 0
    var inventoryLocationIdEditText: AppCompatEditText? = null
    /**
     * Sent as ActivityItemLocationId on every row that the activityList getter builds.
     */
    var inventoryLocationIdForMultipleAcrivity: Int = 0

    var assetCategoryIdForTicket: Int = 0

    /**
     * When isClosed is set and the Show_Ticket_Closed_Date setting is "1", its text must not be
     * earlier than reportedDate. Otherwise the request stops with message 446.
     */
    var closureDate: AppCompatEditText? = null
    /**
     * Its tag must be a list of BaseCategoryModel; setReasonIdsForClosedTickets joins their
     * childIds into reasonIds.
     */
    var reasonTextInPutLayout: TextInputLayout? = null

    /**
     * Set by hideShowFragment: true after the single-activity view is shown, false after the
     * multiple one.
     */
    var isSingleActivity: Boolean = false

    var amount: String? = null
    /**
     * Becomes true only when activityDetails reports isEditable. In the single-activity path it
     * decides whether the activity section is validated and sent at all.
     */
    var formEditable: Boolean = false
    /**
     * Created anew in setupViewPager and added as the activity detail tab.
     */
    var activityDetailWithMultipleActivity3: PendingTicketActivityDetailCustom? = null
    /**
     * One entry per activity row. The activityList getter turns each entry into a request object,
     * skipping rows whose activityNumber is 1000; onBackPressed and hideShowFragment also use it.
     */
    var multipleActivityDataList: MutableList<MultipleActivityData>? = null
    /**
     * Set by the Edit menu action and cleared by Back. While it is set, the single-activity submit
     * sends isClosed as true whatever isClosed holds.
     */
    var isWantReOpenTicket: Boolean = false
    var arlFileAttachmentPath: ArrayList<String>? = null
    var arlFileAttachmentPathForActivity: ArrayList<String>? = null
    var itemReopen: MenuItem? = null
    var itemEdit: MenuItem? = null
    var itemSubmit: MenuItem? = null
    /**
     * Its text is sent as ticketCC. A null view throws, which is caught, so the key is left out.
     */
    var c_C_EditText: AppCompatMultiAutoCompleteTextView? = null
    /**
     * Text equal to "On", ignoring case, sends isticketHold true; any other text, or no button,
     * sends false.
     */
    var holdToggleButton: ToggleButton? = null
    /**
     * Counts the pages setupViewPager adds, so it ends equal to the adapter's page count. With
     * Main, History, the activity detail tab and the item tab it is 4: the item tab sits at 3 and
     * the custom tab at 2. hideShowFragment and the scroll-to-tab calls use it.
     */
    var pTicketActivityDetailFragmentIndex: Int = 0
    /**
     * When the CCE_NAME_PHN setting is "1", its trimmed text must be exactly 10 characters long;
     * otherwise submit stops with message 381.
     */
    var phoneNumberEditText: AppCompatEditText? = null
    var activityTypesForManageItems: ArrayList<ActivityDetails> = ArrayList()
    var assignee_name: String? = null
    var assigneeNameForDialogConvertActivity: String? = null
    var textItem: String? = null
    var textAvailble: String? = null
    var textConsumption: String? = null
    var oldActivityDetailView: Boolean = false

    /**
     * Item rows for the multiple-activity path. getItemsPardDetail walks all of them and picks
     * rows by the Int tag on each row's item field.
     */
    var linearLayoutsMapForMultiple: TreeMap<Int, View> = TreeMap<Int, View>()

    var editText: AppCompatEditText? = null

    var itemDataSelectedList: ArrayList<ItemData> = ArrayList<ItemData>()

    /**
     * Item rows for the single-activity path, keyed by the delete icon's Int tag. Being a TreeMap,
     * rows are read back in key order by getJsonArrayForItemValueData.
     */
    var linearLayoutsMap: TreeMap<Int, View> = TreeMap<Int, View>()
    /**
     * Set by getCustomJSONArray when a required custom field is empty. Each submit method checks
     * it right after that call, resets it to false and returns without posting.
     */
    private var isReturnBackCustoms: Boolean = false

    /**
     * Set from activityDetails.activityReferenceCode when present; the single path sends it as
     * singleactivityReferenceCode.
     */
    var activityCode: String = ""

    var remark_et: AppCompatEditText? = null

    /**
     * When present and checked, the activity fields are validated and sent with recordActivity
     * true; otherwise recordActivity is "false".
     */
    var checkBoxRecordActivityDetail: CheckBox? = null

    var completedDateEditText: AppCompatEditText? = null
    var completedDateText: String? = null

    @JvmField
    var title: String? = null

    /**
     * Sent as activityVendorId by both submit paths.
     */
    var venderId: Int = 0
    /**
     * Rebuilt by getJsonArrayForItemValueData on each single-activity submit and sent as
     * itemDetailList.
     */
    var jsonArrayForItemValueData: JSONArray? = null
    /**
     * Rebuilt by getCustomJSONArrayForActivity and sent as activityCustomFields.
     */
    var customJSONArrayForActivity: JSONArray? = null
    /**
     * hideShowFragment shows exactly one of these two scroll views: the single one when the
     * mapping list is empty, the multiple one otherwise.
     */
    var scrollViewForSingleActvitiy: ScrollView? = null
    var scrollViewforMultipleActivity: ScrollView? = null
    var assigneeEditText: AppCompatEditText? = null

    /**
     * The single-activity path requires it to be non-zero (message 222) before sending it as
     * ticketActivityTypeId.
     */
    var activityTypeId: Int = 0
    var venderNameEditText: AppCompatEditText? = null

    /**
     * Sent as groupId. Submit stops with message 171 while it is 0.
     */
    var userGroudId: Int = 0
    /**
     * Sent as the ticket's assigneeId. It is distinct from assigneeId, which the single path
     * requires and sends as ticketActivityAssigneeId.
     */
    var assigneeiD: Int = 0
    /**
     * Sent as activityUserGroupId in the single path; it must be non-zero when
     * ACTIVITY_USER_GROUP_MANDATORY is "1".
     */
    var userGroudIdForActivity: Int = 0
    var ticketType_et: AppCompatEditText? = null
    /**
     * Each EditText's tag must be a ViewAssetCustomCreate; getCustomJSONArrayForActivity reads the
     * field's ids, its key and its required flag from that tag.
     */
    var additionalInformationForActivity: ArrayList<EditText> = ArrayList<EditText>()

    /**
     * Assigned inside the IO coroutine in getTicketDetails, so reading it before that coroutine
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var ticketJob: Job
    /**
     * Combined with the ticket's checkInStatus to choose the checkInStatus that is sent; see the
     * submit methods.
     */
    var isCheckIn = false
    var activityCC: AppCompatEditText? = null

    /**
     * The ticket's reference code, sent as ticketReferenceCode.
     */
    var code: String = ""
    var uploadEditText: AppCompatEditText? = null

    /**
     * Created empty in onCreate. Each edit text's tag must be a FreightChargesDetail; the single
     * path sends one freight entry per edit text, in key order.
     */
    var freightChargesEditTexts: TreeMap<Int, AppCompatEditText>? = null
    /**
     * Obtained in onCreate through ViewModelProvider, so the same instance survives configuration
     * changes of this screen.
     */
    lateinit var ticketDetailsViewModel: PendingTicketViewModel
    var uploadFileActivityDetailEditText: AppCompatEditText? = null
    var locationEditText: AppCompatEditText? = null
    var activityTypeEditText: AppCompatEditText? = null
    var activityStatusEditText: AppCompatEditText? = null
    var startDate: AppCompatEditText? = null
    var amountRelativeLayout: RelativeLayout? = null
    var activityStatusRelativeLayout: RelativeLayout? = null
    var assigneeActivityDetailEditText: AppCompatEditText? = null
    var userGroupActivityDetailEditText: AppCompatEditText? = null
    var userGroupEditText: AppCompatEditText? = null
    var amountEditText: AppCompatEditText? = null

    // Ticket detail rows built by PendingTicketActivityDetailCustom: their views, the snapshot of
    // their values, the text sent for them to the server and the state of a machine scan.
    var machineNo: TextInputLayout? = null
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ticketDetailInfoRelative: ViewGroup
    var autoMachine: AutoCompleteTextView? = null
    var autoAsset: AutoCompleteTextView? = null
    var autoLocation: AutoCompleteTextView? = null
    var autoVendor: AutoCompleteTextView? = null
    var ticketDetailData: ArrayList<Any>? = null
    var messageToServer: String? = null
    var currentLatitude: Double = 0.0
    var currentLongitude: Double = 0.0
    var isScan: Boolean = false
    var isMachineScan: Boolean = false
    var scannedInstructionFileId: Int = 0
    /**
     * Returns this screen typed as Activity.
     */
    val detailActivity: Activity
        get() = this

    /**
     * Keyed by a row's activityNumber. Its value is sent as activityReferenceCode; a missing key
     * gives null, and org.json then leaves the key out of that row.
     */
    var referenceCodeString: HashMap<Int, String> = HashMap<Int, String>()
    /**
     * Tab titles loaded in setupViewPager. If the translation lookup throws, the ones not yet
     * loaded stay empty strings.
     */
    var main: String = ""
    var additional: String = ""
    var history: String = ""
    var activityDetail: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_audit)
        // Created before setTranslationData and the intent parsing, because getTicketDetails, at
        // the end of onCreate, observes its LiveData.
        ticketDetailsViewModel =
            ViewModelProvider(this).get(PendingTicketViewModel::class.java)
        setTranslationData()
        formEditable = false
        isSingleActivity = false
        // These collections are created before any tab is built, so code that adds to them never
        // meets null.
        freightChargesEditTexts = TreeMap<Int, AppCompatEditText>()
        arlFileAttachmentPath = ArrayList<String>()
        arlFileAttachmentPathForActivity = ArrayList<String>()
        val intent = getIntent()
        val extras = intent.extras
        if (extras != null) {
            // Both ids arrive as numeric strings. A missing or non-numeric extra throws here,
            // outside the try below, and stops onCreate.
            ticketDetailId = extras.getString("ticketDetailId")!!.toInt()
            ticketReferenceId = extras.getString("ticketId")!!.toInt()
            try {
                // If the TicketDetailResponse extra is missing, the cast of null throws and is
                // caught, so ticketDetailResponse stays null while isWantReOpenWholeTicket keeps
                // the value already read. The check below then falls through to a network fetch.
                isWantReOpenWholeTicket = extras.getBoolean("isWantReOpenWholeTicket")
                ticketDetailResponse = extras.getSerializable("TicketDetailResponse") as TicketDetailResponse
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewPager = findViewById<ViewPager?>(R.id.view_pager_audit)
        tabLayout = findViewById<TabLayout?>(R.id.tabLayout_audit)
        // Scrollable mode because setupViewPager adds between one and six tabs depending on the
        // data and the settings.
        tabLayout!!.setTabMode(TabLayout.MODE_SCROLLABLE)
        // Reopen path: the passed response is made editable and given status id 6 in place, then
        // bound with no request. Any other case loads from the server.
        if (isWantReOpenWholeTicket && ticketDetailResponse != null) {
            ticketDetailResponse!!.ticketDetail!!.isAccessEditableForm = 1
            ticketDetailResponse!!.ticketDetail!!.setTicketStatusId(6)
            bindTicketDataAndConfigUI()
        } else {
            getTicketDetails(ticketDetailId, ticketReferenceId)
        }
    }

    private fun getTicketDetailData(ticketDetailId: Int, ticketReferenceId: Int) {
        showProgressDialog(false)
        val params =
            ApiRequestGenerator.getTicketDetailData(
                null,
                AppConstant.PAGE_URLS.TICKET_DETAIL,
                ticketDetailId,
                ticketReferenceId,
                TicketDetailResponse::class.java
            )
        // The reply is handled in onPostExecute under task code 1053.
        executeTask(1053, params)
    }

    /**
     * oldActivityDetailView ends up true for an activity ticket when activityList is non-null; for
     * any other ticket it is true when the type mapping for its ticketTypeId has entries. A null
     * mapping list throws AssertionError, which bindTicketDataAndConfigUI catches.
     */
    private fun initializeViewCondition() {
        if (ticketDetailResponse!!.ticketDetail!!.isActivity) {
            changeTicketType = false
            oldActivityDetailView =
                (if (ticketDetailResponse!!.activityList != null) 1 else 0) == 1
        } else {
            changeTicketType = true
            val activityTypeMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(
                ticketDetailResponse!!.ticketDetail!!.ticketTypeId
            ) ?: throw AssertionError()
            oldActivityDetailView = (activityTypeMappingList.size > 0)
        }
    }

    /**
     * Builds the tabs in a fixed order: Main, Additional, History, Escalation History, Activity
     * Detail and Activity Item Details. Each optional tab sits in its own try, so a failure while
     * adding one still lets the later ones be added. The counter counts the added pages, so it
     * keeps the tab positions that the other methods rely on.
     */
    fun setupViewPager(viewPager: ViewPager?) {
        activityDetailWithMultipleActivity3 = PendingTicketActivityDetailCustom()
        adapter = ViewPagerAdapter(getSupportFragmentManager())
        try {
            main = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Main")
            additional = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Additional")
            history = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("TicketHistory")
            activityDetail = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ActivityDetail")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter!!.addFrag(PendingTicketDetailMainFragment(), main)
        pTicketActivityDetailFragmentIndex++

        try {
            // The Additional tab needs ticketCustom entries and permission 14446; mapForCustoms
            // reads its values only under that same permission.
            if (ticketDetailResponse != null && ticketDetailResponse!!.ticketCustom != null && ticketDetailResponse!!.ticketCustom!!.size > 0 && AssetDbAdapter.getInstance(this).getPermissionById(
                    14446
                )
            ) {
                adapter!!.addFrag(PendingTicketDetailAdditionalFragment(), additional)
                pTicketActivityDetailFragmentIndex++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //History
        try {
            if (ticketDetailResponse != null && ticketDetailResponse!!.ticketHistory != null && ticketDetailResponse!!.ticketHistory!!.size != 0) {
                adapter!!.addFrag(PendingTicketDetailHistoryFragment(), history)
                pTicketActivityDetailFragmentIndex++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Escalation History
        try {
            if (ticketDetailResponse != null && ticketDetailResponse!!.ticketEscalationHistory != null && ticketDetailResponse!!.ticketEscalationHistory!!.size != 0) {
                adapter!!.addFrag(
                    PendingTicketDetailEscalationHistory(), AssetDbAdapter.getInstance(this)
                        .getTranslationDataByLableId("TicketEscalation")
                )
                pTicketActivityDetailFragmentIndex++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val appEnableOrNotForTicketActivityDetail = AssetDbAdapter.getInstance(this)
                .getAppSettingValueData("TKTACTIVITYDETAIL")
            // The activity tab needs the TKTACTIVITYDETAIL setting to be "1" and showActivityTab
            // to pass. The item tab is added right after it only for ticket types that map to
            // activities, which is why hideShowFragment checks for that tab first.
            if (appEnableOrNotForTicketActivityDetail == "1"
                && showActivityTab(
                    ticketDetailResponse!!.ticketDetail!!.isActivity,
                    ticketDetailResponse!!.ticketDetail!!.ticketStatusId
                )
            ) {
                adapter!!.addFrag(
                    activityDetailWithMultipleActivity3,
                    activityDetail
                )
                if (isMultipleActivity(ticketDetailResponse!!.ticketDetail!!.ticketTypeId)) {
                    adapter!!.addFrag(
                        TicketActivityItemDetail(),
                        "Activity Item Details"
                    )
                    pTicketActivityDetailFragmentIndex++
                }
                pTicketActivityDetailFragmentIndex++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Keeping every page alive means none is destroyed when off screen. mapForCustoms walks
        // the ViewPager's children up to this limit.
        viewPager!!.setOffscreenPageLimit(adapter!!.getCount())
        viewPager.setAdapter(adapter)
    }

    /**
     * Only for non-activity tickets. It replaces activityList with one ActivityDetails per mapping
     * entry for ticketTypeId, each with the ticket's assignee and an empty start date. Freight
     * charges are attached only when the activity's service type has an amountToBe of 1 or 2. Any
     * exception is caught, so the list may be left partly rebuilt.
     */
    fun changeDataBasedOnMultipleActivityMapping(ticketTypeId: Int) {
        try {
            if (!ticketDetailResponse!!.ticketDetail!!.isActivity) {
                val activityTypeMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(
                    ticketTypeId
                )
                ticketDetailResponse!!.activityList.clear()
                for (i in activityTypeMappingList!!.indices) {
                    val details = ActivityDetails()
                    details.activityTypeId = activityTypeMappingList[i].activityTypeId
                    details.activityType = activityTypeMappingList[i].activityType
                    details.assignee = ticketDetailResponse!!.ticketDetail!!.assignee
                    details.assigneeId = ticketDetailResponse!!.ticketDetail!!.assigneeId
                    details.startDate = ""
                    val serviceTypeById =
                        AssetDbAdapter.getInstance(this).getServiceTypeById(activityTypeMappingList[i].activityTypeId)
                    if (serviceTypeById.getAmountToBe() == 1 || serviceTypeById.getAmountToBe() == 2) {
                        details.freightChargesDetail = ticketDetailResponse!!.freightChargesDetail
                    }
                    details.activityCustomDetails =
                        ticketDetailResponse!!.activityCustomDetails

                    ticketDetailResponse!!.activityList.add(details)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks before removing an item row. On yes the row leaves the screen and linearLayoutsMap,
     * where it is keyed by the delete icon's tag, so it is no longer sent.
     */
    fun showDeleteConfirmPopup(deleteView: View, layout: View) {
        // deleteView.tag must be the Int key used in linearLayoutsMap; another type throws
        // ClassCastException when Yes is pressed.
        AlertDialog.Builder(this)
            .setMessage("Delete this item?")
            .setPositiveButton("Yes") { _, _ ->
                linearLayoutsMap.remove(deleteView.tag as Int)
                (layout.parent as? ViewGroup)?.removeView(layout)
            }
            .setNegativeButton("No", null)
            .show()
    }

    /**
     * Shows the found address on the device's map app; without one, a short message says so.
     * The current position is where the user stands, the other coordinates those of address.
     */
    fun callMapIntent(latitude: Double, longitude: Double, address: String, currentLatitude: Double, currentLongitude: Double) {
        // The geo URI is centred on the current position and q carries the target with the address
        // as a label. Uri.encode protects that label: for 12.5, 77.1 and "Gate 2" the query
        // becomes q=12.5%2C77.1(Gate%202).
        val uri = Uri.parse("geo:$currentLatitude,$currentLongitude?q=" + Uri.encode("$latitude,$longitude($address)"))
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No map app found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Submit shows only when the status id is not 2 and editing is allowed. For a ticket with
     * status 2 and editable not 1, outside reopen mode, Edit appears when TICKET_REOPEN is "1",
     * and Reopen appears when TICKET_REOPEN_ALL is "1" and isTicketReopen is 1. A non-zero
     * ticketReferenceId is checked last, so it hides all three whatever was decided before.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pending_ticket_detaill_menu, menu)
        itemSubmit = menu.findItem(R.id.action_submit)
        itemReopen = menu.findItem(R.id.action_reOpen)
        itemEdit = menu.findItem(R.id.action_edit)
        if (ticketDetailDataForFregment!!.ticketStatusId != 2 && ticketDetailDataForFregment!!.isAccessEditableForm != 0) {
            itemSubmit!!.setVisible(true)
        } else {
            itemSubmit!!.setVisible(false)
        }
        itemEdit!!.setVisible(false)
        itemReopen!!.setVisible(false)

        if (!isWantReOpenWholeTicket && ticketDetailResponse!!.ticketDetail!!
                .isAccessEditableForm != 1
            && ticketDetailResponse!!.ticketDetail!!.ticketStatusId == 2
        ) {
            itemSubmit!!.setVisible(false)

            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TICKET_REOPEN") == "1") {
                itemEdit!!.setVisible(true)
            }
            //to check if TICKET_REOPEN_ALL flag is set to 1
            if (AssetDbAdapter.getInstance(this).getAppSettingValueData(
                    "TICKET_REOPEN_ALL"
                ) == "1"
            ) {
                if (ticketDetailResponse!!.ticketDetail!!.isTicketReopen == 1) {
                    itemReopen!!.setVisible(true)
                }
            }
        }
        if (ticketReferenceId != 0) {
            itemEdit!!.setVisible(false)
            itemReopen!!.setVisible(false)
            itemSubmit!!.setVisible(false)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.getItemId()) {
            // The path is chosen by the ticketTypeId field at the time of the tap, so a changed
            // ticket type switches between the multiple and single request format.
            R.id.action_submit -> if (isMultipleActivity(ticketTypeId)) {
                postTicketForMultipleActivity()
            } else {
                postTicketForSingleActivity()
            }

            // Opens a new instance of this screen in reopen mode with the current response, so no
            // fetch is needed there. It passes "0" as ticketId so that the new screen's menu is
            // not hidden. This screen finishes right away.
            R.id.action_reOpen -> {
                try {
                    showProgressDialog(false)
                    val bundle = Bundle()

                    bundle.putString("ticketDetailId", ticketDetailId.toString())
                    bundle.putString("ticketId", "0")
                    bundle.putBoolean("isWantReOpenWholeTicket", true)
                    bundle.putSerializable(
                        "TicketDetailResponse", ticketDetailResponse
                    )
                    startNextActivityForResult(
                        bundle, PendingTicketDetailActivity::class.java,
                        42
                    )
                    finish()
                } catch (e: Exception) {
                    hideProgressDialog()
                    e.printStackTrace()
                }
            }

            // Edit only switches this screen into reopen mode: Submit is shown, and the single
            // path will then send isClosed true. Back undoes it.
            R.id.action_edit -> {
                isWantReOpenTicket = true
                itemSubmit!!.setVisible(true)
                itemEdit!!.setVisible(false)
                itemReopen!!.setVisible(false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Returns true when a mandatory activity custom field is empty
    private fun getCustomJSONArrayForActivity(): Boolean {
        customJSONArrayForActivity = JSONArray()
        var action = false
        if (this.additionalInformationForActivity.size > 0) {
            for (editText in this.additionalInformationForActivity) {
                val tag =
                    editText.tag as ViewAssetCustomCreate
                val text = editText.text.toString()
                try {
                    if (tag.isRequired == 1 && text.length == 0) {
                        editText.error = "Mandatory"
                        action = true
                        return action
                    } else {
                        val jsonObject = JSONObject()
                        jsonObject.put("activityHistoryId", tag.activityHistoryId)
                        jsonObject.put("moduleMetaDataValueId", tag.moduleMetaDataValueId)
                        jsonObject.put("ModuleMetaDataId", tag.moduleMetaDataId)
                        jsonObject.put("KeyName", tag.keyName)
                        jsonObject.put("KeyValue", text)
                        customJSONArrayForActivity!!.put(jsonObject)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return action
    }

    /**
     * Shared sender for both submit paths; the reply is handled in onPostExecute under task code
     * 1055.
     */
    private fun postSaveJson(jsonObject: JSONObject) {
        val response = ApiRequestGenerator.commonPasswordDataForSaveTicket(
            1055, null, jsonObject.toString(),
            SaveTicketResponse::class.java, AppConstant.PAGE_URLS.SAVE_TICKET
        )
        executeTask(1055, response)
    }

    /**
     * Each entry of the map becomes ModuleMetaDataId, looked up by the field's control id, plus
     * KeyName and KeyValue. A null map, meaning permission 14446 is off, gives an empty array. At
     * the first empty required field it shows a toast, sets isReturnBackCustoms and returns the
     * partial array. Since the map is a HashMap, which empty field is reported first depends on
     * its iteration order.
     */
    private fun getCustomJSONArray(stringMap: Map<SectionFields, String?>?): JSONArray {
        val jsonArray = JSONArray()
        if (stringMap != null) {
            for ((key, value) in stringMap) {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "ModuleMetaDataId",
                    AssetDbAdapter.getInstance(this).getModuleMetaDataIdByKeyName(
                        key.sectionControlId.toString(),
                        this
                    )
                )
                jsonObject.put("KeyName", key.sectionControlId)
                if (key.required == 1 && value.toString().length == 0) {
                    showToast(key.sectionFieldName + " " + resources.getString(R.string.can_not_be_empty))
                    isReturnBackCustoms = true
                    return jsonArray
                } else {
                    jsonObject.put("KeyValue", value)
                    jsonArray.put(jsonObject)
                }
            }
        }
        return jsonArray
    }

    /**
     * Routes replies by task code: 1053 is the ticket detail fetch, 1055 the save and 1048 the
     * reported-user list. The base class handles the reply first.
     */
    override fun onPostExecute(response: Any, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)
        when (taskCode) {
            1053 -> try {
                ticketDetailResponse = response as TicketDetailResponse
                // A non-zero ticketReferenceId forces a read-only view, the same way the LiveData
                // observer in getTicketDetails does.
                if (ticketReferenceId != 0) {
                    ticketDetailResponse!!.ticketDetail!!.setTicketStatusId(2)
                    ticketDetailResponse!!.ticketDetail!!.isAccessEditableForm = 0
                }
                bindTicketDataAndConfigUI()
            } catch (e: Exception) {
                e.printStackTrace()
                hideProgressDialog()
            }

            1055 -> try {
                val saveTicketResponse = response as SaveTicketResponse
                // Message code 34 shows its text, returns RESULT_OK with the original intent and
                // closes the screen. Any other code shows its text and leaves the screen open for
                // corrections. A code that has no entry in the local message table throws, which
                // is caught, and then no toast appears.
                if (saveTicketResponse.getMessage() == 34) {
                    if (saveTicketResponse.activityResponse != null && saveTicketResponse.activityResponse!!
                            .size > 0 && arlFileAttachmentPath != null
                    ) {
                        try {
                            for (i in 0 until saveTicketResponse.activityResponse!!.size) {
                                for (j in multipleActivityDataList!!.indices) {
                                    if (multipleActivityDataList!![i]
                                            .activityNumber == saveTicketResponse.activityResponse!![i]
                                            .rowIndex
                                    ) {
                                        if (multipleActivityDataList!![i]
                                                .arlFileAttachmentPathForActivity != null
                                            && multipleActivityDataList!![i]
                                                .arlFileAttachmentPathForActivity.size > 0
                                        ) {
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    val errorMassage = AssetDbAdapter.getInstance(this)
                        .getMessageByMassageCode(saveTicketResponse.getMessage().toString())
                    showToast(errorMassage!!.messageText)
                    setResult(RESULT_OK, this.getIntent())
                    finish()
                } else {
                    val errorMassage = AssetDbAdapter.getInstance(this)
                        .getMessageByMassageCode(saveTicketResponse.getMessage().toString())
                    showToast(errorMassage!!.messageText)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            1048 -> {
                // Stores the reported users from the reply in the local database; nothing on
                // screen changes.
                val reportedUserResponse = response as ReportedUserResponse
                AssetDbAdapter.getInstance(this).insertReportedUser(reportedUserResponse.getReportedUserList())
            }
        }
    }

    /**
     * First copies the ticket's values into fields, synchronously, then builds the UI in a
     * coroutine. A response without ticketDetail closes the screen. Any exception hides the
     * progress dialog but leaves the screen open.
     */
    private fun bindTicketDataAndConfigUI() {
        hideSoftKeyboard()
        try {
            if (ticketDetailResponse!!.ticketDetail != null) {
                // These fields are set before the Main block below is launched, so setupViewPager,
                // the tabs and the options menu read them once they are set.
                run {
                    ticketDetailDataForFregment = ticketDetailResponse!!.ticketDetail
                    code = ticketDetailDataForFregment!!.ticketReferenceCode
                    userGroupId = ticketDetailDataForFregment!!.groupId
                    priorityId = ticketDetailDataForFregment!!.priorityTypeId
                    // The category is looked up only for a non-zero assetId; with no asset it is
                    // 0. The same value is kept in assetCategoryIdForTicket.
                    categoryId =
                        if (ticketDetailDataForFregment!!.assetId != 0) AssetDbAdapter.getInstance(this@PendingTicketDetailActivity).getCategoryIdByByAssetId(
                            ticketDetailDataForFregment!!.assetId
                        ) else 0
                    assetCategoryIdForTicket = categoryId
                    val activityDetails =
                        ticketDetailResponse!!.activityDetails
                    if (activityDetails != null && activityDetails.isEditable) {
                        formEditable = true
                    }
                    if (ticketDetailResponse!!.activityDetails != null && ticketDetailResponse!!.activityDetails!!.activityReferenceCode != null) {
                        activityCode = ticketDetailResponse!!.activityDetails!!.activityReferenceCode
                    }
                    initializeViewCondition()
                }
                // Main.immediate runs this block at once when the call is already on the main
                // thread, up to delay. The dialog therefore stays up for 4000 ms after the tabs
                // are built.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    try {
                        initToolBar(ticketDetailResponse!!.ticketDetail!!.ticketNo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    setupViewPager(viewPager)
                    tabLayout!!.setupWithViewPager(viewPager)
                    setToolbarTitle(title)
                    delay(4000)
                    hideProgressDialog()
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

    override fun onPause() {
        super.onPause()
    }


    /**
     * In reopen mode Back leaves that mode instead of closing the screen: Edit and Reopen come
     * back, Submit is hidden and the remark field stops taking focus. Otherwise Back behaves as
     * usual.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        AppUtil.dismissDialog()
        if (isWantReOpenTicket) {
            itemEdit!!.setVisible(true)
            itemSubmit!!.setVisible(false)
            itemReopen!!.setVisible(true)
            isWantReOpenTicket = false
            try {
                remark_et!!.isFocusable = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * HTTP 401 logs out of Intercom, which is wrapped in its own try so that the navigation still
     * happens, and then clears the back stack to LoginActivity. Any other error shows the
     * exception's message. A null RestException throws on !! and is caught.
     */
    public override fun onBackgroundError(re: RestException?, e: Exception?, taskCode: Int, vararg params: Any) {
        super.onBackgroundError(re, e, taskCode, *params)
        try {
            if (re!!.getHttpStatusCode() == 401) {
                try {
                    Intercom.client().logout()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                clearBackStackAndStartNextActivity(LoginActivity::class.java)
            } else {
                showToast(re.message)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The listener reads through tranlationUtil, which is assigned before loadData runs, so the
     * callback never sees it null.
     */
    private fun setTranslationData() {
        tranlationUtil =
            TranslationUtil(object : TranslationUtil.OnTranslationLoadListener {
                override fun onLoadTranslation() {
                    assignee_name = tranlationUtil!!.getTranslationText("Assignee")
                    textItem = tranlationUtil!!.getTranslationText("Item")
                    textAvailble = tranlationUtil!!.getTranslationText("Available")
                    textConsumption = tranlationUtil!!.getTranslationText("Consumption")
                }
            })
        tranlationUtil!!.loadData(this)
    }

    /**
     * Each row is LinearLayout > CardView > LinearLayout > LinearLayout, with the item field at
     * child 0 (tag ItemData) and the quantity at child 2. An empty item or quantity marks the
     * field and returns false right away. A quantity of 0 clears the array, shows message 223,
     * scrolls to the tab and stops. For "2.5" the row sends consumed 2.5. Non-numeric text throws
     * NumberFormatException, which is not caught here.
     */
    private fun getJsonArrayForItemValueData(): Boolean {
        var action = true
        jsonArrayForItemValueData = JSONArray()
        for ((_, value) in linearLayoutsMap) {
            if (value is LinearLayout) {
                val layout1 = value.getChildAt(0) as CardView
                val layout2 =
                    (layout1.getChildAt(0) as LinearLayout).getChildAt(0) as LinearLayout
                val textInputLayout1 =
                    layout2.getChildAt(0) as TextInputLayout
                val textInputLayout2 =
                    layout2.getChildAt(2) as TextInputLayout
                if (textInputLayout1.editText != null && textInputLayout1.editText!!.text
                        .toString().length == 0
                ) {
                    textInputLayout1.editText!!.error = "Required Field"
                    return false
                } else if (textInputLayout2.editText != null && textInputLayout2.editText!!.text
                        .toString().length == 0
                ) {
                    textInputLayout2.editText!!.error = "Required Field"
                    return false
                }
                val jsonObject = JSONObject()
                try {
                    val data = textInputLayout1.tag as ItemData
                    val quantity = textInputLayout2.editText!!.text.toString().toDouble()
                    if (textInputLayout2.editText!!.text.toString() != "" && quantity == 0.0) {
                        jsonArrayForItemValueData = JSONArray()
                        textInputLayout2.editText!!
                            .error = AssetDbAdapter.getInstance(this).getMessageByMassageCode("223")!!.messageText
                        action = false
                        scrollViewPagerProgramatically(
                            viewPager,
                            pTicketActivityDetailFragmentIndex, toolbar
                        )
                        break
                    } else {
                        // The item id sent is looked up by passing data.itemId, as text, to
                        // getItemIdByItemName.
                        jsonObject.put("itemId", AssetDbAdapter.getInstance(this).getItemIdByItemName(data.itemId.toString()))
                        jsonObject.put("consumed", quantity)
                        jsonArrayForItemValueData!!.put(jsonObject)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return action
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Expects the page at pTicketActivityDetailFragmentIndex - 1, or the one before it when that
     * is the item-detail tab, to be the PendingTicketActivityDetailCustom. A failed cast or a
     * null list is caught and logged, and
     * the view is left unchanged.
     */
    fun hideShowFragment(activityTypeMappingList: ArrayList<ActivityTypeMappingListData>) {
        try {
            // The last page is the item tab whenever a multiple-activity type added it, so in that
            // case the custom fragment is one page earlier.
            val lastPage = adapter!!.getItem(pTicketActivityDetailFragmentIndex - 1)
            val custom =
                (if (lastPage is TicketActivityItemDetail) adapter!!.getItem(pTicketActivityDetailFragmentIndex - 2) else lastPage) as PendingTicketActivityDetailCustom?
            if (activityTypeMappingList.size > 0) {
                // Rebuilds activityList from the ticketTypeId field, not from the list passed in;
                // the list only decides which view is shown.
                changeDataBasedOnMultipleActivityMapping(ticketTypeId)
                custom!!.viewForMultipleActivity()
                scrollViewforMultipleActivity!!.visibility = View.VISIBLE
                scrollViewForSingleActvitiy!!.visibility = View.GONE
                isSingleActivity = false
            } else {
                showProgressDialog(false)
                custom!!.viewForSingleActivity()
                multipleActivityDataList!!.clear()
                scrollViewforMultipleActivity!!.visibility = View.GONE
                scrollViewForSingleActvitiy!!.visibility = View.VISIBLE
                isSingleActivity = true
                hideProgressDialog()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * True when the local mapping for the type has at least one entry. A null list throws, and
     * that reaches the caller.
     */
    fun isMultipleActivity(ticketTypeId: Int): Boolean {
        val activityTypeMappingList = AssetDbAdapter.getInstance(this).getActivityTypeMappingList(
            ticketTypeId
        )
        return activityTypeMappingList!!.size > 0
    }

    /**
     * Checks run in this order, each stopping with a snackbar: phone (381), remarks (145),
     * priority (172), ticket type (169), mandatory child type (397), group (171), custom fields,
     * closure date (446), then the activity rows. Nothing is posted when activityDetails is null.
     */
    fun postTicketForMultipleActivity() {
        val cce_name_Phn_enable_or_not =
            AssetDbAdapter.getInstance(this).getAppSettingValueData("CCE_NAME_PHN")

        //CCE
        var phoneNumber = ""

        if (cce_name_Phn_enable_or_not == "1") {
            if (phoneNumberEditText!!.text != null) {
                // Trims every character up to and including a space. For example, "  98765 43210"
                // becomes "98765 43210", which has 11 characters and fails the check.
                phoneNumber = phoneNumberEditText!!.text.toString().trim { it <= ' ' }
            }
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 10) {
                showSnackBarMessage(
                    viewPager!!, AssetDbAdapter.getInstance(this)
                        .getMessageByMassageCode("381")!!.messageText
                )
                return
            }
        }

        var remarks = ""
        if (remark_et != null) {
            if (remark_et!!.text != null) {
                remarks = remark_et!!.text.toString()
                // Remarks are required only when TKT_REMARK_MANDATORY is "1" and the field exists;
                // otherwise an empty string is sent.
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TKT_REMARK_MANDATORY") == "1") {
                    if (remarks.equals("", ignoreCase = true)) {
                        showSnackBarMessage(
                            viewPager!!, AssetDbAdapter.getInstance(this)
                                .getMessageByMassageCode("145")!!.messageText
                        )
                        return
                    }
                }
            }
        }

        val params = JSONObject()
        try {
            params.put("ticketId", ticketDetailDataForFregment!!.ticketId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // Rebuilds the reported date from its parts. The date part is split on
            // R.string.for_split_key followed by AppUtil's separator. The positions of dd, MM and
            // yyyy come from the DateFormat preference split the same way. For format parts [MM,
            // dd, yyyy] and date parts [m, d, y], the result is "d <month name of m> y" plus the
            // next two space-separated parts. Parts that do not match keep index 0, and any
            // failure sends the raw date instead.
            val dateTimes = ticketDetailDataForFregment!!.reportedDate.split(
                resources.getString(R.string.for_split_key) + " "
            ).toTypedArray()
            val date = dateTimes[0].split(
                resources.getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator()
            ).toTypedArray()
            var searchLocation = (0)
            var searchMonth = 0
            var searchYear = 0
            val dateFormate = Preferences.getData("DateFormat", "")

            val searchDate = dateFormate.split(
                resources.getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator()
            ).toTypedArray()

            for (i in searchDate.indices) {
                when (searchDate[i]) {
                    "dd" -> searchLocation = i
                    "MM" -> searchMonth = i
                    "yyyy" -> searchYear = i
                }
            }
            val month = AppUtil.getMonthName(date[searchMonth].toInt())
            reportedDate =
                date[searchLocation] + " " + month + " " + date[searchYear] + " " + dateTimes[1] + " " + dateTimes[2]
            params.put("reportedDate", reportedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                reportedDate = ticketDetailDataForFregment!!.reportedDate
                params.put("reportedDate", reportedDate)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            params.put("reportedBy", ticketDetailDataForFregment!!.userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // ccePhone is sent whenever the phone field exists, even when CCE_NAME_PHN is off; it may
        // then be an empty string.
        if (this.phoneNumberEditText != null) {
            try {
                params.put("ccePhone", phoneNumber)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        try {
            params.put("description", ticketDetailDataForFregment!!.description)
            params.put("ticketReferenceCode", code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An exception anywhere in this block aborts the submit silently through the return in its
        // catch.
        try {
            if (priorityId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("172")!!.messageText)
                return
            } else {
                params.put("priorityTypeId", priorityId)
            }
            params.put("assetId", assetId)

            params.put("locationId", locationId)
            if (ticketTypeId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("169")!!.messageText)
                return
            } else if (AssetDbAdapter.getInstance(this).getAppSettingValueData("SHOW_SUB_TICKETTYPE") == "1") {
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ISMANDATORY_CHILD_TICKETTYPE") == "1") {
                    val child = AssetDbAdapter.getInstance(this).getTicketTypeChild(ticketTypeId)
                    if (child > 0) {
                        showSnackBarMessage(
                            viewPager!!,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode("397")!!.messageText
                        )
                        return
                    } else {
                        params.put("ticketTypeId", ticketTypeId)
                    }
                } else {
                    params.put("ticketTypeId", ticketTypeId)
                }
            } else {
                params.put("ticketTypeId", ticketTypeId)
            }
            params.put("assigneeId", assigneeiD)
            if (userGroudId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("171")!!.messageText)
                return
            } else {
                params.put("groupId", userGroudId)
            }
            if (parentTicketId != 0) {
                params.put("parentTicketId", parentTicketId)
            }
            if (ticketStatusDetailsId != 0) {
                params.put("ticketStatusDetailId", ticketStatusDetailsId)
            }
            try {
                params.put("ticketCC", c_C_EditText!!.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (holdToggleButton != null) {
                    if (holdToggleButton!!.text.toString()
                            .equals("On", ignoreCase = true)
                    ) {
                        params.put("isticketHold", true)
                    } else {
                        params.put("isticketHold", false)
                    }
                } else {
                    params.put("isticketHold", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Read mapForCustoms before checking the flag: getCustomJSONArray sets
            // isReturnBackCustoms as a side effect.
            params.put("customFields", getCustomJSONArray(this.mapForCustoms))
            if (isReturnBackCustoms) {
                isReturnBackCustoms = false
                return
            }


            params.put("otp", otp_ticket)
            params.put("isClosed", isClosed)
            if (isClosed) {
                setReasonIdsForClosedTickets(params)
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("Show_Ticket_Closed_Date") == "1") {
                    if (AppUtil.getMilliSecofDate(
                            Preferences.getData("DateFormat", ""),
                            reportedDate!!
                        ) > AppUtil.getMilliSecofDate(
                            Preferences.getData("DateFormat", ""),
                            closureDate!!.text.toString()
                        )
                    ) {
                        showSnackBarMessage(
                            viewPager!!,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode("446")!!.messageText
                        )
                        return
                    } else {
                        params.put("closureDate", closureDate!!.text.toString())
                    }
                }
            }
            params.put("cannedResponseId", cannedResponseId)
            params.put("remarks", remarks)

            params.put("notifyReportedBy", isNotifyReportedByEnabled)

            params.put("offset", AppUtil.getOffsetForService())

            // If isCheckIn is set, 1 is sent. Otherwise 2 is sent when the ticket already had a
            // non-zero checkInStatus, and 0 when it had none. For example, a ticket that had 1,
            // with isCheckIn false, sends 2.
            if (ticketDetailDataForFregment!!.checkInStatus != 0) {
                if (this.isCheckIn) {
                    params.put("checkInStatus", 1)
                } else {
                    params.put("checkInStatus", 2)
                }
            } else {
                if (this.isCheckIn) {
                    params.put("checkInStatus", 1)
                } else {
                    params.put("checkInStatus", 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (ticketDetailResponse!!.activityDetails != null) {
            // With status id 2 only the ticket fields are posted, with recordActivity "false".
            // Otherwise the activity rows are added only when showActivityTab passes and the
            // record checkbox is checked.
            if (ticketDetailResponse!!.ticketDetail!!.ticketStatusId != 2) {
                try {
                    if (showActivityTab(
                            ticketDetailResponse!!.ticketDetail!!.isActivity,
                            ticketDetailResponse!!.ticketDetail!!.ticketStatusId
                        )
                    ) {
                        if (checkBoxRecordActivityDetail != null && checkBoxRecordActivityDetail!!.isChecked) {
                            params.put("ticketActivityTypeId", activityTypeId)
                            params.put("ticketActivityAssigneeId", assigneeId)
                            params.put("activityVendorId", venderId)

                            // For mapped types this is a boolean, true when rows exist; otherwise
                            // it is the string "true".
                            params.put("recordActivity", if (isMultipleActivity(ticketTypeId)) multipleActivityDataList!!.isNotEmpty() else "true")
                            params.put("activityLocationId", inventoryLocationId)

                            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TKTACTIVITYDETAIL") == "1") {
                                // The getter returns either all the rows or a single error object;
                                // a non-empty message means one of the rows failed validation.
                                val jsonArray = activityList
                                val messageFromErrorJSONArray =
                                    getMessageFromErrorJSONArray(jsonArray)
                                if (!messageFromErrorJSONArray.equals("", ignoreCase = true)) {
                                    showSnackBarMessage(toolbar, messageFromErrorJSONArray)
                                    return
                                } else {
                                    params.put("activityList", jsonArray)
                                }
                            }
                        } else {
                            params.put("recordActivity", "false")
                        }
                    } else {
                        params.put("recordActivity", "false")
                    }
                    postSaveJson(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    params.put("recordActivity", "false")
                    postSaveJson(params)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Joins the childIds of the reason list into one comma-separated string and drops the trailing
     * comma, so ids 3 and 7 give "3,7". A null or empty tag leaves reasonIds out of the request.
     */
    private fun setReasonIdsForClosedTickets(params: JSONObject) {
        try {
            val tag = reasonTextInPutLayout!!.tag as MutableList<BaseCategoryModel>?
            if (tag != null && tag.size > 0) {
                var reasonIds = ""
                for (baseCategoryModel in tag) {
                    reasonIds = reasonIds + baseCategoryModel.childId + ","
                }
                if (reasonIds.length != 0) {
                    reasonIds = reasonIds.substring(0, reasonIds.length - 1)
                }
                params.put("reasonIds", reasonIds)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns null without permission 14446. Otherwise it walks the ViewPager children down
     * RelativeLayout > ScrollView > LinearLayout > each row's first ViewGroup to the
     * TextInputLayouts tagged with SectionFields. Child 3 is skipped, and only values from child 1
     * are kept. A failed cast stops the walk, and the map built so far is returned.
     */
    private val mapForCustoms: HashMap<SectionFields, String?>?
        get() {
            if (AssetDbAdapter.getInstance(this).getPermissionById(14446)) {
                val map = HashMap<SectionFields, String?>()
                try {
                    for (i in 0 until viewPager!!.offscreenPageLimit) {
                        val view = viewPager!!.getChildAt(i)
                        if (i != 3 && view is RelativeLayout) {
                            val relativeLayout = view
                            for (j in 0 until relativeLayout.childCount) {
                                val viewGroupChild1 = relativeLayout.getChildAt(j)
                                if (viewGroupChild1 is ScrollView) {
                                    val scrollView = viewGroupChild1
                                    if (scrollView.getChildAt(0) is LinearLayout) {
                                        val linearLayout = scrollView.getChildAt(0) as LinearLayout
                                        for (k in 0 until linearLayout.childCount) {
                                            val viewGroup = linearLayout.getChildAt(k) as ViewGroup
                                            val viewGroupChild = viewGroup.getChildAt(0) as ViewGroup
                                            for (l in 0 until viewGroupChild.childCount) {
                                                val childeOfChildView = viewGroupChild.getChildAt(l)
                                                if (childeOfChildView is TextInputLayout) {
                                                    val sectionFields =
                                                        childeOfChildView.getTag() as SectionFields
                                                    var value: String? = null
                                                    if (childeOfChildView.editText != null) {
                                                        value = childeOfChildView.editText!!.text.toString()
                                                    }
                                                    if (i == 1) {
                                                        map.put(sectionFields, value)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return map
            } else {
                return null
            }
        }

    private val activityList: JSONArray
        // get jsonArray of multiple Activity list
        get() {
            // Each row whose activityNumber is not 1000 becomes one object. The first row that
            // fails validation makes the getter return a single-element error array instead of the
            // list. An exception inside a row is caught, and that row is left out of the list.
            val activityList = JSONArray()
            for (i in multipleActivityDataList!!.indices) {
                val allElement = multipleActivityDataList!![i]
                if (allElement.activityNumber != 1000) {
                    val jsonObject = JSONObject()
                    try {

                        jsonObject.put("rowIndex", allElement.activityNumber)
                        jsonObject.put("activityLocationId", "0")
                        jsonObject.put("activityHistoryId", allElement.activityDetails.activityHistoryId)
                        jsonObject.put("activityServiceTypeId", allElement.activityTypeId)
                        jsonObject.put("ActivityItemLocationId", inventoryLocationIdForMultipleAcrivity)
                        jsonObject.put("activityVendorId", allElement.venderId)
                        jsonObject.put("activityAssignee", allElement.assigneeId)

                        // When ACTIVITY_USER_GROUP_MANDATORY is "1", a row with userGroupId 0
                        // fails with message 441; otherwise the row's value, even 0, is sent.
                        if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") {
                            if (allElement.userGroupId != 0) {
                                jsonObject.put("activityUserGroupId", allElement.userGroupId)
                            } else {
                                val errorMessage = AssetDbAdapter.getInstance(this)
                                    .getMessageByMassageCode("441")!!.messageText
                                return errorJsonArray(errorMessage)
                            }
                        } else {
                            jsonObject.put("activityUserGroupId", allElement.userGroupId)
                        }

                        jsonObject.put("activityReferenceCode", referenceCodeString[allElement.activityNumber])
                        // An empty start date fails with message 81. Setting the error to "" marks
                        // the field.
                        if (allElement.startDateEditText.text != null && allElement.startDateEditText.text.toString()
                                .equals("", ignoreCase = true)
                        ) {
                            allElement.startDateEditText.error = ""
                            val errorMessage = AssetDbAdapter.getInstance(this).getMessageByMassageCode("81")!!
                                .messageText
                            return errorJsonArray(errorMessage)
                        } else {
                            jsonObject.put("startDate", allElement.startDateEditText.text.toString())
                        }

                        val customList =
                            getCustomList(allElement.additionalInformationForActivity)
                        if (!getMessageFromErrorJSONArray(customList).equals("", ignoreCase = true)) {
                            return customList
                        } else {
                            jsonObject.put(
                                "customFields",
                                getCustomList(allElement.additionalInformationForActivity)
                            )
                        }
                        jsonObject.put(
                            "freightChargesDetail",
                            getFreightChargesDetail(allElement.freightChargesEditTexts)
                        )

                        // A null result means some item row had an empty or non-positive quantity.
                        if (getItemsPardDetail(
                                allElement.activityNumber,
                                allElement.activityDetails.activityHistoryId,
                                allElement.activityTypeId
                            ) == null
                        ) {
                            return errorJsonArray("Consumed Can not be empty")
                        } else {
                            jsonObject.put(
                                "ticketItemPartDetail",
                                getItemsPardDetail(
                                    allElement.activityNumber,
                                    allElement.activityDetails.activityHistoryId,
                                    allElement.activityTypeId
                                )
                            )
                        }
                        activityList.put(jsonObject)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            return activityList
        }


    /**
     * Walks every row in linearLayoutsMapForMultiple: item field at child 0 (Int tag), ItemData at
     * child 1, quantity at child 3. For an activity with history id 0, only rows whose Int tag
     * equals activityTypeId are taken; otherwise every row is taken. Any empty, zero or negative
     * quantity returns null for the whole call; "1.5" is sent as the string "1.5". Non-numeric
     * text throws, is caught, and that row is skipped.
     */
    private fun getItemsPardDetail(
        activityNumber: Int,
        activityHistoryId: Int,
        activityTypeId: Int
    ): JSONArray? {
        val ticketItemPartDetailArray = JSONArray()
        val map = linearLayoutsMapForMultiple
        for ((_, viewObject) in map) {
            val view = viewObject as View
            if (view is LinearLayout) {
                val ticketItemLinearLayout = view
                val layout1 =
                    ticketItemLinearLayout.getChildAt(0) as CardView
                val linearLayoutOfCard =
                    layout1.getChildAt(0) as LinearLayout
                val layout2 =
                    linearLayoutOfCard.getChildAt(0) as LinearLayout
                val textInputLayoutForItem =
                    layout2.getChildAt(0) as TextInputLayout
                val textInputLayoutForAvailble =
                    layout2.getChildAt(1) as TextInputLayout
                val textInputLayoutForConsumption =
                    layout2.getChildAt(3) as TextInputLayout
                val activityIdForCheck = textInputLayoutForItem.tag as Int
                if (activityHistoryId == 0) {
                    if (activityIdForCheck == activityTypeId) {
                        val itemPartsObject = JSONObject()
                        try {

                            val data =
                                textInputLayoutForAvailble.tag as ItemData
                            itemPartsObject.put(
                                "PartId",
                                AssetDbAdapter.getInstance(this).getItemIdByItemName(data.itemId.toString())
                            )
                            itemPartsObject.put("ActivityHistoryId", activityHistoryId)
                            if (textInputLayoutForConsumption.editText == null || textInputLayoutForConsumption.editText!!
                                    .getText().toString().length == 0 || textInputLayoutForConsumption.editText!!
                                    .getText().toString().toDouble() <= 0
                            ) {
                                return null
                            } else {
                                itemPartsObject.put(
                                    "Consumed",
                                    textInputLayoutForConsumption.editText!!.getText().toString()
                                )
                                ticketItemPartDetailArray.put(itemPartsObject)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    val itemPartsObject = JSONObject()
                    try {

                        val data =
                            textInputLayoutForAvailble.getTag() as ItemData
                        itemPartsObject.put(
                            "PartId",
                            AssetDbAdapter.getInstance(this).getItemIdByItemName(data.itemId.toString())
                        )
                        itemPartsObject.put("ActivityHistoryId", activityHistoryId)
                        if (textInputLayoutForConsumption.editText == null || textInputLayoutForConsumption.editText!!
                                .getText().toString().length == 0 || textInputLayoutForConsumption.editText!!
                                .getText().toString().toDouble() <= 0
                        ) {
                            return null
                        } else {
                            itemPartsObject.put(
                                "Consumed",
                                textInputLayoutForConsumption.editText!!.getText().toString()
                            )
                            ticketItemPartDetailArray.put(itemPartsObject)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        return ticketItemPartDetailArray
    }

    /**
     * One object per edit text, in key order, with ids from the FreightChargesDetail tag and the
     * text as value. The try wraps the whole loop, so a row without a tag stops it and the entries
     * built so far are returned.
     */
    private fun getFreightChargesDetail(freightChargesEditTexts: TreeMap<Int, AppCompatEditText>?): JSONArray {
        val freightChargesDetailList = JSONArray()

        if (freightChargesEditTexts != null && freightChargesEditTexts.size > 0) {
            try {
                for ((_, freightChargesEditText) in freightChargesEditTexts) {
                    val details =
                        freightChargesEditText.tag as FreightChargesDetail?
                    val freightChargesDetailObject = JSONObject()
                    freightChargesDetailObject.put(
                        "activityHistoryId",
                        details!!.activityHistoryId
                    )
                    freightChargesDetailObject.put(
                        "freightChargesId",
                        details.freightChargesId
                    )
                    freightChargesDetailObject.put(
                        "freightChargesName",
                        details.freightChargesName
                    )
                    freightChargesDetailObject.put(
                        "freightChargesValueId",
                        details.freightChargesValueId
                    )
                    freightChargesDetailObject.put(
                        "value",
                        if (freightChargesEditText.text != null) freightChargesEditText.text
                            .toString() else ""
                    )
                    freightChargesDetailList.put(freightChargesDetailObject)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return freightChargesDetailList
    }

    /**
     * Same per-field objects as getCustomJSONArrayForActivity, but an empty required field returns
     * an error array with "<keyName> can not be empty" instead of a boolean. Null or empty input
     * gives an empty array.
     */
    private fun getCustomList(additionalInformationForActivity: List<EditText>?): JSONArray {
        val customFields = JSONArray()
        if (additionalInformationForActivity != null && additionalInformationForActivity.size > 0
        ) {
            for (editText in additionalInformationForActivity) {
                val customFieldObject = JSONObject()
                val tag =
                    editText.tag as ViewAssetCustomCreate
                val text = editText.text.toString()

                try {
                    if (tag.isRequired == 1 && text.length == 0) {
                        editText.error = "Mandatory"
                        val errorMessage =
                            tag.keyName + " " + getResources().getString(R.string.can_not_be_empty)
                        return errorJsonArray(errorMessage)
                    } else {
                        customFieldObject.put(
                            "activityHistoryId",
                            tag.activityHistoryId
                        )
                        customFieldObject.put(
                            "moduleMetaDataValueId",
                            tag.moduleMetaDataValueId
                        )
                        customFieldObject.put("ModuleMetaDataId", tag.moduleMetaDataId)
                        customFieldObject.put("KeyName", tag.keyName)
                        customFieldObject.put("KeyValue", text)
                        customFields.put(customFieldObject)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return customFields
    }

    /**
     * Follows the same ticket checks as the multiple path, with these differences: reopen mode
     * forces isClosed true, freight charges go at the top level, and the activity section depends
     * on formEditable instead of showActivityTab. Activity checks run in this order: type (222),
     * assignee (75), user group (441), start date (81), custom fields, item rows. Nothing is
     * posted when activityDetails is null.
     */
    private fun postTicketForSingleActivity() {
        val cce_name_Phn_enable_or_not =
            AssetDbAdapter.getInstance(this).getAppSettingValueData("CCE_NAME_PHN")


        //CCE
        var phoneNumber = ""
        if (cce_name_Phn_enable_or_not == "1") {
            if (phoneNumberEditText!!.text != null) {
                phoneNumber = phoneNumberEditText!!.text.toString().trim { it <= ' ' }
            }
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 10) {
                showSnackBarMessage(
                    viewPager!!, AssetDbAdapter.getInstance(this)
                        .getMessageByMassageCode("381")!!.messageText
                )
                return
            }
        }

        var remarks = ""
        if (remark_et != null) {
            if (remark_et!!.text != null) {
                remarks = remark_et!!.text.toString()
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("TKT_REMARK_MANDATORY") == "1") {
                    if (remarks.equals("", ignoreCase = true)) {
                        showSnackBarMessage(
                            viewPager!!, AssetDbAdapter.getInstance(this)
                                .getMessageByMassageCode("145")!!.messageText
                        )
                        return
                    }
                }
            }
        }

        val params = JSONObject()
        try {
            params.put("ticketId", ticketDetailDataForFregment!!.ticketId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // If this split yields fewer than three parts, the indexing below throws and the raw
            // reported date is sent.
            val dateTimes = ticketDetailDataForFregment!!
                .reportedDate.split("\\ ").toTypedArray()
            val date = dateTimes[0].split(
                resources.getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator()
            ).toTypedArray()
            var searchLocation = (0)
            var searchMonth = 0
            var searchYear = 0
            val dateFormate = Preferences.getData("DateFormat", "")
            val searchDate =
                dateFormate.split(resources.getString(R.string.for_split_key) + AppUtil.getDateFormatSeperator())
                    .toTypedArray()
            for (i in searchDate.indices) {
                when (searchDate[i]) {
                    "dd" -> searchLocation = i
                    "MM" -> searchMonth = i
                    "yyyy" -> searchYear = i
                }
            }
            val month = AppUtil.getMonthName(date[searchMonth].toInt())
            reportedDate =
                date[searchLocation] + " " + month + " " + date[searchYear] + " " + dateTimes[1] + " " + dateTimes[2]
            params.put("reportedDate", reportedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                reportedDate = ticketDetailDataForFregment!!.reportedDate
                params.put("reportedDate", reportedDate)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            params.put("reportedBy", ticketDetailDataForFregment!!.userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (this.phoneNumberEditText != null) {
            try {
                params.put("ccePhone", phoneNumber)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        try {
            params.put("description", ticketDetailDataForFregment!!.description)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (priorityId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("172")!!.messageText)
                return
            } else {
                params.put("priorityTypeId", priorityId)
            }
            params.put("assetId", assetId)

            params.put("locationId", locationId)
            if (ticketTypeId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("169")!!.messageText)
                return
            } else if (AssetDbAdapter.getInstance(this).getAppSettingValueData("SHOW_SUB_TICKETTYPE")
                == "1"
            ) {
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ISMANDATORY_CHILD_TICKETTYPE") == "1") {
                    val child =
                        AssetDbAdapter.getInstance(this).getTicketTypeChild(ticketTypeId)
                    if (child > 0) {
                        showSnackBarMessage(
                            viewPager!!,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode("397")!!.messageText
                        )
                        return
                    } else {
                        params.put("ticketTypeId", ticketTypeId)
                    }
                } else {
                    params.put("ticketTypeId", ticketTypeId)
                }
            } else {
                params.put("ticketTypeId", ticketTypeId)
            }
            params.put("assigneeId", assigneeiD)
            if (userGroudId == 0) {
                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("171")!!.messageText)
                return
            } else {
                params.put("groupId", userGroudId)
            }
            if (parentTicketId != 0) {
                params.put("parentTicketId", parentTicketId)
            }
            if (ticketStatusDetailsId != 0) {
                params.put("ticketStatusDetailId", ticketStatusDetailsId)
            }
            try {
                params.put("ticketCC", c_C_EditText!!.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (holdToggleButton != null) {
                    if (holdToggleButton!!.text.toString()
                            .equals("On", ignoreCase = true)
                    ) {
                        params.put("isticketHold", true)
                    } else {
                        params.put("isticketHold", false)
                    }
                } else {
                    params.put("isticketHold", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            params.put("customFields", getCustomJSONArray(this.mapForCustoms))
            if (isReturnBackCustoms) {
                isReturnBackCustoms = false
                return
            }
            params.put("otp", otp_ticket)
            // In reopen mode the server receives isClosed true, but the reasons and closure-date
            // check below still follow the isClosed field.
            if (isWantReOpenTicket) {
                params.put("isClosed", true)
            } else {
                params.put("isClosed", isClosed)
            }

            //ClosureDate
            if (isClosed) {
                setReasonIdsForClosedTickets(params)
                if (AssetDbAdapter.getInstance(this).getAppSettingValueData("Show_Ticket_Closed_Date")
                    == "1"
                ) {
                    if (AppUtil.getMilliSecofDate(
                            Preferences.getData("DateFormat", ""),
                            reportedDate!!
                        ) > AppUtil.getMilliSecofDate(
                            Preferences.getData("DateFormat", ""),
                            closureDate!!.text.toString()
                        )
                    ) {
                        showSnackBarMessage(
                            viewPager!!,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode("446")!!.messageText
                        )
                        return
                    } else {
                        params.put("closureDate", closureDate!!.text.toString())
                    }
                }
            }
            params.put("cannedResponseId", cannedResponseId)
            params.put("remarks", remarks)

            params.put("notifyReportedBy", isNotifyReportedByEnabled)

            params.put("ticketReferenceCode", code)

            params.put("offset", AppUtil.getOffsetForService())

            if (ticketDetailDataForFregment!!.checkInStatus != 0) {
                if (this.isCheckIn) {
                    params.put("checkInStatus", 1)
                } else {
                    params.put("checkInStatus", 2)
                }
            } else {
                if (this.isCheckIn) {
                    params.put("checkInStatus", 1)
                } else {
                    params.put("checkInStatus", 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }



        // Skipped when no freight edit texts exist. A failure here is caught, and then the request
        // goes without freightChargesDetail.
        if (freightChargesEditTexts != null && freightChargesEditTexts!!.size > 0) {
            try {
                val freightChargesDetailList = JSONArray()
                for ((_, freightChargesEditText) in freightChargesEditTexts!!) {
                    val details =
                        freightChargesEditText.tag as FreightChargesDetail?
                    val freightChargesDetailObject = JSONObject()
                    freightChargesDetailObject.put(
                        "activityHistoryId",
                        details!!.activityHistoryId
                    )
                    freightChargesDetailObject.put(
                        "freightChargesId",
                        details.freightChargesId
                    )
                    freightChargesDetailObject.put(
                        "freightChargesName",
                        details.freightChargesName
                    )
                    freightChargesDetailObject.put(
                        "freightChargesValueId",
                        details.freightChargesValueId
                    )
                    freightChargesDetailObject.put(
                        "value",
                        if (freightChargesEditText.text != null) freightChargesEditText.text
                            .toString() else ""
                    )
                    freightChargesDetailList.put(freightChargesDetailObject)
                }
                params.put("freightChargesDetail", freightChargesDetailList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (ticketDetailResponse!!.activityDetails != null) {
            if (ticketDetailResponse!!.ticketDetail!!.ticketStatusId != 2) {
                try {
                    if (formEditable) {
                        // Activity validation scrolls the pager to the activity tab before showing
                        // the message, so the user lands on the field that is wrong.
                        if (checkBoxRecordActivityDetail != null && checkBoxRecordActivityDetail!!.isChecked) {
                            if (activityTypeId == 0) {
                                scrollViewPagerProgramatically(viewPager, pTicketActivityDetailFragmentIndex, toolbar)
                                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("222")!!.messageText)
                                return
                            }
                            if (assigneeId == 0) {
                                scrollViewPagerProgramatically(viewPager, pTicketActivityDetailFragmentIndex, toolbar)
                                showSnackBarMessage(viewPager!!, AssetDbAdapter.getInstance(this).getMessageByMassageCode("75")!!.messageText)
                                return
                            }
                            params.put("ticketActivityTypeId", activityTypeId)
                            params.put("ticketActivityAssigneeId", assigneeId)

                            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") {
                                if (userGroudIdForActivity != 0) {
                                    params.put("activityUserGroupId", userGroudIdForActivity)
                                } else {
                                    showSnackBarMessage(
                                        viewPager!!,
                                        AssetDbAdapter.getInstance(this).getMessageByMassageCode("441")!!.messageText
                                    )
                                    return
                                }
                            } else {
                                params.put("activityUserGroupId", userGroudIdForActivity)
                            }

                            //Activity CC
                            params.put(
                                "ActivityCC",
                                if (activityCC!!.text != null) activityCC!!.text.toString() else ""
                            )

                            params.put("activityVendorId", venderId)
                            params.put("singleactivityReferenceCode", activityCode)
                            if (startDate!!.text != null) {
                                if (startDate!!.text.toString()
                                        .equals("", ignoreCase = true)
                                ) {
                                    showSnackBarMessage(viewPager!!,
                                        AssetDbAdapter.getInstance(this).getMessageByMassageCode("81")!!.messageText
                                    )
                                    return
                                }
                                params.put("startDate", startDate!!.text.toString())
                            }
                            params.put("recordActivity", "true")
                            params.put("activityLocationId", inventoryLocationId)
                            // Both item and custom checks run before anything is posted. A failed
                            // custom check scrolls and returns. A false item check posts nothing,
                            // and its error is already shown on the row.
                            val checkItemValue = getJsonArrayForItemValueData()
                            //custom arraylist
                            val checkCustomJSONArrayForActivity =
                                getCustomJSONArrayForActivity()
                            if (checkCustomJSONArrayForActivity) {
                                scrollViewPagerProgramatically(viewPager, pTicketActivityDetailFragmentIndex, toolbar)
                                return
                            } else {
                                params.put("activityCustomFields", customJSONArrayForActivity)
                            }
                            if (checkItemValue) {
                                if (jsonArrayForItemValueData != null) {
                                    params.put("itemDetailList", jsonArrayForItemValueData)
                                }
                                postSaveJson(params)
                            }
                        } else {
                            params.put("recordActivity", "false")
                            postSaveJson(params)
                        }
                    } else {
                        params.put("recordActivity", "false")
                        postSaveJson(params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    params.put("recordActivity", "false")
                    postSaveJson(params)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Wraps a message as [{"errorMessage": message}], the shape that getMessageFromErrorJSONArray
     * recognises.
     */
    private fun errorJsonArray(errorMessage: String): JSONArray {
        val jsonArray = JSONArray()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("errorMessage", errorMessage)
            jsonArray.put(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonArray
    }

    /**
     * A normal request array has no errorMessage key in its first object, so getString throws, the
     * exception is caught and "" comes back. Only arrays made by errorJsonArray yield a message.
     */
    private fun getMessageFromErrorJSONArray(jsonArray: JSONArray?): String {
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                if (jsonArray.length() > 0) {
                    return jsonArray.getJSONObject(0).getString("errorMessage")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * True only with permission 14446, and then either for an activity ticket or for a ticket
     * whose status id is not 2 and whose editable flag is 1. For example, a non-activity ticket
     * with status id 2 always gets false.
     */
    private fun showActivityTab(isActivity: Boolean, ticketStatus: Int): Boolean {
        if (isActivity || ticketStatus != 2) {
            if (isActivity || ticketDetailResponse!!.ticketDetail!!.isAccessEditableForm == 1) {
                if (AssetDbAdapter.getInstance(this).getPermissionById(14446)) {
                    return true
                }
            }
        }
        return false
    }


    fun changeAssigneeNameToAllActivity(assigneeFormat: AssigneeFormat) {
        try {
            // With activity rows, every row's assignee field shows the chosen user's name. With no
            // rows, the single activity field and assigneeId are updated instead.
            if (multipleActivityDataList!!.size > 0) {
                for (i in multipleActivityDataList!!.indices) {
                    multipleActivityDataList!![i].assigneeActivityDetailEditText
                        .setText(assigneeFormat.user)
                    assigneeFormat.userId = multipleActivityDataList!![i].assigneeId
                }
            } else {
                assigneeActivityDetailEditText!!
                    .setText(assigneeFormat.user)
                assigneeId = assigneeFormat.userId
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getTicketDetails(ticketDetailId: Int, ticketReferenceId: Int) {
        showProgressDialog(false)
        // The ViewModel call runs on the IO dispatcher. The observer below is registered at once
        // on the calling thread, tied to this screen's lifecycle, so it receives the result
        // whenever the LiveData emits while the screen is active.
        CoroutineScope(Dispatchers.IO).launch {
            ticketJob =
                ticketDetailsViewModel.getTicketDetails(ticketDetailId, ticketReferenceId)
        }
        ticketDetailsViewModel.ticketDetailsLiveData
            .observe(this, Observer { ticketDataResponse ->
                if (ticketDataResponse != null) {
                    try {
                        ticketDetailResponse = ticketDataResponse
                        if (ticketReferenceId != 0) {
                            ticketDetailResponse!!.ticketDetail!!
                                .setTicketStatusId(2)
                            ticketDetailResponse!!.ticketDetail!!
                                .isAccessEditableForm = 0
                        }
                        bindTicketDataAndConfigUI()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    hideProgressDialog()
                }
            })
    }
}
