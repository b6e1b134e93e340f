/*
 * Base for event classes that keeps the GenericEventLogItem an event came from and forwards block
 * number, transaction hash, address and toString to it. setEventLogItem must be called first, or
 * each of these throws NullPointerException.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.support.GenericEventLogItem;

import java.io.Serializable;

@U7Copyright
public class EventClassHelper implements Serializable
{
	private static final long serialVersionUID = -5795302894475792458L;

	GenericEventLogItem eventLogItem;

	public void
	setEventLogItem(GenericEventLogItem eventLogItem)
	{
		this.eventLogItem = eventLogItem;
	}

	public GenericEventLogItem
	getEventLogItem()
	{
		return eventLogItem;
	}

	public long
	getBlockNumber()
	{
		return(eventLogItem.getBlockNumber());
	}

	public String
	getTransactionHash()
	{
		return(eventLogItem.getTransactionHash());
	}

	public String
	getAddress()
	{
		return(eventLogItem.getAddress());
	}

	@Override
	public String
	toString()
	{
		return(eventLogItem.toString());
	}
}
