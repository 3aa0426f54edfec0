/*
 * Shows a tree of training folders and files passed in through the launching bundle, lets the user
 * open or download files, and in multi-select mode returns the checked nodes. onCreate turns the
 * flat incoming list into a tree. Nodes with an empty parent id become roots in dataList, and
 * children are attached by matching each node's child id against other nodes' parent ids. Roots
 * with a selected descendant start expanded, and dataListAll keeps the same root objects for
 * counting and clearing. Row clicks arrive from the holders as task codes 20 and 25, and the menu
 * clears the selection or finishes with the selected nodes as the result.
 */
package com.zalvorix.training;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetDbAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import simplifii.framework.utility.CollectionUtils;

public class TrainingActivity extends AppBaseActivity {
    int taskCode;
    int statusId;
    private boolean isMultiSelect;
    /**
     * Starts empty and is refilled only in refreshSelectedCount; restoreList compares against it.
     */
    private ArrayList<BaseParentModelStringId> selectedList = new ArrayList<>();
    private ArrayList<BaseParentModelStringId> dataList = new ArrayList<>();
    /**
     * Holds the same node objects as dataList, not copies, so a flag changed through either list
     * shows in both.
     */
    private ArrayList<BaseParentModelStringId> dataListAll = new ArrayList<>();
    private BaseRecyclerAdapter baseRecyclerAdapter;
    private String title;
    private ArrayList<BaseParentModelStringId> list;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        title = bundle.getString("title");
        isMultiSelect = bundle.getBoolean("is_multi_select");
        taskCode = bundle.getInt("selected_list_taskCode");
        statusId = bundle.getInt("STATUS_ID");
        // The serialized extra must be an ArrayList whose items are TrainingModel instances,
        // because filterCategoryList casts each one.
        list = (ArrayList<BaseParentModelStringId>) bundle.getSerializable("list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        findViewById(R.id.lay_search).setVisibility(View.GONE);
        // The clear and submit buttons are kept only when several items can be checked.
        if (!isMultiSelect) {
            hideVisibility(R.id.lay_buttons);
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getHomeIcon());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (CollectionUtils.isNotEmpty(list)) {
            // restoreList runs only when selectedList already holds items; it is empty when this
            // screen is first created, so nothing is marked then.
            if(CollectionUtils.isNotEmpty(selectedList)){
                restoreList(list, selectedList);
            }
            // Order matters here. Roots and children must be linked before setExpanded can look
            // down the tree, and dataListAll is filled afterwards so it gets the finished roots.
            filterCategoryList(list);
            setExpanded(dataList);
            dataListAll.addAll(dataList);
            setRecyclerView();
        }
    }

    private void restoreList(ArrayList<BaseParentModelStringId> list, ArrayList<BaseParentModelStringId> selectedList) {
        for (BaseParentModelStringId it : list){
            for(BaseParentModelStringId itt: selectedList){
                // Ids are compared ignoring case; a match selects the node and, through setSelect,
                // every node below it.
                if(it.getChildId().equalsIgnoreCase(itt.getChildId())){
                    it.setSelect(true);
                }
            }
        }
    }

    private void setRecyclerView() {
        RecyclerView rv = findViewById(R.id.recycler_view);
        baseRecyclerAdapter = new BaseRecyclerAdapter(dataList, this);
        baseRecyclerAdapter.setOnRecyclerClickListener(new BaseRecyclerAdapter.OnRecyclerClickListener() {
            @Override
            public void onClick(Object object, int taskCode, int position) {
                // 20: selection changed, 25: a file item was tapped
                switch (taskCode) {
                    case 20:
                        refreshSelectedCount();
                        break;

                    case 25:
                        // Code 25 comes only from non-folder rows, and its object must be a
                        // TrainingModel.
                        TrainingModel model = (TrainingModel) object;
                        if (model.getUrl() != null && !model.getUrl().isEmpty()) {
                            String url = model.getUrl();

                            // This is a substring test, so the extension may appear anywhere in
                            // the URL; for example ".docx" and ".pptx" also match through ".doc"
                            // and ".ppt". Any other URL opens in WebViewOpen.
                            if (url.contains(".pdf") || url.contains(".xlsx") || url.contains(".ppt") ||
                                    url.contains(".txt") || url.contains(".json") || url.contains(".doc")) {
                                File downloadDir = Environment.getExternalStorageDirectory();
                                // The file is named after the item title and placed in the
                                // external storage root.
                                File destination = new File(downloadDir, model.getTitle());
                                // Rejects titles that resolve outside the storage root, such as
                                // "../x", so the download cannot land in another folder.
                                if (!isInsideFolder(downloadDir, destination)) {
                                    showToast("Invalid file name");
                                    break;
                                }
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(model.getUrl()));
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setDescription("Download from Asset Infinity");
                                request.setTitle(model.getTitle());
                                request.setDestinationUri(Uri.fromFile(destination));
                                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                manager.enqueue(request);
                                showToast("File " + model.getTitle() + " is downloaded");
                            } else {
                                Bundle bundle = new Bundle();
                                // The page address is passed under the "title" key, and the
                                // multi-select flag is stored as a Serializable Boolean rather
                                // than with putBoolean.
                                bundle.putString("title", model.getUrl());
                                bundle.putSerializable("is_multi_select", false);
                                Intent intent = new Intent(TrainingActivity.this, WebViewOpen.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } else {
                            showToast("Empty Url");
                        }
                        break;
                }
            }
        });
        rv.setAdapter(baseRecyclerAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, and the file path
     * must then start with the base plus a separator. With base /storage/emulated/0, the title
     * "a/../../b" becomes /storage/emulated/b and is rejected. The base itself is also rejected
     * because the separator is required. An IOException while resolving either path also counts as
     * outside.
     */
    private boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rebuilds the selected list from scratch across all roots and shows "N title label", where
     * label is the translated "Selected" text. Because selecting a folder also selects its
     * children, checking one folder that holds two files gives N = 3.
     */
    private void refreshSelectedCount() {
        String label = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Selected");
        selectedList = new ArrayList<>();
        setSelectedList(selectedList, dataListAll);
        toolbar.setTitle("Select " + title);
        setText(selectedList.size() + " " + title + " " + label, R.id.tv_selected_count);
    }

    private void setSelectedResult(BaseParentModelStringId selectedObj) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", selectedObj);
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Returns the list as one Serializable extra under "KEY_SERIALIZABLE_OBJECT" with RESULT_OK,
     * then closes the screen.
     */
    private void setSelectedResult(ArrayList selectedList) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", selectedList);
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Marks a node as a folder when its TrainingModel type is 0. Only roots get the multi-select
     * flag here; children get it in addChilds. getParentId must not return null, or the isEmpty
     * call throws.
     */
    private void filterCategoryList(List<BaseParentModelStringId> list) {
        for (BaseParentModelStringId it : list) {
            it.setType(((TrainingModel)it).getType()==0);
            if (it.getParentId().isEmpty()) {
                it.setMultiSelect(isMultiSelect);
                dataList.add(it);
            }
        }
        addChilds(list, dataList);
    }

    /**
     * For each node in dataList, every node in the full list whose parent id equals that node's
     * child id, ignoring case, is appended to its child list; the list is created on the first
     * match. For example, root A with id "1", nodes B and C with parent "1", and D with B's id as
     * parent give A → [B, C] and B → [D]. Children are appended to any existing list, so this must
     * run once per tree.
     */
    private void addChilds(List<BaseParentModelStringId> list, List<BaseParentModelStringId> dataList) {
        for (BaseParentModelStringId it : dataList) {
            for (BaseParentModelStringId itt : list) {
                if (it.getChildId().equalsIgnoreCase(itt.getParentId())) {
                    ArrayList<BaseParentModelStringId> childs = it.getChildList();
                    if (childs == null) {
                        ArrayList<BaseParentModelStringId> newList = new ArrayList<>();
                        newList.add(itt);
                        it.setList(newList);
                    } else {
                        childs.add(itt);
                    }
                    itt.setMultiSelect(isMultiSelect);
                    TrainingModel obj = (TrainingModel) itt;

                }
            }
            // The recursion only descends through nodes just linked, so a node whose parent chain
            // never reaches a root stays out of the tree.
            if (CollectionUtils.isNotEmpty(it.getChildList())) {
                addChilds(list, it.getChildList());
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks the tree in pre-order, adding a selected parent before its own children and every
     * selected node at any depth.
     */
    private void setSelectedList(ArrayList<BaseParentModelStringId> selectedList, ArrayList<BaseParentModelStringId> dataList) {
        for (BaseParentModelStringId it : dataList) {
            if (it.isSelect()) {
                selectedList.add(it);
            }

            if (CollectionUtils.isNotEmpty(it.getChildList())) {
                setSelectedList(selectedList, it.getChildList());
            }
        }
    }

    /**
     * Sets each node directly; because setSelect already cascades, deeper nodes get the same value
     * more than once, with the same end result.
     */
    private void setSelection(boolean b, ArrayList<BaseParentModelStringId> dataList) {
        for (BaseParentModelStringId it : dataList) {
            it.setSelect(b);
            if (CollectionUtils.isNotEmpty(it.getChildList())) {
                setSelection(b, it.getChildList());
            }
        }
    }

    /**
     * Only the roots are set here; isAnyChildSelected expands the inner nodes that lie on the way
     * to a selection.
     */
    public void setExpanded(ArrayList<BaseParentModelStringId> baseModelsList) {
        for (BaseParentModelStringId it : baseModelsList) {
            it.setExpand(isAnyChildSelected(it.getChildList()));
        }
    }

    /**
     * Stops at the first hit. Example: root A → B → C with only C selected. B is not selected, the
     * call on B's children finds C and returns true, so B is expanded and true reaches
     * setExpanded, which expands A. Later siblings are not visited, so another branch with its own
     * selection is not expanded here.
     */
    private boolean isAnyChildSelected(ArrayList<BaseParentModelStringId> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (BaseParentModelStringId it : list) {
                if (it.isSelect()) {
                    return true;
                }
                boolean isChildSelected = isAnyChildSelected(it.getChildList());
                if (isChildSelected) {
                    it.setExpand(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear:
                // Deselects every node through the shared roots, then redraws the list.
                setSelection(false, dataListAll);
                baseRecyclerAdapter.notifyDataSetChanged();
                break;

            case R.id.action_submit:
                ArrayList<BaseParentModelStringId> selectedList = new ArrayList<>();
                // Collects from dataList, which holds the same roots as dataListAll, so the result
                // matches the count shown on screen.
                setSelectedList(selectedList, dataList);
                setSelectedResult(selectedList);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
