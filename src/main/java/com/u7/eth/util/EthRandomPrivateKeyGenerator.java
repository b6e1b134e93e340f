/*
 * Builds a BigInteger key from two SHA1PRNG generators. It fills two 129-byte buffers and mixes
 * them through three rounds of gg.getNRandomBytes, adding extra generator output, timing values
 * and random sleeps. It then XORs the buffers, flips two bits and reduces the result modulo
 * EthereumBasicMath.P. main prints ten keys with their addresses.
 */
package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

@U7Copyright
public class EthRandomPrivateKeyGenerator
{
	public static BigInteger generatePrettyRandomPrivateKey()
	{
		final SecureRandom sr,sr2;
  	try	{
	  	  sr = SecureRandom.getInstance("SHA1PRNG");
	  	  {
	  	    // Waits 200 to 354 ms between creating the two generators.
	  	    gg.sleep(200 +  sr.nextInt(155));
	  	  }
	  	  sr2 = SecureRandom.getInstance("SHA1PRNG");
  	} catch (NoSuchAlgorithmException e)
  	{
  	  // A missing SHA1PRNG provider is rethrown as an Error.
  	  throw new Error(e);
    }
		
		byte [] rBytesA = new byte [129];
		byte [] rBytesB = new byte [129];
		
		sr.nextBytes(rBytesA);
		sr2.nextBytes(rBytesB);

    // Big loop. rBytesA and rBytesB are always replaced by new arrays, never modified in place.
    
    final byte [] extra1 = new byte [129];
		final byte [] extra2 = new byte [129];
		
		final EthHash hasher = new EthHash();
		
		for (int j=0;j<3;++j)
		{
		  // Add more entropy
		  {
        // Because the bytes are signed, count1 ranges over 59..314 and count2 over 92..347
        // discarded outputs.
        int count1 = 187+rBytesA[27];
        for (int k=0;k<count1;++k) sr2.nextLong();
        
        int count2 = 219-rBytesB[84];
        for (int k=0;k<count2;++k) sr.nextInt();
        
        sr2.nextBytes(extra1);
        sr.nextBytes(extra2);
        
        final byte [] extra = gg.getNRandomBytes(gg.concatinateBytes(extra1,extra2),50+sr2.nextInt(49),hasher);
	
        
        {
          // Scope byte array 
          final byte [] temp = gg.getNRandomBytes(
              gg.concatinateBytes(rBytesB,extra,  rBytesA,BigInteger.valueOf(System.nanoTime()).toByteArray()),
              129,
              hasher
            );
          
          gg.sleep(sr.nextInt(99));
          
          // temp was computed from the previous round's buffers, so both new buffers derive from
          // the same old values before rBytesA is replaced.
          rBytesB = gg.getNRandomBytes(gg.concatinateBytes( rBytesA,BigInteger.valueOf(System.nanoTime()).toByteArray(),
                                                   rBytesB,extra),129,hasher);
          
          gg.sleep(sr2.nextInt(29));
          rBytesA = temp;
        }
      }
	  }
		{
		  // Combine both mixed buffers into the final key material.
		  {
		    byte [] rBytes = gg.xor(rBytesA,rBytesB);
		    
		    // Fixed bit flips.
		    rBytes[48] ^= 0x01;
		    // The compound assignment narrows the int result to a byte, so only 0xCF is XORed in.
		    rBytes[111] ^= 0xFFFFFFCF;
		    
		    // The signed constructor can give a negative value, but mod still returns a value in
		    // 0..P-1.
		    return new BigInteger(rBytes).mod(EthereumBasicMath.P);
		  }
		}
	}
	
	
	public static void main(String [] args)
	{
	  for (int i=0;i<10;++i)
	  {
  	  final BigInteger pk = generatePrettyRandomPrivateKey();
  	  final String addr = EthUtils.privateKeyToAddressString(pk);
  	  
  	  p("Private Key: 0x"+pk.toString(16));
  	  p("Addr: "+addr);
  	  p("");
	  }
	}

  static <T> void p(T s)
  {
	  System.out.println(s.toString());
  }
}
