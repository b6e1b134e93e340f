package com.u7.jthereum.internal.generate;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.printer.PrettyPrinter;
import com.github.javaparser.printer.PrettyPrinterConfiguration;
import com.github.javaparser.symbolsolver.JavaSymbolSolver;
import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.compile.CompiledClassInfo;

/**
 * Entry point of the printers: formats a (cloned) CompilationUnit as Java or as Solidity, optionally
 * through the structure-view GUI.
 */
@U7Copyright
public class JTPrettyPrinter1 {
	/**
	 * The settings of Test4.getPrettyPrinterConfiguration(): tabs and "\n".
	 */
	private static final PrettyPrinterConfiguration CONFIGURATION = new PrettyPrinterConfiguration()
			.setIndentType(PrettyPrinterConfiguration.IndentType.TABS_WITH_SPACE_ALIGN).setIndentSize(1).setTabWidth(8)
			.setColumnAlignParameters(false).setEndOfLineCharacter("\n").setMaxEnumConstantsToAlignHorizontally(1)
			.setOrderImports(false).setPrintComments(true).setPrintJavadoc(true);

	public static String output(CompilationUnit cu, JavaSymbolSolver solver, boolean solidity, boolean showGUI,
								boolean generateAsInterface) {
		JTSourcePrinter printer = showGUI
				? new JTSourcePrinterWithStructureViewGUI(CONFIGURATION, solver)
				: new JTSourcePrinter(CONFIGURATION);

		// The compilation unit stays the bottom context from the first character to the last.
		boolean pushed = printer.push(cu);
		if (solidity) {
			CompiledClassInfo cci = cu.getData(CompiledClassInfo.COMPILELD_CLASS_INFO);
			new JTSolidityPrettyPrinterVisitor1(printer, cci, generateAsInterface).printCompilationUnit(cu);
		} else {
			printer.print(new PrettyPrinter(CONFIGURATION).print(cu));
		}
		printer.pop(cu, pushed);
		return printer.toString();
	}
}
