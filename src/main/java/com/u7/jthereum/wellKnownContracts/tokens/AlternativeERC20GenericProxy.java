/*
 * Describes, for Jthereum proxies, a token contract whose name() and symbol() return fixed 32-byte
 * values rather than strings, alongside the usual supply, balance and transfer calls.
 * getTokenProxy and main get instances from Jthereum.createProxy for a named chain and address.
 * getNameAsString and getSymbolAsString run only on the Java side: they call name() or symbol() on
 * the same instance and cut the bytes at the first zero to build a String.
 */
package com.u7.jthereum.wellKnownContracts.tokens;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.util.gg;

public class AlternativeERC20GenericProxy{

	public static
	AlternativeERC20GenericProxy getTokenProxy(String blockchainName, String contractAddress){
		return Jthereum.createProxy(AlternativeERC20GenericProxy.class, blockchainName, contractAddress);
	}

	@View
	public Bytes32 name(){
		return null;
	}
	
	@View
	public Bytes32 symbol(){
		return null;
	}
	
	@View
	public Uint8 decimals(){
		return null;
	}
	
	@View
	public Uint256 totalSupply(){
		return null;
	}
	
	@View
	public Uint256 balanceOf(Address who){
		return null;
	}
	
	public boolean transfer(Address to, Uint256 value){
		return false;
	}
	
	public Uint256 allowance(Address owner, Address spender){
		return null;
	}
	
	public boolean transferFrom(Address from, Address to, Uint256 value){
		return false;
	}
	
	public boolean approve(Address spender, Uint256 value){
		return false;
	}
	
	@JavaSideExecutionOnly
	public String getNameAsString(){
		byte[] bytes = name().getBytes();
		// The text ends at the first zero byte. For bytes 'A','B','C',0,… z is 3 and the String is
		// "ABC". new String uses the platform default charset.
		int z = gg.findFirstZero(bytes);
		return new String(bytes, 0, z);
	}
	
	
	@JavaSideExecutionOnly
	public String getSymbolAsString(){
		byte[] bytes = symbol().getBytes();
		int z = gg.findFirstZero(bytes);
		return new String(bytes, 0, z);
	}
	
	public static void main(String[] args){
		String addr = "0x4Dfd148B532e934a2a26eA65689cf6268753e130";
		// The instance must come from createProxy, so that name() and symbol() go through the
		// proxy rather than the class bodies.
		AlternativeERC20GenericProxy x = Jthereum.createProxy(AlternativeERC20GenericProxy.class, "mainnet", addr);
		gg.p(x.getNameAsString());
		gg.p(x.getSymbolAsString());
	}

}
