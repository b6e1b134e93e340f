/*
 * Runs Stopwatch's main and ETest1 through RunMain and checks their captured output, then checks
 * the report text that generateReport builds for an item count.
 */
package com.u7.util;

import com.u7.RunMain;
import com.u7.util.exceptions.ETest1;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StopwatchTest
{
	@Test
	void mainTimesOneSecond() throws Exception
	{
		String out = RunMain.run(Stopwatch.class);
		// Main's total must fall from 1.000 to 1.099 seconds, which the pattern also shows as
		// 0.01x minutes.
		assertTrue(out.matches("(?s)Started at .*\nEnded at .*\nTotal time: 1\\.0\\d\\d seconds \\(0\\.01\\d minutes\\)\n.*"), out);
	}

	@Test
	void reportCountsItemsWithSeparators()
	{
		Stopwatch s = new Stopwatch();
		s.start -= 500;
		String r = s.generateReport(2_000_000, "blocks");
		assertTrue(r.startsWith("Processed 2,000,000 blocks in "), r);
		assertTrue(r.matches("(?s).*\nThat's [\\d,.]+ blocks/second\\.\nThat's [\\d,.]+ nano seconds per item"), r);
	}

	@Test
	void eTest1RunsQuietly() throws Exception
	{
		assertEquals("", RunMain.run(ETest1.class));
	}
}
