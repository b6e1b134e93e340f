/*
 * A purchasable ERC721 token with a fixed name and symbol, priced by
 * EverythingIsSuperCheapPricingOracle. deployTokenAndSetupPricingOracle first compiles and deploys
 * the token to the named chain. It then builds proxies for the oracle and for this token on that
 * same chain and hands the oracle's contract address to setPricingOracle. main runs this for the
 * test chain and then exits the process.
 */
package com.u7.jthereum.tokens.erc721;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.annotations.DefaultContractLocationValues;
import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.baseContractImplementations.BasePurchaseableERC721Token;
import com.u7.jthereum.testing.EverythingIsSuperCheapPricingOracle;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.wellKnownInterfaces.PricingOracle;

@DefaultContractLocationValues({

					@DefaultContractLocation(
					address="0x934d2a3a25898e98412d4993e82a76486f7fb298",
					blockchainName="test",
					deployedInBlockNumber=3361794
					),

					@DefaultContractLocation(
					address="0x98cfd47d7dc97da87849e4ec9c67601328254405",
					blockchainName="ropsten",
					deployedInBlockNumber=6269738
					),

					@DefaultContractLocation(
					address="0xa4834e00ee12885f7af98be2477741c88b7177d3",
					blockchainName="rinkeby",
					deployedInBlockNumber=4980138
					),

			})
public class SamplePurchasableToken extends BasePurchaseableERC721Token{
	@Override
	@Pure
	public String name() {
		return "SamplePurchasableToken";
	}

	@Override
	@Pure
	public String symbol() {
		return "SPT";
	}

	public static void main(String[] args) {
		deployTokenAndSetupPricingOracle("test");

		// Ends the JVM with status 0 once setup returns.
		System.exit(0);
	}

	public static void deployTokenAndSetupPricingOracle(String blockchainName) {
		// A null result stops setup, so no oracle is attached when deployment did not succeed.
		if (Jthereum.compileAndDeploy(blockchainName) == null) return;
		// The oracle must already be deployed on this chain for the proxy to reach it.
		PricingOracle pricingOracle = Jthereum.createProxy(EverythingIsSuperCheapPricingOracle.class, blockchainName);
		BasePurchaseableERC721Token token = Jthereum.createProxy(blockchainName);
		// Wraps the proxy's contract address in an Address before passing it to the token.
		token.setPricingOracle(new Address(pricingOracle.getContractAddress()));
	}
}
