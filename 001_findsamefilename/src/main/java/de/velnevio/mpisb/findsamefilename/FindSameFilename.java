/*
 * Reads path names from standard input, one per line, groups them by their last path component,
 * and prints each group that holds two or more paths. main feeds every line to addPath, which
 * files it in a map of lists keyed by getBasename's result. After input ends, outRepeatedEntries
 * walks the map once and prints a message if no group repeats.
 */
package de.velnevio.mpisb.findsamefilename;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

public class FindSameFilename
{
	private String mPathDelimiter;
	private HashMap mBaseNameMap;

	public FindSameFilename()
	{
		init(System.getProperty("file.separator"));
	}
	public FindSameFilename(String pathDelim)
	{
		init(pathDelim);
	}
	private void init(String pathDelim)
	{
		mPathDelimiter = pathDelim;
		mBaseNameMap = new HashMap();
	}
	public String getBasename(String pathname)
	{
		// Quoting makes the delimiter literal, so "\" works. Split drops trailing empty strings,
		// so "a/b/" yields "b", while "/" yields an empty array.
		String [] separy = pathname.split(Pattern.quote(mPathDelimiter));
		if (separy.length == 0)
			return "";
		else
			return separy[separy.length-1];
	}
	void addPath(String line)
	{
		String key = getBasename(line);

		if (!mBaseNameMap.containsKey(key))
		{
			Vector newlongpath = new Vector();
			newlongpath.add(line);
			mBaseNameMap.put(key, newlongpath);
		}
		else
		{
			Vector longpath = (Vector)mBaseNameMap.get(key);
			longpath.add(line);
		}
	}
	void outRepeatedEntries()
	{
		int nfounds = 0;

		// HashMap iteration gives groups in no fixed order.
		for (Iterator i = mBaseNameMap.keySet().iterator(); i.hasNext();)
		{
			String basename = (String)i.next();
			Vector v = (Vector)mBaseNameMap.get(basename);
			if (v.size() >= 2)
			{
				nfounds++;
				System.out.println("# found " + v.size() + " [" + basename + "]");
				for (int p = 0; p < v.size(); p++)
					System.out.println(v.get(p));
			}
		}
		if (nfounds == 0)
			System.out.println("# no same filenames are found.");
	}

	static void usage()
	{
		final String [] m = {
			"Usage: FindSameFilename [-h]",
			"  This program gets a path list from the stdin, and finds same",
			"  filenames in different pathes.",
			"Ex.",
			"  % find . ! -type d -print | FindSameFilename"
		};
	
		for (int i = 0; i < m.length; i++)
			System.err.println(m[i]);
	
		System.exit(1);
	}
	public static void main(String [] args)
	{
		// Any argument, including -h, prints usage and exits with status 1.
		if (args.length != 0)
			usage();

		FindSameFilename fsf = new FindSameFilename();

		BufferedReader in =
			new BufferedReader(new InputStreamReader(System.in));

		try
		{
			String s;
			while ((s = in.readLine()) != null)
			{
				fsf.addPath(s);
			}
		}
		catch (IOException e)
		{
			// A read error ends input early, but the paths gathered so far are still reported.
			e.printStackTrace();
		}
		fsf.outRepeatedEntries();
	}
}

// end of FindSameFilename.java
