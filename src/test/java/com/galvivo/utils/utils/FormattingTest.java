/*
 * Checks the text produced by StringUtils for play times in seconds and byte speeds, and by
 * TimeUtils for dates.
 */
package com.galvivo.utils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class FormattingTest {
    @Test
    public void playTimesInSeconds() {
        assertEquals("00:00", StringUtils.formatTime(0));
        assertEquals("01:05", StringUtils.formatTime(65));
        // 3661 s is 1 h 1 min 1 s; at an hour or more an hour field is added.
        assertEquals("01:01:01", StringUtils.formatTime(3661));
        // A negative time shows as zero.
        assertEquals("00:00", StringUtils.formatTime(-5));
        // 1500 s is 25 minutes, still under an hour, so there is no hour field.
        assertEquals("25:00", StringUtils.formatTime(1500));
    }

    @Test
    public void speedsInKbAndMb() {
        // The second argument is the number of decimals: 512 bytes is 0.5 KB with one decimal.
        assertEquals("0.5KB/s", StringUtils.formatSpeed(512, 1));
        // 1023 * 1024 bytes is still below one MB, so it stays in KB.
        assertEquals("1023KB/s", StringUtils.formatSpeed(1023 * 1024, 0));
        // 1536 * 1024 bytes is 1.5 MB, shown with two decimals.
        assertEquals("1.50MB/s", StringUtils.formatSpeed(1536 * 1024, 2));
    }

    @Test
    public void dateText() {
        TimeZone old = TimeZone.getDefault();
        // Fixing the default zone to UTC makes the expected text independent of the host; the old
        // zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Calendar c = Calendar.getInstance();
            // clear() zeroes all fields, including milliseconds, before the date is set.
            c.clear();
            c.set(2024, Calendar.MARCH, 5, 7, 8, 9);
            assertEquals("2024-03-05 07:08:09", TimeUtils.formatDate(c.getTime()));
        } finally {
            TimeZone.setDefault(old);
        }
    }
}
