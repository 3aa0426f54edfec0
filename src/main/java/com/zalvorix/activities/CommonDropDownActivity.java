/*
 * Shows a flat list of BaseCategoryModel rows as a searchable, collapsible tree, and returns
 * either one tapped row or all checked rows to the caller through setResult. The static launchers
 * pack the list, prior selections, titles, mode and a data-source code into extras, and loadBundle
 * reads them back. onCreate may then replace the list with rows from AssetDbAdapter, mark prior
 * selections, link children to parents by id, and wire the adapter, search box and counter.
 * Search, clear and submit share state: dataList (shown roots), dataListAll (all roots), the child
 * lists on the shared model objects, and originalChildLists.
 */
package com.zalvorix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.pendingActivity.InventoryLocationData;
import com.zalvorix.models.pendingActivity.ItemData;
import com.zalvorix.models.pendingTicket.AssigneeFormat;
import com.zalvorix.models.status.Status;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import simplifii.framework.utility.CollectionUtils;

public class CommonDropDownActivity extends AppBaseActivity {
    private boolean isMultiSelect;
    /**
     * Flat rows from the extras or from AssetDbAdapter; each element is cast to BaseCategoryModel
     * while the tree is built, so any other type fails with ClassCastException.
     */
    private ArrayList list;
    private String title;
    private String textSeleced = "";
    private String textSearch;
    private String title2;
    private BaseRecyclerAdapter baseRecyclerAdapter;
    /**
     * Used only for source code 1068: it holds the "list" extra in place of list, and its item ids
     * are joined into the string passed to getAllItem.
     */
    private ArrayList<ItemData> listItemsSelected = new ArrayList<>();
    /**
     * Roots currently shown. The adapter keeps this same object, so searches refill it in place
     * rather than assigning a new list.
     */
    private ArrayList<BaseCategoryModel> dataList = new ArrayList<>();
    /**
     * Every root found at start-up. Search filters from it, and clear, count and submit walk it,
     * so selections survive any query.
     */
    private ArrayList<BaseCategoryModel> dataListAll = new ArrayList<>();
    /**
     * Keyed by object identity, so distinct models that compare equal still get separate entries;
     * it is restored before every new query.
     */
    private Map<BaseCategoryModel, ArrayList> originalChildLists = new IdentityHashMap<>();
    private ArrayList selectedList = new ArrayList();
    /**
     * Data-source code from the "selected_list_taskCode" extra, not the request code. It reads as
     * 0 when a launcher did not put it; then no lookup case matches and the passed list is used as
     * it is.
     */
    int taskCode;
    int statusId;
    String serrchText;
    private TranslationUtil tranlationUtil;

    public CommonDropDownActivity() {
    }

    /**
     * The request code comes back to the caller's onActivityResult. No data-source code is put, so
     * the screen shows the given list.
     */
    public static void startActivity(Activity activity, ArrayList list, ArrayList selectedList,
                                     String title, boolean isMultiSelect, int taskCode, String title2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        Intent intent = new Intent(activity, CommonDropDownActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, taskCode);
    }

    public static void startActivity(Fragment fragment, ArrayList list, ArrayList selectedList,
                                     String title, boolean isMultiSelect, int taskCode, String title2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, taskCode);
    }

    /**
     * The last int picks the database lookup in getSelectedData, while taskCode is only the
     * request code.
     */
    public static void startActivity(Fragment fragment, ArrayList list, ArrayList selectedList,
                                     String title, boolean isMultiSelect, int taskCode, String title2, int taskCode1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        bundle.putInt("selected_list_taskCode", taskCode1);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, taskCode);
    }
    public static void startActivityForFilter(Fragment fragment, ArrayList list, ArrayList selectedList,
                                              String title, boolean isMultiSelect, int taskCode, String title2 , int taskCode1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        bundle.putInt("selected_list_taskCode", taskCode1);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, taskCode);
    }

    /**
     * Only this launcher sets STATUS_ID, which case 1003 passes to getStatusFromMapping; elsewhere
     * it reads as 0.
     */
    public static void startActivityForFilter(Fragment fragment, ArrayList list, ArrayList selectedList,
                                              String title, boolean isMultiSelect, int taskCode, String title2 , int taskCode1, int statusId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        bundle.putInt("selected_list_taskCode", taskCode1);
        bundle.putInt("STATUS_ID" , statusId);
        Intent intent = new Intent(fragment.getActivity(), CommonDropDownActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, taskCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before onCreate calls getSelectedData, which switches on taskCode. For code 1068
     * the "list" extra is taken as the already picked items, and list stays null until the lookup
     * fills it.
     */
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        this.title = bundle.getString("title");
        this.title2 = bundle.getString("Title2");
        this.isMultiSelect = bundle.getBoolean("is_multi_select");
        this.selectedList = (ArrayList) bundle.getSerializable("selected_list");
        this.taskCode = bundle.getInt("selected_list_taskCode");
        this.statusId = bundle.getInt("STATUS_ID");
        if (taskCode != 1068) {
            this.list = (ArrayList) bundle.getSerializable("list");
        } else {
            this.listItemsSelected = (ArrayList<ItemData>) bundle.getSerializable("list");
        }
    }

    /**
     * For a known source code, list is replaced with rows from AssetDbAdapter; for any other code
     * the list from the extras stays. If a lookup inside a try block throws, list is left empty,
     * and onCreate then skips building the tree.
     */
    private void getSelectedData(int taskCode) {
        switch (taskCode) {
            case 1001:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllDepartment();
                break;
            case 1074:
                // list.clear() throws when list is null; catching it lets the lookup still run.
                try {
                    list.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getActivityType(taskCode);
                break;
            case 1002:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllCondition();
                break;
            case 1003:
                if (list != null) list.clear();
                ArrayList<Status> status = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getStatusFromMapping(statusId);
                ArrayList<Status> assetstatus = new ArrayList<>();
                // Keeps only statuses whose getStatus() is 1 and whose type id is 1 or 2. For
                // example, of types 1, 2 and 3, all with status 1, the third is dropped.
                for (Status status1 : status) {
                    int statusType = status1.getStatusTypeId();
                    if (status1.getStatus() == 1) {
                        if (statusType == 1 || statusType == 2) assetstatus.add(status1);

                    }
                }
                list = assetstatus;
                break;
            case 1004:
                if (list != null) list.clear();
                String vendorType = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAppSettingValueData("ROLE_VENDOR_BIND");
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllVendor(2, vendorType);
                break;
            case 1094:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllReason();
                break;
            case 1005:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllotedUsers();
                break;
            case 1006:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllLocation();
                break;
            case 1007:
                if (list != null) list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllCategories();
                break;
            case 1052:
                if (list != null) list.clear();
                ArrayList<AssigneeFormat> assignee = new ArrayList<>();
                try {
                    assignee = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAssignee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list = assignee;
                break;
            case 1068:
                if (list != null) list.clear();
                ArrayList<ItemData> items = new ArrayList<>();
                String selectedItems = "";
                // Picked ids 5 and 9 build "5,9,", and the substring drops the last comma to give
                // "5,9"; with nothing picked the string is "0".
                if (listItemsSelected.size() != 0) {
                    for (ItemData item : listItemsSelected) {
                        selectedItems += item.getItemId() + ",";
                    }
                    selectedItems = selectedItems.toString().substring(0, selectedItems.toString().length() - 1);
                } else {
                    selectedItems = "0";
                }
                try {
                    items = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllItem(selectedItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list = items;
                break;
            case 1067:
                if (list != null) list.clear();
                ArrayList<InventoryLocationData> inventoryList = new ArrayList<>();
                try {
                    inventoryList = AssetDbAdapter.getInstance(CommonDropDownActivity.this).getAllInventoryLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list = inventoryList;
                break;
        }
    }

    /**
     * Order matters here. Data is loaded before views are bound, prior selections are marked
     * before setExpanded reads them, and dataListAll is copied before search starts changing
     * dataList. An empty list leaves the recycler, search box and counter unset.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_category);
        getSelectedData(taskCode);
        if (!isMultiSelect) {
            hideVisibility(R.id.lay_buttons);
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(this.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(this.getHomeIcon());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (CollectionUtils.isNotEmpty(this.list)) {
            if (CollectionUtils.isNotEmpty(this.selectedList)) {
                this.restoreList(this.list, this.selectedList);
            }

            this.filterCategoryList(this.list);
            this.setExpanded(this.dataList);
            this.dataListAll.addAll(this.dataList);
            this.setRecyclerView();
            this.setSearchView();
            this.refreshSelectedCount();

        }
        setTranslationData();

    }

    /**
     * The callback overwrites textSearch and textSeleced whenever it runs. setSearchView and
     * refreshSelectedCount also write these fields straight from AssetDbAdapter, so whichever
     * write comes last wins.
     */
    private void setTranslationData() {
        tranlationUtil = new TranslationUtil(() -> {
            textSearch = tranlationUtil.getTranslationText("Search");
            textSeleced = tranlationUtil.getTranslationText("Selected");
        });
        tranlationUtil.loadData(this);
    }

    /**
     * Compares every pair of rows and marks each row of list whose childId equals that of any
     * selected row. Nothing is ever unselected here.
     */
    private void restoreList(ArrayList list, ArrayList selectedList) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object obj1 = iterator.next();
            Iterator iterator1 = selectedList.iterator();
            while (iterator1.hasNext()) {
                Object obj2 = iterator1.next();
                BaseCategoryModel model = (BaseCategoryModel) obj1;
                BaseCategoryModel model2 = (BaseCategoryModel) obj2;
                if (model.getChildId() == model2.getChildId()) {
                    model.setSelect(true);
                }
            }

        }
    }


    /**
     * setIconified(false) opens the field, and clearFocus then drops its focus, so the box starts
     * expanded but not focused.
     */
    private void setSearchView() {
        serrchText = "";
        SearchView searchView = (SearchView) findViewById(R.id.searrh_view);
        textSearch = AssetDbAdapter.getInstance(CommonDropDownActivity.this).
                getTranslationDataByLableId("Search");
        searchView.setQueryHint(textSearch + "...");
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
                dataList.clear();
                for (Map.Entry<BaseCategoryModel, ArrayList> entry : originalChildLists.entrySet()) {
                    entry.getKey().setList(entry.getValue());
                }
                dataList.addAll(getFilteredChilds(dataListAll, newText));
                serrchText = newText;
                baseRecyclerAdapter.notifyDataSetChanged();
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Only a one-character query returns false, which lets the SearchView run its
                // default close; any other length returns true and consumes the close.
                if (serrchText.length() == 1) {
                    return false;
                } else if (serrchText.length() == 0 && serrchText.equals("")) {

                }
                return true;

            }
        });


    }




    /**
     * Recursive match on titles, ignoring case. A model whose own title matches is kept whole and
     * collapsed; otherwise it is kept only when some descendant matches, and is then expanded with
     * just the matching children. Query "pu" keeps root "Pumps" with all its children, and keeps
     * root "Site A" with only its child "Pump 1".
     */
    private ArrayList getFilteredChilds(ArrayList<BaseCategoryModel> dataListAll, String query) {
        ArrayList<BaseCategoryModel> filteredList = new ArrayList<>();
        for (BaseCategoryModel model : dataListAll) {
            if (model.getTitle() != null && model.getTitle().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(model);
                model.setExpand(false);
            } else if (CollectionUtils.isNotEmpty(model.getChildList())) {
                ArrayList filteredModel = getFilteredChilds(model.getChildList(), query);
                if (CollectionUtils.isNotEmpty(filteredModel)) {
                    model.setExpand(true);
                    // This replaces the child list on the shared model object itself. The
                    // original list is kept and restored before each search, and counts and
                    // submits walk the original lists.
                    if (!originalChildLists.containsKey(model)) {
                        originalChildLists.put(model, model.getChildList());
                    }
                    model.setList(filteredModel);
                    filteredList.add(model);
                }
            }
        }
        return filteredList;
    }

    /**
     * Returns the children as loaded rather than as filtered, so counting and clearing still reach
     * rows hidden by a query.
     */
    private ArrayList getAllChilds(BaseCategoryModel model) {
        if (originalChildLists.containsKey(model)) {
            return originalChildLists.get(model);
        }
        return model.getChildList();
    }

    /**
     * Action code 20 recounts the selection, and code 25 returns the clicked model as the result;
     * any other code is ignored.
     */
    private void setRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.baseRecyclerAdapter = new BaseRecyclerAdapter(this.dataList, this);
        this.baseRecyclerAdapter.setOnRecyclerClickListener(new BaseRecyclerAdapter.OnRecyclerClickListener() {
            public void onClick(Object obj, int actionCode, int extras) {
                BaseCategoryModel model;
                switch (actionCode) {
                    case 20:
                        refreshSelectedCount();
                        return;
                    case 25:
                        model = (BaseCategoryModel) obj;
                        setSelectedResult(model);
                        return;
                    default:
                        return;
                }
            }
        });
        recyclerView.setAdapter(this.baseRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Rebuilds selectedList from the whole tree and picks the title by count. With title
     * "Location", title2 "Locations" and three rows selected, the toolbar reads "Select Locations"
     * and the counter shows "3 Locations " plus the translated text. Zero or one selected uses
     * title. Each call also starts a new TranslationUtil load.
     */
    private void refreshSelectedCount() {
        setTranslationData();
        textSeleced = AssetDbAdapter.getInstance(CommonDropDownActivity.this).
                getTranslationDataByLableId("Selected");
        this.selectedList = new ArrayList();
        this.setSelectedList(this.selectedList, this.dataListAll);
        if (this.selectedList.size() <= 1) {
            toolbar.setTitle("Select " + this.title);
            setText(this.selectedList.size() + " " + this.title + " " + textSeleced, R.id.tv_selected_count);
        } else {
            toolbar.setTitle("Select " + this.title2);
            setText(this.selectedList.size() + " " + this.title2 + " " + textSeleced, R.id.tv_selected_count);
        }

    }

    /**
     * Both result paths use the key KEY_SERIALIZABLE_OBJECT: a row tap sends one BaseCategoryModel
     * and submit sends an ArrayList, so the receiver must check which type it got. Each path ends
     * the activity.
     */
    private void setSelectedResult(BaseCategoryModel model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", model);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setSelectedResult(ArrayList category) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", category);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Roots are the models with parentId 0. Each gets the multi-select flag and is appended to
     * dataList, then addChilds hangs the other rows below them. The outer loop makes one pass and
     * returns.
     */
    private void filterCategoryList(List baseCategoryModelList) {
        Iterator iterator = baseCategoryModelList.iterator();
        while (true) {
            while (iterator.hasNext()) {
                BaseCategoryModel model = (BaseCategoryModel) iterator.next();
                if (model.getParentId() == 0) {
                    model.setMultiSelect(this.isMultiSelect);
                    this.dataList.add(model);
                }
            }
            this.addChilds(baseCategoryModelList, this.dataList);
            return;
        }
    }


    /**
     * For each node, scans the whole flat list for rows whose parentId equals the node's childId,
     * appends them (creating the child list when it is null), then recurses into them. A(id 1,
     * parent 0), B(id 2, parent 1) and C(id 3, parent 2) give A→[B] and B→[C]. Rows that no
     * reachable node claims as a child never appear. A row linked back to its own ancestor would
     * make the recursion run without end.
     */
    private void addChilds(List baseCategoryModelList, List dataList) {
        Iterator iterator = dataList.iterator();

        while (true) {
            while (iterator.hasNext()) {
                BaseCategoryModel model = (BaseCategoryModel) iterator.next();
                Iterator iterator1 = baseCategoryModelList.iterator();

                while (iterator1.hasNext()) {
                    BaseCategoryModel model2 = (BaseCategoryModel) iterator1.next();
                    if (model.getChildId() == model2.getParentId()) {
                        ArrayList arrayList = model.getChildList();
                        if (arrayList == null) {
                            ArrayList childList = new ArrayList();
                            childList.add(model2);
                            model.setList(childList);
                        } else {
                            arrayList.add(model2);
                        }

                        model2.setMultiSelect(this.isMultiSelect);
                    }
                }

                if (CollectionUtils.isNotEmpty(model.getChildList())) {
                    this.addChilds(baseCategoryModelList, model.getChildList());
                }
            }

            return;
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Depth-first, parent before children, following the original child lists, so selections
     * hidden by a query are counted too.
     */
    private void setSelectedList(ArrayList selectedList, ArrayList baseCategoryModelList) {
        Iterator iterator = baseCategoryModelList.iterator();

        while (iterator.hasNext()) {
            BaseCategoryModel categoryModel = (BaseCategoryModel) iterator.next();
            if (categoryModel.isSelect()) {
                selectedList.add(categoryModel);
            }

            if (CollectionUtils.isNotEmpty(getAllChilds(categoryModel))) {
                this.setSelectedList(selectedList, getAllChilds(categoryModel));
            }
        }

    }

    /**
     * Also reaches children that a search has hidden.
     */
    private void setSelection(boolean select, ArrayList baseCategoryModelList) {
        Iterator iterator = baseCategoryModelList.iterator();

        while (iterator.hasNext()) {
            BaseCategoryModel categoryModel = (BaseCategoryModel) iterator.next();
            categoryModel.setSelect(select);
            if (CollectionUtils.isNotEmpty(getAllChilds(categoryModel))) {
                this.setSelection(select, getAllChilds(categoryModel));
            }
        }

    }

    /**
     * Runs once at start-up on the roots. A root is expanded exactly when some descendant is
     * selected, so a selected root with no selected descendants stays collapsed.
     */
    public void setExpanded(ArrayList categoryList) {
        Iterator iterator = categoryList.iterator();

        while (iterator.hasNext()) {
            BaseCategoryModel categoryModel = (BaseCategoryModel) iterator.next();
            categoryModel.setExpand(this.isAnyChildSelected(categoryModel.getChildList()));
        }

    }

    /**
     * Stops at the first selected model found at any depth. Nodes on the way back that are not
     * themselves selected are expanded, so the path down to that first hit opens; later branches
     * are not visited.
     */
    private boolean isAnyChildSelected(ArrayList baseCategoryModelList) {
        if (CollectionUtils.isNotEmpty(baseCategoryModelList)) {
            Iterator iterator = baseCategoryModelList.iterator();

            while (iterator.hasNext()) {
                BaseCategoryModel categoryModel = (BaseCategoryModel) iterator.next();
                if (categoryModel.isSelect()) {
                    return true;
                }

                if (this.isAnyChildSelected(categoryModel.getChildList())) {
                    categoryModel.setExpand(true);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clear unselects every model, recounts and redraws. Both actions then also reach the base
     * handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int currentId = item.getItemId();

        switch (currentId) {
            case R.id.action_clear:
                this.setSelection(false, dataListAll);
                refreshSelectedCount();
                this.baseRecyclerAdapter.notifyDataSetChanged();
                break;
            case R.id.action_submit:
                ArrayList list = new ArrayList();
                // Submit collects from dataListAll, so selections hidden by a search are
                // returned too.
                this.setSelectedList(list, dataListAll);
                this.setSelectedResult(list);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
