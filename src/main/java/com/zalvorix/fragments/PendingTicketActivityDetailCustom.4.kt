package com.zalvorix.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.util.TreeMap
import simplifii.framework.ListAdapters.CustomListAdapterInterface

class PendingTicketActivityDetailCustom: AppBaseFragment(),
    CustomListAdapterInterface {
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    private var attachment_rel_layout: RelativeLayout? = null
    var mRevealView: CardView? = null
    var attachment: RelativeLayout? = null


    private var camera_view: ImageView? = null
    private var document_view: ImageView? = null
    private var gallery_view: ImageView? = null
    var freightChargesDetail: List<FreightChargesDetail>? = null
    var freightChargesLayout: LinearLayout? = null
    private var linearLayoutCustom: LinearLayout? = null

    private var linearLayoutCustomView: LinearLayout? = null

    private var linearLayoutDynaView: LinearLayout? = null
    fun viewForMultipleActivity() {
        ViewsForMultipleActivitySyncTask(this).execute()
    }
    private fun initializeFileAttachmentView() {
        attachment = findView(R.id.attachment) as RelativeLayout
        mRevealView =
            findView(R.id.reveal_items_card_view) as CardView
        // Stays hidden until a tap on the attachment layout reveals it.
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
            // Toggled after the call, so the next tap does the opposite of this one.
            hiddenFileAttachment = !hiddenFileAttachment
        }
    }

    /**
     * Builds one activity card: form fields from the upload-file sections, freight charges, custom
     * fields and a delete button. It also registers the activity with the host activity's lists
     * and maps.
     */
    internal fun dynamicViewForMultipleActivity(
        activityDetails: ActivityDetails?,
        countNumber: Int
    ): View {
        val inflaterForCardView = LayoutInflater.from(activity).inflate(R.layout.activity_card_view, null, false)
        var multipleActivityData = MultipleActivityData()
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
        // Each countNumber gets a slot in the reference-code map, with an empty string when there
        // is no code. A later put for the same countNumber replaces the earlier value.
        if(activityDetails.activityReferenceCode!= null){
            val referenceCode = pendingTicketDetailActivity!!.referenceCodeString
            referenceCode!!.put(countNumber,activityDetails.activityReferenceCode) }else{
            val referenceCode = pendingTicketDetailActivity!!.referenceCodeString
            referenceCode!!.put(countNumber,"") }
        val typeId: Int = activityDetails.activityTypeId
        // The tag carries the type id into the delete listener, which matches stored activities
        // and item views against it.
        deleteActivity.tag = typeId
        try {
            countActivity.text = countNumber.toString() + ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        deleteActivity.setOnClickListener {
            try {
                // Nothing changes when the list is missing or when this is the only live activity
                // left.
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
                var a = 0
                // Every stored activity with the deleted card's type id is removed, not only this
                // card's. b shrinks on each removal, and a advances only when nothing was removed,
                // because removeAt shifts the next element into index a.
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
                val deletedItems = java.util.ArrayList<Int>()
                val pendingTicketDetailActivity =
                    activity as PendingTicketDetailActivity
                // Hide the item views whose activity type matches the deleted activity
                for ((position, value) in pendingTicketDetailActivity.linearLayoutsMapForMultiple) {
                    // Assumes a fixed view layout: CardView, then LinearLayout, then LinearLayout,
                    // then a TextInputLayout whose tag holds the activity type id as an Int. Any
                    // other layout throws ClassCastException, which is caught below.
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
                // Positions are removed after the loop so the map is not changed while it is being
                // iterated.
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
                        // Marking instead of removing keeps the list size and indices unchanged,
                        // and deleteView counts these markers. Only the first entry with this
                        // activityNumber is marked.
                        pendingTicketDetailActivity!!.multipleActivityDataList!![j].activityNumber =
                            1000
                        break
                    }
                }
                countActivity.text = "$countNumber Activity Deleted"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val actFields = activityDetails.activityCustomDetails
        val freightDetail = activityDetails.freightChargesDetail
        val editableActivity = AppUtil.isActivityEditable(pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail,activityDetails)
        for (p in sectionFieldsList.indices) {
            val data = sectionFieldsList[p]
            if (data.sectionControlId.equals("AMOUNT", ignoreCase = true)) {
                // An AMOUNT section adds a freight-charges layout only when freight details exist.
                // Otherwise nothing is added to the form for that section.
                if (freightDetail != null && freightDetail.size > 0) {
                    try {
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
                        // With a type id of 0, the layout keeps whatever visibility
                        // addFreightChargesLayout gave it. Otherwise it is shown only when the
                        // service type's amountToBe is 1 or 2.
                        if (activityDetails.activityTypeId != 0) {
                            if (serviceType != null && (serviceType.amountToBe == 1 || serviceType.amountToBe == 2)) {
                                freightChargesLayout!!.visibility = View.VISIBLE
                            } else {
                                freightChargesLayout!!.visibility = View.GONE
                            }
                        }
                        multipleActivityData.freightChargesLayout = freightChargesLayout
                        formLayout.addView(freightChargesLayout)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // addTextInputLayout returns the data object, so the reassigned value is the one
                // stored below.
                multipleActivityData =
                    addTextInputLayout(data, activityDetails, multipleActivityData, countNumber)
                // The activity type field is made non-focusable and loses its click listener, so
                // the type cannot be changed on this card.
                if (data.sectionControlId == "ACTIVITYTYPE") {
                    multipleActivityData.activityTypeEditTex
                        .setFocusable(false)
                    multipleActivityData.activityTypeEditTex
                        .setOnClickListener(null)
                }
                formLayout.addView(multipleActivityData.relativeLayout)
            }
        }

        linearLayoutCustom = createCustomViewLinearLayout()

        linearLayoutCustomView.addView(linearLayoutCustom)
        multipleActivityData.additionalInformationForActivity =
            ArrayList(setCustomViews(actFields, linearLayoutCustom!!, editableActivity))
        multipleActivityData.activityNumber = countNumber
        multipleActivityData.activityDetails = activityDetails

        // Each call appends to both lists, so building the same activity twice adds duplicate
        // entries.
        pendingTicketDetailActivity!!.multipleActivityDataList!!.add(multipleActivityData)
        linearLayoutDynaView.addView(formLayout)
        // For example, type "Repair" with countNumber 2 gives "Repair - 2".
        activityDetails.titleForItemActivityShow = "${activityDetails.activityType} - $countNumber"
        pendingTicketDetailActivity!!.activityTypesForManageItems.add(activityDetails)


        return inflaterForCardView
    }
    // Deleting is allowed only while more than one activity is left
    private fun deleteView(): Boolean {
        var countDeleted = 0
        for (k in pendingTicketDetailActivity!!.multipleActivityDataList!!.indices) {
            if (pendingTicketDetailActivity!!.multipleActivityDataList!![k].activityNumber
                == 1000
            ) {
                countDeleted++
            }
        }
        // The last live entry cannot be deleted. For example, with 3 entries of which 2 are marked
        // 1000, 3 - 2 = 1 and this returns false.
        return pendingTicketDetailActivity!!.multipleActivityDataList!!.size - countDeleted != 1
    }
}
