/*
 * Binds a pending activity card: service type, asset name, assignee, due date, schedule type and
 * location fill six text views. Selection switches the card between gray with a check icon and
 * white without it. All six texts are then tinted with the activity's color code, and a letter
 * badge shows the assignee's first character.
 */
package com.zalvorix.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zalvorix.R;
import com.zalvorix.models.pendingActivity.ActivityDataObject;

public class PendingActivityHolder extends BaseRecyclerHolder {
    private TextView tv_assignee;
    private TextView tv_activity_number;
    private TextView tv_activity_type;
    private TextView tv_due_date;
    private TextView tv_activity_asset_location;
    private TextView tv_activity_occurence;
    private CardView card_view;
    private ImageView iv_select;
    private TextView tv_letter;

    public PendingActivityHolder(View convertView) {
        super(convertView);
        tv_assignee = convertView.findViewById(R.id.tv_assignee);
        tv_activity_number = convertView.findViewById(R.id.tv_activity_number);
        tv_activity_type = convertView.findViewById(R.id.tv_activity_type);
        tv_due_date = convertView.findViewById(R.id.tv_due_date);
        tv_activity_asset_location = convertView.findViewById(R.id.tv_activity_asset_location);
        tv_activity_occurence = convertView.findViewById(R.id.tv_activity_occurence);
        card_view = convertView.findViewById(R.id.card_view);
        iv_select = convertView.findViewById(R.id.iv_select);
        tv_letter = convertView.findViewById(R.id.tv_letter);
    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        ActivityDataObject activityDataObject = (ActivityDataObject) item;
        tv_activity_type.setText(activityDataObject.getServiceType());
        tv_activity_number.setText(activityDataObject.getAssetName());
        tv_assignee.setText(activityDataObject.getAssigneeName());
        tv_due_date.setText(activityDataObject.getDueDate());
        tv_activity_occurence.setText(activityDataObject.getScheduleType());
        tv_activity_asset_location.setText(activityDataObject.getLocation());

        // Both branches set the card color and the icon, so a recycled card does not keep an
        // earlier selection style.
        if (activityDataObject.isSelect()) {
            card_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            iv_select.setVisibility(View.VISIBLE);
        } else {
            card_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            iv_select.setVisibility(View.GONE);
        }
        // All six views parse the same string, so a code that Color.parseColor rejects, such as
        // "abc", throws at the first call and no view changes color, leaving the previous colors;
        // a code like "#D32F2F" tints all six.
        try {
            tv_activity_type.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));
            tv_activity_number.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));
            tv_assignee.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));
            tv_due_date.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));
            tv_activity_occurence.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));
            tv_activity_asset_location.setTextColor(Color.parseColor(getValidColorCode(activityDataObject.getColorCode())));

        } catch (Exception e) {
            // The failure is only logged so the rest of the bind, the letter badge, still runs.
            e.printStackTrace();
        }
        // Null or empty assignee names show "#"; otherwise the first character in upper case, so
        // "site team" gives "S".
        if (!TextUtils.isEmpty(activityDataObject.getAssigneeName())) {
            tv_letter.setText(String.valueOf(activityDataObject.getAssigneeName().toUpperCase().charAt(0)));
        } else {
            tv_letter.setText("#");
        }
    }

    /**
     * Returns its argument unchanged, so the raw color code reaches Color.parseColor.
     */
    private String getValidColorCode(String colorCode) {
        return colorCode;
    }
}
