/*
 * Shows one pending requisition for approval and lets the user submit a decision on it. onCreate
 * builds the screen from the SelectApprovalResponse that loadBundle reads from the launch bundle,
 * so loadBundle must have run first. The screen holds read-only detail rows, a horizontally paged
 * item list with a total row, custom fields, additional-information fields and the approver
 * history. A status is chosen in two steps: onPostExecute opens a dropdown activity, and
 * onActivityResult stores the pick. The menu's submit action then posts it through
 * postApprovalData as task 1106, whose reply onPostExecute handles. Item edits come back through
 * the RequisitionAdapterCallBack, and dataChange uses them to rewrite the total row.
 */
package com.zalvorix.activities.pendingapproval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.adapters.RequisitionRecyclerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.interfaces.RequisitionAdapterCallBack
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApprovalColumnData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApproverDetailData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.Custom
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ItemDetailsRequisition
import com.zalvorix.models.pendingApproval.ApproovalSelectData.RequisitionDetail
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.TermCondition
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout

import java.math.BigDecimal

import org.json.JSONException
import org.json.JSONObject

import simplifii.framework.utility.Preferences

class ApprovalRequisition : AppBaseActivity(), RequisitionAdapterCallBack {
    /**
     * Read from the launch bundle and sent back unchanged as TransactionApprovalDetailID in
     * postApprovalData.
     */
    private var trasactionApprovalDetailId: Int = 0
    /**
     * Holds all the data this screen displays. It is set only in loadBundle, so any read before
     * loadBundle has run throws on the uninitialized lateinit.
     */
    private lateinit var approvalResponse: SelectApprovalResponse
    /**
     * This is replaced only in onActivityResult, when the user picks a status. postApprovalData
     * refuses to submit while its referenceValue is 0.
     */
    private var approvalStatus = ApprovalStatusData()
    /**
     * The "Total Amount" row is kept here so that dataChange can later overwrite its text field in
     * place rather than adding a new row.
     */
    private lateinit var totalAmountView: View
    /**
     * It must be assigned before itemView runs, because itemView hands it to
     * RequisitionRecyclerAdapter and reading it earlier would throw.
     */
    private lateinit var requisitionAdapterCallBack: RequisitionAdapterCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.requisition_approval_layout)
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("TicketApproval"))
        // The sections are filled in separate try blocks, so a missing part of the response only
        // stops the rest of its own block. The other sections still render.
        try {
            requisitionAdapterCallBack = this
            // The eight detail rows are added in this fixed order and all read requisitionDetail.
            // If requisitionDetail is null, none of them appear, and neither do the items, the
            // total or the custom fields.
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.requisitionNumber, "Requisition Number", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.requestType, "Request Type", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.requestedOn, "Requested On", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.requiredDate, "Required Date", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.locationName, "Location", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.department, "Department", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.requestedBy, "Requested By", false))
            findViewById<LinearLayout>(R.id.requisitionDetails).addView(getFixedView(approvalResponse.requisitionDetail!!.description, "Description", false))
            itemView(context, findViewById(R.id.itemLayout), approvalResponse.requisitionDetail!!)
            // The starting total comes from quantity × price for each item. Later refreshes in
            // dataChange use each item's own total value instead.
            totalAmountView = getFixedView(getTotalAmount(approvalResponse.requisitionDetail!!.itemDetails!!), "Total Amount", false)
            findViewById<LinearLayout>(R.id.itemLayout).addView(totalAmountView)
            customView(approvalResponse.requisitionDetail!!.requisitionCustom!!, findViewById(R.id.customLinearLayout))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Adds one input row per column in approvalColumnData. An empty list adds nothing, and
            // a null list is caught by the surrounding try.
            if (approvalResponse.approvalColumnData!!.isNotEmpty()) {
                for (i in approvalResponse.approvalColumnData!!.indices) {
                    findViewById<LinearLayout>(R.id.linearAdditionalInfo).addView(addAdditionalInformationViews(approvalResponse.approvalColumnData!![i]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            findViewById<AppCompatTextView>(R.id.titleReqDate).text = AssetDbAdapter.getInstance(this@ApprovalRequisition).getTranslationDataByLableId("RequestedDate")
            // Only the first element of assetApprovalData is shown. An empty or null list leaves
            // both date and user values unset.
            findViewById<AppCompatTextView>(R.id.valueReqDate).text = approvalResponse.assetApprovalData!![0].requestDate
            findViewById<AppCompatTextView>(R.id.titleReqUser).text = AssetDbAdapter.getInstance(this@ApprovalRequisition).getTranslationDataByLableId("RequestedUser")
            findViewById<AppCompatTextView>(R.id.valueReqUser).text = approvalResponse.assetApprovalData!![0].requestUser
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Unlike the blocks above, this loop has no try block around it. It needs
        // approverDetailData to be non-null, and each entry adds one history card.
        for (j in approvalResponse.approverDetailData!!.indices) {
            findViewById<LinearLayout>(R.id.cardLinearInfoApprovedHistory).addView(addApprovalHistoryCardViews(approvalResponse.approverDetailData!![j]))
        }
        findViewById<TextInputLayout>(R.id.textInputApprovalStatus).hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus")
        findViewById<TextInputLayout>(R.id.textInputRemarks).hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")

        // The activity itself is the click listener, and onClick sends this field to
        // getApprovalStatusData.
        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setOnClickListener(this)
        // hideFields also reads assetApprovalData[0] outside any try block. A null or empty list
        // therefore throws here.
        if (hideFields()) {
            findViewById<RelativeLayout>(R.id.remarksLayout).visibility = View.GONE
        }
    }

    /**
     * This is the RequisitionRecyclerAdapter callback. It replaces the total row's text with the
     * sum of each item's total. Any failure is caught, and the old text stays.
     */
    override fun dataChange() {
        try {
            totalAmountView.findViewById<AppCompatEditText>(R.id.etTextInputLayout)
                    .text = Editable.Factory.getInstance().newEditable(getAmount(approvalResponse.requisitionDetail!!.itemDetails!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sums quantity × price with BigDecimal, so no floating-point rounding is added. For example,
     * 2 × 1.5 plus 3 × 4 gives 15. If an item cannot be converted, the loop stops and the sum
     * reached so far is returned. An empty list returns "0".
     */
    private fun getTotalAmount(itemDetails: List<ItemDetailsRequisition>): String {
        var totalAmount = BigDecimal.ZERO
        try {
            for (i in itemDetails) {
                totalAmount = totalAmount.add(BigDecimal(i.quantity).multiply(BigDecimal(i.price)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalAmount.toString()
    }

    /**
     * Adds up the items' total values as BigDecimal. For totals 3 and 12 it returns "15". A value
     * that cannot be converted ends the loop with the partial sum, and an empty list gives "0".
     */
    private fun getAmount(itemDetails: List<ItemDetailsRequisition>): String {
        var totalAmount = BigDecimal.ZERO
        try {
            for (i in itemDetails) {
                totalAmount = totalAmount.add(BigDecimal(i.total))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalAmount.toString()
    }

    private fun termsAndConditionView(termCondition: List<TermCondition>, linearLayout: LinearLayout): View {
        for (i in termCondition.indices) {
            val detailsView = layoutInflater.inflate(R.layout.terms_condition_layout, null)
            val view: LinearLayout = detailsView as LinearLayout
            val checkBox: CheckBox = view.findViewById(R.id.termsAndCondition)
            checkBox.text = termCondition[i].poTermText
            checkBox.isChecked = termCondition[i].poTermStatus == 1
            checkBox.isEnabled = false
            linearLayout.addView(view)
        }
        return linearLayout
    }

    /**
     * Adds one read-only row per custom entry, with keyName as the label and keyValue as the
     * value, in list order.
     */
    private fun customView(custom: List<Custom>, linearLayout: LinearLayout): View {
        for (i in custom.indices) {
            linearLayout.addView(getFixedView(custom[i].keyValue, custom[i].keyName, false))
        }
        return linearLayout
    }

    /**
     * True when the first approval record's finalApprovalStatus is exactly 1 or 2. In that case
     * onCreate hides the remarks layout and onCreateOptionsMenu hides submit. Any other value
     * keeps both available.
     */
    private fun hideFields(): Boolean {
        return approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1 || approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2

    }

    /**
     * Inflates one row for an approval column. The hint shows the column name, the field starts
     * empty in black text, and the column data object is stored as the field's tag.
     */
    private fun addAdditionalInformationViews(columnData: ApprovalColumnData): View {
        val view: LinearLayout = layoutInflater.inflate(R.layout.row_text_input_layout, null) as LinearLayout
        val txtInputLayout = view.findViewById<TextInputLayout>(R.id.txtInputLayout)
        txtInputLayout.hint = columnData.columnName
        val inputLayout = view.findViewById<AppCompatEditText>(R.id.etTextInputLayout)
        inputLayout.tag = columnData
        inputLayout.setTextColor(ContextCompat.getColor(context, R.color.black))
        return view
    }

    /**
     * Builds one history card. Labels come from the translation table, while approver, date,
     * status and remarks are shown exactly as received. Note that remarksTitle receives the
     * remarks value and titleRemarks the label.
     */
    private fun addApprovalHistoryCardViews(forApproverDetail: ApproverDetailData): View {
        val view: LinearLayout = LayoutInflater.from(context).inflate(R.layout.approval_add_asset_history_row, null) as LinearLayout
        val approverTitle: AppCompatTextView = view.findViewById(R.id.titleApprover)
        approverTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Approver")
        val approverValue: AppCompatTextView = view.findViewById(R.id.approverValue)
        approverValue.text = forApproverDetail.approvedBy
        val approverDateTitle: AppCompatTextView = view.findViewById(R.id.approveDateTitle)
        approverDateTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Date")
        val apprverDateValue: AppCompatTextView = view.findViewById(R.id.apprverDateValue)
        apprverDateValue.text = forApproverDetail.approvedDate
        val approverStatusTitle: AppCompatTextView = view.findViewById(R.id.approverStatusTitle)
        approverStatusTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status")
        val approverStatusValue: AppCompatTextView = view.findViewById(R.id.approverStatusValue)
        approverStatusValue.text = forApproverDetail.status
        val titleRemarks: AppCompatTextView = view.findViewById(R.id.titleRemarks)
        titleRemarks.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")
        val remarksTitle: AppCompatTextView = view.findViewById(R.id.remarksTitle)
        remarksTitle.text = forApproverDetail.remarks
        return view
    }

    /**
     * Submit is shown only when hideFields is false. The asset-view item from the shared menu is
     * always hidden on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.pending_approval_menu, menu)
        val menuItemDetail = menu.findItem(R.id.action_submit)
        menuItemDetail.isVisible = !hideFields()
        val menuAddAssets = menu.findItem(R.id.action_approval_asset_view)
        menuAddAssets.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A null bundle leaves approvalResponse uninitialized. The cast requires the
     * "SELECT_APPROOVAL_DATA" entry to be a SelectApprovalResponse, and a missing ID key gives
     * getInt's default of 0.
     */
    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        bundle?.let {
            approvalResponse = bundle.getSerializable("SELECT_APPROOVAL_DATA") as SelectApprovalResponse
            trasactionApprovalDetailId = bundle.getInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID")
            AppUtil.showSystemMessge("")
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view throws here. Only the approval status field has a branch; other ids fall
        // through after super.onClick.
        when (v!!.id) {
            R.id.editTextApprovalStatus -> getApprovalStatusData(4)
        }
    }

    /**
     * Replies with a null response are ignored. Unknown task codes are ignored as well.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)
        response?.let {
            when (taskCode) {
                AppConstant.TASK_CODES.APPROVAL_STATUS -> {
                    val approvalStatusResponse = response as ApprovalStatusResponse
                    // The dropdown opens only when the list has entries. Its choice returns to
                    // onActivityResult under REQ_CODES.APPROOVAL_STATUS.
                    if (approvalStatusResponse.statusList!!.isNotEmpty())
                        CommonDropDownForFilter.startActivityForFilter(this, approvalStatusResponse.statusList as ArrayList<BaseCategoryModel>, null, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus"), false, AppConstant.REQ_CODES.APPROOVAL_STATUS, "", AppConstant.TASK_CODES.APPROVAL_STATUS)
                }
                // 1106 is the task code that postApprovalData uses for the submission.
                1106 -> {
                    val mr = response as MessageResponse
                    // For message code 34 the toast shows stored message "259" instead of the
                    // returned code's own text. The activity then finishes with -1, the value of
                    // Activity.RESULT_OK.
                    if (mr.message == 34) {
                        val messageByMassageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode("259")
                        showToast(messageByMassageCode.messageText)
                        setResult(-1)
                        finish()
                    } else if (mr.message == 254) {
                        val messageByMassageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(mr.message.toString())
                        showToast(messageByMassageCode.messageText)
                        setResult(-1)
                        finish()
                    } else {
                        val messageByMassageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(mr.message.toString())
                        showToast(messageByMassageCode.messageText)
                    }
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // If validation fails, false is returned and super is skipped. Otherwise the item goes
            // on to super after the request has been queued.
            R.id.action_submit ->
                if (!postApprovalData())
                    return false

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false without sending anything when no status has been chosen, meaning
     * referenceValue is still 0. Otherwise it sends the ID, status, remarks text, stored userId
     * and ApprovedFrom 3 as JSON and returns true.
     */
    private fun postApprovalData(): Boolean {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("TransactionApprovalDetailID", trasactionApprovalDetailId)
            // This check sits after the ID is put. Returning from inside the try skips executeTask
            // entirely.
            if (approvalStatus.referenceValue == 0) {
                showToast("Please select Approval Status")
                return false
            }
            jsonObject.put("Status", approvalStatus.referenceValue)
            jsonObject.put("Remarks", findViewById<AppCompatEditText>(R.id.editTextRemarksForPO).text.toString())
            jsonObject.put("appUserId", Preferences.getData("userId", ""))
            jsonObject.put("ApprovedFrom", 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply arrives in onPostExecute under task code 1106.
        executeTask(1106, ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(), MessageResponse::class.java, AppConstant.PAGE_URLS.APPROVAL_REJECT))
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored, so any earlier choice is kept.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                val bundle = data.extras
                when (requestCode) {
                    AppConstant.REQ_CODES.APPROOVAL_STATUS -> {
                        val selectedObj = bundle!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                        // The title is shown before the cast on the next line. If the returned
                        // object is not an ApprovalStatusData, the cast throws and is caught: the
                        // field shows the new title, but approvalStatus keeps its earlier value.
                        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setText(selectedObj.title)
                        approvalStatus=selectedObj as ApprovalStatusData
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showFileAttachmentList(linearLayout: LinearLayout, uploadList: List<UploadFiles>, fileAttachmentUrl: String) {
        if (uploadList.isNotEmpty()) {
            val headerView = layoutInflater.inflate(R.layout.file_attachment_layout, null)
            val headerTV: TextView = headerView.findViewById(R.id.tv_file_attachment)
            val deleteHeaderIv: ImageView = headerView.findViewById(R.id.ic_action_delete_file)
            headerTV.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("AttachedFile")
            headerTV.textSize = resources.getDimension(R.dimen.seven_sp)
            deleteHeaderIv.visibility = View.GONE
            linearLayout.addView(headerView)
            run {
                var i = 0
                while (i < uploadList.size) {
                    val rowView = layoutInflater.inflate(R.layout.file_attachment_layout, null)
                    val deleteIv: ImageView = rowView.findViewById(R.id.ic_action_delete_file)
                    val attachmentTV: TextView = rowView.findViewById(R.id.tv_file_attachment)
                    deleteIv.tag = uploadList[i]
                    attachmentTV.tag = i
                    attachmentTV.textSize = resources.getDimension(R.dimen.nine_sp)
                    attachmentTV.text = uploadList[i].fileName
                    attachmentTV.setTextColor(ContextCompat.getColor(context, R.color.color_blue_bg))
                    attachmentTV.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AppUtil.downloadFile(this@ApprovalRequisition, fileAttachmentUrl, uploadList[attachmentTV.tag as Int].fileReferenceCode, uploadList[attachmentTV.tag as Int].fileName)
                        }
                    })
                    deleteIv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                                val uploadFiles: UploadFiles = deleteIv.tag as UploadFiles
                                linearLayout.removeView(rowView)
                                fileDelete(uploadFiles.id)
                            }
                        }
                    })
                    deleteIv.visibility = View.GONE
                    linearLayout.addView(rowView)
                    ++i
                }
            }
        }
    }

    private fun headingView(text: String): View {
        val rowView = layoutInflater.inflate(R.layout.file_attachment_layout, null)
        val attachmentTV: TextView = rowView.findViewById(R.id.tv_file_attachment)
        val deleteIv: ImageView = rowView.findViewById(R.id.ic_action_delete_file)
        attachmentTV.text = text
        attachmentTV.textSize = resources.getDimension(R.dimen.seven_sp)
        deleteIv.visibility = View.GONE
        return rowView
    }

    /**
     * Sets up the horizontal item list and its next and previous buttons. It ignores the
     * linearLayout argument. If there are no items, the item section and its header are hidden
     * instead.
     */
    private fun itemView(mContext: Context, linearLayout: LinearLayout, requisitionDetail: RequisitionDetail) {
        try {
            if (requisitionDetail.itemDetails!!.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.itemRecyclerView).addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL))
                val recyclerAdapter = RequisitionRecyclerAdapter(requisitionDetail.itemDetails!!, mContext, requisitionAdapterCallBack)
                val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.itemRecyclerView).layoutManager = linearLayoutManager
                findViewById<RecyclerView>(R.id.itemRecyclerView).adapter = recyclerAdapter
                // Items are paged only through the next/previous buttons
                findViewById<RecyclerView>(R.id.itemRecyclerView).setOnTouchListener { view, motionEvent -> true }
                // Paging starts at the first item, so there is nothing to go back to. With a
                // single item, next is hidden as well.
                findViewById<Button>(R.id.previousButton).visibility = View.GONE
                if (requisitionDetail.itemDetails!!.size == 1) {
                    findViewById<Button>(R.id.nextButton).visibility = View.GONE
                }
                findViewById<Button>(R.id.nextButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            // With 5 items and last visible position 2, 4 < 5, so it scrolls to
                            // position 3 and keeps next shown. From position 3, 5 is not < 5, so
                            // next is hidden and it scrolls to position 4, the last item.
                            if (linearLayoutManager.findLastVisibleItemPosition() + 2 < requisitionDetail.itemDetails!!.size) {
                                // Any forward move means there is now an earlier item, so previous
                                // is shown in both branches.
                                findViewById<Button>(R.id.previousButton).visibility = View.VISIBLE
                                (findViewById<RecyclerView>(R.id.itemRecyclerView).layoutManager as LinearLayoutManager).smoothScrollToPosition(findViewById(R.id.itemRecyclerView),
                                        null, linearLayoutManager.findLastVisibleItemPosition() + 1)
                            } else {
                                findViewById<Button>(R.id.previousButton).visibility = View.VISIBLE
                                findViewById<Button>(R.id.nextButton).visibility = View.GONE
                                (findViewById<RecyclerView>(R.id.itemRecyclerView).layoutManager as LinearLayoutManager).smoothScrollToPosition(findViewById(R.id.itemRecyclerView),
                                        null, linearLayoutManager.findLastVisibleItemPosition() + 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                findViewById<Button>(R.id.previousButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            // The branch is decided by the last visible position, but the scroll
                            // target is the first visible position minus 1. With positions 1–1
                            // visible, 0 > 0 is false, so previous is hidden and it scrolls to
                            // position 0. With positions 2–2 visible, previous stays shown and it
                            // scrolls to position 1.
                            if (linearLayoutManager.findLastVisibleItemPosition() - 1 > 0) {
                                // Any backward move leaves a later item, so next is shown in both
                                // branches.
                                findViewById<Button>(R.id.nextButton).visibility = View.VISIBLE
                                (findViewById<RecyclerView>(R.id.itemRecyclerView).layoutManager as LinearLayoutManager).smoothScrollToPosition(findViewById(R.id.itemRecyclerView),
                                        null, linearLayoutManager.findFirstVisibleItemPosition() - 1)
                            } else {
                                findViewById<Button>(R.id.nextButton).visibility = View.VISIBLE
                                findViewById<Button>(R.id.previousButton).visibility = View.GONE
                                (findViewById<RecyclerView>(R.id.itemRecyclerView).layoutManager as LinearLayoutManager).smoothScrollToPosition(findViewById(R.id.itemRecyclerView),
                                        null, linearLayoutManager.findFirstVisibleItemPosition() - 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            } else {
                // If itemDetails is null, the non-null assertion throws before this line. The
                // outer catch then leaves the section visible, but without an adapter.
                findViewById<LinearLayout>(R.id.requestItemsLayout).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.recyclerHeader).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fileDelete(fileAttachmentId: Int) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("fileAttachmentId", fileAttachmentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        executeTask(AppConstant.TASK_CODES.FILE_DELETE, ApiRequestGenerator.commonPasswordData(null, jsonObject.toString(), MessageResponse::class.java, AppConstant.PAGE_URLS.FILE_DELETE))
    }


}
