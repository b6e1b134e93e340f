package com.u7.jthereum.wellKnownContracts;

import com.u7.eth.util.EthHash;
import com.u7.eth.util.EthUtils;
import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint64;

/**
 * Registry mapping node hashes to owner, resolver and TTL. The String helpers below hash names
 * locally, so every call still reaches the contract through the Bytes32 methods.
 */
@DefaultContractLocation(blockchainName="mainnet", 
					     address="0x314159265dD8dbb310642f98f50C066173C1259b"
)
public class ENSRegistry implements ContractProxyHelper 
{
	//////////////////////////////////////////////////////////////////////////
	// Public contract interface
	
	
    /**
     * @dev Sets the subnode owner for a specific node (parent + child label)
     * @param node The node hash.
     * @param label The label value (as a hash)
     * @param owner The new owner of this sub node.
     */
	public void setSubnodeOwner(Bytes32 node, Bytes32 label, Address owner){}
    
    
    /**
     * @dev Sets the resolver for a specific node
     * @param node The node hash.
     * @param resolver The new resolver.
     */
    public void setResolver(Bytes32 node, Address resolver){}
    
    /**
     * sets the owner for a specific node
     * @param node The node hash.
     * @param owner The new owner. 
     */
    public void setOwner(Bytes32 node, Address owner){}
    
    /**
     * Sets the time to live for a specific node
     * @param node The node hash.
     * @param ttl The new time to live.
     */
    public void setTTL(Bytes32 node, Uint64 ttl){}
    
    /**
     * Returns the address of the resolver for the specified domain name hash.
     * @param node The node hash.
     * @return The address of the resolver.
     */
    @View public Address resolver (Bytes32 node) {return null;}
    
    /**
     * Returns the address that owns the specified domain name hash.
     * @param node The node hash.
     * @return The address of the owner.
     */
    @View public Address owner (Bytes32 node) {return null;}
    
    /**
     * gets the ttl for a specific node
     * @param node The node hash.
     * @return The time to live.
     */
    @View public Uint64 ttl (Bytes32 node) {return null;}
    
    //////////////////////////////////////////////////////////////
    // Helper functions
    
    @JavaSideExecutionOnly
    public void setSubnodeOwner(final String domainName, final String label, final String owner) {
    	// Delegates to the Address overload, so both share one hashing path.
    	this.setSubnodeOwner(domainName, label, new Address(owner));
    }
    
    @JavaSideExecutionOnly
    public void setSubnodeOwner(final String domainName, final String label, final Address owner) {
    	// Only the parent is name-hashed; the label is hashed whole, as a single component. For
    	// example, parent "example.eth" with label "sub" targets the child "sub" under
    	// "example.eth". Passing "sub.example.eth" as the label would hash the dots too.
    	this.setSubnodeOwner(new Bytes32(EthUtils.computeDomainNameHash(domainName)), 
    						 new Bytes32(EthHash.staticHash(label)), 
    						 owner);
    }
    
    @JavaSideExecutionOnly
    public void setResolver(final String domainName, final String resolver) {
    	this.setResolver(domainName, new Address(resolver));
    }
    
    @JavaSideExecutionOnly
    public void setResolver(final String domainName, final Address resolver) {
    	this.setResolver(new Bytes32(EthUtils.computeDomainNameHash(domainName)), resolver);
    }
    
    @JavaSideExecutionOnly
    public void setOwner(final String domainName, final String owner) {
    	this.setOwner(domainName, new Address(owner));
    }
    
    @JavaSideExecutionOnly
    public void setOwner(final String domainName, final Address owner) {
    	this.setOwner(new Bytes32(EthUtils.computeDomainNameHash(domainName)), owner);
    }
    
    @JavaSideExecutionOnly
    public void setTTL(final String domainName, final long ttl) {
    	// Java long is signed, so this overload cannot pass TTLs above Long.MAX_VALUE. Use the
    	// Uint64 form for those.
    	this.setTTL(new Bytes32(EthUtils.computeDomainNameHash(domainName)), 
    				new Uint64(ttl));
    }
    
    @View
    @JavaSideExecutionOnly
    public Address resolver(final String domainName) {
    	return this.resolver(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    @View
    @JavaSideExecutionOnly
    public Address owner(final String domainName) {
    	return this.owner(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    @View
    @JavaSideExecutionOnly
    public Uint64 ttl(final String domainName) {
    	return this.ttl(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    public static void main(String[] args) 
    {
    	// The assignment throws ClassCastException if createProxy returns anything other than an
    	// ENSRegistry.
    	ENSRegistry r = Jthereum.createProxy("ropsten");
    	Address owner = r.owner("eth");
    	p("Owner of ETH: " + owner);
    }
    
    /**
     * toString is called directly, so a null argument throws NullPointerException.
     */
    static <T> void p(T s)
    {
		System.out.println(s.toString());
	}
}
