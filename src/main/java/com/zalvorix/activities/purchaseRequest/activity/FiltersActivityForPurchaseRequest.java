/*
 * Edits four purchase-request filters: request type, requested by, location and status, each held
 * as a list of BaseCategoryModel. loadBundle takes the current lists from the caller and builds
 * their summary texts. Tapping a row opens CommonDropDownForFilter with that row's task code and
 * request code. onActivityResult then replaces the matching list with the single picked entry and
 * refreshes its summary. The menu either empties all four lists or returns them under the same
 * keys they arrived with.
 */
package com.zalvorix.activities.purchaseRequest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvorix.R;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.activity.BaseActivity;

public class FiltersActivityForPurchaseRequest extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lay_request_type)
    LinearLayout layoutRequestType;
    @BindView(R.id.lay_requestedBy)
    LinearLayout layoutRequestBy;
    @BindView(R.id.lay_location)
    LinearLayout layoutLocation;
    @BindView(R.id.lay_status)
    LinearLayout layoutStatus;


    @BindView(R.id.tv_selected_location)
    AppCompatTextView tv_selected_location;
    @BindView(R.id.tv_selected_request_type)
    AppCompatTextView tv_selected_request_type;
    @BindView(R.id.tv_selected_requestedBy)
    AppCompatTextView tv_selected_requestBy;
    @BindView(R.id.tv_selected_status)
    AppCompatTextView tv_selected_status;

    /**
     * Each list object lives as long as the screen: picks and clearing change it in place, and
     * setSelectedResult returns these same objects.
     */
    private ArrayList<BaseCategoryModel> requestType, requestBy, location, status;
    private String requestedBy, locationName, statusName,requestedType;
    /**
     * Summaries built in loadBundle; onClick also uses them as dropdown titles, and a pick does
     * not refresh them.
     */
    private String requestTypeListName, requestByListName, locationListName, statusListName;
    private TranslationUtil tranlationUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_for_purchase_request);
        ButterKnife.bind(this);

        setTranslationData();
        setOnClickListener(R.id.lay_request_type, R.id.lay_requestedBy, R.id.lay_location, R.id.lay_status);

        // A missing bundle key leaves a list null, so these defaults let clearing, picking and
        // submitting work on empty lists.
        if (location == null) location = new ArrayList<>();
        if (status == null) status = new ArrayList<>();
        if (requestType == null) requestType = new ArrayList<>();
        if (requestBy == null) requestBy = new ArrayList<>();


        tv_selected_request_type.setText(requestTypeListName);
        tv_selected_requestBy.setText(requestByListName);
        tv_selected_location.setText(locationListName);
        tv_selected_status.setText(statusListName);
    }

    private void setTranslationData() {
        // Runs once translations have loaded, setting the toolbar title and the four row labels.
        tranlationUtil = new TranslationUtil(() -> {
            initToolBar(tranlationUtil.getTranslationText("Filters"));
            requestedType=tranlationUtil.getTranslationText("RequestedType");
            requestedBy = tranlationUtil.getTranslationText("RequestedBy");
            locationName = tranlationUtil.getTranslationText("Locations");
            statusName = tranlationUtil.getTranslationText("Status");
            setText(requestedType, R.id.filter_text_select_request_type);
            setText(requestedBy, R.id.filter_text_select_requestedBy);
            setText(locationName, R.id.filter_text_select_location);
            setText(statusName, R.id.filter_text_status);
        });
        tranlationUtil.loadData(this);
    }


    @Override
    protected void loadBundle(Bundle b) {
        super.loadBundle(b);
        // These keys match the ones setSelectedResult writes, so a caller can pass a previous
        // result straight back in.
        requestType = (ArrayList<BaseCategoryModel>) b.getSerializable("requestType");
        location = (ArrayList<BaseCategoryModel>) b.getSerializable("location");
        requestBy = (ArrayList<BaseCategoryModel>) b.getSerializable("requestBy");
        status = (ArrayList<BaseCategoryModel>) b.getSerializable("status");


        requestTypeListName = AppUtil.getShowMoreFromList(requestType);
        locationListName = AppUtil.getShowMoreFromList(location);
        requestByListName = AppUtil.getShowMoreFromList(requestBy);
        statusListName = AppUtil.getShowMoreFromList(status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only submit returns the lists. Clear empties them and their summaries but keeps the
        // screen open.
        if (id == R.id.action_clear) {
            clearAllFields();
        } else if (id == R.id.action_submit) {
            setSelectedResult();
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearAllFields() {
        requestType.clear();
        requestBy.clear();
        location.clear();
        status.clear();
        tv_selected_request_type.setText("");
        tv_selected_requestBy.setText("");
        tv_selected_location.setText("");
        tv_selected_status.setText("");
    }

    /**
     * Each row pairs a task code for the dropdown with a request code that onActivityResult maps
     * back to it: request type 1133/79, requested by 1005/80, location 1006/81, status 1136/82.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.lay_request_type:
                startActivityForFilter(this, null, requestType, requestTypeListName,
                        false, "", 1133, 79);
                break;
            case R.id.lay_location:
                startActivityForFilter(this, null, location, locationListName,
                        false, "", 1006, 81);
                break;
            case R.id.lay_requestedBy:
                startActivityForFilter(this, null, requestBy, requestByListName,
                        false, "", 1005, 80);
                break;

            case R.id.lay_status:
                startActivityForFilter(this, null, status, statusListName,
                        false, "", 1136, 82);
                break;
        }
    }

    /**
     * Every caller here passes a null list. The dropdown therefore receives the current selection,
     * a title and the task code under selected_list_taskCode, and the answer returns with
     * requestCode.
     */
    public void startActivityForFilter(Activity activity, ArrayList list,
                                       ArrayList selectedList, String title,
                                       boolean isMultiSelect, String title2, int taskcode, int requestCode) {
        Bundle b = new Bundle();
        b.putSerializable("list", list);
        b.putSerializable("selected_list", selectedList);
        b.putString("title", title);
        b.putSerializable("is_multi_select", isMultiSelect);
        b.putString("Title2", title2);
        b.putInt("selected_list_taskCode", taskcode);
        Intent i = new Intent(activity, CommonDropDownForFilter.class);
        i.putExtras(b);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * responseCode is not checked, so any returned intent with extras counts as a pick. The picked
     * model is wrapped in a one-item list, so after a pick the row's filter holds exactly that
     * entry.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                List<BaseCategoryModel> list = new ArrayList<>();
                BaseCategoryModel baseCategoryModel = (BaseCategoryModel) b.getSerializable("KEY_SERIALIZABLE_OBJECT");
                list.add(baseCategoryModel);
                switch (requestCode) {
                    case 81:
                        showSelectedItems(list, location, tv_selected_location);
                        break;
                    case 82:
                        showSelectedItems(list, status, tv_selected_status);
                        break;
                    case 79:
                        showSelectedItems(list, requestType, tv_selected_request_type);
                        break;
                    case 80:
                        showSelectedItems(list, requestBy, tv_selected_requestBy);
                        break;
                }
            }
        }
    }

    /**
     * Replaces the row's list in place and sets its summary. None gives blank, one or two titles
     * are joined by " , ", and more are counted: five picks A to E give "A , B & 3 more".
     */
    private void showSelectedItems(List<BaseCategoryModel> list, ArrayList<BaseCategoryModel> selectedList, TextView tView) {
        selectedList.clear();
        selectedList.addAll(list);
        if (selectedList.size() == 0)
            tView.setText("");
        else
            if (selectedList.size() == 1)
            tView.setText(selectedList.get(0).getTitle());
        else if (selectedList.size() == 2)
            tView.setText(selectedList.get(0).getTitle() + " , " + selectedList.get(1).getTitle());
        else
            tView.setText(selectedList.get(0).getTitle() + " , " + selectedList.get(1).getTitle() + " & "+ (selectedList.size()-2) + " more");
    }

    /**
     * Sends all four lists back, empty ones included after a clear, and closes the screen.
     */
    private void setSelectedResult() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("requestType", requestType);
        b.putSerializable("requestBy", requestBy);
        b.putSerializable("location", location);
        b.putSerializable("status", status);
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

}
