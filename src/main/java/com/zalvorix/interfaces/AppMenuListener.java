/*
 * Callback with one method, onDataSend, that hands a View to the implementer.
 */
package com.zalvorix.interfaces;

import android.view.View;

public interface AppMenuListener {
    void onDataSend(View view);
}
