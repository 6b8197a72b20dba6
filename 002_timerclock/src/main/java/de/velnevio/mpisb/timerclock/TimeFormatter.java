/*
 * Holds a list of TimeFormattable objects and a current choice, used to turn a millisecond count
 * into display text. initFormat rebuilds the list with three built-in formats and selects index 2.
 * addFormat appends more, and setFormatIndex picks one and caches it for getFormattedString.
 * Static helpers split milliseconds into hour, minute, second and millisecond fields and join them
 * back. Each built-in format prints a leading minus for negative input and then formats the
 * absolute value.
 */
package de.velnevio.mpisb.timerclock;

import java.util.Vector;

/**
 * 時間のフォーマットを扱う。
 */
public class TimeFormatter {
    /**
     * initFormat also sets the current format, so getFormattedString works right after
     * construction.
     */
    public TimeFormatter() {
        mFormatter = new Vector();
        initFormat();
    }
    
    /* ---------------------------------------------------------------------- */
    /**
     * formaterの再生成
     */
    public void initFormat(){
        // formatter
        mFormatter = new Vector();
        
        // 0 : HH:MM:SS:MS
        mFormatter.add( new TimeFormattable(){
                // Full form, e.g. 3723456 ms gives 01:02:03:456 and -3723456 gives -01:02:03:456.
                public String format( long disp_time ){
                    String minus_str = "";
                    if( disp_time < 0 ){
                        minus_str = "-";
                    }
                    long[] tmpHMS = calcMSecToTime( Math.abs( disp_time ) );
                    return( minus_str
                            + zeroP( tmpHMS[0], 2 )
                            +":"+ zeroP( tmpHMS[1], 2 ) 
                            +":"+ zeroP( tmpHMS[2], 2 )
                            +":"+ zeroP( tmpHMS[3], 3 ) );
                }
                
                public String getDescription(){
                    return( "HH:MM:SS:MS, all output" );
                }
                            
            } );
        // 1 : MM:SS
        mFormatter.add( new TimeFormattable(){
                // Hours are dropped, e.g. 3723456 ms gives 02:03, and exactly one hour shows as
                // 00:00.
                public String format( long disp_time ){
                    String minus_str = "";
                    if( disp_time < 0 ){
                        minus_str = "-";
                    }
                    long[] tmpHMS = calcMSecToTime( Math.abs( disp_time ) );
                    return( minus_str
                            + zeroP( tmpHMS[1], 2 ) +":"+ zeroP( tmpHMS[2], 2 ) );
                }

                public String getDescription(){
                    return( "MM:SS, minutes and seconds" );
                }
            } );
        // 2 : HH:MM:SS or MM:SS
        mFormatter.add( new TimeFormattable(){
                // e.g. 65000 ms gives 01:05 while 3723456 ms gives 01:02:03; the hour part appears
                // only when it is nonzero after the 24-hour wrap.
                public String format( long disp_time ){
                    String minus_str = "";
                    if( disp_time < 0 ){
                        minus_str = "-";
                    }
                    long[] tmpHMS = calcMSecToTime( Math.abs( disp_time ) );
                    if( tmpHMS[0] == 0 )
                        return( minus_str +
                                zeroP( tmpHMS[1], 2 ) +":"+ zeroP( tmpHMS[2], 2 ) );
                    else
                        return( minus_str +
                                zeroP( tmpHMS[0], 2 ) 
                                +":"+ zeroP( tmpHMS[1], 2 ) 
                                +":"+ zeroP( tmpHMS[2], 2 ) );
                }

                public String getDescription(){
                    return( "(HH:)MM:SS, minutes and seconds but if it needed, it shows hours." );
                }
                            
            } );
        // Rebuilding throws away any formats added with addFormat and resets the selection to this
        // third format.
        setFormatIndex( 2 ); // default
    }

    /**
     * 時間のフォーマットを新規に追加する。
     * @param timeFormat
     */
    public void addFormat( TimeFormattable timeFormat ){
        // The new format goes to index size()-1 and is not used until setFormatIndex selects that
        // index.
        mFormatter.add( timeFormat );
    }
    
    
    /**
     * return formatter for the key handle
     *
     * @return 
     */
    public Vector peekFormatVec(){
        // Returns the live vector, so changes made through it affect this formatter, but they do
        // not update mCurrentFormat.
        return( mFormatter );
    }

    /**
     * formatterの選択
     * 
     * 続く　getFormattedString つーか。
     * @param formatterIndex : 0 - (登録数-1)
     */
    public void setFormatIndex( int formatterIndex ){
        // Valid indexes run from 0 to size()-1; anything else throws and keeps the previous
        // selection.
        if( ( formatterIndex >=0 )
            &&
            ( mFormatter.size() > formatterIndex )
            ){
            mFormatterIdx = formatterIndex;
            mCurrentFormat = (TimeFormattable)mFormatter.get( mFormatterIdx );
        } else {
            throw new RuntimeException( "illegal format index" );
        }
    }
    
    public int getFormatIndex(){
        return( mFormatterIdx );
    }
    
    /**
     * setFomartIndex と　いっしょにつかう。
     */
    public String getFormattedString( long disp_time ){
        // Uses the formatter cached by the last setFormatIndex call.
        return( mCurrentFormat.format( disp_time ) );
    }
    /* ---------------------------------------------------------------------- */


    /**
     * 静的関数<br>
     * ミリ秒から各#時#分#秒:#(1000)を得る。
     * time[2] = [sec.]
     * time[1] = [min.]
     * time[0] = [hour] (max 24)
     * time[3] = [milli-sec.(1000)] (mssec.)
     *
     */
    public static long[] calcMSecToTime( long milli_sec_time ){

        // Index 0 is hours, 1 minutes, 2 seconds, 3 milliseconds.
        long[] tmpHMSmilli = new long[ 4 ];

        // Each field is the whole number of units modulo its range. For 3723456 ms: s = 3723 % 60
        // = 3, m = 62 % 60 = 2, h = 1, ms = 456. Hours wrap at 24, so 25 hours gives 1. Negative
        // input yields negative fields, which is why the formats pass Math.abs.
        long s  = ( milli_sec_time/1000 ) % 60;
        long m  = ( milli_sec_time/( 60*1000 ) ) % 60;
        long h  = ( milli_sec_time/( 60*60*1000 )) % 24;
        tmpHMSmilli[ 0 ] = h;
        tmpHMSmilli[ 1 ] = m;
        tmpHMSmilli[ 2 ] = s;
        tmpHMSmilli[ 3 ] = milli_sec_time % 1000;

        return( tmpHMSmilli );
    }

    /**
     *
     * 時分秒から、ミリ秒に逆変換
     * time[2] = [sec.]
     * time[1] = [min.]
     * time[0] = [hour.]
     * time[3] = [milli-sec.(1000)]
     *
     */
    public static long calcTimeToMsec( long hour,
                                       long min,
                                       long sec,
                                       long millis ){

        // e.g. 1, 2, 3, 456 gives 3600000 + 120000 + 3000 + 456 = 3723456. No field is
        // range-checked, so 90 minutes is accepted as 5400000.
        return( 60*60*1000*hour + 60*1000*min + 1000*sec + millis );
    }

    /**
     * time[2] = [sec.]
     * time[1] = [min.]
     * time[0] = [hour.]
     * time[3] = [milli-sec.(1000)]
     */
    public static long calcTimeToMsec( long[] hour_minute_sec ){
        // Reads the array in the order calcMSecToTime fills it, so the two round-trip for values
        // under 24 hours.
        return( calcTimeToMsec( hour_minute_sec[ 0 ],
                                hour_minute_sec[ 1 ],
                                hour_minute_sec[ 2 ],
                                hour_minute_sec[ 3 ] ) );
    }
    
    /* ---------------------------------------------------------------------- */
    private Vector mFormatter      = null;
    /**
     * Position of mCurrentFormat in mFormatter; setFormatIndex is the only method that changes
     * both together.
     */
    private int mFormatterIdx = 0;

    private TimeFormattable mCurrentFormat = null;
}
