/*
 * Binds one ItemPartIdStockModel into a stock row. The constructor looks up five text views once,
 * for reuse across rebinds. onBind casts the data and writes location, available stock, batch
 * number, batch date and reorder level. Stock and reorder level pass through String.valueOf so
 * they show as text. If any setter throws, the exception is printed and the fields after it keep
 * their earlier text.
 */
package com.zalvorix.activities.inventoryManagement;

import android.view.View;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.holders.BaseRecyclerHolder;
import com.zalvorix.models.inventoryManagement.ItemPartIdStockModel;

class PartDataItemLocationsViewHolder extends BaseRecyclerHolder {

    private TextView tvItemLocation , tvAvailableStock, tvBatchNo, tvBatchDate, tvReorderLevel;

    PartDataItemLocationsViewHolder(View view) {
        super(view);
        tvItemLocation = (TextView) view.findViewById(R.id.tv_item_location);
        tvAvailableStock = view.findViewById(R.id.tv_available_stock);
        tvBatchNo = view.findViewById(R.id.tv_batch_no);
        tvBatchDate = view.findViewById(R.id.tv_batch_date);
        tvReorderLevel = view.findViewById(R.id.tv_reorder_level);
    }


    @Override
    public void onBind(Object mData, final int position) {
        super.onBind(mData,position);
        // The cast assumes the caller always passes an ItemPartIdStockModel, as
        // InventoryListItemViewActivity does. A different type would throw here, outside the try.
        final ItemPartIdStockModel itemPartIdStockModel = (ItemPartIdStockModel) mData;
        try {
            tvItemLocation.setText(itemPartIdStockModel.getLocationName());
            tvAvailableStock.setText(String.valueOf(itemPartIdStockModel.getAvailableStock()));
            tvBatchNo.setText(itemPartIdStockModel.getBatchNo());
            tvBatchDate.setText(itemPartIdStockModel.getBatchDate());
            tvReorderLevel.setText(String.valueOf(itemPartIdStockModel.getReorderLevel()));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
