/*
 * Returns an identifier for this machine by branching on the detected operating system. Any
 * exception, an unmatched pattern, a system outside the three handled, or Linux with no existing
 * non-blank file all end in FAILURE_ID, which isFailureID recognizes along with null.
 */
package com.u7.util.machineID;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the machine's stable identifier: /etc/machine-id on Linux, IOPlatformUUID on macOS, the
 * product UUID on Windows.
 */
@U7Copyright
public class MachineIDTools
{
	static final String FAILURE_ID = "MACHINE_ID_NOT_FOUND";

	public static String getMachineID()
	{
		try
		{
			switch (OperatingSystemType.getCurrentSystemOS())
			{
				case Linux:
					// The two files are tried in this order; the first that exists and is not
					// blank wins, trimmed of surrounding whitespace such as the trailing newline.
					for (String f : new String[] { "/etc/machine-id", "/var/lib/dbus/machine-id" })
						if (gg.fileExists(f) && !gg.getStringFromFile(f).isBlank())
							return gg.getStringFromFile(f).trim();
					break;
				case MacOS:
					return find(run("ioreg -rd1 -c IOPlatformExpertDevice"), "\"IOPlatformUUID\"\\s*=\\s*\"([^\"]+)\"");
				case Windows:
					return find(run("wmic csproduct get uuid"), "([0-9A-Fa-f]{8}-[0-9A-Fa-f-]{27})");
				default:
			}
		}
		catch (Exception e) { }
		return FAILURE_ID;
	}

	public static boolean isFailureID(String id)
	{
		return id == null || id.equals(FAILURE_ID);
	}

	private static String run(String command) throws Exception
	{
		StringBuffer out = new StringBuffer(), err = new StringBuffer();
		gg.runCommandAndReturnOutput(command, out, err);
		return out.toString();
	}

	private static String find(String text, String regex)
	{
		Matcher m = Pattern.compile(regex).matcher(text);
		// Group 1 is the capture in the caller's pattern; with no match the failure marker is
		// returned instead of null.
		return m.find() ? m.group(1) : FAILURE_ID;
	}
}
