/*
 * A PricingOracle that quotes the same fixed price to everyone and accepts ETH. Every query
 * returns a constant regardless of its arguments, and no state is kept, so proposals are never
 * stored. The annotation records where the contract sits on each named blockchain, and main
 * compiles and deploys it to three networks in turn.
 */
package com.u7.jthereum.testing;

import static com.u7.jthereum.ContractStaticImports.*;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.UnusedParameter;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownInterfaces.PricingOracle;

@DefaultContractLocationValues({

					@DefaultContractLocation(
					address="0xc49b65892c2c24ed47219fc63840bc76c1a0acae",
					blockchainName="test",
					deployedInBlockNumber=3360224
					),


					@DefaultContractLocation(
					address="0x3e716cf967583978acd27683cbce1101eecc5e26",
					blockchainName="ropsten",
					deployedInBlockNumber=6268946
					),

					@DefaultContractLocation(
					address="0xaf293ea9f416a7f44a8a6937026aa1954f453e6b",
					blockchainName="rinkeby",
					deployedInBlockNumber=4979400
					),
			})
public class EverythingIsSuperCheapPricingOracle implements PricingOracle {

	@Override
	@UnusedParameter
	@Pure
	public Uint256 getPrice(Address paymentTokenContractAddress, Uint256 itemType, Bytes extraInfo,
			Bytes32 discountVoucher) {
		// All arguments are ignored, so any token, item type, extra info or voucher gets a price
		// of 1.
		return new Uint256(1);
	}

	@Override
	@UnusedParameter
	@Pure
	public Uint256 getPriceFor(Address sender, Address paymentTokenContractAddress, Uint256 itemType, Bytes extraInfo,
			Bytes32 discountVoucher) {
		// Same constant as getPrice; the sender does not change the price.
		return new Uint256(1);
	}

	@Override
	@UnusedParameter
	@Pure
	public Bytes32 proposePrice(Address paymentTokenContractAddress, Uint256 itemType, Bytes extraInfo,
			Bytes32 discountVoucher, Uint256 proposedPrice, String reasonForRequest) {
		// No proposal is recorded, so the returned ID is Bytes32.ZERO for any input.
		return Bytes32.ZERO;
	}

	@Override
	@UnusedParameter
	@Pure
	public int checkProposedPriceResult(Bytes32 priceProposalID) {
		// Always 0 for any ID, since no proposals exist to look up.
		return 0;
	}

	@Override
	@Pure
	public long getNumberOfTokenContractsAcceptedAsPayment() {
		// A fixed -1 rather than a stored count.
		return -1;
	}

	@Override
	@UnusedParameter
	@Pure
	public Address getPaymentContractAddress(long index) {
		// require(false) fails on every call, so the return below is never reached.
		require(false);
		return Address.ZERO;
	}

	@Override
	@Pure
	public boolean isETHPaymentAccepted() {
		// ETH is the payment path this oracle advertises.
		return true;
	}

	public static void main(String[] args) {
		// Each call compiles and deploys to the named chain; the three run one after another.
		Jthereum.compileAndDeploy("test");
		Jthereum.compileAndDeploy("ropsten");
		Jthereum.compileAndDeploy("rinkeby");
	}

}
