/*
 * Bumps the build number and stamps the current date in a Java template, then writes a filled-in
 * copy. updateBuildInfoJavaFile reads the template, uses a StringRegion to cut out the text
 * between each pair of markers, and saves the edited template via a ".new" file. It then
 * substitutes the build number and hash placeholders and writes the result to the destination.
 */
package com.u7.util.templateHandler;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.util.gg;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

@U7Copyright
public class UpdateBuildInfoClass {

	static final class StringRegion {

		final int start;
		final int end;

		public StringRegion(int start, int end) {
			super();
			this.start = start;
			this.end = end;
		}
		
		/**
		 * The region lies strictly between the markers: start is just past the first before, end
		 * is the first later after; e.g. "X = 41;" with "X = " and ";" gives start 4, end 6, text
		 * "41".
		 */
		public StringRegion(String string, String before, String after) {
			
			int _start = string.indexOf(before);
			
			if(_start == -1) 
				throw new Error("\"" + before + "\" not found in target string");
			
			_start += before.length();
			
			end = string.indexOf(after, _start);
			
			if(end == -1) 
				throw new Error("\"" + after + "\" not found in target string");
			
			start = _start;
		}
		
		
		public String getSubString(String string) {
			return string.substring(start, end);
		}

		/**
		 * Offsets only match the string they were found in, so any edit means finding the region
		 * again.
		 */
		public String replaceWith(String string, String newContent) {
			String before = string.substring(0, start);
			String after = string.substring(end);

			return before + newContent + after;
		}
		
		public static StringRegion findStringRegion(String string, String before, String after) {
			return new StringRegion(string, before, after);
		}

	}

	public static void updateBuildInfoJavaFile(String sourceLocation, String destLocation) throws IOException {

		gg.p("Updating Build Info using input template: " + sourceLocation);
		gg.p("Destination file: " + destLocation);
		gg.p("");

		// we only want to increment the build number and update the build date,
		// but leave the whole rest of the template/class unchanged

		String source = gg.getStringFromFile(sourceLocation);

		String buildNumberString = "public static long BUILD_NUMBER = ";

		StringRegion r = new StringRegion(source, buildNumberString, ";");
		
		// parseLong throws if anything but an optional sign and digits, even a space, sits between
		// "= " and ";".
		long oldBuildNumber = Long.parseLong(r.getSubString(source));		
		long newBuildNumber = oldBuildNumber + 1;

		gg.p("Old Build Number: " + gg.cf(oldBuildNumber));
		gg.p("New Build Number: " + gg.cf(newBuildNumber));
		gg.p("");
		
		source = r.replaceWith(source, "" + newBuildNumber); 
		String buildDateString = "public static String BUILD_DATE = \"";
		// Found again in the edited source, since a longer build number (99 to 100) shifts every
		// later offset.
		r = new StringRegion(source, buildDateString, "\";");
		
		String oldBuildDate = r.getSubString(source);
		String newBuildDate = new Date().toString();
		
		gg.p("Old Build Date: " + oldBuildDate);
		gg.p("New Build Date: " + newBuildDate);
		gg.p("");
		
		source = r.replaceWith(source, newBuildDate);
		
		// Placeholders are filled only after saving, so the saved template keeps them for the next
		// run.
		gg.saveStringToFile(sourceLocation + ".new", source);
		gg.backupFileAndReplaceWithNewFile(sourceLocation);
		
		// now that we have the new string look for / replace <BUILD_NUMBER>,
		// <UNIQUE_HASH> and <SHORT_HASH>
		source = source.replace("<BUILD_NUMBER>", "" + newBuildNumber);

		// The hash covers text that already holds the new build number but still holds the hash
		// placeholders.
		byte[] hashBytes = EthHash.staticHash(source);
		source = source.replace("<UNIQUE_HASH>", gg.toHexStringLowerCase(hashBytes));
		byte[] shortHashBytes = Arrays.copyOf(hashBytes, 6);
		source = source.replace("<SHORT_HASH>", gg.toHexStringLowerCase(shortHashBytes));
		
		gg.p("Unique hash: " + gg.toHexStringLowerCase(hashBytes));
		gg.p("Short hash: " + gg.toHexStringLowerCase(shortHashBytes));
		gg.p("");
		
		
		if(destLocation != null) gg.saveStringToFile(destLocation, source);

	}

	

}
