/*
 * RecyclerView adapter whose rows choose their own holder. getItemViewType asks each model for its
 * view type, and onCreateViewHolder maps that number to a layout and holder class.
 * onBindViewHolder then gives the holder the model and the optional click listener. The list is
 * held by reference, so changes to it show only after the adapter is notified.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.holders.AssetViewHolder;
import com.zalvorix.holders.BaseRecyclerHolder;
import com.zalvorix.holders.CategoryHolder;
import com.zalvorix.holders.LinkedAssetHolder;
import com.zalvorix.holders.MessageBoxHolder;
import com.zalvorix.holders.PriorityHolder;
import com.zalvorix.interfaces.OnLoadMoreListener;
import com.zalvorix.models.BaseRecyclerModel;
import com.zalvorix.training.BaseParentHolder;

import java.util.ArrayList;

public class BaseRecyclerAdapter<T extends BaseRecyclerModel> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    //<editor-fold desc="Variables">
    private ArrayList<T> list;
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRecyclerClickListener onRecyclerClickListener;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public BaseRecyclerAdapter(ArrayList<T> list, Context context) {
        this.list = list;
        this.context = context;
    }
    //</editor-fold>

    //<editor-fold desc="Override Methods">
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        // Example: a PurchaseRequestTypeModel reports 10 and gets a CategoryHolder on
        // row_common_drop_down; 11 gets a non-default AssetViewHolder on row_asset_view.
        switch (viewType) {
            case 10:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new CategoryHolder(view);
            case 11:
                view = layoutInflater.inflate(R.layout.row_asset_view, parent, false);
                return new AssetViewHolder(view, false);
            case 12:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new LinkedAssetHolder(view);
            // Types 13 to 16, 21 and 23 all use PriorityHolder on the same layout; viewType is
            // passed so the holder can tell them apart.
            case 13:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);
            case 14:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);
            case 15:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);
            case 16:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);
            case 17:
                view = layoutInflater.inflate(R.layout.row_msg_cart_view, parent, false);
                return new MessageBoxHolder(view);
            case 21:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);
            case 22:
                // Type 22 uses BaseParentHolder from the training package on the common drop-down
                // row.
                return new BaseParentHolder(layoutInflater.inflate(R.layout.row_common_drop_down, parent, false));
            case 23:
                view = layoutInflater.inflate(R.layout.row_common_drop_down, parent, false);
                return new PriorityHolder(view, viewType);

        }
        // Any other view type returns null and gets no holder, so every model's getViewType must
        // be one of the cases above.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        BaseRecyclerModel model = list.get(position);
        // The listener is only set when present, so with none set a recycled holder keeps any
        // listener it got before. It is set before onBind so the holder has it while binding.
        if (onRecyclerClickListener != null)
            holder.setOnRecyclerClickListener(onRecyclerClickListener);
        holder.onBind(model, position);
    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The list is read without a null check; RecyclerView asks only for positions below
        // getItemCount, which is 0 for a null list.
        return list.get(position).getViewType();
    }
    //</editor-fold>

    //<editor-fold desc="Getters and Setters">
    public void setOnRecyclerClickListener(OnRecyclerClickListener onRecyclerClickListener) {
        this.onRecyclerClickListener = onRecyclerClickListener;
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    public interface OnRecyclerClickListener {
        /**
         * Receives the row's model, its position and a view id; this adapter only forwards the
         * listener to each holder on bind.
         */
        void onClick(Object model, int position, int viewId);
    }
    //</editor-fold>
}
