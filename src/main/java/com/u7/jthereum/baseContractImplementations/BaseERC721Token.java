package com.u7.jthereum.baseContractImplementations;

import static com.u7.jthereum.ContractStaticImports.emitEvent;
import static com.u7.jthereum.ContractStaticImports.msg;
import static com.u7.jthereum.ContractStaticImports.require;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.UnusedParameter;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.ERC721;
import com.u7.jthereum.wellKnownInterfaces.ERC721Metadata;
import com.u7.jthereum.wellKnownInterfaces.ERC721TokenReceiver;

/**
 * ERC-721 (NFT) base implementation.
 *
 * ERC-165 ("standard interface detection")
 *
 * "add-ons" can extend this base class through the mint and burn hooks.
 */
public abstract class BaseERC721Token implements ERC721, ERC721Metadata, ContractProxyHelper {

    /**
     * Address.ZERO as owner means the token does not exist; validToken, _addToken and internalMint
     * all depend on this.
     */
    protected Mapping<Uint256, Address> idToOwner = new Mapping<>();

    /**
     * Holds at most one approved address per token and is reset to ZERO on every transfer and burn.
     */
    private Mapping<Uint256, Address> idToApproval = new Mapping<>();

    /**
     * Kept in step with idToOwner by _addToken and _removeToken, which are the only writers.
     */
    private Mapping<Address, Uint256> ownerToNFTokenCount = new Mapping<>();

    /**
     * Operators may act on all tokens of an owner, not only one token.
     */
    private Mapping<Address, Mapping<Address, Boolean>> ownerToOperators = new Mapping<>();

    /**
     * Set once to the deploying address; only requireContractOwner reads it.
     */
    private Address contractOwner;

    /**
     * The last ID given out by internalMint(Address). It starts at 0, so after two sequential
     * mints it is 2 and IDs 1 and 2 are used.
     */
    protected Uint256 maxTokenID;

    public BaseERC721Token() {
        contractOwner = msg.sender;
        maxTokenID = Uint256.valueOf(0);
    }

    @Override
    @Pure
    public String name() {
        return "";
    }

    @Override
    @Pure
    public String symbol() {
        return "";
    }

    /**
     * The URI may point to a JSON file that conforms to the "ERC-721
     * Metadata JSON  Schema". The file may not exist, or may change, or it may
     * have content that changes dynamically (removing the constraint that the
     * smart contract be immutable). Since it is not on the blockchain it may be
     * prone to loss or inaccessibility.
     *
     * @return valid URI or (for a constant contract metadata) the empty String
     */
    @Override
    @Pure
    public String tokenURI(@UnusedParameter Uint256 _tokenID) {
        return "";
    }

    /**
     * For subclass operations that only the deployer may call.
     */
    @View
    protected void requireContractOwner() {
        require(msg.sender.equals(contractOwner));
    }

    /**
     * Only the owner or an operator passes. A per-token approved address can transfer the token
     * but cannot approve someone else.
     */
    @View
    protected void canOperate(Uint256 tokenID) {
        final Address tokenOwner = idToOwner.get(tokenID);

        require(tokenOwner.equals(msg.sender) || ownerToOperators.get(tokenOwner).get(msg.sender).booleanValue());
    }

    /**
     * The owner, the token's approved address or an operator of the owner passes.
     */
    @View
    protected void canTransfer(Uint256 tokenID) {
        final Address tokenOwner = idToOwner.get(tokenID);

        require(tokenOwner.equals(msg.sender) || idToApproval.get(tokenID).equals(msg.sender)
                || ownerToOperators.get(tokenOwner).get(msg.sender).booleanValue());
    }

    @View
    protected void validToken(Uint256 tokenID) {
        require(!idToOwner.get(tokenID).equals(Address.ZERO));
    }

    /*
     * ********************8
     *
     * Start 721-impl
     *
     *
     */
    @Override
    @Pure
    public boolean supportsInterface(Bytes4 _interfaceID) {
        // ERC-165, ERC-721 and ERC-721 Metadata interface IDs
        return _interfaceID.equals(0x01ffc9a7) || _interfaceID.equals(0x80ac58cd)
                || _interfaceID.equals(0x5b5e139f);
    }

    @Override
    @View
    public Uint256 balanceOf(Address _owner) {
        // ZERO stands for "no owner", so a balance query for it reverts.
        require(!_owner.equals(Address.ZERO));
        return _getOwnerNFTCount(_owner);
    }

    /**
     * utility mostly used for other ERC-721 implementations that are extending
     */
    @View
    protected Uint256 _getOwnerNFTCount(Address _owner) { return ownerToNFTokenCount.get(_owner); }

    /**
     * Unlike balanceOf, there is no check here: an unminted or burned token returns Address.ZERO.
     */
    @Override
    @View
    public Address ownerOf(Uint256 _tokenID) { return idToOwner.get(_tokenID); }

    /**
     * Transfers the token and passes _data on to a receiving contract.
     */
    @Override
    public void safeTransferFrom(Address _from, Address _to, Uint256 _tokenID, final Bytes _data) {
        _safeTransferFrom(_from, _to, _tokenID, _data);
    }

    /**
     * This works identically to the other function with
     *         an extra data parameter, except this function just sets data to ""
     */
    @Override
    public void safeTransferFrom(Address _from, Address _to, Uint256 _tokenID) {
        _safeTransferFrom(_from, _to, _tokenID, Bytes.valueOf(""));
    }

    /**
     * Checks and performs the transfer. If `to` is a smart contract, it then
     * calls `onERC721Received` on `to` and throws if the return value is not
     * the expected magic value.
     */
    protected void _safeTransferFrom(Address from, Address to, Uint256 tokenID, final Bytes _data) {
        canTransfer(tokenID);
        validToken(tokenID);

        final Address tokenOwner = idToOwner.get(tokenID);

        // The from address must be the current owner, so an operator or approved caller cannot
        // name a different source.
        require(tokenOwner.equals(from));
        // Transfers to ZERO are refused; tokens are removed only through internalBurn.
        require(!to.equals(Address.ZERO));

        // Ownership moves before the receiver is called. A wrong reply from the receiver then
        // reverts the whole transfer, including this move.
        _transfer(to, tokenID);

        if (to.isContract()) {
            final ERC721TokenReceiver receiver = to.toContract(ERC721TokenReceiver.class);

            final Bytes4 result = receiver.onERC721Received(msg.sender, from, tokenID, _data);

            require(result.equals(MAGIC_ON_ERC721_RECEIVED));
        }
    }

    /**
     * Transfers the token without notifying a receiving contract.
     */
    @Override
    public void transferFrom(Address from, Address to, Uint256 tokenID) {
        canTransfer(tokenID);
        validToken(tokenID);

        final Address tokenOwner = idToOwner.get(tokenID);

        require(tokenOwner.equals(from));
        require(!to.equals(Address.ZERO));

        _transfer(to, tokenID);
    }

    /**
     * The approval is cleared first, so an address approved by the old owner cannot move the token
     * away from the new owner.
     */
    private void _transfer(Address to, Uint256 tokenID) {
        final Address from = idToOwner.get(tokenID);

        _clearApproval(tokenID);

        // The token is removed before it is added, because _addToken requires the owner slot to be
        // ZERO, and _removeToken sets it to ZERO.
        _removeToken(from, tokenID);
        _addToken(to, tokenID);

        emitEvent(new Transfer(from, to, tokenID));
    }

    /**
     * removes a value from the mapping
     *
     * NOTE::
     *
     * if the from is not the owner, don't allow this to complete and emit
     * nothing.
     */
    protected void _removeToken(Address from, Uint256 tokenID) {
        require(idToOwner.get(tokenID).equals(from));

        final Uint256 count = ownerToNFTokenCount.get(from);

        // Guards the decrement; a zero count here means the count and idToOwner disagree.
        require(!count.equals(Uint256.ZERO));

        ownerToNFTokenCount.put(from, count.subtract(1));

        idToOwner.put(tokenID, Address.ZERO);
    }

    protected void _addToken(Address to, Uint256 tokenID) {
        // Never overwrites an existing owner; a transfer must call _removeToken first.
        require(idToOwner.get(tokenID).equals(Address.ZERO));

        idToOwner.put(tokenID, to);

        ownerToNFTokenCount.put(to, ownerToNFTokenCount.get(to).add(1));
    }

    protected void _clearApproval(Uint256 tokenID) {
        if (!idToApproval.get(tokenID).equals(Address.ZERO)) {
            idToApproval.put(tokenID, Address.ZERO);
        }
    }

    @Override
    public void approve(Address approved, Uint256 tokenID) {
        canOperate(tokenID);

        validToken(tokenID);

        final Address owner = idToOwner.get(tokenID);

        // The owner cannot be the approved address for its own token.
        require(!approved.equals(owner));

        idToApproval.put(tokenID, approved);

        emitEvent(new ERC721.Approval(owner, approved, tokenID));
    }

    @Override
    public void setApprovalForAll(Address operator, boolean approved) {
        ownerToOperators.get(msg.sender).put(operator, approved);

        emitEvent(new ApprovalForAll(msg.sender, operator, approved));

    }

    @Override
    @View
    public Address getApproved(Uint256 tokenID) {
        this.validToken(tokenID);

        return idToApproval.get(tokenID);
    }

    @Override
    @View
    public boolean isApprovedForAll(Address owner, Address operator) {
        return ownerToOperators.get(owner).get(operator).booleanValue();
    }

    /**
     * internal extending container safely mints the next ID in the sequence
     */
    protected Uint256 internalMint(Address to) {
        // If an ID was first minted through internalMint(Address, Uint256), a sequential mint that
        // reaches that same ID reverts at the owner check.
        maxTokenID.increment();
        internalMint(to, maxTokenID);

        return this.maxTokenID;
    }

    /**
     * internal extending container supplies the token ID; minting fails if the
     * token is already owned
     */
    protected void internalMint(Address to, Uint256 tokenID) {
        require(!to.equals(Address.ZERO));
        require(idToOwner.get(tokenID).equals(Address.ZERO));

        this._addToken(to, tokenID);

        // The add-on hook runs after ownership is recorded and before the Transfer event is
        // emitted.
        this.callInternalMintOnAllAddons(to, tokenID);

        emitEvent(new ERC721.Transfer(Address.ZERO, to, tokenID));
    }

    /**
     * Does nothing here; subclasses with add-ons override it to keep their own state in step.
     */
    protected void callInternalMintOnAllAddons(Address to, Uint256 tokenID) {
        // to be overridden
    }

    protected void internalBurn(Uint256 tokenID) {
        this.validToken(tokenID);

        final Address tokenOwner = idToOwner.get(tokenID);

        // The approval goes with the token, so it does not pass to the next owner of a re-minted ID.
        this._clearApproval(tokenID);

        // This sets the owner slot back to ZERO, so the same ID can later be minted again through
        // internalMint(Address, Uint256).
        this._removeToken(tokenOwner, tokenID);

        this.callInternalBurnOnAllAddons(tokenID);

        emitEvent(new ERC721.Transfer(tokenOwner, Address.ZERO, tokenID));

    }

    /**
     * Does nothing here; the counterpart of callInternalMintOnAllAddons for burns.
     */
    protected void callInternalBurnOnAllAddons(Uint256 tokenID) {
        // to be overridden
    }

    /**
     * Entry point that only calls Jthereum.compile().
     */
    public static void main(String[] args) {
        Jthereum.compile();
    }
}
