/*
 * Swaps System.out for an in-memory stream while main is invoked reflectively and restores it in
 * finally, even when main throws; the text is decoded with the platform charset.
 */
package com.u7;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a class's main and returns what it printed.
 */
public class RunMain
{
	public static String run(Class<?> c, String... args) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try { c.getMethod("main", String[].class).invoke(null, (Object) args); }
		finally { System.setOut(old); }
		return out.toString();
	}
}
