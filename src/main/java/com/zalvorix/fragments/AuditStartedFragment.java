/*
 * Lists the audits stored under the auditstarted column and lets the user download each audit's
 * details before opening it. initViews loads the audits into the hosting AuditActivity's
 * auditListStarted and wires a CustomListAdapter whose rows come from getView. A row whose
 * isDownload flag is 0 shows a download icon. Tapping it clears that audit's stored detail rows
 * and requests fresh details from the server. onPostExecute marks the audit downloaded and hands
 * the response to SaveAuditData, which writes it to the database off the main thread. Only rows
 * flagged as downloaded open AuditNameActivity when tapped.
 */
package com.zalvorix.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.activities.AuditActivity;
import com.zalvorix.activities.AuditNameActivity;
import com.zalvorix.adapters.BaseRecyclerAdapter;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.auditAsset.AuditDetail;
import com.zalvorix.models.auditAsset.AuditDetailsData;
import com.zalvorix.utils.ApiRequestGenerator;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.ListAdapters.CustomListAdapter;
import simplifii.framework.ListAdapters.CustomListAdapterInterface;
import simplifii.framework.exceptionhandler.RestException;
import simplifii.framework.utility.Util;

/**
 * The host must be an AuditActivity, because every list access casts getContext() to it.
 */
public class AuditStartedFragment extends AppBaseFragment implements CustomListAdapterInterface, BaseRecyclerAdapter.OnRecyclerClickListener {
    private CustomListAdapter customListAdapter;
    private ProgressBar mprogressBar;
    private String no_audit_found;
    private String title_audit;
    private String to;
    private String fregmentStatus;
    /**
     * Set when a download icon is tapped; both the request URL and the clickable flag written in
     * onPostExecute or onBackgroundError use this value.
     */
    private int auditId;
    /**
     * Holds whichever row holder getView handled last, not one per row.
     */
    ViewHolder viewHolder;
    /**
     * Position of the row whose download was last started; onPostExecute uses it to set that
     * entry's isDownload to 1.
     */
    private int clickAuditPosition;


    @Override
    public int getViewID() {
        return R.layout.fragment_audit_started;
    }


    /**
     * Required by OnRecyclerClickListener and left empty; this fragment handles taps through the
     * ListView listener instead.
     */
    @Override
    public void onClick(Object o, int position, int actionType) {
    }

    @Override
    public void initViews() {
        ListView list_audit_started = (ListView) findView(R.id.list_audit_started);
        // The reset to an empty list means a failing database read still leaves the adapter a
        // non-null list.
        try {
            ((AuditActivity) getContext()).auditListStarted = new ArrayList<>();

            no_audit_found = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Noauditfound");
            to = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("to");
            title_audit = AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Audit");

        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView Tv_not = (TextView) findView(R.id.tv_asset_not_found_audit);
        try {
            ((AuditActivity) getContext()).auditListStarted = AssetDbAdapter.getInstance(getContext()).getAllAuditColumnWise("auditstarted");
            // The empty-state layout is shown only when the read succeeds with zero audits.
            if (((AuditActivity) getContext()).auditListStarted.size() == 0) {
                showVisibility(R.id.lay_empty_no_data_audit);
                Tv_not.setText(no_audit_found);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only audits whose details were downloaded can be opened
        list_audit_started.setOnItemClickListener((adapterView, view, i, l) -> {
            if (((AuditActivity) getContext()).auditListStarted.get(i).getIsDownload() == 1) {
                Intent intent = new Intent(getActivity(), AuditNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AUDIT_OBJECT", ((AuditActivity) getContext()).auditListStarted.get(i));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        customListAdapter = new CustomListAdapter(getActivity(), R.layout.activity_audit_name_list_item,
                ((AuditActivity) getContext()).auditListStarted, this);
        list_audit_started.setAdapter(customListAdapter);

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Standard holder pattern: views are found once per inflated row and cached in the row's
        // tag, then fetched from the tag when the row is recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_audit_name_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text_audit_name = (TextView) convertView.findViewById(R.id.audit_name_text1);
            viewHolder.text_audit_date = (TextView) convertView.findViewById(R.id.audit_text_start_date);
            viewHolder.text_To = (TextView) convertView.findViewById(R.id.text_to);
            viewHolder.text_end_date = (TextView) convertView.findViewById(R.id.audit_text_end_date);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.audit_download_image);

            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.text_audit_name.setText(((AuditActivity) getContext()).auditListStarted.get(position).getAuditName());
        viewHolder.text_audit_date.setText(((AuditActivity) getContext()).auditListStarted.get(position).getStartDate());
        viewHolder.text_To.setText("   "+to+"  ");
        viewHolder.text_end_date.setText(((AuditActivity) getContext()).auditListStarted.get(position).getEndDate());
        viewHolder.text_audit_name.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the icon's space, so downloaded and pending rows keep
        // the same layout.
        if (((AuditActivity) getContext()).auditListStarted.get(position).getIsDownload() == 0) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageResource(R.drawable.ic_action_download);
        } else {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on each bind, so it always captures the position the row
        // currently shows.
        viewHolder.imageView.setOnClickListener(v -> {
            // Without a connection nothing is deleted or requested; only a toast is shown.
            if (Util.isConnectingToInternet(getActivity())) {
                 auditId = ((AuditActivity) getContext()).auditListStarted.get(position).getAuditId();

                // Clear previously stored details before downloading them again
                String aud_by_id = "delete from auditDetailsById" + " where auditId = " + auditId;
                String aud_by_Aud_id = "delete from auditDetailsByAuditId" + " where auditId = " + auditId;

                AssetDbAdapter.getInstance(context).getCursorBySqliteQuery(aud_by_id);
                AssetDbAdapter.getInstance(context).getCursorBySqliteQuery(aud_by_Aud_id);
                // clickAuditPosition is assigned after the request is started; onPostExecute reads
                // it to update the in-memory row.
                getAuditDetailData(AppConstant.TASK_CODES.AUDIT_DETAIL);
                clickAuditPosition = position;
            } else
                showToast(getResources().getString(R.string.no_internet));
        });

        return convertView;
    }


    private void getAuditDetailData(int requestId) {
        // The audit id goes into the request as a string; onPostExecute below matches its reply on
        // this same request id.
        executeTask(requestId, ApiRequestGenerator.auditDetailsData(null, AuditDetailsData.class, String.valueOf(auditId)));

    }


    static class ViewHolder {
        TextView text_audit_name;
        TextView text_audit_date;
        TextView text_To;
        TextView text_end_date;
        ImageView imageView;
    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onPostExecute(Object result, int requestId, Object... params) {
        super.onPostExecute(result, requestId, params);
        // A null result is ignored, which leaves both the stored flag and the row unchanged.
        if (result == null) {
            return;
        }
        if (requestId == AppConstant.TASK_CODES.AUDIT_DETAIL) {
            try {
                // This hides the icon in the most recently bound holder; the entry's isDownload
                // flag set below is what keeps the icon hidden on later redraws.
                if (viewHolder != null)
                    viewHolder.imageView.setVisibility(View.GONE);

                AuditDetailsData auditDetailsData = (AuditDetailsData) result;
                // Only a message code other than 140 counts as a usable download. That case stores
                // the clickable flag as 1, marks the row downloaded so taps open it, and starts
                // saving the details.
                if (auditDetailsData.getMessage() != 140) {
                    AssetDbAdapter.getInstance(getContext()).insertIsAuditClickable(String.valueOf(auditId), 1);
                    ((AuditActivity) getContext()).auditListStarted.get(clickAuditPosition).setIsDownload(1);
                    customListAdapter.notifyDataSetChanged();
                    auditDetailsData.getAuditId();
                    new SaveAuditData(auditDetailsData).execute();

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onBackgroundError(RestException restException, Exception ex, int requestId, Object... params) {
        super.onBackgroundError(restException, ex, requestId, params);
        // On a request error the audit's clickable flag is stored as 0.
        AssetDbAdapter.getInstance(getContext()).insertIsAuditClickable(String.valueOf(auditId), 0);
    }


    /**
     * Writes one downloaded audit's details to the database on a background thread. A progress
     * dialog is shown while it runs, and the list is refreshed when it finishes.
     */
    private class SaveAuditData extends AsyncTask<Void, Void, Void> {
        AuditDetailsData auditDetailsData;


        public SaveAuditData(AuditDetailsData auditDetailsData) {
            this.auditDetailsData = auditDetailsData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AuditStartedFragment.this.showProgressDialog(false);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The id comes from the response itself, not from the fragment's auditId field, so
            // every table is keyed by the audit the server returned.
            final int auditId = auditDetailsData.getAuditId();

            final List<AuditDetail> auditAssetDetails = auditDetailsData.getAuditDetails();
            AssetDbAdapter.getInstance(getContext()).insertAuditDetailsData(auditAssetDetails, auditId);

            AssetDbAdapter.getInstance(getContext()).insertAuditCustomViewsCreate(auditDetailsData.getAuditCustomList(), auditId, 0);

            AssetDbAdapter.getInstance(getContext()).insertauditDataByIdAndColumWise(auditId,
                    auditDetailsData.getCategory(), auditDetailsData.getDepartment(),
                    auditDetailsData.getLocation(), auditDetailsData.getAuditFields(),
                    auditDetailsData.getVerified(), auditDetailsData.getUnVerified(),
                    auditDetailsData.getTotal(), auditDetailsData.getMessage(),
                    auditDetailsData.getAssetColumnName());






            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AuditStartedFragment.this.hideProgressDialog();
            // Redrawing after the writes lets rows reflect data that was just stored.
            customListAdapter.notifyDataSetChanged();
        }
    }


}
