package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;

/**
 * Elliptic curve arithmetic on SECP256K1.
 * 
 * Public-private key pairs are feasible to find, but one can only get from the private key to the
 * public key, not the other way around (at least this is a complexity assumption).
 * 
 * To compute the public key, multiply the base point G by the private key and the
 * result is the public key.
 */
@U7Copyright
public class EthereumBasicMath {
	// Order of SECP256K1:
	public static final BigInteger N = gg.toUnsignedBigInteger(
		"0xFFFFFFFF FFFFFFFF FFFFFFFF FFFFFFFE BAAEDCE6 AF48A03B BFD25E8C D0364141"
	);

	// Curve parameters for SECP256K1:
	public static final BigInteger P = gg.toUnsignedBigInteger(
		"0xFFFFFFFF FFFFFFFF FFFFFFFF FFFFFFFF FFFFFFFF FFFFFFFF FFFFFFFE FFFFFC2F"
	);
	public static final BigInteger B = BigInteger.valueOf(7);
	public static final BigInteger Gx = gg.toUnsignedBigInteger(
		"0x79BE667E F9DCBBAC 55A06295 CE870B07 029BFCDB 2DCE28D9 59F2815B 16F81798"
	);
	public static final BigInteger Gy = gg.toUnsignedBigInteger(
		"0x483ADA77 26A3C465 5DA4FBFC 0E1108A8 FD17B448 A6855419 9C47D08F FB10D4B8"
	);
	/**
	 * The base point G, which is the public key of the private key 1.
	 * Multiplying the base point G by any private key results in the point that is the
	 * point on the curve that corresponds to that private key.
	 */
	public static final EthPoint G = new EthPoint(Gx, Gy);
	
	// Many constants used in the methods provided by this class.
	public static final BigInteger ZERO = BigInteger.ZERO;
	public static final BigInteger ONE = BigInteger.ONE;
	public static final BigInteger TWO = BigInteger.valueOf(2);
	public static final BigInteger THREE = BigInteger.valueOf(3);
	public static final BigInteger FOUR = BigInteger.valueOf(4);
	public static final BigInteger SEVEN = BigInteger.valueOf(7);
	public static final BigInteger NINE = BigInteger.valueOf(9);
	public static final BigInteger TEN = BigInteger.valueOf(10);
	public static final BigInteger P_PLUS_ONE_OVER_FOUR = P.add(ONE).divide(FOUR);
	public static final BigInteger P_PLUS_TWO_OVER_NINE = P.add(TWO).divide(NINE);
	public static final BigInteger CUBE_ROOT_OF_ONE_MOD_P = gg.toUnsignedBigInteger(
		"0x7ae96a2b657c07106e64479eac3434e99cf0497512f58995c1396c28719501ee"
	);
	
	
	// Lengths in bytes.
	public static final int PRIVATE_KEY_LENGTH = 32;
	public static final int PUBLIC_KEY_LENGTH = 64;
	public static final int ADDRESS_LENGTH = 20;
	
	// Validation toggle; not read by this class.
	static final boolean DO_VALIDATION = false;
	
	/**
	 * Multiply the base point G by the private key.
	 * @param privateKey
	 * @return The public key.
	 */
	public static EthPoint toPublicKey(BigInteger privateKey) {
		return multiply(G, privateKey);
	}
	/**
	 * Derive an Ethereum address from a given private key. An address is the last 20 bytes of the
	 * hash of the public key (represented as 64 bytes).
	 */
	public static byte [] privateKeyToAddress(BigInteger pk) {
		return privateKeyToAddress(pk, new EthHash());
	}
	/**
	 * Derive an Ethereum address from a given private key. An address is the last 20 bytes of the
	 * hash of the public key (represented as 64 bytes).
	 */
	public static byte [] privateKeyToAddress(BigInteger pk, EthHash hasher) {
		EthPoint pub = toPublicKey(pk);
		byte [] hash = hasher.hash( pub.toBytes() );
		byte [] addr = new byte[ADDRESS_LENGTH];
		System.arraycopy(hash, hash.length-ADDRESS_LENGTH, addr, 0, ADDRESS_LENGTH);
		return addr;
	}
	
	/**
	 * Multiply the supplied point by n using double-and-add.
	 * 
	 * @param point Point to be multiplied.
	 * @param n Coefficient to apply to the point.
	 */
	public static EthPoint multiply(EthPoint point, BigInteger n) {
		int start = n.bitLength()-2;
		if ( start == -2 ) {
			return EthPoint.ZERO_POINT;
		}
		EthPoint result = point;
		for (int i = start; i>=0; i--) {
			result = result.multiplyByTwo();
			if ( n.testBit(i) ) {
				result = result.add(point);
			}
		}
		return result;
	}

	/**
	 * Given the two points, create the point that is their sum in the group.
	 */
	public static EthPoint add(EthPoint a, EthPoint b) {
		if ( a.equals( b ) ) {
			// Double it
			return multiplyByTwo(a);
		}
		
		if ( a.isZero() ) {
			return b;
		}
		if ( b.isZero() ) {
			return a;
		}
		// Same x but unequal: b is the negation of a, and their sum is the point at infinity.
		if ( a.getX().equals( b.getX() ) ) {
			return EthPoint.ZERO_POINT;
		}
		
		BigInteger deltaY = b.getY().subtract(a.getY());
		BigInteger deltaX = b.getX().subtract(a.getX());
		BigInteger c = deltaY.multiply(deltaX.modInverse(P)).mod(P);

		// Calculate new x
		BigInteger x = c.modPow(TWO, P).subtract(a.getX()).subtract(b.getX()).mod(P);
		// Calculate new y
		BigInteger y = c.multiply(a.getX().subtract(x)).subtract(a.getY()).mod(P);

		EthPoint result = new EthPoint(x, y);
		return result;
	}
	public static EthPoint multiplyByTwo(EthPoint point) {
		if ( point.equals(EthPoint.ZERO_POINT)) {
			return EthPoint.ZERO_POINT;
		}
		// c = (3 * x^2) * inverse_mod(2 * y, p)
		BigInteger c = point.getX().modPow(TWO, P).multiply(THREE).multiply(point.getY().multiply(TWO).modInverse(P)).mod(P);
		// x = c^2 - x1 - x1
		BigInteger x = c.modPow(TWO, P).subtract(point.getX().multiply(TWO)).mod(P);
		// y = c * (x1 - x) - y1
		BigInteger y = c.multiply(point.getX().subtract(x)).subtract(point.getY()).mod(P);
		
		EthPoint result = new EthPoint(x, y);
		return result;
	}

	/**
	 * Check whether the point satisfies y^2 = x^3 + 7 (mod P).
	 */
	public static boolean isPointOnCurve(EthPoint p) {
		assert(p.getX() != null);
		assert(p.getY() != null);
		return isPointOnCurve(p.getX(), p.getY());
	}
	/**
	 * Check whether (x, y) satisfies y^2 = x^3 + 7 (mod P).
	 */
	public static boolean isPointOnCurve(BigInteger x, BigInteger y) {
		
		BigInteger x3 = x.modPow(THREE, P);
		BigInteger y2 = y.modPow(TWO, P);
		BigInteger rhs = x3.add(B).mod(P);
		return y2.equals(rhs);
	}
	
	/**
	 * Calculate possible y values for the supplied x value, assuming one is available.
	 * 
	 * y0 = (x^3 + 7)^((P + 1) / 4) mod P, and y1 = -y0 mod P.
	 * 
	 * @param x The x for which to find a matching y coordinate on the curve.
	 * @return An array of two elements.
	 */
	public static BigInteger [] computePossibleYsFromX(BigInteger x) {
		BigInteger ySquared = x.modPow(THREE, P).add(B);
		BigInteger y0 = ySquared.modPow(P_PLUS_ONE_OVER_FOUR, P);
		BigInteger y1 = y0.negate().mod(P);
		BigInteger ys [] = new BigInteger [] { y0, y1 };
		return ys;
	}
	
	/**
	 * Calculate possible x values for the supplied y value, from x^3 = y^2 - 7 (mod P).
	 * 
	 * x0 = (y^2 - 7)^((P + 2) / 9) mod P; the others are x0 multiplied by a cube root of one, once and twice.
	 * 
	 * @param y The y for which to find matching x coordinates.
	 * @return An array of three candidate x values.
	 */
	public static BigInteger [] computePossibleXsFromY(BigInteger y) {
		BigInteger xCubed = y.multiply(y).subtract(SEVEN).mod(P);
		BigInteger x0 = xCubed.modPow(P_PLUS_TWO_OVER_NINE, P);
		BigInteger x1 = x0.multiply(CUBE_ROOT_OF_ONE_MOD_P).mod(P);
		BigInteger x2 = x1.multiply(CUBE_ROOT_OF_ONE_MOD_P).mod(P);
		BigInteger xs [] = new BigInteger [] { x0, x1, x2 };
		return xs;
	}
}
