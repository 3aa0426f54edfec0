/*
 * Shows a searchable picker that can be single- or multi-select and turns a flat list of
 * BaseCategoryModel items into parent/child trees, then returns the chosen items to the calling
 * screen through setResult. A static launcher packs the list, the earlier selection, the titles
 * and a task code into extras, and loadBundle reads them back. The task code decides where the
 * data comes from (the passed list or a local database query), which menu appears, whether
 * children are nested and how a barcode scan is read. onCreate loads the data off the main thread,
 * marks the items that were selected before, and runs LoadTransferData to build the tree; its
 * onPostExecute then wires up the recycler, the search box and the selected-count label. Searching
 * filters dataListAll into the shown dataList and prunes child lists for the moment;
 * originalChildLists keeps the full lists so each new query can put them back first.
 */
package com.zalvorix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.Brand.BrandData;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.ReportedUserData;
import com.zalvorix.models.pendingTicket.TicketListReponseData;
import com.zalvorix.models.pendingTicket.TicketStatusResponseData;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.models.scanAsset.ScanAssetResponse;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.TranslationUtil;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;

/**
 * Uses helpers from AppBaseActivity such as loadBundle, the progress dialog, setText, showToast,
 * callLocation and postScanAssetData, and all item state lives on the shared model objects.
 */
public class CommonDropDownForFilter extends AppBaseActivity {

    /**
     * Raw source items for the current task code, taken either from the extras or from
     * getSelectedData; the field is reassigned, not just cleared, so code that held the old
     * reference keeps the old list.
     */
    private ArrayList list = new ArrayList();
    /**
     * Items already chosen on the calling screen, read from the "chipList" extra; no launcher here
     * sets that key, so it is null unless the caller adds it, and every use checks for null.
     */
    private ArrayList chipList = new ArrayList();
    /**
     * Starts as the caller's earlier selection and is later replaced by refreshSelectedCount with
     * the nodes that are selected now.
     */
    private ArrayList selectedList;
    /**
     * This exact instance is handed to the adapter, so search clears and refills it rather than
     * assigning a new list.
     */
    private ArrayList<BaseCategoryModel> dataList;
    /**
     * Unfiltered root nodes, copied once after the tree is built; every search query starts from
     * this list, not from dataList.
     */
    private ArrayList<BaseCategoryModel> dataListAll;
    private BaseRecyclerAdapter baseRecyclerAdapter;
    private String textSearch, textSeleced = "", textSelect, title2 = "";
    /**
     * taskCodeS picks the data source, the menu and the scan handling; requestTypeId is 0 when the
     * caller used the first launcher, and it feeds the 1142, 1147 and 1148 queries.
     */
    private int taskCodeS, requestTypeId;
    private TranslationUtil tranlationUtil;

    private String title;
    private boolean isMultiSelect;
    private Handler handler;
    /**
     * Asset id passed to getLinkedAssetForAddAsset when task 1045 runs in multi-select mode.
     */
    private int assetIdForLinkedAsset = 0;
    /**
     * Used in the ticketTypeMapping join that task 1045 runs in single-select mode.
     */
    private int ticketTypeId;
    /**
     * Rows that match the last scanned code, newest assetId first; onPostExecute reads it again
     * when task 1029 completes.
     */
    private ArrayList<Asset> assetsList;
    /**
     * Keyed by object identity so that each node's own saved child list stays separate, even if
     * model equals or hashCode would merge nodes or shift as the node's fields change.
     */
    private final Map<BaseCategoryModel, ArrayList<BaseCategoryModel>> originalChildLists = new IdentityHashMap<>();

    ArrayList<BaseCategoryModel> assets = new ArrayList<>();
    String serrchText;
    /**
     * Both fields are written only by the listeners in getTicketList and getTicketStatus.
     */
    TicketListReponseData ticketListReponseDataItems;
    TicketStatusResponseData ticketStatusResponseData;

    /**
     * Launches the picker from an activity; the result returns to that activity's onActivityResult
     * with requestCode. "list" is only read back for the task codes listed in loadBundle, and
     * other codes load their own data.
     */
    public static void startActivityForFilter(Activity activity, ArrayList list, ArrayList selectedList,
                                              String title, boolean isMultiSelect, int requestCode, String title2, int SelectedListTaskCode) {
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        b.putSerializable("selected_list", selectedList);
        b.putString("title", title);
        b.putSerializable("is_multi_select", isMultiSelect);
        b.putString("Title2", title2);
        b.putInt("selected_list_taskCode", SelectedListTaskCode);
        Intent intent = new Intent(activity, CommonDropDownForFilter.class);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the launcher above, but also passes REQUEST_TYPE_ID, which the request-type queries
     * in getSelectedData need.
     */
    public static void startActivityForFilter(Activity activity, ArrayList list, ArrayList selectedList,
                                              String title, boolean isMultiSelect, int requestCode, String title2, int SelectedListTaskCode, int REQUEST_TYPE_ID) {
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        b.putSerializable("selected_list", selectedList);
        b.putString("title", title);
        b.putSerializable("is_multi_select", isMultiSelect);
        b.putString("Title2", title2);
        b.putInt("selected_list_taskCode", SelectedListTaskCode);
        b.putInt("REQUEST_TYPE_ID", REQUEST_TYPE_ID);
        Intent intent = new Intent(activity, CommonDropDownForFilter.class);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the picker through the fragment's host activity, so the result arrives at that
     * activity's onActivityResult and not at the fragment; the fragment must be attached, or
     * getActivity() returns null.
     */
    public static void startActivityForFilter(Fragment fragment, ArrayList list, ArrayList selectedList,
                                              String title, boolean isMultiSelect, int requestCode, String title2, int SelectedListTaskCode, int REQUEST_TYPE_ID) {
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        b.putSerializable("selected_list", selectedList);
        b.putString("title", title);
        b.putSerializable("is_multi_select", isMultiSelect);
        b.putString("Title2", title2);
        b.putInt("selected_list_taskCode", SelectedListTaskCode);
        b.putInt("REQUEST_TYPE_ID", REQUEST_TYPE_ID);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownForFilter.class);
        intent.putExtras(b);
        fragment.getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Missing int extras come back as 0 from Bundle.getInt, so an absent task code selects no case
     * in getSelectedData and leaves list empty.
     */
    @Override
    protected void loadBundle(Bundle b) {
        super.loadBundle(b);
        title = b.getString("title");
        title2 = b.getString("Title2");
        // is_multi_select is stored as a boxed Boolean through putSerializable, and getBoolean
        // still reads it back.
        isMultiSelect = b.getBoolean("is_multi_select");
        selectedList = (ArrayList) b.getSerializable("selected_list");
        taskCodeS = b.getInt("selected_list_taskCode");
        chipList = (ArrayList) b.getSerializable("chipList");
        assetIdForLinkedAsset = b.getInt("ASSET_ID_LINKED_ASSET");
        requestTypeId = b.getInt("REQUEST_TYPE_ID");
        // Only these task codes use the caller's list; for any other code list stays empty here
        // and getSelectedData fills it. Codes such as 1052 or 1097 have no case there, so they
        // show exactly what the caller passed.
        if (taskCodeS == 1052 || taskCodeS == 1054 || taskCodeS == 1051 || taskCodeS == 1086 || taskCodeS == 1087 || taskCodeS == 1004 || taskCodeS == 1097 || taskCodeS == 1114 || taskCodeS == 1096 || taskCodeS == 1102 || taskCodeS == 1121 || taskCodeS == 1094 || taskCodeS == 1103 || taskCodeS == 1138 || taskCodeS == 1140 || taskCodeS == 1141 || taskCodeS == 1144 || taskCodeS == 1150 || taskCodeS == 1151 || taskCodeS == 1152 || taskCodeS == 1153 || taskCodeS == 1154)
            list = (ArrayList) b.getSerializable("list");
        // No launcher in this class sets this key, so it reads 0 unless the caller adds it.
        ticketTypeId = b.getInt("TICKET_TYPE_ID_FOR_BIND_ASSET");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        // In single-select mode a tapped row returns right away (adapter action 25), so the button
        // layout is hidden.
        if (!isMultiSelect) {
            hideVisibility(R.id.lay_buttons);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The dialog stays up until LoadTransferData finishes, or until getSelectedData finds an
        // empty list.
        showProgressDialog(false);
        // onCreate runs on the main thread, so this handler posts the delayed scan snackbars back
        // onto the main thread.
        handler = new Handler(Looper.myLooper());

        // Both lists must exist before the background work adds to them.
        dataListAll = new ArrayList<>();
        dataList = new ArrayList<>();
        // Database reads happen off the main thread. Earlier selections are marked on the flat
        // list before the tree is built, and because children sit in the same flat list, nested
        // items get marked too. When the list is empty, no tree, adapter or search box is ever
        // created.
        AsyncTask.execute(() -> {
            getSelectedData(taskCodeS);
            if (CollectionUtils.isNotEmpty(list)) {
                if (CollectionUtils.isNotEmpty(selectedList))
                    restoreList(list, selectedList);

                try {
                    // AsyncTask delivers onPostExecute on the main thread, so the views can be set
                    // up there even though this task starts from a background thread.
                    new LoadTransferData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Translations load alongside the data; the callback fills textSearch and textSeleced when
        // it fires.
        setTranslationData();
    }

    /**
     * The callback runs once loadData has its data, and refreshSelectedCount calls this method
     * again on every count update.
     */
    private void setTranslationData() {
        tranlationUtil = new TranslationUtil(() -> {
            textSearch = tranlationUtil.getTranslationText("Search");
            textSeleced = tranlationUtil.getTranslationText("Selected");
        });
        tranlationUtil.loadData(this);
    }

    /**
     * In multi-select mode, task 1006 gets the location scan menu and every other code gets
     * add_asset_menu. In single-select mode, only 1045 and 1006 get a menu, and both use
     * select_asset_view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        if (isMultiSelect) {
            if (taskCodeS == 1006)
                inflater.inflate(R.menu.location_multiple_scan_menu, menu);
            else
                inflater.inflate(R.menu.add_asset_menu, menu);
        } else {
            if (taskCodeS == 1045)
                inflater.inflate(R.menu.select_asset_view, menu);
            else if (taskCodeS == 1006)
                inflater.inflate(R.menu.select_asset_view, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Compares every pair by getChildId and only ever sets the flag to true. For example, ids 1, 2
     * and 3 with a selection of [2] mark only id 2 and leave 1 and 3 as they were.
     */
    private void restoreList(ArrayList list, ArrayList selectedList) {
        for (Object o : list) {
            for (Object o1 : selectedList) {
                if (((BaseCategoryModel) o).getChildId() == ((BaseCategoryModel) o1).getChildId())
                    ((BaseCategoryModel) o).setSelect(true);
            }
        }
    }

    /**
     * Called only from LoadTransferData.onPostExecute, once the adapter exists, because the query
     * listener calls notifyDataSetChanged on it.
     */
    private void setSearchView() {
        serrchText = "";
        SearchView searchView = findViewById(R.id.searrh_view);
        // This database lookup overwrites whatever the TranslationUtil callback put in textSearch.
        textSearch = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Search");
        searchView.setQueryHint(textSearch + "...");
        // Expands the search view and then drops its focus, so the field shows open but is not
        // focused.
        searchView.performClick();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Child lists must be restored before each filter pass; otherwise going from "ab"
                // back to "a" would search only the children that "ab" had left.
                restoreChildLists();
                dataList.clear();
                // Filtering always starts from dataListAll. An empty query matches every node
                // whose title is not null, which brings the full list back.
                dataList.addAll(getFilteredChilds(dataListAll, newText));
                serrchText = newText;
                baseRecyclerAdapter.notifyDataSetChanged();
                return true;
            }
        });
        // Returning false only when the query is one character long lets SearchView run its
        // default close; every other case returns true, which consumes the close event.
        searchView.setOnCloseListener(() -> {
            if (serrchText.length() == 1) {
                return false;
            } else if ((serrchText.length() == 0) && serrchText.equals("")) {

            }
            return true;

        });
    }

    /**
     * Puts each pruned node's full child list back, then clears the map so the next filter pass
     * records the lists again.
     */
    private void restoreChildLists() {
        for (Map.Entry<BaseCategoryModel, ArrayList<BaseCategoryModel>> entry : originalChildLists.entrySet())
            entry.getKey().setList(entry.getValue());
        originalChildLists.clear();
    }

    /**
     * Keeps a status only when its status is 1 and its type is 1 or 2; for example, types 1, 2 and
     * 3 that all have status 1 give back just the first two.
     */
    private ArrayList<com.zalvorix.models.status.Status> filteredStatus(ArrayList<com.zalvorix.models.status.Status> list) {

        ArrayList<com.zalvorix.models.status.Status> filterStatus = new ArrayList<>();
        for (com.zalvorix.models.status.Status status : list){
            if (status.getStatus() == 1 && (status.getStatusTypeId() == 1 || status.getStatusTypeId() == 2) ){
                filterStatus.add(status);
            }
        }
        return filterStatus;

    }

    /**
     * Recursive, case-insensitive substring match on titles. A matching node is kept whole, with
     * its current children, and collapsed; a node that does not match is kept only when some
     * descendant matches, and then it is expanded and its children are swapped for the matching
     * ones. For example, the query "lab" on "Building A" with children "Room 1" and "Lab" keeps
     * the building, expanded, with only "Lab" below it.
     */
    private ArrayList<BaseCategoryModel> getFilteredChilds(ArrayList<BaseCategoryModel> list, String text) {
        ArrayList<BaseCategoryModel> data = new ArrayList<>();
        for (BaseCategoryModel baseCategoryModel : list) {
            if (baseCategoryModel.getTitle() != null && baseCategoryModel.getTitle().toLowerCase().contains(text.toLowerCase())) {
                data.add(baseCategoryModel);
                baseCategoryModel.setExpand(false);
            } else {
                if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList())) {
                    ArrayList<BaseCategoryModel> baseCategoryModels = getFilteredChilds(baseCategoryModel.getChildList(), text);
                    if (CollectionUtils.isNotEmpty(baseCategoryModels)) {
                        baseCategoryModel.setExpand(true);
                        // The first list saved for a node is the full one, so restoreChildLists
                        // always puts back the unpruned children.
                        if (!originalChildLists.containsKey(baseCategoryModel))
                            originalChildLists.put(baseCategoryModel, baseCategoryModel.getChildList());
                        baseCategoryModel.setList(baseCategoryModels);
                        data.add(baseCategoryModel);
                    }
                }
            }
        }
        return data;
    }

    /**
     * The adapter reports actions by id: 20 refreshes the selected count after a check changes,
     * and 25 returns the tapped item as the single result.
     */
    private void setRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        baseRecyclerAdapter = new BaseRecyclerAdapter<>(dataList, this);
        baseRecyclerAdapter.setOnRecyclerClickListener((data, actionId, position) -> {
            switch (actionId) {
                case 20:
                    refreshSelectedCount();
                    break;
                case 25:
                    setSelectedResult((BaseCategoryModel) data);
                    break;
            }
        });
        recyclerView.setAdapter(baseRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Walks the dataListAll tree to rebuild selectedList. While a search is active, nodes whose
     * child lists are pruned expose only the matching children, so selected children hidden by the
     * filter are not counted.
     */
    private void refreshSelectedCount() {
        setTranslationData();
        try {
            textSeleced = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Selected");
            textSelect = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Select");
            textSelect = "Select";

        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedList = new ArrayList<>();
        setSelectedList(selectedList, dataListAll);
        // With 0 or 1 selected, title is used; with more, title2 is. For example, 3 selected gives
        // "3 <title2> <Selected text>".
        if (selectedList.size() <= 1) {
            toolbar.setTitle(textSelect + " " + title);
            setText(selectedList.size() + " " + title + " " + textSeleced, R.id.tv_selected_count);
        } else {
            toolbar.setTitle(textSelect + " " + title2);
            setText(selectedList.size() + " " + title2 + " " + textSeleced, R.id.tv_selected_count);

        }
    }

    /**
     * Asset and Locaton objects also reach this overload, so those types extend BaseCategoryModel;
     * the caller reads the result under KEY_SERIALIZABLE_OBJECT.
     */
    private void setSelectedResult(BaseCategoryModel baseCategoryModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", baseCategoryModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        hideSoftKeyboard();
        finish();
    }

    /**
     * Uses the same key as the single-object overload, so the caller must check whether it got one
     * model or a list.
     */
    private void setSelectedResult(ArrayList list) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", list);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        hideSoftKeyboard();
        finish();
    }

    /**
     * Only root items (parentId 0) go into dataList directly. For the six task codes below the
     * other items are nested under their parents; for every other code, items with a nonzero
     * parentId are left out.
     */
    @SuppressWarnings("unchecked")
    private void filterCategoryList(List list) {
        for (BaseCategoryModel baseCategoryModel : ((List<BaseCategoryModel>) list)) {
            if (baseCategoryModel.getParentId() == 0) {
                baseCategoryModel.setMultiSelect(isMultiSelect);
                dataList.add(baseCategoryModel);
            }
        }
        if (taskCodeS == 1006 || taskCodeS == 1007 || taskCodeS == 1054 || taskCodeS == 1139 || taskCodeS == 1147 || taskCodeS == 1151) {
            addChilds(list, dataList);
        }
    }

    /**
     * For each parent, scans the whole flat list for items whose parentId equals the parent's
     * childId, appends them, then recurses into the new children. The parent links must form a
     * tree, since a cycle would recurse without end, and calling this twice on the same nodes
     * would add the children twice.
     */
    @SuppressWarnings("unchecked")
    private void addChilds(List list, List parentList) {
        for (BaseCategoryModel parent : ((List<BaseCategoryModel>) parentList)) {
            for (BaseCategoryModel child : ((List<BaseCategoryModel>) list)) {
                if (parent.getChildId() == child.getParentId()) {
                    ArrayList<BaseCategoryModel> childList = parent.getChildList();
                    if (childList == null) {
                        childList = new ArrayList<>();
                        childList.add(child);
                        parent.setList(childList);
                    } else
                        childList.add(child);
                    child.setMultiSelect(isMultiSelect);
                    Log.d("pa : " + parent.getChildId(), "chi : " + child.getParentId() + " , list : " + parent.getChildList().size());
                }
            }
            if (CollectionUtils.isNotEmpty(parent.getChildList()))
                addChilds(list, parent.getChildList());
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Depth-first walk that collects selected nodes, each parent before its children.
     */
    private void setSelectedList(ArrayList<BaseCategoryModel> selectedList, ArrayList<BaseCategoryModel> baseCategoryModelList) {
        for (BaseCategoryModel baseCategoryModel : baseCategoryModelList) {
            if (baseCategoryModel.isSelect())
                selectedList.add(baseCategoryModel);
            if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList()))
                setSelectedList(selectedList, baseCategoryModel.getChildList());
        }
    }

    /**
     * Sets the same flag on every node at every depth; the Clear action calls it with false.
     */
    private void setSelection(boolean isSelect, ArrayList<BaseCategoryModel> baseCategoryModelList) {
        for (BaseCategoryModel baseCategoryModel : baseCategoryModelList) {
            baseCategoryModel.setSelect(isSelect);
            if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList()))
                setSelection(isSelect, baseCategoryModel.getChildList());
        }
    }

    /**
     * A root is expanded exactly when some descendant is selected; isAnyChildSelected expands the
     * nodes in between on the way down.
     */
    public void setExpanded(ArrayList<BaseCategoryModel> dataList) {
        for (BaseCategoryModel baseCategoryModel : dataList) {
            boolean anyChildSelected = isAnyChildSelected(baseCategoryModel.getChildList());
            baseCategoryModel.setExpand(anyChildSelected);
        }
    }

    /**
     * Stops at the first selected descendant. So if children A and B both have selected
     * grandchildren, only A is marked expanded, because B is never visited.
     */
    private boolean isAnyChildSelected(ArrayList<BaseCategoryModel> childList) {
        if (CollectionUtils.isNotEmpty(childList)) {
            for (BaseCategoryModel baseCategoryModel : childList) {
                if (baseCategoryModel.isSelect())
                    return true;
                boolean chile = isAnyChildSelected(baseCategoryModel.getChildList());
                if (chile) {
                    baseCategoryModel.setExpand(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the "assetScan" preference is "1", location permission comes first and camera second;
     * otherwise only the camera is checked.
     */
    private void checkPermissionForScanning() {
        if (Preferences.getData("assetScan", "0").equals("1")) {
            checkRuntimePermission(this);
        } else
            checkRuntimePermissionForPictureAndCamera();
    }

    /**
     * Request code 2 marks the location request in onRequestPermissionsResult. When both
     * permissions are already held, the scan continues only if callLocation returns true.
     */
    public void checkRuntimePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        } else {
            if (callLocation(activity, "assetScan"))
                checkRuntimePermissionForPictureAndCamera();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Clears the selection across the whole tree, not just the rows that are visible.
            case R.id.action_clear:
                try {
                    setSelection(false, dataListAll);
                    refreshSelectedCount();
                    baseRecyclerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_submit:
                try {
                    ArrayList<BaseCategoryModel> selectedList = new ArrayList<>();
                    // Walks dataList, the current filtered view, so during a search only the
                    // selected nodes still on screen are returned.
                    setSelectedList(selectedList, dataList);
                    setSelectedResult(selectedList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both menu items lead into the same permission chain before the scanner opens.
            case R.id.action_barcode_reader:
            case R.id.action_scan:
                checkPermissionForScanning();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 3 marks the camera request. When the camera is already granted, the same
     * assetScan and callLocation check as in onRequestPermissionsResult decides whether scanning
     * starts.
     */
    private void checkRuntimePermissionForPictureAndCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        } else {
            if (Preferences.getData("assetScan", "0").equals("1")) {
                if (callLocation(this, "assetScan"))
                    startScan();
            } else
                startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; for request code 2 that is fine location.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (Preferences.getData("assetScan", "0").equals("1")) {
                        if (callLocation(this, "assetScan"))
                            startScan();
                    } else
                        startScan();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    checkRuntimePermissionForPictureAndCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * What happens to the scan result depends on the task code: 1045 looks the asset up, 1006
     * reads a location code, and any other code ignores the result.
     */
    public void startScan() {
        invalidateOptionsMenu();
        String textScaning = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Scanning");
        new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText(textScaning + ".....")
                .withResultListener(barcode -> {
                    if (1045 == taskCodeS) {
                        fireScan(barcode.rawValue);
                    } else if (1006 == taskCodeS) {
                        String string = barcode.rawValue.trim();
                        // The regex matches the literal text "!!LOC!!-". A scan of "!!LOC!!-42"
                        // splits into "" and "42", so parts[1] is the location id; a scan without
                        // the prefix leaves the whole string in parts[0] and shows "Invalid code".
                        String[] parts = string.split("\\!!LOC!!-");
                        try {
                            if (parts[0].equalsIgnoreCase("") || parts[0].equalsIgnoreCase("!!LOC!!-")) {
                                // Multi-select returns the list from
                                // getAllParentsAmdChildLocations for that id, and single-select
                                // returns only that one location. A location id that is not a
                                // number throws, and the catch just prints it.
                                if (isMultiSelect) {
                                    showProgressDialog(false);
                                    ArrayList<Locaton> linkedAssets = AssetDbAdapter.getInstance(this).getAllParentsAmdChildLocations(Integer.parseInt(parts[1]));
                                    hideProgressDialog();
                                    if (linkedAssets != null && linkedAssets.size() > 0) {
                                        setSelectedResult(linkedAssets);
                                    } else {
                                        showToast("No data found!");
                                    }
                                } else {
                                    Locaton locaton = AssetDbAdapter.getInstance(this).getLocationById(Integer.parseInt(parts[1]));
                                    setSelectedResult(locaton);
                                }
                            } else
                                showToast("Invalid code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .startScan();
    }

    /**
     * The asset code is the text before the first "~~", so "A100~~x" looks up "A100". Rows come
     * back newest assetId first.
     */
    void fireScan(String barcodeResult) {
        try {
            hideSoftKeyboard();
            final String barcode = barcodeResult;
            final String assetCode = barcode.split("~~")[0];
            assetsList = new ArrayList<>();
            Asset asset = null;
            // quotes in the scanned code are doubled so they stay inside the SQL literal
            String sql = "SELECT * FROM viewAsset WHERE " + AssetAppDb.COL_ASSET_CODE + " = '" + assetCode.replace("'", "''") + "'  ORDER BY " + AssetAppDb.COL_ASSET_ID + " DESC";
            selectedList.clear();
            Cursor cursor = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery(sql);
            if (cursor.moveToFirst()) {
                // When the loop ends, asset holds the last row read, the one with the lowest
                // assetId, and that is the one posted online.
                do {
                    asset = AssetDbAdapter.getInstance(this).getAssetFromCursor(cursor);
                    assetsList.add(asset);
                } while (cursor.moveToNext());
            }

            if (assetsList.size() > 0) {
                // Online, the scan is posted and onPostExecute makes the same membership check for
                // task code 1029; offline, the scan is stored locally and the check runs right
                // here.
                if (isNetworkAvailable())
                    postScanAssetData(asset, 1, handler, 3, null);
                else {
                    AssetDbAdapter.getInstance(this).insertScanAsset(assetsList, 1, 3, null);
                    if (isAssetExistInListOrNot(assetsList.get(0))) {
                        setSelectedResult(assetsList.get(0));
                    } else {
                        // Posted on the main-thread handler so the snackbar appears 800 ms later.
                        handler.postDelayed(() -> showSnackBarMessage(toolbar, "Asset Not Found"), 800);
                    }
                }
            } else {
                handler.postDelayed(() -> {
                    showSnackBarMessage(toolbar, "Asset Not Found");

                }, 800);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of list by assetId. It casts every element to Asset, so it only works when
     * list holds assets, as it does on the 1045 scan path.
     */
    private boolean isAssetExistInListOrNot(Asset asset) {
        showProgressDialog(true);
        for (Asset asset1 : (ArrayList<Asset>) list) {
            if (asset1.getAssetId() == asset.getAssetId()) {
                hideProgressDialog();
                return true;
            }
        }
        hideProgressDialog();
        return false;
    }

    /**
     * Runs on a background thread. The roleId preference must hold an integer string, because
     * parseInt runs before any case and throws otherwise; only task code 1050 uses the role.
     */
    private void getSelectedData(int TaskCode) {
        String roleId = Preferences.getData("roleId", "");
        int role = Integer.parseInt(roleId);

        switch (TaskCode) {
            case 1001:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllDepartment();
                break;
            case 1002:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllCondition();
                break;
            case 1003:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllStatus();
                // Only the active statuses of type 1 or 2 are offered.
                list = filteredStatus(list);
                break;
            case 1006:
                list.clear();
                Locaton l = new Locaton();
                l.setLocationId(0);
                l.setLocationName("Select");
                list.add(l);
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllLocation();
                break;
            case 1005:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllotedUsers();
                break;
            case 1007:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllCategories();
                break;
            case 1045:
                list.clear();
                // Multi-select lists the assets linked to assetIdForLinkedAsset. Single-select
                // lists approved, unsold assets: all of them when ticketAssetRequired is "1",
                // otherwise only those whose category is mapped to ticketTypeId, falling back to
                // all of them when that join finds nothing.
                if (isMultiSelect) {
                    list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getLinkedAssetForAddAsset(assetIdForLinkedAsset);
                    if (list.size() == 0) {
                        hideProgressDialog();
                    }
                } else {
                    if (Preferences.getData("ticketAssetRequired", "0").equals("1")) {
                        String sql = "select * from viewAsset " + AssetDbAdapter.assetCondition + " where viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False'" + AssetDbAdapter.getAssetsBindCondition(CommonDropDownForFilter.this) + " order by viewAsset.assetId DESC";
                        list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getLinkedAsset(sql);
                    } else {
                        String sql = "select * from viewAsset" + AssetDbAdapter.assetCondition + " INNER JOIN ticketTypeMapping on ticketTypeMapping.categoryId=viewAsset.categoryId where ticketTypeMapping.ticketTypeId=" + ticketTypeId + " and viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False'" + AssetDbAdapter.getAssetsBindCondition(CommonDropDownForFilter.this);
                        list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getLinkedAsset(sql);
                        if (list.size() == 0) {
                            String sqlOld = "select * from viewAsset " + AssetDbAdapter.assetCondition + " where viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False'" + AssetDbAdapter.getAssetsBindCondition(CommonDropDownForFilter.this) + " order by viewAsset.assetId DESC";
                            list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getLinkedAsset(sqlOld);
                        }
                    }
                    if (list.size() == 0) {
                        hideProgressDialog();
                    }
                }

                // Assets already chosen on the calling screen are removed here, not pre-checked.
                if (chipList != null && chipList.size() > 0) {
                    list = filterListBasedOnpreviousList(list, chipList);
                }
                break;
            case 1047:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getPriority();
                // Priorities already chosen stay in the list and are shown pre-checked.
                if (chipList != null && chipList.size() > 0) {
                    list = filterPrioritListBasedOnpreviousList(list, chipList);
                }
                break;
            case 1051:
                // Queries only when the caller passed no list. The TKTREPORTEDBYBIND setting picks
                // the reporters: "0" gives those with vendorId 0, "1" gives those with vendorId 0
                // plus vendor users flagged isReportedBy, "2" gives only the flagged vendor users,
                // and any other value gives everyone.
                if (list.size() == 0) {
                    String sql = null;
                    String withTicketRequester = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAppSettingValueData("TKTREPORTEDBYBIND");
                    switch (withTicketRequester) {
                        case "0":
                            sql = "SELECT * FROM reportedUser WHERE vendorId=0";
                            break;
                        case "1":
                            sql = "select * from reportedUser where (vendorId!=0 AND  isReportedBy=1) or vendorId=0";
                            break;
                        case "2":
                            sql = "SELECT * FROM reportedUser WHERE isReportedBy=1 AND vendorId!=0";
                            break;
                        default:
                            sql = null;
                    }

                    if (sql == null)
                        sql = "SELECT * FROM reportedUser";

                    list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getReportedByUser(sql);

                    // An empty filtered result falls back to every reported user.
                    if (list.size() == 0) {
                        list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getReportedByUser("SELECT * FROM reportedUser");
                    }
                    if (chipList != null && chipList.size() > 0) {
                        list = filterReportedByListBasedOnpreviousList(list, chipList);
                    }
                }
                break;
            case 1050:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getUserGroupByRoleId(role);
                if (chipList != null && chipList.size() > 0) {
                    list = filterUserGroupByListBasedOnpreviousList(list, chipList);
                }
                break;
            // Both codes pass taskCodeS to getActivityType, and chips are matched as
            // UserGroupFormat by group id.
            case 1065:
            case 1074:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getActivityType(taskCodeS);
                if (chipList != null && chipList.size() > 0) {
                    list = filterUserGroupByListBasedOnpreviousList(list, chipList);
                }
                break;
            // A "--Select--" entry with id 0 comes first, but only when at least one active model
            // exists. Columns are read by position 0, 1 and 2, so the table's column order
            // matters.
            case 1093:
                list = new ArrayList();
                Cursor cursor = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getCursorBySqliteQuery("select * from model where status=1");
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        com.zalvorix.models.Model.ModelData modelData = new com.zalvorix.models.Model.ModelData();
                        modelData.setModelId(0);
                        modelData.setModelName("--Select--");
                        list.add(modelData);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                com.zalvorix.models.Model.ModelData modelData1 = new com.zalvorix.models.Model.ModelData();
                                modelData1.setModelId(cursor.getInt(0));
                                modelData1.setModelName(cursor.getString(1));
                                modelData1.setStatus(cursor.getInt(2));
                                list.add(modelData1);

                            } while (cursor.moveToNext());
                        }
                    }
                    if (cursor != null)
                        cursor.close();
                }
                break;

            // Same pattern as the model case: the placeholder with id 0 goes first, and columns
            // are read by position.
            case 1092:
                list = new ArrayList();
                Cursor cursor1 = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getCursorBySqliteQuery("select * from brand where status=1");
                if (cursor1 != null) {
                    if (cursor1.getCount() > 0) {
                        BrandData brandData = new BrandData();
                        brandData.setBrandId(0);
                        brandData.setBrandName("--Select--");
                        list.add(brandData);
                        if (cursor1 != null && cursor1.moveToFirst()) {
                            do {
                                BrandData modelData = new BrandData();
                                modelData.setBrandId(cursor1.getInt(0));
                                modelData.setBrandName(cursor1.getString(1));
                                modelData.setStatus(cursor1.getInt(2));
                                list.add(modelData);

                            } while (cursor1.moveToNext());
                        }
                    }
                    if (cursor1 != null)
                        cursor1.close();
                }
                break;
            case 1138:
                if (list != null) {
                    list.clear();
                }
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllVendor(1, null);
                // falls through to load the vendors bound to the role
            case 1004:
                // Lists vendors in mode 2, filtered by the ROLE_VENDOR_BIND app setting.
                if (list != null) {
                    list.clear();
                }
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllVendor(2, AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAppSettingValueData("ROLE_VENDOR_BIND"));
                break;
            case 1133:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllPurchaseRequestType();
                break;
            case 1136:
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllPurchaseRequestStatus();
                break;
            case 1152:
                if (list != null) {
                    list.clear();
                }
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getCustomFieldByActivity();
                if (chipList != null && chipList.size() > 0) {
                    // Chips are matched to custom fields by comparing getStatus values.
                    list = filterCustomActivityBasedOnpreviousList(list, chipList);
                }
                break;
            case 1153:
            case 1154:
                if (list.size() > 0) {
                    hideProgressDialog();
                }
                break;
            case 1143:
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAllUnit();
                break;
            // Task codes 1142, 1147 and 1148 depend on requestTypeId, which only the launchers
            // that take REQUEST_TYPE_ID set.
            case 1142:
                list = AssetDbAdapter.getInstance(CommonDropDownForFilter.this).getAssetByRequestTypeID(requestTypeId);
                break;
            case 1067:
                if (list != null) {
                    list.clear();
                }

                // If getAllInventoryLocation throws, list stays this new empty list and the picker
                // shows nothing.
                list = new ArrayList<>();
                try {
                    list = AssetDbAdapter.getInstance(this).getAllInventoryLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1147:
                list = AssetDbAdapter.getInstance(this).getCategoryByRequestTypeTabMapping(requestTypeId);
                break;
            case 1148:
                list = AssetDbAdapter.getInstance(this).getItemByRequestTypeTabMapping(requestTypeId);
                break;
            case 1139:
                list = AssetDbAdapter.getInstance(this).getAllInventoryLocationByASCOrder();
                break;
        }
        // LoadTransferData only runs for a non-empty list, so an empty result must close the
        // dialog here.
        if (list.size() == 0) {
            hideProgressDialog();
        }
    }

    @Override
    public void onPostExecute(Object response, int TaskCode, Object... param) {
        super.onPostExecute(response, TaskCode, param);
        // The asset still has to be in the picker's list; an asset that exists in the database but
        // not in the list shows "Asset Not Found".
        if (TaskCode == 1029) {
            ScanAssetResponse scanAssetResponse = (ScanAssetResponse) response;
            Preferences.saveLastActivityTime();
            if (assetsList.size() > 0) {
                if (isAssetExistInListOrNot(assetsList.get(0))) {
                    setSelectedResult(assetsList.get(0));
                } else {
                    handler.postDelayed(() -> showSnackBarMessage(toolbar, "Asset Not Found"), 800);
                }
            }
        }
    }

    /**
     * Calls getTicketStatus; the listener stores the response, or null on error, in
     * ticketListReponseDataItems, and the method returns that field as it stands when
     * getTicketStatus returns.
     */
    private TicketListReponseData getTicketList() {
        ApiClass.INSTANCE.getTicketStatus(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                ticketListReponseDataItems = (TicketListReponseData) response;
            }

            @Override
            public void onError(Object error) {
                ticketListReponseDataItems = null;
            }
        });
        return ticketListReponseDataItems;
    }

    /**
     * Same pattern as getTicketList, but it writes ticketStatusResponseData.
     */
    private TicketStatusResponseData getTicketStatus() {
        ApiClass.INSTANCE.getTicketStatus(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                ticketStatusResponseData = (TicketStatusResponseData) response;
            }

            @Override
            public void onError(Object error) {
                ticketStatusResponseData = null;
            }
        });
        return ticketStatusResponseData;
    }

    /**
     * Builds the tree in the background and the views on the main thread. The order matters:
     * children are attached first, expansion is computed over the finished tree, and only then are
     * the roots copied into dataListAll.
     */
    @SuppressWarnings("unchecked")
    private class LoadTransferData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            filterCategoryList(list);
            setExpanded(dataList);
            dataListAll.addAll(dataList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is created only here, so search, count and clear must not run before
            // this step.
            setRecyclerView();
            setSearchView();
            refreshSelectedCount();
            hideProgressDialog();
        }
    }

    /**
     * Removes the first match for each old asset from mainList in place; for example, main ids [5,
     * 7, 9] with old [7] become [5, 9].
     */
    private ArrayList filterListBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {
                if (((Asset) oldList.get(i)).getAssetId() == ((Asset) mainList.get(j)).getAssetId()) {
                    mainList.remove(j);
                    break;
                }
            }
        }
        return mainList;
    }

    /**
     * Marks each previously chosen priority as selected instead of removing it, matching by
     * priorityId and stopping at the first hit.
     */
    private ArrayList filterPrioritListBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {
                if (((PriorityList) oldList.get(i)).getPriorityId() == ((PriorityList) mainList.get(j)).getPriorityId()) {
                    ((PriorityList) mainList.get(j)).setSelect(true);
                    break;
                }
            }
        }
        return mainList;
    }

    /**
     * Marks the first custom field whose getStatus equals each old item's status.
     */
    private ArrayList filterCustomActivityBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {
                if (((ViewAssetCustomCreate) oldList.get(i)).getStatus() == ((ViewAssetCustomCreate) mainList.get(j)).getStatus()) {
                    ((ViewAssetCustomCreate) mainList.get(j)).setSelect(true);
                    break;
                }
            }
        }
        return mainList;
    }

    /**
     * Matches reported users by userId and stops at the first match for each old entry.
     */
    private ArrayList filterReportedByListBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {
                if (((ReportedUserData) oldList.get(i)).getUserId() == ((ReportedUserData) mainList.get(j)).getUserId()) {
                    ((PriorityList) mainList.get(j)).setSelect(true);
                    break;
                }
            }
        }
        return mainList;
    }

    /**
     * Marks the first assignee whose userId matches each old entry.
     */
    private ArrayList filterAssigneeByListBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {
                if (((AssigneeFormat) oldList.get(i)).getUserId() == ((AssigneeFormat) mainList.get(j)).getUserId()) {
                    ((AssigneeFormat) mainList.get(j)).setSelect(true);
                    break;
                }
            }
        }
        return mainList;
    }

    /**
     * Marks the first group whose groupId matches each old entry; activity types go through this
     * method too.
     */
    private ArrayList filterUserGroupByListBasedOnpreviousList(ArrayList mainList, ArrayList oldList) {
        for (int i = 0; i < oldList.size(); i++) {
            for (int j = 0; j < mainList.size(); j++) {

                if (((UserGroupFormat) oldList.get(i)).getGroupId() == ((UserGroupFormat) mainList.get(j)).getGroupId()) {
                    ((UserGroupFormat) mainList.get(j)).setSelect(true);
                    break;
                }
            }
        }
        return mainList;
    }


}
