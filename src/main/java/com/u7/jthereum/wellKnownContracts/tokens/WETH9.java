/*
 * Describes a token contract for use through Jthereum proxies. It covers the ERC20 calls, plus
 * deposit, withdraw and a fallback function, and four event classes for its logs.
 * DefaultContractLocationValues gives the same address on two chain names, so
 * createProxy(WETH9.class) in main needs no chain or address argument. Methods marked @View are
 * read-only; deposit and fallbackFunction are @Payable.
 */
package com.u7.jthereum.wellKnownContracts.tokens;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownInterfaces.ERC20;

import java.io.Serializable;

@DefaultContractLocationValues(
  value = {
	 @DefaultContractLocation(
					blockchainName	="mainnet",
					address			="0xC02aaA39b223FE8D0A0e5C4F27eAD9083C756Cc2"),
	 @DefaultContractLocation(
					blockchainName	="g",
					address			="0xC02aaA39b223FE8D0A0e5C4F27eAD9083C756Cc2")
  }
)
public
class WETH9 implements ContractProxyHelper, ERC20{

	@Override @View
	public String name(){		return null;}
	
	@Override
	public boolean approve(Address guy, Uint256 wad){return false;}
	@Override @View
	public Uint256 totalSupply(){return null;}
	
	@Override
	public boolean transferFrom(Address src, Address dst, Uint256 wad){return false;}
	// withdraw takes the amount as an argument and has no @Payable mark, unlike deposit.
	public void withdraw(Uint256 wad){}
	@Override @View
	public Uint8 decimals(){return null;}
	@Override @View
	public Uint256 balanceOf(Address owner){return null;}
	@Override @View
	public String symbol(){return null;}
	@Override
	public boolean transfer(Address dst, Uint256 wad){return false;}
	// deposit takes no amount argument; as a @Payable call, the amount comes with the call itself.
	@Payable
	public void deposit(){}
	
	@Override @View
	public Uint256 allowance(Address owner, Address spender){return null;}
	
	// @FallbackFunction marks the method run when a call names no other function. With @Payable it
	// can also take plain value transfers.
	@Payable @FallbackFunction
	public void fallbackFunction(){}
	
	// Both addresses are indexed and the amount is unindexed data. The constructor takes the
	// fields in declaration order.
	@EventClass
	public static
	class Approval implements Serializable{
		@Indexed public Address  src;
		@Indexed public Address  guy;
		public Uint256 wad;
		
		public Approval(Address src, Address guy, Uint256 wad) {
			super();
			this.src = src;
			this.guy = guy;
			this.wad = wad;
		}
		
	}
	
	@EventClass
	public static
	class Transfer implements Serializable{
		@Indexed public Address src;
		@Indexed public Address dst;
		public Uint256 wad;
		
		public Transfer(Address src, Address dst, Uint256 wad) {
			super();
			this.src = src;
			this.dst = dst;
			this.wad = wad;
		}
		
	}
	
	// Deposit and Withdrawal each index one address and keep the amount as unindexed data.
	@EventClass
	public static
	class Deposit implements Serializable{
		@Indexed public Address dst;
		public Uint256 wad;
		
		public Deposit(Address dst, Uint256 wad) {
			super();
			this.dst = dst;
			this.wad = wad;
		}
		
	}
	
	@EventClass
	public static
	class Withdrawal implements Serializable{
		@Indexed public Address src;
		public Uint256 wad;
		
		public Withdrawal(Address src, Uint256 wad) {
			super();
			this.src = src;
			this.wad = wad;
		}
		
	}
	
	public static void main(String[] args) {
		// No chain or address is given here, so the location comes from the
		// DefaultContractLocationValues on the class.
		WETH9 proxy = Jthereum.createProxy(WETH9.class);
		System.out.println(proxy.totalSupply());
	}

}
