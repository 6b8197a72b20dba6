/*
 * Declares command-line options and turns argument arrays, applet parameters or Properties into a
 * Map from option name to value. Each Option describes one option: its long and short names,
 * whether it takes no, a required or an optional argument (argDefault), the ArgType that parses
 * the argument, an initial value and help text. The put methods first store each option's
 * defaultValue, then overwrite it with parsed input, always under both names. getHelpString and
 * printHelp render the same array as usage text.
 */
package de.velnevio.mpisb.timerclock;

import java.applet.Applet;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * <em>コマンドラインオプションの設定・評価クラス</em><br>
 * Option の配列で各オプション（長い名前・短い名前、引数の有無、引数の型、説明）を定義し、
 * コマンドライン、アプレットのパラメータ、またはプロパティを解析して、
 * オプション名から値への Map を得る。<br>
 * 長い名前と短い名前は同じ値に対応付けられる。
 *
 * @see Option.ArgType
 */


public final class Option extends HashMap {

    /**
     * Result of parseCommandLine: the parsed option map, plus the index in the original argument
     * array where the operands begin.
     */
    public static class CommandLine {
        private Map           options;
        private int           nonOptionIndex;

        /** package local */
        CommandLine(Map options, int nonOptionIndex) {
            this.options        = options;
            this.nonOptionIndex = nonOptionIndex;
        }

        public Map getOptions() { return options; }

        public int getNonOptionIndex() { return nonOptionIndex; }
    }

    /**
     * Converts an argument string into an option value. parse signals bad input with
     * IllegalArgumentException, which the parse and put methods pass on to their caller.
     */
    public static interface ArgType {
        public  Object parse(String arg) throws IllegalArgumentException;
        public  String getDescription();
    }

	/**
	 * @param clArgs:	コマンドライン引数
	 *
	 */
	public static CommandLine parseCommandLine(Option[] opts, String[] clArgs)
    throws IllegalArgumentException {

        // A fresh map, so it holds only defaults and the options given; putCommandLine computes
        // the returned index.
        Map theOptions = new HashMap();

        int  nextNonOption = putCommandLine(opts, clArgs, theOptions);

        return new CommandLine(theOptions, nextNonOption);
    }

    String                      name;
    String                      shortName;
    /**
     * Either the NO_ARG or REQUIRED_ARG marker, compared by reference, or, for an optional
     * argument, the value stored as-is when the option appears without one.
     */
    Object                      argDefault;
    ArgType                     argType;
    /**
     * Put into the map before any input is read; when null it is skipped, so an absent option with
     * no default has no key at all.
     */
    Object                      defaultValue;
    String                      description;
    /**
     * When set, this text replaces the ArgType's name in help output.
     */
    String                      argDescription;

    public Option(String name, String shortName, Object argDefault,
                  ArgType argType, Object defaultValue, String description,
                  String argDescription) {
        this.name = name;
        this.shortName = shortName;
        this.argDefault = argDefault;
        this.argType = argType;
        this.defaultValue = defaultValue;
        this.description = description;
        this.argDescription = argDescription;
    }

    public Option(String name, String shortName, Object argDefault,
                  ArgType argType, Object defaultValue,
                  String description) {
        this(name, shortName, argDefault, argType, defaultValue,
             description, null);
    }

    public Option(String name, String shortName, Object argDefault,
                  ArgType argType, Object defaultValue) {
        this(name, shortName, argDefault, argType, defaultValue, null);
    }

    public Option(String name, String shortName, Object argDefault,
                  ArgType argType) {
        this(name, shortName, argDefault, argType, null);
    }

    /**
     * Flag form: it takes no argument, so its value is Boolean.TRUE when given.
     */
    public Option(String name, String shortName, String description) {
        this(name, shortName, NO_ARG, BOOLEAN, null, description);
    }

    public Option(String name, String shortName) {
        this(name, shortName, NO_ARG, BOOLEAN);
    }


    /**
     * These markers are matched with ==, so only these exact objects select the no-argument and
     * required-argument behaviour; any other object, even an equal string, is taken as an optional
     * argument's default.
     */
    public static final Object                  NO_ARG =
        "no arg";

    public static final Object                  REQUIRED_ARG =
        "required arg";


    public static final ArgType INT = new ArgType() {
        public Object parse(String arg) throws IllegalArgumentException {
            // Integer.decode also reads hex and octal forms: "0x1F" and "#1F" give 31, and "010"
            // gives 8. Bad input throws NumberFormatException, a subclass of
            // IllegalArgumentException.
            return Integer.decode(arg);
        }
        public String getDescription() { return "int"; }
    };

    public static final ArgType DOUBLE = new ArgType() {
        public Object parse(String arg) throws IllegalArgumentException {
            return new Double(arg);
        }
        public String getDescription() { return "double"; }
    };


    public static final ArgType STRING = new ArgType() {
        public Object parse(String arg) throws IllegalArgumentException {
            return arg;
        }
        public String getDescription() { return "string"; }
    };

    public static final ArgType BOOLEAN = new ArgType() {
        public Object parse(String arg) throws IllegalArgumentException {
            // Case-insensitive, so "ON" or "Yes" give true; any word not listed throws.
            if (arg.equalsIgnoreCase("true") ||
                arg.equalsIgnoreCase("yes") ||
                arg.equalsIgnoreCase("on") ||
                arg.equalsIgnoreCase("1"))
                return Boolean.TRUE;
            else if (arg.equalsIgnoreCase("false") ||
                     arg.equalsIgnoreCase("no") ||
                     arg.equalsIgnoreCase("off") ||
                     arg.equalsIgnoreCase("0"))
                return Boolean.FALSE;
            else throw new IllegalArgumentException("bad boolean value : " +
                                                    arg);
        }
        public String getDescription() { return "boolean"; }
    };

    public String getName() { return name; }

    public String getShortName() { return shortName; }

    public Object getArgDefault() { return argDefault; }

    public ArgType getArgType() { return argType; }

    public Object getDefaultValue() { return defaultValue; }

    public String getDescription() { return description; }

    public String getArgDescription() { return argDescription; }

    private static void unknownOptionError(String name)
    throws IllegalArgumentException {
        throw new IllegalArgumentException("Unknown option : " + name);
    }

    private static void argumentRequiredError(String name)
    throws IllegalArgumentException {
        throw new
            IllegalArgumentException(name + " option requires argument");
    }

    private static void put(Map map, Option option, Object value) {
        // Stores the value under both the long and the short name, so a lookup by either finds it;
        // a null name is skipped.
        if (option.name != null)
            map.put(option.name, value);

        if (option.shortName != null)
            map.put(option.shortName, value);
    }

    private static void parseLongOption(Map options, Map keys,
                                        ListIterator li,
                                        String longOpt,
                                        String arg)
    throws IllegalArgumentException {
        // unknownOptionError always throws, so a null option never reaches the code below.
        Option option = (Option) keys.get(longOpt);
        if (option == null)
            unknownOptionError(longOpt);

        // There are four cases. "--size=24" parses the text after '='. "--size 24" with a required
        // argument consumes the next list element. A bare flag stores TRUE. An optional option
        // given without '=' stores argDefault unparsed.
        if (arg != null) {
            if (option.argDefault == NO_ARG)
                throw new IllegalArgumentException(longOpt +
                    " option does not take argument");

            put(options, option, option.argType.parse(arg));
        }
        else if (option.argDefault == REQUIRED_ARG) {
            if (! li.hasNext())
                argumentRequiredError(longOpt);

            put(options, option,
                        option.argType.parse((String) li.next()));
        }
        else if (option.argDefault == NO_ARG) {
            put(options, option, Boolean.TRUE);
        }
        else put(options, option, option.argDefault);
    }

    private static void parseShortOption(Map options, Map keys,
                                         ListIterator li, String args)
    throws IllegalArgumentException {
        // Walks a cluster of one-letter options. Flags, as in "-vq", each store TRUE and continue.
        // The first option that takes an argument ends the loop: it uses the rest of the word as
        // its value ("-vs24" sets v, then s from "24"), else the next list element when the
        // argument is required, else its argDefault.
        for (int i = 0; i < args.length(); i++) {
            String       shortOpt = args.substring(i, i+1);
            Option       option   = (Option) keys.get(shortOpt);

            if (option == null)
                unknownOptionError(shortOpt);

            if (option.argDefault == NO_ARG) {
                put(options, option, Boolean.TRUE);
                continue;
            }

            // Moves i to the first character after the option letter, where an attached value
            // would start.
            i += 1;

            if (i < args.length()) {
                put(options, option,
                    option.argType.parse(args.substring(i)));
                break;
            }
            else if (option.argDefault == REQUIRED_ARG) {
                if (! li.hasNext())
                    argumentRequiredError(shortOpt);

                put(options, option,
                    option.argType.parse((String) li.next()));
                break;
            }
            else {
                put(options, option, option.argDefault);
                break;
            }
        }
    }

    public static int putCommandLine(Option[] opts, String[] args, Map theOptions)
    throws IllegalArgumentException {

        // Long and short names are indexed in separate maps, so "--x" and "-x" resolve
        // independently. Defaults go into theOptions in this same pass, before any argument is
        // read, so parsed values overwrite them.
        Map longMap  = new HashMap(opts.length * 2);
        Map shortMap = new HashMap(opts.length * 2);

        for (int i = 0; i < opts.length; i++) {
            if (opts[i].name != null)
                longMap.put(opts[i].name, opts[i]);

            if (opts[i].shortName != null)
                shortMap.put(opts[i].shortName, opts[i]);

            if (opts[i].defaultValue != null)
                put(theOptions, opts[i], opts[i].defaultValue);
        }

        // The arguments are copied into a list so the option parsers can consume a following
        // argument through the shared iterator, while nextIndex still counts positions in args.
        ArrayList      list      = new ArrayList(args.length);

        for (int i = 0; i < args.length; i++)
            list.add(args[i]);

        ListIterator li = list.listIterator();

        while (li.hasNext()) {
            String arg = (String) li.next();

            // "--" ends option parsing, and the final return then gives the index just after it;
            // for example, {"-v","--","x"} returns 2.
            if (arg.equals("--"))
                break;

            // A lone "-" does not start an option and is treated as the first operand; for
            // example, {"-v","file"} returns 1.
            if (arg.startsWith("--")) {
                int index = arg.indexOf('=');

                if (index >= 0)
                    parseLongOption(theOptions, longMap, li,
                                    arg.substring(2, index),
                                    arg.substring(index+1));
                else
                    parseLongOption(theOptions, longMap, li,
                                    arg.substring(2),
                                    null);
            }
            else if (arg.startsWith("-") && arg.length() > 1)
                parseShortOption(theOptions, shortMap, li,
                                 arg.substring(1));
            // オプションでない最初の引数の位置を返す
            else return li.nextIndex() - 1;
        }
        // Reached when every argument was an option, so this equals args.length.
        return li.nextIndex();
    }

    /*
     * アプレット版ではコンソールの引数が無いので、下記のようにブラウザ用の
     * html ファイルにパラメータとしてオプションを設定できる
     *<xmp>
     *  <applet code=Test.class width=400 height=400>
     *  <param name="verbose" value="on">
     *  <param name="directory" value="on">
     *  <param name="warn" value="off">
     *  <param name="prompt" value="foo">
     *  </applet>
     *</xmp>  
     */

    public static Map parseParameters(Option[] opts, Applet applet)
    throws IllegalArgumentException {

        Map theOptions = new HashMap();
        putParameters(opts, applet, theOptions);
        return theOptions;
    }

    
    /**
     * Applet parameters are looked up only by long name, and every value found goes through
     * argType.parse, so a BOOLEAN flag is written as value="on" or "off".
     */
    public static void putParameters(Option[] opts, 
                						Applet applet, 
                						Map  theOptions)
    throws IllegalArgumentException 
    {
        for (int i = 0; i < opts.length; i++) 
        {
            if (opts[i].defaultValue != null)
                put(theOptions, opts[i],
                    opts[i].defaultValue);

            if (opts[i].name != null) 
            {
                String  arg = applet.getParameter(opts[i].name);

                if (arg != null) {
                    put(theOptions, opts[i],opts[i].argType.parse(arg));
                }
            }
        }
    }


    public static Map parseProperties(Option[] opts, Properties properties)
    throws IllegalArgumentException {

        Map theOptions = new HashMap();

        putProperties(opts, properties, theOptions);
        return theOptions;
    }

    /**
     * Works like putParameters with Properties as the source: a property that is present replaces
     * the default, and an absent one leaves it.
     */
    public static void putProperties(Option[] opts, 
    								Properties properties,
    								Map theOptions)
    throws IllegalArgumentException
    {
        for (int i = 0; i < opts.length; i++) 
        {
            if (opts[i].defaultValue != null)
                put(theOptions, opts[i], opts[i].defaultValue);

            if (opts[i].name != null) {
                String arg = properties.getProperty(opts[i].name);

                if (arg != null) {
                    put(theOptions, opts[i],
                        opts[i].argType.parse(arg));
                }
            }
        }
    }

    private static String getDescription(Option arg) {
        return (arg.argDescription != null)
               ? arg.argDescription
               : arg.argType.getDescription();
    }
    

    public static String getHelpString(String intro, Option[] opts) 
    {
        // Builds one entry per option: "-s " or three spaces, then "--name" followed by "=type"
        // for a required argument or "[=type]" for an optional one, then the description indented
        // on its own line. For example, short "s", long "size" and a required INT give "-s
        // --size=int".
        String               usage = intro + "\n";

        usage = usage + "Options:\n";

        for (int i = 0; i < opts.length; i++) 
        {
            if (opts[i].shortName != null)
                usage = usage + "-" + opts[i].shortName + " ";
            else usage = usage + "   ";
            
            if (opts[i].name != null) 
            {
                usage = usage + "--" + opts[i].name;

                if (opts[i].argDefault == REQUIRED_ARG) {
                    usage = usage + "=" + getDescription(opts[i]) + "\n";
                }
                else if (opts[i].argDefault == NO_ARG)
                    usage = usage + "\n";
                else usage = usage + "[=" + getDescription(opts[i]) + "]\n";
            }

            if (opts[i].description != null) {
                usage = usage + "        ";
                usage = usage + opts[i].description + "\n";
            }
        }
        
        return usage;
    }

	public static void
	printHelp(OutputStream outStream, String intro, Option[] opts)
	{
		// Wraps the stream and flushes it without closing, so the caller's stream stays open.
		PrintStream p = new PrintStream(outStream);
		p.println(getHelpString(intro,opts) );
		p.flush();
	}

    /**
     * Variant in which intro, every description and the fixed key "options" are ResourceBundle
     * keys rather than text; a missing key throws MissingResourceException partway through the
     * output.
     */
    public static void printHelp(OutputStream out, 
                						String      intro,
                						Option[]    opts, 
                						ResourceBundle message)
    							throws MissingResourceException 
    {
        PrintStream p = new PrintStream(out);

        p.println(message.getString(intro));
        p.println(message.getString("options"));

        for (int i = 0; i < opts.length; i++) {
            if (opts[i].shortName != null)
                p.print("-" + opts[i].shortName + " ");
            else
                p.print("   ");

            if (opts[i].name != null) {
                p.print("--" + opts[i].name);

                if (opts[i].argDefault == REQUIRED_ARG)
                    p.println( "=" + getDescription(opts[i]));
                else if (opts[i].argDefault == NO_ARG)
                    p.println();
                else p.println("[=" + getDescription(opts[i]) + "]");
            }

            if (opts[i].description != null) {
                p.print("        ");
                p.println(message.getString(opts[i].description));
            }
        }

        p.flush();
    }
}
