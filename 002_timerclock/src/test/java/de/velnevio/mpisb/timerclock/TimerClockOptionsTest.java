/*
 * Tests the Timer Clock's command line, mostly in child JVMs started by run. --version, -h and a
 * bad option end the program with exit status 1, and the Exit menu item ends it with 0, so these
 * cases cannot run inside the test JVM. The in-process test reads the parsed values through
 * TCOption's typed getters.
 */
package de.velnevio.mpisb.timerclock;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** T1 and the Exit of T4: what the command line does, each run in a JVM of its own. */
public class TimerClockOptionsTest {

    @Test
    public void versionAndHelpPrintTheirTextAndExitOne() throws Exception {
        String[] r = run(TimerClock.class.getName(), "--version");
        assertEquals("1", r[0]);
        // The version text goes to standard output, while the help goes to error output, as
        // indices 1 and 2 of the result show.
        assertEquals("Timer Clock : version 0.1.3-current : 2002-9-15(Sun)\n", r[1]);

        r = run(TimerClock.class.getName(), "-h");
        assertEquals("1", r[0]);
        assertTrue(r[2], r[2].contains("-p --period=int\n        set the period (seconds)\n"));
        assertTrue(r[2], r[2].contains(TCOption.CopyrightStr));
    }

    @Test
    public void aBadOptionPrintsTheErrorAndTheHelpAndExitsOne() throws Exception {
        String[] r = run(TimerClock.class.getName(), "--bogus");
        assertEquals("1", r[0]);
        assertEquals("Error! : Unknown option : bogus\n", r[1]);
        assertTrue(r[2], r[2].contains("Options:\n-h --help\n"));
        // A bad option is reported as a message line followed by the help, not as a stack trace.
        assertFalse(r[2], r[2].contains("Exception"));
    }

    @Test
    public void optionsGiveTheirValuesAndTheRestTheirDefaults() {
        TCOption opts = new TCOption();
        opts.getOpts(new String[] {"-p", "30", "-f", "Serif", "-i", "true"});
        assertEquals(30, opts.getIntegerOption("period"));
        assertEquals("Serif", opts.getStringOption("font-name"));
        assertTrue(opts.getBooleanOption("font-italic"));
        // Unset booleans default to false, and help has no entry at all.
        assertFalse(opts.getBooleanOption("font-bold"));
        assertFalse(opts.getBooleanOption("verbose"));
        assertNull(opts.get("help"));
        try {
            // A typed getter refuses an option of another type, with a message that names the
            // option.
            opts.getStringOption("period");
            fail();
        } catch (RuntimeException e) {
            assertEquals("The period is not a String.", e.getMessage());
        }
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // Gui.main clicks File > Exit and would otherwise exit with 3 after ten seconds, so status
        // 0 shows that Exit ended the program.
        assertEquals("0", run(Gui.class.getName())[0]);
    }

    /** Runs a main class in a child JVM with this class path: exit status, output, error output. */
    static String[] run(String... mainAndArgs) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(mainAndArgs));
        Process p = new ProcessBuilder(cmd).start();
        // Closing the child's input gives it end of stream at once.
        p.getOutputStream().close();
        // Both streams are read to their end before waitFor, so the status belongs to a process
        // that has finished its output.
        String out = new String(p.getInputStream().readAllBytes());
        String err = new String(p.getErrorStream().readAllBytes());
        return new String[] {String.valueOf(p.waitFor()), out, err};
    }
}
