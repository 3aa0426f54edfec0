/*
 * Shows one purchase request row: five text fields copied straight from a PurchaseRequestModel,
 * plus a status label and a status icon picked from the status string. The constructor looks up
 * all seven views once through findView, and onBind fills them each time the holder is bound.
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.models.PurchaseRequestModel;

public class PurchaseRequestHolder extends BaseRecyclerHolder {
    private TextView requisitionNo;
    private TextView requestedType;
    private TextView requestedOn;
    private TextView requestedBy;
    private TextView location;
    private TextView status;
    private ImageView iv_status;

    /**
     * Compile-time constant strings, so they can serve as case labels in the switch on the status
     * string.
     */
    private interface Status{
        String COMPLETED = "Completed";
        String DRAFT = "Draft";
        String PENDING = "Pending";
        String REJECTED ="Rejected";
        String APPROVED= "Approved";
    }

    public PurchaseRequestHolder(View itemView) {
        super(itemView);
        requisitionNo = (TextView) findView(R.id.requisitionNo);
        requestedType = (TextView) findView(R.id.requestedType);
        requestedOn = (TextView) findView(R.id.requestedOn);
        requestedBy = (TextView) findView(R.id.requestedBy);
        location = (TextView) findView(R.id.location);
        status = (TextView) findView(R.id.status);
        iv_status = (ImageView) findView(R.id.iv_status);
    }

    @Override
    public void onBind(Object data, int position) {
        super.onBind(data, position);
        PurchaseRequestModel requestData=(PurchaseRequestModel)data;
        requisitionNo.setText(requestData.getRequisitionNo());
        requestedType.setText(requestData.getRequestedType());
        requestedOn.setText(requestData.getRequestedOn());
        requestedBy.setText(requestData.getRequestedBy());
        location.setText(requestData.getLocation());
        // Matching is exact and case-sensitive, and a null status throws NullPointerException here
        // because Java's switch on a String dereferences it. For example "Pending" gets
        // circle_blue, while "pending" matches no case and sets no icon.
        switch (requestData.getStatus()){
            case Status.COMPLETED:
                iv_status.setImageResource(R.drawable.circle_green);
                break;
            case Status.DRAFT:
                iv_status.setImageResource(R.drawable.circle_red);
                break;
            case Status.PENDING:
                iv_status.setImageResource(R.drawable.circle_blue);
                break;
            case Status.REJECTED:
                iv_status.setImageResource(R.drawable.ic_close);
                break;
            case Status.APPROVED:
                iv_status.setImageResource(R.drawable.ic_action_submitt);
                break;
        }

        // The raw status text is shown as it came, whichever icon branch ran.
        status.setText(requestData.getStatus());
    }
}
