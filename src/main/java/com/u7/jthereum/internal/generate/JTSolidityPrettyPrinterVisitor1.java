/*
 * Translates one parsed Java contract class into Solidity text, printing through a JTSourcePrinter
 * and storing the printed text of each field, method, constructor, struct and event in the
 * CompiledClassInfo's maps. printCompilationUnit is the entry point: it stores the compilation
 * unit, gathers orphan comments from a fresh parse of the original source, and hands the matching
 * top-level class to printContract, which walks members in source order. Declaration printers
 * descend through block, statement and expression printers that map Java syntax and jthereum
 * library calls onto Solidity forms, while solType and resolveClass map Java types through
 * reflection with a per-instance cache. Each declaration is printed between startCapture and
 * endCapture, so its text is both written to the printer and recorded on the info. Problems are
 * reported to stderr and counted on the info instead of being thrown, so printing always runs to
 * the end.
 */
package com.u7.jthereum.internal.generate;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.LineComment;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.BreakStmt;
import com.github.javaparser.ast.stmt.ContinueStmt;
import com.github.javaparser.ast.stmt.DoStmt;
import com.github.javaparser.ast.stmt.EmptyStmt;
import com.github.javaparser.ast.stmt.ExplicitConstructorInvocationStmt;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.ForStmt;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.WhileStmt;
import com.github.javaparser.ast.type.ArrayType;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.PrimitiveType;
import com.github.javaparser.ast.type.Type;
import com.u7.copyright.U7Copyright;
import com.u7.jthereum.ContractStaticImports;
import com.u7.jthereum.annotations.DontInheritImplementation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.internal.compile.CompiledClassInfo;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.BaseInt;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.GrowableArray;
import com.u7.jthereum.types.Int;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Prints the contract class of a CompiledClassInfo as Solidity through a JTSourcePrinter and fills the
 * info's method, field, struct and event maps (see CompilationManager for how they are merged).
 */
@U7Copyright
public class JTSolidityPrettyPrinterVisitor1 {
	/**
	 * Package prefix used to load sized width classes such as Uint8 by name, in getJavaType, in
	 * the asX conversions of methodCall and in solTypeOfClass.
	 */
	private static final String TYPES_PACKAGE = "com.u7.jthereum.types";
	/**
	 * block.timestamp is in seconds, so it is scaled to milliseconds to match a Java Date; a
	 * timestamp of 5 prints as 5000 in int64.
	 */
	private static final String TIMESTAMP_IN_MS = "int64(uint64(block.timestamp * 1000))";
	/**
	 * Names of every public static method of ContractStaticImports (getMethods returns public ones
	 * only); overloads collapse to one name, and a call counts as a built-in only if its name is
	 * in this set.
	 */
	private static final Set<String> STATIC_IMPORT_FUNCTIONS = Arrays.stream(ContractStaticImports.class.getMethods())
			.filter(m -> Modifier.isStatic(m.getModifiers())).map(Method::getName).collect(Collectors.toSet());
	/**
	 * Java identifiers that are reserved in Solidity; rename appends an underscore, so a field
	 * named days prints as days_, and every use of it is renamed the same way.
	 */
	private static final Set<String> SOLIDITY_KEYWORDS = Set.of("address", "bool", "string", "bytes", "byte", "int", "uint",
			"mapping", "event", "struct", "enum", "contract", "interface", "library", "function", "returns", "memory",
			"storage", "calldata", "external", "internal", "payable", "pure", "view", "constant", "immutable", "emit",
			"indexed", "anonymous", "modifier", "override", "virtual", "is", "using", "type", "error", "fallback",
			"receive", "delete", "var", "wei", "gwei", "ether", "seconds", "minutes", "hours", "days", "weeks", "years",
			"after", "alias", "apply", "auto", "copyof", "define", "in", "inline", "let", "macro", "match", "mutable",
			"of", "partial", "promise", "reference", "relocatable", "sealed", "sizeof", "supports", "typedef", "typeof",
			"unchecked", "constructor", "assembly");
	/**
	 * Methods of the numeric wrapper types that print as infix operators, so a.add(b) prints as (a
	 * + b) when there is exactly one argument.
	 */
	private static final Map<String, String> OPERATORS = Map.of("add", "+", "subtract", "-", "multiply", "*",
			"divide", "/", "mod", "%", "greaterThan", ">", "greaterThanOrEqual", ">=", "lessThan", "<",
			"lessThanOrEqual", "<=", "equals", "==");

	/**
	 * Shared printer; push and pop bracket each node, and startCapture/endCapture collect the text
	 * of one declaration for the info's maps.
	 */
	final JTSourcePrinter p;
	final CompiledClassInfo cci;
	/**
	 * True when the class is printed as a Solidity interface: no header, fields, constructors,
	 * events or comments, and public methods only, each ending in a semicolon.
	 */
	final boolean asInterface;
	/**
	 * Class of the first info the manager created; compared against in override checks and in
	 * deciding which referenced classes need an entry.
	 */
	final Class<?> rootClass;
	final boolean isRootFamily;	// the root class or one of its ancestors
	/**
	 * Set by printCompilationUnit and read by resolveClass for the imports, so type resolution
	 * needs that call to have run first.
	 */
	private CompilationUnit cu;
	/**
	 * Set per printed class; Java interface fields become internal constants and its methods
	 * become public or external.
	 */
	private boolean isJavaInterface;
	/**
	 * Return type of the method being printed, so that return null can print the Solidity zero
	 * value; null while a constructor is printed, which turns the replacement off.
	 */
	private Type currentReturnType;
	/**
	 * Caches lookups by source name, failures included, so a name that did not resolve is not
	 * passed to Class.forName again.
	 */
	private final Map<String, Class<?>> resolvedClasses = new HashMap<>();
	/**
	 * Keyed by key(node), that is node class plus source range, so a node of cu is matched only if
	 * its range equals the one from the fresh parse.
	 */
	private final Map<String, List<Comment>> orphanCommentsByOwner = new HashMap<>();	// clones lose them

	/**
	 * isRootFamily uses isAssignableFrom, so it is true when this class is rootClass itself or any
	 * superclass or interface of it; the manager's list must already hold the root's info.
	 */
	JTSolidityPrettyPrinterVisitor1(JTSourcePrinter printer, CompiledClassInfo cci, boolean asInterface) {
		this.p = printer;
		this.cci = cci;
		this.asInterface = asInterface;
		// The manager creates the root's info first.
		rootClass = cci.getManager().getAllClassInfosInOrderOfCreation().get(0).get_class();
		isRootFamily = cci.get_class().isAssignableFrom(rootClass);
	}

	/**
	 * The Java type name for a Solidity ABI type (arrays stripped), the reverse of the translator's type map; null if unknown.
	 */
	public static String getJavaType(String solidityAbiType) {
		// Exact names are checked first; both address forms map to Address.
		switch (solidityAbiType) {
		case "bool": return "boolean";
		case "string": return "String";
		case "address": case "address payable": return "Address";
		case "bytes": return "Bytes";
		case "uint": return "Uint";
		case "int": return "Int";
		}
		String s = solidityAbiType;
		// Sized names are capitalized and must exist as a class in the types package, so bytes32
		// gives Bytes32 if that class loads, and null otherwise.
		if (s.matches("(uint|int|bytes)[0-9]+")) {
			String javaName = Character.toUpperCase(s.charAt(0)) + s.substring(1);
			try {
				return Class.forName(TYPES_PACKAGE + "." + javaName).getSimpleName();
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
		// Reached for any name neither branch knows, including array forms such as uint8[].
		return null;
	}

	void printCompilationUnit(CompilationUnit cu) {
		this.cu = cu;
		// The imports and package are stored on the info before anything is printed.
		cci.setImports(cu.getImports());
		cu.getPackageDeclaration().ifPresent(cci::setPackage);
		// The original source is parsed again because the nodes of cu have lost their orphan
		// comments; each node that has some stores them under its class-and-range key.
		for (Node n : JavaParser.parse(cci.getOriginalSource()).findAll(Node.class)) {
			if (!n.getOrphanComments().isEmpty()) orphanCommentsByOwner.put(key(n), n.getOrphanComments());
		}
		// Interface output gets no header; the license line appears only in the root class's
		// output.
		if (!asInterface) {
			if (cci.isRootClass()) p.println("// SPDX-License-Identifier: UNLICENSED");
			p.println("pragma solidity ^0.8.17;");
		}
		// Only the top-level type whose simple name equals the info's class is printed; other
		// types in the file are skipped.
		for (TypeDeclaration<?> t : cu.getTypes()) {
			if (t instanceof ClassOrInterfaceDeclaration c && c.getNameAsString().equals(cci.get_class().getSimpleName())) {
				// The class plus the file's orphan comments, sorted by position; comments starting
				// before the class are printed ahead of it, and those after it are dropped.
				for (Node n : inSourceOrder(cu, List.of(c))) {
					if (n instanceof Comment comment && !asInterface && n.getBegin().get().isBefore(c.getBegin().get())) printComment(comment);
				}
				printContract(c);
			}
		}
	}

	private void printContract(ClassOrInterfaceDeclaration c) {
		// Set before the members are visited, because printField and printMethod read it.
		isJavaInterface = c.isInterface();
		// The flag returned by push is handed back to pop so both calls stay paired for this node.
		boolean pushed = p.push(c);
		// The comment attached to the class itself.
		if (!asInterface) printComment(c);
		// Generic parameters, extends and implements lists are left out: the manager flattens ancestors.
		p.println((asInterface ? "interface " : "contract ") + c.getNameAsString());
		p.println("{");
		p.indent();
		// Suppresses the blank line before the first member. Any member clears it, even one that
		// prints nothing, but a comment skipped in interface mode does not.
		boolean first = true;
		for (Node n : inSourceOrder(c, c.getMembers())) {
			if (n instanceof Comment comment) {
				if (asInterface) continue;
				if (!first) p.println();
				printComment(comment);
			} else {
				// Every non-comment node here comes from getMembers, so the cast always holds.
				printMember((BodyDeclaration<?>) n, first);
			}
			first = false;
		}
		p.unindent();
		p.println("}");
		p.pop(c, pushed);
	}

	/**
	 * Nested classes are split by the EventClass annotation name as written in the source; every
	 * other nested class or interface becomes a struct, and other member kinds such as initializer
	 * blocks print nothing.
	 */
	private void printMember(BodyDeclaration<?> m, boolean first) {
		if (m instanceof FieldDeclaration f) {
			printField(f, first);
		} else if (m instanceof MethodDeclaration md) {
			printMethod(md, first);
		} else if (m instanceof ConstructorDeclaration cd) {
			printConstructor(cd, first);
		} else if (m instanceof ClassOrInterfaceDeclaration nested) {
			if (has(nested, "EventClass")) {
				printEvent(nested, first);
			} else {
				printStruct(nested, first);
			}
		}
	}

	// Declarations ------------------------------------------------------------------------------

	private void printField(FieldDeclaration f, boolean first) {
		// A static field, or any field of a Java interface, becomes a Solidity constant.
		boolean constant = f.isStatic() || isJavaInterface;
		// Static non-final fields are left out entirely, and interface output has no fields.
		if (asInterface || (f.isStatic() && !f.isFinal())) return;
		// Each declarator becomes its own declaration with the field's comment, so Uint a, b;
		// yields two Solidity lines.
		for (VariableDeclarator v : f.getVariables()) {
			String name = v.getNameAsString();
			if (!first) p.println();
			// The captured text covers the comment and the declaration up to the semicolon; the
			// newline is printed after the capture ends.
			p.startCapture();
			boolean pushed = p.push(f);
			printComment(f);
			String visibility = f.isPublic() ? "public" : f.isPrivate() ? "private" : "internal";
			// For example, public static final Uint MAX = x prints as uint256 public constant MAX
			// = x; fields of a Java interface are always internal.
			p.print(solType(v.getType()) + " " + (isJavaInterface ? "internal" : visibility) + (constant ? " constant " : " ") + rename(name));
			Expression init = v.getInitializer().orElse(null);
			// A new Mapping initializer is dropped, since a Solidity mapping exists without one.
			if (init != null && !isNewMapping(init)) {
				p.print(" = ");
				expr(init);
			}
			p.print(";");
			p.pop(f, pushed);
			String source = p.endCapture();
			p.println();
			boolean dontInherit = has(f, "DontInheritImplementation");
			// The requireOverride check runs only for ancestors of the root, never for the root
			// class itself.
			if (dontInherit && isRootFamily && !cci.isRootClass()) checkOverride(f, name);
			// The key is the bare field name and the first entry stored wins, so a later field
			// with the same name is not recorded.
			if (!cci.getFieldSourceCodeBySignature().containsKey(name)) { // the map is kept across runs
				CompiledClassInfo.FieldSourceInfo info = cci.new FieldSourceInfo();
				info.declarationSignature = name;
				info.source = source;
				info.setDontInheritImplementation(dontInherit);
				cci.getFieldSourceCodeBySignature().put(name, info);
			}
		}
	}

	/**
	 * A field marked @DontInheritImplementation(requireOverride = true) must be declared again by a class below it.
	 */
	private void checkOverride(FieldDeclaration f, String name) {
		try {
			// Read through reflection on the compiled class; if it has no such field, there is
			// nothing to check.
			if (!cci.get_class().getDeclaredField(name).getAnnotation(DontInheritImplementation.class).requireOverride()) return;
		} catch (NoSuchFieldException e) {
			return;
		}
		// Walks from the root up its superclasses, stopping before this class; a same-named field
		// declared in any of them meets the requirement.
		for (Class<?> k = rootClass; k != null && k != cci.get_class(); k = k.getSuperclass()) {
			if (Arrays.stream(k.getDeclaredFields()).anyMatch(x -> x.getName().equals(name))) return;
		}
		// Reported as an error and counted; printing goes on.
		error(f, "Field " + name + " of " + cci.get_class().getSimpleName() + " must be overridden in " + rootClass.getSimpleName());
	}

	private void printMethod(MethodDeclaration md, boolean first) {
		// Static methods and @JavaSideExecutionOnly methods are not part of the contract.
		if (md.isStatic() || has(md, "JavaSideExecutionOnly")) return;
		// Java interface methods are public even without the modifier.
		boolean isPublic = md.isPublic() || isJavaInterface;
		if (asInterface && !isPublic) return;
		// Methods without a body, and every method in interface output, print only their header.
		boolean declarationOnly = asInterface || !md.getBody().isPresent();
		// A header-only method is external only when it comes from a Java interface or is printed
		// in interface mode, so an abstract class method stays public or internal; a method with a
		// body is external only with @External.
		boolean external = declarationOnly ? isJavaInterface || asInterface : has(md, "External");
		boolean fallback = has(md, "FallbackFunction") && !asInterface;
		// A misnamed or parameterized fallback is reported and then printed as an ordinary
		// function.
		if (fallback && (!md.getNameAsString().equals("fallbackFunction") || md.getParameters().isNonEmpty())) {
			error(md, "A @FallbackFunction method must be named fallbackFunction and take no parameters: " + md.getDeclarationAsString(false, false, false));
			fallback = false;
		}
		// Key for the method map, built from canonical parameter types; transfer(Address to, Uint
		// v) gives transfer(address,uint256).
		String signature = md.getNameAsString() + "(" + parameterTypes(md.getParameters()) + ")";
		// Set before the body is printed, so return null inside it can use the type.
		currentReturnType = md.getType();

		if (!first) p.println();
		p.startCapture();
		boolean pushed = p.push(md);
		if (!asInterface) printComment(md);
		// The first of View, Pure and Payable present wins, so a method marked both View and
		// Payable prints as view.
		String mutability = has(md, "View") ? " view" : has(md, "Pure") ? " pure" : has(md, "Payable") ? " payable" : "";
		if (fallback) {
			// A fallback has no name and no parameters; only payability is carried over.
			p.print("fallback() external" + (has(md, "Payable") ? " payable" : ""));
		} else {
			String visibility = external ? "external" : md.isPrivate() ? "private" : isPublic ? "public" : "internal";
			p.print("function " + rename(md.getNameAsString()) + "(" + parameters(md.getParameters(), has(md, "UnusedParameter"), external) + ") " + visibility + mutability);
			// Reference return types get memory, so String prints as returns (string memory).
			if (!md.getType().isVoidType()) p.print(" returns (" + withLocation(md.getType(), "memory") + ")");
		}
		if (declarationOnly) {
			p.print(";");
		} else {
			p.println();
			// block ends at its closing brace without a newline; the newline is printed after the
			// capture ends.
			block(md.getBody().get());
		}
		p.pop(md, pushed);
		String source = p.endCapture();
		p.println();
		addMethod(signature, source, isJavaInterface, md.isDefault(), has(md, "DontInheritImplementation"));
	}

	private void printConstructor(ConstructorDeclaration cd, boolean first) {
		if (asInterface) return;
		// A constructor has no return type, so return null is not replaced by a zero value.
		currentReturnType = null;
		if (!first) p.println();
		p.startCapture();
		boolean pushed = p.push(cd);
		printComment(cd);
		// Constructor parameters always use memory for reference types.
		p.println("constructor(" + parameters(cd.getParameters(), has(cd, "UnusedParameter"), false) + ")" + (has(cd, "Payable") ? " payable" : ""));
		block(cd.getBody());
		p.pop(cd, pushed);
		String source = p.endCapture();
		p.println();
		// Keyed as constructor(types), for example constructor(address,uint256).
		addMethod("constructor(" + parameterTypes(cd.getParameters()) + ")", source, false, false, has(cd, "DontInheritImplementation"));
	}

	private void addMethod(String signature, String source, boolean isInterfaceMethod, boolean isDefaultMethod, boolean dontInherit) {
		// The first source stored for a signature is kept, and any later one with the same
		// signature is ignored.
		if (cci.getMethodSourceCodeBySignature().containsKey(signature)) return;
		CompiledClassInfo.MethodSourceInfo info = cci.new MethodSourceInfo();
		info.methodSignature = signature;
		info.source = source;
		info.isInterfaceMethod = isInterfaceMethod;
		info.isDefaultMethod = isDefaultMethod;
		info.dontInheritImplementation = dontInherit;
		cci.getMethodSourceCodeBySignature().put(signature, info);
	}

	/**
	 * An @EventClass: its non-static fields in declaration order; constructors are ignored.
	 */
	private void printEvent(ClassOrInterfaceDeclaration event, boolean first) {
		if (asInterface) return;
		List<String> parameters = new ArrayList<>();
		for (FieldDeclaration f : event.getFields()) {
			// Static fields are not event parameters.
			if (f.isStatic()) continue;
			for (VariableDeclarator v : f.getVariables()) {
				// Address payable types become address, and @Indexed adds the keyword, so @Indexed
				// AddressPayable to prints as address indexed to.
				parameters.add(canonical(solType(v.getType())) + (has(f, "Indexed") ? " indexed " : " ") + rename(v.getNameAsString()));
			}
		}
		// Parameters are joined by commas without spaces, so the same event always gives the same
		// text for the duplicate check below.
		String source = "event " + event.getNameAsString() + "(" + String.join(",", parameters) + ");";
		if (!first) p.println();
		boolean pushed = p.push(event);
		printComment(event);
		p.print(source);
		p.pop(event, pushed);
		p.println();
		// Events of the root's ancestors reach the contract through the merge; the list is kept across runs.
		if (isRootFamily && cci.getEventClassSourceCode().stream().noneMatch(e -> e.source.equals(source))) {
			CompiledClassInfo.EventClassSourceInfo info = cci.new EventClassSourceInfo();
			info.source = source;
			cci.getEventClassSourceCode().add(info);
		}
	}

	/**
	 * Unlike fields and events, structs are printed in interface output too.
	 */
	private void printStruct(ClassOrInterfaceDeclaration struct, boolean first) {
		if (!first) p.println();
		p.startCapture();
		boolean pushed = p.push(struct);
		printComment(struct);
		p.println("struct " + struct.getNameAsString());
		p.println("{");
		p.indent();
		for (FieldDeclaration f : struct.getFields()) {
			if (f.isStatic()) continue;
			for (VariableDeclarator v : f.getVariables()) {
				// Each non-static field becomes one member line; initializers are not printed.
				p.println(solType(v.getType()) + " " + rename(v.getNameAsString()) + ";");
			}
		}
		p.unindent();
		// The closing brace has no newline, so the captured source ends at it.
		p.print("}");
		p.pop(struct, pushed);
		String source = p.endCapture();
		p.println();
		String name = struct.getNameAsString();
		// The first struct stored under a name wins.
		if (!cci.getStructSourceCodeBySignature().containsKey(name)) {
			CompiledClassInfo.StructSourceInfo info = cci.new StructSourceInfo();
			info.declarationSignature = name;
			info.source = source;
			cci.getStructSourceCodeBySignature().put(name, info);
		}
	}

	private String parameters(NodeList<Parameter> parameters, boolean allUnused, boolean external) {
		return parameters.stream().map(pa -> withLocation(pa.getType(), external ? "calldata" : "memory")
				+ (allUnused || has(pa, "UnusedParameter") ? "" : " " + rename(pa.getNameAsString())))
				.collect(Collectors.joining(", "));
	}

	/**
	 * Canonical types only, joined by commas without spaces, as used in signatures.
	 */
	private String parameterTypes(NodeList<Parameter> parameters) {
		return parameters.stream().map(pa -> canonical(solType(pa.getType()))).collect(Collectors.joining(","));
	}

	// Statements --------------------------------------------------------------------------------

	/**
	 * Prints "{", the statements and "}" with no newline after it.
	 */
	private void block(BlockStmt b) {
		// A storage reference must be initialized where it is declared: "T x; x = e;" becomes "T x = e;".
		NodeList<Statement> statements = b.getStatements();
		// The size is read again on each pass, because a merge removes the following statement.
		// The AST is changed in place, so the merged declaration stays merged if the node is
		// printed again; for example, Rec r; r = recs.get(k); becomes one statement.
		for (int i = 0; i + 1 < statements.size(); i++) {
			if (statements.get(i) instanceof ExpressionStmt d && d.getExpression() instanceof VariableDeclarationExpr v
					&& v.getVariables().size() == 1 && !v.getVariable(0).getInitializer().isPresent()
					&& statements.get(i + 1) instanceof ExpressionStmt next && next.getExpression() instanceof AssignExpr a
					&& a.getOperator() == AssignExpr.Operator.ASSIGN && isName(a.getTarget(), v.getVariable(0).getNameAsString())) {
				v.getVariable(0).setInitializer(a.getValue());
				statements.remove(i + 1);
			}
		}
		boolean pushed = p.push(b);
		p.println("{");
		p.indent();
		// The statement list is read again after the merge and interleaved with the block's orphan
		// comments in source order.
		for (Node n : inSourceOrder(b, b.getStatements())) {
			if (n instanceof Comment c) {
				printComment(c);
			} else {
				statement((Statement) n);
			}
		}
		p.unindent();
		p.print("}");
		p.pop(b, pushed);
	}

	private void statement(Statement s) {
		// super(...) and this(...) calls and empty statements print nothing.
		if (s instanceof ExplicitConstructorInvocationStmt || s instanceof EmptyStmt) return;
		// Mappings exist from the start and cannot be assigned.
		if (s instanceof ExpressionStmt es && es.getExpression() instanceof AssignExpr a && isNewMapping(a.getValue())) return;
		boolean pushed = p.push(s);
		// A statement's attached comment is printed on the lines above it.
		printComment(s);
		if (s instanceof BlockStmt b) {
			block(b);
		} else if (s instanceof ExpressionStmt es) {
			// A directive prints its own text and gets no semicolon.
			if (!directive(es.getExpression())) {
				expr(es.getExpression());
				p.print(";");
			}
		} else if (s instanceof ReturnStmt r) {
			p.print("return");
			if (r.getExpression().isPresent()) {
				p.print(" ");
				// For example, return null in a method returning Address prints return address(0).
				if (r.getExpression().get() instanceof NullLiteralExpr && currentReturnType != null) {
					p.print(zeroOf(solType(currentReturnType)));
				} else {
					expr(r.getExpression().get());
				}
			}
			p.print(";");
		} else if (s instanceof IfStmt i) {
			p.print("if (");
			expr(i.getCondition());
			p.println(")");
			body(i.getThenStmt());
			if (i.getElseStmt().isPresent()) {
				// else goes on its own line after the closing brace of the then-branch.
				p.println();
				p.println("else");
				body(i.getElseStmt().get());
			}
		} else if (s instanceof ForStmt f) {
			p.print("for (");
			expressionList(f.getInitialization());
			p.print("; ");
			f.getCompare().ifPresent(this::expr);
			p.print("; ");
			expressionList(f.getUpdate());
			p.println(")");
			body(f.getBody());
		} else if (s instanceof WhileStmt w) {
			p.print("while (");
			expr(w.getCondition());
			p.println(")");
			body(w.getBody());
		} else if (s instanceof DoStmt d) {
			p.println("do");
			body(d.getBody());
			p.print(" while (");
			expr(d.getCondition());
			p.print(");");
		} else if (s instanceof BreakStmt || s instanceof ContinueStmt) {
			p.print(s instanceof BreakStmt ? "break;" : "continue;");
		} else {
			// Any other statement kind is reported and prints nothing between the push and the
			// pop.
			error(s, "Statement not supported in a contract: " + s.getClass().getSimpleName());
		}
		p.pop(s, pushed);
		// Every statement ends with a newline, including one printed inside body's braces.
		p.println();
	}

	private void expressionList(NodeList<Expression> expressions) {
		for (int i = 0; i < expressions.size(); i++) {
			if (i > 0) p.print(", ");
			expr(expressions.get(i));
		}
	}

	/**
	 * A body that is not a block is wrapped in braces, so if (c) x++; prints a braced single
	 * statement.
	 */
	private void body(Statement s) {
		if (s instanceof BlockStmt b) {
			block(b);
		} else {
			p.println("{");
			p.indent();
			statement(s);
			p.unindent();
			p.print("}");
		}
	}

	/**
	 * __EmitSolidityCode__, __WARNING__ and __ERROR__ statements; true if e is one of them.
	 */
	private boolean directive(Expression e) {
		// Only static-import calls can be directives.
		if (!(e instanceof MethodCallExpr mc) || !isStaticImportCall(mc)) return false;
		// String literal arguments are used without their quotes and the others as Java source,
		// joined by spaces, so __EmitSolidityCode__("x =", y) prints x = y.
		String text = mc.getArguments().stream().map(a -> a instanceof StringLiteralExpr sl ? sl.getValue() : a.toString()).collect(Collectors.joining(" "));
		switch (mc.getNameAsString()) {
		case "__EmitSolidityCode__":
			p.print(text);
			return true;
		case "__WARNING__":
			warning(mc, text);
			// The message is also kept in the output as a comment.
			p.print("// __WARNING__: " + text);
			return true;
		case "__ERROR__":
			error(mc, text);
			p.print("// __ERROR__: " + text);
			return true;
		}
		// Any other static import is printed as an ordinary expression by the caller.
		return false;
	}

	// Expressions -------------------------------------------------------------------------------

	private void expr(Expression e) {
		// Each expression is bracketed by push and pop on the printer, as declarations and
		// statements are.
		boolean pushed = p.push(e);
		printExpression(e);
		p.pop(e, pushed);
	}

	private void printExpression(Expression e) {
		if (e instanceof NameExpr n) {
			// A bare now means block time in seconds.
			p.print(n.getNameAsString().equals("now") ? "block.timestamp" : rename(n.getNameAsString()));
		} else if (e instanceof LongLiteralExpr l) {
			// The long suffix is stripped, so 10L prints as 10.
			p.print(l.getValue().replaceAll("[lL]$", ""));
		} else if (e instanceof StringLiteralExpr sl) {
			// The literal's value is printed between double quotes with no further escaping.
			p.print("\"" + sl.getValue() + "\"");
		} else if (e instanceof LiteralStringValueExpr || e instanceof BooleanLiteralExpr || e instanceof ThisExpr) {
			// Other literals, booleans and this are printed as their Java text.
			p.print(e.toString());
		} else if (e instanceof EnclosedExpr en) {
			p.print("(");
			expr(en.getInner());
			p.print(")");
		} else if (e instanceof UnaryExpr u) {
			if (u.isPrefix()) p.print(u.getOperator().asString());
			expr(u.getExpression());
			if (u.isPostfix()) p.print(u.getOperator().asString());
		} else if (e instanceof BinaryExpr b) {
			// If either side of + is a string, the sum is a call to the stringConcat helper, and
			// the manager records that the helper was used. Chains nest: "a" + b + c prints
			// stringConcat(stringConcat("a", uintToString(b)), uintToString(c)).
			if (b.getOperator() == BinaryExpr.Operator.PLUS && (isString(b.getLeft()) || isString(b.getRight()))) {
				cci.getManager().setStringConcatinationMethodWasReferencedToTrue();
				p.print("stringConcat(");
				concatOperand(b.getLeft());
				p.print(", ");
				concatOperand(b.getRight());
				p.print(")");
			} else {
				expr(b.getLeft());
				p.print(" " + b.getOperator().asString() + " ");
				expr(b.getRight());
			}
		} else if (e instanceof AssignExpr a) {
			expr(a.getTarget());
			p.print(" " + a.getOperator().asString() + " ");
			expr(a.getValue());
		} else if (e instanceof CastExpr c) {
			String type = solType(c.getType());
			// Casts to bytes1 go through uint8, so (byte) x prints bytes1(uint8(x)) and (int) y
			// prints int32(y).
			p.print(type.equals("bytes1") ? "bytes1(uint8(" : type + "(");
			expr(c.getExpression());
			p.print(type.equals("bytes1") ? "))" : ")");
		} else if (e instanceof FieldAccessExpr fa) {
			fieldAccess(fa);
		} else if (e instanceof MethodCallExpr mc) {
			methodCall(mc);
		} else if (e instanceof ObjectCreationExpr oc) {
			objectCreation(oc);
		} else if (e instanceof VariableDeclarationExpr v) {
			localVariables(v);
		} else if (e instanceof ClassExpr c) {
			// A class literal prints as its Solidity type name.
			p.print(solType(c.getType()));
		} else if (e instanceof ArrayAccessExpr a) {
			index(a.getName(), a.getIndex());
		} else if (e instanceof ConditionalExpr c) {
			expr(c.getCondition());
			p.print(" ? ");
			expr(c.getThenExpr());
			p.print(" : ");
			expr(c.getElseExpr());
		} else {
			error(e, "Expression not supported in a contract: " + e);
		}
	}

	/**
	 * Any operand that is not recognized as a string is wrapped in uintToString, and the manager
	 * records that helper as used.
	 */
	private void concatOperand(Expression e) {
		if (isString(e)) {
			expr(e);
			return;
		}
		cci.getManager().setUintToStringMethodWasReferencedToTrue();
		p.print("uintToString(");
		expr(e);
		p.print(")");
	}

	private boolean isString(Expression e) {
		// Literals, parentheses and string sums are recognized from the syntax alone; other
		// expressions need the symbol solver.
		if (e instanceof StringLiteralExpr) return true;
		if (e instanceof EnclosedExpr en) return isString(en.getInner());
		if (e instanceof BinaryExpr b && b.getOperator() == BinaryExpr.Operator.PLUS) return isString(b.getLeft()) || isString(b.getRight());
		try {
			return e.calculateResolvedType().describe().equals("java.lang.String");
		} catch (RuntimeException | Error ex) {
			return false;
		}
	}

	private void localVariables(VariableDeclarationExpr v) {
		boolean first = true;
		for (VariableDeclarator d : v.getVariables()) {
			// Several declarators print as separate declarations, so Uint a, b becomes uint256 a;
			// uint256 b, and the statement adds the final semicolon.
			if (!first) p.print("; ");
			first = false;
			String type = solType(d.getType());
			// Mappings, structs and GrowableArray locals refer to storage, so Rec r = recs.get(k)
			// prints Rec storage r = recs[k]; other reference types use memory.
			boolean inStorage = type.startsWith("mapping(") || isStruct(d.getType()) || isGrowableArray(d.getType());
			p.print(withLocation(d.getType(), inStorage ? "storage" : "memory") + " " + rename(d.getNameAsString()));
			if (d.getInitializer().isPresent()) {
				p.print(" = ");
				expr(d.getInitializer().get());
			}
		}
	}

	private void fieldAccess(FieldAccessExpr fa) {
		Expression scope = fa.getScope();
		String name = fa.getNameAsString();
		// this.x and ContractStaticImports.x both print the bare name, with now mapped to
		// block.timestamp.
		if (scope instanceof ThisExpr || isName(scope, "ContractStaticImports")) {
			p.print(name.equals("now") ? "block.timestamp" : rename(name));
			return;
		}
		Class<?> type = typeNamed(scope);
		if (type != null) {	// a static field: constants of the types, or an interface constant
			// ZERO becomes the zero value of its type, so Address.ZERO prints address(0); other
			// static fields print without their class.
			p.print(name.equals("ZERO") ? zeroOf(solTypeOfClass(type)) : rename(name));
			return;
		}
		// The ContractStaticImports prefix is removed first, so msg.gas and
		// ContractStaticImports.msg.gas both print gasleft().
		switch (scope.toString().replace("ContractStaticImports.", "") + "." + name) {
		case "msg.gas": p.print("gasleft()"); return;
		case "tx.gasPrice": p.print("tx.gasprice"); return;
		case "block.gasLimit": p.print("block.gaslimit"); return;
		}
		// Any other field access prints the scope and then the renamed field.
		expr(scope);
		p.print("." + rename(name));
	}

	private void methodCall(MethodCallExpr mc) {
		String name = mc.getNameAsString();
		NodeList<Expression> args = mc.getArguments();
		Expression scope = mc.getScope().orElse(null);
		// The checks run in order and the first one that matches decides the output.
		if (isStaticImportCall(mc)) {
			staticImportCall(mc, name, args);
			return;
		}
		// An unqualified or this. call is an internal call to the renamed function.
		if (scope == null || scope instanceof ThisExpr) {
			p.print(rename(name));
			arguments(args);
			return;
		}
		Class<?> type = typeNamed(scope);
		if (type != null) {
			if (name.equals("getAddressOfCurrentContract")) {
				p.print("address(this)");
			} else if (name.equals("valueOf") && args.size() == 1) {
				// Uint.valueOf(5) prints uint256(5).
				conversion(solTypeOfClass(type), args.get(0));
			} else {
				// Other static calls keep the simple class name, as in Foo.bar(x).
				p.print(type.getSimpleName() + "." + name);
				arguments(args);
			}
			return;
		}
		// Any block.getTimestamp... call prints the millisecond expression.
		if (isName(scope, "block") && name.startsWith("getTimestamp")) {
			p.print(TIMESTAMP_IN_MS);
			return;
		}
		// A no-argument asX call loads types-package class X, so x.asUint8() prints uint8(x); an
		// unknown X loads as null, gives null here, and falls through to the later checks.
		String asType = name.startsWith("as") && args.isEmpty() ? solTypeOfClass(load(TYPES_PACKAGE + "." + name.substring(2))) : null;
		if (asType != null) {
			conversion(asType, scope);
		} else if (name.equals("get") && args.size() == 1) {
			index(scope, args.get(0));
		} else if ((name.equals("put") || name.equals("set")) && args.size() == 2) {
			index(scope, args.get(0));
			p.print(" = ");
			expr(args.get(1));
		} else if (name.equals("size") && args.isEmpty()) {
			expr(scope);
			p.print(".length");
		} else if (name.equals("containsKey")) {
			error(mc, "A Mapping has no containsKey: every key maps to a value (zero by default)");
			// false is printed after the error so the output stays a complete expression.
			p.print("false");
		} else if (OPERATORS.containsKey(name) && args.size() == 1 || name.equals("before") || name.equals("after")) {
			String operator = name.equals("before") ? "<" : name.equals("after") ? ">" : OPERATORS.get(name);
			p.print("(");
			expr(scope);
			p.print(" " + operator + " ");
			expr(args.get(0));
			p.print(")");
		} else if ((name.equals("increment") || name.equals("decrement")) && args.isEmpty()) {
			// x.increment() prints x++.
			expr(scope);
			p.print(name.equals("increment") ? "++" : "--");
		} else if ((name.equals("incrementBy") || name.equals("decrementBy")) && args.size() == 1) {
			expr(scope);
			p.print(name.equals("incrementBy") ? " += " : " -= ");
			expr(args.get(0));
		} else if ((name.equals("booleanValue") || name.equals("getTime")) && args.isEmpty()) {
			// booleanValue and getTime print just their scope, since a Date is already held as an
			// int64.
			expr(scope);
		} else if (name.equals("isContract") && args.isEmpty()) {
			cci.getManager().setAddressIsContractMethodWasReferencedToTrue();
			p.print("addressIsContract(");
			expr(scope);
			p.print(")");
		} else if (name.equals("toContract") && args.size() == 1 && args.get(0) instanceof ClassExpr c) {
			// x.toContract(Foo.class) prints Foo(x).
			conversion(solType(c.getType()), scope);
		} else if (name.equals("toAddressPayable") && args.isEmpty()) {
			conversion("payable", scope);
		} else if ((name.equals("transfer") || name.equals("send")) && args.size() == 1) {
			// Solidity needs a payable address here; a scope that is already a toAddressPayable
			// call converts itself, so payable is not applied twice. a.transfer(v) prints
			// payable(a).transfer(v).
			if (scope instanceof MethodCallExpr m && m.getNameAsString().equals("toAddressPayable")) {
				expr(scope);
			} else {
				conversion("payable", scope);
			}
			p.print("." + name);
			arguments(args);
		} else {
			expr(scope);
			p.print("." + rename(name));
			arguments(args);
		}
	}

	private void staticImportCall(MethodCallExpr mc, String name, NodeList<Expression> args) {
		// Cases that return print their own arguments; those that break, and the default, get the
		// arguments appended after the switch.
		switch (name) {
		case "emitEvent":
			Expression event = args.get(0);
			// Only a direct new of an @EventClass class is accepted, so emitEvent(new Sent(a, v))
			// prints emit Sent(a, v).
			Class<?> eventClass = event instanceof ObjectCreationExpr oc ? resolveType(oc.getType()) : null;
			if (eventClass == null || !eventClass.isAnnotationPresent(EventClass.class)) {
				error(mc, "emitEvent needs a new instance of an @EventClass class, not: " + event);
				return;
			}
			ObjectCreationExpr creation = (ObjectCreationExpr) event;
			registerReference(creation.getType(), eventClass, false);
			p.print("emit " + eventClass.getSimpleName());
			arguments(creation.getArguments());
			return;
		case "getAddressOfCurrentContract":
			p.print("address(this)");
			return;
		case "executingOnChain":
			// The generated code only runs on chain, so this is the constant true.
			p.print("true");
			return;
		case "toContract":
			// toContract(Foo.class, x) prints Foo(x).
			conversion(solType(((ClassExpr) args.get(0)).getType()), args.get(1));
			return;
		case "type":
		case "getContractTypeInfo":
			ClassOrInterfaceType contract = (ClassOrInterfaceType) ((ClassExpr) args.get(0)).getType();
			// The referenced contract is recorded as needing its full source.
			registerReference(contract, resolveType(contract), true);
			p.print("type(" + contract.getNameAsString() + ")");
			return;
		case "create2":
			cci.getManager().setCreate2MethodWasReferenced(true);
			p.print("jCreate2");
			break;
		case "keccak256":
			if (isString(args.get(0))) {
				// A string is hashed through bytes, so keccak256("abc") prints
				// keccak256(bytes("abc")); any other argument is passed as is.
				conversion("keccak256(bytes", args.get(0));
				p.print(")");
				return;
			}
			p.print(name);
			break;
		case "sha256":
		case "ripemd160":
			// sha256(a, b) prints sha256(abi.encodePacked(a, b)).
			p.print(name + "(abi.encodePacked");
			arguments(args);
			p.print(")");
			return;
		case "selfdestruct":
		case "suicide":
			// Both names print selfdestruct(payable(x)).
			conversion("selfdestruct(payable", args.get(0));
			p.print(")");
			return;
		case "extcodesize":
			// extcodesize(a) prints a.code.length.
			expr(args.get(0));
			p.print(".code.length");
			return;
		default:
			p.print(name);
		}
		arguments(args);
	}

	private void objectCreation(ObjectCreationExpr oc) {
		Class<?> c = resolveType(oc.getType());
		NodeList<Expression> args = oc.getArguments();
		// new Date() is the current block time in milliseconds, and new Date(t) is just t.
		if (c == Date.class) {
			if (args.isEmpty()) {
				p.print(TIMESTAMP_IN_MS);
			} else {
				expr(args.get(0));
			}
		} else if (c != null && solTypeOfClass(c) != null && args.size() == 1) {
			conversion(c == AddressPayable.class ? "payable" : solTypeOfClass(c), args.get(0));
		} else if (c != null && c.isAnnotationPresent(EventClass.class)) {
			error(oc, "An @EventClass instance can only be created inside emitEvent(...)");
		} else {
			// Any other creation is a new contract, recorded as needing its full source.
			registerReference(oc.getType(), c, true);
			p.print("new " + oc.getType().getNameAsString());
			arguments(args);
		}
	}

	private void conversion(String function, Expression argument) {
		p.print(function + "(");
		expr(argument);
		p.print(")");
	}

	private void index(Expression scope, Expression index) {
		expr(scope);
		p.print("[");
		expr(index);
		p.print("]");
	}

	private void arguments(NodeList<Expression> args) {
		p.print("(");
		expressionList(args);
		p.print(")");
	}

	private boolean isStaticImportCall(MethodCallExpr mc) {
		Expression scope = mc.getScope().orElse(null);
		// A call counts only when it is unqualified or qualified by ContractStaticImports itself.
		return STATIC_IMPORT_FUNCTIONS.contains(mc.getNameAsString()) && (scope == null || isName(scope, "ContractStaticImports"));
	}

	private static boolean isName(Expression e, String name) {
		return e instanceof NameExpr n && n.getNameAsString().equals(name);
	}

	private boolean isNewMapping(Expression e) {
		return e instanceof ObjectCreationExpr oc && resolveType(oc.getType()) == Mapping.class;
	}

	/**
	 * The class a scope expression names when it is a type (Address in Address.ZERO), else null.
	 */
	private Class<?> typeNamed(Expression scope) {
		// Only capitalized bare names are tried as types; a capitalized name that resolves to no
		// class is treated as a value.
		if (!(scope instanceof NameExpr n) || !Character.isUpperCase(n.getNameAsString().charAt(0))) return null;
		return resolveClass(n.getNameAsString());
	}

	// Types -------------------------------------------------------------------------------------

	String solType(Type t) {
		if (t instanceof PrimitiveType pt) {
			switch (pt.getType()) {
			// int, long and short keep their widths as int32, int64 and int16; byte is bytes1 and
			// double is bytes8. Other primitives are reported and printed as their Java name.
			case BOOLEAN: return "bool";
			case INT: return "int32";
			case LONG: return "int64";
			case SHORT: return "int16";
			case BYTE: return "bytes1";
			case DOUBLE: return "bytes8";
			default: error(t, "Type not supported in a contract: " + t);
				return t.asString();
			}
		}
		// Arrays recurse, so Uint[][] prints uint256[][].
		if (t instanceof ArrayType at) return solType(at.getComponentType()) + "[]";
		// Types that are neither primitives, arrays nor class types are printed as their Java
		// text.
		if (!(t instanceof ClassOrInterfaceType ct)) return t.asString();
		Class<?> c = resolveType(ct);
		if (c == null) {
			error(t, "Unknown type: " + t);
			return ct.getNameAsString();
		}
		List<Type> typeArguments = ct.getTypeArguments().orElse(new NodeList<>());
		// Mapping<Address, Uint> prints mapping(address => uint256); both type arguments are
		// expected to be present.
		if (c == Mapping.class) return "mapping(" + solType(typeArguments.get(0)) + " => " + solType(typeArguments.get(1)) + ")";
		// GrowableArray<T> prints the same as T[].
		if (c == GrowableArray.class) return solType(typeArguments.get(0)) + "[]";
		String s = solTypeOfClass(c);
		if (s != null) return s;
		// Any other resolved class is a struct, event, contract or interface and is recorded as
		// referenced before its simple name is returned.
		registerReference(ct, c, false);
		return c.getSimpleName();	// a struct, an event, or another contract or interface
	}

	/**
	 * The Solidity type of a Java class (primitives too, for EventClassInfo's signatures); null
	 * for a struct, an event, a contract or an interface.
	 */
	public static String solTypeOfClass(Class<?> c) {
		if (c == null) return null;
		if (c == String.class) return "string";
		if (c == Boolean.class || c == boolean.class) return "bool";
		if (c == Integer.class || c == int.class) return "int32";
		if (c == Long.class || c == long.class || c == Date.class) return "int64";
		if (c == Short.class || c == short.class) return "int16";
		if (c == Byte.class || c == byte.class) return "bytes1";
		if (c == Double.class || c == double.class) return "bytes8";
		if (c == Uint.class) return "uint256";
		if (c == Int.class) return "int256";
		if (c == Bytes.class) return "bytes";
		if (c == Address.class) return "address";
		if (c == AddressPayable.class) return "address payable";
		// Enums are stored as uint256.
		if (c.isEnum()) return "uint256";
		// Sized width classes from the types package lowercase their name, so Bytes32 gives
		// bytes32.
		if (c.getName().startsWith(TYPES_PACKAGE + ".") && c.getSimpleName().matches("(Uint|Int|Bytes)[0-9]+")) return c.getSimpleName().toLowerCase();
		return null;
	}

	private String withLocation(Type t, String location) {
		String s = solType(t);
		// Only string, bytes, arrays, mappings and structs take a data location, so Uint[] gives
		// uint256[] memory and Uint stays uint256.
		boolean reference = s.equals("string") || s.equals("bytes") || s.endsWith("]") || s.startsWith("mapping(") || isStruct(t);
		return reference ? s + " " + location : s;
	}

	private boolean isStruct(Type t) {
		Class<?> c = t instanceof ClassOrInterfaceType ct ? resolveType(ct) : null;
		// A struct is a nested class that is not an event and has no mapped Solidity type, which
		// excludes nested enums.
		return c != null && c.getEnclosingClass() != null && !c.isAnnotationPresent(EventClass.class) && solTypeOfClass(c) == null;
	}

	private boolean isGrowableArray(Type t) {
		return t instanceof ClassOrInterfaceType ct && resolveType(ct) == GrowableArray.class;
	}

	/**
	 * Parameter and event types in signatures: address payable is address there.
	 */
	private static String canonical(String solidityType) {
		return solidityType.replace("address payable", "address");
	}

	private static String zeroOf(String solidityType) {
		// The order matters: exact bytes is matched before the bytesN prefix, so bytes gives ""
		// while bytes32 gives bytes32(0). Every other type gives 0.
		if (solidityType.equals("address")) return "address(0)";
		if (solidityType.equals("address payable")) return "payable(address(0))";
		if (solidityType.equals("bool")) return "false";
		if (solidityType.equals("string") || solidityType.equals("bytes")) return "\"\"";
		if (solidityType.startsWith("bytes")) return solidityType + "(0)";
		return "0";
	}

	/**
	 * Another contract or interface used from this one is printed as an interface before the contract;
	 * @EventClass usages are kept with the class that declares them.
	 */
	private void registerReference(ClassOrInterfaceType node, Class<?> c, boolean requiresFullSource) {
		// Interface output and unresolved classes record nothing.
		if (asInterface || c == null) return;
		boolean isEvent = c.isAnnotationPresent(EventClass.class);
		Class<?> topLevel = c;
		while (topLevel.getEnclosingClass() != null) topLevel = topLevel.getEnclosingClass();
		// Events are recorded only when their top-level class is compiled by the manager; other
		// types only when they are top-level, are not an ancestor of the root and are not java
		// classes.
		if (isEvent ? !cci.getManager().containsCompiledClass(topLevel.getName())
				: c != topLevel || c.isAssignableFrom(rootClass) || c.getName().startsWith("java.")) return;
		CompiledClassInfo referenced = cci.getManager().getCompiledClassInfo(topLevel);
		// The entry keeps the source node, both infos, the event flag and whether the full source
		// is needed.
		cci.getAdditionalInfoGroup().add(new ClassOrInterfaceTypeU7AdditionalInfo(node, cci, referenced, isEvent, requiresFullSource));
	}

	private Class<?> resolveType(ClassOrInterfaceType t) {
		// The scope is cut at its first '<', so Outer<T>.Inner resolves as Outer.Inner.
		return resolveClass(t.getScope().map(s -> s.asString().replaceAll("<.*", "") + ".").orElse("") + t.getNameAsString());
	}

	/**
	 * A class named in the source: nested in this class or an ancestor, imported, in the same package, or in java.lang.
	 */
	private Class<?> resolveClass(String name) {
		// A cached null is returned as well, so failed names are not searched again.
		if (resolvedClasses.containsKey(name)) return resolvedClasses.get(name);
		Class<?> c = null;
		int dot = name.lastIndexOf('.');
		// For a dotted name, the prefix is resolved as a class and the last part looked up among
		// its members; if the prefix is not a class, the whole name is loaded as a fully qualified
		// one, as with java.util.Date.
		if (dot > 0) {
			Class<?> outer = resolveClass(name.substring(0, dot));
			c = outer != null ? memberClass(outer, name.substring(dot + 1)) : load(name);
		} else {
			// The search order is: nested in this class or its supertypes, then the imports in
			// order, then the same package, then java.lang; the first hit wins.
			c = memberClass(cci.get_class(), name);
			for (ImportDeclaration i : cu.getImports()) {
				String imported = i.getNameAsString();
				// Static wildcard imports name a class, so a nested class is loaded by its binary
				// name with '$'.
				if (c == null && i.isAsterisk()) c = load(imported + (i.isStatic() ? "$" : ".") + name);
				// Single-type imports match when they end with .Name.
				if (c == null && !i.isAsterisk() && !i.isStatic() && imported.endsWith("." + name)) c = load(imported);
			}
			if (c == null) c = load(cci.get_class().getPackageName() + "." + name);
			if (c == null) c = load("java.lang." + name);
		}
		resolvedClasses.put(name, c);
		return c;
	}

	private static Class<?> memberClass(Class<?> c, String simpleName) {
		if (c == null) return null;
		// Directly declared classes come first, then the superclass chain, then the interfaces in
		// order; the first match wins.
		for (Class<?> nested : c.getDeclaredClasses()) {
			if (nested.getSimpleName().equals(simpleName)) return nested;
		}
		Class<?> found = memberClass(c.getSuperclass(), simpleName);
		for (Class<?> i : c.getInterfaces()) {
			if (found == null) found = memberClass(i, simpleName);
		}
		return found;
	}

	private static Class<?> load(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException | NoClassDefFoundError e) {
			return null;
		}
	}

	// Comments, names and diagnostics -----------------------------------------------------------

	private List<Node> inSourceOrder(Node owner, List<? extends Node> nodes) {
		List<Node> all = new ArrayList<>(nodes);
		all.addAll(orphanCommentsByOwner.getOrDefault(key(owner), List.of()));
		// Nodes without a position are sorted last.
		all.sort(Comparator.comparing((Node n) -> n.getBegin().orElse(null), Comparator.nullsLast(Comparator.naturalOrder())));
		return all;
	}

	private static String key(Node n) {
		// The node's class name followed by its range text; a node without a range is keyed by
		// class name alone.
		return n.getClass().getSimpleName() + n.getRange().map(Object::toString).orElse("");
	}

	private void printComment(Node n) {
		n.getComment().ifPresent(this::printComment);
	}

	/**
	 * As // or /* *&#47; comments: solc reads /** and /// as NatSpec and checks their tags.
	 */
	private void printComment(Comment c) {
		// The -1 limit keeps trailing empty lines.
		String[] lines = c.getContent().split("\n", -1);
		if (c instanceof LineComment) {
			// Content that starts with '/' (from ///) gets a space, so /// x prints as // / x and
			// is not read as NatSpec.
			p.println("//" + (lines[0].startsWith("/") ? " " : "") + lines[0].stripTrailing());
			return;
		}
		p.print("/*" + (lines[0].startsWith("*") ? " " : "") + lines[0].stripTrailing());
		for (int i = 1; i < lines.length; i++) {
			p.println();
			// Continuation lines are stripped and indented by one space.
			p.print(" " + lines[i].strip());
		}
		// The closing marker ends the last line.
		p.println("*/");
	}

	private static String rename(String identifier) {
		return SOLIDITY_KEYWORDS.contains(identifier) ? identifier + "_" : identifier;
	}

	private static boolean has(NodeWithAnnotations<?> n, String annotation) {
		// Matches the annotation by the name as written in the source.
		return n.isAnnotationPresent(annotation);
	}

	private void error(Node n, String message) {
		report(n, "Error", message);
		// Errors are counted and not thrown; the caller prints a fallback and carries on.
		cci.incrementNErrors();
	}

	private void warning(Node n, String message) {
		report(n, "Warning", message);
		cci.incrementNWarnings();
	}

	private void report(Node n, String kind, String message) {
		System.err.println(kind + ": " + cci.getSourceFilePath() + ":" + n.getBegin().map(b -> b.line).orElse(0) + ": " + message);
	}
}
