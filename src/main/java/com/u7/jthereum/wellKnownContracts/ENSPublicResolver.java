package com.u7.jthereum.wellKnownContracts;

import com.u7.eth.util.EthUtils;
import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.JavaSideExecutionOnly;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.internalTypes.MultipleValues2;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;

/**
 * Resolver contract keyed by 32-byte node hashes. Each getter and setter also has a String
 * overload further down that hashes a dotted name first and then calls the Bytes32 form.
 */
@DefaultContractLocation(blockchainName="mainnet", 
					     address="0x5FfC014343cd971B7eb70732021E26C35B744cc4"
)
public class ENSPublicResolver implements ContractProxyHelper 
{
	////////////////////////////////////////////////////////////////////////
	// Interface constant values
	public final static Bytes4 INTERFACE_META_ID = Bytes4.valueOf(0x01ffc9a7);
	/**
	 * Pass these to supportsInterface to check which record types a resolver answers before
	 * calling the matching getter. Hex literals with the top bit set, such as 0xD8389DC5, are
	 * legal negative ints in Java, so all of them fit valueOf(int) without a cast.
	 */
	public final static Bytes4 ADDR_INTERFACE_ID = Bytes4.valueOf(0x3B3B57DE);
	public final static Bytes4 CONTENT_INTERFACE_ID = Bytes4.valueOf(0xD8389DC5);
	public final static Bytes4 NAME_INTERFACE_ID = Bytes4.valueOf(0x691F3431);
	public final static Bytes4 ABI_INTERFACE_ID = Bytes4.valueOf(0x2203AB56);
	public final static Bytes4 PUBKEY_INTERFACE_ID = Bytes4.valueOf(0xC8690233);
	public final static Bytes4 TEXT_INTERFACE_ID = Bytes4.valueOf(0x59D1D43C);

	//////////////////////////////////////////////////////////////////////////
	// Public contract interface
	
	/**
     * @dev Returns true if the resolver implements the interface specified by the provided hash.
     * @param interfaceID The ID of the interface to check for.
     * @return True if the contract implements the requested interface.
     */
    @View public boolean supportsInterface(Bytes4 interfaceID) {return false;}
    
    /**
     * @dev Returns the address associated with an ENS node.
     * @param node The ENS node to query.
     * @return The associated address.
     */
    @View public Address addr(Bytes32 node) {return null;}
    
    /**
     * @dev Sets the address associated with an ENS node.
     * May only be called by the owner of that node in the ENS registry.
     * @param node The node to update.
     * @param addr The address to set.
     */
    public void setAddr(Bytes32 node, Address addr) {}
    
    /**
     * @dev Returns the content hash associated with an ENS node.
     * @param node The ENS node to query.
     * @return The associated content hash.
     */
    @View public Bytes32 content(Bytes32 node) {return null;}
    
    /**
     * @dev Sets the content hash associated with an ENS node.
     * May only be called by the owner of that node in the ENS registry.
     * @param node The node to update.
     * @param hash The content hash to set
     */
    public void setContent(Bytes32 node, Bytes32 hash) {}
    
    /**
     * @dev Returns the name associated with an ENS node, for reverse records.
     * @param node The ENS node to query.
     * @return The associated name.
     */
	@View public String name(Bytes32 node) {return null;}
    
    /**
     * @dev Sets the name associated with an ENS node, for reverse records.
     * May only be called by the owner of that node in the ENS registry.
     * @param node The node to update.
     * @param name The name to set.
     */
    public void setName(Bytes32 node, String name) {}
    
    
    /**
     * Queries the ABI associated with an ENS node.
     * @param node The ENS node to query.
     * @param contentTypes The content types to look for.
     * @return The content type of the ABI found, and the ABI data.
     */
    @View public MultipleValues2<Uint256, Bytes> ABI(Bytes32 node, Uint256 contentTypes) {return null;}
    
    /**
     * Sets the ABI associated with an ENS node.
     * Nodes may have one ABI of each content type. To remove an ABI, set it to
     * the empty string.
     * @param node The node to update.
     * @param contentType The content type of the ABI
     * @param data The ABI data.
     */
    public void setABI(Bytes32 node, Uint256 contentType, Bytes data) {}
    
    /**
     * Sets the SECP256k1 public key associated with an ENS node.
     * @param node The node to update.
     * @param x the X coordinate of the curve point for the public key.
     * @param y the Y coordinate of the curve point for the public key.
     */
    public void setPubkey(Bytes32 node, Bytes32 x, Bytes32 y) {}
    
    /**
     * Returns the text data associated with an ENS node and key.
     * @param node The ENS node to query.
     * @param key The text data key to query.
     * @return The associated text data.
     */
    @View public String text(Bytes32 node, String key) {return null;}
    
    /**
     * Sets the text data associated with an ENS node and key.
     * May only be called by the owner of that node in the ENS registry.
     * @param node The node to update.
     * @param key The key to set.
     * @param value The text data value to set.
     */
    public void setText(Bytes32 node, String key, String value) {}
    
	//////////////////////////////////////////////////////////////////////////
	// Events:
    
    @EventClass
    static class AddrChanged {
    	/**
    	 * node is a topic, so logs can be filtered per name. The new address is only in the event
    	 * data.
    	 */
    	@Indexed final Bytes32 node;
    	final Address addr;
    	
    	public AddrChanged(Bytes32 node, Address addr) {
			super();
			this.node = node;
			this.addr = addr;
		}
    }
    
    @EventClass
    static class ContentChanged {
    	@Indexed final Bytes32 node;
    	final Bytes32 hash;
		public ContentChanged(Bytes32 node, Bytes32 hash) {
			super();
			this.node = node;
			this.hash = hash;
		}
    }
    
    @EventClass
    static class NameChanged {
    	@Indexed final Bytes32 node;
    	final String name;
		public NameChanged(Bytes32 node, String name) {
			super();
			this.node = node;
			this.name = name;
		}
    }
    
    /**
     * The ABI bytes are not carried in the event. Read them back with ABI(node, contentTypes)
     * after seeing the change.
     */
    @EventClass
    static class ABIChanged {
    	@Indexed final Bytes32 node;
    	@Indexed final Uint256 contentType;
		public ABIChanged(Bytes32 node, Uint256 contentType) {
			super();
			this.node = node;
			this.contentType = contentType;
		}
    }
    
    /**
     * x and y are the curve point halves, stored as unindexed data.
     */
    @EventClass
    static class PubkeyChanged {
    	@Indexed final Bytes32 node;
    	final Bytes32 x, y;
		
    	public PubkeyChanged(Bytes32 node, Bytes32 x, Bytes32 y) {
			super();
			this.node = node;
			this.x = x;
			this.y = y;
		}
    }
    
    /**
     * An indexed string is stored in its topic as a Keccak-256 hash, so the readable key could not
     * be recovered from it. That is why key repeats it as unindexed data. The new value is not in
     * the event; read it with text().
     */
    @EventClass
    static class TextChanged {
    	@Indexed final Bytes32 node;
    	@Indexed final String indexedKey;
    	final String key;
		public TextChanged(Bytes32 node, String indexedKey, String key) {
			super();
			this.node = node;
			this.indexedKey = indexedKey;
			this.key = key;
		}
    }
    
	/////////////////////////////////////////////////////////////////////////
	// Helper functions
    
    @JavaSideExecutionOnly
    public String name(final String domainName) {
    	// Overloads are resolved by the static argument type: a String goes here, a Bytes32 goes
    	// to the contract call.
    	return this.name(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    @JavaSideExecutionOnly
    public void setName(final String domainName, final String name)
    {
    	// The transaction sender must own the hashed node in the registry, as for the Bytes32
    	// form.
    	this.setName(new Bytes32(EthUtils.computeDomainNameHash(domainName)), name);
    }
    
    @JavaSideExecutionOnly
    public String text(final String domainName, final String key) {
    	return this.text(new Bytes32(EthUtils.computeDomainNameHash(domainName)), key);
    }
    
    @JavaSideExecutionOnly
    public void setText(final String domainName, final String key, final String value) {
    	this.setText(new Bytes32(EthUtils.computeDomainNameHash(domainName)), key, value);
    }
    
    @JavaSideExecutionOnly
    public Address addr(final String domainName) {
    	return this.addr(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    @JavaSideExecutionOnly
    public void setAddr(final String domainName, final String address) {
    	// The hex string is turned into an Address before the call, so parsing happens before
    	// anything is sent.
    	this.setAddr(new Bytes32(EthUtils.computeDomainNameHash(domainName)), new Address(address));
    }

    @JavaSideExecutionOnly
    public Bytes32 content(final String domainName) {
    	return this.content(new Bytes32(EthUtils.computeDomainNameHash(domainName)));
    }
    
    @JavaSideExecutionOnly
    public void setContent(final String domainName, final byte[] content) {
    	// content is wrapped as a Bytes32 and is meant to hold a 32-byte hash.
    	this.setContent(new Bytes32(EthUtils.computeDomainNameHash(domainName)), new Bytes32(content));
    }
}
