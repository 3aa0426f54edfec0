/*
 * GridLayoutManager that picks its span count from a target column width. setColumnWidth records a
 * new width and marks it changed. The next onLayoutChildren divides the available space by that
 * width once and clears the flag. It starts with one span until the first layout.
 */
package com.zalvorix.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager
{
    private int columnWidth;
    /**
     * Starts true so the first layout computes the span count.
     */
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth)
    {
        /* Initially set spanCount to 1, will be changed automatically later. */
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int width)
    {
        // Zero, negative or unchanged widths are ignored and do not force a recount.
        if (width > 0 && width != columnWidth)
        {
            columnWidth = width;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int width, height;
        if (columnWidthChanged && columnWidth > 0)
        {
            if (getOrientation() == GridLayoutManager.VERTICAL)
            {
                // Despite its name, height holds the leading padding, so width minus height is the
                // space between paddings.
                width = getWidth() - getPaddingRight();
                height = getPaddingLeft();
            }
            else
            {
                width = getHeight() - getPaddingTop();
                height = getPaddingBottom();
            }
            // Integer division. Vertical, 1080 wide, 16 padding each side, column 300: (1064 - 16)
            // / 300 = 3 spans. Max keeps at least 1 when a column is wider than the space.
            int spanCount = Math.max(1, (width - height) / columnWidth);
            setSpanCount(spanCount);
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
