/*
 * Builds a form for drawing selected inventory parts out of a location, then handles every pick
 * made in it. The form stacks a source-location field, one quantity row per part chosen in the
 * host DrawInventoryActivity, and movement type, drawn-to, remarks and attachment fields inside
 * the scroll view. Tapping a field opens a date picker, a dropdown screen, a server request or the
 * attachment menu. onActivityResult writes the chosen value back into the last tapped field and
 * stores its id on the activity. Choosing the source location requests re-order levels for every
 * listed part, and onPostExecute fills each row's re-order and available figures.
 */
package com.zalvorix.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.inventoryManagement.DrawInventoryActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.inventoryManagement.GetReOrderLevelResponse
import com.zalvorix.models.inventoryManagement.MovementTypeListData
import com.zalvorix.models.inventoryManagement.MovementTypeStatusResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputLayout

import java.io.File

import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences

/**
 * The host must be a DrawInventoryActivity. Nearly every handler casts context to it to read
 * selectedItemList and listItemsRelative, which is the shared list of part rows, or to write the
 * selected ids.
 */
class DrawInventoryFragment : AppBaseFragment() {
    /**
     * Set on every field tap, before any dropdown is launched. onActivityResult writes the chosen
     * title into this field.
     */
    private lateinit var clickedEditText: AppCompatEditText
    private lateinit var attachmentRelLayout: RelativeLayout
    private lateinit var attachment: RelativeLayout
    /**
     * Pop-up card holding the camera, document and gallery buttons. It starts invisible and is
     * shown or hidden only through AppUtil.showAttachmentMenu.
     */
    private lateinit var mRevealView: CardView
    private lateinit var cameraView: ImageView
    private lateinit var documentView: ImageView
    private lateinit var galleryView: ImageView
    /**
     * Bound to the UPLOADFILE row in addInputTextInputLayout. The file, gallery and camera results
     * write a count such as "2 <label>" into it.
     */
    private lateinit var editTextUploadFile: EditText
    /**
     * Paths of the current attachment pick. Each pick clears or replaces the list, so it holds one
     * batch at a time and never accumulates earlier picks.
     */
    private var arlFileAttachmentPath = ArrayList<String>()
    /**
     * Menu state passed to showAttachmentMenu and flipped right after each of its four calls,
     * which keeps it in step with the card. It starts true to match the card starting invisible.
     */
    private var hidden = true
    /**
     * The rows go in this order: source location first, then one row per selected part, then the
     * four fixed fields. The attachment views are looked up before any row exists, so the tap
     * handlers that use them find them set.
     */
    override fun initViews() {
        super.initViews()
        initializeFileAttachmentView()
        val linearMainLayout = LinearLayout(context)
        linearMainLayout.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        linearMainLayout.orientation = LinearLayout.VERTICAL
        val dbAdapter = AssetDbAdapter.getInstance(context)
        val locationLabelName=dbAdapter.getTranslationDataByLableId("Locations")

        // The TransferFrom field is built by hand rather than taken from sectionField, and it
        // reuses the "Locations" translation as its label.
        linearMainLayout.addView(
            addInputTextInputLayout(
                sectionFieldsObject(locationLabelName,
                    "TransferFrom"
                )
            )
        )
        // addItemsView registers each part row in the activity's listItemsRelative, so after this
        // loop that list mirrors the rows on screen.
        for (view in (context as DrawInventoryActivity).selectedItemList) {
            linearMainLayout.addView(addItemsView(view, linearMainLayout))
        }
        // sectionField builds a fresh list on each read, yielding Mode, AddedBy, SELECT_REMARK and
        // UPLOADFILE in that order.
        val listFields = sectionField
        for (fields in listFields) {
            linearMainLayout.addView(addInputTextInputLayout(fields))

        }
        (findView<View>(R.id.scrollView) as ScrollView).addView(linearMainLayout)
    }

    private fun initializeFileAttachmentView() {
        attachment = findView<View>(R.id.attachment) as RelativeLayout
        mRevealView = findView<View>(R.id.reveal_items_card_view) as CardView
        mRevealView.visibility = View.INVISIBLE
        cameraView = findView<View>(R.id.camera_view) as ImageView
        documentView = findView<View>(R.id.document_view) as ImageView
        galleryView = findView<View>(R.id.gallery_view) as ImageView
        cameraView.setOnClickListener(this)
        documentView.setOnClickListener(this)
        galleryView.setOnClickListener(this)
        attachmentRelLayout = findView<View>(R.id.attachment_rel_layout) as RelativeLayout
        // Tapping the attachment row toggles the pop-up menu in the same way as tapping the
        // UPLOADFILE field.
        attachmentRelLayout.setOnClickListener {
            AppUtil.showAttachmentMenu(
                mRevealView,
                attachment,
                hidden
            )
            hidden = !hidden
        }
    }

    /**
     * Inflates one labelled field row and binds its behaviour by sectionControlId. A row whose id
     * matches no branch only records clickedEditText when tapped.
     */
    private fun addInputTextInputLayout(sectionFields: SectionFields): View {
        val mainLayInputTextLayout = requireActivity().layoutInflater
            .inflate(R.layout.item_row_section_field, null) as LinearLayout
        val inputLayoutSection =
            mainLayInputTextLayout.findViewById<View>(R.id.inputLayoutSection) as TextInputLayout
        val editTextSection =
            mainLayInputTextLayout.findViewById<View>(R.id.editTextSection) as AppCompatEditText
        inputLayoutSection.hint = sectionFields.sectionFieldName
        // The upload field is kept for attachment counts, and the remark field is handed to the
        // activity. TransferFrom, LOCATION and Mode get an asterisk on the hint, so "Locations"
        // shows as "Locations*".
        when (sectionFields.sectionControlId) {
            "UPLOADFILE" -> editTextUploadFile = editTextSection
            "SELECT_REMARK" -> (context as DrawInventoryActivity).remarksEditText = editTextSection
            "TransferFrom" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName+"*"
            }
            "LOCATION" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName+"*"
            }
            "Mode" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName+"*"
            }
        }
        // The field is made non-focusable so a tap fires the click listener instead of opening the
        // keyboard, making the field act like a button. Only SELECT_REMARK turns focus back on.
        editTextSection.isFocusable = false
        editTextSection.setOnClickListener {
            // Recorded before dispatch so that onActivityResult knows which field receives the
            // dropdown result.
            clickedEditText = editTextSection
            when (sectionFields.sectionControlId) {
                "AdditionDate" ->
                    AppUtil.getDateFromCalender(context, editTextSection)
                "VENDOR" -> {
                    val dbAdapter = AssetDbAdapter.getInstance(
                        AppBaseActivity.context
                    )
                    // Vendors are read from the local database using an app setting value. The
                    // dropdown opens only when at least one vendor exists; otherwise the tap does
                    // nothing.
                    val vendorData =
                        dbAdapter.getAllVendor(2, dbAdapter.getAppSettingValueData("ROLE_VENDOR_BIND"))
                    if (vendorData.size > 0)
                        CommonDropDownActivity.startActivity(
                            this@DrawInventoryFragment,
                            vendorData,
                            null,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                .getTranslationDataByLableId("vendor"),
                            false,
                            17,
                            ""
                        )
                }
                "AddedBy" -> {
                    // The drawn-to choice comes back with request code 16, which onActivityResult
                    // stores as drawnToId.
                    val addedByLabel = AssetDbAdapter.getInstance(AppBaseActivity.context)
                        .getTranslationDataByLableId("AddedBy")
                    startActivityForResult(
                        this@DrawInventoryFragment, null, null, addedByLabel, false, 16, 1005
                    )
                }
                "SELECT_REMARK" -> {
                    // Remarks are typed freely. The first tap enables focus, so later taps open
                    // the keyboard.
                    editTextSection.isFocusable = true
                    editTextSection.isFocusableInTouchMode = true
                }
                "LOCATION" -> {
                    val dbAdapter = AssetDbAdapter.getInstance(AppBaseActivity.context)
                    val locationLabel = dbAdapter.getTranslationDataByLableId("Locations")
                    startActivityForResult(
                        this@DrawInventoryFragment, null, null, locationLabel, false, 39, 1067
                    )
                }
                "TransferFrom" ->{
                    // The source location comes back with request code 76. That branch stores
                    // transferFromId and fetches re-order levels for all part rows.
                    val dbAdapter = AssetDbAdapter.getInstance(AppBaseActivity.context)
                    val locationLabel = dbAdapter.getTranslationDataByLableId("Locations")
                    startActivityForResult(
                        this@DrawInventoryFragment, null, null, locationLabel, false, 76, 1067
                    )
                }
                "Mode" -> {
                    // Movement types are fetched from the server here. Any dropdown opens only
                    // later, from onPostExecute, once the response arrives.
                    val data = ApiRequestGenerator.getData(
                        1122,
                        null,
                        AppConstant.PAGE_URLS.MOVEMNT_TYPE_STATUS,
                        "0",
                        "",
                        "",
                        "",
                        MovementTypeStatusResponse::class.java,
                        0
                    )
                    executeTask(AppConstant.TASK_CODES.MODE, data)
                }
                "UPLOADFILE" -> {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                    hidden = !hidden
                }
            }
        }
        return mainLayInputTextLayout
    }


    /**
     * Opens the camera with the given request code only when CAMERA permission is already granted.
     * Otherwise it asks for the permission with request code 3 and does not open the camera in
     * this call.
     */
    fun checkRuntimePermissionForPictureAndCamera(requestCode: Int) {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With no output uri, the camera app returns a small bitmap in the result's "data"
            // extra, which the request-code-3 branch of onActivityResult reads.
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(
                takePictureIntent,
                requestCode
            )
        } else ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.CAMERA),
            3
        )
    }

    /**
     * Each attachment button first toggles the pop-up and flips hidden, then launches its picker
     * after a 300 ms delay on a Handler.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.document_view -> {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed({ showMultipleFileChooser(editTextUploadFile) }, 300)
            }
            R.id.gallery_view -> try {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                // The gallery pick allows several images and returns with request code 1.
                Handler().postDelayed({
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"),
                        1
                    )
                }, 300)

            } catch (e: Exception) {
                showToast(e.message)
            }
            R.id.camera_view -> {
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                    hidden = !hidden
                    Handler().postDelayed({
                        try {
                            checkRuntimePermissionForPictureAndCamera(3)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 300)
                } catch (e: Exception) {
                    showToast("No gallery found")
                }
            }
        }
    }

    /**
     * Opens a file browser dialog. Its selection listener checks the combined size of all picked
     * files against the limit before keeping any of them.
     */
    private fun showMultipleFileChooser(edittextAttachment: EditText?) {
        val properties = DialogProperties()
        properties.selection_mode = 1
        properties.selection_type = 0
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        val dialog = FilePickerDialog(
            context,
            properties
        )
        dialog.setTitle(
            AssetDbAdapter.getInstance(context)
                .getTranslationDataByLableId("SelectAFile")
        )
        dialog.setDialogSelectionListener { files ->
            arlFileAttachmentPath.clear()
            // Sizes are summed across the pick. For example, files of 3 MB and 4 MB count as 7 MB
            // and are accepted or rejected together.
            var fileSize = 0.toLong()
            if (files.size > 0) for (path in files) {
                val file = File(path)
                val size = file.length()
                fileSize += size
            }
            // When over the limit, the toast quotes the "fileSize" preference in MB and the field
            // is emptied.
            if (AppUtil.largeFileSized(fileSize)) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB")
                edittextAttachment!!.setText("")
            } else {
                arlFileAttachmentPath = ArrayList(files.toList())
                // The label is singular only for exactly one file, as in "1 <Link>"; three files
                // show "3 <Links>".
                if (files.size == 1) {
                    edittextAttachment!!.setText(
                        files.size.toString() + " " +
                                AssetDbAdapter.getInstance(context)
                                    .getTranslationDataByLableId("Link")
                    )
                } else {
                    edittextAttachment!!.setText(
                        files.size.toString() + " " +
                                AssetDbAdapter.getInstance(context)
                                    .getTranslationDataByLableId("Links")
                    )
                }
            }
        }
        dialog.show()
    }

    /**
     * Builds a SectionFields carrying only a label and a control id, which is all
     * addInputTextInputLayout reads.
     */
    private fun sectionFieldsObject(
        fieldName: String,
        sectionFieldControlId: String
    ): SectionFields {
        val sectionFields = SectionFields()
        sectionFields.sectionFieldName = fieldName
        sectionFields.sectionControlId = sectionFieldControlId
        return sectionFields
    }

    private val sectionField: ArrayList<SectionFields>
        get() {
            val sectionFieldsArrayList = ArrayList<SectionFields>()
            val dbAdapter = AssetDbAdapter.getInstance(context)
            val movementType = dbAdapter.getTranslationDataByLableId("MovementType")
            sectionFieldsArrayList.add(sectionFieldsObject(movementType, "Mode"))
            val addedBy = dbAdapter.getTranslationDataByLableId("DrawnTo")
            sectionFieldsArrayList.add(sectionFieldsObject(addedBy, "AddedBy"))
            val remarks = dbAdapter.getTranslationDataByLableId("Remarks")
            sectionFieldsArrayList.add(sectionFieldsObject(remarks, "SELECT_REMARK"))
            val uploadFile = dbAdapter.getTranslationDataByLableId("UploadFile")
            sectionFieldsArrayList.add(sectionFieldsObject(uploadFile, "UPLOADFILE"))

            return sectionFieldsArrayList
        }

    /**
     * Inflates one part row, tags it with its PartData and registers it in listItemsRelative. The
     * tag is how partIds, the re-order update and the cross button find a row's part.
     */
    private fun addItemsView(partData: PartData, linearMainToBeAdded: LinearLayout): View {
        val mainLayItems =
            requireActivity().layoutInflater.inflate(R.layout.move_item_part_row, null) as LinearLayout
        val itemNameHeading = mainLayItems.findViewById<View>(R.id.itemNameHeading) as AppCompatTextView
        // The headings are fixed English text and are not taken from the translation table.
        itemNameHeading.text = "ITEM"
        val itemNameValue = mainLayItems.findViewById<View>(R.id.itemNameValue) as AppCompatTextView
        itemNameValue.text = partData.Item
        val reOrderLevelHeading =
            mainLayItems.findViewById<View>(R.id.reOrderLevelHeading) as AppCompatTextView
        reOrderLevelHeading.text = "RE-ORDER LEVEL"
        val availbleHeading =
            mainLayItems.findViewById<View>(R.id.availbleHeading) as AppCompatTextView
        availbleHeading.text = "AVAILABLE"
        val inputLayRate = mainLayItems.findViewById<View>(R.id.inputLayRate) as TextInputLayout
        val etRate = mainLayItems.findViewById<View>(R.id.etRate) as AppCompatEditText
        // The quantity field takes decimal numbers, further limited by DecimalDigitsInputFilter.
        etRate.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        etRate.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2))
        inputLayRate.hint = "QUANTITY"
        mainLayItems.tag = partData
        (context as DrawInventoryActivity).listItemsRelative.add(mainLayItems)
        // Focus is enabled on the first press, then the event is passed to the view's own handler
        // so normal editing continues. A null view reports the event as consumed.
        etRate.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    etRate.isFocusable = true
                    etRate.isFocusableInTouchMode = true
                }
                return v?.onTouchEvent(event) ?: true
            }
        })
        val imageCross = mainLayItems.findViewById<View>(R.id.imageCross) as AppCompatImageView
        // The cross removes every row whose PartId matches this row's, from both the screen and
        // the list. It acts only while more than one row exists, so the last part cannot be
        // removed, and any exception is printed and ignored.
        imageCross.setOnClickListener { v ->
            try {
                if ((context as DrawInventoryActivity).listItemsRelative.size > 1) {
                    val data = mainLayItems.tag as PartData
                    for (view in (context as DrawInventoryActivity).listItemsRelative) {
                        val selectedData = view.tag as PartData
                        if (selectedData.PartId == data.PartId) {
                            linearMainToBeAdded.removeView(mainLayItems)
                            (context as DrawInventoryActivity).listItemsRelative.remove(view)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mainLayItems
    }

    /**
     * Handles server responses by task code, and ignores null responses.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            when (taskCode) {
                // Keeps only movement types named "Move", ignoring case, and opens the dropdown
                // with request code 75. The dropdown opens even when nothing matches and the list
                // is empty.
                1121 -> {
                    val movementStatusListData: ArrayList<MovementTypeListData>? =
                        ArrayList()
                    val movementTypeStatusResponse = response as MovementTypeStatusResponse
                    if (movementTypeStatusResponse.movementTypeList.size > 0) {
                        for (data in movementTypeStatusResponse.movementTypeList) {
                            if (data.movementType.equals("Move", true)) {
                                movementStatusListData?.add(data)
                            }
                        }
                    }
                    val movementTypeLabel =
                        AssetDbAdapter.getInstance(AppBaseActivity.context)
                            .getTranslationDataByLableId("Mode")
                    startActivityForResult(
                        this,
                        movementStatusListData,
                        null,
                        movementTypeLabel,
                        false,
                        75,
                        1121
                    )
                }
                // Re-order data for the chosen source location. Each returned partId is parsed to
                // Int and matched against the PartData tags of the rows.
                1124->{

                    val getReOrderLevelResponse =
                        response as GetReOrderLevelResponse
                    if (getReOrderLevelResponse.partData.size > 0) {
                        for (getReOrderLevel in getReOrderLevelResponse.partData) {
                            for (view in (context as DrawInventoryActivity).listItemsRelative) {
                                val selectedData = view.tag as PartData
                                if (selectedData.PartId == getReOrderLevel.partId.toInt()) {
                                    // Walks the row by fixed child indexes: card, inner layout,
                                    // vertical layout, then horizontal layouts at index 1 for
                                    // re-order level and index 2 for available stock. Each of
                                    // these shows its value at child 1, so these casts rely on
                                    // move_item_part_row keeping that structure.
                                    val mainCv = view.getChildAt(0) as CardView
                                    val innerMainLay = mainCv.getChildAt(0) as LinearLayout
                                    val linearVertical = innerMainLay.getChildAt(0) as LinearLayout
                                    val linearHorizontal = linearVertical.getChildAt(1) as LinearLayout
                                    val reOrderLevelValue = linearHorizontal.getChildAt(1) as AppCompatTextView
                                    reOrderLevelValue.text = getReOrderLevel.ReorderLevel.toString()
                                    val linearHorizontalAvailable = linearVertical.getChildAt(2) as LinearLayout
                                    val availableValue =
                                        linearHorizontalAvailable.getChildAt(1) as AppCompatTextView
                                    availableValue.text = getReOrderLevel.AvailableStock.toString()
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Opens CommonDropDownForFilter through the given fragment, so the result arrives in that
     * fragment's onActivityResult under requestCode. The taskCode travels in the bundle as
     * "selected_list_taskCode".
     */
    fun startActivityForResult(
        fragment: Fragment,
        list: ArrayList<*>?,
        selectedList: ArrayList<*>?,
        title: String,
        isMultiSelect: Boolean,
        requestCode: Int,
        taskCode: Int) {
        showProgressDialog(true)
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        bundle.putSerializable("selected_list", selectedList)
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putString("Title2", "")
        bundle.putInt("selected_list_taskCode", taskCode)
        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
        hideProgressDialog()
    }

    /**
     * Results are dispatched in this order: request code 3 is the camera bitmap and code 1 is
     * gallery images. Any other OK result with extras is treated as a dropdown selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            try {
                val extras = data!!.extras
                val imageBitmap = extras!!["data"] as Bitmap
                val tempUri = AppUtil.getImageUri(
                    AppBaseActivity.context,
                    imageBitmap
                )
                val file =
                    File(AppUtil.getRealPathFromURI(AppBaseActivity.context, tempUri))
                arlFileAttachmentPath.clear()
                arlFileAttachmentPath.add(file.absolutePath)
                editTextUploadFile.setText(
                    arlFileAttachmentPath.size.toString() +
                            " " + getString(R.string.file)
                )
                AppUtil.showSystemMessge(file.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                arlFileAttachmentPath.clear()
                // AppUtil.getFileName fills the cleared list from the returned intent. Any
                // Throwable here only shows a generic toast.
                AppUtil.getFileName(AppBaseActivity.context, data, arlFileAttachmentPath)
                editTextUploadFile.setText(
                    arlFileAttachmentPath.size.toString() +
                            " " + getString(R.string.file)
                )
            } catch (e: Throwable) {
                showToast("Something went wrong")
            }
        } else if (data != null && resultCode == Activity.RESULT_OK && data.extras != null) {
            // Each dropdown returns a BaseCategoryModel under "KEY_SERIALIZABLE_OBJECT". Its
            // childId is the id stored on the activity, and its title is shown in the tapped
            // field.
            val baseCategoryModel =
                data.extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
            val selectedTitle: String?
            when (requestCode) {
                75 -> {
                    (context as DrawInventoryActivity).movementTypeId =
                        baseCategoryModel.childId
                    selectedTitle = baseCategoryModel.title
                }
                16 ->{
                    (context as DrawInventoryActivity).drawnToId =
                        baseCategoryModel.childId
                    selectedTitle = baseCategoryModel.title
                }
                // transferFromId is stored first because the request below reads it back as
                // locationId.
                76 ->{
                    (context as DrawInventoryActivity).transferFromId =
                        baseCategoryModel.childId

                    val data =
                        ApiRequestGenerator.getData(
                            1124, null,
                            AppConstant.PAGE_URLS.RE_ORDER_LEVEL, "", "", "", "",
                            GetReOrderLevelResponse::class.java,
                            0
                        )
                    // partIds is the comma-joined id string of all current rows, for example " 12,
                    // 34".
                    data.addParameter("partId",partIds)
                    data.addParameter("locationId",(context as DrawInventoryActivity).transferFromId.toString())
                    executeTask(
                       1124,
                        data
                    )
                    selectedTitle = baseCategoryModel.title
                }
                else -> {
                    // Any other request code clears the tapped field's text.
                    selectedTitle = ""
                }
            }
            clickedEditText.setText(selectedTitle)
        }

    }
    /**
     * Joins each row's PartId as a " id," piece and drops the final comma. Parts 12 and 34 give "
     * 12, 34", and no rows give "".
     */
    private val partIds: String
        get() {
            var part = ""
            for (view in ((context as DrawInventoryActivity).listItemsRelative)) {
                val selectedData = view.tag as PartData
                part += " " + selectedData.PartId + ","
            }
            if (!part.equals("", ignoreCase = true)) {
                part = part.substring(0, part.length - 1)
            }
            return part
        }


    /**
     * The layout must provide scrollView, attachment, reveal_items_card_view, camera_view,
     * document_view, gallery_view and attachment_rel_layout, which this fragment looks up and
     * casts.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }
}
