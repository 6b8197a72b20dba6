package de.velnevio.mpisb.timerclock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * OptionMap is a class to help acquiring command line options.
 *
 * The parsed options are kept in a map from option name to value.
 * Options not given on the command line get their default values.
 */
public class OptionMap {

    public OptionMap() {
        mOptions = null;
        mOptMap = null;
    }

    /** constructor
     *
     * A list of options is given.
     *
     */
    public OptionMap(Option[] options) {
        setOptions(options);
        mOptMap = null;
    }

    /**
     * Set options.
     * @param input_options an array of Option instance
     */
    public void setOptions(Option[] input_options) {
        mOptions = input_options;
    }

    /**
     * peekOptions returns a reference to mOptions, options read
     */
    public Option[] peekOptions() {
        return mOptions;
    }

    /**
     * Print all informations.
     */
    public String toString() {
        String result = "";
        Iterator it = mOptMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            result += key + " :\t";
            Object obj = mOptMap.get(key);
            if (obj == null) {
                result += "null";
            } else {
                result += obj.toString();
            }
            if (it.hasNext()) result += "\n";
        }
        return result;
    }


    /**
     * acquiring command line options
     */
    public void getOpts(String[] args) {
        //取得したOptionをMapにして，各Optionのパラメータを管理
        mOptMap = new HashMap();

        Map optm = null;
        try {
            optm = Option.parseCommandLine(mOptions, args).getOptions();
        } catch (IllegalArgumentException e) {
            System.out.println("Error! : " + e.getMessage());
            Option.printHelp(System.err, "\t", mOptions);
            System.exit(1);
        }
        for (int i = 0; i < mOptions.length; i++) {
            if (optm.get(mOptions[i].getName()) == null) {    // No parameter
                mOptMap.put(mOptions[i].getName(), mOptions[i].getDefaultValue());
            } else {
                mOptMap.put(mOptions[i].getName(), optm.get(mOptions[i].getName()));
            }
        }
    }

    public Object get(String key) {
        return mOptMap.get(key);
    }

    private Object getObjectOption(String opt_name) {
        if (mOptMap.get(opt_name) == null) {
            throw new RuntimeException("No such option is registered. " + opt_name);
        }
        return mOptMap.get(opt_name);
    }

    /**
     * get Integer value from mOptions
     */
    public int getIntegerOption(String opt_name) {
        Object obj = getObjectOption(opt_name);
        if (obj instanceof Integer) return ((Integer)obj).intValue();
        else throw new RuntimeException("The " + opt_name + " is not a integer.");
    }

    /**
     * get Double value from mOptions
     */
    public double getDoubleOption(String opt_name) {
        Object obj = getObjectOption(opt_name);
        if (obj instanceof Double) return ((Double)obj).doubleValue();
        else throw new RuntimeException("The " + opt_name + " is not a Double.");
    }

    /**
     * get String value from mOptions
     */
    public String getStringOption(String opt_name) {
        Object obj = getObjectOption(opt_name);
        if (obj instanceof String) return (String)obj;
        else throw new RuntimeException("The " + opt_name + " is not a String.");
    }

    /**
     * get boolean value from mOptions
     */
    public boolean getBooleanOption(String opt_name) {
        Object obj = getObjectOption(opt_name);
        if (obj instanceof Boolean) return ((Boolean)obj).booleanValue();
        else throw new RuntimeException("The " + opt_name + " is not a boolean.");
    }

    /**
     * get String for help message.
     *
     */
    public String getHelpString() {
        return Option.getHelpString("\t", mOptions);
    }

    private Option[] mOptions = null;
    private Map      mOptMap  = null;

    public static void main(String[] args) {
        Option[] options = {
            new Option("help", "h", Option.NO_ARG,
                       Option.BOOLEAN, null, "print help"),
            new Option("verbose", "v", Option.NO_ARG,
                       Option.BOOLEAN, null, "verbose mode"),
            new Option("start-time", "s", Option.REQUIRED_ARG,
                       Option.INT, new Integer(100), "start time of the clock (seconds)"),
            new Option("font-name", "f", Option.REQUIRED_ARG,
                       Option.STRING, "Times Roman", "font name")
        };
        OptionMap opt_map = new OptionMap(options);
        opt_map.getOpts(args);
        Option.printHelp(System.out, "\t", options);
        System.out.println(opt_map.toString());
        System.out.println("start-time = " + opt_map.getIntegerOption("start-time"));
    }

}
