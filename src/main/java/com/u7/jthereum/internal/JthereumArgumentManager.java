/*
 * The singleton's constructor registers the suppliers for each common argument: contract class,
 * blockchain name, address, private key, node URL, three gas values and the verification flag.
 * Each supplier receives the arguments object being resolved and returns a value or null.
 * Chain-specific values and default-location addresses are read only once the chain name is set,
 * so the chain must resolve before them.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.defaultArguments.ArgumentDescriptor;
import com.u7.defaultArguments.ArgumentManager;
import com.u7.defaultArguments.ArgumentSupplierContract;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.annotations.DefaultContractLocation;

import java.math.BigInteger;
import java.util.function.Function;

/**
 * Where each common argument comes from when it is not given: suppliers in ascending order, then a
 * built-in default or the error contract, whose text names what is missing. Every supplier runs on
 * each lookup, so none resolves another unresolved argument.
 */
@U7Copyright
public class JthereumArgumentManager extends ArgumentManager<CommonJthereumArguments>
{
	private static JthereumArgumentManager instance;

	/**
	 * Created lazily under the class lock, so concurrent first calls build the supplier table only
	 * once.
	 */
	public static synchronized JthereumArgumentManager getInstance()
	{
		if (instance == null)
			instance = new JthereumArgumentManager();

		return instance;
	}

	private JthereumArgumentManager()
	{
		// The only supplier is the first non-framework caller on the stack; with none, the error
		// contract below applies.
		add(Class.class, "contractClass", 100, "the calling class", g -> Jthereum.getCallingClass());
		error(Class.class, "contractClass", "ERROR: No contract class given, and none found among the callers.");

		// The override at order 100 comes before a recent deployment at 200, so the property
		// redirects every class. A value of " local " yields "local", and a blank value counts as
		// unset.
		add(String.class, "blockchainName", 100, "OVERRIDE_BLOCKCHAIN in the properties", g -> nonEmpty(props().getOverrideBlockchainName()));
		add(String.class, "blockchainName", 200, "the most recent deployment of <class>", g -> g.getRecentBlockchainForClass());
		add(String.class, "blockchainName", 300, "@DefaultContractLocation of <class>", g -> getDefaultLocationBlockchain(g));
		add(String.class, "blockchainName", 400, "DEFAULT_BLOCKCHAIN in the properties", g -> nonEmpty(props().getDefaultBlockchainName()));
		error(String.class, "blockchainName", "ERROR: No blockchain given for <class>: name one, or set DEFAULT_BLOCKCHAIN in jthereum.properties.");

		add(String.class, "address", 100, "the most recent deployment of <class> on '<blockchain>'", g -> g.getRecentAddressForClassAndBlockchain());
		add(String.class, "address", 200, "@DefaultContractLocation of <class> for '<blockchain>'", g -> getDefaultLocationAddress(g));
		error(String.class, "address", "ERROR: No address known for <class> on blockchain '<blockchain>': deploy it there, give the address, or add a @DefaultContractLocation for '<blockchain>'.");

		// Per-chain values go through forChain, which returns null until the chain is set, so the
		// error contract reports what is missing instead of a read made with no chain.
		add(BigInteger.class, "privateKey", 100, "<BLOCKCHAIN>_PrivateKey in the properties", g -> forChain(g, chain -> props().getPrivateKeyAsBigInteger(chain)));
		error(BigInteger.class, "privateKey", "ERROR: No private key for blockchain '<blockchain>': set <BLOCKCHAIN>_PrivateKey in jthereum.properties.");

		add(String.class, "web3jURL", 100, "<BLOCKCHAIN>_Web3j_URL in the properties", g -> forChain(g, chain -> props().getWeb3j_URL(chain)));
		error(String.class, "web3jURL", "ERROR: Unknown blockchain '<blockchain>': set <BLOCKCHAIN>_Web3j_URL in jthereum.properties.");

		addGas("GasLimit", chain -> props().getGasLimit(chain));
		addGas("GasPrice", chain -> props().getGasPrice(chain));
		addGas("GasPriorityFee", chain -> props().getGasPriorityFee(chain));

		// A null property falls through to the default at ORDER_VALUE_DEFAULT, so verifySource
		// ends as FALSE rather than reaching an error contract.
		add(Boolean.class, "verifySource", 100, "<BLOCKCHAIN>_VERIFY_SOURCE in the properties", g -> forChain(g, chain -> props().getVerifySource(chain) == null ? null : props().getVerifySourceAsBoolean(chain)));
		addSupplierContract(new ArgumentSupplierContract<Boolean,CommonJthereumArguments>(new ArgumentDescriptor<>(Boolean.class, "verifySource"), ORDER_VALUE_DEFAULT, "default (no source verification)", g -> Boolean.FALSE));
	}

	private <T> void add(Class<T> type, String name, long order, String description, Function<CommonJthereumArguments,T> getter)
	{
		// Each ordinary supplier carries its getter; error contracts, registered below, carry a
		// null getter and ORDER_VALUE_ERROR, and their description is the message.
		addSupplierContract(new ArgumentSupplierContract<T,CommonJthereumArguments>(new ArgumentDescriptor<>(type, name), order, description, getter));
	}

	private <T> void error(Class<T> type, String name, String description)
	{
		addSupplierContract(new ArgumentSupplierContract<T,CommonJthereumArguments>(new ArgumentDescriptor<>(type, name), ORDER_VALUE_ERROR, description, null));
	}

	private static JthereumProperties props() { return Jthereum.getJthereumProperties(); }

	/**
	 * Trims the text and maps null, empty or whitespace-only text to null: "  " gives null and " a
	 * " gives "a".
	 */
	private static String nonEmpty(String s) { return (s == null || s.trim().isEmpty()) ? null : s.trim(); }

	private void addGas(String name, Function<String,BigInteger> getter)
	{
		// The argument name is the property suffix with its leading G made lowercase, so GasLimit
		// becomes gasLimit and GasPriorityFee becomes gasPriorityFee.
		String argumentName = "g" + name.substring(1);
		add(BigInteger.class, argumentName, 100, "<BLOCKCHAIN>_" + name + " in the properties", g -> forChain(g, getter));
		error(BigInteger.class, argumentName, "ERROR: No " + argumentName + " for blockchain '<blockchain>': set <BLOCKCHAIN>_" + name + " in jthereum.properties.");
	}

	/**
	 * The chain's own setting, or null while the chain is not resolved.
	 */
	private static <T> T forChain(CommonJthereumArguments g, Function<String,T> getter)
	{
		// Checks isBlockchainNameSet instead of resolving the chain, keeping to the rule that one
		// supplier does not resolve another argument.
		return g.isBlockchainNameSet() ? getter.apply(g.getBlockchainName()) : null;
	}

	private static DefaultContractLocation[] getLocations(CommonJthereumArguments g)
	{
		// With no contract class set there is nothing to read, and an empty array lets callers
		// loop without a null check.
		if (!g.isContractClassSet())
			return new DefaultContractLocation[0];

		return (DefaultContractLocation[]) g.getContractClass().getAnnotationsByType(DefaultContractLocation.class);
	}

	/**
	 * The location on DEFAULT_BLOCKCHAIN, else the first one that names a chain.
	 */
	private static String getDefaultLocationBlockchain(CommonJthereumArguments g)
	{
		// Example: with DEFAULT_BLOCKCHAIN "main" and locations for "Test" and then "MAIN", the
		// loop returns "main" at the second. With no match it returns "test", and locations with
		// blank names are skipped.
		String defaultBlockchain = props().getDefaultBlockchainName();
		String first = null;

		for (DefaultContractLocation location : getLocations(g))
		{
			String name = nonEmpty(location.blockchainName());

			if (name == null)
				continue;

			if (name.equalsIgnoreCase(defaultBlockchain))
				return name.toLowerCase();

			if (first == null)
				first = name.toLowerCase();
		}

		return first;
	}

	private static String getDefaultLocationAddress(CommonJthereumArguments g)
	{
		if (!g.isBlockchainNameSet())
			return null;

		for (DefaultContractLocation location : getLocations(g))
		{
			// The first location whose name matches the resolved chain, ignoring case, decides the
			// result, even when its address is blank and is therefore returned as null.
			if (location.blockchainName().equalsIgnoreCase(g.getBlockchainName()))
				return nonEmpty(location.address());
		}

		return null;
	}
}
