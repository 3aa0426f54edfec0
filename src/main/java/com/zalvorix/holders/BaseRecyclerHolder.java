/*
 * Base for recycler holders. It keeps the item view and its context, records each bound object and
 * position, and forwards click ids to a listener the adapter sets.
 */
package com.zalvorix.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.adapters.BaseRecyclerAdapter;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    protected final Context context;
    protected View itemView;
    protected BaseRecyclerAdapter.OnRecyclerClickListener onRecyclerClickListener;
    /**
     * Stored by onBind and sent by callClick(int); subclasses must call super.onBind for it to be
     * current.
     */
    private int position;
    private Object object;

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext();
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    public void onBind(Object object, int position) {
        this.position = position;
        this.object = object;
    }

    public void setOnRecyclerClickListener(BaseRecyclerAdapter.OnRecyclerClickListener onRecyclerClickListener) {
        this.onRecyclerClickListener = onRecyclerClickListener;
    }

    /**
     * If no listener has been set, the click is dropped.
     */
    protected void callClick(int clickId) {
        if (onRecyclerClickListener != null)
            onRecyclerClickListener.onClick(object, clickId, position);
    }
    /**
     * Lets a subclass report an object and position other than the ones stored at bind time.
     */
    protected void callClick(Object object,int clickId, int position) {
        if (onRecyclerClickListener != null)
            onRecyclerClickListener.onClick(object, clickId, position);
    }


}
