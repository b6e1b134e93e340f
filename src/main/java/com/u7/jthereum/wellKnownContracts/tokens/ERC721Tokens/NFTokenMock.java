/*
 * Declares the core ERC-721 interface plus mint and burn, without the enumerable or metadata
 * extensions. Each is a Java signature whose body returns null, false or nothing.
 * @DefaultContractLocation binds the class to a fixed address on the network named ropsten. Nested
 * @EventClass types copy constructor arguments into fields, and @Indexed marks indexed event
 * fields.
 */
package com.u7.jthereum.wellKnownContracts.tokens.ERC721Tokens;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;

@DefaultContractLocation(address = "0xd8bbF8cEb445De814Fb47547436b3CFeecaDD4ec", blockchainName = "ropsten")
public class NFTokenMock implements ContractProxyHelper {
    /**
     * supportsInterface takes a 4-byte ERC-165 identifier, but this Java body returns false for
     * every input.
     */
    @View
    public boolean supportsInterface(Bytes4 _interfaceID){return false;}

    @View
    public Address getApproved(Uint256 _tokenId){return null;}

    /**
     * approve grants one address rights over a single token id, while setApprovalForAll grants an
     * operator rights over all of an owner's tokens. getApproved and isApprovedForAll read these
     * two kinds back separately.
     */
    public void approve(Address _approved, Uint256 _tokenId){}

    public void transferFrom(Address _from, Address _to, Uint256 _tokenId){}

    public void mint(Address _to, Uint256 _tokenId){}

    public void safeTransferFrom(Address _from, Address _to, Uint256 _tokenId){}

    public void burn(Uint256 _tokenId){}

    @View
    public Address ownerOf(Uint256 _tokenId){return null;}

    @View
    public Uint256 balanceOf(Address _owner){return null;}

    public void setApprovalForAll(Address _operator, boolean _approved){}

    public void safeTransferFrom(Address _from, Address _to, Uint256 _tokenId, Bytes _data){}

    @View
    public boolean isApprovedForAll(Address _owner, Address _operator){return false;}

    @EventClass
    public static class Approval{
        @Indexed Address _owner;
        @Indexed Address _approved;
        @Indexed Uint256 _tokenId;
        public Approval(Address _owner, Address _approved, Uint256 _tokenId){
            this._owner = _owner;
            this._approved = _approved;
            this._tokenId = _tokenId;
        }
    }

    @EventClass
    public static class ApprovalForAll{
        @Indexed Address _owner;
        @Indexed Address _operator;
        boolean _approved;
        public ApprovalForAll(Address _owner, Address _operator, boolean _approved){
            this._owner = _owner;
            this._operator = _operator;
            this._approved = _approved;
        }
    }

    @EventClass
    public static class Transfer{
        @Indexed Address _from;
        @Indexed Address _to;
        @Indexed Uint256 _tokenId;
        public Transfer(Address _from, Address _to, Uint256 _tokenId){
            this._from = _from;
            this._to = _to;
            this._tokenId = _tokenId;
        }
    }

}
