package com.zalvorix.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import com.zalvorix.R
import com.zalvorix.activities.AssetRelatedFieldActivity
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.assetview.Asset
import com.zalvorix.models.pendingTicket.AssigneeFormat
import com.zalvorix.models.pendingTicket.PriorityList
import com.zalvorix.models.pendingTicket.TicketStatus
import com.zalvorix.models.pendingTicket.TicketTypeData
import com.zalvorix.models.pendingTicket.UserGroupFormat
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import simplifii.framework.utility.Preferences

/**
 * Handles every picker, camera and file result for the pending ticket form. All form state lives
 * on the host PendingTicketDetailActivity, so the fragment must only be attached to that activity
 * or each cast throws.
 */
class PendingTicketDetailMainFragment : AppBaseFragment() {

    private var showSubTicketOrNot: Boolean = false
    private var linear_subTicketTypeSection: LinearLayout? = null
    /**
     * Image path read by request 2 results. If it is null, the !! throws inside the try and the
     * attachment list stays cleared.
     */
    private var f: File? = null
    private var clickPreviousTicketId = 0

    private var edtTicketStatus: AppCompatEditText? = null
    private var edtParentTicket: AppCompatEditText? = null

    private var responseEditText: AppCompatEditText? = null
    private var priorityEditText: AppCompatEditText? = null

    private var isResponseClick = false

    private var selectedTicketData = TicketTypeData()

    /**
     * Maps each ticket type to its section view inside linear_subTicketTypeSection. Request 59
     * walks this map to find a parent section, so it has to be cleared every time those views are
     * removed.
     */
    private var holdsSelectTicketTypeAndItsViews = HashMap<TicketTypeData, View>()



    /**
     * Request codes are split by whether an intent came back. Only request 2 is handled without
     * one, because its image is read from f rather than from the intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) {
            if (requestCode == 2) {
                try {
                    if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()

                    // The list is cleared before this check. If neither fine nor coarse location
                    // is granted, the form is left with no attachment and only a toast.
                    if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showToast(context!!.getString(R.string.location_permission))
                    } else {
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.add(f!!.absolutePath)

                        (context as PendingTicketDetailActivity).uploadEditText!!.setText(((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size).toString() + " " + getString(R.string.file))

                        // The file returned here is the one uploaded, while the attachment list
                        // keeps f's own path.
                        val finalFile = AppUtil.getLocationAndTimeForImage(context, f!!.absolutePath)

                        multiPart(finalFile)
                    }
                } catch (e: Exception) {
                    // Failures are only logged, so the attachment list may be left empty.
                    e.printStackTrace()
                }
            }
        } else {

            val extras = data.extras

            if (resultCode == Activity.RESULT_OK) {

                // These codes return a single BaseCategoryModel under KEY_SERIALIZABLE_OBJECT.
                // Request 53 uses the same key for a list and is handled on its own below.
                if (requestCode == 35 || requestCode == 10 || requestCode == 27 || requestCode == 29 || requestCode == 28 || requestCode == 31 || requestCode == 48 || requestCode == 59||requestCode ==84||requestCode == 91||requestCode == 92) {
                    if (extras != null) {

                        var baseCategoryModel: BaseCategoryModel? = null

                        baseCategoryModel = if (requestCode == 27)
                            extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?
                        else
                            extras.getSerializable("KEY_SERIALIZABLE_OBJECT") as BaseCategoryModel?


                        if (baseCategoryModel != null) {

                            // The role id is what gets passed as userId. An unset or non-numeric
                            // roleId makes toInt throw, and then no field below is updated.
                            val userId = Preferences.getData("roleId", "").toInt()

                            when(requestCode) {

                                10 -> {
                                    (context as PendingTicketDetailActivity).locationEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).locationId = baseCategoryModel.getChildId()
                                    // Priority and the group/assignee filter depend on location,
                                    // so both are reset and recomputed once the new locationId is
                                    // stored.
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
                                84 -> {

                                    // A childId of 0 is the empty choice and clears both the
                                    // response and the remark. Any other pick prefills the remark,
                                    // e.g. title "Resolved" gives "Hi, Resolved".
                                    if (baseCategoryModel.childId == 0) {
                                        responseEditText!!.setText("")
                                        (context as PendingTicketDetailActivity).cannedResponseId = baseCategoryModel.childId
                                        (context as PendingTicketDetailActivity).remark_et!!.setText("")

                                    } else {
                                        responseEditText!!.setText(baseCategoryModel.title)
                                        (context as PendingTicketDetailActivity).cannedResponseId = baseCategoryModel.childId
                                        val text = "Hi, " + baseCategoryModel.title
                                        if ((context as PendingTicketDetailActivity).remark_et != null)
                                            (context as PendingTicketDetailActivity).remark_et!!.setText(text)

                                    }

                                }
                                92 -> {
                                    // The placeholder row is ignored here, so the earlier status
                                    // stays selected.
                                    if (!baseCategoryModel.title.equals("--Select--", ignoreCase = true)) {
                                        val ticketStatus = baseCategoryModel as TicketStatus
                                        // The third component of TicketStatus is the details id
                                        // sent back to the activity.
                                        val (_, _, ticketDetailsId) = ticketStatus
                                        edtTicketStatus!!.setText(ticketStatus.title)
                                        (context as PendingTicketDetailActivity).ticketStatusDetailsId =
                                            ticketDetailsId
                                    }


                                }
                                91 -> {
                                    edtParentTicket!!.setText(baseCategoryModel.title)
                                    (context as PendingTicketDetailActivity).parentTicketId =
                                        baseCategoryModel.childId
                                }



                                48 -> {

                                    (context as PendingTicketDetailActivity).assigneeEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).assigneeiD = baseCategoryModel.getChildId()
                                }

                                31 -> {
                                    // A picked assignee is applied only while a user group is
                                    // shown. With an empty group field the pick is dropped.
                                    val tem = (context as PendingTicketDetailActivity).userGroupEditText!!.text.toString() as String

                                    if (tem != "") {
                                        (context as PendingTicketDetailActivity).assigneeEditText!!.setText(baseCategoryModel.getTitle())

                                        (context as PendingTicketDetailActivity).assigneeiD = (baseCategoryModel as AssigneeFormat).userId
                                        (context as PendingTicketDetailActivity).assigneeNameForDialogConvertActivity = (baseCategoryModel
                                            ).user
                                    }
                                }
                                29 -> {
                                    priorityEditText!!.setText(baseCategoryModel.getTitle())

                                    (context as PendingTicketDetailActivity).priorityId = (baseCategoryModel as PriorityList).priorityId
                                }
                                28 -> {
                                    setUserGroupAndAssigneeData(baseCategoryModel as UserGroupFormat)
                                }
                                // A new asset invalidates priority, user group and assignee, so
                                // they are cleared before anything is derived from it. categoryId
                                // comes from the database for the group filter, while
                                // assetCategoryIdForTicket comes from the model for ticket type
                                // lookups.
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

                                    // With the asset-required flag "1", the ticket type is
                                    // re-derived from the new asset's category. When sub ticket
                                    // types are on, the whole section chain is dropped instead,
                                    // since it was built for the previous asset.
                                    if (Preferences.getData("ticketAssetRequired", "0") == "1") {


                                        if(!showSubTicketOrNot) {

                                            val ticketTypeDataByCategoryId =
                                                AssetDbAdapter.getInstance(getContext()).getTicketTypeDataByCategoryIdForSubTicketType(
                                                    (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                                    selectedTicketData.ticketTypeId,
                                                    showSubTicketOrNot
                                                )
                                            if (ticketTypeDataByCategoryId != null) {


                                                // A single match is auto-selected. With several
                                                // matches the current type is kept unless
                                                // isRemoveTicketTypeOrNot rejects it, and with none
                                                // it is cleared.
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
                                            selectedTicketData = TicketTypeData()
                                            (context as PendingTicketDetailActivity).ticketType_et!!.setText("")
                                            (context as PendingTicketDetailActivity).ticketTypeId = 0
                                            linear_subTicketTypeSection!!.removeAllViews()
                                            holdsSelectTicketTypeAndItsViews.clear()
                                        }
                                    }

                                    // The location must be updated before the filter below, which
                                    // reads locationId.
                                    if (Preferences.getData("ticketBindLocation", "").equals("1", ignoreCase = true)) {
                                        (context as PendingTicketDetailActivity).locationEditText!!.setText(assetModel.location)
                                        (context as PendingTicketDetailActivity).locationId = assetModel.locationId
                                    }

                                    // This runs after the ticket type and location updates above,
                                    // so the filter sees the new values.
                                    val userGroupAndAssigneeData =
                                        getUserGroupFilterData(
                                            (context as PendingTicketDetailActivity).categoryId,
                                            (context as PendingTicketDetailActivity).locationId,
                                            (context as PendingTicketDetailActivity).ticketTypeId,
                                            userId
                                        )
                                    setUserGroupAndAssigneeData(userGroupAndAssigneeData)
                                }
                                35 -> {

                                    val ticketTypeModel = baseCategoryModel as TicketTypeData
                                    // The placeholder sets the field to a single space and still
                                    // stores the placeholder's ticketTypeId. The response reload
                                    // below is skipped in this case.
                                    if (ticketTypeModel.title.equals("--Select--", ignoreCase = true)) {
                                        (context as PendingTicketDetailActivity).ticketType_et!!.setText(" ")
                                        (context as PendingTicketDetailActivity).ticketTypeId = ticketTypeModel.ticketTypeId
                                    } else {
                                        // Picking the same type again changes nothing except the
                                        // response reload at the end.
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


                                            // When an asset is not required, changing the type
                                            // clears any chosen asset.
                                            if(Preferences.getData("ticketAssetRequired", "0") =="0"){
                                                (context as PendingTicketDetailActivity).editText!!.setText("")
                                                (context as PendingTicketDetailActivity).assetId = 0
                                            }

                                            // The fragments shown depend on the activity type
                                            // mapping of the new ticket type.
                                            val activityTypeMappingList = AssetDbAdapter.getInstance(context).getActivityTypeMappingList((context as PendingTicketDetailActivity).ticketTypeId)
                                            (context as PendingTicketDetailActivity).hideShowFragment(activityTypeMappingList)

                                            if (showSubTicketOrNot) {

                                                if(removeAllViewsIfNotExist(ticketTypeModel)){
                                                    linear_subTicketTypeSection!!.removeAllViews()
                                                    //after removing all views we have to clear the hash map holds cache of selected tickettype and its views
                                                    holdsSelectTicketTypeAndItsViews.clear()
                                                }

                                                val ticketTypeDataByCategoryId =
                                                    AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(
                                                        (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                                        ticketTypeModel.ticketTypeId,
                                                        showSubTicketOrNot
                                                    )


                                                // A section for the new type is added only if it has
                                                // sub types of its own. It is keyed by that type so
                                                // that request 59 can later find it as a parent.
                                                if (addTicketSectionOrNot(ticketTypeModel)) {
                                                    if (ticketTypeDataByCategoryId.size > 0) {
                                                        val addTicketTypeSection = addTicketTypeSection(ticketTypeModel, false)
                                                        linear_subTicketTypeSection!!.addView(addTicketTypeSection)
                                                        holdsSelectTicketTypeAndItsViews[ticketTypeModel] = addTicketTypeSection



                                                    }
                                                }
                                            }
                                        }

                                        // Runs for any non-placeholder pick, even when the type
                                        // did not change.
                                        isResponseClick = false
                                        getResponseData()
                                    }
                                }
                                59 -> {
                                    // A sub ticket type was picked: show it in its parent's section and add a section for its own sub types
                                    val ticketTypeModel = baseCategoryModel as TicketTypeData
                                    (context as PendingTicketDetailActivity).ticketTypeId = ticketTypeModel.ticketTypeId

                                    // Each section's first child is a TextInputLayout whose
                                    // EditText tag holds that section's TicketTypeData. The
                                    // section whose type equals the pick's parentTicketTypeId2
                                    // shows the pick and records its id in setValueTagId.
                                    if (holdsSelectTicketTypeAndItsViews.size > 0) {
                                        for ((_, sectionView) in holdsSelectTicketTypeAndItsViews) {
                                            val textInputLayout = (sectionView as LinearLayout).getChildAt(0) as TextInputLayout
                                            val sectionEditText = textInputLayout.editText as AppCompatEditText?
                                            if (sectionEditText != null) {
                                                val sectionTicketData = sectionEditText.tag as TicketTypeData
                                                if (ticketTypeModel.parentTicketTypeId2 == sectionTicketData.ticketTypeId) {
                                                    sectionEditText.setText(ticketTypeModel.ticketType)
                                                    sectionTicketData.setValueTagId = ticketTypeModel.ticketTypeId
                                                    sectionEditText.tag = sectionTicketData
                                                }
                                            }
                                        }
                                    }

                                    // With a single section there is only the root, and it is
                                    // never passed for removal.
                                    if (holdsSelectTicketTypeAndItsViews.size > 1) {
                                        removePreviousTicketTypeSection(ticketTypeModel, clickPreviousTicketId, holdsSelectTicketTypeAndItsViews)
                                    }

                                    // Looks up the picked type's own sub types to decide whether
                                    // one more section is needed.
                                    val ticketTypeDataByCategoryId =
                                        AssetDbAdapter.getInstance(context).getTicketTypeDataByCategoryIdForSubTicketType(
                                            (context as PendingTicketDetailActivity).assetCategoryIdForTicket,
                                            ticketTypeModel.ticketTypeId,
                                            showSubTicketOrNot
                                        )

                                    if (addTicketSectionOrNot(ticketTypeModel) && ticketTypeDataByCategoryId.size > 0) {
                                        val addTicketTypeSection = addTicketTypeSection(ticketTypeModel, false)
                                        linear_subTicketTypeSection!!.addView(addTicketTypeSection)
                                        holdsSelectTicketTypeAndItsViews[ticketTypeModel] = addTicketTypeSection
                                    }

                                    val userGroupAndAssigneeData =
                                        getUserGroupFilterData(
                                            (context as PendingTicketDetailActivity).categoryId,
                                            (context as PendingTicketDetailActivity).locationId,
                                            ticketTypeModel.ticketTypeId,
                                            userId
                                        )
                                    setUserGroupAndAssigneeData(userGroupAndAssigneeData)

                                    // The reason text and its tag (the list stored by request 53)
                                    // are reset together. A failure is only logged and does not
                                    // stop the response reload.
                                    try {
                                        (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.editText!!.setText("")
                                        (context as PendingTicketDetailActivity).reasonTextInPutLayout!!.tag = null
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    isResponseClick = false
                                    getResponseData()
                                }

                            }
                        }
                    }
                } else if (requestCode == 1) {
                    // The list is refilled from the intent by AppUtil.getFileName, and only the
                    // first path is uploaded. An empty list makes [0] throw, which ends in the
                    // toast.
                    try {

                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()

                        AppUtil.getFileName(
                            getContext(),
                            data,
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath
                        )
                        (context as PendingTicketDetailActivity).uploadEditText!!.setText((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size.toString() + " " + getString(R.string.file))
                        val fileName = (context as PendingTicketDetailActivity).arlFileAttachmentPath!![0]
                        multiPart(File(fileName))
                    } catch (e: Exception) {
                        showToast("Something went wrong")
                    }
                }
                else if (requestCode == 53) {
                    try {
                        val reason_list =
                            extras!!.getSerializable("KEY_SERIALIZABLE_OBJECT") as List<BaseCategoryModel>?
                        if (reason_list != null) {
                            // Titles are joined with ", " and the trailing separator is cut, e.g.
                            // A and B give "A, B, " and then "A, B".
                            var selected_labels = ""

                            for (model in reason_list) {
                                selected_labels += model.title + ", "
                            }
                            // For an empty list the string stays "", and this check avoids
                            // substring(0, -2).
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
                    // Same handling as the no-intent branch of request 2: the image comes from f,
                    // not from the intent.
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
                    try {

                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath != null)
                            (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.clear()
                        val assetRelatedFieldActivity = AssetRelatedFieldActivity()
                        // The picked content is copied into the cache dir. A null uri or a failed
                        // copy throws here and ends in the toast.
                        val fileName = assetRelatedFieldActivity.makeFileCopyInCacheDir(data.data!!)!!
                        Log.d("fileName",fileName)
                        (context as PendingTicketDetailActivity).arlFileAttachmentPath!!.add(fileName)

                        if ((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size > 0)
                            (context as PendingTicketDetailActivity).uploadEditText!!.setText(((context as PendingTicketDetailActivity).arlFileAttachmentPath!!.size).toString() + " " + getString(R.string.file))
                        else
                            (context as PendingTicketDetailActivity).uploadEditText!!.setText("")

                        // The cached copy is what is uploaded, and the path list holds that same
                        // copy.
                        multiPart(File(fileName))
                    } catch (e: Exception) {
                        showToast("Something went wrong")
                    }
                }

            }
        }


    }

}
