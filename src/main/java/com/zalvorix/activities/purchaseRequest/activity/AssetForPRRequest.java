/*
 * Lets the user pick an asset for a purchase request and hands it back to the caller. loadBundle
 * reads requestTypeId. onCreate prepares the list, and setListView attaches the adapter and a
 * second later fetches assets under service code 1149 with the current searchFilter. A submitted
 * search clears the list and fetches again with the query. onPostExecute accepts only the reply to
 * lastAssetRequest, appends and sorts its rows, and switches between the list and the empty view.
 * Tapping a row returns that asset as the activity result and closes the screen.
 */
package com.zalvorix.activities.purchaseRequest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.activities.purchaseRequest.holder.AssetRequestHolder;
import com.zalvorix.activities.purchaseRequest.model.AssetForPRRequestModel;
import com.zalvorix.activities.purchaseRequest.response.AssetForRequestResponse;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.utils.ApiRequestGenerator;

import java.util.ArrayList;
import java.util.Collections;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;

public class AssetForPRRequest extends AppBaseActivity implements CustomListAdapterInterface, AdapterView.OnItemClickListener {

    private CustomListAdapter<AssetForPRRequestModel> customListAdapter;
    private ArrayList<AssetForPRRequestModel> assetList;
    private ListView assetListView;
    private LinearLayout emptyView;
    /**
     * Starts empty, takes the submitted query, and is reset to empty when a search cannot be sent
     * or a null result arrives.
     */
    private String searchFilter = "";
    private SearchView searchView;
    /**
     * Set from the bundle and passed unchanged to every asset fetch.
     */
    private int requestTypeId;
    /** The last asset request getAssetData sent. A reply to an earlier one is ignored. */
    private HttpParamObject lastAssetRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_pr_request);
        initToolBar("Select Asset");
        assetList = new ArrayList<>();
        assetListView = findViewById(R.id.rv_asset);
        emptyView = findViewById(R.id.lay_empty);
        // Hidden until a reply or error decides which of the list and the empty view to show.
        emptyView.setVisibility(View.GONE);
        assetListView.setOnItemClickListener(this);
        showProgressDialog(false);
        setListView();
    }

    @Override
    public void onBackgroundError(RestException restException, Exception e, int serviceCode, Object... identifier) {
        super.onBackgroundError(restException, e, serviceCode, identifier);
        handleBackGroundError(restException, e);
        if (assetList == null || assetList.isEmpty()) {
            assetListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            assetListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pending_ticket_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem menuScan = menu.findItem(R.id.action_scan);
        // The shared menu layout also has filter and scan items, which this screen hides so only
        // search remains.
        filterItem.setVisible(false);
        menuScan.setVisible(false);
        searchView = (SearchView) searchItem.getActionView();
        // The hint text is the translation stored under the "Search" label.
        String serchQuery = AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Search");
        searchView.setQueryHint(serchQuery);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The network check comes before clearing, so when offline the current rows stay
                // and only a message is shown.
                if (isNetworkAvailable()) {
                    if (assetList != null) {
                        // Clearing before the new request means the reply's rows replace the old
                        // results instead of adding to them.
                        assetList.clear();
                        customListAdapter.notifyDataSetChanged();
                    }
                    searchFilter = query;
                    searchView.clearFocus();
                    hideSoftKeyboard();
                    getAssetData(requestTypeId, searchFilter);
                } else {
                    searchFilter = "";
                    showSnackBarMessage(toolbar, AssetDbAdapter.getInstance(AssetForPRRequest.this).getTranslationDataByLableId("Internet"));
                    hideSoftKeyboard();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String queryText) {
                // Returning false leaves typing to the default handling; a search runs only on
                // submit.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // Assumes a non-null bundle. getInt gives 0 when "REQUEST_TYPE_ID" is missing.
        requestTypeId = bundle.getInt("REQUEST_TYPE_ID");
    }

    private void setListView() {
        customListAdapter = new CustomListAdapter<>(this, R.layout.row_asset_request, assetList, this);
        assetListView.setAdapter(customListAdapter);
        customListAdapter.notifyDataSetChanged();
        Handler handler = new Handler();
        // The first fetch runs 1000 ms after setup, with whatever searchFilter holds at that
        // moment.
        handler.postDelayed(() -> getAssetData(requestTypeId, searchFilter), 1000);
    }

    private void getAssetData(int requestType, String filter) {
        // The request object is kept before executeTask sends it, so onPostExecute can recognise
        // its reply by reference.
        executeTask(1149, lastAssetRequest = ApiRequestGenerator.getAssetDataForPR(requestType, filter));
    }

    @Override
    public void onPostExecute(Object result, int serviceCode, Object... identifier) {
        super.onPostExecute(result, serviceCode, identifier);
        // Only non-null results are processed for code 1149. A null result resets searchFilter and
        // shows a snackbar.
        if (result != null) {
            if (serviceCode == 1149) {
                // A reply to a request that a later search replaced would mix its rows into the
                // new list, so it is dropped.
                if (identifier[0] != lastAssetRequest) return;
                AssetForRequestResponse response = (AssetForRequestResponse) result;
                if (!response.getAssetList().isEmpty()) {
                    assetList.addAll(response.getAssetList());
                    // The list was cleared before this request, so sorting orders exactly the rows
                    // of this reply by SORT_COMPARATOR.
                    Collections.sort(assetList, AssetForPRRequestModel.SORT_COMPARATOR);
                    customListAdapter.notifyDataSetChanged();
                    assetListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    assetListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            searchFilter = "";
            showSnackBarMessage(toolbar, (String) result);
            hideSoftKeyboard();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        AssetRequestHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new AssetRequestHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AssetRequestHolder) convertView.getTag();
        }
        // The bounds check skips binding if the adapter asks for a position past the list.
        if (position < assetList.size()) {
            holder.onBind(assetList.get(position), position);
        }
        return convertView;
    }

    /**
     * Returns the model to the caller under "KEY_SERIALIZABLE_OBJECT" with RESULT_OK and closes
     * this screen. AssetForPRRequestModel is passed here as a BaseCategoryModel.
     */
    private void setSelectedItem(BaseCategoryModel model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SERIALIZABLE_OBJECT", model);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter is backed directly by assetList with no header rows, so the click position
        // indexes it directly.
        setSelectedItem(assetList.get(i));
    }
}
