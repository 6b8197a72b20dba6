/*
 * Exercises the Setting menu of one clock started with a 90 second period: Font, default BG Color
 * and Time. Each setting is first confirmed with OK, then changed and cancelled to show that
 * Cancel keeps the earlier value. Dialogs are opened with click, which does not wait, and found
 * with showing; close presses a button and waits for the dialog to go.
 */
package de.velnevio.mpisb.timerclock;

import static de.velnevio.mpisb.timerclock.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** T5, T6 and T7: the Setting menu's Font, default BG Color and Time, each with OK and Cancel. */
public class TimerClockSettingTest {

    @BeforeClass
    public static void startTheProgram() {
        start("-p", "90");
    }

    @Test
    public void fontDialogAppliesTheStyleOnOkOnly() {
        // The clock was started without -b or -i, so the style begins plain.
        assertEquals(Font.PLAIN, panel.getFontStyle());
        click(item("Setting", "Font"));
        Window d = showing(FontSelectionDialog.class);
        onEdt(() -> {
            // Both toggles are clicked inside one event-thread task, so both are set before OK is
            // pressed.
            button(d, "italic").doClick();
            button(d, "bold").doClick();
        });
        click(button(d, "OK"));
        // The expected style is the bit union of italic and bold.
        waitFor("italic and bold", () -> panel.getFontStyle() == (Font.ITALIC | Font.BOLD));

        click(item("Setting", "Font"));
        Window again = showing(FontSelectionDialog.class);
        // Toggling italic off and then pressing Cancel must leave both italic and bold.
        onEdt(() -> button(again, "italic").doClick());
        close(again, "Cancel");
        assertEquals(Font.ITALIC | Font.BOLD, panel.getFontStyle());
    }

    @Test
    public void fontSampleIsPaintedOverWhatWasThere() {
        click(item("Setting", "Font"));
        Window d = showing(FontSelectionDialog.class);
        FontSelectionDialog.FontPanel sample = all(d, FontSelectionDialog.FontPanel.class).get(0);
        BufferedImage img = new BufferedImage(sample.getWidth(), sample.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.createGraphics();
        g.setColor(Color.red);
        // The buffer is filled red first, so any red pixel left after the sample paints marks a
        // spot the sample did not paint over.
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        onEdt(() -> sample.paint(g));
        close(d, "Cancel");
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                assertNotEquals("old picture at " + x + "," + y, Color.red.getRGB(), img.getRGB(x, y));
    }

    @Test
    public void backgroundColorIsTheOnePickedOnOk() {
        Color picked = new Color(20, 120, 200);
        click(item("Setting", "default BG Color"));
        chooseColor(picked);
        // background() samples pixel (2,2) of the painted panel.
        waitFor("the picked background", () -> background().equals(picked));

        click(item("Setting", "default BG Color"));
        Window w = chooser();
        onEdt(() -> all(w, javax.swing.JColorChooser.class).get(0).setColor(Color.red));
        close(w, "Cancel");
        assertEquals(picked, background());
    }

    @Test
    public void aPresetSetsThePeriodAndResets() {
        click(item("Setting", "Time"));
        Window d = showing(SetTimeDialog.class);
        JComboBox presets = presets(d);
        // The "20 min" preset gives 20 × 60000 = 1200000 ms, and the display resets to 20:00.
        onEdt(() -> presets.setSelectedItem("20 min"));
        click(button(d, "OK"));
        waitFor("the new period", () -> panel.getPeriodTime() == 1200000 && shown().equals("20:00"));

        click(item("Setting", "Time"));
        Window again = showing(SetTimeDialog.class);
        onEdt(() -> presets(again).setSelectedItem("40 min"));
        close(again, "Cancel");
        // The cancelled "40 min" choice must leave the period at 1200000 ms.
        assertEquals(1200000, panel.getPeriodTime());
    }

    /**
     * The preset combo box is the one whose first item is "10 min".
     */
    private static JComboBox presets(Window d) {
        for (JComboBox cb : all(d, JComboBox.class))
            if ("10 min".equals(cb.getItemAt(0)))
                return cb;
        throw new AssertionError("no presets");
    }
}
