package com.zalvorix.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import simplifii.framework.ListAdapters.CustomListAdapterInterface

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    private var uploadList: ArrayList<UploadFiles>? = null


    // ================= FILTER =================

    private fun actionOnClickOfAssignee(userGroupId: Int) {
        // A group id of 0 opens the filter with no assignee list and request code 1005. Any other
        // id passes that group's assignees and uses 1052.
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
        // The URL is read once here, and every row's click handler captures this value.
        val fileAttachmentUrl = pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.fileUrl

        // A null or empty list adds nothing at all, not even the header row.
        if (uploadList != null) {
            if (uploadList!!.size > 0) {
                // The header reuses the attachment row layout, with its delete icon hidden and the
                // translated "AttachedFile" label in place of a file name.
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
                    // The delete icon carries the UploadFiles item itself, so its handler reads
                    // the id from the view instead of relying on the loop index.
                    ic_action_delete_fileInner.tag = uploadList!![i]

                    // The name view carries its position, and the click handler looks that index
                    // up in getUploadList() when tapped.
                    tvFileAttachmentInner.tag = i
                    tvFileAttachmentInner.textSize = resources.getDimension(R.dimen.five_dp)
                    tvFileAttachmentInner.text = uploadList!![i]!!.fileName

                    tvFileAttachmentInner.setOnClickListener {
                        val position = it.tag as Int
                        AppUtil.openDialogViewImage(
                            context,
                            fileAttachmentUrl,
                            getUploadList()[position]
                        )
                    }

                    if (pendingTicketDetailActivity!!.formEditable) {
                        // Delete works only when the form is editable, the ticket grants edit
                        // access (flag equals 1) and the add control is not visible; in every
                        // other case the icon is hidden.
                        if (pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1 && !isCheckAddVisibileOrNot) {
                            ic_action_delete_fileInner.setOnClickListener {
                                val uploadFiles =
                                    ic_action_delete_fileInner.tag as UploadFiles
                                // The row is removed from the layout before fileDelete runs, so it
                                // disappears at once whatever the deletion does with the id.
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
     * Entries are returned in the order they are added here.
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


        // The attachment entry is added only when uploads exist, so it sits between AMOUNT and
        // LOCATION or is left out entirely.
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
        // The button is created on the calling thread, but it is attached only later, inside the
        // coroutine. No text or listener is set on it here.
        val button = AppCompatButton(context)

        // Because of the hop from IO to Main, addView runs after this function has already
        // returned.
        CoroutineScope(Dispatchers.IO).launch {
            // Views may only be touched on the main thread
            withContext(Dispatchers.Main) {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The left value is used for both horizontal margins. For example, left=16, top=8,
                // bottom=4 gives margins of 16, 8, 16, 4.
                params.setMargins(left, top, left, bottom)
                button.layoutParams = params
                mainLayout.addView(button)
            }
        }
    }
}
