package com.zalvorix.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.pendingActivity.ServiceType
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.utils.AppUtil
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import java.io.File

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    /**
     * Index into multipleActivityDataList. Every result handled here writes into this one entry,
     * so it must point at the entry that started the request.
     */
    private var activityNumber: Int = 0
    private var f: File? = null
    private var freightChargesLayout: LinearLayout? = null

    // Fills the fields of the current activity entry from the picked value or attached file.
    private fun onActivityResultForMultipleActivity(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent or a result other than RESULT_OK does nothing, so request 2 is only
        // handled when the result intent carries extras.
        if (data != null) {
            val extras = data.extras
            if (extras != null) {

                if (resultCode == Activity.RESULT_OK) {
                    val returnValue: BaseCategoryModel?
                    when (requestCode) {
                        2 -> {
                            try {
                                if (pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity != null) {
                                    pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.clear()
                                }
                                // The attachment list has already been cleared at this point, so
                                // returning here leaves the entry with no attachment even though a
                                // capture was made.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    showToast(context.getString(R.string.location_permission))
                                    return
                                }
                                // The list keeps the raw path of f, while the stamped copy from
                                // getLocationAndTimeForImage is what gets uploaded. f must be set
                                // before the request is launched. If it is null, the exception is
                                // caught and only logged.
                                pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.add(f!!.absolutePath)
                                // The field shows the attachment count, for example "1 " followed
                                // by the file string after a single capture.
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
                                AppUtil.getFileName(context, data, pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity)
                                pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].uploadFileActivityDetailEditText.setText(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity.size.toString() + " " + getString(R.string.file))
                                // getFileName may add more than one path to the list, but only the
                                // first one is uploaded.
                                multiPart(File(pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].arlFileAttachmentPathForActivity[0]))
                            } catch (e: Exception) {
                                showToast("Something went wrong")
                            }

                            return
                        }
                        17 -> {
                            // The extra is read as nullable, but a missing object throws at the
                            // title read on the next line. Nothing catches it in this branch.
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?

                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].venderNameEditText.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].venderId = returnValue.childId
                        }
                        28 -> {
                            returnValue = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupActivityDetailEditText.setText(returnValue!!.title)
                            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].userGroupId = returnValue.childId
                            // Changing the user group also resets the assignee, so an assignee
                            // from the old group never stays selected.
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
                            // This cast is outside the try below, so only the visibility update is
                            // guarded.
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
        val assigneeFormatList: java.util.ArrayList<AssigneeFormat>? = AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(userGroupId)
        // A null list counts the same as zero or several matches, so the assignee is cleared and
        // its id set to 0.
        if (assigneeFormatList != null && assigneeFormatList.size == 1) {
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeActivityDetailEditText.setText(assigneeFormatList[0].title)
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeId = assigneeFormatList[0].childId


        } else {
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeActivityDetailEditText.setText("")
            pendingTicketDetailActivity!!.multipleActivityDataList!![activityNumber].assigneeId = 0
        }

    }
}
