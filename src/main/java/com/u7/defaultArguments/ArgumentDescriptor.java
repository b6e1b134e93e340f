/*
 * Pairs an argument's name with its Java type, so that suppliers can be registered and looked up
 * by both.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;

/**
 * Names an argument and its type.
 */
@U7Copyright
public class ArgumentDescriptor<T>
{
	private final Class<T> argumentType;
	private final String name;

	public ArgumentDescriptor(Class<T> _argumentType, String _name)
	{
		argumentType = _argumentType;
		name = _name;
	}

	public String getName() { return name; }

	public Class<T> getArgumentType() { return argumentType; }

	/**
	 * For example, the name privateKey with the type BigInteger prints as "privateKey
	 * (BigInteger)".
	 */
	public String toString() { return name + " (" + argumentType.getSimpleName() + ")"; }
}
