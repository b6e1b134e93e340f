/*
 * Checks that Template fills fields in plain and Java modes and reports the fields still unfilled.
 * It also checks finding, replacing and listing marked sections.
 */
package com.u7.util.templateHandler;

import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class TemplateTest
{
	@Test
	void fieldsAreFilledEverywhereAndMissingOnesReported()
	{
		Template t = new Template("key=[[A]]\nother=[[B]] and [[A]]\n", false);
		// Occurrences are counted, so A twice plus B once gives 3.
		assertEquals(3, t.getRemainingFieldCount());
		t.setField("A", "1");
		assertEquals("key=1\nother=[[B]] and 1\n", t.getBody());
		// Setting a field that is already filled throws an Error, and assertFilledIn also throws
		// while B is still open.
		assertThrows(Error.class, () -> t.setField("A", "2"));
		assertThrows(Error.class, t::assertFilledIn);
		// bulkReplace returns the names still unfilled and passes over the unknown key C. It
		// returns null once none remain, writing the integer 2 as its text.
		assertEquals(Set.of("B"), t.bulkReplace(Map.of("C", "3")));
		assertNull(t.bulkReplace(Map.of("B", 2)));
		t.assertFilledIn();
		assertEquals("key=1\nother=2 and 1\n", t.getBody());
	}

	@Test
	void javaTemplatesUseCommentDelimiters()
	{
		// In Java mode only the comment-delimited form counts as a field, so the bracketed name
		// inside the line comment stays as it is.
		Template t = new Template("int x = /*[[*/VALUE/*]]*/; // [[VALUE]]\n", true);
		assertEquals(1, t.getRemainingFieldCount());
		assertNull(t.bulkReplace(Map.of("VALUE", 5)));
		assertEquals("int x = 5; // [[VALUE]]\n", t.getBody());
	}

	@Test
	void sectionsAreFoundAndReplaced()
	{
		// Both marker lines, including the indentation before the opening one, disappear when the
		// section is replaced.
		Template t = new Template("head\n  [[:rows\nrow [[N]]\n]]:rows\ntail\n", false);
		assertEquals("row [[N]]\n", t.getSection("rows").getSectionBody());
		t.replaceSectionWith("rows", "row 1\nrow 2\n");
		assertEquals("head\nrow 1\nrow 2\ntail\n", t.getBody());
		t.removeTrailingNewLine();
		assertTrue(t.getBody().endsWith("tail"));
	}

	@Test
	void sectionsWithoutTheirCloseMarkerAreSkipped()
	{
		Template t = new Template("[[:a\nx\n]]:b\n[[:c\ny\n]]:c\n[[:d\nz\n", false);
		// Only c has a matching close marker, and the timeout fails the test if scanning the
		// unmatched sections hangs.
		assertEquals(Set.of("c"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> t.getSectionsByName().keySet()));
	}
}
