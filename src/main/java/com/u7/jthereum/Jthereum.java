/*
 * Static entry points that a contract class's main uses to compile and deploy the class, build
 * call proxies, send ether and read balances, blocks and logged events. Most calls build a fresh
 * CommonJthereumArguments and set only what the caller gave. The argument manager fills in the
 * rest from the calling class, its deployments, its annotations and the lazily loaded properties.
 * Deployment compiles first, then signs a creation transaction offline and sends it. It records
 * the new address in DeployedContractDB and can then submit the source for verification. Console
 * output goes through p, which the properties can silence.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.internal.CommonJthereumArguments;
import com.u7.jthereum.internal.DeployedContractDB;
import com.u7.jthereum.internal.DeployedContractRecord;
import com.u7.jthereum.internal.EtherscanSourceCodeDetails;
import com.u7.jthereum.internal.JthereumPropertiesFromFile;
import com.u7.jthereum.internal.ProxyUtilities;
import com.u7.jthereum.internal.Web3JConnectionCache;
import com.u7.jthereum.internal.abi.EtherscanUtils;
import com.u7.jthereum.internal.compile.CompilationManager;
import com.u7.jthereum.support.BlockDetails;
import com.u7.jthereum.support.EthereumUtils;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.support.RunExternalCompiler;
import com.u7.util.gg;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.EthFilter;
import org.web3j.protocol.core.methods.response.EthLog;
import org.web3j.protocol.core.methods.response.Log;

/**
 * The facade a contract class's main calls: compile, deploy, create proxies and read the chain.
 * The no-argument forms act on the calling class.
 */
@U7Copyright
public class Jthereum
{
	/**
	 * Wei per unit: ether is 10^18 wei, finney 10^15, szabo 10^12 and gwei 10^9; each fits in a
	 * long, whose maximum is about 9.2 × 10^18.
	 */
	public static final long ETHER = 1_000_000_000_000_000_000L;
	public static final long FINNEY = 1_000_000_000_000_000L;
	public static final long SZABO = 1_000_000_000_000L;
	public static final long GWEI = 1_000_000_000L;

	/**
	 * Loaded on first use by getJthereumProperties and shared by every later call, including the
	 * argument manager's suppliers.
	 */
	private static JthereumProperties jthereumProperties;

	/**
	 * Synchronized so that concurrent first calls read the properties file once. An IOException is
	 * rethrown unchecked, and the field then stays null, so the next call tries the load again.
	 */
	public static synchronized JthereumProperties getJthereumProperties()
	{
		if ( jthereumProperties == null )
		{
			try
			{
				jthereumProperties = new JthereumPropertiesFromFile();
			}
			catch ( IOException e )
			{
				throw new RuntimeException( e );
			}
		}
		return jthereumProperties;
	}

	/**
	 * Prints the line unless the properties suppress console messages, so the first call also
	 * loads the properties.
	 */
	public static void p( final String s )
	{
		if ( !getJthereumProperties().getSuppressConsoleMessagesAsBoolean() )
		{
			System.out.println( s );
		}
	}

	/**
	 * The class whose static method called into the facade: the first stack frame outside the
	 * facade and the framework packages.
	 */
	public static Class<?> getCallingClass()
	{
		// Walks from the innermost frame outward, so this method's own frame and the Jthereum
		// frames that led here are dropped, as are JDK and framework frames. The first remaining
		// declaring class wins, or null when every frame is filtered out. RETAIN_CLASS_REFERENCE
		// is what lets getDeclaringClass work.
		return StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).walk( frames -> frames
				.map( StackWalker.StackFrame::getDeclaringClass )
				.filter( c -> c != Jthereum.class && !isFrameworkClass( c.getName() ) )
				.findFirst().orElse( null ) );
	}

	/**
	 * Framework here means the JDK packages plus the jthereum internal and support packages and
	 * the default-arguments package. A lookup made from inside the argument manager therefore
	 * still lands on the user's class.
	 */
	private static boolean isFrameworkClass( final String name )
	{
		return name.startsWith( "java." ) || name.startsWith( "jdk." ) || name.startsWith( "sun." )
				|| name.startsWith( "com.u7.jthereum.internal." ) || name.startsWith( "com.u7.jthereum.support." )
				|| name.startsWith( "com.u7.defaultArguments." );
	}

	/**
	 * getCallerClass reports the caller of the method it is invoked in, so it has to be called
	 * here rather than from a helper.
	 */
	public static RunExternalCompiler compile()
	{
		// The direct caller: getCallingClass would skip XferTest1, which lives in an internal package.
		return compile( StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).getCallerClass() );
	}

	/**
	 * Translates the class to Solidity and compiles it; null when translation reports errors or
	 * the compiler fails.
	 */
	public static RunExternalCompiler compile( final Class<?> cls )
	{
		// Errors and warnings are counted while generateSoliditySource runs, so the counts are
		// read only after it returns.
		final CompilationManager manager = new CompilationManager( cls );
		final String source = manager.generateSoliditySource();
		// Any translation error stops here, before the external compiler runs; warnings alone do
		// not stop it.
		if ( manager.getnErrors() > 0 )
		{
			p( "Compilation stopped: " + manager.getnErrors() + " error(s) and " + manager.getnWarnings() + " warning(s) in " + cls.getName() + "." );
			return null;
		}
		final RunExternalCompiler compiler = new RunExternalCompiler();
		try
		{
			// On success the same compiler object is returned, so the caller can read its binary
			// output and, after deployment, its address.
			return compiler.compile( cls.getSimpleName(), source ) ? compiler : null;
		}
		catch ( IOException e )
		{
			p( "Error, could not run the compiler: " + e );
			return null;
		}
	}

	/**
	 * The forms without a class call getCallingClass here, while the user's code is still on the
	 * stack above Jthereum.
	 */
	public static RunExternalCompiler compileAndDeploy()
	{
		return compileAndDeploy( getCallingClass(), null, null );
	}

	public static RunExternalCompiler compileAndDeploy( final String blockchainName )
	{
		return compileAndDeploy( getCallingClass(), blockchainName, null );
	}

	/**
	 * The private form takes verifySource as a Boolean, so that null means the per-chain property
	 * or its default of false decides.
	 */
	public static RunExternalCompiler compileAndDeploy( final String blockchainName, final boolean verifySource )
	{
		return compileAndDeploy( getCallingClass(), blockchainName, verifySource );
	}

	/**
	 * Compiles the class and deploys it to the named blockchain, or with none named to the default
	 * one (a recent deployment elsewhere does not count); null on any failure.
	 */
	private static RunExternalCompiler compileAndDeploy( final Class<?> cls, final String blockchainName, final Boolean verifySource )
	{
		// Compiling first means a translation or compiler failure returns null before any
		// connection, key or gas value is looked up.
		final RunExternalCompiler compiler = compile( cls );
		if ( compiler == null )
		{
			return null;
		}
		try
		{
			final CommonJthereumArguments args = new CommonJthereumArguments();
			args.setContractClass( cls );
			args.setIgnoreRecentBlockchainForClass( true );
			if ( blockchainName != null )
			{
				// Chain names are lowercased, as the argument manager lowercases the names it
				// takes from @DefaultContractLocation.
				args.setBlockchainName( blockchainName.toLowerCase() );
			}
			if ( verifySource != null )
			{
				args.setVerifySource( verifySource );
			}
			// The connection and the chain name are resolved through the manager's suppliers; any
			// failure while resolving them ends in the catch below.
			final Web3j web3j = args.getWeb3jConnection();
			final String chain = args.getBlockchainName();
			// The sender's transaction count at the latest block becomes the nonce of the creation
			// transaction.
			final BigInteger nonce = web3j.ethGetTransactionCount( args.getMyAddress(), DefaultBlockParameterName.LATEST ).send().getTransactionCount();
			// Signed offline with zero value and the last compile's binary as the init code. The
			// chain ID comes from the connection, so the signature is tied to that chain.
			final String tx = EthereumUtils.simpleGenerateOfflineContractCreationTransaction( nonce.longValue(), BigInteger.ZERO, args.getGasPrice(),
					args.getGasPriorityFee(), args.getGasLimit(), args.getPrivateKey(), gg.toByteArray( compiler.getBinOutputFromLastCompile() ),
					Web3JConnectionCache.getBlockchainIDForConnection( web3j ) );
			args.dumpValues( "Jthereum.compileAndDeploy()" );
			p( "Deploying " + cls.getSimpleName() + " to blockchain '" + chain + "':" );
			// The result object receives the receipt from sendRawTransaction. On false nothing is
			// recorded and null is returned.
			final CallResult<?> result = new CallResult<>( cls, chain );
			if ( !EthereumUtils.sendRawTransaction( web3j, tx, BigInteger.ZERO, args.getGasPrice(), result, chain ) )
			{
				return null;
			}
			// The receipt's contract address is stored on the compiler and recorded in
			// DeployedContractDB under the class name and the chain.
			final String address = result.getTransactionReceipt().getContractAddress();
			compiler.setDeployedAddress( address );
			DeployedContractDB.addRecord( new DeployedContractRecord( cls.getName(), chain, address ) );
			p( "Contract " + cls.getSimpleName() + " deployed to blockchain '" + chain + "' at address " + address );
			// Verification runs only when verifySource resolves to true. A null result from
			// verifySourceCode only skips the message; the deployment still counts as done.
			if ( args.getVerifySource() && EtherscanUtils.verifySourceCode( args, compiler ) != null )
			{
				p( "Source of " + cls.getSimpleName() + " submitted for verification on blockchain '" + chain + "'." );
			}
			return compiler;
		}
		catch ( Exception | Error e )
		{
			// Because Exception and Error are both caught, every failure after compiling is
			// reported here and returns null instead of propagating.
			p( "Error, deployment of " + cls.getSimpleName() + " failed: " + e.getMessage() );
			return null;
		}
	}

	/**
	 * A Java proxy class generated from the verified source that the block explorer of the
	 * address's chain holds; null when it holds none.
	 */
	public static EtherscanSourceCodeDetails generateJavaProxyFromEtherscanSource( final String address )
	{
		// Only the address is set; the chain used for the explorer lookup comes from the manager's
		// suppliers.
		final CommonJthereumArguments args = new CommonJthereumArguments();
		args.setAddress( address );
		return EtherscanUtils.generateJavaProxyFromEtherscanSource( args, null );
	}

	/**
	 * Class, chain and address left null are resolved by the manager, so createProxy() called in a
	 * contract class's main targets that class.
	 */
	public static <T> T createProxy()
	{
		return createProxy( null, null, null );
	}

	public static <T> T createProxy( final String blockchainName )
	{
		return createProxy( null, blockchainName, null );
	}

	public static <T> T createProxy( final Class<T> cls )
	{
		return createProxy( cls, null, null );
	}

	public static <T> T createProxy( final Class<T> cls, final String blockchainName )
	{
		return createProxy( cls, blockchainName, null );
	}

	/**
	 * A proxy whose methods call the contract; what is not given (null) comes from the argument
	 * manager: the calling class, its recent deployment, its default location, the properties.
	 */
	@SuppressWarnings( "unchecked" )
	public static <T> T createProxy( final Class<T> cls, final String blockchainName, final String address )
	{
		final CommonJthereumArguments args = new CommonJthereumArguments();
		if ( cls != null )
		{
			args.setContractClass( cls );
		}
		if ( blockchainName != null )
		{
			args.setBlockchainName( blockchainName.toLowerCase() );
		}
		if ( address != null )
		{
			args.setAddress( address );
		}
		// getContractClass resolves the calling class when none was set. The cast to T is erased,
		// so a mismatched target type throws ClassCastException where the caller assigns the
		// result.
		return ( T ) ProxyUtilities.internalCreateProxyObject( args.getContractClass(), args );
	}

	/**
	 * blockchainName must not be null, since it is lowercased directly. A failure reading the
	 * nonce is rethrown as an Error.
	 */
	public static void sendEth( final String blockchainName, final String toAddress, final BigInteger weiAmount )
	{
		final CommonJthereumArguments args = new CommonJthereumArguments();
		args.setBlockchainName( blockchainName.toLowerCase() );
		final Web3j web3j = args.getWeb3jConnection();
		final BigInteger nonce;
		try
		{
			nonce = web3j.ethGetTransactionCount( args.getMyAddress(), DefaultBlockParameterName.LATEST ).send().getTransactionCount();
		}
		catch ( IOException e )
		{
			throw new Error( e );
		}
		// Built and signed offline from the arguments' key and gas settings, with the chain ID
		// taken from the connection.
		final String tx = EthereumUtils.simpleGenerateOfflineTransaction( args, toAddress, weiAmount, nonce, Web3JConnectionCache.getBlockchainIDForConnection( web3j ) );
		args.dumpValues( "Jthereum.sendEth()" );
		p( "Sending " + weiAmountToString( weiAmount ) + " to " + toAddress + ":" );
		// The CallResult has no contract class, because a plain value transfer involves no
		// contract.
		EthereumUtils.sendRawTransaction( web3j, tx, weiAmount, args.getGasPrice(), new CallResult<>( null, args.getBlockchainName() ), args.getBlockchainName() );
	}

	/**
	 * Without a chain name, the address belongs to whatever chain the manager resolves for the
	 * calling class; the other form fixes the chain first.
	 */
	public static String getMyAddress()
	{
		return new CommonJthereumArguments().getMyAddress();
	}

	public static String getMyAddress( final String blockchainName )
	{
		final CommonJthereumArguments args = new CommonJthereumArguments();
		args.setBlockchainName( blockchainName.toLowerCase() );
		return args.getMyAddress();
	}

	/**
	 * Queries the node through the properties' Web3j factory rather than the argument manager, so
	 * blockchainName is used as given and not lowercased. The balance is in wei at the latest
	 * block.
	 */
	public static BigInteger getBalance( final String blockchainName, final String address )
	{
		try
		{
			return getJthereumProperties().createWeb3JForBlockchain( blockchainName ).ethGetBalance( address, DefaultBlockParameterName.LATEST ).send().getBalance();
		}
		catch ( IOException e )
		{
			throw new Error( e );
		}
	}

	/**
	 * For example 1500000000000000000 gives "1.5 ETH (1,500,000,000,000,000,000 wei)".
	 */
	public static String weiAmountToString( final BigInteger weiAmount )
	{
		// movePointLeft(18) divides by 10^18 exactly, and stripTrailingZeros followed by
		// toPlainString drops padding without switching to exponent form. For example, 10^19 wei
		// becomes 10.000000000000000000, then 1E+1, and is printed as "10".
		return new BigDecimal( weiAmount ).movePointLeft( 18 ).stripTrailingZeros().toPlainString() + " ETH (" + gg.cf( weiAmount ) + " wei)";
	}

	public static String transactionHashToEtherscanLink( final String blockchainName, final String transactionHash )
	{
		// The explorer base URL names an address path, so replacing /address/ with /tx/ and
		// appending the hash turns it into a link to the transaction.
		final String base = EtherscanUtils.getBaseURL( blockchainName, false );
		if ( base == null )
		{
			return "(No block explorer link for blockchain '" + blockchainName + "'.)";
		}
		return base.replace( "/address/", "/tx/" ) + transactionHash;
	}

	public static BlockDetails getBlockDetails( final String blockchainName, final long blockNumber )
	{
		try
		{
			// false requests only transaction hashes in the block, not full transaction objects.
			return new BlockDetails( getJthereumProperties().createWeb3JForBlockchain( blockchainName )
					.ethGetBlockByNumber( DefaultBlockParameter.valueOf( BigInteger.valueOf( blockNumber ) ), false ).send().getBlock() );
		}
		catch ( IOException e )
		{
			throw new Error( e );
		}
	}

	/**
	 * The events the calling class's contract has logged since it was deployed, each decoded into
	 * its @EventClass (nested in the class, its superclasses or interfaces) and with its block
	 * details.
	 */
	@SuppressWarnings( "unchecked" )
	public static <T> GenericEventLogItem<T>[] getEventsFromBlockchain()
	{
		final CommonJthereumArguments args = new CommonJthereumArguments();
		final Class<?> cls = args.getContractClass();
		final String chain = args.getBlockchainName();
		// The filter starts at the contract's deployment block and ends at the latest block, and
		// it matches only logs from the resolved address.
		final EthFilter filter = new EthFilter( DefaultBlockParameter.valueOf( BigInteger.valueOf( args.getContractDeploymentBlock() ) ),
				DefaultBlockParameterName.LATEST, args.getAddress() );
		final List<EthLog.LogResult> logs;
		try
		{
			logs = args.getWeb3jConnection().ethGetLogs( filter ).send().getLogs();
		}
		catch ( IOException e )
		{
			throw new Error( e );
		}
		// LinkedHashSet keeps the order in which classes are found and drops a class that is
		// reached twice through different supertypes.
		final Set<Class<?>> eventClasses = new LinkedHashSet<>();
		addEventClasses( cls, eventClasses );
		// Java does not allow a generic array to be created directly, so a raw array is made and
		// used as the generic type, hence the unchecked suppression.
		final GenericEventLogItem<T>[] items = new GenericEventLogItem[logs.size()];
		for ( int i = 0; i < items.length; i++ )
		{
			items[i] = GenericEventLogItem.makeGenericEventLogItem( ( Log ) logs.get( i ).get(), chain );
			items[i].setEventClassInstanceFromClasses( eventClasses.toArray( new Class[0] ) );
			// Called so that each item's block details are loaded before the array is returned;
			// the returned value itself is not used here.
			items[i].getBlockDetails();
		}
		return items;
	}

	private static void addEventClasses( final Class<?> cls, final Set<Class<?>> eventClasses )
	{
		// Stops at null, which is the superclass of Object and of an interface, and at Object,
		// which declares no nested classes.
		if ( cls == null || cls == Object.class )
		{
			return;
		}
		// getDeclaredClasses returns only directly nested members, so an event class nested two
		// levels deep is not found.
		for ( final Class<?> nested : cls.getDeclaredClasses() )
		{
			if ( nested.isAnnotationPresent( EventClass.class ) )
			{
				eventClasses.add( nested );
			}
		}
		// Superclasses are searched before interfaces. For A extends B implements I, the order is
		// A's events, then B's and those of B's interfaces, then I's.
		addEventClasses( cls.getSuperclass(), eventClasses );
		for ( final Class<?> i : cls.getInterfaces() )
		{
			addEventClasses( i, eventClasses );
		}
	}
}
