/*
 * Checks the Ethereum helpers: Keccak-256 digests, the short-input hash against the general one,
 * addresses derived from private keys, the random generator's printed keys and addresses
 * cross-checked with web3j, and a sign, recover and validate round trip.
 */
package com.u7.eth.util;

import com.u7.RunMain;
import com.u7.util.gg;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;

class EthUtilsTest
{
	@Test
	void keccak256()
	{
		assertEquals("c5d2460186f7233c927e7db2dcc703c0e500b653ca82273b7bfad8045d85a470", gg.toHexStringLowerCase(EthHash.staticHash("")));
		assertEquals("4e03657aea45a94fc7d47ba826c8d667c0d1e6e33a64a036ec44f58fa12d6c45", gg.toHexStringLowerCase(EthHash.staticHash("abc")));
	}

	@Test
	void hashOf135BytesMatchesGeneralHash() throws Exception
	{
		String[] lines = RunMain.run(EthHashInput135BytesOrLess.class).split("\n");
		// Each of the first two printed lines has a six-character label before its hash; the two
		// hashes must be equal.
		assertEquals(lines[0].substring(6), lines[1].substring(6));
		assertEquals(gg.toHexStringLowerCase(EthHash.staticHash("")), gg.toHexStringLowerCase(EthHashInput135BytesOrLess.staticHash(new byte[0])));
	}

	@Test
	void privateKeyToAddress()
	{
		assertEquals("0x7a615eca7a1bbf06ecf1e615bb9a94b715af2242", EthUtils.privateKeyToAddressString(BigInteger.ONE));
		assertEquals("0xb546f7503c064a5d29da3d06b2a93dc02aed9585", EthUtils.privateKeyToAddressString(BigInteger.TWO));
	}

	@Test
	void randomPrivateKeysGiveTheirAddresses() throws Exception
	{
		// Each match is one printed key and address pair; the loop counts them and requires
		// exactly ten.
		Matcher m = Pattern.compile("Private Key: 0x(\\p{XDigit}+)\nAddr: (0x\\p{XDigit}{40})\n").matcher(RunMain.run(EthRandomPrivateKeyGenerator.class));
		int n = 0;
		for (; m.find(); n++)
		{
			BigInteger pk = new BigInteger(m.group(1), 16);
			// Every key must lie below EthereumBasicMath.P, and web3j must derive the same address
			// from it that the generator printed.
			assertTrue(pk.compareTo(EthereumBasicMath.P) < 0);
			assertEquals(org.web3j.crypto.Credentials.create(org.web3j.crypto.ECKeyPair.create(pk)).getAddress(), m.group(2));
		}
		assertEquals(10, n);
	}

	@Test
	void signatureRecoversSignersKey()
	{
		byte[] hash = EthHash.staticHash("message");
		BigInteger pk = BigInteger.valueOf(12345);
		EthSignature s = EthSignature.sign(hash, pk);
		// The signature is serialized with toEthereumFormat and parsed again, so recovery works
		// from that form; validation then passes for the signed hash only.
		EthPoint pub = new EthSignature(s.toEthereumFormat()).recoverPublicKey(hash);
		assertEquals(EthUtils.privateKeyToAddressString(pk), "0x" + gg.toHexStringLowerCase(pub.toAddress()));
		assertTrue(s.validate(hash, pub));
		assertFalse(s.validate(EthHash.staticHash("other"), pub));
	}
}
