/*
 * Extends the multiple-choice rows with an image per option. getView inflates its own layout and
 * fills in the title and image. It then passes the row's check box to the parent's bind, so
 * ticking still updates the item and getCheckedItem works unchanged.
 */
package com.zalvorix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalvorix.R;
import com.zalvorix.models.CheckBoxDialogModel;

import java.util.List;

/**
 * The multiple-choice rows with each option's image beside its title.
 */
public class DialogMultipleChoiceImageAdapter extends DialogMultipleChoiceAdapter {

    public DialogMultipleChoiceImageAdapter(Context context, List<CheckBoxDialogModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled row is reused as is, since this adapter always inflates the same layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.check_box_dialog_box_layout_with_image, parent, false);
        CheckBoxDialogModel item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getcheckBoxTitle());
        ImageView imageView = row.findViewById(R.id.image_check_box);
        // A null or empty URL shows the not-found image directly, without calling Picasso.
        // Otherwise Picasso shows the loading image first, then either the picture or, on error,
        // the not-found image.
        if (item.getUrlImage() == null || item.getUrlImage().isEmpty())
            imageView.setImageResource(R.mipmap.image_not_found);
        else
            Picasso.with(getContext()).load(item.getUrlImage()).placeholder(R.mipmap.loading_image)
                    .error(R.mipmap.image_not_found).into(imageView);
        bind((CheckBox) row.findViewById(R.id.checkbox), item);
        return row;
    }
}
