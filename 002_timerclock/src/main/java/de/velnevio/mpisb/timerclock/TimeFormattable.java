package de.velnevio.mpisb.timerclock;

/**
 *
 * 時間のフォーマットの基底クラス。<br>
 * これを継承して作れ。
 */
public abstract class TimeFormattable {
    /**
     * @param  disp_time(msec) is a millisecond (msec).
     */
    public abstract String format( long disp_time );

    public abstract String getDescription();
    
    /** 
     * 与えられた数をregsize桁になるまで<br>
     * 先頭にゼロをつめて出力。regsize=2（二桁）なら12をそのまま返す。regsize=3なら012を返す<br>
     * regsize > 3 なら数をそのまま返す。
     *
     */
    public static String zeroP( long num, int regsize ){
        String rt = "00"+num;
        if( regsize > 3 )
            return( String.valueOf( num ) );

        // regsize = 1, 2, 3
        return( rt.substring( rt.length()-regsize, rt.length() ) );
    }
}
