/*
 * Creates web3j HTTP connections and reuses them for later calls with the same URL, polling
 * interval and raw-response flag. When a connection is first built, the node's net_version is read
 * and recorded in IDs, and it is checked against the chain ID expected for the given blockchain
 * name. getWeb3jConnection fills both maps; getBlockchainIDForConnection only reads IDs, so it
 * must come after a successful getWeb3jConnection for that object. Both maps are static and shared
 * by all callers.
 */
package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.Jthereum;
import com.u7.util.HashMapWithNoDuplicatesAllowed;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.format.TextSpreadSheetFormatter;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Async;

@U7Copyright
public class Web3JConnectionCache
{
	// The expected blockchain ID for well known blockchains. Look up is done by blockchain name.
	static final Map<String, BigInteger> expectedIDsByBlockchainName = new LinkedHashMapWithNoDuplicatesAllowed<>();

	/**
	 * Wraps the id as BigInteger so the map can be compared directly with the ID parsed from the
	 * node; "optimism", "op" and "o" are separate keys that share the value 10.
	 */
	private static void putExpectedID(String blockchain, long id)
	{
		expectedIDsByBlockchainName.put(blockchain, BigInteger.valueOf(id));
	}

	static
	{
		//@formatter:off
		putExpectedID("mainnet", 1);
		putExpectedID("g", 1337);

		putExpectedID("morden", 2);
		putExpectedID("ropsten", 3);
		putExpectedID("rinkeby", 4);
		putExpectedID("goerli", 5);
		putExpectedID("kovan", 42);

		putExpectedID("optimism", 10);
		putExpectedID("op", 10);
		putExpectedID("o", 10);

		putExpectedID("arbitrum", 42161);
		//@formatter:on
	}

	static final Map<String, Web3j> connections = new HashMapWithNoDuplicatesAllowed<>();
	static final Map<Web3j, BigInteger> IDs = new HashMap<>();

	public static synchronized Web3j getWeb3jConnection(String blockchainName, String url, long pollingInteval, boolean getRawResponse)
	{
		// The table keys are lowercase, so this makes the lookup below case-insensitive; for
		// example "Goerli" finds 5. A null name throws NullPointerException here.
		blockchainName = blockchainName.toLowerCase();

		// The blockchain name is not part of the key, so calls with "goerli" and "kovan" at the
		// same URL, interval and flag share one connection. The name check below runs only when
		// the connection is first built.
		String key = url + "_" + pollingInteval + "_" + getRawResponse;

		Web3j web3j = connections.get(key);
		if (web3j != null)
		{
			return web3j;
		}
		else
		{
			// All connections share web3j's default scheduled executor for polling; only the HTTP
			// client's raw-response setting differs between the two branches.
			ScheduledExecutorService executor = Async.defaultExecutorService();
			OkHttpClient customClient = CustomConnectionBuilder.getCustomOkHttpClientInstance();

			if (getRawResponse)
				web3j = Web3j.build(new HttpService(url, customClient, true), pollingInteval, executor);
			else
				web3j = Web3j.build(new HttpService(url, customClient), pollingInteval, executor);
		}

		String netVersion;
		try
		{
			// A blocking RPC call; an I/O failure becomes an unchecked Error, so callers get no
			// checked exception.
			netVersion = web3j.netVersion().send().getNetVersion();
		}
		catch (IOException E)
		{
			throw new Error(E);
		}

		if (netVersion == null)
		{
			// Only a log line: a null version still reaches the BigInteger constructor below,
			// which throws NullPointerException.
			Jthereum.p("Got null Net Version!!");
		}

		// The node's version must be a decimal string; anything else throws NumberFormatException
		// before any map is touched.
		BigInteger blockchainID = new BigInteger(netVersion);

		// Recorded before the check, so a node that fails the check still has an entry here even
		// though it is not cached.
		IDs.put(web3j, blockchainID);

		BigInteger expectedID = expectedIDsByBlockchainName.get(blockchainName);

		// Names missing from the table, and null IDs, skip the check, so any node is accepted for
		// an unknown name.
		if (expectedID != null && !expectedID.equals(blockchainID))
		{
			String msg = "ERROR: Expected blockchain ID for '" + blockchainName + "' should be " + expectedID + ", but the node at " + url + " returned " + blockchainID;
			Jthereum.p(msg);

			Jthereum.p("Expected ID values for well known blockchains: ");
			Jthereum.p(getExpectedBlockchainIDsTableAsString());
			throw new Error(msg);
		}

		// Cached only once its ID is known and checked, so a refused node is asked again next time.
		connections.put(key, web3j);

		return web3j;
	}

	public static BigInteger getExpectedBlockchainIDFromBlockchainName(String blockchain)
	{
		// No lowercasing here, unlike getWeb3jConnection, so "Mainnet" returns null while
		// "mainnet" returns 1.
		return expectedIDsByBlockchainName.get(blockchain);
	}

	public static BigInteger getBlockchainIDForConnection(Web3j w)
	{
		BigInteger id = IDs.get(w);
		// With assertions off, an object never passed through getWeb3jConnection yields null
		// instead of failing.
		assert id != null;
		return id;
	}

	public static String getExpectedBlockchainIDsTableAsString()
	{
		TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
		t.addColumnHeader("Blockchain");
		t.addColumnHeader("ID");

		// Gives one row per name, so names that share an ID each get their own row.
		for (Map.Entry<String, BigInteger> e : expectedIDsByBlockchainName.entrySet())
		{
			t.addCellValue(e.getKey());
			t.addCellValue(e.getValue());
			t.nextRow();
		}

		return t.toString();
	}

	public static void main(String[] args)
	{
		// Prints the expected-ID table; needs no node or network access.
		Jthereum.p(getExpectedBlockchainIDsTableAsString());
	}
}
