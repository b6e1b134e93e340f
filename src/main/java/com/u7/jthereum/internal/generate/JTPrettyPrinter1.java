package com.u7.jthereum.internal.generate;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.printer.PrettyPrinter;
import com.github.javaparser.symbolsolver.JavaSymbolSolver;
import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.compile.CompiledClassInfo;

/**
 * Entry point of the printers: formats a (cloned) CompilationUnit as Java or as Solidity, optionally
 * through the structure-view GUI.
 */
@U7Copyright
public class JTPrettyPrinter1 {
	public static String output(CompilationUnit cu, JavaSymbolSolver solver, boolean solidity, boolean showGUI,
								boolean generateAsInterface) {
		JTSourcePrinter printer = showGUI
				? new JTSourcePrinterWithStructureViewGUI(Test4.getPrettyPrinterConfiguration(), solver)
				: new JTSourcePrinter(Test4.getPrettyPrinterConfiguration());

		// The compilation unit stays the bottom context from the first character to the last.
		boolean pushed = printer.push(cu);
		if (solidity) {
			CompiledClassInfo cci = cu.getData(CompiledClassInfo.COMPILELD_CLASS_INFO);
			new JTSolidityPrettyPrinterVisitor1(printer, cci, generateAsInterface).printCompilationUnit(cu);
		} else {
			printer.print(new PrettyPrinter(Test4.getPrettyPrinterConfiguration()).print(cu));
		}
		printer.pop(cu, pushed);
		return printer.toString();
	}
}
