package de.velnevio.mpisb.timerclock;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the Timer Clock as TimerClock.main does, finds its windows and drives them
 * on the event thread, as a user's clicks would. Its main clicks File > Exit, for a child JVM.
 */
final class Gui {
    static TimerClockFrame frame;
    static TimerClockPanel panel;

    static void start(String... args) {
        TimerClock.main(args);
        for (Frame f : Frame.getFrames())
            if (f instanceof TimerClockFrame && f.isShowing())
                frame = (TimerClockFrame) f;
        panel = all(frame, TimerClockPanel.class).get(0);
    }

    /** The menu item reached through the menu bar by the texts of its menus, then its own. */
    static JMenuItem item(String... path) {
        MenuElement e = frame.getJMenuBar();
        for (String text : path)
            e = child(e, text);
        return (JMenuItem) e;
    }

    private static MenuElement child(MenuElement e, String text) {
        for (MenuElement c : e.getSubElements()) {
            if (c instanceof JPopupMenu)
                return child(c, text);
            if (text.equals(((JMenuItem) c).getText()))
                return c;
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Clicks without waiting, since the click may open a modal dialog. */
    static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Presses a button of a dialog, waits for the dialog to close and for its caller to go on. */
    static void close(Window w, String button) {
        click(button(w, button));
        waitFor("the dialog to close", () -> !w.isShowing());
        onEdt(() -> { });
    }

    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Window showing(Predicate<Window> p) {
        Window[] found = new Window[1];
        waitFor("a window", () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && p.test(w))
                    found[0] = w;
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Window> T showing(Class<T> type) {
        return type.cast(showing(type::isInstance));
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container)
                found.addAll(all((Container) k, type));
        }
        return found;
    }

    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + text);
    }

    static Window chooser() {
        return showing(x -> !all(x, JColorChooser.class).isEmpty());
    }

    /** Picks a colour in the colour chooser dialog that is showing, and presses its OK. */
    static void chooseColor(Color color) {
        Window w = chooser();
        onEdt(() -> all(w, JColorChooser.class).get(0).setColor(color));
        close(w, "OK");
    }

    /** The text the clock shows. */
    static String shown() {
        try {
            java.lang.reflect.Field f = TimerClockPanel.class.getDeclaredField("mDataStr");
            f.setAccessible(true);
            return (String) f.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The clock as it paints itself. */
    static BufferedImage picture() {
        BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> panel.paint(img.createGraphics()));
        return img;
    }

    /** The first and last columns in which the clock paints the colour; none: last below first. */
    static int[] columns(Color color) {
        BufferedImage img = picture();
        int first = img.getWidth(), last = -1;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == color.getRGB()) {
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                }
        return new int[] {first, last};
    }

    static Color background() {
        return new Color(picture().getRGB(2, 2));
    }

    public static void main(String[] args) throws InterruptedException {
        start("-p", "5");
        click(item("File", "Exit"));
        Thread.sleep(10000);
        System.exit(3);
    }
}
