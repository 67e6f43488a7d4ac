/*
 * Checks what the money-amount input filter lets through as text is typed or pasted into a field:
 * an empty result means the input is refused, otherwise the returned text is what gets inserted.
 */
package com.jalnelix.shared.shared.ctrl;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private final CashierInputFilter filter = new CashierInputFilter();

    /**
     * Types source at the end of dest with nothing selected, with the cursor after the last
     * character.
     */
    private String type(String dest, String source) {
        int end = dest.length();
        return filter.filter(source, 0, source.length(), new SpannedString(dest), end, end).toString();
    }

    @Test
    public void acceptsDigitsAndOnePoint() {
        assertEquals("5", type("12", "5"));
        assertEquals(".", type("12", "."));
        assertEquals("", type("12.5", "."));
        assertEquals("", type("12", "a"));
    }

    @Test
    public void keepsTwoDecimals() {
        assertEquals("3", type("12.4", "3"));
        assertEquals("", type("12.34", "5"));
    }

    @Test
    public void refusesLeadingPointAndLeadingZero() {
        assertEquals("", type("", "."));
        // After a lone 0 only a point may follow, so typing 5 is refused while typing a point is
        // allowed.
        assertEquals("", type("0", "5"));
        assertEquals(".", type("0", "."));
    }

    @Test
    public void refusesPastedSecondPointsAndReplacesASelection() {
        assertEquals("", type("12.3", "1.5"));
        assertEquals("", type("", ".."));
        assertEquals("45", type("12", "45"));
        // "123" with "23" selected, typed over by 5: the field holds "15".
        assertEquals("5", filter.filter("5", 0, 1, new SpannedString("123"), 1, 3).toString());
    }

    @Test
    public void refusesAmountsOverTheLimit() {
        // The field already holds the digits of Integer.MAX_VALUE, so one more digit makes an
        // amount above it, which the filter refuses.
        assertEquals("", type("2147483647", "0"));
    }
}
