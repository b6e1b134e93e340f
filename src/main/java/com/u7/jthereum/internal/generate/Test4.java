/*
 * Demonstrates the printers on a small sample class. It registers a reflection-based symbol solver
 * and parses the source. It then replaces annotations on local variable declarations with a line
 * comment. Finally it prints the edited tree through the default pretty printer, a custom
 * configuration, several JavaParser printers and the NC printers.
 */
package com.u7.jthereum.internal.generate;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.LineComment;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.printer.DotPrinter;
import com.github.javaparser.printer.JsonPrinter;
import com.github.javaparser.printer.PrettyPrinterConfiguration;
import com.github.javaparser.printer.XmlPrinter;
import com.github.javaparser.printer.YamlPrinter;
import com.github.javaparser.symbolsolver.JavaSymbolSolver;
import com.github.javaparser.symbolsolver.resolution.typesolvers.CombinedTypeSolver;
import com.github.javaparser.symbolsolver.resolution.typesolvers.ReflectionTypeSolver;
import com.u7.copyright.U7Copyright;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@U7Copyright 
public class Test4	 {

	private static PrettyPrinterConfiguration defaultPPC;

	public static void main(String[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		CombinedTypeSolver combinedTypeSolver = new CombinedTypeSolver();
		combinedTypeSolver.add(new ReflectionTypeSolver());
		JavaSymbolSolver symbolSolver = new JavaSymbolSolver(combinedTypeSolver);
		// The solver is set on the static configuration before parsing, so that nodes produced by
		// JavaParser.parse can resolve types through reflection.
		JavaParser.getStaticConfiguration().setSymbolResolver(symbolSolver);
		
		String source = "\n"
			+ "// comment 1\n"
			+ "\n"
			+ "//comment 2\n"
			+ "\n"
			+ "//comment 3\n"
			+ "public class X\n"
			+ "{\n"
			+ "\t/* a comment! */\n"
			+ "\t@Foop\n"
			+ "\tint x()\n"
			+ "\t{\n"
			+ "\t\t@LocalAnnotation_XXX\n"
			+ "\t\tint z = 77;\n"
			+ "   \n"
			+ "\t\treturn ((float)(1 + 1.0)) - 5;\n"
			+ "\t}\n"
			+ "}\n"
			;

		CompilationUnit originalCU = JavaParser.parse(source);
		// All edits are made on the clone, so originalCU keeps every annotation it was parsed
		// with.
		CompilationUnit cu = originalCU.clone();

		List<AnnotationExpr> allAnnotations = cu.findAll(AnnotationExpr.class);
		p("Found " + allAnnotations.size() + " annotations");
		for (AnnotationExpr annotation : allAnnotations) {
			p("Annotation: " + annotation);
			Node parent = annotation.getParentNode().get();
			// Only annotations whose parent is a local variable declaration are changed. In the
			// sample that is @LocalAnnotation_XXX on z, while @Foop on method x is only listed.
			if (parent instanceof VariableDeclarationExpr) {
				VariableDeclarationExpr vdexp = (VariableDeclarationExpr) parent;
				EnumSet<Modifier> modifiers = vdexp.getModifiers();
				p("");
				p("Parent (" + parent.getClass().getSimpleName() + "): \n" + parent);
				p("Modifiers: " + modifiers);
				p("");
				parent.remove(annotation);
				Comment newNode = new LineComment("There used to be an annotation here!!");
				// The marker comment is attached to the declaration itself, so printers that emit
				// comments show it where the annotation used to be.
				parent.setComment(newNode);
			}
		}

		// Print using default pretty print
		p("### PrettyPrinter: \n" + cu.toString());
		p("");
		p("### PrettyPrinter2 (With custom print configuration):\n" + cu.toString(getPrettyPrinterConfiguration()));
		
		// A LinkedHashMap keeps insertion order, so the printers run and print their headings in
		// the order listed here.
		Map<String,Object> printers = new LinkedHashMap<>();
		printers.put("DotPrinter(false)", new DotPrinter(false));
		printers.put("DotPrinter(true)", new DotPrinter(true));
		printers.put("JsonPrinter(false)", new JsonPrinter(false));
		printers.put("JsonPrinter(true)", new JsonPrinter(true));
		printers.put("XmlPrinter(false)", new XmlPrinter(false));
		printers.put("XmlPrinter(true)", new XmlPrinter(true));
		printers.put("YamlPrinter(false)", new YamlPrinter(false));
		printers.put("YamlPrinter(true)", new YamlPrinter(true));
		printers.put("NCPrinter1(false)", new NCPrinter1(false));
		printers.put("NCPrinter2()", new NCPrinter2());
		printers.put("NCPrinter3()", new NCPrinter3());
		for (Map.Entry<String,Object> e : printers.entrySet()) {
			String name = e.getKey();
			Object printer = e.getValue();
			doPrint(name, printer, cu);
		}

		// Print original source
		p("");
		p("Source: " + source);
	}
	@SuppressWarnings("unchecked")
	private static void doPrint(String name, Object printer, CompilationUnit cu) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// Each printer is reached by reflection because the printers share no common type.
		// getDeclaredMethod only finds an output(Node) declared on the printer's own class, and
		// otherwise throws NoSuchMethodException out of main.
		Method output = printer.getClass().getDeclaredMethod("output", Node.class);
		p("\n### " + name + ": \n");
		p((String) output.invoke(printer, cu));
	}
	
	/**
	 * Builds the custom configuration on the first call and caches it in defaultPPC, so later
	 * calls return that same object.
	 */
	public static PrettyPrinterConfiguration getPrettyPrinterConfiguration() {
		if (defaultPPC != null)
			return defaultPPC;
		defaultPPC = new PrettyPrinterConfiguration();
		PrettyPrinterConfiguration x = defaultPPC;
		x.setTabWidth(8);
		x.setIndentType(PrettyPrinterConfiguration.IndentType.TABS_WITH_SPACE_ALIGN);
		x.setIndentSize(1);
		x.setTabWidth(8);
		x.setColumnAlignParameters(false);
		x.setEndOfLineCharacter("\n");
		x.setMaxEnumConstantsToAlignHorizontally(1);
		x.setOrderImports(false);
		x.setPrintComments(true);
		x.setPrintJavadoc(true);
		
		return defaultPPC;
	}

	static void p(String s) {
		System.out.println(s);
	}
}
