/*
 * Prints an indented outline of a parsed compilation unit, in depth-first order. Each node gets
 * one line with its simple class name and source range, and each child is indented one tab deeper
 * than its parent.
 */
package com.u7.jthereum.internal.generate;

import com.github.javaparser.Range;
import com.github.javaparser.TokenRange;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Node;
import com.github.javaparser.utils.Utils;
import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/*
 * A Provider to produce output that is compatible with the visualization tool "NC"
 */
@U7Copyright
public class NCPrinter3 {
	public NCPrinter3() {
	}

	public String output(Node node) {
		// The cast means only a CompilationUnit may be passed. The whole source text is taken from
		// its token range and handed down through every recursive call.
		CompilationUnit cu = (CompilationUnit) node;
		TokenRange tokenRange = cu.getTokenRange().get();
		String source = tokenRange.toString();
		return output(node, 0, source);
	}

	int n = 0;
	
	public String output(Node node, int level, String source) {
		Utils.assertNotNull(node);
		List<String> content = new ArrayList<>();
		// Level 0 gives no indent, and level 2 gives two tab characters before the class name.
		String indent = gg.generateStringOfNRepeatedCharacters(level, '\t');
		Range range = node.getRange().get();
		String sourceClip = "Range: " + range.toString();
		content.add(indent + node.getClass().getSimpleName() + ": " + node.getRange().get() + ": \"" + sourceClip + "\"");
		for (Node child : node.getChildNodes()) {
			Utils.assertNotNull(child);
			String subOutput = output(child, level + 1, source);
			content.add(subOutput);
		}
		if (content.size() == 0) {
			TokenRange tokenRange = node.getTokenRange().get();
			n++;
		}
		String contentText = content.stream().collect(Collectors.joining("\n"));
		
		return contentText;
	}
	
	static void p(String s) {
		System.out.println(s);
	}
}
