/*
 * Runs BSCompileTest.main and checks the two artifacts it writes under soltmp: a non-empty binary
 * and an ABI that declares setCell.
 */
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertTrue;

class BSCompileTestIT {

	@Test
	void writesTheContractSourceAndItsTranslationCompiles() throws Exception {
		Path bin = Path.of("soltmp/BlocksheetsImplementationV2.bin");
		Path abi = Path.of("soltmp/BlocksheetsImplementationV2.abi");
		// Deleting both files first means the assertions can only pass on output written by this
		// run.
		Files.deleteIfExists(bin);
		Files.deleteIfExists(abi);
		BSCompileTest.main(new String[0]);
		assertTrue(Files.size(bin) > 0);
		assertTrue(Files.readString(abi).contains("\"name\":\"setCell\""));
	}
}
