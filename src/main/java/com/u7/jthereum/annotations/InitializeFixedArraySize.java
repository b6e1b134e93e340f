/*
 * Runtime-retained field and type-use annotation carrying a fixed array size.
 */
package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@U7Copyright
@Target(
{ElementType.FIELD, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface InitializeFixedArraySize
{
	// The size is given as a String and has no default.
	public String size();
}
