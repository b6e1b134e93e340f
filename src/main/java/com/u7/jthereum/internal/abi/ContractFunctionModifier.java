/*
 * Maps ABI stateMutability strings to an enum. The match is exact and case-sensitive, so "View"
 * throws Error, and a null string throws NullPointerException.
 */
package com.u7.jthereum.internal.abi;

import com.u7.copyright.U7Copyright;

@U7Copyright
enum ContractFunctionModifier
{
	Payable, View, Pure, Nonpayable;

	public static ContractFunctionModifier fromString(String s)
	{
		//@formatter:off
		switch (s)
		{
		case "payable":		return ContractFunctionModifier.Payable;
		case "view":		return ContractFunctionModifier.View;
		case "pure":		return ContractFunctionModifier.Pure;
		case "nonpayable":	return ContractFunctionModifier.Nonpayable;
		default: throw new Error("Unknown StateMutability string: " + s);
		}
		//@formatter:on
	}
}
