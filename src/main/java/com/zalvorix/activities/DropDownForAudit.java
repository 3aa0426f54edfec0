/*
 * Shows a caller-supplied list of strings as rows under a toolbar title. A caller starts it
 * through startActivityAudit, which packs the list, title and task code into the intent extras and
 * uses the task code as the request code. loadBundle reads the same three keys back, onCreate
 * binds the list to a CustomListAdapter, and getView fills each row.
 */
package com.zalvorix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;

import java.util.ArrayList;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.activity.BaseActivity;

public class DropDownForAudit extends BaseActivity implements CustomListAdapterInterface {

    private String title;
    private ArrayList<String> list = new ArrayList<>();
    private int taskCode;

    /**
     * The task code is used twice: it is stored in the extras under "selected_list_taskCode" and
     * passed as the request code, so the caller's onActivityResult can tell which list was opened.
     */
    public static void startActivityAudit(Activity activity, ArrayList list, String title, int taskCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("title", title);
        bundle.putInt("selected_list_taskCode", taskCode);

        Intent intent = new Intent(activity, DropDownForAudit.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, taskCode);
    }

    @Override
    protected void loadBundle(Bundle bundle) {
        super.loadBundle(bundle);
        // With no bundle the fields keep their defaults: a null title and an empty list.
        if (bundle != null) {
            try {
                title = bundle.getString("title");
                list = (ArrayList<String>) bundle.getSerializable("list");
                taskCode = bundle.getInt("selected_list_taskCode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropdown_for_audit);
        initToolBar(title);
        ListView listView = findViewById(R.id.list_drop_down);
        listView.setAdapter(new CustomListAdapter(DropDownForAudit.this, R.layout.row_drop_down_audit, list, this));
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent, int viewType, LayoutInflater inflater) {
        // A recycled row is reused as it is, and only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_drop_down_audit, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.text_drop_down_auit);
        tv_name.setText(list.get(i));
        return convertView;
    }
}
