/*
 * Implements ERC20 as a proxy description whose name() and symbol() return Java Strings, unlike
 * the 32-byte variant in the same package. getTokenProxy builds an instance for a given chain and
 * address through Jthereum.createProxy, and main relies on such an instance rather than one made
 * with new. Methods marked @View are the read-only calls; transfer, transferFrom and approve carry
 * no such mark.
 */
package com.u7.jthereum.wellKnownContracts.tokens;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownContracts.tokens.stablecoins.StableCoin;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.util.gg;

public class ERC20GenericProxy implements ERC20, ContractProxyHelper{

	public static
	ERC20GenericProxy getTokenProxy(String blockchainName, String contractAddress){
		return Jthereum.createProxy(ERC20GenericProxy.class, blockchainName, contractAddress);
	}

	@Override
	@View
	public String name(){
		return null;
	}
	
	@Override@View
	public String symbol(){
		return null;
	}
	
	@Override@View
	public Uint8 decimals(){
		return null;
	}
	
	@Override@View
	public Uint256 totalSupply(){
		return null;
	}
	
	@Override@View
	public Uint256 balanceOf(Address who){
		return null;
	}
	
	@Override
	public boolean transfer(Address to, Uint256 value){
		return false;
	}
	
	@Override
	public Uint256 allowance(Address owner, Address spender){
		return null;
	}
	
	@Override
	public boolean transferFrom(Address from, Address to, Uint256 value){
		return false;
	}
	
	@Override
	public boolean approve(Address spender, Uint256 value){
		return false;
	}
	
	public static void main(String[] args){
		// The address comes from the StableCoin constant, so main reads that token's name on
		// mainnet through the ERC20 interface.
		ERC20 x = ERC20GenericProxy.getTokenProxy("mainnet", StableCoin.GeminiDollar.getAddress());
		gg.p(x.name());
	}

}
