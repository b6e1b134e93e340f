/*
 * Declares the callable interface and event types of a kitty breeding and auction token contract
 * as Java method signatures. The signatures use the ERC-721 names balanceOf, ownerOf, approve,
 * transferFrom and totalSupply. Every body is empty or returns null or false, so the annotations
 * and signatures carry the meaning. Getters carry @View, three methods carry @Payable, and the
 * rest are state-changing calls. Unlike the mocks in this package, no @DefaultContractLocation is
 * attached, so it has no default address.
 */
package com.u7.jthereum.wellKnownContracts.tokens.ERC721Tokens;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.FallbackFunction;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes4;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint32;

public class CryptoKitties implements ContractProxyHelper {

    @Payable
    @FallbackFunction
    public void fallbackFunction(){};
    /**
     * supportsInterface takes a 4-byte ERC-165 interface identifier, but this Java body returns
     * false for every input.
     */
    @View
    public boolean supportsInterface(Bytes4 _interfaceID){return false;}
    @View
    public Address cfoAddress(){return null;}
    @View
    public String tokenMetadata(Uint256 _tokenId, String _preferredTransport){return null;}
    @View
    public Uint256 promoCreatedCount(){return null;}
    @View
    public String name(){return null;}
    public void approve(Address _to, Uint256 _tokenId){}
    @View
    public Address ceoAddress(){return null;}
    @View
    public Uint256 GEN0_STARTING_PRICE(){return null;}
    public void setSiringAuctionAddress(Address _address){}
    @View
    public Uint256 totalSupply(){return null;}
    @View
    public Uint256 pregnantKitties(){return null;}
    @View
    public boolean isPregnant(Uint256 _kittyId){return false;}
    @View
    public Uint256 GEN0_AUCTION_DURATION(){return null;}
    @View
    public Address siringAuction(){return null;}
    public void transferFrom(Address _from, Address _to, Uint256 _tokenId){}
    public void setGeneScienceAddress(Address _address){}
    /**
     * setCEO, setCOO and setCFO each take one address and have matching getters ceoAddress,
     * cooAddress and cfoAddress.
     */
    public void setCEO(Address _newCEO){}
    public void setCOO(Address _newCOO){}
    /**
     * createSaleAuction and createSiringAuction take four Uint256 arguments in the same order:
     * kitty id, starting price, ending price, duration. Swapping the two prices still compiles, so
     * callers must keep this order.
     */
    public void createSaleAuction(Uint256 _kittyId, Uint256 _startingPrice, Uint256 _endingPrice, Uint256 _duration){}
    public void unpause(){}
    @View
    public Address sireAllowedToAddress(Uint256 _kittyId){return null;}
    @View
    public boolean canBreedWith(Uint256 _matronId, Uint256 _sireId){return false;}
    @View
    public Address kittyIndexToApproved(Uint256 _kittyId){return null;}
    public void createSiringAuction(Uint256 _kittyId, Uint256 _startingPrice, Uint256 _endingPrice, Uint256 _duration){}
    public void setAutoBirthFee(Uint256 val){}
    public void approveSiring(Address _addr, Uint256 _sireId){}
    public void setCFO(Address _newCFO){}
    public void createPromoKitty(Uint256 _genes, Address _owner){}
    public void setSecondsPerBlock(Uint256 secs){}
    @View
    public boolean paused(){return false;}
    public void withdrawBalance(){}
    @View
    public Address ownerOf(Uint256 _tokenId){return null;}
    @View
    public Uint256 GEN0_CREATION_LIMIT(){return null;}
    @View
    public Address newContractAddress(){return null;}
    public void setSaleAuctionAddress(Address _address){}
    @View
    public Uint256 balanceOf(Address _owner){return null;}
    public void setNewAddress(Address _v2Address){}
    @View
    public Uint256 secondsPerBlock(){return null;}
    public void pause(){}
    /**
     * tokensOfOwner returns all of one owner's token ids in a single array rather than one per
     * call.
     */
    @View
    public Uint256[]  tokensOfOwner(Address _owner){return null;}
    public Uint256  giveBirth(Uint256 _matronId){return null;}
    public void withdrawAuctionBalances(){}
    @View
    public String symbol(){return null;}
    /**
     * cooldowns is the only method returning a Uint32, looked up by a Uint256 position.
     */
    @View
    public Uint32 cooldowns(Uint256 index){return null;}
    @View
    public Address kittyIndexToOwner(Uint256 _kittyId){return null;}
    public void transfer(Address _to, Uint256 _tokenId){}
    @View
    public Address cooAddress(){return null;}
    @View
    public Uint256 autoBirthFee(){return null;}
    @View
    public Address erc721Metadata(){return null;}
    public void createGen0Auction(Uint256 _genes){}
    @View
    public boolean isReadyToBreed(Uint256 _kittyId){return false;}
    @View
    public Uint256 PROMO_CREATION_LIMIT(){return null;}
    public void setMetadataAddress(Address _contractAddress){}
    @View
    public Address saleAuction(){return null;}
    /**
     * bidOnSiringAuction takes the sire id first and the matron id second, the reverse of
     * breedWithAuto and canBreedWith; mixing them up still compiles.
     */
    @Payable
    public void bidOnSiringAuction(Uint256 _sireId, Uint256 _matronId){}
    @View
    public Uint256 gen0CreatedCount(){return null;}
    @View
    public Address geneScience(){return null;}
    @Payable
    public void breedWithAuto(Uint256 _matronId, Uint256 _sireId){}

   @EventClass
    public static class ContractUpgrade{
        Address newContract;
        public ContractUpgrade(Address newContract){
            this.newContract = newContract;
        }
    }
    @EventClass
    public static class Birth{
        Address owner;
        Uint256 kittyId;
        Uint256 matronId;
        Uint256 sireId;
        Uint256 genes;
        /**
         * The constructor copies owner, new kitty id, both parent ids and genes into fields of the
         * same names and order.
         */
        public Birth(Address owner,
              Uint256 kittyId,
              Uint256 matronId,
              Uint256 sireId,
              Uint256 genes){
            this.owner=owner;
            this.kittyId=kittyId;
            this.matronId=matronId;
            this.sireId=sireId;
            this.genes=genes;
        }
    }
    @EventClass
    public static class Approval{
        Address owner;
        Address approved;
        Uint256 tokenId;
        public Approval(Address owner,
                Address approved,
                Uint256 tokenId){
            this.owner=owner;
            this.approved=approved;
            this.tokenId=tokenId;
        }
    }
    @EventClass
    public static class Transfer{
        Address from;
        Address to;
        Uint256 tokenId;
        public Transfer(Address from,
               Address to,
               Uint256 tokenId){
            this.from=from;
            this.to=to;
            this.tokenId=tokenId;
        }
    }
    @EventClass
    public static class Pregnant{
        Address owner;
        Uint256 matronId;
        Uint256 sireId;
        Uint256 cooldownEndBlock;
        public Pregnant(Address owner,
              Uint256 matronId,
              Uint256 sireId,
              Uint256 cooldownEndBlock){
            this.owner=owner;
            this.matronId=matronId;
            this.sireId=sireId;
            this.cooldownEndBlock=cooldownEndBlock;
        }
    }

}
