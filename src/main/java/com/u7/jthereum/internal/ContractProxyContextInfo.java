package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthPoint;
import com.u7.eth.util.EthUtils;
import com.u7.eth.util.EthereumBasicMath;
import com.u7.jthereum.CallResult;
import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.PreSignedTransaction;
import com.u7.jthereum.exceptions.TransactionFailedException;
import com.u7.jthereum.internalTypes.MultipleValues;
import com.u7.jthereum.internalTypes.MultipleValues2;
import com.u7.jthereum.internalTypes.MultipleValues3;
import com.u7.jthereum.internalTypes.MultipleValues4;
import com.u7.jthereum.internalTypes.MultipleValues5;
import com.u7.jthereum.internalTypes.MultipleValues6;
import com.u7.jthereum.internalTypes.MultipleValues7;
import com.u7.jthereum.support.EthereumUtils;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.types.Address;
import com.u7.util.HashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Response;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

/**
 * Per-proxy state for one deployed contract: connection and signing settings, plus one-shot
 * settings for the next call. The Wei amount, the deferral flag and the nonce are consumed and
 * reset by the call that uses them.
 */
@U7Copyright
class ContractProxyContextInfo implements ContractProxyHelper {
	private String contractAddress;
	private String blockchainName;
	private Class contractClass;
	private BigInteger accountPrivateKey;
	private String providerURL;
	private boolean getRawResponseFromWeb3jCalls = false;
	CallResult lastCallResult;
	private BigInteger weiAmount = BigInteger.ZERO;

	// Are we still inside the Constructor?
	// Basically this would be true until you're first method
	// call and then forever false.
	private boolean objectBeingConstructed = true;

	/**
	 * Null means no override, so the argument defaults apply for gas price and gas limit.
	 */
	private BigInteger _gasLimit = null;
	private BigInteger _gasPrice = null;

	/**
	 * Flag to indicate whether the next transaction should be deferred or not.
	 */
	private boolean deferExecutionOfNextTransaction = false;
	/**
	 * If the above flag has been set this holds the generated
	 * transaction information and hex string.
	 */
	private PreSignedTransaction generatedTransaction = null;
	/**
	 * A pre-signed transaction to send in place of building one on the next call. It is never set
	 * while the deferral flag is set.
	 */
	private PreSignedTransaction transactionToExecute = null;
	/**
	 * If the above flag is set, this value is used when generating the
	 * transaction. The default -1 means 'use value from the blockchain.'
	 */
	private long nonceToUse = -1;

	/* this string is used to indicate that this value is from the public proxy
	context and not from the next/last transaction. */
	static final String inheritedArgumentSource = "inherited from Proxy Object configuration";

	/**
	 * A null transaction clears any pending one. Otherwise it is accepted only when no deferral is
	 * pending and no transaction was already provided; either conflict throws Error.
	 */
	@Override
	public void setDeferredTransaction(PreSignedTransaction transaction) {
		if (transaction == null) {
			this.transactionToExecute = null;
			return;
		}
		if (deferExecutionOfNextTransaction) {
			throw new Error("Attempt to provide transaction for execution when next transaction is already deferred.");
		}
		if (transactionToExecute != null) {
			throw new Error("Deferred transaction for execution has already been provided.");
		}
		assert (!deferExecutionOfNextTransaction);
		assert (transactionToExecute == null);
		transactionToExecute = transaction;
	}

	@Override
	public void deferExecutionOfNextTransaction() {
		this.deferExecutionOfNextTransaction(-1);
	}

	/**
	 * A nonce of -1 makes the deferred transaction use the sender's current transaction count from
	 * the chain. Throws Error if a deferral is already pending or a pre-signed transaction is
	 * waiting.
	 */
	@Override
	public void deferExecutionOfNextTransaction(long nonceToUse) {
		if (deferExecutionOfNextTransaction) {
			throw new Error("Next transaction is already deferred");
		}
		if (transactionToExecute != null) {
			throw new Error("Attempt to defer transaction execution when a deferred transaction has been provided for execution.");
		}
		assert (!deferExecutionOfNextTransaction);
		assert (transactionToExecute == null);
		deferExecutionOfNextTransaction = true;
		this.nonceToUse = nonceToUse;
	}

	public boolean isDeferExecutionOfNextTransaction() {
		return deferExecutionOfNextTransaction;
	}

	/**
	 * Returns the transaction built by the last deferred call. Reading it does not clear it, so it
	 * stays until another deferred call replaces it.
	 */
	@Override
	public PreSignedTransaction getDeferredTransaction() {
		return generatedTransaction;
	}

	@Override
	public CallResult getLastCallResult() {
		return this.lastCallResult;
	}

	/**
	 * Adds the "0x" prefix when it is missing, e.g. "ab12" becomes "0xab12". Letter case is kept,
	 * which matters because the pre-signed check compares addresses as exact strings.
	 */
	@Override
	public void setContractAddress(String _contractAddress) {
		if (_contractAddress.startsWith("0x")) {
			this.contractAddress = _contractAddress;
		} else {
			this.contractAddress = "0x" + _contractAddress;
		}
	}

	@Override
	public void setContractClass(Class contractClass) {
		this.contractClass = contractClass;
	}

	@Override
	public void setBlockchainName(String blockchainName) {
		this.blockchainName = blockchainName;
	}

	@Override
	public void setProviderURL(String providerURL) {
		this.providerURL = providerURL;
	}

	@Override
	public void setAccountPrivateKey(BigInteger accountPrivateKey) {
		this.accountPrivateKey = accountPrivateKey;
	}

	@Override
	public void setAccountPrivateKey(String accountPrivateKey) {
		this.accountPrivateKey = gg.toUnsignedBigInteger(accountPrivateKey);
	}

	/**
	 * Applies to the next call only. It is reset to zero once a transaction or a view/pure call
	 * reads it.
	 */
	@Override
	public void setAmountOfWeiToSendOnNextTransaction(BigInteger _weiAmount) {
		this.weiAmount = _weiAmount;
	}
	
	public void clearAmountOfWeiToSendOnNextTransaction() {
		this.weiAmount = BigInteger.ZERO;
	}

	/**
	 * Invoked when a @View or @Pure contract method is called.
	 * 
	 * @param function
	 * @param isPure
	 * @return
	 */
	public Object callContractViewOrPure(Function function, boolean isPure) {
		// The amount is cleared before throwing, so it does not carry over into the next
		// transaction.
		if (!weiAmount.equals(BigInteger.ZERO)) {
			BigInteger oldWeiAmount = weiAmount;
			weiAmount = BigInteger.ZERO;
			throw new Error("You attempted to send " +
					gg.cf(oldWeiAmount) +
					" Wei to contract method '" +
					function.getName() +
					"', but this is a @View or @Pure function and can not receive payments.");
		}
		CommonJthereumArguments arguments = new CommonJthereumArguments();
		arguments.setContractClass(contractClass, inheritedArgumentSource);
		arguments.setBlockchainName(blockchainName, inheritedArgumentSource);
		arguments.setWeb3jURL(providerURL, inheritedArgumentSource);
		arguments.setAddress(contractAddress, inheritedArgumentSource);
		// The private key names the sender (msg.sender); Gas Price, Wei Amount to Send and Gas
		// Limit are not used for @View or @Pure calls.
		arguments.setPrivateKey(accountPrivateKey, inheritedArgumentSource);

		Object value = callContractViewOrPure(arguments, function, getRawResponseFromWeb3jCalls, isPure);
		return value;
	}

	/**
	 * Return the Wei amount set for the next TX call.
	 * 
	 * @return
	 */
	public BigInteger getWeiAmount() {
		return weiAmount;
	}

	protected boolean isObjectBeingConstructed() {
		return objectBeingConstructed;
	}

	protected void setObjectBeingConstructed(boolean objectBeingConstructed) {
		this.objectBeingConstructed = objectBeingConstructed;
	}

	@Override
	public void setGasPrice(BigInteger gasPrice) {
		_gasPrice = gasPrice;
	}

	@Override
	public void setGasLimit(BigInteger gasLimit) {
		_gasLimit = gasLimit;
	}

	@Override
	public String getContractAddress() {
		return contractAddress;
	}

	@Override
	public Address getTransactionOriginAddress() {
		return new Address(EthUtils.privateKeyToAddress(accountPrivateKey));
	}

	@Override
	public String getBlockchainName() {
		return blockchainName;
	}

	/**
	 * Invoked whenever a non-@View or non-@Pure function is called.
	 * 
	 * @param function
	 * @return
	 */
	boolean callContractTransaction(Function function) {
		// Returns true without sending when the call is deferred; otherwise returns what
		// sendRawTransaction reports.
		JthereumProperties properties = Jthereum.getJthereumProperties();
		boolean suppressConsoleMessages = properties.getSuppressConsoleMessagesAsBoolean();

		// A new contract call, new result.
		// Any previous call is now invalid.
		lastCallResult = new CallResult(this.contractClass, this.blockchainName);

		String from = "0x" + gg.toHexStringLowerCase(EthereumBasicMath.privateKeyToAddress(accountPrivateKey));
		String functionEncodedAsHexString = FunctionEncoder.encode(function);
		byte[] binaryCode = gg.toByteArray(functionEncodedAsHexString);

		// The amount is taken and zeroed before any network call, so a failure later in this
		// method still consumes it.
		BigInteger weiAmountToSend = weiAmount;
		weiAmount = BigInteger.ZERO;

		CommonJthereumArguments arguments = new CommonJthereumArguments();
		arguments.setContractClass(contractClass, inheritedArgumentSource);
		arguments.setBlockchainName(blockchainName, inheritedArgumentSource);
		arguments.setWeb3jURL(providerURL, inheritedArgumentSource);
		arguments.setAddress(contractAddress, inheritedArgumentSource);
		arguments.setPrivateKey(accountPrivateKey, inheritedArgumentSource);
		if (_gasPrice != null) {
			arguments.setGasPrice(_gasPrice, inheritedArgumentSource);
		}
		if (_gasLimit != null) {
			arguments.setGasLimit(_gasLimit, inheritedArgumentSource);
		}

		// The chain ID is read from the live connection and signed into the transaction. A
		// pre-signed transaction must carry this same ID.
		Web3j web3j = arguments.getWeb3jConnection(getRawResponseFromWeb3jCalls);
		BigInteger blockchainID = Web3JConnectionCache.getBlockchainIDForConnection(web3j);

		String tx;
		if (transactionToExecute != null) {
			assert (!deferExecutionOfNextTransaction);
			// Ok, we are in the position of instead executing this transaction
			// rather than generating a new transaction.
			// But first, lets do some sanity checks on this transaction.
			tx = transactionToExecute.getTransaction();

			EthGetTransactionCount ethGetTransactionCount = null;
			try {
				ethGetTransactionCount = web3j.ethGetTransactionCount(
						transactionToExecute.getFromAddress(), DefaultBlockParameterName.LATEST).sendAsync().get();
			} catch (ExecutionException | InterruptedException e) {
				throw new Error(e);
			}
			BigInteger nonce = ethGetTransactionCount.getTransactionCount();

			// If the from address is not the same as the pre-signed transaction's,
			// query the transaction count of the pre-signed transaction's sender again.
			if (!from.toLowerCase().equals(transactionToExecute.getFromAddress().toLowerCase())) {
				try {
					ethGetTransactionCount = web3j.ethGetTransactionCount(
							transactionToExecute.getFromAddress(), DefaultBlockParameterName.LATEST).sendAsync().get();
				} catch (ExecutionException | InterruptedException e) {
					throw new Error(e);
				}
			}

			// The nonce must equal the sender's current transaction count, which makes it the next
			// transaction from that account. For example, a count of 5 requires nonce 5.
			if (!nonce.equals(transactionToExecute.getNonce()))
				throw new Error("Pre-Signed transaction has the wrong nonce value! ("
						+ gg.cf(transactionToExecute.getNonce()) +
						" != " + gg.cf(nonce) + ")");
			if (!this.blockchainName.equals(transactionToExecute.getBlockchainName()))
				throw new Error("Pre-Signed transaction has the wrong Blockchain name!");
			if (!blockchainID.equals(transactionToExecute.getBlockchainID()))
				throw new Error("Pre-Signed transaction has the wrong Blockchain ID!");
			// This is an exact string comparison, so both addresses need the same prefix and the
			// same hex letter case.
			if (!this.contractAddress.equals(transactionToExecute.getToAddress()))
				throw new Error("Pre-Signed transaction has the wrong Contract Address!");
			if (!weiAmountToSend.equals(transactionToExecute.getWeiAmountToSend()))
				throw new Error("Pre-Signed transaction has the wrong Wei Amount to send!");

			// OK, let's execute this
			transactionToExecute = null;
		} else {
			BigInteger nonce;
			// An explicit nonce is honoured only for deferred calls; a normal send always asks the
			// chain.
			if (deferExecutionOfNextTransaction && (nonceToUse != -1)) {
				nonce = BigInteger.valueOf(nonceToUse);
			} else {
				EthGetTransactionCount ethGetTransactionCount = null;
				try {
					ethGetTransactionCount = web3j.ethGetTransactionCount(from, DefaultBlockParameterName.LATEST).sendAsync()
							.get();
				} catch (ExecutionException | InterruptedException e) {
					throw new Error(e);
				}
				nonce = ethGetTransactionCount.getTransactionCount();
			}

			// Is this an EIP-1559 TX?
			BigInteger gasPriorityFee = arguments.getGasPriorityFee();
			// A null or zero priority fee selects the legacy transaction format.
			if ((gasPriorityFee != null) && (!gasPriorityFee.equals(BigInteger.ZERO))) {
				// EIP-1559 TX
				tx = EthereumUtils.simpleGenerateOfflineTransaction(nonce, weiAmountToSend, this.contractAddress,
						arguments.getGasPrice(), gasPriorityFee, arguments.getGasLimit(),
						arguments.getPrivateKey(), binaryCode, blockchainID);
			} else {
				// Standard (pre EIP-1559) TX
				tx = EthereumUtils.simpleGenerateOfflineTransaction(nonce, weiAmountToSend, this.contractAddress,
						arguments.getGasPrice(), arguments.getGasLimit(),
						arguments.getPrivateKey(), binaryCode, blockchainID);
			}

			// The deferred path returns before the console output and before sending. The flag and
			// nonce are reset, so only this one call is deferred.
			if (this.deferExecutionOfNextTransaction) {
				// Store the results and exit now. Don't do anything
				EthPoint pubKey = EthereumBasicMath.toPublicKey(arguments.getPrivateKey());
				generatedTransaction = new PreSignedTransaction(arguments.getBlockchainName(), blockchainID,
						this.contractAddress, pubKey, nonce, arguments.getGasPrice(), arguments.getGasLimit(),
						weiAmountToSend, tx);
				deferExecutionOfNextTransaction = false;
				nonceToUse = -1;
				return true;
			}
		}
		arguments.dumpValues("ContractProxyContextInfo.callContractTransaction()");

		if (!suppressConsoleMessages) {
			gg.p("Calling '" + function.getName() + "':");
			if (!weiAmountToSend.equals(BigInteger.ZERO)) {
				gg.p("Sending ETH together with function call: " + Jthereum.weiAmountToString(weiAmountToSend));
			}
			gg.p("");
		}

		return EthereumUtils.sendRawTransaction(web3j, tx, weiAmountToSend, arguments.getGasPrice(), lastCallResult,
				arguments.getBlockchainName());
	}

	/**
	 * Invoked when a @View or @Pure contract method is called.
	 * 
	 * @param arguments    immutable arguments object
	 * @param function
	 * @param isPure
	 * @param getRawResponseFromWeb3jCalls
	 * @return
	 */
	private static Object callContractViewOrPure(CommonJthereumArguments arguments, Function function,
			boolean getRawResponseFromWeb3jCalls, boolean isPure) {
		// Returns null for no outputs and the single decoded value for one output. Two to seven
		// outputs come back as MultipleValues2 through MultipleValues7; more than seven throws
		// Error.
		JthereumProperties properties = Jthereum.getJthereumProperties();
		boolean suppressConsoleMessages = properties.getSuppressConsoleMessagesAsBoolean();

		arguments.dumpValues("ContractProxyContextInfo.callContractViewOrPure()");

		if (!suppressConsoleMessages) {
			if (isPure) {
				gg.p("Calling '" + function.getName() + "' (@Pure method, no transaction required):");
			} else {
				gg.p("Calling '" + function.getName() + "' (@View method, no transaction required):");
			}
		}

		Web3j web3j = arguments.getWeb3jConnection(getRawResponseFromWeb3jCalls);

		String tx = FunctionEncoder.encode(function);
		// Only the sender, target address and call data are set. Gas and value stay null, and
		// nothing is signed or mined.
		DefaultBlockParameter block = DefaultBlockParameterName.LATEST;
		Transaction _transaction;
		_transaction = new Transaction(
				arguments.getMyAddress(), null, null, null,
				arguments.getAddress(),
				null,
				tx);
		CompletableFuture<EthCall> ethCallFuture;
		ethCallFuture = web3j.ethCall(_transaction, block).sendAsync();

		EthCall result;
		try {
			result = ethCallFuture.get();
		} catch (Exception e) {
			throw new Error(e);
		}

		// If result is null but we have an error, then the TX Failed...
		if ((result.getResult() == null) && (result.getError() != null)) {
			Response.Error error = result.getError();
			throw new TransactionFailedException(error.getMessage(), error.getCode());
		}

		List<Type> returnValues;
		try {
			String resultValue = result.getValue();
			List<TypeReference<Type>> outputParameters = function.getOutputParameters();
			// A reply too short to decode surfaces as StringIndexOutOfBoundsException and is
			// rethrown unchecked.
			returnValues = FunctionReturnDecoder.decode(resultValue, outputParameters);
		} catch (StringIndexOutOfBoundsException e) {
			// The returned value could not be decoded.
			throw new RuntimeException(e);
		}

		//
		// Assignment
		//
		if (returnValues.size() > 0) {
			if (returnValues.size() > 1) {
				// some sort of multiple values to return

				// make a MultipleValues List to hold the results...
				MultipleValues mv;
				switch (returnValues.size()) {
				    case 2: {
				    	mv = new MultipleValues2();
				    	break;
				    }
				    case 3: {
				    	mv = new MultipleValues3();
				    	break;
				    }
				    case 4: {
				    	mv = new MultipleValues4();
				    	break;
				    }
				    case 5: {
				    	mv = new MultipleValues5();
				    	break;
				    }
				    case 6: {
				    	mv = new MultipleValues6();
				    	break;
				    }
				    case 7: {
				    	mv = new MultipleValues7();
				    	break;
				    }
				    default: {
				    	throw new Error("MultipleValue returns with more than 7 items not yet supported.");
				    }
				}
				for (int i = 0; i < returnValues.size(); i++) {
					Type item = returnValues.get(i);
					// Items keep the declared output order, so index i holds output parameter i.
					mv.setItem(i, item.getValue());
				}
				return mv;
			} else {
				Type returnValue;
				returnValue = returnValues.get(0);
				return returnValue.getValue();
			}
		} else {
			// return void
			return null;
		}
	}

	/**
	 * Returns an array of all emitted Events from the last CallResult that match one of the
	 * given classes. If there are no such events, or lastCallResult is null, null is returned.
	 * 
	 * @param _classes the list of EventClasses to search for matching events with
	 * @return
	 */
	@Override
	public GenericEventLogItem[] getAllEmittedEventsFromLastCallResult(Class[] _classes) {
		// Never returns an empty array. Every case with nothing to report, including a pending or
		// failed call, gives null.
		if (lastCallResult == null)
			return null;
		if (!lastCallResult.isFinalStateAchieved())
			return null;
		if (lastCallResult.getState() != CallResult.CallResultState.CallSucceeded)
			return null;

		// create a map with the key as the Event Class's topic hash, and its value as the Java Class.
		Map<String, Class> classesByTopic = new HashMapWithNoDuplicatesAllowed<String, Class>();
		for (Class _class : _classes) {
			classesByTopic.put(EventClassInfo.computeEventClassTopicHash(_class), _class);
		}

		TransactionReceipt receipt = lastCallResult.getTransactionReceipt();
		if (receipt == null) {
			return null;
		}
		List<Log> logs = receipt.getLogs();
		if (logs == null || logs.size() == 0)
			return null;

		List<GenericEventLogItem> eventsList = new ArrayList<GenericEventLogItem>();
		for (Log log : logs) {
			// Look up the class matching the topic hash of this log entry.
			// If we can find one, convert it to a concrete class instance, else skip it, as a log
			// with no topics is.
			Class _class = log.getTopics().isEmpty() ? null : classesByTopic.get(log.getTopics().get(0));
			if (_class == null) {
				continue;
			}
			// The blockchain name comes from this proxy, not from the log.
			GenericEventLogItem genericEventLogItem = GenericEventLogItem.makeGenericEventLogItem(log, blockchainName);
			genericEventLogItem.setEventClassInstanceFromClasses(_classes);
			eventsList.add(genericEventLogItem);
		}

		if (eventsList.size() == 0)
			return null;
		return eventsList.toArray(new GenericEventLogItem[eventsList.size()]);
	}

}
