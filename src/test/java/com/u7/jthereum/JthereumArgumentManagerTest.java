/*
 * Builds CommonJthereumArguments for a class and checks which source fills each argument left
 * unset: the calling class, DEFAULT_BLOCKCHAIN, DefaultContractLocation annotations, the newest
 * recorded deployment, or an explicit setting. The second test takes settings out of the shared
 * Jthereum properties, checks that the error messages name them, then puts them back.
 */
package com.u7.jthereum;

import com.u7.jthereum.annotations.DefaultContractLocation;
import com.u7.jthereum.internal.CommonJthereumArguments;
import com.u7.jthereum.internal.DeployedContractDB;
import com.u7.jthereum.internal.DeployedContractRecord;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Where the common arguments come from when not given, in order, and the error that names a
 * missing setting (root jthereum.properties: DEFAULT_BLOCKCHAIN=test).
 */
class JthereumArgumentManagerTest
{
	/**
	 * The same addresses serve as an annotation value and as a recorded deployment, so each
	 * assertion shows which source supplied the address.
	 */
	static final String A1 = "0x00000000000000000000000000000000000000a1", B2 = "0x00000000000000000000000000000000000000b2";

	@DefaultContractLocation( blockchainName = "mainnet", address = "0x00000000000000000000000000000000000000c3" )
	@DefaultContractLocation( blockchainName = "rinkeby", address = A1 )
	static class Located {}

	static CommonJthereumArguments args( final Class<?> cls )
	{
		final CommonJthereumArguments args = new CommonJthereumArguments();
		args.setContractClass( cls );
		return args;
	}

	@Test
	void resolutionOrder()
	{
		// With no class set, the contract class resolves to the class making the call, here this
		// test.
		assertEquals( getClass(), new CommonJthereumArguments().getContractClass() );
		assertEquals( "test", args( getClass() ).getBlockchainName() );
		// The first location, none being on DEFAULT_BLOCKCHAIN; its address on that chain.
		final CommonJthereumArguments located = args( Located.class );
		// Without this flag a recorded deployment of Located would choose the chain, as the block
		// below shows.
		located.setIgnoreRecentBlockchainForClass( true );
		assertEquals( "mainnet", located.getBlockchainName() );

		// The record lives in DeployedContractDB and outranks both annotations and
		// DEFAULT_BLOCKCHAIN, giving ropsten and its address B2.
		DeployedContractDB.addRecord( new DeployedContractRecord( Located.class.getName(), "ropsten", B2 ) );
		final CommonJthereumArguments recent = args( Located.class );
		assertEquals( "ropsten", recent.getBlockchainName() );
		assertEquals( B2, recent.getAddress() );

		final CommonJthereumArguments explicit = args( Located.class );
		explicit.setBlockchainName( "rinkeby" );
		// An explicitly set chain selects the annotation for rinkeby, so the address is A1;
		// verification comes back false when not set.
		assertEquals( A1, explicit.getAddress() );
		assertEquals( Boolean.FALSE, explicit.getVerifySource() );
	}

	static String error( final Runnable r )
	{
		return assertThrows( RuntimeException.class, r::run ).getMessage();
	}

	@Test
	void aMissingSettingIsNamed()
	{
		final Properties p = Jthereum.getJthereumProperties().getPropertiesObject();
		// Properties.remove returns the old values, which finally restores so the other tests
		// still see DEFAULT_BLOCKCHAIN=test.
		final String defaultBlockchain = ( String ) p.remove( "DEFAULT_BLOCKCHAIN" );
		final String mainnetGasLimit = ( String ) p.remove( "MAINNET_GasLimit" );
		try
		{
			assertTrue( error( () -> args( getClass() ).getBlockchainName() ).contains( "set DEFAULT_BLOCKCHAIN" ) );
			final CommonJthereumArguments mainnet = args( Located.class );
			mainnet.setIgnoreRecentBlockchainForClass( true );
			// Located's first annotation picks mainnet, and the missing setting is named from the
			// chain name uppercased plus the suffix.
			assertTrue( error( mainnet::getGasLimit ).contains( "'mainnet': set MAINNET_GasLimit" ) );
		}
		finally
		{
			p.setProperty( "DEFAULT_BLOCKCHAIN", defaultBlockchain );
			p.setProperty( "MAINNET_GasLimit", mainnetGasLimit );
		}
		// These run after the restore; the setting name is built the same way, for example nosuch
		// becomes NOSUCH_Web3j_URL and nokey becomes NOKEY_PrivateKey.
		assertTrue( error( () -> Jthereum.createProxy( Located.class, "nosuch" ) ).contains( "'nosuch': set NOSUCH_Web3j_URL" ) );
		assertTrue( error( () -> Jthereum.getMyAddress( "nokey" ) ).contains( "'nokey': set NOKEY_PrivateKey" ) );
	}
}
