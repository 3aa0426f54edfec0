/*
 * Backs a list popup of key and value pairs: each row of the inflated popup layout gets the key as
 * its title and the value as its description. The list belongs to the caller and is read on every
 * call. Changes to it therefore show once the adapter is told its data changed.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zalvorix.R;
import com.zalvorix.models.AddTicket.TicketAssetDetailsKeyValueModel;

import java.util.List;

/**
 * Shows each asset detail as its name with the value below it.
 */
public class ListTicketAssetDetailsAdapter extends BaseAdapter {

    private final Context context;
    private final List<TicketAssetDetailsKeyValueModel> itemList;

    public ListTicketAssetDetailsAdapter(Context context, ListPopupWindow window, List<TicketAssetDetailsKeyValueModel> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and both texts are overwritten, so no earlier text is left
        // behind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.itc_list_popup_layout, parent, false);
        TicketAssetDetailsKeyValueModel item = itemList.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(item.getKeyName());
        ((TextView) row.findViewById(R.id.title_desc)).setText(item.getKeyValue());
        return row;
    }
}
