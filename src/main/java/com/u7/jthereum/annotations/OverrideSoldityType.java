package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces the Solidity type emitted for the annotated field or type use with
 * the given type name.
 */
@U7Copyright
@Target(
{ElementType.FIELD, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface OverrideSoldityType
{
	// No default. As a TYPE_USE annotation it can mark a single type argument, not only a whole
	// field.
	String typeName();
}
