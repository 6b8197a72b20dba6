/*
 * Tests the program that reads paths from standard input and reports each base name that occurs
 * more than once, followed by its paths. The run helper swaps System.in and System.out for
 * in-memory streams and calls main in this JVM. It restores both streams in a finally block, so
 * later tests see the real console even if main throws. The usage test starts a child JVM instead,
 * because an exit status can only be observed from outside the process that exits.
 */
package de.velnevio.mpisb.findsamefilename;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FindSameFilenameTest {

    /** Runs the program on the given standard input, as the shell's pipe would feed it. */
    private static String run(String input) {
        // The original streams are saved first so the finally block can put them back.
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            FindSameFilename.main(new String[0]);
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        return out.toString();
    }

    @Test
    public void repeatedNamesArePrintedWithTheirPaths() {
        String out = run("./a/x.txt\n./b/c/x.txt\n./y.txt\n./d/z\n./z\n");
        assertTrue(out, out.contains("# found 2 [x.txt]\n./a/x.txt\n./b/c/x.txt\n"));
        assertTrue(out, out.contains("# found 2 [z]\n./d/z\n./z\n"));
        // Two groups of one header and two paths make six lines, so the count also shows that
        // y.txt, whose name is unique, prints nothing.
        assertEquals(out, 6, out.split("\n").length);
    }

    @Test
    public void noRepeatsSaySo() {
        assertEquals("# no same filenames are found.\n", run("./a/x.txt\n./a/y.txt\n"));
    }

    @Test
    public void theNameIsThePartAfterTheLastSeparatorGiven() {
        // With a backslash or a dot as separator, the name is what follows the last occurrence.
        // The no-argument constructor splits at slash, so the dots of a.b.c stay.
        assertEquals("c.txt", new FindSameFilename("\\").getBasename("a\\b\\c.txt"));
        assertEquals("c", new FindSameFilename(".").getBasename("a.b.c"));
        assertEquals("a.b.c", new FindSameFilename().getBasename("x/a.b.c"));
    }

    @Test
    public void anArgumentPrintsTheUsageAndExitsOne() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                                       "-cp", System.getProperty("java.class.path"),
                                       FindSameFilename.class.getName(), "-h").start();
        // Closing the child's input gives it end of stream at once, so it cannot sit waiting for
        // piped paths.
        p.getOutputStream().close();
        String err = new String(p.getErrorStream().readAllBytes());
        assertEquals(1, p.waitFor());
        // The usage text goes to error output and standard output stays empty.
        assertTrue(err, err.startsWith("Usage: FindSameFilename [-h]\n"));
        assertEquals("", new String(p.getInputStream().readAllBytes()));
    }
}
