/*
 * Stand-in for the simplifii framework's DecimalDigitsInputFilter (the maker's own library, not
 * served by any registry), written from the app's callers: an edit is kept only if the text it
 * leaves has at most digitsBeforeZero digits before the point and digitsAfterZero after it
 * (with an optional leading minus, for the signed number fields).
 */
package simplifii.framework.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        pattern = Pattern.compile("-?[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
