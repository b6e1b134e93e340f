package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable, so one contract class can list a location for each blockchain; repeated uses are
 * collected into DefaultContractLocationValues.
 */
@U7Copyright
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(DefaultContractLocationValues.class)
public @interface DefaultContractLocation
{
	/**
	 * identifies which blockchain this address (and other details here) are relevant to.
	 *
	 * for example, "mainnet"
	 */
	String blockchainName() default "";

	String address() default "";

	long deployedInBlockNumber() default -1;
}
