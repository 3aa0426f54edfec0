/*
 * Lists the rows of the local "asset" table, each as a map of column values, in a swipe-menu list.
 * Every row's menu holds an "Open" item at index 0 and a "Delete" item at index 1. Delete removes
 * the row from the table by its appId, removes it from arlMap and refreshes the adapter. The click
 * listener takes no action for Open.
 */
package com.zalvorix.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.zalvorix.R;
import com.zalvorix.adapters.FailedTransactionAssetsAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Map;

public class FailedAssetViewTransaction extends AppBaseActivity {
    private SwipeMenuListView listView;
    FailedTransactionAssetsAdapter failedTransactionAssetsAdapter;
    /**
     * Rows from the "asset" table, each a map from column name to value, indexed by list position.
     */
    ArrayList<Map<String, Object>> arlMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_transaction_assets_view);
        initToolBar(AssetDbAdapter.getInstance(this).getTranslationDataByLableId("Asset"));
        listView = findViewById(R.id.list_view_failed_transaction_custom);
        arlMap = AssetDbAdapter.getInstance(FailedAssetViewTransaction.this).getDataFromDatabase("asset", null, null);
        failedTransactionAssetsAdapter = new FailedTransactionAssetsAdapter(getApplicationContext(), arlMap);
        listView.setAdapter(failedTransactionAssetsAdapter);
        // Creator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Called to build a row's menu. Item order sets the index passed to the click
            // listener: Open is added first (index 0) and Delete second (index 1).
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                int image_size = (int) getResources().getDimension(R.dimen.image_width);
                openItem.setWidth(image_size);
                // set item title
                openItem.setTitle("Open");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        FailedAssetViewTransaction.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(image_size);
                // set item title
                deleteItem.setTitle("Delete");
                deleteItem.setTitleColor(Color.RED);
                // set item title fontsize
                deleteItem.setTitleSize(18);

                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {


                // index 1 is the "Delete" item
                if (index == 1) {
                    // The appId from the tapped row's map identifies the database row to delete.
                    String app_id = (String) arlMap.get(position).get("appId");

                    // The database row is removed before the list entry, because the appId is read
                    // from the list position that removal shifts.
                    AssetDbAdapter.getInstance(FailedAssetViewTransaction.this).removeRowFromTableBy("asset", "appId", String.valueOf(app_id));
                    arlMap.remove(position);
                    // Redraws the list after the entry is removed.
                    failedTransactionAssetsAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });


        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }


}
