/*
 * List adapter for a dialog that shows one row per SectionFields, with its name and a read-only
 * checkbox. The checkbox state comes from the images list at the same position. The two lists are
 * read in parallel by position, and the row count follows sectionFields, which is passed to the
 * base class.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.models.assetfields.SectionFields;

import java.util.List;

/**
 * Adapter for AssetListDialog
 */
public class AssetListDialogAdapter extends ArrayAdapter {
    //<editor-fold desc="Variables">
    private Context context;
    private List<SectionFields> sectionFields;
    private List<Boolean> images;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public AssetListDialogAdapter(Context context, List<SectionFields> sectionFields, List<Boolean> images) {
        super(context, R.layout.activity_list_item_assetlist_dialog, sectionFields);
        this.context = context;
        this.sectionFields = sectionFields;
        this.images=images;
    }
    //</editor-fold>

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_item_assetlist_dialog, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.textView_list_Asset);
        textView.setText(sectionFields.get(position).getSectionFieldName());

        Log.i("DIALOG_POSITION",String.valueOf(position));

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxAssetList);

        // If images is shorter than sectionFields or holds null at this position, the exception is
        // printed. The box stays disabled but keeps whatever checked state the recycled row had.
        try
        {
            // Disabled so the user cannot toggle it; the state is display-only.
            checkBox.setEnabled(false);
            checkBox.setChecked(images.get(position));

        }catch (Exception e)
        {
            e.printStackTrace();
        }

  return  convertView;
    }
}
