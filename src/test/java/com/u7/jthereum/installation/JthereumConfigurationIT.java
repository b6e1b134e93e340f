package com.u7.jthereum.installation;

import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the packaged installer into a fresh home directory; needs the local nodes and the faucet stand-in
 * (stubs/nodes.sh, stubs/faucet.js).
 */
class JthereumConfigurationIT {

	static String run(Path home, String... args) throws Exception {
		String[] command = new String[args.length + 4];
		command[0] = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		command[1] = "-Duser.home=" + home;
		command[2] = "-jar";
		command[3] = Path.of("target/jthereum.jar").toAbsolutePath().toString();
		System.arraycopy(args, 0, command, 4, args.length);
		// The working directory holds no jthereum.properties, so the installed config is the one read.
		Process process = new ProcessBuilder(command).directory(home.toFile()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	@Test
	void installsConfiguresAndFundsOnceThenReportsTheInstallation() throws Exception {
		Path home = Files.createTempDirectory("jthereumHome");
		Path install = home.resolve("jthereumHome");

		String info = run(home, "info");
		assertTrue(info.contains("Installation"), info);
		assertFalse(Files.exists(install), info);

		String output = run(home);
		assertTrue(output.contains("Installation complete."), output);
		assertEquals(Files.size(Path.of("target/jthereum.jar")), Files.size(install.resolve("jthereum.jar")));
		assertTrue(Files.exists(install.resolve("docs")));
		String configText = Files.readString(install.resolve("jthereum.config"));
		assertFalse(configText.contains("[["), configText);
		Properties config = new Properties();
		config.load(new StringReader(configText));
		assertTrue(Files.exists(Path.of(config.getProperty("sourceRootDirectory0"), "com/u7/jthereum/exampleContracts/DoNothingContract.java")));
		// A first funding or, for an account an earlier installation on this machine funded, a top-up.
		assertTrue(output.contains("added to your account on blockchain 'ropsten'"), output);
		assertTrue(output.contains("added to your account on blockchain 'rinkeby'"), output);
		assertTrue(output.contains("added to your account on blockchain '" + config.getProperty("DEFAULT_BLOCKCHAIN") + "'"), output);

		assertTrue(run(home).contains("Jthereum is already installed."));
	}
}
