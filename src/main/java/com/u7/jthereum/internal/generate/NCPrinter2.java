/*
 * Renders a syntax tree as nested text: each child's rendering is wrapped in square brackets and
 * siblings are joined by newlines. A node with no children becomes its token text tagged with a
 * leaf number.
 */
package com.u7.jthereum.internal.generate;

import com.github.javaparser.TokenRange;
import com.github.javaparser.ast.Node;
import com.github.javaparser.utils.Utils;
import com.u7.copyright.U7Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/*
 * A Provider to produce output that is compatible with the visualization tool "NC"
 */
@U7Copyright
public class NCPrinter2 {
	public NCPrinter2() {
	}

	public String output(Node node) {
		return output(node, 0);
	}

	int n = 0;
	
	public String output(Node node, int level) {
		Utils.assertNotNull(node);
		List<String> content = new ArrayList<>();
		for (Node child : node.getChildNodes()) {
			Utils.assertNotNull(child);
			content.add("[" + output(child, level + 1) + "]");
		}
		if (content.size() == 0) {
			TokenRange tokenRange = node.getTokenRange().get();
			// For example, the first leaf named x prints as (((#0: x))). The counter n is never
			// reset, so later calls on the same instance keep numbering upward.
			content.add("(((#"+n+": " + tokenRange.toString() + ")))"); 
			n++;
		}
		String contentText = content.stream().collect(Collectors.joining("\n"));
		return contentText;
	}

	static void p(String s) {
		System.out.println(s);
	}
}
