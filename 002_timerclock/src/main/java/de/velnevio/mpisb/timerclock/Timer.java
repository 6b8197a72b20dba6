/*
 * Abstract base for timers. It stores a period that defaults to 0 and leaves reset, start, stop
 * and the two millisecond readers to subclasses. toString reports only the period.
 */
package de.velnevio.mpisb.timerclock;

/**
 * タイマーの基底クラス
 */
public abstract class Timer {

    /**
     * Only stores the value; subclasses decide how it affects the times they report.
     */
    public void setPeriod( long period ){
        mPeriod = period;
    }
    
    public long getPeriod(){
        return( mPeriod );
    }

    public abstract void reset();
    
    public abstract void start();

    /**
     * タイマーを中断する。
     */
    public abstract void stop();
    
    /* ---------------------------------------------------------------------- */
    /**
     * 画面に表示する実際の値を返す。
     * msec (ミリ秒)
     */
    public abstract long getCurrentDisplayTime();
    
    /**
     * currentTime を base に そこからのずれ時間
     */
    public abstract long getCurrentElapsedTime();
    /* ---------------------------------------------------------------------- */
    
    public String toString(){
        return( "Period = "+getPeriod() );
    }
    
    /* ---------------------------------------------------------------------- */
    private long mPeriod    = 0;
}
