/*
 * Unchecked exception a value function throws to signal it has no value; ArgumentSupplierContract
 * turns it into a null value.
 */
package com.u7.defaultArguments;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class ArgumentRetreivalFailureException extends RuntimeException
{
	public ArgumentRetreivalFailureException() {}
	public ArgumentRetreivalFailureException(String msg) { super(msg); }
}
