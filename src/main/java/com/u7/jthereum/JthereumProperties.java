/*
 * Reads and writes Jthereum settings held in a java.util.Properties object that the implementing
 * class supplies through getPropertiesObject. Per-blockchain settings are keyed by the blockchain
 * name upper-cased plus a suffix, so "mainnet" reads MAINNET_PrivateKey, while blockchain names
 * handed back are lower-cased. Flag values are parsed by stringToBoolean and gas values by
 * BigInteger. createWeb3JForBlockchain passes the configured URL to Web3JConnectionCache to get a
 * connection.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.installation.JthereumConfigurationProperties;
import com.u7.jthereum.internal.Web3JConnectionCache;
import com.u7.util.gg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import org.web3j.protocol.Web3j;

@U7Copyright
public interface JthereumProperties
{
	/**
	 * This is the only state. Every default method reads or writes this object, so a setter's
	 * change shows in the matching getter at once.
	 */
	Properties getPropertiesObject();

	public default String
	getSourceRootDirectory(int n)
	{
		// Numbered keys: for example, n = 2 reads sourceRootDirectory2.
		return(getPropertiesObject().getProperty("sourceRootDirectory" + n));
	}

	public default String
	getETHERSCAN_API_KEY()
	{
		return(getPropertiesObject().getProperty("ETHERSCAN_API_KEY"));
	}

	public default String
	getDefaultBlockchainName()
	{
		// Lower-cased to match the names that getConfiguredBlockchains returns.
		String name = getPropertiesObject().getProperty("DEFAULT_BLOCKCHAIN");

		if(name == null) return(null);

		return(name.toLowerCase());
	}

	public default String[]
	getConfiguredBlockchains()
	{
		List<String> blockchains = new ArrayList<String>();

		Properties p = getPropertiesObject();

		// The TreeSet sorts the keys, so blockchains come back in key order; stringPropertyNames
		// also includes keys from any default Properties.
		TreeSet<String> names = new TreeSet<String>(p.stringPropertyNames());

		for(String name : names)
		{
			if(name.endsWith("_Web3j_URL") == false) continue;

			int index = name.indexOf("_Web3j_URL");
			// For example, Test_Web3j_URL yields test. Keys that differ only in case, such as
			// MAIN_Web3j_URL and main_Web3j_URL, both yield main, so the name appears twice.
			blockchains.add(name.substring(0, index).toLowerCase());
		}

		return(blockchains.toArray(new String[blockchains.size()]));
	}

		/** This is normally null, but if set it overrides the blockchain that is used */
	public default String
	getOverrideBlockchainName()
	{
		String name = getPropertiesObject().getProperty("OVERRIDE_BLOCKCHAIN");

		if(name == null) return(null);

		return(name.toLowerCase());
	}

	public default BigInteger
	getPrivateKeyAsBigInteger(String blockchainName)
	{
		String privateKey = getPrivateKey(blockchainName);

		if(privateKey == null) return null;

		return(gg.toUnsignedBigInteger(privateKey));
	}

	public default String
	getInstallationID()
	{
		String id = getPropertiesObject().getProperty("INSTALLATION_ID");

		// An INSTALLATION_ID property takes precedence over the installation configuration.
		if(id != null) return(id);

		id = JthereumConfigurationProperties.getInstance().getInstallationID();

		return(id);
	}

	public default void
	setPrivateKey(BigInteger privateKey)
	{
		// Needs DEFAULT_BLOCKCHAIN to be set. If it is missing, the name is null and building the
		// key in setPrivateKey throws NullPointerException.
		setPrivateKey(getDefaultBlockchainName(), privateKey);
	}

	public default void
	setPrivateKey(String blockchainName, BigInteger privateKey)
	{
		// Stored as lower-case hex without a 0x prefix; for example, 255 becomes ff.
		setPrivateKey(blockchainName, privateKey.toString(16));
	}

	public default void
	setPrivateKey(String blockchainName, String privateKey)
	{
		// The name is upper-cased, so any case of the same blockchain name reaches the same key.
		getPropertiesObject().setProperty(blockchainName.toUpperCase() + "_PrivateKey", privateKey);
	}

	public default String
	getPrivateKey(String blockchainName)
	{
		return(getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_PrivateKey"));
	}

	public default String
	getWeb3j_URL(String blockchainName)
	{
		return(getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_Web3j_URL"));
	}

	public default String
	getVerifySource(String blockchainName)
	{
		return(getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_VERIFY_SOURCE"));
	}

	public default boolean
	getVerifySourceAsBoolean(String blockchainName)
	{
		return(stringToBoolean(getVerifySource(blockchainName)));
	}

	public default String
	getDumpArgumentDetailsToConsole()
	{
		return(getPropertiesObject().getProperty("DUMP_ARGUMENT_DETAILS_TO_CONSOLE"));
	}

	public default boolean
	getDumpArgumentDetailsToConsoleAsBoolean()
	{
		return(stringToBoolean(getDumpArgumentDetailsToConsole()));
	}

	public default String
	getSuppressConsoleMessages()
	{
		return(getPropertiesObject().getProperty("SUPPRESS_CONSOLE_MESSAGES"));
	}

	public default boolean
	getSuppressConsoleMessagesAsBoolean()
	{
		return(stringToBoolean(getSuppressConsoleMessages()));
	}

	public default void
	setSuppressConsoleMessages(boolean suppressConsoleMessages)
	{
		// Writes t or f, which stringToBoolean reads back as true or false.
		final String v = (suppressConsoleMessages ? "t" : "f");

		getPropertiesObject().setProperty("SUPPRESS_CONSOLE_MESSAGES", v);
	}

	public void
	suspendConsoleMessages();

	public void
	resumeConsoleMessages();

	public default void
	setGasPrice(String blockchainName, long gasPrice)
	{
		// Stored as a decimal string. getGasPrice parses it back, and text that is not a decimal
		// integer makes it throw NumberFormatException.
		getPropertiesObject().setProperty(blockchainName.toUpperCase() + "_GasPrice", Long.toString(gasPrice));
	}

	public default void
	setGasPrice(String blockchainName, BigInteger gasPrice)
	{
		getPropertiesObject().setProperty(blockchainName.toUpperCase() + "_GasPrice", gasPrice.toString());
	}

	public default BigInteger
	getGasPrice(String blockchainName)
	{
		String gasPriceString = getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_GasPrice");

		if(gasPriceString == null) return(null);

		return(new BigInteger(gasPriceString));
	}

	public default void
	setGasPriorityFee(String blockchainName, long gasPriorityFee)
	{
		getPropertiesObject().setProperty(blockchainName.toUpperCase() + "_GasPriorityFee", Long.toString(gasPriorityFee));
	}

	public default void
	setGasPriorityFee(String blockchainName, BigInteger gasPriorityFee)
	{
		getPropertiesObject().setProperty(blockchainName.toUpperCase() + "_GasPriorityFee", gasPriorityFee.toString());
	}

	public default BigInteger
	getGasPriorityFee(String blockchainName)
	{
		String gasPriorityFeeString = getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_GasPriorityFee");

		if(gasPriorityFeeString == null) return(null);

		return(new BigInteger(gasPriorityFeeString));
	}

	public default BigInteger
	getGasLimit(String blockchainName)
	{
		String gasLimitString = getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_GasLimit");

		if(gasLimitString == null) return(null);

		return(new BigInteger(gasLimitString));
	}

	public default String
	getShowGUI()
	{
		return(getPropertiesObject().getProperty("SHOW_GUI"));
	}

	public default boolean
	getShowGUIAsBoolean()
	{
		String showGUIString = getPropertiesObject().getProperty("SHOW_GUI");

		return(stringToBoolean(showGUIString));
	}

	public default String
	getGenerateAssemblyOutput()
	{
		return(getPropertiesObject().getProperty("GENERATE_ASSEMBLY_OUTPUT"));
	}

	public default boolean
	getGenerateAssemblyOutputAsBoolean()
	{
		String generateAssemblyOutput = getPropertiesObject().getProperty("GENERATE_ASSEMBLY_OUTPUT");

		return(stringToBoolean(generateAssemblyOutput));
	}

	public static boolean
	stringToBoolean(String booleanAsString)
	{
		if(booleanAsString == null) return(false);

		// Case-insensitive. Anything outside these five spellings, such as "on" or an empty value,
		// counts as false.
		switch(booleanAsString.toLowerCase())
		{
			case "true": case "t": case "yes": case "y": case "1":
				return(true);

			default:
				return(false);
		}
	}

    public default Web3j
	createWeb3JForBlockchain(String blockchainName)
	{
		// Lower-cased before both uses; getWeb3j_URL upper-cases it again for the property key, so
		// only the cache call sees the lower-case form.
		blockchainName = blockchainName.toLowerCase();

		String url = getWeb3j_URL(blockchainName);

		return(Web3JConnectionCache.getWeb3jConnection(blockchainName, url, 800L, false));
	}
}
