/*
 * Connects a screen to AssetDbAdapter for label lookups and signals readiness through a callback.
 */
package com.zalvorix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvorix.database.AssetDbAdapter;

/**
 * Gives screens their labels from the Translation table that the sync fills. loadData opens the
 * table and calls the listener on the main thread once the current call is done, so a caller may
 * assign the returned object first; the listener reads the labels with getTranslationText.
 */
public class TranslationUtil {

    public interface OnTranslationLoadListener {
        void onLoadTranslation();
    }

    private final OnTranslationLoadListener onTranslationLoadListener;
    private AssetDbAdapter dbAdapter;

    public TranslationUtil(OnTranslationLoadListener onTranslationLoadListener) {
        this.onTranslationLoadListener = onTranslationLoadListener;
    }

    public TranslationUtil loadData(Context context) {
        dbAdapter = AssetDbAdapter.getInstance(context);
        // Posting runs the callback after the current main-thread task, so in util = new
        // TranslationUtil(this).loadData(context) the field is set before onLoadTranslation reads
        // it.
        new Handler(Looper.getMainLooper()).post(onTranslationLoadListener::onLoadTranslation);
        return this;
    }

    /**
     * The text stored for the label id key; the key itself when there is none or nothing is
     * loaded yet.
     */
    public String getTranslationText(String key) {
        // Before loadData there is no adapter, so labels fall back to their ids.
        if (dbAdapter == null)
            return key;
        return dbAdapter.getTranslationDataByLableId(key);
    }
}
