package com.zalvorix.fragments

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.AddTicket.TicketAssetDetailsResponse
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse
import com.zalvorix.models.pendingTicket.CannedResponse
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.utils.ApiRequestGenerator
import com.google.android.material.textfield.TextInputLayout
import com.plumillonforge.android.chipview.ChipView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import simplifii.framework.asyncmanager.HttpParamObject
import simplifii.framework.utility.Preferences
import simplifii.framework.utility.Util

// This file shows part 4 of 9 of the PendingTicketDetailMainFragment class. This part holds
// the helpers that load canned responses, assignee data, OTP request JSON and the asset chip view.
// Members used here but declared in other parts:
//   fun startActivityForFilter(fragment: Fragment, list: ArrayList<*>?, selectedList: ArrayList<*>?, title: String, isMultiSelect: Boolean, requestCode: Int, title2: String, taskCode: Int)
class PendingTicketDetailMainFragment : AppBaseFragment() {
    private var relativeCheckOutMain: RelativeLayout? = null
    private var chipView: ChipView? = null

    private fun getResponseData() {
        showProgressDialog(false)
        // The request is built and sent off the main thread; the cast requires the fragment to be
        // attached to a PendingTicketDetailActivity.
        CoroutineScope(Dispatchers.IO).launch {
            val httpParamObject = ApiRequestGenerator.getResponseData((context as PendingTicketDetailActivity?)!!.ticketTypeId,
                    CannedResponse::class.java)
            httpParamObject.setUrl(AppConstant.PAGE_URLS.CANNED_RESPONSE)
            // Each request code identifies its response, so it must stay distinct from the other
            // codes used in this class.
            executeTask(1140, httpParamObject)
        }
    }

    private fun getDefaultAssigneeFromGroupId(userGroupId: Int): AssigneeFormat {
        val mAssigneeFormat = AssigneeFormat()
        val assigneeList = AssetDbAdapter.getInstance(context).getAssigneeFilterAccordingUserGroup(userGroupId)
        // If no entry has defaultAssignee 1, the returned object keeps its default field values;
        // if several do, the last one in list order wins.
        if (assigneeList != null && assigneeList.size >= 1) {
            for (assigneeFormat in assigneeList) {
                if (assigneeFormat.defaultAssignee == 1) {
                    mAssigneeFormat.defaultAssignee = assigneeFormat.defaultAssignee
                    mAssigneeFormat.userId = assigneeFormat.userId
                    mAssigneeFormat.user = assigneeFormat.user
                }
            }
        }

        return mAssigneeFormat
    }

    /**
     * The flag is flipped first and the panel visibility follows the new value: it is hidden after
     * check-in and shown after check-out. The button stays unclickable and gray after either
     * action.
     */
    private fun actionOnClickOnCheckInButton(tvTicketCheckInOut: Button) {
        (context as PendingTicketDetailActivity?)!!.isCheckIn = !(context as PendingTicketDetailActivity?)!!.isCheckIn
        tvTicketCheckInOut.isClickable = false
        tvTicketCheckInOut.setBackgroundColor(resources.getColor(R.color.gray))
        if ((context as PendingTicketDetailActivity?)!!.isCheckIn) {
            relativeCheckOutMain!!.visibility = View.GONE
        } else {
            relativeCheckOutMain!!.visibility = View.VISIBLE
        }
    }

    private fun getSubTicketDataOrderWise(parentTicketTypeId: Int): TicketTypeData? {
        val ticketTypeListData = (context as PendingTicketDetailActivity?)!!
                .ticketDetailDataForFregment!!.ticketTypeList
        for (tmpTicketTypeListData in ticketTypeListData) {
            // The first match in list order is returned, and null when no type has this parent.
            if (tmpTicketTypeListData.parentTicketTypeId == parentTicketTypeId) {
                return tmpTicketTypeListData
            }
        }
        return null
    }

    private fun getAssignneeCordinate(userGroupId: Int) {
        val httpParamObject = ApiRequestGenerator
                .getData(1073, null, AppConstant.PAGE_URLS.LOCATION_ASSIGNEE, "", "", "",
                        userGroupId.toString(), AssigneeLocationResponse::class.java, 0)
        executeTask(1073, httpParamObject)
    }

    internal fun sendOtpRequest() {
        var httpParamObject: HttpParamObject? = null
        try {
            httpParamObject = ApiRequestGenerator.commonPasswordData(null, makeJsonFromOTP(), MessageResponse::class.java,
                    AppConstant.PAGE_URLS.OTP_REQUEST)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        executeTask(1059, httpParamObject)
    }

    @Throws(JSONException::class)
    private fun makeJsonFromOTP(): String {
        val jsonObject = JSONObject()
        jsonObject.put("reportedBy", (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.userId)
        jsonObject.put("referenceId", 2)
        jsonObject.put("referenceNo", (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.ticketId)
        // The device id is read from the stored push registration id.
        jsonObject.put("deviceId", Preferences.getData("fcm_registration_id", ""))
        return jsonObject.toString()
    }

    private fun addChipView(): View {
        val layoutInflater = activity!!.layoutInflater
        // Inflating with a null parent drops the root layout parameters from the XML, so the
        // caller's container decides the size.
        val chipView = layoutInflater.inflate(R.layout.item_chip_view, null)
        val layoutTextInputLayout = chipView.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        (context as PendingTicketDetailActivity?)!!.editText = chipView
                .findViewById(R.id.et_text_input_lay)
        val ivAddAssetDelete: ImageView = chipView.findViewById(R.id.iv_add_asset_delete)
        ivAddAssetDelete.visibility = View.GONE
        val ivAssetDetails: ImageView = chipView.findViewById(R.id.iv_asset_details)
        ivAssetDetails.visibility = View.GONE
        this.chipView = chipView.findViewById(R.id.chip_view_add_asset)
        val ticketDetail = (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.ticketDetail

        // The asset picker is wired only when the ticket status is not 2 and the user may edit the
        // form; otherwise the field stays read-only with no listener.
        if (ticketDetail.ticketStatusId != 2) {

            if ((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                (context as PendingTicketDetailActivity?)!!.editText!!.setOnClickListener(View.OnClickListener {
                    if (Preferences.getData("ticketAssetRequired", "0") == "0") {
                        startActivityForFilter(this@PendingTicketDetailMainFragment,
                                null,
                                null,
                                AssetDbAdapter.getInstance(this@PendingTicketDetailMainFragment.context).getTranslationDataByLableId("Asset"),
                                false,
                                27,
                                AssetDbAdapter.getInstance(this@PendingTicketDetailMainFragment.context).getTranslationDataByLableId("Asset"),
                                1045)
                    } else if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                        // When assets are required, the picker opens only for tickets that are not
                        // activities; for activities a tap does nothing.
                        if (!(context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.ticketDetail.isActivity) {
                            startActivityForFilter(this@PendingTicketDetailMainFragment,
                                    null,
                                    null,
                                    AssetDbAdapter.getInstance(this@PendingTicketDetailMainFragment.context).getTranslationDataByLableId("Asset"),
                                    false,
                                    27,
                                    AssetDbAdapter.getInstance(this@PendingTicketDetailMainFragment.context).getTranslationDataByLableId("Asset"),
                                    1045)
                        }
                    }
                })
            }
        }

        (context as PendingTicketDetailActivity?)!!.editText!!.isFocusable = false
        if (Preferences.getData("ticketAssetRequired", "0") == "1") {
            layoutTextInputLayout.hint = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assets") + " *"
        } else {
            layoutTextInputLayout.hint = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assets")
        }
        // Any failure here is only logged, and assetId keeps its previous value, which the
        // non-zero check below then uses.
        try {
            (context as PendingTicketDetailActivity?)!!.editText!!.setText((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.asset)
            (context as PendingTicketDetailActivity?)!!.assetId = (context as PendingTicketDetailActivity?)!!
                    .ticketDetailDataForFregment!!.assetId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ticketAssetCodeDisplay = AssetDbAdapter.getInstance(context).getAppSettingValueData("TICKET_ASSETCODE_DISPLAY")
        // The field is hidden only for the exact setting "0"; any other value, including a missing
        // one, leaves it visible.
        if (ticketAssetCodeDisplay == "0") {
            layoutTextInputLayout.visibility = View.GONE
        }

        // Asset details are requested only when online and an asset is set; an asset id of 0 means
        // none is linked.
        if (Util.isConnectingToInternet(context)) {
            if ((context as PendingTicketDetailActivity?)!!.assetId != 0) getAssetDetailsData((context as PendingTicketDetailActivity?)!!
                    .assetId)
        }
        // The delayed task runs on this thread's looper five seconds later and holds this fragment
        // and the icon view until then, even if the fragment has been detached by that time.
        Handler().postDelayed(AddChipViewRunnable(this,
                ticketAssetCodeDisplay, ivAssetDetails), 5000)
        return chipView
    }

    private fun getAssetDetailsData(assetId: Int) {
        val mHttpParamObject = ApiRequestGenerator.getTicketAssetDetailsData(
                AppConstant.PAGE_URLS.TICKET_ASSET_DETAILS,
                assetId,
                TicketAssetDetailsResponse::class.java)
        executeTask(1129, mHttpParamObject)
        // The progress dialog is shown after the task has been queued.
        showProgressDialog(false)
    }


}
