/*
 * Binds one hard copy request row whose four text views are driven by a list of section fields
 * supplied at construction. The first field fills the number view, the second and fourth the two
 * custom views and the third the allotted user view; fields past the fourth are skipped. Each
 * value comes either from the request object itself or, for custom columns, from the local asset
 * database. The row background is then reset and optionally tinted by the request's row color.
 */
package com.zalvorix.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.hardCopyRequest.HardCopyRequestListData;

import java.util.ArrayList;

public class HardCopyViewHolder extends BaseRecyclerHolder {

    private TextView numberHardCopyText;
    private TextView custom1HardCopy;
    private TextView allottedUserHardCopyText;
    private TextView custom2HardCopy;
    private TextView tvLetter;
    private final RelativeLayout layContainer;
    private final Drawable defaultBackground;
    /**
     * Replaced by the list passed to the constructor; the order of that list decides which view
     * shows which field.
     */
    private ArrayList<SectionFields> selectedSectionFields = new ArrayList<>(4);

    public HardCopyViewHolder(View itemView, ArrayList<SectionFields> selectedSectionFields) {
        super(itemView);
        this.selectedSectionFields = selectedSectionFields;

        numberHardCopyText = (TextView) findView(R.id.numberHardCopyText);
        custom1HardCopy = (TextView) findView(R.id.custom1HardCopy);
        allottedUserHardCopyText = (TextView) findView(R.id.allottedUserHardCopyText);
        layContainer = (RelativeLayout) findView(R.id.lay_row);
        // Captured once, before any tint is applied, so later binds can restore the layout's own
        // background after a recycled row was colored.
        defaultBackground = layContainer.getBackground();
        custom2HardCopy = (TextView) findView(R.id.custom2HardCopy);
        tvLetter = (TextView) findView(R.id.tv_letter);

    }

    @Override
    public void onBind(Object item, int position) {
        super.onBind(item, position);
        HardCopyRequestListData singleHardCopyRequest = (HardCopyRequestListData) item;
        tvLetter.setVisibility(View.GONE);
        // A null item binds nothing, so the views keep the text and background of the previously
        // bound item; only the letter view is hidden.
        if (singleHardCopyRequest != null){
            int  index = 0;
            // With fewer than four fields, the views past the last field are not set and keep
            // earlier text; for example two fields fill only the number and first custom views.
            for (SectionFields singleSectionField : selectedSectionFields) {

                switch (index) {
                    case 0:
                        numberHardCopyText.setText(addValueOnTextView(singleSectionField,singleHardCopyRequest));
                        break;
                    case 1:
                        custom1HardCopy.setText(addValueOnTextView(singleSectionField,singleHardCopyRequest));
                        break;
                    case 2:
                        allottedUserHardCopyText.setText(addValueOnTextView(singleSectionField,singleHardCopyRequest));
                        break;
                    case 3:
                        custom2HardCopy.setText(addValueOnTextView(singleSectionField,singleHardCopyRequest));
                        break;
                    default:
                        break;
                }
                index++;
            }

            // Row color 1 gives red and 2 gives green. Zero or any other value restores the
            // layout's original background.
            layContainer.setBackgroundDrawable(defaultBackground);
            if (singleHardCopyRequest.getRowColor() != 0) {
                if (singleHardCopyRequest.getRowColor() == 1) {
                    layContainer.setBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_red));
                } else if (singleHardCopyRequest.getRowColor() == 2) {
                    layContainer.setBackgroundColor(context.getResources().getColor(R.color.asset_view_list_color_green));
                }
            }
        }
    }

    private String addValueOnTextView(SectionFields singleSectionField,HardCopyRequestListData singleHardCopyRequest) {
        String stringResponse = "";
        // Column type 0 marks a built-in field read from the request by its control id, compared
        // in upper case so "StartDate" matches STARTDATE; an unknown id yields an empty string.
        // Any other column type reads a custom value from the database keyed by the request id.
        if (singleSectionField.getColumnType() == 0) {
            switch (singleSectionField.getSectionControlId().toUpperCase()) {
                case "LOCATION":
                    stringResponse = singleHardCopyRequest.getLocationName();
                    break;
                case "STARTDATE":
                    stringResponse = singleHardCopyRequest.getStartDate();
                    break;
                case "ENDDATE":
                    stringResponse = singleHardCopyRequest.getEndDate();
                    break;
                case "ALLOTEDTO":
                    stringResponse = singleHardCopyRequest.getAppUserName();
                    break;
                case "HARDCOPYREQUESTNUMBER":
                    stringResponse = singleHardCopyRequest.getHardCopyRequestNumber();
                    break;
                default:
                  break;
            }

        } else {
            stringResponse = getCustomFieldsFromDb(singleHardCopyRequest.getHardCopyRequestId(), singleSectionField);

        }
        return stringResponse;
    }


    /**
     * Looks the value up through the instance returned by AssetDbAdapter.getInstance, using the
     * field's name and control id for the given request id.
     */
    private String getCustomFieldsFromDb(int dependent_id, SectionFields sectionFields) {
        AssetDbAdapter manager = AssetDbAdapter.getInstance(context);
        return manager.getColumnValueCustomForHardCopy(sectionFields.getSectionFieldName(),
                sectionFields.getSectionControlId(), dependent_id, true);


    }
}
