package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Methods with this annotation are for java side use only. For example, if it
 * iterates over a mapping to find a particular value of the mapping.
 *
 * These methods/constructors wouldn't appear in an ABI because signed-on-chain
 * transactions couldn't call them.
 */
@U7Copyright
@Target(
{ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface JavaSideExecutionOnly
{

}
