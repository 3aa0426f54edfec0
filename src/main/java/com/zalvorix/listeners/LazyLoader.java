package com.zalvorix.listeners;

import android.widget.AbsListView;

/**
 * This class is used for lazy loading, paging or infinite scrolling of data
 * Sends a callback when the end of the list is reached
 */
public abstract class LazyLoader implements AbsListView.OnScrollListener {

    private int previousTotal = 0;
    private static final int DEFAULT_THRESHOLD = 10;

    private int threshold = DEFAULT_THRESHOLD;

    public LazyLoader() {
    }

    public LazyLoader(int threshold) {
        this.threshold = threshold;
    }


    public abstract void loadMore(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Fires whenever the last item is visible, e.g. first 40 + visible 10 == total 50. It repeats
     * on every scroll callback while at the end, and an empty list (0 + 0 == 0) fires it too.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            loadMore(view,firstVisibleItem,visibleItemCount,totalItemCount);
        }
    }
}
