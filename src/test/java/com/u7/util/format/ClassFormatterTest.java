/*
 * Checks the text tables ClassFormatter builds from a list of objects and from a map, plus
 * QuickFormat's number patterns and FormatSpecification's left justification.
 */
package com.u7.util.format;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

class ClassFormatterTest
{
	static class Row implements AutomaticRowBreaks
	{
		int id;
		String name;
		@PreferredFormatWidth(3) String code;
		@DoNotIncludeInOutput String secret = "hidden";

		Row(int id, String name, String code) { this.id = id; this.name = name; this.code = code; }

		/**
		 * Asks for a break only between a row whose id is below 10 and a next row whose id is 10
		 * or more.
		 */
		public boolean shouldHaveRowBreak(AutomaticRowBreaks next) { return ((Row) next).id >= 10 && id < 10; }
	}

	@Test
	void listOfObjectsBecomesATable()
	{
		String s = ClassFormatter.formatAsTextSpreadsheet(List.of(new Row(1, "alpha", "ABCDE"), new Row(12, null, "X"))).formatAsString();
		// The width annotation cuts code and its header to three characters and secret is left
		// out. Dash lines follow the header, the single requested break and the last row.
		assertEquals("id  name   cod\n--  -----  ---\n 1  alpha  ABC\n--  -----  ---\n12  null   X\n--  -----  ---\n", s);
		// An empty list yields null rather than an empty table.
		assertNull(ClassFormatter.formatAsTextSpreadsheet(List.of()));
	}

	@Test
	void mapBecomesTwoColumns()
	{
		Map<String, Integer> m = new TreeMap<>(Map.of("b", 1234, "a", 5));
		assertEquals("a     5\nb  1234\n", ClassFormatter.formatAsTextSpreadsheet(m).toString());
	}

	@Test
	void quickFormat()
	{
		assertEquals("2.500", QuickFormat.format(2.5));
		assertEquals("1,234,567.89", QuickFormat.formatDollars(1234567.891));
		assertEquals("0012", QuickFormat.format("0000", 12));
	}

	@Test
	void leftJustifyWithoutWidth()
	{
		// Without a width, numbers keep their thousands separators and text is returned unchanged.
		assertEquals("1,234", new FormatSpecification().leftJustify().apply(1234));
		assertEquals("ab", new FormatSpecification().leftJustify().apply("ab"));
	}
}
