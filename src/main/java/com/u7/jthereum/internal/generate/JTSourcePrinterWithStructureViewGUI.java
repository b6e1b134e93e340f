package com.u7.jthereum.internal.generate;

import com.github.javaparser.JavaToken;
import com.github.javaparser.Range;
import com.github.javaparser.TokenRange;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.printer.PrettyPrinterConfiguration;
import com.github.javaparser.resolution.types.ResolvedType;
import com.github.javaparser.symbolsolver.JavaSymbolSolver;
import com.u7.attributes.AttributeReader;
import com.u7.attributes.Attributes;
import com.u7.copyright.U7Copyright;
import com.u7.hierarchicalText.ContextInfo;
import com.u7.hierarchicalText.HierarchicalTextPane;
import com.u7.hierarchicalText.HierarchicalTextPaneChangeListener;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;

/**
 * Pretty printer that sends every printed string both to a HierarchicalTextPane and to a plain
 * buffer, and prints details of the clicked node chain to standard output.
 */
@U7Copyright 
public class JTSourcePrinterWithStructureViewGUI extends JTSourcePrinter implements HierarchicalTextPaneChangeListener<Node> {
	final JavaSymbolSolver solver;
	
	HierarchicalTextPane<Node> htp = new HierarchicalTextPane<Node>();

	final static boolean DEBUGGING_EMIT_LINE_NUMBERS = false;
	
	/**
	 * Splits appended text at newlines so that each new output line triggers emitLineNumberInfo,
	 * which pads blank lines to roughly follow the source line spacing.
	 */
	class MyStringBuilder implements StringBuilderInterface {
		boolean nextAppendIsAtStartOfLine = true; 	// used when emitting the line number we think this line came from
		final StringBuilder sb = new StringBuilder();
		int highestLineSeen = -1;
		int linesEmittedSinceHighestLineSeen = 0;
		boolean lastLineEmittedWasFromClassOrInterfaceDeclaration = false;	// used to filter out most of the spurious new lines

		@Override
		public void append(String s) {
			// Without this, the empty tail left after a trailing newline would run
			// emitLineNumberInfo early, using the context that is current before the next real
			// text arrives.
			if (s.length() == 0) return;
			if (nextAppendIsAtStartOfLine) {
				nextAppendIsAtStartOfLine = false;
				emitLineNumberInfo();
			}
			// If the new string has a newline then break it up into 2 pieces at the newline.
			int index = s.indexOf('\n');
			// Each call handles one newline and recurses on the rest. For example, "a\nb\n" writes
			// "a\n", then "b\n", then recurses on "" and returns.
			if (index == -1) {
				// no newline found, so just write the new string
				realAppend(s);
			} else {
				// found a newline.
				// emit the leading portion of this string, up to and including the newline:
				realAppend(s.substring(0, index + 1));
				// Remember: the next append is the start of a new line:
				nextAppendIsAtStartOfLine = true;
				// emit the remaining text after the newline (which might contain other newlines too)
				append(s.substring(index + 1));
			}
				
		}


		/**
		 * Pane and buffer always get the same text, so toString matches what the pane shows.
		 */
		public void realAppend(String s) {
			htp.write(s);
			sb.append(s);
		}

		/**
		 * emitBlankLinesIfNeeded must run before highestLineSeen is updated, because it measures
		 * the gap from the previous estimate.
		 */
		private void emitLineNumberInfo() {
			PositionInfo pi = getPositionInfo(htp.getContextStack());
			assert pi != null;
			
			// Emit blank lines if we've jumped n lines since the last one but not printed enough lines to catch up:
			emitBlankLinesIfNeeded(pi.lineNumber);

			// When output goes back to an earlier source line, the lines are counted instead, so
			// the estimate keeps moving forward.
			if (pi.lineNumber >= highestLineSeen) {
				highestLineSeen = pi.lineNumber;
				linesEmittedSinceHighestLineSeen = 0;
			}
			else {
				// This makes sure that we eventually catch up with the real line numbers:
				linesEmittedSinceHighestLineSeen++;
			}
			lastLineEmittedWasFromClassOrInterfaceDeclaration = pi.node instanceof ClassOrInterfaceDeclaration;	// used to filter out most of the spurious new lines
		}

		// If we've jumped n lines since the last one but not printed enough lines to catch up, then emit blank lines
		private void emitBlankLinesIfNeeded(int newLineNumber) {
			// If the last output was a class or interface decl then don't add an extra line:
			if (lastLineEmittedWasFromClassOrInterfaceDeclaration)
				return;
			
			// No lines ever emitted?
			if (highestLineSeen < 0) {
				// Before the first line there is nothing to catch up with.
				return;
			}
			
			// If we're about the output a block stmt then don't output anything, as we want to output the { on the previous line:
			if (currentNodeIsBlockStmt()) return;
			
			// Example: highestLineSeen 10 with 2 lines since gives an estimate of 12. A new line
			// of 15 gives delta 3, and the loop writes 2 blank lines. A delta of 1 or less writes
			// none.
			int estimatedLineNumberInOutput = highestLineSeen + linesEmittedSinceHighestLineSeen;
			int delta = newLineNumber - estimatedLineNumberInOutput;
			for (int i = 1; i < delta; i++) {
				realAppend("\n");
			}
		}

		// Returns true if we're about to output a block stmt.
		private boolean currentNodeIsBlockStmt() {
			// Stack.peek throws EmptyStackException if no context is open.
			Node node = htp.getContextStack().peek().getUserInfo();
			return node instanceof BlockStmt;
		}

		// Returns a PositionInfo corresponding to the top of the stack that has a range.
		// If there are no such things then returns null.
		private PositionInfo getPositionInfo(Stack<ContextInfo<Node>> contextStack) {
			// Searches from the top of the stack, the most recently pushed context, downwards.
			// emitLineNumberInfo reads the result directly, so some node on the stack must have a
			// ranged token.
			assert contextStack.size() > 0;
			ContextInfo<Node>[] stackAsArray = new ContextInfo[contextStack.size()];
			contextStack.copyInto(stackAsArray);
			for (int i = stackAsArray.length - 1; i >= 0; i--) {
				ContextInfo<Node> contextInfo = stackAsArray[i];
				PositionInfo pi = extractGoodPositionInfo(contextInfo);
				if (pi != null) return pi;
			}
			return null;
		}

		private PositionInfo extractGoodPositionInfo(ContextInfo<Node> contextInfo) {
			Node node = contextInfo.getUserInfo();
			// Optional.get throws if the node has no token range. The begin line of the first
			// ranged token becomes the line number.
			TokenRange tr = node.getTokenRange().get();
			for (JavaToken javaToken : tr) {
				Range range = javaToken.getRange().get();
				if (range != null)
					return new PositionInfo(range, node);
			}
			return null;
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}

	/**
	 * lineNumber is the begin line of the given range.
	 */
	private static class PositionInfo {
		public PositionInfo(Range range, Node node) {
			this.range = range;
			this.node = node;
			this.lineNumber = range.begin.line;
		}
		final Range range;
		final Node node;
		final int lineNumber;
	}

	JTSourcePrinterWithStructureViewGUI(JavaSymbolSolver _solver) {
		this(new PrettyPrinterConfiguration(), _solver);
	}
	
	/**
	 * Names in attributeNamesToIgnore are checked before any reader is called, so these attributes
	 * are never read for the query. Adding a name twice has no effect in a HashSet.
	 */
	JTSourcePrinterWithStructureViewGUI(PrettyPrinterConfiguration configuration, JavaSymbolSolver _solver) {
		super(configuration);

		// Names of attributes that are redundant, and therefore will never be included in the query.
		attributeNamesToIgnore.add("childNodes");
		attributeNamesToIgnore.add("parentNodeForChildren");
		attributeNamesToIgnore.add("tokenRange");
		attributeNamesToIgnore.add("types");
		attributeNamesToIgnore.add("allContainedComments");
		attributeNamesToIgnore.add("comments");
		attributeNamesToIgnore.add("fields");
		attributeNamesToIgnore.add("parentNode");
		attributeNamesToIgnore.add("members");
		attributeNamesToIgnore.add("body");
		attributeNamesToIgnore.add("imports");
		attributeNamesToIgnore.add("methods");
		attributeNamesToIgnore.add("statements");
		attributeNamesToIgnore.add("comment");
		attributeNamesToIgnore.add("parsed");
		attributeNamesToIgnore.add("");
		attributeNamesToIgnore.add("");

		// Appends through buf reach both the pane and the line tracking.
		buf = new MyStringBuilder();
		solver = _solver;
		// Registers this object so clicks in the pane reach clicked().
		htp.addListener(this);
	}

	@Override
	public HierarchicalTextPane<Node> getHtp() {
		return htp;
	}
	
	@Override
	public void newFocusContext(ContextInfo<Node> focusContext) {
	}

	/**
	 * Walks up the parent chain, then reverses it so the dump runs from the outermost context
	 * inwards.
	 */
	@Override
	public void clicked(ContextInfo<Node> context) {
		List<ContextInfo<Node>> contexts = new ArrayList<>();
		while (context != null) {
			contexts.add(context);
			context = context.getParent();
		}
		Collections.reverse(contexts);
		for (ContextInfo<Node> c : contexts) {
			p("");
			p("======");
			p("");
			c.printStackTrace();
			if (solver != null) {
				Node node = c.getUserInfo();
				if (node instanceof Expression) {
					Expression expr = (Expression) node;
					// Resolution failures are swallowed so that one unresolvable expression does
					// not stop the rest of the dump.
					try {
						ResolvedType type = solver.calculateType(expr);
						p("Resolved type of Experssion: " + type);
					} catch (Throwable e) {
						// ignored.
					}
				}
			}
			p("" + c.getDepth() + ": " + c.getMinTextPosition() + ".." + c.getMaxTextPosition() + ": " + convertNodeAttributesToQuery(c));
		}
		p("");
	}

	/**
	 * Builds clauses of the form "(key == 'value')\n" joined by " and ". For example, class X and
	 * name foo give "(class == 'X')\n and (name == 'foo')\n".
	 */
	String convertNodeAttributesToQuery(ContextInfo<Node> context) {
		Node node = context.getUserInfo();
		Map<String, Object> map = getAttributesOfInterest(node);

		StringBuilder sb = new StringBuilder();
		Iterator e;
		boolean first = true;
		for (e=map.entrySet().iterator(); e.hasNext(); ) {
			@SuppressWarnings("unchecked")
			Entry<String, Object> entry = (Entry<String, Object>) e.next();
			if (first)
				first = false;
			else
				sb.append(" and ");
			sb.append("(");
			sb.append(entry.getKey());
			sb.append(" == '");
			Object v =entry.getValue();
			sb.append(v);
			sb.append("')\n");
		}
		return sb.toString();
	}

	private Map<String, Object> getAttributesOfInterest(Node node) {
		Attributes attributes = Attributes.getAttributesForClass(node.getClass());
		Collection<AttributeReader> readers = attributes.getAttributeReaders();

		Map<String, Object> map = new LinkedHashMapWithNoDuplicatesAllowed<>();

		// The "class" is not an AttributeReader so we must add it manually:
		map.put("class", node.getClass().getName());
		
		for (AttributeReader reader : readers) {
			String name = reader.getName();
			if ("class".equals(name)) continue; // Don't include "class" here as we already have it!
			Object value = getOrIgnoreValue(node, reader);
			if (value == null) continue;
			map.put(name, value);
		}

		return map;
	}
	
	/**
	 * Returns null, meaning the attribute is left out, for ignored names, null values, empty
	 * collections and zero-length arrays. Ignored names are rejected before the reader is called.
	 */
	private Object getOrIgnoreValue(Node node, AttributeReader reader) {
		String name = reader.getName();
		if (attributeNamesToIgnore.contains(name)) {
			return null;
		}
		Object value = reader.getAttribute(node);
		if (value == null) {
			return null;
		}
		if (value instanceof Collection) {
			Collection collection = (Collection) value;
			if (collection.size() == 0) {
				return null;
			}
		}
		Class vClass = value.getClass();
		if (vClass.isArray()) {
			int len = Array.getLength(value);
			if (len == 0) {
				return null;
			}
		}

		return value;
	}

	private static void p(String s) {
		System.out.println(s);
	}
	
	Set<String> attributeNamesToIgnore = new HashSet<>();
}
