/*
 * Binds one asset row in a recycler list. Four text views show asset fields picked by the user's
 * saved field choices, a letter badge shows the asset name's initial, and the card colour marks
 * state. The choice list is read from Preferences and sorted once per holder in the constructor,
 * and onBind fills the views through setTextFromUserChoiceSectionFields. In continuous-scan mode,
 * when the AppUtil user check passes, the card turns green or red from the stored authorisation
 * flag and the allotted-until date, and the last scanned code triggers a one-time toast and beep.
 * Otherwise the card shows selection as gray or white.
 */
package com.zalvorix.holders;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zalvorix.R;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import simplifii.framework.utility.Preferences;

public class AssetViewHolder extends BaseRecyclerHolder {

    private TextView tvAssetViewOne;
    private TextView tvAssetViewTwo;
    private TextView tvAssetViewThree;
    private TextView tvAssetViewFour;
    private TextView tvLetter;
    private RelativeLayout layContainer;
    private CardView assetCardView;
    private ImageView ivSelect;
    /**
     * The asset of the current row. onBind sets it and setTextFromUserChoiceSectionFields reads
     * it, so that helper only works after onBind has run.
     */
    private Asset assetView;
    /**
     * Fixed at construction; it chooses scan colouring or selection colouring for every bind.
     */
    private boolean continuesScan;
    /**
     * The user's chosen field keys, sorted ignoring case; indexes 0 to 3 feed the four text views.
     */
    private ArrayList<String> arrayList_choice;

    public AssetViewHolder(View itemView, boolean continuesScan) {
        super(itemView);
        tvAssetViewOne = (TextView) findView(R.id.tv_asset_view_one);
        tvAssetViewTwo = (TextView) findView(R.id.tv_asset_view_two);
        tvAssetViewThree = (TextView) findView(R.id.tv_asset_view_three);
        tvAssetViewFour = (TextView) findView(R.id.tv_asset_view_four);
        tvLetter = (TextView) findView(R.id.tv_letter);
        layContainer = (RelativeLayout) findView(R.id.lay_row);
        assetCardView = (CardView) findView(R.id.card_view);
        ivSelect = (ImageView) findView(R.id.iv_select);
        // Read only here, so choices changed later appear only in holders created afterwards.
        Set<String> set = Preferences.getUserChoiceSelectionFields();
        arrayList_choice = new ArrayList<>(set);
        this.continuesScan = continuesScan;
        // Sorting fixes the slot order. For example, {"serialNo", "assetName", "brand"} becomes
        // assetName, brand, serialNo.
        Collections.sort(arrayList_choice, String::compareToIgnoreCase);
    }

    @Override
    public void onBind(Object object, int position) {
        super.onBind(object, position);
        try {
            assetView = new Asset();
            assetView = (Asset) object;
            // Sorted index 0 goes to view four, 1 to view three, 2 to view one and 3 to view two.
            // With the three choices above, view two is not set by this bind.
            setTextFromUserChoiceSectionFields(tvAssetViewFour, 0);
            setTextFromUserChoiceSectionFields(tvAssetViewThree, 1);
            setTextFromUserChoiceSectionFields(tvAssetViewOne, 2);
            setTextFromUserChoiceSectionFields(tvAssetViewTwo, 3);
            // TextUtils.isEmpty treats null as empty, so an asset with no name gets the "#" badge.
            if (!TextUtils.isEmpty(assetView.getAssetName())) {
                tvLetter.setText(String.valueOf(assetView.getAssetName().toUpperCase().charAt(0)));
            } else {
                tvLetter.setText("#");
            }
            if (continuesScan && AppUtil.isUserBelongToCorning()) {
                // A value of 1 counts as authorised; any other value takes the unauthorised
                // branch.
                int authorised = AssetDbAdapter.getInstance(context).getAuthorisedToLeave(assetView.getAssetId());
                if (authorised == 1) {
                    // The card is green only when the asset is authorised and the allotted-until
                    // date check passes; every other case below ends red.
                    if (AppUtil.isExtendCurrentDate(assetView.getAllotedUpTo())) {
                        assetCardView.setCardBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_green));
                    } else {
                        // Compares the row's code with the last scanned code, ignoring case. The
                        // stored value is cleared first, so a later rebind of this row no longer
                        // matches and the alert fires only once per scan.
                        if (assetView.getAssetCode().equalsIgnoreCase(Preferences.getData("latastScanString", ""))) {
                            Preferences.saveData("latastScanString", "");
                            Toast toast = Toast.makeText(context, R.string.validity_expired_message, Toast.LENGTH_SHORT);
                            View toastView = toast.getView();
                            // Toast.getView can return null, and then centring the message text is
                            // skipped.
                            TextView textView = toastView != null ? (TextView) toastView.findViewById(android.R.id.message) : null;
                            if (textView != null)
                                textView.setGravity(Gravity.CENTER);
                            toast.show();
                            playInvalidCodeSound();
                        }
                        assetCardView.setCardBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_red));
                    }
                } else {
                    // Not authorised but the date check passes: the card is red, and the message
                    // text comes from code 357 in the local database.
                    if (AppUtil.isExtendCurrentDate(assetView.getAllotedUpTo())) {
                        if (assetView.getAssetCode().equalsIgnoreCase(Preferences.getData("latastScanString", ""))) {
                            Preferences.saveData("latastScanString", "");
                            Toast.makeText(context, AssetDbAdapter.getInstance(context).getMessageByMassageCode("357").getMessageText(), Toast.LENGTH_SHORT).show();
                            playInvalidCodeSound();
                        }
                        assetCardView.setCardBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_red));
                    } else {
                        // Neither authorised nor within date: red card, with the same expiry
                        // message as the authorised-but-expired case.
                        if (assetView.getAssetCode().equalsIgnoreCase(Preferences.getData("latastScanString", ""))) {
                            Preferences.saveData("latastScanString", "");
                            Toast toast = Toast.makeText(context, R.string.validity_expired_message, Toast.LENGTH_SHORT);
                            View toastView = toast.getView();
                            TextView textView = toastView != null ? (TextView) toastView.findViewById(android.R.id.message) : null;
                            if (textView != null)
                                textView.setGravity(Gravity.CENTER);
                            toast.show();
                            playInvalidCodeSound();
                        }
                        assetCardView.setCardBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_red));
                    }
                }
                if (assetView.isSelect()) {
                    ivSelect.setVisibility(View.GONE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            } else {
                // Outside scan mode the card only reflects selection: gray when selected, white
                // otherwise.
                if (assetView.isSelect()) {
                    assetCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray));
                    ivSelect.setVisibility(View.GONE);
                } else {
                    assetCardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    ivSelect.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the row stays partly bound.
            e.printStackTrace();
        }
    }


    /**
     * Maps the choice at the given index to one asset getter and writes the value into the view.
     * An index past the end of the list, or a key with no matching case, leaves the view
     * unchanged. Keys match case-sensitively, so "department" would not hit the "Department" case.
     */
    private void setTextFromUserChoiceSectionFields(TextView textView, int position) {
        try {
            if (arrayList_choice.size() > position) {
                switch (arrayList_choice.get(position)) {
                    case "assetCode":
                        textView.setText(String.valueOf(assetView.getAssetCode()));
                        break;
                    case "assetName":
                        textView.setText(String.valueOf(assetView.getAssetName()));
                        break;
                    case "assetId":
                        textView.setText(String.valueOf(assetView.getAssetId()));
                        break;
                    case "fileAttachmentPath":
                        textView.setText(String.valueOf(assetView.getFileAttachmentPath()));
                        break;
                    case "brand":
                        textView.setText(String.valueOf(assetView.getBrand()));
                        break;
                    case "assetImage":
                        textView.setText(String.valueOf(assetView.getBrand()));
                        break;
                    case "capitalizationPrice":
                        textView.setText(String.valueOf(assetView.getCapitalizationPrice()));
                        break;
                    case "category":
                        textView.setText(assetView.getCategory());
                        break;
                    case "model":
                        textView.setText(String.valueOf(assetView.getModel()));
                        break;
                    case "condition":
                        textView.setText(String.valueOf(assetView.getCondition()));
                        break;
                    case "invoiceDate":
                        textView.setText(String.valueOf(assetView.getInvoiceDate()));
                        break;
                    case "invoiceNo":
                        textView.setText(String.valueOf(assetView.getInvoiceNo()));
                        break;
                    case "depreciationPct":
                        textView.setText(String.valueOf(assetView.getDepreciationPct()));
                        break;
                    case "assDescription":
                        textView.setText(String.valueOf(assetView.getAssDescription()));
                        break;
                    case "endOfLife":
                        textView.setText(String.valueOf(assetView.getEndOfLife()));
                        break;
                    case "location":
                        textView.setText(assetView.getLocation());
                        break;
                    case "Department":
                        textView.setText(assetView.getDepartment());
                        break;
                    case "owner":
                        textView.setText(String.valueOf(assetView.getOwner()));
                        break;
                    case "partnerId":
                        textView.setText(String.valueOf(assetView.getPartnerId()));
                        break;
                    case "pONumber":
                        textView.setText(String.valueOf(assetView.getpONumber()));
                        break;
                    case "purchasePrice":
                        textView.setText(String.valueOf(assetView.getPurchasePrice()));
                        break;
                    case "scrapValue":
                        textView.setText(String.valueOf(assetView.getScrapValue()));
                        break;
                    case "serialNo":
                        textView.setText(String.valueOf(assetView.getSerialNo()));
                        break;
                    case "status":
                        textView.setText(String.valueOf(assetView.getStatus()));
                        break;
                    case "vendor":
                        textView.setText(String.valueOf(assetView.getVendor()));
                        break;
                    case "capitalizationDate":
                        textView.setText(String.valueOf(assetView.getCapitalizationDate()));
                        break;
                    case "allotedUpTo":
                        textView.setText(String.valueOf(assetView.getAllotedUpTo()));
                        break;
                    case "localName":
                        textView.setText(String.valueOf(assetView.getLocalName()));
                        break;
                    case "purchaseDate":
                        textView.setText(String.valueOf(assetView.getPurchaseDate()));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MediaPlayer.create returns null when no player can be created; the catch absorbs the
     * resulting exception so a failed sound never breaks binding.
     */
    private void playInvalidCodeSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.beep_02);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
