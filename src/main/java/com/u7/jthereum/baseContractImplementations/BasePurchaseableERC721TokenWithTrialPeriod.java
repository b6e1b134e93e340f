/*
 * Adds a refund window to purchased tokens. On purchase, each token records its start time, its
 * end time 30 days later, the payment token and the price paid. The price is also added to a
 * reserve for that payment token, and withdrawFunds honours this reserve through
 * internalGetMinimumRequiredBalance. Before the window ends, a party allowed to operate the token
 * can get a refund: the token is burned and the price is sent back to its owner. After the window
 * ends, freeUpFundsForWithdrawal removes the token's price from the reserve so the owner can
 * withdraw it.
 */
package com.u7.jthereum.baseContractImplementations;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.UnusedParameter;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.ERC20;

import java.util.Date;

public class BasePurchaseableERC721TokenWithTrialPeriod extends BasePurchaseableERC721Token{

	/**
	 * A purchaseDate whose time is 0 marks a token with no recorded purchase, which
	 * internalTokenPurchased and freeUpFundsForWithdrawal both check.
	 */
	static class TrialPeriodStatus{

		Date purchaseDate;
		Date trialPeriodEndDate;
		Address paymentTokenContractAddress;
		Uint256 pricePaid;
		boolean refunded;
		boolean fundsReleasedToContractOwner;
	}
	
	private final Mapping<Uint256,TrialPeriodStatus> trialPeriodStatusByTokenID = new Mapping<Uint256,TrialPeriodStatus>();
	/**
	 * Running total of prices still open to refund, one per payment token address (the zero
	 * address for ether).
	 */
	private final Mapping<Address,Uint256> minimumRequiredBalanceToCoverReturnsByTokenAddress = new Mapping<Address,Uint256>();
	
	@Pure
	public int getTrialPeriodInDays(){
		return 30;
	}

	@Pure
	public int getTrialPeriodInMinutes(){
		// 30 days * 24 * 60 gives 43200 minutes.
		return getTrialPeriodInDays()*24*60;
	}

	@View
	public long getRemainingTrialPeriodInMS(Uint256 tokenID){
		TrialPeriodStatus status = trialPeriodStatusByTokenID.get(tokenID);
		// Negative once the end date has passed, which is reported as 0.
		long remainingTrialPeriodInMS = status.trialPeriodEndDate.getTime() - block.getTimestampInMS();
		if(remainingTrialPeriodInMS < 0){
			return 0l;
		}else{
			return remainingTrialPeriodInMS;
		}		
	}


	@Override
	protected void internalTokenPurchased(Uint256 tokenID, Address paymentTokenContractAddress, Uint256 price, @UnusedParameter Uint256 tokenType, @UnusedParameter Bytes extraInfo, @UnusedParameter Bytes32 discountVoucher){
		//Start trial period	
		TrialPeriodStatus status = trialPeriodStatusByTokenID.get(tokenID);
		// Stops a trial from being started twice for the same token ID.
		require(status.purchaseDate.getTime() == 0l);
		// The cast to long comes before the multiply: 43200*60*1000 = 2,592,000,000, which is
		// larger than the int maximum of 2,147,483,647.
		long trialPeriodInMS = (long)getTrialPeriodInMinutes()*60*1000;
		status.purchaseDate = block.getTimestampAsDate();
		status.trialPeriodEndDate = new Date(block.getTimestampInMS()+trialPeriodInMS);
		status.paymentTokenContractAddress = paymentTokenContractAddress;
		status.pricePaid = price;

		// Adds the price to the reserve, so withdrawFunds cannot pay it out during the trial.
		minimumRequiredBalanceToCoverReturnsByTokenAddress.get(paymentTokenContractAddress).incrementBy(price);

	}	

	public void getFullRefundAndUnmintToken(Uint256 tokenID){
		// Only a party allowed to operate the token can start a refund; the money still goes to
		// the owner.
		canOperate(tokenID);
		TrialPeriodStatus status = trialPeriodStatusByTokenID.get(tokenID);
		require(!status.refunded,"This token has already been refunded");
		Date currentDate = new Date();
		require(currentDate.before(status.trialPeriodEndDate),"The trial period has expired");

		 // The owner is read before internalBurn clears ownership.
		 Address to = idToOwner.get(tokenID);
		// The flag is set before any external transfer, so a repeated call fails the check above.
		status.refunded = true;
		

		Uint256 pricePaid = status.pricePaid;

		// Lowers the reserve by the refunded price, and reverts if the price is larger than the
		// reserve.
		require(pricePaid.lessThanOrEqual(minimumRequiredBalanceToCoverReturnsByTokenAddress.get(status.paymentTokenContractAddress)));
		minimumRequiredBalanceToCoverReturnsByTokenAddress.get(status.paymentTokenContractAddress).decrementBy(status.pricePaid);

		internalTokenWasRefunded(tokenID);
		emitEvent(new PurchaseRefundedWithinTrialPeriod(to,tokenID,status.paymentTokenContractAddress,status.pricePaid));
		// The token is burned before the payout, and the payout uses the payment token saved in
		// the status.
		internalBurn(tokenID);

		if(status.paymentTokenContractAddress.equals(Address.ZERO)){
			to.toAddressPayable().transfer(status.pricePaid);
		}else{
			ERC20 token = status.paymentTokenContractAddress.toContract(ERC20.class);
			require(token.transfer(to,status.pricePaid));
		}

		
	}

	protected void internalTokenWasRefunded(Uint256 tokenID){
		//Override this to handle refunds in your implementation
	};

	@View
	public Uint256 getMinimumRequiredBalanceToCoverReturns(Address tokenContractAddress){
		return minimumRequiredBalanceToCoverReturnsByTokenAddress.get(tokenContractAddress);
	}

	@Override
	@View
	protected Uint256 internalGetMinimumRequiredBalance(Address paymentTokenContractAddress){
		// Links the refund reserve into withdrawFunds in the base class.
		return getMinimumRequiredBalanceToCoverReturns(paymentTokenContractAddress);
	}

	
	public void freeUpFundsForWithdrawal(Uint256 tokenID){
		// No check is made on the caller; the token only needs to pass validToken.
		validToken(tokenID);
		TrialPeriodStatus status = trialPeriodStatusByTokenID.get(tokenID);
		require(!status.fundsReleasedToContractOwner,"This token has already had it's funds freed up");
		// A recorded purchase is required, so minted tokens that were never bought cannot lower
		// the reserve.
		require(status.purchaseDate.getTime() != 0l);


		Date currentDate = new Date();
		require(currentDate.after(status.trialPeriodEndDate),"The trial period has not yet expired");

		Uint256 pricePaid = status.pricePaid;

		require(pricePaid.lessThanOrEqual(minimumRequiredBalanceToCoverReturnsByTokenAddress.get(status.paymentTokenContractAddress)));
		minimumRequiredBalanceToCoverReturnsByTokenAddress.get(status.paymentTokenContractAddress).decrementBy(status.pricePaid);

		// Marks the funds as released, so a second call for the same token fails the check above.
		status.fundsReleasedToContractOwner = true;
	}


	@EventClass
	static class PurchaseRefundedWithinTrialPeriod{
		@Indexed
		public final Address to;
		@Indexed
		public final Uint256 tokenID;
		@Indexed
		public final Address paymentTokenContractAddress;
		public final Uint256 price;

		public PurchaseRefundedWithinTrialPeriod(Address to, Uint256 tokenID, Address paymentTokenContractAddress, Uint256 price){
			this.to = to;
			this.tokenID = tokenID;
			this.paymentTokenContractAddress = paymentTokenContractAddress;
			this.price = price;
		}
	}

	public static void main(String[]args){
		Jthereum.compile();
	}

}
