/*
 * Connects a single filter-row radio button to the filters activity. It holds the row's map entry,
 * radio button, view, group, image and search-type data from construction. On every check-state
 * change it passes all of them, plus the toggled button and its new state, to the activity's
 * onSearchTypeChecked. This lets one shared handler in the activity know which row fired without
 * searching for it.
 */
package com.zalvorix.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvorix.models.searchType.SearchTypedata;

import java.util.Map;

public final class FiltersActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton radioButton;
    public final View view;
    public final RadioGroup radioGroup;
    public final ImageView imageView;
    public final SearchTypedata searchTypedata;
    public final FiltersActivity filtersActivity;
    /**
     * A raw Map.Entry, so nothing here fixes its key or value types.
     */
    public final Map.Entry entry;

    public FiltersActivityCheckedChangeListener(FiltersActivity filtersActivity, Map.Entry entry, RadioButton radioButton,
                                                View view, RadioGroup radioGroup,
                                                ImageView imageView, SearchTypedata searchTypedata) {
        this.filtersActivity = filtersActivity;
        this.entry=entry;
        this.radioButton = radioButton;
        this.view = view;
        this.radioGroup = radioGroup;
        this.imageView = imageView;
        this.searchTypedata = searchTypedata;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked ) {
        this.filtersActivity.onSearchTypeChecked(
                this.entry
                 ,this.radioButton, this.view, this.radioGroup, this.imageView, this.searchTypedata, compoundButton, isChecked);
    }
}
