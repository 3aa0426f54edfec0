/*
 * Builds a form for adding inventory inside the layout's scroll view. It makes one row for each
 * part in the host AddInventoryActivity's selectedItemList, each with rate and quantity boxes, and
 * then seven read-only section fields built from translated labels. Tapping a section field
 * records it in clickedEditText and, by its control id, opens a drop-down, a date picker, a
 * movement-type request or the attachment menu. Drop-down picks return through onActivityResult,
 * which stores the chosen id on the host activity and writes the title into the recorded field;
 * the Mode request passes through onPostExecute first. Camera, gallery and file-picker attachments
 * each replace the host's arlFileAttachmentPath and show a count in the upload field, and nearly
 * every step casts the context to AddInventoryActivity.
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
import com.zalvorix.activities.inventoryManagement.AddInventoryActivity
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetfields.SectionFields
import com.zalvorix.models.inventoryManagement.MovementTypeListData
import com.zalvorix.models.inventoryManagement.MovementTypeStatusResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.zalvorix.utils.AppUtil
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputLayout

import java.io.File

import simplifii.framework.utility.DecimalDigitsInputFilter
import simplifii.framework.utility.Preferences

class AddInventoryMainFragment : AppBaseFragment() {
    private lateinit var attachment: RelativeLayout
    private lateinit var attachmentRelLayout: RelativeLayout
    private lateinit var mRevealView: CardView
    private lateinit var cameraView: ImageView
    private lateinit var galleryView: ImageView
    private lateinit var documentView: ImageView
    /**
     * Set on every section-field tap; the drop-down branch of onActivityResult writes the picked
     * title into whichever box was tapped last.
     */
    private lateinit var clickedEditText: AppCompatEditText
    /**
     * Assigned while building the UPLOADFILE section field; since sectionField always contains
     * that entry and initViews builds every entry, it is set before any attachment handler reads
     * it.
     */
    private lateinit var editTextUploadFile: EditText
    /**
     * Passed to AppUtil.showAttachmentMenu as the current state and flipped right after at each
     * call site, so the attachment header, the UPLOADFILE box and the three attachment icons share
     * one toggle; it starts true, matching the reveal card being made invisible at setup.
     */
    private var hidden: Boolean = true

    /**
     * Attachment views are wired first, then part rows go into the container before the section
     * fields, so parts sit above the form fields; the container is attached to the scroll view
     * only once it is complete.
     */
    override fun initViews() {
        super.initViews()

       initializeFileAttachmentView()
        val linearMain = LinearLayout(getContext())
        linearMain.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        linearMain.orientation = LinearLayout.VERTICAL
        // addItemsView also registers each row in the host's listItemsRelative, which the remove
        // icon relies on.
        for (partData in (context as AddInventoryActivity).selectedItemList) {
            val itemView = addItemsView(partData, linearMain)
            linearMain.addView(itemView)

        }
        // sectionField is a getter that rebuilds the list and re-reads every translation on each
        // access; it is read once here.
        for (sectionFieldObject in sectionField) {
            val inputLayout = addInputTextInputLayout(sectionFieldObject)
            linearMain.addView(inputLayout)
        }



        // A ScrollView takes only one direct child, which is why everything is first collected in
        // linearMain.
        val scrollView = findView(R.id.scrollView) as ScrollView
        scrollView.addView(linearMain)

    }

    /**
     * Looks up the reveal card and its three icons; the icons route to this fragment's onClick,
     * while the header gets its own listener that only toggles the menu.
     */
    private fun initializeFileAttachmentView() {
        this.attachment = findView(R.id.attachment) as RelativeLayout
        this.mRevealView = findView(R.id.reveal_items_card_view) as CardView
        // Starts invisible to agree with hidden being true.
        this.mRevealView.visibility = View.INVISIBLE
        this.cameraView = findView(R.id.camera_view) as ImageView
        this.documentView = findView(R.id.document_view) as ImageView
        this.galleryView = findView(R.id.gallery_view) as ImageView
        cameraView.setOnClickListener(this)
        documentView.setOnClickListener(this)
        galleryView.setOnClickListener(this)
        this.attachmentRelLayout = findView(R.id.attachment_rel_layout) as RelativeLayout

        attachmentRelLayout.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden)
                hidden = !hidden
            }
        })
    }

    /**
     * Inflates one labelled row, uses the translated name as hint, and for some control ids either
     * registers the box with the host activity or appends an asterisk to the hint; every row's
     * TextInputLayout is added to the host's listTextInputLayouts. Example: control id "LOCATION"
     * with name "Locations" gets the hint "Locations*".
     */
    private fun addInputTextInputLayout(sectionFieldObject: SectionFields): View {
        val mInflater = activity!!.layoutInflater
        val addSectionView = mInflater.inflate(R.layout.item_row_section_field, null) as LinearLayout
        val inputLayoutSection =
            addSectionView.findViewById(R.id.inputLayoutSection) as TextInputLayout
        val editTextSection = addSectionView
            .findViewById(R.id.editTextSection) as AppCompatEditText
        inputLayoutSection.setHint(sectionFieldObject.getSectionFieldName())
        // A null control id skips both this setup and the click dispatch below, leaving a plain
        // non-focusable box.
        if (sectionFieldObject.getSectionControlId() != null) {
            when (sectionFieldObject.getSectionControlId()) {
                "SELECT_REMARK" -> (context as AddInventoryActivity).remarksEditText = editTextSection
                "LOCATION" -> inputLayoutSection.setHint(sectionFieldObject.getSectionFieldName() + "*")
                "AdditionDate" -> (context as AddInventoryActivity).additionDateEditText = editTextSection
                "Mode" -> inputLayoutSection.setHint(sectionFieldObject.getSectionFieldName() + "*")
                "UPLOADFILE" -> editTextUploadFile = editTextSection
            }
        }


        (context as AddInventoryActivity).listTextInputLayouts.add(inputLayoutSection)

        // Non-focusable so a tap fires the click listener instead of opening the keyboard; only
        // the remarks box becomes editable, and only after its first tap.
        editTextSection.isFocusable = false
        editTextSection.setOnClickListener(object: View.OnClickListener {

            override fun onClick(view: View) {

                // Recorded before dispatch so onActivityResult knows which box to fill when a
                // drop-down returns.
                clickedEditText = editTextSection


                if (sectionFieldObject.getSectionControlId() != null) {

                    when (sectionFieldObject.getSectionControlId()) {
                        "SELECT_REMARK" -> {
                            // Focus is enabled on the first tap; a later tap can then place the
                            // cursor for typing.
                            editTextSection.isFocusable = true
                            editTextSection.isFocusableInTouchMode = true
                        }

                        "VENDOR" -> {
                            // Reads vendors from the local database using the ROLE_VENDOR_BIND app
                            // setting; with an empty list no picker opens and the tap does
                            // nothing. Request code 17 is the one onActivityResult maps to
                            // vendorId.
                            val dataSource = AssetDbAdapter.getInstance(AppBaseActivity.context)
                            val listVendor = dataSource
                                .getAllVendor(2, dataSource.getAppSettingValueData("ROLE_VENDOR_BIND"))
                            if (listVendor.size > 0)
                                CommonDropDownActivity.startActivity(
                                    this@AddInventoryMainFragment,
                                    listVendor,
                                    null,
                                    AssetDbAdapter.getInstance(AppBaseActivity.context).getTranslationDataByLableId("vendor"),
                                    false,
                                    17,
                                    ""
                                )

                        }
                        "LOCATION" -> {
                            // Opens the shared drop-down with no list, request code 39, which
                            // onActivityResult stores as locationId, and task code 1067.
                            val txtValue = AssetDbAdapter.getInstance(AppBaseActivity.context).getTranslationDataByLableId("Locations")
                            startActivityForResult(this@AddInventoryMainFragment, null, null, txtValue, false, 39, 1067)
                        }
                        "AdditionDate" -> AppUtil.getDateFromCalender(this@AddInventoryMainFragment.context,
                            editTextSection
                        )
                        "Mode" -> {
                            // The request is built with task code 1122 but executed as 1121, which onPostExecute handles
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

                            // No drop-down opens here; it opens only once the response reaches
                            // onPostExecute.
                            executeTask(AppConstant.TASK_CODES.MODE, data)

                        }
                        "UPLOADFILE" -> {
                            // Same toggle as the attachment header, so tapping this box opens or
                            // closes the reveal card.
                            AppUtil.showAttachmentMenu(mRevealView,attachment,hidden)
                            hidden = !hidden
                        }
                        "AddedBy" -> {
                            // Opens the drop-down with request code 16, which onActivityResult
                            // stores as allottedUserId, and task code 1005.
                            val txtValue = AssetDbAdapter.getInstance(AppBaseActivity.context)
                                .getTranslationDataByLableId("AddedBy")

                            startActivityForResult(
                                this@AddInventoryMainFragment,
                                null,
                                null,
                                txtValue,
                                false,
                                16,
                                1005
                            )
                        }
                    }

                }

            }
        })


        return addSectionView
    }

    /**
     * Launches the camera under the given request code only when CAMERA is already granted;
     * otherwise it asks for the permission with code 3 and launches nothing here.
     */
    fun checkRuntimePermissionForPictureAndCamera(requestCode: Int) {
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a small bitmap in the "data"
            // extra, which the request-code 3 branch of onActivityResult reads.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, requestCode)
        } else ActivityCompat.requestPermissions(
            activity!!,
            arrayOf(Manifest.permission.CAMERA),
            3
        )
    }

    /**
     * Each attachment icon first closes the reveal card through the shared toggle, and its source
     * opens 300 ms later from a Handler post.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.camera_view -> try {
                AppUtil.showAttachmentMenu(mRevealView,attachment,hidden)
                hidden = !hidden
                // Handler() binds to the current thread's Looper, the main thread here because
                // onClick runs on it.
                Handler().postDelayed({
                    try {
                        // Request code 3 matches the camera branch of onActivityResult.
                        checkRuntimePermissionForPictureAndCamera(3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 300)
            } catch (e: Exception) {
                // Only failures in the toggle or the post reach this catch; exceptions inside the
                // delayed block are printed by the inner try.
                showToast("No gallery found")
            }

            R.id.document_view ->{
                AppUtil.showAttachmentMenu(mRevealView,attachment,hidden)
                hidden = !hidden
                Handler().postDelayed(
                    {
                        // editTextUploadFile is read when the delayed block runs, not when the
                        // icon is tapped.
                        showMultipleFileChooser(
                            editTextUploadFile
                        )
                    },
                    300
                )
            }
            R.id.gallery_view -> {

                try {
                    AppUtil.showAttachmentMenu(mRevealView,attachment,hidden)
                    hidden = !hidden
                    // The surrounding try covers only the toggle and the post; a failure inside
                    // the delayed block is not caught by it.
                    Handler().postDelayed({
                        val intent = Intent()
                        intent.type = "image/*"
                        // Allows several images per pick; the gallery branch of onActivityResult
                        // collects them through AppUtil.getFileName.
                        intent.putExtra(
                            Intent.EXTRA_ALLOW_MULTIPLE,
                            true
                        )
                        intent.action = Intent.ACTION_GET_CONTENT
                        // Request code 1 selects the gallery branch in onActivityResult.
                        startActivityForResult(
                            Intent.createChooser(
                                intent, "Select Picture"
                            ), 1
                        )
                    }, 300)


                } catch (e: Exception) {
                    showToast(e.message)
                }

            }
        }
    }

    /**
     * Opens a multi-select file dialog; on confirmation it clears the host's attachment list, adds
     * up the byte sizes of the chosen files and then either rejects the whole selection or stores
     * every path. Example: files of 2 MB and 3 MB give a 5 MB total in bytes; if
     * AppUtil.largeFileSized accepts it, the list holds both paths and the box reads "2 " followed
     * by the "Links" translation.
     */
    private fun showMultipleFileChooser(editText: EditText) {

        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.MULTI_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = File("mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null

        val dialog = FilePickerDialog(this.context, properties)

        dialog.setTitle(AssetDbAdapter.getInstance(this.context).getTranslationDataByLableId("SelectAFile"))
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>?) {

                (context as AddInventoryActivity).arlFileAttachmentPath.clear()
                // Running total in bytes; File.length() returns 0 for a path that does not exist.
                var sum: Long = 0

                if (files!!.isNotEmpty()) {
                    for (file in files) {
                        val filePath = File(file)
                        sum = sum + filePath.length()
                    }
                }


                // A rejected selection leaves the list empty, because it was cleared above, and
                // blanks the box.
                if (AppUtil.largeFileSized(sum)) {
                    showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB")
                    editText.setText("")
                } else {
                    (context as AddInventoryActivity).arlFileAttachmentPath =
                        ArrayList<String>(files.toList())
                    // One file uses the singular "Link" label; any other count uses the plural
                    // "Links".
                    if (files.size == 1)
                        editText.setText(files.size.toString() + " " + AssetDbAdapter.getInstance(this@AddInventoryMainFragment.context).getTranslationDataByLableId("Link"))
                    else
                        editText.setText(files.size.toString() + " " + AssetDbAdapter.getInstance(this@AddInventoryMainFragment.context).getTranslationDataByLableId("Links"))
                }
            }
        })
        dialog.show()
    }


    /**
     * Builds a section field model with only its name and control id set.
     */
    private fun sectionFieldsObject(fieldName: String, sectionFieldControlId: String): SectionFields {
        val model = SectionFields()
        model.sectionFieldName = fieldName
        model.sectionControlId = sectionFieldControlId
        return model
    }

    /**
     * The order here fixes the on-screen order: vendor, mode, locations, added by, addition date,
     * remarks, upload file. Each label is looked up in the translation table on every access.
     */
    private val sectionField: ArrayList<SectionFields>
        get() {
            val list = ArrayList<SectionFields>()
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("vendor"), "VENDOR"
                )
            )
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Mode"),
                    "Mode"
                )
            )
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Locations"), "LOCATION"
                )
            )
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AddedBy"),
                    "AddedBy"
                )
            )
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AdditionDate"), "AdditionDate"
                )
            )

            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Remarks"),
                    "SELECT_REMARK"
                )
            )
            list.add(
                sectionFieldsObject(
                    AssetDbAdapter.getInstance(context).getTranslationDataByLableId("UploadFile"),
                    "UPLOADFILE"
                )
            )
            return list
        }


    /**
     * Inflates one part row, fills the item name, limits rate and quantity to decimal input
     * through DecimalDigitsInputFilter(15, 2), and tags the row with its PartData so the remove
     * icon can match it. The row is registered in the host's listItemsRelative before it is
     * returned and added by initViews.
     */
    private fun addItemsView(partData: PartData, mLinearMainToBeAdded: LinearLayout): View {
        val mInflater = activity!!.layoutInflater
        val mainView = mInflater.inflate(R.layout.add_item_part_row, null) as LinearLayout

        val tvHeading = mainView.findViewById(R.id.itemNameHeading) as AppCompatTextView
        tvHeading.text = "ITEM"
        val tvItemName = mainView.findViewById(R.id.itemNameValue) as AppCompatTextView
        tvItemName.text = partData.Item
        val inputLayRate = mainView.findViewById(R.id.inputLayRate) as TextInputLayout
        val etRate = mainView.findViewById(R.id.etRate) as AppCompatEditText
        val inputQuantity = mainView.findViewById(R.id.inputQuantity) as TextInputLayout
        val etQuantity = mainView.findViewById(R.id.etQuantity) as AppCompatEditText
        // setRawInputType picks the numeric-decimal keyboard without changing how the text is
        // shown.
        etRate.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        etRate.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2))
        etQuantity.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        etQuantity.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(15, 2))
        inputLayRate.hint = "RATE"
        inputQuantity.hint = "QUANTITY"

        val ivCross = mainView.findViewById(R.id.imageCross) as AppCompatImageView
        // The tag carries the PartData that the remove handler compares by PartId.
        mainView.tag = partData
        (context as AddInventoryActivity).listItemsRelative.add(mainView)
        // On ACTION_DOWN the box is made focusable, then the event is forwarded to the view's own
        // onTouchEvent so normal touch handling still runs; when the view is null the event is
        // reported as consumed.
        etQuantity.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                if (motionEvent != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        etQuantity.setFocusable(true)
                        etQuantity.setFocusableInTouchMode(true)
                    }
                }
                return view?.onTouchEvent(motionEvent) ?: true
            }
        })
        // Same focus handling as the quantity box.
        etRate.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                if (motionEvent != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        etRate.setFocusable(true)
                        etRate.setFocusableInTouchMode(true)
                    }
                }
                return view?.onTouchEvent(motionEvent) ?: true
            }
        })
        ivCross.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View) {
                try {
                    // The last remaining row cannot be removed: with one row the size is 1 and
                    // nothing happens.
                    if ((context as AddInventoryActivity).listItemsRelative.size > 1) {
                        val partOnCross = mainView.getTag() as PartData
                        for (relativeLayout in (context as AddInventoryActivity).listItemsRelative) {
                            val databaseObject = relativeLayout.getTag() as PartData
                            // Rows are matched by PartId rather than by view identity; a
                            // registered row whose PartId equals the tapped row's is dropped from
                            // the list, and the tapped view itself is taken out of the container.
                            if (databaseObject.PartId == partOnCross.PartId) {
                                mLinearMainToBeAdded.removeView(mainView)
                                (context as AddInventoryActivity).listItemsRelative.remove(relativeLayout)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures during removal are only printed.
                    e.printStackTrace()
                }
            }

        })
        return mainView
    }

    /**
     * Handles the movement-type response by keeping only entries whose movementType equals "Add"
     * ignoring case, then opening the drop-down with them under request code 75. Example: types
     * "Add", "Issue" and "ADD" leave two entries. A null response does nothing, but an empty or
     * fully filtered list still opens the drop-down with an empty list.
     */
    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        if (response != null) {
            when (taskCode) {
                1121 -> {
                    val movementTypeList = ArrayList<MovementTypeListData?>()
                    val statusResponse = response as MovementTypeStatusResponse
                    if (statusResponse.movementTypeList.size > 0) {
                        for (item in statusResponse.movementTypeList) {
                            if (item.movementType.equals("Add", ignoreCase = true)) {
                                movementTypeList.add(item)
                            }
                        }
                    }
                    val headerTitle = AssetDbAdapter.getInstance(AppBaseActivity.context)
                        .getTranslationDataByLableId("Mode")
                    startActivityForResult(this, movementTypeList, null, headerTitle, false, 75, 1121)
                }


            }
        }
    }

    /**
     * A cancelled camera or gallery result fails its RESULT_OK test and falls through to the last
     * branch, which also does nothing because resultCode is not RESULT_OK there either.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 3: camera capture, 1: gallery pick, others: drop-down selections
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            try {
                // The "data" extra is the thumbnail bitmap; it is saved through
                // AppUtil.getImageUri and its file path resolved, so the attachment list ends up
                // with that single path in place of any earlier selection.
                val extras = data!!.extras
                val photo = extras!!["data"] as Bitmap
                val uri = AppUtil.getImageUri(AppBaseActivity.context, photo)
                val f = File(AppUtil.getRealPathFromURI(AppBaseActivity.context, uri))
               (context as AddInventoryActivity).arlFileAttachmentPath.clear()
                (context as AddInventoryActivity).arlFileAttachmentPath.add(f.getAbsolutePath())
                // The count shown is 1 here, followed by the R.string.file label.
                editTextUploadFile.setText((context as AddInventoryActivity).arlFileAttachmentPath.size.toString() + " " + getString(R.string.file))
                AppUtil.showSystemMessge(f.getAbsolutePath())
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (er: Error) {
                er.printStackTrace()
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
               (context as AddInventoryActivity).arlFileAttachmentPath.clear()
                // The list is cleared and then filled by AppUtil.getFileName from the returned
                // intent, so a new pick replaces the old one.
                AppUtil.getFileName(AppBaseActivity.context,data,(context as AddInventoryActivity).arlFileAttachmentPath)
                editTextUploadFile.setText((context as AddInventoryActivity).arlFileAttachmentPath.size.toString() + " " + getString(R.string.file))
            } catch (t: Throwable) {
                showToast("Something went wrong")
            }

        } else if (data != null) {
            if (resultCode == Activity.RESULT_OK && data.extras != null) {
                val bundle = data.extras
                // The drop-down returns its choice as a BaseCategoryModel under
                // KEY_SERIALIZABLE_OBJECT; childId goes to the matching id field on the host
                // activity and title goes to the box.
                val model = bundle!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel
                var setValue = ""
                // For a request code other than 17, 16, 75 or 39, setValue stays empty and the
                // last tapped box is cleared.
                when (requestCode) {
                    17 -> {
                        (context as AddInventoryActivity).vendorId = model.childId
                        setValue = model.title
                    }
                    16 -> {
                        (context as AddInventoryActivity).allottedUserId = model.childId
                        setValue = model.title
                    }
                    75 -> {
                        (context as AddInventoryActivity).modeId = model.childId
                        setValue = model.title
                    }
                    39 -> {
                        (context as AddInventoryActivity).locationId = model.childId
                        setValue = model.title
                    }
                }
                // clickedEditText is the box whose tap launched the drop-down, because each tap
                // records it before starting.
                clickedEditText.setText(setValue)
            }

        }

    }


    /**
     * Opens CommonDropDownForFilter for a result, packing the list, preselection, title,
     * multi-select flag and task code into the extras, so the result returns to the given fragment
     * under requestCode. The progress dialog is shown and hidden around the launch call, which
     * returns without waiting for the picker.
     */
    fun startActivityForResult(
        fragment: Fragment,
        list: ArrayList<*>?,
        selectedList: ArrayList<*>?,
        title: String,
        isMultiSelect: Boolean,
        requestCode: Int,
        taskCode: Int
    ) {
        showProgressDialog(true)
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        bundle.putSerializable("selected_list", selectedList)
        bundle.putString("title", title)
        bundle.putSerializable("is_multi_select", isMultiSelect)
        bundle.putString("Title2","")
        // The task code travels under selected_list_taskCode, for example 1067 for locations and
        // 1121 for mode.
        bundle.putInt("selected_list_taskCode", taskCode)
        val intent = Intent(fragment.activity, CommonDropDownForFilter::class.java)
        intent.putExtras(bundle)
        fragment.startActivityForResult(intent, requestCode)
        hideProgressDialog()
    }

    /**
     * Layout that supplies the scrollView and attachment ids looked up in initViews and
     * initializeFileAttachmentView.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_add_ticket_main
    }
}
