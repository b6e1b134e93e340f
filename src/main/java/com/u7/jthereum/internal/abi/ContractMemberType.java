/*
 * Maps ABI entry type strings to an enum with an exact, case-sensitive match; unknown strings
 * throw Error. Receive parses, but ABIToJavaConverter renders nothing for it.
 */
package com.u7.jthereum.internal.abi;

import com.u7.copyright.U7Copyright;

@U7Copyright
enum ContractMemberType
{
	Function, Fallback, Constructor, Event, Receive;

	public static ContractMemberType fromString(String s)
	{
		//@formatter:off
		switch (s)
		{
		case "function":	return ContractMemberType.Function;
		case "fallback":	return ContractMemberType.Fallback;
		case "constructor":	return ContractMemberType.Constructor;
		case "event":		return ContractMemberType.Event;
		case "receive":		return ContractMemberType.Receive;
		default: throw new Error("Unknown Type string: " + s);
		}
		//@formatter:on
	}
}
