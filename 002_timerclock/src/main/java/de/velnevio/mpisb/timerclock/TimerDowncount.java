/*
 * A Timer that counts down: the display time is the period minus the time elapsed on its own
 * StopWatch. For example, a period of 10000 with 2500 elapsed shows 7500. Nothing clamps the
 * result, so it goes negative once the elapsed time passes the period. start and stop check isRun
 * before acting, so repeated calls have no extra effect. reset stops a running watch before
 * clearing it.
 */
package de.velnevio.mpisb.timerclock;

/**
 * Timerクラスの実装例。下方に数える
 *
 */
public class TimerDowncount extends Timer {

    /**
     * コンストラクタ
     */
    public TimerDowncount(long period) {
        super();
        setPeriod(period);
    }

    /**
     * リセットする。
     */
    public void reset() {
        // The watch is stopped first if running, so after reset the timer stays stopped until
        // start is called.
        if(mSW.isRun() ) {
            mSW.stop();
        }
        mSW.reset();
    }

    /**
     * 再びスタートする。
     */
    public void start() {
        if(!mSW.isRun()) {
            mSW.run();
        }
    }
    
    /**
     * ストップする。
     */
    public void stop() {
        if(mSW.isRun()) {
            mSW.stop();
        }
    }

    /**
     * 現在の表示する時間を返す。
     * @return 現在の表示時間
     */
    public long getCurrentDisplayTime() {
        long time = mSW.peekTime();
        return getPeriod() - time;
    }

    /**
     * 経過時間を得る。
     * @return 経過時間
     */
    public long getCurrentElapsedTime() {
        return mSW.peekTime();
    }

    public String toString() {
        return "Period: " + getPeriod() +
            ", CurDispTime: " + getCurrentDisplayTime() +
            ", CurElapsedTime: " + getCurrentElapsedTime();
    }

    /**
     * Test run: prints the state every 400 ms while running, while stopped, and then forever after
     * a restart.
     */
    public static void main(String args[]) {
        try {
            Timer tc = new TimerDowncount(10000);
            tc.start();
            System.out.println("start");
            for(int i=0; i<10; i++) {
                System.out.println(tc);
                Thread.sleep(400);
            }
            System.out.println("stop");
            tc.stop();
            for(int i=0; i<10; i++) {
                System.out.println(tc);
                Thread.sleep(400);
            }
            tc.start();
            System.out.println("start");
            while(true) {
                System.out.println(tc);
                Thread.sleep(400);
            }
        } catch(InterruptedException e) {
            System.out.println(e);
        }
    }

    private StopWatch mSW = new StopWatch();
}
