/*
 * Shows a purchase order awaiting approval and lets the user submit an approval decision.
 * loadBundle supplies the serialized SelectApprovalResponse and the transaction approval id.
 * onCreate then builds read-only rows for the order header, attachments, paged line items with
 * totals, terms, custom fields, additional columns, requester data and approval history. Tapping
 * the status field leads to a status picker, and onActivityResult stores the choice. The submit
 * menu item posts that choice with the remarks, and onPostExecute reacts to the server's message
 * code. Every builder reads the shared approvalResponse field, so it must be assigned before
 * onCreate builds views.
 */
package com.zalvorix.activities.pendingapproval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.zalvorix.adapters.PurchaseOrderRecyclerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApprovalColumnData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApproverDetailData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.Custom
import com.zalvorix.models.pendingApproval.ApproovalSelectData.PODetail
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.TermCondition
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.AppUtillKotlin
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import simplifii.framework.utility.Preferences

/**
 * Several UI-building steps are wrapped in try/catch blocks that only print the stack trace. A
 * missing section of the response therefore leaves that part of the screen empty instead of
 * closing the activity.
 */
class ApprovalPurchaseOrder : AppBaseActivity() {
    /**
     * Sent as TransactionApprovalDetailID on submit. It is set from the bundle in loadBundle and
     * stays 0 if no extras arrive.
     */
    private var trasactionApprovalDetailId: Int = 0
    /**
     * Holds the status picked in the drop-down. postApprovalData refuses to submit while its
     * referenceValue is 0, and onActivityResult replaces it after a selection.
     */
    private var approvalStatus: ApprovalStatusData = ApprovalStatusData()
    /**
     * Assigned only in loadBundle. As a lateinit it throws if read before that, so loadBundle must
     * run before onCreate builds the screen.
     */
    private lateinit var approvalResponse: SelectApprovalResponse

    /**
     * Builds the screen in sections, and each try block is independent. A failure in one section,
     * such as a null poDetail, stops only that section, and the later steps still run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_order_approval_layout)
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("TicketApproval"))
        try {
            // Header rows appear in this order: requester, vendor, PO number, PO date, delivery
            // date, payment terms, location. Re-fetching purchaseOrderLayout between calls returns
            // the same container, so every row is appended to it.
            var linearLayout: LinearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.reqRequestBy, "Request", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.vendor, "Vendor", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.poNo, "Purchase Order", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.poDate, "Purchase Order Date", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.deliveryDate, "Delivery Date", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.paymentTerm, "Payment Terms", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            linearLayout.addView(getFixedView(approvalResponse.poDetail!!.locationName, "Delivery Location", false))
            linearLayout = findViewById(R.id.purchaseOrderLayout)
            // Attachments go below the header rows in the same container. Nothing is added when
            // uploadFiles is empty, but a null list throws and skips the rest of this block.
            showFileAttachmentList(linearLayout, approvalResponse.poDetail!!.uploadFiles!!,
                approvalResponse.poDetail!!.fileUrl)
            // The line-item pager and the summary rows under it are built into itemLayout.
            // itemView catches its own errors.
            itemView(context!!, findViewById(R.id.itemLayout), approvalResponse.poDetail!!)
            val termAndAdditionalInfoLayout: LinearLayout = findViewById(R.id.termAndCustomView)
            // The card with amount in words, terms, custom fields and the vendor-email flag is
            // added last, so it follows the items.
            termAndAdditionalInfoLayout.addView(bottomView())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Adds one input row per additional column, each tagged with its ApprovalColumnData. An
        // empty list adds nothing.
        try {
            if (!approvalResponse.approvalColumnData!!.isEmpty()) {
                for (i in approvalResponse.approvalColumnData!!.indices) {
                    val linearInfo: LinearLayout = findViewById(R.id.linearAdditionalInfo)
                    linearInfo.addView(addAdditionalInformationViews(approvalResponse.approvalColumnData!![i]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the first assetApprovalData entry supplies the requested date and user. If that
        // list is empty, the title for the date is already set but both values stay blank.
        try {
            var textView: AppCompatTextView = findViewById(R.id.titleReqDate)
            textView.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedDate")
            textView = findViewById(R.id.valueReqDate)
            textView.text = approvalResponse.assetApprovalData!![0].requestDate
            textView = findViewById(R.id.titleReqUser)
            textView.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedUser")
            textView = findViewById(R.id.valueReqUser)
            textView.text = approvalResponse.assetApprovalData!![0].requestUser
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Adds one history card per approver, in list order. This loop is not inside a try, so a
        // null approverDetailData throws out of onCreate.
        for (approverDetailData in approvalResponse.approverDetailData!!) {
            val linearInfoApprovedHistoy: LinearLayout = findViewById(R.id.cardLinearInfoApprovedHistory)
            linearInfoApprovedHistoy.addView(addApprovalHistoryCardViews(approverDetailData))
        }
        var textInputLayout: TextInputLayout = findViewById(R.id.textInputApprovalStatus)
        textInputLayout.hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus")
        textInputLayout = findViewById(R.id.textInputRemarks)
        textInputLayout.hint = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")
        // The status field is not typed into. Its click is routed to onClick, which starts loading
        // the status choices.
        val appCompatEditTextApprovalStatus: AppCompatEditText = findViewById(R.id.editTextApprovalStatus)
        appCompatEditTextApprovalStatus.setOnClickListener(this)
        // When the final approval status is 1 or 2, the remarks entry is hidden. This matches the
        // submit item being hidden in onCreateOptionsMenu.
        if (hideFields()) {
            val remarkLayout: RelativeLayout = findViewById(R.id.remarksLayout)
            remarkLayout.visibility = View.GONE
        }
    }

    /* Bottom Casting */
    private fun bottomView(): View {
        // Wraps the footer in a light gray card. Rows follow in this order: amount in words, a
        // Terms & Conditions heading, one checkbox per term, one row per custom key/value, then
        // the vendor-email flag. A null termCondition or custom list throws up to onCreate's first
        // try block.
        val cardView = AppUtillKotlin.getCardView(context!!, resources.getColor(R.color.light_gray))
        val mainlayout = AppUtil.getLinearLayout(context)
        mainlayout.addView(getFixedView(approvalResponse.poDetail!!.currencyInWord, "Amount in words", false))
        mainlayout.addView(headingView("Terms & Conditions"))
        termsAndConditionView(approvalResponse.poDetail!!.termCondition!!,
            mainlayout)
        customView(approvalResponse.poDetail!!.custom!!, mainlayout)
        mainlayout.addView(getFixedView(approvalResponse.poDetail!!.isSendMailVendorView, "Send email to vendor when PO is created", false))
        cardView.addView(mainlayout)
        return cardView
    }

    /* Item Casting */
    private fun itemView(mContext: Context, linearLayout: LinearLayout, poDetail: PODetail) {
        // Everything here sits inside one try, so a null itemDetails or freightdetail stops the
        // remaining buttons and rows from being set up. The RecyclerView scrolls horizontally,
        // while the summary rows go into linearLayout rather than into the list.
        try {
            val itemRecyclerView: RecyclerView = findViewById(R.id.itemRecyclerView)
            itemRecyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL))
            val purchaseOrderRecyclerAdapter = PurchaseOrderRecyclerAdapter(poDetail.itemDetails!!, mContext)
            val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val rv: RecyclerView = findViewById(R.id.itemRecyclerView)
            rv.layoutManager = linearLayoutManager
            val adapter: RecyclerView = findViewById(R.id.itemRecyclerView)
            adapter.adapter = purchaseOrderRecyclerAdapter
            val recycler: RecyclerView = findViewById(R.id.itemRecyclerView)
            // Consume touches so items are only paged with the next/previous buttons
            recycler.setOnTouchListener({ _, _ -> true })
            val prev: Button = findViewById(R.id.previousButton)
            // Previous starts hidden because the list opens at position 0. Next is hidden as well
            // when there is exactly one item.
            prev.visibility = View.GONE
            if (poDetail.itemDetails!!.size == 1) {
                val next: Button = findViewById(R.id.nextButton)
                next.visibility = View.GONE
            }
            val next: Button = findViewById(R.id.nextButton)
            next.setOnClickListener {
                try {
                    // Example with three items shown one at a time: last visible 0 gives 2, which
                    // is below size 3, so next stays and the list scrolls to 1. On the next tap,
                    // last visible 1 gives 3, which is >= 3, so next hides and the list scrolls to
                    // 2. Previous is shown after every forward tap.
                    val lastItem = linearLayoutManager.findLastVisibleItemPosition() + 2
                    val previousButton: Button = findViewById(R.id.previousButton)
                    previousButton.visibility = View.VISIBLE
                    if (lastItem >= poDetail.itemDetails!!.size) {
                        val currentButton: Button = findViewById(R.id.nextButton)
                        currentButton.visibility = View.GONE
                    }
                    val recyclerView: RecyclerView = findViewById(R.id.itemRecyclerView)
                    (recyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                        findViewById(R.id.itemRecyclerView),
                        null, linearLayoutManager.findLastVisibleItemPosition() + 1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val previous: Button = findViewById(R.id.previousButton)
            previous.setOnClickListener {
                try {
                    // Mirrors next. With last visible 2 the value is 1, so previous stays and the
                    // list scrolls to first visible minus 1. When last visible is 1 the value is 0
                    // and previous hides. Next is shown after every backward tap.
                    val lastItem = linearLayoutManager.findLastVisibleItemPosition() - 1
                    val currentButton: Button = findViewById(R.id.nextButton)
                    currentButton.visibility = View.VISIBLE
                    if (lastItem <= 0) {
                        val currentButton: Button = findViewById(R.id.previousButton)
                        currentButton.visibility = View.GONE
                    }
                    val recyclerView: RecyclerView = findViewById(R.id.itemRecyclerView)
                    (recyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                        findViewById(R.id.itemRecyclerView),
                        null, linearLayoutManager.findFirstVisibleItemPosition() - 1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Order-level discount and total rows appear only when discount is not applied per
            // line item. The tax rows below likewise appear only when tax is not per line.
            if (!poDetail.discountAtLineItem) {
                linearLayout.addView(getFixedView(poDetail.discount, "Discount", false))
                linearLayout.addView(getFixedView(poDetail.total, "total", false))
            }
            if (!poDetail.taxAtLineItem) {
                linearLayout.addView(getFixedView(poDetail.taxType, "Tax Type", false))
                linearLayout.addView(getFixedView(poDetail.grandTotal, "Total Tax", false))
            }
            // Adds one row per freight charge, each labelled with its own charge name.
            for (i in poDetail.freightdetail!!.indices) {
                linearLayout.addView(getFixedView(poDetail.freightdetail!![i].freightChargesValue,
                    poDetail.freightdetail!![i].freightChargesName,
                    false))
            }
            // The grand total row is always added after all other summary rows.
            linearLayout.addView(getFixedView(poDetail.grandTotal, "Grand Total", false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Terms And Condition Casting */
    private fun termsAndConditionView(termCondition: List<TermCondition>, linearLayout: LinearLayout): View {
        // Each term gets its own inflated checkbox, checked when poTermStatus is 1 and disabled so
        // the user cannot change it. The method returns the same container it was given.
        for (i in termCondition.indices) {
            val termCondition = termCondition[i]
            val termConditionInflatedLayout = layoutInflater.inflate(R.layout.terms_condition_layout, null) as LinearLayout
            val termsAndCondition = termConditionInflatedLayout.findViewById<CheckBox>(R.id.termsAndCondition)
            termsAndCondition.text = termCondition.poTermText
            termsAndCondition.isChecked = termCondition.poTermStatus == 1
            termsAndCondition.isEnabled = false
            linearLayout.addView(termConditionInflatedLayout)
        }
        return linearLayout
    }

    /* Custom View Casting */
    private fun customView(custom: List<Custom>, linearLayout: LinearLayout): View {
        // Adds a row per custom entry, using keyName as the label and keyValue as the value. It
        // returns the passed container, not a new view.
        for (i in custom.indices) {
            val custom = custom[i]
            linearLayout.addView(getFixedView(custom.keyValue, custom.keyName, false))
        }
        return linearLayout
    }

    /* File Details Casting */
    private fun showFileAttachmentList(linearLayout: LinearLayout,
                                       uploadList: List<UploadFiles>,
                                       fileAttachmentUrl: String?) {

        // When the list is empty nothing is added, not even the heading. Each row's text view
        // stores its index in its tag, so the click handler looks up the matching UploadFiles and
        // passes its reference code and name, with the shared fileAttachmentUrl, to
        // AppUtil.downloadFile.
        if (uploadList.isNotEmpty()) {
            val fileAttachmentHeading = layoutInflater.inflate(R.layout.file_attachment_layout, null)
            val attachmentFileHeadingTV = fileAttachmentHeading.findViewById<TextView>(R.id.tv_file_attachment)
            val deleteIcon = fileAttachmentHeading.findViewById<ImageView>(R.id.ic_action_delete_file)
            attachmentFileHeadingTV.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("AttachedFile")
            attachmentFileHeadingTV.textSize = resources.getDimension(R.dimen.seven_sp)
            deleteIcon.visibility = View.GONE
            linearLayout.addView(fileAttachmentHeading)
            for (i in uploadList.indices) {
                val rowView = layoutInflater.inflate(R.layout.file_attachment_layout, null)
                val deleteIv = rowView.findViewById<ImageView>(R.id.ic_action_delete_file)
                val attachmentTV = rowView.findViewById<TextView>(R.id.tv_file_attachment)
                deleteIv.tag = uploadList[i]
                attachmentTV.tag = i
                attachmentTV.textSize = resources.getDimension(R.dimen.nine_sp)
                attachmentTV.text = uploadList[i].fileName
                attachmentTV.setTextColor(ContextCompat.getColor(context!!, R.color.color_blue_bg))
                attachmentTV.setOnClickListener {
                    AppUtil.downloadFile(this, fileAttachmentUrl,
                        uploadList[attachmentTV.tag as Int].fileReferenceCode,
                        uploadList[attachmentTV.tag as Int].fileName)
                }
                // The delete icon is set to GONE on every row, so this handler acts only if the
                // icon is shown. It removes the row and calls fileDelete only when the host's
                // ticketStatusId is not 2 and isAccessEditableForm is 1.
                deleteIv.setOnClickListener { v ->
                    val activity = context as PendingTicketDetailActivity
                    if (activity.ticketDetailDataForFregment!!.ticketStatusId != 2 &&
                        activity.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                        val fileUploadObj = v.tag as UploadFiles
                        linearLayout.removeView(rowView)
                        fileDelete(fileUploadObj.id)
                    }
                }
                deleteIv.visibility = View.GONE
                linearLayout.addView(rowView)
            }
        }
    }

    /* Heading Casting */
    private fun headingView(text: String): View {
        // Reuses the attachment row layout as a section heading, with text size seven_sp and the
        // delete icon hidden. The caller adds the returned view.
        val headingLayout = layoutInflater.inflate(R.layout.file_attachment_layout, null)
        val attachmentFileHeadingTV = headingLayout.findViewById<TextView>(R.id.tv_file_attachment)
        val deleteIcon = headingLayout.findViewById<ImageView>(R.id.ic_action_delete_file)
        attachmentFileHeadingTV.text = text
        attachmentFileHeadingTV.textSize = resources.getDimension(R.dimen.seven_sp)
        deleteIcon.visibility = View.GONE
        return headingLayout
    }

    /* Additional View Casting */
    private fun addAdditionalInformationViews(approvalColumnData: ApprovalColumnData): View {
        // The column name becomes the hint, and the ApprovalColumnData is stored in the edit
        // text's tag. Each field therefore keeps a reference to the column it belongs to.
        val additionalInformationViewLayout = layoutInflater.inflate(R.layout.row_text_input_layout, null) as LinearLayout
        val textInputLayout = additionalInformationViewLayout.findViewById<TextInputLayout>(R.id.txtInputLayout)
        textInputLayout.hint = approvalColumnData.columnName
        val appCompatEditText = additionalInformationViewLayout.findViewById<AppCompatEditText>(R.id.etTextInputLayout)
        appCompatEditText.tag = approvalColumnData
        appCompatEditText.setTextColor(ContextCompat.getColor(context!!, R.color.black))
        return additionalInformationViewLayout
    }

    /**
     * Inflates one history row and fills the approver, date, status and remarks values, each with
     * a translated title from AssetDbAdapter. The returned row is added by onCreate's history
     * loop.
     */
    private fun addApprovalHistoryCardViews(approverDetail: ApproverDetailData): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.approval_add_asset_history_row, null) as LinearLayout
        val approverTitle = inflate.findViewById<AppCompatTextView>(R.id.titleApprover)
        approverTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Approver")
        val approver = inflate.findViewById<AppCompatTextView>(R.id.approverValue)
        approver.text = approverDetail.approvedBy
        val dateTitle = inflate.findViewById<AppCompatTextView>(R.id.approveDateTitle)
        dateTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Date")
        val date = inflate.findViewById<AppCompatTextView>(R.id.apprverDateValue)
        date.text = approverDetail.approvedDate
        val statusTitle = inflate.findViewById<AppCompatTextView>(R.id.approverStatusTitle)
        statusTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status")
        val approvalStatus = inflate.findViewById<AppCompatTextView>(R.id.approverStatusValue)
        approvalStatus.text = approverDetail.status

        val remarksTitle = inflate.findViewById<AppCompatTextView>(R.id.titleRemarks)
        remarksTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")

        val remarks = inflate.findViewById<AppCompatTextView>(R.id.remarksTitle)
        remarks.text = approverDetail.remarks
        return inflate
    }

    /**
     * The submit action is visible only while hideFields is false, that is, while the final
     * approval status is neither 1 nor 2. The asset view action is always hidden on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.pending_approval_menu, menu)
        val submit = menu.findItem(R.id.action_submit)
        submit.isVisible = !hideFields()
        val viewMenu = menu.findItem(R.id.action_approval_asset_view)
        viewMenu.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reads the response stored under SELECT_APPROOVAL_DATA and the id stored under
     * SELECTED_TRANSACTION_APPROVAL_DETAIL_ID. With null extras neither field is set, so
     * approvalResponse stays uninitialized.
     */
    override fun loadBundle(extras: Bundle?) {
        super.loadBundle(extras)
        if (extras != null) {
            approvalResponse = extras.getSerializable("SELECT_APPROOVAL_DATA") as SelectApprovalResponse
            trasactionApprovalDetailId = extras.getInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID")
            AppUtil.showSystemMessge("")
        }
    }

    /**
     * Only the status field is handled here, and the base class receives every click first.
     * Tapping it calls getApprovalStatusData with 4. The picker opens later, from onPostExecute,
     * when an APPROVAL_STATUS response arrives.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v!!.id == R.id.editTextApprovalStatus) {
            getApprovalStatusData(4)
        }
    }

    /**
     * Null responses are ignored. An APPROVAL_STATUS response with a non-empty statusList opens
     * CommonDropDownForFilter with request code APPROOVAL_STATUS, and the selection comes back in
     * onActivityResult. Task 1106 is the submit request sent by postApprovalData.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            when (taskCode) {
                AppConstant.TASK_CODES.APPROVAL_STATUS -> {
                    val approvalResponse = response as ApprovalStatusResponse
                    if (!approvalResponse.statusList!!.isEmpty()) {
                        CommonDropDownForFilter.startActivityForFilter(this as Activity,
                            approvalResponse.statusList as ArrayList<*>,
                            null,
                            AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus"),
                            false,
                            AppConstant.REQ_CODES.APPROOVAL_STATUS,
                            "",
                            AppConstant.TASK_CODES.APPROVAL_STATUS)
                    }
                }
                1106 -> {
                    val serviceResponse = response as MessageResponse
                    // Message 34 shows message 259 and closes with RESULT_OK. Message 254 shows
                    // its own text and also closes with RESULT_OK. Any other code only shows its
                    // message and keeps the screen open.
                    if (serviceResponse.message == 34) {
                        val message = AssetDbAdapter.getInstance(this).getMessageByMassageCode("259")
                        showToast(message.messageText)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (serviceResponse.message == 254) {
                        val errorMessage =
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode(serviceResponse.message.toString())
                        showToast(errorMessage.messageText)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        val errorMessage =
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode(serviceResponse.message.toString())
                        showToast(errorMessage.messageText)
                    }
                }
            }
        }
    }

    /**
     * Submit returns false when postApprovalData refuses to send. Otherwise, and for every other
     * item, the base class decides the result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_submit -> {
                if (postApprovalData()) {
                    return super.onOptionsItemSelected(item)
                } else {
                    return false
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false only when no status is chosen, and then nothing is sent. The body carries the
     * approval id, the status referenceValue, the remarks from editTextRemarksForPO, the stored
     * userId and ApprovedFrom 3. It goes out as task 1106 to APPROVAL_REJECT, and the reply is
     * handled in onPostExecute.
     */
    private fun postApprovalData(): Boolean {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("TransactionApprovalDetailID", trasactionApprovalDetailId)
            if (approvalStatus.referenceValue == 0) {
                showToast("Please select Approval Status")
                return false
            }
            jsonObject.put("Status", approvalStatus.referenceValue)
            val remarks: AppCompatEditText = findViewById(R.id.editTextRemarksForPO)
            jsonObject.put("Remarks", remarks.text.toString())
            jsonObject.put("appUserId", Preferences.getData("userId", ""))
            jsonObject.put("ApprovedFrom", 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val params = jsonObject.toString()
        executeTask(1106,
            ApiRequestGenerator.commonPasswordData(null, params, MessageResponse::class.java,
                AppConstant.PAGE_URLS.APPROVAL_REJECT))
        return true
    }

    /**
     * Only a RESULT_OK with data and request code APPROOVAL_STATUS is used. The picked model's
     * title fills the status field before the cast to ApprovalStatusData. A failed cast is caught,
     * leaving the text shown but approvalStatus unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    val bundle = data.extras!!
                    if (requestCode == AppConstant.REQ_CODES.APPROOVAL_STATUS) {
                        val statusModel: BaseCategoryModel =
                            bundle.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                        var editTextApprovalStatus: AppCompatEditText = findViewById(R.id.editTextApprovalStatus)
                        editTextApprovalStatus.setText(statusModel.title)
                        approvalStatus = statusModel as ApprovalStatusData
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the attachment id to FILE_DELETE under TASK_CODES.FILE_DELETE. onPostExecute in this
     * class has no branch for that task code, so only the base class sees the reply.
     */
    private fun fileDelete(fileAttachmentId: Int) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("fileAttachmentId", fileAttachmentId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val params = jsonObject.toString()
        executeTask(AppConstant.TASK_CODES.FILE_DELETE,
            ApiRequestGenerator.commonPasswordData(null, params, MessageResponse::class.java,
                AppConstant.PAGE_URLS.FILE_DELETE))
    }

    /**
     * Reads finalApprovalStatus from the first assetApprovalData entry and returns true for 1 or
     * 2, false for any other value. An empty or null list throws to the caller.
     */
    private fun hideFields(): Boolean {
        if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1 ||
            approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2) {
            return true
        }
        return false
    }
}
