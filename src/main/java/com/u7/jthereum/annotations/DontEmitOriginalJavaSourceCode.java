package com.u7.jthereum.annotations;

import com.u7.copyright.U7Copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose original Java source code should not be copied into the
 * generated metadata.
 */
@U7Copyright
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DontEmitOriginalJavaSourceCode
{}
