/*
 * Keeps an enumerable ERC721 registry with two dense arrays: tokens holds every existing ID, and
 * ownerToIds holds the IDs of each owner. idToIndex and idToOwnerIndex record where each ID sits
 * in those arrays. internalMint and internalBurn maintain the global array, while _addToken and
 * _removeToken maintain ownership and the per-owner array. Removals move the last element into the
 * freed slot and then pop, so positions in either array can change after a burn or transfer.
 */
package com.u7.jthereum.baseContractImplementations;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.GrowableArray;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.ERC721;
import com.u7.jthereum.wellKnownInterfaces.ERC721Enumerable;

public abstract class BaseEnumerableERC721Token extends BaseERC721Token implements ERC721Enumerable{

	/**
	 * All existing token IDs with no gaps; totalSupply and tokenByIndex read it directly.
	 */
	GrowableArray<Uint256> tokens;
	/**
	 * Slot of each token ID within tokens, which internalBurn uses to find the entry to overwrite.
	 */
	private Mapping<Uint256,Uint256> idToIndex;
	/**
	 * Per-owner list of held IDs, kept without gaps by the swap-and-pop in _removeToken.
	 */
	Mapping<Address,GrowableArray<Uint256>> ownerToIds;
	/**
	 * Slot of each token ID within its current owner's list in ownerToIds.
	 */
	Mapping<Uint256,Uint256> idToOwnerIndex;

	@Override
	@Pure
	public boolean supportsInterface(Bytes4 _interfaceID){
		return _interfaceID.equals(0x01ffc9a7) || // ERC165
			   _interfaceID.equals(0x80ac58cd) || // ERC721
			   _interfaceID.equals(0x5b5e139f) || // ERC721Metadata
				_interfaceID.equals(0x780e9d63); //ERC721Enumerable
	}

	@Override
	@View
	protected Uint256 _getOwnerNFTCount(Address _owner){
		// The balance is the length of the owner's list, so it is only right while _addToken and
		// _removeToken keep that list exact.
		return ownerToIds.get(_owner).size().asUint256();
	}

	@Override
	@View
	public Uint256 totalSupply(){
		return tokens.size().asUint256();
	}

	@Override
	@View
	public Uint256 tokenByIndex(Uint256 _index){
		// With 3 tokens only indexes 0, 1 and 2 pass this check.
		require(_index.lessThan(tokens.size()));
		return tokens.get(_index);
	}

	@Override
	@View
	public Uint256 tokenOfOwnerByIndex(Address _owner, Uint256 _index){
		require(_index.lessThan(ownerToIds.get(_owner).size()));
		return ownerToIds.get(_owner).get(_index);
	}

	@Override
	protected void internalMint(Address to, Uint256 tokenID){
		require(!to.equals(Address.ZERO));
		require(idToOwner.get(tokenID).equals(Address.ZERO));
		_addToken(to, tokenID);
		emitEvent(new ERC721.Transfer(Address.ZERO,to,tokenID));
		tokens.push(tokenID);
		// After the push the new ID is last, so the fourth token minted is recorded at index 3.
		Uint256 length = tokens.size().asUint256();
		idToIndex.put(tokenID, length.subtract(1));
	}

	@Override 
	protected void internalBurn(Uint256 tokenID){
		validToken(tokenID);
		Address tokenOwner = idToOwner.get(tokenID);
		_clearApproval(tokenID);
		_removeToken(tokenOwner, tokenID);
		emitEvent(new ERC721.Transfer(tokenOwner,Address.ZERO, tokenID));
		Uint256 tokenIndex = idToIndex.get(tokenID);
		// Swap and pop: for tokens [A,B,C], burning A gives index 0 and last index 2; C is copied
		// into slot 0, the pop leaves [C,B], and C's index becomes 0.
		Uint256 lastTokenIndex = tokens.size().subtract(1).asUint256();
		Uint256 lastToken = tokens.get(lastTokenIndex);
		
		tokens.set(tokenIndex, lastToken);
		tokens.pop();
	
		idToIndex.put(lastToken, tokenIndex);
		// Runs after the update for lastToken so that, when the burned ID was itself last, its
		// entry still ends at zero.
		idToIndex.put(tokenID, Uint256.ZERO); //remove from id index

	}

	@Override
	protected void _addToken(Address to, Uint256 tokenID){
		require(idToOwner.get(tokenID).equals(Address.ZERO));
		
		idToOwner.put(tokenID, to);

		// The new ID goes at the end of the owner's list, so its owner index is length-1.
		ownerToIds.get(to).push(tokenID);
		Uint256 length = ownerToIds.get(to).size().asUint256();
		idToOwnerIndex.put(tokenID, length.subtract(1));
	}

	@Override
	protected void _removeToken(Address from, Uint256 tokenID){
		require(idToOwner.get(tokenID).equals(from));
		idToOwner.put(tokenID, Address.ZERO);
		
		Uint256 tokenToRemoveIndex = idToOwnerIndex.get(tokenID);
		Uint256 lastTokenIndex = ownerToIds.get(from).size().subtract(1).asUint256();

		if(lastTokenIndex != tokenToRemoveIndex){
			// Moves the owner's last ID into the freed slot and records its new position; for
			// [X,Y,Z], removing X leaves [Z,Y] with Z at 0.
			Uint256 lastToken = ownerToIds.get(from).get(lastTokenIndex);
			ownerToIds.get(from).set(tokenToRemoveIndex, lastToken);
			idToOwnerIndex.put(lastToken, tokenToRemoveIndex);
		}
		ownerToIds.get(from).pop();		
	}

}
