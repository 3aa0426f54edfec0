/*
 * Shows a tabbed form for adding or editing an asset, stores the entered values in local SQLite
 * tables, and then either keeps them for offline sync or sends them to the server. On create,
 * GetSectionFromDb loads the sections. Its completion starts GetSectionFieldsFromDb, which groups
 * fields by owner section into mapSectionFields, and the pager then builds one page per section.
 * Submitting asks every main fragment to fill mapData, custom rows and attachments, then runs the
 * geo and uniqueness checks and writes rows through AssetDbAdapter. When online, it posts the JSON
 * built from the asset table. onPostExecute routes replies by request and task code, uploads files
 * and closes the screen.
 */
package com.zalvorix.activities;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.asyncTasks.UploadTask;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AddAssetCustomFieldsFragment;
import com.zalvorix.fragments.AssetViewAddMainFragment;
import com.zalvorix.listeners.UploadingStatusListener;
import com.zalvorix.models.AssetOfflineViewResponse;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.addasset.AddSuccess;
import com.zalvorix.models.assetfields.Section;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.assetview.AssetViewResponse;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.models.saveasset.SaveAssetResponse;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.services.SynckingService;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simplifii.framework.ListAdapters.CustomPagerAdapter;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * The activity is its own pager adapter callback, so getFragmentItem and getPageTitle receive
 * positions into arrayListSection. That list must therefore stay in step with the pages the
 * adapter shows.
 */
public class AddAssetsActivity extends AppBaseActivity implements CustomPagerAdapter.PagerAdapterInterface {

    /**
     * Holds the main fragments in the order getFragmentItem creates them, and both submit and
     * clear walk every entry. It is assigned only in GetSectionFieldsFromDb.doInBackground, not at
     * declaration.
     */
    public ArrayList<AssetViewAddMainFragment> arl_frags;
    public AppCompatEditText etAllottedTo;
    public AppCompatEditText etAllottedUpTo;
    public AppCompatEditText etPurchasePrice;
    public AppCompatEditText etScrapValue;
    public AppCompatEditText editTextUploadFile;
    public AppCompatEditText editTextScanDocuments;
    public int statusTypeId;
    public float scrapValue, scarpValueForSelectedCategory;
    /**
     * lang is written to the longitude column and lat to the latitude column. Both at 0.0 is what
     * submit treats as having no coordinates.
     */
    public double lang, lat;
    public String dateAllottedUpTo,capDate, invoiceDate, dateEndOfLife, invoice, endDate,dateCapitalization;
    public AppCompatEditText etEndOfLife;
    public AppCompatEditText etCapitalizationPrice;
    public AppCompatEditText etDepreciationPct;
    public AppCompatEditText etRemarks;
    public int allottedId;
    public float purchasePrice,capitalizationPrice;
    public int selectLocationId;
    public int selectDepartmentId = 0;
    /**
     * Local paths that uploadAssetsFiles sends after a successful save. An empty list means no
     * file upload is attempted.
     */
    public ArrayList<String> arlFileAttachmentPath = new ArrayList<>();
    /**
     * uploadCustomAssetsFiles reads columnControlName by index, up to mapImageCustomPath.size(),
     * and uses each name as a key into this map and into columnControlId. All three must therefore
     * be kept aligned by control name.
     */
    public HashMap<String, String> mapImageCustomPath = new HashMap<>();
    public ArrayList<String> arrayCustomFilePath = new ArrayList<>();
    public ArrayList<String> columnControlName = new ArrayList<>();
    public HashMap<String, Integer> columnControlId = new HashMap<>();
    public int taskCodes, moduleMetaDataId;
    public ArrayList<String> filePathForScanDocuments = new ArrayList<>();
    public Map<String, ArrayList<String>> customFileAttachmentPathMap = new HashMap<>();
    /**
     * loadBundle replaces null with an empty string. GetSectionFieldsFromDb uses isEmpty on this
     * value to pick which fields of a scanned asset get setDisableOrNot(false).
     */
    public String newSerialNoForReplaceAsset = "";
    public List<RelativeLayout> listCategoryCustomViews = new ArrayList<>();
    public CategoryData categoryDataForScrapValue = new CategoryData();
    ArrayList<Section> arrayListSection;
    public int uploadFileIsRequired = 0;
    ArrayList<SectionFields> arrayListSectionFields;
    /**
     * The other asset of a 2006 or 2003 task. Its values fill the extra object that
     * getJSONObjectForSwapOrReplaceFromAsset adds to assetSaveList, and for 2006 also the hidden
     * fields of the main entry.
     */
    public Asset referenceAssetObject = new Asset();
    public Vendor vendorForObject = new Vendor();
    public List<RelativeLayout> relLayoutsToHideChangeStatus = new ArrayList<>();
    /**
     * Column types passed to getHiddenSectionFieldsData. Type 0 fields are copied from Asset
     * getters by control id. Type 1 fields are read per control id from stored custom data and
     * sent as the custom array.
     */
    int COLUMN_TYPE_FOR_MAIN_FIELDS = 0;
    int COLUMN_TYPE_FOR_CUSTOM_FIELDS = 1;
    /**
     * Image paths that uploadAssetImage sends against the asset id of the success entry whose
     * isImageAsset is 1.
     */
    public ArrayList<String> assetImageList = new ArrayList<>();
    public HashMap<String, String> referenceCodeString = new HashMap<>();
    public HashMap<String, String> referenceCodeStringMain = new HashMap<>();
    TranslationUtil tranlationUtil;
    public ArrayList<Integer> arrayModuleMetaDataId = new ArrayList<>();

    /**
     * Loaded after the fields are grouped and passed to every main fragment under the key
     * "arlMapping".
     */
    ArrayList<CustomMapping> arlCustomMappingList;
    private AssetDbAdapter dbInstance;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    CustomPagerAdapter.PagerAdapterInterface pagerAdapterInterface;
    private CustomPagerAdapter customPagerAdapter;
    public Locaton primaryLocation = new Locaton();
    /**
     * Overwritten with each asset row's appId while the save JSON is built, so after a build it
     * holds the appId of the last row read.
     */
    private String gAppId;
    /**
     * The asset being edited. When adding, it is a blank Asset, because loadBundle replaces a
     * missing extra with one.
     */
    public Asset asset = new Asset();
    public boolean isAssetsSelected = false;
    public boolean fromScan = false;
    /**
     * Maps an owner section id to its fields in sortOrder. getFragmentItem gives a section with no
     * entry here AddAssetCustomFieldsFragment instead of a main fragment.
     */
    Map<Integer, ArrayList<SectionFields>> mapSectionFields = new HashMap<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftKeyboard();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Discards everything super just saved, including fragment state. A recreated activity
        // therefore restores no old fragments and rebuilds its pages from the database.
        outState.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_description);
        // Empties any leftover fragment back stack before the pager starts adding fragments.
        checkBackStack();
        dbInstance = AssetDbAdapter.getInstance(this);
        arlFileAttachmentPath = new ArrayList<>();
        // isAssetsSelected comes from the REQUEST bundle read in loadBundle. In edit mode the
        // title is the asset name; otherwise it is the translated AddAsset label.
        if (isAssetsSelected) {
            initToolBar(asset.getAssetName());
        } else {
            initToolBar(dbInstance.getTranslationDataByLableId("AddAsset"));
        }
        callLocation(this, "IsCordinate");
        arrayListSection = new ArrayList<>(6);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        // With no stored LocationId the default "0" is used, and primaryLocation is looked up with
        // that id. Integer.parseInt throws if the stored value is not numeric.
        selectLocationId = Integer.parseInt(Preferences.getData("LocationId","0"));

        primaryLocation = dbInstance.getLocationById(selectLocationId);
        pagerAdapterInterface = this;
        // For task code 56 the scanned asset is posted right away, before the section load below
        // starts.
        if (taskCodes == 56) {
            postScanAssetData(asset, 1, new Handler(Looper.myLooper()), 1, null);
        }
        // Starts the two-stage load. Sections are read first, and that task's onPostExecute starts
        // the field load.
        new GetSectionFromDb().execute();
    }

    /**
     * to check fragment backstack and clear if non empty
     */
    private void checkBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // Popping the first entry's id with POP_BACK_STACK_INCLUSIVE removes that entry and every
        // entry above it, so one call empties the whole stack.
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(0);
            int tag = backEntry.getId();
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);

        MenuItem item = menu.findItem(R.id.action_clear);

        // The clear action is hidden while editing, so clearing is only offered when adding a new
        // asset.
        if (isAssetsSelected)
            item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // A missing or null extra becomes a blank Asset, so later getAssetId and getAssetName
        // calls have an object to work on.
        asset = (Asset) bundle.getSerializable("selectedAssets");
        if (asset == null)
            asset = new Asset();
        isAssetsSelected = bundle.getBoolean("IS_UPDATE_ASSET");
        fromScan = bundle.getBoolean("FROM_SCAN");
        taskCodes = bundle.getInt("REQUEST_CODE");
        vendorForObject = (Vendor) bundle.getSerializable("SCAN_VENDOR");
        newSerialNoForReplaceAsset = bundle.getString("SCANNED_NEW_SERIAL_NO");
        referenceAssetObject = (Asset) bundle.getSerializable("REFRENCE_ASSET_OBJECT");
        // Normalised to an empty string so the field loader can call isEmpty without a null test.
        if (newSerialNoForReplaceAsset == null)
            newSerialNoForReplaceAsset = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            HashMap<String, Object> mapClear = new HashMap<>();
            ArrayList<AddAssetAttachment> arlClear = new ArrayList<>();
            // Every main fragment receives the same fresh empty map and list.
            for (AssetViewAddMainFragment mainFragment : arl_frags) {
                mainFragment.clearData(mapClear, arlClear);
            }
        }
        // Submit flow: collect values from every page, validate, write local rows, then save
        // offline or send to the server.
        if (id == R.id.action_submit) {
            showProgressDialog(false);
            Map<String, Object> mapData = new HashMap<>();
            ArrayList<AddAssetCustom> arlCustomData = new ArrayList<>();
            ArrayList<AddAssetAttachment> arlAttachment = new ArrayList<>();
            // A fragment returning 0 stops the submit before any database write happens. One
            // failing page therefore blocks the whole save and hides the progress dialog.
            for (AssetViewAddMainFragment mainFragment : arl_frags) {
                int count = mainFragment.returnViewTag(mapData, arlCustomData, arlAttachment, viewPager);
                if (count == 0) {
                    hideProgressDialog();
                    return false;
                }
            }
            // In edit mode the current viewAsset row is copied into the asset table first.
            // insertData returns the new row id, which becomes the appId of the asset's current
            // custom rows, and those rows are inserted before the edited values are saved.
            // mapAssetList must hold at least one row for get(0).
            if (isAssetsSelected) {
                ArrayList<Map<String, Object>> mapAssetList = AssetDbAdapter.getInstance(this).getDataFromDatabase("viewAsset", AssetAppDb.COL_ASSET_ID + "=?", new String[]{asset.getAssetId() + ""});
                long value = AssetDbAdapter.getInstance(this).insertData("asset", (HashMap<String, Object>) mapAssetList.get(0), "appId", isAssetsSelected);
                ArrayList<AddAssetCustom> arlCustom = AssetDbAdapter.getInstance(this).getDataFromDatabase1("viewAssetCustomFieldVersion1", AssetAppDb.COL_ASSET_ID + "=?", new String[]{asset.getAssetId() + ""}, ((int) value));
                AssetDbAdapter.getInstance(this).insertAddAssetCustom(arlCustom);
            }
            // The geo check applies only when geoLocationShow is set. Show and required must both
            // be "1", and then lat and lang both at 0.0 stops the save with a toast.
            if (!Preferences.getData("geoLocationShow","").equals("")){
                if (Preferences.getData("geoLocationShow","").equals("1") && Preferences.getData("geoLocationRequired","").equals("1")){
                    if (lang ==0.0 && lat ==0.0){
                        showToast("Geo Location "+ getString(R.string.can_not_be_empty));
                        hideProgressDialog();
                        return  false;
                    }
                }
            }
            // Flag values set on every asset row saved here, whether adding or editing.
            mapData.put(AssetAppDb.COL_IS_SOLD, "False");
            mapData.put("finalApprovalStatus", 1);
            mapData.put(AssetAppDb.COL_IS_ASSET_UPDATE, 1);
            mapData.put(AssetAppDb.COL_IS_ASSET_DISCARD, 1);
            mapData.put(AssetAppDb.COL_LATITUDE, String.valueOf(lat));
            mapData.put(AssetAppDb.COL_LONGITUDE, String.valueOf(lang));
            // String.valueOf turns a missing allotedUserId into "null", so one text check covers
            // both a missing key and an empty value. For example, "12" is stored as 12L.
            // Long.valueOf throws on any other non-numeric text.
            String alloted = String.valueOf(mapData.get("allotedUserId"));
            if (!alloted.equalsIgnoreCase("null") && !alloted.isEmpty()) {
                mapData.put(AssetAppDb.COL_APP_USER_ID_ALLOTED_TO, Long.valueOf(alloted));
            }
            // The range check runs only when both coordinates are non-zero. For example, lat 95.0
            // with lang 10.0 fails isLatLongValidOrNot and stops the submit.
            if (lang != 0.0 && lat != 0.0) {
                if (!isLatLongValidOrNot()) {
                    showToast("Invalid Geo coordinates");
                    hideProgressDialog();
                    return false;
                }
                mapData.put(AssetAppDb.COL_LATITUDE, String.valueOf(lat));
                mapData.put(AssetAppDb.COL_LONGITUDE, String.valueOf(lang));
            }
            // assetId goes into mapData only when editing, which is why the serial number check
            // below can read mapData.get("assetId") in that branch.
            if (isAssetsSelected)
                mapData.put(AssetAppDb.COL_ASSET_ID, asset.getAssetId());
            if (isAssetsSelected) {
                mapData.put(AssetAppDb.COL_EDIT_MODE, 1);
            } else {
                mapData.put(AssetAppDb.COL_EDIT_MODE, 0);
            }
            // "HH" is the 24-hour field, so 14:05:09.120 formats as "14:05:09.120".
            mapData.put("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date().getTime()));
            mapData.put("createdBy", Preferences.getUserId());
            // serial number uniqueness check
            if (AssetDbAdapter.getInstance(this).getAppSettingValueData("ASSET_SERIALNUMBER_UNIQUE").equals("1")) {
                long count;
                // Editing passes this asset's id as text, while adding passes "0". A missing or
                // empty serial number is passed as an empty string rather than skipped.
                if (isAssetsSelected) {
                    if (mapData.get("serialNo") != null && !mapData.get("serialNo").equals("")) {
                        count = AssetDbAdapter.getInstance(this).getAssetSerialNoData(mapData.get("serialNo").toString(), mapData.get("assetId").toString(), isAssetsSelected, AssetAppDb.COL_SERIAL_NO);
                    } else {
                        count = AssetDbAdapter.getInstance(this).getAssetSerialNoData("", mapData.get("assetId").toString(), isAssetsSelected, AssetAppDb.COL_SERIAL_NO);
                    }
                } else {
                    if (mapData.get("serialNo") != null && !mapData.get("serialNo").equals("")) {
                        count = AssetDbAdapter.getInstance(this).getAssetSerialNoData(mapData.get("serialNo").toString(), "0", isAssetsSelected, AssetAppDb.COL_SERIAL_NO);
                    } else {
                        count = AssetDbAdapter.getInstance(this).getAssetSerialNoData("", "0", isAssetsSelected, AssetAppDb.COL_SERIAL_NO);
                    }
                }
                // A non-zero count deletes the "asset" row for asset's id and skips the insert.
                // The message is always shown; mapData is cleared only when exactly one row was deleted.
                if (count != 0) {
                    long delete = AssetDbAdapter.getInstance(this).deleteAssetRow("asset", asset.getAssetId());
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("217").getMessageText());
                    if (delete == 1) {
                        mapData.clear();
                    }
                    hideProgressDialog();
                } else {
                    insertIntoTable(mapData, arlCustomData, arlAttachment);
                }
            } else if (mapData.get(AssetAppDb.COL_ASSET_CODE) != null && !mapData.get(AssetAppDb.COL_ASSET_CODE).equals("")) {
                long count = 0;
                if (!isAssetsSelected) {
                    count = AssetDbAdapter.getInstance(this).getAssetSerialNoData(mapData.get(AssetAppDb.COL_ASSET_CODE).toString(), "0", isAssetsSelected, AssetAppDb.COL_ASSET_CODE);
                }
                if (count != 0) {
                    long delete = AssetDbAdapter.getInstance(this).deleteAssetRow("asset", asset.getAssetId());
                    // Unlike the serial number branch, the message here appears only when exactly
                    // one row was deleted, and the progress dialog is not hidden in this branch.
                    if (delete == 1) {
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("1").getMessageText());
                        mapData.clear();
                    }

                } else
                    insertIntoTable(mapData, arlCustomData, arlAttachment);
            } else {
                insertIntoTable(mapData, arlCustomData, arlAttachment);
            }
            // Reached by the duplicate and insert paths, but not by the early returns for a failed
            // page, a missing geo location or out-of-range coordinates.
            Preferences.saveLastActivityTime();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * insertData's return value decides the path. A positive id links the child rows and continues
     * the save. 0 shows message 1. A negative value shows a failure toast.
     */
    private void insertIntoTable(Map<String, Object> mapData, ArrayList<AddAssetCustom> arlCustomData, ArrayList<AddAssetAttachment> arlAttachment) {
        long value = AssetDbAdapter.getInstance(this).insertData("asset", (HashMap<String, Object>) mapData, "appId", isAssetsSelected);
        if (value == 0) {
            showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("1").getMessageText());
            hideProgressDialog();
        } else if (value > 0) {
            // The row id returned by insertData, narrowed to int, becomes each custom and
            // attachment row's appId. This is how the JSON builder and the later removals by appId
            // find them.
            for (AddAssetCustom custom : arlCustomData) {
                custom.setAppId((int) value);
            }
            for (AddAssetAttachment attachment : arlAttachment) {
                attachment.setAppId((int) value);
            }
            AssetDbAdapter.getInstance(this).insertAddAssetCustom(arlCustomData);
            AssetDbAdapter.getInstance(this).insertAddAttachment(arlAttachment);
            // Offline path: the JSON for every local asset row is built, its last assetSaveList
            // entry is stored through updateAssetOffline, and the screen closes whether or not the
            // update succeeded.
            if (!Util.isConnectingToInternet(this)) {
                Gson gson = new Gson();
                // Passing true as isOnline means that, in the default task case, hidden main
                // fields from asset are also copied into each entry.
                String saveAssetJson = getAddAssetJsonObject(true);
                AssetOfflineViewResponse offlineViewResponse = gson.fromJson(saveAssetJson, AssetOfflineViewResponse.class);
                Log.d("offlineAsset", new Gson().toJson(offlineViewResponse.getAssetSaveList().get(offlineViewResponse.getAssetSaveList().size() - 1)));
                boolean isUpdate = AssetDbAdapter.getInstance(this).updateAssetOffline(offlineViewResponse.getAssetSaveList().get(offlineViewResponse.getAssetSaveList().size() - 1));
                hideProgressDialog();
                if (isUpdate)
                    showToast("Data Save into Local DB");
                finish();
            } else {
                try {
                    getAddAssetDataFromDb();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast("data insertion failed");
        }
    }

    /**
     * Bounds are inclusive: lat 90 and lang -180 pass, while lat 90.5 or lang 180.1 fail.
     */
    private boolean isLatLongValidOrNot() {
        if (lang > 180)
            return false;
        if (lat > 90)
            return false;
        if (lang < -180)
            return false;
        if (lat < -90)
            return false;
        return true;
    }

    @Override
    public Fragment getFragmentItem(int position, Object item) {
        // Turns the page position into an owner section id through arrayListSection. A position
        // past the end of the list gives 0.
        int sectionId = getSectionOwnerIdFromOrder(position);
        // Only sections with fields get a new main fragment, and that fragment is also added to
        // arl_frags so submit and clear reach it. Other sections get
        // AddAssetCustomFieldsFragment.getInstance().
        if (mapSectionFields.containsKey(sectionId)) {
            AssetViewAddMainFragment fragment = new AssetViewAddMainFragment();
            arl_frags.add(fragment);
            Bundle bundle = new Bundle();
            Log.d("DATA", new Gson().toJson(mapSectionFields.get(sectionId)));
            // The section's field list and the custom mapping list are passed as serializable
            // arguments, together with the page position.
            bundle.putSerializable("arl", mapSectionFields.get(sectionId));
            bundle.putSerializable("arlMapping", arlCustomMappingList);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            return AddAssetCustomFieldsFragment.getInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position, Object item) {
        // Titles are read straight from arrayListSection, so a position beyond that list throws.
        return arrayListSection.get(position).getSectionName();
    }

    /**
     * returns the ownerSectionId of the section at the given position, or 0 if there is none
     */
    private int getSectionOwnerIdFromOrder(int position) {
        if (arrayListSection != null && arrayListSection.size() > position) {
            return arrayListSection.get(position).getOwnerSectionId();
        }
        return 0;
    }

    /**
     * Adds the category custom fields of each section into its mapped field list and
     * removes sections without fields (except section 5)
     */
    void filterMapOnIsAddView(Map<Integer, ArrayList<SectionFields>> map, ArrayList<Section> arrayListSection) {
        // The loop runs backwards so that remove(i) does not shift the sections still waiting to
        // be visited.
        for (int i = arrayListSection.size() - 1; i >= 0; i--) {
            // Category custom fields for the section are merged only into a list already in the
            // map. A section with no map entry gains nothing from them.
            ArrayList<SectionFields> arrayList = dbInstance.getCategoryCustomDataByOwnerSectionId(arrayListSection.get(i).getOwnerSectionId(), null);
            if (arrayList != null && arrayList.size() > 0) {
                for (Map.Entry<Integer, ArrayList<SectionFields>> entry : map.entrySet()) {
                    // entry.getKey() is an Integer compared with an int, so it is unboxed and
                    // compared by value rather than by reference.
                    if (entry.getKey() == arrayListSection.get(i).getOwnerSectionId()) {
                        ArrayList<SectionFields> arrayListSectionField = entry.getValue();
                        try {
                            arrayListSectionField.addAll(arrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Re-sorted with SORT_COMPARATOR so the merged category fields take their
                        // place among the existing ones instead of sitting at the end.
                        Collections.sort(arrayListSectionField, SectionFields.SORT_COMPARATOR);
                        map.put(arrayListSection.get(i).getOwnerSectionId(), arrayListSectionField);
                    }
                }
            }
            // Owner section 5 is kept even without fields; getFragmentItem then gives it the
            // custom fields fragment. Any other section without fields is removed, and with it its
            // tab.
            if (!map.containsKey(arrayListSection.get(i).getOwnerSectionId()) && arrayListSection.get(i).getOwnerSectionId() != 5) {
                arrayListSection.remove(i);
            }
        }
    }

    /**
     * makes json array of the saved custom field values for the given appId
     */
    public JSONArray makeCustomAddJson(String appId) throws JSONException {
        JSONArray array = new JSONArray();
        JSONObject objectCustom;
        ArrayList<AddAssetCustom> arlCustom = AssetDbAdapter.getInstance(this).getCustomSaveAssetList(appId);
        // Each saved custom row becomes one object with keyName, appId, keyValue, isMainCustom and
        // keyType. An appId with no saved rows gives an empty array.
        for (AddAssetCustom custom : arlCustom) {
            objectCustom = new JSONObject();
            objectCustom.put("keyName", custom.getKeyName());
            objectCustom.put("appId", custom.getAppId());
            objectCustom.put("keyValue", custom.getKeyValue());
            objectCustom.put("isMainCustom", custom.getIsMainCustom());
            objectCustom.put("keyType", custom.getKeyType());
            array.put(objectCustom);
        }
        return array;
    }

    /**
     * Builds the save asset request json from the locally stored asset rows
     */
    public String getAddAssetJsonObject(boolean isOnline) {
        // The result has the form {"userId": ..., "assetSaveList": [...]}. There is one entry for
        // each row of the local asset table, plus one extra reference entry per row for task codes
        // 2006 and 2003.
        JSONObject objectCustom = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject objectParam;
        try {
            ArrayList<Map<String, Object>> assetList = AssetDbAdapter.getInstance(this).getDataFromDatabase("asset", null, null);
            for (Map<String, Object> assetData : assetList) {
                objectParam = new JSONObject();
                // The cast assumes appId is stored as a String. The same id tags every linkedAsset
                // object and hidden custom value of this entry.
                String id = (String) assetData.get("appId");
                gAppId = id;
                for (Map.Entry<String, Object> data : assetData.entrySet()) {

                    try {
                        if (data.getKey().equals("linkedAssetId")) {
                            JSONArray array1 = new JSONArray();
                            String linkedAsset = (String) data.getValue();
                            if (linkedAsset != null && !linkedAsset.equalsIgnoreCase("")) {
                                // split takes a regular expression made of the for_split_key
                                // resource followed by a comma. With a separator S, "7S,9" gives
                                // two linkedAsset objects with ids 7 and 9.
                                for (String s : linkedAsset.split(getResources().getString(R.string.for_split_key) + ",")) {
                                    JSONObject linkedObject = new JSONObject();
                                    linkedObject.put("appId", id);
                                    linkedObject.put("linkedAssetId", s);
                                    array1.put(linkedObject);
                                }
                                objectParam.put("linkedAsset", array1);
                            } else {
                                objectParam.put("linkedAsset", new JSONArray());
                            }
                            // assetCode is taken from asset, not from the row, and is set only
                            // when the row has a linkedAssetId key.
                            objectParam.put("assetCode", asset.getAssetCode());
                        } else {
                            // Null and empty values are left out, so those keys are simply absent
                            // from the entry.
                            if (!(data.getValue() == null || data.getValue().equals(""))) {
                                objectParam.put(data.getKey(), data.getValue());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The task code chooses the reference fields. 2006 uses referenceType 2 and 2003
                // uses 1, both with the reference asset's id and an extra object. 2002 uses 3 and
                // 56 uses 4. Any other code attaches the saved custom rows.
                if (taskCodes == 2006) {
                    objectParam.put("referenceId", referenceAssetObject.getAssetId());
                    objectParam.put("referenceType", 2);

                    // For 2006 the hidden main and custom values come from referenceAssetObject,
                    // but they are still keyed with this row's appId.
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS, objectParam, referenceAssetObject, id);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, objectParam, referenceAssetObject, id);
                    JSONObject object = getJSONObjectForSwapOrReplaceFromAsset(taskCodes);
                    // The reference object is put before this row's entry at the end of the loop,
                    // so in assetSaveList it comes first.
                    array.put(object);

                } else if (taskCodes == 2003) {
                    objectParam.put("referenceType", 1);
                    objectParam.put("referenceId", referenceAssetObject.getAssetId());
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, objectParam, asset, id);
                    JSONObject object = getJSONObjectForSwapOrReplaceFromAsset(taskCodes);
                    array.put(object);
                } else if (taskCodes == 2002) {
                    objectParam.put("referenceType", 3);
                    // org.json removes a key when it is put with a null value, so the 2002 entry
                    // carries no referenceId at all.
                    objectParam.put("referenceId", null);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, objectParam, asset, id);
                } else if (taskCodes == 56) {
                    objectParam.put("referenceType", 4);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS, objectParam, asset, id);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, objectParam, asset, id);
                } else {

                    // Default path: custom values come only from the saved rows of this appId.
                    // Hidden main fields are added only when isOnline is true.
                    objectParam.put("custom", makeCustomAddJson(id));
                    if (isOnline)
                        getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS, objectParam, asset, id);
                }
                // These two keys are removed from every entry after it is built, whatever the task
                // code.
                objectParam.remove("offlineEditMode");
                objectParam.remove("appUserIdAllotedto");
                array.put(objectParam);
            }
            try {
                objectCustom.put("userId", Preferences.getUserId());
                objectCustom.put("assetSaveList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // A failure while reading rows is only logged, and the JSON built so far is returned.
            // That may be just userId or an empty object.
            e.printStackTrace();
        }
        return objectCustom.toString();
    }

    /**
     * Builds the entry for the other asset. Every visible field is filled from
     * referenceAssetObject, then for 2006 and 2003 the hidden main and custom fields with appId
     * "0", the reference type and the reference asset's id. Other codes get only the visible
     * fields.
     */
    private JSONObject getJSONObjectForSwapOrReplaceFromAsset(int swapRequestCode) {
        JSONObject object = new JSONObject();
        try {
            // Only control ids known to getDataFromSectionControlId add a value. Others, such as
            // custom column ids, add nothing.
            for (Map.Entry<Integer, ArrayList<SectionFields>> entry : mapSectionFields.entrySet()) {
                for (SectionFields f : entry.getValue()) {
                    getDataFromSectionControlId(f.getSectionControlId(), object, referenceAssetObject);
                }
            }
            if (swapRequestCode == 2006) {
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS, object, referenceAssetObject, "0");
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, object, referenceAssetObject, "0");

                object.put("referenceType", 2);
                // Putting null removes the key, so this object has no referenceId; its assetId is
                // the reference asset's id.
                object.put("referenceId", null);
                object.put("assetId", referenceAssetObject.getAssetId());
            } else if (swapRequestCode == 2003) {
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS, object, referenceAssetObject, "0");
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS, object, referenceAssetObject, "0");

                object.put("referenceType", 1);
                object.put("referenceId", null);
                object.put("assetId", referenceAssetObject.getAssetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * Type 0 copies hidden main fields from assetData's getters. Type 1 reads each hidden custom
     * field's stored value for assetData's id, then appends the saved rows of appId id, and the
     * whole array is written to objectParam's custom key.
     */
    private void getHiddenSectionFieldsDataAndAddDataIntoJson(int columnType, JSONObject objectParam, Asset assetData, String id) throws Exception {
        if (columnType == COLUMN_TYPE_FOR_MAIN_FIELDS) {
            List<SectionFields> fieldsList = AssetDbAdapter.getInstance(this).getHiddenSectionFieldsData(columnType);

            for (SectionFields field : fieldsList) {
                getDataFromSectionControlId(field.getSectionControlId(), objectParam, assetData);
            }
        } else if (columnType == COLUMN_TYPE_FOR_CUSTOM_FIELDS) {
            List<SectionFields> fieldsList = AssetDbAdapter.getInstance(this).getHiddenSectionFieldsData(columnType);
            String value = "";
            JSONArray array = new JSONArray();
            for (SectionFields sectionFields : fieldsList) {
                value = AssetDbAdapter.getInstance(this).getDataForCustomView(assetData.getAssetId(), sectionFields.getSectionControlId());
                JSONObject objectCustom = new JSONObject();
                // Blank values are skipped, so a hidden custom field with nothing stored sends no
                // object.
                if (value == null || value.isEmpty() || value.equals(""))
                    continue;
                objectCustom.put("keyName", sectionFields.getSectionControlId());
                objectCustom.put("appId", id);
                objectCustom.put("keyValue", value);
                // Hidden custom values are always sent with isMainCustom 1 and the field's
                // moduleMetaDataId as keyType.
                objectCustom.put("isMainCustom", 1);
                objectCustom.put("keyType", sectionFields.getModuleMetaDataId());
                array.put(objectCustom);
            }
            // Saved rows for this appId follow the hidden values, and rows with null or empty
            // keyValue are dropped.
            ArrayList<AddAssetCustom> arlCustom = AssetDbAdapter.getInstance(this).getCustomSaveAssetList(id);
            // custom is written only when the saved-row list is non-null. With a null list any
            // earlier custom key stays as it was, and the hidden values gathered above are not
            // sent.
            if (arlCustom != null) {
                for (AddAssetCustom custom : arlCustom) {
                    if (custom.getKeyValue() != null && !custom.getKeyValue().isEmpty() && !custom.getKeyValue().equals("")) {
                        JSONObject objectCustom = new JSONObject();
                        objectCustom.put("keyName", custom.getKeyName());
                        objectCustom.put("appId", custom.getAppId());
                        objectCustom.put("keyValue", custom.getKeyValue());
                        objectCustom.put("isMainCustom", custom.getIsMainCustom());
                        objectCustom.put("keyType", custom.getKeyType());
                        array.put(objectCustom);
                    }
                }
                objectParam.put("custom", array);
            }
        }
    }


    private void getDataFromSectionControlId(String sectionControlId, JSONObject objectParam, Asset assetData) {

        try {
            // A switch on a null sectionControlId throws NullPointerException, which the catch
            // below only logs. Matching is case-sensitive, so "Department" and "PARTNERID" must be
            // spelled exactly.
            switch (sectionControlId) {
                case "assetName":
                    objectParam.put("assetName", assetData.getAssetName());
                    break;
                case "model":
                    objectParam.put("model", assetData.getModel());
                    break;
                case "brand":
                    objectParam.put("brand", assetData.getBrand());
                    break;
                case "assetId":
                    objectParam.put("assetId", assetData.getAssetId());
                    break;
                case "assetCode":
                    objectParam.put("assetCode", assetData.getAssetCode());
                    break;
                // The category control writes both categoryId and model from the same asset.
                case "category":
                    objectParam.put("categoryId", assetData.getCategoryId());
                    objectParam.put("model", assetData.getModel());
                    break;
                case "capitalizationPrice":
                    objectParam.put("capitalizationPrice", assetData.getCapitalizationPrice());
                    break;
                case "localName":
                    objectParam.put("localName", assetData.getLocalName());
                    break;
                // Several controls use a JSON key that differs from the control id: Department
                // becomes departmentId, location becomes locationId, and PARTNERID sends the
                // vendor id as partnerId.
                case "Department":
                    objectParam.put("departmentId", assetData.getDepartmentId());
                    break;
                case "location":
                    objectParam.put("locationId", assetData.getLocationId());
                    break;
                case "status":
                    objectParam.put("statusId", assetData.getStatusId());
                    break;
                case "condition":
                    objectParam.put("conditionId", assetData.getConditionId());
                    break;
                case "vendor":
                    objectParam.put("vendorId", assetData.getVendorId());
                    break;
                case "PARTNERID":
                    objectParam.put("partnerId", assetData.getVendorId());
                    break;
                case "invoiceDate":
                    objectParam.put("invoiceDate", assetData.getInvoiceDate());
                    break;
                case "invoiceNo":
                    objectParam.put("invoiceNo", assetData.getInvoiceNo());
                    break;
                case "serialNo":
                    objectParam.put("serialNo", assetData.getSerialNo());
                    break;
                case "purchasePrice":
                    objectParam.put("purchasePrice", assetData.getPurchasePrice());
                    break;
                case "pONumber":
                    objectParam.put("pONumber", assetData.getpONumber());
                    break;
                case "purchaseDate":
                    objectParam.put("purchaseDate", assetData.getPurchaseDate());
                    break;
                case "assDescription":
                    objectParam.put("assDescription", assetData.getAssDescription());
                    break;
                case "owner":
                    objectParam.put("owner", assetData.getOwner());
                    break;
                case "scrapValue":
                    objectParam.put("scrapValue", assetData.getScrapValue());
                    break;
                case "depreciationPct":
                    objectParam.put("depreciationPct", assetData.getDepreciationPct());
                    break;
                case "endOfLife":
                    objectParam.put("endOfLife", assetData.getEndOfLife());
                    break;
                case "capitalizationDate":
                    objectParam.put("capitalizationDate", assetData.getCapitalizationDate());
                    break;
                case "allotedUpTo":
                    objectParam.put("allotedUpTo", assetData.getAllotedUpTo());
                    break;
                // Unknown control ids leave objectParam unchanged.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends every local asset row in one request under request code 1032. The screen's progress
     * dialog is shown first.
     */
    public void getAddAssetDataFromDb() {
        showProgressDialog(false);
        HttpParamObject obj;
        String addAssetJsonObject;
        // isAssetsSelected is passed as isOnline, so hidden main fields are included in the
        // default task case only when editing.
        addAssetJsonObject = getAddAssetJsonObject(isAssetsSelected);
        if (!isAssetsSelected) {
            obj = ApiRequestGenerator.commonPasswordData(null, addAssetJsonObject, SaveAssetResponse.class, AppConstant.PAGE_URLS.SAVE_ASSET);
        } else {
            obj = ApiRequestGenerator.commonPasswordDataForSaveTicket(1032, null, addAssetJsonObject, SaveAssetResponse.class, AppConstant.PAGE_URLS.SAVE_ASSET);
        }
        // Task code 2006 sends the same body with the PUT method.
        if (taskCodes == 2006) {
            obj.setPutMethod();
        }
        executeTask(1032, obj);
        // The request body was already built as a string above, so clearing the asset and custom
        // field tables here does not change what is sent. Attachment rows are removed later, per
        // appId, in onPostExecute and uploadAssetsFiles.
        AssetDbAdapter.getInstance(this).clearTable("asset", true);
        AssetDbAdapter.getInstance(this).clearTable("assetCustomField", true);
    }

    /**
     * Request 1000 is checked first. Any other reply during task codes 2003, 2006 or 2002 goes to
     * the second branch. Only after that are 1032 save replies handled.
     */
    @Override
    public void onPostExecute(Object result, int requestCode, Object... params) {
        super.onPostExecute(result, requestCode, params);
        if (requestCode == 1000) {
            try {
                AssetViewResponse assetViewResponse = (AssetViewResponse) result;
                // Assets, images and custom views are stored only when the asset list is
                // non-empty, but the sync marker for 1000 is saved either way.
                if (CollectionUtils.isNotEmpty(assetViewResponse.getAsset())) {
                    AssetDbAdapter.getInstance(this).insertAsset(assetViewResponse.getAsset());
                    AssetDbAdapter.getInstance(this).insertAssetImage(assetViewResponse.getAssetImage());
                    AssetDbAdapter.getInstance(this).insertAssetCustomViewsVersion1(assetViewResponse.getCustomDetails(), false);
                }
                // The max response id and modified date are stored under task code 1000, which
                // getAssetViewDta reads back for its next request.
                AssetDbAdapter.getInstance(this).insert(1000, assetViewResponse.getMaxReturnResponseId(), assetViewResponse.getMaxReturnModifiedDate());
                if (taskCodes == 2003) {
                    showToast("Asset Swapped Successfully");
                } else if (taskCodes == 2002) {
                    showToast("Asset Pullout Successfully");
                } else {
                    showToast("Asset Replaced Successfully");
                }
                clearBackStackAndStartNextActivity(HomeActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskCodes == 2003 || taskCodes == 2006 || taskCodes == 2002) {
            if (result != null) {
                SynckingService sync = new SynckingService();
                SaveAssetResponse saveAssetsResponse = sync.saveAssetResponse(result);
                // Message 34 with an empty error list is the only path that continues. Message 34
                // with errors shows the first error. Any other message is looked up as a code and
                // shown in a snackbar.
                if (saveAssetsResponse.getMessage() == 34) {
                    if (saveAssetsResponse.getErrorList().size() == 0) {
                        uploadAssetImage(saveAssetsResponse.getSuccessList());
                        uploadAssetsFiles(saveAssetsResponse.getSuccessList());
                        getAssetViewDta();
                    } else {
                        try {
                            // The first error's text is looked up as a message code. If the lookup
                            // throws, the raw error text is shown instead.
                            String message = saveAssetsResponse.getErrorList().get(0).getError();
                            String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(message).getMessageText();
                            showSnackBarMessage(viewPager, messageCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showSnackBarMessage(viewPager, saveAssetsResponse.getErrorList().get(0).getError());
                        }
                    }
                } else {
                    String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(saveAssetsResponse.getMessage())).getMessageText();

                    showSnackBarMessage(viewPager, messageCode);
                }
            }
        } else {
            // Outside those task codes only request 1032 is handled, and a null result is ignored.
            if (result != null && requestCode == 1032) {
                SynckingService sync = new SynckingService();
                SaveAssetResponse response = (SaveAssetResponse) result;
                // Message 140 shows its text and stops here, even if the success list has entries.
                if (response.getMessage() == 140) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("140").getMessageText());
                } else {
                    // Adding: any success entry means the screen closes. Otherwise only a
                    // non-empty first error is shown, and the progress dialog stays up.
                    if (!isAssetsSelected) {
                        if (response.getSuccessList().size() > 0) {
                            showToast("Asset added successfully");
                            uploadAssetImage(response.getSuccessList());
                            uploadAssetsFiles(response.getSuccessList());
                            for (AddSuccess addSuccess : response.getSuccessList()) {
                                // Each successful appId has its asset, custom field and attachment
                                // rows removed, so they are not sent again.
                                AssetDbAdapter.getInstance(this).removeRowFromTableBy("asset", "appId", String.valueOf(addSuccess.getAppId()));
                                AssetDbAdapter.getInstance(this).removeRowFromTableBy("assetCustomField", "appId", String.valueOf(addSuccess.getAppId()));
                                AssetDbAdapter.getInstance(this).removeRowFromTableBy("attachment", "appId", String.valueOf(addSuccess.getAppId()));
                            }
                            hideProgressDialog();
                            finish();
                        } else if (response.getErrorList() != null && response.getErrorList().size() > 0 && !response.getErrorList().get(0).getError().isEmpty()) {
                            String message = response.getErrorList().get(0).getError();
                            String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(message).getMessageText();
                            showSnackBarMessage(viewPager, messageCode);
                        }
                    } else {
                        // Editing: message 34 with successes refreshes the stored asset, images
                        // and custom views, returns SELECT_ASSET to the caller and goes home.
                        // Message 287 refreshes, removes local rows and finishes with the server's
                        // message. Any other message is shown in a snackbar.
                        if (response.getMessage() == 34) {
                            if (response.getSuccessList().size() > 0) {
                                AssetDbAdapter.getInstance(this).insertAsset(response.getAsset());
                                AssetDbAdapter.getInstance(this).insertAssetImage(response.getAssetImage());
                                AssetDbAdapter.getInstance(this).clearPreviousCustomData(asset.getAssetId());
                                AssetDbAdapter.getInstance(this).insertAssetCustomViewsVersion1(response.getCustomDetails(), false);
                                uploadAssetImage(response.getSuccessList());
                                uploadAssetsFiles(response.getSuccessList());

                                hideProgressDialog();
                                Bundle assetBundle = new Bundle();
                                // An empty asset list leaves SELECT_ASSET out of the returned
                                // extras.
                                if (!response.getAsset().isEmpty())
                                    assetBundle.putSerializable("SELECT_ASSET", response.getAsset().get(0));
                                getIntent().putExtras(assetBundle);
                                setResult(RESULT_OK, getIntent());
                                if(taskCodes == 56){
                                    showToast(AssetDbAdapter.getInstance(context).getMessageByMassageCode("331").getMessageText());
                                    clearBackStackAndStartNextActivity(HomeActivity.class);
                                }else {
                                    finish();
                                    clearBackStackAndStartNextActivity(HomeActivity.class);
                                }
                            } else if (response.getErrorList() != null && response.getErrorList().size() > 0 && !response.getErrorList().get(0).getError().isEmpty()) {
                                String message = response.getErrorList().get(0).getError();
                                String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(message).getMessageText();
                                showSnackBarMessage(viewPager, messageCode);
                            }
                        } else if (response.getMessage() == 287) {
                            AssetDbAdapter.getInstance(this).insertAsset(response.getAsset());
                            AssetDbAdapter.getInstance(this).insertAssetImage(response.getAssetImage());
                            AssetDbAdapter.getInstance(this).clearPreviousCustomData(asset.getAssetId());
                            // This branch stores getCustomview through insertAssetCustomViews with
                            // true, where the 34 branch stores getCustomDetails through the
                            // version1 method with false.
                            AssetDbAdapter.getInstance(this).insertAssetCustomViews(response.getCustomview(), true);
                            uploadAssetImage(response.getSuccessList());
                            uploadAssetsFiles(response.getSuccessList());
                            for (AddSuccess addSuccess : response.getSuccessList()) {
                                AssetDbAdapter.getInstance(this).removeRowFromTableBy("asset", "appId", String.valueOf(addSuccess.getAppId()));
                                AssetDbAdapter.getInstance(this).removeRowFromTableBy("assetCustomField", "appId", String.valueOf(addSuccess.getAppId()));
                            }

                            hideProgressDialog();
                            String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(response.getMessage())).getMessageText();
                            showToast(messageCode);
                            try {
                                Bundle assetBundle = new Bundle();
                                try {
                                    // Here a null or empty asset list just leaves SELECT_ASSET
                                    // out, and any failure is logged before the result is set.
                                    if (response.getAsset() != null && response.getAsset().size() > 0)
                                        assetBundle.putSerializable("SELECT_ASSET", response.getAsset().get(0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                getIntent().putExtras(assetBundle);
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other message code is looked up and shown in a snackbar, and the
                            // screen stays open.
                            String messageCode = AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(response.getMessage())).getMessageText();

                            showSnackBarMessage(viewPager, messageCode);
                        }
                    }
                }
            }
        }
    }


    /**
     * Uploads the attachment paths under the asset id of the success entry flagged isImageAsset 1.
     * When several are flagged the last one wins, and when none is, an empty id is passed. An
     * empty success list throws at get(0) after the upload call, and that is only logged.
     */
    public void uploadAssetsFiles(ArrayList<AddSuccess> successList) {

        if (arlFileAttachmentPath != null && arlFileAttachmentPath.size() > 0) {
            try {
                // uploadFile is reached through a new AddTicketActivity instance, with this
                // activity passed as its first argument.
                AddTicketActivity addTicketActivity = new AddTicketActivity();
                String assetId = "";
                for (AddSuccess obj : successList) {
                    if (obj.getIsImageAsset() == 1)
                        assetId = obj.getAssetId();
                }
                addTicketActivity.uploadFile(this, 1081, arlFileAttachmentPath, assetId, "", "");
                // Attachment rows are removed only for the first success entry's appId.
                AssetDbAdapter.getInstance(this).removeRowFromTableBy("attachment", "appId", successList.get(0).getAppId() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts one UploadTask per entry of mapImageCustomPath, pairing columnControlName.get(i) with
     * its id and its path. The listeners ignore both progress and completion.
     */
    public void uploadCustomAssetsFiles(ArrayList<AddSuccess> successList) {
        if (mapImageCustomPath != null && mapImageCustomPath.size() > 0) {
            try {

                String assetId = "";
                for (AddSuccess obj : successList) {
                    if (obj.getIsImageAsset() == 1) {
                        assetId = obj.getAssetId();
                    }
                }
                // If columnControlName has fewer names than the map has entries, get(i) throws.
                // The remaining uploads are skipped, and the error is only logged.
                for (int i = 0; i < mapImageCustomPath.size(); i++) {
                    new UploadTask(context, columnControlId.get(columnControlName.get(i)), mapImageCustomPath.get(columnControlName.get(i)), 1032, assetId, 1, new UploadingStatusListener() {
                        @Override
                        public void onProgressUpdate(int progress) {

                        }

                        @Override
                        public void onUploadComplete(String data) {

                        }
                    }).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Picks the asset id the same way as uploadAssetsFiles but starts from "0". Unlike that
     * method, it removes no local rows.
     */
    private void uploadAssetImage(ArrayList<AddSuccess> successList) {
        if (assetImageList != null && assetImageList.size() > 0) {
            try {

                // Stays "0" when no success entry has isImageAsset 1, so the images are sent with
                // that id.
                String assetId = "0";
                for (AddSuccess obj : successList) {
                    if (obj.getIsImageAsset() == 1) {
                        assetId = obj.getAssetId();
                        AppUtil.showSystemMessge("AssetId" + assetId);
                    }
                }
                new AddTicketActivity().uploadFile(this, 1081, assetImageList, assetId, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For the save request, an HTTP failure shows the message whose code equals the status; for
     * example, 500 looks up message "500". A failure without an HTTP result shows the exception
     * text. The base error handler then runs for every request code.
     */
    @Override
    public void onBackgroundError(RestException result, Exception e, int requestCode, Object... params) {
        super.onBackgroundError(result, e, requestCode, params);
        if (requestCode == 1032) {
            try {
                if (result != null) {
                    // getHttpStatusCode is turned into text and used as a message code. A lookup
                    // that fails is only logged.
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(result.getHttpStatusCode())).getMessageText());
                } else if (e != null) {
                    showToast(e.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        handleBackGroundError(result, e);
    }


    /**
     * Asks for asset changes since the stored max response id and last updated date of task 1000.
     * The reply is handled in the 1000 branch of onPostExecute.
     */
    private void getAssetViewDta() {
        String maxResponseId = AssetDbAdapter.getInstance(this).getMaxResponseIDByTaskCode(1000);
        String lastDate = AssetDbAdapter.getInstance(this).getLastUpdatedDateTaskCode(1000);
        HttpParamObject obj;
        obj = ApiRequestGenerator.getData(1000, null, AppConstant.PAGE_URLS.ASSET_VIEW, maxResponseId, lastDate, "", "", AssetViewResponse.class, 0);
        executeTask(1000, obj);
    }

    /**
     * Second load stage. It reads the fields and fills mapSectionFields on a background thread,
     * then sets up the pager and tabs on the UI thread.
     */
    private class GetSectionFieldsFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Excludes four named fields and keeps only rows with withCategory 0. Rows are ordered
            // by owner section and then sortOrder, so each section's fields arrive together and in
            // display order.
            Cursor cursor = dbInstance.getCursorBySqliteQuery("select * from assetSectionFields where assetSectionFields.sectionFieldName!='Location Other' " +
                    "and assetSectionFields.sectionFieldName!='Location Status' " +
                    "and assetSectionFields.sectionFieldName!='scanDate' and assetSectionFields.sectionFieldName!='scanBy' " +
                    "and assetSectionFields.withCategory = " + 0 + " order by assetSectionFields.ownerSectionId ,assetSectionFields.sortOrder");
            if (cursor != null) {
                try {
                    // Clearing before the read means running the task again does not add the same
                    // fields twice.
                    if (mapSectionFields != null) {
                        mapSectionFields.clear();
                    }
                    if (arlCustomMappingList != null) {
                        arlCustomMappingList.clear();
                    }

                    if (cursor.moveToFirst()) {
                        do {
                            SectionFields sectionFields = AssetDbAdapter.getSectionFieldsFromCursor(cursor);
                            // For scanned assets with no new serial number, only Column6 and
                            // Column7 get setDisableOrNot(false) and all others get true. With a
                            // new serial number, vendor, status, brand, location and assetCode get
                            // true and the rest get false.
                            if (fromScan) {
                                if (newSerialNoForReplaceAsset.isEmpty()) {
                                    if (sectionFields.getSectionControlId().toLowerCase().equalsIgnoreCase("Column6".toLowerCase()) ||
                                            sectionFields.getSectionControlId().toLowerCase().equalsIgnoreCase("Column7".toLowerCase())) {
                                        sectionFields.setDisableOrNot(false);
                                    } else {
                                        sectionFields.setDisableOrNot(true);
                                    }
                                } else if (!(sectionFields.getSectionControlId().equalsIgnoreCase("VENDOR") ||
                                        sectionFields.getSectionControlId().equalsIgnoreCase("STATUS") ||
                                        sectionFields.getSectionControlId().equalsIgnoreCase("BRAND") ||
                                        sectionFields.getSectionControlId().equalsIgnoreCase("LOCATION") ||
                                        sectionFields.getSectionControlId().equalsIgnoreCase("assetCode"))) {
                                    sectionFields.setDisableOrNot(false);
                                } else {
                                    sectionFields.setDisableOrNot(true);
                                }
                            }
                            // arrayListSectionFields always holds the current section's list,
                            // which works because of the ORDER BY. Later fields of a known section
                            // need both isAddUpdate and isView equal to 1.
                            if ((mapSectionFields.containsKey(sectionFields.getOwnerSectionId()))) {
                                if (sectionFields.getIsAddUpdate() == 1 && sectionFields.getIsView() == 1) {
                                    // A visible, active, non-hidden PARTNERID field is preceded by
                                    // a built AssetOwnerShip radio button field. This happens only
                                    // when it is not the first field of its section.
                                    if (sectionFields.getSectionControlId().equalsIgnoreCase("PARTNERID") && sectionFields.getIsView() == 1 && sectionFields.getFieldStatus() == 1 && !sectionFields.getFieldDataType().equalsIgnoreCase("Hidden")) {
                                        SectionFields objSecAssetOwner = new SectionFields();
                                        objSecAssetOwner.setFieldDataType("RadioButton");
                                        objSecAssetOwner.setSectionFieldName("Asset OwnerShip");
                                        objSecAssetOwner.setSectionControlId("AssetOwnerShip");
                                        objSecAssetOwner.setMaxLength(50);
                                        objSecAssetOwner.setFieldStatus(1);
                                        objSecAssetOwner.setIsView(1);
                                        arrayListSectionFields.add(objSecAssetOwner);
                                    }
                                    arrayListSectionFields.add(sectionFields);

                                }
                            } else {
                                // A section's first field needs only isAddUpdate 1 to create the
                                // section's list. If it is 0, no list is made, and the next field
                                // of that section is tested here again.
                                if (sectionFields.getIsAddUpdate() == 1) {
                                    arrayListSectionFields = new ArrayList<SectionFields>(6);
                                    mapSectionFields.put(sectionFields.getOwnerSectionId(), arrayListSectionFields);
                                    arrayListSectionFields.add(sectionFields);

                                }
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                        // Sections are merged with category fields and filtered only when the
                        // cursor had at least one row.
                        filterMapOnIsAddView(mapSectionFields, arrayListSection);
                    }
                    // arl_frags is created here, before the pager asks for fragments, so
                    // getFragmentItem has a list to add to.
                    arl_frags = new ArrayList<>(arrayListSection.size());
                    arlCustomMappingList = AssetDbAdapter.getInstance(AddAssetsActivity.this).getCustomMappingList();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    finish();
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
                // The adapter is normally created already by GetSectionFromDb, so this branch only
                // runs when none exists.
                if (customPagerAdapter == null) {
                    customPagerAdapter = new CustomPagerAdapter<>(getSupportFragmentManager(), arrayListSection, pagerAdapterInterface);
                }
                customPagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(customPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // The limit is one less than the number of sections with fields; for example, 4
                // sections give 3. ViewPager raises any value below 1 to 1.
                viewPager.setOffscreenPageLimit(mapSectionFields.size() - 1);
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
                finish();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * First load stage. It reads every assetSection row and filters them through
     * AppUtil.filterSection. The field load starts only if some sections remain.
     */
    private class GetSectionFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            Cursor cursor = dbInstance.getCursorBySqliteQuery("select * from assetSection");
            if (cursor != null) {
                if (arrayListSection != null) {
                    arrayListSection.clear();
                } else {
                    arrayListSection = new ArrayList<>(6);
                }
                if (cursor.moveToFirst()) {
                    do {
                        Section section = AssetDbAdapter.getSectionFromCursor(cursor);
                        arrayListSection.add(section);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The filtered list replaces arrayListSection, and both the adapter and the field
                // loader then use that list.
                arrayListSection = AppUtil.filterSection(AddAssetsActivity.this, arrayListSection, 11, 0);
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
            // This dialog is hidden here, and the field load shows its own dialog again in its
            // onPreExecute.
            hideProgressDialog();
            try {
                if (customPagerAdapter == null)
                    customPagerAdapter = new CustomPagerAdapter<>(getSupportFragmentManager(), arrayListSection, pagerAdapterInterface);
                customPagerAdapter.notifyDataSetChanged();
                // With no sections the field load never starts, so the tabs stay empty and
                // arl_frags is never assigned.
                if (arrayListSection != null && arrayListSection.size() > 0)
                    new GetSectionFieldsFromDb().execute();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
                finish();
            }
        }
    }
}
