/*
 * Converts each argument to a web3j ABI type through TypeUtils, encodes the list in order with one
 * shared encoder, and returns the hex result as bytes.
 */
package com.u7.jthereum.internal.abi;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.internal.TypeUtils;
import com.u7.util.gg;

import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.DefaultFunctionEncoder;
import org.web3j.abi.datatypes.Type;

/**
 * ABI-encodes values with web3j's default function encoder.
 */
@U7Copyright
public class EncoderUtils
{
	static final DefaultFunctionEncoder encoder = new DefaultFunctionEncoder();

	public static byte[] abiEncodeArgs(Object... args)
	{
		List<Type> parameters = new ArrayList<>();

		// Keeps argument order, because ABI encoding depends on position; with no arguments the
		// list is empty.
		for (Object arg : args)
			parameters.add(TypeUtils.convertValueToWeb3JType(arg));

		String hex = encoder.encodeParameters(parameters);

		return gg.toByteArray(hex);
	}
}
