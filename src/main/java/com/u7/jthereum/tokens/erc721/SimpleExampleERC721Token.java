/*
 * An ERC721 token whose contract owner mints tokens carrying a message. giveSomeoneAToken mints to
 * an address and stores the message under maxTokenID. getMessageForToken and tokenURI both pass
 * the id through validToken before reading. main only compiles.
 */
package com.u7.jthereum.tokens.erc721;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.baseContractImplementations.BaseERC721Token;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;

public class
SimpleExampleERC721Token extends BaseERC721Token
{
	/**
	 * Per-token details, keyed by token ID.
	 */
	private Mapping<Uint256, ERC721TokenInfo> tokenDetails = new Mapping<Uint256, ERC721TokenInfo>();

	public static
	class ERC721TokenInfo {
		public String message;
	}


	public void giveSomeoneAToken(Address to, String message) {
		requireContractOwner();
		internalMint(to);
		// Stored under maxTokenID as read after internalMint returns.
		tokenDetails.get(maxTokenID).message = message;
	}

	@View
	public String getMessageForToken(Uint256 tokenId) {
		validToken(tokenId);
		return tokenDetails.get(tokenId).message;
	}

	@Override
	public
	@Pure
	String name() {
		return "SimpleExampleERC721Token";
	}

	@Override
	public
	@Pure
	String symbol() {
		return "SE721T";
	}

	@Override
	public @View
	String tokenURI(Uint256 tokenId) {
		validToken(tokenId);
		// Appends the token ID to a fixed URI prefix.
		return "https://tokens.example/SimpleExampleERC721Token/"+tokenId;
	}

	public static void main(String[] args) {
		Jthereum.compile();
	}
}
