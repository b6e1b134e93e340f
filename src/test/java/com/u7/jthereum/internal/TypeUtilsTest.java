/*
 * Tests the lookups that map jthereum types and values to web3j types, the
 * blockchain-name-to-chain-ID table, and the build and compiler version info, partly by parsing
 * what each class's main prints.
 */
package com.u7.jthereum.internal;

import com.u7.RunMain;
import com.u7.jthereum.internal.build.DumpBuildInfo;
import com.u7.jthereum.types.*;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;

class TypeUtilsTest
{
	@Test
	void everyTableLineThatMainPrintsIsInTheTable() throws Exception
	{
		// Each printed table line has the form two tabs, x(Name.class,
		// org.web3j.abi.datatypes.generated.Name.class); the regex captures the short jthereum
		// name and the full web3j class name, and the loop checks that the converter agrees for
		// each line.
		Matcher m = Pattern.compile("\t\tx\\((\\w+)\\.class, (org\\.web3j\\.abi\\.datatypes\\.generated\\.\\w+)\\.class\\);\n").matcher(RunMain.run(TypeUtils.class));
		int n = 0;
		for (; m.find(); n++)
			assertEquals(Class.forName(m.group(2)), TypeUtils.convertClassToWeb3JTypeClass(Class.forName("com.u7.jthereum.types." + m.group(1))));
		// Exactly 64 lines must match, so a line dropped from the printed table or reformatted
		// fails here.
		assertEquals(64, n);
	}

	@Test
	void valuesBecomeWeb3jTypes()
	{
		assertEquals(new org.web3j.abi.datatypes.generated.Uint256(5), TypeUtils.convertValueToWeb3JType(new Uint256(5)));
		assertEquals(new org.web3j.abi.datatypes.Address("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf"), TypeUtils.convertValueToWeb3JType(new Address("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf")));
		assertEquals(new org.web3j.abi.datatypes.Bool(true), TypeUtils.convertValueToWeb3JType(true));
		assertEquals(org.web3j.abi.datatypes.generated.Int32.class, TypeUtils.convertClassToWeb3JTypeClass(int.class));
		// A class with no mapping, such as BigInteger, raises an Error rather than returning null.
		assertThrows(Error.class, () -> TypeUtils.convertClassToWeb3JTypeClass(BigInteger.class));
	}

	@Test
	void expectedChainIDsTable() throws Exception
	{
		String table = RunMain.run(Web3JConnectionCache.class);
		assertTrue(table.startsWith("Blockchain  ID\n----------  -----\nmainnet         1\n"), table);
		assertTrue(table.contains("\narbitrum    42161\n"), table);
		assertEquals(BigInteger.valueOf(42), Web3JConnectionCache.getExpectedBlockchainIDFromBlockchainName("kovan"));
		// Name lookup is case-sensitive: "Mainnet" with a capital gets null, not 1.
		assertNull(Web3JConnectionCache.getExpectedBlockchainIDFromBlockchainName("Mainnet"));
	}

	@Test
	void buildInfoAndCompilerVersions() throws Exception
	{
		assertTrue(RunMain.run(DumpBuildInfo.class).matches("Built at .*, build #\\d+\nVERSION: .*\nUNIQUE_HASH: \\p{XDigit}{64}\nSHORT_HASH: \\p{XDigit}{12}\n"));
		assertEquals("hi\n", RunMain.run(EtherscanInfo.class));
		assertEquals("v0.8.1+commit.df193b15", EtherscanInfo.getVersionByHashcode("df193b15"));
		// An unknown hash gives null instead of throwing.
		assertNull(EtherscanInfo.getVersionByHashcode("0000000"));
	}
}
