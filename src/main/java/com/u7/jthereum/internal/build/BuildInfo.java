package com.u7.jthereum.internal.build;

import com.u7.copyright.U7Copyright;

/**
 * SHORT_HASH is the first twelve characters of UNIQUE_HASH, and VERSION carries BUILD_NUMBER; the
 * fields are not final and can be reassigned.
 */
@U7Copyright
public final class BuildInfo
{
	/**
	 * @return Time at which the build occurred
	 */
	public static String BUILD_DATE = "Thu Apr 20 18:22:09 EDT 2023";

	/**
	 * @return Build number
	 */
	public static long BUILD_NUMBER = 415L;

	/**
	 * Current version
	 * 
	 * @return Current version string
	 */
	public static String VERSION = "2.1.3.415.release1";

	/**
	 * @return Shortened form of UNIQUE_HASH
	 */
	public static String SHORT_HASH = "bf20fb87e386";

	/**
	 * @return Complete build hash
	 */
	public static String UNIQUE_HASH = "bf20fb87e3866f60abfab119a89072957ec4dfcc3b8ff5e298b50b93e46c50d5";

	/**
	 * @return true if beta, false if not
	 */
	public static boolean beta = true;

}
