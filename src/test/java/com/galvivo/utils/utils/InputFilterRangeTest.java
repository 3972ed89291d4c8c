package com.galvivo.utils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFilterRangeTest {
    @Test
    public void portRangeChecksTheTextAfterTheEditAtTheCursor() {
        InputFilterRange f = InputFilterRange.PORT_RANGE;
        // typing "9" at the front of "8080" gives 98080: too big
        assertEquals("", f.filter("9", 0, 1, new SpannedString("8080"), 0, 0));
        // typing "1" at the end of "8080" gives 80801: too big
        assertEquals("", f.filter("1", 0, 1, new SpannedString("8080"), 4, 4));
        // typing "1" in the middle of "655" gives 6515: fine
        assertNull(f.filter("1", 0, 1, new SpannedString("655"), 2, 2));
        // replacing the selected "99" of "6999" with "5" gives 695: fine
        assertNull(f.filter("5", 0, 1, new SpannedString("6999"), 1, 3));
    }
}
