package com.u7.jthereum.wellKnownInterfaces;

import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;

/**
 * ERC-721 compliant contract must implement all the functions in the ERC721 interface.
 * Additionally, a contract must implement {@link ERC165}  
 */
@SuppressWarnings("unused")
public interface ERC721 extends ERC165
{
  /**
   * This emits when ownership of any NFT changes by any mechanism. 
   * This also emits when a NFT is created (from 0x0) and destroyed (to 0x0). Exception: during contract creation, any number of NFTs MAY be created and assigned 
   * without emitting Transfer. At the time of any transfer, the approved address for that NFT (if any) is reset to none.
   */
  @EventClass
  class Transfer
  {
    /**
     * The types are address, address, uint256, the same as the ERC-20 Transfer, so both events
     * share one signature hash. Logs tell them apart only by how many values are indexed, so all
     * three must stay indexed here.
     */
    public Transfer(Address _from, Address _to, Uint256 _tokenId)
    {
      super();
      this._from = _from;
      this._to = _to;
      this._tokenId = _tokenId;
    }

    @Indexed
    Address _from;

    @Indexed
    Address _to;

    /**
     * _tokenId is indexed, unlike the ERC-20 value. Logs for one NFT can therefore be filtered by
     * its id.
     */
    @Indexed
    Uint256 _tokenId;

  }

  /**
   * This emits when the approved address for an NFT is changed or reaffirmed. 
   * The zero address indicates there is no approved address. When a Transfer event emits, this also indicates that the approved address for that NFT (if any) is reset to none.
   */
  @EventClass
  class Approval
  {
    /**
     * This has the same types as the ERC-20 Approval and again differs only in indexing all three
     * parameters. The third one is a token id here, not an amount.
     */
    public Approval(Address _owner, Address _approved, Uint256 _tokenId)
    {
      super();
      this._owner = _owner;
      this._approved = _approved;
      this._tokenId = _tokenId;
    }

    /**
     * Owner and approved address are both filterable topics, so all approvals granted by an owner
     * can be found without reading log data.
     */
    @Indexed
    Address _owner;

    @Indexed
    Address _approved;

    @Indexed
    Uint256 _tokenId;
  }

  /**
   * This emits when an operator is enabled or disabled for an owner. The operator can manage all NFTs of the owner.
   */
  @EventClass
  class ApprovalForAll
  {
    /**
     * Argument order follows the event itself: owner, operator, then the flag.
     */
    public ApprovalForAll(Address _owner, Address _operator, boolean _approved)
    {
      super();
      this._owner = _owner;
      this._operator = _operator;
      this._approved = _approved;
    }

    @Indexed
    Address _owner;
    @Indexed
    Address _operator;
    /**
     * The flag stays unindexed. True grants and false revokes operator rights over all of _owner's
     * NFTs, so a listener must read the data to tell the two apart.
     */
    boolean _approved;
  }

  /**
   * MAGIC_ON_ERC721_RECEIVED - the value a receiving contract returns from onERC721Received
   * to accept a safe transfer.
   */
  Bytes4 MAGIC_ON_ERC721_RECEIVED = Bytes4.valueOf(0x150b7a02);

  /**
   * Count all NFTs assigned to an owner 
   * A count of all NFTs assigned to _owner. Throws for NFTs assigned to the zero address as the owner.
   * @param _owner An address for whom to query the balance
   * @return uint256
   */
  @View
  Uint256 balanceOf(Address _owner);

  /**
   * Find the owner of an NFT 
   * The owner of the NFT. Throws for NFTs assigned to the zero address.
   * @param _tokenId A 721-specific identifier for an individual asset, must be unique within this contract
   * @return address
   */
  @View
  Address ownerOf(Uint256 _tokenId);

  /**
   * The function will throw unless msg.sender is the current owner, an authorized operator, or the approved address for this NFT. 
   * It will also throw if _from is not the current owner. It will also throw if _to is the zero address. It will also throw if _tokenId is not a valid NFT.
   * When transfer is complete, this function checks if _to is a smart contract (code size > 0). If so, it calls onERC721Received on _to and throws if the return value is
   * not MAGIC_ON_ERC721_RECEIVED, which is calculated as
   * bytes4(keccak256("onERC721Received(address,address,uint256,bytes)")).
   * 
   * @param _from The current owner of the NFT.
   * @param _to The new owner.
   * @param _tokenId The NFT to transfer.
   * @param data Additional data with no specified format, sent in call to _to.
   */
  void safeTransferFrom(Address _from, Address _to, Uint256 _tokenId, Bytes data);
  
  /**
   *  Transfers the ownership of an NFT from one address to another address. 
   *  This works identically to the other function with an extra data parameter, except this function just sets data to ""
   *  
   * @param _from The current owner of the NFT.
   * @param _to The new owner.
   * @param _tokenId The NFT to transfer.
   */
  void safeTransferFrom(Address _from, Address _to, Uint256 _tokenId);

  /**
   * Throws unless msg.sender is the current owner, an authorized operator, or the approved address for this NFT. 
   * Throws if _from is not the current owner. Throws if _to is the zero address. Throws if _tokenId is not a valid NFT.
   * @param _from The current owner of the NFT.
   * @param _to The new owner.
   * @param _tokenId The NFT to transfer.
   */
  void transferFrom(Address _from, Address _to, Uint256 _tokenId);

  /** Change or reaffirm the approved address for an NFT 
   * The zero address indicates no approved address. 
   * Throws unless msg.sender is the current NFT owner, or an authorized operator of the current owner.
   * @param _to The new approved NFT controller.
   * @param _tokenId The NFT to approve.
   */
  void approve(Address _to, Uint256 _tokenId);

  /** Enable or disable approval for a third party ("operator") to manage 
   * all of msg.sender's assets. 
   * It also emits the ApprovalForAll event. The contract MUST allow multiple operators per owner.
   * @param _operator Address to add to the set of authorized operators.
   * @param _approved True if the operator is approved, false to revoke approval.
   */
  void setApprovalForAll(Address _operator, boolean _approved);

  
  /** Get the approved address for a single NFT 
   * Throws if _tokenId is not a valid NFT.
   * @param _tokenId The NFT to find the approved address for.
   */
  @View
  Address getApproved(Uint256 _tokenId);

  /** Query if an address is an authorized operator for another address 
   * @param _owner The address that owns the NFTs.
   * @param _operator The address that acts on behalf of the owner.
   * @return bool
   */
  @View
  boolean isApprovedForAll(Address _owner, Address _operator);

}
