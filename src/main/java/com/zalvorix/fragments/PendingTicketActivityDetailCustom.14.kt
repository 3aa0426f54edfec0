package com.zalvorix.fragments

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.SaveFileModel
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.Preferences

// Fragment for pending ticket activity details: uploads the attached files of an activity
// and lets the user pick several files at once.
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    private var fileIndex: Int = 0
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    override fun getViewID(): Int {
        return R.layout.fragment_pending_ticket_activity_detail
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?, resourceID: Int, inflater: LayoutInflater?): View {
        TODO("Not yet implemented")
    }

    fun uploadMainFile(path: MultipartBody.Part, referenceCode: String?, userId: String?) {
        showProgressDialog(false)
        // Both values are force-unwrapped, so a null reference code or user id throws before any
        // request is made; each is sent as a UTF-8 plain-text part.
        ApiClass.onUpdateMainFile(path,
                referenceCode!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
                userId!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
                object : OnResponseListener {
                    override fun onResponse(anyResponse: Any) {
                        val fileResponse = anyResponse as SaveFileModel

                        if (pendingTicketDetailActivity!!.isMultipleActivity(pendingTicketDetailActivity!!.ticketTypeId)) {
                            Log.d("FileResponse", "" + fileResponse[0].referenceCode)
                            // The reference code for activity N is stored in slot N + 1 of
                            // referenceCodeString, not slot N.
                            pendingTicketDetailActivity!!.referenceCodeString[getActivityNumber() + 1] = fileResponse[0].referenceCode
                            // The loop runs only when the activity has more than one attachment.
                            // Every further file is sent under the reference code this response
                            // returned.
                            if (pendingTicketDetailActivity!!.multipleActivityDataList!![getActivityNumber()].arlFileAttachmentPathForActivity.size > 1) {
                                // Upload the remaining files of this activity, continuing from the stored index
                                while (fileIndex < pendingTicketDetailActivity!!.multipleActivityDataList!![getActivityNumber()].arlFileAttachmentPathForActivity.size) {
                                    val filePath = pendingTicketDetailActivity!!.multipleActivityDataList!![getActivityNumber()].arlFileAttachmentPathForActivity[fileIndex]
                                    val multipartBody = multipart(File(filePath))
                                    // The trim drops leading and trailing spaces and control
                                    // characters (anything at or below ' ') before the code is
                                    // reused.
                                    uploadMainFile(multipartBody, fileResponse[0].referenceCode.trim { it <= ' ' },
                                            Preferences.getData("userId", ""))
                                    fileIndex++
                                }
                            }
                        } else {
                            // Single-activity tickets keep one trimmed activityCode rather than a
                            // per-activity slot.
                            pendingTicketDetailActivity!!.activityCode = fileResponse[0].referenceCode.trim { it <= ' ' }
                            Log.d("FileResponse", "" + fileResponse[0].referenceCode)
                            if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size > 1) {
                                // Upload the remaining files, continuing from the stored index
                                while (fileIndex < pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!!.size) {
                                    val filePath = pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity!![fileIndex]
                                    val multipartBody = multipart(File(filePath))
                                    uploadMainFile(multipartBody, fileResponse[0].referenceCode.trim { it <= ' ' },
                                            Preferences.getData("userId", ""))
                                    fileIndex++
                                }
                            }
                        }
                        hideProgressDialog()
                    }

                    override fun onError(anyError: Any) {
                        hideProgressDialog()
                        Toast.makeText(activity, anyError.toString(), Toast.LENGTH_SHORT).show()
                    }
                })

    }

    fun multipart(finalFile: File?): MultipartBody.Part {
        return MultipartBody.Part.createFormData("files", finalFile!!.name, finalFile.asRequestBody("image/*".toMediaType()))
    }

    fun showMultipleFileChooser(editText: EditText?, context: Context, arlFileAttachmentPath: java.util.ArrayList<String>?) {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.MULTI_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = File("mnt")
        properties.error_dir = File(DialogConfigs.DEFAULT_DIR)
        properties.offset = File(DialogConfigs.DEFAULT_DIR)
        // Null extensions leaves the picker unfiltered by file type.
        properties.extensions = null
        val dialog = FilePickerDialog(context, properties)
        dialog.setTitle("Select a File")
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                if (arlFileAttachmentPath != null) {
                    // The list is cleared before the size check, so an oversized selection leaves
                    // it empty and blanks the text field.
                    arlFileAttachmentPath.clear()
                    var totalFilesize: Long = 0
                    if (files.size > 0) {
                        for (filePaths in files) {
                            val file = File(filePaths)
                            // The limit applies to the total size of all selected files, not to
                            // each file. File.length() counts a missing path as 0.
                            totalFilesize += file.length()
                        }
                    }
                    if (AppUtil.largeFileSized(totalFilesize)) {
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
                    val finalFile = File(arlFileAttachmentPath[0])
                    multiPart(finalFile)
                    // The string is singular for exactly one file and plural otherwise.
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
