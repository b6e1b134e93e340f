/*
 * Reads a stable coin's exchange reserves, its ETH balance and its token balance. Each of the four
 * quote methods is then recomputed from those reserves with the constant-product formula, and the
 * contract's answers must match exactly. The reserves are read before the quotes, so the match
 * holds only if the exchange's balances do not change between the reads.
 */
package com.u7.jthereum.wellKnownContracts.exchanges.uniswap;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownContracts.tokens.ERC20GenericProxy;
import com.u7.jthereum.wellKnownContracts.tokens.stablecoins.StableCoin;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A stable coin's exchange on the main network's stand-in (stubs/nodes.sh, stubs/mainnet.js), read as
 * ShowStableCoinPricesOnUNISwap reads it: the quotes are the constant-product figures of the exchange's reserves.
 */
class UNISwapExchangeInfoIT {

	@Test
	void aStableCoinsExchangeQuotesFromItsReserves() {
		UNISwapExchangeInfo info = new UNISwapExchangeInfo(StableCoin.GeminiDollar);
		assertEquals("Gemini dollar", info.getDescription());
		assertEquals(2, info.getDecimals());
		String address = info.getExchangeContractAddress();
		// The ETH reserve is the exchange address's own balance.
		BigInteger eth = Jthereum.getBalance("mainnet", address);
		// The token reserve is the token contract's balanceOf for the exchange address.
		BigInteger tokens = ERC20GenericProxy.getTokenProxy("mainnet", StableCoin.GeminiDollar.getAddress()).balanceOf(new Address(address)).bigIntegerValue();

		UNISwapExchangeInterfaceV1Base exchange = UNISwapExchangeInterfaceV1Base.getExchange(address);
		// One ETH is Jthereum.ETHER base units; one token is 10^decimals, here 10^2 = 100.
		BigInteger oneEth = BigInteger.valueOf(Jthereum.ETHER), oneToken = BigInteger.TEN.pow(info.getDecimals());
		// ETH-to-token quotes use the ETH reserve as input and the token reserve as output; the
		// token-to-ETH quotes swap the two reserves.
		assertEquals(inputPrice(oneEth, eth, tokens), exchange.getEthToTokenInputPrice(new Uint256(oneEth)).bigIntegerValue());
		assertEquals(outputPrice(oneToken, eth, tokens), exchange.getEthToTokenOutputPrice(new Uint256(oneToken)).bigIntegerValue());
		assertEquals(inputPrice(oneToken, tokens, eth), exchange.getTokenToEthInputPrice(new Uint256(oneToken)).bigIntegerValue());
		assertEquals(outputPrice(oneEth, tokens, eth), exchange.getTokenToEthOutputPrice(new Uint256(oneEth)).bigIntegerValue());
	}

	/**
	 * (inputReserve + sold * 0.997) * (outputReserve - bought) = inputReserve * outputReserve, solved for bought.
	 */
	private static BigInteger inputPrice(BigInteger sold, BigInteger inputReserve, BigInteger outputReserve) {
		// Scaling sold by 997 and the reserve by 1000 applies the 0.3% fee in integers; for
		// example, sold 1000 with both reserves at 10000 gives 9970000000 / 10997000 = 906 after
		// truncation.
		BigInteger afterFee = sold.multiply(BigInteger.valueOf(997));
		return afterFee.multiply(outputReserve).divide(inputReserve.multiply(BigInteger.valueOf(1000)).add(afterFee));
	}

	/**
	 * The same equation solved for sold, rounded up.
	 */
	private static BigInteger outputPrice(BigInteger bought, BigInteger inputReserve, BigInteger outputReserve) {
		// For example, bought 100 with both reserves at 10000: 10000*100*1000 / (9900*997) =
		// 1000000000 / 9870300, about 101.3.
		BigInteger[] quotient = inputReserve.multiply(bought).multiply(BigInteger.valueOf(1000))
				.divideAndRemainder(outputReserve.subtract(bought).multiply(BigInteger.valueOf(997)));
		// A nonzero remainder rounds the quotient up, so the example returns 102; an exact
		// division keeps the quotient.
		return quotient[1].signum() == 0 ? quotient[0] : quotient[0].add(BigInteger.ONE);
	}
}
