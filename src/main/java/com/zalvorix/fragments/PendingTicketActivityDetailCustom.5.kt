package com.zalvorix.fragments

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.AppUtil
import simplifii.framework.ListAdapters.CustomListAdapterInterface

// Handles the click on the camera, document and gallery views, and builds
// the list of form sections for the ticket activity detail.
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    private var gallery_view: ImageView? = null
    private var camera_view: ImageView? = null
    private var document_view: ImageView? = null

    private var k: Int = 0
    internal var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    private var uploadList: ArrayList<UploadFiles>? = null

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {

            R.id.camera_view -> try {

                // The body runs 300 ms later, outside the surrounding try, so its own try is what
                // catches failures from the permission check.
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

            R.id.document_view -> Handler().postDelayed({
                try {
                    // Multiple-activity ticket types use the edit text and attachment list of the
                    // entry at activityNumber; other types use the ones on the activity itself. A
                    // null activity or list throws here and is only printed by the catch below.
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
                    // Request code 1 tags this pick so its result can be told apart when it comes
                    // back.
                    startActivityForResult(Intent.createChooser(intent2, "Select Picture" as CharSequence), 1)
                    k = 1
                }, 300)

            } catch (Ex: Exception) {
                showToast("No gallery found")
            }

        }
    }

    /**
     * Fills the parent in both directions and stacks children vertically.
     */
    private fun createCustomViewLinearLayout(): LinearLayout {

        val linearLayout = LinearLayout(context)
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayout.layoutParams = param
        linearLayout.orientation = LinearLayout.VERTICAL
        return linearLayout
    }


    /**
     * Builds the sections in a fixed order, with FILEATTACHMENT only present when uploadList has
     * entries. A null or empty list gives 7 sections with AMOUNT at index 6; one or more files
     * give 8, with FILEATTACHMENT at index 7 and AMOUNT moved to index 7.
     */
    private fun getFormList(uploadList: ArrayList<UploadFiles>?): List<SectionFields> {
        val formList = ArrayList<SectionFields>()
        var sectionFields: SectionFields

        // Each section pairs the translated label looked up by label id with the key given as the
        // second argument.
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

}
