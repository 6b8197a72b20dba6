/*
 * Program entry point. It parses the options, builds the panel around a TimerDowncount, a
 * DisplayTime bound to that panel, and the frame. It then applies the period, font and verbose
 * settings and hands everything to the TCActions instance, whose init shows the window.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Font;

public class TimerClock {

    public static void main(String[] args) {
	TCOption opts = new TCOption();
	opts.getOpts(args);                              
	if( opts.get("help") != null ) {
	    opts.usage();
	    System.exit( 1 );
	}
	if( opts.get("version") != null ){
	    System.out.println( TCOption.ProgramName+" : "+ TCOption.VersionStr );
	    System.exit( 1 );
	} 


        TimerClockPanel   TCPanel
            = new TimerClockPanel( 500, 500,
                                   new TimerDowncount( 0 ) );
        DisplayTime     dispTime = new DisplayTime( TCPanel );

        TimerClockFrame TCFrame
            = new TimerClockFrame();

	// The option is in seconds and the panel takes milliseconds, e.g. the default 600 becomes
	// 600000.
	TCPanel.setPeriodTime( opts.getIntegerOption("period")*1000 );
	
	int itc; 
	int bt;
	
	// Font.PLAIN is 0 and BOLD and ITALIC are separate bits, so the sum passed below is plain,
	// bold, italic or bold italic.
	itc = opts.getBooleanOption("font-italic" ) ? Font.ITALIC : Font.PLAIN;
	bt = opts.getBooleanOption("font-bold" ) ? Font.BOLD : Font.PLAIN;
	


	TCPanel.setFontInfo( opts.getStringOption( "font-name" ), itc+bt );
	Message.setVerboseMode( opts.getBooleanOption("verbose"));
	// Called last because init shows the frame, so every setting is applied before the window
	// appears.
	TCActions.getInstance().init( TCFrame,
                                      TCPanel,
                                      dispTime, opts );
    }// main
    
    /* ---------------------------------------------------------------------- */
}
