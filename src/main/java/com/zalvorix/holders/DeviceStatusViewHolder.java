/*
 * Fills a device status row with the asset code and location, a reading shown as a whole number,
 * and its date and time, each prefixed with " :  ".
 */
package com.zalvorix.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalvorix.R;
import com.zalvorix.models.DeviceStatusModel;

import java.util.Locale;

public class DeviceStatusViewHolder extends BaseRecyclerHolder {
    private TextView tvAssetCodeValue;
    private TextView tvValueValue;
    private TextView tvDateAndTimeValue;
    private CardView card_view;

    public DeviceStatusViewHolder(View itemView) {
        super(itemView);
        tvAssetCodeValue = itemView.findViewById(R.id.tv_asset_code_value);
        tvValueValue = itemView.findViewById(R.id.tv_value);
        tvDateAndTimeValue = itemView.findViewById(R.id.tv_date_and_time);
        card_view = itemView.findViewById(R.id.card_view);
    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        DeviceStatusModel status = (DeviceStatusModel) item;
        try {
            // An empty or non-numeric value is caught by the handler below, and the row is left
            // unfilled.
            float floatValue = Float.parseFloat(status.getValue());
            // Casting to short drops the fraction toward zero, so a value of "12.7" shows as 12
            // and "-3.9" as -3.
            String intValue = String.valueOf((short) floatValue);

            // Locale.ENGLISH keeps the formatting fixed whatever the device language; an asset
            // code "A1" at location "Hall" reads " :  A1 (Hall)".
            String asstCode = String.format(Locale.ENGLISH, " :  %s (%s)", status.getAssetCode(), status.getLocationName());
            String value = String.format(Locale.ENGLISH, " :  %s", intValue);
            String dateAndTime = String.format(Locale.ENGLISH, " :  %s", status.getDateAndTime());
            // Because the parse comes before any setText, a failed parse leaves all three views
            // untouched rather than partly filled.
            tvAssetCodeValue.setText(asstCode);
            tvValueValue.setText(value);
            tvDateAndTimeValue.setText(dateAndTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
