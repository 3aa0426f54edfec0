/*
 * Base for clickable text spans, where subclasses supply onClick.
 */
package com.zalvorix.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span in the link colour, underlined only when asked for.
 */
public abstract class ModifySpannableTextView extends ClickableSpan {

    private final boolean isUnderline;

    public ModifySpannableTextView(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent applies the link colour and underline first; the flag then overrides only the
        // underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }
}
