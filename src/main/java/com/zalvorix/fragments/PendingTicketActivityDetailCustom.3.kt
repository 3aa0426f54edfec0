package com.zalvorix.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.allotedUser.AllottedUser
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.ServiceType
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.AppUtil
import simplifii.framework.ListAdapters.CustomListAdapterInterface

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    var handler: Handler? = null
    var linearLayoutDynaView: LinearLayout? = null
    var linearLayoutCustom: LinearLayout? = null
    var linearLayoutActivityCustom: LinearLayout? = null
    var freightChargesLayout: LinearLayout? = null
    var linearLayoutCustomView: LinearLayout? = null
    private var freightChargesDetail: List<FreightChargesDetail>? = null
    private var uploadList: ArrayList<UploadFiles?>? = null


    // Fills the single-activity view: it lays out the form fields, the custom and item views,
    // and the type, assignee, vendor, date, status and location values.
    fun viewForSingleActivity() {
        // Binds to the calling thread's looper. This is outside the try, so calling from a thread
        // without a looper throws to the caller.
        handler = Handler(Looper.myLooper()!!)
        // Any exception below stops the remaining steps. Fields already filled keep their values,
        // and the rest stay as they were.
        try {

            // Stays false when the response has no ticket detail, which makes the freight and
            // custom activity views read-only.
            var activityEditable = false
            if (pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail != null) {
                activityEditable =
                    AppUtil.isActivityEditable(
                        pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail,
                        pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails
                    )
            }
            uploadList = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.uploadFiles
            freightChargesDetail = pendingTicketDetailActivity!!.ticketDetailResponse.freightChargesDetail

            pendingTicketDetailActivity!!.inventoryLocationId = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.inventoryLocationId
            val sectionList = formListForSingleActivity
            val editTextLayoutHolder = LinearLayout(context)
            editTextLayoutHolder.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            editTextLayoutHolder.orientation = LinearLayout.VERTICAL

            // Both containers are cleared before refilling, so a repeated call does not stack
            // duplicate views.
            linearLayoutDynaView!!.removeAllViews()
            linearLayoutCustomView!!.removeAllViews()
            for (sectionFields in sectionList) {
                // An "AMOUNT" section, matched in any case, becomes the freight charges layout
                // instead of a text input. It adds no view when the freight charges are null or
                // empty.
                if (sectionFields.sectionControlId.equals(
                        "AMOUNT",
                        ignoreCase = true
                    )) {
                    // This is a local catch, so a failure building the freight layout skips only
                    // this section and the other sections still render.
                    try {
                        if (freightChargesDetail != null) {
                            if (freightChargesDetail!!.isNotEmpty()) {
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
            linearLayoutCustom = createCustomViewLinearLayout()
            linearLayoutCustomView!!.addView(linearLayoutCustom)
            // The add button appears only when the form is editable and the access flag equals
            // exactly 1.
            if (pendingTicketDetailActivity!!.formEditable
                && pendingTicketDetailActivity!!.ticketDetailDataForFregment.isAccessEditableForm == 1
            ) {
                addButtonForCustom(
                    linearLayoutCustomView,
                    TWENTY_DP,
                    TWENTY_DP,
                    TWENTY_DP
                )
            }
            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityCustomDetails != null) {
                if (pendingTicketDetailActivity!!.ticketDetailResponse.activityCustomDetails.size > 0) {
                    linearLayoutActivityCustom = createCustomViewLinearLayout()
                    linearLayoutCustomView!!.addView(linearLayoutActivityCustom)
                    // This appends to the list and does not clear it, so each call adds another
                    // set of entries.
                    pendingTicketDetailActivity!!.additionalInformationForActivity.addAll(
                        setCustomViews(
                            pendingTicketDetailActivity!!.ticketDetailResponse.activityCustomDetails,
                            linearLayoutActivityCustom!!,
                            activityEditable
                        )
                    )
                }
            }

            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityItemDetail != null) {
                if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityItemDetail.size > 0) {
                    val activityItemDetail: List<ActivityItemDetail> = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityItemDetail
                    for (i in activityItemDetail.indices) {
                        // The random number keys each item view in linearLayoutsMap. If the same
                        // number comes up twice, the later view replaces the earlier entry.
                        val uniqueId: Int = AppUtil.getRandomNumber()
                        val view: View = addCustomView(activityItemDetail[i],uniqueId)
                        linearLayoutCustom!!.addView(view)
                        pendingTicketDetailActivity!!.linearLayoutsMap[uniqueId] = view
                    }
                }
            }
            pendingTicketDetailActivity!!.activityTypeEditText.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityType)
            pendingTicketDetailActivity!!.activityTypeId = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityTypeId

            // An activity assignee id of 0 falls back to the ticket's assignee. That assignee is
            // kept only if the local lookup returns a non-zero allotted user id. Otherwise, or if
            // the lookup throws, the assignee is cleared to 0 and an empty text.
            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.assigneeId == 0) {
                try {
                    val allotedUser: AllottedUser = AssetDbAdapter.getInstance(context).getAllotedUserById(
                        pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail.assigneeId.toString()
                    )
                    if (allotedUser.allotedUserId != 0) {
                        pendingTicketDetailActivity!!.assigneeId = pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail.assigneeId
                    } else {
                        pendingTicketDetailActivity!!.assigneeActivityDetailEditText.setText("")
                        pendingTicketDetailActivity!!.assigneeId = 0
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    pendingTicketDetailActivity!!.assigneeActivityDetailEditText.setText("")
                    pendingTicketDetailActivity!!.assigneeId = 0
                }

            } else {
                pendingTicketDetailActivity!!.assigneeActivityDetailEditText.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.assignee)
                pendingTicketDetailActivity!!.assigneeId = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.assigneeId
            }

            val serviceType: ServiceType? =
                AssetDbAdapter.getInstance(context).getServiceTypeById(
                    pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityTypeId
                )
            // Freight visibility changes only for a non-zero activity type. The layout is shown
            // when the service type's amountToBe is 1 or 2, and hidden when it is any other value
            // or the type is not found.
            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityTypeId != 0) {
                if (serviceType != null && (serviceType.amountToBe == 1 || serviceType.amountToBe == 2)) {
                    freightChargesLayout!!.visibility = View.VISIBLE
                } else {
                    freightChargesLayout!!.visibility = View.GONE
                }
            }
            pendingTicketDetailActivity!!.venderNameEditText.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.vendorName)
            pendingTicketDetailActivity!!.venderId = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.vendorId
            pendingTicketDetailActivity!!.startDate.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.startDate)
            // A status of isActivity 0 hides the status row. Otherwise isCompleteActivity maps as
            // follows: 1 gives the "Completed" label, 2 gives "Deleted", 0 gives "Pen", and any
            // other value shows "-".
            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.isActivity == 0) {
                pendingTicketDetailActivity!!.activityStatusRelativeLayout.visibility = View.GONE
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.isCompleteActivity == 1) {
                val Completed: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Completed")
                pendingTicketDetailActivity!!.activityStatusEditText.setText(Completed)
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.isCompleteActivity == 2) {
                val Deleted: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Deleted")
                pendingTicketDetailActivity!!.activityStatusEditText.setText(Deleted)
            } else if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.isCompleteActivity == 0) {
                val Pen: String = AssetDbAdapter.getInstance(this@PendingTicketActivityDetailCustom.context).getTranslationDataByLableId("Pen")
                pendingTicketDetailActivity!!.activityStatusEditText.setText(Pen)
            } else {
                pendingTicketDetailActivity!!.activityStatusEditText.setText("-")
            }

            // The completed date is shown and stored only for isCompleteActivity 1. For every
            // other status the field is hidden, even when isActivity is 0.
            if (pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.isCompleteActivity == 1) {
                pendingTicketDetailActivity!!.completedDateEditText.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityDate)
                pendingTicketDetailActivity!!.completedDateText = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.activityDate
            } else {
                pendingTicketDetailActivity!!.completedDateEditText.visibility = View.GONE
            }
            pendingTicketDetailActivity!!.inventoryLocationIdEditText.setText(pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.inventoryLocationName)
            pendingTicketDetailActivity!!.inventoryLocationId = pendingTicketDetailActivity!!.ticketDetailResponse.activityDetails.inventoryLocationId


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
