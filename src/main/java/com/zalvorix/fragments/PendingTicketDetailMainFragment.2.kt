package com.zalvorix.fragments

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.models.vendor.VendorDetailsResponse
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import org.json.JSONException
import org.json.JSONObject

class PendingTicketDetailMainFragment : AppBaseFragment() {
    private var attachment: RelativeLayout? = null
    private var camera_view: ImageView? = null
    private var document_view: ImageView? = null
    private var gallery_view: ImageView? = null
    private var pickMode = 0
    private var mRevealView: CardView? = null
    private var uploadList: ArrayList<UploadFiles>? = null
    private var hidden = true

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.camera_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                // Each picker button closes the reveal menu first, so the flag flips to track
                // whether the menu is now shown.
                hidden = if (hidden) false else true
                // The picker opens 300 ms after the menu call, on the thread that ran onClick. The
                // catch below covers only the menu call and the post, not the delayed body.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            pickMode = 1
                            checkRuntimePermissionForPictureAndCamera()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, 300)
            } catch (e: Exception) {
                showToast("No gallery found")
            }

            R.id.document_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = if (hidden) false else true
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.type = "application/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        // setFlags replaces any flags already on the intent, leaving read URI
                        // permission as the only one.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Request code 3 marks a document pick in the result callback. Request
                        // code 1 marks a gallery pick.
                        startActivityForResult(
                            Intent.createChooser(
                                intent,
                                "Select PDF"
                            ), 3
                        )
                    }
                }, 300)
            } catch (e: Exception) {
                showToast("No Document found")
            }

            R.id.gallery_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = if (hidden) false else true
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        pickMode = 1
                        // Lets the user return several images in one pick.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        startActivityForResult(
                            Intent.createChooser(
                                intent,
                                "Select Picture"
                            ), 1
                        )
                    }
                }, 300)
            } catch (e: Exception) {
                showToast("No gallery found")
            }
        }
    }

    // Class variable for 40dp
    protected var FOURTY_DP = 0

    // Class variable for 30dp
    protected var THIRTY_DP = 0

    // Class variable for 20dp
    protected var TWENTY_DP = 0

    // Class variable for 10dp
    protected var TEN_DP = 0

    // Class variable for 2dp
    protected var TWO_DP = 0

    // Class variable for TWO_HUNDERED_DP
    protected var TWO_HUNDERED_DP = 0

    // Class variable for HUNDERED_DP
    protected var HUNDERED_DP = 0

    // Class variable for 50dp
    protected var FIFTY_DP = 0


    /**
     * This method is used to get the dimension values in pixels.
     *
     * @param activity
     */
    override fun initDimens(activity: Activity) {
        // getDimension returns pixels scaled by screen density as a float, and toInt truncates it.
        // For example, 40dp at density 2.75 gives 110.0, so 110; 10dp at density 1.5 gives 15.
        FOURTY_DP = activity.getResources()
            .getDimension(R.dimen.fourty_dp).toInt()
        THIRTY_DP = activity.getResources()
            .getDimension(R.dimen.thirty_dp).toInt()
        TWENTY_DP = activity.getResources()
            .getDimension(R.dimen.twenty_dp).toInt()
        TEN_DP = activity.getResources()
            .getDimension(R.dimen.ten_dp).toInt()
        TWO_DP = activity.getResources()
            .getDimension(R.dimen.two_dp).toInt()
        TWO_HUNDERED_DP = activity.getResources().getDimension(R.dimen.two_hundered_dp).toInt()
        HUNDERED_DP = activity.getResources()
            .getDimension(R.dimen.hundered_dp).toInt()
        FIFTY_DP = activity.getResources()
            .getDimension(R.dimen.fifty_dp).toInt()
    }


    /**
     * Get attachment list
     *
     * @param layoutUpload Linear layout on which file attachment component is added.
     */
    private fun showFileAttachmentList(layoutUpload: LinearLayout) {
        // The host must be PendingTicketDetailActivity with ticket data loaded, or the cast or !!
        // throws.
        val pendingTicketDetailActivity = context as PendingTicketDetailActivity?
        val ticketDetailData = pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
        val fileAttachmentUrl = ticketDetailData.fileUrl
        // A null or empty list adds nothing, not even the header row.
        if (uploadList != null && uploadList!!.size > 0) {
            val mInflater =
                activity!!.layoutInflater
            // The first inflated row serves as a header holding the translated label, with no
            // delete handler.
            val view =
                mInflater.inflate(R.layout.file_attachment_layout, null)
            val tvFileAttachedString = view.findViewById<View>(R.id.tv_file_attachment) as TextView
            tvFileAttachedString.text =
                AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("AttachedFile")
            tvFileAttachedString.textSize =
                resources.getDimension(R.dimen.six_sp)
            layoutUpload.addView(view)
            for (i in uploadList!!.indices) {
                val layoutInflater =
                    activity!!.layoutInflater
                val attachmentFileLayout =
                    layoutInflater.inflate(R.layout.file_attachment_layout, null)
                val tvFileAttachment =
                    attachmentFileLayout.findViewById<View>(R.id.tv_file_attachment) as TextView
                val deleteFileImage =
                    attachmentFileLayout.findViewById<View>(R.id.ic_action_delete_file) as ImageView
                // The delete icon carries the file itself. The name label carries its index.
                deleteFileImage.tag = uploadList!![i]
                tvFileAttachment.tag = i
                tvFileAttachment.textSize =
                    resources.getDimension(R.dimen.five_dp)
                tvFileAttachment.text = uploadList!![i].fileName

                /**
                 * if you want to see the file image in new Dialog then use this click
                 * */
                tvFileAttachment.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The index is looked up in getUploadList() at click time, so that
                            // list must still line up with the rows drawn here.
                            val position =
                                tvFileAttachment.tag as Int
                            AppUtil.openDialogViewImage(
                                context,
                                fileAttachmentUrl,
                                getUploadList()!![position]
                            )
                        }
                    })
                deleteFileImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val ticketDetailData =
                            (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!
                        // Deleting works only when the status is not 2 and the form is marked
                        // editable (1). Otherwise a tap does nothing.
                        if (ticketDetailData.ticketStatusId != 2)
                            if ((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                                val files = deleteFileImage.tag as UploadFiles
                                // The row leaves the layout before the server call returns.
                                // uploadList is not changed here.
                                layoutUpload.removeView(attachmentFileLayout)
                                fileDelete(files.id)
                            }
                    }
                })
                layoutUpload.addView(attachmentFileLayout)
            }
        }
    }


    /**
     * This is used to delete a file if user want to remove attached file.
     *
     * @param fileAttachmentId fileId of the file which you want to delete.
     */
    private fun fileDelete(fileAttachmentId: Int) {
        val json = JSONObject()
        try {
            json.put("fileAttachmentId", fileAttachmentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        executeTask(
            1075,
            ApiRequestGenerator.commonPasswordData(
                null,
                json.toString(),
                MessageResponse::class.java,
                AppConstant.PAGE_URLS.FILE_DELETE
            )
        )
    }



    private fun getVendorDetails(vendorId: Int) {
        showProgressDialog(false)
        ApiClass.getVendorDetails(vendorId, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                // Destructuring takes the status and data, in that order, from
                // VendorDetailsResponse.
                val (status, data) = anyResponse as VendorDetailsResponse
                when (status) {
                    // Only status 34 leads to the popup. Any other status shows a toast.
                    34 -> {
                        // When the data is null, no popup appears, and the progress dialog is
                        // still hidden below.
                        data?.let {
                            showVendorDetailPopup(it)
                            hideProgressDialog()
                        }
                        hideProgressDialog()
                    }
                    else -> showToast("This is not a Vendor")
                }
                hideProgressDialog()
            }

            // On error the dialog is hidden and nothing is shown to the user.
            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }


}
