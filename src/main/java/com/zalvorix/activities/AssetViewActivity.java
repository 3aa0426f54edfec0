/*
 * Lists assets from the local viewAsset table and lets the user search them, filter them, scan
 * codes against them and act on a selection. Rows are read into assetsListAll, while assetsList is
 * the adapter's backing list and holds what is shown. When the "assetView" preference is "0",
 * assetsList starts with the first ten rows and the scroll listener pages in ten more at a time;
 * when it is "1", assetsList stays empty until a search runs. Search text goes through
 * filterAssetByJoin into the DataFromDatabase task. Filter choices come back from FiltersActivity
 * into FilterData, which narrows assetsListTau. Camera, intent-extra and RFID scans split their
 * value at "~~" into a code and a running number, which is compared with the stored asset before
 * the scan is posted or stored.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.activities.inventoryManagement.InventoryListItemViewActivity;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.holders.AssetViewHolder;
import com.zalvorix.listeners.LazyLoader;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.models.FilterModel;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.assetview.AssetViewResponse;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.condition.Condition;
import com.zalvorix.models.department.Department;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import com.zalvorix.models.status.Status;
import com.zalvorix.receivers.SyncCompletionReceiver;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * Acts as its own row renderer (getView), list click and long-click listener, row-holder click
 * listener and sync listener. List events and row drawing therefore all run through methods below
 * that read and change the same fields.
 */
public class AssetViewActivity extends AppBaseActivity implements CustomListAdapterInterface, SyncCompletionReceiver.OnSyncCompleteListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        BaseRecyclerAdapter.OnRecyclerClickListener {
    /**
     * Key of the intent extra that carries a string from an external scanner. onCreate reads this
     * first and falls back to a saved preference. onActivityResult blanks it after every OK
     * result, so the old value is not handled again as a new scan.
     */
    public static final String DATA_STRING_TAG = "com.symbol.datawedge.data_string";
    /**
     * Every row of the current query. Background tasks fill, clear or replace it while UI-thread
     * loops iterate it. A copy-on-write list iterates over a snapshot, so those loops do not fail
     * when the list changes under them. The scroll pager copies slices of it into assetsList.
     */
    public CopyOnWriteArrayList<BaseRecyclerModel> assetsListAll = new CopyOnWriteArrayList<>();
    public SearchView searchView;
    public MenuItem searchViewItem, itemFilter, barcodeMenu;
    /**
     * searchType, searchType1 and searchType2 hold the names FiltersActivity returns for its three
     * two-way filters, and getSearchTypeFilterData compares them with fixed English strings.
     * PDFSearchString is the pending scanned string that onCreate routes and onCreateOptionsMenu
     * later runs as a scan.
     */
    public String textSearch, textAsset = "Assets", searchType, searchType1, searchType2, noInternetText, PDFSearchString;
    /**
     * The two halves of a scanned value split at "~~": the part before is the asset code and the
     * part after, when present, is a running number. For "A100~~7" the suffix is "A100" and the
     * prefix is "7". Scan paths compare the prefix, parsed as an int, with the asset's running
     * number.
     */
    public String suffixRawValue, prefixRawValue;
    /**
     * Paging window over assetsListAll. loadMore sets offset to limit, grows limit by 10 and
     * copies indices offset to limit-1. Starting at 10/10, the first load copies rows 10 to 19.
     * setAssetListFromDataBase and filterAssetByJoin reset both values to 10.
     */
    public int limit = 10, offset = 10;
    public boolean isSelected, scanning, scanSearchString, search, scan;
    /**
     * approveStatus is 1 when a scanned running number matches the stored one, or when there is
     * none, and 2 when they differ. It is passed to postScanAssetData and insertScanAsset.
     * searchValue, searchValue1 and searchValue2 are 0 when their filter is off and 1 or 2 for its
     * two choices.
     */
    public int searchValue, searchValue1, searchValue2, approveStatus, assetCount = 0, RFIDScannedTaskCode;
    /**
     * assetsList is the list the adapter draws, so changes made to it must be followed by
     * notifyDataSetChanged on the UI thread. sortedScannedList is rebuilt by continuesScan to put
     * the query rows in scanned-code order.
     */
    public ArrayList<BaseRecyclerModel> assetsList = new ArrayList<>(), sortedScannedList = new ArrayList<>();
    public boolean isAssetAvailable = false, shortcutCall, isFromScanner = false;
    public boolean isFilterSelected = false, isAllFieldScan = false;
    public FilterModel filterModel;
    /**
     * RFIDScannedList comes from the launch bundle or from a request-code 50 result.
     * RFIDC72ScannedList is read only by getC72RFIDValue, and nothing shown here fills it.
     */
    public ArrayList<String> RFIDScannedList = new ArrayList<>(), RFIDC72ScannedList = new ArrayList<>();
    private CustomListAdapter<BaseRecyclerModel> customListAdapter;
    /**
     * Scratch copy of assetsListTau that each filter step iterates while it builds that step's
     * result.
     */
    private ArrayList<Asset> assetsArray = new ArrayList<>();
    private Button floatingActionButton;
    private ListView listViewAssets;
    /**
     * Snapshot of assetsListAll taken when the filter screen opens. addDataIntoList copies it into
     * assetsListTau, and FilterData narrows that working list step by step before it is shown.
     */
    private CopyOnWriteArrayList<BaseRecyclerModel> assetsListAllTau = new CopyOnWriteArrayList<>();
    public ArrayList<BaseRecyclerModel> assetsListTau = new ArrayList<>();
    public Handler handler;
    private TextView textViewNoAsset;
    public String textNoAsset, textNoAssetFilter;
    public String textInvalidCode;
    private String searchTest;
    /**
     * Holds one filter step's result before it is copied back into assetsListTau.
     */
    private ArrayList<BaseRecyclerModel> assetsListFilter = new ArrayList<>();
    private String unitechBarCode;
    public String textScanning = "Scanning";
    /**
     * isContinuesScanIsOn is set after a continuous scan. It blocks the filter menu, is passed to
     * each newly inflated row holder, and is cleared when the search text becomes empty.
     */
    public boolean isZebraScanned = false, isContinuesScanIsOn = false;
    /**
     * Set to true when a scan produced no valid row. DataFromDatabase then shows the invalid-code
     * empty view instead of the normal one, and the delayed no-asset message in
     * AssetDataFromDataBase is held back.
     */
    public boolean isCrossGonnaVisible = false;
    /**
     * isQrCodeExpired is set to true when the scanned running number differs from the stored one,
     * and selects the expired-code message. isValidityExpired is set to true when the validity
     * check passes and to false when it fails; the false value selects the validity message.
     */
    public boolean isQrCodeExpired = false;
    public boolean isValidityExpired = true;
    private SyncCompletionReceiver syncCompletionReceiver;
    /**
     * Starts as "", but loadBundle assigns the bundle value without a default, which is null when
     * the key is absent. This is why onCreate checks it for null before using it.
     */
    private String nfcScannedTag = "";
    /**
     * Filled only by getStatus, which appends each chosen id followed by ", " and never clears
     * them. As an example, ids 4 and 7 give "4, 7, ".
     */
    private StringBuilder filterStatus = new StringBuilder();
    private StringBuilder filterLocation = new StringBuilder();
    private StringBuilder filterCategory = new StringBuilder();
    public String textSelectAssets, textSelected;
    public String textTransferAsset, textRaisedTicket, textDiscardAsset;
    public String textMessageDialogCamera, textRedirectToSetting;
    /**
     * Delivers translated labels through the callback set in setTranslationData, which assigns
     * every text* field.
     */
    private TranslationUtil translationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_tab);
        // Created on the UI thread during onCreate, so it posts to the main looper.
        // setAssetListFromDataBase uses it from a background thread, and AssetDataFromDataBase
        // uses it for a delayed message.
        handler = new Handler(Looper.myLooper());
        initToolBar(textAsset);
        // Translated labels arrive through the TranslationUtil callback. Fields read before that
        // callback runs still hold their initial values, for example textAsset as "Assets".
        setTranslationData();
        scanSearchString = false;
        Button floatButton = findViewById(R.id.floatbutton_addasset);
        floatingActionButton = floatButton;
        // The action button stays hidden until a selection exists. onAssetSelected shows it again.
        hideVisibility(R.id.floatbutton_addasset);
        // Listens for the "action_sync_complite" broadcast; onCompleteSync is the matching
        // callback.
        registerSyncReceiver();
        // The adapter and its paging listener must exist before any database task calls
        // notifyDataSetChanged on customListAdapter.
        setListView();
        // Only fetches from the server and writes the response into the database in onPostExecute
        // under task code 1000; the rows shown on screen come from the local queries.
        getAssetViewData();
        textViewNoAsset = findViewById(R.id.tv_asset_not_found);
        textViewNoAsset.setText(textNoAsset);
        try {
            // A shortcut launch first checks the session expiry. An expired session wipes user
            // data and goes to login. Otherwise the camera scan starts only when the "SCAN" extra
            // was true, and a normal launch does the same check.
            if (shortcutCall) {
                boolean canRedirect = SplashActivity.passUserBasedOnExpireTime();
                if (canRedirect) {
                    if (scan) {
                        checkPermissionForScanning();
                    }
                } else {
                    AppUtil.wipeUserData(AssetViewActivity.this);
                    finish();
                    startActivityWithClearStack(LoginActivity.class);
                }
            } else {
                if (scan) checkPermissionForScanning();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = getIntent();
            // Takes the scanner extra when present. Otherwise it reads the saved barcode
            // preference and blanks it at once, so a stored barcode is used for one launch only.
            if (intent.getStringExtra(DATA_STRING_TAG) == null) {
                PDFSearchString = Preferences.getData("UNITECHBARCODE", "");
                Preferences.saveData("UNITECHBARCODE", "");
            } else {
                PDFSearchString = intent.getStringExtra(DATA_STRING_TAG);
            }
            if (Preferences.isUserLoggerIn()) {
                // Strings containing the two markers are sent to the hard-copy and inventory
                // screens, and this activity finishes. Any other non-empty string is marked as a
                // pending scan. onCreateOptionsMenu then runs it through fireScan or continuesScan
                // once searchView exists.
                if (PDFSearchString != null && !PDFSearchString.equalsIgnoreCase("")) {
                    if (PDFSearchString.contains("!!HCR!!-")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PDF_SEARCH_STRING", PDFSearchString);
                        startNextActivity(bundle, HardCopyListActivity.class);
                        finish();
                    } else if (PDFSearchString.contains("!!PAR!!-")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PDF_SEARCH_STRING", PDFSearchString);
                        startNextActivity(bundle, InventoryListItemViewActivity.class);
                        finish();
                    }  else {
                        scanning = true;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        isZebraScanned = true;
                    }
                } else {
                    // An NFC tag is handled like a scanned string: it becomes PDFSearchString and
                    // waits for the menu to run it.
                    if (nfcScannedTag != null && !nfcScannedTag.isEmpty()) {
                        scanning = true;
                        isZebraScanned = true;
                        PDFSearchString = nfcScannedTag;
                    } else {
                        isZebraScanned = false;
                        // With nothing scanned, the full asset list is loaded from the database in
                        // the background.
                        new AssetDataFromDataBase().execute();
                    }
                }
            } else {
                // A user who is not logged in goes to login, and all preferences and tables are
                // cleared after this screen finishes.
                startNextActivity(LoginActivity.class);
                finish();
                Preferences.deleteAllData();
                AssetDbAdapter.getInstance(AssetViewActivity.this).clearAllTables();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        scan = bundle.getBoolean("SCAN", false);
        PDFSearchString = bundle.getString("PDASearchString", "");
        shortcutCall = bundle.getBoolean("ShortcutCall", false);
        unitechBarCode = bundle.getString("UNITECHBARCODE", "");
        nfcScannedTag = bundle.getString("NFC_TAG_STRING");
        RFIDScannedList = (ArrayList<String>) bundle.getSerializable("RFID_SCANNED_LIST");
        Log.d("Data1", unitechBarCode);
        RFIDScannedTaskCode = bundle.getInt("RFID_TASK_CODE");
    }

    /**
     * Looks up every code in RFIDC72ScannedList in one IN query on a background thread and
     * replaces the shown list with the matches. The title and the adapter refresh are posted back
     * to the UI thread.
     */
    private void getC72RFIDValue() {
        if (RFIDC72ScannedList != null && RFIDC72ScannedList.size() > 0) {
            AsyncTask.execute(() -> {
                ArrayList<Asset> assets = new ArrayList<>();
                String rfids = "";
                for (String tagRFID : RFIDC72ScannedList) {
                    // Each code is quoted and escaped and then followed by a comma. Codes A1 and
                    // B'2 give 'A1','B''2', after the final comma is removed on the next line.
                    rfids += "'" + escapeSql(tagRFID) + "',";
                }
                rfids = (rfids.isEmpty()) ? rfids : rfids.substring(0, rfids.length() - 1);
                String sql = "SELECT * FROM viewAsset WHERE " +
                        "viewAsset.isSold='False' and " +
                        "viewAsset.finalApprovalStatus=1 and " +
                        " viewAsset.assetCode IN (" + rfids + ")";
                Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql);
                // moveToFirst is checked along with the count, so the do-while reads only when a
                // first row exists.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        Asset asset = AssetDbAdapter.getAssetFromCursor(cursor);
                        assets.add(asset);
                    } while (cursor.moveToNext());

                }
                // Both lists are cleared before the matches are added. This leaves only the
                // scanned assets, in query order, with no paging.
                assetsListAll.clear();
                assetsList.clear();
                for (int i = 0; i < assets.size(); i++) {
                    assetsList.add(assets.get(i));
                }
                runOnUiThread(() -> {
                    customListAdapter.notifyDataSetChanged();
                    setToolbarTitle(textAsset + " (" + assetsList.size() + ")");
                });
            });
        }
    }

    /**
     * Binds assetsList to the adapter. The paging listener is attached only if "assetView" is "0"
     * when the screen is created, and loadMore checks the preference again on every call.
     */
    private void setListView() {
        listViewAssets = findViewById(R.id.list_view_assets);
        customListAdapter = new CustomListAdapter<>(this, R.layout.row_asset_view, assetsList, this);
        listViewAssets.setEmptyView(findViewById(R.id.lay_empty));
        listViewAssets.setAdapter(customListAdapter);
        listViewAssets.setOnItemClickListener(this);
        listViewAssets.setOnItemLongClickListener(this);

        // The paging listener is attached only in list mode; search mode shows no rows until a
        // search runs.
        String assetView = Preferences.getData("assetView", "0");
        if (assetView.equals("0")) {
            listViewAssets.setOnScrollListener(new LazyLoader() {
                @Override
                public void loadMore(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (Preferences.getData("assetView", "0").equals("0")) {
                        // Trace with 25 rows: first limit 20, rows 10 to 19 added. Next limit 30,
                        // rows 20 to 24 added, because the i guard stops at the size. Next call
                        // sees 30 > 25 and returns before any refresh.
                        offset = limit;
                        if (limit > assetsListAll.size()) {
                            return;
                        }
                        limit += 10;
                        for (int i = offset; i < limit; i++) {
                            if (i < assetsListAll.size()) {
                                assetsList.add(assetsListAll.get(i));
                            }
                        }
                    }
                    try {
                        // loadMore may be called off the UI thread, so the adapter refresh is
                        // posted to it.
                        runOnUiThread(() -> customListAdapter.notifyDataSetChanged());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The receiver calls back into this activity through OnSyncCompleteListener.
     */
    private void registerSyncReceiver() {
        syncCompletionReceiver = new SyncCompletionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_sync_complite");
        registerReceiver(syncCompletionReceiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Builds the filter, search and barcode items. The filter icon turns red when the current
        // filterModel is marked selected, and the filter item is hidden when the "isFilterHide"
        // preference is "0".
        getMenuInflater().inflate(R.menu.asset_view_menu, menu);
        itemFilter = menu.findItem(R.id.action_filter);
        searchViewItem = menu.findItem(R.id.action_search);
        barcodeMenu = menu.findItem(R.id.action_barcode_reader);
        itemFilter.setIcon(R.drawable.ic_filter_icon_white);
        if (filterModel != null) {
            if (filterModel.isSelected()) {
                itemFilter.setIcon(R.drawable.ic_filter_icon_red);
            }
        }
        String isFilterHide = Preferences.getData("isFilterHide", "1");
        if (isFilterHide.equals("0")) {
            showAndHideOptionMenu(itemFilter, false);
        }
        // The query hint uses textSearch, which holds its translation only if the translation
        // callback has run by the time the menu is built.
        searchView = (SearchView) searchViewItem.getActionView();
        searchView.setQueryHint(textSearch);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(false);
        // While the search box is open, the barcode and filter items are hidden. On collapse,
        // barcode comes back and filter comes back unless the preference hides it.
        searchViewItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                showAndHideOptionMenu(barcodeMenu, false);
                showAndHideOptionMenu(itemFilter, false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (Preferences.getData("isFilterHide", "1").equals("0")) {
                    showAndHideOptionMenu(itemFilter, false);
                } else {
                    showAndHideOptionMenu(itemFilter, true);
                }
                showAndHideOptionMenu(barcodeMenu, true);
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Searches with searchTest, the last text seen by onQueryTextChange, not the query
            // argument. The two are the same because a change event comes before the submit.
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterAssetByJoin(searchTest, filterModel);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                isCrossGonnaVisible = false;
                if (newText.equalsIgnoreCase("")) {
                    isContinuesScanIsOn = false;
                }
                searchTest = newText;
                if (newText.length() > 1) {
                    runOnUiThread(() -> searchView.setEnabled(false));
                    search = true;
                } else {
                    if (search) {
                        // Leaving an all-fields scan makes the text box editable again, hides the
                        // selection footer and forgets the scanned text before the reload.
                        if (isAllFieldScan) {
                            isAllFieldScan = false;
                            searchView.findViewById(R.id.search_src_text).setEnabled(true);
                            searchView.findViewById(R.id.search_close_btn).setEnabled(false);
                            onAssetUnSelected();
                            searchTest = "";
                        }
                        search = false;
                        filterAssetByJoin("", filterModel);
                    }
                }
                return true;
            }
        });
        // In search-only mode the filter item, the search item, the text box and the clear button
        // are all disabled.
        if (Preferences.getData("assetView", "0").equals("1")) {
            actionOnSearchView();
            textViewNoAsset.setText(textNoAsset);
        }
        try {
            // A scan held back by onCreate runs here because it needs searchView. Every
            // invalidateOptionsMenu rebuilds the menu and reaches this point again, so
            // onActivityResult clears the flag first to stop the same string from being scanned
            // twice.
            if (isZebraScanned) {
                boolean continuesScan = Preferences.getData("continuousScan", false);
                if (continuesScan) {
                    continuesScan(PDFSearchString);
                    isContinuesScanIsOn = true;
                    actionOnSearchView();
                } else {
                    fireScan(PDFSearchString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Locks the filter and search controls. assetScanInAllFields and onQueryTextChange unlock only
     * the text box and the clear button.
     */
    public void actionOnSearchView() {
        itemFilter.setEnabled(false);
        searchViewItem.setEnabled(false);
        searchView.findViewById(R.id.search_src_text).setEnabled(false);
        searchView.findViewById(R.id.search_close_btn).setEnabled(false);
    }

    /**
     * Opens the detail screen only for a pending scan (scanning is true) whose query gave exactly
     * one row. The flag is cleared first, so one scan opens the screen at most once. With a
     * running number, that number must also match and the list is reduced to the asset.
     */
    private void launchAssetsActivity(Asset asset) {
        if (prefixRawValue != null) {
            // Integer.parseInt needs a numeric prefix, so "A100~~7" compares running number 7.
            if (asset.getRunningNo() == Integer.parseInt(prefixRawValue)) {
                if (scanning) {
                    scanning = false;
                    if (assetsListAll.size() == 1) {
                        runOnUiThread(() -> {
                            try {
                                assetsList.clear();
                                assetsList.add(asset);
                                customListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        Intent intent = new Intent(AssetViewActivity.this, AssetsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AssetObject", asset);
                        bundle.putInt("REQUEST_CODE", 120);
                        bundle.putInt("POSITION_OF_SELECT_ASSET", 0);
                        intent.putExtras(bundle);
                        // The bundle carries REQUEST_CODE 120, but the result returns under
                        // request code 23. onActivityResult then writes the returned asset back at
                        // position 0.
                        startActivityForResult(intent, 23);
                    }
                }
            }
        } else {
            if (scanning) {
                scanning = false;
                if (assetsListAll.size() == 1) {
                    Intent intent = new Intent(AssetViewActivity.this, AssetsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AssetObject", asset);
                    bundle.putInt("REQUEST_CODE", 120);
                    bundle.putInt("POSITION_OF_SELECT_ASSET", 0);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 23);
                }
            }
        }
    }

    private void showAndHideOptionMenu(MenuItem item, boolean isDisplay) {
        item.setVisible(isDisplay);
    }

    /**
     * Both location permissions must already be granted before callLocation is tried. The camera
     * step follows only when it returns true. If a permission is missing, both are requested with
     * code 2, and onRequestPermissionsResult continues from there.
     */
    public void checkRuntimePermission(Activity context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            boolean locationOn = callLocation(context, "assetScan");
            if (locationOn) {
                checkRuntimePermissionForPictureAndCamera();
            }
        } else {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,}, 2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starts the camera scanner directly, without the permission checks in
            // checkPermissionForScanning.
            case R.id.action_barcode_reader:
                startScan();
                break;
            // The filter is blocked during continuous scan. A non-empty full list replaces
            // assetsListAllTau, which is copied into assetsListTau for FilterData to narrow. The
            // selection is cleared before the filter screen opens.
            case R.id.action_filter:
                if (!isContinuesScanIsOn) {
                    Bundle bundle = new Bundle();
                    String isFilterHide = Preferences.getData("isFilterHide", "1");
                    if (isFilterHide.equals("1")) {
                        if (!assetsListAll.isEmpty()) {
                            assetsListAllTau.clear();
                            assetsListAllTau.addAll(assetsListAll);
                        }
                        addDataIntoList();
                        if (filterModel != null) {
                            bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", filterModel);
                        }
                        onAssetUnSelected();
                        for (BaseRecyclerModel assetObject : assetsListAll) {
                            Asset asset = (Asset) assetObject;
                            asset.setSelect(false);
                        }
                        runOnUiThread(() -> {
                            customListAdapter.notifyDataSetChanged();
                            hideProgressDialog();
                        });
                        // FiltersActivity returns under request code 11, and onActivityResult then
                        // runs FilterData or restarts this screen.
                        startNextActivityForResult(bundle, FiltersActivity.class, 11);
                    } else {
                        // Message 188 is shown instead of opening the filter screen when the
                        // preference hides filtering.
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("188").getMessageText());
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the "assetScan" preference is "1", location must pass before the camera check.
     * Otherwise it goes straight to the camera check.
     */
    private void checkPermissionForScanning() {
        String assetScan = Preferences.getData("assetScan", "0");
        if (assetScan.equals("1")) {
            checkRuntimePermission(this);
        } else {
            checkRuntimePermissionForPictureAndCamera();
        }
    }

    /**
     * Copies the snapshot into the working list so that the snapshot stays whole while FilterData
     * narrows the copy.
     */
    private void addDataIntoList() {
        assetsListTau.clear();
        for (BaseRecyclerModel assetObject : assetsListAllTau) {
            Asset asset = (Asset) assetObject;
            assetsListTau.add(asset);
        }
    }

    @Override
    public void onBackPressed() {
        // isAnySelected(false) reports whether anything was selected and clears every selection in
        // the same call. A back press with a selection only clears it, and the next press leaves
        // the screen.
        boolean isAnySelect = isAnySelected(false);
        if (isAnySelect) {
            onAssetUnSelected();
        } else {
            try {
                // A screen opened by an external scan or by RFID task code 1084 restarts
                // HomeActivity in a new task with IS_ZEBRA_SCANNED set, and the default back
                // handling still runs after it.
                if (isZebraScanned || RFIDScannedTaskCode == 1084) {
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_ZEBRA_SCANNED", true);
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    /**
     * Sets every asset in assetsListAll to the given select state and returns whether any was
     * selected before the change. The footer is then recomputed from assetsList and the adapter is
     * refreshed on the UI thread.
     */
    public boolean isAnySelected(boolean isSelect) {
        boolean isAnySelect = false;
        for (BaseRecyclerModel assetObject : assetsListAll) {
            Asset asset = (Asset) assetObject;
            if (asset.isSelect()) {
                isAnySelect = true;
            }
            asset.setSelect(isSelect);
        }
        setSelectedAssetsCount();
        runOnUiThread(() -> {
            try {
                customListAdapter.notifyDataSetChanged();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return isAnySelect;
    }

    public void startScan() {
        // The menu is rebuilt before the camera opens, so onCreateOptionsMenu runs again.
        invalidateOptionsMenu();
        // Use builder to setup the scanner options
        MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText(textScanning + ".....")
                .withResultListener(barcode -> {
                    String rawValue = barcode.displayValue;

                    Intent startIntent = new Intent();
                    // A value carrying the location marker leaves this screen. A non-empty default
                    // destination that is not the ticket label, or a missing 14362 permission,
                    // picks the pending-ticket or pending-activity screen when its label and
                    // permission match. Otherwise AddTicketActivity opens. The raw value goes
                    // along as SCANNED_RAW_VALUE.
                    if (rawValue.contains("!!LOC!!-")) {
                        String defaultScanDestination = Preferences.getData("defaultScanDest", "");
                        if (!defaultScanDestination.equalsIgnoreCase("") && (!AssetDbAdapter.getInstance(AssetViewActivity.this).getTranslationDataByLableId("RaisedTickets").equalsIgnoreCase(defaultScanDestination) || !AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(14362))) {
                            if (AssetDbAdapter.getInstance(AssetViewActivity.this).getTranslationDataByLableId("Ptickets").equalsIgnoreCase(defaultScanDestination) && AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(14330)) {
                                startIntent = new Intent(AssetViewActivity.this, PendingTicket.class);
                            } else if (AssetDbAdapter.getInstance(AssetViewActivity.this).getTranslationDataByLableId("PendingActivities").equalsIgnoreCase(defaultScanDestination) && AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(14326)) {
                                startIntent = new Intent(AssetViewActivity.this, PendingActivity.class);
                            }
                        } else {
                            startIntent = new Intent(AssetViewActivity.this, AddTicketActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("SCANNED_RAW_VALUE", rawValue);
                        startIntent.putExtras(bundle);
                        finish();
                        startActivity(startIntent);
                    } else {
                        // The "DefaultAssetScanFields" preference falls back to the translated
                        // AssetCode label. A value equal to the AllFields label searches many
                        // columns, and any other value matches by asset code only.
                        String defaultScanFields = Preferences.getData("DefaultAssetScanFields",
                                AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AssetCode"));
                        if (defaultScanFields.equalsIgnoreCase(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("AllFields"))) {
                            boolean isAssetScanInAllFileds = assetScanInAllFields(rawValue);
                            if (!isAssetScanInAllFileds) {
                                showSnackBarMessage(toolbar, textInvalidCode);
                            }
                        } else {
                            // The running number is cleared before a code-only scan. The split
                            // sets it only when "~~" is present, so without this a code with no
                            // running number would be compared against the previous scan's number.
                            this.prefixRawValue = null;
                            boolean continuesScan = Preferences.getData("continuousScan", false);
                            if (continuesScan) {
                                boolean isScanSuccess = continuesScan(rawValue);
                                if (!isScanSuccess) {
                                    showSnackBarMessage(toolbar, textInvalidCode);
                                    playInvalidCodeTone(AssetViewActivity.this);
                                }
                                isContinuesScanIsOn = true;
                                actionOnSearchView();
                            } else {
                                // scanning is set so that launchAssetsActivity may open the detail
                                // screen once the exact-code search finds a single row.
                                scanning = true;
                                fireScan(rawValue);
                            }
                        }
                    }

                }).build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Matches the scanned code against every column from getDynamicQuerySearchForAllFields and
     * shows the hits. It also puts the code into the search box and locks the box. Returns true
     * when at least one row matched.
     */
    public boolean assetScanInAllFields(String rawValue) {
        assetsListAll.clear();
        assetsList.clear();
        customListAdapter.notifyDataSetChanged();
        // split never returns null and always has an element 0. "A100~~7" gives suffix "A100" and
        // prefix "7". A value without "~~" leaves prefixRawValue as it was.
        String[] rawValues = rawValue.split("~~");
        if (rawValues != null) {
            this.suffixRawValue = rawValues[0];
            if (rawValues.length > 1) {
                this.prefixRawValue = rawValues[1];
            }
        }
        ArrayList<BaseRecyclerModel> dataFromDatabase = new ArrayList<>();
        Preferences.saveData("latastScanString", suffixRawValue);

        String sql1 = getDynamicQuerySearchForAllFields(suffixRawValue);
        Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql1);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Asset asset = AssetDbAdapter.getAssetFromCursor(cursor);
                dataFromDatabase.add(asset);
            } while (cursor.moveToNext());
            cursor.close();
        }

        // Set before the search text is changed, so that clearing the text later in
        // onQueryTextChange restores editing and the selection footer.
        isAllFieldScan = true;
        try {
            searchView.onActionViewExpanded();
            searchViewItem.expandActionView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.clearFocus();
        // Submitting true also sends the text through the query listener, which calls
        // filterAssetByJoin with the code.
        searchView.setQuery(suffixRawValue, true);
        searchView.findViewById(R.id.search_src_text).setEnabled(false);
        searchView.findViewById(R.id.search_close_btn).setEnabled(false);
        if (dataFromDatabase.size() > 0) {
            assetsList.addAll(dataFromDatabase);
            customListAdapter.notifyDataSetChanged();
            // With three matches the snackbar reads "3 Records Found". With none, the invalid-code
            // view is shown and false is returned.
            showSnackBarMessage(toolbar, dataFromDatabase.size() + " Records Found");
            return true;
        } else {
            showInvalidCodeIcon();
        }
        return false;
    }

    /**
     * Builds an OR of exact matches over the configured section fields plus seven fixed columns,
     * inside an AND group. Only approved, unsold assets with isAssetDiscard = 1 are matched.
     */
    public String getDynamicQuerySearchForAllFields(String scanValue) {
        ArrayList<String> listHeaderName = AssetDbAdapter.getInstance(context).getSectionFieldsForAssetScanAllFields();
        listHeaderName.add("owner");
        listHeaderName.add("category");
        listHeaderName.add("location");
        listHeaderName.add("status");
        listHeaderName.add("department");
        listHeaderName.add("vendor");
        listHeaderName.add("condition");
        String sqlQuery = "";
        int count = 1;
        // count is used to put " or " between terms but not after the last one. With one section
        // field s and value X, the result is s='X' or owner='X' and so on, ending with
        // condition='X'.
        for (String headerName : listHeaderName) {
            String strStatus = headerName + "='" + escapeSql(scanValue) + "'";
            sqlQuery += strStatus;
            if (listHeaderName.size() != count) {
                sqlQuery += " or ";
            }
            count++;
        }
        sqlQuery = " and ( " + sqlQuery + " )";
        String sqlQueryvl = "select * from viewAsset where " + "viewAsset.finalApprovalStatus=1 and " + "viewAsset.isSold='False' and " + "viewAsset.isAssetDiscard=1" + sqlQuery;
        return sqlQueryvl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled here. Any other result returns at once, and for request 33
        // it first acts like a back press.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            getIntent().putExtra(DATA_STRING_TAG, "");
            switch (requestCode) {
                // The filter screen result. The filter choices are copied into fields on the UI
                // thread. An unselected filter restarts this screen unfiltered, and a selected one
                // runs FilterData over assetsListTau.
                case 11:
                    if (bundle != null) {
                        assetsListAll.clear();
                        runOnUiThread(() -> {
                            filterModel = (FilterModel) bundle.getSerializable("filter_result");
                            searchType = bundle.getString("SearchTypeStatus");
                            searchType1 = bundle.getString("SearchTypeStatus1");
                            searchType2 = bundle.getString("SearchTypeStatus2");
                            searchValue = bundle.getInt("SearchTypeValue");
                            searchValue1 = bundle.getInt("SearchTypeValue1");
                            searchValue2 = bundle.getInt("SearchTypeValue2");
                            isSelected = bundle.getBoolean("IsSelected");
                            filterModel.setSelected(isSelected);
                            if (isSelected == false) {
                                finish();
                                startNextActivity(AssetViewActivity.class);
                            } else {
                                new FilterData().execute();
                            }
                        });
                    }
                    break;
                // RFID tags returned under code 50 are looked up in the background. On the UI
                // thread, rows with the same code are removed, and each match is put at the top,
                // selected. Only the first ten rows are shown.
                case 50:
                    if (bundle != null) {
                        RFIDScannedList = (ArrayList<String>) bundle.getSerializable("RFID_SCANNED_LIST");
                        RFIDScannedTaskCode = bundle.getInt("RFID_TASK_CODE");
                        for (int i = 0; i < RFIDScannedList.size(); i++) {
                            AppUtil.showSystemMessge("Asset Code " + i + " : " + RFIDScannedList.get(i));
                        }
                        if (RFIDScannedList != null && RFIDScannedList.size() > 0) {
                            AsyncTask.execute(() -> {
                                ArrayList<Asset> assets = new ArrayList<>();
                                String rfids = "";
                                for (String tagRFID : RFIDScannedList) {
                                    rfids += "'" + escapeSql(tagRFID) + "',";
                                }
                                rfids = (rfids.isEmpty()) ? rfids : rfids.substring(0, rfids.length() - 1);
                                String sql = "SELECT * FROM viewAsset WHERE " +
                                        "viewAsset.isSold='False' and " +
                                        "viewAsset.finalApprovalStatus=1 and " +
                                        " viewAsset.assetCode IN (" + rfids + ")";
                                Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql);
                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    do {
                                        Asset asset = AssetDbAdapter.getAssetFromCursor(cursor);
                                        assets.add(asset);
                                    } while (cursor.moveToNext());

                                }
                                runOnUiThread(() -> {
                                    for (int i = 0; i < assets.size(); i++) {
                                        // Trace: assetsListAll [X, Y, Z] and a scan matching Y. Y
                                        // is removed and added back at index 0, giving [Y, X, Z]
                                        // with Y selected. Because each match goes to index 0, the
                                        // last match ends up first.
                                        for (int j = 0; j < assetsListAll.size(); j++) {
                                            Asset asset1 = (Asset) assetsListAll.get(j);
                                            if (asset1.getAssetCode().equalsIgnoreCase(assets.get(i).getAssetCode())) {
                                                assetsListAll.remove(asset1);
                                            }
                                        }
                                    }
                                    for (int i = 0; i < assets.size(); i++) {
                                        assets.get(i).setSelect(true);
                                        assetsListAll.add(0, assets.get(i));
                                    }
                                    assetsList.clear();
                                    if (assetsListAll.size() > 10) {
                                        for (int j = 0; j < assetsListAll.size(); j++) {
                                            if (j < 10) {
                                                assetsList.add(assetsListAll.get(j));
                                            } else {
                                                break;
                                            }
                                        }
                                    } else {
                                        assetsList.addAll(assetsListAll);
                                    }

                                    setSelectedAssetsCount();
                                    customListAdapter.notifyDataSetChanged();
                                });
                            });
                        }
                    }
                    break;
                // After a completed transfer, the selection is handled like a back press, the
                // "scannedData" table is cleared, and the screen restarts with fresh data.
                case 22:
                    if (data.getExtras().getBoolean("transferStatus")) {
                        onBackPressed();
                        AssetDbAdapter.getInstance(AssetViewActivity.this).clearTable("scannedData", true);
                        finish();
                        startNextActivity(AssetViewActivity.class);
                    }
                    break;
                // A result from the discard screen restarts this screen so that the list is read
                // again.
                case 51:
                    finish();
                    startNextActivity(AssetViewActivity.class);
                    break;
                // The detail screen returns the edited asset, which replaces the entry at its list
                // position before the adapter is refreshed.
                case 23:
                    if (bundle != null) {
                        try {
                            Asset assetObject = (Asset) bundle.getSerializable("SELECT_ASSET");
                            int assetPosition = bundle.getInt("POSITION_OF_SELECT_ASSET");
                            if (assetObject != null) {
                                try {
                                    assetsList.set(assetPosition, assetObject);
                                    customListAdapter.notifyDataSetChanged();
                                    showToast(AssetDbAdapter.getInstance(AssetViewActivity.this).getMessageByMassageCode("220").getMessageText());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        } else {
            if (requestCode == 33) {
                onBackPressed();
            }
            return;
        }
        // Cleared before the menu is rebuilt, so the pending scan string is not run again. For
        // code 23 the menu is left unchanged.
        isZebraScanned = false;
        if (23 != requestCode) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Runs on FilterData's background thread. Status, linked-asset and owner filters are applied
     * in that order, each narrowing assetsListTau, and a value of 0 skips a filter.
     */
    private void getSearchTypeFilterData() {
        try {
            if (searchType.equalsIgnoreCase("Status")) {
                ArrayList<Asset> assetArrayList = new ArrayList<>();
                if (searchValue != 0) {
                    assetsArray.clear();
                    for (BaseRecyclerModel assetObject : assetsListTau) {
                        Asset asset = (Asset) assetObject;
                        assetsArray.add(asset);
                    }
                    for (Asset asset : assetsArray) {
                        // searchValue 1 keeps assets allotted to a user (id above 0) and 2 keeps
                        // unallotted ones. Linked asset uses linkedAssetId in the same way. For
                        // owner, 1 keeps partnerId 0 and 2 keeps any other partnerId.
                        if (searchValue == 1) {
                            if (asset.getAppUserIdAllotedTo() > 0) {
                                assetArrayList.add(asset);
                            }
                        } else if (searchValue == 2) {
                            if (asset.getAppUserIdAllotedTo() == 0) {
                                assetArrayList.add(asset);
                            }
                        }
                    }
                    assetsListFilter.clear();
                    assetsListFilter.addAll(assetArrayList);
                    assetsListTau.clear();
                    assetsListTau.addAll(assetsListFilter);
                }
            }
            if (searchType2.equalsIgnoreCase("Linked Asset")) {
                ArrayList<Asset> assetArrayList = new ArrayList<>();
                if (searchValue2 != 0) {
                    assetsArray.clear();
                    for (BaseRecyclerModel assetObject : assetsListTau) {
                        Asset asset = (Asset) assetObject;
                        assetsArray.add(asset);
                    }
                    for (Asset asset : assetsArray) {
                        if (searchValue2 == 1) {
                            if (asset.getLinkedAssetId() > 0) {
                                assetArrayList.add(asset);
                            }
                        } else if (searchValue2 == 2) {
                            if (asset.getLinkedAssetId() == 0) {
                                assetArrayList.add(asset);
                            }
                        }
                    }
                    assetsListFilter.clear();
                    assetsListFilter.addAll(assetArrayList);
                    assetsListTau.clear();
                    assetsListTau.addAll(assetsListFilter);
                }
            }
            if (searchType1.equalsIgnoreCase("Asset Owner")) {
                ArrayList<Asset> assetArrayList = new ArrayList<>();
                if (searchValue1 != 0) {
                    assetsArray.clear();
                    for (BaseRecyclerModel assetObject : assetsListTau) {
                        Asset asset = (Asset) assetObject;
                        assetsArray.add(asset);
                    }
                    for (Asset asset : assetsArray) {
                        if (searchValue1 == 1) {
                            if (asset.getPartnerId() == 0) {
                                assetArrayList.add(asset);
                            }
                        } else if (searchValue1 == 2) {
                            if (asset.getPartnerId() != 0) {
                                assetArrayList.add(asset);
                            }
                        }
                    }
                    assetsListFilter.clear();
                    assetsListFilter.addAll(assetArrayList);
                    assetsListTau.clear();
                    assetsListTau.addAll(assetsListFilter);
                }
            }
            isFilterSelected = searchValue != 0 || searchValue1 != 0 || searchValue2 != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSearcTypeFilterCategaries();
    }

    /**
     * Narrows assetsListTau by each non-empty list in filterModel. Within a list an asset is kept
     * if it matches any chosen id, and the lists are combined one after another. With categories
     * {3, 5} and location {9}, assets in category 3 or 5 are kept, and of those only the ones at
     * location 9.
     */
    private void getSearcTypeFilterCategaries() {
        List<BaseCategoryModel> listCategory = new ArrayList<>();
        List<BaseCategoryModel> listLocation = new ArrayList<>();
        List<BaseCategoryModel> listDepartment = new ArrayList<>();
        List<BaseCategoryModel> listCondition = new ArrayList<>();
        List<BaseCategoryModel> listAllotedTo = new ArrayList<>();
        List<BaseCategoryModel> listStatus = new ArrayList<>();
        isFilterSelected = listCategory.size() > 0
                || listLocation.size() > 0
                || listDepartment.size() > 0
                || listCondition.size() > 0
                || listAllotedTo.size() > 0
                || listStatus.size() > 0;
        if (filterModel != null) {
            listCategory = filterModel.getListCategories();
            listLocation = filterModel.getListLocation();
            listDepartment = filterModel.getListDepartment();
            listCondition = filterModel.getListCondition();
            listAllotedTo = filterModel.getListAllotedTo();
            listStatus = filterModel.getListStatus();
        }
        // A null filterModel leaves every list empty, so no step runs and assetsListTau stays as
        // the two-way filters left it.
        if (!listCategory.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> categoryWiseAssetList = new ArrayList<>();
            // The loops run over chosen ids first and then over assets. Results therefore group by
            // the order of the chosen ids, and the earlier asset order is kept only within each
            // id.
            for (BaseCategoryModel master : listCategory) {
                CategoryData cat = (CategoryData) master;
                for (Asset asset : assetsArray) {
                    if (asset.getCategoryId() == cat.getCategoryId()) {
                        categoryWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(categoryWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);
        }
        if (!listLocation.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> locationWiseAssetList = new ArrayList<>();
            for (BaseCategoryModel master : listLocation) {
                Locaton cat = (Locaton) master;
                for (Asset asset : assetsArray) {
                    if (asset.getLocationId() == cat.getLocationId()) {
                        locationWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(locationWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);

        }
        if (!listDepartment.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> departmentWiseAssetList = new ArrayList<>();
            for (BaseCategoryModel master : listDepartment) {
                Department cat = (Department) master;
                for (Asset asset : assetsArray) {
                    if (asset.getDepartmentId() == cat.getDepartmentId()) {
                        departmentWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(departmentWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);

        }
        if (!listCondition.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> conditionWiseAssetList = new ArrayList<>();
            for (BaseCategoryModel master : listCondition) {
                Condition cat = (Condition) master;
                for (Asset asset : assetsArray) {
                    if (asset.getConditionId() == cat.getConditionId()) {
                        conditionWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(conditionWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);

        }
        if (!listAllotedTo.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> allotedToWiseAssetList = new ArrayList<>();
            for (BaseCategoryModel master : listAllotedTo) {
                AllottedUser cat = (AllottedUser) master;
                for (Asset asset : assetsArray) {
                    if (asset.getAppUserIdAllotedTo() == cat.getAllotedUserId()) {
                        allotedToWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(allotedToWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);

        }
        if (!listStatus.isEmpty()) {
            assetsArray.clear();
            for (BaseRecyclerModel assetObject : assetsListTau) {
                Asset asset = (Asset) assetObject;
                assetsArray.add(asset);
            }
            ArrayList<Asset> statusWiseAssetList = new ArrayList<>();
            for (BaseCategoryModel master : listStatus) {
                Status cat = (Status) master;
                for (Asset asset : assetsArray) {
                    if (asset.getStatusId() == cat.getStatusId()) {
                        statusWiseAssetList.add(asset);
                    }
                }
            }
            assetsListFilter.clear();
            assetsListFilter.addAll(statusWiseAssetList);
            assetsListTau.clear();
            assetsListTau.addAll(assetsListFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    /**
     * Shows the footer with a count phrase and the action button. The button is hidden when none
     * of the three permissions is held. Its click needs a network connection and opens the action
     * dialog with the selected assets.
     */
    public void onAssetSelected(int count) {
        showVisibility(R.id.footer_asset_view);
        showVisibility(R.id.floatbutton_addasset);
        // One asset uses the singular label, as in "1 Asset Selected". Otherwise the plural label
        // is used, as in "3 Assets Selected".
        if (count == 1) {
            setText(count + " " + textAsset + " " + textSelected, R.id.tv_footer);
        } else {
            setText(count + " " + textSelectAssets + " " + textSelected, R.id.tv_footer);
        }
        boolean permissionById = AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(14362);
        boolean permissionDisplay = AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(13312);
        boolean permissionDiscard = AssetDbAdapter.getInstance(AssetViewActivity.this).getPermissionById(6288);
        if (!permissionById && !permissionDisplay && !permissionDiscard) {
            floatingActionButton.setVisibility(View.GONE);
        }
        floatingActionButton.setOnClickListener(v -> {
            boolean isConnectingToInternet = isNetworkAvailable();
            if (isConnectingToInternet) {
                if (permissionById || permissionDisplay || permissionDiscard) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedAssets", getSelectedAssets());
                    makeListDialog(AssetDbAdapter.getInstance(AssetViewActivity.this).
                            getTranslationDataByLableId("ChooseAction"), bundle, permissionDisplay, permissionById, permissionDiscard);
                }
            } else
                showSnackBarMessage(v, noInternetText);
        });
    }

    // making single alert dialog
    private void makeListDialog(String value, Bundle bundle, boolean isPermissionDisplay, boolean isPermissionById, boolean isPermissionDiscard) {
        // The adapter holds the translated labels that are shown and matched on click. Permission
        // 13312 adds transfer, 6288 adds discard, and 14362 adds ticket only when the app setting
        // TICKET_ASSETCODE_DISPLAY is "1".
        final ArrayList<String> listValue = new ArrayList<>();

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        if (isPermissionDisplay) {
            listValue.add("Transfer Asset");
            adapter.add(textTransferAsset);
        }
        if (isPermissionById) {
            boolean isticketAssetCodeDsp = AssetDbAdapter.getInstance(AssetViewActivity.this).getAppSettingValueData("TICKET_ASSETCODE_DISPLAY").equals("1");
            if (isticketAssetCodeDsp) {
                listValue.add("Raised Ticket");
                adapter.add(textRaisedTicket);
            }
        }

        if (isPermissionDiscard) {
            listValue.add("Discard Asset");
            adapter.add(textDiscardAsset);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(value);
        builder.setSingleChoiceItems(adapter, -1, (dialog, which) -> {
            String strName = adapter.getItem(which);
            System.out.println(strName);
            if (strName != null) {
                // The chosen label is compared with the translated texts in this order. If two
                // translations are the same, the earlier branch takes the click.
                if (strName.equals(textTransferAsset)) {
                    startNextActivityForResult(bundle, TransferActivity.class, 22);
                } else if (strName.equals(textRaisedTicket)) {
                    ArrayList<Asset> selectedAssets = getSelectedAssets();
                    // A ticket can be raised for exactly one selected asset. Any other count shows
                    // message 189.
                    if (selectedAssets.size() == 1) {
                        startNextActivityForResult(bundle, AddTicketActivity.class, 33);
                    } else {
                        showToast(AssetDbAdapter.getInstance(this).getMessageByMassageCode("189").getMessageText());
                    }
                } else if (strName.equals(textDiscardAsset)) {
                    ArrayList<Asset> selectedAssets = getSelectedAssets();
                    boolean isAssetDiscardOrNot = findIsAssetDiscardOrNot(selectedAssets);
                    if (isAssetDiscardOrNot) {
                        startNextActivityForResult(bundle, AssetDiscardActivity.class, 51);
                    }
                }
            }
            dialog.dismiss();
        });
        builder.show();
    }


    /**
     * Returns true only when every selected asset may be discarded. An asset is blocked when
     * isAssetDiscard or isUpdateTransfer is 0. An unblocked asset with a linked asset id is
     * refused as linked. Blocked assets are reported before linked ones.
     */
    private boolean findIsAssetDiscardOrNot(ArrayList<Asset> selectedAssets) {
        int tempIsAssetDiscardInt = 0;
        StringBuilder assetCodesNA = new StringBuilder();
        int tempIsLinkedAssetId = 0;
        StringBuilder assetCodeLA = new StringBuilder();
        boolean isFinalDiscard = false;
        for (Asset asset : selectedAssets) {
            if (asset.getIsAssetDiscard() == 0 || asset.getIsUpdateTransfer() == 0) {
                assetCodesNA.append(asset.getAssetName() + "( " + asset.getAssetCode() + ")");
                assetCodesNA.append(",");
                tempIsAssetDiscardInt++;
            } else if (asset.getLinkedAssetId() != 0) {
                assetCodeLA.append(asset.getAssetName() + "( " + asset.getAssetCode() + ")");
                assetCodeLA.append(",");
                tempIsLinkedAssetId = tempIsLinkedAssetId + 1;
            }
        }
        if (tempIsAssetDiscardInt > 0) {
            // The trailing comma is dropped before "@Asset" is replaced. For Pump with code P1,
            // message 294 gets " ( Pump( P1) )" in place of @Asset.
            assetCodesNA = new StringBuilder(assetCodesNA.substring(0, assetCodesNA.length() - 1));
            String message = AssetDbAdapter.getInstance(AssetViewActivity.this).getMessageByMassageCode("294").getMessageText();
            String msgAppender = message.replace("@Asset", " ( " + assetCodesNA + " )");
            showToast(msgAppender);
        } else if (tempIsLinkedAssetId > 0) {
            assetCodeLA = new StringBuilder(assetCodeLA.substring(0, assetCodeLA.length() - 1));
            String message = AssetDbAdapter.getInstance(AssetViewActivity.this).getMessageByMassageCode("292").getMessageText();
            String msgAppender = message.replace("@Asset", " ( " + assetCodeLA + " )");
            showToast(msgAppender);
        } else {
            isFinalDiscard = true;
        }
        return isFinalDiscard;
    }

    private void setTranslationData() {

        // The callback reads translationUtil, which is assigned before loadData starts it. The
        // title shows the count only in list mode, as in "Asset (42)".
        translationUtil = new TranslationUtil(() -> {
           textAsset = translationUtil.getTranslationText("Asset");
            if (Preferences.getData("assetView", "0").equals("1"))
                setToolbarTitle(textAsset);
            else if (Preferences.getData("assetView", "0").equals("0")) {
                setToolbarTitle(textAsset + " (" + assetCount + ")");
            }
            textSelectAssets = translationUtil.getTranslationText("Assets");
            textSelected = translationUtil.getTranslationText("Selected");
            textSearch = translationUtil.getTranslationText("Search");
            textScanning = translationUtil.getTranslationText("Scanning");
            textNoAsset = translationUtil.getTranslationText("NoAssetFound");
            textInvalidCode = translationUtil.getTranslationText("InvalidCode");
            textNoAssetFilter = translationUtil.getTranslationText("NoAssetFilterFound");
            textTransferAsset = translationUtil.getTranslationText("Transfer");
            textRaisedTicket = translationUtil.getTranslationText("GenerateTicket");
            textDiscardAsset = translationUtil.getTranslationText("DiscardAssets");
            textMessageDialogCamera = translationUtil.getTranslationText("messageCameraPermission");
            textRedirectToSetting = translationUtil.getTranslationText("redirectToSetting");
            noInternetText = translationUtil.getTranslationText("Internet");
        });
        translationUtil.loadData(this);
    }

    /**
     * Reads only assetsList, the rows on screen. Assets with isStaffVisitor 2 or app menu id 14332
     * are never counted, even when flagged as selected.
     */
    public ArrayList<Asset> getSelectedAssets() {
        ArrayList<Asset> selectedAssetList = new ArrayList<>();
        for (BaseRecyclerModel assetObject : assetsList) {
            Asset asset = (Asset) assetObject;
            if (!(asset.getIsStaffVisitor() == 2 || asset.getAppMenuId() == 14332)) {
                if (asset.isSelect()) {
                    selectedAssetList.add(asset);
                }
            }
        }
        return selectedAssetList;
    }

    /**
     * Shows the footer with the count when anything is selected and hides it otherwise. Every
     * selection change passes through here.
     */
    public void setSelectedAssetsCount() {
        List<Asset> selectedAssets = getSelectedAssets();
        if (selectedAssets.size() > 0)
            onAssetSelected(selectedAssets.size());
        else
            onAssetUnSelected();
    }

    public void onAssetUnSelected() {
        hideVisibility(R.id.footer_asset_view);
        hideVisibility(R.id.floatbutton_addasset);
    }

    /**************
     * ListView
     **************/
    @Override
    public View getView(int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        AssetViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new AssetViewHolder(convertView, isContinuesScanIsOn);
            convertView.setTag(holder);
        } else {
            holder = (AssetViewHolder) convertView.getTag();
        }
        if (position < assetsList.size())
            holder.onBind(assetsList.get(position), position);
        holder.setOnRecyclerClickListener(this);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When a selection exists, a tap toggles the row instead of opening it. Without one, the
        // tap opens the detail screen, and its code 23 result is written back at the same
        // position.
        if (getSelectedAssets().size() > 0) {
            Asset asset = (Asset) assetsList.get(position);
            if (!(asset.getIsStaffVisitor() == 2 || asset.getAppMenuId() == 14332)) {
                asset.setSelect(!asset.isSelect());
                // When AppUtil's user check passes, the toggled flag is also saved through
                // updateScannedAsset, so the selection is kept in the database.
                if (AppUtil.isUserBelongToCorning()) {
                    AssetDbAdapter.getInstance(AssetViewActivity.this).updateScannedAsset(asset);
                }
                runOnUiThread(() -> {
                    customListAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                });
                setSelectedAssetsCount();
            } else
                showToast("Don't allow to transfer");
        } else {
            Intent intent = new Intent(AssetViewActivity.this, AssetsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AssetObject", assetsList.get(position));
            bundle.putInt("REQUEST_CODE", 23);
            bundle.putInt("POSITION_OF_SELECT_ASSET", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 23);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press always toggles selection, which makes it the way to start selecting.
        // Returning true consumes the event, so onItemClick does not run as well.
        Asset asset = (Asset) assetsList.get(position);
        if (!(asset.getIsStaffVisitor() == 2 || asset.getAppMenuId() == 14332)) {
            asset.setSelect(!asset.isSelect());
            if (AppUtil.isUserBelongToCorning()) {
                AssetDbAdapter.getInstance(AssetViewActivity.this).updateScannedAsset(asset);
            }
            runOnUiThread(() -> {
                customListAdapter.notifyDataSetChanged();
                hideProgressDialog();
            });
            setSelectedAssetsCount();
        } else {
            showToast("Don't allow to transfer");
        }
        return true;
    }

    /**************
     * Click Event
     **************/
    @Override
    public void onClick(Object object, int taskCode, int position) {
        // Task code 27 comes from the row holder. The footer is first set from the asset's linked
        // state, and setSelectedAssetsCount then sets it again from the selection count.
        if (taskCode == 27) {
            Asset asset = (Asset) assetsList.get(position);
            if (!(asset.getIsStaffVisitor() == 2 || asset.getAppMenuId() == 14332)) {
                if (asset.getLinkedAssetId() != 0) {
                    hideVisibility(R.id.floatbutton_addasset);
                    hideVisibility(R.id.footer_asset_view);
                } else {
                    showVisibility(R.id.floatbutton_addasset);
                    showVisibility(R.id.footer_asset_view);
                }
                setSelectedAssetsCount();
                runOnUiThread(() -> {
                    customListAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                });
            } else {
                showToast("Don't allow to transfer");
            }
        }
    }

    /**************
     * HTTP
     **************/
    @Override
    public void onPostExecute(Object object, int taskCode, Object... param) {
        super.onPostExecute(object, taskCode, param);
        // A scan-post response (task 1029) with message 38 stores the scan locally. It uses
        // assetsList, approveStatus and prefixRawValue as they are when the response arrives.
        if (object != null && taskCode == 1029) {
            ScanAssetResponse response = (ScanAssetResponse) object;
            if (response.getMessage() == 38) {
                AssetDbAdapter.getInstance(AssetViewActivity.this).insertScanAsset(assetsList, approveStatus, 1, prefixRawValue);
            }
            Preferences.saveLastActivityTime();
        } else if (taskCode == 1000) {
            try {
                AssetViewResponse assetViewResponse = (AssetViewResponse) object;
                if (CollectionUtils.isNotEmpty(assetViewResponse.getAsset())) {
                    AssetDbAdapter.getInstance(this).insertAsset(assetViewResponse.getAsset());
                    AssetDbAdapter.getInstance(AssetViewActivity.this).insertAssetImage(assetViewResponse.getAssetImage());
                    AssetDbAdapter.getInstance(AssetViewActivity.this).insertAssetCustomViewsVersion1(assetViewResponse.getCustomDetails(), false);
                    AssetDbAdapter.getInstance(AssetViewActivity.this).insert(997, assetViewResponse.getMaxReturnResponseId(),
                            assetViewResponse.getMaxReturnModifiedDate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackgroundError(RestException e, Exception e2, int taskCode, Object... param) {
        super.onBackgroundError(e, e2, taskCode, param);
        try {
            // Errors from background server tasks go to the shared handler, and any exception it
            // throws is printed instead of passed on.
            handleBackGroundError(e, e2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Turns a scanned value into an exact-code search. filterModel is cleared because
     * filterAssetByJoin queries only when it is null. scanSearchString then makes that query an
     * exact upper-case code match.
     */
    public void fireScan(String ScanValue) {
        try {
            isFromScanner = true;
            filterModel = null;
            try {
                searchView.onActionViewExpanded();
                searchViewItem.expandActionView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftKeyboard();
            // "A100~~7" searches for "A100" and keeps 7 for the running-number check in
            // DataFromDatabase. Without "~~", prefixRawValue keeps its earlier value.
            String[] rawValues = ScanValue.split("~~");

            suffixRawValue = rawValues[0];
            if (rawValues.length > 1) {
                prefixRawValue = rawValues[1];
            }
            Preferences.saveData("latastScanString", suffixRawValue);
            scanSearchString = true;
            // Submitting runs the query listener, which sends the code to filterAssetByJoin on the
            // UI thread.
            searchView.setQuery(suffixRawValue, true);
            searchView.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs camera permission. When "assetScan" is "1", callLocation must also return true before
     * the scanner opens. A missing camera permission is requested with code 3.
     */
    private void checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (Preferences.getData("assetScan", "0").equals("1")) {
                boolean locationOn = callLocation(this, "assetScan");
                if (locationOn) {
                    startScan();
                }
            } else {
                startScan();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (Preferences.getData("assetScan", "0").equals("1")) {
                            boolean locationOn = callLocation(this, "assetScan");
                            if (locationOn) {
                                startScan();
                            }
                        } else {
                            startScan();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showDialogBoxForCameraPermission(textMessageDialogCamera, textRedirectToSetting);
                }
            }
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                checkRuntimePermissionForPictureAndCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the starting list off the UI thread behind a progress dialog, then sets the title and
     * refreshes the adapter.
     */
    private class AssetDataFromDataBase extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            setAssetListFromDataBase();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (Preferences.getData("assetView", "0").equals("1")) {
                setToolbarTitle(textAsset);
            } else if (Preferences.getData("assetView", "0").equals("0")) {
                setToolbarTitle(textAsset + " (" + assetCount + ")");
            }
            // Search-only mode shows nothing until a search, so the loaded first page is removed
            // from view here.
            if (Preferences.getData("assetView", "0").equals("1")) {
                assetsList.clear();
                textViewNoAsset.setText(textNoAsset);
                customListAdapter.notifyDataSetChanged();
            }
            try {
                customListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideProgressDialog();
            // After one second, the no-asset text is set if the list is still empty and no
            // invalid-code state is active.
            handler.postDelayed(() -> {
                if (assetsList.size() == 0 && !isCrossGonnaVisible) {
                    textViewNoAsset.setText(textNoAsset);
                }
            }, 1000);
        }
    }

    /**
     * Handles one scan in continuous mode. It checks the code, posts it or stores it offline,
     * records it in the scanned-code table when valid, and then shows all scanned assets in
     * scanned order. Returns whether the current scan was valid.
     */
    public boolean continuesScan(String rawValue) {
        isAssetAvailable = false;
        assetsListAll.clear();
        assetsList.clear();
        sortedScannedList.clear();
        customListAdapter.notifyDataSetChanged();
        String[] rawValues = rawValue.split("~~");

        suffixRawValue = rawValues[0];
        if (rawValues.length > 1) {
            prefixRawValue = rawValues[1];
        }
        Preferences.saveData("latastScanString", suffixRawValue);
        String sql1 = "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + escapeSql(suffixRawValue) + "')" + AssetDbAdapter.getAssetsBindCondition(this);
        //noinspection deprecation
        Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql1);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Asset asset = AssetDbAdapter.getAssetFromCursor(cursor);
            // With "A100~~7" and stored running number 7, approveStatus is 1 and the scan is
            // valid. With 6, approveStatus is 2 and the scan is invalid, but the scan is still
            // posted or stored with status 2.
            if (prefixRawValue != null && asset != null) {
                isAssetAvailable = asset.getRunningNo() == Integer.parseInt(prefixRawValue);
                if (asset.getRunningNo() == Integer.parseInt(prefixRawValue)) {
                    approveStatus = 1;
                } else {
                    approveStatus = 2;
                }
            } else {
                isAssetAvailable = true;
                approveStatus = 1;
            }
            // Online, the scan is posted for this asset. Offline, it goes into the local scan
            // table through insertScanAsset, with the same status and running number.
            if (isNetworkAvailable() && asset != null) {
                postScanAssetData(asset, approveStatus, handler, 1, prefixRawValue);
            } else {
                ArrayList<BaseRecyclerModel> scanAssetList = new ArrayList<>();
                scanAssetList.add(asset);
                AssetDbAdapter.getInstance(AssetViewActivity.this).insertScanAsset(scanAssetList, approveStatus, 1, prefixRawValue);
            }
            cursor.close();
        } else {
            isAssetAvailable = false;
        }
        if (isAssetAvailable) {
            // Only valid scans join the scanned-code table. Unknown codes and mismatched running
            // numbers are left out of the list built below.
            AssetDbAdapter.getInstance(AssetViewActivity.this).insertRawAssetCode(rawValue);
        }
        List<Asset> assets = AssetDbAdapter.getInstance(AssetViewActivity.this).getScanAssetCodeList();
        // The stored codes are shown in the reverse of the order getScanAssetCodeList returns
        // them.
        Collections.reverse(assets);
        AppUtil.showSystemMessge("scan list size "+assets.size());
        if (assets.size() > 0) {
            StringBuilder rawValues1 = new StringBuilder();
            for (Asset asset : assets) {
                String assetCode = asset.getAssetCode();
                rawValues1.append("'");
                rawValues1.append(escapeSql(assetCode));
                rawValues1.append("'");
                rawValues1.append(",");
            }
            // Drops the comma after the last quoted code, as in 'A1','B2'.
            if (rawValues1.length() > 0) {
                rawValues1 = new StringBuilder(rawValues1.substring(0, rawValues1.length() - 1));
            }
            String sql = "SELECT * FROM viewAsset " + AssetDbAdapter.assetCondition + " WHERE " + "viewAsset.isSold='False' and " + "viewAsset.finalApprovalStatus=1 and " + " viewAsset.assetCode IN (" + rawValues1 + ")";
            //noinspection deprecation
            Cursor cursor1 = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql);
            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                do {
                    Asset asset1 = AssetDbAdapter.getAssetFromCursor(cursor1);
                    assetsList.add(asset1);
                } while (cursor1.moveToNext());
                cursor1.close();
                try {
                    // Puts the query rows in the order of the scanned-code list and copies each
                    // stored select flag onto the row. With scanned codes [C, A] and query rows
                    // [A, C], sortedScannedList becomes [C, A].
                    for (int i = 0; i < assets.size(); i++) {
                        for (int j = 0; j < assetsList.size(); j++) {
                            Asset asset1 = (Asset) assetsList.get(j);
                            Asset asset2 = assets.get(i);
                            if (asset2.getAssetCode().equalsIgnoreCase(asset1.getAssetCode())) {
                                asset1.setSelect(asset2.isSelect());
                                if (asset2.getRunningNo() != asset2.getRunningNo()) {
                                    assetsList.remove(asset1);
                                } else {
                                    sortedScannedList.add(asset1);
                                }

                            }

                        }
                    }
                    assetsList.clear();
                    customListAdapter.notifyDataSetChanged();
                    assetsList.addAll(sortedScannedList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                customListAdapter.notifyDataSetChanged();
                setToolbarTitle(textAsset + " (" + assetsList.size() + ")");
                setSelectedAssetsCount();

            } else {
                setToolbarTitle(textAsset);
                showInvalidCodeIcon();
            }
            // Posted 200 ms later on the calling thread's looper, so that an invalid scan shows
            // its five-second message after the list redraw.
            new Handler().postDelayed(() -> {
                if (!isAssetAvailable) {
                    showSnackBarMessage(toolbar, getResources().getString(R.string.qrcode_expired_message), 5000);
                    playInvalidCodeTone(AssetViewActivity.this);
                }
            }, 200);

        } else {
            setToolbarTitle(textAsset);
            showInvalidCodeIcon();
        }
        return isAssetAvailable;
    }

    /**
     * Swaps the list's empty view for the invalid-code layout, hides the normal empty layout,
     * closes the keyboard and plays the error tone.
     */
    public void showInvalidCodeIcon() {
        listViewAssets.setEmptyView(findViewById(R.id.linearLayoutEmptyScanner));
        TextView tvAssetNotFound = findViewById(R.id.tvAssetNotFound);
        tvAssetNotFound.setText(textInvalidCode);
        showVisibility(R.id.iv, R.id.tvAssetNotFound);
        hideVisibility(R.id.lay_empty);
        hideProgressDialog();
        hideSoftKeyboard();
        playInvalidCodeTone(AssetViewActivity.this);
    }

    /**
     * Runs only with a connection. The saved max response id and date for task 997 limit the
     * request, and the reply is handled in onPostExecute under 1000.
     */
    private void getAssetViewData() {
        if (Util.isConnectingToInternet(this)) {
            String maxResponseId = AssetDbAdapter.getInstance(this).getMaxResponseIDByTaskCode(997);
            String lastUpdatedDate = AssetDbAdapter.getInstance(this).getLastUpdatedDateTaskCode(997);
            executeTask(1000, ApiRequestGenerator.getData(1000, null, AppConstant.PAGE_URLS.ASSET_VIEW,
                    maxResponseId, lastUpdatedDate, "", "", AssetViewResponse.class, 0));
        }
    }

    //  Runs an asset query in the background, then refreshes the list and handles scanner results
    public  class  DataFromDatabase extends AsyncTask<Void, Void, Void> {
        Activity context;
        String query, newText;
        // The first page is read into this list in the background and moved into assetsList on the
        // UI thread, so the adapter's list never changes off that thread.
        ArrayList<BaseRecyclerModel> firstRows = new ArrayList<>();

        /**
         * newText is the search text as typed. An empty string means a full reload, and otherwise
         * it is compared with the first row's code.
         */
        DataFromDatabase(Activity context, String query, String newText) {
            this.context = context;
            this.query = query;
            this.newText = newText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Replaces assetsListAll with the list getAssetFilterList returns. firstRows receives
            // the rows to show first, and the offset of 10 set by filterAssetByJoin is passed
            // along.
            assetsListAll.clear();
            assetsListAll = AssetDbAdapter.getInstance(context).getAssetFilterList(context, query, null, offset, firstRows, handler, customListAdapter);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Moves the first rows into the adapter's list on the UI thread. The title count is
            // refreshed only for an empty-text reload.
            assetsList.clear();
            assetsList.addAll(firstRows);
            try {
                if (newText.equalsIgnoreCase("")) {
                    if (Preferences.getData("assetView", "0").equals("1")) {
                        setToolbarTitle(textAsset);
                    } else if (Preferences.getData("assetView", "0").equals("0")) {
                        setToolbarTitle(textAsset + " (" + assetsListAll.size() + ")");
                    }
                }
                customListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (assetsList.size() > 0) {
                // Only a scanner-started search is checked, and only against the first row. The
                // SQL matches codes by upper case, but this equals is case-sensitive. A row "a100"
                // returned for scan "A100" is not posted and not opened.
                if (isFromScanner && newText.length() > 0) {
                    Asset asset = (Asset) assetsList.get(0);
                    String code = asset.getAssetCode();
                    boolean leaveDateCondition = checkAuthorisedLeaveAndRequestedValidity(asset);
                    if (newText.equals(code)) {
                        // Without a running number, a valid asset is posted as status 1, or stored
                        // as status 1 when offline.
                        if (prefixRawValue == null) {
                            try {
                                if (assetsList != null && assetsList.size() > 0) {
                                    if(leaveDateCondition){
                                        isCrossGonnaVisible = false;
                                        approveStatus = 1;
                                        if (isNetworkAvailable()) {
                                            postScanAssetData(asset, approveStatus, handler, 1, prefixRawValue);
                                        } else {
                                            AssetDbAdapter.getInstance(AssetViewActivity.this).insertScanAsset(assetsList, approveStatus, 1, prefixRawValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A matching running number posts status 1 if the validity check
                            // passed. A mismatch posts status 2 whatever the validity, then
                            // empties the list and marks the expired-code state.
                            if (asset.getRunningNo() == Integer.parseInt(prefixRawValue)) {
                                isCrossGonnaVisible = false;
                                isQrCodeExpired = false;
                                if(leaveDateCondition){
                                    try {
                                        if (assetsList != null && assetsList.size() > 0) {
                                            approveStatus = 1;
                                            if (isNetworkAvailable()) {
                                                postScanAssetData(asset, approveStatus, handler, 1, prefixRawValue);
                                            } else {
                                                AssetDbAdapter.getInstance(AssetViewActivity.this).insertScanAsset(assetsList, approveStatus, 1, prefixRawValue);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (asset.getRunningNo() != Integer.parseInt(prefixRawValue)) {
                                isCrossGonnaVisible = true;
                                isQrCodeExpired = true;
                                try {
                                    if (assetsList != null && assetsList.size() > 0) {
                                        approveStatus = 2;
                                        if (isNetworkAvailable()) {
                                            postScanAssetData(asset, approveStatus, handler, 1, prefixRawValue);
                                        } else {
                                            AssetDbAdapter.getInstance(AssetViewActivity.this).insertScanAsset(assetsList, approveStatus, 1, prefixRawValue);
                                        }
                                        runOnUiThread(() -> {
                                            try {
                                                assetsList.clear();
                                                customListAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            hideProgressDialog();
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A passing validity check tries to open the detail screen, which also
                        // needs a single row. A failing one empties the list and selects the
                        // validity message.
                        if(leaveDateCondition){
                            isValidityExpired = true;
                            launchAssetsActivity(asset); // Launch Assets activity if asset is found.
                        } else {
                            isValidityExpired = false;
                            isCrossGonnaVisible = true;
                            runOnUiThread(() -> {
                                try {
                                    assetsList.clear();
                                    customListAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                hideProgressDialog();
                            });
                        }
                    }
                }
            }

            // A scanner search with no rows is treated as invalid.
            if (isFromScanner && assetsList.size() == 0) {
                isCrossGonnaVisible = true;
            }
            try {
                if (isCrossGonnaVisible) {
                    listViewAssets.setEmptyView(findViewById(R.id.linearLayoutEmptyScanner));
                    TextView tvAssetNotFound = findViewById(R.id.tvAssetNotFound);
                    tvAssetNotFound.setText(textInvalidCode);
                    showVisibility(R.id.iv, R.id.tvAssetNotFound);
                    hideVisibility(R.id.lay_empty);
                    hideProgressDialog();
                    hideSoftKeyboard();

                    // If both the expired and validity states are set, the validity message is
                    // written last and is the one shown.
                    if (isQrCodeExpired) {
                        TextView errorMessage = findViewById(R.id.errorMessage);
                        errorMessage.setText(R.string.qrcode_expired_message);
                    }
                    if (!isValidityExpired) {
                        TextView errorMessage = findViewById(R.id.errorMessage);
                        errorMessage.setText(R.string.validity_expired_message);
                    }
                    playInvalidCodeTone(AssetViewActivity.this);
                } else {
                    // Restores the normal empty view with the no-asset text.
                    hideVisibility(R.id.iv, R.id.tvAssetNotFound);
                    showVisibility(R.id.lay_empty);
                    TextView tvAsset = findViewById(R.id.tv_asset_not_found);
                    tvAsset.setText(textNoAsset);
                    listViewAssets.setEmptyView(findViewById(R.id.lay_empty));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In list mode the SearchView, disabled by onQueryTextChange, is enabled again after a
            // 100 ms pause on the UI thread.
            if (Preferences.getData("assetView", "0").equals("0")) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                searchView.setEnabled(true);
            }
            // Cleared so the next text search is not treated as a scan.
            isFromScanner = false;
            hideProgressDialog();
        }
    }


    /**
     * When AppUtil's user check passes, both branches of the authorised-leave lookup return
     * AppUtil.isExtendCurrentDate for the asset's allotted-up-to value. In every other case the
     * result is true.
     */
    private boolean checkAuthorisedLeaveAndRequestedValidity(Asset asset){
        if(AppUtil.isUserBelongToCorning()){
            int authorisedLeave = AssetDbAdapter.getInstance(context).getAuthorisedToLeave(asset.getAssetId());
            if(authorisedLeave == 1){
                boolean isExtendCurrentDate = AppUtil.isExtendCurrentDate(asset.getAllotedUpTo());
                if(isExtendCurrentDate){
                    return true;
                }else{
                    return false;
                }
            }else{
                boolean isExtendCurrentDate = AppUtil.isExtendCurrentDate(asset.getAllotedUpTo());
                if(isExtendCurrentDate){
                    return true;
                }else{
                    return false;
                }
            }
        }else{
            return true;
        }
    }

    /**
     * Runs on a background thread. It fills assetsListAll with every row and assetsList with the
     * first ten, from either the RFID tags (task code 1084) or all approved, unsold assets ordered
     * newest id first.
     */
    private void setAssetListFromDataBase() {
        String sql;
        if (RFIDScannedTaskCode == 1084) {
            StringBuilder rawValues1 = new StringBuilder();
            Asset asset = null;
            // In continuous mode, each tag is first recorded through continiousScanForRFID. The
            // query then takes every code in the scanned-code table, not only this batch.
            if (Preferences.getData("continuousScan", false)) {
                continiousScanForRFID(RFIDScannedList);
                List<Asset> assets = AssetDbAdapter.getInstance(AssetViewActivity.this).getScanAssetCodeList();
                Collections.reverse(assets);
                AppUtil.showSystemMessge("scan list size "+assets.size());
                for (Asset asset1 : assets) {
                    String assetCode = asset1.getAssetCode();
                    rawValues1.append("'");
                    rawValues1.append(escapeSql(assetCode));
                    rawValues1.append("'");
                    rawValues1.append(",");
                }
            } else {
                // Each tag is looked up by its code. A code with no stored asset is still added,
                // but one with a mismatched running number is not. With tags "A1" and "B2" and no
                // running numbers, both are added, giving 'A1','B2'.
                for (int i = 0; i < RFIDScannedList.size(); i++) {
                    String[] rawValues = RFIDScannedList.get(i).split("~~");
                    suffixRawValue = rawValues[0];
                    if (rawValues.length > 1) {
                        prefixRawValue = rawValues[1];
                    }
                    String sql1 = "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + escapeSql(suffixRawValue) + "')" + AssetDbAdapter.getAssetsBindCondition(this);
                    //noinspection deprecation
                    Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql1);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        asset = AssetDbAdapter.getAssetFromCursor(cursor);
                        if (prefixRawValue != null && asset != null) {
                            isAssetAvailable = asset.getRunningNo() == Integer.parseInt(prefixRawValue);
                            if (asset.getRunningNo() == Integer.parseInt(prefixRawValue)) {
                                approveStatus = 1;
                            } else {
                                approveStatus = 2;
                            }
                        } else {
                            isAssetAvailable = true;
                            approveStatus = 1;
                        }
                        cursor.close();
                    } else {
                        isAssetAvailable = true;
                    }
                    // Only the part before "~~" goes into the IN list, matching the lookup above.
                    if (isAssetAvailable) {
                        rawValues1.append("'");
                        rawValues1.append(escapeSql(suffixRawValue));
                        rawValues1.append("'");
                        rawValues1.append(",");
                    }
                }
            }
            if (rawValues1.length() > 0) {
                rawValues1 = new StringBuilder(rawValues1.substring(0, rawValues1.length() - 1));
            }
            sql = "SELECT * FROM viewAsset " + AssetDbAdapter.assetCondition + " WHERE " + "viewAsset.isSold='False' and " + "viewAsset.finalApprovalStatus=1" + AssetDbAdapter.getAssetsBindCondition(this) + " and " +
                    " viewAsset.assetCode IN (" + rawValues1 + ")";
        } else {
            sql = "select * from viewAsset " + AssetDbAdapter.assetCondition + " where " + "viewAsset.finalApprovalStatus=1 and " + "viewAsset.isSold='False' " + AssetDbAdapter.getAssetsBindCondition(this) + "order by viewAsset.assetId DESC ";
        }
        //noinspection deprecation
        Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql);
        // Paging restarts at the first page, so loadMore later copies from row 10.
        limit = 10;
        offset = 10;
        if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            assetCount = 0;
        } else {
            // assetCount is the cursor's row count, which the title shows. It includes any row
            // getAssetFromCursor turns into null.
            assetCount = cursor.getCount();
            do {
                Asset asset1 = AssetDbAdapter.getAssetFromCursor(cursor);
                if (asset1 != null) {
                    assetsListAll.add(asset1);
                    // Rows 0 to 9 go straight into assetsList. On reaching row 10, a refresh is
                    // posted, and in search mode the list is cleared. With ten rows or fewer no
                    // post happens, and onPostExecute refreshes instead.
                    if (cursor.getPosition() < offset) {
                        assetsList.add(asset1);
                    } else if (cursor.getPosition() == offset) {
                        handler.post(() -> {
                            String assetView = Preferences.getData("assetView", "0");
                            if (assetView.equals("1")) {
                                assetsList.clear();
                            }
                            try {
                                runOnUiThread(() -> customListAdapter.notifyDataSetChanged());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });


                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    /**
     * Checks each tag like continuesScan, but without posting anything. Only tags with a known
     * code and a matching running number, or no running number, are written to the scanned-code
     * table.
     */
    private void continiousScanForRFID(ArrayList<String> RFIDScannedList) {
        isAssetAvailable = false;
        if (RFIDScannedList != null && RFIDScannedList.size() > 0) {
            for (int i = 0; i < RFIDScannedList.size(); i++) {
                String rawValue = RFIDScannedList.get(i);
                String[] rawValues = rawValue.split("~~");
                suffixRawValue = rawValues[0];
                if (rawValues.length > 1) {
                    prefixRawValue = rawValues[1];
                }
                String sql1 = "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (" + AssetAppDb.COL_ASSET_CODE + " =  '" + escapeSql(suffixRawValue) + "')" + AssetDbAdapter.getAssetsBindCondition(this);
                Cursor cursor = AssetDbAdapter.getInstance(AssetViewActivity.this).getCursorBySqliteQuery(sql1);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    Asset asset = AssetDbAdapter.getAssetFromCursor(cursor);
                    if (prefixRawValue != null) {
                        if (asset != null) {
                            isAssetAvailable = asset.getRunningNo() == Integer.parseInt(prefixRawValue);
                            if (asset.getRunningNo() == Integer.parseInt(prefixRawValue)) {
                                approveStatus = 1;
                            } else {
                                approveStatus = 2;
                            }
                        }
                    } else {
                        isAssetAvailable = true;
                        approveStatus = 1;
                    }

                    cursor.close();
                } else {
                    isAssetAvailable = false;
                }
                if (isAssetAvailable) {
                    AssetDbAdapter.getInstance(AssetViewActivity.this).insertRawAssetCode(RFIDScannedList.get(i));
                }
            }
        }
    }

    /**
     * Applies the filters in the background and then shows all of assetsListTau without paging. It
     * also updates the filter icon, the title count and the no-match text.
     */
    public class FilterData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            getSearchTypeFilterData();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                hideProgressDialog();
                if (isSelected) {
                    itemFilter.setIcon(R.drawable.ic_filter_icon_red);
                } else {
                    itemFilter.setIcon(R.drawable.ic_filter_icon_white);
                }
                try {
                    assetsList.clear();
                    customListAdapter.notifyDataSetChanged();
                    // The adapter is refreshed after the clear and again after the add, so it
                    // never reads a list that is half updated.
                    assetsList.addAll(assetsListTau);
                    customListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Preferences.getData("assetView", "0").equals("1")) {
                    setToolbarTitle(textAsset);
                } else if (Preferences.getData("assetView", "0").equals("0")) {
                    setToolbarTitle(textAsset + " (" + assetsList.size() + ")");
                }
                textViewNoAsset.setText(textNoAssetFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts every text, scan and reload query. It clears assetsListAll, resets paging and builds
     * one of three queries. The query runs only when filterModel is null, and otherwise the method
     * does nothing after the clear.
     */
    private synchronized void filterAssetByJoin(String newText, FilterModel filterModel) {
        assetsListAll.clear();
        // Empty text in search-only mode means nothing should be shown, so the list is cleared and
        // no query runs.
        if (TextUtils.isEmpty(newText) && Preferences.getData("assetView", "0").equals("1") ){
            runOnUiThread(() -> {
                try {
                    assetsList.clear();
                    customListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return;
        }
        offset = 10;
        limit = 10;
        String likeText = escapeSql(newText);
        // The LIKE clauses form one string whose last built-in clause is left open: it ends in "%"
        // with no closing quote. Each fragment from getCustomQuery starts by closing it, and the
        // trailing "')" closes whatever came last. With text ab and no custom columns the tail
        // reads LIKE '%ab%'). With one custom column c1 it reads LIKE '%ab%' OR c1 LIKE '%ab%').
        // Only quotes are escaped, so a % or _ in the search text still acts as a LIKE wildcard.
        String sqlQuery = "(" + AssetAppDb.COL_ASSET_NAME + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_ASSET_CODE + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_OWNER + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_CATEGORY + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_LOCATION + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_BRAND + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_VENDOR + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_MODEL + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_REASON + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_REMARKS + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_DESCRIPTION + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_DEPARTMENT + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_CONDITION + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_SERIAL_NO + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_INVOICE_DATE + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_STATUS + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_PO_NUMBER + " LIKE '%" + likeText + "%'"
                + " OR " + AssetAppDb.COL_ALLOTED_UPTO + " LIKE '%" + likeText + "%"
                + getCustomQuery(likeText)
                + "')";
        if (filterModel == null) {
            String sql;
            // The first search after fireScan matches the code exactly, ignoring case, and marks
            // the result as a scan. The flag is then cleared, so later searches use the text
            // query.
            if (scanSearchString) {
                isFromScanner = true;
                scanSearchString = false;
                sql = "SELECT * FROM viewAsset" + AssetDbAdapter.assetCondition + " WHERE (UPPER(" + AssetAppDb.COL_ASSET_CODE + ") =  UPPER('" + likeText + "'))" + AssetDbAdapter.getAssetsBindCondition(this) + " ORDER BY " + AssetAppDb.COL_ASSET_ID + " DESC";
            } else {
                // Text searches join the custom-field table on assetid, so the LIKE fragments can
                // also cover its columns.
                if (!newText.equals("")) {
                    sql = "SELECT * FROM viewAsset INNER JOIN viewAssetCustomFieldVersion1 tCustom ON tCustom.assetid=viewAsset.assetid WHERE " + AssetDbAdapter.getAssetsBindCondition(this) + sqlQuery + " ORDER BY " + AssetAppDb.COL_ASSET_ID + " DESC";
                } else {
                    sql = "select * from viewAsset "+AssetDbAdapter.assetCondition+" where " +
                            "viewAsset.finalApprovalStatus=1 and " +
                            "viewAsset.isSold='False' "+
                            AssetDbAdapter.getAssetsBindCondition(this)+"order by viewAsset.assetId DESC ";
                }
            }
            // The shown rows are cleared on the UI thread before the task starts, and
            // DataFromDatabase fills them again when it finishes.
            runOnUiThread(() -> {
                assetsList.clear();
                customListAdapter.notifyDataSetChanged();
            });
            new DataFromDatabase(this, sql, newText).execute();
        }

    }

    /**
     * Returns fragments that splice into the open literal left by filterAssetByJoin. Each fragment
     * starts with ' to close the previous pattern and ends inside a new '%text% pattern. The assetId
     * column, used by the join in filterAssetByJoin, is left out. A null or empty column list
     * returns an empty string, which leaves the caller's pattern closed as '%text%'.
     */
    private String getCustomQuery(String newText) {
        String temp = "";
        ArrayList<String> columnName = AssetDbAdapter.getInstance(this).getColumnNames("viewAssetCustomFieldVersion1", true);
        if (columnName != null && columnName.size() > 0) {
            for (int i = 0; i < columnName.size(); i++) {
                // assetId is skipped whatever its case. Two columns c1 and c2 with text ab give '
                // OR c1 LIKE '%ab%' OR c2 LIKE '%ab%. The caller passes text that escapeSql has
                // already escaped.
                if (!(columnName.get(i).equalsIgnoreCase("assetId"))) {
                    temp += "' OR " + columnName.get(i) + " LIKE '%" + newText + "%";
                }
            }
        }
        return temp;
    }

    // Doubles single quotes so a value can be placed inside a SQL string literal
    private static String escapeSql(String value) {
        // O'Neil becomes O''Neil, which SQL reads back as O'Neil inside quotes. A null value
        // returns null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Appends the child ids of the chosen statuses, locations and categories to the three
     * builders, each followed by ", ". Nothing clears the builders, so repeated calls add to what
     * is there.
     */
    private void getStatus(FilterModel filterModel) {
        ArrayList<BaseCategoryModel> listStatus = filterModel.getListStatus();
        if (listStatus != null && filterModel.getListStatus().size() > 0) {
            int k1 = 0;
            for (k1 = 0; k1 < filterModel.getListStatus().size(); k1++) {
                BaseCategoryModel statusModelData = filterModel.getListStatus().get(k1);
                filterStatus.append(statusModelData.getChildId() + ", ");
            }
        }
        if (filterModel.getListLocation() != null && filterModel.getListLocation().size() > 0) {
            int k1 = 0;
            for (k1 = 0; k1 < filterModel.getListLocation().size(); k1++) {
                BaseCategoryModel statusModelData = filterModel.getListLocation().get(k1);
                filterLocation.append(statusModelData.getChildId() + ", ");
            }
        }
        if (filterModel.getListCategories() != null && filterModel.getListCategories().size() > 0) {
            int k1 = 0;
            for (k1 = 0; k1 < filterModel.getListCategories().size(); k1++) {
                BaseCategoryModel categoryData = filterModel.getListCategories().get(k1);
                filterCategory.append(categoryData.getChildId() + ", ");
            }
        }
    }

    @Override
    public void onCompleteSync() {
    }

}
