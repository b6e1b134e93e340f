/*
 * Pairs an argument descriptor with an order, a source description and a function computing the
 * value from a group. getValue wraps the function's result in an ArgumentValue; a contract with no
 * function is an error contract, whose value carries its description as the error. Contracts
 * compare by order alone, which ArgumentManager uses to sort them.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;

import java.util.function.Function;

@U7Copyright
public class ArgumentSupplierContract<T,G extends ArgumentGroup> implements Comparable<ArgumentSupplierContract<T,G>>
{
	private final ArgumentDescriptor<T> descriptor;
	private final long                  order;
	private final String                description;
	private final Function<G,T>         valueGetterFunction;

	public ArgumentSupplierContract(ArgumentDescriptor _descriptor, long _order, String _description, Function<G,T> _valueGetter)
	{
		descriptor          = _descriptor;
		order               = _order;
		description         = _description;
		valueGetterFunction = _valueGetter;
	}

	private T apply(G group)
	{
		assert valueGetterFunction != null;

		// Only ArgumentRetreivalFailureException becomes null; any other exception from the
		// function reaches the caller.
		try
		{
			return valueGetterFunction.apply(group);
		}
		catch(ArgumentRetreivalFailureException e)
		{
			return null;
		}
	}

	public ArgumentValue<T> getValue(G group)
	{
		if (valueGetterFunction == null)
			return new ArgumentValue<T>(this,new ArgumentErrorValue(group,description));

		return new ArgumentValue<T>(this,apply(group));
	}

	public ArgumentDescriptor getDescriptor() { return descriptor; }

	public long getOrder() { return order; }

	public String getDescription() { return description; }

	@Override
	public int compareTo(ArgumentSupplierContract<T, G> that)
	{
		// Two contracts with equal orders compare as 0.
		return Long.compare(this.order,that.order);
	}

	public boolean isErrorContract() { return valueGetterFunction == null; }

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("ArgumentSupplierContract{");
		sb.append("argument=").append(descriptor);
		sb.append(", order=").append(order);
		sb.append(", description='").append(description).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
