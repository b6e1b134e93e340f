/*
 * Describes an older mainnet auction registrar contract. It covers starting auctions on Bytes32
 * hashes, placing sealed bids (payable), unsealing, cancelling and finalizing them, and
 * transferring or releasing names. The bodies return null or false and hold no logic.
 */
package com.u7.jthereum.wellKnownContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint;

@DefaultContractLocation(blockchainName="mainnet", 
		                 address="0x6090A6e47849629b7245Dfa1Ca21D94cd15878Ef"
)
public class LegacyENSRegistrar2017 implements ContractProxyHelper   
{
	@Pure
	public boolean isAllowed(Bytes32 _hash, Uint _timestamp) {return false;}
	
	@Pure
	public Uint getAllowedTime(Bytes32 _hash) {return null;}
	
	/**
	 * Private, so it is reachable only inside this class, and no shown method calls it.
	 */
	private void trySetSubnodeOwner(Bytes32 _hash, Address _newOwner){}
	
	public void startAuction(Bytes32 _hash){}
	
	public void startAuctions(Bytes32 [] _hashes){}
	
	public Bytes32 shaBid(Bytes32 hash, Address owner, Uint value, Bytes32 salt){return null;}
	
	@Payable
	public void newBid(Bytes32 sealedBid){}
	
	@Payable
	public void startAuctionsAndBid(Bytes32 [] hashes, Bytes32 sealedBid){}
	
	
	public void unsealBid(Bytes32 _hash, Uint _value, Bytes32 _salt){}
	
	public void cancelBid(Address bidder, Bytes32 seal){}
	
	public void finalizeAuction(Bytes32 _hash){}
	
	public void transfer(Bytes32 _hash, Address newOwner){}
	
	public void releaseDeed(Bytes32 _hash){}
	
	public void invalidateName(String unhashedName){}
	
	public void eraseNode(Bytes32 [] labels){}
	
	public void transferRegistrars(Bytes32 _hash){}
}
