/*
 * Shows the audits stored under the auditPassed column as a read-only list. initViews reads them
 * from the local asset database into the hosting AuditActivity's auditListPassed field and builds
 * a CustomListAdapter that calls back into getView for each row. getView reads that same activity
 * list and the translated "to" word, so initViews must have run first. No click handling is
 * attached to the rows.
 */
package com.zalvorix.fragments;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.activities.AuditActivity;
import com.zalvorix.database.AssetDbAdapter;

import java.util.ArrayList;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.fragments.BaseFragment;

/**
 * The fragment assumes its host is an AuditActivity; each cast of getActivity() would throw
 * ClassCastException under any other activity.
 */
public class AuditPassedFragment extends BaseFragment implements CustomListAdapterInterface {
    CustomListAdapter customListAdapter;

    String no_audit_found;
    String to;

    private String title_audit;

    @Override
    public int getViewID() {
        return R.layout.fragment_audit_started;

    }

    @Override
    public void initViews() {

        ListView list_audit_assigned = (ListView) findView(R.id.list_audit_started);

        // The activity list is first reset to an empty ArrayList, so if the database read below
        // throws, the adapter is still built on a non-null, empty list.
        try {
            ((AuditActivity) getActivity()).auditListPassed = new ArrayList<>();

            // The three lookups share one try block, so if one throws, the lookups after it are
            // skipped and those fields stay null.
            no_audit_found = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Noauditfound");
            to = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("to");
            title_audit = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Audit");

        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView Tv_not = (TextView) findView(R.id.tv_asset_not_found_audit);
        try {
            ((AuditActivity) getActivity()).auditListPassed = AssetDbAdapter.getInstance(getContext()).getAllAuditColumnWise("auditPassed");
            // The empty-state layout is shown only when the read succeeds and returns zero audits;
            // a failed read leaves it as the layout defines it.
            if (((AuditActivity) getActivity()).auditListPassed.size() == 0) {
                showVisibility(R.id.lay_empty_no_data_audit);
                Tv_not.setText(no_audit_found);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        customListAdapter = new CustomListAdapter(getActivity(), R.layout.activity_audit_name_list_item,
                ((AuditActivity) getActivity()).auditListPassed, this);
        list_audit_assigned.setAdapter(customListAdapter);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, int viewType, LayoutInflater inflater) {
        // A recycled row is reused as is; its TextViews are looked up again on every bind because
        // no holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_audit_name_list_item, parent, false);
        }
        TextView text_audit_name_list_item = (TextView) convertView.findViewById(R.id.audit_name_text1);
        TextView text_audit_start_date = (TextView) convertView.findViewById(R.id.audit_text_start_date);
        TextView text_To = (TextView) convertView.findViewById(R.id.text_to);
        TextView text_audit_end_date = (TextView) convertView.findViewById(R.id.audit_text_end_date);

        text_audit_name_list_item.setText(((AuditActivity) getActivity()).auditListPassed.get(position).getAuditName());
        text_audit_start_date.setText(((AuditActivity) getActivity()).auditListPassed.get(position).getStartDate());
        // The spaces set the separator apart from the dates on both sides; with to = "to" the text
        // is "   to  " between start and end date.
        text_To.setText("   "+to+"  ");
        text_audit_end_date.setText(((AuditActivity) getActivity()).auditListPassed.get(position).getEndDate());
        text_audit_name_list_item.setGravity(Gravity.CENTER);




        return convertView;
    }




}
