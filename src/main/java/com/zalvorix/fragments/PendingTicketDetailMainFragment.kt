/*
 * Builds a scrollable detail form for one pending ticket at runtime, turning an ordered list of
 * SectionFields into inflated rows whose widgets, hints and click handlers depend on each field's
 * control id. Values are read from the host activity's ticketDetailDataForFregment, and every
 * choice the user makes is written back to fields on that activity, which acts as the state shared
 * by this fragment, its pickers and the code that submits the form. Picker screens start through
 * startActivityForResult and report back in onActivityResult by request code. Server calls go
 * either through executeTask, whose replies arrive in onPostExecute by task code, or through
 * ApiClass callbacks. Attachments from the camera, gallery, documents or the file dialog are
 * uploaded one after another as multipart requests that share the reference code returned by the
 * first upload, while sub ticket type sections are tracked in a map from ticket type to view so
 * they can be found, added once and removed along a parent chain.
 */
package com.zalvorix.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.AddTicket.AddTicketMainModel
import com.zalvorix.models.AddTicket.TicketAssetDetailsKeyValueModel
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.models.pendingTicket.UploadFiles
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import com.plumillonforge.android.chipview.ChipView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import simplifii.framework.utility.Preferences
import java.io.File
import android.net.Uri
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.widget.TextView
import com.zalvorix.constants.AppConstant
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.vendor.VendorDetailsResponse
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.ApiRequestGenerator
import org.json.JSONException
import org.json.JSONObject
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import com.zalvorix.customtokenizer.SpaceTokenizer
import com.zalvorix.models.allotedUser.AllottedUser
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.ReportedUserData
import com.goodiebag.pinview.Pinview
import android.widget.Button
import com.zalvorix.models.AddTicket.TicketAssetDetailsResponse
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.AssigneeLocationResponse
import com.zalvorix.models.pendingTicket.CannedResponse
import simplifii.framework.asyncmanager.HttpParamObject
import simplifii.framework.utility.Util
import androidx.fragment.app.Fragment
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.models.pendingTicket.UserGroupFormat
import java.util.ArrayList
import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.zalvorix.activities.AssetRelatedFieldActivity
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.pendingTicket.PriorityList
import com.zalvorix.models.pendingTicket.TicketStatus
import android.widget.EditText
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import android.annotation.SuppressLint
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import com.zalvorix.activities.AssigneeLocationsGoogleMap
import com.zalvorix.activities.CommonDropDownForAssetTransfer
import com.zalvorix.models.pendingTicket.CannedResponseModel
import simplifii.framework.utility.CollectionUtils
import android.widget.Toast
import com.zalvorix.models.SaveFileModel
import com.zalvorix.models.errormassge.ErrorMassage
import com.zalvorix.models.pendingTicket.TicketListReponseData
import com.zalvorix.models.pendingTicket.TicketListReponseDataItem
import com.zalvorix.models.pendingTicket.TicketStatusResponseData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// This part of PendingTicketDetailMainFragment covers building the list of form sections,
// clearing the values of those sections, and opening the multiple file chooser.
// It also holds the helpers that load canned responses, assignee data, OTP request JSON and the asset chip view.
/**
 * Builds the detail form rows of a pending ticket. It must be hosted by
 * PendingTicketDetailActivity with ticketDetailDataForFregment set, because nearly every step
 * casts context to that activity and dereferences that data with !!.
 *
 * Handles every picker, camera and file result for the pending ticket form. All form state lives
 * on the host PendingTicketDetailActivity, so the fragment must only be attached to that activity
 * or each cast throws.
 */
class PendingTicketDetailMainFragment : AppBaseFragment(){
    /**
     * Holds the HOLD row's toggle once that row is built. While it is null, the CHECKIN row's
     * delayed action and its button click call actionOnClickOnCheckInButton directly; once it is
     * set, they call it only when the toggle text reads Off and the activity is not closed.
     */
    var mainToggleHoldLayout: ToggleButton? = null
    /**
     * Set to the HOLD row's toggle container when that row is built; it stays null on forms
     * without a HOLD row.
     */
    var linearLayoutToggleButton: LinearLayout? = null
    /**
     * Taken from the setValueTagId in the tag of a sub ticket type field when that field is
     * tapped. Request 59 then passes it to removePreviousTicketTypeSection as the first id of the
     * chain of sections to remove.
     */
    private var clickPreviousTicketId = 0
    private var realPath: String? = null
    // Class variable for 50dp
    private var FIFTY_DP = 0
    // Class variable for HUNDERED_DP
    private var HUNDERED_DP = 0
    // Class variable for 2dp
    private var TWO_DP = 0
    // Class variable for 10dp
    private var TEN_DP = 0
    // Class variable for 20dp
    private var TWENTY_DP = 0
    // Class variable for 30dp
    private var THIRTY_DP = 0
    // Class variable for 40dp
    private var FOURTY_DP = 0
    // Class variable for TWO_HUNDERED_DP
    private var TWO_HUNDERED_DP = 0
    /**
     * Ticket type chosen automatically after an asset pick (request 27) when sub ticket types are
     * off. It starts as an empty TicketTypeData and is replaced by a new empty one when the
     * asset's category no longer offers it, so its ticketTypeId is what isRemoveTicketTypeOrNot
     * compares against.
     */
    var selectedTicketData = TicketTypeData()
    /**
     * These editors are captured while rows are built so that clearData and picker results can
     * write to them later. Each stays null when its row was never built, and code that writes to
     * one with !! requires that row to exist on the form.
     */
    var descriptionEditText: AppCompatEditText? = null
    var reportedByEditText: AppCompatEditText? = null
    var reportedDateEditText: AppCompatEditText? = null
    var responseEditText: AppCompatEditText? = null
    var priorityEditText: AppCompatEditText? = null
    /**
     * Set in addChipView to the chip widget of the asset row; it stays null when no asset row has
     * been built.
     */
    var chipView: ChipView? = null
    /**
     * Container inside the TICKET_TYPE row where sub ticket type sections are stacked. Whenever
     * its views are removed with removeAllViews, holdsSelectTicketTypeAndItsViews must be cleared
     * too, or the map would point at detached views.
     */
    var linear_subTicketTypeSection: LinearLayout? = null
    /**
     * Check box container of the isChecked row, assigned only when permission 14476 is granted.
     * The HOLD toggle and actionOnClickOnCheckInButton show or hide it, and the latter
     * dereferences it with !!, so that path requires the permission and the isChecked row.
     */
    var relativeCheckOutMain: RelativeLayout? = null
    /**
     * Tapping this layout toggles the camera, document and gallery menu through
     * AppUtil.showAttachmentMenu.
     */
    var attachment_rel_layout: RelativeLayout? = null
    /**
     * The translated labels in these fields are filled by getFormList and reused as picker titles
     * and hints. Pickers that read them with !! rely on getFormList having run first, which
     * initViews does before building any row.
     */
    private var ticket_type_name: String? = null
    private var priority_name: String? = null
    private var txtParentTicket: String? = null
    private var location_name: String? = null
    private var user_group_name: String? = null
    private var assignee_name: String? = null
    private var txtStateName: String? = null
    /**
     * Set to true in initViews only when the app setting SHOW_SUB_TICKETTYPE is exactly "1". It
     * switches ticket type picking, ticket type restore and the asset result to the sub ticket
     * type flow with its stacked sections.
     */
    private var showSubTicketOrNot = false

    /**
     * True only after the user taps the Response field. The canned response reply (task 1140) then
     * opens the picker; the loads started after building the TICKET_TYPE row or after a ticket
     * type change run with it false and only decide whether the Response row is visible.
     */
    private var isResponseClick = false

    /**
     * Layout of the Response row. It is hidden when built and is shown by the task 1140 reply only
     * when the server returns at least one canned response.
     */
    private var textInputLayoutResponse: TextInputLayout? = null
    /**
     * Replaced by a new list on every task 1129 reply; it ends up empty when the reply carries no
     * asset detail rows.
     */
    internal var ticketAssetDetailsList: ArrayList<TicketAssetDetailsKeyValueModel>? = null
    /**
     * Closure date layout, shown only for a ticket whose ticketStatusId is 2.
     */
    internal var textInputLayoutClosedDate: TextInputLayout? = null
    /**
     * Set to true by the HOLD row when the ticket is on hold. The isChecked row reads it to hide
     * its check box, which works because getFormList places HOLD before isChecked, so the flag is
     * set before the check box row is built.
     */
    var isCheckboxVisible: Boolean = false
    /**
     * Both editors are assigned only when the Show_Ticketno_status setting is "1"; results 92 and
     * 91 write into them with !!, so those pickers require their rows.
     */
    private var edtTicketStatus: AppCompatEditText? = null
    private var edtParentTicket: AppCompatEditText? = null
    /**
     * Files already attached to the ticket, read in initViews. It stays null when that lookup
     * throws, and a null or empty list means getFormList adds no FILEATTACHMENT row.
     */
    var uploadList: ArrayList<UploadFiles>? = null
    /***********Attachment****************/
    var attachment : RelativeLayout? = null
    /**
     * Card holding the camera, document and gallery buttons. It starts invisible and is shown or
     * hidden by AppUtil.showAttachmentMenu according to the hidden flag.
     */
    var mRevealView: CardView? = null
    var camera_view : ImageView? = null
    var document_view : ImageView? = null
    var gallery_view : ImageView? = null
    /**
     * Temporary image file created just before the camera starts. The camera result (request 2)
     * reads its absolute path, so a camera result that arrives before this lateinit field is
     * assigned throws inside that handler's try.
     */
    private lateinit var f  :File
    /**
     * Content uri for the temporary image, handed to the camera as EXTRA_OUTPUT on SDK 23 and
     * above.
     */
    private lateinit var uriForFile: Uri
    // Index of the next attachment to upload
    private var k = 0

    var mainModel: AddTicketMainModel? = null
    /**
     * Maps each sub ticket type shown in the TICKET_TYPE row to the view added for it.
     *
     * Maps each ticket type to its section view inside linear_subTicketTypeSection. Request 59
     * walks this map to find a parent section, so it has to be cleared every time those views are
     * removed.
     *
     * Keyed by TicketTypeData, but lookups in this class compare ticketTypeId only, so two
     * distinct objects with the same id count as one section.
     *
     * Maps each selected ticket type to the section view added for it.
     */
    var holdsSelectTicketTypeAndItsViews:MutableMap<TicketTypeData, View> = HashMap()
    /**
     * Whether the attachment menu is currently hidden. Every call to AppUtil.showAttachmentMenu
     * passes the current value and the caller flips it afterwards, so a call that skipped the flip
     * would leave later taps out of step with the menu.
     */
    var hidden = true



    /**
     * Hides the soft keyboard once the host activity exists, using the window token of this
     * fragment's view; with no view the token passed is null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val inputManager = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(this.view?.getWindowToken(), 0)
    }

    /**
     * Builds the whole form. Attachments and the sub ticket type setting are read first because
     * getFormList and the row builders depend on them, then the rows are added in list order and
     * the finished layout is placed in the fragment's ScrollView.
     */
    override fun initViews() {
        showProgressDialog(false)
        // Must run before any row is built, because UPLOADFILE rows and the attachment buttons
        // pass mRevealView and attachment to AppUtil.showAttachmentMenu.
        initializeFileAttachmentView()

        mainModel = AddTicketMainModel()

        val mainLinearLayout = LinearLayout(context)
        mainLinearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mainLinearLayout.orientation = LinearLayout.VERTICAL

        try
        {
            // If the host is not the expected activity or has no detail data, the exception is
            // only logged and uploadList stays null.
            uploadList = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.uploadFiles
        }
        catch(ex:Exception)
        {
            ex.printStackTrace()
        }
        // Only the exact value "1" turns on the sub ticket type flow; any other value, including
        // null, leaves it off.
        val showSubTicketPreferenece = AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE")
        if(showSubTicketPreferenece == "1")
        {
            showSubTicketOrNot = true;
        }

        try
        {
            // Without detail data on the host, no rows are built and the screen stays empty.
            if((context as PendingTicketDetailActivity).ticketDetailDataForFregment != null)
            {
                val list = getFormList()
                // With ticketAssetRequired set to "1" the asset chip row is added first, above
                // every form row.
                val ticketAssetRequired = Preferences.getData("ticketAssetRequired","0")
                if(ticketAssetRequired == "1")
                {
                    mainLinearLayout.addView(addChipView())
                }
                // Main.immediate runs the block at once when already on the main thread, so the
                // rows are normally in place before initViews returns, and all view work stays on
                // the main thread.
                CoroutineScope(Dispatchers.Main.immediate).launch {

                    // Example with ticketAssetRequired "0": rows come out as TICKET_TYPE, asset
                    // chips, PARENT_TICKET, STATUS_NAME and onwards, because the chip row is
                    // inserted just before index 1; with "1" the chips were already added above
                    // TICKET_TYPE.
                    for(index in 0 until list.size)
                    {
                        // Without a required asset the chip view follows the first form field
                        if(index == 1 && Preferences.getData("ticketAssetRequired","0") == "0")
                        {
                            mainLinearLayout.addView(addChipView())
                        }
                        // Each field becomes its own inflated row; addTextInputLayout also stores
                        // editors and ids on the host activity as a side effect, so rows must be
                        // built before any picker result arrives.
                        val view = addTextInputLayout(list[index])
                        mainLinearLayout.addView(view)
                    }
                    (findView(R.id.scrollView) as ScrollView).addView(mainLinearLayout)

                    (context as PendingTicketDetailActivity).assigneeNameForDialogConvertActivity = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assignee
                }
            }

        }catch (ex:Exception){
            // Any failure while preparing the form logs the trace and finishes the host activity,
            // closing the detail screen.
            ex.printStackTrace()
            (activity).finish()
        }

    }

    /***********Attachment****************/
    private fun initializeFileAttachmentView() {
       // Looks up the reveal menu and its three buttons; the buttons route to this fragment's
       // onClick, and the menu starts invisible while hidden starts true, so the first toggle
       // shows it.
       attachment  = findView(R.id.attachment) as RelativeLayout
        mRevealView = findView(R.id.reveal_items_card_view) as CardView
        mRevealView!!.visibility = View.INVISIBLE
        camera_view = findView(R.id.camera_view) as ImageView
        document_view = findView(R.id.document_view) as ImageView
        gallery_view = findView(R.id.gallery_view) as ImageView
        camera_view!!.setOnClickListener(this)
        document_view!!.setOnClickListener(this)
        gallery_view!!.setOnClickListener(this)
        attachment_rel_layout = findView(R.id.attachment_rel_layout) as RelativeLayout
        // Tapping the attachment area toggles the menu and flips hidden so the next tap does the
        // opposite.
        attachment_rel_layout!!.setOnClickListener(  object : View.OnClickListener  {
            override fun onClick(v: View) {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
            }
        })

    }


    private var pickMode = 0

    /**
     * Each attachment button first toggles the reveal menu and flips hidden, then posts its real
     * action 300 ms later on a Handler. Camera results return as request 2 (after a permission
     * check), documents as request 3 and gallery picks as request 1, all handled in
     * onActivityResult.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The outer try covers only toggling and scheduling; the camera action has its own try
            // because it runs later on the Handler, outside this block.
            R.id.camera_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = if (hidden) false else true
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
                        // Opens the system document picker limited to application MIME types with
                        // read access granted; the chosen uri comes back as request 3 and is
                        // copied into the cache before upload.
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.type = "application/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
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
                        // Asks for images and allows several at once; request 1 hands the returned
                        // intent to AppUtil.getFileName, which fills the activity's attachment
                        // path list.
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        pickMode = 1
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


    /**
     * This method is used to get the dimension values in pixels.
     *
     * @param activity
     */
    override fun initDimens(activity: Activity) {
        // getDimension returns pixels as a float and toInt truncates it. Example: a 10dp dimension
        // on a screen with density 2.625 gives 26.25 pixels, stored as 26.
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
        // Lists the ticket's existing attachments under a header row. Each file row is tagged so
        // its click handlers can find the file: the name view carries its index and the delete
        // icon carries its UploadFiles record.
        val pendingTicketDetailActivity = context as PendingTicketDetailActivity?
        val ticketDetailData = pendingTicketDetailActivity!!.ticketDetailDataForFregment!!
        val fileAttachmentUrl = ticketDetailData.fileUrl
        // Nothing is added when the ticket has no attachments.
        if (uploadList != null && uploadList!!.size > 0) {
            val mInflater =
                activity!!.layoutInflater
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
                // The click handlers read these tags back: the index selects the record to preview
                // and the UploadFiles record supplies the id to delete.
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
                        // Opens the file in a dialog, passing the ticket's fileUrl and the record
                        // at the tapped index.
                        override fun onClick(v: View) {
                            val position =
                                tvFileAttachment.tag as Int
                            AppUtil.openDialogViewImage(
                                context,
                                fileAttachmentUrl,
                                uploadList!![position]
                            )
                        }
                    })
                // Deleting works only when ticketStatusId is not 2 and the form is editable. The
                // row is removed from the screen at once and the delete request is sent without
                // waiting for its reply.
                deleteFileImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val ticketDetailData =
                            (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!
                        if (ticketDetailData.ticketStatusId != 2)
                            if ((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                                val files = deleteFileImage.tag as UploadFiles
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
        // Sends the JSON body {"fileAttachmentId": id} as task 1075; onPostExecute in this class
        // has no branch for 1075, so its reply is left to the base class.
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



    /**
     * Fetches vendor details for a reported-by user. A reply with status 34 and data opens the
     * vendor popup; status 34 with null data shows nothing; any other status shows the
     * not-a-vendor toast. The progress dialog is hidden on every path, including errors.
     */
    private fun getVendorDetails(vendorId: Int) {
        showProgressDialog(false)
        ApiClass.getVendorDetails(vendorId, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                // Destructuring takes the first two components of VendorDetailsResponse as status
                // and data.
                val (status, data) = anyResponse as VendorDetailsResponse
                when (status) {
                    34 -> {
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

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }

    /**
     * Inflates the row for one section field and sets up its widgets and listeners
     * according to the field's section control id.
     */
    fun addTextInputLayout(sectionFields: SectionFields): RelativeLayout {
        // Every row inflates the same layout, which holds widgets for all field kinds; each
        // control id branch below shows the pieces it needs and hides the rest.
        val relMainRel = activity.layoutInflater
                .inflate(R.layout.item_text_input_layout, null) as RelativeLayout
        val textInputLayout = relMainRel
                .findViewById<View>(R.id.layout_text_input_layout) as TextInputLayout
        val backspace = relMainRel.findViewById<View>(R.id.backspace) as ImageView?
        val delete = relMainRel.findViewById<View>(R.id.iv_add_asset_delete) as ImageView?
        val editTextLayout = relMainRel
                .findViewById<View>(R.id.et_text_input_lay) as AppCompatEditText?
        val checkBoxRel = relMainRel
                .findViewById<View>(R.id.check_box_rel) as RelativeLayout?
        val checkText = checkBoxRel!!.findViewById<View>(R.id.check_text) as TextView?
        val checkBox = checkBoxRel.findViewById<View>(R.id.check_box_pending_ticket_detail) as AppCompatCheckBox?
        val otp = checkBoxRel.findViewById<View>(R.id.pinview) as Pinview?
        val textResend = checkBoxRel.findViewById<View>(R.id.text_resend_otp) as AppCompatTextView?

        val layoutEditString = relMainRel.findViewById<View>(R.id.linearLayout_list) as LinearLayout?
        val layoutEditText = relMainRel.findViewById<View>(R.id.linearLayout_editText) as LinearLayout?
        val linearLayoutToogle = relMainRel.findViewById<View>(R.id.linearLayoutToogle) as LinearLayout?
        val switchRelCheckIn = relMainRel.findViewById<View>(R.id.switch_rel_check_in) as RelativeLayout?
        val switchScan = switchRelCheckIn!!.findViewById<View>(R.id.switch_scan) as AppCompatButton?
        val textViewHold = relMainRel.findViewById<View>(R.id.textViewHold) as TextView?
        val toggleButton = relMainRel.findViewById<View>(R.id.toogleButton) as ToggleButton?
        editTextLayout!!.clearFocus()
        // Editors start non-focusable so a tap is handled as a click that opens a picker instead
        // of raising the keyboard; only the remark, CC and phone rows regain focus, through the
        // touch listener further down.
        editTextLayout.isFocusable = false

        editTextLayout.isFocusableInTouchMode = false
        val _map_layout = relMainRel.findViewById<View>(R.id._linear_lay_map) as LinearLayout?
        val map_text_input_layout = _map_layout!!.findViewById<View>(R.id.layout_text_input_layout_map) as TextInputLayout?
        val text_input_layout_map = map_text_input_layout!!.editText as AppCompatEditText?

        val ccTextInput = relMainRel.findViewById<View>(R.id.cc_layout_text_input_layout) as TextInputLayout?
        val ccMultiAutoComplete = ccTextInput!!.findViewById<View>(R.id.cc_email) as AppCompatMultiAutoCompleteTextView?

        val imgMap = _map_layout.findViewById<View>(R.id.map_assignee) as ImageView?
        _map_layout.visibility = View.GONE

        // The map row's editor is made non-focusable the same way, so taps on it reach its click
        // listener.
        if (text_input_layout_map != null) {
            text_input_layout_map.clearFocus()
            text_input_layout_map.isFocusableInTouchMode = false
            text_input_layout_map.isFocusable = false

        }
        // The delete icon of this layout is never shown on this form.
        delete!!.visibility = View.INVISIBLE
        // The clear button is offered only when ticketStatusId is not 2 and the form is editable.
        // Of the fields clearData handles, only UPLOADFILE keeps the button visible, because every
        // other one of them hides it again in its branch below.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
            if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                backspace!!.visibility = View.VISIBLE
                backspace.setOnClickListener {
                    clearData(sectionFields)
                }
            }
        }


        // The row's SectionFields is kept as the layout tag so the field can be read back from the
        // view.
        textInputLayout.tag = sectionFields

        // A row with a null control id gets no branch and stays a plain, non-focusable editor.
        if (sectionFields.sectionControlId != null) {
            when (sectionFields.sectionControlId) {
                "isChecked" -> {

                    // The isChecked row shows only the close check box and its OTP views; the text
                    // field parts are hidden.
                    imgMap!!.visibility = View.GONE
                    editTextLayout.isFocusable = false

                    // Permission 14476 decides whether the close check box appears at all; with
                    // the permission, isCheckboxVisible, set by an on-hold HOLD row built earlier,
                    // hides it.
                    if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                        if (isCheckboxVisible) {
                            checkBoxRel.visibility = View.GONE

                        } else {
                            checkBoxRel.visibility = View.VISIBLE
                        }
                    } else {
                        checkBoxRel.visibility = View.GONE
                    }
                    // relativeCheckOutMain is stored only with the permission, so the HOLD and
                    // CHECKIN code that reaches it later expects the permission to be granted.
                    if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                        this@PendingTicketDetailMainFragment.relativeCheckOutMain = checkBoxRel
                    }
                    delete.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.visibility = View.GONE

                    checkText!!.text = sectionFields.sectionFieldName



                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                            // Ticking the box closes the ticket on submit and, for a ticket type
                            // that asks for one, sends the OTP and shows its input and resend link.
                            // This happens only when ticketStatusId is not 2 and the form is editable.
                            checkBox!!.setOnCheckedChangeListener(OtpToggleListener(this, otp!!, textResend!!))
                        }
                    }
                }
                "CHECKIN" -> try {
                    // The CHECKIN row hides the text field and shows a single check-in button with
                    // the field's name as its label.
                    editTextLayout.visibility = View.GONE
                    _map_layout.visibility = View.GONE
                    linearLayoutToogle!!.visibility = View.GONE



                    textViewHold!!.text = sectionFields.sectionFieldName
                    switchRelCheckIn.visibility = View.VISIBLE
                    val finalSwitchScan = switchScan!!
                    val handler = Handler()
                    // 1500 ms after the row is built, the same guarded action as the button runs
                    // on its own. Each run flips isCheckIn, so the state after a delayed run plus
                    // a user tap depends on how many of them pass the guard.
                    handler.postDelayed({
                        try {
                            if (mainToggleHoldLayout == null) {
                                actionOnClickOnCheckInButton(finalSwitchScan)
                            } else {
                                if (!(context as PendingTicketDetailActivity).isClosed) {
                                    if (mainToggleHoldLayout!!.getText().toString()
                                            .equals("Off", true)
                                    ) {
                                        actionOnClickOnCheckInButton(finalSwitchScan)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    }, 1500)

                    // The click uses the same guard as the delayed run: act at once when there is
                    // no HOLD toggle, otherwise only while the ticket is not closed and the toggle
                    // reads Off.
                    switchScan.setOnClickListener {
                        try {
                            if (mainToggleHoldLayout == null) {
                                actionOnClickOnCheckInButton(switchScan)
                            } else {
                                if (!(context as PendingTicketDetailActivity).isClosed) {
                                    if (mainToggleHoldLayout!!.getText().toString()
                                            .equals("Off", true)
                                    ) {
                                        actionOnClickOnCheckInButton(switchScan)
                                    }
                                }
                            }

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                "FILEATTACHMENT" -> {
                    // The attachment row swaps the editor for a list and fills it from uploadList.
                    layoutEditText!!.visibility = View.GONE
                    layoutEditString!!.visibility = View.VISIBLE
                    showFileAttachmentList(layoutEditString)
                }
                "HOLD" -> {
                    // The HOLD toggle is stored on both the fragment and the activity, so the
                    // CHECKIN guard and the activity's own code read the same widget.
                    editTextLayout.visibility = View.GONE
                    _map_layout.visibility = View.GONE
                    linearLayoutToogle!!.visibility = View.VISIBLE
                    textViewHold!!.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Hold")
                    mainToggleHoldLayout = toggleButton
                    (context as PendingTicketDetailActivity).holdToggleButton = toggleButton
                    linearLayoutToggleButton = linearLayoutToogle
                    // If the activity is checked in, a tap is undone by forcing the toggle back to
                    // Off. Otherwise the toggle text after the tap decides: On hides the close
                    // check box, Off runs the CHECKIN setup and, with permission 14476, shows the
                    // check box again.
                    toggleButton!!.setOnClickListener {
                        if ((context as PendingTicketDetailActivity).isCheckIn) {
                            toggleButton.textOff = "Off"
                            toggleButton.isChecked = false
                        } else {
                            if (mainToggleHoldLayout!!.getText().toString()
                                    .equals("On", true)
                            ) {
                                relativeCheckOutMain?.visibility = View.GONE
                            } else {
                                // The returned row is not added to any layout; the call is made
                                // for its side effects, chiefly the delayed check-in action the
                                // CHECKIN branch schedules.
                                addTextInputLayout(sectionFieldsObject(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("CheckIn"), "CHECKIN"))
                                if (AssetDbAdapter.getInstance(context).getPermissionById(14476)) {
                                    relativeCheckOutMain!!.visibility = View.VISIBLE
                                }
                            }
                        }

                    }
                    // Initial toggle state comes from isHold; a held ticket also sets
                    // isCheckboxVisible so the isChecked row built later hides its check box.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isHold == 1) {
                        try {
                            toggleButton.textOn = "On"
                            toggleButton.isChecked = true
                            isCheckboxVisible = true

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        toggleButton.textOff = "Off"
                        toggleButton.isChecked = false
                    }
                }
                "UPLOADFILE" -> {
                    // This editor later shows the number of chosen files, for example "2 files",
                    // and is stored on the activity as uploadEditText so every attachment result
                    // can update it.
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.setText("")
                    editTextLayout.isSingleLine = false
                    editTextLayout.isFocusable = false
                    editTextLayout.setTextColor(getResourceColor(R.color.gray))
                    (context as PendingTicketDetailActivity).uploadEditText = editTextLayout
                }

                "Response" -> {
                    // The Response row stays hidden until the canned response reply shows it, and
                    // starts with the ticket's stored response text and id.
                    backspace!!.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    textInputLayout.hint = sectionFields.sectionFieldName
                    textInputLayoutResponse = textInputLayout
                    textInputLayout.visibility = View.GONE
                    editTextLayout.isSingleLine = true
                    // A null stored response leaves the editor empty rather than null.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponse != null) {
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponse)
                    } else {
                        editTextLayout.setText("")
                    }
                    (context as PendingTicketDetailActivity).cannedResponseId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.cannedResponseId
                    responseEditText = editTextLayout
                }

                "TICKET_TYPE" -> {
                    // The row starts from the ticket's own type and id, and its editor is stored
                    // on the activity as ticketType_et for the asset and ticket type results.
                    backspace!!.visibility = View.GONE
                    (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    editTextLayout.isFocusable = false
                    // When DISABLE_TKT_TYPE is "0" the field is drawn in dark grey text.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("DISABLE_TKT_TYPE") == "0") {
                        editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                        editTextLayout.setClickable(false)
                    }
                    (context as PendingTicketDetailActivity).ticketType_et = editTextLayout
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)

                    // Sub ticket type sections live inside this row and are shown only here.
                    linear_subTicketTypeSection = relMainRel.findViewById<View>(R.id.sub_ticket_typeView) as LinearLayout
                    linear_subTicketTypeSection!!.setVisibility(View.VISIBLE)
                    var getTicketTypeIdData: Int = 0
                    // With sub types on, the chain of types is rebuilt from the ticket's list: the
                    // entry with parentTicketTypeId 0 is shown in the main field, and each further
                    // entry adds one section for the child of the current id.
                    if (showSubTicketOrNot) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList != null && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList.size > 0) {
                            for (item in (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList) {
                                // If several entries have parent 0, the last one wins, both for
                                // the text and for the starting id.
                                if (item.parentTicketTypeId == 0) {

                                    getTicketTypeIdData = item.ticketTypeId
                                    editTextLayout.setText(item.ticketType)
                                }

                            }


                            // Example: list [A id 5 parent 0, C id 9 parent 7, B id 7 parent 5]
                            // shows A, then adds a section for B (child of 5) and one for C (child
                            // of 7). The loop runs once per non-root entry, and each pass looks up
                            // the child of the previous id, so list order does not matter.
                            for (item in (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeList) {
                                if (item.parentTicketTypeId != 0) {
                                    val subTicketTypeList = getSubTicketDataOrderWise(getTicketTypeIdData)
                                    if (subTicketTypeList != null) {
                                        getTicketTypeIdData = subTicketTypeList.ticketTypeId
                                        var inflateView = addTicketTypeSection(subTicketTypeList, true)
                                        linear_subTicketTypeSection!!.addView(inflateView)
                                        holdsSelectTicketTypeAndItsViews.put(subTicketTypeList, inflateView)
                                    }
                                }
                            }
                        } else {
                            editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)
                            (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                        }


                    } else {


                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketType)
                        (context as PendingTicketDetailActivity).ticketTypeId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketTypeId
                    }
                    // Loads canned responses for the type with isResponseClick false, so the reply
                    // only decides whether the Response row is shown.
                    getResponseData()
                }

                "LOCATION" -> {
                    // The ticket's location and id are loaded into the activity, and the editor is
                    // stored there for the location picker result.
                    editTextLayout.isFocusable = false
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    backspace!!.visibility = View.GONE
                    (context as PendingTicketDetailActivity).locationId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.locationId
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.location)
                    (context as PendingTicketDetailActivity).locationEditText = editTextLayout
                }

                "C_C" -> {

                    // The CC row uses the multi-entry field instead of the plain editor and starts
                    // with the ticket's CC text.
                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    ccTextInput.visibility = View.VISIBLE
                    ccMultiAutoComplete!!.isFocusable = false
                    ccTextInput.hint = sectionFields.sectionFieldName
                    ccMultiAutoComplete.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketCC)

                    // Suggestions are the emails of allotted users from the local database; a
                    // threshold of 1 offers them after one typed character, and SpaceTokenizer
                    // splits separate addresses.
                    val dbHelper: AssetDbAdapter = AssetDbAdapter.getInstance(context)
                    val usersList: ArrayList<AllottedUser> = dbHelper.getAllotedUsers()
                    val dataList: MutableList<String> = ArrayList<String>()
                    for (item in usersList) {
                        dataList.add(item.getEmail())
                    }
                    val adapter = ArrayAdapter(
                        context,
                        android.R.layout.simple_list_item_1,
                        dataList
                    )
                    // Threshold and tokenizer apply to the adapter built just above.
                    ccMultiAutoComplete.threshold = 1
                    ccMultiAutoComplete.setAdapter(adapter)
                    ccMultiAutoComplete.setTokenizer(SpaceTokenizer());
                    ccMultiAutoComplete.isSingleLine = false

                    // While the field has focus, the parent is told not to intercept touches so a
                    // long multi-line list can scroll; returning false lets normal touch handling
                    // continue.
                    ccMultiAutoComplete.setOnTouchListener { v, _ ->
                        if (ccMultiAutoComplete.hasFocus()) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                    (context as PendingTicketDetailActivity).c_C_EditText = ccMultiAutoComplete

                }
                "REPORTED_BY" -> {
                    // The reported-by row uses the map-style layout, with its icon hidden unless
                    // TKTREPORTEDBYBIND is "2", where it becomes an info icon.
                    imgMap!!.visibility = View.GONE
                    _map_layout.visibility = View.VISIBLE
                    layoutEditText!!.visibility = View.GONE
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                    map_text_input_layout.hint = stringBuilder.toString()
                    textInputLayout.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    if (text_input_layout_map != null) {
                        text_input_layout_map.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.user)
                    }
                    // Only the exact value "2" shows the info icon; with any other value the click
                    // listener below is attached to a hidden view.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TKTREPORTEDBYBIND") == "2") {
                        imgMap.visibility = View.VISIBLE
                        imgMap.setImageResource(R.drawable.ic_info)
                    }
                    // The icon looks up the reported-by user locally by the ticket's userId and,
                    // when found, fetches that user's vendor details; lookup failures are only
                    // logged.
                    imgMap.setOnClickListener(View.OnClickListener {
                        val userId: Int = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.userId
                        var reportedByUserByUserId: ReportedUserData? = null
                        try {
                            reportedByUserByUserId =
                                AssetDbAdapter.getInstance(context).getReportedByUserByUserId(userId.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (reportedByUserByUserId != null) {
                            try {
                                getVendorDetails(reportedByUserByUserId.vendorId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    reportedByEditText = text_input_layout_map
                }
                "PRIORITY" -> {
                    // The priority row loads the ticket's priority text and id; the editor is kept
                    // for the priority picker and for results that reset priority.
                    textInputLayout.hint = sectionFields.sectionFieldName +" "+ "*"
                    editTextLayout.isFocusable = false
                    backspace!!.visibility = View.GONE
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.priorityType)

                    (context as PendingTicketDetailActivity).priorityId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.priorityTypeId

                    priorityEditText = editTextLayout
                }
                "isNotifyReportedBy" -> {
                    // The notify row shows only a check box that mirrors the ticket's
                    // isNotifyReportedBy flag.
                    imgMap!!.visibility = View.GONE
                    checkBoxRel.visibility = View.VISIBLE

                    delete.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    textInputLayout.visibility = View.GONE
                    editTextLayout.visibility = View.GONE

                    checkText!!.text = sectionFields.sectionFieldName

                    // The listener is attached before setChecked below, so the initial value also
                    // reaches isNotifyReportedByEnabled on the activity.
                    checkBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                        (context as PendingTicketDetailActivity).isNotifyReportedByEnabled = isChecked
                    }

                    checkBox.setChecked((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isNotifyReportedBy)
                }
                "USER_GROUP" -> {
                    // The user group row loads the ticket's group and id onto the activity and
                    // stores the editor for group results and for setUserGroupAndAssigneeData.
                    backspace!!.visibility = View.GONE
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                    textInputLayout.hint = stringBuilder.toString()
                    editTextLayout.isFocusable = false
                    (context as PendingTicketDetailActivity).userGroudId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.groupId
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.group)
                    (context as PendingTicketDetailActivity).userGroupEditText = editTextLayout
                }
                "ASSIGNEE" -> {


                    // The assignee row uses the map-style layout; with isAssigneeDisable 1 the
                    // editor is disabled.
                    _map_layout.visibility = View.VISIBLE
                    layoutEditText!!.visibility = View.GONE
                    map_text_input_layout.hint = sectionFields.sectionFieldName
                    textInputLayout.visibility = View.GONE
                    backspace!!.visibility = View.GONE
                    if (text_input_layout_map != null) {
                        text_input_layout_map.isFocusable = false
                        text_input_layout_map.setSingleLine(false)
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAssigneeDisable == 1) {
                            text_input_layout_map.setEnabled(false)
                        }
                    }
                    // The map icon fetches assignee locations (task 1073) for the current user
                    // group only when ticketStatusId is not 2, the form is editable and the
                    // assignee is not disabled.
                    imgMap!!.setOnClickListener { if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAssigneeDisable == 0) getAssignneeCordinate((context as PendingTicketDetailActivity).userGroudId) }
                    (context as PendingTicketDetailActivity).assigneeEditText = text_input_layout_map
                    (context as PendingTicketDetailActivity).assigneeiD = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assigneeId
                    // With no assignee on the ticket, the group's default assignee is filled in;
                    // getDefaultAssigneeFromGroupId returns an empty AssigneeFormat when no member
                    // is flagged as default.
                    if ((context as PendingTicketDetailActivity).assigneeiD == 0) {
                        val assignee = getDefaultAssigneeFromGroupId((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.groupId)
                        if (assignee != null) {
                            (context as PendingTicketDetailActivity).assigneeiD = assignee.getUserId()
                            (context as PendingTicketDetailActivity).assigneeEditText!!.setText(assignee.user)
                        }


                    } else (context as PendingTicketDetailActivity).assigneeEditText!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assignee)


                }
                "STATUS_NAME" ->
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status") == "1") {
                        // Status details appear only when Show_Ticketno_status is "1"; the editor
                        // is kept for result 92.
                        textInputLayout.hint = sectionFields.sectionFieldName

                        editTextLayout.isFocusable = false
                        backspace!!.visibility = View.GONE
                        edtTicketStatus = editTextLayout
                        edtTicketStatus!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusDetailName)
                        (context as PendingTicketDetailActivity).ticketStatusDetailsId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusDetailId
                    } else {
                        // With the setting off, the whole row is hidden.
                        relMainRel.visibility = View.GONE
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }

                "REPORTED_DATE" -> {
                    // Reported date is shown in dark grey and read-only.
                    textInputLayout.hint = sectionFields.sectionFieldName
                    backspace!!.visibility = View.GONE
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reportedDate)
                    editTextLayout.isFocusable = false
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    reportedDateEditText = editTextLayout
                }
                "DESCRIPTION" -> {
                    // The description is shown multi-line and non-focusable, filled from the
                    // ticket.
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.clearFocus()
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    backspace!!.visibility = View.GONE
                    editTextLayout.isFocusable = false
                    editTextLayout.isSingleLine = false
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.description)
                    descriptionEditText = editTextLayout
                }


                "ClosureDateTime" -> {
                    // The closure date editor is stored on the activity as closureDate for the
                    // date picker.
                    backspace!!.visibility = View.GONE
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.isFocusable = false

                    (context as PendingTicketDetailActivity).closureDate = editTextLayout
                    textInputLayoutClosedDate = textInputLayout
                    // For a ticket whose ticketStatusId is not 2, the field is prefilled with
                    // today's date in the DateFormat preference followed by two spaces and the
                    // current time, and its layout is hidden; for status 2 the stored closure date
                    // is shown.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        try {
                            editTextLayout.setText(
                                AppUtil.getDate(AppUtil.getCurrentDatatTimeInAMpMFormat(), Preferences.getData("DateFormat", ""))
                                        + "  " + AppUtil.getTime()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        textInputLayoutClosedDate!!.visibility = View.GONE
                    } else {
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.closureDate)
                        textInputLayoutClosedDate!!.visibility = View.VISIBLE
                    }
                }

                "PHONE_NUMBER" ->
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("CCE_NAME_PHN") == "1") {
                        // The phone row appears only when CCE_NAME_PHN is "1"; it is prefilled
                        // with the ticket's ccePhone and becomes editable through the touch
                        // listener below.
                        textInputLayout.visibility = View.VISIBLE
                        backspace!!.visibility = View.GONE
                        editTextLayout.isFocusable = false
                        editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))

                        val stringBuilder = StringBuilder()
                        stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                        textInputLayout.hint = stringBuilder.toString()
                        editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ccePhone)
                        editTextLayout.setSingleLine()
                        editTextLayout.imeOptions = EditorInfo.IME_ACTION_DONE
                        editTextLayout.inputType = InputType.TYPE_CLASS_PHONE
                        // Input uses the phone keyboard, a single line and the Done action, and
                        // the length filter caps it at 10 characters.
                        editTextLayout.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

                        (context as PendingTicketDetailActivity).phoneNumberEditText = editTextLayout
                    } else {
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }
                "PARENT_TICKET" -> {
                    // Like STATUS_NAME, the parent ticket row shows only when Show_Ticketno_status
                    // is "1", and its editor is kept for result 91.
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticketno_status") == "1") {
                        textInputLayout.hint = sectionFields.sectionFieldName
                        editTextLayout.isFocusable = false
                        backspace!!.visibility = View.GONE
                        edtParentTicket = editTextLayout
                        edtParentTicket!!.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.parentTicketNo)
                        (context as PendingTicketDetailActivity).parentTicketId = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.parentTicketId
                    } else {
                        relMainRel.visibility = View.GONE
                        textInputLayout.visibility = View.GONE
                        backspace!!.visibility = View.GONE
                    }

                }
                "SELECT_REMARK" -> {
                    // The remark field is multi-line and gets a star in its hint only when
                    // TKT_REMARK_MANDATORY is "1"; it is stored on the activity as remark_et.
                    backspace!!.visibility = View.GONE
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TKT_REMARK_MANDATORY") == "1") {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(sectionFields.sectionFieldName).append(" ").append("*")
                        textInputLayout.hint = stringBuilder.toString()
                    } else textInputLayout.hint = sectionFields.sectionFieldName

                    editTextLayout.isSingleLine = false
                    (context as PendingTicketDetailActivity).remark_et = editTextLayout
                }
                "Reason" -> {
                    // The Reason row starts hidden with the ticket's reasonName. Its layout tag is
                    // set to an empty list meaning no reasons chosen; result 53 later stores the
                    // chosen list there.
                    backspace!!.visibility = View.GONE
                    editTextLayout.setTextColor(getResourceColor(R.color.dark_gray_text))
                    textInputLayout.hint = sectionFields.sectionFieldName
                    editTextLayout.setText((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reasonName)
                    editTextLayout.isFocusable = false
                    textInputLayout.visibility = View.GONE
                    (context as PendingTicketDetailActivity).reasonTextInPutLayout = textInputLayout
                    (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = ArrayList<Any>()
                    // It becomes visible only for a ticket whose ticketStatusId is 2 and that has
                    // a reason name.
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.reasonName != null) {
                        textInputLayout.visibility = View.VISIBLE

                        textInputLayout.isClickable = false
                    } else {
                        // When the whole ticket is being reopened, the old reason text is cleared
                        // and the tag set to null.
                        if ((context as PendingTicketDetailActivity).isWantReOpenWholeTicket) {
                            try {
                                (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.editText!!.setText("")
                                (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = null
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }


        // Only the remark, CC and phone fields become focusable on touch, and only under the same
        // editable conditions as their rows; the remark also opens during a reopen. Returning
        // false lets the same touch continue, so the keyboard can appear right after the field
        // turns focusable.
        editTextLayout.setOnTouchListener { v, event ->
            if (sectionFields.sectionControlId.equals("SELECT_REMARK", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
                    && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                    (context as PendingTicketDetailActivity).remark_et!!.setFocusable(true)
                    (context as PendingTicketDetailActivity).remark_et!!.setFocusableInTouchMode(true)
                } else {
                    if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                        (context as PendingTicketDetailActivity).remark_et!!.setFocusable(true)
                        (context as PendingTicketDetailActivity).remark_et!!.setFocusableInTouchMode(true)
                    }
                }
            } else if (sectionFields.sectionControlId.equals("C_C", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                        try {
                            (context as PendingTicketDetailActivity).c_C_EditText!!.setFocusable(true)
                            (context as PendingTicketDetailActivity).c_C_EditText!!.setFocusableInTouchMode(true)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            } else if (sectionFields.sectionControlId.equals("PHONE_NUMBER", ignoreCase = true)) {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                        try {
                            (context as PendingTicketDetailActivity).phoneNumberEditText!!.setFocusable(true)
                            (context as PendingTicketDetailActivity).phoneNumberEditText!!.setFocusableInTouchMode(true)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            false
        }
        if (text_input_layout_map != null) {
            // Tapping the assignee field opens the assignee list for the current user group
            // (request 31, task 1052) when ticketStatusId is not 2, the form is editable and the
            // activity's userGroupId is not 0.
            text_input_layout_map.setOnClickListener(View.OnClickListener { if ("ASSIGNEE" == sectionFields.sectionControlId) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                if ((context as PendingTicketDetailActivity).userGroupId != 0) {
                    startActivityForFilter(
                        this,
                        AssetDbAdapter.getInstance(context).getAssigneeFilterAccordingUserGroup((context as PendingTicketDetailActivity).userGroudId),
                        null, assignee_name!!, false, 31, assignee_name!!,
                        1052
                    )
                }
            } })
        }
        // Picker clicks are attached only when ticketStatusId is not 2 and the form is editable;
        // UPLOADFILE gets its own click handler below instead.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
            && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1
            && !sectionFields.sectionControlId.equals("UPLOADFILE", ignoreCase = true)) {
            editTextLayout.setOnClickListener(View.OnClickListener {
                when (sectionFields.sectionControlId) {
                    "USER_GROUP" -> {
                        // The user group picker is filtered by category, location, ticket type and
                        // the roleId preference, which must hold an integer because toInt throws
                        // otherwise.
                        startActivityForFilterUserGroup(
                            this@PendingTicketDetailMainFragment, user_group_name, false,
                            28, 1050,
                            (context as PendingTicketDetailActivity).categoryId,
                            (context as PendingTicketDetailActivity).locationId,
                            (context as PendingTicketDetailActivity).ticketTypeId, Preferences.getData("roleId", "").toInt()
                        )
                    }

                    "LOCATION" -> {


                        // The location picker opens as request 10 with no preset list and the
                        // translated location label as title.
                        startActivityForFilter(
                            this, null, null,
                            location_name!!, false, 10, location_name!!,
                            1006
                        )
                    }


                    "PRIORITY" -> startActivityForFilterAndPriority(
                        this, priority_name, false,
                        29,
                        1047,
                        (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                        (context as PendingTicketDetailActivity).locationId,
                        (context as PendingTicketDetailActivity).ticketTypeId
                    )

                    "ClosureDateTime" -> AppUtil.showDateTimePickerDialog(
                        activity, (context as PendingTicketDetailActivity).closureDate as TextView,
                        true
                    )

                    "UPLOADFILE" -> {
                        AppUtil.showAttachmentMenu(
                            mRevealView,
                            attachment,
                            hidden
                        )
                        hidden = !hidden
                    }

                    "TICKET_TYPE" -> {
                        try {
                            // Ticket type picking opens as request 35 with the asset's category
                            // and no parent type.
                            actionOnClickEditText(
                                35,
                                (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                0
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "STATUS_NAME" -> {
                        // Status and parent ticket lists are fetched from the server first; their
                        // callbacks open the picker and hide the progress dialog.
                        showProgressDialog(false)
                        getTicketStatus(sectionFields)
                    }
                    "Reason" -> {
                        // The current selection comes from the Reason layout's tag and is passed
                        // as the preselected list; a failing cast is only logged.
                        var selectedReasonMappingList: List<*>? = null
                        try {
                            selectedReasonMappingList = (context as PendingTicketDetailActivity)
                                .reasonTextInPutLayout!!.tag as List<*>
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val reason = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("reason")
                        val reasonMappingDataList = AssetDbAdapter.getInstance(context)
                            .getTicketTypeReasonMappingData((context as PendingTicketDetailActivity).ticketTypeId)
                        // The multi-select reason picker (request 53) opens only when reasons are
                        // mapped to the current ticket type; otherwise a toast says none are
                        // mapped.
                        if (reasonMappingDataList.size > 0) startActivityForFilter(
                            this, reasonMappingDataList as java.util.ArrayList<*>,
                            selectedReasonMappingList as java.util.ArrayList<*>?,
                            reason, true, 53,
                            reason, 1094
                        ) else showToast("No Reason Mapped with selected Ticket Type")
                    }

                    "PARENT_TICKET" -> {
                        showProgressDialog(false)
                        getTicketList(sectionFields)
                    }
                }
            })
        } else if (sectionFields.sectionControlId.equals("UPLOADFILE", ignoreCase = true)) {
            // The upload field opens the attachment menu during a reopen, or when ticketStatusId
            // is not 2 and the form is editable.
            editTextLayout.setOnClickListener {
                if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                    AppUtil.showAttachmentMenu(
                        mRevealView,
                        attachment,
                        hidden
                    )
                    hidden = !hidden

                } else {
                    if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2) {
                        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                            AppUtil.showAttachmentMenu(
                                mRevealView,
                                attachment,
                                hidden
                            )
                            hidden = !hidden
                        }
                    }
                }
            }
        }
        if (sectionFields.sectionControlId.equals("Response", ignoreCase = true)) {
            // Tapping Response reloads canned responses with isResponseClick true, so the reply
            // opens the picker; this works on editable open tickets and during a reopen.
            editTextLayout.setOnClickListener {
                if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2
                    && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                    isResponseClick = true
                    getResponseData()
                } else {
                    if ((context as PendingTicketDetailActivity).isWantReOpenTicket) {
                        isResponseClick = true
                        getResponseData()
                    }
                }
            }
        }
        // Focus is cleared again at the end, so whatever a branch set, the editor stays tap-only
        // until the touch listener enables it.
        editTextLayout.isFocusable = false
        editTextLayout.isFocusableInTouchMode = false
        return relMainRel
    }

    /**
     * Builds the canned response request for the activity's current ticket type on the IO
     * dispatcher and runs it as task 1140; the progress dialog shown here is hidden in the 1140
     * branch of onPostExecute.
     */
    private fun getResponseData() {
        showProgressDialog(false)
        CoroutineScope(Dispatchers.IO).launch {
            val httpParamObject = ApiRequestGenerator.getResponseData((context as PendingTicketDetailActivity?)!!.ticketTypeId,
                    CannedResponse::class.java)
            httpParamObject.setUrl(AppConstant.PAGE_URLS.CANNED_RESPONSE)
            executeTask(1140, httpParamObject)
        }
    }

    /**
     * Scans the group's assignees and copies the last one flagged defaultAssignee 1 into a new
     * object; with no flagged member, or no list, the fresh empty object is returned, never null.
     */
    private fun getDefaultAssigneeFromGroupId(userGroupId: Int): AssigneeFormat {
        val mAssigneeFormat = AssigneeFormat()
        val assigneeList = AssetDbAdapter.getInstance(context).getAssigneeFilterAccordingUserGroup(userGroupId)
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
     * Flips the activity's isCheckIn, greys and disables the button, and shows the close check box
     * only while not checked in.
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

    /**
     * Returns the first ticket type in the ticket's list whose parent is the given id, or null
     * when none is its child.
     */
    private fun getSubTicketDataOrderWise(parentTicketTypeId: Int): TicketTypeData? {
        val ticketTypeListData = (context as PendingTicketDetailActivity?)!!
                .ticketDetailDataForFregment!!.ticketTypeList
        for (tmpTicketTypeListData in ticketTypeListData) {
            if (tmpTicketTypeListData.parentTicketTypeId == parentTicketTypeId) {
                return tmpTicketTypeListData
            }
        }
        return null
    }

    /**
     * Requests the coordinates of the group's assignees as task 1073; the reply opens the map
     * screen, whose pick returns as request 48.
     */
    private fun getAssignneeCordinate(userGroupId: Int) {
        val httpParamObject = ApiRequestGenerator
                .getData(1073, null, AppConstant.PAGE_URLS.LOCATION_ASSIGNEE, "", "", "",
                        userGroupId.toString(), AssigneeLocationResponse::class.java, 0)
        executeTask(1073, httpParamObject)
    }

    /**
     * Sends the OTP request built from the ticket; the reply arrives as task 1059 and is shown as
     * a toast.
     */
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
        // The body carries the ticket's reporting user, a fixed referenceId of 2, the ticket id as
        // referenceNo and this device's FCM registration id, which is empty when that preference
        // is missing.
        val jsonObject = JSONObject()
        jsonObject.put("reportedBy", (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.userId)
        jsonObject.put("referenceId", 2)
        jsonObject.put("referenceNo", (context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.ticketId)
        jsonObject.put("deviceId", Preferences.getData("fcm_registration_id", ""))
        return jsonObject.toString()
    }

    /**
     * Builds the asset row: shows the ticket's asset in a read-only editor stored on the activity,
     * opens the asset picker (request 27) where allowed, and schedules AssetChipRunnable five
     * seconds later.
     */
    private fun addChipView(): View {
        val layoutInflater = activity!!.layoutInflater
        val chipView = layoutInflater.inflate(R.layout.item_chip_view, null)
        val layoutTextInputLayout = chipView.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        (context as PendingTicketDetailActivity?)!!.editText = chipView
                .findViewById(R.id.et_text_input_lay)
        val ivAddAssetDelete: ImageView = chipView.findViewById(R.id.iv_add_asset_delete)
        ivAddAssetDelete.visibility = View.GONE
        val ivAssetDetails: ImageView = chipView.findViewById(R.id.iv_asset_details)
        ivAssetDetails.visibility = View.GONE
        this.chipView = chipView.findViewById(R.id.chip_view_add_asset)
        // Reads ticketDetailResponse as well as ticketDetailDataForFregment, so both must be set
        // on the activity before this row is built.
        val ticketDetail = (context as PendingTicketDetailActivity?)!!.ticketDetailResponse!!.ticketDetail

        // The asset picker is wired only when ticketStatusId is not 2 and the form is editable.
        if (ticketDetail.ticketStatusId != 2) {

            if ((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
                (context as PendingTicketDetailActivity?)!!.editText!!.setOnClickListener(View.OnClickListener {
                    // With the asset optional, any tap opens the picker; with it required, the
                    // picker is skipped for tickets flagged isActivity.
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
        // A required asset gets a star in its hint.
        if (Preferences.getData("ticketAssetRequired", "0") == "1") {
            layoutTextInputLayout.hint = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assets") + " *"
        } else {
            layoutTextInputLayout.hint = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assets")
        }
        try {
            (context as PendingTicketDetailActivity?)!!.editText!!.setText((context as PendingTicketDetailActivity?)!!.ticketDetailDataForFregment!!.asset)
            (context as PendingTicketDetailActivity?)!!.assetId = (context as PendingTicketDetailActivity?)!!
                    .ticketDetailDataForFregment!!.assetId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With TICKET_ASSETCODE_DISPLAY "0" the asset field is hidden, and the same value is
        // passed on to AssetChipRunnable.
        val ticketAssetCodeDisplay = AssetDbAdapter.getInstance(context).getAppSettingValueData("TICKET_ASSETCODE_DISPLAY")
        if (ticketAssetCodeDisplay == "0") {
            layoutTextInputLayout.visibility = View.GONE
        }

        // Asset details (task 1129) are fetched only when online and an asset is set.
        if (Util.isConnectingToInternet(context)) {
            if ((context as PendingTicketDetailActivity?)!!.assetId != 0) getAssetDetailsData((context as PendingTicketDetailActivity?)!!
                    .assetId)
        }
        Handler().postDelayed(AssetChipRunnable(this,
                ticketAssetCodeDisplay, ivAssetDetails), 5000)
        return chipView
    }

    /**
     * Fetches details of the given asset as task 1129; the progress dialog is shown after the
     * request is handed off.
     */
    private fun getAssetDetailsData(assetId: Int) {
        val mHttpParamObject = ApiRequestGenerator.getTicketAssetDetailsData(
                AppConstant.PAGE_URLS.TICKET_ASSET_DETAILS,
                assetId,
                TicketAssetDetailsResponse::class.java)
        executeTask(1129, mHttpParamObject)
        showProgressDialog(false)
    }

    /**
     * Applies a user group choice. The assignee is always cleared first; "--Select--" clears the
     * group, leaving a single space in its editor, and any other group is stored and its last
     * member flagged defaultAssignee 1 is filled in as assignee.
     */
    private fun setUserGroupAndAssigneeData(obj: UserGroupFormat) {
        (this.context as PendingTicketDetailActivity).assigneeiD = 0
        (this.context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
        // The match is case-insensitive, so "--select--" counts as well.
        if (obj.title.equals("--Select--", true)) {
            (this.context as PendingTicketDetailActivity).userGroudId = 0
            (this.context as PendingTicketDetailActivity).userGroupEditText!!.setText(" ")
        } else {
            (this.context as PendingTicketDetailActivity).userGroupEditText!!.setText(obj.title)
            (this.context as PendingTicketDetailActivity).userGroudId = obj.childId
            val arrayList: ArrayList<AssigneeFormat>? =
                AssetDbAdapter.getInstance(getContext()).getAssigneeFilterAccordingUserGroup(obj.childId)
            if (arrayList != null && !arrayList.isEmpty()) {
                // Preselect the default assignee of the chosen user group
                var i = 0
                while (i < arrayList.size) {
                    if (arrayList[i].defaultAssignee == 1) {
                        (this.context as PendingTicketDetailActivity).assigneeId = arrayList[i].childId
                        (this.context as PendingTicketDetailActivity).assigneeEditText!!.setText(arrayList[i].title)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Opens the shared drop-down screen. For request codes 27, 28, 29 and 31 the current selection
     * goes under chipList, for all others under selected_list; the result returns to this
     * fragment's onActivityResult with the same request code.
     */
    override fun startActivityForFilter(fragment: Fragment, list: ArrayList<*>?, selectedList: ArrayList<*>?, title: String, isMultiSelect: Boolean, requestCode: Int, title2: String, taskCode: Int) {
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        // These request codes pass the current selection as chips
        if (27 == requestCode || 29 == requestCode || 28 == requestCode || 31 == requestCode) {
            bundle.putSerializable("chipList", selectedList)
            bundle.putSerializable("selected_list", null)
        } else {
            bundle.putSerializable("chipList", null)
            bundle.putSerializable("selected_list", selectedList)
        }
        // The ticket type id is added only for the asset list (task 1045) and only when
        // ticketAssetRequired reads "0"; note the default here is "1", so a missing preference
        // skips it.
        if (taskCode == 1045 && Preferences.getData("ticketAssetRequired", "1").equals("0", ignoreCase = true)) {
            bundle.putInt("TICKET_TYPE_ID_FOR_BIND_ASSET", (this.context as PendingTicketDetailActivity).ticketTypeId)
        }
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putString("Title2", title2)
        bundle.putInt("selected_list_taskCode", taskCode)
        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
    }



    /**
     * Routes every picker, camera and file result by request code. The camera may return no intent
     * when it wrote to EXTRA_OUTPUT, so request 2 is also handled with null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) {
            if (requestCode == 2) {
                try {
                    if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()

                    // A photo is accepted only when fine or coarse location permission is granted;
                    // otherwise a toast asks for it and nothing is uploaded.
                    if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showToast(context!!.getString(R.string.location_permission))
                    } else {
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.add(f!!.absolutePath)

                        (context as PendingTicketDetailActivity).uploadEditText!!.setText(((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size).toString() + " " + getString(R.string.file))

                        // The file returned by AppUtil.getLocationAndTimeForImage for the photo
                        // path is what gets uploaded.
                        val finalFile = AppUtil.getLocationAndTimeForImage(context, f!!.absolutePath)

                        multiPart(finalFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {

            // From here on only RESULT_OK results are handled; cancelled pickers change nothing.
            val extras = data.extras

            if (resultCode == Activity.RESULT_OK) {

                // All these request codes return one BaseCategoryModel under
                // KEY_SERIALIZABLE_OBJECT and are handled by the when below.
                if (requestCode == 35 || requestCode == 10 || requestCode == 27 || requestCode == 29 || requestCode == 28 || requestCode == 31 || requestCode == 48 || requestCode == 59||requestCode ==84||requestCode == 91||requestCode == 92) {
                    if (extras != null) {

                        var baseCategoryModel: BaseCategoryModel? = null

                        // Both branches read the same key with the same cast.
                        baseCategoryModel = if (requestCode == 27)
                            extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                        else
                            extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?


                        if (baseCategoryModel != null) {

                            // The roleId preference must hold an integer; the value is passed as
                            // the last argument of getUserGroupFilterData.
                            val userId = Preferences.getData("roleId", "").toInt()

                            when(requestCode) {

                                // A new location clears priority and recomputes the user group and
                                // its default assignee for the current category, location and
                                // type.
                                10 -> {
                                    (context as PendingTicketDetailActivity).locationEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).locationId = baseCategoryModel.getChildId()
                                    priorityEditText!!.setText("")
                                    (context as PendingTicketDetailActivity).priorityId = 0
                                    val userGroupAndAssigneeData =
                                        getUserGroupFilterData(
                                            (context as PendingTicketDetailActivity).categoryId,
                                            (context as PendingTicketDetailActivity).locationId,
                                            (context as PendingTicketDetailActivity).ticketTypeId,
                                            userId
                                        )
                                    setUserGroupAndAssigneeData(userGroupAndAssigneeData)

                                }
                                // Canned response result; childId 0 is the "--Select--" entry
                                // added by the 1140 reply.
                                84 -> {

                                    // Picking "--Select--" clears the response, its id and the
                                    // remark.
                                    if (baseCategoryModel.childId == 0) {
                                        responseEditText!!.setText("")
                                        (context as PendingTicketDetailActivity).cannedResponseId = baseCategoryModel.childId
                                        (context as PendingTicketDetailActivity).remark_et!!.setText("")

                                    } else {
                                        responseEditText!!.setText(baseCategoryModel.title)
                                        (context as PendingTicketDetailActivity).cannedResponseId = baseCategoryModel.childId
                                        // Example: a response titled "Reset done" sets the remark
                                        // to "Hi, Reset done" when the remark field exists.
                                        val text = "Hi, " + baseCategoryModel.title
                                        if ((context as PendingTicketDetailActivity).remark_et != null)
                                            (context as PendingTicketDetailActivity).remark_et!!.setText(text)

                                    }

                                }
                                // Status detail result; choosing "--Select--" keeps the previous
                                // status.
                                92 -> {
                                    if (!baseCategoryModel.title.equals("--Select--", ignoreCase = true)) {
                                        val ticketStatus = baseCategoryModel as TicketStatus
                                        // The third component of TicketStatus is the status detail
                                        // id stored on the activity.
                                        val (_, _, ticketDetailsId) = ticketStatus
                                        edtTicketStatus!!.setText(ticketStatus.title)
                                        (context as PendingTicketDetailActivity).ticketStatusDetailsId =
                                            ticketDetailsId
                                    }


                                }
                                // Parent ticket result; shows the title and stores childId as
                                // parentTicketId.
                                91 -> {
                                    edtParentTicket!!.setText(baseCategoryModel.title)
                                    (context as PendingTicketDetailActivity).parentTicketId =
                                        baseCategoryModel.childId
                                }



                                // Assignee chosen on the map screen.
                                48 -> {

                                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).assigneeiD = baseCategoryModel.getChildId()
                                }

                                // An assignee from the list is applied only when the user group
                                // editor is not empty; after a "--Select--" group it holds a
                                // single space, which still counts as not empty.
                                31 -> {
                                    val tem = (context as PendingTicketDetailActivity).userGroupEditText!!.text.toString() as String

                                    if (tem != "") {
                                        (context as PendingTicketDetailActivity).assigneeEditText!!.setText(baseCategoryModel.getTitle())

                                        (context as PendingTicketDetailActivity).assigneeiD = (baseCategoryModel as AssigneeFormat).userId
                                        (context as PendingTicketDetailActivity).assigneeNameForDialogConvertActivity = (baseCategoryModel
                                            ).user
                                    }
                                }
                                // Priority result; priorityId comes from the PriorityList model,
                                // not from childId.
                                29 -> {
                                    priorityEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).priorityId = (baseCategoryModel as PriorityList).priorityId
                                }
                                // User group result goes through setUserGroupAndAssigneeData,
                                // which also resets the assignee.
                                28 -> {
                                    setUserGroupAndAssigneeData(baseCategoryModel as UserGroupFormat)
                                }
                                // Asset result: the editor shows "CODE( NAME )", category and
                                // asset ids are stored, and priority, user group and assignee are
                                // all cleared before being recomputed below.
                                27 -> {

                                    val assetModel = baseCategoryModel as Asset
                                    val assetCode = assetModel.assetCode
                                    val assetName = assetModel.assetName
                                    (context as PendingTicketDetailActivity).editText!!.setText(assetCode + "( " + assetName + " )")
                                    (context as PendingTicketDetailActivity).categoryId  =AssetDbAdapter.getInstance(getContext()).getCategoryIdFromAssetId(assetModel.assetId)
                                    (context as PendingTicketDetailActivity).assetId = assetModel.assetId
                                    (context as PendingTicketDetailActivity).assetCategoryIdForTicket = assetModel.categoryId
                                    priorityEditText!!.setText("")
                                    (context as PendingTicketDetailActivity).priorityId = 0
                                    (context as PendingTicketDetailActivity).userGroupEditText!!.setText("")
                                    (context as PendingTicketDetailActivity).userGroudId = 0
                                    (context as PendingTicketDetailActivity).assigneeiD = 0
                                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText("")

                                    // The ticket type follows the asset only when an asset is
                                    // required.
                                    if (Preferences.getData("ticketAssetRequired", "0") == "1") {


                                        // Without sub types: if the asset's category offers
                                        // exactly one type it is chosen; if it offers none, or no
                                        // longer offers the previous choice, the type is cleared;
                                        // otherwise the previous choice stays. Example: offers [X,
                                        // Y] with previous Y keeps Y, offers [X, Y] with previous
                                        // Z clears it.
                                        if(!showSubTicketOrNot) {

                                            val ticketTypeDataByCategoryId =
                                                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(
                                                    (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                                    selectedTicketData.ticketTypeId,
                                                    showSubTicketOrNot
                                                )
                                            if (ticketTypeDataByCategoryId != null) {


                                                if (ticketTypeDataByCategoryId.size == 1) {

                                                    (context as PendingTicketDetailActivity).ticketType_et!!.setText(
                                                        ticketTypeDataByCategoryId.get(
                                                            0
                                                        ).ticketType
                                                    )

                                                    selectedTicketData = ticketTypeDataByCategoryId.get(0)
                                                    (context as PendingTicketDetailActivity).ticketTypeId =
                                                        ticketTypeDataByCategoryId.get(
                                                            0
                                                        ).ticketTypeId
                                                } else if (isRemoveTicketTypeOrNot(
                                                        ticketTypeDataByCategoryId,
                                                        selectedTicketData
                                                    ) || ticketTypeDataByCategoryId.size == 0
                                                ) {
                                                    selectedTicketData =TicketTypeData()
                                                    (context as PendingTicketDetailActivity).ticketType_et!!.setText(
                                                        ""
                                                    )
                                                    (context as PendingTicketDetailActivity).ticketTypeId = 0
                                                }


                                            }
                                        }
                                        else{
                                            // With sub types, any asset change clears the type and
                                            // removes every section along with its map entries.
                                            selectedTicketData = TicketTypeData()
                                            (context as PendingTicketDetailActivity).ticketType_et!!.setText("")
                                            (context as PendingTicketDetailActivity).ticketTypeId = 0
                                            linear_subTicketTypeSection!!.removeAllViews()
                                            holdsSelectTicketTypeAndItsViews.clear()
                                        }
                                    }

                                    // With ticketBindLocation "1" the asset's location replaces
                                    // the current one before the user group is recomputed.
                                    if (Preferences.getData("ticketBindLocation", "").equals("1", ignoreCase = true)) {
                                        (context as PendingTicketDetailActivity).locationEditText!!.setText(assetModel.location)
                                        (context as PendingTicketDetailActivity).locationId = assetModel.locationId
                                    }

                                    // Runs after the type and location updates above, so the group
                                    // is chosen for the new combination.
                                    val userGroupAndAssigneeData =
                                        getUserGroupFilterData(
                                            (context as PendingTicketDetailActivity).categoryId,
                                            (context as PendingTicketDetailActivity).locationId,
                                            (context as PendingTicketDetailActivity).ticketTypeId,
                                            userId
                                        )
                                    setUserGroupAndAssigneeData(userGroupAndAssigneeData)
                                }
                                // Ticket type result. "--Select--" leaves a single space in the
                                // field and stores the entry's id; choosing the current type again
                                // changes nothing but the canned response reload.
                                35 -> {

                                    val ticketTypeModel = baseCategoryModel as TicketTypeData
                                    if (ticketTypeModel.title.equals("--Select--", ignoreCase = true)) {
                                        (context as PendingTicketDetailActivity).ticketType_et!!.setText(" ")
                                        (context as PendingTicketDetailActivity).ticketTypeId = ticketTypeModel.ticketTypeId
                                    } else {
                                        // Only a different type updates the field, recomputes
                                        // group and assignee, and reloads sub sections.
                                        if ((context as PendingTicketDetailActivity).ticketTypeId != ticketTypeModel.ticketTypeId) {
                                            (context as PendingTicketDetailActivity).ticketType_et!!.setText(baseCategoryModel.getTitle())
                                            (context as PendingTicketDetailActivity).ticketTypeId =
                                                ticketTypeModel.ticketTypeId
                                            val userGroupAndAssigneeData =
                                                getUserGroupFilterData(
                                                    (context as PendingTicketDetailActivity).categoryId,
                                                    (context as PendingTicketDetailActivity).locationId,
                                                    ticketTypeModel.ticketTypeId,
                                                    userId
                                                )
                                            setUserGroupAndAssigneeData(userGroupAndAssigneeData)


                                            // With the asset optional, a new type clears the
                                            // asset.
                                            if(Preferences.getData("ticketAssetRequired", "0") =="0"){
                                                (context as PendingTicketDetailActivity).editText!!.setText("")
                                                (context as PendingTicketDetailActivity).assetId = 0
                                            }

                                            // The activity shows or hides its other fragments from
                                            // the activity types mapped to the new ticket type.
                                            val activityTypeMappingList = AssetDbAdapter.getInstance(context).getActivityTypeMappingList((context as PendingTicketDetailActivity).ticketTypeId)
                                            (context as PendingTicketDetailActivity).hideShowFragment(activityTypeMappingList)

                                            if (showSubTicketOrNot) {

                                                // When the picked type has no section yet, every
                                                // existing section is removed before a new chain
                                                // starts.
                                                if(removeAllViewsIfNotExist(ticketTypeModel)){
                                                    linear_subTicketTypeSection!!.removeAllViews()
                                                    //after removing all views we have to clear the hash map holds cache of selected tickettype and its views
                                                    holdsSelectTicketTypeAndItsViews.clear()
                                                }

                                                // Sub types of the picked type for the asset's
                                                // category decide whether a section is needed.
                                                val ticketTypeDataByCategoryId =
                                                    AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(
                                                        (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                                        ticketTypeModel.ticketTypeId,
                                                        showSubTicketOrNot
                                                    )


                                                // A section is added only when none exists for this
                                                // type and it has at least one sub type.
                                                if (addTicketSectionOrNot(ticketTypeModel)) {
                                                    if (ticketTypeDataByCategoryId.size > 0) {
                                                        val addTicketTypeSection = addTicketTypeSection(ticketTypeModel, false)
                                                        linear_subTicketTypeSection!!.addView(addTicketTypeSection)
                                                        holdsSelectTicketTypeAndItsViews[ticketTypeModel] = addTicketTypeSection



                                                    }
                                                }
                                            }
                                        }

                                        isResponseClick = false
                                        getResponseData()
                                    }
                                }
                                59 -> {
                                    // A sub ticket type was picked: show it in its parent's section and add a section for its own sub types
                                    val ticketTypeModel = baseCategoryModel as TicketTypeData
                                    (context as PendingTicketDetailActivity).ticketTypeId = ticketTypeModel.ticketTypeId

                                    // Writes the pick into the section of its parent: the section
                                    // whose tagged type id equals parentTicketTypeId2 shows the
                                    // new text and records the pick in setValueTagId.
                                    if (holdsSelectTicketTypeAndItsViews.size > 0) {
                                        for ((_, sectionView) in holdsSelectTicketTypeAndItsViews) {
                                            val textInputLayout = (sectionView as LinearLayout).getChildAt(0) as TextInputLayout
                                            val sectionEditText = textInputLayout.editText as AppCompatEditText?
                                            if (sectionEditText != null) {
                                                val sectionTicketData = sectionEditText.tag as TicketTypeData
                                                // The tag object is changed in place and set again,
                                                // so the next tap on that section knows its current
                                                // value.
                                                if (ticketTypeModel.parentTicketTypeId2 == sectionTicketData.ticketTypeId) {
                                                    sectionEditText.setText(ticketTypeModel.ticketType)
                                                    sectionTicketData.setValueTagId = ticketTypeModel.ticketTypeId
                                                    sectionEditText.tag = sectionTicketData
                                                }
                                            }
                                        }
                                    }

                                    // With more than one section, the chain below the previously
                                    // picked value is removed before a new section is added.
                                    if (holdsSelectTicketTypeAndItsViews.size > 1) {
                                        removePreviousTicketTypeSection(ticketTypeModel, clickPreviousTicketId, holdsSelectTicketTypeAndItsViews)
                                    }

                                    // Looks up the sub types of the new pick to decide whether it
                                    // needs its own section.
                                    val ticketTypeDataByCategoryId =
                                        AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(
                                            (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                            ticketTypeModel.ticketTypeId,
                                            showSubTicketOrNot
                                        )

                                    // Same rule as for request 35: one section per type, and only
                                    // if it has sub types.
                                    if (addTicketSectionOrNot(ticketTypeModel) && ticketTypeDataByCategoryId.size > 0) {
                                        val addTicketTypeSection = addTicketTypeSection(ticketTypeModel, false)
                                        linear_subTicketTypeSection!!.addView(addTicketTypeSection)
                                        holdsSelectTicketTypeAndItsViews[ticketTypeModel] = addTicketTypeSection
                                    }

                                    // Group and assignee follow the new leaf type.
                                    val userGroupAndAssigneeData =
                                        getUserGroupFilterData(
                                            (context as PendingTicketDetailActivity).categoryId,
                                            (context as PendingTicketDetailActivity).locationId,
                                            ticketTypeModel.ticketTypeId,
                                            userId
                                        )
                                    setUserGroupAndAssigneeData(userGroupAndAssigneeData)

                                    // Reasons are mapped to ticket types, so any earlier reason
                                    // choice is cleared.
                                    try {
                                        (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.editText!!.setText("")
                                        (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = null
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // Reloads canned responses for the new type without opening
                                    // the picker.
                                    isResponseClick = false
                                    getResponseData()
                                }

                            }
                        }
                    }
                } else if (requestCode == 1) {
                    // Gallery result: the path list is cleared and refilled by
                    // AppUtil.getFileName, the count is shown, and the first path is uploaded;
                    // multiPart's chain uploads the rest.
                    try {

                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()

                        AppUtil.getFileName(
                            getContext(),
                            data,
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath
                        )
                        (context as PendingTicketDetailActivity).uploadEditText!!.setText((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size.toString() + " " + getString(R.string.file))
                        // An empty list throws here and ends in the generic toast.
                        val fileName = (context as PendingTicketDetailActivity).arlFileAttachmentPath!![0]
                        multiPart(File(fileName))
                    } catch (e: Exception) {
                        showToast("Something went wrong")
                    }
                }
                else if (requestCode == 53) {
                    // Reason result: the chosen list becomes the layout tag, so reopening the
                    // picker preselects it.
                    try {
                        val reason_list =
                            extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as List<BaseCategoryModel>?
                        if (reason_list != null) {
                            var selected_labels = ""

                            // Titles are joined with ", " and the last two characters cut.
                            // Example: [Parts, Weather] gives "Parts, Weather, " and then "Parts,
                            // Weather".
                            for (model in reason_list) {
                                selected_labels += model.title + ", "
                            }
                            if (selected_labels.isNotEmpty())
                                selected_labels =
                                    selected_labels.substring(0, selected_labels.length - 2)

                            (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = reason_list
                            (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.editText!!.setText(selected_labels)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (requestCode == 2) {
                    // Camera result that did carry an intent; handled the same way as the
                    // null-data case above.
                    try {
                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()

                        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            showToast(context!!.getString(R.string.location_permission))
                        } else {
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.add(f!!.absolutePath)

                            (context as PendingTicketDetailActivity).uploadEditText!!.setText(((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size).toString() + " " + getString(R.string.file))

                            val finalFile = AppUtil.getLocationAndTimeForImage(context, f!!.absolutePath)

                            multiPart(finalFile)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (requestCode == 3) {
                    // Document result: the picked uri is copied into the cache dir through a new
                    // AssetRelatedFieldActivity instance, and the copy's path is recorded and
                    // uploaded.
                    try {

                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()
                        val assetRelatedFieldActivity = AssetRelatedFieldActivity()
                        val fileName = assetRelatedFieldActivity.makeFileCopyInCacheDir(data.data!!)!!
                        Log.d("fileName",fileName)
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.add(fileName)

                        // The count shown is the size of the freshly cleared list, so it is
                        // normally 1 here.
                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size > 0)
                            (context as PendingTicketDetailActivity).uploadEditText!!.setText(((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size).toString() + " " + getString(R.string.file))
                        else
                            (context as PendingTicketDetailActivity).uploadEditText!!.setText("")

                        multiPart(File(fileName))
                    } catch (e: Exception) {
                        showToast("Something went wrong")
                    }
                }

            }
        }


    }

    /**
     * Returns true when the previous choice is missing from the list. Example: an empty list
     * returns true; a list containing the previous id returns false.
     */
    private fun isRemoveTicketTypeOrNot(
        ticketTypeDataByCategoryId: ArrayList<TicketTypeData>,
        previousSelectedTicketData: TicketTypeData
    ): Boolean {
        for (ticketTypeData in ticketTypeDataByCategoryId) {
            if (ticketTypeData.ticketTypeId == previousSelectedTicketData.ticketTypeId) {
                return false
            }
        }
        return true
    }

    fun setText(text: String?, textViewId: AppCompatEditText) {
        textViewId.setText(text)
    }

    /**
     * Builds the ordered field list and, as a side effect, fills the translated labels used as
     * picker titles. The order matters: HOLD comes before isChecked so isCheckboxVisible is set
     * first, and before CHECKIN so mainToggleHoldLayout exists when CHECKIN reads it.
     */
    private fun getFormList(): List<SectionFields> {
        val arrayList = mutableListOf<SectionFields>()
        val instance = AssetDbAdapter.getInstance(getContext())
        location_name = instance.getTranslationDataByLableId("Locations")
        user_group_name = instance.getTranslationDataByLableId("UserGroup")
        assignee_name = instance.getTranslationDataByLableId("Assignee")
        priority_name = instance.getTranslationDataByLableId("Priority")
        ticket_type_name = instance.getTranslationDataByLableId("TicketType")
        val upload_File = instance.getTranslationDataByLableId("FileAttachment")
        val holdReason = instance.getTranslationDataByLableId("HoldReason")
        val ticketCC = instance.getTranslationDataByLableId("TicketCC")
        val reported_By = instance.getTranslationDataByLableId("ReportedBy")
        val contact_No_By = instance.getTranslationDataByLableId("Contact No")
        val notify_No_By = instance.getTranslationDataByLableId("notifiyReportedBy")
        val reported_Date = instance.getTranslationDataByLableId("ReportedDate")
        txtParentTicket = instance.getTranslationDataByLableId("ParentTicket")
        txtStateName = instance.getTranslationDataByLableId("StatusName")

        // These twelve fields are always present; later rows depend on status, editability,
        // permissions and settings.
        arrayList.add(sectionFieldsObject(ticket_type_name, "TICKET_TYPE"))
        arrayList.add(sectionFieldsObject(txtParentTicket, "PARENT_TICKET"))
        arrayList.add(sectionFieldsObject(txtStateName, "STATUS_NAME"))
        arrayList.add(sectionFieldsObject(location_name, "LOCATION"))
        arrayList.add(sectionFieldsObject(user_group_name, "USER_GROUP"))
        arrayList.add(sectionFieldsObject(assignee_name, "ASSIGNEE"))
        arrayList.add(sectionFieldsObject(ticketCC, "C_C"))
        arrayList.add(sectionFieldsObject(reported_By, "REPORTED_BY"))
        arrayList.add(sectionFieldsObject(contact_No_By, "PHONE_NUMBER"))
        arrayList.add(sectionFieldsObject(notify_No_By, "isNotifyReportedBy"))
        arrayList.add(sectionFieldsObject(reported_Date, "REPORTED_DATE"))
        arrayList.add(sectionFieldsObject(priority_name, "PRIORITY"))
        // HOLD needs ticketStatusId other than 2, an editable form and both permissions 14383 and
        // 14446.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
            if (instance.getPermissionById(14383) && instance.getPermissionById(
                    14446
                )){
                arrayList.add(sectionFieldsObject(holdReason, "HOLD"))
            }
        }

        // The close check box row is added under the same status and editability rule.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1) {
            val isClosed = instance.getTranslationDataByLableId("isClosed")
            arrayList.add(sectionFieldsObject(isClosed, "isChecked"))
        }

        // The closure date row appears only when Show_Ticket_Closed_Date is "1".
        val showTicketClosedDate =
            AssetDbAdapter.getInstance(context).getAppSettingValueData("Show_Ticket_Closed_Date")
        if (showTicketClosedDate == "1") {
            val closureDateTime = instance.getTranslationDataByLableId("ClosureDateTime")
            arrayList.add(sectionFieldsObject(closureDateTime, "ClosureDateTime"))
        }

        // Reason, description and upload rows are added for every ticket.
        val reason = instance.getTranslationDataByLableId("reason")
        arrayList.add(sectionFieldsObject(reason, "Reason"))
        val description = instance.getTranslationDataByLableId("Description")
        arrayList.add(sectionFieldsObject(description, "DESCRIPTION"))
        val uploadFile = instance.getTranslationDataByLableId("UploadFile")
        arrayList.add(sectionFieldsObject(uploadFile, "UPLOADFILE"))

        // Response and remarks show on editable open tickets, or on closed ones when reopening is allowed
        if (((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId != 2 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1)
            || ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 2 && instance.getAppSettingValueData(
                "TICKET_REOPEN"
            ) == "1")
        ) {
            val response = instance.getTranslationDataByLableId("Response")
            arrayList.add(sectionFieldsObject(response, "Response"))
            val selectRemark = instance.getTranslationDataByLableId("Remarks")
            arrayList.add(sectionFieldsObject(selectRemark, "SELECT_REMARK"))

        }
        // CHECKIN needs an editable form, ticketStatusId 6 and permission 14446. Example: an
        // editable status 6 ticket with all permissions and files ends with UPLOADFILE, Response,
        // SELECT_REMARK, CHECKIN, FILEATTACHMENT.
        if ((context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.isAccessEditableForm == 1 && (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.ticketStatusId == 6 && instance.getPermissionById(
                14446
            )
        ) {
            val checkIn = instance.getTranslationDataByLableId("CheckIn")
            arrayList.add(sectionFieldsObject(checkIn, "CHECKIN"))
        }

        // The attachment list row goes last and only when files exist.
        if (uploadList != null && uploadList!!.size > 0) {
            arrayList.add(sectionFieldsObject(upload_File, "FILEATTACHMENT"))
        }

        return arrayList
    }

    /**
     * Creates a SectionFields carrying only a label and control id, the two values
     * addTextInputLayout reads.
     */
    private fun sectionFieldsObject(fieldName: String?, sectionFieldControlId: String?): SectionFields {
        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    /**
     * Clears the visible text of the tapped row; ids stored on the activity are left as they were.
     * Clearing a user group also clears the assignee text.
     */
    private fun clearData(section: SectionFields) {
        section.sectionControlId?.apply {
            when (this) {
                "LOCATION" -> {
                    (context as PendingTicketDetailActivity).locationEditText!!.setText("")
                }
                "REPORTED_BY" -> {
                    reportedByEditText!!.setText("")
                }
                "REPORTED_DATE" -> {
                    reportedDateEditText!!.setText("")
                }
                "USER_GROUP" -> {
                    (context as PendingTicketDetailActivity).userGroupEditText!!.setText("")
                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
                }
                "PRIORITY" -> {

                    priorityEditText!!.setText("")

                }
                "PHONE_NUMBER" -> {
                    (context as PendingTicketDetailActivity).phoneNumberEditText!!.setText("")
                }
                "UPLOADFILE" -> {
                    (context as PendingTicketDetailActivity).uploadEditText!!.setText("")
                }

                "ASSIGNEE" -> {
                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText("")
                }
                "DESCRIPTION" -> {
                    descriptionEditText!!.setText("")
                }
            }
        }
    }

    /**
     * Opens a file dialog rooted at mnt for picking files; the selection replaces the attachment
     * path list and the first file is uploaded at once.
     */
    private fun showMultipleFileChooser(edFileAttachmentData: EditText?) {
        val properties = DialogProperties()
        properties.selection_mode = 1
        properties.selection_type = 0
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        val dialog = FilePickerDialog(activity, properties)
        dialog.setTitle("Select a File")
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                // files is the array of the paths of files selected by the Application User.

                if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null) (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()
                // The sizes of all selected files are summed, so the limit applies to the whole
                // selection, not each file.
                var mDateInBytes: Long = 0
                if (files.isNotEmpty()) {
                    for (fil in files) {
                        val file = File(fil)
                        mDateInBytes += file.length()
                    }
                }
                // Over the limit, a toast names the fileSize preference, the field is cleared, and
                // the earlier list stays empty.
                if (AppUtil.largeFileSized(mDateInBytes)) {
                    showToast("File size exceeds from ${Preferences.getData("fileSize", "0 MB")}")
                    edFileAttachmentData!!.setText("")
                } else {
                    (context as PendingTicketDetailActivity).arlFileAttachmentPath =
                        ArrayList(listOf(*files))

                    val filename: StringBuilder = StringBuilder()
                    for (file in (context as PendingTicketDetailActivity).arlFileAttachmentPath!!) {
                        filename.append(file).append("\n")
                        filename.toString().replace("\n", "")
                    }

                    // Only the first file is passed here; multiPart's reply chain uploads the
                    // others.
                    val imgFile = File((context as PendingTicketDetailActivity).arlFileAttachmentPath!![0])
                    multiPart(imgFile)

                    // Example: one file shows "1 file", three show "3 files" using the plural
                    // string.
                    if (files.size == 1) edFileAttachmentData!!.setText("${files.size} ${getString(R.string.file)}")
                    else edFileAttachmentData!!.setText("${files.size} ${getString(R.string.files)}")
                }
            }
        })
        dialog.show()
    }


    override fun onResume() {
        super.onResume()
    }

    //Add subTicketSection for 1st Time and Check every time if view already added for selected ticketType
    private fun addTicketSectionOrNot(typeData: TicketTypeData): Boolean {
        // Returns true for an empty map; a type counts as present when any key has the same
        // ticketTypeId, even a different object.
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
        // Inflates one sub ticket type section. Restoring from the ticket (true) tags the editor
        // with the parent's default display type whose setValueTagId is the stored type, and shows
        // that stored type; a new section (false) is tagged with the picked type itself, left
        // empty, and named after it in its hint.
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.ticket_type_section, null, false)
        val inputLayoutSelectTicketType = view.findViewById<View?>(R.id.inputLayout_subTicketTypeSection) as TextInputLayout?
        val mEditText = inputLayoutSelectTicketType!!.editText as AppCompatEditText?

        if (mEditText != null && ticketTypeData != null) {
            val editText = mEditText
            // In restore mode the hint uses the default display type's name, not the stored type's
            // name.
            if (setEditTextValueOrNot) {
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


            // A tap remembers the section's current value in clickPreviousTicketId and opens
            // request 59 for the children of the tagged type, so the result can remove the old
            // chain.
            editText.setOnClickListener {
                try {
                    val ticketTypeData = editText.tag as TicketTypeData
                    clickPreviousTicketId = ticketTypeData.setValueTagId
                    actionOnClickEditText(59, (context as PendingTicketDetailActivity).assetCategoryIdForTicket, ticketTypeData.ticketTypeId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return view
    }

    /**
     * Opens the ticket type picker with a list that depends on settings; tickets flagged
     * isActivity return at once and never open it.
     */
    private fun actionOnClickEditText(requestCode: Int, categoryId: Int, ticketTypeId: Int) {
        var ticketTypeList: ArrayList<TicketTypeData>
        if ((context as PendingTicketDetailActivity).ticketDetailResponse!!.ticketDetail.isActivity) {
            return
        }

        // With sub types on, children of the given type are listed, filtered by category only when
        // an asset is required; otherwise category 0 is passed.
        if (showSubTicketOrNot) {
            ticketTypeList = if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(categoryId, ticketTypeId, showSubTicketOrNot)
            } else {
                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(0, ticketTypeId, showSubTicketOrNot)
            }
        } else {
            // Without sub types, a required asset filters types by category and falls back to all
            // types when the category has none.
            if (Preferences.getData("ticketAssetRequired", "0") == "1") {
                ticketTypeList = AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryId(categoryId)
                if (ticketTypeList.size == 0) {
                    ticketTypeList = AssetDbAdapter.getInstance(getContext()).getAllTicketType()
                }
            } else {
                ticketTypeList = AssetDbAdapter.getInstance(getContext()).getAllTicketType()
            }
        }
        // Both title arguments use the ticket type label, which getFormList fills first.
        startActivityForFilter(this, ticketTypeList, null, ticket_type_name!!, false, requestCode, ticket_type_name!!, 1054)
    }


    //Check whether the selected ticketType has no section yet
    private fun removeAllViewsIfNotExist(ticketTypeData: TicketTypeData): Boolean {
        // Returns true when no section exists yet for the type, compared by ticketTypeId, which
        // tells the request 35 handler to drop the whole chain.
        for ((key) in holdsSelectTicketTypeAndItsViews) {
            if (key.ticketTypeId == ticketTypeData.ticketTypeId) {
                return false
            }
        }
        return true
    }


    /**
     * Handles replies of tasks started with executeTask; codes without a branch here are left to
     * the base class.
     */
    override fun onPostExecute(response: Any, taskCode: Int, vararg params: Any) {
        super.onPostExecute(response, taskCode, *params)

        when (taskCode) {
            // ticket asset details
            1129 -> {
                // The list is replaced on every reply and stays empty when the reply carries no
                // rows.
                val ticketAssetDetailsResponse = response as TicketAssetDetailsResponse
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
                // The map screen's pick returns as request 48.
                startActivityForResult(openGoogleMao, 48)
            }
            // canned responses
            1140 -> {
                hideProgressDialog()
                val cannedResponse = response as CannedResponse
                val cannedResponses = cannedResponse.getCannedResponseList()
                // Any canned response makes the Response row visible, whether or not the picker
                // opens.
                if (!cannedResponses.isEmpty()) {
                    textInputLayoutResponse?.visibility = View.VISIBLE
                    // Only a tap on Response opens the picker. Example: [A, B] becomes [A, B,
                    // --Select--] and after reverse [--Select--, B, A], so the select entry with
                    // id 0 comes first.
                    if (isResponseClick) {
                        val fresponse = CannedResponseModel()
                        fresponse.cannedResponseId = 0
                        fresponse.cannedResponse = "--Select--"
                        cannedResponses.add(fresponse)
                        cannedResponses.reverse()
                        val fragment = this@PendingTicketDetailMainFragment
                        val Close = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Response")
                        startActivityForFilter(fragment, cannedResponses, null, Close, false, ACTION_REQUEST_FOR_RESPONSE_LISTING, "", 1140)
                    }
                } else {
                    // No responses for the type: remark and response id are cleared and the row
                    // hidden.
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

                // Message 34 is shown as the text of message code 193; any other value is looked
                // up by its own code.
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


    /**
     * Opens the asset-transfer drop-down with category, location, ticket type and role, so it can
     * list matching user groups; the pick returns under requestCode.
     */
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
     * Same drop-down, with isAssetSelected false and no role, used for priority.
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


    /**
     * With camera permission, a temporary image file is created and passed as output; on SDK 23
     * and above through a content uri from AppUtil.generateUri with write access, before that as a
     * plain file uri.
     */
    fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= 23) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                f = AppUtil.createTempImageFile(context)
                uriForFile = AppUtil.generateUri(context, f)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
            } else {
                f = AppUtil.createTempImageFile(context)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
            }
            // The photo comes back as request 2 (ACTION_REQUEST_CAMERA).
            startActivityForResult(cameraIntent, ACTION_REQUEST_CAMERA)
        } else {
            // Without permission, only the permission request with code 3 is made; the camera does
            // not start.
            ActivityCompat.requestPermissions(activity,
                    arrayOf(android.Manifest.permission.CAMERA),
                    3)
        }
    }

    companion object {

        /**
         * Matches the request 84 branch in onActivityResult.
         */
        private val ACTION_REQUEST_FOR_RESPONSE_LISTING = 84


        /**
         * Request code for camera captures, handled in both the null-data and the data paths of
         * onActivityResult.
         */
        val ACTION_REQUEST_CAMERA = 2
    }

    // Removes the section whose ticket type matches the given id, then follows the chain of sub ticket types
    private fun removePreviousTicketTypeSection(
        newTicketData: TicketTypeData,
        clickablePreviousSubTicketData: Int,
        holdsTicketTypeAndItsViewToRemove: Map<TicketTypeData, View>
    ) {

        // Example: sections A, B, C where A's value is B and B's value is C. Picking a new child
        // of A with previous value B removes B's section, recurses with B's setValueTagId, removes
        // C's section, and stops when no tag matches.
        try {

            for ((ticketTypeData, sectionView) in holdsTicketTypeAndItsViewToRemove) {
                // Nothing is removed when the new pick is the previous value itself.
                if (newTicketData.ticketTypeId != clickablePreviousSubTicketData) {
                    val exTicketTypeTextInputLayoutView = sectionView as LinearLayout
                    val exTicketTypeTextInputLayout = exTicketTypeTextInputLayoutView.getChildAt(0) as TextInputLayout
                    val exTicketTypeTextViewHaveTag: EditText = exTicketTypeTextInputLayout.getEditText()!!
                    val exTagTicketData = exTicketTypeTextViewHaveTag.tag as TicketTypeData

                    // A section matches when its tagged type is the previous value; its own
                    // current value then becomes the next id to remove.
                    if (clickablePreviousSubTicketData ==      exTagTicketData.ticketTypeId) {

                        linear_subTicketTypeSection!!.removeView(sectionView)
                        holdsSelectTicketTypeAndItsViews.remove(ticketTypeData)
                        removePreviousTicketTypeSection(newTicketData, exTagTicketData.setValueTagId, holdsTicketTypeAndItsViewToRemove)
                    }
                }
            }

        } catch (e: Exception) {
           e.printStackTrace()
        }
    }
    /**
     * Lists tickets for the parent ticket picker, leaving out the ticket being viewed, and opens
     * it as request 91 with task code 1153.
     */
    private fun getTicketList(sectionFields: SectionFields) {

        ApiClass.getTicketList(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val ticketListResponse = anyResponse as TicketListReponseData
                val ticketList = ArrayList<TicketListReponseDataItem>()
                ticketListResponse.forEach {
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

    /**
     * Lists status details for the picker: only entries with status 1 whose parent status is 1 or
     * 6 are kept, and a "--Select--" entry with id 0 is put first before opening request 92.
     */
    private fun getTicketStatus(sectionFields: SectionFields) {

        ApiClass.getTicketStatus(object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                val ticketTypeResponse = anyResponse as TicketStatusResponseData
                val ticketStatusData = ArrayList<TicketStatus>()
                // component3 of the reply is the status list.
                ticketTypeResponse.component3().forEach {

                    if(it.status ==1 && (it.parentTicketStatusId == 1 || it.parentTicketStatusId == 6)){
                        ticketStatusData.add(it)
                    }

                }
                ticketStatusData.add(0, TicketStatus(0, "--Select--", 0, 1))
                startActivityForFilter(this@PendingTicketDetailMainFragment,ticketStatusData , null , sectionFields.sectionFieldName , false , 92 , sectionFields.sectionFieldName , 1154)


                hideProgressDialog()

            }

            override fun onError(anyError: Any) {
                hideProgressDialog()
            }
        })
    }


    /**
     * Uploads the first file. k is reset to 1 so the reply chain starts with the second path; a
     * null reference code becomes an empty string so the server issues a new one.
     */
    private fun multiPart(finalFile: File) {
        k = 1

        CoroutineScope(Dispatchers.IO).launch {
            try {
                if ((context as PendingTicketDetailActivity).code == null){
                    (context as PendingTicketDetailActivity).code =""
                }
                // The upload starts from an IO coroutine; a failure is caught and the same call is
                // tried once more.
                uploadMainFile(multipart(finalFile), (context as PendingTicketDetailActivity).code!!, Preferences.getData("userId", ""))
            } catch (ex: Exception) {
                if ((context as PendingTicketDetailActivity).code == null){
                    (context as PendingTicketDetailActivity).code =""
                }
                uploadMainFile(multipart(finalFile), (context as PendingTicketDetailActivity).code!!, Preferences.getData("userId", ""))
            }

        }
    }

    /**
     * Sends one file with the reference code and user id as text/plain parts. A reply with Message
     * 34 stores the returned ReferenceCode on the activity; any other message is shown as its
     * translated text.
     */
    fun uploadMainFile(path: MultipartBody.Part, referenceCode: String, userId: String?) {

        showProgressDialog(false)
        ApiClass.onUpdateMainFile(
            path,
            referenceCode.toRequestBody("text/plain;charset=utf-8".toMediaType()),
            userId!!.toRequestBody("text/plain;charset=utf-8".toMediaType()),
            object : OnResponseListener {
                override fun onResponse(anyResponse: Any) {
                    val response = anyResponse as SaveFileModel

                    if (response[0].Message == 34) {
                        (context as PendingTicketDetailActivity).code = response[0].ReferenceCode
                        Log.d("FileResponse", "" + response[0].ReferenceCode)

                        // Upload the remaining attachments under the same reference code
                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size >1){

                            // k is set to 1 by multiPart for each new selection, so only the first
                            // successful response runs this loop. Nested responses find k already
                            // at the list size and upload nothing more. With three paths, k goes
                            // 1, 2, two more uploads are issued, and k ends at 3.
                            while (k < (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size){

                                val mainPath = File((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.get(k))
                                // The reference code is trimmed of leading and trailing characters
                                // up to space before reuse.
                                uploadMainFile(multipart(mainPath), response[0].ReferenceCode.trim { it <= ' ' }, Preferences.getData("userId", ""))
                                k++
                            }


                        }

                    } else {
                        val errorMassage: ErrorMassage =
                            AssetDbAdapter.getInstance(context).getMessageByMassageCode(response[0].Message.toString())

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

    /**
     * Layout inflated for this fragment; it holds the scroll view and attachment views that
     * initViews looks up.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }
}
