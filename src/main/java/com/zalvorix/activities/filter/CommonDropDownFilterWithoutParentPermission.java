/*
 * Full-screen picker that lets the user choose one or several BaseCategoryModel items from a list
 * or tree and returns the choice to the caller. startActivityForFilter packs the options,
 * loadBundle reads them, and onCreate loads the source list off the main thread, from
 * AssetDbAdapter or from the bundle. LoadTransferDataForActivity then restores preselection, keeps
 * root items, builds child trees for one task code, and binds the adapter and the search box.
 * Search narrows the shown roots while dataListAll keeps the unfiltered ones. A tap returns one
 * item; submit returns every checked one.
 */
package com.zalvorix.activities.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import simplifii.framework.utility.CollectionUtils;

public class CommonDropDownFilterWithoutParentPermission extends AppBaseActivity {

    /**
     * Flat source of BaseCategoryModel items: it is filled from the bundle for task code 1144 or
     * from the database in getSelectedData, and walked again by restoreList and addChilds.
     */
    private ArrayList list = new ArrayList();

    /**
     * Root items after loading. Unlike mainParentDataList, search does not rewrite this list, so
     * selection counting and clearing start from it.
     */
    private ArrayList<BaseCategoryModel> dataListAll;
    /**
     * Roots currently handed to the adapter. Search clears and refills this same list instance, so
     * the adapter keeps seeing it through the reference given in setRecyclerView.
     */
    private ArrayList<BaseCategoryModel> mainParentDataList;
    /**
     * Original child list of each node whose children a search has replaced. It is keyed by object
     * identity, so each model instance gets its own entry whatever BaseCategoryModel's equals and
     * hashCode do.
     */
    private final Map<BaseCategoryModel, ArrayList> fullChildLists = new IdentityHashMap<>();
    private String textSelected = "";
    private String title2 = "";
    private boolean isMultiSelect;
    private Handler handler;
    private String title;
    private BaseRecyclerAdapter baseRecyclerAdapter;
    private int taskCodeS;
    /**
     * Holds the caller's preselection until loading finishes, then is replaced by the items found
     * checked each time refreshSelectedCount runs.
     */
    private ArrayList selectedList;
    private int requestTypeId;
    private String textSearch;
    private String textSelect;
    private TranslationUtil translationUtil;
    /**
     * Packs the picker options into the intent and starts it for a result. The list is only read
     * back when taskCode is 1144, and the result comes back under requestCode.
     */
    public static void startActivityForFilter(Activity context, ArrayList list, ArrayList selectedList, String title, boolean isMultiSelect, int requestCode, String tag, int taskCode, int requestTypeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", tag);
        bundle.putInt( "selected_list_taskCode", taskCode);
        bundle.putInt("REQUEST_TYPE_ID", requestTypeId);
        Intent intent = new Intent(context, CommonDropDownFilterWithoutParentPermission.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Fragment variant: it starts through the host activity, so the result goes to that activity's
     * onActivityResult, not the fragment's.
     */
    public static void startActivityForFilter(Fragment context, ArrayList list, ArrayList selectedList, String title, boolean isMultiSelect, int requestCode, String tag, int taskCode, int requestTypeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", tag);
        bundle.putInt("selected_list_taskCode", taskCode);
        bundle.putInt("REQUEST_TYPE_ID", requestTypeId);
        Intent intent = new Intent(context.getActivity(), CommonDropDownFilterWithoutParentPermission.class);
        intent.putExtras(bundle);
        if (context.getActivity() != null)
            context.getActivity().startActivityForResult(intent, requestCode);
    }



    /**
     * Runs on a background thread. It loads the source list for codes 1006, 1007 and 1147, the
     * last one filtered by requestTypeId. Any other code keeps the list from loadBundle, which is
     * empty unless the code is 1144. An empty result only hides the progress dialog, and onCreate
     * then skips the loading task.
     */
    private void getSelectedData(int taskCodeS) {
        switch (taskCodeS) {
            case 1006:
                list = AssetDbAdapter.getInstance(CommonDropDownFilterWithoutParentPermission.this).getAllLocation();
                break;
            case 1007:
                list = AssetDbAdapter.getInstance(CommonDropDownFilterWithoutParentPermission.this).getAllCategories();
                break;

            case 1147:
                list = AssetDbAdapter.getInstance(CommonDropDownFilterWithoutParentPermission.this).getCategoryByRequestTypeTabMapping(requestTypeId);
                break;
        }
        if (list.size() == 0)
            hideProgressDialog();
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        title = bundle.getString("title");
        title2 = bundle.getString("Title2");
        isMultiSelect = bundle.getBoolean("is_multi_select");
        selectedList = (ArrayList) bundle.getSerializable("selected_list");
        taskCodeS = bundle.getInt("selected_list_taskCode");
        requestTypeId = bundle.getInt("REQUEST_TYPE_ID");
        // Only task code 1144 takes its items from the caller; every other code relies on
        // getSelectedData.
        if (taskCodeS == 1144) {
            list = (ArrayList) bundle.getSerializable("list");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        // This reads isMultiSelect, so loadBundle must already have filled the fields. In
        // single-select mode lay_buttons is hidden, and a tap on an item (method 25) ends the
        // picker.
        if (!isMultiSelect) hideVisibility(R.id.lay_buttons);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (getSupportActionBar() != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }

        handler = new Handler(Looper.myLooper());
        dataListAll = new ArrayList<>();
        mainParentDataList = new ArrayList<>();

        // Loading runs on the shared AsyncTask executor so the database read stays off the main
        // thread; the second task starts only when at least one item was loaded.
        AsyncTask.execute(() -> {
            getSelectedData(taskCodeS);

            if (!list.isEmpty()) {
                try {
                    new LoadTransferDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setTranslationData();
    }

    private void setTranslationData() {
        translationUtil = new TranslationUtil(() -> {
            textSearch= translationUtil.getTranslationText("Search");
            textSelected=translationUtil.getTranslationText("Selected");

        });
      translationUtil.loadData(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Multi-select always inflates a menu, chosen by task code. Single-select inflates one
        // only for codes 1045 and 1006, so other codes get no menu items.
        if (isMultiSelect) {
            if (taskCodeS == 1006) {
                inflater.inflate(R.menu.location_multiple_scan_menu, menu);
            } else inflater.inflate(R.menu.add_asset_menu, menu);
        } else {
            if (taskCodeS == 1045) {
                inflater.inflate(R.menu.select_asset_view, menu);
            } else if (taskCodeS == 1006) {
                inflater.inflate(R.menu.select_asset_view, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Marks each item whose childId equals that of any entry in selectedList by checking every
     * pair, so n items against m selections take n times m checks. It only sets flags to true and
     * never clears them.
     */
    private void restoreList(ArrayList list, ArrayList selectedList) {
        for (Object obj : list) {
            for (Object obj2 : selectedList) {
                BaseCategoryModel baseCategoryModel = (BaseCategoryModel) obj;
                if (baseCategoryModel.getChildId() == ((BaseCategoryModel) obj2).getChildId())
                    baseCategoryModel.setSelect(true);
            }
        }

    }

    /**
     * Builds the tree in doInBackground, then binds views in onPostExecute, which runs on the main
     * thread.
     */
    private class LoadTransferDataForActivity extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Selection flags must be restored before setExpanded, which opens the roots that have
            // a selected descendant.
            if (selectedList != null) restoreList(list, selectedList);
            filterMainList(list);
            setExpanded(mainParentDataList);
            // dataListAll gets references to the same root objects, so a checkbox ticked through
            // the adapter is seen by refreshSelectedCount.
            dataListAll.addAll(mainParentDataList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setRecyclerView();
            setSearchView();
            refreshSelectedCount();
            hideProgressDialog();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    String serrchText;

    /**
     * Each text change first puts back the original child lists, then refills mainParentDataList
     * with the matches found in dataListAll and redraws. Every query therefore filters the full
     * tree rather than the previous result.
     */
    private void setSearchView() {
        serrchText = "";
        SearchView editText = (SearchView) findViewById(R.id.searrh_view);
        // The hint text is read from the database here, which overwrites any value the
        // TranslationUtil callback stored.
        textSearch =   AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Search");

        editText.setQueryHint(textSearch+"...");
        editText.performClick();
        editText.setIconified(false);
        editText.clearFocus();
        editText.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String name) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String name) {
                mainParentDataList.clear();
                restoreChildLists();
                mainParentDataList.addAll(getFilteredChilds(dataListAll, name));
                serrchText = name;
                baseRecyclerAdapter.notifyDataSetChanged();
                return true;
            }
        });

        editText.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView run its default close, which clears and
                // dismisses it. For every other length, true tells it the listener handled the
                // close, so the default is skipped.
                if (serrchText.length() == 1) {
                    return false;
                } else if (serrchText.length() == 0 && serrchText.equals("")) {

                }
                return true;
            }
        });
    }

    /**
     * Recursive filter. An item whose title contains the query, ignoring case, is kept collapsed
     * with its current children. Otherwise a node with children is kept, expanded, only if some
     * descendant matches, and its child list is replaced by the matching subset after the original
     * is saved. Example: query "flo" on root "Building" with children "Floor 1" and "Roof" keeps
     * Building, expanded, with just [Floor 1]. An empty query matches every non-null title.
     */
    private ArrayList getFilteredChilds(ArrayList baseCategoryModalList, String serrchText) {
        ArrayList baseCategoryModalListFiltered = new ArrayList();
        for (BaseCategoryModel baseCategoryModel : (ArrayList<BaseCategoryModel>) baseCategoryModalList) {
            if (baseCategoryModel.getTitle() != null && baseCategoryModel.getTitle().toLowerCase().contains(serrchText.toLowerCase())) {
                baseCategoryModalListFiltered.add(baseCategoryModel);
                baseCategoryModel.setExpand(false);
            } else if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList())) {
                // Only the first, full list is stored, since later searches would otherwise save
                // an already filtered one.
                if (!fullChildLists.containsKey(baseCategoryModel))
                    fullChildLists.put(baseCategoryModel, baseCategoryModel.getChildList());
                ArrayList filterList = getFilteredChilds(baseCategoryModel.getChildList(), serrchText);
                if (CollectionUtils.isNotEmpty(filterList)) {
                    baseCategoryModel.setExpand(true);
                    baseCategoryModel.setList(filterList);
                    baseCategoryModalListFiltered.add(baseCategoryModel);
                }
            }
        }
        return baseCategoryModalListFiltered;
    }

    /**
     * Undoes earlier narrowing before each new search, so nodes hidden by the last query can match
     * again.
     */
    private void restoreChildLists() {
        for (Map.Entry<BaseCategoryModel, ArrayList> entry : fullChildLists.entrySet()) {
            entry.getKey().setList(entry.getValue());
        }
    }

    private void setRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is bound to mainParentDataList itself, which is why search edits that list
        // in place and calls notifyDataSetChanged.
        baseRecyclerAdapter = new BaseRecyclerAdapter(mainParentDataList, this);
        baseRecyclerAdapter.setOnRecyclerClickListener(new BaseRecyclerAdapter.OnRecyclerClickListener() {
            @Override
            public void onClick(Object object, int method, int position) {
                switch (method) {
                    // check box click
                    case 20:
                        refreshSelectedCount();
                        break;

                    // item click
                    case 25:
                        BaseCategoryModel baseCategoryModel = (BaseCategoryModel) object;
                        setSelectedResult(baseCategoryModel);
                        break;
                }

            }
        });
        recyclerView.setAdapter(baseRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Recounts checked items across dataListAll, following whatever child lists the nodes hold
     * now, which during a search are the filtered ones. Zero or one selection uses title for the
     * toolbar and counter, and more uses title2. For example, three picks show "3 " + title2 + " "
     * + textSelected.
     */
    private void refreshSelectedCount() {
        setTranslationData();
        try {
            textSelected =   AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Selected");
            textSelect =   AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Select");
            textSelect ="Select";
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        selectedList = new ArrayList<>();
        setSelectedList(selectedList, dataListAll);

        if (selectedList.size() <= 1) {
            toolbar.setTitle(textSelect+" " + title);
            setText(selectedList.size() + " " + title + " "+textSelected, R.id.tv_selected_count);
        } else {
            toolbar.setTitle(textSelect+" " +title2);
            setText(selectedList.size() + " " + title2+ " "+textSelected, R.id.tv_selected_count);
        }
    }

    /**
     * Single-pick result: the chosen model goes back under KEY_SERIALIZABLE_OBJECT and the picker
     * closes.
     */
    private void setSelectedResult(BaseCategoryModel obj) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", obj);
        returnIntent.putExtras(bundle);

        setResult(Activity.RESULT_OK, returnIntent);
        hideSoftKeyboard();
        finish();
    }

    /**
     * The multi-pick result uses the same key but carries an ArrayList, so the caller must know
     * which mode it opened.
     */
    private void setSelectedResult(ArrayList selectedList) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", selectedList);
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        hideSoftKeyboard();

        finish();
    }


    /**
     * Keeps only items with parent id 0 as roots and tags them with the selection mode. Only task
     * code 1147 then builds child lists, so for other codes non-root items never reach the tree.
     */
    private void filterMainList(List list) {

        for (Object obj : list) {
            BaseCategoryModel category = (BaseCategoryModel) obj;
            if (category.getParentId() == 0) {
                category.setMultiSelect(isMultiSelect);
                mainParentDataList.add(category);
            }

        }
        if (taskCodeS == 1147) {
            addChilds(list, mainParentDataList);
        }

    }

    /**
     * Attaches to each parent every item whose parentId equals the parent's childId, appending to
     * an existing child list or creating one, then recurses into those children. The flat list is
     * scanned once per node, which builds the tree to its full depth. Example: a root with childId
     * 5 collects the items with parentId 5, and each of those then collects its own children.
     */
    private void addChilds(List dataList, List mainParentDataList) {

        for (Object obj : mainParentDataList) {
            BaseCategoryModel parentLocation;
            parentLocation = (BaseCategoryModel) obj;
            for (Object obj2 : dataList) {
                BaseCategoryModel baseCategoryModal = (BaseCategoryModel) obj2;
                if (parentLocation.getChildId() == baseCategoryModal.getParentId()) {
                    ArrayList childList = parentLocation.getChildList();


                    if (childList == null) {
                        ArrayList list = new ArrayList<>();
                        list.add(baseCategoryModal);
                        parentLocation.setList(list);
                    } else childList.add(baseCategoryModal);
                    baseCategoryModal.setMultiSelect(isMultiSelect);
                }
            }
            if (CollectionUtils.isNotEmpty(parentLocation.getChildList())) {
                addChilds(dataList, parentLocation.getChildList());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Depth-first collection of checked items; a checked parent and its checked children are all
     * added.
     */
    private void setSelectedList(ArrayList<BaseCategoryModel> selectedList, ArrayList<BaseCategoryModel> masterList) {
        for (BaseCategoryModel category : masterList) {
            if (category.isSelect()) {
                selectedList.add(category);
            }
            if (CollectionUtils.isNotEmpty(category.getChildList())) {
                setSelectedList(selectedList, category.getChildList());
            }
        }
    }

    /**
     * Sets every node in the subtree to b; clear calls it with false.
     */
    private void setSelection(boolean b, ArrayList<BaseCategoryModel> masterList) {

        for (BaseCategoryModel masterCategory : masterList) {
            masterCategory.setSelect(b);
            if (CollectionUtils.isNotEmpty(masterCategory.getChildList())) {
                setSelection(b, masterCategory.getChildList());
            }

        }


    }

    /**
     * Expands each root that has a selected descendant; the root's own selection does not count.
     */
    public void setExpanded(ArrayList<BaseCategoryModel> list) {
        for (BaseCategoryModel baseCategoryModel : list) {
            boolean isAnyChildSelected = isAnyChildSelected(baseCategoryModel.getChildList());
            baseCategoryModel.setExpand(isAnyChildSelected);
        }
    }

    /**
     * Returns true at the first selected descendant and also expands each intermediate node on
     * that path. Example: A has child B, and B has a selected child C. Checking B's children finds
     * C, so B is expanded and true reaches setExpanded, which expands A. Branches after the first
     * hit are not visited.
     */
    private boolean isAnyChildSelected(ArrayList childList) {
        if (CollectionUtils.isNotEmpty(childList)) {
            for (BaseCategoryModel baseCategoryModel : (ArrayList<BaseCategoryModel>) childList) {
                if (baseCategoryModel.isSelect()) return true;
                if (isAnyChildSelected(baseCategoryModel.getChildList())) {
                    baseCategoryModel.setExpand(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_submit) {
            try {
                ArrayList selectedList = new ArrayList();
                // Submit collects from mainParentDataList, the roots currently shown, so an active
                // search limits which checked items are returned.
                setSelectedList(selectedList, mainParentDataList);
                setSelectedResult(selectedList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.action_clear) {
            try {
                // Clear unchecks everything under dataListAll, then recounts and redraws.
                setSelection(false, dataListAll);
                refreshSelectedCount();
                baseRecyclerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return super.onOptionsItemSelected(item);
    }

}
