/*
 * Static helpers that turn a double into text with DecimalFormat, using three decimals, a pattern
 * the caller gives, or a grouped amount with two decimals.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

import java.text.DecimalFormat;
import java.text.NumberFormat;

@U7Copyright
public class QuickFormat
{
	// these are not thread - safe, so the methods that share them are synchronized
	
	
	static NumberFormat simpleFloatFormat = new DecimalFormat ("#0.000");
	static NumberFormat simpleDollarFormat = new DecimalFormat ("###,###,###,###,###,##0.00");

	
	public static synchronized String format (double d)
	{
		return simpleFloatFormat.format(d);
	}
	
	public static String format (String format, double d)
	{
		// A new formatter is made on each call, so no lock is needed, and an invalid pattern
		// throws IllegalArgumentException.
		return new DecimalFormat (format) .format(d);
	}
	
	public static synchronized String formatDollars (double d)
	{
		return simpleDollarFormat.format (d);
	}
	
	
}
