/*
 * Callback with a single no-argument method, onLoadMore, returning nothing.
 */
package com.zalvorix.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
