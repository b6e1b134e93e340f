/*
 * Holds the result of one contract: a value, possibly null, or an error value. get returns the
 * value or, for an error, throws a RuntimeException carrying the group-customised description;
 * ArgumentManager reads the value field directly to avoid that throw.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;

import java.util.function.Supplier;

@U7Copyright
public class ArgumentValue<T> implements Supplier<T>
{
	final ArgumentSupplierContract sourceContract;
	final T value;
	final ArgumentErrorValue argumentErrorValue;

	public ArgumentValue(ArgumentSupplierContract _sourceContract, ArgumentErrorValue error)
	{
		sourceContract     = _sourceContract;
		value              = null;
		argumentErrorValue = error;
	}

	public ArgumentValue(ArgumentSupplierContract _sourceContract, T _value)
	{
		sourceContract     = _sourceContract;
		value              = _value;
		argumentErrorValue = null;
	}

	@Override
	public T get()
	{
		if (argumentErrorValue != null)
			throw new RuntimeException(argumentErrorValue.getErrorDescription());

		return value;
	}

	public ArgumentSupplierContract getSourceContract() { return sourceContract; }
}
