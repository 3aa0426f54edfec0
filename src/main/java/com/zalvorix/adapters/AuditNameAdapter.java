/*
 * ArrayAdapter over audit names. The name list is the backing data and sets the row count, and
 * each row shows the name at its position in audit_name_text1. Rows are recycled when the list
 * offers a spare view.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvorix.R;

import java.util.List;

/**
 * Adapter for Audit Name List
 */
public class AuditNameAdapter extends ArrayAdapter { //<editor-fold desc="Variables">
    private Context context;
    private List<String> list;
    private List<String> list1;
    private List<String> list2;
    private List<Integer> images;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public AuditNameAdapter(Context context, List<String> audit_name, List<Integer> image_list, List<String> asset_code, List<String> auditors_list) {
        // audit_name, passed to the base class, decides getCount; the other lists do not affect
        // how many rows appear.
        super(context, R.layout.activity_audit_name_list_item, audit_name);
        this.context = context;
        this.list = audit_name;
        // The parameters are stored out of order: auditors_list goes to list2 and asset_code to
        // list1.
        this.list2 = auditors_list;
        this.list1 = asset_code;
        this.images = image_list;
    }
    //</editor-fold>

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_audit_name_list_item, parent, false);
        }

        TextView textView1 = (TextView) convertView.findViewById(R.id.audit_name_text1);
        textView1.setText(list.get(position));


        return convertView;
    }
}
