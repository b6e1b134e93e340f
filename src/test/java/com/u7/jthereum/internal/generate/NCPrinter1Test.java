/*
 * Checks the tree printout that NCPrinter1 produces: first in the Test4 main output, cut out
 * between the "### NCPrinter1(false)" and "### NCPrinter2()" headings, then directly on a parsed
 * one-class source.
 */
package com.u7.jthereum.internal.generate;

import com.github.javaparser.JavaParser;
import com.u7.RunMain;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class NCPrinter1Test {

	@Test
	void test4PrintsTheSampleTreeWithNCPrinter1() throws Exception {
		String s = RunMain.run(Test4.class);
		String nc1 = s.substring(s.indexOf("### NCPrinter1(false)"), s.indexOf("### NCPrinter2()"));
		assertTrue(nc1.contains("\n[root\n\t[types\n\t\tisInterface: \"false\"\n"), nc1);
		assertTrue(nc1.contains("identifier: \"X\""), nc1);
		assertTrue(nc1.contains("content: \"There used to be an annotation here!!\""), nc1);
		// With true, each node label is followed by its node type in parentheses, such as
		// (CompilationUnit).
		assertTrue(new NCPrinter1(true).output(JavaParser.parse("class X {}")).startsWith("[root (CompilationUnit)\n\t[types (ClassOrInterfaceDeclaration)\n"));
	}
}
