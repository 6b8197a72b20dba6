/*
 * Declares the timer clock's command-line options on top of OptionMap and prints usage on request.
 * The constructor builds a table with the help, version and verbose flags plus the period in
 * seconds and the font name, italic and bold settings. It hands that table to setOptions. help and
 * version have no default, so callers treat a non-null get result as that flag having been given.
 * main is a standalone check that parses arguments and prints the resulting map.
 */
package de.velnevio.mpisb.timerclock;

public final class TCOption extends OptionMap {

    public static final String ProgramName = "Timer Clock"; 
    public static final String VersionStr  = "version 0.1.3-current : 2002-9-15(Sun)"; 
    public static final String CopyrightStr = "Copyright (C) 2002 Taro Sample"; 
    

    /* ---------------------------------------------------------------------- */
    public TCOption(){
        // Columns follow the Option constructor: name, short name, argument kind, value type,
        // default, description. The period default is 10*60 = 600 seconds.
        Option[] options = {
            //    name,        shortname,     argtype,              returntype, defaultvalue, description
            new Option( "help",  "h", Option.NO_ARG,       Option.BOOLEAN, null,                     "print help message"), 
            new Option( "version", 	"V", Option.NO_ARG,	Option.BOOLEAN,	null,        "Show this version"), 
            new Option( "verbose", 	"v", Option.NO_ARG,	Option.BOOLEAN,	new Boolean(false), "verbose mode" )
            ,
            // ここからTCOptionのextra
            new Option( "period",	"p", Option.REQUIRED_ARG,	Option.INT,	new Integer( 10*60  ), "set the period (seconds)" )
            ,
            new Option( "font-name",	"f", Option.REQUIRED_ARG,	Option.STRING,	"TimesRoman", "font family name" )
            ,
            new Option( "font-italic",	"i", Option.REQUIRED_ARG,	Option.BOOLEAN,	new Boolean( false  ), "italic if true" )
            ,
            new Option( "font-bold",	"b", Option.REQUIRED_ARG,	Option.BOOLEAN,	new Boolean( false  ), "bold face if true" )
        };
        
        setOptions( options );
    }// ctr

    public void usage(){
        // error message
        System.err.println( TCOption.ProgramName+"\n"
                            + Option.getHelpString( "\t", peekOptions() ) +"\n"
                            + CopyrightStr +" "
                            + VersionStr );
        System.exit( 1 );
    }
    
    
/**
 * Exits after printing help or version; otherwise it prints the parsed option map.
 */
public static void main(String[] argv){
    
    TCOption opts = new TCOption();
    opts.getOpts(argv);                              
    if( opts.get("help") != null ) {
        opts.usage();
    }
    if( opts.get("version") != null ){
        System.out.println( TCOption.ProgramName+" "+CopyrightStr+" "+VersionStr );
        System.exit( 1 );
    } 

    System.out.println( opts.toString() );

}
    /* ---------------------------------------------------------------------- */
}
