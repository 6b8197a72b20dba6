/*
 * Action that, when fired, opens an AktionPopupWindow showing its action time, formatted by the
 * panel's time formatter, together with a message.
 */
package de.velnevio.mpisb.timerclock;

public class AktionPopup extends Actionable {

    private TimerClockPanel mTCP = null;
    private String mMessage = null;

    public AktionPopup(long actionTime, TimerClockPanel tcp, String message) {
        setActionTime(actionTime);
        mTCP = tcp;
        // A null or empty message is replaced by a fixed alarm text.
        if (message == null || message.length() == 0)
            mMessage = "ALARM: The time has come.";
        else
            mMessage = message;
    }

    public String toString() {
        String msg = "t = " + getActionTime() + ": popup a window : " + 
                        mMessage;
        return msg;
    }

    public void setMessage(String newMessage) {
        mMessage = newMessage;
    }

    public void doit() {

        String msg = mTCP.peekTimeFormatter().getFormattedString(getActionTime());
        
        AktionPopupWindow apw = new AktionPopupWindow(null, false);
        apw.setMessage(msg, mMessage);
        // Non-modal, so show() returns at once and doit does not hold the thread that fires
        // actions while the window is open.
        apw.popup(false);

  
    }

}
