/*
 * Shows where one part is stocked, one row per location. loadBundle stores the part id in partId,
 * either from "itemPartId" or parsed from a scanned "PDF_SEARCH_STRING". onCreate builds an empty
 * list with its adapter and, a second later, requests that part's stock under service code 1127.
 * onPostExecute appends the returned rows to the shared itemLocationList, attaches the adapter and
 * titles the toolbar with the first row's item name. Otherwise it shows the empty view titled
 * "Item". getView binds each row through PartDataItemLocationsViewHolder.
 */
package com.zalvorix.activities.inventoryManagement;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.activities.AppBaseActivity;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.models.inventoryManagement.ItemPartIdStockModel;
import com.zalvorix.models.inventoryManagement.ItemsPartIdStockResponse;
import com.zalvorix.utils.ApiRequestGenerator;
import com.zalvorix.utils.Logger;

import java.util.ArrayList;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;

public class InventoryListItemViewActivity extends AppBaseActivity implements CustomListAdapterInterface, BaseRecyclerAdapter.OnRecyclerClickListener {



    private CustomListAdapter customListAdapter;
    private ArrayList<ItemPartIdStockModel> itemLocationList;
    private ListView listViewItems;
    private View empty_view_assets;
    /**
     * Read by the delayed request when it fires. It stays 0 when the bundle is null or a scanned
     * value does not parse.
     */
    private int partId;


    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        if (bundle != null) {
            // Without a scan string the id comes straight from "itemPartId"; Bundle.getInt returns
            // 0 when that key is absent.
            if (!bundle.containsKey("PDF_SEARCH_STRING")) {
                partId = bundle.getInt("itemPartId");
            } else {
                String pdfPartId = "";
                try {
                    pdfPartId = bundle.getString("PDF_SEARCH_STRING");
                } catch (Exception e) {
                    Logger.debug("InventoryListItemViewActivity", e.toString());
                }
                // Scanned value has the form "<prefix>-<partId>"
                if (pdfPartId != null && !pdfPartId.isEmpty()) {
                    // split keeps a leading empty piece, so "-42" gives ["", "42"] and
                    // "!!PAR!!-42" gives ["!!PAR!!", "42"]. Both set partId to 42. A value without
                    // a '-' followed by digits, or with any other prefix, leaves partId unchanged.
                    String IDs[] = pdfPartId.split("-");
                    if (IDs.length > 1 && (IDs[0].isEmpty() || IDs[0].equals("!!PAR!!"))) {
                        try {
                            partId = Integer.parseInt(IDs[1]);
                        } catch (NumberFormatException e) {
                            Logger.debug("InventoryListItemViewActivity", e.toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_tab);
        // The dialog stays up until onPostExecute hides it, for a reply with any service code.
        showProgressDialog(false);
        itemLocationList = new ArrayList<ItemPartIdStockModel>();
        customListAdapter = new CustomListAdapter(this, R.layout.row_item_part, itemLocationList, this);
        listViewItems = (ListView) findViewById(R.id.list_view_assets);
        empty_view_assets = (View) findViewById(R.id.lay_empty);
        hideVisibility(R.id.floatbutton_addasset);
        // The fetch waits 1000 ms on the main thread's handler instead of running inside onCreate.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(partId);
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getData(int partId) {
        // Code 1127 is the only service code onPostExecute acts on, so it must match there.
        executeTask(1127,
                ApiRequestGenerator.getItemsPartIdListData(AppConstant.PAGE_URLS.ITEMS_PART, partId, ItemsPartIdStockResponse.class));
    }

    @Override
    public void onPostExecute(Object result, int serviceCode, Object... identifier) {
        super.onPostExecute(result, serviceCode, identifier);
        hideProgressDialog();
        if (serviceCode == 1127) {
            if (result != null) {
                Log.d("PART", result.toString());
                ItemsPartIdStockResponse itemsPartIdStockResponse = (ItemsPartIdStockResponse) result;
                // A non-null reply with zero rows takes the same empty-view path as a null reply.
                if (itemsPartIdStockResponse.getItemPartIdStockModelList().size() > 0) {
                    // Rows are appended, not replacing earlier ones, and the adapter is set only
                    // here. On the empty path the list has no adapter, and the empty view shows.
                    itemLocationList.addAll(itemsPartIdStockResponse.getItemPartIdStockModelList());
                    listViewItems.setAdapter(customListAdapter);
                    customListAdapter.notifyDataSetChanged();
                    // The title comes from the first row, which exists because the size check
                    // passed.
                    initToolBar(itemLocationList.get(0).getItemName());

                } else {
                    Log.d("PART", result.toString());
                    TextView tvAssetNotFound = (TextView) empty_view_assets.findViewById(R.id.tv_asset_not_found);
                    tvAssetNotFound.setText("No data found");
                    // ListView shows this view while its adapter is missing or empty, which holds
                    // on both paths that reach this call.
                    listViewItems.setEmptyView(empty_view_assets);
                    initToolBar("Item");
                }
            } else {
                TextView tvAssetNotFound = (TextView) empty_view_assets.findViewById(R.id.tv_asset_not_found);
                tvAssetNotFound.setText("No data found");
                listViewItems.setEmptyView(empty_view_assets);
                initToolBar("Item");
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater) {
        PartDataItemLocationsViewHolder holder;
        // Recycled rows reuse the holder kept in the view tag, so findViewById runs once per row
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new PartDataItemLocationsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PartDataItemLocationsViewHolder) convertView.getTag();
        }
        // The bounds check skips binding if the adapter asks for a position past the list.
        if (position < itemLocationList.size()) {
            holder.onBind(itemLocationList.get(position), position);
        }
        return convertView;
    }

    /**
     * Clicks are ignored; rows have no action.
     */
    @Override
    public void onClick(Object t, int actionId, int position) {

    }

}
