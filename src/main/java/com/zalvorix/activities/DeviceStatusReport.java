/*
 * Fetches device status records from the server and lists them. onCreate sets up the screen and
 * shows a progress dialog, then one second later queues the request through executeTask.
 * onPostExecute receives the parsed DeviceStatusModelResponse, fills deviceStatusArrayList and
 * binds it to the ListView through CustomListAdapter, which calls getView for each row. A null
 * result or an empty list shows the "No data found" empty view instead.
 */
package com.zalvorix.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.holders.DeviceStatusViewHolder;
import com.zalvorix.models.DeviceStatusModel;
import com.zalvorix.models.DeviceStatusModelResponse;
import com.zalvorix.utils.ApiRequestGenerator;

import java.util.ArrayList;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;

public class DeviceStatusReport extends AppBaseActivity implements CustomListAdapterInterface {
    private static final String TAG = DeviceStatusReport.class.getSimpleName();

    private ArrayList<DeviceStatusModel> deviceStatusArrayList;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_view_tab);
        showProgressDialog(false);
        AssetDbAdapter assetDbAdapter = AssetDbAdapter.getInstance(this);
        deviceStatusArrayList = new ArrayList<DeviceStatusModel>();
        initToolBar(assetDbAdapter.getTranslationDataByLableId("Device Status"));
        hideVisibility(R.id.floatbutton_addasset);
        // The Handler is made on the main thread, so getData runs there one second after onCreate.
        new Handler().postDelayed(() -> {

            getData();
        }, 1000);

    }

    private void getData() {
        executeTask(AppConstant.TASK_CODES.DEVICE_STATUS,
                ApiRequestGenerator.getDeviceStatusData(AppConstant.PAGE_URLS.DEVICE_STATUS, DeviceStatusModelResponse.class));
    }

    @Override
    public void onPostExecute(Object object, int taskCode, Object... params) {
        super.onPostExecute(object, taskCode, params);
        hideProgressDialog();
        if (object != null) {
            switch (taskCode) {
                case AppConstant.TASK_CODES.DEVICE_STATUS:
                    DeviceStatusModelResponse response = (DeviceStatusModelResponse) object;
                    if (response.getDeviceRecordingList().size() > 0) {
                        deviceStatusArrayList.addAll(response.getDeviceRecordingList());
                        listView = (ListView) findViewById(R.id.list_view_assets);
                        CustomListAdapter adapter = new CustomListAdapter<DeviceStatusModel>(
                                this, R.layout.row_item_device, deviceStatusArrayList, this);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // setEmptyView makes the ListView show lay_empty while it has no items.
                        View emptyView = findViewById(R.id.lay_empty);
                        ((TextView) emptyView.findViewById(R.id.tv_asset_not_found)).setText("No data found");
                        listView = (ListView) findViewById(R.id.list_view_assets);
                        listView.setEmptyView(emptyView);
                    }
                    break;
            }
        } else {
            View emptyView = findViewById(R.id.lay_empty);
            ((TextView) emptyView.findViewById(R.id.tv_asset_not_found)).setText("No data found");
            listView = (ListView) findViewById(R.id.list_view_assets);
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int resourceID, LayoutInflater inflater) {
        DeviceStatusViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resourceID, parent, false);
            holder = new DeviceStatusViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceStatusViewHolder) convertView.getTag();
        }
        if (position < deviceStatusArrayList.size()) {
            holder.onBind(deviceStatusArrayList.get(position), position);
        }
        return convertView;
    }
}
