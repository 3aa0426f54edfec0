package com.zalvorix.activities.addticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.cardview.widget.CardView
import com.google.android.material.textfield.TextInputLayout
import com.zalvorix.R
import com.zalvorix.activities.CommonDropDownForAssetTransfer
import com.zalvorix.activities.addticket.createticket.SectionFields
import com.zalvorix.customtokenizer.SpaceTokenizer
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.AppBaseFragment
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.pendingTicket.TicketListReponseData
import com.zalvorix.models.pendingTicket.TicketStatus
import com.zalvorix.models.pendingTicket.TicketStatusResponseData
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import com.zalvorix.utils.AppUtil
import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences
import java.io.File

/**
 * One section page of the create-ticket screen: a row per SectionFields passed in, tagged with its
 * field so that CreateTicketActivity can read the page back, and an attachment block when a field
 * takes files. Picks from the dropdown screens are written into the host CreateTicketActivity.
 */
class TicketViewFragment : AppBaseFragment() {
    var attachment: RelativeLayout? = null
    var mRevealView: CardView? = null
    lateinit var scrollView: ScrollView

    /** State of the attachment menu, handed to showAttachmentMenu and flipped on each use. */
    var hidden = true

    /** The row input of each standard field, by upper-cased control id. */
    private val fieldInputs = HashMap<String, EditText>()
    private var cameraFile: File? = null

    override fun getViewID(): Int = R.layout.fragment_add_ticket_additional

    override fun initViews() {
        @Suppress("UNCHECKED_CAST")
        val fields = requireArguments().getSerializable("SelectionFieldList") as ArrayList<SectionFields>
        val section = LinearLayout(context)
        section.orientation = LinearLayout.VERTICAL
        for (field in fields) {
            section.addView(fieldRow(field, section))
        }
        // Last, since the host reads every row before it as a field row.
        if (fields.any { it.dataType.equals("FILE", true) }) {
            val attachmentView = layoutInflater.inflate(R.layout.attachment_view, section, false)
            attachment = attachmentView.findViewById(R.id.attachment)
            mRevealView = attachmentView.findViewById(R.id.reveal_items_card_view)
            attachmentView.findViewById<View>(R.id.attachment_rel_layout).setOnClickListener(InitializeFileAttachmentViewClickListener(this))
            attachment!!.setOnClickListener(AddFileUploadViewClickListener(this))
            for (id in intArrayOf(R.id.camera_view, R.id.gallery_view, R.id.document_view)) {
                attachmentView.findViewById<View>(id).setOnClickListener(this)
            }
            section.addView(attachmentView)
        }
        scrollView = findView(R.id.scrollView)
        scrollView.addView(section)
    }

    private fun fieldRow(field: SectionFields, container: LinearLayout): View {
        val row = layoutInflater.inflate(R.layout.row_dynamic_ticket_view, container, false) as LinearLayout
        row.tag = field
        val inputLayout: TextInputLayout = row.findViewById(R.id.layout_text_input_layout)
        val editText = inputLayout.editText as AppCompatEditText
        inputLayout.tag = field
        inputLayout.hint = if (field.isRequired) field.sectionFieldName + " *" else field.sectionFieldName
        editText.isEnabled = field.isEnable
        val type = field.dataType.orEmpty().trim().uppercase()
        when (type) {
            "DECIMAL", "NUMBER" -> {
                editText.inputType = if (type == "DECIMAL")
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
            }
            "CHECKBOX" -> if (field.columnType != 1) {
                // A standard checkbox field is a box; a custom one keeps its list dialog.
                inputLayout.visibility = View.GONE
                val checkBoxLayout = row.findViewById<RelativeLayout>(R.id.checkbox_layout)
                checkBoxLayout.visibility = View.VISIBLE
                checkBoxLayout.findViewById<TextView>(R.id.check_text).text = field.sectionFieldName
                checkBoxLayout.findViewById<AppCompatCheckBox>(R.id.check_box_pending_ticket_detail).isEnabled = field.isEnable
            }
            "SELECT2" -> {
                inputLayout.visibility = View.GONE
                val ccLayout = row.findViewById<TextInputLayout>(R.id.cc_layout_text_input_layout)
                ccLayout.visibility = View.VISIBLE
                ccLayout.hint = inputLayout.hint
                val emails = AssetDbAdapter.getInstance(context).allotedUsers.map { it.email }
                val emailView = ccLayout.findViewById<AppCompatMultiAutoCompleteTextView>(R.id.email_c_c)
                emailView.threshold = 1
                emailView.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, emails))
                emailView.setTokenizer(SpaceTokenizer())
                emailView.isEnabled = field.isEnable
            }
        }
        if (type in PICKED_TYPES && !(type == "CHECKBOX" && field.columnType != 1)) {
            editText.isFocusable = false
            editText.setOnClickListener(SetTextInputLayoutClickListener(this, type, field, editText))
        }
        if (field.columnType == 0) {
            fieldInputs[field.sectionControlId.orEmpty().uppercase()] = editText
        }
        return row
    }

    fun getPickListFromCustomTable(columnControlId: Int): ArrayList<String> =
        AssetDbAdapter.getInstance(context).getCustomPickList(columnControlId)

    /** A single-choice list; each item shows the part before ":", and the pick goes into editText. */
    fun makeListDialog(arrayList: ArrayList<String>?, isRadioList: Boolean, editText: EditText?, title: String?) {
        if (arrayList == null || editText == null) return
        val adapter = ArrayAdapter<String>(requireContext(),
            if (isRadioList) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_activated_1)
        var checked = 0
        arrayList.forEachIndexed { index, item ->
            val text = item.split(":")[0]
            if (editText.text.toString().trim() == text.trim()) checked = index
            adapter.add(text)
        }
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setTitle(title)
            .setSingleChoiceItems(adapter, checked) { dialog, which ->
                editText.setText(adapter.getItem(which))
                dialog.dismiss()
            }
            .show()
    }

    /** Opens the picker of a standard dropdown field; the pick comes back in onActivityResult. */
    fun handleDropDownAndTreeView(sectionFields: SectionFields) {
        val host = getCreateTicketActivity(this)
        val db = AssetDbAdapter.getInstance(context)
        val name = sectionFields.sectionFieldName.orEmpty()
        when (sectionFields.sectionControlId.orEmpty().uppercase()) {
            "ASSETID" -> startActivityForFilter(this, null, null, name, false, 27, name, 1045)
            "TICKETTYPEID" -> {
                var list = if (host.assetMain.assetId != 0) db.getTicketTypeDataByCategoryId(host.assetCategoryId) else null
                if (list.isNullOrEmpty()) list = db.allTicketType
                startActivityForFilter(this, list, null, name, false, 35, name, 1054)
            }
            "LOCATIONID" -> startActivityForFilter(this, null, null, name, false, 10, name, 1006)
            "GROUPID" -> startPicker(name, 28, 1050, host)
            "PRIORITYTYPEID" -> startPicker(name, 29, 1047, host)
            "ASSIGNEEID" -> if (host.userGroupId != 0) {
                startActivityForFilter(this, db.getAssigneeFilterAccordingUserGroup(host.userGroupId), null, name, false, 31, name, 1052)
            }
            "REPORTEDBY" -> startActivityForFilter(this, ArrayList<Any>(), null, name, false, 30, name, 1051)
            "PARENTTICKETID" -> {
                showProgressDialog(false)
                ApiClass.getTicketList(object : OnResponseListener {
                    override fun onResponse(anyResponse: Any) {
                        hideProgressDialog()
                        startActivityForFilter(this@TicketViewFragment, anyResponse as TicketListReponseData, null, name, false, 91, name, 1153)
                    }

                    override fun onError(anyError: Any) {
                        hideProgressDialog()
                    }
                })
            }
            "TICKETSTATUSDETAILID" -> {
                showProgressDialog(false)
                ApiClass.getTicketStatus(object : OnResponseListener {
                    override fun onResponse(anyResponse: Any) {
                        hideProgressDialog()
                        val statuses = ArrayList<TicketStatus>()
                        (anyResponse as TicketStatusResponseData).ticketStatus.filterTo(statuses) { it.status == 1 }
                        startActivityForFilter(this@TicketViewFragment, statuses, null, name, false, 92, name, 1154)
                    }

                    override fun onError(anyError: Any) {
                        hideProgressDialog()
                    }
                })
            }
        }
    }

    /** User group and priority lists, narrowed by the chosen category, location and ticket type. */
    private fun startPicker(title: String, requestCode: Int, taskCode: Int, host: CreateTicketActivity) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", false)
        bundle.putInt("selected_list_taskCode", taskCode)
        bundle.putInt("CATEGORY_ID", host.assetCategoryId)
        bundle.putInt("LOCATION_ID", host.locationIdTicket)
        bundle.putInt("TICKET_TYPE_ID", host.ticketTypeId)
        bundle.putInt("ROLE_ID", Preferences.getData("roleId", "0").toIntOrNull() ?: 0)
        startActivityForResult(Intent(activity, CommonDropDownForAssetTransfer::class.java).putExtras(bundle), requestCode)
    }

    override fun onClick(v: View) {
        AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
        hidden = !hidden
        when (v.id) {
            R.id.camera_view -> {
                val file = AppUtil.createTempImageFile(context) ?: return
                cameraFile = file
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtil.generateUri(context, file))
                startActivityForResult(intent, 2)
            }
            R.id.gallery_view -> startActivityForResult(Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), "Select Picture"), 1)
            R.id.document_view -> startActivityForResult(Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), "Select File"), 3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val host = getCreateTicketActivity(this)
        when (requestCode) {
            1, 3 -> if (data != null) {
                AppUtil.getFileName(context, data, host.arlFileAttachmentPath)
                showFileCount(host)
            }
            2 -> cameraFile?.let {
                if (it.length() > 0) host.arlFileAttachmentPath.add(it.absolutePath)
                showFileCount(host)
            }
            else -> {
                // The asset picker (single mode) hands back the ticked assets as a list.
                val result = data?.extras?.getSerializable("KEY_SERIALIZABLE_OBJECT")
                val picked = (if (result is ArrayList<*>) result.firstOrNull() else result) as? BaseCategoryModel ?: return
                val controlId = PICKER_FIELDS[requestCode] ?: return
                var text = picked.title
                when (requestCode) {
                    27 -> {
                        val asset = picked as Asset
                        host.assetMain = asset
                        host.assetCategoryId = AssetDbAdapter.getInstance(context).getCategoryIdFromAssetId(asset.assetId)
                        text = asset.assetCode + " ( " + asset.assetName + " )"
                    }
                    35 -> host.ticketTypeId = picked.childId
                    10 -> host.locationIdTicket = picked.childId
                    28 -> {
                        host.userGroupId = picked.childId
                        host.assigneeId = 0
                        fieldInputs["ASSIGNEEID"]?.setText("")
                    }
                    31 -> host.assigneeId = picked.childId
                    30 -> host.reportedBy = picked.childId
                    29 -> host.priorityTypeId = picked.childId
                    91 -> host.parentTicketId = picked.childId
                    92 -> host.ticketStatusDetailId = (picked as TicketStatus).ticketStatusId
                }
                fieldInputs[controlId]?.setText(text)
            }
        }
    }

    private fun showFileCount(host: CreateTicketActivity) {
        host.uploadEditText?.setText(if (host.arlFileAttachmentPath.isEmpty()) ""
            else host.arlFileAttachmentPath.size.toString() + " " + getString(R.string.file))
    }

    companion object {
        private val PICKED_TYPES = setOf("TREEVIEW", "DROPDOWNWITHMAP", "DROPDOWN", "RADIOBUTTON", "CHECKBOX",
            "DATETIME", "DATE", "FILE", "MULTISELECTDROPDOWN", "IMAGECHECKBOX")

        /** The field each picker's request code fills. */
        private val PICKER_FIELDS = mapOf(27 to "ASSETID", 35 to "TICKETTYPEID", 10 to "LOCATIONID", 28 to "GROUPID",
            31 to "ASSIGNEEID", 30 to "REPORTEDBY", 29 to "PRIORITYTYPEID", 91 to "PARENTTICKETID", 92 to "TICKETSTATUSDETAILID")

        fun getInstance(sectionName: String, sectionFields: ArrayList<SectionFields>): TicketViewFragment {
            val bundle = Bundle()
            bundle.putString("SECTION_NAME", sectionName)
            bundle.putSerializable("SelectionFieldList", sectionFields)
            val fragment = TicketViewFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun getCreateTicketActivity(fragment: TicketViewFragment): CreateTicketActivity =
            fragment.requireActivity() as CreateTicketActivity
    }
}
