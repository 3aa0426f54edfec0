/*
 * Checks DecimalDigitsInputFilter with limits 3 and 2 by appending one typed character to existing
 * text. By the InputFilter contract, null keeps the input and an empty string drops it.
 */
package simplifii.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import simplifii.framework.utility.DecimalDigitsInputFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalDigitsInputFilterTest {

    private final DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(3, 2);

    /**
     * The cursor sits at the end of current. The typed text is the source, and current is the
     * destination with dstart and dend both at its length.
     */
    private CharSequence type(String current, String typed) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(current), current.length(), current.length());
    }

    @Test
    public void keepsDigitsWithinTheLimitsAndRejectsAnExtraDecimalOrLeadingDigit() {
        // "12.34" stays within 3 digits before the point and 2 after, so the 4 is accepted. A
        // third decimal or a fourth whole digit, as in the next two lines, is rejected.
        assertNull(type("12.3", "4"));
        assertEquals("", type("12.34", "5"));
        assertEquals("", type("123", "4"));
    }
}
