package com.zalvorix.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zalvorix.R
import com.zalvorix.activities.AssigneeLocationsGoogleMap
import com.zalvorix.activities.CommonDropDownForAssetTransfer
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.AddTicket.TicketAssetDetailsKeyValueModel
import com.zalvorix.models.AddTicket.TicketAssetDetailsResponse
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse
import com.zalvorix.models.pendingTicket.CannedResponse
import com.zalvorix.models.pendingTicket.CannedResponseModel
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import simplifii.framework.utility.CollectionUtils
import simplifii.framework.utility.Preferences

class PendingTicketDetailMainFragment : AppBaseFragment() {

    /**
     * Keyed by TicketTypeData, but lookups in this class compare ticketTypeId only, so two
     * distinct objects with the same id count as one section.
     */
    private val holdsSelectTicketTypeAndItsViews: MutableMap<TicketTypeData, View?> = HashMap()


    var ticketAssetDetailsList: ArrayList<TicketAssetDetailsKeyValueModel>? = null
    private var showSubTicketOrNot = false
    private var clickPreviousTicketId = 0
    private var isResponseClick = false


    private var ticket_type_name: String? = null
    private var textInputLayoutResponse: TextInputLayout? = null
    private var f: File? = null
    private var uriForFile: Uri? = null


    override fun onResume() {
        super.onResume()
    }

    //Add subTicketSection for 1st Time and Check every time if view already added for selected ticketType
    private fun addTicketSectionOrNot(typeData: TicketTypeData): Boolean {
        // Returns true when the map is empty or no key shares this ticketTypeId.
        for ((key) in holdsSelectTicketTypeAndItsViews) {
            if (typeData.ticketTypeId == key.ticketTypeId) {
                return false
            }
        }
        return true
    }

    //inflate sub ticketTypeSection view
    @SuppressLint("InflateParams")
    private fun addTicketTypeSection(ticketTypeData: TicketTypeData?, setEditTextValueOrNot: Boolean): View {
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.ticket_type_section, null, false)
        val inputLayoutSelectTicketType = view.findViewById<View?>(R.id.inputLayout_subTicketTypeSection) as TextInputLayout?
        val mEditText = inputLayoutSelectTicketType!!.editText as AppCompatEditText?

        if (mEditText != null && ticketTypeData != null) {
            val editText = mEditText
            if (setEditTextValueOrNot) {
                // The layout is tagged with the selected type. The edit text is tagged with the
                // parent's default display type, with setValueTagId set to the selected id, so the
                // click handler can recover the current choice.
                inputLayoutSelectTicketType.tag = ticketTypeData
                val defaultDisplayTicketType = AssetDbAdapter.getInstance(context).getDefaultDisplayTicketType(ticketTypeData.parentTicketTypeId)
                defaultDisplayTicketType.setValueTagId = ticketTypeData.ticketTypeId
                editText.tag = defaultDisplayTicketType
                editText.setText(ticketTypeData.ticketType)
                inputLayoutSelectTicketType.hint = defaultDisplayTicketType.ticketType + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("TicketType")
            } else {
                inputLayoutSelectTicketType.hint = ticketTypeData.ticketType + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("TicketType")
                inputLayoutSelectTicketType.tag = ticketTypeData
                editText.tag = ticketTypeData
            }


            editText.setOnClickListener {
                try {
                    // The tag must be a TicketTypeData and the context a
                    // PendingTicketDetailActivity. A failed cast is caught and only printed, so
                    // the click does nothing.
                    val ticketTypeData = editText.tag as TicketTypeData
                    clickPreviousTicketId = ticketTypeData.setValueTagId
                    // The 59 passed here becomes the request code of the picker started in
                    // actionOnClickEditText.
                    actionOnClickEditText(59, (context as PendingTicketDetailActivity).assetCategoryIdForTicket, ticketTypeData.ticketTypeId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return view
    }

    private fun actionOnClickEditText(requestCode: Int, categoryId: Int, ticketTypeId: Int) {
        var ticketTypeList: ArrayList<TicketTypeData>
        // Tickets flagged as an activity keep their type, so no picker opens.
        if ((context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketDetail.isActivity) {
            return
        }

        // For sub ticket types, the category filter applies only when the "ticketAssetRequired"
        // preference is "1". Otherwise category 0 is passed.
        if (showSubTicketOrNot) {
            ticketTypeList = if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(categoryId, ticketTypeId, showSubTicketOrNot)
            } else {
                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(0, ticketTypeId, showSubTicketOrNot)
            }
        } else {
            // For top-level types, an empty category list falls back to all ticket types, so the
            // picker never opens empty because of the category.
            if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                ticketTypeList = AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryId(categoryId)
                if (ticketTypeList.size == 0) {
                    ticketTypeList = AssetDbAdapter.getInstance(getContext()).getAllTicketType()
                }
            } else {
                ticketTypeList = AssetDbAdapter.getInstance(getContext()).getAllTicketType()
            }
        }
        // ticket_type_name must be set before this runs; the !! throws if it is still null.
        startActivityForFilter(this, ticketTypeList, null, ticket_type_name!!, false, requestCode, ticket_type_name!!, 1054)
    }


    //Check whether the selected ticketType has no section yet
    private fun removeAllViewsIfNotExist(ticketTypeData: TicketTypeData): Boolean {
        for ((key) in holdsSelectTicketTypeAndItsViews) {
            if (key.ticketTypeId == ticketTypeData.ticketTypeId) {
                return false
            }
        }
        return true
    }


    override fun onPostExecute(response: Any, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)

        when (taskCode) {
            // ticket asset details
            1129 -> {
                val ticketAssetDetailsResponse = response as TicketAssetDetailsResponse
                // Each response replaces the list. It stays empty, not null, when the response has
                // no details.
                ticketAssetDetailsList = ArrayList()
                if (CollectionUtils.isNotEmpty(ticketAssetDetailsResponse.assetDetailListView)) {
                    ticketAssetDetailsList!!.addAll(ticketAssetDetailsResponse.assetDetailListView)
                }
            }
            // assignee locations, shown on a map
            1073 -> {
                val checkGeoLocationResponse = response as AssigneeLocationResponse
                val bundle = Bundle()
                bundle.putSerializable("CO_ORDINATE_DATA", checkGeoLocationResponse)
                val openGoogleMao = Intent(getActivity(), AssigneeLocationsGoogleMap::class.java)
                openGoogleMao.putExtras(bundle)
                startActivityForResult(openGoogleMao, 48)
            }
            // canned responses
            1140 -> {
                hideProgressDialog()
                val cannedResponse = response as CannedResponse
                val cannedResponses = cannedResponse.getCannedResponseList()
                // A non-empty list shows the response field. The picker opens only if the request
                // came from a click on the response field.
                if (!cannedResponses.isEmpty()) {
                    textInputLayoutResponse?.visibility = View.VISIBLE
                    if (isResponseClick) {
                        val fresponse = CannedResponseModel()
                        fresponse.cannedResponseId = 0
                        fresponse.cannedResponse = "--Select--"
                        // The placeholder is appended and the whole list is then reversed, so it
                        // ends up first and the other entries are in reverse order. For example,
                        // [A, B] becomes [A, B, --Select--], then [--Select--, B, A].
                        cannedResponses.add(fresponse)
                        cannedResponses.reverse()
                        val fragment = this@PendingTicketDetailMainFragment
                        val Close = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Response")
                        startActivityForFilter(fragment, cannedResponses, null, Close, false, ACTION_REQUEST_FOR_RESPONSE_LISTING, "", 1140)
                    }
                } else {
                    // With no canned responses, the remark is cleared, the field is hidden and the
                    // selected id is reset to 0, so no stale choice remains.
                    if ((context as PendingTicketDetailActivity).remark_et != null) {
                        (context as PendingTicketDetailActivity).remark_et!!.setText("")
                    }

                    textInputLayoutResponse?.visibility = View.GONE
                    (context as PendingTicketDetailActivity).cannedResponseId = 0
                }
            }
            // request submission result message
            1059 -> {
                val messageResponsefRom = response as MessageResponse

                // Message 34 is shown through message code "193". Any other value is looked up
                // using its own number as the code.
                if (messageResponsefRom.message == 34) {
                    val errorCode = AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode("193")
                    showToast(errorCode.messageText)
                } else {
                    val errorMSG = AssetDbAdapter.getInstance(getContext()).getMessageByMassageCode(messageResponsefRom.message.toString())
                    showToast(errorMSG.messageText)
                }
            }
        }
    }


    fun startActivityForFilterUserGroup(fragment: Fragment, title: String?, isMultiSelect: Boolean, requestCode: Int, taskCode: Int, categoryId: Int, locationId: Int, ticketTypeId: Int
                                        , roleId: Int) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putInt("selected_list_taskCode", taskCode)
        bundle.putInt("CATEGORY_ID", categoryId)
        bundle.putInt("LOCATION_ID", locationId)
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId)
        bundle.putInt("ROLE_ID", roleId)
        val openFilter = Intent(fragment.getActivity(), CommonDropDownForAssetTransfer::class.java)
        openFilter.putExtras(bundle)
        fragment.startActivityForResult(openFilter, requestCode)
    }


    /**
     * Same extras as startActivityForFilterUserGroup, without ROLE_ID and with "isAssetSelected"
     * always false.
     */
    fun startActivityForFilterAndPriority(fragment: Fragment, title: String?, isMultiSelect: Boolean,
                                          requestCode: Int, taskCode: Int, categoryId: Int, locationId: Int, ticketTypeId: Int
    ) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putInt("selected_list_taskCode", taskCode)
        bundle.putSerializable("isAssetSelected", false)
        bundle.putInt("CATEGORY_ID", categoryId)
        bundle.putInt("LOCATION_ID", locationId)
        bundle.putInt("TICKET_TYPE_ID", ticketTypeId)
        val openFilter = Intent(fragment.getActivity(), CommonDropDownForAssetTransfer::class.java)
        openFilter.putExtras(bundle)
        fragment.startActivityForResult(openFilter, requestCode)
    }


    fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // From API 23, a new temp file and content URI are made on every call and kept in f
            // and uriForFile. The write grant lets the camera app write to that URI.
            if (Build.VERSION.SDK_INT >= 23) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                f = AppUtil.createTempImageFile(context)
                uriForFile = AppUtil.generateUri(context, f)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
            }
            startActivityForResult(cameraIntent, ACTION_REQUEST_CAMERA)
        } else {
            // Without camera permission, the system dialog is requested with request code 3 and no
            // capture starts.
            ActivityCompat.requestPermissions(activity,
                    arrayOf(android.Manifest.permission.CAMERA),
                    3)
        }
    }

    companion object {

        /**
         * Request codes used to match results from the response picker and the camera.
         */
        private val ACTION_REQUEST_FOR_RESPONSE_LISTING = 84


        val ACTION_REQUEST_CAMERA = 2
    }
}
