/*
 * Records the progress and outcome of one contract call. It holds a state that starts at
 * Unexecuted and ends in one of three final states, along with the sender, transaction hash,
 * unsigned and signed transaction text, wei sent, any exception or JSON-RPC error, and the
 * receipt. The code that performs the call fills these in through setters as it goes, and setState
 * marks the result final once a terminal state arrives. After a successful call that has a
 * receipt, getAllEmittedEventsFromLastCallResult matches the receipt's logs to event classes by
 * topic hash and wraps each match as a GenericEventLogItem.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.EventClassInfo;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.util.HashMapWithNoDuplicatesAllowed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.web3j.protocol.core.Response;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

@U7Copyright
public class CallResult<T>
{
	private final Class contractClass;
	private final String blockchainName;

	private CallResult.CallResultState state;

	/**
	 * Set once setState receives CallFailed, CallSucceeded or CallResultIndeterminate; nothing in
	 * this class clears it again.
	 */
	private boolean finalStateAchieved = false;

	private BigInteger weiAmountSent;

	private Exception exception;
	private Response.Error error;

	private TransactionReceipt transactionReceipt;

	private String transactionHash;
	private String senderAddress;

	private String unsignedTransaction;
	private String signedTransaction;

	public
	CallResult(Class contractClass, String blockchainName)
	{
		this.contractClass = contractClass;
		this.blockchainName = blockchainName;

		state = CallResult.CallResultState.Unexecuted;
	}

	public void
	waitForeverForResult()
	{
	}

	public T
	getReturnValue()
	{
		return null;
	}

	public void
	setState(CallResult.CallResultState state)
	{
		// This is only checked when the JVM runs with assertions enabled; otherwise a later call
		// still overwrites the state.
		assert(!finalStateAchieved);

		this.state = state;

		switch(state)
		{
			// These three are the terminal outcomes; Exception, UnsignedTransaction and
			// CallInProcess leave the result open to further state changes.
			case CallFailed: case CallSucceeded: case CallResultIndeterminate:
				finalStateAchieved = true;
			break;

			default:
		}
	}

	public boolean
	didCallSucceed()
	{
		return(state == CallResultState.CallSucceeded);
	}

	public void
	setError(Response.Error error)
	{
		this.error = error;
	}

	public Response.Error
	getError()
	{
		return error;
	}

	public void
	setSenderAddress(String senderAddress)
	{
		this.senderAddress = senderAddress;
	}

	public void
	setTransactionHash(String transactionHash)
	{
		this.transactionHash = transactionHash;
	}

	public void
	setSignedTransaction(String signedTransaction)
	{
		this.signedTransaction = signedTransaction;
	}

	public void
	setException(Exception exception)
	{
		this.exception = exception;
	}

	public Exception
	getException()
	{
		return exception;
	}

	public TransactionReceipt
	getTransactionReceipt()
	{
		return transactionReceipt;
	}

	public void
	setTransactionReceipt(TransactionReceipt transactionReceipt)
	{
		this.transactionReceipt = transactionReceipt;
	}

	public boolean
	isFinalStateAchieved()
	{
		return finalStateAchieved;
	}

	public BigInteger
	getWeiAmountSent()
	{
		return weiAmountSent;
	}

	public void
	setWeiAmountSent(BigInteger weiAmountSent)
	{
		this.weiAmountSent = weiAmountSent;
	}

	public String
	getSenderAddress()
	{
		return senderAddress;
	}

	public String
	getTransactionHash()
	{
		return transactionHash;
	}

	public String
	getUnsignedTransaction()
	{
		return unsignedTransaction;
	}

	public void
	setUnsignedTransaction(String unsignedTransaction)
	{
		this.unsignedTransaction = unsignedTransaction;
	}

	public String
	getSignedTransaction()
	{
		return signedTransaction;
	}

	public CallResultState
	getState()
	{
		return state;
	}

	public GenericEventLogItem[]
	getAllEmittedEventsFromLastCallResult(Class[] _classes)
	{
		// Returns null, not an empty array, when the call is unfinished, has no receipt, did not
		// succeed, or has no logs. A call that ended CallFailed yields null even if its receipt
		// carries logs.
		if(isFinalStateAchieved() == false) return null;
		if(transactionReceipt == null) return null;
		if(getState() != CallResult.CallResultState.CallSucceeded) return null;

		// Keyed by each class's event topic hash, so a log's first topic picks its class with a
		// single lookup.
		Map<String, Class> classesByTopic = new HashMapWithNoDuplicatesAllowed<String, Class>();

		for(Class _class : _classes)
		{
			String topic = EventClassInfo.computeEventClassTopicHash(_class);
			classesByTopic.put(topic, _class);
		}

		List<Log> logs = transactionReceipt.getLogs();

		if(logs == null || logs.size() == 0) return(null);

		List<GenericEventLogItem> eventsList = new ArrayList<GenericEventLogItem>();

		for(Log log : logs)
		{
			List<String> topics = log.getTopics();
			// For non-anonymous Solidity events the first topic is the event signature hash, which
			// is what the map is keyed by.
			String firstTopic = topics.isEmpty() ? null : topics.get(0);

			// Logs from events outside _classes, and anonymous logs with no topics, are skipped,
			// not reported.
			Class _class = classesByTopic.get(firstTopic);

			if(_class == null) continue;

			GenericEventLogItem genericEventLogItem = GenericEventLogItem.makeGenericEventLogItem(log, blockchainName);
			// The whole _classes array is passed, not just the class that matched.
			genericEventLogItem.setEventClassInstanceFromClasses(_classes);
			eventsList.add(genericEventLogItem);
		}

		// When logs exist but none of them match, this is an empty array rather than null.
		return(eventsList.toArray(new GenericEventLogItem[eventsList.size()]));
	}

	public enum
	CallResultState
	{
		Unexecuted,
		Exception,
		UnsignedTransaction,
		CallInProcess,
		CallSucceeded,
		CallFailed,
		CallResultIndeterminate
	}
}
