/*
 * An enumerable ERC721 token whose tokens each carry a message, a counter and a settable Uint256
 * value in tokenDetails. The owner mints with a message. Callers passing canOperate can increment
 * the counter or set the value, and the views check validToken before reading. main builds a
 * proxy, mints one token, then walks every token by index and prints its ID, owner, owner balance
 * and stored details.
 */
package com.u7.jthereum.tokens.erc721;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.baseContractImplementations.BaseEnumerableERC721Token;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.util.gg;

public class
SimpleExampleEnumerableERC721Token extends BaseEnumerableERC721Token
{
	/**
	 * Per-token record keyed by token ID, holding message, counter and value.
	 */
	private Mapping<Uint256, ERC721TokenInfo> tokenDetails = new Mapping<Uint256, ERC721TokenInfo>();

	public static
	class ERC721TokenInfo {
		public String message;
		public long counter;
		public Uint256 settableValue;
	}


	public void giveSomeoneAToken(Address to, String message) {
		requireContractOwner();
		internalMint(to);
		// The message goes under maxTokenID as read after internalMint.
		tokenDetails.get(maxTokenID).message = message;
	}


	public void incrementCounter(Uint256 tokenId) {
		// Updates pass only when canOperate allows the caller on this token.
		canOperate(tokenId);
		// Changes the stored record directly through the mapping entry.
		tokenDetails.get(tokenId).counter++;
	}

	public void setValue(Uint256 tokenId, Uint256 value) {
		canOperate(tokenId);
		tokenDetails.get(tokenId).settableValue = value;
	}


	@View
	public long getCounter(Uint256 tokenId) {
		// Reads are checked with validToken, while updates use canOperate instead.
		validToken(tokenId);
		return tokenDetails.get(tokenId).counter;
	}

	@View
	public Uint256 getValue(Uint256 tokenId) {
		validToken(tokenId);
		return tokenDetails.get(tokenId).settableValue;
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
		return "SimpleExampleEnumerableERC721Token";
	}

	@Override
	public
	@Pure
	String symbol() {
		return "SEE721T";
	}

	@Override
	public @View
	String tokenURI(Uint256 tokenId) {
		validToken(tokenId);
		return "https://tokens.example/SimpleExampleEnumerableERC721Token/"+tokenId;
	}

	public static void main(String[] args) {
		// Silences library console output so only the printed token report shows.
		Jthereum.getJthereumProperties().suspendConsoleMessages();

		SimpleExampleEnumerableERC721Token token = Jthereum.createProxy();
		// Each run mints one more token to address 0x1234, so totalSupply grows across runs.
		token.giveSomeoneAToken(new Address(0x1234), "testo #2");

		// Narrowed to int for the loop; the supply must fit in an int.
		int totalSupply = token.totalSupply().bigIntegerValue().intValue();
		gg.p("Total Supply: " + gg.cf(totalSupply));
		for (int i=0; i<totalSupply; i++) {
			// Maps index i to a token ID, which need not equal i.
			Uint256 id = token.tokenByIndex(new Uint256(i));
			gg.p("Token #" + i + ": ID is " + gg.cf(id));
			Address owner = token.ownerOf(id);
			gg.p("Token owner of Token ID " + gg.cf(id) + " is " + owner);
			Uint256 balance = token.balanceOf(owner);
			gg.p("Token balance of owner " + owner + " is " + balance);
			String message = token.getMessageForToken(id);
			long counter = token.getCounter(id);
			Uint256 value = token.getValue(id);
			gg.p("Token message is " + message);
			gg.p("Token counter is " + counter);
			gg.p("Token value is " + value);
			gg.p("");
		}
	}
}
