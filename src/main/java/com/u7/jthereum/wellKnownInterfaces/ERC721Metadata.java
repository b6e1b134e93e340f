package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Uint256;

/**
  * If not every detail of an NFT is stored on-chain, a contract MAY implement the ERC721Metadata extension. This allows your smart contract 
  * to be interrogated for its name and for details about the assets which your NFTs represent.
  */
@SuppressWarnings("unused")
public interface ERC721Metadata extends ERC721
{
  /**
   * A descriptive name for a collection of NFTs in this contract
   */
  @View
  String name();

  /**
   * An abbreviated name for NFTs in this contract
   */
  @View
  String symbol();

  /**
   * URI can point to a JSON file that conforms to the "ERC721 Metadata JSON Schema".
   * @param _tokenId uint256
   */
  @View
  String tokenURI(Uint256 _tokenId);

}
