package com.u7.jthereum;

import com.u7.jthereum.tokens.erc721.SimpleExampleERC721Token;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint256;

/**
 * SimpleExampleERC721Token with a burn that mints the same ID again; its main deploys it (RuntimeIT).
 */
public class BurnableExampleToken extends SimpleExampleERC721Token
{
	public void burnAndMintAgain( Uint256 tokenID, Address to )
	{
		internalBurn( tokenID );
		internalMint( to, tokenID );
	}

	public static void main( String[] args )
	{
		Jthereum.compileAndDeploy();
	}
}
