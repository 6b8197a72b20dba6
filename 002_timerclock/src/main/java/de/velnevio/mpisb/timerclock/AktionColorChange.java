/*
 * Action that, when fired, applies its stored foreground color and then its background color to
 * the TimerClockPanel it was built with.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Color;

public class AktionColorChange extends Actionable {

    private Color mFGColor, mBGColor;
    private TimerClockPanel mTCP = null;

    public AktionColorChange(long actionTime, Color fgc, Color bgc, TimerClockPanel tcp) {
        setActionTime(actionTime);
        mFGColor = fgc;
        mBGColor = bgc;
        mTCP = tcp;
    }

    public String toString() {
        String msg = "t = " + getActionTime() + ": Change Color. FG = "+
                mFGColor + ", BG = "+mBGColor;
        return msg;
    }

    public void doit() {
        mTCP.changeFGColor(mFGColor);
        mTCP.changeBGColor(mBGColor);
    }
}
