/*
 * Builds an update form for a group of activities hosted by ActivityMultipleDetail: one block per
 * activity, an optional total/apportion block, and a shared set of closing fields, all placed in
 * the layout's scroll view. Each activity block puts a row holding its user-group and assignee
 * EditTexts into the host's listWhereToBeAddAssigneeUserGroup, in activity order. Clicks on those
 * fields open picker screens, and the picked value comes back through onActivityResult, routed by
 * request code and by clickedActivityNumber. Attachments go through a reveal menu toggled with the
 * shared hidden flag, and accepted camera and gallery files are stored in the host's
 * customFilePath under its current moduleMetaDataId. Nearly all state lives on the host, which
 * every handler casts to, so the fragment only works when attached to ActivityMultipleDetail.
 */
package com.zalvorix.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.zalvorix.R
import com.zalvorix.activities.ActivityMultipleDetail
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.pendingActivity.ActivityMultipleDetailModelKotlin
import com.zalvorix.models.pendingActivity.ActivityMultipleList
import com.zalvorix.models.pendingTicket.MultipleActivityData
import com.zalvorix.utils.AppUtil
import com.zalvorix.utils.AppUtillKotlin
import com.zalvorix.utils.ImageFilePath
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.util.Date

import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences

/**
 * Overrides getViewID, initViews and onClick from AppBaseFragment, and registers itself as the
 * click listener for the camera, document and gallery icons, so those three taps arrive in its own
 * onClick.
 */
class UpdateActivityMultipleDetailFragment: AppBaseFragment() {
    /**
     * etTotal and the four views below it are assigned only in addTotalAndApportionLayout. That
     * method must run before any addMultipleActivityLayout call, because each activity block
     * passes etTotal on, and reading a lateinit before it is assigned throws.
     */
    private lateinit var etTotal: EditText
    private lateinit var etApportion: EditText
    private lateinit var etAssignee: EditText
    private lateinit var buttonApportion: Button
    private lateinit var buttonAssignee: Button
    /**
     * Assigned only in the "vendor" branch of addTextInputLayout. initViews builds that field only
     * for non-utility activities, so it stays unassigned for utility ones.
     */
    lateinit var vendorEditText: AppCompatEditText
    /**
     * Set by the COMPLETIONDATE branch of addTextInputLayout. The mark-as-done checkbox listener
     * dereferences it with !!, which is reached only by user interaction after initViews has built
     * every closing field.
     */
    private var completionTextInputLayout: TextInputLayout? = null
    var attachment: RelativeLayout? = null
    var mRevealView: CardView? = null
    var camera_view: ImageView? = null
    var document_view: ImageView? = null
    var gallery_view: ImageView? = null
    var attachment_rel_layout: RelativeLayout? = null
    /**
     * Passed to every AppUtil.showAttachmentMenu call and flipped right after each one, so
     * consecutive calls alternate. It starts true to match mRevealView being made INVISIBLE in
     * initializeFileAttachmentView.
     */
    var hidden = true
    /**
     * Cleared and refilled on every setCustomViewsAdditional call, so it only ever holds the
     * custom field list of the most recently built activity.
     */
    private val selectedCustomViews: ArrayList<ViewAssetCustomCreate> = ArrayList()
    /**
     * Zero-based index into the host's listWhereToBeAddAssigneeUserGroup, set on every user-group
     * or assignee click. onActivityResult and setValueOnAssigneeEditTextForMultiple use it to
     * write the picked value into the right row. Example: tapping the third activity's assignee
     * field reads tag 3 and stores 2.
     */
    private var clickedActivityNumber = 0

    /**
     * This layout must contain the scrollView and attachment views that initViews and
     * initializeFileAttachmentView look up by id.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }

    override fun initViews() {
        // A ScrollView takes a single direct child, so every block is first collected in this one
        // vertical container.
        val linearLayout: LinearLayout = LinearLayout(context)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        linearLayout.orientation = LinearLayout.VERTICAL
        // Done first, so mRevealView and attachment exist before any upload field can be clicked
        // and toggle the menu.
        initializeFileAttachmentView()

        val listSectionFields = getFormList()
        var activityDetailResponse = (activity as ActivityMultipleDetail).activityDetailResponse
        // Built before the loop even when it is never shown, because it assigns etTotal, which
        // every activity block hands to addFreightChargesLayout.
        val totalAndApportionLayout = addTotalAndApportionLayout(activityDetailResponse)
        // For an empty activityList the range 0..-1 is empty and no blocks are built. Numbering is
        // 1-based (i + 1). Each call appends exactly one row to listWhereToBeAddAssigneeUserGroup,
        // so row i belongs to activity i + 1, provided that list starts empty.
        for (i in 0..(activity as ActivityMultipleDetail).activityDetailResponse.activityList.size - 1) {
            linearLayout.addView(
                addMultipleActivityLayout(
                    (activity as ActivityMultipleDetail).activityDetailResponse.activityList[i],
                    i + 1,
                    (activity as ActivityMultipleDetail).activityDetailResponse.activityList[i].activityHistoryId
                )
            )

        }

        // The total block is attached only when apportionView is non-zero. Otherwise etTotal still
        // exists but is never displayed.
        if((activity as ActivityMultipleDetail).activityDetailResponse.apportionView != 0){
            linearLayout.addView(totalAndApportionLayout)
        }
        // Utility activities get no vendor, remarks, mark-as-done, completion date or upload
        // fields. As a result, vendorEditText and the host's remark, completion and upload
        // references are never set by this fragment for them.
        if (!(context as ActivityMultipleDetail).isUtilityActivity) {
            for (sectionFields in listSectionFields) {
                linearLayout.addView(addTextInputLayout(sectionFields))
            }
        }
        (findView(R.id.scrollView) as ScrollView).addView(linearLayout)
    }

    /**
     * Builds one activity's block in a fixed order: the freight charges section, the user-group
     * field, the assignee field, then an optional collapsible custom-field section. It then
     * registers the block with the host. tag is the 1-based activity number and ends up as the tag
     * of both picker EditTexts.
     */
    private fun addMultipleActivityLayout(
        activityDetailResponse: ActivityMultipleDetailModelKotlin,
        tag: Int,
        activityHistoryId: Int
    ): LinearLayout {

        val linearLayout: LinearLayout =
            activity!!.layoutInflater.inflate(R.layout.activity_multipe_layout_update_activity, null) as LinearLayout
        val linearMainLayout: LinearLayout = linearLayout.findViewById(R.id.main_linea_layout) as LinearLayout
        val freightChargesDetails = activityDetailResponse.freightChargesDetail
        // A non-empty freight list is passed with false. A null or empty one is passed as null
        // with true, and that section is also made focusable. Each branch is wrapped in try/catch,
        // so a failure, including a null assetCode hitting !!, only prints the trace and leaves
        // the block without a freight section.
        if (freightChargesDetails != null && freightChargesDetails.isNotEmpty()) {
            try {
                var subLinearLayout = addFreightChargesLayout(
                    ((context as ActivityMultipleDetail).freightChargesEditTexts),
                    freightChargesDetails,
                    true,
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AssetCode")+"-> "+activityDetailResponse.assetCode!!,
                    etTotal,
                    activityDetailResponse.activityNumber, false,
                    (context as ActivityMultipleDetail).isUtilityActivity
                )
                subLinearLayout.visibility = View.VISIBLE
                linearMainLayout.addView(subLinearLayout)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            try {
                var subLinearLayout = addFreightChargesLayout(
                    ((context as ActivityMultipleDetail).freightChargesEditTexts),
                    null,
                    true,
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AssetCode")+"-> "+activityDetailResponse.assetCode!!,
                    etTotal,
                    activityDetailResponse.activityNumber,true,
                    (context as ActivityMultipleDetail).isUtilityActivity,
                )
                subLinearLayout.visibility = View.VISIBLE
                subLinearLayout.isFocusable = true
                linearMainLayout.addView(subLinearLayout)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Collects this activity's two picker EditTexts and their current ids in one row, which
        // the picker results later update in place.
        val multipleActivityData = MultipleActivityData()
        val userGroupSectionFields = SectionFields()
        userGroupSectionFields.sectionFieldValue = activityDetailResponse.userGroupName
        userGroupSectionFields.sectionFieldName =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UserGroup")
        // columnControlId carries the current user-group id. sectionControlId "USER_GROUP" selects
        // the branch the click handler takes.
        userGroupSectionFields.columnControlId = activityDetailResponse.userGroupId
        userGroupSectionFields.sectionControlId = "USER_GROUP"

        // The Asset is only a carrier of location and asset id, so the user-group picker can
        // filter by the asset's category and location. Passing a non-null Asset is also what lets
        // this field's hint get the mandatory star. assetId must be non-null here, because !! is
        // outside any try.
        val asset = Asset()
        asset.locationId = activityDetailResponse.locationId
        asset.assetId = activityDetailResponse.assetId!!.toInt()
        val userGroupEditText = addViewEditTextForActivity(userGroupSectionFields, linearMainLayout, tag, asset)
        // activityNumber matches the 1-based tag. activityTypeId receives the activity history id,
        // not a type id.
        multipleActivityData.activityNumber = tag
        multipleActivityData.userGroupActivityDetailEditText = userGroupEditText
        multipleActivityData.userGroupId = activityDetailResponse.userGroupId
        multipleActivityData.activityTypeId = activityHistoryId
        // Utility activities do not show the user group field
        if ((context as ActivityMultipleDetail).isUtilityActivity){
            userGroupEditText.visibility = View.GONE
        }
        val assigneeSectionFields = SectionFields()
        assigneeSectionFields.sectionFieldValue = activityDetailResponse.assigneeName
        assigneeSectionFields.sectionFieldName =
            AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Assignee")
        assigneeSectionFields.columnControlId = activityDetailResponse.assignee
        assigneeSectionFields.sectionControlId = "ASSIGNEE"
        // Passing a null Asset keeps the hint without a star. The user-group filtering code never
        // runs for this field, because its control id is "ASSIGNEE".
        val assigneeEditText = addViewEditTextForActivity(assigneeSectionFields, linearMainLayout, tag, null)
        multipleActivityData.assigneeActivityDetailEditText = assigneeEditText
        // The row is appended only after both EditTexts exist, and its position in the host list
        // equals tag - 1 because initViews builds activities in order.
        multipleActivityData.assigneeId = activityDetailResponse.assignee
        (context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup.add(multipleActivityData)
        // The custom-field section is added only when the list is non-null and non-empty.
        if (activityDetailResponse.activityCustomList != null && activityDetailResponse.activityCustomList!!.isNotEmpty()) {
            linearMainLayout.addView(addActivityCustomLayout(activityDetailResponse.activityCustomList!!))
        }
        // The block carries its model as tag. The host's viewHashMap maps the assignee EditText to
        // this block, and the bulk-assignee button walks those keys.
        linearLayout.tag = activityDetailResponse
        (context as ActivityMultipleDetail).viewHashMap.put(
            assigneeEditText,
            linearLayout
        )
        return linearLayout
    }

    /**
     * Inflates a read-only field, adds it to parent, tags its EditText with the activity number
     * and returns it. A click opens the picker that matches the field's control id.
     */
    private fun addViewEditTextForActivity(
        sectionFields: SectionFields,
        parent: LinearLayout,
        tag: Int?,
        asset:Asset?
    ): AppCompatEditText {
        val inflater =
            requireActivity().layoutInflater
        val itemRootView =
            inflater.inflate(R.layout.app_compat_edit_text_layout, null)
        val itemView = itemRootView as RelativeLayout
        val textInputLayout =
            itemView.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        val textInputEditText =
            itemView.findViewById<AppCompatEditText>(R.id.et_editText)
        // The star is added only for the user-group field (non-null asset), and only when the app
        // setting ACTIVITY_USER_GROUP_MANDATORY is exactly "1".
        if(asset != null){
            if (AssetDbAdapter.getInstance(context)
                    .getAppSettingValueData("ACTIVITY_USER_GROUP_MANDATORY") == "1"
            ){
                textInputLayout.hint = sectionFields.sectionFieldName + "*"
            }else{
                textInputLayout.hint = sectionFields.sectionFieldName
            }
        }else{
            textInputLayout.hint = sectionFields.sectionFieldName
        }
        textInputEditText.setTextColor(getResourceColor(R.color.black))
        // Kept non-focusable so no keyboard opens. The text changes only through picker results or
        // setValueOnAssigneeEditTextForMultiple.
        textInputEditText.isFocusable = false
        textInputEditText.setText(sectionFields.sectionFieldValue)
        textInputEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The tag is set at the end of this method, before any click can arrive. If
                    // the tag were null, the Int cast would throw and the catch below would
                    // swallow the click.
                    clickedActivityNumber = textInputEditText.tag as Int
                    clickedActivityNumber -= 1 // the tag holds the 1-based activity number
                    when (sectionFields.sectionControlId) {
                        "USER_GROUP" -> {

                            // Both values stay 0 when the asset id or location id is 0, and 0 is
                            // then passed to getUserGroupByRoleIdOnActivity as is.
                            var categoryId = 0
                            var locationId = 0
                            if (asset != null) {
                                if (asset.assetId != 0) {
                                    categoryId =
                                        AssetDbAdapter.getInstance(context).getAssetFromDatabase(
                                            asset.assetId
                                        ).categoryId
                                }
                                if (asset.locationId != 0) {
                                    locationId =
                                        asset.locationId
                                }
                            }
                            val listUserGroup =
                                AssetDbAdapter.getInstance(context)
                                    .getUserGroupByRoleIdOnActivity(
                                        locationId,
                                        categoryId
                                    )
                            // onActivityResult handles this pick in its branch for 28, which
                            // writes the chosen group into the clicked row and refreshes that
                            // row's assignee.
                            startActivityForFilter(
                                this@UpdateActivityMultipleDetailFragment,
                                listUserGroup,
                                null,
                                sectionFields.sectionFieldName,
                                false,
                                28,
                                "",
                                1114
                            )
                        }
                        "ASSIGNEE" -> {
                            // With no user group chosen for this row (id 0), the picker opens with
                            // a null list. Otherwise it offers only the assignees of that group.
                            // Both paths use 31, which onActivityResult handles by writing into
                            // the clicked row's assignee.
                            if (((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).userGroupId == 0) {
                                CommonDropDownActivity.startActivityForFilter(
                                    this@UpdateActivityMultipleDetailFragment,
                                    null,
                                    null,
                                    sectionFields.sectionFieldName,
                                    false,
                                    31,
                                    "",
                                    1005
                                )
                            } else {
                                val listUserGroup =
                                    AssetDbAdapter.getInstance(
                                        context
                                    ).getAssigneeFilterAccordingUserGroup(
                                        (context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber].userGroupId
                                    )
                                startActivityForFilter(
                                    this@UpdateActivityMultipleDetailFragment,
                                    listUserGroup,
                                    null,
                                    sectionFields.sectionFieldName,
                                    false,
                                    31,
                                    "",
                                    1052
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // The view is attached before the tag is set. Order does not matter here, since the tag is
        // read only when a click arrives.
        parent.addView(itemView)
        textInputEditText.tag = tag
        return textInputEditText
    }
    /**
     * Runs after a user group is picked. If the group has exactly one assignee, that assignee's
     * title and childId fill the clicked row. For zero, several or a null list, the row's assignee
     * text is cleared and its id set to 0, so an assignee from the previous group never stays.
     * Example: a group with 3 assignees leaves the field empty for the user to pick.
     */
    private fun setValueOnAssigneeEditTextForMultiple(userGroupId: Int) {
        val listAssignee = AssetDbAdapter.getInstance(
            context
        ).getAssigneeFilterAccordingUserGroup(userGroupId)
        if (listAssignee != null && listAssignee.size == 1) {
            ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeActivityDetailEditText.setText(
                listAssignee[0].title
            )
            ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeId = listAssignee[0].childId
        } else {
            ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeActivityDetailEditText.setText(
                ""
            )
            ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeId = 0
        }
    }

    /**
     * Builds a collapsible "Additional" section for one activity. The header text toggles the
     * scroll view holding the custom fields, which starts collapsed.
     */
    private fun addActivityCustomLayout(activityCustom: List<ViewAssetCustomCreate>): LinearLayout {
        val linearLayout: LinearLayout =
            activity!!.layoutInflater.inflate(R.layout.multiple_activity_custom_layout, null) as LinearLayout

        val customViewsContainer: LinearLayout = LinearLayout(context)
        customViewsContainer.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        // The EditTexts built below are appended to the host's customViews, which therefore
        // accumulates the custom fields of every activity in build order.
        customViewsContainer.orientation = LinearLayout.VERTICAL
        (context as ActivityMultipleDetail).customViews.addAll(setCustomViewsAdditional(activityCustom, customViewsContainer, true))
        val textViewCustom = linearLayout.findViewById(R.id.custom_text_view) as TextView
        textViewCustom.text = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Additional")
        val imageViewCustom = linearLayout.findViewById(R.id.custom_image_view) as ImageView
        val scrollViewCustom = linearLayout.findViewById(R.id.scrollView) as ScrollView
        scrollViewCustom.addView(customViewsContainer)
        // Starts collapsed. The header click listener below is the only thing that shows it.
        scrollViewCustom.visibility = View.GONE
        // Expands or collapses the additional fields
        textViewCustom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (scrollViewCustom.visibility == View.GONE) {
                    scrollViewCustom.visibility = View.VISIBLE
                } else {
                    scrollViewCustom.visibility = View.GONE
                }
            }
        })
        return linearLayout
    }

    /**
     * Binds the total, apportion and bulk-assignee views, and stores them in this fragment's
     * lateinit fields for the apportion and picker handlers to use.
     */
    internal fun addTotalAndApportionLayout(activityDetailResponse: ActivityMultipleList): LinearLayout {
        val linearLayout: LinearLayout =
            activity!!.layoutInflater.inflate(R.layout.activity_total_and_apportion, null) as LinearLayout
        etTotal = linearLayout.findViewById(R.id.ed_total) as EditText
        etApportion = linearLayout.findViewById(R.id.ed_apportion) as EditText
        etAssignee = linearLayout.findViewById(R.id.ed_assignee) as EditText
        buttonApportion = linearLayout.findViewById(R.id.bt_apportion) as Button
        buttonAssignee = linearLayout.findViewById(R.id.bt_assignee) as Button
        etTotal.filters =
            (arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2)))
        etApportion.filters =
            (arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2)))
        buttonApportion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // An empty apportion amount resets the total and every freight charge field to
                // "0".
                if (etApportion.text.toString().equals("", true)) {
                    etTotal.setText("0")
                    for ((key, value) in (context as ActivityMultipleDetail).freightChargesEditTexts) {
                        value.setText("0")
                    }
                } else {
                    // The amount is split evenly across the host's freight charge fields. Example:
                    // 100 over 3 fields gives 33.333..., each field shows
                    // AppUtil.lastTwoDigitOfDouble of that, and the total shows Double.toString,
                    // "100.0". With no freight fields the division yields Infinity, but the loop
                    // then writes nothing.
                    val totalApportion = etApportion.text.toString().toDouble()
                    etTotal.setText(totalApportion.toString())
                    val singleActivityApportion =
                        totalApportion / (context as ActivityMultipleDetail).freightChargesEditTexts.size
                    for ((key, value) in (context as ActivityMultipleDetail).freightChargesEditTexts) {
                        value.setText("" + AppUtil.lastTwoDigitOfDouble(singleActivityApportion))
                    }
                }
            }
        })
        // Filled only by the picker result for 49, never by typing.
        etAssignee.isFocusable = false
        // The bulk-assignee field and button appear only for utility activities.
        if(!(context as ActivityMultipleDetail).isUtilityActivity){
            etAssignee.visibility = View.GONE
            buttonAssignee.visibility = View.GONE
        }

        // Opens the picker with an empty list. The result is handled in onActivityResult's branch
        // for 49, which sets etAssignee and the host's assigneeId.
        etAssignee.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommonDropDownActivity.startActivityForFilter(
                    this@UpdateActivityMultipleDetailFragment,
                    java.util.ArrayList<BaseCategoryModel>(),
                    null,
                    "Assignee",
                    false,
                    49,
                    "",
                    1052
                )
            }
        })
        buttonAssignee.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Copies the bulk assignee text into every activity's assignee field. Each row's
                // assigneeId is set to the activity's assigneeId.
                for ((key, value) in (context as ActivityMultipleDetail).viewHashMap) {
                    // Keys are the assignee EditTexts registered in addMultipleActivityLayout,
                    // whose tags are 1-based activity numbers, hence the - 1 when indexing rows.
                    val activityNumber = key.tag as Int
                    (context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[activityNumber - 1].assigneeId =
                        (activity as ActivityMultipleDetail).assigneeId
                    key.setText(etAssignee.text)
                }
            }
        })

        // The total cannot be typed into. It starts from the response's total and afterwards
        // changes only through the apportion button.
        etTotal.setFocusable(false)
        etTotal.setText(activityDetailResponse.total)
        buttonApportion.setFocusable(true)
        return linearLayout
    }

    /**
     * Builds one closing field from a SectionFields, choosing its behaviour by control id. It
     * hands the vendor, completion-date, CC and remark EditTexts to this fragment or the host,
     * where they are read later.
     */
    internal fun addTextInputLayout(sectionFields: SectionFields): LinearLayout {
        val inflater = activity!!.layoutInflater
        val linearLayout = inflater.inflate(R.layout.item_text_input_layout_update_activity, null) as LinearLayout
        val linearLayoutRemark: LinearLayout = linearLayout.findViewById(R.id.linear_main) as LinearLayout
        val linearLayoutCheckbox: LinearLayout = linearLayout.findViewById(R.id.linear_check) as LinearLayout
        val textInputLayout: TextInputLayout =
            linearLayoutRemark.findViewById(R.id.layout_text_input_layout) as TextInputLayout
        val ivDelete: ImageView = linearLayoutRemark.findViewById(R.id.iv_add_asset_delete) as ImageView
        val ivTriangle: ImageView = linearLayoutRemark.findViewById(R.id.backspace) as ImageView
        val investigationEditText: AppCompatEditText = textInputLayout.getEditText() as AppCompatEditText
        val checkBox: AppCompatCheckBox =
            linearLayoutCheckbox.findViewById(R.id.check_box_pending_ticket_detail) as AppCompatCheckBox
        val textViewCheckBox: TextView = linearLayoutCheckbox.findViewById(R.id.check_text) as TextView
        // The checkbox row is hidden by default and shown only for MARKASDONE, which hides the
        // text row instead.
        linearLayoutCheckbox.visibility = View.GONE
        textInputLayout.tag = sectionFields
        // All these fields start non-focusable. Remarks become typeable on touch, and the upload
        // and completion fields act through their click handler.
        investigationEditText.isFocusable = false
        ivDelete.visibility = View.INVISIBLE
        ivTriangle.visibility = View.GONE

        when (sectionFields.sectionControlId) {
            "MARKASDONE" -> {
                linearLayoutRemark.visibility = View.GONE
                linearLayoutCheckbox.visibility = View.VISIBLE
                textViewCheckBox.text = sectionFields.sectionFieldName
            }

            "vendor" -> {
                textInputLayout.hint = sectionFields.sectionFieldName
                // No click handler is set here for the vendor field. Its value arrives only
                // through onActivityResult's branch for 17.
                vendorEditText = investigationEditText
            }

            "COMPLETIONDATE" -> {
                // The completion date stays hidden until mark-as-done is checked with
                // SHOW_ACTIVITY_COMPLETION_DATE set to "1". It is prefilled with the current date
                // in the stored DateFormat preference.
                completionTextInputLayout = textInputLayout
                textInputLayout.hint = sectionFields.sectionFieldName
                investigationEditText.setTextColor(getResourceColor(R.color.dark_gray_text))
                completionTextInputLayout!!.visibility = View.GONE
                investigationEditText.setText(
                    AppUtil.getDate(
                        AppUtil.getCurrentDatatTimeInAMpMFormat(),
                        Preferences.getData("DateFormat", "")
                    )
                )
                (activity as ActivityMultipleDetail).completionDateEditText = investigationEditText
            }

            "C_C" -> {
                // The host keeps this EditText as activityCC, so the value can be read from the
                // host.
                textInputLayout.hint = sectionFields.sectionFieldName
                (activity as ActivityMultipleDetail).activityCC = investigationEditText
            }

            "SELECT_REMARK" -> {
                // The host reads remarks from this reference, and the touch listener below makes
                // it typeable.
                textInputLayout.hint = sectionFields.sectionFieldName
                (activity as ActivityMultipleDetail).remarkEditText = investigationEditText
            }

            "UPLOADFILE" -> {
                textInputLayout.hint = sectionFields.sectionFieldName
            }
        }

        // Attached for every field, but only the MARKASDONE row shows its checkbox. Checking sets
        // the host's isCompleted and may reveal the date. Unchecking clears the flag and always
        // hides the date again.
        checkBox!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isCompleted: Boolean) {
                if (isCompleted) {
                    (activity as ActivityMultipleDetail).isCompleted = isCompleted
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("SHOW_ACTIVITY_COMPLETION_DATE") == "1")
                        completionTextInputLayout!!.visibility = View.VISIBLE
                } else {
                    (activity as ActivityMultipleDetail).isCompleted = false
                    completionTextInputLayout!!.visibility = View.GONE
                }
            }
        })

        // Returning false lets the touch continue to normal handling, so clicks still fire. For
        // remarks, enabling focus in touch mode lets that same touch focus the field and open the
        // keyboard.
        investigationEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Remarks are typed in directly
                if (sectionFields.sectionControlId == "SELECT_REMARK") {
                    investigationEditText.isFocusableInTouchMode = true
                }
                return false
            }
        })
        // For UPLOADFILE, this EditText becomes the host's uploadEditText, so later attachment
        // results write their file count into it. For COMPLETIONDATE, a calendar writes the chosen
        // date into it.
        investigationEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (sectionFields.sectionControlId) {
                    "UPLOADFILE" -> {
                        (activity as ActivityMultipleDetail).uploadEditText = investigationEditText
                        AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                        hidden = !hidden
                    }
                    "COMPLETIONDATE" -> {
                        AppUtil.getDateFromCalender(getContext(), investigationEditText)
                    }
                }
            }
        })
        return linearLayout
    }

    /**
     * Pairs a label with a control id. Used only by getFormList to describe the closing fields.
     */
    private fun sectionFieldsObject(fieldName: String, sectionFieldControlId: String): SectionFields {
        var sectionFields: SectionFields? = SectionFields()
        sectionFields!!.sectionFieldName = fieldName
        sectionFields!!.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    /**
     * Runs in two passes. The first handles gallery (1) and camera (2) results, but only on
     * RESULT_OK. The second reads a BaseCategoryModel under KEY_SERIALIZABLE_OBJECT for picker
     * results whenever extras are present, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK) {
            when (requestCode) {
                1 ->
                    try {

                        // Resolves the picked uri to a file path. Any exception here, including a
                        // path that cannot be resolved, shows "Something went wrong".
                        val uri = data?.data
                        val path = ImageFilePath.getPath(context, uri)
                        val file = File(path)
                        val charSequence = file.length()
                        // A file over the limit is rejected with a toast quoting the stored
                        // "fileSize" value in MB. In that case nothing is stored for this pick.
                        if (AppUtil.largeFileSized(charSequence)) {
                            Toast.makeText(
                                context, "File size exceeds from " + Preferences.getData(
                                    "fileSize",
                                    0
                                ) + " MB", Toast.LENGTH_LONG
                            ).show()
                        } else {
                            (activity as ActivityMultipleDetail).customFilePath.put(
                                (activity as ActivityMultipleDetail).moduleMetaDataId,
                                path
                            )
                            (activity as ActivityMultipleDetail).arrayModuleMetaDataId.add((activity as ActivityMultipleDetail).moduleMetaDataId)
                        }
                        // The field shows "1" plus the file string whenever customFilePath holds
                        // any entry, even if this particular pick was rejected.
                        if ((activity as ActivityMultipleDetail).customFilePath.size > 0)
                            (activity as ActivityMultipleDetail).uploadEditText.setText("1 " + getString(R.string.file))
                        else
                            (activity as ActivityMultipleDetail).uploadEditText.setText("")
                    } catch (e: Exception) {
                        showToast("Something went wrong")
                    }

                // Reads the thumbnail bitmap that the capture intent returns under "data". A
                // missing extra throws and is only printed.
                2 -> try {
                    val extras = data!!.extras
                    val bmp = extras!!["data"] as Bitmap
                    var uri: Uri?
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage") == "1") {

                        // With TimeStamp_OnImage set to "1", the current time is reformatted from
                        // the Date.toString pattern into day/month/year 12-hour form. It is drawn
                        // on the bitmap with an empty second caption line, since locationName is
                        // always "".
                        val currentDateTime =
                            AppUtil.onChangeTimeFormat("EEE MMM dd HH:mm:ss zzzz yyyy", "dd/MM/yyyy hh:mm aa", Date().toString())
                        val locationName = ""
                        val captionString =
                            StringBuffer(currentDateTime).append(
                                StringBuilder().append("\n ").append(
                                    locationName
                                ).toString()
                            )
                        val bitmap = AppUtil.ProcessingBitmap(getContext(), bmp, captionString.toString())
                        uri = AppUtil.getImageUri(getContext(), bitmap)
                    } else {
                        uri = AppUtil.getImageUri(getContext(), bmp)
                    }

                    // Unlike the gallery branch, an oversized camera file also clears the upload
                    // field. An accepted one always sets it to one file.
                    val file = File(AppUtil.getRealPathFromURI(getContext(), uri))
                    if (AppUtil.largeFileSized(file.length())) {
                        showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB")
                        (activity as ActivityMultipleDetail).uploadEditText.setText("")
                    } else {
                        (activity as ActivityMultipleDetail).customFilePath.put(
                            (activity as ActivityMultipleDetail).moduleMetaDataId,
                            file.absolutePath
                        )
                        (activity as ActivityMultipleDetail).arrayModuleMetaDataId.add((activity as ActivityMultipleDetail).moduleMetaDataId)
                        (activity as ActivityMultipleDetail).uploadEditText.setText("1 " + getString(R.string.file))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                else -> {
                }
            }
        }
        if (data != null && data.getExtras() != null) {
            try {
                // A missing or non-matching extra makes this cast throw, which the catch prints,
                // so neither when below runs.
                val searchBaseModel = data.getExtras()!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                if (searchBaseModel != null) {
                    // Codes 49 and 17 fill the shared bulk-assignee and vendor fields and the
                    // host's matching ids. They are independent of clickedActivityNumber.
                    when (requestCode) {
                        49 -> {
                            etAssignee.setText(searchBaseModel.title)
                            (activity as ActivityMultipleDetail).assigneeId = searchBaseModel.childId
                        }
                        17-> {
                            vendorEditText.setText(searchBaseModel.title)
                            (activity as ActivityMultipleDetail).vendorId = searchBaseModel.childId
                        }
                    }
                    // Codes 28 and 31 update only the row at clickedActivityNumber. A title equal
                    // to "--Select--", ignoring case, clears that row's id to 0 and empties its
                    // text.
                    when (requestCode) {
                        28->{
                            if (searchBaseModel.title.equals(
                                    "--Select--",
                                    true
                                )
                            ) {
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).userGroupId =
                                    0
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).userGroupActivityDetailEditText.setText(
                                    ""
                                )
                            } else {
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).userGroupId =
                                    searchBaseModel.childId
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).userGroupActivityDetailEditText.setText(
                                    searchBaseModel.title
                                )
                                // Picking a real group also refills or clears that row's assignee,
                                // so the assignee always belongs to the chosen group.
                                setValueOnAssigneeEditTextForMultiple(searchBaseModel.childId)
                            }
                        }
                        31->{
                            if (searchBaseModel.title.equals(
                                    "--Select--",
                                    true
                                )
                            ) {
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeId =
                                    0
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeActivityDetailEditText.setText(
                                    ""
                                )
                            } else {
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeId =
                                    searchBaseModel.childId
                                ((context as ActivityMultipleDetail).listWhereToBeAddAssigneeUserGroup[clickedActivityNumber]).assigneeActivityDetailEditText.setText(
                                    searchBaseModel.title
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The closing fields are added to the form in this order. Every label is fixed text except the
     * completion date's, which comes from the host's textCompletionDate.
     */
    private fun getFormList(): List<SectionFields> {
        val sectionFieldsList: MutableList<SectionFields> = java.util.ArrayList()
        sectionFieldsList.add(sectionFieldsObject("Vendor", "vendor"))
        sectionFieldsList.add(sectionFieldsObject("Remarks", "SELECT_REMARK"))
        sectionFieldsList.add(sectionFieldsObject("Mark as done", "MARKASDONE"))
        sectionFieldsList.add(
            sectionFieldsObject((activity as ActivityMultipleDetail).textCompletionDate, "COMPLETIONDATE")
        )
        sectionFieldsList.add(sectionFieldsObject("Upload File", "UPLOADFILE"))

        return sectionFieldsList
    }

    /**
     * Opens a multi-select file picker. On confirmation, the host's arlFileAttachmentPath is
     * replaced by the chosen paths, and editText shows the count with the singular string for
     * exactly one file and the plural string otherwise. Example: 3 picks show "3 " plus the plural
     * string. These paths are not added to customFilePath.
     */
    fun showMultipleFileChooser(editText: EditText) {
        val properties: DialogProperties? = DialogProperties()
        properties!!.selection_mode = DialogConfigs.MULTI_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = File("mnt")

        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")

        properties.extensions = null

        val dialog: FilePickerDialog? = FilePickerDialog(getActivity(), properties)
        dialog!!.setTitle("Select a File")

        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                // Any previous selection is emptied and then replaced by a fresh list, so only the
                // latest batch is kept.
                if ((activity as ActivityMultipleDetail).arlFileAttachmentPath != null) (activity as ActivityMultipleDetail).arlFileAttachmentPath
                    .clear()
                (activity as ActivityMultipleDetail).arlFileAttachmentPath = ArrayList<String?>(files.toList())
                var selectedFile = ""
                for (string in (activity as ActivityMultipleDetail).arlFileAttachmentPath) {
                    selectedFile += string + "\n"
                    selectedFile.replace("\n", "")
                }
                if (files.size == 1) {
                    editText.setText(files.size.toString() + " " + getString(R.string.file))
                } else editText.setText(files.size.toString() + " " + getString(R.string.files))
            }
        })
        dialog.show()
    }

    private fun checkUploadFileRequired(activityDetailResponse: ActivityMultipleList): Boolean {
        // Get the value of isUploadFile from activityDetailResponse
        for(activity in activityDetailResponse.activityList){
            if(activity.isUploadFile)
                return true
        }
        return false
    }
    /*[] set custom views to the container tagged as custom layout       **/
    private fun setCustomViewsAdditional(
        allotCustomfieldList: List<ViewAssetCustomCreate>,
        layoutContainer: LinearLayout,
        isViewClickable: Boolean
    ): List<EditText> {
        // Empties the container and selectedCustomViews, then builds one EditText per custom field
        // in list order. The returned list lines up with the input, and an empty input yields an
        // empty list and an empty container.
        val customViews: MutableList<EditText> = ArrayList()
        layoutContainer.removeAllViews()
        selectedCustomViews.clear()
        selectedCustomViews.addAll(allotCustomfieldList)
        for (viewAssetCustomCreate in selectedCustomViews) {
            val editText =
                setTextInputLayoutAdditional(viewAssetCustomCreate, layoutContainer, isViewClickable)
            customViews.add(editText)
        }
        return customViews
    }
    /*[] set custom views for additional layout in other then asset fields */
    private fun setTextInputLayoutAdditional(
        viewAssetCustomCreate: ViewAssetCustomCreate,
        layoutContainer: LinearLayout,
        isViewClickable: Boolean
    ): EditText {
        // Inflates one custom field and builds it in steps: the hint, input limits for numeric
        // types, a watcher that keeps the model's keyValue in sync, the initial text, and a click
        // action chosen by fieldType.
        val inflater = requireActivity().layoutInflater
        val itemRootView = inflater.inflate(R.layout.item_text_input_layout_for_addasset, null)
        val itemView = itemRootView as RelativeLayout
        val textInputLayout =
            itemView.findViewById<TextInputLayout>(R.id.layout_text_input_layout)
        val ivDelete = itemView.findViewById<ImageView>(R.id.iv_add_asset_delete)
        val ivTriangle = itemView.findViewById<ImageView>(R.id.backspace)
        val textInputEditText =
            itemView.findViewById<AppCompatEditText>(R.id.et_text_input_lay)
        textInputEditText.textSize = resources.getDimension(R.dimen.six_sp)
        textInputLayout.setHint(viewAssetCustomCreate.keyName+ " *")
        // The star is kept only when isRequired is 1. Any other value leaves the plain keyName as
        // hint.
        if (viewAssetCustomCreate.isRequired == 1) {
            textInputLayout.hint = viewAssetCustomCreate.keyName + " *"

        } else {
            textInputLayout.hint = viewAssetCustomCreate.keyName
        }
        ivTriangle.visibility = View.GONE
        val sectionFields = SectionFields()
        sectionFields.sectionControlId = viewAssetCustomCreate.keyName
        textInputLayout.tag = viewAssetCustomCreate
        // DECIMAL and NUMBER are treated the same: numeric keyboard with decimal point and the
        // same DecimalDigitsInputFilter limits.
        if ("DECIMAL".equals(viewAssetCustomCreate.fieldType,
                true
            )
        ) {
            textInputEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            textInputEditText.filters = arrayOf(
                DecimalDigitsInputFilter(15, 2)
            )
        } else if ("NUMBER".equals(
                viewAssetCustomCreate.fieldType,
                true
            )
        ) {
            textInputEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            textInputEditText.filters = arrayOf(
                DecimalDigitsInputFilter(15, 2)
            )

        }
        // Keeps the entered value on the custom field model
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The watcher is attached before the setText below, so a radio default picked by
            // textRadioButtonValueAdditional is also written back into keyValue.
            override fun afterTextChanged(s: Editable?) {
                viewAssetCustomCreate.keyValue = s.toString()
            }
        })
        // Shows the stored keyValue, or, for an empty RADIOBUTTON, its first pick-list option.
        textInputEditText.setText(
            textRadioButtonValueAdditional(
                viewAssetCustomCreate.pickList, viewAssetCustomCreate.fieldType, viewAssetCustomCreate.keyValue
            )
        )
        // addActivityCustomLayout always passes true, so every custom field here gets a click
        // action and a working delete icon.
        if (isViewClickable) {
            textInputEditText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    try {
                        // A null pickList counts as an empty one. Each known type returns after its
                        // own handling. Any other type just becomes editable by touch.
                        run {
                            // The pick list is split on commas, for example "A,B,C" becomes [A, B,
                            // C]. A null list becomes a single empty string, so IMAGECHECKBOX's
                            // size check still passes with one blank entry.
                            val listSrNo = ArrayList(
                                (viewAssetCustomCreate.pickList ?: "").split(",".toRegex()).toTypedArray().toMutableList())
                            // fieldType is trimmed and compared without case, so " text " and
                            // "TEXT" both take this branch.
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase().equals("TEXT", true)) {
                                // TEXT fields become editable. The click that unlocks them does
                                // not itself move focus.
                                textInputEditText.isFocusable = true
                                textInputEditText.isFocusableInTouchMode = true
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase().equals("RADIOBUTTON", true)) {
                                makeListDialog(
                                    listSrNo,
                                    true,
                                    textInputEditText,
                                    viewAssetCustomCreate.keyName,
                                    null,
                                    null
                                )
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase().equals("DROPDOWN", true)) {
                                makeListDialog(
                                    listSrNo,
                                    false,
                                    textInputEditText,
                                    viewAssetCustomCreate.keyName,
                                    null,
                                    null
                                )
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase().equals("DATE", true)) {
                                AppUtil.getDateFromCalender(getContext(), textInputEditText)
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase()
                                    .equals("MULTISELECTDROPDOWN", true)) {
                                AssetViewAddMainFragment.makeCheckBoxDialog(
                                    getActivity(),
                                    listSrNo,
                                    textInputEditText,
                                    viewAssetCustomCreate.keyName
                                )
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase().equals("CHECKBOX", true)) {
                                AssetViewAddMainFragment.makeCheckBoxDialog(
                                    getActivity(),
                                    listSrNo,
                                    textInputEditText,
                                    viewAssetCustomCreate.keyName
                                )
                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase() == "DATETIME") {
                                AppUtil.showDateTimePickerDialog(getActivity(), textInputEditText)
                                return
                            }
                            // The host's upload target and moduleMetaDataId point at this field,
                            // so a camera or gallery result is stored under this field's id and
                            // its count shown here.
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase() == "FILE") {
                                (activity as ActivityMultipleDetail).uploadEditText =
                                    textInputEditText
                                (activity as ActivityMultipleDetail).moduleMetaDataId =
                                    viewAssetCustomCreate.moduleMetaDataId
                                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                                hidden = !hidden

                                return
                            }
                            if (viewAssetCustomCreate.fieldType.trim { it <= ' ' }
                                    .uppercase() == "IMAGECHECKBOX") {
                                if (listSrNo.size > 0) {
                                    AppUtillKotlin.getCheckBoxWithImagePopupListMenu(
                                        this@UpdateActivityMultipleDetailFragment.requireActivity(),
                                        view,
                                        listSrNo,
                                        textInputEditText
                                    )
                                }
                                return
                            }
                            // Any other fieldType becomes typeable by touch.
                            textInputEditText.isFocusableInTouchMode = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            val iv_Delete: ImageView = itemView.findViewById(R.id.iv_add_asset_delete)
            iv_Delete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Removing the row only detaches it from the container. Its EditText stays in
                    // the host's customViews list.
                    layoutContainer.removeView(itemView)
                }
            })
        }

        // The EditText is tagged with its model and made non-focusable last, so even TEXT fields
        // start read-only until their first click.
        layoutContainer.addView(itemView)
        textInputEditText.tag = viewAssetCustomCreate
        textInputEditText.isFocusable = false
        return textInputEditText
    }
    /**
     * Binds the reveal menu and its three icons, and starts the menu INVISIBLE to match hidden =
     * true. The icons are null-checked, but attachment_rel_layout is dereferenced with !!, so the
     * layout must contain it.
     */
    private fun initializeFileAttachmentView() {
        attachment = findView(R.id.attachment) as RelativeLayout
        mRevealView = findView(R.id.reveal_items_card_view) as CardView
        mRevealView!!.visibility = View.INVISIBLE
        camera_view = findView(R.id.camera_view) as ImageView
        document_view = findView(R.id.document_view) as ImageView
        gallery_view = findView(R.id.gallery_view) as ImageView
        if(camera_view != null)
            camera_view!!.setOnClickListener(this)
        if(document_view != null)
            document_view!!.setOnClickListener(this)
        if(gallery_view != null)
            gallery_view!!.setOnClickListener(this)
        attachment_rel_layout = findView(R.id.attachment_rel_layout) as RelativeLayout
        attachment_rel_layout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden
            }
        })
    }
    /**
     * Each icon first toggles the menu closed, then runs its action 300 ms later on a Handler
     * bound to the current (main) looper.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.camera_view -> {
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                    hidden = !hidden
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            try {
                                // Camera permission is checked only when the delayed action runs,
                                // not at tap time.
                                checkRuntimePermissionForPictureAndCamera()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }, 300)

                } catch (e: Exception) {
                    showToast("No gallery found")
                }
            }

            R.id.document_view -> {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        // The count is written into whichever EditText the host currently holds as
                        // uploadEditText, set by the last UPLOADFILE or FILE click.
                        showMultipleFileChooser((activity as ActivityMultipleDetail).uploadEditText)
                    }
                }, 300)
            }

            R.id.gallery_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val intent = Intent()
                        intent.setType("image/*")
                        // Multiple selection is allowed, but the result branch for 1 reads only
                        // data.data, a single uri.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        intent.setAction(Intent.ACTION_GET_CONTENT)
                        startActivityForResult(
                            Intent.createChooser(intent, "Select Picture"), 1
                        )
                    }
                }, 300)
            } catch (e: Exception) {
                showToast("No gallery found")
            }
        }
    }
    /**
     * Returns oldValue unchanged unless it is empty and the type is RADIOBUTTON. In that case it
     * takes the first pick-list entry (split on the for_split_key string plus ",", treated as a
     * regex) and keeps the text before the key plus ":". Example, writing the key as K:
     * "YesK:1K,NoK:0" gives "Yes".
     */
    private fun textRadioButtonValueAdditional(pickList: String?, fieldDataType: String, oldValue: String): String {
        var newValue = oldValue
        // For setting pre-selected values
        if (newValue == "" && fieldDataType.equals("RADIOBUTTON", true)) {
            if (pickList != null && !pickList.isEmpty()) {
                val abcHashMap = pickList.split((resources.getString(R.string.for_split_key).toString() + ",").toRegex()).toTypedArray()
                val abc = abcHashMap[0].split((resources.getString(R.string.for_split_key).toString() + ":").toRegex()).toTypedArray()
                newValue = abc[0]
            }
        }
        return newValue
    }
    /*[]To handle Camera runtime Permission**/
    fun checkRuntimePermissionForPictureAndCamera() {
        // With camera permission granted, the capture intent starts and its result arrives in
        // onActivityResult's branch for 2. Otherwise permission is requested through
        // ActivityCompat on the activity, so the answer goes to the activity's callback, not to
        // this fragment.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val takePictureIntent = Intent(
                MediaStore.ACTION_IMAGE_CAPTURE
            )
            startActivityForResult(takePictureIntent, 2)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.CAMERA),
                3
            )
        }
    }

}
