/*
 * Tests TimerDowncount with a 100 ms period. Elapsed time adds up over start and stop, the display
 * time is the period minus the elapsed time and can go below zero, and reset returns the elapsed
 * time to 0.
 */
package de.velnevio.mpisb.timerclock;

import static org.junit.Assert.*;

import org.junit.Test;

/** P4: the run time adds up across start and stop, and the display counts down from the period. */
public class TimerDowncountTest {

    @Test
    public void runTimeAddsUpAcrossStartAndStopAndTheDisplayGoesBelowZero() throws Exception {
        TimerDowncount t = new TimerDowncount(100);
        t.start();
        Thread.sleep(60);
        t.stop();
        long first = t.getCurrentElapsedTime();
        assertTrue(first >= 60);
        // With first at least 60, the display is 100 - first, for example 40 when 60 ms have
        // elapsed.
        assertEquals(100 - first, t.getCurrentDisplayTime());
        Thread.sleep(60);
        assertEquals(first, t.getCurrentElapsedTime());

        t.start();
        // Start and stop are each called twice; the elapsed time must still cover at least both
        // runs.
        t.start();
        Thread.sleep(60);
        assertTrue(t.getCurrentElapsedTime() >= first + 60);
        // After 120 ms or more in total, the display is below zero.
        assertTrue(t.getCurrentDisplayTime() < 0);
        t.stop();
        t.stop();

        t.reset();
        assertEquals(0, t.getCurrentElapsedTime());
        assertEquals(100, t.getCurrentDisplayTime());
    }
}
