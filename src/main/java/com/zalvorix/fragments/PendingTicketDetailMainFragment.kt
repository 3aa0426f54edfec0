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

class PendingTicketDetailMainFragment : AppBaseFragment(){
    var mainToggleHoldLayout: ToggleButton? = null
    var linearLayoutToggleButton: LinearLayout? = null
    private var clickPreviousTicketId = 0
    private var realPath: String? = null
    private var FIFTY_DP = 0
    private var HUNDERED_DP = 0
    private var TWO_DP = 0
    private var TEN_DP = 0
    private var TWENTY_DP = 0
    private var THIRTY_DP = 0
    private var FOURTY_DP = 0
    private var TWO_HUNDERED_DP = 0
    var selectedTicketData = TicketTypeData()
    var descriptionEditText: AppCompatEditText? = null
    var reportedByEditText: AppCompatEditText? = null
    var reportedDateEditText: AppCompatEditText? = null
    var responseEditText: AppCompatEditText? = null
    var priorityEditText: AppCompatEditText? = null
    var chipView: ChipView? = null
    var linear_subTicketTypeSection: LinearLayout? = null
    var relativeCheckOutMain: RelativeLayout? = null
    var attachment_rel_layout: RelativeLayout? = null
    private var ticket_type_name: String? = null
    private var priority_name: String? = null
    private var txtParentTicket: String? = null
    private var location_name: String? = null
    private var user_group_name: String? = null
    private var assignee_name: String? = null
    private var txtStateName: String? = null
    private var showSubTicketOrNot = false

    private var isResponseClick = false

    private var textInputLayoutResponse: TextInputLayout? = null
    internal var ticketAssetDetailsList: ArrayList<TicketAssetDetailsKeyValueModel>? = null
    internal var textInputLayoutClosedDate: TextInputLayout? = null
    var isCheckboxVisible: Boolean = false
    private var edtTicketStatus: AppCompatEditText? = null
    private var edtParentTicket: AppCompatEditText? = null
    var uploadList: ArrayList<UploadFiles>? = null
    /***********Attachment****************/
    var attachment : RelativeLayout? = null
    var mRevealView: CardView? = null
    var camera_view : ImageView? = null
    var document_view : ImageView? = null
    var gallery_view : ImageView? = null
    private lateinit var f  :File
    private lateinit var uriForFile: Uri
    private var k = 0

    var mainModel: AddTicketMainModel? = null
    var holdsSelectTicketTypeAndItsViews:MutableMap<TicketTypeData, View> = HashMap()
    var hidden = true



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val inputManager = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is dismissed when the screen opens so it does not cover the form.
        inputManager.hideSoftInputFromWindow(this.view?.getWindowToken(), 0)
    }

    override fun initViews() {
        showProgressDialog(false)
        initializeFileAttachmentView()

        mainModel = AddTicketMainModel()

        val mainLinearLayout = LinearLayout(context)
        mainLinearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mainLinearLayout.orientation = LinearLayout.VERTICAL

        try
        {
            // If the ticket detail or its files are missing, the exception is swallowed and
            // uploadList stays null.
            uploadList = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.uploadFiles
        }
        catch(ex:Exception)
        {
            ex.printStackTrace()
        }
        val showSubTicketPreferenece = AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_SUB_TICKETTYPE")
        // Only the exact value "1" enables sub ticket types; any other value leaves the flag
        // false.
        if(showSubTicketPreferenece == "1")
        {
            showSubTicketOrNot = true;
        }

        try
        {
            if((context as PendingTicketDetailActivity).ticketDetailDataForFregment != null)
            {
                val list = getFormList()
                val ticketAssetRequired = Preferences.getData("ticketAssetRequired","0")
                if(ticketAssetRequired == "1")
                {
                    // When an asset is required, the chip view is the first child, above every
                    // form field.
                    mainLinearLayout.addView(addChipView())
                }
                // Main.immediate runs the body at once when already on the main thread, so the
                // views are built in the same pass as the rest of this method.
                CoroutineScope(Dispatchers.Main.immediate).launch {

                    for(index in 0 until list.size)
                    {
                        // Without a required asset the chip view follows the first form field
                        if(index == 1 && Preferences.getData("ticketAssetRequired","0") == "0")
                        {
                            mainLinearLayout.addView(addChipView())
                        }
                        val view = addTextInputLayout(list[index])
                        mainLinearLayout.addView(view)
                    }
                    (findView(R.id.scrollView) as ScrollView).addView(mainLinearLayout)

                    (context as PendingTicketDetailActivity).assigneeNameForDialogConvertActivity = (context as PendingTicketDetailActivity).ticketDetailDataForFregment!!.assignee
                }
            }

        }catch (ex:Exception){
            // Any exception here, including the context not being a PendingTicketDetailActivity,
            // closes the screen.
            ex.printStackTrace()
            (activity).finish()
        }

    }

    /***********Attachment****************/
    private fun initializeFileAttachmentView() {
       attachment  = findView(R.id.attachment) as RelativeLayout
        mRevealView = findView(R.id.reveal_items_card_view) as CardView
        // The card starts invisible to match hidden = true.
        mRevealView!!.visibility = View.INVISIBLE
        camera_view = findView(R.id.camera_view) as ImageView
        document_view = findView(R.id.document_view) as ImageView
        gallery_view = findView(R.id.gallery_view) as ImageView
        // The fragment itself handles clicks on all three attachment sources.
        camera_view!!.setOnClickListener(this)
        document_view!!.setOnClickListener(this)
        gallery_view!!.setOnClickListener(this)
        attachment_rel_layout = findView(R.id.attachment_rel_layout) as RelativeLayout
        attachment_rel_layout!!.setOnClickListener(  object : View.OnClickListener  {
            override fun onClick(v: View) {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                // The current state is passed before it is flipped, so taps alternate starting
                // from hidden = true.
                hidden = !hidden
            }
        })

    }


}
