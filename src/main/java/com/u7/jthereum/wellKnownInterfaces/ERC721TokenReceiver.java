package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;

/**
 * Interface for contracts that accept NFTs sent via safeTransferFrom.
 * If your contract could receive a safe transfer, then it MUST implement this interface.
 */
@SuppressWarnings("unused")
public interface ERC721TokenReceiver
{
  /**
   * The value onERC721Received returns to accept a transfer.
   */
  Bytes4 MAGIC_ON_ERC721_RECEIVED = Bytes4.valueOf(0x150b7a02);

  /** Handle the receipt of an NFT 
   * The smart contract calls this function on the recipient after a transfer. This function MAY throw to revert and reject the transfer. Return of other 
   * than the magic value MUST result in the transaction being reverted. IMPORTANT: The contract address is always the message sender.
   * @param _operator The address which called safeTransferFrom function.
   * @param _from The address which previously owned the token
   * @param _tokenId The NFT identifier which is being transferred
   * @param _data Additional data with no specified format.
   * @return MAGIC_ON_ERC721_RECEIVED to accept the transfer
   */
  Bytes4 onERC721Received(Address _operator, Address _from, Uint256 _tokenId, Bytes _data);

}
