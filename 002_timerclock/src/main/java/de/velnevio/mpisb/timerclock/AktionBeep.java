/*
 * Action that sounds the platform beep through the AWT default toolkit when its time is reached.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Toolkit;

public class AktionBeep extends Actionable {

    public AktionBeep(long actionTime) {
        setActionTime(actionTime);
    }

    public String toString() {
        String msg = "t = " + getActionTime() + ": beep";
        return msg;
    }

    public void doit() {
        Toolkit.getDefaultToolkit().beep();
    }
}
