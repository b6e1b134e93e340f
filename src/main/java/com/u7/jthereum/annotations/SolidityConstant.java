package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fields marked with this annotation will be emitted with "constant" in the
 * generated Solidity.
 */
@U7Copyright
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SolidityConstant
{}
