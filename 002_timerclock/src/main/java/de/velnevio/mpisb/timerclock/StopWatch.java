package de.velnevio.mpisb.timerclock;

import java.util.Date;

/**
 * StopWatch is an updatable timer.
 *
 * Time between run() and stop() is accumulated.
 * This class runs using Java API, system time.
 * Using this class, it is not necessary access system time directly.
 * time() returns floating value (double) of elapsed second.
 */
public class StopWatch {

    private boolean mIsRunning        = false;
    private long    mAccumulateTime   = 0;
    private long    mRunStartTime     = 0;

    public StopWatch() {
        reset();
    }

    public void run() {
        if (mIsRunning) 
            throw new RuntimeException("StopWatch is already running");
        mIsRunning = true;
        Date date         = new Date();
        mRunStartTime     = date.getTime();
    }

    public void stop() {
        if (!mIsRunning) 
            throw new RuntimeException("StopWatch is not running.");
        Date date        = new Date();
        long current_run = date.getTime() - mRunStartTime;
        mAccumulateTime  += current_run;
        mIsRunning = false;
    }

    public void reset() {
        mIsRunning        = false;
        mAccumulateTime   = 0;
        mRunStartTime     = 0;
    }

    public synchronized boolean isRun() {
        return mIsRunning;
    }

    /**
     * @return  elapsed time [sec].
     */
    public double time() {
        if (mIsRunning) 
            throw new RuntimeException("StopWatch is still running.");
        return mAccumulateTime * 1.0e-3;
    }

    /**
     * @return  elapsed time [msec].  This works during running.
     */
    public synchronized long peekTime() {
        if (mIsRunning) {
            Date date        = new Date();
            long current_run = date.getTime() - mRunStartTime;
            return mAccumulateTime + current_run;
        } else
            return mAccumulateTime;
    }

    /**
     * @return  time [msec].
     */
    public long elapsedMsec() {
        if (mIsRunning) 
            throw new RuntimeException("StopWatch is still running.");
        return mAccumulateTime;
    }

    public String toString() {
        return "elapsed time = " + mAccumulateTime;
    }

   /**
    * @return time from global (mainly time from 1970.1.1) [sec]
    */
    public static double globTime() {
        Date date = new Date();
        return date.getTime() * 1.0e-3;
    }

    public static void main(String[] args) {
        StopWatch sw = new StopWatch();
        sw.run();
        try {
            Thread.sleep(1234);
        } catch (InterruptedException e) {
            System.out.println(e);
        }
        sw.stop();
        System.out.println(sw);
    }
}
