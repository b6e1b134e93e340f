/*
 * Defines what a contract proxy offers: setting the chain, account, gas and value for calls,
 * deferring transactions, and reading events from the last call. Most defaults do nothing or
 * return null, so implementations must supply the real behavior. The typed event lookups are built
 * entirely on getAllEmittedEventsFromLastCallResult, so overriding that one method makes them
 * work.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.support.GenericEventLogItem;
import com.u7.jthereum.types.Address;

import java.lang.reflect.Array;
import java.math.BigInteger;

@U7Copyright
public
interface ContractProxyHelper
{
	public default CallResult
	getLastCallResult()
	{
		return(null);
	}

	public default GenericEventLogItem[]
	getAllEmittedEventsFromLastCallResult(Class... _classes)
	{
		return(null);
	}

	public default <T> T[]
	getEmittedEventsFromLastCallResult(Class<T> _class)
	{
		// The single class goes through the varargs parameter, so only logs of that event type
		// come back wrapped.
		GenericEventLogItem<T>[] events = getAllEmittedEventsFromLastCallResult(_class);

		if(events == null || events.length == 0) return(null);

		// Java cannot create a generic array directly, so Array.newInstance builds one of the
		// runtime class and the cast is unchecked.
		T[] tEvents = (T[])Array.newInstance(_class, events.length);

		for(int i = 0; i < tEvents.length; i++)
		{
			tEvents[i] = events[i].getEventClassInstance();
		}

		return(tEvents);
	}

	public default <T> T
	getEmittedEventFromLastCallResult(Class<T> _class)
	{
		T[] events = getEmittedEventsFromLastCallResult(_class);

		// Returns the first matching event in receipt log order; null covers both "no call result"
		// and "no matching event".
		if(events == null || events.length == 0) return(null);

		return((events[0]));
	}

	public default void
	setContractClass(Class contractClass) { }

	public default void
	setBlockchainName(String blockchainName) { }

	public default void
	setContractAddress(String contractAddress){ }

	public default void
	setProviderURL(String providerURL){ }

	public default void
	setAccountPrivateKey(BigInteger accountPrivateKey){ }

	public default void
	setAccountPrivateKey(String accountPrivateKey){ }

	public default void
	setAmountOfWeiToSendOnNextTransaction(BigInteger weiAmount){ }

	public default void
	setGasPrice(BigInteger gasPrice){ }

	public default void
	setGasLimit(BigInteger gasLimit){ }

	/**
	 * Widens to BigInteger and delegates, so an implementation that overrides the BigInteger
	 * version handles both overloads.
	 */
	public default void
	setAmountOfWeiToSendOnNextTransaction(long weiAmount){ setAmountOfWeiToSendOnNextTransaction(BigInteger.valueOf(weiAmount)); }

	public default String
	getContractAddress(){ return(null); }

	public default Address
	getTransactionOriginAddress(){ return(null); }

	public default String
	getBlockchainName(){ return(null); }

	public default void
	setDeferredTransaction(PreSignedTransaction transaction){ }

	public default void
	deferExecutionOfNextTransaction(){ }

	public default void
	deferExecutionOfNextTransaction(long nonceToUse){ }

	public default PreSignedTransaction
	getDeferredTransaction(){ return(null); }

	public default void
	allowBlockchainCallsDuringConstructor(){ }

		/** Gets a reference to the contract deployed on the default blockchain. */
	public static
	<T> T getDefaultDeployedInstance(Class<T> _class) { return(null); }

	public static
	<T> T getDeployedInstanceAtAddress(Class<T> _class, Address address) { return(null); }
}
