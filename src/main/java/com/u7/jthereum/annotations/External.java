/*
 * Runtime-retained marker for methods, with no members; BaseERC20Token places it on its fallback
 * function.
 */
package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@U7Copyright
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface External
{}
