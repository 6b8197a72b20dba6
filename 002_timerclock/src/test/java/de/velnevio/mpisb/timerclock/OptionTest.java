/*
 * Tests the option parser on the option table that TCOption supplies. parseCommandLine turns an
 * argument array into a map in which each value is reachable by both its short and its long name,
 * and it reports where the non-option arguments start. parseProperties and parseParameters fill
 * the same kind of map from a Properties object or an applet's parameters, and use the defaults
 * for anything unset. The help tests tie getHelpString, printHelp and TCOption's own help text to
 * one layout.
 */
package de.velnevio.mpisb.timerclock;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

/** P1: the rules of Option and OptionMap, on the Timer Clock's own options. */
public class OptionTest {

    /**
     * One table is shared by all tests because parsing only reads it.
     */
    private static final Option[] OPTS = new TCOption().peekOptions();

    @Test
    public void longOptionsTakeAValueAfterEqualsOrInTheNextArgument() {
        Option.CommandLine cl = Option.parseCommandLine(OPTS,
            new String[] {"--period=30", "--font-name", "Serif", "--verbose", "file"});
        Map m = cl.getOptions();
        // Values are converted by type: the period arrives as the Integer 30 under both p and
        // period.
        assertEquals(30, m.get("period"));
        assertEquals(30, m.get("p"));
        assertEquals("Serif", m.get("f"));
        assertEquals(Boolean.TRUE, m.get("verbose"));
        // Index 4 points at "file"; the separate argument "Serif" counts as consumed by
        // --font-name.
        assertEquals(4, cl.getNonOptionIndex());
    }

    @Test
    public void groupedShortOptionsTakeAnAttachedValueAndDoubleDashEndsTheOptions() {
        // In "-vp0x10", v is a flag and p takes the rest, "0x10", read as 16. In "-bon", b takes
        // "on" as a true boolean.
        Option.CommandLine cl = Option.parseCommandLine(OPTS,
            new String[] {"-vp0x10", "-bon", "--", "-i", "true"});
        Map m = cl.getOptions();
        assertEquals(Boolean.TRUE, m.get("verbose"));
        assertEquals(16, m.get("period"));
        assertEquals(Boolean.TRUE, m.get("font-bold"));
        assertEquals(Boolean.FALSE, m.get("font-italic"));
        // "--" ends the options, so "-i" at index 3 is the first non-option and italic keeps its
        // default, false.
        assertEquals(3, cl.getNonOptionIndex());
    }

    @Test
    public void badCommandLinesAreRejected() {
        // The messages must match exactly. Each case covers one rule: a missing value for the
        // short and the long form, a bad boolean, an unknown letter inside a group, and a value
        // given to a flag.
        assertRejected("p option requires argument", "-p");
        assertRejected("period option requires argument", "--period");
        assertRejected("bad boolean value : maybe", "-b", "maybe");
        assertRejected("Unknown option : x", "-vx");
        assertRejected("verbose option does not take argument", "--verbose=yes");
    }

    private static void assertRejected(String message, String... args) {
        try {
            Option.parseCommandLine(OPTS, args);
            fail("accepted " + String.join(" ", args));
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void propertiesAndAppletParametersOverrideTheDefaults() {
        Properties props = new Properties();
        props.setProperty("period", "20");
        Map m = Option.parseProperties(OPTS, props);
        // A property set by its long name is found under its short name, and the unset font-name
        // falls back to its default, TimesRoman.
        assertEquals(20, m.get("p"));
        assertEquals("TimesRoman", m.get("font-name"));

        Applet applet = new Applet() {
            public String getParameter(String name) {
                // The applet returns null for every name except font-bold, so every other option
                // keeps its default, such as period 600.
                return name.equals("font-bold") ? "yes" : null;
            }
        };
        m = Option.parseParameters(OPTS, applet);
        assertEquals(Boolean.TRUE, m.get("b"));
        assertEquals(600, m.get("period"));
    }

    @Test
    public void helpListsEveryOptionInBothForms() {
        String help = Option.getHelpString("intro", OPTS);
        assertTrue(help, help.startsWith("intro\nOptions:\n-h --help\n        print help message\n"));
        assertTrue(help, help.contains("-b --font-bold=boolean\n        bold face if true\n"));
        // TCOption's help string holds a tab where the intro goes; replacing the first tab with
        // "intro" must give the same text.
        assertEquals(help, new TCOption().getHelpString().replaceFirst("\t", "intro"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Option.printHelp(out, "intro", OPTS);
        // printHelp writes the same help string followed by one newline.
        assertEquals(help + "\n", out.toString());

        out.reset();
        // With a resource bundle, the intro, the "options" heading and each description are looked
        // up as keys and replaced by the bundle's text. OPTS[3] is the period option.
        Option.printHelp(out, "intro", new Option[] {OPTS[3]}, new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"intro", "Aufruf"}, {"options", "Optionen:"},
                                       {"set the period (seconds)", "Periode (Sekunden)"}};
            }
        });
        assertEquals("Aufruf\nOptionen:\n-p --period=int\n        Periode (Sekunden)\n", out.toString());
    }
}
