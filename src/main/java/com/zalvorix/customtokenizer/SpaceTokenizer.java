package com.zalvorix.customtokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * Simple implementation of a MultiAutoCompleteTextView.Tokenizer that
 * separates tokens with ';'.
 */
public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    /**
     * @param text   - complete text of the MultiAutoCompleteTextView
     * @param cursor - current position of the cursor
     * @return int - value corresponding to the start of a "token"
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // returns the index of the first character in a token.
        int i = cursor;

        // Walk back to just after the nearest ';', or to 0 when there is none.
        while (i > 0 && text.charAt(i - 1) != ';') {
            i--;
        }

        // Skips leading separators but never moves past the cursor.
        while (i < cursor && text.charAt(i) == ';') {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // returns the index of the first separator after the token.
        int i = cursor;

        // Returns the index of the next ';' at or after the cursor, or the text length when there
        // is none; e.g. "ab;c" from 0 gives 2.
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ';') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ';') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ';') {
            return text;
        } else {
            // Spans are copied onto the longer copy at the same offsets, so styling survives; the
            // ';' is appended after them and does not shift them.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + ";");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + ";";
            }
        }
    }

}
