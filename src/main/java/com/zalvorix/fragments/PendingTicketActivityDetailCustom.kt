package com.zalvorix.fragments

import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.pendingTicket.FreightChargesDetail
import com.zalvorix.models.pendingTicket.UploadFiles
import java.io.File
import simplifii.framework.ListAdapters.CustomListAdapterInterface

/**
 * Every view reference, file, URI and list here starts as null, so any code reading them before
 * assignment must check for null first.
 */
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    var linearLayoutCustom: LinearLayout? = null
    var dynamic_view_rel: LinearLayout? = null
    var single_activity_view: RelativeLayout? = null
    var mRevealView: CardView? = null
    var card_view_scroll_bar: CardView? = null
    var rel: RelativeLayout? = null
    var hidden = true //initially  hidden
    private var k: Int = 0
    var handler: Handler? = null
    var attachment: RelativeLayout? = null
    var attachment_rel_layout: RelativeLayout? = null
    /**
     * Starts true, matching the initial value of hidden above.
     */
    var hiddenFileAttachment: Boolean = true
    var camera_view: ImageView? = null
    var gallery_view: ImageView? = null
    var document_view: ImageView? = null

    var sectionFieldsImage: SectionFields? = null
    private var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    var freightChargesLayout: LinearLayout? = null
    var linearLayoutDynaView: LinearLayout? = null
    /**
     * This is a mutable ArrayList, so items can be added through this field, unlike
     * freightChargesDetail.
     */
    var uploadList: ArrayList<UploadFiles>? = null
    var linearLayoutActivityCustom: LinearLayout? = null


    private var f: File? = null
    var ranNo: Int = 0
    var activityNumber: Int = 0
    private var organisation: String? = null

    private var uriForFile: Uri? = null
    /**
     * Read-only List: to change its contents, assign a new list.
     */
    var freightChargesDetail: List<FreightChargesDetail>? = null
    var linearLayoutCustomView: LinearLayout? = null
    var checkBoxHideViewRel: RelativeLayout? = null
    private var customImageSectionControl: String? = null
}
