/*
 * Classifies the lowercased os.name by prefix for Windows and macOS and by substring for Linux;
 * anything else, including an absent property read as "", is Other.
 */
package com.u7.util.machineID;

import com.u7.copyright.U7Copyright;

@U7Copyright
public enum OperatingSystemType
{
	Windows, MacOS, Linux, Other;

	/**
	 * From the os.name system property.
	 */
	public static OperatingSystemType getCurrentSystemOS()
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) return Windows;
		if (os.startsWith("mac")) return MacOS;
		if (os.contains("linux")) return Linux;
		return Other;
	}
}
