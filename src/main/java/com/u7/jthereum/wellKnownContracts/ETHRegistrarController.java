/*
 * Describes the mainnet registrar controller contract through @View, @Pure and @Payable methods,
 * plus nested @EventClass types for its logs. The bodies return null or false. main builds a proxy
 * with Jthereum.createProxy, queries availability and the commitment ages, and prints each result
 * through p.
 */
package com.u7.jthereum.wellKnownContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint;
import com.u7.jthereum.types.Uint256;

@DefaultContractLocation(blockchainName="mainnet", 
		                 address="0xF0AD5cAd05e10572EfcEB849f6Ff0c68f9700455"
)
public class ETHRegistrarController implements ContractProxyHelper
{
	/**
	 * Event fields here are package-private and non-final; label and owner are indexed topics,
	 * while name, cost and expires travel as log data.
	 */
	@EventClass
	public static class NameRegistered {
		String name;
		@Indexed
		Bytes32 label;
		@Indexed 
		Address owner;
		
		Uint256 cost;
		Uint256 expires;
		
		public NameRegistered(String name, Bytes32 label, Address owner, Uint256 cost, Uint256 expires) {
			this.name = name;
			this.label = label;
			this.owner = owner;
			this.cost = cost;
			this.expires = expires;
		}
	}
	
	@EventClass
	public static class NameRenewed {
		String name;
		@Indexed 
		Bytes32 label;
		
		Uint256 cost;
		Uint256 expires;
		
		public NameRenewed(String name, Bytes32 label, Uint256 cost, Uint256 expires) {
			this.name = name;
			this.label = label;
			this.cost = cost;
			this.expires = expires;
		}
	}
	
	@EventClass
	public static class NewPriceOracle {
		@Indexed
		Address oracle; // indexed
		public NewPriceOracle(Address oracle) {
			super();
			this.oracle = oracle;
		}
	}
	
	@EventClass
	public static class OwnershipTransferred {
		@Indexed Address previousOwner; // indexed
		@Indexed Address newOwner; // indexed
		public OwnershipTransferred(Address previousOwner, Address newOwner) {
			super();
			this.previousOwner = previousOwner;
			this.newOwner = newOwner;
		}
	}
	
	@Pure
	public boolean supportsInterface(Bytes4 interfaceID) {
		return false;
	}
	
	public void withdraw() {}
	public void setPriceOracle(Address _prices) {}
	public void renounceOwnership() {}
	public void setCommitmentAges(Uint256 _minCommitmentAge, Uint256 _maxCommitmentAge) {}
	
	@View 
	public Uint256 commitments(Bytes32 b) {return null;}
	 
	@View
	public Uint256 rentPrice(String name, Uint256 duration) {return null;}
	
	@Payable
	public void register(String name, Address owner, Uint256 duration, Bytes32 secret){}
	
	@View 
	public Uint256 MIN_REGISTRATION_DURATION() {return null;}
	
	@View 
	public Uint256 minCommitmentAge() {return null;}
	
	@View 
	public Address owner() {return null;}
	
	@View 
	public boolean isOwner() {return false;}
	
	@View 
	public boolean valid(String name) {return false;}
	
	@Payable
	public void renew(String name, Uint256 duration) {}
	
	@View 
	public boolean available(String name) {return false;}
	
	@View 
	public Uint256 maxCommitmentAge() {return null;}
	
	public void commit(Bytes32 commitment) {}
	
	public void transferOwnership(Address newOwner) {}
	
	@Pure public Bytes32 makeCommitment(String name, Address owner, Bytes32 secret) {return null;}
	
	/**
	 * Returns Uint, while minCommitmentAge above returns Uint256; main calls this pair.
	 */
	@View 
	public Uint getMinCommitmentAge() {return null;}
	
	@View 
	public Uint getMaxCommitmentAge() {return null;}
	
	/**
	 * With a void return type, Java treats this as an ordinary method, not a constructor, so the
	 * class keeps only its implicit no-argument constructor.
	 */
	public void ETHRegistrarController(Address _base, Address _prices, Uint256 _minCommitmentAge, Uint256 _maxCommitmentAge) {}

	public static void main(String[] args) 
	{
		// No argument is passed; the generic result type is inferred from this assignment.
		ETHRegistrarController r = Jthereum.createProxy();
		
		String name = "box0101";
		p("Available: " + r.available(name));
		
		p("Min Commitment Age: " + r.getMinCommitmentAge());
		p("Max Commitment Age: " + r.getMaxCommitmentAge());
	}
	
	/**
	 * p calls toString on its argument, so a null result, as these bodies return, throws
	 * NullPointerException instead of printing.
	 */
	static <T> void p(T s)
    {
		System.out.println(s.toString());
	}
}
