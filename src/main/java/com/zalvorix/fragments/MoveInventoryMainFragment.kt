/*
 * Builds a form for moving selected inventory items. It stacks a transfer-from picker, one
 * editable row per part chosen in the host MoveInventoryActivity, then mode, destination, mover,
 * remarks and attachment fields inside the layout's scroll view. Picker fields launch
 * CommonDropDownForFilter with a request code, and onActivityResult stores the picked childId on
 * the host activity and writes its title into the tapped field. Choosing the transfer-from
 * location sends a re-order-level request, and onPostExecute fills each part row's re-order and
 * available values by matching PartId tags. Attachments come from the camera, the gallery or a
 * file picker, and each source replaces the shared path list.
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
import androidx.fragment.app.FragmentActivity

import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.activities.CommonDropDownActivity
import com.zalvorix.activities.CommonDropDownForFilter
import com.zalvorix.activities.inventoryManagement.MoveInventoryActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.inventoryManagement.GetReOrderLevelResponse
import com.zalvorix.models.inventoryManagement.MovementTypeListData
import com.zalvorix.models.inventoryManagement.MovementTypeStatusResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.models.vendor.Vendor
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.util.ArrayList
import java.util.Objects

import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences

/**
 * Depends on AppBaseFragment for the layout hook, view lookup, click dispatch, background tasks
 * and progress dialogs. Picker selections are stored on the host activity, while attachment paths
 * stay in this fragment; most methods cast context to MoveInventoryActivity, so the host must be
 * that activity.
 */
class MoveInventoryMainFragment: AppBaseFragment(){

    private lateinit var cameraView: ImageView
    private lateinit var documentView: ImageView
    private lateinit var galleryView: ImageView
    private lateinit var attachment: RelativeLayout
    /**
     * Paths of the currently chosen attachments; every attachment source clears or replaces it, so
     * only the latest batch is kept.
     */
    private var arlFileAttachmentPath: ArrayList<String?> = ArrayList()
    private lateinit var mRevealView: CardView
    private lateinit var editTextUploadFile: EditText
    private lateinit var attachmentRelLayout: RelativeLayout
    /**
     * Passed to AppUtil.showAttachmentMenu as the current menu state and flipped right after each
     * call, so successive calls alternate; every call site keeps the call-then-flip pair together
     * so the next call gets the right value.
     */
    private var hidden: Boolean = true
    /**
     * Assigned by a field's click listener before any picker opens; onActivityResult writes the
     * picked title into it, so it must be set before a dropdown result arrives because it is
     * lateinit.
     */
    private lateinit var clickedEditText: AppCompatEditText


    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }

    /**
     * Runs initializeFileAttachmentView first so the reveal card and its anchor exist before any
     * UPLOADFILE tap uses them. Row order in the container is fixed: transfer-from, then one row
     * per entry of the host's selectedItemList, then the five fields from sectionField.
     */
    override fun initViews() {
        super.initViews()
        initializeFileAttachmentView()
        val mainContainerLinear = LinearLayout(getContext())
        mainContainerLinear.layoutParams =
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
        mainContainerLinear.orientation = LinearLayout.VERTICAL

        val data1 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("TransferFrom")
        val fields = sectionFieldsObject(data1, "TransferFrom")
        val inputLayout = addInputTextInputLayout(fields)
        mainContainerLinear.addView(inputLayout)

        val activity = (context as MoveInventoryActivity)

        // Each item row registers itself in the host's listItemsRelative inside addItemsView, so
        // that list mirrors the rows shown here.
        for (partData in activity.selectedItemList) {
            mainContainerLinear.addView(addItemsView(partData, mainContainerLinear))
        }


        for (field in sectionField) {
            val inputLayout = addInputTextInputLayout(field)
            mainContainerLinear.addView(inputLayout)
        }

        // A ScrollView takes a single direct child, which is why every row is gathered into one
        // vertical LinearLayout first.
        val scrollView = findView(R.id.scrollView) as ScrollView
        scrollView.addView(mainContainerLinear as View)

    }

    private fun initializeFileAttachmentView() {
        attachment = findView(R.id.attachment) as RelativeLayout
        mRevealView = findView(R.id.reveal_items_card_view) as CardView
        mRevealView.visibility = View.INVISIBLE
        cameraView = findView(R.id.camera_view) as ImageView
        documentView = findView(R.id.document_view) as ImageView
        galleryView = findView(R.id.gallery_view) as ImageView
        cameraView.setOnClickListener(this)
        documentView.setOnClickListener(this)
        galleryView.setOnClickListener(this)
        attachmentRelLayout = findView(R.id.attachment_rel_layout) as RelativeLayout

        // Tapping the attachment row toggles the menu with the same call-then-flip pattern as the
        // menu options and the UPLOADFILE field.
        attachmentRelLayout.setOnClickListener {

            AppUtil.showAttachmentMenu(mRevealView, attachment, this.hidden)

            hidden = !hidden

        }
    }

    /**
     * Inflates one labelled field row. The hint is the translated name, and TransferFrom, LOCATION
     * and Mode get a trailing asterisk. The remarks field is handed to the host activity and the
     * upload field is kept here, so their text can be set or read later.
     */
    private fun addInputTextInputLayout(sectionFields: SectionFields): View {
        val itemView = Objects.requireNonNull<FragmentActivity?>(activity).layoutInflater.inflate(
                R.layout.item_row_section_field,
                null
        )

        val linearLayout = itemView as LinearLayout
        val inputLayoutSection = linearLayout
                .findViewById<TextInputLayout>(R.id.inputLayoutSection)
        val editTextSection = linearLayout
                .findViewById<AppCompatEditText>(R.id.editTextSection)


        inputLayoutSection.hint = sectionFields.sectionFieldName

        when (sectionFields.sectionControlId) {
            "TransferFrom" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName + "*"

            }
            "LOCATION" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName + "*"
            }
            "Mode" -> {
                inputLayoutSection.hint = sectionFields.sectionFieldName + "*"
            }
            "SELECT_REMARK" -> {
                val moveInventoryActivity = (context as MoveInventoryActivity)
                moveInventoryActivity.remarksEditText = editTextSection
            }

            "UPLOADFILE" -> {
                editTextUploadFile = editTextSection
            }


        }

        // Fields start non-focusable so a tap reaches the click listener instead of starting text
        // entry; only SELECT_REMARK becomes focusable again, on its first click.
        editTextSection.isFocusable = false

        editTextSection.setOnClickListener {
            // Recorded before any picker opens so onActivityResult knows which field receives the
            // picked title.
            clickedEditText = editTextSection

            // The request codes passed below (16, 39, 76, and 17 for vendors) are the ones
            // onActivityResult switches on; the last argument only travels as
            // selected_list_taskCode in the dropdown's extras. TransferFrom and LOCATION show the
            // same Locations list and differ only by request code, so the pick lands in
            // transferFormId or locationId.
            when (sectionFields.sectionControlId) {
                "AddedBy" ->
                    startActivityForResult(this,
                            null,
                            null,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                    .getTranslationDataByLableId("AddedBy"),
                            false,
                            16,
                            1005)

                "TransferFrom" ->
                    startActivityForResult(this,
                            null,
                            null,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                    .getTranslationDataByLableId("Locations"),
                            false,
                            76,
                            1067
                    )

                "LOCATION" ->
                    startActivityForResult(this,
                            null,
                            null,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                    .getTranslationDataByLableId("Locations"),
                            false,
                            39,
                            1067
                    )


                "VENDOR" -> {
                    // Vendors are loaded using the ROLE_VENDOR_BIND setting; when the list is
                    // empty no dropdown opens and the field stays blank.
                    val listVendor: ArrayList<Vendor>

                    listVendor = AssetDbAdapter.getInstance(AppBaseActivity.context).getAllVendor(
                            2,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                    .getAppSettingValueData("ROLE_VENDOR_BIND")
                    )

                    if (listVendor.size > 0) {

                        CommonDropDownActivity.startActivity(this, listVendor, null,
                                AssetDbAdapter.getInstance(AppBaseActivity.context).getTranslationDataByLableId("vendor"),
                                false, 17, "")

                    }

                }

                "AdditionDate" -> {
                    AppUtil.getDateFromCalender(context, editTextSection)
                }

                "Mode" -> {
                    // Mode opens no list directly; it asks the server for movement types. The 1121
                    // branch of onPostExecute is the one that filters a MovementTypeStatusResponse
                    // and opens the Mode dropdown.
                    val data1 = ApiRequestGenerator.getData(
                            1122, null, AppConstant.PAGE_URLS.MOVEMNT_TYPE_STATUS, "0",
                            "", "", "",
                            MovementTypeStatusResponse::class.java, 0
                    )

                    executeTask(AppConstant.TASK_CODES.MODE, data1)

                }

                "UPLOADFILE" -> {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                    hidden = !hidden
                }

                "SELECT_REMARK" -> {
                    // Remarks become editable only after this first tap, so typing is possible
                    // from then on.
                    editTextSection.isFocusable = true
                    editTextSection.isFocusableInTouchMode = true
                }


            }
        }




        return linearLayout
    }


    /**
     * Launches image capture when CAMERA is granted, with the result returning to onActivityResult
     * under requestCode, where 3 is the camera branch. Without the permission it requests it with
     * code 3 and returns without launching the camera.
     */
    fun checkRuntimePermissionForPictureAndCamera(requestCode: Int) {

        val checkCallPhonePermission =
                ActivityCompat.checkSelfPermission(Objects.requireNonNull(activity)!!, Manifest.permission.CAMERA)
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            val pictureActionIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(pictureActionIntent, requestCode)
        } else {
            ActivityCompat.requestPermissions(
                    Objects.requireNonNull(activity)!!, arrayOf(Manifest.permission.CAMERA),
                    3
            )
        }
    }


    /**
     * Each attachment option first toggles the menu, then runs its action 300 ms later through a
     * Handler on the current thread's looper.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.camera_view -> {

                // The outer catch covers only the toggle and the scheduling; failures inside the
                // delayed block are printed by the inner catch and show no toast.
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


            R.id.document_view -> {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
                Handler().postDelayed({
                    showMultipleFileChooser(editTextUploadFile)
                }, 300)
            }

            R.id.gallery_view -> {

                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                    hidden = !hidden
                    // The chooser result returns with request code 1, the gallery branch of
                    // onActivityResult.
                    Handler().postDelayed({
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        intent.action = Intent.ACTION_GET_CONTENT
                        startActivityForResult(
                                Intent.createChooser(intent, "Select Picture"), 1
                        )

                    }, 300)
                } catch (e: Exception) {
                    showToast(e.message)
                }
            }
        }
    }


    /**
     * Opens a file picker dialog. On selection it sums the byte sizes of all chosen files and
     * checks the total with AppUtil.largeFileSized before accepting them.
     */
    private fun showMultipleFileChooser(editText: EditText) {
        val properties = DialogProperties()
        // multiple selection, files only
        properties.selection_mode = 1
        properties.selection_type = 0
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        val dialog = FilePickerDialog(context, properties)
        dialog.setTitle(
                AssetDbAdapter.getInstance(context)
                        .getTranslationDataByLableId("SelectAFile")
        )
        dialog.setDialogSelectionListener { files: Array<String?> ->
            var sum = 0L

            // Cleared before the size check, so an oversized batch also discards the previously
            // attached paths.
            arlFileAttachmentPath.clear()

            if (files.isNotEmpty()) {
                val foldersize = files
                for (file in foldersize) {

                    // Each path is non-null asserted; File.length returns 0 for a file that does
                    // not exist, so such an entry adds nothing to the total.
                    sum += File(file!!).length()
                }
            }

            // A rejected batch leaves the list empty and blanks the field; the toast reads the
            // limit from the fileSize preference.
            if (AppUtil.largeFileSized(sum)) {
                showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB")
                editText.setText("")


            } else {
                // An accepted batch replaces the list. The field shows the count followed by a
                // singular or plural label: one file gives "1 " plus the Link text, three files
                // give "3 " plus the Links text.
                arlFileAttachmentPath = ArrayList(files.toList())
                if (files.size == 1) {
                    editText.setText(
                            files.size.toString() + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Link")
                    )
                } else {
                    editText.setText(
                            files.size.toString() + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Links")
                    )
                }

            }

        }
        dialog.show()

    }


    /**
     * Builds a bare SectionFields holding only a display name and a control id; the control id,
     * not the name, drives the hint and click handling.
     */
    private fun sectionFieldsObject(formlabel: String, sectionFieldControlId: String): SectionFields {
        val fields = SectionFields()
        fields.sectionFieldName = formlabel
        fields.sectionControlId = sectionFieldControlId
        return fields
    }

    /**
     * Recomputed on every access, so each read queries the translations again and returns a new
     * list. The order here is the on-screen order below the item rows.
     */
    private val sectionField: ArrayList<SectionFields>
        get() {
            val fieldsList: ArrayList<SectionFields> = ArrayList()

            val data1 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Mode")
            var fields = sectionFieldsObject(data1, "Mode")
            fieldsList.add(fields)

            val data2 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("MoveToLocation")
            fields = sectionFieldsObject(data2, "LOCATION")
            fieldsList.add(fields)

            val data3 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("MovedBy")
            fields = sectionFieldsObject(data3, "AddedBy")
            fieldsList.add(fields)

            val data4 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Remarks")
            fields = sectionFieldsObject(data4, "SELECT_REMARK")
            fieldsList.add(fields)

            val data5 = AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UploadFile")
            fields = sectionFieldsObject(data5, "UPLOADFILE")
            fieldsList.add(fields)

            return fieldsList
        }


    /**
     * Inflates one part row and tags it with its PartData. That tag is how removal, getPartIds and
     * the re-order update find the row's part.
     */
    private fun addItemsView(
            partData: PartData, linearMainToBeAdded: LinearLayout
    ): View {
        val itemView = Objects.requireNonNull<FragmentActivity?>(activity).layoutInflater
                .inflate(R.layout.move_item_part_row, null)
        val linearLayout = itemView as LinearLayout


        val itemNameHeading: AppCompatTextView = linearLayout.findViewById(R.id.itemNameHeading)
        itemNameHeading.text = "ITEM"


        val itemName: AppCompatTextView = linearLayout.findViewById(R.id.itemNameValue)
        itemName.text = partData.Item

        val reOrderLevelHeading: AppCompatTextView = linearLayout.findViewById(R.id.reOrderLevelHeading)
        reOrderLevelHeading.text = "RE-ORDER LEVEL"


        // Left empty here; the 1124 branch of onPostExecute fills it, together with the available
        // value.
        val reOrderLevel: AppCompatTextView = linearLayout.findViewById(R.id.reOrderLevelValue)



        val availbleHeading: AppCompatTextView = linearLayout.findViewById(R.id.availbleHeading)
        availbleHeading.text = "AVAILABLE"


        val inputLayRate: TextInputLayout = linearLayout
                .findViewById(R.id.inputLayRate)
        val etRate: AppCompatEditText = linearLayout
                .findViewById(R.id.etRate)

        // Quantity takes decimal numbers, and DecimalDigitsInputFilter(15, 2) limits what can be
        // typed.
        etRate.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        etRate.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2))
        inputLayRate.hint = "QUANTITY"
        linearLayout.tag = partData

        (context as MoveInventoryActivity).listItemsRelative.add(linearLayout)

        // The quantity field becomes focusable on ACTION_DOWN, then the event goes to the view's
        // own onTouchEvent so normal touch handling still runs; a null view reports the event as
        // consumed.
        etRate.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    if (it.action == MotionEvent.ACTION_DOWN) {
                        etRate.setFocusable(true)
                        etRate.setFocusableInTouchMode(true)
                    }
                }
                return v?.onTouchEvent(event) ?: true
            }
        })

        val imageCross: AppCompatImageView = linearLayout
                .findViewById(R.id.imageCross)


        imageCross.setOnClickListener {

            try {
                // Removal happens only while more than one row is registered, so the last item
                // cannot be removed. Registered rows are matched by PartId: each match is dropped
                // from the list, and the clicked view is removed from the container.
                if ((context as MoveInventoryActivity).listItemsRelative.size > 1) {
                    val objeLinear = linearLayout.tag
                    val itemPartNo = (objeLinear as PartData).PartId
                    for (linearLayout1 in (context as MoveInventoryActivity).listItemsRelative) {
                        val objeAsset = linearLayout1.tag
                        val assetId = (objeAsset as PartData).PartId

                        if (assetId == itemPartNo) {
                            linearMainToBeAdded.removeView(linearLayout)
                            (context as MoveInventoryActivity).listItemsRelative.remove(linearLayout1)
                        }
                    }


                }
            } catch (e: Exception) {

                e.printStackTrace()

            }
        }



        return linearLayout
    }

    /**
     * Handles finished background tasks by task code; a null result does nothing.
     */
    override fun onPostExecute(results: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(results, taskCode, *params)
        if (results != null) {
            when (taskCode) {
                1121 -> {

                    val listPart = ArrayList<MovementTypeListData>()


                    val movementTypeStatusResponse = results as MovementTypeStatusResponse

                    if (movementTypeStatusResponse.movementTypeList.size > 0) {

                        // Only movement types named Move, compared case-insensitively, are kept;
                        // an empty response still opens the dropdown, with an empty list.
                        for (movementTypeListData in movementTypeStatusResponse.movementTypeList) {
                            if (movementTypeListData.movementType.equals("Move", true)) {
                                listPart.add(movementTypeListData)
                            }
                        }
                    }


                    // Request code 75 routes the pick to onActivityResult, which stores it as
                    // modeId.
                    startActivityForResult(this,
                            listPart,
                            null,
                            AssetDbAdapter.getInstance(AppBaseActivity.context)
                                    .getTranslationDataByLableId("Mode"),
                            false,
                            75,
                            1121)
                }
                1124 -> {

                    val reOrderResponse = results as GetReOrderLevelResponse
                    if (reOrderResponse.partData.size > 0) {
                        // For each returned part, every row whose tag PartId equals the parsed
                        // partId is updated; partId arrives as a string and Integer.parseInt
                        // throws on non-numeric text.
                        for (reOrder in reOrderResponse.partData) {

                            for (linearLayout1 in (context as MoveInventoryActivity).listItemsRelative) {
                                val objeAsset = linearLayout1.tag
                                val assetId = (objeAsset as PartData).PartId

                                if (assetId == Integer.parseInt(reOrder.partId)) {
                                    // Walks fixed child positions of move_item_part_row: the
                                    // CardView, its inner LinearLayout, the header at index 0, the
                                    // re-order block at 1 and the available block at 2, each with
                                    // its value text at index 1. Changing that layout's nesting
                                    // breaks these casts.
                                    val rootLayout = linearLayout1.getChildAt(0) as CardView
                                    val headerView = rootLayout.getChildAt(0) as LinearLayout

                                    //Header View
                                    val headerLayout = headerView.getChildAt(0) as LinearLayout


                                    val reOrderLayout = headerLayout.getChildAt(
                                            1
                                    ) as LinearLayout
                                    val reOrderVal = reOrderLayout.getChildAt(
                                            1
                                    ) as AppCompatTextView

                                    reOrderVal.text = reOrder.ReorderLevel.toString()


                                    val availableQuantityLayout = headerLayout.getChildAt(
                                            2
                                    ) as LinearLayout
                                    val availableQuantityVal = availableQuantityLayout.getChildAt(
                                            1
                                    ) as AppCompatTextView

                                    availableQuantityVal.text = reOrder.AvailableStock.toString()

                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Checks three result paths in order: camera (3), gallery (1), then any other OK result that
     * carries extras, which is treated as a dropdown pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**
         * Camera capture
         */

        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            try {

                // Takes the Bitmap from the data extra, saves it through AppUtil.getImageUri and
                // resolves a file path, which then becomes the only attachment.
                val photo = data!!.extras!!.get("data") as Bitmap
                val tempUri = AppUtil.getImageUri(AppBaseActivity.context, photo)
                val filePath = File(AppUtil.getRealPathFromURI(AppBaseActivity.context, tempUri)).absolutePath!!

                arlFileAttachmentPath.clear()
                arlFileAttachmentPath.add(filePath)
                editTextUploadFile.setText(arlFileAttachmentPath.size.toString() + " " + getString(R.string.file))
                AppUtil.showSystemMessge(filePath)


            } catch (e: Exception) {
                e.printStackTrace()

            } catch (e: Error) {
                e.printStackTrace()
            }

            /**
             * Gallery picker
             */
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            try {
                // The list is cleared first, then AppUtil.getFileName fills it from the returned
                // intent, and the field shows the resulting count.
                arlFileAttachmentPath.clear()

                AppUtil.getFileName(AppBaseActivity.context, data, arlFileAttachmentPath)
                editTextUploadFile.setText(arlFileAttachmentPath.size.toString() + " " + getString(R.string.file))

            } catch (error: Throwable) {
                showToast("Something went wrong")
            }
        } else if (data != null && resultCode == Activity.RESULT_OK && null != data.extras) {

            // This path expects a BaseCategoryModel under KEY_SERIALIZABLE_OBJECT; the cast throws
            // for anything else.
            val object1 = data.extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT")


            val baseCategoryModel = object1 as BaseCategoryModel
            val editText = clickedEditText
            var title = ""
            // Each request code stores the picked childId in its own host field. For a code not
            // listed here the title stays empty, so the clicked field is cleared.
            when (requestCode) {
                16 -> {
                    (context as MoveInventoryActivity).allottedUserId  = baseCategoryModel.childId
                    title = baseCategoryModel.title
                }

                76 -> {
                    (context as MoveInventoryActivity).transferFormId = baseCategoryModel.childId
                    title = baseCategoryModel.title

                    // Asks for the re-order levels of every listed part at the chosen location,
                    // sending the joined part ids and transferFormId; the 1124 branch of
                    // onPostExecute writes the reply into the rows.
                    val reOrderLevelRequest = ApiRequestGenerator.getData(
                            1124, null, AppConstant.PAGE_URLS.RE_ORDER_LEVEL, "",
                            "", "", "",
                            GetReOrderLevelResponse::class.java, 0
                    )

                    reOrderLevelRequest.addParameter("partId", getPartIds())
                    reOrderLevelRequest.addParameter(
                            "locationId",
                            (context as MoveInventoryActivity).transferFormId.toString()
                    )

                    executeTask(AppConstant.TASK_CODES.RE_ORDER_LEVEL, reOrderLevelRequest)

                }
                39 -> {
                    (context as MoveInventoryActivity).locationId = baseCategoryModel.childId
                    title = baseCategoryModel.title
                }

                17 -> {
                    (context as MoveInventoryActivity).vendorId = baseCategoryModel.childId
                    title = baseCategoryModel.title
                }

                75 -> {
                    (context as MoveInventoryActivity).modeId = baseCategoryModel.childId
                    title = baseCategoryModel.title
                }

            }

            editText.setText(title)

        }
    }

    /**
     * Joins the PartIds of all registered rows, each preceded by a space and followed by a comma,
     * then drops the last character: ids 5 and 9 build " 5, 9," and return " 5, 9". With no rows
     * the result is empty.
     */
    private fun getPartIds(): String {
        var partIds: String = ""
        for (linearLayout1 in (context as MoveInventoryActivity).listItemsRelative) {
            val tagVal = linearLayout1.tag
            partIds += " " + (tagVal as PartData).PartId + ","
        }
        if (!partIds.equals("", true)) {
            partIds = partIds.substring(0, partIds.length - 1)
        }

        return partIds
    }

    /**
     * Overloads the fragment launch to open CommonDropDownForFilter with the list, preselection,
     * title, multi-select flag and task code as extras; the pick returns to the given fragment
     * under requestCode. The progress dialog is shown and hidden around the launch call only, not
     * kept until the result arrives.
     */
    fun startActivityForResult(
            fragment: Fragment, list: ArrayList<*>?, selectedList: ArrayList<*>?, title: String, isMultiSelect: Boolean,
            requestCode: Int, taskCode: Int
    ) {
        showProgressDialog(true)
        val intent = Bundle()
        intent.putSerializable("list", list)
        intent.putSerializable("selected_list", selectedList)
        intent.putString("title", title)
        intent.putSerializable("is_multi_select", isMultiSelect)
        intent.putString("Title2", "")
        intent.putInt("selected_list_taskCode", taskCode)
        val dropDownActivity = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        dropDownActivity.putExtras(intent)
        fragment.startActivityForResult(dropDownActivity, requestCode)
        hideProgressDialog()
    }
}
