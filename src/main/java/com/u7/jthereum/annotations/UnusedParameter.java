package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Due to Java grammar, we cannot differentiate on whether a parameter is unused
 * by its name (underscore notation). This annotation is an explicit
 * declaration that this parameter (including in an override) is unused.
 */
@U7Copyright
@Target(
{ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface UnusedParameter
{}
