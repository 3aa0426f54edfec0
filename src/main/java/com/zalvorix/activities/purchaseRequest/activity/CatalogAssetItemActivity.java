/*
 * Lets the user browse the locally stored catalog and pick one entry, which is sent back to the
 * caller together with the current catalog type. On creation it loads translations and requests
 * catalog changes since the last sync (task 1145). When that answer or an error arrives,
 * setRecycleView rebuilds the list from the local database for the current type. Two read-only
 * fields open CommonDropDownForFilter: one switches between Item and Asset (request code 88), the
 * other narrows the list to one category (request code 12). onActivityResult applies the returned
 * choice, and the clear icon drops the category filter.
 */
package com.zalvorix.activities.purchaseRequest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.activities.purchaseRequest.holder.CatalogHolder;
import com.zalvorix.activities.purchaseRequest.model.CatalogType;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.catalog.Catalog;
import com.zalvorix.models.catalog.CatalogResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;

/**
 * Acts as both the row builder (getView) and the click listener, so drawing and clicks both index
 * the same catalogListAdapter list.
 */
public class CatalogAssetItemActivity extends AppBaseActivity implements CustomListAdapterInterface, AdapterView.OnItemClickListener {


    private ImageView iv_clear;
    private CustomListAdapter<Catalog> customListAdapter;
    /**
     * catalogListAdapter is the list handed to the ListView adapter and indexed by clicks;
     * catalogList is only a scratch buffer for the category filter.
     */
    private List<Catalog> catalogList, catalogListAdapter;
    private int categoryId = 0;
    private TranslationUtil tranlationUtil;
    private String tType, tCategory;
    private AppCompatEditText etCatalogType, etCategory;
    private AssetDbAdapter dbAdapter;
    /**
     * Passed to the type dropdown as its preselection; only showSelectedItems writes to it here.
     */
    private ArrayList<BaseCategoryModel> selectedCategories = new ArrayList<>();
    /**
     * Read from the launching bundle; it scopes the category dropdown and picks the task code that
     * dropdown opens with.
     */
    private int requestTypeId;
    private TextInputLayout catalogType, assetCategory;
    private ListView lv_catalog;
    /**
     * Catalog type used for every database query: 1 shows items and 2, the default, shows assets.
     * A positive catalogType extra or a pick from the type dropdown replaces it.
     */
    private int type=2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_asset_item);
        dbAdapter = AssetDbAdapter.getInstance(this);
        catalogType = (TextInputLayout) findViewById(R.id.input_layout_asset);
        assetCategory = (TextInputLayout) findViewById(R.id.input_layout_category);

        iv_clear=(ImageView) findViewById(R.id.iv_clear);


        // Clearing the text alone would keep the filtered rows, so setRecycleView reloads every
        // entry of the current type.
        iv_clear.setOnClickListener(view -> {
            etCategory.setText("");
           setRecycleView();
        });


        if (catalogType != null) {
            etCatalogType = (AppCompatEditText) catalogType.getEditText();
            if (type == 1) {
                etCatalogType.setText("Item");
            } else
                etCatalogType.setText("Asset");
            // Non-focusable, so a tap runs the click listener below instead of opening the
            // keyboard.
            etCatalogType.setFocusable(false);
        }
        if (assetCategory != null) {
            etCategory = (AppCompatEditText) assetCategory.getEditText();
            etCategory.setHint("Please select");
            etCategory.setFocusable(false);
        }


        // Builds the two fixed choices, Item with id 1 and Asset with id 2. Request code 88 routes
        // the answer to the type branch of onActivityResult.
        etCatalogType.setOnClickListener(view -> {
            ArrayList statusListAdapter = new ArrayList<>();
            int id;
            for (id = 0; id <= 1; id++) {
                CatalogType baseCategoryModel = new CatalogType();
                if (id == 0) {
                    baseCategoryModel.setId(1);
                    baseCategoryModel.setName("Item");
                    statusListAdapter.add(baseCategoryModel);
                }
                if (id == 1) {
                    baseCategoryModel.setId(2);
                    baseCategoryModel.setName("Asset");
                    statusListAdapter.add(baseCategoryModel);
                }
            }
            CommonDropDownForFilter.startActivityForFilter(this, statusListAdapter, selectedCategories,
                    dbAdapter.getTranslationDataByLableId("Catalog"), false, 88, "",
                    1144);
        });
        // Both branches use request code 12 and differ only in the task code. It is 1007 when no
        // category is mapped to requestTypeId, and 1147 otherwise.
        etCategory.setOnClickListener(view -> {
            if (AssetDbAdapter.getInstance(this).getCategoryByRequestTypeTabMapping(requestTypeId).isEmpty()) {
                CommonDropDownForFilter.startActivityForFilter(this, null, null,
                        dbAdapter.getTranslationDataByLableId("Category"), false, 12, "",
                        1007, requestTypeId);
            } else {
                CommonDropDownForFilter.startActivityForFilter(this, null, null,
                        dbAdapter.getTranslationDataByLableId("Category"), false, 12, "",
                        1147, requestTypeId);
            }
        });
        // setTranslationData also starts the catalog sync. The list has no adapter until that sync
        // returns or fails.
        setTranslationData();
        initToolBar(dbAdapter.getTranslationDataByLableId("Catalog"));


        catalogList = new ArrayList<>();
        lv_catalog = (ListView) findViewById(R.id.rv_catalog);

        lv_catalog.setEmptyView(findViewById(R.id.lay_empty));
        lv_catalog.setOnItemClickListener(this);
    }

    @Override
    protected void loadBundle(Bundle b) {
        super.loadBundle(b);
        // Bundle.getInt returns 0 for a missing key, so an absent or zero catalogType keeps the
        // default type 2.
        if (b != null) {
            requestTypeId = b.getInt("REQUEST_TYPE_ID");
            int a= b.getInt("catalogType");
            if(a>0)
                type=a;

        }
    }

    private void setTranslationData() {
        // This callback only fills the Type and Category labels. getCatalogData is called right
        // after loadData, not from the callback.
        tranlationUtil = new TranslationUtil(() -> {
            tType = tranlationUtil.getTranslationText("Type");
            tCategory = tranlationUtil.getTranslationText("Category");
        });
        tranlationUtil.loadData(this);
        getCatalogData();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes the last response id and update date stored for task 1145, which onPostExecute
     * updates after each successful answer.
     */
    private void getCatalogData() {

        showProgressDialog(false);
        // 1145 is the catalog sync task code
        executeTask(1145, ApiRequestGenerator.getCatalogData(
                AssetDbAdapter.getInstance(this).getMaxResponseIDByTaskCode(1145),
                AssetDbAdapter.getInstance(this).getLastUpdatedDateTaskCode(1145)));
    }

    @Override
    public void onBackgroundError(RestException restException, Exception exception, int taskCode, Object... params) {
        super.onBackgroundError(restException, exception, taskCode, params);
        // Either argument may be null, so the message falls back to the plain exception. Entries
        // stored by earlier syncs are still listed.
        showToast(restException != null ? restException.toString() : String.valueOf(exception));
        setRecycleView();
    }

    @Override
    public void onPostExecute(Object result, int taskCode, Object... params) {
        super.onPostExecute(result, taskCode, params);
        if (result != null) {
            CatalogResponse response = (CatalogResponse) result;
            ArrayList<Catalog> catalogList = response.getCatalog();
            // An empty batch skips the insert, but the sync markers below are still saved.
            if (!catalogList.isEmpty())
                AssetDbAdapter.getInstance(this).insertCatalog(catalogList);
            AssetDbAdapter.getInstance(this).insert(1145, response.getMaxReturnResponseId(), response.getMaxReturnModifiedDate());
            setRecycleView();
        } else
            showToast(result + "");
        hideProgressDialog();
    }

    /**
     * Rebuilds the adapter from a fresh query for type, which also drops any category filter. This
     * is where catalogListAdapter and customListAdapter are first created.
     */
    private void setRecycleView() {
            catalogListAdapter = AssetDbAdapter.getInstance(this).getAllCatalog(type);
        customListAdapter = new CustomListAdapter<>(this, R.layout.row_asset_item_view, catalogListAdapter, this);
        lv_catalog.setAdapter(customListAdapter);
        customListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (responseCode == RESULT_OK) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    BaseCategoryModel baseCategoryModel = (BaseCategoryModel) b.getSerializable("KEY_SERIALIZABLE_OBJECT");
                    if (baseCategoryModel != null) {
                        if (requestCode == 88) {
                            // The picked option's child id becomes the new type before the list is
                            // rebuilt.
                            type = baseCategoryModel.getChildId();
                            etCatalogType.setText(baseCategoryModel.getTitle());
                            setRecycleView();
                        } else
                            if (requestCode == 12) {
                            setText(baseCategoryModel.getTitle());
                            // Filters the full list for the current type. A second category pick
                            // replaces the first; iv_clear restores the full list.
                            filterCatalogListByCategoryIds(baseCategoryModel.getChildId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-queries the full list for type, so a second pick is not limited by the first. It rewrites
     * catalogListAdapter, the list given to customListAdapter, in place, and relies on
     * setRecycleView having created both. Example: category ids 3, 5, 3 with childId 3 leave two
     * rows.
     */
    private void filterCatalogListByCategoryIds(int childId) {
        catalogList.clear();
        for (Catalog catalog : AssetDbAdapter.getInstance(this).getAllCatalog(type)) {
            if (catalog.getCategoryId() == childId) {
                catalogList.add(catalog);
            }
        }
        catalogListAdapter.clear();
        catalogListAdapter.addAll(catalogList);
        customListAdapter.notifyDataSetChanged();
    }

    public void setText(String s) {
        etCategory.setText(s);
    }


    /**
     * Joins up to two titles with " , " and counts the rest, so A, B, C, D shows "A , B & 2 more".
     * An empty list leaves the field blank.
     */
    private void showSelectedItems(List<BaseCategoryModel> list) {
        setText("");
        selectedCategories.clear();
        selectedCategories.addAll(list);
        String more = "" + (selectedCategories.size() - 2);
        if (selectedCategories.size() >= 3)
            setText(selectedCategories.get(0).getTitle() + " , " + selectedCategories.get(1).getTitle() + " & " + more + " more");
        else if (selectedCategories.size() == 2)
            setText(selectedCategories.get(0).getTitle() + " , " + selectedCategories.get(1).getTitle());
        else if (selectedCategories.size() == 1)
            setText(selectedCategories.get(0).getTitle());
    }

    /**
     * Reuses the CatalogHolder stored in the view tag, so only a new row is inflated. The size
     * check skips binding for a position past the list.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup, int rowLayout, LayoutInflater inflater) {
        CatalogHolder catalogHolder;
        if (view == null) {
            view = inflater.inflate(rowLayout, viewGroup, false);
            catalogHolder = new CatalogHolder(view);
            view.setTag(catalogHolder);
        } else
            catalogHolder = (CatalogHolder) view.getTag();
        if (i < catalogListAdapter.size())
            catalogHolder.onBind(catalogListAdapter.get(i), i);
        return view;
    }

    /**
     * Returns the catalog under KEY_SERIALIZABLE_OBJECT and the type under catalogType, the key
     * loadBundle reads, then closes the screen.
     */
    private void setSelectedItem(Catalog catalog) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("KEY_SERIALIZABLE_OBJECT", catalog);
        b.putInt("catalogType",type);
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the list the rows were bound from, so a filtered list returns the
        // entry the user saw.
        setSelectedItem(catalogListAdapter.get(i));
    }

}
