/*
 * Builds the activity part of a pending-ticket screen inside PendingTicketDetailActivity, either
 * as one single-activity form or as one card per activity, and writes every edit text, id and
 * chosen value onto that host activity rather than keeping it here. initViews binds the views,
 * builds both forms, shows one of the two scroll views and sets host.isSingleActivity, which later
 * sends every onActivityResult to the single or the multiple handler. Field taps open picker
 * activities, the camera, the gallery or a file dialog; their results fill the matching row, and
 * picked files go through multiPart and uploadMainFile, which chain the remaining files under the
 * reference code the server returns. A separate group of methods builds rows for ticket detail
 * objects, with input types, length filters, adapters, scan checks and a map lookup. The shared
 * indexes activityNumber, ranNo and fileIndex tie a tap to the row its result must fill, so a tap
 * must always come before its result.
 */
package com.zalvorix.fragments

import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.UploadFiles
import java.io.File
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ScrollView
import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import java.util.ArrayList
import simplifii.framework.utility.Preferences
import android.os.Looper
import android.view.ViewGroup
import com.zalvorix.models.allotedUser.AllottedUser
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.ServiceType
import com.zalvorix.utils.AppUtil
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.google.android.material.textfield.TextInputLayout
import java.util.TreeMap
import android.content.Intent
import android.widget.EditText
import android.view.KeyEvent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.constants.AppConstant
import com.zalvorix.models.MessageResponse
import com.zalvorix.utils.ApiRequestGenerator
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import simplifii.framework.utility.Util
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.pendingTicket.AssigneeFormat
import android.graphics.Bitmap
import com.zalvorix.models.pendingActivity.InventoryLocationData
import com.zalvorix.models.pendingActivity.ItemData
import android.os.Build
import android.provider.MediaStore
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import simplifii.framework.utility.DecimalDigitsInputFilter
import java.util.Locale
import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import android.util.Log
import com.zalvorix.models.SaveFileModel
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.location.Geocoder
import com.google.gson.Gson
import org.json.JSONObject as JsonObject

// Handles the click on the camera, document and gallery views, and builds
// the list of form sections for the ticket activity detail.
// Fragment for pending ticket activity details: uploads the attached files of an activity
// and lets the user pick several files at once.
/**
 * Every view reference, file, URI and list here starts as null, so any code reading them before
 * assignment must check for null first.
 *
 * Fragment that builds the read-only or pickable field rows shown for each activity of a pending
 * ticket.
 *
 * A fragment whose picker, camera and file results are written into its host
 * PendingTicketDetailActivity. Most branches reach the host through context.
 */
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    /**
     * Holds the item rows. viewForSingleActivity fills it with one row per ActivityItemDetail, and
     * dynamicViewForMultipleActivity replaces it with each card's own container, so once the cards
     * are built it refers to the container of the card built last.
     */
    var linearLayoutCustom: LinearLayout? = null
    var dynamic_view_rel: LinearLayout? = null
    var single_activity_view: RelativeLayout? = null
    var mRevealView: CardView? = null
    var card_view_scroll_bar: CardView? = null
    var rel: RelativeLayout? = null
    var hidden = true //initially  hidden
    private var k: Int = 0
    var handler: Handler? = null
    var attachment: RelativeLayout? = null
    var attachment_rel_layout: RelativeLayout? = null
    /**
     * Passed to AppUtil.showAttachmentMenu and flipped after each call, from the attachment row
     * and from both UPLOADFILE click handlers, so all three share one open-or-closed state for the
     * reveal card.
     */
    var hiddenFileAttachment: Boolean = true
    var camera_view: ImageView? = null
    var gallery_view: ImageView? = null
    var document_view: ImageView? = null

    /**
     * Set to the UPLOADFILE section when that field is tapped in the single-activity form.
     */
    var sectionFieldsImage: SectionFields? = null
    /**
     * The host, cast from context in initViews; most methods here dereference it with !!, so they
     * must not run before initViews has assigned it.
     */
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    /**
     * Freight-charges block built for an AMOUNT section; each newly built block overwrites it, and
     * the single-activity result for request 38 shows or hides whichever block it holds at that
     * moment.
     */
    var freightChargesLayout: LinearLayout? = null
    var linearLayoutDynaView: LinearLayout? = null
    /**
     * Files already attached to the single activity, copied from the response in
     * viewForSingleActivity; when it has entries, getFormListForSingleActivity adds a
     * FILEATTACHMENT row and showFileAttachmentListForSingleActivity lists them.
     */
    var uploadList: ArrayList<UploadFiles>? = null
    var linearLayoutActivityCustom: LinearLayout? = null


    /**
     * Camera output file created in checkRuntimePermissionForPictureAndCamera; the
     * multiple-activity result for request 2 reads its path with !!, so that result must follow a
     * camera launch from this same fragment instance.
     */
    private var f: File? = null
    /**
     * Key of the item row whose name was tapped last, taken from the row's delete icon tag; the
     * result for request 40 changes only the linearLayoutsMap entry with this key.
     */
    var ranNo: Int = 0
    /**
     * Zero-based index into the host's multipleActivityDataList of the card whose field was tapped
     * last; in multiple mode every result and upload goes to this index, and activityNumber + 1 is
     * the key used in referenceCodeString.
     */
    var activityNumber: Int = 0
    /**
     * Read from the organization preference in initViews; one specific value disables the vendor
     * and user group fields in both forms.
     */
    private var organisation: String? = null

    /**
     * Output Uri handed to the camera on Android M and later.
     */
    private var uriForFile: Uri? = null
    var freightChargesDetail: List<FreightChargesDetail>? = null
    var linearLayoutCustomView: LinearLayout? = null
    /**
     * Assigned in initViews before the checkbox listener that toggles it is attached, so the
     * listener never reads it uninitialized.
     */
    private lateinit var checkBoxHideViewRel: RelativeLayout
    private var customImageSectionControl: String? = null

    /**
     * Binds the views, resolves the host and decides which form is shown.
     * initializeFileAttachmentView runs first because field handlers built later pass mRevealView
     * and attachment to the attachment menu. When the ticket is not itself an activity and its
     * type maps to several activities, the host reshapes its data through
     * changeDataBasedOnMultipleActivityMapping before any view is built from it; an exception
     * there is only printed.
     */
    override fun initViews() {
        initializeFileAttachmentView()
        rel = findView(R.id.rel) as RelativeLayout
        // Read once here; the VENDOR and USER_GROUP rows compare it when they are built, so a
        // later preference change shows only after the rows are rebuilt.
        organisation = Preferences.getData("organization", "")
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // everything below relies on this host.
        pendingTicketDetailActivity = context as PendingTicketDetailActivity
        try {
            // A ticket that is itself an activity skips the remapping, as does a ticket type with
            // a single activity.
            if (this.pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail != null) {
                if (!this.pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.isActivity) {
                    if (this.pendingTicketDetailActivity!!.isMultipleActivity(
                            this.pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.ticketTypeId
                        )
                    ) {
                        this.pendingTicketDetailActivity!!.changeDataBasedOnMultipleActivityMapping(
                            this.pendingTicketDetailActivity!!.ticketDetailResponse!!
                                .ticketDetail.ticketTypeId
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The checkbox and both scroll views are stored on the host so code there can read and
        // toggle them.
        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail =
            findView(R.id.checkBoxRecordActivityDetail) as CheckBox
        // The checkbox label comes from the translation table under RecordActivity.
        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.setText(
            AssetDbAdapter.getInstance(context)
                .getTranslationDataByLableId("RecordActivity")
        )
        this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity =
            findView(R.id.scrollViewforMultipleActivity) as ScrollView
        checkBoxHideViewRel = findView(R.id.checkBoxHideViewRel) as RelativeLayout
        card_view_scroll_bar = findView(R.id.card_view) as CardView
        dynamic_view_rel =
            findView(R.id.dynamic_view_rel_for_multiple_activity) as LinearLayout
        this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy =
            findView(R.id.scrollViewForSingleActvitiy) as ScrollView
        single_activity_view =
            findView(R.id.single_activity_view) as RelativeLayout
        card_view_scroll_bar = findView(R.id.card_view) as CardView

        linearLayoutDynaView = findView(R.id.linearLayoutDynaView)  as LinearLayout
        linearLayoutCustomView = findView(R.id.linearLayoutCustomView)  as LinearLayout

        // Reset before both builders run; dynamicViewForMultipleActivity appends one
        // MultipleActivityData per card and deleteView counts the entries, so leftovers from an
        // earlier pass would change that count.
        this.pendingTicketDetailActivity!!.multipleActivityDataList = ArrayList()
        // Both forms are built on every call; the block below only decides which scroll view is
        // visible.
        viewForSingleActivity()
        viewForMultipleActivity()
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. An activity ticket with entries in
        // activityList, or a non-activity ticket whose type is multiple, shows the card list; any
        // other ticket shows the single form. isSingleActivity set here later decides which result
        // handler runs.
        if (this.pendingTicketDetailActivity!!.ticketDetailResponse
                !!.ticketDetail.isActivity
        ) {
            if (this.pendingTicketDetailActivity!!.ticketDetailResponse!!.activityList.size > 0) {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity!!.visibility = 0
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy!!.visibility = 8
                this.pendingTicketDetailActivity!!.isSingleActivity = false
            } else {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity!!.visibility =8
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy!!.visibility = 0
                this.pendingTicketDetailActivity!!.isSingleActivity = true
            }
        } else {
            if (this.pendingTicketDetailActivity!!.isMultipleActivity(
                    this.pendingTicketDetailActivity!!.ticketDetailResponse
                        !!.ticketDetail.ticketTypeId
                )
            ) {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity!!.visibility = 0
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy!!.visibility = 8
                this.pendingTicketDetailActivity!!.isSingleActivity = false
            } else {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity!!.visibility =8
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy!!.visibility =0
                this.pendingTicketDetailActivity!!.isSingleActivity = true
            }

        }


        try {
            // Attached before the editability block, so the programmatic isChecked = true below
            // also fires it whenever the box was unchecked, toggling the hidden panel once.
            this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    val isCheckEnableOrNot = isChecked

                    // Kept on the host for the code there that reads the checkbox state.
                    pendingTicketDetailActivity!!.isCheckEnableOrNot = isCheckEnableOrNot

                    // Each change flips the hidden view between visible and invisible
                    try {
                        if (checkBoxHideViewRel.visibility == View.INVISIBLE) {
                            checkBoxHideViewRel.visibility = View.VISIBLE
                        } else {
                            checkBoxHideViewRel.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // An editable form with access level 1 forces and locks the box only for a ticket that
            // is itself an activity; any other ticket lets the user toggle it. A form that is not
            // editable, or has another access level, forces it on, locks it and shows the panel.
            // Example: formEditable false gives checked, disabled and VISIBLE whatever the ticket
            // type.
            if (this.pendingTicketDetailActivity!!.formEditable) {
                if (this.pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                    if (this.pendingTicketDetailActivity!!.ticketDetailResponse
                            !!.ticketDetail.isActivity
                    ) {
                        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isChecked =
                            true
                        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isEnabled =
                            false
                        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.clearFocus()
                    }
                } else {
                    this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isChecked =
                        true
                    this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isEnabled =
                        false
                    this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.clearFocus()
                    // Set after isChecked, so the toggle the listener performed cannot leave the
                    // panel hidden.
                    checkBoxHideViewRel.visibility = View.VISIBLE
                }
            } else {
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isChecked =
                    true
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isEnabled =
                    false
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.clearFocus()
                checkBoxHideViewRel.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Fills the single-activity view: it lays out the form fields, the custom and item views,
    // and the type, assignee, vendor, date, status and location values.
    fun viewForSingleActivity() {
        // Bound to the calling thread's looper; Looper.myLooper() is null on a thread without a
        // looper, so the !! requires a call from the main thread, as initViews makes.
        handler = Handler(Looper.myLooper()!!)
        try {

            // Stays false when the ticket detail is null; it is passed to the freight and custom
            // field builders to decide whether they accept input.
            var activityEditable = false
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail != null) {
                activityEditable =
                    AppUtil.isActivityEditable(
                        pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail,
                        pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails
                    )
            }
            // Assigned before getFormListForSingleActivity runs, because that method decides from
            // uploadList whether a FILEATTACHMENT row exists.
            uploadList = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.uploadFiles
            freightChargesDetail = pendingTicketDetailActivity!!.ticketDetailResponse!!.freightChargesDetail

            pendingTicketDetailActivity!!.inventoryLocationId = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.inventoryLocationId
            val sectionList = getFormListForSingleActivity()
            val editTextLayoutHolder = LinearLayout(context)
            editTextLayoutHolder.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            editTextLayoutHolder.orientation = LinearLayout.VERTICAL

            // Both containers are emptied first, so calling this again replaces the form instead
            // of appending a second copy.
            linearLayoutDynaView!!.removeAllViews()
            linearLayoutCustomView!!.removeAllViews()
            // AMOUNT becomes a freight-charges block when freightChargesDetail has entries and
            // adds nothing otherwise; every other section gets a row from
            // addTextInputLayoutForSingleActivity, which stores its edit text on the host. The
            // setText calls further down write into those stored edit texts, so this loop must run
            // before them.
            for (sectionFields in sectionList) {
                if (sectionFields.sectionControlId.equals(
                        "AMOUNT",
                        ignoreCase = true
                    )) {
                    try {
                        if (freightChargesDetail != null) {
                            if (freightChargesDetail!!.isNotEmpty()) {
                                // Fills the host's freightChargesEditTexts map, labelled with the
                                // translated additionalValue text, and takes activityEditable to
                                // decide whether the amounts accept input.
                                freightChargesLayout = addFreightChargesLayout(
                                    pendingTicketDetailActivity!!.freightChargesEditTexts,
                                    freightChargesDetail,
                                    false,
                                    AssetDbAdapter.getInstance(context)
                                        .getTranslationDataByLableId("additionalValue"),
                                    null,
                                    "",
                                    activityEditable,
                                    false
                                )
                                freightChargesLayout!!.isFocusable = true
                                editTextLayoutHolder.addView(freightChargesLayout)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val relativeLayout =
                        addTextInputLayoutForSingleActivity(sectionFields)
                    editTextLayoutHolder.addView(relativeLayout)
                }
            }

            linearLayoutDynaView!!.addView(editTextLayoutHolder)
            // Container for the item rows added below; a second container for activity custom
            // fields follows it when there are any.
            linearLayoutCustom = createCustomViewLinearLayout()
            linearLayoutCustomView!!.addView(linearLayoutCustom)
            // The extra button is added only for an editable form with access level 1.
            if (pendingTicketDetailActivity!!.formEditable
                && pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1
            ) {
                addButtonForCustom(
                    linearLayoutCustomView!!,
                    TWENTY_DP,
                    TWENTY_DP,
                    TWENTY_DP
                )
            }
            // The custom field edit texts are appended to the host's
            // additionalInformationForActivity, so each call adds them again unless that list is
            // cleared elsewhere.
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityCustomDetails != null) {
                if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityCustomDetails.size > 0) {
                    linearLayoutActivityCustom = createCustomViewLinearLayout()
                    linearLayoutCustomView!!.addView(linearLayoutActivityCustom)
                    pendingTicketDetailActivity!!.additionalInformationForActivity.addAll(
                        setCustomViews(
                            pendingTicketDetailActivity!!.ticketDetailResponse!!.activityCustomDetails,
                            linearLayoutActivityCustom!!,
                            activityEditable
                        )
                    )
                }
            }

            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityItemDetail != null) {
                if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityItemDetail.size > 0) {
                    val activityItemDetail: List<ActivityItemDetail> = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityItemDetail
                    // Each row gets a random key that is stored both as its delete icon tag inside
                    // addCustomView and as its key in linearLayoutsMap; the item picker result
                    // later finds the row by that key through ranNo.
                    for (i in activityItemDetail.indices) {
                        val uniqueId: Int = AppUtil.getRandomNumber()
                        val view: View = addCustomView(activityItemDetail[i],uniqueId)
                        linearLayoutCustom!!.addView(view)
                        pendingTicketDetailActivity!!.linearLayoutsMap[uniqueId] = view
                    }
                }
            }
            // The result for request 38 overwrites this activityTypeId when the user picks another
            // type.
            pendingTicketDetailActivity!!.activityTypeEditText!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityType)
            pendingTicketDetailActivity!!.activityTypeId = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityTypeId

            // An activity without its own assignee falls back to the ticket's assignee, but only
            // if the local database knows that user: a found user copies only the id onto the
            // host, and a missing user or a lookup exception clears both the text and the id.
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.assigneeId == 0) {
                try {
                    val allotedUser: AllottedUser = AssetDbAdapter.getInstance(context).getAllotedUserById(
                        pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.assigneeId.toString()
                    )
                    if (allotedUser.allotedUserId != 0) {
                        pendingTicketDetailActivity!!.assigneeId = pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.assigneeId
                    } else {
                        pendingTicketDetailActivity!!.assigneeActivityDetailEditText!!.setText("")
                        pendingTicketDetailActivity!!.assigneeId = 0
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    pendingTicketDetailActivity!!.assigneeActivityDetailEditText!!.setText("")
                    pendingTicketDetailActivity!!.assigneeId = 0
                }

            } else {
                pendingTicketDetailActivity!!.assigneeActivityDetailEditText!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.assignee)
                pendingTicketDetailActivity!!.assigneeId = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.assigneeId
            }

            // Looked up even for type 0; the freight block's visibility changes only for a
            // non-zero type and otherwise stays as built. Example: amountToBe 2 shows the block,
            // while amountToBe 0 or a null service type hides it.
            val serviceType: ServiceType? =
                AssetDbAdapter.getInstance(context).getServiceTypeById(
                    pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityTypeId
                )
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityTypeId != 0) {
                if (serviceType != null && (serviceType.amountToBe == 1 || serviceType.amountToBe == 2)) {
                    freightChargesLayout?.visibility = View.VISIBLE
                } else {
                    freightChargesLayout?.visibility = View.GONE
                }
            }
            // Vendor name, vendor id and start date are copied as returned, empty values included.
            pendingTicketDetailActivity!!.venderNameEditText!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.vendorName)
            pendingTicketDetailActivity!!.venderId = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.vendorId
            pendingTicketDetailActivity!!.startDate!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.startDate)
            // isActivity 0 hides the whole status row; otherwise isCompleteActivity 1, 2 and 0
            // show the translated Completed, Deleted and Pen labels, and any other value shows a
            // dash.
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.isActivity == 0) {
                pendingTicketDetailActivity!!.activityStatusRelativeLayout!!.visibility = View.GONE
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.isCompleteActivity == 1) {
                val Completed: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Completed")
                pendingTicketDetailActivity!!.activityStatusEditText!!.setText(Completed)
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.isCompleteActivity == 2) {
                val Deleted: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Deleted")
                pendingTicketDetailActivity!!.activityStatusEditText!!.setText(Deleted)
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.isCompleteActivity == 0) {
                val Pen: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Pen")
                pendingTicketDetailActivity!!.activityStatusEditText!!.setText(Pen)
            } else {
                pendingTicketDetailActivity!!.activityStatusEditText!!.setText("-")
            }

            // The completed date is shown and kept in completedDateText only for
            // isCompleteActivity 1; for any other value the field is hidden and completedDateText
            // keeps its previous value.
            if (pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.isCompleteActivity == 1) {
                pendingTicketDetailActivity!!.completedDateEditText!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityDate)
                pendingTicketDetailActivity!!.completedDateText = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.activityDate
            } else {
                pendingTicketDetailActivity!!.completedDateEditText!!.visibility = View.GONE
            }
            pendingTicketDetailActivity!!.inventoryLocationIdEditText!!.setText(pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.inventoryLocationName)
            pendingTicketDetailActivity!!.inventoryLocationId = pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails.inventoryLocationId


        } catch (e: Exception) {
            // Any exception, including a null hit by one of the !! above, ends the fill here,
            // leaving every later field as it was.
            e.printStackTrace()
        }
    }
    /**
     * Delegates the card list to
     * PendingTicketActivityDetailCustomViewsForMultipleActivitySyncTask, started with this
     * fragment; initViews has already reset multipleActivityDataList when this runs.
     */
    fun viewForMultipleActivity() {
        PendingTicketActivityDetailCustomViewsForMultipleActivitySyncTask(this).execute()
    }
    /**
     * Binds the attachment menu. The reveal card starts INVISIBLE and AppUtil.showAttachmentMenu
     * opens or closes it according to hiddenFileAttachment; clicks on the camera, document and
     * gallery icons go to onClick.
     */
    private fun initializeFileAttachmentView() {
        attachment = findView(R.id.attachment) as RelativeLayout
        mRevealView =
            findView(R.id.reveal_items_card_view) as CardView
        mRevealView!!.visibility = View.INVISIBLE
        camera_view =
            findView(R.id.camera_view) as ImageView
        document_view =
            findView(R.id.document_view) as ImageView
        gallery_view =
            findView(R.id.gallery_view) as ImageView
        camera_view!!.setOnClickListener(this)
        document_view!!.setOnClickListener(this)
        gallery_view!!.setOnClickListener(this)
        attachment_rel_layout =
            findView(R.id.attachment_rel_layout) as RelativeLayout
        attachment_rel_layout!!.setOnClickListener {
            AppUtil.showAttachmentMenu(
                mRevealView,
                attachment,
                hiddenFileAttachment
            )
            // Flipped after the call so the next tap passes the opposite state.
            hiddenFileAttachment = !hiddenFileAttachment
        }
    }

    /**
     * Builds one card for an activity in multiple mode and registers it with the host: a
     * MultipleActivityData entry in multipleActivityDataList, a reference code under countNumber
     * and the details in activityTypesForManageItems. countNumber is the 1-based number shown on
     * the card; field tags carry it so a tap maps back to list index countNumber - 1.
     * activityDetails must be non-null.
     */
    internal fun dynamicViewForMultipleActivity(
        activityDetails: ActivityDetails?,
        countNumber: Int
    ): View {
        // Inflated without a parent and returned, so the card has no layout params from a
        // container until someone adds it.
        val inflaterForCardView = LayoutInflater.from(activity).inflate(R.layout.activity_card_view, null, false)
        var multipleActivityData = MultipleActivityData()
        // The activity's own uploads decide whether a FILEATTACHMENT section is part of this card.
        val sectionFieldsList =
            getFormList(activityDetails!!.uploadFiles)
        val formLayout = LinearLayout(context)
        formLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        formLayout.orientation = LinearLayout.VERTICAL
        val linearLayoutDynaView = inflaterForCardView.findViewById<LinearLayout>(R.id.linearLayoutDynaView)
        linearLayoutDynaView.removeAllViews()
        val linearLayoutCustomView = inflaterForCardView.findViewById<LinearLayout>(R.id.linearLayoutCustomView)
        linearLayoutCustomView.removeAllViews()
        val viewRel = inflaterForCardView.findViewById<RelativeLayout>(R.id.viewRel)
        val countActivity = inflaterForCardView.findViewById<TextView>(R.id.countActivity)
        val deleteActivity = inflaterForCardView.findViewById<ImageButton>(R.id.delete_activity)
        // An activity that has already started cannot be deleted
        if (!activityDetails.startDate.equals("", ignoreCase = true)) {
            deleteActivity.visibility = View.GONE
        }
        // A missing code is stored as an empty string; uploadMainFile later replaces the entry
        // under the same key with the code the server returns.
        if(activityDetails.activityReferenceCode!= null){
            val referenceCode = pendingTicketDetailActivity!!.referenceCodeString
            referenceCode!!.put(countNumber,activityDetails.activityReferenceCode) }else{
            val referenceCode = pendingTicketDetailActivity!!.referenceCodeString
            referenceCode!!.put(countNumber,"") }
        val typeId: Int = activityDetails.activityTypeId
        // The type id on the delete button is later matched against manage-items entries and item
        // cards to drop every one of the same type.
        deleteActivity.tag = typeId
        try {
            // countNumber is shown as the card's heading.
            countActivity.text = countNumber.toString() + ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Deleting hides parts of the card instead of removing views: the card stays in place, its
        // data entry is marked, and deleteView counts the marked entries.
        deleteActivity.setOnClickListener {
            try {
                // A false deleteView result means the tap would leave no live activity, so it is
                // ignored.
                if (pendingTicketDetailActivity!!.multipleActivityDataList == null || !deleteView()) {
                    return@setOnClickListener
                }
                deleteActivity.visibility = View.GONE
                viewRel.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnClickListener
            }
            try {
                // The index advances only when nothing was removed, because removeAt shifts the
                // next element into position a. Example: type ids 5, 5, 7 with 5 deleted remove
                // index 0 twice and stop with 7 left, so every entry of that type goes, including
                // those of other cards sharing the type.
                var a = 0
                var b = pendingTicketDetailActivity!!.activityTypesForManageItems.size
                while (a < b) {
                    if (deleteActivity.tag as Int
                        == (pendingTicketDetailActivity!!.activityTypesForManageItems[a] as ActivityDetails).activityTypeId
                    ) {
                        pendingTicketDetailActivity!!.activityTypesForManageItems.removeAt(a)
                        b--
                    } else {
                        a++
                    }
                }
                // This local shadows the field inside the block; both refer to the same host
                // activity.
                val deletedItems = java.util.ArrayList<Int>()
                val pendingTicketDetailActivity =
                    activity as PendingTicketDetailActivity
                // Hide the item views whose activity type matches the deleted activity
                for ((position, value) in pendingTicketDetailActivity.linearLayoutsMapForMultiple) {
                    // Walks a fixed child path, card, inner layout, first row, then its
                    // TextInputLayout, whose tag holds the item's activity type id; a row built
                    // with a different layout throws ClassCastException and the catch ends this
                    // pass.
                    val cardView = (value as LinearLayout).getChildAt(0) as CardView
                    val linearLayout = cardView.getChildAt(0) as LinearLayout
                    val lin1 = linearLayout.getChildAt(0) as LinearLayout
                    val tins = lin1.getChildAt(0) as TextInputLayout
                    val typ = tins.tag as Int
                    if (typ == deleteActivity.tag as Int) {
                        deletedItems.add(position)
                        value.setVisibility(View.GONE)
                    }
                }
                // Keys are removed after the loop because removing from the map while iterating
                // over it can throw ConcurrentModificationException.
                for (delItem in deletedItems) {
                    (activity as PendingTicketDetailActivity).linearLayoutsMapForMultiple.remove(
                        delItem
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // 1000 marks the activity as deleted
                for (j in pendingTicketDetailActivity!!.multipleActivityDataList!!.indices) {
                    if (pendingTicketDetailActivity!!.multipleActivityDataList!![j].activityNumber
                        == countNumber
                    ) {
                        // The entry stays in the list with only its number changed, so deleteView
                        // counts it and a later search for this countNumber no longer finds it.
                        pendingTicketDetailActivity!!.multipleActivityDataList!![j].activityNumber =
                            1000
                        break
                    }
                }
                // The heading text replaces the count so the hidden card still shows which
                // activity was removed.
                countActivity.text = "$countNumber Activity Deleted"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val actFields = activityDetails.activityCustomDetails
        val freightDetail = activityDetails.freightChargesDetail
        // Evaluated once per card and shared by the freight block and the custom fields.
        val editableActivity = AppUtil.isActivityEditable(pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail,activityDetails)
        // AMOUNT becomes a freight block only when the activity has freight details; every other
        // section goes through addTextInputLayout, which fills multipleActivityData and returns
        // it.
        for (p in sectionFieldsList.indices) {
            val data = sectionFieldsList[p]
            if (data.sectionControlId.equals("AMOUNT", ignoreCase = true)) {
                if (freightDetail != null && freightDetail.size > 0) {
                    try {
                        // The builder fills this per-card map, keeping each card's freight edit
                        // texts apart from the host's single-form map.
                        val requiredMapEditFiel: TreeMap<Int, AppCompatEditText> =
                            multipleActivityData.freightChargesEditTexts
                        val reqmapEditField = freightDetail

                        freightChargesLayout = addFreightChargesLayout(
                            requiredMapEditFiel,
                            reqmapEditField,
                            false,
                            AssetDbAdapter.getInstance(context)
                                .getTranslationDataByLableId("additionalValue"),
                            null,
                            "",
                            editableActivity, false
                        )
                        multipleActivityData.freightChargesEditTexts =
                            multipleActivityData.freightChargesEditTexts
                        val serviceType = AssetDbAdapter.getInstance(context)
                            .getServiceTypeById(activityDetails.activityTypeId)
                        // Visibility is decided only for a non-zero activity type, with the same
                        // amountToBe 1 or 2 rule as the single form.
                        if (activityDetails.activityTypeId != 0) {
                            if (serviceType != null && (serviceType.amountToBe == 1 || serviceType.amountToBe == 2)) {
                                freightChargesLayout!!.visibility = View.VISIBLE
                            } else {
                                freightChargesLayout!!.visibility = View.GONE
                            }
                        }
                        // Stored on the entry so a later activity-type pick for this card can show
                        // or hide exactly this block.
                        multipleActivityData.freightChargesLayout = freightChargesLayout
                        formLayout.addView(freightChargesLayout)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The returned object replaces the local one, so the entry carries each row's edit
                // texts and ids.
                multipleActivityData =
                    addTextInputLayout(data, activityDetails, multipleActivityData, countNumber)
                // The activity type cannot be changed on a card: the field loses focus and the
                // click listener addTextInputLayout attached is removed.
                if (data.sectionControlId == "ACTIVITYTYPE") {
                    multipleActivityData.activityTypeEditTex
                        .setFocusable(false)
                    multipleActivityData.activityTypeEditTex
                        .setOnClickListener(null)
                }
                formLayout.addView(multipleActivityData.relativeLayout)
            }
        }

        // Replaces the fragment-level container with this card's own, so the field then refers to
        // the card built most recently.
        linearLayoutCustom = createCustomViewLinearLayout()

        linearLayoutCustomView.addView(linearLayoutCustom)
        // Copied into a new ArrayList owned by the entry.
        multipleActivityData.additionalInformationForActivity =
            ArrayList(setCustomViews(actFields, linearLayoutCustom!!, editableActivity))
        // Starts as countNumber; the delete handler later changes it to 1000.
        multipleActivityData.activityNumber = countNumber
        multipleActivityData.activityDetails = activityDetails

        // Appended in call order; index j matches countNumber - 1 only while cards are built for
        // 1, 2, 3 and so on without gaps.
        pendingTicketDetailActivity!!.multipleActivityDataList!!.add(multipleActivityData)
        linearLayoutDynaView.addView(formLayout)
        // Example: type Repair on card 2 gives the title Repair - 2.
        activityDetails.titleForItemActivityShow = "${activityDetails.activityType} - $countNumber"
        // The delete handler removes entries from this list by activity type id.
        pendingTicketDetailActivity!!.activityTypesForManageItems.add(activityDetails)


        return inflaterForCardView
    }
    // Deleting is allowed only while more than one activity is left
    private fun deleteView(): Boolean {
        // Example: three entries with one marked 1000 leave two live, so deletion is allowed; two
        // entries with one marked leave one, so it is refused.
        var countDeleted = 0
        for (k in pendingTicketDetailActivity!!.multipleActivityDataList!!.indices) {
            if (pendingTicketDetailActivity!!.multipleActivityDataList!![k].activityNumber
                == 1000
            ) {
                countDeleted++
            }
        }
        return pendingTicketDetailActivity!!.multipleActivityDataList!!.size - countDeleted != 1
    }

    /**
     * Each branch runs 300 ms later through a Handler; Handler() binds to the calling thread's
     * looper, which is the main thread for a click.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {

            R.id.camera_view -> try {

                Handler().postDelayed({
                    try {
                        k = 1
                        checkRuntimePermissionForPictureAndCamera()
                    } catch (Ex: java.lang.Exception) {
                        Ex.printStackTrace()
                    }
                }, 300)

            } catch (Ex: Exception) {
                showToast("No gallery found")
            }

            // In multiple mode the chooser fills the path list of the card at activityNumber, so
            // that card's upload field must have been tapped first; in single mode it fills the
            // host's own list.
            R.id.document_view -> Handler().postDelayed({
                try {
                    if (pendingTicketDetailActivity!!.isMultipleActivity(pendingTicketDetailActivity!!.ticketTypeId))
                        showMultipleFileChooser((pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber]).uploadFileActivityDetailEditText as EditText, context, (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber]).arlFileAttachmentPathForActivity)
                    else run {
                        showMultipleFileChooser(pendingTicketDetailActivity!!.uploadFileActivityDetailEditText as EditText, context, pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 300)

            R.id.gallery_view -> try {
                Handler().postDelayed({
                    val intent2 = Intent()

                    //restricts the selection to images
                    intent2.type = "image/*"

                    //allows to select data and return it
                    intent2.action = Intent.ACTION_OPEN_DOCUMENT

                    //sets to select multiple files
                    intent2.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    // Request code 1 sends the picked images to the file branch of the active
                    // result handler, which also accepts a result that has no extras.
                    startActivityForResult(Intent.createChooser(intent2, "Select Picture" as CharSequence), 1)
                    k = 1
                }, 300)

            } catch (Ex: Exception) {
                showToast("No gallery found")
            }

        }
    }

    /**
     * Returns a new vertical container with MATCH_PARENT in both directions, used for custom
     * fields and item rows.
     */
    private fun createCustomViewLinearLayout(): LinearLayout {

        val linearLayout = LinearLayout(context)
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayout.layoutParams = param
        linearLayout.orientation = LinearLayout.VERTICAL
        return linearLayout
    }


    /**
     * Fields of one card in display order: activity type, user group, assignee, vendor, start
     * date, status, upload file, file attachment only when uploadList has entries, then amount.
     * Labels come from the translation table, and the control id picks the branch in
     * addTextInputLayout. Example: two uploads give 9 sections, none gives 8.
     */
    private fun getFormList(uploadList: ArrayList<UploadFiles>?): List<SectionFields> {
        val formList = ArrayList<SectionFields>()
        var sectionFields: SectionFields

        val activityTypeData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("ActivityType")
        sectionFields = AppUtil.sectionFieldsObject(activityTypeData, "ACTIVITYTYPE")
        formList.add(sectionFields)

        val userGroupData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UserGroup")
        sectionFields = AppUtil.sectionFieldsObject(userGroupData, "USER_GROUP")
        formList.add(sectionFields)

        val assigneeData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assignee")
        sectionFields = AppUtil.sectionFieldsObject(assigneeData, "ASSIGNEE")
        formList.add(sectionFields)

        val vendorData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("VendorName")
        sectionFields = AppUtil.sectionFieldsObject(vendorData, "VENDOR")
        formList.add(sectionFields)

        val startDateData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("StartDate")
        sectionFields = AppUtil.sectionFieldsObject(startDateData, "START_DATE")
        formList.add(sectionFields)

        val activityStatusData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("ActivityStatus")
        sectionFields = AppUtil.sectionFieldsObject(activityStatusData, "ACTIVITY_STATUS")
        formList.add(sectionFields)

        val uploadFileData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UploadFile")
        sectionFields = AppUtil.sectionFieldsObject(uploadFileData, "UPLOADFILE")
        formList.add(sectionFields)

        if (uploadList != null && uploadList.size > 0) {
            val attachmentData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("FileAttachment")
            sectionFields = AppUtil.sectionFieldsObject(attachmentData, "FILEATTACHMENT")
            formList.add(sectionFields)
        }
        val amountData = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Amount")
        sectionFields = AppUtil.sectionFieldsObject(amountData, "AMOUNT")
        formList.add(sectionFields)

        return formList
    }

    /**
     * Builds one row for a card field, records its edit text and ids on activityData and returns
     * that same object. Every edit text is made non-focusable so a tap reaches the click listener
     * instead of opening a keyboard. The edit text's tag becomes countNumber at the end, and the
     * click listener turns it back into activityNumber.
     */
    fun addTextInputLayout(
        sectionFields: SectionFields,
        activityDetails: ActivityDetails,
        activityData: MultipleActivityData,
        countNumber: Int
    ): MultipleActivityData {
        val inflater = activity!!.layoutInflater
        val relativeLayout = inflater.inflate(R.layout.item_text_input_layout, null)
            as RelativeLayout
        val textInputLayout =
            relativeLayout.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        val textInputLay = relativeLayout.findViewById<AppCompatEditText>(R.id.et_text_input_lay)
        textInputLay.clearFocus()

        val deleteActivity =
            relativeLayout.findViewById<ImageView>(R.id.iv_add_asset_delete)
        val ivBackSpace = relativeLayout.findViewById<ImageView>(R.id.backspace)

        val linearLayoutList =
            relativeLayout.findViewById<LinearLayout>(R.id.linearLayout_list)
        val linearLayoutEditText =
            relativeLayout.findViewById<LinearLayout>(R.id.linearLayout_editText)

        val linearLayoutMap =
            relativeLayout.findViewById<LinearLayout>(R.id._linear_lay_map)
        val layTextInputLayMap =
            linearLayoutMap.findViewById<TextInputLayout>(R.id.layout_text_input_layout_map)
        val mEditTextMap = layTextInputLayMap.editText as AppCompatEditText?

        linearLayoutMap.visibility = View.GONE
        mEditTextMap!!.isFocusable = false
        textInputLay.isFocusable = false
        textInputLay.isCursorVisible = false

        // The delete icon stays in the layout but is hidden on card rows.
        deleteActivity.visibility = View.INVISIBLE

        var textValue: String? = null

        // The section object is kept on the TextInputLayout tag.
        textInputLayout.tag = sectionFields

        when (sectionFields.sectionControlId) {

            "VENDOR" -> {

                textInputLayout.hint = sectionFields.sectionFieldName
                ivBackSpace.visibility = View.GONE
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))
                textValue = activityDetails.vendorName
                textInputLay.setText(textValue)

                // For one specific organisation value the vendor field is disabled, so it cannot
                // open the picker.
                if (!organisation.equals("", ignoreCase = true) && organisation.equals("creambell", ignoreCase = true)) {
                    textInputLay.isClickable = false
                    textInputLay.isEnabled = false
                }
                activityData.venderNameEditText = textInputLay
                activityData.venderId = activityDetails.vendorId
            }


            "START_DATE" -> {
                textInputLayout.hint = sectionFields.sectionFieldName + "*"
                ivBackSpace.visibility = View.GONE
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))

                // Start date has no separate id; only the edit text is recorded on the entry.
                textInputLay.setText(activityDetails.startDate)
                activityData.startDateEditText = textInputLay


            }

            "USER_GROUP" -> {

                ivBackSpace.visibility = View.GONE
                // The star marks the field as required only when the app setting
                // ACTIVITY_USER_GROUP_MANDATORY is 1.
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") {
                    textInputLayout.hint = sectionFields.sectionFieldName + "*"
                } else {
                    textInputLayout.hint = sectionFields.sectionFieldName
                }
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))
                textValue = activityDetails.userGroupName
                textInputLay.setText(textValue)

                if (!organisation.equals("", ignoreCase = true) && organisation.equals("creambell", ignoreCase = true)) {
                    textInputLay.isClickable = false
                    textInputLay.isEnabled = false
                }
                activityData.userGroupActivityDetailEditText = textInputLay
                activityData.userGroupId = activityDetails.userGroupId


            }

            "FILEATTACHMENT" -> {

                // Attachment rows show a list instead of an edit text; passing true to
                // showFileAttachmentList keeps the delete icons hidden on cards.
                linearLayoutEditText.visibility = View.GONE
                linearLayoutList.visibility = View.VISIBLE
                pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.ticketStatusId
                showFileAttachmentList(linearLayoutList, activityDetails, true)


            }

            "ACTIVITYTYPE" -> {


                textInputLay.isFocusable = false
                textInputLayout.hint = sectionFields.sectionFieldName + "*"
                ivBackSpace.visibility = View.GONE

                textInputLay.setTextColor(getResourceColor(R.color.black))
                textValue = activityDetails.activityType
                textInputLay.setText(textValue)

                activityData.activityTypeEditTex = textInputLay
                activityData.activityTypeId = activityDetails.activityTypeId

            }

            "ACTIVITY_STATUS" -> {
                textInputLayout.hint = sectionFields.sectionFieldName + "*"
                ivBackSpace.visibility = View.GONE
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))

                // Same status mapping as the single form: 1, 2 and 0 give the translated
                // Completed, Deleted and Pen labels, and anything else gives a dash.
                textValue = if (activityDetails.isCompleteActivity == 1) {
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Completed")
                } else if (activityDetails.isCompleteActivity == 2) {
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Deleted")
                } else if (activityDetails.isCompleteActivity == 0) {
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Pen")
                } else {
                    "-"
                }
                textInputLay.setText(textValue)

            }

            "UPLOADFILE" -> {
                textInputLayout.hint = sectionFields.sectionFieldName
                textInputLay.setSingleLine(false)
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))

                activityData.uploadFileActivityDetailEditText = textInputLay

                // Each card starts with an empty path list, which the document chooser and the
                // result handlers fill for the card at activityNumber.
                activityData.setArlFileAttachmentPathForActivity(java.util.ArrayList())

            }


            "ASSIGNEE" -> {

                ivBackSpace.visibility = View.GONE
                textInputLayout.hint = sectionFields.sectionFieldName + " *"
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))
                textValue = activityDetails.assignee
                textInputLay.setText(textValue)

                activityData.assigneeActivityDetailEditText = textInputLay
                activityData.assigneeId = activityDetails.assigneeId

            }
        }

        // A non-editable activity keeps the field non-focusable; whether the listeners below are
        // attached depends only on AppUtil.isActivityEditable.
        if (!activityDetails.isEditable) {
            textInputLay.isFocusable = false
        }


        // Listeners are attached only when the activity is editable for this ticket; otherwise
        // taps on the row do nothing.
        if (AppUtil.isActivityEditable(
                pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail,
                activityDetails
            )
        ) {

            // Enter on an AMOUNT field hides the keyboard and makes the field focusable again;
            // every other key returns false and gets the default handling.
            textInputLay.setOnKeyListener { _, keyCode, event ->
                if (sectionFields.sectionControlId.equals("AMOUNT", ignoreCase = true) &&
                    event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    hideKeyboard()
                    textInputLay.isFocusable = true
                    textInputLay.isFocusableInTouchMode = true
                    true
                } else {
                    false
                }
            }

            textInputLay.setOnClickListener {
                // The tag holds the 1-based position of this activity
                activityNumber = textInputLay.tag as Int - 1

                // Each tap opens the matching picker; its result comes back to onActivityResult
                // with the request code given here (17, 28, 38 or 31) and fills the card at
                // activityNumber.
                when (sectionFields.sectionControlId) {
                    "VENDOR" -> {
                        val heading: String =
                            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("vendor")
                        // Opens the vendor picker with no preset list under the translated vendor
                        // heading.
                        startActivityForFilter(
                            this,
                            null,
                            null,
                            heading,
                            false,
                            17,
                            "", 1004
                        )
                    }


                    "START_DATE" -> {
                        // The start date can be changed only when the ticket is not itself an
                        // activity.
                        if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.isActivity) {
                            AppUtil.getFutureToCurrentDateFromCalender(
                                context,
                                textInputLay,
                                "START_DATE"
                            )

                        }
                    }

                    "USER_GROUP" -> {
                        // User groups are filtered by the ticket's location and by the category of
                        // its asset; category 0 is used when the ticket has no asset or the asset
                        // is not in the local database.
                        if (pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail != null) {
                            val assetId = pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.assetId
                            var mCategoryId = 0
                            if (assetId != 0) {

                                val assetModel = AssetDbAdapter.getInstance(context).getAssetFromDatabase(
                                    assetId
                                )
                                mCategoryId = assetModel?.categoryId ?: 0

                            }
                            val dataListOfUserGroup =
                                AssetDbAdapter.getInstance(context).getUserGroupByRoleIdOnActivity(
                                    pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.locationId, mCategoryId
                                )

                            // The title comes from the translation table, and the !! requires that
                            // label to exist.
                            startActivityForFilter(
                                this,
                                dataListOfUserGroup,
                                null,
                                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UserGroup")!!,
                                false,
                                28, "", 1114
                            )

                        }

                    }

                    "ACTIVITYTYPE" -> {

                        if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.isActivity) {
                            startActivityForFilter(
                                this,
                                null,
                                null,
                                "Activity Type",
                                false,
                                38,
                                "Activity Type",
                                1065
                            )
                        }

                    }

                    "UPLOADFILE" -> {
                        // Opens or closes the camera, document and gallery menu; the document
                        // chooser then fills the path list of the card at activityNumber.
                        AppUtil.showAttachmentMenu(mRevealView, attachment, hiddenFileAttachment)
                        hiddenFileAttachment = !hiddenFileAttachment
                    }

                    "ASSIGNEE" -> {
                        // The assignee list depends on the user group already chosen for this
                        // card.
                        actionOnClickOfAssignee(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupId)
                    }
                }
            }


        }

        // Set last; the click listener reads the tag only when tapped, so it always finds
        // countNumber.
        textInputLay.tag = countNumber
        activityData.relativeLayout = relativeLayout
        return activityData
    }

    /**
     * Adds the file attachment views of an activity to the given layout
     */
    private fun showFileAttachmentList(linearLayout: LinearLayout, pendingActivityDetailActivityTest: ActivityDetails, isEnabledLayout:Boolean) {

        // Shows a translated header row and then one row per upload of the given activity; tapping
        // a name opens that file through AppUtil.openDialogViewImage with the activity's fileUrl.
        // Nothing is added when the activity has no uploads.
        val fileAttachmentUrl = pendingActivityDetailActivityTest!!.fileUrl


        if (pendingActivityDetailActivityTest!!.uploadFiles != null && pendingActivityDetailActivityTest!!.uploadFiles!!.size > 0) {
            val pendingTicketAttachedFileHeaderViewTest = activity!!.layoutInflater
                    .inflate(R.layout.file_attachment_layout, null)
            val tv_file_attachment = pendingTicketAttachedFileHeaderViewTest
                    .findViewById<TextView>(R.id.tv_file_attachment)
            tv_file_attachment.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AttachedFile")
            tv_file_attachment.textSize = resources.getDimension(R.dimen.four_sp)
            val ic_action_delete_file = pendingTicketAttachedFileHeaderViewTest.findViewById<ImageView>(R.id.ic_action_delete_file)
            ic_action_delete_file.visibility = View.GONE
            linearLayout.addView(pendingTicketAttachedFileHeaderViewTest)


            for (j in pendingActivityDetailActivityTest.uploadFiles!!.indices) {
                val pendingTicketAttachedFileValueView = activity!!.layoutInflater
                        .inflate(R.layout.file_attachment_layout, null)

                val textViewFileAttachement = pendingTicketAttachedFileValueView.findViewById<TextView>(R.id.tv_file_attachment)
                val ivFileAttachment = pendingTicketAttachedFileValueView.findViewById<ImageView>(R.id.ic_action_delete_file)
                // The UploadFiles object on the icon tag supplies the id that fileDelete sends.
                ivFileAttachment.tag = pendingActivityDetailActivityTest.uploadFiles!![j]
                // The row index on the tag lets the click handler find its file in uploadFiles.
                textViewFileAttachement.tag = j
                textViewFileAttachement.textSize = resources.getDimension(R.dimen.five_dp)
                textViewFileAttachement.setText(pendingActivityDetailActivityTest.uploadFiles!![j]!!.fileName)
                textViewFileAttachement.setOnClickListener {
                    val position = textViewFileAttachement.tag as Int
                    AppUtil.openDialogViewImage(context, fileAttachmentUrl, pendingActivityDetailActivityTest.uploadFiles!![position])
                }
                // The delete icon works only for an editable form with access level 1 and
                // isEnabledLayout false; in every other case it is hidden.
                if (pendingTicketDetailActivity!!.formEditable && pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1
                        && !isEnabledLayout) {
                    ivFileAttachment.setOnClickListener(View.OnClickListener {
                        val deleteAttachmentFile = ivFileAttachment.tag as UploadFiles

                        // The row leaves the list before the delete request is sent, without
                        // waiting for the server reply.
                        linearLayout.removeView(pendingTicketAttachedFileValueView)
                        fileDelete(deleteAttachmentFile!!.id)
                    })
                } else {
                    ivFileAttachment.visibility = View.GONE
                }
                linearLayout.addView(pendingTicketAttachedFileValueView)


            }

        }

    }


    private fun fileDelete(attachedFileId: Int) {

        // Sends the attachment id as fileAttachmentId to the FILE_DELETE endpoint under task code
        // 1075; a JSONException while building the body is printed and the request is still sent.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("fileAttachmentId", attachedFileId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        executeTask(1075, ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(), MessageResponse::class.java, AppConstant.PAGE_URLS.FILE_DELETE))
    }

    /**
     * this function used to start activity for filter data....
     *
     * @param fragment
     * @param dataList
     */
    override fun startActivityForFilter(fragment: Fragment, dataList: ArrayList<*>?, selected_list: ArrayList<*>?, title: String, is_multi_select: Boolean, requestCode: Int, title2: String, selected_list_taskCode: Int) {

        // For request codes 27, 28, 29 and 31 the preselection goes under chipList and
        // selected_list is null; every other code swaps the two. The list, both titles, the
        // multi-select flag and the task code all ride in the bundle to CommonDropDownForFilter.
        val bundle = Bundle();
        bundle.putSerializable("list", dataList as Serializable?)


        if (27 == requestCode || 29 == requestCode || 28 == requestCode || 31 == requestCode) {
            bundle.putSerializable("chipList", selected_list  as Serializable?)
            bundle.putSerializable("selected_list", null)

        } else {
            bundle.putSerializable("chipList", null)
            bundle.putSerializable("selected_list", selected_list as Serializable?)
        }
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", is_multi_select as Serializable)
        bundle.putString("Title2", title2)
        bundle.putInt("selected_list_taskCode", selected_list_taskCode)

        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)

        // Started from the fragment so the result is delivered to this fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The handler is chosen by isSingleActivity from initViews, not by the request code.
        if (pendingTicketDetailActivity!!.isSingleActivity) {
            onActivityResultForSingleActivity(requestCode, resultCode, data)
        } else
            onActivityResultForMultipleActivity(requestCode, resultCode, data)


        // The keyboard is hidden after every result.
        Util.hideSoftKeyboardNew(context, pendingTicketDetailActivity!!.currentFocus)
    }

    // Fills the fields of the current activity entry from the picked value or attached file.
    private fun onActivityResultForMultipleActivity(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored. With extras and RESULT_OK the request code picks the
        // branch; a gallery result (1) that has no extras is handled by the else branch further
        // down.
        if (data != null) {
            val extras = data.extras
            if (extras != null) {

                if (resultCode == Activity.RESULT_OK) {
                    val returnValue: BaseCategoryModel?
                    when (requestCode) {
                        2 -> {
                            try {
                                // The card's path list is cleared so only the new capture is
                                // counted and uploaded.
                                if (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity != null) {
                                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.clear()
                                }
                                // Without fine or coarse location permission the photo is neither
                                // listed nor uploaded, and the path list stays empty because it
                                // was already cleared.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    showToast(context.getString(R.string.location_permission))
                                    return
                                }
                                // Uses f from checkRuntimePermissionForPictureAndCamera; the file
                                // actually uploaded is the one AppUtil.getLocationAndTimeForImage
                                // returns for that path.
                                pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.add(f!!.absolutePath)
                                // The field shows the number of listed paths followed by the file
                                // string resource.
                                pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].uploadFileActivityDetailEditText.setText(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size.toString() + " " + getString(R.string.file))
                                AppUtil.showSystemMessge(f!!.absolutePath)
                                val finalFile = AppUtil.getLocationAndTimeForImage(context, f!!.absolutePath)
                                multiPart(finalFile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return
                        }
                        1 -> {
                            try {
                                if (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity != null) {
                                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.clear()
                                }
                                // AppUtil.getFileName adds the picked paths to the card's list;
                                // only the first is sent here, and uploadMainFile sends the rest
                                // after the first response.
                                AppUtil.getFileName(context, data, pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity)
                                pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].uploadFileActivityDetailEditText.setText(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size.toString() + " " + getString(R.string.file))
                                multiPart(File(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity[0]))
                            } catch (e: Exception) {
                                showToast("Something went wrong")
                            }

                            return
                        }
                        17 -> {
                            // The picker returns its choice as a BaseCategoryModel under
                            // KEY_SERIALIZABLE_OBJECT; its title and childId fill the card's
                            // vendor.
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?

                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].venderNameEditText.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].venderId = returnValue.childId
                        }
                        28 -> {
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupActivityDetailEditText.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupId = returnValue.childId
                            // A new user group also resets the card's assignee through
                            // setValueOnAssigneeEditTextForMultiple.
                            setValueOnAssigneeEditTextForMultiple(returnValue.childId)

                        }
                        31 -> {
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?

                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeActivityDetailEditText.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeId = returnValue.childId
                        }
                        38 -> {
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?

                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].activityTypeEditTex.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].activityTypeId = returnValue.childId
                            // The activity-type picker returns a ServiceType, whose amountToBe
                            // decides the card's freight block.
                            val ec = returnValue as ServiceType
                            try {
                                // Freight charges only apply to amount types 1 and 2
                                if (ec.amountToBe == 1 || ec.amountToBe == 2) {
                                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].freightChargesLayout.visibility = View.VISIBLE
                                } else {
                                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].freightChargesLayout.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }


            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                try {
                    // Same steps as request 1 above, for a picker result that carries data but no
                    // extras.
                    if (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity != null) {
                        pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.clear()
                    }
                    AppUtil.getFileName(context, data, pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity)
                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].uploadFileActivityDetailEditText.setText(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size.toString() + " " + getString(R.string.file))
                    multiPart(File(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity[0]))
                } catch (e: Exception) {
                    showToast("Something went wrong")
                    return
                }


            }
        }
    }


    // Picks the assignee automatically when the user group has exactly one, otherwise clears it.
    private fun setValueOnAssigneeEditTextForMultiple(userGroupId: Int) {
        // Example: a group with exactly one assignee fills both text and id; zero, several or a
        // null list clears the text and sets id 0.
        val assigneeFormatList: java.util.ArrayList<AssigneeFormat>? = AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(userGroupId)
        if (assigneeFormatList != null && assigneeFormatList.size == 1) {
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeActivityDetailEditText.setText(assigneeFormatList[0].title)
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeId = assigneeFormatList[0].childId


        } else {
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeActivityDetailEditText.setText("")
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeId = 0
        }

    }

    // Handles the results returned by the picker and camera activities and fills the activity detail fields.
    private fun onActivityResultForSingleActivity(requestCode: Int, resultCode: Int, data: Intent?) {
        // Same shape as the multiple handler, but values go to host fields. For vendor, assignee,
        // activity type and user group, a --Select-- title writes a single space as text while
        // still storing the childId that came with it.
        if (data != null) {
            if (data.extras != null) {
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        // vendor picked
                        17 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            // The choice is stored even for --Select--, so the host id follows
                            // whatever childId that entry carries.
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.venderNameEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.venderId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.venderNameEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.venderId =
                                    assetFilter.childId
                            }
                        }
                        // inventory location picked: refresh the available stock of every item row
                        39 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as InventoryLocationData?
                            (context as PendingTicketDetailActivity?)!!.inventoryLocationIdEditText!!.setText(
                                assetFilter!!.locationName
                            )
                            (context as PendingTicketDetailActivity?)!!.inventoryLocationId =
                                assetFilter.locationId
                            try {
                                // Each row's tag must be the ActivityItemDetail set by
                                // addCustomView or by result 40; a row that fails a cast or the
                                // stock parse is skipped by the inner catch. Example: stock 12.5
                                // is shown, -3 or a missing value shows 0, and text that is not a
                                // number leaves that row unchanged.
                                for ((_, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMap) {
                                    val linearLayoutWithLocationPicker = value as View
                                    if (linearLayoutWithLocationPicker is LinearLayout) {
                                        val linearLayoutSub =
                                            (((linearLayoutWithLocationPicker as LinearLayout).getChildAt(
                                                0
                                            ) as CardView).getChildAt(0) as LinearLayout).getChildAt(
                                                0
                                            ) as LinearLayout
                                        try {
                                            val activityItemDetail =
                                                linearLayoutWithLocationPicker.tag as ActivityItemDetail
                                            val itemValueData =
                                                AssetDbAdapter.getInstance(context).getItemValueDataWithItemAndInventoryLocation(
                                                    activityItemDetail.itemId.toString(),
                                                    (context as PendingTicketDetailActivity?)!!.inventoryLocationId.toString()
                                                )
                                            val tilAvailableStock =
                                                linearLayoutSub.getChildAt(1) as TextInputLayout
                                            val tilConsumedStock =
                                                linearLayoutSub.getChildAt(2) as TextInputLayout
                                            if (itemValueData.availableStock != null) {
                                                if (itemValueData.availableStock!!.toFloat() > 0) {
                                                    tilAvailableStock.editText!!.setText(itemValueData.availableStock)
                                                } else {
                                                    tilAvailableStock.editText!!.setText("0")
                                                }
                                            } else {
                                                tilAvailableStock.editText!!.setText("0")
                                            }
                                            // Both stock fields stay non-focusable after the
                                            // refresh.
                                            tilAvailableStock.editText!!.isFocusable = false
                                            tilConsumedStock.editText!!.isFocusable = false
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // inventory item picked for the row identified by ranNo
                        40 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as ItemData?
                            try {
                                // Only the row whose key equals ranNo is changed.
                                for ((key1, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMap) {
                                    val intKey1 = key1 as Int
                                    val linearLayoutWithLocationPicker = value as View
                                    if (intKey1 == ranNo && linearLayoutWithLocationPicker is LinearLayout) {
                                        assetFilter!!.ranDomNo = ranNo
                                        val activityItemDetail =
                                            ActivityItemDetail()
                                        // A fresh ActivityItemDetail holding only the item id
                                        // becomes the row tag, so a later location change reads
                                        // the new item; the previous detail's other values are not
                                        // carried over.
                                        activityItemDetail.itemId = assetFilter!!.itemId
                                        val linearLayoutSub =
                                            (((linearLayoutWithLocationPicker as LinearLayout).getChildAt(
                                                0
                                            ) as CardView).getChildAt(0) as LinearLayout).getChildAt(
                                                0
                                            ) as LinearLayout
                                        val tilItemName = linearLayoutSub.getChildAt(0) as TextInputLayout
                                        // The ItemData on this tag is what getItemIdOnList
                                        // collects.
                                        tilItemName.tag = assetFilter
                                        tilItemName.editText!!.setText(assetFilter.itemName)

                                        val itemValueData =
                                            AssetDbAdapter.getInstance(context).getItemValueDataWithItemAndInventoryLocation(assetFilter.itemId.toString(), pendingTicketDetailActivity!!.inventoryLocationId.toString())
                                        val tilAvailableStock =
                                            linearLayoutSub.getChildAt(1) as TextInputLayout
                                        val tilConsumedStock =
                                            linearLayoutSub.getChildAt(2) as TextInputLayout
                                        if (itemValueData.availableStock != null) {
                                            if (itemValueData.availableStock!!.toFloat() > 0) {
                                                tilAvailableStock.editText!!.setText(itemValueData.availableStock)
                                            } else {
                                                tilAvailableStock.editText!!.setText("0")
                                            }
                                        } else {
                                            tilAvailableStock.editText!!.setText("0")
                                        }

                                        // Errors and the old consumption are cleared because they
                                        // belonged to the previous item.
                                        tilAvailableStock.editText!!.error = null
                                        tilConsumedStock.editText!!.error = null
                                        tilConsumedStock.editText!!.setText("")
                                        linearLayoutWithLocationPicker.setTag(activityItemDetail)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // assignee picked
                        31 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.assigneeId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(assetFilter.title)
                                (context as PendingTicketDetailActivity?)!!.assigneeId =
                                    assetFilter.childId
                            }
                        }
                        // file chosen from the device
                        1 -> {
                            try {
                                // The host list is cleared before AppUtil.getFileName adds the
                                // picked paths; only the first path is uploaded here.
                                if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.clear()
                                AppUtil.getFileName(
                                    context, data,
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity
                                )
                                pendingTicketDetailActivity!!.uploadFileActivityDetailEditText!!.setText(
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size.toString() + " " + getString(
                                        R.string.file
                                    )
                                )
                                multiPart(File(pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!![0]))
                            } catch (e: Exception) {
                                showToast("Something went wrong")
                            }
                        }
                        // photo taken with the camera
                        2 -> {
                            try {
                                // Reads the Bitmap in the data extra, writes it through
                                // AppUtil.getImageUri and resolves a file path from that Uri.
                                val photo = data.extras!!["data"] as Bitmap?
                                val file = File(
                                    AppUtil.getRealPathFromURI(
                                        context,
                                        AppUtil.getImageUri(context, photo)
                                    )!!
                                )
                                // The list is cleared before the permission check, so without
                                // location permission it ends empty.
                                if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.clear()
                                if (ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    showToast(context.getString(R.string.location_permission))
                                } else {
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.add(
                                        file.absolutePath
                                    )
                                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText!!.setText(
                                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size.toString() + " " + getString(
                                            R.string.file
                                        )
                                    )
                                    // AppUtil.getLocationAndTimeForImage then produces the file
                                    // that is uploaded.
                                    AppUtil.showSystemMessge(file.absolutePath)
                                    multiPart(
                                        AppUtil.getLocationAndTimeForImage(
                                            context,
                                            file.absolutePath
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // activity type picked; freight charges shown for amount types 1 and 2
                        38 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.activityTypeEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.activityTypeId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.activityTypeEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.activityTypeId =
                                    assetFilter.childId
                                // Cast to ServiceType so amountToBe decides the freight block; the
                                // --Select-- branch leaves the block as it is.
                                val serviceType = assetFilter as ServiceType
                                try {
                                    if (serviceType.amountToBe == 1 || serviceType.amountToBe == 2) {
                                        freightChargesLayout!!.visibility = View.VISIBLE
                                    } else {
                                        freightChargesLayout!!.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // user group picked; a single matching assignee is selected automatically
                        28 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.userGroupActivityDetailEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.userGroupActivityDetailEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                                    assetFilter.childId
                                val arl = AssetDbAdapter.getInstance(
                                    context
                                ).getAssigneeFilterAccordingUserGroup(assetFilter.childId)
                                // Any count other than one, zero included, clears the assignee
                                // text and sets the id to 0.
                                if (arl.size == 1) {
                                    (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                        arl[0].title
                                    )
                                    (context as PendingTicketDetailActivity?)!!.assigneeId =
                                        arl[0].childId
                                } else {
                                    (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                        ""
                                    )
                                    (context as PendingTicketDetailActivity?)!!.assigneeId = 0
                                }
                            }
                        }
                        else -> {}
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // Same steps as request 1, for a picker result without extras.
                try {
                    if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.clear()
                    AppUtil.getFileName(
                        context, data,
                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity
                    )
                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText!!.setText(
                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size.toString() + " " + getString(
                            R.string.file
                        )
                    )
                    multiPart(File(pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!![0]))
                } catch (e: Exception) {
                    showToast("Something went wrong")
                }
            }
        }
    }

    /**
     * Hides the keyboard on every resume and makes rel focusable; rel is bound in initViews, which
     * must have run before the first resume.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        rel!!.isFocusable = true
    }

    // Collects the ItemData tagged on the first input field of each layout into the activity's selected list.
    private fun getItemIdOnList() {
        // Rebuilt from scratch on each item tap; the list is then passed to the item picker as its
        // data.
        pendingTicketDetailActivity!!.itemDataSelectedList.clear()
        for (layoutKeyList in pendingTicketDetailActivity!!.linearLayoutsMap) {

            if (layoutKeyList is LinearLayout) {
                var child: LinearLayout? = null
                val getChild1 = layoutKeyList.getChildAt(0) as CardView
                child = getChild1.getChildAt(0) as LinearLayout
                child = child.getChildAt(0) as LinearLayout
                child = (child.getChildAt(0)) as TextInputLayout
                pendingTicketDetailActivity!!.itemDataSelectedList.add(child.tag as ItemData)
            }
        }

    }

    /**
     * Without CAMERA permission only the permission request, code 3, is made. With it, a temp file
     * is created first so a later result can read f: before Android M the camera gets a file Uri,
     * from M on a Uri from AppUtil.generateUri with write permission granted. The photo returns as
     * request 2.
     */
    fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                f = AppUtil.createTempImageFile(context)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
            } else {
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                f = AppUtil.createTempImageFile(context)
                uriForFile = AppUtil.generateUri(context, f)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
            }

            startActivityForResult(cameraIntent, 2)
        } else {
            ActivityCompat.requestPermissions(activity as Activity, arrayOf(Manifest.permission.CAMERA), 3)
        }
    }

    /**
     * Clears the container, then adds one field per custom definition through setTextInputLayout
     * and returns their edit texts in list order; the fields are editable only for an editable
     * form with access level 1.
     */
    fun setCustomViews(allottedCustomFieldList: List<ViewAssetCustomCreate>, layoutContainer : LinearLayout) : List<EditText>{


        var listCustometec : MutableList<EditText> = arrayListOf()
        var isViewEditable = false
        layoutContainer.removeAllViews()

        if (pendingTicketDetailActivity!!.formEditable && pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1){
            isViewEditable = true
        }

        for (viewCustomCreate in allottedCustomFieldList) {
                var etec = setTextInputLayout(viewCustomCreate,layoutContainer,isViewEditable)
                listCustometec.add(etec)
        }
        return listCustometec
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The TicketDetailInformation check comes first because filterData accepts such an object
     * where a TicketDetail is expected, so it is also a TicketDetail and the second branch would
     * otherwise take it. Any other type returns null.
     */
    fun getViewForObject(`object`: Any, position: Int): View? {
        when (`object`) {
            // Check if `object` is of type `TicketDetailInformation`
            is TicketDetailInformation -> {
                val autoCompleteTextView = getRelativeLayout(R.layout.item_text_input_auto_complete)
                val assignMachine:TextInputLayout = autoCompleteTextView.findViewById(R.id.auto_unit_assignas)
                // The host keeps the TextInputLayout of the autocomplete row built most recently
                // as machineNo.
                pendingTicketDetailActivity!!.machineNo = assignMachine
                addtextWatcherForTicketDetailInformationAutocomplete(autoCompleteTextView,
                    `object`.sectionControlId, `object`, pendingTicketDetailActivity)
                return autoCompleteTextView
            }
            // Check if `object` is of type `TicketDetail`
            is TicketDetail -> {
                // TicketDetail rows use the plain text input layout.
                val textInputLayout = getRelativeLayout(R.layout.item_text_input_layout)
                addtextWatcherForPendingTicket(textInputLayout, `object`.ticketDetailInfoType,
                    `object` as TicketDetail, pendingTicketDetailActivity)
                return textInputLayout
            }
            is SectionFields -> {
                val addTextInputLayout:RelativeLayout = addTextInputLayoutForSingleActivity(`object`)
                return addTextInputLayout
            }
        }
        return null
    }

    /**
     * Sets up an autocomplete row over all local assets. For the four supported sections with a
     * stored value, fieldValue is JSON whose label and value go to
     * addTextWatcherForAutocompleteTicketDetails, and value must parse as an Int. Example: a label
     * of STATICMASTERDATA with value 3 later gives the field the unit list adapter.
     */
    private fun addtextWatcherForTicketDetailInformationAutocomplete(
        textInputLayoutAutoUnitAssignedAs: RelativeLayout,
        sectionControlId: String?,
        ticketDetailInformation: TicketDetailInformation,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {

        val autoCompleteTextView: AutoCompleteTextView = textInputLayoutAutoUnitAssignedAs
            .findViewById(R.id.tv_autocompletetextview)
        val autocompleteTextViewAllAssets = AssetDbAdapter.getInstance(context).allAssetsData
        val adapter:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
            requireContext(),
            R.layout.simple_dropdown_item_1line,
            autocompleteTextViewAllAssets
        )
        autoCompleteTextView.setAdapter(adapter)
        val supportedSectionArrayAdd: ArrayList<String> =
            ArrayList<String>(listOf("CURRENTLOCATION_IO", "VENDOR_IO", "MACHINE_IO", "ASSETS_IO"))
        val layoutMap:LinearLayout = textInputLayoutAutoUnitAssignedAs.findViewById<LinearLayout>(R.id._linear_lay_map)
        val textInputLayoutMap:TextInputLayout = layoutMap.findViewById(R.id.layout_text_input_layout_map)
        val editTextMap:EditText = textInputLayoutMap.editText!!
        // Without a stored value, or for any other section, the map part and the watcher are not
        // set up here.
        if (ticketDetailInformation.getFieldValue()!=null &&
            supportedSectionArrayAdd.contains(sectionControlId)) {
            val jsonObjectDetailInfoValue = JsonObject(ticketDetailInformation.getFieldValue())
            addTextWatcherForAutocompleteTicketDetails(
                textInputLayoutAutoUnitAssignedAs, autoCompleteTextView,
                jsonObjectDetailInfoValue.getString("label")!!,
                jsonObjectDetailInfoValue.getString("value")!!.toInt(),
                ticketDetailInformation, pendingTicketDetailActivity
            )
        }
        // The heading shows the information label.
        textInputLayoutAutoUnitAssignedAs.findViewById<TextView>(R.id.tv_heading)
            .setText(ticketDetailInformation.getTicketDetailInfoLabel())
        // Only MACHINE_IO shows the add-another button, although the listener below is attached
        // for every section.
        if (sectionControlId.equals("MACHINE_IO")) {
            textInputLayoutAutoUnitAssignedAs.findViewById<Button>(R.id.add_another_asset)
                .setVisibility(View.VISIBLE)
        }
        textInputLayoutAutoUnitAssignedAs.findViewById<Button>(R.id.add_another_asset)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The new row is built for the same TicketDetailInformation, so both rows
                    // write into one object.
                    val dynamicLayout = addTextInputLayoutTicketDetailInformation(sectionControlId, ticketDetailInformation)
                    pendingTicketDetailActivity!!.ticketDetailInfoRelative.addView(
                        dynamicLayout);
                }
            })
        // Each section stores its autocomplete on a different host field and tags it with the
        // information object; ASSETS_IO sets the outer hint instead of the map text.
        when (sectionControlId) {
            "MACHINE_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                textInputLayoutMap.setHint(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoMachine = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "ASSETS_IO" -> {
                textInputLayoutAutoUnitAssignedAs.findViewById<TextInputLayout>(R.id.auto_unit_assignas).setHint(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoAsset = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "CURRENTLOCATION_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoLocation = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }

            "VENDOR_IO" -> {
                editTextMap.setText(ticketDetailInformation.getTicketDetailInfoLabel())
                pendingTicketDetailActivity!!.autoVendor = autoCompleteTextView
                autoCompleteTextView.setTag(ticketDetailInformation)
            }
        }


    }

    /**
     * Shows the map part of the row and wires its View Map link and its backspace. The link
     * geocodes the map field's current text through mapAsset and, only when an address comes back,
     * opens the host map intent from the host's current position and stores the coordinates and
     * address on the information object.
     */
    private fun addTextWatcherForAutocompleteTicketDetails(
        textInputLayoutAutocomplete: RelativeLayout,
        editText: AutoCompleteTextView,
        textView: String,
        value: Int,
        ticketDetailInformation: TicketDetailInformation,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {

        val layoutMap:LinearLayout = textInputLayoutAutocomplete.findViewById<LinearLayout>(R.id._linear_lay_map)
        layoutMap.setVisibility(View.VISIBLE)
        val textInputLayoutMap:TextInputLayout = layoutMap.findViewById(R.id.layout_text_input_layout_map)
        val editTextMap:EditText = textInputLayoutMap.getEditText()!!
        val tvMapLocation:TextView = layoutMap.findViewById<TextView>(R.id.tv_map_location)
        tvMapLocation.setVisibility(View.VISIBLE)
        tvMapLocation.setText("View Map")
        tvMapLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The host snapshot is refreshed before the lookup, so it includes this row even
                // when no address is found.
                pendingTicketDetailActivity!!.ticketDetailData =
                    getTicketDetailData(ticketDetailInformation)
                mapAsset(editTextMap.getText().toString(),
                    object : MapCallBack {
                        override fun onLocationsReceived(
                            latitude: Double,
                            longitude: Double,
                            address: String?
                        ) {
                            // mapAsset passes a null address when nothing matched or the lookup
                            // failed, so the tap then does nothing more.
                            if (address != null) {
                                (context as PendingTicketDetailActivity?)!!
                                    .callMapIntent(
                                        latitude,
                                        longitude,
                                        address,
                                        pendingTicketDetailActivity!!.currentLatitude,
                                        pendingTicketDetailActivity.currentLongitude
                                    )
                                ticketDetailInformation.setLatitude(latitude)
                                ticketDetailInformation.setLongitude(longitude)
                                ticketDetailInformation.setAddress(address)
                            }
                        }
                    })
            }
        })
        // Installs the text watcher and the adapter picked by the JSON label.
        filterData(
            textInputLayoutAutocomplete,
            editText,
            textView, value, ticketDetailInformation,
            pendingTicketDetailActivity
        )
        textInputLayoutAutocomplete.findViewById<ImageView>(R.id.backspace)
            .setOnClickListener(object : View.OnClickListener {
                // Backspace clears the value, hides itself and the map part, and refreshes the
                // host snapshot.
                override fun onClick(v: View) {
                    textInputLayoutAutocomplete.findViewById<ImageView>(R.id.backspace)
                        .setVisibility(View.GONE)
                    layoutMap.setVisibility(View.GONE)
                    editText.setText("")
                    editText.setFocusable(true)
                    pendingTicketDetailActivity!!.ticketDetailData =
                        getTicketDetailData(ticketDetailInformation)
                }
            })
    }

    /**
     * Sets the input type by field type and fills the stored value. NUMBER gets numeric input;
     * DATETIME, DATE and TIME get TYPE_NULL, so no soft keyboard opens. The value is set before
     * filterData adds its watcher, so filling it is not seen as an edit. For these named types
     * filterData then matches neither of its when blocks, so only the watcher and the value-11
     * marking apply.
     */
    private fun addtextWatcherForPendingTicket(
        textInputLayout: RelativeLayout,
        ticketDetailInfoType:String?,
        ticketDetail: TicketDetail,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {
        when (ticketDetailInfoType) {
            "NUMBER" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DATETIME" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DATE" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "TIME" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NULL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            "DECIMAL" -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
                    .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }

            else -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(ticketDetail.fieldValue)
                filterData(
                    textInputLayout, null,
                    ticketDetailInfoType, 0, ticketDetail,
                    pendingTicketDetailActivity
                )
            }
        }
    }

    /**
     * Wires one ticket detail row: marks name-like fields, installs a watcher that keeps
     * fieldValue and the host snapshot current and checks scans, picks an autocomplete adapter
     * from textView, and sets a length filter from value.
     */
    private fun filterData(
        textInputLayout: RelativeLayout,
        editText: AutoCompleteTextView?,
        textView: String?,
        value: Int,
        ticketDetail: TicketDetail,
        pendingTicketDetailActivity: PendingTicketDetailActivity?
    ) {
        val supportedSections: ArrayList<String> = ArrayList<String>(
            listOf(
                "NAME", "NAME_SCAN_SEQ",
                "NAME_CYCLE_COUNT", "SERIAL_NUMBER",
                "DESCRIPTION", "BARCODE"
            )
        )
        // Example: fieldName Serial_Number uppercases to SERIAL_NUMBER and sets ticketDetail.value
        // to 11, which the watcher later uses for the input type; the length block below reads the
        // value parameter, not this field.
        val uppercaseString:String? = ticketDetail.fieldName?.uppercase(Locale.getDefault())
        if (supportedSections.contains(uppercaseString)) {
            ticketDetail.value = 11
        }
        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
            .doAfterTextChanged {
                // Every change is written back first, so fieldValue always matches the text, empty
                // text included.
                ticketDetail.fieldValue = it?.toString() ?: ""
                // instructionFileId -11 marks a scan field; its scanDetails JSON must hold the
                // TicketPrefix, InventoryCode and AssetCode keys read below.
                if (ticketDetail.instructionFileId == -11) {
                    pendingTicketDetailActivity!!.isScan = true
                    pendingTicketDetailActivity.scannedInstructionFileId =
                        ticketDetail.instructionFileId
                    val jsonObjectString = ticketDetail.scanDetails
                    val jsonObject = JsonObject(jsonObjectString!!)
                    val scannedText = it?.toString() ?: ""
                    // Text containing any of the three codes counts as a valid scan: the snapshot
                    // is serialised into the host's messageToServer and the asset update runs
                    // through AssetDetailFragment with the field's value type and the host's
                    // position.
                    if(scannedText.contains(jsonObject.getString("TicketPrefix")!!) ==true ||
                        scannedText.contains(jsonObject.getString("InventoryCode")!!)==true ||
                        scannedText.contains(jsonObject.getString("AssetCode")!!)==true){
                        val ticketDetailData = getTicketDetailData(ticketDetail)
                        pendingTicketDetailActivity.messageToServer =
                            ticketDetailData?.let { it1 ->
                                convertListIntoString(
                                    it1
                                )
                            }
                        // Created once and reused for later valid scans.
                        if(assetDetailFragment == null){
                            assetDetailFragment = AssetDetailFragment()
                        }
                        pendingTicketDetailActivity.isMachineScan = true
                        assetDetailFragment!!.callUpdateAsset(null,
                            scannedText, ticketDetail.value,
                            pendingTicketDetailActivity.currentLatitude, pendingTicketDetailActivity.detailActivity,
                            pendingTicketDetailActivity.currentLongitude, pendingTicketDetailActivity.isScan,
                            pendingTicketDetailActivity.scannedInstructionFileId)
                    }else if (scannedText.isNotEmpty()){
                        // A rejected scan clears readOnly, shows the accepted codes and empties
                        // the field; setText(null) runs this watcher again on empty text, which
                        // only resets fieldValue and the snapshot.
                        ticketDetail.readOnly = false
                        Toast.makeText(pendingTicketDetailActivity.applicationContext,
                            "Invalid code! Please use these codes for it: "+
                                    jsonObject.getString("TicketPrefix")+" or "+jsonObject.getString("InventoryCode")+
                                    " or "+jsonObject.getString("AssetCode"),Toast.LENGTH_LONG).show()
                        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).setText(null)
                        // The emptied field's input type is reset: values 2 and 4 take decimal
                        // numbers, the listed text values take capitalised multi-line text, and
                        // any other value keeps its type.
                        if (ticketDetail.value == 2 ||
                            ticketDetail.value == 4
                        ) {
                            textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                        }else{
                            when (ticketDetail.value) {
                                1, 3, 5, 6, 8, 10, 11 -> {
                                    textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).inputType =
                                        InputType.TYPE_CLASS_TEXT or
                                                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                            }
                        }
                    }
                }
                // Refreshed on every change, scan field or not.
                pendingTicketDetailActivity!!.ticketDetailData =
                    getTicketDetailData(ticketDetail)
            }
        // textView is a label, not a view; only the listed labels get an adapter, and each of them
        // needs a non-null editText.
        when (textView) {
            "Vendor" -> {
                // Vendors come from the local database.
                val vendorList = AssetDbAdapter.getInstance(context).vendorListData
                val adapterVendor:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    vendorList
                )
                editText!!.setAdapter(adapterVendor)

            }

            "STATICMASTERDATA" -> {
                // Only value 3 has a list; one specific organisation id gets its own four units
                // instead of the general list.
                when (value) {
                    3 -> {
                        val orgId = CommonFunctions.loadPreference(
                            Constants.KEY_ORGANIZATION_ID,
                            ""
                        )
                        val unitArray: MutableList<String?> = ArrayList()
                        unitArray.add("kM")
                        unitArray.add("Cm")
                        unitArray.add("Feet")
                        unitArray.add("Inch")
                        unitArray.add("Meter")
                        unitArray.add("Miles")
                        unitArray.add("MilliMeter")
                        unitArray.add("Pound")
                        unitArray.add("Kilogram")
                        unitArray.add("Ounce")
                        unitArray.add("Celsius")
                        unitArray.add("Fahrenheit")
                        unitArray.add("Kelvin")
                        unitArray.add("Grams")

                        if (orgId == Constants.C_JPMC) {
                            val unitArrayJPMC: MutableList<String?> = ArrayList()
                            unitArrayJPMC.add("kV")
                            unitArrayJPMC.add("rpm")
                            unitArrayJPMC.add("Gm/Cm^3")
                            unitArrayJPMC.add("Hz (cycle/sec)")
                            editText!!.setAdapter(
                                ArrayAdapter(requireContext(),
                                    R.layout.simple_dropdown_item_1line, unitArrayJPMC.toTypedArray<String?>())
                            )
                        } else {
                            editText!!.setAdapter(
                                ArrayAdapter(requireContext(),
                                    R.layout.simple_dropdown_item_1line, unitArray.toTypedArray<String?>())
                            )
                        }
                    }
                }
            }

            "LOCATION_IO" -> {
                // Active locations from the local database; the other labels below take a fixed
                // Constants list or another database list in the same way.
                val locationList = AssetDbAdapter.getInstance(context).allActiveLocationList
                val adapter:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    locationList
                )
                editText!!.setAdapter(adapter)
            }

            "CYCLECOUNT_CORP" -> {
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.STATUS_LIST
                    )
                )
            }

            "PARENT_INVENTORY" -> {
                val inventoryList = AssetDbAdapter.getInstance(context).inventoryListData
                val adapterInventory:AutocompleteTextViewAdapter = AutocompleteTextViewAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item_1line,
                    inventoryList
                )
                editText!!.setAdapter(adapterInventory)
            }

            "VERIFYASSET_CORP", "VERIFYASSET_PIX" -> {
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.VERIFY_ASSET_PIX
                    )
                )
            }

            "NEWCURRENTLOCATION_CORP" ->
                editText!!.setAdapter(
                    ArrayAdapter(requireContext(), R.layout.simple_dropdown_item_1line,
                        Constants.BUILDINGS_LIST
                    )
                )

            "ASSETSTATUS_CORP", "ASSETSTATUS_PIX" -> {
                val assetStatusList:ArrayList<String?> = AssetDbAdapter.getInstance(context)
                    .assetStatusList
                val assetStatusAdapter:AutocompleteTextViewAdapter = assetStatusList
                    .let {
                        AutocompleteTextViewAdapter(
                            requireContext(),
                            R.layout.simple_dropdown_item_1line,
                            it
                        )
                    }
                editText!!.setAdapter(assetStatusAdapter)
            }
        }
        // value picks the length limit. Each limit comes from maxLength, then the app setting
        // default, then a fixed default, and is capped by a Constants length; a value outside the
        // listed ones keeps whatever filters the field already had. A non-numeric limit throws
        // NumberFormatException from toInt.
        when (value) {
            2 -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                // The 500 filter is set first and replaced when maxLength is non-blank, because
                // checkShortManualInputText replaces the whole filter array. Example: maxLength 80
                // ends with an 80-character limit.
                checkShortManualInputText(textInputLayout, "500")
                if (ticketDetail?.maxLength != null) {
                    if (ticketDetail.maxLength?.trim { it <= ' ' }!!.isEmpty()) {
                        checkShortManualInputText(textInputLayout, "500")
                    } else {
                        checkShortManualInputText(
                            textInputLayout,
                            ticketDetail.maxLength
                        )
                    }
                }
            }

            4 -> {
                textInputLayout.findViewById<EditText>(R.id.et_text_input_lay).inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                checkShortManualInputText(textInputLayout, "500")
                if (ticketDetail?.maxLength != null) {
                    if (ticketDetail.maxLength?.trim { it <= ' ' }!!.isEmpty()) {
                        checkShortManualInputText(textInputLayout, "500")
                    } else {
                        checkShortManualInputText(
                            textInputLayout,
                            ticketDetail.maxLength
                        )
                    }
                }
            }

            // Example: blank maxLength and blank setting give 1000, then the smaller of 1000 and
            // TEXT_BOX_LENGTH; maxLength 40 gives 40 whenever TEXT_BOX_LENGTH is larger.
            9 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "1000"
                }
                var maxLength = Constants.TEXT_BOX_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // Example: maxLength 200 is capped at NAME_LENGTH when that is smaller; blank values
            // fall to the setting and then to 150.
            1, 3 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "150"
                }
                var maxLength = Constants.NAME_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            // Value 11 skips the app setting and any cap: blank maxLength gives 150, otherwise
            // maxLength is used as given.
            11 -> {
                val maxLength:Int = (if ((ticketDetail!!.maxLength == null) ||
                    (ticketDetail.maxLength!!.trim { it <= ' ' }.isEmpty())
                ) {
                    "150"
                } else ticketDetail!!.maxLength)!!.toInt()
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            5, 6, 10 -> {
                var maxLenght = ticketDetail?.maxLength
                // Here only an empty maxLength falls back to the setting; one made only of spaces
                // reaches the trimmed check below and becomes 50.
                if (maxLenght == null || maxLenght.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "50"
                }
                var maxLength = Constants.SNO_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            7 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "50"
                }
                // Same fallbacks for value 7, with a default of 50 capped by BARCODE_LENGTH.
                var maxLength = Constants.BARCODE_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }

            8 -> {
                var maxLenght = ticketDetail?.maxLength
                if (maxLenght == null || maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = appSettingDefaultMaxLength
                }
                if (maxLenght.trim { it <= ' ' }.isEmpty()) {
                    maxLenght = "150"
                }
                // Same fallbacks for value 8, with a default of 150 capped by DESCRIPTION_LENGTH.
                var maxLength = Constants.DESCRIPTION_LENGTH
                if (maxLenght.toInt() < maxLength) {
                    maxLength = maxLenght.toInt()
                }
                checkShortManualInputText(textInputLayout, maxLength.toString())
            }
        }
    }

    /**
     * Builds one row of the single form and stores its edit text on the host in a field chosen by
     * the section, so viewForSingleActivity and the result handlers can fill it later. Every row
     * starts non-focusable, and listeners are added only for an editable form with access level 1.
     */
    fun addTextInputLayoutForSingleActivity(sectionFields: SectionFields): RelativeLayout {
        val relativeLayout:RelativeLayout = activity!!.layoutInflater
            .inflate(R.layout.item_text_input_layout, null) as RelativeLayout
        val textInputLayout:TextInputLayout = relativeLayout.findViewById(R.id.layout_text_input_layout)
        val editText:AppCompatEditText = relativeLayout.findViewById(R.id.et_text_input_lay)
        editText.clearFocus()
        val addAssetDelete:ImageView = relativeLayout.findViewById(R.id.iv_add_asset_delete)
        val backSpace=relativeLayout.findViewById<ImageView>(R.id.backspace)
        val linearLayoutList:LinearLayout = relativeLayout.findViewById(R.id.linearLayout_list)
        val linearLayoutEditText=relativeLayout.findViewById<LinearLayout>(R.id.linearLayout_editText)
        val layoutMap = relativeLayout.findViewById<LinearLayout>(R.id._linear_lay_map)
        val textInputLayoutMap = layoutMap.findViewById<TextInputLayout>(R.id.layout_text_input_layout_map)
        val editTextMap = textInputLayoutMap.editText!!
        layoutMap.setVisibility(View.GONE)
        editTextMap.setFocusable(false)
        editText.isFocusable = false
        editText.isCursorVisible = false
        addAssetDelete.visibility = View.INVISIBLE
        // The section object is kept on the TextInputLayout tag.
        textInputLayout.tag = sectionFields
        val sectionControlId = sectionFields.sectionControlId
        if (sectionControlId != null) {
            when (sectionControlId) {
                "START_DATE" -> {
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    editText.isFocusable = false
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    // Stored on the host so viewForSingleActivity can write the start date into
                    // it.
                    pendingTicketDetailActivity!!.startDate = editText
                }
                "ACTIVITY_STATUS" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isFocusable = false
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    // Both the edit text and the whole row are stored; viewForSingleActivity hides
                    // the row when isActivity is 0.
                    pendingTicketDetailActivity!!.activityStatusEditText = editText
                    pendingTicketDetailActivity!!.activityStatusRelativeLayout = relativeLayout
                }
                "AMOUNT" -> {
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isFocusable = false
                    // An editable AMOUNT field accepts digits limited by DecimalDigitsInputFilter
                    // with 15 and 2, and its watcher mirrors the text into host.amount.
                    if (pendingTicketDetailActivity!!.formEditable) {
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
                                .isAccessEditableForm == 1
                        ) {
                            // Touch handling comes from AmountTouchListener; its right-drawable
                            // callback does nothing here.
                            editText.setOnTouchListener(object: AmountTouchListener(editText) {
                                    override fun onRightDrawableClicked(view: EditText?) {
                                    }
                            })
                            editText.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2)))
                            editText.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                                // Example: empty text gives amount 0.0; 1,50 or -5 resets both
                                // text and amount to 0.0, and that reset runs this watcher again
                                // with 0.0, which takes the last branch; 12.75 is stored as typed.
                                override fun afterTextChanged(s: Editable) {
                                    try {
                                        if (editText
                                                .getText()
                                                .toString()
                                                .equals("", ignoreCase = true)
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                        } else if (editText.getText().toString().contains("-")
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                            editText.setText("0.0")
                                        } else if (editText.getText().toString().contains(",")
                                        ) {
                                            pendingTicketDetailActivity!!.amount = "0.0"
                                            editText.setText("0.0")
                                        } else {
                                            pendingTicketDetailActivity!!.amount =
                                                "" + editText.getText().toString()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                        }
                    }
                    // The row and edit text are kept on the host in every case, editable or not.
                    pendingTicketDetailActivity!!.amountRelativeLayout = relativeLayout
                    pendingTicketDetailActivity!!.amountEditText = editText
                }

                "VENDOR" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    backSpace.visibility = View.GONE
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    // For one specific organisation value the vendor field is disabled, so it
                    // cannot open the picker.
                    if (!organisation.equals(
                            "",
                            ignoreCase = true
                        ) && organisation.equals("creambell", ignoreCase = true)
                    ) {
                        editText.isClickable = false
                        editText.isEnabled = false
                    }
                    pendingTicketDetailActivity!!.venderNameEditText = editText
                }

                "LOCATION" -> {
                    // The inventory location row allows multi-line text.
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.inventoryLocationIdEditText = editText
                }
                "COMPLETED_DATE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    // viewForSingleActivity hides this field unless isCompleteActivity is 1.
                    pendingTicketDetailActivity!!.completedDateEditText = editText
                }

                "ACTIVITYTYPE" -> {
                    editText.isFocusable = false
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    backSpace.visibility = View.GONE
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.activityTypeEditText = editText
                }

                "UPLOADFILE" -> {
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.isSingleLine = false
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText = editText
                }

                "ASSIGNEE" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint = "" + sectionFields.sectionFieldName + "*"
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    pendingTicketDetailActivity!!.assigneeActivityDetailEditText = editText
                }

                "FILEATTACHMENT" -> {
                    linearLayoutEditText.visibility = View.GONE
                    linearLayoutList.visibility = View.VISIBLE
                    // Completed activities and completed tickets lose the delete action
                    val isActivityCompleted =
                        pendingTicketDetailActivity!!.ticketDetailResponse!!.activityDetails!!.isCompleteActivity == 2
                    // The flag passed is true when ticketStatusId is 2 or isCompleteActivity is 2,
                    // and true hides every delete icon.
                    showFileAttachmentListForSingleActivity(
                        linearLayoutList,
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.ticketStatusId == 2) true else isActivityCompleted
                    )
                }

                "USER_GROUP" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint =
                        if (AssetDbAdapter.getInstance(context).getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1") "" + sectionFields.sectionFieldName + "*" else sectionFields.sectionFieldName
                    editText.isFocusable = false
                    editText.setTextColor(getResourceColor(R.color.black))
                    if (!organisation.equals(
                            "",
                            ignoreCase = true
                        ) && organisation.equals("creambell", ignoreCase = true)
                    ) {
                        editText.isClickable = false
                        editText.isEnabled = false
                    }
                    pendingTicketDetailActivity!!.userGroupActivityDetailEditText = editText

                    // The user group text and id come straight from the activity details; a null
                    // hit by the !! goes to the catch and leaves the field empty.
                    try {
                        editText.setText(
                            (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.activityDetails!!.userGroupName
                        )
                        (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                            (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.activityDetails!!.userGroupId
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "C_C" -> {
                    backSpace.visibility = View.GONE
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editText.setTextColor(getResourceColor(R.color.black))
                    // The CC field gets no click action and stays non-focusable as set above.
                    pendingTicketDetailActivity!!.activityCC = editText
                }
            }
        }
        try {
            // Key and click listeners exist only for an editable form with access level 1; without
            // them every row is display-only.
            if (pendingTicketDetailActivity!!.formEditable) {
                if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
                        .isAccessEditableForm == 1
                ) {
                    editText.setOnKeyListener(object: View.OnKeyListener
                            {
                        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                            if (sectionFields.sectionControlId.equals(
                                    "AMOUNT", ignoreCase = true
                                )
                            ) {
                                if (event.action == KeyEvent.ACTION_DOWN) {
                                    when (keyCode) {
                                        KeyEvent.KEYCODE_ENTER -> {
                                            hideKeyboard() // hide the keyboard
                                            editText.isFocusable = true
                                            editText.isFocusableInTouchMode = true
                                            return true
                                        }
                                    }
                                }
                            }
                            return false
                        }
                    })
                    editText.setOnClickListener(object: View.OnClickListener
                    {
                        override fun onClick(v: View) {
                            val sectionControlId = sectionFields.sectionControlId
                            if (sectionControlId != null) {
                                // Each tap opens a picker whose result comes back with request
                                // code 38, 39, 17 or 28, or opens the date picker; LOCATION uses
                                // CommonDropDownActivity's launcher instead of this fragment's
                                // startActivityForFilter.
                                when (sectionControlId) {
                                    "ACTIVITYTYPE" -> if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail!!.isActivity) {
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            null,
                                            null,
                                            "Activity Type",
                                            false,
                                            38,
                                            "Activity Type",
                                            1065
                                        )
                                    }

                                    "START_DATE" ->
                                        if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail!!.isActivity) {
                                            // The date picker writes into this field and opens
                                            // only when the ticket is not itself an activity.
                                            AppUtil.getFutureToCurrentDateFromCalender(
                                                context,
                                                editText, "START_DATE"
                                            )
                                        }

                                    "LOCATION" -> CommonDropDownActivity.startActivityForFilter(
                                        this@PendingTicketActivityDetailCustom,
                                        null,
                                        null,
                                        "Location",
                                        false,
                                        39,
                                        "",
                                        1067
                                    )

                                    "VENDOR" -> {
                                        val venderName = AssetDbAdapter.getInstance(context)
                                            .getTranslationDataByLableId("vendor")
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            null,
                                            null,
                                            venderName,
                                            false,
                                            17,
                                            "",
                                            1004
                                        )
                                    }

                                    "UPLOADFILE" -> {
                                        // Opens or closes the attachment menu and remembers the
                                        // section; the document chooser then fills the host's path
                                        // list in single mode.
                                        AppUtil.showAttachmentMenu(
                                            mRevealView, attachment,
                                            hiddenFileAttachment
                                        )
                                        hiddenFileAttachment = !hiddenFileAttachment
                                        sectionFieldsImage = sectionFields
                                    }

                                    "USER_GROUP" -> if (pendingTicketDetailActivity !!.ticketDetailResponse!!.ticketDetail != null) {
                                        // Same location and asset-category filtering as the card
                                        // form; the category stays 0 when there is no asset or it
                                        // is not stored locally.
                                        var assetCategoryId = 0
                                        if (pendingTicketDetailActivity !!.ticketDetailResponse!!.ticketDetail!!.
                                                assetId != 0
                                        ) {
                                            val asset =  AssetDbAdapter.getInstance(context)
                                                .getAssetFromDatabase(pendingTicketDetailActivity !!.
                                                ticketDetailResponse!!.ticketDetail!!.assetId)
                                            if (asset != null) {
                                                assetCategoryId = asset.categoryId
                                            }
                                        }
                                        val userGroupByRoleList = AssetDbAdapter.getInstance(
                                            context
                                        ).
                                        getUserGroupByRoleIdOnActivity(
                                            pendingTicketDetailActivity!!.
                                            ticketDetailResponse!!.ticketDetail!!.locationId,assetCategoryId)
                                        val userGroup = AssetDbAdapter.getInstance(context).
                                        getTranslationDataByLableId(
                                            "UserGroup"
                                        )
                                        startActivityForFilter(
                                            this@PendingTicketActivityDetailCustom,
                                            userGroupByRoleList,
                                            null,
                                            userGroup,
                                            false,
                                            28,
                                            "",
                                            1114
                                        )
                                    }

                                    "ASSIGNEE" -> actionOnClickOfAssignee((context as PendingTicketDetailActivity?)!!.userGroudIdForActivity)
                                }
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return relativeLayout
    }

    /**
     * Replaces the field's filters with one LengthFilter; maxLength must be non-null, a blank one
     * gives NAME_LENGTH and a non-numeric one throws NumberFormatException.
     */
    private fun checkShortManualInputText(
        textInputLayout: RelativeLayout,
        maxLength: String?
    ) {
        val maxLengthNumber:Int = if (maxLength!!.trim { it <= ' ' }
                .isEmpty()) {
            Constants.NAME_LENGTH
        } else {
            maxLength.toInt()
        }
        textInputLayout.findViewById<EditText>(R.id.et_text_input_lay)
            .filters = arrayOf(InputFilter.LengthFilter(maxLengthNumber))
    }

    /**
     * Read from the database on every access; a missing setting becomes an empty string, which the
     * length code treats as blank.
     */
    private val appSettingDefaultMaxLength: String
        private get() = AssetDbAdapter.getInstance(requireContext()).getAppSettingValueData(
            TicketDetailResponse.APP_SETTING_DEFAULT_MAX_LENGTH
        ) ?: ""

    /**
     * Created on the first accepted machine scan and reused for the later ones.
     */
    private var assetDetailFragment: AssetDetailFragment? = null

    /**
     * The ticket detail rows whose values have been read so far, in the order first read.
     */
    private val ticketDetailRows = ArrayList<Any>()

    /**
     * Inflated without a parent; requireActivity throws IllegalStateException when the fragment is
     * not attached.
     */
    private fun getRelativeLayout(layoutId: Int): RelativeLayout {
        return requireActivity().layoutInflater.inflate(layoutId, null) as RelativeLayout
    }

    /**
     * Adds row to the rows read so far and returns a snapshot of all of them with their current
     * values, for the host activity.
     */
    private fun getTicketDetailData(row: Any): ArrayList<Any> {
        // Example: reading row A, then B, then A again returns A and B; contains compares with
        // equals, so two equal row objects count as one.
        if (!ticketDetailRows.contains(row)) {
            ticketDetailRows.add(row)
        }
        return ArrayList(ticketDetailRows)
    }

    /**
     * The rows as JSON text, the form in which they are sent to the server.
     */
    private fun convertListIntoString(rows: List<Any>): String {
        // Gson writes each row's fields by reflection, so renaming a model field changes its JSON
        // key unless the field is annotated.
        return Gson().toJson(rows)
    }

    /**
     * One more autocomplete row for the same section as ticketDetailInformation.
     */
    private fun addTextInputLayoutTicketDetailInformation(
        sectionControlId: String?,
        ticketDetailInformation: TicketDetailInformation
    ): RelativeLayout {
        val layout = getRelativeLayout(R.layout.item_text_input_auto_complete)
        addtextWatcherForTicketDetailInformationAutocomplete(layout, sectionControlId,
            ticketDetailInformation, pendingTicketDetailActivity)
        return layout
    }

    /**
     * Looks address up off the main thread and hands the first match to callBack on the main
     * thread; with no match, or when the lookup fails, the address passed on is null.
     */
    private fun mapAsset(address: String, callBack: MapCallBack) {
        // The application context is captured for the background thread instead of the fragment's
        // context.
        val appContext = requireContext().applicationContext
        Thread {
            val found = try {
                // Asks for at most one match; an exception from the lookup is printed and treated
                // as no match.
                Geocoder(appContext, Locale.getDefault()).getFromLocationName(address, 1)?.firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The callback is always posted to the main thread, where it may touch views.
            Handler(Looper.getMainLooper()).post {
                if (found != null) {
                    // An address without a first line falls back to the query text.
                    callBack.onLocationsReceived(found.latitude, found.longitude, found.getAddressLine(0) ?: address)
                } else {
                    callBack.onLocationsReceived(0.0, 0.0, null)
                }
            }
        }.start()
    }


    // ================= FILTER =================

    private fun actionOnClickOfAssignee(userGroupId: Int) {
        // Without a user group (id 0) the picker opens with no list and task code 1005; otherwise
        // it gets the group's assignees and task code 1052. Both use request 31, so the same
        // result branch fills the assignee.
        if (userGroupId == 0) {
            startActivityForFilter(
                this,
                null,
                null,
                pendingTicketDetailActivity!!.assignee_name!!,
                false,
                31,
                "",
                1005
            )
        } else {
            val listAssignee =
                AssetDbAdapter.getInstance(getContext())
                    .getAssigneeFilterAccordingUserGroup(userGroupId)

            startActivityForFilter(
                this,
                listAssignee,
                null,
                (getActivity() as PendingTicketDetailActivity?)!!.assignee_name!!,
                false,
                31,
                (getActivity() as PendingTicketDetailActivity?)!!.assignee_name!!,
                1052
            )
        }
    }

    // ================= FILE ATTACHMENT =================

    private fun showFileAttachmentListForSingleActivity(
        llFileAttachManager: LinearLayout,
        isCheckAddVisibileOrNot: Boolean
    ) {
        // Lists uploadList under a translated header whose delete icon is hidden; each row opens
        // its file with the ticket's fileUrl and may delete it. Nothing is added when uploadList
        // is null or empty.
        val fileAttachmentUrl = pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.fileUrl

        if (uploadList != null) {
            if (uploadList!!.size > 0) {
                val layoutView =
                    activity!!.layoutInflater.inflate(R.layout.file_attachment_layout, null)
                val tvFileAttachment = layoutView!!.findViewById<TextView>(R.id.tv_file_attachment)!!
                tvFileAttachment.text =
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AttachedFile")
                tvFileAttachment.textSize = resources.getDimension(R.dimen.four_sp)

                val ic_action_delete_file =
                    layoutView.findViewById<ImageView>(R.id.ic_action_delete_file)!!
                ic_action_delete_file.visibility = View.GONE

                llFileAttachManager.addView(layoutView)

                for (i in uploadList!!.indices) {
                    val layoutViewInner =
                        activity!!.layoutInflater.inflate(R.layout.file_attachment_layout, null)
                    val tvFileAttachmentInner =
                        layoutViewInner!!.findViewById<TextView>(R.id.tv_file_attachment)!!
                    val ic_action_delete_fileInner =
                        layoutViewInner.findViewById<ImageView>(R.id.ic_action_delete_file)!!
                    ic_action_delete_fileInner.tag = uploadList!![i]

                    // The row index lets the click handler find its file in uploadList.
                    tvFileAttachmentInner.tag = i
                    tvFileAttachmentInner.textSize = resources.getDimension(R.dimen.five_dp)
                    tvFileAttachmentInner.text = uploadList!![i]!!.fileName

                    tvFileAttachmentInner.setOnClickListener {
                        val position = it.tag as Int
                        AppUtil.openDialogViewImage(
                            context,
                            fileAttachmentUrl,
                            uploadList!![position]
                        )
                    }

                    // Deleting works only for an editable form with access level 1 when the
                    // caller's flag is false; the row is removed locally before fileDelete sends
                    // the request.
                    if (pendingTicketDetailActivity!!.formEditable) {
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1 && !isCheckAddVisibileOrNot) {
                            ic_action_delete_fileInner.setOnClickListener {
                                val uploadFiles =
                                    ic_action_delete_fileInner.tag as UploadFiles
                                llFileAttachManager.removeView(layoutViewInner)
                                fileDelete(uploadFiles.id)
                            }
                        } else {
                            ic_action_delete_fileInner.visibility = View.GONE
                        }
                    } else {
                        ic_action_delete_fileInner.visibility = View.GONE
                    }

                    llFileAttachManager.addView(layoutViewInner)
                }
            }
        }
    }

    /**
     * Order of the single form: activity type, user group, assignee, CC, vendor, start date,
     * status, completed date, upload file, amount, file attachment when uploadList has entries,
     * then inventory location. Example: two uploads give 12 sections, none gives 11.
     */
    private fun getFormListForSingleActivity(): List<SectionFields> {
        val detailFormListForSingleActivity = ArrayList<SectionFields>()

        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("ActivityType"),
                "ACTIVITYTYPE"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UserGroup"),
                "USER_GROUP"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assignee"),
                "ASSIGNEE"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("TicketCC"),
                "C_C"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("VendorName"),
                "VENDOR"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("StartDate"),
                "START_DATE"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context)
                    .getTranslationDataByLableId("ActivityStatus"),
                "ACTIVITY_STATUS"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context)
                    .getTranslationDataByLableId("CompletedDate"),
                "COMPLETED_DATE"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UploadFile"),
                "UPLOADFILE"
            )
        )
        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Amount"),
                "AMOUNT"
            )
        )


        // uploadList must be assigned before this runs; viewForSingleActivity does that first.
        if (uploadList != null) {
            if (uploadList!!.size > 0) {
                detailFormListForSingleActivity.add(
                    AppUtil.sectionFieldsObject(
                        AssetDbAdapter.getInstance(context)
                            .getTranslationDataByLableId("FileAttachment"),
                        "FILEATTACHMENT"
                    )
                )
            }
        }


        detailFormListForSingleActivity.add(
            AppUtil.sectionFieldsObject(
                AssetDbAdapter.getInstance(context)
                    .getTranslationDataByLableId("InventoryLocation"),
                "LOCATION"
            )
        )

        return detailFormListForSingleActivity
    }

    // ================= CUSTOM FIELDS =================

    private fun addButtonForCustom(
        mainLayout: LinearLayout,
        left: Int,
        top: Int,
        bottom: Int
    ) {
        // The button is created on the calling thread and added inside a coroutine that switches
        // from Dispatchers.IO to the main dispatcher.
        val button = AppCompatButton(context)

        CoroutineScope(Dispatchers.IO).launch {
            // Views may only be touched on the main thread
            withContext(Dispatchers.Main) {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The left value is used for the right margin as well.
                params.setMargins(left, top, left, bottom)
                button.layoutParams = params
                mainLayout.addView(button)
            }
        }
    }

    /**
     * Builds one item row with item name, available stock and consumption. tag goes on the delete
     * icon and becomes ranNo when the name is tapped, linking the picker result to this row. The
     * row's own tag is activityItemDetail, read when the inventory location changes. A null detail
     * leaves the fields empty and the name field untagged.
     */
    fun addCustomView(activityItemDetail: ActivityItemDetail?, tag: Int): View {
        val inflater = LayoutInflater.from(activity)
        val layout =
            inflater.inflate(R.layout.row_add_item_detail_for_activity_detail, null, false)

        val txtFieldAdd = layout.findViewById<View>(R.id.editText) as TextInputLayout
        val txtFieldAval = layout.findViewById<View>(R.id.custom_field_value) as TextInputLayout
        val txtFieldAval_consumption =
            layout.findViewById<View>(R.id.custom_field_value_availble) as TextInputLayout

        val deleteView = layout.findViewById<View>(R.id.iv_add_asset_delete) as ImageView
        deleteView.tag = tag

        // Hints come from the host's textItem, textAvailble and textConsumption.
        txtFieldAdd.hint = pendingTicketDetailActivity!!.textItem
        txtFieldAval.hint = pendingTicketDetailActivity!!.textAvailble
        txtFieldAval_consumption.hint = pendingTicketDetailActivity!!.textConsumption

        // Consumption input is limited by DecimalDigitsInputFilter with 9 and 2.
        txtFieldAval_consumption.editText!!.filters =
            arrayOf<InputFilter>(DecimalDigitsInputFilter(9, 2))
        if (activityItemDetail != null) {
            val itemByIte =
                AssetDbAdapter.getInstance(context).getItemByItem(activityItemDetail.itemId)
            val s = itemByIte.itemName
            txtFieldAdd.editText!!.setText(s)
            txtFieldAval_consumption.editText!!.setText(activityItemDetail.consumed)
        }

        if (activityItemDetail != null) {
            val data = ItemData()
            data.itemId = activityItemDetail.itemId
            // getItemIdOnList collects this ItemData tag.
            txtFieldAdd.tag = data
        }

        val etItemName = txtFieldAdd.editText as AppCompatEditText?
        val etAvailability = txtFieldAval.editText as AppCompatEditText?
        if (activityItemDetail != null) {
            // Stock is read for the detail's own locationId, not the host's current inventory
            // location.
            val itemValueDataWithItemAndInventoryLocation =
                AssetDbAdapter.getInstance(context)
                    .getItemValueDataWithItemAndInventoryLocation(
                        activityItemDetail.itemId.toString(),
                        activityItemDetail.locationId.toString()
                    )
            etAvailability!!.setText(itemValueDataWithItemAndInventoryLocation.availableStock)
        }

        val etConsumption =
            txtFieldAval_consumption.editText as AppCompatEditText?
        deleteView.setColorFilter(getResourceColor(R.color.red_text))
        // The picker, the consumption check and delete work only for an editable form with access
        // level 1; otherwise the delete icon is hidden and no listener is attached.
        if (pendingTicketDetailActivity!!.formEditable) {
            if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.getIsAccessEditableForm() == 1) {
                etItemName!!.setOnClickListener(View.OnClickListener {
                    // The icon tag is the row key set in viewForSingleActivity, so result 40 finds
                    // this row in linearLayoutsMap.
                    ranNo = deleteView.tag as Int
                    getItemIdOnList()
                    CommonDropDownActivity.startActivityForFilter(
                        this@PendingTicketActivityDetailCustom,
                        pendingTicketDetailActivity!!.itemDataSelectedList,
                        null,
                        "Items",
                        false,
                        40,
                        "",
                        1068
                    )
                    AppUtil.showSystemMessge("")
                })
                // Makes the consumption field editable again once it is touched
                etConsumption!!.setOnTouchListener { _, _ ->
                    etConsumption.isFocusable = true
                    etConsumption.isFocusableInTouchMode = true
                    false
                }
                etConsumption.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    // Example: available 10 with consumption 8 passes; 12 shows the message and
                    // clears the field. The clearing setText runs this watcher again on empty
                    // text, whose parse fails into the catch, and a non-numeric stock value ends
                    // there too.
                    override fun afterTextChanged(editable: Editable) {
                        try {
                            val availableStock = etAvailability!!.text.toString().toDouble()
                            if (etConsumption.text.toString().toDouble() <= availableStock)
                            {
                                etConsumption.isFocusable = true
                                etConsumption.isFocusableInTouchMode = true
                            } else {

                                val currentFocus = pendingTicketDetailActivity!!.currentFocus
                                Util.hideSoftKeyboardNew(context, currentFocus)
                                Toast.makeText(
                                    context,
                                    "Consumption value should be less or equal than available value",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The field stays non-focusable until touched again, when the
                                // touch listener restores focus.
                                etConsumption.isFocusable = false
                                etConsumption.requestFocus()
                                etConsumption.isFocusableInTouchMode = false
                                etConsumption.isCursorVisible = true
                                etConsumption.setText("")
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                deleteView.setOnClickListener({
                    if (activity != null) {
                        // Confirmation and removal are left to the host's showDeleteConfirmPopup,
                        // given the icon and the row.
                        pendingTicketDetailActivity!!.showDeleteConfirmPopup(deleteView, layout)
                    }
                })
            } else {
                deleteView.visibility = View.GONE
            }
        } else {
            deleteView.visibility = View.GONE
        }
        layout.requestFocus()
        // Read by result 39 to find the item id of each row.
        layout.tag = activityItemDetail
        return layout
    }

    /**
     * Uploads the first file and sets fileIndex to 1 so uploadMainFile continues from the second
     * one after the first response. The reference code is referenceCodeString at activityNumber +
     * 1 in multiple mode or the host's activityCode in single mode; any exception in the coroutine
     * only hides the progress dialog.
     */
    private fun multiPart(file: File) {
        fileIndex = 1
        // The coroutine runs on Dispatchers.IO; the network call itself is made by
        // ApiClass.onUpdateMainFile.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (pendingTicketDetailActivity!!.isMultipleActivity(pendingTicketDetailActivity!!.ticketTypeId)) {
                    uploadMainFile(
                        multipart(file),
                        pendingTicketDetailActivity!!.referenceCodeString.get(activityNumber + 1),
                        Preferences.getData("userId", "")
                    )
                } else {
                    uploadMainFile(
                        multipart(file),
                        pendingTicketDetailActivity!!.activityCode,
                        Preferences.getData("userId", "")
                    )
                }
            } catch (e: Exception) {
                hideProgressDialog()
            }
        }
    }

    /**
     * Next position in the path list to upload; shared by all uploadMainFile responses and reset
     * only by multiPart.
     */
    private var fileIndex: Int = 0

    override fun getViewID(): Int {
        return R.layout.fragment_pending_ticket_activity_detail
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View {
        TODO("Not yet implemented")
    }

    /**
     * Sends one part with the reference code and user id as text/plain bodies; a null
     * referenceCode or userId throws at the !! before anything is sent. The progress dialog is
     * shown on each call, follow-ups included, and hidden on response or error.
     */
    fun uploadMainFile(path: MultipartBody.Part, referenceCode: String?, userId: String?) {
        showProgressDialog(false)
        ApiClass.onUpdateMainFile(path,
                referenceCode!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
                userId!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
                object : OnResponseListener {
                    override fun onResponse(anyResponse: Any) {
                        // The first entry's ReferenceCode is written back, so later files of the
                        // same activity upload under the code the server assigned.
                        val fileResponse = anyResponse as SaveFileModel

                        if (pendingTicketDetailActivity!!.isMultipleActivity(pendingTicketDetailActivity!!.ticketTypeId)) {
                            Log.d("FileResponse", "" + fileResponse[0].ReferenceCode)
                            // Keyed by activityNumber + 1, the countNumber key used when the card
                            // was built.
                            pendingTicketDetailActivity!!.referenceCodeString[activityNumber + 1] = fileResponse[0].ReferenceCode
                            // Example with three paths: multiPart sends index 0 with fileIndex 1;
                            // the first response sends 1 and 2 and leaves fileIndex at 3, so
                            // responses to those that arrive after the loop find nothing left.
                            // With a single path the loop does not run.
                            if (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size > 1) {
                                // Upload the remaining files of this activity, continuing from the stored index
                                while (fileIndex < pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size) {
                                    val filePath = pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity[fileIndex]
                                    val multipartBody = multipart(File(filePath))
                                    uploadMainFile(multipartBody, fileResponse[0].ReferenceCode.trim { it <= ' ' },
                                            Preferences.getData("userId", ""))
                                    fileIndex++
                                }
                            }
                        } else {
                            // Stored trimmed here, while the multiple branch stores the code as
                            // returned.
                            pendingTicketDetailActivity!!.activityCode = fileResponse[0].ReferenceCode.trim { it <= ' ' }
                            Log.d("FileResponse", "" + fileResponse[0].ReferenceCode)
                            if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size > 1) {
                                // Upload the remaining files, continuing from the stored index
                                while (fileIndex < pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size) {
                                    val filePath = pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!![fileIndex]
                                    val multipartBody = multipart(File(filePath))
                                    uploadMainFile(multipartBody, fileResponse[0].ReferenceCode.trim { it <= ' ' },
                                            Preferences.getData("userId", ""))
                                    fileIndex++
                                }
                            }
                        }
                        hideProgressDialog()
                    }

                    // An error shows its text in a toast; the follow-up uploads run only from a
                    // response, so the remaining files are not sent.
                    override fun onError(anyError: Any) {
                        hideProgressDialog()
                        Toast.makeText(activity, anyError.toString(), Toast.LENGTH_SHORT).show()
                    }
                })

    }

    fun multipart(finalFile: File?): MultipartBody.Part {
        return MultipartBody.Part.createFormData("files", finalFile!!.name, finalFile.asRequestBody("image/*".toMediaType()))
    }

    /**
     * Opens a multi-select file dialog and, on selection, fills arlFileAttachmentPath and uploads.
     * The list is cleared before the size check, so a selection over the limit leaves it empty and
     * the field blank.
     */
    fun showMultipleFileChooser(editText: EditText?, context: Context, arlFileAttachmentPath: java.util.ArrayList<String>?) {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.MULTI_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        // The dialog root is the relative path mnt; DEFAULT_DIR serves as the error and offset
        // directories.
        properties.root = File("mnt")
        properties.error_dir = File(DialogConfigs.DEFAULT_DIR)
        properties.offset = File(DialogConfigs.DEFAULT_DIR)
        // null extensions allow every file type.
        properties.extensions = null
        val dialog = FilePickerDialog(context, properties)
        dialog.setTitle("Select a File")
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                if (arlFileAttachmentPath != null) {
                    arlFileAttachmentPath.clear()
                    var totalFilesize: Long = 0
                    // The sizes of all chosen files are summed, so the limit applies to the total
                    // rather than to each file.
                    if (files.size > 0) {
                        for (filePaths in files) {
                            val file = File(filePaths)
                            totalFilesize += file.length()
                        }
                    }
                    if (AppUtil.largeFileSized(totalFilesize)) {
                        // The message shows the fileSize preference in MB.
                        Toast.makeText(context, "File size exceeds from " + Preferences.getData("fileSize", 0) + " MB", Toast.LENGTH_LONG).show()
                        editText!!.setText("")
                        return
                    }
                    arlFileAttachmentPath.addAll(files)
                    var filePaths = ""
                    for (filePath in arlFileAttachmentPath) {
                        filePaths += """$filePath
"""
                        filePaths.replace("\n", "")
                    }
                    // Only the first file is sent here; uploadMainFile sends the rest after the
                    // first response.
                    val finalFile = File(arlFileAttachmentPath[0])
                    multiPart(finalFile)
                    // Example: one file shows 1 followed by the file string, three files show 3
                    // followed by the files string.
                    if (files.size == 1) {
                        editText!!.setText(files.size.toString() + " " + context.getString(R.string.file))
                    } else {
                        editText!!.setText(files.size.toString() + " " + context.getString(R.string.files))
                    }
                }
            }

        })
        dialog.show()
    }
}
