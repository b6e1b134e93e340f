/*
 * Binds one value so that toString formats it, with apply(Object) choosing the Number or String
 * form from the value's runtime type.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class FormatSpecificationWithValue<T>  extends FormatSpecification
{ 
	final T valueToFormat;
	public FormatSpecificationWithValue(T valueToFormat)
	{this.valueToFormat = valueToFormat;}
	
	public String toString()
	{ return apply(valueToFormat); }
	
}
