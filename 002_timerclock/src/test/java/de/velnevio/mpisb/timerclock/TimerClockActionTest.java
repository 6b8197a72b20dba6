/*
 * Drives the running clock through its Setting > Actions dialogs with the Gui helpers. Action 0 is
 * set to pop up a window with a message, and Action 1 to change the colours, both at one second of
 * elapsed time. The loop checks that each action fires after Start, and that Stop and reset bring
 * back the default white background. It then checks that a second run fires both actions again.
 * The program is started once for the class, with a 90 second period.
 */
package de.velnevio.mpisb.timerclock;

import static de.velnevio.mpisb.timerclock.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** T8: actions set through Setting > Actions fire while the clock runs, and again after a reset. */
public class TimerClockActionTest {

    /**
     * Distinct colours let the painted picture tell the action's colours apart from the default
     * white and black.
     */
    private static final Color FG = new Color(250, 250, 0);
    private static final Color BG = new Color(200, 0, 0);

    @BeforeClass
    public static void startTheProgram() {
        start("-p", "90");
    }

    @Test
    public void actionsFireAtTheirElapsedTimeAndAgainAfterReset() {
        Window d = openAction("Action 0", "Popup a Window");
        TextFieldInputGUI input = showing(TextFieldInputGUI.class);
        onEdt(() -> all(input, JTextField.class).get(0).setText("Tea is ready"));
        close(input, "OK");
        close(d, "OK");

        Window d1 = openAction("Action 1", "Color Change");
        FGBGColorSelDialog colors = showing(FGBGColorSelDialog.class);
        // These clicks open colour choosers, so click does not wait; chooseColor finds the chooser
        // that is showing.
        click(button(colors, "set FG"));
        chooseColor(FG);
        click(button(colors, "set BG"));
        chooseColor(BG);
        close(colors, "OK");
        close(d1, "OK");

        for (int run = 0; run < 2; run++) {
            assertEquals(Color.white, background());
            click(item("Control", "Start"));
            AktionPopupWindow alarm = showing(AktionPopupWindow.class);
            List<JTextField> fields = all(alarm, JTextField.class);
            // The popup's first field must read 00:01, the one second set in openAction, and its
            // second field the message.
            assertEquals("00:01", fields.get(0).getText());
            assertEquals("Tea is ready", fields.get(1).getText());
            // columns(FG)[1] >= 0 means at least one pixel is painted in the foreground colour.
            waitFor("the action's colours", () -> background().equals(BG) && columns(FG)[1] >= 0);
            close(alarm, "OK");
            click(item("Control", "Stop"));
            click(item("Control", "reset"));
            // Waiting for white here lets the next pass open with its assertEquals on the
            // background.
            waitFor("the default colours", () -> background().equals(Color.white));
        }

        // A third start must again show the action's colours, and Reset Color alone must then
        // bring back white while the clock still runs.
        click(item("Control", "Start"));
        waitFor("the action's colours", () -> background().equals(BG));
        click(item("Setting", "Reset Color"));
        waitFor("the default colours", () -> background().equals(Color.white));
    }

    /** Opens an action slot, sets its elapsed time to one second and its type, and opens its Setting. */
    private static Window openAction(String slot, String type) {
        click(item("Setting", "Actions", slot));
        SetActionDialog d = showing(SetActionDialog.class);
        click(button(d, "Set Time"));
        SetTimeDialog time = showing(SetTimeDialog.class);
        // The third combo box of the time dialog is set to index 1, which gives the one second the
        // popup later shows.
        onEdt(() -> all(time, JComboBox.class).get(2).setSelectedIndex(1));
        close(time, "OK");
        onEdt(() -> all(d, JComboBox.class).get(0).setSelectedItem(type));
        // Setting opens the dialog for the chosen type without waiting; the caller finds it and
        // closes the action dialog afterwards.
        click(button(d, "Setting"));
        return d;
    }
}
