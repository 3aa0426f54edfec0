/*
 * Backs a multiple-choice dialog with one CheckBox per CheckBoxDialogModel. The checked state
 * lives in the models, so rows scrolled away and back show the same ticks. getView builds or
 * reuses a row and calls bind, which subclasses also call for their own rows. getCheckedItem reads
 * the models rather than the views, so it also counts rows that were never shown.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.zalvorix.models.CheckBoxDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of check boxes for a multiple-choice dialog. Ticking a box marks its item checked, and
 * getCheckedItem gives the checked items in list order.
 */
public class DialogMultipleChoiceAdapter extends ArrayAdapter<CheckBoxDialogModel> {

    public DialogMultipleChoiceAdapter(Context context, List<CheckBoxDialogModel> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a CheckBox; otherwise a new box is made.
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(getContext());
        // 12dp converted to pixels, e.g. 12 × 2.0 density = 24 px, applied to every side.
        int padding = Math.round(12 * getContext().getResources().getDisplayMetrics().density);
        checkBox.setPadding(padding, padding, padding, padding);
        bind(checkBox, getItem(position));
        // The title is set after bind, which touches only the check state and the listener.
        checkBox.setText(getItem(position).getcheckBoxTitle());
        return checkBox;
    }

    /**
     * Shows the item's state on the box; the listener is set after it, so reusing a row never
     * changes the item it showed before.
     */
    protected void bind(CheckBox checkBox, CheckBoxDialogModel item) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
    }

    public List<CheckBoxDialogModel> getCheckedItem() {
        List<CheckBoxDialogModel> checked = new ArrayList<>();
        // Walks every item, shown or not, so the result follows adapter order. With nothing
        // checked, it returns an empty list, not null.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isChecked())
                checked.add(getItem(i));
        }
        return checked;
    }
}
