/*
 * Binds an inventory part into a card layout whose view ids are named for activities: item name,
 * available stock, unit, asset name and category fill the type, number, assignee, due date and
 * location views, and the occurrence view is cleared. Selection is shown by a gray card with a
 * visible check icon, and a letter badge shows the item's first character.
 */
package com.zalvorix.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zalvorix.R;
import com.zalvorix.models.inventoryManagement.PartData;

public class ItemPartViewHolder extends BaseRecyclerHolder {

    private TextView tv_assignee;
    private TextView tv_activity_number;
    private TextView tv_activity_type;
    private TextView tv_due_date;
    private TextView tv_activity_asset_location;
    private TextView tv_activity_occurence;
    private CardView card_view;
    private ImageView iv_select;
    private TextView tv_letter;

    public ItemPartViewHolder(View itemView) {
        super(itemView);
        tv_assignee = itemView.findViewById(R.id.tv_assignee);
        tv_activity_number = itemView.findViewById(R.id.tv_activity_number);
        tv_activity_type = itemView.findViewById(R.id.tv_activity_type);
        tv_due_date = itemView.findViewById(R.id.tv_due_date);
        tv_activity_asset_location = itemView.findViewById(R.id.tv_activity_asset_location);
        tv_activity_occurence = itemView.findViewById(R.id.tv_activity_occurence);
        card_view = itemView.findViewById(R.id.card_view);
        iv_select = itemView.findViewById(R.id.iv_select);
        tv_letter = itemView.findViewById(R.id.tv_letter);
    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);

        PartData activityDataObject = (PartData)item;
        tv_activity_type.setText(activityDataObject.getItem());
        tv_activity_number.setText(activityDataObject.getAvailableStock());
        tv_assignee.setText(activityDataObject.getUnit());
        tv_due_date.setText(activityDataObject.getAssetName());
        // Cleared explicitly because a recycled card may still hold text from an earlier bind.
        tv_activity_occurence.setText("");
        tv_activity_asset_location.setText(activityDataObject.getCategory());

        // Both branches set the card color and the icon, so a recycled card never keeps a previous
        // selection look.
        if(activityDataObject.isSelect()) {
            card_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            iv_select.setVisibility(View.VISIBLE);
        }else {
            card_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            iv_select.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty covers both null and "", which show "#"; otherwise the first character
        // is taken after upper-casing, so "bolt" gives "B".
        if(!TextUtils.isEmpty(activityDataObject.getItem())) {
            tv_letter.setText(String.valueOf(activityDataObject.getItem().toUpperCase().charAt(0)));
        }else {
            tv_letter.setText("#");
        }
    }

    /**
     * Returns the color code exactly as given.
     */
    private String getValidColorCode(String colorCode) {
        return colorCode;
    }
}
