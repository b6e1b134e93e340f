package com.u7.jthereum.internal.generate;

import com.github.javaparser.ast.Node;
import com.github.javaparser.printer.PrettyPrinterConfiguration;
import com.u7.copyright.U7Copyright;
import com.u7.hierarchicalText.HierarchicalTextPane;

/**
 * Indenting text sink of the translator. All text goes through buf (the GUI subclass replaces it),
 * and the printed nodes are pushed as contexts of the HierarchicalTextPane when there is one.
 */
@U7Copyright
public class JTSourcePrinter {
	StringBuilderInterface buf = new StringBuilderInterface() {
		final StringBuilder sb = new StringBuilder();

		@Override
		public void append(String s) {
			sb.append(s);
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	};

	final PrettyPrinterConfiguration configuration;
	private int level = 0;
	private boolean atStartOfLine = true;
	private StringBuilder capture = null;	// text of the member being printed, see startCapture

	public JTSourcePrinter(PrettyPrinterConfiguration configuration) {
		this.configuration = configuration;
	}

	public HierarchicalTextPane<Node> getHtp() {
		return null;
	}

	public JTSourcePrinter print(String s) {
		if (s.isEmpty()) return this;
		if (atStartOfLine) {
			atStartOfLine = false;
			write("\t".repeat(level));
		}
		write(s);
		return this;
	}

	public JTSourcePrinter println(String s) {
		print(s);
		return println();
	}

	public JTSourcePrinter println() {
		write(configuration.getEndOfLineCharacter());
		atStartOfLine = true;
		return this;
	}

	private void write(String s) {
		buf.append(s);
		if (capture != null) capture.append(s);
	}

	public void indent() {
		level++;
	}

	public void unindent() {
		level--;
	}

	public void startCapture() {
		capture = new StringBuilder();
	}

	public String endCapture() {
		String s = capture.toString();
		capture = null;
		return s;
	}

	/**
	 * Nodes built by the printer itself have no token range and are never pushed.
	 */
	public boolean push(Node node) {
		if (getHtp() == null || !node.getTokenRange().isPresent()) return false;
		getHtp().pushContext(node);
		return true;
	}

	public void pop(Node node, boolean pushed) {
		if (pushed) getHtp().popContext(node);
	}

	@Override
	public String toString() {
		return buf.toString();
	}
}
