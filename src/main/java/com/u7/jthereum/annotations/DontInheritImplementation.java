package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Usable on methods, fields and types, and retained at runtime, so reflection on the loaded class
 * can see it.
 */
@U7Copyright
@Target(
{ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DontInheritImplementation
{
	/**
	 * if this annotation is applied to a field and requireOverride is true,
	 * then the compiler will assure that the value is overridden. This is
	 * currently only used for BaseERC20 when a derived class fails to override
	 * the name and symbol
	 */
	boolean requireOverride() default false;
}
