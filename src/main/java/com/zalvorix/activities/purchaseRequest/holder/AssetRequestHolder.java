/*
 * Binds a BaseCategoryModel to a row by showing its title in one text view; the view is looked up
 * once in the constructor and reused on every bind.
 */
package com.zalvorix.activities.purchaseRequest.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.holders.BaseRecyclerHolder;
import com.zalvorix.models.BaseCategoryModel;

public class AssetRequestHolder extends BaseRecyclerHolder {
    private TextView assetName;

    public AssetRequestHolder(View itemView) {
        super(itemView);
        assetName = (TextView) findView(R.id.tv_asset_name);
    }

    @Override
    public void onBind(Object model, int position) {
        super.onBind(model, position);
        BaseCategoryModel categoryModel = (BaseCategoryModel) model;
        // A null model leaves the text as it was, so a recycled row keeps its earlier title.
        if (categoryModel != null) {
            // Any exception while reading or setting the title is only logged at debug level, so
            // binding never fails outright.
            try {
                assetName.setText(categoryModel.getTitle());

            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
        }
    }
}
