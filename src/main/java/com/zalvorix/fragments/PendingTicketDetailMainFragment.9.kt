package com.zalvorix.fragments

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.SaveFileModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.errormassge.ErrorMassage
import com.zalvorix.models.pendingTicket.TicketListReponseData
import com.zalvorix.models.pendingTicket.TicketListReponseDataItem
import com.zalvorix.models.pendingTicket.TicketStatus
import com.zalvorix.models.pendingTicket.TicketStatusResponseData
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import simplifii.framework.utility.Preferences

class PendingTicketDetailMainFragment : AppBaseFragment() {

    /**
     * Maps each selected ticket type to the section view added for it.
     */
    private var holdsSelectTicketTypeAndItsViews: MutableMap<TicketTypeData, View> = HashMap()
    private var linear_subTicketTypeSection: LinearLayout? = null

    // Index of the next attachment to upload
    private var k = 0

    // Removes the section whose ticket type matches the given id, then follows the chain of sub ticket types
    private fun removePreviousTicketTypeSection(
        newTicketData: TicketTypeData,
        clickablePreviousSubTicketData: Int,
        holdsTicketTypeAndItsViewToRemove: Map<TicketTypeData, View>
    ) {

        try {

            for ((ticketTypeData, sectionView) in holdsTicketTypeAndItsViewToRemove) {
                // When the new type's id equals the id being removed, nothing is removed at this
                // level.
                if (newTicketData.ticketTypeId != clickablePreviousSubTicketData) {
                    // This expects the section's first child to be a TextInputLayout whose
                    // EditText is tagged with TicketTypeData. Any other shape throws, and the
                    // catch below swallows it.
                    val exTicketTypeTextInputLayoutView = sectionView as LinearLayout
                    val exTicketTypeTextInputLayout = exTicketTypeTextInputLayoutView.getChildAt(0) as TextInputLayout
                    val exTicketTypeTextViewHaveTag: EditText = exTicketTypeTextInputLayout.getEditText()!!
                    val exTagTicketData = exTicketTypeTextViewHaveTag.tag as TicketTypeData

                    if (clickablePreviousSubTicketData ==      exTagTicketData.ticketTypeId) {

                        linear_subTicketTypeSection!!.removeView(sectionView)
                        holdsSelectTicketTypeAndItsViews.remove(ticketTypeData)
                        // Follows the chain through setValueTagId, so removing one section also
                        // removes every section that hangs off it. The chain ends when no entry's
                        // id matches.
                        removePreviousTicketTypeSection(newTicketData, exTagTicketData.setValueTagId, holdsTicketTypeAndItsViewToRemove)
                    }
                }
            }

        } catch (e: Exception) {
           e.printStackTrace()
        }
    }
    private fun getTicketList(sectionFields: SectionFields) {

        ApiClass.getTicketList(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val ticketListResponse = anyResponse as TicketListReponseData
                val ticketList = ArrayList<TicketListReponseDataItem>()
                ticketListResponse.forEach {
                    // The ticket being viewed is left out, so it can't be chosen from its own
                    // list.
                    if (it.ticketId != (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketId){
                        ticketList.add(it)
                    }
                }
                startActivityForFilter(this@PendingTicketDetailMainFragment,ticketList , null , sectionFields.sectionFieldName , false , 91 , sectionFields.sectionFieldName , 1153   )

                hideProgressDialog()

            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }

    private fun getTicketStatus(sectionFields: SectionFields) {

        ApiClass.getTicketStatus(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val ticketTypeResponse = anyResponse as TicketStatusResponseData
                val ticketStatusData = ArrayList<TicketStatus>()
                ticketTypeResponse.component3().forEach {

                    // Only entries with status 1 and a parent status id of 1 or 6 are offered.
                    if(it.status ==1 && (it.parentTicketStatusId == 1 || it.parentTicketStatusId == 6)){
                        ticketStatusData.add(it)
                    }

                }
                // The placeholder goes in at index 0, so it is always the first choice.
                ticketStatusData.add(0, TicketStatus(0, "--Select--", 0, 1))
                startActivityForFilter(this@PendingTicketDetailMainFragment,ticketStatusData , null , sectionFields.sectionFieldName , false , 92 , sectionFields.sectionFieldName , 1154)


                hideProgressDialog()

            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }


    private fun multiPart(finalFile: File) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null code becomes an empty string so that the `!!` below can't throw.
                if ((context as PendingTicketDetailActivity).code == null){
                    (context as PendingTicketDetailActivity).code =""
                }
                uploadMainFile(multipart(finalFile), (context as PendingTicketDetailActivity).code!!, Preferences.getData("userId", ""))
            } catch (ex: Exception) {
                // On any exception, the same upload is tried once more with the same inputs.
                if ((context as PendingTicketDetailActivity).code == null){
                    (context as PendingTicketDetailActivity).code =""
                }
                uploadMainFile(multipart(finalFile), (context as PendingTicketDetailActivity).code!!, Preferences.getData("userId", ""))
            }

        }
    }

    fun uploadMainFile(path: MultipartBody.Part, referenceCode: String, userId: String?) {

        showProgressDialog(false)
        ApiClass.onUpdateMainFile(
            path,
            referenceCode.toRequestBody("text/plain;charset=utf-8".toMediaType()),
            userId!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
            object : OnResponseListener {
                override fun onResponse(anyResponse: Any) {
                    val response = anyResponse as SaveFileModel

                    // Only message 34 takes the success path. Any other code is shown as the text
                    // stored for that code in the local database.
                    if (response[0].message == 34) {
                        (context as PendingTicketDetailActivity).code = response[0].referenceCode
                        Log.d("FileResponse", "" + response[0].referenceCode)

                        // Upload the remaining attachments under the same reference code
                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size >1){

                            // k is a field that is never reset here, so only the first successful
                            // response runs this loop. Nested responses find k already at the list
                            // size and upload nothing more. With three paths, k goes 0, 1, 2,
                            // three uploads are issued, and k ends at 3.
                            while (k < (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size){

                                val mainPath = File((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.get(k))
                                // Trimming drops leading and trailing spaces and control
                                // characters, since every character up to ' ' counts as blank.
                                uploadMainFile(multipart(mainPath), response[0].referenceCode.trim { it <= ' ' }, Preferences.getData("userId", ""))
                                k++
                            }


                        }

                    } else {
                        val errorMassage: ErrorMassage =
                            AssetDbAdapter.getInstance(context).getMessageByMassageCode(response[0].message.toString())

                        showToast(errorMassage.messageText)
                    }

                    hideProgressDialog()
                }

                override fun onError(anyError: Any) {
                    Toast.makeText(
                        context,
                        anyError.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                    hideProgressDialog()
                }

            })
    }
    fun multipart(finalFile: File?): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "files",
            finalFile!!.getName(),
            finalFile.asRequestBody("image/*".toMediaType())
        );
    }

    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }

}
