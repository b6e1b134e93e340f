package com.u7.jthereum.internal.abi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.internal.CommonJthereumArguments;
import com.u7.jthereum.internal.EtherscanInfo;
import com.u7.jthereum.internal.EtherscanSourceCodeDetails;
import com.u7.jthereum.support.RunExternalCompiler;
import com.u7.util.gg;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches contract ABIs and verified source from Etherscan-style APIs for a named chain, and turns
 * them into Java proxy sources through ABIToJavaConverter.
 */
public class EtherscanUtils
{
	/**
	 * Jackson maps by field name, so these fields must match the response keys; by default it also
	 * fails on any key not declared here.
	 */
	static class GetABI
	{
		public int status;
		public String message;
		public String result;
	}

	static class GetSourceCode
	{
		public int status;
		public String message;
		public EtherscanSourceCodeDetails[] result;
	}

	public static String generateJavaProxyFromEtherscanABI(CommonJthereumArguments args,
			String packageName,
			String classNameToUse)
	{
		String abi = getContractABI(args);
		ABIToJavaConverter.ContractLocation[] contractLocations = new ABIToJavaConverter.ContractLocation[] { new ABIToJavaConverter.ContractLocation(args.getBlockchainName(), args.getAddress()) };
		return ABIToJavaConverter.toJava(abi, packageName, classNameToUse, contractLocations);
	}

	/**
	 * 
	 * @param blockchainName
	 *            The blockchain name (valid values listed in
	 *            getBaseURL(forAPI=true))
	 * @param packageName
	 *            The package for Java to use when generating the proxy files
	 * @param addresses
	 *            The addresses of the source code to attempt to be downloaded
	 *            from etherscan.io. This is a best effort method - it will try
	 *            each contract, and if nothing could be found for a given
	 *            contract, it will be skipped, but an error will not be thrown,
	 *            and subsequent contracts in this list will be attempted.
	 */
	public static void generateAndSaveJavaProxiesFromEtherscanSource(String blockchainName,
			String packageName,
			String... addresses)
	{
		// Each address gets a fresh argument object, so no settings carry over; a null result
		// skips that address and the loop goes on.
		for (String address : addresses)
		{
			CommonJthereumArguments args = new CommonJthereumArguments();
			args.setBlockchainName(blockchainName);
			args.setAddress(address);
			EtherscanSourceCodeDetails scd = generateJavaProxyFromEtherscanSource(args, packageName);
			if (scd != null)
			{
				// The path is relative to the working directory.
				scd.saveJavaFile("./generatedSrc", false);
			}
		}
	}

	// Basically makes a Java proxy from the source code. It requires source code to exist on etherscan
	public static EtherscanSourceCodeDetails generateJavaProxyFromEtherscanSource(CommonJthereumArguments args,
			String packageName)
	{
		EtherscanSourceCodeDetails et = getContractSourceCode(args);
		if (et == null)
		{
			gg.p("No contract source code found!");
			return null;
		}
		ABIToJavaConverter.ContractLocation[] contractLocations = new ABIToJavaConverter.ContractLocation[] { new ABIToJavaConverter.ContractLocation(args.getBlockchainName(), args.getAddress()) };

		// The class name comes from the contract name reported by the service, not from the
		// caller.
		et.packageName = packageName;
		et.generatedJavaSource = ABIToJavaConverter.toJava(et.ABI, packageName, et.ContractName, contractLocations);
		return et;
	}

	/**
	 * Fetches the ABI of a contract from etherscan.
	 *
	 * @return the ABI, or null if the request failed
	 */
	public static String getContractABI(CommonJthereumArguments args)
	{
		HttpPost httpPost = new HttpPost(getBaseURL(args.getBlockchainName(), true));
		List<NameValuePair> params = new ArrayList<>();
		// Every request here is in the contract module and carries the configured API key.
		setupBasicParams(params);
		params.add(new BasicNameValuePair("action", "getabi"));
		params.add(new BasicNameValuePair("address", args.getAddress()));

		// e.g.
		// https://api-ropsten.etherscan.io/api?module=contract&action=getabi&address=0x5a889992c6f913206995c7aeafd84bda59cf6f8b
		// NOTE: returns null on failure

		String json = post(httpPost, params);
		if (json == null)
			return null;

		GetABI reply = decodeJSON(GetABI.class, json);
		if (reply == null)
			return null;

		return reply.result;
	}

	public static EtherscanSourceCodeDetails getContractSourceCode(CommonJthereumArguments args)
	{
		HttpPost httpPost = new HttpPost(getBaseURL(args.getBlockchainName(), true));

		List<NameValuePair> params = new ArrayList<>();
		setupBasicParams(params);

		params.add(new BasicNameValuePair("action", "getsourcecode"));
		params.add(new BasicNameValuePair("address", args.getAddress()));

		String jsonSource = post(httpPost, params);
		if (jsonSource == null)
		{
			gg.p("Etherscan Source request failed");
			return null;
		}

		// Malformed JSON throws a RuntimeException from decodeJSON rather than returning null.
		GetSourceCode reply = decodeJSON(GetSourceCode.class, jsonSource);
		if (reply == null)
			return null;

		// Exactly one result is expected
		assert reply.result.length == 1;
		return reply.result[0];
	}

	/**
	 * Submits the source of the last compile for verification at its deployed address, with the
	 * compiler version and optimizer settings taken from the compiler's metadata.
	 *
	 * @return the service's result (a receipt ID), or null if the request failed
	 */
	public static String verifySourceCode(CommonJthereumArguments args, RunExternalCompiler rec)
	{
		JsonNode metadata = decodeJSON(JsonNode.class, rec.getMetadataOutputFromLastCompile());
		String version = metadata.path("compiler").path("version").asText();
		String compilerVersion = EtherscanInfo.getVersionByHashcode(version.substring(version.lastIndexOf('.') + 1));
		if (compilerVersion == null)
		{
			gg.p("Source not verified: unknown compiler version " + version);
			return null;
		}
		JsonNode optimizer = metadata.path("settings").path("optimizer");
		String baseURL = getBaseURL(args.getBlockchainName(), true);
		if (baseURL == null)
		{
			gg.p("Source not verified: no block explorer for blockchain '" + args.getBlockchainName() + "'");
			return null;
		}

		HttpPost httpPost = new HttpPost(baseURL);
		List<NameValuePair> params = new ArrayList<>();
		setupBasicParams(params);
		params.add(new BasicNameValuePair("action", "verifysourcecode"));
		params.add(new BasicNameValuePair("contractaddress", rec.getDeployedAddress()));
		params.add(new BasicNameValuePair("sourceCode", rec.getSourceCodeFromLastCompile()));
		params.add(new BasicNameValuePair("codeformat", "solidity-single-file"));
		params.add(new BasicNameValuePair("contractname", rec.getContractNameFromLastCompile()));
		params.add(new BasicNameValuePair("compilerversion", compilerVersion));
		params.add(new BasicNameValuePair("optimizationUsed", optimizer.path("enabled").asBoolean() ? "1" : "0"));
		params.add(new BasicNameValuePair("runs", optimizer.path("runs").asText("200")));
		// The service's own spelling. The generated contracts' constructors take no arguments.
		params.add(new BasicNameValuePair("constructorArguements", ""));

		String json = post(httpPost, params);
		if (json == null)
		{
			gg.p("Etherscan source verification request failed");
			return null;
		}
		return decodeJSON(GetABI.class, json).result;
	}

	private static String post(HttpPost httpPost, List<NameValuePair> params)
	{
		UrlEncodedFormEntity uefe;

		try
		{
			uefe = new UrlEncodedFormEntity(params, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new Error(e); // Shouldn't happen
		}

		httpPost.setEntity(uefe);
		HttpClient client = HttpClients.createDefault();
		HttpResponse response = null;
		try
		{
			response = client.execute(httpPost);
		}
		catch (IOException e)
		{
			// Network failures surface as an Error, so callers' null checks only cover replies
			// that are not OK.
			throw new Error(e);
		}

		HttpEntity entity = response.getEntity();

		if (entity == null)
		{
			throw new Error("No response from server.");
		}
		InputStream instream;
		try
		{
			instream = entity.getContent();
		}
		catch (IOException e1)
		{
			throw new Error(e1);
		}
		// The "\\A" delimiter matches only at the start of input, so next() returns the whole body
		// as one token; an empty body becomes "" and then fails the OK check.
		final Scanner s = new Scanner(instream).useDelimiter("\\A");
		final String json = s.hasNext()
				? s.next()
				: "";
		// The body is read: closing the stream and the client releases the request's connection.
		s.close();
		HttpClientUtils.closeQuietly(client);

		// Success is judged by the exact substring "message":"OK" with no spaces; any other reply
		// yields null.
		if (!json.contains("\"message\":\"OK\""))
		{
			return null;
		}

		return json;
	}

	public static <T> T decodeJSON(Class<T> clazz, String jsonString)
	{
		T ts;
		ObjectMapper mapper = new ObjectMapper();

		try
		{
			ts = mapper.readValue(jsonString, clazz);
		}
		catch (IOException e)
		{
			// Parse and mapping errors are IOExceptions here and are rethrown unchecked.
			throw new RuntimeException(e);
		}
		return ts;

	}

	private static void setupBasicParams(List<NameValuePair> params)
	{
		params.add(new BasicNameValuePair("apikey", Jthereum.getJthereumProperties().getETHERSCAN_API_KEY()));
		params.add(new BasicNameValuePair("module", "contract"));
	}

	/**
	 * 
	 * @param blockchainName
	 *            see code
	 * @param forAPI
	 *            true if you want for using the API, false if for browsing.
	 *            Unknown blockchain names return null
	 * @return the base URL, or null for an unknown blockchain name
	 */
	// examples
	// https://api-ropsten.etherscan.io/api?module=contract&action=getabi&address=0x5a889992c6f913206995c7aeafd84bda59cf6f8b
	// https://api.etherscan.io/api?module=contract&action=getabi&address=0x5a889992c6f913206995c7aeafd84bda59cf6f8b
	// https://api-rinkeby.etherscan.io/api?module=contract&action=getabi&address=0x5a889992c6f913206995c7aeafd84bda59cf6f8b
	// https://api-kovan.etherscan.io/api?module=contract&action=getabi&address=0x5a889992c6f913206995c7aeafd84bda59cf6f8b
	// https://api.arbiscan.io/api?module=contract&action=getabi&address=0xB5EB661B6753E3684a61884B20685bfECE9F971a

	public static String getBaseURL(String blockchainName, boolean forAPI)
	{
		// A chain's <CHAIN>_ETHERSCAN_API_URL setting comes before the built-in API addresses.
		String apiURL = forAPI ? Jthereum.getJthereumProperties().getPropertiesObject().getProperty(blockchainName.toUpperCase() + "_ETHERSCAN_API_URL") : null;
		if (apiURL != null && !apiURL.isEmpty())
			return apiURL;

		// Names are matched case-sensitively; a null name throws NullPointerException from the
		// switch.
		switch (blockchainName)
		{
		case "rinkeby":
		case "ropsten":
		case "kovan":
		case "goerli":
		case "tobalaba":
			if (forAPI)
				return "https://api-" + blockchainName + ".etherscan.io/api";
			else
				return "https://" + blockchainName + ".etherscan.io/address/";
		// Three aliases share one host.
		case "optimism":
		case "op":
		case "o":
			if (forAPI)
				return "https://api-optimistic.etherscan.io/api";
			else
				return "https://optimistic.etherscan.io/address/";

		case "arbitrum":
			if (forAPI)
				return "https://api.arbiscan.io/api";
			else
				return "https://arbiscan.io/address/";
		case "mainnet":
			if (forAPI)
				return "https://api.etherscan.io/api";
			else
				return "https://etherscan.io/address/";
		}
		return null;
	}

	/**
	 * Addresses that main generates and saves for mainnet.
	 */
	final static String[] contractAddresses = new String[] { "0xFaC7BEA255a6990f749363002136aF6556b31e04" };

	public static void main(String[] args)
	{
		String packageName = "com.u7.internalTools.generatedProxies";
		generateAndSaveJavaProxiesFromEtherscanSource("mainnet", packageName, contractAddresses);
	}

	// test line
	public static void _main(String[] args)
	{
		CommonJthereumArguments jca = new CommonJthereumArguments();
		jca.setBlockchainName("ropsten");
		jca.setAddress("0xfc3289DCcFf80a02Ab168c5f460C8F6AA725e899");

		EtherscanUtils.generateJavaProxyFromEtherscanSource(jca, "test");

	}
}
