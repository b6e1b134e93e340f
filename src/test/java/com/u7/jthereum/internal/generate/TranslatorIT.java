/*
 * Compiles each example contract through Jthereum.compile and compares the ABI that solc returns
 * with the Java class, read by reflection. Other tests check specific lines of generated Solidity
 * for loops, events, mappings and integer operations, and check that a class with errors stops
 * before solc. assertCompilesWithDeclaredAbi is static and package-visible, so TokenFamiliesIT
 * reuses it. The tests share the soltmp directory and the global Jthereum properties, which one
 * test changes.
 */
package com.u7.jthereum.internal.generate;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.LoopContract;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.exampleContracts.*;
import com.u7.jthereum.internal.compile.CompilationManager;
import com.u7.jthereum.internal.compile.CompiledClassInfo;
import com.u7.jthereum.support.RunExternalCompiler;
import com.u7.jthereum.testing.ErrorAndWarningTest;
import com.u7.jthereum.testing.EverythingIsSuperCheapPricingOracle;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.util.gg2;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Issue 4: each example contract translates and solc accepts it; the rules the translation rests on.
 */
class TranslatorIT {

	/**
	 * Each listed class runs as its own case through the shared ABI check.
	 */
	@ParameterizedTest
	@ValueSource(classes = { BasicDataStorageContract.class, BasicInfoGetter.class, BasicToken.class, DoNothingContract.class,
			Greeter.class, Incrementer.class, MakeABunchOfEvents.class, SimpleEventDemo.class, SimpleSetValueContract.class,
			EverythingIsSuperCheapPricingOracle.class })
	void exampleContractCompilesWithTheDeclaredAbi(Class<?> contract) throws Exception {
		assertCompilesWithDeclaredAbi(contract);
	}

	/**
	 * solc accepts the source, and the ABI has each public method with the Java's mutability, and each event once.
	 */
	static void assertCompilesWithDeclaredAbi(Class<?> contract) throws Exception {
		// This fails unless CompiledClassInfo was loaded from a jar, so the check runs only
		// against the packaged build.
		assertTrue(gg2.getClassPathOrJarFilePath(CompiledClassInfo.class).endsWith(".jar"));
		RunExternalCompiler compiler = Jthereum.compile(contract);
		// compile returns null for a class with errors, as the error test below relies on; the
		// contract name is the failure message.
		assertNotNull(compiler, contract.getName());
		// The ABI JSON is a list of entries, each read as a map with keys such as name, type,
		// inputs and stateMutability.
		List<Map<String, Object>> abi = new ObjectMapper().readValue(compiler.getAbiOutputFromLastCompile(), List.class);
		boolean fallback = false;
		for (Method m : contract.getMethods()) {
			// Static, abstract and Java-side-only methods are skipped, as are those declared by
			// Object or by classes directly in the com.u7.jthereum package.
			if (Modifier.isStatic(m.getModifiers()) || Modifier.isAbstract(m.getModifiers()) || m.isAnnotationPresent(JavaSideExecutionOnly.class)
					|| m.getDeclaringClass() == Object.class || m.getDeclaringClass().getPackageName().equals("com.u7.jthereum")) continue;
			// A fallback method has no named function entry; it is only noted, so the fallback
			// entry can be checked after the loop.
			if (m.isAnnotationPresent(FallbackFunction.class)) {
				fallback = true;
				continue;
			}
			// The first of View, Pure and Payable present wins, else nonpayable; a method carrying
			// both View and Payable counts as view.
			String mutability = m.isAnnotationPresent(View.class) ? "view" : m.isAnnotationPresent(Pure.class) ? "pure"
					: m.isAnnotationPresent(Payable.class) ? "payable" : "nonpayable";
			// A match needs the same name, type function, the same parameter count and the same
			// mutability; parameter types are not compared, so overloads with equal counts can
			// satisfy each other.
			assertTrue(abi.stream().anyMatch(e -> m.getName().equals(e.get("name")) && "function".equals(e.get("type"))
					&& ((List<?>) e.get("inputs")).size() == m.getParameterCount() && mutability.equals(e.get("stateMutability"))), m.toString());
		}
		// A fallback entry must exist exactly when some checked method carries FallbackFunction.
		assertEquals(fallback, abi.stream().anyMatch(e -> "fallback".equals(e.get("type"))));
		List<Object> events = new ArrayList<>();
		abi.stream().filter(e -> "event".equals(e.get("type"))).forEach(e -> events.add(e.get("name")));
		Set<String> declared = new HashSet<>();
		addEventClassNames(contract, declared);
		// The set comparison checks that the names agree; the size comparison then catches an
		// event listed twice in the ABI.
		assertEquals(declared, new HashSet<>(events));
		assertEquals(declared.size(), events.size());
	}

	/**
	 * Collects the simple names of nested EventClass classes from the class, its superclasses and
	 * every interface, recursively; an interface reached twice adds nothing, since the set drops
	 * duplicates.
	 */
	private static void addEventClassNames(Class<?> c, Set<String> names) {
		// getSuperclass gives null for Object and for interfaces, which ends the recursion.
		if (c == null) return;
		for (Class<?> nested : c.getDeclaredClasses()) {
			if (nested.isAnnotationPresent(EventClass.class)) names.add(nested.getSimpleName());
		}
		addEventClassNames(c.getSuperclass(), names);
		for (Class<?> i : c.getInterfaces()) addEventClassNames(i, names);
	}

	@Test
	void loopsArrayIndexingAndConditionalsCompile() throws Exception {
		// The shared properties object is changed in place so that sources under src/test/java are
		// found; nothing resets it afterwards, so the setting stays for later tests in the same
		// JVM.
		Jthereum.getJthereumProperties().getPropertiesObject().setProperty("sourceRootDirectory2", "src/test/java");
		assertCompilesWithDeclaredAbi(LoopContract.class);
		String source = new CompilationManager(LoopContract.class).generateSoliditySource();
		assertTrue(source.contains("for (uint256 i = 0; (i < values.length); i++)"), source);
		assertTrue(source.contains("return (i < values.length) ? values[i] : 0;"), source);
	}

	@Test
	void errorsAndWarningsAreCountedAndStopBeforeSolc() {
		// Deleting any earlier output first makes the final exists check mean that this run wrote
		// no file.
		new File("soltmp/ErrorAndWarningTest.sol").delete();
		CompilationManager manager = new CompilationManager(ErrorAndWarningTest.class);
		manager.generateSoliditySource();
		// BadEventClass, __ERROR__, containsKey, emitEvent(null), emitEvent("hi"), and three bad @FallbackFunction methods
		assertEquals(8, manager.getnErrors());
		assertEquals(1, manager.getnWarnings());
		// Because of those errors, compile returns null instead of calling solc.
		assertNull(Jthereum.compile(ErrorAndWarningTest.class));
		assertFalse(new File("soltmp/ErrorAndWarningTest.sol").exists());
	}

	@Test
	void emitSolidityCodeIsPrintedAsItStands() {
		// The text is copied as it stands, here call foo, placed just before the method's closing
		// brace.
		assertTrue(new CompilationManager(XferTest1.class).generateSoliditySource().contains("\n\t\tcall foo\n\t}"));
	}

	@Test
	void eventSignaturesAndTypeMap() {
		String source = new CompilationManager(MakeABunchOfEvents.class).generateSoliditySource();
		// Event parameters print with no space after the commas, with indexed after the type, and
		// with sized Solidity types such as int128, int16 and bytes1.
		assertTrue(source.contains("\tevent ComplexEvent(string abc,int128 indexed def,int32 g,bool indexed b,address a,int64 l,int16 indexed s,bytes1 bb,int32 i2,int32 i3,int32 i4,int32 i5,bool fff);\n"));
		// Some arguments get explicit casts, such as int128(...), int16(...) and
		// bytes1(uint8(31)), while others, like -1237824782, print bare.
		assertTrue(source.contains("emit ComplexEvent(\"abc\", int128(1234563478234), -1237824782, true, address(this), 1311768467463790320, int16(-30000), bytes1(uint8(31)),"));
		// This class yields no constructor, and neither main nor getSomeBytes becomes a Solidity
		// function.
		assertFalse(source.contains("constructor") || source.contains("function main") || source.contains("getSomeBytes"));
		assertEquals("Uint256", JTSolidityPrettyPrinterVisitor1.getJavaType("uint256"));
		assertEquals("boolean", JTSolidityPrettyPrinterVisitor1.getJavaType("bool"));
		assertEquals("Int64", JTSolidityPrettyPrinterVisitor1.getJavaType("int64"));
		assertEquals("Bytes4", JTSolidityPrettyPrinterVisitor1.getJavaType("bytes4"));
		// A Solidity type with no Java counterpart gives null.
		assertNull(JTSolidityPrettyPrinterVisitor1.getJavaType("fixed128x18"));
	}

	@Test
	void keysMappingsAndIntegerMethods() {
		CompilationManager manager = new CompilationManager(BasicToken.class);
		String source = manager.generateSoliditySource();
		// Methods are keyed by name plus Solidity parameter types, with the constructor as
		// constructor(); fields are keyed by bare name.
		CompiledClassInfo token = manager.getCompiledClassInfo(BasicToken.class);
		assertTrue(token.getMethodSourceCodeBySignature().keySet().containsAll(List.of("constructor()", "transfer(address,uint256)", "allowance(address,address)")));
		assertTrue(token.getFieldSourceCodeBySignature().keySet().containsAll(List.of("_name", "balancesByAddress")));
		assertFalse(manager.getCompiledClassInfo(ERC20.class).getMethodSourceCodeBySignature().containsKey("getBalanceAsDouble(string)"));
		assertTrue(source.contains("\tmapping(address => uint256) internal balancesByAddress;\n"));
		assertTrue(source.contains("\t\tbalancesByAddress[msg.sender] = initialSupply;\n"));
		assertTrue(source.contains("require((balancesByAddress[msg.sender] >= _amount), \"Not enough funds\");"));
		// A negated equality is printed as !(a == b).
		assertTrue(source.contains("require(!(_recipient == msg.sender), "));
		assertTrue(source.contains("uint256 newSenderBalance = (balancesByAddress[msg.sender] - _amount);"));
		assertTrue(source.contains("function allowance(address owner, address spender) public returns (uint256)\n\t{\n\t\treturn 0;"));
		// Same counting by split: the Transfer event is declared once.
		assertEquals(1, source.split("event Transfer\\(").length - 1);
		assertTrue(new CompilationManager(Incrementer.class).generateSoliditySource().contains("\t\titeration++;\n"));
	}
}
