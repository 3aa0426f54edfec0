/*
 * Lists failed transactions by their transaction database name and opens the failed asset list
 * from the first row. onCreate first copies transactions from the local database into
 * failedTransactionList without attaching an adapter. It then requests the list from the server
 * under the TRANSACTION task code. onPostExecute replaces the list with the server's and attaches
 * the adapter, so rows show the server data.
 */
package com.zalvorix.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.failedtransaction.TransactionData;
import com.zalvorix.models.failedtransaction.TransactionResponse;
import com.zalvorix.utils.ApiRequestGenerator;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;

public class FaildTransactionActivity extends AppBaseActivity implements CustomListAdapterInterface {

    public ListView listView;
    public CustomListAdapter customListAdapter;
    private List<String> arrayList = new ArrayList<>();
    /**
     * Backing list for the adapter; onPostExecute replaces it by reference.
     */
    private List<TransactionData> failedTransactionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_transaction);


        initToolBar("Failed Transaction");

        listView = findViewById(R.id.list_view_assets_failed_transaction);

        // The rows loaded here are held but not shown, because the adapter is attached only after
        // the server replies.
        setListAdapterfromDatabase();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first row opens a screen; taps on other rows do nothing.
                if (position == 0) {
                    startNextActivity(FailedAssetViewTransaction.class);
                }

            }
        });

        getFailedTransactionData();

    }

    public void getFailedTransactionData() {
        executeTask(AppConstant.TASK_CODES.TRANSACTION, ApiRequestGenerator.failedTransactionData(null, TransactionResponse.class));
    }


    @Override
    public View getView(int position, View view, ViewGroup viewgroup, int viewType, LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_setting_list_item, viewgroup, false);
        }
        AppCompatTextView txt_title = view.findViewById(R.id.text_row_item_setting_list);
        // Reads failedTransactionList, which is the server's list once the adapter exists.
        txt_title.setText(failedTransactionList.get(position).getTransactionDbName());
        AppCompatImageView imageView = view.findViewById(R.id.imageview_icon_setting_list);
        return view;
    }

    @Override
    public void onBackgroundError(RestException e, Exception ex, int requestCode, Object... param) {
        super.onBackgroundError(e, ex, requestCode, param);
    }

    @Override
    public void onPostExecute(Object response, int taskCode, Object... param) {
        super.onPostExecute(response, taskCode, param);
        // A null response leaves the list and the screen unchanged.
        if (response != null) {
            Log.d("res", response.toString());
            switch (taskCode) {
                case AppConstant.TASK_CODES.TRANSACTION:
                    // The database-loaded list is dropped here in favour of the server's list.
                    failedTransactionList = ((TransactionResponse) response).getTransactionList();

                    customListAdapter = new CustomListAdapter<TransactionData>(this, R.layout.activity_setting_list_item, failedTransactionList, this);
                    listView.setAdapter(customListAdapter);
                    break;
            }
        }
    }


    private void setListAdapterfromDatabase() {
        List<TransactionData> transactionDataFromDbList = AssetDbAdapter.getInstance(FaildTransactionActivity.this).getAllTransaction();
        // Clearing before adding keeps repeated calls from duplicating rows.
        failedTransactionList.clear();
        failedTransactionList.addAll(transactionDataFromDbList);
    }



}
