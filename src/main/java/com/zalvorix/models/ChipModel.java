/*
 * Minimal Chip implementation whose getText returns the string passed to the constructor.
 */
package com.zalvorix.models;

import com.plumillonforge.android.chipview.Chip;

public class ChipModel implements Chip {

    private String text;

    public ChipModel(String text) {
        this.text = text;
    }



    @Override
    public String getText() {
        return text;
    }
}
