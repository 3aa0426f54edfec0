package com.zalvorix.fragments

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import simplifii.framework.ListAdapters.CustomListAdapterInterface

/**
 * Fragment that builds the read-only or pickable field rows shown for each activity of a pending
 * ticket.
 */
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    private var organisation: String? = null

    @JvmField
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    /**
     * Builds one row for a single section field of one activity, stores its edit text and ids on
     * activityData, and returns that same object. countNumber must be the 1-based position of the
     * activity in multipleActivityDataList.
     */
    fun addTextInputLayout(
        sectionFields: SectionFields,
        activityDetails: ActivityDetails,
        activityData: MultipleActivityData,
        countNumber: Int
    ): MultipleActivityData {
        val inflater = activity!!.layoutInflater
        // The row is inflated with no parent. The caller attaches it using
        // activityData.relativeLayout.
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
        // Fields start non-focusable so that a single tap goes straight to the click listener and
        // opens a picker, instead of focusing the field and raising the keyboard.
        mEditTextMap!!.isFocusable = false
        textInputLay.isFocusable = false
        textInputLay.isCursorVisible = false

        // INVISIBLE keeps the icon's space in the layout, so rows stay aligned.
        deleteActivity.visibility = View.INVISIBLE

        var textValue: String? = null

        // This tag on the wrapper layout holds the field definition. It is separate from the edit
        // text's tag, which holds the activity position.
        textInputLayout.tag = sectionFields

        when (sectionFields.sectionControlId) {

            "VENDOR" -> {

                textInputLayout.hint = sectionFields.sectionFieldName
                ivBackSpace.visibility = View.GONE
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))
                textValue = activityDetails.vendorName
                textInputLay.setText(textValue)

                // The field is locked only when organisation matches this name. A null
                // organisation compares unequal, so the field stays enabled.
                if (!organisation.equals("", ignoreCase = true) && organisation.equals("creambell", ignoreCase = true)) {
                    textInputLay.isClickable = false
                    textInputLay.isEnabled = false
                }
                activityData.venderNameEditText = textInputLay
                activityData.venderId = activityDetails.vendorId
            }


            "START_DATE" -> {
                // A trailing "*" in the hint marks a required field.
                textInputLayout.hint = sectionFields.sectionFieldName + "*"
                ivBackSpace.visibility = View.GONE
                textInputLay.isFocusable = false


                textInputLay.setTextColor(getResourceColor(R.color.black))

                textInputLay.setText(activityDetails.startDate)
                activityData.startDateEditText = textInputLay


            }

            "USER_GROUP" -> {

                ivBackSpace.visibility = View.GONE
                // An app setting of exactly "1" makes the user group mandatory, which is marked
                // with the trailing "*".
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

                // Attachments are shown as a list in place of the text field.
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

                // Status codes map as 1 to Completed, 2 to Deleted and 0 to the pending label. Any
                // other value is shown as "-".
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

                // Each activity starts with its own empty attachment path list.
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

        // A non-editable activity always ends up non-focusable, whatever the branch above set.
        if (!activityDetails.isEditable) {
            textInputLay.isFocusable = false
        }


        // Listeners are attached only when the activity may be edited. Otherwise taps on the row
        // do nothing.
        if (AppUtil.isActivityEditable(
                pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail,
                activityDetails
            )
        ) {

            // This only acts on Enter key-down for an AMOUNT field, where it consumes the event.
            // Returning false lets every other key be handled normally.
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

                when (sectionFields.sectionControlId) {
                    "VENDOR" -> {
                        val heading: String =
                            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("vendor")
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
                        // The date picker opens only when the ticket is not flagged isActivity.
                        // Otherwise the start date cannot be changed here.
                        if (!pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.isActivity) {
                            AppUtil.getFutureToCurrentDateFromCalender(
                                context,
                                textInputLay,
                                "START_DATE"
                            )

                        }
                    }

                    "USER_GROUP" -> {
                        if (pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail != null) {
                            val assetId = pendingTicketDetailActivity!!.ticketDetailResponse!!.ticketDetail.assetId
                            var mCategoryId = 0
                            // An assetId of 0 means there is no asset, so category 0 is used. An
                            // asset missing from the database also falls back to 0.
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

                        // The activity type can be chosen only when the ticket is not flagged
                        // isActivity.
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
                        AppUtil.showAttachmentMenu(mRevealView, attachment, hiddenFileAttachment)
                        // The flag is flipped so that the next tap toggles the menu the other way.
                        hiddenFileAttachment = !hiddenFileAttachment
                    }

                    "ASSIGNEE" -> {
                        // The assignee choice is limited by the user group of this same activity.
                        // This relies on multipleActivityDataList being in countNumber order.
                        actionOnClickOfAssignee(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupId)
                    }
                }
            }


        }

        // The tag is set here as an Int, and the click listener reads it back as a 1-based index.
        // It must be set before any tap can reach that listener, or the cast there fails.
        textInputLay.tag = countNumber
        activityData.relativeLayout = relativeLayout
        return activityData
    }
}
