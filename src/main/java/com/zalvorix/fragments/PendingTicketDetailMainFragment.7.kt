package com.zalvorix.fragments

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import java.io.File
import simplifii.framework.utility.Preferences

// This part of PendingTicketDetailMainFragment covers building the list of form sections,
// clearing the values of those sections, and opening the multiple file chooser.
// Members used here but declared elsewhere in the class:
//   private fun multiPart(finalFile: File)

class PendingTicketDetailMainFragment : AppBaseFragment() {

    private var txtStateName: String? = null

    private var descriptionEditText: AppCompatEditText? = null
    private var reportedByEditText: AppCompatEditText? = null
    private var priorityEditText: AppCompatEditText? = null
    private var reportedDateEditText: AppCompatEditText? = null
    private var uploadList: ArrayList<UploadFiles>? = null

    private var location_name: String? = null
    private var user_group_name: String? = null
    private var assignee_name: String? = null
    private var ticket_type_name: String? = null
    private var priority_name: String? = null
    private var txtParentTicket: String? = null

    /**
     * Returns true when the previously selected type's id is not in the list for the category. An
     * empty list always returns true.
     */
    private fun isRemoveTicketTypeOrNot(
        ticketTypeDataByCategoryId: ArrayList<TicketTypeData>,
        previousSelectedTicketData: TicketTypeData
    ): Boolean {
        for (ticketTypeData in ticketTypeDataByCategoryId) {
            if (ticketTypeData.ticketTypeId == previousSelectedTicketData.ticketTypeId) {
                return false
            }
        }
        return true
    }

    fun setText(text: String?, textViewId: AppCompatEditText) {
        textViewId.setText(text)
    }

    /**
     * The order of the adds is the order of the sections. Fixed sections come first, then
     * conditional ones are appended. The context must be a PendingTicketDetailActivity with
     * ticketDetailDataForFregment set, or the cast or !! throws.
     */
    private fun getFormList(): List<SectionFields> {
        val arrayList = mutableListOf<SectionFields>()
        val instance = AssetDbAdapter.getInstance(getContext())
        // These labels are stored in fields rather than locals, so the rest of the class can read
        // them after this runs.
        location_name = instance.getTranslationDataByLableId("Locations")
        user_group_name = instance.getTranslationDataByLableId("UserGroup")
        assignee_name = instance.getTranslationDataByLableId("Assignee")
        priority_name = instance.getTranslationDataByLableId("Priority")
        ticket_type_name = instance.getTranslationDataByLableId("TicketType")
        val upload_File = instance.getTranslationDataByLableId("FileAttachment")
        val holdReason = instance.getTranslationDataByLableId("HoldReason")
        val ticketCC = instance.getTranslationDataByLableId("TicketCC")
        val reported_By = instance.getTranslationDataByLableId("ReportedBy")
        val contact_No_By = instance.getTranslationDataByLableId("Contact No")
        val notify_No_By = instance.getTranslationDataByLableId("notifiyReportedBy")
        val reported_Date = instance.getTranslationDataByLableId("ReportedDate")
        txtParentTicket = instance.getTranslationDataByLableId("ParentTicket")
        txtStateName = instance.getTranslationDataByLableId("StatusName")

        arrayList.add(sectionFieldsObject(ticket_type_name, "TICKET_TYPE"))
        arrayList.add(sectionFieldsObject(txtParentTicket, "PARENT_TICKET"))
        arrayList.add(sectionFieldsObject(txtStateName, "STATUS_NAME"))
        arrayList.add(sectionFieldsObject(location_name, "LOCATION"))
        arrayList.add(sectionFieldsObject(user_group_name, "USER_GROUP"))
        arrayList.add(sectionFieldsObject(assignee_name, "ASSIGNEE"))
        arrayList.add(sectionFieldsObject(ticketCC, "C_C"))
        arrayList.add(sectionFieldsObject(reported_By, "REPORTED_BY"))
        arrayList.add(sectionFieldsObject(contact_No_By, "PHONE_NUMBER"))
        arrayList.add(sectionFieldsObject(notify_No_By, "isNotifyReportedBy"))
        arrayList.add(sectionFieldsObject(reported_Date, "REPORTED_DATE"))
        arrayList.add(sectionFieldsObject(priority_name, "PRIORITY"))
        // The hold section needs a status other than 2, an editable form, and both permissions.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
            if (instance.getPermissionById(14383) && instance.getPermissionById(
                    14446
                )){
                arrayList.add(sectionFieldsObject(holdReason, "HOLD"))
            }
        }

        // The closed checkbox uses the same status and editability test as the hold section, but
        // requires no permission.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
            val isClosed = instance.getTranslationDataByLableId("isClosed")
            arrayList.add(sectionFieldsObject(isClosed, "isChecked"))
        }

        val showTicketClosedDate =
            AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticket_Closed_Date")
        // The closure date appears only when the setting is exactly "1". Any other value,
        // including a missing one, hides it.
        if (showTicketClosedDate == "1") {
            val closureDateTime = instance.getTranslationDataByLableId("ClosureDateTime")
            arrayList.add(sectionFieldsObject(closureDateTime, "ClosureDateTime"))
        }

        val reason = instance.getTranslationDataByLableId("reason")
        arrayList.add(sectionFieldsObject(reason, "Reason"))
        val description = instance.getTranslationDataByLableId("Description")
        arrayList.add(sectionFieldsObject(description, "DESCRIPTION"))
        val uploadFile = instance.getTranslationDataByLableId("UploadFile")
        arrayList.add(sectionFieldsObject(uploadFile, "UPLOADFILE"))

        // Response and remarks show on editable open tickets, or on closed ones when reopening is allowed
        if (((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1)
            || ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 2 && instance.getAppSettingValueData(
                "TICKET_REOPEN"
            ) == "1")
        ) {
            val response = instance.getTranslationDataByLableId("Response")
            arrayList.add(sectionFieldsObject(response, "Response"))
            val selectRemark = instance.getTranslationDataByLableId("Remarks")
            arrayList.add(sectionFieldsObject(selectRemark, "SELECT_REMARK"))

        }
        // Check-in is offered only on editable tickets with status 6 and permission 14446.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 6 && instance.getPermissionById(
                14446
            )
        ) {
            val checkIn = instance.getTranslationDataByLableId("CheckIn")
            arrayList.add(sectionFieldsObject(checkIn, "CHECKIN"))
        }

        // A null uploadList is treated like an empty one, and neither adds the attachment section.
        if (uploadList != null && uploadList!!.size > 0) {
            arrayList.add(sectionFieldsObject(upload_File, "FILEATTACHMENT"))
        }

        return arrayList
    }

    private fun sectionFieldsObject(fieldName: String?, sectionFieldControlId: String?): SectionFields {
        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    /**
     * A null control id does nothing, and ids without a branch are left untouched.
     */
    private fun clearData(section: SectionFields) {
        section.sectionControlId?.apply {
            when (this) {
                "LOCATION" -> {
                    (context as PendingTicketDetailActivity).locationEditText!!.setText("")
                }
                "REPORTED_BY" -> {
                    reportedByEditText!!.setText("")
                }
                "REPORTED_DATE" -> {
                    reportedDateEditText!!.setText("")
                }
                "USER_GROUP" -> {
                    (context as PendingTicketDetailActivity).userGroupEditText!!.setText("")
                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
                }
                "PRIORITY" -> {

                    priorityEditText!!.setText("")

                }
                "PHONE_NUMBER" -> {
                    (context as PendingTicketDetailActivity).phoneNumberEditText!!.setText("")
                }
                "UPLOADFILE" -> {
                    (context as PendingTicketDetailActivity).uploadEditText!!.setText("")
                }

                "ASSIGNEE" -> {
                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
                }
                "DESCRIPTION" -> {
                    descriptionEditText!!.setText("")
                }
            }
        }
    }

    private fun showMultipleFileChooser(edFileAttachmentData: EditText?) {
        val properties = DialogProperties()
        properties.selection_mode = 1
        properties.selection_type = 0
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        // The chosen paths are delivered through the selection listener, not returned from show().
        val dialog = FilePickerDialog(activity, properties)
        dialog.setTitle("Select a File")
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                // files is the array of the paths of files selected by the Application User.

                if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null) (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()
                // The limit applies to the combined size of all selected files, not to each one.
                // For example, picks of 3 MB and 4 MB are checked as 7 MB. The previous path list
                // was already cleared above, so a rejected selection leaves it empty.
                var mDateInBytes: Long = 0
                if (files.isNotEmpty()) {
                    for (fil in files) {
                        val file = File(fil)
                        mDateInBytes += file.length()
                    }
                }
                if (AppUtil.largeFileSized(mDateInBytes)) {
                    // The message shows the stored "fileSize" preference, or "0 MB" if it was
                    // never saved.
                    showToast("File size exceeds from ${Preferences.getData("fileSize", "0 MB")}")
                    edFileAttachmentData!!.setText("")
                } else {
                    (context as PendingTicketDetailActivity).arlFileAttachmentPath =
                        ArrayList(listOf(*files))

                    val filename: StringBuilder = StringBuilder()
                    for (file in (context as PendingTicketDetailActivity).arlFileAttachmentPath!!) {
                        filename.append(file).append("\n")
                        filename.toString().replace("\n", "")
                    }

                    // Only the first selected path is passed to multiPart. The full selection
                    // stays in arlFileAttachmentPath.
                    val imgFile = File((context as PendingTicketDetailActivity).arlFileAttachmentPath!![0])
                    multiPart(imgFile)

                    // One file uses the singular label and any other count uses the plural.
                    if (files.size == 1) edFileAttachmentData!!.setText("${files.size} ${getString(R.string.file)}")
                    else edFileAttachmentData!!.setText("${files.size} ${getString(R.string.files)}")
                }
            }
        })
        dialog.show()
    }
}
