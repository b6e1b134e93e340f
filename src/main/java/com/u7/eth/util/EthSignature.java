package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * ECDSA signature.
 */
@U7Copyright
public class EthSignature {

	// The r and s of a signature are kept at or below this value; k is drawn from the full range of the curve order.
	static final BigInteger kMask = gg.toUnsignedBigInteger ( gg.toByteArray("7fff_ffff ffff_ffff ffff_ffff ffff_ffff ffff_ffff ffff_ffff ffff_ffff ffff_ffff") );
	// Order of SECP256K1:
	static final BigInteger CURVE_ORDER = EthereumBasicMath.N;

	private final BigInteger r;
	private final BigInteger s;
	private final boolean parity;

	private EthSignature ( BigInteger r, BigInteger s ) {
		this(r, s, false);
	}
	private EthSignature ( BigInteger r, BigInteger s, boolean parity ) {
		this.r = r;
		this.s = s;
		this.parity = parity;
	}
	/**
	 * Construct a signature from Ethereum format: two 32-byte numbers R & S, and a single byte V representing
	 * the parity of Y.
	 */
	public EthSignature(byte[] ethereumFormatSignature) {
		byte [] rBytes = Arrays.copyOfRange(ethereumFormatSignature, 0, 32);
		byte [] sBytes = Arrays.copyOfRange(ethereumFormatSignature, 32, 64);
		this.parity = ethereumFormatSignature[64] != 0;
		this.r = gg.toUnsignedBigInteger(rBytes);
		this.s = gg.toUnsignedBigInteger(sBytes);
	}

	/**
	 * Sign the hash with the private key, computing the parity of the signature.
	 * 
	 * @param hash The data to be signed.
	 * @param privateKey Signing key.
	 */
	public static EthSignature sign(byte [] hash, BigInteger privateKey) {
		return sign(hash, privateKey, true);
	}
	public static EthSignature sign(byte [] hash, BigInteger privateKey, boolean computeParity) {
		return sign(hash, privateKey, computeParity, new EthHash());
	}
	public static EthSignature sign(byte [] hash, BigInteger privateKey, boolean computeParity, EthHash hasher) {
		BigInteger z = gg.toUnsignedBigInteger(hash);
		assert(z.compareTo(EthereumBasicMath.ZERO)>0);
		BigInteger k, r, s;
		int offset = 0;

		do {
			// Derive "k" deterministically from the hash, the private key and a counter.
			k = gg.toUnsignedBigInteger ( hasher.hash(gg.concatinateBytes(hash, privateKey.toByteArray(), ("misc extra bytes " + offset).getBytes())) ).mod(CURVE_ORDER);
			assert(k.compareTo(CURVE_ORDER)<0);

			EthPoint p1 = EthereumBasicMath.toPublicKey(k);
			r = p1.getX();
			assert(r.compareTo(EthereumBasicMath.ZERO)>0);
			if (r.compareTo(kMask)<=0) {
				s = r.multiply(privateKey).add(z).mod(CURVE_ORDER).multiply(k.modInverse(CURVE_ORDER)).mod(CURVE_ORDER);
				assert(s.compareTo(EthereumBasicMath.ZERO)>0);
				if ( s.compareTo(kMask) <= 0) {

					// Return signature
					if ( computeParity ) {
						final EthPoint actualPublicKey = EthereumBasicMath.toPublicKey(privateKey);

						EthPoint recoveredPublicKey = recoverPublicKey(hash, r, s, false);
						if ( recoveredPublicKey.equals(actualPublicKey)) {
							return new EthSignature(r, s, false);
						} else {
							return new EthSignature(r, s, true);
						}

					} else {
						assert(false) : "Must compute parity!!";
						return new EthSignature(r, s, false);
					}
				}
			}

			offset ++;

			// Repeat loop if r or s not small enough
		} while (true);
	}

	/**
	 * @param hash The signed data.
	 * @param pubKey The purported public key for signing. Compare to a known public key to establish signed by someone we know.
	 * @return True if signature is valid for the hash and public key.
	 */
	public boolean validate(byte [] hash, EthPoint pubKey) {
		BigInteger z = gg.toUnsignedBigInteger(hash);
		BigInteger w = s.modInverse(CURVE_ORDER), u1 = z.multiply(w).mod(CURVE_ORDER), u2 = r.multiply(w).mod(CURVE_ORDER);
		EthPoint p1 = EthereumBasicMath.toPublicKey ( u1 )
				.add(EthereumBasicMath.multiply(pubKey, u2));
		return r.equals(p1.getX());
	}

	/**
	 * Recover the public key that signed the hash based on the supplied (r, s, parity(y)).
	 */
	public static EthPoint recoverPublicKey(byte [] hash, BigInteger r, BigInteger s, boolean parity) {
		BigInteger z = gg.toUnsignedBigInteger(hash);
		BigInteger invR = r.modInverse(CURVE_ORDER);

		EthPoint zG = EthereumBasicMath.toPublicKey(z);
		EthPoint negativeZG = zG.getNegative();

		BigInteger ys [] = EthereumBasicMath.computePossibleYsFromX(r);
		boolean y0IsOdd = gg.isOdd(ys[0]);
		if ( y0IsOdd ) {
			assert(!gg.isOdd(ys[1]));
		} else {
			assert(gg.isOdd(ys[1]));
		}
		// Choose the y to use:
		BigInteger yToUse = y0IsOdd==parity ? ys[0]:ys[1];

		EthPoint recoveredPublicKey =
				EthereumBasicMath.multiply(new EthPoint(r, yToUse), s)
				.add(negativeZG)
				.multiply(invR);

		return recoveredPublicKey;
	}
	/**
	 * Recover the public key that signed the hash based on R, S and parity.
	 * 
	 * @param hash 32 bytes (usually a keccak 256 hash).
	 * @return The public key that signed this hash, assuming the signature is valid.
	 */
	public EthPoint recoverPublicKey(byte [] hash) {
		return recoverPublicKey(hash, r, s, parity);
	}

	/**
	 * Output signature Ethereum format: two 32-byte numbers R & S, and a single byte V representing
	 * the parity of Y.
	 * 
	 * @return 65 bytes concatinating R, S and parity bytes.
	 */
	public byte [] toEthereumFormat() {
		byte[] rBytes = gg.toByteArray32(r);
		byte[] sBytes = gg.toByteArray32(s);
		byte[] parityBytes = new byte[1];
		if ( parity ) {
			parityBytes[0] = 1;
		}

		return gg.concatinateBytes(rBytes, sBytes, parityBytes);
	}

	public BigInteger getR() {
		return r;
	}
	public BigInteger getS() {
		return s;
	}
	public byte [] getRBytes() {
		return gg.toByteArray32( r );
	}
	public byte [] getSBytes() {
		return gg.toByteArray32( s );
	}
	/**
	 * This does NOT return a group element, it returns Y%2==0 ? false : true.
	 * 
	 * @return The parity of the y value for the public key that generated this signature.
	 */
	public boolean getParity() {
		return parity;
	}

	static final byte [] parityTrue = new byte[] {(byte) 1};
	static final byte [] parityFalse = new byte[] {(byte) 0};
	/**
	 * Compute the parity byte, based on this signature's parity. The blockchain ID is not used.
	 */
	public byte [] getEthereumStyleVBytes(BigInteger blockchainID) {
		return parity? parityTrue:parityFalse;
	}
}
