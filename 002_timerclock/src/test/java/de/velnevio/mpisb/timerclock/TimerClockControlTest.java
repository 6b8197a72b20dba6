/*
 * Checks one clock started with a 90 second period, the Serif font, bold and verbose mode: its
 * window, counting, About box, focus repaint and key logging. All tests share that one running
 * program, so a test that needs the clock stopped stops it itself before measuring.
 */
package de.velnevio.mpisb.timerclock;

import static de.velnevio.mpisb.timerclock.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** T2, T3, About of T4, T9 and the verbose key lines of T1, on one running clock. */
public class TimerClockControlTest {

    @BeforeClass
    public static void startTheProgram() {
        // -v turns on the verbose key lines that the last test reads.
        start("-p", "90", "-f", "Serif", "-b", "true", "-v");
    }

    @Test
    public void theWindowShowsThePeriodInTheFontOfTheOptions() {
        assertEquals(new Dimension(500, 500), frame.getSize());
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
            menus.add(frame.getJMenuBar().getMenu(i).getText());
        assertEquals(Arrays.asList("File", "Setting", "Control"), menus);
        // 90 seconds are shown in the default minutes:seconds format as 01:30.
        assertEquals("01:30", shown());
        assertEquals("Serif", panel.getFontName());
        assertEquals(Font.BOLD, panel.getFontStyle());

        // the digits are drawn across most of the panel's width
        int[] digits = columns(Color.black);
        // Black pixels that span more than half the width show that the digits are drawn across
        // the panel rather than at a small fixed size.
        assertTrue("digits span " + (digits[1] - digits[0]), digits[1] - digits[0] > panel.getWidth() / 2);
    }

    @Test
    public void startCountsDownStopHoldsAndResetGoesBackToThePeriod() throws Exception {
        click(item("Control", "Start"));
        // These strings have a fixed width, so they compare like times: anything at or below 01:29
        // means counting has begun.
        waitFor("the count down", () -> shown().compareTo("01:29") <= 0);
        click(item("Control", "Stop"));
        // The pause after Stop lets a pending display update land before the held value is read;
        // 1.2 seconds later the value must not have changed.
        Thread.sleep(700);
        String held = shown();
        Thread.sleep(1200);
        assertEquals(held, shown());
        // Start and Stop happen within a few seconds, so the held value stays in the 01:2x range.
        assertTrue(held, held.matches("01:2[0-9]"));

        click(item("Control", "reset"));
        waitFor("the period", () -> shown().equals("01:30"));
    }

    @Test
    public void aboutShowsNameVersionAndCopyright() {
        click(item("File", "About"));
        // The About dialog is found by the JOptionPane it contains.
        Window w = showing(x -> !all(x, JOptionPane.class).isEmpty());
        String msg = (String) all(w, JOptionPane.class).get(0).getMessage();
        assertTrue(msg, msg.startsWith(TCOption.ProgramName + " : " + TCOption.VersionStr + "\n"
                                       + TCOption.CopyrightStr));
        close(w, "OK");
    }

    @Test
    public void theClockRepaintsWhenItGainsTheFocus() throws Exception {
        // The clock is stopped so that timed repaints cannot set the flag; only the focus event
        // can.
        click(item("Control", "Stop"));
        Thread.sleep(700);
        boolean[] repainted = new boolean[1];
        // The replacement RepaintManager records whether the panel is marked dirty and passes
        // every region on, so painting still happens.
        onEdt(() -> RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted[0] |= c == panel;
                super.addDirtyRegion(c, x, y, w, h);
            }
        }));
        onEdt(() -> {
            // The focus listeners are called directly, because moving real focus depends on the
            // window system.
            for (FocusListener l : panel.getFocusListeners())
                l.focusGained(new FocusEvent(panel, FocusEvent.FOCUS_GAINED));
        });
        assertTrue(repainted[0]);
    }

    @Test
    public void verboseModePrintsTheKeysPressed() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output is captured only around the key event, and the old stream is restored in finally.
        System.setOut(new PrintStream(out, true));
        try {
            onEdt(() -> {
                for (KeyListener l : frame.getKeyListeners())
                    l.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
            });
        } finally {
            System.setOut(old);
        }
        // 32 is the key code of VK_SPACE.
        assertTrue(out.toString(), out.toString().contains("[Verbose]: KeyPress : code  = 32, keytext = Space"));
    }
}
