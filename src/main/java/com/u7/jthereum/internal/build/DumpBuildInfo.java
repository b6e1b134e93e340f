/*
 * Prints the build date, build number, version and both hashes from BuildInfo to standard output
 * as four lines.
 */
package com.u7.jthereum.internal.build;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class DumpBuildInfo
{

	public static void main(String[] args)
	{
		p("Built at " + BuildInfo.BUILD_DATE + ", build #" + BuildInfo.BUILD_NUMBER);
		p("VERSION: " + BuildInfo.VERSION);
		p("UNIQUE_HASH: " + BuildInfo.UNIQUE_HASH);
		p("SHORT_HASH: " + BuildInfo.SHORT_HASH);
	}

	/**
	 * Calls toString on its argument, so a null argument throws NullPointerException.
	 */
	static <T> void p(T s)
	{
		System.out.println(s.toString());
	}
}
