/*
 * Connects the eight @BindView fields of FiltersActivityForPurchaseRequest to their views, and
 * disconnects them again. Each constructor looks up every id in a source view and assigns the
 * result as the expected type. The single-argument constructor uses the activity window's decor
 * view as that source. unbind clears the fields and the stored target.
 */
package com.zalvorix.activities.purchaseRequest.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.R;

public class FiltersActivityForPurchaseRequest_ViewBinding implements Unbinder{
    private FiltersActivityForPurchaseRequest target;

    public FiltersActivityForPurchaseRequest_ViewBinding(FiltersActivityForPurchaseRequest target) {
        // Searches the whole window, so it only finds the views after setContentView has installed
        // the layout.
        this(target, target.getWindow().getDecorView());
    }

    public FiltersActivityForPurchaseRequest_ViewBinding(
            FiltersActivityForPurchaseRequest target, View source) {
        this.target = target;

        // The quoted field description is what the library reports if the id is absent or has
        // another view type.
        target.layoutRequestType = Utils.findRequiredViewAsType(source, R.id.lay_request_type,
                "field 'layoutRequestType'", LinearLayout.class);
        target.layoutRequestBy = Utils.findRequiredViewAsType(source, R.id.lay_requestedBy,
                "field 'layoutRequestBy'", LinearLayout.class);
        target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.lay_location,
                "field 'layoutLocation'", LinearLayout.class);
        target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.lay_status,
                "field 'layoutStatus'", LinearLayout.class);
        target.tv_selected_location = Utils.findRequiredViewAsType(source, R.id.tv_selected_location,
                "field 'tv_selected_location'", AppCompatTextView.class);
        target.tv_selected_request_type = Utils.findRequiredViewAsType(source,
                R.id.tv_selected_request_type, "field 'tv_selected_request_type'",
                AppCompatTextView.class);
        target.tv_selected_requestBy = Utils.findRequiredViewAsType(source,
                R.id.tv_selected_requestedBy, "field 'tv_selected_requestBy'", AppCompatTextView.class);
        target.tv_selected_status = Utils.findRequiredViewAsType(source, R.id.tv_selected_status,
                "field 'tv_selected_status'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FiltersActivityForPurchaseRequest target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.layoutRequestType = null;
        target.layoutRequestBy = null;
        target.layoutLocation = null;
        target.layoutStatus = null;
        target.tv_selected_location = null;
        target.tv_selected_request_type = null;
        target.tv_selected_requestBy = null;
        target.tv_selected_status = null;
    }

}
