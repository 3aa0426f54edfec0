/*
 * Passes every broadcast it receives to a listener supplied at construction, ignoring the intent's
 * action and extras; with a null listener it does nothing. ACTION_SYNC_COMPLETE gives senders and
 * registrations a shared action string, but filtering on it happens only through the IntentFilter
 * used to register the receiver.
 */
package com.zalvorix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SyncCompletionReceiver extends BroadcastReceiver {
    public static final String ACTION_SYNC_COMPLETE="action_sync_complite";
    private OnSyncCompleteListener onSyncCompleteListener;

    public SyncCompletionReceiver(OnSyncCompleteListener onSyncCompleteListener){
        this.onSyncCompleteListener=onSyncCompleteListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(onSyncCompleteListener!=null){
            onSyncCompleteListener.onCompleteSync();
        }
    }

    /**
     * Callers implement this single callback, which runs once for each broadcast delivered to the
     * receiver.
     */
    public interface OnSyncCompleteListener{
        void onCompleteSync();
    }
}
