/*
 * Background thread that drives the clock. Every 300 ms, while resumed, it asks the panel for the
 * present time count, passes that count to its ActionList so due actions fire, and repaints the
 * panel. It starts suspended and does nothing until newResume is called.
 */
package de.velnevio.mpisb.timerclock;

import java.util.Vector;

public class DisplayTime extends Thread {

    private volatile boolean mIsRedisplay = false;
    private TimerClockPanel mTCP = null;
    private static final long WAITMILLIS = 300;
    private ActionList mActList = null;
    

    public DisplayTime(TimerClockPanel tcp) {
        mTCP = tcp;
        mActList = new ActionList();
        mActList.resetActionsForProc();
    }
   
    public void run() {
        
        try {
            while ( true ) {
                sleep(WAITMILLIS);

                synchronized (this) {
                    // The loop guards against spurious wakeups; newSuspend takes effect only at
                    // the next pass, after the current update.
                    while ( ! mIsRedisplay ) {
                        wait();
                    }
                }

                // normal redisplay...
                long tmpCounter = mTCP.updatePresentTime();
                
                // manupulate the action object with procActions() 
                synchronized (this) {
                    mActList.procActions(tmpCounter); 
                }
                mTCP.repaint();
            }
        }
        catch (InterruptedException ie) {
           System.out.println(ie);
           
        } 
        
    }
    
    public synchronized void newSuspend() {
        mIsRedisplay = false;
    }
    
    public synchronized void newResume() {
        mIsRedisplay = true;
        notify();
    }

    public synchronized void removeAllActions() {
        mActList = new ActionList();
        mActList.resetActionsForProc();
    }

    public synchronized void addAllActions(Vector avec) {
        // Replaces the whole schedule and resets it so the actions run from the start; every
        // element must be an Actionable or the cast throws.
        removeAllActions();

        for (int i=0; i < avec.size(); i++) {
            Actionable act = (Actionable)avec.get(i);
            mActList.addAction(act);
        }

        mActList.resetActionsForProc();
    }

    public ActionList peekActionList() {
        return mActList;
    }

    public synchronized void resetAction() {
        mActList.resetActionsForProc();
    }
   
}
