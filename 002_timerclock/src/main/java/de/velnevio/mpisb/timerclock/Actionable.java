/*
 * Base for scheduled actions: holds the elapsed time (0 by default) at which doit() is due.
 */
package de.velnevio.mpisb.timerclock;

public abstract class Actionable {
    
    private long mActionTime = 0;

    public void setActionTime(long actTime) {
        mActionTime = actTime;
    }

    public long getActionTime() {
        return mActionTime;
    }

    abstract public void doit(); 

}
