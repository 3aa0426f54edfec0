/*
 * Shows a linked asset as a named row with a check box that mirrors and toggles the asset's select
 * flag; the expand arrow is hidden on every bind.
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.R;
import com.zalvorix.models.assetview.Asset;

import org.w3c.dom.Text;

public class LinkedAssetHolder extends BaseRecyclerHolder {
    Text tv_letter;
    TextView tvName;
    RecyclerView recyclerView;
    ImageView imageView;
    CheckBox checkBox;


    public LinkedAssetHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        recyclerView = itemView.findViewById(R.id.recyler_child);
        imageView = itemView.findViewById(R.id.iv_arrow);
        checkBox = itemView.findViewById(R.id.check_box);
    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        Asset asset = (Asset) item;
        tvName.setText(asset.getAssetName());


        imageView.setVisibility(View.GONE);

        if (asset.isSelect())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);


        // The tap has already flipped the box itself; flipping the model and rebinding keeps the
        // two in step before click code 20 is reported.
        checkBox.setOnClickListener(v -> {
            asset.setSelect(!asset.isSelect());

            onBind(asset, position);
            callClick(20);
        });

    }

}
