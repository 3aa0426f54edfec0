package com.zalvorix.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingActivity.ActivityDetails
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import simplifii.framework.utility.Util

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {

    /**
     * This must be set before attachments are shown or results arrive, since it is dereferenced
     * with !!.
     */
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null

    /**
     * Adds the file attachment views of an activity to the given layout
     */
    private fun showFileAttachmentList(linearLayout: LinearLayout, pendingActivityDetailActivityTest: ActivityDetails, isEnabledLayout:Boolean) {

        val fileAttachmentUrl = pendingActivityDetailActivityTest!!.fileUrl


        // The header row is added only when there is at least one file, so a null or empty list
        // adds nothing.
        if (pendingActivityDetailActivityTest!!.uploadFiles != null && pendingActivityDetailActivityTest!!.uploadFiles!!.size > 0) {
            val pendingTicketAttachedFileHeaderViewTest = activity!!.layoutInflater
                    .inflate(R.layout.file_attachment_layout, null)
            val tv_file_attachment = pendingTicketAttachedFileHeaderViewTest
                    .findViewById<TextView>(R.id.tv_file_attachment)
            tv_file_attachment.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AttachedFile")
            tv_file_attachment.textSize = resources.getDimension(R.dimen.four_sp)
            val ic_action_delete_file = pendingTicketAttachedFileHeaderViewTest.findViewById<ImageView>(R.id.ic_action_delete_file)
            // The header has no delete action; only file rows can show the icon.
            ic_action_delete_file.visibility = View.GONE
            linearLayout.addView(pendingTicketAttachedFileHeaderViewTest)


            for (j in pendingActivityDetailActivityTest.uploadFiles!!.indices) {
                val pendingTicketAttachedFileValueView = activity!!.layoutInflater
                        .inflate(R.layout.file_attachment_layout, null)

                val textViewFileAttachement = pendingTicketAttachedFileValueView.findViewById<TextView>(R.id.tv_file_attachment)
                val ivFileAttachment = pendingTicketAttachedFileValueView.findViewById<ImageView>(R.id.ic_action_delete_file)
                // The delete icon carries the UploadFiles object and the label carries its index.
                ivFileAttachment.tag = pendingActivityDetailActivityTest.uploadFiles!![j]
                textViewFileAttachement.tag = j
                textViewFileAttachement.textSize = resources.getDimension(R.dimen.five_dp)
                textViewFileAttachement.setText(pendingActivityDetailActivityTest.uploadFiles!![j]!!.fileName)
                textViewFileAttachement.setOnClickListener {
                    // The index comes from the tag set when the row was built, and selects the
                    // file within uploadFiles.
                    val position = textViewFileAttachement.tag as Int
                    AppUtil.openDialogViewImage(context, fileAttachmentUrl, pendingActivityDetailActivityTest.uploadFiles!![position])
                }
                // The delete icon works only when the form is editable, the ticket's
                // isAccessEditableForm is 1 and isEnabledLayout is false; in every other case it
                // is hidden.
                if (pendingTicketDetailActivity!!.formEditable && pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1
                        && !isEnabledLayout) {
                    ivFileAttachment.setOnClickListener(View.OnClickListener {
                        val deleteAttachmentFile = ivFileAttachment.tag as UploadFiles

                        // The row is removed from the layout before the delete request is sent,
                        // without waiting for its response.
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


    /**
     * Asks the server to delete the attachment with the given id.
     */
    private fun fileDelete(attachedFileId: Int) {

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

        val bundle = Bundle();
        bundle.putSerializable("list", dataList as Serializable?)


        // For these request codes the current selection goes in "chipList" and "selected_list" is
        // null; every other code does the reverse.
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

        // The activity is started from the given fragment, so that fragment's onActivityResult
        // gets the result.
        fragment.startActivityForResult(intent, requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are routed by isSingleActivity, and the keyboard is hidden after either branch.
        if (pendingTicketDetailActivity!!.isSingleActivity) {
            onActivityResultForSingleActivity(requestCode, resultCode, data)
        } else
            onActivityResultForMultipleActivity(requestCode, resultCode, data)


        Util.hideSoftKeyboardNew(context, pendingTicketDetailActivity!!.currentFocus)
    }


}
