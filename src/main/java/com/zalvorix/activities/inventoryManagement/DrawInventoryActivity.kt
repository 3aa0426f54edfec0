/*
 * Collects a draw of inventory parts from a one-page form and posts it through the shared
 * add-inventory task. onCreate binds the TabLayout to the ViewPager and fills it with a single
 * DrawInventoryFragment page. The public ids and views here are read only at submit time, so
 * whatever fills them must do so before submit is tapped. Submit rejects a zero mode or location,
 * then builds a JSON body from the ids, the remarks box and every row view. onPostExecute shows
 * the reply's message and closes with RESULT_OK only on success.
 */
package com.zalvorix.activities.inventoryManagement

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.zalvorix.R
import com.zalvorix.activities.AppBaseActivity
import com.zalvorix.adapters.ViewPagerAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.fragments.DrawInventoryFragment
import com.zalvorix.models.inventoryManagement.AddInventoryResponse
import com.zalvorix.models.inventoryManagement.PartData
import com.zalvorix.utils.ApiRequestGenerator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject

class DrawInventoryActivity : AppBaseActivity() {

    /**
     * Sent as AllotedTo; unlike the two ids below, 0 is not rejected and goes out as is.
     */
    var drawnToId = 0

    /**
     * Sent as LocationId; 0 stops submit with the location message.
     */
    var transferFromId = 0

    /**
     * Sent as MovementTypeStatusId; 0 stops submit, and this is checked before the location.
     */
    var movementTypeId = 0

    lateinit var remarksEditText: AppCompatEditText

    /**
     * Each row's tag must be a PartData, and its view tree must match the child-index path walked
     * on submit, or the cast throws.
     */
    var listItemsRelative: ArrayList<LinearLayout> = ArrayList()

    /**
     * Replaced wholesale by loadBundle, not merged.
     */
    var selectedItemList: ArrayList<PartData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ticket)

        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Draw Inventory"))

        // Set the adapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.pager)
        tabLayout.setupWithViewPager(viewPager)
        setupViewPager(viewPager)
    }


    private fun setupViewPager(viewPager: ViewPager) {

        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFrag(DrawInventoryFragment(), AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Main"))
        viewPager.offscreenPageLimit = 2

        viewPager.adapter = adapter
        hideSoftKeyboard()
    }

    override fun loadBundle(bundle: Bundle?) {
        super.loadBundle(bundle)
        if (bundle != null) {
            // Expects "selectedAssets" to hold an ArrayList of PartData; the element type is not
            // checked by this cast.
            selectedItemList = bundle.getSerializable("selectedAssets") as ArrayList<PartData>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_asset_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_submit -> {
                // Built and sent as Add and Move send theirs: the mode, the location drawn from,
                // the user drawn to and each row's rate (child 1) and quantity (child 2).
                if (movementTypeId == 0) {
                    showSnackBarMessage(findViewById(R.id.pager), "Mode can not be empty")
                    // Returning false skips super.onOptionsItemSelected and sends nothing.
                    return false
                }
                if (transferFromId == 0) {
                    showSnackBarMessage(findViewById(R.id.pager), "Location can not be empty")
                    return false
                }
                val drawRequest = JSONObject()
                drawRequest.put("MovementTypeStatusId", movementTypeId)
                drawRequest.put("LocationId", transferFromId)
                drawRequest.put("Remarks", remarksEditText.text.toString())
                drawRequest.put("AllotedTo", drawnToId)
                val partJsonArray = JSONArray()
                // With no rows the array is empty, but the request is still sent.
                for (row in listItemsRelative) {
                    val fields = ((row.getChildAt(0) as CardView).getChildAt(0) as LinearLayout).getChildAt(0) as LinearLayout
                    val partObj = JSONObject()
                    partObj.put("PartId", (row.tag as PartData).PartId)
                    // Both values go in as raw text, so a blank field is sent as an empty string.
                    partObj.put("Quantity", (fields.getChildAt(2) as TextInputLayout).editText!!.text.toString())
                    partObj.put("ItemPrice", (fields.getChildAt(1) as TextInputLayout).editText!!.text.toString())
                    partJsonArray.put(partObj)
                }
                drawRequest.put("PartsDetailFormViews", partJsonArray)
                executeTask(AppConstant.TASK_CODES.ADD_INVENTORY, ApiRequestGenerator.commonPasswordData(null, drawRequest.toString(), AddInventoryResponse::class.java, AppConstant.PAGE_URLS.ADD_INVENTORY))
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostExecute(result: Any?, taskCode: Int, vararg params: Any?) {
        super.onPostExecute(result, taskCode, *params)
        // Null results and other task codes are left to the base class.
        if (result != null && taskCode == AppConstant.TASK_CODES.ADD_INVENTORY) {
            val drawResponse = result as AddInventoryResponse
            showToast(drawResponse.errorMessage)
            if (drawResponse.IsSuccessful) {
                // Returns the intent that started this screen, unchanged, as the result data.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
