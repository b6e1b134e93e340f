/*
 * A BaseDenominationToken with a ratio of 1_000_000 tokens per wei; main only compiles it, without
 * deploying.
 */
package com.u7.jthereum.tokens.denominations;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.types.Uint256;

public class
SZABOToken extends BaseDenominationToken<SZABOToken> {
    private final String _name = "SZABO == 1/1,000,000 of 1 ETH.";
    private final String _symbol = "SZABO";
    private final Uint256 ratio = Uint256.valueOf(1_000_000);

    public static void main(String[] args) {
		Jthereum.compile();
	}
}
