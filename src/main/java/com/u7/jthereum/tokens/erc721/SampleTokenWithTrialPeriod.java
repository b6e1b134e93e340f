/*
 * A purchasable ERC721 token with a trial period, a fixed name and symbol, and a trial length of 5
 * minutes. deployTokenAndSetupPricingOracle compiles and deploys it, passing true as the second
 * argument. It then proxies EverythingIsSuperCheapPricingOracle and this token on the same chain
 * and sets the oracle's address as the token's pricing oracle. main targets ropsten.
 */
package com.u7.jthereum.tokens.erc721;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.baseContractImplementations.BasePurchaseableERC721Token;
import com.u7.jthereum.baseContractImplementations.BasePurchaseableERC721TokenWithTrialPeriod;
import com.u7.jthereum.testing.EverythingIsSuperCheapPricingOracle;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.wellKnownInterfaces.PricingOracle;

@DefaultContractLocationValues({

					@DefaultContractLocation(
					address="0x53847efbed5aea2f3f91f39884d6803f03dffbb7",
					blockchainName="ropsten",
					deployedInBlockNumber=6645905
					),

					@DefaultContractLocation(
					address="0xb1213851f7a334ca44e80933aa3d59d3c40c64c5",
					blockchainName="test",
					deployedInBlockNumber=8110129
					),


			})
public class SampleTokenWithTrialPeriod extends BasePurchaseableERC721TokenWithTrialPeriod {

	@Override
	@Pure
	public String name() {
		return "SampleTokenWithTrialPeriod";
	}

	@Override
	@Pure
	public String symbol() {
		return "STWTP";
	}

	@Override
	@Pure
	public int getTrialPeriodInMinutes() {
		// Overrides the trial length with a constant 5 minutes.
		return 5;
	}

	public static void main(String[] args) {
		deployTokenAndSetupPricingOracle("ropsten");
	}

	public static void deployTokenAndSetupPricingOracle(String blockchainName) {
		// A null result from deployment skips the oracle setup.
		if (Jthereum.compileAndDeploy(blockchainName, true) == null) return;
		PricingOracle pricingOracle = Jthereum.createProxy(EverythingIsSuperCheapPricingOracle.class, blockchainName);
		BasePurchaseableERC721Token token = Jthereum.createProxy(blockchainName);
		// The token proxy is typed as the base purchasable class, which declares setPricingOracle.
		token.setPricingOracle(new Address(pricingOracle.getContractAddress()));
	}
}
