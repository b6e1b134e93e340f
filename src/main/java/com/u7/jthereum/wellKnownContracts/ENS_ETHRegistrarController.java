/*
 * Describes a registrar controller contract whose prices and durations use Uint rather than
 * Uint256. Read-only checks carry @View, the commitment builder is @Pure, and register and renew
 * are @External and @Payable. Its @DefaultContractLocation gives an address but no blockchain
 * name, unlike ETHRegistrarController, which names the same address on mainnet.
 */
package com.u7.jthereum.wellKnownContracts;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.External;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint;

@DefaultContractLocation(address="0xF0AD5cAd05e10572EfcEB849f6Ff0c68f9700455")
public class ENS_ETHRegistrarController implements ContractProxyHelper 
{
	@View
	public Uint rentPrice(final String name, final Uint duration) 
	{
		return null;
	}
	
	@View
	public boolean valid(final String name) 
	{
		return false;
	}
	
	@View
	public boolean available(final String name) 
	{
		return false;
	}
	
	@Pure
	public Bytes32 makeCommitment(final String name, final Address owner, final Bytes32 secret) {return null;}
	
	public void commit(final Bytes32 commitment) {}
	
	@External @Payable
	public void register(final String name, final Address owner, final Uint duration, final Bytes32 secret) {}
	
	@External @Payable
	public void renew(final String name, final Uint duration) {}
}
