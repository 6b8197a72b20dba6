/*
 * Tests TimeFormatter, which keeps a list of formats and an index that chooses the one
 * getFormattedString uses. It also tests the static conversions between milliseconds and hours,
 * minutes, seconds and milliseconds. T is 1 h 2 min 3 s 4 ms, which is 3723004 ms.
 */
package de.velnevio.mpisb.timerclock;

import static org.junit.Assert.*;

import org.junit.Test;

/** P2: the time formats and the conversions between milliseconds and hours, minutes, seconds. */
public class TimeFormatterTest {

    private static final long T = TimeFormatter.calcTimeToMsec(1, 2, 3, 4);

    @Test
    public void theThreeFormatsWithHoursAndBelowZero() {
        TimeFormatter f = new TimeFormatter();
        // The default index 2 shows hours only when they are nonzero: T minus one hour gives
        // 02:03.
        assertEquals(2, f.getFormatIndex());
        assertEquals("01:02:03", f.getFormattedString(T));
        assertEquals("02:03", f.getFormattedString(T - 3600000));
        // A negative time is shown as a minus sign before its magnitude, in every format.
        assertEquals("-00:05", f.getFormattedString(-5000));

        f.setFormatIndex(0);
        assertEquals("01:02:03:004", f.getFormattedString(T));
        assertEquals("-00:00:05:000", f.getFormattedString(-5000));
        f.setFormatIndex(1);
        assertEquals("02:03", f.getFormattedString(T));
        assertEquals("-00:05", f.getFormattedString(-5000));
    }

    @Test
    public void anAddedFormatCanBeChosenAndABadIndexIsRefused() {
        TimeFormatter f = new TimeFormatter();
        f.addFormat(new TimeFormattable() {
            public String format(long t) { return t / 1000 + " s"; }
            public String getDescription() { return "seconds"; }
        });
        // An added format takes the next index, 3, and 3723004 / 1000 gives 3723.
        f.setFormatIndex(3);
        assertEquals("3723 s", f.getFormattedString(T));
        try {
            // Index 4 is past the end; the refused call leaves the index at 3.
            f.setFormatIndex(4);
            fail();
        } catch (RuntimeException e) {
            assertEquals("illegal format index", e.getMessage());
        }
        assertEquals(3, f.getFormatIndex());
    }

    @Test
    public void millisecondsConvertBothWays() {
        assertEquals(3723004, T);
        long[] hms = TimeFormatter.calcMSecToTime(T);
        // The array order is hours, minutes, seconds, milliseconds, and converting it back gives T
        // again.
        assertArrayEquals(new long[] {1, 2, 3, 4}, hms);
        assertEquals(T, TimeFormatter.calcTimeToMsec(hms));
    }
}
