/*
 * Renders a list of any element type as message cards. Each holder is built from the card layout.
 * Binding passes the element, untouched, and its position to MessageBoxHolder.onBind.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.holders.MessageBoxHolder;

import java.util.List;

/**
 * Message board cards; the list is the caller's, so messages it appends show after
 * notifyDataSetChanged.
 */
public class MessageBoxRecyclerAdapter<T> extends RecyclerView.Adapter<MessageBoxHolder> {

    private final List<T> list;
    private final Context context;

    public MessageBoxRecyclerAdapter(List<T> list, Context context, RecyclerView recyclerView) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MessageBoxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageBoxHolder(LayoutInflater.from(context).inflate(R.layout.row_msg_cart_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageBoxHolder holder, int position) {
        holder.onBind(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows instead of a NullPointerException here.
        return list == null ? 0 : list.size();
    }
}
