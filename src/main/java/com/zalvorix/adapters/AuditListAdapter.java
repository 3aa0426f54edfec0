/*
 * Generic ArrayAdapter that hands all row rendering to a CustomListAdapterInterface. It passes
 * that callback the row layout id given at construction and one LayoutInflater created up front.
 * The base class still owns the item list and count.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import simplifii.framework.ListAdapters.CustomListAdapterInterface;

public class AuditListAdapter<T> extends ArrayAdapter<T> {

    //<editor-fold desc="Variables">
    private LayoutInflater inflater;
    private CustomListAdapterInterface ref;
    private int rowLayoutID;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public AuditListAdapter(Context context, int resource, List<T> objects, CustomListAdapterInterface ref) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.ref = ref;
        this.rowLayoutID = resource;
    }
    //</editor-fold>

    //<editor-fold desc="Override Methods">
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The callback decides whether to reuse convertView and how to bind the item at this
        // position.
        return ref.getView(position, convertView, parent, rowLayoutID, inflater);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows, as in a Spinner, are drawn by the same callback with the same layout id.
        return getView(position, convertView, parent);
    }
    //</editor-fold>

}
