/*
 * Compares Ripemd160.hash with expected lowercase hex digests for three inputs. The empty string
 * tests a message made only of padding, and "abc" a single short block.
 */
package com.u7.bitcoin.util;

import com.u7.util.gg;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Ripemd160Test
{
	@Test
	void knownDigests()
	{
		assertEquals("8eb208f7e05d987a9b044a8e98c6b087f15a0bfc", gg.toHexStringLowerCase(Ripemd160.hash("abc")));
		assertEquals("9c1185a5c5e9fc54612808977ee8f548b2258d31", gg.toHexStringLowerCase(Ripemd160.hash("")));
		// 56 bytes: the padding needs a second block
		assertEquals("12a053384a9c0c88e405a06c27dcf49ada62eb2b", gg.toHexStringLowerCase(Ripemd160.hash("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq")));
	}
}
