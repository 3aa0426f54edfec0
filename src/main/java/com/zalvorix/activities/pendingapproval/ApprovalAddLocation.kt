/*
 * Shows one pending location approval and lets the user answer it. loadBundle reads the serialized
 * approval response and the transaction approval detail id, and onCreate then fills the screen
 * with read-only location rows, custom key/value rows, the requester's date and user, and one
 * history card per approver. Tapping the status field asks for the status list, and onPostExecute
 * opens a dropdown for it. The picked status comes back through onActivityResult into
 * approvalStatus. The submit menu item posts JSON under task code 1106, and onPostExecute handles
 * the message code that comes back.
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
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingApproval.ApproovalSelectData.ApproverDetailData
import com.zalvorix.models.pendingApproval.ApproovalSelectData.Custom
import com.zalvorix.models.pendingApproval.ApproovalSelectData.SelectApprovalResponse
import com.zalvorix.models.pendingApproval.ApprovalStatusData
import com.zalvorix.models.pendingApproval.ApprovalStatusResponse
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import simplifii.framework.utility.Preferences

class ApprovalAddLocation : AppBaseActivity() {
    /**
     * Assigned only in loadBundle, yet onCreate, hideFields, onCreateOptionsMenu and
     * openTicketDetail all dereference it, so it must be set before any of them run.
     */
    private lateinit var approvalResponse: SelectApprovalResponse
    /**
     * Sent as TransactionApprovalDetailID, and Bundle.getInt leaves it 0 when the key is absent.
     */
    private var trasactionApprovalDetailId: Int = 0
    /**
     * Replaced by the dropdown pick in onActivityResult, and postApprovalData treats a
     * referenceValue of 0 as no selection.
     */
    private var approvalStatus: ApprovalStatusData = ApprovalStatusData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_location_approval_layout)

        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("TicketApproval"))

        try {
            // Each row comes from getFixedView with the value, a fixed English label and false. A
            // null locationData throws here, and the catch then skips every later row, including
            // the custom card.
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.parentLocation, "Parent Location", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.locationName, "Location", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.locationCode, "Location Code", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.primaryLocation, "Primary Location Head", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.locationHead, "Alternate Location Head", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.description, "Description", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.isInventoryLocation, "Inventory Location?", false))
            findViewById<LinearLayout>(R.id.locationApprovalLayout).addView(getFixedView(approvalResponse.locationData!!.isCasecadeOption, "Cascade", false))

            // The custom card is added only for a non-empty list, and a null custom list throws
            // into the catch below.
            if (approvalResponse.locationData!!.custom!!.size > 0) {
                findViewById<LinearLayout>(R.id.locationCustomView).addView(customViewLayout(approvalResponse.locationData!!.custom!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            findViewById<AppCompatTextView>(R.id.titleReqDate).text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedDate")
            // Date and user come from the first assetApprovalData entry. An empty list throws
            // after titleReqDate is set, leaving the value and user texts unfilled.
            findViewById<AppCompatTextView>(R.id.valueReqDate).text = approvalResponse.assetApprovalData!![0].requestDate
            findViewById<AppCompatTextView>(R.id.titleReqUser).text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("RequestedUser")
            findViewById<AppCompatTextView>(R.id.valueReqUser).text = approvalResponse.assetApprovalData!![0].requestUser

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Appends one history card per approver entry, in list order.
        for (aa in approvalResponse.approverDetailData!!) {
            findViewById<LinearLayout>(R.id.cardLinearInfoApprovedHistory).addView(addApprovelHistoryCardViews(aa))
        }

        findViewById<TextInputLayout>(R.id.textInputApprovalStatus).hint=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus")
        findViewById<TextInputLayout>(R.id.textInputRemarks).hint=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")

        // The activity itself is the listener, and onClick routes this id.
        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setOnClickListener(this)

        // A final status of 1 or 2 hides the remarks area, and onCreateOptionsMenu hides submit on
        // the same test.
        if (hideFields()) {
            findViewById<RelativeLayout>(R.id.remarksLayout).visibility = View.GONE
        }

    }

    /**
     * Reads only the first assetApprovalData entry: a finalApprovalStatus of 1 or 2 gives true,
     * any other value gives false.
     */
    fun hideFields(): Boolean {
        if (approvalResponse.assetApprovalData!![0].finalApprovalStatus == 1 || approvalResponse.assetApprovalData!![0].finalApprovalStatus == 2) {

            return true
        } else {
            return false
        }
    }

    /**
     * Reuses a freight charges card: its heading is set to "Custom", the amount row is hidden, and
     * each entry becomes a row labelled with keyName and showing keyValue, so two entries give two
     * rows.
     */
    private fun customViewLayout(custom:  List<Custom>) : View? {
        val custom_view = LayoutInflater.from(context).inflate(R.layout.freight_charges_layout_with_card_view, null) as LinearLayout
        val textView = custom_view.findViewById<View>(R.id.heading) as AppCompatTextView
        textView.text = "Custom"
        (custom_view.findViewById<View>(R.id.rel_amount) as RelativeLayout).visibility = View.GONE
        val custom_layout = custom_view.findViewById<LinearLayout>(R.id.freightChargesLayout)
        for (i in 0 until custom.size) {
            custom_layout.addView(
                getFixedView(custom[i].keyValue, custom[i].keyName, false)
            )
        }
        return custom_view
    }

    private fun addApprovelHistoryCardViews(aa: ApproverDetailData): View? {
        // Fills four translated label/value pairs (approver, date, status, remarks) from one
        // ApproverDetailData entry.
        val custom_view = LayoutInflater.from(context).inflate(R.layout.approval_add_asset_history_row, null) as LinearLayout


        val titleApprover = custom_view.findViewById<View>(R.id.titleApprover) as AppCompatTextView
        titleApprover.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Approver")
        var approverValue = custom_view.findViewById<View>(R.id.approverValue) as AppCompatTextView
        approverValue.text = aa.approvedBy

        val approveDateTitle = custom_view.findViewById<View>(R.id.approveDateTitle) as AppCompatTextView
        approveDateTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Date")
        val apprverDate = custom_view.findViewById<View>(R.id.apprverDateValue) as AppCompatTextView
        apprverDate.text = aa.approvedDate

        val approverStatus = custom_view.findViewById<View>(R.id.approverStatusTitle) as AppCompatTextView
        approverStatus.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Status")
        val approverStatusValue = custom_view.findViewById<View>(R.id.approverStatusValue) as AppCompatTextView
        approverStatusValue.text = aa.status

        val remarksTitle = custom_view.findViewById<View>(R.id.titleRemarks) as AppCompatTextView
        remarksTitle.text = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Remarks")

        // The remarks value goes into the view with id remarksTitle, while the label went into
        // titleRemarks above.
        val remarks = custom_view.findViewById<View>(R.id.remarksTitle) as AppCompatTextView
        remarks.text = aa.remarks

        return custom_view

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu to use in the action bar
        val inflater = menuInflater
        inflater.inflate(R.menu.pending_approval_menu, menu)
        // The asset-view item is always hidden on this screen, and submit shows only while
        // hideFields is false.
        menu.findItem(R.id.action_approval_asset_view).isVisible = false
        menu.findItem(R.id.action_submit).isVisible = hideFields() == false
        return super.onCreateOptionsMenu(menu)
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            // The cast fails if the extra is missing or has another type, and approvalResponse
            // then stays unset.
            approvalResponse = bundle.getSerializable("SELECT_APPROOVAL_DATA") as SelectApprovalResponse
            trasactionApprovalDetailId = bundle.getInt("SELECTED_TRANSACTION_APPROVAL_DETAIL_ID")

            AppUtil.showSystemMessge("")
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.editTextApprovalStatus -> {

                // The status list this requests is handled in onPostExecute, which opens the
                // dropdown.
                getApprovalStatusData(4)
            }

        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Submitting does not consume the event, since super is still called afterwards.
            R.id.action_submit ->
                postApprovalData()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a JSON body from the detail id, the picked status's referenceValue, the remarks text,
     * the stored userId and ApprovedFrom 3. It then posts the body to APPROVAL_REJECT under task
     * code 1106, which onPostExecute matches.
     */
    private fun postApprovalData() {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("TransactionApprovalDetailID", trasactionApprovalDetailId)
            // This return sits inside the try and comes before the request is built, so nothing is
            // posted without a status.
            if (approvalStatus.referenceValue == 0) {
                showToast("Please select Approval Status")
                return
            }
            jsonObject.put("Status", approvalStatus.referenceValue)
            jsonObject.put("Remarks", findViewById<AppCompatEditText>(R.id.editTextRemarks).getText().toString())
            jsonObject.put("appUserId", Preferences.getData("userId", ""))
            jsonObject.put("ApprovedFrom", 3)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs even if a put above threw, and then sends whichever keys were added before the
        // failure.
        val data = jsonObject.toString()
        val request = ApiRequestGenerator.commonPasswordData(null,data, MessageResponse::class.java, AppConstant.PAGE_URLS.APPROVAL_REJECT)

        executeTask(1106, request)

    }

    /**
     * Starts PendingTicketDetailActivity with ticketDetailId "0" and the first entry's referenceId
     * as ticketId. It does so only when the network is available, and otherwise does nothing.
     */
    private fun openTicketDetail() {
        try {
            val bundle = Bundle()
            if (isNetworkAvailable()) {
                bundle.putString("ticketDetailId", "0")
                bundle.putString("ticketId", approvalResponse.assetApprovalData!![0].referenceId.toString())
                startNextActivity(bundle, PendingTicketDetailActivity::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            // A non-empty list opens CommonDropDownForFilter with request code APPROOVAL_STATUS,
            // so the pick returns to onActivityResult, while an empty list opens nothing. The
            // local approvalStatus shadows the field and does not change it.
            if (taskCode == AppConstant.TASK_CODES.APPROVAL_STATUS) {
                val approvalStatus = response as ApprovalStatusResponse
                if (approvalStatus.statusList!!.isNotEmpty()) {
                    CommonDropDownForFilter.startActivityForFilter(this as Activity, approvalStatus.statusList as ArrayList<ApprovalStatusData>, null, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("ApprovalStatus"), false, AppConstant.REQ_CODES.APPROOVAL_STATUS, "", AppConstant.TASK_CODES.APPROVAL_STATUS)
                }
            } else if (taskCode == 1106) {
                val messageResponse = response as MessageResponse
                // Message 34 shows text 259, and message 254 shows its own text. Both set
                // RESULT_OK and close the screen. Any other code shows its text and leaves the
                // screen open so the user can submit again.
                if (messageResponse.message == 34) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("259").messageText)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (messageResponse.message == 254) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(messageResponse.message.toString()).messageText)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(messageResponse.message.toString()).messageText)
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results that carry extras are read. Missing extras or a wrong type throw into
        // the catch, which keeps the earlier choice and the field text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    val b = data.extras!!
                    if (requestCode == AppConstant.REQ_CODES.APPROOVAL_STATUS) {
                        // The picked ApprovalStatusData replaces the field, and its title is shown
                        // in the status field that postApprovalData reads through referenceValue.
                        approvalStatus = b.getSerializable("KEY_SERIALIZABLE_OBJECT") as ApprovalStatusData
                        findViewById<AppCompatEditText>(R.id.editTextApprovalStatus).setText(approvalStatus.title)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
