/*
 * Exercises the static double-click guard by timing real calls.
 */
package com.jalnelix.shared.shared.ctrl;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A second click within 500 ms is a double click; after a pause it is a click again. */
public class NoDoubleClickUtilsTest {

    @Test
    public void clicksWithin500msAreDoubleClicks() throws Exception {
        // Resets the shared last-click time, so the first call counts as a fresh click whatever
        // ran before it.
        NoDoubleClickUtils.initLastClickTime();
        assertFalse(NoDoubleClickUtils.isDoubleClick());
        assertTrue(NoDoubleClickUtils.isDoubleClick());
        // 600 ms is past the 500 ms window.
        Thread.sleep(600);
        assertFalse(NoDoubleClickUtils.isDoubleClick());
    }
}
