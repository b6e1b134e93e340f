/*
 * Declares the callable surface of a name registrar contract as a Java class implementing
 * ContractProxyHelper, with a default location on mainnet. Read-only calls carry @View,
 * state-changing calls carry no annotation, and nested @EventClass types mirror the event logs.
 * The outer class declares no fields, and every method body returns null or false directly. main
 * passes the class to Jthereum.createProxy to obtain an instance.
 */
package com.u7.jthereum.wellKnownContracts;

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

/**
 * The chain name and address here are the only location data the class carries; no constructor or
 * method takes one.
 */
@DefaultContractLocation(blockchainName="mainnet", 
					     address="0xFaC7BEA255a6990f749363002136aF6556b31e04"
                         )
public class BaseRegistrarImplementation implements ContractProxyHelper {
	
	@View public boolean supportsInterface(Bytes4 interfaceID) {return false;}
	@View public Address getApproved(Uint256 tokenId) {return null;}
	public void approve(Address to, Uint256 tokenId){}
	public void transferFrom(Address from, Address to, Uint256 tokenId){}
	public void reclaim(Uint256 id, Address owner){}
	@View public Address ens() {return null;}
	/**
	 * The four-argument safeTransferFrom further down adds a Bytes _data argument; Java picks
	 * between the two by argument count.
	 */
	public void safeTransferFrom(Address from, Address to, Uint256 tokenId){}
	@View public Uint256 transferPeriodEnds() {return null;}
	public void setResolver(Address resolver){}
	@View public Address ownerOf(Uint256 tokenId) {return null;}
	@EventClass
	public static class ControllerAdded {
		@Indexed public Address controller;
		public ControllerAdded(Address controller) {
			this.controller = controller;
		}
	}
	
	@EventClass
	public static class ControllerRemoved {
		@Indexed public Address controller;
		public ControllerRemoved(Address controller) {
			this.controller = controller;
		}
	}
	
	@EventClass
	public static class NameMigrated {
		@Indexed public Uint256 id;
		@Indexed public Address owner;
		public Uint256 expires;
		public NameMigrated(Uint256 id, Address owner, Uint256 expires) {
			this.id = id;
			this.owner = owner;
			this.expires = expires;
		}
	}
	
	/**
	 * Like NameMigrated, id and owner are indexed and expires is not, so logs can be filtered by
	 * id or owner but not by expiry.
	 */
	@EventClass
	public static class NameRegistered {
		@Indexed public Uint256 id;
		@Indexed public Address owner;
		
		public Uint256 expires;
		public NameRegistered(Uint256 id, Address owner, Uint256 expires) {
			this.id = id;
			this.owner = owner;
			this.expires = expires;
		}
	}
	
	@EventClass
	public static class NameRenewed {
		@Indexed public Uint256 id;
		public Uint256 expires;
		public NameRenewed(Uint256 id, Uint256 expires) {
			this.id = id;
			this.expires = expires;
		}
	}
	
	@View public Uint256 MIGRATION_LOCK_PERIOD() {return null;}
	@View public Uint256 balanceOf(Address owner) {return null;}
	public void renounceOwnership(){}
	@View public Address owner() {return null;}
	@View public boolean isOwner() {return false;}
	@View public boolean available(Uint256 id) {return false;}
	public void setApprovalForAll(Address to, boolean approved){}
	public void addController(Address controller){}
	@View public Address previousRegistrar() {return null;}
	public void safeTransferFrom(Address from, Address to, Uint256 tokenId, Bytes _data){}
	@View public Uint256 GRACE_PERIOD() {return null;}
	
	public Uint256 renew(Uint256 id, Uint256 duration) {return null;}
	@View public Uint256 nameExpires(Uint256 id) {return null;}
	@View public boolean controllers(Address controller) {return false;}
	@View public Bytes32 baseNode() {return null;}
	@View public boolean isApprovedForAll(Address owner, Address operator) {return false;}
	
	public void acceptRegistrarTransfer(Bytes32 label, Address deed, Uint256 initialization){}

	@EventClass
	public static class OwnershipTransferred {
		@Indexed public Address previousOwner;
		@Indexed public Address newOwner;
		public OwnershipTransferred(Address previousOwner, Address newOwner){
			this.previousOwner = previousOwner;
			this.newOwner = newOwner;
		}
	}
	
	public void transferOwnership(Address newOwner){}
	public void removeController(Address controller){}
	
	/**
	 * Transfer and Approval index all three fields, including tokenId, so a filter can select a
	 * single token's logs.
	 */
	@EventClass
	public static class Transfer {
		@Indexed public Address from;
		@Indexed public Address to;
		@Indexed public Uint256 tokenId;
		public Transfer(Address from, Address to, Uint256 tokenId) {
			this.from = from; 
			this.to = to;
			this.tokenId = tokenId;
		}
	}
	
	public Uint256 register(Uint256 id, Address owner, Uint256 duration) {return null;}
	
	@EventClass
	public static class Approval {
		@Indexed public Address owner;
		@Indexed public Address approved;
		@Indexed public Uint256 tokenId;
		public Approval(Address owner, Address approved, Uint256 tokenId) {
			this.owner = owner;
			this.approved = approved;
			this.tokenId = tokenId;
		}
	}
	
	@EventClass
	public static class ApprovalForAll {
		@Indexed public Address owner;
		@Indexed public Address operator;
		public boolean approved;
		
		public ApprovalForAll(Address owner, Address operator, boolean approved) {
			this.owner = owner;
			this.operator = operator;
			this.approved = approved;
		}
	}

	/**
	 * The body stores none of its four arguments, so ens, previousRegistrar, baseNode and
	 * transferPeriodEnds still return null on an instance built with it.
	 */
	public BaseRegistrarImplementation(Address _ens, Address _previousRegistrar, Bytes32 _baseNode, Uint256 _transferPeriodEnds) {
		
	}

	// The no-argument constructor that every proxy class has (ABIToJavaConverter), for Jthereum.createProxy.
	public BaseRegistrarImplementation() {
	}
	
	/**
	 * The class literal tells createProxy which type to build; the result is kept only in a local.
	 */
	public static void main(String[] args) {
		BaseRegistrarImplementation proxy = Jthereum.createProxy(BaseRegistrarImplementation.class);
	}
}
