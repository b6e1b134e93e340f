/*
 * Pins the rules of the Solidity-like number and byte types: arithmetic keeps the operand's class
 * but holds the exact value without wrapping to the type's width, and hex text is read by
 * signedness. Comparisons go by numeric value alone, and conversions to fixed-length byte types
 * pad or cut to that length.
 */
package com.u7.jthereum.types;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;

class BaseIntAndBytesTest
{
	@Test
	void arithmeticKeepsTheTypeAndNeverWraps()
	{
		// 200 + 100 on Uint8 gives 300, not 44: the sum is not reduced mod 256, though the class
		// stays Uint8.
		Uint8 sum = new Uint8(200).add(new Uint8(100));
		assertEquals(Uint8.class, sum.getClass());
		assertEquals(300, sum.intValue());
		Uint8 zero = new Uint8(0);
		// Decrementing changes the value in place, and 0 becomes -1, so an unsigned type holds
		// negatives too.
		zero.decrement();
		assertEquals(-1, zero.intValue());
		assertEquals(6, new Uint256(2).multiply(new Uint256(3)).intValue());
		assertEquals(0b1010, new Uint16(0b1110).and(new Uint16(0b1011)).intValue());
		assertEquals(0b1111, new Uint16(0b1110).or(1).intValue());
	}

	@Test
	void divisionTruncatesAndModKeepsTheDividendsSign()
	{
		// -7 / 2 is -3: division truncates toward zero.
		assertEquals(-3, new Int32(-7).divide(new Int32(2)).intValue());
		// -7 mod 3 is -1 and 7 mod -3 is 1, so the result takes the sign of the dividend.
		assertEquals(-1, new Int32(-7).mod(new Int32(3)).intValue());
		assertEquals(1, new Int32(7).mod(new Int32(-3)).intValue());
		assertThrows(ArithmeticException.class, () -> new Int32(1).divide(new Int32(0)));
	}

	@Test
	void hexTextIsReadBySignedness()
	{
		// The same 0xff reads as -1 for Int8, as two's complement, and as 255 for Uint8; for
		// Int16, "0x00ff" leaves the top bit clear, so it reads as 255.
		assertEquals(-1, new Int8("0xff").intValue());
		assertEquals(255, new Uint8("0xff").intValue());
		assertEquals(255, new Int16("0x00ff").intValue());
		// Decimal text with a minus sign is accepted even for an unsigned type.
		assertEquals(-5, new Uint8("-5").intValue());
		// Only a lowercase 0x prefix marks hex; 0XFF fails to parse.
		assertThrows(NumberFormatException.class, () -> new Uint8("0XFF"));
		// toString groups thousands with commas.
		assertEquals("1,234,567", new Uint256(1234567).toString());
	}

	@Test
	void comparisonsIgnoreSizeAndSign()
	{
		// equals compares numeric value across widths and signedness.
		assertTrue(new Uint8(5).equals(new Int256(5)));
		assertTrue(new Uint8(6).greaterThan(new Int8(5)));
		assertTrue(new Int8(-1).lessThan(new Uint8(0)));
		assertEquals(0, new Uint64(7).compareTo(7L));
		// asUint8 keeps 300 instead of cutting it to 8 bits.
		assertEquals(300, new Uint16(300).asUint8().intValue());
	}

	@Test
	void intStartsAtZeroAndValueOfKeepsTheNumber()
	{
		assertEquals(0, new Int().intValue());
		assertEquals(-5, Int.valueOf(-5).intValue());
	}

	@Test
	void conversionToBytesFitsToTheTargetLength()
	{
		// asBytes32 pads on the left with zeros, so 255 ends in ff.
		assertEquals("Bytes32{0x00000000000000000000000000000000000000000000000000000000000000ff}", new Uint256(255).asBytes32().toString());
		// minimal two's complement {ff}, then padded with zeros
		assertArrayEquals(new byte[] { 0, 0, 0, (byte) 0xff }, new Int8(-1).asBytes4().getBytes());
		// Narrowing keeps the low-order bytes: 0x1234 to one byte gives 0x34.
		assertArrayEquals(new byte[] { 0x34 }, new Uint16(0x1234).asBytes1().getBytes());
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, 7 }, new Bytes8(7).getBytes());
		// A long gives 8 bytes and an int gives 4, most significant first, so 7 sits in the last
		// byte.
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, 7 }, new Bytes(7L).getBytes());
		assertArrayEquals(new byte[] { 0, 0, 0, 7 }, new Bytes(7).getBytes());
		assertArrayEquals(new byte[] { 1, 2 }, new Bytes(new byte[] { 1, 2 }).getBytes());
		// Bytes3 keeps a length of 3 even when given five bytes.
		assertEquals(3, new Bytes3(new byte[] { 9, 1, 2, 3, 4 }).length());
		// A plain Bytes starts empty, while Bytes32 starts with 32 bytes.
		assertEquals(0, new Bytes().size());
		assertEquals(32, new Bytes32().size());
	}

	@Test
	void addressesParseHexAndReadUnsigned()
	{
		Address a = new Address("0x7E5F4552091A69125d5DfCb7b8C2659029395Bdf");
		// Mixed-case hex is accepted, and asString prints it lowercase with a 0x prefix.
		assertEquals("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", a.asString());
		assertEquals(20, a.getBytes().length);
		// Spaces and a missing 0x are both accepted; the leading ff sets bits 152 to 159, and with
		// the trailing 1 the value stays positive, so the address reads as unsigned.
		Address high = new Address("ff00 0000 0000 0000 0000 0000 0000 0000 0000 0001");
		assertEquals(BigInteger.ONE.shiftLeft(159).add(BigInteger.ONE.shiftLeft(158)).add(BigInteger.ONE.shiftLeft(157)).add(BigInteger.ONE.shiftLeft(156))
				.add(BigInteger.ONE.shiftLeft(155)).add(BigInteger.ONE.shiftLeft(154)).add(BigInteger.ONE.shiftLeft(153)).add(BigInteger.ONE.shiftLeft(152)).add(BigInteger.ONE),
				high.getValueAsBigInteger());
		// valueOf on a boxed number equals construction from the primitive.
		assertEquals(new Address(5), Address.valueOf(Integer.valueOf(5)));
		assertEquals(new AddressPayable(5L), AddressPayable.valueOf(Long.valueOf(5)));
		// The no-argument AddressPayable equals ZERO.
		assertEquals(AddressPayable.ZERO, new AddressPayable());
	}
}
