/*
 * Lets the user pick filter selections for three groups (assets, categories and locations) and
 * hand them back to the caller. Tapping a group's row opens CommonDropDownForFilter for a result,
 * passing that group's current list. The returned models replace that list and are summarized in
 * the group's text view. The three list fields are the shared state: loadBundle fills them,
 * onCreate renders them, and onActivityResult replaces their contents. Clear empties them in
 * place, and submit returns them under the same keys that loadBundle reads.
 */
package com.zalvorix.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.BaseCategoryModel

class InventoryItemFilterActivity : AppBaseActivity() {
    /**
     * Each list is both sent to the picker as the current selection and refilled in place when a
     * result arrives. Its object is reassigned only in loadBundle.
     */
    private var categorySelectedList = ArrayList<BaseCategoryModel>()
    private var locationSelectedList = ArrayList<BaseCategoryModel>()
    private var assetsSelectedList = ArrayList<BaseCategoryModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_inventory_item)
        initToolBar(AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                .getTranslationDataByLableId("Filters"))
        setOnClickListener(R.id.assetLinearLayout, R.id.categoryLinearLayout, R.id.locationLinearLayout)
        setText(AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                .getTranslationDataByLableId("Category"), R.id.categoryTitle)
        setText(AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                .getTranslationDataByLableId("Locations"), R.id.locationTitle)
        setText(AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                .getTranslationDataByLableId("Asset"), R.id.assetTitle)
        // Passing null renders the existing list contents without replacing them, so any
        // selections loaded from the bundle show up at once.
        showSelectedItems(null, assetsSelectedList, findViewById(R.id.assetValue))
        showSelectedItems(null, locationSelectedList, findViewById(R.id.locationValue))
        showSelectedItems(null, categorySelectedList, findViewById(R.id.categoryValue))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Packs the arguments under the bundle keys the picker screen receives. Every caller here
     * passes null for mlist. req_code comes back in onActivityResult to pick which list to update.
     * startActivityForResult returns without waiting for the picker, so the progress dialog is
     * hidden right after it is shown.
     */
    private fun startActivityForFilter(mActivity: Activity,
                                       mlist: ArrayList<*>?,
                                       selected_list: ArrayList<*>?,
                                       title: String, is_multi_select: Boolean,
                                       req_code: Int, title2: String, selected_list_taskCode: Int) {
        showProgressDialog(true)
        val mBundle = Bundle()
        mBundle.putSerializable("list", mlist)
        mBundle.putSerializable("selected_list", selected_list)
        mBundle.putString("title", title)
        // Stored with putSerializable rather than putBoolean, so the value is kept as a serialized
        // Boolean.
        mBundle.putSerializable("is_multi_select", is_multi_select)
        mBundle.putString("Title2", title2)
        mBundle.putInt("selected_list_taskCode", selected_list_taskCode)
        val mIntent = Intent(mActivity, CommonDropDownForFilter::class.java)
        mIntent.putExtras(mBundle)
        mActivity.startActivityForResult(mIntent, req_code)
        hideProgressDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The request codes 27, 12 and 10 must match the branches in onActivityResult, or the
            // picked items would be dropped. The last argument is forwarded as
            // selected_list_taskCode.
            R.id.assetLinearLayout -> {
                startActivityForFilter(this@InventoryItemFilterActivity,
                        null, assetsSelectedList, AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                        .getTranslationDataByLableId("Asset"), true,
                        27, "",
                        1045)
            }
            R.id.categoryLinearLayout -> {
                startActivityForFilter(this@InventoryItemFilterActivity,
                        null, categorySelectedList, AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                        .getTranslationDataByLableId("Category"),
                        true, 12, AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                        .getTranslationDataByLableId("Categories"),
                        1007)
            }
            R.id.locationLinearLayout -> {
                startActivityForFilter(this@InventoryItemFilterActivity,
                        null, locationSelectedList, AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                        .getTranslationDataByLableId("Locations"),
                        true, 10,
                        AssetDbAdapter.getInstance(this@InventoryItemFilterActivity)
                                .getTranslationDataByLableId("Locations"),
                        1139)
            }
        }
        super.onClick(v)
    }

    /**
     * The incoming models are copied into the same list object, not assigned to it, so the field
     * keeps its reference. For titles A, B, C, D, E the text becomes "A , B & 3 more". Two titles
     * give "A , B", one gives "A", and an empty list leaves the blank set at the start. minus2 is
     * computed for every size, but it is used only when there are three or more.
     */
    private fun showSelectedItems(selectModels: List<BaseCategoryModel>?,
                                  selectedCategories: ArrayList<BaseCategoryModel>, textView: TextView) {
        textView.text = ""
        if (selectModels != null) {
            selectedCategories.clear()
            selectedCategories.addAll(selectModels)
        }
        val minus2 = "" + (selectedCategories.size.minus(2)).toString()
        if (selectedCategories.size >= 3) {
            textView.text = (selectedCategories[0].getTitle() + " , "
                    + selectedCategories[1].getTitle() + " & " + minus2 + " more")
        } else if (selectedCategories.size == 2) {
            textView.text = (selectedCategories[0].getTitle() + " , "
                    + selectedCategories[1].getTitle())
        } else if (selectedCategories.size == 1) {
            textView.text = selectedCategories[0].getTitle()
        }
    }

    /**
     * The three reads run in sequence inside one try. If a key is absent, the non-null assertion
     * throws and the exception is caught. Any later fields then keep their empty lists: a missing
     * INVENTORY_ITEM_ASSETS also skips the category and location reads.
     */
    override fun loadBundle(bundle: Bundle?) {
        if (bundle != null) {
            try {
                assetsSelectedList = (bundle.getSerializable("INVENTORY_ITEM_ASSETS") as ArrayList<BaseCategoryModel>?)!!
                categorySelectedList = (bundle.getSerializable("INVENTORY_ITEM_CATEGORY") as ArrayList<BaseCategoryModel>?)!!
                locationSelectedList = (bundle.getSerializable("INVENTORY_ITEM_LOCATION") as ArrayList<BaseCategoryModel>?)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.loadBundle(bundle)
    }

    /**
     * Only a RESULT_OK result with extras is processed. Request codes other than 10, 12 and 27 are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            val mExtras = data.extras
            if (mExtras != null) {
                val mCategoryModels = mExtras.getSerializable("KEY_SERIALIZABLE_OBJECT") as ArrayList<BaseCategoryModel>
                when (requestCode) {
                    10 -> {
                        showSelectedItems(mCategoryModels, locationSelectedList, findViewById(R.id.locationValue))
                    }
                    12 -> {
                        showSelectedItems(mCategoryModels, categorySelectedList, findViewById(R.id.categoryValue))
                    }
                    27 -> {
                        showSelectedItems(mCategoryModels, assetsSelectedList, findViewById(R.id.assetValue))
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clear leaves the screen open with empty selections. Submit returns the lists and closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> {
                clearData()
            }
            R.id.action_submit -> {
                setSelectedResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The keys mirror those read in loadBundle, so the caller can pass the returned bundle back in
     * to restore these selections.
     */
    private fun setSelectedResult() {
        val returnIntent = Intent()
        val mBundle = Bundle()
        mBundle.putSerializable("INVENTORY_ITEM_LOCATION", locationSelectedList)
        mBundle.putSerializable("INVENTORY_ITEM_CATEGORY", categorySelectedList)
        mBundle.putSerializable("INVENTORY_ITEM_ASSETS", assetsSelectedList)
        returnIntent.putExtras(mBundle)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The lists are emptied in place and the three value views are blanked. The caller sees the
     * empty lists only if submit is pressed afterwards.
     */
    private fun clearData() {
        locationSelectedList.clear()
        categorySelectedList.clear()
        assetsSelectedList.clear()
        val location = findViewById<AppCompatTextView>(R.id.locationValue)
        location.text = ""
        val category = findViewById<AppCompatTextView>(R.id.categoryValue)
        category.text = ""
        val asset = findViewById<AppCompatTextView>(R.id.assetValue)
        asset.text = ""
    }
}
