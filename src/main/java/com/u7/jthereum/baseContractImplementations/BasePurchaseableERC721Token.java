/*
 * Sells newly minted tokens for ether or an ERC20 token at a price quoted by an external pricing
 * oracle that the contract owner sets. The shorter purchase overloads fill in a zero token type,
 * empty extra info and voucher, and either the oracle's quote or msg.value as the price. They all
 * lead into the five-argument purchase, which re-quotes the price, collects payment, mints, runs
 * the internalTokenPurchased hook and emits TokenPurchased. withdrawFunds lets the owner take out
 * ether or token balance above the amount held back by internalGetMinimumRequiredBalance.
 * Subclasses change behaviour by overriding internalMint, internalTokenPurchased and
 * internalGetMinimumRequiredBalance.
 */
package com.u7.jthereum.baseContractImplementations;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Payable;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.UnusedParameter;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.jthereum.wellKnownInterfaces.PricingOracle;

public abstract class BasePurchaseableERC721Token extends BaseEnumerableERC721Token{

	/**
	 * Must be set through setPricingOracle before any purchase, because getPrice calls it
	 * directly.
	 */
	private PricingOracle pricingOracle;

	@View
	public Address getPricingOracle(){
		return new Address(pricingOracle);
	}

	public void setPricingOracle(Address pricingOracleAddress){
		// Only the contract owner can replace the oracle, which decides every price.
		requireContractOwner();
		pricingOracle = pricingOracleAddress.toContract(PricingOracle.class);
	}


	@Payable
	public void purchase(Address paymentTokenContractAddress){
		purchase(paymentTokenContractAddress,Uint256.ZERO);
	}

	@Payable
	public void purchase(Address paymentTokenContractAddress, Uint256 tokenType){
		Bytes extraInfo = Bytes.ZERO;
		Bytes32 discountVoucher = Bytes32.ZERO;

		// Quotes the price first so that the full purchase's price check passes by construction;
		// whether the payment succeeds is then decided by the payment check.
		Uint256 expectedPrice = getPrice(paymentTokenContractAddress, tokenType, extraInfo, discountVoucher);

		purchase(paymentTokenContractAddress,expectedPrice, tokenType, extraInfo, discountVoucher);	
	}


	@Payable
	public void purchase(Address paymentTokenContractAddress, Uint256 price, Uint256 tokenType, Bytes extraInfo, Bytes32 discountVoucher){

		Uint256 expectedPrice = getPrice(paymentTokenContractAddress, tokenType, extraInfo, discountVoucher);
		// The caller must pass exactly the oracle's current quote, so a price change between
		// quoting and calling makes the purchase revert.
		require(expectedPrice.equals(price));

		//receive payment
		if(paymentTokenContractAddress.equals(Address.ZERO)){
			//if user submitted the exact amount required in the message, and the message submits the same amount
			// then assume that there is enough gas for the rest of the operation and the user is on board with the price
			// so no state changes made yet
			require(price.equals(msg.value), "ETH sent does not match price parameter");			
		}else{
			// In the token path no ether may be attached, and the price is pulled with ERC20
			// transferFrom, so the buyer must first have approved this contract for at least that
			// amount.
			require(msg.value.equals(Uint.ZERO));
			ERC20 token = paymentTokenContractAddress.toContract(ERC20.class);
			require(token.transferFrom(msg.sender,getAddressOfCurrentContract(),price), "payment failed");
		}

		//mint

		Uint256 tokenID = internalMint(tokenType,extraInfo);

		// The hook runs after payment and minting, so overrides receive the new token ID along
		// with all purchase details.
		internalTokenPurchased(tokenID,paymentTokenContractAddress,price,tokenType,extraInfo,discountVoucher);

		// Records the buyer, new ID, payment token and price, with the first three indexed for log
		// filtering.
		emitEvent(new TokenPurchased(msg.sender,tokenID,paymentTokenContractAddress,price,tokenType,extraInfo,discountVoucher));

	}


	@Payable
	public void purchase(){
		purchase(Uint256.ZERO);
	}

	@Payable
	public void purchase(Uint256 tokenType){
		Bytes extraInfo = Bytes.ZERO;
		Bytes32 discountVoucher = Bytes32.ZERO;
		purchase(tokenType,extraInfo,discountVoucher);
	}


	@Payable
	public void purchase(Uint256 tokenType, Bytes extraInfo, Bytes32 discountVoucher){
		// For ether purchases the attached value is used as the price, so it must equal the
		// oracle's quote for this caller, type, extra info and voucher, or the call reverts.
		purchase(Address.ZERO,msg.value.asUint256(), tokenType,extraInfo,discountVoucher);
	}


	@UnusedParameter
	protected Uint256 internalMint(Uint256 tokenType, Bytes extraInfo){		
		// The token type and extra info are not used here; the new ID comes from
		// internalMint(msg.sender).
		return internalMint(msg.sender);
	};


	protected void internalTokenPurchased(Uint256 tokenID, Address paymentTokenContractAddress,Uint256 price,Uint256 tokenType,Bytes extraInfo, Bytes32 discountVoucher){
		//Override this to handle the purchase in your implementation. However remember to set up the pricingOracle on new contracts
	};

	@View
	public Uint256 getPrice(Address paymentTokenContractAddress, Uint256 itemType, Bytes extraInfo, Bytes32 discountVoucher){

		// msg.sender is passed to the oracle, so quotes can differ between buyers.
		return pricingOracle.getPriceFor(msg.sender, paymentTokenContractAddress, itemType, extraInfo, discountVoucher);

	}


	public void withdrawFunds(AddressPayable to, Address paymentTokenContractAddress, Uint256 amount){
		requireContractOwner();		
		Uint256 currentBalance;
		// The zero address stands for ether throughout, both when paying and when withdrawing.
		if(paymentTokenContractAddress.equals(Address.ZERO)){
			currentBalance = Address.getAddressOfCurrentContract().balance.asUint256();
		}else{
			ERC20 token = paymentTokenContractAddress.toContract(ERC20.class);
			currentBalance = token.balanceOf(Address.getAddressOfCurrentContract());
		}
		Uint256 minimumRequiredBalance = internalGetMinimumRequiredBalance(paymentTokenContractAddress);
		

		// Only the balance above the reserve can be withdrawn; for example, with a balance of 10
		// and a reserve of 4, at most 6 can be taken.
		require(currentBalance.subtract(minimumRequiredBalance).greaterThanOrEqual(amount));

		// The event comes before the transfer, but a failed transfer reverts the whole call,
		// including the log.
		emitEvent(new Withdrawal(to,paymentTokenContractAddress,amount));

		if(paymentTokenContractAddress.equals(Address.ZERO)){
			to.transfer(amount);
		}else{
			ERC20 token = paymentTokenContractAddress.toContract(ERC20.class);
			require(token.transfer(to,amount));
		}
	}

	@Pure
	@UnusedParameter
	protected Uint256 internalGetMinimumRequiredBalance(Address paymentTokenContractAddress){
		//Override this to handle the minimum required funds in your implementation (i.e. trial period over a number of tokens etc)
		return Uint256.ZERO;
	}


	@EventClass
	public static class Withdrawal{
		@Indexed
		public final Address to;
		@Indexed
		public final Address paymentTokenContractAddress;
		public final Uint256 amount;

		public Withdrawal(Address to, Address paymentTokenContractAddress, Uint256 amount){
			this.to = to;
			this.paymentTokenContractAddress = paymentTokenContractAddress;
			this.amount = amount;
		}

	}

	@EventClass
	public static class TokenPurchased{
		@Indexed
		public final Address from;
		@Indexed
		public final Uint256 tokenID;
		@Indexed
		public final Address paymentTokenContractAddress;
		public final Uint256 price;
		public final Uint256 tokenType;
		public final Bytes extraInfo;
		public final Bytes32 discountVoucher;

		public TokenPurchased(Address from, Uint256 tokenID, Address paymentTokenContractAddress, Uint256 price, Uint256 tokenType, Bytes extraInfo, Bytes32 discountVoucher){
			this.from = from;
			this.tokenID = tokenID;
			this.paymentTokenContractAddress = paymentTokenContractAddress;
			this.price = price;
			this.tokenType=tokenType;
			this.extraInfo = extraInfo;
			this.discountVoucher = discountVoucher;
		}
	}

	public static void main(String[]args){
		Jthereum.compile();
	}

}
