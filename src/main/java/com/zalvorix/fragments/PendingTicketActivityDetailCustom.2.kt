package com.zalvorix.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import java.util.ArrayList
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.Preferences

class PendingTicketActivityDetailCustom :AppBaseFragment(), CustomListAdapterInterface{
    private lateinit var checkBoxHideViewRel: RelativeLayout
    private lateinit var card_view_scroll_bar: CardView

    private lateinit var rel: RelativeLayout

    private lateinit var organisation: String

    private lateinit var single_activity_view: RelativeLayout
    private lateinit var dynamic_view_rel: LinearLayout
    private lateinit var linearLayoutDynaView:LinearLayout
    private lateinit var linearLayoutCustomView:LinearLayout

    var pendingTicketDetailActivity: PendingTicketDetailActivity?=null

    override fun initViews() {
        initializeFileAttachmentView()
        rel = findView(R.id.rel) as RelativeLayout
        organisation = Preferences.getData("organization", "")
        // The fragment only works inside PendingTicketDetailActivity; any other host fails this
        // cast. The activity holds the ticket data, and this fragment writes its views and flags
        // back into it.
        pendingTicketDetailActivity = context as PendingTicketDetailActivity
        // The data is remapped before the views are built, and only for non-activity tickets whose
        // type maps to multiple activities. Any failure, including a null response, is printed and
        // skipped, so the rest of the setup still runs.
        try {
            if (this.pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail != null) {
                if (!this.pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail.isActivity) {
                    if (this.pendingTicketDetailActivity!!.isMultipleActivity(
                            this.pendingTicketDetailActivity!!.ticketDetailResponse.ticketDetail.ticketTypeId
                        )
                    ) {
                        this.pendingTicketDetailActivity!!.changeDataBasedOnMultipleActivityMapping(
                            this.pendingTicketDetailActivity!!.ticketDetailResponse
                                .ticketDetail.ticketTypeId
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail =
            findView(R.id.checkBoxRecordActivityDetail) as CheckBox
        this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail.setText(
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

        // The list is emptied before the single- and multiple-activity views are built, so those
        // builders never see entries from an earlier call.
        this.pendingTicketDetailActivity!!.multipleActivityDataList = ArrayList()
        viewForSingleActivity()
        viewForMultipleActivity()
        if (this.pendingTicketDetailActivity!!.ticketDetailResponse
                .ticketDetail.isActivity
        ) {
            // An activity ticket with an empty activityList falls back to the single-activity
            // layout.
            if (this.pendingTicketDetailActivity!!.ticketDetailResponse.activityList.size > 0) {
                // 0 and 8 are View.VISIBLE and View.GONE. Exactly one of the two scroll views is
                // shown, and isSingleActivity always matches the one that is visible.
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity.visibility = 0
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy.visibility = 8
                this.pendingTicketDetailActivity!!.isSingleActivity = false
            } else {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity.visibility =8
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy.visibility = 0
                this.pendingTicketDetailActivity!!.isSingleActivity = true
            }
        } else {
            if (this.pendingTicketDetailActivity!!.isMultipleActivity(
                    this.pendingTicketDetailActivity!!.ticketDetailResponse
                        .ticketDetail.ticketTypeId
                )
            ) {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity.visibility = 0
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy.visibility = 8
                this.pendingTicketDetailActivity!!.isSingleActivity = false
            } else {
                this.pendingTicketDetailActivity!!.scrollViewforMultipleActivity.visibility =8
                this.pendingTicketDetailActivity!!.scrollViewForSingleActvitiy.visibility =0
                this.pendingTicketDetailActivity!!.isSingleActivity = true
            }

        }


        try {
            // The listener is attached before isChecked is set in code below. That way the forced
            // check also records isCheckEnableOrNot on the activity and runs the toggle, but only
            // when the state actually changes.
            this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    val isCheckEnableOrNot = isChecked

                    pendingTicketDetailActivity!!.isCheckEnableOrNot = isCheckEnableOrNot

                    // Each change flips the hidden view between visible and invisible
                    try {
                        if (getCheckBoxHideViewRel()!!.visibility == View.INVISIBLE) {
                            getCheckBoxHideViewRel()!!.visibility = View.VISIBLE
                        } else {
                            getCheckBoxHideViewRel()!!.visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // The checkbox stays user-controlled only when the form is editable, the access flag
            // is 1 and the ticket is not an activity. In every other case it is locked checked.
            if (this.pendingTicketDetailActivity!!.formEditable) {
                if (this.pendingTicketDetailActivity!!.ticketDetailDataForFregment.isAccessEditableForm == 1) {
                    if (this.pendingTicketDetailActivity!!.ticketDetailResponse
                            .ticketDetail.isActivity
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
                    // This sets VISIBLE explicitly because the listener's toggle, fired by the
                    // check above, may have left the view invisible.
                    checkBoxHideViewRel.visibility = View.VISIBLE
                }
            } else {
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isChecked =
                    true
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.isEnabled =
                    false
                this.pendingTicketDetailActivity!!.checkBoxRecordActivityDetail!!.clearFocus()
                // This is the same lock as the inaccessible-form branch, here applied to forms
                // that are not editable.
                checkBoxHideViewRel.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
