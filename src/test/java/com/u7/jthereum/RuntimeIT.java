/*
 * Integration tests that deploy example contracts by running their main methods against the local
 * nodes and then act on the deployments through proxies from Jthereum.createProxy. They cover
 * reading values, a purchase with its event and balances, ERC721 permissions and burns, a
 * denomination token, a payable fallback, ERC20 transfers and event logs, one deployment seen
 * through other interfaces, a zero priority fee, refused node connections, event readback and
 * array arguments. runMain deploys and addressOf finds the newest record in DeployedContractDB;
 * the Jthereum properties object is shared state that some tests change.
 */
package com.u7.jthereum;

import com.u7.jthereum.baseContractImplementations.BasePurchaseableERC721Token.TokenPurchased;
import com.u7.jthereum.exampleContracts.BasicInfoGetter;
import com.u7.jthereum.exampleContracts.BasicToken;
import com.u7.jthereum.exampleContracts.SimpleEventDemo;
import com.u7.jthereum.exampleContracts.SimpleSetValueContract;
import com.u7.jthereum.internal.DeployedContractDB;
import com.u7.jthereum.internal.Web3JConnectionCache;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.testing.EverythingIsSuperCheapPricingOracle;
import com.u7.jthereum.tokens.denominations.FINNEYToken;
import com.u7.jthereum.tokens.erc721.SamplePurchasableToken;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Uint;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownContracts.tokens.ERC20GenericProxy;
import com.u7.jthereum.wellKnownContracts.tokens.ERC20TokenInfo;
import com.u7.jthereum.wellKnownContracts.tokens.WETH9;
import com.u7.jthereum.wellKnownInterfaces.ERC20;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.web3j.protocol.core.methods.response.Log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The runtime's jobs as a contract's main runs them, against the local nodes of jthereum.properties.
 */
class RuntimeIT
{
	/** Runs the class's main and returns what it printed. */
	static String runMain( final Class<?> cls ) throws Exception
	{
		// Unlike RunMain, the captured text is also echoed to the real stdout in finally, so the
		// run's output still appears when main throws.
		final PrintStream out = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut( new PrintStream( bytes, true ) );
		try
		{
			// The cast to Object passes the empty array as main's one argument instead of
			// spreading it as the varargs list.
			cls.getMethod( "main", String[].class ).invoke( null, ( Object ) new String[0] );
		}
		finally
		{
			System.setOut( out );
			out.print( bytes );
		}
		return bytes.toString();
	}

	static String addressOf( final Class<?> cls, final String chain )
	{
		// Returns the newest record for the class on that chain, so the caller must have deployed
		// it first.
		return DeployedContractDB.getDB().getMostRecentDeploymentByClassAndBlockchainNames( cls.getName(), chain ).getDeployedAddress();
	}

	@Test
	void deployToTheDefaultChainThenCall() throws Exception
	{
		// The value line is printed by the contract's main; DeployedContractDB's own main must
		// then list the deployment and its address.
		assertTrue( runMain( SimpleSetValueContract.class ).contains( "Got value: 7" ) );
		final String address = addressOf( SimpleSetValueContract.class, "test" );
		assertTrue( runMain( DeployedContractDB.class ).contains( "SimpleSetValueContract deployed to blockchain 'test' on" ) );
		assertTrue( runMain( DeployedContractDB.class ).contains( address ) );
	}

	@Test
	void oracleOnThreeChainsThenATokenThatUsesItAndIsPurchased() throws Exception
	{
		// The oracle's main deploys to rinkeby, ropsten and test, read back below; deployments on
		// separate chains have different addresses.
		runMain( EverythingIsSuperCheapPricingOracle.class );
		final String rinkeby = addressOf( EverythingIsSuperCheapPricingOracle.class, "rinkeby" );
		assertTrue( !rinkeby.equals( addressOf( EverythingIsSuperCheapPricingOracle.class, "ropsten" ) ) );
		// A proxy made without an address resolves to the newest deployment on the named chain.
		assertEquals( rinkeby, ( ( ContractProxyHelper ) Jthereum.createProxy( EverythingIsSuperCheapPricingOracle.class, "rinkeby" ) ).getContractAddress() );

		// The token is set up with the oracle already deployed on test, which is why the oracle's
		// main ran first.
		SamplePurchasableToken.deployTokenAndSetupPricingOracle( "test" );
		final SamplePurchasableToken token = Jthereum.createProxy( SamplePurchasableToken.class );
		assertEquals( "SamplePurchasableToken", token.name() );
		assertEquals( addressOf( EverythingIsSuperCheapPricingOracle.class, "test" ), token.getPricingOracle().toString() );
		( ( ContractProxyHelper ) token ).setAmountOfWeiToSendOnNextTransaction( 1 );
		// One wei is sent with this purchase; the asserted price and the contract's balance below
		// both equal that one wei.
		token.purchase();
		final TokenPurchased purchased = ( ( ContractProxyHelper ) token ).getEmittedEventFromLastCallResult( TokenPurchased.class );
		// The check ignores the letter case of the hex digits.
		assertTrue( purchased.from.toString().equalsIgnoreCase( Jthereum.getMyAddress( "test" ) ) );
		assertEquals( BigInteger.ONE, purchased.price.bigIntegerValue() );
		assertEquals( purchased.from, token.ownerOf( purchased.tokenID ) );
		assertEquals( BigInteger.ONE, Jthereum.getBalance( "test", addressOf( SamplePurchasableToken.class, "test" ) ) );
	}

	@Test
	void erc721MintedByItsOwnerOnlyAndABurnEndsTheApproval() throws Exception
	{
		// The second source root lets the compiler find BurnableExampleToken under src/test/java;
		// the property stays set for later tests.
		Jthereum.getJthereumProperties().getPropertiesObject().setProperty( "sourceRootDirectory2", "src/test/java" );
		runMain( BurnableExampleToken.class );
		final BurnableExampleToken token = Jthereum.createProxy( BurnableExampleToken.class );
		// This proxy signs with the ropsten key, so on the test chain it acts as a second account
		// that does not own the token.
		final BurnableExampleToken stranger = Jthereum.createProxy( BurnableExampleToken.class );
		( ( ContractProxyHelper ) stranger ).setAccountPrivateKey( Jthereum.getJthereumProperties().getPrivateKey( "ropsten" ) );
		final Address me = new Address( Jthereum.getMyAddress( "test" ) );
		final Address other = new Address( Jthereum.getMyAddress( "ropsten" ) );
		token.giveSomeoneAToken( me, "first" );
		stranger.giveSomeoneAToken( other, "second" );
		// The stranger's mint has no effect, so other still holds no tokens; only the owner's call
		// mints.
		assertEquals( BigInteger.ZERO, token.balanceOf( other ).bigIntegerValue() );

		final Uint256 id = new Uint256( 1 );
		token.approve( other, id );
		// The burn clears the approval given to other, and minting the same ID again does not
		// bring it back, so getApproved gives the zero address.
		token.burnAndMintAgain( id, me );
		assertEquals( Address.ZERO, token.getApproved( id ) );
	}

	@Test
	void denominationTokenSentToOneselfKeepsTheBalance() throws Exception
	{
		runMain( FINNEYToken.class );
		final FINNEYToken token = Jthereum.createProxy( FINNEYToken.class );
		( ( ContractProxyHelper ) token ).setAmountOfWeiToSendOnNextTransaction( 2 );
		// Buying with two wei gives the balance of 2000 asserted below; sending 500 to oneself
		// must leave it unchanged.
		token.buy();
		final Address me = new Address( Jthereum.getMyAddress( "test" ) );
		token.transfer( me, new Uint256( 500 ) );
		assertEquals( BigInteger.valueOf( 2000 ), token.balanceOf( me ).bigIntegerValue() );
	}

	@Test
	void payableFallbackAndBalances() throws Exception
	{
		// The contract balance printed by main and the one read through getBalance both show five
		// wei; the sender is printed in lower case.
		final String out = runMain( BasicInfoGetter.class );
		assertTrue( out.contains( "Balance of Contract: 5" ), out );
		assertTrue( out.contains( "Address of Sender: " + Jthereum.getMyAddress( "test" ).toLowerCase() ) );
		assertEquals( BigInteger.valueOf( 5 ), Jthereum.getBalance( "test", addressOf( BasicInfoGetter.class, "test" ) ) );
	}

	@Test
	void tokenTransferItsEventAndProxiesOfAnERC20DeployedElsewhere() throws Exception
	{
		assertTrue( runMain( BasicToken.class ).contains( "My Balance: 99,999,999,999,999,000" ) );
		final BasicToken token = Jthereum.createProxy( BasicToken.class );
		final Address to = new Address( "0x00000000000000000000000000000000000000b0" );
		token.transfer( to, new Uint256( 5 ) );
		// A log with no topics is put ahead of the real one to check that event decoding skips it
		// and still finds the single Transfer.
		final Log anonymous = new Log();
		anonymous.setTopics( List.of() );
		final CallResult<?> last = ( ( ContractProxyHelper ) token ).getLastCallResult();
		last.getTransactionReceipt().getLogs().add( 0, anonymous );
		assertEquals( 1, last.getAllEmittedEventsFromLastCallResult( new Class[] { ERC20.Transfer.class } ).length );
		assertEquals( 1, ( ( ContractProxyHelper ) token ).getEmittedEventsFromLastCallResult( ERC20.Transfer.class ).length );
		final GenericEventLogItem<?>[] events = ( ( ContractProxyHelper ) token ).getAllEmittedEventsFromLastCallResult( ERC20.Transfer.class );
		assertTrue( events[0].toString().contains( "\tto = " + to + "\n\tvalue = 5\n" ), events[0].toString() );
		// The count of three includes a field besides the to and value matched in the printed
		// text.
		assertEquals( 3, events[0].getFieldCount() );

		final String address = addressOf( BasicToken.class, "test" );
		// The same BasicToken address is then read through the generic ERC20 proxy, a proxy that
		// calls it from its constructor, ERC20TokenInfo and the WETH9 interface, whose totalSupply
		// reads BasicToken's supply.
		final ERC20 erc20 = ERC20GenericProxy.getTokenProxy( "test", address );
		assertEquals( "BAS", erc20.symbol() );
		assertEquals( "BAS", Jthereum.createProxy( SymbolReadWhenBuilt.class, "test", address ).symbolReadWhenBuilt );
		assertEquals( BigInteger.valueOf( 5 ), erc20.balanceOf( to ).bigIntegerValue() );
		final ERC20TokenInfo info = ERC20TokenInfo.getTokenInfo( "test", address );
		assertEquals( 8, info.getDecimals() );
		assertTrue( info.toString().contains( "Basic Token" ) );
		assertEquals( BigInteger.valueOf( 100000000000000000L ), Jthereum.createProxy( WETH9.class, "test", address ).totalSupply().bigIntegerValue() );
	}

	/** An ERC20 proxy that calls the token from its constructor. */
	public static class SymbolReadWhenBuilt extends ERC20GenericProxy
	{
		final String symbolReadWhenBuilt;

		public SymbolReadWhenBuilt()
		{
			// Calls to the chain from a proxy's constructor need this opt-in first; symbol() then
			// runs while the object is still being built.
			allowBlockchainCallsDuringConstructor();
			symbolReadWhenBuilt = symbol();
		}
	}

	@Test
	void transactionsWithNoPriorityFeeAndANodeOfAnotherChainRefusedEachTime() throws Exception
	{
		final Properties props = Jthereum.getJthereumProperties().getPropertiesObject();
		final String fee = props.getProperty( "TEST_GasPriorityFee" );
		// A priority fee of 0 must still let the deployment and its call go through; the old value
		// is restored in finally.
		props.setProperty( "TEST_GasPriorityFee", "0" );
		try
		{
			assertTrue( runMain( SimpleSetValueContract.class ).contains( "Got value: 7" ) );
		}
		finally
		{
			props.setProperty( "TEST_GasPriorityFee", fee );
		}
		// The call is made twice because each attempt must throw again: a refused connection must
		// not be kept as usable for the next request.
		assertThrows( Error.class, () -> Web3JConnectionCache.getWeb3jConnection( "ropsten", "http://127.0.0.1:8545", 1234, false ) );
		assertThrows( Error.class, () -> Web3JConnectionCache.getWeb3jConnection( "ropsten", "http://127.0.0.1:8545", 1234, false ) );
	}

	@Test
	void eventsReadBackFromTheChain() throws Exception
	{
		final String out = runMain( SimpleEventDemo.class );
		// The event's fields print in declaration order with strings quoted, and the block line
		// shows its number with digit grouping.
		assertTrue( out.contains( "SimpleEvent\n{\n\ts1 = \"Example Co\"\n\ts2 = \"I Like\"\n\tswitched = true\n}" ), out );
		assertTrue( out.matches( "(?s).*Block #[0-9,]+ at .*" ) );
	}

	@Test
	void arrayArgumentsAndGrowableArrayReturnsOfAUsersContract() throws Exception
	{
		// The same second source root as above lets LoopContract's source be found under
		// src/test/java.
		Jthereum.getJthereumProperties().getPropertiesObject().setProperty( "sourceRootDirectory2", "src/test/java" );
		runMain( LoopContract.class );
		final LoopContract loop = Jthereum.createProxy( LoopContract.class );
		loop.add( new Uint( 11 ) );
		loop.add( new Uint( 12 ) );
		// Two pushes read back as a GrowableArray printed as [11, 12]; middle returns index 1 of a
		// fixed array, and larger shows a negative int kept through the round trip.
		assertEquals( "[11, 12]", loop.getValues().toString() );
		assertEquals( "6", loop.middle( new Uint[] { new Uint( 5 ), new Uint( 6 ), new Uint( 7 ) } ).toString() );
		assertEquals( -4, loop.larger( new int[] { -4, -8 } ) );
	}
}
