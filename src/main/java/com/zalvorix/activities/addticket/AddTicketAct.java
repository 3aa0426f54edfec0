/*
 * Builds a tabbed form for adding or editing an asset from section and field definitions in the
 * local database, then sends the result to the server. On creation, GetSectionFromDb loads and
 * filters the sections. If any remain, GetSectionFieldsFromDb groups their fields by owner
 * section, merges in category custom fields, drops sections with no fields, and attaches the pager
 * and tabs. Submitting stages the form as a row in the local asset table, rebuilds a JSON payload
 * from every staged row, sends it under task code 1032 and clears the staging tables.
 * onPostExecute then stores returned assets, uploads picked images and files, and for task codes
 * 2002, 2003 and 2006 refreshes the asset view under task code 1000 before returning home.
 */
package com.zalvorix.activities.addticket;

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
import androidx.viewpager.widget.ViewPager;

import com.zalvorix.R;
import com.zalvorix.activities.AddTicketActivity;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AddAssetCustomFieldsFragment;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
 * The activity is its own pager callback. The adapter built by the section tasks asks
 * getFragmentItem and getPageTitle for each tab, and both are indexed by position into
 * arrayListSection.
 */
public class AddTicketAct extends AppBaseActivity implements simplifii.framework.ListAdapters.CustomPagerAdapter.PagerAdapterInterface {
    private CustomPagerAdapter customPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Fetched once in onCreate, before GetSectionFromDb starts, because both background tasks and
     * filterMapOnIsAddView read through it.
     */
    private AssetDbAdapter dbInstance;
    /**
     * Points at the field list of the owner section whose rows GetSectionFieldsFromDb is currently
     * reading. Rows append to it only while they share that owner, which depends on the query
     * ordering rows by ownerSectionId.
     */
    ArrayList<SectionFields> arrayListSectionFields;
    ArrayList<Section> arrayListSection;
    /**
     * Keyed by owner section id. GetSectionFieldsFromDb fills it. The pager reads it to choose
     * fragments and the offscreen page limit, and the reference-asset object reads it to know
     * which control ids to copy.
     */
    Map<Integer, ArrayList<SectionFields>> mapSectionFields = new HashMap<>();
    /**
     * Loaded after the field lists, cleared at the start of every field load, and placed in each
     * tab's field bundle under "arlMapping".
     */
    ArrayList<CustomMapping> arlCustomMappingList;
    CustomPagerAdapter.PagerAdapterInterface pagerAdapterInterface;
    /**
     * Current longitude and latitude. On submit, both being zero counts as no location, and the
     * range check runs only when both are nonzero.
     */
    public double lang, lat;
    TranslationUtil tranlationUtil;
    /**
     * taskCodes comes from the REQUEST_CODE extra. The values 56, 2002, 2003 and 2006 each take
     * their own request and reply branches, and any other value follows the plain add or update
     * path.
     */
    public int statusTypeId, selectLocationId, taskCodes, allottedId;
    public int selectDepartmentId = 0;
    public float quantity, purchasePrice, capitalizationPrice, scrapValue, scarpValueForSelectedCategory;
    public String dateCapitalization, dateAllottedUpTo, dateEndOfLife, invoice;
    public AppCompatEditText etAllottedTo, etRemarks, etScrapValue, etAllottedUpTo,
            etEndOfLife, etPurchasePrice, etCapitalizationPrice, etDepreciationPct, editTextUploadFile;
    /**
     * Local paths of picked files, uploaded after a successful save against the asset id chosen in
     * uploadAssetsFiles.
     */
    public ArrayList<String> arlFileAttachmentPath = new ArrayList<>();
    /**
     * Comes from the SCANNED_NEW_SERIAL_NO extra. loadBundle defaults it to empty, so the scan
     * rules in GetSectionFieldsFromDb can call isEmpty without a null check.
     */
    public String newSerialNoForReplaceAsset = "";

    public List<RelativeLayout> listCategoryCustomViews = new ArrayList<>();
    public CategoryData categoryDataForScrapValue = new CategoryData();

    public int uploadFileIsRequired = 0;
    public Asset referenceAssetObject = new Asset();
    public Vendor vendorForObject = new Vendor();
    public List<RelativeLayout> relLayoutsToHideChangeStatus = new ArrayList<>();

    /**
     * Section types passed to getHiddenSectionFieldsData. Type 0 selects hidden main fields, which
     * are copied by control id. Type 1 selects hidden custom fields, which are sent as the
     * "custom" array.
     */
    int COLUMN_TYPE_FOR_MAIN_FIELDS = 0;
    int COLUMN_TYPE_FOR_CUSTOM_FIELDS = 1;
    /**
     * Image paths uploaded after a successful save, against the asset id chosen in
     * uploadAssetImage.
     */
    public ArrayList<String> assetImageList = new ArrayList<>();
    public Locaton primaryLocation = new Locaton();
    public Asset asset = new Asset();
    /**
     * Set from IS_UPDATE_ASSET. True means an existing asset is being edited. That adds its id to
     * the staged row, hides the clear menu item, selects the update request builder and routes
     * replies through the message 34 and 287 branches.
     */
    public boolean isAssetsSelected = false;
    /**
     * Set from FROM_SCAN. When true, GetSectionFieldsFromDb overrides each field's disabled flag
     * using the scanned serial number.
     */
    public boolean fromScan = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        hideSoftKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_description);
        // The database helper must exist before the toolbar title lookup and the section tasks
        // below.
        dbInstance = AssetDbAdapter.getInstance(this);
        arlFileAttachmentPath = new ArrayList<>();
        // The toolbar shows the asset's own name when editing, otherwise the translated "AddAsset"
        // label.
        if (isAssetsSelected) {
            initToolBar(asset.getAssetName());
        } else {
            initToolBar(dbInstance.getTranslationDataByLableId("AddAsset"));
        }
        callLocation(this, "IsCordinate");
        arrayListSection = new ArrayList<>(6);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The working location id comes from the "LocationId" preference, which defaults to "0",
        // and its row becomes primaryLocation.
        selectLocationId = Integer.parseInt(Preferences.getData("LocationId", "0"));
        primaryLocation = dbInstance.getLocationById(selectLocationId);
        // Stored before the tasks start because both section tasks pass it to the
        // CustomPagerAdapter constructor.
        pagerAdapterInterface = this;
        // For task code 56 the scanned asset is posted straight away, independently of the form
        // load that follows.
        if (taskCodes == 56) {
            postScanAssetData(asset, 1, new Handler(Looper.myLooper()), 1, null);
        }
        // Starts the load chain. GetSectionFromDb fills the section list and starts
        // GetSectionFieldsFromDb only when that list is nonempty.
        new GetSectionFromDb().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        MenuItem item = menu.findItem(R.id.action_clear);
        // The clear action is offered only when adding a new asset, not when editing one.
        if (isAssetsSelected)
            item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // A missing asset extra falls back to an empty Asset, so later getters on asset do not
        // dereference null.
        asset = (Asset) bundle.getSerializable("selectedAssets");
        if (asset == null) {
            asset = new Asset();
        }
        isAssetsSelected = bundle.getBoolean("IS_UPDATE_ASSET");
        fromScan = bundle.getBoolean("FROM_SCAN");
        taskCodes = bundle.getInt("REQUEST_CODE");
        // The vendor and reference asset are taken as given and stay null when their extras are
        // absent. The 2003 and 2006 paths read referenceAssetObject.
        vendorForObject = (Vendor) bundle.getSerializable("SCAN_VENDOR");
        newSerialNoForReplaceAsset = bundle.getString("SCANNED_NEW_SERIAL_NO");
        referenceAssetObject = (Asset) bundle.getSerializable("REFRENCE_ASSET_OBJECT");

        if (newSerialNoForReplaceAsset == null)
            newSerialNoForReplaceAsset = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the submit action does work here. Every path except the two early returns for
        // failed location checks ends in the default menu handling.
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            Map<String, String> hashMap = new HashMap<>();
            List<SectionFields> arlSectionFields = new ArrayList<>();
        } else if (id == R.id.action_submit) {
            if (Util.isConnectingToInternet(this)) {
                Map<String, Object> map = new HashMap<>();
                ArrayList<AddAssetCustom> customList = new ArrayList<>();
                ArrayList<AddAssetAttachment> attachmentList = new ArrayList<>();
                // The staging attachment table is emptied at the start of each submit, before any
                // new attachment rows are written for this appId.
                AssetDbAdapter.getInstance(this).clearTable("attachment", true);
                // The location check applies only when both "geoLocationShow" and
                // "geoLocationRequired" are "1". Then lat and lang both zero is rejected, while a
                // single zero coordinate still passes.
                if (Preferences.getData("geoLocationShow", "").equals("1") && Preferences.getData("geoLocationRequired", "").equals("1")) {
                    if (lang == 0 && lat == 0) {
                        showToast("Geo Location " + getString(R.string.can_not_be_empty));
                        return false;
                    }
                }
                // Both coordinates are stored as strings whatever their value, so no location is
                // saved as "0.0".
                map.put(AssetAppDb.COL_LATITUDE, String.valueOf(lat));
                map.put(AssetAppDb.COL_LONGITUDE, String.valueOf(lang));

                // Example: lat 91 with lang 10 fails here. Lat 0 with lang 200 skips this check
                // because one of the values is zero.
                if (lang != 0 && lat != 0) {
                    boolean isValidLatLong = isLatLongValidOrNot();
                    if (!isValidLatLong) {
                        showToast("Invalid Geo coordinates");
                        return false;
                    }
                }

                // An update carries the existing asset id in the staged row, and that id ends up
                // in the payload because getAddAssetJsonObject copies every non-empty column.
                if (isAssetsSelected)
                    map.put(AssetAppDb.COL_ASSET_ID, asset.getAssetId());

                // "HH" is the 0 to 23 hour field, so afternoon times stay distinct from morning times.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                // The timestamp uses the device clock in the default time zone.
                map.put("createdDate", dateFormat.format(new Date().getTime()));
                map.put("createdBy", Preferences.getUserId());

                // The form becomes one row in the local "asset" table, which acts as staging. The
                // returned id is treated as success only when it is above zero.
                long appId = AssetDbAdapter.getInstance(this).insertData("asset", (HashMap) map, "appId", isAssetsSelected);
                if (appId > 0) {
                    // Each custom and attachment entry is stamped with the staged row's appId, so
                    // makeCustomAddJson can later find them by that id.
                    for (AddAssetCustom addAssetCustom : customList) {
                        addAssetCustom.setAppId((int) appId);
                    }
                    for (AddAssetAttachment addAssetAttachment : attachmentList) {
                        addAssetAttachment.setAppId((int) appId);
                    }
                    AssetDbAdapter.getInstance(this).insertAddAssetCustom(customList);
                    AssetDbAdapter.getInstance(this).insertAddAttachment(attachmentList);

                    Log.e(TAG, map.toString());

                    // Connectivity is checked again before sending. When offline, the text of
                    // message code 34 is shown and the staged rows stay, because only
                    // getAddAssetDataFromDb clears them.
                    if (Util.isConnectingToInternet(this)) {
                        try {
                            // Any exception from building or sending is printed, and the screen
                            // stays open.
                            getAddAssetDataFromDb();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("34").getMessageText());
                    }
                } else {
                    showToast("data insertion failed");
                }

                // Recorded on every submit that got past the location checks with a connection,
                // whether the insert succeeded or not.
                Preferences.saveLastActivityTime();
            } else {
                showSnackBarMessage(viewPager, AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Internet"));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The bounds are inclusive. Lat 90 with lang -180 passes, and lat -90.5 fails.
     */
    private boolean isLatLongValidOrNot() {
        if (lang > 180 || lat > 90 || lang < -180 || lat < -90) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Fragment getFragmentItem(int position, Object object) {
        // The tab position is turned into an owner section id, and the result depends on whether
        // that owner has a field list in mapSectionFields.
        int ownerSectionId = getSectionOwnerIdFromOrder(position);
        if (mapSectionFields.containsKey(ownerSectionId)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arl", mapSectionFields.get(ownerSectionId));
            bundle.putSerializable("arlMapping", arlCustomMappingList);
            bundle.putInt("position", position);
            return null;
        } else {
            return AddAssetCustomFieldsFragment.getInstance();
        }

    }

    @Override
    public CharSequence getPageTitle(int position, Object object) {
        // Titles come from the current arrayListSection, which filterMapOnIsAddView may have
        // shortened, so each position matches a surviving section.
        return arrayListSection.get(position).getSectionName();
    }


    private int getSectionOwnerIdFromOrder(int position) {
        // Returns 0 when the list is null or the position is past its end. For example, with three
        // sections, position 3 gives 0.
        if (arrayListSection != null && arrayListSection.size() > position) {
            return arrayListSection.get(position).getOwnerSectionId();
        }
        return 0;
    }

    void filterMapOnIsAddView(Map<Integer, ArrayList<SectionFields>> map, ArrayList<Section> arrayListSection) {
        // Merges category custom fields into each owner's list and drops sections left without
        // fields. It walks backwards so that remove(i) only shifts entries already visited.
        for (int i = arrayListSection.size() - 1; i >= 0; i--) {
            // Category custom fields for this owner are fetched with a null second argument, and
            // only a non-empty result is merged.
            ArrayList<SectionFields> list = dbInstance.getCategoryCustomDataByOwnerSectionId(arrayListSection.get(i).getOwnerSectionId(), null);
            if (list != null && list.size() > 0) {
                // Extra fields join only an owner that already has a list; they never create an
                // entry in the map.
                for (Map.Entry<Integer, ArrayList<SectionFields>> stringArrayListEntry : map.entrySet()) {
                    if (stringArrayListEntry.getKey() == arrayListSection.get(i).getOwnerSectionId()) {
                        ArrayList<SectionFields> arlSectionFields = stringArrayListEntry.getValue();
                        try {
                            // If addAll throws, the failure is printed and the list is still
                            // sorted and stored.
                            arlSectionFields.addAll(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sorting with SORT_COMPARATOR interleaves the merged category fields with
                        // the base fields instead of leaving them at the end.
                        Collections.sort(arlSectionFields, SectionFields.SORT_COMPARATOR);
                        map.put(arrayListSection.get(i).getOwnerSectionId(), arlSectionFields);
                    }
                }
            }
            // A section with no field list is removed, except owner section id 5, which stays even
            // without fields. The removal is in place on the list passed in, which is the
            // arrayListSection field, so page titles and owner ids shrink with it.
            if (!map.containsKey(arrayListSection.get(i).getOwnerSectionId()) && arrayListSection.get(i).getOwnerSectionId() != 5) {
                arrayListSection.remove(i);
            }
        }
    }


      /*
       *For Data Submitting
       * */

    public JSONArray makeCustomAddJson(String appId) throws JSONException {
        // Produces one object with five keys for each custom row saved under the given appId. An
        // appId with no rows gives an empty array.
        JSONArray jsonCustomArray = new JSONArray();
        ArrayList<AddAssetCustom> arrayList = AssetDbAdapter.getInstance(this).getCustomSaveAssetList(appId);
        for (AddAssetCustom addAssetCustom : arrayList) {
            JSONObject jsonCustomIssue = new JSONObject();
            jsonCustomIssue.put("keyName", addAssetCustom.getKeyName());
            jsonCustomIssue.put("appId", addAssetCustom.getAppId());
            jsonCustomIssue.put("keyValue", addAssetCustom.getKeyValue());
            jsonCustomIssue.put("isMainCustom", addAssetCustom.getIsMainCustom());
            jsonCustomIssue.put("keyType", addAssetCustom.getKeyType());

            jsonCustomArray.put(jsonCustomIssue);
        }

        return jsonCustomArray;
    }

    public String getAddAssetJsonObject(boolean isUpdate) {
        // If anything in the loop throws, the outer catch skips adding userId and the list, so the
        // method returns "{}".
        JSONObject dataObject = new JSONObject();
        JSONArray assetSaveList = new JSONArray();
        try {
            // A null selection reads every staged row, so a row left from an offline submit is
            // sent together with the new one.
            List<Map<String, Object>> list = AssetDbAdapter.getInstance(this).getDataFromDatabase("asset", null, null);

            for (Map<String, Object> map : list) {
                JSONObject issObject = new JSONObject();
                // The staged appId is read as a String and attached to the linked-asset and hidden
                // custom entries of this row.
                String appId = (String) map.get("appId");
                JSONArray jsonLinkedAsset = null;
                // Each column is copied under its own name unless its value is null or an empty
                // string. linkedAssetId is handled separately and never copied as it is.
                for (Map.Entry<?, ?> dat : map.entrySet()) {
                    try {
                        if (dat.getKey().equals("linkedAssetId")) {
                            jsonLinkedAsset = new JSONArray();
                            String assetName = (String) dat.getValue();
                            if (assetName != null && !assetName.equalsIgnoreCase("")) {
                                // Linked assets are stored as one string whose parts are separated
                                // by the for_split_key text followed by a comma. Each part becomes
                                // an object holding appId and linkedAssetId.
                                String assets[] = assetName.split(getResources().getString(R.string.for_split_key) + ",");
                                for (String aSet : assets) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("appId", appId);
                                    jsonObject.put("linkedAssetId", aSet);
                                    jsonLinkedAsset.put(jsonObject);
                                }
                                issObject.put("linkedAsset", jsonLinkedAsset);
                            } else {
                                // An empty linked value is sent as an empty string, not as an
                                // empty array.
                                issObject.put("linkedAsset", "");
                            }
                            continue;
                        }
                        if (dat.getValue() != null) {
                            if (!dat.getValue().equals("")) {
                                issObject.put((String) dat.getKey(), dat.getValue());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 2006 sets referenceType 2 and the reference asset's id. Its hidden main and
                // custom values are taken from referenceAssetObject, and because put replaces
                // keys, hidden main values override same-named staged columns. The reference-asset
                // object goes into the list before this row.
                if (taskCodes == 2006) {
                    issObject.put("referenceId", referenceAssetObject.getAssetId());
                    issObject.put("referenceType", 2);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS,
                            issObject, referenceAssetObject, appId); // here previous assetId should add
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                            issObject, referenceAssetObject, appId); // here previous assetId should add
                    assetSaveList.put(getJSONObjectForSwapOrReplaceFromAsset(taskCodes));
                } else if (taskCodes == 2003) {
                    issObject.put("referenceType", 1);
                    issObject.put("referenceId", referenceAssetObject.getAssetId());
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                            issObject, asset, appId); // here current assetId should add
                    assetSaveList.put(getJSONObjectForSwapOrReplaceFromAsset(taskCodes));
                } else if (taskCodes == 2002) {
                    issObject.put("referenceType", 3);
                    // In org.json, putting null removes the key, so a 2002 row carries
                    // referenceType 3 and no referenceId.
                    issObject.put("referenceId", null);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                            issObject, asset, appId); // here current assetId should add
                } else if (taskCodes == 56) {
                    // 56 sets referenceType 4 with no referenceId. Both hidden main and hidden
                    // custom values come from the current asset.
                    issObject.put("referenceType", 4);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS,
                            issObject, asset, appId);
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                            issObject, asset, appId);
                } else {
                    // Other task codes send the staged custom rows. An update also overlays the
                    // edited asset's hidden main values onto the row.
                    issObject.put("custom", makeCustomAddJson(appId));
                    if (isUpdate) {
                        getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS,
                                issObject, asset, appId);
                    }
                }
                assetSaveList.put(issObject);
            }

            try {
                dataObject.put("userId", Preferences.getUserId());
                dataObject.put("assetSaveList", assetSaveList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return dataObject.toString();
    }

    /**
     * Builds the extra list entry describing referenceAssetObject. First the reference asset's
     * value is copied for each field of every tab. Only 2006 and 2003 then add hidden values with
     * appId "0" and the reference keys; other codes get the copied values only.
     */
    private JSONObject getJSONObjectForSwapOrReplaceFromAsset(int taskCodes) {
        JSONObject issObject = new JSONObject();
        try {
            Iterator it = mapSectionFields.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                List<SectionFields> arlSectionFields = (List<SectionFields>) pair.getValue();
                for (SectionFields sectionFields : arlSectionFields) {
                    getDataFromSectionControlId(sectionFields.getSectionControlId(), issObject, referenceAssetObject);
                }
            }

            if (taskCodes == 2006) {
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS,
                        issObject, referenceAssetObject, "0");
                getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                        issObject, referenceAssetObject, "0");
                issObject.put("referenceType", 2);
                // The null removes any referenceId key, so this object carries referenceType and
                // assetId but no referenceId.
                issObject.put("referenceId", null);
                issObject.put("assetId", referenceAssetObject.getAssetId());
            } else if (taskCodes == 2003) {
                try {
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_MAIN_FIELDS,
                            issObject, referenceAssetObject, "0");
                    getHiddenSectionFieldsDataAndAddDataIntoJson(COLUMN_TYPE_FOR_CUSTOM_FIELDS,
                            issObject, referenceAssetObject, "0");
                    issObject.put("referenceType", 1);
                    issObject.put("referenceId", null);
                    issObject.put("assetId", referenceAssetObject.getAssetId());
                } catch (Exception e) {
                    // A failure in the 2003 block is printed here, so the object is still returned
                    // with whatever keys were set before the failure.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return issObject;
    }

    /**
     * @param asset, DO NOT PASS NULL IN ASSET, PLEASE CHECK NPE
     * @Description Add data from hidden section fields from db and add into json object in add asset form and custom fields
     */

    private void getHiddenSectionFieldsDataAndAddDataIntoJson(int sectionType, JSONObject
            issObject, Asset asset, String appId) throws Exception {

        // Type 0 copies the asset's own values for each hidden main control id. Type 1 builds the
        // custom array. Any other type adds nothing.
        if (sectionType == COLUMN_TYPE_FOR_MAIN_FIELDS) {
            List<SectionFields> arrayList = AssetDbAdapter.getInstance(this)
                    .getHiddenSectionFieldsData(sectionType);
            for (SectionFields sectionFields : arrayList) {
                getDataFromSectionControlId(sectionFields.getSectionControlId(), issObject, asset);
            }
        } else if (sectionType == COLUMN_TYPE_FOR_CUSTOM_FIELDS) {
            List<SectionFields> arrayList = AssetDbAdapter.getInstance(this)
                    .getHiddenSectionFieldsData(sectionType);
            JSONArray jsonCustomArray = new JSONArray();
            for (SectionFields sectionFields : arrayList) {
                // Each hidden custom value is looked up in the local custom data by the asset's id
                // and the field's control id.
                String value = AssetDbAdapter.getInstance(this)
                        .getDataForCustomView(asset.getAssetId(), sectionFields.getSectionControlId());
                JSONObject jsonCustomObject = new JSONObject();
                jsonCustomObject.put("keyName", sectionFields.getSectionControlId());
                jsonCustomObject.put("appId", appId);
                jsonCustomObject.put("keyValue", value);
                // Every entry built here has isMainCustom 1, and keyType is the field's module
                // metadata id.
                jsonCustomObject.put("isMainCustom", 1);
                jsonCustomObject.put("keyType", sectionFields.getModuleMetaDataId());
                jsonCustomArray.put(jsonCustomObject);

            }
            // The new array replaces any "custom" key already on the object, including one built
            // by makeCustomAddJson.
            issObject.put("custom", jsonCustomArray);
        }
    }


    private void getDataFromSectionControlId(String sectionControlId, JSONObject issObject, Asset asset) {
        // Maps each control id to its JSON key and getter. Matching is case-sensitive, unknown ids
        // add nothing, and a null id makes the switch throw NullPointerException, which the catch
        // prints while leaving the object unchanged.
        try {
            switch (sectionControlId) {
                case "assetName":
                    issObject.put("assetName", asset.getAssetName());
                    break;
                case "assetCode":
                    issObject.put("assetCode", asset.getAssetCode());
                    break;
                case "assetId":
                    issObject.put("assetId", asset.getAssetId());
                    break;
                case "brand":
                    issObject.put("brand", asset.getBrand());
                    break;
                case "capitalizationDate":
                    issObject.put("capitalizationDate", asset.getCapitalizationDate());
                    break;
                case "category":
                    // Some ids are renamed on the way out, for example category becomes
                    // categoryId, status becomes statusId and location becomes locationId.
                    issObject.put("categoryId", asset.getCategoryId());
                    // falls through: a category also sends the model
                case "model":
                    issObject.put("model", asset.getModel());
                    break;
                case "condition":
                    issObject.put("conditionId", asset.getConditionId());
                    break;
                case "invoiceDate":
                    issObject.put("invoiceDate", asset.getInvoiceDate());
                    break;
                case "invoiceNo":
                    issObject.put("invoiceNo", asset.getInvoiceNo());
                    break;
                case "depreciationPct":
                    issObject.put("depreciationPct", asset.getDepreciationPct());
                    break;
                case "assDescription":
                    issObject.put("assDescription", asset.getAssDescription());
                    break;
                case "endOfLife":
                    issObject.put("endOfLife", asset.getEndOfLife());
                    break;
                case "Department":
                    issObject.put("departmentId", asset.getDepartmentId());
                    break;
                case "owner":
                    issObject.put("owner", asset.getOwner());
                    break;
                case "pONumber":
                    issObject.put("pONumber", asset.getpONumber());
                    break;
                case "purchasePrice":
                    issObject.put("purchasePrice", asset.getPurchasePrice());
                    break;
                case "scrapValue":
                    issObject.put("scrapValue", asset.getScrapValue());
                    break;
                case "serialNo":
                    issObject.put("serialNo", asset.getSerialNo());
                    break;
                case "status":
                    issObject.put("statusId", asset.getStatusId());
                    break;
                case "vendor":
                    issObject.put("vendorId", asset.getVendorId());
                    break;
                case "PARTNERID":
                    // PARTNERID is sent as partnerId but filled from the vendor id.
                    issObject.put("partnerId", asset.getVendorId());
                    break;
                case "capitalizationPrice":
                    issObject.put("capitalizationPrice", asset.getCapitalizationPrice());
                    break;
                case "allotedUpTo":
                    issObject.put("allotedUpTo", asset.getAllotedUpTo());
                    break;
                case "localName":
                    issObject.put("localName", asset.getLocalName());
                    break;
                case "purchaseDate":
                    issObject.put("purchaseDate", asset.getPurchaseDate());
                    break;
                case "location":
                    issObject.put("locationId", asset.getLocationId());
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getAddAssetDataFromDb() {
        // The payload is built before the request and the clears, so emptying the staging tables
        // below does not change what is sent.
        String vlsue = getAddAssetJsonObject(isAssetsSelected);
        HttpParamObject httpParamObject;
        // A new asset uses the common builder, and an update uses the ticket builder with 1032.
        // Both run under task code 1032, so their replies reach the same branch of onPostExecute.
        if (!isAssetsSelected) {
            httpParamObject = ApiRequestGenerator.commonPasswordData(null, vlsue,
                    SaveAssetResponse.class, AppConstant.PAGE_URLS.SAVE_ASSET);
        } else {
            httpParamObject = ApiRequestGenerator.commonPasswordDataForSaveTicket(1032,
                    null, vlsue,
                    SaveAssetResponse.class, AppConstant.PAGE_URLS.SAVE_ASSET);
        }
        if (taskCodes == 2006) {
            // For 2006 the request is switched to PUT.
            httpParamObject.setPutMethod();
        }
        executeTask(1032, httpParamObject);
        // The staging tables are cleared as soon as the request is queued, whatever the reply
        // turns out to be.
        AssetDbAdapter.getInstance(this).clearTable("asset", true);
        AssetDbAdapter.getInstance(this).clearTable("assetCustomField", true);
    }


    @Override
    public void onPostExecute(Object result, int taskCode, Object... params) {
        super.onPostExecute(result, taskCode, params);
        // Task 1000 is the asset view refresh started by getAssetViewDta after a successful 2002,
        // 2003 or 2006 save.
        if (taskCode == 1000) {
            try {
                AssetViewResponse assetViewResponse = (AssetViewResponse) result;
                // Assets, images and custom views are stored only when the asset list is
                // non-empty. The sync marker below is saved in either case.
                if (CollectionUtils.isNotEmpty(assetViewResponse.getAsset())) {
                    AssetDbAdapter.getInstance(this).insertAsset(assetViewResponse.getAsset());
                    AssetDbAdapter.getInstance(this).insertAssetImage(assetViewResponse.getAssetImage());
                    AssetDbAdapter.getInstance(this).insertAssetCustomViewsVersion1(assetViewResponse.getCustomDetails(), false);
                }
                // The max response id and modified date saved under 1000 are the values
                // getAssetViewDta sends on its next call.
                AssetDbAdapter.getInstance(this).insert(1000,
                        assetViewResponse.getMaxReturnResponseId(), assetViewResponse.getMaxReturnModifiedDate());
                // The toast depends on taskCodes: 2003 reports a swap, 2002 a pullout, and any
                // other code, including 2006, a replacement. The back stack is then cleared on the
                // way home.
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
        } else {

            // For 2002, 2003 and 2006, any reply other than 1000 ends in the return below, so the
            // 1032 handling never runs for them.
            if (taskCodes == 2003 || taskCodes == 2006
                    || taskCodes == 2002) {
                if (result != null) {
                    SaveAssetResponse saveAssetResponse = new SynckingService().saveAssetResponse(result);
                    // Only message 34 with an empty error list counts as success. Uploads then
                    // start and the asset view refresh runs under task 1000, which lands in the
                    // branch above.
                    if (saveAssetResponse.getMessage() == 34) // for success
                    {
                        if (saveAssetResponse.getErrorList().size() == 0) {
                            uploadAssetImage(saveAssetResponse.getSuccessList());
                            uploadAssetsFiles(saveAssetResponse.getSuccessList());
                            getAssetViewDta();
                        } else {
                            try {
                                // The first error's text is used as a message code. If that lookup
                                // throws, the raw error text is shown instead.
                                String error = saveAssetResponse.getErrorList().get(0).getError();
                                showSnackBarMessage(viewPager,
                                        AssetDbAdapter.getInstance(this).getMessageByMassageCode(error).getMessageText());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSnackBarMessage(viewPager,
                                        saveAssetResponse.getErrorList().get(0).getError());
                            }
                        }
                    } else // show error wsith message
                    {
                        showSnackBarMessage(viewPager,
                                AssetDbAdapter.getInstance(this).
                                        getMessageByMassageCode(
                                                String.valueOf(saveAssetResponse.getMessage()))
                                        .getMessageText());
                    }
                }
                return;
            }
        }
        // Replies to the plain add and update requests.
        if (result != null && taskCode == 1032) {
            SynckingService synckingService = new SynckingService();
            SaveAssetResponse saveAssetResponse = synckingService.saveAssetResponse(result);
            // Message 140 takes precedence over every other case and only shows its text, leaving
            // the screen open.
            if (saveAssetResponse.getMessage() == 140) {
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("140").getMessageText());
            } else if (!isAssetsSelected) {
                if (saveAssetResponse.getErrorList().size() == 0) {
                    showToast("Asset added successfully");
                    uploadAssetImage(saveAssetResponse.getSuccessList());
                    uploadAssetsFiles(saveAssetResponse.getSuccessList());
                    finish();
                } else if (saveAssetResponse.getErrorList() != null && saveAssetResponse.getErrorList().size() > 0) {
                    String error = saveAssetResponse.getErrorList().get(0).getError();
                    showSnackBarMessage(viewPager,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode(error).getMessageText());
                    return;
                }
            } else if (saveAssetResponse.getMessage() == 34) {
                // For an update with message 34 and no errors, the local asset and images are
                // refreshed. The asset's previous custom data is cleared before the returned
                // custom details are inserted, so old values do not sit beside new ones.
                if (saveAssetResponse.getErrorList().size() == 0) {
                    AssetDbAdapter.getInstance(this).insertAsset(saveAssetResponse.getAsset());
                    AssetDbAdapter.getInstance(this).insertAssetImage(saveAssetResponse.getAssetImage());
                    AssetDbAdapter.getInstance(this).clearPreviousCustomData(asset.getAssetId());
                    AssetDbAdapter.getInstance(this).insertAssetCustomViewsVersion1(saveAssetResponse.getCustomDetails(), false);
                    uploadAssetImage(saveAssetResponse.getSuccessList());
                    uploadAssetsFiles(saveAssetResponse.getSuccessList());
                    Bundle bundle = new Bundle();
                    // The first returned asset is handed back to the caller as SELECT_ASSET with
                    // RESULT_OK.
                    if (!saveAssetResponse.getAsset().isEmpty()) {
                        bundle.putSerializable("SELECT_ASSET", (Serializable) saveAssetResponse.getAsset().get(0));
                    }
                    getIntent().putExtras(bundle);
                    setResult(RESULT_OK, getIntent());
                    // Code 56 shows message 331 and goes home with the back stack cleared, instead
                    // of returning to the caller.
                    if (taskCodes == 56) {
                        showToast(AssetDbAdapter.getInstance(context).getMessageByMassageCode("331").getMessageText());
                        clearBackStackAndStartNextActivity(HomeActivity.class);
                    } else {
                        finish();
                    }
                } else if (saveAssetResponse.getErrorList() != null && saveAssetResponse.getErrorList().size() > 0) {
                    String error = saveAssetResponse.getErrorList().get(0).getError();
                    showSnackBarMessage(viewPager,
                            AssetDbAdapter.getInstance(this).getMessageByMassageCode(error).getMessageText());
                    return;
                }
            } else if (saveAssetResponse.getMessage() == 287) {
                AssetDbAdapter.getInstance(this).insertAsset(saveAssetResponse.getAsset());
                AssetDbAdapter.getInstance(this).insertAssetImage(saveAssetResponse.getAssetImage());
                AssetDbAdapter.getInstance(this).clearPreviousCustomData(asset.getAssetId());
                AssetDbAdapter.getInstance(this).insertAssetCustomViews(saveAssetResponse.getCustomview(), true);
                uploadAssetImage(saveAssetResponse.getSuccessList());
                uploadAssetsFiles(saveAssetResponse.getSuccessList());
                showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(saveAssetResponse.getMessage())).getMessageText());
                try {
                    Bundle bundle = new Bundle();
                    try {
                        if (saveAssetResponse.getAsset() != null && saveAssetResponse.getAsset().size() > 0)
                            bundle.putSerializable("SELECT_ASSET", (Serializable) saveAssetResponse.getAsset().get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getIntent().putExtras(bundle);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else // show error wsith message
            {
                // Any other message code shows the text stored for that code.
                showSnackBarMessage(viewPager,
                        AssetDbAdapter.getInstance(this).
                                getMessageByMassageCode(
                                        String.valueOf(saveAssetResponse.getMessage()))
                                .getMessageText());
            }
        }
    }

    private void uploadAssetsFiles(ArrayList<AddSuccess> addSuccessList) {
        // Runs only when files were picked. Task code 1081 is used for the upload.
        if (arlFileAttachmentPath != null && arlFileAttachmentPath.size() > 0) {
            try {
                AddTicketActivity uploadFileObj = new AddTicketActivity();
                String assetId = "";
                // The asset id comes from the last success entry whose isImageAsset is 1, and
                // stays "" when none matches.
                for (AddSuccess addSuccess : addSuccessList) {
                    if (addSuccess.getIsImageAsset() == 1) {
                        assetId = String.valueOf(addSuccess.getAssetId());
                    }
                }
                uploadFileObj.uploadFile(this, 1081, arlFileAttachmentPath, assetId, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAssetImage(ArrayList<AddSuccess> addSuccessList) {
        // Runs only when images were picked. The asset id defaults to "0" and is replaced by each
        // success entry whose isImageAsset is 1, so the last match wins.
        if (assetImageList != null && assetImageList.size() > 0) {
            try {
                AddTicketActivity uploadFileObj = new AddTicketActivity();
                String assetId = "0";
                for (AddSuccess addSuccess : addSuccessList) {
                    if (addSuccess.getIsImageAsset() == 1) {
                        assetId = String.valueOf(addSuccess.getAssetId());
                        // Each matching asset id is reported through showSystemMessge as it is
                        // found.
                        AppUtil.showSystemMessge("AssetId" + assetId);
                    }
                }
                uploadFileObj.uploadFile(this, 1081, assetImageList, assetId, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackgroundError(RestException error, Exception e, int taskCode, Object... params) {
        super.onBackgroundError(error, e, taskCode, params);
        // For 1032 the HTTP status code is used as a message-code key, so a status of 500 looks up
        // message "500". Without a RestException the exception's own message is shown, and lookup
        // failures are only printed.
        if (taskCode == 1032) {
            try {
                if (error != null) {
                    showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode(String.valueOf(error.getHttpStatusCode())).getMessageText());
                } else if (e != null) {
                    showToast(e.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The shared error handling runs for every task code, after the 1032 toast.
        handleBackGroundError(error, e);
    }

    private void getAssetViewDta() {
        // The marker values saved under task code 1000 in onPostExecute are sent with the request
        // for task code 1000.
        String maxResponseId = AssetDbAdapter.getInstance(this).getMaxResponseIDByTaskCode(1000);
        String lastUpdatedDate = AssetDbAdapter.getInstance(this).getLastUpdatedDateTaskCode(1000);
        executeTask(1000, ApiRequestGenerator.getData(1000, null, AppConstant.PAGE_URLS.ASSET_VIEW,
                maxResponseId, lastUpdatedDate, "", "", AssetViewResponse.class, 0));
    }


    /**
     * Reads field definitions in owner and sort order and groups them into mapSectionFields. It
     * runs only after GetSectionFromDb has filled arrayListSection, which filterMapOnIsAddView
     * then trims.
     */
    private class GetSectionFieldsFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // The query excludes four field names and every field with withCategory other than 0.
            // Ordering by ownerSectionId keeps each owner's rows together, which the grouping
            // below depends on.
            Cursor cursorBySqliteQuery = dbInstance.getCursorBySqliteQuery("select * from assetSectionFields where assetSectionFields.sectionFieldName!='Location Other' and assetSectionFields.sectionFieldName!='Location Status' and assetSectionFields.sectionFieldName!='scanDate' and assetSectionFields.sectionFieldName!='scanBy' and assetSectionFields.withCategory = 0 order by assetSectionFields.ownerSectionId ,assetSectionFields.sortOrder");
            if (cursorBySqliteQuery != null) {
                try {
                    // Clearing first makes a rerun rebuild the groups instead of appending
                    // duplicates.
                    if (mapSectionFields != null) {
                        mapSectionFields.clear();
                    }
                    if (arlCustomMappingList != null)
                        arlCustomMappingList.clear();
                    if (cursorBySqliteQuery.moveToFirst()) {
                        do {

                            SectionFields sectionFields = AssetDbAdapter.getSectionFieldsFromCursor(cursorBySqliteQuery);
                            // With a scan and no new serial, every field is disabled. With a new
                            // serial, only vendor, status, brand, location and assetCode stay
                            // disabled, matched case-insensitively, and all other fields are
                            // enabled. Without a scan the disabled flag is left as read.
                            if (fromScan) {
                                if (newSerialNoForReplaceAsset.isEmpty()) {
                                    sectionFields.setDisableOrNot(true);
                                } else {
                                    if (sectionFields.getSectionControlId().equalsIgnoreCase("VENDOR")
                                            || sectionFields.getSectionControlId().equalsIgnoreCase("STATUS")
                                            || sectionFields.getSectionControlId().equalsIgnoreCase("BRAND")
                                            || sectionFields.getSectionControlId().equalsIgnoreCase("LOCATION")
                                            || sectionFields.getSectionControlId().equalsIgnoreCase("assetCode")) {
                                        sectionFields.setDisableOrNot(true);
                                    } else {
                                        sectionFields.setDisableOrNot(false);
                                    }
                                }
                            }
                            if (mapSectionFields.containsKey(sectionFields.getOwnerSectionId())) {
                                // Later rows of an owner already in the map join its list only
                                // when both isAddUpdate and isView are 1.
                                if (sectionFields.getIsAddUpdate() == 1 && sectionFields.getIsView() == 1) {
                                    if (sectionFields.getSectionControlId().equalsIgnoreCase("PARTNERID")) {
                                        // A visible, active PARTNERID field whose type is not
                                        // Hidden gets a synthetic "AssetOwnerShip" radio field
                                        // inserted just before it.
                                        if (sectionFields.getIsView() == 1 && sectionFields.getFieldStatus() == 1 && !sectionFields.getFieldDataType().equalsIgnoreCase("Hidden")) {
                                            SectionFields sectionFields1 = new SectionFields();
                                            sectionFields1.setFieldDataType("RadioButton");
                                            sectionFields1.setSectionFieldName("Asset OwnerShip");
                                            sectionFields1.setSectionControlId("AssetOwnerShip");
                                            sectionFields1.setMaxLength(50);
                                            sectionFields1.setFieldStatus(1);
                                            sectionFields1.setIsView(1);
                                            arrayListSectionFields.add(sectionFields1);
                                            arrayListSectionFields.add(sectionFields);

                                        } else {
                                            arrayListSectionFields.add(sectionFields);
                                        }
                                    } else {
                                        arrayListSectionFields.add(sectionFields);
                                    }
                                }
                            } else {
                                // An owner's first row starts a new list only when isAddUpdate is
                                // 1. Otherwise the owner's next row reaches this branch again.
                                if (sectionFields.getIsAddUpdate() == 1) {
                                    arrayListSectionFields = new ArrayList<>(6);
                                    mapSectionFields.put(sectionFields.getOwnerSectionId(), arrayListSectionFields);
                                    arrayListSectionFields.add(sectionFields);
                                }
                            }
                        } while (cursorBySqliteQuery.moveToNext());
                        cursorBySqliteQuery.close();
                        // Filtering runs only when the cursor had at least one row.
                        filterMapOnIsAddView(mapSectionFields, arrayListSection);
                    }
                    // The custom mapping list is loaded even when the cursor returned no rows.
                    arlCustomMappingList = AssetDbAdapter.getInstance(AddTicketAct.this).getCustomMappingList();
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
            // The progress dialog shown here is hidden in onPostExecute or in the catch blocks.
            showProgressDialog(false);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // An adapter already created by GetSectionFromDb is reused. The pager gets its
                // adapter only here, after the field groups exist.
                if (customPagerAdapter == null) {
                    customPagerAdapter = new CustomPagerAdapter<>(getSupportFragmentManager(), arrayListSection, pagerAdapterInterface);
                }
                customPagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(customPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // The limit is the number of owner lists minus one. For example, four lists give
                // 3, so pages up to three away from the current tab stay created.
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

    private class GetSectionFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... voids) {
            // Every section row is read. If the cursor is null, the existing list is left as it
            // was.
            Cursor cursorBySqliteQuery = dbInstance.getCursorBySqliteQuery("select * from assetSection");
            if (cursorBySqliteQuery != null) {
                if (arrayListSection != null) {
                    arrayListSection.clear();
                } else {
                    arrayListSection = new ArrayList<>(6);
                }
                if (cursorBySqliteQuery.moveToFirst()) {
                    do {
                        Section section = AssetDbAdapter.getSectionFromCursor(cursorBySqliteQuery);
                        arrayListSection.add(section);
                    } while (cursorBySqliteQuery.moveToNext());
                }
                cursorBySqliteQuery.close();
                // The filtered result replaces arrayListSection, and that is the list the adapter
                // and the field task use from here on.
                arrayListSection = AppUtil.filterSection(AddTicketAct.this, arrayListSection, 11, 0);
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
            // The dialog from onPreExecute is hidden before GetSectionFieldsFromDb shows its own.
            hideProgressDialog();
            try {
                if (customPagerAdapter == null)
                    customPagerAdapter = new CustomPagerAdapter<>(getSupportFragmentManager(), arrayListSection, pagerAdapterInterface);
                customPagerAdapter.notifyDataSetChanged();
                // The field task starts only when at least one section survived the filter.
                // Otherwise the pager never gets an adapter and no tabs are shown.
                if (arrayListSection != null && arrayListSection.size() > 0) {
                    new GetSectionFieldsFromDb().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
                finish();
            }
        }
    }
}
