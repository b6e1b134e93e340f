/*
 * Deploys a contract with source verification on, fetches the verified source back through
 * Jthereum, writes and compiles the generated Java proxy, loads it with a child class loader and
 * calls the deployed contract through it. Also checks how a multi-dimensional ABI array type maps
 * to a Java name, and that a failed source lookup returns null and prints its failure.
 */
package com.u7.jthereum;

import com.u7.jthereum.exampleContracts.Incrementer;
import com.u7.jthereum.exampleContracts.SimpleSetValueContract;
import com.u7.jthereum.internal.DeployedContractDB;
import com.u7.jthereum.internal.EtherscanSourceCodeDetails;
import com.u7.jthereum.internal.abi.ABIRootObject;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import javax.tools.ToolProvider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Verifies a deployment's source on the block explorer and generates a Java proxy from it; needs the
 * local nodes and the explorer stand-in (stubs/nodes.sh, stubs/etherscan.js).
 */
class EtherscanIT {

	@Test
	void deploysWithVerificationAndCallsTheContractThroughTheGeneratedProxy() throws Exception {
		Object proxy = proxyFromVerifiedSource(Incrementer.class, () -> Incrementer.main(new String[0]));
		proxy.getClass().getMethod("increment").invoke(proxy);
		assertEquals("3", proxy.getClass().getMethod("getIteration").invoke(proxy).toString());
	}

	@Test
	void theProxyOfAContractWithAnIntReturnCompilesAndReturnsTheValue() throws Exception {
		Object proxy = proxyFromVerifiedSource(SimpleSetValueContract.class, () -> SimpleSetValueContract.main(new String[0]));
		assertEquals("7", proxy.getClass().getMethod("getValue").invoke(proxy).toString());
	}

	/**
	 * Runs the contract's main with verification on, then compiles the proxy generated from the verified source.
	 */
	private Object proxyFromVerifiedSource(Class<?> contract, Runnable main) throws Exception {
		// The flag goes into the shared properties object, and removing it in finally keeps later
		// tests in the same JVM from deploying with verification.
		Properties props = Jthereum.getJthereumProperties().getPropertiesObject();
		props.setProperty("TEST_VERIFY_SOURCE", "true");
		try {
			main.run();
		} finally {
			props.remove("TEST_VERIFY_SOURCE");
		}
		// The deployment made by main is the newest record for this class on "test", which
		// supplies the address whose source is fetched.
		String address = DeployedContractDB.getDB().getMostRecentDeploymentByClassAndBlockchainNames(contract.getName(), "test").getDeployedAddress();

		EtherscanSourceCodeDetails details = Jthereum.generateJavaProxyFromEtherscanSource(address);
		Path dir = Files.createTempDirectory("generatedProxy");
		// The file is expected to be named after the contract's simple name, as the path built
		// next assumes.
		details.saveJavaFile(dir.toString(), false);
		Path source = dir.resolve(contract.getSimpleName() + ".java");
		// ToolProvider gives a compiler only on a JDK; javac returns 0 on success, and the test's
		// own classpath lets the generated source see the Jthereum types.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), source.toString()));

		// The generated class is in the default package; the child loader finds it in dir and
		// delegates everything else to the test's loader, so it shares the Jthereum types with
		// createProxy.
		Class<?> generated = new URLClassLoader(new URL[] { dir.toUri().toURL() }, getClass().getClassLoader()).loadClass(contract.getSimpleName());
		return Jthereum.createProxy(generated, "test", address);
	}

	@Test
	void abiArrayTypesKeepEachDimension() {
		// The fixed sizes 2 and 3 are dropped, but each of the two dimensions keeps one pair of
		// brackets.
		assertEquals("Uint256[][]", ABIRootObject.getJavaTypeName("uint256[2][3]"));
	}

	@Test
	void anUnknownAddressIsReportedAsAFailedLookup() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Output is captured because the failure is reported by printing rather than by throwing;
		// stdout is restored in finally.
		System.setOut(new PrintStream(out, true));
		try {
			assertNull(Jthereum.generateJavaProxyFromEtherscanSource("0x00000000000000000000000000000000000000e5"));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("Etherscan Source request failed"), out.toString());
	}
}
