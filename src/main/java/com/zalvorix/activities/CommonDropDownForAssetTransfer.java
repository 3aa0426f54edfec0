/*
 * Shows a searchable pick list of BaseCategoryModel rows read from the local asset database, in
 * single-pick or multi-pick mode, and hands the choice back to the calling activity as a result.
 * The static starters pack the extras, loadBundle copies them into fields, and onCreate runs
 * getSelectedData off the main thread to fill list according to the task code. LoadTransferData
 * then turns that flat list into top-level rows, with child trees for task codes 1006 and 1007,
 * keeps an unfiltered copy in dataListAll, and on the main thread sets up the recycler, the search
 * box and the selected counter. Searches rebuild dataList from dataListAll, while allChildLists
 * keeps each row's full child list so later searches and selection counts still see hidden rows.
 * The result goes back under KEY_SERIALIZABLE_OBJECT: one model on a row click, or the selected
 * list on submit.
 */
package com.zalvorix.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.allotedUser.AllottedUser;
import com.zalvorix.models.pendingTicket.PriorityList;
import com.zalvorix.models.pendingTicket.UserGroupFormat;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import simplifii.framework.utility.CollectionUtils;
import simplifii.framework.utility.Preferences;

/**
 * Mode, titles and filter ids come from launch extras; the fields below are filled in loadBundle
 * and read by the loaders and the list setup.
 */
public class CommonDropDownForAssetTransfer extends AppBaseActivity {
    /**
     * Flat list produced by getSelectedData, raw-typed because it holds whatever the chosen loader
     * returns, such as UserGroupFormat, PriorityList or AllottedUser rows; for task code 1126 it
     * is the caller's list from the extras.
     */
    private ArrayList list = new ArrayList();
    /**
     * Last text typed in the search box; the close listener checks its length.
     */
    String serrchText;
    private SearchView searchView;
    /**
     * Top-level rows the adapter currently shows; a search clears and refills it rather than
     * reassigning it, because the adapter was built around this same list object.
     */
    private ArrayList<BaseCategoryModel> dataList = new ArrayList<BaseCategoryModel>();
    private BaseRecyclerAdapter baseRecyclerAdapter;
    /**
     * Unfiltered top-level rows, copied once after loading; searches, selection counts and
     * clear-all start from here.
     */
    private ArrayList<BaseCategoryModel> dataListAll = new ArrayList<BaseCategoryModel>();
    /**
     * Full child list per row, keyed by object identity so rows that compare equal still keep
     * separate entries; filled by getFilteredChilds and used to undo the trimming a search applies
     * with setList.
     */
    private final Map<BaseCategoryModel, ArrayList<BaseCategoryModel>> allChildLists = new IdentityHashMap<>();
    private boolean isMultiSelect;
    private String title;
    /**
     * Rows preselected by the caller; restoreList marks matching entries, then
     * refreshSelectedCount replaces this with the rows currently selected.
     */
    private ArrayList selectedList;
    private String textSearch;
    private String textSeleced = "";
    private String title2;
    /**
     * Task code that chooses what getSelectedData loads and whether filterCategoryList builds
     * child trees.
     */
    private int taskCodeS;
    /**
     * Department and location filters for task code 1005; 0, which is also what getInt gives when
     * the extra is absent, turns that filter off in the query.
     */
    private int depertmentId;
    private int locationId;
    private TranslationUtil tranlationUtil;
    /**
     * Allotted users built by filteredAllotedUser; for task code 1005 list is pointed at this same
     * object.
     */
    private ArrayList<BaseCategoryModel> filteredUserList = new ArrayList<BaseCategoryModel>();
    /**
     * Ticket filters read from extras that the starters in this class do not set, so they stay 0
     * unless the launcher adds them; in the SQL a value of 0 disables that filter.
     */
    private int locationIdForTicket;
    private int categoryIdForTicket;
    private int roleIdForTicket;
    private int ticketTypeIdForTicket;
    /**
     * Asset whose linked assets are listed for task code 1045 in multi-pick mode.
     */
    private int assetIdForLinkedAsset = 0;

    /**
     * Ticket type that limits the assets for task code 1045 in single-pick mode when the
     * ticketAssetRequired preference is not 1.
     */
    private int ticketTypeId;
    /**
     * Starts the picker with department and location ids, which filteredAllotedUser applies for
     * task code 1005; the result arrives under the given request code.
     */
    public static void startActivityForAllotedUserFilter(Activity context, ArrayList list,
                                                         ArrayList selectedList, String title, boolean isMultiSelect,
                                                         int REQUEST_ASSIGNED_CODE, String title2, int selectedListTaskCode,
                                                         int departmentId,int locationId) {
        Bundle bundle = new Bundle();
        // The list extra is read back only when the task code is 1126; other codes reload from the
        // database.
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        bundle.putInt("selected_list_taskCode",selectedListTaskCode);
        bundle.putInt("select_department_id",departmentId);
        bundle.putInt("select_location_id",locationId);
        Intent intent = new Intent(context, CommonDropDownForAssetTransfer.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_ASSIGNED_CODE);
    }
    /**
     * Same as the starter above but without department or location ids, so getInt reads them as 0
     * and the allotted-user query does not filter on them.
     */
    public static void startActivityForAssetTransfer(Activity context, ArrayList list,
                                                     ArrayList selectedList, String title,
                                                     boolean isMultiSelect, int REQUEST_ASSIGNED_CODE,
                                                     String title2, int selectedListTaskCode
                                                     ) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selected_list", selectedList);
        bundle.putString("title", title);
        bundle.putSerializable("is_multi_select", isMultiSelect);
        bundle.putString("Title2", title2);
        bundle.putInt("selected_list_taskCode",selectedListTaskCode);
        Intent intent = new Intent(context, CommonDropDownForAssetTransfer.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_ASSIGNED_CODE);
    }

    // Loads the dropdown entries for the given task code
    private void getSelectedData(int selectedListTaskCode) {
        // Runs on a background thread from onCreate. Each case replaces list with its loader's
        // result, and several also clear filteredUserList; codes without a case, such as 1126,
        // keep the list taken from the extras.
        switch (selectedListTaskCode) {
            case 1001:
                list.clear();
                filteredUserList.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAllDepartment();
                break;
            case 1006:
                filteredUserList.clear();
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAllLocation();
                break;
            case 1007:
                list.clear();
                filteredUserList.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAllCategories();
                break;
            case 1002:
                list.clear();
                filteredUserList.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAllCondition();
                break;
            case 1003:
                list.clear();
                filteredUserList.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAllStatus();
                break;
            case 1004:
                list.clear();
                filteredUserList.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getVendorInformationByIsCustomer();
                break;
            case 1005:
                filteredUserList.clear();
                // Fills filteredUserList first; list is then pointed at that same object, so both
                // names share one list.
                filteredAllotedUser(depertmentId,locationId);
                list.clear();
                list = filteredUserList;
                break;
            case 1045:
                list.clear();
                // Multi-pick lists the assets linked to assetIdForLinkedAsset; single-pick lists
                // approved, unsold assets instead.
                if (isMultiSelect) {
                    list = AssetDbAdapter.getInstance(this).getLinkedAssetForAddAsset(assetIdForLinkedAsset);

                    if(list.size() == 0) {
                        hideProgressDialog();
                    }
                }else {
                    String ticketAssetRequired=Preferences.getData("ticketAssetRequired","0");
                    // With the preference at 1, every approved, unsold asset is offered, newest
                    // first; otherwise assets are limited to categories mapped to ticketTypeId,
                    // falling back to the full list when that gives nothing.
                    if (ticketAssetRequired.equals("1")) {
                        String queryAssetforTicket = "select * from viewAsset inner join location on  location.locationId=viewAsset.locationId inner join category on  category.categoryId=viewAsset.categoryId where viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False' order by viewAsset.assetId DESC";
                        list = AssetDbAdapter.getInstance(this).getLinkedAsset(queryAssetforTicket);
                    } else {
                        String queryAssetforTicket = "select * from viewAsset" + " INNER JOIN ticketTypeMapping on ticketTypeMapping.categoryId=viewAsset.categoryId" + " where ticketTypeMapping.ticketTypeId=" + ticketTypeId + " and viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False'";
                        list = AssetDbAdapter.getInstance(this).getLinkedAsset(queryAssetforTicket);
                        if(list.size() == 0) {
                            String queryAssetforAllTicket = "select * from viewAsset inner join location on  location.locationId=viewAsset.locationId inner join category on  category.categoryId=viewAsset.categoryId where viewAsset.finalApprovalStatus=1 and viewAsset.isSold='False' order by viewAsset.assetId DESC";
                            list = AssetDbAdapter.getInstance(this).getLinkedAsset(queryAssetforAllTicket);
                        }
                    }
                    if(list.size() == 0) {
                        hideProgressDialog();
                    }
                }
                break;
            case 1051: {
                // Reported-by users are loaded only while list is still empty.
                if (list.size() == 0) {
                    String reportedByUserFilterOnTicketCreation = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAppSettingValueData("TKTREPORTEDBYBIND");
                    // Any setting value other than 0, 1 or 2 leaves type at -1, so no query is
                    // chosen and the null check below falls back to every reportedUser row.
                    int type = -1;
                    switch (reportedByUserFilterOnTicketCreation) {
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                    }
                    String queryReportedByUser = null;
                    // 0 keeps rows with vendorId 0, 1 adds vendor rows marked isReportedBy, and 2
                    // keeps only those vendor rows.
                    switch (type) {
                        case 0:
                            queryReportedByUser = "SELECT * FROM reportedUser WHERE vendorId=0";
                            break;
                        case 1:
                            queryReportedByUser = "select * from reportedUser where (vendorId!=0 and  isReportedBy=1) or vendorId=0";
                            break;
                        case 2:
                            queryReportedByUser = "SELECT * FROM reportedUser WHERE isReportedBy=1 AND vendorId!=0";
                            break;
                    }
                    queryReportedByUser = queryReportedByUser == null ? "SELECT * FROM reportedUser" : queryReportedByUser;
                    list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getReportedByUser(queryReportedByUser);
                }
                break;
            }
            case 1047:{
                list.clear();
               list = getPriorityFilterData();
                break;
            }
            case 1050:{
                list.clear();
                list = getUserGroupFilterData();
                break;
            }
            case 1052:{
                list.clear();
                list = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getAssignee();
                break;
            }
        }
        // An empty result means LoadTransferData will not run, so the progress dialog is closed
        // here; otherwise onPostExecute closes it.
        if(list.size() == 0) {
            hideProgressDialog();
        }
    }

    /**
     * Tells whether any active userGroupRoleTicketType row exists for roleId;
     * getUserGroupFilterData adds the role join only in that case.
     */
    public boolean Exists(int roleId ) {

        // check if entry exists
        String query = "SELECT * FROM  userGroupRoleTicketType WHERE userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= ?";

        // roleId is passed as a bound argument, and the cursor is counted and closed before
        // returning.
        Cursor cursor = AssetDbAdapter.getWritableDatabase().rawQuery(query,new String[]{String.valueOf(roleId)});
        boolean recordExists = cursor.getCount() > 0;
        cursor.close();
        return recordExists;
    }

    /**
     * Builds the user-group choices for a ticket: a --Select-- entry with id 0 first, then the
     * matching groups. Each filter id that is 0 turns its clause into 0 = 0, which is true, so
     * that filter is skipped; a non-zero id needs a matching active mapping row found by its LEFT
     * JOIN. For example, ticketTypeIdForTicket 3 with the other ids at 0 keeps only groups mapped
     * to ticket type 3.
     */
    public ArrayList<UserGroupFormat> getUserGroupFilterData() {
        String sqliteQueryToGetUsers = "";
        ArrayList<UserGroupFormat> listOfUserGroup = new ArrayList<>();
        boolean ifExistsWithRole = Exists(roleIdForTicket);
        // Without any active role mapping for roleIdForTicket, the role join is left out, so the
        // role does not narrow the groups.
        if(ifExistsWithRole){
            // GROUP BY collapses the duplicate rows produced when one group has several matching
            // mapping rows.
            sqliteQueryToGetUsers = " SELECT userGroup.groupID, userGroup.groupName FROM userGroup "
                    + "LEFT JOIN userGroupTicketType "
                    + "ON userGroup.groupID = userGroupTicketType.userGroupId AND userGroupTicketType.status =1 AND userGroupTicketType.ticketTypeId="+ticketTypeIdForTicket+" "
                    + "LEFT JOIN userGroupLocation "
                    + "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status =1 and userGroupLocation.locationId= "+locationIdForTicket+" "
                    + "LEFT JOIN userGroupCategory "
                    + "ON userGroupCategory.userGroupId = userGroup.groupID  AND userGroupCategory.status =1 and userGroupCategory.categoryId= "+categoryIdForTicket+" "
                    + "LEFT JOIN userGroupRoleTicketType "
                    + "ON userGroupRoleTicketType.userGroupId = userGroup.groupID  AND userGroupRoleTicketType.status =1 and userGroupRoleTicketType.roleId= "+roleIdForTicket+" "
                    + "WHERE userGroup.status =1 "
                    + "AND ( "+ticketTypeIdForTicket+" = 0 OR ( userGroupTicketType.ticketTypeId is not null )) "
                    + "AND ( "+locationIdForTicket+" = 0 OR ( userGroupLocation.locationId is not null )) "
                    + "AND ( "+categoryIdForTicket+"= 0 OR ( userGroupCategory.categoryId is not null)) "
                    + "AND ( "+roleIdForTicket+" = 0 OR ( userGroupRoleTicketType.roleId is not null))" +
                    " group by userGroup.groupID, userGroup.groupName";
        }else {
            sqliteQueryToGetUsers = " SELECT userGroup.groupID, userGroup.groupName FROM userGroup "
                    + "LEFT JOIN userGroupTicketType "
                    + "ON userGroup.groupID = userGroupTicketType.userGroupId AND userGroupTicketType.status =1 AND userGroupTicketType.ticketTypeId="+ticketTypeIdForTicket+" "
                    + "LEFT JOIN userGroupLocation "
                    + "ON userGroupLocation.userGroupId = userGroup.groupID AND userGroupLocation.status =1 and userGroupLocation.locationId= "+locationIdForTicket+" "
                    + "LEFT JOIN userGroupCategory "
                    + "ON userGroupCategory.userGroupId = userGroup.groupID  AND userGroupCategory.status =1 and userGroupCategory.categoryId= "+categoryIdForTicket+" "
                    + "WHERE userGroup.status =1 "
                    + "AND ( "+ticketTypeIdForTicket+" = 0 OR ( userGroupTicketType.ticketTypeId is not null )) "
                    + "AND ( "+locationIdForTicket+" = 0 OR ( userGroupLocation.locationId is not null )) "
                    + "AND ( "+categoryIdForTicket+"= 0 OR ( userGroupCategory.categoryId is not null))" +
                    " group by userGroup.groupID, userGroup.groupName";
        }
        Cursor cursor = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getCursorBySqliteQuery(sqliteQueryToGetUsers);
        try {
            // A null or empty cursor falls back to getUserGroup(0), and no placeholder is added
            // here in that case.
            if (cursor != null && cursor.getCount() != 0) {
                UserGroupFormat groupId0 = new UserGroupFormat();
                groupId0.setGroupId(0);
                groupId0.setGroupName("--Select--");
                listOfUserGroup.add(groupId0);

                if (cursor.moveToNext()) {
                    do {
                        UserGroupFormat userGroup = new UserGroupFormat();
                        userGroup.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                        userGroup.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                        listOfUserGroup.add(userGroup);


                    } while (cursor.moveToNext());
                }

                cursor.close();
            } else {
                listOfUserGroup = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getUserGroup(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listOfUserGroup;
    }

    /**
     * Same pattern for priorities: DISTINCT removes the duplicates from the three LEFT JOINs, each
     * id of 0 disables its clause, and a positive id needs an active mapping with that id. With
     * ticketTypeIdForTicket 2 and the other ids at 0, only priorities mapped to ticket type 2
     * remain. A --Select-- entry with id 0 leads the list, and a null or empty result falls back
     * to getPriority().
     */
    private ArrayList<PriorityList> getPriorityFilterData() {
        ArrayList<PriorityList> listOfTag = new ArrayList<>();
        String sqliteQuery = "SELECT  DISTINCT priority.priorityId,priority.priorityType from priority "
                +"LEFT JOIN priorityTicketTypeMapping ON  priority.priorityId = priorityTicketTypeMapping.priorityTypeId  AND priorityTicketTypeMapping.status =1 " +
                "LEFT JOIN priorityCategory  ON priorityCategory.priorityTypeId= priority.priorityId AND priorityCategory.status =1 " +
                "LEFT JOIN priorityLocation ON priorityLocation.priorityTypeId= priority.priorityId  AND priorityLocation.status =1 " +
                "WHERE priority.status=1 " +
                " AND (" +
                "    "+ticketTypeIdForTicket+"  = 0 " +
                "OR (  "+ticketTypeIdForTicket+"  > 0" +
                "  AND priorityTicketTypeMapping.ticketTypeId = "+ticketTypeIdForTicket+"  " +
                ")  " +
                ")  " +
                "AND ( " +locationIdForTicket+"  = 0 " +
                " OR ( "+locationIdForTicket+"  > 0" +
                " AND priorityLocation.locationId ="+locationIdForTicket+"  ) " +
                ")  " +
                "AND ("+categoryIdForTicket+" = 0 OR ( "+categoryIdForTicket+" >0 AND priorityCategory.categoryId ="+categoryIdForTicket+" ))";
        Cursor cursor = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery(sqliteQuery);
        try {
            if (cursor != null && cursor.getCount() != 0) {
                PriorityList priority = new PriorityList();
                priority.setPriorityId(0);
                priority.setPriority("--Select--");
                listOfTag.add(priority);

                if (cursor.moveToNext()) {
                    do {
                        PriorityList priority1 = new PriorityList();
                        priority1.setPriorityId(cursor.getInt(cursor.getColumnIndex("priorityId")));
                        priority1.setPriority(cursor.getString(cursor.getColumnIndex("priorityType")));
                        listOfTag.add(priority1);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                listOfTag = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getPriority();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOfTag;
    }


    /**
     * Builds the tree off the main thread, then sets up the views; onCreate starts it only when
     * list has entries.
     */
    private class LoadTransferData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // dataList starts empty, so this yields the top-level rows of list, with children
            // attached for codes 1006 and 1007.
            filterCategoryList(list);
            setExpanded(dataList);
            // Copies references, so selection flags set through dataList are seen in dataListAll
            // too.
            dataListAll.addAll(dataList);
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // Views are touched only here, on the main thread, after the data is ready.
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

    /**
     * Reads the launch extras into fields; onCreate uses isMultiSelect, title and taskCodeS, so
     * these must be set before it runs. Missing int extras read as 0.
     */
    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        title = bundle.getString("title");
        title2 = bundle.getString("Title2");
        isMultiSelect = bundle.getBoolean("is_multi_select");
        selectedList = (ArrayList) bundle.getSerializable("selected_list");
        taskCodeS=bundle.getInt("selected_list_taskCode");
        depertmentId=bundle.getInt("select_department_id");
        locationId=bundle.getInt("select_location_id");

        //Ticket Data
        locationIdForTicket = bundle.getInt("LOCATION_ID");
        categoryIdForTicket = bundle.getInt("CATEGORY_ID");
        roleIdForTicket = bundle.getInt("ROLE_ID");
        ticketTypeIdForTicket = bundle.getInt("TICKET_TYPE_ID");
        assetIdForLinkedAsset = bundle.getInt("ASSET_ID_LINKED_ASSET");

        //BindAssetData
        ticketTypeId = bundle.getInt("TICKET_TYPE_ID_FOR_BIND_ASSET");

        // Only task code 1126 uses the caller's list; getSelectedData has no case for it, so this
        // list is kept.
        if(taskCodeS==1126){
            list = (ArrayList) bundle.getSerializable("list");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        hideSoftKeyboard();

        // Single-pick mode hides the button bar, because a row click returns at once instead.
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
        // The dialog stays up until getSelectedData finds nothing or LoadTransferData finishes.
        showProgressDialog(false);
        // Database reads run on AsyncTask's serial executor, keeping them off the main thread.
        AsyncTask.execute(() -> {
            getSelectedData(taskCodeS);
            if (CollectionUtils.isNotEmpty(list)) {
                if (CollectionUtils.isNotEmpty(selectedList)) {
                    // Marks preselected entries on the flat list before the tree is built, so
                    // nested entries are marked too.
                    restoreList(list, selectedList);
                }
                try {
                    new LoadTransferData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Translations load asynchronously; setSearchView and refreshSelectedCount read their
        // labels straight from the database and overwrite these fields.
        setTranslationData();
    }
    private void setTranslationData() {
        tranlationUtil = new TranslationUtil(()->{
            textSearch=tranlationUtil.getTranslationText("Search");
            textSeleced=tranlationUtil.getTranslationText("Selected");
        });
        tranlationUtil.loadData(this);

    }

    /**
     * Marks each entry whose childId equals that of any preselected entry, comparing every pair.
     * Both lists must hold BaseCategoryModel objects for the casts to succeed.
     */
    private void restoreList(ArrayList list, ArrayList selectedList) {
        for (Object model : list) {
            for (Object selected : selectedList) {
                BaseCategoryModel baseCategoryModel = (BaseCategoryModel) model;
                BaseCategoryModel categoryModel = (BaseCategoryModel) selected;
                if (baseCategoryModel.getChildId() == categoryModel.getChildId()) {
                    baseCategoryModel.setSelect(true);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The clear and submit actions exist only in multi-pick mode.
        if (isMultiSelect) {
            menuInflater.inflate(R.menu.add_asset_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setSearchView() {

        serrchText = "";
        searchView = (SearchView) findViewById(R.id.searrh_view);
        textSearch=AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Search");
        searchView.setQueryHint(textSearch+"...");
        searchView.performClick();
        // setIconified(false) opens the box without waiting for a tap, and clearFocus right after
        // leaves it unfocused.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Puts back each row's full child list before filtering, since a previous search
                // may have replaced it with only its matching children.
                for (Map.Entry<BaseCategoryModel, ArrayList<BaseCategoryModel>> entry : allChildLists.entrySet()) {
                    entry.getKey().setList(entry.getValue());
                }
                dataList.clear();
                // dataList is refilled in place because the adapter holds this same list.
                dataList.addAll(getFilteredChilds(dataListAll, newText));
                serrchText = newText;
                baseRecyclerAdapter.notifyDataSetChanged();
                return true;
            }
        });

        // Returning true stops the close button from clearing and collapsing the box, except when
        // the last typed text is a single character.
        searchView.setOnCloseListener(() -> {
            if (serrchText.length() == 1) {
                return false;
            }
            return true;
        });
    }

    /**
     * Recursively keeps the rows that match the text, ignoring case. A row whose title contains
     * the text is kept collapsed, with its children as they are; otherwise it is kept only if some
     * descendant matches, expanded, with its list cut to the matching children. For example,
     * searching floor keeps a parent titled Building A only because of its child Floor 2, and
     * shows just that child. Empty text matches every row with a non-null title.
     */
    private ArrayList getFilteredChilds(ArrayList<BaseCategoryModel> dataListAll, String text) {
        ArrayList<BaseCategoryModel> filteredList = new ArrayList<>();
        for (BaseCategoryModel model : dataListAll) {
            // Caches each row's full child list before setList may trim it, so getAllChilds can
            // find it later.
            ArrayList<BaseCategoryModel> allChilds = getAllChilds(model);
            allChildLists.put(model, allChilds);
            if (model.getTitle() != null && model.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(model);
                model.setExpand(false);
            } else if (CollectionUtils.isNotEmpty(allChilds)) {
                ArrayList<BaseCategoryModel> childList = getFilteredChilds(allChilds, text);
                if (CollectionUtils.isNotEmpty(childList)) {
                    model.setExpand(true);
                    model.setList(childList);
                    filteredList.add(model);
                }
            }
        }
        return filteredList;
    }

    /**
     * Prefers the cached full list, since the row's own list may be a search's trimmed subset; a
     * row not cached yet gives its current child list.
     */
    private ArrayList<BaseCategoryModel> getAllChilds(BaseCategoryModel model) {
        ArrayList<BaseCategoryModel> allChilds = allChildLists.get(model);
        return allChilds != null ? allChilds : model.getChildList();
    }

    private void setRecyclerView() {
        RecyclerView itemsrecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        baseRecyclerAdapter = new BaseRecyclerAdapter(dataList, this);
        // A row click returns that row at once and closes the screen; a checkbox change only
        // updates the counter.
        baseRecyclerAdapter.setOnRecyclerClickListener((object, action, extras) -> {
            switch (action) {
                // item clicked
                case 25:
                    BaseCategoryModel baseCategoryModel = (BaseCategoryModel) object;
                    setSelectedResult(baseCategoryModel);
                    break;
                // check box toggled
                case 20:
                    refreshSelectedCount();
                    break;
            }
        });
        itemsrecyclerView.setAdapter(baseRecyclerAdapter);
        itemsrecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Counts selections across dataListAll and every cached child list, so rows hidden by a search
     * still count. Zero or one selection uses title, and more uses title2; with 3 selected, the
     * counter reads 3, then title2, then the translated Selected label.
     */
    private void refreshSelectedCount() {
        String selectToHint=AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getTranslationDataByLableId("Select");
       textSeleced = AssetDbAdapter.getInstance(CommonDropDownForAssetTransfer.this).getTranslationDataByLableId("Selected");
        // Replaces the caller's preselected list with a fresh one holding the current selections.
        selectedList = new ArrayList();
        setSelectedList(selectedList, dataListAll);
        if(selectedList.size() <= 1) {
            toolbar.setTitle(selectToHint + " " + title);
            setText(selectedList.size() + " " + title+" "+textSeleced, R.id.tv_selected_count);
        } else {
            toolbar.setTitle(selectToHint + " " + title2);
            setText(selectedList.size() + " " + title2+" "+textSeleced, R.id.tv_selected_count);
        }
    }

    /**
     * Returns one model under KEY_SERIALIZABLE_OBJECT and closes the screen.
     */
    private void setSelectedResult(final BaseCategoryModel baseCategoryModel) {
        searchView.clearFocus();
        hideSoftKeyboard();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", baseCategoryModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the selected rows as an ArrayList under the same key that a single pick uses.
     */
    private void setSelectedResult(ArrayList<BaseCategoryModel> selectedList) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", selectedList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        // searchView is null if nothing loaded, because setSearchView then never ran.
        if (searchView != null) {
            searchView.clearFocus();
        }
        hideSoftKeyboard();
    }

    /**
     * Keeps rows with parentId 0 as top-level rows and passes the mode to each. Only codes 1006
     * and 1007 attach children, so for other codes, rows with a non-zero parentId are dropped.
     */
    private void filterCategoryList(List list) {
        for (BaseCategoryModel baseCategoryModel : (List<BaseCategoryModel>) list) {
            if (baseCategoryModel.getParentId() == 0) {
                baseCategoryModel.setMultiSelect(isMultiSelect);
                dataList.add(baseCategoryModel);
            }
        }
        switch (taskCodeS){
            case 1006:
            case 1007:
                addChilds(list, dataList);
        }
    }

    /**
     * Attaches to each parent every flat-list entry whose parentId equals the parent's childId,
     * then recurses one level down into the children it found, scanning the whole list once per
     * parent. Example: A (childId 1, parentId 0), B (childId 2, parentId 1) and C (childId 3,
     * parentId 2) give A with [B], then B with [C].
     */
    private void addChilds(List list, List parentList) {
        for (BaseCategoryModel parent : (List<BaseCategoryModel>) parentList) {
            for (BaseCategoryModel child : (List<BaseCategoryModel>) list) {
                if (parent.getChildId() == child.getParentId()) {
                    ArrayList<BaseCategoryModel> childList = parent.getChildList();
                    // A parent with no child list gets a new one stored with setList; later
                    // children are appended to that list.
                    if (childList == null) {
                        childList = new ArrayList<>();
                        childList.add(child);
                        parent.setList(childList);
                    } else {
                        childList.add(child);
                    }
                    child.setMultiSelect(isMultiSelect);
                }
            }
            if (CollectionUtils.isNotEmpty(parent.getChildList())) {
                ArrayList<BaseCategoryModel> childList;
                childList = parent.getChildList();
                addChilds(list, childList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        // searchView is assigned only in setSearchView, which does not run when nothing loaded, so
        // the clearFocus call is wrapped.
        try {
            searchView.clearFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Collects selected rows depth-first, each parent before its children, using the full cached
     * child lists.
     */
    private void setSelectedList(final ArrayList selectedList, ArrayList<BaseCategoryModel> categoryModels) {
        for (BaseCategoryModel model : categoryModels) {
            if (model.isSelect()) {
                selectedList.add(model);
            }
            if (CollectionUtils.isNotEmpty(getAllChilds(model))) {
                setSelectedList(selectedList, getAllChilds(model));
            }
        }
    }

    /**
     * Sets or clears the selection on every row and descendant, including rows hidden by a search.
     */
    private void setSelection(boolean isSelect, ArrayList<BaseCategoryModel> dataListAll) {
        for (BaseCategoryModel model : dataListAll) {
            model.setSelect(isSelect);
            if (CollectionUtils.isNotEmpty(getAllChilds(model))) {
                setSelection(isSelect, getAllChilds(model));
            }
        }
    }

    /**
     * Expands a top-level row only when some descendant is selected.
     */
    public void setExpanded(ArrayList<BaseCategoryModel> categoryModels) {
        for (BaseCategoryModel model : categoryModels) {
            model.setExpand(isAnyChildSelected(model.getChildList()));
        }
    }

    /**
     * Returns at the first selected descendant, expanding the intermediate rows on that path on
     * the way back. For A > B > C with only C selected, B is expanded here and A by setExpanded.
     * Other selected branches under the same parent are not visited.
     */
    private boolean isAnyChildSelected(ArrayList<BaseCategoryModel> childList) {
        if (CollectionUtils.isNotEmpty(childList)) {
            for (BaseCategoryModel model : childList) {
                if (model.isSelect()) {
                    return true;
                } else if (isAnyChildSelected(model.getChildList())) {
                    model.setExpand(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clear resets selections everywhere, recounts and redraws.
        if (id == R.id.action_clear) {
            setSelection(false, dataListAll);
            refreshSelectedCount();
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.action_submit) {
            // In single-pick mode, submit does nothing; the menu is not inflated then.
            if (!isMultiSelect) {
                return true;
            }
            ArrayList<BaseCategoryModel> selectedList = new ArrayList<>();
            // Collects from dataListAll, so rows hidden by a search are included.
            setSelectedList(selectedList, dataListAll);
            setSelectedResult(selectedList);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads active allotted users for task code 1005 into filteredUserList, ordered by name, with
     * a --Select-- entry with id 0 first.
     */
    private void filteredAllotedUser(int departmentId, int locationId) {
        String showDepartmentFilter = Preferences.getData("assetDepartmentFilter", "");
        // When the assetDepartmentFilter preference is 1, the department id is forced to 0, which
        // switches the department filter off.
        if(showDepartmentFilter.equalsIgnoreCase("1")){
            departmentId = 0;
        }
        filteredUserList.clear();
        // User type 5 is excluded, and type 2 skips the location check. An id of 0 makes its
        // clause true; for example, department 4 with location 0 keeps users that have a
        // departmentWiseUser row for department 4, at any location.
        String sqliteQuery = "Select Distinct * from allotUser "
                +"left join roleLocation ON allotUser.roleId = roleLocation.roleId and roleLocation.locationId="+locationId+" "
                +"left join departmentWiseUser departmentWiseUser on allotUser.allotedUserId = departmentWiseUser.departmentUserId and departmentWiseUser.departmentId="+departmentId+" "
                +"where "
                +"allotUser.allotUserTypeId <> 5 "
                +"and allotUser.status=1 and "
                +"("+departmentId+" =0 OR "
                +"departmentWiseUser.departmentId is not null) AND "
                +"(allotUser.allotUserTypeId = 2 OR "+locationId+" =0 OR "
                +"roleLocation.locationId is not null) order by allotUser.allotedUserName";
        Cursor cursor = AssetDbAdapter.getInstance(this).getCursorBySqliteQuery(sqliteQuery);
        // A null cursor leaves the list empty, so getSelectedData closes the progress dialog.
        if (cursor != null) {
            try {
                // The placeholder is added only when the query returns rows.
                if (cursor.getCount() != 0) {
                    AllottedUser allottedUser = new AllottedUser();
                    allottedUser.setAllotedUserId(0);
                    allottedUser.setAllotedUserName("--Select--");
                    filteredUserList.add(allottedUser);
                    if (cursor.moveToNext()) {
                        do {
                            AllottedUser allotedUser = new AllottedUser();
                            allotedUser.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                            allotedUser.setAllotedUserName(cursor.getString(cursor.getColumnIndex("allotedUserName")));
                            allotedUser.setAllotedUserId(cursor.getInt(cursor.getColumnIndex("allotedUserId")));
                            allotedUser.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                            allotedUser.setRoleId(cursor.getInt(cursor.getColumnIndex("roleId")));
                            allotedUser.setUserTypeId(cursor.getInt(cursor.getColumnIndex("allotUserTypeId")));
                            if (allotedUser.getStatus() == 1) {
                                filteredUserList.add(allotedUser);
                            }
                        } while (cursor.moveToNext());
                    }

                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
