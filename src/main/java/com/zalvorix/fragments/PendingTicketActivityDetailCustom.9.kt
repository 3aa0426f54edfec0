package com.zalvorix.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.zalvorix.R
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel
import com.zalvorix.models.pendingActivity.ActivityItemDetail
import com.zalvorix.models.pendingActivity.InventoryLocationData
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.models.pendingActivity.ServiceType
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import simplifii.framework.ListAdapters.CustomListAdapterInterface

/**
 * A fragment whose picker, camera and file results are written into its host
 * PendingTicketDetailActivity. Most branches reach the host through context.
 */
class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    private var freightChargesLayout: LinearLayout? = null
    var pendingTicketDetailActivity: PendingTicketDetailActivity? = null
    /**
     * Key of the item row that the next item pick (request 40) fills. If it matches no key in
     * linearLayoutsMap, the picked item is dropped without any change.
     */
    private var ranNo = 0

    // Handles the results returned by the picker and camera activities and fills the activity detail fields.
    private fun onActivityResultForSingleActivity(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data Intent skips every branch, including the camera and file results.
        if (data != null) {
            // Without extras, only a file-picker result (request 1) is handled, in the branch
            // further down; every other request with bare data is ignored.
            if (data.extras != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // Request codes not listed here fall to the empty else and are ignored.
                    when (requestCode) {
                        // vendor picked
                        17 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            // The placeholder entry shows a single space, but its childId is still
                            // stored as the id.
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.venderNameEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.venderId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.venderNameEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.venderId =
                                    assetFilter.childId
                            }
                        }
                        // inventory location picked: refresh the available stock of every item row
                        39 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as InventoryLocationData?
                            (context as PendingTicketDetailActivity?)!!.inventoryLocationIdEditText!!.setText(
                                assetFilter!!.locationName
                            )
                            (context as PendingTicketDetailActivity?)!!.inventoryLocationId =
                                assetFilter.locationId
                            try {
                                // Every item row's available stock is looked up again for the
                                // newly chosen location, and the stock fields are made
                                // non-focusable.
                                for ((_, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMap) {
                                    val linearLayoutWithLocationPicker = value as View
                                    if (linearLayoutWithLocationPicker is LinearLayout) {
                                        // A row must be nested as LinearLayout > CardView >
                                        // LinearLayout > LinearLayout. Its children are 0 item
                                        // name, 1 available stock and 2 consumed stock. This cast
                                        // is outside the inner try, so a row of another shape
                                        // throws to the outer catch and ends the loop for the
                                        // remaining rows.
                                        val linearLayoutSub =
                                            (((linearLayoutWithLocationPicker as LinearLayout).getChildAt(
                                                0
                                            ) as CardView).getChildAt(0) as LinearLayout).getChildAt(
                                                0
                                            ) as LinearLayout
                                        // Only the tag cast, lookup and field updates are guarded
                                        // per row. A row whose tag is not an ActivityItemDetail is
                                        // skipped and the loop moves on.
                                        try {
                                            val activityItemDetail =
                                                linearLayoutWithLocationPicker.tag as ActivityItemDetail
                                            val itemValueData =
                                                AssetDbAdapter.getInstance(context).getItemValueDataWithItemAndInventoryLocation(
                                                    activityItemDetail.itemId.toString(),
                                                    (context as PendingTicketDetailActivity?)!!.inventoryLocationId.toString()
                                                )
                                            val tilAvailableStock =
                                                linearLayoutSub.getChildAt(1) as TextInputLayout
                                            val tilConsumedStock =
                                                linearLayoutSub.getChildAt(2) as TextInputLayout
                                            // A null or non-positive stock is shown as "0". For
                                            // example, "-2" becomes "0", while "3.5" is shown as
                                            // "3.5". A non-numeric value makes toFloat throw,
                                            // which the catch swallows, leaving that row's stock
                                            // text unchanged.
                                            if (itemValueData.availableStock != null) {
                                                if (itemValueData.availableStock!!.toFloat() > 0) {
                                                    tilAvailableStock.editText!!.setText(itemValueData.availableStock)
                                                } else {
                                                    tilAvailableStock.editText!!.setText("0")
                                                }
                                            } else {
                                                tilAvailableStock.editText!!.setText("0")
                                            }
                                            tilAvailableStock.editText!!.isFocusable = false
                                            tilConsumedStock.editText!!.isFocusable = false
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // inventory item picked for the row identified by ranNo
                        40 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as ItemData?
                            try {
                                for ((key1, value) in (context as PendingTicketDetailActivity?)!!.linearLayoutsMap) {
                                    val intKey1 = key1 as Int
                                    val linearLayoutWithLocationPicker = value as View
                                    // Only the row whose map key equals ranNo is updated. A key
                                    // that is not an Int fails the cast above and ends the loop
                                    // through the outer catch.
                                    if (intKey1 == ranNo && linearLayoutWithLocationPicker is LinearLayout) {
                                        assetFilter!!.ranDomNo = ranNo
                                        val activityItemDetail =
                                            ActivityItemDetail()
                                        activityItemDetail.itemId = assetFilter!!.itemId
                                        val linearLayoutSub =
                                            (((linearLayoutWithLocationPicker as LinearLayout).getChildAt(
                                                0
                                            ) as CardView).getChildAt(0) as LinearLayout).getChildAt(
                                                0
                                            ) as LinearLayout
                                        val tilItemName = linearLayoutSub.getChildAt(0) as TextInputLayout
                                        // The name field's tag carries the picked ItemData with
                                        // ranDomNo set to this row's key.
                                        tilItemName.tag = assetFilter
                                        tilItemName.editText!!.setText(assetFilter.itemName)

                                        // The location id comes from the
                                        // pendingTicketDetailActivity field, not from context.
                                        // That field must be set, or the caught exception leaves
                                        // this row partly updated: the name is set but the stock
                                        // is not.
                                        val itemValueData =
                                            AssetDbAdapter.getInstance(context).getItemValueDataWithItemAndInventoryLocation(assetFilter.itemId.toString(), pendingTicketDetailActivity!!.inventoryLocationId.toString())
                                        val tilAvailableStock =
                                            linearLayoutSub.getChildAt(1) as TextInputLayout
                                        val tilConsumedStock =
                                            linearLayoutSub.getChildAt(2) as TextInputLayout
                                        if (itemValueData.availableStock != null) {
                                            if (itemValueData.availableStock!!.toFloat() > 0) {
                                                tilAvailableStock.editText!!.setText(itemValueData.availableStock)
                                            } else {
                                                tilAvailableStock.editText!!.setText("0")
                                            }
                                        } else {
                                            tilAvailableStock.editText!!.setText("0")
                                        }

                                        // The old consumed quantity belonged to the previous item,
                                        // so it is cleared along with the errors. The new tag
                                        // holds only the itemId, which is what a later location
                                        // pick (request 39) reads to refresh stock.
                                        tilAvailableStock.editText!!.error = null
                                        tilConsumedStock.editText!!.error = null
                                        tilConsumedStock.editText!!.setText("")
                                        linearLayoutWithLocationPicker.setTag(activityItemDetail)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // assignee picked
                        31 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.assigneeId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText.setText(assetFilter.title)
                                (context as PendingTicketDetailActivity?)!!.assigneeId =
                                    assetFilter.childId
                            }
                        }
                        // file chosen from the device
                        1 -> {
                            try {
                                // Clearing first keeps only this pick's files, so the count shown
                                // matches this selection. Only the first path is uploaded; an
                                // empty list throws and shows the generic toast.
                                if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.clear()
                                AppUtil.getFileName(
                                    context, data,
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity
                                )
                                pendingTicketDetailActivity!!.uploadFileActivityDetailEditText.setText(
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.size.toString() + " " + getString(
                                        R.string.file
                                    )
                                )
                                multiPart(File(pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity[0]))
                            } catch (e: Exception) {
                                showToast("Something went wrong")
                            }
                        }
                        // photo taken with the camera
                        2 -> {
                            try {
                                // The camera result is read as a Bitmap under "data". It is
                                // written out through getImageUri and resolved back to a file
                                // path.
                                val photo = data.extras!!["data"] as Bitmap?
                                val file = File(
                                    AppUtil.getRealPathFromURI(
                                        context,
                                        AppUtil.getImageUri(context, photo)
                                    )!!
                                )
                                // The list is cleared before the permission check. If neither fine
                                // nor coarse location is granted, the earlier attachment is lost
                                // and nothing is added or uploaded.
                                if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.clear()
                                if (ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    showToast(context.getString(R.string.location_permission))
                                } else {
                                    pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.add(
                                        file.absolutePath
                                    )
                                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText.setText(
                                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.size.toString() + " " + getString(
                                            R.string.file
                                        )
                                    )
                                    AppUtil.showSystemMessge(file.absolutePath)
                                    // The file returned by getLocationAndTimeForImage is uploaded,
                                    // not the raw camera file path stored in the list.
                                    multiPart(
                                        AppUtil.getLocationAndTimeForImage(
                                            context,
                                            file.absolutePath
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // activity type picked; freight charges shown for amount types 1 and 2
                        38 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.activityTypeEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.activityTypeId =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.activityTypeEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.activityTypeId =
                                    assetFilter.childId
                                // The picker for request 38 must return a ServiceType. This cast
                                // sits outside the try below, so a mismatch is not caught in this
                                // method.
                                val serviceType = assetFilter as ServiceType
                                try {
                                    // An amountToBe of 1 or 2 shows freight charges, and any other
                                    // value hides them. A null freightChargesLayout is caught and
                                    // the visibility stays as it was.
                                    if (serviceType.amountToBe == 1 || serviceType.amountToBe == 2) {
                                        freightChargesLayout!!.visibility = View.VISIBLE
                                    } else {
                                        freightChargesLayout!!.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // user group picked; a single matching assignee is selected automatically
                        28 -> {
                            val assetFilter =
                                data.extras!!["KEY_SERIALIZABLE_OBJECT"] as BaseCategoryModel
                            if (assetFilter.title.equals("--Select--", ignoreCase = true)) {
                                (context as PendingTicketDetailActivity?)!!.userGroupActivityDetailEditText!!.setText(
                                    " "
                                )
                                (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                                    assetFilter.childId
                            } else {
                                (context as PendingTicketDetailActivity?)!!.userGroupActivityDetailEditText!!.setText(
                                    assetFilter.title
                                )
                                (context as PendingTicketDetailActivity?)!!.userGroudIdForActivity =
                                    assetFilter.childId
                                val arl = AssetDbAdapter.getInstance(
                                    context
                                ).getAssigneeFilterAccordingUserGroup(assetFilter.childId)
                                // Exactly one assignee in the group is filled in automatically.
                                // Zero or several clear the assignee text and set assigneeId to 0.
                                // Choosing "--Select--" leaves the assignee untouched.
                                if (arl.size == 1) {
                                    (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                        arl[0].title
                                    )
                                    (context as PendingTicketDetailActivity?)!!.assigneeId =
                                        arl[0].childId
                                } else {
                                    (context as PendingTicketDetailActivity?)!!.assigneeActivityDetailEditText!!.setText(
                                        ""
                                    )
                                    (context as PendingTicketDetailActivity?)!!.assigneeId = 0
                                }
                            }
                        }
                        else -> {}
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // This repeats the request 1 handling for results without extras: the list is
                // replaced, the count shown, and the first file uploaded.
                try {
                    if (pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity != null) pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.clear()
                    AppUtil.getFileName(
                        context, data,
                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity
                    )
                    pendingTicketDetailActivity!!.uploadFileActivityDetailEditText.setText(
                        pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity.size.toString() + " " + getString(
                            R.string.file
                        )
                    )
                    multiPart(File(pendingTicketDetailActivity!!.arlFileAttachmentPathForActivity[0]))
                } catch (e: Exception) {
                    showToast("Something went wrong")
                }
            }
        }
    }
}
