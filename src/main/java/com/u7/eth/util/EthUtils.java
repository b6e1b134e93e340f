package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;

@U7Copyright
public class EthUtils {
	private static EthHash hasher = new EthHash(); 
	
	/**
	 * Hash the supplied string and interpret it as a private key. 
	 * Does NOT enforce 256-bit keys.
	 * If you need ethereum security, use a longer string. 
	 * @param s Input string, eg user generated or from database.
	 * @return Private key/
	 */
	public static BigInteger generatePrivateKeyFromString(String s) {
		return generatePrivateKeyFromString(s, "");
	}
	
	/**
	 * Hash the supplied string and interpret it as a private key. 
	 * Does NOT enforce 256-bit keys.
	 * If you need ethereum security, use a longer string. 
	 * @param s Input string, eg user generated or from database.
	 * @param suffix Salt appended to the string before hashing.
	 * @return Private key/
	 */
	public static BigInteger generatePrivateKeyFromString(String s, String suffix) {
		byte [] bytes;
		
		synchronized (hasher) {
			bytes = hasher.hash(s + suffix);
		}
		BigInteger privateKey = gg.toUnsignedBigInteger( bytes ).mod( EthereumBasicMath.N );
		
		return privateKey;
	}
	
	/**
	 * Find the next private key in a chain.
	 * @param currentPrivateKey Should be kept secret and never revealed.
	 * @return The next private key, intended to also be secret.
	 */
	public static BigInteger nextPrivateKeyInChain(BigInteger currentPrivateKey) {
		return nextPrivateKeyInChain(currentPrivateKey, "");
	}
	/**
	 * Find the next private key in a chain.
	 * @param currentPrivateKey Should be kept secret and never revealed.
	 * @param suffix Salt appended to the key bytes before hashing.
	 * @return The next private key, intended to also be secret.
	 */
	public static BigInteger nextPrivateKeyInChain(BigInteger currentPrivateKey, String suffix) {
		byte [] bytes;
		
		synchronized (hasher) {
			bytes = hasher.hash( gg.concatinateBytes ( currentPrivateKey.toByteArray(), suffix.getBytes()) );
		}
		BigInteger privateKey = gg.toUnsignedBigInteger( bytes ).mod( EthereumBasicMath.N );
		
		return privateKey;
	}
	
	/**
	 * Derive an Ethereum address from a given private key.
	 */
	public static byte [] privateKeyToAddress(BigInteger pk) {
		synchronized (hasher) {
			return privateKeyToAddress(pk, hasher);
		}
	}
	public static byte [] privateKeyToAddress(BigInteger pk, EthHash hasher) {
		EthPoint pub = EthereumBasicMath.toPublicKey(pk);
		byte [] hash = hasher.hash( pub.toBytes() );
		byte [] addr = gg.toByteArray20(hash);
		return addr;
	}

	public static String privateKeyToAddressString(BigInteger pk) {
		byte [] addr = privateKeyToAddress(pk);
		return "0x" + gg.toHexString(addr).toLowerCase();
	}
	
	/**
	 * ENS-style "node(name)" hash computation. 
	 * 
	 * There is a top level domain "root" that is nodehash all zeros, which is a common parent for
	 * all names.
	 * 
	 * @param name String representing the full domain name 
	 * @return The node hash
	 */
	public static byte [] computeDomainNameHash(String name) {
		if ( name == null || name.length() == 0 ) {
			return new byte[32];
		}
		
		int firstDotIndex = name.indexOf('.');
		if ( firstDotIndex == -1 ) {
			// Handle top level domains as a convenience, which means instead of returning all zeros
			// we return the hash-with-prepended-zeros approach.
			byte [] hashFirstPart;
			byte [] hashRest;
			synchronized (hasher) {
				hashFirstPart = hasher.hash(name);
				hashRest = new byte[32];
				return hasher.hash( gg.concatinateBytes( hashRest, hashFirstPart ) );
			}
		}
		
		String firstPart = name.substring(0, firstDotIndex);
		String rest = name.substring(firstDotIndex+1);

		byte [] hashFirstPart;
		byte [] hashRest;
		synchronized (hasher) {
			hashFirstPart = hasher.hash(firstPart);
			hashRest = computeDomainNameHash(rest);
			return hasher.hash( gg.concatinateBytes( hashRest, hashFirstPart ) );
		}
	}
}
