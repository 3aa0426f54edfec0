/*
 * Runs an empty background step, then calls the listener's onRefresh on the UI thread.
 */
package com.zalvorix.asyncTasks;

import android.os.AsyncTask;

import com.zalvorix.models.assetview.Asset;

import java.util.List;

public class DataBaseAllotedToTask extends AsyncTask<Void, Void, Void> {

    private List<Asset> assetList;
    private OnListRefeshListner onListRefeshListner;

    public DataBaseAllotedToTask(List<Asset> assetList, OnListRefeshListner onListRefeshListner) {
        this.assetList = assetList;
        this.onListRefeshListner = onListRefeshListner;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // This is the only point where the listener is notified, and it happens after
        // doInBackground returns null.
        onListRefeshListner.onRefresh();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return null;
    }

    public interface OnListRefeshListner {
        void onRefresh();
    }
}
