package com.zalvorix.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.zalvorix.activities.PendingTicketDetailActivity
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate
import com.zalvorix.models.pendingActivity.ItemData
import com.zalvorix.utils.AppUtil
import com.google.android.material.textfield.TextInputLayout
import simplifii.framework.ListAdapters.CustomListAdapterInterface
import java.io.File

class PendingTicketActivityDetailCustom : AppBaseFragment(), CustomListAdapterInterface {
    var pendingTicketDetailActivity: PendingTicketDetailActivity? =null

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        rel!!.isFocusable = true
    }

    // Collects the ItemData tagged on the first input field of each layout into the activity's selected list.
    private fun getItemIdOnList() {
        // Cleared first, so repeated calls rebuild the list instead of appending duplicates.
        pendingTicketDetailActivity!!.itemDataSelectedList.clear()
        for (layoutKeyList in pendingTicketDetailActivity!!.linearLayoutsMap) {

            if (layoutKeyList is LinearLayout) {
                var child: LinearLayout? = null
                // Expects CardView > LinearLayout > LinearLayout > TextInputLayout, with an
                // ItemData tag; any other layout throws ClassCastException.
                val getChild1 = layoutKeyList.getChildAt(0) as CardView
                child = getChild1.getChildAt(0) as LinearLayout
                child = child.getChildAt(0) as LinearLayout
                child = (child.getChildAt(0)) as TextInputLayout
                pendingTicketDetailActivity!!.itemDataSelectedList.add(child.tag as ItemData)
            }
        }

    }

    private var f: File? = null
    private var uriForFile: Uri? = null

    /**
     * With CAMERA granted this starts the capture; otherwise it only requests the permission and
     * starts nothing.
     */
    fun checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f))
            } else {
                // The camera app needs write access to the URI to save the photo there.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                f = AppUtil.createTempImageFile(context)
                uriForFile = AppUtil.generateUri(context, f)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
            }

            // Request code 2 marks the capture result and 3 the permission result; handlers must
            // match them.
            startActivityForResult(cameraIntent, 2)
        } else {
            ActivityCompat.requestPermissions(activity as Activity, arrayOf(Manifest.permission.CAMERA), 3)
        }
    }

    private var rel: RelativeLayout? = null

    fun setCustomViews(allottedCustomFieldList: List<ViewAssetCustomCreate>, layoutContainer : LinearLayout) : List<EditText>{


        var listCustometec : MutableList<EditText> = arrayListOf()
        var isViewEditable = false
        // Cleared so repeated calls replace the fields rather than stacking them.
        layoutContainer.removeAllViews()

        // Fields are editable only when formEditable is set and isAccessEditableForm is exactly 1.
        if (pendingTicketDetailActivity!!.formEditable && pendingTicketDetailActivity!!.ticketDetailDataForFregment!!.isAccessEditableForm == 1){
            isViewEditable = true
        }

        for (viewCustomCreate in allottedCustomFieldList) {
                var etec = setTextInputLayout(viewCustomCreate,layoutContainer,isViewEditable)
                listCustometec.add(etec)
        }
        // Same order as allottedCustomFieldList; an empty list leaves the container empty.
        return listCustometec
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
