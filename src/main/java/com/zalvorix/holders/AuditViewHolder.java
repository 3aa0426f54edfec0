/*
 * Binds one audit entry row: a letter badge from the key name, a background and check icon for
 * selection, and two text lines split from the display name. Tapping the badge flips the entry's
 * selection and reports click id 27 through the base holder's listener.
 */
package com.zalvorix.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zalvorix.R;
import com.zalvorix.models.auditAsset.AuditDetail;

public class AuditViewHolder extends BaseRecyclerHolder {

    /**
     * The most recently bound entry. The badge listener reads this field when tapped, so it acts
     * on the current item.
     */
    AuditDetail auditDetail;
    private TextView tvAssetViewOne;
    private TextView tvAssetViewTwo;
    private TextView tvLetter;
    private final RelativeLayout layContainer;
    private final CardView assetCardView;
    private final ImageView ivSelect;

    public AuditViewHolder(View itemView) {
        super(itemView);
        tvAssetViewOne = (TextView) findView(R.id.tv_asset_view_one);
        tvAssetViewTwo = (TextView) findView(R.id.tv_asset_view_two);
        tvLetter = (TextView) findView(R.id.tv_letter);
        layContainer = (RelativeLayout) findView(R.id.lay_row);
        assetCardView = (CardView) findView(R.id.card_view);
        ivSelect = (ImageView) findView(R.id.iv_select);
    }

    @Override
    public void onBind(Object object, int position) {
        super.onBind(object, position);
        auditDetail = (AuditDetail) object;
        // TextUtils.isEmpty treats null as empty, so a missing key name shows "#".
        if (!TextUtils.isEmpty(auditDetail.getKeyName())) {
            tvLetter.setText(String.valueOf(auditDetail.getKeyName().toUpperCase().charAt(0)));
        } else {
            tvLetter.setText("#");
        }
        if (auditDetail.isSelect()) {
            layContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            layContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ivSelect.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind. callClick sends the object and position stored
        // by super.onBind, so that call must come first.
        tvLetter.setOnClickListener(view -> {
            auditDetail.setSelect(!auditDetail.isSelect());
            callClick(27);
        });
        // The display name is split on "~~": "Room 4~~A-12" puts "Room 4" in view two and "A-12"
        // in view one. A name without "~~" leaves view one empty.
        String[] arrayLocation = auditDetail.getDisplayName().split("\\~~");
        tvAssetViewTwo.setText(arrayLocation[0]);
        tvAssetViewOne.setText(arrayLocation.length > 1 ? arrayLocation[1] : "");
    }
}
