/*
 * Hosts a vendor list fragment and lets the user submit a reason for a vendor from the options
 * menu. Submitting reads the public fields reasonId, reasonName and vendor together with the
 * reason text box, builds a JSON body, and runs the save-reason task. Replies arrive in
 * onPostExecute, which looks up display text in the local message table through AssetDbAdapter.
 * For code 34 it then restarts the activity on a cleared back stack. onResume shows an update
 * prompt when the stored force-update flag is 0.
 */
package com.zalvorix.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatEditText

import com.zalvorix.R
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.DrawerFragment
import com.zalvorix.fragments.VendorListFragment
import com.zalvorix.models.MessageResponse
import com.zalvorix.models.errormassge.ErrorMassage
import com.zalvorix.models.vendor.Vendor
import com.zalvorix.utils.ApiRequestGenerator

import java.util.Calendar

import org.json.JSONObject

import simplifii.framework.utility.Preferences

class VendorActivity : AppBaseActivity() {
    /**
     * A reasonId of 0 means no reason is chosen, and submit refuses to send while it is 0.
     */
    var reasonName = ""
    var reasonId = 0
    var vendor: Vendor

    init {
        vendor = Vendor()
    }

    /**
     * Both lateinit fields must be assigned before use: drawerFragment by addDrawerFragment, and
     * editTextReasonForOthers before submit or getPostData, or reading them throws.
     */
    lateinit var drawerFragment: DrawerFragment
    lateinit var editTextReasonForOthers: AppCompatEditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vendor)
        val calendar = Calendar.getInstance()
        Log.d("currentTime", calendar.time.toString())
        addFragment(R.id.vendor_frame_container, VendorListFragment(), VendorListFragment::class.java.name)
    }

    fun addDrawerFragment() {
        drawerFragment = DrawerFragment.getInstance()
        supportFragmentManager.beginTransaction()
                .add(R.id.frame_drawer_container, drawerFragment).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 56 with RESULT_OK replaces this activity with a fresh VendorActivity.
        if (resultCode == RESULT_OK && requestCode == 56) {
            finish()
            startNextActivity(VendorActivity::class.java)
        }
    }

    override fun onPostExecute(response: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(response, taskCode, *params)
        when (taskCode) {
            // Replies for task 1004 are accepted and ignored.
            1004 -> {
            }
            1095 -> if (response != null) {
                val messageResponses = response as MessageResponse
                // Code 34 shows the text stored under "330" and restarts the activity. Any other
                // code becomes its own key, so 12 looks up "12".
                if (messageResponses.message == 34) {
                    val errorMessages: ErrorMassage = AssetDbAdapter.getInstance(AppBaseActivity.context)
                            .getMessageByMassageCode("330")
                    showToast(errorMessages.messageText)
                    finish()
                    clearBackStackAndStartNextActivity(VendorActivity::class.java)
                } else {
                    val errorMessages: ErrorMassage = AssetDbAdapter.getInstance(AppBaseActivity.context)
                            .getMessageByMassageCode(messageResponses.message.toString())
                    showToast(errorMessages.messageText)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_submit) {
            // The body is built before validation, so editTextReasonForOthers is read even when
            // the checks then reject the submit.
            val jsonObject = getPostData().toString()
            val reasonStr = editTextReasonForOthers.text.toString()
            // The checks run in order: a missing reason first, then an empty comment when the
            // reason is "Other". Returning false leaves the menu event unhandled; after a valid
            // submit, control still falls through to super.
            if (reasonId == 0) {
                showToast("Please Select reason")
                return false
            } else if (reasonName == "Other" && reasonStr == "") {
                showToast("Please Enter reason")
                return false
            } else
                executeTask(AppConstant.TASK_CODES.SAVE_RESON, ApiRequestGenerator.commonPasswordData(null, jsonObject, MessageResponse::class.java, AppConstant.PAGE_URLS.SAVE_REASON))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        hideSoftKeyboard()
        // When showExitPopup returns true, the activity finishes directly and skips the default
        // back handling.
        if (showExitPopup())
            finish() else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The flag defaults to 1, so only a stored 0 shows the update prompt, using the stored
        // apkUrl (default empty).
        val versionCode = Preferences.getData("isForceUpdate", 1)
        if (versionCode == 0)
            showUpdateAvailable(Preferences.getData("apkUrl", ""))
    }

    fun getPostData(): JSONObject {
        val object1 = JSONObject()
        object1.put("reasonId", reasonId)
        object1.put("vendorId", vendor.vendorId)
        object1.put("vendorCode", vendor.vendorCode)
        object1.put("userId", Preferences.getData("userId", ""))

        // The name match is exact and case-sensitive, so the comment is sent only for "Other".
        if (reasonName == "Other")
            object1.put("comment", editTextReasonForOthers.text)
        return object1
    }
}
