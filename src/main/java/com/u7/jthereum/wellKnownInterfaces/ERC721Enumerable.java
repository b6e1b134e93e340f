package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;

/**
 * The ERC721Enumerable extension is OPTIONAL for ERC-721 smart 
 * contracts. This allows your contract to publish its full list of 
 * NFTs and make them discoverable.
 */
@SuppressWarnings("unused")
public interface ERC721Enumerable extends ERC721
{
  @View
  Uint256 totalSupply();

  /**
   * _index must be below totalSupply().
   */
  @View
  Uint256 tokenByIndex(Uint256 _index);

  /**
   * _index must be below balanceOf(address) for that owner.
   */
  @View
  Uint256 tokenOfOwnerByIndex(Address address, Uint256 _index);

}
