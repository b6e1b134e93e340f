/*
 * Container Java uses when DefaultContractLocation is repeated on one type, retained at runtime so
 * reflection can read it.
 */
package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@U7Copyright
public @interface DefaultContractLocationValues
{
	DefaultContractLocation[] value();
}
