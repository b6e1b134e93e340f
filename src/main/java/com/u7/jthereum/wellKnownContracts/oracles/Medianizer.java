/*
 * Declares a Java view of an on-chain median value contract: read() returns 32 bytes, and three
 * nested event classes describe its log records with their indexed fields. main gets an instance
 * from Jthereum.createProxy, which takes the location from the DefaultContractLocation annotation,
 * calls read(), and converts the bytes to a scaled price.
 */
package com.u7.jthereum.wellKnownContracts.oracles;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;
import com.u7.util.gg;

import java.math.BigInteger;

@DefaultContractLocation(
		blockchainName="mainnet",
		address="0x729D19f657BD0614b4985Cf1D82531c67569197B"
		)
public class Medianizer implements ContractProxyHelper{

	/**
	 * 
	 * @return
	 * 		The last median value published to the medianizer smart contract<br>
	 * 		The value can be byte manipulated to Unsigned256BitBigInteger, for example
	 * 
	 */
	@View
	public Bytes32 read(){
		return null;
	}
	
	
	@EventClass
	public static class LogNote{
		@Indexed
		Bytes4		sig;
		@Indexed
		Address 	guy;
		@Indexed
		Bytes32 	foo;
		@Indexed
		Bytes32 	bar;
		Uint256 	wad;
		Bytes 		fax;
		
		public
		LogNote(
				Bytes4 sig,
				Address guy,
				Bytes32 foo,
				Bytes32 bar,
				Uint256 wad,
				Bytes fax
				){	
			this.sig	= sig	;
			this.guy 	= guy 	;
			this.foo 	= foo 	;
			this.bar 	= bar 	;
			this.wad 	= wad 	;
			this.fax 	= fax 	;
		}
	}
	
	
	@EventClass
	public static class LogSetAuthority{
		@Indexed
		Address authority;
		
		public
		LogSetAuthority(
				Address authority
				){
			this.authority = authority;
		}
	}
	
	@EventClass
	public static class LogSetOwner{
		@Indexed
		Address owner;
		
		public
		LogSetOwner(
				Address owner
				){
			this.owner = owner;
		}
	}
	
	public static void main(String[] args){
		Medianizer m = Jthereum.createProxy();
		Bytes32 value = m.read();
		// The bytes are read as unsigned, so a set top bit cannot turn into a negative number.
		BigInteger v = gg.toUnsignedBigInteger(value.getBytes());
		p("Value: " + v);
		// The value carries 18 decimal places: 150500000000000000000 divided by 1e18 prints 150.5.
		// The conversion to double keeps only about 16 significant digits.
		double n = (v.doubleValue()/1e18);
		p("ETH price in USD: $" + n);
	}
	
	/**
	 * Generic so that any object can be printed; a null argument throws NullPointerException at
	 * toString().
	 */
	static <T> void p(T s){
		System.out.println(s.toString());
	}
	
}
