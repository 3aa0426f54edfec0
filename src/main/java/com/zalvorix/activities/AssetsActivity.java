/*
 * Shows one asset's details as tabbed pages, built from section and field definitions in the local
 * database. It also routes the user on to edit, swap, replace, or related-detail screens. onCreate
 * reads the asset, vendor and task code from the extras and starts GetSectionFromDb. That task's
 * onPostExecute chains GetSectionFieldsFromDb, which groups fields by owner section id, merges
 * per-asset custom fields and adds a category section. Its onPostExecute then builds the pager
 * adapter, which calls back into getFragmentItem and getPageTitle. The task code decides which
 * menu items and buttons appear and whether the edit screen opens at once.
 */
package com.zalvorix.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AssetViewMainFragment;
import com.zalvorix.fragments.CategoryCustomDataFragment;
import com.zalvorix.models.assetfields.Section;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.assetview.AssetRelatedModel;
import com.zalvorix.models.assetview.PopDetailsModel;
import com.zalvorix.models.category.CategoryCustomData;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import simplifii.framework.ListAdapters.CustomPagerAdapter;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * Acts as the pager callback, so each tab's fragment and title come from arrayListSection and
 * mapSectionFields as they stand when the adapter asks.
 */
public class AssetsActivity extends AppBaseActivity implements CustomPagerAdapter.PagerAdapterInterface {


    /**
     * Sections in tab order. It is replaced and pruned by the background tasks, and getPageTitle
     * indexes it by tab position.
     */
    ArrayList<Section> arrayListSection;

    /**
     * Maps an owner section id to the visible fields for that section. Key -2 is kept for the
     * synthetic category-custom section.
     */
    Map<Integer, ArrayList<SectionFields>> mapSectionFields = new HashMap<>();

    /**
     * Read from the REQUEST_CODE extra; Bundle.getInt yields 0 when it is absent. It selects the
     * branches in onCreate, the menu, the launchers and back handling.
     */
    private int taskCode;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CustomPagerAdapter customPagerAdapter;
    /**
     * Set to this in onCreate and handed to the adapter, which calls back here for fragments and
     * titles.
     */
    CustomPagerAdapter.PagerAdapterInterface pagerAdapterInterface;
    private String assetName;
    private Asset referencedAssetObject;
    /**
     * List of the owner section currently being grouped while cursor rows are read. It is only
     * correct because the query orders rows by ownerSectionId.
     */
    ArrayList<SectionFields> arrayListSectionFields;
    CategoryCustomData categoryCustomData;
    ArrayList<CategoryCustomData> categoryCustomDataArrayList;
    public Asset asset;
    AssetRelatedModel assetRelatedModel = null;
    Intent intent;
    Bundle swapBundle;
    public Vendor vendor;
    /**
     * Launcher for the swap/replace screen; a RESULT_OK from it closes this screen.
     */
    ActivityResultLauncher activityLauncher;
    /**
     * Launcher for the edit screen; its result either restarts the vendor flow or returns the
     * selected asset to the caller.
     */
    ActivityResultLauncher activityResultLauncher;

    TranslationUtil tranlationUtil;
    /**
     * Position of this asset in the caller's list. A value of -1 hides the edit item, and the
     * value is echoed back in the result bundle.
     */
    public int positionOfselectAsset;
    /**
     * Swap/replace bar. It starts hidden and is shown only for task codes 2004 and 2005 in
     * onCreateOptionsMenu.
     */
    public LinearLayout swapOrReplaceLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_description);
        // The 6 is only an initial capacity; the list is cleared and refilled by GetSectionFromDb.
        arrayListSection = new ArrayList<>(6);
        Bundle bundle = getIntent().getExtras();
        swapOrReplaceLinear = findViewById(R.id.swapOrReplaceLinear);
        swapOrReplaceLinear.setVisibility(View.GONE);
        if (bundle != null) {
            positionOfselectAsset = bundle.getInt("POSITION_OF_SELECT_ASSET");
            taskCode = bundle.getInt("REQUEST_CODE");
            asset = (Asset) bundle.getSerializable("AssetObject");
            vendor = (Vendor) bundle.getSerializable("SCAN_VENDOR");
            referencedAssetObject = (Asset) bundle.getSerializable("REFRENCE_ASSET_OBJECT");
            // Whenever extras are present the caller must supply AssetObject, because asset is
            // dereferenced here and throughout the screen.
            assetName = asset.getAssetName();
        }
        try {
            // A toolbar failure is only logged, so the screen still loads without a title.
            initToolBar(assetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        pagerAdapterInterface = this;
        try {
            // Starts the two-stage load. The fields task runs from this task's onPostExecute, so
            // sections exist before fields are matched and pruned against them.
            new GetSectionFromDb().execute();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            finish();
        }
        // Launchers must be registered during onCreate, before the activity is started, as the
        // Activity Result API requires.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                AssetsActivity.this.finish();
            }
        });
        // Handles the edit screen's result and acts only on RESULT_OK with data.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                // For task code 56 it shows message 331 from the database, finishes, and clears
                // the back stack into VendorActivity.
                if (taskCode == 56) {
                    showToast(AssetDbAdapter.getInstance(context).getMessageByMassageCode("331").getMessageText());
                    AssetsActivity.this.finish();
                    AssetsActivity.this.clearBackStackAndStartNextActivity(VendorActivity.class);
                } else {
                    Bundle extras = result.getData().getExtras();
                    // Falls back to an empty Asset when the result has no extras. If extras exist
                    // but lack SELECT_ASSET, getSerializable gives null.
                    Asset selectedAsset = new Asset();
                    if (extras != null) {
                        selectedAsset = (Asset) extras.getSerializable("SELECT_ASSET");
                    }
                    Bundle bundle1 = new Bundle();

                    bundle1.putInt("POSITION_OF_SELECT_ASSET", positionOfselectAsset);
                    bundle1.putSerializable("SELECT_ASSET", selectedAsset);
                    // Adds the position and the selected asset to this screen's own launching
                    // intent. The caller therefore gets back its original extras plus these two as
                    // the result.
                    getIntent().putExtras(bundle1);
                    setResult(RESULT_OK, getIntent());
                    hideSoftKeyboard();
                    redirectToScreen();
                }
            }
        });


        // Both branches build the same bundle and differ only in ITC_REQUEST_STATUS: code 2004
        // sends 2003 and code 2005 sends 2006. Each needs connectivity, otherwise it shows the
        // translated "Internet" toast.
        swapOrReplaceLinear.setOnClickListener(v -> {
            if (taskCode == 2004) {
                if (Util.isConnectingToInternet(this)) {
                    swapBundle = new Bundle();
                    swapBundle.putInt("ITC_REQUEST_STATUS", 2003);
                    swapBundle.putSerializable("selectedAssets", asset);
                    swapBundle.putSerializable("SCAN_VENDOR", vendor);
                    swapBundle.putSerializable("REFRENCE_ASSET_OBJECT", referencedAssetObject);
                    intent = new Intent(context, ItcSwapActivity.class);
                    intent.putExtras(swapBundle);
                    activityLauncher.launch(intent);
                } else {
                    showToast(AssetDbAdapter.getInstance(AssetsActivity.this).getTranslationDataByLableId("Internet"));
                }
            } else if (taskCode == 2005) {
                if (Util.isConnectingToInternet(this)) {
                    swapBundle = new Bundle();
                    swapBundle.putInt("ITC_REQUEST_STATUS", 2006);
                    swapBundle.putSerializable("selectedAssets", asset);
                    swapBundle.putSerializable("SCAN_VENDOR", vendor);
                    swapBundle.putSerializable("REFRENCE_ASSET_OBJECT", referencedAssetObject);
                    intent = new Intent(context, ItcSwapActivity.class);
                    intent.putExtras(swapBundle);
                    activityLauncher.launch(intent);
                } else {
                    showToast(AssetDbAdapter.getInstance(AssetsActivity.this).getTranslationDataByLableId("Internet"));
                }

            }


        });


        // For these four task codes the edit screen opens as soon as the activity is created. The
        // result handler registered above then decides whether to close, restart the vendor flow,
        // or return the asset.
        if (taskCode == 56 || taskCode == 2006
                || taskCode == 2003
                || taskCode == 2002) {
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("IS_UPDATE_ASSET", true);
            bundle1.putSerializable("selectedAssets", asset);
            bundle1.putSerializable("SCAN_VENDOR", vendor);
            bundle1.putInt("REQUEST_CODE", taskCode);
            bundle1.putBoolean("FROM_SCAN", true);
            bundle1.putSerializable("REFRENCE_ASSET_OBJECT",referencedAssetObject);
            intent = new Intent(context, AddAssetsActivity.class);
            intent.putExtras(bundle1);
            activityResultLauncher.launch(intent);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Permission 6289. When it is false, the edit item is hidden in the default branch below.
        boolean viewPopup = AssetDbAdapter.getInstance(this).getPermissionById(6289);
        String orgnaization = Preferences.getData("organization","");
        getMenuInflater().inflate(R.menu.asset_detail_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // When the app setting is "1" and the device is online, popup entries are fetched and
        // added to this menu asynchronously. The response callback hides the progress dialog.
        if (AssetDbAdapter.getInstance(context).getAppSettingValueData("Hide_Show_AssetPopup_On_Mobile").equals("1") && Util.isConnectingToInternet(this)) {
            showProgressDialog(false);
            getAssetRelatedField(asset.getAssetId(), menu);
        }
        // Sets a baseline visibility from the list position; later branches can only hide the item
        // again.
        if (positionOfselectAsset == -1) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
        }
        //replace and swap
        AppCompatTextView txtTextView = swapOrReplaceLinear.findViewById(R.id.title);
        // Codes 2004 and 2005 show the swap or replace bar with its own icon and label, and hide
        // edit. Code 2002 only hides edit. All other codes go through the organization, permission
        // and asset-flag checks.
        if (taskCode == 2004) {
            swapOrReplaceLinear.setVisibility(View.VISIBLE);
            swapOrReplaceLinear.findViewById(R.id.icon).setBackground(getResources().getDrawable(R.drawable.ic_menu_swap_24dp));
            txtTextView.setText(getResources().getString(R.string.swap));
            menuItem.setVisible(false);
        } else if (taskCode == 2005) {
            swapOrReplaceLinear.setVisibility(View.VISIBLE);
            swapOrReplaceLinear.findViewById(R.id.icon).setBackground(getResources().getDrawable(R.drawable.ic_find_replace_black));
            txtTextView.setText(getResources().getString(R.string.replace));
            menuItem.setVisible(false);
        } else if (taskCode == 2002) {
            menuItem.setVisible(false);
        } else {
            //Edit is always hidden for the corning organization
            if (!orgnaization.contains("corning")) {
                // Edit is also hidden for task codes 25, 26 and 63, or when the permission is
                // missing.
                if (taskCode == 26 || taskCode == 25
                        || taskCode == 63 || !viewPopup) {
                    menuItem.setVisible(false);

                }
                // Hides edit if either flag is 0. For example, transfer 1 with discard 0 hides it,
                // so edit stays visible only when both flags are nonzero and every earlier check
                // passed.
                if(asset.getIsUpdateTransfer()==0||asset.getIsAssetDiscard()==0){
                    menuItem.setVisible(false);
                }
            }
            else {
                menuItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public Fragment getFragmentItem(int position, Object object) {
        // An out-of-range position resolves to owner id 0. Whenever field rows were loaded, key -2
        // is also present, so the category tab gets an AssetViewMainFragment too.
        int ownerSectionId = getSectionOwnerIdFromOrder(position);
        if (mapSectionFields.containsKey(ownerSectionId)) {
            // The fragment receives the section's field list together with the asset id and column
            // control id it needs for display.
            AssetViewMainFragment fragment = new AssetViewMainFragment();
            Bundle args = new Bundle();
            args.putSerializable("arl", mapSectionFields.get(ownerSectionId));
            args.putInt("assetId", asset.getAssetId());
            args.putString("columnControlId", asset.getColumnControlId());
            fragment.setArguments(args);
            return fragment;
        } else {
            CategoryCustomDataFragment fragment = new CategoryCustomDataFragment();
            Bundle args = new Bundle();
            args.putString("customData", "him");
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position, Object object) {
        // Indexes the same list the adapter was built with, so titles line up with getFragmentItem
        // positions.
        return arrayListSection.get(position).getSectionName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {

                // Opens the edit screen only when the asset's transfer flag is exactly 1.
                // FROM_SCAN is added for task code 56, and the result goes to
                // activityResultLauncher.
                if (asset.getIsUpdateTransfer() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_UPDATE_ASSET", true);
                    bundle.putSerializable("selectedAssets", asset);
                    if(taskCode == 56){
                        bundle.putBoolean("FROM_SCAN", true);
                    }
                    intent = new Intent(context, AddAssetsActivity.class);
                    intent.putExtras(bundle);
                    activityResultLauncher.launch(intent);
                }

        } else if (id == R.id.action_pop) {
                // The group id of a dynamic popup item carries its owner section id (see
                // getAssetRelatedField), and its title becomes the header of the details screen.
                if (Util.isConnectingToInternet(this)) {
                    showProgressDialog(false);
                    getAssetRelatedFieldDetails(asset.getAssetId(), item.getGroupId(), item.getTitle().toString());
                } else {
                    showToast(AssetDbAdapter.getInstance(AssetsActivity.this).getTranslationDataByLableId("Internet"));
                }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns 0 when the list is null or the position is past its end, so the lookup in
     * mapSectionFields falls through to the custom-data fragment.
     */
    private int getSectionOwnerIdFromOrder(int position) {
        if (arrayListSection != null && arrayListSection.size() > position)
            return arrayListSection.get(position).getOwnerSectionId();
        else return 0;
    }


    /**
     * Walks the sections backwards so that remove(i) never shifts an index not yet visited. Each
     * section's per-asset custom fields are appended to the existing list for its owner id and
     * re-sorted. Custom fields for an owner id with no base fields are not added. A section with
     * no map entry is then dropped, except owner id 5. Example: sections [1, 5, 7] with only key 1
     * in the map leave [1, 5].
     */
    void filterMapOnIsAddView(Map<Integer, ArrayList<SectionFields>> mapSectionFields, ArrayList<Section> arrayListSection) {
        for (int i = arrayListSection.size() - 1; i >= 0; i--) {
            ArrayList<SectionFields> arrayListSectionCustomField = AssetDbAdapter.getInstance(AssetsActivity.this)
                    .getCategoryCustomDataByOwnerSectionId(arrayListSection.get(i).getOwnerSectionId(), asset);
            if (arrayListSectionCustomField != null && arrayListSectionCustomField.size() > 0) {
                for (Map.Entry<Integer, ArrayList<SectionFields>> entry : mapSectionFields.entrySet()) {
                    // The Integer key is unboxed for this comparison, so values are compared, not
                    // references.
                    if (entry.getKey() == arrayListSection.get(i).getOwnerSectionId()) {
                        ArrayList<SectionFields> arrayList = entry.getValue();
                        try {
                            arrayList.addAll(arrayListSectionCustomField);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Collections.sort(arrayList, SectionFields.SORT_COMPARATOR);
                        // Puts a value back under a key that already exists, which is not a
                        // structural change, so the entrySet loop continues without a
                        // ConcurrentModificationException.
                        mapSectionFields.put(arrayListSection.get(i).getOwnerSectionId(), arrayList);
                    }
                }
            }
            if (!mapSectionFields.containsKey(arrayListSection.get(i).getOwnerSectionId())) {
                if (arrayListSection.get(i).getOwnerSectionId() != 5)
                    arrayListSection.remove(i);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Loads every assetSection row on a background thread, then replaces the list with the result
     * of AppUtil.filterSection for this asset. Exceptions are only logged, which can leave the
     * list partly filled.
     */
    private class GetSectionFromDb extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                Cursor cursor = AssetDbAdapter.getInstance(AssetsActivity.this).getCursorBySqliteQuery("select * from assetSection");
                if (cursor != null) {
                    // Cleared first so a repeated run does not duplicate sections.
                    if (arrayListSection != null)
                        arrayListSection.clear();

                    if (cursor.moveToFirst()) {
                        do {
                            Section section = AssetDbAdapter.getSectionFromCursor(cursor);
                            arrayListSection.add(section);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Replaces the list reference. The adapter is only built after the next task,
                    // so it receives this filtered list.
                    arrayListSection = AppUtil.filterSection(AssetsActivity.this, arrayListSection, 10, asset.getAssetId());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            hideProgressDialog();
            // The adapter is still null on the first load; this refreshes it only if an earlier
            // load created it.
            if (customPagerAdapter != null) customPagerAdapter.notifyDataSetChanged();
            // Chains the fields load only after sections are ready, because filterMapOnIsAddView
            // prunes arrayListSection.
            new GetSectionFieldsFromDb().execute();

        }
    }

    /**
     * Groups the visible section fields by owner section id, merges the per-asset custom fields,
     * and adds a synthetic section for category custom data. Its onPostExecute then attaches the
     * adapter to the pager and tabs.
     */
    private class GetSectionFieldsFromDb extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Keeps only fields with status 1 that are viewable, not of type Hidden, not the
            // qrcode control, and not tied to a category. The ORDER BY is needed for the grouping
            // loop below.
            String selectQueryAssetSectionFields = "select * from assetSectionFields where assetSectionFields.fieldStatus=1 and assetSectionFields.isView=1 and assetSectionFields.fieldDataType!='Hidden' and assetSectionFields.sectionControlId!='qrcode' and assetSectionFields.withCategory = 0 order by assetSectionFields.ownerSectionId";
            Cursor cursorSectionFields = AssetDbAdapter.getInstance(AssetsActivity.this).getCursorBySqliteQuery(selectQueryAssetSectionFields);
            if (cursorSectionFields != null) {
                try {
                    if (mapSectionFields != null) {
                        mapSectionFields.clear();
                    }
                    if (cursorSectionFields.moveToFirst()) {
                        do {
                            SectionFields sectionFields = AssetDbAdapter.getSectionFieldsFromCursor(cursorSectionFields);
                            // Appends to the current list when the owner id was already seen. Rows
                            // with owner ids 3, 3, 4 give {3: [a, b], 4: [c]}. The result is right
                            // only because rows with the same id arrive together.
                            if (mapSectionFields.containsKey(sectionFields.getOwnerSectionId())) {
                                arrayListSectionFields.add(sectionFields);
                            } else {
                                arrayListSectionFields = new ArrayList<>(6);
                                mapSectionFields.put(sectionFields.getOwnerSectionId(), arrayListSectionFields);
                                arrayListSectionFields.add(sectionFields);
                            }
                        } while (cursorSectionFields.moveToNext());
                        cursorSectionFields.close();

                        // Merges and prunes before the synthetic -2 section is appended, so
                        // pruning never sees it.
                        filterMapOnIsAddView(mapSectionFields, arrayListSection);

                        //custom data category value
                        categoryCustomDataArrayList = AssetDbAdapter.getInstance(AssetsActivity.this).
                                getCategoryCustomDataByCategoryId(asset.getCategoryId());
                        // A "Category custom" section with owner id -2 is added only when the
                        // asset's category has custom data. Each entry becomes a viewable, active,
                        // non-required, left-aligned field carrying the column name, description,
                        // value and data type.
                        Section section = new Section();
                        ArrayList<SectionFields> categoryCustomDataAttributes = new ArrayList<>();
                        if (categoryCustomDataArrayList != null && categoryCustomDataArrayList.size() > 0) {
                            section.setOwnerSectionId(-2);
                            section.setSectionName("Category custom");
                            section.setSortOrder(0);
                            section.setEditCount(14);
                            section.setViewCount(14);

                            arrayListSection.add(section);

                            for (int k = 0; k < categoryCustomDataArrayList.size(); k++) {
                                SectionFields customDataAttribute = new SectionFields();
                                customDataAttribute.setOwnerSectionId(-2);
                                customDataAttribute.setIsView(1);
                                customDataAttribute.setCategoryId(categoryCustomDataArrayList.get(k).getCategoryId());
                                customDataAttribute.setSectionControlId(categoryCustomDataArrayList.get(k).getColumnName());
                                customDataAttribute.setSectionFieldName(categoryCustomDataArrayList.get(k).getColumnNameDesc());
                                customDataAttribute.setSectionFieldValue(categoryCustomDataArrayList.get(k).getColumnValue());
                                customDataAttribute.setAlignment("left");
                                customDataAttribute.setSortOrder(categoryCustomDataArrayList.get(k).getSortOrder());
                                customDataAttribute.setFieldDataType(categoryCustomDataArrayList.get(k).getDataType());
                                customDataAttribute.setDataType(categoryCustomDataArrayList.get(k).getDataType());
                                customDataAttribute.setColumnType(1);
                                customDataAttribute.setFieldStatus(1);
                                customDataAttribute.setRequired(0);

                                categoryCustomDataAttributes.add(customDataAttribute);
                            }
                        }

                        // Key -2 is stored even when the list is empty. The tab exists only if the
                        // section was added above.
                        mapSectionFields.put(-2, categoryCustomDataAttributes);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure while building the data closes the screen instead of showing
                    // partial tabs.
                    AssetsActivity.this.finish();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(false);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The adapter is created once, over the section list and this callback. Later runs
                // only refresh it and reattach it.
                if (customPagerAdapter == null) {
                    customPagerAdapter = new CustomPagerAdapter<Section>(getSupportFragmentManager(), arrayListSection, pagerAdapterInterface);
                }

                customPagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(customPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // The offscreen page limit is 2 when categoryCustomData is set and 1 otherwise.
                if (categoryCustomData != null)
                    viewPager.setOffscreenPageLimit(2);
                else viewPager.setOffscreenPageLimit(1);

                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
                // If the adapter cannot be attached, the dialog is hidden and the screen closes.
                AssetsActivity.this.finish();
            }

            super.onPostExecute(s);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Task code 24 reopens AssetViewActivity with the SCAN flag, clearing activities above it.
        // Code 23 and all other codes go through redirectToScreen.
        if (taskCode == 23) {
            redirectToScreen();
        } else if (taskCode == 24) {
            Intent intent = new Intent(AssetsActivity.this, AssetViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putBoolean("SCAN", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            redirectToScreen();
        }
    }

    /**
     * Finishes the activity whichever defaultScreen preference is stored.
     */
    private void redirectToScreen() {
        if (Preferences.getData("defaultScreen", "1").equals("2")) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * Adds one menu item per popup detail, under the action_pop id. Its group id is the owner
     * section id and its order is the index. For example, a detail with owner id 12 and name
     * "Parts" becomes menu.add(12, action_pop, 0, "Parts"), and selecting it calls
     * getAssetRelatedFieldDetails(assetId, 12, "Parts").
     */
    private void getAssetRelatedField(int id, Menu menu) {
        ApiClass.INSTANCE.getAssetRelated(id, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                assetRelatedModel = (AssetRelatedModel) object;
                try {
                    if (assetRelatedModel.getPopUpDetails() != null) {
                        for (int i = 0; i < assetRelatedModel.getPopUpDetails().size(); i++) {
                            PopDetailsModel popDetails = (PopDetailsModel) assetRelatedModel.getPopUpDetails().get(i);
                            menu.add(popDetails.getOwnerSectionId(), R.id.action_pop, i, popDetails.getOwnerSectionName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog shown before the request is hidden on both success and
                // error.
                hideProgressDialog();
            }

            @Override
            public void onError(Object errorMsg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fetches one related section's data for the asset and opens AssetRelatedFieldActivity with
     * the data and a header name. On error it shows the error text as a toast.
     */
    public void getAssetRelatedFieldDetails(int assetId, int ownerSectionId, String headerName) {
        ApiClass.INSTANCE.getAssetRelatedDetails(assetId, ownerSectionId, new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                JsonObject jsonObject = (JsonObject) object;
                if (jsonObject != null) {
                    Intent intent = new Intent(context, AssetRelatedFieldActivity.class);
                    // Converts the JSON into a HashMap so it can travel as a Serializable extra.
                    // With Object values, Gson turns JSON numbers into Double and nested objects
                    // into maps.
                    Map<String, Object> map = new Gson().fromJson(jsonObject, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    intent.putExtra("AssetRelatedData", (Serializable) map);
                    intent.putExtra("HeaderName", headerName);
                    startActivity(intent);
                }
                hideProgressDialog();
            }

            @Override
            public void onError(Object errorMsg) {
                showToast(errorMsg.toString());
                hideProgressDialog();
            }
        });
    }

}
