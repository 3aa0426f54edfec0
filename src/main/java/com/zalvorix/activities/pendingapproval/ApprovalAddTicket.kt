/*
 * Shows one ticket approval request and lets the user submit a status and remarks for it.
 * loadBundle supplies the SelectApprovalResponse and the transaction approval detail id, which
 * onCreate then reads to build column rows, requester fields and approver history cards. Tapping
 * the status field calls getApprovalStatusData, and a response under TASK_CODES.APPROVAL_STATUS
 * opens a drop-down picker. The picked ApprovalStatusData comes back through onActivityResult into
 * approvalStatus. Submit posts a JSON body as task 1106, and onPostExecute turns the returned
 * message code into a translated toast.
 */
package com.zalvorix.activities.pendingapproval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApprovalColumnData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApproverDetailData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONObject

import simplifii.framework.exceptionhandler.RestException
import simplifii.framework.utility.Preferences

class ApprovalAddTicket : AppBaseActivity() {
    /**
     * Only loadBundle assigns this; onCreate and the menu code read it, so it must be set before
     * they run.
     */
    private lateinit var approvalResponse: SelectApprovalResponse
    /**
     * Sent as TransactionApprovalDetailID; stays 0 when the bundle lacks the key, since getInt
     * defaults to 0.
     */
    private var trasactionApprovalDetailId: Int=0
    /**
     * Replaced by the picker result in onActivityResult; postApprovalData blocks submission while
     * its referenceValue is 0.
     */
    private var approvalStatus: ApprovalStatusData = ApprovalStatusData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_asset_approoval_layout)
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("TicketApproval"))


        // Each column becomes one inflated text-input row; any exception, such as a null list, is
        // logged and leaves the section partly or fully empty.
        try {
            val approvalColumnData = approvalResponse.approvalColumnData!!
            if (approvalColumnData.isNotEmpty()) {
                var j = 0
                val len = approvalColumnData.size
                while (j < len) {
                    findViewById<LinearLayout>(R.id.linearAdditionalInfo).addView(addAdditionalInformationViews(approvalColumnData[j]))
                    j++
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            findViewById<AppCompatTextView>(R.id.titleReqDate).text=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedDate")
            // Only the first assetApprovalData entry is shown; an empty or null list throws inside
            // the try and leaves the values unset.
            findViewById<AppCompatTextView>(R.id.valueReqDate).text=approvalResponse.assetApprovalData!![0].requestDate
            findViewById<AppCompatTextView>(R.id.titleReqUser).text=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedUser")
            findViewById<AppCompatTextView>(R.id.valueReqUser).text=approvalResponse.assetApprovalData!![0].requestUser
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // approverDetailData must be non-null here; unlike the two blocks above, this loop is not
        // wrapped in a try.
        var j = 0
        val length = approvalResponse.approverDetailData!!.size
        while (j < length) {
            findViewById<LinearLayout>(R.id.cardLinearInfoApprovedHistory).addView(addApprovelHistoryCardViews(approvalResponse.approverDetailData!![j]))
            j++
        }
        findViewById<TextInputLayout>(R.id.textInputApprovalStatus).hint= AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus")
        findViewById<TextInputLayout>(R.id.textInputRemarks).hint= AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")
        // Clicks on the status field reach this activity's onClick, which starts the status
        // lookup.
        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setOnClickListener(this)
        // Remarks are hidden once the request already has a final status, matching the hidden
        // submit item.
        if (hideFields()){
            findViewById<RelativeLayout>(R.id.remarksLayout).visibility = View.GONE
        }

    }
    /**
     * True when the first entry's finalApprovalStatus is 1 or 2; for example 2 gives true, which
     * removes remarks and the submit item, while 0 gives false and keeps both.
     */
    fun hideFields(): Boolean {
        return (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1 || approvalResponse.assetApprovalData!![0].finalApprovalStatus== 2)
    }

    private fun addAdditionalInformationViews(approvalColumnData: ApprovalColumnData): View {
        val inflate: View = layoutInflater.inflate(R.layout.row_text_input_layout, null)
        val fn = inflate as LinearLayout
        val txtLayout = fn.findViewById<TextInputLayout>(R.id.txtInputLayout)
        txtLayout.hint = approvalColumnData.columnName
        val editLayout = fn.findViewById<AppCompatEditText>(R.id.etTextInputLayout)
        // The whole ApprovalColumnData is kept as the edit text's tag, tying the field to its
        // column.
        editLayout.tag = approvalColumnData
        return fn
    }

    /**
     * Fills one history card with translated labels plus the approver, date, status and remarks
     * from aa.
     */
    private fun addApprovelHistoryCardViews(aa: ApproverDetailData): View {


        val ffn = (LayoutInflater.from(context).inflate(R.layout.approval_add_asset_history_row, null) as LinearLayout)
        ffn.findViewById<AppCompatTextView>(R.id.titleApprover).text= AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Approver")
        ffn.findViewById<AppCompatTextView>(R.id.approverValue).text = aa.approvedBy
        ffn.findViewById<AppCompatTextView>(R.id.approveDateTitle).text=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Date")
        ffn.findViewById<AppCompatTextView>(R.id.apprverDateValue).text = aa.approvedDate
        ffn.findViewById<AppCompatTextView>(R.id.approverStatusTitle).text= AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status")
        ffn.findViewById<AppCompatTextView>(R.id.approverStatusValue).text = aa.status
        ffn.findViewById<AppCompatTextView>(R.id.titleRemarks).text= AssetDbAdapter.getInstance(this).getTranslationDataByLableId(
            "Remarks")
        ffn.findViewById<AppCompatTextView>(R.id.remarksTitle).text = aa.remarks
        return ffn
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pending_approval_menu, menu)
        val item = menu.findItem(R.id.action_submit)
        // Submit is offered only while hideFields is false, so a request with a final status
        // cannot be resubmitted from this menu.
        item.isVisible = !hideFields()
        return super.onCreateOptionsMenu(menu)
    }

     /**
      * With a null bundle nothing is read, and approvalResponse stays uninitialized.
      */
     override fun loadBundle(b: Bundle?) {
        super.loadBundle(b)
        if (b != null) {
            approvalResponse = b.getSerializable("SELECT_APPROOVAL_DATA") as SelectApprovalResponse
            trasactionApprovalDetailId = b.getInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID")
            AppUtil.showSystemMessge("")

        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // v is forced non-null, so a null view throws here.
        when (v!!.id) {
            R.id.editTextApprovalStatus -> {
                 getApprovalStatusData(4)
            }
         }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_submit -> {
                // When postApprovalData refuses to send, this returns false without calling super;
                // otherwise control falls through to super.
                if (!postApprovalData()) return false
            }
            R.id.action_approval_asset_view -> {
                openTicketDetail()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false only when no status has been picked, and then sends nothing; errors while
     * filling the JSON are logged, yet the request is still sent with whatever fields were added.
     */
    private fun postApprovalData(): Boolean {
        val object_data = JSONObject()
        try {

            object_data.put("TransactionApprovalDetailID", trasactionApprovalDetailId)
            if (approvalStatus.referenceValue == 0){
                showToast("Please select Approval Status")
                return false
            }
            object_data.put("Status",approvalStatus.referenceValue)
            object_data.put("Remarks", findViewById<AppCompatEditText>(R.id.editTextRemarks).text.toString())
            // The stored userId is read with an empty-string default.
            object_data.put("appUserId", Preferences.getData("userId",""))
            object_data.put("ApprovedFrom",3)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Task code 1106 must match the branch in onPostExecute that handles this reply.
        executeTask(1106, ApiRequestGenerator.commonPasswordData(null, object_data.toString(), MessageResponse::class.java, AppConstant.PAGE_URLS.APPROVAL_REJECT))
        return true
    }
    /**
     * Opens the ticket detail for the first entry's referenceId; offline, nothing happens and no
     * message is shown.
     */
    private fun openTicketDetail()
    {
        try {

            val bundle = Bundle()
            if(isNetworkAvailable)
            {
                // ticketDetailId is passed as the string "0" and ticketId as the string form of
                // referenceId.
                bundle.putString("ticketDetailId", "0")
                bundle.putString("ticketId", approvalResponse.assetApprovalData!![0].referenceId.toString())
                startNextActivity(bundle, PendingTicketDetailActivity::class.java)

            }



        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackgroundError(re: RestException?, e: Exception?, taskCode: Int, vararg params: Any?) {
        super.onBackgroundError(re, e, taskCode, *params)
    }

    /**
     * A null response is ignored; otherwise taskCode picks how the response is cast.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            when (taskCode) {
                1106 -> {
                    val metaResponse = response as MessageResponse
                    // Code 34 shows message 259 and code 254 shows its own text, and both return
                    // RESULT_OK and close; any other code, e.g. 12, shows message "12" and keeps
                    // the screen open.
                    if (metaResponse.message == 34){
                        val msg = AssetDbAdapter.getInstance(this).getMessageByMassageCode("259")
                        showToast(msg.messageText)
                        setResult(Activity.RESULT_OK)
                        finish()

                    }else if (metaResponse.message == 254){
                        val msg = AssetDbAdapter.getInstance(this).getMessageByMassageCode(metaResponse.message.toString())
                        showToast(msg.messageText)
                        setResult(Activity.RESULT_OK)
                        finish()

                    }else {
                        val msg = AssetDbAdapter.getInstance(this).getMessageByMassageCode(metaResponse.message.toString())
                        showToast(msg.messageText)
                    }

                }
                AppConstant.TASK_CODES.APPROVAL_STATUS ->{
                    val approvalStatusResponse = response as ApprovalStatusResponse
                    // statusList must be non-null; an empty list opens no picker, and the cast
                    // assumes the list is an ArrayList.
                    if (approvalStatusResponse.statusList!!.isNotEmpty()){
                        val approvalStatusList = approvalStatusResponse.statusList as ArrayList<ApprovalStatusData>
                        CommonDropDownForFilter.startActivityForFilter(this, approvalStatusList, null, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus"), false, AppConstant.REQ_CODES.APPROOVAL_STATUS, "", AppConstant.TASK_CODES.APPROVAL_STATUS)
                    }

                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty picker results are skipped, so approvalStatus keeps its earlier
        // value.
        if (resultCode == Activity.RESULT_OK && data!=null){
            try {
                val extras = data.extras!!
                when (requestCode) {
                    AppConstant.REQ_CODES.APPROOVAL_STATUS -> {
                        // Approval Status Result
                        val selected = extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                        // The picker hands back a BaseCategoryModel that must really be an
                        // ApprovalStatusData; a failed cast is caught and logged, leaving the
                        // earlier status in place.
                        approvalStatus = selected as ApprovalStatusData
                        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setText(
                                selected.getTitle())
                    }

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
}
